/*
 * Keeps the channel window's receive frequency in step with its transmit frequency, driven by an
 * autocalculate flag read from name/value pairs. When the flag is on, the receive field is made
 * read-only and set to the transmit value shifted by a band offset; otherwise it is made editable
 * again. The returned array is the same default every time, so all effects happen through the two
 * fields.
 */
package css.metadata.isr.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * This class is responsible for keeping the autocalculate tx and rx freq field
 * of the ISR in synch. 
 */
 public class IsrAutoCalculateFreq implements ComputationIfc, CssConstants {
    private static final String FILE = "IsrAutoCalculateFreq";
    public Object[] compute(Vector p_listFieldValue, Object p_oGivenWindow) {
        Object oaResult[]= {Boolean.FALSE, "N/A", new Integer(0)};
        boolean bAutoEnabled = false;

        try{
            XField xTxField   = null;
            XField xRxField  = null;

            String sFieldName = null;
            String sFieldValue = null;

            // Every pair is scanned, so if the flag appears more than once the last one decides;
            // if it is absent, auto stays off and the receive field is made editable.
            for (int iIdx = 0; iIdx < p_listFieldValue.size();)
            {
                sFieldName = (String) p_listFieldValue.elementAt(iIdx++);
                if(iIdx >= p_listFieldValue.size())
                    break;
                sFieldValue = (String) p_listFieldValue.elementAt(iIdx++);
                if(sFieldName.equalsIgnoreCase(IsrConstants.ISR_AUTOCALC_FIELD))
                {
                    // A non-numeric flag throws to the outer catch, so neither field is touched on
                    // that call.
                    int iAutoTxEnabled = Integer.parseInt(sFieldValue);
                    // Only DISABLED turns auto off; ENABLED and any other number turn it on.
                    if (iAutoTxEnabled == IsrConstants.DISABLED) {
                        //disable
                        bAutoEnabled = false;
                    }
                    else {
                        bAutoEnabled = true;
                    }
                }
            }
            //get field objects
            xTxField    = CSSUtilities.getField(IsrConstants.ISR_CHANNEL_WINDOW , IsrConstants.ISR_TX_FREQ_FIELD);
            xRxField    = CSSUtilities.getField(IsrConstants.ISR_CHANNEL_WINDOW , IsrConstants.ISR_RX_FREQ_FIELD);
            Object[] values     = null;
            String sTxFreq   = null;
            String sRxFreq  = null;
            String sTxFreqType = null;
            int iTxFreq;
            Object [] obj = new Object[2];
            // With either field missing, the receive field's editability is left as it was.
            if ((null == xTxField) || (null == xRxField))
                return (oaResult);
            if (bAutoEnabled)
            {
                //disable receive frequency field
                PnmField.setEditable(xRxField.get_field_id(), false);
                sTxFreq = xTxField.get_current_value();
                sTxFreqType = xTxField.get_field_type();
                // The UI text is converted to its stored form before parsing, so it can be
                // compared with the integer band bounds; a value that does not parse goes to the
                // catch after the receive field has already been locked.
                iTxFreq = Integer.parseInt(Convert.uiValToDBVal(sTxFreqType, sTxFreq));
                //frequency difference from transmit to receive is 45Mhz for
                //800Mhz systems
                if (iTxFreq >= IsrConstants.MIN_800_TX_RANGE && iTxFreq <= IsrConstants.MAX_800_TX_RANGE)
                {
                    // Example: 851006250 becomes 806006250, the lowest 800Mhz receive bound; a
                    // transmit value outside both bands is copied unchanged.
                    iTxFreq -= 45000000;
                }
                //frequency difference from transmit to receive is 30Mhz for
                //700Mhz systems
                else if ((iTxFreq >= IsrConstants.MIN_700_TX_RANGE && iTxFreq <= IsrConstants.MAX_700_TX_RANGE))
                {
                    iTxFreq += 30000000;
                }
                obj[0] = Convert.dbValToUIVal(sTxFreqType, iTxFreq);
                obj[1] = Boolean.FALSE;
                xRxField.Set_Value(obj);
            }
            else
            {
                PnmField.setEditable(xRxField.get_field_id(), true);
            }
        } catch(Exception e) {
            // Only the flag state is logged, not the exception itself.
            Audit.audit(1001, FILE, "Error in computing dependency for field: " +
                    IsrConstants.ISR_AUTOCALC_FIELD + " value: " + bAutoEnabled);
        }
        return oaResult;
    }

}
