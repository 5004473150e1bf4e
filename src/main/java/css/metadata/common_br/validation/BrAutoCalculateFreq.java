/*
 * Turns automatic receive-frequency calculation on or off for the channel window. compute scans a
 * flat list of alternating field names and values for the auto-calculate flag. It then passes the
 * flag and the window's transmit and receive fields to performAutoCalculate. When the flag is on,
 * the receive field is locked and filled from the transmit frequency, using band ranges the
 * subclass supplies through getConstants. When it is off, the receive field is unlocked.
 */
package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;

public abstract class BrAutoCalculateFreq implements ComputationIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(BrAutoCalculateFreq.class);

    /**
     * Reads the auto calculate setting and applies it to the Rx frequency
     * field of the channel window.
     * 
     * @param values
     *            is a list of metadata fields and values with indexes for
     *            field:value pairs
     */
    public Object[] compute(Vector<String> values, Object params) {
        LOG.enter("compute", new Object[] { values, params });

        // Returned unchanged on every path, including when the scan or the calculation throws.
        Object[] result = { false, "N/A", 0 };

        boolean autoCalculate = false;
        String field = null;
        Object val = null;

        try {
            // The index moves two steps per pair inside the body: a name at one position and its
            // value at the next. A trailing name with no value ends the loop. If the flag appears
            // twice, the last value wins; if it is absent, the flag stays false and the receive
            // field is made editable.
            for (int i = 0; i < values.size();) {

                field = values.elementAt(i++);

                if (i >= values.size()) {
                    break;
                }

                val = values.elementAt(i++);

                if (field.equalsIgnoreCase(BrConstants.AUTOCALC_FIELD)) {
                    // Any integer other than DISABLED (2) turns calculation on. A non-numeric
                    // value throws, is logged below, and performAutoCalculate is skipped.
                    int valInt = Integer.parseInt((String) val);
                    if (valInt == BrConstants.DISABLED) {
                        autoCalculate = false;
                    } else {
                        autoCalculate = true;
                    }
                }
            }

            performAutoCalculate(autoCalculate, CSSUtilities.getField(BrConstants.BR_CHANNEL_WINDOW,
                    BrConstants.TX_FREQ_FIELD), CSSUtilities.getField(BrConstants.BR_CHANNEL_WINDOW,
                    BrConstants.RX_FREQ_FIELD));
        } catch (Exception e) {
            LOG.error("compute - exception thrown ", e);
        }

        LOG.exit("compute", result);
        return result;
    }

    protected void performAutoCalculate(boolean autoCalculate, XField txFreq, XField rxFreq) {
        LOG.enter("performAutoCalculate", new Object[] { autoCalculate, txFreq, rxFreq });

        Object txFreqVal = null;
        Object rxFreqVal = null;
        Object txFreqType = null;
        Object rxFreqType = null;
        
        // If either field is missing, nothing changes, not even editability.
        if ((txFreq != null) && (rxFreq != null)) {
            if (autoCalculate == true) {
                PnmField.setEditable(rxFreq.get_field_id(), false);
                // field is Frequency
                txFreqVal = txFreq.get_current_value();
                txFreqType = txFreq.get_field_type();
                rxFreqType = rxFreq.get_field_type();
              
                // The displayed value is converted to its stored form before parsing and converted
                // back below, so the arithmetic works on stored integers.
                int txFreqIntVal = Integer.parseInt(Convert.uiValToDBVal((String)txFreqType, (String)txFreqVal));
                int rxFreqIntVal = 0;
                // With the base BrConstants bounds, transmit 851006250 gives 806006250 and
                // 762006250 gives 792006250. A transmit value in neither range leaves 0 to be
                // written.
                if (getConstants().isFreqIn800TxRange(txFreqIntVal)) {
                    rxFreqIntVal = txFreqIntVal - 45000000;
                } else if (getConstants().isFreqIn700TxRange(txFreqIntVal)) {
                    rxFreqIntVal = txFreqIntVal + 30000000;
                }
                
                rxFreqVal = Convert.dbValToUIVal((String)rxFreqType, rxFreqIntVal);
                Object[] field_id_value = new Object[2];
                field_id_value[0] = rxFreqVal;
                field_id_value[1] = Boolean.FALSE;
                rxFreq.Set_Value(field_id_value);
            } else {
                PnmField.setEditable(rxFreq.get_field_id(), true);
            }
        }
        LOG.exit("performAutoCalculate");
    }
    
    protected abstract BrConstants getConstants();
}
