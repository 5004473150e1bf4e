package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * Class to recalculate simulcast options depending on environment
 *
 */
public class SimulcastOperation implements ComputationIfc
    
{

    /** inner logger */
    private static final CssLogger LOG = CssLogger.getCssLogger(SimulcastOperation.class);
    
    
    /**
     *  will decide dynamically the simulcast mode, by check 
     *  infrastructure interface settings.
     * if the - simulcast option is MASTER, when 
     * "Station Type" == Digital or "Station Type" == Analog but the Infrastructure Interface is set to NonTrunk 
     * then set Simulcast option to Slave
     * 
     * @param invocationFields values passed to method
     * @param invocationObject parameters passed to method
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject) {

        // Default result: editable, value "0", and code 0. It is kept if a field lookup fails.
        LOG.enter("compute", new Object[] { invocationFields, invocationObject });
    	// Creating default result (If anything goes wrong we say YES)
        Object[] result =
        { Boolean.TRUE, "0",new Integer(0) };


        XField simulcastField = null;
        XField stationTypeField = null;
        XField infrastructureInterfaceField = null;
        try {
        	
        	simulcastField = CSSUtilities.getField("br_options", "convBRSimulcastOpt");
        	stationTypeField = CSSUtilities.getField("convbr_hardware",
                    "brStationType");
        	infrastructureInterfaceField = CSSUtilities.getField("br_infrastructure", "convbr_infrastructure_interface");
        	String stationTypeValue = stationTypeField.get_current_value();
        	String infrastructureInteface = infrastructureInterfaceField.get_current_value();
        	String simulcastOption = simulcastField.get_current_value();
        	// Field states 0 and 2 make the computed field not editable.
        	if (simulcastField.get_field_state() == 0 ||
        			simulcastField.get_field_state() == 2 ) {
        		result[0] = Boolean.FALSE;
        	} else {
        		result[0] = Boolean.TRUE;
        	}
        	
        	// Without the Master rule below, the current simulcast option is returned unchanged.
        	result[1] = simulcastOption;
            // if the - simulcast option is MASTER, when 
    		// "Station Type" == Digital or "Station Type" == Analog but the Infrastructure Interface
    		//  is set to NonTrunk 
        	if( null != stationTypeValue && null != infrastructureInteface &&
        		( 	(stationTypeValue.equals("2")) || 
        			( (true == stationTypeValue.equals("1")) &&
        			  (true == infrastructureInteface.equals("4")) )
        		   ) && simulcastOption.equals("3"))
            {
            	// simulcast operation should be Slave
            	result[1] = "2";
            } 
            
        } catch (Exception e) {
            // A failure, such as a null field, is logged, and the result as set so far is
            // returned.
            LOG.error("compute - exception occured during the negitive to absolute value conversion", e); // $NON-NLS-1$
        }
    
        LOG.exit("compute"); // $NON-NLS-1$
        // The returned value is "2" only when the option is "3" and the station type rules match.
        return result;
    
    }

}
