// Stand-in for the absent host engine (pnm.util): a block of a band plan, channels minChanNum to
// maxChanNum at minFreqHz + n * spacingHz.
package pnm.util;

public class BandPlanBlock implements Comparable<BandPlanBlock>
{
	private int m_iMinFreqHz;
	private int m_iSpacingHz;
	private int m_iMinChanNum;
	private int m_iMaxChanNum;

	public BandPlanBlock(int minFreqHz, int spacingHz, int minChanNum, int maxChanNum)
	{
		setData(minFreqHz, spacingHz, minChanNum, maxChanNum);
	}

	public void setData(int minFreqHz, int spacingHz, int minChanNum, int maxChanNum)
	{
		m_iMinFreqHz = minFreqHz;
		m_iSpacingHz = spacingHz;
		m_iMinChanNum = minChanNum;
		m_iMaxChanNum = maxChanNum;
	}

	public boolean hasParamValues(int minFreqHz, int spacingHz, int minChanNum, int maxChanNum)
	{
		return m_iMinFreqHz == minFreqHz && m_iSpacingHz == spacingHz
			&& m_iMinChanNum == minChanNum && m_iMaxChanNum == maxChanNum;
	}

	/** The same block moved to start at minFreqHz. */
	public BandPlanBlock createCopy(int minFreqHz)
	{
		return new BandPlanBlock(minFreqHz, m_iSpacingHz, m_iMinChanNum, m_iMaxChanNum);
	}

	/** The channel number of freqHz in this block, or -1 when the block has no such channel. */
	public int getChannelNumberInBlock(int freqHz)
	{
		if (0 == m_iSpacingHz)
		{
			return (freqHz == m_iMinFreqHz) ? m_iMinChanNum : -1;
		}
		int offset = freqHz - m_iMinFreqHz;
		if (offset < 0 || 0 != offset % m_iSpacingHz)
		{
			return -1;
		}
		int chan = m_iMinChanNum + offset / m_iSpacingHz;
		return (chan <= m_iMaxChanNum) ? chan : -1;
	}

	public int getMinFreqHz()
	{
		return m_iMinFreqHz;
	}

	public int getMaxFreqHz()
	{
		return m_iMinFreqHz + (m_iMaxChanNum - m_iMinChanNum) * m_iSpacingHz;
	}

	public int getSpacingHz()
	{
		return m_iSpacingHz;
	}

	public int getMinChanNum()
	{
		return m_iMinChanNum;
	}

	public void setMaxChanNum(int maxChanNum)
	{
		m_iMaxChanNum = maxChanNum;
	}

	public int compareTo(BandPlanBlock other)
	{
		return Integer.compare(m_iMinFreqHz, other.m_iMinFreqHz);
	}
}
