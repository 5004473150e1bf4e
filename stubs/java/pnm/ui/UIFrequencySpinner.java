// Stand-in for the absent host engine (pnm.ui): a configuration field for a frequency; the stand-in
// has no band plan to check frequencies against yet, so none is valid.
package pnm.ui;

import java.util.List;

import javax.swing.JSpinner;

public class UIFrequencySpinner extends UIConfigField
{
	UIFrequencySpinner(String label)
	{
		super(label, new JSpinner());
	}

	public void setBandPlanBlocks(List blocks)
	{
	}

	public void setCustomFreqValidationRange(int minHz, int maxHz)
	{
	}

	public void clearCustomFreqValidationRange()
	{
	}

	public void setAlwaysAllowedVal(Double value)
	{
	}

	public void setForceExactSynthesis(boolean force)
	{
	}

	public boolean isFrequencyValid(int freqHz)
	{
		return false;
	}
}
