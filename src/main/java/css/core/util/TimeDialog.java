package css.core.util;

import css.core.util.popup.Popup;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * This is the time driven dialog.
 * 
 */
public class TimeDialog extends JDialog implements CssConstants {
    private static final CssLogger LOG = CssLogger.getCssLogger(TimeDialog.class);    
    
    // local
    public static final int ERROR_MESSAGE   = 0;
    public static final int OK_MESSAGE      = 1;
    public static final int PLAIN_MESSAGE   = 2;
    
    static final private int DEFAULT_WINDOW_WIDTH       = 280;
    static final private int DEFAULT_WINDOW_HEIGHT      = 190;
    static final private int DEFAULT_COUNTER            = 10;
    static final private int DEFAULT_PERIOD            = 1000;
    static final private String DEFAULT_WINDOW_NAME     = "Time driven operation";
    static final private String DEFAULT_OPERATION_NAME  = "Operation is in progress. Please wait.";
    static final private String DEFAULT_OPERATION_SUMMARY  = "Operation was finished successfully";
    static final private String DEFAULT_PROGRESS_INDICATOR  = "%d s";
    

    private static final long serialVersionUID = 71831L;
    
    /** 
     * Indicates the behavior and the content of this time driven operation.
     */
    static public class WindowSettings
    {
        /** 
         * Used to keep track of the size of the dialog's width
         */ 
        public int m_nWindowWidth  = DEFAULT_WINDOW_WIDTH;
         /** 
          * Used to keep track of the size of the dialog's height.
          */ 
        public int m_nWindowHeight = DEFAULT_WINDOW_HEIGHT;
        /** 
         * Used to keep track of the number the progression 
         * should be run.
         * The default is 10 seconds 
         */ 
        public int m_nCounter = DEFAULT_COUNTER;
        /** 
         * Indicates the amount of time in milliseconds after which the timer 
         * will fire an event or a series of events. The default is 
         * 1000 (one second).
         */ 
        public int m_nPeriod = DEFAULT_PERIOD;
        /** 
         * The name of the dialog (appears at the top)
         */ 
        public String m_sWindowName = DEFAULT_WINDOW_NAME;
        /** 
         * The operation's name
         */ 
        public String m_sOperationName = DEFAULT_OPERATION_NAME;
        /** 
         * The operation's summary
         */ 
        public String m_sOperationSummary = DEFAULT_OPERATION_SUMMARY;
        
        /** 
         * The operation's progress indicator. Can be null in which case 
         * no description is shown.
         */ 
        public String m_sProgressIndicator = DEFAULT_PROGRESS_INDICATOR;
        
        /**
         * Used to define whether the dialog is a modal or a normal one.
         * Default is set to true.
         */
        boolean m_bModal = true;
    }

    /**
     * Defines the post action to be executed after a time driven
     * operation has completed. 
     *    
     */
    public static interface PostAction {
        /**
         * Perform the post action. 
         */ 
        public void PerformPostAction();
    }
    /**
     * Holds the timer and resource data
     */
    protected WindowSettings                    m_oSettingsHolder = null;
    
    /**
     * Holds the timer
     */ 
    private Timer                               m_oProgressTimer = null;
    
    protected ProgressHandler                   m_oHandler = null; 
    
    // state
    
    /**
     * This is the default JPanel used as a content pane
     */
    protected JPanel                            m_oContentPane = null;
    
    /** 
     * This is the actual window progress bar
     */ 
    protected JProgressBar                      m_pgOperationProgress = null;
    
    /** 
     * This is the label describing the operations progress
     */ 
    protected JLabel                            m_labOperationInformation = null;

    /** 
     * This is the default buttons' JPanel
     */ 
    protected JPanel                            m_oButtonsPane = null;

    /** 
     * This is the default buttons' OK button.
     * Internal action and post action
     */ 
    protected JButton                           m_butOK = null;

    /** 
     * This is the label describing the operations progress completion
     */ 
    protected JTextPane                         m_labOperationSummary = null;
    
    /** 
     * This is the icon used to represent the message type
     */
    private JLabel                              m_labIcon = null;
    
    /** 
     * Holds the error message icon used by the dialog
     */
    protected Icon m_oErrorIcon = null;
    
    /** 
     * Holds the plain message icon used by the dialog
     */
    private Icon m_oPlainIcon = null;
    
    /** 
     * Holds the information message icon used by the dialog
     */
    private Icon m_oInfoIcon = null;

    /**
     * Empty spacer panel placed next to the labels.
     */
    private JPanel jPanel = null;
    
    /** 
     * Holds the post operation after the time driven operation
     * completes.
     */
    protected CloseCurrentWindow              m_oOKAction = new CloseCurrentWindow(this);;
    
    /**
     * Handles the action of hiding the current window and 
     * performs the post action.
     */
    private class CloseCurrentWindow extends WindowAdapter implements ActionListener
    {
        private final CssLogger LOG = CssLogger.getCssLogger(CloseCurrentWindow.class);    
        
        /** 
         * Used to keep track of the window to close 
         */
        private Window          m_oParentWindow   = null;
        
        /**
         * Used to keep track of the operation to perform
         * after the time driven operation completed.
         */ 
        private PostAction      m_oPostAction = null; 
                
        /**
         * Closes the specified window
         */
        public CloseCurrentWindow(Window parent)
        {
            LOG.enter("CloseCurrentWindow", new Object[] {parent});
            
            m_oParentWindow = parent;
            
            LOG.exit("CloseCurrentWindow");
        }
        
        /**
         * Defines the post action to be executed after a time driven
         * operation has completed. 
         *  
         * @param oPostAction the post action to be executed or null if
         *        no post action is needed. THe previous post action
         *        (if such exists) will be replaced.
         */ 
        public void setPostActionPerformer(PostAction oPostAction)
        {
            LOG.enter("setPostActionPerformer", new Object[] {oPostAction});
            
            m_oPostAction = oPostAction;
            
            LOG.exit("setPostActionPerformer");
        }

        /** <p><b>Description:</b></p>
         *  <p>Manages actions performed by the Frame.</p>
         * 
         */
        public void actionPerformed(ActionEvent event)
        {
            LOG.enter("actionPerformed", new Object[] {event});
            
            // close the parent window
            if (null != m_oParentWindow)
                m_oParentWindow.setVisible(false); 
            else 
                LOG.error("actionPerformed - OK button is pointless!!!");
            
            // perform any post action is necessary
            if (null != m_oPostAction)
                m_oPostAction.PerformPostAction();
            
            LOG.exit("actionPerformed");
        }

        /** <p><b>Description:</b></p>
         *  <p>Manages actions to be performed when one closes the Frame.</p>
         *
         *
         */
        public void windowClosing(WindowEvent event)
        {
            LOG.enter("windowClosing", new Object[] {event});
            
            // The post action runs from the close box only when closing is enabled, that is after
            // stop() or after the counter ran out; a close attempt during the run does nothing.
            if (javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE != TimeDialog.this.getDefaultCloseOperation()
                    && null != m_oPostAction)
                m_oPostAction.PerformPostAction();
            
            LOG.exit("windowClosing");
        }
    }
    
    /**
     * This is the timer's action listener
     */
    protected class ProgressHandler implements ActionListener {
        private final CssLogger LOG = CssLogger.getCssLogger(ProgressHandler.class);    
        /** 
         * Performs the actually timers to progress bar updates. 
         * @param oArg0 the event parameter for the function is not used.
         */ 
        public void actionPerformed(ActionEvent oArg0) {
            LOG.enter("actionPerformed", new Object[] {oArg0});

            // Each timer event advances the bar by exactly one, so with m_nPeriod 1000 and
            // m_nCounter 10 the bar is full after about ten seconds.
            m_pgOperationProgress.setValue(m_pgOperationProgress.getValue() + 1);
            
            // Shows the remaining count, not the elapsed one: with m_nCounter 10 and the bar at 3,
            // a "%d s" indicator reads "7 s".
            updateProgress(m_oSettingsHolder.m_nCounter - (m_pgOperationProgress.getValue()));
            
            if (m_pgOperationProgress.getValue() == m_oSettingsHolder.m_nCounter)
            {
                // Runs on the timer's final tick, when the bar value has reached m_nCounter; until
                // then each tick only moves the bar one step and refreshes the countdown text.
                m_oProgressTimer.stop();
                m_labOperationSummary.setText(m_oSettingsHolder.m_sOperationSummary);
                m_labOperationInformation.setText("");
                // Natural expiry of the counter always ends with the error icon, whatever icon was
                // shown while running.
                m_labIcon.setIcon(m_oErrorIcon);
                m_butOK.setEnabled(true);
                m_butOK.setVisible(true);

                // Closing is only allowed once the run has ended; start() sets DO_NOTHING_ON_CLOSE
                // so the window cannot be dismissed mid-run.
                setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
                m_pgOperationProgress.setString("");
            }

            LOG.exit("actionPerformed");
        }
    }
    
    /**
     *  Default constructor method. Note that you can manipulate 
     *  the WindowSettings structure until you call the start method.
     *  
     *  @param parent specifies the parent frame which created
     *         this frame.
     *  @param  settings specifies the information about the
     *          size, counter and name for this time driven operation
     */
    public TimeDialog(Frame parent, WindowSettings settings) {
        // call super
        super(parent);
        
        LOG.enter("TimeDialog", new Object[] {parent, settings});
        
        // A null settings argument falls back to all defaults: 280 by 190, ten ticks of 1000 ms
        // each.
        if (null == settings)
            m_oSettingsHolder = new WindowSettings();
        else
            m_oSettingsHolder = settings;
  
        // center the window regarding the parent's size
        int centerX = parent.getWidth() / 2 + parent.getX();
        int centerY = parent.getHeight() / 2 + parent.getY();
        
        // place the dialog's center at the parent's center
        setLocation(centerX - m_oSettingsHolder.m_nWindowWidth / 2, centerY - m_oSettingsHolder.m_nWindowHeight / 2);
        LOG.exit("TimeDialog");
    }
    
    /**
     * Initializes and sets up the dialog's content
     *
     */
    protected void initialize()
    {
        LOG.enter("initialize");
              
        // read the default icons
        m_oErrorIcon = UIManager.getIcon("OptionPane.errorIcon");
        m_oPlainIcon = UIManager.getIcon("OptionPane.warningIcon");
        m_oInfoIcon = UIManager.getIcon("OptionPane.informationIcon");
        
        // set the required size
        setSize(new Dimension(m_oSettingsHolder.m_nWindowWidth, m_oSettingsHolder.m_nWindowHeight));

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        
        // add the adapter, once: start() runs this again
        removeWindowListener(m_oOKAction);
        addWindowListener(m_oOKAction);
         
        setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);    
          
        setResizable(false);
        setTitle(m_oSettingsHolder.m_sWindowName);
        
        setModal(m_oSettingsHolder.m_bModal);
        
        setContentPane(getMainContentPane());    

        m_labOperationInformation.setText(m_oSettingsHolder.m_sOperationName);

        m_pgOperationProgress.setMinimum(0);
        // The bar's maximum equals the tick count, which the handler compares against to detect
        // the end.
        m_pgOperationProgress.setMaximum(m_oSettingsHolder.m_nCounter);
        m_pgOperationProgress.setStringPainted(true);
        
        // set the plain message as default
        m_labIcon.setText("");
        m_labIcon.setIcon(m_oPlainIcon);
        
        // handler already set?
        if (m_oHandler == null)
            m_oHandler = new ProgressHandler();
            
        // setup the Timer if any, the one of an earlier start stopped first
        if (m_oProgressTimer != null)
            m_oProgressTimer.stop();
        if (m_oHandler != null)
            m_oProgressTimer = new javax.swing.Timer(m_oSettingsHolder.m_nPeriod, m_oHandler);
        
        LOG.exit("initialize");
    }

    /**
     * Starts the time driven operation.
     *
     */
    public void start()
    {
        LOG.enter("start");

        // in case we changed any of the settings
        initialize();
        
        // reset the summary and info fields
        m_labOperationSummary.setText("Please wait...");
        m_labOperationInformation.setText(m_oSettingsHolder.m_sOperationName);
         
        m_butOK.setEnabled(false);
         
        // do not allow canceling
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        // Without an indicator the string is cleared to null so the bar falls back to its own
        // default text.
        if (null != m_oSettingsHolder.m_sProgressIndicator)
            updateProgress(0);
        else
            m_pgOperationProgress.setString(null);
        
        // The value is reset after the text, so the first tick moves from 0 to 1 and shows
        // m_nCounter minus 1.
        m_pgOperationProgress.setValue(0);
        
        // start the progress
        m_oProgressTimer.start();
                      
        // reset the icon
        m_labIcon.setIcon(m_oPlainIcon);
         
        LOG.exit("start");
    }

    /**
     * Stops the timer and updates the window's content. This call
     * is used when no message Id is to be looked up from the messages file.
     * 
     *  @param msg specifies the message string that should appear
     *         instead of the default one.
     *  @param messageType indicates one of the three types of messages:
     *  @li ERROR_MESSAGE - for error messages,
     *  @li OK_MESSAGE - for information message or
     *  @li PLAIN_MESSAGE - for plain messages
     */
    public void stop(String msg, int messageType)
    {
        LOG.enter("stop", new Object[] {msg, Integer.toString(messageType)});
        
        m_oProgressTimer.stop();

        // Fills the bar at once, whatever tick the timer had reached.
        m_pgOperationProgress.setValue(m_pgOperationProgress.getMaximum());
        
        // remove the progress indicator
        updateProgress(0);
        m_pgOperationProgress.setString("");
        m_labOperationInformation.setText("");
        m_labOperationSummary.setText(msg);
        
        // setup the icon
        switch (messageType)
        {
            case ERROR_MESSAGE:
                m_labIcon.setIcon(m_oErrorIcon);
                break;
            case OK_MESSAGE:
                m_labIcon.setIcon(m_oInfoIcon);
                break;
            case PLAIN_MESSAGE:
                m_labIcon.setIcon(m_oPlainIcon);
                break;
            // Unknown message types show the plain icon, like PLAIN_MESSAGE.
            default:
                m_labIcon.setIcon(m_oPlainIcon);
                break;            
        }

        m_butOK.setEnabled(true);
        m_butOK.setVisible(true);
        // allow closing the dialog
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        
        LOG.exit("stop");
    }
    
    /**
     * Stops the timer and updates the window's content.
     * 
     *  @param messageId specifies the message identifier to be looked for
     *         when building the summary
     *  @param messageType indicates one of the three types of messages:
     *  @li ERROR_MESSAGE - for error messages,
     *  @li OK_MESSAGE - for information message or
     *  @li PLAIN_MESSAGE - for plain messages
     * 
     */
    public void stop(int messageId, int messageType)
    {
        LOG.enter("stop", new Object[] {Integer.toString(messageId), Integer.toString(messageType)});
        
        String message = Popup.getMessageString(messageId);
        
        // An unknown id is only logged; stop still runs with a null message, which leaves the
        // summary empty.
        if (null == message)
        {
            LOG.error("stop - Invalid msg id was provided.");
        }
        
        // call back the stop with the message string
        stop(message, messageType);
        
        LOG.exit("stop");
    }

    /**
     * Defines the post action to be executed after a time driven
     * operation has completed. 
     *  
     * @param oPostAction the post action to be executed or null if
     *        no post action is needed. THe previous post action
     *        (if such exists) will be replaced.
     */ 
    public void setPostActionPerformer(PostAction oPostAction)
    {
        LOG.enter("setPostActionPerformer", new Object[] {oPostAction});
        
        if (null != m_oOKAction)
            m_oOKAction.setPostActionPerformer(oPostAction);
        
        LOG.exit("setPostActionPerformer");
    }
    
    
    /**
     * Updates the progress description by updating the 
     * %d placeholder if any is used.
     * 
     *  @param currentValue specifies the current progress value
     *  that will be used in the placeholder.
     * 
     */
    protected void updateProgress(int currentValue)
    {
        LOG.enter("updateProgress", new Object[] {Integer.toString(currentValue)});
        
        if (null != m_oSettingsHolder.m_sProgressIndicator)
        {
            String progressIndicator = m_oSettingsHolder.m_sProgressIndicator;
            int index = -1;
            
            // Replaces every "%d", not just the first; "%d of 10 (%d)" with value 4 gives "4 of 10
            // (4)". Other format codes are left as written.
            while (-1 != (index = progressIndicator.indexOf("%d")))
                progressIndicator = progressIndicator.substring(0, index) + String.valueOf(currentValue) + progressIndicator.substring(index + 2);
            
            m_pgOperationProgress.setString(progressIndicator);
        }
        
        LOG.exit("updateProgress");
    }
    
    /** <p><b>Description:</b></p>
    *  <p>Creates the Content pane of the Frame.</p>
    *
    *
    * @return JPanel The content pane of the Frame
    */
    protected JPanel getMainContentPane() 
    {
        LOG.enter("getMainContentPane");

        if ( m_oContentPane == null )
        {

            m_labOperationInformation = new JLabel();
            m_labOperationInformation.setText("JLabel");
            m_labOperationInformation.setHorizontalAlignment(SwingConstants.LEADING);
            m_labOperationInformation.setPreferredSize(new Dimension(200, 16));
            m_labOperationInformation.setHorizontalTextPosition(SwingConstants.TRAILING);

            GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
            gridBagConstraints45.gridx = 1;
            gridBagConstraints45.gridheight = 4;
            gridBagConstraints45.fill = GridBagConstraints.BOTH;
            gridBagConstraints45.gridy = 0;

            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
            gridBagConstraints3.gridx = 0;
            // do not spoil the appearance in case of java styled icons
            
            if ( null != m_oErrorIcon )
                gridBagConstraints3.ipadx = 20;
            gridBagConstraints3.fill = GridBagConstraints.BOTH;
            gridBagConstraints3.gridwidth = 1;
            gridBagConstraints3.anchor = GridBagConstraints.WEST;
            gridBagConstraints3.weightx = 0.0D;
            gridBagConstraints3.ipady = 20;
            gridBagConstraints3.gridy = 1;

            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.ipady = 40;
            gridBagConstraints2.gridwidth = 4;
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.insets = new Insets(0, 15, 0, 0);
            gridBagConstraints2.weighty = 1.0D;
            gridBagConstraints2.gridy = 1;

            // A text pane is used instead of a label so longer summaries can wrap inside the fixed
            // dialog size.
            m_labOperationSummary = new JTextPane();
            m_labOperationSummary.setEditable(false);
            m_labOperationSummary.setPreferredSize(new Dimension(80, 40));
            m_labOperationSummary.setFont(m_labOperationInformation.getFont());

            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridwidth = 4;
            gridBagConstraints1.weightx = 0.5;
            gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
            gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints1.gridheight = 1;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.ipady = 20;

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridy = 4;
            gridBagConstraints.ipadx = 0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 5;
            gridBagConstraints.anchor = GridBagConstraints.SOUTH;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.gridx = 0;

            m_oContentPane = new JPanel();
            m_oContentPane.setLayout(new GridBagLayout());
            m_oContentPane.add(getPGOperationProgress(), gridBagConstraints);
            m_oContentPane.add(m_labOperationInformation, gridBagConstraints1);
            m_oContentPane.add(m_labOperationSummary, gridBagConstraints2);
            m_oContentPane.add(getIconLabel(), gridBagConstraints3);
            m_oContentPane.add(getJPanel(), gridBagConstraints45);

            // Gives the read-only text pane the panel colour so the summary reads like a label.
            m_labOperationSummary.setBackground(m_oContentPane.getBackground());

            GridBagConstraints buttonsPaneConstraints = new GridBagConstraints();
            {
                buttonsPaneConstraints.weightx = 0.0;
                buttonsPaneConstraints.weighty = 0.0;

                buttonsPaneConstraints.ipadx = 0;
                buttonsPaneConstraints.ipady = 0;

                buttonsPaneConstraints.anchor = GridBagConstraints.CENTER;

                buttonsPaneConstraints.gridx = 0;
                buttonsPaneConstraints.gridy = 2;
                // A gridwidth of 0 is GridBagConstraints.RELATIVE, so the buttons span up to the
                // last column of the row.
                buttonsPaneConstraints.gridwidth = 0;
                buttonsPaneConstraints.fill = GridBagConstraints.BOTH;
            }

            m_oContentPane.add(getButtonsPane(), buttonsPaneConstraints);
        }

        LOG.exit("getMainContentPane");
        return m_oContentPane;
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
        }

        LOG.exit("getButtonsPane");
        return m_oButtonsPane;
    }
     
     /** <p><b>Description:</b></p>
     *  <p>Creates and initialises the Progress bar.</p>
     *
     *
     *
     * @return JProgressBar.
     */
     protected JProgressBar getPGOperationProgress()
     {
         LOG.enter("getPGOperationProgress");
         
         if ( m_pgOperationProgress == null)
         {
             m_pgOperationProgress = new JProgressBar();

             m_pgOperationProgress.setPreferredSize( new Dimension(148, 25) );
             m_pgOperationProgress.setStringPainted(true);
         }

         LOG.exit("getPGOperationProgress");
         return m_pgOperationProgress;
     }
     
    /** <p><b>Description:</b></p>
     * <p>Creates the OK button of the Frame.</p>
     * 
     *
     *
     * @return JButton - the OK button.
     */

     protected JButton getButOK() 
    {
        LOG.enter("getButOK");
        
        if ( m_butOK == null )
        {
             m_butOK = new javax.swing.JButton();
             // The shared close handler is also the window listener, so OK and the close box run
             // the same post action.
             m_butOK.addActionListener( m_oOKAction );
             m_butOK.setText( "OK" );
        }
             
        LOG.exit("getButOK");
        return m_butOK;
    }

     /** <p><b>Description:</b></p>
     * <p>Creates and initialises the Label for the default icon and 
     *    its container JLabel.</p>
     *
     *
     * @return JLabel.
     */
     protected JLabel getIconLabel()
     {
         LOG.enter("getIconLabel");
         
         if ( m_labIcon == null)
         {
             m_labIcon = new JLabel();
             m_labIcon.setPreferredSize( new Dimension(20, 20) );
             m_labIcon.setHorizontalAlignment(SwingConstants.CENTER);
             m_labIcon.setHorizontalTextPosition(SwingConstants.CENTER);
             // Right-to-left here overrides the left-to-right orientation set on the dialog, for
             // this label only.
             m_labIcon.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
         }
         
         LOG.exit("getIconLabel");
         return m_labIcon;
     }
    /** <p><b>Description:</b></p>
     * <p>Creates and initialises the empty spacer panel.</p>
     *
     *
     * @return JPanel.
     */
     protected JPanel getJPanel()
     {
         LOG.enter("getJPanel");
         
         if ( jPanel == null)
         {
             jPanel = new JPanel();
             jPanel.setLayout(new GridBagLayout());
             jPanel.setPreferredSize(new Dimension(65, 16));
         }
         
         LOG.exit("getJPanel");
         return jPanel;
     }
}
