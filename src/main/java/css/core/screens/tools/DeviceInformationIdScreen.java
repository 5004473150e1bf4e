package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DeviceInformationIdScreen implements the Device Information ID field on the main screen.
 */
public class DeviceInformationIdScreen extends JPanel implements CssConstants {
	private static final CssLogger LOG = CssLogger.getCssLogger(DeviceInformationIdScreen.class);
	
	private static final String tooltip = "This is the backplane ID of the Base Radio.";
	private static final long serialVersionUID = 1787336494210183105L;
	
	private ErrorPopup m_errorPopup = new ErrorPopup();
	
	public JLabel m_deviceIdentifierID;
	
	/**
	 *  Creates the Device Information ID labels for the GUI
	 */
	public void buildScreen() {
		LOG.enter("buildScreen");
		JLabel textfldLbl;

		setLayout(new GridBagLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1,3));
		// The wrapper panel fills the cell horizontally and is anchored west, so the label row
		// stays at the left edge.
		GridBagAdder.add(this, panel, 0, 0, 0.0, 0.0, 1, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0);
		
		JPanel aipanel = new JPanel();
		aipanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 1));

		textfldLbl = new JLabel();
		textfldLbl.setText("Device Information ID: ");
		textfldLbl.setToolTipText(tooltip);

		aipanel.add(textfldLbl);

		// Shows "N/A" until a value arrives. initialize restores the same placeholder.
		m_deviceIdentifierID = new JLabel("N/A");	  
		m_deviceIdentifierID.setBackground(getBackground()); // m_deviceIdentifierID behaves as a label and is not to be editable on the screen

		aipanel.add(m_deviceIdentifierID);	
		panel.add(aipanel);
		LOG.exit("buildScreen");
	}
	
	/**
	 * Initializes the Device Information ID value to N/A.
	 */
	public void initialize() {
		LOG.enter("initialize");
		m_deviceIdentifierID.setText("N/A");
		LOG.exit("initialize");
	}
	
	/**
	 * Updates the Device Information ID field on the screen
	 */
	public void updateDeviceInformationID(int errorCode, String deviceInfoId) {
		LOG.enter("updateDeviceInformationID");
		String accessID;

		// Any nonzero code counts as failure. The previous value stays on screen and an error
		// popup is shown.
		if(errorCode != 0){
			LOG.error("Unable to get Device Information ID");
			m_errorPopup.display("Unable to get Device Information ID from the Device.");
		}
		else{
			// Strip the surrounding brackets from the returned value
			accessID = deviceInfoId.replaceAll("^\\[|\\]$", "");
			m_deviceIdentifierID.setText(accessID);
		}
		LOG.exit("updateDeviceInformationID");
	}
}
