package css.core.util.component;

import css.core.util.CssLogger;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import pnm.util.EngineUtilities;

/******************************************************************************
 * @class           SafeComboBox
 *                  extends JComboBox(javax.swing.JComboBox)
 *
 * @description     it is the combo box component, which allows conditional
 *                  confirmation (yes/no dialog) before selection occurred
 */

public class SafeComboBox  extends JComboBox
{
	/*************************************************************************
	 *                    S T A T I C   M E M B E R S
	 *************************************************************************/

	/**
     * Current version of this class
     */
    private static final long serialVersionUID = 1L;

	/**
	 * CSS logger
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger( SafeComboBox.class );

	/**
	 * default label for the confirmation dialog if there was no custom label
	 * provided within constructor
	 */
	private static final String CONFIRMATION_TITLE =  "Confirm value change";

    /*************************************************************************
     *                         M E M B E R S
     *************************************************************************/

    /**
     * trigger reference, which consumes the selection event and gives
     * opportunity to select or suspend old value    
     */
    private SafeComboBoxTrigger m_oTrigger = null;
    
    /**
     * custom confirmation title, which comes from the constructor
     **/
    private String m_sConfirmationTitle = CONFIRMATION_TITLE;
    
    
	/*************************************************************************
     * Public method 
     *     
     *  Name           : 
     *      setSelectedItem
     *      
     *  Description    :
     *      asks for confirmation before changing the selection when the
     *      trigger requires it
     *  
     *  Parameters     :
     *      Object oValue - the new selected item
     *      
     *  Returns        : 
     *      void
     *      
     *  Exceptions     : 
     *      <none>
     ************************************************************************/
	public void setSelectedItem ( Object oValue )
	{ 
		// A confirmation dialog is shown only when both values are non-null, they differ, a
		// trigger is set and the trigger returns true. In every other case the selection changes
		// without asking.
		LOG.enter( "setSelectedItem" );
        Object oOldValue = getSelectedItem();
        
        if( null != oValue &&
            null != oOldValue &&
            ! oValue.equals( oOldValue ) &&
            null != m_oTrigger &&
            m_oTrigger.isSafeSelect( oOldValue, oValue )
          )
        {
        	/* hide the popup anyway */
        	super.hidePopup();
        	   
        	StringBuffer oBuffer = new StringBuffer();
        	oBuffer.append( "Do you want to change currently selected " ).append( oOldValue.toString() );
        	oBuffer.append( " to " ).append( oValue.toString() ).append( "?" );

        	int iResult = JOptionPane.showConfirmDialog
        	    ( 
        		    EngineUtilities.getMainApplicationWindow(),
        		    oBuffer.toString(),
        		    m_sConfirmationTitle, 
        		    JOptionPane.YES_NO_OPTION 
        		);
        	
        	// Only an explicit NO blocks the change. Closing the dialog returns CLOSED_OPTION,
        	// which falls through and applies the new value.
        	if( JOptionPane.NO_OPTION == iResult )
        	{
        		/* the confirmation dialog has been declined, so we should
        		 * not allow the modification
        		 */
        		LOG.trace( "setSelectedItem - NO_OPTION has been selected");
        		LOG.exit( "setSelectedItem");
        		return;
        	}
        }

        /* In case user either wanted or we did not ask, we could 
         * set up new selection safely
         */
        super.setSelectedItem( oValue );    	
        LOG.exit( "setSelectedItem");
	}
	
	/************************************************************************
     *                    C O N S T R U C T O R
     ***********************************************************************/

    /**
     * constructor with no specified confirmation dialog title
     * 
     * @param oTrigger - trigger, which should be assigned to this combobox
     */
    public SafeComboBox( SafeComboBoxTrigger oTrigger )
    {
    	// A null title keeps the default CONFIRMATION_TITLE. The enter and exit log entries for
    	// this constructor appear after the delegated constructor's entries.
    	this( oTrigger, null );
		LOG.enter( "SafeComboBox", new Object[]{oTrigger});
		LOG.exit( "SafeComboBox");
    }
    
    /**
     * complex constructor, which allows to enter specific confirmation 
     * dialog title to show up as a confirmation dialog
     * 
     * @param oTrigger - trigger, which is assigned to this combobox
     * @param sConfirmation - confirmation dialog title
     */
    public SafeComboBox( SafeComboBoxTrigger oTrigger, String sConfirmation )
    {
		// A null trigger is accepted and turns off all confirmation.
		LOG.enter( "SafeComboBox", new Object[]{oTrigger, sConfirmation});
    	
        /* keep the trigger reference, which will manage 
         * the action accept or suspension logic at the end
         */
        m_oTrigger = oTrigger;
        
        /* if we have custom confirmation dialog title, let us use it
         * instead of the default title constant
         */
        if( null != sConfirmation )
        {
        	m_sConfirmationTitle = sConfirmation;
        }
        
		LOG.exit( "SafeComboBox");                
    }
}
