package css.core.util.component;

import javax.swing.JPanel;

/**
 * Placeholder panel whose value is always empty and ignores writes.
 */
public class CssFieldEmptyPanel extends JPanel implements CssServicePanel {
    private static final long serialVersionUID = 7909090542333219007L;
    
public CssFieldEmptyPanel()
{
    super();
    // Nothing to do
} // end CssFieldEmptyPanel

/**
 * This method is used to do nothing
 * @param value The String of value
 */
public void setValue(String value)
{
    // Nothing to do
} // end setValue

/**
 * This method is used to return empty
 * @return The return String
 */
public String getValue()
{
    // Always empty, whatever was passed to setValue.
    return "";
} // getValue
} // end class CssFieldEmptyPanel
