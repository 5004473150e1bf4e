package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

/**
 * Immutable holder for one protocol session's ID, name, port and Protocol handle. Every accessor
 * records an audit entry before it returns.
 */
class SessionInfo implements CssConstants, DeviceConstants {


    /**  // member variables */

    private String   m_name;
    private int      m_ID;
    private int      m_portNumber;
    private Protocol m_instanceHandle;
 

    /**
     * SessionInfo - constructor
     *
     * @param int      id         -  session id
     * @param String   name       -  session name
     * @param int      portNumber -  port number for session
     * @param Protocol instance   -  instance handle
     */
    public SessionInfo(int id, String name, int portNumber, Protocol instance) {
		// Audit codes 1011 and 1012 mark entry and exit. toString() is called before any field has
		// been assigned.
		Audit.audit(1011, this.toString(), 
		             "Enter SessionInfo Constructor.  ID="+id+" Name="+name+" Port="+portNumber);
        m_ID            = id;
        m_name          = name;
        m_portNumber    = portNumber;
        m_instanceHandle= instance;
		Audit.audit(1012, this.toString(),
					"Exit SessionInfo Constructor");
    }


    /**
     * getID - retrieve ID from session info
     *
     * @return int
     */
    public int getID() {
		Audit.audit(1011, this.toString(), "Enter SessionInfo.getID.  ID="+m_ID);
        return(m_ID);
    }


    /**
     * getPortNumber - retrieve port number from session info
     *
     * @return int
     */
    public int getPortNumber() {
		Audit.audit(1011, this.toString(), "Enter SessionInfo.getPortNumber.  Port="+m_portNumber);
        return(m_portNumber);
    }


    /**
     * getName - retrieve session name from session info
     *
     * @return String
     */
    public String getName() {
		Audit.audit(1011, this.toString(), "Enter SessionInfo.getName.  Name="+m_name);
        return(m_name);
    }
    

    /**
     * getHandle - retrieve Protocol instance handle from session info
     *
     * @return Protocol
     */
    public Protocol getHandle() {
		Audit.audit(1011, this.toString(), "Enter SessionInfo.getHandle");
        return(m_instanceHandle);
    }

}
