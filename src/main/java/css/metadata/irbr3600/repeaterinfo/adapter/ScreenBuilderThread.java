/*
 * Builds the repeater screen off the caller's thread, on a thread named "ScreenBuilderThread".
 */
package css.metadata.irbr3600.repeaterinfo.adapter;

import css.metadata.irbr3600.repeaterinfo.view.RepeaterInfoFrame;

class ScreenBuilderThread extends Thread {

    private RepeaterInfoFrame m_frame;
    private RepeaterInfoDepMgr m_depMgr;

    public ScreenBuilderThread(RepeaterInfoFrame frame, RepeaterInfoDepMgr depMgr) {
        super("ScreenBuilderThread");
        m_frame = frame;
        m_depMgr = depMgr;
    }
    public void run() {
        m_frame.launchGui();
        // Runs only after launchGui has returned, so the GUI is built first.
        m_depMgr.runStartupDependencies_AfterGUI();
    }
} /* ScreenBuilderThread */
