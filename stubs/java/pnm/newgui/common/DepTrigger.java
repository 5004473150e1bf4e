// Stand-in for the absent host engine (pnm.newgui.common): the trigger side of a field dependency
// of a custom editor frame, written as "field[:value|value|!value][,field...]": it holds when
// each field named has one of the values given (and none of those given with '!'), a field
// without values holding always. A change of one of its fields that leaves it holding triggers
// the dependency on the row of the change (-1); at startup it is checked on each row of its
// fields (1 to the most instances), or once for all rows (-2) when each field has one instance.
package pnm.newgui.common;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DepTrigger
{
	private final String m_trigger;
	/** The values each field is to have (null: any), in the trigger's order. */
	private final Map<String, List<String>> m_mConditions = new LinkedHashMap<String, List<String>>();
	private NewGuiDependencyMgr m_oDependencyMgr;

	public DepTrigger(String trigger)
	{
		m_trigger = trigger;
		for (String part : trigger.split(","))
		{
			int colon = part.indexOf(':');
			m_mConditions.put((colon < 0) ? part.trim() : part.substring(0, colon).trim(),
				(colon < 0) ? null : Arrays.asList(part.substring(colon + 1).trim().split("\\|")));
		}
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr dependencyMgr)
	{
		m_oDependencyMgr = dependencyMgr;
	}

	/** The names of the fields written in the trigger, in order. */
	public Set<String> getTriggerFields()
	{
		return new LinkedHashSet<String>(m_mConditions.keySet());
	}

	public void checkDependencyTriggered(String changedFieldName, String newFieldValue)
	{
		if (m_mConditions.containsKey(changedFieldName) && holds(changedFieldName, newFieldValue, -1))
		{
			m_oDependencyMgr.triggerDependency(this, -1);
		}
	}

	public void checkInitialDependencyTriggered()
	{
		int rows = 1;
		for (String field : m_mConditions.keySet())
		{
			rows = Math.max(rows, m_oDependencyMgr.getFieldInstancesCount(field));
		}
		for (int row = 1; row <= rows; row++)
		{
			if (holds(null, null, row))
			{
				m_oDependencyMgr.triggerDependency(this, (1 == rows) ? -2 : row);
			}
		}
	}

	/** Whether each field has one of its values on the row (the changed field the value given). */
	private boolean holds(String changedFieldName, String newFieldValue, int row)
	{
		for (Map.Entry<String, List<String>> condition : m_mConditions.entrySet())
		{
			if (null == condition.getValue())
			{
				continue;
			}
			String value = condition.getKey().equals(changedFieldName) ? newFieldValue
				: m_oDependencyMgr.getFieldValueForCurrentDependency(condition.getKey(), row);
			boolean positive = false;
			boolean matched = false;
			for (String wanted : condition.getValue())
			{
				if (wanted.startsWith("!"))
				{
					if (wanted.substring(1).equals(value))
					{
						return false;
					}
					continue;
				}
				positive = true;
				matched |= wanted.equals(value);
			}
			if (positive && false == matched)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString()
	{
		return m_trigger;
	}
}
