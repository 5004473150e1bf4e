package css.core.service;

import java.awt.event.ActionEvent;

/**
 * Interface implemented by objects which are used in the execution of Rules.
 */
public interface SessionIfc {
	/**
	 * Send a command message.
	 */
	public void sendCmd(MessageIfc msg);

	/**
	 * Get the action event.
	 */
	public ActionEvent getActionEvent();
}
