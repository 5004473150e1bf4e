package css.core.util.component;

import css.core.appservices.fas.ArchivingServices;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import pnm.util.EngineUtilities;

/**
 * Modal progress dialog that fills over a time chosen by device type. It has no stop condition of
 * its own.
 */
public class WaitPopup
	extends JDialog
	implements Alarmable
{
	private static final long serialVersionUID = 4440004495247085955L;
	/** default restart wait time */
	private static final int SC_RESTART_TIME = 120000;
	/** new change VLAN wait time */
	private static final int CHANGE_VLAN_TIME_15_SEC = 15000;
	/** cm boot timeout */
	private static final int CM_RESTART_TIME = 120000;
	/** after A7.13, summit requires less time after reboot */
	private static final int SUMMIT_1_RESTART_TIME = 100000;	
	/** wait time before A7.13 */
	private static final int SUMMIT_1_RESTART_TIME_BEFORE_A7_13 = 120000;
	/** summit 2 base radio restart wait time */
	private static final int SUMMIT_2_RESTART_TIME = 70000;
	

	/**  local dialog for programming reasons **/
	private final WaitPopup popup = this;
	/*	how often to redraw the bar chart, in milliseconds **/
	private static int INTERVAL = 5000;
	
	/**
     * CSS logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(WaitPopup.class);

		
	/** GUI members **/
	private javax.swing.JPanel m_panel = null;
	private javax.swing.JPanel m_progressPane = null;
	private javax.swing.JLabel m_labelBlank = null;
	private javax.swing.JProgressBar m_progressBar= null;
	private javax.swing.JTextArea m_text = null;
    private Alarm m_alarm = null;

	
	/**
	 * The dialog is modal, so show() blocks the caller until the dialog is hidden.
	 */
	public WaitPopup( String text )
	{
		super( EngineUtilities.getMainApplicationWindow(), text, true );
		getContentPane().setLayout( new BorderLayout() );
		setModal( true );
		setResizable( false );
		// the user must not be able to close the dialog while waiting
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * Builds the content and starts the progress thread. Calling it twice adds a second set of
	 * components and starts a second thread, which display avoids by calling it only while the
	 * dialog is hidden.
	 */
	public void initialize( String text )
	{
        this.popup.setProgress( 0 );
		
	    GridBagConstraints constraints = null;
		
		m_panel = new JPanel();
		m_labelBlank = new JLabel();
	    
		m_text = new JTextArea();
		m_text.setBackground( m_labelBlank.getBackground() );      
        m_text.setForeground( m_labelBlank.getForeground() );
        m_text.setFont( m_labelBlank.getFont() );
		  
        m_panel.setLayout( new GridBagLayout() );
                        
        m_labelBlank.setText( "" );
        m_labelBlank.setPreferredSize( new Dimension( 15, 25 ) );
        
        /*
		* 1. label empty (blank)
		* */
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		m_panel.add( m_labelBlank, constraints );
		
	    /*
	     * calculate label size for the text
	     * 
	     * experimental formula
	     */
	    int iWidth = 250;
		int iLength = text.length();
		
		// Estimate assuming about 7 pixels per character across 245 usable pixels, with 17 pixels
		// per line. Example: 100 characters give 700/245 = 2 full lines, or 34 pixels. The
		// remainder 210 adds one more line, giving 51.
		int iHeight = ( iLength * 7 / ( iWidth - 5 ) * 17 );
		/* in case we still have buffer, which is still lesser than iWidth,
	     * let us add a line before printing remaining part
	     */
		if( iLength * 7 % ( iWidth - 5 ) > 0 )
		{
			iHeight += 17;
		}
		
	    m_text.setText( text );
	    m_text.setEditable( false );
	    m_text.setWrapStyleWord( true );
	    m_text.setLineWrap( true );
	    m_text.setBackground( m_labelBlank.getBackground() );
        m_text.setPreferredSize( new Dimension( iWidth + 5, iHeight + 5 ) );	    	    
	    
	    constraints = new GridBagConstraints();
		constraints.insets = new Insets( 20, 0, 5, 10 );
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		m_panel.add( m_text, constraints );
		
		/*
		 * 3. text</br>
		 * --------------------------00% </br>
		 * ...empty...
		 * 
		 * where percent is current progress (elapsed time)
		 */
		m_progressPane = new JPanel();
		m_progressPane.setLayout( new FlowLayout( FlowLayout.CENTER ) );
		m_progressBar = new JProgressBar( 0, 100 );
		m_progressBar.setPreferredSize( new Dimension( 250, 20 ) );
		m_progressBar.setStringPainted( true );
		m_progressPane.add( m_progressBar );
		
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 1;
		m_panel.add( m_progressPane, constraints );
		
		getContentPane().add( m_panel, BorderLayout.CENTER );

		/* create and start new progress bar update thread, 
	     * which will take care of the progress bar increment
	     * and eventual stop 
	     */
		ProgressBarUpdateThread oMyThread = new ProgressBarUpdateThread();
	    // The thread runs off the event dispatch thread. It only updates the bar value and never
	    // closes the dialog.
	    Thread oNewThread = new Thread( oMyThread );
	    oNewThread.start();
	}
	
	public JPanel getPanel()
	{
		return ( m_panel );
	}
	
	/**
	 * On the first call the dialog is built. Later calls while it is visible only swap the text.
	 * Each call starts a new alarm.
	 */
	public void display( String text )
	{
		if( false == this.isVisible() )
		{       
       		initialize( text );
		} 
		else
		{
			/* dialog is already visible, so
             * we just swap text
             */
            m_text.setText( text );			
		}
		
	    this.alarmStart();
	}
	
	  
    /**
     * Start the alarm.
     */
    public void alarmStart() {
    	// Showing is deferred through the alarm, so the caller of display is not blocked by the
    	// modal show().
    	m_alarm = new Alarm( 10, this );
    	m_alarm.start();
    }
    
    public void alarmCall(Object o)
    {		
    	this.pack();

        /* we could want an automatic pop up at the same location where
         * the main window is, so bring it up at the center of the window
         * 
         *  X = <main_application_window_x> + (<main_application_window_width>/2) - (<popup_dialog_width>/2)
         *  Y = <main_application_window_y> + (<main_application_window_height>/2) - (<popup_dialog_height>/2)
         */
	    Point oParentWindowLocation = EngineUtilities.getMainApplicationWindow().getLocation();
	    Dimension oDimension = EngineUtilities.getMainApplicationWindow().getSize();
	    int iParentWindowWidth = (int)oDimension.getWidth();
	    int iParentWindowHeight = (int)oDimension.getHeight();
	    // Centers the dialog on the main window. Example: a window at x 100 with width 800 and a
	    // dialog width of 300 gives x = 100 + 400 - 150 = 350.
	    this.setLocation
        (
            oParentWindowLocation.x + iParentWindowWidth/2 - getSize().width/2,
            oParentWindowLocation.y + iParentWindowHeight/2 - getSize().height/2
        );
		
	    show();
    }
	
	/**
	 * Change progress bar progress to desired level
	 * @param i progress level (0..100)
	 */
	public void setProgress( int i )
	{
		if( null != m_progressBar )
           m_progressBar.setValue( i );
	}
	
	public int getProgress()
	{
		return ( m_progressBar.getValue() );
	}
	
	/* returns the wait time for the current device type
	 * and sets the progress update interval
	 */
	private int getResetTime()
    {			
		INTERVAL = 5000;
		String strAbbrevDeviceType = System.getProperty( "css.core.deviceandhwtype", "UNKNOWN" );
		
		if( null != m_text && 
			m_text.getText().contains( "Vlan" ) && 
			( Devices.isHpdscPlatform( strAbbrevDeviceType ) ||
			Devices.isIscPlatform( strAbbrevDeviceType ) ||
			Devices.isSscPlatform( strAbbrevDeviceType ))
		  )
		{
			INTERVAL = 1000;
			return CHANGE_VLAN_TIME_15_SEC;
		}
		else if(( Devices.isBaseRadio( strAbbrevDeviceType )) && ( Devices.isSummit2Platform( strAbbrevDeviceType ))) 
		{
			return SUMMIT_2_RESTART_TIME;
		}
		else if( Devices.isBaseRadio( strAbbrevDeviceType ))
		{
			// A metadata major version below 22 gets the longer wait.
			if(ArchivingServices.getMetadataMajorVersion() < 22)
			{
				return SUMMIT_1_RESTART_TIME_BEFORE_A7_13;
			}
			else
			{
				return SUMMIT_1_RESTART_TIME;
			}	
		}
		else if( Devices.isCMApplication( strAbbrevDeviceType ))
		{
			return CM_RESTART_TIME;
		}
		return SC_RESTART_TIME;
    }
	
	/**
	 * Special thread class, which is used for updating the
	 * wait progress bar value
	 */
	class ProgressBarUpdateThread implements Runnable
	    {
	        public void run()
	        {
	            int iResetTime = popup.getResetTime();
	            // The loop stops before reaching iResetTime, so the bar tops out below 100.
	            // Example: 120000 ms in 5000 ms steps ends at 95%.
	            for ( int i = 0; i < iResetTime; i+=INTERVAL ) 
	            {
	            	if ( this != null )
	            	{
	                   popup.setProgress( ( 100 * i / iResetTime ) );
	                   try {
	                	   Thread.sleep( INTERVAL );               
	                   } catch( InterruptedException e ) {
	            			LOG.error( "run - thread sleep exception", e );
	                   }
	            	}
	            } 
	        } 
	    }
}
