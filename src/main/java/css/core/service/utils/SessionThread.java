/*
 * Executes the groups of an ActionRules set in order for one triggering event, and acts as the
 * session each rule is processed against. Within a group, all rules but the last start as
 * RuleThread instances in the given thread group, while the last runs inline; run then waits until
 * the shared count of unfinished rules reaches zero. Each RuleThread reports back through
 * addRuleProcessStatus and decreaseThreadCounter, which share this object's monitor with run.
 * After each group the optional real-time action is requested, and a failed group may end the run
 * early; a locked screen is unlocked at the end.
 */
package css.core.service.utils;

import css.core.service.MessageIfc;
import css.core.service.RuleIfc;
import css.core.service.SessionIfc;
import css.core.service.SessionManager;
import css.core.util.CssLogger;

import java.awt.event.ActionEvent;

public class SessionThread implements Runnable, SessionIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(SessionThread.class);
    private ActionRules m_listAllRules = null;
    private SessionManager m_oSessionManager = null;
    /**
     * Rules of the current group that have been counted but not yet finished, guarded by this
     * object's monitor.
     */
    private int m_nRuleThreadCounter = 0;
    private ActionEvent m_oActionEvent = null;
    private ThreadGroup m_oSessionThreadGroup = null;
    /**
     * Reset to true at the start of each group and cleared by any failed rule, so it reflects only
     * the group just run.
     */
    private boolean m_bAllRulesProcessed = false;
    
    public SessionThread(SessionManager oSessionManager, ActionRules oListAllRules, ActionEvent oActionEvent, ThreadGroup oSessionThreadGroup) {
        LOG.enter("SessionThread",oSessionManager, oListAllRules, oActionEvent);
        m_listAllRules = oListAllRules;
        m_oSessionManager = oSessionManager;
        m_oActionEvent = oActionEvent;
        m_oSessionThreadGroup = oSessionThreadGroup;
        LOG.exit("SessionThread");
    }
    
    /**
     * @return the m_oSessionManager
     */
    public SessionManager getSessionManager() {
        LOG.enter("getSessionManager");
        LOG.exit("getSessionManager",m_oSessionManager);
        return m_oSessionManager;
    }
    
    @Override
    public ActionEvent getActionEvent() {
        LOG.enter("getActionEvent");
        LOG.exit("getActionEvent",m_oActionEvent);
        return m_oActionEvent;
    }

    @Override
    public synchronized void run() {
        LOG.enter("run");
        
        // With no rules nothing runs and the screen is never locked.
        if (null != m_listAllRules)
        {
            if (true == m_listAllRules.isAutoLockScreen() ) {
                m_oSessionManager.lockScreen();
            }
            try {
            for(RuleList oRuleList : m_listAllRules) {
                m_bAllRulesProcessed = true;
                if(oRuleList.size() > 0) {
                    // all rules but the last run in their own threads, the last one runs here
                    for(int i=0; i<oRuleList.size()-1; i++) {
                        RuleIfc oRule = oRuleList.get(i);
                        RuleThread oRuleThread = new RuleThread(this, oRule);
                        Thread oServiceThread = new Thread(m_oSessionThreadGroup, oRuleThread, "RULE of Service screen session");
                        // Counted before the start; because run holds this monitor, workers cannot
                        // record a result or decrement until the wait below releases it.
                        increaseThreadCounter();
                        oServiceThread.start();
                    }            
                    RuleIfc oRule = oRuleList.get(oRuleList.size()-1);
                    RuleThread oRuleThread = new RuleThread(this, oRule);
                    increaseThreadCounter();
                    oRuleThread.run();
                    
                    try {
                        // For a group of three, two workers are counted, and the inline rule adds
                        // one and removes one, leaving 2. The wait then releases the monitor, and
                        // the second worker to finish brings the count to 0 and notifies. A
                        // one-rule group leaves 0 and skips the wait.
                        if(m_nRuleThreadCounter>0)
                            this.wait();
                    } catch (InterruptedException e) {
                        LOG.error("run - wait interrupted", e);
                    }   
                }
                if (SessionManager.RealTimeListenerActions.DO_NOTHING != oRuleList.getRealTimeListenerAction()) {
                    m_oSessionManager.doRealTimeAction(oRuleList.getRealTimeListenerAction());
                }
                
                // The real-time action above has already run, so a group that stops the session
                // still triggers it.
                if(m_bAllRulesProcessed == false && oRuleList.isStopProcessingRulesAfterError() == true) {
                    break;
                }
            }
            } finally {
            // Runs even if a rule throws, so the screen is not left locked.
            if (true == m_listAllRules.isAutoLockScreen() ) {
                m_oSessionManager.unlockScreen();
            }
            }
        }
        LOG.exit("run");
    }

    private synchronized void increaseThreadCounter() {
        LOG.enter("increaseThreadCounter");
        m_nRuleThreadCounter++;
        LOG.exit("increaseThreadCounter");
    }
    
    public synchronized void decreaseThreadCounter() {
        LOG.enter("decreaseThreadCounter");
        m_nRuleThreadCounter--;
        // Wakes the session thread blocked in run once the group's last rule is done.
        if(m_nRuleThreadCounter <= 0)
            this.notify();
        LOG.exit("decreaseThreadCounter");
    }

    /**
     * Acts as a logical AND over the group's results: a false clears the flag and a true leaves it
     * unchanged, so one failed rule marks the whole group failed.
     */
    public synchronized void addRuleProcessStatus(boolean bRuleProcessStatus) {
        LOG.enter("setConditionValueLogicalAnd",bRuleProcessStatus);
        if(bRuleProcessStatus == false)
            m_bAllRulesProcessed = false;
        
        LOG.exit("setConditionValueLogicalAnd");
    }
    
    @Override
    public void sendCmd(MessageIfc oMessage) {
        LOG.enter("sendCmd", oMessage);
        m_oSessionManager.sendCmd(oMessage);
        LOG.exit("sendCmd");
    }
    
}
