/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. The SNMPv3 message a received PDU came in.
 */
package com.adventnet.snmp.snmp2;

public class Snmp3Message {

	private final boolean m_authenticationFailed;

	Snmp3Message(boolean authenticationFailed) {
		m_authenticationFailed = authenticationFailed;
	}

	/** Whether the message failed the user-based security model's checks. */
	public boolean isAuthenticationFailed() {
		return m_authenticationFailed;
	}
}
