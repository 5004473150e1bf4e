package css.core.appservices.das;

import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.util.CSSException;

import pnm.config.misc.ParamData;
import pnm.util.Audit;

/**
 * This class serves as the access point to data transactions 
 * between the NMS and connected devices.
 * 
 * This class provides various access mechanisms to data off
 * the device.  This is a static class.
 */
public class DataAcquisitionService
{
   /** General File name for audit and exception usage. */
   private final static String FILE = "DataAcquisitionService";

   
   /**
    * This method will read data from the device for a particular product.  
    * 
    * @return a ParamData object containing all the current
    *  (since the last getParamData call)
    *  PRO device data.  
    * @throws CSSException
    */
   public static ParamData getParamData() throws CSSException
   {
      // Every operation in this class looks up the current object from the factory on each call,
      // so a change of device between calls is picked up.
      Audit.audit(1009,FILE, "Enter " + "getParamData()");
      ParamData data = null;
      DataAcquisitionInterface iDevCopy = DeviceInterfaceFactory.getCurrentDataAcquisitionObject();
      data = iDevCopy.getData();
      // A null result from the device object becomes an exception, so callers never receive null
      // from this method.
      if (data == null)
      {
         throw new CSSException(false, "no_data_retrieved_from_device");
      }

      Audit.audit(1010,FILE, "Exit " + "getParamData()");
      return data;
   }

   
   /**
    * This method will send data from the CSS (from NMS manipulated values)
    * and then send those values to the connected device.
    * 
    * @throws CSSException
    */
   public static void sendParamData() throws CSSException
   {
      Audit.audit(1009,FILE, "Enter " + "sendParamData()");
      // Any CSSException from the device object passes straight to the caller, and the exit audit
      // is skipped in that case.
      DataAcquisitionInterface iDevCopy = DeviceInterfaceFactory.getCurrentDataAcquisitionObject();
      iDevCopy.sendData();
      Audit.audit(1010,FILE, "Exit " + "sendParamData()");
   }
   
   
   /**
    * This method is used to perform a reset operation on the connected device.
    * 
    * @throws CSSException
    */
   public static void resetDevice() throws CSSException
   {
      Audit.audit(1009,FILE, "Enter " + "resetDevice()");
      // Errors go straight to the caller, so the exit audit is written only on success.
      DataAcquisitionInterface iDevCopy = DeviceInterfaceFactory.getCurrentDataAcquisitionObject();
      iDevCopy.resetDevice();
      Audit.audit(1010,FILE, "Exit " + "resetDevice()");
   }
   
   
   /**
    * This method is used write the apply flag to the MIB on the device.
    * 
    * @throws CSSException
    */
   public static void writeApplyFlagToDevice() throws CSSException
   {
      Audit.audit(1009,FILE, "Enter " + "writeApplyFlagToDevice()");
      // Errors go straight to the caller, so the exit audit is written only on success.
      DataAcquisitionInterface iDevCopy = DeviceInterfaceFactory.getCurrentDataAcquisitionObject();
      iDevCopy.writeApplyFlagToDevice();
      Audit.audit(1010,FILE, "Exit " + "writeApplyFlagToDevice()");
   }
   
}
