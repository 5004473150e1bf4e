/*
 * Checks an alias field against the other fields of its window and rewrites alias columns for
 * display. validate() walks every field in the window that has the same field name as the edited
 * one and fails only when another such field already holds the proposed value. initAliasColumn()
 * finds a window by name and replaces '_' with ' ' in each stored value of the named column. Both
 * methods log entry, exit and errors through Audit and never throw.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

public class DscAliasValidator implements FieldValidatorIfc, Constants, CssConstants
{
  private static final String FILE = "DscAliasValidator";
  private static final String PROFILE_ALIAS_ALREADY_EXIST
    = "Entered Data Steering Profile Alias already exists.";
  private static final String GROUP_ALIAS_ALREADY_EXIST
    = "Entered Data Steering Group Alias already exists.";

  /**
   * Returns a two-element array: [0] is a Boolean and [1] is an error message or null. For
   * example, if another "dscGroupAlias" field holds "A" and p_sValue is "A", the result is {FALSE,
   * GROUP_ALIAS_ALREADY_EXIST}.
   */
  public Object[] validate(Object p_oWindow, Object p_oField, String p_sValue)
  {
    Audit.audit(1011, FILE, "Enter validate(): p_oWindow=" + p_oWindow
      + ", p_oField=" + p_oField + ", p_sValue=" + p_sValue);

    Object[] tabResult = new Object[2];
    Boolean bIsValid = Boolean.TRUE;
    String sErrorMessage = null;

    try
    {
      // With a null window or field no check is made, so the value is reported valid.
      if (null != p_oWindow && null != p_oField )
      {
        XWindow oWindow = (XWindow) p_oWindow;
        XField oField = (XField) p_oField;
        String sFieldName = oField.get_field_name();
        Enumeration oEnum = oWindow.getFieldsInWindow();
        boolean bFound = false;

        // The scan stops at the first duplicate, so at most one message is set.
        while (!bFound && oEnum.hasMoreElements())
        {
          XField oXField = (XField) oEnum.nextElement();
          String sXFieldName = oXField.get_field_name();
          // another field of the same column with the same value
          // means a duplicated alias
          if (sXFieldName.compareTo(sFieldName) == 0 && oXField != oField)
          {
            String sFieldValue = oXField.get_current_value();
            // Two null values count as equal, so an empty alias can also be rejected as a
            // duplicate.
            if((null == sFieldValue && null == p_sValue)
                 || (null != sFieldValue && null != p_sValue
                     && 0 == sFieldValue.compareTo(p_sValue)))
            {
              bFound = true;
              if (0 == sFieldName.compareTo("dscProfileAlias"))
              {
                bIsValid = Boolean.FALSE;
                sErrorMessage = PROFILE_ALIAS_ALREADY_EXIST;
              }
              else if (0 == sFieldName.compareTo("dscGroupAlias"))
              {
                bIsValid = Boolean.FALSE;
                sErrorMessage = GROUP_ALIAS_ALREADY_EXIST;
              }
              else
              {
                // A duplicate under any other field name is only logged and the value stays valid.
                Audit.audit(1002, FILE,
                  "Unexpected field name in method validate(), sFieldName="
                                + sFieldName);
              }
            }
          }
        }
      }
      else
      {
        Audit.audit(1002, FILE,
          "Unexpected condition in method validate()");
      }
    }
    catch (Exception oExc)
    {
      // A failed cast or call is logged only, and the result uses whatever was set before it,
      // which is TRUE and null by default.
      Audit.audit(1001, FILE, oExc.toString()
        + ": while executing validate()");
    }

    // fill tabResult
    tabResult[0] = bIsValid;
    tabResult[1] = sErrorMessage;

    Audit.audit(1012, FILE, "Exit validate(): tabResult[0]="
      + tabResult[0]);

    return tabResult;
  }

  /**
   * zamien znaki '_' na 'spacje' w wybranej kolumnie
   * @param  p_sScreenName - nazwa ekranu
   * @param  p_sColumnName - nazwa kolumny
   */
  public static void initAliasColumn(String p_sScreenName,
    String p_sColumnName)
  {
    Audit.audit(1011, FILE,
      "Enter initAliasColumn(): p_sScreenName=" + p_sScreenName
      + ", p_sColumnName=" + p_sColumnName);

    try
    {
      // find the first window with the given name
      XWindow oWindow = null;
      if (null != p_sScreenName)
      {
        Enumeration oEnum = Window.getInstances();
        boolean bFound = false;
        // Window names match ignoring case; only the first matching instance is processed.
        while (!bFound && oEnum.hasMoreElements())
        {
          XWindow oTestWindow = (XWindow) oEnum.nextElement();
          if (oTestWindow.get_window_name().equalsIgnoreCase(p_sScreenName))
          {
            oWindow = oTestWindow;
            bFound = true;
          }
        }
      }

      // If no window matched or the column name is null, nothing is changed.
      if (null != oWindow && null != p_sColumnName)
      {
        Enumeration oEnum = oWindow.getFieldsInWindow();
        while (oEnum.hasMoreElements())
        {
          XField oField = (XField) oEnum.nextElement();
          // Unlike the window lookup, the column name must match exactly, case included. Every
          // matching field is rewritten, not only the first.
          if (0 == oField.get_field_name().compareTo(p_sColumnName))
          {
            // kolumna o nazwie p_sColumnName
            String sVal = oField.get_current_value();
            if (null != sVal)
            {
              // For example "my_alias" becomes "my alias". The new value is also written into the
              // table cell at the field's table, row and column, so the shown cell matches the
              // field.
              sVal = sVal.replace('_', ' ');
              oField.set_current_value(sVal);

              PnmField.setTableCellValue(oField.get_table_id(),
                oField.get_row_id(), oField.get_column_id(), sVal);
            }
            // to samo co wyzej ale dla default_value, commit_value,
            // saved_value
            sVal = oField.get_default_value();
            // The default, commit and saved values are changed on the field only, with no table
            // cell update.
            if (null != sVal)
            {
              sVal = sVal.replace('_', ' ');
              oField.set_default_value(sVal);
            }

            sVal = oField.get_commit_value();
            if (null != sVal)
            {
              sVal = sVal.replace('_', ' ');
              oField.set_commit_value(sVal);
            }
            sVal = oField.get_saved_value();
            if (null != sVal)
            {
              sVal = sVal.replace('_', ' ');
              oField.set_saved_value(sVal);
            }
          }
        }
      }
    }
    catch (Exception oExc)
    {
      Audit.audit(1001, FILE, oExc.toString()
        + ": while executing initAliasColumn()");
    }

    Audit.audit(1012, FILE, "Exit initAliasColumn()");
  }
}
