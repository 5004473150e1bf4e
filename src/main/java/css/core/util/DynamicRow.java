/*
 * Holds one SNMP table row as three maps keyed by column name: the SNMPField metadata, the cell
 * value as text, and the full instance OID. A row is filled either by the XML overload of
 * populateWithData or by the Hashtable overload. The XML overload reads TableFields elements,
 * builds the row index from the index columns with createRowIndex, and appends that index to each
 * column's base OID. The Hashtable overload adopts the caller's maps and arrays as they are.
 * getOids, getValues and getSyntax then return lists that line up position by position. equals
 * compares structure and OIDs, and compareValues compares values. One of the populate methods must
 * succeed first, because the name arrays start out null.
 */
package css.core.util;

import css.core.appservices.das.SnmpCustomDoubleIndexHandler;
import css.core.appservices.das.SnmpEngineUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.core.SNMPField;
import pnm.config.core.SnmpMap;
import pnm.util.PnmSnmp;

/**
 * This class represents 1 row in snmp dynamic table 
 */
public final class DynamicRow implements CssConstants
{
  /** object for logging inside this class */
  private static final CssLogger LOG = CssLogger.getCssLogger(DynamicRow.class);

  /** array of snmp field names which are not indexes */
  private String[]                         m_tabFieldNames  = null;

  /** array of names of indexes for this row */
  private String[]                         m_tabIndexes     = null;

  /** Hashtable retriving snmp fields by field names */
  private Hashtable<String, SNMPField>      m_mapSnmpFields  = new Hashtable<String, SNMPField>();

  /** Hashtable retriving field values by field names */
  private Hashtable<String, String>         m_mapValues      = new Hashtable<String, String>();

  /** Hashtable retriving field oids by field names */
  private Hashtable<String, String>         m_mapFieldOids   = new Hashtable<String, String>();

  /** name of the snmp field representing status for this row */
  private String                           m_sStatusFieldName = null;

  @Override
  /**
   * Compares 2 rows by their index names, field names, field oids and
   * status field name, without looking at the field values.
   */
  public boolean equals(Object o)
  {
    boolean         bres  = false;

    if (o instanceof DynamicRow)
    {
      DynamicRow tmp = (DynamicRow) o;

      if (this == tmp)
      {
        LOG.exit("equals");
        return true;
      }
        
      // The counts are compared first. If the index count, OID count or field-name count differs,
      // bres stays false.
      if (m_tabIndexes.length == ((DynamicRow)o).m_tabIndexes.length 
          && m_mapFieldOids.size() == ((DynamicRow)o).m_mapFieldOids.size()
          && m_tabFieldNames.length == ((DynamicRow)o).m_tabFieldNames.length
          )
      {
        //if both status field names are null it can continue else not
        if((m_sStatusFieldName == null && ((DynamicRow)o).m_sStatusFieldName != null) 
             || (m_sStatusFieldName != null && ((DynamicRow)o).m_sStatusFieldName == null) 
             || (m_sStatusFieldName != null && ((DynamicRow)o).m_sStatusFieldName != null 
                 && !m_sStatusFieldName.equals(((DynamicRow)o).m_sStatusFieldName)))
        {
          LOG.exit("equals");
          return bres;
        }

        // Index names must match position by position, so the same indexes in a different order
        // make the rows unequal.
        for (int i=0; i < m_tabIndexes.length; i++)
        {
          if (!m_tabIndexes[i].equals(((DynamicRow)o).m_tabIndexes[i]))
          {
            LOG.exit("equals");
            return bres;
          }

          String oid = m_mapFieldOids.get(m_tabIndexes[i]);
          String oidFromO = ((DynamicRow)o).m_mapFieldOids.get(((DynamicRow)o).m_tabIndexes[i]);

          // Index OIDs can differ and the rows still count as equal, but only when the other row
          // has no OID for this index and this row has one. In that case, if this index's
          // SNMPField names a different field, this row's OID must equal the other row's OID
          // stored under that field name. Any other OID mismatch returns false.
          if ((oid == null) || (!oid.equals(oidFromO)) )
            if(((null == ((DynamicRow)o).m_mapFieldOids.get(((DynamicRow)o).m_tabIndexes[i])) &&
                 null != m_mapFieldOids.get(m_tabIndexes[i])))
            {
              SNMPField snmpField = m_mapSnmpFields.get(m_tabIndexes[i]);
              if( snmpField != null && false == m_tabIndexes[i].equals(snmpField.get_snmp_field_name()))
              {
                 String indx_field_name = snmpField.get_snmp_field_name();
                 String indx_field_name_oid_str = ((DynamicRow)o).m_mapFieldOids.get(indx_field_name);
                 String oid_str = m_mapFieldOids.get(m_tabIndexes[i]);
                 if( false == oid_str.equals(indx_field_name_oid_str))
                 {
                   LOG.exit("equals");
                   return bres;
                 }
              }
            }
            else
            {
              LOG.exit("equals");
              return bres;
            }
        }

        // Non-index field names must match in order, and their OIDs must match exactly. Values are
        // never compared here.
        for (int i=0; i < m_tabFieldNames.length; i++)
        {
          if (!m_tabFieldNames[i].equals(((DynamicRow)o).m_tabFieldNames[i]))
          {
            LOG.exit("equals");
            return bres;
          }
          if (!m_mapFieldOids.get(m_tabFieldNames[i]).equals(((DynamicRow)o).m_mapFieldOids.get(((DynamicRow)o).m_tabFieldNames[i])))
          {
            LOG.exit("equals");
            return bres;
          }
        }
        bres = true;
      }
    }

    return bres;
  }

  @Override
  public int hashCode()
  {
    LOG.enter("hashCode");
    // Appends each index OID and index value in index order and hashes the combined text. A
    // missing map entry appends the text "null".
    int ires = -1;
    StringBuffer  buf  = new StringBuffer();

    for(int i=0; i < m_tabIndexes.length; i++)
    {
      buf.append(m_mapFieldOids.get(m_tabIndexes[i]));
      buf.append(m_mapValues.get(m_tabIndexes[i]));
    }
    ires = buf.toString().hashCode();
    LOG.exit("hashCode");
    return ires;
  }

  public ArrayList<Object> getOids()
  {
    LOG.enter("getOids");
    ArrayList<Object>  olist  = new ArrayList<Object>();

    // Status 6 narrows the result to the status column's OID. Otherwise there is one OID per
    // non-index field, in m_tabFieldNames order, so the list lines up with getValues and
    // getSyntax.
    if (m_sStatusFieldName != null && getStatus() == 6)
    {
      olist.add(m_mapFieldOids.get(m_sStatusFieldName));
    }
    else
    {
      for(int i = 0; i < m_tabFieldNames.length; i++)
        olist.add(m_mapFieldOids.get(m_tabFieldNames[i]));
    }

    LOG.exit("getOids");
    return olist;
  }

  public ArrayList<Object> getValues()
  {
    LOG.enter("getValues");
    ArrayList<Object> vlist = new ArrayList<Object>();

    // Uses the same status-6 rule and the same field order as getOids, so each value sits at the
    // same position as its OID.
    if (m_sStatusFieldName != null && getStatus() == 6)
    {
      vlist.add(m_mapValues.get(m_sStatusFieldName));
    }
    else
    {
      for (int i = 0; i < m_tabFieldNames.length; i++)
        vlist.add(m_mapValues.get(m_tabFieldNames[i]));
    }

    LOG.exit("getValues");
    return vlist;
  }

  /**
   * Get snmp values for specific field name
   * @param sFldName
   * @return snmp value in String format
   */
  public String getFieldValue(String sFldName)
  {
    LOG.enter("getFieldValue");
    String sRes = null;

    if(sFldName != null)
      sRes = m_mapValues.get(sFldName);

    LOG.exit("getFieldValue");
    return sRes;
  }

  public ArrayList<Object> getSyntax()
  {
    LOG.enter("getSyntax");
    SNMPField     snmpField = null;
    ArrayList<Object>  slist    = new ArrayList<Object>();

    // Uses the same status-6 rule and order as getOids. Each syntax code is narrowed to a byte and
    // boxed.
    if (m_sStatusFieldName != null && getStatus() == 6)
    {
      snmpField = m_mapSnmpFields.get(m_sStatusFieldName);
      slist.add(new Byte((byte) snmpField.get_syntax()));
    }
    else
    {
      for (int i = 0; i < m_tabFieldNames.length; i++)
      {
        snmpField = m_mapSnmpFields.get(m_tabFieldNames[i]);
        slist.add(new Byte((byte) snmpField.get_syntax()));
      }
    }

    LOG.exit("getSyntax");
    return slist;
  }

  public boolean compareValues(DynamicRow dr)
  {
    LOG.enter("compareValues");
    boolean       bres = false;

    if (this == dr)
    {
      LOG.exit("compareValues");
      return true;
    }

    // Only non-index values are compared, position by position. Index values and OIDs play no
    // part, so rows at different indexes can still compare equal.
    if (dr != null && m_tabFieldNames.length == dr.m_tabFieldNames.length)
    {
      for (int i=0; i < m_tabFieldNames.length; i++)
      {
        if (!m_mapValues.get(m_tabFieldNames[i]).equals(dr.m_mapValues.get(dr.m_tabFieldNames[i])))
        {
          return bres;
        }
      }
      bres = true;
    }

    LOG.exit("compareValues");
    return bres;
  }

  public int getStatus()
  {
    LOG.enter("getStatus");
    int  ires = -1;

    // Returns -1 when there is no status field, when it has no value, or when the value is not
    // decimal text. For example, "4" gives 4, while "x" gives -1 and logs an error.
    if (m_sStatusFieldName != null)
    {
      Object  oval = m_mapValues.get(m_sStatusFieldName);
      if (oval instanceof String)
      {
        try
        {
          ires = Integer.parseInt((String) oval);
        }
        catch(NumberFormatException e)
        {
          LOG.error("Parsing string to integer failed");
        }
      }
    }

    LOG.exit("getStatus");
    return ires;
  }

  public void setStatus(int istatus)
  {
    LOG.enter("setStatus");
    // The status is stored as decimal text so that getStatus can parse it back. Without a status
    // field the call does nothing.
    if (m_sStatusFieldName != null)
    {
      m_mapValues.put(m_sStatusFieldName, (new Integer(istatus)).toString());
    }
    LOG.exit("setStatus");
  }






  /**
   * Keeps references to the caller's maps and arrays rather than copies, so later changes made
   * through either side are shared. Returns -99 when oids, values, snmpfields or tabFieldNames is
   * null or empty, and 0 otherwise.
   */
  public int populateWithData(Hashtable<String, String> oids, Hashtable<String, String> values, Hashtable<String, SNMPField> snmpfields, String[] tabFieldNames, String[] tabIndexes, String statusFieldName)
  {
    LOG.enter("WithData");
    if(oids == null || oids.size() < 1)
    {
      LOG.error("Oids information is missing");
      return -99;
    }
    if(values == null || values.size() < 1)
    {
      LOG.error("Values information is missing");
      return -99;
    }
    if(snmpfields == null || snmpfields.size() < 1)
    {
      LOG.error("Snmp fields information is missing");
      return -99;
    }
    if(tabIndexes == null || tabIndexes.length < 1)
    {
      // Missing indexes are only logged, and the row is still populated.
      LOG.error("Indexes information is missing");
    }
    if(tabFieldNames == null || tabFieldNames.length < 1)
    {
      LOG.error("Field names information is missing");
      return -99;
    }

    m_sStatusFieldName = statusFieldName;

    m_tabFieldNames = tabFieldNames;
    
    m_mapSnmpFields = snmpfields;
    
    m_mapFieldOids = oids;
    
    m_tabIndexes = tabIndexes;
    
    m_mapValues = values;

    LOG.exit("WithData");
    return 0;
  }






  /**
   * indexesNames lists the index columns separated by '|'. Returns 0 on success and -99 on the
   * first failure. Entries go into the row's existing maps rather than fresh ones.
   */
  public int populateWithData(Hashtable<String, Object> snmpMaps, Element tableRows, String indexesNames, String statusFieldName)
  {
    LOG.enter("populateWithData");
    SnmpMap              map          = null;
    Element           current      = null;
    String            columnName    = null;
    String            tableCellVal = null;
    ConfigurationFields configFld   = null;
    SNMPField         snmpField    = null;
    NodeList          tableFields  = null;
    boolean           isIndex      = false;
    StringTokenizer   st           = null;
    String[]          tabIndexes   = null;
    String            rowIndex     = null;
    ArrayList         tmpList      = new ArrayList();

    if (snmpMaps == null || snmpMaps.size() < 1)
    {
      LOG.error("Error metadata information is missing");
      return -99;
    }

    if (tableRows == null || indexesNames == null)
    {
      LOG.error("Error table row is null or index field name or status field name is missing");
      return -99;
    }

    // A status field, when one is given, must have its own SnmpMap.
    if (statusFieldName != null && snmpMaps.get(SnmpEngineUtilities.getSnmpMapKey(statusFieldName)) == null)
    {
      LOG.error("Can not find status field map");
      return -99;
    }

    m_sStatusFieldName = statusFieldName;

    // For example, "ifIndex|slot" yields two index names in that order. An empty string yields
    // none, and the check below then fails.
    st = new StringTokenizer(indexesNames, "|");

    tabIndexes = new String[st.countTokens()];

    for (int i = 0; i < tabIndexes.length; i++)
      tabIndexes[i] = st.nextToken();

    m_tabIndexes = tabIndexes;

    if (m_tabIndexes == null || m_tabIndexes.length < 1)
    {
      LOG.error("Error unable to retrieve row indexes");
      return -99;
    }

    tableFields = tableRows.getElementsByTagName("TableFields");
    if(tableFields == null || tableFields.getLength() < 1)
    {
      LOG.error("Error unable to retrieve row information");
      return -99;
    }

    // Each TableFields element supplies a column name and its cell value as attributes.
    for (int i = 0; i < tableFields.getLength(); i++)
    {
      current = (Element)tableFields.item(i);
      isIndex = false;

      columnName = current.getAttribute("columnInternalName");
      tableCellVal = current.getAttribute("tableCellInternalValue");

      configFld = ConfigurationFields.getByKeys(columnName);
      if (configFld == null)
      {
        LOG.error("ConfigurationField can not be null");
        return -99;
      }

      map = (SnmpMap) snmpMaps.get(SnmpEngineUtilities.getSnmpMapKey(columnName));
      //there are fields which measure is limited to field 'display' and are not defined in snmp map 
      if (configFld.get_display() == 0 && map == null)
        continue;

      if (map == null)
      {
        LOG.error("SnmpMap can not be null");
        return -99;
      }

      snmpField = SNMPField.getByKeys(map.get_snmp_field_oid());
      if (snmpField == null)
      {
        LOG.error("SnmpField can not be null");
        return -99;
      }

      for (int j = 0; j < m_tabIndexes.length; j++)
      {
        if (columnName.equals(m_tabIndexes[j]))
        {
          isIndex = true;
          break;
        }
      }

      // Index columns are kept out of m_tabFieldNames, but they still get a field and a value,
      // because createRowIndex reads both.
      if (!isIndex)
        tmpList.add(columnName);

      m_mapSnmpFields.put(columnName, snmpField);
      m_mapValues.put(columnName, tableCellVal);
    }

    // Runs only after the loop, because it needs every index column's value and SNMPField.
    rowIndex = createRowIndex(m_tabIndexes);
    if (rowIndex == null)
    {
      LOG.error("Unable to create row index");
      return -99;
    }

    m_tabFieldNames = new String[tmpList.size()];

    for (int i = 0; i < tmpList.size(); i++)
      m_tabFieldNames[i] = (String) tmpList.get(i);

    for (int i = 0; i < m_tabFieldNames.length; i++)
    {
      snmpField = m_mapSnmpFields.get(m_tabFieldNames[i]);
      if (snmpField == null)
      {
        LOG.error("Snmp field can not be null");
        return -99;
      }
      
      // A field's OID is its base OID with the rowIndex text appended directly; no separator is
      // added here.
      m_mapFieldOids.put(m_tabFieldNames[i], snmpField.get_snmp_field_oid() + rowIndex);
    }

    for (int i = 0; i < m_tabIndexes.length; i++)
    {
      snmpField = m_mapSnmpFields.get(m_tabIndexes[i]);
      if (snmpField == null)
      {
        LOG.error("Snmp field can not be null");
        return -99;
      }
      
      // Index columns get the same base-OID-plus-row-index form as ordinary fields.
      m_mapFieldOids.put(m_tabIndexes[i], snmpField.get_snmp_field_oid() + rowIndex);
    }

    LOG.exit("populateWithData");
    return 0;
  }


  /**
   * This method builds the row index from the values of the index fields,
   * converted according to their snmp syntax
   * 
   * @param indexNames - contains name fields which represent index of table row
   * @return index in oid format, or null on failure
   */
  private String createRowIndex(String[] indexNames)
  {
    LOG.enter("createRowIndex");

    int        count  = 0;
    int[]      oidsTab = null;
    String     sres    = null;
    SNMPField  snmpField = null;
    String     sval      = null;
    int[][]    tmp       = null;
    int[]      tmpTab    = null;

    if (indexNames == null || indexNames.length < 1)
    {
      LOG.error("Unable to retrieve table indexes");
      return sres;
    }

    // Holds one int array per index column; these arrays are joined in order after the loop.
    tmp = new int[indexNames.length][];

    for (int i = 0; i < indexNames.length; i++)
    {

      sval = m_mapValues.get(indexNames[i]);

      if (sval == null)
      {
        LOG.error("Unable to retrieve field value");
        return null;
      }

      snmpField = m_mapSnmpFields.get(indexNames[i]);

      if (snmpField == null)
      {
        LOG.error("Unable to retrieve snmp field reference");
        return null;
      }

      // Syntax 2 gives one sub-identifier parsed from decimal text. Syntaxes 4 and 6 give the
      // converted integers with their count in front. Any other syntax fails. For example, "7"
      // under syntax 2 and a value that convertStringToIntegers turns into {97,98} give {7} and
      // {2,97,98}. That makes a count of 4 and a final array of {7,2,97,98}.
      switch (snmpField.get_syntax())
      {
        case 2:
          try
          {
            tmpTab = new int[1];
            tmpTab[0] = Integer.parseInt(sval);
            tmp[i] = tmpTab;
            count++;
          }
          catch(NumberFormatException nfe)
          {
            LOG.error("Unable to convert string to integer");
            return null;
          }
        break;

        case 4:
        case 6:
          tmpTab = Snmpv3Utils.convertStringToIntegers(sval);

          if (tmpTab == null)
          {
            LOG.error("Unable to convert string to integers table");
            return null;
          }

          // length-prefixed sub-identifiers
          oidsTab = new int[tmpTab.length+1];

          oidsTab[0] = tmpTab.length;

          System.arraycopy(tmpTab, 0, oidsTab, 1, tmpTab.length);

          tmp[i] = oidsTab;
          count += oidsTab.length;
        break;

        default:
          LOG.error("Invalid field syntax");
          return null;
      }
    }

    // count now equals the sum of all per-index lengths, so the copy loop fills the array exactly.
    oidsTab = new int[count];

    count = 0;

    for (int i = 0; i < tmp.length; i++)
    {
      System.arraycopy(tmp[i], 0, oidsTab, count, tmp[i].length);
      count += tmp[i].length;
    }

    // When SnmpCustomDoubleIndexHandler accepts these index names, the joined array is first
    // converted with customDoubleIdxToSnmpDoubleIdx, keyed by the first index name.
    if( SnmpCustomDoubleIndexHandler.isConvertableToCustomDoubleIdx(indexNames) )
      sres = PnmSnmp.convertIntArrayToOid(SnmpCustomDoubleIndexHandler.
          customDoubleIdxToSnmpDoubleIdx(oidsTab, indexNames[0]));
    else
      sres = PnmSnmp.convertIntArrayToOid(oidsTab);
    
    LOG.exit("createRowIndex");
    return sres;
  }

  /**
  * Sets the value of the given field to 1 if the field is in the row
  */
  public void setRowApplyFlag(String strFieldName)
  {
    // Only overwrites a value that already exists; a field absent from the row is never added.
    if(null != strFieldName && null != m_mapValues.get(strFieldName))
      m_mapValues.put(strFieldName,"1");
    else
      LOG.error("DynamicRow.setFieldValue - cannot set field value, ithe field is not in row.");
  }
}
