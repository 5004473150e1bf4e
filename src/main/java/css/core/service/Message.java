/*
 * Message forwards every accessor to a single DataObject that it creates itself, logging entry and
 * exit around each call. A parameter is registered by name and type, then given a value by name,
 * and the three-argument addParameter does both steps in that order. getParameterType converts the
 * data object's short type string back into a Class through GuiUpdater.getClassType.
 */
package css.core.service;

import css.core.util.CssLogger;

/**
 * Message wrapping a DataObject. 
 *
 */

public class Message implements MessageIfc 

{
    private static final CssLogger LOG = CssLogger.getCssLogger (Message.class);
    /**
     * Created along with the message and never reassigned, so getDataObject hands out this same
     * instance and any changes made through it show up in the message.
     */
    private DataObject m_oDataObject = new DataObject();

    /** {@inheritDoc}
    */
    public DataObject getDataObject ()
    {
        LOG.enter ("getDataObject");
        LOG.exit ("getDataObject", m_oDataObject);
        return m_oDataObject;
    }
    
    
    /** {@inheritDoc}
    */
    public void addParameter (String g_name, Class<?> g_type)
    {
        LOG.enter ("addParameter", new Object[] {g_name, g_type});
        m_oDataObject.addParameter (g_name, g_type);
        LOG.exit ("addParameter");
    }
    
    /** {@inheritDoc}
    */
    public void addParameter (String g_name, Class<?> g_type, Object g_value)
    {
        // The log entry records only the name and type, not the value.
        LOG.enter ("addParameter", new Object[] {g_name, g_type});
        // Registers the parameter first, so the value set by name on the next line targets a
        // parameter that already exists.
        m_oDataObject.addParameter (g_name, g_type);
        m_oDataObject.setParameterValue (g_name, g_value);
        LOG.exit ("addParameter");
    }
    
    /** {@inheritDoc}
    */
    public Class<?> getParameterType (String g_name)
    {
        LOG.enter ("getParameterType", new Object[] {g_name});
        // The short type string maps to its class, so "int" gives int.class and "String[]" gives
        // String[].class. Any name not in GuiUpdater's list, such as "Date", falls back to
        // Object.class.
        Class classType = GuiUpdater.getClassType (m_oDataObject.getParameterType (g_name));
        LOG.exit ("getParameterType", classType);
        return classType;
    }
    
    /** {@inheritDoc}
    */
    public Object getParameterValue (String g_name) 
    {
        LOG.enter ("getParameterValue", new Object[] {g_name});
        Object value = m_oDataObject.getParameterValue (g_name);
        LOG.exit ("getParameterValue", value);
        return value;
    }
    
    /** {@inheritDoc}
    */
    public void setParameterValue (String g_name, Object g_value) 
    {
        LOG.enter ("setParameterValue", new Object[] {g_name, g_value});
        m_oDataObject.setParameterValue (g_name, g_value);
        LOG.exit ("setParameterValue");
    }
    
    /** {@inheritDoc}
    */
    public int getProtocolKey () 
    {
        LOG.enter ("getProtocolKey");
        int key = m_oDataObject.getProtocolKey ();
        LOG.exit ("getProtocolKey", new Integer (key));
        return key;
    }
    
    /** {@inheritDoc}
    */
    
    public void setProtocolKey (int g_key) 
    {
        LOG.enter ("setProtocolKey", new Object[] {new Integer (g_key)});
        m_oDataObject.setProtocolKey (g_key);
        LOG.exit ("setProtocolKey");
    }
    
    /** {@inheritDoc}
    */
    public String getSessionName () 
    {
        LOG.enter ("getSessionName");
        String name = m_oDataObject.getSessionName ();
        LOG.exit ("getSessionName", name);
        return name;
    }
    
    /** {@inheritDoc}
    */
    public void setSessionName (String g_name) 
    {
        LOG.enter ("setSessionName", new Object[] {g_name});
        m_oDataObject.setSessionName (g_name);
        LOG.exit ("setSessionName");
    }


    /** {@inheritDoc}
    */
    public int getError ()
    {
        LOG.enter ("getError");
        int error = m_oDataObject.getError ();
        LOG.exit ("getError", new Integer (error));
        return error;
    }
    
}
