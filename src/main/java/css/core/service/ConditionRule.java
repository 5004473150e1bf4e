/*
 * Picks the first of its rules whose condition holds and passes message, update and Swing-thread
 * queries on to that rule. condition must run first because it sets the chosen rule; until then,
 * or when no rule matched, those queries return null or false.
 */
package css.core.service;

import css.core.util.CssLogger;

public class ConditionRule extends Rule {
    private static final CssLogger LOG = CssLogger.getCssLogger(ConditionRule.class);

    private Rule[]          m_tabRules = null;
    /**
     * Each condition call sets this and the other methods read it, so the instance holds state
     * from the last session checked rather than one value per session.
     */
    private Rule            m_firstPositiveRule = null;

    public ConditionRule(Rule ... rules) {
        LOG.enter("ConditionRule", new Object[]{rules});
        m_tabRules = rules;
        LOG.exit("ConditionRule");
    }

    @Override
    public boolean condition(SessionIfc session) {
        LOG.enter("condition", new Object[]{session});
        boolean result = false;
        // Clearing it first means a call where no rule matches drops the previous choice instead
        // of passing queries to a stale rule.
        m_firstPositiveRule = null;
        for ( Rule rule : m_tabRules ) {
            if ( true == rule.condition(session) ) {
                m_firstPositiveRule = rule;
                result = true;
                break;
            }
        }
        LOG.exit("condition", result);
        return result;
    }

    @Override
    public MessageIfc getMessage(SessionIfc session) {
        LOG.enter("getMessage", new Object[]{session});
        MessageIfc result = null;
        if ( null != m_firstPositiveRule ) {
            result = m_firstPositiveRule.getMessage(session);
        }
        LOG.exit("getMessage");
        return result;
    }

    @Override
    public boolean isRunUpdateInSwingThread() {
        LOG.enter("isRunUpdateInSwingThread");
        boolean result = false;
        if ( null != m_firstPositiveRule ) {
            result = m_firstPositiveRule.isRunUpdateInSwingThread();
        }
        LOG.exit("isRunUpdateInSwingThread", result);
        return result;
    }
    
    @Override
    public boolean update(SessionIfc session, int errorCode, MessageIfc message) {
        LOG.enter("update", new Object[]{session, errorCode, message});
        boolean result = false;
        if ( null != m_firstPositiveRule ) {
            result = m_firstPositiveRule.update(session, errorCode, message);
        }
        LOG.exit("update", result);
        return result;
    }
}
