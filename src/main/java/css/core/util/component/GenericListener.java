package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.util.CssLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds at most one ActionListener and, on notifyGuiListener, sends it an ActionEvent whose source
 * is this object, with id 0 and an empty command.
 */
public class GenericListener implements ActionProviderIfc
{
	private ActionListener m_actionListener = null;

	/**
	 * CSS logger
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(GenericListener.class);

	public void addActionListener( final ActionListener oActionListener )
	{
		LOG.enter( "addActionListener", new Object[]{oActionListener});
	  
		// A second call replaces the earlier listener instead of adding to it.
		m_actionListener = oActionListener;

		LOG.exit( "addActionListener");
	}

	public void removeActionListener( final ActionListener oActionListener )
	{
		LOG.enter( "removeActionListener", new Object[]{oActionListener});
		
		// Reference comparison, so a different listener object is not removed and only a warning
		// is logged.
		if ( m_actionListener == oActionListener )
		{
			m_actionListener = null;
		}
		else
		{
			LOG.warn( "The argument object doesn't match the registered object" );
		}
		
		LOG.exit( "enclosing_method");
	}

	public void notifyGuiListener()
	{
		LOG.enter( "notifyGuiListener");
		
		ActionEvent evt = new ActionEvent( this, 0, "" );
		
		if ( m_actionListener != null )
		{
			m_actionListener.actionPerformed( evt );
		}
		else
		{
			LOG.warn( "No Registered Object to receive this type of events" );
		}
		
		LOG.exit( "notifyGuiListener");
	}
}
