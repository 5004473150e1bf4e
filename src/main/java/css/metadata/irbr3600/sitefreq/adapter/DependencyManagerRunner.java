package css.metadata.irbr3600.sitefreq.adapter;

import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * This class executes work in the AWT thread.  When the caller is not already on
 * the AWT thread it is passed to the "invokeLater" method of Swing, which
 * asynchronously places the work onto the AWT thread.
 * 
 * The parameters of each change are queued and handed to the dependency
 * manager one at a time.
 */
class DependencyManagerRunner implements Runnable
{
    /**
     * Each call adds one entry and each run removes one, so every queued change reaches the
     * manager once, in the order it was queued.
     */
    private LinkedList<DependencyParameters> paramsQueue = new LinkedList<DependencyParameters>();

    /**
     * When null, run does nothing and the queued entry stays in the queue.
     */
    private SiteFreqDependencyMgr m_oMgr = null;
    

    public DependencyManagerRunner( SiteFreqDependencyMgr oMgr ) 
    {
        m_oMgr = oMgr;
    }
    

    /**
     * Queues the change and lets the dependency manager handle it on the AWT thread.
     * @param fldName the field that changed
     * @param sNewVal the field's new value
     * @param displayNum the row number 1 for example, will be -2 if this is not applicable
     * @param isFromError true if this method is called from within an error popup window
     */
    void handleDependenciesInAwtThread( final String fldName, final String sNewVal, 
                                        final int displayNum, final boolean isFromError, final boolean isWindowPopulated, final boolean isChangeFromUser)
    {
        // The change is queued before run can be scheduled, so the run that follows always finds
        // an entry to poll.
        setParameters(fldName, sNewVal, displayNum, isFromError, isWindowPopulated, isChangeFromUser);
        
        // the run method needs to be executed on the AWT thread
        if (true == SwingUtilities.isEventDispatchThread())
        {
            //the current thread is the AWT thread
            run();
        }
        else
        {
            //wake up the AWT thread to call the run method
            SwingUtilities.invokeLater( this );
        }
    }

    private void setParameters(String fldName, String sNewVal, int displayNum, boolean isFromError, 
            boolean isWindowPopulated, boolean isChangeFromUser)
    {
        // The constructor takes the value before the name, the reverse of this method's order.
        DependencyParameters oParams = new DependencyParameters ( sNewVal, fldName, displayNum, isFromError , isWindowPopulated, isChangeFromUser );
        synchronized (paramsQueue)
        {
            paramsQueue.offer( oParams ); 
        }
    }


    @Override
    public void run()
    {
        // Only one entry is polled per run. This works because every queued entry is matched by
        // exactly one run, either direct or through invokeLater.
        if (m_oMgr != null)
        {
            DependencyParameters oParams;
            synchronized (paramsQueue)
            {
                oParams = paramsQueue.poll();
            }
            m_oMgr.handleFieldValueChanged(oParams);
        }
    }        
}
