/*
 * Warns, without ever rejecting, when the digital input link delays in one group differ by more
 * than 100. validate compares the entered value against each cmDigitalInputDelay table field that
 * shares the source field's group name, stops at the first gap over 100, and then asks the user
 * whether to proceed.
 */
package css.metadata.cm.validation;

import css.core.util.popup.ConfirmationPopup;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;

public class LinkDelayValidation implements FieldValidatorIfc, Constants{
    private static final String FILE = "LinkDelayValidationn";
    private static final String LINK_DELAY_FIELD_NAME = "cmDigitalInputDelay";
    
    public Object[] validate(Object obj, Object source, String value) {
        Object[] ret_val = new Object[2]; ret_val[0] = Boolean.TRUE; ret_val[1] = null;
        // Nothing in validate catches NumberFormatException, so a non-numeric entered or stored
        // delay propagates to the caller.
        int min = Integer.parseInt(value);
        Enumeration e = ((XWindow) obj).getTableFieldsInWindow();
        String group_name = ((XField)source).get_group_name();
        Object group_id = ((XField)source).get_group_id();
        int isDiffLarge = 0;
        while(e.hasMoreElements()&&isDiffLarge==0){
            XField option = (XField)e.nextElement();
            if((option.get_field_name()).equals(LINK_DELAY_FIELD_NAME)&&
               (option.get_group_name()).equals(group_name)){
               int max = Integer.parseInt(option.get_current_value());
               //check to see if max and min are different by more than 100;
               if((max - min) > 100 || (min - max)> 100 ){
                   isDiffLarge = 1;
               }
            }
        }
        if(1 == isDiffLarge){
            ConfirmationPopup ok = new ConfirmationPopup();
            ok.display("The Range From Lowest To Highest Value Of \n" +
                               "The Digital Input Link Delay Exceeds 100 msec \n" +
                                "Do You Wish To Proceed ?");
            // Declining only moves focus back to the source field; the result stays TRUE with no
            // message either way.
            if(false == ok.getStatus()){
                PnmField.requestFocus(((XField) source).get_field_id(), true);
            }
        }
        return ret_val;
    }
}
