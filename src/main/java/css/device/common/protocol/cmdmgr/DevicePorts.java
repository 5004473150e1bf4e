package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

/**
 * DevicePorts.java
 * 
 * This class pulls together an array of PortInfo for a given Device.
 */

class DevicePorts implements CmdMgrConstants, CssConstants, DeviceConstants,
		DeviceErrorCodes {

	/**
	 * Holds all the PortInfo for a given Device.
	 */
	private Vector m_portList;

	/**
	 * DevicePorts
	 */
	public DevicePorts() {
		Audit.audit(1011, this.toString(), "Enter DevicePorts Constructor.");

		// The list starts empty; entries are added only by addPort(int, InPort, OutPort), so each
		// port number appears at most once.
		m_portList = new Vector();

		Audit.audit(1012, this.toString(), "Exit DevicePorts Constructor.");
	}

	/**
	 * getPorts Returns the Vector of all PortInfo for the Device.
	 */
	public Vector getPorts() {
		Audit.audit(1011, this.toString(), "Enter DevicePorts.getPorts.");

		// Returns the live Vector, not a copy; callers that change it change this device's port
		// list.
		return m_portList;
	}

	/**
	 * getPort Iterates through the PortInfo for the Device and returns the one
	 * associated with port.
	 * 
	 * @param port
	 *            Port for which the PortInfo is being requested.
	 * @return PortInfo for port, null if not found.
	 */
	public PortInfo getPort(int port) {
		PortInfo portInfo = null;

		Audit.audit(1011, this.toString(), "Enter DevicePorts.getPort");

		// Stops at the first match; since addPort never adds a duplicate port number, there is at
		// most one match anyway.
		for (int i = 0; i < m_portList.size() && portInfo == null; i++) {
			PortInfo tmpPortInfo = (PortInfo) m_portList.elementAt(i);
			if (port == tmpPortInfo.getPortNumber()) {
				portInfo = tmpPortInfo;
			}
		}

		Audit.audit(1012, this.toString(), "Exit DevicePorts.getPort. portInfo=" + portInfo);

		return portInfo;
	}

	/**
	 * protExists Checks to see if a PortInfo for the given port exists already.
	 * 
	 * @param port
	 *            Port that is being checked.
	 * @return returns true if PortHandler exists, false otherwise.
	 */
	public boolean portExists(int port) {
		boolean portExists = false;

		Audit.audit(1011, this.toString(), "Enter DevicePorts.portExists.");

		// Just iterate through the PortHandler for the device looking in each
		// PortInfo for
		// the one matching the port being checked.
		//
		for (int i = 0; i < m_portList.size() && portExists == false; i++) {
			// Same linear scan as getPort, kept separate so callers can test before calling the
			// handle getters, which fail on an absent port.
			if (((PortInfo) (m_portList.elementAt(i))).getPortNumber() == port) {
				portExists = true;
			}
		}

		Audit.audit(1012, this.toString(), "Exit DevicePorts.portExists. Return=" + portExists);

		return portExists;
	}

	/**
	 * addPort This takes a port for a new PortInfo and adds it to the Vector if
	 * it does not already exist. The reference counter in PortInfo is used to
	 * track how many sessions are using the PortInfo.
	 * 
	 * If the PortInfo is already in the Vector, addPort(int port) is called.
	 * 
	 * @param port
	 *            Port Number to be added.
	 * @param inPort
	 *            Object used to track data coming from the server.
	 * @param outPort
	 *            Object used to send data to the server.
	 * @return Always 0.
	 */
	public synchronized int addPort(int port, InPort inPort, OutPort outPort) {
		int status = 0;

		Audit.audit(1011, this.toString(), "Enter DevicePorts.addPort(1).");

		// A new port starts with count 1; a second call for the same port ignores the given InPort
		// and OutPort and only raises the count, e.g. three calls leave one entry with count 3.
		if (!portExists(port)) {
			PortInfo portInfo = new PortInfo(port, inPort, outPort);

			portInfo.setCount(1);

			m_portList.addElement(portInfo);
		} else {
			// The result of this call is discarded, so this method returns 0 in both branches.
			addPort(port);
		}

		Audit.audit(1012, this.toString(), "Exit DevicePorts.addPort(1).  Status=" + status);

		return status;
	}

	/**
	 * addPort Increments the session count of an existing PortInfo, but does
	 * not create a PortInfo.
	 * 
	 * @param port
	 *            Port Number to be added.
	 * 
	 * @return Return 0 if success, -6 if fail.
	 */
	public synchronized int addPort(int port) {
		int status = 0;

		Audit.audit(1011, this.toString(), "Enter DevicePorts.addPort(2).");

		// A port that was never added is not created here; the caller gets -6 and the count is
		// unchanged.
		if (portExists(port)) {
			PortInfo portInfo = getPort(port);
			int count = portInfo.getCount();

			portInfo.setCount(count + 1);
		} else {
			status = -6;
		}

		Audit.audit(1012, this.toString(), "Exit DevicePorts.addPort(2).  Status=" + status);

		return status;
	}

	/**
	 * deletePort Will attempt to delete the PortInfo turning off the InPort and
	 * OutPort and reseting the keep alives.
	 * 
	 * @param port
	 *            port to be deleted
	 * @return return 0 if deleted, -6 if the port is not found.
	 */
	public synchronized int deletePort(int port) {
		int status = 0;

		Audit.audit(1011, this.toString(), "Enter DevicePorts.deletePort. Port=" + port);

		if (portExists(port)) {
			PortInfo portInfo = getPort(port);
			int usageModel = portInfo.getCount();

			// If usageModel is greater than 1, then there are other sessions
			// that
			// are using this port to communicate through. So reduce the usage
			// model
			// for this port by 1 and stop processing.
			//
			if (usageModel > 1) {
				// Only decrements here; the InPort and OutPort stay running while any session
				// still uses the port.
				usageModel -= 1;
				portInfo.setCount(usageModel);

				// If the usage model is 1, then its okay to reset the keep
				// alives.
				//
				if (usageModel == 1) {
					// Only the allotment port (1054) stops its keep alives here.
					//
					if (port == 1054) {
						OutPort outPort;
						InPort inPort;

						outPort = getOutPortHandle(port);
						outPort.setKeepAlives(false);

						inPort = getInPortHandle(port);
						inPort.setKeepAlives(false);
					}
				}
			} else {
				// This means this is the last time that a session to device
				// will be open on this port. Terminate InPort and OutPort.
				getInPortHandle(port).terminate();
				getOutPortHandle(port).terminate();

				// Now remove this entry from the Device Port List.
				//
				m_portList.removeElement(portInfo);
			}
		} else {
			status = -6;
		}

		Audit.audit(1012, this.toString(), "Exit DevicePorts.deletePort.  Status=" + status);

		return status;
	}

	/**
	 * getPortHandle Find the InPort based on the port given and returns it.
	 * 
	 * @param port
	 *            Port to find; it must exist.
	 * @return InPort asscoiated with port.
	 */
	public InPort getInPortHandle(int port) {
		Audit.audit(1011, this.toString(), "Enter DevicePorts.getPortHandle. Port=" + port);

		// Throws NullPointerException if the port is not in the list, since getPort returns null;
		// check portExists first.
		return getPort(port).getInPortHandle();
	}

	/**
	 * getOutPortHandle Find the OutPort based on the given port and returns it.
	 * 
	 * @param port
	 *            Port to find; it must exist.
	 * @return OutPort asspciated with port.
	 */
	public OutPort getOutPortHandle(int port) {
		Audit.audit(1011, this.toString(), "Enter DevicePorts.getOutPortHandle. Port=" + port);

		return getPort(port).getOutPortHandle();
	}

	/**
	 * Called when in need of dumping device ports.
	 * 
	 * 
	 * @return the String listing the device ports.
	 * 
	 */
	public String dumpDevicePorts() {
		// Each entry is one line ending in a newline; an empty list gives an empty string.
		Vector portList = getPorts();
		String devicePortString = new String();
		for (int i = 0; i < portList.size(); i++) {
			PortInfo portInfo = (PortInfo) portList.elementAt(i);
			devicePortString = devicePortString + new String("Entry " + i + ": " + "Port Number = " + portInfo.getPortNumber()
					+ " Session Count = " + portInfo.getCount() + "\n");
		}
		return devicePortString;
	}
}
