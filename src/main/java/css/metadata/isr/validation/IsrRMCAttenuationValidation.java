package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;

import java.util.HashMap;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * This class provides validation between the RMC attenuation fields
 * and their dependent RMC attenuation (and system gain) fields.
 * It computes the valid attenuation value. If the value entered by the
 * user is outside of the valid range the previous value is restored.
 */
 public class IsrRMCAttenuationValidation implements ComputationIfc, Constants {
    private static final CssLogger LOG = CssLogger.getCssLogger(IsrRMCAttenuationValidation.class);
    
    /**
     * Static map filled by every constructor call; re-putting the same keys only overwrites them,
     * so the contents stay the same.
     */
    private static final HashMap dependentFields = new HashMap(2, (float)1.0);
    
    /**
     * constructor does some initialization
     */
    public IsrRMCAttenuationValidation() {
        dependentFields.put(IsrConstants.SITE_RMC_ATTENUATION_FIELD, IsrConstants.BR_SITE_RMC_ATTENUATIONN_FIELD);
        dependentFields.put(IsrConstants.CABINET_RMC_ATTENUATION_FIELD, IsrConstants.BR_CABINET_RMC_ATTENUATION_FIELD);
    }

    /**
     * Validates the RMC attenuation values and computes the valid
     * attenuation and system gain.
     */
    public Object[] compute(Vector p_listFieldValue, Object p_oGivenWindow) {
        LOG.enter("compute", new Object[]{p_listFieldValue, p_oGivenWindow});
        
        try{
            String sFieldName = null;
            String newSDependentFieldValue = null;
            int iAttenuation = Integer.parseInt(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
            String sDependentFieldName = null;
                        
            //get the requesting field and its new value
            for (int iIdx = 0; iIdx < p_listFieldValue.size(); iIdx++){
                // Loop header and body both increment, so the index lands on names 0, 2, 4 and the
                // value sits at iIdx after this line.
                sFieldName = (String) p_listFieldValue.elementAt(iIdx++);
                if(iIdx >= p_listFieldValue.size()){
                    break;
                }
                // The first attenuation field present in the list is handled; others are ignored.
                sDependentFieldName = (String) dependentFields.get(sFieldName);
                if( sDependentFieldName != null){
                    newSDependentFieldValue = (String) p_listFieldValue.elementAt(iIdx);
                    break;
                }
            } 
            
            if(sDependentFieldName != null){
            	XField attenuationField = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW , sFieldName);
                XField dependentField = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW , sDependentFieldName);
                // Read before any update so the prior value can be restored below.
                String currentSDependentFieldValue = dependentField.get_current_value();
            	
	            //if the field has transacted to N/A set dependent field to default value
	            if(attenuationField.get_field_state() == 0 &&
	                    newSDependentFieldValue.equals(IsrConstants.RMC_NOT_APPLICABLE_STRING)){
	                //set transacted value to default
	                CSSUtilities.setFieldCurrentValue(dependentField, IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
	            } else {
		            // A non-numeric or out-of-range entry goes to the catch, which restores the
		            // prior value.
		            try{	                
		                iAttenuation = Integer.parseInt(newSDependentFieldValue);
		                //value outside of valid range 0..31
		                if(iAttenuation < 0 || iAttenuation > 31)
		                {
		                    throw new Exception();
		                }
		                //otherwise set the transacted value as the new value
		                CSSUtilities.setFieldCurrentValue(dependentField, newSDependentFieldValue);
		            } catch (Exception ex) {
		                // if the value is the default set the field to N/A
		                if(currentSDependentFieldValue.equals(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE)){
		                     // The prior value was the Not Applicable default, so the display
		                     // reverts to the Not Applicable text and the attenuation stays 32.
		                     CSSUtilities.setFieldCurrentValue(attenuationField, 
		                             IsrConstants.RMC_NOT_APPLICABLE_STRING);
		                     iAttenuation = Integer.parseInt(IsrConstants.RMC_ATTENUATION_NOT_APPLICABLE_VALUE);
		                }
		                //otherwise restore the value previous current value
		                else{
		                	CSSUtilities.setFieldCurrentValue(attenuationField, 
		                            currentSDependentFieldValue);
		                	// The restored prior value drives the gain computation instead of the
		                	// rejected entry.
		                	iAttenuation = Integer.parseInt(currentSDependentFieldValue);
		                }
		            }
		            
		            //get the RMC system configuration
		            int rmcConfigValue = Integer.parseInt(CSSUtilities.getField(
		                    IsrConstants.ISR_CONFIG_WINDOW , IsrConstants.BR_RMC_CONFIG_FIELD).get_current_value());
		            
		            XWindow window = CSSUtilities.getWindow(IsrConstants.ISR_CONFIG_WINDOW);
		            
		            //get the receive frequency and the current system gain
		            String sFrequency = CSSUtilities.getField(IsrConstants.ISR_CHANNEL_WINDOW , 
		                    IsrConstants.ISR_RX_FREQ_FIELD).get_current_value();
		            int frequency = ValidationUtilities.frequencyToInt(sFrequency);
		            XField gainField = CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW , IsrConstants.SYSTEM_GAIN_FIELD);
		            int iGain = Integer.parseInt(gainField.get_current_value());
		            int tmpGain = iGain;
		            int iSiteAttenuation;
		            int iCabinetAttenuation;
		            
		            // if it is an expandable site compute the expandable site gain
		            if(rmcConfigValue == IsrConstants.RMC_EXPANDABLE_SITE_SUBSYSTEM &&
		                    window.get_populating_window() == 0) {
		                
		                //get cabinet attenuation either from current value or newly entered value
		                if(sFieldName.equals(IsrConstants.CABINET_RMC_ATTENUATION_FIELD)){
		                    iCabinetAttenuation = iAttenuation;
		                }
		                else{
		                    iCabinetAttenuation = Integer.parseInt(CSSUtilities.getField(
		                            IsrConstants.ISR_CONFIG_WINDOW , IsrConstants.BR_CABINET_RMC_ATTENUATION_FIELD).get_current_value());
		                }
		                
		                //if installed compute system gain for dual site
		                if(CSSUtilities.getField(IsrConstants.ISR_CONFIG_WINDOW , 
		                        IsrConstants.BR_SITE_RMC_CONFIG_FIELD).get_current_value().equals(IsrConstants.INSTALLED)){
	                			            
		                	//get site attenuation either from current value or newly entered value
		                    if(sFieldName.equals(IsrConstants.SITE_RMC_ATTENUATION_FIELD)){
		                        iSiteAttenuation = iAttenuation;
		                    }
		                    else{
		                        iSiteAttenuation = Integer.parseInt(CSSUtilities.getField(
		                                    IsrConstants.ISR_CONFIG_WINDOW , IsrConstants.BR_SITE_RMC_ATTENUATIONN_FIELD).get_current_value());
		            		}

		                    if(IsrConstants.isFreqIn700RxRange(frequency) || 
		                       IsrConstants.isFreqIn800RxRange(frequency) || 
		                       frequency == 0 ) {
		                		// Dual site at 700, 800 or 0 frequency: for example site 4 and
		                		// cabinet 6 give 26 - 4 - 6 = 16.
		                		iGain = 26 - iSiteAttenuation - iCabinetAttenuation;
		                	}
		                    else if(IsrConstants.isFreqInUHFRxR2Range(frequency)) {
		                    	// UHF R2 uses base 29: site 4 and cabinet 6 give 19. Other
		                    	// frequencies keep the gain unchanged.
		                    	iGain = 29 - iSiteAttenuation - iCabinetAttenuation;
		            		}
		            		else{
		                        // bogus system base frequency value
		                        LOG.warn("Error in computing dependency for field: " + sFieldName + 
                                        ", frequency: " + sFrequency);
		                    }	     
		            	} 
		            	// otherwise just compute system gain for single site
		                else {
		            		if(IsrConstants.isFreqIn700RxRange(frequency) || 
		                       IsrConstants.isFreqIn800RxRange(frequency) || 
		                       frequency == 0   ) {
		                       // Single site uses base 12, or 13 on UHF R2; for example cabinet 6
		                       // gives 6, or 7 on UHF R2.
		                       iGain = 12 - iCabinetAttenuation;
			                }
				            else if(IsrConstants.isFreqInUHFRxR2Range(frequency)) {
				            	iGain = 13 - iCabinetAttenuation;
				            }
				        }
		                
		                // if the gain has changed
		                if(iGain != tmpGain){
		                    //set the system gain
		                    CSSUtilities.setFieldCurrentValue(gainField,
		                            Integer.toString(iGain));
		                }	            
		            }
	            }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing field or a non-numeric current value, ends processing
            // here with the same result.
            LOG.error("Error in computing dependency for field " + p_listFieldValue.get(0), ex);
        }

        Object[] oaResult = {Boolean.FALSE, "N/A", new Integer(0)};
        
        LOG.exit("compute", oaResult);
        
        return (oaResult);
    }
}
