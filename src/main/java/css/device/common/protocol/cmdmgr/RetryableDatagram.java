package css.device.common.protocol.cmdmgr;

/**
 * A datagram received from the device. While the session it belongs to is not known yet,
 * DatagramQueue queues it again and counts the tries in m_nTryCount.
 */
class RetryableDatagram extends Datagram {
	/**
	 * Number of times the datagram was queued again; DatagramQueue stops at 50.
	 */
	int m_nTryCount = 0;

	/**
	 * Constructor; the datagram starts with Datagram's defaults.
	 */
	public RetryableDatagram() {
		// m_nTryCount is set to 0 by its field initializer right after this call.
		super();
	}
}
