/*
 * Builds a panel for choosing the connection type, with an Ethernet and a serial radio button and
 * an MTC 9600 checkbox laid out in a 2x2 grid. One inner handler routes radio button clicks to
 * ethernetConnectionSelected or serialConnectionSelected. Those methods keep the checkbox enabled
 * only while Ethernet is selected, and serialConnectionSelected also clears the checkbox.
 * getConnectionType reports the choice as the string "ethernet" or "serial". disablePanel and
 * enablePanel switch all three controls, and enablePanel re-enables the checkbox only under
 * Ethernet. Each control is registered with the status bar listener together with its help
 * message.
 */
package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import pnm.util.Audit;

/**
 * The Connection Type panel uses a more user friendly component
 * to choose the connection type. It uses two radio buttons 
 * (serial and ethernet).
 */
public class ConnectionTypePanel extends JPanel implements CssConstants
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Source tag passed to every Audit call in this class.
	 */
	private static final String FILE = "ConnectionTypePanel";

	private static final String
	c_serialTooltip = "Communication with the device will use a serial protocol.",
	c_ethernetTooltip = "Communication with the device will use an Ethernet protocol.",
	c_mtc9600Tooltip = "Enables/disables special handling for MTC 9600.",
	c_serialStatusMsg = "Select the serial radio button to setup a serial connection.",
	c_ethernetStatusMsg = "Select the Ethernet radio button to set up an Ethernet connection.",
	c_mtc9600StatusMsg = "Check to enable special handling for MTC 9600.";

	/**
	 * Public so callers can read or preset the controls directly, alongside the selection methods
	 * below.
	 */
	public JRadioButton m_serialConnectionRBtn;
	public JRadioButton m_ethernetConnectionRBtn;
	public JCheckBox m_MTC9600Device;	
	private JPanel m_connectionTypePanelInt_1;

	private GridBagConstraints gridBagConstraints_1;
	
	public static final String ETHERNET_CONNECTION_LABEL = "Ethernet";
	public static final String SERIAL_CONNECTION_LABEL = "Serial";
	public static final String MTC9600_CHECKBOX_LABEL = "MTC 9600";

	private StatusBarListener m_statusListener;
	
	/**
	 * statusListener must be stored before initComponents runs, because initComponents registers
	 * all three controls with it. A null listener fails there.
	 */
	public ConnectionTypePanel(Window parentWin, StatusBarListener statusListener)
	{
		
		Audit.audit(1009, FILE, "Enter ConnectionTypePanel ");

        m_statusListener = statusListener;
		// initialize the components
		initComponents();

		Audit.audit(1010, FILE, "Exit ConnectionTypePanel ");
	}
	
	private void initComponents() 
	{
		
		Audit.audit(1009, FILE, "Enter initComponents ");
		
		m_serialConnectionRBtn = new JRadioButton();
		m_serialConnectionRBtn.setToolTipText(c_serialTooltip);
		
		m_ethernetConnectionRBtn = new JRadioButton();
		m_ethernetConnectionRBtn.setToolTipText(c_ethernetTooltip);
		
		m_MTC9600Device = new JCheckBox();
		m_MTC9600Device.setToolTipText(c_mtc9600Tooltip);
		
		m_connectionTypePanelInt_1 = new JPanel();
		// Two rows and two columns with 10 pixel gaps, filled row by row in the order of add.
		// Ethernet and the MTC 9600 checkbox share the first row, and serial takes the first cell
		// of the second row, so the checkbox sits beside the Ethernet option it depends on.
		m_connectionTypePanelInt_1.setLayout(new GridLayout(2,2,10,10));
		m_connectionTypePanelInt_1.setPreferredSize(new Dimension(360,55));
		m_connectionTypePanelInt_1.setMaximumSize(new Dimension(360,55));
		m_connectionTypePanelInt_1.setMinimumSize(new Dimension(360,55));
		
		//  ConnectionTypePanel
		gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.insets = new Insets(15, 10, 25, 0);
		gridBagConstraints_1.anchor = GridBagConstraints.WEST;
		this.add(m_connectionTypePanelInt_1,gridBagConstraints_1);
		
		m_ethernetConnectionRBtn.setPreferredSize(new Dimension(35, 24));
		m_ethernetConnectionRBtn.setMaximumSize(new Dimension(35, 24));
		m_ethernetConnectionRBtn.setMinimumSize(new Dimension(35, 24));
		m_ethernetConnectionRBtn.setName("m_ethernetConnectionRBtn");
		// This command string equals the value getConnectionType returns for this button.
		m_ethernetConnectionRBtn.setActionCommand("ethernet");
		m_ethernetConnectionRBtn.setText(ETHERNET_CONNECTION_LABEL);
		m_connectionTypePanelInt_1.add(m_ethernetConnectionRBtn);
		
		m_MTC9600Device.setPreferredSize(new Dimension(35, 24));
		m_MTC9600Device.setMaximumSize(new Dimension(35, 24));
		m_MTC9600Device.setMinimumSize(new Dimension(35, 24));
		m_MTC9600Device.setName("m_MTC9600Device");
		m_MTC9600Device.setText(MTC9600_CHECKBOX_LABEL);
		m_connectionTypePanelInt_1.add(m_MTC9600Device);
		
		m_serialConnectionRBtn.setPreferredSize(new Dimension(35, 24));
		m_serialConnectionRBtn.setMinimumSize(new Dimension(35, 24));
		m_serialConnectionRBtn.setMaximumSize(new Dimension(35, 24));
		m_serialConnectionRBtn.setName("m_serialConnectionRBtn");
		m_serialConnectionRBtn.setActionCommand("serial");
		m_serialConnectionRBtn.setText(SERIAL_CONNECTION_LABEL);
		m_connectionTypePanelInt_1.add(m_serialConnectionRBtn);
		
		// the ButtonGroup object makes sure the elements are mutually exclusive
		ButtonGroup typeBGroup = new ButtonGroup();
		// Only the two radio buttons are grouped. The checkbox stays independent, and its state is
		// managed by the selection methods instead.
		typeBGroup.add(m_ethernetConnectionRBtn);
		typeBGroup.add(m_serialConnectionRBtn);

		// register the action listeneres
		ConnectionTypeRBtnActionEventHandler eHandler = new ConnectionTypeRBtnActionEventHandler();
		m_ethernetConnectionRBtn.addActionListener(eHandler);
		m_serialConnectionRBtn.addActionListener(eHandler);
		
		// Each control is paired with its own status message, which the status bar listener can
		// show for that control.
		m_statusListener.registerComponent(m_ethernetConnectionRBtn, c_ethernetStatusMsg);
		m_statusListener.registerComponent(m_serialConnectionRBtn, c_serialStatusMsg);
		m_statusListener.registerComponent(m_MTC9600Device, c_mtc9600StatusMsg);
	
		Audit.audit(1010, FILE, "Exit initComponents ");
	}

	/**
	 * Public so the connection type can also be set programmatically. setSelected does not fire an
	 * ActionEvent, so calling this from the handler does not loop back into the handler.
	 */
	public void ethernetConnectionSelected()
	{
		
		Audit.audit(1009, FILE, "Enter ethernetConnectionSelected ");

		// ensure radio button is set
		m_ethernetConnectionRBtn.setSelected(true);
		m_serialConnectionRBtn.setSelected(false);
		// allow setting of the MTC 9600
		m_MTC9600Device.setEnabled(true);
		
		Audit.audit(1010, FILE, "Exit ethernetConnectionSelected ");
	}

	public void serialConnectionSelected()
	{
		
		Audit.audit(1009, FILE, "Enter serialConnectionSelected ");

		// ensure radio button is set
		m_serialConnectionRBtn.setSelected(true);
		m_ethernetConnectionRBtn.setSelected(false);
		// do not allow setting of MTC 9600
		m_MTC9600Device.setEnabled(false);
		m_MTC9600Device.setSelected(false);

		Audit.audit(1010, FILE, "Exit serialConnectionSelected ");
	}
	
	public String getConnectionType()
	{
		
		Audit.audit(1009, FILE, "Enter getConnectionType ");

		// With neither button selected, for example before any choice is made, this falls through
		// and reports "serial".
		if (m_ethernetConnectionRBtn.isSelected())
		{
			Audit.audit(1010, FILE, "Exit getConnectionType return ethernet");

			return "ethernet";
		}
		else
		{
			Audit.audit(1010, FILE, "Exit getConnectionType return serial");

			return "serial";
		}
	}

	/** disables the panel */
	public void disablePanel()
	{
		Audit.audit(1009, FILE, "Enter disablePanel");
		// The controls' selections are left untouched, so enablePanel can restore the same state.
		m_ethernetConnectionRBtn.setEnabled(false);
		m_serialConnectionRBtn.setEnabled(false);
		m_MTC9600Device.setEnabled(false);
		Audit.audit(1010, FILE, "Exit disablePanel");
	}
	
	/** enables the panel */
	public void enablePanel()
	{
		Audit.audit(1009, FILE, "Enter enablePanel");
		m_ethernetConnectionRBtn.setEnabled(true);
		m_serialConnectionRBtn.setEnabled(true);
		// only allow the MTC 9600 if ethernet selected
		if (m_ethernetConnectionRBtn.isSelected())
		{
			m_MTC9600Device.setEnabled(true);
		}
		Audit.audit(1010, FILE, "Exit enablePanel");
	}

	
	/** radio button event handler 
	 */
	class ConnectionTypeRBtnActionEventHandler implements ActionListener
	{
		/**
		 * Handles the radio button event.
		 * */
		public void actionPerformed(ActionEvent evt) 
		{
			Object source = evt.getSource();

			// Identity comparison against the two fields; an event from any other source is
			// ignored.
			if (source == m_ethernetConnectionRBtn)
			{
				ethernetConnectionSelected();
			} else if (source == m_serialConnectionRBtn)
			{
				serialConnectionSelected();
			}
		}
	}
}
