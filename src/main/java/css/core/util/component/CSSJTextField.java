package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.service.ActionProviderListenerService;
import css.core.util.CssLogger;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.Collections;

import javax.swing.JTextField;

/**
 * The current functionality of Java Text Field does not
 * support ActionEvent notification for focus.
 * Unfortunately there is no focus listener which listens ENTER
 * as well.
 *
 */
public class CSSJTextField extends JTextField  
	implements ActionProviderIfc, KeyListener, FocusListener
{
	/**
	 * Text field that commits its text as the current value only on ENTER; TAB and focus loss put
	 * the last committed value back.
	 */
	private static final long serialVersionUID = -4397655121138538854L;
	
	// CLASS
	private static final CssLogger LOG = 
		CssLogger.getCssLogger (CSSJTextField.class);

	// PRIVATE
	private	ActionProviderListenerService m_actionProviderListenerService;
	// cross page value storage
	private String m_storedValue;
	private String m_currentValue;
	
	// actions
	public static final String CMD_CHANGED = "CHANGED";
	public static final String CMD_RELEASED = "RELEASED";

	public CSSJTextField()
	{
		super();
		
		LOG.enter ("CSSJTextField");
		
		// init members
		this.m_actionProviderListenerService = 
			new ActionProviderListenerService();

		// The stored value starts as an empty string while the current value stays null until
		// setStoredValue or setCurrentValue fills it.
		this.m_storedValue = "";
		this.m_currentValue = null;
		
		// an empty set disables the keyboard focus traversal keys, TAB is handled in keyPressed
		this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, 
								   Collections.EMPTY_SET);
		// Without these empty sets the focus manager would consume TAB before keyPressed sees it.
		this.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, 
								   Collections.EMPTY_SET);

		// register ENTER listener
		this.addKeyListener(this);
		// register focus listener
		this.addFocusListener(this);
		
		LOG.exit ("CSSJTextField");
	}

	public CSSJTextField(String strName)
	{
		super(strName);

		LOG.enter ("CSSJTextField");

		// init members
		this.m_actionProviderListenerService = 
			new ActionProviderListenerService();

		this.m_storedValue = "";
		this.m_currentValue = null;
		
		// an empty set disables the keyboard focus traversal keys, TAB is handled in keyPressed
		this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, 
								   Collections.EMPTY_SET);
		this.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, 
								   Collections.EMPTY_SET);
		
		// register ENTER listener
		this.addKeyListener(this);
		// register focus listener
		this.addFocusListener(this);

		LOG.exit ("CSSJTextField");
	}

	/**
	 * Commas become dots so the value parses as a BigDecimal, for example "3,5" becomes "3.5". A
	 * null argument throws here.
	 */
	public void setCurrentValue(String currentValue)
	{
		LOG.enter ("setCurrentValue");

		// current String
		this.m_currentValue = currentValue;
		
		// we always prefer the '.' than ','
		if (this.m_currentValue.contains(","))
		{
			// replace the , with .
			m_currentValue = m_currentValue.replace(",", ".");
		}
		
		LOG.exit ("setCurrentValue");
	}

	public void setStoredValue(String storedValue)
	{
		LOG.enter ("setStoredValue");

		// previous permanent value
		this.m_storedValue = storedValue;
		
		// we always prefer the '.' than ','
		if (this.m_storedValue.contains(","))
		{
			// replace the , with .
			m_storedValue = m_storedValue.replace(",", ".");
		}
		
		// Seeds the current value only once; later stored values leave an already set current
		// value untouched.
		if (null == m_currentValue)
		{
			// the current value not initialized before
			this.m_currentValue = this.m_storedValue;
		}
		
		LOG.exit ("setStoredValue");
	}

	public String getStoredValue()
	{
		LOG.enter ("getStoredValue");

		LOG.exit ("getStoredValue");

		return this.m_storedValue;
	}

	public String getCurrentValue()
	{
		LOG.enter ("getCurrentValue");

		LOG.exit ("getCurrentValue");

		return this.m_currentValue;
	}
	
	/**
	 * ENTER commits and notifies; TAB and Shift+TAB discard uncommitted typing before moving
	 * focus.
	 */
	public void keyPressed(KeyEvent event)
	{
		LOG.enter ("keyPressed");
		
		// check if it is Enter key
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// take over the typed text as the current value
			this.m_currentValue = getText();
			// action phase
			this.notifyActionListiners(CSSJTextField.CMD_CHANGED);
		}
		else if (event.getKeyCode() == KeyEvent.VK_TAB)
		{
			// check if shift is pressed as well
			if (true == event.isShiftDown())
			{
				// restore the previous value
				setText(m_currentValue);
				// pass the focus to the previous element
				transferFocusBackward();
			}
			else
			{
				// restore the previous value
				setText(m_currentValue);
				// pass the focus to the next element
				transferFocus();
			}
		}
		
		LOG.exit("keyPressed");
	}

	public void keyReleased(KeyEvent event)
	{
		LOG.enter ("keyReleased");
		
		LOG.exit ("keyReleased");
	}

	public void keyTyped(KeyEvent event)
	{
		LOG.enter ("keyTyped");
		
		LOG.exit ("keyTyped");
	}
	
	public void addActionListener(ActionListener listener)
	{
		LOG.enter("addActionListener");

		this.m_actionProviderListenerService.addActionListener(listener);

		LOG.exit("addActionListener");
	}

	public void removeActionListener(ActionListener listener)
	{
		LOG.enter("removeActionListener");

		this.m_actionProviderListenerService.removeActionListener(listener);

		LOG.exit("removeActionListener");
	}
	
	/**
	 * Unlike the combo box and spinner, this has no silent mode, so every commit notifies.
	 */
	public void notifyActionListiners(String command)
	{ 
		LOG.enter("notifyListiners");

	    ActionEvent actdo = new ActionEvent(this,0,command);
		this.m_actionProviderListenerService.notifyActionListiners(actdo );

		LOG.exit("notifyListiners");
	}
	
	/**
	 * focusGained
	 * @param event			- a focus event
	 */	
	public void focusGained(FocusEvent event)
	{
		LOG.enter ("focusGained");

		LOG.exit ("focusGained");
	}
	
	/**
	 * focusLost
	 * @param event			- a focus event
	 */	
	public void focusLost(FocusEvent event)
	{
		// Typed but uncommitted text is thrown away whenever the field loses focus.
		LOG.enter ("focusLost");

		// restore the previous value
		this.setText(m_currentValue);
		
		LOG.exit ("focusLost");
	}
	
	/**
	 * Returns the input unchanged if it does not parse; for example "2.345" with 2 digits gives
	 * "2.35", "abc" gives "abc".
	 */
	public String convertValueWithRounding(String value, int roundDigitAfterComma)
	{
		LOG.enter("convertValueWithRounding");
		
		String finalStr = new String(value);

		try 
		{
			// round to the requested number of digits
			double convertedValue = string2DoubleWithRounding (value, roundDigitAfterComma);
			
			// build the string
			finalStr = ((Double)convertedValue).toString();
		}
		catch (Exception exc)
		{
			LOG.error( "convertValueWithRounding() failed " );
		}
		
		LOG.exit("convertValueWithRounding");
		
		return finalStr;
	}
	
	/**
	 * Throws NumberFormatException for text BigDecimal cannot parse, or an
	 * ArithmeticException-free result with a negative scale; for example "1.005" with scale 2
	 * rounds half up to 1.01 before the double conversion.
	 */
	public double string2DoubleWithRounding(String value, int roundDigitAfterComma)
	{
		LOG.enter("string2DoubleWithRounding");
		
		// create a big decimal instance
		BigDecimal bdvalue = new BigDecimal(value);
		// make the rounding first with the requested value
		double convertedValue = bdvalue.setScale(roundDigitAfterComma,
				BigDecimal.ROUND_HALF_UP).doubleValue();

		LOG.exit("string2DoubleWithRounding");
		
		return convertedValue;
	}
}
