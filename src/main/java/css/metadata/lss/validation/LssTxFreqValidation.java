/*
 * Fills in the channel receive frequency from the transmit frequency when auto-calculation is on.
 * compute reads the auto-calculate flag and the transmit frequency from the name/value list. It
 * converts the frequency to its database integer form using the transmit field's type, shifts it
 * for two band ranges, converts it back and writes it into lss_channel_rx_freq. The returned array
 * is FALSE, "N/A", 0 whether or not anything was written.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.InfoPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.util.Audit;

public class LssTxFreqValidation implements ComputationIfc, CssConstants {
	private static final String FILE = "LssTxFreqValidation";
	private InfoPopup m_infoPopup = new InfoPopup();

	public Object[] compute(Vector fieldValueList, Object givenWindow) {

		Object[] returnValues = new Object[3];
		returnValues[0] = Boolean.FALSE;
		returnValues[1] = "N/A";
		returnValues[2] = new Integer(0);

		boolean autoCalculate = false;
		String tx_freq = null;

		try {
			String fieldName = null;
			String fieldValue = null;

			// Both increments happen in the body: one for the name and one for its value.
			for (int i = 0; i < fieldValueList.size();) {
				fieldName = ((String) fieldValueList.elementAt(i++));

				if (i >= fieldValueList.size()) {
					break;
				}
				fieldValue = ((String) fieldValueList.elementAt(i++));

				if (fieldName.equalsIgnoreCase("lss_autocalculate_freq")) {
					int value = Integer.parseInt(fieldValue);
					// Only 2 turns auto-calculation off; any other number turns it on, and a
					// missing flag leaves it off.
					if (value == 2) {
						autoCalculate = false;
					} else
						autoCalculate = true;
				} else if (fieldName.equalsIgnoreCase("lss_channel_tx_freq")) {
					tx_freq = fieldValue;

				}

			}

			XField tx_freqField = CSSUtilities.getField("lss_channel",
					"lss_channel_tx_freq");
			XField rx_freqField = CSSUtilities.getField("lss_channel",
					"lss_channel_rx_freq");
			// the field lss_channel_rx_freq may not exist
			if (rx_freqField == null)
				return returnValues;

			String tx_freq_type = tx_freqField.get_field_type();
			int tx_freq_DBVal = Integer.parseInt(Convert.uiValToDBVal(
					tx_freq_type, tx_freq));

			if (autoCalculate == true) {
				// rx is 45 MHz below tx
				if (tx_freq_DBVal >= 851006250 && tx_freq_DBVal <= 869993750) {
					// For example, 851006250 becomes 806006250, and in the range below, 762006250
					// becomes 792006250. Outside both ranges the rx frequency is set equal to the
					// tx frequency.
					tx_freq_DBVal = tx_freq_DBVal - 45000000;
				}
				// rx is 30 MHz above tx
				else if (tx_freq_DBVal >= 762006250 && tx_freq_DBVal <= 775993750) {
					tx_freq_DBVal = tx_freq_DBVal + 30000000;
				}

				Object[] obj = new Object[2];
				// The tx field's type is also used to convert the result back for the rx field.
				obj[0] = Convert.dbValToUIVal(tx_freq_type, tx_freq_DBVal);
				obj[1] = Boolean.FALSE;
				rx_freqField.Set_Value(obj);
			}

		} catch (Exception e) {
			// Any failure is logged with the raw transmit value. The rx field is written only as
			// the last step, so a failure before that leaves it unchanged.
			Audit
					.audit(
							1001,
							FILE,
							"Error in computing dependency for field: "
									+ "lss_channel_tx_freq"
									+ " value: " + tx_freq);
		}

		return returnValues;
	}
}
