package css.metadata.isr.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import css.core.util.CSSUtilities;

import java.util.Arrays;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

import org.junit.Test;

/**
 * The repeater site base radio's own rules, as its channel and configuration windows call them:
 * the transmit and receive frequencies each band allows, the receive frequency computed from the
 * transmit one, and the RMC settings that only this radio has.
 */
public class IsrTest
{
	/**
	 * Also the message for text the validator cannot read as a frequency, such as a comma decimal
	 * (below).
	 */
	private static final String DIVISIBLE = "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.";

	private static Vector<String> values(String... namesAndValues)
	{
		return new Vector<String>(Arrays.asList(namesAndValues));
	}

	private static Object[] check(XWindow channel, String fieldName, String value)
	{
		return new IsrValidationClass().validate(channel, CSSUtilities.getField("isr_channel", fieldName), value);
	}

	private static String value(String window, String name)
	{
		return CSSUtilities.getField(window, name).get_current_value();
	}

	@Test
	public void channelFrequenciesFollowTheBands()
	{
		// Window values are in Hz; the validator is given MHz text.
		XWindow channel = window("isr_channel", field("brExciterTxFreq", "851012500"), field("brReceiverRxFreq", "806012500"),
				field("brAutocalculateFreq", "1"));
		XField autocalc = CSSUtilities.getField("isr_channel", "brAutocalculateFreq");

		// 800 and 700 MHz transmit on a 6.25 or 5 kHz raster; the receive frequency may then be computed
		for (String tx : new String[] {"851.0125", "762.01", "0"})
		{
			// 762.01 MHz is 762010 kHz, 152402 steps of 5 kHz; 0 is accepted too.
			assertNotEquals(tx, Boolean.FALSE, check(channel, "brExciterTxFreq", tx)[0]);
		}
		// 851.0126 MHz lies 0.1 kHz off both rasters.
		assertArrayEquals(new Object[] {Boolean.FALSE, DIVISIBLE}, check(channel, "brExciterTxFreq", "851.0126"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Frequency Out of Range."}, check(channel, "brExciterTxFreq", "900.0"));
		// A comma decimal gets the divisibility message, not a format one.
		assertArrayEquals(new Object[] {Boolean.FALSE, DIVISIBLE}, check(channel, "brExciterTxFreq", "851,0125"));

		// UHF and VHF have no computed receive frequency: it is switched off and the receive field opened
		autocalc.set_current_value("1");
		assertNotEquals(Boolean.FALSE, check(channel, "brExciterTxFreq", "450.0")[0]);
		// 2 is the off value, as receiveFrequencyIsComputedFromTransmit shows; the switch gets
		// state 0 and the receive field state 1.
		assertEquals("2", autocalc.get_current_value());
		assertEquals(0, autocalc.get_field_state());
		assertEquals(1, CSSUtilities.getField("isr_channel", "brReceiverRxFreq").get_field_state());

		// receive frequencies lie in the receive halves of the bands
		assertNotEquals(Boolean.FALSE, check(channel, "brReceiverRxFreq", "806.0125")[0]);
		assertNotEquals(Boolean.FALSE, check(channel, "brReceiverRxFreq", "150.005")[0]);
		// 851.0125 is an 800 MHz transmit frequency, outside the band's receive half.
		assertArrayEquals(new Object[] {Boolean.FALSE, "Frequency Out of Range."}, check(channel, "brReceiverRxFreq", "851.0125"));

		// the band a transmit band request allows the receive frequency to be computed in
		assertArrayEquals(new Object[] {Boolean.TRUE, "1", 0}, new FreqBandValidator().compute(values("brExciterTxFreqBandReq", "3"), channel));
		assertArrayEquals(new Object[] {Boolean.FALSE, "2", 0}, new FreqBandValidator().compute(values("brExciterTxFreqBandReq", "6"), channel));
	}

	@Test
	public void receiveFrequencyIsComputedFromTransmit()
	{
		window("isr_channel", field("brExciterTxFreq", "851012500"), field("brReceiverRxFreq", "0"), field("brAutocalculateFreq", "1"));

		// 800 MHz receives 45 MHz below, 700 MHz 30 MHz above
		new IsrAutoCalculateFreq().compute(values("brAutocalculateFreq", "1"), null);
		// 851012500 - 45000000 = 806012500.
		assertEquals("806012500", value("isr_channel", "brReceiverRxFreq"));
		new IsrTxFreqValidation().compute(values("brAutocalculateFreq", "1", "brExciterTxFreq", "762006250"), null);
		// 762006250 + 30000000 = 792006250.
		assertEquals("792006250", value("isr_channel", "brReceiverRxFreq"));

		// with the computation off the receive frequency stays as entered
		CSSUtilities.getField("isr_channel", "brReceiverRxFreq").set_current_value("806000000");
		// With 2, neither call changes the receive field.
		new IsrAutoCalculateFreq().compute(values("brAutocalculateFreq", "2"), null);
		new IsrTxFreqValidation().compute(values("brAutocalculateFreq", "2", "brExciterTxFreq", "851012500"), null);
		assertEquals("806000000", value("isr_channel", "brReceiverRxFreq"));
	}

	@Test
	public void rmcEmulationSettings()
	{
		window("isr_configuration", field("brRMCConfigSetting", "1"), field("brSiteRMCConfigSetting", "2"),
				field("site_rmc_attenuation", "Not Applicable"), field("brCabinetRMCConfigSetting", "2"),
				field("cabinet_rmc_attenuation", "Not Applicable"), field("system_gain", "0"), field("brXcvrElecAtten", "2"));
		IsrRMCConfigTrigger trigger = new IsrRMCConfigTrigger();

		// emulating an STR 3000: site and cabinet RMC installed, fixed gain 10
		trigger.compute(values("brReceiverRxFreq", "806.0125", "brRMCConfigSetting", "4"), null);
		// Joined as site, cabinet, gain and attenuation, so one assertion compares all four.
		assertEquals("1 1 10 5", value("isr_configuration", "brSiteRMCConfigSetting") + " "
				+ value("isr_configuration", "brCabinetRMCConfigSetting") + " " + value("isr_configuration", "system_gain")
				+ " " + value("isr_configuration", "brXcvrElecAtten"));

		// emulating a Quantar: the gain is 0, editable only while a site RMC was installed
		trigger.compute(values("brReceiverRxFreq", "806.0125", "brRMCConfigSetting", "5"), null);
		assertEquals("2 2 0 2", value("isr_configuration", "brSiteRMCConfigSetting") + " "
				+ value("isr_configuration", "brCabinetRMCConfigSetting") + " " + value("isr_configuration", "system_gain")
				+ " " + value("isr_configuration", "brXcvrElecAtten"));
		assertEquals(1, CSSUtilities.getField("isr_configuration", "system_gain").get_field_state());
		// The values below name only the site setting, so the emulated mode comes from the window.
		CSSUtilities.getField("isr_configuration", "brRMCConfigSetting").set_current_value("5");
		trigger.compute(values("brReceiverRxFreq", "806.0125", "brSiteRMCConfigSetting", "2"), null);
		// In Quantar emulation, site setting 2 closes the gain field.
		assertEquals(0, CSSUtilities.getField("isr_configuration", "system_gain").get_field_state());
	}
}
