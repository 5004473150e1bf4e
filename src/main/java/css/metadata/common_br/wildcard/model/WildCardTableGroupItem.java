package css.metadata.common_br.wildcard.model;

/**
 * Tree item of a wild card table group. Its value is always empty.
 */
class WildCardTableGroupItem extends WildCardTable.TableWildCardTreeItem
{
	final WildCardTable.Group group; // group details

	/**
	 * Creates the item.
	 * 
	 * @param grp
	 *            The owner group.
	 * @param table
	 *            The associated wild card table.
	 */
	WildCardTableGroupItem(WildCardTable.Group grp, WildCardTable table)
	{
		// The item is an inner class instance tied to the given table.
		table.super();
		group = grp;
	}

	@Override
	public String calculateValue()
	{
		return "";
	}
}
