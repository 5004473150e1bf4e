/*
 * Builds an LSS channel window with ConfigWindows, then runs LssValidationClass on its transmit
 * and receive frequency fields and DateAndTimeValid on free text. Frequencies are checked against
 * VHF rasters, splinter frequencies and the UHF raster. A refusal comes back as {Boolean.FALSE,
 * message}, and the message text must match exactly.
 */
package css.metadata.lss.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import css.core.util.CSSUtilities;

import pnm.config.configwindow.XWindow;

import org.junit.Test;

/**
 * The simulcast base radio's own checks, as its channel window calls them: VHF channels on the
 * finer simulcast raster or on a splinter frequency, and date and time text.
 */
public class LssTest
{
	private static Object[] check(XWindow channel, String fieldName, String value)
	{
		// The field is looked up by name in the "lss_channel" window and passed with the typed
		// text; element 0 of the result is the verdict.
		return new LssValidationClass().validate(channel, CSSUtilities.getField("lss_channel", fieldName), value);
	}

	@Test
	public void vhfChannelsOnTheSimulcastRasterOrASplinter()
	{
		XWindow channel = window("lss_channel", field("lss_channel_tx_freq", "0"), field("lss_channel_rx_freq", "0"),
				field("lss_autocalculate_freq", "2"));
		// Expected VHF refusal message, two lines joined by a newline.
		String vhf = "Invalid Value, Please Enter A Value That Is Divisible By 3.125 or 2.50 kHz or A Splinter Frequency.\n"
				+ "See Help Text For Splinter Frequencies.";

		for (String field : new String[] {"lss_channel_tx_freq", "lss_channel_rx_freq"})
		{
			// 3.125 kHz, 2.5 kHz and the splinter frequencies
			for (String ok : new String[] {"150.003125", "150.0025", "154.37125"})
			{
				// Only the verdict is checked, so an accepted value passes whatever message comes
				// with it; field and value label a failure.
				assertNotEquals(field + " " + ok, Boolean.FALSE, check(channel, field, ok)[0]);
			}
			// 150.0031 is 3.1 kHz above 150 MHz, a multiple of neither 3.125 nor 2.5 kHz.
			assertArrayEquals(new Object[] {Boolean.FALSE, vhf}, check(channel, field, "150.0031"));
			// 154.3713 misses the 154.37125 splinter by 0.05 kHz and is on no raster.
			assertArrayEquals(new Object[] {Boolean.FALSE, vhf}, check(channel, field, "154.3713"));
			assertArrayEquals(new Object[] {Boolean.FALSE, "Frequency Out of Range."}, check(channel, field, "200.0"));
		}
		// UHF keeps the 6.25 or 5 kHz raster
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz."},
				check(channel, "lss_channel_tx_freq", "450.003125"));
	}

	@Test
	public void dateAndTime()
	{
		DateAndTimeValid validator = new DateAndTimeValid();
		// 2024 is a leap year, so February 29 is accepted; in 2023 it is refused.
		assertArrayEquals(new Object[] {Boolean.TRUE, null}, validator.validate(null, null, "2024-02-29 23:59:59"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Enter a Valid Date"}, validator.validate(null, null, "2023-02-29 12:00:00"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Enter a Valid Time"}, validator.validate(null, null, "2024-02-28 24:00:00"));
		// Missing seconds fail the time format; the messages keep their leading and trailing
		// spaces.
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Time Format "}, validator.validate(null, null, "2024-02-28 12:00"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Date Format "}, validator.validate(null, null, "2024-02 12:00:00"));
		assertArrayEquals(new Object[] {Boolean.FALSE, " Invalid Format "}, validator.validate(null, null, "12:00:00"));
		// A null value gets its own message.
		assertArrayEquals(new Object[] {Boolean.FALSE, " Invalid Value "}, validator.validate(null, null, null));
	}
}
