package css.core.appservices.fas.util;

import css.core.appservices.fas.ArchivingServices;
import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.UIStatusBar;

/**
 * The body of the archive properties dialog (PropertiesScreen): the device type and metadata
 * version of the archive and the IP address (or domain name) of its device, with the OK and
 * Cancel buttons. The IP address can be edited only when the archive is saved (save, saveAs);
 * on open and properties the values are only shown.
 */
public class PropertiesPanel extends JPanel implements CssConstants
{
    /**
     * Bump only when the serialized form has to change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private static final CssLogger LOG = CssLogger.getCssLogger(PropertiesPanel.class);

    /** Archive property keys. */
    private static final String DEVICE_TYPE = "deviceType";
    /**
     * Shown in the dialog, but saveProperties never writes it back, so the archive's own value is
     * kept.
     */
    private static final String METADATA_VERSION = "MetadataVersion";
    private static final String IP_ADDRESS = "IPAddress";

    /**
     * Null until buildScreen runs; callers attach their actions to these after building the
     * screen.
     */
    public JButton m_okBtn;
    public JButton m_cancelBtn;

    /**
     * All three fields are created by buildScreen, so every other method here must run after it or
     * it throws a NullPointerException.
     */
    private JTextField m_deviceTypeTFld;
    private JTextField m_metadataVersionTFld;
    private JTextField m_ipAddressTFld;

    public PropertiesPanel()
    {
        LOG.enter("PropertiesPanel");
        LOG.exit("PropertiesPanel");
    }

    /**
     * Builds the panel.
     */
    public void buildScreen(UIStatusBar statusBar)
    {
        LOG.enter("buildScreen", new Object[] {statusBar});
        setLayout(new GridBagLayout());

        JPanel archivePanel = new JPanel(new GridBagLayout());
        archivePanel.setBorder(BorderFactory.createTitledBorder("Archive"));
        m_deviceTypeTFld = new JTextField(20);
        m_deviceTypeTFld.setEditable(false);
        m_deviceTypeTFld.setToolTipText("The device the archive holds the configuration of.");
        m_metadataVersionTFld = new JTextField(20);
        m_metadataVersionTFld.setEditable(false);
        m_metadataVersionTFld.setToolTipText("The metadata version of the archive.");
        // Left editable here; updateInterdependencies decides whether it can be edited for the
        // current menu action.
        m_ipAddressTFld = new JTextField(20);
        m_ipAddressTFld.setToolTipText("The IP address or domain name of the device.");
        GridBagAdder.add(archivePanel, new JLabel("Device Type"), 0, 0, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 10, 5, 10, 0);
        GridBagAdder.add(archivePanel, m_deviceTypeTFld, 1, 0, 1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 10, 5, 10, 0);
        GridBagAdder.add(archivePanel, new JLabel("Metadata Version"), 0, 1, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 10, 5, 10, 0);
        GridBagAdder.add(archivePanel, m_metadataVersionTFld, 1, 1, 1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 5, 10, 5, 10, 0);
        GridBagAdder.add(archivePanel, new JLabel("IP Address"), 0, 2, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 5, 10, 10, 10, 0);
        GridBagAdder.add(archivePanel, m_ipAddressTFld, 1, 2, 1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 5, 10, 10, 10, 0);
        GridBagAdder.add(this, archivePanel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 10, 10, 10, 10, 0);

        JPanel btnPanel = new JPanel(new GridBagLayout());
        m_okBtn = new JButton("OK");
        m_okBtn.setPreferredSize(new Dimension(85, 30));
        m_cancelBtn = new JButton("Cancel");
        m_cancelBtn.setPreferredSize(new Dimension(85, 30));
        GridBagAdder.add(btnPanel, m_okBtn, 0, 0, 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 5, 10, 5, 10, 0);
        GridBagAdder.add(btnPanel, m_cancelBtn, 1, 0, 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 5, 10, 5, 10, 0);
        GridBagAdder.add(this, btnPanel, 0, 1, 1, 0, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.NONE, 5, 10, 10, 10, 0);

        // Only the field that can be edited and the buttons get status bar texts; the read-only
        // fields get tooltips only.
        StatusBarListener statusBarListener = new StatusBarListener(statusBar);
        statusBarListener.registerComponent(m_ipAddressTFld, "Enter the IP address or domain name of the device.");
        statusBarListener.registerComponent(m_okBtn, "Click this button to accept the archive properties.");
        statusBarListener.registerComponent(m_cancelBtn, "Click this button to cancel the operation.");
        LOG.exit("buildScreen");
    }

    /**
     * Shows the properties of the archive for the menu action ("open", "properties" or "save").
     * When saving, the device type is the one of the loaded configuration.
     */
    public void loadProperties(String menuAction, Properties properties)
    {
        LOG.enter("loadProperties", new Object[] {menuAction, properties});
        // The match ignores case, and a null action falls through to the else branch. Keep this
        // test in step with updateInterdependencies.
        if ("save".equalsIgnoreCase(menuAction) || "saveAs".equalsIgnoreCase(menuAction))
        {
            setData(properties);
        }
        else
        {
            // A missing key shows as an empty field; properties itself must not be null.
            m_deviceTypeTFld.setText(toText(properties.getProperty(DEVICE_TYPE)));
            m_metadataVersionTFld.setText(toText(properties.getProperty(METADATA_VERSION)));
            m_ipAddressTFld.setText(toText(properties.getProperty(IP_ADDRESS)));
        }
        LOG.exit("loadProperties");
    }

    /**
     * Shows the properties of the archive about to be saved: the device type is the one of the
     * loaded configuration.
     */
    public void setData(Properties properties)
    {
        LOG.enter("setData", new Object[] {properties});
        // On save the device type always comes from the loaded configuration, so a deviceType in
        // the given properties is ignored.
        m_deviceTypeTFld.setText(toText(ArchivingServices.getDeviceType()));
        m_metadataVersionTFld.setText(toText(properties.getProperty(METADATA_VERSION)));
        m_ipAddressTFld.setText(toText(properties.getProperty(IP_ADDRESS)));
        LOG.exit("setData");
    }

    /**
     * The IP address can be edited only when saving.
     */
    public void updateInterdependencies(String menuAction)
    {
        LOG.enter("updateInterdependencies", new Object[] {menuAction});
        // Any other action, null included, leaves the IP address read-only.
        boolean saving = "save".equalsIgnoreCase(menuAction) || "saveAs".equalsIgnoreCase(menuAction);
        m_ipAddressTFld.setEditable(saving);
        LOG.exit("updateInterdependencies");
    }

    /**
     * Writes the shown values back into the archive properties.
     */
    public void saveProperties(Properties properties)
    {
        LOG.enter("saveProperties", new Object[] {properties});
        // An empty field is written as "" rather than removing the key, so a missing device type
        // comes back as an empty property.
        properties.setProperty(DEVICE_TYPE, m_deviceTypeTFld.getText());
        properties.setProperty(IP_ADDRESS, getIPAddress());
        LOG.exit("saveProperties");
    }

    /**
     * @return the IP address (or domain name) entered, trimmed
     */
    public String getIPAddress()
    {
        return m_ipAddressTFld.getText().trim();
    }

    /**
     * JTextField.setText gets "" rather than null for a missing property.
     */
    private static String toText(String value)
    {
        return (null == value) ? "" : value;
    }
}
