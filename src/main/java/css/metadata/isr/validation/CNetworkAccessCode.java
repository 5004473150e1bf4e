/*
 * Builds a hex network access code from a list of alternating field-name and value strings, taking
 * bits 4–11 from a hex system ID and the low four bits from a decimal ACI value. The result's
 * first and third slots stay FALSE and 0, and its string slot stays "N/A" until both fields have
 * parsed.
 */
package css.metadata.isr.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/**
 * Establishes a class for computing the ISR Network Access Code 
 */
public class CNetworkAccessCode implements ComputationIfc, CssConstants {

    public Object[] compute(Vector p_listFieldValue, Object p_oGivenWindow) {
        int iAciRequested    = -1;
        int iSystemID        = -1;
        int iCountry         = -1;
        int iNetworkAccessCode = 0;
        Object[] oaResult = {Boolean.FALSE, "N/A", new Integer(0)};
        String sFieldName  = null;
        String sFieldValue = null;
        // The index is advanced inside the body, two steps per pair, and a trailing name with no
        // value ends the loop.
        for (int iIdx = 0; iIdx < p_listFieldValue.size();)
        {
            try{
                sFieldName = (String) p_listFieldValue.elementAt(iIdx++);
                if(iIdx >= p_listFieldValue.size())
                    break;
                sFieldValue = (String) p_listFieldValue.elementAt(iIdx++);
                if(sFieldName.equals("brSystemID"))
                {
                    // The system ID is read as hex and the ACI as decimal; a value that fails to
                    // parse leaves its variable unchanged.
                    iSystemID = Integer.parseInt(sFieldValue, 16);
                }
                else if(sFieldName.equals("brAciRequested"))
                    iAciRequested = Integer.parseInt(sFieldValue, 10);
                // Recomputed after every pair once both fields have been seen, so the last pair
                // wins. Example: system ID "123" and ACI "5" give 0x120 | 0x5 = "125".
                if (iSystemID != -1 && iAciRequested != -1) {
                    iNetworkAccessCode = (iSystemID & 0x0FF0) | (iAciRequested & 0x0F);
                    oaResult[0] = Boolean.FALSE;
                    oaResult[1] = Integer.toString(iNetworkAccessCode, 16).toUpperCase();
                    oaResult[2] = new Integer(0);
                }
            } catch (Exception ex) {
                // The index has already moved past the pair, so a bad pair or a null name is
                // logged and the loop goes on with the next one.
                Audit.audit(1001, "\n*******ISR*****\n computation class : CNetworkAccessCode \n", "error in compute class Exception\n e = " + ex + "\n********\n");
            }
        }

        return (oaResult);
    }
}
