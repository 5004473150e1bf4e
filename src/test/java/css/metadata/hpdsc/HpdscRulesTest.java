/*
 * Tests the HPD site controller's band plan rules through their own classes: the Tx/Rx offset
 * computed from an Rx base frequency, the channel spacing check, and the channel mapping popup
 * shown before a save. ConfigModel's closeDialogs is called once before the tests and keepDialogs
 * once after them, and the model windows are retired after each test. The popup test needs a
 * display: it runs MappingPopup.main through ProgramSession in the program's own JVM and compares
 * the value reported there under "failed channels".
 */
package css.metadata.hpdsc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.metadata.ConfigModel;
import css.metadata.ConfigModel.Fld;
import css.metadata.ConfigModel.Row;
import css.metadata.ConfigModel.Win;
import css.metadata.DescriptorWindows;
import css.metadata.hpdsc.validation.ChannelMappingValidator;
import css.metadata.hpdsc.validation.ChannelSpacingValidator;
import css.metadata.hpdsc.validation.TxRxOffsetValidator;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;

/**
 * The HPD site controller's band plan rules: 700/800 MHz only, so a 6.25 kHz channel raster and a
 * Tx/Rx offset that follows the band of the base frequency; a channel off its band plan is listed
 * before a save.
 */
public class HpdscRulesTest
{
	/**
	 * Gives ProgramSession.run a fresh folder for the program session of the popup test.
	 */
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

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

	@Test
	public void offsetFollowsTheBand()
	{
		Win window = new Win("other_band_trunking");
		TxRxOffsetValidator computation = new TxRxOffsetValidator();
		// An 800 MHz base such as 851.0125 gives -45000, so Rx lies 45 MHz below Tx.
		assertArrayEquals(new Object[] {Boolean.FALSE, "-45000", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "851.0125"), window));
		// A 700 MHz base such as 770.0125 gives 30000 instead.
		assertArrayEquals(new Object[] {Boolean.FALSE, "30000", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "770.0125"), window));
		// 800.0 exactly still gets the 700 MHz offset of 30000.
		assertArrayEquals(new Object[] {Boolean.FALSE, "30000", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "800.0"), window));
	}

	@Test
	public void spacingOnTheSixPointTwoFiveRaster()
	{
		Fld spacing = new Fld("freqBandPlanRxChlSpacing", "12.5");
		Win window = new Win("other_band_trunking").table("other_band_trunking_table",
			new Row(0, new Fld("freqBandPlanIndex", "1"), new Fld("freqBandPlanRxBaseFreq", "851.0125"), spacing));
		ChannelSpacingValidator validator = new ChannelSpacingValidator();

		// 18.75 is 3 × 6.25 and passes; 5.0 is no multiple of 6.25 and is refused.
		assertArrayEquals(new Object[] {Boolean.TRUE, null}, validator.validate(window, spacing, "18.75"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz"},
			validator.validate(window, spacing, "5.0"));
	}

	@Test(timeout = 120000)
	public void mappingPopupListsTheFailedChannelsOnly() throws Exception
	{
		// Without a display the test is skipped rather than failed.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// "1 2" means the popup table has one row, and its first cell is channel 2.
		assertEquals("1 2", ProgramSession.run(m_oTemp, MappingPopup.class,
			"-Ddescriptor=" + new File("stubs/device/data/metadata/hpdsc.txt").getAbsolutePath()).get("failed channels"));
	}

	/**
	 * In the program's JVM: the controller's windows with their defaults (channels 1 and 2
	 * configured), channel 2 below the band plan's base frequency, the check of a save, and what its
	 * popup lists.
	 */
	public static class MappingPopup
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				// The program's main is found by class name and started with no arguments before
				// the descriptor is loaded.
				Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				ConfigMetadata.load(new File(System.getProperty("descriptor")));
				DescriptorWindows.reopen(new File("none.cp"));
				// A null from edit means the value was accepted; channel 2 (row 1) is set below
				// the band plan's base frequency.
				assertNull(DescriptorWindows.edit(DescriptorWindows.cell("channel_window", "channel_table", 1, "scChlRFTxChlFreq"), "770.0125"));
				// The save check runs through SwingDriver.start, and the dialog it raises is then
				// looked up by its title.
				SwingDriver.start("save", () -> ChannelMappingValidator.validateChannelMapping("save"));
				JDialog popup = SwingDriver.dialog("Channel Mapping Validation Error");
				JTable failed = SwingDriver.find(popup, JTable.class, t -> true);
				// The table is read on the event dispatch thread.
				ProgramSession.report("failed channels", SwingDriver.onEdt(() -> failed.getRowCount() + " " + failed.getValueAt(0, 0)));
				SwingDriver.press(SwingDriver.button(popup, "Cancel"));
			});
		}
	}
}
