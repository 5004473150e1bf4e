// Stand-in for the absent host engine (pnm.newgui.common): the trigger side of a field dependency
// of a custom editor frame, written as "field[:value|value|!value][,field...]". Holds the trigger
// and its manager; no dependency runner is behind this stand-in, so the checks return.
package pnm.newgui.common;

import java.util.LinkedHashSet;
import java.util.Set;

public class DepTrigger
{
	private final String m_trigger;
	private NewGuiDependencyMgr m_oDependencyMgr;

	public DepTrigger(String trigger)
	{
		m_trigger = trigger;
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr dependencyMgr)
	{
		m_oDependencyMgr = dependencyMgr;
	}

	/** The names of the fields written in the trigger, in order. */
	public Set<String> getTriggerFields()
	{
		Set<String> fields = new LinkedHashSet<String>();
		for (String part : m_trigger.split(","))
		{
			int colon = part.indexOf(':');
			fields.add((colon < 0) ? part.trim() : part.substring(0, colon).trim());
		}
		return fields;
	}

	public void checkDependencyTriggered(String changedFieldName, String newFieldValue)
	{
	}

	public void checkInitialDependencyTriggered()
	{
	}
}
