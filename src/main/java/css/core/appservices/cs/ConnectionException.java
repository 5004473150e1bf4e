/*
 * Defines a checked exception for connection failures that records whether the failure is fatal.
 * The one-argument constructor delegates with fatal set to true. Each constructor and isFatal
 * write audit entries, code 1009 on entry and 1010 on exit.
 */
package css.core.appservices.cs;

import css.core.util.CssConstants;

import pnm.util.Audit;

public class ConnectionException extends Exception implements CssConstants
{
    // The source file.
    public static final String FILE = "ConnectionException.java";

    /** 
    * Creates a fatal connection exception with the given message.
    */
    public ConnectionException(String g_message)
    {
        // Delegation runs first, so the two-argument constructor's enter and exit audit pair is
        // logged before this constructor's own pair.
        this(true, g_message);
        Audit.audit(1009, FILE, "Enter ConnectionException g_message" + g_message);
        Audit.audit(1010, FILE, "Exit ConnectionException ");
    }
    
    public ConnectionException(boolean g_isFatal, String g_message)
    {
        super(g_message);
        Audit.audit(1009, FILE, "Enter ConnectionException g_isFatal" + g_isFatal + "g_message" + g_message);
        m_isFatal = g_isFatal;
        Audit.audit(1010, FILE, "Exit ConnectionException ");
    }

    public boolean isFatal()
    {
        Audit.audit(1009, FILE, "Enter isFatal ");
        Audit.audit(1010, FILE, "Exit isFatal m_isFatal " + m_isFatal);
        return m_isFatal;
    }
    
    // Fatal flag
    private boolean m_isFatal;
}
