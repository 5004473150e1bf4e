package css.core.util.component;

import css.core.util.timesuspender.Ticker;
import css.core.util.timesuspender.TimeSuspendedJLabel;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * time suspended JLabel with optional customized background color
 */
public class CssJLabelWithBgTimeSusp extends TimeSuspendedJLabel
{
    private static final long serialVersionUID = -3139451272622910426L;
    private HashMap<String, Color> BACKGROUND_COLORS = null;

    /**
     * Constructs the label without background colors
     *
     * @param gestorate Pointer to ticker where the label should register
     */
    public CssJLabelWithBgTimeSusp(Ticker gestorate)
    {
        super(gestorate);
    }

    /**
     * Constructs the label with background colors
     *
     * @param gestorate Pointer to ticker where the label should register
     * @param colorSet Pointer to a initialized hash map of color values
     */
    public CssJLabelWithBgTimeSusp(Ticker gestorate, HashMap<String, Color> colorSet)
    {
        super(gestorate);

        // Save the color collection
        this.BACKGROUND_COLORS = colorSet;

        // The bevel shades come from the background at construction time and do not follow later
        // color changes.
        Border outsideBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, this.getBackground().brighter(), this.getBackground().darker());
        Border insideBorder = BorderFactory.createEmptyBorder(2,2,2,2);
        this.setBorder(BorderFactory.createCompoundBorder(outsideBorder, insideBorder));
    }

    /**
     * Sets the label text and changes the background color to the value belonging to the text.
     * @param inString String which defines the text and is used to obtain background color via hash.
     * @see      #getText()
     */
    @Override
    public void setText(String inString)
    {
        if (inString.isEmpty())
        {
            this.setToolTipText(null);
        }
        else
        {
            this.setToolTipText(inString);
        }

        if(BACKGROUND_COLORS != null)
        {
            // get and set color
            super.setColor(BACKGROUND_COLORS.get(inString));
        }

        super.setText(inString);
    }
}
