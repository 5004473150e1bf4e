package css.metadata.irbr3600.validation;

import static css.metadata.DescriptorWindows.edit;
import static css.metadata.DescriptorWindows.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.metadata.DescriptorWindows;

import java.awt.GraphicsEnvironment;
import java.io.File;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The channel window of the 3600 base radio without a package of its own (MSBR3600), with the
 * 3600 frequency classes: Tx frequencies off the raster or out of every band refused, an 800 MHz
 * Tx giving the Rx 45 MHz below while auto calculation is on, and the Rx editable with it off.
 */
public class Br3600ChannelTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Before
	public void openDefaults() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		DescriptorWindows.open("msbr3600", new File(m_oTemp.getRoot(), "none.cp"));
	}

	@After
	public void closeWindows()
	{
		DescriptorWindows.close();
	}

	@Test
	public void txAndRxFrequencies() throws Exception
	{
		// A refused edit returns its message. 851.0126 leaves 0.6 Hz off the 6.25 kHz and 5 kHz
		// rasters.
		assertEquals("Frequency validation failed.\nPlease enter a value that is divisible by 6.25 or 5.00 kHz.",
				edit(field("br_channel", "brTxFreq"), "851.0126"));
		assertEquals("Frequency validation failed.\nEntered frequency is not within a supported frequency band.\n"
				+ "See help text for a list valid values.", edit(field("br_channel", "brTxFreq"), "900"));
		// Both refused edits left the default in place.
		assertEquals("851.0125", field("br_channel", "brTxFreq").get_current_value());

		assertNull(edit(field("br_channel", "brTxFreq"), "852.0125"));
		// This is 45 MHz below 852.0125.
		assertEquals("807.0125", field("br_channel", "br_channel_rx_freq_fld").get_current_value());

		// "2" turns auto calculation off, so the Rx field takes an edit of its own.
		assertNull(edit(field("br_channel", "br_autocalculate_freq_fld"), "2"));
		assertNull(edit(field("br_channel", "br_channel_rx_freq_fld"), "808.0125"));
		assertNull(edit(field("br_channel", "brTxFreq"), "853.0125"));
		assertEquals("808.0125", field("br_channel", "br_channel_rx_freq_fld").get_current_value());
	}
}
