/*
 * Maps an external device name to its device model name using a fixed two-column lookup table, and
 * logs entry and exit around the search. Several external names map to the same model, such as
 * each "gen2" variant and its base name, so the mapping cannot be reversed uniquely.
 */
package css.core.util;

public class ConvertDeviceNameUtilities implements DeviceNames{
    
    /**
     * Class-scoped logger used for the entry and exit trace of each conversion.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvertDeviceNameUtilities.class);
    
    /**
     * Converts the external format of the device name to the device model name.
     * Ex: 
     * 1. Convert ISR(external format) to ASTRO\u00ae25 Repeater Site Base Radio
     * 2. CONVBR(external format) to ASTRO\u00ae25 Conventional Base Radio
     * @param deviceName external device name
     * @return device model name, or null if the name is not known
     */
    public static String convertExternalDeviceName(String deviceName){
        
        LOG.enter("convertExternalDeviceName", new Object[]{deviceName});
        
        // The table is rebuilt on every call. Column 0 holds the external name and column 1 the
        // model name, and the external names are unique, so at most one row can match.
        String[][] extDeviceName = {{"ISR", "ASTRO\u00ae25 Repeater Site Base Radio"},
                                    {"ISR gen2", "ASTRO\u00ae25 Repeater Site Base Radio"},
                                    {"STR 3000 Simulcast Radio", "ASTRO\u00ae25 Multisite Base Radio"},
                                    {"STR 3000 Simulcast Radio gen2", "ASTRO\u00ae25 Multisite Base Radio"},
                                    {"MTC 9600", "ASTRO\u00ae25 Multisite Controller"},
                                    {"PSC 9600", "ASTRO\u00ae25 Repeater Site Controller"},
                                    {"ASTRO-TAC 9600", "ASTRO\u00ae25 Comparator"},
                                    {"Conventional Repeater", "Conventional Repeater"},
                                    {"HPDSC", "HPD Site Controller"},
                                    {"HPDBR", "HPD Base Radio"},
                                    {"HPDBR gen2", "HPD Base Radio"},
                                    {"GCP CSC", "GCP 8000 Conventional Site Controller"},
                                    {"GCM 8000", "GCM 8000 Comparator"},
                                    {"CONVCM", "Conventional GCM 8000 Comparator"},
                                    {"SMARTX", "SmartX Site Converter"},
                                    {"VPM", "MCC 7500 Console"},
                                    {"CONVBR", "ASTRO\u00ae25 Conventional Base Radio"},
                                    {"CONVBR gen2", "ASTRO\u00ae25 Conventional Base Radio"},
                                    {"RDM", "Reference Distribution Module"},
                                    {"MSBR3600", "ASTRO\u00ae Simulcast 3600 Base Radio"},
                                    {"IRBR3600", "ASTRO\u00ae IntelliRepeater 3600 Base Radio"},
                                    {"TMG", "Telephone Media Gateway"},
                                    {"AC", "Audio Combiner"}
        };
                
        String deviceModel = null;
        
        // Linear search that compares names ignoring case, so "convbr" matches the "CONVBR" row. A
        // null deviceName makes equalsIgnoreCase return false for every row, so it returns null
        // just like an unknown name.
        for(int i=0; i<extDeviceName.length; i++) {
            if(extDeviceName[i][0].equalsIgnoreCase(deviceName)) {
                deviceModel = extDeviceName[i][1];
                break;
            }
        }
               
        // The result is logged even when it is null, which makes unrecognised names visible in the
        // trace.
        LOG.exit("convertExternalDeviceName" , deviceModel);
        
        return deviceModel;
    }    
}
