/*
 * Runs once after a device read to prepare the ISC screens. validate() raises the shared static
 * flag, builds the switch row lookups through IscSwitchTable, waits for each window it needs, and
 * then runs every tab's initialization in a fixed order before lowering the flag. The switch enum
 * list and XHub tab steps read the lookups built by IscSwitchTable.initialize(), so that call has
 * to come first. The private helpers change field values, field states or tab states directly and
 * return nothing.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;
import css.metadata.common_sc.validation.channel.ChannelUsageMapper;
import css.metadata.common_sc.validation.obt.BandPlanComputator;
import css.metadata.common_sc.validation.obt.TxRxOffsetMapper;
import css.metadata.common_sc.validation_ivd.IvdReadValidator;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;

public class ReadValidator implements ObjectValidatorIfc, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger( ReadValidator.class);

    /**
     * Raised while validate() runs after a read (a bind), so the switch computation sets its
     * defaults as loaded values; the computation clears it once it has run.
     */
    private static volatile boolean c_bValidationFlag = false;

    /**
     * The field is volatile, so a thread other than the one running validate() sees the latest
     * value written here.
     */
    public static boolean getValidationFlagState()
    {
        return c_bValidationFlag;
    }

    public static void setValidationFlagState(boolean bValidationFlag)
    {
        c_bValidationFlag = bValidationFlag;
    }

    /**
     * result is never reassigned, so callers always get true, and params is only logged; problems
     * inside the steps are logged or shown in popups rather than reported back.
     */
    public boolean validate( Object[] params)
    {
        LOG.enter( "validate", new Object[]{params});
        boolean result = true;
        // The flag is raised before any field is touched, so computations triggered by the steps
        // below see it as set until it is lowered at the end of this method.
        setValidationFlagState(true);
        // Has to run before the enum list and XHub tab steps, which find rows by element number
        // through the maps built here; it waits for the isc_switch window itself.
        IscSwitchTable.initialize();

        // Each later step reads fields from these windows, so they have to be populated before
        // that step runs.
        CSSUtilities.waitForWindowReady( "isc_network_services");
        CSSUtilities.waitForWindowReady( "isc_config");
        CSSUtilities.waitForWindowReady( "isc_sub_band");

        // Radius Tab Processing
        RadiusComputator.initialValidation( "isc_network_services");
        
        // Validate Hw Site Type
        validateHwSiteType();        
        
        // Network Services Tab Processing
        SubbandValidator.validateOnRead();
        
        TableDataStructure.initialize();
        TxRxOffsetMapper.mapSnmpFieldToScreenField();
        ChannelUsageMapper.mapSnmpFieldToScreenField();
        BandPlanComputator bandPlanComputation = new BandPlanComputator();
        bandPlanComputation.validateOnRead();
        
        // Make Form Button Enabled
        enableFormViewButton();
        
        
        // XHub ports 18 through 67 get their security lists first, and then each expansion device
        // gets its list and an enabled or disabled state from its requested state.
        IscSwitchEnumLists.setXHubPortSecurityEnumLists();
        IscSwitchEnumLists.setExpPortSecurityEnumLists();
        //Initialize the state of XHub tab for this controller
        initializeXHubTabStates();
        
        // dscGroup Processing
        CSSUtilities.waitForWindowReady( "isc_data");
        DscAliasValidator.initAliasColumn( "isc_data", "dscProfileAlias");
        DscAliasValidator.initAliasColumn( "isc_data", "dscGroupAlias");
        DscProfileListValidator oListValidator = new DscProfileListValidator();
        oListValidator.validateAllProfileLists();
        // A null table is only logged, and the remaining steps still run.
        DscGroupTable oGroupTable = DscGroupTable.createTable( CSSUtilities.getWindow( "isc_data"), IscConstants.c_tabGroupTableFieldNames);
        if ( null != oGroupTable)
        {
            oGroupTable.initProfileListColumn();
        } else
        {
            LOG.error( "Unexpected DscGrouptable object in method validate(): oGroupTable=" + oGroupTable);
        }
        // Network Services field computation DNS
        DnsComputation.initialDnsValidation( "isc_network_services");

        new IvdReadValidator().validate();
        
        // Runs after the DSC processing and can only enable the IP field, never disable it.
        initializeBroadcastRngLinkIpAddress();
        setValidationFlagState(false);
        
        LOG.exit( "Exit validate(): result = ", Boolean.valueOf( result));
        return result;
    }
    
    /*
     * Enables the Channel FormView button
     */
    private void enableFormViewButton()
    {
        LOG.enter( "enableFormViewButton");
        
        XWindow window = null; // Global window
        XField currField = null;  // Field iterator
        
        // Scans every window instance for the first one whose name matches channel_window,
        // ignoring case.
        Enumeration windows = Window.getInstances();
        
        // Finding channel window
        while ( windows.hasMoreElements() )
        {
            XWindow iter = ( XWindow )windows.nextElement();
            if ( iter.get_window_name().equalsIgnoreCase( "channel_window" ) )
            {
                window = iter;
                break;
            }
        }
        
        // When no channel window exists, the method does nothing.
        if ( window != null )
        {
            // Finding Form View Button
            Enumeration fields = window.getFieldsInWindow();
            
            while ( fields.hasMoreElements() )
            {
                currField = ( XField ) fields.nextElement();
                
                // set_field_state(1) changes the field's own state and setEditable changes the
                // editable flag kept by PnmField for the same field id; both are applied.
                if ( currField.get_field_name().equalsIgnoreCase( "channel_formview" ) )
                {
                    // Making button enabled
                    currField.set_field_state( 1 );
                    PnmField.setEditable( currField.get_field_id(), true );
                    
                    // Shouldn't be disabled by dependency
                    currField.setDisabledByDependency( false );
                    
                    break;
                }
            }
        }
        
        LOG.exit( "enableFormViewButton");
    }
    
    /***********************************************************************
     *
     *    FUNC-NAME:      initializeXHubTabStates()
     *
     *    DESCRIPTION:    This routine sets the state of the XHub tabs for this controller
     *                    from the requested state of each expansion device.
     *
     *    PARAMETERS:     none
     *
     *    RETURN VALUE:   none.
     *
     ***********************************************************************/
    private void initializeXHubTabStates()
    {
        // Visits element numbers 1 through the row count of the expansion table and builds each
        // tab name from the element number. For example, device 2 with saved state "3" disables
        // tab "xhub2_tab", and state "2" enables it; any other value leaves the tab unchanged.
        LOG.enter( "initializeXHubTabStates");
        
        XField oStateField = null;    // state field of tab field on the switch configuration window

        CSSUtilities.waitForWindowReady( "isc_switch");      
        // Scan through the expansion devices
        for (int i = 1; i <= IscSwitchTable.getExpDevTableSize(); ++i)
        {
           // Column index 2 is scExpDeviceUserRequestedState; the saved value is used rather than
           // the current one, so the tab follows the value as it was loaded.
           oStateField = IscSwitchTable.getExpDevField(i, 2);
           if ( null != oStateField)
              IscSwitchTabComputation.setXHubTabStates(oStateField.get_saved_value(), Integer.toString(i));
           else
              LOG.error( "initializeXHubTabStates - Field was not found");
        }
        
        LOG.exit( "initializeXHubTabStates");
    }
    
    /**
     * Enables the range link IP field only when the broadcast data selectivity is currently "1";
     * any other value leaves the IP field's state unchanged.
     */
    private void initializeBroadcastRngLinkIpAddress()
    {
        LOG.enter( "initializeBroadcastRngLinkIpAddress");
        
        CSSUtilities.waitForWindowReady( "isc_data");
        XField dataSel = CSSUtilities.getField( "isc_data", "dscBroadcastDataSelectivity");
        XField ipField = CSSUtilities.getField( "isc_data", "dscBcstRngLinkIpAddr");
        
        if ( null != dataSel && null != ipField)
        {
            if ( "1".equals(dataSel.get_current_value()))
            {
                CSSUtilities.enableField(ipField);
            } 
        }
        else
        {
           // When both fields are missing, the message names only dscBroadcastDataSelectivity.
           LOG.warn( "Field was not found: " + (dataSel == null? "dscBroadcastDataSelectivity": "dscBcstRngLinkIpAddr"));
        }
                
        LOG.exit( "initializeBroadcastRngLinkIpAddress");
    }
    

    //*****************************************************************************
    //
    //   MODULE:      validateHwSiteType
    //
    //   DESCRIPTION: This method validates hardware and site platform types
    //
    //   PARAMETERS:  none
    //
    //   RETURN VALUE: void
    //
    //*****************************************************************************
    private void validateHwSiteType()
    {
        // Forces the hardware platform to 3 and the site platform type to 2. A wrong value is kept
        // as the saved value and the allowed one becomes the current value, so the field differs
        // from what was loaded. For example, a hardware platform of 5 gives saved "5", current "3"
        // and the invalid_hw_type_value popup.
        LOG.enter( "validateHwSiteType");
        
        int iPlatform = 0;
        int iSitePlatform = 0;
        boolean bHwTypeChange = false;
        boolean bSiteTypeChange = false;
        ErrorPopup oPopup = new ErrorPopup();
        
        try
        {
            
            XField oPlatform = CSSUtilities.getField( "isc_config","scHardwarePlat");
            XField oSitePlatform = CSSUtilities.getField( "isc_config", "scSitePlatType");
            
            // Both values are parsed before any change, so a missing field or a non-numeric value
            // reaches the catch with neither field changed and no popup shown.
            iPlatform = Integer.parseInt( oPlatform.get_current_value());
            iSitePlatform = Integer.parseInt( oSitePlatform.get_current_value());
            
            // Only hardware platform 3 is allowed
            
            if ( iPlatform != 3)
            {
                oPlatform = CSSUtilities.getField( "isc_config" ,"scHardwarePlat");
                oPlatform.set_saved_value( Integer.toString( iPlatform));
                CSSUtilities.setFieldCurrentValue( oPlatform, Integer.toString( 3));
                bHwTypeChange = true;
            }
            // Only site platform 2 is allowed
            if ( iSitePlatform != 2)
            {
                oSitePlatform = CSSUtilities.getField( "isc_config","scSitePlatType");
                oSitePlatform.set_saved_value( Integer.toString(   iSitePlatform));
                CSSUtilities.setFieldCurrentValue( oSitePlatform, Integer.toString( 2));
                bSiteTypeChange = true;
            }
            
            // At most one popup appears, and the combined message is chosen when both values were
            // replaced.
            if ( true == bHwTypeChange && true == bSiteTypeChange)
                oPopup.display( "invalid_hw_type_site_platform_value");
            else if ( true == bHwTypeChange)
                oPopup.display( "invalid_hw_type_value");
            else if ( true == bSiteTypeChange)
                oPopup.display( "invalid_site_platform_value");
            
        }
        catch ( Exception e)
        {
            LOG.error( "validateHwSiteType: Exit validateHwSiteType() because exception was catch", e);
        }
            
        LOG.exit( "validateHwSiteType");
   }
}
// EOF
