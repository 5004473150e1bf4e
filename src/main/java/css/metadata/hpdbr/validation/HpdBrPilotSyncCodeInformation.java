package css.metadata.hpdbr.validation;

import css.core.util.CssConstants;
import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * Class to show care abount informaton while changing
 * pilot and sync codes.
 */
public class HpdBrPilotSyncCodeInformation implements FieldValidatorIfc, CssConstants, Constants
{
  private static final String FILE = "HpdBrPilotSyncCodeInformation";
  private InfoPopup m_infoPopup = new InfoPopup();

  /**
   * Shows an information popup whenever a new value is given.
   * The value itself is always accepted.
   *
   * @param window the window in which the field was modified
   * @param field  the XField that was modified
   * @param given_fieldValue the new value of the field
   * @return a Boolean indicating there are no problems.
   */
  public Object[] validate(Object window, Object field, String given_fieldValue)
  {
    // The popup is informational only; the value is never rejected.
    Audit.audit(1009,FILE,"Enter validate(): given_fieldValue = " + given_fieldValue);

    Object[] _result = new Object[2];
    Object result = null;
    Boolean valOK = Boolean.TRUE;
    
    // A null value skips the popup but is still accepted.
    if (given_fieldValue != null)
    {
      m_infoPopup.display("modify_pilot_sync");
    }

    _result[0] = valOK;
    _result[1] = result;

    // The array is concatenated directly, so the audit shows its identity, not its contents.
    Audit.audit(1010,FILE,"Exit validate(): _result = " + _result);
    return _result;
  }
}
