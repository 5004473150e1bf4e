package css.core.appservices.cs.ci;

/**
 * This interface defines the methods which any connection interface of a ConnectionService instance must implement.
 * 
 */
public interface ConnectionInterface
{
   /**
    * Used to check the connection is actually established from
    * the NMS to the device.
    * 
    * @returns an OpState status code as defined in CssConstants.
    */
   int checkPhysicalConnection();
   
   /**
    * Used to check that the device is the type expected
    * at the connecting end (NMS vs CSS).
    * 
    * @returns OK (0) if accurate; ERROR (-99) if not.
    */
   int checkDeviceType();
   
   /**
    * This method will discover the abstract type of the device to which the application
    * is connected. 
    * @return the abstract device type (e.g. SA_FTC, SA_CIP, ASTROTAC)
    */
   String getDeviceType();
}
