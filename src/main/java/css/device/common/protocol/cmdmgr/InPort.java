package css.device.common.protocol.cmdmgr;

import css.core.connection.ConnectionInfo;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

class InPort implements Runnable, CssConstants, CmdMgrConstants,
		DeviceConstants, DeviceErrorCodes {
	private static final CssLogger LOG = CssLogger.getCssLogger(InPort.class);
	private boolean m_keepAlives;

	private DatagramSocket m_datagramSocket;
	private boolean m_remainActive;
	private CmdManager m_manager;
	private DatagramQueue m_datagramQueue;

	private InetAddress m_deviceAddress;
	private int m_sourcePort; /* Source and destination ports of the device */
	private int m_destPort;

	private DatagramSocket m_ackDatagramSocket;

	private OutPort ackPort = null;
	
	/**
	 * The range searched by createDatagramSocket when the requested port cannot be bound, and for
	 * the ACK socket.
	 */
	private int FSP_PORT_MIN = 49370;
	private int FSP_PORT_MAX = 49389;

	/**
	 * @param port
	 *            Port to receive UDP autopolls, and to send Keep Alives.
	 * @param doKeepAlives
	 *            Whether the receive timeout for keep alives is used.
	 * @param manager
	 *            CmdManager who this object belongs to and who a communication
	 *            is being established with.
	 * 
	 */
	InPort(int port, boolean doKeepAlives, CmdManager manager) {
		LOG.enter("InPort", new Object[]{port, doKeepAlives, manager});

		try {
			// Only datagrams from this address are accepted in run.
			m_deviceAddress = InetAddress.getByName(ConnectionInfo.getDeviceIpAddress());
			m_keepAlives = doKeepAlives;
			m_remainActive = true;

			// Create datagram socket bound to the given port and save the
			// local port in our internal state.
			// Set the socket's timeout to 15 seconds. The timeout
			// is used in the keep alive processing: if we go 15
			// seconds without receiving a packet from the device
			// then the sessions on this port are closed.
			try {
				// Any failure to bind the requested port falls back to the FSP range, so
				// m_sourcePort can differ from the requested port while m_destPort keeps the
				// requested one.
				m_datagramSocket = new DatagramSocket(port);
			}
			// If the port is busy, reserve a free port from the FSP range
			// and work with that as the source port.
			catch (Exception e)
			{
				LOG.warn("InPort - Port could be in Use. General Exception.", e);
				if (m_datagramSocket != null) {
					m_datagramSocket.close();
				}
				
				m_datagramSocket = createDatagramSocket();
				
				// A null socket is only logged here; run and terminate later use the socket
				// without a null check.
				if (null == m_datagramSocket)
				{
					// We can't get a free port in range - This is not good either.
					LOG.error("InPort - No available UDP ports for FSP communication.");
				}
			}
			if (m_keepAlives) {
				if (null != m_datagramSocket) { 
				// With keep alives on, receive times out after 15 seconds of silence, and run
				// treats that as loss of the device.
				m_datagramSocket.setSoTimeout(15000);
				}
			}

			m_datagramQueue = new DatagramQueue(manager);
			// The queue thread starts before m_manager is set and before the ACK socket exists;
			// later failures in this constructor leave it running.
			new Thread(m_datagramQueue).start();

			m_manager = manager;
			if (null != m_datagramSocket) { 
			m_sourcePort = m_datagramSocket.getLocalPort();
			}
			m_destPort = port;

			// A separate socket in the FSP range is used to send ACKs, so they do not go out from
			// the receiving socket.
			m_ackDatagramSocket = createDatagramSocket();
			if (null == m_ackDatagramSocket)
			{
				// There are no available UDP ports left for FSP communication!
				LOG.error("InPort - No available UDP ports for ACKs in FSP communication.");
			}
			else
			{
				// ACKs go to the requested port, without keep alives.
				ackPort = new OutPort(m_destPort, false, manager, m_ackDatagramSocket);
				new Thread(ackPort).start();
			}
		} catch (SocketException e) {		
			if (m_datagramSocket != null) {
				m_datagramSocket.close();
			}
			LOG.error("InPort - Socket Creation Error.", e);
		} catch (IllegalThreadStateException e) {
			if (m_datagramSocket != null) {
				m_datagramSocket.close();
			}
			LOG.error("InPort - Thread Already Exists", e);
		} catch (Exception e) {
			if (m_datagramSocket != null) {
				m_datagramSocket.close();
			}
			LOG.error("InPort - General Exception.", e);
		}

		LOG.exit("InPort");
	}

	/**
	 * Monitor all datagrams coming from the device. Datagrams that require it
	 * are acknowledged, and all non keep alive datagrams are queued.
	 * 
	 */
	public void run() {

		byte[] data = new byte[2048];
		DatagramPacket packet;
		Datagram datagram;

		LOG.enter("run");

		// The return value is unused.
		m_manager.getDevicePorts();

		try {

			while (m_remainActive) {
				// The buffer is cleared each time so that bytes left over from a longer earlier
				// datagram are not read as part of a shorter one.
				Arrays.fill(data, (byte) 0);
				packet = new DatagramPacket(data, data.length);

				try {

					m_datagramSocket.receive(packet);

					// get host address from datagram
					InetAddress packetAddr = packet.getAddress();

					// short circuit if not format or not from correct device
					if (null != packetAddr) {
						if (packetAddr.equals(m_deviceAddress)) // device sent us this datagram
						{

							datagram = new RetryableDatagram();
							datagram.unpack(packet.getData());
							// A datagram with opcode 0 and sub opcode 0 is a keep alive: it resets
							// the receive timeout but is neither ACKed nor queued.
							if (datagram.getOpcode() != 0 || datagram.getSubOpcode() != 0) {
								// protocol flag 2: the device requests an ACK (opcode 1)
								if ((datagram.getProtocolFlags() & 2) != 0) {
									// The ACK echoes the received sequence number in the field
									// passed to the constructor, then zeroes its own protocol
									// flags, sequence number and session flags.
									Datagram ackDatagram = new Datagram(datagram.getSessionType(), datagram.getSessionID(),
											(byte) 1, datagram.getProtocolSequenceNumber());
									ackDatagram.setProtocolFlags((short) 0);
									ackDatagram.setProtocolSequenceNumber((byte) 0);
									ackDatagram.setSessionFlags((short) 0);
									LOG.trace("run - Sending ACK:" + ackDatagram.datagramString());
									// ackPort is null if no ACK socket could be bound, and this
									// then throws NullPointerException, which ends the loop in the
									// outer catch.
									ackPort.sendDatagram(ackDatagram);
								}
								m_datagramQueue.addDatagram(datagram);
							}// end if main
						}
						else {
							LOG.warn("Device address mismatch, received datagram from unknown source.");
						}
					}// end if addr check
				}
				catch (IOException e) {
					// With keep alives off, the timeout is cleared so receive blocks with no
					// limit.
					if (!m_keepAlives) {
						// prevent SocketException due to a closed socket by setting
						// no timeout.
						try {
							if (!m_datagramSocket.isClosed()) {
								m_datagramSocket.setSoTimeout(0);
							}
						}
						catch (SocketException e1) {
							LOG.warn("Inport Run: Exception occured " + e1);
						}
					}
					else {// no keep alive received within the timeout
						// On the allotment port (1054), the sessions are closed
						// only while more than one session uses this port.
						if (m_destPort != 1054) {							 
							// send a session terminate for this session.
							LOG.warn("run - No More Keep Alives.");
							m_manager.closeSessionsOnPort(m_destPort, (byte) -1, (byte) -16);
							m_remainActive = false;
						}
						else {
							PortInfo allotmentPort = m_manager.getDevicePorts().getPort(m_destPort);
							// With only one user left the allotment port keeps listening and
							// closes nothing.
							if (allotmentPort != null && allotmentPort.getCount() > 1) {
								// close the session
								m_manager.closeSessionsOnPort(m_destPort, (byte) -1, (byte) -16);
							}
						}
					}
				}

				if (m_keepAlives) {
					try {
						// The timeout is set again after each pass, since setKeepAlives can turn
						// keep alives back on while this loop runs.
						m_datagramSocket.setSoTimeout(15000);
					}
					catch (SocketException e) {
						LOG.error("run - cannot set timeout", e);
					}
				}
			}// end while
		}
		catch (Exception e) {
			// Any unexpected error closes all sessions on the port with a different code from the
			// timeout case and ends the loop.
			LOG.error("run - General Exception", e);

			// send a session terminate for this session.
			m_manager.closeSessionsOnPort(m_destPort, (byte) -1, (byte) -17);
			m_remainActive = false;
		}
		LOG.exit("run");
	}

	/**
	 * Stops the ACK port and the datagram queue, and closes both sockets.
	 */
	public void terminate() {
		LOG.enter("terminate");
		// Throws NullPointerException if no ACK socket could be bound in the constructor.
		ackPort.terminate();

		m_remainActive = false;

		m_datagramQueue.terminateQueueThread();

		m_ackDatagramSocket.close();

		// Closing the socket makes a blocked receive in run throw, so the loop sees m_remainActive
		// false and ends.
		m_datagramSocket.close();

		LOG.exit("terminate");
	}

	/**
	 * Set the mode where keep alives need to be sent.
	 * 
	 * @param doKeepAlives
	 *            true to use the keep alive timeout
	 */
	public void setKeepAlives(boolean doKeepAlives) {
		LOG.enter("setKeepAlives", new Object[]{doKeepAlives});

		// run reads this flag on each pass, so the change applies from the next receive.
		m_keepAlives = doKeepAlives;

		LOG.exit("setKeepAlives");
	}

	/**
	 * Get the Datagram socket
	 * 
	 * @return the socket receiving datagrams from the device
	 */
	public DatagramSocket getDatagramSocket() {
		return m_datagramSocket;
	}

	public DatagramQueue getDatagramQueue() {
		return m_datagramQueue;
	}

	/**
	 * Get the local port of the datagram socket
	 * 
	 * @return the source port
	 */
	public int getSourcePort() {
		return m_sourcePort;
	}
	
	/**
	 * Binds a socket to the first free port in the FSP range, or returns null.
	 */
	private DatagramSocket createDatagramSocket()
	{
		DatagramSocket reserveAPort = null;
		for (int pt = FSP_PORT_MIN; pt <= FSP_PORT_MAX; pt++) 
		{
			try
			{
				// Tries each port from 49370 to 49389 in order and returns the first that binds;
				// null if all 20 are taken.
				reserveAPort = new DatagramSocket(pt);
				if (null != reserveAPort)
				{
					return reserveAPort;
				}
			}
			catch (SocketException e)
			{
				LOG.trace("Cannot bind to port: " + pt + " try to bind to next.");
			}
		}
		return reserveAPort;
	}

}
