package css.device.common.protocol.cmdmgr;

import css.core.service.RealTimeDataObject;
import css.core.util.CssLogger;

/**
 * A Data Object containing the FSP Packet Information for
 * a real time response
 *
 */
public class FspRealTimeDataObject extends RealTimeDataObject
{
	protected byte m_nOpCode;
	protected byte m_nSubOpCode;
	protected byte [] m_tabData;
	private static final CssLogger LOG = CssLogger.getCssLogger(FspRealTimeDataObject.class);
	
	/**
	 * Constructor
	 */
	public FspRealTimeDataObject()
	{
	}

	/**
	 * Set the Operation Code
	 * @param in the operation code
	 */
	public void setOpCode(byte in)
	{
		LOG.enter("setOpCode", new Object[]{in});
		this.m_nOpCode = in;
		LOG.exit("setOpCode");
	}
	
	/**
	 * Get the Operation Code
	 * @return the operation code
	 */
	public byte getOpCode()
	{
		LOG.enter("getOpCode");
		LOG.exit("getOpCode", this.m_nOpCode);
		return this.m_nOpCode;
	}
	
	/**
	 * Set the Sub OpCode
	 * @param in the sub operation code
	 */
	public void setSubOpCode(byte in)
	{
		LOG.enter("setSubOpCode", new Object[]{in});
		this.m_nSubOpCode = in;
		LOG.exit("setSubOpCode");
	}
	
	/**
	 * Get the Sub OpCode
	 * @return the sub operation code
	 */
	public byte getSubOpCode()
	{
		LOG.enter("getSubOpCode");
		LOG.exit("getSubOpCode", this.m_nSubOpCode);
		return this.m_nSubOpCode; 
	}
	
	/**
	 * Set the Data
	 * @param in the data, stored as a copy
	 */
	public void setData(byte[] in)
	{
		LOG.enter("setData", new Object[]{in});
		// The array is copied, so later changes to the caller's array do not affect this object; a
		// null argument throws NullPointerException.
		this.m_tabData = in.clone();
		LOG.exit("setData");
	}
}
