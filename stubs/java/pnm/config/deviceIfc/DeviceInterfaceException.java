// Stand-in for the absent host engine (pnm.config.deviceIfc): the failure of a device handler.
package pnm.config.deviceIfc;

public class DeviceInterfaceException extends Exception
{
	public DeviceInterfaceException(String message)
	{
		super(message);
	}
}
