/*
 * Extends the wait popup with a Cancel button in a third row under the progress bar. The button
 * does nothing by itself: a click runs the CancelAction given to setPostCancelActionPerformer, if
 * one is set. Closing the dialog or stopping work is left to that action.
 */
package css.core.util.component;

import css.core.util.Alarmable;
import css.core.util.CssLogger;
import css.core.util.TimeDialogWithCancel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class WaitPopupWithCancel
	extends WaitPopup
	implements Alarmable
{
	private static final long serialVersionUID = -1897240280797994651L;
	/**
	 * CSS Logger
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger( TimeDialogWithCancel.class );
	
	protected JPanel m_oButtonsPane = null;
	private JButton m_butCANCEL = null;
	private CancelAction m_oPostCancelAction = null;
	
	public WaitPopupWithCancel( String text )
	{
		super( text );
	}
	
	public void initialize( String text )
	{
		LOG.enter( "initialize");
        
        // Must run first: it creates the panel that getPanel returns and starts the progress
        // update thread, and on a new popup getPanel gives null before it.
        super.initialize( text );
        
        m_butCANCEL = new JButton();
		m_butCANCEL.setText( "Cancel" ); 
	    m_butCANCEL.addActionListener( new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// The field is read at click time, so the action may be set before or after the
	        	// popup is shown.
	        	if( null != m_oPostCancelAction )
	        	{
	        		m_oPostCancelAction.PerformCancelAction();
	        	}
	        }
	    });
	    m_butCANCEL.setEnabled( true );
	    m_butCANCEL.setVisible( true );
        
	    m_oButtonsPane = new JPanel();
        m_oButtonsPane.setLayout( new FlowLayout( FlowLayout.CENTER ) );
        m_oButtonsPane.add( m_butCANCEL );
        
        GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridx = 0;
		// Row 2 sits below the progress pane, which the parent places at row 1.
		constraints.gridy = 2;
		this.getPanel().add( m_oButtonsPane, constraints );
        		
		LOG.exit( "initialize");
	}
	
	/**
	 * hook method to get a class instance, which executes 
	 * the application-dependent cancel logic
	 * 
	 * @param oPostAction - post cancel action executor
	 */
	public void setPostCancelActionPerformer( CancelAction oPostAction )
	{
		LOG.enter( "setPostActionPerformer", new Object[]{oPostAction});
		
		m_oPostCancelAction = oPostAction;
		
		LOG.exit( "setPostActionPerformer");
	}
	
	
	/**
	 * class performing action
	 */
	public interface CancelAction
	{
		/**
		 * Called on the event dispatch thread from the Cancel button's listener.
		 */
		public void PerformCancelAction();
	}
}
