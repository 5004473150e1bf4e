package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.ui.PnmTable;
import pnm.ui.PnmWindow;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * <p>Title: SubbandValidator </p>
 * <p>Description: Validates the ISC subband radio and talkgroup tables. </p>
 */
 
public class SubbandValidator implements ComputationIfc,
                                         CssConstants,
                                         Constants{

  //=======================Begin Logging Variables========================
  private static final CssLogger LOG = CssLogger.getCssLogger(classForName(
      "css.metadata.isc.validation.SubbandValidator"));
  //========================End Logging Variables=========================

  //==========================Final Variables============================
  private static final int TABLE_MIN = 1;
  private static final int TABLE_MAX = 128;
  private static final int MIN_LOW_VALUE = 0;
  private static final int MAX_UP_VALUE_RADIO = 0xffffff;
  private static final int MAX_UP_VALUE_TG = 0xffff;
  /**
   * This constant is the value produced when the decimal text "16777215" is parsed as hex, so an
   * up REST id still stored in decimal form is recognised as the radio table terminator.
   */
  private static final int DEFAULT_MAX_UP_VALUE_RADIO = 0x16777215;
  /**
   * This constant is the value produced when the decimal text "65535" is parsed as hex, so a
   * decimal-form talkgroup terminator is recognised the same way.
   */
  private static final int DEFAULT_MAX_UP_VALUE_TG = 0x00065535;
  private static final String RADIO = "radio";
  private static final String TALKGROUP = "talkgroup";
  private static final String FLAG_FALSE = "2";
  //=========================End Final Variables=========================
  
  //===========================Static Variables===========================
  private static XWindow m_givenWindow = null;
  // A list of all subband low REST id fields for radio.
  private static Hashtable m_lowRestRadioIdList = new Hashtable();
  // A list of all subband up REST id fields for radio.
  private static Hashtable m_upRestRadioIdList = new Hashtable();
  // A list of all subband low REST id fields for talkgroup.
  private static Hashtable m_lowRestTgIdList = new Hashtable();
  // A list of all subband up REST id fields for talkgroup.
  private static Hashtable m_upRestTgIdList = new Hashtable();
  
  // A list of all subband REST flags for radio.
  private static Hashtable m_subbandRestRadioFlagList = new Hashtable();
  // A list of all subband REST flags for talkgroup.
  private static Hashtable m_subbandRestTgFlagList = new Hashtable();
  // The Row IDS of the table fields.
  private static Object[] m_radioArray = new Object[TABLE_MAX + 5];
  /**
   * Row ids are indexed by table index, 1 to 128. The array is sized TABLE_MAX + 5 for slack, and
   * lookups use only 1 to 128.
   */
  private static Object[] m_tgArray = new Object[TABLE_MAX + 5];
  //=========================End Static Variables=========================

  //===========================Instance Variables=========================
  // The current table we are editing.
  private String m_currTableName = null;
  // The number of subband entries selected in numeric entry box.
  private int m_subbandNumEntriesInt = 0;
  // Used to display error popups.
  ErrorPopup errPopup = new ErrorPopup();
  //Used to identify when inhibiting validation for array index fields.
  private boolean m_fullValidationFlag = true;
  //Used to identify when the number of entries field has been changed.
  private boolean m_numEntriesFlag = false;
  //=========================End Instance Variables=========================

  private static int sleepTime = Integer.parseInt(System.getProperty("css.metadata.sleeptime", "500"));
  private static int sleepCount = Integer.parseInt(System.getProperty("css.metadata.sleepcount", "200"));

  //============================Begin Methods============================
  
  /**
   * Constructor for SubbandValidator.
   */
  public SubbandValidator() {
    
  } // end constructor
  
  /**
   * This method validates the subband table fields that have been changed
   * and updates the dependent fields and rows.
   * @param callBackStrings Strings passed in to differentiate callbacks.
   * @param givenWindow The window being validated.
   * @return The computed values for the changed field.
   */
  public Object[] compute(Vector callBackStrings, Object givenWindow) {
    // Default result: not valid, a value of "0", and 0. The value element is widened to "000000"
    // or "0000" at the end, depending on which table sent the callback.
    Object[] returnValues = {Boolean.FALSE, "0", new Integer(0)};
    // The row id of the current field.
    Object rowId = null;
    // The number of the current row in the table.
    int rowNum = 0;
    String tempStr = null;
    int numComps = 0;
    String refField = null;
    Object currField = null;
    TableRow currRow = null;
    
    LOG.enter("compute", new Object[] {callBackStrings, givenWindow});

    m_givenWindow = (XWindow)givenWindow;
    // Make sure we only validate when the Window is NOT populating
    if(m_givenWindow.get_populating_window() == 0) {
    
      try {
        // The callback strings come in field name / value pairs.
        for(int i = 0; i < callBackStrings.size(); ) {
          // Strings arrive as name/value pairs. A name without a value ends parsing, and the last
          // value seen for each name wins.
          refField = (String)callBackStrings.elementAt(i++);
          if(i < callBackStrings.size()) {
            tempStr = (String)callBackStrings.elementAt(i++);
          }
          else {
            break;
          }
    
          if(refField.equals("subbandRadioTblIndex")) {
            rowNum = Integer.parseInt(tempStr);
            m_currTableName = RADIO;
          }
          else if(refField.equals("subbandLowRestRadioId")) {
            // The low REST id arrives as hex text. It becomes the candidate low bound, whose
            // predecessor's up bound is this value minus 1.
            numComps = Integer.parseInt(tempStr, 16);
          }
          else if(refField.equals("subbandRestRadioFlag")) {
            // A change to the REST flag runs a partial validation: the previous row is neither
            // rewritten nor checked, and no popups are shown.
            m_fullValidationFlag = false;
          }
          else if(refField.equals("subbandRadioNumEntriesFld")) {
            m_subbandNumEntriesInt = Integer.parseInt(tempStr);
            m_currTableName = RADIO;
            m_numEntriesFlag = true;
          }
          else if(refField.equals("subbandTgTblIndex")) {
            rowNum = Integer.parseInt(tempStr);
            m_currTableName = TALKGROUP;
          }
          else if(refField.equals("subbandLowRestTgId")) {
            numComps = Integer.parseInt(tempStr, 16);
          }
          else if(refField.equals("subbandRestTgFlag")) {
            m_fullValidationFlag = false;
          }
          else if(refField.equals("subbandTgNumEntriesFld")) {
            m_subbandNumEntriesInt = Integer.parseInt(tempStr);
            m_currTableName = TALKGROUP;
            m_numEntriesFlag = true;
          }
        } // end for more strings
      }
      catch(Exception e) {
        LOG.error("SubbandValidator error in compute class Exception", e);
        // Re-enable validation for XField indexes.
        m_fullValidationFlag = true;
        m_numEntriesFlag = false;
        return returnValues;
      } // end catch
      // If the current table is radio
      if(m_currTableName.equals(RADIO)) {
        int tempInt = TABLE_MIN;
        
        // Lets find the first row that has 16777215 and disable all rows below it.
        for(int i = TABLE_MIN; i <= TABLE_MAX; i++) {
          // If the current up REST ID of the current row is 16777215
          if(Integer.parseInt(((XField)m_upRestRadioIdList.get(m_radioArray[i])).
                                               get_current_value(), 16) == MAX_UP_VALUE_RADIO) {
            tempInt = i;
            break;
          }
        } // end find out what row to start disabling

        // Disable all rows after the found row
        for(int i = tempInt + 1; i <= TABLE_MAX; i++) {
          TableRow tempRow = TableRow.getByKeys(m_radioArray[i]);
          PnmTable.setRowEnabled(tempRow.get_table_id(), tempRow.get_row_id(), false);
        }
        
        currRow = TableRow.getByKeys(m_radioArray[rowNum]);
      }
      // Current table is talkgroup
      else {
        int tempInt = TABLE_MIN;
        // Lets find the first row that has 65535 and disable all rows below it.
        for (int i = TABLE_MIN; i <= TABLE_MAX; i++) {
          // If the current up REST ID of the current row is 65535
          if (Integer.parseInt( ( (XField) m_upRestTgIdList.get(m_tgArray[i])).
                               get_current_value(), 16) == MAX_UP_VALUE_TG) {
            tempInt = i;
            break;
          }
        } // end find out what row to start disabling

        // Disable all rows after the found row
        for (int i = tempInt + 1; i <= TABLE_MAX; i++) {
          TableRow tempRow = TableRow.getByKeys(m_tgArray[i]);
          PnmTable.setRowEnabled(tempRow.get_table_id(), tempRow.get_row_id(), false);
        }
        currRow = TableRow.getByKeys(m_tgArray[rowNum]);
      }
      
      // If we have changed the numEntries then just go to subband table.
      if(m_numEntriesFlag == true) {
        setSubbandTableRows();
      }
      // Go ahead and validate
      else if(currRow != null && PnmTable.getRowState(currRow.get_table_id(), currRow.get_row_id())) {
        if(rowNum > TABLE_MIN) {
          // This rewrites the previous row's up bound to the new low minus 1 and returns that
          // value, or -1 if the low was not above 0.
          numComps = updateDependentField(rowNum, numComps);
          // If we can still use the offset we are being dependent on.
          if(numComps != -1) {
            // If not a full validation, then don't validate previous row.
            if(m_fullValidationFlag) {
              // The previous row is checked against its new up bound (low - 1). For example, a low
              // of 0x100 gives the previous row an up bound of 0xff, which must be at least its
              // own low.
              validatePrevLowAndPrevUpRestId(rowNum - 1, numComps);
            }
            // Always validate the current row.
            validateCurrLowAndCurrUpRestId(rowNum);
          }
        } // end if not the first row
        // If the first row is being changed.
        else {
          // If we are in radio then validate the low REST id of first row.
          if(m_currTableName.equals(RADIO)) {
            validateFirstLowRestId(Integer.parseInt(((XField)m_upRestRadioIdList.get(m_radioArray[TABLE_MIN])).
                                                    get_current_value(), 16));
          }
          // We must be talkgroup, so validate talkgroup low REST ids first row.
          else {
            validateFirstLowRestId(Integer.parseInt(((XField)m_upRestTgIdList.get(m_tgArray[TABLE_MIN])).
                                                    get_current_value(), 16));
          }
        }
      } // end else if
      
      returnValues[0] = Boolean.FALSE;
      returnValues[1] = new String("0");
      returnValues[2] = new Integer(0);
    }

    // Set the return values based on the field that has been changed.
    if(callBackStrings.size() > 0) {
      tempStr = (String)callBackStrings.elementAt(0);
      if(tempStr.indexOf("Radio") != -1) {
        returnValues[1] = new String("000000");
      }
      else if(tempStr.indexOf("Tg") != -1){
        returnValues[1] = new String("0000");
      }
    }
 
    LOG.exit("compute", returnValues[0] + " " + 
             returnValues[1] + " " + returnValues[2]);
    // Re-enable validation for XField indexes.
    m_fullValidationFlag = true;
    m_numEntriesFlag = false;
    
    return returnValues;
  } // end compute()
  
  /**
   * <p>Description: Static method that is called by all Subband fields in order
   * to validate for the first time.</p><br>
   */
  public static void validateOnRead() {
    validateOnRead(IscConstants.SUBBAND_WINDOW_NAME);
  }

  /**
   * Same as validateOnRead(), for the subband window of the given name.
   */
  public static void validateOnRead(String subbandWindowName) {
    XWindow subbandWindow = null;
    XWindow currWindow = null;
    boolean upRestFound = false;
    int endLowRadioRow = TABLE_MAX;
    int endLowTgRow = TABLE_MAX;
    Object currRowId = null;
    
    LOG.enter("validateOnRead");
    
    // Fill the list of row objects with nulls to ensure valid range.
    Arrays.fill(m_radioArray, null);
    Arrays.fill(m_tgArray, null);
    
    // Get the subbandWindow.
    Enumeration windows = Window.getInstances();
    while(windows.hasMoreElements()) {
      currWindow = (XWindow)windows.nextElement();
      if(currWindow.get_window_name().equalsIgnoreCase(subbandWindowName)) {
        subbandWindow = currWindow;
        break;
      }
    }
    
    // The window stays locked for the whole wait and rebuild and is unlocked after the loop,
    // whether or not population finished.
    PnmWindow.lock(subbandWindow);

    // This waits up to sleepCount * sleepTime ms for population to finish; with the defaults that
    // is 200 * 500 ms = 100 s. The sorting pass runs once population has finished, then the loop
    // ends.
    for(int sleepIdx = 0; sleepIdx < sleepCount; sleepIdx++) {
     if(subbandWindow.get_populating_window() == 1) {
      try{
         LOG.trace("validateOnRead - Sleep :" + sleepIdx );  
         Thread.sleep(sleepTime);
      }
      catch(Exception e){
        LOG.error("validateOnRead - Exception on sleep: ", e);     	
      }

     }
     else {
      // Check if any of the conversion cases are true
     
      for(Enumeration e = currWindow.getTableFieldsInWindow(); e.hasMoreElements();){
        XField swmField = (XField)e.nextElement();
		
       
        // If any field in the window still holds the decimal text "16777215", the decimal-to-hex
        // rewrite of terminator rows below is switched on for both tables.
        if( swmField.get_current_value().equals("16777215")){
         upRestFound = true;
          break;
      	 }
      } // end for enumeration of fields
      // Sort thru and place the fields in the appropriate lists.
      for(Enumeration e = subbandWindow.getTableFieldsInWindow(); e.hasMoreElements();) {
        // The table field that is currently being added.
        XField currField = (XField)e.nextElement();
        // The name of the current field being added.
        String currFldName = currField.get_field_name();
        // The row id of the current row.
        currRowId = currField.get_row_id();
        // The current value of the field.
        String currFldVal = currField.get_current_value();
      
        
        // Sort the fields into the appropriate lists.
        if(currFldName.equals("subbandRadioTblIndex")) {
          // The table index value is used directly as the array slot, so it must lie within 0 to
          // TABLE_MAX + 4 or the store throws.
          m_radioArray[Integer.parseInt(currFldVal)] = currRowId;
        }
        else if(currFldName.equals("subbandLowRestRadioId")) {
          m_lowRestRadioIdList.put(currRowId, currField);
        }
        else if(currFldName.equals("subbandUpRestRadioId")) {
          if(upRestFound == true){
            // Only a row whose up REST id is the decimal text is rewritten. The event sets it to
            // "ffffff", the hex form that compute() looks for.
            if(currFldVal.equals("16777215")){
           	 LOG.trace("validateOnRead - Default Metadata subband conversion " + currField.get_field_name() + currField.get_current_value());
               
       			String tempStr = "ffffff";
            	Object[] compValues = new Object[2];
            	compValues[0] = new String(tempStr);
            	compValues[1] = new Boolean(true);
            					
            	// Generate the value set event and send it to the distributor.
				PnmEvent subbandEvent = new PnmEvent("fld3__set_value", compValues);
				PnmEventDistributor.generateEvent(subbandEvent, currField);
             } 	
      	  }
          // The field is registered after any rewrite event, so later lookups go through the same
          // XField whose value the event updated.
          m_upRestRadioIdList.put(currRowId, currField);
        }
        else if(currFldName.equals("subbandRestRadioFlag")) {
          m_subbandRestRadioFlagList.put(currRowId, currField);
        }
        else if(currFldName.equals("subbandTgTblIndex")) {
           m_tgArray[Integer.parseInt(currFldVal)] = currRowId;
        }
        else if(currFldName.equals("subbandLowRestTgId")) {
          m_lowRestTgIdList.put(currRowId, currField);
        }
        else if(currFldName.equals("subbandUpRestTgId")) {
          if(upRestFound == true){
            // The talkgroup terminator is rewritten from "65535" to "ffff" only when the radio
            // check above found decimal-form data.
            if(currFldVal.equals("65535")){
              LOG.trace("validateOnRead - Default Metadata subband conversion " + currField.get_field_name() + currField.get_current_value());
              
              String tempStr = "ffff";
             	Object[] compValues = new Object[2];
             	compValues[0] = new String(tempStr);
             	compValues[1] = new Boolean(true);
             					
 				PnmEvent subbandEvent = new PnmEvent("fld3__set_value", compValues);
 				PnmEventDistributor.generateEvent(subbandEvent, currField);
               
        	  }
		  }
          m_upRestTgIdList.put(currRowId, currField);        
        }
        else if(currFldName.equals("subbandRestTgFlag")) {
          m_subbandRestTgFlagList.put(currRowId, currField);        
        }
      } // end for fields in window
      // Find the ending row of the radios.  When the Up REST ID = 0xffffff
      for(int i = TABLE_MIN; i <= TABLE_MAX; i++) {
        int tempValue = Integer.parseInt( ( (XField) m_upRestRadioIdList.get(m_radioArray[i])).
                                             get_current_value(), 16);
        // If the up REST ID of the current row is 0xffffff
        if( tempValue == MAX_UP_VALUE_RADIO ||
        	tempValue == DEFAULT_MAX_UP_VALUE_RADIO ) {
          
          // For example, with the terminator in row 5, the entry count becomes 5, and rows 6 to
          // 128 are disabled and cleared below.
          endLowRadioRow = i;
          break;
        }
      } // end find out the ending radio row
      // Find the ending row of the talkgroups.  When the Up REST ID = 0xffff
      for(int i = TABLE_MIN; i <= TABLE_MAX; i++) {
        int tempValue = Integer.parseInt( ( (XField) m_upRestTgIdList.get(m_tgArray[i])).
                                             get_current_value(), 16);
        // If the up REST ID of the current row is 0xffff
        if( tempValue == MAX_UP_VALUE_TG ||
        	tempValue == DEFAULT_MAX_UP_VALUE_TG) {
          endLowTgRow = i;
          break;
        }
      } // end find out the ending talkgroup row

      for(Enumeration e = subbandWindow.getFieldsInWindow(); e.hasMoreElements(); ) {
        XField currField = (XField)e.nextElement();
        
        // If the field equals the number of radios then set the value.
        if(currField.get_field_name().equals("subbandRadioNumEntriesFld")) {
          Object[] compValues = new Object[2];
	        compValues[0] = new String(Integer.toString(endLowRadioRow));
	        compValues[1] = new Boolean(true);

	        // Set the field to the valid value.
	        currField.set_saved_value((String)compValues[0]);
	        currField.set_current_value((String)compValues[0]);
	        PnmField.setValue(currField.get_field_id(), (String)compValues[0]);
	        break;
        }
      }
      for(Enumeration e = subbandWindow.getFieldsInWindow(); e.hasMoreElements(); ) {
        XField currField = (XField)e.nextElement();

        // If the field equals the number of talkgroups then set the value.
        if(currField.get_field_name().equals("subbandTgNumEntriesFld")) {
          Object[] compValues = new Object[2];
	        compValues[0] = new String(Integer.toString(endLowTgRow));
	        compValues[1] = new Boolean(true);

	        // Set the field to the valid value.
	        currField.set_saved_value((String)compValues[0]);
	        currField.set_current_value((String)compValues[0]);
	        PnmField.setValue(currField.get_field_id(), (String)compValues[0]);
	        break;
        }
      }

      // Check to see if the first row is valid.
      if(Integer.parseInt(((XField)m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN])).
            get_current_value(), 16) != 0x000000 ||
            Integer.parseInt(((XField)m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN])).
            get_current_value(), 16) > Integer.parseInt(((XField)m_upRestRadioIdList.get(m_radioArray[TABLE_MIN])).
            get_current_value(), 16)) {
        // Set the error bit
        setErrorBit((XField)m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN]));
      }
      // Check to see if the first row is valid.
      if(Integer.parseInt(((XField)m_lowRestTgIdList.get(m_tgArray[TABLE_MIN])).
            get_current_value(), 16) != 0x0000 ||
            Integer.parseInt(((XField)m_lowRestTgIdList.get(m_tgArray[TABLE_MIN])).
            get_current_value(), 16) > Integer.parseInt(((XField)m_upRestTgIdList.get(m_tgArray[TABLE_MIN])).
            get_current_value(), 16)) {
        // Set the error bit
        setErrorBit((XField)m_lowRestTgIdList.get(m_tgArray[TABLE_MIN]));
      }

      // Check to see that the current LOW values are valid.
      for(int i = TABLE_MIN + 1; i <= endLowRadioRow; i++) {
        int currLowRestIntVal = Integer.parseInt(((XField)m_lowRestRadioIdList.get(m_radioArray[i])).
            get_current_value(), 16);
        int currUpRestIntVal = Integer.parseInt(((XField)m_upRestRadioIdList.get(m_radioArray[i])).
            get_current_value(), 16);
        int prevLowRestIntVal = Integer.parseInt(((XField)m_lowRestRadioIdList.get(m_radioArray[i - 1])).
            get_current_value(), 16);
        int prevUpRestIntVal = Integer.parseInt(((XField)m_upRestRadioIdList.get(m_radioArray[i - 1])).
            get_current_value(), 16);

        // If the current low is bigger than the up, or
        // If the current low is less than or equal to the previous up.
        // If the current low is less than or equal to the previous low.
        if(currLowRestIntVal > currUpRestIntVal ||
          currLowRestIntVal <= prevLowRestIntVal ||
          currLowRestIntVal <= prevUpRestIntVal) {
          // Set the current low row to error.
          setErrorBit((XField)m_lowRestRadioIdList.get(m_radioArray[i]));
        }
      } // for radios
      // Check to see that the current LOW values are valid.
      for(int i = TABLE_MIN + 1; i <= endLowTgRow; i++) {
        int currLowRestIntVal = Integer.parseInt(((XField)m_lowRestTgIdList.get(m_tgArray[i])).
            get_current_value(), 16);
        int currUpRestIntVal = Integer.parseInt(((XField)m_upRestTgIdList.get(m_tgArray[i])).
            get_current_value(), 16);
        int prevLowRestIntVal = Integer.parseInt(((XField)m_lowRestTgIdList.get(m_tgArray[i - 1])).
            get_current_value(), 16);
        int prevUpRestIntVal = Integer.parseInt(((XField)m_upRestTgIdList.get(m_tgArray[i - 1])).
            get_current_value(), 16);

        // If the current low is bigger than the up, or
        // If the current low is less than or equal to the previous up.
        // If the current low is less than or equal to the previous low.
        if(currLowRestIntVal > currUpRestIntVal ||
          currLowRestIntVal <= prevLowRestIntVal ||
          currLowRestIntVal <= prevUpRestIntVal) {
          // Set the current low row to error.
          setErrorBit((XField)m_lowRestTgIdList.get(m_tgArray[i]));
        }
      } // for talkgroups
      
      // Disable and clear all of the unused radio rows.
      for(int i = endLowRadioRow + 1; i <= TABLE_MAX; i++) {
        TableRow tempRow = TableRow.getByKeys(m_radioArray[i]);
        PnmTable.setRowEnabled(tempRow.get_table_id(), tempRow.get_row_id(), false);
        
        ((XField)m_lowRestRadioIdList.get(m_radioArray[i])).set_saved_value("000000");
        ((XField)m_lowRestRadioIdList.get(m_radioArray[i])).set_current_value("000000");
        // Column 1 is the low REST id cell and column 2 is the up REST id cell in the displayed
        // table.
        PnmField.setTableCellValue(tempRow.get_table_id(), tempRow.get_row_id(), 1, "000000");
        
        ((XField)m_upRestRadioIdList.get(m_radioArray[i])).set_saved_value("000000");
        ((XField)m_upRestRadioIdList.get(m_radioArray[i])).set_current_value("000000");
        PnmField.setTableCellValue(tempRow.get_table_id(), tempRow.get_row_id(), 2, "000000");
      }
      // Disable and clear all of the unused talkgroup rows.
      for(int i = endLowTgRow + 1; i <= TABLE_MAX; i++) {
        TableRow tempRow = TableRow.getByKeys(m_tgArray[i]);
        PnmTable.setRowEnabled(tempRow.get_table_id(), tempRow.get_row_id(), false);
        
        ((XField)m_lowRestTgIdList.get(m_tgArray[i])).set_saved_value("0000");
        ((XField)m_lowRestTgIdList.get(m_tgArray[i])).set_current_value("0000");
        PnmField.setTableCellValue(tempRow.get_table_id(), tempRow.get_row_id(), 1, "0000");
        
        ((XField)m_upRestTgIdList.get(m_tgArray[i])).set_saved_value("0000");
        ((XField)m_upRestTgIdList.get(m_tgArray[i])).set_current_value("0000");
        PnmField.setTableCellValue(tempRow.get_table_id(), tempRow.get_row_id(), 2, "0000");
      }
      break;
     } // end for checking to see if validateOnRead
     }
     PnmWindow.unlock(subbandWindow);
    
    LOG.exit("validateOnRead");
  } // end validateOnRead()

  /**
   * <p>Description: Static method which sets the error flag of the subband
   * window if any radio or talkgroup row is in error.</p><br>
   */
  public static void validateOnWrite() {
    boolean errFound = false;
    XField currRadioField = null;
    String currFldVal = null;
    
    // Rows 1 to 128 of each table are checked. The window error flag is set if any such row
    // has change indicator 2, which setErrorBit writes.
    for(int i = TABLE_MIN; i <= TABLE_MAX; i++) {
      currRadioField = (XField)m_lowRestRadioIdList.get(m_radioArray[i]);
      XField currTgField = (XField)m_lowRestTgIdList.get(m_tgArray[i]);
      TableRow currRadioRow = TableRow.getByKeys(currRadioField.get_group_id());
      TableRow currTgRow = TableRow.getByKeys(currTgField.get_group_id());
      // We only need to look at the low REST id field of each row
      if(currRadioRow.get_change_indicator() == 2 ||
         currTgRow.get_change_indicator() == 2) {
        errFound = true;
      }
    }    
    
    // The window is found through the last radio field read, so the window flag is touched only
    // when the loop ran.
    if (currRadioField != null) {
      // Now get the WINDOW so we can set the error on/off
      XWindow currWindow = (XWindow)Window.getByKeys(currRadioField.get_window_id());
      if(currWindow != null) {
        if(errFound == true) {
          // Make certain that the error bit is turned on in the window
          currWindow.set_window_has_error(1);
        }
        else {
          // Make certain that the error bit is turned off in the window
          currWindow.set_window_has_error(0);
        }
      }
    }
  } // end validateOnWrite()
  
  /**
   * <p>Description: This method is called to take care of the dependencies
   * realted to the numentries numeric field in the Subband Table.</p><br>
   */
  private void setSubbandTableRows() {
    // A list of the all current up rest id fields.
    Hashtable currUpRestList = null;
    // A list of the all current low rest id fields.
    Hashtable currLowRestList = null;
    // A list of the all current flag fields.
    Hashtable currRestFlagList = null;
    // All of the rows in the current table
    Object[] currTableArray = null;
    // TABLE_MAX + 1 means that no row is disabled, so any requested count is treated as a shrink
    // or an unchanged size.
    int firstDisabledRow = TABLE_MAX + 1;
    Object[] stuff = new Object[TABLE_MAX + 1];
    Hashtable stuff2 = new Hashtable();
    Hashtable stuff3 = new Hashtable();
    Hashtable stuff4 = new Hashtable();
    
    LOG.enter("setSubbandTableRows");
    
    if(m_currTableName.equals(RADIO)) {
      currTableArray = m_radioArray;
      currLowRestList = m_lowRestRadioIdList;
      currUpRestList = m_upRestRadioIdList;
      currRestFlagList = m_subbandRestRadioFlagList;
    }
    else {
      currTableArray = m_tgArray;
      currLowRestList = m_lowRestTgIdList;
      currUpRestList = m_upRestTgIdList;
      currRestFlagList = m_subbandRestTgFlagList;
    }
    
    // Find out if we have any currently disabled rows.
    for(int i = TABLE_MIN; i <= TABLE_MAX; i++) {
      TableRow currRow = TableRow.getByKeys(currTableArray[i]);
      if(PnmTable.getRowState(currRow.get_table_id(), currRow.get_row_id()) == false) {
        firstDisabledRow = i;
        break;
      }
    }
    // If we haven't disabled any rows that we need to disable.
    if(firstDisabledRow > m_subbandNumEntriesInt) {
      Object[] compValues = new Object[2];
      if(m_currTableName.equalsIgnoreCase("RADIO")) {
        compValues[0] = new String(Integer.toHexString(MAX_UP_VALUE_RADIO));
      }
      else {
        compValues[0] = new String(Integer.toHexString(MAX_UP_VALUE_TG));
      }
      compValues[1] = new Boolean(true);

      // Generate the value set event and send it to the distributor.
      PnmEvent subbandEvent = new PnmEvent("fld3__set_value", compValues);
      // The terminator is written to the up REST id of the row numbered by the new count, which
      // must be in 1 to 128.
      PnmEventDistributor.generateEvent(subbandEvent, (XField)currUpRestList.get(currTableArray[m_subbandNumEntriesInt]));
      
      // The current Low REST ID of the ending row.
      XField currLowRestID = (XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt]);
      // The current Low REST ID value of the ending row.
      int currLowRestIntVal = Integer.parseInt(currLowRestID.get_current_value(), 16);
      // the current UP REST ID value of the ending row, which is FFFFFF.
      int currUpRestIntVal = Integer.parseInt((String)compValues[0], 16);
      
      // If the new num entries is equal to 1
      if(m_subbandNumEntriesInt == 1) {
        // If the current low ID first row equals 0.
        if(Integer.parseInt(((XField)currLowRestList.get(currTableArray[TABLE_MIN])).
           get_current_value(), 16) == MIN_LOW_VALUE) {
          // If the new and old values are the same for low, up, and flag then we can
          // clear the bit on the low id.  Otherwise put the dirty bit on it.
          if(    validateNewAndOldLowRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
              && validateNewAndOldUpRestIdValues(TABLE_MIN, Integer.parseInt((String)compValues[0], 16))
              && validateNewAndOldRestIdFlag(TABLE_MIN)) {
            // Clear the bit on the current low id.
            clearBit(currLowRestID);
          }
          else {
            // Put the dirty bit on the bit on the current low id.
            setDirtyBit(currLowRestID);
          }
        }
        // If the current Low ID is not equal to 0 set the error bit on the low ID.
        else {
          setErrorBit((XField)currLowRestList.get(currTableArray[TABLE_MIN]));
        }
      }
      else {
        // If either the current low ID or the current up ID are 0 
        // then set the error bit on the current low ID.
        if(currLowRestIntVal == MIN_LOW_VALUE || currUpRestIntVal == MIN_LOW_VALUE) {
          setErrorBit((XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt]));
        }
        // Otherwise clear the bit if the low, up and flag values are unchanged,
        // or put the dirty bit on the low ID.
        else {
          if(    validateNewAndOldLowRestIdValues(m_subbandNumEntriesInt, currLowRestIntVal)
              && validateNewAndOldUpRestIdValues(m_subbandNumEntriesInt, currUpRestIntVal)
              && validateNewAndOldRestIdFlag(m_subbandNumEntriesInt)) {
            clearBit((XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt]));
          }
          else {
            setDirtyBit((XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt]));
          }
        }
      }
      
      // Loop through the remaining rows and disable them.
      for(int i = m_subbandNumEntriesInt + 1; i <= TABLE_MAX; i++) {
        // Rows past the new count are zeroed, their flag is set to FLAG_FALSE, and they are
        // disabled. Their indicator is cleared so that hidden rows do not count as errors in
        // validateOnWrite.
        compValues = new Object[2];
        if(m_currTableName.equalsIgnoreCase("RADIO")) {
          compValues[0] = new String("000000");
        }
        else {
          compValues[0] = new String("0000");
        }
        compValues[1] = new Boolean(true);
        subbandEvent = new PnmEvent("fld3__set_value", compValues);
        PnmEventDistributor.generateEvent(subbandEvent, (XField)currLowRestList.get(currTableArray[i]));
        PnmEventDistributor.generateEvent(subbandEvent, (XField)currUpRestList.get(currTableArray[i]));

        compValues = new Object[2];
        compValues[0] = new String(FLAG_FALSE);
        compValues[1] = new Boolean(true);
        PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", compValues), 
                          (XField)currRestFlagList.get(currTableArray[i]));

        // Disable the row
        TableRow tempRow = TableRow.getByKeys(currTableArray[i]);
        PnmTable.setRowEnabled(tempRow.get_table_id(), tempRow.get_row_id(), false);
        clearBit((XField)currLowRestList.get(currTableArray[i]));
      }
    }
    // If we are incrementing the number of rows.
    else {
      // Growing the table: the old last row loses its terminator (its up bound becomes 0), and the
      // terminator moves to the new last row.
      Object[] compValues = new Object[2];
      if(m_currTableName.equalsIgnoreCase("RADIO")) {
        compValues[0] = new String("000000");
      }
      else {
        compValues[0] = new String("0000");
      }
      compValues[1] = new Boolean(true);
      PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", compValues),
                        (XField)currUpRestList.get(currTableArray[firstDisabledRow - 1]));

      compValues = new Object[2];
      if(m_currTableName.equalsIgnoreCase("RADIO")) {
        compValues[0] = new String(Integer.toHexString(MAX_UP_VALUE_RADIO));
      }
      else {
        compValues[0] = new String(Integer.toHexString(MAX_UP_VALUE_TG));
      }
      compValues[1] = new Boolean(true);
      PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", compValues),
                        (XField)currUpRestList.get(currTableArray[m_subbandNumEntriesInt]));
      
           
      // This case is a growth from 2 rows to 3 rows, for example. Row 1's state is decided by its
      // low bound being 0 and its values being unchanged.
      if(m_subbandNumEntriesInt - 1 == 1) {
        if(Integer.parseInt(((XField)currLowRestList.get(currTableArray[TABLE_MIN])).
           get_current_value(), 16) == MIN_LOW_VALUE) {
          if(    validateNewAndOldLowRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
              && validateNewAndOldUpRestIdValues(TABLE_MIN, MIN_LOW_VALUE)
              && validateNewAndOldRestIdFlag(TABLE_MIN)) {
            clearBit((XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt - 1]));
          }
          else {
            setDirtyBit((XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt - 1]));
          }
        }
        else {
          setErrorBit((XField)currLowRestList.get(currTableArray[m_subbandNumEntriesInt - 1]));
        }
      }
      else {
        // In any other growth the old last row now has an up bound of 0, so it is flagged until
        // the user enters a real bound.
        setErrorBit((XField)currLowRestList.get(currTableArray[firstDisabledRow - 1]));
      }
      
      // Loop through the remaining rows and enable them.
      for(int i = firstDisabledRow; i <= m_subbandNumEntriesInt; i++) {
        TableRow tempRow = TableRow.getByKeys(currTableArray[i]);
        PnmTable.setRowEnabled(tempRow.get_table_id(), tempRow.get_row_id(), true);
        setErrorBit((XField)currLowRestList.get(currTableArray[i]));
      }
    } // end else if we are incrementing the number of rows.
    
    LOG.exit("setSubbandTableRows");
  } // end setSubbandTableRows()

  

  /**
   * This method validates that the new and old low rest id values are the same.
   * @param currRow The current row that has been manually changed by the user.
   * @param currLowRestIntVal The new low rest id value.
   * @return Whether or not the values are equal.
   */
  private boolean validateNewAndOldLowRestIdValues(int currRow, int currLowRestIntVal) {
    // The current low rest field being validated.
    XField currLowRestField = null;
    int savedValue = 0;
    int currentValue = 0;
    boolean returnValue = false;
    
    LOG.enter("validateNewAndOldLowRestIdValues", new Object[] {new Integer(currRow), new Integer(currLowRestIntVal)});
    
    if(m_currTableName.equals(RADIO)) {
      currLowRestField = (XField)m_lowRestRadioIdList.get(m_radioArray[currRow]);
    }
    else {
      currLowRestField = (XField)m_lowRestTgIdList.get(m_tgArray[currRow]);
    }
    
    // Compare against the saved value of the current low REST ID.
    if(currLowRestIntVal == Integer.parseInt(currLowRestField.get_saved_value(), 16)) {
      returnValue = true;
    }
    
    LOG.exit("validateNewAndOldLowRestIdValues", new Boolean(returnValue));
    return returnValue;
  } // end validateNewAndOldLowRestIdValues()

  /**
   * This method validates that the new and old Up rest id values are the same.
   * @param currRow The current row that has been manually changed by the user.
   * @param currUpRestIntVal The new up rest id value.
   * @return Whether or not the values are equal.
   */
  private boolean validateNewAndOldUpRestIdValues(int currRow, int currUpRestIntVal) {
    // The up rest field being validated.
    int savedValue = 0;
    int currentValue = 0;
    boolean returnValue = false;
    
    LOG.enter("validateNewAndOldUpRestIdValues", new Object[] {new Integer(currRow), new Integer(currUpRestIntVal)});
    
    if(m_currTableName.equalsIgnoreCase(RADIO)) {
      // Get the saved value for the current up REST ID.
      savedValue = Integer.parseInt( ( (XField) m_upRestRadioIdList.get(m_radioArray[currRow])).
                            get_saved_value(), 16);
 	    // A saved value read in the decimal-form terminator is mapped to 16777215, which equals
 	    // MAX_UP_VALUE_RADIO, so an unchanged terminator row compares as unchanged.
 	    if ( savedValue == DEFAULT_MAX_UP_VALUE_RADIO )
      	savedValue = 16777215;
    }
    else {
      // Get the saved value for the current up REST ID.
      savedValue = Integer.parseInt( ( (XField) m_upRestTgIdList.get(m_tgArray[currRow])).
                            get_saved_value(), 16);
	  // The decimal-form talkgroup terminator is mapped to 65535, which equals MAX_UP_VALUE_TG,
	  // for the same comparison.
	  if ( savedValue == DEFAULT_MAX_UP_VALUE_TG )
      	savedValue = 65535;
    }
    
    // The up REST ID has not been changed.
    if(currUpRestIntVal == savedValue) {
      returnValue = true;
    }
    
    LOG.exit("validateNewAndOldUpRestIdValues", new Boolean(returnValue));
    return returnValue;
  } // end validateNewAndOldUpRestIdValues()

  /**
   * This method validates that the new and old Rest values are the same.
   * @param currRow The current row that has been manually changed by the user.
   * @return Whether or not the values are equal.
   */
  private boolean validateNewAndOldRestIdFlag(int currRow) {
    // The Save and current values of the RestFlag
    String savedValue = null;
    String currentValue = null;
    boolean returnValue = false;
    
    LOG.enter("validateNewAndOldRestIdFlag", new Object[] {new Integer(currRow)});
    
    // This searches the window given to the last compute() call. If no matching flag field exists,
    // currentValue stays null and the comparison below throws.
    Enumeration fCurrentSet = m_givenWindow.getTableFieldsInWindow();
    // Get the current fields from the window and go through them one by one.
    while(fCurrentSet.hasMoreElements()) {
      // Get the current field.
      XField currField = (XField)fCurrentSet.nextElement();
      // Get the name of the current field.
      String fldName = currField.get_field_name();
      // Get the row ID of the current field.
      Object currRowId = currField.get_row_id();
      
      // If we are dealing with the current radio table.
      if(m_currTableName.equalsIgnoreCase(RADIO)) {
        // If the current ID matches the current row ID
        // and the current field name matches the rest flag name.
        if(currRowId.equals(m_radioArray[currRow]) && fldName.equalsIgnoreCase("subbandRestRadioFlag")) {
          // Get the Save and current values for the restFlagValue.
          savedValue = currField.get_saved_value();
          currentValue = currField.get_current_value();
          break;
        }
      } // end if current table is radio
      else {
        //If the current ID matches the current row ID
        // and the current field name matches the rest flag name.
        if(currRowId.equals(m_tgArray[currRow]) && fldName.equalsIgnoreCase("subbandRestTgFlag")) {
          // Get the Save and current values for the restFlagValue.
          savedValue = currField.get_saved_value();
          currentValue = currField.get_current_value();
          break;
        }
      }
    } // end while more fields
    
    if(currentValue.equalsIgnoreCase(savedValue)) {
      returnValue = true;
    }
    
    LOG.exit("validateNewAndOldRestIdFlag", new Boolean(returnValue));
    return returnValue;
  } // end validateNewAndOldRestIdFlag()
  
  /**
   * <p>Description: Sets the previous row's up REST id to one less than the
   * given low REST id and reformats the current row's low REST id. If the
   * given low REST id is not greater than 0 the current low REST id is put
   * in error.</p><br>
   * @param rowNum The current row being updated.
   * @param numComps The new low REST id value of the current row.
   * @return The new up REST id of the previous row, or -1 on error.
   */
  public int updateDependentField(int rowNum, int numComps) {
    XField currTableField = null;
    XField compField = null;
    int returnValue = 0;
    
    LOG.enter("updateDependentField", new Object[] {new Integer(rowNum), new Integer(numComps)});
    
    // If the current offset is valid.
    if(numComps > 0) {
      if(m_currTableName.equals(RADIO)) {
        // Get the previous up rest value for this row as a starting point.
        currTableField = (XField)m_upRestRadioIdList.get(m_radioArray[rowNum - 1]);
        // Get the low rest value for this row because it's value
        // is 1 larger than the up value from the last row.
        compField = ((XField)m_lowRestRadioIdList.get(m_radioArray[rowNum]));
      }
      else {
        // Get the previous up rest value for this row as a starting point.
        currTableField = (XField)m_upRestTgIdList.get(m_tgArray[rowNum - 1]);
        // Get the low rest value for this row because it's value
        // is 1 larger than the up value from the last row.
        compField = ((XField)m_lowRestTgIdList.get(m_tgArray[rowNum]));
      }
      
      // Since this is a full validation, we can update the up value.
      if(m_fullValidationFlag == true) {
        Object[] compValues = new Object[2];
        // For example, a radio low of 0x1000 gives "fff", which is padded to "000fff".
        String tempString = new String(Integer.toHexString(numComps - 1));
        if(m_currTableName.equals(RADIO)) {
          compValues[0] = new String(CSSUtilities.addLeadingZeros(tempString, 6));
        }
        else {
          compValues[0] = new String(CSSUtilities.addLeadingZeros(tempString, 4));
        }
        compValues[1] = new Boolean(true);

        // Generate the value set event and send it to the distributor.
        PnmEvent subbandEvent = new PnmEvent("fld3__set_value", compValues);
        PnmEventDistributor.generateEvent(subbandEvent, currTableField);
      }
      
      Object[] compValues = new Object[2];
      // The current low text is padded again, for example "a0" becomes "0000a0" for radio, so
      // stored values keep a fixed width.
      String tempString = new String(compField.get_current_value());
      if(m_currTableName.equals(RADIO)) {
        compValues[0] = new String(CSSUtilities.addLeadingZeros(tempString, 6));
      }
      else {
        compValues[0] = new String(CSSUtilities.addLeadingZeros(tempString, 4));
      }
      compValues[1] = new Boolean(true);

      // Generate the value set event and send it to the distributor.
      PnmEvent subbandEvent = new PnmEvent("fld3__set_value", compValues);
      PnmEventDistributor.generateEvent(subbandEvent, compField);
      
      returnValue = numComps - 1;
    }
    // The current offset is invalid, so set the error bit and don't change anything.
    else {
      // Since the REST offset is less than 1, we need to flag the cell.
      if(m_currTableName.equals(RADIO)) {
        currTableField = (XField)m_lowRestRadioIdList.get(m_radioArray[rowNum]);
      }
      else {
        currTableField = (XField)m_lowRestTgIdList.get(m_tgArray[rowNum]);
      }
      
      setErrorBit(currTableField);
      // If a full validation, display the popup.
      if(m_fullValidationFlag == true) {
        // Supply the error feedback to the user. 
        errPopup.display("Value Must Be Greater Than 0.");
      }
      returnValue = -1;
    }
    
    LOG.exit("updateDependentField", new Integer(returnValue));
    return returnValue;
  } // end updateDependentField()
 
  /**
   * This method validates the low rest id with the previous row.
   * @param rowNum The rownum that is being checked.
   * @param numComp The number to be compared.
   * @return Whether or not it was valid.
   */
  public boolean validatePrevLowAndPrevUpRestId(int rowNum, int numComp) {
    XField compField = null;
    int compValue = 0;
    boolean returnValue = false;
    
    LOG.enter("validatePrevLowAndPrevUpRestId", new Object[] {new Integer(rowNum), new Integer(numComp)});

    if(m_currTableName.equals(RADIO)) {
      compField = (XField)m_lowRestRadioIdList.get(m_radioArray[rowNum]);
    }
    else {
      compField = (XField)m_lowRestTgIdList.get(m_tgArray[rowNum]);
    }
    
    compValue = Integer.parseInt(compField.get_current_value(), 16);

    // If the current size is less than the num comp
    if(compValue <= numComp) {
      // If something fishy just happened in updateDependency, then don't display popup.
      if(compValue != 0) {
        // If the new and old values are the same for low, up, and flag then we can
        // clear the bit on the low id.  Otherwise put the dirty bit on it.
        if(    validateNewAndOldLowRestIdValues(rowNum, compValue)
            && validateNewAndOldUpRestIdValues(rowNum, numComp)
            && validateNewAndOldRestIdFlag(rowNum)) {
          // Clear the bit on the current low id.
          clearBit(compField);
        }
        else {
          // Put the dirty bit on the bit on the current low id.
          setDirtyBit(compField);
        }
        returnValue = true;
      } // end value is not 0
      else {
        // If this is the first row.
        if(rowNum == TABLE_MIN) {
          validateFirstLowRestId(numComp);
        }
        else {
          // Set the bit to error since we had a field indeterminate situation.
          setErrorBit(compField);
          // If full validation we were capable of displaying the error
          // popup, so show it.
          if(m_fullValidationFlag == true) {
            // The feedback to be supplied to the user.
            errPopup.display("Lower Restricted Value Must Be Less Than Or\nEqual To Upper Restricted Value.");
          }
          returnValue = false;
        }
      } // end else compValue is 0
    } // end if current size is less than or equal to num comp
    // The current field size is larger than the num comp, so
    // put the error bit on the low rest id field.
    else {
      // Set the error bit on the low rest id field.
      setErrorBit(compField);
      // If full validation we were capable of displaying the error
      // popup, so show it.
      if(m_fullValidationFlag == true) {
        // The feedback to be supplied to the user.
        errPopup.display("Lower Restricted Value Must Be Less Than Or\nEqual To Upper Restricted Value.");
      }
      returnValue = false;
    }
    
    LOG.exit("validatePrevLowAndPrevUpRestId", new Boolean(returnValue));
    return returnValue;
  } // end validatePrevLowAndPrevUpRestId()
  
  /**
   * This method validates the low rest id against the upper.
   * @param rowNum The current row being updated.
   * @return Whether or not it was valid.
   */
  public boolean validateCurrLowAndCurrUpRestId(int rowNum) {
    XField compLowField = null;
    XField compUpField = null;
    boolean returnValue = false;
    int currLowRest = 0;
    int currUpRest = 0;
    
    LOG.enter("validateCurrLowAndCurrUpRestId", new Object[] {new Integer(rowNum)});
    
    if(m_currTableName.equals(RADIO)) {
      compLowField = (XField)m_lowRestRadioIdList.get(m_radioArray[rowNum]);
      compUpField = (XField)m_upRestRadioIdList.get(m_radioArray[rowNum]);
    }
    else {
      compLowField = (XField)m_lowRestTgIdList.get(m_tgArray[rowNum]);
      compUpField = (XField)m_upRestTgIdList.get(m_tgArray[rowNum]);
    }
    
    currLowRest = Integer.parseInt(compLowField.get_current_value(), 16);
    currUpRest = Integer.parseInt(compUpField.get_current_value(), 16);
    
    // If the low rest value is less than or equal to the up rest
    if(currLowRest <= currUpRest) {
      // If the low rest is not 0
      if(currLowRest != 0) {
        // If the new and old values are the same for low, up, and flag then we can
        // clear the bit on the low id.  Otherwise put the dirty bit on it.
        if(    validateNewAndOldLowRestIdValues(rowNum, currLowRest)
            && validateNewAndOldUpRestIdValues(rowNum, currUpRest)
            && validateNewAndOldRestIdFlag(rowNum)) {
          // Clear the bit on the current low id.
          clearBit(compLowField);
        }
        else {
          // Put the dirty bit on the bit on the current low id.
          setDirtyBit(compLowField);
        }
        returnValue = true;
      } // end value is not 0
      else {      
        // Set the bit to error since we had a field indeterminate situation.
        setErrorBit(compLowField);
        // If full validation we were capable of displaying the error
        // popup, so show it.
        if(m_fullValidationFlag == true) {
          // The feedback to be supplied to the user.
          errPopup.display("Lower Restricted Value Must Be Less Than Or\nEqual To Upper Restricted Value.");
        }
        returnValue = false;
      } // end else compValue is 0
    } // end if current size is less than or equal to num comp
    // The current field size is larger than the num comp, so
    // put the error bit on the low rest id field.
    else {
      // Set the error bit on the low rest id field.
      setErrorBit(compLowField);
      // If full validation we were capable of displaying the error
      // popup, so show it.
      if(m_fullValidationFlag == true) {
        // The feedback to be supplied to the user.
        errPopup.display("Lower Restricted Value Must Be Less Than\nOr Equal To Upper Restricted Value.");
      }
      returnValue = false;
    }
    
    LOG.exit("validateCurrLowAndCurrUpRestId", new Boolean(returnValue));
    return returnValue;
  } // end validateCurrLowAndCurrUpRestId()
  
  /**
   * This method will validate the first low RestId.
   * @param numComp The number that we are comparing.
   */
  public void validateFirstLowRestId(int numComp) {
    XField compField = null;
    int compValue = 0;
    
    LOG.enter("validateFirstLowRestId", new Object[] {new Integer(numComp)});
    
    // Get the compField.
    if(m_currTableName.equals(RADIO)) {
      compField = (XField)m_lowRestRadioIdList.get(m_radioArray[TABLE_MIN]);
    }
    else {
      compField = (XField)m_lowRestTgIdList.get(m_tgArray[TABLE_MIN]);
    }
    
    compValue = Integer.parseInt(compField.get_current_value(), 16);
    
    // If the compValue is 0
    if(compValue == 0) {
      // If the new and old values are the same for low, up, and flag then we can
      // clear the bit on the low id.  Otherwise put the dirty bit on it.
     if(    validateNewAndOldLowRestIdValues(TABLE_MIN, compValue)
           && validateNewAndOldUpRestIdValues(TABLE_MIN, numComp)
           && validateNewAndOldRestIdFlag(TABLE_MIN)) {
       // Clear the bit on the current low id.
       clearBit(compField);
     }
     else {
        // Put the dirty bit on the bit on the current low id.
        setDirtyBit(compField);
     }
    } // end value is 0
    else {
      // Set the bit to error since we had a field indeterminate situation.
      setErrorBit(compField);
      // If full validation we were capable of displaying the error
      // popup, so show it.
      if(m_fullValidationFlag == true) {
        // The feedback to be supplied to the user.
        errPopup.display("Lower Restricted Value Must Be Set To 0.");
        
        Object[] compValues = new Object[2];
        if(m_currTableName.equalsIgnoreCase("RADIO")) {
          compValues[0] = new String("000000");
        }
        else {
          compValues[0] = new String("0000");
        }
        compValues[1] = new Boolean(true);

        PnmEvent subbandEvent = new PnmEvent("fld3__set_value", compValues);
        PnmEventDistributor.generateEvent(subbandEvent, compField);
      }
    } // end value is not 0
    
    LOG.exit("validateFirstLowRestId");
  } // end validateFirstLowRestId()
  
  /**
   * <p>Description: This method sets the appropriate dirty bit, error bit
   * when the field has changes from the original and is now valid.</p><br>
   * @param currField The Field that is currently being edited.
   */
  private static void setDirtyBit(XField currField) {
    LOG.enter("setDirtyBit");
    
    TableRow currRow = TableRow.getByKeys(currField.get_group_id());
      
    // Indicator 1 marks a row that is changed but valid. clearBit writes 0 and setErrorBit writes
    // 2, and validateOnWrite treats only 2 as an error.
    currRow.set_change_indicator(1);
    currRow.set_modified(1);
    PnmTable.setRowIndicator(currRow.get_table_id(), currRow.get_row_id(), 1);
    
    currField.set_is_valid(1);
    currField.set_change_indicator(1);
    currField.set_modified(1);
    
    LOG.exit("setDirtyBit");
  } // end setDirtyBit(XField)

  /**
   * <p>Description: This method clears any flags because the field has been updateds
   * back to it's original value.</p><br>
   * @param currField The Field that is currently being edited.
   */
  private static void clearBit(XField currField) {
    LOG.enter("clearBit");
    
    TableRow currRow = TableRow.getByKeys(currField.get_group_id());
    
    // Row and field return to unchanged and valid because the values equal their saved values.
    currRow.set_change_indicator(0);
    currRow.set_modified(0);
    PnmTable.setRowIndicator(currRow.get_table_id(), currRow.get_row_id(), 0);
    
    currField.set_is_valid(1);
    currField.set_change_indicator(0);
    currField.set_modified(0);
    
    LOG.exit("clearBit");
  } // end clearBit(XField)

  /**
   * <p>Description: This method will set the error bit.</p><br>
   * @param currField The Field that is currently being edited.
   */
  private static void setErrorBit(XField currField) {
    LOG.enter("setErrorBit");
    
    TableRow currRow = TableRow.getByKeys(currField.get_group_id());
    
    // Indicator 2 is the error state that validateOnWrite looks for when it sets the window error
    // flag.
    currRow.set_change_indicator(2);
    currRow.set_modified(1);
    PnmTable.setRowIndicator(currRow.get_table_id(), currRow.get_row_id(), 2);
    
    currField.set_is_valid(0);
    currField.set_change_indicator(2);
    currField.set_modified(1);
    
    LOG.exit("setErrorBit");
  } // end setErrorBit(XField)
  
  /**
   * <p>
   * Description: Returns a Class corresponding to the given class name.</p>
   * <p>
   * </p> 
   * @param className The name of the class to return a Class for.
   * @return Class corresponding to the given class name.
   */
  static Class classForName(String className) {
    try {
      return(Class.forName(className));
    }
    catch (ClassNotFoundException e) {
      // A missing class is turned into an Error, because this runs while static fields are
      // initialised and no checked exception can leave that step.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } // end classForName(String)
  
} // end SubbandValidator
