package css.device.common.service;

import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.device.common.protocol.cmdmgr.CmdManager;
import css.device.common.tables.CssTranslationInfoRules;
import css.device.common.util.DeviceErrorCodes;

/**
 * The Protocol Multiplexer for the device service.
 * It handles:
 * CSS FTP
 * CSS Command
 * Our ASCII
 * SNMP with the help of the super class
 * Implements the abstract method in ProtocolMultiplexer for
 * command protocol
 */
public class ServiceProtocolMultiplexer extends ProtocolMultiplexer implements CssErrorCodes,
    CssConstants, DeviceErrorCodes
{
    private static final CssLogger LOG = CssLogger.getCssLogger(ServiceProtocolMultiplexer.class);
    private CmdManager                  m_command;

    /**recieve a DataObject to be processed
     * and route it by its protocol key, offsetting
     * the resulting error code per protocol.
     */
    public DataObject process(DataObject dataObj)
    {
        LOG.enter("process", new Object[]{dataObj});
        DataObject oneData = null;
        // Routing uses the protocol key ranges: below 999 is FTP, below 1999 SNMP, below 19999
        // command, below 29999 ASCII, and the checks must stay in ascending order.
        if(dataObj.getProtocolKey() < 999L)
        {
            // FTP: protocol key value is below 999
            //
            oneData = m_ftp.doOperation(dataObj);
            if(oneData.getError() != 0)
            {
                if(oneData.getError() > 0)
                {
                    // Each protocol's errors are mapped into their own negative band; for example
                    // FTP error 5 becomes -65541 and FTP error -5 becomes -65541 as well.
                    oneData.setError(-65536 - oneData.getError());
                }
                else
                {
                    oneData.setError(oneData.getError() - 65536);
                }
            }
        }
        else if (dataObj.getProtocolKey() < 1999L)
        {
            // SNMP: protocol key value is between 999 and 1998
            //
            //set data object generic error code
            oneData = m_snmp.doOperation(dataObj);
            if((oneData.getError() != 0) && (oneData.getError() > 0))
            {
                // Positive SNMP errors are negated, so 3 becomes -3; negative SNMP errors pass
                // through unchanged.
                oneData.setError(-oneData.getError());
            }
        }
        else if (dataObj.getProtocolKey() < 19999L)
        {
            // Command: protocol key value is between 1999 and 19998
            //
            //set data object generic error code
            if(m_command == null)
            {
                // The command manager is created lazily the first time a command-protocol key
                // arrives.
                m_command = new CmdManager(CssTranslationInfoRules.cssCommandManagerRules);
            }
            oneData = m_command.doOperation(dataObj);
            if(oneData.getError() != 0)
            {
                if(oneData.getError() > 0)
                {
                    // Command errors sit below -262144; for example 7 becomes -262151.
                    oneData.setError(-262144 - oneData.getError());
                }
                else
                {
                    oneData.setError(oneData.getError() - 262144);
                }
            }
        }
        else if (dataObj.getProtocolKey() < 29999L)
        {
            // ASCII: protocol key value is between 19999 and 29998
            //
            //set data object generic error code
            oneData = m_ascii.doOperation(dataObj);
            if(oneData.getError() != 0)
            {
                if(oneData.getError() > 0)
                {
                    // ASCII errors sit below -131072; for example 2 becomes -131074.
                    oneData.setError(-131072 - oneData.getError());
                }
                else
                {
                    oneData.setError(oneData.getError() - 131072);
                }
            }
        }
        else if (dataObj.getProtocolKey() != 0x0000FFFF)
        {
            LOG.error("process - process: undefined protocal key " + dataObj.getProtocolKey());
        }
        LOG.exit("process", oneData);
        return oneData;
    }

    static public ServiceProtocolMultiplexer getServiceProtocolMultiplexer()
    {
        LOG.enter("getServiceProtocolMultiplexer");
        LOG.exit("getServiceProtocolMultiplexer");
        return (ServiceProtocolMultiplexer)CSSUtilities.getServiceProtocolMultiplexer();
    }

    public void closeOpenFSPPorts()
    {
        if(null != m_command)
        {
            m_command.destroy();
        }
    }
}
