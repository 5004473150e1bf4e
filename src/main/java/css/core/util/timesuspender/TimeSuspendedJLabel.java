/*
 * Label whose setText does not paint directly but passes the text to a TimeSuspendedSetter, which
 * shows it at once or after a delay by calling back setTimeSuspendedValue. getCurrentValue reports
 * the text actually shown, so the setter can compare it with the pending value.
 */
package css.core.util.timesuspender;

import css.core.util.CssLogger;
import css.core.util.component.LabelBackgroundUI;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * label supporting time-suspended display updates, so that message/status
 * changes can be made to be visible at least for a certain duration.
 */
public class TimeSuspendedJLabel extends JLabel implements TimeSuspendedReceiver<String> {

    private static final CssLogger LOG = CssLogger.getCssLogger(TimeSuspendedJLabel.class);
	
    /**
     * our internal instance of the TimeSuspendedSetter.
     */
    private TimeSuspendedSetter<String> m_oTimeSuspendedSetter;

    /**
     * When null, each displayed value reinstalls a BasicLabelUI instead of a LabelBackgroundUI.
     */
    private Color color = null; 

    /**
     * constructor.
     * 
     * @param ticker machine ticker.
     */
    public TimeSuspendedJLabel(Ticker ticker) {
        LOG.enter("TimeSuspendedJLabel", new Object[] { ticker });
        m_oTimeSuspendedSetter = new TimeSuspendedSetter<String>(ticker, this);
        LOG.exit("TimeSuspendedJLabel");
    }


    /** 
     * @see javax.swing.JLabel#setText(java.lang.String)
     */
    @Override
    public void setText(String sText) {
        LOG.enter("setText", new Object[] { sText });
        // JLabel's own constructor calls setText before this field is assigned, so the check skips
        // that call.
        if(m_oTimeSuspendedSetter != null) {
            m_oTimeSuspendedSetter.setNewValue(sText);
        }
        LOG.exit("setText");
    }

    /** 
     * @see css.core.util.timesuspender.TimeSuspendedReceiver#getCurrentValue()
     */
    @Override
    public String getCurrentValue() {
        LOG.enter("getCurrentValue");
        // super.getText is needed because this class's getText would not show the pending value
        // either; it is the displayed text.
        String sCurrentValue = super.getText();
        LOG.exit("getCurrentValue", sCurrentValue);
        return sCurrentValue;
    }


    /** 
     * @see css.core.util.timesuspender.TimeSuspendedReceiver#setTimeSuspendedValue(java.lang.Object, boolean)
     */
    @Override
    public void setTimeSuspendedValue(String sTimeSuspendedValue, boolean bConfirmed) {
        LOG.enter("setTimeSuspendedValue", new Object[] { sTimeSuspendedValue });

        
        if (this.color != null) {
            // The UI is replaced on every displayed value, so a color from setColor appears only
            // with the next shown text; bConfirmed is ignored.
            this.setUI(new LabelBackgroundUI(this.color));
        } else {
            this.setUI(new BasicLabelUI());
        }
        super.setText(sTimeSuspendedValue);
        LOG.exit("setTimeSuspendedValue");
    }
    
    /**
     * Only stores the color; nothing is repainted until setTimeSuspendedValue runs.
     */
    public void setColor(Color color) {
        this.color = color;
    }
}
