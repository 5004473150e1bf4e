/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An SNMPv3 user of the user-based security model at an engine: its name,
 * security level ("0" noAuthNoPriv, "1" authNoPriv, "3" authPriv) and passphrases.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SnmpEngineEntry;

public class USMUserEntry {

	private final String m_userName;
	private final SnmpEngineEntry m_engineEntry;
	private final String m_securityLevel;
	private byte[] m_authPassword;
	private byte[] m_privPassword;

	public USMUserEntry(String userName, SnmpEngineEntry engineEntry, String securityLevel,
			byte[] authPassword, byte[] privPassword) {
		m_userName = userName;
		m_engineEntry = engineEntry;
		m_securityLevel = securityLevel;
		m_authPassword = (null == authPassword) ? null : authPassword.clone();
		m_privPassword = (null == privPassword) ? null : privPassword.clone();
	}

	public String getUserName() {
		return m_userName;
	}

	public SnmpEngineEntry getEngineEntry() {
		return m_engineEntry;
	}

	public String getSecurityLevel() {
		return m_securityLevel;
	}

	/** A copy of the authentication passphrase (the caller may clear it). */
	public byte[] getAuthPassword() {
		return (null == m_authPassword) ? null : m_authPassword.clone();
	}

	/** A copy of the privacy (encryption) passphrase (the caller may clear it). */
	public byte[] getPrivPassword() {
		return (null == m_privPassword) ? null : m_privPassword.clone();
	}

	public void setAuthPassword(byte[] authPassword) {
		m_authPassword = authPassword.clone();
	}

	public void setPrivPassword(byte[] privPassword) {
		m_privPassword = privPassword.clone();
	}
}
