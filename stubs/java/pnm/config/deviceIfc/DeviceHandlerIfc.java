// Stand-in for the absent host engine (pnm.config.deviceIfc): the contract of a device handler
// class that reads the configuration from a device and sends it back.
package pnm.config.deviceIfc;

public interface DeviceHandlerIfc
{
	void getData() throws DeviceInterfaceException;

	void sendData() throws DeviceInterfaceException;
}
