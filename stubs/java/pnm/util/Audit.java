// Stand-in for the absent host engine (pnm.util): the audit trail, written to the log4j logger
// "pnm.util.Audit".
package pnm.util;

import org.apache.log4j.Logger;

public class Audit
{
	private static final Logger LOG = Logger.getLogger(Audit.class);

	public static void audit(int code, String source, String message)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug(code + " " + source + ": " + message);
		}
	}

	public static void error(String source, String message)
	{
		LOG.error(source + ": " + message);
	}
}
