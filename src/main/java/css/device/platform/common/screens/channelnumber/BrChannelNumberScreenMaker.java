package css.device.platform.common.screens.channelnumber;

import css.device.common.screens.ChannelNumberScreenMaker;

/**
 * Builds the BR/CM pairing (channel) number screen: the INI event reads the station's mode and its
 * current channel number; the OK button sets the new number, and once the device has taken it the
 * station is reset.
 */
public class BrChannelNumberScreenMaker extends ChannelNumberScreenMaker
{
    public BrChannelNumberScreenMaker()
    {
        // The superclass constructor has already run; only the GUI and the three tables are
        // replaced here.
        m_gui = new BrChannelNumber();

        // Commands 1 and 2 both go to 1006 but read different variables and get arrays back.
        // Command 3 sends one Integer, and the reset takes no parameters.
        m_cmdHandlerRulesTable = new Object[][] {
            //
            // Command ID
            // Parameter List (variable names from NMA, not the GUI)
            // Parameter Types
            // Destination
            //
            // get the device mode; the number may be changed only in service mode
            { new Integer(1), new String[] { "deviceMode", "instanceId" },
                new String[] { "Integer[]", "Integer[]" }, new Integer(1006) },
            // get the current channel number
            { new Integer(2), new String[] { "channelNumber" },
                new String[] { "Integer[]" }, new Integer(1006) },
            // set the channel number
            { new Integer(3), new String[] { "channelNumber" },
                new String[] { "Integer" }, new Integer(2017) },
            // reset the station
            { new Integer(4), null, null, new Integer(2015) } };

        // Command 3 is sent only when userRequest returns true, with the value from
        // getChannelNumber; keep its row above the row for command 4.
        m_guiListenerRulesTable = new Object[][] {
            // { "Destination Component ID", "EVENT", "Condition", "Condition method",
            //   "Listener method", "Wait" },
            { "INI", new Integer(1), null, null, null, null },
            { "INI", new Integer(2), null, null, null, null },
            // The reset is sent only after the device has taken the new number.
            { "m_okBtn", new Integer(3), Boolean.TRUE, "userRequest", "getChannelNumber", Boolean.TRUE },
            { "m_okBtn", new Integer(4), null, null, null, null } };

        m_guiUpdaterRulesTable = new Object[][] {
            // { "CommandId", "MethodName",
            // new String[]{"ParameterId"[,"ParameterId",...]} },
            { new Integer(1), "getDeviceMode", new String[] { "-1" } },
            { new Integer(2), "updateCurrentChannelNumber", new String[] { "-1" } },
            { new Integer(3), "updateChannelNumber", new String[] { "-1" } },
            { new Integer(4), "updateResetDependencies", new String[] { "-2" } } };
    }
}
