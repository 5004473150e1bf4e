/*
 * Handles mainframe menu operations by toggling the status bar, tool bar, field tooltips and
 * context help on a UIWindow, keeping each checkbox menu item in step with the setting. The first
 * three settings are kept in static flags shared by every caller, so updateMenuChoices can reapply
 * the same state to any window later. Context help state is read from and written to
 * EngineUtilities instead. Two further methods switch the menus for serial mode.
 */
package css.core.operationhandlers;

import css.core.util.CssLogger;

import javax.swing.ToolTipManager;

import pnm.ui.UIWindow;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
 * User selected mainframe menu item.
 */
public class CssDefaultMenuHandler implements OperationHandlerIfc
{
    /**
     * Static, so one value serves all windows; true means the bar is shown and its checkbox
     * ticked, which is the starting state.
     */
    static boolean showStatusBarCheckedFlag  = true;
    static boolean showToolBarCheckedFlag    = true;
    static boolean fieldHelpCheckedFlag      = true;
    static boolean showContextHelpCheckedFlag    = true;
    private final static CssLogger LOG = CssLogger.getCssLogger (css.core.operationhandlers.CssDefaultMenuHandler.class);

    /**
     * Each known operation string is tested in turn and at most one matches; any other string only
     * logs. A null operation throws NullPointerException at the first equals, and a window that is
     * not a UIWindow throws ClassCastException when a matching branch casts it.
     */
    @Override
	public void operationSelected(String operation, Object window)
    {
        LOG.enter("operationSelected", new Object[] {operation, window});
        if (operation.equals ("Show_Status_Bar"))
        {
            // The flag records the current state, so selecting the item flips it: starting from
            // true, the first selection hides the bar and sets false, and the second shows it
            // again and sets true.
            if (showStatusBarCheckedFlag)
            {
                ((UIWindow)window).hideStatusBar();
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Show_Status_Bar");
                // Updating the flag after the window changes keeps updateMenuChoices consistent
                // with what the user last chose.
                showStatusBarCheckedFlag = false;
            }
            else
            {
                ((UIWindow)window).showStatusBar();
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (true, "Show_Status_Bar");
                showStatusBarCheckedFlag = true;
            }
        }
        if (operation.equals ("Show_Tool_Bar") )
        {
            if (showToolBarCheckedFlag)
            {
                ((UIWindow)window).hideToolBar();
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Show_Tool_Bar");
                showToolBarCheckedFlag = false;
            }
            else
            {
                ((UIWindow)window).showToolBar();
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (true, "Show_Tool_Bar");
                showToolBarCheckedFlag = true;
            }
        }
        if (operation.equals ("Enable_Field_Help") )
        {
            if (fieldHelpCheckedFlag)
            {
                // ToolTipManager's shared instance is application-wide, so this turns tooltips off
                // for every Swing component, not only this window.
                ToolTipManager.sharedInstance().setEnabled (false);
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Enable_Field_Help");
                fieldHelpCheckedFlag = false;
            }
            else
            {
                ToolTipManager.sharedInstance().setEnabled (true);
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (true, "Enable_Field_Help");
                fieldHelpCheckedFlag = true;
            }
        }
        if (operation.equals ("Enable_Context_Help") )
        {
            // No local flag here; the engine's own setting decides the direction, and the result
            // is mirrored in both the menu checkbox and the Help_Field toolbar button.
            if (EngineUtilities.isContextHelpEnable())
            {
                EngineUtilities.enableContextHelp(false);
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Enable_Context_Help");
                ((UIWindow)window).setSelectedToolBarItem("Help_Field", false);
            }
            else
            {
                EngineUtilities.enableContextHelp(true);
                ((UIWindow)window).setPulldownCheckBoxMenuItemState (true, "Enable_Context_Help");
                ((UIWindow)window).setSelectedToolBarItem("Help_Field", true);
            }
        }
        LOG.exit("operationSelected");
    }

    /**
     * Reapplies the stored flags to the given window so its bars, tooltips and checkboxes match
     * the last toggles made through operationSelected.
     */
    public static void updateMenuChoices(Object window)
    {
        LOG.enter("updateMenuChoices", new Object[] {window});
        if (!showStatusBarCheckedFlag)
        {
            ((UIWindow)window).hideStatusBar();
            ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Show_Status_Bar");
        }
        else
        {
            ((UIWindow)window).showStatusBar();
            ((UIWindow)window).setPulldownCheckBoxMenuItemState (true, "Show_Status_Bar");
        }
        if (!showToolBarCheckedFlag)
        {
            ((UIWindow)window).hideToolBar();
            ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Show_Tool_Bar");
        }
        else
        {
            ((UIWindow)window).showToolBar();
            ((UIWindow)window).setPulldownCheckBoxMenuItemState (true, "Show_Tool_Bar");
        }
        // Passing the flag directly gives the same result as the if/else branches used for the
        // bars above.
        ToolTipManager.sharedInstance().setEnabled (fieldHelpCheckedFlag);
        ((UIWindow)window).setPulldownCheckBoxMenuItemState (fieldHelpCheckedFlag, "Enable_Field_Help");
        ((UIWindow)window).setPulldownCheckBoxMenuItemState (false, "Enable_Context_Help");
        LOG.exit("updateMenuChoices");
    }

    /**
     * Leaves the menu items unchanged; only logs the call.
     *
     * @param window Mainframe object reference.
     */
    public static void disableSerialMenuChoices(Object window)
    {
        LOG.enter("disableSerialMenuChoices", new Object[] {window});
        LOG.exit("disableSerialMenuChoices");
    }

    /**
     * Enables the serial-mode menu choices and disables the other screens.
     *
     * @param window Mainframe object reference.
     */
    public static void enableSerialMenuChoices(Object window)
    {
        // Items disabled here are not re-enabled by disableSerialMenuChoices, which changes
        // nothing; each name must match a menu item name known to the window.
        LOG.enter("enableSerialMenuChoices", new Object[] {window});
        ((UIWindow)window).enableMenuItem ("GPSR_Calibration_Screen");
        ((UIWindow)window).enableMenuItem ("Ref_Osc_Screen_(Serial)");
        ((UIWindow)window).enableMenuItem ("Battery_Equalization_Screen_(Serial)");

        ((UIWindow)window).disableMenuItem ("GPS_Information");
        ((UIWindow)window).disableMenuItem ("Reference_Service");
        ((UIWindow)window).disableMenuItem ("Versions_Screen");

        ((UIWindow)window).disableMenuItem ("Status_Report_Screen");
        ((UIWindow)window).disableMenuItem ("Status_Panel_Screens");
        ((UIWindow)window).disableMenuItem ("Vlan_Screen");
        ((UIWindow)window).disableMenuItem ("Local_Status_Screen");
        ((UIWindow)window).disableMenuItem ("Status_Panel_Screen");
        ((UIWindow)window).disableMenuItem ("Channel_Number_Screen");
        ((UIWindow)window).disableMenuItem ("Status_Display_Screen");
        ((UIWindow)window).disableMenuItem ("Metering_Screen");
        ((UIWindow)window).disableMenuItem ("Alignment_Screen");
        ((UIWindow)window).disableMenuItem ("Test_And_Measurement_Screen");
        ((UIWindow)window).disableMenuItem ("Mode_Screen");
        ((UIWindow)window).disableMenuItem ("Channel_Number_Screen_BR_CM");
        LOG.exit("enableSerialMenuChoices");
    }
}
