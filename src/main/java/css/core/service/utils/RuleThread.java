/*
 * Runs one rule against its session, either on a new thread or inline, and reports the rule's
 * result and completion back to that session.
 */
package css.core.service.utils;

import css.core.service.RuleIfc;
import css.core.util.CssLogger;

public class RuleThread implements Runnable {
    private static final CssLogger LOG = CssLogger.getCssLogger(RuleThread.class);
    private SessionThread m_oSessionThread = null;
    private RuleIfc m_oRule = null;

    public RuleThread(SessionThread oSession,RuleIfc oRule) {
        LOG.enter("RuleThread", oSession, oRule);
        m_oRule = oRule;
        m_oSessionThread = oSession;
        LOG.exit("RuleThread");
    }

    @Override
    public void run() {
        LOG.enter("run");
        // If process throws, the rule counts as failed and the counter is still decreased.
        boolean bRuleProcessStatus = false;
        try {
            bRuleProcessStatus = m_oRule.process(m_oSessionThread);
        } finally {
            // The status is recorded before the counter drops, so the group's flag is final before
            // the waiting session can resume.
            m_oSessionThread.addRuleProcessStatus(bRuleProcessStatus);
            m_oSessionThread.decreaseThreadCounter();
        }
        LOG.exit("run");
    }
}
