/*
 * Keeps each channel-table row's usage flag and requested-state field in step, in both directions,
 * working directly on GUI fields rather than on state held by this class.
 * mapSnmpFieldToScreenField marks rows whose requested state is neither unknown nor unconfigured
 * as configured, and passes every other row to a ChannelSelectionComputator to be disabled.
 * mapScreenFieldToSnmpField can first reload requested states from the device over SNMP, then
 * rewrites each row's requested state from its usage flag. Both methods look up the window
 * "channel_window" and its table "channel_table", and they log an error and do nothing when either
 * is missing.
 */
package css.metadata.common_sc.validation.channel;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Iterator;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Common service channel administration channel usage mapper.
 */
public class ChannelUsageMapper implements CssConstants, Constants
{
    /**
     * Class logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ChannelUsageMapper.class);
    
    /**
     * This method sets values of common service channel channel usage flag on gui.
     * It sets channel usage flag depending on state of requested flag.
     */
    public static void mapSnmpFieldToScreenField()
    {
        LOG.enter("mapSnmpFieldToScreenField");
        XWindow oWindow = CSSUtilities.getWindow("channel_window");
        if(null != oWindow)
        {
            FieldsTable oFieldsTable = oWindow.getFieldsTable("channel_table");
            if(null != oFieldsTable)
            {
                // One computator is created per call and shared by every unconfigured row found
                // during the loop.
                ChannelSelectionComputator oChannelSelectionComputator = new ChannelSelectionComputator();
                final Iterator itRows = oFieldsTable.getRowIterator();
                while(itRows.hasNext())
                {
                    FieldsTable.FieldsRow oRow = (FieldsTable.FieldsRow)itRows.next();
                    if(null != oRow)
                    {
                        XField oRequestedStateField = oRow.getFieldByName("scCommonChlRequestedState");
                        XField oChannelUsageField = oRow.getFieldByName("scChannelUsage");
                        // A row that lacks either field is logged and skipped. The other rows are
                        // still processed.
                        if((null != oRequestedStateField) && (null != oChannelUsageField))
                        {
                            // according to requested state set channel usage.
                            // if requested state is 'unknown' or 'unconfigured' then 
                            // it means that channel is unconfigured.
                            if((false == oRequestedStateField.get_current_value().equals(ScChannelConstants.STRING_FT_UNKNOWN)) && 
                               (false == oRequestedStateField.get_current_value().equals(ScChannelConstants.STRING_FT_UNCONFIGURED)))
                            {
                                // channel is configured
                                CSSUtilities.setFieldSavedValue(oChannelUsageField, ScChannelConstants.STRING_CONFIGURED);                              
                            }
                            else
                            {
                                // A row whose requested state is the unknown or unconfigured
                                // string gets no usage value here. Only its row id is handed to
                                // disableChannel. Configured rows instead get STRING_CONFIGURED as
                                // the usage field's saved value.
                                oChannelSelectionComputator.disableChannel(oRow.getRowId());
                            }
                        }
                        else
                        {
                            // field or row was not found.
                            LOG.error("mapSnmpFieldToScreenField - folllowing row: " + 
                                      oRow.getRowId() + " has no requested fields!!!");
                        }
                    }
                    else
                    {
                        LOG.error("mapSnmpFieldToScreenField - there is empty row on within the table!!!");
                    }
                }
            }
            else
            {
                LOG.error("mapSnmpFieldToScreenField - channel table was not found!!!");
            }
        }
        else
        {
            LOG.error("mapSnmpFieldToScreenField - channel window was not found!!!");
        } 
        // Exit is logged on every path, including when the window or table is missing.
        LOG.exit("mapSnmpFieldToScreenField");
    }
    
    /**
     * This method evalutes channel usage flag of common service channel and maps it to requested state field.
     * It evaluates if common service channel is regular
     * if requested state is in fdma of tdma.
     *
     * @param sAction is mode in which omc updated(apply or write configuration to device)
     */
    public static void mapScreenFieldToSnmpField(final String sAction)
    {
        LOG.enter("mapScreenFieldToSnmpField", new Object[]{sAction});
        XWindow oWindow = CSSUtilities.getWindow("channel_window");
        if(null != oWindow)
        {
            FieldsTable oFieldsTable = oWindow.getFieldsTable("channel_table");
            if(null != oFieldsTable)
            {
                // The device is read only when sAction equals "write configuration to device" and
                // the property css.io.devicestatus equals "Active", both ignoring case. Otherwise
                // the values on screen are used as they are. The null check guards the property
                // lookup, but sAction itself must not be null, since equalsIgnoreCase is called on
                // it.
                if((true == sAction.equalsIgnoreCase("write configuration to device")) &&
                   (null != System.getProperty("css.io.devicestatus")) &&
                   (true == System.getProperty("css.io.devicestatus").equalsIgnoreCase("Active")))
                {
                    // read requested state values from the device
                    String[] sTableColumns = new String[1];
                    // Only one column is requested, so each row of the returned array holds the
                    // requested state at index 0.
                    sTableColumns[0] = "scCommonChlRequestedState";
                    String[][] sFieldArrays = SnmpEngineUtilities.getDeviceTableFields(
                                                  ConnectionService.getIPAddress(), sTableColumns);
                    // A null result skips the refresh, leaving the screen values in place for the
                    // second pass.
                    if(null != sFieldArrays)
                    {
                        Iterator itRows = oFieldsTable.getRowIterator();
                        while(itRows.hasNext())
                        {
                            FieldsTable.FieldsRow oRow = (FieldsTable.FieldsRow)itRows.next();
                            if(null != oRow)
                            {
                                XField oRequestedStateField = oRow.getFieldByName("scCommonChlRequestedState");
                                if(null != oRequestedStateField)
                                {
                                    // Row ids index the device array directly, so every row id
                                    // must be below its length. Only the current value is
                                    // overwritten here, not the saved one.
                                    oRequestedStateField.set_current_value(sFieldArrays[oRow.getRowId()][0]);
                                }
                                else
                                {
                                    LOG.error("mapScreenFieldToSnmpField - following channel row: " + 
                                              Integer.toString(oRow.getRowId()) + " doesn't contain " +
                                              "scCommonChlRequestedState" + " field!!!");
                                }
                            }
                            else
                            {
                                LOG.error("mapScreenFieldToSnmpField - the row is empty!!!");
                            }
                        }              
                    }            
                }
                
                // mapper checks in which mode regular common channel is in
                // according to result it sets requested states depending on usage
                Iterator itRows = oFieldsTable.getRowIterator();
                // This second pass runs in every action mode, after any device refresh, so it sees
                // the refreshed requested states.
                while(itRows.hasNext())
                {
                    FieldsTable.FieldsRow oRow = (FieldsTable.FieldsRow)itRows.next();
                    if(null != oRow)
                    {
                        XField oRequestedStateField = oRow.getFieldByName("scCommonChlRequestedState");
                        XField oChannelUsageField = oRow.getFieldByName("scChannelUsage");
                        if((null != oRequestedStateField) && (null != oChannelUsageField))
                        {  
                            // set requested state field
                            int nRequestedState = Integer.parseInt(oRequestedStateField.get_current_value());
                            // Both fields must hold decimal integers. A non-numeric value, for
                            // example the unknown string, makes Integer.parseInt throw
                            // NumberFormatException out of the method and stops processing of the
                            // remaining rows.
                            int nChannelUsage = Integer.parseInt(oChannelUsageField.get_current_value());
                            // Example: requested state 3 with usage 1 becomes "2". Requested state
                            // 2 with usage 0 becomes the unconfigured string. Requested state 1
                            // with usage 0, or 2 with usage 1, is left unchanged. Usage values
                            // other than 0 and 1 never change anything.
                            if(((1 == nRequestedState) || (3 == nRequestedState)) &&
                               ( 1 == nChannelUsage ))
                            {                               
                                // set requested state to explicit
                                oRequestedStateField.set_current_value("2");
                                // Unlike the device refresh, which sets only the current value,
                                // both the current and saved values are set here.
                                oRequestedStateField.set_saved_value("2");
                            }
                            else if(((1 != nRequestedState) && (3 != nRequestedState)) &&
                                    ( 0 == nChannelUsage ))
                            {
                                // set requested state to unconfigured
                                oRequestedStateField.set_current_value(ScChannelConstants.STRING_FT_UNCONFIGURED);
                                // The current and saved values are set together here as well, so
                                // both read as unconfigured afterwards.
                                oRequestedStateField.set_saved_value(ScChannelConstants.STRING_FT_UNCONFIGURED);
                            }                             
                        }
                        else
                        {
                            // field or row was not found.
                            LOG.error("mapScreenFieldToSnmpField - following channel row: " + 
                                      Integer.toString(oRow.getRowId()) + " doesn't contain requested fields!!!");
                        }
                    }
                    else
                    {
                        LOG.error("mapScreenFieldToSnmpField - the row is empty!!!");
                    }
                }
            }
            else
            {
                LOG.error("mapSnmpFieldToScreenField - channel table was not found!!!");
            }
        }
        else
        {
            LOG.error("mapSnmpFieldToScreenField - channel window was not found!!!");
        }
        LOG.exit("mapScreenFieldToSnmpField");
    }
}
