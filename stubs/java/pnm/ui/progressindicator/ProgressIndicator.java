// Stand-in for the absent host engine (pnm.ui.progressindicator): the progress of a long operation,
// in steps and sub-steps; the stand-in keeps the steps and shows no progress window yet, but the
// operation's status in the status bar of the main window: in progress while the indicator shows
// (from showProgressIndicator until it is closed; an operation that fails before it shows leaves
// the status bar as it was), and done or failed when the operation ends so.
package pnm.ui.progressindicator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import pnm.ui.UIWindow;

public class ProgressIndicator
{
	private final List<ProgressIndicatorStep> m_lSteps = new ArrayList<ProgressIndicatorStep>();
	/** The in-progress status, while the operation is in progress. */
	private String m_sInProgress = null;
	private boolean m_bShown = false;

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
		m_bShown = true;
		if (null != m_sInProgress)
		{
			showStatus(m_sInProgress);
		}
	}

	public void pushProgressStep()
	{
	}

	public void pushProgressSubStep()
	{
	}

	public void setOperationStatusInProgress(String status)
	{
		m_sInProgress = status;
		if (m_bShown)
		{
			showStatus(status);
		}
	}

	public void setOperationStatusDone(String status)
	{
		m_sInProgress = null;
		showStatus(status);
	}

	public void setOperationStatusFailed(String status)
	{
		m_sInProgress = null;
		showStatus(status);
	}

	/** Closing an indicator that shows its operation in progress takes the status away. */
	public void closeProgressIndicator()
	{
		if (m_bShown && null != m_sInProgress)
		{
			showStatus("");
		}
		m_bShown = false;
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
