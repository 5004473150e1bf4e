/*
 * Wraps a checkbox so that selection changes reach action listeners as the commands SELECTED or
 * UNSELECTED. The checkbox registers itself as its own item listener, and itemStateChanged picks
 * the command. notifyActionListiners wraps the command in an ActionEvent with id 0 and hands it to
 * ActionProviderListenerService, which holds the listeners. Because addActionListener and
 * removeActionListener are overridden to use that service, listeners are reached only through
 * notifyActionListiners and not through the button's own action events.
 */
package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.service.ActionProviderListenerService;
import css.core.util.CssLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CssJCheckBox extends JCheckBox implements ActionProviderIfc, ChangeListener, ItemListener
{
    public static final String SELECTED = "SELECTED";
    public static final String UNSELECTED = "UNSELECTED";
    private static final CssLogger LOG = CssLogger.getCssLogger(CssJCheckBox.class);

    private ActionProviderListenerService _actionProviderListenerService =
            new ActionProviderListenerService();

    public CssJCheckBox()
    {
        super();
        LOG.enter("CssJCheckBox");
        // Without this registration no SELECTED or UNSELECTED command would be sent on a click or
        // on setSelected.
        this.addItemListener(this);
        LOG.exit("CssJCheckBox");
    }

    @Override
    public void addActionListener(ActionListener listener)
    {
        LOG.enter("addActionListener");
        this._actionProviderListenerService.addActionListener(listener);
        LOG.exit("addActionListener");
    }

    @Override
    public void removeActionListener(ActionListener listener)
    {
        LOG.enter("removeActionListener");
        this._actionProviderListenerService.removeActionListener(listener);
        LOG.exit("removeActionListener");
    }

    public void notifyActionListiners(String commandStr)
    {
        LOG.enter("notifyListiners");
        ActionEvent ae = new ActionEvent(this, 0, commandStr);
        this._actionProviderListenerService.notifyActionListiners(ae);
        LOG.exit("notifyListiners");
    }

    /**
     * Sends SELECTED for any change event, without reading the checkbox state.
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        LOG.enter("stateChanged");
        notifyActionListiners(SELECTED);
        LOG.exit("stateChanged");
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        LOG.enter("itemStateChanged");
        // Any state change other than ItemEvent.SELECTED, that is DESELECTED, maps to UNSELECTED.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            notifyActionListiners(SELECTED);
        }
        else
        {
            notifyActionListiners(UNSELECTED);
        }
        LOG.exit("itemStateChanged");
    }
}
