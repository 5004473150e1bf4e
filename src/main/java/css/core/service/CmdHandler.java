/*
 * Turns an integer command key plus optional values into a DataObject described by a
 * CmdHandlerRules row, then sends it through a ProtocolMultiplexer. processRequest pads the values
 * to the rule's parameter count and starts a CmdHandlerThread, which builds the DataObject, sends
 * it and passes it to the GuiUpdater. processSyncRequest builds and sends on the caller's thread
 * and returns the object. The start-session key creates a RealTimeListener whose pipe reader
 * becomes the last parameter, and sendCmd starts or stops that listener after a successful send.
 */
package css.core.service;

import css.core.util.CssLogger;

import java.io.PipedInputStream;

@Deprecated
public class CmdHandler {
    private static final CssLogger LOG = CssLogger.getCssLogger(CmdHandler.class);

    private String                      m_sessionName = null;
    private GuiUpdater                  m_guiUpdater = null;
    private CmdHandlerRules             m_cmdHandlerRules = null;
    /**
     * Shared by processRequest, which creates a new listener for key 10001, and sendCmd, which
     * starts or stops it; each new start request replaces the previous listener.
     */
    private RealTimeListener            m_realTimeListener = null;
    private ProtocolMultiplexer         m_protocolMultiplexer = null;
    
    public CmdHandler(CmdHandlerRules   rules, String sessionName, ProtocolMultiplexer protocolMultiplexer) {
        m_cmdHandlerRules = rules;
        m_protocolMultiplexer = protocolMultiplexer;
        m_sessionName = sessionName;
    }
    
    /**
     * Set this before calling processRequest: the start-session case hands the current updater to
     * the RealTimeListener, and every asynchronous request ends in update.
     */
    public void setGuiUpdater(GuiUpdater updater) {
        LOG.enter("setGuiUpdater");
        m_guiUpdater = updater;
        LOG.exit("setGuiUpdater");
    }

    public void processRequest(int key) {
        LOG.enter("processRequest");
        processRequest(key, null, -1);
        LOG.exit("processRequest");
    }

    public void processRequest(int key, int waitIndex) {
        LOG.enter("processRequest");
        processRequest(key, null, waitIndex);
        LOG.exit("processRequest");
    }
    
    public void processRequest(int key, Object[] values) {
        LOG.enter("processRequest");
        processRequest(key, values, -1);
        LOG.exit("processRequest");
    }
    
    /**
     * Returns as soon as the thread is started, and the result reaches the GUI only through
     * update; an unknown key is only logged and starts no thread.
     */
    public void processRequest(int key, Object[] values, int waitIndex) {
        LOG.enter("processRequest");
        CmdHandlerThread cmdHandlerThread;
        Object result = null;
        Object[] valuesArray = null;
        
        try {
            int index = m_cmdHandlerRules.getIndex(key);
            String[] items = m_cmdHandlerRules.getParamNames(index);
            if (items != null) {
                // The array always has the rule's parameter count; positions past the given values
                // stay null, and when values is null every position is null.
                valuesArray = new Object[items.length];
                if (values != null) {
                    for (int i = 0; i < values.length; i++) {
                        valuesArray[i] = values[i];
                    }
                    for (int i = values.length; i < valuesArray.length; i++) {
                        valuesArray[i] = null;
                    }
                }
            }
            
            // Entering a special case for the realTimeListener (start session key)
            if(key == 10001) {
                // The listener is created here, before the thread runs, so its pipe reader can be
                // passed as the command's last parameter; it is only started later in sendCmd.
                m_realTimeListener = new RealTimeListener(m_guiUpdater);
                PipedInputStream pipeReader = m_realTimeListener.getPipeReader();
                valuesArray[items.length-1] = pipeReader;
            }
            
            cmdHandlerThread = new CmdHandlerThread(this, key, valuesArray, waitIndex);
            cmdHandlerThread.start();    
        }
        catch (NotFoundException e){
            LOG.debug("Index:" + key + " not found in CmdHandlerRules table.");
        }
        LOG.exit("processRequest");
    }
    
    public DataObject processSyncRequest(int key) {
        LOG.enter("processSyncRequest");
        DataObject result = processSyncRequest(key, null);
        LOG.exit("processSyncRequest");
        return result;
    }

    /**
     * Builds and sends on the calling thread, then returns the sent DataObject, or null when the
     * key has no rule.
     */
    public DataObject processSyncRequest(int key, Object[] values) {
        LOG.enter("processSyncRequest");
        DataObject dataObject = null;
        Object result = null;
        Object[] valuesArray = null;
        
        try {
            int index = m_cmdHandlerRules.getIndex(key);
            String[] items = m_cmdHandlerRules.getParamNames(index);
            if (items != null) {
                valuesArray = new Object[items.length];
                if (values != null) {
                    for (int i = 0; i < values.length; i++) {
                        valuesArray[i] = values[i];
                    }
                    for (int i = values.length; i < valuesArray.length; i++) {
                        valuesArray[i] = null;
                    }
                }
            }
            
            dataObject = createDataObject(key, valuesArray, -1);
            sendCmd(dataObject);
        }
        catch (NotFoundException e){
            LOG.debug("Index:" + key + " not found in CmdHandlerRules table.");
        }
        LOG.exit("processSyncRequest");
        return dataObject;
    }

    /**
     * Copies the rule's parameter names, types and protocol key into a new DataObject with error
     * 0. A failed validate() changes the key to -21, and a key missing from the rules leaves the
     * object with error -23 and no other fields set.
     */
    public DataObject createDataObject(int key, Object[] value, int waitIndex) {
        LOG.enter("createDataObject");
        DataObject dataObject = new DataObject();
        try {
            int index = m_cmdHandlerRules.getIndex(key);
            dataObject.setKey(key);
            dataObject.setSessionName(m_sessionName);
            dataObject.addParameterNameArray(m_cmdHandlerRules.getParamNames(index));
            dataObject.addParameterTypeArray(m_cmdHandlerRules.getParamTypes(index));
            dataObject.addParameterValueArray(value);
            dataObject.setProtocolKey(m_cmdHandlerRules.getProtocolKey(index));
            dataObject.setError(0);
            dataObject.setWaitIndex(waitIndex);
            // If dataObject was not validate than this is unknown command.
            if (!dataObject.validate()) {
                dataObject.setKey(-21);
            }
        }
        catch (NotFoundException e){
            dataObject.setError(-23);
        }
        LOG.exit("createDataObject");
        return dataObject;
    }
    
    
    public void sendCmd(DataObject data) {
        LOG.enter("sendCmd");

        // The checks below run after process and start or stop the listener only when the object's
        // error is still 0.
        m_protocolMultiplexer.process(data);
        
        if((data.getKey() == 10001) && (0 == data.getError())) {
            if(null != m_realTimeListener) {
                m_realTimeListener.start();
            } else {
                LOG.warn("(START_SESSION_KEY) realTimeListener is null");
            }
        }
        
        if((data.getKey() == 10002) && (0 == data.getError())) {
            if(null != m_realTimeListener) {
                m_realTimeListener.stopListeningToPipe();
            } else {
                LOG.warn("(STOP_SESSION_KEY) realTimeListener is null");
            }
        }
        
        LOG.exit("sendCmd");
    }
    
    /**
     * Hands the finished object to the GuiUpdater; CmdHandlerThread calls this after sendCmd.
     */
    public void update(DataObject data) {
        LOG.enter("update");
        m_guiUpdater.update(data);
        LOG.exit("update");
    }
}
