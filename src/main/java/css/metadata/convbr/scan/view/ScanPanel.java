/*
 * Builds the scan configuration screen from a fixed grid that maps (group, row, column) positions
 * to field names. The constructor fills that map first, then createScreen walks the three groups
 * in m_groupsNames order. For each group, createUIGroup asks getFieldsForGroupRow for row 0, 1, 2
 * and so on until a row yields no controls, and getFieldsForGroupRow walks columns from 0 until a
 * position is missing, fetching each control from the adapter. The scanning selection group is
 * laid out as a table: column headers come from the first row's labels, and its right-hand columns
 * read adapter rows shifted by 8, so 8 screen rows show 16 entries.
 */
package css.metadata.convbr.scan.view;

import css.metadata.convbr.scan.adapter.ScanAdapter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pnm.ui.UIConfigField;
import pnm.ui.UIConfigGroup;
import pnm.util.PnmLogger;
import pnm.util.Translator;

/**
 * The Class ScanPanel.
 */
public class ScanPanel extends JPanel
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The Constant LOG. */
    private static final PnmLogger LOG = PnmLogger.getPnmLogger(ScanPanel.class);

    /**
     * Lookups use LocationInfo equality on all three numbers. Because rows and columns are scanned
     * upward from 0 and stop at the first miss, each group's positions must be contiguous from row
     * 0, column 0.
     */
    Map<LocationInfo, String> m_mapLocationInfo = new HashMap<LocationInfo, String>();

    //Constants
    /** The Constant PARAMS_GROUP. */
    private static final String PARAMS_GROUP = "General";
    
    /** The Constant TIMERS_GROUP. */
    private static final String TIMERS_GROUP = "Timers";
    
    /** The Constant SCAN_SELECT_GROUP. */
    private static final String SCAN_SELECT_GROUP = "Scanning Selection";
    
    /** The Constant PARAMS_GROUP_ID. */
    private static final int PARAMS_GROUP_ID = 0;
    
    /** The Constant TIMERS_GROUP_ID. */
    private static final int TIMERS_GROUP_ID = 1;
    
    /** The Constant SCAN_SELECT_GROUP_ID. */
    private static final int SCAN_SELECT_GROUP_ID = 2;
    
    /** The Constant m_groupsNames. */
    private static final String m_groupsNames[] = 
    {
        PARAMS_GROUP,
        TIMERS_GROUP,
        SCAN_SELECT_GROUP
    }; 
    
    /** The m_o adapter. */
    ScanAdapter     m_oAdapter;

    /**
     * Instantiates a new scan panel.
     *
     * @param oAdapter the o adapter
     */
    public ScanPanel(ScanAdapter oAdapter) 
    {
        LOG.enter("ChannelPanel");

        this.setLayout(new BorderLayout());
        setMinimumSize(new Dimension(680, 500));
        setPreferredSize(new Dimension(680, 500));
        // Width is effectively unbounded while height is held at 500.
        setMaximumSize(new Dimension(99999999, 500));

        m_oAdapter = oAdapter;
        
        // Must come before createScreen, which reads the map through getFieldsForGroupRow; with an
        // empty map, every group would get no field rows.
        createConfigScanLocationInfo();
        createScreen();
        setName("ScanPanel");

        LOG.exit("ChannelPanel");
    }
    
    /**
     * Creates the config scan location info.
     */
    private void createConfigScanLocationInfo()
    {
        //general group
        m_mapLocationInfo.put(new LocationInfo(PARAMS_GROUP_ID, 0, 0), "convBRScanOnAtReset");
        // Rows 0 and 1 each hold columns 0 and 1, and row 2 holds only column 0, so General
        // renders rows of 2, 2 and 1 fields when the adapter returns all of the controls.
        m_mapLocationInfo.put(new LocationInfo(PARAMS_GROUP_ID, 0, 1), "convBRPriorityPersonalityType");
        m_mapLocationInfo.put(new LocationInfo(PARAMS_GROUP_ID, 1, 1), "convBRPriorityPersonalityNumber");
        m_mapLocationInfo.put(new LocationInfo(PARAMS_GROUP_ID, 1, 0), "convBRFloatingPriority");
        m_mapLocationInfo.put(new LocationInfo(PARAMS_GROUP_ID, 2, 0), "convBRPersonalityMarking");
        
        //timers group
        m_mapLocationInfo.put(new LocationInfo(TIMERS_GROUP_ID, 0, 0), "convBRScanDelayTimer");
        // Same shape as General: rows 0 and 1 have two columns and row 2 has one.
        m_mapLocationInfo.put(new LocationInfo(TIMERS_GROUP_ID, 1, 0), "convBRPriorityScanDelayTimer");
        m_mapLocationInfo.put(new LocationInfo(TIMERS_GROUP_ID, 2, 0), "convBRResumeScanTimer");
        m_mapLocationInfo.put(new LocationInfo(TIMERS_GROUP_ID, 0, 1), "convBRScanSampleTime");
        m_mapLocationInfo.put(new LocationInfo(TIMERS_GROUP_ID, 1, 1), "convBRRxQualifyTime");

        //scanning selection group
        for(int nRow = 0; nRow < 8; nRow++) 
        {
            //left table column
            m_mapLocationInfo.put(new LocationInfo(SCAN_SELECT_GROUP_ID, nRow, 0), "convBRMCPersonalityNumberScan"); // personality #
            // Eight rows of six columns give 48 keys. The field names repeat because
            // getFieldsForGroupRow uses the column index to choose adapter row nRow (columns 0-2)
            // or nRow + 8 (columns 3-5).
            m_mapLocationInfo.put(new LocationInfo(SCAN_SELECT_GROUP_ID, nRow, 1), "convBRPersonalityScanState"); // Personality scan state
            m_mapLocationInfo.put(new LocationInfo(SCAN_SELECT_GROUP_ID, nRow, 2), "convBRPersonalityTxSlave"); // Tx slave 
            //right table column
            m_mapLocationInfo.put(new LocationInfo(SCAN_SELECT_GROUP_ID, nRow, 3), "convBRMCPersonalityNumberScan"); // personality #
            m_mapLocationInfo.put(new LocationInfo(SCAN_SELECT_GROUP_ID, nRow, 4), "convBRPersonalityScanState"); // Personality scan state            
            m_mapLocationInfo.put(new LocationInfo(SCAN_SELECT_GROUP_ID, nRow, 5), "convBRPersonalityTxSlave"); // Tx slave
        }
    }
    
    /**
     * Creates the screen.
     */
    private void createScreen()
    {
        JPanel oCenterGroupsPanel = new JPanel();

        GridBagLayout layout = new GridBagLayout(); 
        
        GridBagConstraints c = new GridBagConstraints();
        // gridx 0 with gridy RELATIVE stacks each group below the previous one in a single column.
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.weightx = 100;
        c.weighty = 0;        

        oCenterGroupsPanel.setLayout(layout);
        // The panel itself briefly uses the same GridBagLayout; the BorderLayout set at the end of
        // this method replaces it.
        setLayout(layout);
        for(int nGroupId = 0; nGroupId < m_groupsNames.length; nGroupId++)
        {
            Container oGroupContainer = createUIGroup(m_groupsNames[nGroupId],nGroupId); 
            // The scanning selection table is centered and stretched vertically, while the other
            // groups hug the top-left and stretch horizontally.
            if( SCAN_SELECT_GROUP_ID == nGroupId)
            {
              //this is scanning selection         
              c.anchor = GridBagConstraints.CENTER;
              c.fill = GridBagConstraints.VERTICAL;
            }
            else
            {
              c.anchor = GridBagConstraints.NORTHWEST;
              c.fill = GridBagConstraints.HORIZONTAL;
            }
            // GridBagLayout stores a copy of the constraints, so changing c on later iterations
            // does not alter groups already registered.
            layout.setConstraints(oGroupContainer, c);
            oCenterGroupsPanel.add(oGroupContainer);
            // Resets fill so the next group starts from the horizontal default before its own
            // branch sets it.
            c.fill = GridBagConstraints.HORIZONTAL; //default fill
        }    
        c.fill = GridBagConstraints.HORIZONTAL; //default fill
        c.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(oCenterGroupsPanel, c);
   
        this.setLayout(new BorderLayout());
        // NORTH keeps the stacked groups at their preferred height at the top of the panel instead
        // of stretching them to fill it.
        add(oCenterGroupsPanel, BorderLayout.NORTH);
    }
    
    /**
     * Creates the ui group.
     *
     * @param strGroupName the str group name
     * @param nGroupId the n group id
     * @return the container
     */
    private Container createUIGroup(	String strGroupName, int nGroupId) 
    {       
    	// Collects every row of this group; its container is what the method returns.
    	UIConfigGroup oConfigGroup = new UIConfigGroup(strGroupName);
        
        int nGroupRow = 0;
        
        List oFieldsForGroupRow = null;
        
        // The do-while runs at least once and stops at the first row without controls. For
        // General, rows 0-2 yield fields, row 3 yields null, and the loop ends after four lookups.
        do
        {
            oFieldsForGroupRow = getFieldsForGroupRow(nGroupId,nGroupRow);
            if (null != oFieldsForGroupRow)
            {
                // define control arrangement
                
                if(SCAN_SELECT_GROUP_ID == nGroupId)
                {
                    //this is scanning selection         
                    GridBagConstraints cLabelConstr = new GridBagConstraints();
                    cLabelConstr.insets = new Insets(1, 1, 1, 1);
                    cLabelConstr.anchor = GridBagConstraints.CENTER;
                    cLabelConstr.fill = GridBagConstraints.VERTICAL;
                    cLabelConstr.weightx = 2;
                    
                    GridBagConstraints cControlConstr = new GridBagConstraints();
                    cControlConstr.insets = new Insets(1, 1, 1, 1);
                    cControlConstr.anchor = GridBagConstraints.WEST;
                    cControlConstr.fill = GridBagConstraints.HORIZONTAL;
                    // ipadx widens each control's minimum size by 50 pixels.
                    cControlConstr.ipadx = 50;      // lower most control length
                    cControlConstr.weightx = 24;
                    
                    // the right table section is indented
                    GridBagConstraints cLabelRTConstr = new GridBagConstraints();
                    cLabelRTConstr.insets = new Insets(1, 20, 1, 1);
                    cLabelRTConstr.anchor = GridBagConstraints.CENTER;
                    cLabelRTConstr.fill = GridBagConstraints.VERTICAL;
                    cLabelRTConstr.weightx = 2;
                 
                    // This is the same object, not a copy, so right-side controls share the
                    // left-side settings; only the right-side label differs, through its 20-pixel
                    // left inset.
                    GridBagConstraints cControlRTConstr = cControlConstr;
                                               
                    // Array index matches column index 0-5: a label column followed by two control
                    // columns, for each half of the table.
                    GridBagConstraints aControlConstraints[] = {cLabelConstr, cControlConstr, cControlConstr,
                                                                cLabelRTConstr, cControlRTConstr, cControlRTConstr};
                                         
                    // column headers
                    if(0 == nGroupRow)
                    {
                        //Create label arrangement for column names
                        List aLabelsAB = new LinkedList();
                        for (int nFieldIdx = 0; nFieldIdx < oFieldsForGroupRow.size(); nFieldIdx++)
                        {
                            // Collect the label texts of the first row for the column headers
                            UIConfigField oControl = (UIConfigField) oFieldsForGroupRow.get(nFieldIdx);
                            if (null != oControl && null != oControl.getLabel())
                            {
                                JLabel lblControl = (JLabel)oControl.getLabel();
                                String strLabelText = lblControl.getText();
                                String strToolTipText = lblControl.getToolTipText();
                                // Context help is looked up from the visible label text, so it
                                // must be read before the text is cleared below.
                                String strContextHelpText = Translator.translateContextHelpText(strLabelText);
                            
                                aLabelsAB.add(new UIConfigGroup.LabelTextsPackage(strLabelText,strToolTipText,strContextHelpText));
                            }
                            else
                            {
                                LOG.error("prepareControlsForAccessCodeTableRow - invalid gui field object");
                            }
                        }                        
                        //Create left column labels constraints
                        cLabelConstr = new GridBagConstraints();
                        cLabelConstr.insets = new Insets(1, 1, 1, 1);
                        cLabelConstr.anchor = GridBagConstraints.WEST;
                        cLabelConstr.fill = GridBagConstraints.VERTICAL;
                        cLabelConstr.weightx = 2;
                        
                        //the right column labels are indented
                        cLabelRTConstr = new GridBagConstraints();
                        cLabelRTConstr.insets = new Insets(1, 20, 1, 1);
                        cLabelRTConstr.anchor = GridBagConstraints.WEST;
                        cLabelRTConstr.fill = GridBagConstraints.VERTICAL;
                        cLabelRTConstr.weightx = 2;
                        
                        GridBagConstraints aLabelConstraints[] = {cLabelConstr, cControlConstr, cControlConstr,
                                                                  cLabelRTConstr, cControlRTConstr, cControlRTConstr};
                        
                        //create column headers strings
                        oConfigGroup.addLabelsRowWithConstraints(aLabelsAB, aLabelConstraints);
                    }
                    
                    //empty the labels and tooltips of these controls, the column headers show them instead
                    for (int nFieldIdx = 0; nFieldIdx < oFieldsForGroupRow.size(); nFieldIdx++)
                    {         
                        UIConfigField oControl = (UIConfigField) oFieldsForGroupRow.get(nFieldIdx);
                        if (null != oControl && null != oControl.getLabel())
                        {
                          JLabel lblControl = (JLabel)((UIConfigField)oFieldsForGroupRow.get(nFieldIdx)).getLabel();
                          // Blanked so that each text appears only once, in the header row. On row
                          // 0 this must run after the header capture above, which reads these same
                          // texts.
                          lblControl.setText("");
                          lblControl.setToolTipText("");
                        }
                        else
                        {
                            LOG.error("prepareControlsForAccessCodeTableRow - invalid gui field object");
                        }
                    }
                    oConfigGroup.addFieldsInOneRowWithConstraints(oFieldsForGroupRow, aControlConstraints);                
                }
                else
                {
                    // The General and Timers groups use the group's default row arrangement, with
                    // no custom constraints.
                    oConfigGroup.addFieldsInOneRow(oFieldsForGroupRow);
                }
            }
            
            // Incremented even on the final, empty row; the loop condition ends the method there.
            nGroupRow++;
            
        } while(null != oFieldsForGroupRow);
        
        oConfigGroup.addTwoColumnnFormatRow();

        return oConfigGroup.getContainer();
    } 
    
    /**
     * Gets the fields for group row.
     *
     * @param nGroupId the n group id
     * @param nRow the n row
     * @return the fields for group row
     */
    private List<UIConfigField> getFieldsForGroupRow(int nGroupId, int nRow)
    {
        // A raw Vector is returned through the List<UIConfigField> type.
        Vector oRetFields = new Vector();
        int nColIdx 	  = 0;
        
        // The scan starts at column 0, so a row with no column-0 key yields nothing even if it has
        // later columns.
        LocationInfo oLocInfo = new LocationInfo(nGroupId, nRow, nColIdx);       
        String strFieldName = m_mapLocationInfo.get(oLocInfo);
        while(null != strFieldName)
        {
            UIConfigField oCnfFld = null;
            
            // Columns 3-5 of the scanning group are the right half of the table. For example, row
            // 2 column 4 reads convBRPersonalityScanState at adapter index 10, while column 1 of
            // the same row reads index 2.
            if(SCAN_SELECT_GROUP_ID == nGroupId && nColIdx > 2)
            {
                //this is personalities scanning select column table right side - added 8 to nRow
                oCnfFld = m_oAdapter.getControlForField(strFieldName, nRow + 8);
            }
            else
            {
                oCnfFld = m_oAdapter.getControlForField(strFieldName, nRow);
            }
            // A null control is skipped, but the column scan continues past it.
            if (null != oCnfFld)
            {
                oRetFields.add(oCnfFld);
            }
            nColIdx++;
            oLocInfo = new LocationInfo(nGroupId, nRow, nColIdx);
            strFieldName = m_mapLocationInfo.get(oLocInfo);
        }
        
        // Null tells createUIGroup that the group has ended. A row whose keys all exist but whose
        // controls all come back null also ends the group.
        if(oRetFields.size() == 0)
        {
            oRetFields = null;
        }
        return oRetFields;
    }           
}
