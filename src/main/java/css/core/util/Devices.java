/*
 * Enumerates known devices, each with a DNS name, a short device name, a newer display name and a
 * gen2 flag, and offers static tests that classify device or hardware-type strings by searching
 * them for DeviceNames constants. Most tests are plain substring checks, so a base name also
 * matches its gen2 variant. getBrDeviceName tests gen2 names first to tell the two apart, and
 * convertToSummit1Device maps gen2 constants back to gen1. A few no-argument checks read the
 * css.core.deviceandhwtype system property. Getters and lookups log entry and exit through one
 * static logger.
 */
package css.core.util;

/**
 * Convenience enum for all devices known to CSS. Useful when converting between
 * Summit1 and Summit2 applications.
 */
public enum Devices implements DeviceNames {
    CM("cmp", GCM8000_DEVICE_NAME, NEW_GCM8000_DEVICE_NAME, false),
    CONVCM("convcm", GCM8000_CONV_DEVICE_NAME, NEW_GCM8000_CONV_DEVICE_NAME, false),
    CONVBR("convbr", CONVBR_DEVICE_NAME, NEW_CONVBR_DEVICE_NAME, false),
    /**
     * A gen2 constant repeats its gen1 partner's DNS name and new name and differs only in short
     * name and flag: CONVBR_GEN2 shares "convbr" and NEW_CONVBR_DEVICE_NAME with CONVBR.
     */
    CONVBR_GEN2("convbr", CONVBR_SUMMIT_2_DEVICE_NAME, NEW_CONVBR_DEVICE_NAME, true),
    GCPCSC("csc", GCPCSC_DEVICE_NAME, NEW_GCPCSC_DEVICE_NAME, false),
    HPDBR("hpdchan", HPDBR_DEVICE_NAME, NEW_HPDBR_DEVICE_NAME, false),
    HPDBR_GEN2("hpdchan", HPDBR_SUMMIT_2_DEVICE_NAME, NEW_HPDBR_DEVICE_NAME, true),
    HPDSC("dsc", HPDSC_DEVICE_NAME, NEW_HPDSC_DEVICE_NAME, false),
    VPM("vpm", VPM_DEVICE_NAME, NEW_VPM_DEVICE_NAME, false),
    /**
     * LSS, LSS_GEN2, ISR and ISR_GEN2 all use the DNS name "chan", and SSC and ISC both use "sc",
     * so a DNS name alone does not identify one constant.
     */
    LSS("chan", LSS_DEVICE_NAME, NEW_LSS_DEVICE_NAME, false),
    LSS_GEN2("chan", LSS_SUMMIT_2_DEVICE_NAME, NEW_LSS_DEVICE_NAME, true),
    SSC("sc", SSC_DEVICE_NAME, NEW_SSC_DEVICE_NAME, false),
    RDM("rdm", RDM_DEVICE_NAME, NEW_RDM_DEVICE_NAME, false),

    /**
     * MSBR3600 and IR also have an empty DNS name, like the constants after the comment below.
     */
    MSBR3600("", MSBR3600_DEVICE_NAME, NEW_MSBR3600_DEVICE_NAME, false),
    IR("", IRBR3600_DEVICE_NAME, NEW_IRBR3600_DEVICE_NAME, false),
    ISC("sc", ISC_DEVICE_NAME, NEW_ISC_DEVICE_NAME, false),
    ISR("chan", ISR_DEVICE_NAME, NEW_ISR_DEVICE_NAME, false),
    ISR_GEN2("chan", ISR_SUMMIT_2_DEVICE_NAME, NEW_ISR_DEVICE_NAME, true),
    SMARTX("smx", SMARTX_DEVICE_NAME, NEW_SMARTX_DEVICE_NAME, false),
    TMG("tmg", TMG_DEVICE_NAME, NEW_TMG_DEVICE_NAME, false),

    // devices below this line do not have a dns name
    GSLC2("", Devices.GSLC2_DEVICE_NAME, Devices.GSLC2_DEVICE_NAME, false),
    /**
     * CR's short and new names are the same text, so both comparisons in getDeviceByName match the
     * same input.
     */
    CR("", CR_DEVICE_NAME, NEW_CR_DEVICE_NAME, false),
    ATAC("", CM_DEVICE_NAME, NEW_CM_DEVICE_NAME, false);

    /**
     * Shadows DeviceNames.UNKNOWN with the same text; it is the fallback when the
     * css.core.deviceandhwtype property is unset.
     */
    public static final String UNKNOWN = "UNKNOWN";

    /**
     * GSLC device names (DeviceNames has none); the GSLC name is also found inside the GSLC2 one.
     */
    public static final String GSLC_DEVICE_NAME = "GSLC";
    /**
     * A compile-time constant, so the GSLC2 enum constant can read it through the qualified name
     * even though enum constants are created before the other static fields are initialised. GSLC2
     * uses it as both its short name and its new name.
     */
    public static final String GSLC2_DEVICE_NAME = "GSLC2";

    /**
     * Assigned only after every enum constant has been constructed, so the constructor cannot log;
     * the getters and static methods use it once class initialisation is complete.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(Devices.class);

    private final String m_sNewDevName;
    private final String m_sDevName;
    private final String m_sDnsDeviceName;

    /**
     * True only for the *_GEN2 constants.
     */
    private boolean m_isSummitII;

    Devices(String dnsdevicename, String sDevName, String sNewDevName, boolean isSummitII) {

        m_sNewDevName = sNewDevName;
        m_sDevName = sDevName;
        m_sDnsDeviceName = dnsdevicename;
        m_isSummitII = isSummitII;

    }

    public String getNewDevName() {

        LOG.enter("getNewDevName");
        LOG.exit("getNewDevName",m_sNewDevName);

        return m_sNewDevName;
    }

    public String getDevName() {

        LOG.enter("getDevName");
        LOG.exit("getDevName", m_sDevName);

        return m_sDevName;
    }

    public boolean isSummit2Device(){
        return m_isSummitII;
    }

    /**
     * Returns an empty string, not null, for constants declared without a DNS name, such as CR or
     * MSBR3600.
     */
    public String getDnsName() {

        LOG.enter("getDnsName");
        LOG.exit("getDnsName",m_sDnsDeviceName);

        return m_sDnsDeviceName;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose short name or new
     * name equals sName. It returns null when nothing matches, including for a null sName. Gen1
     * constants come before their gen2 partners and share the new name, so NEW_ISR_DEVICE_NAME
     * resolves to ISR and never to ISR_GEN2, while ISR_SUMMIT_2_DEVICE_NAME resolves to ISR_GEN2.
     */
    public static Devices getDeviceByName(String sName) {

        LOG.enter("getDeviceByName", sName);

        Devices device = null;

        for (Devices devices : values()) {
            if (devices.getDevName().equals(sName) || devices.getNewDevName().equals(sName)) {
                device = devices;
                break;
            }
        }

        LOG.exit("getDeviceByName", device);

        return device;
    }

    /**
     * True when any base radio test finds its name as a substring; like the other string tests, a
     * null argument throws NullPointerException. For example, ISR_SUMMIT_2_DEVICE_NAME passes
     * through isIsrApplication because it contains ISR_DEVICE_NAME.
     */
    public static Boolean isBaseRadio(String brdevice_string){
        return isIsrApplication(brdevice_string) ||
               isMsBrApplication(brdevice_string) ||
               isHpdBrApplication(brdevice_string) ||
               isConvBrApplication(brdevice_string) ||
               isMsBR3600Application(brdevice_string) ||
               isIR3600Application(brdevice_string);
    }

    public static Boolean isMsBrApplication(String brdevice_string){
        return brdevice_string.indexOf(LSS_DEVICE_NAME) >= 0 || brdevice_string.indexOf(LSS_SUMMIT_2_DEVICE_NAME) >= 0;
    }
    public static Boolean isMsBR3600Application(String brdevice_string){
        return brdevice_string.indexOf(MSBR3600_DEVICE_NAME) >= 0;
    }
    public static Boolean isIR3600Application(String brdevice_string){
        return brdevice_string.indexOf(IRBR3600_DEVICE_NAME) >= 0;
    }

    public static Boolean is3600Application(String brdevice_string){
        return isMsBR3600Application(brdevice_string) || isIR3600Application(brdevice_string);
    }

    public static Boolean isConvBrApplication(String brdevice_string){
        return brdevice_string.indexOf(CONVBR_DEVICE_NAME) >= 0;
    }

    /**
     * Any "gen2" in the string, with or without the leading space of SUMMIT_II_SUFFIX, marks it as
     * gen2. So this is false for CONVBR_SUMMIT_2_DEVICE_NAME and true for CONVBR_DEVICE_NAME.
     */
    public static Boolean isConvBrGen1Application(String brdevice_string){
        return (isConvBrApplication(brdevice_string) && !brdevice_string.contains("gen2"));
    }

    public static Boolean isHpdBrApplication(String brdevice_string){
        return brdevice_string.indexOf(HPDBR_DEVICE_NAME) >= 0;
    }

    public static boolean isGSLCApplication(String deviceAndHwType){
        return deviceAndHwType.indexOf(GSLC_DEVICE_NAME) >= 0;
    }

    /**
     * True for base radios, comparators and site controllers.
     */
    public static boolean isBrOrCmOrSc(String deviceType){
        // isCMApplication needs the comparator name at the start of deviceType, while the other
        // tests accept a match anywhere in the string.
        return isBaseRadio(deviceType) ||
               isCMApplication(deviceType) ||
               isSscPlatform(deviceType) ||
               isIscPlatform(deviceType) ||
               isHpdscPlatform(deviceType) ||
               isGcpCscPlatform(deviceType);
    }

    public static Boolean isIsrApplication(String brdevice_string){
        return brdevice_string.indexOf(ISR_DEVICE_NAME) >= 0;
    }

    public static Boolean isVpmPlatform(String hwType){
        return hwType.indexOf(VPM_DEVICE_NAME) >= 0;
    }

    /**
     * Also true for gen2 hardware, because SUMMIT2_HARDWARE begins with SUMMIT_HARDWARE;
     * isSummit2Platform tells them apart.
     */
    public static Boolean isSummitPlatform(String hwType){
        return hwType.indexOf(SUMMIT_HARDWARE) >= 0;
    }

    public static Boolean isSummit2Platform(String hwType){
        return hwType.indexOf(SUMMIT2_HARDWARE) >= 0;
    }

    public static Boolean isGcpCscPlatform(String hwType){
        return hwType.indexOf(GCPCSC_DEVICE_NAME) >= 0;
    }

    public static Boolean isGcm8000Platform(String hwType){
        return hwType.indexOf(GCM8000_DEVICE_NAME) >= 0;
    }

    public static Boolean isGcm8000ConvPlatform(String hwType){
        return hwType.indexOf(GCM8000_CONV_DEVICE_NAME) >= 0;
    }

    /**
     * Applies the substring test to the css.core.deviceandhwtype system property, or to UNKNOWN
     * when that property is unset.
     */
    public static boolean isGcm8000ConvPlatform() {
        return isGcm8000ConvPlatform(System.getProperty("css.core.deviceandhwtype", UNKNOWN));
    }

    public static Boolean isConvRptrPlatform(String hwType){
        return hwType.indexOf(CR_DEVICE_NAME) >= 0;
    }

    public static Boolean isStrPlatform(String hwType){
        return hwType.indexOf(STR_HARDWARE) >= 0;
    }

    public static Boolean isQuantarPlatform(String hwType){
        return hwType.indexOf(QUANTAR_HARDWARE) >= 0;
    }

    public static Boolean isIscPlatform(String hwType){
        return hwType.indexOf(ISC_DEVICE_NAME) >= 0;
    }

    public static Boolean isScSummitPlatform(String hwType){
        return hwType.indexOf(SC_SUMMIT_HARDWARE) >= 0;
    }

    public static Boolean isCmPlatform(String hwType){
        return hwType.indexOf(CM_DEVICE_NAME) >= 0;
    }

    public static Boolean isSscPlatform(String hwType){
        return hwType.indexOf(SSC_DEVICE_NAME) >= 0;
    }

    public static Boolean isHpdscPlatform(String hwType){
        return hwType.indexOf(HPDSC_DEVICE_NAME) >= 0;
    }

    public static Boolean isRdmPlatform(String rdmPlatform){
        return rdmPlatform.indexOf(RDM_DEVICE_NAME) >= 0;
    }

    /**
     * Unlike the substring tests, this needs the property to equal ISC_ON_SUMMIT exactly; an unset
     * property yields UNKNOWN and therefore false.
     */
    public static Boolean isIscApplicationOnSummit(){
        return ISC_ON_SUMMIT.equals(System.getProperty("css.core.deviceandhwtype", UNKNOWN));
    }
    
    /**
     * Uses startsWith, so a comparator name that appears later in hwType does not count.
     */
    public static Boolean isCMApplication(String hwType){
        return hwType.startsWith(GCM8000_DEVICE_NAME) || hwType.startsWith(GCM8000_CONV_DEVICE_NAME);
    }

    public static Boolean isHpdscApplication() {

        LOG.enter("isHpdscApplication");

        boolean isHpdsc = false;
        if (isHpdscPlatform(System.getProperty("css.core.deviceandhwtype", UNKNOWN))) {
            isHpdsc = true;
        }

        LOG.exit("isHpdscApplication", Boolean.toString(isHpdsc));

        return isHpdsc;
    }

    /**
     * Maps each *_GEN2 constant to its gen1 partner and returns every other constant unchanged,
     * including gen1 constants. A null device throws NullPointerException from the switch.
     */
    public static Devices convertToSummit1Device(Devices device) {

        Devices retval = null;

        switch (device) {
        case ISR_GEN2:
            retval = ISR;
            break;
        case CONVBR_GEN2:
            retval = CONVBR;
            break;
        case HPDBR_GEN2:
            retval = HPDBR;
            break;
        case LSS_GEN2:
            retval = LSS;
            break;
        default:
            retval = device;
            break;

        }

        return retval;
    }


	/**
	 * Returns the matching name, always one of BR_DEVICE_NAMES, or null when value contains none
	 * of them. Each gen2 name is tested before its base name because the base name is a substring
	 * of it. A value containing HPDBR_SUMMIT_2_DEVICE_NAME would otherwise match HPDBR_DEVICE_NAME
	 * first and lose the gen2 distinction.
	 */
	public static String getBrDeviceName(String value) {
		String recognizedName = null;

		if (value.indexOf(LSS_SUMMIT_2_DEVICE_NAME) >= 0) {
			recognizedName = LSS_SUMMIT_2_DEVICE_NAME;
		} else if (value.indexOf(LSS_DEVICE_NAME) >= 0) {
			recognizedName = LSS_DEVICE_NAME;
		} else if (value.indexOf(ISR_SUMMIT_2_DEVICE_NAME) >= 0) {
			recognizedName = ISR_SUMMIT_2_DEVICE_NAME;
		} else if (value.indexOf(ISR_DEVICE_NAME) >= 0) {
			recognizedName = ISR_DEVICE_NAME;
		} else if (value.indexOf(HPDBR_SUMMIT_2_DEVICE_NAME) >= 0) {
			recognizedName = HPDBR_SUMMIT_2_DEVICE_NAME;
		} else if (value.indexOf(HPDBR_DEVICE_NAME) >= 0) {
			recognizedName = HPDBR_DEVICE_NAME;
		} else if (value.indexOf(CONVBR_SUMMIT_2_DEVICE_NAME) >= 0) {
			recognizedName = CONVBR_SUMMIT_2_DEVICE_NAME;
		} else if (value.indexOf(CONVBR_DEVICE_NAME) >= 0) {
			recognizedName = CONVBR_DEVICE_NAME;
		} else if (value.indexOf(MSBR3600_DEVICE_NAME) >= 0) {
			recognizedName = MSBR3600_DEVICE_NAME;
		} else if (value.indexOf(IRBR3600_DEVICE_NAME) >= 0) {
			recognizedName = IRBR3600_DEVICE_NAME;
		}

		return recognizedName;
	}
}
