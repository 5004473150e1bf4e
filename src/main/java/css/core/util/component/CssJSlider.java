/*
 * Turns slider activity into action commands: CHANGED for every value change, and RELEASED when
 * the user lets go of the mouse or a key. The constructor registers the slider as its own change,
 * mouse and key listener. Each handler builds an ActionEvent with id 0 through
 * notifyActionListiners, which ActionProviderListenerService delivers to the listeners it holds.
 * Listeners can thus react to live movement on CHANGED and to a finished adjustment on RELEASED.
 */
package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.service.ActionProviderListenerService;
import css.core.util.CssLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CssJSlider extends JSlider implements ActionProviderIfc, ChangeListener, MouseListener, KeyListener
{
    private static final long serialVersionUID = 1L;
    private static final CssLogger LOG = CssLogger.getCssLogger(CssJSlider.class);
    private ActionProviderListenerService m_actionProviderListenerService = new ActionProviderListenerService();

    /**
     * CHANGED can arrive many times during one drag, because the slider model reports each
     * intermediate value. RELEASED arrives once at the end of the gesture.
     */
    public final static String CMD_CHANGED = "CHANGED";
    public final static String CMD_RELEASED = "RELEASED";

    public CssJSlider()
    {
        super();
        LOG.enter("CssJSlider");
        this.addChangeListener(this);
        this.addMouseListener(this);
        this.addKeyListener(this);
        LOG.exit("CssJSlider");
    }

    /**
     * Listeners are held by the service rather than by JSlider's own listener list, so they only
     * see the CHANGED and RELEASED commands sent here.
     */
    @Override
    public void addActionListener(ActionListener listener)
    {
        LOG.enter("addActionListener");
        this.m_actionProviderListenerService.addActionListener(listener);
        LOG.exit("addActionListener");
    }

    @Override
    public void removeActionListener(ActionListener listener)
    {
        LOG.enter("removeActionListener");
        this.m_actionProviderListenerService.removeActionListener(listener);
        LOG.exit("removeActionListener");
    }

    public void notifyActionListiners(String commandStr)
    {
        LOG.enter("notifyListiners");
        ActionEvent ae = new ActionEvent(this, 0, commandStr);
        this.m_actionProviderListenerService.notifyActionListiners(ae);
        LOG.exit("notifyListiners");
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        LOG.enter("stateChanged");
        notifyActionListiners(CMD_CHANGED);
        LOG.exit("stateChanged");
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        LOG.enter("mouseReleased");
        notifyActionListiners(CMD_RELEASED);
        LOG.exit("mouseReleased");
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
    }

    /**
     * Fires RELEASED when any key is released, including keys that do not move the knob.
     */
    @Override
    public void keyReleased(KeyEvent e)
    {
        notifyActionListiners(CMD_RELEASED);
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }
}
