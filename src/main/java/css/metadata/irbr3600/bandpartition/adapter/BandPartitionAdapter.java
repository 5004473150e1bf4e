package css.metadata.irbr3600.bandpartition.adapter;

import css.core.cplconverter.cpl.model.FindItemListener;
import css.core.cplconverter.cpl.model.TreeItem;
import css.core.cplconverter.cpl.model.TreeItemTranslator;
import css.metadata.irbr3600.bandpartition.view.BandPartitionFrame;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JInternalFrame;

import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.util.PnmLogger;
import pnm.util.Translator;

public abstract class BandPartitionAdapter implements NewGuiWindow, TreeItem, TreeItemTranslator {

  private ArrayList<Block> initialBlocks = new ArrayList<Block>();
  
  public static final int MAX_ROWS_NUM = 32;
  
  public static final String VAL_ROW_ENABLED =  "1";
  public static final String VAL_ROW_DISABLED =  "2";
  
  public static final int VAL_MIN_LOW_BAND_ID = 0x0000;
  public static final int VAL_MAX_LOW_BAND_ID = 0xfff0;
  public static final int VAL_MIN_HIGH_BAND_ID = 0x000f;
  public static final int VAL_MAX_HIGH_BAND_ID = 0xffff;
  
  public static final int VAL_DEFAULT_LOW_ID = VAL_MIN_LOW_BAND_ID;
  public static final int VAL_DEFAULT_HIGH_ID = VAL_MAX_HIGH_BAND_ID;
  
  public static final int HEX_RADIX = 16;
  
  public final String COL_CODE_BLOCK_ID = "css_024.irbr3600_band_partition.irBR3600BandPartBlockId";
  public final String COL_CODE_ID_LOW = "css_024.irbr3600_band_partition.irBR3600BandPartIdLow";
  public final String COL_CODE_ID_HIGH = "css_024.irbr3600_band_partition.irBR3600BandPartIdHi";
  public final String COL_CODE_MODE;
  private static final String COL_CODE_SUBBAND = "css_024.irbr3600_band_partition.irBR3600SubBand";
  private static final String COL_CODE_MODULATION = "css_024.irbr3600_band_partition.irBR3600RadioMod";
  
  private static final String MSG_BLOCK_MAXIMUM_REACHED_ERR = "Unable to add block, maximum reached.";
  private static final String MSG_NEW_RANGE_SPAN_ERR = "The requested range %s and %s spans existing ranges. Please delete the existing ranges first.";

  
  protected String VAL_BLOCK_MODE_DEFAULT = "1";
  protected String VAL_BLOCK_MODE_NONDEFAULT = "2";
  
  private int lastAffectedRow; // the row that needs to be saved in the selection after addition of a partition
    
  private static final PnmLogger LOG = PnmLogger.getPnmLogger(BandPartitionAdapter.class);
    
    //	-------------------------------------------------------------------------------------
  //	--- Instance Variables
  //	-------------------------------------------------------------------------------------
    private BandPartitionFrame m_voFrame = null;
    private Object m_oWindowId;
    
    // field manager object
    protected DataEventsHandler m_eventsHandler;
    protected TablesFieldManager m_TableFieldsManager;
    
    
    abstract String getTableName();
    
    abstract String getBlockIdFieldName();
    abstract String getBlockStatusFieldName();
    abstract String getLowIdFieldName();
    abstract String getHighIdFieldName();
    abstract String getBlockModeFieldName();
    
    abstract String getBlockModeValueDefault();
    abstract String getBlockModeValueNotDefault();
    
    /**
     * Show the GUI
     * 
     */
    public void showWindow() {
      LOG.enter("RepeaterInfoAdapter:showWindow");

      NewGuiUtilities.handleShowWindow(getBandPartitionFrame());

      LOG.exit("RepeaterInfoAdapter:showWindow");
    }

    public String getWindowName() {
      return getBandPartitionFrame().getTitle();
    }

    public PnmFieldsListener getPnmFieldsListener() {
      return null;
    }

    public PnmTablesListener getPnmTablesListener() {
      return m_TableFieldsManager.getPnmTablesListener();
    }

    public JInternalFrame getJInternalFrame() {
      return getBandPartitionFrame();
    }

    public void closeWindow() {
      LOG.enter("closeWindow");

      getBandPartitionFrame().dispose();

      LOG.exit("closeWindow");
    }
    
    private void enforceDefaultFieldValues() {
      m_TableFieldsManager.setAllFieldValueVariablesNoProcessing(getBlockStatusFieldName(), 1, "1");
    }
    
    int getLastAffectedRow() {
      return lastAffectedRow;
    }

    public int getNumberOfEnabledBlocks() {
      return m_TableFieldsManager.numberOfEnabledBlocks(getBlockStatusFieldName());
    }
    
    /**
     * Contains logic for removing a block of frequencies
     * blocknum : number of the block to be removed. 
     */
    
    public void deleteBlock(int blockNum) {

      // Block 1 is never removed, because deletion hands the deleted range to the block before it
      // and block 1 has no predecessor.
      if (blockNum == 1) {
        LOG.info("deleteBlock - unable to remove first partition block.");
        return;
      }

      int numberOfEnabledBlocks = getNumberOfEnabledBlocks();
      // Read the deleted row's high id before the shift overwrites it.
      String deletedBlocksHighId = m_TableFieldsManager.getFieldValue(getHighIdFieldName(), blockNum);

      // Shift every later enabled row up by one; the last enabled row keeps a stale copy that is
      // disabled below.
      for (int i = blockNum + 1; i <= numberOfEnabledBlocks; i++) {
        copyBlockData(i, i - 1);
      }
      
      // the previous block takes over the high id of the deleted block
      int value = Integer.parseInt(deletedBlocksHighId, HEX_RADIX);
      // The value is written back only while it parses within 0x000f..0xffff; otherwise the
      // previous block keeps its own high id.
      if (VAL_MIN_HIGH_BAND_ID <= value && value <= VAL_MAX_HIGH_BAND_ID) {
          setFieldValue(getHighIdFieldName(), deletedBlocksHighId, blockNum - 1);
      } else {
        LOG.warn("deleteBlock - high id of the deleted block was invalid.");
      }
      
      // disable the last entry of the table
      m_TableFieldsManager.setFieldValueNoProcessing(getBlockStatusFieldName(), numberOfEnabledBlocks, VAL_ROW_DISABLED, true);
    }
    
    /**
     * Ids are stored as lowercase hex with no padding, e.g. low 4096 is written as "1000". The row
     * is also forced to enabled and default mode.
     */
    private void setBlockValues(int row, int low, int high){
      m_TableFieldsManager.setFieldValueNoProcessing(getLowIdFieldName(), row, Integer.toString(low, HEX_RADIX), true);
      m_TableFieldsManager.setFieldValueNoProcessing(getHighIdFieldName(), row, Integer.toString(high, HEX_RADIX), true);
      m_TableFieldsManager.setFieldValueNoProcessing(getBlockModeFieldName(), row, VAL_BLOCK_MODE_DEFAULT, true);
      m_TableFieldsManager.setFieldValueNoProcessing(getBlockStatusFieldName(), row, VAL_ROW_ENABLED, true);
    }
    
    public int getBlockNumForRadioId(int radioId){
      NewGuiTablesManager.TableInfo tableInfo = m_TableFieldsManager.getTableInfo();
    
      if (null != tableInfo){
        // Rows are 1-based and scanned in order, so if ranges overlap the lowest enabled row wins.
        // Disabled rows are skipped even when their ids still hold a range.
        for(int blockNum = 1; blockNum <= MAX_ROWS_NUM; blockNum++ ){
          // Only rows whose status string equals "1" are checked; any other or null status counts
          // as disabled.
          if(VAL_ROW_ENABLED.equals(m_TableFieldsManager.getFieldValue(getBlockStatusFieldName(), blockNum))){
            String highIdFieldVal = getHighIdFieldVal(blockNum);
            Integer blockLowId = Integer.parseInt(getLowIdFieldVal(blockNum), HEX_RADIX);
            Integer blockHighId = Integer.parseInt(highIdFieldVal, HEX_RADIX);

            if (radioId >= blockLowId && radioId <= blockHighId) {
              return blockNum;
            }
          }
        }
      }
      
      return -1;
    }
    
    void insertRowsBelow(int row, int times){
      int numActiveBlocks = getNumberOfEnabledBlocks();
      
      // where the last row will go after operation
      int finalLastRow = numActiveBlocks + times;
      
      int endRow = row + times - 1;
      
      // Only rows after row are moved, so rows up to and including row keep their place and row
      // itself is overwritten by the caller.
      int rowsToBeCopied = numActiveBlocks - row;
 
      // Copy from the last row upward so each destination is moved out before it would be
      // overwritten; copying top down would duplicate one row over the rest.
      for (int i = 0; i < rowsToBeCopied; i++){
        // Example: 4 active rows, row 2, times 1 gives finalLastRow 5 and copies row 4 to 5, then
        // row 3 to 4.
        copyBlockData(numActiveBlocks - i, finalLastRow - i);
      }
      
      // Marks the rows from row up to row + times - 1 as enabled, so getNumberOfEnabledBlocks
      // counts them afterwards. The status value "1" equals VAL_ROW_ENABLED.
      for (int i = row; i <= endRow; i++){
        setFieldValue(getBlockStatusFieldName(), "1", i);
      }

    }
    /**
     * Contains logic for inserting a new block of frequencies by splitting the existing block
     * that contains the range radioIdLow .. radioIdHigh.
     * Returns the number of rows added.
     */
    
    public int addBlock(int radioIdLow, int radioIdHigh) {
      int numberOfEnabledBlocks = getNumberOfEnabledBlocks();
      int rowsToBeAffected = 0;
      // -1 means no row changed; callers read it through getLastAffectedRow to restore the
      // selection.
      lastAffectedRow = -1;
      
      /* validate total space for the new blocks */
      if (numberOfEnabledBlocks >= MAX_ROWS_NUM){
 
        showErrorMsgBox(MSG_BLOCK_MAXIMUM_REACHED_ERR);   
      }
      else {
        /* does the radio id's currently fall within any current block's ranges?? */
        int beginRadioIdNdx = getBlockNumForRadioId(radioIdLow);
        int endRadioIdNdx = getBlockNumForRadioId(radioIdHigh);
         
        // The requested range must lie wholly inside a single enabled block: both ends must map to
        // the same row and that row must exist (-1 means no block contains the id).
        if ((!(beginRadioIdNdx == endRadioIdNdx)) || (-1 == beginRadioIdNdx)){
          String msgTxt = String.format(MSG_NEW_RANGE_SPAN_ERR, 
                        Integer.toString(radioIdLow, HEX_RADIX),
                        Integer.toString(radioIdHigh, HEX_RADIX));
          showErrorMsgBox(msgTxt);   
        }
        else{
          // initialize block detail's from this block
          Integer actualBlockHighId = Integer.parseInt(getHighIdFieldVal(beginRadioIdNdx), HEX_RADIX);
          Integer actualBlockLowId = Integer.parseInt(getLowIdFieldVal(beginRadioIdNdx), HEX_RADIX);
      
          String actualBlockModeName = getBlockModeField(beginRadioIdNdx);
            //What are the cases that could occur prior to inserting new block??
            
          /* We are splitting block into three  ie new beginning block , new block and new ending block 
             C+ # | #############################  %
                  ^                              ^
              actualBlockLowId                actualBlockHighId
           
             C+  # |   ######################     % 
                 ^                            ^
              actualBlockLowId               newBlockEnd 
          
             C+ # |############################    %
                  ^                             ^
              actualBlockHighId              newBlockEnd 
          */
           
          if ((actualBlockHighId != radioIdHigh) && (actualBlockLowId != radioIdLow)){
              
            // Splitting from the middle turns one row into three, so two free rows are needed;
            // this is checked apart from the earlier test, which only guarantees one free row.
            if (numberOfEnabledBlocks + 2 > MAX_ROWS_NUM){
              // cannot actually split the block into three 
              showErrorMsgBox(MSG_BLOCK_MAXIMUM_REACHED_ERR);           
            }
            else{
              
              // Rows are shifted down first so the split rows can overwrite beginRadioIdNdx and
              // the rows after it without losing the blocks that followed. Example: with 5 enabled
              // rows, splitting row 3 moves rows 4..5 to 6..7 and leaves 3..5 for the new pieces.
              insertRowsBelow(beginRadioIdNdx, 2);
              
              // this will be the new beginning block
              setBlockValues(beginRadioIdNdx, actualBlockLowId, radioIdLow - 1);
  
              // this will be our new area
              setBlockValues(beginRadioIdNdx + 1, radioIdLow, radioIdHigh);
  
              // this will be the new end block
              setBlockValues(beginRadioIdNdx + 2, radioIdHigh + 1, actualBlockHighId);
              // take the block mode from the original block
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx));
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx+1));
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx+2));  
              rowsToBeAffected = 2;
              lastAffectedRow = beginRadioIdNdx;
            
            }
          }        
      
          /*
           C+ #         ############            % 
               ^         ^          ^          ^
              beginNdx   beginId   endId      endNdx             
          */

          if ((actualBlockHighId != radioIdHigh) && (actualBlockLowId == radioIdLow)){
            if (numberOfEnabledBlocks + 1 > MAX_ROWS_NUM){
              // cannot actually split the block into two 
              showErrorMsgBox(MSG_BLOCK_MAXIMUM_REACHED_ERR);           
            }
            else{
              
              insertRowsBelow(beginRadioIdNdx, 1);
 
              // set the new band values for range in between
              setBlockValues(beginRadioIdNdx, actualBlockLowId, radioIdHigh);

              // then set the new end block
              setBlockValues(beginRadioIdNdx + 1, radioIdHigh + 1, actualBlockHighId);
              // take the block mode from the original block
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx));
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx+1));
              
              rowsToBeAffected = 1;
              lastAffectedRow = beginRadioIdNdx;
              
            }
          }
          /*
          C+ #     ############                % 
              ^    ^          ^               ^
             beginId           endNdx    endId    
          */
          
          if ((actualBlockHighId == radioIdHigh) && (actualBlockLowId != radioIdLow)){
            if (numberOfEnabledBlocks + 1 > MAX_ROWS_NUM){
              // cannot actually split the block into two 
              showErrorMsgBox(MSG_BLOCK_MAXIMUM_REACHED_ERR);           
          
            }
            else{
                
              insertRowsBelow(beginRadioIdNdx, 1);

              // then set the new end block
              setBlockValues(beginRadioIdNdx, actualBlockLowId, radioIdLow - 1);
                
              // set the new band values for end block
              setBlockValues(beginRadioIdNdx + 1, radioIdLow, actualBlockHighId);
              // take the block mode from the original block
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx));
              setBlockModeField(actualBlockModeName, (beginRadioIdNdx+1));
                  
              rowsToBeAffected = 1;
              lastAffectedRow = beginRadioIdNdx;             
            }
              
               
          }
          /*
          C+ #     #############                  % 
              ^    ^           ^                 ^
             beginId            endId     endNdx     
          */
       
          if ((actualBlockHighId == radioIdHigh) && (actualBlockLowId == radioIdLow)){
            // nothing to do since existed already
            String msgTxt = String.format(MSG_NEW_RANGE_SPAN_ERR, 
                          Integer.toString(radioIdLow, HEX_RADIX),
                          Integer.toString(radioIdHigh, HEX_RADIX));
            showErrorMsgBox(msgTxt);
          }
        }
      }
      // Returns the number of rows inserted: 2 for a three-way split, 1 for a two-way split, 0 on
      // any error.
      return rowsToBeAffected;
    }      
    /**
     * Copies all fields of one row, except the block id, into another row.
     */

    void copyBlockData(int fromRow, int toRow) {
      NewGuiTablesManager.TableInfo tableInfo = m_TableFieldsManager.getTableInfo();

      if (null != tableInfo) {
        Vector fieldNames = tableInfo.getFieldNames();
        String tableName = getBlockIdFieldName();

        // copy all fields, except the block id / row id
        for (int i = 0; i < fieldNames.size(); i++) {
          // The block id column is the row key, so it stays with its row and only the data moves.
          // The variable holds the block id field name, not a table name.
          if (tableName.equals(fieldNames.get(i)) == false) {

            String fieldValue = m_TableFieldsManager.getFieldValue((String) fieldNames.get(i), fromRow);

            // The final false differs from setFieldValue, which passes true; copies made during a
            // shift use the non-default flag.
            m_TableFieldsManager.setFieldValueNoProcessing((String) fieldNames.get(i), toRow, fieldValue, false);
          }
        }
      }
    }

    public void applyChanges() {
      getBandPartitionFrame().handleParametersSaved();
    }
    
    String getFieldValue(String fieldName, int row) {
      String val = m_TableFieldsManager.getFieldValue(fieldName, row);

      if (null == val) {
        LOG.error("getFieldValue - invalid parameters. field: " + fieldName + " band num: " + row);
      }

      return val;
    }

        
    /**
     * This value decides whether the screen displays "subband" title or "radio modulation" title
     * and also if the report is generated with "subband" or "radio modulation"
     * 
     * PRINCIPLE: Whatever is the value displayed in GUI for block mode should use these descriptors
     * @return true for subband mode, false for radio modulation mode
     */
    public abstract boolean isInSubbandMode();
    
    public String getGuiValBlockModeDefault() {
      return getBlockModeValueDefault();
    }
    
    public String getGuiValBlockModeNondefault() {
      return getBlockModeValueNotDefault();
    }
    
    public void setBlockModeField(String newVal, int row) {
      // Comparison ignores case, and the subclass display names map to the stored codes "1" and
      // "2"; any other value is only logged and the field stays as it was.
      if (newVal.equalsIgnoreCase(getBlockModeValueDefault())) {
        setFieldValue(getBlockModeFieldName(), VAL_BLOCK_MODE_DEFAULT, row);
      } else if (newVal.equalsIgnoreCase(getBlockModeValueNotDefault())) {
        setFieldValue(getBlockModeFieldName(), VAL_BLOCK_MODE_NONDEFAULT, row);
      } else {
        LOG.error("setBlockModeField - undefined value for block mode field: " + newVal);
      }
    }

    public String getBlockModeField(int row) {
      String retval = getFieldValue(getBlockModeFieldName(), row);
      // A stored code that is neither "1" nor "2", including null, yields "[unknown]", which
      // setBlockModeField would reject if it were passed back in.
      String modeName = "[unknown]";

      if (VAL_BLOCK_MODE_DEFAULT.equalsIgnoreCase(retval)) {
        modeName = getBlockModeValueDefault();
      }
      else
      {
        if (VAL_BLOCK_MODE_NONDEFAULT.equalsIgnoreCase(retval)) {
          modeName = getBlockModeValueNotDefault();
        } else {
          LOG.error("getBlockModeField - undefined value id for block mode field: " + retval);
        }
      }
      
      return modeName;
    }
    
    public void setLowIdField(String newVal, int row) {
      setFieldValue(getLowIdFieldName(), newVal, row);
    }
    
    public String getLowIdFieldVal(int row) {
      return getFieldValue(getLowIdFieldName(), row);
    }
    
    public void setHighIdFieldVal(String newVal, int row) {
      setFieldValue(getHighIdFieldName(), newVal, row);
    }
    
    public String getHighIdFieldVal(int row) {
      return getFieldValue(getHighIdFieldName(), row);
    }
    
    public String getBlockModeFieldVal(int row) {
      return getFieldValue(getBlockModeFieldName(), row);
    }
    
    void setFieldValue(String varName, String fieldValue, int row) {
      m_TableFieldsManager.setFieldValueNoProcessing(varName, row, fieldValue, true);
    }

    //	////////////////////////////////////////////////////////////////////////////////////////////////////
    //	//// NewGuiWindow interface implementation
    //	////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setWindowId(Object objWindowId) {
      m_oWindowId = objWindowId;
    }

    public Object getWindowId() {
      return m_oWindowId;
    }

    public boolean validateOnWrite(Object arg0[]) {
      return true;
    }

    public boolean runPreWriteProcessing(boolean readOnly) {
      return true;
    }

    public void showErrorMsgBox(String errorMsg) {
      NewGuiUtilities.showErrorMsgBox(errorMsg, getWindowId());
    }

    //	////////////////////////////////////////////////////////////////////////////////////////////////////
    //	//// Constructors
    //	////////////////////////////////////////////////////////////////////////////////////////////////////

    public BandPartitionAdapter() {
      LOG.enter("BandPartitionAdapter");

      // initialize field managers
      m_eventsHandler = new DataEventsHandler();
      m_TableFieldsManager = new GuiTablesFieldManager(m_eventsHandler, this);
      
      // COL_CODE_MODE is final and set here from an abstract method, so isInSubbandMode runs
      // before any subclass field initializer; an override must not depend on subclass instance
      // state.
      COL_CODE_MODE = isInSubbandMode() ? COL_CODE_SUBBAND : COL_CODE_MODULATION;
        
      LOG.exit("BandPartitionAdapter");
    }

    //	////////////////////////////////////////////////////////////////////////////////////////////////////
    //	//// Member methods
    //	////////////////////////////////////////////////////////////////////////////////////////////////////

    //	-------------------------------------------------------------------------------------
    
    public String getLabelFromCode(String labelId) {
      return Translator.defaultTranslate(3, labelId);
    }

    
    public void handleScreensReady() {
      // Defaults are applied before notification is switched on, so this write is not reported as
      // a user change.
      enforceDefaultFieldValues();
      
      // the source of changes is from GUI, so notify of changes from now on
      m_eventsHandler.setNotifyOfFieldChanges(true);
      // The initial snapshot is taken after defaults are enforced, so the enforced values do not
      // count as modifications.
      saveInitialBandRowsValues();
      getBandPartitionFrame().launchGui();
    }

    public boolean hasCustomReport() {
      return true;
    }

    /**
     * Prints one line of the report
     * 
     * @param writer the filewriter to be used for printing
     * @param line text to be printed
     */
    private void reportPrintLine(FileWriter writer, String line) throws IOException {
      writer.write("<p>" + line + "</p>\n");
    }

    public void printCustomReport(FileWriter writer) {
      String labelBlockId = getLabelFromCode(COL_CODE_BLOCK_ID);
      String labelIdHi = getLabelFromCode(COL_CODE_ID_HIGH);
      String labelIdLow = getLabelFromCode(COL_CODE_ID_LOW);
      String labelMode = getLabelFromCode(COL_CODE_MODE);
  
      try {

        // The report walks rows 1..N of the enabled count and prints the ids as zero-padded
        // 4-digit hex, e.g. "f0" becomes "00f0".
        for (int i = 0; i < getNumberOfEnabledBlocks(); i++) {
          reportPrintLine(writer, labelBlockId + " = " + (i + 1));
          reportPrintLine(writer, labelIdLow + " = " +
              String.format("%04x", Integer.parseInt(getLowIdFieldVal(i + 1), HEX_RADIX)));
          reportPrintLine(writer, labelIdHi + " = " +
              String.format("%04x", Integer.parseInt(getHighIdFieldVal(i + 1), HEX_RADIX)));
          reportPrintLine(writer, labelMode + " = " + getBlockModeField(i + 1));
          reportPrintLine(writer, "---");
        }
      } catch (IOException ioe) {
        LOG.error("BandPartitionAdapter:printCustomReport - unable to create a report" + ioe);
      }
    }

  /**
   * Save the block values when the Band Partition window is launched
   *
   */
  private void saveInitialBandRowsValues() {
    int numberOfEnabledBlocks = getNumberOfEnabledBlocks();
    for (int i = 1; i <= numberOfEnabledBlocks; i++) {
      saveOneInitialBandRow(i);
    }
  }

  /**
   * Save a Block's values into a Block object
   *
   * @param row  row number in the window
   */
  private void saveOneInitialBandRow(int row) {
    String idLow = getLowIdFieldVal(row);
    String idHi = getHighIdFieldVal(row);
    String modeBname = getBlockModeFieldVal(row);
    try {
      // A row whose ids do not parse is left out of the snapshot, so that row later shows as
      // modified.
      initialBlocks.add(new Block(this, row, idLow, idHi, modeBname));
    } catch (NumberFormatException nfe) {
      LOG.error(new Object[] {
          "saveOneInitialBandRow - cannot save block" + row + ", NumberFormatException.",
          idLow, idHi, modeBname });
    }
  }
  
  
  public boolean isRowModified(int rowIndex) {
    // rowIndex is 0-based from the view, while table rows are 1-based.
    Integer row = rowIndex + 1;
    // A row counts as unmodified if its low, high and mode match any saved initial block, not
    // necessarily the one at the same position, so moved rows are not flagged.
    return !findInitialBandRow(m_TableFieldsManager.getFieldValue(getLowIdFieldName(), row),
        m_TableFieldsManager.getFieldValue(getHighIdFieldName(), row),
        m_TableFieldsManager.getFieldValue(getBlockModeFieldName(), row));
  }
  
  
  /**
   * Tries to find a matching row of Block values in the Block array that
   * was loaded when the Band Partition window was launched.
   *
   * @param idLow the low id of non-modified block
   * @param idHi the high id of non-modified block
   * @param modeBname the band mode name. ex. Default/Not default
   * @return true if a match is found
   */
  private boolean findInitialBandRow(String idLow, String idHi, String modeBname) {
    try {

      // A null in any of the three values counts as not found, so the row is reported as modified.
      if ((null != idLow) &&
          (null != idHi) &&
          (null != modeBname)) {
        Block curr;
        int row = 0;
        for (int i = 1, l = initialBlocks.size(); row < l; ++i) {
          // The candidate is built with the running index i, so whether Block.equals compares the
          // row number decides if matches at other positions count.
          curr = new Block(this, i, idLow, idHi, modeBname);
          if (curr.equals(initialBlocks.get(row))) {
            return true;
          }
          ++row;
        }
      }
    } catch (NumberFormatException nfe) {
      LOG.error(new Object[] {
          "findInitialBandRow - Number format exception. ",
          idLow, idHi, modeBname });
    }
    return false;
  }
    
 
  //	-------------------------------------------------------------------------------------
  
  /**
   * Returns the BandPartitionFrame GUI object
   * @return BandPartitionFrame
   */
  protected BandPartitionFrame getBandPartitionFrame() {
    // The frame is created lazily on first use and then reused for the life of the adapter.
    if (m_voFrame == null) {
      m_voFrame = new BandPartitionFrame(this);
    }
    return m_voFrame;
  }
  
  // TreeItemTranslator and TreeItem implementation
    private TreeItem cplModel;
    private Map<String, TreeItem> convertedChilds;
 
    public TreeItem translate(TreeItem source) {
        this.cplModel = source;
        // After translate, all field access goes to the tree-backed manager instead of the GUI
        // manager created in the constructor.
        this.m_TableFieldsManager = new TreeItemsManager(source, this);
      enforceDefaultFieldValues();
      saveInitialBandRowsValues();
      
        return this;
    }
    
    public String getInternalName() {
        return cplModel.getInternalName();
    }
    
    public Map<String, ? extends TreeItem> getChildItems() {
        // Children are built once from the snapshot and cached, so changes made later are not
        // reflected in them. LinkedHashMap keeps block order.
        if (convertedChilds == null) {
            convertedChilds = new LinkedHashMap<String, TreeItem>();
            for (Block block : initialBlocks) {
                TreeItem node = block.convert(cplModel, null); 
          convertedChilds.put(node.getInternalName(), node);
            }
        }
        return convertedChilds;
    }

    public String getLabel() {
        return cplModel.getLabel();
    }

    public String getName() {
        return cplModel.getName();
    }

    public String getValue() {
        return cplModel.getValue();
    }
    
	public boolean isTheSameAs(TreeItem other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (getInternalName() == null) {
			if (other.getInternalName() != null)
				return false;
		} else if (!getInternalName().equals(other.getInternalName()))
			return false;
		if (getValue() == null) {
			if (other.getValue() != null)
				return false;
		} else if (!getValue().equals(other.getValue()))
			return false;

		// Children are compared by key; a key missing from the other item passes null to
		// isTheSameAs, which returns false.
		Map<String, ? extends TreeItem> thisChilds = getChildItems();
		Map<String, ? extends TreeItem> otherChilds = other.getChildItems();

		if (thisChilds == null) {
			if (otherChilds != null)
				return false;
		} else {
			if (otherChilds == null)
				return false;
			
			if (thisChilds.size() != otherChilds.size())
				return false;

			for (Map.Entry<String, ? extends TreeItem> thisChild : thisChilds.entrySet()) {
				if (!thisChild.getValue().isTheSameAs(otherChilds.get(thisChild.getKey())))
					return false;
			}
		}

		return true;
	}

    public TreeItem find(String name) {
        return null;
    }
    
    public TreeItem find(String name, FindItemListener listener) {
        return null;
    }
    
  private class DataEventsHandler implements NewGuiDataEventsListener 
  {
    private boolean notifyOfFieldChanges;
    
        /** Called when a table field is set 
         */
        public void tableFieldValueSet(String tableName, String varName, int rowNum, String value, 
          boolean writeToGateway, boolean setChanged, boolean notify, String tableMaxSize) {};
        
        /** Called when a non-table field is set
         */
        public void nontableFieldValueSet(String varName, String value, 
          boolean writeToGateway, boolean setChanged, boolean notify, String tableMaxSize) {};
            
        public void tableAdded(String tableName) {};
        public void fieldAdded(String varName){};
        public void dynamicTableRowAdded(String tableName, String rowIdName){};
        public void dynamicTableRowRemoved(String tableName, String rowIdName){};
        
    // Do not notify subscribers of changes originated from CPL loading
        public boolean isFieldChangeNotificationOn(){
      return notifyOfFieldChanges;
    };
    
    public void setNotifyOfFieldChanges(boolean notifyOfFieldChanges){
      this.notifyOfFieldChanges = notifyOfFieldChanges;
    }
  }          
}
