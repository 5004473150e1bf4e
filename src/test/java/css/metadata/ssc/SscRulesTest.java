package css.metadata.ssc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import css.metadata.ConfigModel;
import css.metadata.ConfigModel.Fld;
import css.metadata.ConfigModel.Row;
import css.metadata.ConfigModel.Win;
import css.metadata.ssc.validation.ChannelSelectionValidator;
import css.metadata.ssc.validation.ControlChannelCapableValidation;
import css.metadata.ssc.validation.TableDataStructure;

import org.junit.After;
import org.junit.Test;

/**
 * The SSC (multisite controller) channel rules, on its channel table as the SSC keeps it: the
 * capabilities a configured channel may take, and at most four control channels.
 */
public class SscRulesTest
{
	/** The channel columns in the order the SSC channel table keeps them. */
	private static final String[] CHANNEL_COLUMNS = {"scChlConfigIndex", "scChannelUsage",
		"scCommonChlRequestedState", "scChlDfbCapable", "scChlBsi", "scChlBSIdCallsign", "scChlFailsoft",
		"scChlControl", "scChlPrefLevel", "scChlProtected", "scChlVoice", "scChlSubband", "scChlTxOTAChannelNumber",
		"scChlRFTxChlFreq", "scChlRFRxChlFreq", "scChlRxOTAChannelNumber", "scChlTxBandId", "scChlRxBandId",
		"scChlExplicitFlag", "scChlNumberOfSlots", "scTDMASlot1ChlTxOTAChannelNumber",
		"scTDMASlot2ChlTxOTAChannelNumber", "scTDMAChlTxBandId", "scTDMASlot1ChlRxOTAChannelNumber",
		"scTDMASlot2ChlRxOTAChannelNumber", "scTDMAChlRxBandId"};

	@After
	public void retire()
	{
		// Runs after each test, a failed one included.
		ConfigModel.retireWindows();
	}

	/** An SSC channel row: capabilities off, implicit, with the one capability given switched on. */
	private static Row channel(int number, String capability)
	{
		// CHANNEL_COLUMNS must start with scChlConfigIndex, since column 0 takes the channel
		// number.
		Fld[] fields = new Fld[CHANNEL_COLUMNS.length];
		for (int i = 0; i < fields.length; i++)
		{
			// Capabilities are 2 except the one given, which is 1; a null capability sets none.
			String value = CHANNEL_COLUMNS[i].equals(capability) ? "1" : "2";
			if (0 == i)
			{
				value = Integer.toString(number);
			}
			else if (CHANNEL_COLUMNS[i].equals("scChlExplicitFlag"))
			{
				// Every row gets explicit flag 1, whatever the capability.
				value = "1";
			}
			fields[i] = new Fld(CHANNEL_COLUMNS[i], value);
		}
		// Row positions count from 0, channel numbers from 1.
		return new Row(number - 1, fields);
	}

	private static int state(Row row, String field)
	{
		return row.getFieldByName(field).get_field_state();
	}

	@Test
	public void channelCapabilitiesByChannelIndex()
	{
		Row dfb = channel(1, "scChlDfbCapable");
		Row bsi = channel(2, "scChlBsi");
		Row control = channel(3, "scChlControl");
		Row fifth = channel(5, "scChlControl");
		Win window = new Win("channel_window").table("channel_table", dfb, bsi, control, channel(4, null), fifth);
		TableDataStructure.initialize();
		ChannelSelectionValidator validator = new ChannelSelectionValidator();
		for (int number = 1; number <= 5; number++)
		{
			// Every channel goes through usage 0 and then 1; the states asserted are those the
			// second call leaves.
			validator.compute(ConfigModel.values("scChlConfigIndex", Integer.toString(number), "scChannelUsage", "0"), window);
			validator.compute(ConfigModel.values("scChlConfigIndex", Integer.toString(number), "scChannelUsage", "1"), window);
		}

		assertEquals(1, state(dfb, "scChlVoice"));
		assertEquals(1, state(dfb, "scChlDfbCapable"));
		assertEquals(0, state(dfb, "scChlBsi"));
		assertEquals(0, state(dfb, "scChlFailsoft"));
		assertEquals(0, state(dfb, "scChlControl"));
		// a BSI channel names its callsign and cannot be a DFB or control channel
		assertEquals(1, state(bsi, "scChlBSIdCallsign"));
		assertEquals(0, state(bsi, "scChlDfbCapable"));
		assertEquals(0, state(bsi, "scChlControl"));
		assertEquals(0, state(dfb, "scChlBSIdCallsign"));
		// a control channel among the first four gets its preference level, the fifth none
		assertEquals(1, state(control, "scChlControl"));
		assertEquals(1, state(control, "scChlPrefLevel"));
		// Channel 5 asks for control like channel 3, but gets neither control nor a preference
		// level.
		assertEquals(0, state(fifth, "scChlControl"));
		assertEquals(0, state(fifth, "scChlPrefLevel"));
		assertEquals(0, state(control, "scChlRxBandId"));
	}

	@Test
	public void atMostFourControlChannels()
	{
		Row[] rows = new Row[5];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = channel(i + 1, (i < 4) ? "scChlControl" : null);
		}
		Win window = new Win("channel_window").table("channel_table", rows);
		ControlChannelCapableValidation validator = new ControlChannelCapableValidation();
		Fld fifth = (Fld) rows[4].getFieldByName("scChlControl");

		// The fifth's own value is still 2, so four controls count and it is accepted. Once it
		// holds 1, the same call is refused: the validator counts the table's current values, not
		// the proposed one.
		assertArrayEquals(new Object[] {Boolean.TRUE, null}, validator.validate(window, fifth, "1"));
		fifth.set_current_value("1");
		assertArrayEquals(new Object[] {Boolean.FALSE,
			"Already 4 Channels Are Used As Control Channels ! Make One Channel A Normal Channel"},
			validator.validate(window, fifth, "1"));
	}
}
