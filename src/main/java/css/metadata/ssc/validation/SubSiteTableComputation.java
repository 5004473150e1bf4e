package css.metadata.ssc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Revalidates every subsite name once its window has finished populating.
 */
public class SubSiteTableComputation implements ComputationIfc, Constants, CssConstants
{
    private static final String FILE = "SubSiteTableComputation";

    public Object[] compute(Vector p_oCompanionFields, Object p_oPageController)
    {
        Audit.audit(1009, FILE, "Enter compute()");
        Object[] tabResult = new Object[3];
        // Always returns TRUE, "0" and state 0; the work is a side effect on the fields.
        tabResult[0] = Boolean.TRUE; //Dependency value
        tabResult[1] = "0"; //Dependency value
        tabResult[2] = new Integer(0); // dependency state
        if (p_oPageController instanceof XWindow)
        {
            // Skips the check while the window is still being populated, because the names are not
            // all loaded yet.
            if (0 == ((XWindow) p_oPageController).get_populating_window())
            {
                //Data are populated now we can validate each sub sites name
                Vector oFields = CSSUtilities.getFieldInTable(
                        SscConstants.SUBSITE_WINDOW_NAME,
                        SscConstants.SC_SUBSITE_NAME);
                if (null != oFields)
                {
                    Object oField = null;
                    for (int nIndex = 0; nIndex < oFields.size(); nIndex++)
                    {
                        oField = oFields.get(nIndex);
                        if (oField instanceof XField)
                        {
                            /*Validated and highlight if the read value is in error
                             * For this validation, the new string value is set back to the field
                             * before the validation and based on the result the field will
                             * be protected.
                             */
                            CSSUtilities.validateUIStringFieldCommitValue((XField) oField);   
                        }
                    }
                }    
            }
        }
        Audit.audit(1010, FILE, "Exit compute()");
        return tabResult;
    }
}
