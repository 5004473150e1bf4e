/*
 * Keeps an ordered list of ActionListeners and delivers one ActionEvent to each of them when the
 * owner calls notifyActionListiners.
 */
package css.core.service;

import css.core.util.CssLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class ActionProviderListenerService implements ActionProviderIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(ActionProviderListenerService.class);

    /**
     * Listeners are called in registration order, and a listener added twice is called twice.
     */
    private ArrayList<ActionListener>       m_arrActionListeners = new ArrayList<ActionListener>();

    public ActionProviderListenerService() {
    }

    @Override
    public void addActionListener(ActionListener listener) {
        LOG.enter("addActionListener");
        m_arrActionListeners.add(listener);
        LOG.exit("addActionListener");
    }

    @Override
    public void removeActionListener(ActionListener listener) {
        LOG.enter("removeActionListener");
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        m_arrActionListeners.remove(listener);
        LOG.exit("removeActionListener");
    }

    public void notifyActionListiners(ActionEvent e) {
        LOG.enter("notifyActionListiners", new Object[]{e});
        for ( ActionListener listener : m_arrActionListeners ) {
            listener.actionPerformed(e);
        }
        LOG.exit("notifyActionListiners");
    }
}
