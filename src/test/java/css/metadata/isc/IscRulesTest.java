package css.metadata.isc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import css.metadata.ConfigModel;
import css.metadata.ConfigModel.Fld;
import css.metadata.ConfigModel.Row;
import css.metadata.ConfigModel.Win;
import css.metadata.isc.validation.ChannelMappingValidator;
import css.metadata.isc.validation.ChannelSelectionValidator;
import css.metadata.isc.validation.DscAliasValidator;
import css.metadata.isc.validation.DscProfileListComputation;
import css.metadata.isc.validation.DscProfileListValidator;
import css.metadata.isc.validation.FormatControlChannelLevel;
import css.metadata.isc.validation.IscExpPortSecStateValidation;
import css.metadata.isc.validation.IscHoldoffTimeComputation;
import css.metadata.isc.validation.IscHoldoffTimeValidation;
import css.metadata.isc.validation.IscSwitchRequestedStateComputation;
import css.metadata.isc.validation.IscSwitchTable;
import css.metadata.isc.validation.OffsetFrequencyValidator;
import css.metadata.isc.validation.TableDataStructure;
import css.metadata.isc.validation.ValidateHardwareConfig;

import java.io.File;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import pnm.config.configwindow.ConfigMetadata;

/**
 * The ISC (repeater site controller) rules of its configuration windows: data steering aliases and
 * profile lists, trunking holdoff, switch ports, channel capabilities, band plan offsets, the
 * channel mapping checked before a write, and the hardware check offered only where it serves.
 */
public class IscRulesTest
{
	@AfterClass
	public static void leaveDialogs()
	{
		// Restores dialogs after the class, undoing answerDialogs.
		ConfigModel.keepDialogs();
	}

	/**
	 * An accepted edit: TRUE, with no message.
	 */
	private static final Object[] OK = {Boolean.TRUE, null};

	/** The channel columns in the order the ISC channel table keeps them. */
	private static final String[] CHANNEL_COLUMNS = {"scChlConfigIndex", "scChannelUsage",
		"scCommonChlRequestedState", "scChlDfbCapable", "scChlBsi", "scChlFailsoft", "scChlControl",
		"scChlPrefLevel", "scChlProtected", "scChlVoice", "scChlRFTxChlFreq", "scChlRFRxChlFreq", "scChlSubband",
		"scChlTxBandId", "scChlRxBandId", "scChlExplicitFlag", "scChlTxOTAChannelNumber", "scChlRxOTAChannelNumber",
		"scChlBSIdCallsign", "scChlNumberOfSlots", "scTDMASlot1ChlTxOTAChannelNumber",
		"scTDMASlot2ChlTxOTAChannelNumber", "scTDMAChlTxBandId", "scTDMASlot1ChlRxOTAChannelNumber",
		"scTDMASlot2ChlRxOTAChannelNumber", "scTDMAChlRxBandId"};

	@BeforeClass
	public static void answerDialogs()
	{
		// Dialogs the validators raise are answered for the whole class, so none blocks a test.
		ConfigModel.closeDialogs();
	}

	@After
	public void retire()
	{
		// Drops the windows each test builds, so their fields never reach the next test.
		ConfigModel.retireWindows();
	}

	@Test
	public void dataSteeringAliases()
	{
		Fld profile1 = new Fld("dscProfileAlias", "Voice_Data");
		Fld profile2 = new Fld("dscProfileAlias", "Alarms");
		Fld group1 = new Fld("dscGroupAlias", "North");
		Fld group2 = new Fld("dscGroupAlias", "South");
		// the aliases are cells of the profile and group tables
		Win window = new Win("isc_data").table("dsc_profiles", new Row(1, profile1), new Row(2, profile2))
			.table("dsc_groups", new Row(1, group1), new Row(2, group2));
		// Two rows per table. A row's alias is only compared with the other rows of its own table.
		DscAliasValidator validator = new DscAliasValidator();

		assertArrayEquals(new Object[] {Boolean.FALSE, "Entered Data Steering Profile Alias already exists."},
			validator.validate(window, profile2, "Voice_Data"));
		// Renaming a row away from its own value is fine when no other row holds the new alias.
		assertArrayEquals(OK, validator.validate(window, profile2, "Maintenance"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Entered Data Steering Group Alias already exists."},
			validator.validate(window, group2, "North"));
		// a profile alias may repeat a group alias
		assertArrayEquals(OK, validator.validate(window, profile2, "North"));

		// the device keeps blanks as underscores; the screen shows them as blanks
		DscAliasValidator.initAliasColumn("isc_data", "dscProfileAlias");
		assertEquals("Voice Data", profile1.get_current_value());
		assertEquals("Voice Data", profile1.get_saved_value());
	}

	@Test
	public void dataSteeringProfileLists()
	{
		Win window = new Win("isc_data");
		Fld list = new Fld("binGroupProfileList", "0");
		DscProfileListValidator validator = new DscProfileListValidator();

		// up to 16 binary digits, written back with all 16
		assertArrayEquals(OK, validator.validate(window, list, "101"));
		assertEquals("0000000000000101", list.get_current_value());
		Object[] notBinary = {Boolean.FALSE, "Only binary value is allowed."};
		assertArrayEquals(notBinary, validator.validate(window, list, "102"));
		// 17 digits is one too many.
		assertArrayEquals(notBinary, validator.validate(window, list, "10000000000000000"));
		// An empty value is refused too, with the same message.
		assertArrayEquals(notBinary, validator.validate(window, list, ""));

		// the device's profile list is the same bits in four hex digits
		assertArrayEquals(new Object[] {Boolean.FALSE, "0015", Integer.valueOf(0)}, new DscProfileListComputation()
			.compute(ConfigModel.values("binGroupProfileList", "0000000000010101"), window));
	}

	@Test
	public void trunkingHoldoffTime()
	{
		Fld recovery = new Fld("scSiteTrunkRecoveryTimeoutTimer", "30");
		Fld minimum = new Fld("scSiteTrnkgHoldoffTime", "5");
		Fld actual = new Fld("scSiteTrnkgHoldoffTimeActual", "60");
		Win window = new Win("site_window").fields(recovery, minimum, actual);

		// the actual holdoff is recovery timer + minimum holdoff + 10 s, or 0 without a minimum
		IscHoldoffTimeComputation computation = new IscHoldoffTimeComputation();
		// 30 (recovery) + 5 (minimum) + 10 = 45.
		assertArrayEquals(new Object[] {Boolean.FALSE, "45", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("scSiteTrnkgHoldoffTime", "5"), window));
		minimum.set_current_value("0");
		assertArrayEquals(new Object[] {Boolean.FALSE, "0", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("scSiteTrnkgHoldoffTime", "0"), window));

		// a device holdoff longer than the timers give sets the minimum that matches it
		assertArrayEquals(new Object[] {Boolean.FALSE, "60", Integer.valueOf(0)},
			new IscHoldoffTimeValidation().compute(ConfigModel.values("scSiteTrnkgHoldoffTimeActual", "60"), window));
		// The minimum comes out as 60 − 30 − 10 = 20.
		assertEquals("20", minimum.get_current_value());
	}

	/**
	 * The constructor value "2" is the saved speed. The current speed and the default "1" differ
	 * from it, so each outcome shows which value was taken.
	 */
	private static Row switchPort(int row, int port, String state, String speed)
	{
		Fld speedField = new Fld("scSwitchPortReqSpeedDuplex", "2");
		speedField.set_current_value(speed);
		speedField.set_default_value("1");
		return new Row(row, new Fld("scSwitchPortNumber", Integer.toString(port)),
			new Fld("scSwitchPortUserRequestedState", state), speedField);
	}

	@Test
	public void switchPortDefaultsFollowSitePlatform()
	{
		Row port1 = switchPort(0, 1, "2", "3");
		Row port2 = switchPort(1, 2, "1", "3");
		Row port7 = switchPort(2, 7, "1", "3");
		Row port13 = switchPort(3, 13, "2", "3");
		Row expansion = new Row(4, new Fld("scExpDeviceNumber", "1"), new Fld("scExpDeviceUserRequestedState", "2"));
		Win window = new Win("isc_switch").table("switch", port1, port2, port7, port13, expansion);
		IscSwitchRequestedStateComputation computation = new IscSwitchRequestedStateComputation();

		// on a GTR 8000 site platform the requested speeds go back to their defaults, the states stay
		computation.compute(ConfigModel.values("scSitePlatType", "2"), window);
		assertEquals("2", port1.getFieldByName("scSwitchPortUserRequestedState").get_current_value());
		// Port 7's speed falls back to its default "1".
		assertEquals("1", port7.getFieldByName("scSwitchPortReqSpeedDuplex").get_current_value());

		// on any other platform each port gets its default state (ports 2 and 7..12 disabled), the
		// expansion ports inactive, and the speeds their saved values
		computation.compute(ConfigModel.values("scSitePlatType", "1"), window);
		assertEquals("1", port1.getFieldByName("scSwitchPortUserRequestedState").get_current_value());
		assertEquals("2", port2.getFieldByName("scSwitchPortUserRequestedState").get_current_value());
		assertEquals("2", port7.getFieldByName("scSwitchPortUserRequestedState").get_current_value());
		assertEquals("1", port13.getFieldByName("scSwitchPortUserRequestedState").get_current_value());
		assertEquals("1", expansion.getFieldByName("scExpDeviceUserRequestedState").get_current_value());
		// Port 7's speed comes back to its saved "2".
		assertEquals("2", port7.getFieldByName("scSwitchPortReqSpeedDuplex").get_current_value());
	}

	@Test
	public void noIeee8021xOnAnXHubExpansionPort()
	{
		Fld xhubSecurity = new Fld("scExpDeviceSwitchPortSecState", "1");
		// Only this row has a committed value to fall back on.
		xhubSecurity.set_commit_value("1");
		Fld plainSecurity = new Fld("scExpDeviceSwitchPortSecState", "1");
		Win window = new Win("isc_switch").table("expansion",
			new Row(0, new Fld("scExpDeviceNumber", "1"), new Fld("scExpDeviceUserRequestedState", "2"), xhubSecurity),
			new Row(1, new Fld("scExpDeviceNumber", "2"), new Fld("scExpDeviceUserRequestedState", "3"), plainSecurity));
		// Built after the window, so the switch table sees both expansion rows.
		IscSwitchTable.initialize();
		IscExpPortSecStateValidation validation = new IscExpPortSecStateValidation();

		// 802.1x on a port requested as XHub is taken back to the committed value
		xhubSecurity.set_current_value("2");
		// The rule corrects the value rather than refusing it, so the verdict stays OK.
		assertArrayEquals(OK, validation.validate(window, xhubSecurity, "2"));
		assertEquals("1", xhubSecurity.get_current_value());
		plainSecurity.set_current_value("2");
		assertArrayEquals(OK, validation.validate(window, plainSecurity, "2"));
		// A port in requested state 3 keeps 802.1x.
		assertEquals("2", plainSecurity.get_current_value());
	}

	/** An ISC channel row: every column (capabilities off, implicit, one slot), with the given values. */
	private static Row channel(int number, String... namesAndValues)
	{
		Fld[] fields = new Fld[CHANNEL_COLUMNS.length];
		for (int i = 0; i < fields.length; i++)
		{
			// Column 0 holds the channel number, and "2" is the off value for every other column.
			String value = (0 == i) ? Integer.toString(number) : "2";
			if (CHANNEL_COLUMNS[i].equals("scChlExplicitFlag") || CHANNEL_COLUMNS[i].equals("scChlNumberOfSlots"))
			{
				value = "1";
			}
			// Given names replace the defaults. A name given twice takes its last value.
			for (int j = 0; j < namesAndValues.length; j += 2)
			{
				if (namesAndValues[j].equals(CHANNEL_COLUMNS[i]))
				{
					value = namesAndValues[j + 1];
				}
			}
			fields[i] = new Fld(CHANNEL_COLUMNS[i], value);
		}
		// Rows are zero-based, so channel n is row n − 1.
		return new Row(number - 1, fields);
	}

	private static int state(Row row, String field)
	{
		return row.getFieldByName(field).get_field_state();
	}

	@Test
	public void channelCapabilitiesExcludeEachOther()
	{
		Row dfb = channel(1, "scChlDfbCapable", "1");
		Row control = channel(2, "scChlControl", "1", "scChlExplicitFlag", "2");
		Row fifth = channel(5, "scChlControl", "1");
		Win window = new Win("channel_window").table("channel_table", dfb, control, channel(3), channel(4), fifth);
		// Built after the window, so the structure reads these rows.
		TableDataStructure.initialize();
		ChannelSelectionValidator validator = new ChannelSelectionValidator();
		// Every channel is computed unused first, which leaves the DFB row's voice field disabled
		// by dependency.
		for (int number = 1; number <= 5; number++)
		{
			validator.compute(ConfigModel.values("scChlConfigIndex", Integer.toString(number), "scChannelUsage", "0"), window);
		}
		assertTrue(dfb.getFieldByName("scChlVoice").getDisabledByDependency());

		// a DFB channel can be neither BSI, failsoft nor control channel
		validator.compute(ConfigModel.values("scChlConfigIndex", "1", "scChannelUsage", "1"), window);
		// State 0 marks the fields the rule excludes. The Rx band is excluded because this channel
		// is implicit.
		assertEquals(1, state(dfb, "scChlVoice"));
		assertEquals(1, state(dfb, "scChlDfbCapable"));
		assertEquals(0, state(dfb, "scChlBsi"));
		assertEquals(0, state(dfb, "scChlFailsoft"));
		assertEquals(0, state(dfb, "scChlControl"));
		assertEquals(0, state(dfb, "scChlRxBandId"));

		// a control channel among the first four gets its preference level; explicit, its Rx band
		validator.compute(ConfigModel.values("scChlConfigIndex", "2", "scChannelUsage", "1"), window);
		assertEquals(1, state(control, "scChlControl"));
		assertEquals(1, state(control, "scChlPrefLevel"));
		assertEquals(0, state(control, "scChlDfbCapable"));
		assertEquals(1, state(control, "scChlRxBandId"));

		// Channel 5 is past the first four, so its control flag and level are withheld even though
		// its control is "1".
		validator.compute(ConfigModel.values("scChlConfigIndex", "5", "scChannelUsage", "1"), window);
		assertEquals(0, state(fifth, "scChlControl"));
		assertEquals(0, state(fifth, "scChlPrefLevel"));
	}

	/** A control channel row: its bits and preference level, in the row's group as the engine gives it. */
	private static Row controlChannel(int index, String firstBit, String secondBit, String level)
	{
		// One group object per row. The level rule takes the bits from the edited field's own
		// group, and separate objects keep the rows apart.
		Object groupId = new Object();
		return new Row(index - 1, new Fld("channel_control_channel_first_bit", firstBit).group("control_channel_table", groupId),
			new Fld("channel_control_channel_second_bit", secondBit).group("control_channel_table", groupId),
			new Fld("channel_control_channel_preference_level", level).group("control_channel_table", groupId));
	}

	@Test
	public void controlChannelLevelFollowsItsOwnRowsBits()
	{
		Row first = controlChannel(1, "0", "1", "2");
		Row second = controlChannel(2, "1", "0", "1");
		Win window = new Win("control_channel").table("control_channel_table", first, second);

		// the second row's bits 1 and 0 give its level 3; the first row keeps its level
		Fld edited = (Fld) second.getFieldByName("channel_control_channel_first_bit");
		assertArrayEquals(OK, new FormatControlChannelLevel().validate(window, edited, "1"));
		assertEquals("3", second.getFieldByName("channel_control_channel_preference_level").get_current_value());
		// The other row is not recomputed.
		assertEquals("2", first.getFieldByName("channel_control_channel_preference_level").get_current_value());
	}

	/** A band plan element of the ISC band plan table. */
	private static Row bandPlan(int index, String base, String spacing, String offset)
	{
		return new Row(index - 1, new Fld("freqBandPlanIndex", Integer.toString(index)),
			new Fld("freqBandPlanEntryValidFlag", "1"), new Fld("freqBandPlanRxBaseFreq", base),
			new Fld("freqBandPlanRxChlSpacing", spacing), new Fld("scFreqBandPlanTxRxOffset", offset),
			new Fld("freqBandPlanTxRxOffset", "0"), new Fld("freqBandPlanRxBandwidth", "1"),
			new Fld("freqBandPlanChannelType", "1"));
	}

	@Test
	public void bandPlanOffsets()
	{
		// Offsets are in kHz, so −45000 puts Rx 45 MHz below Tx.
		Row uhf = bandPlan(1, "851.0125", "12.5", "-45000");
		Row vhf = bandPlan(2, "154.0", "12.5", "600");
		Win window = new Win("other_band_trunking").table("other_band_trunking_table", uhf, vhf);
		TableDataStructure.initialize();
		OffsetFrequencyValidator validator = new OffsetFrequencyValidator();

		Fld uhfOffset = (Fld) uhf.getFieldByName("scFreqBandPlanTxRxOffset");
		Fld vhfOffset = (Fld) vhf.getFieldByName("scFreqBandPlanTxRxOffset");
		// 30000 is 120 × 250 kHz, and 30100 is off that step.
		assertArrayEquals(OK, validator.validate(window, uhfOffset, "30000"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz"},
			validator.validate(window, uhfOffset, "30100"));
		// The spacing rule is checked against the VHF row's own 12.5 kHz: 606.25 / 12.5 = 48.5.
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing"},
			validator.validate(window, vhfOffset, "606.25"));
	}

	@Test
	public void channelMappingGivesOverTheAirNumbers()
	{
		Row[] channels = new Row[28];
		channels[0] = channel(1, "scChannelUsage", "1", "scChlRFTxChlFreq", "851.0625", "scChlRFRxChlFreq", "806.0625",
			"scChlExplicitFlag", "1", "scChlNumberOfSlots", "1", "scChlTxBandId", "1", "scChlTxOTAChannelNumber", "0");
		for (int i = 1; i < channels.length; i++)
		{
			channels[i] = channel(i + 1, "scChannelUsage", "0");
		}
		// Only channel 1 is in use. The 27 unused rows fill out the table around it.
		new Win("channel_window").table("channel_table", channels);
		new Win("other_band_trunking").table("other_band_trunking_table", bandPlan(1, "851.0125", "12.5", "-45000"));
		TableDataStructure.initialize();

		// four 12.5 kHz spacings above the base of band plan element 1, Rx 45 MHz below
		assertTrue(ChannelMappingValidator.validateChannelMapping("save"));
		// The "0" given beforehand is overwritten.
		assertEquals("4", channels[0].getFieldByName("scChlTxOTAChannelNumber").get_current_value());
		assertEquals("4", channels[0].getFieldByName("scChlRxOTAChannelNumber").get_current_value());
	}

	@Test
	public void hardwareCheckOnlyOnThePsc9600() throws Exception
	{
		// the ISC's hardware check takes only the PSC 9600: the controller on GCP 8000 hardware has none
		ConfigMetadata.load(new File("stubs/device/data/metadata/iscgcp.txt"));
		try
		{
			for (String[] button : ConfigMetadata.getButtons("isc_config"))
			{
				// The button's label names the failing entry.
				assertNotEquals(button[0], ValidateHardwareConfig.class.getName(), button[1]);
			}
		}
		finally
		{
			// Cleared even on failure, so later tests never see this descriptor.
			ConfigMetadata.clear();
		}
	}
}
