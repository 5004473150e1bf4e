/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. The SNMPv3 engine of an agent, known by its engine ID.
 */
package com.adventnet.snmp.snmp2;

public class SnmpEngineEntry {

	private final byte[] m_engineID;

	public SnmpEngineEntry(byte[] engineID) {
		m_engineID = engineID;
	}

	public byte[] getEngineID() {
		return m_engineID;
	}
}
