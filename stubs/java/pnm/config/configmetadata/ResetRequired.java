// Stand-in for the absent host engine (pnm.config.configmetadata): the metadata record telling
// that a change of a field needs a device reset (or a reset of the whole site). Every instance
// made is kept in a registry that getInstances() returns.
package pnm.config.configmetadata;

import java.util.Enumeration;
import java.util.Vector;

public class ResetRequired
{
	private static final Vector<ResetRequired> c_instances = new Vector<ResetRequired>();

	private String m_fieldName;
	private boolean m_siteReset;

	public ResetRequired()
	{
		c_instances.addElement(this);
	}

	/** The record of a field whose change needs a reset, kept in the registry. */
	public ResetRequired(String fieldName, boolean siteReset)
	{
		this();
		m_fieldName = fieldName;
		m_siteReset = siteReset;
	}

	public static Enumeration getInstances()
	{
		return c_instances.elements();
	}

	public static void removeAllInstances()
	{
		c_instances.removeAllElements();
	}

	public String get_field_name()
	{
		return m_fieldName;
	}

	public boolean is_site_reset()
	{
		return m_siteReset;
	}
}
