package css.metadata.isc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.Audit;

/**
 * Computation run when a group's "dscGroupId" changes. It revalidates every profile list and shows
 * an error dialog if this group's id field has just become invalid.
 */
public class DscGroupComputation implements ComputationIfc,
    CssConstants, Constants
{
  private static final String FILE = "DscGroupComputation";
  private static final String NOT_ALLOWED_PROFILE_LIST = 
    "Two or more groups with different Slot Size or Operational Mode cannot"
      + " use the same profile.";
  /**
   * This object validates the profile lists.
   */
  private static final DscProfileListValidator VALIDATOR 
    = new DscProfileListValidator();

  /**
   * Compute the value of the following fields <BR>
   *<LI> DSC_GROUP_TABLE.DscGroupId
   *
   * @param p_oSnapshot Vector of Name/Value pairs, first one
   *   being name/value of changed field,
   * @param p_oWindow XWindow object giving name/handle
   *   of given window
   * @return Object[] where elements are:
   *<LI> tabReturn[0] = Boolean.valueOf(boolean validation passed),
   *<LI> tabValue[1] = null or an error message,
   *   if validation fails,
   *<LI><p><B>In case of choice selection</B>
   *<LI> tabValue[2] = null or id of selected option (as Integer)
   */
  public Object[] compute(Vector p_oSnapshot, Object p_oWindow)
  {
    Audit.audit(1011, FILE, "Enter compute(): fieldValueList="
      + p_oSnapshot + ", givenWindow=" + p_oWindow);

    Object[] tabReturn
      = {Boolean.FALSE, "1", new Integer(0)};
    String sRowId = null;

    try
    {
      // DscGroupTable should be updated
      // (assumption: one change per time)
      XWindow oWindow= (XWindow) p_oWindow;      
      // A value of 0 means the window is not being populated. During population the field changes
      // come from loading, so no validation runs.
      if (0 == oWindow.get_populating_window())
      {

        // The snapshot is read as a name at index 0 and a value at index 1. Only a change to
        // "dscGroupId" sets the row id.
        String sFieldName = (String) p_oSnapshot.get(0);
        String sNewValue = (String) p_oSnapshot.get(1);        

        if (null != sNewValue && null != sFieldName)
        {
          if (sFieldName.equals("dscGroupId"))
          {
            // remember the row_id in the string variable
            sRowId = sNewValue;
          }
        }

        if (null != sRowId)
        {
          // the row_id has run number, transform it into an array index
          int nRow = Integer.parseInt(sRowId) - 1;
          int nCol = 0;
          DscGroupTable oTable = DscGroupTable.getTable();
          if (null != oTable)
          {
            nCol = oTable.getColumnIndex("dscGroupId");
            XField oField = oTable.getField(nRow, nCol);
            if (null != oField)
            {
              // The flag is sampled before validation so that the dialog appears only on a
              // transition from 1 to 0. A field that was already invalid does not raise the dialog
              // again.
              int nPrevIsValidFlag = oField.get_is_valid();
              // validate profile lists:
              VALIDATOR.validateAllProfileLists();
              // with validation Profile List field could be
              // invalidated
              int nFlag = oField.get_is_valid();
              if ((1 == nPrevIsValidFlag) && (0 == nFlag))
              {
                PnmDialog.error(oField.get_window_id(),
                  NOT_ALLOWED_PROFILE_LIST);
              }
            }
            else
            {
              Audit.audit(1002, FILE,
                  "Cannot find the XField for nRow = " + nRow
                    + ", nCol  = " + nCol);
            }
          }
          else
          {
            Audit.audit(1002, FILE,
              "Cannot find the DscGroupTable!");
          }
        }
        else
        {
          Audit.audit(1002, FILE,
            "Unexpected condition in method compute():  sRowId = null");
        }
      }
      else
      {
        Audit.audit(1003, FILE,
          "Window is populating now - do nothing");
      }
    }
    catch (Exception oExc)
    {
      Audit.audit(1001, FILE, oExc.toString()
        + ": while executing compute()");
    }

    Audit.audit(1012, FILE, "Exit compute(): tabResult="
      + tabReturn);

    return tabReturn;
  }
}
