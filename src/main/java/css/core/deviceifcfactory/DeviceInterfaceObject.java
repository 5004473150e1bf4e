package css.core.deviceifcfactory;

import css.core.util.CssLogger;

import java.util.Hashtable;

/**
 * This class is the main object that holds information about all the
 * interface objects for a specific device.
 */
public class DeviceInterfaceObject implements Cloneable{

    // Get the logger.
    private static final CssLogger LOG = CssLogger.getCssLogger(DeviceInterfaceObject.class);

    private String deviceName;
    private Hashtable interfaceObjectTable;

    /**
     * This method returns a copy of this object's values.
     *
     *@param - void
     *@return Object
     */
    @Override
    public Object clone(){
        // Only the table is copied; the interface objects it holds are shared between the original
        // and the clone.
        LOG.enter("clone");
        DeviceInterfaceObject deviceInterfaceObject = null;
        try {
            deviceInterfaceObject = (DeviceInterfaceObject)super.clone();
            // A null table throws a NullPointerException here, and that exception is not caught by
            // the handler below.
            deviceInterfaceObject.interfaceObjectTable = (Hashtable)interfaceObjectTable.clone();
        } catch (CloneNotSupportedException ex) {
            // On this path the method returns null, so callers that cast the result must be
            // prepared for a null.
            LOG.error("object is not cloneable", ex);
        }
        LOG.exit("clone");
        return deviceInterfaceObject;
    }

    /**
     * The constructor sets the device name and its table of interface objects.
     *
     * @param someDeviceName - name of the device
     * @param someInterfaceTable - interface objects keyed by interface type
     */
    public DeviceInterfaceObject(String someDeviceName, Hashtable someInterfaceTable) {
        LOG.enter("DeviceInterfaceObject");
        deviceName = someDeviceName;
        // The table is stored as given and not copied, so later changes the caller makes to it
        // show up in this object.
        interfaceObjectTable = someInterfaceTable;
        LOG.exit("DeviceInterfaceObject");
    }

    /**
     * This method returns the name of the device.
     *
     *@param - void
     *@return String - the device name
     */
    public String getDeviceName(){
        LOG.enter("getDeviceName");
        LOG.exit("getDeviceName");
        return deviceName;
    }

    /**
     * This method sets the name of the device.
     *
     *@param someDeviceName - the device name
     */
    public void setDeviceName(String someDeviceName){
        LOG.enter("setDeviceName");
        deviceName = someDeviceName;
        LOG.exit("setDeviceName");
    }

    /**
     * This method returns an interface given an interface type.
     *
     * @param interfaceType - type of interface
     * @return Object - the object that represents the interface
     */
    public Object getInterfaceObjectByType(String interfaceType) {
        LOG.enter("getInterfaceObjectByType");
        LOG.exit("getInterfaceObjectByType");
        // A Hashtable throws on a null key, so a null interfaceType throws a NullPointerException
        // rather than returning null.
        return interfaceObjectTable.get(interfaceType);
    }
}
