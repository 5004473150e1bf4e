/*
 * Turns a channel row's fields on or off from its usage value, and reapplies the rules on which
 * capability fields may be edited together. compute reads the channel index and usage from an
 * alternating name/value list. Usage 0 calls disableChannel and any other value calls
 * enableChannel. enableChannel opens the fields from index 9 up, with some exceptions, reopens
 * field 17 when field 18 holds "2", and then passes fields 3 to 8 to updateCapabilityDependency.
 * That method only ever enables fields. ChannelUsageMapper also calls disableChannel for channels
 * whose state is off.
 */
package css.metadata.ssc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class ChannelSelectionValidator implements ComputationIfc, CssConstants, Constants
{
    private static final String FILE = "ChannelSelectionValidator";

	private static final int CONFIGURED   = 1; // the channel is configured (screen representation)
	private static final int UNCONFIGURED = 0; // the channel is unconfigured (screen representation)

	private static final int MAX_CNTL_CHAN_CAP_CHAN_NO = 4; // highest channel number that may get the restricted capabilities

	private static final String ENABLED_VALUE = "1";  // SNMP representation of a configured channel (stored)
	private static final String DISABLED_VALUE = "2"; // SNMP representation of a non configured channel (stored)

	private static final String EXPLICIT = "2"; // alternate location

    public Object[] compute(Vector fieldValueList, Object window)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

        // UNCONFIGURED+"" gives the string "0". The array is never changed, so every call returns
        // TRUE, "0" and 0.
        Object[] rtnValues = {Boolean.TRUE, UNCONFIGURED+"", new Integer(0)};
        XWindow wnd=(XWindow)window;

        // Channels are changed only when the window is not populating; otherwise the default
        // result comes back untouched.
        if (wnd.get_populating_window() == 0)
        {
            try
            {
				// With these defaults, a list without scChannelUsage disables the channel, and a
				// list without scChlConfigIndex targets channel 0.
				int channelId = 0;
				int scChannelUsage = 0;
				String valueName;
				String value;

                for (int i = 0; i < fieldValueList.size(); )
                {
					valueName = (String)fieldValueList.elementAt(i++);
                    value = (String)fieldValueList.elementAt(i++);

                    if (valueName.equalsIgnoreCase("scChlConfigIndex"))
                    {
						channelId = Integer.parseInt(value);
                    }
                    else if (valueName.equalsIgnoreCase("scChannelUsage"))
                    {
						scChannelUsage = Integer.parseInt(value);
                    }
                }

				// Any non-zero usage, such as 1 or 2, enables the channel.
				if (scChannelUsage == 0)
				{
					disableChannel(channelId);
				}
				else
				{
					enableChannel(channelId);
				}
            }
            catch(Exception e)
            {
				// Also reached when the list has an odd length, because the second elementAt
				// throws; in that case no field changes.
				e.printStackTrace();
				Audit.error(FILE, "Configured field has a non numeric value");
			}
        }

        Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
        return rtnValues;
    }

    public static void disableChannel(int channelId)
    {
        XField[] channel = TableDataStructure.getChannel(channelId);

        // Disabling starts at index 3, so it also covers the capability fields 3 to 8.
        // enableChannel starts at 9 and reaches 3 to 8 only through updateCapabilityDependency.
        for (int i = 3; i < channel.length; i++)
        {
            XField field = channel[i];
            if (field.get_display() != 0)
            {
                field.set_field_state(0);
                PnmField.setEditable(field.get_field_id(), false);
                field.setDisabledByDependency(true);
            }
        }
    }

    public static void enableChannel(int channelId)
	{
        XField[] channel = TableDataStructure.getChannel(channelId);

        // Indexes 12, 15 and 17 keep their existing state here; 17 is opened only by the field 18
        // check below.
        for (int i=9; i<channel.length; i++)
		{
            XField field = channel[i];
            if (field.get_display() != 0 &&
				i != 12 &&
				i != 15 &&
				i != 17 &&
				i != 5)
			{
                field.set_field_state(1);
                PnmField.setEditable(field.get_field_id(), true);
                field.setDisabledByDependency(false);
            }
        }

		// If field 18 is not "2" (EXPLICIT), field 17 keeps whatever state it had, for example
		// disabled by an earlier disableChannel.
		if (channel[18].get_current_value().equalsIgnoreCase(EXPLICIT))
		{
			enableField(channel[17]);
		}

		XField get_C4fm_Capable = channel[3];
		XField get_Cqpsk_Capable = channel[4];
		XField get_SECONDARY_CONTROL_CHANNELS = channel[5];
		XField get_TRUE = channel[6];
		XField get_ANALOG = channel[7];
		XField get_CONTROL_CHAN = channel[8];
		updateCapabilityDependency(get_C4fm_Capable, get_Cqpsk_Capable, get_SECONDARY_CONTROL_CHANNELS, get_TRUE, get_ANALOG, get_CONTROL_CHAN, channelId);
	}

	// enables the capability fields that the current selections allow;
	// fields that stay blocked are left in their existing state
	private static void updateCapabilityDependency(XField get_C4fm_Capable, XField get_Cqpsk_Capable, XField get_SECONDARY_CONTROL_CHANNELS, XField get_TRUE, XField get_ANALOG, XField get_CONTROL_CHAN, int id)
	{
		// Every flag starts true except the secondary control channel flag. Each selected
		// capability below can only clear flags, except CQPSK, which turns the secondary control
		// channel flag on.
		boolean enableC4fm_Capable    = true;
		boolean enableCqpsk_Capable   = true;
		boolean enableTrue            = true;
		boolean enableAnalog          = true;
		boolean enableControlChannel  = true;
		boolean enableScc             = false;

		// Worked case: C4FM is "1" and the others are "2". CQPSK, get_TRUE and ANALOG are blocked,
		// and because ANALOG is not "1" the control channel field is blocked too, so only C4FM
		// gets enabled.
		if (get_C4fm_Capable.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
		{
			enableCqpsk_Capable = false;
			enableTrue = false;
			enableAnalog = false;
		}

		if (get_Cqpsk_Capable.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
		{
			enableC4fm_Capable = false;
			enableAnalog = false;
			enableScc = true;
		}

		if (get_TRUE.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
		{
			enableC4fm_Capable = false;
		}

		// The control channel field can be enabled only when ANALOG is "1"; a set ANALOG also
		// blocks both C4FM and CQPSK.
		if (get_ANALOG.get_current_value().equalsIgnoreCase(ENABLED_VALUE))
		{
			enableC4fm_Capable = false;
			enableCqpsk_Capable = false;
		}
		else
		{
			enableControlChannel = false;
		}

		// enable the fields as per dependency
		if (enableC4fm_Capable)
		{
			enableField(get_C4fm_Capable);
		}

		if (enableCqpsk_Capable)
		{
			enableField(get_Cqpsk_Capable);
		}

		if (enableTrue)
		{
			enableField(get_TRUE);
		}

		// The analog and control channel fields are enabled only for channels 1 to 4
		// (MAX_CNTL_CHAN_CAP_CHAN_NO); for channel 5 and up this method leaves them as they are.
		if (id <= MAX_CNTL_CHAN_CAP_CHAN_NO && enableAnalog)
		{
			enableField(get_ANALOG);
		}

		if (id <= MAX_CNTL_CHAN_CAP_CHAN_NO && enableControlChannel)
		{
			enableField(get_CONTROL_CHAN);
		}

		if (enableScc)
		{
			enableField(get_SECONDARY_CONTROL_CHANNELS);
		}
	}

	/**
	 * Does the same three steps as one pass of enableChannel's loop, but without the display
	 * check, so a field whose display value is 0 is also changed.
	 */
	private static void enableField(XField thisField)
	{
		thisField.set_field_state(1);
		PnmField.setEditable(thisField.get_field_id(), true);	 
		thisField.setDisabledByDependency(false);
	}					 
}
