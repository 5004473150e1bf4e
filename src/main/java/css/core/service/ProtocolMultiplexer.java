/*
 * Routes a data object to one of three protocol handlers, chosen by which numeric range its
 * protocol key falls in, then turns any nonzero handler error into a negative code in a band
 * specific to that protocol. The handlers are static and shared by every instance, and a
 * process-wide instance is held through the static setter and getter.
 */
package css.core.service;

import css.core.protocol.ascii.SerialAsciiOperation;
import css.core.protocol.ftp.FtpOperation;
import css.core.protocol.snmp.SnmpInterface;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

import pnm.util.Audit;

public class ProtocolMultiplexer implements CssErrorCodes, CssConstants  {
	private static ProtocolMultiplexer m_coreProtocolMultiplexer;
	public static final long FTP_MAX_RANGE = 999;
	public static final long SNMP_MAX_RANGE = 1999;
	public static final long CMD_PROTOCAL_MAX_RANGE = 19999;
	public static final long ASCII_MAX_RANGE = 29999;	
	public static final long EMPTY_MESSAGE_RANGE = 65535;
	

	public static final SnmpInterface m_snmp;

	public static final FtpOperation m_ftp;
	public static final SerialAsciiOperation m_ascii;
	
    private static final CssLogger LOG = CssLogger.getCssLogger(ProtocolMultiplexer.class);

	static {
		//Protocol Multiplexer Sub-Layers
		m_snmp = new SnmpInterface();
		m_ftp = new FtpOperation();
		m_ascii = new SerialAsciiOperation();
	}
	
	public ProtocolMultiplexer() {
		
	}
	
	public DataObject process(DataObject oDataObj) {
		DataObject oDataObjRetn = null;
		// The range bounds are exclusive, so key 999 goes to the SNMP branch rather than FTP.
		if (oDataObj.getProtocolKey() < FTP_MAX_RANGE) {
		    oDataObjRetn = m_ftp.doOperation(oDataObj);
			if (oDataObjRetn.getError()!= 0){
			    if(oDataObjRetn.getError() > 0) {
			        // FTP errors are made negative and shifted down by 65536, so both 5 and -5
			        // become -65541.
			        oDataObjRetn.setError(((-1)*(oDataObjRetn.getError()))-65536);
			    }
			    else{
			        oDataObjRetn.setError(oDataObjRetn.getError()-65536);
			    }					
			}
		}
		else if (oDataObj.getProtocolKey() < SNMP_MAX_RANGE) {
			oDataObjRetn = m_snmp.doOperation(oDataObj);
			if (oDataObjRetn.getError()!= 0){
				if (oDataObjRetn.getError() > 0){
					// SNMP errors are only negated and not shifted, so 7 becomes -7.
					oDataObjRetn.setError(((-1)*(oDataObjRetn.getError())));
				}
			}
		}
		else if (oDataObj.getProtocolKey() < ASCII_MAX_RANGE  && oDataObj.getProtocolKey() > CMD_PROTOCAL_MAX_RANGE) {	
			oDataObjRetn = m_ascii.doOperation(oDataObj);
			if (oDataObjRetn.getError()!= 0) {
			    if(oDataObjRetn.getError() > 0) {
			        // Serial ASCII errors are shifted by 131072 instead, so 3 becomes -131075.
			        oDataObjRetn.setError(((-1)*(oDataObjRetn.getError()))-131072);
			    }
			    else{
			        oDataObjRetn.setError(oDataObjRetn.getError()-131072);
			    }
			}
		}		
		else if (oDataObj.getProtocolKey() == EMPTY_MESSAGE_RANGE) {
			// empty messages need no processing
		}
		else {
	        Audit.error(this.toString(), "process: undefined protocal key " + oDataObj.getProtocolKey());
		}
		// Null is returned for the empty-message key and for undefined keys.
		return oDataObjRetn;
	}
	
	public static void setCoreProtocolMultiplexer(ProtocolMultiplexer protocolMultiplexer) {
		m_coreProtocolMultiplexer = protocolMultiplexer;	
	}	

	public static ProtocolMultiplexer getCoreProtocolMultiplexer() {
		return m_coreProtocolMultiplexer;	
	}

	/**
	 * This method should never be called for ProtocolMultiplexer; it only
	 * logs a warning.
	 */
	public void closeOpenFSPPorts() {
		LOG.warn("This method should never be called for ProtocolMultiplexer");
	}
}
