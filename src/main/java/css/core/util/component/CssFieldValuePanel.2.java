package css.core.util.component;

import css.core.util.CssLogger;
import css.core.util.timesuspender.Ticker;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CssFieldValuePanel extends JPanel implements CssServicePanel {
    private static final CssLogger LOG = CssLogger.getCssLogger(CssFieldValuePanel.class);
    private static final long serialVersionUID = 7909090542333219007L;
    private JLabel _fieldLabel;
    private JLabel _valueLabel;

public CssFieldValuePanel(String fieldName, String fieldToolTipText,
        int fieldWidth, int valueWidth, int height, String fieldLabelName,
        String valueLabelName, String initialText, HashMap<String, java.awt.Color> backgroundColorMap)
{
    super();
    LOG.enter("CssFieldValuePanel");
    _fieldLabel = new JLabel();
    // The value label's subclass is chosen per constructor; initialize works the same on either.
    _valueLabel = new CssJLabelWithBackground(backgroundColorMap);
    initialize(fieldName, fieldToolTipText, fieldWidth, valueWidth, height,
            fieldLabelName, valueLabelName, initialText);
    LOG.exit("CssFieldValuePanel");
} // end CssFieldValuePanel - Constructor

public CssFieldValuePanel(String fieldName, String fieldToolTipText,
        int fieldWidth, int valueWidth, int height, String fieldLabelName,
        String valueLabelName, String initialText, HashMap<String, java.awt.Color> backgroundColorMap, Ticker pausableTicker)
{
    super();
    LOG.enter("CssFieldValuePanel");
    _fieldLabel = new JLabel();
    // Same as the other constructor except the value label also takes the ticker.
    _valueLabel = new CssJLabelWithBgTimeSusp(pausableTicker, backgroundColorMap);
    initialize(fieldName, fieldToolTipText, fieldWidth, valueWidth, height,
            fieldLabelName, valueLabelName, initialText);
    LOG.exit("CssFieldValuePanel");
} // end CssFieldValuePanel - Constructor

/**
 * Lays out the field label and the value label.
 * @param fieldName
 * @param fieldToolTipText
 * @param fieldWidth
 * @param valueWidth
 * @param height
 * @param fieldLabelName
 * @param valueLabelName
 * @param initialText
 */
private void initialize(String fieldName, String fieldToolTipText,
        int fieldWidth, int valueWidth, int height, String fieldLabelName,
        String valueLabelName, String initialText)
{
    this.setLayout(new FlowLayout());
    
    // Both labels are always assigned in the constructors before this call, so these null checks
    // always pass.
    if (null != _fieldLabel)
    {
        _fieldLabel.setText(fieldName);
        _fieldLabel.setToolTipText(fieldToolTipText);
        _fieldLabel.setPreferredSize(new Dimension(fieldWidth, height));
        _fieldLabel.setName(fieldLabelName);
        this.add(_fieldLabel);
    } // end if
    if (null != _valueLabel)
    {
        _valueLabel.setText(initialText);
        
        // If there's no data, turn off the tooltip.
        if(initialText.isEmpty()){
            // A null tooltip removes it, so empty fields show no blank tooltip.
            _valueLabel.setToolTipText(null);
        }else{
            _valueLabel.setToolTipText(initialText);
        }
        
        _valueLabel.setPreferredSize(new Dimension(valueWidth, height));
        _valueLabel.setName(valueLabelName);
        this.add(_valueLabel);
    } // end if
} // end initialize

/**
 * This method is used to set the displayed value
 * @param value The String of value
 */
public void setValue(String value)
{
    // If there's no data, turn off the tooltip.
    if(value.isEmpty()){
        _valueLabel.setToolTipText(null);
    }else{
        _valueLabel.setToolTipText(value);
    }
    
    // Tooltip is updated before the text so both always reflect the same value.
    _valueLabel.setText(value);
} // end setValue

/**
 * This method is used to return the displayed value
 * @return The return String
 */
public String getValue()
{
    return _valueLabel.getText();
} 
} // end class CssFieldValuePanel
