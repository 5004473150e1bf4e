/*
 * Shows a message in a status bar while its component has focus, and clears the bar when any
 * registered component loses focus. Components and messages are kept in two parallel Vectors
 * matched by index and compared by identity. updateComponent replaces a message or registers a new
 * pair, and it can push the message to the bar without a real focus change.
 */
package css.core.screens.tools;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import pnm.ui.UIStatusBar;

/**
 * StatusBarListener
 */
public class StatusBarListener implements FocusListener, CssConstants {
    private static final CssLogger LOG = CssLogger
            .getCssLogger(StatusBarListener.class);

    private UIStatusBar m_statusBar;
    /**
     * Index 0 holds the components and index 1 their messages; the same position in both forms one
     * pair, so the two must grow together.
     */
    private Vector[] m_statusMessages;

    /**
     * StatusBarListener Constructor
     * 
     * @param statusBar
     *            UIStatusBar
     */
    public StatusBarListener(UIStatusBar statusBar) {
        m_statusBar = statusBar;
        m_statusMessages = new Vector[2];
        m_statusMessages[0] = new Vector();
        m_statusMessages[1] = new Vector();
    }

    /**
     * Registers a component
     * 
     * @param comp
     *            Component
     * @param message
     *            String
     */
    public void registerComponent(Component comp, String message) {
        LOG.enter("registerComponent", new Object[] { comp, message });

        comp.addFocusListener(this);
        // Appends without looking for an existing entry, so registering a component twice adds a
        // second pair and a second focus listener call.
        m_statusMessages[0].addElement(comp); // key
        m_statusMessages[1].addElement(message); // value

        LOG.exit("registerComponent");
    }

    /**
     * Updates Component
     * 
     * @param comp
     *            Component
     * @param message
     *            String
     */
    public void updateComponent(Component comp, String message) {
        LOG.enter("updateComponent", new Object[] { comp, message });

        updateComponent(comp, message, true);

        LOG.exit("updateComponent");
    }

    /**
     * Updates Component
     * 
     * @param comp
     *            Component
     * @param message
     *            String
     * @param takeFocus
     *            boolean
     */
    public void updateComponent(Component comp, String message,
            boolean takeFocus) {
        LOG.enter("updateComponent", new Object[] { comp, message, Boolean.valueOf(takeFocus) });

        boolean found = false;

        for (int i = 0; i < m_statusMessages[0].size(); i++) {

            // Identity comparison; only the first matching pair is updated.
            if (comp == m_statusMessages[0].elementAt(i)) {
                // Update message
                m_statusMessages[1].set(i, message);
                found = true;
                break;
            }
        }

        if (!found)
            registerComponent(comp, message);

        // Calls focusGained directly with an event sourced from comp, so the bar shows the message
        // even if comp does not hold focus.
        if (true == takeFocus)
            focusGained(new FocusEvent(comp, 1));

        LOG.exit("updateComponent");
    }

    /**
     * focusGained
     * 
     * @param event
     *            FocusEvent
     */
    @Override
    public void focusGained(FocusEvent event) {
        LOG.enter("focusGained", new Object[] { event });

        // Scans every pair; if a component appears twice, each match updates the bar and the last
        // one stays shown.
        for (int i = 0; i < m_statusMessages[0].size(); i++) {

            if (event.getSource() == m_statusMessages[0].elementAt(i)) {

                m_statusBar.update((String) m_statusMessages[1].elementAt(i));
            }
        }

        LOG.exit("focusGained");
    }

    /**
     * focusLost
     * 
     * @param event
     *            FocusEvent
     */
    @Override
    public void focusLost(FocusEvent event) {
        LOG.enter("focusLost", new Object[] { event });

        // Clears the bar whichever component lost focus.
        m_statusBar.update("");

        LOG.exit("focusLost");
    }

}
