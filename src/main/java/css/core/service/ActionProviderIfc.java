/*
 * Contract for objects that let ActionListeners register and unregister for events.
 */
package css.core.service;

import java.awt.event.ActionListener;

public interface ActionProviderIfc {
    void    addActionListener(ActionListener listener);
    void    removeActionListener(ActionListener listener);
}
