package css.metadata.ssc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.isc.validation.DscGroupTable;

import java.util.Vector;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmTable;
import pnm.util.Audit;

/**
 * Validates the binary profile list of a DSC group and derives each group row's indicator and
 * validity from whether enabled groups that share a profile agree on slot size and operational
 * mode.
 */
public class DscProfileListValidator implements FieldValidatorIfc, Constants, CssConstants 
{

    private static final String FILE = "DscProfileListValidator";
    private static final String NOT_ALLOWED_BIN_CHARS = "Only binary value is allowed.";

    /**
     * Method inherited from FieldValidatorIfc interface implementation. This
     * method will be invoked when commit on any field in the window.
     *
     * @param p_oWindow Window containing the field being validated
     * @param p_oField XField holding the value returned from the configuration window for
     * validation
     * @param p_sValue String containing the parameter value
     * @return Object array having a boolean and an string. The first element
     * is the validation result and the second the error message if the
     * validation fails, otherwise null.
     */
    public Object[] validate(Object p_oWindow, Object p_oField, String p_sValue) 
    {
        Audit.audit(1011, FILE, "Enter validate(): p_oWindow=" + p_oWindow + ", p_oField=" + p_oField + ", p_sValue=" + p_sValue);
        Object[] tabResult = new Object[2];
        Boolean bValidate = Boolean.TRUE;
        String sMessage = null;
        try 
        {
            if (null != p_oWindow && null != p_oField) 
            {
                XField oField = (XField) p_oField;
                String sFieldName = oField.get_field_name();
                if (sFieldName.equals(SscConstants.BIN_GROUP_PROFILE_LIST)) 
                {
                    // The value must be one to DIGITS_NUMBER_BIN_PROFILE_LIST characters long,
                    // each a 0 or a 1; null or empty input fails.
                    bValidate = validateBinValue(p_sValue, SscConstants.DIGITS_NUMBER_BIN_PROFILE_LIST);
                    // The message is set before the result is known, but it is copied into the
                    // result only when validation fails.
                    sMessage = NOT_ALLOWED_BIN_CHARS;
                    // The identity comparison holds because validateBinValue only ever returns the
                    // Boolean.TRUE or Boolean.FALSE constants.
                    if (Boolean.TRUE == bValidate) 
                    {
                        int nValue = DscGroupTable.parseBinInt(p_sValue);
                        // Re-renders the parsed value at full width so that a short entry is
                        // normalized, for example "101" becomes a 16-digit string ending in "101"
                        // if convertToBinString left-pads.
                        String nBin = DscGroupTable.convertToBinString(nValue, SscConstants.DIGITS_NUMBER_BIN_PROFILE_LIST);
                        if (!p_sValue.equals(nBin)) 
                        {
                            // The field is written back only when the normalized text differs, so
                            // a value already at full width leaves the field untouched.
                            CSSUtilities.setFieldCurrentValue(oField, nBin);
                        }
                    }
                } 
                else 
                {
                    Audit.audit(1002, FILE, "Unexpected field name in method validate(): sFieldName=" + sFieldName);
                }
            } 
            else 
            {
                Audit.audit(1002, FILE, "Unexpected condition in method validate()");
            }
        } 
        catch (Exception e) 
        {
            // Any exception is logged and swallowed; the result still carries the last value of
            // bValidate, which stays TRUE if the failure came before validation ran.
            Audit.audit(1001, FILE, e.toString() + ": while executing validate()");
        }
        // Result layout: element 0 is the Boolean outcome and element 1 holds the message only on
        // failure, otherwise null.
        tabResult[0] = bValidate;
        if (bValidate == Boolean.FALSE) 
        {
            tabResult[1] = sMessage;
        }
        Audit.audit(1012, FILE, "Exit validate(): tabResult[0]=" + tabResult[0]);
        return tabResult;
    }

    /**
     * Checks that the value is a non-empty binary string not longer than the
     * allowed length.
     */
    private Boolean validateBinValue(String p_sBinValue, int p_nMaxAllowedLength) 
    {
        Audit.audit(1011, FILE, "Enter validateBinValue(): p_sBinValue=" + p_sBinValue + ", p_nMaxAllowedLength=" + p_nMaxAllowedLength);
        Boolean bValidate = Boolean.FALSE;
        // Length is checked before characters, so a string longer than the limit fails without
        // being scanned.
        if (null != p_sBinValue && p_sBinValue.length() >= 1 && p_sBinValue.length() <= p_nMaxAllowedLength) 
        {
            char[] tabChar = p_sBinValue.toCharArray();
            int nChar = 0;
            bValidate = Boolean.TRUE;
            for (int nIndex = 0; nIndex < tabChar.length; nIndex++) 
            {
                //Check if the character of the string is among the allowed binary characters
                nChar = "01".indexOf(tabChar[nIndex]);
                if (-1 == nChar) 
                {//If any character is invalid break the loop.
                    bValidate = Boolean.FALSE;
                    break;
                }
            }
        }
        Audit.audit(1012, FILE, "Exit validateBinValue(): bValidate=" + bValidate);
        return bValidate;
    }

    /**
     * This method will validate all items in the profile list and highlight
     * any invalid profile list fields.
     */
    public void validateAllProfileLists()
    {
        Audit.audit(1011, FILE, "Enter validateAllProfileLists()");
        DscGroupTable oTable = DscGroupTable.getTable();
        if (null != oTable)
        {
            int nProfileListCol = oTable.getColumnIndex(SscConstants.BIN_GROUP_PROFILE_LIST);
            int nGroupIdCol = oTable.getColumnIndex(SscConstants.DSC_GROUP_ID);
            for (int nRowIndex = 0; nRowIndex < oTable.getNumRow(); nRowIndex++)
            {
                XField oField = oTable.getField(nRowIndex, nProfileListCol);
                if (null != oField)
                {
                    int nStatus = oTable.getGroupStatus(nRowIndex);
                    int nIsValid = 1;
                    Integer nAction = null;
                    // Only enabled groups are checked for conflicts; disabled rows just take the
                    // indicator from their modification state.
                    if (SscConstants.GROUP_STATUS_ENABLED == nStatus)
                    {
                        if (false == validateProfileList(oTable, oField))
                        {
                            // Row indicator for an invalid row
                            nAction = new Integer(2);
                        }
                        else
                        {
                            nAction = detectTableRowIndicator(oField);
                        }
                    }
                    else
                    {
                        nAction = detectTableRowIndicator(oField);
                    }
                    if (null != nAction)
                    {
                        int nIndicator = nAction.intValue();
                        //Update indicator for table row
                        TableRow oTableRow = TableRow.getByKeys(oField.get_group_id());
                        if (null != oTableRow)
                        {
                            
                            PnmTable.setRowIndicator(oField.get_table_id(), 
                                                                oField.get_row_id(), 
                                                                nIndicator);
                            oTableRow.set_change_indicator(nIndicator);
                            if (2 == nAction.intValue())
                            {
                                // Validity is cleared only when the row's TableRow exists; if the
                                // lookup fails, the row stays valid despite a conflict.
                                nIsValid = 0;
                            }
                        }
                        else
                        {
                            Audit.audit(1002, FILE, "Cannot find the TableRow for group_id = " + oField.get_group_id());
                        }
                    }
                    //Update the field is valid state
                    XField oDscGroupIdField = oTable.getField(nRowIndex, nGroupIdCol);
                    if (null != oDscGroupIdField)
                    {
                        oDscGroupIdField.set_is_valid(nIsValid);
                    }
                    else
                    {
                        // This message reports the profile list column index, even though the
                        // lookup that failed used the group id column.
                        Audit.audit(1002, FILE, "Cannot find the XField for nRowIndex = " + nRowIndex + ", nCol = " + nProfileListCol);
                    }
                }
            }
        }
        else
        {
            Audit.audit(1002, FILE, "Unexpected object in method validateAllProfileLists(): oTable = null");
        }
        Audit.audit(1012, FILE, "Exit validateAllProfileLists()");
    }

    /**
     * Checks that no other enabled group sharing a profile with this row has a
     * different slot size or operational mode.
     */
    private boolean validateProfileList(DscGroupTable p_oTable, XField p_oField)
    {
        Audit.audit(1011, FILE, "Enter validateProfileList(): p_oTable=" + p_oTable + ", p_oField=" + p_oField);
        boolean bValidate = true;
        int nRowIndex = p_oTable.getRowIndex(p_oField, SscConstants.BIN_GROUP_PROFILE_LIST);
        if (null != p_oField && nRowIndex >= 0)
        {
            //Get the current profile list for this row, convert the profile list from binary string to integer
            int nProfileList = p_oTable.parseProfileList(p_oField.get_current_value());
            int nCurrentSlotSize = p_oTable.getSlotSize(nRowIndex);
            int nCurrentMode = p_oTable.getOperationalMode(nRowIndex);
            int nStatus = 0;
            int nSlotSize = 0;
            int nOperationalMode = 0;
            int nProfileList2 = 0;
            for (int nIndex = 0, nRow = p_oTable.getNumRow(); nIndex < nRow; nIndex++)
            {
                nSlotSize = p_oTable.getSlotSize(nIndex);
                nOperationalMode = p_oTable.getOperationalMode(nIndex);
                nProfileList2 = p_oTable.getProfileList(nIndex);
                nStatus = p_oTable.getGroupStatus(nIndex);
                
                if (nRowIndex != nIndex 
                  && nStatus == SscConstants.GROUP_STATUS_ENABLED 
                  && (nProfileList & nProfileList2) > 0)
                {
                    // A single differing slot size or mode among overlapping enabled rows is
                    // enough to fail, so the loop stops at the first conflict.
                    if (nCurrentSlotSize != nSlotSize 
                        || nCurrentMode != nOperationalMode)
                    {
                        bValidate = false;
                        break;
                    }
                }
            }
        }
        else
        {
            Audit.audit(1002, FILE, "Unexpected condition in method validateProfileList()");
        }
        Audit.audit(1012, FILE, "Exit validateProfileList(): bValidate=" + bValidate);
        return bValidate;
    }

    /**
     * Determines the row indicator from the modification state of the field's
     * table row, or null if it cannot be determined.
     */
    private Integer detectTableRowIndicator(XField p_oField)
    {
        Audit.audit(1011, FILE, "Enter: detectTableRowIndicator(): p_oField = " + p_oField);
        Integer oResult = null;
        // Only fields inside a table have a TableRow; any other field yields null, which leaves
        // the row indicator unchanged.
        if (null != p_oField && p_oField.get_is_in_a_table() == 1)
        {
            //Update indicator for table row
            TableRow oTableRow = TableRow.getByKeys(p_oField.get_group_id());
            if (null != oTableRow)
            {
                Vector oFieldsModified = (Vector) oTableRow.get_fields_modified();
                if (null != oFieldsModified)
                {
                    // Indicators: 3 for an unmodified new row, 0 for an unmodified existing row, 1
                    // when any field has been modified.
                    if (oFieldsModified.isEmpty())
                    {
                        if (1 == oTableRow.get_is_a_new_row())
                        {
                            oResult = new Integer(3);
                        }
                        else
                        {
                            oResult = new Integer(0);
                        }
                    }
                    else
                    {
                        oResult = new Integer(1); 
                    }
                }
            }
        }
        Audit.audit(1012, FILE, "Exit: detectTableRowIndicator(): " + oResult);
        return oResult;
    }

}
