package css.core.deviceifcfactory;

import css.core.appservices.cs.ci.ConnectionInterface;
import css.core.appservices.das.DataAcquisitionInterface;
import css.core.appservices.fas.fai.ArchivingInterface;
import css.core.appservices.mas.MetadataAcquisitionInterface;
import css.core.util.CSSException;
import css.core.util.CssLogger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * DeviceInterfaceFactory provides accessor methods to allow a client to get an interface object for a device.
 */
public class DeviceInterfaceFactory {

    // Get the logger.
    private static final CssLogger LOG = CssLogger.getCssLogger(DeviceInterfaceFactory.class);

    // Keep track of the current device.
    private static DeviceInterfaceObject c_currentDeviceInterfaceObject;

    /**
     * This method returns a copy of the current DeviceInterfaceObject.
     *
     * @param void
     * @return DeviceInterfaceObject - a copy of the current object, or null if none is set
     */
    public static DeviceInterfaceObject getDeviceInterfaceObject() {
        // The factory holds a single static current device; every caller shares it, and nothing
        // here synchronizes access, so set, clear and initialize calls from different threads can
        // interleave.
        LOG.enter("getDeviceInterfaceObject");
        // Create a copy of the current device interface object.
        DeviceInterfaceObject deviceInterfaceObject = null;
        // A clone is handed out so that callers who rename their copy do not rename the factory's
        // current device; the interface objects inside the table are still the same instances.
        if (null != c_currentDeviceInterfaceObject)
            deviceInterfaceObject = (DeviceInterfaceObject) c_currentDeviceInterfaceObject.clone();
        LOG.exit("getDeviceInterfaceObject");
        return deviceInterfaceObject;
    }

    /**
     * This method sets this specific DeviceInterfaceObject. This method is different from initializeInterfaceObjects();
     * it doesn't load anything from the recipe file - it is explicitly set to whatever the caller passes in.
     *
     * @param DeviceInterfaceObject
     * @return void
     */
    public static void setDeviceInterfaceObject(DeviceInterfaceObject deviceInterfaceObject) {
        // Passing null throws a NullPointerException here, so this method cannot be used to clear
        // the factory; clearInterfaceObjects() does that.
        LOG.enter("setDeviceInterfaceFactory");
        // Save a copy of the interface object for the device.
        c_currentDeviceInterfaceObject = (DeviceInterfaceObject) deviceInterfaceObject.clone();
        LOG.exit("setDeviceInterfaceFactory");
    }

    /**
     * This method returns the current library's ConnectionInterface object. This is the CSS layer's main entry
     * point for accessing a Device Interface Library's connection services.
     *
     * @param interfaceType - the type of connection (e.g. ethernet or serial)
     * @return ConnectionInterface - the current library's ConnectionInterface object
     * @exception CSSException - thrown if the factory is not initialized.
     */
    public static ConnectionInterface getCurrentConnectionObject(String interfaceType) throws CSSException {

        LOG.enter("getCurrentConnectionObject");

        // Make sure that the factory has been initialized (first).
        if (c_currentDeviceInterfaceObject == null) {
            // The "current" getters all throw when nothing is loaded, while getCurrentDeviceName()
            // returns null instead, so callers must handle both styles.
            LOG.error("factory not initialized");
            throw new CSSException(true, "factory_not_initialized");
        }

        // Anything other than ethernet is treated as serial.
        if (interfaceType.equalsIgnoreCase("ethernet")) {
            LOG.exit("getCurrentConnectionObject");
            // The table lookup returns null when the recipe gave this device no entry of that
            // type, so a loaded factory can still hand back a null connection.
            return
                    (ConnectionInterface) c_currentDeviceInterfaceObject.
                    getInterfaceObjectByType("EthernetConnectionInterface");
        } else {
            LOG.exit("getCurrentConnectionObject");
            return
                    (ConnectionInterface) c_currentDeviceInterfaceObject.
                    getInterfaceObjectByType("SerialConnectionInterface");
        }
    }

    /**
     * This method is used to clear out all interfaces and device names that are current stored.
     *
     * @param - void
     * @return void
     */
    public static void clearInterfaceObjects() {
        LOG.enter("clearInterfaceObjects");

        // Clear out the list of interface objects
        c_currentDeviceInterfaceObject = null;

        LOG.exit("clearInterfaceObjects");

    }

    /**
     * This method returns the specific ConnectionInterface object associated with the device name
     * that is passed in.
     *
     * @param connectionType - the type of connection (e.g. ethernet or serial)
     * @param deviceName - the name of the device
     *
     * @return ConnectionInterface - the device's ConnectionInterface object
     * @exception CSSException - thrown if the ConnectionInterface object cannot be loaded.
     */
    public static ConnectionInterface getConnectionObject(String connectionType, String deviceName) throws CSSException {

        LOG.enter("getConnectionObject");

        // Anything other than ethernet is treated as serial.
        if (connectionType.equalsIgnoreCase("ethernet")) {
            LOG.exit("getConnectionObject");
            return(ConnectionInterface) getInterfaceObject(deviceName, "EthernetConnectionInterface");
        } else {
            LOG.exit("getConnectionObject");
            return(ConnectionInterface) getInterfaceObject(deviceName, "SerialConnectionInterface");
        }

    }

    /**
     * This method returns the specific ConnectionInterface object associated with the connection type that is passed in.
     *
     * @param connectionType - the type of connection (e.g. ethernet or serial)
     *
     * @return ConnectionInterface - the ConnectionInterface object
     * @exception CSSException - thrown if the ConnectionInterface object cannot be loaded.
     */
    public static ConnectionInterface getConnectionObject(String connectionType) throws CSSException {

        LOG.enter("getConnectionObject");

        // Anything other than ethernet is treated as serial.
        if (connectionType.equalsIgnoreCase("ethernet")) {
            LOG.exit("getConnectionObject");
            return(ConnectionInterface) getInterfaceObject("EthernetConnectionInterface");
        } else {
            LOG.exit("getConnectionObject");
            return(ConnectionInterface) getInterfaceObject("SerialConnectionInterface");
        }

    }

    /**
     * This method returns the current library's MetadataAcquisitionInterface object.
     * The CSS layer uses this entry point for accessing a Device Interface Library's
     * Metadata Acquisition services.
     *
     * @param void
     * @return MetadataAcquisitionInterface - the current library's MetadataAcquisitionInterface object
     * @exception CSSException
     */
    public static MetadataAcquisitionInterface getCurrentMetadataAcquisitionObject() throws CSSException {

        LOG.enter("getCurrentMetadataAcquisitionObject");

        // Make sure that the factory has been initialized (first).
        if (c_currentDeviceInterfaceObject == null) {
            LOG.error("factory not initialized");
            throw new CSSException(true, "factory_not_initialized");
        }


        LOG.exit("getCurrentMetadataAcquisitionObject");
        // The result is null if the current device's recipe entry has no metadata interface; only
        // a missing factory raises an exception.
        return
                (MetadataAcquisitionInterface) c_currentDeviceInterfaceObject.
                getInterfaceObjectByType("MetadataAcquisitionInterface");

    }

    /**
     * This method returns the specific MetadataAcquisitionInterface object associated with the
     * device name that is passed in.
     *
     * @param deviceName - the name of the device
     *
     * @return MetadataAcquisitionInterface - the device's MetadataAcquisitionInterface object
     * @exception CSSException
     */
    public static MetadataAcquisitionInterface getMetadataAcquisitionObject(String deviceName) throws CSSException {

        LOG.enter("getMetadataAcquisitionObject");

        LOG.exit("getMetadataAcquisitionObject");
        // Each call creates a new instance through reflection, so repeated calls never return the
        // same object and do not touch the current device.
        return
                (MetadataAcquisitionInterface) getInterfaceObject(deviceName, "MetadataAcquisitionInterface");

    }

    /**
     * This method returns the current library's DataAcquisitionInterface object.
     * The CSS layer uses this entry point for accessing a Device Interface Library's
     * Data Acquisition services.
     *
     * @param void
     * @return DataAcquisitionInterface - the current library's DataAcquisitionInterface object
     * @exception CSSException
     */
    public static DataAcquisitionInterface getCurrentDataAcquisitionObject() throws CSSException {

        LOG.enter("getCurrentDataAcquisitionObject");

        // Make sure that the factory has been initialized (first).
        if (c_currentDeviceInterfaceObject == null) {
            LOG.error("factory not initialized");
            throw new CSSException(true, "factory_not_initialized");
        }

        LOG.exit("getCurrentDataAcquisitionObject");
        return
                (DataAcquisitionInterface) c_currentDeviceInterfaceObject.
                getInterfaceObjectByType("DataAcquisitionInterface");


    }

    /**
     * This method returns the specific DataAcquisitionInterface object associated with the device
     * name that is passed in.
     *
     * @param deviceName - the name of the device
     *
     * @return DataAcquisitionInterface - the device's DataAcquisitionInterface object
     * @exception CSSException
     */
    public static DataAcquisitionInterface getDataAcquisitionObject(String deviceName) throws CSSException {

        LOG.enter("getDataAcquisitionObject");

        LOG.exit("getDataAcquisitionObject");
        return
                (DataAcquisitionInterface) getInterfaceObject(deviceName, "DataAcquisitionInterface");

    }

    /**
     * This method returns the current library's ArchivingInterface object.
     * The CSS layer uses this entry point for accessing a Device Interface Library's
     * Archiving services.
     *
     * @param void
     * @return ArchivingInterface - the current device's ArchivingInterface object
     * @exception CSSException
     */
    public static ArchivingInterface getCurrentArchivingObject() throws CSSException {

        LOG.enter("getCurrentArchivingObject");

        // Make sure that the factory has been initialized (first).
        if (c_currentDeviceInterfaceObject == null) {
            LOG.error("factory not initialized");
            throw new CSSException(true, "factory_not_initialized");
        }

        LOG.exit("getCurrentArchivingObject");
        return
                (ArchivingInterface) c_currentDeviceInterfaceObject.
                getInterfaceObjectByType("ArchivingInterface");

    }

    /**
     * This method returns the specific ArchivingInterface object associated with the device
     * name that is passed in.
     *
     * @param deviceName - the name of the device
     *
     * @return ArchivingInterface - the device's ArchivingInterface object
     * @exception CSSException
     */
    public static ArchivingInterface getArchivingObject(String deviceName) throws CSSException {

        LOG.enter("getArchivingObject");

        LOG.exit("getArchivingObject");
        return
                (ArchivingInterface) getInterfaceObject(deviceName, "ArchivingInterface");

    }

    /**
     * This method is used to load the specific device and interface objects associated with the
     * device name passed in. This is the preferred method to load the DIO
     * since it initializes all the interfaces for the device.
     *
     * @param deviceName - the name of the device
     *
     * @return void
     * @exception CSSException
     */
    public static void initializeInterfaceObjects(String deviceName) throws CSSException {

        LOG.enter("initializeInterfaceObjects");

        // If creation throws, the previous current device is kept, because the assignment never
        // happens.
        c_currentDeviceInterfaceObject = DeviceInterfaceObjectManager.createDeviceInterfaceObjectForDevice(deviceName);

        LOG.exit("initializeInterfaceObjects");

    }

    /**
     * This method loads the interfaces for the specified device name and connection type.
     *
     * @param deviceName - the name of the device
     * @param connectionType - the type of connection (e.g. ethernet or serial)
     *
     * @return void
     * @exception CSSException
     */
    public static void initializeInterfaceObjects(String deviceName, String connectionType) throws CSSException {

        LOG.enter("initializeInterfaceObjects");

        c_currentDeviceInterfaceObject = DeviceInterfaceObjectManager.createDeviceInterfaceObjectForDeviceAndConnectionType(deviceName,connectionType);

        LOG.exit("initializeInterfaceObjects");

    }

    /**
     * This method returns the specific interface object associated with the device
     * name and interface type passed in.
     *
     * @param deviceName - the name of the device
     * @param interfaceType - the type of interface
     *
     * @return Object - the device's specified interface object
     * @exception CSSException
     */
    public static Object getInterfaceObject(String deviceName, String interfaceType) throws CSSException {

        LOG.enter("getInterfaceObject");

        LOG.exit("getInterfaceObject");
        // Any lookup or instantiation failure comes back as a CSSException, not as a null return.
        return
                DeviceInterfaceObjectManager.loadInterfaceObjectForDevice(deviceName, interfaceType);

    }


    /**
     * This method returns the specific interface object associated with the object type passed in.
     *
     * This method should be used to look up an object that is not tied to a specific device.
     *
     * @param objectType - the type of object to lookup
     *
     * @return Object - the specified interface object
     * @exception CSSException
     */
    public static Object getInterfaceObject(String objectType) throws CSSException {

        LOG.enter("getInterfaceObject");

        LOG.exit("getInterfaceObject");
        return
                DeviceInterfaceObjectManager.loadInterfaceObjectByObjectType(objectType);

    }

    /**
     * This method returns a hashtable of device names keyed off of connection type. This performs
     * a reverse lookup of finding all the devices using a specific type of connection, ethernet
     * or serial for example.
     *
     * @param - void
     * @return Hashtable
     */
    public static Hashtable<String, Vector<String>> getDevicesByConnectionType() {

        // The exit entry is logged before the manager is called, so a failure in the lookup still
        // shows as a finished call in the log.
        LOG.enter("getDevicesByConnectionType");
        LOG.exit("getDevicesByConnectionType");

        // Get the devices keyed by connection type.
        return DeviceInterfaceObjectManager.getDevicesByConnectionType();

    }

    /**
     * This method returns the name of the currently loaded device.
     *
     *<p>Before calling this method, the user should have attempted to initialize
     * the list of interface objects using initializeInterfaceObjects().
     *
     * @param - void
     * @return String - the device name, or null if the factory is not initialized
     */
    public static String getCurrentDeviceName() throws CSSException {

        LOG.enter("getCurrentDeviceName");

        // Make sure that the factory has been initialized (first).
        if (c_currentDeviceInterfaceObject == null) {
            // This returns null and does not throw, so the test that expects an exception after
            // clearing will report a failure.
            LOG.error("factory not initialized");
            return null;
        }

        LOG.exit("getCurrentDeviceName");

        return c_currentDeviceInterfaceObject.getDeviceName();

    }

    /**
     * This method allows a client to set a new device name for the current DeviceInterfaceObject.
     * Otherwise, there would be no way to connect to a different physical device of the same type.
     *
     * @param deviceName - the name of the device
     */
    public static void setCurrentDeviceName(String deviceName){

        LOG.enter("setCurrentDeviceName");

        // This changes the factory's own object and not a clone, so callers who got copies earlier
        // keep the old name; a NullPointerException is thrown when nothing is loaded.
        c_currentDeviceInterfaceObject.setDeviceName(deviceName);

        LOG.exit("setCurrentDeviceName");

    }

    /**
     *
     * This is the main method for testing the factory. Requires a recipe file
     * that has information in it for the factory to test against.
     *
     *@sees testDeviceInterfaceRecipe.xml
     *
     * @param args[0] - specify the full path to the recipe file.
     */
    public static void main(String args[]) {

        Object nullObj = null;

        // Try to obtain the name of the recipe file.
        String recipeFileName = null;
        if (args.length > 0){
            recipeFileName = args[0];
        }else {
            recipeFileName = "u:\\css\\source\\css\\core" +
                    "\\deviceifcfactory\\testDeviceInterfaceRecipe.xml";
        }
        // The recipe path has to be set before anything touches DeviceInterfaceObjectManager,
        // because its static initializer builds the recipe manager only once per class load.
        System.setProperty("css.core.deviceifcfactory.recipefile", recipeFileName);

        // Run the test cases
        System.out.println("\n\n===============================================");
        System.out.println("Test 1 - Initialize Interface Objects passed? " +
                testInitializeInterfaceObjects());

        System.out.println("\n\n===============================================");
        System.out.println("Test 2 - Get Current Interface Object Info passed? " +
                testGetCurrentInterfaceObjectInfo());

        System.out.println("\n\n===============================================");
        System.out.println("Test 3 - Get Specific Interface Object passed? " +
                testGetSpecificInterfaceObject());

        System.out.println("\n\n===============================================");
        System.out.println("Test 4 - DIO Testing passed? " +
                testDeviceInterfaceObject());

    }

    /**
     * This method tests the interface initialization capabilities of the factory.
     *
     */
    public static boolean testInitializeInterfaceObjects(){

        // Load up the interface objects for testDevice1.
        String initializationDevice = "testDevice1";
        try {
            initializeInterfaceObjects(initializationDevice);
            String deviceNameFound = getCurrentDeviceName();
            // The null check comes first so that a missing name counts as a failure and not as an
            // exception.
            if ((null == deviceNameFound)||(!deviceNameFound.equals(initializationDevice))){
                System.err.println("testInitializeInterfaceObjects: Wrong device name received - expected " +
                        initializationDevice+", but got "+getCurrentDeviceName());
                return false;
            }
        }catch(CSSException ex){
            System.out.println("testInitializeInterfaceObjects: Error occurred: "+ex.getMessage());
            return false;
        }


        // Try looking up a device that isn't loaded in the recipe file.
        String unknownDevice = "testDeviceX";
        try {

            // Requesting an unknown device should throw an exception back.
            initializeInterfaceObjects(unknownDevice);
            System.err.println("testInitializeInterfaceObjects: should have failed and thrown an exception!");
            return false;
        } catch (CSSException ex) {
            return true;
        }

     }

    /**
     * This method does some basic testing on whether requesting info about the current interface object works.
     *
     */
    public static boolean testGetCurrentInterfaceObjectInfo(){

        // The clearInterfaceObjects() method should have un-initialized all the
        // static information (list of devices and current state of information).
        // After calling that, no calls to getCurrentInterfaceObjectInfo() should work.
        try{
            clearInterfaceObjects();
            // This only fails through an exception, and getCurrentDeviceName() returns null
            // without throwing, so the branch just below reports failure.
            getCurrentDeviceName();
            System.err.println("testGetCurrentInterfaceObjectInfo: should have failed and thrown an exception!");
            return false;
        }catch (CSSException ex){
            System.out.println("testGetCurrentInterfaceObjectInfo: expected exception occured: "+ex.getMessage());

            // Run some additional tests to see if information from the recipe is
            // properly being loaded.

            String initializationDevice = "testDevice1";
            try {
                // The device is initialized again because the clear above removed the current
                // object.
                initializeInterfaceObjects(initializationDevice);
                String loadedDevice = getCurrentDeviceName();

                if ((null == loadedDevice)||(!loadedDevice.equals(initializationDevice))){
                    System.err.println("testGetCurrentInterfaceObjectInfo: Wrong device name received - expected " +
                            initializationDevice+", but got "+getCurrentDeviceName());
                    return false;
                }

                // Create some specific objects for testing.
                DataAcquisitionInterface myDataAcquisitionObject = getCurrentDataAcquisitionObject();
                myDataAcquisitionObject.getData();
                myDataAcquisitionObject.sendData();

                return true;
            } catch (Exception exx) {
                System.out.println("testGetCurrentInterfaceObjectInfo: Unexpected exception occurred: "+exx.getMessage());
                exx.printStackTrace();
                return false;
            }
        }
    }

    /**
     * This method will test the methods of getSpecificInterfaceObject.
     *
     */
    public static boolean testGetSpecificInterfaceObject() {

        // Try looking up a device using a valid type name (DataAcquisitionInterface).
        try {
            DataAcquisitionInterface myDataAcquisitionObject = (DataAcquisitionInterface)getInterfaceObject(
                    "testDevice1", "DataAcquisitionInterface");
            myDataAcquisitionObject.getData();
            myDataAcquisitionObject.sendData();
        } catch (Exception ex) {
            System.out.println("testGetSpecificInterfaceObject: unexpected exception thrown: " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }

        // Try looking up a device using a non-existent type name.
        try {
            DataAcquisitionInterface myDataAcquisitionObject = (DataAcquisitionInterface)getInterfaceObject(
                    "testDevice1", "NoSuchInterfaceExists");
            myDataAcquisitionObject.getData();
            myDataAcquisitionObject.sendData();
            System.err.println("testGetSpecificInterfaceObject: should have failed and thrown an exception!");
            return false;
        } catch (Exception e) {
            System.out.println("testGetCurrentInterfaceObjectInfo: received expected exception: "+e.getMessage());
        }

        // Lastly, lets try using a random device name.
        try {
            DataAcquisitionInterface myDataAcquisitionObject = (DataAcquisitionInterface)getInterfaceObject(
                    "testDeviceX", "NoSuchInterfaceExists");
            System.err.println("testGetCurrentInterfaceObjectInfo: should have failed and thrown an exception!");
            return false;
        } catch (Exception e) {
            System.out.println("testGetCurrentInterfaceObjectInfo: received expected exception: "+e.getMessage());
            return true;
        }

    }

    /**
     * This method will provide some basic tests for the DeviceInterfaceObject.
     *
     */
    public static boolean testDeviceInterfaceObject() {

        try {

            // Load up the interface objects for testDevice1.
            String initializationDevice = "testDevice1";
            initializeInterfaceObjects(initializationDevice);
            String loadedDevice = getCurrentDeviceName();
            if ((null == loadedDevice)||(!loadedDevice.equals(initializationDevice))){
                System.out.println("testDeviceInterfaceObject: device name didn't match what was initialized!");
                return false;
            }

            // Create some specific objects for testing.
            DataAcquisitionInterface myDataAcquisitionObject = getCurrentDataAcquisitionObject();
            myDataAcquisitionObject.getData();
            myDataAcquisitionObject.sendData();

        } catch(Exception ex) {
            System.out.println("testInitializeInterfaceObjects: Error occurred: "+ex.getMessage());
            return false;
        }

        // Now switch to using testDevice2, which is expected to fail.
        try {

            // Load up the interface objects for testDevice2.
            String initializationDevice = "testDevice2";
            initializeInterfaceObjects(initializationDevice);
            String loadedDevice = getCurrentDeviceName();
            // There is no null check on this name, and a NullPointerException would still land in
            // the catch below and be counted as the expected failure.
            if (!loadedDevice.equals(initializationDevice)){
                System.out.println("testDeviceInterfaceObject: device name didn't match what was initialized!");
                return false;
            }

            // Create some specific objects for testing.
            DataAcquisitionInterface myDataAcquisitionObject = getCurrentDataAcquisitionObject();
            myDataAcquisitionObject.getData();
            myDataAcquisitionObject.sendData();

            // Expected to fail with an exception for testDevice2.
            MetadataAcquisitionInterface myInterface = getCurrentMetadataAcquisitionObject();
            System.err.println("testDeviceInterfaceObject: should have failed and thrown an exception!");
            return false;
        } catch(Exception ex) {
            System.out.println("testDeviceInterfaceObject: received expected exception: "+ex.getMessage());
        }

        return true;
    }
}
