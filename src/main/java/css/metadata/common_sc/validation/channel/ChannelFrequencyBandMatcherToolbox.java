package css.metadata.common_sc.validation.channel;

import css.core.util.CssLogger;

/**
 * It's a {@link ChannelFrequencyBandMatcher} implementation which belongs to Toolbox device. It is a single responsibility class. It is responsible for band matching validation.
 */
public abstract class ChannelFrequencyBandMatcherToolbox
    implements ChannelFrequencyBandMatcher {

    /**
     * Cache for the Class object handed to the logger, filled lazily by the LOG initializer below.
     */
    static Class toolboxClass;

    /**
     * Logger instance.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(toolboxClass == null ?
                                                                  (toolboxClass = loadClass("css.metadata.common_sc.validation.channel.ChannelFrequencyBandMatcherToolbox")) : toolboxClass);

    /**
     * Returns the band of the given frequency; -1 means that the frequency belongs to no band.
     */
    protected abstract int getBandFromFrequency(int nFrequency);

    @Override
    public boolean checkFrequencyAgainstBaseFrequencyBand(int nFrequency, int nBaseFrequency) {
        LOG.enter("checkFrequencyAgainstBaseFrequencyBand", new Object[] { Integer.toString(nFrequency), Integer.toString(nBaseFrequency) });

        final int nBand = getBandFromFrequency(nFrequency);
        final int nBaseBand = getBandFromFrequency(nBaseFrequency);
        // Both frequencies must map to a real band, so two out-of-band frequencies (both -1) do
        // not count as matching.
        final boolean bAreInTheSameBand = (-1 != nBand && -1 != nBaseBand && nBand == nBaseBand);

        LOG.exit("checkFrequencyAgainstBaseFrequencyBand", Boolean.toString(bAreInTheSameBand));
        return bAreInTheSameBand;
    }

    /**
     * Resolves a class by name for the logger fields, turning a missing class into
     * NoClassDefFoundError so the failure surfaces during class initialization.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
