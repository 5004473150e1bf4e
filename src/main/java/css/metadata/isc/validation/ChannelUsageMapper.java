package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Static class that maps SNMP field channelUsage to the appropriate representation on the screen.
 *
 */
public class ChannelUsageMapper implements CssConstants, Constants
{
    // Define file name as a constant for auditing purposes.
    private static final String  FILE = "ChannelUsageMapper";

    // SNMP field values
    private static final String CHAN_CONFIGURED = "2";
    /**
     * SNMP usage codes: 1 unknown, 2 configured, 3 unconfigured; the screen uses 1 and 0.
     */
    private static final String CHAN_UNKNOWN = "1";
    private static final String CHAN_UNCONFIGURED = "3";

    // Int values for SNMP fields when considering equality
    private static final int INT_CHAN_UNKNOWN = 1;
    private static final int INT_CHAN_UNCONFIGURED = 3;

    // Screen element values.
    public static final String SCR_CHAN_CONFIGURED = "1";

    private static final int INT_SCR_CHAN_CONFIGURED = 1;
    private static final int INT_SCR_CHAN_UNCONFIGURED = 0;

    /**
     * If the Snmp field's value is unknown or unconfigured, then the channel is disabled.  Otherwise, the screen
     * field's value is set to configured.
     *
     */
    public static void mapSnmpFieldToScreenField()
    {
        Audit.audit(1009, FILE,"mapSnmpFieldToScreenField()");

        try {

            // Channels are numbered 1 to 28; column 2 is the SNMP usage and column 1 the screen
            // checkbox.
            for(int i=1;i<=28;i++)
            {

                XField snmpField = TableDataStructure.getChannelField(i,2);

                XField scrField = TableDataStructure.getChannelField(i,1);

                // Compare the current value because unless someone writes the device the current value is the real representation of the
                // hardware.

                if (snmpField.get_current_value().equalsIgnoreCase(CHAN_UNKNOWN)
                    || snmpField.get_current_value().equalsIgnoreCase(CHAN_UNCONFIGURED))
                {
                    // Disable Element
                    ChannelSelectionValidator.disableChannel(i);

                }
                else
                {
                    Object[] options = {SCR_CHAN_CONFIGURED,(Boolean)true};

                    // Update saved value and current value so true
                    // working representation is not lost.
                    scrField.set_saved_value((String)options[0]);
                    scrField.set_current_value((String)options[0]);

                    // Update Screen Representation
                    PnmEvent pnmEvent = new PnmEvent("fld3__set_value",options);
                    PnmEventDistributor.generateEvent(pnmEvent,scrField);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE,"Caught " + e + " while trying to map ChannelUsage field to screen representation");
        }

        Audit.audit(1010, FILE, "Exit mapSnmpFieldToScreenField()");
    }


    /**
     * If the channel usage snmp field is unknown or unconfigured and the screen element is configured, then the
     * snmp field is set to "configured".  If the snmp field is neither unknown nor unconfigured and the screen
     * element is unconfigured, then the snmp field is set to "unconfigured".  Otherwise no change is made.
     *
     */
    public static void mapScreenFieldToSnmpField(String dialogName)
    {
        Audit.audit(1009, FILE,"mapScreenFieldToSnmpField()");

        try
        {
            // If action is write to device and css.io.devicestatus = Active, then retrieve the channel state
            // from the device.

            if(dialogName.equalsIgnoreCase("write configuration to device")
                && System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active"))
            {
                String fields[] = new String[1];

                fields[0] = "scChannelState";

                String[][] fieldList = SnmpEngineUtilities.getDeviceTableFields(ConnectionService.getIPAddress(),fields);

                if(fieldList != null)
                {

                    for(int i = 1; i  <= 28; i++)
                    {
                        XField snmpField = TableDataStructure.getChannelField(i,2);

                        // Row i of the device table goes to channel i, so the table must have at
                        // least 28 rows in channel order.
                        snmpField.set_current_value(fieldList[i - 1][0]);

                    }
                }
            }

            for(int i=1;i<=28;i++)
            {

                XField snmpField = TableDataStructure.getChannelField(i,2);

                XField xfield = TableDataStructure.getChannelField(i,1);

                // A non-numeric value throws and stops the loop for all later channels.
                if (INT_CHAN_UNKNOWN == Integer.parseInt(snmpField.get_current_value())
                    || INT_CHAN_UNCONFIGURED == Integer.parseInt(snmpField.get_current_value()))
                {
                    // An unknown channel is written as configured only if the user ticked it.
                    if(INT_SCR_CHAN_CONFIGURED == Integer.parseInt(xfield.get_current_value()))
                    {
                        snmpField.set_current_value(CHAN_CONFIGURED );
                        snmpField.set_saved_value(CHAN_CONFIGURED);
                    }
                }
                else if(INT_SCR_CHAN_UNCONFIGURED == Integer.parseInt(xfield.get_current_value()))
                {
                    snmpField.set_current_value(CHAN_UNCONFIGURED);
                    snmpField.set_saved_value(CHAN_UNCONFIGURED);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE,"Caught " + e + " while trying to map ChannelUsage field to internal representation");
        }

        Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");
    }
}
