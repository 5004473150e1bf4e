package css.core.appservices.das;

import com.adventnet.snmp.snmp2.ASN1Parser;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.util.AlphanumComparator;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.DynamicRow;
import css.core.util.ShellSort;
import css.core.util.SnmpRequestsWrapper;
import css.core.util.Snmpv3Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.core.BasicSnmpView;
import pnm.config.core.SNMPField;
import pnm.config.core.SnmpMap;
import pnm.config.misc.ParamData;
import pnm.util.PnmDocumentBuilder;
import pnm.util.PnmSnmp;
import pnm.util.SnmpWriteError;
import pnm.util.SnmpWriteErrorList;
import pnm.util.path.PathConstants;

/**
 * This class holds the logic to parse personality files for parameter
 * information, and to convert this data into snmp data suitable for
 * sending to an agent.  It also includes functionality to convert
 * strings to octet strings.
 *
 */
public class SnmpEngineUtilities implements CssConstants {

  //Logger
  private static final CssLogger LOG = CssLogger.
      getCssLogger(SnmpEngineUtilities.class);

  //Possible errors that can be returned by these methods
  public static final int PNM_HIDDEN_FIELD = 0;
  public static final int SNMP_OPERATION_TIMEOUT = 1;
  public static final int SNMP_OPERATION_ERROR = 2;
  public static final int DATA_INITIALIZATION_ERROR = 3;

  //key fields in the parameter file
  public static final String AGENT_OWNED_PARAM = "A";
  public static final String MANAGER_OWNED_PARAM = "M";
  public static final String AGENT_AND_MANAGER = "Agent and Manager";

  //Private constants
  private static final int DEFAULT_NUMBER_OF_THREADS_FOR_WRITING = 1;
  private static final int SNMP_TIMEOUT_ERROR = -100;
  private static final String DEFAULT_SNMP_COMMUNITY = "D";
  private static final int NOT_ACTIVE_DEVICE = 50;
  private static final int MAX_RECORDS = 50;

  public static final int IP_OCTET_STRING_SYNTAX = 50;

  //Static variables
  //For snmp community we need to look for the css.snmp.communitystring, and
  //if it is not set then we will use the default of D.
  private static String snmpCommunity = System.
      getProperty("css.snmp.communitystring") != null ?
      System.getProperty("css.snmp.communitystring") :
      DEFAULT_SNMP_COMMUNITY;

  // Constants used with dynamic tables
  private static final String RADIO_TABLE_BASIC_SNMP_VIEW_NAME =
      "scCommonSubbandRestrictedRadioTable";
  private static final String TALKGROUP_TABLE_BASIC_SNMP_VIEW_NAME =
      "scCommonSubbandRestrictedTgTable";
  private static final String RADIO_UPPER_RESTRICTED_ID_NAME =
      "subbandUpRestRadioId";
  private static final String TALKGROUP_UPPER_RESTRICTED_ID_NAME =
      "subbandUpRestTgId";
  private static final int RADIO_UPPPER_RESTRICTED_ID_MAXIMUM_VALUE =
      16777215;
  private static final int TALKGROUP_UPPPER_RESTRICTED_ID_MAXIMUM_VALUE = 65535;
  public static final int MAX_SNMP_PDU_SIZE = 1780;
  private static int c_nMaxSnmpPduSize = MAX_SNMP_PDU_SIZE;
  public static final int MAX_SNMP_PDU_SUBBAND_TABLES_SIZE = 75;
  private static int c_nMaxSubBandTablesSnmpPduSize =
      MAX_SNMP_PDU_SUBBAND_TABLES_SIZE;
  private static Vector<SnmpVarBind> c_listVector = new Vector<SnmpVarBind>();
  private static TableRowComparator<Object> c_delegate =
      new TableRowComparator<Object>();
  private static int c_numberOfThreadsForWriting =
      DEFAULT_NUMBER_OF_THREADS_FOR_WRITING;
  // Used to synchronize the threads during an ordered send (ordered table send).
  private static Object c_orderedObj = new Object();
  private static int c_orderedCounter = 0;
  private static int c_orderedError = 0;
  // Used to synchronize the threads during unordered send.
  private static Object c_counterObj = new Object();
  private static int c_threadCounter = 0;
  private static int c_opError = 0;

  public SnmpEngineUtilities() {
  }

  /**
   * This method sets current sub band tables PDU size
   * @param nNewSize - new value of SNMP PDU size
   */
  public static synchronized void setMaxSubBandTablesSnmpPduSize(int
      nNewSize) {
    LOG.enter("setMaxSubBandTablesSnmpPduSize", nNewSize);
    c_nMaxSubBandTablesSnmpPduSize = nNewSize;
    LOG.exit("setMaxSubBandTablesSnmpPduSize");
  }

  /**
   * This method returns current sub band tables PDU size
   * @return SNMP PDU size
   */
  public static synchronized int getMaxSubBandTablesSnmpPduSize() {
    LOG.enter("getMaxSubBandTablesSnmpPduSize");
    LOG.exit("getMaxSubBandTablesSnmpPduSize", c_nMaxSubBandTablesSnmpPduSize);
    return c_nMaxSubBandTablesSnmpPduSize;
  }

  /**
   * This method sets current PDU size
   * @param nNewSize - new value of SNMP PDU size
   */
  public static synchronized void setMaxSnmpPduSize(int nNewSize) {
    LOG.enter("setMaxSnmpPduSize", nNewSize);
    c_nMaxSnmpPduSize = nNewSize;
    LOG.exit("setMaxSnmpPduSize");
  }

  /**
   * This method returns current PDU size
   * @return SNMP PDU size
   */
  public static synchronized int getMaxSnmpPduSize() {
    LOG.enter("getMaxSnmpPduSize");
    LOG.exit("getMaxSnmpPduSize", c_nMaxSnmpPduSize);
    return c_nMaxSnmpPduSize;
  }

  /**
   * This method sets current number of threads used for writing
   * @param nNewSize - new value of threads
   */
  public static synchronized void setNumberOfThreadsForWriting(int nNewSize) {
    LOG.enter("setNumberOfThreadsForWriting", nNewSize);
    c_numberOfThreadsForWriting = nNewSize;
    LOG.exit("setNumberOfThreadsForWriting");
  }

  /**
   * This method returns current number of threads used for writing
   * @return number of threads
   */
  public static synchronized int getNumberOfThreadsForWriting() {
    LOG.enter("getNumberOfThreadsForWriting");
    LOG.exit("getNumberOfThreadsForWriting", c_numberOfThreadsForWriting);
    return c_numberOfThreadsForWriting;
  }

  //Other methods

  /**
   * This method will search the metadata objects, and create a list of all
   * snmp oid's that the device agent will respond to for the given tablename,
   * and version.
   *
   * @param oids Vector (array list) containing the oids
   * @param attributeNames Vector (array list) containing attribute names for the oids
   * @param syntaxes Vector (array list) containing the syntaxes
   * @param snmpView the snmpview object
   * @param owner Indicates whether to include agent provided variables
   *  or manager provided variables
   * @return true if operation is successful
   */
  static boolean constructOidList(Vector<String> oids,
                                  Vector<String> attributeNames,
                                  Vector<Integer> syntaxes,
                                  BasicSnmpView snmpView, String owner) {
    LOG.enter("constructOidList", oids, attributeNames, syntaxes, snmpView,
              owner);
    boolean bRet = true;
    SnmpMap snmpMap = null;
    Enumeration enumeration = SnmpMap.getInstances();

    if (enumeration == null) {
      LOG.trace("constructOidList - No SnmpMap elements found in metadata!");
      bRet = false;
    }
    else {
      // The scan stops once bRet becomes false.
      while (enumeration.hasMoreElements() && bRet) {
        snmpMap = (SnmpMap) enumeration.nextElement();
        if (snmpMap.get_object_type_name().equals(snmpView.
            get_object_type_name()) && snmpMap.get_version().equals(snmpView.
            get_version()) &&
            (owner.equalsIgnoreCase(AGENT_AND_MANAGER) ||
             snmpMap.get_data_owner().equalsIgnoreCase(owner))) {
          LOG.trace("constructOidList - Found a match in snmpMap for " +
                    snmpMap.get_object_type_name() + ", " +
                    snmpMap.get_attribute_name());
          SNMPField snmpField = SNMPField.getByKeys(snmpMap.
                                                    get_snmp_field_oid());
          if (snmpField == null) {
            LOG.trace("constructOidList - No SNMPField object found for " +
                      snmpMap.get_snmp_field_oid());
            bRet = false;
            continue;
          }
          //an attempt to get a write only field fails with Access is Denied
          if (snmpField.get_access() == 3) {
            LOG.trace("constructOidList - " + snmpMap.get_snmp_field_oid() +
                      " is write only, ignoring.");
            continue;
          }
          oids.addElement(snmpMap.get_snmp_field_oid());
          attributeNames.addElement(snmpMap.get_attribute_name());
          syntaxes.addElement(new Integer(snmpField.get_syntax()));
          LOG.trace("constructOidList - Adding to oidList: " +
                    snmpMap.get_snmp_field_oid());
        }
      }

      //Some sanity checks on the results of the table
      if (attributeNames.size() != oids.size()) {
        LOG.trace(
            "constructOidList - oid and attribute lists have inconsistent sizes - aborting get.");
        bRet = false;
      }
      else if (oids.size() <= 0) {
        LOG.trace(
            "constructOidList - oid array length was less then zero????");
        bRet = false;
      }
    }

    //Return the result
    LOG.exit("constructOidList", bRet);
    return bRet;
  }

  /**
   * This is a simple convenience method that will do a get next
   * for the given oid, and return the result.
   *
   * @param ip String
   * @param fieldOid String
   * @return String
   *
   */
  public static String getSnmpValue(String ip, String fieldOid) {
    LOG.enter("getSnmpValue", ip, fieldOid);

    Object[] oids = new Object[1];
    oids[0] = fieldOid;
    Object[] nextOid = new Object[1];
    Object[] nextValueArray = new Object[1];

    //Do the get next request
    LOG.trace("getSnmpValue - Generating Snmp get next request.");

    String value = null;
    // Uses getnext on the oid itself, so the value returned is the first instance under it. Any
    // failure returns null.
    int error = PnmSnmp.snmpGetNext(ip, oids, nextOid, nextValueArray,
                                    snmpCommunity,
                                    ConnectionInfoObject.
                                    getSnmpv3UsmUserEntry(),
                                    ConnectionInfoObject.
                                    getSnmpv3EngineEntry());

    // A success code means the value array was filled.
    if (error == 0) { //ok
      value = nextValueArray[0].toString();
    }
    else {
      LOG.error("getSnmpValue - Can't get snmp value, returning null.");
    }

    //Return the snmp value for the field
    LOG.exit("getSnmpValue", value);

    return value;
  }

  /**
   * Writes a series of parameters to the device
   *
   * @param oids Vector
   * @param values Vector
   * @param syntaxes Vector
   * @return boolean true of the operation is successful
   */
  public static boolean setDeviceFieldValues(Vector<Object> oids, Vector<Object> values,
                                             Vector<Object> syntaxes) {

    boolean bRet = false;

    String ip = ConnectionService.getIPAddress();
    if (null != ip && 0 != ip.length()) {
      int error = sendDataToAgent(ip, oids, values, syntaxes, null);
      if (error == 0) {
        bRet = true;
      }
    }
    return bRet;
  }

  /**
   * Reads list of parameters from the device
   *
   * @param ip the ip address of the device to read from
   * @param fieldOids the names of the fields to read
   * @return String[]
   */
  public static String[] getDeviceFieldValues(String ip, String[] fieldOids) {
    LOG.enter("getDeviceFieldValues", ip, fieldOids);

    SnmpMap snmpMap = null;
    // Each field name is mapped to its oid. An unknown field leaves a null oid in its slot and the
    // request is still made. On a failed request all results stay null; any exception returns
    // null.
    String[] result = new String[fieldOids.length];
    Object[] oids = new Object[fieldOids.length];
    Object[] nextOids = new Object[fieldOids.length];
    Object[] nextValues = new Object[fieldOids.length];

    try {
      //Get the appropriate map objects from metadata
      for (int j = 0; j < fieldOids.length; j++) {
        snmpMap = findSnmpMapObject(fieldOids[j]);
        if (null != snmpMap) {
          oids[j] = snmpMap.get_snmp_field_oid();
          // nextOids is filled with the oid of the following field before the request; the request
          // then overwrites it with the returned oids.
          if (j > 0) {
            nextOids[j - 1] = oids[j];
          }
        }
        else {
          LOG.trace("getDeviceFieldValues - " + "snmpMap == null; i = " + j);
        }
      }

      //Do the get next request
      int error = PnmSnmp.snmpGetNext(ip, oids, nextOids, nextValues,
                                      snmpCommunity,
                                      ConnectionInfoObject.
                                      getSnmpv3UsmUserEntry(),
                                      ConnectionInfoObject.
                                      getSnmpv3EngineEntry());
      if (error == 0) { //ok
        for (int k = 0; k < fieldOids.length; k++) {
          result[k] = nextValues[k].toString();
        }
      }
    }
    catch (Exception e) {
      LOG.exit("getDeviceFieldValues");
      return null;
    }

    //Return the snmp value for the field
    LOG.exit("getDeviceFieldValues", result);

    return result;
  }

  /**
   * Returns a two dimensional array that contains all of the data in
   * the table.  The first dimension represents the row index.  The
   * second dimension represents the fields in the table.  If any
   * errors are encountered, the method will return null.
   *
   * @param ip the ip address of the device to read the table from
   * @param tableFieldNames Array containing info regarding the table
   * fields we want to read.
   * @return the read table data.
   */
  public static String[][] getDeviceTableFields(String ip,
      String[] tableFieldNames) {
    //Log the methods arguments
    LOG.enter("getDeviceTableFields", ip, tableFieldNames);

    //Variables used to hold the resulting table data
    String[][] tableFields = null;
    String[] tableRowFields = null;
    Vector<String[]> tableData = new Vector<String[]>();
    tableData.clear();

    //The oids to do a getnext on, and the resulting oids that it returns
    int requestOidIndex = 0;
    int returnedOidIndex = 0;
    Object[] requestOids = new Object[tableFieldNames.length];
    Object[] requestedTypes = new Object[tableFieldNames.length];
    Object[] returnedOids = new Object[tableFieldNames.length];
    // baseOids keeps the original column oids, because requestOids is replaced each step by the
    // returned oids.
    Object[] baseOids = requestOids;
    Object[] returnedValues;

    //Variables for tracking snmp errors during the read.
    int error = 0;

    //Variable used to track the end of table condition
    boolean nextOidsMatch = true;
    boolean endOfTable = false;

    //Construct the list of oids, and verify that the mapping information exists for all of the fields
    for (int i = 0; i < tableFieldNames.length; i++) {
      SnmpMap snmpMap = SnmpEngineUtilities.findSnmpMapObject(tableFieldNames[
          i]);
      if (snmpMap == null) {
        LOG.error("getDeviceTableFields - Cannot find SnmpMap object for " +
                  tableFieldNames[i]);
        return null; //well formed personality should have all fields in metadata
      }

      SNMPField snmpField = SNMPField.getByKeys(snmpMap.get_snmp_field_oid());
      if (snmpField == null) {
        LOG.error("getDeviceTableFields - Cannot find SnmpMap object for " +
                  tableFieldNames[i]);
        return null;
      }

      //Add the oid
      requestOids[requestOidIndex++] = snmpMap.get_snmp_field_oid();

      //Add the type to the list
      requestedTypes[returnedOidIndex++] = new Integer(snmpField.get_syntax());
    }

    //Do a getnext on each snmp field that is needed
    while ( (returnedOids != null) && (!endOfTable)) {
      //Log the oids that this getnext request is being performed on
      String oidStrings = "Doing getNext on following: \n";
      for (int j = 0; j < requestOids.length; j++) {
        oidStrings += requestOids[j] + "\n";
      }
      LOG.trace("getDeviceTableFields - " + oidStrings);

      //Initialize the value array before the get next
      returnedValues = new Object[tableFieldNames.length];
      tableRowFields = new String[tableFieldNames.length];

      //Do a snmpgetnext on the list of oids for this row
      error = PnmSnmp.snmpGetNext(ip, requestOids, returnedOids, returnedValues,
                                  snmpCommunity,
                                  ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                  ConnectionInfoObject.getSnmpv3EngineEntry());

      //Data has been successfully retrieved
      if (error == 0) {
        //Check to make sure that we are still in the table
        nextOidsMatch = verifyNextOidGroup(returnedOids, baseOids);
        if (nextOidsMatch) {
          //Process the snmp data from the request
          for (int j = 0; j < requestOids.length; j++) {
            if ( ( (Integer) requestedTypes[j]).intValue() == 4) {
              try {
                tableRowFields[j] = convertByteStringToString(returnedValues[j].
                    toString());
              }
              catch (Exception e) {
                //There is some problem with the conversion byte octet string
                LOG.error(
                    "getDeviceTableFields - Exception occurred while converting octet string to normal string");

                return null;
              }
            }
            else {
              tableRowFields[j] = returnedValues[j].toString(); //non string type
            }
          }
          //Set the oids for the next getnext
          requestOids = returnedOids;
          returnedOids = new Object[requestOids.length];

          //Add the next row of fields to the vector
          tableData.add(tableRowFields);
        }
        else { //we are not in the table
          LOG.trace(
              "getDeviceTableFields - Done with this table - next oid doesn't match: " +
              baseOids[0] + ", " + returnedOids[0]);
          endOfTable = true;
        }
      }
      else if (error == SNMP_TIMEOUT_ERROR) {
        LOG.error("getDeviceTableFields - SNMP Get Next Timed Out");
        return null;
      }
      else { //could be hiding fields, or could be no more
        //We have (presumably) hit the end of the table.
        LOG.trace(
            "getDeviceTableFields - Snmp get next failed - possibly hit the end of the table, which is ok.");
        endOfTable = true;
      }
    }

    //Copy the tabledata vector to an array of strings
    if (tableData.size() > 0) {
      //Create the table array object for returning to the client
      tableFields = new String[tableData.size()][tableFieldNames.length];

      //Copy the table to the newly created array
      for (int i = 0; i < tableData.size(); i++) {
        tableFields[i] = tableData.get(i);
      }
    }

    //Log the successful end of the method
    LOG.exit("getDeviceTableFields", tableFields);

    //Return the array to the client
    return tableFields;
  }

  /**
   * Reads the given oids from the agent and creates ParamData objects
   * for the returned values.
   *
   * @param agentAddress the agent address
   * @param oids the Vector of oids to read
   * @param attributeNames the Vector of string names of attributes.
   * @param syntaxes Array of syntaxes - currently required for the getnext.
   * @param view the view to populate
   * @return the error code
   */
  static int getDataFromAgent(String agentAddress, Vector<Object> oids,
                              Vector<Object> attributeNames,
                              Vector<Object> syntaxes, BasicSnmpView view) {
    //Log the entrance to the method, along with the arguments to the function
    LOG.enter("getDataFromAgent", agentAddress, oids, attributeNames,
              syntaxes, view);

    //Declare/initialize the variables used to track the oids, attribute names, syntaxes, and values
    Object[] requestOids = vectorToArray(oids);
    Object[] originalOids = requestOids;
    Object[] requestedTypes = vectorToArray(syntaxes);
    Object[] returnedOids = new Object[requestOids.length];
    Object[] returnedValues = new Object[requestOids.length];
    Object[] attributes = vectorToArray(attributeNames);

    //Variable used to hold the current data row
    int rowIndex = 1;
    int error = 0;
    int nextStatus;

    //Variable used to track the end of table condition
    boolean nextOidsMatch = true;
    boolean endOfTable = false;

    //Variable used to track if it is a pSOS based application
    boolean isPsosApplication = SnmpRequestsWrapper.isPsosApplication(System.
        getProperty("css.core.deviceandhwtype", "UNKNOWN"));

    //there is a difference in behavior between a get and get next.
    if (null != view.get_snmp_get_type() &&
        view.get_snmp_get_type().equals("GET")) {
      //Do a snmpget on the nodes
      if (PnmSnmp.snmpGet(agentAddress, requestOids, returnedValues,
                          snmpCommunity,
                          ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                          ConnectionInfoObject.getSnmpv3EngineEntry()) == 0) { //ok
        //Process the snmp data from the request
        processSnmpData(originalOids, requestOids,
                        returnedOids, returnedValues, attributes,
                        requestedTypes, rowIndex, view);
      }
      else {
        LOG.error("getDataFromAgent - unable to SnmpGet params ");
        error = SNMP_OPERATION_ERROR;
      }
    }
    else {
      //Perform a getnext in order to gather the oids and data (for string types)
      while ( (returnedOids != null) && (!endOfTable)) {
        //Log the oids that this getnext request is being performed on
        StringBuilder oidStrings = new StringBuilder(
            "Doing getNext on following: \n");
        for (int i = 0; i < requestOids.length; i++) {
          oidStrings.append(requestOids[i] + "\n");
        }
        LOG.trace("getDataFromAgent - " + oidStrings);

        // This device type is read through SnmpRequestsWrapper with a value of 5 and the community
        // only, without the SNMPv3 entries.
        if (true == isPsosApplication) {
          nextStatus = SnmpRequestsWrapper.getNext(agentAddress, requestOids,
                                                   returnedOids,
                                                   returnedValues,
                                                   snmpCommunity, 5);
        }
        else {
          //Do a snmpgetnext on the list of oids for this row
          nextStatus = PnmSnmp.snmpGetNext(agentAddress, requestOids,
                                           returnedOids, returnedValues,
                                           snmpCommunity,
                                           ConnectionInfoObject.
                                           getSnmpv3UsmUserEntry(),
                                           ConnectionInfoObject.
                                           getSnmpv3EngineEntry());
        }
        //Data has been successfully retrieved
        if (nextStatus == 0) {
          //Check to make sure that we are still in the table
          nextOidsMatch = verifyNextOidGroup(returnedOids, originalOids);
          if (nextOidsMatch) {
            //Process the snmp data from the request
            boolean ok = processSnmpData(originalOids, requestOids,
                                         returnedOids, returnedValues,
                                         attributes, requestedTypes,
                                         rowIndex, view);
            if (ok) {
              requestOids = returnedOids;
              returnedOids = new Object[requestOids.length];
              rowIndex++;
            }
            else {
              error = SNMP_OPERATION_ERROR;
              endOfTable = true;
            }
          }
          else { //we are not in the table
            LOG.
                trace("getDataFromAgent - Done with this table - next oid doesn't match: ",
                      originalOids[0], ", ", returnedOids[0]);
            endOfTable = true;
          }
        }
        else if (nextStatus == SNMP_TIMEOUT_ERROR) {
          LOG.error("getDataFromAgent - SNMP Get Next Timed Out");
          error = SNMP_OPERATION_TIMEOUT;
          endOfTable = true;
        }
        else { //could be hiding fields, or could be no more
          //We have (presumably) hit the end of the table.
          LOG.trace(
              "getDataFromAgent - Snmp get next failed - possibly hit the end of the table, which is ok.");
          endOfTable = true;
        }
      } //end while
    }

    //Log the exit from the method, and return the function's result
    LOG.exit("getDataFromAgent", error);
    return error;
  }

  /**
   * Parses the parameter file, and constructs snmpData objects
   * based upon the results of this parsing
   *
   * @param agentAddress the ip address of the device.
   * @param owner indicates whether to add only agent
   * provided variables or manager provided variables
   * @return true if data was successfully populated
   */
  static boolean createSnmpData(String agentAddress, String owner) {
    LOG.enter("createSnmpData", agentAddress, owner);
    LOG.exit("createSnmpData");
    return createSnmpData(agentAddress, owner, false);
  }

  /**
   * Parses the parameter file, and constructs snmpData objects
   * based upon the results of this parsing
   *
   * @param agentAddress the ip address of the device.
   * @param owner indicates whether to add only agent
   * provided variables or manager provided variables
   * @param  bSortRows If true, the rows in the table are sorted according to
   *         the instance ids.
   * @return true if data was successfully populated
   */
  static boolean createSnmpData(String agentAddress, String owner,
                                boolean bSortRows) {
    //Log the entrance to the method, along with the arguments to the function
    LOG.enter("createSnmpData", agentAddress, owner, bSortRows);

    //Variables used in the method
    boolean bReturnValue = true; //indicates the success/failure of the function
    // Existing SnmpData is cleared first, so a failed parse leaves no data from an earlier run.
    SnmpData.clearInstances();

    //Store the global parameters file chain location.
    String parameterFileLocation = PathConstants.CSS_GLOBALPARAMFILE_CHAIN.
        toString();
    try {
      if (null != parameterFileLocation) {
        //Create the document builder and use it to parse the xml file.
        File file = new File(parameterFileLocation);
        Document parameterFile = (Document) (PnmDocumentBuilder.
                                             getDocumentBuilder().parse(file));

        //Process the field data first, then the table data.
        if ( !createFieldSnmpData(parameterFile, agentAddress, owner)) {
          LOG.trace("createSnmpData - Error processing configuration data.");
          bReturnValue = false;
        }
        else if (!createTableSnmpData(parameterFile, agentAddress,
                                      owner, bSortRows)) {
          LOG.trace("createSnmpData - Error processing configuration data.");
          bReturnValue = false;
        }
      }
      else {
        LOG.trace("createSnmpData - Error processing configuration data.");
        bReturnValue = false;

      }
    }
    catch (FileNotFoundException e) {
      LOG.error("createSnmpData - Parameter File was not found: " +
                parameterFileLocation);
      bReturnValue = false;
    }
    catch (IOException e) {
      LOG.error(
          "createSnmpData - IO Exception thrown while processing parameter file");
      bReturnValue = false;
    }
    catch (SAXException e) {
      LOG.error(
          "createSnmpData - SAXException thrown while parsing parameter file");
      bReturnValue = false;
    }

    //Log the exit from the method, and return the function's result
    LOG.exit("createSnmpData", bReturnValue);
    return bReturnValue;
  }

  /**
   * Sends Data by owner to the agent
   *
   * @param agentAddress the ip address of the device
   * @param owner the owner of the data to send
   * @return int indicates success/failure
   */
  static int sendByOwnerToAgent(String agentAddress, String owner) {
    LOG.enter("sendByOwnerToAgent", agentAddress, owner);

    //Variables used by method
    int returnValue = 0;

    //variables used to store intermediate oids/values/syntaxes
    Vector oidsToWrite = new Vector();
    Vector oValueList = new Vector();
    Vector oSyntaxList = new Vector();

    Enumeration enumeration = BasicSnmpView.getInstances();
    while (enumeration.hasMoreElements()) {
      String viewName = ( (BasicSnmpView) enumeration.nextElement()).
          get_snmp_view_name();
      Vector oidsForView = SnmpData.getOidInstanceList(viewName, owner);

      if (oidsForView == null) { //indicates there are no entries for the owner and view
        continue;
      }
      oidsToWrite.addAll(oidsForView);

      Vector valuesForViewList = SnmpData.getValueList(viewName, owner);
      if (valuesForViewList != null) {
        oValueList.addAll(valuesForViewList);
      }
      else {
        LOG.trace("sendByOwnerToAgent - oValueList: Null pointer occurred");
      }

      Vector syntaxesForViewList = SnmpData.getSyntaxList(viewName, owner);
      if (syntaxesForViewList != null) {
        oSyntaxList.addAll(syntaxesForViewList);
      }
      else {
        LOG.trace("sendByOwnerToAgent - oSyntaxList: Null pointer occurred");
      }

    }
    //Protect against nothing to write
    if (oidsToWrite.size() == 0 || oValueList.size() == 0 ||
        oSyntaxList.size() == 0) {
      LOG.trace("sendByOwnerToAgent - Nothing to send for owner: " + owner);
    }
    else {
      LOG.trace("sendByOwnerToAgent - Sending data for owner: " + owner);

      //Only bother sending sanitary oid sets
      returnValue = sendDataToAgent(agentAddress, oidsToWrite, oValueList,
                                    oSyntaxList, owner, MAX_RECORDS);
    }
    //Log the exit of the method
    LOG.exit("sendByOwnerToAgent", returnValue);

    return returnValue;
  }

  /**
   * Will return the field name that contains the status information
   * for the row in the table.
   *
   * @param snmpView BasicSnmpView
   * @return The field name, or null if the region attribute is empty
   */
  private static String getStatusFieldName(BasicSnmpView snmpView) {
    String statusField = null;
    //If the region attribute is non empty, then it should
    //specify the status field of the table characteristics
    statusField = snmpView.get_region_attribute();
    // get_region_attribute is compared directly, so a null region attribute is not handled here.
    if (statusField.equals("")) {
      statusField = null;
    }
    return statusField;
  }

  /**
   * Will make sure that the changes of the dynamic tables are send to the device.
   *
   * @return int indicates success/failure
   */
  public static synchronized int sendDynamicTables() {
    LOG.enter("sendDynamicTables", new Object[0]);
    int writeStatus = 0;
    int lastValidSubbandId = 0;
    int deviceRowIndex = -1;
    DynamicRow dynamicRow = null;
    ArrayList<DynamicRow> deviceTable = null;
    ArrayList<DynamicRow> dynamicTable = null;
    boolean isStatusPresent = true;
    BasicSnmpView myTableBasicSnmpView = null;
    Hashtable<String, Object> metadata = null;
    String subbandFieldInternalName = null;
    NodeList rows = null;
    NodeList columns = null;
    boolean isRestricted = false;
    DynamicRow lastRestrictedTableEntry = null;
    Document parameterFile = null;
    int index = 0;

    // Store the global parameters file chain location.
    String parameterFileLocation = PathConstants.CSS_GLOBALPARAMFILE_CHAIN.
        toString();
    // Any failure to reach the parameter file ends the whole operation with
    // DATA_INITIALIZATION_ERROR.
    if (parameterFileLocation == null) {
      LOG.exit("sendDynamicTables");
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }

    try {
      //Create the document builder and use it to parse the xml file.
      File file = new File(parameterFileLocation);
      parameterFile = (Document) (PnmDocumentBuilder.getDocumentBuilder().
                                  parse(file));
    }
    catch (FileNotFoundException e) {
      LOG.error("sendDynamicTables - Parameters file was not found: " +
                parameterFileLocation);
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }
    catch (IOException e) {
      LOG.error(
          "sendDynamicTables - IO exception was thrown while reading parameters file");
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }
    catch (SAXException e) {
      LOG.error(
          "sendDynamicTables - SAX exception was thrown while parsing parameters file");
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }
    NodeList tableTypes = parameterFile.getDocumentElement().getElementsByTagName(
        "TableType");
    for (int i = 0; i < tableTypes.getLength(); i++) {
      Element tableElement = (Element) tableTypes.item(i);
      if (tableElement == null) {
        LOG.error("sendDynamicTables - Error element can not be null");
        return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
      }
      // Only tables marked DYNAMIC are handled here; static tables go through createTableSnmpData.
      if ("DYNAMIC".equals(tableElement.getAttribute("type"))) {
        NodeList tableFields = tableElement.getElementsByTagName(
            "TableFields");
        metadata = lookupMetadata(tableFields);
        if (metadata == null || metadata.size() < 1) {
          LOG.error("sendDynamicTables - Metadata info can not be null");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }
        // lookupMetadata keeps the view under this fixed key beside one SnmpMap entry per field.
        myTableBasicSnmpView = (BasicSnmpView) metadata.get("BasicSnmpView_key");
        if (myTableBasicSnmpView == null) {
          LOG.error("sendDynamicTables - Basic snmp view can not be null");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        String objectTypeName = myTableBasicSnmpView.get_object_type_name();
        if (objectTypeName == null || objectTypeName.equals("")) {
          LOG.error("sendDynamicTables - Object type name can not be null");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        String relatedInstanceIdToProcess = myTableBasicSnmpView.
            get_related_instance_id_attribute();
        // The view must mark itself as a dynamic table. Any other related instance id stops the
        // whole send.
        if (relatedInstanceIdToProcess == null ||
            !relatedInstanceIdToProcess.equals("dynamic_table")) {
          LOG.error(
              "sendDynamicTables - invalid related instance id for dynamic table: " +
              relatedInstanceIdToProcess);
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        // Reset for each table, because the restricted flag and its limits are kept across loop
        // passes.
        isRestricted = false;
        // Only these two named views are restricted tables. Their last row is the one whose upper
        // restricted id equals the maximum (16777215 for radios, 65535 for talkgroups).
        if (objectTypeName.equals(RADIO_TABLE_BASIC_SNMP_VIEW_NAME)) {
          isRestricted = true;
          subbandFieldInternalName = RADIO_UPPER_RESTRICTED_ID_NAME;
          lastValidSubbandId = RADIO_UPPPER_RESTRICTED_ID_MAXIMUM_VALUE;
        }
        else if (objectTypeName.equals(TALKGROUP_TABLE_BASIC_SNMP_VIEW_NAME)) {
          isRestricted = true;
          subbandFieldInternalName = TALKGROUP_UPPER_RESTRICTED_ID_NAME;
          lastValidSubbandId =
              TALKGROUP_UPPPER_RESTRICTED_ID_MAXIMUM_VALUE;
        }

        String indexField = myTableBasicSnmpView.
            get_instance_id_attribute();
        if (indexField == null || indexField.equals("")) {
          LOG.error("sendDynamicTables - Can not find index fields");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        String statusField = getStatusFieldName(myTableBasicSnmpView);
        isStatusPresent = true;
        if (statusField == null) {
          isStatusPresent = false;
        }

        // With a status field, its mapping must exist, because rows are written with a status
        // value.
        if (isStatusPresent &&
            metadata.get(getSnmpMapKey(statusField)) == null) {
          LOG.error(
              "sendDynamicTables - Can not find snmp map for status field");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        rows = tableElement.getElementsByTagName("TableRow");
        if (rows == null) {
          LOG.error("sendDynamicTables - Table rows list can not be null");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        dynamicTable = new ArrayList<DynamicRow> ();

        // Initialize each row with the field values
        for (index = 0; index < rows.getLength(); index++) {
          dynamicRow = new DynamicRow();
          if (dynamicRow.populateWithData(metadata,
                                          (Element) rows.item(index),
                                          indexField, statusField) == -99) {
            LOG.error(
                "sendDynamicTables - Populating row with data failed");
            return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
          }
          dynamicTable.add(dynamicRow);
        }

        columns = tableElement.getElementsByTagName("TableColumn");
        if (columns == null) {
          LOG.error("sendDynamicTables - Table columns list can not be null");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        // Read device data using the metadata info and the columns info
        deviceTable = readDynamicTable(metadata, columns);

        if (deviceTable == null) {
          LOG.error("sendDynamicTables - Reading dynamic table failed");
          return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
        }

        // Used to find the last row of a restricted table.
        boolean isLastRowFound = false;
        // Used to verify whether the last row has been changed in
        // no status case or not.
        boolean isLastRowChanged = false;

        // Compare the rows in the device and the ones in the parameter
        // file.  If two rows are equal it means that no changes needed
        // for that row.
        for (index = 0; index < dynamicTable.size(); index++) {
          dynamicRow = dynamicTable.get(index);

          // Rows keep status 4 unless they are found on the device
          dynamicRow.setStatus(4);

          // Should be false for unrestricted tables
          if (true == isRestricted) {

            // Check to see whether this is the last row
            String strUpRestRadioId = dynamicRow.getFieldValue(
                subbandFieldInternalName);
            if (strUpRestRadioId == null) {
              LOG.error(
                  "sendDynamicTables - Field name can not be null");
              return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
            }
            int nUpRestRadioId = 0;
            try {
              // A non numeric upper id stops the whole send rather than guessing whether the row
              // is the last one.
              nUpRestRadioId = Integer.parseInt(strUpRestRadioId);
            }
            catch (NumberFormatException e) {
              LOG.error(
                  "sendDynamicTables - Unable to convert string to integer");
              return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
            }
            // The last row of a restricted table is taken out of the normal comparison and must
            // already exist on the device. If it differs from the device copy, it is written
            // later, after the other rows.
            if (lastValidSubbandId == nUpRestRadioId) { // Last row, remove it and try to find it on the device
              isLastRowFound = true;
              lastRestrictedTableEntry = dynamicRow;
              dynamicTable.remove(index--);
              // indexOf relies on DynamicRow.equals, so a match here means the same row on the
              // device, not necessarily equal field values. compareValues checks the values
              // separately.
              if ( (deviceRowIndex = deviceTable.indexOf(dynamicRow)) != -1) {
                dynamicRow.setStatus(1);
                // Check the rest of the fields to see if more changes
                // need to be done on the last row
                if (!dynamicRow.compareValues(deviceTable.get(deviceRowIndex))) {
                  isLastRowChanged = true;
                }
                if (isStatusPresent) {
                  deviceTable.remove(deviceRowIndex);
                }
                continue;
              }
              else {
                LOG.error(
                    "sendDynamicTables - Unable to find last row in the device.");
                return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
              }
            }
          }

          // A file row found on the device takes status 1. If all its values match, it is dropped
          // from the write list. A row not found keeps status 4 and is written as a new row.
          if ( (deviceRowIndex = deviceTable.indexOf(dynamicRow)) != -1) {
            dynamicRow.setStatus(1);
            DynamicRow deviceRow = deviceTable.get(deviceRowIndex);
            // No status - don't compare rows already in the device
            if (isStatusPresent) {
              deviceTable.remove(deviceRowIndex);
            }
            //Check all non oid fields to determine if row needs to
            // be rewritten or not for that row.
            if (dynamicRow.compareValues(deviceRow)) {
              dynamicTable.remove(index--);
            }
          }
        }

        if (isStatusPresent) {
          //Mark all the rows that are in the device but not in the file
          // with status 6.
          for (index = 0; index < deviceTable.size(); index++) {
            DynamicRow deviceRow = deviceTable.get(index);
            deviceRow.setStatus(6);
          }
          if (isRestricted && isLastRowChanged) {
            deviceTable.add(lastRestrictedTableEntry);
          }
        }
        else {
          // Without a status field no device rows are written, except
          // the last row of a restricted table.
          deviceTable.clear();

          // For a restricted table the last row is written after the
          // other rows if any of the rows has changed or if the last
          // row in the parameter file differs from the one on the device.
          if (isRestricted) {
            // The last row is resent whenever any other row changed or the last row itself
            // changed. It then goes out after the changed rows.
            if ( (dynamicTable.size() != 0) || isLastRowChanged) {
              if (isLastRowFound == false) {
                LOG.error(
                    "sendDynamicTables - Last row for can not be found");
                return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
              }
              deviceTable.add(lastRestrictedTableEntry);
              isLastRowChanged = false;
            }
          }
        }
        // Optional for most sc devices.
        String fieldNameForMultipleTableRowApply = myTableBasicSnmpView.
            getTableRowApplyFlagFieldName();
        // The row apply flag is set only on file rows; device rows written with status 6 or as the
        // last row do not get it.
        if (null != fieldNameForMultipleTableRowApply
            && false == "".equals(fieldNameForMultipleTableRowApply)) {
          for (index = 0; index < dynamicTable.size(); index++) {
            dynamicTable.get(index).
                setRowApplyFlag(fieldNameForMultipleTableRowApply);
          }
        }
        //Write the rows that have changed back to the device.
        if ( (writeStatus = writeDynamicTable(dynamicTable, isRestricted)) != 0) {
          return writeStatus;
        }
        if ( (writeStatus = writeDynamicTable(deviceTable, isRestricted)) != 0) {
          return writeStatus;
        }
      }
    }
    LOG.exit("sendDynamicTables");
    return 0;
  }

  /**
   * Will send the dynamic table contents to the device, splitting the rows
   * into PDUs that do not exceed the maximum PDU size.
   *
   * @param dynamicTable Contains the elements of the parameter file
   * @param isRestricted true if the table is a restricted sub band table
   * @return 0 on success, otherwise an error code
   */
  private static synchronized int writeDynamicTable(ArrayList<DynamicRow>
      dynamicTable, boolean isRestricted) {
    //Log the entrance to the method, along with the arguments to the function
    LOG.enter("writeDynamicTable", dynamicTable);

    int returnValue = 0;
    int currentPduSize = 0;
    Vector oids_ = new Vector();
    Vector syntax_ = new Vector();
    Vector values_ = new Vector();

    ArrayList dataChunks = new ArrayList();
    int maxPduSize = 0;

    // Restricted sub band tables use their own, smaller PDU limit; every other table uses the
    // general limit.
    if (true == isRestricted) {
      maxPduSize = c_nMaxSubBandTablesSnmpPduSize;
    }
    else {
      maxPduSize = c_nMaxSnmpPduSize;
    }

    if (dynamicTable == null) {
      LOG.error("writeDynamicTable - Missing dynamic rows information");
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }

    for (int i = 0; i < dynamicTable.size(); i++) {
      DynamicRow currentRow = dynamicTable.get(i);
      ArrayList rowOids = null;
      ArrayList rowSyntax = null;
      ArrayList rowValues = null;

      rowOids = currentRow.getOids();
      rowSyntax = currentRow.getSyntax();
      rowValues = currentRow.getValues();
      if ( (rowOids == null) || (rowSyntax == null) || (rowValues == null)) {
        LOG.error(
            "writeDynamicTable - Unable to get row oids or values or syntax");
        return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
      }

      // Change octet string values to Snmp valid format
      for (int j = 0; j < rowSyntax.size(); j++) {
        if (rowSyntax.get(j) instanceof Byte &&
            ( (Byte) rowSyntax.get(j)).byteValue() == 51) {
          if (rowValues.get(j) instanceof String) {
            byte[] byteStringArray = SnmpData.convertPnmOctetStringToBytes(
                (String) rowValues.get(j));
            rowValues.set(j, new SnmpString(byteStringArray));
          }
        }
      }

      int returnedSyntaxSize = computeVarBindsSize(rowOids, rowValues,
                                                   rowSyntax);
      if (returnedSyntaxSize == -99) {
        LOG.error("writeDynamicTable - Unable to compute dynamic row size");
        return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
      }

      // The running total includes the row being checked, so the check below decides whether that
      // row still fits in the open chunk.
      currentPduSize += returnedSyntaxSize;

      if (currentPduSize < maxPduSize) {
        oids_.addAll(rowOids);
        syntax_.addAll(rowSyntax);
        values_.addAll(rowValues);
      }
      else { // Need to begin a new PDU
        // Add the current oids, syntaxes, and values to the data chunks
        dataChunks.add(oids_);
        dataChunks.add(syntax_);
        dataChunks.add(values_);

        // Start the next pdu with the current rows fields lists
        oids_ = new Vector();
        syntax_ = new Vector();
        values_ = new Vector();

        oids_.addAll(rowOids);
        syntax_.addAll(rowSyntax);
        values_.addAll(rowValues);

        // Reset the size computation
        currentPduSize = returnedSyntaxSize;
      }
    }

    // The last chunk is never closed inside the loop, so it is added here. An empty table adds
    // nothing and sends no request.
    if (oids_.size() > 0) {
      dataChunks.add(oids_);
      dataChunks.add(syntax_);
      dataChunks.add(values_);
    }

    // Conduct the set request(s).
    for (int i = 0; i < dataChunks.size(); i += 3) {
      Vector currentSetOids = (Vector) dataChunks.get(i);
      Vector currentOidSyntaxes = (Vector) dataChunks.get(i + 1);
      Vector currentSetValues = (Vector) dataChunks.get(i + 2);
      int error = PnmSnmp.snmpSet(ConnectionInfoObject.getIpAddress(),
                                  currentSetOids, currentOidSyntaxes,
                                  currentSetValues, snmpCommunity,
                                  ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                  ConnectionInfoObject.getSnmpv3EngineEntry());
      if (error != 0) {
        LOG.error("writeDynamicTable - Set request failed");
        // A timeout is reported apart from other set failures so callers can tell the two cases
        // apart.
        if (error == SNMP_TIMEOUT_ERROR) {
          return SnmpEngineUtilities.SNMP_OPERATION_TIMEOUT;
        }
        else {
          return SnmpEngineUtilities.SNMP_OPERATION_ERROR;
        }
      }
    }

    //Log the exit from the method, and return the function's result
    LOG.exit("writeDynamicTable");

    return returnValue;
  }

  /**
   * Computes the size of a snmp pdu based upon its values and the syntax.
   *
   * @param oids ArrayList
   * @param values ArrayList
   * @param syntax ArrayList
   * @return int
   */
  public static synchronized int computeVarBindsSize(ArrayList<Object> oids,
      ArrayList<Object> values, ArrayList<Object> syntax) {
    LOG.enter("computeVarBindsSize", oids, values, syntax);

    Object oid = null;
    Object value = null;
    Object type = null;
    int totalSnmpVarBindsSize = 0;
    int currentVarBindSize = 0;

    if ( (oids == null) || (values == null) || (syntax == null)) {
      LOG.error(
          "computeVarBindsSize - Missing object ids or values or types information");
      return -99;
    }

    if ( (oids.size() != values.size()) || (values.size() != syntax.size())) {
      LOG.error(
          "computeVarBindsSize - Invalid object ids or values or types list size");
      return -99;
    }

    for (int i = 0; i < oids.size(); i++) {
      oid = oids.get(i);

      if ( (oid instanceof String) == false) {
        LOG.error(
            "computeVarBindsSize - Object id is not an instance of String");
        return -99;
      }

      type = syntax.get(i);
      if ( (type instanceof Byte) == false) {
        LOG.error(
            "computeVarBindsSize - Value type is not an instance of Byte");
        return -99;
      }

      value = values.get(i);
      if ( ( (value instanceof String) == false) &&
          ( (value instanceof SnmpString) == false)) {
        LOG.error(
            "computeVarBindsSize - Value is not an instance of String");
        return -99;
      }

      currentVarBindSize = computeVarBindSize( (String) oid, value,
                                              ( (Byte) type).byteValue());

      if (currentVarBindSize == -99) {
        LOG.error("computeVarBindsSize - Unable to compute variable binding size");
        return -99;
      }

      totalSnmpVarBindsSize += currentVarBindSize;
    }

    LOG.exit("computeVarBindsSize", totalSnmpVarBindsSize);
    return totalSnmpVarBindsSize;
  }

  /**
   * Computes the size of a snmp pdu based upon its value and the syntax.
   *
   * @param oid String
   * @param value Object
   * @param syntax byte
   * @return int
   */
  public static synchronized int computeVarBindSize(String oid, Object value,
      byte syntax) {
    LOG.enter("computeVarBindSize", oid, value, syntax);

    SnmpOID snmpOid = null;
    SnmpVar snmpVar = null;
    SnmpVarBind snmpVarBind = null;
    ASN1Parser snmpPduParser = new ASN1Parser();
    int totalSnmpVarBindSize = 0;
    int octetStringLengthCalculation = 0;

    if (oid == null || value == null) {
      LOG.error("computeVarBindSize - Object id or value is null");
      return -99;
    }

    try {
      snmpOid = new SnmpOID(oid);
      if (syntax != 51) {
        //NOTE: The value must match syntax type
        snmpVar = SnmpVar.createVariable( (String) value, syntax);
      }
      else { //it is an octet string - special processing
        octetStringLengthCalculation = value.toString().length();
        snmpVar = SnmpVar.createVariable("", (byte) 4);
      }
      snmpVarBind = new SnmpVarBind(snmpOid, snmpVar);
      // c_listVector is a shared static buffer. The synchronized modifier keeps concurrent callers
      // from mixing their var binds in it.
      c_listVector.removeAllElements();
      c_listVector.add(snmpVarBind);

      snmpPduParser.encodeVarBindList(c_listVector);
      // getPosition after encoding is taken as the encoded length, because a new parser is created
      // on each call.
      totalSnmpVarBindSize = snmpPduParser.getPosition() +
          octetStringLengthCalculation;
    }
    catch (SnmpException e) {
      LOG.error("computeVarBindSize - Unable to compute var bind size");
      totalSnmpVarBindSize = -99;
    }

    LOG.exit("computeVarBindSize", totalSnmpVarBindSize);
    return totalSnmpVarBindSize;
  }

  /**
   * This will read the dynamic table and store it in a list of
   * DynamicRow objects
   *
   * @param table Hashtable
   * @param columns NodeList
   * @return the rows read from the device, or null on error
   */
  private static ArrayList<DynamicRow> readDynamicTable(Hashtable<String,
      Object> table, NodeList columns) {
    LOG.enter("readDynamicTable", table, columns);

    Object[] oids = null;
    Object[] returnedOids = null;
    Object[] requestedTypes = null;
    Object[] returnedValues = null;
    int requestOidIndex = 0;
    int returnedOidIndex = 0;

    ArrayList<DynamicRow> dynamicTable = new ArrayList<DynamicRow> ();

    Element column = null;
    String statusFieldName = null;
    SnmpMap snmpMap = null;
    SNMPField snmpField = null;

    StringTokenizer stringTokenizer = null;
    String tableRowInstanceField;

    if (table == null || table.size() < 1) {
      LOG.error("readDynamicTable - Invalid metadata info");
      return null;
    }
    if (columns == null || columns.getLength() < 1) {
      LOG.error("readDynamicTable - Invalid metadata info");
      return null;
    }

    BasicSnmpView myTableBasicSnmpView = (BasicSnmpView) table.get(
        "BasicSnmpView_key");
    if (myTableBasicSnmpView == null) {
      LOG.error(
          "readDynamicTable - Basic snmp view can not be null or empty");
      return null;
    }

    statusFieldName = getStatusFieldName(myTableBasicSnmpView);
    if (statusFieldName != null &&
        table.get(getSnmpMapKey(statusFieldName)) == null) {
      LOG.error("readDynamicTable - Can not find status field map");
      return null;
    }

    //The instance id attribute can store index fields separated
    //with "|" character
    tableRowInstanceField = myTableBasicSnmpView.
        get_instance_id_attribute();

    //Determine the fields that will be used as indices for this table.
    stringTokenizer = new StringTokenizer(tableRowInstanceField, "|");

    String fieldName;

    // Several index fields may be given in one attribute separated by "|". For example, "a|b"
    // gives two index fields, and their values are read back from the instance id in that order.
    int indexCount = stringTokenizer.countTokens();
    if (indexCount < 1) {
      LOG.error("readDynamicTable - Error can not find index information");
      return null;
    }

    String[] indexFields = new String[indexCount];

    for (int k = 0; k < indexFields.length; k++) {
      indexFields[k] = stringTokenizer.nextToken();
      if (table.get(getSnmpMapKey(indexFields[k])) == null) {
        LOG.error("readDynamicTable - Can not find snmp map for index field");
        return null;
      }

    }

    //The oid list should not contain index fields or the basic snmp view.
    oids = new Object[table.size() - indexFields.length - 1];
    returnedOids = new Object[oids.length];
    requestedTypes = new Object[oids.length];
    returnedValues = new Object[oids.length];
    String[] fields = new String[oids.length];
    SNMPField[] indices = new SNMPField[indexFields.length];
    Hashtable<String, SNMPField> fieldsTable = new Hashtable<String,
        SNMPField> ();

    //Iterate through the columns to identify the ones that are
    //to be included in the table, as well as creating an array
    //of their oids, and snmp syntax so that we can do a getnext
    for (int i = 0; i < columns.getLength(); i++) {
      column = (Element) columns.item(i);
      if (column == null) {
        LOG.error("readDynamicTable - Error element can not be null");
        return null;
      }
      //Hidden fields (display value zero) without mapping information
      //are skipped.
      fieldName = column.getAttribute("columnInternalName");
      if (fieldName == null) {
        LOG.error("readDynamicTable - Field name is null");
        return null;
      }

      ConfigurationFields currentConfigFieldToFind = ConfigurationFields.
          getByKeys(fieldName);
      if (currentConfigFieldToFind == null) {
        LOG.error("readDynamicTable - ConfigurationField can not be null");
        return null;
      }

      snmpMap = (SnmpMap) table.get(getSnmpMapKey(fieldName));
      // Hidden columns (display 0) with no mapping are skipped. A visible column without a mapping
      // is an error.
      if ( (currentConfigFieldToFind.get_display() == 0) &&
          (snmpMap == null)) {
        continue;
      }

      if (snmpMap == null) {
        LOG.error("readDynamicTable - Snmp map can not be null");
        return null;
      }

      snmpField = SNMPField.getByKeys(snmpMap.get_snmp_field_oid());
      if (snmpField == null) {
        LOG.error("readDynamicTable - Can not find snmp field instance");
        return null;
      }

      //Add the fields oid, if it is not part of the instance
      // table index
      String snmpOid = snmpField.get_snmp_field_oid();
      if (snmpOid == null) {
        LOG.error("readDynamicTable - Oid is null");
        return null;
      }
      boolean isInstanceId = false;
      // Index columns are not requested with getnext. Their values come from the instance id, and
      // their SNMPField is stored at the position of the index in indexFields.
      for (int k = 0; k < indexFields.length; k++) {
        if (indexFields[k].equals(fieldName)) { //found
          isInstanceId = true;
          indices[k] = snmpField;
          break;
        }
      }

      //Add the elements to the field info, if the field is not part of
      // the instance id table
      if (isInstanceId == false) {
        fields[requestOidIndex] = fieldName;
        oids[requestOidIndex] = snmpOid;
        requestedTypes[returnedOidIndex++] =
            new Integer(snmpField.get_syntax());
        requestOidIndex++;
      }

      //Add the field to the list encapsulating what we are searching for.
      fieldsTable.put(fieldName, snmpField);
    }

    //Now loop until the next oids returned do not match the
    //original request.
    String originalOid = (String) oids[0];
    boolean done = false;
    String nextOidToSet;
    Object columnValue;

    //Keep doing get nexts until the data being returned does
    //not match.  This marks the end of the table.
    while (!done) { //do a get next on list

      // Do a snmpgetnext on the list of oids for this row
      int error = PnmSnmp.snmpGetNext(ConnectionInfoObject.getIpAddress(),
                                      oids,
                                      returnedOids, returnedValues,
                                      snmpCommunity,
                                      ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                      ConnectionInfoObject.getSnmpv3EngineEntry());
      if (error != 0) {
        LOG.error("readDynamicTable - Get next failed");
        return null;
      }

      // Only the first returned oid is checked for leaving the table; the other columns are
      // assumed to stay in step with it.
      nextOidToSet = (String) returnedOids[0];
      if (nextOidToSet.startsWith(originalOid) == false) {
        done = true;
        continue; // stop, we are past this table
      }

      for (int k = 0; k < oids.length; k++) {
        // If the current field is an octet string we must
        // convert the returned data to a string
        if ( ( (Integer) requestedTypes[k]).intValue() == 4) {
          try {
            returnedValues[k] = convertByteStringToString(
                (String) returnedValues[k]);
          }
          catch (java.lang.NumberFormatException ne) {
            LOG.error(
                "readDynamicTable - Unable to convert byte string to sting");
            return null;
          }
        }
      }

      // Store all the information about this row
      Hashtable oidTable = new Hashtable();
      Hashtable valueTable = new Hashtable();

      // Fill in the oid and value tables with data retrieved in
      // this get next
      for (int i = 0; i < oids.length; i++) {
        oidTable.put(fields[i], (String) returnedOids[i]);
        valueTable.put(fields[i], returnedValues[i].toString());
        // Each returned oid becomes the request for the next step, so the walk moves one row at a
        // time in each column.
        oids[i] = returnedOids[i];
      }

      // The instance id part of the returned oid
      String instanceId = ( (String) returnedOids[0]).substring(
          originalOid.length());

      ArrayList<Object> values = new ArrayList<Object>();
      boolean isOk = processInstanceIdForDynamicTable(indices,
          values, instanceId);

      if (isOk == false) {
        LOG.error(
            "readDynamicTable - instance id processing failed");
        return null;
      }

      //assign instance value to valueTable and oidTable
      for (int k = 0; k < values.size(); k++) {
        columnValue = values.get(k);
        fieldName = indices[k].get_snmp_field_name();
        // The oid of an index column is rebuilt as its own column oid plus the same instance id as
        // the value columns.
        oidTable.put(fieldName, indices[k].get_snmp_field_oid() + instanceId);
        valueTable.put(fieldName, columnValue.toString());
      }

      // Populate a row using the data retrieved
      DynamicRow row = new DynamicRow();
      if (row.populateWithData(oidTable, valueTable, fieldsTable,
                               fields, indexFields, statusFieldName) == -99) {
        LOG.error(
            "readDynamicTable - Populating dynamic row with data failed");
        return null;
      }
      dynamicTable.add(row);
    } // while is not done

    //Log the exit from the method, and return the function's result
    LOG.exit("readDynamicTable", dynamicTable);
    return dynamicTable;
  }

  /**
   * Sends the data of the given owner to the agent in multi-thread mode.
   *
   * @param agentAddress the ip address of the device.
   * @param owner indicates whether to add only agent
   * provided variables or manager provided variables
   * @return int indicates success/failure
   */
  static int sendByOwnerToAgentThreads(String agentAddress, String owner) {
    int nRet = 0;
    // Logger
    LOG.enter("sendByOwnerToAgentThreads", agentAddress, owner);

    //Variables used by method
    String viewName = null;
    Vector oidsToWrite = new Vector();
    Vector oValueList = new Vector();
    Vector oSyntaxList = new Vector();
    Enumeration enumeration = BasicSnmpView.getInstances();
    while (enumeration.hasMoreElements()) {
      Vector oidsForView = null;
      Vector valuesForViewList = null;
      Vector syntaxesForViewList = null;

      viewName = ( (BasicSnmpView) enumeration.nextElement()).
          get_snmp_view_name();

      oidsForView = SnmpData.getOidInstanceList(viewName, owner);
      if (oidsForView == null) { //no entries for the owner and view
        continue;
      }

      oidsToWrite.addAll(oidsForView);

      valuesForViewList = SnmpData.getValueList(viewName, owner);
      if (valuesForViewList != null) {
        oValueList.addAll(valuesForViewList);
      }
      else {
        LOG.
            trace("sendByOwnerToAgentThreads - oValueList: Null pointer occurred");
      }

      syntaxesForViewList = SnmpData.getSyntaxList(viewName, owner);
      if (syntaxesForViewList != null) {
        oSyntaxList.addAll(syntaxesForViewList);
      }
      else {
        LOG.
            trace("sendByOwnerToAgentThreads - oSyntaxList: Null pointer occurred");
      }
    }
    // Protect against nothing to write
    if (oidsToWrite.size() == 0 || oValueList.size() == 0 ||
        oSyntaxList.size() == 0) {
      LOG.
          trace("sendByOwnerToAgentThreads - Nothing to send for owner: " + owner);
    }
    else {
      LOG.trace(
          "sendByOwnerToAgentThreads - Sending data for owner: " + owner);

      //Only bother sending sanitary oid sets
      if (SnmpRequestsWrapper.isPsosApplication(System.getProperty(
          "css.core.deviceandhwtype", "UNKNOWN"))) {
        nRet = sendDataToAgentThreads(agentAddress, oidsToWrite, oValueList,
                                      oSyntaxList, owner, 5);
      }
      else {
        nRet = sendDataToAgentThreads(agentAddress, oidsToWrite, oValueList,
                                      oSyntaxList, owner, MAX_RECORDS);
      }
    }
    //Log the exit of the method
    LOG.exit("sendByOwnerToAgentThreads", nRet);

    return nRet;
  }

  /**
   *  This method sends the data saved in the SnmpData class to the agent
   *  one view at a time.  Field data is sent all at once, table data is
   *  sent one row at a time in order to maintain the row ordering.
   */
  static int sendOrderedDataToAgent(String agentAddress, String owner) {
    LOG.enter("sendOrderedDataToAgent", agentAddress, owner);
    int returnValue = 0;
    Vector oidsToWrite = new Vector(); // used to store oids to set
    Vector oValueList = new Vector(); //used to store values to set
    Vector oSyntaxList = new Vector(); // used to store data's syntax

    Enumeration enumeration = BasicSnmpView.getInstances();
    while (enumeration.hasMoreElements() && returnValue == 0) {
      // The lists are reused for each view, so they must be emptied before the view's data is
      // added.
      oidsToWrite.clear(); // clear intermediate storage
      oValueList.clear();
      oSyntaxList.clear();

      String viewName = ( (BasicSnmpView) enumeration.nextElement()).
          get_snmp_view_name();
      Vector oidsForView = SnmpData.getOidInstanceList(viewName, owner);

      if (oidsForView == null) { //no entries for the owner and view
        continue;
      }
      oidsToWrite.addAll(oidsForView);

      Vector valuesForViewList = SnmpData.getValueList(viewName, owner);
      if (valuesForViewList != null) {
        oValueList.addAll(valuesForViewList);
      }
      else {
        LOG.trace("sendOrderedDataToAgent - oValueList: Null pointer occurred");
      }

      Vector syntaxesForViewList = SnmpData.getSyntaxList(viewName, owner);
      if (syntaxesForViewList != null) {
        oSyntaxList.addAll(syntaxesForViewList);
      }
      else {
        LOG.
            trace("sendOrderedDataToAgent - oSyntaxList: Null pointer occurred");
      }

      //figure out whether the data to be sent is table data or field data
      boolean bIsTable = SnmpData.isTable(viewName);

      //Protect against nothing to write
      if (oidsToWrite.size() == 0 || oValueList.size() == 0 ||
          oSyntaxList.size() == 0) {
        LOG.
            trace("sendOrderedDataToAgent - Nothing to send for owner: " + owner);
      }
      else {
        /*Send field data all at one time, send table data one row at a time*/
        if (bIsTable == false) {
          //Only bother sending sanitary oid sets
          returnValue = sendDataToAgent(agentAddress, oidsToWrite, oValueList,
                                        oSyntaxList, owner,
                                        MAX_RECORDS);
        }
        else {
          returnValue = sendOrderedDataToAgent(agentAddress, oidsToWrite,
                                               oValueList, oSyntaxList, owner);
        }
      }
    }
    LOG.exit("sendOrderedDataToAgent", returnValue);
    return returnValue;
  }

  /**
   *  Same as sendOrderedDataToAgent, but the data of each view is sent
   *  by its own OrderedSetter thread.
   */
  static int sendOrderedDataToAgentThreads(String agentAddress, String owner) {
    LOG.enter("sendOrderedDataToAgentThreads", agentAddress, owner);

    // The shared counters are reset before threads start. Two overlapping calls would therefore
    // share and disturb each other's state.
    c_orderedError = 0;
    c_orderedCounter = 0;
    int nRet = 0;
    //Variables used by method
    BasicSnmpView myBasicSnmpView = null;
    Enumeration enumeration = BasicSnmpView.getInstances();

    while (enumeration.hasMoreElements()) {
      myBasicSnmpView = (BasicSnmpView) enumeration.nextElement();
      // one thread for each view
      synchronized (c_orderedObj) {
        ++c_orderedCounter;
        LOG.trace(
            "sendOrderedDataToAgentThreads - Creating A New Thread ");
      }

      OrderedSetter setterThread = new OrderedSetter(myBasicSnmpView,
          agentAddress, owner);
      Thread t = new Thread(setterThread);
      t.start();
    }
    //Wait until all threads are done or one of them failed
    while (true) {
      synchronized (c_orderedObj) {
        if (c_orderedCounter <= 0 || c_orderedError != 0) {
          break;
        }
      }
      try {
        Thread.sleep(300);
      }
      catch (Exception e) {
        LOG.error(
            "sendOrderedDataToAgentThreads - " +
            "thrown while waiting for Ordered SNMP Sets to complete.");
        // An interrupt while sleeping only sets the result to 1; the loop keeps waiting.
        nRet = 1;
      }
    }
    // A setter error replaces any result set by an interrupt.
    if (c_orderedError != 0) {
      nRet = c_orderedError;
    }

    LOG.exit("sendOrderedDataToAgentThreads", nRet);
    return nRet;
  }

  /**
   * Convert the given vector into an array.
   *
   * @param v Vector (Array list)
   * @return Object[]
   */
  private static Object[] vectorToArray(Vector<Object> v) {
    LOG.enter("vectorToArray", v);
    Object[] result = v.toArray();
    LOG.exit("vectorToArray");
    return result;
  }

  /**
   * Converts an ip address to a byte string that can be used in snmp
   * data.  Note that it is always assumed that the address follows an nn.nn.nn.nn
   * format.
   *
   * @param ipAddress String
   * @return String
   */
  static String convertIpAddressToOctetString(String ipAddress) {
    LOG.enter("convertIpAddressToOctetString", ipAddress);

    //Create the token tokenizer for the address
    StringTokenizer octetTokenizer = new StringTokenizer(ipAddress, ".");
    String[] maxOctetLengthStringValues = new String[4];
    byte[] maxOctetLengthByteValues = new byte[4];
    char[] arraySize4Cast = new char[4];
    int i = 0;

    String result;
    //Parse through the address tokens, and get the int equivalent of
    // each of the bytes
    try {
      while (octetTokenizer.hasMoreTokens()) {
        //Get the token and its low order byte value
        maxOctetLengthStringValues[i] = octetTokenizer.nextToken();
        maxOctetLengthByteValues[i] = ( (new Short(maxOctetLengthStringValues[
            i])).byteValue());
        arraySize4Cast[i] = (char) maxOctetLengthByteValues[i];
        i++;
      }

      result = new String(arraySize4Cast);
    }
    catch (Exception e) {
      LOG.error(
          "convertIpAddressToOctetString - Problem converting ip to octet, returning empty string:",
          e);
      result = "";
    }

    LOG.exit("convertIpAddressToOctetString", result);

    return result;
  }

  /**
   * This will convert a byte string of whitespace separated hexadecimal
   * bytes to a regular string.
   *
   * @param fieldValue String
   * @return String
   */
  static String convertByteStringToString(String fieldValue) {
    LOG.enter("convertByteStringToString", fieldValue);

    byte bitValue = 0;
    String result = null;
    StringTokenizer st = new StringTokenizer(fieldValue.trim());
    String currentToken;
    byte[] byteStringAsBytes = new byte[st.countTokens()];

    //Convert each of the tokens into a corresponding byte value
    for (int i = 0; i < byteStringAsBytes.length; i++) {
      currentToken = st.nextToken();
      try {
        bitValue = Byte.parseByte(currentToken, 16);
        byteStringAsBytes[i] = bitValue;
      }
      catch (java.lang.NumberFormatException ne) {
        LOG.error("convertByteStringToString - invalid character: " +
                  currentToken);
        byteStringAsBytes[i] = '?'; //unknown character
      }

      if (true == Character.isISOControl( (char) byteStringAsBytes[i])) {
        LOG.error("convertByteStringToString - invalid character: " +
                  byteStringAsBytes[i]);
        byteStringAsBytes[i] = '?'; //unknown character
      }

    }
    result = new String(byteStringAsBytes);
    LOG.exit("convertByteStringToString", result);
    return result;

  }

  /**
   * Creates ParamData objects for the returned values, and for the instance
   * id values of dynamic tables.
   *
   * @param originalOids The base oids for the list
   * @param requestOids The oids to request
   * @param returnedSnmpOids The fully qualified oid instances that were returned
   * @param returnedValues The values that were returned
   * @param attributeNames The xml names of the attributes
   * @param valueTypes The original types of the returned oids
   * @param rowIndex Indicates which row in the table we are currently on
   * @param view BasicSnmpView
   * @return boolean
   */
  private static boolean processSnmpData(Object[] originalOids,
                                         Object[] requestOids,
                                         Object[] returnedSnmpOids,
                                         Object[] returnedValues,
                                         Object[] attributeNames,
                                         Object[] valueTypes, int rowIndex,
                                         BasicSnmpView view) {
    //Log the entrance to the method, along with the arguments to the function
    LOG.enter("processSnmpData", originalOids, requestOids, returnedSnmpOids,
              returnedValues, attributeNames, valueTypes,
              rowIndex, view);

    //Variable used to process the oid instance
    boolean success = true;
    String instanceId = null;

    //Log information about the oids being processed to the trace log
    StringBuilder buffer = new StringBuilder(
        "Received the following data from device :");

    for (int i = 0; i < requestOids.length; i++) {
      //Convert the oct-string values to a regular string
      if ( ( (Integer) valueTypes[i]).intValue() == 4) {
        try {
          returnedValues[i] = convertByteStringToString(returnedValues[i].
              toString());
        }
        catch (Exception e) {
          LOG.error(
              "processSnmpData - Exception occurred while converting octet string to normal string");
          success = false;
          break;
        }
      }

      //Create a ParamData object using the processed information
      new ParamData(attributeNames[i].toString(),
                    returnedValues[i].toString(), String.valueOf(rowIndex));

      // The instance id is taken only when the view has no get type, which is the getnext path.
      // For GET views it stays null and later index decoding fails.
      if (null == view.get_snmp_get_type()) {
        //Output the instance information for the table to the logger
        instanceId = ( (returnedSnmpOids[i].toString()).substring( ( (
            originalOids[i].
            toString()).length()) + 1));

        buffer.append("\n\t" + returnedSnmpOids[i] + " (" + instanceId +
                      ") = " +
                      returnedValues[i] + ":" + attributeNames[i]);

      }
    }

    //In order to process the instance id for a dynamic table, we need to do the following
    //1) get the instance id attribute, and all of the fields for that id,
    //2) process the instance id elements according to their types
    // (and verify that we are not running out of bounds)

    //Determine if this is a dynamic table, and if it is, process it.
    String att = view.get_related_instance_id_attribute();
    if (att != null && att.equals("dynamic_table")) {
      String m_tableRowIndices = view.get_instance_id_attribute();
      boolean bFound = true;
      if (null != m_tableRowIndices) {
        StringTokenizer st = new StringTokenizer(m_tableRowIndices, "|");
        int iIndex = st.countTokens();
        // Index fields are found by name in every SNMPField. If several fields share a name, the
        // last one found wins. An unknown name skips index processing but does not fail.
        SNMPField[] indexFields = new SNMPField[iIndex];
        for (int i = 0; i < iIndex; i++) {
          String indexName = st.nextToken();

          Enumeration enumeration = SNMPField.getInstances();
          while (enumeration.hasMoreElements()) {
            SNMPField snmpField = (SNMPField) enumeration.nextElement();
            if (indexName.equals(snmpField.get_snmp_field_name())) {
              indexFields[i] = snmpField;
            }
          }
          if (indexFields[i] == null) {
            bFound = false;
            break;
          }
        }
        if (bFound == true) {
          //Create ParamData objects for the instance id values of this row
          ArrayList<Object> values = new ArrayList<Object>();
          success = processInstanceIdForDynamicTable(indexFields, values,
              instanceId);
          if (success) {
            for (int i = 0; i < values.size(); i++) {
              Object columnValue = values.get(i);
              new ParamData(indexFields[i].get_snmp_field_name(),
                            columnValue.toString(), String.valueOf(rowIndex));
            }
          }
        }
      }
      else {
        success = false;
        LOG.error("processSnmpData - No keys for dynamic table");
      }
    }
    //Log the information that has been aquired to the trace log
    LOG.trace("processSnmpData - " + buffer);
    //Return whether the data was processed successfully
    LOG.exit("processSnmpData", success);

    return success;
  }

  /**
   *
   * This method sets the column values of the table row
   * instance.
   *
   * @param indexFields An array of SNMPField that stores
   * the index fields of the dynamic table
   * @param values The values of the index fields
   * @param instanceId The instance id of the field
   * @return Returns true on success, false otherwise
   */
  private static boolean processInstanceIdForDynamicTable(
      SNMPField[] indexFields, ArrayList<Object> values, String instanceId) {
    //Log the message
    LOG.enter("processInstanceIdForDynamicTable", indexFields, values,
              instanceId);
    Object columnValue = null;
    boolean success = true;
    String fieldName;

    if (indexFields == null || values == null || instanceId == null) { /* nothing to recognize */
      LOG.exit("processInstanceIdForDynamicTable");
      return false;
    }

    // Index Fields should not be empty, number of
    // index fields should match number of instance fields
    StringTokenizer stringTokenizer = new StringTokenizer(instanceId, ".");
    int instanceIndex = 0;
    while (instanceIndex < indexFields.length) {
      if (indexFields[instanceIndex] == null) { //can't get index field
        LOG.error(
            "processInstanceIdForDynamicTable - Snmp field can not be null");
        return false;
      }
      int type = indexFields[instanceIndex].get_syntax();
      if (stringTokenizer.hasMoreTokens()) {
        switch (type) {
          case 2:
            fieldName = indexFields[instanceIndex].get_snmp_field_name();
            // The custom handler reads from the whole instance id and no token is consumed here.
            // Any index fields after it are therefore still read from the start of the tokenizer.
            if (SnmpCustomDoubleIndexHandler.isCustomDoubleIdx(fieldName)) {
              // Handling the special case for custom defined index fields
              columnValue = SnmpCustomDoubleIndexHandler.
                  snmpDoubleIdxToCustomDoubleIdx(fieldName, instanceId);
            }
            else {
              // Integer indices take the next token as they are; a token that is not a number
              // throws NumberFormatException.
              columnValue = Integer.valueOf(stringTokenizer.nextToken());
            }
            values.add(columnValue);
            break;

          case 4:
            // The first element holds the length of the string and the
            // following elements are the bytes of the string
            String compositeString = null;
            byte[] compositeStringInBytes = null;
            int arrayLength = Integer.parseInt(stringTokenizer.nextToken());

            // The length must not exceed the tokens left, or the byte loop would run out of
            // tokens.
            if (arrayLength <= stringTokenizer.countTokens()) {
              compositeStringInBytes = new byte[arrayLength];
              for (int j = 0; j < arrayLength; j++) {
                compositeStringInBytes[j] =
                    (byte) Integer.parseInt(stringTokenizer.nextToken());
              }
              if (null !=
                  (compositeString = Snmpv3Utils.convertBytesToString(
                   compositeStringInBytes))) {
                columnValue = compositeString;
                values.add(columnValue);
                // Leaves the switch on success; the else branch returns.
                break;
              }
              else {
                LOG.error(
                    "processInstanceIdForDynamicTable - Can not construct string from byte table");
                return false;
              }
            }
            else {
              // Does not match the content of tokenizer
              LOG.error(
                  "processInstanceIdForDynamicTable - No more tokens left");
              return false;
            }

          default: //covers any type we are not expecting
            LOG.error(
                "processInstanceIdForDynamicTable - Unknown syntax");
            return false;
        }
        instanceIndex++;
      }
      else { //indexFields list has unknown index fields
        LOG.error(
            "processInstanceIdForDynamicTable - No more tokens left");
        return false;
      }
    }

    //Log the exit of the method
    LOG.exit("processInstanceIdForDynamicTable", success);

    return success;
  }

  /**
   * Creates snmp data for a set based on the fields/fieldValues contained
   * within the various parameter elements in the personality file.  This
   * only deals with fields that are not part of tables
   *
   * @param parameterFile parameter file of personality
   * @param outip String
   * @param owner owner could be A (agent) or M (manager) or All
   * @return boolean true on success
   */
  private static boolean createFieldSnmpData(Document parameterFile,
                                             String outip, String owner) {
    LOG.enter("createFieldSnmpData", parameterFile, outip, owner);

    //Variables used in the method
    boolean bReturnValue = true; //indicates success/failure of the encode
    Hashtable<String, Object> metadata;

    //First we look at Fields
    NodeList fields = parameterFile.getDocumentElement().getElementsByTagName(
        "Fields");

    // getElementsByTagName returns an empty list rather than null when there are no Fields, so in
    // that case the loop simply does not run.
    if (fields != null) { //indicates there is data
      //Generate the device snmp data from each of the fields
      for (int i = 0; i < fields.getLength() &&
           bReturnValue; i++) {
        Element field;
        String internalFieldName;
        String internalFieldValue;

        //Find the field name and value for the field
        field = (Element) fields.item(i);
        internalFieldName = field.getAttribute("internalFieldName");
        internalFieldValue = field.getAttribute("internalFieldValue");

        //Get a metadata map for the field name
        metadata = lookupMetadata(internalFieldName);

        if (metadata == null) {
          LOG.trace("createFieldSnmpData - Unable to find metadata mapping for field " +
              internalFieldName + "SnmpData not populated");
          continue;
        }
        //This is to handle IP_OCTET_STRING_SYNTAX(50) scenario
        SnmpMap mySnmpMap = (SnmpMap) metadata.get(getSnmpMapKey(
            internalFieldName));
        if (null == mySnmpMap || null == mySnmpMap.get_snmp_field_oid()) {
          LOG.trace(
              "createFieldSnmpData - Error processing snmpMap and obtaining field.");
        }
        else {
          SNMPField mySNMPField = SNMPField.getByKeys(mySnmpMap.
              get_snmp_field_oid());

          // Syntax IP_OCTET_STRING_SYNTAX values are stored as converted 4 char strings, not as
          // dotted text.
          if (null != mySNMPField &&
              mySNMPField.get_syntax() == IP_OCTET_STRING_SYNTAX) {
            String temp = internalFieldValue;
            internalFieldValue = convertIpAddressToOctetString(
                internalFieldValue);
            LOG.trace("createFieldSnmpData - Converting String = " +
                      temp + " to octet String = " + internalFieldValue);
          }
        }

        LOG.trace("createFieldSnmpData - Looking at field " +
                  internalFieldName + ", value = " + internalFieldValue);
        //Create the snmp data using the metadata, and the field names/data
        if (!createSnmpData(outip, owner, internalFieldName,
                            internalFieldValue, null, metadata, false)) {
          bReturnValue = false;
        }
      }
    }
    else {
      LOG.trace(
          "createFieldSnmpData - No Fields data found in the parameter file.");
    }

    //Log the exit from the method, and return its result
    LOG.exit("createFieldSnmpData", bReturnValue);

    return bReturnValue;
  }

  /**
   * Creates snmp data for a set based on the fields/fieldValues contained
   * within the various parameter elements in the personality file.  This
   * only deals with fields that are parts of static tables.
   *
   * @param parameterFile parameter file of the personality
   * @param outip String
   * @param owner owner could be A (agent) or M (manager) or All
   * @param bSortRows boolean
   * @return boolean true on success
   */
  private static boolean createTableSnmpData(Document parameterFile,
                                             String outip, String owner,
                                             boolean bSortRows) {
    LOG.enter("createTableSnmpData", parameterFile, outip, owner, bSortRows);

    //Variables used in the method
    boolean bReturnValue = true; //indicates success/failure of the encode
    Element tableRow = null;
    NodeList tableRows = null;
    NodeList tableRowFields = null;
    Hashtable<String, Object> metadata = null;
    Element tableField = null;
    String internalFieldValue = null;
    String internalFieldName = null;
    String rowOid;
    String instanceId;
    String[] rowInstanceIds;
    int rowCount;
    Object[] rowsArray;

    Element tableTypeElement = null;
    NodeList tableTypes = parameterFile.getDocumentElement().
        getElementsByTagName("TableType");
    for (int i = 0; i < tableTypes.getLength() &&
         bReturnValue; i++) {
      tableTypeElement = (Element) tableTypes.item(i);
      if ("DYNAMIC".equals(tableTypeElement.getAttribute("type"))) {
        continue;
      }
      //Get a list of all of the table rows
      tableRows = tableTypeElement.getElementsByTagName("TableRow");

      //Determine how many rows we have in order to do gets next for row instances
      rowCount = tableRows.getLength();
      if (rowCount == 0) {
        continue;
      }

      //Based upon the first row, determine some info about the table
      NodeList firstRowFields = ( (Element) tableRows.item(0)).
          getElementsByTagName("TableFields");
      metadata = lookupMetadata(firstRowFields);
      if (metadata == null) {
        LOG.trace(
            "createTableSnmpData - Unable to find metadata mapping for Table row - SnmpData not populated");
        continue;
      }

      //Determine the oids of the rows in the table so that getnexts can be performed to find instances
      rowOid = getOidForTableRow(firstRowFields, owner, metadata);
      if (rowOid == null) {
        LOG.trace(
            "createTableSnmpData - No rowOid was found - SnmpData not populated.");
        continue;
      }

      //Get the row instance id's
      String deviceName =
          System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
      // For these device types, instance ids are read from the device (one getnext per row). The
      // row's index cell then holds a 1 based position into that list.
      if (0 == deviceName.compareToIgnoreCase(Devices.ATAC.getDevName()) ||
          0 == deviceName.compareToIgnoreCase(Devices.CM.getDevName()) ||
          deviceName.indexOf(Devices.CONVCM.getDevName()) >= 0) {
        // Gets the instances list from the device.
        rowInstanceIds = getTableRowInstanceIds(outip, rowOid, rowCount);

      }
      else {
        // Gets the list of instances from table data.
        rowInstanceIds = getTableRowInstanceIdsFromTableData(tableRows,
            metadata);

      }
      if (null == rowInstanceIds) {
        LOG.trace(
            "createTableSnmpData - Row instance ids could not be determined - SnmpData not populated.");
        continue;
      }

      rowsArray = listToArray(tableRows);
      // Sorting changes only the order in which SnmpData is created; it does not change the
      // instance ids given to the rows.
      if (bSortRows) {
        sortTableRows(rowsArray, metadata);
      }
      for (int j = 0; j < rowsArray.length &&
           bReturnValue; j++) {
        //Determine the instance id for this particular row
        tableRow = (Element) rowsArray[j];
        tableRowFields = tableRow.getElementsByTagName("TableFields");
        instanceId = getInstanceIdForTableRow(tableRowFields, rowInstanceIds,
                                              metadata);
        for (int k = 0; k < tableRowFields.getLength() &&
             bReturnValue; k++) {
          tableField = (Element) tableRowFields.item(k);
          internalFieldName = tableField.getAttribute("columnInternalName");
          internalFieldValue = tableField.getAttribute(
              "tableCellInternalValue");
          //This is to handle IP_OCTET_STRING_SYNTAX(50) scenario
          SnmpMap mySnmpMap = (SnmpMap) metadata.get(getSnmpMapKey(
              internalFieldName));
          if (null == mySnmpMap || null == mySnmpMap.get_snmp_field_oid()) {
            LOG.trace(
                "createTableSnmpData - Error processing snmpMap and obtaining field.");
          }
          else {
            SNMPField mySNMPField =
                SNMPField.getByKeys(mySnmpMap.get_snmp_field_oid());

            if (null != mySNMPField &&
                mySNMPField.get_syntax() == IP_OCTET_STRING_SYNTAX) {
              String temp = internalFieldValue;
              internalFieldValue = convertIpAddressToOctetString(
                  internalFieldValue);
              LOG.trace("createTableSnmpData - Converting String = " +
                        temp + " to octet String = " + internalFieldValue);
            }
          }

          LOG.trace("createTableSnmpData - Looking at table field " +
                    internalFieldName + ", value = " + internalFieldValue);
          if (!createSnmpData(outip, owner, internalFieldName,
                              internalFieldValue, instanceId, metadata, true)) {
            bReturnValue = false;
          }
        }
      }

    }

    //Log the exit from the method, and return its result
    LOG.exit("createTableSnmpData", bReturnValue);

    return bReturnValue;
  }

  /**
   * Creates a snmp data element for the field being encoded, within the
   * list of snmpData objects.
   *
   * @param outip String
   * @param owner owner could be A (agent) or M (manager) or All
   * @param internalFieldName String
   * @param internalFieldValue String
   * @param instanceId String
   * @param metadata Hashtable
   * @param isTableField boolean
   * @return boolean true on success
   */
  private static boolean createSnmpData(String outip, String owner,
                                        String internalFieldName,
                                        String internalFieldValue,
                                        String instanceId,
                                        Hashtable<String,
                                        Object> metadata,
                                        boolean isTableField) {
    //Log the entrance to the method, along with its arguments
    LOG.enter("createSnmpData", outip, owner, internalFieldName,
              internalFieldValue, instanceId, metadata, isTableField);

    //Variables used in the method
    boolean bReturnValue = true; //indicates success/failure of the operation
    SnmpMap mySnmpMap = null;
    SNMPField mySNMPField = null;
    String myInstanceId = instanceId;
    String internalFieldOid = null;
    BasicSnmpView snmpView = null;
    mySnmpMap = (SnmpMap) metadata.get(SnmpEngineUtilities.
                                       getSnmpMapKey(internalFieldName));
    if (mySnmpMap != null) {
      // The caller must put the view under "BasicSnmpView_key" in metadata; snmpView is used
      // without a check in the branch below.
      snmpView = (BasicSnmpView) metadata.get("BasicSnmpView_key");
      mySNMPField = SNMPField.getByKeys(mySnmpMap.get_snmp_field_oid());
      if (mySNMPField == null) {
        LOG.error(
            "createSnmpData - No SNMPField object found for " +
            mySnmpMap.get_snmp_field_oid());
        bReturnValue = false;
      }
      else if (mySNMPField.get_access() == 1) {
        LOG.
            trace("createSnmpData - " + mySnmpMap.get_snmp_field_oid() +
                  " is read only, ignoring.");
      }
      //Determine if this field should be added to the save list
      else if (owner.equalsIgnoreCase(AGENT_AND_MANAGER) ||
               owner.equalsIgnoreCase(mySnmpMap.get_data_owner())) {
        //There is a difference in behavior between a get and get next.
        String getType = snmpView.get_snmp_get_type();
        if ( (null != getType && getType.equals("GET"))) {
          new SnmpData(snmpView.get_snmp_view_name(),
                       mySnmpMap.get_data_owner(),
                       mySnmpMap.get_snmp_field_oid(),
                       null, internalFieldName,
                       internalFieldValue,
                       mySNMPField.get_syntax(),
                       isTableField);
        }
        else {
          if (null == myInstanceId) {
            // get the instance id from the device
            internalFieldOid = mySnmpMap.get_snmp_field_oid();
            //Maybe null!!!
            if (internalFieldOid != null) {
              myInstanceId = getInstanceIdFromDevice(outip,
                  internalFieldOid);
            }
          }
          if (null != snmpView && null != myInstanceId) {
            new SnmpData(snmpView.get_snmp_view_name(),
                         mySnmpMap.get_data_owner(),
                         mySnmpMap.get_snmp_field_oid(),
                         myInstanceId, internalFieldName,
                         internalFieldValue,
                         mySNMPField.get_syntax(),
                         isTableField);
          }
          else {
            LOG.error("createSnmpData - Instance Id for " +
                      internalFieldName + " is null. SnmpData is not created");
            SnmpWriteErrorList.addError(new SnmpWriteError(2,
                mySnmpMap.get_snmp_field_oid()));
            bReturnValue = false;
          }
        }
      }
    }
    else {
      LOG.trace("createSnmpData - " + internalFieldName +
                " does not have an SnmpMap in metadata");
    }

    //Log the exit from the method, and return its result
    LOG.exit("createSnmpData", bReturnValue);
    return bReturnValue;
  }

  /**
   * Sends data to an agent in chunks of at most maxRecordsToSend items.
   * In order to be successful, the vector sizes must not
   * be zero length, and must be the same sizes.
   *
   * @param outip String
   * @param oOids Vector
   * @param oValueList Vector
   * @param oSyntaxList Vector
   * @param owner owner could be A (agent) or M (manager) or All
   * @param maxRecordsToSend Indicates maximum number of records to send
   * @return int indicates success/failure
   */
  private static int sendDataToAgent(String outip, Vector<Object> oOids,
                                     Vector<Object> oValueList, Vector<Object> oSyntaxList,
                                     String owner, int maxRecordsToSend) {
    //Log the entrance to the method, along with the arguments to the method
    LOG.enter("sendDataToAgent", outip, oOids, oValueList, oSyntaxList, owner,
              maxRecordsToSend);

    int returnValue = 0;

    if ( (oOids == null) || (oValueList == null) || (oSyntaxList == null)) {
      LOG.trace(
          "sendDataToAgent - Inconsistent list data received - one of the lists was null");
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }

    oOids.trimToSize();
    oValueList.trimToSize();
    oSyntaxList.trimToSize();
    if ( (oOids.size() <= 0) || (oOids.size() != oValueList.size()) ||
        (oOids.size() != oSyntaxList.size())) {
      LOG.trace(
          "sendDataToAgent - Inconsistent list data received - the size was 0, or the sizes weren't equal.");
      returnValue = SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }
    else {
      int size = oOids.size();
      int limit = maxRecordsToSend;
      Vector oids;
      Vector values;
      Vector syntaxes;
      int numberOfPdus = 1;
      int numberOfRecordsElapsed = 0;
      //Chunk the data into sets of fixed length, and do successive set pdu's for each batch of data
      LOG.trace("sendDataToAgent - Chunking data - total number of items to send: " +
                size);

      while ( (numberOfRecordsElapsed < size) &&
             (returnValue == 0)) { //push each group of records
        oids = new Vector();
        values = new Vector();
        syntaxes = new Vector();

        // Items are always taken from the front, so the three lists stay aligned by position.
        for (int i = 0; (oOids.size() > 0) && (i < limit); i++) { //copy pieces, until full
          oids.addElement(oOids.elementAt(0));
          values.addElement(oValueList.elementAt(0));
          syntaxes.addElement(oSyntaxList.elementAt(0));
          oOids.removeElementAt(0);
          oValueList.removeElementAt(0);
          oSyntaxList.removeElementAt(0);
          numberOfRecordsElapsed++;
        }

        //trim out sizes:
        oOids.trimToSize();
        oValueList.trimToSize();
        oSyntaxList.trimToSize();
        oids.trimToSize();
        values.trimToSize();
        syntaxes.trimToSize();

        LOG.trace("sendDataToAgent - Sending chunk " + numberOfPdus +
                  ", sizes are as follows: " + "oids=" + oids.size() +
                  " values=" + values.size() + " syntax=" +
                  syntaxes.size());
        numberOfPdus++;
        returnValue = sendDataToAgent(outip, oids, values, syntaxes, owner);
      }
      LOG.trace("sendDataToAgent - Completed sending data.");
    }

    //Log the exit from the method, and return the function's result
    LOG.exit("sendDataToAgent", returnValue);

    return returnValue;
  }

  /**
   * Sends data to an agent using multiple threads.  The data is split into
   * chunks that do not exceed the maximum PDU size.
   * In order to be successful, the vector sizes must not
   * be zero length, and must be the same sizes.
   *
   * @param outip String
   * @param oOids Vector
   * @param oValueList Vector
   * @param oSyntaxList Vector
   * @param owner owner could be A (agent) or M (manager) or All
   * @param maxRecordsToSend not used, the chunks are limited by the maximum PDU size
   * @return int indicates success/failure
   */
  private static synchronized int sendDataToAgentThreads(String outip, Vector<Object> oOids,
                                            Vector<Object> oValueList,
                                            Vector<Object> oSyntaxList,
                                            String owner,
                                            int maxRecordsToSend) {
    //Log the entrance to the method, along with the arguments to the method
    LOG.enter("sendDataToAgentThreads", outip, oOids, oValueList, oSyntaxList, owner,
              maxRecordsToSend);

    int returnValue = 0;

    if ( (oOids == null) || (oValueList == null) || (oSyntaxList == null)) {
      LOG.trace(
          "sendDataToAgentThreads - Inconsistent list data received - one of the lists was null");
      return SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }

    // The shared error and counter are reset on each call. Calls are serialized, because
    // OrderedSetter threads for several views share these statics.
    c_opError = 0;
    c_threadCounter = 0;
    if ( (oOids.size() <= 0) || (oOids.size() != oValueList.size()) ||
        (oOids.size() != oSyntaxList.size())) {
      LOG.trace(
          "sendDataToAgentThreads - Inconsistent list data received - the size was 0, or the sizes weren't equal.");
      returnValue = SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }
    else {
      oOids.trimToSize();
      oValueList.trimToSize();
      oSyntaxList.trimToSize();
      int size = oOids.size();
      int numberOfPdus = 1;
      int numberOfRecordsElapsed = 0;
      Vector oids = null;
      Vector values = null;
      Vector syntaxes = null;
      DataSetter setterThread = null;

      //Chunk the data into sets that fit into a pdu, and do successive set pdu's for each batch of data
      LOG.trace("sendDataToAgentThreads - Chunking data - total number of items to send: " +
                size);
      //push each group of records
      while (numberOfRecordsElapsed < size) {
        oids = new Vector();
        values = new Vector();
        syntaxes = new Vector();
        ArrayList<Object> oidList = new ArrayList<Object> (oOids.size());
        ArrayList<Object> syntaxList = new ArrayList<Object> (oOids.size());
        ArrayList<Object> valueList = new ArrayList<Object> (oOids.size());

        //copy pieces, until full
        for (int i = 0; (oOids.size() > 0); i++) {
          oidList.add(oOids.elementAt(0));
          valueList.add(oValueList.elementAt(0));
          syntaxList.add(oSyntaxList.elementAt(0));
          // The size is computed on the candidate list including the new item, so a chunk never
          // exceeds the limit unless one item alone is larger.
          int nSize = computeVarBindsSize(oidList, valueList,
                                          syntaxList);
          if (nSize > c_nMaxSnmpPduSize && oids.size() > 0) {
            break;
          }
          oids.addElement(oOids.elementAt(0));
          values.addElement(oValueList.elementAt(0));
          syntaxes.addElement(oSyntaxList.elementAt(0));
          oOids.removeElementAt(0);
          oValueList.removeElementAt(0);
          oSyntaxList.removeElementAt(0);
          numberOfRecordsElapsed++;
        }

        //trim out sizes:
        oOids.trimToSize();
        oValueList.trimToSize();
        oSyntaxList.trimToSize();
        oids.trimToSize();
        values.trimToSize();
        syntaxes.trimToSize();

        LOG.trace("sendDataToAgentThreads - Sending chunk " + numberOfPdus +
                  ", sizes are as follows: " + "oids=" + oids.size() +
                  " values=" + values.size() + " syntax=" +
                  syntaxes.size());
        numberOfPdus++;

        // The counter is raised before start so a fast finishing thread cannot drive it below
        // zero.
        synchronized (c_counterObj) {
          ++c_threadCounter;
          LOG.trace("sendDataToAgentThreads - Creating A New Thread ");
        }

        setterThread = new DataSetter(outip, oids, values, syntaxes, owner);
        Thread t = new Thread(setterThread);
        t.start();
        //wait if the number of threads has reached the number specified
        boolean bStopSending = false;
        // Once the thread limit is reached, the wait continues until every running thread has
        // finished or one has failed. It is not enough for one slot to free up.
        synchronized (c_counterObj) {
          if (c_threadCounter >= c_numberOfThreadsForWriting) {
            while (true) {
              if (c_threadCounter > 0 && c_opError == 0) {
                try {
                  c_counterObj.wait();
                }
                catch (Exception e) {
                  returnValue = 1;
                  LOG.error(
                      "sendDataToAgentThreads - " + e.toString() +
                      " thrown while waiting for SNMP Sets to complete.");
                  continue;
                }
              }
              else {
                break;
              }
            }
            //stop sending when a set failed while other threads are still running
            bStopSending = c_threadCounter > 0;
          }
        }
        if (bStopSending) {
          break;
        }
      }
      // Waits for the remaining threads so the result reflects every started set, unless an error
      // is seen first.
      while (true) {
        synchronized (c_counterObj) {
          if (c_threadCounter > 0 && c_opError == 0) {
            try {
              c_counterObj.wait();
            }
            catch (Exception e) {
              returnValue = 1;
              LOG.error(
                  "sendDataToAgentThreads - " + e.toString() +
                  " thrown while waiting for SNMP Sets to complete.");
            }
          }
          else {
            break;
          }
        }
      }
      synchronized (c_counterObj) {
        if (c_opError != 0) {
          returnValue = c_opError;
        }
      }
      LOG.trace("sendDataToAgentThreads - Completed sending data.");
    }

    LOG.exit("sendDataToAgentThreads", returnValue);

    return returnValue;
  }

  /**
   * Sends data to an agent in an ordered fashion, one table row at a time.
   *
   * @param outip String
   * @param listOids Vector
   * @param listValues Vector
   * @param listSyntax Vector
   * @param owner owner could be A (agent) or M (manager) or All
   * @return int
   */
  private static int sendOrderedDataToAgent(String outip, Vector<Object> listOids,
                                            Vector<Object> listValues,
                                            Vector<Object> listSyntax,
                                            String owner) {
    //Log the entrance to the method, along with the arguments to the method
    LOG.enter("sendOrderedDataToAgent", outip, listOids, listValues,
              listSyntax, owner);

    //Variables used in the method
    int returnValue = 0;
    Vector tmpOids;
    Vector tmpValues;
    Vector tmpSyntax;
    int rowNumber = 0;
    int size;
    int end;
    String headOid = "";

    //Optimized case for single entries.
    listOids.trimToSize();
    listValues.trimToSize();
    listSyntax.trimToSize();
    if (listOids.size() == 1) {
      returnValue = sendDataToAgent(outip, listOids, listValues, listSyntax,
                                    owner);

    }
    else if ( (listOids != null) && (listValues != null) &&
             (listSyntax != null) && (listOids.size() > 0) &&
             (listOids.size() == listValues.size()) &&
             (listOids.size() == listSyntax.size())) {
      size = listOids.size();
      end = 0;

      /**
       * This breaks the tables into their respective rows, by
       * looking at the oid.  This may not work well when the table is not contiguous.
       */
      headOid = removeInstanceIdFromOid( (String) listOids.get(0),
                                        (String) listOids.get(1));

      while ( (end < size) && (returnValue == 0)) {
        ++rowNumber;
        tmpOids = new Vector();
        tmpValues = new Vector();
        tmpSyntax = new Vector();

        //A new row begins with an oid that starts with the head oid
        do {
          tmpOids.addElement(listOids.elementAt(0));
          tmpValues.addElement(listValues.elementAt(0));
          tmpSyntax.addElement(listSyntax.elementAt(0));
          listOids.removeElementAt(0);
          listValues.removeElementAt(0);
          listSyntax.removeElementAt(0);
          ++end;
        }
        while ( (listOids.size() > 0) &&
               ! ( (String) listOids.get(0)).startsWith(headOid));

        listOids.trimToSize();
        listValues.trimToSize();
        listSyntax.trimToSize();
        tmpOids.trimToSize();
        tmpValues.trimToSize();
        tmpSyntax.trimToSize();
        LOG.
            trace("sendOrderedDataToAgent - Sending row " + rowNumber +
                  ", sizes are as follows: " + "oids = " + tmpOids.size() +
                  " values = " + tmpValues.size() + " syntax = " +
                  tmpSyntax.size());
        returnValue = sendDataToAgent(outip, tmpOids, tmpValues, tmpSyntax,
                                      owner);
      }

    }
    else {
      LOG.trace(
          "sendOrderedDataToAgent - Inconsistent list data received - one of the lists was null, the size was 0, or the sizes weren't equal.");
      returnValue = SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }

    //Log the exit from the method, and return the function's results
    LOG.exit("sendOrderedDataToAgent", returnValue);

    return returnValue;
  }

  /**
   * Sends data to an agent.  In order to be successful, the vector sizes
   * must not be zero length, and must be the same sizes.
   *
   * @param outip String
   * @param oOids Vector
   * @param oValueList Vector
   * @param oSyntaxList Vector
   * @param owner owner could be A (agent) or M (manager) or All
   * @return int indicates success/failure
   */
  private static int sendDataToAgent(String outip, Vector<Object> oOids,
                                     Vector<Object> oValueList, Vector<Object> oSyntaxList,
                                     String owner) {
    //Log the entrance of the method, along with the arguments to the function
    LOG.enter("sendDataToAgent", outip, oOids, oValueList, oSyntaxList, owner);

    int returnValue = 0;

    //Verify the lists of data have been initialized, and have the same size
    if ( (oOids == null) || (oValueList == null) || (oSyntaxList == null) ||
        (oOids.size() <= 0) || (oOids.size() != oValueList.size()) ||
        (oOids.size() != oSyntaxList.size())) {
      LOG.trace(
          "sendDataToAgent - Inconsistent list data received - one of the lists was null, the size was 0, or the sizes weren't equal.");
      returnValue = SnmpEngineUtilities.DATA_INITIALIZATION_ERROR;
    }
    else {
      //Log the data being sent to the agent
      String sendingData = "Sending the following data to device at " +
          outip + " - ";

      for (int k = 0; k < oOids.size(); k++) {
        sendingData += "\n\t" + oOids.elementAt(k) + ":" +
            oValueList.elementAt(k) + "(" + oSyntaxList.elementAt(k) + ")";
      }
      LOG.trace("sendDataToAgent - " + sendingData);

      //Send the set of data to the agent (should be ok at this point)
      int result = PnmSnmp.snmpSet(outip, oOids, oSyntaxList, oValueList,
                                   snmpCommunity,
                                   ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                   ConnectionInfoObject.getSnmpv3EngineEntry());
      if (result != 0) {
        if (result == SNMP_TIMEOUT_ERROR) {
          LOG.error("sendDataToAgent - Write to device TIMEOUT: returnValue = " +
                    result);
          returnValue = SnmpEngineUtilities.SNMP_OPERATION_TIMEOUT;
        }
        else if (result == NOT_ACTIVE_DEVICE) {
          LOG.
              error(
                  "sendDataToAgent - Got NOT ACTIVE DEVICE Error for Manager Owned Params");
          returnValue = SnmpEngineUtilities.SNMP_OPERATION_ERROR;
        }
        else {
          LOG.
              error("sendDataToAgent - Write to device FAIL: returnValue = "
                    + result);
          returnValue = SnmpEngineUtilities.SNMP_OPERATION_ERROR;
        }
      }
      else {
        LOG.trace("sendDataToAgent - Write was successful");
      }
    }

    //Log the exit from the method, and return the functions result
    LOG.exit("sendDataToAgent", returnValue);

    return returnValue;
  }

  /**
   * This method will return the instance id for a particular vector.  This will require
   * at least one getnext call.
   *
   * @param ip String
   * @param oid String
   * @return String
   */
  private static String getInstanceIdFromDevice(String ip, String oid) {
    //Log the entrance to the method, along with its arguments
    LOG.enter("getInstanceIdFromDevice", ip, oid);

    //Variables used in the method
    String instanceId = null;
    Object[] oids = new Object[1];
    oids[0] = oid;
    Object[] nextOids = new Object[1];
    Object[] returnedValues = new Object[1];

    //Generate the snmp get next request
    LOG.trace("getInstanceIdFromDevice - Generating Snmp get next request.");
    int error = PnmSnmp.snmpGetNext(ip, oids, nextOids, returnedValues,
                                    snmpCommunity,
                                    ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                    ConnectionInfoObject.getSnmpv3EngineEntry());

    //If successful, parse and return the instance id
    if (error == 0) {
      instanceId = getInstanceId(oid, nextOids[0].toString());
      LOG.trace("getInstanceIdFromDevice - Recovered instance id = " +
                instanceId + " for oid " + oid);
    }
    else {
      //Unable to determine row oid
      LOG.
          trace("getInstanceIdFromDevice - Can't determine instance id, returning null.");
    }

    //Log the exit from the method, and return the function's result
    LOG.exit("getInstanceIdFromDevice", instanceId);

    return instanceId;
  }

  /**
   * This method will return the oid of the instance id field for the row
   * passed in, or null if it can not be determined.
   *
   * @param tableRowFields NodeList
   * @param owner owner could be A (agent) or M (manager) or All
   * @param metadata Hashtable
   * @return String
   */
  private static String getOidForTableRow(NodeList tableRowFields,
                                          String owner,
                                          Hashtable<String, Object> metadata) {
    //Log the entrance of the method, along with the arguments to the method
    LOG.enter("getOidForTableRow", tableRowFields, owner, metadata);

    //Variables used in the method
    String rowOid = null;

    //Look through the first row fields, for a snmpview with an instance id, and use that oid
    String fieldName = null;
    Element field = null;
    BasicSnmpView m_snmpView = null;
    int i = 0;
    m_snmpView = (BasicSnmpView) metadata.get("BasicSnmpView_key");

    while (i < tableRowFields.getLength()) {
      field = (Element) tableRowFields.item(i);
      fieldName = field.getAttribute("columnInternalName");
      if (null != m_snmpView &&
          fieldName.equals(m_snmpView.get_instance_id_attribute())) {
        LOG.trace("getOidForTableRow - Got base snmp view - instance attribute is: " +
                  m_snmpView.get_instance_id_attribute());
        SnmpMap snmpMap = (SnmpMap) metadata.get(getSnmpMapKey(fieldName));
        if (null != snmpMap) {
          String dataOwner = snmpMap.get_data_owner();
          if (owner.equals(AGENT_AND_MANAGER) ||
              owner.equalsIgnoreCase(dataOwner)) {
            rowOid = snmpMap.get_snmp_field_oid();
          }
        }
        else {
          LOG.
              trace("getOidForTableRow - Error processing snmpMap.");
        }
        break;
      }
      else {
        LOG.trace(
            "getOidForTableRow - Error processing snmpView and obtaining id attribute.");
      }
      i++;
    }
    //Log the exit from the method, and return the function's result
    LOG.exit("getOidForTableRow", rowOid);

    return rowOid;
  }

  /**
   * Returns a String[] that contains the instance id's for the given table
   * returned oid.
   *
   * @param outip String
   * @param rowCount int
   * @param oid String
   * @return String[]
   */
  private static String[] getTableRowInstanceIds(String outip, String oid,
                                                 int rowCount) {
    //Log the entrance to the function, along with its arguments
    LOG.enter("getTableRowInstanceIds", outip, oid, rowCount);

    String instanceId = null;
    String instanceIds[] = new String[rowCount];
    int error = 0;
    Object[] oids = new Object[1];
    oids[0] = oid;
    Object[] nextOids = new Object[1];
    Object[] returnedValues = new Object[1];

    for (int i = 0; i < rowCount; i++) {
      error = PnmSnmp.snmpGetNext(outip, oids, nextOids, returnedValues,
                                  snmpCommunity,
                                  ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                  ConnectionInfoObject.getSnmpv3EngineEntry());
      if (error == 0) {
        instanceId = getInstanceId(oid, nextOids[0].toString());
        instanceIds[i] = instanceId;
        LOG.trace(
            "getTableRowInstanceIds - Adding instance id = " +
            instanceId + " to list for base oid " + oid);
        // Continues from the returned oid so the next request reads the following row.
        oids = nextOids;
      }
      else {
        //Unable to determine row oid
        // indicate this way - easier to handle on return
        instanceIds = null;
        LOG.trace(
            "getTableRowInstanceIds - Can't determine instance id, returning null.");
        break;
      }
    }

    //Log the exit from the method, and return its result
    LOG.exit("getTableRowInstanceIds", instanceIds);

    return instanceIds;
  }

  /**
   *  This method returns an array of string ids, that are found in
   *  the table data itself.
   */
  private static String[] getTableRowInstanceIdsFromTableData(NodeList
      tableRows, Hashtable<String, Object> metadata) {
    //Define the variables needed to parse through the tables, and find the data
    LOG.enter("getTableRowInstanceIdsFromTableData", tableRows, metadata);
    NodeList currentRowFields = null;
    Element currentField = null;
    Element currentRow = null;
    String fieldName;
    String tableCellValue;
    Vector rowIds = new Vector();
    String[] returnIds = null;
    BasicSnmpView m_snmpView = null;

    m_snmpView = (BasicSnmpView) metadata.get("BasicSnmpView_key");

    //Loop through the rows, checking to see if the column matches the row id, and
    // add it in when it does
    for (int row = 0; row < tableRows.getLength(); row++) {
      currentRow = (Element) tableRows.item(row);
      currentRowFields = currentRow.getElementsByTagName("TableFields");

      //Loop through the fields, locating the row id, and storing it into the vector
      for (int column = 0; column < currentRowFields.getLength(); column++) {
        currentField = (Element) currentRowFields.item(column);
        fieldName = currentField.getAttribute("columnInternalName");

        tableCellValue = currentField.getAttribute("tableCellInternalValue");
        if (null != m_snmpView &&
            fieldName.equals(m_snmpView.get_instance_id_attribute())) {
          LOG.
              trace(
                  "getTableRowInstanceIdsFromTableData - Got base snmp view - instance attribute is: " +
                  m_snmpView.get_instance_id_attribute());
          rowIds.add(tableCellValue);
        }
        else {
          LOG.trace(
              "getTableRowInstanceIdsFromTableData - Error processing snmpView and obtaining id attribute.");
        }
      }
    }

    //Store the contents of the row identifiers into an array, and return it
    rowIds.trimToSize();
    returnIds = new String[rowIds.size()];
    for (int i = 0; i < rowIds.size(); i++) {
      returnIds[i] = (String) rowIds.get(i);
    }

    //Perform alphanumeric sort of items in array to return
    Arrays.sort(returnIds, new AlphanumComparator());

    //Return the table row identifiers to the client
    LOG.exit("getTableRowInstanceIdsFromTableData", returnIds);

    //Return the result of the function
    return returnIds;
  }

  /**
   * Gets the instance id part of the next oid.
   *
   * @param baseOid String
   * @param oid String
   * @return String
   */
  private static String getInstanceId(String baseOid, String oid) {
    //Log the entrance to the method
    LOG.enter("getInstanceId", baseOid, oid);

    //Return the instance id
    String instanceId = null;
    if ( (baseOid.length() + 1) <= oid.length()) {
      instanceId = oid.substring( (baseOid.length()) + 1);
    }

    //Log the exit of the method
    LOG.exit("getInstanceId", instanceId);

    return instanceId;
  }

  /**
   * This method will return the appropriate instance id, either from the list of
   * calculated instance ids, or the actual entry in the field from the personality
   * file.
   *
   * @param fields NodeList
   * @param rowInstanceIds String[]
   * @param metadata Hashtable
   * @return String
   */
  private static String getInstanceIdForTableRow(NodeList fields,
      String[] rowInstanceIds, Hashtable<String, Object> metadata) {
    //Log the entrance to the function
    LOG.enter("getInstanceIdForTableRow", fields, rowInstanceIds, metadata);

    Element field;
    int i = 0;
    String columnName;
    String instanceId = null;
    BasicSnmpView m_snmpView = null;

    m_snmpView = (BasicSnmpView) metadata.get("BasicSnmpView_key");

    while (i < fields.getLength()) {
      field = (Element) fields.item(i);
      columnName = field.getAttribute("columnInternalName");

      if (null != m_snmpView &&
          columnName.equals(m_snmpView.get_instance_id_attribute())) {
        LOG.trace("getInstanceIdForTableRow - Got base snmp view - instance attribute is: " +
                  m_snmpView.get_instance_id_attribute());
        String deviceName =
            System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
        if (0 == deviceName.compareToIgnoreCase(Devices.ATAC.getDevName()) ||
            0 == deviceName.compareToIgnoreCase(Devices.CM.getDevName()) ||
            deviceName.indexOf(Devices.CONVCM.getDevName()) >= 0) {
          int nIndx;
          try {
            nIndx = Integer.parseInt(field.getAttribute(
                "tableCellInternalValue")) - 1;

            if (nIndx >= 0 && nIndx < rowInstanceIds.length) {
              instanceId = rowInstanceIds[nIndx];
            }
            else {
              LOG.
                  trace("getInstanceIdForTableRow - index value " + nIndx +
                        " is out of range!");
            }
          }
          catch (java.lang.NumberFormatException ne) {
            LOG.error("getInstanceIdForTableRow - Field " + columnName +
                      "table index is not an integer");
          }
        }
        else {
          instanceId = field.getAttribute("tableCellInternalValue");
        }
        break;
      }
      else {
        LOG.trace(
            "getInstanceIdForTableRow - Error processing snmpView and obtaining id attribute.");
      }
      i++;
    }

    //Log the exit of the method, and return the function's result
    LOG.exit("getInstanceIdForTableRow", instanceId);

    return instanceId;
  }

  /**
   * Compares each of the oid's in nextOids array with those contained within the
   * baseOids array.  This method determines if we have left one table, and
   * perhaps moved onto another.
   *
   * @param nextOids Object[]
   * @param baseOids Object[]
   * @return boolean
   */
  private static boolean verifyNextOidGroup(Object[] nextOids,
                                            Object[] baseOids) {
    //Method entry, with the arguments to the function
    LOG.enter("verifyNextOidGroup", nextOids, baseOids);

    //Variables used by the function
    boolean success = true;
    String individualOids;
    int mismatchCount = 0;
    String allMismatchedOids = new String();

    //Compare each of the OIDs, and determine if we have hit the
    // end of the table
    for (int i = 0; i < nextOids.length; i++) {
      individualOids = nextOids[i].toString();
      boolean bFirstCompare = individualOids.startsWith(
          baseOids[i].toString());
      if (bFirstCompare == false ||
          individualOids.charAt(baseOids[i].toString().length()) != '.') { //it is a mismatch - could have missed one snmpget next request
        allMismatchedOids += nextOids[i].toString() + ":" +
            baseOids[i].toString() + " ";
        mismatchCount++;
        success = false;
      }
    }

    //Log the mismatches that occurred during the method
    if (mismatchCount != 0 && mismatchCount == nextOids.length - 1) { //indicates improper row oid mismatches
      LOG.error(
          "verifyNextOidGroup - Improper oid mismatches detected: " +
          allMismatchedOids);
    }

    //Log the exit of the method, and return the function result
    LOG.exit("verifyNextOidGroup", success);
    return success;
  }

  /**
   * This functions call the lookup metadata functions for storing all of the appropriate
   * metadata information into a hashtable, that contains this same information.  It will
   * detect if there is some problem with the field/fields, and will return null if it
   * encounters a problem.  This method performs this based upon a single field name.
   *
   * @param fieldName String
   * @return Hashtable
   */
  private static Hashtable<String, Object> lookupMetadata(String fieldName) {

    //Logging entrance to method, and its arguments
    LOG.enter("lookupMetadata", fieldName);

    //Variables used by the method, and their initialization
    SnmpMap snmpMap = findSnmpMapObject(fieldName);
    BasicSnmpView snmpView = findBasicSnmpViewObject(snmpMap);
    Hashtable<String, Object> table = null;

    //If we are able to locate the appropriate snmp and basic view objects, the we can return this table
    if (snmpMap != null && snmpView != null) {
      table = new Hashtable<String, Object> ();
      String key = getSnmpMapKey(fieldName);
      table.put(key, snmpMap);
      table.put("BasicSnmpView_key", snmpView);
    }

    //Log the exit from the method, and return the metadata table
    LOG.exit("lookupMetadata", table);

    return table;

  }

  /**
   * This functions call the lookup metadata functions for storing all of the appropriate
   * metadata information into a hashtable, that contains this same information.  It will
   * return null if no metadata was found.  This method performs this based upon a node
   * list (typically of fields).
   *
   * @param fields NodeList
   * @return Hashtable
   *
   */
  private static Hashtable<String, Object> lookupMetadata(NodeList fields) {
    //Logging entrance to method, and its arguments
    LOG.enter("lookupMetadata", fields);

    //Variables used by the method
    Hashtable<String, Object> table = new Hashtable<String, Object> ();
    String fieldName = null;
    Element tableField = null;
    SnmpMap snmpMap = null;
    BasicSnmpView snmpView = null;

    //Locate the appropriate metadata for the fields
    for (int i = 0; i < fields.getLength(); i++) {
      tableField = (Element) fields.item(i);
      fieldName = tableField.getAttribute("columnInternalName");
      //Find the appropriate entry in snmpMap
      snmpMap = findSnmpMapObject(fieldName);
      if (snmpMap != null) {
        //Only do this if we have not yet found the basic snmp view
        if (snmpView == null) {
          //Locate the associated BasicSnmpView from SnmpMap
          snmpView = findBasicSnmpViewObject(snmpMap);
          if (snmpView != null) {
            table.put("BasicSnmpView_key", snmpView);
          }
        }
        //Add the retrieved data to the table
        table.put(getSnmpMapKey(fieldName), snmpMap);
      }
    }

    //Ensure that empty tables are not passed along.
    if (table != null && table.isEmpty()) {
      table = null;
    }

    //Log the exit from the method, returning the metadata table
    LOG.exit("lookupMetadata", table);

    return table;
  }

  /**
   * This finds and returns the appropriate snmp map object based upon
   * the field name.
   *
   * @param fieldName String
   * @return SnmpMap
   */
  private static SnmpMap findSnmpMapObject(String fieldName) {
    //Logging the enter condition and arguments to the method
    LOG.enter("findSnmpMapObject", fieldName);

    //Variables used by the method
    ConfigurationFields cField = null;
    Enumeration enumeration = null;
    SnmpMap snmpMap = null;
    SnmpMap tempSnmpMap = null;

    boolean bFound = false;

    //Find the appropriate entry in ConfigurationFields
    cField = ConfigurationFields.getByKeys(fieldName);

    if (cField != null) {
      //Log the data that is being looked up in the snmpmap file
      String snmpMapInfo =
          "Looking up data for ConfigurationField  (field_name =" +
          cField.get_field_name() + " object_type_name=" +
          cField.get_object_type_name() + " version=" +
          cField.get_version() + " attribute_name=" +
          cField.get_attribute_name() + ")";
      LOG.trace("findSnmpMapObject - " + snmpMapInfo);

      //Find the corresponding entry in SnmpMap
      enumeration = SnmpMap.getInstances();

      if (enumeration == null) {
        LOG.trace(
            "findSnmpMapObject - No snmp map elements found in metadata?!?");
      }
      else {
        //Locate the appropriate element using the enumeration
        while (enumeration.hasMoreElements() && !bFound) {
          tempSnmpMap = (SnmpMap) enumeration.nextElement();
          if (tempSnmpMap.get_object_type_name().equals(cField.
              get_object_type_name()) &&
              tempSnmpMap.get_version().equals(cField.get_version()) &&
              tempSnmpMap.get_attribute_name().equals(cField.get_attribute_name())) {
            LOG.trace(
                "findSnmpMapObject - Found a match for " + fieldName +
                " in SnmpMap.");
            snmpMap = tempSnmpMap;
            bFound = true;
          }
        }
      }
    }
    else {
      LOG.trace(
          "findSnmpMapObject - No ConfigurationFields object found for " +
          fieldName);
    }

    //Log the exit of the method, and return the retrieved object
    LOG.exit("findSnmpMapObject", snmpMap);

    return snmpMap;
  }

  /**
   * This method finds and returns the appropriate basic snmp view object for
   * the snmp map object.
   *
   * @param snmpMap The map object for which we want to look up the appropriate
   * snmp view object.
   * @return The corresponding basic snmp view object for the snmp map object.
   */
  private static BasicSnmpView findBasicSnmpViewObject(SnmpMap snmpMap) {
    //Logging entrance to method, and its arguments
    LOG.enter("findBasicSnmpViewObject", snmpMap);

    //Variables used by the method
    BasicSnmpView snmpView = null;
    SNMPField snmpField = null;

    //Begin building the basic snmp view
    if (snmpMap != null) {
      snmpField = SNMPField.getByKeys(snmpMap.get_snmp_field_oid());
    }

    //Locate the basic snmp view for the corresponding snmp field
    if (snmpField != null) {
      snmpView = BasicSnmpView.getByKeys(snmpMap.get_object_type_name(),
                                         snmpMap.get_version(),
                                         snmpField.get_snmp_view_name());
    }

    //Log the exit from the method, and return the associated basic snmp view
    LOG.exit("findBasicSnmpViewObject", snmpView);

    return snmpView;
  }

  /**
   * Returns an internal unique hashtable key for a particular snmp map item.
   *
   * @param fieldName String
   * @return String
   */
  public static String getSnmpMapKey(String fieldName) {
    return "SnmpMap_key." + fieldName;
  }

  /**
   * Converts the input list into an array.
   *
   * @param nodeList NodeList
   * @return Object[]
   */
  private static Object[] listToArray(NodeList nodeList) {
    //Log the entrance to the method, along with its arguments
    LOG.enter("listToArray", nodeList);

    //Build the resultant array
    Object[] result = new Object[nodeList.getLength()];

    for (int i = 0; i < nodeList.getLength(); i++) {
      result[i] = (Element) nodeList.item(i);
    }

    //Log the exit of the method, and return the resultant array
    LOG.exit("listToArray", result);

    return result;
  }

  /**
   * This routine sorts an array of table rows in place by calling a ShellSort routine.
   *
   * @param tableRows Array containing the elements to sort.
   * @param metadata Hashtable containing metadata.
   */
  private static void sortTableRows(Object[] tableRows,
                                    Hashtable<String, Object> metadata) {
    //Log entrance to method
    LOG.enter("sortTableRows", tableRows, metadata);

    c_delegate.setMetadataInfo(metadata);
    ShellSort.sort(tableRows, c_delegate);

    //Log exit of method
    LOG.exit("sortTableRows");
  }

  /**
   * Returns the part of strOid up to the last character in which it
   * differs from strOther.
   */
  private static String removeInstanceIdFromOid(String strOid, String
                                                strOther) {
    //Log entrance to method
    LOG.enter("removeInstanceIdFromOid", strOid, strOther);

    int i;
    for (i = strOid.length() - 2; i > 0; --i) {
      if (strOid.charAt(i) != strOther.charAt(i)) {
        break;
      }
    }
    String strOidRet = strOid.substring(0, i + 1);

    //Log exit of method
    LOG.exit("removeInstanceIdFromOid", strOidRet);
    return strOidRet;
  }

  /**
   * TableRowComparator ...
   * This class is used by snmpEngineUtilities method sortTableRows.
   * It orders table rows by the integer value of their instance id field.
   */
  public static class TableRowComparator<T> implements Comparator<T> {

    BasicSnmpView m_snmpView = null;

    public TableRowComparator() {
    }

    void setMetadataInfo(Hashtable<String, Object> metadata) {
      //Log entrance to method
      LOG.enter("setMetadataInfo", metadata);

      m_snmpView = (BasicSnmpView) metadata.get("BasicSnmpView_key");

      //Log exit of method
      LOG.exit("setMetadataInfo");
    }

    public int compare(Object object1, Object object2) {
      //Log entrance to method
      LOG.enter("compare", object1, object2);

      Element tableRow1 = (Element) object1;
      Element tableRow2 = (Element) object2;
      int nRet = 0;

      int obj1Index = getInstanceIdFieldValue(tableRow1);
      // A row whose index is missing or not an integer counts as 0, so it sorts before all rows
      // with positive indices.
      if (obj1Index == 0) {
        LOG.trace(
            "compare - Unable to determine key value for object A for sorting");
      }
      int obj2Index = getInstanceIdFieldValue(tableRow2);
      if (obj2Index == 0) {
        LOG.trace(
            "compare - Unable to determine key value for object B for sorting");
      }
      if (obj1Index < obj2Index) {
        nRet = -1;
      }
      else if (obj1Index > obj2Index) {
        nRet = 1;
      }

      //Log exit of method
      LOG.exit("compare", nRet);
      return nRet;
    }

    private int getInstanceIdFieldValue(Element tableRow) {
      //Log entrance to method
      LOG.enter("getInstanceIdFieldValue", tableRow);

      boolean bFound = false;
      int instanceIdField = 0;
      String fieldValue = null;
      Element field;
      int i = 0;
      String columnName;
      NodeList tableFields = tableRow.getElementsByTagName("TableFields");
      while (!bFound && i < tableFields.getLength()) {
        field = (Element) tableFields.item(i);
        columnName = field.getAttribute("columnInternalName");

        if (null != columnName &&
            columnName.equals(m_snmpView.get_instance_id_attribute())) {
          fieldValue = field.getAttribute("tableCellInternalValue");
          bFound = true;
          try {
            instanceIdField = Integer.parseInt(fieldValue);
          }
          catch (java.lang.NumberFormatException ne) {
            LOG.
                error(
                    "getInstanceIdFieldValue - Table index value is not an integer");
          }
        }
        i++;
      }

      //Log exit of method
      LOG.exit("getInstanceIdFieldValue", instanceIdField);
      return instanceIdField;
    }
  }

  /**
   *  DataSetter ...
   *  This thread class sends one chunk of data to the agent.
   */
  static class DataSetter implements Runnable {
    String ip = null;
    Vector<Object> oids = null;
    Vector<Object> values = null;
    Vector<Object> syntaxes = null;
    String owner = null;

    public DataSetter(String ip, Vector<Object> oids, Vector<Object> values,
                      Vector<Object> syntaxes, String owner) {
      this.ip = ip;

      this.oids = oids;
      this.values = values;
      this.syntaxes = syntaxes;
      this.owner = owner;
    }

    public void run() {
      //Log the entrance to the method
      LOG.enter("run");

      int nStatus = sendDataToAgent(ip, oids, values, syntaxes, owner);

      synchronized (c_counterObj) {
        if (nStatus != 0 && c_opError == 0) {
          //the first error code stays
          c_opError = nStatus;
        }
        --c_threadCounter;
        c_counterObj.notifyAll();
      }

      //Log exit of the method
      LOG.exit("run");
    }
  }

  /**
   *  OrderedSetter ...
   *  This thread class sends the data of one BasicSnmpView to the agent.
   *  Field data is sent all at once, table data is sent one row at a time.
   */

  static class OrderedSetter implements Runnable {
    private BasicSnmpView m_snmpView = null;
    private String owner = null;
    private String ip = null;

    public OrderedSetter(BasicSnmpView snmpView, String ip, String owner) {
      //Log entrance to method, and identify the arguments
      LOG.enter("OrderedSetter", snmpView, ip, owner);

      m_snmpView = snmpView;
      this.owner = owner;
      this.ip = ip;

      //Exit the method
      LOG.exit("OrderedSetter");
    }

    public void run() {
      //Log the entrance to the method
      LOG.enter("run");

      int nStatus = 0;
      Vector oidsToWrite = null;
      Vector oValueList = null;
      Vector oSyntaxList = null;
      String viewName = m_snmpView.get_snmp_view_name();
      boolean bIsTable = false;

      Vector oidsForView = null;
      Vector valuesForViewList = null;
      Vector syntaxesForViewList = null;

      oidsForView = SnmpData.getOidInstanceList(viewName, owner);
      if (oidsForView != null) {
        oidsToWrite = new Vector();
        oValueList = new Vector();
        oSyntaxList = new Vector();

        oidsToWrite.addAll(oidsForView);

        valuesForViewList = SnmpData.getValueList(viewName, owner);
        if (valuesForViewList != null) {
          oValueList.addAll(valuesForViewList);
        }
        else {
          LOG.
              trace("run - oValueList: Null pointer occurred");
        }

        syntaxesForViewList = SnmpData.getSyntaxList(viewName, owner);
        if (syntaxesForViewList != null) {
          oSyntaxList.addAll(syntaxesForViewList);
        }
        else {
          LOG.
              trace("run - oSyntaxList: Null pointer occurred");
        }

        //figure out whether the data to be sent is table data or field data
        bIsTable = SnmpData.isTable(viewName);

        //Protect against nothing to write
        if (oidsToWrite.size() == 0 || oValueList.size() == 0 ||
            oSyntaxList.size() == 0) {
          LOG.trace("run - Nothing to send for owner: " + owner);
        }
        else {
          /*Send field data all at one time, send table data one row at a time*/
          if (bIsTable == false) {
            //Only bother sending sanitary oid sets
            nStatus = sendDataToAgentThreads(ip, oidsToWrite,
                                             oValueList, oSyntaxList, owner,
                                             MAX_RECORDS);
          }
          else { //process table row by row
            nStatus = sendOrderedDataToAgent(ip, oidsToWrite, oValueList,
                                             oSyntaxList, owner);
          }
        } //send view data
      }

      // The counter is lowered even when nothing was sent, so the waiting sender can finish.
      synchronized (c_orderedObj) {
        if (nStatus != 0 && c_orderedError == 0) {
          //the first error code stays
          c_orderedError = nStatus;
        }
        --c_orderedCounter;
      }

      //Log exit of the method
      LOG.exit("run");
    }
  }
}
