package css.device.platform.common.screens.statuspanel;

import css.core.screens.tools.StatusBarListener;
import css.core.util.GridBagAdder;
import css.core.util.component.CSSJComboBox;
import css.device.common.util.CommonTableModel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import pnm.ui.UIInternalFrame;

/**
 * GUI half of the Decoder Messages tab: the decoder message type selection, the table of received
 * messages (date/time and message) and the button that starts and stops capturing the messages to
 * a file. DiagnosticMessageTab adds the behaviour.
 */
public abstract class DiagnosticMessagePanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    private static final String START_CAPTURE_LABEL = "Start Capture";
    private static final String STOP_CAPTURE_LABEL = "Stop Capture";
    private static final String START_CAPTURE_STATUS_MSG = "Click this button to capture the decoder messages to a file.";
    private static final String STOP_CAPTURE_STATUS_MSG = "Click this button to stop capturing the decoder messages.";
    private static final String[] COLUMN_NAMES = { "Date/Time", "Decoder Message" };

    /** The frame of the status panel screen. */
    protected UIInternalFrame m_window;

    /** Label of the decoder message type selection. */
    protected JLabel jLabel1 = new JLabel("Decoder Message Type:");

    /** Decoder message type selection. */
    public JComboBox m_cmbTypes = new CSSJComboBox();

    /** Received decoder messages. */
    protected JTable m_table = new JTable(new CommonTableModel());

    private JButton m_btnCapture = new JButton(START_CAPTURE_LABEL);
    private StatusBarListener m_statusBarListener;

    /**
     * @return the decoder message types offered in the selection
     */
    public abstract ComboBoxModel getTypesModel();

    /**
     * Builds the tab.
     *
     * @param window the frame of the status panel screen
     * @param statusBarListener status bar listener
     */
    public void buildScreen(UIInternalFrame window, StatusBarListener statusBarListener)
    {
        // Kept for subclasses; this class does not read it after storing it.
        m_window = window;
        m_statusBarListener = statusBarListener;
        setLayout(new GridBagLayout());

        JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The subclass supplies the model here, when the tab is built, not at construction.
        m_cmbTypes.setModel(getTypesModel());
        typePanel.add(jLabel1);
        typePanel.add(m_cmbTypes);
        GridBagAdder.add(this, typePanel, 0, 0, 1.0, 0.0, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 3, 3, 3, 3, 0);

        ((CommonTableModel) m_table.getModel()).setColumnIdentifiers(COLUMN_NAMES);
        // The width calls below go by column index and follow setColumnIdentifiers, which rebuilds
        // the table's columns: 0 is Date/Time, 1 is Decoder Message.
        m_table.getTableHeader().setReorderingAllowed(false);
        // Preferred widths are 130 + 370 = 500 pixels, about a quarter of it for the date and
        // time.
        m_table.getColumnModel().getColumn(0).setPreferredWidth(130);
        m_table.getColumnModel().getColumn(1).setPreferredWidth(370);
        GridBagAdder.add(this, new JScrollPane(m_table), 0, 1, 1.0, 1.0, 1, 1,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 3, 3, 3, 3, 0);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(m_btnCapture);
        GridBagAdder.add(this, buttonPanel, 0, 2, 1.0, 0.0, 1, 1,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 3, 3, 3, 3, 0);

        m_statusBarListener.registerComponent(m_cmbTypes, "Select the type of decoder messages the station reports.");
        // Registered with the start message to match the initial label; setStartCapturing and
        // setStopCapturing keep the label and the message in step.
        m_statusBarListener.registerComponent(m_btnCapture, START_CAPTURE_STATUS_MSG);
    }

    /**
     * @return the button that starts and stops capturing
     */
    public AbstractButton getCaptureComponent()
    {
        // The panel adds no listener of its own; the caller attaches the capture action to this
        // button.
        return m_btnCapture;
    }

    /**
     * Shows the capture button as the one that starts capturing.
     */
    public void setStartCapturing()
    {
        m_btnCapture.setText(START_CAPTURE_LABEL);
        // The listener is null until buildScreen runs; before that only the label changes.
        if (null != m_statusBarListener)
        {
            m_statusBarListener.updateComponent(m_btnCapture, START_CAPTURE_STATUS_MSG, false);
        }
    }

    /**
     * Shows the capture button as the one that stops capturing.
     */
    public void setStopCapturing()
    {
        m_btnCapture.setText(STOP_CAPTURE_LABEL);
        if (null != m_statusBarListener)
        {
            m_statusBarListener.updateComponent(m_btnCapture, STOP_CAPTURE_STATUS_MSG, false);
        }
    }
}
