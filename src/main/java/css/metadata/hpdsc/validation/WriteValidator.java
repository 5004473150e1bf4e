package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common_sc.validation.channel.ChannelUsageMapper;
import css.metadata.common_sc.validation.obt.TxRxOffsetMapper;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * Description: This is the class that validates the UI. This class is called before the
 * configuration is saved or written to the device. This class checks the channel mapping
 * and reports errors to the user
 */
public class WriteValidator implements ObjectValidatorIfc,CssConstants{


    private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);
    private static final String SAVE_OPERATION = "save";
	private static final String SAVEAS_OPERATION = "save as";

     public boolean validate(Object[] operation)
     {
     	LOG.enter("validate", new Object[]{ operation });

     	// operations other than save and save as are rejected if the network services domain check fails
     	if ( !SAVE_OPERATION.equals(operation[0]) && !SAVEAS_OPERATION.equals(operation[0]) && (false == DnsComputation.checkDomainName("hpdsc_network_services")))
     	{
     		LOG.exit("validate", Boolean.FALSE);
     		return false;
     	}

     	//map SC RX Tx Offset to SNMP RX Tx Offset
     	TxRxOffsetMapper.mapScreenFieldToSnmpField();

     	//skip channel mapping validation when writing to a device that is not active
     	if(((String)operation[0]).equalsIgnoreCase("write configuration to device") && null != System.getProperty("css.io.devicestatus")
     			&& !System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active")){
     		LOG.exit("validate", Boolean.TRUE);
     		return true;
     	}

     	boolean success = ChannelMappingValidator.validateChannelMapping((String)operation[0]);

     	//show appropriate error message based on whether this is a file save or a write
     	if(success == false){
     		if(((String)operation[0]).equalsIgnoreCase("write configuration to device")){
     			PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "write_failed");
     		}
     		else{
     			PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "save_failed");
     		}
     	}
     	else{   //map channel usage from screen to SNMP
     		// Channel usage is mapped only after validation succeeds, so a failed validation
     		// leaves the SNMP usage fields unchanged.
     		ChannelUsageMapper.mapScreenFieldToSnmpField((String)operation[0]);
     	}

 		LOG.exit("validate", Boolean.valueOf(success));
 		return success;
     }
 }
