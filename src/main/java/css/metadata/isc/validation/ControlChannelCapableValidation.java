package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Validation class for the Control Channel Type values. It validates whether
 * the user should be able to enable the Control Channel Capable field checking
 * first the number of control channels already configured. If more than 4
 * are configured then it won't validate it as valid anymore.
 *
 */
public class ControlChannelCapableValidation  implements FieldValidatorIfc, Constants
{
    /**
     * Method will check the number of control channels configured by the type
     * It ensures that only 4 are configured. If there is a fifth then the
     * validation fails and the value is not saved.
     *
     * @param context Object with the ConfigView
     * @param field Object with the field being configured
     * @param value String where the value being written is passed
     * @return the Object array with a validity indicator and a message
     */

    public Object[] validate(Object context, Object field, String value)
    {
        Object[] result = new Object[2];
        result[0] = (Boolean) true;
        result[1] = null;

        int count = 0;

        // Counts every scChlControl field with value "1" in the window's table.
        Enumeration tableFields = ((XWindow)context).getTableFieldsInWindow();

        //Loop through all the channels.
        while(tableFields.hasMoreElements())
        {
            XField xfield = (XField) tableFields.nextElement();

            // Assumes the value under validation is already in the field; otherwise a fifth
            // control channel would not be caught.
            if (xfield.get_field_name().equals("scChlControl"))
            {
                if (xfield.get_current_value().equals("1"))
                {
                    count ++;
                    // Four is allowed; the fifth fails and stops the count.
                    if (count > 4)
                    {
                       result[0] = (Boolean) false;
                       result[1] = "Already 4 Channels Are Used As Control Channels ! Make One Channel A Normal Channel";
                       break;
                    }
                }
            }
        }
        return result;
    }
}
