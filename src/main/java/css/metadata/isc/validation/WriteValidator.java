package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common_sc.validation.channel.ChannelUsageMapper;
import css.metadata.common_sc.validation.obt.TxRxOffsetMapper;

import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * This class validates objects before user writes metadata windows to device.
 */
public class WriteValidator implements ObjectValidatorIfc, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger( WriteValidator.class );

    private static final String SAVE_OPERATION = "save";
    private static final String SAVEAS_OPERATION = "save as";

    /**
     * This method will perform validation on metadata windows to be written
     * to device (or saved to file, saved as file), and will return true only 
     * if all metadata windows pass valdaition.
     * 
     * @param obj - write operation name(string)
     * @return    - true if all metadata windows pass validation, false otherwise.
     */
    public boolean validate( Object[] obj )
    {
        LOG.enter( "validate", new Object[]{obj} );

        //Map the TX-RX offset of the band plan elements from screen field to snmp field,
        //so that its value can be flushed for write to device or file operation.
        TxRxOffsetMapper.mapScreenFieldToSnmpField();

        // The domain name is only checked for operations other than save and save as
        if (SAVE_OPERATION.equals(obj[0]) || SAVEAS_OPERATION.equals(obj[0]) ||
            (true == DnsComputation.checkDomainName( "isc_network_services" )))
        {
            // Skip the remaining validation when writing to a device that is not active
            if ( ((String)obj[0]).equalsIgnoreCase( "write configuration to device" ) &&
                 (null != System.getProperty( "css.io.devicestatus" )) &&
                 (!System.getProperty( "css.io.devicestatus" ).equalsIgnoreCase( "Active" ))
               )
            {
                LOG.exit( "validate", Boolean.valueOf( true ) );
                return true;
            }
 
            // Validate to check if the Tx and Rx frequencies entered need to be changed for
            //Subbands 
            SubbandValidator.validateOnWrite();

            // Validate channel mapping table
            boolean result = ChannelMappingValidator.validateChannelMapping( (String)obj[0] );

            if( result == false )
            {
                if ( ((String)obj[0]).equalsIgnoreCase( "write configuration to device" ) )
                {
                    PnmDialog.error( EngineUtilities.getMainApplicationWindow(), "write_failed" );
                }
                else
                {
                    PnmDialog.error( EngineUtilities.getMainApplicationWindow(), "save_failed" );
                }
            }
            //Map the channel usage from screen field to SNMP field
            else
            {
                // Channel usage is copied to the SNMP field only after the channel mapping passes,
                // so a rejected write leaves the SNMP field untouched.
                ChannelUsageMapper.mapScreenFieldToSnmpField((String)obj[0]);
            }

            LOG.exit( "validate", Boolean.valueOf( result ) );
            return result;
        }
        
        LOG.exit( "validate", Boolean.valueOf( false ) );
        return false;
    }
}
