package css.metadata.common_br.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import css.core.util.CSSUtilities;
import css.metadata.ConfigWindows.Field;
import css.metadata.convbr.validation.ConvbrSystemGainValidation;
import css.metadata.hpdbr.validation.HpdBrSystemGainValidation;
import css.metadata.irbr3600.validation.Irbr3600RmcAttenuationValidation;
import css.metadata.irbr3600.validation.Irbr3600RmcConfigTrigger;
import css.metadata.irbr3600.validation.Irbr3600SystemGainValidation;
import css.metadata.irbr3600.validation.ReadValidator;
import css.metadata.isr.validation.IsrSystemGainValidation;
import css.metadata.lss.validation.LssSystemGainValidation;

import java.util.Arrays;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

import org.junit.Test;

/**
 * The receiver multicoupler (RMC) rules of the base radios, through the computations and the read
 * validator that the 3600 metadata names on its hardware window: the RMC setting and the receive
 * band set the site and cabinet RMC fields, the attenuations and the system gain, and the system
 * gain goes to the device as its RMC gain.
 */
public class RmcTest
{
	private static final String HARDWARE = "irbr3600_hardware";
	/**
	 * Hidden receive frequency field whose band selects the RMC defaults.
	 */
	private static final String RX = "irbr3600MCRxFrequencyHidden";

	private static Vector<String> values(String... namesAndValues)
	{
		return new Vector<String>(Arrays.asList(namesAndValues));
	}

	private static String value(String name)
	{
		return CSSUtilities.getField(HARDWARE, name).get_current_value();
	}

	private static boolean enabled(String name)
	{
		// State 1 is enabled; any other state counts as closed here.
		return 1 == CSSUtilities.getField(HARDWARE, name).get_field_state();
	}

	/** The hardware window of a base radio with RMC: the given setting, receive frequency and attenuations. */
	private static void hardware(String setting, String rx, String site, String cabinet, String gain)
	{
		// Each attenuation and gain is given twice, as a shown field and as a device field, so a
		// test can tell which one a computation wrote.
		window(HARDWARE, field("brRMCConfigSetting", setting), field("brSiteRMCConfigSetting", "1"),
				field("site_rmc_attenuation", site), field("brSiteRMCAttenuation", site),
				field("brCabinetRMCConfigSetting", "1"), field("cabinet_rmc_attenuation", cabinet),
				field("brCabinetRMCAttenuation", cabinet), field("system_gain", gain), field("brRMCGain", gain),
				field("brXcvrElecAtten", "2"), field(RX, rx));
	}

	@Test
	public void settingAndReceiveBandSetTheRmcFields()
	{
		Irbr3600RmcConfigTrigger trigger = new Irbr3600RmcConfigTrigger();
		hardware("1", "806.0125", "Not Applicable", "Not Applicable", "0");

		// expandable site at 800 MHz: site and cabinet RMC installed, gain 26 - 1 - 10
		assertArrayEquals(new Object[] {Boolean.FALSE, "N/A", 0}, trigger.compute(values("brRMCConfigSetting", "3"), null));
		// Expandable site at 800 MHz: system gain 26 - 1 - 10 = 15, transceiver attenuation 7.
		assertEquals("1 1 10 15 7", value("brSiteRMCConfigSetting") + " " + value("site_rmc_attenuation") + " "
				+ value("cabinet_rmc_attenuation") + " " + value("system_gain") + " " + value("brXcvrElecAtten"));
		assertEquals("1 10 1", value("brSiteRMCAttenuation") + " " + value("brCabinetRMCAttenuation") + " "
				+ value("brCabinetRMCConfigSetting"));
		// The system gain is computed, so it stays closed while RMC is installed.
		assertEquals(false, enabled("system_gain"));
		assertEquals(true, enabled("site_rmc_attenuation"));

		// the receive frequency moves to the upper UHF range: other defaults, gain 29 - 4 - 15
		CSSUtilities.getField(HARDWARE, RX).set_current_value("450.0");
		// The band of the current frequency is compared with the band of the commit value; a new
		// band resets site to 4, cabinet to 15, and gain to 29 - 4 - 15 = 10.
		trigger.compute(values(RX, "450.0", "brRMCConfigSetting", "3"), null);
		assertEquals("4 15 10", value("site_rmc_attenuation") + " " + value("cabinet_rmc_attenuation") + " "
				+ value("system_gain"));

		// a move inside the same range leaves the fields alone
		Field rx = (Field) CSSUtilities.getField(HARDWARE, RX);
		// The commit value 450.0 and the current value 460.0 lie in one band, so the hand-set gain
		// of 9 stays.
		rx.set_commit_value("450.0");
		rx.set_current_value("460.0");
		CSSUtilities.getField(HARDWARE, "system_gain").set_current_value("9");
		trigger.compute(values(RX, "460.0", "brRMCConfigSetting", "3"), null);
		assertEquals("9", value("system_gain"));

		// standalone at VHF: no site or cabinet RMC, gain 0 and editable, transceiver attenuation 4
		rx.set_current_value("150.0");
		trigger.compute(values("brRMCConfigSetting", "1"), null);
		// Setting 2 means not installed, and "Not Applicable" on screen is 32 on the device.
		assertEquals("2 Not Applicable 32 2 Not Applicable 32 0 4", value("brSiteRMCConfigSetting") + " "
				+ value("site_rmc_attenuation") + " " + value("brSiteRMCAttenuation") + " "
				+ value("brCabinetRMCConfigSetting") + " " + value("cabinet_rmc_attenuation") + " "
				+ value("brCabinetRMCAttenuation") + " " + value("system_gain") + " " + value("brXcvrElecAtten"));
		assertEquals(true, enabled("system_gain"));
		assertEquals(true, enabled("brRMCConfigSetting"));

		// no RMC outside its ranges, nor at 900 MHz on any radio but the conventional one
		for (String outside : new String[] {"600.0", "900.0"})
		{
			rx.set_current_value(outside);
			// The setting is reopened before each run, so any closing comes from the trigger
			// itself.
			CSSUtilities.getField(HARDWARE, "brRMCConfigSetting").set_field_state(1);
			trigger.compute(values("brRMCConfigSetting", "1"), null);
			assertEquals(outside, false, enabled("brRMCConfigSetting"));
		}
	}

	@Test
	public void attenuationOutsideItsRangeIsPutBack()
	{
		Irbr3600RmcAttenuationValidation attenuation = new Irbr3600RmcAttenuationValidation();
		hardware("3", "806.0125", "1", "10", "15");

		CSSUtilities.getField(HARDWARE, "site_rmc_attenuation").set_current_value("40");
		// 40 is out of range, so both the site field and the device field go back to 1, and the
		// gain stays 15.
		attenuation.compute(values("site_rmc_attenuation", "40"), null);
		assertEquals("1 1 15", value("site_rmc_attenuation") + " " + value("brSiteRMCAttenuation") + " "
				+ value("system_gain"));

		attenuation.compute(values("site_rmc_attenuation", "5"), null);
		// 5 is kept, and the gain becomes 26 - 5 - 10 = 11.
		assertEquals("5 11", value("brSiteRMCAttenuation") + " " + value("system_gain"));

		// a disabled attenuation shows "Not Applicable", which the device holds as 32
		CSSUtilities.getField(HARDWARE, "cabinet_rmc_attenuation").set_field_state(0);
		attenuation.compute(values("cabinet_rmc_attenuation", "Not Applicable"), null);
		assertEquals("32", value("brCabinetRMCAttenuation"));
	}

	@Test
	public void systemGainIsStoredAsTheDeviceGain()
	{
		// each radio computes the device's RMC gain from the system gain, the same way
		ComputationIfc[] gains = {new BrSystemGainValidation(), new Irbr3600SystemGainValidation(),
				new ConvbrSystemGainValidation(), new IsrSystemGainValidation(), new LssSystemGainValidation(),
				new HpdBrSystemGainValidation()};
		String[] windows = {"br_configuration", HARDWARE, "convbr_hardware", "isr_configuration",
				"lss_configuration", "hpdbr_configuration"};
		for (int i = 0; i < gains.length; i++)
		{
			window(windows[i], field("brRMCGain", "140"));
			String name = gains[i].getClass().getName();
			// Every radio stores -3 as 131 and stores 12 unchanged.
			assertEquals(name, "131", gains[i].compute(values("system_gain", "-3"), null)[1]);
			// The order of the names in the values list does not matter.
			assertEquals(name, "12", gains[i].compute(values("brRMCConfigSetting", "3", "system_gain", "12"), null)[1]);
			// a value that is no number leaves the device's gain as it is
			assertEquals(name, "140", gains[i].compute(values("system_gain", ""), null)[1]);
		}
	}

	@Test
	public void rmcFieldsAreShownFromTheSavedValuesOnRead()
	{
		hardware("3", "806.0125", "3", "8", "0");
		CSSUtilities.getField(HARDWARE, "brRMCGain").set_saved_value("131");
		CSSUtilities.getField(HARDWARE, "brCabinetRMCAttenuation").set_saved_value("32");
		CSSUtilities.getField(HARDWARE, "brXcvrElecAtten").set_saved_value("7");

		// Read maps the saved device values back: gain 131 becomes -3, and attenuation 32 becomes
		// "Not Applicable".
		assertEquals(true, new ReadValidator().validate(new Object[] {"open"}));
		assertEquals("-3 3 Not Applicable 7", value("system_gain") + " " + value("site_rmc_attenuation") + " "
				+ value("cabinet_rmc_attenuation") + " " + value("brXcvrElecAtten"));
		assertEquals(true, enabled("brRMCConfigSetting"));
		assertEquals(true, enabled("site_rmc_attenuation"));
		assertEquals(false, enabled("system_gain"));
		// Read also sets the receive frequency's commit value, which later band changes are
		// measured against.
		assertEquals("806.0125", CSSUtilities.getField(HARDWARE, RX).get_commit_value());
	}
}
