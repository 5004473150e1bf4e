/*
 * Shows a field label and a value label side by side in a FlowLayout, exposing the value label's
 * text through setValue and getValue. The two constructors differ only in which value label they
 * create. One creates a CssJLabelWithBackground built from a colour map, the other a
 * CssJLabelWithBgTimeSusp that also takes a Ticker. Both then call the shared initialize, which
 * needs both labels to exist already. The value's tooltip always mirrors its text, except that an
 * empty text removes the tooltip.
 */
package css.core.util.component;

import css.core.util.CssLogger;
import css.core.util.timesuspender.Ticker;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A service panel showing a field label next to its value label.
 */
public class CssFieldValuePanel extends JPanel
	implements CssServicePanel
{
	// CLASS
	private static final CssLogger LOG = 
		CssLogger.getCssLogger (CssFieldValuePanel.class);
	
	private static final long serialVersionUID = 7909090542333219007L;
	// PRIVATE
	private JLabel _fieldLabel;
	private JLabel _valueLabel;
	
	public CssFieldValuePanel( String fieldText,
							   String fieldToolTip, 
							   int fieldWidth, 
							   int valueWidth, 
							   int height,
							   String fieldName, 
							   String valueName, 
							   String value, 
							   HashMap<String,Color> colors)
	{
		super();
		LOG.enter ("CssFieldValuePanel");
		_fieldLabel = new JLabel();
		// The colour map is handed to the value label unchanged; this panel does not read it.
		_valueLabel = new CssJLabelWithBackground(colors);
		initialize (fieldText, 
					fieldToolTip, 
					fieldWidth, 
					valueWidth, 
					height,
					fieldName, 
					valueName,
					value);
		LOG.exit ("CssFieldValuePanel");
	}

	public CssFieldValuePanel( String fieldText,
							   String fieldToolTip, 
							   int fieldWidth, 
							   int valueWidth, 
							   int height,
							   String fieldName, 
							   String valueName, 
							   String value, 
							   HashMap<String,Color> colors,
							   Ticker ticker)
	{
		super();
		LOG.enter ("CssFieldValuePanel");
		_fieldLabel = new JLabel();
		// The only difference from the other constructor is this label, built from the ticker and
		// the same colour map.
		_valueLabel = new CssJLabelWithBgTimeSusp(ticker, colors);
		initialize (fieldText, 
				fieldToolTip, 
				fieldWidth, 
				valueWidth, 
				height,
				fieldName, 
				valueName,
				value);
		LOG.exit ("CssFieldValuePanel");
	}

	/**
	 * Sets the text, tooltip, preferred size and component name of each label, then adds the
	 * labels in order, field first, so the field label sits left of the value. Every call adds the
	 * labels again, so it runs once per constructor.
	 */
	private void initialize (String fieldText,
							  String fieldToolTip,
							  int fieldWidth,
							  int valueWidth,
							  int height,
							  String fieldName, 
							  String valueName,
							  String value)
	{
		// set the layout
		setLayout (new FlowLayout());
		
		if (null != _fieldLabel)
		{
			// add the new componen to the view
			_fieldLabel.setText(fieldText);
			_fieldLabel.setToolTipText(fieldToolTip);
			_fieldLabel.setPreferredSize(new java.awt.Dimension(fieldWidth, height));
			_fieldLabel.setName(fieldName);
			add(_fieldLabel);
		}
		
		if (null != _valueLabel)
		{
			// set the value
			_valueLabel.setText(value);
			
			// value must be non-null, because isEmpty is called on it. A null tooltip switches the
			// tooltip off, so an empty value shows no empty popup.
			if (value.isEmpty())
			{
				_valueLabel.setToolTipText(null);
			}
			else
			{
				_valueLabel.setToolTipText(value);
			}
			// Both labels use the same height, so the pair lines up in the flow row; only the
			// widths differ.
			_valueLabel.setPreferredSize(new java.awt.Dimension(valueWidth, height));
			_valueLabel.setName(valueName);
			add(_valueLabel);
		}
	}

	public void setValue(String value)
	{
		// Same rule as in initialize. For example, "12" sets both the text and the tooltip to
		// "12", while "" clears the text and removes the tooltip. A null value fails at isEmpty
		// before the label is changed.
		if (value.isEmpty())
		{
			_valueLabel.setToolTipText(null);
		}
		else
		{
			_valueLabel.setToolTipText(value);
		}

		_valueLabel.setText(value);
	}

	public String getValue()
	{
		// Returns the label text as displayed, without conversion, so it reflects the last
		// setValue or the constructor value.
		String ret = _valueLabel.getText();
		
		return ret;
	}
	
}
