package css.metadata.irbr3600.repeaterinfo.adapter;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

/**
 * Simple class used to pass parameters to handleDependencies in the Swing AWT
 * thread
 */
class DependencyManagerRunner implements Runnable {
	/**
	 * Every call adds one entry and every run() polls one, so entries are handed over first in,
	 * first out; the concurrent queue lets any thread offer while the event thread polls.
	 */
	private ConcurrentLinkedQueue<DependencyParameters> _paramsQueue = new ConcurrentLinkedQueue<DependencyParameters>();
	private RepeaterInfoDepMgr _oDepMgr = null;

	/* constructor */
	public DependencyManagerRunner(final RepeaterInfoDepMgr oDepMgr) {
		/* store off the dependency manager */
		_oDepMgr = oDepMgr;
	}/* end of constructor */

	/**
	 * Method handleDependenciesInAwtThread
	 * 
	 * Helper method for handling dependencies in the awt thread
	 * 
	 * @param sName
	 * @param sValue
	 * @param nRepeaterNumber
	 * @param isFromError
	 * @param isChangeFromWindowPopulation
	 * @param isFromUserChange
	 */
	void handleDependenciesInAwtThread(final String sName, final String sValue,
			final int nRepeaterNumber, final boolean isFromError,
			final boolean isChangeFromWindowPopulation,
			final boolean isFromUserChange) {
		/* build the parameter set for the dependency manager execution */
		_paramsQueue.offer(new DependencyParameters(nRepeaterNumber, sValue,
				sName, isFromError, isChangeFromWindowPopulation,
				isFromUserChange));

		// On the event dispatch thread the entry is handled at once; from any other thread run()
		// is queued with invokeLater, so the dependency manager is only called on the event
		// thread.
		if (true == SwingUtilities.isEventDispatchThread()) {/*
															 * then we can
															 * execute)
															 */
			run();
		} else {/*
				 * launch this to run at the next 'eventQueue' iteration
				 */
			SwingUtilities.invokeLater(this);
		}
	}/* end of handleDependenciesInAwtThread() */

	/*
	 * @see java.lang.Runnable#run()
	 * 
	 * Passes the next queued parameter set to the dependency manager
	 */
	public void run() {
		// With no dependency manager nothing is polled, so offered entries stay queued; if the
		// queue is empty, poll() returns null and null is passed on.
		if (null != _oDepMgr) {
			_oDepMgr.handleFieldValueChanged(_paramsQueue.poll());
		}
	}/* end of run() */
}
