/*
 * Binds sets of rules to one service-screen window or internal frame and runs them on background
 * threads. Callers first register rules for the screen's open, for its close, and for each button
 * or action provider. Each call appends one RuleList that carries its real-time listener action
 * and its stop-after-error flag. registerAllComponents then attaches listeners, so an event looks
 * up its ActionRules and hands them to a new SessionThread. startProcess runs the open rules, and
 * the container's closing event runs the close rules through stopProcess. Each SessionThread is
 * given this manager, whose sendCmd stamps the session name on outgoing data and whose
 * doRealTimeAction starts or stops the real-time listener.
 */
package css.core.service;

import css.core.service.utils.ActionRules;
import css.core.service.utils.RuleList;
import css.core.service.utils.SessionThread;
import css.core.util.CssLogger;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.PnmWindowIfc;

public class SessionManager {
    
    private static final CssLogger LOG = CssLogger.getCssLogger(SessionManager.class);

    //--------------------------------------------------------------------------
    //
    //  Constants and enums
    //
    //--------------------------------------------------------------------------
    
    public static final boolean AUTO_LOCK_SCREEN = true;
    
    /**
     * Stored on every RuleList a rule call creates; doRealTimeAction starts a new listener for ON,
     * stops the current one for OFF and ignores DO_NOTHING, which every overload without this
     * argument passes.
     */
    public enum RealTimeListenerActions {
        DO_NOTHING, ON, OFF
    }

    //--------------------------------------------------------------------------
    //
    //  private/protected variables
    //
    //--------------------------------------------------------------------------    
    
    private Container                       m_windowFrame;
    /**
     * Set only when the container given to the constructor implements PnmWindowIfc; otherwise it
     * stays null and locking only changes the cursor.
     */
    private PnmWindowIfc                    m_lockableWindow;
    
    /**
     * Receives the data object of every message sent through sendCmd.
     */
    private ProtocolMultiplexer             m_oProtocolMultiplexer;

    /**
     * Stamped onto every outgoing data object and used in the names of the thread and thread group
     * of each request.
     */
    private String                          m_sSessionName;

    /**
     * Holds the listener most recently started by an ON action, so that a later OFF action can
     * stop it.
     */
    private RealTimeListener                m_oRealTimeListener;
    /**
     * May be null, as the three-argument constructors pass; doRealTimeAction then does nothing for
     * any action.
     */
    private RealTimeUpdaterIfc              m_oRealTimeUpdater;

    /**
     * Rules run by startProcess; each addOpenRule call appends one RuleList here.
     */
    protected ActionRules                   m_listOpenRules = new ActionRules();
    /**
     * One ActionRules per button, which gathers every RuleList added for that button in the order
     * of the addRule calls.
     */
    protected Map<AbstractButton, 
                  ActionRules>              m_mapButtonsRules = new HashMap<AbstractButton, ActionRules>();
    /**
     * Same layout as the button map, keyed by action provider; its listener looks up entries by
     * the event source.
     */
    protected Map<ActionProviderIfc, 
                  ActionRules>              m_mapActionsRules = new HashMap<ActionProviderIfc, ActionRules>();
                      
    /**
     * Rules run by stopProcess, which the window or frame closing event triggers.
     */
    protected ActionRules                   m_listCloseRules = new ActionRules();

    //--------------------------------------------------------------------------
    //
    //  constructors
    //
    //--------------------------------------------------------------------------    

    public SessionManager(Window window, ProtocolMultiplexer protocolMultiplexer, 
                            String sessionName) {
        
        // Delegates with a null updater, so this session never starts a real-time listener.
        this(window, protocolMultiplexer, sessionName, null);
        LOG.enter("SessionManager", window, protocolMultiplexer, sessionName);
        LOG.exit("SessionManager");
    }

    public SessionManager(Window window, ProtocolMultiplexer protocolMultiplexer, 
                            String sessionName, RealTimeUpdaterIfc realTimeUpdater) {
        
        LOG.enter("SessionManager", window, protocolMultiplexer, sessionName);
            
        m_oProtocolMultiplexer = protocolMultiplexer;
        m_sSessionName = sessionName;
        
        // Closing the window runs the close rules through GuiWindowAdapter, which calls
        // stopProcess.
        window.addWindowListener(new GuiWindowAdapter());
        m_windowFrame = window;
        
        m_oRealTimeUpdater = realTimeUpdater;
        
        // Must follow the assignment of m_windowFrame, because setUpLockable inspects that field.
        setUpLockable();
        
        LOG.exit("SessionManager");
    }
	
    public SessionManager(JInternalFrame frame, ProtocolMultiplexer protocolMultiplexer, 
                            String sessionName) {
        
        // Delegates with a null updater, so this session never starts a real-time listener.
        this(frame, protocolMultiplexer, sessionName, null);
        LOG.enter("SessionManager", frame, protocolMultiplexer, sessionName);
        LOG.exit("SessionManager");
    }

    public SessionManager(JInternalFrame frame, ProtocolMultiplexer protocolMultiplexer, 
                            String sessionName, RealTimeUpdaterIfc realTimeUpdater) {
        
        LOG.enter("SessionManager", frame, protocolMultiplexer, sessionName);
            
        m_oProtocolMultiplexer = protocolMultiplexer;
        m_sSessionName = sessionName;
        
        // Closing the internal frame runs the close rules through GuiInternalFrameAdapter.
        frame.addInternalFrameListener(new GuiInternalFrameAdapter());
        m_windowFrame = frame;
        
        m_oRealTimeUpdater = realTimeUpdater;
        
        // Must follow the assignment of m_windowFrame, because setUpLockable inspects that field.
        setUpLockable();
        
        LOG.exit("SessionManager");
    }
        
    //--------------------------------------------------------------------------
    //
    //  private methods
    //
    //--------------------------------------------------------------------------    

    private void setUpLockable() {
        
        LOG.enter("setUpLockable");
        
        // A container that does not implement PnmWindowIfc leaves m_lockableWindow null, and
        // lockScreen and unlockScreen then only switch the cursor.
        if (m_windowFrame instanceof PnmWindowIfc) {
            m_lockableWindow = (PnmWindowIfc) m_windowFrame;
        }

        LOG.exit("setUpLockable");
    }

    //--------------------------------------------------------------------------
    //
    //  public methods - add rules
    //
    //--------------------------------------------------------------------------    

    // 
    // for buttons
    //
    public void addRule (AbstractButton button, RuleIfc... rules) {
        
        LOG.enter("addRule", button, rules);
        
        // Defaults to DO_NOTHING and to going on with later rules after an error.
        addRule(button, 
                RealTimeListenerActions.DO_NOTHING, 
                false,
                rules);
        
        LOG.exit("addRule");
    }
    
    public void addRule (AbstractButton button, RealTimeListenerActions realTimeListenerAction, RuleIfc... rules) {
        
        LOG.enter("addRule", button, realTimeListenerAction, rules);
        
        addRule(button, 
                realTimeListenerAction, 
                false,
                rules);
        
        LOG.exit("addRule");
    }
    
    public void addRule (AbstractButton button, boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addRule", button, isStopProcessingRulesAfterError, rules);
        
        addRule (button, 
                 RealTimeListenerActions.DO_NOTHING, 
                 isStopProcessingRulesAfterError,
                 rules);
        
        LOG.exit("addRule");
    }

    public void addRule (AbstractButton button, RealTimeListenerActions realTimeListenerAction, 
                         boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addRule", button, rules);
        
        // A null button is ignored without notice, so no rules and no listener are recorded for
        // it.
        if (null != button) {
            ActionRules actionRules = addRule(m_mapButtonsRules, button, realTimeListenerAction, isStopProcessingRulesAfterError, rules);
            // The put is needed for the first rules of a button, since the helper only creates the
            // new ActionRules and does not store it; for later rules it puts back the same object.
            m_mapButtonsRules.put(button, actionRules);
        }
        
        LOG.exit("addRule");
    }
    
    //
    // for action providers
    //
    public void addRule (ActionProviderIfc actionProvider, RuleIfc... rules) {
        
        LOG.enter("addRule", actionProvider, rules);
        
        addRule(actionProvider, 
                RealTimeListenerActions.DO_NOTHING, 
                false,
                rules);
        
        LOG.exit("addRule");
    }
    
    public void addRule (ActionProviderIfc actionProvider, RealTimeListenerActions realTimeListenerAction, RuleIfc... rules) {
        
        LOG.enter("addRule", actionProvider, realTimeListenerAction, rules);
        
        addRule(actionProvider, 
                realTimeListenerAction, 
                false,
                rules);
        
        LOG.exit("addRule");
    }
    
    public void addRule (ActionProviderIfc actionProvider, boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addRule", actionProvider, isStopProcessingRulesAfterError, rules);
        
        addRule (actionProvider, 
                 RealTimeListenerActions.DO_NOTHING, 
                 isStopProcessingRulesAfterError,
                 rules);
        
        LOG.exit("addRule");
    }

    public void addRule (ActionProviderIfc actionProvider, RealTimeListenerActions realTimeListenerAction, 
            boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addRule", actionProvider, rules);
        // A null provider is ignored without notice, like a null button.
        if (null != actionProvider) {
            ActionRules actionRules = addRule(m_mapActionsRules, actionProvider, realTimeListenerAction, isStopProcessingRulesAfterError, rules);
            m_mapActionsRules.put(actionProvider, actionRules);
        }
        LOG.exit("addRule");
    }
    
    /**
     * Looks up the existing ActionRules for the key or creates an empty one, then appends one
     * RuleList built from the varargs. For example, two addRule calls for the same button leave
     * one ActionRules holding two RuleLists. An empty varargs call still appends a RuleList with
     * no rules.
     */
    private ActionRules addRule (Map<?, ActionRules> mapActionses, Object mapKey, 
                                 RealTimeListenerActions realTimeListenerAction, 
                                 boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
     
        LOG.enter("addRule", mapActionses, mapKey, realTimeListenerAction, isStopProcessingRulesAfterError, rules);
        
        ActionRules actionRules = mapActionses.get(mapKey);
        
        // we have new rules
        if (null == actionRules) {
            actionRules = new ActionRules();
        }

        // All rules of one call share the real-time action and the stop-after-error flag set on
        // this RuleList.
        RuleList ruleList = new RuleList(Arrays.asList(rules));
        ruleList.setRealTimeListenerAction(realTimeListenerAction);
        ruleList.setStopProcessingRulesAfterError(isStopProcessingRulesAfterError);

        actionRules.add(ruleList);
        
        LOG.exit("addRule", actionRules);
        
        return actionRules; 
    }
    
    //
    // Open/Close service screen rules
    //
    public void addOpenRule(RuleIfc... rules) {
        
        LOG.enter("addOpenRule", rules);
        
        // Defaults to DO_NOTHING and to going on with later rules after an error.
        addRule(m_listOpenRules, 
                RealTimeListenerActions.DO_NOTHING, 
                false,
                rules);
        
        LOG.exit ("addOpenRule");
    }
    
    public void addOpenRule(RealTimeListenerActions realTimeListenerAction, RuleIfc... rules) {
        
        LOG.enter("addOpenRule", realTimeListenerAction, rules);
        
        addRule(m_listOpenRules, 
                realTimeListenerAction, 
                false,
                rules);
        
        LOG.exit ("addOpenRule");
    }

    public void addOpenRule(boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addOpenRule", isStopProcessingRulesAfterError, rules);
        
        addRule(m_listOpenRules, 
                RealTimeListenerActions.DO_NOTHING, 
                isStopProcessingRulesAfterError,
                rules);
        
        LOG.exit ("addOpenRule");
    }
    
    public void addOpenRule(RealTimeListenerActions realTimeListenerAction, boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addOpenRule", realTimeListenerAction, isStopProcessingRulesAfterError, rules);
        
        addRule(m_listOpenRules, 
                realTimeListenerAction, 
                isStopProcessingRulesAfterError,
                rules);
        
        LOG.exit ("addOpenRule");
    }
    
    public void addCloseRule(RuleIfc... rules) {
        
        LOG.enter("addCloseRule", rules);
        
        // Defaults to DO_NOTHING and to going on with later rules after an error.
        addRule(m_listCloseRules, 
                RealTimeListenerActions.DO_NOTHING, 
                false,
                rules);
        
        LOG.exit ("addCloseRule");
    }
    
    public void addCloseRule(RealTimeListenerActions realTimeListenerAction, RuleIfc... rules) {
        
        LOG.enter("addCloseRule", realTimeListenerAction, rules);
        
        addRule(m_listCloseRules, 
                realTimeListenerAction, 
                false,
                rules);
        
        LOG.exit ("addCloseRule");
    }

    public void addCloseRule(boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addCloseRule", isStopProcessingRulesAfterError, rules);
        
        addRule(m_listCloseRules, 
                RealTimeListenerActions.DO_NOTHING, 
                isStopProcessingRulesAfterError,
                rules);
        
        LOG.exit ("addCloseRule");
    }

    public void addCloseRule(RealTimeListenerActions realTimeListenerAction, boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addCloseRule", realTimeListenerAction, isStopProcessingRulesAfterError, rules);
        
        addRule(m_listCloseRules, 
                realTimeListenerAction, 
                isStopProcessingRulesAfterError,
                rules);
        
        LOG.exit ("addCloseRule");
    }

    /**
     * Appends one RuleList to a fixed list, as used for the open and close rules; a null list is
     * skipped and the rules are dropped.
     */
    private void addRule (ActionRules rulesList, 
                            RealTimeListenerActions realTimeListenerAction, 
                            boolean isStopProcessingRulesAfterError, RuleIfc... rules) {
        
        LOG.enter("addRule", rulesList, realTimeListenerAction, isStopProcessingRulesAfterError, rules);
        
        if (null != rulesList) {
            
            RuleList ruleList = new RuleList(Arrays.asList(rules));
            ruleList.setRealTimeListenerAction(realTimeListenerAction);
            ruleList.setStopProcessingRulesAfterError(isStopProcessingRulesAfterError);

            rulesList.add(ruleList);
        }
        
        LOG.exit ("addRule");
    }

    //
    // Auto lock screen
    //  call these methods after adding rules
    //
    public boolean isAutoLockScreenDuringOpen() {
        
        LOG.enter("isAutoLockScreenDuringOpen");
        // Reads the flag kept on the open ActionRules, so the result can change when rules are
        // added or when setAutoLockScreenDuringOpen is called.
        boolean autoLockScreen = m_listOpenRules.isAutoLockScreen();
        LOG.exit("isAutoLockScreenDuringOpen", autoLockScreen);
        
        return autoLockScreen;
    }
    
    public boolean isAutoLockScreenDuringClose() {
        
        LOG.enter("isAutoLockScreenDuringClose");
        boolean autoLockScreen = m_listCloseRules.isAutoLockScreen();
        LOG.exit("isAutoLockScreenDuringClose", autoLockScreen);
        
        return autoLockScreen;
    }
    
    public boolean isAutoLockScreen(AbstractButton button) {
        
        LOG.enter("isAutoLockScreen", button);
        boolean autoLockScreen = false;
        // A button with no rules registered gives false.
        ActionRules ruleList = m_mapButtonsRules.get(button);
        if (null != ruleList) {
            autoLockScreen = ruleList.isAutoLockScreen();
        }
        LOG.exit("isAutoLockScreen", autoLockScreen);
        
        return autoLockScreen;
    }
    
    public boolean isAutoLockScreen(ActionRules actionRules) {
        
        LOG.enter("isAutoLockScreen", actionRules);
        boolean autoLockScreen = false;
        // Looks the given object up as a key of the action provider map; when no entry exists the
        // result stays false.
        ActionRules ruleList = m_mapActionsRules.get(actionRules);
        if (null != ruleList) {
            autoLockScreen = ruleList.isAutoLockScreen();
        }
        LOG.exit("isAutoLockScreen", autoLockScreen);
        
        return autoLockScreen;
    }
    
    public void setAutoLockScreenDuringOpen(boolean autoLockScreen) {

        LOG.enter("setAutoLockScreenDuringOpen", autoLockScreen);
        // This flag decides whether startProcess locks the screen around the open rules.
        m_listOpenRules.setAutoLockScreen(autoLockScreen);
        LOG.exit("setAutoLockScreenDuringOpen");
    }
    
    public void setAutoLockScreenDuringClose(boolean autoLockScreen) {

        LOG.enter("setAutoLockScreenDuringClose", autoLockScreen);
        m_listCloseRules.setAutoLockScreen(autoLockScreen);
        LOG.exit("setAutoLockScreenDuringClose");
    }

    public void setAutoLockScreen(AbstractButton button, boolean autoLockScreen) {

        LOG.enter("setAutoLockScreen", button, autoLockScreen);
        // Has no effect for a button that has no rules yet, so call it after the addRule calls for
        // that button.
        ActionRules ruleList = m_mapButtonsRules.get(button);
        if (null != ruleList) {
            ruleList.setAutoLockScreen(autoLockScreen);
        }
        LOG.exit("setAutoLockScreen");
    }

    public void setAutoLockScreen(ActionProviderIfc actionProvider, boolean autoLockScreen) {

        LOG.enter("setAutoLockScreen", actionProvider, autoLockScreen);
        // Has no effect for a provider that has no rules yet, so call it after its addRule calls.
        ActionRules ruleList = m_mapActionsRules.get(actionProvider);
        if (null != ruleList) {
            ruleList.setAutoLockScreen(autoLockScreen);
        }
        LOG.exit("setAutoLockScreen");
    }
    
    //--------------------------------------------------------------------------
    //
    //  public methods - the functionality of this class
    //
    //--------------------------------------------------------------------------    
        
    private void processRequest (ActionRules ruleList, ActionEvent event) {
        
        // Returns at once: the rules run on a new thread, and each request gets its own thread
        // group named after the session.
        LOG.enter("processRequest", ruleList, event);
            
        ThreadGroup threadGroup = new ThreadGroup("Threads of service screen session: " + m_sSessionName);

        // The thread is given this manager, the rules to run and the triggering event, which is
        // null for the open and close rules.
        SessionThread sessionThread = new SessionThread(this, ruleList, event, threadGroup);
        new Thread(threadGroup, sessionThread, "SESSION of service screen: " + m_sSessionName).start();

        LOG.exit("processRequest");
    }
    
    public void sendCmd (MessageIfc message) {
        
        LOG.enter("sendCmd", message);
        
        if (null != message) {
            
            // Writes the session name into the data object before handing it to the multiplexer,
            // so every command leaves with this session's name.
            message.getDataObject().setSessionName(m_sSessionName);
            
            m_oProtocolMultiplexer.process(message.getDataObject());
        } else {
            // A null message is only logged, and nothing is sent.
            LOG.error("sendCmd - message is null");
        }
        
        LOG.exit("sendCmd");
    }
        
    /**
     * Synchronized so that concurrent session threads do not interleave the replacement and the
     * stopping of m_oRealTimeListener.
     */
    public synchronized void doRealTimeAction (RealTimeListenerActions action) {
        
        LOG.enter("doRealTimeAction", action);
        
        if (null != m_oRealTimeUpdater) {
            if (RealTimeListenerActions.ON == action) {
                // Each ON action creates and starts a new listener and stores it in the field in
                // place of the previous one.
                m_oRealTimeListener = new RealTimeListener(m_oRealTimeUpdater);

                m_oRealTimeListener.start();
            } else if (RealTimeListenerActions.OFF == action && null != m_oRealTimeListener) {
                m_oRealTimeListener.stopListeningToPipe();
            }
        }
        
        LOG.exit("doRealTimeAction");
    }
    
    /**
     * Attaches one listener to each button and provider that has rules at the time of the call, so
     * call it after the addRule calls. The rules are looked up by event source when the event
     * fires, so rules added later to a key that is already registered are included.
     */
    public void registerAllComponents () {
        
        LOG.enter("registerAllComponents");
        for (AbstractButton ai : m_mapButtonsRules.keySet()) {
            ai.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    LOG.enter("actionPerformed", e);
                    // Runs the ActionRules stored for the clicked button on a new session thread.
                    processRequest(m_mapButtonsRules.get(e.getSource()), e);

                    LOG.exit("actionPerformed");                
                }
            });
        }

        for (ActionProviderIfc ai : m_mapActionsRules.keySet()) {
            ai.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    LOG.enter("actionPerformed", e);
                    // Runs the ActionRules stored for the provider that fired the event on a new
                    // session thread.
                    processRequest(m_mapActionsRules.get(e.getSource()), e);

                    LOG.exit("actionPerformed");                
                }
            });
        }
        
        LOG.exit("registerAllComponents");
    }
    
    public void startProcess() {
        
        LOG.enter("startProcess");
        
        // Locks only when the open rules' auto-lock flag is set.
        if (isAutoLockScreenDuringOpen()) {
            // if there are rules to define if it is necessary to lock screen
            lockScreen();
        }
        
        // A null event marks a run that no user action triggered.
        processRequest(m_listOpenRules, null);
        
        // processRequest only starts a thread and returns, so this unlock runs as soon as that
        // thread has been started.
        if (isAutoLockScreenDuringOpen()) {
            unlockScreen();
        }

        LOG.exit("startProcess");
    }
    
    public void stopProcess() {
     
        LOG.enter("stopProcess");
        
        // Locks only when the close rules' auto-lock flag is set.
        if (isAutoLockScreenDuringClose()) {
            lockScreen();
        }

        processRequest(m_listCloseRules, null);
        
        // As in startProcess, this unlock runs right after the close-rule thread has been started.
        if (isAutoLockScreenDuringClose()) {
            unlockScreen();
        }

        LOG.exit("stopProcess");
    }

    public void validateGui() {
        
        LOG.enter("validateGui");
        // Validates the container's layout, for example after components have been added or
        // removed.
        m_windowFrame.validate();
        LOG.exit("validateGui");
    }
    
    public void lockScreen() {
     
        LOG.enter("lockScreen");

        // The wait cursor is set first and stays until unlockScreen resets it.
        m_windowFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (null != m_lockableWindow) {
            // Called only when the container implements PnmWindowIfc.
            m_lockableWindow.lockWindow();
        }
        
        LOG.exit("lockScreen");
    }
    
    public void unlockScreen() {
     
        LOG.enter("unlockScreen");

        // Undoes the steps of lockScreen in reverse order: unlock the window, then restore the
        // default cursor.
        if (null != m_lockableWindow) {
            m_lockableWindow.unlockWindow();
        }
        
        m_windowFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        LOG.exit("unlockScreen");
    }

    //--------------------------------------------------------------------------
    //
    //  class -> GUI WINDOW ADAPTER
    //
    //--------------------------------------------------------------------------    
    
    class GuiWindowAdapter extends WindowAdapter {

        /**
         * Runs the close rules when the user asks to close the window.
         */
        @Override
        public void windowClosing(WindowEvent e) {
            LOG.enter("windowClosing", e);
            stopProcess();
            LOG.exit("windowClosing");
        }
    }

    //--------------------------------------------------------------------------
    //
    //  class -> GUI INTERNAL FRAME ADAPTER
    //
    //--------------------------------------------------------------------------    
    
    class GuiInternalFrameAdapter extends InternalFrameAdapter {

        /**
         * Runs the close rules when the user asks to close the internal frame.
         */
        @Override
        public void internalFrameClosing(InternalFrameEvent e) {
            LOG.enter("internalFrameClosing", e);
            stopProcess();
            LOG.exit("internalFrameClosing");
        }
    }

}
