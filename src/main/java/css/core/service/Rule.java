package css.core.service;

import css.core.util.CssLogger;

import javax.swing.SwingUtilities;

/**
 * Class representing a rule of the CSS.
 * See RuleIfc for an examination of what a Rule is.
 */
public abstract class Rule implements RuleIfc {

	/**
	 * Checked before the message is sent. May be overridden in the derived
	 * class; the default always returns true.
	 */
	public boolean condition(SessionIfc session) {
     	LOG.enter("condition", new Object[] { session });
		boolean rc = true;
		LOG.exit("condition",Boolean.valueOf(rc));
		return rc;
	}

	/**
	 * Get the message to send to the session in the processing of the rule.
	 */
	public MessageIfc getMessage(SessionIfc session) {
     	LOG.enter("getMessage");
		MessageIfc message = new Message();
		LOG.exit("getMessage",message);
		return message;
	}

	/**
	 * Called with the reply message and its error code. May be overridden in
	 * the derived class; the default returns false.
	 */
	public boolean update(SessionIfc session, int error, MessageIfc message) {
		LOG.enter("update",new Object[] {session, Integer.valueOf(error), message});

		boolean rc = false;
		LOG.exit("update",Boolean.valueOf(rc));
		return rc;
	}

	/**
	 * Executes the rule.
	 * 
	 * @param session
	 *            The session to process.
	 * 
	 * @return The success of the processing of the rule.
	 */
	public final boolean process(SessionIfc session) {
     	LOG.enter("process",new Object[] { session });
		boolean condition = false;
		boolean rc = true;

		try {
			condition = condition(session);
			if (condition) {
				MessageIfc message = getMessage(session);
				session.sendCmd(message);

				int error = message.getError();
                if (message.getDataObject().getError() == 0) {
                    message.getDataObject().convertAllTypeToDefault();
                }

                // When run on the Swing thread, update runs later and its result is ignored, so rc
                // stays true and success depends only on the condition.
                if (isRunUpdateInSwingThread()) {
                    SwingUtilities.invokeLater(new UpdateThread(session, error, message));
                }
                else {
                    rc = update(session, error, message);
                }
			} 
		} catch (Exception exp) {
            LOG.error("process - Problem with rule:", exp);
            rc = false;
		}
		// Returns false when the condition fails, even though no message was sent.
		boolean success = condition && rc;
     	LOG.exit("process",Boolean.valueOf(success));
		return success;
	}

    private class UpdateThread implements Runnable {
        SessionIfc m_oSession;
        int m_nError;
        MessageIfc m_oMessage;
        
        public UpdateThread( SessionIfc session, int error, MessageIfc message) {
            m_oSession = session;
            m_nError = error;
            m_oMessage = message;
        }

        public void run() {
            update( m_oSession, m_nError, m_oMessage);
        }
    }

    /**
     * Subclasses return true to have update run on the Swing event thread.
     */
    public boolean isRunUpdateInSwingThread() {
        LOG.enter("isRunUpdateInSwingThread");
        LOG.exit("isRunUpdateInSwingThread");
        return false;
    }

    private static final CssLogger LOG = CssLogger.getCssLogger(Rule.class);
}
