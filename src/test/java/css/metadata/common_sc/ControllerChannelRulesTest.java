/*
 * Calls the site controllers' shared channel and band plan rules on windows built in memory from
 * ConfigModel's Win, Row and Fld. Validators return a two-element array, TRUE with no message or
 * FALSE with the refusal text, which the tests compare whole against OK or refused(...).
 * Computations take trigger name/value pairs from ConfigModel.values. They either change field
 * states, validity and change indicators inside the window, or return an array that the test
 * compares.
 */
package css.metadata.common_sc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.metadata.ConfigModel;
import css.metadata.ConfigModel.Fld;
import css.metadata.ConfigModel.Row;
import css.metadata.ConfigModel.Win;
import css.metadata.common_sc.validation.channel.CommonChannelMappingValidator;
import css.metadata.common_sc.validation.obt.BandPlanComputator;
import css.metadata.common_sc.validation_ivd.DstValidation;
import css.metadata.common_sc.validation_ivd.IvdFrequencyValidator;
import css.metadata.common_sc.validation_ivd.channel.ControlChannelCapableValidation;
import css.metadata.common_sc.validation_ivd.channel.FdmaRxBandPlanComputation;
import css.metadata.common_sc.validation_ivd.channel.IvdChannelMappingFactory;
import css.metadata.common_sc.validation_ivd.channel.IvdFdmaChannelSelectionComputator;
import css.metadata.common_sc.validation_ivd.channel.TdmaRxBandPlanComputation;
import css.metadata.common_sc.validation_ivd.obt.IvdChannelSpacingValidator;
import css.metadata.common_sc.validation_ivd.obt.IvdFrequencyOffsetValidator;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The channel and band plan rules that the site controllers (ISC, SSC) share, called as the
 * configuration windows call them: field validators with (window, field, value), computations with
 * the trigger fields' names and values.
 */
public class ControllerChannelRulesTest
{
	/**
	 * Pairs with closeDialogs in answerDialogs and runs once, after the last test of the class.
	 */
	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

	/**
	 * Every accepted value yields this pair, so assertArrayEquals on it checks both the verdict
	 * and the absence of a message.
	 */
	private static final Object[] OK = {Boolean.TRUE, null};
	private static final String NOT_NUMERIC = "Invalid Value. Please Enter A Numeric Floating Point Value";

	@BeforeClass
	public static void answerDialogs()
	{
		ConfigModel.closeDialogs();
	}

	@After
	public void retire()
	{
		ConfigModel.retireWindows();
	}

	private static Object[] refused(String message)
	{
		return new Object[] {Boolean.FALSE, message};
	}

	/** A band plan row: the key columns, the dummy column the element state starts from, the values. */
	private static Row bandPlan(int index, String base, String spacing, String offset)
	{
		// Row positions are zero-based while freqBandPlanIndex holds the 1-based element number,
		// so bandPlan(2, ...) sits at row 1; the compute calls below pass the 1-based number.
		return new Row(index - 1, new Fld("freqBandPlanIndex", Integer.toString(index)),
			new Fld("freqBandPlanEntryValidFlag", "1"), new Fld("hdDummyField", ""),
			new Fld("freqBandPlanRxBaseFreq", base), new Fld("freqBandPlanRxChlSpacing", spacing),
			new Fld("scFreqBandPlanTxRxOffset", offset));
	}

	private static Win bandPlanWindow(Row... rows)
	{
		return new Win("other_band_trunking").table("other_band_trunking_table", rows);
	}

	@Test
	public void channelFrequencies()
	{
		IvdFrequencyValidator validator = new IvdFrequencyValidator();
		Win window = new Win("channel_window");
		Fld tx = new Fld("scChlRFTxChlFreq", "");
		Fld rx = new Fld("scChlRFRxChlFreq", "");
		Fld base = new Fld("freqBandPlanRxBaseFreq", "");

		// 851.0125 MHz is 851012.5 kHz, exactly 136162 steps of 6.25 kHz, so it passes the
		// transmit raster.
		assertArrayEquals(OK, validator.validate(window, tx, "851.0125"));
		assertArrayEquals(OK, validator.validate(window, rx, "450.00625"));
		// a VHF splinter frequency is on neither raster
		assertArrayEquals(OK, validator.validate(window, rx, "154.47125"));
		// The base frequency field accepts 806.0125 although the transmit field refuses it below,
		// so the allowed ranges depend on which field is checked.
		assertArrayEquals(OK, validator.validate(window, base, "806.0125"));

		String outOfBand = "Invalid Value. Please Enter A Value That Is Within\n"
			+ "Valid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands";
		// a receive frequency in a transmit field, and a base between the 700 MHz halves
		assertArrayEquals(refused(outOfBand), validator.validate(window, tx, "806.0125"));
		assertArrayEquals(refused(outOfBand), validator.validate(window, base, "780.0"));
		// 154.4712 MHz is 154471.2 kHz: 61788.48 steps of 2.5 kHz and 49430.784 steps of 3.125
		// kHz, and it is not the splinter value accepted above.
		assertArrayEquals(refused("Invalid Value, Please Enter A Value That Is Divisible By 3.125 or 2.50 kHz"
			+ " or A Splinter Frequency.\nSee Help Text For Splinter Frequencies."), validator.validate(window, rx, "154.4712"));
		// 851.0126 MHz gives 136162.016 steps of 6.25 kHz and 170202.52 steps of 5 kHz; the
		// transmit message names 6.25 and 5 kHz, where the VHF receive message named 3.125 and
		// 2.5.
		assertArrayEquals(refused("Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 5 kHz"),
			validator.validate(window, tx, "851.0126"));
		assertArrayEquals(refused(NOT_NUMERIC), validator.validate(window, tx, "abc"));
	}

	@Test
	public void bandPlanOffsetAndSpacing()
	{
		Row uhf = bandPlan(1, "851.0125", "12.5", "-45000");
		Row vhf = bandPlan(2, "154.0", "12.5", "600");
		Win window = bandPlanWindow(uhf, vhf);

		// above 524 MHz the Tx/Rx offset moves in 250 kHz steps, below it in channel spacings
		IvdFrequencyOffsetValidator offset = new IvdFrequencyOffsetValidator();
		Fld uhfOffset = (Fld) uhf.getFieldByName("scFreqBandPlanTxRxOffset");
		Fld vhfOffset = (Fld) vhf.getFieldByName("scFreqBandPlanTxRxOffset");
		// -45000 is exactly -180 steps of 250, while -45010 is -180.04 steps, so only the first
		// passes on the 851 MHz row.
		assertArrayEquals(OK, offset.validate(window, uhfOffset, "-45000"));
		assertArrayEquals(refused("Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz"),
			offset.validate(window, uhfOffset, "-45010"));
		// On the 154 MHz row the spacing is 12.5: 600 is 48 spacings and 610 is 48.8, so 610 is
		// refused.
		assertArrayEquals(OK, offset.validate(window, vhfOffset, "600"));
		assertArrayEquals(refused("Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing"),
			offset.validate(window, vhfOffset, "610"));

		// channel spacing: 2.5 or 6.25 kHz steps on VHF, 5 or 6.25 kHz above
		IvdChannelSpacingValidator spacing = new IvdChannelSpacingValidator();
		Fld uhfSpacing = (Fld) uhf.getFieldByName("freqBandPlanRxChlSpacing");
		Fld vhfSpacing = (Fld) vhf.getFieldByName("freqBandPlanRxChlSpacing");
		// 12.5 is two steps of 6.25 and is accepted on the UHF row; 2.5 is a multiple of neither 5
		// nor 6.25, so it is refused there, though the VHF row accepts it.
		assertArrayEquals(OK, spacing.validate(window, uhfSpacing, "12.5"));
		assertArrayEquals(refused("Invalid Value. Please Enter A Value That Is Divisible By Either 5 Or 6.25 kHz"),
			spacing.validate(window, uhfSpacing, "2.5"));
		assertArrayEquals(OK, spacing.validate(window, vhfSpacing, "2.5"));
		// 3.0 is 1.2 steps of 2.5 and 0.48 steps of 6.25, so it fails on VHF.
		assertArrayEquals(refused("Invalid Value. Please Enter A Value That Is Divisible By Either 2.5 Or 6.25 kHz"),
			spacing.validate(window, vhfSpacing, "3.0"));
		assertArrayEquals(refused(NOT_NUMERIC), spacing.validate(window, vhfSpacing, "x"));

		// a base frequency change above VHF puts a spacing off the raster back to 6.25 kHz, in the
		// band plan row that the 1-based index names
		uhfSpacing.set_current_value("3.0");
		// Both rows get the same off-raster 3.0, so the two compute calls differ only in the base
		// frequency and the row index passed.
		vhfSpacing.set_current_value("3.0");
		spacing.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "851.0125", "freqBandPlanRxChlSpacing", "3.0",
			"freqBandPlanIndex", "1"), window);
		spacing.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "154.0", "freqBandPlanRxChlSpacing", "3.0",
			"freqBandPlanIndex", "2"), window);
		assertEquals("6.25", uhfSpacing.get_current_value());
		// The 154 MHz row keeps 3.0 although it is off the VHF raster too: the reset happens only
		// for a base above VHF.
		assertEquals("3.0", vhfSpacing.get_current_value());
	}

	@Test
	public void bandPlanElementState()
	{
		Row first = bandPlan(1, "851.0125", "12.5", "-45000");
		Row second = bandPlan(2, "154.0", "12.5", "600");
		Win window = bandPlanWindow(first, second);
		BandPlanComputator computator = new BandPlanComputator();

		// an invalid element locks its value columns; the key columns stay as they are
		computator.compute(ConfigModel.values("freqBandPlanIndex", "2", "freqBandPlanEntryValidFlag", "2"), window);
		// Flag 2 marks element 2 invalid; the 1-based index finds row 1, and row 0 stays
		// untouched. The lock shows two ways: the base frequency through field state 0, the
		// spacing through the dependency flag.
		assertEquals(0, second.getFieldByName("freqBandPlanRxBaseFreq").get_field_state());
		assertTrue(second.getFieldByName("freqBandPlanRxChlSpacing").getDisabledByDependency());
		assertTrue(!first.getFieldByName("freqBandPlanRxBaseFreq").getDisabledByDependency());

		// Setting the flag back to 1 reverses both: state 1, and no dependency lock.
		computator.compute(ConfigModel.values("freqBandPlanIndex", "2", "freqBandPlanEntryValidFlag", "1"), window);
		assertEquals(1, second.getFieldByName("freqBandPlanRxBaseFreq").get_field_state());
		assertTrue(!second.getFieldByName("freqBandPlanRxChlSpacing").getDisabledByDependency());
	}

	/** A channel row of the channel table, capabilities off, every field shown. */
	private static Row channel(int number)
	{
		// The row position is number - 1. A capability is off at "2" and on at "1", as the tests
		// below show by setting "1". scChlExplicitFlag "1" is the implicit assignment that
		// rxBandPlanFollowsAssignment uses.
		return new Row(number - 1, new Fld("scChlConfigIndex", Integer.toString(number)),
			new Fld("scChannelUsage", "1"), new Fld("scCommonChlRequestedState", "2"),
			new Fld("scChlDfbCapable", "2"), new Fld("scChlBsi", "2"), new Fld("scChlBSIdCallsign", ""),
			new Fld("scChlFailsoft", "2"), new Fld("scChlControl", "2"), new Fld("scChlPrefLevel", "1"),
			new Fld("scChlProtected", "2"), new Fld("scChlVoice", "1"), new Fld("scChlTxBandId", "1"),
			new Fld("scChlExplicitFlag", "1"), new Fld("scChlRxBandId", "1"));
	}

	private static int state(Row row, String field)
	{
		// Field state as the assertions read it: 0 for a locked field, 1 for an open one.
		return row.getFieldByName(field).get_field_state();
	}

	@Test
	public void channelSelectionAndCapabilities()
	{
		Row[] rows = new Row[5];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = channel(i + 1);
		}
		Win window = new Win("channel_window").table("channel_table", rows);
		IvdFdmaChannelSelectionComputator computator = new IvdFdmaChannelSelectionComputator();

		// an unconfigured channel is locked from its requested state on
		computator.compute(ConfigModel.values("scChlConfigIndex", "1", "scChannelUsage", "0"), window);
		// Usage 0 leaves channel 1 unconfigured; only the row named by scChlConfigIndex changes,
		// so channel 2's voice field gets no dependency lock.
		assertEquals(0, state(rows[0], "scChlVoice"));
		assertEquals(0, state(rows[0], "scChlRxBandId"));
		assertTrue(!rows[1].getFieldByName("scChlVoice").getDisabledByDependency());

		// a control channel: preference level open; DFB and BSI closed; Rx band only when explicit
		rows[0].getFieldByName("scChlControl").set_current_value("1");
		// Only the index and usage are passed, so the control flag is set in the row beforehand.
		computator.compute(ConfigModel.values("scChlConfigIndex", "1", "scChannelUsage", "1"), window);
		assertEquals(1, state(rows[0], "scChlVoice"));
		assertEquals(1, state(rows[0], "scChlTxBandId"));
		// The Rx band stays locked because the row's explicit flag is still "1", the implicit
		// case.
		assertEquals(0, state(rows[0], "scChlRxBandId"));
		assertEquals(1, state(rows[0], "scChlPrefLevel"));
		assertEquals(1, state(rows[0], "scChlControl"));
		assertEquals(0, state(rows[0], "scChlDfbCapable"));
		assertEquals(0, state(rows[0], "scChlBsi"));
		assertEquals(1, state(rows[0], "scChlFailsoft"));

		// a BSI channel past the fourth: callsign open, control capability never
		computator.compute(ConfigModel.values("scChlConfigIndex", "5", "scChannelUsage", "0"), window);
		// The row was first put back to unconfigured; now BSI is switched on and the assignment
		// made explicit before the row is configured again.
		rows[4].getFieldByName("scChlBsi").set_current_value("1");
		rows[4].getFieldByName("scChlExplicitFlag").set_current_value("2");
		computator.compute(ConfigModel.values("scChlConfigIndex", "5", "scChannelUsage", "1"), window);
		assertEquals(1, state(rows[4], "scChlBSIdCallsign"));
		// With the explicit flag at "2" the Rx band opens, unlike channel 1 above.
		assertEquals(1, state(rows[4], "scChlRxBandId"));
		assertEquals(0, state(rows[4], "scChlControl"));
		assertEquals(0, state(rows[4], "scChlDfbCapable"));
	}

	@Test
	public void atMostFourControlChannels()
	{
		Row[] rows = new Row[6];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = channel(i + 1);
			rows[i].getFieldByName("scChlControl").set_current_value((i < 4) ? "1" : "2");
		}
		Win window = new Win("channel_window").table("channel_table", rows);
		ControlChannelCapableValidation validator = new ControlChannelCapableValidation();
		Fld fifth = (Fld) rows[4].getFieldByName("scChlControl");

		// The fifth row still holds "2", so the current values show four control channels and one
		// more is allowed.
		assertArrayEquals(OK, validator.validate(window, fifth, "1"));
		fifth.set_current_value("1");
		// With the fifth row's own value now "1", the rows' current values, this field's included,
		// count five, and the same request is refused.
		assertArrayEquals(refused("Already 4 Channels Are Used As Control Channels ! Make One Channel A Normal Channel"),
			validator.validate(window, fifth, "1"));
	}

	@Test
	public void rxBandPlanFollowsAssignment()
	{
		Win window = new Win("channel_window");
		FdmaRxBandPlanComputation fdma = new FdmaRxBandPlanComputation();
		// explicit: the Rx element stays the user's; implicit: it is the Tx element
		assertArrayEquals(new Object[] {Boolean.TRUE, "5", Integer.valueOf(0)}, fdma.compute(ConfigModel.values(
			"scChlExplicitFlag", "2", "scChlTxBandId", "3", "scChlRxBandId", "5"), window));
		// The result is {flag, Rx element, 0}. Flag "1" gives FALSE and copies the Tx element 3
		// into the Rx element; in the cases shown the first entry is TRUE exactly when the
		// assignment is explicit ("2").
		assertArrayEquals(new Object[] {Boolean.FALSE, "3", Integer.valueOf(0)}, fdma.compute(ConfigModel.values(
			"scChlExplicitFlag", "1", "scChlTxBandId", "3", "scChlRxBandId", "5"), window));
		// an empty flag cell: implicit
		assertArrayEquals(new Object[] {Boolean.FALSE, "3", Integer.valueOf(0)}, fdma.compute(ConfigModel.values(
			"scChlExplicitFlag", null, "scChlTxBandId", "3", "scChlRxBandId", "5"), window));

		// The TDMA computation reads the slot count and its own Tx and Rx element fields; with two
		// slots it follows the same explicit/implicit rule.
		TdmaRxBandPlanComputation tdma = new TdmaRxBandPlanComputation();
		assertArrayEquals(new Object[] {Boolean.FALSE, "4", Integer.valueOf(0)}, tdma.compute(ConfigModel.values(
			"scChlNumberOfSlots", "2", "scChlExplicitFlag", "1", "scTDMAChlTxBandId", "4", "scTDMAChlRxBandId", "6"), window));
		assertArrayEquals(new Object[] {Boolean.TRUE, "6", Integer.valueOf(0)}, tdma.compute(ConfigModel.values(
			"scChlNumberOfSlots", "2", "scChlExplicitFlag", "2", "scTDMAChlTxBandId", "4", "scTDMAChlRxBandId", "6"), window));
		assertArrayEquals(new Object[] {Boolean.FALSE, "4", Integer.valueOf(0)}, tdma.compute(ConfigModel.values(
			"scChlNumberOfSlots", "2", "scChlExplicitFlag", null, "scTDMAChlTxBandId", "4", "scTDMAChlRxBandId", "6"), window));
		// a one-slot channel has no TDMA element: the default one
		assertArrayEquals(new Object[] {Boolean.FALSE, "3", Integer.valueOf(0)}, tdma.compute(ConfigModel.values(
			"scChlNumberOfSlots", "1", "scChlExplicitFlag", "2", "scTDMAChlTxBandId", "4", "scTDMAChlRxBandId", "6"), window));
	}

	@Test
	public void daylightSavingMonthsDiffer()
	{
		Fld start = new Fld("scDaylightSavingStartMonthOfYear", "3");
		Fld end = new Fld("scDaylightSavingEndMonthOfYear", "3");
		Win window = new Win("site_window").fields(start, end);
		DstValidation validation = new DstValidation();

		validation.compute(ConfigModel.values("scDaylightSavingEndMonthOfYear", "3"), window);
		// Equal start and end months mark the start month invalid and set the end month's change
		// indicator to 2.
		assertEquals(0, start.get_is_valid());
		assertEquals(2, end.get_change_indicator());

		end.set_current_value("11");
		validation.compute(ConfigModel.values("scDaylightSavingEndMonthOfYear", "11"), window);
		assertEquals(1, start.get_is_valid());
		assertEquals(1, end.get_is_valid());
		// With distinct months both become valid, the start's change indicator drops to 0, and the
		// end's becomes 1.
		assertEquals(0, start.get_change_indicator());
		assertEquals(1, end.get_change_indicator());
	}

	@Test
	public void channelMappingSteps()
	{
		CommonChannelMappingValidator.BandPlanElement element = new CommonChannelMappingValidator.BandPlanElement();
		element.m_nEnabled = 1;
		// Frequencies here are in Hz: a base of 851.0125 MHz, a spacing of 12.5 kHz and a Tx/Rx
		// offset of -45 MHz.
		element.m_nBaseFrequency = 851012500;
		element.m_nChannelSpacing = 12500;
		element.m_nOffset = -45000000;
		element.m_nChannelType = CommonChannelMappingValidator.FDMA;
		CommonChannelMappingValidator.ChannelInfo channel = new CommonChannelMappingValidator.ChannelInfo();
		// Tx is 50000 Hz above the base, which is four 12500 Hz spacings; Rx 806062500 is Tx plus
		// the -45000000 offset.
		channel.m_nTxFrequency = 851062500;
		channel.m_nRxFrequency = 806062500;

		// four spacings above the base: over-the-air channel 4
		assertNull(IvdChannelMappingFactory.createFdmaImplicitMappingValidation(channel, element).validate());
		// validate returns null on success and stores the computed over-the-air number in the
		// channel's array.
		assertEquals(4, channel.m_tabOtaChannelNumbers[CommonChannelMappingValidator.ChannelInfo.TX_FDMA_OTA]);

		// 806075000 is 12500 Hz away from Tx plus the offset, which gives the inconsistency
		// message.
		channel.m_nRxFrequency = 806075000;
		assertEquals("Rx Frequency is inconsistent with the Tx Frequency and FDMA Tx/Rx Offset value",
			IvdChannelMappingFactory.createFdmaImplicitMappingValidation(channel, element).validate());
		// half a spacing off the raster
		channel.m_nTxFrequency = 851068750;
		// Rx moves with Tx, so the offset still holds and only the raster check fails: 56250 Hz
		// above the base is 4.5 spacings.
		channel.m_nRxFrequency = 806068750;
		assertEquals("FDMA OTA channel number cannot be calculated from the Tx Frequency",
			IvdChannelMappingFactory.createFdmaImplicitMappingValidation(channel, element).validate());
		channel.m_nTxFrequency = 851062500;
		channel.m_nRxFrequency = 806062500;
		channel.m_nChannelType = CommonChannelMappingValidator.TDMA;
		assertEquals("X2-TDMA Tx Channel Band Plan Element is mapped to FDMA Band Plan Element",
			IvdChannelMappingFactory.createFdmaImplicitMappingValidation(channel, element).validate());
		channel.m_nChannelType = CommonChannelMappingValidator.FDMA;
		// With the base moved to 806.0125 MHz, the Tx frequency no longer shares its band.
		element.m_nBaseFrequency = 806012500;
		assertEquals("Tx Channel Frequency and FDMA Base Frequency are in different frequency bands",
			IvdChannelMappingFactory.createFdmaImplicitMappingValidation(channel, element).validate());
		// The base still lies in the other band, yet the unconfigured message is returned, so the
		// enabled check comes before the band check.
		element.m_nEnabled = 2;
		assertEquals("Channel is mapped to unconfigured Tx FDMA band plan element",
			IvdChannelMappingFactory.createFdmaImplicitMappingValidation(channel, element).validate());
	}
}
