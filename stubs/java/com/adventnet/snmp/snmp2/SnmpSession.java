/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. A session that, once opened, listens on its UDP port (SNMP v1, v2c and v3)
 * and hands each received PDU to its clients: authenticate() is asked first (for traps only
 * when trap authentication is enabled), then callback(), until a client takes the PDU.
 * SNMPv3 messages are checked by the USM registered in snmp4j's SecurityModels (one is
 * registered on first open when there is none), so the users known there are the ones
 * accepted.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpSession {

	private final SnmpAPI m_api;
	private final List<SnmpClient> m_clients = new CopyOnWriteArrayList<SnmpClient>();
	private UDPProtocolOptions m_protocolOptions = new UDPProtocolOptions();
	private String m_community;
	private boolean m_trapAuthEnable;
	private Snmp m_snmp;

	public SnmpSession(SnmpAPI api) {
		m_api = api;
	}

	public void addSnmpClient(SnmpClient client) {
		m_clients.add(client);
	}

	/** The community passed to the clients' authenticate(). */
	public void setCommunity(String community) {
		m_community = community;
	}

	public void setLocalPort(int localPort) {
		m_protocolOptions.setLocalPort(localPort);
	}

	public void setProtocolOptions(UDPProtocolOptions protocolOptions) {
		m_protocolOptions = protocolOptions;
	}

	/** Whether received traps go through the clients' authenticate() too. */
	public void setTrapAuthEnable(boolean trapAuthEnable) {
		m_trapAuthEnable = trapAuthEnable;
	}

	/**
	 * Starts listening on the local port of the protocol options.
	 *
	 * @throws SnmpException when a local address or the port cannot be bound
	 */
	public synchronized void open() throws SnmpException {
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(getUsm()));
		Snmp snmp = new Snmp(dispatcher);
		try {
			String[] addresses = m_protocolOptions.localAddresses();
			if (null == addresses || 0 == addresses.length) {
				addresses = new String[] { "0.0.0.0" };
			}
			for (String address : addresses) {
				DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(
						new UdpAddress(InetAddress.getByName(address), m_protocolOptions.localPort()));
				if (m_protocolOptions.receiveBufferSize() > 0) {
					transport.setReceiveBufferSize(m_protocolOptions.receiveBufferSize());
				}
				snmp.addTransportMapping(transport);
			}
			snmp.addCommandResponder(new CommandResponder() {
				public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
					received(event);
				}
			});
			snmp.listen();
		} catch (IOException e) {
			try {
				snmp.close();
			} catch (IOException ignored) {
				// nothing was opened that needs more closing
			}
			SnmpException snmpException = new SnmpException("Cannot open session on port "
					+ m_protocolOptions.localPort() + ": " + e.getMessage());
			snmpException.initCause(e);
			throw snmpException;
		}
		m_snmp = snmp;
	}

	/** Stops listening. */
	public synchronized void close() {
		if (null != m_snmp) {
			try {
				m_snmp.close();
			} catch (IOException e) {
				// the sockets are gone either way
			}
			m_snmp = null;
		}
	}

	private void received(CommandResponderEvent<?> event) {
		if (null == event.getPDU()) {
			return;
		}
		final SnmpPDU pdu = new SnmpPDU(event);
		final boolean isTrap = (PDU.V1TRAP == event.getPDU().getType()) || (PDU.TRAP == event.getPDU().getType());
		m_api.dispatch(() -> {
			for (SnmpClient client : m_clients) {
				if (((isTrap && !m_trapAuthEnable) || client.authenticate(pdu, m_community))
						&& client.callback(this, pdu, pdu.requestID())) {
					break;
				}
			}
		});
	}

	/** The USM registered in snmp4j's SecurityModels; a new one is registered when there is none. */
	private static USM getUsm() {
		synchronized (SecurityModels.getInstance()) {
			USM usm = (USM) SecurityModels.getInstance().getSecurityModel(new Integer32(SecurityModel.SECURITY_MODEL_USM));
			if (null == usm) {
				usm = new USM(SecurityProtocols.getInstance().addDefaultProtocols(),
						new OctetString(MPv3.createLocalEngineID()), 0);
				SecurityModels.getInstance().addSecurityModel(usm);
			}
			return usm;
		}
	}
}
