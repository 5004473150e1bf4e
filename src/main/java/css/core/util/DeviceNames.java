/*
 * Defines the string constants that name each kind of device and hardware platform, for use by
 * client and server code. Devices implements this interface to inherit them, builds its enum
 * constants from them, and searches for them as substrings in device or hardware-type text. Each
 * gen2 name is its base name followed by SUMMIT_II_SUFFIX, so the base name is a prefix of the
 * gen2 name. A substring test for the base name therefore also matches its gen2 variant.
 */
package css.core.util;

/**
 * This interface should list all device names that CSS components recognize. It can be used by both
 * the client and the server application.
 */
public interface DeviceNames
{
	/**
	 * Appended to a base name to form its gen2 variant; for example, ISR_DEVICE_NAME plus this
	 * suffix gives ISR_SUMMIT_2_DEVICE_NAME. The leading space is part of every gen2 name built
	 * this way.
	 */
	public static final String SUMMIT_II_SUFFIX = " gen2";
	
	public static final String UNKNOWN = "UNKNOWN";
	
	public static final String SSC_DEVICE_NAME = "MTC 9600";
	public static final String ISC_DEVICE_NAME = "PSC 9600";
	public static final String ISR_DEVICE_NAME = "ISR";
	public static final String ISR_SUMMIT_2_DEVICE_NAME = ISR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	public static final String LSS_DEVICE_NAME = "STR 3000 Simulcast Radio";
	public static final String LSS_SUMMIT_2_DEVICE_NAME = LSS_DEVICE_NAME + SUMMIT_II_SUFFIX;
	public static final String CM_DEVICE_NAME = "ASTRO-TAC 9600";
	public static final String CR_DEVICE_NAME = "Conventional Repeater";
	/**
	 * No Devices constant is built from this or from STR_HARDWARE; within Devices they are tested
	 * only through isQuantarPlatform and isStrPlatform.
	 */
	public static final String QUANTAR_HARDWARE = "Quantar Hardware"; // no device associated
	public static final String STR_HARDWARE = "STR Hardware"; // no device associated
	public static final String HPDBR_DEVICE_NAME = "HPDBR";
	public static final String HPDBR_SUMMIT_2_DEVICE_NAME = HPDBR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	/**
	 * A prefix of SUMMIT2_HARDWARE, so Devices.isSummitPlatform is also true for gen2 hardware
	 * strings.
	 */
	public static final String SUMMIT_HARDWARE = "GTR 8000";
	public static final String SUMMIT2_HARDWARE = SUMMIT_HARDWARE + SUMMIT_II_SUFFIX;
	public static final String HPDSC_DEVICE_NAME = "HPDSC";
	public static final String SC_SUMMIT_HARDWARE = "GCP 8000";
	public static final String GCPCSC_DEVICE_NAME = "GCP CSC";
	public static final String GCM8000_DEVICE_NAME = "GCM 8000";
    /**
     * Devices.isCMApplication tests this and GCM8000_DEVICE_NAME with startsWith rather than a
     * search anywhere in the string.
     */
    public static final String GCM8000_CONV_DEVICE_NAME = "CONVCM";
	public static final String SMARTX_DEVICE_NAME = "SMARTX";
	public static final String VPM_DEVICE_NAME = "VPM";
    public static final String CONVBR_DEVICE_NAME = "CONVBR";
    public static final String CONVBR_SUMMIT_2_DEVICE_NAME = CONVBR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	public static final String TMG_DEVICE_NAME = "TMG";
	public static final String AC_DEVICE_NAME = "AC";
	public static final String RDM_DEVICE_NAME = "RDM";
	public static final String MSBR3600_DEVICE_NAME = "MSBR3600";
	public static final String IRBR3600_DEVICE_NAME = "IRBR3600";
	/**
	 * The exact text that Devices.isIscApplicationOnSummit compares with the
	 * css.core.deviceandhwtype system property. It contains both ISC_DEVICE_NAME and
	 * SC_SUMMIT_HARDWARE, so isIscPlatform and isScSummitPlatform are also true for it.
	 */
	public static final String ISC_ON_SUMMIT = ISC_DEVICE_NAME + " On " + SC_SUMMIT_HARDWARE; // what is returned from system property

    /**
     * All Base Radio Names recognized returned by the method
     * <tt>Devices.getBrDeviceName(String value)</tt>
     */
	public static final String[] BR_DEVICE_NAMES = {
		ISR_DEVICE_NAME,
		ISR_SUMMIT_2_DEVICE_NAME,
		LSS_DEVICE_NAME,
		LSS_SUMMIT_2_DEVICE_NAME,
		HPDBR_DEVICE_NAME,
		HPDBR_SUMMIT_2_DEVICE_NAME,
		CONVBR_DEVICE_NAME,
		MSBR3600_DEVICE_NAME,
		IRBR3600_DEVICE_NAME,
        CONVBR_SUMMIT_2_DEVICE_NAME
	};

	// These are the new names
	public static final String NEW_ISR_DEVICE_NAME = "ASTRO\u00AE25 Repeater Site Base Radio";
	/**
	 * Display names that Devices.getDeviceByName accepts alongside the short names above. Each
	 * gen2 enum constant shares the new name of its gen1 partner, so a new name cannot tell the
	 * two apart.
	 */
	public static final String NEW_LSS_DEVICE_NAME = "ASTRO\u00AE25 Multisite Base Radio";
	public static final String NEW_SSC_DEVICE_NAME = "ASTRO\u00AE25 Multisite Controller";
	public static final String NEW_ISC_DEVICE_NAME = "ASTRO\u00AE25 Repeater Site Controller";
	public static final String NEW_CM_DEVICE_NAME = "ASTRO\u00AE25 Comparator";
	public static final String NEW_CR_DEVICE_NAME = "Conventional Repeater";
	public static final String NEW_HPDSC_DEVICE_NAME = "HPD Site Controller";
	public static final String NEW_HPDBR_DEVICE_NAME = "HPD Base Radio";
	public static final String NEW_GCPCSC_DEVICE_NAME = "GCP 8000 Conventional Site Controller";
	public static final String NEW_GCM8000_DEVICE_NAME = "GCM 8000 Comparator";
	public static final String NEW_GCM8000_CONV_DEVICE_NAME = "Conventional GCM 8000 Comparator";
	public static final String NEW_SMARTX_DEVICE_NAME = "SmartX Site Converter";
	public static final String NEW_VPM_DEVICE_NAME = "MCC 7500 Console";
	public static final String NEW_CONVBR_DEVICE_NAME = "ASTRO\u00AE25 Conventional Base Radio";
	public static final String NEW_TMG_DEVICE_NAME = "Telephone Media Gateway";
	public static final String NEW_AC_DEVICE_NAME = "Audio Combiner";
	public static final String NEW_RDM_DEVICE_NAME = "Reference Distribution Module";
	public static final String NEW_MSBR3600_DEVICE_NAME = "ASTRO\u00AE Simulcast 3600 Base Radio";
	public static final String NEW_IRBR3600_DEVICE_NAME = "ASTRO\u00AE IntelliRepeater 3600 Base Radio";
}
