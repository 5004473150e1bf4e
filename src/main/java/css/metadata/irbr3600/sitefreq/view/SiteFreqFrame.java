package css.metadata.irbr3600.sitefreq.view;

import css.metadata.irbr3600.sitefreq.adapter.SiteFreqAdapter;
import css.metadata.irbr3600.validation.Irbr3600Constants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pnm.newgui.common.LocationInfo;
import pnm.newgui.common.NewGuiUtilities;
import pnm.util.PnmLogger;

/**
 * <p>
 * The <code>SiteFreqFrame</code> Class Screen for Site Frequency (UHF and VHF Band Plans)
 * </p>
 *
 */

public class SiteFreqFrame extends JInternalFrame {

    /** Info Text for displaying the relevant Message for the InfoLabel */
    public static final String INFO_TEXT_NON_VHF_UHF = "This screen is accessible only for UHF and VHF Band Plans.";

    /** Info Text for displaying the VHF Frequency Message for the InfoLabel */
    public static final String INFO_TEXT_VHF = "VHF Band Plan Frequency range: 136 MHz to 174 MHz.";

    /** Info Text for displaying the UHF Frequency Message for the InfoLabel */
    public static final String INFO_TEXT_UHF = "UHF Band Plan Frequency range: 403 MHz to 524 MHz.";

    /**
     * Logger used for the enter and exit tracing of the constructor and launchGui.
     */
    private static final PnmLogger LOG = PnmLogger.getPnmLogger(SiteFreqFrame.class);
    private static final long serialVersionUID = 1L;

    /**
     * Adapter supplying labels and tooltips for the group fields; it is also passed to every UI
     * group built in populateControlsPanel.
     */
    private SiteFreqAdapter _oAdapter = null;
    /**
     * Field constant for 'RX Frequency Band Plan'.
     */
    private static final String UI_GROUP_NAME_RX = "RX Frequency Band Plan";
    /**
     * Field constant for 'TX Frequency Band Plan'.
     */
    private static final String UI_GROUP_NAME_TX = "TX Frequency Band Plan";

    /**
     * Holds the RX and TX groups plus a filler panel; it stays empty until launchGui runs.
     */
    private JPanel _frequenciesPanel = new JPanel();
    /**
     * Root content of the scroll pane: the band plan label on top and the frequency groups in the
     * center.
     */
    private JPanel _mainPanel = new JPanel();
    /**
     * Label whose text is replaced through setInfoLabelText; it starts with the non VHF/UHF
     * message.
     */
    private JLabel _BandPlanLabel;

    /**
     * Order matters: index 0 is the RX group and index 1 the TX group, matching the first
     * LocationInfo coordinate used in createLocationInfo.
     */
    private static final String[] tabGroupsNames = { 
            UI_GROUP_NAME_RX, 
            UI_GROUP_NAME_TX, 
            };
    /**
     * Keys are LocationInfo(group, row, column) and values are field names; createUIGroup reads it
     * to place each field, so it must be filled before populateControlsPanel runs.
     */
    Map<LocationInfo, String> m_mapLocationInfo = new HashMap<LocationInfo, String>();

    /**
     * Every group added to the screen; getGroupsOnScreen hands out only copies of it.
     */
    private Set<Container> m_setGroups = new HashSet<Container>();

    /**
     * Creates the Site Frequency screen.
     *
     * @param oAdapter the adapter backing this screen
     */
    public SiteFreqFrame(SiteFreqAdapter oAdapter) {
        // The frame size is set before any content exists, so launchGui later calls pack to resize
        // it around the groups.
        LOG.enter("SiteFreqFrame");
        setName("SiteFreqFrame");

        _oAdapter = oAdapter;
        //Initialize the Size of the created Internal Frame
        setMinimumSize(new Dimension(400, 325));
        setPreferredSize(new Dimension(590, 325));
        // Goes through the overridden setSize, which raises each side to at least the minimum;
        // 590x325 already meets the 400x325 minimum.
        setSize(getPreferredSize());

        //Creates the Location Info Map
        createLocationInfo();

        //Creates a brand new Label with the default InfoText
        _BandPlanLabel = new JLabel(INFO_TEXT_NON_VHF_UHF);
        //Setting the name of the just created Label
        _BandPlanLabel.setName("Band Plan Label");

        //Just creates a new Horizontal Box
        Box horizontalBox = Box.createHorizontalBox();
        // A fixed 10 pixel gap to the left of the label, 26 pixels tall, so the label row keeps
        // that height even when its text is short.
        horizontalBox.add(Box.createRigidArea(new Dimension(10, 26)));
        //Adding the Created Label to the Horizontal Box
        horizontalBox.add(_BandPlanLabel);

        //Creating a Border layouted Panel so as to contain the Top Label
        JPanel BandPlanPanel = new JPanel(new BorderLayout());
        // Adds 5 pixels above the label row; the matching strip at PAGE_END adds 5 pixels below
        // it.
        BandPlanPanel.add(Box.createRigidArea(new Dimension(0, 5)), BorderLayout.PAGE_START);
        BandPlanPanel.add(horizontalBox, BorderLayout.CENTER);
        BandPlanPanel.add(Box.createRigidArea(new Dimension(0, 5)), BorderLayout.PAGE_END);

        BorderLayout mainPanelLayout = new BorderLayout();
        _mainPanel.setLayout(mainPanelLayout);

        _mainPanel.add(BandPlanPanel, BorderLayout.PAGE_START);
        _mainPanel.add(_frequenciesPanel, BorderLayout.CENTER);

        //Creates a ScrollPane with the help of the MainPanel
        JScrollPane jsp = new JScrollPane(_mainPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Only the scroll pane is added, so a frame smaller than the content scrolls rather than
        // clipping it.
        add(jsp);

        LOG.exit("SiteFreqFrame");
    }

    /**
     * Launches the UI of the <code>SiteFreqFrame</code> screen
     *
     */
    public void launchGui() {
        // Must be called after construction: the constructor leaves the frequencies panel empty.
        LOG.enter("launchGui");
        // Calling this twice would add a second set of groups to the panel and to m_setGroups,
        // since nothing clears either first.
        populateControlsPanel();
        // pack resizes the frame to the preferred size of the newly added groups.
        pack();
        repaint();
        LOG.exit("launchGui");
    }

    /**
     * Base panel, contains the UI groups for the Rx and Tx Band Plans
     */
    private void populateControlsPanel() {

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        // Every row uses one column (gridx 0); gridy RELATIVE puts each added component on the
        // next row down.
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.weightx = 100.0;
        // Weight 0 keeps the groups at their natural height; the filler panel is given all the
        // spare vertical space later.
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        _frequenciesPanel.setLayout(layout);

        // tabGroupsNames is a non-null static array, so this branch always runs.
        if (null != tabGroupsNames) {
            // The column order here (min frequency, channel spacing, max frequency, number of
            // channels) must match columns 0 to 3 in createLocationInfo.
            LinkedList<String> orderedLabels = new LinkedList<String>(Arrays.asList(
                    _oAdapter.getLabelFromCode("css_024.irbr3600_site_freq_column.freq_min"),
                    _oAdapter.getLabelFromCode("css_024.irbr3600_site_freq_column.channel_spacing"),
                    _oAdapter.getLabelFromCode("css_024.irbr3600_site_freq_column.freq_max"),
                    _oAdapter.getLabelFromCode("css_024.irbr3600_site_freq_column.num_of_channels") ));

            // The tooltips use the same codes in the same order as the labels, so index k of each
            // list refers to the same column.
            LinkedList<String> orderedTips = new LinkedList<String>(Arrays.asList(
                    _oAdapter.getTooltipFromCode("css_024.irbr3600_site_freq_column.freq_min"),
                    _oAdapter.getTooltipFromCode("css_024.irbr3600_site_freq_column.channel_spacing"),
                    _oAdapter.getTooltipFromCode("css_024.irbr3600_site_freq_column.freq_max"),
                    _oAdapter.getTooltipFromCode("css_024.irbr3600_site_freq_column.num_of_channels") ));

            // The loop index is passed as the group index, so RX uses group 0 and TX group 1 of
            // m_mapLocationInfo.
            for (int i = 0; i < tabGroupsNames.length; ++i) {
                //Each created UI Group contains the fields mapped for its index
                Container group = NewGuiUtilities.createUIGroup(null, tabGroupsNames[i], i, _oAdapter,
                        m_mapLocationInfo, orderedLabels, orderedTips);

                // The same constraints object is reused; setConstraints takes a copy, so changing
                // weighty afterwards affects only the filler panel.
                layout.setConstraints(group, constraints);
                _frequenciesPanel.add(group);
                m_setGroups.add(group);
            }

            // The filler takes all extra height (weighty 100) and so keeps the groups pinned to
            // the top of the panel.
            JPanel fillerPanel = new JPanel();
            constraints.weighty = 100.0;
            layout.setConstraints(fillerPanel, constraints);
            _frequenciesPanel.add(fillerPanel);
        }
    }

    /**
     * Reports back the set of groups which is added to the screen, which is a public method
     * @return Returns the Set of Containers which is created respectively
     */
    public Set<Container> getGroupsOnScreen() {
        // Returns a copy, so callers cannot add or remove groups in the frame's own set.
        return new HashSet<Container>(m_setGroups);
    }

    /**
     * Sets the text onto the Label created
     * @param text The appropriate InfoText should be received
     */
    public void setInfoLabelText(String text) {
        //Setting the Text received to the Label in this UI
        _BandPlanLabel.setText(text);
    }

    /**
     * Maps each field with the indices of its respectively UI Group.
     */
    private void createLocationInfo() {
        // Builds rows 0 to 2 for both groups; each row maps the same four fields because the keys
        // differ only in the row value.
        for (int i = 0; i < 3; ++i) {
            // Group 0 (RX): columns 0 to 3 are min frequency, channel spacing, max frequency and
            // number of channels.
            m_mapLocationInfo.put(new LocationInfo(0, i, 0), Irbr3600Constants.FIELD_SITEFREQ_RX_MIN_FREQ);
            m_mapLocationInfo.put(new LocationInfo(0, i, 1), Irbr3600Constants.FIELD_SITEFREQ_RX_CHNL_SPACING);
            m_mapLocationInfo.put(new LocationInfo(0, i, 2), Irbr3600Constants.FIELD_SITEFREQ_RX_MAX_FREQ);
            m_mapLocationInfo.put(new LocationInfo(0, i, 3), Irbr3600Constants.FIELD_SITEFREQ_RX_NUM_CHNLS);
            
            // Group 1 (TX) uses the same column layout with the TX field names.
            m_mapLocationInfo.put(new LocationInfo(1, i, 0), Irbr3600Constants.FIELD_SITEFREQ_TX_MIN_FREQ);
            m_mapLocationInfo.put(new LocationInfo(1, i, 1), Irbr3600Constants.FIELD_SITEFREQ_TX_CHNL_SPACING);
            m_mapLocationInfo.put(new LocationInfo(1, i, 2), Irbr3600Constants.FIELD_SITEFREQ_TX_MAX_FREQ);
            m_mapLocationInfo.put(new LocationInfo(1, i, 3), Irbr3600Constants.FIELD_SITEFREQ_TX_NUM_CHNLS);

        }
    }

    /**
     * Override setSize() method.
     *
     * <p>
     * Ensures, that size can't be smaller, than minimum size of the main frame.
     * </p>
     */
    @Override
    public void setSize(Dimension dim) {
        // The cast drops any fractional part; Swing dimensions are integer based, so nothing is
        // lost in practice.
        int width = (int) dim.getWidth();
        int height = (int) dim.getHeight();

        // Each side is clamped on its own; for example a request of 300x500 becomes 400x500 with
        // the 400x325 minimum.
        if (dim.getWidth() < getMinimumSize().getWidth()) {
            width = (int) getMinimumSize().getWidth();
        }

        if (dim.getHeight() < getMinimumSize().getHeight()) {
            height = (int) getMinimumSize().getHeight();
        }

        // All sizing, including the constructor's own call, ends here, so the frame is never set
        // below its minimum through this method.
        super.setSize(new Dimension(width, height));
    }

}
