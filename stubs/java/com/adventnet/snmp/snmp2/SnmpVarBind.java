/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An OID with its value.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind {

	private final SnmpOID m_oid;
	private final SnmpVar m_variable;

	public SnmpVarBind(SnmpOID oid, SnmpVar variable) {
		m_oid = oid;
		m_variable = variable;
	}

	SnmpVarBind(VariableBinding binding) {
		this(new SnmpOID(binding.getOid()), SnmpVar.fromVariable(binding.getVariable()));
	}

	public SnmpOID getObjectID() {
		return m_oid;
	}

	public SnmpVar getVariable() {
		return m_variable;
	}

	VariableBinding toVariableBinding() {
		return new VariableBinding((OID) m_oid.m_variable, m_variable.m_variable);
	}
}
