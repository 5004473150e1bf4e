/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An OBJECT IDENTIFIER, written with a leading dot (".1.3.6.1...") as the
 * project's OID tables are.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;

public class SnmpOID extends SnmpVar {

	/** @param oid dotted numbers, with or without a leading dot */
	public SnmpOID(String oid) {
		super(new OID(oid));
	}

	SnmpOID(OID oid) {
		super(oid);
	}

	/** The sub-identifiers. */
	@Override
	public Object toValue() {
		return ((OID) m_variable).getValue();
	}

	@Override
	public String toString() {
		return "." + ((OID) m_variable).toDottedString();
	}
}
