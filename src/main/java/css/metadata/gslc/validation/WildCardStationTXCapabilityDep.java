/*
 * Computes the value for a station TX capability dependency on the window passed as frameData,
 * returning an array of a Boolean (always FALSE here), the resulting value string and an Integer
 * code. The field's committed value, or its saved value when no commit exists yet, is compared
 * with the current one. While a change is in progress, computeStep asks the user to confirm that
 * External PTT wildcard tables will be deleted and puts the old value back on cancel. Code -2 is
 * set when the value ends up equal to the last one; otherwise the code stays 0.
 */
package css.metadata.gslc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class WildCardStationTXCapabilityDep implements ComputationIfc {

    private static final CssLogger LOG = CssLogger.getCssLogger(WildCardStationTXCapabilityDep.class);

    private static final String INFO_MSG_DELETE_EXTERNAL_PTT = "Changing this field will delete all External PTT WildCard tables.\n"
                                                               + "Do you want to continue?";

    private static final String TXRX_VALUE = "1";

    private static final String STATION_TX_CAPABILITY_FIELD_NAME = "gslcStationTxCapability";

    /**
     * Result layout: index 1 carries the value to apply and index 2 the code. Only the station TX
     * capability field of the same window is read, so the dependency arguments are not used.
     */
    public Object[] compute(Vector<String> xDependencyArg, Object frameData) {
        Object[] oRes = { Boolean.FALSE, "2", /* default: rx only */
        new Integer(0) };
        XWindow oCurWindow = (XWindow) frameData;

        // Without a window no field can be looked up, so the defaults ("2", code 0) are returned
        // untouched.
        if (null == oCurWindow) {
            return oRes;
        }

        XField oStaionTXCapabalityField = CSSUtilities.getField(oCurWindow.get_window_name(),
                                                                         STATION_TX_CAPABILITY_FIELD_NAME);
        if (oStaionTXCapabalityField != null) {
            String sCommitVal = oStaionTXCapabalityField.get_commit_value();
            String sCurrentVal = oStaionTXCapabalityField.get_current_value();
            String sSavedVal = oStaionTXCapabalityField.get_saved_value();

            // find committed value
            if (sCommitVal == null) { // call from initialization
                // add changed
                sCommitVal = sSavedVal;
            }

            // No change: the code becomes -2 and the value slot keeps its default "2" rather than
            // the current value.
            if ((null != sCurrentVal) && (null != sCommitVal) && (true == sCurrentVal.equals(sCommitVal))) {
                // current value==commited value, no value change
                oRes[2] = new Integer(-2);
            } else if (true == oStaionTXCapabalityField.isValueChangeInProgress()) {
                if (sCommitVal != null) {
                    // Example: committed "1", current "2" and the user confirms: "2" is returned
                    // and the code stays 0. If the user cancels, the field is reset to "1", "1" is
                    // returned and the code becomes -2.
                    String sAnswerTxt = computeStep(oStaionTXCapabalityField, sCommitVal, sCurrentVal);
                    oRes[1] = sAnswerTxt;
                    if ((sAnswerTxt.equals(sCommitVal)) == true) {
                        // value change was canceled or NO value change
                        oRes[2] = new Integer(-2);

                    }
                } else if (sSavedVal != null) {
                    String sAnswerTxt = computeStep(oStaionTXCapabalityField, sSavedVal, sCurrentVal);
                    oRes[1] = sAnswerTxt;
                    if ((sAnswerTxt.equals(sSavedVal)) == true) {
                        // value change was canceled or NO value change
                        oRes[2] = new Integer(-2);

                    }
                } else {
                    // Reached when there is no commit, no saved value and a change is in progress;
                    // the result keeps its defaults.
                    LOG.error("TX Station capability commit and saved values are null.");
                }
            }

        }// end of if

        return oRes;
    }

    /**
     * Returns the current value unless the user is asked and cancels. No question is asked when
     * the value did not change or the new value is "1" (TXRX_VALUE). For example, "1" to "2"
     * prompts, while "2" to "1" never does.
     */
    private String computeStep(XField oField, String sLastValue, String sCurrentValue) {
        String sRetVal = sCurrentValue;

        if ((false == sLastValue.equals(sCurrentValue)) && ((false == sCurrentValue.equals(TXRX_VALUE)))) {
            // External PTT Message to User
            ConfirmationPopup oMessagePopup = new ConfirmationPopup();
            oMessagePopup.display(INFO_MSG_DELETE_EXTERNAL_PTT);
            if (false == oMessagePopup.getStatus()) {
                // cancel, return lastValue
                if (false == sLastValue.equals(sCurrentValue)) {
                    CSSUtilities.setFieldCurrentValue(oField, sLastValue);
                }
                sRetVal = sLastValue;
            }
        }

        return sRetVal;
    }

}
