package css.core.screens.tools;

import css.core.protocol.ascii.AsciiCmdsRulesTable;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.GridBagAdder;
import css.core.util.Ir50IpAddressValidater;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;

public class SerialManagerNtpScreen extends JPanel implements CssConstants,
                                                              CssErrorCodes,
                                                              AsciiCmdsRulesTable,
                                                              ActionListener
{
    //The popup utilities for confirmations and error messages
    private ConfirmationPopup m_confirmPopup = new ConfirmationPopup();
    private ErrorPopup m_errorPopup = new ErrorPopup();

    // An instance of the Grid Bag Constraints object
    private GridBagConstraints c = null;

    // An instance of InfoPopup object
    private InfoPopup ipPopup = new InfoPopup();

    private InfoPopup etherPopup = null;

    // The parent window of this screen
    private JDialog m_window;

    private final String c_manager1IpAddressString   = "Manager 1 IP Address:";
    private final String c_manager2IpAddressString   = "Manager 2 IP Address:";
    private final String c_manager1PortString   = "   Port:";
    private final String c_manager2PortString   = "   Port:";
    /**
     * Passing null to JTextField.setText clears the field, so this is the value used to blank the
     * address and port fields.
     */
    private final String n_a                         = null;

    private JLabel m_manager1IpAddressLbl;
    private JLabel m_manager2IpAddressLbl;
    private JTextField m_manager1IpAddressTFld;
    private JTextField m_manager2IpAddressTFld;
    private JLabel m_manager1PortLbl;
    private JLabel m_manager2PortLbl;
    private JTextField m_manager1PortTFld;
    private JTextField m_manager2PortTFld;
    public JButton m_setManager1IpAddressBtn;
    public JButton m_setManager2IpAddressBtn;

    //The harwware Version
    private String m_hardwareVersion;

    private boolean m_rssPrompt = true;

    /**
     * The class file name.
     */
    private static final String FILE = "SerialManagerNtpScreen";
    /**
     *  Constructor which creates and initializes the panel for setting the IP address of the manager.
     *  <P>
     *  Parameters:
     *  <UL>
     *  <LI><B>NONE</B>
     *  </UL>
     */
    public SerialManagerNtpScreen()
    {
    	Audit.audit(1009, FILE, "Enter constructor method");

    	Audit.audit(1010, FILE, "Exit constructor method");
    }

    /**
     * Constructs the screen and its components.
     * <P>
     * Parameters:
     *  <UL>
     *  <LI><B>JDialog parentWindow</B> The parent window.
     *  <LI><B>UIStatusBar statusbar</B> The status bar.
     * </UL>
     */
    public void buildScreen(JDialog parentWindow, UIStatusBar statusbar)
    {
    	Audit.audit(1011, FILE, "Enter buildScreen() arguments: g_window = " + parentWindow + ", g_statusBar = " + statusbar);

        m_window    = parentWindow;

        this.setLayout(new GridBagLayout());

        JPanel ManagerPanel = new JPanel();

        // Create the panel holding one row per manager
        ManagerPanel.setLayout(new GridLayout(2,1, 3, 3));

        // Creates a row on the panel to contain all IP Address items
        JPanel mgr1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        m_manager1IpAddressLbl = new JLabel(c_manager1IpAddressString);
        m_manager1IpAddressLbl.setToolTipText("Manager 1 IP Address.");
        m_manager1IpAddressLbl.setPreferredSize(new Dimension(130,25));
        mgr1Panel.add(m_manager1IpAddressLbl);

        m_manager1IpAddressTFld = new JTextField();
        // The IP Address field stays disabled until the manager address has been received
        m_manager1IpAddressTFld.setEnabled(false);
        // Pressing Enter in this field runs actionPerformed, which validates the entry and shows
        // an error popup if it is bad.
        m_manager1IpAddressTFld.addActionListener(this);
        m_manager1IpAddressTFld.setPreferredSize(new Dimension(95,25));
        mgr1Panel.add(m_manager1IpAddressTFld);

 
        m_manager1PortLbl = new JLabel(c_manager1PortString);
        m_manager1PortLbl.setToolTipText("Manager 1 IP Address Port.");
        m_manager1PortLbl.setPreferredSize(new Dimension(40,25));
        mgr1Panel.add(m_manager1PortLbl);

        m_manager1PortTFld = new JTextField();
        m_manager1PortTFld.setEnabled(false);
        m_manager1PortTFld.addActionListener(this);
        m_manager1PortTFld.setPreferredSize(new Dimension(85,25));
        mgr1Panel.add(m_manager1PortTFld);


        //button to set the IP Address of the manager
        m_setManager1IpAddressBtn = new JButton();
        m_setManager1IpAddressBtn.setText("Set Manager 1 IP");
        m_setManager1IpAddressBtn.setToolTipText("Store the Manager 1 IP Address in the Device.");
        // No action listener is attached to this button here, so pressing it does nothing within
        // this class; it is public so other code can wire it.
        mgr1Panel.add(m_setManager1IpAddressBtn);

        ManagerPanel.add(mgr1Panel);

        // Creates a row on the panel to contain all IP Address items
        JPanel mgr2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        m_manager2IpAddressLbl = new JLabel(c_manager2IpAddressString);
        m_manager2IpAddressLbl.setToolTipText("Manager 2 IP Address.");
        m_manager2IpAddressLbl.setPreferredSize(new Dimension(130,25));
        mgr2Panel.add(m_manager2IpAddressLbl);

        m_manager2IpAddressTFld = new JTextField();
        // The IP Address field stays disabled until the manager address has been received
        m_manager2IpAddressTFld.setEnabled(false);
        m_manager2IpAddressTFld.addActionListener(this);
        m_manager2IpAddressTFld.setPreferredSize(new Dimension(95,25));
        mgr2Panel.add(m_manager2IpAddressTFld);

 
        m_manager2PortLbl = new JLabel(c_manager2PortString);
        m_manager2PortLbl.setToolTipText("Manager 2 IP Address Port.");
        m_manager2PortLbl.setPreferredSize(new Dimension(40,25));
        mgr2Panel.add(m_manager2PortLbl);

        m_manager2PortTFld = new JTextField();
        m_manager2PortTFld.setEnabled(false);
        m_manager2PortTFld.addActionListener(this);
        m_manager2PortTFld.setPreferredSize(new Dimension(85,25));
        mgr2Panel.add(m_manager2PortTFld);


        //button to set the IP Address of the manager
        m_setManager2IpAddressBtn = new JButton();
        m_setManager2IpAddressBtn.setText("Set Manager 2 IP");
        m_setManager2IpAddressBtn.setToolTipText("Store the Manager 2 IP Address in the Device.");
        // No action listener is attached to this button here, so pressing it does nothing within
        // this class; it is public so other code can wire it.
        mgr2Panel.add(m_setManager2IpAddressBtn);

        ManagerPanel.add(mgr2Panel);
        // The single panel sits at grid cell 0,0 and is anchored west, so both manager rows line
        // up on the left edge.
        GridBagAdder.add(this, ManagerPanel,0,0,0.0,0.0,1,1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,0,0,5,0,0);

        // The wait cursor stays up until an update, close or action handler restores the default
        // cursor after the controller replies.
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    	Audit.audit(1012, FILE, "Exit buildScreen()");
    }

/**
   * Method to initialize the text fields of this panel.
   * This method clears the IP address and port text fields.
   *
   *  Parameters:
   *  <UL>
   *  <LI><B>NONE</B>
   *  </UL>

 */

  public void initialize()
  {
	  Audit.audit(1011, FILE, "Enter initialize()");


      // All four fields are cleared but their enabled state is left as it was.
      m_manager1IpAddressTFld.setText(n_a);
      m_manager2IpAddressTFld.setText(n_a);
      m_manager1PortTFld.setText(n_a);
      m_manager2PortTFld.setText(n_a);


      Audit.audit(1012, FILE,"Exit initialize()");
  }




    /**
     * Method to update the hardware version for this screen.
     * <P>
     * Parameters:
     *
     */
	public void updateHardwareVersion(int error, String hardwareVers) {

		Audit.audit(1009, FILE," Enter updateHardwareVersion() "+"g_error"+error+"g_hardwareVers"+hardwareVers);

		// Any nonzero code shows its popup and hides the whole dialog, while a zero code leaves
		// the screen as it is.
		if (error != 0) {
			//
			// Display error

			m_errorPopup.display(error);

			// Set visibility of this screen to 'false'.
			m_window.setVisible(false);
		}
	  	Audit.audit(1010, FILE, "Exit updateHardwareVersion()");


	}



    /**
     * Method to send the IP address to controller.
     * <P>
     * Parameters:
     * <UL>
     * <LI><B>NONE</B>
     * </UL>
     * Return Values:
     * <UL>
     * <LI><B>Object[], index 0 = the desired IP Address in an unparsed string.</B>
     * </UL>
     *
     */
    public Object[] setMgr1IpAddress()
    {
        //The array of objects returned by the method
        Object rtnValue[] = {null};

    	Object addrParms = null;

        Audit.audit(1011, FILE, "Enter setMgr1IpAddress()");

        // Set the cursor before initiating request to controller
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	// The result is the two field texts joined as "ip:port" with no validation here, so callers
	// that need checked input should call isIpAddrPort1Valid first; the format matches what
	// updateMgr1IpAddress splits apart.
	addrParms = m_manager1IpAddressTFld.getText().concat(":").concat(m_manager1PortTFld.getText());

	rtnValue[0] = addrParms;

    	Audit.audit(1012, FILE, "Exit setMgr1IpAddress(), arguments: returnValue = " + rtnValue);
	    return rtnValue;
    }

    /**
     * Method to send the IP address to controller.
     * <P>
     * Parameters:
     * <UL>
     * <LI><B>NONE</B>
     * </UL>
     * Return Values:
     * <UL>
     * <LI><B>Object[], index 0 = the desired IP Address in an unparsed string.</B>
     * </UL>
     *
     */
    public Object[] setMgr2IpAddress()
    {
        //The array of objects returned by the method
        Object rtnValue[] = {null};

    	Object addrParms = null;

        Audit.audit(1011, FILE, "Enter setMgr2IpAddress()");

        // Set the cursor before initiating request to controller
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	// The result is the two field texts joined as "ip:port" with no validation here, so callers
	// that need checked input should call isIpAddrPort2Valid first; the format matches what
	// updateMgr2IpAddress splits apart.
	addrParms = m_manager2IpAddressTFld.getText().concat(":").concat(m_manager2PortTFld.getText());

	rtnValue[0] = addrParms;

    	Audit.audit(1012, FILE, "Exit setMgr2IpAddress(), arguments: returnValue = " + rtnValue);
	    return rtnValue;
    }


/**
     *  Method to update the the component values for manager 1 IP Address.
     *  <P>
     *  Parameters:
     *  <UL>
     *  <LI><B>String mgr1Address</B> Mangers IP address.
     *  <LI><B>int g_error</B> The error code.
     *  </UL>
     */

    public void updateMgr1IpAddress(int error, String mgr1Address)
    {
        StringTokenizer m_tokenParser;

	    Audit.audit(1011, FILE, "Enter updateMgr1IpAddress(), arguments: g_mgr1Address = " + mgr1Address + "g_error = "+error);

        // Set the cursor back to normal after receiving response from controller
        m_window.setCursor(Cursor.getDefaultCursor());


	    // A null address is treated like an error, which is how handleError clears and disables
	    // the manager 1 row.
	    if(error == 0 && mgr1Address != null) {
            // Parse the IP address string received from controller and build a IP Address
            m_tokenParser = new StringTokenizer(mgr1Address, ":");

            // Set the IP Mgr in GUI
            String ipMgr = m_tokenParser.nextToken();
            String portMgr = m_tokenParser.nextToken();
    		m_manager1IpAddressTFld.setEnabled(true);
    		m_manager1PortTFld.setEnabled(true);
    		m_setManager1IpAddressBtn.setEnabled(true);

            m_manager1IpAddressTFld.setText(ipMgr);

            // Set the Port Mgr in GUI
    		m_manager1PortTFld.setText(portMgr);
            m_window.setCursor(Cursor.getDefaultCursor());
	    }
	    else {
    		// The port field is disabled here too, so the row cannot be edited until a valid reply
    		// re-enables it.
    		m_manager1IpAddressTFld.setEnabled(false);
    		m_manager1IpAddressTFld.setText(n_a);

        	//Disable the apply button
        	m_setManager1IpAddressBtn.setEnabled(false);

    		m_manager1PortTFld.setText(n_a);
    		m_manager1PortTFld.setEnabled(false);
	    }

        Audit.audit(1012, FILE, "Exit updateMgr1IpAddress()");

    }
    /**
     *  Method to update the the component values for manager 2 IP Address.
     *  <P>
     *  Parameters:
     *  <UL>
     *  <LI><B>String mgr2Address</B> Mangers IP address.
     *  <LI><B>int g_error</B> The error code.
     *  </UL>
     */

    public void updateMgr2IpAddress(int error, String mgr2Address)
    {
        StringTokenizer m_tokenParser;

	    Audit.audit(1011, FILE, "Enter updateMgr2IpAddress(), arguments: g_mgr1Address = " + mgr2Address + "g_error = "+error);

        // Set the cursor back to normal after receiving response from controller
        m_window.setCursor(Cursor.getDefaultCursor());


	    // A null address is treated like an error, which is how handleError clears and disables
	    // the manager 2 row.
	    if(error == 0 && mgr2Address != null) {
            // Parse the IP address string received from controller and build a IP Address
            m_tokenParser = new StringTokenizer(mgr2Address, ":");

            // Set the IP Mgr in GUI
            String ipMgr = m_tokenParser.nextToken();
            String portMgr = m_tokenParser.nextToken();
    		m_manager2IpAddressTFld.setEnabled(true);
    		m_manager2PortTFld.setEnabled(true);
    		m_setManager2IpAddressBtn.setEnabled(true);

            m_manager2IpAddressTFld.setText(ipMgr);

            // Set the Port Mgr in GUI
    		m_manager2PortTFld.setText(portMgr);
            m_window.setCursor(Cursor.getDefaultCursor());
	    }
	    else {
    		// The port field is disabled here too, so the row cannot be edited until a valid reply
    		// re-enables it.
    		m_manager2IpAddressTFld.setEnabled(false);
    		m_manager2IpAddressTFld.setText(n_a);

        	//Disable the apply button
        	m_setManager2IpAddressBtn.setEnabled(false);

    		m_manager2PortTFld.setText(n_a);
    		m_manager2PortTFld.setEnabled(false);
	    }

        Audit.audit(1012, FILE, "Exit updateMgr2IpAddress()");

    }

    /**
     *
     * Method to update and/or display the set Manager 1 IP Address status.
     * <P>
     * Parameters:
     * <UL>
     * <LI><B>int error</B> The error code.
     * </UL>
     */


    	public void updateSetMgr1IpAddress(int err) {

        Audit.audit(1011, FILE,"Enter updateSetMgr1IpAddress(), arguments: g_error" + err);

      	m_window.setCursor(Cursor.getDefaultCursor());

        if(err == 0)
        {
              ipPopup.display("Manager 1 IP Address And Port Have Been Successfully Set.");
        }
        else
        {
              // Every nonzero error is reported with the same code -153 rather than the code
              // received.
              m_errorPopup.display(-153);
        }

    	Audit.audit(1012, FILE, "Exit updateSetMgr1IpAddress()");

	}

    /**
     *
     * Method to update and/or display the set Manager 2 IP Address status.
     * <P>
     * Parameters:
     * <UL>
     * <LI><B>int error</B> The error code.
     * </UL>
     */
    public void updateSetMgr2IpAddress(int err) {

    	Audit.audit(1011, FILE,"Enter updateSetMgr2IpAddress(), arguments: g_error" + err);

      	m_window.setCursor(Cursor.getDefaultCursor());

        if(err == 0)
        {
              ipPopup.display("Manager 2 IP Address and Port Have Been Successfully Set.");
        }
        else
        {
              // Every nonzero error is reported with the same code -153 rather than the code
              // received.
              m_errorPopup.display(-153);
        }

    	Audit.audit(1012, FILE,"Exit updateSetMgr2IpAddress()");
    }

    /**
    *
    * Method specified as implemented for ActionPerformed interface
    * to display the error for invalid entries in the text box
    * <P>
    * Parameters:
    * <UL>
    * <LI><B>evt - ActionEvent</B> Action performed event.
    * </UL>
    */
		public void actionPerformed(ActionEvent evt)
		{
		  Audit.audit(1009,FILE,"Enter actionPerformed Command:"+evt.getActionCommand()+" Param:" +evt.paramString());


		  // Invalid entries are only reported through the popup and audit log; the text is left in
		  // the field unchanged.
		  if (evt.getSource() == m_manager1IpAddressTFld)
		  {
			  if (!isIpValid(m_manager1IpAddressTFld.getText()))
			   {
			 		 Audit.audit(1002,"Invalid Ip Address",FILE);
				}
		  }
		  else if (evt.getSource() == m_manager2IpAddressTFld)
                  {
			  if (!isIpValid(m_manager2IpAddressTFld.getText()))
			   {
			 		 Audit.audit(1002,"Invalid Ip Address",FILE);
				}
		  }
		  else if (evt.getSource() == m_manager1PortTFld)
		  {
			  if (!isPortValid(m_manager1PortTFld.getText()))
			   {
			 		 Audit.audit(1002,"Invalid Port Number",FILE);
				}
		  }
		  else if (evt.getSource() == m_manager2PortTFld)
		  {
			  if (!isPortValid(m_manager2PortTFld.getText()))
			   {
			 		 Audit.audit(1002,"Invalid Port Number",FILE);
				}
		  }


		  m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		  Audit.audit(1010,FILE,"Exit SetDateAndTime:actionPerformed ");

		}


  /**
      *
      * Method to check the validity of IP address
      * <P>
      * Parameters:
      * <UL>
      * <LI><B>ipAddress</B> IP address.
      * </UL>
      *
	*/

	public boolean isIpValid(String ipAddress) {


		boolean rtnValue = false;
		String ipAddr = ipAddress;

		Audit.audit(1011, FILE,"Enter isIpValid()");

		// Only a return of 0 counts as valid; any other value shows error -44 to the operator.
		int validIp = Ir50IpAddressValidater.validateManagerIP(ipAddr);

		// Is IP Address valid?
		if (validIp == 0) {
			rtnValue = true;
		}
		else {
			//
			// Display the IP data has invalid data to operator
			m_errorPopup.display(-44);
		}

		Audit.audit(1012, FILE,"Exit isIpValid(), arguments: rtnValue = " + rtnValue );

		return rtnValue;
	}

    /**
        *
        * Method to check the validity of IP Port
        * <P>
        * Parameters:
        * <UL>
        * <LI><B>port</B> IP Port.
        * </UL>
        *
        */

      	public boolean isPortValid(String port) {


      		boolean rtnValue = false;
      		String portStr = port;

      		Audit.audit(1011, FILE,"Enter isPortValid()");

		// A null port string returns false without showing any popup, unlike an out-of-range or
		// non-numeric value.
		if (portStr != null) {
      			int portVal = -1;
      			try {
      				// Integer.valueOf also accepts a leading sign, so "-5" parses and is then
      				// rejected by the range check, while "+80" parses as 80 and passes.
      				portVal = Integer.valueOf(portStr);
      			} catch (NumberFormatException e) {
      				// Non-numeric entries are reported as an invalid port below
      			}

			// Accepts 0 through 9999 inclusive; non-numeric text keeps the -1 default and so falls
			// into the error popup.
			if((portVal>=0 )&& (portVal <=9999)) {
                         rtnValue = true;
                    }
                else {
      			//
	      		// Display the port has invalid data to operator
		        	m_errorPopup.display("Port Number Is Invalid");
			}
                }

      		Audit.audit(1012, FILE,"Exit isIpValid(), arguments: rtnValue = " + rtnValue );


		return rtnValue;
      	}

  /*
*
* Method to check if Manager 1 IP Address and port are valid
* <P>
* Parameters:
* <UL>
* <LI><B> None </B>
* </UL>
*
*/

	public boolean isIpAddrPort1Valid() {
		boolean rtnValue = false;

		// The && short-circuits, so an invalid IP shows only the IP error popup and the port is
		// not checked at all.
		if (isIpValid(m_manager1IpAddressTFld.getText()) && (isPortValid(m_manager1PortTFld.getText())))
		{
			rtnValue = true;
		}

		return rtnValue;
	}

  /*
*
* Method to check if Manager 2 IP Address and Port are valid
* <P>
* Parameters:
* <UL>
* <LI><B> None </B>
* </UL>
*
*/

	public boolean isIpAddrPort2Valid() {
		boolean rtnValue = false;

		// The && short-circuits, so an invalid IP shows only the IP error popup and the port is
		// not checked at all.
		if (isIpValid(m_manager2IpAddressTFld.getText()) && (isPortValid(m_manager2PortTFld.getText())))
		{
			rtnValue = true;
		}

		return rtnValue;
	}
    /**
     *  Method to handle the error received for the start session screen
     *  <P>
     *  Parameters:
     *  <UL>
     *  <LI><B>int g_error</B> The error code.
     *  </UL>
     */
    public void handleStartSession(int error)
    {
	Audit.audit(1009,FILE,"Enter handleStartSession" + error);

	 // Any failure to start the session shows error -70 and hides the dialog, so no manager fields
	 // are reachable afterwards.
	 if(error != 0)
	 {
		  // Display the error to the operator
		  m_errorPopup.display(-70);

		  // Set visibility of this screen to 'false'.
		  m_window.setVisible(false);
	 }

	 Audit.audit(1010,FILE,"Exit handleStartSession");

    }

    /**
     *  Method to handle the error received from the screen
     *  <P>
     *  Parameters:
     *  <UL>
     *  <LI><B>int g_error</B> The error code.
     *  <LI><B>String methodName</B> The name of the method the error belongs to.
     *  </UL>
     */
    public void handleError(int error,String methodName)
    {
	Audit.audit(1009,FILE,"Enter handle Error Method "+"g_error" +error+"g_methodName"+methodName);

	//calling corresponding method according to different g_methodName
	if(methodName.equalsIgnoreCase("updateMgr1IpAddress"))
	{
		updateMgr1IpAddress(error,null);
	}
	else if(methodName.equalsIgnoreCase("updateMgr2IpAddress"))
	{
		updateMgr2IpAddress(error,null);
	}
	else if (methodName.equalsIgnoreCase("updateSetMgr1IpAddress"))
	{
		updateSetMgr1IpAddress(error);
	}
	else if(methodName.equalsIgnoreCase("updateSetMgr2IpAddress"))
	{
		updateSetMgr2IpAddress(error);
	}
	else if(methodName.equalsIgnoreCase("handleStartSession"))
	{
		handleStartSession(error);
	}
        else if(methodName.equalsIgnoreCase("closeSession"))
	{
		closeScreen(error);
	}

	Audit.audit(1010,FILE,"Exit handle Error Method ");

    }
    /**
    *  Method to handle closing of this screen
    *  <P>
    *  Parameters:
    *  <UL>
    *  <LI><B>int g_error</B> The error code.
    *  </UL>
    */


    public void closeScreen(int error)
    {
		Audit.audit(1009,FILE,"Enter closeScreen method ");

		// On error the screen is not hidden; only the popup is shown and the cursor is reset.
		if(error != 0)
		{
			  Audit.audit(1002,FILE,"Unable to close screen ");

			    // Display the error to the operator
			    m_errorPopup.display(-70);

		 }
		m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		Audit.audit(1010,FILE,"Exit closeScreen method ");
    }

}
