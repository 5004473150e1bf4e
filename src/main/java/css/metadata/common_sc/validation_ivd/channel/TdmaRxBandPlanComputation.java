/*
 * Derives the TDMA receive band plan for a channel from name/value pairs. compute picks out the
 * slot count, assignment type and TDMA Tx and Rx band ids. It returns a three-element array
 * holding an explicit flag, a band id and an Integer zero. The defaults hold unless the slot count
 * is "2"; then an explicit flag of "2" yields the Rx band id, and any other flag yields the Tx
 * band id.
 */
package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/***********************************************************************\
 * \class TdmaRxBandPlanComputation
 *
 * this class is the TDMA Rx band plan computation class
\***********************************************************************/
public class TdmaRxBandPlanComputation implements ComputationIfc, CssConstants {

    static Class tdmaRxBandPlanComputationClass;

    private static final CssLogger _logger = CssLogger.getCssLogger(tdmaRxBandPlanComputationClass == null ? (tdmaRxBandPlanComputationClass = loadClass("css.metadata.common_sc.validation_ivd.channel.TdmaRxBandPlanComputation")) : tdmaRxBandPlanComputationClass);

    /**
     * vParams alternates names and values; for example [scChlNumberOfSlots, 2, scChlExplicitFlag,
     * 1, scTDMAChlTxBandId, 5] returns {FALSE, "5", 0}.
     */
    public Object[] compute(Vector vParams, Object oContext) {
        _logger.enter("compute", new Object[]{vParams, oContext});

        boolean bExplicitChannel;
        String strNumberOfSlots = "";
        String strExplicitFlag = "";
        String strTxBandId = "";
        String strRxBandId = "";
        Object sRet[] = new Object[3];
        // init
        boolean bSuccess = true;

        // defaults
        sRet[0] = Boolean.FALSE;
        sRet[1] = DEFAULT_TDMA_BAND_PLAN;
        // This element is never changed later, so every return carries zero here.
        sRet[2] = new Integer(0);


        ////// CHECK Arguments
        if (vParams != null) {
            // Stepping by two up to size - 1 drops an unpaired trailing element: size 5 reads the
            // pairs at 0 and 2 and ignores index 4. Unknown names are skipped, and a repeated name
            // keeps its last value.
            for (int indx = 0; indx < (vParams.size() - 1); indx += 2) {
                try {
                    String fieldName = (String) vParams.elementAt(indx);
                    String fieldValue = (String) vParams.elementAt(indx + 1);
                    if (fieldName.equals("scChlNumberOfSlots")) {
                        strNumberOfSlots = fieldValue;
                    } else if (fieldName.equals("scChlExplicitFlag")) {
                        strExplicitFlag = fieldValue;
                    } else if (fieldName.equals("scTDMAChlTxBandId")) {
                        strTxBandId = fieldValue;
                    } else if (fieldName.equals("scTDMAChlRxBandId")) {
                        strRxBandId = fieldValue;
                    }
                }
                catch (Exception e) {
                    // A non-String element or a null name ends up here; the loop stops and the
                    // defaults are returned, even if earlier pairs were read.
                    _logger.error("compute - exception was thrown!", e);
                    bSuccess = false;
                    break;
                }
            }
        }

        if (bSuccess == true) {
            // Any slot count other than "2", including "1" or the empty default, leaves the result
            // at its defaults.
            if (!strNumberOfSlots.equals("1")) {
                if ((strNumberOfSlots.equals("2"))) {
                    // TDMA is in use
                    bExplicitChannel = ("2".equals(strExplicitFlag)) ? true : false;
                    // A band id that was not supplied is returned as an empty string rather than
                    // the default band plan.
                    if (bExplicitChannel) {
                        sRet[0] = Boolean.TRUE;
                        sRet[1] = strRxBandId;
                    } else {
                        sRet[0] = Boolean.FALSE;
                        sRet[1] = strTxBandId;
                    }
                }
            }
        }

        _logger.exit("compute", sRet);
        return sRet;
    }

    /**
     * Converts the checked exception into an Error so the static logger initializer can call it.
     */
    static Class loadClass(String sClass) {

        Class classTemp;
        try {
            classTemp = Class.forName(sClass);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return classTemp;
    }

    /**
     * A compile-time constant, so it is already set when compute reads it, even though it is
     * declared last.
     */
    private static final String DEFAULT_TDMA_BAND_PLAN = "3";
}
