package css.core.util.component;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * customized background color label implementation of JLabel.
 */
public class CssJLabelWithBackground extends JLabel
{
    private static final long serialVersionUID = -7814889149849454342L;
    private HashMap<String, Color> BACKGROUND_COLORS = null;

    /**
     *
     * @param colorSet hash map of pairs state string -> color
     */
    public CssJLabelWithBackground(HashMap<String, Color> colorSet)
    {
        super();

        this.BACKGROUND_COLORS = colorSet;
        
        Border outsideBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, this.getBackground().brighter(), this.getBackground().darker());
        Border insideBorder = BorderFactory.createEmptyBorder(2,2,2,2);
        this.setBorder(BorderFactory.createCompoundBorder(outsideBorder, insideBorder));
    }

    public CssJLabelWithBackground(String text, HashMap<String, Color> colorSet)
    {
        this(colorSet);
        
        setText(text);
    }

    /**
     * Sets the label text and changes the background color to the value belonging to the text.
     * @param inString String which defines the text and is used to obtain background color via hash.
     * @see      #getText()
     */
    @Override
    public void setText(String inString)
    {
        Color newColor;

        if (inString.isEmpty())
        {
            this.setToolTipText(null);
        }
        else
        {
            this.setToolTipText(inString);
        }

        // Text with no entry in the map, or a null map, falls back to a plain label UI with no
        // custom background.
        if (BACKGROUND_COLORS != null && (newColor = BACKGROUND_COLORS.get(inString)) != null)
        {
            // set user defined colors
            setUI(new LabelBackgroundUI(newColor));
        }
        else
        {
            setUI(new BasicLabelUI());
        }

        // The UI is replaced before the text is stored, so the new background is in place when the
        // text is painted.
        super.setText(inString);
    }
}
