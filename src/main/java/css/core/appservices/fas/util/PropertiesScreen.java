/*
 * Shows a modal properties dialog over the main application window and reports how it was closed.
 * displayProperties fills the panel according to a menu action. OK, Cancel, Escape or closing the
 * window then ends the dialog. In save or saveAs mode, OK first checks a non-empty IP address and
 * saves through ArchivingServices. The ending paths set m_cancelSelected and release a semaphore
 * that starts with no permits, so a caller blocked on getSemaphore() resumes once the dialog is
 * done and can then read m_cancelSelected.
 */
package css.core.appservices.fas.util;

import css.core.appservices.fas.ArchivingServices;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.IpAddressValidater;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.concurrent.Semaphore;

import javax.swing.JDialog;

import pnm.ui.PnmDialog;
import pnm.ui.PnmDialogDispatcher;
import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

public class PropertiesScreen extends JDialog implements ActionListener, CssConstants, CssErrorCodes
{
    private static final long serialVersionUID = -8175957333045981658L;

	private static final CssLogger LOG = CssLogger.getCssLogger(PropertiesScreen.class);

	/**
	 * Public so the caller can read it after acquiring the semaphore: true after Cancel, Escape or
	 * a window close, false after OK.
	 */
	public boolean m_cancelSelected = false;

	private PropertiesPanel m_propertiesPanel;

	/**
	 * Menu action from the last displayProperties call; actionPerformed reads it on OK, so
	 * displayProperties must run before OK can be pressed.
	 */
	private String m_menuItem = null;

	private UIStatusBar   m_statusBar;
	
	/**
	 * Starts with zero permits, so an acquire blocks until one of the closing paths releases it.
	 */
	private final Semaphore available;

    /**
     * Constructs a new properties screen
     */
    public PropertiesScreen()
    {
    	// The true argument makes the dialog modal to the main application window.
    	super(EngineUtilities.getMainApplicationWindow(), "Properties", true);
    	available = new Semaphore(0);

    	LOG.enter("PropertiesScreen");
    	
        m_statusBar        = new UIStatusBar();
        m_propertiesPanel  = new PropertiesPanel();
        m_propertiesPanel.buildScreen(m_statusBar);

        // register action listeners
        m_propertiesPanel.m_okBtn.addActionListener(this);
        // Return presses OK unless the Cancel button holds focus; the focus listener below
        // switches the default button back and forth.
        getRootPane().setDefaultButton(m_propertiesPanel.m_okBtn);

        m_propertiesPanel.m_cancelBtn.addFocusListener(new FocusListener()
                                                       {
                                                           public void focusGained(FocusEvent focusEvent)
                                                           {
                                                               LOG.enter("focusGained",new Object[]{focusEvent});

                                                               // while Cancel has the focus, pressing RETURN activates Cancel
                                                               getRootPane().setDefaultButton(m_propertiesPanel.m_cancelBtn);

                                                               LOG.exit("focusGained");
                                                           }

                                                           public void focusLost(FocusEvent focusEvent)
                                                           {
															LOG.enter("focusLost", new Object[]{focusEvent});

			                                                // make OK the default button again
                                        			        getRootPane().setDefaultButton(m_propertiesPanel.m_okBtn);

															LOG.exit("focusLost");
														}
													});

		// One shared adapter, so Escape cancels whichever of the two buttons has focus.
		EscapeToCancelKeyAdapter escapeKeyAdapter = new EscapeToCancelKeyAdapter();
		m_propertiesPanel.m_okBtn.addKeyListener(escapeKeyAdapter);
		m_propertiesPanel.m_cancelBtn.addKeyListener(escapeKeyAdapter);

		addWindowListener(new PropertiesWindowHandler());
		m_propertiesPanel.m_cancelBtn.addActionListener(this);

		getContentPane().add(m_propertiesPanel, BorderLayout.CENTER);
		getContentPane().add(m_statusBar, BorderLayout.SOUTH);

      	// set size of screen
      	setSize(new Dimension(460,460));
      	setResizable(true);

		// place window in middle of screen
		int width = Toolkit.getDefaultToolkit().getScreenSize().width;
		int height = Toolkit.getDefaultToolkit().getScreenSize().height;

		// Centres the dialog on the screen: on a 1920x1080 screen the 460x460 dialog lands at
		// (960-230, 540-230) = (730, 310).
		setLocation( (width/2) - (getSize().width/2), (height/2) - (getSize().height/2) );

		// Closing through the window frame releases the semaphore here, while
		// PropertiesWindowHandler records that close as a cancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				PropertiesScreen.this.available.release();
			}
		});

        LOG.exit("PropertiesScreen");
    }

    // --------------------------------------------------------------------------------------------

    /**
     * Method used to display the  properties screen
     */
    public void displayProperties(String menuAction, Properties properties)
    {
        LOG.enter("displayProperties",new Object[] {menuAction,properties});

        // Stored for actionPerformed. menuAction must not be null because equalsIgnoreCase is
        // called on it; an action other than the four below loads nothing but still updates
        // interdependencies.
        m_menuItem = menuAction;

        // load properties in screen based on the menu action
        if( m_menuItem.equalsIgnoreCase("open") )
        {
            m_propertiesPanel.loadProperties("open",properties);
        }
        else if( m_menuItem.equalsIgnoreCase("properties") )
        {
            m_propertiesPanel.loadProperties("properties",properties);
        }
        else if( m_menuItem.equalsIgnoreCase("save") )
        {
            m_propertiesPanel.loadProperties("save",properties);
        }
        else if( m_menuItem.equalsIgnoreCase("saveAs") )
        {
            // saveAs fills the panel through setData rather than loadProperties.
            m_propertiesPanel.setData(properties);
        }

        // properties are specific to a selected method
        m_propertiesPanel.updateInterdependencies(m_menuItem);

        LOG.exit("displayProperties");
    }

    // --------------------------------------------------------------------------------------------

    /**
     * Handles the OK and Cancel buttons
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        LOG.enter("actionPerformed",new Object[] {actionEvent});

        Object source   = null;
        Object userData = null;

        source = actionEvent.getSource();

        if(source == m_propertiesPanel.m_okBtn)
        {
            // when saving, validate the IP address before saving
            if( m_menuItem.equalsIgnoreCase("save") || m_menuItem.equalsIgnoreCase("saveAs") )
            {
                String ipAddress = m_propertiesPanel.getIPAddress();

				// An empty address skips validation and saves at once.
				if (!ipAddress.equals("")) {
					// Any nonzero validator result counts as invalid. The error is shown and the
					// dialog stays open without releasing the semaphore, so the user can correct
					// the address and press OK again.
					if (IpAddressValidater.validateIpAndDomainName(ipAddress) != 0)
					{
						// The current dispatcher is cleared only for this error message and
						// restored afterwards, so later PnmDialog calls keep using it.
						PnmDialogDispatcher prevDispatcher = PnmDialog.getDispatcher();
						PnmDialog.setDispatcher(null);
						PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
								  		"ip_address_domain_name_invalid");
						PnmDialog.setDispatcher(prevDispatcher);
					}
					else
					{
						ArchivingServices.saveProperties();
						dispose(false);
					}
				} else {
					// save properties
					ArchivingServices.saveProperties();
					dispose(false);
				}
            }
            else
            {
   				// Open and properties modes close without saving anything.
   				dispose(false);
			}
        }
        else if(source == m_propertiesPanel.m_cancelBtn)
        {
  			dispose(true);
        }

        LOG.exit("actionPerformed");
    }
    
    /**
     * Common end for OK, Cancel and Escape. The flag is set before the semaphore release, so a
     * caller woken by the release already sees the final value.
     */
    private void dispose(boolean cancelSelected) {
    	m_cancelSelected = cancelSelected;
    	dispose();
    	getSemaphore().release();
    }

    // --------------------------------------------------------------------------------------------

    /**
     * Method used to set properties
     */
    public void saveProperties(Properties properties)
    {
        LOG.enter("saveProperties",new Object[] {properties});

        // set properties specific for each selection
        m_propertiesPanel.saveProperties(properties);

        LOG.exit("saveProperties");
   }

	/**
	 * Callers acquire this semaphore to wait until the dialog has been closed, then read
	 * m_cancelSelected.
	 */
	public Semaphore getSemaphore() {
		return available;
	}

    /*************************************************************************************
	 * class that is the window handler for the properties screen.
     *************************************************************************************/
    class PropertiesWindowHandler extends WindowAdapter
    {

        private final CssLogger LOG = CssLogger.getCssLogger(PropertiesWindowHandler.class);

    	public void windowClosing(WindowEvent event)
    	{
            LOG.enter("windowClosing",new Object[] {event});

            // The cast holds because this handler is only registered on a PropertiesScreen.
            JDialog propertiesWindow = (JDialog)event.getSource();

            propertiesWindow.hide();
            // Marks a frame close as a cancel. The semaphore release for this case comes from the
            // separate adapter added in the constructor, not from this handler.
            m_cancelSelected = true;

            LOG.exit("windowClosing");
    	}

        /**
         * Gives the OK button the focus when the dialog window first opens.
         **/
        public void windowOpened(WindowEvent windowEvent)
        {
            LOG.enter("windowOpened", new Object[]{windowEvent});

            // Initial focus on OK means Return and Escape work as soon as the dialog opens, since
            // the key listeners sit on the buttons.
            m_propertiesPanel.m_okBtn.requestFocus();

            LOG.exit("windowOpened");
        }

    } // class PropertiesWindowHandler

    /*************************************************************************************************************************
     * class that is the key listener for the properties screen.  It listens on the OK and Cancel buttons.
     *************************************************************************************************************************/
    private class EscapeToCancelKeyAdapter extends KeyAdapter
    {

        private final CssLogger LOG = CssLogger.getCssLogger(EscapeToCancelKeyAdapter.class);

        /**
         * To make the ESCAPE key cancel out of the properties dialog, as though the Cancel button was clicked.
         *
         * @param keyEvent the event;
         */
        public void keyPressed(KeyEvent keyEvent)
        {
            LOG.enter("keyPressed",new Object[]{keyEvent});

            // If press ESCAPE, the user wants to Cancel out of the dialog
            if(keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                // consume the key so it is not processed any further
                keyEvent.consume();
                // Same outcome as the Cancel button: the cancel flag is set, the dialog is
                // disposed and the semaphore is released.
                dispose(true);
            }

            LOG.exit("keyPressed");
        }

    } // class EscapeToCancelKeyAdapter

} // end class PropertiesScreen
