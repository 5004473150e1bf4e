package css.metadata.common.deviceIfc;

import css.core.util.cpconverter.CodeplugManager;

import pnm.config.deviceIfc.DeviceHandlerIfc;
import pnm.config.deviceIfc.DeviceInterfaceException;

/**
 *  <B>IrDeviceHandler</B> Inside  this class we will have
 *  the actual implementation to get/send all the device specific information.
 */
public class IrDeviceHandler implements DeviceHandlerIfc {

	/**
	 * @see pnm.config.deviceIfc.DeviceHandlerIfc#getData
	 */
	 public void getData() throws DeviceInterfaceException {
		try {
		    // decomposeCodeplug() is static, so this instance is never used for the call; it is
		    // only created and dropped.
		    CodeplugManager cpHandler = new CodeplugManager();
		    CodeplugManager.decomposeCodeplug();
		    cpHandler = null;
		} catch (Exception ex) {
		    // Every failure, checked or unchecked, reaches the caller as a
		    // DeviceInterfaceException carrying only the original exception's text.
		    throw new DeviceInterfaceException(ex.toString());
		}
	}

	/**
	 * @see pnm.config.deviceIfc.DeviceHandlerIfc#sendData
	 */
	public void sendData() throws DeviceInterfaceException {
		try {
		    CodeplugManager cpHandler = new CodeplugManager();
		    // Same shape as getData(): constructCodeplug() is static and the local instance plays
		    // no part in it.
		    CodeplugManager.constructCodeplug();
		    cpHandler = null;
		} catch (Exception ex) {
		    throw new DeviceInterfaceException(ex.toString());
		}
	}
}
