/*
 * Runs after the device's values have been read into the LSS windows, and brings the displayed
 * fields into line with them. validate waits for the channel, configuration and network services
 * windows, then runs NAC validation. It sets enablement from the tx frequency, the autocalculate
 * value and the infrastructure interface. It then calls updateRMCFields to restore RMC display
 * fields from their saved values, and validateTimeReference to correct an unsupported time
 * reference. Initial DNS and RADIUS validation run last. The method returns true whatever happens
 * in between.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.DnsComputation;
import css.metadata.common.validation.RadiusComputator;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class ReadValidator implements ObjectValidatorIfc, CssConstants, Constants{
    private final String FILE = "ReadValidator";

    public boolean validate(Object [] args) {
        Audit.audit(1009, FILE, "Enter validate(): args = " + args);

        // These windows are the ones we need to wait for
        CSSUtilities.waitForWindowReady("lss_channel");
        CSSUtilities.waitForWindowReady("lss_configuration");
        CSSUtilities.waitForWindowReady("lss_network_services");
        // NAC validation runs only once all three windows are ready, and before any field state is
        // set.
        validateNAC(args);

        try {
            XField txFreqWidg=CSSUtilities.getField("lss_channel", "lss_channel_tx_freq");
            XField rxFreqWidg=CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
            XField autoFreq = CSSUtilities.getField("lss_channel", "lss_autocalculate_freq");

            //When the infrastructure interface is enum #2, the ethernet type field is enabled and the V.24 clock disabled
            XField infraInterface = CSSUtilities.getField("lss_configuration", "lss_cs_infrastructure_interface");
            XField ethTypeObj = CSSUtilities.getField("lss_configuration", "brStnCtrlBrdEthTypeReq");
            XField v24ClockObj = CSSUtilities.getField("lss_configuration", "lss_cs_v24_tx_clock");
            // The parsed tx value decides, through LssConstants' 800 and 700 tx range tests,
            // whether autocalculate can be edited.
            int tmp = ValidationUtilities.frequencyToInt(txFreqWidg.get_current_value());
            
            if (autoFreq != null) {
            	if ( Integer.parseInt(autoFreq.get_current_value()) == 1)
            		CSSUtilities.disableField(rxFreqWidg);
            	if ((LssConstants.isFreqIn800TxRange(tmp)) || (LssConstants.isFreqIn700TxRange(tmp)))
            		CSSUtilities.enableField(autoFreq);
            }
            
            // Only the value "2" changes state. Other interface values leave the ethernet-type and
            // V.24 clock fields as they are.
            if ( infraInterface.get_current_value().equals("2") ) {
            	CSSUtilities.enableField(ethTypeObj);
            	CSSUtilities.disableField(v24ClockObj);
            }
            
            // updateRMCFields catches its own exceptions, so validateTimeReference still runs
            // after an RMC failure. An exception from the lookups above skips both.
            updateRMCFields();
            validateTimeReference();
        }
        catch (Exception ex) {
            Audit.audit(1002, FILE, ex.toString()+" : While waiting for read Validation to be completed");
        }

        // These run outside the try, so DNS and RADIUS initial validation still happen after a
        // failure above.
        DnsComputation.initialDnsValidation("lss_network_services");
        RadiusComputator.initialValidation("lss_network_services");

        Audit.audit(1010, FILE, "Exit validate()");
        return true;
    }

    /**
     * This is a helper method for validate(). It is reponsible for validating
     * the fields associated with time reference orientation on the device.
     */
    private void validateTimeReference() {
        // Parse failures here propagate to validate's catch.
        Audit.audit(1009, FILE, "Enter validateTimeReference()");
        // Time Reference Requested
        XField brTimeRefReqField = CSSUtilities.getField( "lss_configuration", "brTimeRefReq");
        XField hiddenBrTimeRefActField = CSSUtilities.getField( "lss_configuration", "hiddenBrTimeRefAct");
        int hiddenBrTimeRefAct = Integer.parseInt(hiddenBrTimeRefActField.get_current_value());

        XField brFreqRefReqField = CSSUtilities.getField("lss_configuration","brFreqRefReq");
        XField lssTimeRef_field = CSSUtilities.getField("lss_configuration","lssTimeRef");
        int brFreqRefReq = Integer.parseInt(brFreqRefReqField.get_current_value());

        int correctedTimeRefAct = 0;
        boolean updateTimeRef = false;

        // With lssTimeRef "1" and brFreqRefReq 9, only an actual value of 2 is accepted. With
        // lssTimeRef "1" and any other brFreqRefReq, 2 or 3 is accepted, and anything else is
        // corrected to 2. With any other lssTimeRef, the actual value must be 1.
        if ("1".equals(lssTimeRef_field.get_current_value()) ){
            if(9 == brFreqRefReq){
                if(2 != hiddenBrTimeRefAct){
                    correctedTimeRefAct = 2;
                    updateTimeRef = true;
                }
            }else{ //brFreqRefReq != 9
                if( 2 != hiddenBrTimeRefAct && 3 != hiddenBrTimeRefAct){
                    correctedTimeRefAct = 2;
                    updateTimeRef = true;
                }
            }
        }else if(1 != hiddenBrTimeRefAct ){
            correctedTimeRefAct = 1;
            updateTimeRef = true;
        }

        // Example: lssTimeRef "1", brFreqRefReq 9 and a hidden actual of "3". The saved value of
        // brTimeRefReq becomes "3" and its current value "2", so the field reads as changed, and a
        // warning with key invalid_time_reference_value is shown.
        if(true == updateTimeRef){
            brTimeRefReqField.set_saved_value(hiddenBrTimeRefActField.get_current_value());
            CSSUtilities.setFieldCurrentValue(brTimeRefReqField, Integer.toString(correctedTimeRefAct));
            PnmDialog.warning(EngineUtilities.getMainApplicationWindow(), "invalid_time_reference_value");
        }
        Audit.audit(1010, FILE, "Exit validateTimeReference()");
    }

    /**
     * This is a helper method for validate(). It is reponsible for validating
     * the fields associated with RMC configuration on the device.
     */
    private void updateRMCFields() {
        Audit.audit(1009, FILE, "Enter updateRMCFields()");
        try {
            // Saved values hold what was read from the device, and each display field is reset to
            // them. The attenuation and gain display fields take their saved values from separate
            // fields, brSiteRMCAttenuation, brCabinetRMCAttenuation and brRMCGain.
            XField rmc0_field = CSSUtilities.getField("lss_configuration", "brRMCConfigSetting");
            String rmc0_sv = rmc0_field.get_saved_value();
            String rmc0_cv; //Used for temporary storage in this method.
            // rmc0_enum comes from the saved value and drives every enablement rule below,
            // whatever happens to the enum list.
            int rmc0_enum = Integer.parseInt(rmc0_sv);

            XField rmc1_field = CSSUtilities.getField("lss_configuration", "brSiteRMCConfigSetting");
            String rmc1_sv = rmc1_field.get_saved_value();
            String rmc1_cv; //Used for temporary storage in this method.

            XField rmc1_align_field = CSSUtilities.getField("lss_configuration", "site_rmc_attenuation");
            String rmc1_align_sv = CSSUtilities.getField("lss_configuration", "brSiteRMCAttenuation").get_saved_value();
            String rmc1_align_cv; //Used for temporary storage in this method.

            XField rmc2_field = CSSUtilities.getField("lss_configuration", "brRMCConfigSetting");
            String rmc2_sv = rmc2_field.get_saved_value();
            String rmc2_cv; //Used for temporary storage in this method.

            XField rmc2_align_field = CSSUtilities.getField("lss_configuration", "cabinet_rmc_attenuation");
            String rmc2_align_sv = CSSUtilities.getField("lss_configuration", "brCabinetRMCAttenuation").get_saved_value();
            String rmc2_align_cv; //Used for temporary storage in this method.

            /* --- System Gain Field ---*/
            XField sysgain_field = CSSUtilities.getField("lss_configuration", "system_gain");
            String sysgain_sv=CSSUtilities.getField("lss_configuration", "brRMCGain").get_saved_value();
            int sysgain_tmp = Integer.parseInt(sysgain_sv);
            String sysgain_cv; //Used for temporary storage in this method.

            /* --- Xcvr Elec Attenuator Field ---*/
            XField xcvrAtten_field = CSSUtilities.getField("lss_configuration", "brXcvrElecAtten");
            String xcvrAtten_sv = xcvrAtten_field.get_saved_value();

            /*---- Getting the rx frequency to run the range tests on. ---------*/
            XField curFreqWidg=CSSUtilities.getField("lss_channel", "lss_channel_rx_freq");
            // The saved rx frequency, not the current one, selects the band for all the range
            // tests.
            int tmp=ValidationUtilities.frequencyToInt(curFreqWidg.get_saved_value());

            String rmc0_enumstr=Integer.valueOf(rmc0_field.get_enum_list_id()).toString();
            // When rx is in the UHF or VHF rx range and list "1" is not already active, the
            // options are replaced with list "1" and the saved value stays selected.
            if( (LssConstants.isFreqInUHFRxRange(tmp) || LssConstants.isFreqInVHFRxRange(tmp)) &&  !rmc0_enumstr.equals("1")) {
                /* Replace list of options with valid ones */
                CSSUtilities.setEnumList(rmc0_field, "1", rmc0_sv);
                rmc0_cv = LssConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
            } else {
                rmc0_cv = rmc0_field.get_current_value();
            }

            // The current value is set back to the saved one only when they differ, which avoids a
            // needless field update.
            if(!rmc0_cv.equals(rmc0_sv)){
                CSSUtilities.setFieldValue(rmc0_field, rmc0_sv);
            }

            // Site RMC setting is editable for enum 3 outside VHF, or for enum 5.
            if( (rmc0_enum==3 && !LssConstants.isFreqInVHFRxRange(tmp)) || rmc0_enum==5){
                CSSUtilities.enableField(rmc1_field);
            }else {
                CSSUtilities.disableField(rmc1_field);
            }

            rmc1_cv = rmc1_field.get_current_value();
            if(!rmc1_cv.equals(rmc1_sv)){
                CSSUtilities.setFieldValue(rmc1_field, rmc1_sv);
            }
            //enables field conditionally if enum 3, not VHF and site setting "1"
            if(rmc0_enum==3 && !LssConstants.isFreqInVHFRxRange(tmp) &&  rmc1_sv.equals("1")){
                CSSUtilities.enableField(rmc1_align_field);
            }else {
                CSSUtilities.disableField(rmc1_align_field);
            }
            rmc1_align_cv = rmc1_align_field.get_current_value();
            if(rmc1_align_sv.equals("32")){ //Effectively N/A
                CSSUtilities.setFieldValue(rmc1_align_field, "Not Applicable");
            }else{ //grab the real value
                if(!rmc1_align_cv.equals(rmc1_align_sv)){
                    CSSUtilities.setFieldValue(rmc1_align_field, rmc1_align_sv);
                }
            }

            rmc2_cv = rmc2_field.get_current_value();
            if(!rmc2_cv.equals(rmc2_sv)){
                CSSUtilities.setFieldValue(rmc2_field, rmc2_sv);
            }
            // Cabinet attenuation is enabled for enum 3 outside VHF. Unlike site attenuation, it
            // ignores the site setting.
            if(rmc0_enum==3 && !LssConstants.isFreqInVHFRxRange(tmp)){
                CSSUtilities.enableField(rmc2_align_field);
            }else {
                CSSUtilities.disableField(rmc2_align_field);
            }
            rmc2_align_cv = rmc2_align_field.get_current_value();
            if(rmc2_align_sv.equals("32")){ //Effectively N/A
                CSSUtilities.setFieldValue(rmc2_align_field, "Not Applicable");
            }else{ //grab the real value
                if(!rmc2_align_cv.equals(rmc2_align_sv)){
                    CSSUtilities.setFieldValue(rmc2_align_field, rmc2_align_sv);
                }
            }

            // System gain is enabled for enum 1, for enum 5 with site setting "1", or for enum 3
            // inside the VHF rx range.
            if( rmc0_enum==1 || (rmc0_enum==5 && rmc1_sv.equals("1") ) ||
                    rmc0_enum==3 && LssConstants.isFreqInVHFRxRange(tmp) ) {
                CSSUtilities.enableField(sysgain_field);
            }else{
                CSSUtilities.disableField(sysgain_field);
            }
            //----- value is negative
            if(sysgain_tmp>128){ 
            	// Saved values above 128 encode a negative gain, so 130 becomes "-2"; 128 and
            	// below are shown unchanged.
            	sysgain_sv = new Integer(-1*(sysgain_tmp-128)).toString();
            }
            sysgain_cv = sysgain_field.get_current_value();
            if(!sysgain_cv.equals(sysgain_sv)){
                CSSUtilities.setFieldValue(sysgain_field, sysgain_sv);
            }
            
            // Transceiver attenuation is always reset to its saved value, with no comparison
            // first.
            CSSUtilities.setFieldValue(xcvrAtten_field, xcvrAtten_sv);
        }
        catch (Exception ex)
        {Audit.audit(1002, FILE, ex.toString()+" : While waiting for read Validation to be completed");}

        Audit.audit(1010, FILE, "Exit updateRMCField()");
    }

    /**
     * Public, and also called first by validate. It passes the same args to ValidateNACOnRead and
     * ignores that call's result.
     */
    public void validateNAC(Object [] args){
        Audit.audit(1009, FILE, "Enter validateNAC(): args = " + args);

        new ValidateNACOnRead().validate(args);

        Audit.audit(1010, FILE, "Exit validateNAC()");
    }

}
