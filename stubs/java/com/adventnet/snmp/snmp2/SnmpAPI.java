/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. Owner of the thread that hands received PDUs to the clients of its sessions;
 * until start() is called they are handed over on snmp4j's receiving thread.
 */
package com.adventnet.snmp.snmp2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SnmpAPI {

	private ExecutorService m_dispatcher;

	/** Starts the thread that calls the clients. */
	public synchronized void start() {
		if (null == m_dispatcher) {
			m_dispatcher = Executors.newSingleThreadExecutor(runnable -> {
				Thread thread = new Thread(runnable, "SnmpAPI");
				thread.setDaemon(true);
				return thread;
			});
		}
	}

	synchronized void dispatch(Runnable delivery) {
		if (null == m_dispatcher) {
			delivery.run();
		} else {
			m_dispatcher.execute(delivery);
		}
	}
}
