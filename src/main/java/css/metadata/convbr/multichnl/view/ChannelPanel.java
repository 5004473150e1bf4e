/*
 * Builds a tabbed editor for one convBR channel personality from a fixed cell layout. The
 * create...LocationInfo methods fill two maps: one gives each tab's group titles, the other the
 * field name at each (tab, group, row, column) cell. createTabs then walks those maps, asks the
 * MultichannelAdapter for a UIConfigField per cell and stacks the rows into UIConfigGroup
 * containers. Row-status checkboxes of the PL/DPL and ASTRO NAC tables are wired back to this
 * panel, which enables or disables the other controls of the same row. In all-channels mode one
 * set of controls serves any channel, so switching channel re-applies the channel and table-row
 * enabled states.
 */
package css.metadata.convbr.multichnl.view;

import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigGroup;
import pnm.util.PnmLogger;
import pnm.util.Translator;

/**
 * This class displays a panel of information related to the definition of a
 * single personalities table row of the convBR.
 */
public class ChannelPanel extends JTabbedPane implements ItemListener {
   private static final long serialVersionUID = 1L;

   private static final PnmLogger LOG = PnmLogger.getPnmLogger(ChannelPanel.class);

   /**
    * Group id of the table group in the PL/DPL tab; only this group's rows get a header row and
    * row-number labels. It must equal the index of "Multi-PL/DPL Table" in that tab's group list.
    */
   private static final int PLDPL_TABLE_GROUP_NUM = 1;
   /**
    * Same rule for the ASTRO NAC tab, where it must equal the index of "Multi-NAC Table".
    */
   private static final int MULTINAC_TABLE_GROUP_NUM = 1;

   private static final String TAB_RFPARAM = "RF Parameters";
   private static final String TAB_KEYUPCTRL = "Key Up Control";
   private static final String TAB_TIMOUTS = "Timeouts";
   private static final String TAB_FILTERS = "Filters and Alarms";
   private static final String TAB_PLDPL = "PL/DPL";
   private static final String TAB_ASTRONAC = "ASTRO NAC";

   private static final String ACTIVATION_GROUP_NAME = "Channel Activation";

   /**
    * Tabs are added in this order, and createTabs skips any name that has no entry in
    * m_mapTabToGroups.
    */
   private static final String[] TABS = { TAB_RFPARAM, TAB_KEYUPCTRL, TAB_TIMOUTS, TAB_FILTERS, TAB_PLDPL,
         TAB_ASTRONAC };

   /**
    * Maps a tab name to its group titles; a title's array index is the group id used in
    * LocationInfo keys, so reordering titles attaches them to other fields.
    */
   Map<String, String[]> m_mapTabToGroups = new HashMap<String, String[]>();
   /**
    * Maps a cell (tab, group, row, column) to an adapter field name. Rows and columns must be
    * contiguous from 0, because scanning stops at the first cell that has no entry.
    */
   Map<LocationInfo, String> m_mapLocationInfo = new HashMap<LocationInfo, String>();
   MultichannelAdapter m_oDataMgr;

   /**
    * When true, controls are fetched without a channel index, and setDisplayedChannelIdx can point
    * them at another channel.
    */
   boolean m_bHandlesAllChannels = false;

   private int m_nChannelIdx;
   private int m_nChannelDisplayNum;

   /**
    * Attached to the channel row-status checkbox ("convBRMCRowStatus"); this panel never calls it
    * itself.
    */
   final ItemListener m_oPersEnabledCheckBoxListener;

   /**
    * Holds every group except the activation group, so toggling channel enablement never locks the
    * activation checkbox.
    */
   private Set<UIConfigGroup> m_setDisableableGroups = new HashSet<UIConfigGroup>();
   /**
    * One vector per PL/DPL or ASTRO NAC table row; element 0 is that row's status checkbox, which
    * is how a checkbox event is matched to its row.
    */
   private Set<Vector<UIConfigField>> m_setDisableableControlRows = new HashSet<Vector<UIConfigField>>();

   /**
    * This method creates a panel of information related to the definition of a
    * single personality table row of the convBR. The adapter passed is expected
    * to contain the information needed to include in the panel, and the new
    * panel will contain it in a multitabbed panel.
    * 
    * @param i_oDataMgr data adapter for which this panel will be created
    * @param i_oPersEnabledCheckBoxListener a listener to be run when the
    * "Channel Enabled" checkbox is clicked
    */
   public ChannelPanel(MultichannelAdapter i_oDataMgr, int i_nChannelIdx,
         ItemListener i_oPersEnabledCheckBoxListener, boolean i_bHandlesAllChannels) {
      // Stored first because the row scans started below choose the adapter lookup by this flag.
      m_bHandlesAllChannels = i_bHandlesAllChannels;
      LOG.enter("ChannelPanel", new Object[] { Integer.valueOf(i_nChannelIdx) });
      setSize(new Dimension(250, 100));
      m_oDataMgr = i_oDataMgr;
      m_nChannelIdx = i_nChannelIdx;
      m_oPersEnabledCheckBoxListener = i_oPersEnabledCheckBoxListener;
      m_nChannelDisplayNum = m_oDataMgr.getChannelDisplayNumber(m_nChannelIdx);
      // A negative display number or index only logs an error and ends construction, leaving a
      // panel with no tabs.
      if (0 > m_nChannelDisplayNum) {
         LOG.error("ChannelPanel - channel personality number is less than zero! - " + m_nChannelDisplayNum);
      }

      else {
         setName("ChannelPanel");

         if (0 > m_nChannelIdx) {
            LOG.error("ChannelPanel - personality table row id is less than zero! - " + m_nChannelIdx);
         }

         else {
            //build data mappings
            createRfTabLocationInfo();
            createKeyUpTabLocationInfo();
            createTimeoutsTabLocationInfo();
            createFiltersAndAlarmsTabLocationInfo();
            createPlDplTabLocationInfo();
            createMultiNacTabLocationInfo();

            // All six maps must be filled before this call, since building the tabs only reads
            // them.
            createTabs();

            // In all-channels mode the adapter is told which channel the shared controls show.
            // Enabled states are then applied from that channel's data.
            if (true == m_bHandlesAllChannels) {
               m_oDataMgr.setScreenControlsDisplayedChannel(getChannelIdx());
               updatePersonalityEnabledStatus(m_oDataMgr.isChannelEnabled(m_nChannelIdx));
               // Runs after the adapter switches channel, so each table row's controls match its
               // checkbox's current selection.
               updateAllAccessCodeTableRows();
            }

            LOG.exit("ChannelPanel");
         }
      }
   }

   /**
    * This method returns the channel display number of the channel that was the
    * focus of the panel's creation (i.e. - the channel display number that will
    * be edited with this panel).
    * 
    * @return An integer representing the number of the channel on which this
    * panel is focused (will edit) as expected from/to the display tier.
    */
   public int getChannelDisplayNumber() {
      return m_nChannelDisplayNum;
   }

   /**
    * This method returns the channel Index of the channel that was the
    * focus of the panel's creation (i.e. - the channel Index that will
    * be edited with this panel).
    * 
    * @return An integer representing the index of the channel on which this
    * panel is focused (will edit).
    */
   public int getChannelIdx() {
      return m_nChannelIdx;
   }

   /**
    * In all-channels mode, moves the shared controls to another channel and reapplies the enabled
    * states; passing the current index does nothing. Otherwise the index is left unchanged and
    * only an error is logged.
    */
   public void setDisplayedChannelIdx(int i_nChannelIdx) {
      if (true == m_bHandlesAllChannels) {
         if (i_nChannelIdx != m_nChannelIdx) {
            m_nChannelIdx = i_nChannelIdx;
            m_oDataMgr.setScreenControlsDisplayedChannel(m_nChannelIdx);
            updatePersonalityEnabledStatus(m_oDataMgr.isChannelEnabled(m_nChannelIdx));
            updateAllAccessCodeTableRows();
         }
      } else {
         LOG.error("setChannelIdx - cannot change channel Idx when in multiple channels mode");
      }
   }

   /**
    * Group 0 has three single-column rows. Group 1 is the 8-row table whose columns are row
    * status, receive NAC and transmit NAC; every row uses the same field names, and only the row
    * number given to the adapter tells them apart.
    */
   private void createMultiNacTabLocationInfo() {
      m_mapTabToGroups.put(TAB_ASTRONAC, new String[] { "Configuration", "Multi-NAC Table" });

      m_mapLocationInfo.put(new LocationInfo(TAB_ASTRONAC, 0, 0, 0), "convBRMCRxNacOperation");
      m_mapLocationInfo.put(new LocationInfo(TAB_ASTRONAC, 0, 1, 0), "convBRMCTransmitLastRxNacOperation");
      m_mapLocationInfo.put(new LocationInfo(TAB_ASTRONAC, 0, 2, 0), "convBRMCRxNacExpTimer");
      // this is the MULTINAC_TABLE_GROUP_NUM, one row per multi-NAC table entry
      for (int i = 0; i < 8; ++i) {
         m_mapLocationInfo.put(new LocationInfo(TAB_ASTRONAC, 1, i, 0), "convBRMCNACRowStatus");
         m_mapLocationInfo.put(new LocationInfo(TAB_ASTRONAC, 1, i, 1), "convBRMCRxNAC");
         m_mapLocationInfo.put(new LocationInfo(TAB_ASTRONAC, 1, i, 2), "convBRMCTxNAC");
      }
   }

   /**
    * Same shape as the NAC tab, but with 14 table rows of six columns. Column 0 must stay the
    * row-status field, because the row-enable logic treats vector element 0 as the checkbox.
    */
   private void createPlDplTabLocationInfo() {
      m_mapTabToGroups.put(TAB_PLDPL, new String[] { "Configuration", "Multi-PL/DPL Table" });

      m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 0, 0, 0), "convBRMCMultiPL");
      m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 0, 1, 0), "convBRMCTransmitLastRxPLOperation");
      m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 0, 2, 0), "convBRMCRxPLExpTimer");

      // this is the PLDPL_TABLE_GROUP_NUM, one row per multi-PL/DPL table entry
      for (int i = 0; i < 14; ++i) {
         m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 1, i, 0), "convBRPLRowStatus");
         m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 1, i, 1), "convBRMCRxSquelchType");
         m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 1, i, 2), "convBRMCRxSquelchCode");
         m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 1, i, 3), "convBRMCTxSquelchType");
         m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 1, i, 4), "convBRMCTxSquelchCode");
         m_mapLocationInfo.put(new LocationInfo(TAB_PLDPL, 1, i, 5), "convBRMCUserAccess");
      }
   }

   /**
    * Cells need not be added in order. In group 1, row 1 has no column 1, so that row's scan ends
    * after column 0 and the row holds only the de-emphasis control.
    */
   private void createFiltersAndAlarmsTabLocationInfo() {
      m_mapTabToGroups.put(TAB_FILTERS, new String[] { "Alarm Tones", "Audio Filter", "Hear Clear",
            "Monitor Receiver Activity" });

      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 0, 0, 0), "convBRMCAlarmTonesOverAirStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 0, 0, 1), "convBRMCAlarmTonesOverWLStatus");

      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 1, 0, 0), "convBRMCPreEmphasisStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 1, 1, 0), "convBRMCDeEmphasisStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 1, 0, 1), "convBRMCHighPassFilterStatus");

      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 2, 0, 0), "convBRMCCompanderStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 2, 0, 1), "convBRMCNoiseCancellerStatus");

      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 3, 0, 0), "convBRMCMRAConfig");
      m_mapLocationInfo.put(new LocationInfo(TAB_FILTERS, 3, 0, 1), "convBRMCReceiverThreTimer");
   }

   /**
    * Group 2 is an uneven grid: rows 0 and 1 have two columns and row 2 has one, so the scan of
    * row 2 stops after column 0.
    */
   private void createKeyUpTabLocationInfo() {
      m_mapTabToGroups.put(TAB_KEYUPCTRL, new String[] { "Priorities", "ASTRO", "Analog", "BSI", "Phone Patch" });

      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 0, 0, 0), "ENHANCED_PRIORITY_FIELD");

      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 1, 0, 0), "convBRMCAstroRepeatStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 1, 0, 1), "convBRMCAstroToWirelineStatus");

      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 2, 0, 0), "convBRMCAnalogRxActivation");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 2, 1, 0), "convBRMCAnalogRptrActivation");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 2, 2, 0), "convBRMCAnalogRptrHoldIn");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 2, 0, 1), "convBRMCAnalogRptrBoostStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 2, 1, 1), "convBRMCCsqTransition");

      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 3, 0, 0), "convBRMCBsiStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 3, 1, 0), "convBRMCBsiID");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 3, 0, 1), "convBRMCBsiTimer");
      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 3, 1, 1), "convBRMCBsiOTWLStatus");

      m_mapLocationInfo.put(new LocationInfo(TAB_KEYUPCTRL, 4, 0, 0), "convBRMCPhonePatchStatus");
   }

   /**
    * Each of the six groups is a single row that pairs a status field in column 0 with its timer
    * value in column 1.
    */
   private void createTimeoutsTabLocationInfo() {
      m_mapTabToGroups.put(TAB_TIMOUTS, new String[] { "Infrastructure Timeout", "Repeater Timeout",
            "Repeater Dropout Delay", "Local Timeout", "Phone Patch", "Audio Hold-off" });

      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 0, 0, 0), "convBRMCInfraTimeoutTimerStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 0, 0, 1), "convBRMCInfraTimeoutTimer");

      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 1, 0, 0), "convBRMCRepTimeoutTimerStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 1, 0, 1), "convBRMCRepTimeoutTimer");

      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 2, 0, 0), "convBRMCRepHangTimeConfig");
      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 2, 0, 1), "convBRMCRepHangTime");

      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 3, 0, 0), "convBRMCLocalTimeoutTimerStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 3, 0, 1), "convBRMCLocalTimeoutTimer");

      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 4, 0, 0), "convBRMCPhonePatchTimerStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 4, 0, 1), "convBRMCPhonePatchTimer");

      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 5, 0, 0), "convBRMCHoldOffTimerStatus");
      m_mapLocationInfo.put(new LocationInfo(TAB_TIMOUTS, 5, 0, 1), "convBRMCHoldOffTimer");
   }

   /**
    * Group 0 holds only the channel row-status field, which processRowEnabledField wires to the
    * external listener. The frequency and power groups are four rows of two columns each.
    */
   private void createRfTabLocationInfo() {
      m_mapTabToGroups.put(TAB_RFPARAM, new String[] { ACTIVATION_GROUP_NAME, "Channel Operation", "Frequencies",
            "Modulation", "TX Power" });

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 0, 0, 0), "convBRMCRowStatus");

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 1, 0, 0), "convBRMCPersonalityOperation");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 1, 0, 1), "convBRMCPersonalityDescription");

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 0, 0), "brExciterTxMaxFreq");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 1, 0), "convBRMCTxFrequency");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 2, 0), "convBRMCTxIdleFrequency");

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 3, 0), "brExciterTxMinFreq");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 0, 1), "brReceiverRxMaxFreq");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 1, 1), "convBRMCRxFrequency");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 2, 1), "brReceiverRxMinFreq");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 2, 3, 1), "autocalc_freq");

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 3, 0, 0), "convBRMCExciterTxModType");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 3, 1, 0), "convBRMCTxRatedDeviation");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 3, 0, 1), "convBRMCRxChannelBandwidth");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 3, 1, 1), "convBRMCPlDeviation");

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 0, 0), "brPwrAmpTxPwrOutMax");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 1, 0), "convBRMCTxPowerOut");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 2, 0), "convBRMCTxPwrLvlBattBck");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 3, 0), "brPwrAmpTxPwrOutMin");

      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 0, 1), "brPwrAmpLSMTxPwrOutMax");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 1, 1), "convBRMCTxPowerOutForLSM");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 2, 1), "convBRMCTxPwrLvlBattBckForLSM");
      m_mapLocationInfo.put(new LocationInfo(TAB_RFPARAM, 4, 3, 1), "brPwrAmpLSMTxPwrOutMin");
   }

   private void createTabs() {

      for (int nTab = 0; nTab < TABS.length; ++nTab) {
         String strTabName = TABS[nTab];

         // create the panel to be added
         JPanel oTabPanel = new JPanel();
         GridBagLayout oLayout = new GridBagLayout();
         // A new constraints object per tab is needed, because the filler below raises weighty to
         // 100 and that value would otherwise carry into the next tab's groups.
         GridBagConstraints oGbc = new GridBagConstraints();
         oGbc.insets = new Insets(5, 5, 5, 5);
         oGbc.gridx = 0;
         // gridx 0 with a RELATIVE gridy stacks each added component below the previous one in one
         // column; weightx lets the groups stretch to the panel width.
         oGbc.gridy = GridBagConstraints.RELATIVE;
         oGbc.weightx = 100.0;
         oGbc.weighty = 0.0;
         oGbc.anchor = GridBagConstraints.NORTHWEST;
         oGbc.fill = GridBagConstraints.HORIZONTAL;
         oTabPanel.setLayout(oLayout);

         // create and populate each group for the tab
         String[] strGroupNames = getGroupsForTab(strTabName);

         // tabs without any groups are not added
         if (null != strGroupNames) {
            for (int nGroup = 0; nGroup < strGroupNames.length; ++nGroup) {
               // The loop index is passed as the group id, which matches the group numbers used in
               // the LocationInfo keys.
               Container oGroup = createUIGroup(strTabName, strGroupNames[nGroup], nGroup);
               oLayout.setConstraints(oGroup, oGbc);
               oTabPanel.add(oGroup);
            }

            // the following section is designed to constrain the panel without
            // stretching the widgets (by adding a dummy widget with expanding constraints).
            JPanel oFillerPanel = new JPanel();
            // Only the filler takes the extra vertical space, so the groups keep their natural
            // height and stay at the top.
            oGbc.weighty = 100.0;
            oLayout.setConstraints(oFillerPanel, oGbc);
            oTabPanel.add(oFillerPanel);

            addTab(strTabName, oTabPanel);
         }
      }
   }

   /**
    * Asks for rows 0, 1, 2, ... until getFieldsForGroupRow returns null. A row whose controls all
    * come back null therefore ends the group, even if later rows are mapped. Example: Timeouts
    * group 0 yields row 0, then null at row 1, giving one row.
    */
   private Container createUIGroup(String i_strTabName, String i_strGroupName, int i_nGroupId) {
      UIConfigGroup oUIGroup = new UIConfigGroup(i_strGroupName);
      int nRow = 0;
      List<UIConfigField> aControlsRow = null;

      do {
         aControlsRow = getFieldsForGroupRow(i_strTabName, i_nGroupId, nRow);

         if (null != aControlsRow) {
            // Only the table group of the PL/DPL and ASTRO NAC tabs goes through the header and
            // row-number handling.
            if ((TAB_PLDPL.equals(i_strTabName) && (PLDPL_TABLE_GROUP_NUM == i_nGroupId))

            || (TAB_ASTRONAC.equals(i_strTabName) && (MULTINAC_TABLE_GROUP_NUM == i_nGroupId))) {
               processControlsForAccessCodeTableRow(oUIGroup, aControlsRow, nRow);
            } else {
               oUIGroup.addFieldsInOneRow(aControlsRow);
            }
         }
         ++nRow;
      } while (null != aControlsRow);

      oUIGroup.addTwoColumnnFormatRow();

      // The activation group is kept out of the disableable set, so a disabled channel can still
      // be re-enabled.
      if (false == ACTIVATION_GROUP_NAME.equals(i_strGroupName)) {
         m_setDisableableGroups.add(oUIGroup);
      }
      return oUIGroup.getContainer();
   }

   /**
    * For row 0, first adds a header row built from each field's current label text, its tooltip
    * and the translated help for that text. Then every label of the row is rewritten: column 0
    * shows the 1-based row number (row 0 shows "1", row 13 shows "14"), the others are blanked and
    * all tooltips are cleared. Labels must be JLabel or the casts fail.
    */
   private void processControlsForAccessCodeTableRow(UIConfigGroup i_oUIGroup, List<UIConfigField> i_aControlsRow,
         int i_nRowNum) {
      if (0 == i_nRowNum) {
         List<UIConfigGroup.LabelTextsPackage> aRowLabels = new LinkedList<UIConfigGroup.LabelTextsPackage>();
         for (int i = 0; i < i_aControlsRow.size(); ++i) {
            UIConfigField oCol = i_aControlsRow.get(i);
            // A null field or label is logged and left out of the header, so the header can have
            // fewer cells than the row.
            if ((null == oCol) || (null == oCol.getLabel())) {
               LOG.error("prepareControlsForAccessCodeTableRow - invalid gui field object");
            } else {
               String strLabelText = ((JLabel) oCol.getLabel()).getText();
               String strLabelHelp = ((JLabel) oCol.getLabel()).getToolTipText();
               String strTextHelp = Translator.translateContextHelpText(strLabelText);
               UIConfigGroup.LabelTextsPackage oPackage = new UIConfigGroup.LabelTextsPackage(strLabelText,
                     strLabelHelp, strTextHelp);
               aRowLabels.add(oPackage);
            }
         }
         i_oUIGroup.addLabelsRow(aRowLabels);
      }

      // set the label describing the row number
      for (int i = 0; i < i_aControlsRow.size(); ++i) {
         UIConfigField oCol = i_aControlsRow.get(i);
         if ((null == oCol) || (null == oCol.getLabel())) {
            LOG.error("prepareControlsForAccessCodeTableRow - invalid gui field object");
         } else {
            JLabel oRowNumLabel = (JLabel) i_aControlsRow.get(i).getLabel();
            if (0 == i) {
               String strRowNum = String.valueOf(i_nRowNum + 1);
               oRowNumLabel.setText(strRowNum);
            } else {
               oRowNumLabel.setText("");
            }
            oRowNumLabel.setToolTipText("");
         }
      }

      i_oUIGroup.addFieldsInOneRow(i_aControlsRow);
   }

   /**
    * Changes only the groups, not individual table rows; the table rows' own states are applied by
    * updateAllAccessCodeTableRows.
    */
   void updatePersonalityEnabledStatus(boolean i_bPersEnabled) {
      Iterator<UIConfigGroup> aosIter = m_setDisableableGroups.iterator();
      while (aosIter.hasNext()) {
         aosIter.next().setEditable(i_bPersEnabled);
      }
   }

   private String[] getGroupsForTab(String i_strTabName) {
      return m_mapTabToGroups.get(i_strTabName);
   }

   /**
    * Scans columns 0, 1, 2, ... of one row until the map has no entry, fetching each control from
    * the adapter. A null control is skipped but the scan continues, so later controls move left in
    * the vector. Returns null when nothing was collected, which ends the group; a table row whose
    * status starts disabled has its other controls disabled before returning.
    */
   private List<UIConfigField> getFieldsForGroupRow(String i_strTabName, int i_nGroupId, int i_nRowNum) {
      int nCol = 0;
      Vector<UIConfigField> aControls = new Vector<UIConfigField>();
      boolean bEnabledFieldActive = true;

      // create the location including the column, then iterate through and
      // build up columns for the row.  If for a certain tab and group and
      // row and column there is no field in the location mapping, it's 
      // assumed there are no more columns in the row.
      LocationInfo oLocInfo = new LocationInfo(i_strTabName, i_nGroupId, i_nRowNum, nCol);
      String strField = m_mapLocationInfo.get(oLocInfo);
      while (null != strField) {
         UIConfigField oField = null;
         // Single-channel panels pass the channel index; all-channels panels pass only the row
         // number.
         if (false == m_bHandlesAllChannels) {
            oField = m_oDataMgr.getControlForField(strField, m_nChannelIdx, i_nRowNum);
         } else {
            oField = m_oDataMgr.getControlForField(strField, i_nRowNum);
         }

         if (null != oField) {
            aControls.add(oField);

            if (("convBRMCRowStatus".equals(strField)) || ("convBRPLRowStatus".equals(strField))
                  || ("convBRMCNACRowStatus".equals(strField))) {
               // Receives the vector that is still being filled, so columns added after the
               // checkbox belong to the registered row when it is toggled later.
               bEnabledFieldActive = processRowEnabledField(i_nRowNum, aControls, oField, strField);
            }
         }

         ++nCol;
         oLocInfo = new LocationInfo(i_strTabName, i_nGroupId, i_nRowNum, nCol);
         strField = m_mapLocationInfo.get(oLocInfo);
      }

      if (0 == aControls.size()) {
         aControls = null;
      } else if (false == bEnabledFieldActive) {
         changeAccessCodeTableRowEnabledStatus(false, aControls);
      }

      return aControls;
   }

   /**
    * Wires a row-status checkbox and reports whether its row starts enabled. The channel row
    * status gets the external listener and yields true. PL/DPL and NAC row statuses get this panel
    * as listener, register their row vector and read their state from the adapter for this panel's
    * channel and row. A component that is not a JCheckBox is left unwired and yields true.
    */
   private boolean processRowEnabledField(int i_nRowNum, Vector<UIConfigField> aControls, UIConfigField oField,
         String strField) {
      boolean bEnabled = true;
      Component oComp = oField.getComponent();
      if ((null != oComp) && (oComp instanceof JCheckBox)) {
         JCheckBox oCheckBox = (JCheckBox) oComp;
         if ("convBRMCRowStatus".equals(strField)) {
            oCheckBox.addItemListener(m_oPersEnabledCheckBoxListener);
         } else if ("convBRPLRowStatus".equals(strField)) {
            oCheckBox.addItemListener(this);
            m_setDisableableControlRows.add(aControls);
            bEnabled = m_oDataMgr.isPlDplRowEnabled(m_nChannelIdx, i_nRowNum);
         } else if ("convBRMCNACRowStatus".equals(strField)) {
            oCheckBox.addItemListener(this);
            m_setDisableableControlRows.add(aControls);
            bEnabled = m_oDataMgr.isMultiNacRowEnabled(m_nChannelIdx, i_nRowNum);
         }
      }
      return bEnabled;
   }

   /**
    * Enables or disables the PL/DPL or ASTRO NAC table row whose row status
    * checkbox changed.
    */
   @Override
   public void itemStateChanged(ItemEvent i_oEvent) {

      Object oSource = i_oEvent.getSource();
      if (oSource instanceof JCheckBox) {
         boolean bSelected = true;
         // Any state change other than SELECTED counts as deselected.
         if (i_oEvent.getStateChange() == ItemEvent.SELECTED) {
            bSelected = true;
         } else {
            bSelected = false;
         }

         // find field
         UIConfigField oField = null;
         // The row is found by matching the event source to element 0 of each registered vector;
         // only the first match is changed.
         Iterator<Vector<UIConfigField>> rowIter = m_setDisableableControlRows.iterator();
         while (rowIter.hasNext()) {
            Vector<UIConfigField> setDisableControls = rowIter.next();

            oField = setDisableControls.get(0);
            if ((null != oField) && (i_oEvent.getSource() == oField.getComponent())) {
               changeAccessCodeTableRowEnabledStatus(bSelected, setDisableControls);
               break;
            }
         }

      }
   }

   /**
    * Enables or disables every PL/DPL and ASTRO NAC table row according to the
    * state of its row status checkbox.
    */
   public void updateAllAccessCodeTableRows() {
      UIConfigField oField = null;
      Iterator<Vector<UIConfigField>> rowIter = m_setDisableableControlRows.iterator();
      while (rowIter.hasNext()) {
         Vector<UIConfigField> setDisableControls = rowIter.next();
         // Element 0 is the row-status checkbox, since that field is at column 0 and a row is
         // registered only when its component is a JCheckBox, so the cast holds.
         oField = setDisableControls.get(0);
         if (null != oField) {
            // if the row is enabled, enable the rest of its controls,
            // otherwise, disable them all
            changeAccessCodeTableRowEnabledStatus(((JCheckBox) oField.getComponent()).isSelected(), setDisableControls);
         }
      }

   }

   /**
    * Starts at index 1 so the row-status checkbox itself is never disabled and the row can be
    * switched back on.
    */
   private void changeAccessCodeTableRowEnabledStatus(boolean i_bEnable, Vector<UIConfigField> aControls) {

      for (int i = 1; i < aControls.size(); ++i) {
         UIConfigField oField = aControls.get(i);
         if (i_bEnable) {
            NewGuiUtilities.enableField(null, oField, false);
         } else {
            NewGuiUtilities.disableField(null, oField, false);
         }
      }
   }
}
