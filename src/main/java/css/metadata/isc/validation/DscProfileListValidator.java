/*
 * Checks and normalizes the binary group profile list field, and recomputes per-row status for the
 * whole DSC group table. validate accepts 1 to DIGITS_NUMBER_BIN_PROFILE_LIST characters of '0' or
 * '1' only. It then rewrites the field with its parsed-and-reformatted text when the two differ.
 * validateAllProfileLists walks every row of DscGroupTable.getTable(). An enabled row whose
 * profile list overlaps another enabled row with a different slot size or operational mode gets
 * indicator 2; other rows get 0, 1 or 3 from their TableRow change state, and each row's group-id
 * field gets is_valid 0 or 1.
 */
package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmTable;
import pnm.util.Audit;

/*
 *  Validation class for DSC group profule list field
 */
public class DscProfileListValidator
    implements
        FieldValidatorIfc,
        Constants,
        CssConstants
{
    /*
     * Constants
     */
    private static final String FILE                 = "DscProfileListValidator";
    /**
     * Message returned in slot 1 whenever validate rejects the value; an empty value, a too-long
     * value and a non-binary character all share it.
     */
    private static final String NOT_ALLOWED_BIN_CHARS = "Only binary value is allowed.";

    /*
     * (non-Javadoc)
     * @see pnm.config.configwindow.FieldValidatorIfc#validate(java.lang.Object, java.lang.Object, java.lang.String)
     */
    public Object[] validate(Object p_oWindow,
                             Object p_oField,
                             String p_sValue)
    {
 		//---------->
        Audit.audit(1011,
                  FILE,
                  "Enter validate(): " +
                  "p_oWindow=" + p_oWindow +
                  ", p_oField=" + p_oField +
                  ", p_sValue=" + p_sValue);
        //<----------

        // Common variables
        Object oResult[] = new Object[2];
		// Starts TRUE, so a null window or field, an unexpected field name, or an exception before
		// the check still reports the value as valid.
		Boolean bValidate = Boolean.TRUE;
		// Set before the outcome is known; it is copied into the result only when bValidate ends
		// FALSE.
		String sMsg = null;
		
        try
		{
			if ((null != p_oWindow) &&
				(null != p_oField))
			{
		        XField oDataField = (XField)p_oField;
				String sFieldName = oDataField.get_field_name(); 
				// Only the binary profile list field is checked; any other field name is logged
				// and accepted.
				if (sFieldName.equals (IscConstants.BIN_GROUP_PROFILE_LIST))
				{
					bValidate = validateBinValue (p_sValue, IscConstants.DIGITS_NUMBER_BIN_PROFILE_LIST);
					sMsg = NOT_ALLOWED_BIN_CHARS;

					// Identity comparison works here because validateBinValue only ever returns
					// the Boolean.TRUE or Boolean.FALSE constants.
					if (Boolean.TRUE == bValidate)
					{
						// Make sure the bin_profile_list is the same as parse value
						int nValue = DscGroupTable.parseBinInt (p_sValue);
						// Reformats to DIGITS_NUMBER_BIN_PROFILE_LIST (16) digits; the field's
						// current value is replaced only when the typed text differs from this
						// form.
						String sParsedVal = DscGroupTable.convertToBinString (nValue, IscConstants.DIGITS_NUMBER_BIN_PROFILE_LIST);
						if (!p_sValue.equals (sParsedVal))
						{
							CSSUtilities.setFieldCurrentValue (oDataField, sParsedVal);
						}
					}
				}
				else
				{
				    Audit.audit(1002,
							  FILE,
							  "Unexpected field name in method validate(): sFieldName=" + sFieldName);
				}
			}
			else
			{
			    Audit.audit(1002,
						  FILE,
						  "Unexpected condition in method validate()");
			}
		}
		catch (Exception e)
		{
			Audit.audit(1001,
					  FILE,
					  e.toString() + ": while executing validate()");
		}

 		// Build and return the result array
        oResult[0] = bValidate; 
        // On success slot 1 stays null, so callers get a message only for a rejected value.
        if (bValidate == Boolean.FALSE)
        {
            oResult[1] = sMsg;
        }
        //---------->
        Audit.audit(1012,
                  FILE,
                  "Exit validate(): tabResult[0]=" + oResult[0]);
        //<----------
        return oResult;
    }

 	/**
	 * Check if string is a valid binary string with an upper limit of allowed chars,
	 * valid = [ [1 - Max#chars], [ 0-1 ] ]
	 * 
	 * @param p_sBinValue
	 * @param p_nMaxAllowedLength
	 * @return Boolean
	 */
	private Boolean validateBinValue(String p_sBinValue,
									 int p_nMaxAllowedLength)
	{
		//---------->
		Audit.audit(1011, FILE,
				  "Enter validateBinValue(): " +
				  "p_sBinValue=" + p_sBinValue +
				  ", p_nMaxAllowedLength=" + p_nMaxAllowedLength);
		//<----------

		// Variables used to build the answer
		Boolean bValidate = Boolean.FALSE;

		// Rejects null, empty, or over-limit input before any character is examined; with a limit
		// of 16, a 17-character string fails here.
		if ((null == p_sBinValue) ||
			(p_sBinValue.length() < 1) || 
			(p_sBinValue.length() > p_nMaxAllowedLength))
		{
			// invalid parameter (see method description), the value is rejected
		}
		else
		{
			char[] tabBinVal = p_sBinValue.toCharArray();
			int nCurrChar = 0;
			bValidate = Boolean.TRUE;
			// Stops at the first character not found in "01"; for example, "1021" fails at index
			// 2, where '2' gives -1.
			for (int nCharIdx = 0; nCharIdx < tabBinVal.length; nCharIdx++)
			{
				nCurrChar = "01".indexOf (tabBinVal[nCharIdx]);
				if (-1 == nCurrChar)
				{
					bValidate = Boolean.FALSE;
					break;
				}
			}

		}
		//---------->
		Audit.audit(1012,
				  FILE,
				  "Exit validateBinValue(): bValidate=" +
				  bValidate);
		//<----------

		return bValidate;
	}
	
	/*
	 * Sets the row indicators with the right value and re-sets the is_valid
	 * field of every group row according to its profile list
	 */
    public void validateAllProfileLists()
    {
		//---------->
		Audit.audit(1011,
				  FILE,
				  "Enter validateAllProfileLists()");
		//<----------

		DscGroupTable oTable = DscGroupTable.getTable();
	    // With no table there is nothing to update, so the case is only logged.
	    if (null != oTable)
	    {
	        int nBinProfieListCol = oTable.getColumnIndex (IscConstants.BIN_GROUP_PROFILE_LIST);
	        int nDscGroupIdCol    = oTable.getColumnIndex (IscConstants.DSC_GROUP_ID);

	        // Rows without a profile list field are skipped, so neither their indicator nor their
	        // is_valid changes.
	        for (int nRowIndex = 0; nRowIndex < oTable.getNumRow(); nRowIndex++)
	        {
	            XField oXField = oTable.getField (nRowIndex, nBinProfieListCol);
	            if (null != oXField)
	            {
	                int nGroupStatus = oTable.getGroupStatus (nRowIndex);
	                Integer nIndicator = null;
	                // Defaults to valid; it becomes 0 only when the indicator is 2 and the
	                // TableRow was found.
	                int nValidState = 1;
	                
	                // Determine if the group profile list needs validation
	                if (IscConstants.GROUP_STATUS_ENABLED == nGroupStatus)
	                {
			        	// Only enabled rows are checked for conflicts; disabled rows simply take
			        	// their change indicator.
			        	if (false == validateProfileList (oTable, oXField))
			        	{
			        	    // 2: row is invalid
			        	    nIndicator = new Integer(2);
			        	}
			        	else
			        	{
						    // A conflict-free row shows its change state rather than a validity
						    // mark.
						    nIndicator = detectTableRowIndicator (oXField);
			        	}
	                }
	                else
	                {
					    nIndicator = detectTableRowIndicator (oXField);
	                }
	                
				    // Update the indicator, if needed
			        if (null != nIndicator)
			        {
			            // A null indicator means no update is made, and the row then keeps
			            // is_valid 1.
			            int nIndicatorValue = nIndicator.intValue();
						// The same value is written to the displayed row indicator and to the
						// TableRow change indicator, so the two stay in step.
						TableRow oTableRow = TableRow.getByKeys (oXField.get_group_id());
						if (null != oTableRow)
						{
							PnmTable.setRowIndicator (oXField.get_table_id(), oXField.get_row_id(), nIndicatorValue);

							oTableRow.set_change_indicator (nIndicatorValue);
							
							if (2 == nIndicator.intValue())
							{
							    nValidState = 0;    
							}
						}
						else
						{
							// Something went wrong. We can't find the TableRow associated with the XField
							Audit.audit(1002,
									  FILE,
									  "Cannot find the TableRow for group_id = " + oXField.get_group_id());
						}
			        }

			        // Update the is_valid
			        XField oIdField = oTable.getField (nRowIndex, nDscGroupIdCol);
			        if (null != oIdField)
			        {
			            // is_valid is stored on the group-id column's field of the same row, not
			            // on the profile list field.
			            oIdField.set_is_valid (nValidState);
			        }
			        else
			        {
						// Something went wrong. We can't find the group id XField of the row
						Audit.audit(1002,
								  FILE,
								  "Cannot find the XField for " +
								  "nRowIndex = " + nRowIndex +
								  ", nCol = " + nDscGroupIdCol);
			        }
	            }  
	        }
	    }
	    else
	    {
			Audit.audit(1002,
					  FILE,
					  "Unexpected object in method validateAllProfileLists()" +
					  ": oTable = null");
	    }

		//---------->
		Audit.audit(1012,
				  FILE,
				  "Exit validateAllProfileLists()");
		//<----------
    }

	/*
	 * Validate the selected group value according the member of groups defined in the table
	 */
	private boolean validateProfileList(DscGroupTable p_oTable,
										XField oSelectedXField)
	{
		//---------->
		Audit.audit(1011,
				  FILE,
				  "Enter validateProfileList(): " +
				  "p_oTable=" + p_oTable +
				  ", p_oField=" + oSelectedXField);
		//<----------
	
		boolean bValidate = true;
		// Holds the selected field's row index in the table; it is used to read that row's slot
		// size and mode and to skip the row itself below. A negative value means the field was not
		// found.
		int nGroupIdCol = p_oTable.getRowIndex (oSelectedXField, IscConstants.BIN_GROUP_PROFILE_LIST);
	
		if ((null != oSelectedXField) &&
			(nGroupIdCol >= 0))
		{
			// translate the selected group in binary
			int nSelectProfieList = p_oTable.parseProfileList (oSelectedXField.get_current_value());
	
			// get parameters of selected group 
			int nSelectSlotSize = p_oTable.getSlotSize (nGroupIdCol);
			int nSelectOperMode = p_oTable.getOperationalMode (nGroupIdCol);
	
			
			int nRowSlotSize;
			int nRowOperMode;
			int nRowGroupId;
			int nRowGroupStatus;
			int nRowProfieList;
			int nGroupProfieList;
			int nResult = 0;
			int nCount = p_oTable.getNumRow();
			int nRowIndex;
	
			// Conflict rule: another enabled row shares at least one set bit with the selected
			// profile list but differs in slot size or operational mode. For example, selected
			// 0101 and other 0100 give an AND of 0100 = 4 > 0, so a differing slot size makes the
			// selection invalid. Disabled rows, and rows matching in both slot size and mode,
			// never conflict.
			for (nRowIndex = 0; nRowIndex < nCount; nRowIndex++)
			{
				nRowSlotSize    = p_oTable.getSlotSize (nRowIndex);
				nRowOperMode    = p_oTable.getOperationalMode (nRowIndex);
				nRowProfieList  = p_oTable.getProfileList (nRowIndex);
				nRowGroupStatus = p_oTable.getGroupStatus (nRowIndex);
	
				// AND profile list 
				if ((nGroupIdCol != nRowIndex) && 
					(IscConstants.GROUP_STATUS_ENABLED == nRowGroupStatus) &&
					((nSelectProfieList & nRowProfieList) > 0) && 
					((nSelectSlotSize != nRowSlotSize) || (nSelectOperMode != nRowOperMode)))
				{
					// The first conflict decides the result; the remaining rows are not examined.
					bValidate = false;
					break;
				}
			}
		}
		else
		{
			// A null field or an unfound row is logged, and the list is then treated as valid.
			Audit.audit(1002, 
					  FILE,
					  "Unexpected condition in method validateProfileList()");
		}
	
		//---------->
		Audit.audit(1012,
				  FILE,
				  "Exit validateProfileList(): bValidate=" +
				  bValidate);
		//<----------
	
		return (bValidate);
	}

	/**
	 * Maps a table field's TableRow change state to an indicator: 3 for a new row with no modified
	 * fields, 0 for an existing row with none, and 1 whenever any field was modified, new row or
	 * not. Returns null when the field is null, is not in a table, has no TableRow, or has a null
	 * modified-fields vector.
	 */
	private Integer detectTableRowIndicator(XField p_oField)
	{
		//---------->
		Audit.audit(1011, FILE,
				  "Enter: detectTableRowIndicator(): p_oField = " + p_oField);
		//<----------
		
		Integer oIndicator = null;

		if ((null != p_oField) &&
			(1 == p_oField.get_is_in_a_table()))
		{    
			TableRow oTableRow = TableRow.getByKeys (p_oField.get_group_id());
			if (null != oTableRow)
			{
				Vector vfieldsModified = (Vector) oTableRow.get_fields_modified();
				if (null != vfieldsModified)
				{
					if (vfieldsModified.isEmpty())
					{
						// It is not modified. OK. If it is new row, it is added.
						if (1 == oTableRow.get_is_a_new_row())
						{
							// 3: row is added
							oIndicator = new Integer(3);
						}
						else
						{    
							// 0: row not modified
							oIndicator = new Integer(0);
						}
					}
					else
					{
						// 1: row is modified
						oIndicator = new Integer(1);
					}
				}
			}
        }
		//---------->
		Audit.audit(1012,
				  FILE,
				  "Exit: detectTableRowIndicator(): " + oIndicator);
		//<----------
        return oIndicator;
	}
}
