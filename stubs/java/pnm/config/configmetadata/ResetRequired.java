// Stand-in for the absent host engine (pnm.config.configmetadata): the metadata record telling
// that a change needs a device reset. Every instance made is kept in a registry that
// getInstances() returns.
package pnm.config.configmetadata;

import java.util.Enumeration;
import java.util.Vector;

public class ResetRequired
{
	private static final Vector<ResetRequired> c_instances = new Vector<ResetRequired>();

	public ResetRequired()
	{
		c_instances.addElement(this);
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}
}
