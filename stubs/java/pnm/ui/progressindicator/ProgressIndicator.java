// Stand-in for the absent host engine (pnm.ui.progressindicator): the progress of a long operation,
// in steps and sub-steps; the stand-in keeps the steps and shows no progress window yet, but the
// operation's status (in progress, done, failed) in the status bar of the main window.
package pnm.ui.progressindicator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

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
		showStatus(status);
	}

	public void setOperationStatusDone(String status)
	{
		showStatus(status);
	}

	public void setOperationStatusFailed(String status)
	{
		showStatus(status);
	}

	public void closeProgressIndicator()
	{
	}

	private static void showStatus(String status)
	{
		SwingUtilities.invokeLater(() -> {
			if (null != UIWindow.getPrimaryWindow())
			{
				UIWindow.getPrimaryWindow().getStatusBar().update(status);
			}
		});
	}
}
