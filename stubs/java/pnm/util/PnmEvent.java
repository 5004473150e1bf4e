// Stand-in for the absent host engine (pnm.util): an event for a configuration field, by name
// (e.g. "fld3__set_value") with its arguments.
package pnm.util;

public class PnmEvent
{
	private final String m_sName;
	private final Object[] m_aArgs;

	public PnmEvent(String name, Object[] args)
	{
		m_sName = name;
		m_aArgs = args;
	}

	String getName()
	{
		return m_sName;
	}

	Object[] getArgs()
	{
		return m_aArgs;
	}
}
