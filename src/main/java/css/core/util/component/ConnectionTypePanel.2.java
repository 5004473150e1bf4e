/*
 * Builds a small Swing panel where the user picks Ethernet or serial with two mutually exclusive
 * radio buttons, plus an MTC 9600 checkbox whose enabled state follows that choice. The
 * constructor stores the status bar listener and then builds and wires every component. A user
 * click reaches the inner handler, which calls ethernetConnectionSelected or
 * serialConnectionSelected; other code may call those methods directly for the same effect.
 * getConnectionType reads the choice back as "ethernet" or "serial". disablePanel and enablePanel
 * lock and unlock the controls, and enablePanel restores the checkbox only while Ethernet is
 * selected.
 */
package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pnm.util.Audit;

/**
 * This class represents a panel that allows the user to specify the type of
 * communication (ethernet or serial) that will be used to communicate to the device.
 */
public class ConnectionTypePanel extends JPanel implements CssConstants
{
	//------------------------
    //    Constants
    //------------------------
	
    /** needed because this class extends JPanel */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed as the source name to every Audit.audit call in this class.
	 */
	private static final String FILE 		                    = "ConnectionTypePanel";
	
	private static final String c_serialTooltip 	            = "Communication with the device will use a serial protocol.";
    private static final String c_ethernetTooltip               = "Communication with the device will use an Ethernet protocol.";
    private static final String c_mtc9600Tooltip            	= "Enables/disables special handling for MTC 9600.";
	
	// descriptive message displayed in status bar when
    // user moves mouse over particular GUI components
    private static final String c_serialStatusMsg               = "Select the serial radio button to setup a serial connection.";
    private static final String c_ethernetStatusMsg             = "Select the Ethernet radio button to set up an Ethernet connection.";
    private static final String c_mtc9600StatusMsg            	= "Check to enable special handling for MTC 9600.";
	
	// user defined protocol types
	public static final String ETHERNET_CONNECTION_LABEL   	    = "Ethernet";
	public static final String SERIAL_CONNECTION_LABEL	        = "Serial";
    public static final String MTC9600_CHECKBOX_LABEL		    = "MTC 9600";
	
	//------------------------
	//  Member Variables
    //------------------------
	public JRadioButton         m_serialConnectionRBtn;          // serial connection button
    public JRadioButton         m_ethernetConnectionRBtn;        // ethernet connection button
    /**
     * Public so other code can read the checkbox directly. It starts enabled even though no radio
     * button is selected yet, and after that the selection methods switch it on or off.
     */
    public JCheckBox			m_MTC9600Device;
    /**
     * Inner grid that holds the two radio buttons and the checkbox; it is added to this panel as a
     * single child.
     */
    private JPanel 				m_connectionTypePanel;			 // container for radio buttons
    private GridBagConstraints gridBagConstraints;
	
	// reference to status bar messaging
    private StatusBarListener m_statusListener;

	/*-----------------------------------------------------------------
     *              ConnectionTypePanel methods
     *-----------------------------------------------------------------
     */
	
	/**
     * Constructor.
     */
    public ConnectionTypePanel(Window parent, StatusBarListener statusListener)
    {
    	Audit.audit( 1009, FILE, "Enter ConnectionTypePanel " );
    	
    	// Must be stored before initComponents runs, because initComponents calls
    	// registerComponent on it. A null listener therefore fails during construction.
    	m_statusListener = statusListener;     // save reference for messaging
    	
        initComponents();                         // initialize objects
         
        Audit.audit( 1010, FILE, "Exit ConnectionTypePanel " );
    } // end <init>
	
    private void initComponents()
    {
        Audit.audit( 1009, FILE, "Enter initComponents " );

        // initialize components
        m_serialConnectionRBtn = new JRadioButton();
        m_serialConnectionRBtn.setToolTipText(c_serialTooltip);
        
        m_ethernetConnectionRBtn = new JRadioButton();
        m_ethernetConnectionRBtn.setToolTipText(c_ethernetTooltip);

        m_MTC9600Device = new JCheckBox();
        m_MTC9600Device.setToolTipText(c_mtc9600Tooltip);
        
        
        // create a panel to hold radio buttons
        m_connectionTypePanel = new JPanel();
        // Two rows by two columns with 10 pixel gaps, filled row by row in add order. Ethernet and
        // the checkbox share row one, serial takes the first cell of row two, and the last cell
        // stays empty. At 360x55 each cell is about (360-10)/2 = 175 wide and (55-10)/2 = 22 high.
        m_connectionTypePanel.setLayout(new GridLayout(2, 2, 10, 10));
        m_connectionTypePanel.setPreferredSize(new Dimension(360, 55));
        m_connectionTypePanel.setMaximumSize(new Dimension(360, 55));
        m_connectionTypePanel.setMinimumSize(new Dimension(360, 55));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Leaves 15 pixels above the grid, 10 to its left and 25 below it.
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 25, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        this.add(m_connectionTypePanel, gridBagConstraints);

        m_ethernetConnectionRBtn.setPreferredSize(new Dimension(35, 24));
        m_ethernetConnectionRBtn.setMaximumSize(new Dimension(35, 24));
        m_ethernetConnectionRBtn.setMinimumSize(new Dimension(35, 24));
        m_ethernetConnectionRBtn.setName("m_ethernetConnectionRBtn");
        // This action command text matches what getConnectionType returns. The handler, however,
        // tells the buttons apart by event source, not by command.
        m_ethernetConnectionRBtn.setActionCommand("ethernet");
        m_ethernetConnectionRBtn.setText(ETHERNET_CONNECTION_LABEL);
        m_connectionTypePanel.add(m_ethernetConnectionRBtn);

        // The checkbox gets no action command and no listener here, so its state is only read or
        // set through the public field and the methods below.
        m_MTC9600Device.setPreferredSize(new Dimension(35, 24));
        m_MTC9600Device.setMaximumSize(new Dimension(35, 24));
        m_MTC9600Device.setMinimumSize(new Dimension(35, 24));
        m_MTC9600Device.setName("m_MTC9600Device");
        m_MTC9600Device.setText(MTC9600_CHECKBOX_LABEL);
        m_connectionTypePanel.add(m_MTC9600Device);
        
        m_serialConnectionRBtn.setPreferredSize(new Dimension(35, 24));
        m_serialConnectionRBtn.setMinimumSize(new Dimension(35, 24));
        m_serialConnectionRBtn.setMaximumSize(new Dimension(35, 24));
        m_serialConnectionRBtn.setName("m_serialConnectionRBtn");
        m_serialConnectionRBtn.setActionCommand("serial");
        m_serialConnectionRBtn.setText(SERIAL_CONNECTION_LABEL);
        m_connectionTypePanel.add(m_serialConnectionRBtn);
        
        // create button group to force only one button to be selected
        ButtonGroup buttonGroup = new ButtonGroup();
        // Only the two radio buttons join the group, so the checkbox checks independently. Neither
        // button is selected at first, which means getConnectionType reports "serial" until a
        // choice is made.
        buttonGroup.add(m_ethernetConnectionRBtn);
        buttonGroup.add(m_serialConnectionRBtn);
        
        // add event handlers
        ConnectionTypeRBtnActionEventHandler connectionTypeRBtnHandler = 
        						new ConnectionTypeRBtnActionEventHandler();
        // A single handler instance serves both buttons and branches on the event source.
        m_ethernetConnectionRBtn.addActionListener(connectionTypeRBtnHandler);
        m_serialConnectionRBtn.addActionListener(connectionTypeRBtnHandler);

        // register with status bar listener for messages in status bar
        m_statusListener.registerComponent( m_ethernetConnectionRBtn, c_ethernetStatusMsg );
        // Pairs each control with the message the status bar shows when the mouse hovers over it.
        m_statusListener.registerComponent( m_serialConnectionRBtn, c_serialStatusMsg );
        m_statusListener.registerComponent( m_MTC9600Device, c_mtc9600StatusMsg );

        Audit.audit( 1010, FILE, "Exit initComponents " );
    }
   
    /**
     * Sets ethernet selected in panel.
     */
    public void ethernetConnectionSelected()
    {
        Audit.audit( 1009, FILE, "Enter ethernetConnectionSelected " );
        
        // setSelected does not fire an ActionEvent, so calling it from here does not re-enter the
        // handler.
        m_ethernetConnectionRBtn.setSelected(true);
        m_serialConnectionRBtn.setSelected(false);
        // Enabling does not change the check state. Because serialConnectionSelected clears the
        // check, switching from serial back to Ethernet shows the box unchecked.
        m_MTC9600Device.setEnabled(true);
        
        Audit.audit( 1010, FILE, "Exit ethernetConnectionSelected " );
    } // end ethernetConnectionSelected
    
    /**
     * Sets serial selected in panel.
     */
    public void serialConnectionSelected()
    {
        Audit.audit( 1009, FILE, "Enter serialConnectionSelected " );
        
        m_serialConnectionRBtn.setSelected(true);
        m_ethernetConnectionRBtn.setSelected(false);
        m_MTC9600Device.setEnabled(false);
        // Clearing the check means that after serial is chosen the field reads unchecked, so an
        // earlier Ethernet-time check does not linger.
        m_MTC9600Device.setSelected(false);
        
        Audit.audit( 1010, FILE, "Exit serialConnectionSelected " );
    } // end serialConnectionSelected
    
    /**
     * returns the type of connection the user selected. Either 'ethernet' or 'serial'
     * 
     * @return type of connection
     */
    public String getConnectionType()
    {
        Audit.audit( 1009, FILE, "Enter getConnectionType " );
        
        String connectionType;
        
        // Every state other than Ethernet selected, including the initial state with neither
        // selected, falls to the serial branch.
        if(m_ethernetConnectionRBtn.isSelected()) {
            connectionType = "ethernet";
            
            Audit.audit( 1010, FILE, "Exit getConnectionType return ethernet" );
        }
        else {
        	connectionType = "serial";
        	
        	Audit.audit( 1010, FILE, "Exit getConnectionType return serial" );
        }
        
        return connectionType;
    }
    
    /**
     * Disables the panel.
     */
    public void disablePanel()
    {
        Audit.audit( 1009, FILE, "Enter disablePanel" );
        
        this.m_ethernetConnectionRBtn.setEnabled(false);
        this.m_serialConnectionRBtn.setEnabled(false);
        // Only the enabled state changes here; any existing check in the box is left as it is.
        this.m_MTC9600Device.setEnabled(false);
        
        Audit.audit( 1010, FILE, "Exit disablePanel" );
    }
    
    /**
     * Enables the panel.
     */
    public void enablePanel()
    {
        Audit.audit( 1009, FILE, "Enter enablePanel" );
        
        this.m_ethernetConnectionRBtn.setEnabled(true);
        this.m_serialConnectionRBtn.setEnabled(true);
        // Mirrors ethernetConnectionSelected. With serial selected or nothing selected, the
        // checkbox stays disabled after the panel is re-enabled.
        if(this.m_ethernetConnectionRBtn.isSelected()) {
            this.m_MTC9600Device.setEnabled(true);
        }
        
        Audit.audit( 1010, FILE, "Exit enablePanel" );
    }
    
    /*-----------------------------------------------------------------
     *              Class Event Handlers
     *-----------------------------------------------------------------
     */
    
    /**
     * Listen for actions on radio buttons
     */
    class ConnectionTypeRBtnActionEventHandler implements ActionListener
    {
        /**
         * Runs on the event dispatch thread whenever a radio button is clicked, including a repeat
         * click on the button that is already selected. That simply reapplies the same state.
         */
        public void actionPerformed(ActionEvent anEvent)
        {
        	Object eventObj = anEvent.getSource();
            // Sources are compared by identity. An event from any other source is ignored.
            if(eventObj == m_ethernetConnectionRBtn)
            {
                ethernetConnectionSelected();
            }
            else if(eventObj == m_serialConnectionRBtn)
            {
            	serialConnectionSelected();
            }
        }
    }
}
