/*
 * Launches the frame's GUI and then runs the manager's after-GUI startup dependencies, both on one
 * separate thread.
 */
package css.metadata.convbr.multichnl.adapter;

import css.metadata.convbr.multichnl.view.MultichannelFrame;

class ScreenBuilderThread extends Thread
{
	private MultichnlDependencyMgr  m_depMgr;
	private MultichannelFrame       m_frame;
	//==============================================================================================
	public ScreenBuilderThread(MultichannelFrame view, MultichnlDependencyMgr depMgr)
	{
		// The thread takes this fixed name, which shows in thread dumps.
		super("ScreenBuilderThread");
		m_frame = view;
		m_depMgr = depMgr;	
	}
	//==============================================================================================
	@Override
	public void run()
	{
		m_frame.launchGui();
		// This must follow launchGui, because it runs only after that call returns.
		m_depMgr.runStartupDependencies_AfterGUI();

	}
}
