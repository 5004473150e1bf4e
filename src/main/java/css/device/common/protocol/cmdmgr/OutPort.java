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
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public class OutPort implements CssConstants, CmdMgrConstants, DeviceConstants,
		DeviceErrorCodes, Runnable {

	private static final CssLogger LOG = CssLogger.getCssLogger(OutPort.class);
	DatagramSocket ref_DatagramSocket;

	private boolean m_remainActive; // switch to control run method
	private boolean m_keepAlives; // switch to turn on/off keep alive processing
	private int m_port; // UDP port
	private LinkedList m_OutportQueue;
	private InetAddress m_ipAddress; // IP address of the Device

	/**
	 * Constructor
	 * 
	 * @param port
	 *          Port number to send datagrams to.
	 * @param keepAlives
	 *          Whether keep alives are sent.
	 * @param manager
	 *          CmdManager who started this OutPort up.
	 * @param ds
	 *          Socket used to send the datagrams.
	 */
	public OutPort(final int port, final boolean keepAlives,
			final CmdManager manager, final DatagramSocket ds) {

		LOG.enter("OutPort", new Object[] { port, keepAlives, manager, ds });
		m_remainActive = true; // switch to control run method
		m_OutportQueue = new LinkedList();

		m_port = port;
		m_keepAlives = keepAlives;
		this.ref_DatagramSocket = ds;

		try {
			// If the address lookup fails, only the address keeps its default; the socket is
			// already set.
			m_ipAddress = InetAddress.getByName(ConnectionInfo
					.getDeviceIpAddress());

		} catch (Exception e) {
			LOG.error("OutPort: General Exception.", e);
		}

		LOG.exit("OutPort");

	}

	/**
	 * run
	 */
	public void run() {

		LOG.enter("run");

		byte[] packet;
		DatagramPacket dgram;
		while (m_remainActive) {
			try {
				// sleep, waiting for data to be queued for sending
				synchronized (this) {
					try {
						// Wakes on notify from sendDatagram or after 5 seconds, whichever comes
						// first.
						Thread.yield();

						// 5 second wait. If timer expires then send keep alive
						// or if
						// we are being notified then send data in queue
						this.wait(5000L);
					} catch (InterruptedException interruptedException) {
						LOG.error("OutPort:run:Wait timer expired", interruptedException);
					} catch (IllegalMonitorStateException illegalMonitorStateException) {
						LOG.error("OutPort: Exception", illegalMonitorStateException);

					}
				}

				// A keep alive is sent on every wake, including those caused by queued data.
				if (m_keepAlives) {
					sendKeepAlive();
				}

				// send data in OuPort queue
				synchronized (this) {
				while (!m_OutportQueue.isEmpty()) {
					packet = ((byte[]) m_OutportQueue.removeFirst());
					dgram = new DatagramPacket(packet, packet.length,
							m_ipAddress, m_port);
					// A send failure drops the packet already removed; the loop goes on with the
					// next pass.
					ref_DatagramSocket.send(dgram);

				}
				}

			} catch (IllegalArgumentException illegalArgumentException) {
				LOG.error("OutPort:run:Bad argument in method call.", illegalArgumentException);
			} catch (IOException iOException) {
				LOG.error("OutPort:run:AN IO error occurred.", iOException);
			}

		}

		LOG.exit("run");
	}

	/**
	 * sendKeepAlive Send a non retryable alive packet to the Device
	 * @return always 0
	 */
	public int sendKeepAlive() {

		int rv = 0;

		LOG.enter("sendKeepAlive");
		
		// Opcode and sub opcode 0 mark a keep alive, which the receiving side does not queue.
		Datagram theDatagram = new Datagram();
		theDatagram.setProtocolFlags((short) 0x0000);
		theDatagram.setProtocolSequenceNumber((byte) 0);
		theDatagram.setSessionID((byte) 0);
		theDatagram.setSessionFlags((short) 0);
		theDatagram.setOpcode((byte) 0);
		theDatagram.setSubOpcode((byte) 0);

		byte[] buf = theDatagram.pack();
		DatagramPacket dgram = null;
		try {
			dgram = new DatagramPacket(buf, buf.length, m_ipAddress, m_port);
			ref_DatagramSocket.send(dgram);
		} catch (Exception e) {
			LOG.error("OutPort:sendKeepAlive:An IO error occurred.", e);
		}

		LOG.exit("sendKeepAlive", rv);
		
		return rv;
	}

	/**
	 * terminate Close datagram socket. Set the m_keepAlives and m_remainActive
	 * flags so nothing survives the shutdown.
	 */

	public void terminate() {

		LOG.enter("terminate");

		m_remainActive = false;
		m_keepAlives = false;

		// Closing the socket makes any send in run fail; the loop ends once it sees m_remainActive
		// false.
		ref_DatagramSocket.close();

		LOG.exit("terminate");
	}

	/**
	 * sendDatagram
	 * 
	 * Queue up a datagram for sending to the Device, unless the same datagram
	 * is already queued.
	 * @param datagram
	 * @return 0, or -5 if the monitor is not owned
	 */
	public synchronized int sendDatagram(Datagram datagram) {
		int status = 0;
		boolean alreadyAdded = false;
		LOG.enter("sendDatagram", new Object[] { datagram });

		try {
			 Iterator<byte[]> iter = m_OutportQueue.iterator();		 
			 while (iter.hasNext()) {
				// Compares packed bytes, so two datagrams with equal fields are treated as the
				// same and the second is dropped while the first is still queued.
				if (Arrays.equals(datagram.pack(),iter.next()) == true) {
							LOG.error("sendDatagram - Already got this datagram on the queue! Will not send this datagram.");
							alreadyAdded = true;
							break;
				}
			}
			if (alreadyAdded == false) {
				m_OutportQueue.add(datagram.pack());
				// Wakes run so the datagram is sent without waiting out the 5 second timer.
				this.notify();
			}
		} catch (IllegalMonitorStateException e) {
			LOG.error("sendDatagram - Current thread is not the owner of the object's monitor.", e);
			status = -5;
		}
		LOG.exit("sendDatagram", status);    	
		return status;		
	}

	/**
	 * Set keep alives
	 * @param keepAlives
	 */
	public void setKeepAlives(boolean keepAlives) {
		LOG.enter("setKeepAlives", new Object[]{keepAlives});

		m_keepAlives = keepAlives;

		LOG.exit("setKeepAlives");
	}

}
