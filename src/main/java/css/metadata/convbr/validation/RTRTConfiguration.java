package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * Class that computes the RT-RT configuration value depending on station type
 * and infrastructure interface.
 *
 */
public class RTRTConfiguration implements ComputationIfc
    
{

    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(RTRTConfiguration.class);
    
    
    /**
     *  will decide dynamically whether the RT-RT configuration may differ from "2".
     *  It is done depending on station type and infrastructure interface setting.
     * @param invocationFields values passed to method
     * @param invocationObject parameters passed to method
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject) {

        // Default result: changeable, value "2", and code 0. An exception later leaves whatever
        // has been set so far.
        LOG.enter("compute", new Object[] { invocationFields, invocationObject });
    	// Creating default result (If anything goes wrong we say YES)
        Object[] result =
        { Boolean.TRUE, "2",new Integer(0) };

 
        XField rtConfigurationField = null;
        XField brStationTypeField = null;
        XField infrastructureInterface = null;
        try {
        	
        	rtConfigurationField = CSSUtilities.getField("br_infrastructure", "convBRRtRtConfiguration");
            brStationTypeField = CSSUtilities.getField("convbr_hardware",
                    "brStationType");
            infrastructureInterface = CSSUtilities.getField("br_infrastructure",
                    "convbr_infrastructure_interface");
        	
            String brStationType = brStationTypeField.get_current_value();
            String _infrastructureInterface = infrastructureInterface.get_current_value();
            // Without a restriction the computed value keeps the field's current setting.
            result[1] = rtConfigurationField.get_current_value();
            
            // If either driving value is unset, the default flag TRUE stays and the current value
            // is kept.
            if(null != brStationType && null != _infrastructureInterface) {
                if( brStationType.equals("1") ) {
                	// Station Type = "Analog"
                    if( true == _infrastructureInterface.equals("3") ||
                              true == _infrastructureInterface.equals("2") ) {
                        	// these infrastructure interfaces do
                    		// not allow non default
                    		result[0] = Boolean.FALSE;
                    		// The value is forced back to "2" and locked by the FALSE flag for
                    		// interfaces "2" and "3".
                    		result[1] = "2";
                          
                      } else {
                      	// any other infrastructure interface allows whatever
                      	result[0] = Boolean.TRUE;
                      } 
                } else { //Station Type = "Digital
                	// digital only supports default
                	result[0] = Boolean.FALSE;
                	// Any station type other than "1" locks the field at "2".
                	result[1] = "2";
                	
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null field from getField, is logged and the partly filled
            // result is returned.
            LOG.error("compute - exception occured during the negitive to absolute value conversion", e); // $NON-NLS-1$
        }
    
        LOG.exit("compute"); // $NON-NLS-1$

        return result;
    
    }

}
