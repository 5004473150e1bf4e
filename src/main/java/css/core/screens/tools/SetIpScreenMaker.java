package css.core.screens.tools;

import pnm.util.Audit;

/**
 * Maker of the "Set Device IP Address" screen (Tools menu): the set IP address screen over the
 * CSS prompt with its full rule set (IP addresses, physical addresses, netmask, gateway, box
 * number), which covers the legacy devices too.
 */
public class SetIpScreenMaker extends SetIpAddressMaker {

    /**
     * Source name passed to every Audit call of this class.
     */
    private static final String FILE = "SetIpScreenMaker";

    /** The menu item that opened the screen. */
    private String m_menuSelected = null;

    public SetIpScreenMaker() {
        super(false);
    }

    /**
     * Remembers the menu item that opened the screen.
     */
    public void menuSelected(String menuItem) {
        // Audit code 1011 marks a method entry and 1012 its exit, as in the other core classes.
        Audit.audit(1011, FILE, "Enter menuSelected() menuItem = " + menuItem);
        m_menuSelected = menuItem;
        Audit.audit(1012, FILE, "Exit menuSelected()");
    }
}
