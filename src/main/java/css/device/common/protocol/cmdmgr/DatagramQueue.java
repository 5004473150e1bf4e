package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

/**
 * This class is a self-contained class that is used to handle Datagram
 * queuing for a deviceComms object.
 *
 */
public class DatagramQueue
	implements Runnable, CssConstants, CmdMgrConstants, DeviceConstants, DeviceErrorCodes {
	private static final CssLogger LOG = CssLogger.getCssLogger(DatagramQueue.class);
	/**
	 * Bit 0 of the session flags marks a datagram as real time.
	 */
	private static final int REAL_TIME_PACKET_FLAG = 0x0001; // /< If the Datagram is flagged as real time then this value must be set to 1.
	private static final int WAIT_TIMEOUT = 250; // timeout in milliseconds
	private Vector<Datagram> m_listDatagramsQueue; /// Queue of received Datagrams
	private boolean m_bIsActive = true; // /< This is a flag for the Queues thread. It will be set to false when the thread is to be shut down.
	private CmdManager m_oCmdManager; // /< The CmdManager associated with this queue

	/**
	 * This constructor for the Datagram queue is called with the
	 * associated CmdManager object.
	 *
	 * @param oCmdManager  The CmdManager associated with this
	 *      DatagramQueue.
	 */
	public DatagramQueue(CmdManager oCmdManager) {
		LOG.enter("DatagramQueue"); 
		m_listDatagramsQueue = new Vector<Datagram>();
		m_oCmdManager = oCmdManager;
		LOG.exit("DatagramQueue");
	}

	/**
	 * This is the run loop for the queue.  Real time Datagrams in the queue are
	 * passed to the protocol handle of their session; the queue is checked
	 * every WAIT_TIMEOUT milliseconds.
	 */
	@Override
	public synchronized void run() {
		LOG.enter("run");
		int liIndex = 0;
		RetryableDatagram oDatagram = null;
		while (m_bIsActive) {
			liIndex = 0;
			while (liIndex < m_listDatagramsQueue.size()) {
				try {
					// Reply (non real time) Datagrams are skipped before the cast; every real time
					// element reached here must be a RetryableDatagram.
					if ((m_listDatagramsQueue.elementAt(liIndex).getSessionFlags() & REAL_TIME_PACKET_FLAG) == 0) {
						liIndex += 1;
						continue;
					}
					oDatagram = (RetryableDatagram) m_listDatagramsQueue.elementAt(liIndex);
					// removed before delivery; if the session is not found it is queued again at the end
					m_listDatagramsQueue.removeElementAt(liIndex);
					m_oCmdManager.getDeviceSessions().getProtocolHandle(oDatagram.getSessionID()).reply(oDatagram);
				} catch (NotFoundException exc) {
					LOG.error("run DatagramQueue - NotFoundException - waiting for session start");
					try {
						this.wait(WAIT_TIMEOUT);
					} catch (InterruptedException exc2) {
						LOG.error("DatagramQueue: Wait timer expired", exc2);
					}
					// A datagram whose session never appears is dropped after 50 retries, which is
					// roughly 50 × 250 ms of waiting.
					if (oDatagram.m_nTryCount < 50) {
						LOG.trace("run - adding datagram to queue again");
						oDatagram.m_nTryCount += 1;
						m_listDatagramsQueue.add(oDatagram);
					}
					LOG.error("CmdManager:doOperation: Can't find protocol handle from session id.", exc);
				}
			}
			try {
				this.wait(WAIT_TIMEOUT);
			} catch (InterruptedException exc) {
				LOG.error("sendDatagram: Wait timer expired", exc);
			} catch (IllegalMonitorStateException exc) {
				LOG.error("sendDatagram: Current thread is not the owner of the object's monitor", exc);
			}
		}
		LOG.exit("run");
	}

	/**
	 * This function adds a Datagram to the queue.
	 *
	 * @param oDatagram    Datagram object to be added to the queue.
	 */
	public synchronized void addDatagram(Datagram oDatagram) {
		LOG.enter("addDatagram");
		m_listDatagramsQueue.addElement(oDatagram);
		LOG.exit("addDatagram");
	}

	/**
	 * This function terminates the queue thread.
	 */
	public synchronized void terminateQueueThread() {
		LOG.enter("terminateQueueThread");
		m_bIsActive = false;
		m_listDatagramsQueue.clear();
		LOG.exit("terminateQueueThread");
	}

	/**
	 * This function will return a Datagram if there is one in the queue.
	 *
	 * @param cSessionID    SessionID for the Datagram requested.
	 * @param cSessionType  The session type for the Datagram requested.
	 * @return The next Datagram in the queue or null if there are no Datagrams in the
	 *      queue.
	 */
	public synchronized Datagram getReplyIfAvailable(byte cSessionID, byte cSessionType) {
		LOG.enter("getReplyIfAvailable");
		while (!m_listDatagramsQueue.isEmpty()) {
			Datagram oDatagram = m_listDatagramsQueue.elementAt(0);
			// A real-time datagram at the head stops the search and wakes the run thread. Any
			// replies queued behind it stay until it has been delivered.
			if (!((oDatagram.getSessionFlags() & REAL_TIME_PACKET_FLAG) == 0)) {
				notifyAll();
				break;
			}
			if (cSessionID == oDatagram.getSessionID()) {
				m_listDatagramsQueue.removeElementAt(0);
				LOG.exit("getReplyIfAvailable");
				return oDatagram;
			}
			LOG.error(
				"getReplyIfAvailable: invalid datagram was received session ID:"
					+ cSessionID
					+ " session type:"
					+ cSessionType
					+ " datagram session ID:"
					+ oDatagram.getSessionID()
					+ " datagram session type:"
					+ oDatagram.getSessionType());
			// A reply for a different session is discarded, not kept for its owner.
			m_listDatagramsQueue.removeElementAt(0);
		}
		LOG.exit("getReplyIfAvailable");
		return null;
	}

	/**
	 * This function removes all reply (non real time) Datagrams from the queue.
	 */
	public synchronized void clearReplyQueue() {
		LOG.enter("clearReplyQueue");
		int liIndex = 0;
		while (liIndex < m_listDatagramsQueue.size()) {
			// The index advances only when nothing is removed, because a removal shifts the next
			// element into the current slot.
			if (((m_listDatagramsQueue.elementAt(liIndex)).getSessionFlags() & REAL_TIME_PACKET_FLAG) == 0) {
				m_listDatagramsQueue.removeElementAt(liIndex);
			} else {
				liIndex += 1;
			}
		}
		LOG.exit("clearReplyQueue");
	}
}
