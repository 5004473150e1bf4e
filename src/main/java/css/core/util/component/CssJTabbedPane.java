/*
 * Forwards each tab selection change to a single ActionListener as an ActionEvent with an empty
 * command. Both constructors make the pane listen to its own change events, and stateChanged
 * passes them on through notifyGuiListiner.
 */
package css.core.util.component;

import css.core.service.ActionProviderIfc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CssJTabbedPane extends JTabbedPane implements ChangeListener, ActionProviderIfc
{

    private static final long serialVersionUID = 1L;
    /**
     * Holds at most one listener; addActionListener replaces any earlier one rather than adding to
     * it.
     */
    Object m_actionListener;

    public CssJTabbedPane()
    {
        super();
        this.addChangeListener(this);
    }

    public CssJTabbedPane(int tabPlacement)
    {
        super(tabPlacement);
        this.addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e)
    {
        this.notifyGuiListiner();

    }

    public void addActionListener(ActionListener actionListener)
    {
        this.m_actionListener = actionListener;
    }

    /**
     * Clears the listener only when the same instance is passed; any other argument leaves it in
     * place.
     */
    public void removeActionListener(ActionListener actionListener)
    {
        if (this.m_actionListener == actionListener)
        {
            this.m_actionListener = null;
        }
    }
    
    public void notifyGuiListiner()
    {
        ActionEvent ae = new ActionEvent(this, 0, "");

        if (this.m_actionListener != null)
        {
            ((ActionListener) this.m_actionListener).actionPerformed(ae);
        }
    }
}
