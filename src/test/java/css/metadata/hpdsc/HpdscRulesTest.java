package css.metadata.hpdsc;

import static org.junit.Assert.assertArrayEquals;

import css.metadata.ConfigModel;
import css.metadata.ConfigModel.Fld;
import css.metadata.ConfigModel.Row;
import css.metadata.ConfigModel.Win;
import css.metadata.hpdsc.validation.ChannelSpacingValidator;
import css.metadata.hpdsc.validation.TxRxOffsetValidator;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HPD site controller's band plan rules: 700/800 MHz only, so a 6.25 kHz channel raster and a
 * Tx/Rx offset that follows the band of the base frequency.
 */
public class HpdscRulesTest
{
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
		assertArrayEquals(new Object[] {Boolean.FALSE, "-45000", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "851.0125"), window));
		assertArrayEquals(new Object[] {Boolean.FALSE, "30000", Integer.valueOf(0)},
			computation.compute(ConfigModel.values("freqBandPlanRxBaseFreq", "770.0125"), window));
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

		assertArrayEquals(new Object[] {Boolean.TRUE, null}, validator.validate(window, spacing, "18.75"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz"},
			validator.validate(window, spacing, "5.0"));
	}
}
