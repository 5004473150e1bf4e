// Stand-in for the absent host engine (pnm.util): hands field events to the configuration windows;
// the stand-in builds no configuration windows yet, so there is no one to hand them to.
package pnm.util;

import pnm.config.configwindow.XField;

public class PnmEventDistributor
{
	public static void generateEvent(PnmEvent event, XField field)
	{
	}
}
