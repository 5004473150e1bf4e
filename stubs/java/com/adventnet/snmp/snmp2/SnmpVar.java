/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An SNMP value, holding the snmp4j variable; its type is the ASN.1 tag
 * (2 INTEGER, 4 OCTET STRING, 6 OBJECT IDENTIFIER, 0x40 IpAddress, 0x41 Counter32,
 * 0x42 Gauge32, 0x43 TimeTicks, 0x44 Opaque, 0x46 Counter64, 5 NULL).
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.AssignableFromString;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

public class SnmpVar {

	final Variable m_variable;

	SnmpVar(Variable variable) {
		m_variable = variable;
	}

	/**
	 * Makes a value of the given type from its text form.
	 *
	 * @throws SnmpException for a type snmp4j does not know or a text that is no value of it
	 */
	public static SnmpVar createVariable(String value, byte type) throws SnmpException {
		Variable variable;
		try {
			variable = AbstractVariable.createFromSyntax(type & 0xFF);
			if (variable instanceof AssignableFromString) {
				((AssignableFromString) variable).setValue(value);
			}
		} catch (RuntimeException e) {
			throw new SnmpException("Cannot create variable of type " + type + " from \"" + value + "\": " + e.getMessage());
		}
		return fromVariable(variable);
	}

	/** Wraps a value received from snmp4j. */
	static SnmpVar fromVariable(Variable variable) {
		if (variable instanceof OID) {
			return new SnmpOID((OID) variable);
		}
		if (variable instanceof OctetString) {
			return new SnmpString((OctetString) variable);
		}
		return new SnmpVar(variable);
	}

	public int getType() {
		return m_variable.getSyntax();
	}

	/**
	 * The value as a Java object: Integer for INTEGER, Long for the unsigned types, String for
	 * octet strings, int[] for object identifiers, the dotted text for IP addresses, null for
	 * NULL and the exception values.
	 */
	public Object toValue() {
		if (m_variable instanceof Integer32) {
			return Integer.valueOf(((Integer32) m_variable).getValue());
		}
		if (m_variable instanceof UnsignedInteger32) {
			return Long.valueOf(((UnsignedInteger32) m_variable).getValue());
		}
		if (m_variable instanceof org.snmp4j.smi.Counter64) {
			return Long.valueOf(((org.snmp4j.smi.Counter64) m_variable).getValue());
		}
		if (m_variable instanceof org.snmp4j.smi.IpAddress) {
			return m_variable.toString();
		}
		return null;
	}

	@Override
	public String toString() {
		return m_variable.toString();
	}
}
