/*
 * Combo box that republishes selection changes to its own ActionProviderListenerService as
 * ActionEvents with the command "CHANGED". It does not use the listener list of JComboBox for
 * this. The constructor registers the box as its own ItemListener, and itemStateChanged forwards
 * only SELECTED transitions into notifyActionListiners. The silent setters raise
 * m_bBlockEventNotyfication around a selection change so that the notification it triggers is
 * dropped. stateChanged sends the same command whenever it is invoked as a ChangeListener.
 */
package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.service.ActionProviderListenerService;
import css.core.util.CssLogger;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CSSJComboBox extends JComboBox 
	implements ActionProviderIfc, ChangeListener, ItemListener

{
	private static final long serialVersionUID = -4397655121138538854L;
	
	// CLASS
	private static final CssLogger LOG = 
		CssLogger.getCssLogger (CSSJComboBox.class);
	
	// PRIVATE
	private ActionProviderListenerService	m_actionProviderListenerService;
	public static final String CMD_CHANGED = "CHANGED";
	public static final String CMD_RELEASED = "RELEASED";

	// silent action control
	private boolean m_bBlockEventNotyfication;
	
	public CSSJComboBox()
	{
		super();

		LOG.enter ("CSSJComboBox");

		// init members
		m_actionProviderListenerService = new ActionProviderListenerService();
		// Starts false so that notifications flow until a silent setter raises the flag.
		m_bBlockEventNotyfication = false;
		
		// register the observers
		addItemListener(this);
	
		LOG.exit ("CSSJComboBox");
	}

	private void setBlockEventNotyfication(boolean bBlockEventNotyfication)
	{
		this.m_bBlockEventNotyfication = bBlockEventNotyfication;
	}

	private boolean getBlockEventNotyfication( )
	{
		return m_bBlockEventNotyfication;
	}

	public void setSelectedIndexSilent(int nSelectedIndex)
	{
		// The ItemEvent from setSelectedIndex is delivered to itemStateChanged before that call
		// returns. The raised flag is therefore seen by notifyActionListiners, and the change
		// reaches no action listener. Lowering the flag afterwards restores normal notification.
		setBlockEventNotyfication(true);
		this.setSelectedIndex(nSelectedIndex);
		setBlockEventNotyfication(false);
	}

	public void setSelectedItemSilent(String strSelectedItem)
	{
		setBlockEventNotyfication(true);
		this.setSelectedItem(strSelectedItem);
		setBlockEventNotyfication(false);
	}

	/**
	 * Overrides the JComboBox method without calling super, so listeners are kept only in the
	 * service. They receive only the events built in notifyActionListiners, never the combo box's
	 * native action events.
	 */
	public void addActionListener(java.awt.event.ActionListener listener)
	{
		LOG.enter ("addActionListener");

		m_actionProviderListenerService.addActionListener(listener);

		LOG.exit ("addActionListener");
	}

	public void removeActionListener(java.awt.event.ActionListener listener)
	{
		LOG.enter ("removeActionListener");

		m_actionProviderListenerService.removeActionListener(listener);

		LOG.exit ("removeActionListener");
	}

	public void notifyActionListiners(String command)
	{ 
		LOG.enter ("notifyListiners");

		// The flag is checked here rather than in each caller, so itemStateChanged and
		// stateChanged are both silenced the same way.
		if (!getBlockEventNotyfication())
		{
		     java.awt.event.ActionEvent 
		     actdo = new java.awt.event.ActionEvent(this,0,command);
			 this.m_actionProviderListenerService.notifyActionListiners(actdo);

		}

		LOG.exit ("notifyListiners");
	}

	/**
	 * stateChanged
	 * @param event			- a change event
	 */	
	public void stateChanged (ChangeEvent event)
	{
		LOG.enter ("stateChanged");
		
		this.notifyActionListiners("CHANGED");
		
		LOG.exit ("stateChanged");
	}
	
	public void itemStateChanged (ItemEvent event)
	{
		LOG.enter ("itemStateChanged");
		
		// A selection switch from item A to item B produces a DESELECTED event for A and a
		// SELECTED event for B. Filtering on SELECTED gives exactly one CHANGED notification per
		// switch.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{	
			this.notifyActionListiners("CHANGED");
		}

		LOG.exit ("itemStateChanged");
	}

}
