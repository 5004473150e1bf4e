package css.metadata.hpdsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;
import css.metadata.common_sc.validation.channel.ChannelUsageMapper;
import css.metadata.common_sc.validation.obt.TxRxOffsetMapper;

import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
*  This class implements read validation
*
***/
public class ReadValidator implements ObjectValidatorIfc, CssConstants
{
    private final static CssLogger LOG = CssLogger.getCssLogger( ReadValidator.class );


    /*
     * This method performs read validation
     * @return  boolean -- always true
     */
    public boolean validate(Object args[])
    {
        LOG.enter("validate", new Object[]{args});
        boolean bOk = true;

        // ensure the screen will be ready for validation
        CSSUtilities.waitForWindowReady( HpdscConstants.RADIUS_WINDOW_NAME );
    
        //
        // reinitialize the structure containing the table values
        TableDataStructure.initialize();
    
        //
        //  Set up the Tx/Rx offset hash map so that
        //  we can track the individual Tx/Rx offsets.
        //
        TxRxOffsetMapper.mapSnmpFieldToScreenField();
    
        //
        //  Set up the channel hash map
        //
        ChannelUsageMapper.mapSnmpFieldToScreenField();

        //
        // do the initial show/hide of fields for the current device
        HpdscBandPlanComputator bandPlanComputator = new HpdscBandPlanComputator();
        bandPlanComputator.validateOnRead();
    
        // do the read validation for the dns table
        DnsComputation.initialDnsValidation( HpdscConstants.RADIUS_WINDOW_NAME );
    
        // do the read validation for the radius table
        RadiusComputator.initialValidation( HpdscConstants.RADIUS_WINDOW_NAME );
    
        //
        //  re fire the depExpReq for the switch
        refireDepExpReqState();


        //
        //  When the site name is configured it cannot be changed because the config tool cache
        //  needs the site name for syncronization with the HPDSC, so the config cache
        //  needs to be reset on each new site name
        //
        CSSUtilities.waitForWindowReady( HpdscConstants.SITE_WINDOW_NAME );
        // Commits the site name as read, so a configured name is kept and the config cache stays
        // in step with the device.
        CSSUtilities.validateUIStringFieldCommitValue(
            CSSUtilities.getField( HpdscConstants.SITE_WINDOW_NAME, HpdscConstants.SC_SITE_NAME ) );

        //
        //  Log the result of the validation
        LOG.exit("validate", Boolean.valueOf(bOk));
        return  bOk;

    }  // end of validate method




    /**
    *   Forces the dependencies of all scExpDeviceUserRequestedState fields
    *   in the switch window to be enforced again
    *
    */
    private void refireDepExpReqState()
    {
        LOG.enter("refireDepExpReqState");
    
        //
        //  Wait for the switch window to be ready
        CSSUtilities.waitForWindowReady( "hpdsc_switch" );

        //
        //  We need to find all of the scExpDeviceUserRequestedState fields
        Vector vectExpReqFields = CSSUtilities.getFieldInTable( "hpdsc_switch", "scExpDeviceUserRequestedState" );
        int nIndex;
        XField xfield = null;
    
        for ( nIndex = 0; nIndex < vectExpReqFields.size(); nIndex++ )
        {
          xfield = (XField)vectExpReqFields.get( nIndex );
  
          //
          //  To be sure we refire the depExpReSt for all of these fields
          xfield.forceEnforceDependency();
        }
    
        LOG.exit("refireDepExpReqState");
    
    }  // end of refireDepExpReqState method




} // end of ReadValidator object
