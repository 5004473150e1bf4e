package css.core.util.component;

import javax.swing.DefaultFocusManager;

/**
 * The focus manager CSSDriver installs on Java runtimes older than 1.3: Swing's default focus
 * traversal, which follows the next focusable components the CSS screens set.
 */
public class CssFocusManager extends DefaultFocusManager
{
	private static final long serialVersionUID = 1L;

	/**
	 * Adds no behaviour; all traversal comes from DefaultFocusManager.
	 */
	public CssFocusManager()
	{
		super();
	}
}
