/*
 * Carries one asynchronous command request: the key, padded values and wait index given by
 * CmdHandler. On its own thread it builds, sends and reports the DataObject through that handler.
 */
package css.core.service;

import css.core.util.CssLogger;

@Deprecated
public class CmdHandlerThread extends Thread{
    private static final CssLogger LOG = CssLogger.getCssLogger(CmdHandlerThread.class);

    private CmdHandler      m_cmdHandler;
    private int             m_key;
    private Object[]        m_value;
    private int             m_waitIndex;
    
    public CmdHandlerThread(CmdHandler cmdHandler, int key, Object[] value, int waitIndex){

        // The thread name includes the key, for example CmdHandlerThread:10001, which tells
        // concurrent requests apart in thread dumps and logs.
        super("CmdHandlerThread:" + key);
        LOG.enter("CmdHandlerThread", new Object[]{cmdHandler, key, value, waitIndex});
        m_cmdHandler = cmdHandler;
        m_key = key;
        m_value = value;
        m_waitIndex = waitIndex;
        LOG.exit("CmdHandlerThread");
    }
    
    public void run() {
        LOG.enter("run");
        // The order matters: update must see the object after sendCmd has processed it.
        DataObject dataObject= m_cmdHandler.createDataObject(m_key, m_value, m_waitIndex);
        m_cmdHandler.sendCmd(dataObject);
        m_cmdHandler.update(dataObject);
        LOG.exit("run");
    }

    public int getKey() {
        LOG.enter("getKey");
        LOG.exit("getKey", m_key);
        return m_key;
    }

    public Object[] getValues() {
        LOG.enter("getValues");
        LOG.exit("getValues", m_value);
        return m_value;
    }

    public int getWaitIndex() {
        LOG.enter("getWaitIndex");
        LOG.exit("getWaitIndex", m_waitIndex);
        return m_waitIndex;
    }
}
