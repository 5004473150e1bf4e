package css.core.deviceifcfactory;

import css.core.util.CSSException;

import java.util.Hashtable;
import java.util.Vector;

import pnm.util.Audit;

/**
 *
 * This class provides the ability to create objects that implement the
 * interfaces defined in the Device Interface Library. The names of the
 * implementation classes are taken from the recipe file.
 *
 */
public class DeviceInterfaceObjectManager {

    // Logging information.
    private static final String FILE = "DeviceInterfaceObjectManager";

    // Recipe file information.
    private static RecipeFileManager c_recipeFileManager;

    /**
     * All prep work should be done here.
     */
    static {
        // If the recipe manager cannot be created, the error is only audited; c_recipeFileManager
        // then stays null and every later method fails with a NullPointerException.
        try {
            c_recipeFileManager = new RecipeFileManager();
        } catch (CSSException ex) {
            Audit.error(FILE, "unable_to_initialize_recipe_file_manager");
        }
    }

    /**
     * This method facilitates in the creating a DIO for the device passed in.
     * This method relies on a user setting a Java system property that points
     * to the name of the recipe file.
     *
     * <p> Typically this property can be set by using the -Dprop.name=value
     * option at runtime.
     *
     * @param deviceName - the name of the device to create the interface object for
     * @return DeviceInterfaceObject - the manager can load the interfaces and
     * return a DeviceInterfaceObject.
     * @throws CSSException - thrown if the method is unable to create all of the interface objects.
     */
    public static DeviceInterfaceObject createDeviceInterfaceObjectForDevice(String deviceName) throws CSSException {

        // Get the list of interface types for the device.
        Vector interfaceTypes = c_recipeFileManager.getInterfaceObjectTypesForDevice(deviceName);
        Hashtable interfaceObjectMap = new Hashtable();
        String interfaceObjectName = null;
        Object interfaceObject = null;

        // Now instantiate an object for each interface type.
        try {
            // A null list from the recipe manager throws outside this try and is not wrapped in a
            // CSSException.
            for (int i = 0; i < interfaceTypes.size(); i++) {

                // Loop through the interface types and determine which class
                // implements that particular interface for this device.
                interfaceObjectName = c_recipeFileManager.getInterfaceObjectClassName(deviceName, (String)interfaceTypes.elementAt(i));

                // Load up the interface object.
                interfaceObject = loadInterfaceObjectByName(interfaceObjectName);

                // Add the object to the list
                interfaceObjectMap.put(
                        interfaceTypes.elementAt(i), interfaceObject);
            }
        } catch (Exception ex) {
            // If a type fails partway through, the types already put are discarded and
            // the current device is left unchanged.
            Audit.error(FILE, "Failed to create device interface object: "+ex);
            throw new CSSException(true, "failed_to_create_device_interface_object");
        }

        // Return the DeviceInterfaceObject
        return new DeviceInterfaceObject(deviceName, interfaceObjectMap);

    }

    /**
     * This method facilitates in the creating a DIO for the device passed in.
     * This method relies on a user setting a Java system property that points
     * to the name of the recipe file.
     *
     * <p> Typically this property can be set by using the -Dprop.name=value
     * option at runtime.
     *
     *  This method loads the interfaces for the specified device name and connection type.
     *
     * @param deviceName - the name of the device to create the interface object for
     * @param connectionType - the type of connection (e.g. ethernet or serial)
     *
     * @return DeviceInterfaceObject - the manager can load the interfaces and
     * return a DeviceInterfaceObject.
     * @throws CSSException - thrown if the method is unable to create all of the interface objects.
     */
    public static DeviceInterfaceObject createDeviceInterfaceObjectForDeviceAndConnectionType(String deviceName, String connectionType) throws CSSException {

        //     Get the list of interface types for the device and connection type.
        Vector interfaceTypes = c_recipeFileManager.getInterfaceObjectTypesForDeviceAndConnection(deviceName,connectionType);
        Hashtable interfaceObjectMap = new Hashtable();
        String interfaceObjectName = null;
        Object interfaceObject = null;

        // Now instantiate an object for each interface type.
        try {
            for (int i = 0; i < interfaceTypes.size(); i++) {

                // Loop through the interface types and determine which class
                // implements that particular interface for this device and
                // connection type.
                interfaceObjectName = c_recipeFileManager.getInterfaceObjectForDeviceAndConnType(deviceName, connectionType,  (String)interfaceTypes.elementAt(i));

                // Load up the interface object.
                interfaceObject = loadInterfaceObjectByName(interfaceObjectName);

                // Add the object to the list
                interfaceObjectMap.put(
                        interfaceTypes.elementAt(i), interfaceObject);
            }
        } catch (Exception ex) {
            Audit.error(FILE, "Failed to create device interface object: "+ex);
            throw new CSSException(true, "failed_to_create_device_interface_object");
        }

        // Return the DeviceInterfaceObject
        return new DeviceInterfaceObject(deviceName, interfaceObjectMap);

    }

    /**
     * This method facilitates in the creating a particular interface object
     * for the device name passed in. It can get rather expensive just to
     * load up ONE object from the recipe file manager, thus creation of the
     * DeviceInterfaceObject is the best method to use.
     *
     * @param deviceName - the name of the device to create the interface object for
     * @param interfaceType - the name of the interface you would like to create for the device
     * @return Object - the manager can load the interfaces and
     * return the interface object.
     * @throws CSSException - thrown if the method is unable to create the interface object.
     */
    public static Object loadInterfaceObjectForDevice(String deviceName, String interfaceType) throws CSSException {

        Object interfaceObject = null;

        try {
            // The class name comes from the recipe, and a new instance is built on every call with
            // no caching.
            return loadInterfaceObjectByName(
                    c_recipeFileManager.getInterfaceObjectClassName(deviceName, interfaceType));

        } catch (Exception ex) {
            Audit.error(FILE, "Failed to load interface object for device: "+deviceName+", type: "+
                    interfaceType+" :"+ex);
            throw new CSSException(true, "failed_to_load_interface_object_for_device");
        }

    }

    /**
     * This method facilitates in the creating a particular interface object
     * for a specific object type.
     *
     * @param objectType - the name of the object to create
     * @return Object - the object of the type passed in
     * @throws CSSException - thrown if the method is unable to create the interface object.
     */
    public static Object loadInterfaceObjectByObjectType(String objectType) throws CSSException {

        Object interfaceObject = null;

        try {
            return loadInterfaceObjectByName(
                    c_recipeFileManager.getInterfaceObjectByObjectType(objectType));

        } catch (Exception ex) {
            Audit.error(FILE, "Failed to load interface object for object type: "+objectType+" :"+ex);
            throw new CSSException(true, "failed_to_load_interface_object");
        }

    }

    /**
     * This method instantiates the interface object whose class name is passed in.
     *
     * @param interfaceObjectName - the fully qualified class name of the interface object
     * @return Object - the newly created interface object.
     * @throws CSSException - thrown if the class cannot be loaded or instantiated.
     */
    private static Object loadInterfaceObjectByName(String interfaceObjectName) throws CSSException {

        Object interfaceObject = null;
        Class interfaceObjectClass = null;

        try {

            // Get the class that implements the interface.
            interfaceObjectClass = Class.forName(interfaceObjectName);

            // Instantiate the created interface
            interfaceObject = interfaceObjectClass.newInstance();
            return interfaceObject;

        } catch (Exception e) {
            Audit.error(FILE, "failed to load interface object: "+interfaceObjectName+":"+e);
            throw new CSSException(true, "failed_to_load_interface_object");
        }

    }

    /**
     * This is a convenience method that returns the device names keyed
     * by connection type.
     *
     * @param - void
     * @return Hashtable
     */
    public static Hashtable getDevicesByConnectionType() {

        // Get the devices keyed by connection type.
        return c_recipeFileManager.getDevicesByConnectionType();

    }


}
