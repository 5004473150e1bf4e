// Stand-in for the absent host engine (pnm.ui.progressindicator): the progress of a long operation,
// in steps and sub-steps; the stand-in keeps the steps and shows no progress window yet.
package pnm.ui.progressindicator;

import java.util.ArrayList;
import java.util.List;

import pnm.ui.UIWindow;

public class ProgressIndicator
{
	private final List<ProgressIndicatorStep> m_lSteps = new ArrayList<ProgressIndicatorStep>();

	public void setOperationName(String name)
	{
	}

	public void addOperationStep(ProgressIndicatorStep step)
	{
		m_lSteps.add(step);
	}

	public void postInit()
	{
	}

	public void showProgressIndicator(UIWindow owner)
	{
	}

	public void pushProgressStep()
	{
	}

	public void pushProgressSubStep()
	{
	}

	public void setOperationStatusInProgress(String status)
	{
	}

	public void setOperationStatusDone(String status)
	{
	}

	public void setOperationStatusFailed(String status)
	{
	}

	public void closeProgressIndicator()
	{
	}
}
