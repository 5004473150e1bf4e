package css.metadata.irbr3600.repeaterinfo.view;

import css.metadata.irbr3600.repeaterinfo.adapter.RepeaterInfoAdapter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.ImageFactory;
import pnm.util.PnmLogger;

public class RepeaterInfoFrame extends JInternalFrame implements ItemListener 
{

	private static final long serialVersionUID = 8855066221605529866L;
	
	private final static int DEFAULT_BUTTON_HEIGHT = 25;
	private final static int DEFAULT_TEXTFIELD_HEIGHT = 20;
	private final static String LABEL_CHANNEL_NUMBER = "Repeater Number";

	private final static String LABEL_CHANNEL_NUMBER_OF = "Of ";
	private final static String TOOLTIP_CHANNEL_NUMBER = 
		"Uniquely identifies the channel (repeater) whose data is currently displayed, as distinguished from the other channels (repeaters) at the same site."; 
	
	// Initializing Logger
	private static final PnmLogger LOG = PnmLogger.getPnmLogger(RepeaterInfoFrame.class);
	
	/**
	 * Only source of repeater data for this frame; every count, index and add/delete goes through
	 * it, so it must be non-null before any button or combo event fires.
	 */
	private RepeaterInfoAdapter  m_oAdapter = null;
	
	JPanel m_voMainPanel;
	/**
	 * Stays null until launchGui finds at least one enabled repeater; deleteRepeater dereferences
	 * it without a check, so Delete must stay disabled until then.
	 */
	RepeaterPanel m_voPanel;
	/**
	 * Items are the display numbers "1".."N" as strings, kept in order so item index i always
	 * holds i+1; getSelectedRepeaterNum and the add/delete logic rely on that.
	 */
	private JComboBox<String> m_voRepeatersCombo;  //!< Repeaters combo box
	private JPanel progressPanel;
	private JPanel m_voFixedControlsPanel;
	private JButton m_voPrevButton;
	private JButton m_voNextButton;
	private JButton m_voAddButton;
	private JButton m_voDeleteButton;
	JLabel voTotalLabel;

	// Constructors
	/**
	 * Constructor
	 * 
	 * @param pRepeaterInfoAdapter The adapter providing the repeaters data.
	 * @param pbRestore Unused.
	 */
	public RepeaterInfoFrame(RepeaterInfoAdapter pRepeaterInfoAdapter, boolean pbRestore)
	{
		LOG.enter("RepeaterInfoFrame");
		
		m_oAdapter = pRepeaterInfoAdapter;
		
		/* Default Window Height */
		int defaultHeight = 390;
		int defaultWidth = 640;
		int minimumHeight = 320;
		int minimumWidth = 340;
		
		Dimension defaultDimension = new Dimension(defaultWidth, defaultHeight);  
		Dimension minimumDimension = new Dimension(minimumWidth, minimumHeight);
		this.setMinimumSize(minimumDimension);
		this.setPreferredSize(defaultDimension);
		// Runs through the overridden setSize below, which clamps to the minimum size set just
		// above, so the minimum must be set first.
		this.setSize(defaultDimension);

		m_voMainPanel = new JPanel();
		BorderLayout mainLayout = new BorderLayout();
		m_voMainPanel.setLayout(mainLayout);
		
		JScrollPane voScrollPane = new JScrollPane(m_voMainPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		add(voScrollPane);
		
		m_voRepeatersCombo = new JComboBox<String>();	
		m_voRepeatersCombo.setMaximumSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));	
		m_voRepeatersCombo.setMinimumSize(new Dimension(40, DEFAULT_TEXTFIELD_HEIGHT));
		m_voRepeatersCombo.setPreferredSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
		// Registered before any items exist; addItem on an empty combo auto-selects the first item
		// and fires itemStateChanged, which is why launchGui must create m_voPanel only after
		// populating, as channelSelectionChanged tolerates a null panel.
		m_voRepeatersCombo.addItemListener(this);
		m_voRepeatersCombo.setName(LABEL_CHANNEL_NUMBER);
		m_voRepeatersCombo.setToolTipText("The currently displayed repeater number.");

		JLabel voChannelNumberLabel = new JLabel(LABEL_CHANNEL_NUMBER);
		voChannelNumberLabel.setToolTipText(TOOLTIP_CHANNEL_NUMBER);
		
		voTotalLabel = new JLabel();		
		voTotalLabel.setName(LABEL_CHANNEL_NUMBER+" Label");
		
		/*
		 * Previous repeater button
		 */
		m_voPrevButton = new JButton("Prev.", ImageFactory.getIcon("table_back.gif"));	
		setButtonAppearanceParameters(m_voPrevButton, "Display previous repeater.");

		m_voPrevButton.addActionListener
				(
			new ActionListener() 
					{
						public void actionPerformed(ActionEvent e) 
						{
							skipRepeater(true);
						}
					}
				);
		
		/*
		 * Next repeater button.
		 */
		m_voNextButton = new JButton("Next", ImageFactory.getIcon("table_next.gif"));	
		setButtonAppearanceParameters(m_voNextButton, "Display next repeater.");

		m_voNextButton.addActionListener
				(
			new ActionListener() 
					{
						public void actionPerformed(ActionEvent e) 
						{
							skipRepeater(false);
						}
					}
				);
		

		m_voAddButton = new JButton("Add", ImageFactory.getIcon("table_add.gif"));	
		setButtonAppearanceParameters(m_voAddButton, "Adds a new repeater after the last repeater.");

		m_voAddButton.addActionListener
				(
			new ActionListener() 
					{
						public void actionPerformed(ActionEvent e) 
						{
							addRepeater();
						}
					}
				);
		
		
		m_voDeleteButton = new JButton("Delete", ImageFactory.getIcon("table_close.gif"));	
		setButtonAppearanceParameters(m_voDeleteButton, "Deletes the currently displayed repeater.");

		m_voDeleteButton.addActionListener
			(
		new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						deleteRepeater();
					}
				}
			);
		
		
		Box oFlashBox = Box.createHorizontalBox();
		oFlashBox.add(Box.createRigidArea(new Dimension(20, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(voChannelNumberLabel);
		oFlashBox.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(m_voRepeatersCombo);
		oFlashBox.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(voTotalLabel);
		oFlashBox.add(Box.createRigidArea(new Dimension(35, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(m_voPrevButton);
		oFlashBox.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(m_voNextButton);
		oFlashBox.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(m_voAddButton);
		oFlashBox.add(Box.createRigidArea(new Dimension(5, DEFAULT_BUTTON_HEIGHT + 2)));
		oFlashBox.add(m_voDeleteButton);
		
		JPanel oFlashPanel = new JPanel(new BorderLayout());
		oFlashPanel.add(Box.createRigidArea(new Dimension(0, 5)), BorderLayout.PAGE_START);
		oFlashPanel.add(oFlashBox, BorderLayout.CENTER);
		oFlashPanel.add(Box.createRigidArea(new Dimension(0, 3)), BorderLayout.PAGE_END);
		
		m_voFixedControlsPanel = new JPanel(new BorderLayout());
		m_voFixedControlsPanel.add(oFlashPanel, BorderLayout.PAGE_START);		
		m_voFixedControlsPanel.add(Box.createRigidArea(new Dimension(4, 0)),  BorderLayout.LINE_START);
		m_voFixedControlsPanel.add(Box.createRigidArea(new Dimension(4, 0)),  BorderLayout.LINE_END);
		
		m_voMainPanel.add(m_voFixedControlsPanel, BorderLayout.PAGE_START);

		final JLabel progressLabel = new JLabel("Building GUI, please wait.");
		
		progressLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		progressPanel = new JPanel();
		progressPanel.setName("ProgressPanel");
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
		progressPanel.add(Box.createRigidArea(new Dimension(1, 70)));
		progressPanel.add(progressLabel);
		// Placeholder shown until launchGui swaps in the RepeaterPanel in the same CENTER slot.
		m_voMainPanel.add(progressPanel, BorderLayout.CENTER);

		LOG.exit("RepeaterInfoFrame");
	}

	/**
	 * updateButtonsEnabledState()
	 * <p>
	 * Updates the enabled state of the navigation, 'Add' and 'Delete' buttons based on the
	 * current selection and number of repeaters in the page. 
	 */
	protected void updateButtonsEnabledState()
	{
		//
		// Enable/disable navigation buttons.
		//
		if( m_voRepeatersCombo.getSelectedIndex()  == 0 )
		{
			m_voPrevButton.setEnabled( false );
		}
		else
		{
			m_voPrevButton.setEnabled( true );			
		}
		
		// With an empty combo the index is -1 and the count minus one is also -1, so Next is
		// disabled; Prev stays enabled since -1 is not 0.
		if( m_voRepeatersCombo.getSelectedIndex()  == m_voRepeatersCombo.getItemCount() - 1 )
		{
			m_voNextButton.setEnabled( false );
		}			
		else
		{
			m_voNextButton.setEnabled( true );			
		}

		//
		// Enable/disable add/delete buttons.
		//
		if( m_oAdapter.getNumberOfEnabledRepeaters() == m_oAdapter.getMaxNumberOfRepeaters() )
		{
			m_voAddButton.setEnabled(false);
		}
		else
		{
			m_voAddButton.setEnabled(true);			
		}
		
		//
		// Delete button.
		//
		if ( m_oAdapter.getNumberOfEnabledRepeaters() <= 2 )
		{
			m_voDeleteButton.setEnabled(false);
		}
		else
		{
			m_voDeleteButton.setEnabled(true);			
		}
	}
		
	/**
	 * skipRepeater()
	 * <p>
	 * Skips to the previous or next repeater on the selection list.
	 * 
	 * @param bPrevious True for previous selected, false for next.
	 */
	protected void skipRepeater(boolean bPrevious)
	{
		int nCurrSelection = m_voRepeatersCombo.getSelectedIndex();
		// -1 marks "no move" so selecting at either end of the list changes nothing.
		int nNewSelection = -1;
		if(bPrevious)
		{
			if( m_voRepeatersCombo.getSelectedIndex()  != 0)
			{
				nNewSelection = m_voRepeatersCombo.getSelectedIndex() - 1;
			}
		}
		else
		{
			if( m_voRepeatersCombo.getSelectedIndex() != m_voRepeatersCombo.getItemCount()-1)
			{
				nNewSelection = m_voRepeatersCombo.getSelectedIndex() + 1;
			}
		}			
		if(nNewSelection != -1)
		{
			// Fires itemStateChanged, which updates the panel and button states; no separate
			// refresh is needed here.
			m_voRepeatersCombo.setSelectedIndex(nNewSelection);
		}
	}
	
	void setButtonAppearanceParameters(JButton pButton, String psTooltipText)
	{
		// The larger right margin leaves room beside the icon and text; all four buttons share
		// this fixed 85-pixel width so the toolbar row lines up.
		pButton.setMargin(new Insets(2, 5, 1, 16));
		pButton.setMinimumSize(new Dimension(85, DEFAULT_BUTTON_HEIGHT));
		pButton.setPreferredSize(new Dimension(85, DEFAULT_BUTTON_HEIGHT));
		pButton.setToolTipText(psTooltipText);
	}

	/**
	 * setSize(Dimension)
	 * 
	 * <p>
	 * Overriding the JInternalFrame setSize method.
	 * Uses the minimum size to adjust the new size if
	 * either width or height are less than the minimum values allowed.
	 * 
	 */
	public void setSize(Dimension pNewDimension)
	{
		// Assume new dimensions are valid.
		int nValidWidth = (int) pNewDimension.getWidth();
		int nValidHeight = (int) pNewDimension.getHeight();
		
		// Check against the minimum dimensions.
		if ( pNewDimension.getWidth() < getMinimumSize().getWidth() )
		{
			nValidWidth = (int) getMinimumSize().getWidth();
		}
		if ( pNewDimension.getHeight() < getMinimumSize().getHeight() )
		{
			nValidHeight = (int) getMinimumSize().getHeight();
		}
		super.setSize( new Dimension( nValidWidth, nValidHeight ) );
		
	}

	/**
	 * getSelectedRepeaterNum()
	 * <p>
	 * Returns the currently selected repeater number.
	 * 
	 * @return The currently selected repeater number.
	 */
	public int getSelectedRepeaterNum()
	{
		// The selected repeater's number.
		int nRetVal = 1;
	
		// Read the currently selected repeater number from the combo drop down list.
		String sSelectedRepeater = (String)m_voRepeatersCombo.getSelectedItem();
		
		// Make sure the returned string is not null
		if (null != sSelectedRepeater)
		{
			// Converting the string to an int.
			nRetVal = Integer.valueOf(sSelectedRepeater);
		}
		
		return nRetVal;
	}

	/**
	 * itemStateChanged.
	 * <p>
	 * Called when the selected repeater is changed from the combo box.
	 * Selects the appropriate panel for the displayed repeater.
	 * 
	 */
	public void itemStateChanged(ItemEvent pvoItemEvent)
	{
		// Entering method.
		LOG.enter("MultichannelFrame.itemStateChanged");		
		
		// Deselection events from the same change are ignored, so each selection is handled once.
		if( (pvoItemEvent.getStateChange() == ItemEvent.SELECTED) &&
				(pvoItemEvent.getSource() == m_voRepeatersCombo))
		{
			// Update the displayed repeater.
			String sSelected = (String) pvoItemEvent.getItem();
			channelSelectionChanged(sSelected);
			
			// Update the add/delete buttons enabled state in the current page.
			updateButtonsEnabledState();
		}
		
		// Exiting method.
		LOG.exit("MultichannelFrame.itemStateChanged");
	}

	
	/**
	 * getRepeaterParamsPanel().
	 * <p>
	 * Returns the parameters panel for the currently displayed repeater.
	 * 
	 * @return The parameters panel for the currently displayed repeater.
	 */
	RepeaterPanel getRepeaterParamsPanel()
	{
		return m_voPanel;
	}


	/**
	 * channelSelectionChanged()
	 * <p>
	 * This method is called everytime the channel selection is changed.
	 *
	 * @param pChangedFrom The newly selected item (unused).
	 */
	private void channelSelectionChanged(String pChangedFrom)
	{
		// Converting the string to an int & getting the row index.
		int nPersNum = getSelectedRepeaterNum();
		// Maps the display number to the adapter's row index before moving the shared panel; one
		// RepeaterPanel is reused for all repeaters rather than one per repeater.
		if (nPersNum > 0)
		{
			int nRowIndex = m_oAdapter.getRepeaterIdx(nPersNum);
			
			// Updating the displayed personality in the current parameter panel.
			RepeaterPanel voRepPanel = getRepeaterParamsPanel();
			if (null != voRepPanel)
			{
				voRepPanel.setDisplayedRepeaterIdx(nRowIndex);
			}
		}

	}


	/**
	 * launchGui()
	 * 
	 * <p>
	 * This method attempts to launch the GUI.
	 * To launch, there must be at least 1 enabled repeater in the 
	 * <code>RepeaterInfoAdapter</code>.
	 * 
	 */
	public void launchGui()
	{
		// Entering method
		LOG.enter("launchGui");
		
		int nPersNum = -1;
		// Get the number of enabled repeater.
		nPersNum = m_oAdapter.getNumberOfEnabledRepeaters();
		
		if (nPersNum > 0)
		{
			// Example: with 3 enabled repeaters the label reads "Of 3" and the combo holds "1",
			// "2", "3".
			voTotalLabel.setText(LABEL_CHANNEL_NUMBER_OF + nPersNum);

			// Populating the combo of repeater numbers
			for (int i = 1; i <= nPersNum; i++)
			{
				m_voRepeatersCombo.addItem(String.valueOf(i));
			}
			
			// Built only after the combo is populated; the first repeater's index is passed so the
			// panel starts on it.
			m_voPanel = new RepeaterPanel(m_oAdapter, m_oAdapter.getRepeaterIdx(1),this);
			m_voMainPanel.remove(progressPanel);
			m_voMainPanel.add(m_voPanel, BorderLayout.CENTER);
			
			// Select & load the 1st repeater
			m_voRepeatersCombo.setSelectedIndex(0);
						
		}
		else
		{
			LOG.error("launchGui - number of personalities is not greater than 0.");
		}
			// Update the buttons enabled state after loading to the GUI.
			updateButtonsEnabledState();

		// Exiting method
		LOG.exit("launchGui");

	}

	/**
	 * finalize()
	 * 
	 * <p>
	 * Calls super.finalize();
	 * 
	 */
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
	
	/**
	 * addRepeater
	 * 
	 * <p>
	 * Adds a repeater after the last one.
	 * 
	 */
	private void addRepeater()
	{
		String sMessageText = "A new repeater will be added at the end of the list." + 
								"\nParameters will be copied from the currently displayed repeater." +
								"\nDo you wish to proceed?";
		String sTitleText = "Add Repeater";
		boolean bYesWasSelected = NewGuiUtilities.showYesNoBox
							( sMessageText, sTitleText, m_oAdapter.getWindowId() );
		
		if( bYesWasSelected  )
		{
			// Disabled right away so a second click cannot add twice; updateButtonsEnabledState
			// below re-enables it if the maximum is not reached.
			m_voAddButton.setEnabled(false);
			
			// Get the user selection and call data mgr.
			int nDisplayedPersNum = getSelectedRepeaterNum();
			// The adapter copies parameters from the displayed repeater, so its number is passed.
			m_oAdapter.addRepeater(nDisplayedPersNum);
			
			// Refresh GUI.
			int nNumPers = m_oAdapter.getNumberOfEnabledRepeaters();
			voTotalLabel.setText(LABEL_CHANNEL_NUMBER_OF + nNumPers);
	
			// Add the new repeater number to the combo and select it

			String sPersNumber = Integer.toString(nNumPers);
			// The new repeater is always numbered after the last one, e.g. count 4 adds item "4"
			// at index 3.
			m_voRepeatersCombo.addItem(sPersNumber);
			m_voRepeatersCombo.setSelectedIndex(nNumPers - 1);
			updateButtonsEnabledState();
		}
	}
	
	/**
	 * deleteRepeater
	 * 
	 * <p>
	 * Deletes the currently displayed repeater.
	 * 
	 */
	private void deleteRepeater()
	{
		String sMessageText = "The currently displayed repeater will be removed from the list." + 
								"\nDo you wish to proceed?";
		String sTitleText = "Delete Repeater";
		boolean bYesWasSelected = NewGuiUtilities.showYesNoBox
							( sMessageText, sTitleText, m_oAdapter.getWindowId() );
		
		if( bYesWasSelected  )
		{
			// Disabled right away to block a repeated delete; re-evaluated by
			// updateButtonsEnabledState.
			m_voDeleteButton.setEnabled(false);

			// Get the user selection and call data mgr.
			int nDisplayedPersNum = getSelectedRepeaterNum();
			m_oAdapter.deleteRepeater(nDisplayedPersNum);
			
			// Refresh GUI.
			int nNewRepeaterIndex = m_voRepeatersCombo.getSelectedIndex() - 1;
			if(nNewRepeaterIndex < 0)
			{
				nNewRepeaterIndex = 0;
			}
			
			int nLastRepeaterIndex = m_voRepeatersCombo.getItemCount() - 1;
			// Always drops the last item, not the selected one, since numbers are renumbered 1..N
			// after deletion and only the count shrinks.
			m_voRepeatersCombo.removeItemAt(nLastRepeaterIndex);
			m_voRepeatersCombo.setSelectedIndex(nNewRepeaterIndex);
			voTotalLabel.setText(LABEL_CHANNEL_NUMBER_OF + m_oAdapter.getNumberOfEnabledRepeaters());
			
			updateButtonsEnabledState();
            // Re-pushes the panel's repeater index to the adapter, since the selection may not
            // have changed index while the data under it did.
            m_voPanel.refreshRepeaterControls();
		}
	}

}
