package css.metadata.ssc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;
import css.metadata.common_sc.validation.channel.ChannelUsageMapper;
import css.metadata.common_sc.validation.obt.BandPlanComputator;
import css.metadata.common_sc.validation.obt.TxRxOffsetMapper;
import css.metadata.common_sc.validation_ivd.IvdReadValidator;
import css.metadata.isc.validation.DscGroupTable;

import java.util.Enumeration;
import java.util.Vector;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;

/**
 * Runs the read-time initialization and validation of the SSC windows, in an order where each step
 * relies on data loaded by the earlier ones.
 */
public class ReadValidator implements ObjectValidatorIfc, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(
            ReadValidator.class);
    
    public ReadValidator()
    {
    }
    
    public boolean validate(Object[] p_oArg)
    {
        LOG.enter("validate", p_oArg);
        boolean bValidate = true;
        /** Wait for the network services/subband data to be populated to the Page controller before any validation compution can be done */
        CSSUtilities.waitForWindowReady(SscConstants.RADIUS_WINDOW_NAME);
        CSSUtilities.waitForWindowReady(SscConstants.SUBBAND_WINDOW_NAME);
        SubbandValidator.validateOnRead();
        // Table data is set up after the subband validation and before the channel mappers and
        // band plan that run next.
        TableDataStructure.initialize();
        
        TxRxOffsetMapper.mapSnmpFieldToScreenField();
        ChannelUsageMapper.mapSnmpFieldToScreenField();
          
        BandPlanComputator bpc = new BandPlanComputator();
        bpc.validateOnRead();
        
       enableFormViewButton();  
        
        DnsComputation.initialDnsValidation(SscConstants.RADIUS_WINDOW_NAME);
        RadiusComputator.initialValidation(SscConstants.RADIUS_WINDOW_NAME);
        // The data window is awaited only here, before the alias columns and group table that read
        // it.
        CSSUtilities.waitForWindowReady(SscConstants.DATA_WINDOW_NAME);
        
        DscAliasValidator.initAliasColumn(SscConstants.DATA_WINDOW_NAME, SscConstants.DSC_PROFILE_ALIAS);
        DscAliasValidator.initAliasColumn(SscConstants.DATA_WINDOW_NAME, SscConstants.DSC_GROUP_ALIAS);
        
        DscProfileListValidator oDscProfileListValidator = new DscProfileListValidator();
        // Profile lists are validated before the group table for the data window is created and
        // its profile list column initialized.
        oDscProfileListValidator.validateAllProfileLists();
        
        DscGroupTable oDscGroupTable = DscGroupTable.createTable(CSSUtilities.getWindow(SscConstants.DATA_WINDOW_NAME), SscConstants.c_tabGroupTableFieldNames);
        if (null != oDscGroupTable)
        {
            oDscGroupTable.initProfileListColumn();
        }
        else
        {
            LOG.error("validate - Unexpected DscGrouptable object in method validate(): oGroupTable=null");
        }

        // Also validates the subsite name of each table row once that window is ready.
        new IvdReadValidator().validate();
        
        CSSUtilities.waitForWindowReady(SscConstants.SUBSITE_WINDOW_NAME);
        Vector oFields = CSSUtilities.getFieldInTable(SscConstants.SUBSITE_WINDOW_NAME, SscConstants.SC_SUBSITE_NAME);
        if (null != oFields)
        {
            Object oField = null;
            for (int nIndex = 0; nIndex < oFields.size(); nIndex++)
            {
                oField = oFields.get(nIndex);
                if (oField instanceof XField)
                {
                    /*Validated and highlight if the read value is in error
                     * For this validation, the new string value is set back to the field
                     * before the validation and based on the result the field will
                     * be protected.
                     */
                    CSSUtilities.validateUIStringFieldCommitValue((XField) oField);   
                }
            }
        }

        //Verify if broadcast data selectivity is enabled, then the IP address field need to be enabled.
        initializeBroadcastRngLinkIpAddress();
        
        LOG.exit("validate", Boolean.valueOf(bValidate));
        
        return bValidate;
    }

    /**
     * This method enables the Form View button in the Channel window
     */     
    private void enableFormViewButton( ) {
    	
    	LOG.enter("enableFormViewButton");
    	
    	XWindow oWindow = null;
        
        //Get the window
        Enumeration oWindows = Window.getInstances();
        while (oWindows.hasMoreElements())
        {
            oWindow = (XWindow) oWindows.nextElement();
            if (oWindow.get_window_name().equalsIgnoreCase("channel_window"))
            {
                break;
            }
            else
            {
                // Reset so that oWindow stays null when no window matches.
                oWindow = null; 
            }
        }
        
        if (null != oWindow) 
        {
        	
        	Enumeration oFields = oWindow.getFieldsInWindow();
        	while (oFields.hasMoreElements())
        	{
        		XField oField = (XField) oFields.nextElement();
        		if (oField.get_field_name().equalsIgnoreCase("channel_formview"))
        		{
        			oField.set_field_state(1);
        			PnmField.setEditable(oField.get_field_id(), true);
        			oField.setDisabledByDependency(false);
        			break;
        		}
        	}
        }
        
    	LOG.exit("enableFormViewButton");
    } 
    
    
    /**
     * This method checks the broadcast data selectivity field of the DSC data
     * window and enables the broadcast ranging link IP address field if it is enabled.
     */
    private void initializeBroadcastRngLinkIpAddress()
    {
        LOG.enter("initializeBroadcastRngLinkIpAddress");
        /**
         * Wait for DSC data page to be ready
         */
        CSSUtilities.waitForWindowReady(SscConstants.DATA_WINDOW_NAME);
        /** Get the reference for the needed fields */
        XField oSelectivityField = CSSUtilities.getField(SscConstants.DATA_WINDOW_NAME, SscConstants.BROADCAST_DATA_SELECTIVITY);
        XField oIpAddressField = CSSUtilities.getField(SscConstants.DATA_WINDOW_NAME, SscConstants.BROADCAST_RNG_LINK_IP_ADDRESS);
        /** Do variable null-checking */
        if (null != oSelectivityField && null != oIpAddressField)
        {
            if (SscConstants.ENABLED_STRING.equals(oSelectivityField.get_current_value()))
            {
                CSSUtilities.enableField(oIpAddressField);
            }
        }
        else
        {
            LOG.error("initializeBroadcastRngLinkIpAddress - Field was not found: " + 
                    (null == oSelectivityField ? SscConstants.BROADCAST_DATA_SELECTIVITY : SscConstants.BROADCAST_RNG_LINK_IP_ADDRESS)); 
        }
        LOG.exit("initializeBroadcastRngLinkIpAddress");
    }
}
