package css.core.service;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

/**  @deprecated
 * Rules table setting correspondence between the Gui's
 * object method and CSS object from the <em>DataObject</em><br>
 * This allows to DataObject identify object type and corresponding method in the GUI's object.<br>
 * 
 * 
 */
@Deprecated
public class GuiUpdaterRules implements CssConstants, CssErrorCodes
{
   private static final CssLogger LOG =
       CssLogger.getCssLogger (GuiUpdaterRules.class);

    /**
     * Each table row is {Integer key, String method name, String[] argument sequence}, indexed by
     * these constants.
     */
    static final int KEY_INDEX = 0;
    static final int METHOD_INDEX = 1;
    static final int ARG_SEQUENCE_INDEX = 2;

    /**
     * The row with this key receives every error report through a method taking (int, String).
     */
    static final int GENERAL_ERROR_KEY = 0; // key of the row holding the generic error method

    /**
     * This stays -1 when no row has key 0. It is set only once, at construction, so changing the
     * table afterwards does not move it.
     */
    private int m_errorIndex = -1;
    
    private Object[][] m_guiUpdaterRulesTable;
    
    /** GuiUpdaterRules constructor. Takes table with a associations relative a Key value from the data object to a method of GUI's object.
     * Once corresponding pair  found, then GUI's method will be invoked with arguments from the data object. These arguments will be
     * listed in additional column of the table, which indicates following:<br>
     *     -how much / which arguments
     *     -in what sequence 
     *     -from which DataObject slot - ( in accordance with the description of the slots as specified in the guiUupdaterRulestable)<br>.
     * 
     * @param g_guiUpdaterRulesTable Table with a instructions to map DataObject objects to GUI's methods.
     * Positional Index of the argument Key is defined as static variable KEY_INDEX. Method name index is defined by METHOD_INDEX.
     * Index of the array of arguments is defined by ARG_SEQUENCE_INDEX.
     */
    
    public GuiUpdaterRules (Object[][] g_guiUpdaterRulesTable) {
        
        LOG.enter ("GuiUpdaterRules", new Object[] {g_guiUpdaterRulesTable});
        // A null table is only logged here. Every later lookup then throws NullPointerException.
        if (g_guiUpdaterRulesTable == null)
                LOG.error ("GuiUpdaterRules - g_guiListenerRulesTable =" + m_guiUpdaterRulesTable);
        
        m_guiUpdaterRulesTable = g_guiUpdaterRulesTable;
        setTableIndexes ();
        LOG.exit ("GuiUpdaterRules");
    }
    

  /**Return method name from GUI's object, from row identified by g_index.
   * @param g_index index of row in GUI updater Table.
   * @return method name in GUI's object.
   * @see #METHOD_INDEX
   */

    public String getMethodName (int g_index) {
        LOG.enter ("getMethodName", new Object[] {new Integer (g_index)});
        String methodName = null;
        // An out-of-range index gives null, which processTableRow logs without invoking anything.
        if (g_index >= 0 && g_index < m_guiUpdaterRulesTable.length)
            methodName = (String)m_guiUpdaterRulesTable[g_index][GuiUpdaterRules.METHOD_INDEX];
        else
            LOG.error ("getMethodName index out of range =" + g_index);
        LOG.exit ("getMethodName", methodName);
        return methodName;
    }
    
    /** 
     * Returns array representing the arguments which can be passed on invocation of the method
     *  {@link #getMethodName (int)} specified on this index in the KeyList.
     *  
     *  Each entry of the array is an integer specifying the index of the slot in DataObject
     *  from which value will be taken; a negative first entry marks how the error code is passed.
     * 
     * @param g_key index of the row from GUI's updater table.
     * @return String [] array representing the indexes whose values taken from DataObject
     *  in slot with such indexes. Value returned by this method is showing what exactly 
     *  (how many / which / what sequence) parameters are to be passed for method 
     *  parameter array alongwith the method specified for this index.
     */
    
    public  String[] getArgumentSequence (int g_key)
    {
        LOG.enter ("getArgumentSequence", new Object[] {new Integer (g_key)});
        
        String[] argumentSequence = null;
        
        // The cast requires the third column to be a String[]. A row with a null third column
        // means "pass all slots".
        if (g_key >= 0 && g_key < m_guiUpdaterRulesTable.length)
            argumentSequence = (String[])m_guiUpdaterRulesTable[g_key][GuiUpdaterRules.ARG_SEQUENCE_INDEX];
        else
            LOG.error ("getMethodName index out of range =" + g_key);
        
        LOG.exit ("getArgumentSequence", argumentSequence);
        return argumentSequence;
    }    
    
  /** Returns the number of rows in the GUI updater Table.
   */
    public int getTotalNumberOfKeys() {
        
        LOG.enter ("getTotalNumberOfKeys");

        LOG.exit ("getTotalNumberOfKeys", new Integer (m_guiUpdaterRulesTable.length));
        return m_guiUpdaterRulesTable.length;
    }

    

  /** Returns the int value of the Key corresponding to the element specified by the argument <em>index</em>
   * in the GuiUpdaterTable. 
   * 
   * @param g_index  index of row in updater table.
   * @return number (key) represented unique method name in GUI's object, or -1 if there is none.
   */
    public int getKey (int g_index) {
        
        LOG.enter ("getKey", new Object[] {new Integer (g_index)});
        int key = -1;
        
        // A key of -1 here is ambiguous: it could mean a missing row, a null key, or a stored key
        // that really is -1.
        if (getKeyAsInteger (g_index) != null)
            key = getKeyAsInteger (g_index).intValue ();
        
        LOG.exit ("getKey", new Integer (key));
        return key;
    }

    
  /** Returns Integer object  of the Key corresponding to the element specified by the argument <em>index</em>
   * in the GuiUpdaterTable
   * 
   * @param g_index index of row in updater table.
   * @return Integer number (key) represented unique method name in GUI's object.
   * 
   */
    public Integer getKeyAsInteger (int g_index) {
        
        LOG.enter ("getKeyAsInteger", new Object[] {new Integer (g_index)});
        Integer key = null;
        
        if (g_index >= 0 && g_index < m_guiUpdaterRulesTable.length) {
            key = (Integer)m_guiUpdaterRulesTable[g_index][GuiUpdaterRules.KEY_INDEX];
            if (key == null)
                LOG.error ("getKeyAsInteger: key=null in row " + g_index);
        } else
            LOG.error ("getKey index out of range =" + g_index);
        
        LOG.exit ("getKeyAsInteger", key);
        return key;
    }

    
  /** Returns  index of the row of the GUI updater Table,corresponding to method name 
   * with given unique number (key).
   * 
   * @param g_key Integer number represented unique (within object) method name.
   * @return index of row in GUI updater Table, corresponding to pair of method name  and number value (key) 
   * @throws NotFoundException when no row has the given key
   */
    public int getIndex (int g_key) throws NotFoundException 
    {
        LOG.enter ("getIndex", new Object[] {new Integer (g_key)});
        Integer val;
        
        // This is a linear scan that returns the first match, so a duplicated key makes the later
        // rows unreachable. Rows with a null key are skipped.
        for (int i = 0; i<m_guiUpdaterRulesTable.length; i++) {
            val = ((Integer)m_guiUpdaterRulesTable[i][GuiUpdaterRules.KEY_INDEX]);
            if (val== null) {
                LOG.error ("getIndex key value = null  in row:" + i);
            } else {
                if (val.intValue () ==  g_key) {
                    LOG.exit ("getIndex", new Integer (i));
                    return i;
                }
            }
        }
        throw new NotFoundException ("There is no index for Key" + g_key +
                                     "in getIndex method");
    }    
    
    void setTableIndexes () {
        LOG.enter("setTableIndexes");
        try {
            m_errorIndex = getIndex (GENERAL_ERROR_KEY);
        } catch (NotFoundException nf) {
            m_errorIndex = -1;
        }
        LOG.exit("setTableIndexes");
    }
    
    public int getTableErrorIndex () {
        LOG.enter("getTableErrorIndex");
        LOG.exit("getTableErrorIndex", new Integer (m_errorIndex));
        return m_errorIndex;
    }

    /**
     * Returns the first sequence entry when it is negative, such as -1 or -2. Otherwise it returns
     * 0, and that includes a missing row, an empty or null sequence, or an unparsable entry.
     */
    public int checkForAddErrorArg (int rowIndex) {
        int result = 0;
        LOG.enter("checkForAddErrorArg", new Object[] {new Integer (rowIndex)});
        
        String [] argIndexArray = getArgumentSequence (rowIndex);
        if (null != argIndexArray && argIndexArray.length > 0) {
            try{
                int i = Integer.parseInt (argIndexArray[0]);
                if ( i < 0) {
                    result = i;
                }
            } catch (Exception e) {
                // An unparsable first entry is logged at fatal level but still treated as 0,
                // meaning no error marker.
                LOG.fatal (new Object[] {"checkForAddErrorArg",": error Integer.parseInt(argIndexArray[0])  argIndexArray[0]= ", argIndexArray[0], " Excpetion e = ", e.toString ()});
            }
        }          
        LOG.exit("checkForAddErrorArg", new Integer (result));
        return result;
    }
}
