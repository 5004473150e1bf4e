package css.core.service;

/**
 * Holder of a binary buffer passed in a DataObject parameter (FTP get/put to buffer).
 */
public class RealTimeData
{
	private byte[] m_data = null;

	public RealTimeData()
	{
	}

	public void setData(byte[] data)
	{
		m_data = data;
	}

	/**
	 * Returns the stored array itself, not a copy; it is null until setData is called.
	 */
	public byte[] getBinaryData()
	{
		return m_data;
	}
}
