package css.core.cplconverter.cpl.model.translator;

import css.core.cplconverter.cpl.model.TreeItem;

import java.util.Set;

/**
 * One static node of a view skeleton: it converts the matching part of the codeplug tree into a
 * view item, using the given adapter.
 *
 * @param <A> the adapter (or instance) the conversion reads from
 * @param <T> the type of the converted item
 */
public interface SkeletonItem<A, T extends TreeItem>
{
	/**
	 * The result is built under parent from the data the adapter provides; getRelations lists the
	 * items converted into its children.
	 */
	T convert(TreeItem parent, A adapter);

	/**
	 * @return the key of the converted item among its parent's children
	 */
	String getIndex();

	/**
	 * @return the skeleton items that are converted into the children of this one
	 */
	Set<? extends SkeletonItem<?, ? extends TreeItem>> getRelations();
}
