package css.core.cplconverter.cpl.model;

import java.util.Map;

/**
 * One node of the codeplug tree: a named item with a value and child items keyed by their
 * internal names. Two codeplugs are compared item by item through isTheSameAs.
 */
public interface TreeItem
{
	/**
	 * The key of this item in its parent's getChildItems map; find and isTheSameAs go by this
	 * name, not by getName or getLabel.
	 */
	String getInternalName();

	String getName();

	String getLabel();

	String getValue();

	Map<String, ? extends TreeItem> getChildItems();

	/**
	 * @return the child item with the given internal name, or null when there is none
	 */
	TreeItem find(String internalName);

	/**
	 * Same lookup as find(String), reporting to the given listener.
	 */
	TreeItem find(String internalName, FindItemListener listener);

	/**
	 * @return true when the other item has the same internal name, value and children
	 */
	boolean isTheSameAs(TreeItem other);
}
