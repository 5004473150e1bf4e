package css.core.util.component;

import javax.swing.JPanel;

/**
 * An empty service panel without a value; it ignores set values
 * and always returns an empty string.
 */
public class CssFieldEmptyPanel extends JPanel
	implements CssServicePanel
{

	private static final long serialVersionUID = 7909090542333219007L;

	public CssFieldEmptyPanel( )
	{
		super();
	}

	/**
	 * Set values are dropped, so getValue returns an empty string regardless of what was set.
	 */
	@Override
	public void setValue(String value)
	{
	
	
	}

	@Override
	public String getValue()
	{
		return "";
	}
	
}
