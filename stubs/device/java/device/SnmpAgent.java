// Part of the device stand-in (see Device): not written yet.
package device;

public class SnmpAgent
{
	private final Device m_oDevice;

	public SnmpAgent(Device device)
	{
		m_oDevice = device;
	}

	public void start() throws Exception
	{
	}

	public void stop()
	{
	}
}
