package css.core.appservices.das;

import css.core.util.CSSException;

import pnm.config.misc.ParamData;

/**
 * Defines the framework for data acquisition transactions
 * with the connected device.
 * 
 * This interface supports reading and writing parameter
 * data from and to the connected device as well as performing
 * certain operations.  This is a common interface to support
 * multiple interfaces by using the interface factory to retrieve the correct  
 * implementation class. A single object of the appropriate data acquisition 
 * interface class will be returned when the interface factory loads 
 * this class.
 */
public interface DataAcquisitionInterface
{

   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String NO_DATA_DEFINED = "no_data_defined_for_device";
   
   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String GET_DATA_TIMEOUT = "get_data_timeout";
   
   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String PROCESS_DATA_FAILURE = "unable_to_process_device_data";
   
   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String GET_DATA_INITIALIZATION_FAILURE = "get_data_initialization_failed";
   
   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String SEND_DATA_TIMEOUT = "write_data_timeout";
   
   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String SEND_DATA_ERROR_RESPONSE = "write_data_error_response";
   
   /**
    * This String constant will be a key into a properties file. 
    * Set as a CssException message and used as a key into a resource bundle 
    * to obtain an exception message.
    */
   public static final String SEND_DATA_INITIALIZATION_FAILURE = "write_data_initialization_failed";


   
   /**
    * The purpose of this method is to retrieve data from the device.  The
    * data is returned as a ParamData object.  A ParamData object holds all the
    * parameter values for all the output tables defined for the local NMA MIB
    * (the device).
    * 
    * @return A ParamData object filled with all the parameter values that were 
    *          read from the device.
    */
   public abstract ParamData getData() throws CSSException;

   
   /**
    * The purpose of this method is to send data to the device.  The
    * data is wrapped and/or found within a ParamData object.  A ParamData 
    * object holds all the parameter values for all the output tables defined 
    * for the local NMA MIB (the device).
    */
   public abstract void sendData() throws CSSException;

   
   
   /**
    * This method is used to perform a reset operation on the connected device.
    * 
    * @throws CSSException
    */
   public abstract void resetDevice() throws CSSException;
   
   
   /**
    * This method performs a write to the "apply.0" section
    * of the MIB on a device to cause all changes made to the "writable-but-not-applied"
    * portions of the MIB to take effect and become permanent.
    * 
    * @throws CSSException
    */
   public abstract void writeApplyFlagToDevice() throws CSSException;
}
