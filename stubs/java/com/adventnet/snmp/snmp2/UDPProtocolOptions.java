/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. UDP settings of a session (local addresses, port, receive buffer), and for a
 * received PDU the address it came from.
 */
package com.adventnet.snmp.snmp2;

public class UDPProtocolOptions {

	private String[] m_localAddresses;
	private int m_localPort;
	private int m_receiveBufferSize;
	private String m_remoteHost;
	private int m_remotePort;

	/** @param localAddresses addresses to listen on; null listens on all */
	public void setLocalAddresses(String[] localAddresses) {
		m_localAddresses = localAddresses;
	}

	public void setLocalPort(int localPort) {
		m_localPort = localPort;
	}

	/** @param receiveBufferSize socket receive buffer in bytes; 0 keeps the system's */
	public void setReceiveBufferSize(int receiveBufferSize) {
		m_receiveBufferSize = receiveBufferSize;
	}

	/** The address a received PDU came from, as dotted text. */
	public String getRemoteHost() {
		return m_remoteHost;
	}

	String[] localAddresses() {
		return m_localAddresses;
	}

	int localPort() {
		return m_localPort;
	}

	int receiveBufferSize() {
		return m_receiveBufferSize;
	}

	void setRemote(String remoteHost, int remotePort) {
		m_remoteHost = remoteHost;
		m_remotePort = remotePort;
	}

	@Override
	public String toString() {
		return "UDP " + m_remoteHost + ":" + m_remotePort;
	}
}
