/*
 * Field validator that always accepts the value. It returns a two-element array holding
 * Boolean.TRUE and a null extra-info entry, and when a non-null validation object is passed it
 * first shows an informational popup directing the user to Network Manager.
 */
package css.metadata.isr.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

public class AciActivation implements FieldValidatorIfc, Constants {

    private final static String FILE = "AciActivation";
    private InfoPopup m_infoPopup = new InfoPopup();

    /**
     * Constructor
     */
    public AciActivation() {
    }

    // Implement the FieldValidatorIfc interface.
    public Object [] validate(Object field_object, Object field_value, String val_object) {

        // Slot 0 holds the result flag and slot 1 the extra info; both are filled below.
        Object[] ret_vals = new Object[2];


        Boolean ret_val = Boolean.TRUE;
        Object extra_info = null;

        // A null val_object skips the popup, and the result is TRUE either way.
        if (val_object != null) {
            // The ACI is managed across all sites from Network Manager
        	 m_infoPopup.display(
                     " To change the ACI Across All Sites, Change the ACI From Network Manager." ); 
        }
        

        ret_vals[0] = ret_val;
        ret_vals[1] = extra_info;

        return (ret_vals);

    }

    
    
}
