/*
 * Builds an internal frame in which the user steps through channel personalities and edits their
 * parameters, with a strip of fixed controls above a card area. The constructor lays out a channel
 * combo box, Prev/Next buttons and an enabled-channels label, and shows only a progress card.
 * launchGui must be called afterwards: it adds the global fields, builds the ChannelPanel cards
 * (one per channel, or one shared panel in one-panel mode), fills the combo with sorted display
 * numbers and removes the progress card. From then on, combo selections switch the shown card or
 * retarget the shared panel. Check box item events update the label, the displayed panel and the
 * adapter.
 */
package css.metadata.convbr.multichnl.view;

import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import pnm.ui.ImageFactory;
import pnm.ui.UIConfigGroup;
import pnm.util.PnmLogger;

/**
 * Internal frame for presenting UI that allows for managing multiple channels.
 * 
 * The UI consists of a carousel for (de)selecting channels to be modified/
 * displayable, a switch between the channel personalities parameter tabs,
 * and a container for the actual parameters. 
 */
public class MultichannelFrame extends JInternalFrame  implements
		ItemListener {

	/**
	 * Expected number of personalities for XGP.
	 */
	public final static int  EXPECTED_PERSONALITIES_COUNT = 16;
	
	/**
	 * Default height of JButtonControl. 
	 */
	private final static int DEFAULT_BUTTON_HEIGHT = 25;
	
	/**
	 * Default height of text fields displayed in the carousel label.
	 */
	private final static int DEFAULT_TEXTFIELD_HEIGHT = 20;
	
	private final static PnmLogger LOG = PnmLogger.getPnmLogger(MultichannelFrame.class);

	private static final long serialVersionUID = 5386992078714041090L;

	/**
	 * Supplies channel count, display numbers, indices, enabled flags and field controls, and is
	 * told of enabled-state changes. Set once in the constructor and used by every later step.
	 */
	private MultichannelAdapter m_oAdapter = null;
	
	/**
	 * Everything in the frame is managed as a panel with card layout. Doing so e.g.
	 * will allow for providing command to cycle channels. 
	 */
	JPanel                      m_voCards = new JPanel(new CardLayout());

	/**
	 * Text based information about the enabled channels.
	 * Refreshed accordingly.
	 */
	private JLabel m_voChannelsLabel;
	
	/**
	 * The combo box for selecting the displayed personality.
	 * It selects which personality tab is currently active.
	 */
	private JComboBox      m_voChannelsCombo;
	
	/**
	 * A panel presented while the specific channel panels are being built.
	 */
	private JPanel         progressPanel;
	
	/**
	 * Starts with range 0 to EXPECTED_PERSONALITIES_COUNT-1; launchGui resets the maximum to the
	 * real channel count minus one and sets the value to each channel's loop index.
	 */
	private JProgressBar    progressBar;
	
	/**
	 * A panel with controls that are never changed.
	 */
	private JPanel m_voFixedControlsPanel;
	
	/**
	 * A button to change active personality to previous in the series.
	 */
	private JButton m_voPrevButton;
	
	/**
	 * A button to change active personality to next in the series. 
	 */
	private JButton m_voNextButton;
	
	
	/**
	 * A flag indicating that all channel views should be presented on a single
	 * virtual personality instance.
	 */
	private boolean m_bOnePanelMode;
	
	/**
	 * Constructor.
	 */
	public MultichannelFrame(MultichannelAdapter oAdapter, boolean bOnePanelMode) {
		
		LOG.enter("MultichannelFrame");
		
		m_oAdapter = oAdapter;
		m_bOnePanelMode = bOnePanelMode; 
		
		// Used as the preferred and initial size (640x650); the true minimum is the smaller
		// 340x350 set next.
		Dimension   minimumSize = new Dimension(640, 650);
		
		// Must come before setSize below, because the overridden setSize clamps against
		// getMinimumSize.
		this.setMinimumSize(new Dimension(340, 350));
		this.setPreferredSize(minimumSize);
		this.setSize(minimumSize);
	
		JPanel p = new JPanel();
		
		p.setLayout(new BorderLayout());
		
		// All content sits in a scroll pane, so a frame shrunk toward 340x350 scrolls instead of
		// clipping the parameter panels.
		this.add(new JScrollPane(p, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));
		
		m_voChannelsCombo = new JComboBox();
		m_voChannelsCombo.setMaximumSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
		m_voChannelsCombo.setMinimumSize(new Dimension(40, DEFAULT_TEXTFIELD_HEIGHT));
		m_voChannelsCombo.setPreferredSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
		// Selecting an item calls itemStateChanged, which switches the channel and updates the
		// Prev/Next buttons. The combo stays empty until launchGui fills it.
		m_voChannelsCombo.addItemListener(this);
		m_voChannelsCombo.setName("Channel Number:");
		m_voChannelsCombo.setToolTipText("The currently displayed channel personality number.");
		
		JLabel  ofLabel = new JLabel("CHANNEL");
		
		// The text always shows the constant 16, not the channel count the adapter reports.
		JLabel  ofLabel1 = new JLabel("OF " + EXPECTED_PERSONALITIES_COUNT);
		
		m_voChannelsLabel = new JLabel("Enabled Channels: ", JLabel.LEFT);
		m_voChannelsLabel.setToolTipText("Displays which channels are enabled.");
		m_voChannelsLabel.setName("Enabled channels:");
		
		m_voPrevButton = new JButton("Prev.", ImageFactory.getIcon("table_back.gif"));
		setButtonAppearanceParameters(m_voPrevButton, "Display previous channel.");
		  
		m_voPrevButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Steps one entry back in the combo; the selection change itself does the
				// switching.
				skipChannel(true);
			}
		});
		
		m_voNextButton = new JButton("Next", ImageFactory.getIcon("table_next.gif"));
		setButtonAppearanceParameters(m_voNextButton, "Display next channel.");
		
		m_voNextButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				skipChannel(false);
			}
		});
		
		// Left-to-right strip: "CHANNEL", combo, "OF 16", Prev, Next, then the enabled-channels
		// label, spaced by fixed 27-pixel-high rigid areas.
		Box box = Box.createHorizontalBox();
		
		box.add(Box.createRigidArea(new Dimension(20, 27)));
		box.add(ofLabel);
		box.add(Box.createRigidArea(new Dimension(5, 27)));
		box.add(m_voChannelsCombo);
		box.add(Box.createRigidArea(new Dimension(5, 27)));
		box.add(ofLabel1);
		box.add(Box.createRigidArea(new Dimension(35, 27)));
		box.add(m_voPrevButton);
		box.add(Box.createRigidArea(new Dimension(5, 27)));
		box.add(m_voNextButton); 
		box.add(Box.createRigidArea(new Dimension(20, 27)));
		box.add(m_voChannelsLabel);
		
		JPanel  noLoad = new JPanel(new BorderLayout());
		
		noLoad.add(Box.createRigidArea(new Dimension(0, 5)), BorderLayout.PAGE_START);
		noLoad.add(box, BorderLayout.CENTER);
		noLoad.add(Box.createRigidArea(new Dimension(0, 3)), BorderLayout.PAGE_END);
		
		// Holds the control strip at the top; launchGui later puts the global fields in its
		// CENTER, between 4-pixel side margins.
		m_voFixedControlsPanel = new JPanel(new BorderLayout());
		m_voFixedControlsPanel.add(noLoad,BorderLayout.PAGE_START);

		m_voFixedControlsPanel.add(Box.createRigidArea(new Dimension(4, 0)), BorderLayout.LINE_START);
		m_voFixedControlsPanel.add(Box.createRigidArea(new Dimension(4, 0)), BorderLayout.LINE_END);

		
		p.add(m_voFixedControlsPanel,BorderLayout.PAGE_START);
		
		progressBar = new JProgressBar(0,EXPECTED_PERSONALITIES_COUNT-1);
		progressBar.setValue(0);
		progressBar.setPreferredSize(new Dimension(250, 18));
		progressBar.setMaximumSize(new Dimension(250, 18));
		
		progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		JLabel label = new JLabel("Building GUI, please wait.");
		label.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		progressPanel = new JPanel( );
		progressPanel.setName("ProgressPanel");
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
 		
		progressPanel.add(Box.createRigidArea(new Dimension(1, 70)));
		progressPanel.add(label);
		progressPanel.add(Box.createRigidArea(new Dimension(1, 4)));
		progressPanel.add(progressBar);
		
		// The progress card is registered under the name "progress" and stays the only card until
		// launchGui replaces it with channel panels.
		m_voCards.add(progressPanel,"progress");
		
		p.add(m_voCards, BorderLayout.CENTER);
		
		CardLayout layout = (CardLayout)m_voCards.getLayout();
		
		// Until launchGui runs, the card area shows only the waiting message.
		layout.show(m_voCards, "progress");
		
		LOG.exit("MultichannelFrame");
	}



	/// *********************************************************************************************************************************
	protected void updateButtonsEnabledState() {
		
		// Prev is off at the first entry and Next at the last. With an empty combo the index -1
		// equals itemCount-1, so Next is disabled while Prev stays enabled.
		if( m_voChannelsCombo.getSelectedIndex() == 0 ){
			m_voPrevButton.setEnabled(false);
		}
		else{
			m_voPrevButton.setEnabled(true);
		}
		
		if( m_voChannelsCombo.getSelectedIndex() == m_voChannelsCombo.getItemCount() -1 ){
			m_voNextButton.setEnabled(false);
		}
		else{
			m_voNextButton.setEnabled(true);
		}
	}


	/// *********************************************************************************************************************************
	protected void skipChannel(boolean bBack) {
		int index = m_voChannelsCombo.getSelectedIndex();
		
		// -1 marks "no move", so stepping past either end leaves the selection as it is. Example:
		// three items, index 2 selected, forward step: index 2 equals count-1, nothing changes.
		int newIndex = -1;  
		
		if( bBack ){
			if( m_voChannelsCombo.getSelectedIndex() != 0 ){
				newIndex = m_voChannelsCombo.getSelectedIndex() -1;
			}
		}
		else{
			if( m_voChannelsCombo.getSelectedIndex() != m_voChannelsCombo.getItemCount() - 1 ){
				newIndex = m_voChannelsCombo.getSelectedIndex() +1;
			}
		}
		
		if( newIndex != -1 ){
			// Changing the selection fires an ItemEvent, so the card switch and button update
			// happen in itemStateChanged, not here.
			m_voChannelsCombo.setSelectedIndex(newIndex);
		}		
	}

	/// *********************************************************************************************************************************
	/**
	 * Sets parameters for presented button. 
	 * @param oButton - button to apply parameters to.
	 * @param sTooltipText - label to present when TI hovers over.
	 */
	void setButtonAppearanceParameters(JButton oButton, String sTooltipText) {
		// Uneven insets (2, 5, 1, 16) with a fixed 85x25 minimum and preferred size keep both
		// buttons the same size.
		oButton.setMargin(new Insets(2, 5, 1, 16));
		oButton.setMinimumSize(new Dimension(85, DEFAULT_BUTTON_HEIGHT));
		oButton.setPreferredSize(new Dimension(85, DEFAULT_BUTTON_HEIGHT));
		oButton.setToolTipText(sTooltipText);
	}
	
	/// *********************************************************************************************************************************
	/**
	 * Creates and returns a panel that contains fields belonging to the global group.
	 */
	private Container  createGlobalChannelFieldsGroup()
	{
        // Fetches the controls for the two startup fields, both with the arguments -1 and 0, and
        // lays them out in a single row of an untitled group.
        UIConfigGroup oUIConfigGroup = new UIConfigGroup("");

        List lstControlFields = new Vector<>();
        
        lstControlFields.add(m_oAdapter.getControlForField("convBRStartupPersonality", -1, 0));
        lstControlFields.add(m_oAdapter.getControlForField("convBRStartupOnLastActivePersonality", -1, 0));

        oUIConfigGroup.addFieldsInOneRow(lstControlFields);
        
        return oUIConfigGroup.getContainer();
	}
	
	/// *********************************************************************************************************************************
	/**
	 * Overrides the parent implementation by enforcing minimal size.
	 */
	@Override
	public void setSize(Dimension d) {
		// Each side is clamped on its own. Example: with the 340x350 minimum, a request for
		// 200x800 becomes 340x800. The constructor's setSize call also passes through here.
		int width = (int) d.getWidth();
		int height = (int) d.getHeight();
		
		if (d.getWidth() < getMinimumSize().getWidth())
		{
			width = (int) getMinimumSize().getWidth();
		}
		if (d.getHeight() < getMinimumSize().getHeight())
		{
			height = (int) getMinimumSize().getHeight();
		}
		
		super.setSize(new Dimension(width, height));
	}
	
	/// *********************************************************************************************************************************
	/**
	 * Returns an integer representing current channel selection. 
	 */
    public int getSelectedChannelPersonalityNum()
	{
        int nSelectedChannelNum = -1;
        // Items are added as String.valueOf of display numbers, so the text parses back to the
        // same number.
        String sAux =(String) m_voChannelsCombo.getSelectedItem();
        
        if (null != sAux)
        {
        	nSelectedChannelNum =  Integer.valueOf(sAux);
        }
        else
        {
        	// An empty combo (before launchGui, or with no channels) reports display number 1.
        	nSelectedChannelNum = 1;
        }
        
        return nSelectedChannelNum;
	}
	
	
	
	/// *********************************************************************************************************************************
	/**
	 * Handles item events: a new selection in the channel combo box switches the
	 * displayed channel, a change of a personality enabled check box updates the
	 * enabled state of the displayed channel.
	 */
	@Override
	public void itemStateChanged(ItemEvent itemEvent)
	{
		LOG.enter("MultichannelFrame.itemStateChanged");
		

		// A selection change fires DESELECTED for the old item and SELECTED for the new one. Only
		// the SELECTED one from the combo switches channels; the DESELECTED one falls to the else
		// branch and is dropped because its source is not a check box.
		if( itemEvent.getStateChange() == ItemEvent.SELECTED && itemEvent.getSource() == m_voChannelsCombo) 
		{
            //Channel selection changed
			channelSelectionChanged((String)itemEvent.getItem());
			
			updateButtonsEnabledState();
		}
 		else
 		{
 			//Personality enable/disable changed.
 			if (itemEvent.getSource() instanceof JCheckBox)
 			{
 				// Any JCheckBox whose item events reach this listener is treated as a personality
 				// enabled toggle for the channel currently shown.
 				handlePersonalityEnabledStateChange(itemEvent);
 			} 				
 		}
		
		LOG.exit("MultichannelFrame.itemStateChanged");
	}
	
	
	
	/// *********************************************************************************************************************************
	/**
	 * Called when the enabled state of a personality changes. Updates the
	 * channel carousel label and the displayed channel panel.
	 * @param itemEvent
	 */
	private void handlePersonalityEnabledStateChange(ItemEvent itemEvent)
	{		
		// Only SELECTED and DESELECTED carry a new state; any other state change returns without
		// touching label, panel or adapter.
		boolean newEnabledState = false;
		
		if ( itemEvent.getStateChange() == ItemEvent.DESELECTED )
		{
			newEnabledState = false;
		} 
		else if (itemEvent.getStateChange() == ItemEvent.SELECTED)
		{
			newEnabledState = true;
		}
		else
		{
			//Affected channel can't flow through here.
			return;
		}
		
		// The toggled channel is taken to be the one shown in the combo, and its display number,
		// not its index, is passed to refreshChannelLabel.
		int nAffectedChannelDisplayNb = getSelectedChannelPersonalityNum();
		
		// The label is rebuilt before the adapter is told at the handler call below, so
		// refreshChannelLabel substitutes the new state for this channel instead of relying on the
		// adapter's flag.
		refreshChannelLabel(nAffectedChannelDisplayNb, newEnabledState);

		/// Activate/deactivate components of selected channel
		ChannelPanel selChannelPanel = getDisplayedChannelPanel();
		
		if (selChannelPanel != null)
		{
			selChannelPanel.updatePersonalityEnabledStatus(newEnabledState);
			// The adapter receives the panel's channel index, not the display number used for the
			// label.
			m_oAdapter.handlePersonalityEnabledStateChange(selChannelPanel.getChannelIdx(), newEnabledState);
		}
		else
		{
			LOG.warn("setChannelEnabledStatusOnGui - no channel panels created.");
		}
		
		LOG.exit("setChannelEnabledStatusOnGui");
	}
	

	/// *********************************************************************************************************************************
	ChannelPanel getDisplayedChannelPanel() {
		// In multi-panel mode this casts every card to ChannelPanel, which holds only after
		// launchGui has removed the progress card.
		Component[] components = m_voCards.getComponents();
		ChannelPanel selChannelPanel = null;
		
		if (false == m_bOnePanelMode)
		{
			int channelNum = getSelectedChannelPersonalityNum();
			
			UIConfigGroup channelTabGroup = null;
			ChannelPanel currChannelPanel = null;		
				
			for (int i = 0; i < components.length; ++i)
	        {
				currChannelPanel = (ChannelPanel)components[i];
				
				// Linear search matching the combo's display number against each panel's own
				// number. No match leaves the result null.
				if (channelNum == currChannelPanel.getChannelDisplayNumber())
				{
					selChannelPanel = currChannelPanel;
					break;
				}
	        }
		} 
		else
		{
			//One ChannelPanel mode
			if (components != null && components.length > 0 &&
				components[0] instanceof ChannelPanel )
			{
				// In one-panel mode the single shared panel is always the first card.
				selChannelPanel = (ChannelPanel)components[0];
			}
		}
		
		return selChannelPanel;
	}

    
	
	/// *********************************************************************************************************************************
	/**
	 * Displays the newly selected channel.
	 * @param sChannel
	 */
	private void channelSelectionChanged(String sChannel)
	{
		// The number is read back from the combo rather than parsed from sChannel; both hold the
		// same text, which is also the card name used in launchGui.
		int channelNum = getSelectedChannelPersonalityNum();
		int nAffectedChannelIdx = -1;
		
		if (channelNum > 0)
		{
			// The adapter maps a display number to a channel index; a negative index means the
			// number is not in its table.
			nAffectedChannelIdx = m_oAdapter.getChannelIdx(channelNum);
			
			if (false == m_bOnePanelMode)
			{
				if (0 <= nAffectedChannelIdx  ) 
				{
					CardLayout layout = (CardLayout)m_voCards.getLayout();
					layout.show(m_voCards, sChannel);
				}
				else{
					LOG.error("channelSelectionChanged - channel: " + sChannel + "not in personality table!");
				}
			}
			else
			{
				ChannelPanel selChannelPanel = getDisplayedChannelPanel();			  
				
				if (null != selChannelPanel)
				{
					// In one-panel mode no card is switched; the one shared panel is pointed at
					// the new channel index.
					selChannelPanel.setDisplayedChannelIdx(nAffectedChannelIdx);
				}
			}
		}
	}
	
	
	/// *********************************************************************************************************************************

	private void refreshChannelLabel() {
		// Passing -1 and false lists exactly the channels the adapter reports enabled, unless a
		// display number is itself -1.
		refreshChannelLabel(-1,false);
	}

	public boolean isOnePanelGui() {
		return m_bOnePanelMode;
	}



	/// *********************************************************************************************************************************
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	
	private void refreshChannelLabel(int anEditedChannelIdx, boolean newEditedEnabledState) {
		
		LOG.enter("refreshChannelLabel", new Object[]{Integer.valueOf(anEditedChannelIdx), Boolean.valueOf(newEditedEnabledState)});
		
		// number of channels
		List<Integer> listOfEnabledChannels = new ArrayList<Integer>();
		// Loops over every channel the adapter reports, even beyond the 16 that launchGui builds
		// panels for.
		for( int i = 0; i < m_oAdapter.getNumberOfChannels(); i++ ) {
			
			int personalityNum = m_oAdapter.getChannelDisplayNumber(i);
			
			/**
			 * From the list remove personalities that are disabled.
			 */
			if (true == m_oAdapter.isChannelEnabled(i))
			{
				// Enabled channels are kept unless they are the edited one being disabled.
				// Disabled ones are added only when they are the edited one being enabled.
				// Example: channels 1 to 4 with 3 disabled; disabling 2 lists 1, 4; enabling 3
				// lists 1, 2, 3, 4.
				if (true == newEditedEnabledState || anEditedChannelIdx != personalityNum)
				{
					//Keep enabled personality unless it is the edited one being disabled.
					listOfEnabledChannels.add(personalityNum);
				}
			}
			else
			{
				//Personality disabled.
				if (true == newEditedEnabledState && anEditedChannelIdx == personalityNum)
				{
					listOfEnabledChannels.add(personalityNum);
				}
			}				
		}

		// Sorted by display number, so the text does not depend on the adapter's channel order.
		Collections.sort(listOfEnabledChannels);
		
		StringBuilder stringBaseChannel = new StringBuilder( );

		stringBaseChannel.append("Enabled Channels: ");
		
		for( Integer iChannelNum : listOfEnabledChannels ) {
			stringBaseChannel.append(iChannelNum);
			stringBaseChannel.append(", ");
		}
		
		if (!listOfEnabledChannels.isEmpty())
		{
			// Removes only the last comma, leaving a trailing space, e.g. "1, 4, " becomes "1, 4
			// ". An empty list leaves just "Enabled Channels: ".
			stringBaseChannel.delete(stringBaseChannel.length()-2, stringBaseChannel.length()-1);
		}

		m_voChannelsLabel.setText(stringBaseChannel.toString());
		
		LOG.exit("refreshChannelLabel");
	}

	/// *********************************************************************************************************************************
	public void launchGui() 
	{
		LOG.enter("launchGui");

		//Global channel group fields creation		
		m_voFixedControlsPanel.add(createGlobalChannelFieldsGroup(), BorderLayout.CENTER);
		
		//Channel personalities tabs creation
		int channelPersonalitiesNumber = m_oAdapter.getNumberOfChannels();
		// With no channels it only logs: no panels are built, the progress card stays shown and
		// the combo stays empty.
		if (channelPersonalitiesNumber <=0)
		{
			LOG.error("launchGui - number of personalities is not greater than 0.");
		}
		else
		{
			if (EXPECTED_PERSONALITIES_COUNT < channelPersonalitiesNumber)
			{
				LOG.warn("launchGui - number of personalities read from param file (" +
						channelPersonalitiesNumber +
						") is greater than expected value (" +
						EXPECTED_PERSONALITIES_COUNT +
						").");
				// Channels beyond 16 get no panel or combo entry.
				channelPersonalitiesNumber = EXPECTED_PERSONALITIES_COUNT;
			} else if (EXPECTED_PERSONALITIES_COUNT > channelPersonalitiesNumber)
			{
				LOG.warn("launchGui - number of personalities read from param file (" +
						channelPersonalitiesNumber +
						") is less than expected value (" +
						EXPECTED_PERSONALITIES_COUNT +
						").");
			}
		
			// The bar counts from 0 to the last channel index being built.
			progressBar.setMaximum(channelPersonalitiesNumber-1);
			List<Integer> channels = new ArrayList<Integer>();
			
			if (false == m_bOnePanelMode)
			{
				for( int i = 0; i < channelPersonalitiesNumber; i++ ) 
				{
					progressBar.setValue(i);
					// The card name and the combo item both come from this display number, which
					// lets channelSelectionChanged show a card by the combo's text.
					int personalityNum = m_oAdapter.getChannelDisplayNumber(i);
					
					{
						ChannelPanel panel = new ChannelPanel(m_oAdapter,
									i, this, false);
						channels.add(personalityNum);
						String sAuxi = String.valueOf(personalityNum);
						m_voCards.add(panel, sAuxi);
					}
				}
			}
			else
			{
				for( int i = 0; i < channelPersonalitiesNumber; i++ ) 
				{
					// In one-panel mode every channel still gets a combo entry, but only one panel
					// is built.
					channels.add(m_oAdapter.getChannelDisplayNumber(i));
				}
				// The shared panel starts on the channel whose display number is 1.
				int nChannelIndex = m_oAdapter.getChannelIdx(1);
				
				ChannelPanel panel = new ChannelPanel(m_oAdapter,
						 nChannelIndex, this, true);
				
				/**
				 * Add one and only panel required to handle multichannel configs
				 */
				m_voCards.add(panel, "1");
			}
			
			// Removing the progress card leaves only ChannelPanel cards, which
			// getDisplayedChannelPanel relies on.
			m_voCards.remove(progressPanel);
			
			// Sorting makes the combo list channels in ascending display-number order, whatever
			// order the adapter returns them in.
			Collections.sort(channels);
			
			for( Integer i : channels ) 
			{
				// On an empty combo, adding the first item makes it the selection, which fires a
				// SELECTED event and runs channelSelectionChanged at once.
				m_voChannelsCombo.addItem(String.valueOf(i));
			}
	
			// Builds the label from the adapter's enabled flags alone, as no toggle is pending.
			refreshChannelLabel();
			
			// Index 0 is normally already selected by the first addItem, so this may fire no new
			// event; hence the card is also shown explicitly below.
			m_voChannelsCombo.setSelectedIndex(0);

			CardLayout layout = (CardLayout)m_voCards.getLayout();

			if (false == m_bOnePanelMode)
			{
				layout.show(m_voCards, (String)m_voChannelsCombo.getSelectedItem());
			}
			else
			{
				layout.show(m_voCards, "1");
			}			
		}
		
		// Runs even when no channels were loaded, so the buttons reflect the empty combo.
		updateButtonsEnabledState();
		
		LOG.exit("launchGui");
	}

}
