/*
 * Shows label text with updates throttled by a shared Ticker: setText hands each value to a
 * TimeSuspendedSetter, which applies it at once when idle, or else keeps only the latest value and
 * applies it on a later tick through setTimeSuspendedValue.
 */
package css.core.util.timesuspender;

import css.core.util.CssLogger;
import css.core.util.component.LabelBackgroundUI;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

@SuppressWarnings("serial")
public class TimeSuspendedJLabel extends JLabel implements TimeSuspendedReceiver<String> {
	
    private static final CssLogger LOG = CssLogger.getCssLogger(TimeSuspendedJLabel.class);
    /** The time suspended setter object.*/
    private TimeSuspendedSetter<String> m_oTimeSuspendedSetter;
    private Color color = null;

    /**
     * Constructor for TimeSuspendedJLabel.
     * @param p_oTicker Ticker
     */
    public TimeSuspendedJLabel(Ticker p_oTicker) {
	super();
	LOG.enter("TimeSuspendedJLabel", new Object[] {p_oTicker});
	this.m_oTimeSuspendedSetter = new TimeSuspendedSetter<String>(p_oTicker, this);
	LOG.exit("TimeSuspendedJLabel");
    }

    /**
     * @see css.core.util.timesuspender.TimeSuspendedReceiver#setTimeSuspendedValue(Object, boolean)
     */
    public void setTimeSuspendedValue(String p_stText, boolean p_bFromTick) 
    {
	 
	 
  	LOG.enter("setTimeSuspendedValue", new Object[] {p_stText});
  	
  	// The UI is rebuilt for each applied value, so a color from setColor shows only from the next
  	// applied text on.
  	if(color != null)
  	{
	   setUI(new LabelBackgroundUI(color));
  	}
  	else
  	{
  		setUI(new BasicLabelUI());
  	}
  	
	// super.setText writes the text directly; calling the overridden setText would route it back
	// into the setter.
	super.setText(p_stText);
	LOG.exit("setTimeSuspendedValue");

    }

    /**
     * @see css.core.util.timesuspender.TimeSuspendedReceiver#getCurrentValue()
     */
    public String getCurrentValue() {
	LOG.enter("getCurrentValue");
	String m_stText = getText();
	LOG.exit("getCurrentValue", m_stText);	
	return m_stText;
    }

    /**
     * Method setText.
     * @param p_stText String
     */
    public void setText(String p_stText) {
	LOG.enter("setText", new Object[] {p_stText});
	// The JLabel constructor calls setText before this field is assigned, so the setter is null
	// then and that text is not stored.
	if (this.m_oTimeSuspendedSetter != null)
                {
		this.m_oTimeSuspendedSetter.setNewValue(p_stText);
                }
	LOG.exit("setText");
    }

	/**
	 * Method setColor.
	 * @param g_color Color
	 */
	public void setColor(Color g_color)
	{
		this.color = g_color;
	}

}
