package css.metadata.ssc.validation;

import css.core.util.CssConstants;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;

//*************************************************************************************
// DscAliasValidator class.
//
// This class is used to detect the entering of an already existing profile or group
// alias. And in this situation, a warning message is displayed.
//*************************************************************************************

public class DscAliasValidator implements FieldValidatorIfc, Constants, CssConstants
  {

  //*************************************************************************************
  // Private constants
  //*************************************************************************************
  private static final String FILE = "DscAliasValidator" ;

  //*************************************************************************************
  // Profile alias already exists.
  //*************************************************************************************
  private static final String PROFILE_ALIAS_ALREADY_EXIST = "Entered Data Steering Profile Alias already exists.";

  //*************************************************************************************
  // Group alias already exists.
  //*************************************************************************************
  private static final String GROUP_ALIAS_ALREADY_EXIST = "Entered Data Steering Group Alias already exists.";

  //*************************************************************************************
  // The constructor for this class is not currently doing anything.
  // 
  //*************************************************************************************
  /**
   * The constructor for this class is not currently doing anything.
   * 
   */
  public DscAliasValidator()
   {
   }

  //*************************************************************************************
  // This method validates alias names equality.<p>
  //
  // p_oWindow: An Object containing panel window reference.
  //
  //  p_oField:  An Object containing field reference.
  //
  //  p_sValue:  A String that contains alias string.
  //
  // returns an Object[]:
  // tabResult[0] :
  //      - Boolean.FALSE if validation is unsuccessful
  //      - Boolean.TRUE otherwise
  // tabResult[1] :
  //      - The error message if validation is unsuccessful
  //      - null otherwise
  //*************************************************************************************
  /**
   * This method validates alias names equality.<p>
   *
   * @param p_oWindow An Object containing panel window reference.<br>
   *
   * @param p_oField An Object containing field reference.<br>
   *
   * @param p_sValue A String that contains alias string.<br>
   *
   * @return Object[]<br>
   * tabResult[0] :<br>
   *      - Boolean.FALSE if validation is unsuccessful<br>
   *      - Boolean.TRUE otherwise<br>
   * tabResult[1] :<br>
   *      - The error message if validation is unsuccessful<br>
   *      - null otherwise<br>
   */
  public Object[] validate(Object p_oWindow, Object p_oField, String p_sValue)
   {
    Object[] tabResult = new Object[2];
    String sFieldName, sAlias;
    Boolean bResult;
    XWindow oXWindow;
    XField oField1, oField2;
    Enumeration oEnum;
    String sError = null;

    Audit.audit(1011, FILE, "Enter validate(): p_oWindow=" + p_oWindow +
                ", p_oField=" + p_oField + ", p_sValue=" + p_sValue);

    bResult = Boolean.TRUE;

    try
     {
       // If either argument is null, validation passes and the case is only logged.
       if ((null != p_oWindow) && (null != p_oField))
        {
         oXWindow = (XWindow) p_oWindow;
         oField1 = (XField) p_oField;
         sFieldName = oField1.get_field_name();
         oEnum = oXWindow.getFieldsInWindow();
         while (oEnum.hasMoreElements())
          {
           oField2 = (XField) oEnum.nextElement();
           // A match needs another field with the same name; comparing by reference keeps the
           // field being edited from matching itself.
           if ((oField2.get_field_name().compareTo(sFieldName) == 0) &&
              (oField2 != oField1))
            {
             // Check if values are equal for DSC profile or group alias
             sAlias = oField2.get_current_value();
             // Two nulls count as equal, and the comparison is case-sensitive.
             if ((((null == sAlias) && (null == p_sValue)) ||
                  ((null != sAlias) && (null != p_sValue) &&
                   (sAlias.compareTo(p_sValue) == 0))) )
              {
               if(sFieldName.compareTo("dscProfileAlias") == 0)
                {
                 sError = PROFILE_ALIAS_ALREADY_EXIST ;
                 bResult = Boolean.FALSE;

                 // Break when first exact match is found
                 break;
                }
               else if(sFieldName.compareTo("dscGroupAlias") == 0)
                {
                 sError = GROUP_ALIAS_ALREADY_EXIST;
                 bResult = Boolean.FALSE;

                 // Break when first exact match is found
                 break;
                }
               else
                {
                 // A duplicate value in a field other than the two alias names is logged, but
                 // validation still passes.
                 Audit.audit(1002, FILE, "Unexpected field name in method " +
                             "validate(), sFieldName=" + sFieldName);

                 break;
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
    } // End of try
    catch (Exception oException)
    {
      // Any exception is logged, and whatever result had been reached so far is returned, true by
      // default.
      Audit.audit(1001, FILE, oException.toString() +
                  ": while executing validate()");
    }
    tabResult[0] = bResult;
    tabResult[1] = sError;

    Audit.audit(1012, FILE, "Exit validate(): tabResult[0]=" + tabResult[0]);

    return(tabResult);
  }

  //*************************************************************************************
  // This method initializes profile/group of the correct alias table cell in Panel Windows.<p>
  //
  // p_sScreenName : A String which is the screen's name containing the column
  //                 that is to be initialized.
  //
  // p_sFieldName  : A String which is the name of the field whose values are
  //                 to be initialized.
  //*************************************************************************************
  /**
   * This method initializes profile/group of the correct alias table cell in Panel Windows.<p>
   *
   * p_sScreenName - A String which is the screen's name containing the column
   *                 that is to be initialized.
   *
   * p_sFieldName  - A String which is the name of the field whose values are
   *                 to be initialized.
   */
  public static void initAliasColumn(String p_sScreenName, String p_sFieldName)
   {
    Enumeration oEnum;
    XField oField;
    XWindow oXWindow;
    String sOldValue, sNewValue;

   Audit.audit(1011, FILE, "Enter initAliasColumn(): p_sScreenName=" + p_sScreenName +
               ", p_sColumnName=" + p_sFieldName);

   try
    {
     oXWindow = null;
     if (null != p_sScreenName)
      {
       // Searches every open window for the one named p_sScreenName, ignoring case; if none
       // matches, oXWindow stays null and nothing is changed.
       oEnum = pnm.config.configwindow.Window.getInstances();
       while(oEnum.hasMoreElements())
        {
         oXWindow = (XWindow)oEnum.nextElement();
         if(oXWindow.get_window_name().equalsIgnoreCase(p_sScreenName))
          {
           break;
          }
         // Reset so that, if the loop ends without a match, no window is left selected.
         oXWindow = null;
        }
      }
     if ((null != oXWindow) && (null != p_sFieldName))
      {
       // Initialize alias column table
       oEnum = oXWindow.getFieldsInWindow();
       while (oEnum.hasMoreElements())
        {
         oField = (XField) oEnum.nextElement();
         if(oField.get_field_name().compareTo(p_sFieldName) == 0)
          {
           // Replace '_' with space in cell displays
           sOldValue = oField.get_current_value();
           if(null != sOldValue)
            {
             // Underscores become spaces in the current, default, commit and saved values alike,
             // so the field does not look modified afterwards.
             sNewValue = sOldValue.replace('_', ' ');
             oField.set_current_value(sNewValue);
             // The table cell is updated as well, because setting the field value alone does not
             // change what the cell shows.
             pnm.ui.PnmField.setTableCellValue(oField.get_table_id(),
                                               oField.get_row_id(),
                                               oField.get_column_id(),
                                               sNewValue);
            }

           // Replace '_' with space in default values
           sOldValue = oField.get_default_value();
           if(null != sOldValue)
            {
             sNewValue = sOldValue.replace('_', ' ');
             oField.set_default_value(sNewValue);
            }

           // Replace '_' with space in commit values
           sOldValue = oField.get_commit_value();
           if(null != sOldValue)
            {
             sNewValue = sOldValue.replace('_', ' ');
             oField.set_commit_value(sNewValue);
            }

           // Replace '_' with space in saved values
           sOldValue = oField.get_saved_value();
           if(null != sOldValue)
            {
             sNewValue = sOldValue.replace('_', ' ');
             oField.set_saved_value(sNewValue);
            }
          }
        }
      }
    } // End of try
    catch(Exception oException)
     {
      Audit.audit(1001, FILE, oException.toString() +
                  ": while executing initAliasColumn()");
     }

    Audit.audit(1012, FILE, "Exit initAliasColumn()");

   }

 } // End of class DscAliasValidator

//*************************************************************************************
// End of class DscAliasValidator
//*************************************************************************************
