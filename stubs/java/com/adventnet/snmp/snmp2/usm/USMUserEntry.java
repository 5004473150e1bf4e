/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An SNMPv3 user of the user-based security model, with its passphrases.
 */
package com.adventnet.snmp.snmp2.usm;

public class USMUserEntry {

	private final byte[] m_authPassword;
	private final byte[] m_privPassword;

	public USMUserEntry(byte[] authPassword, byte[] privPassword) {
		m_authPassword = authPassword;
		m_privPassword = privPassword;
	}

	/** A copy of the authentication passphrase (the caller may clear it). */
	public byte[] getAuthPassword() {
		return (null == m_authPassword) ? null : m_authPassword.clone();
	}

	/** A copy of the privacy (encryption) passphrase (the caller may clear it). */
	public byte[] getPrivPassword() {
		return (null == m_privPassword) ? null : m_privPassword.clone();
	}
}
