package css.core.util;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A TimeDialog which shows the progress of a particular task from
 * the beginning till running for a specific period of time.
 * Additionally the dialog offers an Abort button.
 * 
 */
public class TimeDialogWithCancel extends TimeDialog {
    private static final CssLogger LOG = CssLogger.getCssLogger(TimeDialogWithCancel.class);    
    private static final long serialVersionUID = 71831L;
    
    // extended components
    /** 
     * This is the button used to cancel operation on in progress. 
     */ 
    private JButton                           m_butCANCEL = null;
    /** 
     * Defines the post action to be performed after operation termination
     * by clicking on the Cancel button
     */ 
    private PostAction                        m_oPostCancelAction = null;
    /** 
     * Defines the post action to be performed after operation termination
     * by clicking OK button
     */ 
    private PostAction                        m_oPostOKAction = null;
    /** 
     * Defines the post action to be performed after operation timeout expires
     */ 
    private PostAction                        m_oPostTimeoutAction = null;
    
     /**
     *  Default constructor method.
     *  
     *  @param parent specifies the parent frame which created
     *         this frame.
     *  @param  settings specifies the information about the
     *          size, counter and name for this time driven operation
     */
    public TimeDialogWithCancel(Frame parent, TimeDialog.WindowSettings settings) 
    {
        // The base constructor never sets m_oHandler, so this check always installs the
        // cancel-aware handler before initialize() can create the plain one.
        super(parent, settings);
        
        if (m_oHandler == null)
            m_oHandler = new ProgressHandlerWithCancel();
    }
    
    /** <p><b>Description:</b></p>
     *  <p>Creates the default Buttons JPanel of the Frame.</p>
     * 
     *
     *
     * @return JPanel The buttons pane of the Frame
     */
    protected JPanel getButtonsPane() 
    {
        LOG.enter("getButtonsPane");
        
        // The FlowLayout used to align the buttons within JPanel.
          
        if ( m_oButtonsPane == null )
        {
             m_oButtonsPane = new JPanel();
             m_oButtonsPane.setLayout(new FlowLayout(FlowLayout.CENTER));
            
             m_oButtonsPane.add( getButOK() );
             m_oButtonsPane.add( getButCANCEL());
        }

        LOG.exit("getButtonsPane");
        return m_oButtonsPane;
    }
    
    /**
     * Defines the post action to be executed after a time driven
     * operation has stoped due to a user action. 
     *  
     * @param oPostAction the post action to be executed or null if
     *        no post action is needed. THe previous post action
     *        (if such exists) will be replaced.
     */ 
    public void setPostCancelActionPerformer(PostAction oPostAction)
    {
        LOG.enter("setPostActionPerformer", new Object[] {oPostAction});
        
            m_oPostCancelAction = oPostAction;
        
        LOG.exit("setPostActionPerformer");
    }
    
    /**
     * Defines the post action to be performed after operation timeout expires
     * @param oPostAction the post action to be executed or null if
     *        no post action is needed. THe previous post action
     *        (if such exists) will be replaced.
     */ 
    public void setPostTimoutActionPerformer(PostAction oPostAction)
    {
        LOG.enter("setPostTimoutActionPerformer", new Object[] {oPostAction});
        m_oPostTimeoutAction = oPostAction;
        LOG.exit("setPostTimoutActionPerformer");
    }
    
    /**
     * Defines the post action to be executed after a time driven
     * operation has stoped due to a Ok action. 
     *  
     * @param oPostAction the post action to be executed or null if
     *        no post action is needed. THe previous post action
     *        (if such exists) will be replaced.
     */ 
    public void setPostOkActionPerformer(PostAction oPostAction)
    {
        LOG.enter("setPostActionPerformer", new Object[] {oPostAction});
        
        m_oPostOKAction = oPostAction;
        
        LOG.exit("setPostActionPerformer");
    }
    
    /**
     * Disposes the dialog.
     *
     */
    public void doCancelAction()
    {
        LOG.enter("doCancelAction");
        
        // Dispose, unlike OK's hide, frees the window resources.
        this.dispose();
        
        LOG.exit("doCancelAction");
    }
    
    /** 
     * Creates the cancel button and associates the action 
     * associated with it.
     *  
     * @return the newly created button.
     */
    protected JButton getButCANCEL() 
    {
       LOG.enter("getButCANCEL");
       
       if ( m_butCANCEL == null )
       {
            m_butCANCEL = new JButton();
            m_butCANCEL.setText("Abort");
           
            // perform the post cancel action
            m_butCANCEL.addActionListener(new java.awt.event.ActionListener() { 
                // Abort only runs the cancel post action; it neither stops the timer nor hides the
                // dialog, leaving that to the post action, for instance through doCancelAction().
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    if (null != m_oPostCancelAction)
                    {
                        m_oPostCancelAction.PerformPostAction();
                    }
                }
            });

            m_butCANCEL.setEnabled(true);
            m_butCANCEL.setVisible(true);
       }
       
       LOG.exit("getButCANCEL");
       return m_butCANCEL;
    }
    
    /** <p><b>Description:</b></p>
     * <p>Creates the OK button and adds the post OK action to it.</p>
     * 
     *
     *
     * @return JButton - the OK button.
     */
     protected JButton getButOK() 
    {
        LOG.enter("getButOK");
        
        // The base call attaches the close listener once; this adds the OK post action, which runs
        // after the hide and base post action. Being lazy, it is reached only once, from
        // getButtonsPane.
        super.getButOK();
        
        if ( m_butOK != null )
        {
             m_butOK.addActionListener( new java.awt.event.ActionListener() { 
                 public void actionPerformed(java.awt.event.ActionEvent e)
                 {
                    if (null != m_oPostOKAction)
                        m_oPostOKAction.PerformPostAction();
                 }
             });
        }
             
        LOG.exit("getButOK");
        return m_butOK;
    }
     
     /** 
      * Stops the timer and updates the window's content. This call
      * is used when no message Id is to be looked up from the messages file.
      * 
      * @param msg specifies the message string that should appear
      *        instead of the default one.
      * @param messageType indicates one of the three types of messages:
      *        @li ERROR_MESSAGE - for error messages,
      *        @li OK_MESSAGE - for information message or
      *        @li PLAIN_MESSAGE - for plain messages
      */
     public void stop(String msg, int messageType)
     {
         super.stop(msg, messageType);
         // The cancel button exists by now because initialize(), via start(), built the buttons
         // pane; calling stop before start would fail here.
         m_butCANCEL.setEnabled(false);
     }
     
    /**
     * This is the timer's action listener.
     */
    private class ProgressHandlerWithCancel extends ProgressHandler
    {
        /**
         * Logs under the ProgressHandler class name, so its entries mix with the base handler's.
         */
        private final CssLogger LOG = CssLogger.getCssLogger(ProgressHandler.class);    
        /** 
         * Performs the actually timers to progress bar updates. 
         * @param oArg0 the event parameter for the function is not used.
         */ 
        public void actionPerformed(ActionEvent oArg0) 
        {
            LOG.enter("actionPerformed", new Object[] {oArg0});

            // let the parent class do it's work
            super.actionPerformed(oArg0);
            
            // Super has already stopped the timer by this point, so the timeout action runs once,
            // after the end-of-run display is set up.
            if (m_pgOperationProgress.getValue() == m_oSettingsHolder.m_nCounter)
            {
                if (null != m_oPostTimeoutAction)
                    m_oPostTimeoutAction.PerformPostAction();
                
                // Abort is disabled once the run has ended, both here on timeout and in stop().
                if (m_butCANCEL != null)
                    m_butCANCEL.setEnabled(false);
            }
            
            LOG.exit("actionPerformed");
        }
    }
}
