/*
 * Builds Swing input widgets (a coloured text label, a range-checked and a min/max-checked integer
 * text field, a combo box, a radio-button panel and a check-box bitmask panel) that each keep a
 * default value, a saved value and a current value. The widgets report their state by setting an
 * icon, and for some types a colour, on a linked JLabel. The interfaces stack capabilities: basic
 * linking, then change tracking and marking, then validation, then a typed value API. The static
 * helpers at the end gather every such widget from a component tree into a list and then, across
 * that list, check for changes, mark, validate, restore saved values, or store current values as
 * saved. A field shows nothing until setLabelForComponent has given it a label; until then its
 * marking calls either do nothing or log a warning.
 */
package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.IntegerRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import pnm.ui.UIConstants;

public class CSSExtendedUIFields implements CssConstants
{
    private static final String FILE = "CSSExtendedUIFields";
    
    /***********************************/
	/***             ENUM ICONS              ***/
	/***********************************/
    public static final ImageIcon ICON_CHANGED = UIConstants.MODIFIED_ICON;
    /**
     * ICON_FAIL goes on a field's linked label whenever markFieldError runs; ICON_CHANGED above
     * and ICON_DEFAULT below are the matching icons for the changed and unchanged states.
     */
    public static final ImageIcon ICON_FAIL = UIConstants.ERROR_ICON;
    public static final ImageIcon ICON_DEFAULT = UIConstants.CLEAR_ICON;
    
    /***********************************/
	/***       Enum marked Text Colors          ***/
	/***********************************/
	private static final Color ERROR_MARKER_BAD		= Color.red;		// Value conflict
	/**
	 * Black is the label text colour for the text fields in both the unchanged and the changed
	 * state, so on those labels only the icon tells the two apart; check boxes also use it when
	 * their state matches the saved bit.
	 */
	private static final Color ERROR_MARKER_GOOD	= Color.black;		// Default Value
	/**
	 * Only check boxes use this green, for a box whose state differs from the matching bit of the
	 * saved value.
	 */
	private static final Color ERROR_MARKER_CHANGED = new Color(0, 166, 0); // Changed value, green

    //***********************************
    private static final CssLogger LOG = CssLogger.getCssLogger(CSSExtendedUIFields.class);
    //***********************************
    
    public interface UIExtendable {
    	/**
    	 * Base contract for every widget here. getExtendedFieldsFromContainer collects components
    	 * by this type, so the static helpers can work on a mixed list and use instanceof to
    	 * decide which further capabilities each element has.
    	 */
    	public void setToolTipText(String sTip);
    	public void setEnabled(boolean bEnabled);
    	public void setLabelForComponent(JLabel label);
    	public JLabel getLabelForComponent();
    	/**
    	 * Each implementation here routes this through its own setCurrentValue with the default,
    	 * so the same selection and validation side effects apply as for any other value change.
    	 */
    	public void restoreDefaultValue();							// Restore current value as The Default Value
	}

    public static interface UIExtChangeable extends UIExtendable {
		/**
		 * markAllFields switches on these three codes; any other number only logs a warning and
		 * marks nothing.
		 */
		public final static int MARK_ERROR		= 0;
		public final static int MARK_CHANGED	= 1;
		public final static int MARK_DEFAULT	= 2;
 		/**
 		 * In every implementation here, true means either the current value cannot be read (null)
 		 * or it differs from the saved value, so an unreadable field counts as changed.
 		 */
 		public boolean isChanged();
 		public void restoreSavedValue();							// Restore current value as The Saved Value(from file, for instance)
 		public void markFieldError();								// Error marks to distinguish conflict and cleared fields
 		public void markFieldChanged();
 		public void markFieldDefault();
	}

    public interface UIExtValidatable extends UIExtChangeable {
 		/**
 		 * Implementations return whether the current value is acceptable and, as a side effect,
 		 * update the label marks to error, changed or default.
 		 */
 		public boolean validateExtendedUIField();					// Validate / cleanup / verify all CURRENT values
	}

 
    public interface UIExtendableIntegerType extends UIExtValidatable {
    	/**
    	 * Every integer widget here starts with the saved value equal to the default, and
    	 * storeCurrentValuesAsSaved later copies the current value into it.
    	 */
    	public int				getSavedValue(); 					// The Saved Value(from file)
    	public int				getDefaultValue(); 					// The Default Value
   		/**
   		 * May return null when the text does not parse, nothing is selected, or the selection has
   		 * no key in the value map.
   		 */
   		public Integer			getCurrentValue(); 					// Current value
		public void				setSavedValue(int nValue); 			// Store given value as The Saved Value
		public void				setCurrentValue(Integer oValue); 	// Set current value
	}

    public interface UIExtendableStringType extends UIExtValidatable {
    	public String			getSavedValue(); 					// The Saved Value(from file)
    	public String			getDefaultValue(); 					// The Default Value
   		public String			getCurrentValue(); 					// Current value
		public void				setSavedValue(String sValue); 		// Store given value as The Saved Value
		public void				setCurrentValue(String oValue); 	// Set current value
	}

    public interface UIExtendableComboBoxType extends UIExtendableIntegerType {
    	/**
    	 * Exposes the widget as its Swing type so callers can place it in layouts; each
    	 * implementation returns itself.
    	 */
    	public JComboBox	getJComponent();
	}
      
    public interface UIExtendableIntegerTextFieldType extends UIExtendableIntegerType {
    	public JTextField	getJComponent();
    	public void			setEditable(boolean bEnable); 			// Is field editable / read-only? true will enable edit mode

    }
     
    public interface UIExtendableRangeTextFieldType extends UIExtendableIntegerType {
    	public JTextField	getJComponent();
    	public void			setEditable(boolean bEnable); 			// Is field editable / read-only? true will enable edit mode

    }
    
	public interface UIExtendableButtonPanelType extends UIExtendableIntegerType, UIExtendableContainerType {
		public JPanel		getJComponent();
		/**
		 * Adds the caller's listener to every radio button in the panel, alongside the panel's own
		 * validating listener.
		 */
		public void			addActionListenerToComponents(ActionListener actionListener);

	}
    public interface UIExtendableCheckBoxesPanelType extends UIExtendableIntegerType, UIExtendableContainerType {
		public JPanel		getJComponent();
		/**
		 * Unlike the other widgets, the check-box panel registers no listener on its boxes, so
		 * callers attach an ItemListener here and then call validation themselves.
		 */
		public void			addComponentsItemListeners(ItemListener itemListener);
		/**
		 * Passing true paints every box in the error colour; false runs the normal per-bit
		 * validation.
		 */
		public void			validateExtendedCheckBoxesPanel (boolean isError);
	}

    public interface UIExtendableLabelType extends UIExtendable {
    	public final static Color COLOR_BLACK	= Color.black;
    	public final static Color COLOR_GREEN	= new Color(0, 166, 0);
    	public final static Color COLOR_RED		= Color.red;
    	/**
    	 * ExtendedLabel takes its text colour from the map given to its constructor and falls back
    	 * to black when no entry matches.
    	 */
    	public JLabel		getJComponent();
    	public String		getDefaultValue(); 					// The Default Value
   		public String		getCurrentValue(); 					// Current value
		public void			setCurrentValue(String oValue);
    }

	public interface UIExtendableContainerType extends UIExtendable {
		/**
		 * Each container registers each of its inner buttons or boxes separately, all with the
		 * same tooltip text.
		 */
		public void			registerComponentsInStatusBarListener (StatusBarListener stsBarListener, String sToolTipText);
	}

/*********** LABEL TYPE DECLARATION ************/
    public static class ExtendedLabel extends JLabel implements UIExtendableLabelType
    {		
		private static final Color DEFAULT_LABEL_COLOR = Color.black;
		private static final long serialVersionUID = 1L;
	    private static final CssLogger LOG = CssLogger.getCssLogger(ExtendedLabel.class);
		/**
		 * Maps an exact label text to the colour it should be drawn in; when this map is null the
		 * text is always black.
		 */
		private Map<String, Color> m_mapTextColor;
		private JLabel		m_labLabel;
		private String		m_sDefaultValue;

        //***********************************
		public ExtendedLabel (Map<String, Color> mapTextColor, String sDefaultValue) {
			// Apply map ONLY if you want to have color marked text
			// Otherwise apply null
	   		super(sDefaultValue);
    		LOG.enter("ExtendedLabel", new Object[] {mapTextColor, sDefaultValue});
	   		// The map has to be stored before setColorForText runs on the next lines, because the
	   		// colour lookup reads this field.
	   		m_mapTextColor = mapTextColor;
    		// Bold is derived from whatever font the label already has, so size and family stay
    		// unchanged.
    		setFont(getFont().deriveFont(Font.BOLD));
    		setColorForText (sDefaultValue);
    		m_sDefaultValue = sDefaultValue;
   		LOG.exit("ExtendedLabel");
    	}

        //***********************************
	    public JLabel getJComponent() {
	    		LOG.enter("getJComponent");
	    	LOG.exit("getJComponent", (Object)this);
	    	return this;
	    }
        //***********************************
	    public void restoreDefaultValue() {
	    		LOG.enter("restoreDefaultValue");
	    	// Goes through setCurrentValue rather than setText so the colour is looked up again
	    	// for the default text.
	    	setCurrentValue (m_sDefaultValue);
	    	LOG.exit("restoreDefaultValue");
	    }
        //***********************************
	    public void setLabelForComponent(JLabel label) {
	    	LOG.enter("setLabelForComponent", new Object[] {label});
		    // Links the label to this component for Swing's label-for support and keeps it for
		    // getLabelForComponent. ExtendedLabel never draws marks on that label because it does
		    // not implement the marking interfaces.
		    label.setLabelFor(this);
		    m_labLabel = label;
	    	LOG.exit("setLabelForComponent");
	    }
        //***********************************
	    public JLabel getLabelForComponent() {
	    	LOG.enter("getLabelForComponent");
	    	LOG.exit("getLabelForComponent", (Object)m_labLabel);
	    	return m_labLabel;
	    }
        //***********************************
	    public String getCurrentValue ()
	    {		
			LOG.enter("getCurrentValue");
	    	// Get jLabel current state
	    	String sCurrentValue = getText();
		LOG.exit("getCurrentValue", (Object)sCurrentValue);
	    	return sCurrentValue;
	    }
        //***********************************
	    public String getDefaultValue() {
	    	LOG.enter("getDefaultValue");
	    	LOG.exit("getDefaultValue", (Object)m_sDefaultValue);
	        return m_sDefaultValue;
	    }
        //***********************************
	    public void setCurrentValue(String oValue) {
	    	LOG.enter("setCurrentValue", new Object[] {oValue});

	    	// The text is set first and the colour is then picked from that same text. For
	    	// example, with the map {"OK" -> green}, setting "OK" draws green and setting "Failed"
	    	// falls back to black.
	    	setText (oValue);
	    	setColorForText (oValue);
	    LOG.exit("setCurrentValue");

	    }
        //***********************************
		private synchronized void setColorForText (String sText) {
        LOG.enter("setColorForText", new Object[] {sText});
	    	// Set enumeration value. If no enum map defined color is BLACK
			if (null != m_mapTextColor) {
				// The lookup uses the exact text as key. A missing key gives null, which fails the
				// instanceof test, so null and any non-Color entry both end in the default black.
				Object oColor = m_mapTextColor.get (sText);
				if (oColor instanceof Color) {
					setForeground ((Color)oColor);
				} else {
					setForeground (DEFAULT_LABEL_COLOR);
				}
			} else {
		    	setForeground (DEFAULT_LABEL_COLOR);
			}
	    LOG.exit("setColorForText");
		}
	}

/*********** EXTENDED TEXT FIELD TYPE DECLARATION ************/
    public static class ExtendedRangeTextField extends JTextField implements DocumentListener, UIExtendableRangeTextFieldType
    {		
		private static final long serialVersionUID = 1L;
	    private static final CssLogger LOG = CssLogger.getCssLogger(ExtendedRangeTextField.class);
    	private JLabel		m_labLabel;					// linked label
    	/**
    	 * The value is valid when at least one range in this list contains it; the ranges may
    	 * overlap or leave gaps.
    	 */
    	private Vector<IntegerRange> m_listRanges;		// Valid range
    	private int			m_nDefaultValue;			// The Default Value(as is)
    	/**
    	 * Starts equal to the default, so a fresh field reports itself unchanged.
    	 */
    	private int			m_nSavedValue;				// The Saved Value(from file)

        //***********************************
	    public ExtendedRangeTextField(int nDefaultValue, Vector<IntegerRange> listRanges) {
		// listRanges must not be null, because it is dereferenced here for logging and again later
		// during validation.
		LOG.enter("ExtendedRangeTextField", new Object[] {""+nDefaultValue, listRanges.toString()});
	    	m_nDefaultValue = nDefaultValue;
	    	m_nSavedValue = nDefaultValue;
	    	m_listRanges = listRanges;
	    	// The initial text is set before the listener is attached, so construction triggers no
	    	// validation and no missing-label warning.
	    	this.setText (""+nDefaultValue);
	    	// Registers the field as its own document listener, so each insertion or removal of
	    	// text runs documentChanged.
	    	this.getDocument().addDocumentListener(this);
		LOG.exit("ExtendedRangeTextField");
	    }
	    
        //***********************************
	    // Text changed event handler
	    public void documentChanged(Document oDoc) {
	    	LOG.enter("ExtendedRangeTextField.documentChanged", new Object[] {oDoc});
	    	Integer oValue = null;
	    	String sValue = null;
	    try {
		    	// Reads the whole document rather than only the changed part. Integer.decode
		    	// accepts an optional sign and decimal, 0x/# hex or leading-zero octal: "0x10"
		    	// gives 16, "010" gives 8, and "" or "12a" throw and leave oValue null.
		    	sValue = oDoc.getText(0, oDoc.getLength());
				oValue = Integer.decode(sValue);
			} catch (NumberFormatException e) {
				LOG.debug("Couldnt parse string: <" + sValue + "> as integer. NumberFormatException exception: " + e );
			} catch (BadLocationException e) {
				LOG.debug("Couldnt parse string as integer. BadLocationException exception: " + e );
			} 
		    // Validation runs even when parsing failed, and a null value ends in an error mark. A
		    // programmatic setText on a non-empty field is delivered as a removal and then an
		    // insertion, so this runs twice: first on the emptied text with an error mark, then on
		    // the final text.
		    validateExtendedUIField(oValue);
        LOG.exit("ExtendedRangeTextField.documentChanged");
	    }

        //***********************************
	    // ChangedUpdate(...) is callback event triggered by change in VISUAL appearance of the component (if fonts changed, for instance)
	    // This function is not triggered by programmatic setText
		public void changedUpdate(DocumentEvent oEvent) {
	    	LOG.enter("changedUpdate");
		LOG.exit("changedUpdate");
		}
		
        //***********************************
	    public void insertUpdate(DocumentEvent oEvent) {
	    	LOG.enter("insertUpdate");
		// Both insertUpdate and removeUpdate delegate here with the event's document, so typing,
		// deleting and programmatic setText all lead to the same validation.
		documentChanged (oEvent.getDocument());
	    LOG.exit("insertUpdate");
		}
        //***********************************
		public void removeUpdate(DocumentEvent oEvent) {
	    	LOG.enter("removeUpdate");
	    	documentChanged (oEvent.getDocument());
	    LOG.exit("removeUpdate");
		}

        //***********************************
	    public JTextField getJComponent() {
	    	LOG.enter("getJComponent");
		LOG.exit("getJComponent");
	    	return this;
	    }
        //***********************************
	    public void setLabelForComponent(JLabel label) {
	    LOG.enter("setLabelForComponent", new Object[] {label});
		    label.setLabelFor(this);
		    m_labLabel = label;
	    LOG.exit("setLabelForComponent");
	    }
        //***********************************
	    public JLabel getLabelForComponent() {
		LOG.enter("getLabelForComponent");
		LOG.exit("getLabelForComponent", (Object)m_labLabel);
		return m_labLabel;
	    }
        //***********************************
	    public int getDefaultValue() {
		LOG.enter("getDefaultValue");
		LOG.exit("getDefaultValue", ""+m_nDefaultValue);
		return m_nDefaultValue;
	    }
        //***********************************
	    public int getSavedValue() {
		LOG.enter("getSavedValue");
		LOG.exit("getSavedValue", ""+m_nSavedValue);
		return m_nSavedValue;
	    }
        //***********************************
	    public void setSavedValue(int nValue) {
		LOG.enter("setSavedValue", new Object[]{""+nValue});
		LOG.exit("setSavedValue");
	    	// Only the stored number changes; the label mark keeps its old state until the next
	    	// validation, for example the next edit or a ValidateFields call.
	    	m_nSavedValue = nValue;
	    }
        //***********************************
	    public void setCurrentValue(Integer nValue) {
		LOG.enter("setCurrentValue", new Object[]{nValue});
	    	// A null value is ignored and the text stays as it was. Any other value becomes
	    	// decimal text, and the document listener then revalidates and remarks the field.
	    	if (null != nValue) {
	    		setText ("" + nValue);
	    	}
		LOG.exit("setCurrentValue");
	    }

        //***********************************
	    public Integer getCurrentValue() {
		LOG.enter("getCurrentValue");
		Integer nCurValue = null;
	    try {
	    	// Parses the visible text the same way documentChanged does. On failure, including an
	    	// empty field, the error is logged and null is returned.
	    	nCurValue = Integer.decode(getText());
		} catch (NumberFormatException e) {
		    	LOG.error(e);
		}
		LOG.exit("getCurrentValue", nCurValue);
		return nCurValue;
	    }

        //***********************************
	    public void restoreSavedValue() {
		LOG.enter("restoreSavedValue");
	    	// setCurrentValue changes the text, and the listener then marks the field; straight
	    	// after a restore, isChanged is false and the default icon shows.
	    	setCurrentValue (new Integer (getSavedValue()));
		LOG.exit("restoreSavedValue");
	    }
    
        //***********************************
	    public void restoreDefaultValue() {
		LOG.enter("restoreDefaultValue");
	    	setCurrentValue (new Integer (getDefaultValue()));
		LOG.exit("restoreDefaultValue");
	    }
    
        //***********************************
	public boolean isChanged() {
		LOG.enter("isChanged");
		// If "real" value is valid and differ from saved value - it's changed
		boolean bChanged = true;
	    Integer oCurrentValue = getCurrentValue();
	    if ((null != oCurrentValue) && (oCurrentValue == getSavedValue())) {
	    	bChanged = false;		
	    }
		LOG.exit("isChanged", Boolean.valueOf(bChanged));
	    return bChanged;
	}

        //***********************************
	    public boolean validateExtendedUIField() {
		LOG.enter("validateExtendedUIField");
	    	// Check real value in the field on the range
	    Integer oValue = getCurrentValue();
		LOG.exit("validateExtendedUIField");
	    	return validateExtendedUIField(oValue);
	    }
		
        //***********************************
	    public boolean validateExtendedUIField(Integer oValue) {
		LOG.enter("validateExtendedUIField");
	    	boolean bFound = false;
	    	// Linear search that stops at the first range containing the value. A null value or an
	    	// empty range list leaves bFound false, so every value is then an error.
	    	if ((null != oValue)) {
		    	Iterator<IntegerRange> it = m_listRanges.iterator();
		    	while (it.hasNext()) 	{
		    		IntegerRange currentRange = it.next();
		    		if (currentRange.inRange (oValue)) {
		    			bFound = true;
		    			break;
		    		}
		    	}
	    	}
			if (true == bFound) {
	    		// isChanged re-reads the text instead of using oValue. Both come from the same
	    		// document content, so they agree, and a valid value is marked changed unless it
	    		// equals the saved value.
	    		if (true == isChanged()) {
					markFieldChanged();
				} else {
		    		markFieldDefault();		    		
				}
			} else {
				markFieldError();
			}
		LOG.exit("validateExtendedUIField", Boolean.valueOf(bFound));
	    	return bFound;
	    }

        //***********************************
	    public void markFieldChanged() {
		LOG.enter("markFieldChanged");
			if(null != m_labLabel) {
				// Changed and unchanged both keep the label text black; only the icon differs.
				// Only an error turns the text red.
				m_labLabel.setForeground(ERROR_MARKER_GOOD);
				m_labLabel.setIcon(ICON_CHANGED);
			} else {
			    // Without a linked label nothing can be drawn, so each mark call just logs a
			    // warning; link a label before the user can edit the field.
			    LOG.warn(new String("1002 CSSExtendedUIFields null label"));
			}
		LOG.exit("markFieldChanged");
	    }
    
        //***********************************
	    public void markFieldDefault() {
		LOG.enter("markFieldDefault");
			if(null != m_labLabel) {
				m_labLabel.setForeground(ERROR_MARKER_GOOD);
				m_labLabel.setIcon(ICON_DEFAULT);
			} else {
			    LOG.warn(new String("1002 CSSExtendedUIFields null label"));
			}
		LOG.exit("markFieldDefault");
	    }
    
        //***********************************
	    public void markFieldError() {
		LOG.enter("markFieldError");
			if(null != m_labLabel) {
				m_labLabel.setForeground(ERROR_MARKER_BAD);
				m_labLabel.setIcon(ICON_FAIL);
			} else {
			    LOG.warn(new String("1002 CSSExtendedUIFields null label"));
			}
		LOG.exit("markFieldError");
	    }
	}

/*********** EXTENDED TEXT FIELD TYPE DECLARATION ************/
    public static class ExtendedIntegerTextField extends JTextField implements DocumentListener, UIExtendableIntegerTextFieldType
    {		
		private static final long serialVersionUID = 1L;
	    private static final CssLogger LOG = CssLogger.getCssLogger(ExtendedIntegerTextField.class);
    	private JLabel		m_labLabel;					// linked label
    	private int			m_nMinValue;				// Min valid value
    	/**
    	 * Both bounds are inclusive in validateExtendedUIField, and nothing here checks that the
    	 * minimum is at most the maximum.
    	 */
    	private int			m_nMaxValue;				// Max valid value
    	private int			m_nDefaultValue;			// The Default Value(as is)
    	private int			m_nSavedValue;				// The Saved Value(from file)

        //***********************************
	    public ExtendedIntegerTextField(int nDefaultValue, int nMinValue, int nMaxValue) {
		LOG.enter("ExtendedIntegerTextField", new Object[] {""+nDefaultValue, ""+nMinValue, ""+nMaxValue});
	    	m_nDefaultValue = nDefaultValue;
	    	m_nSavedValue = nDefaultValue;
	    	m_nMinValue = nMinValue;
	    	m_nMaxValue = nMaxValue;
	    	// As in the range field, the text is set before the listener is attached, so
	    	// construction neither validates nor warns about the missing label.
	    	this.setText (""+nDefaultValue);
	    	this.getDocument().addDocumentListener(this);
		LOG.exit("ExtendedIntegerTextField");
	    }
	    
        //***********************************
	    // Text changed event handler
	    public void documentChanged(Document oDoc) {
		LOG.enter("documentChanged", new Object[] {oDoc});
	    	Integer oValue = null;
	    	String sValue = null;
	    try {
		    	sValue = oDoc.getText(0, oDoc.getLength());
				// Integer.decode accepts decimal, hex (0x or #) and leading-zero octal, so "0xA"
				// passes as 10; text that fails to parse leaves oValue null, and the validation
				// below marks it as an error.
				oValue = Integer.decode(sValue);
			} catch (NumberFormatException e) {
				LOG.debug("Couldnt parse string: <" + sValue + "> as integer. NumberFormatException exception: " + e );
			} catch (BadLocationException e) {
				LOG.debug("Couldnt parse string as integer. BadLocationException exception: " + e );
			} 
		    // A replacing setText reaches here twice, once after the removal with an empty or
		    // shortened text and once after the insertion, and the last pass sets the final mark.
		    validateExtendedUIField(oValue);
        LOG.exit("documentChanged");
	    }

        //***********************************
	    // ChangedUpdate(...) is callback event triggered by change in VISUAL appearance of the component (if fonts changed, for instance)
	    // This function is not triggered by programmatic setText
		public void changedUpdate(DocumentEvent oEvent) {
		LOG.enter("changedUpdate");
		LOG.exit("changedUpdate");
		}
		
        //***********************************
	    public void insertUpdate(DocumentEvent oEvent) {
		LOG.enter("insertUpdate");
		documentChanged (oEvent.getDocument());
	    LOG.exit("insertUpdate");
		}

        //***********************************
		public void removeUpdate(DocumentEvent oEvent) {
			LOG.enter("removeUpdate");
	    	documentChanged (oEvent.getDocument());
	    LOG.exit("removeUpdate");
		}

        //***********************************
	    public JTextField getJComponent() {
	    	LOG.enter("getJComponent");
		LOG.exit("getJComponent");
	    	return this;
	    }
        //***********************************
	    public void setLabelForComponent(JLabel label) {
	    LOG.enter("setLabelForComponent", new Object[] {label});
		    label.setLabelFor(this);
		    m_labLabel = label;
	    LOG.exit("setLabelForComponent");
	    }
        //***********************************
	    public JLabel getLabelForComponent() {
		LOG.enter("getLabelForComponent");
		LOG.exit("getLabelForComponent", (Object)m_labLabel);
		return m_labLabel;
	    }
        //***********************************
	    public int getDefaultValue() {
		LOG.enter("getDefaultValue");
		LOG.exit("getDefaultValue", ""+m_nDefaultValue);
		return m_nDefaultValue;
	    }
        //***********************************
	    public int getSavedValue() {
		LOG.enter("getSavedValue");
		LOG.exit("getSavedValue", ""+m_nSavedValue);
		return m_nSavedValue;
	    }
        //***********************************
	    public void setSavedValue(int nValue) {
		LOG.enter("setSavedValue", new Object[]{""+nValue});
		LOG.exit("setSavedValue");
	    	// Only stores the number; marks are refreshed on the next validation.
	    	m_nSavedValue = nValue;
	    }
        //***********************************
	    public void setCurrentValue(Integer nValue) {
		LOG.enter("setCurrentValue", new Object[] {nValue});
	    	if (null != nValue) {
	    		// Non-null values become decimal text and the document listener revalidates; a
	    		// null value leaves the text as it was.
	    		setText ("" + nValue);
	    	}
		LOG.exit("setCurrentValue");
	    }

        //***********************************
	    public Integer getCurrentValue() {
		LOG.enter("getCurrentValue");
		Integer nCurValue = null;
	    try {
	    	// Returns null, after logging the exception, when the text is empty or not a decodable
	    	// integer.
	    	nCurValue = Integer.decode(getText());
		} catch (NumberFormatException e) {
		    	LOG.error(e);
		}
		LOG.exit("getCurrentValue", nCurValue);
		return nCurValue;
	    }

        //***********************************
	    public void restoreSavedValue() {
		LOG.enter("restoreSavedValue");
	    	setCurrentValue (new Integer (getSavedValue()));
		LOG.exit("restoreSavedValue");
	    }
    
        //***********************************
	    public void restoreDefaultValue() {
		LOG.enter("restoreDefaultValue");
	    	setCurrentValue (new Integer (getDefaultValue()));
		LOG.exit("restoreDefaultValue");
	    }
    
        //***********************************
	public boolean isChanged() {
		LOG.enter("isChanged");
		// If "real" value is valid and differ from saved value - it's changed
		boolean bChanged = true;
	    Integer oCurrentValue = getCurrentValue();
	    // Unreadable text keeps bChanged true. Otherwise the unboxed value is compared with the
	    // saved int, so "010" (octal 8) against saved 8 is unchanged.
	    if ((null != oCurrentValue) && (oCurrentValue == getSavedValue())) {
	    	bChanged = false;		
	    }
		LOG.exit("isChanged", Boolean.valueOf(bChanged));
	    return bChanged;
	}
	    
        //***********************************
	public int getMinValue() {
		LOG.enter("getMinValue");
		LOG.exit("getMinValue", ""+m_nMinValue);
		return m_nMinValue;
	}

        //***********************************
	public int getMaxValue() {
		LOG.enter("getMaxValue");
		LOG.exit("getMaxValue", ""+m_nMaxValue);
		return m_nMaxValue;
	}
    
        //***********************************
	    public boolean validateExtendedUIField() {
		LOG.enter("validateExtendedUIField");
	    	// Check real value in the field on the range
	    Integer oValue = getCurrentValue();
		LOG.exit("validateExtendedUIField");
	    	return validateExtendedUIField(oValue);
	    }
		
        //***********************************
	    public boolean validateExtendedUIField(Integer oValue) {
		LOG.enter("validateExtendedUIField");
	    	boolean bFound = false;
	    	// Inclusive bounds check. With min 1 and max 10, "10" and "0xA" pass, while "11", "0"
	    	// and "" fail. If min is greater than max, no value passes.
	    	if ((null != oValue) && (getMinValue() <= oValue) && (oValue <= getMaxValue())) {
	    		bFound = true;
	    		// Among valid values, only one equal to the saved value gets the default icon; any
	    		// other gets the changed icon.
	    		if (true == isChanged()) {
					markFieldChanged();
				} else {
		    		markFieldDefault();		    		
				}
	    	} else {
	    		markFieldError();
	    	}
		LOG.exit("validateExtendedUIField", Boolean.valueOf(bFound));
	    	return bFound;
	    }

        //***********************************
	    public void markFieldChanged() {
		LOG.enter("markFieldChanged");
			if(null != m_labLabel) {
				m_labLabel.setForeground(ERROR_MARKER_GOOD);
				m_labLabel.setIcon(ICON_CHANGED);
			} else {
			    // With no linked label the marks cannot be shown, so a warning is logged on each
			    // call instead.
			    LOG.warn(new String("1002 CSSExtendedUIFields null label"));
			}
		LOG.exit("markFieldChanged");
	    }
    
        //***********************************
	    public void markFieldDefault() {
		LOG.enter("markFieldDefault");
			if(null != m_labLabel) {
				m_labLabel.setForeground(ERROR_MARKER_GOOD);
				m_labLabel.setIcon(ICON_DEFAULT);
			} else {
			    LOG.warn(new String("1002 CSSExtendedUIFields null label"));
			}
		LOG.exit("markFieldDefault");
	    }
    
        //***********************************
	    public void markFieldError() {
		LOG.enter("markFieldError");
			if(null != m_labLabel) {
				m_labLabel.setForeground(ERROR_MARKER_BAD);
				m_labLabel.setIcon(ICON_FAIL);
			} else {
			    LOG.warn(new String("1002 CSSExtendedUIFields null label"));
			}
		LOG.exit("markFieldError");
	    }
	}
	
/*********** EXTENDED COMBO BOX TYPE DECLARATION ************/
    public static class ExtendedComboBox extends JComboBox implements ItemListener, UIExtendableComboBoxType {
    	
		private static final long serialVersionUID = 1L;
	    private static final CssLogger LOG = CssLogger.getCssLogger(ExtendedComboBox.class);
    	private JLabel		 m_labLabel;				// linked label
    	private int			m_nDefaultValue;			// The Default Value(as is)
    	private int			m_nSavedValue;				// The Saved Value(from file)
		/**
		 * Maps integer keys to display texts. The combo items are the texts, so values are found
		 * again by reverse lookup through this map.
		 */
		private Map<Integer,String> m_mapValues;

        //***********************************
	    public ExtendedComboBox(LinkedHashMap<Integer,String> mapValues, int nDefaultValue) {
		LOG.enter("ExtendedComboBox", new Object[] {mapValues, ""+nDefaultValue});
	    	Integer oDefaultValue;
	    	
	    	oDefaultValue = new Integer (nDefaultValue);
	    	// Created combo visual element based on given map
			m_mapValues = mapValues;
	    	// The model is filled only when the default key exists in the map. Otherwise the combo
	    	// stays empty, default and saved stay 0, and every later lookup yields null.
	    	if (m_mapValues.containsKey(oDefaultValue)) {
	    		// Create enumals only for valid default values
		    	m_nDefaultValue = nDefaultValue;
		    	m_nSavedValue = nDefaultValue;
				// Populate combo model
		   		Collection numIDs = m_mapValues.values();
		    	DefaultComboBoxModel model;
		    	if (numIDs != null)
		    	{
		    		// Items appear in the map's insertion order, which is why the constructor
		    		// takes a LinkedHashMap. Two keys with the same text give two equal items, and
		    		// reverse lookup then always returns the first key.
		    		model = new DefaultComboBoxModel (numIDs.toArray());
		    	}
		    	else
		    	{
		    		LOG.warn("ExtendedComboBox() there is no oKeySet");
		    		model = new DefaultComboBoxModel();
		    	}  			
		    	setModel(model);
				// Selects the default's display text directly, before the listener exists, so
				// construction triggers no validation.
				setSelectedItem(getTextForValue(oDefaultValue));
			}
			// From here on, each selection change reaches itemStateChanged, which revalidates and
			// remarks the field.
			addItemListener(this);
		LOG.exit("ExtendedComboBox");
	    }

        //***********************************
	   public JComboBox getJComponent() {
		LOG.enter("getJComponent");
		LOG.exit("getJComponent", (Object)this);
		return this;
	   }

        //***********************************
		private synchronized Integer getValueForItem(Object objItem) {
			LOG.enter("getValueForItem",new Object[] {objItem});

			Integer nResult = null;
	    	if (null != m_mapValues) {
	   		Collection oKeySet = m_mapValues.keySet();
				// Extract correspondent value to obtained text
		    	if (null != oKeySet) {
			   		Iterator oIterator = oKeySet.iterator();
			   		while (oIterator.hasNext())
			   		{
			   			Object objVal = oIterator.next();
			   			Object objName = m_mapValues.get(objVal);
			   			if ((objVal instanceof Integer) &&
							(null != objName ) && objName.equals(objItem)) {
				    		// found!  			
				    		nResult = (Integer) objVal;
				    		break; 
			   			}
			   		}
		    	}
			}
			LOG.exit("getValueForItem", nResult);
			return nResult;
		}

        //***********************************
		private synchronized String getTextForValue(Integer nValue) {
			LOG.enter("getTextForValue", new Object[] {nValue});
			String sResult = null;
	    	if ((null != m_mapValues) && (null != nValue)) {
				// Direct key lookup: a missing key or a non-String entry gives null, and callers
				// treat that as an unknown value.
				Object objVal = m_mapValues.get(nValue);
	   			if ((objVal instanceof String)) {
		    		// found!
		    		sResult = (String)objVal;
					LOG.exit("getTextForValue", sResult);
					return sResult;
	   			}
			}
			LOG.exit("getTextForValue", sResult);
			return sResult;
		}

        //***********************************
	    public void setLabelForComponent(JLabel label) {
			LOG.enter("setLabelForComponent", new Object[] {label});
		    m_labLabel = label;
		    // The label is stored before being dereferenced, so a null label is kept and then
		    // fails on setLabelFor.
		    label.setLabelFor(this);
		    LOG.exit("setLabelForComponent");
	    }
    
        //***********************************
	    public JLabel getLabelForComponent() {
			LOG.enter("getLabelForComponent");
			LOG.exit("getLabelForComponent", (Object)m_labLabel);
			return m_labLabel;
	    }

        //***********************************
	    public int getDefaultValue() {
			LOG.enter("getDefaultValue");
	       		LOG.exit("getDefaultValue", ""+m_nDefaultValue);
			return m_nDefaultValue;
	    }

        //***********************************
	    public int getSavedValue() {
			LOG.enter("getSavedValue");
	       	LOG.exit("getSavedValue", ""+m_nSavedValue);
			return m_nSavedValue;
	    }

        //***********************************
	    public void setSavedValue(int nValue) {
			LOG.enter("setSavedValue", new Object[] {""+nValue});
	    	LOG.exit("setSavedValue");
	    	m_nSavedValue = nValue;
	    }

        //***********************************
	    public void setCurrentValue (Integer nNumberId) {
			LOG.enter("setCurrentValue", new Object[] {nNumberId});
			String sVisual;
	    	if (null != nNumberId) {
	    		// Enumeral constant receieved
	    		// Extract correspondent VISUAL value to obtained value
	    		sVisual = getTextForValue(nNumberId);
	    		if (null != sVisual) {
	    	    	setSelectedItem(sVisual);
	    	    	// Validation is called directly as well as through the item listener, so the
	    	    	// marks are refreshed even if the selection did not actually change and no
	    	    	// item event fired.
	    	    	validateExtendedUIField();
	    		}
	    	}
	    	LOG.exit("setCurrentValue");
	    }

        //***********************************
	    public Integer getCurrentValue() {
			LOG.enter("getCurrentValue");
    		// Extract correspondent enumeral constant for this VISUAL value
			Integer nResult = getValueForItem(getSelectedItem());
			LOG.exit("getCurrentValue", nResult);
			return nResult;
	    }

        //***********************************
	    public void restoreSavedValue() {
			LOG.enter("restoreSavedValue");
	    	LOG.exit("restoreSavedValue");
	    	// setCurrentValue validates as a side effect, so the icon is back to default after the
	    	// restore.
	    	setCurrentValue (new Integer (getSavedValue()));
	    }
	    
        //***********************************
	    public void restoreDefaultValue() {
			LOG.enter("restoreDefaultValue");
	    	LOG.exit("restoreDefaultValue");
	    	setCurrentValue (new Integer (getDefaultValue()));
	    }
	    
        //***********************************
		public boolean isChanged() {
			LOG.enter("isChanged");
			// If "real" value is valid and differ from saved value - it's changed
			boolean bChanged = true;
	    	// Despite its name, nCurrentValue holds the saved value here and oNewValue holds the
	    	// key of the current selection; no selection, or an unmapped one, counts as changed.
	    	int nCurrentValue = getSavedValue();
	    	Integer oNewValue = getCurrentValue();
	    	if ((null != oNewValue) && (nCurrentValue == oNewValue)) {
	    		bChanged = false;		
	    	}
			LOG.exit("isChanged", Boolean.valueOf(bChanged));
	   		return bChanged;
		}

        //***********************************
	    public boolean validateExtendedUIField() {
			LOG.enter("validateExtendedUIField");
	    	// Check real value in the field on the range
	    	boolean bResult = false;
	   		// Valid only when the selected text maps back to a key. The key then decides between
	   		// the default icon (equal to saved) and the changed icon.
	   		Integer oValue = getValueForItem(getSelectedItem());
	    	if ((null != oValue)) {
	    		bResult = true;
	    		if (m_nSavedValue == oValue.intValue()) {
			    	markFieldDefault();		    		
				} else {
					markFieldChanged();
				}
	    	} else {
	    		markFieldError();
	    	}
			LOG.exit("validateExtendedUIField", Boolean.valueOf(bResult));
	    	return bResult;
	    }

        //***********************************
		public void itemStateChanged (ItemEvent oEvent) {
			LOG.enter("itemStateChanged", new Object[] {oEvent});
	    	Object oSource = oEvent.getSource();
			if (oSource instanceof ExtendedComboBox) {
				// validate value
	    		((ExtendedComboBox)oSource).validateExtendedUIField();
	    	} else {
			    LOG.warn("Unexpected firing ExtendedComboBox ItemListener for the object:" + oSource.toString());
	    	}
			LOG.exit("itemStateChanged");
		}

        //***********************************
	    public void markFieldChanged() {
			LOG.enter("markFieldChanged");
	    	if (null != m_labLabel) {
	    		// The combo marks only swap the label icon and leave its text colour alone, unlike
	    		// the text fields.
	    		m_labLabel.setIcon(ICON_CHANGED);
	    	}
	    	LOG.exit("markFieldChanged");
	    }
	    
        //***********************************
	    public void markFieldDefault() {
			LOG.enter("markFieldDefault");
	    	if (null != m_labLabel) {
	    		m_labLabel.setIcon(ICON_DEFAULT);
	    	}
			LOG.exit("markFieldDefault");
	    }
	    
        //***********************************
	    public void markFieldError() {
			LOG.enter("markFieldError");
	    	if (null != m_labLabel) {
	    		m_labLabel.setIcon(ICON_FAIL);
	    	}
			LOG.exit("markFieldError");
	    }
    }

/*********** EXTENDED BUTTON PANEL TYPE DECLARATION ************/
    public static class ExtendedButtonPanel extends JPanel implements ActionListener, UIExtendableButtonPanelType {
    	
		private static final long serialVersionUID = 1L;
	    private static final CssLogger LOG = CssLogger.getCssLogger(ExtendedButtonPanel.class);
    	private JLabel		m_labLabel;					// linked label
		/**
		 * The group keeps at most one radio button selected. It is created with the object, so it
		 * already exists when the constructor starts adding buttons.
		 */
		private ButtonGroup m_oButtonGroup = new ButtonGroup();
    	private int			m_nDefaultValue;			// The Default Value(as is)
    	private int			m_nSavedValue;				// The Saved Value(from file)
		private Map<Integer,String> m_mapValues;

        //***********************************
	    public ExtendedButtonPanel(LinkedHashMap<Integer,String> mapValues, int nDefaultValue) {
			LOG.enter("ExtendedButtonPanel", new Object[] {mapValues, ""+nDefaultValue});
	    	Integer oDefaultValue;
	    	JRadioButton jRadioButton;
	    	
	    	oDefaultValue = new Integer (nDefaultValue);
	    	// Created panel visual element based on given map
			m_mapValues = mapValues;
	   		// One radio button per display text, in map order. Each is added to the panel for
	   		// display, to the group for exclusive selection, and gets this panel as action
	   		// listener; a non-String entry gets no button.
	   		Collection numIDs = m_mapValues.values();
	    	if (numIDs != null)
	    	{
	    		Iterator it = numIDs.iterator();
	    		while (it.hasNext())
	    		{
	    			Object objVal = it.next();
	    			if(objVal instanceof String)
	    			{
	    				jRadioButton = new JRadioButton ((String) objVal);
	    				add (jRadioButton);
	    				m_oButtonGroup.add (jRadioButton);
	    				jRadioButton.addActionListener (this);
	    			}
	    		}
	    	}

	    	// The default is applied only when its key exists; otherwise no button is selected and
	    	// default and saved stay 0. No label is linked yet at this point, so the validation
	    	// inside setCurrentValue changes nothing visible.
	    	if (m_mapValues.containsKey(oDefaultValue)) {
	    		// Create enumals only for valid default values
		    	m_nDefaultValue = nDefaultValue;
		    	m_nSavedValue = nDefaultValue;
				setCurrentValue(oDefaultValue);
			}
			LOG.exit("ExtendedButtonPanel");
	    }

        //***********************************
	   public JPanel getJComponent() {
		LOG.enter("getJComponent");
		LOG.exit("getJComponent", (Object)this);
		return this;
	   }

        //***********************************
		// Register all panel buttons
	    public void registerComponentsInStatusBarListener (StatusBarListener stsBarListener, String sToolTipText) {
			LOG.enter("registerComponentsInStatusBarListener", new Object[] {stsBarListener, sToolTipText});
			Object objItem;
			Enumeration e;
			if (null != m_oButtonGroup) {
				// Walks the button group rather than the panel's children, so only the radio
				// buttons are registered.
				e = m_oButtonGroup.getElements();
				while (e.hasMoreElements()) {
					objItem = e.nextElement();
					if (objItem instanceof JRadioButton) {
						// Register button
						stsBarListener.registerComponent((JRadioButton)objItem, sToolTipText);
					}
				}
			} else {
			    LOG.warn("1002 CSSExtendedUIFields button group is null");
			}
			LOG.exit("registerComponentsInStatusBarListener");
		}

        //***********************************
	    public void addActionListenerToComponents(ActionListener actionListener) {
			LOG.enter("addActionListenerToComponents", new Object[] {actionListener});
			AbstractButton buttonItem;
			Enumeration e;
			if (null != m_oButtonGroup) {
				e = m_oButtonGroup.getElements();
				while (e.hasMoreElements()) {
					buttonItem = (AbstractButton)e.nextElement();
					if (buttonItem instanceof JRadioButton) {
						// Register button
						((JRadioButton)buttonItem).addActionListener(actionListener);
					}
				}
			} else {
			    LOG.warn("1002 CSSExtendedUIFields button group is null");
			}
			LOG.exit("addActionListenerToComponents");
	    }

        //***********************************
		private synchronized Integer getValueForText(String sText) {
			LOG.enter("getValueForText", new Object[] {sText});

			Integer nResult = null;
	    	if (null != m_mapValues) {
			   	Collection oKeySet = m_mapValues.keySet();
				// Extract correspondent value to obtained text
		    	if (null != oKeySet) {
			   	// Same reverse lookup as the combo's: the first key in map order whose text equals
			   	// sText wins, and an unknown text gives null.
			   	Iterator oIterator = oKeySet.iterator();
			   		while (oIterator.hasNext())
			   		{
			   			Object objVal = oIterator.next();
			   			Object objName = m_mapValues.get(objVal);
			   			if ((objVal instanceof Integer) &&
							(null != objName ) && objName.equals(sText)) {
				    		// found!  			
				    		nResult = (Integer) objVal;
				    		break; 
			   			}
			   		}
		    	}
			} else {
				LOG.warn("1002 CSSExtendedUIFields Cannot find values map");
			}
			LOG.exit("getValueForText", nResult);
			return nResult;
		}

        //***********************************
		private synchronized String getTextForValue(Integer nValue) {
			LOG.enter("getTextForValue", new Object[] {nValue});
			String sResult = null;
	    	if ((null != m_mapValues) && (null != nValue)) {
				// Direct lookup of a key's display text; a null key skips the map and only logs a
				// warning.
				Object objVal = m_mapValues.get(nValue);
	   			if ((objVal instanceof String)) {
		    		// found!
		    		sResult = (String)objVal;
					LOG.exit("getTextForValue", sResult);
					return sResult;
	   			}
			} else {
				LOG.warn("1002 CSSExtendedUIFields Cannot find value in map");
			}
			LOG.exit("getTextForValue", sResult);
			return sResult;
		}

        //***********************************
	    public void setLabelForComponent(JLabel label) {
			LOG.enter("setLabelForComponent", new Object[] {label});
		    m_labLabel = label;
		    // Calls setLabelFor through the stored field, so a null label fails right after it is
		    // stored.
		    m_labLabel.setLabelFor(this);
		    LOG.exit("setLabelForComponent");
	    }
    
        //***********************************
	    public JLabel getLabelForComponent() {
			LOG.enter("getLabelForComponent");
			LOG.exit("getLabelForComponent", (Object)m_labLabel);
			return m_labLabel;
	    }

        //***********************************
	    public int getDefaultValue() {
			LOG.enter("getDefaultValue");
	       		LOG.exit("getDefaultValue", ""+m_nDefaultValue);
			return m_nDefaultValue;
	    }

        //***********************************
	    public int getSavedValue() {
			LOG.enter("getSavedValue");
	       	LOG.exit("getSavedValue", ""+m_nSavedValue);
			return m_nSavedValue;
	    }

        //***********************************
	    public void setSavedValue(int nValue) {
			LOG.enter("setSavedValue", new Object[] {""+nValue});
	    	LOG.exit("setSavedValue");
	    	m_nSavedValue = nValue;
	    }

        //***********************************
	    public void restoreSavedValue() {
			LOG.enter("restoreSavedValue");
	    	setCurrentValue (new Integer (getSavedValue()));
	    	LOG.exit("restoreSavedValue");
	    }
	    
        //***********************************
	    public void restoreDefaultValue() {
			LOG.enter("restoreDefaultValue");
	    	setCurrentValue (new Integer (getDefaultValue()));
	    	LOG.exit("restoreDefaultValue");
	    }
	    
        //***********************************
	    public Integer getCurrentValue() {
			LOG.enter("getCurrentValue");
			Object objItem;
			// The key of the first selected radio, found through its text; with nothing selected
			// the result is null and isChanged reports a change.
			Enumeration e = m_oButtonGroup.getElements();
			Integer nResult = null;
			while (e.hasMoreElements()) {
				objItem = e.nextElement();
				if (objItem instanceof JRadioButton) {
					JRadioButton jRadioButton = (JRadioButton)objItem;
					if (jRadioButton.isSelected()) {
						// This button is Selected
						nResult = getValueForText (jRadioButton.getText());
						break;
					}
				}
			}
			LOG.exit("getCurrentValue", nResult);
			return nResult;
	    }

        //***********************************
		public boolean isChanged() {
			LOG.enter("isChanged");
			// If "real" value is valid and differ from saved value - it's changed
			boolean bChanged = true;
	    	Integer oNewValue = getCurrentValue();
	    	// oNewValue is unboxed for the comparison, so equal numbers compare equal even when
	    	// they are different Integer objects.
	    	if ((null != oNewValue) && (oNewValue == getSavedValue())) {
	    		bChanged = false;		
	    	}
			LOG.exit("isChanged", Boolean.valueOf(bChanged));
	   		return bChanged;
		}

        //***********************************
	    public void setCurrentValue(Integer nValue) {
			LOG.enter("setCurrentValue", new Object[] {nValue});
			AbstractButton buttonItem;
			Enumeration e;
	    	// Key to text to the button with that text. An unknown key, or text with no matching
	    	// button, changes nothing.
	    	String oNewValue = getTextForValue(nValue);
	    	if (null != oNewValue) {
	    		if (null != m_oButtonGroup) {
					e = m_oButtonGroup.getElements();
					while (e.hasMoreElements()) {
						buttonItem = (AbstractButton)e.nextElement();
						if ((buttonItem instanceof JRadioButton) && (oNewValue.equals(((JRadioButton)buttonItem).getText()))) {
							// found
							((JRadioButton)buttonItem).setSelected(true);
							validateExtendedButton((JRadioButton)buttonItem);
							break;
						}
					}
	    		}
	    	}
			LOG.exit("setCurrentValue");
	    }

        //***********************************
	    public void setEnabled(boolean bEnabled) {
			LOG.enter("setEnabled", new Object[] {Boolean.valueOf(bEnabled)});
			Object objItem;
			Enumeration e;
			// Disabling a JPanel does not disable its children, so each radio button is enabled or
			// disabled separately.
			super.setEnabled(bEnabled);
			if (null != m_oButtonGroup) {
				e = m_oButtonGroup.getElements();
			while (e.hasMoreElements()) {
					objItem = e.nextElement();
					if (objItem instanceof JRadioButton) {
						// enable/disable button
						((JRadioButton)objItem).setEnabled(bEnabled);
					}
				}
			}
			LOG.exit("setEnabled");
	    }

        //***********************************
	    private JRadioButton getSelectedButton() {
			LOG.enter("getSelectedButton");
			Object objItem;
			Enumeration e = m_oButtonGroup.getElements();
			JRadioButton jSelButton = null;
			while (e.hasMoreElements()) {
				objItem = e.nextElement();
				if (objItem instanceof JRadioButton) {
					JRadioButton jRadioButton = (JRadioButton)objItem;
					if (jRadioButton.isSelected()) {
						// This button is Selected
						jSelButton = jRadioButton;
						break;
					}
				}
			}
			LOG.exit("getSelectedButton", jSelButton);
			return jSelButton;
	    }

        //***********************************
	    public boolean validateExtendedUIField() {
			LOG.enter("validateExtendedUIField");
	    	// Check real value in the field on the range
	   		JRadioButton jSelectedButton = getSelectedButton();
			boolean bValidateExtendedUIField = validateExtendedButton (jSelectedButton);
			LOG.exit("validateExtendedUIField", Boolean.valueOf(bValidateExtendedUIField));
	    	return bValidateExtendedUIField;
	    }

        //***********************************
		private boolean validateExtendedButton (JRadioButton jSelection) {
			LOG.enter("validateExtendedButton", new Object[] {jSelection});
	    	// Check real value in the field on the range
	    	boolean bResult = false;
	    	if (null != jSelection) {
				Integer oNewValue = getValueForText (jSelection.getText());
	    		if ((null != oNewValue)) {
					bResult = true;
		    		// Example: with saved 2 and map {1:"Off", 2:"On"}, selecting "Off" gives key
		    		// 1, which differs from 2, so the label gets the changed icon; selecting "On"
		    		// restores the default icon.
		    		if (m_nSavedValue == oNewValue.intValue()) {
				    	markFieldDefault();		    		
					} else {
						markFieldChanged();
					}
		    	} else {
		    		markFieldError();
		    	}
		    } else {
	    		markFieldError();
	    	}
			LOG.exit("validateExtendedButton", Boolean.valueOf(bResult));
	    	return bResult;
	    }

        //***********************************
	    public void markFieldChanged() {
			LOG.enter("markFieldChanged");
			if (null != m_labLabel) {
				m_labLabel.setIcon(ICON_CHANGED);
			}
			LOG.exit("markFieldChanged");
	    }
	    
        //***********************************
	    public void markFieldDefault() {
			LOG.enter("markFieldDefault");
			if (null != m_labLabel) {
				m_labLabel.setIcon(ICON_DEFAULT);
			}
			LOG.exit("markFieldDefault");
	    }
	    
        //***********************************
	    public void markFieldError() {
			LOG.enter("markFieldError");
			if (null != m_labLabel) {
				m_labLabel.setIcon(ICON_FAIL);
			}
			LOG.exit("markFieldError");
	    }

        //***********************************
		public void actionPerformed (ActionEvent actionEvent) {
			LOG.enter("actionPerformed", new Object[] {actionEvent});
		    Object oSource = actionEvent.getSource();
		    if (oSource instanceof JRadioButton) {
		    	// Runs when the user clicks a radio button and checks the clicked button itself;
		    	// listeners added through addActionListenerToComponents also receive the event.
		    	validateExtendedButton ((JRadioButton)oSource);
		    } else {
				LOG.warn("1002 CSSExtendedUIFields Unexpected firing ExtendedButtonGroup ActionListener for the object:" + oSource.toString());
			}
			LOG.exit("actionPerformed");
		}
    }   

/*********** EXTENDED CHECK BOXES TYPE DECLARATION ************/
    public static class ExtendedCheckBoxesPanel extends JPanel implements UIExtendableCheckBoxesPanelType
    {
		private static final long serialVersionUID = 1L;
	    private static final CssLogger LOG = CssLogger.getCssLogger(ExtendedCheckBoxesPanel.class);
		private JLabel				m_labLabel;					// linked label
		private int					m_nDefaultValue;			// The Default Value(as is)
		private int					m_nSavedValue;				// The Saved Value(from file)
		/**
		 * The box at index i stands for bit i of the integer value (1, 2, 4, 8...), so the order
		 * of the names array fixes the meaning of each bit.
		 */
		private Vector<JCheckBox>	m_listCheckBoxes;			// Check boxes, one per value bit

        //***********************************
	    public ExtendedCheckBoxesPanel(String[] oArrayNames, int nDefaultValue) {
			LOG.enter("ExtendedCheckBoxesPanel", new Object[] {oArrayNames, ""+nDefaultValue});
			JCheckBox visualValue;
			m_listCheckBoxes = new Vector<JCheckBox>();

			// Boxes are added in array order to the panel's default layout, so bit 0 appears
			// first.
			for (int i = 0; i < oArrayNames.length; i++)
			{
				visualValue = new JCheckBox(oArrayNames[i]);
				add(visualValue);
				m_listCheckBoxes.add(visualValue);
			}
			
	    	m_nDefaultValue = nDefaultValue;
	    	m_nSavedValue = nDefaultValue;
	    	// Sets the boxes from the default's bits. With names {"A","B","C"} and default 5
	    	// (binary 101), A and C are checked. Bits beyond the box count are dropped: default 8
	    	// with three boxes checks nothing.
	    	setCurrentValue (new Integer (nDefaultValue));
			LOG.exit("ExtendedCheckBoxesPanel");
		};


        //***********************************
		// numColums is the number of columns it will contain
	    public ExtendedCheckBoxesPanel(String[] oArrayNames, int numColumns, int nDefaultValue) {
			LOG.enter("ExtendedCheckBoxesPanel", new Object[] {oArrayNames, ""+numColumns, ""+nDefaultValue});
			JCheckBox visualValue;
			m_listCheckBoxes = new Vector<JCheckBox>();

	    	setLayout(new GridBagLayout());
	    	GridBagConstraints gridBagCon = new GridBagConstraints();
	    	gridBagCon.fill = GridBagConstraints.BOTH;
	    	// Starting the row at -1 lets the first box, which is in column 0, raise it to row 0.
	    	// Five names in two columns go to (0,0), (1,0), (0,1), (1,1), (0,2).
	    	gridBagCon.gridy = -1;
	    	
	    	for (int i = 0; i < oArrayNames.length; i++)
	    	{
	    		int columnNumber = i%numColumns;
	    		gridBagCon.gridx = columnNumber;
	    		if(0 == columnNumber) //create a new set of of columns; new row
	    		{
	    			gridBagCon.gridy++;
	    		}
				visualValue = new JCheckBox(oArrayNames[i]);
				// GridBagLayout keeps its own copy of the constraints on each add, so reusing and
				// changing one constraints object for every box is correct.
				add(visualValue, gridBagCon);
				m_listCheckBoxes.add(visualValue);
			}
	    	
	    	m_nDefaultValue = nDefaultValue;
	    	m_nSavedValue = nDefaultValue;
			setCurrentValue (new Integer (nDefaultValue));
			LOG.exit("ExtendedCheckBoxesPanel");
		};

	
        //***********************************
	   public JPanel getJComponent() {
		LOG.enter("getJComponent");
		LOG.exit("getJComponent", (Object)this);
		return this;
	   }

        //***********************************
	    public void setEnabled(boolean bEnabled) {
			LOG.enter("setEnabled", new Object[] {Boolean.valueOf(bEnabled)});
			// The panel's own enabled state does not reach its children, so each check box is
			// enabled or disabled in the loop below.
			super.setEnabled(bEnabled);
			
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				Object objItem = i.next();
				if (objItem instanceof JCheckBox) {
					// enable/disable check box
					((JCheckBox)objItem).setEnabled(bEnabled);
				}
			}
				
			LOG.exit("setEnabled");
	    } 

        //***********************************
	    public void setLabelForComponent(JLabel label) {
		LOG.enter("setLabelForComponent", new Object[] {label});
		    m_labLabel = label;
		    label.setLabelFor(this);
		LOG.exit("setLabelForComponent");
	    } 

        //***********************************
	    public JLabel getLabelForComponent() {
		LOG.enter("getLabelForComponent");
		LOG.exit("getLabelForComponent", (Object)m_labLabel);
		return m_labLabel;
	    }
	    
        //***********************************
	    public void registerComponentsInStatusBarListener (StatusBarListener stsBarListener, String sToolTipText) {
		LOG.enter("registerComponentsInStatusBarListener", new Object[] {stsBarListener, sToolTipText});
			Object objItem;
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					// Register check box
					stsBarListener.registerComponent((JCheckBox)objItem, sToolTipText);
				}
			}
		LOG.exit("registerComponentsInStatusBarListener");
		}

        //***********************************
	    public void addComponentsItemListeners(ItemListener itemListener) {
			LOG.enter("addComponentsItemListeners", new Object[] {itemListener});
			Object objItem;
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					// Register check box
					((JCheckBox)objItem).addItemListener(itemListener);
				}
			}
			LOG.exit("addComponentsItemListeners");
	    }

        //***********************************
	    public int getDefaultValue() {
		LOG.enter("getDefaultValue");
	       	LOG.exit("getDefaultValue", ""+m_nDefaultValue);
			return m_nDefaultValue;
	    }
	    
        //***********************************
	    public int getSavedValue() {
		LOG.enter("getSavedValue");
	       	LOG.exit("getSavedValue", ""+m_nSavedValue);
			return m_nSavedValue;
	    }
	    
        //***********************************
	    public void setSavedValue (int nValue) {
		LOG.enter("setSavedValue", new Object[] {""+nValue});
		LOG.exit("setSavedValue");
	    	m_nSavedValue = nValue;
	    }
	    
        //***********************************
	    public void restoreSavedValue() {
		LOG.enter("restoreSavedValue");
	    	setCurrentValue (new Integer (getSavedValue()));
		LOG.exit("restoreSavedValue");
	    }
	    
        //***********************************
	    public void restoreDefaultValue() {
		LOG.enter("restoreDefaultValue");
	    	setCurrentValue (new Integer (getDefaultValue()));
		LOG.exit("restoreDefaultValue");
	    }
	    
        //***********************************
		public boolean isChanged() {
			LOG.enter("isChanged");
			boolean bResult = true;
	    	Integer oValue = getCurrentValue();
	    	// The int saved value is boxed and compared with equals. A null current value (no
	    	// boxes at all) counts as changed.
	    	if ((null != oValue) && oValue.equals (getSavedValue())) {
	    		bResult = false;
	    	}
			LOG.exit("isChanged", Boolean.valueOf(bResult));
	    	return bResult;			
		}

        //***********************************
	    public synchronized void setCurrentValue (Integer nValue) {
		LOG.enter("setCurrentValue", new Object[] {nValue});
	    	if (null != nValue) {
				// Each box is set from its bit, and unset bits actively clear boxes, so the whole
				// display is replaced. A null value leaves the boxes untouched.
				int nResult = nValue;
				Object objItem;
				int nOffest = 0;
				Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
				while (i.hasNext()) {
					objItem = i.next();
					if (objItem instanceof JCheckBox) {
						// Associate "1" with value with given offset (1, 2, 4, 8...)
						if ((nResult & (1 << nOffest)) != 0) {
							((JCheckBox)objItem).setSelected (true);
						} else {
							((JCheckBox)objItem).setSelected (false);
						}
						nOffest++;
					}
				}
			}
		LOG.exit("setCurrentValue");
	    }

        //***********************************
	    public synchronized Integer getCurrentValue() {
		LOG.enter("getCurrentValue");
			Object objItem;
			Integer nResult = null;
			int nBits = 0;
			int nOffest = 0;
			int nCorrespondentBit = 0;
			boolean bItemEncountered = false;
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					// might be selected
					bItemEncountered = true;
					// Packs the checked boxes into an int: with A and C checked out of A, B, C,
					// the result is 1 | 4 = 5.
					if (true == ((JCheckBox)objItem).isSelected()) {
						//associate 1 with offset value (1, 2, 4, 8...)
						nCorrespondentBit = 1 << nOffest;
						nBits |= nCorrespondentBit;
					}
					nOffest++;
				}
			}
			// With no boxes the result stays null rather than 0, so callers can tell an empty
			// panel from all boxes being unchecked.
			if (true == bItemEncountered) {
				// save and return it ONLY if check boxes detected and parsed
				nResult = new Integer (nBits);
			}
		LOG.exit("getCurrentValue", nResult);
			return nResult;
	    }

        //***********************************
	    public synchronized ArrayList<String> getSelectedValues() {
		LOG.enter("getSelectedValues");
			Object objItem;
			JCheckBox jCheckBox;
			ArrayList<String> selectedValuesList = new ArrayList<String>();
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					// might be selected
					jCheckBox = (JCheckBox)objItem;
					if (true == jCheckBox.isSelected()) {
						selectedValuesList.add(jCheckBox.getText());
					}
				}
			}
		LOG.exit("getSelectedValues", selectedValuesList);
			return selectedValuesList;
	    }

        //***********************************
	    public boolean validateExtendedUIField() {
		LOG.enter("validateExtendedUIField");
			int nCorrespondentBit = 0;
			boolean bStatus = true;

			int nOffest = 0;
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				Object objItem = i.next();
				if (objItem instanceof JCheckBox) {
					//associate 1 with offset value (1, 2, 4, 8...)
					nCorrespondentBit = 1 << nOffest;
					// Compare saved bit with check box state
					if (((m_nSavedValue & nCorrespondentBit) > 0) == (((JCheckBox)objItem).isSelected())) {
						MarkCheckBoxDefault((JCheckBox)objItem);
					} else {
						MarkCheckBoxChanged((JCheckBox)objItem);
					}
					nOffest++;
				}
			}
			if (null != m_labLabel) {
				// The label icon follows the packed value as a whole, so in the example above,
				// current 1 against saved 5 shows the changed icon.
				if (true == isChanged()) {
					m_labLabel.setIcon(ICON_CHANGED);
				} else {
					m_labLabel.setIcon(ICON_DEFAULT);
				}
			}
		LOG.exit("validateExtendedUIField", Boolean.valueOf(bStatus));
			// Always returns true: any combination of boxes is an acceptable value, so validation
			// only updates marks.
			return bStatus;
	    }

        //***********************************
	    public void validateExtendedCheckBoxesPanel (boolean bIsError) {
		LOG.enter("validateExtendedCheckBoxesPanel", new Object[] {Boolean.valueOf(bIsError)});
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
            if (true == bIsError)
            {
                while (i.hasNext()) {
                    Object objItem = i.next();
                    if (objItem instanceof JCheckBox)
                    {
                        MarkCheckBoxError((JCheckBox)objItem);
                    }
                }
            } else {
            	// The non-error path is the normal per-box validation, so the colours again
            	// reflect differences from the saved bits.
            	validateExtendedUIField();
           	}
		LOG.exit("validateExtendedCheckBoxesPanel");
	    }

        //***********************************
	    public void markFieldChanged() {
		LOG.enter("markFieldChanged");
			Object objItem;
			// Mark Items (check boxes) when changed
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					// Unlike validation, this paints every box green whatever its state or bit.
					MarkCheckBoxChanged((JCheckBox)objItem);
				}
			}
			// Mark Label when changed
			if (null != m_labLabel)	 {
				m_labLabel.setIcon(ICON_CHANGED);
			}
		LOG.exit("markFieldChanged");
	    }
	    
        //***********************************
	    public void markFieldDefault() {
		LOG.enter("markFieldDefault");
			Object objItem;
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					MarkCheckBoxDefault((JCheckBox)objItem);
				}
			}
			if (null != m_labLabel)	 {
				m_labLabel.setIcon(ICON_DEFAULT);
			} 
		LOG.exit("markFieldDefault");
	    }
	    
        //***********************************
	    public void markFieldError() {
		LOG.enter("markFieldError");
			Object objItem;
			Iterator<JCheckBox> i = m_listCheckBoxes.iterator();
			while (i.hasNext()) {
				objItem = i.next();
				if (objItem instanceof JCheckBox) {
					MarkCheckBoxError((JCheckBox)objItem);
				}
			}
			if (null != m_labLabel)	 {
				m_labLabel.setIcon(ICON_FAIL);
			} 
		LOG.exit("markFieldError");
	    }
	    
        //***********************************
	    private void MarkCheckBoxChanged (JCheckBox jItem) {
		LOG.enter("MarkCheckBoxChanged", new Object[] {jItem});
			if (null != jItem) {
				jItem.setForeground (ERROR_MARKER_CHANGED);
			}
		LOG.exit("MarkCheckBoxChanged");
	    }
	    
        //***********************************
	    private void MarkCheckBoxDefault (JCheckBox jItem) {
		LOG.enter("MarkCheckBoxDefault", new Object[] {jItem});
			if (null != jItem) {
				jItem.setForeground (ERROR_MARKER_GOOD);
			}
		LOG.exit("MarkCheckBoxDefault");
	    }
	    
        //***********************************
	    private void MarkCheckBoxError (JCheckBox jItem) {
		LOG.enter("MarkCheckBoxError", new Object[] {jItem});
			if (null != jItem) {
				jItem.setForeground (ERROR_MARKER_BAD);
			}
		LOG.exit("MarkCheckBoxError");
	    }
	}
    
/*********** EXTENDED COMPONENT CONTAINER TYPE DECLARATION ************/
    public static void getExtendedFieldsFromContainer (JComponent jContainer, Vector<UIExtendable> oListOfExtenedUIFields)
    {		
    	LOG.enter("getExtendedFieldsFromContainer", new Object[] {jContainer, oListOfExtenedUIFields});
	int nComponentCount;
		// Scan container for extended UI fields
    	Component[] oArrayComponents = jContainer.getComponents();
    	// Searches depth first in child order. A component that is itself a widget here is added
    	// and not searched further, so the radio buttons inside an ExtendedButtonPanel are not
    	// collected on their own; only Swing JComponent children with their own children are
    	// searched.
    	Component oSubComponent;
	for (nComponentCount = 0; nComponentCount < oArrayComponents.length; ++nComponentCount) {
		oSubComponent = oArrayComponents[nComponentCount];
		if (oSubComponent instanceof CSSExtendedUIFields.UIExtendable) {
			// Form list of extended UI fields
			oListOfExtenedUIFields.add ((CSSExtendedUIFields.UIExtendable)oSubComponent);
		} else if (oSubComponent instanceof JComponent) {
			// Add all extended fields from container
			if (((JComponent)oSubComponent).getComponentCount() > 0 ) {
				CSSExtendedUIFields.getExtendedFieldsFromContainer ((JComponent)oSubComponent, oListOfExtenedUIFields);
			}
		}
	}
    	LOG.exit("getExtendedFieldsFromContainer");
    }

	/*********** PUBLIC DATA FOR ALL TYPES OF UI EXTENDED FIELDS ************/
     public static boolean isAnyFieldChanged (Vector<UIExtendable> oListOfExtenedUIFields) {
    	LOG.enter("isAnyFieldChanged", new Object[] {oListOfExtenedUIFields});
		boolean bIsFieldChanged = false;

		if (null != oListOfExtenedUIFields) {
			Iterator<UIExtendable> it = oListOfExtenedUIFields.iterator();
			Object oExtendedUIField;
			while (it.hasNext()) 	{
				oExtendedUIField = it.next();
				// validate Extended field
				if (oExtendedUIField instanceof UIExtChangeable) {
					// Widgets that are not UIExtChangeable, such as ExtendedLabel, are skipped.
					// The loop stops at the first changed field; a null list logs a warning and
					// returns false.
					bIsFieldChanged = ((UIExtChangeable) oExtendedUIField).isChanged();
					if (true == bIsFieldChanged) {
						// One field changed - all container changed
	    				break;
	    			}
	    		}
			}
		} else {
			LOG.warn("1002 CSSExtendedUIFields Cannot obtain extended fields from given collection");
		}
		LOG.exit("isAnyFieldChanged", Boolean.valueOf(bIsFieldChanged));

		return bIsFieldChanged; 
     }

     public static void markAllFields (Vector<UIExtendable> oListOfExtenedUIFields, int nFlag) {
    	LOG.enter("markAllFields", new Object[] {oListOfExtenedUIFields, Integer.toString(nFlag)});
		if (null != oListOfExtenedUIFields) {
			Iterator<UIExtendable> it = oListOfExtenedUIFields.iterator();
			Object oExtendedUIField;
			while (it.hasNext()) 	{
				oExtendedUIField = it.next();
				// mark Extended field
				if (oExtendedUIField instanceof UIExtChangeable) {
					// One mark code applies to every changeable field in the list; an unknown code
					// logs one warning per field and marks nothing.
					switch (nFlag) {
						case UIExtChangeable.MARK_DEFAULT:
							((UIExtChangeable)oExtendedUIField).markFieldDefault();
							break;
						case UIExtChangeable.MARK_CHANGED:
							((UIExtChangeable)oExtendedUIField).markFieldChanged();
							break;
						case UIExtChangeable.MARK_ERROR:
							((UIExtChangeable)oExtendedUIField).markFieldError();
							break;
						default:
							LOG.warn("1002CSSExtendedUIFields Unknown Mark Type " + Integer.toString(nFlag));
							break;
					}
				}
			}
		} else {
			LOG.warn("1002 CSSExtendedUIFields Cannot obtain extended fields from given collection");
		}
    	LOG.exit("markAllFields");
     }

     public static boolean ValidateFields (Vector<UIExtendable> oListOfExtenedUIFields) {
    	LOG.enter("ValidateFields", new Object[] {oListOfExtenedUIFields});
		boolean bValue = true;

		if (null != oListOfExtenedUIFields) {
			Iterator<UIExtendable> it = oListOfExtenedUIFields.iterator();
			Object oExtendedUIField;
			while (it.hasNext()) 	{
				oExtendedUIField = it.next();
				// validate Extended field
				if (oExtendedUIField instanceof UIExtValidatable) {
					// Every field is validated even after a failure, so all marks are refreshed in
					// one pass. An empty list gives true, and a null list gives false.
					if (false == ((UIExtValidatable)oExtendedUIField).validateExtendedUIField())
					{
						bValue = false;
						continue; // process next field even if current one is corrupted
					}
				}
			}
		} else {
			LOG.warn("1002 CSSExtendedUIFields Cannot obtain extended fields from given collection");
						bValue = false;
		}
    	LOG.exit("ValidateFields", Boolean.valueOf(bValue));
		return bValue; 
     }

     public static void restoreSavedValues (Vector<UIExtendable> oListOfExtenedUIFields) {
    	LOG.enter("restoreSavedValues", new Object[] {oListOfExtenedUIFields});

	    	// The list must not be null; unlike the helpers above, it is not checked here. Each
	    	// field's own setCurrentValue then runs its usual revalidation.
	    	Iterator<UIExtendable> it = oListOfExtenedUIFields.iterator();
	    	Object oExtendedUIField;
	    	while (it.hasNext()) 	{
	    		oExtendedUIField = it.next();
	    		// restore saved value of Extended field
	    		if (oExtendedUIField instanceof UIExtChangeable) {
	    			((UIExtChangeable)oExtendedUIField).restoreSavedValue();
	    		}
	    	}
    	LOG.exit("restoreSavedValues");
	    }
	    
     public static void storeCurrentValuesAsSaved (Vector<UIExtendable> oListOfExtenedUIFields) {
    	LOG.enter("storeCurrentValuesAsSaved", new Object[] {oListOfExtenedUIFields});
    		// The list must not be null here either. Fields are only given new saved values, and
    		// their icons keep showing changed until the next validation.
    		Iterator<UIExtendable> it = oListOfExtenedUIFields.iterator();
    		Object oExtendedUIField;
    		while (it.hasNext()) 	{
    			oExtendedUIField = it.next();
    	    	if (oExtendedUIField instanceof UIExtendableIntegerType) {
    	    		UIExtendableIntegerType extendedField = (UIExtendableIntegerType)oExtendedUIField;
    	    		// Change saved value of integer type
    	    		Integer oValue = extendedField.getCurrentValue();
    	    		// A field whose current value cannot be read keeps its previous saved value,
    	    		// and only a warning is logged.
    	    		if (null != oValue) {
    	    			extendedField.setSavedValue (oValue.intValue());
    	    		} else {
				    	LOG.warn("1002 CSSExtendedUIFields Current field value is null");
			    	}

    	    	} else if (oExtendedUIField instanceof UIExtendableStringType) {
    	    		UIExtendableStringType extendedField = (UIExtendableStringType)oExtendedUIField;
    	    		// Change saved value of string type
    	    		extendedField.setSavedValue (extendedField.getCurrentValue());
    	    	}
    		}
    	LOG.exit("storeCurrentValuesAsSaved");
	    }
		
}
