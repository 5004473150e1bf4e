package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

/**
 * This class provides a model of Group table.
 * Row i contains fields of the i-th group definition.
 * Row indexing starts with 0.
 * Column indexing starts with 0 as well.
 */
public class DscGroupTable implements Constants, CssConstants
{
  private static final String FILE = "DscGroupTable";
  /**
   * The singleton instance of Group Table
   */
  private static DscGroupTable c_oGroupTable = null;
  /**
   * Two-dimensional array of XField objects.
   */
  private XField [][] m_tabGroupTable = null;
  /**
   * Table of field names - one common name for all columns
   */
  private String[] m_tabFieldNames = null;
  /**
   * Map of [fieldName/Integer] pairs providing column index for
   * given field name
   */
  private Map m_mapColumns = null;

  /** 
   * Create, initialize - and return - the singleton instance of
   * Group Table.
   *
   * @param p_oWindow XWindow object
   * @param p_tabFieldNames table of common field names
   * @return Singleton instance of DscGroupTable class.
   */
  public static DscGroupTable createTable(XWindow p_oWindow,
      String[] p_tabFieldNames)
  {
    Audit.audit(1011, FILE,
        "Enter createTable(): p_oWindow=" + p_oWindow + ", p_tabFieldNames="
          + p_tabFieldNames);

    // Clearing it first means a call with null arguments leaves getTable returning null rather
    // than an older table.
    c_oGroupTable = null;

    if (null != p_oWindow && null != p_tabFieldNames)
    {
      c_oGroupTable = new DscGroupTable(p_oWindow, p_tabFieldNames);
    }
    else
    {
      Audit.audit(1002, FILE,
        "Unexpected condition in method createTable()");
    }

    Audit.audit(1012, FILE, "Exit createTable: c_oGroupTable="
        + c_oGroupTable);

    return c_oGroupTable;
  }

  /**
   * Get the singleton instance of DscGroupTable.
   *
   * @return Singleton instance of DscGroupTable
   */
  public static DscGroupTable getTable()
  {
    Audit.audit(1011, FILE, "Enter getTable()");

    Audit.audit(1012, FILE, "Exit getTable: c_oGroupTable="
        + c_oGroupTable);

    return c_oGroupTable;
  }

  /**
   * Initialize the object before usage.
   */
  private void init()
  {
    Audit.audit(1011, FILE, "Enter init()");

    m_tabGroupTable = null;
    m_tabFieldNames = null;
    m_mapColumns = null;

    Audit.audit(1012, FILE, "Exit init()");
  }

  /** Two parameters constructor
   *
   * @param p_oWindow XWindow object
   * @param p_tabFieldNames table of common field names
   */
  private DscGroupTable(XWindow p_oWindow, String[] p_tabFieldNames)
  {
    Audit.audit(1011, FILE,
        "Enter two parameters constructor: p_oWindow=" + p_oWindow
          + ", p_tabFieldNames=" + p_tabFieldNames);

    initTable(p_oWindow, p_tabFieldNames);

    Audit.audit(1012, FILE, "Exit two parameters constructor");
  }

  /**
   * Initialize the table.
   *
   * @param p_oWindow XWindow object
   * @param p_tabFieldNames table of common field names
   */
  private void initTable(XWindow p_oWindow, String[] p_tabFieldNames)
  {
    Audit.audit(1011, FILE, "Enter initTable(): p_oWindow="
      + p_oWindow + ", p_tabFieldNames=" + p_tabFieldNames);

    init();
    if (null != p_oWindow && null != p_tabFieldNames)
    {
      // assumption: number of rows is dynamic, number of columns is
      // constant

      m_tabFieldNames = p_tabFieldNames;

      Map mapTabRows = new HashMap(); // key = row id, value = XField[] tabRow
      Map mapRowIds = new HashMap();  // key = group id, value = row id
      XField[] tabRow = null;
      Object sRowId = null;
      String sGroupId = null;

      // Fields are grouped into rows by their row id. Each field is placed in the column whose
      // name matches it, ignoring case. Fields whose names are not in the list are ignored.
      Enumeration oEnum = p_oWindow.getTableFieldsInWindow();
      while (oEnum.hasMoreElements())
      {
        XField oField = (XField) oEnum.nextElement();
        String sFieldName = oField.get_field_name();
        sRowId = oField.get_row_id();
        tabRow = null;
        boolean bFound = false;
        int i = 0;
        while (!bFound && i < m_tabFieldNames.length)
        {
          if (sFieldName.equalsIgnoreCase(m_tabFieldNames[i]))
          {
            tabRow = (XField[]) mapTabRows.get(sRowId);
            if (null == tabRow)
            {
              // create row
              tabRow = new XField[m_tabFieldNames.length];
              mapTabRows.put(sRowId, tabRow);
            }
            // insert field into row
            tabRow[i] = oField;
            bFound = true;
            if (sFieldName.equalsIgnoreCase("dscGroupId"))
            {
              sGroupId = oField.get_current_value();
              if (null != sGroupId)
              {
                // Maps the group id, as read from the field's current value, to its row id. The
                // later loop looks rows up by the decimal strings "1", "2", and so on. A repeated
                // group id keeps only the last row seen.
                mapRowIds.put(sGroupId, sRowId);
              }
            }
          }
          i ++;
        }
      }

      // number of rows to be created:
      int nRowsCnt = mapRowIds.size();
      // number of columns to be created:
      int nColumnsCnt = m_tabFieldNames.length;
      if (0 < nRowsCnt && 0 < nColumnsCnt)
      {
        m_tabGroupTable = new XField[nRowsCnt][nColumnsCnt];

        for (int i = 0; i < nRowsCnt; i ++)
        {
          // This assumes group ids run 1 to N without gaps. A missing id leaves the slot for row i
          // as all-null fields and logs a message.
          String sGroupNo = Integer.toString(i + 1);
          sRowId = mapRowIds.get(sGroupNo);
          tabRow = (XField[]) mapTabRows.get(sRowId);

          if (null != tabRow)
          {
            // create row from the table of columns
            for (int j = 0; j < nColumnsCnt; j ++)
            {
              m_tabGroupTable[i][j] = tabRow[j];
            }
          }
          else
          {
            Audit.audit(1002, FILE,
              "Unexpected condition in method validate(): tabRow not found!");
          }
        }
      }
    }

    Audit.audit(1012, FILE, "Exit initTable()");
  }

  /**
   * The number of columns in the Group Table.
   * This number is provided by the constructor - based on p_tabFieldNames
   * parameter.
   *
   * @return The number of columns in the Group Table
   */
  public int getNumCol()
  {
    Audit.audit(1011, FILE, "Enter getNumCol()");
    int nNumCol = 0;

    // Rows are only created when there is at least one row and one column, so row 0 always exists
    // here.
    if (null != m_tabGroupTable)
    {
      // for each row length is the same, but rows number can vary
      nNumCol = m_tabGroupTable[0].length;
    }

    Audit.audit(1012, FILE, "Exit getNumCol(): nNumCol="
      + nNumCol);

    return nNumCol;
  }

  /**
   * The number of rows in the Group Table.
   * This number is provided by the constructor - based on p_oWindow
   * parameter. 
   *
   * @return The number of rows in the Group Table 
   */
  public int getNumRow()
  {
    Audit.audit(1011, FILE, "Enter getNumCol()");
    int nNumRow = 0;

    if (null != m_tabGroupTable)
    {
      nNumRow = m_tabGroupTable.length;
    }

    Audit.audit(1012, FILE, "Exit getNumCol(): nNumRow="
      + nNumRow);

    return nNumRow;
  }

  /**
   * Return the field from Group Table.
   * If the row or column index is out of the table - return null.
   *
   * @param p_nRow - the row index - row 0 corresponds to the first group.
   * @param p_nCol - the column index - enumerated from 0.
   * @return The field from Group Table.
   */
  public XField getField(int p_nRow, int p_nCol)
  {
    Audit.audit(1011, FILE, "Enter getField(): p_nRow=" + p_nRow
        + ", p_nCol=" + p_nCol);

    XField oField = null;
    if (null != m_tabGroupTable)
    {
      int nNumRow = getNumRow();
      int nNumCol = getNumCol();
      // Indexes outside the table return null instead of throwing. This includes -1 coming from
      // getColumnIndex for an unknown column name.
      if (0 <= p_nRow && nNumRow > p_nRow && 0 <= p_nCol && nNumCol > p_nCol)
      {
        oField = m_tabGroupTable[p_nRow][p_nCol];
      }
    }

    Audit.audit(1012, FILE, "Exit getField(): oField=" + oField);

    return oField;
  }

  /** 
   * Return the value of the field from Group Table
   *
   * @param p_nRow - the row index - row 0 corresponds to the first group.
   * @param p_nCol - the column index - enumerated from 0.
   * @return the value of the field from Group Table - or null if there is
   * no such field in the Group Table.
   */
  public String getFieldValue(int p_nRow, int p_nCol)
  {
    Audit.audit(1011, FILE,
        "Enter getFieldValue(): p_nRow=" + p_nRow + ", p_nCol=" + p_nCol);

    String sFieldValue = null;

    XField oField = getField(p_nRow, p_nCol);
    if (null != oField)
    {
      sFieldValue = oField.get_current_value();
    }

    Audit.audit(1012, FILE,
      "Exit getFieldValue(): sFieldValue=" + sFieldValue);

    return sFieldValue;
  }

  /**
   * The map of [Column_name/Integer column_index] pairs
   *
   * @return The map of [Column_name/Integer column_index] pairs
   */
  private Map getColumnMap()
  {
    Audit.audit(1011, FILE, "Enter getColumnMap()");

    // Built lazily on first use. Names are looked up by exact case here, unlike the
    // case-insensitive match used when filling the rows.
    if (null == m_mapColumns && null != m_tabFieldNames)
    {
      // initialize only if needed, later get the stored instance
      m_mapColumns = new HashMap();
      String sFieldName = null;
      Integer oInteger = null;
      for (int i = 0; i < m_tabFieldNames.length; i ++)
      {
        sFieldName = m_tabFieldNames[i];
        oInteger = new Integer(i);
        m_mapColumns.put(sFieldName, oInteger);
      }
    }

    Audit.audit(1012, FILE, "Exit getColumnMap()");

    return m_mapColumns;
  }

  /** 
   * Return the column index for the given name,
   * or -1 if there is no such column in the Group Table.
   *
   * @param p_sColumnName the simple name of a column without any suffix.
   * It should be the same name as an element of m_tabFieldNames.
   * @return the column index for the given name
   */
  public int getColumnIndex(String p_sColumnName)
  {
    Audit.audit(1011, FILE,
      "Enter getColumnIndex(): p_sColumnName=" + p_sColumnName);

    int nColumnIndex = -1;
    Integer oInteger = null;
    Map mapColumns = getColumnMap();

    if (null != mapColumns)
    {
      oInteger = (Integer) mapColumns.get(p_sColumnName);
      if (null != oInteger)
      {
        nColumnIndex = oInteger.intValue();
      }
    }

    Audit.audit(1012, FILE,
      "Exit getColumnIndex(): nColumnIndex=" + nColumnIndex);

    return nColumnIndex;
  }

  /**
   * Return the index of the Group Table row to which given field belongs.
   * Return -1 if the given table field is not a member of the Group Table.
   *
   * @param p_oField the field to determine whether it belongs to the Group
   *   Table or not.
   * @param p_sColumnName the simple name of a column without any suffix.
   * It should be the same name as an element of m_tabFieldNames.
   * @return the index of the Group Table row to which given field belongs, 
   * or -1 if there is no row contaning that field.
   */
  public int getRowIndex(XField p_oField, String p_sColumnName)
  {
    Audit.audit(1011, FILE,
      "Enter getRowIndex(): p_oField=" + p_oField + ", p_sColumnName="
        + p_sColumnName);

    int nRowIndex = -1;
    XField oCheckedField = null;
    int nColumnIndex = getColumnIndex(p_sColumnName);

    if (null != p_oField && null != m_tabGroupTable)
    {
      int nNumRow = getNumRow();
      int nNumCol = getNumCol();
      if (0 <= nColumnIndex && nNumCol > nColumnIndex)
      {
        for (int i = 0; i < nNumRow; i ++)
        {
          oCheckedField = m_tabGroupTable[i][nColumnIndex];
          // Compares the given field with each entry of the named column and returns the first row
          // that matches.
          if (p_oField.equals(oCheckedField))
          {
            nRowIndex = i;
            break;
          }
        }
      }
    }

    Audit.audit(1012, FILE,
      "Exit getRowIndex(): nRowIndex=" + nRowIndex);

    return nRowIndex;
  }

  /**
   * Parse the string value of a slot size.
   * Parsing is based on the decimal system.
   *
   * @param p_sSlotSize the string value of a slot size.
   * @return parsed slot size as a decimal number
   */
  public int parseSlotSize(String p_sSlotSize)
  {
    Audit.audit(1011, FILE,
      "Enter parseSlotSize(): p_sSlotSize=" + p_sSlotSize);

    int nSlotSize = parseDecInt(p_sSlotSize);

    Audit.audit(1012, FILE,
      "Exit parseSlotSize(): nSlotSize=" + nSlotSize);

    return nSlotSize;
  }

  /**
   * Parse the string value of an operational mode.
   * Parsing is based on the decimal system.
   *
   * @param p_sOperationalMode the string value of an operational mode.
   * @return parsed operational mode as a decimal number
   */
  public int parseOperationalMode(String p_sOperationalMode)
  {
    Audit.audit(1011, FILE,
      "Enter parseOperationalMode(): p_sOperationalMode="
        + p_sOperationalMode);

    int nOperationalMode = parseDecInt(p_sOperationalMode);

    Audit.audit(1012, FILE,
      "Exit parseOperationalMode(): nOperationalMode=" + nOperationalMode);

    return nOperationalMode;
  }

  /**
   * Parse the string value of a profile list.
   * Parsing is based on the binary system.
   *
   * @param p_sProfileList the string value of a profile list.
   * @return parsed profile list as a decimal number
   */
  public int parseProfileList(String p_sProfileList)
  {
    Audit.audit(1011, FILE,
      "Enter parseProfileList(): p_sProfileList=" + p_sProfileList);

    int nProfileList = parseBinInt(p_sProfileList);

    Audit.audit(1012, FILE,
      "Exit parseProfileList(): nProfileList=" + nProfileList);

    return nProfileList;
  }

  /**
   * Parse the string value of a group status.
   * Parsing is based on the decimal system.
   *
   * @param p_sGroupStatus the string value of a group status.
   * @return parsed group status as a decimal number
   */
  public int parseGroupStatus(String p_sGroupStatus)
  {
    Audit.audit(1011, FILE,
      "Enter parseGroupStatus(): p_sGroupStatus=" + p_sGroupStatus);

    int nGroupStatus = parseDecInt(p_sGroupStatus);

    Audit.audit(1012, FILE,
      "Exit parseGroupStatus(): nGroupStatus=" + nGroupStatus);

    return nGroupStatus;
  }

  /**
   * Parse a binary number represented as a string.
   *
   * @param p_sBinValue - String value with binary number to be parsed
   * @return parsed value
   */
  public static int parseBinInt(String p_sBinValue)
  {
    Audit.audit(1011, FILE,
      "Enter parseBinInt(): p_sBinValue=" + p_sBinValue);

    int nValue = 0;

    try
    {
      if (null != p_sBinValue)
      {
        nValue = Integer.parseInt(p_sBinValue, 2);
      }
    }
    catch (Exception oExc)
    {
      Audit.audit(1001, FILE,
        oExc.toString() + ": while executing parseBinInt(): p_sBinValue="
          + p_sBinValue);
    }

    Audit.audit(1012, FILE, "Exit parseBinInt(): nValue="
      + nValue);

    return nValue;
  }

  /**
   * Parse a decimal number represented as a string.
   *
   * @param p_sDecValue - String value with decimal number to be parsed
   * @return parsed value
   */
  public static int parseDecInt(String p_sDecValue)
  {
    Audit.audit(1011, FILE,
        "Enter parseDecInt(): p_sDecValue=" + p_sDecValue);

    int nValue = 0;

    try
    {
      if (null != p_sDecValue)
      {
        nValue = Integer.parseInt(p_sDecValue, 10);
      }
    }
    catch (Exception oExc)
    {
      Audit.audit(1001, FILE, oExc.toString()
          + ": while executing parseDecInt(): p_sDecValue=" + p_sDecValue);
    }

    Audit.audit(1012, FILE, "Exit parseDecInt(): nValue="
      + nValue);

    return nValue;
  }

  /**
   * Parse a hexadecimal number represented as a string.
   *
   * @param p_sHexValue - String value with hex number to be parsed
   * @return parsed value
   */
  public static int parseHexInt(String p_sHexValue)
  {
    Audit.audit(1011, FILE,
        "Enter parseHexInt(): p_sHexValue=" + p_sHexValue);

    int nValue = 0;

    try
    {
      if (null != p_sHexValue)
      {
        nValue = Integer.parseInt(p_sHexValue, 16);
      }
    }
    catch (Exception oExc)
    {
      Audit.audit(1001, FILE, oExc.toString()
          + ": while executing parseHexInt(): p_sHexValue=" + p_sHexValue);
    }

    Audit.audit(1012, FILE, "Exit parseHexInt(): nValue="
      + nValue);

    return nValue;
  }

  /**
   * Convert a decimal integer number into a string containing its
   * binary representation.
   *
   * @param p_nValue - value to be converted
   * @param p_nDigitsNumber - number of digits of returned binary string
   * @return A string containing binary representation of the input,
   * left-extended with '0' to get p_nDigitsNumber length
   */
  public static String convertToBinString(int p_nValue, int p_nDigitsNumber)
  {
    Audit.audit(1011, FILE,
        "Enter convertToBinString(): p_nValue=" + p_nValue
        + ", p_nDigitsNumber=" + p_nDigitsNumber);

    // Negative values come out as 32 digits, and padding never shortens a string. For example, (5,
    // 8) gives "00000101".
    String sBinString = Integer.toBinaryString(p_nValue);
    sBinString = extendLeftWithZeroes(sBinString, p_nDigitsNumber);

    Audit.audit(1012, FILE,
        "Exit convertToBinString(): sBinString=" + sBinString);

    return sBinString;
  }

  /**
   * Convert a decimal integer number into a string containing its
   * hexadecimal representation.
   *
   * @param p_nValue - value to be converted
   * @param p_nDigitsNumber - number of digits of returned hex string
   * @return A string containing hexadecimal representation of the input,
   * left-extended with '0' to get p_nDigitsNumber length
   */
  public static String convertToHexString(int p_nValue, int p_nDigitsNumber)
  {
    Audit.audit(1011, FILE,
        "Enter convertToHexString(): p_nValue=" + p_nValue
        + ", p_nDigitsNumber=" + p_nDigitsNumber);

    String sBinString = Integer.toHexString(p_nValue);
    sBinString = extendLeftWithZeroes(sBinString, p_nDigitsNumber);

    Audit.audit(1012, FILE,
        "Exit convertToHexString(): sBinString=" + sBinString);

    return sBinString;
  }

  /**
   * Extend the string by leading zeroes
   * up to particular number of digits.
   *
   * @param p_sValue the string to be extended
   * @param p_nDigitsNumber - number of digits of returned string
   * @return A string containing input, left-extended with '0' 
   *   to get p_nDigitsNumber length
   */
  public static String extendLeftWithZeroes(String p_sValue, int p_nDigitsNumber)
  {
    Audit.audit(1011, FILE,
        "Enter extendLeftWithZeroes(): p_sValue=" + p_sValue
        + ", p_nDigitsNumber=" + p_nDigitsNumber);

    String sValue = p_sValue;
    
    
    // A null input is returned as null. An input already at or beyond the requested length is
    // returned unchanged.
    if (null != p_sValue
        && p_sValue.length() < p_nDigitsNumber)
    {
      char[] tabChars = new char[p_nDigitsNumber - p_sValue.length()];
      Arrays.fill(tabChars, '0');
      // leading zeroes
      sValue = String.valueOf(tabChars) + p_sValue;
    }

    Audit.audit(1012, FILE,
        "Exit extendLeftWithZeroes(): sValue=" + sValue);

    return sValue;    
  }
  
  /**
   * Get the slot size of the group definition represented
   * by the row number p_nRow.
   *
   * @param p_nRow the index of the row to be processed
   * @return the slot size of the group definition represented
   * by the row number p_nRow.
   */
  public int getSlotSize(int p_nRow)
  {
    Audit.audit(1011, FILE, "Enter getSlotSize(): p_nRow="
        + p_nRow);

    // A missing column or row reads as a null value, which parses to 0. Callers therefore cannot
    // tell a missing value from a real 0.
    int nSlotSize = parseSlotSize(getFieldValue(p_nRow,
      getColumnIndex("dscGroupSlotSize")));
    Audit.audit(1012, FILE,
        "Exit getSlotSize(): nSlotSize=" + nSlotSize);

    return nSlotSize;
  }

  /**
   * Get the operational mode of the group definition represented
   * by the row number p_nRow.
   *
   * @param p_nRow the index of the row to be processed
   * @return the operational mode of the group definition represented
   * by the row number p_nRow.
   */
  public int getOperationalMode(int p_nRow)
  {
    Audit.audit(1011, FILE,
      "Enter getOperationalMode(): p_nRow=" + p_nRow);

    int nOperationalMode = parseOperationalMode(getFieldValue(p_nRow,
      getColumnIndex("dscGroupOperationalMode")));
    Audit.audit(1012, FILE,
      "Exit getOperationalMode(): nOperationalMode=" + nOperationalMode);

    return nOperationalMode;
  }

  /**
   * Get the profile list of the group definition represented
   * by the row number p_nRow.
   *
   * @param p_nRow the index of the row to be processed
   * @return profile list of the group definition represented
   * by the row number p_nRow.
   */
  public int getProfileList(int p_nRow)
  {
    Audit.audit(1011, FILE,
        "Enter getProfileList(): p_nRow=" + p_nRow);

    // The profile list is read from the binary column, not the hex source column, so
    // initProfileListColumn must have run before this.
    int nProfileList = parseProfileList(getFieldValue(p_nRow,
      getColumnIndex("binGroupProfileList")));
    Audit.audit(1012, FILE,
      "Exit getProfileList(): nProfileList=" + nProfileList);

    return nProfileList;
  }

  /**
   * Get the group status of the group definition represented
   * by the row number p_nRow.
   *
   * @param p_nRow the index of the row to be processed
   * @return the group status of the group definition represented
   * by the row number p_nRow.
   */
  public int getGroupStatus(int p_nRow)
  {
    Audit.audit(1011, FILE,
        "Enter getGroupStatus(): p_nRow=" + p_nRow);

    int nGroupStatus = parseGroupStatus(getFieldValue(p_nRow,
      getColumnIndex("dscGroupRowStatus")));
    Audit.audit(1012, FILE,
      "Exit getGroupStatus(): nGroupStatus=" + nGroupStatus);

    return nGroupStatus;
  }

  /**
   * Fills 'binGroupProfileList' column according to
   * 'dscGroupProfileList' column content, but using binary form.
   *
   */
  public void initProfileListColumn()
  {
    Audit.audit(1011, FILE,
      "Enter initProfileListColumn()");

    int nHex = -1;
    String sBin = null;
    int nSourceColumn = getColumnIndex("dscGroupProfileList");
    int nDestinationColumn = getColumnIndex("binGroupProfileList");
    int nNumRow = getNumRow();
    String sHex = null;
    XField oDestinationField = null;

    // initialize content of the binGroupProfileList column
    for (int i = 0; i < nNumRow; i ++)
    {
      sHex = getFieldValue(i, nSourceColumn);
      nHex = DscGroupTable.parseHexInt(sHex);
      sBin = DscGroupTable.convertToBinString(nHex, 16);
      oDestinationField = getField(i, nDestinationColumn);
      if (null != oDestinationField)
      {
        // put it into destination field:
        // set the current value:
        CSSUtilities.setFieldValue(oDestinationField, sBin);
        // The padded string returned here is not stored, so the default value is left as it was.
        extendLeftWithZeroes(oDestinationField.get_default_value(), 16);
      }
      else
      {
        Audit.audit(1002, FILE,
          "Unexpected field object in method initProfileListColumn(): oField="
            + oDestinationField);
      }
    }

    Audit.audit(1012, FILE,
      "Exit initProfileListColumn()");
  }
}
