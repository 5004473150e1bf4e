/*
 * Swing panel, plus a modal dialog built around it, for editing the identifiers of one IP plan:
 * subnet, zone, physical site, subsite or conventional subsystem, and device ID, with the logical
 * site shown read-only. Each constructor sets up an IPPlanBean, builds the widgets, installs
 * digit-only filters, registers status-bar hints, error texts and field-to-label bindings, then
 * calls update() to copy the bean into the widgets. update() relies on the status bar listener and
 * both maps, so that order matters. Enter and focus-loss handlers write edits back into the bean,
 * and every key release re-checks the field against the bean's constraints and marks its label as
 * invalid, modified or clear. showDialog() snapshots the texts for change tracking, blocks until
 * OK, Cancel or Escape hides the dialog, and returns 0 after an OK that passed validation or 2
 * after Cancel. The static eLastUsedSubnet carries the subnet last confirmed with OK across all
 * panels.
 */
package css.core.util.ipplan;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import pnm.ui.UIConstants;
import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * getIpPlanBean() returns the same bean instance the handlers write into, so after showDialog() it
 * holds the values entered. The Enter and focus handlers write as the user edits, so the bean can
 * change while the dialog is still open.
 */
public class IPPlanWizardGUI extends JPanel {
	/** class logger */
	private static final CssLogger LOG = CssLogger.getCssLogger(IPPlanWizardGUI.class);

	
	/** Shows the hints of the registered components in the status bar */
	StatusBarListener statusBarListener = null;
	
	/** Selected options */
	private int m_nSelectedOption = 2;
	
	/** Window that contains current view component */
	private JDialog m_voWindow = null;
	
	/** Data model that is used for displaying and maintaining IP plan information */
	IPPlanBean m_oIpPlanBean;
	
	/**
	 * Constructor
	 */
	public IPPlanWizardGUI( )
	{
		// Delegates to the device-type constructor with Devices.CONVBR, so the whole setup runs
		// there. The enter/exit log pair below is written only after that setup has finished.
		this( Devices.CONVBR );
		
		LOG.enter("IPPlanWizardGUI");
		LOG.exit("IPPlanWizardGUI");
	}
	
	/**
	 * Constructor within sprecified data model
	 * 
	 * @param oIpPlanBean specified data model
	 */
	public IPPlanWizardGUI( IPPlanBean oIpPlanBean  )
	{
		LOG.enter("IPPlanWizardGUI",  oIpPlanBean );
		
		// The given bean is kept as the panel's model, and every handler writes into it, so the
		// caller's bean receives the edits.
		m_oIpPlanBean = oIpPlanBean;
		
		// initComponents() must run first, because the filters, listeners and maps set up next all
		// refer to the widgets it creates.
		initComponents(  );
		postInitComponents();
		
		// Must come before update(), which calls updateStatusBarListeners() on the listener
		// created here and would find it null otherwise.
		registerStatusBarListeners();
		
		// Both maps are filled before update() because updateSingleFieldStatus() and
		// processField() look up marker labels in labelsMap while the fields are refreshed.
		registerErrorMessages();
		bindLabelsToComponents();
		
		update();
		
		LOG.exit("IPPlanWizardGUI");
	}
	
	/**
	 * Constructor within sprecified IP plan
	 * 
	 * @param oIpPlan specified IP plan
	 */
	public IPPlanWizardGUI( IpPlan oIpPlan  )
	{
		LOG.enter("IPPlanWizardGUI",  oIpPlan );
		
		// Unlike the device-type constructor, the plan's own identifiers are kept and
		// setFirstSubnet() is not called.
		m_oIpPlanBean = new IPPlanBean(oIpPlan);
		
		initComponents(  );
		postInitComponents();
		
		registerStatusBarListeners();
		
		registerErrorMessages();
		bindLabelsToComponents();
		
		update();
		
		LOG.exit("IPPlanWizardGUI");
	}

	/**
	 * Constructor within sprecified device type
	 * 
	 * @param etype specified device type
	 */
	public IPPlanWizardGUI(Devices etype) {
		LOG.enter("IPPlanWizardGUI",  etype );
		
		// Starts from the factory's plan for the device type and sets zone, site, subsite and
		// device IDs to 1, the same floor convertToStr() applies when the fields are filled.
		IpPlan ip = IpPlanFactory.getIpPlan(etype);
		
		ip.setZoneId( 1 );
		ip.setSiteId( 1 );
		ip.setSubsiteId( 1 );
		ip.setDeviceId( 1 );
		
		m_oIpPlanBean = new IPPlanBean( ip );
		// Called before update(), which reads getSubnet() to choose the combo's selection.
		m_oIpPlanBean.setFirstSubnet( );
		
		initComponents(  );
		postInitComponents();
		
		registerStatusBarListeners();
		
		registerErrorMessages();
		bindLabelsToComponents();
		
		update();
		
		LOG.exit("IPPlanWizardGUI");
	}

	/**
	 * Perform additional settings after init components
	 */
	private void postInitComponents()
	{
		LOG.enter("postInitComponents");
		
		// Only the five editable numeric fields get a TextDocumentFilter; the logical site field
		// is read-only and keeps its default document. Each filter's first limit comes from the
		// current constraints and is refreshed later by updateMaxLength().
		setDocumentFilter( m_txtZone );
		setDocumentFilter( m_txtPhysicalSite );
		setDocumentFilter( m_txtSubsite );
		setDocumentFilter( m_txtConvSubsystem );
		setDocumentFilter( m_txtDeviceID );
		
		LOG.exit("setDocumentFilter");
	}
	
	/**
	 * Set A document filter for specified text box
	 * 
	 * @param field specified textbox
	 */
	private void setDocumentFilter( JTextField field )
	{
		LOG.enter( "setDocumentFilter", field );
		
		// A JTextField's default document is a PlainDocument, which is an AbstractDocument. Any
		// other document type would be left unfiltered, and updateMaxLength() would skip it as
		// well.
		Document voDocument = field.getDocument();
		if( voDocument instanceof AbstractDocument )
		{
			((AbstractDocument)voDocument).setDocumentFilter( new TextDocumentFilter( getMaxFieldInputLenght( field ) ) );
		}
		
		LOG.exit( "setDocumentFilter" );
	}
	
	/**
	 * Updates all GUI components with submitted data model
	 */
	public void update( )
	{
		LOG.enter("update" );
				
		// Device name and subnet list come straight from the bean. The device and subnet markers
		// are cleared because nothing has been edited yet.
		m_labDeviceValue.setText( m_oIpPlanBean.getDeviceName() );
		m_labDevice.setIcon( UIConstants.CLEAR_ICON );
		
		// A new model is built from the bean's list on each call, so calling update() after the
		// bean changes also refreshes which subnets can be chosen.
		m_cmbSubnet.setModel( new DefaultComboBoxModel( m_oIpPlanBean.getAvailableSubnetsList().toArray() ) );
		
		// The subnet last confirmed with OK in any panel replaces the bean's subnet, but only when
		// the bean lists it among its alternative subnets. Example: bean subnet A, eLastUsedSubnet
		// B, and the alternatives contain B, so B is selected.
		Subnets eSubnet = m_oIpPlanBean.getSubnet();
		if( eLastUsedSubnet != null && eLastUsedSubnet != eSubnet )
		{
			if ( m_oIpPlanBean.getAlternativeSubnets().contains( eLastUsedSubnet ) )
				eSubnet = eLastUsedSubnet;
		}
		
		// JComboBox.setSelectedItem also fires the combo's action listeners, so
		// m_cmbSubnetActionPerformed runs here. It stores the selection in the bean and refreshes
		// lengths, field states and hints for that subnet.
		m_cmbSubnet.setSelectedItem( eSubnet );
		m_labSubnet.setIcon( UIConstants.CLEAR_ICON );
		
		updateFieldsStatus();
		updateStatusBarListeners();
		updateFieldsMaxLength();
		
		LOG.exit("updateFieldsStatus");
	}
	
	/**
	 * Updates all textbox components based on the current data model
	 */
	private void updateFieldsStatus( )
	{
		LOG.enter("updateFieldsStatus" );
		
		// Each numeric field first shows the bean value with a floor of 1 and is enabled with a
		// cleared marker; the constraint block below then disables or re-validates fields.
		// Example: a zone of 0 or -2 in the bean is shown as 1.
		m_txtZone.setText( convertToStr( m_oIpPlanBean.getZone(), 1 ) );
		m_txtZone.setEnabled( true );
		m_labZone.setIcon( UIConstants.CLEAR_ICON );
		
		// The logical site comes from the bean as a string and is never disabled or validated.
		m_txtLogicalSite.setText( m_oIpPlanBean.getLogicalSiteIdAsString() );
		m_txtLogicalSite.setEnabled( true );
		m_labLogicalSite.setIcon( UIConstants.CLEAR_ICON );
		
		m_txtPhysicalSite.setText( convertToStr( m_oIpPlanBean.getSite(), 1 ) );
		m_txtPhysicalSite.setEnabled( true );
		m_labPhysicalSite.setIcon( UIConstants.CLEAR_ICON );
		
		m_txtSubsite.setText( convertToStr( m_oIpPlanBean.getSubsite(), 1 ) );
		m_txtSubsite.setEnabled( true );
		m_labSubsite.setIcon( UIConstants.CLEAR_ICON );
		
		m_txtConvSubsystem.setText( convertToStr( m_oIpPlanBean.getConvSubsystem(), 1 ) );
		m_txtConvSubsystem.setEnabled( true );
		m_labConvSubsystem.setIcon( UIConstants.CLEAR_ICON );
		
		m_txtDeviceID.setText( convertToStr( m_oIpPlanBean.getDeviceId(), 1 ) );
		m_txtDeviceID.setEnabled( true );
		m_labDeviceID.setIcon( UIConstants.CLEAR_ICON );
		
		// Without constraints, every editable field stays enabled and unmarked, and checkRange()
		// treats all of them as valid.
		IpPlanConstraints oConstrains = m_oIpPlanBean.getConstraints();
		if( null != oConstrains )
		{
			boolean isConventional = oConstrains.isConventionalSubsite();
			
			// Zone and device ID are disabled only when both limits are -1. A single -1 bound
			// keeps the field enabled and checks it against that range.
			updateSingleFieldStatus( m_txtZone, oConstrains.getMinZoneId(), oConstrains.getMaxZoneId() );
			
			// Physical site has no numeric range here. It is enabled whenever site-ID constraints
			// exist and is checked later by verifySiteId().
			updateSingleFieldStatus( m_txtPhysicalSite, oConstrains.getSiteIdConstraints() != null );
			updateSingleFieldStatus( m_txtDeviceID, oConstrains.getMinDeviceId(), oConstrains.getMaxDeviceId() );
			
			// Only one of subsite and conventional subsystem is usable; both use the subsite
			// limits, and the other field shows N/A and is disabled. The N/A text gets past the
			// document filter even with a maximum length of 1, because the filter lets that exact
			// sequence through.
			if( isConventional )
			{
				m_txtSubsite.setText( N_A );
				m_txtSubsite.setEnabled( false );
				updateSingleFieldStatus( m_txtConvSubsystem, oConstrains.getMinSubsiteId(), oConstrains.getMaxSubsiteId () );
			}
			else
			{
				updateSingleFieldStatus( m_txtSubsite, oConstrains.getMinSubsiteId(), oConstrains.getMaxSubsiteId () );
				m_txtConvSubsystem.setText( N_A );
				m_txtConvSubsystem.setEnabled( false );
			}
		}
		
		LOG.exit("updateFieldsStatus");
	}
	
	/**
	 * Updates specified textbox based on specified range
	 * 
	 * @param field specified textbox
	 * @param nMinimum minimum
	 * @param nMaximum maximum
	 */
	private void updateSingleFieldStatus( JTextField field, int nMinimum, int nMaximum)
	{
		LOG.enter("updateSingleFieldStatus", new Object[] {  field, nMinimum, nMaximum } );
		
		// -1 for both limits marks an unused field. Any other pair enables the field and validates
		// its current text.
		updateSingleFieldStatus( field, !( nMinimum == -1 && nMaximum == -1 ) );
		
		LOG.exit("updateFieldsMaxLength");
	}
	
	/**
	 * Updates specified textbox based on specified flag
	 * 
	 * @param field specified textbox
	 * @param fEnabled if true textbox - enabled
	 */
	private void updateSingleFieldStatus( JTextField field, boolean fEnabled)
	{
		LOG.enter("updateSingleFieldStatus", new Object[] {  field, fEnabled } );
		
		// A disabled field shows N/A with a cleared marker, so it never shows an error icon even
		// though N/A fails checkRange().
		if( false == fEnabled )
		{
			field.setText( N_A );
			field.setEnabled( false );
			
			JLabel voMarkerLabel = labelsMap.get( field );
			
			if( null != voMarkerLabel )
			{
				voMarkerLabel.setIcon( UIConstants.CLEAR_ICON );
			}
		}
		else
		{
			// An enabled field is validated silently, which refreshes its marker against the saved
			// values without an error dialog.
			field.setEnabled( true );
			processField( field, false );
		}
		
		LOG.exit("updateFieldsMaxLength");
	}
	
	/**
	 * Updates all textbox components maximum lengths
	 */
	private void updateFieldsMaxLength(  )
	{
		LOG.enter("updateFieldsMaxLength" );
		
		// Same five fields as postInitComponents(); each filter's limit is recomputed from the
		// current constraints.
		updateMaxLength( m_txtZone );
		updateMaxLength( m_txtPhysicalSite );
		updateMaxLength( m_txtSubsite );
		updateMaxLength( m_txtConvSubsystem );
		updateMaxLength( m_txtDeviceID );
		
		LOG.exit("updateFieldsMaxLength");
	}
	
	/**
	 * Updates maximum length of specified textbox based on the data model
	 * 
	 * @param field specified textbox
	 */
	private void updateMaxLength(JTextField field)
	{
		LOG.enter("updateMaxLength", new Object[] {  field } );
		
		Document voDocument = field.getDocument();
		
		if( voDocument instanceof AbstractDocument )
		{
			// Only a TextDocumentFilter is adjusted. The new limit applies to the next insert or
			// replace and does not cut text already in the field.
			DocumentFilter voDocFilter = ((AbstractDocument)voDocument).getDocumentFilter();
			if( voDocFilter instanceof TextDocumentFilter )
				((TextDocumentFilter)voDocFilter).setMaxLength( getMaxFieldInputLenght( field ) );
		}
		
		LOG.exit("getFieldMaxRange");
	}
	
	/**
	 * Gets maximum input length of the specified textbox
	 * 
	 * @param field specified textbox
	 * @return size of the textbox value as number of digits
	 */
	private int getMaxFieldInputLenght( JTextField field )
	{
		LOG.enter("getFieldMaxRange", new Object[] {  field } );
		
		// Counts the decimal digits of the field's maximum value, starting at one digit and capped
		// at ten. Example: max 254 gives 254 >= 10, so 2, then 254 >= 100, so 3, then 254 < 1000,
		// so 3 digits. A maximum of 9, 0 or -1, missing constraints, or a field not listed below
		// all give 1.
		int nFieldMaxRange = 1;
		int nMaxValue = 1;
		
		IpPlanConstraints oConstrains = m_oIpPlanBean.getConstraints();
		
		if( null != oConstrains )
		{
			// Subsite and conventional subsystem share the subsite maximum, as in checkRange().
			// Physical site uses getSiteIdGlobalMax().
			if( field == m_txtZone )
				nMaxValue = oConstrains.getMaxZoneId();
			else if( field == m_txtPhysicalSite )
				nMaxValue = oConstrains.getSiteIdGlobalMax();
			else if( field == m_txtSubsite || field == m_txtConvSubsystem )
				nMaxValue = oConstrains.getMaxSubsiteId();
			else if( field == m_txtDeviceID )
				nMaxValue = oConstrains.getMaxDeviceId();
		}
		
		// An int has at most ten digits, so the cap of 10 is reached only by values of 10^9 and
		// above.
		while( nMaxValue >=  Math.pow( 10, nFieldMaxRange ) && nFieldMaxRange < 10 )
			nFieldMaxRange++;
		
		LOG.exit("getFieldMaxRange", nFieldMaxRange );
		return nFieldMaxRange;
	}
	
	/**
	 * Convert data model value to string
	 * @param nValue specified value
	 * @param nDefault specofied minumum
	 * @return if value is less then minimum minimum otherwise value
	 */
	private String convertToStr(int nValue, int nDefault )
	{
		LOG.enter("convertToStr", new Object[] { nValue, nDefault } );
		
		// Values below nDefault are raised to it. Example: nValue -2 with nDefault 1 gives "1";
		// nValue 7 gives "7".
		if( nValue < nDefault )
			nValue = nDefault;

		String strValue = nValue + "";
		
		LOG.exit("convertToStr", strValue );		
		return strValue;
	}
	
	/**
	 * Register status bar listeners
	 */
	private void registerStatusBarListeners()
	{
		LOG.enter("registerStatusBarListeners");
		
		// Field hints are read from the bean once here and re-read by updateStatusBarListeners().
		// The combo and the buttons use fixed texts.
		statusBarListener = new StatusBarListener( uiStatusBar );
		
		statusBarListener.registerComponent( m_cmbSubnet, SUBNET_TOOLTIP );
		statusBarListener.registerComponent( m_txtZone, m_oIpPlanBean.getZoneToolTip() );
		statusBarListener.registerComponent( m_txtPhysicalSite, m_oIpPlanBean.getSiteToolTip() );
		statusBarListener.registerComponent( m_txtSubsite, m_oIpPlanBean.getSubsiteToolTip() );
		statusBarListener.registerComponent( m_txtConvSubsystem, m_oIpPlanBean.getConvSubsystemToolTip() );
		statusBarListener.registerComponent( m_txtDeviceID, m_oIpPlanBean.getDeviceIdToolTip() );
		statusBarListener.registerComponent( m_butOK, OK_TOOLTIP );
		statusBarListener.registerComponent( m_butCancel, CANCEL_TOOLTIP );
		
		LOG.exit("updateStatusBarListeners");
	}
	
	/**
	 * Update status bar listeners
	 */
	private void updateStatusBarListeners()
	{
		LOG.enter("updateStatusBarListeners");

		// Re-reads the bean's tooltips after the subnet or the bean has changed. The OK and Cancel
		// hints are fixed and are not re-sent.
		statusBarListener.updateComponent( m_txtZone, m_oIpPlanBean.getZoneToolTip() );
		statusBarListener.updateComponent( m_txtPhysicalSite, m_oIpPlanBean.getSiteToolTip() );
		statusBarListener.updateComponent( m_txtSubsite, m_oIpPlanBean.getSubsiteToolTip() );
		statusBarListener.updateComponent( m_txtConvSubsystem, m_oIpPlanBean.getConvSubsystemToolTip() );
		statusBarListener.updateComponent( m_txtDeviceID, m_oIpPlanBean.getDeviceIdToolTip() );
		statusBarListener.updateComponent( m_cmbSubnet, SUBNET_TOOLTIP );

		LOG.exit("updateStatusBarListeners");		
	}

	/**
	 * Show wizard screen dialog
	 * 
	 * @param oWindow dialog parent
	 * @param oPanel current view
	 * @return option selected by user
	 */
	public static int showDialog(Window oWindow,  IPPlanWizardGUI oPanel)
	{
		LOG.enter("showDialog", new Object[] { oWindow, oPanel } );
		
	    // The dialog is modal, so setVisible(true) below blocks until a button handler or the
	    // Escape action hides it, or until the window is closed.
	    JDialog voDialog = new JDialog( oWindow, "DNS Service Wizard" );
	    
	    voDialog.setModal(true);
	    voDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    voDialog.add( oPanel );
	    
	    // Escape is bound on the panel for any focused descendant, so it works from every field.
	    // It hides the dialog without touching the selected option.
	    String strActionID = "escAction";
	    KeyStroke oKeystroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
	    oPanel.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put(oKeystroke, strActionID);
	    oPanel.getActionMap().put(strActionID, new EscapeAction(voDialog));
	    
	    voDialog.getRootPane().setDefaultButton( oPanel.m_butOK );
	    voDialog.pack();
	    
	    EngineUtilities.centerWindow( voDialog );
	    
	    // Snapshots the texts as the dialog opens, and markers then compare edits against them, so
	    // nothing counts as modified before this call. The combo must have a selection here
	    // because its toString() is stored.
	    oPanel.setSavedValues();
	    // The panel's OK and Cancel handlers hide the dialog through this reference. It is cleared
	    // once the dialog closes, so later clicks on a reused panel only record the option.
	    oPanel.setParent( voDialog );

	    voDialog.setVisible(true);
	    oPanel.setParent( null );
	    
	    voDialog.dispose();
	    
	    // Read after dispose(): OK (0) or Cancel (2) set the option while the dialog was shown.
	    // Escape or closing the window leave the earlier value, which is 2 for a new panel.
	    int nResult = oPanel.getSelectedOption();
	    LOG.exit("showDialog", nResult );
	    
	    return nResult;
	}
	
	/**
	 * Get user slection option 
	 * 
	 * @return selected option - 0 if confirmed, 2 if cancelled
	 */
	public int getSelectedOption()
	{
		LOG.enter( "getSelectedOption" );
		
		LOG.exit( "getSelectedOption", m_nSelectedOption );
		return m_nSelectedOption;
	}
	
	/**
	 * Set parent
	 * 
	 * @param oWindow specified parent
	 */
	public void setParent(JDialog oWindow) 
	{
		LOG.enter("setParent", new Object[]{ oWindow } );
		
		// Null means there is no dialog, and the OK and Cancel handlers then only record the
		// option.
		m_voWindow = oWindow;
		
		LOG.exit("setParent");
	}
	
	/**
	 * Get IP plan data model
	 * 
	 * @return IP plan data model
	 */
	public IPPlanBean getIpPlanBean(  )
	{
		LOG.enter("getIpPlanBean" );
		
		LOG.exit("getIpPlanBean", m_oIpPlanBean );
		return m_oIpPlanBean;
	}
	
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates and lays out the widgets. The listeners attached below only forward to the
        // handler methods further down.
        m_voDataPanel = new JPanel();
        m_labDeviceValue = new JLabel();
        m_labSubnet = new JLabel();
        m_labDevice = new JLabel();
        m_txtZone = new JTextField();
        m_cmbSubnet = new JComboBox<>();
        m_labConvSubsystem = new JLabel();
        m_txtConvSubsystem = new JTextField();
        m_labLogicalSite = new JLabel();
        m_labSubsite = new JLabel();
        m_labZone = new JLabel();
        m_txtDeviceID = new JTextField();
        m_labPhysicalSite = new JLabel();
        m_txtSubsite = new JTextField();
        m_labDeviceID = new JLabel();
        m_txtPhysicalSite = new JTextField();
        m_txtLogicalSite = new JTextField();
        m_voButtonsPanel = new JPanel();
        m_voButtonsPanel2 = new JPanel();
        m_butOK = new JButton();
        m_butCancel = new JButton();
        uiStatusBar = new UIStatusBar();

        m_labDeviceValue.setToolTipText("Device type currently being configured.");

        m_labSubnet.setText("Subnet");
        m_labSubnet.setToolTipText("Type of the subnet the device resides in.");

        m_labDevice.setText("Device");
        m_labDevice.setToolTipText("Device type currently being configured.");

        m_txtZone.setToolTipText("Identification number of the zone.");
        // Every editable numeric field gets the same three listeners. Enter validates with an
        // error dialog and stores the value, focus loss does the same silently, and each key
        // release only refreshes the marker icon.
        m_txtZone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_txtZoneActionPerformed(evt);
            }
        });
        m_txtZone.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_txtZoneFocusLost(evt);
            }
        });
        m_txtZone.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_txtKeyReleased(evt);
            }
        });

        m_cmbSubnet.setToolTipText("Type of the subnet the device resides in.");
        // Every selection change goes through m_cmbSubnetActionPerformed, including the one made
        // by update().
        m_cmbSubnet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cmbSubnetActionPerformed(evt);
            }
        });

        m_labConvSubsystem.setText("Conventional Subsystem");
        m_labConvSubsystem.setToolTipText("Identification number of the conventional subsystem.");

        m_txtConvSubsystem.setToolTipText("Identification number of the conventional subsystem.");
        m_txtConvSubsystem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_txtConvSubsystemActionPerformed(evt);
            }
        });
        m_txtConvSubsystem.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_txtConvSubsystemFocusLost(evt);
            }
        });
        m_txtConvSubsystem.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_txtKeyReleased(evt);
            }
        });

        m_labLogicalSite.setText("Logical Site");
        m_labLogicalSite.setToolTipText("Identification number of the logical site.");

        m_labSubsite.setText("Subsite");
        m_labSubsite.setToolTipText("Identification number of the subsite.");

        m_labZone.setText("Zone");
        m_labZone.setToolTipText("Identification number of the zone.");

        m_txtDeviceID.setToolTipText("Identification number of the device.");
        m_txtDeviceID.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_txtDeviceIDActionPerformed(evt);
            }
        });
        m_txtDeviceID.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_txtDeviceIDFocusLost(evt);
            }
        });
        m_txtDeviceID.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_txtKeyReleased(evt);
            }
        });

        m_labPhysicalSite.setText("Physical Site");
        m_labPhysicalSite.setToolTipText("Identification number of the physical site.");

        m_txtSubsite.setToolTipText("Identification number of the subsite.");
        m_txtSubsite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_txtSubsiteActionPerformed(evt);
            }
        });
        m_txtSubsite.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_txtSubsiteFocusLost(evt);
            }
        });
        m_txtSubsite.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_txtKeyReleased(evt);
            }
        });

        m_labDeviceID.setText("Device ID");
        m_labDeviceID.setToolTipText("Identification number of the device.");

        m_txtPhysicalSite.setToolTipText("Identification number of the physical site.");
        m_txtPhysicalSite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_txtPhysicalSiteActionPerformed(evt);
            }
        });
        m_txtPhysicalSite.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                m_txtPhysicalSiteFocusLost(evt);
            }
        });
        m_txtPhysicalSite.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_txtKeyReleased(evt);
            }
        });

        // Logical site is display-only: not editable, not focusable (so tabbing skips it), and
        // with no listeners, filter or marker binding.
        m_txtLogicalSite.setEditable(false);
        m_txtLogicalSite.setToolTipText("Identification number of the logical site.");
        m_txtLogicalSite.setFocusable(false);

        // Two columns: labels on the left, and value widgets on the right at a preferred width of
        // 386 that can grow. Each row pairs a label with its widget on a shared baseline.
        GroupLayout m_voDataPanelLayout = new GroupLayout(m_voDataPanel);
        m_voDataPanel.setLayout(m_voDataPanelLayout);
        m_voDataPanelLayout.setHorizontalGroup(
            m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(m_voDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_labDevice)
                    .addComponent(m_labSubnet)
                    .addComponent(m_labZone)
                    .addComponent(m_labLogicalSite)
                    .addComponent(m_labPhysicalSite)
                    .addComponent(m_labSubsite)
                    .addComponent(m_labConvSubsystem)
                    .addComponent(m_labDeviceID))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_txtConvSubsystem, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addComponent(m_txtSubsite, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addComponent(m_labDeviceValue, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addComponent(m_txtDeviceID, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addComponent(m_cmbSubnet, 0, 386, Short.MAX_VALUE)
                    .addComponent(m_txtZone, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addComponent(m_txtPhysicalSite, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
                    .addComponent(m_txtLogicalSite, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE))
                .addContainerGap())
        );
        m_voDataPanelLayout.setVerticalGroup(
            m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(m_voDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labDevice)
                    .addComponent(m_labDeviceValue, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labSubnet)
                    .addComponent(m_cmbSubnet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labZone)
                    .addComponent(m_txtZone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labLogicalSite)
                    .addComponent(m_txtLogicalSite, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labPhysicalSite)
                    .addComponent(m_txtPhysicalSite, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labSubsite)
                    .addComponent(m_txtSubsite, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labConvSubsystem)
                    .addComponent(m_txtConvSubsystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_voDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_labDeviceID)
                    .addComponent(m_txtDeviceID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // One row, with a column for each button added and 25 pixels between them, so OK and
        // Cancel get equal widths.
        m_voButtonsPanel2.setLayout(new GridLayout(1, 0, 25, 0));

        m_butOK.setText(" OK ");
        m_butOK.setToolTipText("Calculate DNS Domain Name, Host name and System Name of the device based on the information present in each field.");
        m_butOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butOKActionPerformed(evt);
            }
        });
        m_voButtonsPanel2.add(m_butOK);

        m_butCancel.setText("Cancel");
        m_butCancel.setToolTipText("Return to previous settings and close the window.");
        m_butCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_butCancelActionPerformed(evt);
            }
        });
        m_voButtonsPanel2.add(m_butCancel);

        m_voButtonsPanel.add(m_voButtonsPanel2);

        // Stacks the data panel, the button panel and the status bar. Only the gap above the
        // status bar stretches vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(m_voDataPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_voButtonsPanel, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(uiStatusBar, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_voDataPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(m_voButtonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(uiStatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Records cancel (2) and hides the dialog, which returns control to showDialog(). Values
     * already written into the bean by the Enter and focus-loss handlers stay there; nothing is
     * rolled back here.
     */
    private void m_butCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_butCancelActionPerformed
    	LOG.enter( "m_butCancelActionPerformed", evt );
    	
    	m_nSelectedOption = 2;
    	
    	if( null != m_voWindow )
    	{
    		m_voWindow.setVisible( false );
    	}
    	
    	LOG.exit( "m_butCancelActionPerformed" );
    }//GEN-LAST:event_m_butCancelActionPerformed

    /**
     * Copies the entered values into the bean, then accepts only if no enabled field is out of
     * range. The subnet and eLastUsedSubnet are stored before validation, so they keep the new
     * choice even when an error dialog keeps the wizard open.
     */
    private void m_butOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_butOKActionPerformed
    	LOG.enter( "m_butOKActionPerformed", evt );
    	
    	Subnets eSubnet = (Subnets) m_cmbSubnet.getSelectedItem();
    	
    	m_oIpPlanBean.setSubnet( eSubnet );
    	eLastUsedSubnet = eSubnet;
    	
    	m_oIpPlanBean.setZone( CSSUtilities.parseInt( m_txtZone.getText(), -2 ) );
    	m_oIpPlanBean.setSite( CSSUtilities.parseInt( m_txtPhysicalSite.getText(), -2 ) );
    	m_oIpPlanBean.setDeviceId( CSSUtilities.parseInt( m_txtDeviceID.getText(), -2 ) );
    	
    	// Only the identifier that matches the bean's conventional mode is written, and the other
    	// field's N/A text is not sent to the bean.
    	if( m_oIpPlanBean.isConventionalSubsite() )
    	{
    		m_oIpPlanBean.setConvSubsystem( CSSUtilities.parseInt( m_txtConvSubsystem.getText(), -2 ) );
    	}
    	else
    	{
    		m_oIpPlanBean.setSubsite( CSSUtilities.parseInt( m_txtSubsite.getText(), -2 ) );
    	}
    	
    	// On failure the option keeps its value and the dialog stays open, so the user can correct
    	// the field and press OK again.
    	JTextField voInvalidField = findInvalidParameter();
    	if( null == voInvalidField )
    	{
            m_nSelectedOption = 0;    	
            if( null != m_voWindow )
            {
            	m_voWindow.setVisible( false );
            }
    	}
    	else
    	{
    		displayErrorDialog( voInvalidField );
    	}
    	
    	LOG.exit( "m_butOKActionPerformed" );
    }//GEN-LAST:event_m_butOKActionPerformed

    /**
     * Runs for user picks and for the selection made in update(). The subnet marker only ever
     * shows modified or clear, never an error.
     */
    private void m_cmbSubnetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cmbSubnetActionPerformed
    	LOG.enter( "m_cmbSubnetActionPerformed", evt );
    	
    	m_oIpPlanBean.setSubnet( (Subnets)m_cmbSubnet.getSelectedItem() );
    	
   		boolean isModified = false;
   		
    	// Compared, ignoring case, with the toString() text saved by setSavedValues(). Before that
    	// snapshot strOld is null, so the subnet counts as unmodified.
    	String strOld = savedValues.get( m_cmbSubnet );
    	Object oNew = m_cmbSubnet.getSelectedItem();

    	if( null != strOld && null != oNew )
    		isModified = !strOld.equalsIgnoreCase( oNew.toString() );
    	
    	setUpChangeBits( m_labSubnet, false, isModified );
    	
    	// The new subnet's lengths are set first, so the filters let its values into the fields.
		updateFieldsMaxLength();
    	// Field states are rebuilt for the new subnet's constraints, which can change which of
    	// subsite and conventional subsystem is enabled.
    	updateFieldsStatus();
		updateStatusBarListeners();
		
    	LOG.exit( "m_cmbSubnetActionPerformed" );
    }//GEN-LAST:event_m_cmbSubnetActionPerformed

    /**
     * Enter in the zone field shows an error dialog if the value is out of range, then stores the
     * parsed value in the bean whether or not it was valid.
     */
    private void m_txtZoneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_txtZoneActionPerformed
    	LOG.enter( "m_txtZoneActionPerformed", evt );
    	
    	processField( m_txtZone, true );
    	m_oIpPlanBean.setZone( CSSUtilities.parseInt( m_txtZone.getText(), -2 ) );
    	
    	LOG.exit( "m_txtZoneActionPerformed" );
    }//GEN-LAST:event_m_txtZoneActionPerformed

    /**
     * Same pattern for physical site, whose validity comes from verifySiteId() rather than a
     * numeric range.
     */
    private void m_txtPhysicalSiteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_txtPhysicalSiteActionPerformed
    	LOG.enter( "m_txtPhysicalSiteActionPerformed", evt );
    	
    	processField( m_txtPhysicalSite, true );
    	m_oIpPlanBean.setSite( CSSUtilities.parseInt( m_txtPhysicalSite.getText(), -2 ) );
    	
    	LOG.exit( "m_txtPhysicalSiteActionPerformed" );
    }//GEN-LAST:event_m_txtPhysicalSiteActionPerformed

    /**
     * Subsite is checked against the subsite limits, which the conventional subsystem handler
     * below also uses.
     */
    private void m_txtSubsiteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_txtSubsiteActionPerformed
    	LOG.enter( "m_txtSubsiteActionPerformed", evt );
    	
    	processField( m_txtSubsite, true );
    	m_oIpPlanBean.setSubsite( CSSUtilities.parseInt( m_txtSubsite.getText(), -2 ) );
    	
    	LOG.exit( "m_txtSubsiteActionPerformed" );
    }//GEN-LAST:event_m_txtSubsiteActionPerformed

    private void m_txtConvSubsystemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_txtConvSubsystemActionPerformed
    	LOG.enter( "m_txtConvSubsystemActionPerformed", evt );
    	
    	processField( m_txtConvSubsystem, true );
    	m_oIpPlanBean.setConvSubsystem( CSSUtilities.parseInt( m_txtConvSubsystem.getText(), -2 ) );
    	
    	LOG.exit( "m_txtConvSubsystemActionPerformed" );
    }//GEN-LAST:event_m_txtConvSubsystemActionPerformed

    private void m_txtDeviceIDActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_txtDeviceIDActionPerformed
    	LOG.enter( "m_txtDeviceIDActionPerformed", evt );
    	
    	processField( m_txtDeviceID, true );
    	m_oIpPlanBean.setDeviceId( CSSUtilities.parseInt( m_txtDeviceID.getText(), -2 ) );
    	
    	LOG.exit( "m_txtDeviceIDActionPerformed" );
    }//GEN-LAST:event_m_txtDeviceIDActionPerformed

    /**
     * Focus loss runs the same check and store as Enter but without the dialog, so leaving an
     * invalid field only sets the error icon.
     */
    private void m_txtZoneFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtZoneFocusLost
    	LOG.enter( "m_txtZoneFocusLost", evt );

    	processField( m_txtZone, false );
    	m_oIpPlanBean.setZone( CSSUtilities.parseInt( m_txtZone.getText(), -2 ) );
    	
    	LOG.exit( "m_txtZoneFocusLost" );
    }//GEN-LAST:event_m_txtZoneFocusLost

    private void m_txtPhysicalSiteFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtPhysicalSiteFocusLost
    	LOG.enter( "m_txtPhysicalSiteFocusLost", evt );
    	
		processField( m_txtPhysicalSite, false );
		m_oIpPlanBean.setSite( CSSUtilities.parseInt( m_txtPhysicalSite.getText(), -2 ) );
    	
    	LOG.exit( "m_txtPhysicalSiteFocusLost" );
    }//GEN-LAST:event_m_txtPhysicalSiteFocusLost

    private void m_txtSubsiteFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtSubsiteFocusLost
    	LOG.enter( "m_txtSubsiteFocusLost", evt );
    	
		processField( m_txtSubsite, false );
		m_oIpPlanBean.setSubsite( CSSUtilities.parseInt( m_txtSubsite.getText(), -2 ) );
    	
    	LOG.exit( "m_txtSubsiteFocusLost" );
    }//GEN-LAST:event_m_txtSubsiteFocusLost

    private void m_txtConvSubsystemFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtConvSubsystemFocusLost
    	LOG.enter( "m_txtConvSubsystemFocusLost", evt );
    	
    	processField( m_txtConvSubsystem, false );
    	m_oIpPlanBean.setConvSubsystem( CSSUtilities.parseInt( m_txtConvSubsystem.getText(), -2 ) );
    	
    	LOG.exit( "m_txtConvSubsystemFocusLost" );
    }//GEN-LAST:event_m_txtConvSubsystemFocusLost

    private void m_txtDeviceIDFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtDeviceIDFocusLost
    	LOG.enter( "m_txtDeviceIDFocusLost", evt );
    	
		processField( m_txtDeviceID, false );
		m_oIpPlanBean.setDeviceId( CSSUtilities.parseInt( m_txtDeviceID.getText(), -2 ) );
    	
    	LOG.exit( "m_txtDeviceIDFocusLost" );
    }//GEN-LAST:event_m_txtDeviceIDFocusLost

	/**
	 * Called whenever the input is monitored.
	 * 
	 * @param evt the key events
	 */
    private void m_txtKeyReleased(KeyEvent evt) {//GEN-FIRST:event_m_txtKeyReleased
    	// Shared by all five editable fields; the cast relies on this listener being attached only
    	// to JTextFields. Only the marker icon changes here; the bean is updated on Enter, focus
    	// loss or OK.
    	LOG.enter( "m_txtKeyReleased", evt );
    	
    	processField( (JTextField)evt.getSource(), false );
    	
    	LOG.exit( "m_txtKeyReleased" );
    }//GEN-LAST:event_m_txtKeyReleased
    
    /**
     * Checks range
     * 
     * @param field specified field
     * @return true if value is within specified range
     */
    private boolean checkRange( JTextField field )
    {
    	LOG.enter("checkRange", new Object[] { field } );
    	
    	// Starts true, so with no constraints, or for an unlisted field such as the logical site,
    	// the value counts as valid.
    	boolean fInRange = true;
    	
		IpPlanConstraints oConstrains = m_oIpPlanBean.getConstraints();
		
		if( null != oConstrains )
		{
			// Subsite and conventional subsystem share the subsite range. Physical site is checked
			// by the constraints' verifySiteId() on the raw text.
			if( field == m_txtZone )
				fInRange = checkRange( field.getText(), oConstrains.getMinZoneId(), oConstrains.getMaxZoneId() );
			else if ( field == m_txtPhysicalSite )
				fInRange = oConstrains.verifySiteId( field.getText() );
			else if ( field == m_txtSubsite || field == m_txtConvSubsystem  )
				fInRange = checkRange( field.getText(), oConstrains.getMinSubsiteId(), oConstrains.getMaxSubsiteId() );
			else if ( field == m_txtDeviceID )
				fInRange = checkRange( field.getText(), oConstrains.getMinDeviceId(), oConstrains.getMaxDeviceId() );
		}
		
    	LOG.exit("checkRange", fInRange );
    	return fInRange;
    }
   
	/**
	 * Validate if specified string is within specified range
	 * 
	 * @param strValue specified string
	 * @param nMin minimum
	 * @param nMax maximum 
	 * @return true if string is withun specified range
	 */
	private boolean checkRange(String strValue, int nMin, int nMax) 
	{
		LOG.enter("checkRange", new Object[] { strValue, nMin, nMax } );
    	
    	// Bounds are inclusive, and any text that is not a plain int fails, so null, empty and N/A
    	// all give false. Example: "05" with limits 1..9 parses to 5 and passes, while "10" fails.
    	boolean fInRange = false;
    	
    	if( null != strValue )
    	{
			int nValue;
	    	try
	    	{
				nValue = Integer.parseInt( strValue );
	    	
	        	fInRange = nMin <= nValue && nValue <= nMax;
	        }
	        catch( NumberFormatException e )
	        {
	        	// A non-number is only logged at info level and reported as out of range.
	        	LOG.info("Not integer", e );
	        }
    	}
    	
		LOG.exit("checkRange", fInRange );
    	return fInRange;
	}
    
    /**
     * Error Messages which will be displayed in a Graphical Error Dialog.
     */
	private Map< JTextField, String> errorMap = new LinkedHashMap< JTextField, String>();
	
	/**
	 * Register error messages
	 */
	private void registerErrorMessages()
	{
		LOG.enter( "registerErrorMessages" );

		// The insertion order of this LinkedHashMap decides which invalid field
		// findInvalidParameter() reports first: zone, physical site, subsite, conventional
		// subsystem, then device ID.
		errorMap.put( m_txtZone, "The Zone Has Been Incorrectly Entered. Please Correct And Try Again." );
		errorMap.put( m_txtPhysicalSite, "The Physical Site Has Been Incorrectly Entered.  Please Correct And Try Again." );
		errorMap.put( m_txtSubsite, "The Subsite Has Been Incorrectly Entered. Please Correct And Try Again." );
    	errorMap.put( m_txtConvSubsystem, "The Conventional Subsystem Has Been Incorrectly Entered.  Please Correct And Try Again." );
    	errorMap.put( m_txtDeviceID, "The Device ID Has Been Incorrectly Entered.  Please Correct And Try Again." );
		
		LOG.exit( "registerErrorMessages" );
	}  
	    
    /**
     * Display the error dialog
     */
    private void displayErrorDialog(JTextField field)
    {
    	LOG.enter( "displayErrorDialog", new Object[]{field} );
    	
    	String strErrorMessage = null;
    	
    	if( null != field )
    	{
    		// A null field, or one without a registered message, falls back to "Unknown error",
    		// which is also logged as an error.
    		strErrorMessage = errorMap.get( field );
    	}
    	
    	if( null == strErrorMessage )
    	{
    		strErrorMessage = "Unknown error";
    		LOG.error( strErrorMessage );
    	}
    	
    	// Display error message in a dialog.
    	Component voMainWindow = EngineUtilities.getMainApplicationWindow();
        
    	// The message box is parented to the main application window rather than the wizard
    	// dialog, and it blocks until dismissed.
    	JOptionPane.showMessageDialog(voMainWindow,
    			strErrorMessage,
    			"Error",
    			JOptionPane.PLAIN_MESSAGE);
    	
    	LOG.exit( "displayErrorDialog" );
    }
    
    /** Binds fields with labels */
    private Map< JTextField, JLabel > labelsMap = new LinkedHashMap< JTextField, JLabel>();
    
	/**
	 * Maps each editable field to the label that carries its marker icon. Fields missing from the
	 * map, such as the logical site, get no marker because setUpChangeBits() ignores a null label.
	 */
	private void bindLabelsToComponents()
	{
		LOG.enter( "registerErrorMessages" );

		labelsMap.put( m_txtZone, m_labZone );
		labelsMap.put( m_txtPhysicalSite, m_labPhysicalSite );
		labelsMap.put( m_txtSubsite, m_labSubsite );
    	labelsMap.put( m_txtConvSubsystem, m_labConvSubsystem );
    	labelsMap.put( m_txtDeviceID, m_labDeviceID );
		
		LOG.exit( "registerErrorMessages" );
	}    
        
    /**
     * Method, performs value validation for specified field and performs  
     * appropriate actions
     * 
     * @param field currently processed field
     * @param fVerbose if true error message in case of invalid value will be displayed
     */
    private void processField( JTextField field, boolean fVerbose )
    {
    	LOG.enter( "processField", new Object[] { field, fVerbose } );
    	// Computes two flags and then picks the label icon. Modified means a saved value exists,
    	// the text is not N/A in any letter case, and it differs exactly from the saved text;
    	// invalid comes from checkRange(). Example: saved "3" and text "03" count as modified
    	// although both parse to 3.
    	int nValue = 0;
    	boolean isModified = false;

    	JLabel voMarkerLabel = labelsMap.get( field );
    	
    	String strOld = savedValues.get( field );
    	if( false == N_A.equalsIgnoreCase( field.getText() ) )
	    	if( null != strOld )
	    		if( !strOld.equals( field.getText() ) )
	    			isModified = true;
    	
    	boolean fInvalid = !checkRange( field );
    	
    	setUpChangeBits( voMarkerLabel, fInvalid, isModified );
    	
    	// Only the Enter handlers pass fVerbose as true. Key release, focus loss and refresh calls
    	// change the icon silently.
    	if( fInvalid && fVerbose )
    		displayErrorDialog( field );
    	
    	LOG.exit( "processField" );
    }
    
    /**
     * Error wins over modified, and modified over clear. A null label leaves nothing to change.
     */
    private void setUpChangeBits( JLabel voMarkerLabel, boolean fInvalid, boolean isModified )
    {
    	LOG.enter( "setUpChangeBits", new Object[] { voMarkerLabel, fInvalid, isModified } );
    	
    	if( null != voMarkerLabel )
    	{
    		if( fInvalid )
    		{
    			voMarkerLabel.setIcon( UIConstants.ERROR_ICON );	
    		}
    		else
    		{
    			if( isModified )
    			{
    				voMarkerLabel.setIcon( UIConstants.MODIFIED_ICON );
    			}
    			else
    			{
    				voMarkerLabel.setIcon( UIConstants.CLEAR_ICON );
    			}
    		}
    	}
    	
    	LOG.exit( "setUpChangeBits" );
    }
    
	/** Saved values list, used for tracking the value changes */
	private Map<JComponent, String> savedValues = new HashMap< JComponent, String >();
    
    /**
     * Save values of all editable components.  The save values will be compared with new values
     * for changes.
     */
    private void setSavedValues() 
    {
    	LOG.enter( "registerErrorMessages" );
    	
        // Texts are stored as shown, including N/A for disabled fields; processField() skips the
        // comparison while a field shows N/A.
        savedValues.put( m_cmbSubnet, m_cmbSubnet.getSelectedItem().toString() );        
        savedValues.put( m_txtZone, m_txtZone.getText() );
        savedValues.put( m_txtPhysicalSite, m_txtPhysicalSite.getText() );
        savedValues.put( m_txtSubsite, m_txtSubsite.getText() );
        savedValues.put( m_txtConvSubsystem, m_txtConvSubsystem.getText() );
		savedValues.put( m_txtDeviceID, m_txtDeviceID.getText() );
		
		LOG.exit( "registerErrorMessages" );

    }  
  
    /**
     * Finds the first invalid enabled field, in order listed in error map
     * 
     * @return first invalid field or null if all fields are valid
     */
	private JTextField findInvalidParameter() 
	{
		LOG.enter( "findInvalidParameters" );
		
		JTextField voInvalidField = null;
		
		// With no constraints the result is null, so OK then accepts any input.
		if( null != m_oIpPlanBean.getConstraints() )
		{
			boolean isConventional = m_oIpPlanBean.isConventionalSubsite();

			// Walks the fields in errorMap order, skipping valid fields and disabled ones;
			// disabled fields show N/A, which checkRange() would otherwise reject. Whichever way
			// the conventional test goes, the loop stops at the first field that is both out of
			// range and enabled.
			for( Iterator i = errorMap.keySet().iterator(); i.hasNext(); )
			{
	        	JTextField voField = (JTextField)i.next();

				if ( checkRange( voField ) )
				{
					continue;
				}
				
				if( !voField.isEnabled() )
					continue;
				
				if( isConventional )
				{
					if( m_txtConvSubsystem == voField )
					{
						voInvalidField = voField;
						break;
					}
				}
				else
				{
					if( m_txtSubsite == voField )
					{
						voInvalidField = voField;
						break;
					}
				}

	        	voInvalidField = voField;
	        	break;
	    	}
		}
					
		LOG.exit( "findInvalidParameters", voInvalidField );
		return voInvalidField;
	} 

    /**
     * Document Filter - that will allow only integers or the "N/A" sequence.
     */
    public static class TextDocumentFilter extends DocumentFilter
    {
    	/** Maximum allowed length */
    	int maxLength;
    	
    	/** Regexp used for checking allowed chars */
		private final String allowCharsRegExp = "^[0123456789]*$";
    	
    	/** Allowed sequence */
    	private String allowSequence = N_A;

    	/**
    	 * Constructor 
    	 * 
    	 * @param maxLength  maximum length
    	 */
        public TextDocumentFilter( int maxLength ){
        	
        	LOG.enter( "IPPlanWizardGUI.TextDocumentFilter", maxLength );
        	
            // The limit applies to the document's total length after an edit, not to a single
            // insertion.
            this.maxLength = maxLength;
            
            LOG.exit( "IPPlanWizardGUI.TextDocumentFilter" );        	
        }

        /**
         * Accepts the exact text N/A, in any letter case and regardless of length, so disabled
         * fields can display it. Any other text must be digits only and keep the document at or
         * below maxLength. Example: maxLength 3, document "12", inserting "34" would make 4
         * characters and is dropped silently.
         */
        public void insertString(DocumentFilter.FilterBypass fb,
                                 int offset, String string,
                                 AttributeSet attr) throws BadLocationException {
        	
            LOG.enter( "insertString", new Object[] { fb, offset, string, attr } );
            
            if ( null != string )
            {
            	if( string.equalsIgnoreCase( allowSequence ) )
            	{
            		super.insertString(fb, offset, string, attr);
            	}
            	else
            	{
	            	Document voDocument = fb.getDocument();
	            	
	                if ( voDocument.getLength() + string.length() <= maxLength 
	                		&& ( string.matches( allowCharsRegExp ) || string.equalsIgnoreCase( allowSequence ) ) )
	                {
	                    super.insertString(fb, offset, string, attr);
	                }
            	}
            }
            
            LOG.exit( "insertString" );
        }

        /**
         * length is the number of characters being replaced, so the resulting size is
         * currentLength + string.length() - length. setText() on the field arrives here. Example:
         * maxLength 2, setText("345") over "12" gives 2 + 3 - 2 = 3, which exceeds 2, so the text
         * stays "12". An empty replacement matches the digit pattern, so clearing a field is
         * allowed.
         */
        public void replace(DocumentFilter.FilterBypass fb, 
                            int offset,
                            int length,
                            String string,
                            AttributeSet attr) throws BadLocationException {
        	
            LOG.enter( "replace", new Object[] { fb, offset, length, string, attr } );
            
        	if( null != string )
        	{
    	    	if( string.equalsIgnoreCase( allowSequence ) )
    	    	{
    	    		super.replace(fb, offset, length, string, attr);
    	    	}
    	    	else
    	    	{
		            Document doc = fb.getDocument();
		            int currentLength = doc.getLength();
	            	
		            if( (currentLength + string.length() - length) <= maxLength )
		            	if( string.matches( allowCharsRegExp  ) )
		            		super.replace(fb, offset, length, string, attr);
    	    	}
        	}
            
            LOG.exit( "replace" );
        }
        
        /**
         * Called by updateMaxLength() when constraints change. Text already longer than the new
         * limit stays until it is edited.
         */
        public void setMaxLength(int length  )
        {
        	LOG.enter( "setFieldMaxRange", length );
        	
        	this.maxLength = length;
        	
        	LOG.exit( "setFieldMaxRange" );
        }
    }  

    
    /**
     * A simple Action Listener that cancels a JDialog by pressing the escape key/
     */
    private static final class EscapeAction extends AbstractAction
    {
    	/** Dialog that should be closed on escape */
        private JDialog wizardScreen;

        /**
         * Constructor
         * 
         * @param screen dialog that should be closed on escape
         */
        public EscapeAction(JDialog screen)
        {
        	LOG.enter( "IPPlanWizardGUI.EscapeAction", screen );
        	
            this.wizardScreen = screen;
            
            LOG.exit( "IPPlanWizardGUI.EscapeAction" );
        }

        /**
         * Only hides the dialog; m_nSelectedOption keeps its value, which is 2 for a panel not yet
         * confirmed, and showDialog() then disposes the dialog.
         */
        public void actionPerformed(ActionEvent e) {
        	
        	LOG.enter( "actionPerformed", e );
        	
            wizardScreen.setVisible(false);
            
            LOG.exit( "actionPerformed" );
        }
    }    
	
    private static final String OK_TOOLTIP = "Calculate DNS Domain Name, Host name and System Name for the device.";
	private static final String CANCEL_TOOLTIP = "Return to previous settings and close the window";
	private static final String SUBNET_TOOLTIP = "Select the subnet type the device is in.";
	/**
	 * The same text is used to show unused fields, for the document filter's bypass and for
	 * processField()'s modified check, so all three stay in step through this constant.
	 */
	private static final String N_A = "N/A";
	/**
	 * Static, so the subnet last confirmed with OK is shared by every panel in the JVM. Later
	 * update() calls preselect it when the bean lists it as an alternative.
	 */
	private static Subnets eLastUsedSubnet = null;
	
	private static final long serialVersionUID = 1L;
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton m_butCancel;
    private JButton m_butOK;
    /**
     * Raw combo holding Subnets values; the handlers cast the selected item back to Subnets.
     */
    private JComboBox m_cmbSubnet;
    private JLabel m_labConvSubsystem;
    private JLabel m_labDevice;
    private JLabel m_labDeviceID;
    private JLabel m_labDeviceValue;
    private JLabel m_labLogicalSite;
    private JLabel m_labPhysicalSite;
    private JLabel m_labSubnet;
    private JLabel m_labSubsite;
    private JLabel m_labZone;
    private JTextField m_txtConvSubsystem;
    private JTextField m_txtDeviceID;
    private JTextField m_txtLogicalSite;
    private JTextField m_txtPhysicalSite;
    private JTextField m_txtSubsite;
    private JTextField m_txtZone;
    private JPanel m_voButtonsPanel;
    private JPanel m_voButtonsPanel2;
    private JPanel m_voDataPanel;
    /**
     * Status bar at the bottom of the panel, where the StatusBarListener shows the registered
     * hints.
     */
    private UIStatusBar uiStatusBar;
    // End of variables declaration//GEN-END:variables    
		
}
