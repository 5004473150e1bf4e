/*
 * Carries out file-transfer requests on a device, with doOperation routing each request object by
 * its protocol key. openSession reads the device's SSH, SFTP and clear-FTP service states over
 * SNMP where it can. It tries an SFTP session first, falls back to plain FTP, and files the
 * session in a table under the request's session name. The get and put operations look that name
 * up and move data between device files and local files or in-memory buffers, and closeSession
 * removes the session and logs it off. The doOne variants run open, transfer and close in one
 * call, and failures are mostly reported as negative error codes set on the request object.
 */
package css.core.protocol.ftp;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.connection.ConnectionInfo;
import css.core.protocol.ProtocolListener;
import css.core.protocol.snmp.SnmpInterface;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.ProtocolMultiplexer;
import css.core.service.RealTimeData;
import css.core.tables.CoreOidTable;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.Devices;

import java.util.Hashtable;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmSnmp;

public class FtpOperation  implements CssConstants, CssErrorCodes, CoreOidTable {

	/********************** DECLARATION OF MEMBER COMMANDS *********************/
	private static      String FILE = "FtpOperation";
    
	/**
	 * Value of an SNMP service state that counts as enabled; openSession treats any other integer
	 * as disabled.
	 */
	private static final int SERVICE_ENABLED = 1;
	/************************* DECLARATION OF MEMBERS ************************/
	private Hashtable m_SessionsTable;

	/**
	 * Kind of session the last openSession tried; UNKNOWN means none was tried since the reset at
	 * its start.
	 */
	public enum FtpType { SFTP, FTP, UNKNOWN };
	/**
	 * Reset to UNKNOWN at the start of each openSession and set to SFTP or FTP just before that
	 * login is tried, so it records the last kind attempted even when the login failed.
	 */
	public FtpType m_FTPSessionType = FtpType.UNKNOWN;

	/************************** DECLARATION OF METHODS ************************/

  /*================== public DataObject doOperation(DataObject dObj) =====*/
  public DataObject doOperation(DataObject dObj) {
  // Keys 1 and 2 open and close a named session, 3 to 6 transfer over an already open session, and
  // 7 to 10 run a one-shot open, transfer and close. Every handler returns the object passed in,
  // so ret stays null only for an unknown key, where -6 is set on the argument instead.
  DataObject ret = null;

    Audit.audit(1011, FILE, "Enter doOperation: arguments=" + dObj.toString());

    switch (dObj.getProtocolKey()) {
	case 1:
            ret = openSession(dObj);
            break;
	case 2:
            ret = closeSession(dObj);
            break;
	case 3:
            ret = doFtpGet(dObj);
            break;
	case 4:
            ret = doFtpGetToBuff(dObj);
            break;
	case 5:
            ret = doFtpPut(dObj);
            break;
	case 6:
            ret = doFtpPutFromBuff(dObj);
            break;
	case 7:
            ret = doOneFtpGet(dObj);
            break;
	case 8:
            ret = doOneFtpGetToBuff(dObj);
            break;
	case 9:
            ret = doOneFtpPut(dObj);
            break;
	case 10:
            ret = doOneFtpPutFromBuff(dObj);
            break;
	default:
            Audit.audit(1002, FILE, "doOperation: Error Operation Not defined .." + dObj.toString());
            dObj.setError(-6);
            break;
	}

	Audit.audit(1012, FILE, "Exit doOperation return=" + dObj.toString());

	return ret;
}
	/*=========================== private String getDeviceIpAddress() ====*/
  private String getDeviceIpAddress(){
    // The target address is read from ConnectionInfo on each call, so logins go to whatever device
    // is current at that moment.
    Audit.audit(1011, FILE, "Enter getDeviceIpAddress:");
    Audit.audit(1012, FILE, "Exit getDeviceIpAddress return=" + ConnectionInfo.getDeviceIpAddress());

    return ConnectionInfo.getDeviceIpAddress();
  }
    
  /*=================== private DataObject openSession(DataObject g_dObj) ===*/
  private DataObject openSession(DataObject g_dObj) {

	Audit.audit(1011, FILE, "Enter openSession: arguments=" + g_dObj.toString());

    // Flags that gate which session kinds may be tried; they are set from the SNMP states or, when
    // SNMP is skipped, to clear FTP only.
    int isSSHConnectAllowed = 0;
    int isSftpConnectAllowed = 0;
    boolean isFtpConnectAllowed = false;
	int isSessionOpen = 0;
    FtpCommonSession sess = null;
    
    // SSH related variables
    Object sshServiceState = null;
    int sshLevel = 0;
    int retCode = 0;

    Object sftpServiceState = null;
    int sftpLevel = 0;
    // Symbolic names of the SSH, SFTP and clear-FTP actual-state objects; their order fixes which
    // snmpValues index holds each state, and the array is later reassigned to the converted OIDs.
    String snmpParams[] = { "nmaSecureShellServiceActualState",
    						"nmaSecureShellSFTPServiceActualState", 
   							"nmaClearFTPServiceActualState" };
    Object snmpValues[] = new Object[snmpParams.length];

    // initialize FTP Session Type
    initFTPSessionType();

	// Variables to detect IscVersion
	ProtocolListener protocolListener = ConnectionService.getProtocolListener();
	int     snmpGet = 1;
	boolean iscDevice;
	String  hwVersion;
		
	// snmpGet stays 1 only when a listener exists and reports metadata version 12 or later. It is
	// cleared again for a device whose name and hardware version both match an Isc platform.
	// Example: a listener reporting version 11 gives 0, and SNMP is skipped entirely.
	if (protocolListener == null) {
		snmpGet = 0;
	} else {
		snmpGet = (protocolListener.getMetadataVersion() >= 12) ? 1 : 0;
	}

	if (snmpGet == 1) {
		// A missing device name keeps the SNMP read on.
		if (protocolListener.getDeviceName() == null) {
			snmpGet = 1;
		}
		else {
			if (Devices.isIscPlatform(protocolListener.getDeviceName()) == true) {
				hwVersion = protocolListener.getHwVersion();
                                            
				// An Isc-named device with no hardware version cannot be classified, so the open
				// fails with -1 before any login.
				if (hwVersion == null) {
					g_dObj.setError(-1);
					Audit.audit(1001, FILE, "Hardware platform for " + protocolListener.getDeviceName() + " is NULL.");
					Audit.audit(1012, FILE, "Exit openSession return=" + g_dObj.toString());
					return g_dObj;
				}

				iscDevice = Devices.isIscPlatform(hwVersion);
				snmpGet = (iscDevice) ? 0 : 1;
			} else
				snmpGet = 1;
		}
	}
    // check if SSH service and SFTP are enabled
    if (1 == snmpGet) {
    	// Get SnmpInterface
    	SnmpInterface snmp = ProtocolMultiplexer.m_snmp;
    		
    	// The shared SNMP interface lives in ProtocolMultiplexer; if it was never set up, the open
    	// fails with -1.
    	if (snmp == null) {
	        g_dObj.setError(-1);
	        Audit.audit(1001, FILE, "SNMP interface was not initiated successfully.");
	        Audit.audit(1012, FILE, "Exit openSession return=" + g_dObj.toString());
	        return g_dObj;
    	}
    		
    	try {
    		snmpParams = snmp.convertParamToOid(snmpParams);
	    	} catch (NotFoundException e) {
	    	g_dObj.setError(-1);
	    	Audit.audit(1001, FILE, "Parameters convertion failed.");
	    	Audit.audit(1012, FILE, "Exit openSession return=" + g_dObj.toString());
	    	return g_dObj;
	    	}
	    // Reads all three states in one request, using the css.snmp.communitystring system
	    // property as community string plus the SNMPv3 user and engine entries from
	    // ConnectionInfoObject; a non-zero return code means the read failed.
	    retCode = PnmSnmp.snmpGet(getDeviceIpAddress(), snmpParams, snmpValues, 
	  			  System.getProperty("css.snmp.communitystring"), 
				  ConnectionInfoObject.getSnmpv3UsmUserEntry(), 
				  ConnectionInfoObject.getSnmpv3EngineEntry());
	      
	     // All three entries are type-checked here, so a non-Integer state sets -1 and returns.
	     if ((0 != retCode) ||
	    	  (true != (snmpValues[0] instanceof Integer)) ||
			  (true != (snmpValues[1] instanceof Integer)) ||
			  (true != (snmpValues[2] instanceof Integer))) {
			g_dObj.setError(-1);
			Audit.audit(1001, FILE, "SSH Services Actual states were not read.");
			Audit.audit(1012, FILE, "Exit openSession return=" + g_dObj.toString());
	       	return g_dObj;
	     } else {
			sshServiceState = snmpValues[0];
	        // Example: states of 1, 1 and 2 allow SSH and SFTP but not clear FTP, so only an SFTP
	        // login is tried and its failure leaves no fallback.
	        sshLevel = ((Integer)sshServiceState).intValue();
	        isSSHConnectAllowed = sshLevel == SERVICE_ENABLED ? 1 : 0;

	        sftpServiceState = snmpValues[1];
	        sftpLevel = ((Integer)sftpServiceState).intValue();
	        isSftpConnectAllowed = sftpLevel == SERVICE_ENABLED ? 1 : 0;
	        
	        // clear FTP service state
	        sftpServiceState = snmpValues[2];
	        // sftpServiceState and sftpLevel are reused here for the clear-FTP state at index 2.
	        sftpLevel = ((Integer)sftpServiceState).intValue();
	        isFtpConnectAllowed = (sftpLevel == SERVICE_ENABLED);
      	}
    } else {
    	// Without an SNMP read, SFTP is never attempted and clear FTP is assumed available.
    	isSSHConnectAllowed = 0;
    	isFtpConnectAllowed = true; 
    }
    // SFTP needs both the SSH and SFTP services enabled. This branch is reached only after an SNMP
    // read, which requires a non-null protocolListener, so the listener calls in the catch below
    // have a target.
    if ((1 == isSSHConnectAllowed) && (1 == isSftpConnectAllowed)){
    	// create SFTP session
    	m_FTPSessionType = FtpType.SFTP;
		try {
			sess = new SftpSession();
			sess.login(getDeviceIpAddress());
			isSessionOpen = 1;
			// The status bar SFTP label is enabled only after the login succeeds.
			EngineUtilities.getMainApplicationWindow().getStatusBar().enableProtocolLabel(UIStatusBar.SFTP);
		} catch (FtpException e) {
			int errorCode = e.getError();
			// Codes 12, 13 and 14 block the FTP fallback and set the listener's cancel button
			// status to TRUE, with no error displayed at this point.
			if ((errorCode == 12) || (errorCode == 14) || (errorCode == 13))
			{
				// protocol listener will show an error dialog later so we do not need to do it here.
				isFtpConnectAllowed = false;
				protocolListener.setCancelButtonStatus(Boolean.TRUE);
			}
			else
			{
				// Codes 11, -4 and -5 also block the fallback, while any other code keeps the
				// clear-FTP permission read from SNMP. processAndDisplaySftpError is told whether
				// a fallback will follow, and the cancel button is set only when it will not.
				if ((errorCode == 11) || (errorCode == -4) || (-5 == errorCode))
				{
					isFtpConnectAllowed = false;
				}
				((SftpSession)sess).processAndDisplaySftpError(errorCode, isFtpConnectAllowed, false);
				if (false == isFtpConnectAllowed) {
					protocolListener.setCancelButtonStatus(Boolean.TRUE);
				}
			}

		}

    }
    // Clear FTP runs when it is permitted and no SFTP session opened, either as a fallback or as
    // the only choice when SNMP was skipped.
    if ((true == isFtpConnectAllowed) && (0 == isSessionOpen)) {
    	// create FTP session
    	m_FTPSessionType = FtpType.FTP;
    	try {
			sess = new FtpSession();
			sess.login(getDeviceIpAddress());
			isSessionOpen = 1;
			EngineUtilities.getMainApplicationWindow().getStatusBar().enableProtocolLabel(UIStatusBar.CLEAR_FTP);
		} catch (FtpException e) {
			// A failed clear-FTP login sets -1 here, and the check below sets it again because no
			// session is open.
			g_dObj.setError(-1);
		}
    }
	// A session is stored only if a login succeeded. Otherwise -1 is set, including when both
	// kinds were disallowed and no login was tried at all.
	if ((null != sess) && (1 == isSessionOpen)) {
        if (m_SessionsTable == null){
            m_SessionsTable = new Hashtable();
		}
        m_SessionsTable.put(g_dObj.getSessionName(), sess);
    } else {
        g_dObj.setError(-1);
    }
		
	Audit.audit(1012, FILE, "Exit openSession return=" + g_dObj.toString());

	return g_dObj;
}
	/*========================== public getFTPSessionType() =============*/
    public FtpType getFTPSessionType() {
        return m_FTPSessionType;
    }
	/*========================== public initFTPSessionType() =============*/
	    public void initFTPSessionType() {
	       m_FTPSessionType = FtpType.UNKNOWN;
	    }	
	/*======= private DataObject closeSession(DataObject g_dObj) =============*/
	private DataObject closeSession(DataObject g_dObj) {
		FtpCommonSession sess = null;

		Audit.audit(1011, FILE, "Enter closeSession() arguments: g_dObj =" + g_dObj.toString());

		// A missing table or an unknown session name gives -2 and touches nothing.
		if (m_SessionsTable == null) {
			g_dObj.setError(-2);
		} else {
			sess = (FtpCommonSession) m_SessionsTable.get(g_dObj.getSessionName());
			if (sess == null) {
				g_dObj.setError(-2);
			} else {
				try {
					// The entry is removed before logoff, so a logoff failure still drops the
					// session from the table and reports -3.
					m_SessionsTable.remove(g_dObj.getSessionName());
					// The label cleared matches the session's class, undoing the one openSession
					// enabled.
					if (sess instanceof SftpSession){
						EngineUtilities.getMainApplicationWindow().getStatusBar().disableProtocolLabel(UIStatusBar.SFTP);
					}
					if (sess instanceof FtpSession){
						EngineUtilities.getMainApplicationWindow().getStatusBar().disableProtocolLabel(UIStatusBar.CLEAR_FTP);
					}
					sess.logoff();
				} catch (FtpException e) {
					g_dObj.setError(-3);
					Audit.audit(1003, FILE, "closeSession(): logoff failed. " + e.getMessage());
				}
			}
		}

		Audit.audit(1012, FILE, "Exit closeSession() return=" + g_dObj.toString());
		
		return g_dObj;
	}

	/*==================== private DataObject doFtpGet(DataObject g_dObj) =========*/
	private DataObject doFtpGet(DataObject g_dObj) {
		FtpCommonSession sess = null;

		Audit.audit(1011, FILE, "Enter doFtpGet() arguments: g_dObj =" + g_dObj.toString());

		// A missing table or name gives -2 and no transfer; otherwise the two-argument overload
		// works on the stored session.
		if (m_SessionsTable == null) {
			g_dObj.setError(-2);
		} else {
			sess = (FtpCommonSession) m_SessionsTable.get(g_dObj.getSessionName());
			if (sess == null) {
				g_dObj.setError(-2);
			} else {
				g_dObj = doFtpGet(g_dObj, sess);
			}
		}
		
		Audit.audit(1012, FILE, "Exit doFtpGet() return=" + g_dObj.toString());

		return g_dObj;
	}

	/*================== private DataObject doFtpGet(DataObject g_dObj, FtpCommonSession g_ftp) ========*/
	private DataObject doFtpGet(DataObject g_dObj, FtpCommonSession g_ftp) {
		String localDir = null;
		String remoteFile = null; 
		
		Audit.audit(1011, FILE, "Enter doFtpGet() arguments: g_dObj =" + g_dObj.toString() + 
				" g_ftp= " + g_ftp);
		
		try {
			// For a get, destination names the local directory and source the remote file; an
			// FtpException from the transfer gives -4.
			localDir =  (String)g_dObj.getParameterValue("destination");
			remoteFile = (String)g_dObj.getParameterValue("source");
			g_ftp.get(localDir, remoteFile);
		} catch (FtpException e) {
			g_dObj.setError(-4);
		}

		Audit.audit(1012, FILE, "Exit doFtpGet() return=" + g_dObj.toString());

		return g_dObj;
	}

	/*================== public DataObject doFtpGetToBuff(DataObject g_dObj) =====*/
	public DataObject doFtpGetToBuff(DataObject g_dObj) {
		FtpCommonSession sess = null;

		Audit.audit(1011, FILE, "Enter doFtpGetToBuf() arguments: g_dObj =" + g_dObj.toString());

		// Same lookup as doFtpGet, with -2 when no session is open under the name.
		if (m_SessionsTable == null) {
			g_dObj.setError(-2);
		} else {
			sess = (FtpCommonSession) m_SessionsTable.get(g_dObj.getSessionName());
			if (sess == null) {
				g_dObj.setError(-2);
			} else {
				g_dObj = doFtpGetToBuff(g_dObj, sess);
			}
		}
		
		Audit.audit(1012, FILE, "Exit doFtpGetToBuf() return=" + g_dObj.toString());

		return g_dObj;
	}

	/*================== public DataObject doFtpGetToBuff(DataObject g_dObj, FtpCommonSession g_ftp) ========*/

	public DataObject doFtpGetToBuff(DataObject g_dObj, FtpCommonSession g_ftp) {
		String remoteFile = null;
		byte[] buffer = null;

		Audit.audit(1011, FILE, "Enter doFtpGetToBuf() arguments: g_dObj =" + g_dObj.toString() + 
		" g_ftp= " + g_ftp);

		try {
			// The remote file named by source is read fully into memory and handed back as a
			// RealTimeData under the buff parameter.
			remoteFile = (String)g_dObj.getParameterValue("source");
			buffer = g_ftp.getToBuff(remoteFile);
			RealTimeData realTimeData = new RealTimeData();
			realTimeData.setData(buffer);
			g_dObj.setParameterValue("buff", realTimeData);
		} catch (FtpException e) {
			g_dObj.setError(-4);
		}

		Audit.audit(1012, FILE, "Exit doFtpGetToBuf() return=" + g_dObj.toString());

		return g_dObj;
	}

	/*================== public DataObject doFtpPut(DataObject g_dObj) =====*/
	public DataObject doFtpPut(DataObject g_dObj) {
		FtpCommonSession sess = null;

		Audit.audit(1011, FILE, "Enter doFtpPut() arguments: g_dObj =" + g_dObj.toString());

		// Same lookup as doFtpGet; the put itself runs only on a stored session.
		if (m_SessionsTable == null) {
			g_dObj.setError(-2);
		} else {
			sess = (FtpCommonSession) m_SessionsTable.get(g_dObj.getSessionName());
			if (sess == null) {
				g_dObj.setError(-2);
			} else {
				g_dObj = doFtpPut(g_dObj, sess);
			}
		}
		
		Audit.audit(1012, FILE, "Exit doFtpPut() return=" + g_dObj.toString());

		return g_dObj;

	}

	/*====== public DataObject doFtpPut(DataObject g_dObj, FtpCommonSession g_ftp) =====*/
	public DataObject doFtpPut(DataObject g_dObj, FtpCommonSession g_ftp) {
		String localFile = null;
		String remoteDir = null;
		
		Audit.audit(1011, FILE, "Enter doFtpPut() arguments: g_dObj =" + g_dObj.toString() + 
				" g_ftp= " + g_ftp);
		
		try {
		    // For a put the roles swap: source is the local file and destination the remote
		    // directory, and transfer failures give -5.
		    localFile =  (String)g_dObj.getParameterValue("source");
		    remoteDir = (String)g_dObj.getParameterValue("destination");
			g_ftp.put(localFile, remoteDir);
		} catch (FtpException e) {
			g_dObj.setError(-5);
		}

		Audit.audit(1012, FILE, "Exit doFtpPut() return=" + g_dObj.toString());

		return g_dObj;
	}

	/*================== public DataObject doFtpPutFromBuff(DataObject g_dObj) =====*/
	public DataObject doFtpPutFromBuff(DataObject g_dObj) {
		FtpCommonSession sess = null;

		Audit.audit(1011, FILE, "Enter doFtpPutFromBuf() arguments: g_dObj =" + g_dObj.toString());

		// Same lookup again, -2 when the table or name is missing.
		if (m_SessionsTable == null) {
			g_dObj.setError(-2);
		} else {
			sess = (FtpCommonSession) m_SessionsTable.get(g_dObj.getSessionName());
			if (sess == null) {
				g_dObj.setError(-2);
			} else {
				g_dObj = doFtpPutFromBuff(g_dObj, sess);
			}
		}
		
		Audit.audit(1012, FILE, "Exit doFtpPutFromBuf() return=" + g_dObj.toString());

		return g_dObj;

	}

	/*====== public DataObject doFtpPutFromBuff(DataObject g_dObj, FtpCommonSession g_ftp) ===*/
	public DataObject doFtpPutFromBuff(DataObject g_dObj, FtpCommonSession g_ftp) {
		String remoteDir = null;
		byte[] buff  = null;

		Audit.audit(1011, FILE, "Enter doFtpPutFromBuf() arguments: g_dObj =" + g_dObj.toString() + 
				" g_ftp= " + g_ftp);
		
		try {
			// Expects the caller to have stored a RealTimeData under buff, the shape
			// doFtpGetToBuff produces, and writes its bytes to the remote destination.
			buff = ((RealTimeData)g_dObj.getParameterValue("buff")).getBinaryData();
		    remoteDir = (String)g_dObj.getParameterValue("destination");
			g_ftp.putFromBuff(buff, remoteDir);
		} catch (FtpException e) {
			g_dObj.setError(-5);
		}

		Audit.audit(1012, FILE, "Exit doFtpPutFromBuf() return=" + g_dObj.toString());
		
		return g_dObj;
	}

	/*===================== private DataObject doOneFtpGet(DataObject g_dObj) ==================*/
	private DataObject doOneFtpGet(DataObject g_dObj) {
		FtpCommonSession ftp = null;

		if (null != g_dObj) Audit.audit(1011, FILE, "Enter doOneFtpGet() arguments: g_dObj =" + g_dObj.toString());
		else Audit.audit(1011, FILE, "Enter doOneFtpGet() arguments: g_dObj = null");

		try {
			// openSession's result is not checked; the lookup below decides whether a session
			// exists. If openSession never created the table, the lookup throws a
			// NullPointerException and the catch records -4.
			openSession(g_dObj);
			if (null != g_dObj) {
				// The one-shot call uses the request's own session name, so a session already open
				// under that name is replaced by the new one and then removed by closeSession.
				ftp = (FtpCommonSession)m_SessionsTable.get(g_dObj.getSessionName());
				if (null != ftp) {
					g_dObj =  doFtpGet(g_dObj, ftp);
					// The session is closed after the transfer whether or not the transfer set an
					// error, since doFtpGet returns the same object.
					if (null != g_dObj) closeSession(g_dObj);
					else Audit.audit(1002, FILE, "g_dObj == null");
				} else Audit.audit(1002, FILE, "ftp == null");
			} else Audit.audit(1002, FILE, "g_dObj == null");
		} catch (Exception e) {
			// Any exception in open, lookup, transfer or close is mapped to -4 for this download.
			g_dObj.setError(-4);
		}
		
		Audit.audit(1012, FILE, "Exit doOneFtpGet() return=" + g_dObj.toString());

		return g_dObj;
	}

	/*===================== private DataObject doOneFtpPut(DataObject g_dObj) ==================*/
	private DataObject doOneFtpPut(DataObject g_dObj) {
		FtpCommonSession ftp = null;

		if (null != g_dObj) Audit.audit(1011, FILE, "Enter doOneFtpGet() arguments: g_dObj =" + g_dObj.toString());
		else Audit.audit(1011, FILE, "Enter doOneFtpGet() arguments: g_dObj = null");

		try {
			// Follows the same open, lookup, transfer, close sequence as doOneFtpGet, with
			// doFtpPut as the transfer; exceptions map to -5.
			openSession(g_dObj);
			if (null != g_dObj) {
				ftp = (FtpCommonSession)m_SessionsTable.get(g_dObj.getSessionName());
				if (null != ftp) {
					g_dObj =  doFtpPut(g_dObj, ftp);
					if (null != g_dObj) closeSession(g_dObj);
					else Audit.audit(1002, FILE, "g_dObj == null");
				} else Audit.audit(1002, FILE, "ftp == null");
			} else Audit.audit(1002, FILE, "g_dObj == null");
		} catch (Exception e) {
			g_dObj.setError(-5);
		}
		Audit.audit(1012, FILE, "Exit doOneFtpGet() return=" + g_dObj.toString());
		
		return g_dObj;
	}

	/*=====================private DataObject doOneFtpPutFromBuff(DataObject g_dObj) ===================*/
	private DataObject doOneFtpPutFromBuff(DataObject g_dObj) {
		FtpCommonSession ftp = null;

		if (null != g_dObj) Audit.audit(1011, FILE, "Enter doOneFtpPutFromBuff() arguments: g_dObj =" + g_dObj.toString());
		else Audit.audit(1011, FILE, "Enter doOneFtpPutFromBuff() arguments: g_dObj = null");

		try {
			// Same one-shot sequence with the buffer upload, so the request must carry buff before
			// the call.
			openSession(g_dObj);
			if (null != g_dObj) {
				ftp = (FtpCommonSession)m_SessionsTable.get(g_dObj.getSessionName());
				if (null != ftp) {
					g_dObj =  doFtpPutFromBuff(g_dObj, ftp);
					if (null != g_dObj) closeSession(g_dObj);
					else Audit.audit(1002, FILE, "g_dObj == null");
				} else Audit.audit(1002, FILE, "ftp == null");
			} else Audit.audit(1002, FILE, "g_dObj == null");
		} catch (Exception e) {
			g_dObj.setError(-5);
		}
		
		Audit.audit(1012, FILE, "Exit doOneFtpPutFromBuff() return=" + g_dObj.toString());
		
		return g_dObj;
	}

	/*===================== private DataObject doOneFtpGetToBuff(DataObject g_dObj) ===============================*/
	private DataObject doOneFtpGetToBuff(DataObject g_dObj) {
		FtpCommonSession ftp = null;

		if (null != g_dObj) Audit.audit(1011, FILE, "Enter doOneFtpGetToBuff() arguments: g_dObj =" + g_dObj.toString());
		else Audit.audit(1011, FILE, "Enter doOneFtpGetToBuff() arguments: g_dObj = null");

		try {
			// Same one-shot sequence with the download into memory; on success the returned
			// request carries the data under buff even though the session is already closed.
			openSession(g_dObj);
			if (null != g_dObj) {
				ftp = (FtpCommonSession)m_SessionsTable.get(g_dObj.getSessionName());
				if (null != ftp) {
					g_dObj =  doFtpGetToBuff(g_dObj, ftp);
					if (null != g_dObj) closeSession(g_dObj);
					else Audit.audit(1002, FILE, "g_dObj == null");
				} else Audit.audit(1002, FILE, "ftp == null");
			} else Audit.audit(1002, FILE, "g_dObj == null");
		} catch (Exception e) {
			g_dObj.setError(-4);
		}
		
		Audit.audit(1012, FILE, "Exit doOneFtpGetToBuff() return=" + g_dObj.toString());
		
		return g_dObj;
	}

	/********************** END OF METHODS **********************************************/
}
