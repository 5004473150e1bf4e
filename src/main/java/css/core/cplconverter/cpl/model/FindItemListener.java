package css.core.cplconverter.cpl.model;

/**
 * Callback handed to TreeItem.find(String, FindItemListener). Nothing in the tree calls it back,
 * so it declares no method.
 */
public interface FindItemListener
{
}
