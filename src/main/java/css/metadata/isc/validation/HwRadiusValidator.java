/*
 * Enables or disables the RADIUS and DNS settings on the isc_network_services window according to
 * a mode selection. compute reads the mode from index 1 of the field value list, and the value "2"
 * in any case enables the first-row RADIUS FQDN field, the listed RADIUS fields and the DNS IP
 * field. Any other value disables them and resets their values. RADIUS fields are handled only
 * when both windows exist and neither is populating, whereas the DNS field is handled on every
 * call, and the window is then refreshed unless something threw first.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.metadata.common.validation.RadiusComputator;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * HWServer RADIUS Configuration screen validator.
 */
public class HwRadiusValidator implements ComputationIfc, Constants, CssErrorCodes, CssConstants {
  private static final String FILE = "HwRadiusValidator";

  // Parameters
  private static final String GTR8000 = "2";
  private static final String FIRST_ROW_INDEX = "1";
  private static final String[] RADIUS_FIELDS_NAMES = {"nmaRadiusServiceTimeOut", "nmaRadiusServiceReTxAttempts", "nmaRadiusServiceDeadTimer", "nmaRadiusServiceGlobalKey", "nmaRadiusServiceAuthPort"};
  private static final String DNS_IP_FIELD = "nmaDnsServiceIpAddress";

  /* (non-Javadoc)
   * @see pnm.config.configwindow.ComputationIfc#compute(java.util.Vector, java.lang.Object)
   */
  public Object[] compute(Vector fieldValueList, Object givenWindow) {
    Audit.audit(1009, FILE, "Enter compute(): fieldValueList= " + fieldValueList + ", givenWindow= " + givenWindow);
    // This array is never modified, so every call returns {FALSE, "1", 0} whatever was enabled.
    Object[] result = { Boolean.FALSE, "1", new Integer(0) };
    // A value list with fewer than two entries, or a non-String at index 1, throws here before the
    // try block, so no error is audited for it.
    String modeSelect = (String) fieldValueList.get(1);
    // not GTR8000 mode, it's 0
    int isGTR8000Mode = 0;
    if (modeSelect.equalsIgnoreCase(GTR8000)) {
      isGTR8000Mode = 1;
    }
    try {
      XWindow networkServiceWindow = CSSUtilities.getWindow("isc_network_services");
      XWindow xw = (XWindow) givenWindow;

      // do the work only if window is provided and fully populated
      if (null != xw && 0 == xw.get_populating_window() && (null != networkServiceWindow && 0 == networkServiceWindow.get_populating_window())) {
        // for the first row of the RADIUS table
        XField xf = RadiusComputator.getFieldInRow("isc_network_services", "nmaRadiusServiceFqdn", FIRST_ROW_INDEX);
        if (null != xf) {
          if (1 == isGTR8000Mode) {
            CSSUtilities.enableField(xf);
          } else {
            CSSUtilities.disableField(xf);
            // The FQDN is cleared to an empty string, whereas the other RADIUS fields below go
            // back to their default values.
            CSSUtilities.setFieldCurrentValue(xf, "");
          }
        } else {
          Audit.audit(1002, FILE, "Cannot find the first RADIUS FQDN field!");
        }
        // for each of other RADIUS non-table fields
        for (int i = 0; i < RADIUS_FIELDS_NAMES.length; i++) {
          String fieldName = RADIUS_FIELDS_NAMES[i];
          xf = CSSUtilities.getField("isc_network_services", fieldName);
          if (null != xf) {
            if (1 == isGTR8000Mode) {
              CSSUtilities.enableField(xf);
            } else {
              CSSUtilities.disableField(xf);
              CSSUtilities.setFieldCurrentValue(xf, xf.get_default_value());
            }
          } else {
            Audit.audit(1002, FILE, "Cannot find the field: " + fieldName);
          }
        }
      } else {
        Audit.audit(1003, FILE, "Window is populating - do nothing");
      }
      // Also handle DNS server config parameter
      XField xf = CSSUtilities.getField("isc_network_services", DNS_IP_FIELD);
      // This block sits outside the populating check. In non-GTR8000 mode a null DNS field makes
      // get_default_value throw, which the catch below audits, and the refresh is then skipped.
      if (0 == isGTR8000Mode) {
        CSSUtilities.setFieldCurrentValue(xf, xf.get_default_value());
        CSSUtilities.disableField(xf);

      } else {
        CSSUtilities.enableField(xf);
      }
      CSSUtilities.forceConfigWindowRefresh("isc_network_services");
    } catch (Exception ex) {
      Audit.audit(1002, FILE, ex.toString() + " : while executing compute()");
    }
    Audit.audit(1010, FILE, "Exit compute(): result=" + result);
    return result;
  }

}
