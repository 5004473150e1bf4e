// Stand-in for the absent host engine (pnm.newgui.common): the place of a field on a custom
// editor frame (tab, group, row, column), used as a map key.
package pnm.newgui.common;

import java.util.Objects;

public class LocationInfo
{
	private final String m_tabName;
	private final int m_group;
	private final int m_row;
	private final int m_column;

	public LocationInfo(int group, int row, int column)
	{
		this(null, group, row, column);
	}

	public LocationInfo(String tabName, int group, int row, int column)
	{
		m_tabName = tabName;
		m_group = group;
		m_row = row;
		m_column = column;
	}

	/** Whether the place is in that tab and group. */
	boolean isIn(String tabName, int group)
	{
		return Objects.equals(m_tabName, tabName) && m_group == group;
	}

	int getRow()
	{
		return m_row;
	}

	int getColumn()
	{
		return m_column;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof LocationInfo))
		{
			return false;
		}
		LocationInfo location = (LocationInfo) other;
		return Objects.equals(m_tabName, location.m_tabName) && (m_group == location.m_group)
			&& (m_row == location.m_row) && (m_column == location.m_column);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_tabName, m_group, m_row, m_column);
	}
}
