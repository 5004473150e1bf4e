/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An OCTET STRING value.
 */
package com.adventnet.snmp.snmp2;

import java.nio.charset.StandardCharsets;

import org.snmp4j.smi.OctetString;

public class SnmpString extends SnmpVar {

	public SnmpString(byte[] bytes) {
		super(new OctetString(bytes));
	}

	SnmpString(OctetString value) {
		super(value);
	}

	/** The bytes as space separated two digit hex numbers, e.g. "01 ff 10". */
	public String toByteString() {
		return ((OctetString) m_variable).toHexString(' ');
	}

	/** The bytes as text, one character per byte. */
	@Override
	public Object toValue() {
		return toString();
	}

	/** The bytes as text, one character per byte. */
	@Override
	public String toString() {
		return new String(((OctetString) m_variable).getValue(), StandardCharsets.ISO_8859_1);
	}
}
