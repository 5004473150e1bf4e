/*
 * Provides a Swing panel, shown in a modal dialog, that collects zone, site, subsite and device
 * numbers plus a device type and builds the DNS host name for that device. The constructor lays
 * out the widgets. display wraps the panel in a new modal dialog and blocks until OK or Cancel
 * hides it, then returns whether OK passed validation. actionPerformed routes every control's
 * events: the IP Simulcast checkbox swaps the device list, the combo box enables or disables
 * fields and relabels the zone field, Enter in a field validates that field, and OK validates all
 * of them. After display returns true, the caller reads getIpDnsCalculatedAddreess, which picks a
 * builder method by comparing the selected device string with the CONN_* constants. Validation
 * ranges and status-bar hints depend on the selected device, the checkbox and the zone label text,
 * so these three pieces of state must stay consistent.
 */
package css.core.util;

import css.core.screens.tools.StatusBarListener;
import css.core.util.popup.ErrorPopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * <p>This class is the main panel for DNS IP Address Calculation
 */
public class DnsIpAddressCalculationPanel extends JPanel implements
		ActionListener, CssErrorCodes {

	/**
	 * serial version id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Logger used for enter/exit tracing and for logging parse failures in the builder and
	 * validation methods.
	 */
	private static final CssLogger LOG = CssLogger
			.getCssLogger(DnsIpAddressCalculationPanel.class);

	/** component for the status bar */
	private UIStatusBar m_statusBar;

	// Fields to validate
	/** field to validate */
	private static final String ZONE_ID = "zone_id";
	/** field to validate */
	private static final String SITE_ID = "site_id";
	/** field to validate */
	private static final String SUBSITE_ID = "subsite_id";
	/** field to validate */
	private static final String DEVICE_ID = "device_id";
	/** device name suffix for a Simulcast Subsite */
	private static final String APP_SIMUL = " at Simulcast Subsite";
	/** device name suffix for a NM/Dispatch Site */
	private static final String NM_DISPATCH_SITE = " at NM/Dispatch Site";
	/** device name suffix for a Distributed Conventional Site */
	private static final String DISTRIBUTED_CONV_SITE = " at Distributed Conventional Site";
	/** validate all fields */
	private static final String ALL = "all";

	/**
	 * Display names offered in the device combo box. getIpDnsCalculatedAddreess,
	 * setDeviceTypeInterdependency and validateFields identify the selected device with
	 * String.equals against these constants, so a list entry reaches a builder method only if it
	 * is exactly one of them, including the same converter output.
	 */
	private static final String CONN_LSS_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("STR 3000 Simulcast Radio");
	private static final String CONN_ISR_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("ISR");
	private static final String CONN_SSC_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("MTC 9600");
	private static final String CONN_ISC_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("PSC 9600");
	private static final String CONN_CM_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("ASTRO-TAC 9600");
	private static final String CONN_GCM8000_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("GCM 8000");
	private static final String CONN_HPDBR_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("HPDBR");
	private static final String CONN_HPDSC_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("HPDSC");
	/**
	 * Subsite variants are built by appending APP_SIMUL to the base name, so they differ from the
	 * base entry only in that suffix and are matched as separate devices with their own builders.
	 */
	private static final String CONN_HPDBR_SS_NAME = CONN_HPDBR_NAME
			+ APP_SIMUL;
	private static final String CONN_HPDSC_SS_NAME = CONN_HPDSC_NAME
			+ APP_SIMUL;
	private static final String CONN_GCPCSC_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("GCP CSC");
	/**
	 * Names ending in NM_DISPATCH_SITE or DISTRIBUTED_CONV_SITE are also found by substring search
	 * in setDeviceTypeInterdependency and validateFields. Any device given one of these suffixes
	 * therefore gets the NM/Dispatch or distributed conventional site range, hint and zone label
	 * automatically.
	 */
	private static final String CONN_GCPCSC_DISPATCH = CONN_GCPCSC_NAME
			+ NM_DISPATCH_SITE;
	private static final String CONN_GCPCSC_DISTR_CONV = CONN_GCPCSC_NAME
			+ DISTRIBUTED_CONV_SITE;
	private static final String CONN_SMARTX_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("SMARTX");
	/**
	 * The converter result gets " VPM" appended before a site suffix is added, so both VPM entries
	 * share that middle part.
	 */
	private static final String CONN_VPM_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("VPM") + " VPM";
	private static final String CONN_VPM_DISPATCH = CONN_VPM_NAME
			+ NM_DISPATCH_SITE;
	private static final String CONN_VPM_DISTR_CONV = CONN_VPM_NAME
			+ DISTRIBUTED_CONV_SITE;
	
	private static final String CONN_CONVBR_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("CONVBR");
	private static final String CONN_CONVBR_SS_NAME = CONN_CONVBR_NAME
			+ APP_SIMUL;
	private static final String CONN_CONVBR_DISPATCH = CONN_CONVBR_NAME
			+ NM_DISPATCH_SITE;
	private static final String CONN_CONVBR_DISTR_CONV = CONN_CONVBR_NAME
			+ DISTRIBUTED_CONV_SITE;

	/**
	 * Second-generation variants are routed to the same builders as the plain CONVBR names in
	 * getIpDnsCalculatedAddreess.
	 */
	private static final String CONN_CONVBR_SUMMIT_2_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("CONVBR gen2");
	private static final String CONN_CONVBR_SUMMIT_2_SS_NAME = CONN_CONVBR_SUMMIT_2_NAME
			+ APP_SIMUL;
	private static final String CONN_CONVBR_SUMMIT_2_DISPATCH = CONN_CONVBR_SUMMIT_2_NAME
			+ NM_DISPATCH_SITE;
	private static final String CONN_CONVBR_SUMMIT_2_DISTR_CONV = CONN_CONVBR_SUMMIT_2_NAME
			+ DISTRIBUTED_CONV_SITE;

	/**
	 * The base name comes from Devices.CONVCM rather than a literal; the NM/Dispatch and
	 * distributed conventional variants extend it with their suffixes.
	 */
	private static final String CONN_CONVCM_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName(Devices.CONVCM.getDevName());
	private static final String CONN_CONVCM_NM_NAME = CONN_CONVCM_NAME
			+ NM_DISPATCH_SITE;

	/**
	 * One of the five entries that enable the subsite field in setDeviceTypeInterdependency.
	 */
	private static final String CONN_RDM_NAME = ConvertDeviceNameUtilities
			.convertExternalDeviceName("RDM");
	
	/**
	 * Selecting this device disables the site field, and its builder uses only the zone and device
	 * id.
	 */
	private static final String CONN_TMG_NAME = ConvertDeviceNameUtilities.convertExternalDeviceName("TMG");
	private static final String CONN_CONVCM_DISTR_CONV = CONN_CONVCM_NAME
		+ DISTRIBUTED_CONV_SITE;

	
	/**
	 * Redundant comparator entry; getRedundantCmDns appends b to the channel number for it.
	 */
	private static final String CONN_CM_REDUNDANT_COMPARATOR = Devices.CM
			.getNewDevName()
			+ " (redundant)";

	/**
	 * Last result of getIpDnsCalculatedAddreess. It is cleared at the start of each call, so it is
	 * empty whenever OK was not clicked.
	 */
	private String m_ipAddress = "";

	/** flag that the ok button has been clicked */
	private boolean m_OkClicked = false;

	// Defines the limits for DNS IP Address
	/** maximum Zone Id value */
	private static final int MAX_ZONE = 7;
	/** maximum Conventional Subsystem Id value */
	private static final int MAX_CONV_SUBSYSTEM = 47;
	/** maximum Site Id value */
	private static final int MAX_SITE = 150;

	/**
	 * Upper site limit for devices whose name contains NM_DISPATCH_SITE.
	 */
	private static final int MAX_SITE_NMD = 230;
	/**
	 * Upper site limit for devices whose name contains DISTRIBUTED_CONV_SITE; for these the site
	 * field holds the conventional location number.
	 */
	private static final int MAX_SITE_DISTR_CONV = 255;
    
    /**
     * Upper site limit for the SSC and comparator entries and for any device whose subsite field
     * is enabled.
     */
    private static final int MAX_SITE_IPS = 64;

	/** maximum Sub Site Id value */
	private static final int MAX_SUBSITE = 15;
	
	/** maximum Sub Site Id value for Ips*/
    private static final int MAX_SUBSITE_IPS = 64;
	
	/** maximum  Device Id value */
	private static final int MAX_DEVICEID = 255;
	/** minimum value for all fields */
	private static final int MIN_VALUE = 1;

	private static final String DOT = ".";
	/**
	 * Zone label text for distributed conventional devices. validateFields compares the label text
	 * with this constant to choose MAX_CONV_SUBSYSTEM over MAX_ZONE, so the label also acts as
	 * state.
	 */
	private static final String CONVENTIONAL_SUBSYSTEM = "Conventional Subsystem";
	private static final String ZONE = "Zone";

	// Defines the prefix fo each DNS IP Address
	private static final String IPS_SITE_HOST_PREFIX = "s";
	/**
	 * Prefixes that open the packed host labels: z is followed by the zone padded to three digits,
	 * and s by the site padded to three digits.
	 */
	private static final String IPS_ZONE_HOST_PREFIX = "z";
	/**
	 * Marks the IP Simulcast channel hosts, placed just before the device stem, as in ichan07.
	 */
	private static final String IPS_HOST_PREFIX = "i";
	/**
	 * Prepended to the ss subsite label in IP Simulcast names, giving ipss followed by the subsite
	 * number.
	 */
	private static final String IPS_DOMAIN_PREFIX = "ip";

	/**
	 * Distributed conventional names start with cs plus the two-digit subsystem number, then l
	 * plus the three-digit location number.
	 */
	private static final String CSUB_PREFIX = "cs";
	private static final String CONVLOC_PREFIX = "l";
	
	/**
	 * Stems placed before a device number in the first label of each name. The ISR name, the IP
	 * Simulcast CM name and the IP Simulcast LSS name all use the same stem chan.
	 */
	private static final String IPS_SSC_DNS_NAME = "sc";
	private static final String LSS_DNS_NAME = "lss";
	private static final String IPS_LSS_DNS_NAME = "chan";
	private static final String CM_DNS_NAME = "cmp";
	private static final String IPS_CM_DNS_NAME = "chan";
	private static final String ISR_DNS_NAME = "chan";
	private static final String PSC_DNS_NAME = "isc";
	/**
	 * Domain label stems, each followed directly by a number, as in site5, ss2 or zone1.
	 */
	private static final String SITE_DNS_NAME = "site";
	private static final String SUBSITE_DNS_NAME = "ss";
	private static final String ZONE_DNS_NAME = "zone";
	private static final String HPDBR_DNS_NAME = "hpdchan";
	private static final String HPDSC_DNS_NAME = "dsc";
	/**
	 * Replaces site in the domain part, and sometimes in the host label, for NM/Dispatch devices,
	 * as in nmd12.
	 */
	private static final String NMD_DNS_NAME = "nmd";
	private static final String CSC_DNS_NAME = "csc";
	
	private static final String SMARTX_DNS_NAME = "smx";
	/**
	 * Fixed suffix appended after the SMARTX device number, giving smx3cp1.
	 */
	private static final String SMARTX_CTRLPATH_NAME = "cp1";
	private static final String VPM_DNS_NAME = "vpm";
	private static final String TMG_DNS_NAME = "tmg";
	
	/**
	 * CONVBR stem. The csub, convloc and ucs constants below form the domain part of distributed
	 * conventional names, such as convloc200.csub46.ucs.
	 */
	private static final String CONVBR_DNS_NAME = "convbr";
	private static final String CONVBR_CSUB_NAME = "csub";
	private static final String CONVBR_CONVLOC_NAME = "convloc";
	private static final String CONVBR_UCS_NAME = "ucs";
	
	private static final String RDM_DNS_NAME = "rdm";
	private static final String CONVCM_DNS_NAME = "convcm";

	/**
	 * Shorter stems used instead of convcm and convbr inside distributed conventional host labels.
	 */
	private static final String CONVCM_DC_DNS_NAME = "ccm";
	private static final String CONVBR_DC_DNS_NAME = "cbr";

	
	
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_IPS = "Simulcast Subsystem configuration.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_ZONE = "An unique address assigned to a zone.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_CONV_SUBSYSTEM = "An unique address assigned to a conventional subsystem.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_SITE = "Identification number of the site.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_SUBSITE = "Number used to inform zone controller of the subsite identity.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_DEVICE_ID = "Number used to distinguish the connected device of same type.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_DEVICE = "Type of the connected device.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_CANCEL = "Return to previous settings and close window.";
	/** a tool tip text for this field */
	private static final String TOOLTIP_TEXT_OK = "Calculate IP Address of the device based on the information present in each field.";

	// Status Messages
	/** the status message for this field */
	private static final String STATUS_MESSAGE_IPS = "Select the checkbox for the devices in IP Simulcast.";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_ZONE = "Enter a decimal number from 1 to 7";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_SITE = "Enter a decimal number from 1 to 150";
	/**
	 * Hint texts for the alternate ranges. setDeviceTypeInterdependency and setDeviceTypeList
	 * register them on the site, zone and subsite fields so that the hint follows the selected
	 * device and checkbox.
	 */
	private static final String IPS_STATUS_MESSAGE_SITE = "Enter a decimal number from 1 to 64";
	private static final String STATUS_MESSAGE_NMD_SITE = "Enter a decimal number from 1 to 230";
	private static final String STATUS_MESSAGE_CSUB = "Enter a decimal number from 1 to 47";
	private static final String STATUS_MESSAGE_CONVLOC = "Enter a decimal number from 1 to 255";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_SUBSITE = "Enter a decimal number from 1 to 15";
	private static final String IPS_STATUS_MESSAGE_SUBSITE = "Enter a decimal number from 1 to 64";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_DEVICE_ID = "Enter a decimal number from 1 to 255";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_DEVICE = "Select the device type";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_CANCEL = "Return to previous setting and close window";
	/** the status message for this field */
	private static final String STATUS_MESSAGE_OK = "Calculate IP Address of the connected device";

	// Error Messages

	private static final String ERROR_MESSAGE_ZONE = "The Zone Id Has Been Incorrectly Entered. Please Correct And Try Again";

	/**
	 * Shown instead of ERROR_MESSAGE_ZONE when the zone label reads Conventional Subsystem.
	 */
	private static final String ERROR_MESSAGE_CONV_SUBYSTEM = "The Conventional Subsystem Has Been Incorrectly Entered. Please Correct And Try Again";

	private static final String ERROR_MESSAGE_SITE = "The Site Id Has Been Incorrectly Entered.  Please Correct And Try Again";

	private static final String ERROR_MESSAGE_SUBSITE = "The Subsite ID Has Been Incorrectly Entered. Please Correct And Try Again";

	private static final String ERROR_MESSAGE_DEVICE_ID = "The Device ID Has Been Incorrectly Entered.  Please Correct And Try Again";

	/**
	 * Created in buildScreen. Components are registered with hint texts there and registered again
	 * with other texts as the device or checkbox changes.
	 */
	private StatusBarListener m_statusBrListener = null;

	/**
	 * Device list used while IP Simulcast is checked; setDeviceTypeList installs it as a new combo
	 * model.
	 */
	private final String[] DeviceListIPSChecked = {
			Devices.CM.getNewDevName(),
			CONN_CM_REDUNDANT_COMPARATOR,
			CONN_CONVCM_NAME, 
			CONN_LSS_NAME,
			CONN_SSC_NAME, 
			CONN_HPDBR_NAME,
			CONN_HPDBR_SS_NAME,
			CONN_CONVBR_NAME,
			CONN_CONVBR_SS_NAME,
			CONN_HPDSC_NAME,
			CONN_HPDSC_SS_NAME, 
			"Reference Distribution Module" };
	

	/**
	 * Device list used while IP Simulcast is unchecked. It is also the initial combo content,
	 * which matches the checkbox starting unselected.
	 */
	private final String[] DeviceListIPSUnChecked = {
			CONN_CM_NAME,
			CONN_CONVCM_NM_NAME,
			CONN_CONVCM_DISTR_CONV, 
			CONN_LSS_NAME,
			CONN_SSC_NAME,
			CONN_ISR_NAME,
			CONN_ISC_NAME,
			CONN_GCPCSC_DISPATCH,
			CONN_GCPCSC_DISTR_CONV,
			CONN_HPDBR_NAME,
			CONN_HPDBR_SS_NAME,
			CONN_CONVBR_NAME,
			CONN_CONVBR_SS_NAME,
			CONN_CONVBR_DISPATCH,
			CONN_CONVBR_DISTR_CONV,
			CONN_HPDSC_NAME,
			CONN_HPDSC_SS_NAME,
			CONN_SMARTX_NAME,
			CONN_VPM_DISPATCH,
			CONN_VPM_DISTR_CONV,
			CONN_TMG_NAME};

	// The gui components used in this panel
	private JLabel m_zoneLbl = new JLabel();
	private JLabel m_siteLbl = new JLabel();
	private JLabel m_subSiteLbl = new JLabel();

	private JLabel m_deviceIdLbl = new JLabel();
	private JLabel m_deviceLbl = new JLabel();

	/**
	 * IP Simulcast checkbox. Its state chooses the device list, switches several builders between
	 * two name formats, and raises the subsite limit from 15 to 64.
	 */
	private JCheckBox m_IPSChBox = new JCheckBox();

	/**
	 * Numeric input fields. buildScreen sets them to 1, and setDeviceTypeList resets all but the
	 * zone to 1. Builders read their current text: some parse it and zero-pad the value, others
	 * concatenate the text as typed.
	 */
	private JTextField m_zoneTFld = new JTextField();
	private JTextField m_siteTFld = new JTextField();
	private JTextField m_subsitTFld = new JTextField();
	private JTextField m_deviceIdTFld = new JTextField();

	/**
	 * Its selected String drives field enabling, validation ranges, hint texts and the choice of
	 * builder.
	 */
	private JComboBox m_deviceCmBox = new JComboBox(DeviceListIPSUnChecked);

	/**
	 * Layout containers: DNSPanel holds the zone, site and subsite fields, DNSPanel1 the device
	 * type and id, mainDNSPanel stacks both under the checkbox, and DNSbuttonPanel holds OK and
	 * Cancel.
	 */
	private JPanel DNSPanel = new JPanel();
	private JPanel DNSPanel1 = new JPanel();
	private JPanel DNSbuttonPanel = new JPanel();
	private JPanel mainDNSPanel = new JPanel();

	private JButton m_okBtn = new JButton();
	private JButton m_cancelBtn = new JButton();

	// The dialog and the error popup
	private JDialog m_theDialog = new JDialog();
	/**
	 * Static, so one popup instance is shared by every panel of this class.
	 */
	private static ErrorPopup m_errorPopup = new ErrorPopup();

	/**
	 * Public constructor
	 */
	public DnsIpAddressCalculationPanel() {

		// Widgets are laid out and listeners attached at construction, so the panel is complete
		// before display adds it to a dialog.
		buildScreen();
	}

	/**
	 * creates the main GUI for the DNS IP Address
	 */
	public void buildScreen() {
		LOG.enter("buildScreen");

		// Outer layout: mainDNSPanel in the first cell, with the button panel in row 1 below it.
		this.setLayout(new GridBagLayout());

		mainDNSPanel.setLayout(new GridBagLayout());
		mainDNSPanel.setBorder(new TitledBorder("DNS IP Address Calculation"));
		// Preferred, minimum and maximum sizes are set equal here and on most other containers and
		// fields, so GridBagLayout keeps them at a fixed size instead of stretching or shrinking
		// them.
		mainDNSPanel.setPreferredSize(new Dimension(600, 150));
		mainDNSPanel.setMinimumSize(new Dimension(600, 150));
		mainDNSPanel.setMaximumSize(new Dimension(600, 150));

		// first row: zone, site and subsite
		DNSPanel.setLayout(new GridBagLayout());
		DNSPanel.setPreferredSize(new Dimension(580, 40));
		DNSPanel.setMinimumSize(new Dimension(580, 40));
		DNSPanel.setMaximumSize(new Dimension(580, 40));

		// 1. IPS checkbox
		m_IPSChBox.setText("IP Simulcast");
		m_IPSChBox.setToolTipText(TOOLTIP_TEXT_IPS);
		// The checkbox sits in row 0 of mainDNSPanel, above the two field rows placed in rows 1
		// and 2.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 0, 5, 10);
		constraints.anchor = GridBagConstraints.WEST;
		mainDNSPanel.add(m_IPSChBox, constraints);

		// zone (conventional subsystem) label
		m_zoneLbl.setText(ZONE);
		m_zoneLbl.setToolTipText(TOOLTIP_TEXT_ZONE);
		m_zoneLbl.setPreferredSize(new Dimension(125, 17));
		m_zoneLbl.setMinimumSize(new Dimension(125, 17));
		m_zoneLbl.setMaximumSize(new Dimension(125, 17));
		m_zoneLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints constraints1 = new GridBagConstraints();
		constraints1.gridx = 0;
		constraints1.gridy = 0;
		constraints1.fill = GridBagConstraints.HORIZONTAL;
		constraints1.insets = new Insets(5, 5, 5, 5);
		constraints1.anchor = GridBagConstraints.LINE_END;
		DNSPanel.add(m_zoneLbl, constraints1);

		/*
		 * zone (conventional subsystem) text field (example: in case of
		 * conventional system: 46 --> "cs46", 47 --> "cs47")
		 */
		m_zoneTFld.setText("1");
		// A default of 1 in each field equals MIN_VALUE, so pressing OK without edits passes every
		// range check.
		m_zoneTFld.setPreferredSize(new Dimension(40, 21));
		m_zoneTFld.setMaximumSize(new Dimension(40, 21));
		m_zoneTFld.setMinimumSize(new Dimension(40, 21));
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx = 1;
		constraints2.gridy = 0;
		constraints2.fill = GridBagConstraints.HORIZONTAL;
		constraints2.insets = new Insets(5, 5, 5, 20);
		constraints2.anchor = GridBagConstraints.LINE_END;
		DNSPanel.add(m_zoneTFld, constraints2);

		// site label
		m_siteLbl.setText("Site");
		m_siteLbl.setToolTipText(TOOLTIP_TEXT_SITE);
		m_siteLbl.setPreferredSize(new Dimension(25, 17));
		m_siteLbl.setMinimumSize(new Dimension(25, 17));
		m_siteLbl.setMaximumSize(new Dimension(25, 17));
		m_siteLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints constraints3 = new GridBagConstraints();
		constraints3.gridx = 2;
		constraints3.gridy = 0;
		constraints3.fill = GridBagConstraints.HORIZONTAL;
		constraints3.insets = new Insets(5, 5, 5, 5);
		constraints3.anchor = GridBagConstraints.LINE_END;
		DNSPanel.add(m_siteLbl, constraints3);

		m_siteTFld.setText("1");
		m_siteTFld.setPreferredSize(new Dimension(40, 21));
		m_siteTFld.setMaximumSize(new Dimension(40, 21));
		m_siteTFld.setMinimumSize(new Dimension(40, 21));
		GridBagConstraints constraints4 = new GridBagConstraints();
		constraints4.gridx = 3;
		constraints4.gridy = 0;
		constraints4.fill = GridBagConstraints.HORIZONTAL;
		constraints4.insets = new Insets(5, 5, 5, 20);
		constraints4.anchor = GridBagConstraints.LINE_END;
		DNSPanel.add(m_siteTFld, constraints4);

		// subsite
		m_subSiteLbl.setText("Subsite");
		m_subSiteLbl.setToolTipText(TOOLTIP_TEXT_SUBSITE);
		m_subSiteLbl.setPreferredSize(new Dimension(52, 17));
		m_subSiteLbl.setMinimumSize(new Dimension(52, 17));
		m_subSiteLbl.setMaximumSize(new Dimension(52, 17));
		m_subSiteLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints constraints5 = new GridBagConstraints();
		constraints5.gridx = 4;
		constraints5.gridy = 0;
		constraints5.fill = GridBagConstraints.HORIZONTAL;
		constraints5.insets = new Insets(5, 5, 5, 5);
		constraints5.anchor = GridBagConstraints.LINE_END;
		DNSPanel.add(m_subSiteLbl, constraints5);

		// subsite id field
		m_subsitTFld.setText("1");
		m_subsitTFld.setPreferredSize(new Dimension(40, 21));
		m_subsitTFld.setMaximumSize(new Dimension(40, 21));
		m_subsitTFld.setMinimumSize(new Dimension(40, 21));
		GridBagConstraints constraints6 = new GridBagConstraints();
		constraints6.gridx = 5;
		constraints6.gridy = 0;
		// The subsite field uses NONE fill, unlike the other fields, so it keeps its own size
		// inside its cell.
		constraints6.fill = GridBagConstraints.NONE;
		constraints6.insets = new Insets(5, 5, 5, 20);
		constraints6.anchor = GridBagConstraints.LINE_END;
		DNSPanel.add(m_subsitTFld, constraints6);

		GridBagConstraints constraints7 = new GridBagConstraints();
		constraints7.gridx = 0;
		constraints7.gridy = 1;
		constraints7.fill = GridBagConstraints.BOTH;
		// The zone/site/subsite row goes into row 1 of mainDNSPanel.
		mainDNSPanel.add(DNSPanel, constraints7);

		// 2. second row: device type and device id
		DNSPanel1.setLayout(new GridBagLayout());
		DNSPanel1.setPreferredSize(new Dimension(480, 40));
		DNSPanel1.setMinimumSize(new Dimension(480, 40));
		DNSPanel1.setMaximumSize(new Dimension(480, 40));

		// device type name list
		m_deviceCmBox.setPreferredSize(new Dimension(380, 26));
		m_deviceCmBox.setMinimumSize(new Dimension(380, 26));
		m_deviceCmBox.setMaximumSize(new Dimension(380, 26));
		GridBagConstraints constraints8 = new GridBagConstraints();
		constraints8.gridx = 1;
		constraints8.gridy = 0;
		constraints8.fill = GridBagConstraints.HORIZONTAL;
		constraints8.insets = new Insets(5, 5, 5, 5);
		constraints8.anchor = GridBagConstraints.WEST;
		// The combo box takes gridx 1; the Device label added later takes gridx 0. GridBagLayout
		// places components by these coordinates, not by the order they are added.
		DNSPanel1.add(m_deviceCmBox, constraints8);

		// device id label
		m_deviceIdLbl.setText("Device ID");
		m_deviceIdLbl.setToolTipText(TOOLTIP_TEXT_DEVICE_ID);
		m_deviceIdLbl.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints constraints9 = new GridBagConstraints();
		constraints9.gridx = 2;
		constraints9.gridy = 0;
		constraints9.fill = GridBagConstraints.HORIZONTAL;
		constraints9.insets = new Insets(5, 5, 5, 5);
		constraints9.anchor = GridBagConstraints.WEST;
		DNSPanel1.add(m_deviceIdLbl, constraints9);

		// device id field
		/*
		 * for example: in case of SSC: text field 11 --> "sc11"
		 */
		m_deviceIdTFld.setText("1");
		m_deviceIdTFld.setPreferredSize(new Dimension(40, 21));
		m_deviceIdTFld.setMaximumSize(new Dimension(40, 21));
		m_deviceIdTFld.setName("null");
		m_deviceIdTFld.setMinimumSize(new Dimension(40, 21));
		GridBagConstraints constraints10 = new GridBagConstraints();
		constraints10.gridx = 3;
		constraints10.gridy = 0;
		constraints10.fill = GridBagConstraints.HORIZONTAL;
		constraints10.insets = new Insets(5, 5, 5, 20);
		constraints10.anchor = GridBagConstraints.WEST;
		DNSPanel1.add(m_deviceIdTFld, constraints10);

		// device type label
		m_deviceLbl.setText("Device");
		m_deviceLbl.setToolTipText(TOOLTIP_TEXT_DEVICE);
		// Added last but given gridx 0, so the label still appears to the left of the combo box.
		GridBagConstraints constraints11 = new GridBagConstraints();
		constraints11.gridx = 0;
		constraints11.gridy = 0;
		constraints11.fill = GridBagConstraints.HORIZONTAL;
		constraints11.insets = new Insets(5, 5, 5, 5);
		constraints11.anchor = GridBagConstraints.WEST;
		DNSPanel1.add(m_deviceLbl, constraints11);

		GridBagConstraints constraints12 = new GridBagConstraints();
		constraints12.gridx = 0;
		constraints12.gridy = 2;
		constraints12.fill = GridBagConstraints.BOTH;
		mainDNSPanel.add(DNSPanel1, constraints12);

		GridBagConstraints constraints13 = new GridBagConstraints();
		constraints13.insets = new Insets(0, 0, 10, 0);
		// Default RELATIVE grid coordinates put mainDNSPanel in the first cell. The 10-pixel
		// bottom inset separates it from the buttons.
		this.add(mainDNSPanel, constraints13);

		DNSbuttonPanel.setLayout(new GridBagLayout());
		DNSbuttonPanel.setPreferredSize(new Dimension(550, 37));
		DNSbuttonPanel.setMinimumSize(new Dimension(550, 37));
		DNSbuttonPanel.setMaximumSize(new Dimension(550, 37));

		// The ok button
		m_okBtn.setText("OK");
		m_okBtn.setToolTipText(TOOLTIP_TEXT_OK);
		m_okBtn.setPreferredSize(new Dimension(73, 27));
		m_okBtn.setMaximumSize(new Dimension(73, 27));
		m_okBtn.setMinimumSize(new Dimension(73, 27));
		GridBagConstraints constraints14 = new GridBagConstraints();
		constraints14.gridx = 0;
		constraints14.gridy = 0;
		constraints14.insets = new Insets(5, 0, 5, 20);
		DNSbuttonPanel.add(m_okBtn, constraints14);

		// The cancel button
		m_cancelBtn.setText("Cancel");
		m_cancelBtn.setToolTipText(TOOLTIP_TEXT_CANCEL);
		m_cancelBtn.setPreferredSize(new Dimension(73, 27));
		m_cancelBtn.setMaximumSize(new Dimension(73, 27));
		m_cancelBtn.setMinimumSize(new Dimension(73, 27));
		GridBagConstraints constraints15 = new GridBagConstraints();
		constraints15.gridx = 1;
		constraints15.gridy = 0;
		constraints15.insets = new Insets(5, 20, 5, 0);
		DNSbuttonPanel.add(m_cancelBtn, constraints15);

		GridBagConstraints constraints16 = new GridBagConstraints();
		constraints16.gridx = 0;
		constraints16.gridy = 1;
		constraints16.fill = GridBagConstraints.BOTH;
		constraints16.insets = new Insets(10, 0, 0, 0);
		this.add(DNSbuttonPanel, constraints16);

		// add action listener
		m_IPSChBox.addActionListener(this);
		// A JTextField fires an ActionEvent when Enter is pressed, so each field validates itself
		// on Enter. The checkbox fires on toggle and the combo box on selection; all of these go
		// through actionPerformed.
		m_zoneTFld.addActionListener(this);
		m_siteTFld.addActionListener(this);
		m_subsitTFld.addActionListener(this);
		m_deviceIdTFld.addActionListener(this);
		m_deviceCmBox.addActionListener(this);
		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);

		// The status bar is created here but added to the dialog only in display, below the panel.
		m_statusBar = new UIStatusBar();
		m_statusBrListener = new StatusBarListener(m_statusBar);
		// Each registration ties a component to its hint text. The site, zone and subsite hints
		// are registered again later when the device or the checkbox changes.
		m_statusBrListener.registerComponent(m_IPSChBox, STATUS_MESSAGE_IPS);
		m_statusBrListener.registerComponent(m_zoneTFld, STATUS_MESSAGE_ZONE);
		m_statusBrListener.registerComponent(m_siteTFld, IPS_STATUS_MESSAGE_SITE);
		m_statusBrListener.registerComponent(m_subsitTFld, STATUS_MESSAGE_SUBSITE);
		m_statusBrListener.registerComponent(m_deviceIdTFld, STATUS_MESSAGE_DEVICE_ID);
		m_statusBrListener.registerComponent(m_deviceCmBox,
				STATUS_MESSAGE_DEVICE);
		m_statusBrListener.registerComponent(m_cancelBtn, STATUS_MESSAGE_CANCEL);
		m_statusBrListener.registerComponent(m_okBtn, STATUS_MESSAGE_OK);
		LOG.exit("buildScreen");
	}

	/**
	 * Display the panel. Screen is modal
	 * 
	 * @param aFrame
	 *            not used; the dialog is owned by the main application window
	 * @param isModal
	 *            not used; the dialog is always modal
	 * @return whether or not the ok button was clicked
	 */
	public boolean display(Frame aFrame, boolean isModal) {
		// A new modal dialog owned by the main application window is built on every call.
		// m_OkClicked is reset before the dialog is shown so that an earlier OK does not carry
		// over.
		LOG.enter("display", new Object[] { aFrame, Boolean.toString(isModal) });
		// create the dialog
		m_theDialog = new JDialog(EngineUtilities.getMainApplicationWindow(),"DNS IP Address Calculation Screen", true);

		// set defaults
		m_OkClicked = false;
		m_theDialog.setSize(630, 300);

		// center the dialog on the screen
		int width = Toolkit.getDefaultToolkit().getScreenSize().width;
		// Centres the dialog by subtracting half its size from half the screen size. For example,
		// a 1920x1080 screen and the 630x300 dialog give the location (645, 390).
		int height = Toolkit.getDefaultToolkit().getScreenSize().height;
		m_theDialog.setLocation((width / 2) - (m_theDialog.getSize().width / 2),
				(height / 2) - (m_theDialog.getSize().height / 2));

		m_theDialog.getContentPane().setLayout(new BorderLayout());
		// Adding this panel to the new content pane detaches it from any earlier dialog, because a
		// Swing component has only one parent. This lets display be called again on the same
		// panel.
		m_theDialog.getContentPane().add("Center", this);
		m_theDialog.getContentPane().add(m_statusBar, "South");
		// Called before showing so that field enabling, the zone label and the hints match the
		// currently selected device.
		setDeviceTypeInterdependency();
		// The dialog is modal, so this call blocks until actionPerformed hides it through OK or
		// Cancel, or until the window is closed, which hides a JDialog by default. Only then is
		// m_OkClicked read.
		m_theDialog.setVisible(true);
		LOG.exit("display", Boolean.toString(m_OkClicked));
		return m_OkClicked;
	}

	/**
	 * this method is invoked when an event occurs
	 * 
	 * @param aEvent
	 *            the event that has occured
	 */
	@Override
	public void actionPerformed(ActionEvent aEvent) {
		LOG.enter("actionPerformed", new Object[] { aEvent });

		boolean valid;

		// if the ok button is clicked, perform validation
		if (aEvent.getSource() == m_okBtn) {
			// Checks every field in order and shows at most one error popup. On failure the dialog
			// stays open and m_OkClicked stays false.
			valid = validateFields(ALL);

			// If everything is valid hide the window
			if (valid == true) {
				m_OkClicked = true;
				// Hiding the modal dialog returns control to display, which then reports true.
				m_theDialog.setVisible(false);
			}
		}

		else if (aEvent.getSource() == m_IPSChBox) {
			// Swaps the device list and resets the fields to their defaults.
			setDeviceTypeList();
		}

		// if this is the cancel button
		else if (aEvent.getSource() == m_cancelBtn) {
			// close the dialog
			m_theDialog.setVisible(false);
		}

		// if this is device name combo
		else if (aEvent.getSource() == m_deviceCmBox) {
			// Works out field enabling, the zone label and the hints again for the new selection.
			setDeviceTypeInterdependency();
		}

		// if this is the zone field
		else if (aEvent.getSource() == m_zoneTFld) {
			// Enter in a field validates only that field. The result is not stored; the user only
			// sees an error popup if the value fails.
			validateFields(ZONE_ID);
		}

		// if this is the site field
		else if (aEvent.getSource() == m_siteTFld) {
			validateFields(SITE_ID);
		}

		else if (aEvent.getSource() == m_subsitTFld) {
			validateFields(SUBSITE_ID);
		}

		else if (aEvent.getSource() == m_deviceIdTFld) {
			validateFields(DEVICE_ID);
		}		
		
		LOG.exit("actionPerformed");
	}

	/**
	 * Set behavior upon user selection
	 */
	private void setDeviceTypeInterdependency() {
		LOG.enter("setDeviceTypeInterdependency");
	
		// The cast assumes every combo entry is a String, which holds for both device arrays.
		String devName = (String) m_deviceCmBox.getSelectedItem();

		// Only these five entries use a subsite. For every other device the subsite field and
		// label are disabled, which also makes validateFields skip the subsite check.
		if (devName.equals(CONN_LSS_NAME) || 
				devName.equals(CONN_HPDBR_SS_NAME) ||
				devName.equals(CONN_HPDSC_SS_NAME) || 
				devName.equals(CONN_CONVBR_SS_NAME) ||
				devName.equals(CONN_RDM_NAME)) {
			m_subsitTFld.setEnabled(true);
			m_subSiteLbl.setEnabled(true);
		} else {
			m_subsitTFld.setEnabled(false);
			m_subSiteLbl.setEnabled(false);
		}
		
		if (devName.equals(CONN_TMG_NAME)){  //site is not relevant for TMG equipment
			m_siteTFld.setEnabled(false);
			m_siteLbl.setEnabled(false);
		} else {
			m_siteTFld.setEnabled(true);
			m_siteLbl.setEnabled(true);
		}

		// The GCP CSC dispatch entry disables the device id field, matching getGcpCscDns, which
		// writes a fixed 01. Other NM/Dispatch names keep the device id enabled. Both get the
		// 1..230 site hint.
		if (devName.equals(CONN_GCPCSC_DISPATCH)) {
			m_deviceIdTFld.setEnabled(false);
			m_deviceIdLbl.setEnabled(false);
			m_statusBrListener.registerComponent(m_siteTFld,STATUS_MESSAGE_NMD_SITE);
		} else if (devName.indexOf(NM_DISPATCH_SITE) >= 0) {
			m_deviceIdTFld.setEnabled(true);
			m_deviceIdLbl.setEnabled(true);
			m_statusBrListener.registerComponent(m_siteTFld,STATUS_MESSAGE_NMD_SITE);
		} else {
			m_deviceIdTFld.setEnabled(true);
			m_deviceIdLbl.setEnabled(true);                                                                             
	        // Chooses a 1..64 site hint when the subsite is enabled or the device is an SSC or
	        // comparator entry, and otherwise 1..150. This reads m_subsitTFld.isEnabled(), so the
	        // subsite block above must run first.
	        if (m_subsitTFld.isEnabled() == true || m_deviceCmBox.getSelectedItem().equals(CONN_SSC_NAME) || m_deviceCmBox.getSelectedItem().equals(CONN_CM_NAME) || m_deviceCmBox.getSelectedItem().equals(CONN_GCM8000_NAME) || m_deviceCmBox.getSelectedItem().equals(CONN_CM_REDUNDANT_COMPARATOR)){
	        	m_statusBrListener.registerComponent(m_siteTFld,IPS_STATUS_MESSAGE_SITE);
            } else {
            	m_statusBrListener.registerComponent(m_siteTFld,STATUS_MESSAGE_SITE);
            }
		}
		
		// Distributed conventional names relabel the zone field Conventional Subsystem, and
		// validateFields reads that label to apply the 1..47 limit. The site field gets the 1..255
		// location hint; this block runs after the site-hint block, so this hint replaces the one
		// set there.
		if (devName.indexOf(DISTRIBUTED_CONV_SITE) >= 0) {
			m_zoneLbl.setText(CONVENTIONAL_SUBSYSTEM);
			m_zoneLbl.setToolTipText(TOOLTIP_TEXT_CONV_SUBSYSTEM);
			m_statusBrListener.registerComponent(m_zoneTFld, STATUS_MESSAGE_CSUB);
			m_statusBrListener.registerComponent(m_siteTFld, STATUS_MESSAGE_CONVLOC);
		} 
		else {                                                                             
			// Any other device restores the Zone label, so switching away from a distributed
			// conventional device brings back the 1..7 zone limit.
			m_zoneLbl.setText(ZONE);                                                                                                    
			m_statusBrListener.registerComponent(m_zoneTFld, STATUS_MESSAGE_ZONE);
			m_zoneLbl.setToolTipText(TOOLTIP_TEXT_ZONE);
		}
		
		LOG.exit("setDeviceTypeInterdependency");
	}

	/**
	 * Returns the calculated IP address of device.
	 * 
	 * @return IP address of the device
	 */
	public String getIpDnsCalculatedAddreess() {
		LOG.enter("getIpDnsCalculatedAddreess");
		// Reset first, so a cancelled dialog or an unmatched device name gives an empty string
		// rather than an earlier result.
		m_ipAddress = "";

		// only calculated when the user pressed OK
		if (m_OkClicked == true) {
			// Dispatch is by exact string equality, and the first matching branch picks the
			// builder. Several names share one builder: both CM names use getCmDns, and each
			// second-generation CONVBR name uses the same builder as its plain CONVBR counterpart.
			String device = (String) m_deviceCmBox.getSelectedItem();

			if (device.equals(CONN_LSS_NAME)) {
				m_ipAddress = getLssDns();
			}

			else if (device.equals(CONN_SSC_NAME)) {
				m_ipAddress = getSscDns();
			}

			else if (device.equals(CONN_CM_NAME)) {
				// Both CM names go to getCmDns, which chooses its format from the checkbox, not
				// from which name matched.
				m_ipAddress = getCmDns();
			}
			else if(device.equals(Devices.CM.getNewDevName())){
				m_ipAddress = getCmDns();
			}
			else if (device.equals(CONN_CM_REDUNDANT_COMPARATOR)) {
                m_ipAddress = getRedundantCmDns();
			}
			 
			else if (device.equals(CONN_ISR_NAME)) {
				m_ipAddress = getIsrDns();
			}

			else if (device.equals(CONN_ISC_NAME)) {
				m_ipAddress = getPscDns();
			}

			else if (device.equals(CONN_HPDBR_NAME)) {
				m_ipAddress = getHpdBrDns();
			}

			else if (device.equals(CONN_HPDSC_NAME)) {
				m_ipAddress = getHpdScDns();
			}

			else if (device.equals(CONN_HPDBR_SS_NAME)) {
				m_ipAddress = getHpdBrSsDns();
			}

			else if (device.equals(CONN_HPDSC_SS_NAME)) {
				m_ipAddress = getHpdScSsDns();
			} 

			else if (device.equals(CONN_GCPCSC_DISPATCH)) {
				// The CSC dispatch name ignores the device id field, while the distributed
				// conventional CSC name uses it.
				m_ipAddress = getGcpCscDns();
			} else if (device.equals(CONN_GCPCSC_DISTR_CONV)) {
				m_ipAddress = getGcpCscDistributedConvDns();
			} 
			
			else if  (device.equals(CONN_SMARTX_NAME)) {
				m_ipAddress = getSmartxDns();
			}
			
			else if  (device.equals(CONN_VPM_DISPATCH)) {
				m_ipAddress = getVpmDns();
			}
			
			else if (device.equals(CONN_VPM_DISTR_CONV)) {
				m_ipAddress = getVpmDistributedConvDns();
			} 
			else if (device.equals(CONN_CONVBR_NAME)) {
				m_ipAddress = getConvbrDns();
			} 
			else if (device.equals(CONN_CONVBR_SUMMIT_2_NAME)) {
				m_ipAddress = getConvbrDns();
			} 
			else if (device.equals(CONN_CONVBR_SS_NAME)) {
	        	m_ipAddress = getConvbrSSDns();
	        }
			else if (device.equals(CONN_CONVBR_SUMMIT_2_SS_NAME)) {
	        	m_ipAddress = getConvbrSSDns();
	        }
			else if (device.equals(CONN_CONVBR_DISPATCH)) {
	            m_ipAddress = getConvbrDispatchDns();
	        }
			else if (device.equals(CONN_CONVBR_SUMMIT_2_DISPATCH)) {
	            m_ipAddress = getConvbrDispatchDns();
	        }

			else if (device.equals(CONN_CONVBR_DISTR_CONV)) {
				m_ipAddress = getConvbrDistributedConvDns();
			} 
			else if (device.equals(CONN_CONVBR_SUMMIT_2_DISTR_CONV)) {
				m_ipAddress = getConvbrDistributedConvDns();
			} 
			
			else if (device.equals(CONN_RDM_NAME)) {
				m_ipAddress = getRdmDns();
			}
			else if (device.equals(CONN_CONVCM_NAME)) {
	            // Both the plain and the NM/Dispatch CONVCM names use getConvCmDns; the checkbox
	            // decides whether site or nmd labels appear.
	            m_ipAddress = getConvCmDns();
	        }
	        else if (device.equals(CONN_CONVCM_NM_NAME)) {
	            m_ipAddress = getConvCmDns();
	        } else if (device.equals(CONN_CONVCM_DISTR_CONV)) {
	        	m_ipAddress = getConvCmDistributedConvDnsDns();
	        }
	        else if (device.equals(CONN_TMG_NAME)) {
	        	m_ipAddress = getTmgDns();
	        }
		}

		LOG.exit("getIpDnsCalculatedAddreess", m_ipAddress);
		return m_ipAddress;
	}

	/**
	 * Creates IP address for a SSC device.
	 * 
	 * @return IP address of the device
	 */
	// sc<deviceId>.site<siteId>.zone<zoneId>
	private String getSscDns() {
		LOG.enter("getSscDns");
		// Uses the field text as typed, without padding: device 11, site 3 and zone 2 give
		// sc11.site3.zone2. A typed 03 stays 03, because validation only parses the text and does
		// not rewrite it.
		String sscDns = IPS_SSC_DNS_NAME + m_deviceIdTFld.getText() + DOT
					+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
					+ ZONE_DNS_NAME + m_zoneTFld.getText();
		LOG.exit("getSscDns", sscDns);
		return sscDns;
	}

	/**
	 * Creates IP address for a redundant CM device.
	 * 
	 * @return IP address of the device
	 */
	// chan<deviceId>b.site<siteId>.zone<zoneId>
	private String getRedundantCmDns() {
		// The IP Simulcast CM form with b appended to the device number: device 4, site 3 and zone
		// 1 give chan4b.site3.zone1.
		String wavegatewayCmDns = IPS_LSS_DNS_NAME
				+ m_deviceIdTFld.getText() + "b" + DOT + SITE_DNS_NAME
				+ m_siteTFld.getText() + DOT + ZONE_DNS_NAME
				+ m_zoneTFld.getText();
		return wavegatewayCmDns;
	}

	/**
	 * Creates IP address for a CM device.
	 * 
	 * @return IP address of the device
	 */
	// chan<deviceId>.site<siteId>.zone<zoneId> or cmp<deviceId>.site<siteId>.zone<zoneId>
	private String getCmDns() {
		LOG.enter("getCmDns");
		String cmDns;
		// The checkbox picks the stem. For device 5, site 3 and zone 1, checked gives
		// chan5.site3.zone1 and unchecked gives cmp5.site3.zone1.
		if (true == m_IPSChBox.isSelected()) {
			cmDns = IPS_LSS_DNS_NAME
						+ m_deviceIdTFld.getText() + DOT
						+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
						+ ZONE_DNS_NAME + m_zoneTFld.getText();
		} else {
			cmDns = CM_DNS_NAME + m_deviceIdTFld.getText() + DOT
						+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
						+ ZONE_DNS_NAME + m_zoneTFld.getText();
		}
		
		LOG.exit("getCmDns", cmDns);
		return cmDns;		
	}


	/**
	 * Creates IP address for a CONVCM device.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid>convcm<deviceid>.site<siteid>.zone<zoneid> or
	// z<zoneid>nmd<siteid>convcm<deviceid>.nmd<siteid>.zone<zoneid>
	private String getConvCmDns() {
		LOG.enter("getConvCmDns");
		String cmDns = null;
		String site_string = SITE_DNS_NAME;
		String si_string = IPS_SITE_HOST_PREFIX;

		NumberFormat df3 = new DecimalFormat("000");
		NumberFormat df2 = new DecimalFormat("00");

		// These parses sit before the try block, so they rely on validateFields(ALL) having
		// accepted the same text when OK was pressed.
		int zoneId = Integer.parseInt(m_zoneTFld.getText());
		int siteId = Integer.parseInt(m_siteTFld.getText());
		int deviceId = Integer.parseInt(m_deviceIdTFld.getText());

		StringBuffer buf = new StringBuffer(64);

		// Without IP Simulcast, nmd replaces both the s host prefix and the site domain label.
		if (!m_IPSChBox.isSelected()) {
			site_string = NMD_DNS_NAME;
			si_string = NMD_DNS_NAME;
		}

		try {
			// Zone and site are padded to three digits and the device to two inside the host
			// label, but written unpadded in the domain part. Zone 1, site 12 and device 4 give
			// z001nmd012convcm04.nmd12.zone1 unchecked, or z001s012convcm04.site12.zone1 checked.
			// DecimalFormat pads but does not truncate, so a device id of 123 stays 123.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId)).append(si_string).append(df3.format(siteId)).append(CONVCM_DNS_NAME).append(df2.format(deviceId)).append(DOT)
					.append(site_string).append(siteId).append(DOT)
					.append(ZONE_DNS_NAME).append(zoneId);

			cmDns = buf.toString();

		} catch (NumberFormatException ex) {
			LOG.error("getConvCmDns - Parse error", ex);
		}

		LOG.exit("getConvCmDns", cmDns);
		return cmDns;
	}

	/**
	 * Creates IP address for a LSS device.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid><subsiteid>ichan<deviceid>.ipss<subsiteid>.site<siteid>.zone<zoneid> or 
	// lss<deviceId>.ss<subsiteid>.site<siteid>.zone<zoneid>
	private String getLssDns() {
		LOG.enter("getLssDns");
		String lssDns = "";
		
		int zoneId;
		int siteId;
		int subSiteId;
		int deviceId;
		
		// With IP Simulcast the name uses a packed host label built from parsed numbers; otherwise
		// it is plain concatenation of the raw text with an ss subsite label.
		if(true == m_IPSChBox.isSelected()){
			StringBuffer buf = new StringBuffer(64);
			NumberFormat df2 = new DecimalFormat("00");
			NumberFormat df3 = new DecimalFormat("000");
			try {
				zoneId = Integer.parseInt(m_zoneTFld.getText());
				siteId = Integer.parseInt(m_siteTFld.getText());
				subSiteId = Integer.parseInt(m_subsitTFld.getText());
				deviceId = Integer.parseInt(m_deviceIdTFld.getText());
				// Zone 2, site 5, subsite 3 and device 7 give z002s00503ichan07.ipss3.site5.zone2.
				// The two-digit subsite follows the padded site directly.
				buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId)).append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId)).append(df2.format(subSiteId)).append(IPS_HOST_PREFIX)
					.append(IPS_LSS_DNS_NAME).append(df2.format(deviceId)).append(DOT).append(IPS_DOMAIN_PREFIX).append(SUBSITE_DNS_NAME)
					.append(subSiteId).append(DOT).append(SITE_DNS_NAME).append(siteId).append(DOT).append(ZONE_DNS_NAME).append(zoneId);
				lssDns = buf.toString();
			} catch (NumberFormatException ex) {
				// On a parse failure the error is logged and the empty string is returned.
				LOG.error("getLssDns - Parse error", ex);
			}
		}
		else{
			// Unchecked example: device 7, subsite 3, site 5 and zone 2 give lss7.ss3.site5.zone2.
			lssDns = LSS_DNS_NAME + m_deviceIdTFld.getText() + DOT
						+ SUBSITE_DNS_NAME + m_subsitTFld.getText() + DOT
						+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
						+ ZONE_DNS_NAME + m_zoneTFld.getText();
		}
		LOG.exit("getLssDns", lssDns);
		return lssDns;
	}

	/**
	 * Creates IP address for an IP Site Connect PSC device. 
	 * 
	 * @return IP address of the device
	 */
	// isc<deviceId>.site<siteId>.zone<zoneId>
	private String getPscDns() {
		LOG.enter("getPscDns");
		// Raw text concatenation: device 5, site 3 and zone 1 give isc5.site3.zone1.
		String pscDns = PSC_DNS_NAME + m_deviceIdTFld.getText() + DOT
							+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
							+ ZONE_DNS_NAME + m_zoneTFld.getText();
		LOG.exit("getPscDns", pscDns);
		return pscDns;
	}

	/**
	 * Creates IP address for a ISR device.
	 * 
	 * @return IP address of the device
	 */
	// chan<deviceId>.site<siteId>.zone<zoneId>
	private String getIsrDns() {
		LOG.enter("getIsrDns");
		// Uses the same chan stem as the IP Simulcast CM names, followed by the raw device text,
		// such as chan5.site3.zone1.
		String isrDns = ISR_DNS_NAME + m_deviceIdTFld.getText() + DOT
							+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
							+ ZONE_DNS_NAME + m_zoneTFld.getText();
		LOG.exit("getIsrDns", isrDns);
		return isrDns;
	}

	/**
	 * Creates IP address for a HPD BR device.
	 * 
	 * @return IP address of the device
	 */
	// hpdchan<deviceId>.site<siteId>.zone<zoneId>
	private String getHpdBrDns() {
		LOG.enter("getHpdBrDns");
		// Raw text concatenation, such as hpdchan2.site3.zone1.
		String HpdBrDns = HPDBR_DNS_NAME + m_deviceIdTFld.getText() + DOT
								+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
								+ ZONE_DNS_NAME + m_zoneTFld.getText();
		LOG.exit("getHpdBrDns", HpdBrDns);
		return HpdBrDns;
	}

	/**
	 * Creates IP address for a HPD SC device.
	 * 
	 * @return IP address of the device
	 */
	// dsc<deviceId>.site<siteId>.zone<zoneId>
	private String getHpdScDns() {
		LOG.enter("getHpdScDns");
		// Raw text concatenation, such as dsc2.site3.zone1.
		String HpdScDns = HPDSC_DNS_NAME + m_deviceIdTFld.getText() + DOT
								+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
								+ ZONE_DNS_NAME + m_zoneTFld.getText();
		LOG.exit("getHpdScDns", HpdScDns);
		return HpdScDns;
	}

	/**
	 * Creates IP address for a HPD BR Subsite device.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid><subsiteid>ihpdchan<deviceid>.ipss<subsiteid>.site<siteid>.zone<zoneid> 
	// or hpdchan<deviceId>.ss<subsiteId>.site<siteId>.zone<zoneId>
	private String getHpdBrSsDns() {
		LOG.enter("getHpdBrSsDns");
		String HpdBrSsDns = "";
		int zoneId;
		int siteId;
		int subSiteId;
		int deviceId;
		
		// Same shape as getLssDns with hpdchan in place of chan. Zone 1, site 5, subsite 2 and
		// device 3 give z001s00502ihpdchan03.ipss2.site5.zone1 when checked, or
		// hpdchan3.ss2.site5.zone1 when unchecked.
		if(true == m_IPSChBox.isSelected()){
			StringBuffer buf = new StringBuffer(64);
			NumberFormat df2 = new DecimalFormat("00");
			NumberFormat df3 = new DecimalFormat("000");
			try {
				zoneId = Integer.parseInt(m_zoneTFld.getText());
				siteId = Integer.parseInt(m_siteTFld.getText());
				subSiteId = Integer.parseInt(m_subsitTFld.getText());
				deviceId = Integer.parseInt(m_deviceIdTFld.getText());
				buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId)).append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId)).append(df2.format(subSiteId)).append(IPS_HOST_PREFIX)
				.append(HPDBR_DNS_NAME).append(df2.format(deviceId)).append(DOT).append(IPS_DOMAIN_PREFIX).append(SUBSITE_DNS_NAME)
				.append(subSiteId).append(DOT).append(SITE_DNS_NAME).append(siteId).append(DOT).append(ZONE_DNS_NAME).append(zoneId);
				HpdBrSsDns = buf.toString();
			} catch (NumberFormatException ex) {
				LOG.error("getHpdBrSsDns - Parse error", ex);
			}
		}else{
			HpdBrSsDns = HPDBR_DNS_NAME + m_deviceIdTFld.getText() + DOT
			+ SUBSITE_DNS_NAME + m_subsitTFld.getText() + DOT
			+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
			+ ZONE_DNS_NAME + m_zoneTFld.getText();
		}
		LOG.exit("getHpdBrSsDns", HpdBrSsDns);
		return HpdBrSsDns;
	}

	/**
	 * Creates IP address for a HPD SC Subsite device.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid><subsiteid>idsc<deviceid>.ipss<subsiteid>.site<siteid>.zone<zoneid> or 
	// dsc<deviceId>.ss<subsiteId>.site<siteId>.zone<zoneId>
	private String getHpdScSsDns() {
		LOG.enter("getHpdScSsDns");
		String HpdScSsDns = "";
		int zoneId;
		int siteId;
		int subSiteId;
		int deviceId;
		
		// Same shape as getHpdBrSsDns with dsc: z001s00502idsc03.ipss2.site5.zone1 when checked,
		// or dsc3.ss2.site5.zone1 when unchecked, for the same inputs.
		if(true == m_IPSChBox.isSelected()){
			StringBuffer buf = new StringBuffer(64);
			NumberFormat df2 = new DecimalFormat("00");
			NumberFormat df3 = new DecimalFormat("000");
			try {
				zoneId = Integer.parseInt(m_zoneTFld.getText());
				siteId = Integer.parseInt(m_siteTFld.getText());
				subSiteId = Integer.parseInt(m_subsitTFld.getText());
				deviceId = Integer.parseInt(m_deviceIdTFld.getText());
				buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId)).append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId)).append(df2.format(subSiteId)).append(IPS_HOST_PREFIX)
				.append(HPDSC_DNS_NAME).append(df2.format(deviceId)).append(DOT).append(IPS_DOMAIN_PREFIX).append(SUBSITE_DNS_NAME)
				.append(subSiteId).append(DOT).append(SITE_DNS_NAME).append(siteId).append(DOT).append(ZONE_DNS_NAME).append(zoneId);
				HpdScSsDns = buf.toString();
			} catch (NumberFormatException ex) {
				LOG.error("getHpdScSsDns - Parse error", ex);
			}
		}else{
			HpdScSsDns = HPDSC_DNS_NAME + m_deviceIdTFld.getText() + DOT
			+ SUBSITE_DNS_NAME + m_subsitTFld.getText() + DOT
			+ SITE_DNS_NAME + m_siteTFld.getText() + DOT
			+ ZONE_DNS_NAME + m_zoneTFld.getText();
		}
		LOG.exit("getHpdScSsDns", HpdScSsDns);
		return HpdScSsDns;
	}

	/**
	 * Creates IP address for a Gcp CSC device.
	 * 
	 * @return IP address of the device
	 */
	// csc01.nmd<siteId>.zone<zoneId>
	private String getGcpCscDns() {
		LOG.enter("getGcpCscDns");
		// The device number is fixed at 01 and the device id field is not read;
		// setDeviceTypeInterdependency disables it for this device. Site 12 and zone 1 give
		// csc01.nmd12.zone1.
		String gcpCscDns = CSC_DNS_NAME
				+ "01" + DOT
				+ NMD_DNS_NAME
				+ m_siteTFld.getText() + DOT + ZONE_DNS_NAME
				+ m_zoneTFld.getText();
		LOG.exit("getGcpCscDns", gcpCscDns);
		return gcpCscDns;
	}

	/**
	 * Creates IP address for a SMARTX IP Address.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid>smx<deviceid>cp1.site<siteid>.zone<zoneid>
	private String getSmartxDns() {
		LOG.enter("getSmartxDns");
		String smcDns = "";
		
		int zoneId;
		int siteId;
		int deviceId;

		StringBuffer buf = new StringBuffer(64);
		NumberFormat df3 = new DecimalFormat("000");
		try {
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			siteId = Integer.parseInt(m_siteTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			// Unlike the other packed names, the device number is not padded: zone 1, site 5 and
			// device 3 give z001s005smx3cp1.site5.zone1.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
				.append(IPS_SITE_HOST_PREFIX)
				.append(df3.format(siteId))
				.append(SMARTX_DNS_NAME).append(deviceId)
				.append(SMARTX_CTRLPATH_NAME)
				.append(DOT).append(SITE_DNS_NAME).append(siteId).append(DOT)
				.append(ZONE_DNS_NAME).append(zoneId);
			smcDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getSmartxDns - Parse error", ex);
		}

		LOG.exit("getSmartxDns", smcDns);
		return smcDns;
	}

	// z<zoneid>tmg<deviceId>.zone<zoneId>
	private String getTmgDns() {

		LOG.enter("getTmgDns");
		String tmgDns = "";
		int zoneId;
		int deviceId;

		StringBuffer buf = new StringBuffer(64);
		NumberFormat df2 = new DecimalFormat("00");
		NumberFormat df3 = new DecimalFormat("000");
		try {
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());			
			// No site part at all, consistent with the disabled site field: zone 2 and device 5
			// give z002tmg05.zone2.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId)).append(TMG_DNS_NAME)
			.append(df2.format(deviceId)).append(DOT).append(ZONE_DNS_NAME).append(zoneId);
			tmgDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getTmgDns - NumberFormatException", ex);
		}

		LOG.exit("getTmgDns", tmgDns);
		return tmgDns;

	}
	

	/**
	 * Creates IP address for a VPM IP Address.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid>vpm<deviceid>.nmd<siteid>.zone<zoneid>
	private String getVpmDns() {
		LOG.enter("getVpmDns");
		String vpmDns = "";
		
		int zoneId;
		int siteId;
		int deviceId;

		StringBuffer buf = new StringBuffer(64);
		NumberFormat df2 = new DecimalFormat("00");
		NumberFormat df3 = new DecimalFormat("000");
		try {
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			siteId = Integer.parseInt(m_siteTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			
			// Uses the s prefix in the host label but nmd in the domain part: zone 1, site 5 and
			// device 3 give z001s005vpm03.nmd5.zone1.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
				.append(IPS_SITE_HOST_PREFIX)
				.append(df3.format(siteId))
				.append(VPM_DNS_NAME).append(df2.format(deviceId))
				.append(DOT).append(NMD_DNS_NAME).append(siteId).append(DOT)
				.append(ZONE_DNS_NAME).append(zoneId);
			vpmDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getVpmDns - NumberFormatException", ex);
		}

		LOG.exit("getVpmDns", vpmDns);
		return vpmDns;
	}

	/**
	 * Creates IP address for a MULTI SITE CONVBR device.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid>convbr<deviceid>.site<siteid>.zone<zoneid>
	
	private String getConvbrDns() {
		String convbrDns = "";

		NumberFormat df2 = new DecimalFormat("00");
		NumberFormat df3 = new DecimalFormat("000");
		try {
			int zoneId = Integer.parseInt(m_zoneTFld.getText());
			int siteId = Integer.parseInt(m_siteTFld.getText());
			int deviceId = Integer.parseInt(m_deviceIdTFld.getText());

			StringBuffer buf = new StringBuffer(64);

			// The checkbox does not affect this form: zone 1, site 5 and device 3 give
			// z001s005convbr03.site5.zone1.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
			   .append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId))
			   .append(CONVBR_DNS_NAME).append(df2.format(deviceId))
			   .append(DOT).append(SITE_DNS_NAME).append(siteId).append(DOT)
			   .append(ZONE_DNS_NAME).append(zoneId);
			convbrDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getConvbrDns - NumberFormatException", ex);
		}

		return convbrDns;
	}

	/**
	 * Creates IP address for a CONVBR at a Simulcast Subsite.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>s<siteid><subsiteid>convbr<deviceid>.ss<subsiteid>.site<siteid>.zone<zoneid> or
	// z<zoneid>s<siteid><subsiteid>convbr<deviceid>.ipss<subsiteid>.site<siteid>.zone<zoneid> (IP Simulcast)
	
	private String getConvbrSSDns() {
		String convbrDns = "";
		NumberFormat df2 = new DecimalFormat("00");
		NumberFormat df3 = new DecimalFormat("000");

		try {
			int zoneId = Integer.parseInt(m_zoneTFld.getText());
			int siteId = Integer.parseInt(m_siteTFld.getText());
			int deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			int subsiteId = Integer.parseInt(m_subsitTFld.getText());

			StringBuffer buf = new StringBuffer(64);
			// Both branches build the same host label; only the subsite domain label differs. Zone
			// 1, site 5, subsite 2 and device 3 give z001s00502convbr03.ss2.site5.zone1 unchecked,
			// and the same with ipss2 when checked.
			if (!m_IPSChBox.isSelected()) {
				buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
				   .append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId))
				   .append(df2.format(subsiteId)).append(CONVBR_DNS_NAME)
				   .append(df2.format(deviceId)).append(DOT)
				   .append(SUBSITE_DNS_NAME).append(subsiteId).append(DOT)
				   .append(SITE_DNS_NAME).append(siteId).append(DOT)
				   .append(ZONE_DNS_NAME).append(zoneId);
				
				convbrDns = buf.toString();
			} else {
				buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
				   .append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId))
				   .append(df2.format(subsiteId)).append(CONVBR_DNS_NAME)
				   .append(df2.format(deviceId)).append(DOT).append(IPS_DOMAIN_PREFIX)
				   .append(SUBSITE_DNS_NAME).append(subsiteId).
				   append(DOT).append(SITE_DNS_NAME).append(siteId).append(DOT)
				   .append(ZONE_DNS_NAME).append(zoneId);
				
				convbrDns = buf.toString();
			}

		} catch (NumberFormatException ex) {
			LOG.error("getConvbrDns - NumberFormatException", ex);
		}

		return convbrDns;
	}

	/**
	 * Creates IP address for a CONVBR at a NM/Dispatch Site.
	 * 
	 * @return IP address of the device
	 */
	// z<zoneid>nmd<siteid>convbr<deviceid>.nmd<siteid>.zone<zoneid>
	
	private String getConvbrDispatchDns() {
		String convbrDns = "";
		NumberFormat df2 = new DecimalFormat("00");
		NumberFormat df3 = new DecimalFormat("000");

		try {
			int zoneId = Integer.parseInt(m_zoneTFld.getText());
			int siteId = Integer.parseInt(m_siteTFld.getText());
			int deviceId = Integer.parseInt(m_deviceIdTFld.getText());

			StringBuffer buf = new StringBuffer(64);

			// nmd replaces both the s prefix and the site label: zone 1, site 5 and device 3 give
			// z001nmd005convbr03.nmd5.zone1.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
			   .append(NMD_DNS_NAME).append(df3.format(siteId))
			   .append(CONVBR_DNS_NAME).append(df2.format(deviceId))
			   .append(DOT).append(NMD_DNS_NAME).append(siteId).append(DOT)
			   .append(ZONE_DNS_NAME).append(zoneId);
			convbrDns = buf.toString();
			
		} catch (NumberFormatException ex) {
			LOG.error("getConvbrDns - NumberFormatException", ex);
		}

		return convbrDns;
	}
	
	/**
	 * Creates IP address for a DISTRIBUTED_CONV SITE CONVBR DEVICE.
	 * 
	 * @return IP address of the device
	 */
	// cs<zoneid>l<siteid>cbr<deviceId>.convloc<siteid>.csub<zoneid>.ucs
	private String getConvbrDistributedConvDns() {
		LOG.enter("getConvbrConvSubsiteDns");
		String csDns = "";
		int siteId;
		int zoneId;
		int deviceId;
		NumberFormat df3 = new DecimalFormat("000");
		NumberFormat df2 = new DecimalFormat("00");
		try {
			siteId = Integer.parseInt(m_siteTFld.getText());
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			StringBuffer buf = new StringBuffer(64);
			// Here the zone field holds the conventional subsystem (up to 47, two digits) and the
			// site field the location (up to 255, three digits). Subsystem 46, location 200 and
			// device 3 give cs46l200cbr03.convloc200.csub46.ucs.
			buf.append(CSUB_PREFIX).append(df2.format(zoneId)).append(CONVLOC_PREFIX)
				.append(df3.format(siteId)).append(CONVBR_DC_DNS_NAME)
				.append(df2.format(deviceId)).append(DOT)
				.append(CONVBR_CONVLOC_NAME).append(siteId).append(DOT)
				.append(CONVBR_CSUB_NAME).append(zoneId).append(DOT)
				.append(CONVBR_UCS_NAME);
			csDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getConvbrConvSubsiteDns - NumberFormatException", ex);
		}

		LOG.exit("getConvbrConvSubsiteDns", csDns);
		return csDns;
	}

	// cs<zoneid>l<siteid>vpm<deviceId>.convloc<siteid>.csub<zoneid>.ucs
	private String getVpmDistributedConvDns(){
		LOG.enter("getVpmDistributedConvDns");

		String csDns = "";
		int siteId;
		int zoneId;
		int deviceId;
		
		NumberFormat df3 = new DecimalFormat("000");
		NumberFormat df2 = new DecimalFormat("00");
		
		try {
			siteId = Integer.parseInt(m_siteTFld.getText());
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			StringBuffer buf = new StringBuffer(64);
			// Same pattern with the vpm stem: cs46l200vpm03.convloc200.csub46.ucs for the same
			// inputs.
			buf.append(CSUB_PREFIX).append(df2.format(zoneId)).append(CONVLOC_PREFIX)
			   .append(df3.format(siteId)).append(VPM_DNS_NAME)
			   .append(df2.format(deviceId)).append(DOT)
			   .append(CONVBR_CONVLOC_NAME).append(siteId).append(DOT)
			   .append(CONVBR_CSUB_NAME).append(zoneId).append(DOT)
			   .append(CONVBR_UCS_NAME);
			csDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getVpmDistributedConvDns - NumberFormatException", ex);
		}

		LOG.exit("getVpmDistributedConvDns", csDns);
		return csDns;		
	}

	// cs<zoneid>l<siteid>ccm<deviceId>.convloc<siteid>.csub<zoneid>.ucs
	private String getConvCmDistributedConvDnsDns(){
		LOG.enter("getConvCmDistributedConvDnsDns");

		String csDns = "";
		int siteId;
		int zoneId;
		int deviceId;
		NumberFormat df3 = new DecimalFormat("000");
		NumberFormat df2 = new DecimalFormat("00");
		try {
			siteId = Integer.parseInt(m_siteTFld.getText());
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			StringBuffer buf = new StringBuffer(64);
			// Same pattern with the ccm stem: cs46l200ccm03.convloc200.csub46.ucs for the same
			// inputs.
			buf.append(CSUB_PREFIX).append(df2.format(zoneId)).append(CONVLOC_PREFIX)
				.append(df3.format(siteId)).append(CONVCM_DC_DNS_NAME)
				.append(df2.format(deviceId)).append(DOT)
				.append(CONVBR_CONVLOC_NAME).append(siteId).append(DOT)
				.append(CONVBR_CSUB_NAME).append(zoneId).append(DOT)
				.append(CONVBR_UCS_NAME);
			csDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getConvCmDistributedConvDnsDns - NumberFormatException", ex);
		}

		LOG.exit("getConvCmDistributedConvDnsDns", csDns);
		return csDns;		
	}	
	
	/**
	 * Creates IP address for a DISTRIBUTED_CONV_SITE CSC DEVICE.
	 * 
	 * @return IP address of the device
	 */
	// cs<zoneid>l<siteid>csc<deviceId>.convloc<siteid>.csub<zoneid>.ucs 
	private String getGcpCscDistributedConvDns() {
		LOG.enter("getGcpCscDistributedConvDns");

		String csDns = "";
		int siteId;
		int zoneId;
		int deviceId;
		NumberFormat df3 = new DecimalFormat("000");
		NumberFormat df2 = new DecimalFormat("00");
		try {
			siteId = Integer.parseInt(m_siteTFld.getText());
			zoneId = Integer.parseInt(m_zoneTFld.getText());
			deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			StringBuffer buf = new StringBuffer(64);
			// Same pattern with the csc stem. Unlike getGcpCscDns, the device id is used:
			// cs46l200csc03.convloc200.csub46.ucs.
			buf.append(CSUB_PREFIX).append(df2.format(zoneId)).append(CONVLOC_PREFIX)
				.append(df3.format(siteId)).append(CSC_DNS_NAME)
				.append(df2.format(deviceId)).append(DOT)
				.append(CONVBR_CONVLOC_NAME).append(siteId).append(DOT)
				.append(CONVBR_CSUB_NAME).append(zoneId).append(DOT)
				.append(CONVBR_UCS_NAME);
			csDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getGcpCscDistributedConvDns - NumberFormatException", ex);
		}

		LOG.exit("getGcpCscDistributedConvDns", csDns);
		return csDns;

	}

	/**
	 * Creates DNS IP address for a RDM device.
	 * 
	 * @return DNS IP address of the device
	 */
	// z<zoneid>s<siteid><subsiteid>rdm<deviceId>.ipss<subsiteid>.site<siteid>.zone<zoneid>
	private String getRdmDns() {
		String gcpCscDns = "";
		
		try {
			NumberFormat df2 = new DecimalFormat("00");
			NumberFormat df3 = new DecimalFormat("000");
	
			int zoneId = Integer.parseInt(m_zoneTFld.getText());
			int siteId = Integer.parseInt(m_siteTFld.getText());
			int deviceId = Integer.parseInt(m_deviceIdTFld.getText());
			int subsiteId = Integer.parseInt(m_subsitTFld.getText());
	
			StringBuffer buf = new StringBuffer(64);

			// Always uses the IP Simulcast ipss form, whatever the checkbox state, and leaves the
			// device number unpadded: zone 1, site 5, subsite 2 and device 3 give
			// z001s00502rdm3.ipss2.site5.zone1.
			buf.append(IPS_ZONE_HOST_PREFIX).append(df3.format(zoneId))
			   .append(IPS_SITE_HOST_PREFIX).append(df3.format(siteId))
			   .append(df2.format(subsiteId)).append(RDM_DNS_NAME)
			   .append(deviceId).append(DOT).append(IPS_DOMAIN_PREFIX)
			   .append(SUBSITE_DNS_NAME).append(subsiteId).append(DOT)
			   .append(SITE_DNS_NAME).append(siteId).append(DOT)
			   .append(ZONE_DNS_NAME).append(zoneId);
			
			gcpCscDns = buf.toString();
		} catch (NumberFormatException ex) {
			LOG.error("getConvbrDns - NumberFormatException", ex);
		}

		return gcpCscDns;
	}

	/**
	 * Validate entries
	 * 
	 * @param field
	 *            the field to validate
	 * @return whether or not the entry is valid
	 */
	private boolean validateFields(String field) {

		LOG.enter("validateFields", new Object[] { field });

		// valid gates each later block, so the checks run in the order zone, site, subsite, device
		// and stop at the first failure, showing at most one popup per call.
		boolean valid = true;
		boolean isSimulcast = m_IPSChBox.isSelected();

		// Validate zone id entry.
		if ((field.equalsIgnoreCase(ZONE_ID)) || (field.equalsIgnoreCase(ALL))) {

			String msg = ERROR_MESSAGE_ZONE;
			int val = MAX_ZONE;

			// The zone limit follows the label text set by setDeviceTypeInterdependency: 47 for
			// Conventional Subsystem, otherwise 7.
			if (true == m_zoneLbl.getText().equals(CONVENTIONAL_SUBSYSTEM)) {
				val = MAX_CONV_SUBSYSTEM;
				msg = ERROR_MESSAGE_CONV_SUBYSTEM;
			}

			try {
				// Try to parse an integer from the text in the Zone id field,
				// if the value is out of range then display an error
				int v = Integer.parseInt(m_zoneTFld.getText());
				if ((v > val) || (v < MIN_VALUE)) {
					valid = false;
					m_errorPopup.display(msg);
				}
			} catch (Exception ex) {
				// Covers empty or non-numeric text, for which parseInt throws; it gets the same
				// popup as an out-of-range value.
				valid = false;
				m_errorPopup.display(msg);
				LOG.error("validateFields - Exception caught ", ex);
			}
		}

		// validate site Id entry
		if ((valid == true)
				&& ((field.equalsIgnoreCase(SITE_ID)) || (field
						.equalsIgnoreCase(ALL)))) {

			// the site may go up to 64, 150, 230 or 255 depending on the
			// selected device
			String strDevice = (String) m_deviceCmBox.getSelectedItem();
			// The site type is found by substring search, so every NM/Dispatch or distributed
			// conventional name is covered without listing each one.
			boolean startsWithAppNMD = false;
			boolean startsWithDisterConv = false;
			startsWithAppNMD = strDevice.indexOf(NM_DISPATCH_SITE) >= 0;
			startsWithDisterConv = strDevice.indexOf(DISTRIBUTED_CONV_SITE) >= 0;
			try {
				// Try to parse an integer from the text

				int i = Integer.parseInt(m_siteTFld.getText());
				// The first matching branch decides. Ranges are 1..64 for the SSC and comparator
				// entries and for any device with the subsite enabled, and 1..150 for other
				// devices with the subsite disabled, except CONN_CONVCM_NAME. NM/Dispatch names
				// allow 1..230 and distributed conventional names 1..255. An SSC with site 100
				// fails the first branch; an ISR with site 100 passes because only the 150 limit
				// applies to it.
				if (!startsWithAppNMD && !startsWithDisterConv
						&& !m_subsitTFld.isEnabled()
						&& (i > MAX_SITE_IPS || i < MIN_VALUE)
						&& m_deviceCmBox.getSelectedItem().equals(CONN_SSC_NAME))
					valid = false;
				else if (!startsWithAppNMD && !startsWithDisterConv
						&& !m_subsitTFld.isEnabled()
						&& (i > MAX_SITE_IPS || i < MIN_VALUE)
						&& m_deviceCmBox.getSelectedItem().equals(CONN_CM_NAME))
					valid = false;
				else if (!startsWithAppNMD && !startsWithDisterConv
                        && !m_subsitTFld.isEnabled()
                        && (i > MAX_SITE_IPS || i < MIN_VALUE)
                        && m_deviceCmBox.getSelectedItem().equals(CONN_GCM8000_NAME))
                    valid = false;
				else if (!startsWithAppNMD && !startsWithDisterConv
                        && !m_subsitTFld.isEnabled()
                        && (i > MAX_SITE_IPS || i < MIN_VALUE)
                        && m_deviceCmBox.getSelectedItem().equals(CONN_CM_REDUNDANT_COMPARATOR))
                    valid = false;
				else if (!startsWithAppNMD && !startsWithDisterConv
						&& !m_subsitTFld.isEnabled()
						&& (i > MAX_SITE || i < MIN_VALUE)
						&& !m_deviceCmBox.getSelectedItem().equals(CONN_CONVCM_NAME))
					valid = false;
				else if (!startsWithAppNMD && !startsWithDisterConv
						&& m_subsitTFld.isEnabled()
						&& (i > MAX_SITE_IPS || i < MIN_VALUE))
					valid = false;

				else if (startsWithAppNMD && !startsWithDisterConv
						&& (i > MAX_SITE_NMD || i < MIN_VALUE))
					valid = false;

				else if (startsWithDisterConv
						&& (i > MAX_SITE_DISTR_CONV || i < MIN_VALUE))
					valid = false;

				// valid was true on entry, so false here means one of the branches above matched.
				if (valid == false) {
					m_errorPopup.display(ERROR_MESSAGE_SITE);
				}
			} catch (Exception ex) {
				valid = false;
				m_errorPopup.display(ERROR_MESSAGE_SITE);
				LOG.error("validateFields - Exception caught ", ex);
			}
		}

		// validate subsite entry
		if ((valid == true)
				&& (m_subsitTFld.isEnabled() == true)
				&& ((field.equalsIgnoreCase(SUBSITE_ID)) || (field
						.equalsIgnoreCase(ALL)))) {
			// Reached only when the subsite field is enabled, so the text of a disabled subsite is
			// never checked. The limit is 15 without IP Simulcast and 64 with it: subsite 20 fails
			// unchecked but passes checked.
			try {
				// Try to parse an integer from the text
				int i = Integer.parseInt(m_subsitTFld.getText());
				if ((isSimulcast == false && (i > MAX_SUBSITE || i < MIN_VALUE))
						|| (isSimulcast == true && (i > MAX_SUBSITE_IPS || i < MIN_VALUE))) {
					valid = false;
					m_errorPopup.display(ERROR_MESSAGE_SUBSITE);
				}
			} catch (Exception ex) {
				valid = false;
				m_errorPopup.display(ERROR_MESSAGE_SUBSITE);
				LOG.error("validateFields - Exception caught ", ex);
			}
		}

		// validate device id entry
		if ((valid == true)
				&& ((field.equalsIgnoreCase(DEVICE_ID)) || (field
						.equalsIgnoreCase(ALL)))) {
			try {
				// Try to parse an integer from the text
				int i = Integer.parseInt(m_deviceIdTFld.getText());
				// Device ids allow 1..255 for every device, even where a builder pads to two
				// digits; the padding widens as needed, so 123 stays 123.
				if ((i > MAX_DEVICEID) || (i < MIN_VALUE)) {
					valid = false;
					m_errorPopup.display(ERROR_MESSAGE_DEVICE_ID);
				}
			} catch (Exception ex) {
				valid = false;
				m_errorPopup.display(ERROR_MESSAGE_DEVICE_ID);
				LOG.error("validateFields - Exception caught ", ex);
			}
		}

		LOG.exit("validateFields", Boolean.toString(valid));
		return valid;
	}

	/**
	 * Switches the device list between IP Simulcast and other devices and
	 * resets the fields.
	 */
	void setDeviceTypeList() {
		LOG.enter("setDeviceTypeList");
		DefaultComboBoxModel dcbm = null;
		// A new model is built from the array each time, and DefaultComboBoxModel selects the
		// array's first entry.
		if (true == m_IPSChBox.isSelected()) {
			dcbm = new DefaultComboBoxModel(DeviceListIPSChecked);
			m_statusBrListener.registerComponent(m_siteTFld, IPS_STATUS_MESSAGE_SITE);
			m_statusBrListener.registerComponent(m_subsitTFld, IPS_STATUS_MESSAGE_SUBSITE);
		} else {
			dcbm = new DefaultComboBoxModel(DeviceListIPSUnChecked);
			m_statusBrListener.registerComponent(m_siteTFld,IPS_STATUS_MESSAGE_SITE);
			m_statusBrListener.registerComponent(m_subsitTFld,STATUS_MESSAGE_SUBSITE);
		}
		m_deviceCmBox.setModel(dcbm);
		// Enabling is reset here directly instead of being worked out from the new selection. The
		// subsite starts disabled, the site, subsite and device id fields return to 1, and the
		// zone keeps its text while its label goes back to Zone.
		m_siteLbl.setEnabled(true);
		m_siteTFld.setEnabled(true);
		m_siteTFld.setText("1");
		m_subSiteLbl.setEnabled(false);
		m_subsitTFld.setText("1");
		m_subsitTFld.setEnabled(false);
		m_deviceIdLbl.setEnabled(true);
		m_deviceIdTFld.setText("1");
		m_deviceIdTFld.setEnabled(true);
		m_zoneLbl.setText(ZONE);
		
		LOG.exit("setDeviceTypeList");
	}
}
