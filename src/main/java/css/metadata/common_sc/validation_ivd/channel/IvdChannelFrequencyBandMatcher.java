package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CssLogger;
import css.metadata.common_sc.validation.channel.ChannelFrequencyBandMatcherToolbox;
import css.metadata.common_sc.validation.channel.CommonChannelMappingValidator;

/**
 * Matcher that checks if a given frequency is part of
 * IVD wireless bands.
 *
 */
public class IvdChannelFrequencyBandMatcher extends ChannelFrequencyBandMatcherToolbox 
{
    /** logger object, for this class */
    private static final CssLogger LOG = CssLogger.getCssLogger(IvdChannelFrequencyBandMatcher.class);

    /**
     * Define the maximum tx/rx offset value
     */
    private static final int MAX_OFFSET_VALUE = 64000000;

	/**
	 * Deduces the frequency band of a given frequency according with the following table
	 * (frequencies in Hz, bounds included):
     *
	 * Band 0: 132000000 - 174000000
	 * Band 1: 380000000 - 524000000
	 * Band 2: 851006250 - 869993750
	 * Band 3: 806006250 - 824993750
	 * Band 4: 762006250 - 775993750
	 * Band 5: 792006250 - 805993750
     *
	 * @param frequency	frequency where the band is calculated
	 * @return -1 in case of not matching any band, or the band ID that the frequency corresponds to
	 */
	protected int getBandFromFrequency(int frequency)
	{
		LOG.enter("getBandFromFrequency", new Object[] {Integer.toString(frequency)});

		// the int returned
		int returnedBand = -1;

		// Bands are tested in this order with inclusive bounds. The ranges do not overlap, so the
		// order only affects which error is logged; the band ids are not sorted by frequency.
		if ((frequency >= 132000000) && (frequency <= 174000000)) returnedBand = 0;
		else if ((frequency >= 380000000) && (frequency <= 524000000)) returnedBand = 1;
		else if ((frequency >= 851006250) && (frequency <= 869993750)) returnedBand = 2;
		else if ((frequency >= 806006250) && (frequency <= 824993750)) returnedBand = 3;
		else if ((frequency >= 762006250) && (frequency <= 775993750)) returnedBand = 4;
		else if ((frequency >= 792006250) && (frequency <= 805993750)) returnedBand = 5;
		else LOG.error("getBandFromFrequency - frequency doesn't match any band!");

		LOG.exit("getBandFromFrequency", Integer.toString(returnedBand));
		return returnedBand;
	}

    /**
     * Check the TX RX offset for the given element band plan
     *
     * @param element band plan entry
     * @return true if the offset is valid
     */
    public boolean checkTxRxOffset(CommonChannelMappingValidator.BandPlanElement element)
    {
        LOG.enter("checkTxRxOffset", new Object[] {element});

        // set the var to check the correct offset
        int i_offset = 0;
        boolean result = true;

        // calculate the offset
        i_offset = element.m_nOffset;
        // Only the magnitude of the offset is checked. Negating Integer.MIN_VALUE would stay
        // negative.
        if ( 0 > i_offset ) i_offset *= -1;
        // The range 762006250..869993750 covers bands 4, 5, 3 and 2 together, and also the gaps
        // between them. Example: 250000 * 256 = 64000000, the same limit as MAX_OFFSET_VALUE.
        if ( ((element.m_nBaseFrequency >= 762006250) && (element.m_nBaseFrequency <= 869993750))
            )
        {
            // validate on grid of 250kHz, at most 256 steps (for the 700/800 MHz bands)
            result = ((i_offset % 250000 == 0) && ((i_offset / 250000) <= 256));
        }
        else
        {
            // calculate remaining offset modulo the channel spacing (at most 8192 channels) and 64Mhz
            result = ((i_offset % element.m_nChannelSpacing == 0) && ((i_offset / element.m_nChannelSpacing) <= 8192) && (i_offset <= MAX_OFFSET_VALUE));
        }
        LOG.exit("checkTxRxOffset", Boolean.toString(result));
        return result;
    } 
}
