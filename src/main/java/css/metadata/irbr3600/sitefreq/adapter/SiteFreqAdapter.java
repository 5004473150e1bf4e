package css.metadata.irbr3600.sitefreq.adapter;

import css.core.util.popup.ErrorPopup;
import css.metadata.irbr3600.sitefreq.view.SiteFreqFrame;

import java.awt.Component;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiFieldsManager;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.newgui.common.UIConfigFieldsDistributor;
import pnm.ui.UIConfigField;
import pnm.ui.UITextField;
import pnm.util.PnmLogger;
import pnm.util.Translator;

/**
 * This class includes code that is required from pnm.newgui.common and may also include code that is generic.
 * 
 */
public class SiteFreqAdapter implements NewGuiWindow, UIConfigFieldsDistributor
{
    private static final PnmLogger LOG = PnmLogger.getPnmLogger( SiteFreqAdapter.class );
    
    /**
     * The display rows and element ids run from 1 to this count. Outside that range getTableRowId
     * returns -1.
     */
    public static final int BAND_ROW_COUNT = 3;
    
    //default number of channels of the first band row
    public static final String VAL_DEFAULT_FIRST_ROW_NUM_CHANNELS = "380";
    
    /**
     * This has the same value as the first row's default channel count.
     */
    public static final String VAL_MAX_NUM_CHANNELS = "380";

    //default max frequency of the first band row
    public static final String VAL_DEFAULT_FIRST_ROW_MAX_FREQ = "1.9";
    
    public static final String TABLE_NAME_RX_BAND = "RxBand_group";
    public static final String TABLE_NAME_TX_BAND = "TxBand_group";
    
    /**
     * Passed as the display number for changes to fields outside a table.
     */
    public static final int PARAM_NOT_APPL = -2;

    //manager of the table fields
    protected NewGuiTablesManager _TableFieldsManager = null;
    
    //manager of the non table fields
    protected NewGuiFieldsManager _NonTableFieldsManager = null;
    
    protected SiteFreqFrame _voFrame = null;
    
    //events handler for field change notifications
    protected DataEventsHandler _eventsHandler = null;
    
    protected SiteFreqDependencyMgr _depManager = null;
    
    protected DependencyManagerRunner _depManagerRunner = null;
    
    private Object _windowId;
    
    
    //LABEL CODES FROM THE GUI CONFIGURATION
    public static final String COLUMN_CODE_NUM_OF_CHANNELS = "css_024.irbr3600_site_freq_column.num_of_channels";
    public static final String COLUMN_CODE_FREQ_MAX = "css_024.irbr3600_site_freq_column.freq_max";
    public static final String COLUMN_CODE_CHANNEL_SPACING = "css_024.irbr3600_site_freq_column.channel_spacing";
    public static final String COLUMN_CODE_FREQ_MIN = "css_024.irbr3600_site_freq_column.freq_min";
    
    /**
     * Fields reset to their defaults without running dependencies, once the screen is ready.
     */
    private static final String NETWORK_SRVC_FIELDS[] = new String[]
    {
            "nmaSyslogServiceFqdn",
            "nmaSyslogService2Fqdn",
            "nmaRadiusServiceFqdn",
            "nmaRadiusServiceFqdnSpecificKey",
            "nmaRadiusServiceFqdnRowStatus",
            "nmaRadiusServiceTimeOut",
            "nmaRadiusServiceReTxAttempts",
            "nmaRadiusServiceDeadTimer",
            "nmaRadiusServiceGlobalKey",
            "nmaRadiusServiceAuthPort",
            "nmaRequestedDnsServiceIpAddress",
            "nmaDnsServiceIpRowStatus",
            "nmaRequestedDnsDomainName",
            "nmaRequestedDnsHostName",
            "sysName"
    };
    
    /**
     * Both stay null until setFrequenciesMinAndMax succeeds. While either one is null, the range
     * check always passes.
     */
    private Double nFrequencyMin = null;
    private Double nFrequencyMax = null;
    
    
    
    public SiteFreqAdapter()
    {
        LOG.enter( "SiteFreqAdapter" );

        _voFrame = new SiteFreqFrame( this );
        
        // The dependency manager must exist before the runner, because the runner keeps the
        // reference it is given here.
        _depManager = new SiteFreqDependencyMgr( this );
        
        _depManagerRunner = new DependencyManagerRunner( _depManager );
        
        // The handler is created before the field managers because both managers take it as their
        // listener.
        _eventsHandler = new DataEventsHandler();
        
        _TableFieldsManager = new NewGuiTablesManager( _eventsHandler );
        
        _NonTableFieldsManager = new NewGuiFieldsManager( _eventsHandler );

        LOG.exit( "SiteFreqAdapter" );
    }

    
    /**
     * @Override
     */
    public UIConfigField getControlForField( String fieldName, int uiFieldIdx )
    {
        LOG.enter( "getControlForField" );
        
        UIConfigField oField = null;
        
        //search table fields first
        String sTableName = _TableFieldsManager.getTableContainingFieldName(fieldName);
        if ( null != sTableName )
        {
            //update the row label
            int dispRow = uiFieldIdx + 1;
            
            // The display row is used as the element id to find the row. For example, uiFieldIdx 0
            // gives display row 1, which is found by matching element id "1".
            int nRowId = getTableRowId(dispRow, sTableName);
            
            oField = _TableFieldsManager.getControlForTableCell(sTableName, nRowId, fieldName, true);
            if ( null != oField )
            {
                JLabel oLabel = (JLabel) oField.getLabel();
                if ( null != oLabel )
                {
                    //populate the label
                    if ("irBR3600RxBandPlanMinFrequency".equals(fieldName))
                        oLabel.setText("Rx-" + String.valueOf(dispRow));
                    else if ("irBR3600TxBandPlanMinFrequency".equals(fieldName))
                        oLabel.setText("Tx-" + String.valueOf(dispRow));
                    else
                        oLabel.setText("");  //this should never happen
                }
            }
            
            // assign a name to the component to tell apart cells bearing the same field name
            setNameParameter( oField , new String( fieldName+uiFieldIdx ) );
        }
        else
        {
            //field does not exist in a table, make a dummy field
            oField = new UITextField(fieldName, false, false, true, "FIELDNOTFOUND", 4);
        }
        
        return oField;
    }
    
    
    /**
     * Called by different methods to get the index of the row the data field must be
     * displayed or changed.
     * @param nElemId element number of the row to retrieve.
     * @param sTableName Name of the table containing the field.
     * @return -1 of row is not found or the variable row id of the field to retrieve.
     */
    private int getTableRowId(int nElemId, String sTableName)
    {
        // -1 is returned for element ids outside 1..BAND_ROW_COUNT, and also passed on from the
        // manager when no row matches.
        int nRowId = -1;
        
        String sElementIdFieldName = getElementIdFieldName(sTableName); 
        
        if ((0 < nElemId) && (nElemId <= BAND_ROW_COUNT))
        {
            //get the row number of the row to return
            nRowId = _TableFieldsManager.getFirstRowIdxMatchingFieldValue(sTableName, sElementIdFieldName, String.valueOf(nElemId));
        }
        else
        {
            LOG.error( "getTableRowId - invalid element id: " + nElemId );
        }
        
        return nRowId;
    }

    
    /**
     * @param sTableName
     * @return
     */
    private String getElementIdFieldName( String sTableName )
    {
        // Any table name other than the Rx table gets the Tx field name.
        String sElementFieldName = "irBR3600TxBandPlanElementID";
        if (TABLE_NAME_RX_BAND.equals( sTableName ))
            sElementFieldName = "irBR3600RxBandPlanElementID";
        return sElementFieldName;
    }    
    
    
    /**
     * @param sText
     */
    public void setInfoLabelText(String sText)
    {
        _voFrame.setInfoLabelText(sText);
    }
    
    
    /**
     * Called to get the element id number for a row
     * @param nDispRow the display row to get
     * @param sTableName Name of the table containing the field.
     * @return the elementid value of the row.
     */
    private int getElementId(int nDispRow, String sTableName)
    {
        int nElemId = 0;
        
        String sElementFieldName = getElementIdFieldName(sTableName); 
        
        // Here nDispRow is used directly as the manager's row index. It is not converted from an
        // element id.
        String sElemId = _TableFieldsManager.getFieldValueInRow(sTableName, sElementFieldName, nDispRow);
        
        // Throws NumberFormatException if the element id cell is empty or not numeric.
        nElemId = Integer.parseInt(sElemId);
        
        return nElemId;
    }
    
    
    /**
     * @Override
     */
    public String getLabelFromCode( String sCode )
    {
        return Translator.defaultTranslate(3, sCode);
    }
    

    /**
     * @Override
     */
    public String getTooltipFromCode(String sCode)
    {
        return Translator.defaultTranslate(6, sCode);
    }

    
    private void setNetworkSrvcConfigParamsToDefault()
    {
        for (int i = 0; i < NETWORK_SRVC_FIELDS.length; i++)
        {
            String sFieldName = NETWORK_SRVC_FIELDS[i];
            
            if ( _NonTableFieldsManager.hasField( sFieldName ))
            {
                //field is not in table, look for it in nontable field manager
                String defaultVal = _NonTableFieldsManager.getDefaultValue(sFieldName);                
                // Values are set without processing, so no dependency handling is triggered.
                _NonTableFieldsManager.setFieldValueNoProcessing(sFieldName, defaultVal);
            }
            else
            {
                //get the table name containing the field.
                String sTableName = _TableFieldsManager.getTableContainingFieldName(sFieldName);
                if (null != sTableName) 
                {
                    //field is in a table
                    if (null != _TableFieldsManager.getTableInfo(sTableName)) 
                    {
                        // Every row of the table gets its own row default.
                        int nNumRows = _TableFieldsManager.getTableInfo(sTableName).getNumberOfRows();
                        //put the default value in the field in all rows of the table
                        for (int nRowIndex = 0; nRowIndex < nNumRows; nRowIndex++)
                        {
                            String defaultVal = _TableFieldsManager.getDefaultValueInRow(sTableName, sFieldName, nRowIndex);
                            _TableFieldsManager.setFieldValueInRowNoProcessing(sTableName, sFieldName, nRowIndex, defaultVal, false);
                        }
                    }
                }
            }
        }
    }
    
    
    /**
     * Resets the band plan rows to their defaults when the first row of either band is disconnected.
     */
    protected void enforceDefaultFieldValues()
    {
        // The status of the row with element id 1 in each band decides whether a reset happens.
        String sTxBandStat = _TableFieldsManager.getFieldValueInRow(TABLE_NAME_TX_BAND, "irBR3600TxBandPlanRowStatus", getTableRowId(1, TABLE_NAME_TX_BAND));
        String sRxBandStat = _TableFieldsManager.getFieldValueInRow(TABLE_NAME_RX_BAND, "irBR3600RxBandPlanRowStatus", getTableRowId(1, TABLE_NAME_RX_BAND));
        
        // If either band's first row has status "2", both bands are reset.
        if (("2".equals(sTxBandStat)) || ("2".equals(sRxBandStat)))
        {
            for (int nDisp = 1; nDisp <= BAND_ROW_COUNT; nDisp++)
            {
                // Row 1 gets status "1" and 380 channels. Rows 2 and 3 get status "2" and 0
                // channels.
                String sRowStatusVal = "1";
                String sNumChanVal = VAL_DEFAULT_FIRST_ROW_NUM_CHANNELS;
                
                int nRow = getTableRowId(nDisp, TABLE_NAME_TX_BAND);
                int nRow2 = getTableRowId(nDisp, TABLE_NAME_RX_BAND);
        
                //the first row must always be active, all others are disconnected
                if (nDisp > 1)
                {
                    sRowStatusVal = "2";
                    sNumChanVal = "0";
                }
                else
                {
                    //special reset of the first row max freq column fields to the value needed for the software.
                    _TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_TX_BAND, "irBR3600TxBandPlanMaxFrequency", nRow, VAL_DEFAULT_FIRST_ROW_MAX_FREQ);
                    _TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_RX_BAND, "irBR3600RxBandPlanMaxFrequency", nRow2, VAL_DEFAULT_FIRST_ROW_MAX_FREQ);
                }
                
                //reset the Tx band plan default setting
                _TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_TX_BAND, "irBR3600TxBandPlanRowStatus", nRow, sRowStatusVal);
                _TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_TX_BAND, "irBR3600TxBandPlanNumChannels", nRow, sNumChanVal);
                //reset the Rx band plan default settings
                _TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_RX_BAND, "irBR3600RxBandPlanRowStatus", nRow2, sRowStatusVal);
                _TableFieldsManager.setAllFieldValueVariablesNoProcessing(TABLE_NAME_RX_BAND, "irBR3600RxBandPlanNumChannels", nRow2, sNumChanVal);
            }
        }
            
    }
    
    
    /**
     * @Override
     */
    public String getFieldValue( String fieldName, int uiFieldIdx )
    {
        String sValue = null;
        
        //get the table name containing the field.
        String sTableName = _TableFieldsManager.getTableContainingFieldName(fieldName);
        if (null != sTableName) 
        {
            // Unlike getControlForField, uiFieldIdx is used here as the element id directly,
            // without adding 1.
            int nRowId = getTableRowId(uiFieldIdx, sTableName);
            sValue = _TableFieldsManager.getFieldValueInRow(sTableName, fieldName, nRowId);
        } 
        else if ("irBR3600IRFrequencyBandHidden".equals(fieldName))
        {
            // This is the only field outside a table that is read here; any other returns null.
            sValue = _NonTableFieldsManager.getFieldValue(fieldName);
        }
        
        return sValue;
    }
    

    /**
     * Set the value of a field.
     * @param sFieldName
     * @param uiFieldIdx
     * @param sValue
     */
    void setFieldValue(String sFieldName, int uiFieldIdx, String sValue)
    {
        LOG.enter( "setFieldValue", new Object[]{ sFieldName, Integer.valueOf( uiFieldIdx ), sValue } );

        //get the table name containing the field.
        String sTableName = _TableFieldsManager.getTableContainingFieldName(sFieldName);
        if (null != sTableName) 
        {
            int nRowId = getTableRowId(uiFieldIdx, sTableName);
            // The last argument is true, so processing runs, unlike the NoProcessing setters.
            _TableFieldsManager.setFieldValueInRow(sTableName, sFieldName, nRowId, sValue, true);
        }
        else
        {
            LOG.error( "setFieldValue - field: " + sFieldName + " is not defined for the site freq screen" );
        }
        
        LOG.exit( "setFieldValue" );
    }
    
    
    /**
     * This is a special method for other screens to be able to change the band plan fields for the device type
     * in the other screen.
     * @param sFieldName
     * @param sValue
     * @param sCurScrn
     */
    void setOtherScreenFieldValue(String sFieldName, String sValue, String sCurScrn)
    {
        LOG.enter( "setOtherScreenFieldValue", new Object[]{ sFieldName, sValue, sCurScrn } );

        // The current screen name is passed to the shared utility, which updates the field on that
        // screen.
        NewGuiUtilities.updatePnmFieldValue(sCurScrn, sFieldName, sValue, true);
    }

    
    /**
     * call the following to set the field range and use setCellMinAndMaxValues. 
     * if you only need to set the field value use the routine setFieldValue.
     * @param sFieldName field to set.
     * @param uiFieldIdx row index of the field to set
     * @param nNewValue the new integer value to set.
     */
    void setIntFieldValue(String sFieldName, int uiFieldIdx, int nNewValue) 
    {
        LOG.enter( "setIntFieldValue", new Object[]{ sFieldName, Integer.valueOf( nNewValue ), Integer.valueOf( uiFieldIdx ) } );

        //get the table name containing the field.
        String sTableName = _TableFieldsManager.getTableContainingFieldName(sFieldName);
        if (null != sTableName) 
        {
            int nRowId = getTableRowId(uiFieldIdx, sTableName);
            _TableFieldsManager.setIntFieldValueInRow(sTableName, sFieldName, nRowId, nNewValue, true);
        }
        else
        {
            LOG.error( "setIntFieldValue - field: " + sFieldName + " is not defined for the site freq screen" );
        }
    }
    
    
    /**
     * @param sFieldName
     * @param uiFieldIdx
     * @param sMax
     * @param sMin
     */
    void setFieldMinAndMaxValues(String sFieldName, int uiFieldIdx, String sMax, String sMin) 
    {
        LOG.enter( "setFieldMinAndMaxValues", new Object[]{ sFieldName, Integer.valueOf( uiFieldIdx ), sMax, sMin } );

        //get the table name containing the field.
        String sTableName = _TableFieldsManager.getTableContainingFieldName(sFieldName);
        if (null != sTableName) 
        {
            int nRowId = getTableRowId(uiFieldIdx, sTableName);
            // The min and max are passed in the opposite order to this method's parameters.
            _TableFieldsManager.setCellMinAndMaxValues(sTableName, sFieldName, nRowId, sMin, sMax);
        }
        else
        {
            LOG.error( "setFieldMinAndMaxValues - field: " + sFieldName + " is not defined for the site freq screen" );
        }
    }
    
    
    /**
     * called by a parent window to enable and disable the site frequency screen.
     * @param state
     */
    public void setScreenEnabledStatus(boolean state) 
    {
        //go through the rows of the site freq screen setting the enabled status for the cells in the row
        for (int nDisp = 1; nDisp <= BAND_ROW_COUNT; nDisp++)
        {
            // true picks the Rx band and false the Tx band, for each display row.
            setBandPlanRowEnabledStatus( true, nDisp, state );
            
            setBandPlanRowEnabledStatus( false, nDisp, state );
        }
        
    }


    /**
     * @param isRxBandPlan
     * @param nDisp
     * @param state
     */
    private void setBandPlanRowEnabledStatus( boolean isRxBandPlan, int nDisp, boolean state )
    {
        final String RX_BAND_FIELDS[] = new String[]
        {
                "irBR3600RxBandPlanChannelSpacing",
                "irBR3600RxBandPlanMinFrequency",
                "irBR3600RxBandPlanNumChannels"
        };
        
        final String TX_BAND_FIELDS[] = new String[]
        {
                "irBR3600TxBandPlanChannelSpacing",
                "irBR3600TxBandPlanMinFrequency",
                "irBR3600TxBandPlanNumChannels"
        };
                       
        final String[] CELLS_TO_ENABLE = isRxBandPlan ?  RX_BAND_FIELDS : TX_BAND_FIELDS;
        
        String sTableName = isRxBandPlan ? TABLE_NAME_RX_BAND : TABLE_NAME_TX_BAND;
        
        int nRow = getTableRowId(nDisp, sTableName);
        
        for (int j = 0; j < CELLS_TO_ENABLE.length; j++)
        {
            // Sets the enabled state of each cell without overriding the dependency flag.
            _TableFieldsManager.setCellEnabledStatusNoDepFlagOverride(sTableName, nRow, CELLS_TO_ENABLE[j], state);
        }
        
        //the number of channels of the last row is never editable
        if (nDisp == BAND_ROW_COUNT)
        {
            String sfld = isRxBandPlan ? "irBR3600RxBandPlanNumChannels" : "irBR3600TxBandPlanNumChannels";
            
            // This runs after the loop, so it overrides any state set there for the last row's
            // channel count.
            _TableFieldsManager.setCellEnabledStatus(sTableName, nRow, sfld, false);
        }
    }
    
    
    /**
     * 
     * @param sFieldName
     * @param uiFieldIdx
     * @param state
     */
    void setFieldEnabledState(String sFieldName, int uiFieldIdx, boolean state)
    {
        LOG.enter( "setFieldEnabledState", new Object[]{ sFieldName, Integer.valueOf( uiFieldIdx ), Boolean.valueOf( state ) } );

        //get the table name containing the field.
        String sTableName = _TableFieldsManager.getTableContainingFieldName(sFieldName);
        if (null != sTableName) 
        {
            int nRowId = getTableRowId(uiFieldIdx, sTableName);
            _TableFieldsManager.setCellEnabledStatus(sTableName, nRowId, sFieldName, state);
        }
        else
        {
            LOG.error( "setFieldEnabledState - field: " + sFieldName + " is not defined for the site freq screen" );
        }
    }


    public void showWindow()
    {
        NewGuiUtilities.handleShowWindow(_voFrame);
    }


    public void closeWindow()
    {
        _voFrame.dispose();
    }


    public String getWindowName()
    {
        return _voFrame.getTitle();
    }


    public PnmFieldsListener getPnmFieldsListener()
    {
        return _NonTableFieldsManager.getPnmFieldsListener();
    }


    public PnmTablesListener getPnmTablesListener()
    {
        return _TableFieldsManager.getPnmTablesListener();
    }


    public JInternalFrame getJInternalFrame()
    {
        return _voFrame;
    }


    public void applyChanges()
    {
    }


    public Object getWindowId()
    {
        return _windowId;
    }


    public void setWindowId(Object id)
    {
        _windowId = id;
    }


    public boolean validateOnWrite(Object[] arg0)
    {
        ErrorPopup oPopup = new ErrorPopup();
        
        // The popup is created each time this is called and handed to the manager to report
        // problems.
        return _depManager.isWriteOk( oPopup );
    }


    public boolean runPreWriteProcessing(boolean arg0)
    {
        return true;
    }


    public void showWarningMsgBox(String arg0)
    {
        NewGuiUtilities.showWarningMsgBox(arg0, getWindowId());
    }


    public void showInfoMsgBox(String arg0)
    {
        NewGuiUtilities.showInfoMsgBox(arg0, getWindowId());
    }

    
    /**
     * 
     */
    @Override
    public void handleScreensReady()
    {
        // Defaults are enforced before notification is turned on, so these writes do not reach the
        // dependency manager.
        enforceDefaultFieldValues();
        
        //register to get field change events from the table fields and non table fields.
        _eventsHandler.setNotifyOfFieldChanges(true);
        
        // Some startup dependencies must run before the frame is launched and others after it.
        _depManager.runStartupDependencies_BeforeGUI();
        
        _voFrame.launchGui();
        
        _depManager.runStartupDependencies_AfterGUI();
        
        // This is done last, and without processing, so the network service values stay at their
        // defaults.
        setNetworkSrvcConfigParamsToDefault();
    }

    
    /**
     * @Override
     */
    public boolean hasCustomReport() { return true; }

    
    private void reportPrintLine( FileWriter writer, String sLn ) throws IOException
    {
        // Each line is wrapped as an HTML paragraph, so the text passed in may hold markup.
        writer.write( "<p>" + sLn + "</p>\n" );
    }
    
    
    /**
     * Print the site frequency screen information.
     * Method called when saving to a report.
     */
    public void printCustomReport(FileWriter writer)
    {
        final String SF_RX_MIN_FREQ_DESC = getLabelFromCode(COLUMN_CODE_FREQ_MIN);
        final String SF_RX_CHAN_SPACE_DESC = getLabelFromCode(COLUMN_CODE_CHANNEL_SPACING) + " (kHz)";
        final String SF_RX_MAX_FREQ_DESC = getLabelFromCode(COLUMN_CODE_FREQ_MAX);
        final String SF_RX_NUM_CHANS_DESC = getLabelFromCode(COLUMN_CODE_NUM_OF_CHANNELS);
        
        try
        {
            reportPrintLine(writer, "<b>RX Frequency Band Plan:</b>");
            
            for (int i = 1; i <= BAND_ROW_COUNT; i++)
            {
                reportPrintLine(writer, "*** Row = Rx-" + i + "***");
                reportPrintLine(writer, SF_RX_MIN_FREQ_DESC + " = " + getFieldValue("irBR3600RxBandPlanMinFrequency", i));
                // The spacing is returned in hertz and divided by 1000 to print in kHz. For
                // example, 12500 becomes 12.5.
                int nRxDispName = _depManager.getChannelSpacingHertz(getFieldValue("irBR3600RxBandPlanChannelSpacing", i));
                double nRxDispName2 = (double)nRxDispName / 1000.0;
                reportPrintLine(writer, SF_RX_CHAN_SPACE_DESC + " = " + nRxDispName2);
                reportPrintLine(writer, SF_RX_MAX_FREQ_DESC + " = " + getFieldValue("irBR3600RxBandPlanMaxFrequency", i));
                reportPrintLine(writer, SF_RX_NUM_CHANS_DESC + " = " + getFieldValue("irBR3600RxBandPlanNumChannels", i));
            }
            
            reportPrintLine(writer, "<b>TX Frequency Band Plan:</b>");
            
            for (int i = 1; i <= BAND_ROW_COUNT; i++)
            {
                reportPrintLine(writer, "*** Row = Tx-" + i + "***");
                // The Tx section reuses the Rx labels, since both columns use the same label
                // codes.
                reportPrintLine(writer, SF_RX_MIN_FREQ_DESC + " = " + getFieldValue("irBR3600TxBandPlanMinFrequency", i));
                int nTxDispName = _depManager.getChannelSpacingHertz(getFieldValue("irBR3600TxBandPlanChannelSpacing", i));
                double nTxDispName2 = (double)nTxDispName / 1000.0;
                reportPrintLine(writer, SF_RX_CHAN_SPACE_DESC + " = " + nTxDispName2);
                reportPrintLine(writer, SF_RX_MAX_FREQ_DESC + " = " + getFieldValue("irBR3600TxBandPlanMaxFrequency", i));
                reportPrintLine(writer, SF_RX_NUM_CHANS_DESC + " = " + getFieldValue("irBR3600TxBandPlanNumChannels", i));
            }
        }
        catch (IOException e)
        {
            // Logged only; a report may be partly written when this happens.
            LOG.error("SiteFreqAdapter:printCustomReport - unable to create a report" + e);  //should not see this
        }
    }
    

    /**
     * Sets the name of the component of the UIConfigField param to the string specified,
     * to differentiate multiple cells bearing the same field name.
     * 
     * @param uif the field to set name in
     * @param name name to set
     * 
     */
    private void setNameParameter(UIConfigField uif , String name){
        if (uif != null) {
            Component component = uif.getComponent();
            if (component != null) {
                component.setName(name);
            }
        }
    }

    
    /* (non-Javadoc)
     * @see pnm.newgui.common.NewGuiWindow#showYesNoMessageBox(java.lang.String)
     */
    public boolean showYesNoMessageBox(String message) {

        // The dialog title is fixed as "Channel Configuration".
        return NewGuiUtilities.showYesNoBox(message, "Channel Configuration", getWindowId());
    }

    
    /**
     * 
     */
    public void validateIfRxAndTxMinFrequenciesInRange()
    {
        refreshMinFreqFieldsIndicators(true);
        
        refreshMinFreqFieldsIndicators(false);
    }

    
    /**
     * Validates if the min frequencies are within the range set by setFrequenciesMinAndMax
     * (the cell is put in error state, if not).  
     * @param bIsRx if Rx frequencies need to be validated, otherwise Tx frequencies
     */
    private void refreshMinFreqFieldsIndicators(boolean bIsRx)
    {
        String sMinFreqFieldName = bIsRx ? "irBR3600RxBandPlanMinFrequency" : "irBR3600TxBandPlanMinFrequency";
        
        for (int i = 1; i <= BAND_ROW_COUNT; i++)
        {
            //get the table name containing the field.
            String sTableName = _TableFieldsManager.getTableContainingFieldName(sMinFreqFieldName);
            if (null != sTableName) 
            {
                int nRowId = getTableRowId(i, sTableName);
                
                // Throws NumberFormatException when bounds are set and the cell value is empty or
                // not numeric.
                boolean isInRange = isFreqInRange(sMinFreqFieldName, i);
                
                if (false == isInRange)
                    _TableFieldsManager.setErrorStateForCell(sTableName, sMinFreqFieldName, nRowId, true);
                else
                    _TableFieldsManager.clearErrorStateForCell(sTableName, sMinFreqFieldName, nRowId);
            }
        }
    }
    
    
    /**
     * Checks whether the frequency of the field is within the set bounds; true if no bounds are set.
     * @param fieldName the frequency field to check
     * @param uiFieldIdx display row of the field
     */
    protected boolean isFreqInRange(String fieldName, int uiFieldIdx)
    {
        boolean isInRange = true;
        
        if ( (null != nFrequencyMin) && (null != nFrequencyMax) )
        {
            double nFreq = Double.parseDouble( getFieldValue(fieldName, uiFieldIdx) );
            
            // Both bounds are inclusive. For example, with min 1.7 and max 1.9, the value 1.9 is
            // in range.
            isInRange = ( ( nFreq >= nFrequencyMin) && ( nFreq <= nFrequencyMax ) );
        }
        
        return isInRange;
    }
    
    
    /**
     * call to set the frequency bounds used by the range validation.
     * @param sFrequencyMinFreq minimum frequency to set
     * @param sFrequencyMaxFreq maximum frequency to set
     */
    public void setFrequenciesMinAndMax( String sFrequencyMinFreq, String sFrequencyMaxFreq )
    {
        try
        {
            // If either value fails to parse, both bounds are cleared, so range checks pass again.
            nFrequencyMin = Double.parseDouble( sFrequencyMinFreq );
            nFrequencyMax = Double.parseDouble( sFrequencyMaxFreq );
        }
        catch (NumberFormatException e)
        {
            LOG.error(
                new Object[]
                {
                    "setFrequenciesMinAndMax - wrong format of frequency bounds",
                    sFrequencyMaxFreq, sFrequencyMinFreq
                }
            );
            nFrequencyMin = nFrequencyMax = null;
        }
    }
    
    
    //this is an inner class that listens to changes across the whole screen.
    private class DataEventsHandler implements NewGuiDataEventsListener 
    {
        /**
         * Starts off so that changes made before handleScreensReady are not passed on.
         */
        private boolean _notifyOfFieldChanges = false;


        /**
         * sets whether this listener will be notified of field changes or not.
         * @param notify true is notifying is on, false is events are ignored.
         */
        public void setNotifyOfFieldChanges(boolean notify) 
        {
            _notifyOfFieldChanges = notify;
        }


        public void dynamicTableRowAdded(String tableName, String rowId) { }


        public void dynamicTableRowRemoved(String tableName, String rowId) { }


        public void fieldAdded(String fieldName) { }


        public void tableAdded(String tableName) { }


        @Override
        public boolean isFieldChangeNotificationOn() { return _notifyOfFieldChanges; }
        

        public void nontableFieldValueSet(String fieldName, String newValue, boolean isFromError, boolean isWindowPopulated, boolean isChangeFromUser, String oldVal ) 
        {
            _depManagerRunner.handleDependenciesInAwtThread( fieldName, newValue, PARAM_NOT_APPL, isFromError, isWindowPopulated, isChangeFromUser );
        }

        public void tableFieldValueSet(String fieldName, String tableName, int row, String newValue, boolean isFromError, boolean isWindowPopulated, boolean isChangeFromUser, String oldVal) 
        {
            // The row is converted to its element id, so the dependency manager gets a number from
            // 1 to BAND_ROW_COUNT.
            int nElemId = getElementId(row, tableName);
            
            _depManagerRunner.handleDependenciesInAwtThread(fieldName, newValue, nElemId, isFromError, isWindowPopulated, isChangeFromUser);
        }
    }
}
