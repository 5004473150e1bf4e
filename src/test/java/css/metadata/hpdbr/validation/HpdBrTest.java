package css.metadata.hpdbr.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import css.core.util.CSSUtilities;

import java.util.Arrays;
import java.util.Vector;

import pnm.config.configwindow.XWindow;

import org.junit.Test;

/**
 * The high performance data base radio's own rules, as its channel and configuration windows call
 * them: 700 and 800 MHz channels only, on 12.5 kHz band edges and the 6.25 kHz raster, and its
 * three RMC settings with their own gains.
 */
public class HpdBrTest
{
	private static final String CONFIG = "hpdbr_configuration";

	/**
	 * Validates a value for one field of the hpdbr_channel descriptor against the given channel
	 * window. Element 0 of the result is the verdict and element 1 the message.
	 */
	private static Object[] check(XWindow channel, String fieldName, String value)
	{
		return new HpdBrValidationClass().validate(channel, CSSUtilities.getField("hpdbr_channel", fieldName), value);
	}

	/**
	 * Reads the current value of a configuration field through the same lookup the trigger writes
	 * to, so the test sees what the trigger set.
	 */
	private static String value(String name)
	{
		return CSSUtilities.getField(CONFIG, name).get_current_value();
	}

	@Test
	public void channelFrequencies()
	{
		XWindow channel = window("hpdbr_channel", field("brExciterTxFreq", "0"), field("brReceiverRxFreq", "0"),
				field("hpdbr_autocalculate_freq", "2"));
		String outOfRange = "Frequency Out of Range";
		String divisible = "Invalid Value, Please Enter A Value That Is Divisible By 6.25kHz";

		// Any verdict but FALSE passes. 764.01875 sits 3 × 6.25 kHz above 764 MHz, and "0" is
		// taken as well.
		for (String tx : new String[] {"851.0125", "869.9875", "764.01875", "0"})
		{
			assertNotEquals(tx, Boolean.FALSE, check(channel, "brExciterTxFreq", tx)[0]);
		}
		// the band edges of the other base radios, UHF, and the 5 kHz raster are not for this radio
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfRange}, check(channel, "brExciterTxFreq", "851.00625"));
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfRange}, check(channel, "brExciterTxFreq", "450.0"));
		// 851.015 is 15 kHz above 851 MHz. That is a 5 kHz step, not a 6.25 kHz one.
		assertArrayEquals(new Object[] {Boolean.FALSE, divisible}, check(channel, "brExciterTxFreq", "851.015"));

		// This is 45 MHz below the accepted Tx 851.0125.
		assertNotEquals(Boolean.FALSE, check(channel, "brReceiverRxFreq", "806.0125")[0]);
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfRange}, check(channel, "brReceiverRxFreq", "792.00625"));
		// Text that is no number gets the raster message, not the range message.
		assertArrayEquals(new Object[] {Boolean.FALSE, divisible}, check(channel, "brReceiverRxFreq", "x"));
	}

	@Test
	public void rmcSettings()
	{
		window(CONFIG, field("brRMCConfigSetting", "1"), field("brSiteRMCConfigSetting", "2"),
				field("site_rmc_attenuation", "Not Applicable"), field("brCabinetRMCConfigSetting", "2"),
				field("cabinet_rmc_attenuation", "Not Applicable"), field("system_gain", "0"), field("brXcvrElecAtten", "2"));
		HpdBrRMCConfigTrigger trigger = new HpdBrRMCConfigTrigger();

		// site subsystem: site RMC only, gain 11 - site attenuation
		trigger.compute(new Vector<String>(Arrays.asList("brRMCConfigSetting", "2")), null);
		// The site gain is 11 − 2 (site attenuation) = 9.
		assertEquals("1 2 2 Not Applicable 9 7", value("brSiteRMCConfigSetting") + " " + value("site_rmc_attenuation") + " "
				+ value("brCabinetRMCConfigSetting") + " " + value("cabinet_rmc_attenuation") + " " + value("system_gain")
				+ " " + value("brXcvrElecAtten"));

		// expandable site with the site RMC: gain 23 - site - cabinet
		trigger.compute(new Vector<String>(Arrays.asList("brRMCConfigSetting", "3")), null);
		// The gain is 23 − 1 (site) − 10 (cabinet) = 12.
		assertEquals("1 1 1 10 12", value("brSiteRMCConfigSetting") + " " + value("site_rmc_attenuation") + " "
				+ value("brCabinetRMCConfigSetting") + " " + value("cabinet_rmc_attenuation") + " " + value("system_gain"));

		// and without it: gain 13 - cabinet
		CSSUtilities.getField(CONFIG, "brRMCConfigSetting").set_current_value("3");
		trigger.compute(new Vector<String>(Arrays.asList("brSiteRMCConfigSetting", "2")), null);
		// The gain is 13 − 0 (cabinet) = 13.
		assertEquals("Not Applicable 0 13", value("site_rmc_attenuation") + " " + value("cabinet_rmc_attenuation") + " "
				+ value("system_gain"));
		assertEquals(0, CSSUtilities.getField(CONFIG, "system_gain").get_field_state());
	}
}
