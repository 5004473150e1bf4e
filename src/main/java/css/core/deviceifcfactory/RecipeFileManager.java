package css.core.deviceifcfactory;

import css.core.util.CSSException;
import css.core.util.CssLogger;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pnm.util.PnmDocumentBuilder;

/**
 * RecipeFileManager handles reading the collection of info about devices and interface objects
 * from the recipe file.  The collection is loaded once, when the manager is constructed.
 *
 */

public class RecipeFileManager{

  //Connection type maps to a vector of device names
  private Hashtable m_connectionTypeToDeviceMap;

  //Device name maps to a vector of interface object types, one map entry per device
  private Hashtable m_deviceToInterfaceTypeMap;

  //Get list of interface object types for device and type of connection
  private Hashtable m_deviceAndConnectionTypeInterfaceMap;

  //device + interfaceTypeName maps to InterfaceObject class name
  private Hashtable m_deviceAndInterfaceTypeToInterfaceObjectClassNameMap;

  private Hashtable m_deviceAndConnectionTypeMap;

  private Hashtable m_deviceAndInterfaceTypeToExtraParamsMap;

  //Map interface object type to interface object class name
  private Hashtable m_interfaceObjectClassNameMap;

  public static final String DEFAULT_RECIPE_FILE = "InterfaceObjectSpecification.xml";

  private static final CssLogger LOG = CssLogger.getCssLogger(RecipeFileManager.class);

  public RecipeFileManager() throws CSSException{
    LOG.enter("RecipeFileManager");

    Document doc = null;
    // The path comes from the system property css.core.deviceifcfactory.recipefile; when it is
    // unset the relative DEFAULT_RECIPE_FILE is resolved against the working directory.
    File recipeFile = new File(System.getProperty("css.core.deviceifcfactory.recipefile", DEFAULT_RECIPE_FILE));
    try {
      doc = PnmDocumentBuilder.getDocumentBuilder().parse(recipeFile);
    } catch(IOException ioe){
      LOG.error("RecipeFileManager - Problems loading recipe file", ioe);
      LOG.exit("RecipeFileManager");
      // Both parse failures log the cause and rethrow as CSSException, so a manager never exists
      // without its maps.
      throw new CSSException(true, "unable_to_load_recipe_file");
    } catch (SAXException se){
      LOG.error("RecipeFileManager - Problems parsing recipe file", se);
      LOG.exit("RecipeFileManager");
      throw new CSSException(true, "problems_parsing_recipe_file");
    }

    // Every map is built once here and never changed by the getters, so lookups see only what the
    // recipe file held at construction.
    m_connectionTypeToDeviceMap = new Hashtable();
    m_deviceToInterfaceTypeMap = new Hashtable();
    m_deviceAndInterfaceTypeToInterfaceObjectClassNameMap = new Hashtable();
    m_deviceAndConnectionTypeInterfaceMap = new Hashtable();
    m_deviceAndConnectionTypeMap = new Hashtable();
    m_deviceAndInterfaceTypeToExtraParamsMap = new Hashtable();
    m_interfaceObjectClassNameMap = new Hashtable();

    Vector deviceNameVector = null;
    String deviceName = null;
    String connectionType = null;

    // getElementsByTagName searches all descendants, so Device elements nested at any depth are
    // included.
    NodeList deviceList = doc.getDocumentElement().getElementsByTagName("Device");

    Element deviceElement = null;

    for (int i = 0; i < deviceList.getLength(); i++){
      deviceElement = (Element)deviceList.item(i);

      // getAttribute returns an empty string for a missing attribute, so such devices are filed
      // under the empty connection type or device name instead of being skipped.
      deviceName = deviceElement.getAttribute("deviceName");
      connectionType = deviceElement.getAttribute("connectionType");

      deviceNameVector = (Vector)m_connectionTypeToDeviceMap.get(connectionType);
      if (deviceNameVector != null){
        // Device names are kept unique per connection type; a device listed twice for one
        // connection is added once.
        if (!deviceNameVector.contains(deviceName)) deviceNameVector.add(deviceName);
      } else {
        deviceNameVector = new Vector();
        deviceNameVector.add(deviceName);
      }
      m_connectionTypeToDeviceMap.put(connectionType, deviceNameVector);
    }

    //Map device name and interfaceObjectName to interface object class name
    NodeList interfaceObjectList = doc.getDocumentElement().getElementsByTagName("InterfaceObject");
    Element interfaceObjectElement = null;
    Vector interfaceObjectVector = null;
    String objectType = null;
    for (int i = 0; i < interfaceObjectList.getLength(); i++){
      interfaceObjectElement = (Element)interfaceObjectList.item(i);

      deviceName = interfaceObjectElement.getAttribute("deviceName");
      objectType = interfaceObjectElement.getAttribute("objectType");

      // A later InterfaceObject with the same device and type overwrites the class name and extra
      // params of an earlier one.
      m_deviceAndInterfaceTypeToInterfaceObjectClassNameMap.put(deviceName+"."+objectType, interfaceObjectElement.getAttribute("className"));
      // Keyed by type alone, so when several devices share a type the last element in document
      // order wins.
      m_interfaceObjectClassNameMap.put(objectType, interfaceObjectElement.getAttribute("className"));
      m_deviceAndInterfaceTypeToExtraParamsMap.put(deviceName+"."+objectType, interfaceObjectElement.getAttribute("extraParam"));

      interfaceObjectVector = (Vector)m_deviceToInterfaceTypeMap.get(deviceName);
      if (interfaceObjectVector == null) interfaceObjectVector = new Vector();
      // Unlike the device vectors above, duplicates are not filtered, so a repeated type appears
      // twice for the device.
      interfaceObjectVector.add(objectType);
      m_deviceToInterfaceTypeMap.put(deviceName, interfaceObjectVector);
    }

    String interfaceObjectName = null;
    //Map device, connection type, and InterfaceObjectName to interface object class name
    for (int i = 0; i < interfaceObjectList.getLength(); i++){
      interfaceObjectElement = (Element)interfaceObjectList.item(i);

      deviceName = interfaceObjectElement.getAttribute("deviceName");
      interfaceObjectName = interfaceObjectElement.getAttribute("objectType");
      connectionType = interfaceObjectElement.getAttribute("connectionType");

      // For example device "D", connection "C" and type "T" give the key "D.C.T".
      m_deviceAndConnectionTypeMap.put(deviceName+"."+connectionType+"."+interfaceObjectName, interfaceObjectElement.getAttribute("className"));

      interfaceObjectVector = (Vector)m_deviceAndConnectionTypeInterfaceMap.get(deviceName+"."+connectionType);
      if (interfaceObjectVector == null) interfaceObjectVector = new Vector();
      interfaceObjectVector.add(interfaceObjectName);
      // Keyed "device.connection", e.g. "D.C", holding every type listed for that pair, duplicates
      // included.
      m_deviceAndConnectionTypeInterfaceMap.put(deviceName+"."+connectionType, interfaceObjectVector);
    }

    LOG.exit("RecipeFileManager");
  }

  /**
   * Given a device and interfaceObjectTypeName, fetches the name of the interface object class.
   * @param deviceName - name of the device for which this interface type is needed.
   * @param interfaceObjName - interface object type in the mapping mentioned above.
   * @return - interface object class name.
   * @throws CSSException - if no class name is mapped.
   */
  public String getInterfaceObjectClassName(String deviceName, String interfaceObjName) throws CSSException{
    // Lookup key is deviceName + "." + interfaceObjName, matching the first pass over
    // InterfaceObject elements.
    LOG.enter("getInterfaceObjectClassName", new Object[] {deviceName, interfaceObjName});
    String className = (String)m_deviceAndInterfaceTypeToInterfaceObjectClassNameMap.get(deviceName+"."+interfaceObjName);

    if (className == null){
      LOG.error("getInterfaceObjectClassName - cannot find interface object class name by type");
      LOG.exit("getInterfaceObjectClassName");
      throw new CSSException(true, "no_interface_object_name_found");
    }
    LOG.exit("getInterfaceObjectClassName", className);
    return className;
  }

  /**
   * Returns the class name for a type regardless of device; when several devices define the type,
   * the one last in the file is returned.
   */
  public String getInterfaceObjectByObjectType(String type) throws CSSException{
    LOG.enter("getInterfaceObjectByObjectType", new Object[]{type});
    String className = (String)m_interfaceObjectClassNameMap.get(type);

    if (className == null){
      LOG.error("getInterfaceObjectByObjectType - cannot find interface object class name by type");
      LOG.exit("getInterfaceObjectByObjectType");
      throw new CSSException(true, "no_interface_object_name_found");
    }
    LOG.exit("getInterfaceObjectByObjectType", className);
    return className;
  }

  /**
   * Returns the interface object class name for the given device, connection, and object type.
   * @param deviceName - which device is this going on?
   * @param connectionType - what kind of connection to that device is intended?
   * @param objectType - what is the object type of the interface?
   * @return - class name appropriate to use for the given device, connection, and object type combo.
   * @throws CSSException - if no class name is mapped.
   */
  public String getInterfaceObjectForDeviceAndConnType(String deviceName, String connectionType, String objectType) throws CSSException{
    LOG.enter("getInterfaceObjectForDeviceAndConnType", new Object[]{deviceName, connectionType, objectType});
    String className = (String)m_deviceAndConnectionTypeMap.get(deviceName+"."+connectionType+"."+objectType);

    if (className == null){
      LOG.error("getInterfaceObjectForDeviceAndConnType - cannot find interface object class name by device name, connection type and interfae object type");
      LOG.exit("getInterfaceObjectForDeviceAndConnType");
      throw new CSSException(true, "no_interface_object_name_found");
    }
    LOG.exit("getInterfaceObjectForDeviceAndConnType", className);
    return className;
  }

  /**
   * Returns a hashtable that maps connection type names to a vector of device names.
   * @return - Hashtable that maps connection type names to a vector of device names.
   */
  public Hashtable getDevicesByConnectionType(){
    // The live internal table is returned, so changes by the caller affect every later call.
    LOG.enter("getDevicesByConnectionType");
    LOG.exit("getDevicesByConnectionType", m_connectionTypeToDeviceMap);
    return m_connectionTypeToDeviceMap;
  }

  /**
   * Get the interface object types for this device.
   * @param deviceName - name of the device for which this interface type is needed.
   * @return - list of interface object types for given device.
   * @throws CSSException - if no list is mapped for the device.
   */
  public Vector getInterfaceObjectTypesForDevice(String deviceName) throws CSSException{
    LOG.enter("getInterfaceObjectTypesForDevice", new Object[]{deviceName});
    // The stored vector itself is returned; callers that modify it change what this manager
    // reports.
    Vector interfaces = (Vector)m_deviceToInterfaceTypeMap.get(deviceName);

    if (interfaces == null){
      LOG.error("getInterfaceObjectTypesForDevice - cannot find interface object list by device name");
      LOG.exit("getInterfaceObjectTypesForDevice");
      throw new CSSException(true, "interface_type_list_not_found");
    }
    LOG.exit("getInterfaceObjectTypesForDevice", interfaces);
    return interfaces;
  }

  /**
   * Get interface types for this device and connection type.
   * @param deviceName - name of the device for which this interface type is needed.
   * @param connectionType - what kind of connection to that device is intended?
   * @return - list of interfaces for device and connection type.
   * @throws CSSException - if no list is mapped for the device and connection type.
   */
  public Vector getInterfaceObjectTypesForDeviceAndConnection(String deviceName, String connectionType) throws CSSException{
    LOG.enter("getInterfaceObjectTypesForDeviceAndConnection");
    Vector interfaces = (Vector)m_deviceAndConnectionTypeInterfaceMap.get(deviceName+"."+connectionType);

    if (interfaces == null){
      LOG.error("getInterfaceObjectTypesForDeviceAndConnection - cannot find interface object type by device name and connection type");
      LOG.exit("getInterfaceObjectTypesForDeviceAndConnection");
      throw new CSSException(true, "interface_type_list_not_found");
    }
    LOG.exit("getInterfaceObjectTypesForDeviceAndConnection", interfaces);
    return interfaces;

  }

  /**
   * Get a list of names for all devices available to the RecipeFileManager.
   * @return - list of names for all available devices.
   * @throws CSSException - if the device map is missing.
   */
  public Vector getDeviceNames() throws CSSException{
    LOG.enter("getDeviceNames");
    Enumeration keys = null;

    // The map is always set by the constructor, so the exception below is reached only if
    // construction was bypassed.
    if (m_deviceToInterfaceTypeMap != null){
      Vector retval = new Vector();
      keys = m_deviceToInterfaceTypeMap.keys();

      while (keys.hasMoreElements()) retval.add((String)keys.nextElement());
      LOG.exit("getDeviceNames", retval);
      return retval;
    }

    LOG.error("getDeviceNames - cannot find device names");
    LOG.exit("getDeviceNames");
    throw new CSSException(true, "interface_type_list_not_found");
  }

  /**
   * Get the params for given device and interface object type.
   * The stored value is split on '+'.
   * @param deviceName - name of the device for which this interface type is needed.
   * @param interfaceObjectType - interface object type for extra params.
   * @return - extra params for device and interface object type.
   * @throws CSSException - if no params are mapped.
   */
  public Vector getExtraParams(String deviceName, String interfaceObjectType) throws CSSException{
    LOG.enter("getExtraParams", new Object[]{deviceName, interfaceObjectType});
    // An element without an extraParam attribute stores an empty string, which is found here and
    // does not throw.
    String params = (String)m_deviceAndInterfaceTypeToExtraParamsMap.get(deviceName+"."+interfaceObjectType);
    StringTokenizer st = null;

    if (params == null){
      LOG.error("getExtraParams - cannot find params for device name and object type");
      LOG.exit("getExtraParams");
      throw new CSSException(true, "no_extra_parameters_found");
    }
    Vector paramList = new Vector();
    // StringTokenizer skips empty tokens, so "a++b" gives [a, b] and a leading or trailing '+'
    // adds nothing.
    st = new StringTokenizer(params, "+");
    int index = 0;

    // When there are no tokens, i.e. the value is empty or only '+' characters, the raw string is
    // returned as a single element.
    if (st.hasMoreTokens()){
      while (st.hasMoreTokens()){
        paramList.insertElementAt(st.nextToken(), index);
        index++;
      }
    } else {
      paramList.insertElementAt(params, 0);
    }
    LOG.exit("getExtraParams", paramList);
    return paramList;
  }
}
