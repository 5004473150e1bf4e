// Stand-in for the absent host engine (pnm.ui): a configuration field for a frequency (in MHz, as
// its field shows it). A frequency is valid when it is the value always allowed, or within the
// custom range (and, with exact synthesis, a multiple of 2.5 or 3.125 kHz), or else a channel of
// one of the band plan blocks (any frequency while there are none).
package pnm.ui;

import java.util.ArrayList;
import java.util.List;

import pnm.util.BandPlanBlock;

public class UIFrequencySpinner extends UIStringField
{
	private List<BandPlanBlock> m_lBlocks = new ArrayList<BandPlanBlock>();
	private int[] m_aRange = null;
	private boolean m_bExactSynthesis = false;
	private Double m_dAlwaysAllowed = null;

	UIFrequencySpinner(String label)
	{
		super(label, false, false, true, 0, null, 12, null);
	}

	public void setBandPlanBlocks(List blocks)
	{
		m_lBlocks = new ArrayList<BandPlanBlock>(blocks);
	}

	public void setCustomFreqValidationRange(int minHz, int maxHz)
	{
		m_aRange = new int[] {minHz, maxHz};
	}

	public void clearCustomFreqValidationRange()
	{
		m_aRange = null;
	}

	/** The value (in MHz) always valid, or null for none. */
	public void setAlwaysAllowedVal(Double value)
	{
		m_dAlwaysAllowed = value;
	}

	public void setForceExactSynthesis(boolean force)
	{
		m_bExactSynthesis = force;
	}

	public boolean isFrequencyValid(int freqHz)
	{
		if (null != m_dAlwaysAllowed && freqHz == Math.round(m_dAlwaysAllowed.doubleValue() * 1000000))
		{
			return true;
		}
		if (null != m_aRange)
		{
			return m_aRange[0] <= freqHz && freqHz <= m_aRange[1]
				&& (false == m_bExactSynthesis || 0 == freqHz % 2500 || 0 == freqHz % 3125);
		}
		for (BandPlanBlock block : m_lBlocks)
		{
			if (0 <= block.getChannelNumberInBlock(freqHz))
			{
				return true;
			}
		}
		return m_lBlocks.isEmpty();
	}
}
