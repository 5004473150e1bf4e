/*
 * Maps each of channels 1 to 30 between the channel state in column 2 and the screen configured
 * flag in column 1. mapSnmpFieldToScreenField disables rows whose state is "1" or "3" and sets the
 * screen flag to "1" on all other rows. mapScreenFieldToSnmpField can first reload column 2 from
 * the device. It then changes a row's state only when the screen flag disagrees with it: an off
 * state becomes "2" when the screen says configured, and an on state becomes "3" when the screen
 * says 0.
 */
package css.metadata.ssc.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CssConstants;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class ChannelUsageMapper implements CssConstants, Constants
{
	private static final String FILE = "ChannelUsageMapper";

	private static final String CHAN_CONFIGURED = "2"; // channel enabled (snmp representation)
	private static final String CHAN_UNKNOWN = "1"; // channel state unknown (snmp representation)
	private static final String CHAN_UNCONFIGURED = "3"; // channel disabled (snmp representation)

	private static final int INT_CHAN_UNKNOWN = 1; // channel state unknown (snmp representation)
	private static final int INT_CHAN_UNCONFIGURED = 3; // channel disabled (snmp representation)

	public static final String  SCR_CHAN_CONFIGURED   = "1"; // the channel is configured (screen representation)
	private static final int     INT_SCR_CHAN_CONFIGURED   = 1; // the channel is configured (screen representation)
	private static final int     INT_SCR_CHAN_UNCONFIGURED = 0; // the channel is disabled (screen representation)

	public static void mapSnmpFieldToScreenField()
	{
		Audit.audit(1009, FILE, "mapSnmpFieldToScreenField()");

		try
		{
			for (int i = 1; i <= 30; i++)
			{
				XField field2 = TableDataStructure.getChannelField(i, 2);
				XField field1 = TableDataStructure.getChannelField(i, 1);
				// On the off path column 1 is not written; only the fields are disabled, so the
				// screen value stays as it was.
				if (field2.get_current_value().equalsIgnoreCase(CHAN_UNKNOWN) || field2.get_current_value().equalsIgnoreCase(CHAN_UNCONFIGURED))// channel not configured (snmp representation)
				{
					ChannelSelectionValidator.disableChannel(i);
				}
				else
				{
					Object data[] = {SCR_CHAN_CONFIGURED, new Boolean(true)};
					field1.set_saved_value((String)data[0]);
					field1.set_current_value((String)data[0]);
					PnmEvent event = new PnmEvent("fld3__set_value", data);
					PnmEventDistributor.generateEvent(event, field1);
				}
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Audit.error(FILE, "Caught " + e + " while trying to map ChannelUsage field to screen representation");
		}

		Audit.audit(1010, FILE, "Exit mapSnmpFieldToScreenField()");
	}

	public static void mapScreenFieldToSnmpField(String cardName)
	{
		Audit.audit(1009, FILE, "mapScreenFieldToSnmpField()");

		try
		{
			if (cardName.equalsIgnoreCase("write configuration to device") && System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active"))
			{
				// Read the current scChannelState values from the device
				String cols[] = {"scChannelState"};
				// Row i-1 of the result feeds channel i; with fewer than 30 rows the access throws
				// and ends in the catch.
				String tblData[][] = SnmpEngineUtilities.getDeviceTableFields(ConnectionService.getIPAddress(), cols);
				if (tblData != null)
				{
					for (int i = 1; i <= 30; i++)
					{
						XField field2 = TableDataStructure.getChannelField(i, 2);
						// Only the current value is replaced, so the reloaded state drives the
						// comparison below.
						field2.set_current_value(tblData[i-1][0]);
					}
				}
			}

			for (int i = 1; i <= 30; i++)
			{
				XField field2 = TableDataStructure.getChannelField(i, 2);
				XField field1 = TableDataStructure.getChannelField(i, 1);
				// Both columns must parse as integers; a non-numeric value throws, and the
				// remaining channels are skipped.
				int state = Integer.parseInt(field2.get_current_value());
				int screen = Integer.parseInt(field1.get_current_value());

				// Worked cases: state 3 with screen 1 becomes "2", and state 2 with screen 0
				// becomes "3". State 2 with screen 1, state 1 with screen 0, or any screen value
				// other than 0 and 1 leave the state unchanged.
				if ((state == INT_CHAN_UNKNOWN || state == INT_CHAN_UNCONFIGURED) && (screen == INT_SCR_CHAN_CONFIGURED)) // unknown to configured
				{
					field2.set_current_value(CHAN_CONFIGURED);
					field2.set_saved_value(CHAN_CONFIGURED);
				}
				else if ((state != INT_CHAN_UNKNOWN && state != INT_CHAN_UNCONFIGURED) && (screen == INT_SCR_CHAN_UNCONFIGURED))
				{
					field2.set_current_value(CHAN_UNCONFIGURED);
					field2.set_saved_value(CHAN_UNCONFIGURED);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Audit.error(FILE, "Caught " + e + " while trying to map ChannelUsage field to internal representation");
		}

		Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");
	}
}
