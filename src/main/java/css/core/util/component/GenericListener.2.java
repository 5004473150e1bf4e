/*
 * Holds at most one ActionListener and fires a plain ActionEvent to it when notifyGuiListener is
 * called. Adding a listener replaces the previous one, and removing clears it only when the same
 * instance is passed.
 */
package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.util.CssLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GenericListener implements  ActionProviderIfc {
	private ActionListener m_actionListener;
	private static final CssLogger LOG = CssLogger.getCssLogger(
			GenericListener.class);
	/*
	* (non-Javadoc)
	*
	* @see css.core.service.ActionProviderIfc#addActionListener(java.awt.event.ActionListener)
	*/
	public void addActionListener(ActionListener _actionListener) {
		LOG.enter("addActionListener",  new Object[] {_actionListener});
		// Overwrites any earlier listener; only the latest one receives events.
		m_actionListener = _actionListener;	
		LOG.exit("addActionListener");
	}
	/*
	* (non-Javadoc)
	*
	* @see css.core.service.ActionProviderIfc#removeActionListener(java.awt.event.ActionListener)
	*/
	public void removeActionListener(ActionListener anActionListener) {
		LOG.enter("removeActionListener",  new Object[] {anActionListener});
		if (m_actionListener == anActionListener) {
			m_actionListener = null;
		}
		else {
			LOG.warn("The argument object doesn't match the registered object");
		}
		LOG.exit("enclosing_method");
	}
	/**
	 * this method notifies the registered component about
	 * the events occured on it.
	 */
	public void notifyGuiListener() {
		LOG.enter("notifyGuiListener");
		// The event carries id 0 and an empty command string, so a receiver can only tell it apart
		// by its source.
		ActionEvent event = new ActionEvent(this, 0,
			"");
		
		if(m_actionListener!=null) {
			m_actionListener.actionPerformed(event);	
		}
		else {
			LOG.warn("No Registered Object to receive this type of events");
		}
		LOG.exit("notifyGuiListener");
	}
}
