package css.metadata.irbr3600.repeaterinfo.view;

import css.metadata.irbr3600.repeaterinfo.adapter.RepeaterInfoAdapter;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pnm.newgui.common.LocationInfo;
import pnm.newgui.common.NewGuiUtilities;
import pnm.util.PnmLogger;

/**
 * Repeater Panel
 * 
 * <p>
 * This is the whole repeater panel.
 * 
 */

public class RepeaterPanel extends JTabbedPane 
{

	private static final long serialVersionUID = 1L;

	private static final PnmLogger LOG = PnmLogger.getPnmLogger(RepeaterPanel.class);

	private static final String TAB_BASIC = "Basic";
	private static final String TAB_ADVANCED = "Advanced";
	
	// Groups of parameters names
	private static final String OPERATION_GROUP_NAME = "Repeater Operation";
	private static final String ANLG_OPER_GROUP_NAME = "Analog Operation";
	private static final String TX_PWR_OUT_GROUP_NAME = "Tx Power Out";
	private static final String FREQUENCIES_GROUP_NAME = "Frequencies";

	private static final String[] TABS = 
	{
			TAB_BASIC,
			TAB_ADVANCED
	};
	
	/**
	 * Tab name to ordered group names; the array position is the group's row in the tab and the
	 * index passed to createUIGroup.
	 */
	Map<String,String[]> m_mapTabToGroups = new HashMap<String,String[]>();
	/**
	 * Keyed by tab, group index, row and column; the value is the parameter name shown in that
	 * cell.
	 */
	Map<LocationInfo,String> m_mapLocationInfo = new HashMap<LocationInfo,String>();

	RepeaterInfoAdapter m_oDataMgr;
	
	private int m_nRepeaterIdx;
	private int m_nRepeaterDisplayNum;
	/**
	 * Stored only; the frame passes itself here.
	 */
	final ItemListener m_oPersEnabledCheckBoxListener;

	/**
	 * RepeaterPanel
	 * 
	 * <p>
	 * A constructor for the panel
	 * 
	 * @param pnRepeaterIdx The index of the repeater 
	 * represented by this panel.
	 */
	public RepeaterPanel(RepeaterInfoAdapter pDataMgr, int pnRepeaterIdx, ItemListener pvoPersEnabledCheckBoxListener)
	{
		// Entering
		LOG.enter("RepeaterPanel", new Object[] {pnRepeaterIdx});

		// Sets the default size.
		setSize(new Dimension(250, 100));
		
		m_oDataMgr = pDataMgr;	
		m_nRepeaterIdx = pnRepeaterIdx;
		
		m_oPersEnabledCheckBoxListener = pvoPersEnabledCheckBoxListener;
		
		// Get the repeater's display number by its index.
		m_nRepeaterDisplayNum = m_oDataMgr.getRepeaterDisplayNumber(m_nRepeaterIdx);
		// Either error path returns before the tabs are built, leaving an empty tabbed pane and
		// skipping the exit log.
		if (m_nRepeaterDisplayNum < 0)
		{
			LOG.error("RepeaterPanel - channel personality number is less than zero! - "+ m_nRepeaterDisplayNum);
			return;
		}		
		else
		{
			// Setting the component name
			this.setName("RepeaterPanel"); 	
			
			// Checking that the repeater index parameter is not negative.
			if (m_nRepeaterIdx < 0)
			{
				// Print error message
				RepeaterPanel.LOG.error("RepeaterPanel - personality table row id is less than zero! - " + m_nRepeaterIdx);
				return;
			}
			else
			{
				// Creating groups location information
				createBasicTabLocationInfo();
				createAdvancedTabLocationInfo();

				// Building the pannel GUI.
				createTabs();
				
				// Set the displayed repeater index in the data manager.
				m_oDataMgr.setScreenControlsDisplayedRepeater(getRepeaterIdx());
			}
		}
		
		// Exiting 
		LOG.exit("RepeaterPanel");
	}
	
	/**
	 * getRepeaterDisplayNumber
	 * <p>
	 * Returns the displayed repeater number. 
	 */
	public int getRepeaterDisplayNumber( )
	{
		return m_nRepeaterDisplayNum;
	}
	
	/**
	 * getRepeaterIdx
	 * <p>
	 * Returns the index to the displayed repeater. 
	 */
	public int getRepeaterIdx( )
	{
		return m_nRepeaterIdx;
	}

	/**
	 * setDisplayedRepeaterIdx()
	 * <p>
	 * Refreshes the parameters values from the data manager.
	 * 
	 * @param pnRepeaterIdx The new repeater index.
	 */
	public void setDisplayedRepeaterIdx(int pnRepeaterIdx)
	{
		// Update only if the given index is different than the current repeater.
		if ( pnRepeaterIdx != m_nRepeaterIdx )
		{
			m_nRepeaterIdx = pnRepeaterIdx;
			m_nRepeaterDisplayNum = m_oDataMgr.getRepeaterDisplayNumber(m_nRepeaterIdx);
			m_oDataMgr.setScreenControlsDisplayedRepeater(m_nRepeaterIdx);
		}
	}

	/**
	 * createAdvancedTabLocationInfo
	 * 
	 * This method places parameters groups in rows and columns 
	 * relative to its target tabbed panel.
	 * The <code>LocationInfo</code> object represents a specific parameter 
	 * in its specific location (row,column) in a specific tab panel.
	 * The long String represents a parameter name.
	 * 
	 */
	private void createAdvancedTabLocationInfo()
	{
		// Place groups in rows and columns
		m_mapTabToGroups.put(TAB_ADVANCED, new String[]{
				OPERATION_GROUP_NAME,
				ANLG_OPER_GROUP_NAME,
				TX_PWR_OUT_GROUP_NAME
		});
		
		// Group operation
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,0,0,0),
				"trunkBR3600MCChannelOperation");
		
		// Analog Operation
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,1,0,0),
				"trunkBR3600MCTxRatedDev");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,1,1,0),
				"trunkBR3600MCAnalogRptrBoost");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,1,0,1),
				"trunkBR3600MCRxChanBw");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,1,1,1),
				"trunkBR3600MCCompander");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,1,2,0),
				"trunkBR3600MCNoiseCanceller");
		
		// Tx Power Out group
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,2,0,0),
				"brPwrAmpFMTxPwrOutMax");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,2,1,0),
				"trunkBR3600MCTxPowerOut");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,2,2,0),
				"trunkBR3600MCTxPwrLvlBattBck");
		m_mapLocationInfo.put(new LocationInfo(TAB_ADVANCED,2,3,0),
				"brPwrAmpFMTxPwrOutMin");


	}

	/**
	 * createBasicTabLocationInfo
	 * 
	 * This method places parameters groups in rows and columns 
	 * relative to its target tabbed panel.
	 * The <code>LocationInfo</code> object represents a specific parameter 
	 * in its specific location (row,column) in a specific tab panel.
	 * The long String represents a parameter name.
	 * 
	 */
	private void createBasicTabLocationInfo()
	{
		// Place groups in rows and columns
		m_mapTabToGroups.put(TAB_BASIC, new String[]{
				FREQUENCIES_GROUP_NAME,
				""
		});
		
		// Frequencies
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,0,0),
				"brExciterTxMaxFreq");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,1,0),
				"trunkBR3600MCTxFrequency");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,2,0),
				"brExciterTxMinFreq");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,3,0),
				"irBR3600MCTxOTAChannel");

		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,0,1),
				"brReceiverRxMaxFreq");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,1,1),
				"trunkBR3600MCRxFrequency");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,2,1),
				"brReceiverRxMinFreq");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,0,3,1),
				"irBR3600MCRxOTAChannel");

		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,0,0),
				"irBR3600MCCallSign");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,0,1),
				"irBR3600MCBSICapability");
		
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,1,0),
				"irBR3600MCControlChannelRank");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,1,1),
				"irBR3600MCControlChannelCapability");

		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,2,0),
				"trunkBR3600MCFailsoftModulation");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,2,1),
				"irBR3600MCFailsoftCapability");

		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,3,0),
				"irBR3600MCSecureCapability");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,3,1),
				"irBR3600MCProtectCapability");

		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,4,0),
				"irBR3600MCDFBCapability");
		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,4,1),
				"irBR3600MCSubBandCapability");

		m_mapLocationInfo.put(new LocationInfo(TAB_BASIC,1,5,0),
				"irBR3600MCDispatchCapability");
	}
	
	/*****************************
	 * Build tabs
	 *****************************/
	private void createTabs()
	{
		for(int i=0; i<TABS.length; i++)
		{
			String tabName = TABS[i];
			JPanel oPanel = new JPanel();
			GridBagLayout oLayout = new GridBagLayout();
			GridBagConstraints oConstraints = new GridBagConstraints();
			oConstraints.insets = new Insets(5,5,5,5);
			oConstraints.gridx = 0;
			// RELATIVE stacks each group under the previous one in a single column.
			oConstraints.gridy = GridBagConstraints.RELATIVE;
			oConstraints.weightx = 100;
			// Groups take no extra vertical space; only the filler below does.
			oConstraints.weighty = 0;
			oConstraints.anchor = GridBagConstraints.NORTHWEST;
			oConstraints.fill = GridBagConstraints.HORIZONTAL;

			oPanel.setLayout(oLayout);
			
			String[] groups = getGroupsForTab(tabName);
			// Tabs with no group list are skipped and never added.
			if( groups != null )
			{
				for(int gr=0; gr<groups.length; gr++)
				{	
					Container oUIGroup = NewGuiUtilities.createUIGroup(
							tabName, 
							groups[gr],
							gr,					
							m_oDataMgr, 
							m_mapLocationInfo, 
							null,
							null);
					oLayout.setConstraints(oUIGroup, oConstraints);	
					oPanel.add(oUIGroup);
				}
				// Filler panel taking the remaining vertical space
				JPanel aux = new JPanel();
				// Weight set after all groups, so only the filler stretches and the groups stay
				// pinned to the top.
				oConstraints.weighty = 100;
				oLayout.setConstraints(aux, oConstraints);
				oPanel.add(aux);
				 
				// Add the main panel to the tabbed pane.				
				addTab(tabName, oPanel);
			}
		}				
	}	
	
	private String[] getGroupsForTab(String tabName)
	{
		return m_mapTabToGroups.get(tabName);
	}
	
	
	/**
	 * refreshRepeaterControls()
	 * 
	 * <p>
	 * Re-sets the displayed repeater in the data manager, e.g. after repeaters were added or deleted.
	 */
	public void refreshRepeaterControls()
	{
		m_oDataMgr.setScreenControlsDisplayedRepeater(m_nRepeaterIdx);
	}
}
