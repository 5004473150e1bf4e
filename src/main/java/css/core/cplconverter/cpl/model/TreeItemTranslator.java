package css.core.cplconverter.cpl.model;

/**
 * Translates an item of the codeplug tree into the item that stands for it in the view
 * (the adapters of the custom editor windows translate themselves onto the source item).
 */
public interface TreeItemTranslator
{
	/**
	 * Returns the view item that stands for source in the view.
	 */
	TreeItem translate(TreeItem source);
}
