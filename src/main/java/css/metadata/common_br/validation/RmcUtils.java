package css.metadata.common_br.validation;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.util.HashMap;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * The Class RmcUtils is holds information and methods for BR related to RMC Utilities.
 */
public class RmcUtils {

    /** The Constant LOG. */
    private static final CssLogger LOG = CssLogger.getCssLogger(RmcUtils.class);

    // RMC Constants
    /** The Constant RMC_MIN_900_RX_RANGE. */
    public static final int RMC_MIN_900_RX_RANGE = 896000000;
    
    /** The Constant RMC_MAX_900_RX_RANGE. */
    public static final int RMC_MAX_900_RX_RANGE = 940000000;
    
    /** The Constant RMC_MIN_800_RX_RANGE. */
    public static final int RMC_MIN_800_RX_RANGE = 806000000;
    
    /** The Constant RMC_MAX_800_RX_RANGE. */
    public static final int RMC_MAX_800_RX_RANGE = 870000000;
    
    /** The Constant RMC_MIN_700_RX_RANGE. */
    public static final int RMC_MIN_700_RX_RANGE = 746000000;
    
    /** The Constant RMC_MAX_700_RX_RANGE. */
    public static final int RMC_MAX_700_RX_RANGE = 805999999;
    
    /** The Constant RMC_MIN_UHF_RX_RANGE. */
    public static final int RMC_MIN_UHF_RX_RANGE = 380000000;
    
    /** The Constant RMC_MAX_UHF_RX_RANGE. */
    public static final int RMC_MAX_UHF_RX_RANGE = 524000000;
    
    /** The Constant RMC_MIN_VHF_RX_RANGE. */
    public static final int RMC_MIN_VHF_RX_RANGE = 136000000;
    
    /** The Constant RMC_MAX_VHF_RX_RANGE. */
    public static final int RMC_MAX_VHF_RX_RANGE = 174000000;

    /** The Constant RMC_MIN_UHF_RX_R1_RANGE. */
    public static final int RMC_MIN_UHF_RX_R1_RANGE = 380000000;
    
    /** The Constant RMC_MAX_UHF_RX_R1_RANGE. */
    public static final int RMC_MAX_UHF_RX_R1_RANGE = 434999999;
    
    /** The Constant RMC_MIN_UHF_RX_R2_RANGE. */
    public static final int RMC_MIN_UHF_RX_R2_RANGE = 435000000;
    
    /** The Constant RMC_MAX_UHF_RX_R2_RANGE. */
    public static final int RMC_MAX_UHF_RX_R2_RANGE = 524000000;

    // RMC Device
    /** The e device loaded. */
    private static Devices eDeviceLoaded = null;

    /** The Constant FIRST_GROUP. */
    public static final String FIRST_GROUP = "rmc_first_group";
    
    /** The Constant SECOND_GROUP. */
    public static final String SECOND_GROUP = "rmc_second_group";
    
    /** The Constant THIRD_GROUP. */
    public static final String THIRD_GROUP = "rmc_third_group";
    
    /** The dependent flds for attenuation validator. */
	private static final HashMap<String, String> dependentFldsForAttenuationValidator;
    
    static {
        // Initializing cached device type.
        eDeviceLoaded = Devices.getDeviceByName(MetadataAcquisitionService.getDeviceName());
        // When no device is found, eDeviceLoaded stays null, isConvbr is false, and RMC config is
        // then disabled for all 900 MHz frequencies.
        if (null == eDeviceLoaded) {
            LOG.error("RmcUtils - cannot get loaded device.");
        }

        // This map links each visible attenuation field to the hidden field that stores it. It
        // holds exactly two entries, so a capacity of 2 with load factor 1.0 never resizes.
        dependentFldsForAttenuationValidator = new HashMap<String, String>(2, 1.0f);
		dependentFldsForAttenuationValidator.put("site_rmc_attenuation", "brSiteRMCAttenuation");
		dependentFldsForAttenuationValidator.put("cabinet_rmc_attenuation", "brCabinetRMCAttenuation");

    }

    /**
     * Checks if is freq in VHF rx range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in VHF rx range rmc
     */
    public static boolean isFreqInVHFRxRangeRmc(int freqHz) {
        return RMC_MIN_VHF_RX_RANGE <= freqHz && freqHz <= RMC_MAX_VHF_RX_RANGE;
    }

    /**
     * Checks if is freq in UHF rx range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in UHF rx range rmc
     */
    public static boolean isFreqInUHFRxRangeRmc(int freqHz) {
        return RMC_MIN_UHF_RX_RANGE <= freqHz && freqHz <= RMC_MAX_UHF_RX_RANGE;
    }

    /**
     * Checks if is freq in UHF rx R1 range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in UHF rx R 1 range rmc
     */
    public static boolean isFreqInUHFRxR1RangeRmc(int freqHz) {
        return RMC_MIN_UHF_RX_R1_RANGE <= freqHz && freqHz <= RMC_MAX_UHF_RX_R1_RANGE;
    }

    /**
     * Checks if is freq in UHF rx R2 range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in UHF rx R 2 range rmc
     */
    public static boolean isFreqInUHFRxR2RangeRmc(int freqHz) {
        return RMC_MIN_UHF_RX_R2_RANGE <= freqHz && freqHz <= RMC_MAX_UHF_RX_R2_RANGE;
    }

    /**
     * Checks if is freq in 900 rx range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in 900 rx range rmc
     */
    public static boolean isFreqIn900RxRangeRmc(int freqHz) {
        return RMC_MIN_900_RX_RANGE <= freqHz && freqHz <= RMC_MAX_900_RX_RANGE;
    }

    /**
     * Checks if is freq in 800 rx range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in 800 rx range rmc
     */
    public static boolean isFreqIn800RxRangeRmc(int freqHz) {
        return RMC_MIN_800_RX_RANGE <= freqHz && freqHz <= RMC_MAX_800_RX_RANGE;
    }

    /**
     * Checks if is freq in 700 rx range rmc.
     *
     * @param freqHz the freq hz
     * @return true, if is freq in 700 rx range rmc
     */
    public static boolean isFreqIn700RxRangeRmc(int freqHz) {
        return RMC_MIN_700_RX_RANGE <= freqHz && freqHz <= RMC_MAX_700_RX_RANGE;
    }

    /**
     * Checks if is freq outside rx rmc range.
     *
     * @param freqHz the freq hz
     * @return true, if is freq outside rx rmc range
     */
    public static boolean isFreqOutsideRxRmcRange(int freqHz) {
        // Zero counts as inside the RMC ranges, so an empty or zero frequency is never treated as
        // out of range. The two UHF sub-ranges R1 and R2 together span the full UHF range, so they
        // stand in for the UHF check.
        return !isFreqIn700RxRangeRmc(freqHz) && 
               !isFreqIn800RxRangeRmc(freqHz) && 
               !isFreqIn900RxRangeRmc(freqHz) &&
               !isFreqInUHFRxR1RangeRmc(freqHz) &&
               !isFreqInUHFRxR2RangeRmc(freqHz) &&
               !isFreqInVHFRxRangeRmc(freqHz) && 
               freqHz != 0;
    }

    /**
     * Checks if is convbr.
     *
     * @return true, if is convbr
     */
    private static boolean isConvbr() {
        return Devices.CONVBR == eDeviceLoaded ||
               Devices.CONVBR_GEN2 == eDeviceLoaded;
    }

    /**
     * Update RMC fields on read.
     *
     * @param sWindowName the s window name
     * @param sBrRxFreqFieldName the s br rx freq field name
     */
    public static void updateRMCFieldsOnRead( String sWindowName, String sBrRxFreqFieldName ) {
        LOG.enter("updateRMCFields");
        try {
        	XField oRmcConfigField = CSSUtilities.getField(sWindowName, "brRMCConfigSetting");
            if (null == oRmcConfigField) {
                throw new Exception("oRmcConfigField is null");
            }
            int iRmcConfig = Integer.parseInt(oRmcConfigField.get_saved_value());
            
            XField oSiteRmcConfigField = CSSUtilities.getField(sWindowName, "brSiteRMCConfigSetting");
            XField oCabinetRmcConfigField = CSSUtilities.getField(sWindowName, "brCabinetRMCConfigSetting");
            if (null == oSiteRmcConfigField) {
                throw new Exception("oSiteRmcConfigField is null");
            }
            if (null == oCabinetRmcConfigField) {
                throw new Exception("oCabinetRmcConfigField is null");
            }

            XField oSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, "site_rmc_attenuation");
            XField oBrSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, "brSiteRMCAttenuation");
            
            XField oCabinetRmcAttenuationField = CSSUtilities.getField(sWindowName, "cabinet_rmc_attenuation");
            XField oBrCabinetRmcAttenuationField = CSSUtilities.getField(sWindowName, "brCabinetRMCAttenuation");
        
            XField oSystemGainField = CSSUtilities.getField(sWindowName, "system_gain");
            XField oBrRmcGainField = CSSUtilities.getField(sWindowName, "brRMCGain");
            if (null == oBrRmcGainField) {
                throw new Exception("oBrRmcGainField is null");
            }
            String sRmcGain = oBrRmcGainField.get_saved_value();
            int iRmcGain = Integer.parseInt(sRmcGain);
            
            XField oXcrvElecAttenField = CSSUtilities.getField(sWindowName, "brXcvrElecAtten");
            if (null == oXcrvElecAttenField) {
                throw new Exception("oXcvrElecAttenField is null");
            }            
            String sXcvrElectAtten = oXcrvElecAttenField.get_saved_value();

            XField oBrRxFreqField = CSSUtilities.getField(sWindowName, sBrRxFreqFieldName);
            if (null == oBrRxFreqField) {
                throw new Exception("oBrRxFreqField is null");
            }
            String sBrRxFreq = oBrRxFreqField.get_current_value().replace(",", ".");

            // Hz
            int iRightFreq = (int) (Double.parseDouble(sBrRxFreq) * 1000000.0);

            // Logic for enabling RMC Configuration
            // RmcConfig is disabled for 900 unless the device is Convbr / Convbr Gen2,
            // and for frequencies outside all RMC ranges
            boolean isDisableRMCForConvbr = false == isConvbr() && isFreqIn900RxRangeRmc(iRightFreq);
            if (isDisableRMCForConvbr || true == isFreqOutsideRxRmcRange(iRightFreq)) {
                CSSUtilities.disableField(oRmcConfigField);
            } else {
                CSSUtilities.enableField(oRmcConfigField);
            }
            // Site RMC config can be edited only in config 3 at a frequency inside the RMC ranges
            // that is neither VHF nor UHF R1. This is the same band set for which
            // runRmcDepsFromRmcConfigOrFreqChange enables site RMC.
            boolean isDefaultRmcDisabledRxFreqRange = (3 == iRmcConfig) && !isFreqInVHFRxRangeRmc(iRightFreq)
            		&& !isFreqInUHFRxR1RangeRmc(iRightFreq) && !isFreqOutsideRxRmcRange(iRightFreq);
            if (isDefaultRmcDisabledRxFreqRange) {
                CSSUtilities.enableField(oSiteRmcConfigField);
            } else {
                CSSUtilities.disableField(oSiteRmcConfigField);
            }
            CSSUtilities.disableField(oCabinetRmcConfigField);
        
            String brSiteRMCConfigCurrent = oSiteRmcConfigField.get_current_value();
            if ( null == oSiteRmcAttenuationField || oBrSiteRmcAttenuationField == null ) {
            	LOG.error("updateRMCFields - sSiteRmcAttenuationField or oBrSiteRmcAttenuationField is null");
            }
            else {
            	// Java evaluates && before ||, so any out-of-range frequency sets this flag
            	// regardless of the config. The field is still enabled only when the site config
            	// is "1".
            	boolean enableSiteAttCurrent = ( 3 == iRmcConfig ) && !isFreqInVHFRxRangeRmc(iRightFreq)
                             && !isFreqInUHFRxR1RangeRmc(iRightFreq) || isFreqOutsideRxRmcRange(iRightFreq);

	           if ( enableSiteAttCurrent && brSiteRMCConfigCurrent.equals("1") ) {
	                   CSSUtilities.enableField(oSiteRmcAttenuationField);
	           } else {
	                   CSSUtilities.disableField(oSiteRmcAttenuationField);
	           }
            	
             	String siteRMCAttenuationCurrent = oSiteRmcAttenuationField.get_current_value();
            	String brSiteRMCAttenuationSaved = oBrSiteRmcAttenuationField.get_saved_value();
                // A saved attenuation of 32 is the hidden encoding for "Not Applicable". Real
                // attenuation values lie between 0 and 31.
                if (brSiteRMCAttenuationSaved.equals("32")) {
                	CSSUtilities.setFieldValue(oSiteRmcAttenuationField, "Not Applicable");                	
                } else if (!siteRMCAttenuationCurrent.equals(brSiteRMCAttenuationSaved)) {
    	           CSSUtilities.setFieldValue(oSiteRmcAttenuationField,
    	        		   brSiteRMCAttenuationSaved);
                }
            }
            
            if (null == oBrCabinetRmcAttenuationField || oCabinetRmcAttenuationField == null) {
            	LOG.error("updateRMCFields - oBrCabinetRmcAttenuationField or oCabinetRmcAttenuationField is null");            	            
            } else {
            	// In config 3, cabinet attenuation is editable when site RMC is "1", or when site
            	// RMC is "2" and the frequency is not in UHF R1. VHF and out-of-range frequencies
            	// always lock it.
            	if ( 3 == iRmcConfig && !isFreqInVHFRxRangeRmc(iRightFreq )
                        && !isFreqOutsideRxRmcRange(iRightFreq) && brSiteRMCConfigCurrent.equals("1")) {                	 
                    CSSUtilities.enableField(oCabinetRmcAttenuationField);
            	} else if (3 == iRmcConfig
                        && !isFreqInVHFRxRangeRmc(iRightFreq) && !isFreqInUHFRxR1RangeRmc(iRightFreq)
                        && !isFreqOutsideRxRmcRange(iRightFreq) && brSiteRMCConfigCurrent.equals("2")) {                    
                    CSSUtilities.enableField(oCabinetRmcAttenuationField);
            	} else {
                    CSSUtilities.disableField(oCabinetRmcAttenuationField);
            	}
            	
                String cabinetRMCAttenuationCurrent = oCabinetRmcAttenuationField.get_current_value();
            	String brCabinetRMCAttenuationSaved = oBrCabinetRmcAttenuationField.get_saved_value();
                if (brCabinetRMCAttenuationSaved.equals("32")) {
                	CSSUtilities.setFieldValue(oCabinetRmcAttenuationField, "Not Applicable");                	
                } else if (!cabinetRMCAttenuationCurrent.equals(brCabinetRMCAttenuationSaved)) {
    	           CSSUtilities.setFieldValue(oCabinetRmcAttenuationField,
    	        		   brCabinetRMCAttenuationSaved);
                }
            }
                        
            if (null == oSystemGainField || oBrRmcGainField == null) {
	               LOG.error("updateRMCFields - oBrRmcGainField or oSystemGainField is null");                       
            } else {
            	// System gain is editable in configs 1 and 5, and in config 3 for VHF or UHF R1
            	// frequencies. In every other case it is derived from the attenuations.
            	if (1 != iRmcConfig && !(( 3 == iRmcConfig )
					&& (isFreqInVHFRxRangeRmc(iRightFreq) || isFreqInUHFRxR1RangeRmc(iRightFreq)))
					&& 5 != iRmcConfig) {
                	CSSUtilities.disableField(oSystemGainField);            		
            	} else {
                	CSSUtilities.enableField(oSystemGainField);
            	}
            	// Saved gains above 128 encode negative values as 128 + |gain|; for example a
            	// saved 131 is shown as -3. Values of 128 or less are shown as they are.
            	if (iRmcGain > 128) {
                    sRmcGain = Integer.toString(-1 * (iRmcGain - 128));
                }            	
    	        if (!oSystemGainField.get_current_value().equals( sRmcGain)) {
    	            CSSUtilities.setFieldValue(oSystemGainField,sRmcGain);
    	        }            
            }            
            // This marks the current frequency as committed, so that a later
            // isFiringRmcDepsRequired compares against the frequency just loaded and does not
            // recompute the fields.
            oBrRxFreqField.set_commit_value(oBrRxFreqField.get_current_value());            
            // This writes the saved electronic attenuation back into its field, overriding any
            // value that was changed while the read logic ran.
            CSSUtilities.setFieldValue(oXcrvElecAttenField, sXcvrElectAtten);
        } catch (Exception ex) {
            LOG.warn("Unexpected exception caught while RMC validation", ex);
        }
        LOG.exit("updateRMCFields");
    }

    /**
     * Checks if is firing rmc deps required.
     *
     * @param sCommitted the s committed
     * @param sRange the s range
     * @return true, if is firing rmc deps required
     */
    public static boolean isFiringRmcDepsRequired(String sCommitted, String sRange) {

        if( (null != sCommitted) && (null != sRange) ) {
            // Both values are MHz strings that may use a comma as the decimal separator; they are
            // converted to Hz. For example "851,0125" becomes 851012500. The cast truncates, so a
            // product with a tiny floating-point error can come out 1 Hz low.
            int cIntValue = (int) (Double.parseDouble(sCommitted.replace(",", ".")) * 1000000.0);
            int rIntValue = (int) (Double.parseDouble(sRange.replace(",", ".")) * 1000000.0);
            // Dependent fields need recomputing only when the committed and current frequencies
            // fall in different RMC bands. A move within one band, or between two out-of-range
            // values, leaves the results unchanged.
            if (cIntValue == rIntValue) {
                return false;
            }
            if (isFreqIn700RxRangeRmc(cIntValue) && isFreqIn700RxRangeRmc(rIntValue)) {
                return false;
            }
            if (isFreqIn800RxRangeRmc(cIntValue) && isFreqIn800RxRangeRmc(rIntValue)) {
                return false;
            }
            if (isFreqIn900RxRangeRmc(cIntValue) && isFreqIn900RxRangeRmc(rIntValue)) {
                return false;
            }
            if (isFreqInUHFRxR1RangeRmc(cIntValue) && isFreqInUHFRxR1RangeRmc(rIntValue)) {
                return false;
            }
            if (isFreqInUHFRxR2RangeRmc(cIntValue) && isFreqInUHFRxR2RangeRmc(rIntValue)) {
                return false;
            }
            if (isFreqInVHFRxRangeRmc(cIntValue) && isFreqInVHFRxRangeRmc(rIntValue)) {
                return false;
            }
            if (isFreqOutsideRxRmcRange(cIntValue) && isFreqOutsideRxRmcRange(rIntValue)) {
                return false;
            }
            return true;
        }
        else {
            // A missing committed or current value always forces a recompute.
            return true;
        }
    }

    /**
     * Rmc config computator.
     *
     * @param oInputsList the o inputs list
     * @param sDependentFieldName the s dependent field name
     * @param sWindowName the s window name
     * @return parameters to be sent to FieldState.
     */
    public static Object[] rmcConfigComputator(Vector<String> oInputsList, String sDependentFieldName, String sWindowName) {
        // This placeholder result is returned on every path. The dependent fields are updated as
        // side effects rather than through the return value.
        Object[] oResult = new Object[]{Boolean.FALSE, "N/A", new Integer(0)};
        XWindow oWindow = CSSUtilities.getWindow(sWindowName);
        // Nothing is recomputed while the window is being populated, so loading saved data does
        // not overwrite it with default values.
        if (null == oWindow || oWindow.get_populating_window() == 1) {
            return oResult;
        }
            	
        try {
            String sBrRmcConfigSetting = null;
            String sBrSiteRmcConfigSetting = null;

            // The first element holds the name of the changed field and the second its value. On a
            // frequency change, the fourth element supplies the RMC config, so the list must have
            // at least four elements in that case.
            String sFieldName = oInputsList.elementAt(0);
            String sFreq = oInputsList.elementAt(1);

            if ("brSiteRMCConfigSetting".equalsIgnoreCase(sFieldName)) {
                sBrSiteRmcConfigSetting = sFreq;
            }
            else if ("brRMCConfigSetting".equalsIgnoreCase(sFieldName)) {
                sBrRmcConfigSetting = sFreq;
            }
            else if (!sDependentFieldName.equalsIgnoreCase(sFieldName)) {
                LOG.error("rmcConfigComputator - invalid input: " + oInputsList);
                return oResult;
            }
            else {
                // freq case
            	XField oBrRxFreqField = CSSUtilities.getField(sWindowName, sDependentFieldName);
            	if (oBrRxFreqField == null) {
    				LOG.error("rmcConfigComputator - XField for " + sDependentFieldName + " " + sWindowName + " is null");
    				return oResult;
                }
                String sCommit = oBrRxFreqField.get_commit_value();
                String sRange = oBrRxFreqField.get_current_value();
                // For Commit and Range on same frequency range, no need to invoke rmc dependency logic
            	if (!isFiringRmcDepsRequired(sCommit, sRange)) {
            		return oResult;
            	}
                sBrRmcConfigSetting = oInputsList.elementAt(3);
            }

            XField oBrRxFreqField = CSSUtilities.getField(sWindowName, sDependentFieldName);
            if (null == oBrRxFreqField) {
                LOG.error("Parameter " + sDependentFieldName + " not found.");
                return oResult;
            }

            String sFreqMhz = oBrRxFreqField.get_current_value().replace(",", ".");
            int freqInt = (int) (Double.parseDouble(sFreqMhz) * 1000000.0);

            // One of two cases
            // 1. Field selected is {brRMCConfigSetting} or the frequency
            // 2. Field selected is {brSiteRMCConfigSetting}

            if (null != sBrRmcConfigSetting) {
            	runRmcDepsFromRmcConfigOrFreqChange(sDependentFieldName, sWindowName,
            			sBrRmcConfigSetting, sFreqMhz, freqInt);
            }
            else if (null != sBrSiteRmcConfigSetting) {
            	runRmcDepsFromSiteRmcConfigChange(sDependentFieldName,
            			sWindowName, sBrSiteRmcConfigSetting, sFreqMhz,
            			freqInt);
            }
        }
        catch (Exception ex) {
            LOG.error("Error in computing dependency for fields: " + oInputsList.get(0) + ", " + sDependentFieldName, ex);
        }
        LOG.exit("compute", oResult);
        return oResult;
    }

    private static void runRmcDepsFromSiteRmcConfigChange(
			String sDependentFieldName, String sWindowName,
			String sBrSiteRmcConfigSetting, String sFreqMhz, int freqInt) {
        XField oBrRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brRMCConfigSetting");
        XField oBrSiteRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brSiteRMCConfigSetting");
        XField oSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, "site_rmc_attenuation");

        XField oBrCabinetRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brCabinetRMCConfigSetting");
        XField oCabinetRmcAttenuationField = CSSUtilities.getField(sWindowName, "cabinet_rmc_attenuation");
        
        XField oSystemGainField = CSSUtilities.getField(sWindowName, "system_gain");
        XField oXcvrElecAttenField = CSSUtilities.getField(sWindowName, "brXcvrElecAtten");

        XField oBrSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, "brSiteRMCAttenuation");
        XField oBrCabinetRmcAttenuationField = CSSUtilities.getField(sWindowName, "brCabinetRMCAttenuation");

        if (null != oBrRmcConfigSettingField && 
        	null != oBrSiteRmcConfigSettingField &&
        	null != oSiteRmcAttenuationField &&
        	null != oBrCabinetRmcConfigSettingField &&
        	null != oCabinetRmcAttenuationField &&
        	null != oSystemGainField &&
        	null != oXcvrElecAttenField &&
        	null != oBrSiteRmcAttenuationField &&
        	null != oBrCabinetRmcAttenuationField) {
 
            // Get current value of brRMCConfigSetting
            String sBrRmcConfigSetting = oBrRmcConfigSettingField.get_current_value();
            int iBrRmcConfigSetting = Integer.parseInt(sBrRmcConfigSetting);  
  
            // Site RMC choices matter only in config 3. Config 5 merely resets system gain, and
            // any other config changes nothing here.
            if (3 == iBrRmcConfigSetting) {
	            if (sBrSiteRmcConfigSetting.equals("1")) {
	            	// Check frequency - is it one of the "default" frequencies?
	            	if (isFreqIn700RxRangeRmc(freqInt) ||
	            		isFreqIn800RxRangeRmc(freqInt) ||
	            		isFreqIn900RxRangeRmc(freqInt) ||
	            		freqInt == 0) {
	            		// Default
	            		// Site Attn = 1(2dB), Cab Attn=10(20dB)
	            		setFieldCurrentValue(oSiteRmcAttenuationField, Integer.toString(1));
	            		setFieldCurrentValue(oCabinetRmcAttenuationField, Integer.toString(10));
	            		// For 700/800/900 the gain is 26 - site - cabinet; with the defaults that
	            		// is 26 - 1 - 10 = 15. The value is read back from the fields, so it
	            		// reflects what was actually stored.
	            		setFieldCurrentValue(oSystemGainField, Integer.toString(26 - 
	            				Integer.parseInt(oSiteRmcAttenuationField.get_current_value()) - 
	            				Integer.parseInt(oCabinetRmcAttenuationField.get_current_value())));	
	            	}
	            	else if (isFreqInUHFRxR2RangeRmc(freqInt)) {                            
	            		// Default
	            		// Site Attn = 4(8dB), Cab Attn=15(30dB)
	            		setFieldCurrentValue(oSiteRmcAttenuationField, Integer.toString(4));
	            		setFieldCurrentValue(oCabinetRmcAttenuationField, Integer.toString(15));
	            		// For UHF R2 the gain is 29 - site - cabinet; with the defaults that is 29
	            		// - 4 - 15 = 10.
	            		setFieldCurrentValue(oSystemGainField, Integer.toString(29 - 
	            				Integer.parseInt(oSiteRmcAttenuationField.get_current_value()) - 
	            				Integer.parseInt(oCabinetRmcAttenuationField.get_current_value())));	
	            	}
	            	else {
	            		LOG.warn("runRmcDepsFromSiteRmcConfigChange: Error in computing dependency, frequency: " + sFreqMhz);              		
	            	}
	
		            // Site & Cabinet RMC Attn Field cannot be "Not Applicable"
		            CSSUtilities.enableField(oSiteRmcAttenuationField);
		            CSSUtilities.enableField(oCabinetRmcAttenuationField);
		            // Disable sysGain
		            CSSUtilities.disableField(oSystemGainField);
		            // Set hidden fields
		            setFieldCurrentValue(oBrSiteRmcAttenuationField, oSiteRmcAttenuationField.get_current_value());
		            setFieldCurrentValue(oBrCabinetRmcAttenuationField, oCabinetRmcAttenuationField.get_current_value());
	            }
	            else if (sBrSiteRmcConfigSetting.equals("2")) {
	            	// Check frequency - is it one of the "default" frequencies?
	            	if (isFreqIn700RxRangeRmc(freqInt) ||
	            		isFreqIn800RxRangeRmc(freqInt) ||
	            		isFreqIn900RxRangeRmc(freqInt) ||
	            		freqInt == 0) {
 
	            		setFieldCurrentValue(oCabinetRmcAttenuationField, Integer.toString(0));

	            		// Enable Cabinet Attn
	            		CSSUtilities.enableField(oCabinetRmcAttenuationField);

	            		// SysGain = 12 - {cab attenuation}
	            		setFieldCurrentValue(oSystemGainField, Integer.toString(12 - 
	            				Integer.parseInt(oCabinetRmcAttenuationField.get_current_value())));

	            		// Disable sysGain
	            		CSSUtilities.disableField(oSystemGainField);

	                    // Set hidden fields
	            		setFieldCurrentValue(oBrCabinetRmcAttenuationField, oCabinetRmcAttenuationField.get_current_value());
	            	} 
	            	else if (isFreqInUHFRxR1RangeRmc(freqInt)) {
		  				// RMC is disabled for this frequency
		                // Set attn = Not Applicable
		                setFieldCurrentValue(oCabinetRmcAttenuationField, "Not Applicable"); 
		                // disabled in GUI also
		                CSSUtilities.disableField(oCabinetRmcAttenuationField);
	        
		                // Set SysGain = -3
		                setFieldCurrentValue(oSystemGainField, Integer.toString(-3)); 
		                // enabled in GUI also
		                CSSUtilities.enableField(oSystemGainField);
	        
		                // Set hidden
                        setFieldCurrentValue(oBrCabinetRmcAttenuationField, "32");
	            	} 
	            	else if (isFreqInVHFRxRangeRmc(freqInt)) {
	                	// RMC is disabled for this frequency
	                    // Set attn = Not Applicable
	                    setFieldCurrentValue(oCabinetRmcAttenuationField, "Not Applicable"); 
	                    // disabled in GUI also
	                    CSSUtilities.disableField(oCabinetRmcAttenuationField);
	        
	                    // Set SysGain = -1
	                    setFieldCurrentValue(oSystemGainField, Integer.toString(-1)); 
	                    // enabled in GUI also
	                    CSSUtilities.enableField(oSystemGainField);
	        
	                    // Set hidden
                        setFieldCurrentValue(oBrCabinetRmcAttenuationField, "32");
	            	}
	            	else if (isFreqInUHFRxR2RangeRmc(freqInt)) {
	            		setFieldCurrentValue(oCabinetRmcAttenuationField, Integer.toString(1));
	            		CSSUtilities.enableField(oCabinetRmcAttenuationField);
	            		// SysGain = 13 - {cab attenuation}
	            		setFieldCurrentValue(oSystemGainField, Integer.toString(13 -
	            				Integer.parseInt(oCabinetRmcAttenuationField.get_current_value())));
	            		CSSUtilities.disableField(oSystemGainField);

	            		// Set hidden fields
	            		setFieldCurrentValue(oBrCabinetRmcAttenuationField, oCabinetRmcAttenuationField.get_current_value());
	            		} 
	            	else if (isFreqOutsideRxRmcRange(freqInt)) {
                        // RMC is disabled for this frequency ( not in 700/800/900/UHFR2/VHF) frequency range
                        // Set attn = Not Applicable
                        setFieldCurrentValue(oCabinetRmcAttenuationField, "Not Applicable"); 
                        // disabled in GUI also
                        CSSUtilities.disableField(oCabinetRmcAttenuationField);
                        // Set SysGain = 0
                        setFieldCurrentValue(oSystemGainField, Integer.toString(0));
                        // disabled in GUI also
                        CSSUtilities.disableField(oSystemGainField);
                        
	                    // Set hidden
                        setFieldCurrentValue(oBrCabinetRmcAttenuationField, "32");
	                } 
	            	else {
	            		// Unknown state
	            		LOG.warn("runRmcDepsFromSiteRmcConfigChange: Error in computing dependency, frequency: " + sFreqMhz);
	            	}

	                // When site RMC is "2", site attenuation is always cleared to Not Applicable,
	                // whatever the frequency, and the hidden field gets the marker 32.
	                setFieldCurrentValue(oSiteRmcAttenuationField, "Not Applicable");
	                // disabled in GUI also
	                CSSUtilities.disableField(oSiteRmcAttenuationField);

	                setFieldCurrentValue(oBrSiteRmcAttenuationField, "32");
	            }
            }
            else if (5 == iBrRmcConfigSetting) {
                // Set SysGain = 0
                setFieldCurrentValue(oSystemGainField, Integer.toString(0)); 
                
                // This return value is discarded, so the call has no effect on the result.
                oBrSiteRmcConfigSettingField.get_current_value();
                // enabled in GUI also
                CSSUtilities.enableField(oSystemGainField);
             }
        } else {
            LOG.error("runRmcDepsFromSiteRmcConfigChange: One of RMC parameters was not found.");
        }
	}

	private static void runRmcDepsFromRmcConfigOrFreqChange(
			String sDependentFieldName, String sWindowName,
			String sBrRmcConfigSetting, String sFreqMhz, int freqInt) {
        XField oBrRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brRMCConfigSetting");
        XField oBrSiteRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brSiteRMCConfigSetting");
        XField oSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, "site_rmc_attenuation");

        XField oBrCabinetRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brCabinetRMCConfigSetting");
        XField oCabinetRmcAttenuationField = CSSUtilities.getField(sWindowName, "cabinet_rmc_attenuation");
        
        XField oSystemGainField = CSSUtilities.getField(sWindowName, "system_gain");
        XField oXcvrElecAttenField = CSSUtilities.getField(sWindowName, "brXcvrElecAtten");

        XField oBrSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, "brSiteRMCAttenuation");
        XField oBrCabinetRmcAttenuationField = CSSUtilities.getField(sWindowName, "brCabinetRMCAttenuation");

        if (null != oBrRmcConfigSettingField && 
        	null != oBrSiteRmcConfigSettingField &&
        	null != oSiteRmcAttenuationField &&
        	null != oBrCabinetRmcConfigSettingField &&
        	null != oCabinetRmcAttenuationField &&
        	null != oSystemGainField &&
        	null != oXcvrElecAttenField &&
        	null != oBrSiteRmcAttenuationField &&
        	null != oBrCabinetRmcAttenuationField) {

        	// Enable RMC Configuration before any calculations
        	// RMC is disabled for 900 unless the device is Convbr / Convbr Gen2
            boolean isDisableRMCForConvbr = false == isConvbr() && isFreqIn900RxRangeRmc(freqInt);
            // This repeats the enable rule from updateRMCFieldsOnRead: the config is locked for
            // 900 MHz unless the device is CONVBR or CONVBR_GEN2, and it is locked for any
            // frequency outside the RMC ranges.
            if (isDisableRMCForConvbr || isFreqOutsideRxRmcRange(freqInt)) {
                CSSUtilities.disableField(oBrRmcConfigSettingField);
            }
            else {
                CSSUtilities.enableField(oBrRmcConfigSettingField);
            }

        	int brRmcConfigSettingCurrent = Integer.parseInt(sBrRmcConfigSetting);       
        	// Configs 1 and 5 turn off both site and cabinet RMC. The hidden attenuations are set
        	// to 32 and system gain becomes 0 and editable.
        	if (1 == brRmcConfigSettingCurrent || 5 == brRmcConfigSettingCurrent) {
                // Site and cabinet RMC are disabled
            	setFieldCurrentValue(oBrSiteRmcConfigSettingField, "2");
                // disabled in GUI also          
            	CSSUtilities.disableField(oBrSiteRmcConfigSettingField);
            
            	setFieldCurrentValue(oSiteRmcAttenuationField, "Not Applicable");
            	// disabled in GUI also
            	CSSUtilities.disableField(oSiteRmcAttenuationField);
            	// Set hidden
            	setFieldCurrentValue(oBrSiteRmcAttenuationField, "32");
            
            	// Set cabinet configuration to disabled
            	setFieldCurrentValue(oBrCabinetRmcConfigSettingField,  "2");
            	// disabled in GUI also
            	CSSUtilities.disableField(oBrCabinetRmcConfigSettingField);
            	
            	// Set attn = Not Applicable for Cabinet RMC, disabled in GUI also
            	setFieldCurrentValue(oCabinetRmcAttenuationField, "Not Applicable");
            	CSSUtilities.disableField(oCabinetRmcAttenuationField);
            	// Set hidden
            	setFieldCurrentValue(oBrCabinetRmcAttenuationField, "32");
            	// Set SysGain = 0
            	setFieldCurrentValue(oSystemGainField, Integer.toString(0)); 
            	// enabled in GUI also
            	CSSUtilities.enableField(oSystemGainField);

            	// Electronic attenuation is 2 dB at 900 MHz and 4 dB elsewhere in config 1, and
            	// always 2 dB in config 5.
            	if (1 == brRmcConfigSettingCurrent) {
                	if (isFreqIn900RxRangeRmc(freqInt)) {
                		// set the attenuation to 2dB
                		CSSUtilities.setFieldValue(oXcvrElecAttenField, "2");
                	}
                	else {
                		// set the attenuation to 4dB
                		CSSUtilities.setFieldValue(oXcvrElecAttenField, "4");
                	}
            	}
            	else {
            		CSSUtilities.setFieldValue(oXcvrElecAttenField, "2");
            	}
        	}
        	else if (3 == brRmcConfigSettingCurrent) {
        		// A frequency of 0 is already inside the ranges according to
        		// isFreqOutsideRxRmcRange, so the explicit check here adds nothing new. Zero is
        		// treated like the 700/800/900 defaults.
        		if (!isFreqInVHFRxRangeRmc(freqInt) && !isFreqInUHFRxR1RangeRmc(freqInt)
        				&& (!isFreqOutsideRxRmcRange(freqInt) || freqInt == 0)) {
        			// Set site config to enabled
        			setFieldCurrentValue(oBrSiteRmcConfigSettingField, "1");
        			CSSUtilities.enableField(oBrSiteRmcConfigSettingField);

            		// Site RMC attn= 1 (2dB)
            		int brRMCAttn = 1;        
            		if (isFreqIn700RxRangeRmc(freqInt) ||
            			isFreqIn800RxRangeRmc(freqInt) ||
            			isFreqIn900RxRangeRmc(freqInt) || 
            			freqInt == 0) {
            			setFieldCurrentValue(oSiteRmcAttenuationField, Integer.toString(brRMCAttn));
            			// Site Attenuation is 2dB
            			// Cabinet attenuation is 10dB
            			setFieldCurrentValue(oCabinetRmcAttenuationField, Integer.toString(10));
            			// System Gain
            			setFieldCurrentValue(oSystemGainField, Integer.toString(26 - 
            					Integer.parseInt(oSiteRmcAttenuationField.get_current_value()) - 
            					Integer.parseInt(oCabinetRmcAttenuationField.get_current_value())));    	
            		} 
            		else if (isFreqInUHFRxR2RangeRmc(freqInt)) {
            			setFieldCurrentValue(oSiteRmcAttenuationField, Integer.toString(4));
            			setFieldCurrentValue(oCabinetRmcAttenuationField, Integer.toString(15));
            			// The UHF R2 defaults give a gain of 29 - 4 - 15 = 10.
            			setFieldCurrentValue(oSystemGainField, Integer.toString(29 - 
            					Integer.parseInt(oSiteRmcAttenuationField.get_current_value()) - 
            					Integer.parseInt(oCabinetRmcAttenuationField.get_current_value())));    	
            		}
            		else {
            			LOG.error("runRmcDepsFromRmcConfigOrFreqChange: Error in computing dependency for fields: " + sDependentFieldName + ", frequency: " + sFreqMhz);
            		}
            		// The hidden fields copy whatever is now in the visible fields. On the error
            		// branch above, those are the values left from before.
            		setFieldCurrentValue(oBrSiteRmcAttenuationField, oSiteRmcAttenuationField.get_current_value());
            		// Site fields are enabled
            		CSSUtilities.enableField(oSiteRmcAttenuationField);
            		// Set hidden
            		setFieldCurrentValue(oBrCabinetRmcAttenuationField, oCabinetRmcAttenuationField.get_current_value());
            		// Cabinet RMC config is locked, but cabinet attenuation is enabled
            		setFieldCurrentValue(oBrCabinetRmcConfigSettingField, "1");
            		CSSUtilities.disableField(oBrCabinetRmcConfigSettingField);
            		CSSUtilities.enableField(oCabinetRmcAttenuationField);
            		CSSUtilities.disableField(oSystemGainField);
            		if (isFreqIn700RxRangeRmc(freqInt) ||
            			isFreqIn800RxRangeRmc(freqInt) ||
            			isFreqIn900RxRangeRmc(freqInt) ||
            			isFreqInUHFRxR2RangeRmc(freqInt) ||
            			freqInt == 0) {
            			// Electronic attenuation is 7 only for the default bands of config 3; for
            			// any other frequency it stays unchanged and an error is logged.
            			CSSUtilities.setFieldValue(oXcvrElecAttenField, Integer.toString(7));   
            		}
            		else {
            			LOG.error("runRmcDepsFromRmcConfigOrFreqChange: Error in computing dependency for fields: " + sDependentFieldName + ", frequency: " + sFreqMhz);
            		}
        		}
        		else {
	                // Set site config to disabled
	                setFieldCurrentValue(oBrSiteRmcConfigSettingField, "2");
	                // disabled in GUI also          
	                CSSUtilities.disableField(oBrSiteRmcConfigSettingField);
	            
                    // Set attn = Not Applicable
	                setFieldCurrentValue(oSiteRmcAttenuationField, "Not Applicable");
	                // disabled in GUI also
	                CSSUtilities.disableField(oSiteRmcAttenuationField);
	                // Set hidden
                    setFieldCurrentValue(oBrSiteRmcAttenuationField, "32");
                    
                    // If out of all RMC ranges, set cabinet rmc config disable, else set cabinet rmc config enable
                    if (isFreqOutsideRxRmcRange(freqInt)) {
                        // Set cabinet config to disabled
                        setFieldCurrentValue(oBrCabinetRmcConfigSettingField, "2");
                    } else {
                        // Set cabinet config to enabled(multiplex mode)
                        setFieldCurrentValue(oBrCabinetRmcConfigSettingField, "3");
                    }
	                // disabled in GUI also          
	                CSSUtilities.disableField(oBrCabinetRmcConfigSettingField);

	                // Set attn = Not Applicable
	                setFieldCurrentValue(oCabinetRmcAttenuationField, "Not Applicable"); 
	                // disabled in GUI also
	                CSSUtilities.disableField(oCabinetRmcAttenuationField);
	        
	                // Set hidden
                    setFieldCurrentValue(oBrCabinetRmcAttenuationField, "32");

	                if (isFreqInVHFRxRangeRmc(freqInt)) {
	                    // Set SysGain = -1
	                    setFieldCurrentValue(oSystemGainField, Integer.toString(-1)); 
	                    // enabled in GUI also
	                    CSSUtilities.enableField(oSystemGainField);
	                }
		            else if (isFreqInUHFRxR1RangeRmc(freqInt)) {
	                    // Set SysGain = -3
	                    setFieldCurrentValue(oSystemGainField, Integer.toString(-3)); 
	                    // enabled in GUI also
	                    CSSUtilities.enableField(oSystemGainField);
			        } else {
	                    // This branch also covers 700/800/900/UHF R2 frequencies in config 3 when
	                    // the site is disabled, and in that case the gain is locked to 0.
	                    setFieldCurrentValue(oSystemGainField, Integer.toString(0));                            
	                    // disabled in GUI also
	                    CSSUtilities.disableField(oSystemGainField);
	                }
	                       
                    //BR_XCVR_ELECTRONIC_ATTEN = 2 should be set
               		CSSUtilities.setFieldValue(oXcvrElecAttenField, "2");                    
        		}
        	}
        } 
        else {
            LOG.error("runRmcDepsFromRmcConfigOrFreqChange: One of RMC parameters was not found.");
        }
	}

	/**
     * Sets the field current value.
     *
     * @param oField the o field
     * @param value the value
     */
    private static void setFieldCurrentValue(XField oField, String value) {
    	LOG.enter("setFieldCurrentValue", new Object[] { oField, value });
    	// The case-insensitive comparison skips the write when only letter case differs. The
    	// field's current value must not be null.
    	if (!oField.get_current_value().equalsIgnoreCase(value)) {
            CSSUtilities.setFieldCurrentValue(oField, value);
		}
    	LOG.exit("setFieldCurrentValue");    	
	}

	/**
     * Check if a field is in a RMC group.
     *
     * @param sGroupName the group name
     * @return true, if it is in a RMC group
     */
    public static boolean isFieldInRmcGroup(String sGroupName) {
        boolean isInRmcGroup = false;
        if (null != sGroupName) {
            if (sGroupName.equals(RmcUtils.FIRST_GROUP) || 
                sGroupName.equals(RmcUtils.SECOND_GROUP) || 
                sGroupName.equals(RmcUtils.THIRD_GROUP)) {
                isInRmcGroup = true;
            }
        }
        return isInRmcGroup;
    }    

    /**
     * Validates a site or cabinet RMC attenuation value and updates the hidden
     * attenuation field and the system gain.
     */
    public static Object[] rmcAttenuationValidator(Vector<String> oInputsList, String sDependentFieldName, String sWindowName) {    	
		try {
			String sAttenuationFieldName = null;
			String sBrSiteAttenuationValue = null;
			// The starting value 32 means Not Applicable. It is replaced only when a valid
			// attenuation, or a fallback, is found.
			int iBrSiteAttenuationValue = Integer.parseInt("32");
            String sBrSiteRMCAttenuation = null;
			// The list is read as name/value pairs. The loop's own increment and the i++ inside
			// together advance two places each time. A trailing name with no value ends the
			// search.
			for (int i=0; i<oInputsList.size(); i++) {
				sAttenuationFieldName = oInputsList.elementAt(i++);
                if(i >= oInputsList.size()) {
                    break;
                }
                sBrSiteRMCAttenuation = dependentFldsForAttenuationValidator.get(sAttenuationFieldName);
                if (null != sBrSiteRMCAttenuation) {
                    sBrSiteAttenuationValue = oInputsList.elementAt(i);
                    break;
                }
			}
			if (null != sBrSiteRMCAttenuation) {
                XField oSiteRmcAttenuationField = CSSUtilities.getField(sWindowName, sAttenuationFieldName);
                XField oBrSiteRmcAttenuationField =  CSSUtilities.getField(sWindowName, sBrSiteRMCAttenuation);
                String siteRMCAttenuationCurrent = oBrSiteRmcAttenuationField.get_current_value();
                // 32 means not applicable
                if(oSiteRmcAttenuationField.get_field_state() == 0
                        && sBrSiteAttenuationValue.equals("Not Applicable")) {
                    CSSUtilities.setFieldCurrentValue(oBrSiteRmcAttenuationField, "32");
                } else {
                    try {
                        iBrSiteAttenuationValue = Integer.parseInt(sBrSiteAttenuationValue);
                        // Accepted values run from 0 to 31; anything else, including text, falls
                        // through to the catch block.
                        if (iBrSiteAttenuationValue < 0 || iBrSiteAttenuationValue > 31) {
                            throw new Exception();
                        }
                        CSSUtilities.setFieldCurrentValue(oBrSiteRmcAttenuationField, sBrSiteAttenuationValue);
                    } catch (Exception ex) {
                        // On bad input the visible field reverts to the previous hidden value.
                        // When that value is 32, the display becomes "Not Applicable" and the
                        // attenuation stays 32.
                        if (siteRMCAttenuationCurrent.equals("32")) {
                            CSSUtilities.setFieldCurrentValue(oSiteRmcAttenuationField, "Not Applicable");
                        } else {
                            CSSUtilities.setFieldCurrentValue(oSiteRmcAttenuationField, siteRMCAttenuationCurrent);
                            // A hidden value that is not a number throws here and is caught by the
                            // outer handler, which stops the gain update.
                            iBrSiteAttenuationValue = Integer.parseInt(siteRMCAttenuationCurrent);
                        }
                    }
                    
                    int iBrRmcConfig;

                    XField oBrRmcConfigSettingField = CSSUtilities.getField(sWindowName, "brRMCConfigSetting");
                    XField oSystemGainField = CSSUtilities.getField(sWindowName, "system_gain");
                    XWindow oWindowContainer = CSSUtilities.getWindow(sWindowName);
                    XField oBrRxFreqField = CSSUtilities.getField(sWindowName, sDependentFieldName);

                    iBrRmcConfig = Integer.parseInt(oBrRmcConfigSettingField.get_current_value());
                    String sFreq = oBrRxFreqField.get_current_value().replace(",", ".");
                    int freqInt = (int) (Double.parseDouble(sFreq) * 1000000.0);
                    int sysGainCurrent = Integer.parseInt(oSystemGainField.get_current_value());
                    int sysGainNew = sysGainCurrent;

                    // System gain is recomputed only in config 3 and only when the window is not
                    // being populated.
                    if (3 == iBrRmcConfig && oWindowContainer.get_populating_window() == 0) {
                        int currentCabinetAttenValue;

                        if ("cabinet_rmc_attenuation".equals(sAttenuationFieldName)) {
                            // The value just validated is used for whichever field changed; the
                            // other attenuation is read from its field.
                            currentCabinetAttenValue = iBrSiteAttenuationValue;
                        }
                        else {
                            String sBrAttenValue = CSSUtilities.getField(sWindowName,
                                    "brCabinetRMCAttenuation").get_current_value();    
                            currentCabinetAttenValue = Integer.parseInt(sBrAttenValue);
                        }

                        if (CSSUtilities.getField(sWindowName, "brSiteRMCConfigSetting").get_current_value().equals("1"))  {
                            int currentSiteAttenValue;

                            if ("site_rmc_attenuation".equals(sAttenuationFieldName)) {
                                currentSiteAttenValue = iBrSiteAttenuationValue;
                            }
                            else {
                                String sSiteAttenValue = CSSUtilities.getField(sWindowName,
                                        "site_rmc_attenuation").get_current_value();    
                                // If the site field shows "Not Applicable", parsing throws and the
                                // outer handler stops the gain update.
                                currentSiteAttenValue = Integer.parseInt(sSiteAttenValue);
                            }
                            
                            // Check frequency - is it one of the "default" frequencies?
                            if (isFreqIn700RxRangeRmc(freqInt) ||
                                isFreqIn800RxRangeRmc(freqInt) ||
                                isFreqIn900RxRangeRmc(freqInt) ||
                                freqInt == 0) {

                                // Default for 700/800/900
                                // SysGain = 26 - {site attenuation} - {cab attenuation}
                                sysGainNew = 26 - currentSiteAttenValue - currentCabinetAttenValue;                              
                                
                            }
                            else if (isFreqInUHFRxR2RangeRmc(freqInt)) {

                                // Default for UHF R2 band (435-525MHz)
                                // SysGain = 29 - {site attenuation} - {cab attenuation}
                                sysGainNew = 29 - currentSiteAttenValue - currentCabinetAttenValue;                              
                            }
                            else {
                                LOG.warn("Error in computing dependency for field: " + sAttenuationFieldName + ", frequency: " + sFreq); 
                            }

                        }
                        else  {
                            if (isFreqIn700RxRangeRmc(freqInt) ||
                            		isFreqIn800RxRangeRmc(freqInt) ||
                            		isFreqIn900RxRangeRmc(freqInt) ||
                            		freqInt == 0) 
                            {

                                // Default for 700/800/900
                                // SysGain = 12 - {cab attenuation}
                                sysGainNew = 12 - currentCabinetAttenValue;
                                CSSUtilities.disableField(oSystemGainField);
                            }
                            else if (isFreqInUHFRxR2RangeRmc(freqInt)) {
                                // Default for UHF R2 (435-525MHz)
                                // SysGain = 13 - {cab attenuation}
                                sysGainNew = 13 - currentCabinetAttenValue;
                                CSSUtilities.disableField(oSystemGainField);
                            }   
                            else if (isFreqInVHFRxRangeRmc(freqInt)) {
                                // Set SysGain = -1
                                sysGainNew = -1; 
                                // enabled in GUI also
                                CSSUtilities.enableField(oSystemGainField);
                            }   
                            else if (isFreqInUHFRxR1RangeRmc(freqInt)) {
                                // Set SysGain = -3
                                sysGainNew = -3; 
                                // enabled in GUI also
                                CSSUtilities.enableField(oSystemGainField);
                            } else {
                                // Set SysGain = 0
                                sysGainNew = 0; 
                                // disabled in GUI also
                                CSSUtilities.disableField(oSystemGainField);
                            } 
                        }

                        // Writing only on a change avoids firing another update on the gain field
                        // when its value is the same.
                        if (sysGainNew != sysGainCurrent) {
                                CSSUtilities.setFieldCurrentValue(oSystemGainField, Integer.toString(sysGainNew));                              
                        }
                    }
                }
			}
		} catch (Exception e) {
			LOG.error("Error in computing dependency for field " + oInputsList.get(0), e);
		}
		// A new placeholder is always returned; the real effects are the field writes above.
		Object[] oResult = new Object[]{Boolean.FALSE, "N/A", new Integer(0)};
		LOG.exit("compute", oResult);
		return oResult;
    }

	/**
	 * Function computes dependent value
	 * 
	 * @param oInputsList
	 * @param sWindowName
	 * @return an Object array consisting of a boolean value
	 *         representing the invalidity of the source of the dependency, the
	 *         dependent value, and an integer
	 */
	public static Object[] rmcSystemGainValidator(Vector<String> oInputsList,
			String sWindowName) {
		String sSysGainValue = null;
        String result = null;
		try {
			for (int i = 0; i < oInputsList.size(); i++) {
				String sSysGainFldName = oInputsList.elementAt(i++);
				if (i >= oInputsList.size()) {
					break;
				}
				if (sSysGainFldName.equals("system_gain")) {
					sSysGainValue = oInputsList.elementAt(i);
					break;
				}
			}			
			// A missing system_gain pair leaves the value null, and parsing it throws, so the
			// result falls back to the current brRMCGain value.
			int sSysGainValueInt = Integer.parseInt(sSysGainValue);
			 if (sSysGainValueInt < 0) { 
                 // A negative gain g is stored as |g - 128|, i.e. 128 + |g|; for example -3
                 // becomes 131. This mirrors the decoding in updateRMCFieldsOnRead, where stored
                 // values above 128 are turned back into negatives. Non-negative gains are stored
                 // unchanged.
                 sSysGainValueInt = Math.abs(sSysGainValueInt - 128);
			 }
                result = (new Integer(sSysGainValueInt)).toString();						
        } catch (Exception e) {
            LOG.error("compute - Error in computing dependency for fieldsystem_gain", e);
            XField oBrRmcGainField = CSSUtilities.getField(sWindowName, "brRMCGain");
            if (null != oBrRmcGainField) {
                result = oBrRmcGainField.get_current_value();
            }
        }

		// The encoded gain becomes the dependent value. Any failure without a brRMCGain field
		// leaves it null.
		Object[] oResult = new Object[] { Boolean.FALSE, result,
				new Integer(0) };
		LOG.exit("compute", oResult);
		return oResult;
	}
}
