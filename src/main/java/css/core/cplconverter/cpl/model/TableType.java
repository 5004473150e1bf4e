package css.core.cplconverter.cpl.model;

/**
 * Kinds of tables in the codeplug tree; the name is the key of the table's rows node among the
 * child items of the table item.
 */
public enum TableType
{
	/**
	 * "dynamic" is the key under which a dynamic table keeps its rows node.
	 */
	DYNAMIC("dynamic");

	private final String m_sName;

	TableType(String sName)
	{
		m_sName = sName;
	}

	public String getName()
	{
		return m_sName;
	}
}
