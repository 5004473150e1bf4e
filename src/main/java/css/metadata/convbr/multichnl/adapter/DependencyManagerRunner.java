package css.metadata.convbr.multichnl.adapter;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

class DependencyManagerRunner implements Runnable 
{
	/**
	 * Offers can come from any thread while polls happen on the Swing event thread, so the queue
	 * needs to be safe for concurrent access.
	 */
	private ConcurrentLinkedQueue<DependencyParameters> paramsQueue = new ConcurrentLinkedQueue<DependencyParameters>();

	private MultichnlDependencyMgr m_oMgr = null;
	//==============================================================================================
	public DependencyManagerRunner(MultichnlDependencyMgr oMgr)
	{
		m_oMgr = oMgr;
	}
	//==============================================================================================
	void handleDependenciesInAwtThread(final String name, 
			final String value, 
			final int nChannelNum, 
			final int nCodeTableNum, 
			final boolean isFromError, 
			final boolean isWindowPopulated)
	{
		setParameters(name, value, nChannelNum, nCodeTableNum, isFromError, isWindowPopulated);
		// On the event thread the queued request is handled at once.
		if(true == SwingUtilities.isEventDispatchThread())
		{
			run();
		}
		else
		{
			// The same instance is posted for each call, and each posting polls exactly one entry,
			// so every queued request is handled once in arrival order.
			SwingUtilities.invokeLater(this);
		}
	}
	//==============================================================================================
	private void setParameters(final String name, 
			final String value, 
			final int nChannelNum, 
			final int nCodeTableNum, 
			final boolean isFromError, 
			final boolean isWindowPopulated)
	{
		paramsQueue.offer(new DependencyParameters(nChannelNum, nCodeTableNum, value, name, isFromError, isWindowPopulated) );
	}
	//==============================================================================================
	@Override
	public void run() 
	{
		// If no manager was given, the entry is never polled and stays in the queue.
		if( m_oMgr != null)
		{
			m_oMgr.handleFieldValueChanged(paramsQueue.poll());
		}
	}
}
