package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
 * This class contains compute method for the PNM engine's computation
 * protocol which is used during field validation via the PNM panel.
 */
public class ComputeColorCode implements ComputationIfc, CssConstants {
    
    private static final String FILE = "ComputeColorCode.java";
    
    /**
     * Compute by masking out the bits of the Network Access Code
     * which are not part of the ISR Color Code.
     */
    public Object[] compute(Vector p_listFieldValue, Object p_oGivenWindow) {

        Audit.audit(1011, FILE, "Enter compute(): p_listFieldValue = " + p_listFieldValue + ", p_oGivenWindow = " + p_oGivenWindow);
        
        int iNetworkAccessCode   = 0;
        int iColorCode           = 0;
        Object[] oaResult = {Boolean.FALSE, "N/A", new Integer(0)};

        if (null == p_listFieldValue) {
            Audit.audit(1002, FILE, "p_listFieldValue value is null!");
            return oaResult;
        }

        // Steps by name/value pairs; size - 1 keeps an odd trailing name from being read without
        // its value.
        for (int iCount = 0; iCount < p_listFieldValue.size() - 1; iCount += 2) {
            try {
                String sFieldName  = (String) p_listFieldValue.elementAt(iCount);
                String sFieldValue = (String) p_listFieldValue.elementAt(iCount+1);
                // Stops at the first network access code; later duplicates are ignored.
                if(sFieldName.equals(IsrConstants.ISR_NETWORK_ACCESS_CODE)) {
                    iNetworkAccessCode = Integer.parseInt(sFieldValue, 16);
                    break;
                }
            } catch (Exception ex) {
                Audit.audit(1003, FILE, "Computation class : ComputeColorCode Exception e = " + ex);
            }
        }

        // Keeps the low six bits; with no matching field or a parse failure the code stays 0 and
        // "0" is returned. Example: "1A7" gives 0x27, "27".
        iColorCode = 0x3f & iNetworkAccessCode;
        oaResult[1] = Integer.toString(iColorCode, 16).toUpperCase();
        
        Audit.audit(1012, FILE, "Exit compute()");
        return (oaResult);
    }


    /**
     * Compute the color code by masking out the bits of the given
     * network access code which are not part of the color code.
     */
    public static String computeForRead(String p_sNetworkAccessCode) {

        Audit.audit(1011, FILE, "Enter computeForRead(): p_sNetworkAccessCode = " + p_sNetworkAccessCode);

        int iNetworkAccessCode = 0;
        int iColorCode         = 0;
        String sColorCode      = null;

        iNetworkAccessCode = Integer.parseInt(p_sNetworkAccessCode, 16);

        // Same six-bit mask as compute, so both paths agree; for example "FF" gives "3F".
        iColorCode = 0x3f & iNetworkAccessCode;
        sColorCode = Integer.toString(iColorCode, 16).toUpperCase();

        Audit.audit(1012, FILE, "Exit computeForRead(): sColorCode = " + sColorCode);
        
        return (sColorCode);
    }
}
