package css.core.util.component;

import css.core.util.CssLogger;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import pnm.util.EngineUtilities;

/**
 * SafeComboBox class is an extended version of javax.swing.JComboBox class.
 * The user is asked to confirm selection change by means of special confirmation dialog to prevent unexpected actions.  
 * 
 */
public class SafeComboBox extends JComboBox {
	
	/*
	 ***************************************************************************
	 * Class constants
	 ***************************************************************************
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The <code>CssLogger</code> for this class.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(SafeComboBox.class);		
	/**
	 * Default confirmation title.
	 */
	private static final String CONFIRMATION_TITLE = "Confirm value change";

	/*
	 ***************************************************************************
	 * Private members
	 ***************************************************************************
	 */
	/**
	 * Reference to safe selection method trigger.
	 */
	private SafeComboBoxTrigger m_oTrigger = null;
	/**
	 * Confirmation dialog title.
	 */
	private String m_sConfirmationTitle = CONFIRMATION_TITLE;
	
	/*
	 ***************************************************************************
	 * Public methods from JComboBox class
	 ***************************************************************************
	 */
	/**
	 *  Sets the selected item in the combo box display area to the object
	 *  in the argument.
	 *  If <code>anObject</code> is in the list the display area shows
	 *  <code>anObject</code> selected. Otherwise, an item is added to the combo box
	 *  list and set as the new item. This will cause <code>ItemEvent</code>s
	 *  and <code>ActionEvent</code>s.
	 *  If <code>anObject</code> is <code>null</code> the display area
	 *  is set to an empty (null) item. 
	 *  <p>
	 * 
	 *  An <code>ItemEvent</code> is fired when an item is selected. If an item is
	 *  selected from the list the item's <code>ItemEvent</code> is stateChange
	 *  <code>ItemEvent.SELECTED</code>, otherwise the <code>ItemEvent</code> is
	 *  <code>ItemEvent.DESELECTED</code>.    
	 *  <p>
	 *  An <code>ActionEvent</code> is fired when an item is selected.
	 *  
	 * @param p_oAnObject The object to select or insert to list
	 */
	@Override
	public void setSelectedItem(Object p_oAnObject) {
		LOG.enter("setSelectedItem");
		final Object l_oCurrentObject = getSelectedItem(); 
		// Confirmation is asked only when both the old and new items are non-null, they differ and
		// the trigger asks for it; clearing the selection, a first selection or reselecting the
		// same item never prompts.
		if(null!=p_oAnObject && null != l_oCurrentObject && !p_oAnObject.equals(l_oCurrentObject) && null!=m_oTrigger && m_oTrigger.isSafeSelect(l_oCurrentObject, p_oAnObject)) {
			// The popup is closed first so the dialog does not appear over an open list.
			super.hidePopup();
			StringBuffer l_voBuffer = new StringBuffer("Do you want to change currently selected ");
			l_voBuffer.append(l_oCurrentObject.toString()).append(" to ");
			l_voBuffer.append(p_oAnObject.toString()).append("?");
			int l_nReply = JOptionPane.showConfirmDialog(EngineUtilities.getMainApplicationWindow(), l_voBuffer.toString(), m_sConfirmationTitle, JOptionPane.YES_NO_OPTION);
			// Only an explicit No cancels; closing the dialog returns CLOSED_OPTION, so the change
			// still goes ahead.
			if (JOptionPane.NO_OPTION == l_nReply) {
				LOG.trace("setSelectedItem - NO_OPTION has been selected");
				LOG.exit("setSelectedItem");
				return;
			}
		}
		// When no confirmation is asked for, the call passes straight to the plain combo box
		// behaviour.
		super.setSelectedItem(p_oAnObject);
		LOG.exit("setSelectedItem");
	}
		
	/*
	 ***************************************************************************
	 * Constructors and finalizer
	 ***************************************************************************
	 */
	/**
	 * Creates new instance of the <code>SafeComboBox</code> class.
	 * Default confirmation dialog title is used in this variant of constructor.
	 * @param p_oTrigger reference to safe selection method trigger
	 */
	public SafeComboBox(SafeComboBoxTrigger p_oTrigger) {
		// A null title keeps the default confirmation title.
		this(p_oTrigger, null);
		LOG.enter("SafeComboBox", new Object[] {p_oTrigger});
		LOG.exit("SafeComboBox");
	}

	/**
	 * Creates new instance of the <code>SafeComboBox</code> class.
	 * @param p_oTrigger reference to safe selection method trigger
	 * @param p_sConfirmationTitle selection confirmation dialog title
	 */
	public SafeComboBox(SafeComboBoxTrigger p_oTrigger, String p_sConfirmationTitle) {
		// The trigger may be null, in which case no change is ever confirmed.
		super();
		LOG.enter("SafeComboBox", new Object[] {p_oTrigger, p_sConfirmationTitle});
		m_oTrigger = p_oTrigger;
		if(null!=p_sConfirmationTitle) {
			m_sConfirmationTitle = p_sConfirmationTitle;
		}		
		LOG.exit("SafeComboBox");
	}

	
}
