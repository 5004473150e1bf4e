/*
 * A group of rules that SessionThread starts together and waits on before moving to the next
 * group. Its two settings tell the session what to do once the group is done: which real-time
 * action to ask the session manager for, and whether a failed rule should end the remaining
 * groups.
 */
package css.core.service.utils;

import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.Collection;

public class RuleList extends ArrayList<RuleIfc> {
    private static final long serialVersionUID = 1L;
    private static final CssLogger LOG = CssLogger.getCssLogger(RuleList.class);
    /**
     * DO_NOTHING, the default, makes the session skip the real-time action call for this group.
     */
    private SessionManager.RealTimeListenerActions m_oRealTimeListenerAction = SessionManager.RealTimeListenerActions.DO_NOTHING;
    /**
     * Defaults to false, so a failed rule does not stop later groups unless this is set.
     */
    private boolean m_bStopProcessingRulesAfterError = false;
    
    /**
     * @param c
     */
    public RuleList(Collection<RuleIfc> c) {
        // Rules keep the collection's iteration order; the session runs the last one on its own
        // thread and the others on new threads.
        super(c);
        LOG.enter("RuleList",c);
        LOG.exit("RuleList");
    }
    /**
     * @return the realTimeListenerAction
     */
    public SessionManager.RealTimeListenerActions getRealTimeListenerAction() {
        LOG.enter("getRealTimeListenerAction");
        LOG.exit("getRealTimeListenerAction",m_oRealTimeListenerAction);
        return m_oRealTimeListenerAction;
    }
    /**
     * @param realTimeListenerAction the realTimeListenerAction to set
     */
    public void setRealTimeListenerAction(SessionManager.RealTimeListenerActions realTimeListenerAction) {
        LOG.enter("setRealTimeListenerAction",realTimeListenerAction);
        this.m_oRealTimeListenerAction = realTimeListenerAction;
        LOG.exit("setRealTimeListenerAction");
    }
    /**
     * @return the m_bStopProcessingRulesAfterError
     */
    public boolean isStopProcessingRulesAfterError() {
        LOG.enter("isStopProcessingRulesAfterError");
        LOG.exit("isStopProcessingRulesAfterError",m_bStopProcessingRulesAfterError);
        return m_bStopProcessingRulesAfterError;
    }
    /**
     * @param bStopProcessingRulesAfterError the bStopProcessingRulesAfterError to set
     */
    public void setStopProcessingRulesAfterError(boolean bStopProcessingRulesAfterError) {
        LOG.enter("setStopProcessingRulesAfterError",bStopProcessingRulesAfterError);
        this.m_bStopProcessingRulesAfterError = bStopProcessingRulesAfterError;
        LOG.exit("setStopProcessingRulesAfterError");
    }
}
