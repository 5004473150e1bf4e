/*
 * Holds a channel number and an access code table number. Both are set in the constructor and can
 * be changed later through setters, and neither is checked for range.
 */
package css.metadata.convbr.multichnl.adapter;

class FieldChangeParameters 
{
	private int m_nChannelNum;
	private int m_nAccessCodeTableNum;


	FieldChangeParameters(int nChannelNum, int nAccessCodeTableNum)
	{
		m_nChannelNum           = nChannelNum;
		m_nAccessCodeTableNum   = nAccessCodeTableNum;
	}

	public int getChannelNum() {
		return m_nChannelNum;
	}

	public void setChannelNum(int nChannelNum) {
		this.m_nChannelNum = nChannelNum;
	}

	public int getAccessCodeTableNum() {
		return m_nAccessCodeTableNum;
	}

	public void setAccessCodeTableNum(int nAccessCodeTableNum) {
		this.m_nAccessCodeTableNum = nAccessCodeTableNum;
	}

}
