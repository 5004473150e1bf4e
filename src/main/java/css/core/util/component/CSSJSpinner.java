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

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class extending Java spinner capabilities.
 * Supports action listener interface.
 *
 */
public class CSSJSpinner extends JSpinner
	implements ActionProviderIfc, ChangeListener, 
			   MouseListener, KeyListener
{
	private static final long serialVersionUID = 1L;
	
	// CLASS
	private static final CssLogger LOG = 
		CssLogger.getCssLogger(CSSJSpinner.class);
	
	// actions
	public static final String CMD_CHANGED = "CHANGED";
	public static final String CMD_RELEASED = "RELEASED";

	// silent action control
	private boolean m_bBlockEventNotyfication;

	// actionProviderListenerService
	private ActionProviderListenerService m_actionProviderListenerService;
	
	/**
	 * Spinner that reports every value change to its action listeners as CHANGED, unless
	 * setValueSilent is running.
	 */
	public CSSJSpinner()
	{
		super();
		
		this.m_bBlockEventNotyfication = false;
		this.m_actionProviderListenerService = new ActionProviderListenerService();
		
		// register myself as a change, mouse and key listener.
		this.addChangeListener(this);
		// The mouse and key handlers only log, so these registrations add no behaviour beyond
		// tracing.
		this.addMouseListener(this);
		this.addKeyListener(this);
	}
	
	public void addActionListener(ActionListener listener)
	{
		LOG.enter("addActionListener");

		this.m_actionProviderListenerService.addActionListener(listener);

		LOG.exit("addActionListener");
	}

	public void removeActionListener(ActionListener listener)
	{
		LOG.enter("removeActionListener");

		this.m_actionProviderListenerService.removeActionListener(listener);

		LOG.exit("removeActionListener");
	}

	/**
	 * Fires for every model change, including each arrow step, so listeners see one CHANGED per
	 * step.
	 */
	public void stateChanged(ChangeEvent event)
	{
		LOG.enter("stateChanged");
		
		// notify the action listeners about the change
		this.notifyActionListiners(CSSJSpinner.CMD_CHANGED);

		LOG.exit("stateChanged");
	}
		/**
	 * mouseClicked
	 * @param event			- a mouse event
	 */	
	public void mouseClicked (MouseEvent event)
	{
		LOG.enter ("mouseClicked");
		
		LOG.exit ("mouseClicked");
	}
	
	/**
	 * mouseEntered
	 * @param event			- a mouse event
	 */	
	public void mouseEntered (MouseEvent event)
	{
		LOG.enter ("mouseEntered");
		
		LOG.exit ("mouseEntered");
	}
	
	/**
	 * mouseExited
	 * @param event			- a mouse event
	 */	
	public void mouseExited (MouseEvent event)
	{
		LOG.enter ("mouseExited");
		
		LOG.exit ("mouseExited");
	}
	
	/**
	 * mousePressed
	 * @param event			- a mouse event
	 */	
	public void mousePressed (MouseEvent event)
	{
		LOG.enter ("mousePressed");
					
		LOG.exit ("mousePressed");
	}
	
	/**
	 * mouseReleased
	 * @param event			- a mouse event
	 */	
	public void mouseReleased (MouseEvent event)
	{
		LOG.enter ("mouseReleased");
		
		LOG.exit ("mouseReleased");
	}
	
	/**
	 * keyPressed
	 * @param event			- a key event
	 */	
	public void keyPressed (KeyEvent event)
	{
		LOG.enter ("keyPressed");
		
		LOG.exit ("keyPressed");
	}
		
	/**
	 * keyReleased
	 * @param event			- a key event
	 */	
	public void keyReleased (KeyEvent event)
	{
		LOG.enter ("keyReleased");
		
		LOG.exit ("keyReleased");

	}

	/**
	 * keyTyped
	 * @param event				- a Key event
	 */	
	public void keyTyped (KeyEvent event)
	{
		LOG.enter ("keyTyped");
		
		LOG.exit ("keyTyped");
	}

	public void notifyActionListiners(String command)
	{ 
		LOG.enter("notifyListiners");

		// setValue fires stateChanged synchronously, so this flag is already set when a silent
		// change arrives here.
		if (!this.getBlockEventNotyfication())
		{
		     ActionEvent actdo = new ActionEvent(this, 0, command);
			 this.m_actionProviderListenerService.notifyActionListiners(actdo );
		}

		LOG.exit ("notifyListiners");
	}

	private void setBlockEventNotyfication(boolean m_bBlockEventNotyfication)
	{
		this.m_bBlockEventNotyfication = m_bBlockEventNotyfication;
	}

	private boolean getBlockEventNotyfication( )
	{
		return m_bBlockEventNotyfication;
	}

	public void setValueSilent(int value)
	{
		// The flag is reset after the catch, so a rejected value, for example one outside the
		// model's range, still leaves notifications enabled.
		this.setBlockEventNotyfication(true);
		
		try
		{
			// change the value
			this.setValue(value);
		}
		catch (Exception exception)
		{
			LOG.error("setValueSilent - IllegalArgumentException", exception);
		}

		this.setBlockEventNotyfication(false);
	}
}
