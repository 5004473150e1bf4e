/*
 * Marks the site's daylight saving start and end month fields as errors when they hold the same
 * value, and clears that mark when they differ. compute works from a window, while validateOnRead
 * works without one; both go through checkDstTheSameMonth, which reads both fields from the site
 * window and then calls setErrorOnFields. A static flag shared by every instance lets compute show
 * the error dialogue once per run of equal months. validateOnRead sets that flag, so a clash found
 * on read does not also raise a dialogue.
 */
package css.metadata.common_sc.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmDialog;
import pnm.ui.PnmField;
import pnm.util.EngineUtilities;

/*
 * Site validation: if the DST end month and DST start month are the same, an error dialogue is displayed
 * and both fields are marked as invalid.
 */
public class DstValidation implements ComputationIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(DstValidation.class);
    /**
     * Set when the dialogue has been shown or when validateOnRead finds equal months, and cleared
     * by compute once the months differ. Because it is static, it is shared across separate
     * DstValidation objects, such as the one IvdReadValidator creates.
     */
    private static boolean c_bErrorShown = false;

    public Object[] compute(Vector vctFields, Object window) {
        LOG.enter("compute", new Object[] { vctFields, window });
        // The returned array is the same in every case: Boolean.FALSE, the string "1" and the
        // integer 0. The check acts only through field marks and the dialogue.
        Object[] apRtn = new Object[3];
        apRtn[0] = Boolean.FALSE;
        apRtn[1] = "1";
        apRtn[2] = new Integer(0);

        if (null != window && window instanceof XWindow) {
            // While the window is populating (non-zero), no check runs, so field marks and the
            // flag keep their previous state.
            if (0 == ((XWindow) window).get_populating_window()) {

                if (true == checkDstTheSameMonth()) {
                    // Example: setting the months equal twice in a row gives one dialogue.
                    // Changing one month so they differ clears the flag, so the next clash shows
                    // the dialogue again.
                    if (c_bErrorShown == false) {
                        PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "invalid_dst_settings");
                        c_bErrorShown = true;
                    } else {
                        LOG.trace("compute - do not show error message since one has been already shown.");
                    }
                } else {
                    c_bErrorShown = false;
                }
            } else {
                LOG.trace("compute - the window is populating, do nothing");
            }
        } else {
            LOG.warn("Cannot compute for null Window!");
        }

        LOG.exit("compute", (Object[]) apRtn);
        return apRtn;
    }

    /**
     * To validate DST fields.
     * 
     * @return true if the DST start month and end month differ
     */
    public boolean validateOnRead() {
        LOG.enter("validateOnRead");
        boolean bTheSame = false;

        // The variable holds the negation, so despite its name it is true when the months differ.
        // A missing field also yields true, because checkDstTheSameMonth then returns false.
        bTheSame = !checkDstTheSameMonth();
        if (bTheSame == false) {
            // Equal months on read pre-set the flag, so a later compute marks the fields without
            // showing a dialogue.
            c_bErrorShown = true;
        }

        LOG.exit("validateOnRead", Boolean.valueOf(bTheSame));
        return bTheSame;
    }

    /**
     * Checks whether the DST start month and end month are the same and marks the fields accordingly.
     */
    protected boolean checkDstTheSameMonth() {
        LOG.enter("checkDstTheSameMonth");

        XField xDstStartMonth = null;
        XField xDstEndMonth = null;

        boolean bTheSame = false;

        xDstStartMonth = CSSUtilities.getField("site_window", "scDaylightSavingStartMonthOfYear");
        xDstEndMonth = CSSUtilities.getField("site_window", "scDaylightSavingEndMonthOfYear");

        // If either field is missing, nothing is marked and false is returned, so callers treat
        // the case as if the months differed.
        if (null != xDstStartMonth && null != xDstEndMonth) {
            String sDstStartMonth = xDstStartMonth.get_current_value();
            String sDstEndMonth = xDstEndMonth.get_current_value();

            // Compares the raw current strings, so the values must match exactly. Both fields are
            // always marked or cleared together.
            if (sDstStartMonth.equals(sDstEndMonth)) {
                setErrorOnFields(true, new XField[] { xDstStartMonth, xDstEndMonth });
                bTheSame = true;
            } else {
                setErrorOnFields(false, new XField[] { xDstStartMonth, xDstEndMonth });
            }
        } else {
            // Example: if only the end field is missing, the log reads "Cannot find field:
            // scDaylightSavingEndMonthOfYear", with a blank where the start name would be.
            LOG.error(new StringBuffer().append("checkDstTheSameMonth - Cannot find field: ").append(
                    (null == xDstStartMonth) ? "scDaylightSavingStartMonthOfYear " : " ")
                    .append(
                            (null == xDstEndMonth) ? "scDaylightSavingEndMonthOfYear" : "").toString());
        }

        LOG.exit("checkDstTheSameMonth", Boolean.valueOf(bTheSame));
        return bTheSame;
    }

    /**
     * Sets or clears the error indicator on the given fields.
     * 
     * @param bSetErrorOnFields
     *            - true to mark the fields as invalid
     * @param anFields
     *            - fields to update
     */
    private void setErrorOnFields(boolean bSetErrorOnFields, XField[] anFields) {
        LOG.enter("setErrorOnFields", new Object[] { Boolean.valueOf(bSetErrorOnFields), anFields });

        String fieldValue = null;
        String nextFieldValue = null;

        if (null != anFields) {
            for (int i = 0; i < anFields.length; i++) {
                XField nthField = anFields[i];
                if (null != nthField) {
                    Object objFldId = nthField.get_field_id();

                    if (true == bSetErrorOnFields) {
                        // The error state sets indicator 2 both on the field object and through
                        // PnmField, and sets is_valid to 0.
                        nthField.set_change_indicator(2);
                        PnmField.setIndicator(objFldId, 2);
                        nthField.set_is_valid(0);
                    } else {
                        fieldValue = nthField.get_saved_value();
                        nextFieldValue = nthField.get_current_value();
                        // When clearing, indicator 1 marks an edit that is not yet saved and 0
                        // marks an unchanged field. For example, saved "3" with current "4" gives
                        // 1, while a null saved value gives 0.
                        if (null != fieldValue && null != nextFieldValue && (!fieldValue.equals(nextFieldValue))) {
                            nthField.set_change_indicator(1);
                            PnmField.setIndicator(objFldId, 1);
                        } else {
                            nthField.set_change_indicator(0);
                            PnmField.setIndicator(objFldId, 0);
                        }
                        nthField.set_is_valid(1);
                    }
                } else {
                    // A null entry is logged with its index and skipped, so the remaining fields
                    // are still processed.
                    LOG.error(new StringBuffer().append("setErrorOnFields - cannot process null field, nIndex = ")
                            .append(i).toString());
                }
            }
        } else {
            LOG.error("setErrorOnFields - cannot process null table!");
        }

        LOG.exit("setErrorOnFields");
    }
}
