package css.metadata.convbr.multichnl.adapter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTextField;

import pnm.config.configwindow.XField;
import pnm.ui.UIConfigField;
import pnm.ui.UIStringField;

/*
 * Description:  This class deals with setting up the "Trunking Access Priority" GUI control, which is a generic
 * text field used to display a string where users can type in a ranking of the types (W = infrastructure,
 * R = repeater, P = phone, L = local).  The GUI text field represents 4 different separate fields on the
 * metadata page, one per type, whose values are set from the priority string.
 */

public class PriorityFieldsHandler
{
	private static final String GREATER = ">";
	private static final String EQUAL   = "=";

	private static final String INFRA    = "W";
	private static final String REPEATER = "R";
	private static final String PHONE    = "P";
	private static final String LOCAL    = "L";

	/**
	 * Default ranking "W>R>P>L", giving 200, 160, 140 and 120 in that order.
	 */
	private static final String DEFAULT_PRIORITY_STRING = INFRA+GREATER+REPEATER+GREATER+PHONE+GREATER+LOCAL;
	private static final String[] PRIORITY_LETTERS      = { INFRA,REPEATER,PHONE,LOCAL };

	/**
	 * Character class that matches any one of the four type letters.
	 */
	private static final String PRIORITY  = "[" + INFRA + REPEATER + PHONE + LOCAL + "]";
	private static final String SEPARATOR = "[" + GREATER + EQUAL + "]";	

	private static final int LEVEL1 = 200;
	private static final int LEVEL2 = 160;
	private static final int LEVEL3 = 140;
	private static final int LEVEL4 = 120;

	/**
	 * The index is the rank position: 0 is the highest, 200, and 3 is the lowest, 120.
	 */
	private static final int PRIORITY_VALUES[] = { LEVEL1, LEVEL2, LEVEL3, LEVEL4 };

	/**
	 * Accepts zero to four letters joined by '>' or '='; an empty string is valid too and gets the
	 * default order added to it.
	 */
	private static final String PRIORITY_FORMATS[] = 
	{
		"^" + PRIORITY + SEPARATOR + PRIORITY + SEPARATOR + PRIORITY + SEPARATOR + PRIORITY + "$",
		"^" + PRIORITY + SEPARATOR + PRIORITY + SEPARATOR + PRIORITY + "$",
		"^" + PRIORITY + SEPARATOR + PRIORITY + "$",
		"^" + PRIORITY + "$",
		"^" + "$"
	};

	private static final String STATUSTEXT  = "RANGE: See Help   DEFAULT: W>R>P>L";
	private static final String FIELD_LABEL_CODE  = "css_021.convbr_mc.convBRPTTPriority";

	private String m_sPriorityString = "";
	/**
	 * Reference to the GUI control associated with this UI component.
	 */
	protected UIStringField m_guiControl;
	/**
	 * Channel index
	 */
	private int nChannelIdx = -1;

	/**
	 * Mapping of the letter abbreviations for the priorities to the XField objects.
	 */
	Map<String, XField> mapLetterToField = new HashMap<String, XField>();
	//==============================================================================================
	public PriorityFieldsHandler(XField infra, XField rep, XField phone, XField local) 
	{
		mapLetterToField.put(INFRA, infra);
		mapLetterToField.put(REPEATER, rep);
		mapLetterToField.put(PHONE, phone);
		mapLetterToField.put(LOCAL, local);

		// Must run before the control is built, because the control's initial text comes from
		// m_sPriorityString.
		readPriorityStringFromFields();

		m_guiControl = new UIStringField(FIELD_LABEL_CODE, 
				true, 
				true, 
				true, 
				5, 
				m_sPriorityString, 
				20, null);

		m_guiControl.setHelpText(FIELD_LABEL_CODE);
		m_guiControl.setStatusBarText(STATUSTEXT);

		// Add listener(s).
		JTextField textField = (JTextField)m_guiControl.getComponent();

		textField.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent ev) 
			{
				handlePrioritiesChangedOnGui();
			}
		});

		// Losing focus commits the text just as Enter does, so edits aren't lost when the user
		// tabs away.
		textField.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent fe) {
				// nothing
			}

			@Override
			public void focusLost(FocusEvent fe) {
				handlePrioritiesChangedOnGui();
			}
		});
	}
	//==============================================================================================
	private void readPriorityStringFromFields()
	{
		boolean priorityValuesValid = priorityValuesValid();
		if(true == priorityValuesValid)
		{
			initializePriorityStringFromValues();
		}
		else
		{
			// If any field is missing or holds a value outside the four levels, all four fields
			// are reset to the default ranking and marked as saved.
			m_sPriorityString = DEFAULT_PRIORITY_STRING;
			// Set the saved value on the dependent fields according to the default values.
			setFieldSavedValue(mapLetterToField.get(INFRA), LEVEL1);
			setFieldSavedValue(mapLetterToField.get(REPEATER), LEVEL2);
			setFieldSavedValue(mapLetterToField.get(PHONE), LEVEL3);
			setFieldSavedValue(mapLetterToField.get(LOCAL), LEVEL4);			
		}
	}
	//==============================================================================================
	public int getChannelIdx()
	{
		return nChannelIdx;
	}
	//==============================================================================================
	public void setChannelIdx(int channelIdx)
	{
		nChannelIdx = channelIdx;
	}
	//==============================================================================================

	/**
	 * Channel has changed, so handle any changes that need to occur on this field.
	 * @param channel
	 */
	public void changeChannel(int channel, XField infra, XField rep, XField phone, XField local)
	{
		nChannelIdx = channel;

		mapLetterToField.put(INFRA, infra);
		mapLetterToField.put(REPEATER, rep);
		mapLetterToField.put(PHONE, phone);
		mapLetterToField.put(LOCAL, local);
		
		// Rebuilds the string from the new channel's field values, or from the defaults if they
		// aren't valid.
		readPriorityStringFromFields();

		// value
		m_guiControl.setValue(m_sPriorityString);
		updateIndicatorOnGui();

		// One enabled state drives the whole text field, taken from the infrastructure field.
		if (null != infra)
		{
			// enabled state is the same for the 4 associated metadata fields.
			boolean b = !(infra.getDisabledByDependency());
			m_guiControl.setEditable(b);				
		}
	}
	//==============================================================================================
	private void setFieldSavedValue(XField field, int value)
	{
		if (null != field)
		{
			String sValue = String.valueOf(value);
			// Saved, commit and current are all set alike, so a defaulted field doesn't show as
			// changed.
			field.set_saved_value(sValue);
			field.set_commit_value(sValue);
			field.set_current_value(sValue);
		}
	}
	//==============================================================================================
	/*
	 * Check if the priorities are valid
	 */
	private boolean priorityValuesValid()
	{
		boolean isValid = true;

		// make sure there are valid priority entries for each type,...
		for (XField fld : mapLetterToField.values())
		{
			if (null == fld)
			{
				isValid = false;
				break;
			}
			else
			{
				boolean bMatches = false;
				for (int i=0; i<PRIORITY_VALUES.length; ++i)
				{
					// Parses the current value; a value that isn't a number counts as no match.
					int val;
					try
					{
						val = new Integer(fld.get_current_value());
					}
					catch (NumberFormatException e)
					{
						break;
					}
					if (PRIORITY_VALUES[i] == val)
					{
						bMatches = true;
					}
				}

				if (false == bMatches)
				{
					isValid = false;
					break;
				}		
			}				
		}
		return isValid;
	}
	//==============================================================================================
	void handlePrioritiesChangedOnGui()
	{
		boolean rc;

		// Save copy to handle bad user input.
		String cmbSaved = (String)m_guiControl.getValue();
		// The last good string, restored when the new input is rejected.
		String origSaved = getGuiPriorityString();

		rc = handleNewPrioritiesString(cmbSaved);
		if (false == rc)
		{
			m_sPriorityString =  origSaved;
		}

		// Always rewrites the text, so rejected input goes back to the previous string and
		// accepted input shows in its completed form.
		updateValueOnGui();
		updateIndicatorOnGui();
	}
	//==============================================================================================
	private void updateValueOnGui()
	{
		m_guiControl.setValue(getGuiPriorityString());
	}
	//==============================================================================================
	private void updateIndicatorOnGui()
	{
		boolean b = false;
		for (int i=0; i<PRIORITY_LETTERS.length; ++i)
		{
			XField fld = mapLetterToField.get(PRIORITY_LETTERS[i]);
			if (null != fld)
			{
				// The indicator lights up if any of the four fields differs from its saved value.
				if (!((fld.get_current_value()).equals(fld.get_saved_value())))
				{
					b = true;
					break;
				}
			}
		}
		m_guiControl.setIndicator(b);

	}
	//==============================================================================================
	public UIConfigField getGuiControl()
	{
		return m_guiControl;
	}
	//==============================================================================================
	// This method processes a user change to the UI text field.  
	//==============================================================================================
	boolean handleNewPrioritiesString(String sPriorityList)
	{
		boolean rc = true;

		String sUserStringWithoutSpaces = null;

		if (null == sPriorityList)
		{
			sUserStringWithoutSpaces = "";
		}
		else
		{
			// Only plain spaces are removed; any other whitespace makes the format check fail.
			sUserStringWithoutSpaces = sPriorityList.replaceAll(" ", "");
		}

		String sPriorities = createFullPrioritiesString(sUserStringWithoutSpaces);

		if (null != sPriorities)
		{
			m_sPriorityString = sPriorities;
			int nPriorityIdx = 0;
			int equalsCount = 0;

			// Process each character in the input string and do some counting to know which priority to apply
			for (int i=0; i<sPriorities.length(); ++i)
			{
				String c = String.valueOf(sPriorities.charAt(i));
				if ( (c.matches(PRIORITY)) )
				{
					setPriorityForField(c, nPriorityIdx);			
				}
				else if (c.equals(GREATER))
				{
					// A '>' skips past every letter tied at the current level, giving standard
					// competition ranking. For "W=R>P": W and R get index 0 (200), and P gets
					// index 2 (140), not 1.
					nPriorityIdx += 1 + equalsCount;
					equalsCount = 0;
				}
				else if (c.equals(EQUAL))
				{
					// Increment the equals count to know how far to jump when a '>' is found.
					++equalsCount;
				}
			}
		}
		else
		{
			rc = false;
		}
		return rc;
	}
	//==============================================================================================
	private void setPriorityForField(String fieldLetter, int nPriorityIdx)
	{
		// Indices past the last level are ignored, so such a letter is left unchanged.
		if ( (nPriorityIdx >= 0) && (nPriorityIdx < PRIORITY_VALUES.length))
		{
			int nPriorityVal   = PRIORITY_VALUES[nPriorityIdx];
			XField fld = mapLetterToField.get(fieldLetter);
			if (null != fld)
			{
				// The change goes through the field's state mechanism rather than the set_* calls,
				// which marks it as a value change.
				fld.setState("Value_Change", new Object[] { String.valueOf(nPriorityVal), true });
			}
		}
	}
	//==============================================================================================
	private String createFullPrioritiesString(String sUserStringWithoutSpaces)
	{
		String sPriorities = null;

		// Test against regular expressions 
		boolean bValidMatchExists = false;
		for (int i=0;i<PRIORITY_FORMATS.length; ++i)
		{
			// The string must match one of the formats as a whole before the duplicate check runs.
			if (sUserStringWithoutSpaces.matches(PRIORITY_FORMATS[i]))
			{
				bValidMatchExists = true;
				break;
			}		
		}

		//
		// Test for duplicate letter usage
		//
		Set<String> setFlds = new HashSet<String>();
		if (true == bValidMatchExists)
		{
			for (int i=0; i<sUserStringWithoutSpaces.length(); ++i)
			{
				String sChar = String.valueOf(sUserStringWithoutSpaces.charAt(i));
				if ((sChar.matches(PRIORITY))) 
				{
					int sizePre = setFlds.size();
					setFlds.add(sChar);
					int sizePost = setFlds.size();
					// If the set size didn't grow, the letter already appeared, as in "W>W", and
					// the whole string is rejected.
					if (sizePre == sizePost)
					{
						bValidMatchExists = false;
						break;
					}
				}
			}
		}

		//
		// If we get this far with no problems yet, then complete the string with missing elements...
		//
		if (true == bValidMatchExists)
		{
			sPriorities = sUserStringWithoutSpaces;
			// Letters the user left out are added in default order, each ranked below the last, so
			// "P" becomes "P>W>R>L".
			for (int i=0; i<PRIORITY_LETTERS.length; ++i)
			{
				String s = PRIORITY_LETTERS[i];
				if (false == setFlds.contains(s))
				{
					if (sPriorities.length() > 0)
					{
						sPriorities += GREATER + s;
					}
					else
					{
						sPriorities = s;
					}
				}
			}					
		}

		return sPriorities;
	}
	//==============================================================================================
	String getGuiPriorityString()
	{
		return m_sPriorityString;
	}
	//==============================================================================================
	private int getCurrentPriorityByLetter(String letter)
	{
		XField fld = mapLetterToField.get(letter);

		int nMatch = 0;

		if (null != fld)
		{
			String sVal = fld.get_current_value();
			// A missing field counts as 0, which matches no level.
			nMatch = new Integer(sVal);
		}

		return nMatch;
	}
	//==============================================================================================
	private void initializePriorityStringFromValues()
	{

		StringBuilder priorities = new StringBuilder();

		int nPriorityIdx = 0;
		int nMatchesFound = 0;
		// Builds the string from the highest level down and stops once all four letters are
		// placed. Tied letters are joined by '=', and the endsWith check keeps a level with no
		// letters from adding a second '>'.
		while ((nPriorityIdx<PRIORITY_VALUES.length) && (nMatchesFound<PRIORITY_LETTERS.length))
		{
			if (priorities.length() > 0)
			{
				if (false == priorities.toString().endsWith(GREATER))
				{
					priorities.append(GREATER);
				}
			}

			// extract current letter code by priority 
			List<String> matchesForCurrPriority = getLettersWithPriority(PRIORITY_VALUES[nPriorityIdx]);

			for (int i=0; i<matchesForCurrPriority.size(); ++i)
			{
				priorities.append(matchesForCurrPriority.get(i));
				if (i != matchesForCurrPriority.size()-1)
				{
					priorities.append(EQUAL);				
				}
			}

			// increment total matches found across all priority types 
			nMatchesFound += matchesForCurrPriority.size();

			++nPriorityIdx;
		}

		m_sPriorityString = priorities.toString();
	}
	//==============================================================================================
	/**
	 * This method processes the requested priority and returns the letter codes associated 
	 * with that priority.
	 * 
	 * @param priority
	 * @return
	 */
	private List<String>getLettersWithPriority(int priority)
	{
		List<String> list = new ArrayList<String>();
		for (int i=0; i<PRIORITY_LETTERS.length; ++i)
		{
			if(getCurrentPriorityByLetter(PRIORITY_LETTERS[i]) == priority)
			{
				list.add(PRIORITY_LETTERS[i]);
			}
		}
		return list;
	}
}
