package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Validation class that will do the following actions:
 * <ul>
 * <LI>If wildcard is set to "Expanded" and suddenly new
 * value of "Basic" is entered will display confirmation window</li>
 * <Li>If confirmed the value stays "Basic", otherwise the field
 * is set back to "Expanded"</li>
 * </ul>
 */
public class WCValidator implements ComputationIfc {

    /**
     * Constants default values for field.
     */
    private static final String BASIC = "1";

    /**
     * Constants for Expanded value
     */
    private static final String EXPANDED = "2";

    /**
     * Field name
     */
    private static final String WILDCARD = "convBRWildcard";

    /**
     * Information text on popup
     */
    private static final String INFO_MSG = "Changing this field from Expanded to Basic will set" +
    " WildCard tables to default.\nDo you want to continue?";

    /**
     * inner logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(WCValidator.class);

    /**
     * Depending on selection will do reset of the Wildcard tables, if
     * confirmed.
     *
     * @see ComputationIfc
     *
     */
    public Object[] compute(Vector<String> invocationFields, Object invocationObject)
    {

        // Default result is FALSE with value "0". It is returned when there is no window or no
        // wildcard field.
        LOG.enter("validate");
        Object[] result = { Boolean.FALSE, "0" ,new Integer(0)};

        // window holding the wildcard field.
        XWindow thisWindow =  (XWindow)invocationObject;
        if (null != thisWindow)
        {
            XField wildcardField =
                CSSUtilities.getField(thisWindow.get_window_name(), WILDCARD);
            if (null != wildcardField)
            {
                String newValue = wildcardField.get_current_value();
                // The committed value takes precedence; the saved value is used only when nothing
                // has been committed.
                String commitValue = wildcardField.get_commit_value();

                String savedValue = wildcardField.get_saved_value();


                if (null != commitValue)
                {

                    // A newValue outside BASIC and EXPANDED leaves result[1] as "0".
                    if (newValue.equals(BASIC))
                    {
                        if (commitValue.equals(EXPANDED))
                        {
                            // field value has been changed from Expanded to Basic.
                            // Confirmation dialog will show ...
                            ConfirmationPopup conPopup = new ConfirmationPopup();
                            // Only a move from Expanded to Basic asks for confirmation, because it
                            // resets the wildcard tables.
                            conPopup.display(INFO_MSG);
                            if (true == conPopup.getStatus())
                            {
                                // Will reset values of wildcard table
                                // done by handler
                                result[1]  = BASIC;
                            }
                            else
                            {
                                // resetting field value to old value - expanded
                                CSSUtilities.setFieldCurrentValue(wildcardField, EXPANDED);
                                // When declined, the field itself is also set back, so what is
                                // shown matches the returned value.
                                result[1]   = EXPANDED;
                            }
                        }
                        else if (commitValue.equals(BASIC))
                        {
                            // simply updating field value.
                            // no other action is required.
                            result[1]   = BASIC;
                        }
                    }
                    else if (newValue.equals(EXPANDED))
                    {
                        result[1]   = EXPANDED;
                    }

                }
                else if(null != savedValue)
                {
                    // With no committed value, an unchanged saved value is returned as it is,
                    // without a prompt.
                    if(false == newValue.equals(savedValue))
                    {
                        if (newValue.equals(BASIC))
                        {
                            if (savedValue.equals(EXPANDED))
                            {
                                // field value has been changed from Expanded to Basic.
                                // Confirmation dialog will show ...
                                ConfirmationPopup conPopup = new ConfirmationPopup();
                                conPopup.display(INFO_MSG);
                                if(true == conPopup.getStatus() )
                                {
                                    // will reset values of wildcard table
                                    // done by handler
                                    result[1]   = BASIC;
                                }
                                else
                                {
                                    // resetting field value to old value - expanded
                                    CSSUtilities.setFieldCurrentValue(wildcardField, EXPANDED);
                                    result[1]   = EXPANDED;

                                }
                            }
                            else if (savedValue.equals(BASIC))
                            {
                                // simply updating field value.
                                // no other action is required.
                                result[1]   = BASIC;
                            }
                        }
                        else if (newValue.equals(EXPANDED))
                        {
                            result[1]   = EXPANDED;
                        }
                    }
                    else
                    {
                        result[1]   = savedValue;
                    }
                }
                else
                {
                    // With neither a committed nor a saved value there is no baseline, so the
                    // default "0" result is returned.
                    LOG.error("Wildcard Commit and Saved Values are null!");
                }
            }

        }
        LOG.exit("validate");

        return result;

    }

}
