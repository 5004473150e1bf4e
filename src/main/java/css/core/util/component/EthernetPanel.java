/*
 * Builds a Swing panel for entering a device's Ethernet IP address. It holds a label, a text field
 * and one or two buttons on an inner GridBag panel, which is then added to this panel. The front
 * panel button writes a fixed address into the field. The DNS button opens a DNS calculation
 * dialog, and a confirmed result replaces the field text. Callers fill the field with
 * setEthernetPanelValues, read it with getIpAddress, check it with validateValue and switch all
 * controls together with the enable and disable methods; the status listener passed in must be
 * non-null, because construction registers every control with it.
 */
package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.DnsIpAddressCalculationPanel;
import css.core.util.IpAddressValidater;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.PnmDialog;
import pnm.util.Audit;

public class EthernetPanel extends JPanel implements CssErrorCodes, CssConstants {

	private static final long serialVersionUID = 1L;

	private static final String FILE = "EthernetPanel";

	private final String DNS_ENTRY_BUTTON_STRING = "Fetch DNS";

	private final String FRONT_PANEL_STRING = "Front Panel Ethernet";

	/**
	 * Literal address that m_frontPanelBtn_actionPerformed copies into the text field as it
	 * stands.
	 */
	private final String IP_ADDRESS_FRONT_PANEL = "192.168.1.1";
	private final String c_ipAddressTooltip = "The Ethernet IP address of the connected device.";
	private final String c_dnsBtnTooltip = "Set the Ethernet IP address based on the DNS information.";
	private final String c_frontPanelTooltip = "Sets IP address for the front panel connector";

	/**
	 * These three messages go to the status listener together with their controls at the end of
	 * initComponents.
	 */
	private final String c_ipAddressStatusMsg = "Each IP address component must be from 0 to 255 or a valid DNS entry";
	private final String c_dnsBtnStatusMsg = "Click this button to input the DNS information";
	private final String c_frontPanelStatusMsg = "Click this button to set the front panel IP address";

	/* GUI members */
	private JLabel m_deviceIpAddressLbl;

	/**
	 * Public so callers can reach the controls directly; the DNS button is created even when
	 * showDnsButton is false, so code touching it never sees null.
	 */
	public JTextField m_ipAddressTextFld;
	public JButton m_fetchDnsBtn;
	public JButton m_frontPanelBtn;

	/**
	 * Inner GridBag panel that holds the label, field and buttons; it is the only child
	 * initComponents adds to this panel.
	 */
	private JPanel m_ethernetPanelInt_1;
	private StatusBarListener m_statusListener;

	// parent window
	private Window m_window;

	/**
	 * Stores the parent window, which validateValue uses as the owner of its error dialog, then
	 * builds the controls; showDnsButton only decides whether the DNS button is placed in the
	 * layout.
	 */
	public EthernetPanel(Window w, StatusBarListener statusLlistener,
			boolean showDnsButton) {

		Audit.audit(1009, FILE, "Enter EthernetPanel"
				+ " g_window" + w);
		m_window = w;
		m_statusListener = statusLlistener;
		initComponents(showDnsButton);
		Audit.audit(1010, FILE, "Exit EthernetPanel ");

		return;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents(boolean showDnsButton) {

		Audit.audit(1009, FILE, "Enter initComponents ");

		GridBagConstraints gridBagConstraints;

		m_ethernetPanelInt_1 = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		m_ethernetPanelInt_1.setLayout(gridBagLayout);

		m_ethernetPanelInt_1.setMaximumSize(new Dimension(400, 60));
		m_ethernetPanelInt_1.setMinimumSize(new Dimension(400, 60));

		m_ipAddressTextFld = new JTextField();
		m_fetchDnsBtn = new JButton();
		m_deviceIpAddressLbl = new JLabel();
		m_frontPanelBtn = new JButton();

		// Equal maximum, minimum and preferred sizes pin the field at 112 by 27, and with fill
		// NONE below, GridBag never stretches or shrinks it.
		m_ipAddressTextFld.setMaximumSize(new Dimension(112, 27));
		m_ipAddressTextFld.setMinimumSize(new Dimension(112, 27));
		m_ipAddressTextFld.setPreferredSize(new Dimension(112, 27));
		m_ipAddressTextFld.setMargin(new Insets(0, 1, 0, 1));
		m_ipAddressTextFld.setFont(new Font("Lucida Sans Typewriter",
				Font.PLAIN, 12));
		m_ipAddressTextFld.setText("0.0.0.0");

		m_fetchDnsBtn.setMaximumSize(new Dimension(147, 27));
		m_fetchDnsBtn.setMinimumSize(new Dimension(147, 27));
		m_fetchDnsBtn.setPreferredSize(new Dimension(147, 27));
		m_fetchDnsBtn.setText(DNS_ENTRY_BUTTON_STRING);
		m_fetchDnsBtn.setToolTipText(c_dnsBtnTooltip);

		m_deviceIpAddressLbl.setText("Device IP Address");
		m_deviceIpAddressLbl.setToolTipText(c_ipAddressTooltip);

		m_frontPanelBtn.setMaximumSize(new Dimension(147, 27));
		m_frontPanelBtn.setMinimumSize(new Dimension(147, 27));
		m_frontPanelBtn.setPreferredSize(new Dimension(147, 27));
		m_frontPanelBtn.setText(FRONT_PANEL_STRING);
		m_frontPanelBtn.setToolTipText(c_frontPanelTooltip);

		// JTextField ************************************************
		gridBagConstraints = new GridBagConstraints();
		// Row 0 holds the label in column 0, the field in column 1 and a button in column 2.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		m_ethernetPanelInt_1.add(m_ipAddressTextFld, gridBagConstraints);

		// JLabel **************************************************
		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 0.0d;
		gridBagConstraints.weighty = 0.0d;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		m_ethernetPanelInt_1.add(m_deviceIpAddressLbl, gridBagConstraints);

		// JButton *******************************************************

		if (true == showDnsButton) {

			// With the DNS button shown, column 2 stacks two buttons: DNS on row 0 with a 5 pixel
			// bottom inset, and front panel on row 1 with a 5 pixel top inset, giving a 10 pixel
			// gap between them.
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.weightx = 0.0d;
			gridBagConstraints.weighty = 0.0d;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			m_ethernetPanelInt_1.add(m_fetchDnsBtn, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.weightx = 0.0d;
			gridBagConstraints.weighty = 0.0d;
			gridBagConstraints.insets = new Insets(5, 5, 0, 5);
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			m_ethernetPanelInt_1.add(m_frontPanelBtn, gridBagConstraints);

		} else {

			// Only the front panel button is placed, on row 0; the DNS button stays out of the
			// layout but still gets its listener and status registration below.
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.weightx = 0.0d;
			gridBagConstraints.weighty = 0.0d;
			gridBagConstraints.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			m_ethernetPanelInt_1.add(m_frontPanelBtn, gridBagConstraints);
		}

		// The handler forwards to DNSButtonActionPerformed only when the event source is
		// m_fetchDnsBtn.
		DNSButtonActionEventHandler ethernetPanelBtnActionEventHndlr = new DNSButtonActionEventHandler();
		m_fetchDnsBtn.addActionListener(ethernetPanelBtnActionEventHndlr);

		m_frontPanelBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				m_frontPanelBtn_actionPerformed(e);
			}
		});

		// JPanel **********************************************************
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 0.0d;
		gridBagConstraints.weighty = 0.0d;
		gridBagConstraints.insets = new Insets(10, 0, 3, 0);
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		this.add(m_ethernetPanelInt_1, gridBagConstraints);

		// Status bar message handling
		// m_frontPanelBtn
		m_statusListener.registerComponent(m_frontPanelBtn, c_frontPanelStatusMsg);

		// m_ipAddressTextFld
		m_statusListener.registerComponent(m_ipAddressTextFld, c_ipAddressStatusMsg);

		// Registered even when the button was not added to the layout.
		m_statusListener.registerComponent(m_fetchDnsBtn, c_dnsBtnStatusMsg);

		Audit.audit(1010, FILE, "Exit initComponents ");

		return;
	}

	/**
	 * Replaces the field text as given, without any check; validateValue is the place where the
	 * text is checked.
	 */
	public void setEthernetPanelValues(String g_ipAddress) {

		Audit.audit(1009, FILE, "Enter setEthernetPanelValues" + " g_ipAddress " + g_ipAddress);

		m_ipAddressTextFld.setText(g_ipAddress);

		Audit.audit(1010, FILE, "Exit setEthernetPanelValues ");

		return;
	}

	/**
	 * Enable and disable always switch all three controls together, including the DNS button
	 * whether or not it is laid out.
	 */
	public void setEthernetPanelEnable() {

		Audit.audit(1009, FILE, "Enter setEthernetPanelEnable ");

		m_ipAddressTextFld.setEnabled(true);
		m_fetchDnsBtn.setEnabled(true);
		m_frontPanelBtn.setEnabled(true);

		Audit.audit(1010, FILE, "Exit setEthernetPanelEnable ");

		return;
	}

	public void setEthernetPanelDisable() {

		Audit.audit(1009, FILE, "Enter setEthernetPanelDisable ");

		m_ipAddressTextFld.setEnabled(false);
		m_fetchDnsBtn.setEnabled(false);
		m_frontPanelBtn.setEnabled(false);

		Audit.audit(1010, FILE, "Exit setEthernetPanelDisable ");

		return;
	}

	/**
	 * Returns the raw field text, which may be an IP address or a domain name and is not validated
	 * here.
	 */
	public String getIpAddress() {

		Audit.audit(1009, FILE, "Enter getIpAddress ");

		String ipAddress = null;
		ipAddress = m_ipAddressTextFld.getText();

		Audit.audit(1010, FILE, "Exit getIpAddress ipAddress " + ipAddress);

		return ipAddress;
	}

	/**
	 * A new DnsIpAddressCalculationPanel is created on each click; its calculated address is
	 * copied into the field only when display returns true, and otherwise the field keeps its
	 * text.
	 */
	public void DNSButtonActionPerformed(java.awt.event.ActionEvent e) {

		Audit.audit(1009, FILE, "Enter DNSButtonActionPerformed ");

		/* calculate dns ip address for ethernet available */
		DnsIpAddressCalculationPanel dnsIpAddCalPanel = new DnsIpAddressCalculationPanel();
		if (dnsIpAddCalPanel.display(null, true)) {
			m_ipAddressTextFld.setText(dnsIpAddCalPanel.getIpDnsCalculatedAddreess());
		}

		Audit.audit(1010, FILE, "Exit DNSButtonActionPerformed ");

		return;
	}

	/**
	 * Sets the IP address field to the front panel connector address.
	 * 
	 * @param e
	 */
	public void m_frontPanelBtn_actionPerformed(java.awt.event.ActionEvent e) {

		Audit.audit(1009, FILE, "Enter m_frontPanelBtn_actionPerformed ");
		m_ipAddressTextFld.setText(IP_ADDRESS_FRONT_PANEL);

		Audit.audit(1010, FILE, "Exit m_frontPanelBtn_actionPerformed ");

		return;
	}

	/**
	 * Delegates to IpAddressValidater.validateIpAndDomainName and treats a zero result as valid.
	 * Any other result shows an info dialog, owned by the parent window, with the key
	 * ip_address_domain_name_invalid, and the method returns false.
	 */
	public boolean validateValue() {

		Audit.audit(1009, FILE, "Enter validateValue ");

		boolean isValueOK = true;

		/* validate ip address or domain name */
		if (0 != IpAddressValidater.validateIpAndDomainName(m_ipAddressTextFld.getText())) {
			isValueOK = false;
			PnmDialog.info(m_window, "ip_address_domain_name_invalid");
		}

		Audit.audit(1010, FILE, "Exit validateValue ");

		return isValueOK;
	}

	/*
	 * Helper class for the DNS button action events.
	 */
	class DNSButtonActionEventHandler implements java.awt.event.ActionListener {

		/**
		 * Method for responding to events of the DNS button
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {

			// The source check makes this handler ignore events from any other component it is
			// attached to.
			if (e.getSource() == m_fetchDnsBtn) {

				DNSButtonActionPerformed(e);
			}

			return;
		}
	}
}
// end of EthernetPanel
