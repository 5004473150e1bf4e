package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.util.Audit;

/**
 * ISC switch screen computation. Unless the switch window is being populated: </br>
 * - resets the requested speed of all switch ports and expansion ports to default; </br>
 * - for switch selection "1", also resets the user requested state and the port security
 * state of all switch ports and expansion devices to default. </br>
 * The switch screen is refreshed afterwards.
 */
public class IscSwitchScreenComputation implements ComputationIfc, CssConstants
{
    private static final String FILE = "IscSwitchScreenComputation";
    /*
     * (non-Javadoc)
     * 
     * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
     */
    public Object[] compute(Vector field_value_list, Object given_window)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = "
                + field_value_list + ", givenWindow = " + given_window);
        Object result[] = { Boolean.FALSE, "1", new Integer(0) };
        // Element 1 of the field list is the switch selection. Comparing with "1".equals also
        // handles a null entry.
        String switch_select = (String) field_value_list.get(1);
        XWindow switch_window = CSSUtilities.getWindow("isc_switch");

        // do the work only if window exists and is not being populated
        if (null != switch_window && 1 != switch_window.get_populating_window())
        {
            restoreDefaultRequestedPortSpeeds();

            if ("1".equals(switch_select))
            {
                restoreDefaultUserRequestedStatesAndPortSecurity();
            }// endif switch "1"
        }// endif valid window

        // force switch screen to refresh
        CSSUtilities.forceConfigWindowRefresh("isc_switch");

        Audit.audit(1010, FILE, "Exit compute(): result = " + result);
        return result;
    }


    /**
     * Row indices run from 1 to the table size inclusive. The rows are 1-based.
     */
    private static void restoreDefaultRequestedPortSpeeds()
    {
        Audit.audit(1009, FILE, "Enter restoreDefaultRequestedPortSpeeds()");
        // for switch ports
        for (int i = 1; i <= IscSwitchTable.getPortConfTableSize(); i++)
        {
            // column 4: requested speed
            XField xf = IscSwitchTable.getPortConfField(i, 4);
            if (null != xf)
            {
                CSSUtilities.setFieldCurrentValue(xf, xf.get_default_value());
            }// endif found speed field
        }// endfor all ports
        // for expansion ports
        for (int i = 1; i <= IscSwitchTable.getExpDevTableSize(); i++)
        {
            // column 4: requested speed
            XField xf = IscSwitchTable.getExpDevField(i, 4);
            if (null != xf)
            {
                CSSUtilities.setFieldCurrentValue(xf, xf.get_default_value());
            }// endif found speed field
        }// endfor all expansion ports
        Audit.audit(1010, FILE, "Exit restoreDefaultRequestedPortSpeeds()");
    }


    /**
     * Counterpart of restoreDefaultRequestedPortSpeeds that puts back the saved speeds. It is
     * public and is not called from this class.
     */
    public static void restoreSavedRequestedPortSpeeds()
    {
        Audit.audit(1009, FILE, "Enter restoreSavedRequestedPortSpeeds()");
        // for switch ports
        for (int i = 1; i <= IscSwitchTable.getPortConfTableSize(); i++)
        {
            // column 4: requested speed
            XField xf = IscSwitchTable.getPortConfField(i, 4);
            if (null != xf)
            {
                CSSUtilities.setFieldCurrentValue(xf, xf.get_saved_value());
            }// endif found speed field
        }// endfor all ports
        // for expansion ports
        for (int i = 1; i <= IscSwitchTable.getExpDevTableSize(); i++)
        {
            // column 4: requested speed
            XField xf = IscSwitchTable.getExpDevField(i, 4);
            if (null != xf)
            {
                CSSUtilities.setFieldCurrentValue(xf, xf.get_saved_value());
            }// endif found speed field
        }// endfor all expansion ports
        Audit.audit(1010, FILE, "Exit restoreSavedRequestedPortSpeeds()");
    }


    /**
     * Resets column 2 and column 6 of every port row and every expansion device row to their
     * defaults.
     */
    private static void restoreDefaultUserRequestedStatesAndPortSecurity()
    {
        Audit.audit(1009, FILE, "Enter restoreDefaultUserRequestedStatesAndPortSecurity()");
        // for ports
        for (int i = 1; i <= IscSwitchTable.getPortConfTableSize(); i++)
        {
            // column 2: user requested state, column 6: port security state
            XField user_state_field = IscSwitchTable.getPortConfField(i, 2);
            XField security_field = IscSwitchTable.getPortConfField(i, 6);
            if (null != user_state_field)
            {
                // set default value
                CSSUtilities.setFieldCurrentValue(user_state_field, user_state_field
                        .get_default_value());
                // dependencies are not enforced automatically, so do it here
                user_state_field.forceEnforceDependency();
            }// endif found user state field

            if (null != security_field)
            {
                // set default value
                CSSUtilities.setFieldCurrentValue(security_field, security_field.get_default_value());
                // dependencies are not enforced automatically, so do it here
                security_field.forceEnforceDependency();
            }// endif found security field

        }// endfor all ports
        // for expansion devices
        for (int i = 1; i <= IscSwitchTable.getExpDevTableSize(); i++)
        {
            // column 2: user requested state, column 6: port security state
            XField user_state_field = IscSwitchTable.getExpDevField(i, 2);
            XField security_field = IscSwitchTable.getExpDevField(i, 6);
            if (null != user_state_field)
            {
                // set default value
                CSSUtilities.setFieldCurrentValue(user_state_field, user_state_field
                        .get_default_value());
                // dependencies are not enforced automatically, so do it here
                user_state_field.forceEnforceDependency();
            }// endif found user state field

            if (null != security_field)
            {
                // set default value
                CSSUtilities.setFieldCurrentValue(security_field, security_field.get_default_value());
                // dependencies are not enforced automatically, so do it here
                security_field.forceEnforceDependency();
            }// endif found security field

        }// endfor all expansion devices
        
        Audit.audit(1010, FILE, "Exit restoreDefaultUserRequestedStatesAndPortSecurity()");        
    }
}
