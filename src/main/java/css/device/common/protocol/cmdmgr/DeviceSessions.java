package css.device.common.protocol.cmdmgr;

import css.core.service.NotFoundException;
import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.util.Vector;

import pnm.util.Audit;

/**
 * DeviceSessions.java
 * 
 * This class is a Vector of SessionInfo for a Device. Session related
 * operations such as add, delete, etc. can be performed.
 */

class DeviceSessions implements CssConstants, CmdMgrConstants, DeviceConstants,
		DeviceErrorCodes {

	/**
	 * Used to keep track of all SessionInfo for a Device.
	 */
	private Vector m_sessionList;

	/**
	 * Constructor Creates the Vector.
	 */
	public DeviceSessions() {
		Audit.audit(1011, this.toString(), "Enter DeviceSessions Constructor");

		// Session IDs in this list are unique; addEntry refuses a duplicate.
		m_sessionList = new Vector();

		Audit.audit(1012, this.toString(), "Exit DeviceSessions Constructor");
	}

	/**
	 * getSessions
	 * 
	 * @return Vector List of SessionInfo
	 */
	public Vector getSessions() {
		Audit.audit(1011, this.toString(), "Enter DeviceSessions.getSessions");

		// Returns the live Vector, not a copy.
		return m_sessionList;
	}

	/**
	 * addEntry Adds a SessionInfo to the Device Session List Vector. If an
	 * entry already exists with this session ID, error msg is returned.
	 * 
	 * @param sessionID
	 *            Session ID
	 * @param sessionName
	 *            name of the session
	 * @param portNum
	 *            Port Number associated with this session
	 * @param protocolHandle
	 *            Protocol Handle used to communicate with the Device
	 * @return 0 if successful, -1 if the session ID already exists.
	 */
	public int addEntry(int sessionID, String sessionName, int portNum, Protocol protocolHandle) {
		int status = 0; // O means no error
		boolean addEntry = true;

		Audit.audit(1011, this.toString(), "Enter DeviceSessions.addEntry.  ID=" + sessionID + " Name=" + sessionName
				+ " Port=" + portNum);

		// The loop ends as soon as a duplicate ID is seen; a duplicate leaves the list unchanged
		// and returns -1.
		for (int i = 0; i < m_sessionList.size() && status == 0; i++) {
			if (((SessionInfo) (m_sessionList.elementAt(i))).getID() == sessionID) {
				status = -1;

				addEntry = false;
			}
		}

		if (addEntry) {
			SessionInfo sessionInfo;
			sessionInfo = new SessionInfo(sessionID, sessionName, portNum, protocolHandle);
			m_sessionList.addElement(sessionInfo);
		}

		Audit.audit(1012, this.toString(), "Exit DeviceSessions.addentry. Status=" + status);

		return status;
	}

	/**
	 * deletePort Will delete all entries in the Vector for a specific port,
	 * except the one with session ID 0.
	 * 
	 * @param port
	 *            Port Used to search for the entry that is to be delete.
	 * @return return 0 if success, -20 if entry not found
	 */
	public int deletePort(int port) {
		int status = -20;

		Audit.audit(1011, this.toString(), "Enter DeviceSessions.deletePort. Port=" + port);

		// Walks backwards so that removeElementAt does not shift the elements still to be visited.
		for (int i = (m_sessionList.size() - 1); i >= 0; i--) {
			SessionInfo sessionInfo = (SessionInfo) (m_sessionList.elementAt(i));
			// Session ID 0 is always kept, so the -20 result also covers a port whose only session
			// is ID 0.
			if (port == sessionInfo.getPortNumber()
					&& sessionInfo.getID() != 0) {
				m_sessionList.removeElementAt(i);
				status = 0;
			}
		}

		Audit.audit(1012, this.toString(), "Exit DeviceSessions.deletePort. Status=" + status);

		return status;
	}

	/**
	 * deleteEntry Deletes the SessionInfo for sessionID.
	 * 
	 * @param sessionID
	 *            Session ID that indicates what SessionInfo to delete.
	 * @return return 0 if success, -20 if entry not found
	 */
	public int deleteEntry(int sessionID) {
		int entryFound = 0; // a flag
		int status = 0;

		Audit.audit(1011, this.toString(), "Enter DeviceSessions.deleteEntry. ID=" + sessionID);

		// Removes only the first entry with this ID; the loop stops right after the removal, so
		// the shifted index is never used.
		for (int i = 0; i < m_sessionList.size() && entryFound == 0; i++) {
			if (sessionID == ((SessionInfo) (m_sessionList.elementAt(i))).getID()) {
				entryFound = 1;
				m_sessionList.removeElementAt(i);
			}
		}

		if (entryFound == 0) {
			status = -20;
		}

		Audit.audit(1012, this.toString(), "Exit DeviceSessions.deleteEntry.  Status=" + status);

		return status;
	}

	/**
	 * This method is used when trying to acquire protocol handles from the port.
	 * 
	 * @param port:
	 *            Port associated with the session.
	 */
	public Vector getProtocolHandlesFromPort(int port) {
		Audit.audit(1011, this.toString(), "Enter DeviceSessions.getProtocolHandlesFromPort. Port=" + port);
		// Matches on port only, so unlike deletePort this includes the session with ID 0; an
		// unknown port gives an empty Vector, not an exception.
		Vector portSessions = new Vector();

		for (int i = 0; i < m_sessionList.size(); i++) { // iterates thru the session list
			SessionInfo sessionInfo = (SessionInfo) (m_sessionList.elementAt(i));
			if (port == sessionInfo.getPortNumber()) {
				portSessions.addElement(sessionInfo.getHandle());
			}
		}

		Audit.audit(1012, this.toString(), "Exit DeviceSessions.getProtocolHandleFromPort.");

		return portSessions;
	}

	/**
	 * This method is used when trying to acquire protocol handles from the
	 * session id.
	 * 
	 * @param sessionID
	 *            id of session requested.
	 */
	public Protocol getProtocolHandle(int sessionID) throws NotFoundException {

		Protocol handle = null;
		boolean handleFound = false;
		Audit.audit(1011, this.toString(), "Enter DeviceSessions.getProtocolHandle. ID" + sessionID);

		for (int i = 0; i < m_sessionList.size() && handleFound == false; i++) { // iterates
																				// thru
																				// the
																				// session
																				// list
			SessionInfo sessionInfo = (SessionInfo) (m_sessionList.elementAt(i));
			// A missing ID throws NotFoundException instead of returning null.
			if (sessionID == sessionInfo.getID()) {
				handleFound = true;
				handle = sessionInfo.getHandle();
			}
		}

		if (handleFound) {
			Audit.audit(1012, this.toString(), "Exit DeviceSessions.getProtocolHandle");
		} else {
			throw new NotFoundException("No handle found in getProcotolHandle");
		}

		return handle;
	}

	/**
	 * Retrieve Protocol Instance by session name, ignoring case.
	 * @param sessionName
	 * @return the Protocol of the first session with that name
	 * @throws NotFoundException if no session has that name
	 */
	
	public Protocol getProtocolHandleFromName(String sessionName) throws NotFoundException
	{
		Protocol handle = null;
		boolean handleFound = false;
		Audit.audit(1011, this.toString(), "Enter DeviceSessions.getProtocolHandleFromName. Name=" + sessionName);

		for (int i = 0; i < m_sessionList.size() && handleFound == false; i++) { // iterates
																				// thru
																				// the
																				// session
																				// list
			SessionInfo sessionInfo = (SessionInfo) (m_sessionList.elementAt(i));
			// Throws NullPointerException if a stored session has a null name; a null sessionName
			// simply matches nothing.
			if (sessionInfo.getName().equalsIgnoreCase(sessionName)) {
				handleFound = true;
				handle = sessionInfo.getHandle();
			}
		}
		
		if (handleFound){
			Audit.audit(1012, this.toString(), "Exit DeviceSessions.getProtocolHandleFromName.");
		}else{
			throw new NotFoundException("Protocol not found in getProtocolHandleFromName");
		}
		return handle;
	}
	
	/**
	 * Looks in the session list for a matching session ID and returns its port,
	 * or -1 if not found.
	 * 
	 * @param sessionID:
	 *            session id to check
	 */
	public int getPort(int sessionID) {

		int port = -1;
		boolean idFound = false;

		for (int i = 0; i < m_sessionList.size() && idFound == false; i++) { // iterates
																				// thru
																				// the
																				// session
																				// list
			SessionInfo sessionInfo = (SessionInfo) (m_sessionList.elementAt(i));
			if (sessionID == sessionInfo.getID()) {
				idFound = true;
				port = sessionInfo.getPortNumber();
			}
		}

		// -1 means not found; callers must check before using it as a port.
		return port;
	}

	/**
	 * Called when in need of dumping device sessions.
	 * 
	 * 
	 * @return the String representation of the device sessions list for a given device
	 * 
	 */
	public String dumpDeviceSessions() {
		Vector sessionList = getSessions();
		String deviceSessionString = new String();
		for (int i = 0; i < sessionList.size(); i++) {
			SessionInfo sessionInfo = (SessionInfo) (sessionList.elementAt(i));
			// Entries are joined with no separator between them.
			deviceSessionString = deviceSessionString
					+ new String("Session Name = " + sessionInfo.getName()
							+ " Session ID = " + sessionInfo.getID()
							+ " Port Number = " + sessionInfo.getPortNumber());
		}
		return deviceSessionString;
	}

}
