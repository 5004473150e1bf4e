/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. BER encoder of var-bind lists, by snmp4j's BER; the position is the number
 * of bytes encoded, i.e. the encoded length.
 */
package com.adventnet.snmp.snmp2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

public class ASN1Parser {

	private final ByteArrayOutputStream m_out = new ByteArrayOutputStream();

	/**
	 * Encodes a list of SnmpVarBind as the var-bind SEQUENCE of a PDU.
	 *
	 * @throws SnmpException when an element is no SnmpVarBind or snmp4j cannot encode it
	 */
	public void encodeVarBindList(Vector varBinds) throws SnmpException {
		List<VariableBinding> bindings = new ArrayList<VariableBinding>();
		for (Object varBind : varBinds) {
			if (!(varBind instanceof SnmpVarBind)) {
				throw new SnmpException("Not a var-bind: " + varBind);
			}
			bindings.add(((SnmpVarBind) varBind).toVariableBinding());
		}
		try {
			PDU.encodeVariableBindings(m_out, bindings);
		} catch (IOException e) {
			throw new SnmpException("Cannot encode var-binds: " + e.getMessage());
		}
	}

	public int getPosition() {
		return m_out.size();
	}
}
