/*
 * Validates a save or a device write, taking the operation name from obj[0]. It first maps the
 * TX/RX offset screen field to its SNMP field, then checks the domain name unless the operation is
 * a save. A write to a device whose status is not Active skips all further checks. Otherwise it
 * runs subband validation and channel mapping validation, whose result is returned.
 */
package css.metadata.ssc.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common_sc.validation.channel.ChannelUsageMapper;
import css.metadata.common_sc.validation.obt.TxRxOffsetMapper;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 *  This Validator checks the domain name, subbands and channel mapping
 *  before the configuration is saved or written to the device.
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger( WriteValidator.class );
    private static final String SAVE_OPERATION = "save";
    private static final String SAVEAS_OPERATION = "save as";

    /**
     * obj[0] must be a non-null String, since it is cast and compared with equalsIgnoreCase.
     */
    public boolean validate(Object[] obj)
    {
        LOG.enter("validate", new Object[]{obj});

        TxRxOffsetMapper.mapScreenFieldToSnmpField();

        if(!(SAVE_OPERATION.equals(obj[0])) && !(SAVEAS_OPERATION.equals(obj[0])))
        {
            if(!DnsComputation.checkDomainName("ssc_network_services"))
            {
                LOG.exit("validate", Boolean.FALSE);
                return false;
            }
        }

        // Writing to a device that is not active is not validated
        if(((String)obj[0]).equalsIgnoreCase("write configuration to device"))
        {
            // If the status property is unset, the write is validated as if the device were
            // active.
            if(System.getProperty("css.io.devicestatus") != null && !(System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active")))
            {
                LOG.exit("validate", Boolean.TRUE);
                return true;
            }
        }
        SubbandValidator.validateOnWrite();

        boolean validchannel = ChannelMappingValidator.validateChannelMapping((String)obj[0]);

        // Channel usage is mapped to its SNMP field only when the mapping is valid.
        if(validchannel)
        {
            ChannelUsageMapper.mapScreenFieldToSnmpField((String)obj[0]);
        }
        else
        {
            // Any operation other than a device write, such as "save as", gets the save failure
            // message.
            if(((String)obj[0]).equalsIgnoreCase("write configuration to device"))
              PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "write_failed");
            else
              PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "save_failed");
        }

        LOG.exit("validate", Boolean.valueOf( validchannel ));
        return validchannel;
    }
}
