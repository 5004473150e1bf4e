/*
 * Shows a device's current operating mode and offers one action that moves it from configuration
 * mode to normal mode. buildScreen() lays out the mode label and button once, and initialize()
 * resets them. updateDeviceMode() receives the mode query result, fills the label, stores the
 * instance suffix and enables the button only for mode 4. When the button is used, getNormalMode()
 * asks for confirmation and returns the command arguments, and updateNormalMode() then handles the
 * outcome. m_cancel and m_instanceId carry state between these calls, so they rely on that order.
 */
package css.device.platform.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.protocol.cmdmgr.CmdManager;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.tables.CssTranslationInfoRules;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.PnmDialog;
import pnm.ui.UIInternalFrame;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class CommonModeScreen extends GenericScreen 
{

	
	/**
	 * Source name passed to every Audit call in this class.
	 */
	private final String FILE = "CommonModeScreen";
	private ErrorPopup m_errorPopup = new ErrorPopup();
	
	public JButton m_normalModeBtn = new JButton("Change To Normal Mode");
	
	public JLabel m_deviceModeTFld;
	/**
	 * Holds "." followed by the instance number from the last successful updateDeviceMode(); it
	 * stays null until then, so getNormalMode() would return null as its second argument.
	 */
	private String m_instanceId;
	/**
	 * Set by getNormalMode() from the user's answer and read by updateNormalMode(), so an error
	 * reported while the last confirmation was declined shows no dialog.
	 */
	private Boolean m_cancel = false;
	
	@Override
	public void buildScreen(Object window,
            StatusBarListener statusBar, GenericScreenMaker a_screenMaker) {
		Audit.audit( 1011, FILE, "Enter buildScreen() arguments: " + 
				"g_window = " + window + ", " + "g_statusBar = " + statusBar);
		
		// The cast requires a UIInternalFrame; any other window type throws ClassCastException
		// here, before the layout is built.
		m_window = (UIInternalFrame)window;
	    m_screenMaker = a_screenMaker;


	    // Closing the frame unregisters this screen from ScreenManager and only hides the frame
	    // instead of disposing it.
	    m_window.addInternalFrameListener(new InternalFrameAdapter()
	    {
	    	@Override
	    	public void internalFrameClosing( InternalFrameEvent e )
	    	{
	    		ScreenManager.removeScreen( CommonModeScreen.this );
	    		m_window.setVisible( false );
	    	}
	    });
	    
          
	    /*  
	     * -----------------------------------------------------------
	     * | Panel 1                                                   |
	     * |                                                           |
	     * |          ----------------------------------------------   |
	     * |          | Current Station Mode            Mode       |   |
	     * |          ----------------------------------------------   |
	     * |                                                           |
	     * |                                                           |
	     * | Panel 2                                                   |
	     * |                                                           |
	     * |       ----------------------------                        |
	     * |       | Change to Normal Mode    |                        |
	     * |       ----------------------------                        |
	     * |                                                           |
	     * |                                                           |
	     * |                                                           |
	     * -----------------------------------------------------------
	     */

	    setLayout(new  GridBagLayout());
	    JPanel p1 = new JPanel();
	    JPanel p2 = new JPanel();

	    p1.setLayout(new GridLayout(1,2));
	    p2.setLayout(new GridLayout(1,1));

	    int row = 0;    
	    int col = 0;
	    
	    double COL_WEIGHT = 0;
	    double ROW_WEIGHT = 0;   
	    int ROW_SPAN = 1;
	    int COL_SPAN = 2 ;
	    int ANCHOR = GridBagConstraints.WEST;
	    int FILL = GridBagConstraints.HORIZONTAL; 
	    int PAD_X = 0;
	    int INSET_TOP    = 0;
	    int INSET_LEFT   = 0;    
	    int INSET_BOTTOM = 0;
	    int INSET_RIGHT  = 0;
	    
	    row = 0; col = 0;
	    // Both panels span two columns with zero weights and horizontal fill, anchored west; only
	    // the row differs, which places p1 (mode display) above p2 (button).
	    GridBagAdder.add(this, p1, col, row, COL_WEIGHT, ROW_WEIGHT, ROW_SPAN, COL_SPAN, ANCHOR, FILL, PAD_X, INSET_TOP, INSET_LEFT, INSET_BOTTOM, INSET_RIGHT);
	    
	    row = 1; col = 0;
	    GridBagAdder.add(this, p2, col, row, COL_WEIGHT, ROW_WEIGHT, ROW_SPAN, COL_SPAN, ANCHOR, FILL, PAD_X, INSET_TOP, INSET_LEFT, INSET_BOTTOM, INSET_RIGHT);


	    // First panel
	    JPanel modePanel = new JPanel();
	    modePanel.setLayout( new FlowLayout(FlowLayout.LEFT) );
	    
	    JLabel lb = new JLabel();
	    lb.setText("  Current Station Mode");
	    lb.setToolTipText("Station's Current Operational Mode");
	    modePanel.add(lb);
	    
	    // Empty label sized 50 by 10 acts as a spacer between the caption and the mode value.
	    JLabel in = new JLabel("");
	    in.setPreferredSize( new Dimension(50,10) );
	    modePanel.add(in);
	    
	    // Shows "N/A" until updateDeviceMode() supplies a mode.
	    m_deviceModeTFld = new JLabel("N/A");
	    m_deviceModeTFld.setBackground(this.getBackground());
	    m_deviceModeTFld.setPreferredSize(new Dimension(90,20 ));
	    modePanel.add(m_deviceModeTFld);

	    
	    
	    p1.add(modePanel);
	    
	    
	    // Second Panel
	    JPanel normalPanel = new JPanel();
	    normalPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	    
		m_normalModeBtn.setToolTipText("Set the Station in Normal Mode");
		// Stays disabled until updateDeviceMode() reports mode 4, the only mode shown as
		// Configuration.
		m_normalModeBtn.setEnabled( false );

		normalPanel.add(m_normalModeBtn);
		
		p2.add(normalPanel);
		statusBar.registerComponent( m_normalModeBtn,
                "Click this button to set the " + "station from configuration mode to Normal Mode");
		
		Audit.audit( 1012, FILE, "Exit buildScreen() ");
	}


	@Override
	public void initialize() 
	{
		
		Audit.audit( 1009, FILE,"Enter initialize()" );
		// Restores the state set by buildScreen(), so a reopened screen shows no stale mode and
		// keeps the button disabled until a new mode arrives.
		m_deviceModeTFld.setText( "N/A" );
		m_normalModeBtn.setEnabled( false );
		Audit.audit( 1010, FILE,"Exit initialize()" );
	}
	
	
	/**************************************************************************************************
	 * This is an event handler for the m_normalModeBtn button. After confirmation it returns
	 * the requested mode and the instanceId, or null when the user cancels.
	 */
	
	public Object [] getNormalMode()
	{
		Audit.audit( 1009, FILE,"Enter getNormalMode" );
		// Nothing is changed unless the user confirms the reset warning.
		if ( true == PnmDialog.confirm( m_window,  "Device Will Be Reset.\nAll Service Screens Will Be Closed" ))
		{
			m_cancel = false;
			ScreenManager.suspend();

			// "2" is the value updateDeviceMode() displays as Normal; with instanceId {3} from the
			// last update the result is {"2", ".3"}.
			Object [] args = {"2", m_instanceId};
			Audit.audit( 1010, FILE,"Exit getNormalMode " + args  );
			return args;
		}
		else
		{
			m_cancel = true;
			Audit.audit( 1010, FILE,"Exit getNormalMode, do nothing");
			return null;
		}
	}
	
	/**************************************************************************************************
	 * This is a callback for getDeviceMode.
	 */

	
	public void updateDeviceMode( int error, Integer[] deviceMode, Integer [] instanceId )
	{

		Audit.audit( 1009, FILE,"Enter updateDeviceMode(), arguments: g_error = "+
				error + "g_deviceMode " + deviceMode + "g_instanceId " + instanceId );
		// Unlocks the window before the error check, so it is released on both the success and the
		// failure path.
		m_window.unlockWindow();

		if(( error != 0 ))
		{
			Audit.audit( 1002, FILE,  "Unable to get device mode " ) ;
			// The popup appears only while the screen is visible; otherwise the failure is only
			// audited.
			if ( m_window.isVisible() )
			{
				m_errorPopup.display( "Unable to get device Mode from the device" );
			}
		}
		else
		{
			
			// Only element 0 of each array is read, and only when error is 0, so both arrays must
			// then be non-empty. Example: instanceId {3} stores ".3".
			m_instanceId = "."+ instanceId[0];
			
			// Modes 2 and 7 both display Normal, and values outside 2 and 4–8 display Unknown.
			// Only mode 4 enables the button; nothing here disables it, which is left to
			// initialize().
			switch ( deviceMode[0] )
			{
				case 2: 	m_deviceModeTFld.setText("Normal");			break;
				case 4: 	
					m_deviceModeTFld.setText("Configuration");
					m_normalModeBtn.setEnabled( true );					
					break;
				case 5: 	m_deviceModeTFld.setText("Service");		break;
				case 6: 	m_deviceModeTFld.setText("Reset");			break;
				case 7: 	m_deviceModeTFld.setText("Normal");			break;
				case 8: 	m_deviceModeTFld.setText("Initialization");	break;
				default:	m_deviceModeTFld.setText("Unknown");		break;
			}
		}
		
		Audit.audit( 1010, FILE, "Exit updateDeviceMode()" ) ;
	}

	public void updateNormalMode(int error){
		Audit.audit( 1009, FILE,"Enter updateNormalmode(), arguments: g_error = " +error );
		// A non-zero error means the mode change failed; zero leads to a restart.
		if(( error != 0 ))
		{
			Audit.audit( 1002, FILE,  "Unable to set the station in Normal Mode") ;
			// ScreenManager.update() runs on every failure, even when the dialog is suppressed.
			ScreenManager.update();
			if (false == m_cancel ){
				PnmDialog.error( EngineUtilities.getMainApplicationWindow() ,"Unable To Change Station To Normal Mode");
			}
		}
		else
			{
		    // On success, a new CmdManager built from the CSS command-manager rules performs the
		    // restart.
		    new CmdManager(CssTranslationInfoRules.cssCommandManagerRules).handleRestart();
			}
		Audit.audit( 1010, FILE, "Exit updateNormalmode()" ) ;
	}
	
	

}
