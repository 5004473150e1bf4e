// Stand-in for the absent host engine (pnm.newgui.common): the result side of a field dependency
// of a custom editor frame: a custom action of its manager, or for each field it names (comma
// separated) an enum list, a new value and an enabled state (1 enabled, 2 disabled), each through
// the manager.
package pnm.newgui.common;

public class DepResult
{
	/** The value given when a result leaves the field's value as it is. */
	public static final String NOVALCHANGE = "NOVALCHANGE";

	private final String m_fieldNames;
	private final String m_value;
	private final int m_enabledState;
	private final boolean m_isStartupDependency;
	private final int m_enumListId;
	private final int m_actionId;
	private final String m_customParam;
	private final Object m_customObject;
	private NewGuiDependencyMgr m_oDependencyMgr;

	public DepResult(int actionId, boolean isStartupDependency)
	{
		this(null, NOVALCHANGE, -1, isStartupDependency, -1, actionId, null, null);
	}

	public DepResult(int actionId, String fieldNames, boolean isStartupDependency)
	{
		this(fieldNames, NOVALCHANGE, -1, isStartupDependency, -1, actionId, null, null);
	}

	public DepResult(String fieldNames, String value, int enabledState)
	{
		this(fieldNames, value, enabledState, false, -1, -1, null, null);
	}

	public DepResult(String fieldNames, String value, int enabledState, boolean isStartupDependency)
	{
		this(fieldNames, value, enabledState, isStartupDependency, -1, -1, null, null);
	}

	public DepResult(String fieldNames, boolean isStartupDependency, int enumListId, String customParam)
	{
		this(fieldNames, NOVALCHANGE, -1, isStartupDependency, enumListId, -1, customParam, null);
	}

	public DepResult(String fieldNames, String value, int enabledState, boolean isStartupDependency,
		String customParam)
	{
		this(fieldNames, value, enabledState, isStartupDependency, -1, -1, customParam, null);
	}

	public DepResult(String fieldNames, String value, int enabledState, boolean isStartupDependency,
		int enumListId)
	{
		this(fieldNames, value, enabledState, isStartupDependency, enumListId, -1, null, null);
	}

	public DepResult(String fieldNames, String value, int enabledState, boolean isStartupDependency,
		int enumListId, String customParam)
	{
		this(fieldNames, value, enabledState, isStartupDependency, enumListId, -1, customParam, null);
	}

	public DepResult(String fieldNames, String value, int enabledState, boolean isStartupDependency,
		int enumListId, int actionId)
	{
		this(fieldNames, value, enabledState, isStartupDependency, enumListId, actionId, null, null);
	}

	public DepResult(String fieldNames, String value, int enabledState, boolean isStartupDependency,
		int enumListId, int actionId, String customParam, Object customObject)
	{
		m_fieldNames = fieldNames;
		m_value = value;
		m_enabledState = enabledState;
		m_isStartupDependency = isStartupDependency;
		m_enumListId = enumListId;
		m_actionId = actionId;
		m_customParam = customParam;
		m_customObject = customObject;
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr dependencyMgr)
	{
		m_oDependencyMgr = dependencyMgr;
	}

	public boolean isStartupDependency()
	{
		return m_isStartupDependency;
	}

	public void triggerDependencyResult()
	{
		if (0 <= m_actionId)
		{
			m_oDependencyMgr.customActionPerform(m_actionId, m_fieldNames, m_customParam);
			return;
		}
		for (String field : m_fieldNames.split(","))
		{
			if (0 <= m_enumListId)
			{
				m_oDependencyMgr.setEnumListId(field.trim(), m_enumListId, m_customParam);
			}
			if (false == NOVALCHANGE.equals(m_value))
			{
				m_oDependencyMgr.setFieldValue(field.trim(), m_value, m_customParam);
			}
			if (1 == m_enabledState || 2 == m_enabledState)
			{
				m_oDependencyMgr.setFieldEnabledState(field.trim(), 1 == m_enabledState, m_customParam);
			}
		}
	}
}
