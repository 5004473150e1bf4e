package css.core.util.cpconverter;

import css.core.util.CssLogger;

/**
 * Splits the device codeplug into the configuration fields (decompose) and builds it back from
 * them (construct) for the device handler of the metadata.
 * <P>
 * Nothing in this program holds a codeplug image or names its layout, so both steps only
 * record that they ran: the configuration fields themselves are read and written by the engine.
 * </P>
 */
public class CodeplugManager
{
	private static final CssLogger LOG = CssLogger.getCssLogger(CodeplugManager.class);

	public CodeplugManager()
	{
	}

	/**
	 * Both methods only log entry and exit. They change no state, so calling them repeatedly or in
	 * any order has no effect.
	 */
	public static void decomposeCodeplug()
	{
		LOG.enter("decomposeCodeplug");
		LOG.exit("decomposeCodeplug");
	}

	public static void constructCodeplug()
	{
		LOG.enter("constructCodeplug");
		LOG.exit("constructCodeplug");
	}
}
