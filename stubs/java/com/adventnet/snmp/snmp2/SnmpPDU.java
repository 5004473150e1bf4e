/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. A PDU received by an SnmpSession, read from snmp4j's event.
 */
package com.adventnet.snmp.snmp2;

import java.util.Vector;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.mp.MPv3;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.VariableBinding;

public class SnmpPDU {

	private final byte m_command;
	private final int m_version;
	private final int m_requestID;
	private final byte[] m_userName;
	private final Vector<SnmpVarBind> m_varBinds = new Vector<SnmpVarBind>();
	private final UDPProtocolOptions m_protocolOptions = new UDPProtocolOptions();
	private final Snmp3Message m_msg;

	SnmpPDU(CommandResponderEvent<?> event) {
		PDU pdu = event.getPDU();
		m_command = (byte) pdu.getType();
		m_version = event.getMessageProcessingModel();
		m_requestID = pdu.getRequestID().getValue();
		m_userName = event.getSecurityName();
		for (VariableBinding binding : pdu.getVariableBindings()) {
			m_varBinds.add(new SnmpVarBind(binding));
		}
		Address peer = event.getPeerAddress();
		if (peer instanceof TransportIpAddress) {
			m_protocolOptions.setRemote(((TransportIpAddress) peer).getInetAddress().getHostAddress(),
					((TransportIpAddress) peer).getPort());
		}
		// snmp4j drops a v3 message that fails the USM checks before it is handed on, so a
		// message that arrives here has passed them
		m_msg = (MPv3.ID == m_version) ? new Snmp3Message(false) : null;
	}

	/** The PDU type tag, e.g. (byte) 0xA4 for a v1 trap, (byte) 0xA7 for a v2 trap. */
	public byte getCommand() {
		return m_command;
	}

	/** 0 for SNMPv1, 1 for SNMPv2c, 3 for SNMPv3. */
	public int getVersion() {
		return m_version;
	}

	/** The security name: the user for SNMPv3, the community for v1/v2c. */
	public byte[] getUserName() {
		return m_userName;
	}

	public Vector getVariableBindings() {
		return m_varBinds;
	}

	/** Where the PDU came from. */
	public UDPProtocolOptions getProtocolOptions() {
		return m_protocolOptions;
	}

	/** The SNMPv3 message of the PDU; null for v1/v2c. */
	public Snmp3Message getMsg() {
		return m_msg;
	}

	int requestID() {
		return m_requestID;
	}
}
