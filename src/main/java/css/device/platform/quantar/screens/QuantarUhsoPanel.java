/*
 * Displays eight labelled meter readings in a two-column Swing table and refreshes the value
 * column from two sources: a metering reply passed to handleStartUhsoMetering, and name/value
 * pairs arriving through realTimeUpdate. buildScreen must run first, because it stores the window
 * and installs the table model built from m_data. Every later writer addresses rows 0 to 7 of
 * column 1 and keeps m_current in step with the cell by index. Seven readings are raw integers
 * shown divided by ten, while the last row shows a state text picked from 0 or 1. startMetering
 * locks the window before clicking the start button, and the reply handler unlocks it.
 */
package css.device.platform.quantar.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;
import css.device.platform.quantar.tables.QuantarTranslationInfoRules;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Row i of the table, m_fields[i] and m_current[i] all describe the same reading. Adding or moving
 * a reading therefore means changing the arrays, the name tests in realTimeUpdate and the
 * hard-coded row index in its update method together.
 */
public class QuantarUhsoPanel
    extends JPanel
    implements QuantarTranslationInfoRules, DeviceConstants, DeviceErrorCodes, CssConstants, QuantarMeteringIntf
{
    /**
     * Source name passed as the second argument of every Audit call in this class.
     */
    private static final String FILE = "QuantarUhsoPanel";

    // Error popup
    private ErrorPopup m_errorPopup;

    // Meter table
    private JTable m_table = null;

    // Buttons
    public JButton m_startBtn = null;
    public JButton m_stopBtn = null;

    /**
     * Null until buildScreen sets it; startMetering, popupError and handleStartUhsoMetering
     * dereference it, so they must not run before buildScreen.
     */
    private UIInternalFrame m_window;

    /**
     * Labels for column 0; their order fixes the row index each reading is written to.
     */
    public final String[] m_fields =
    {
        "14.2 Volt Supply In",
        "10 Volt Regulator",
        "5 Volt Supply In ",
        "8 Volt OSC Reference ",
        "OSC Steering Line",
        "OSC Frequency",
        "Vtemp RT200",
        "5 MHz Reference" };

    public final String[] m_columnNames =
    {
        "Item", "Meter Value" };

    /**
     * Current text of each value cell, kept alongside the table; "Unknown" is the reset text
     * written by initialize and by the error path of handleStartUhsoMetering.
     */
    String m_current[] =
    {
        "Unknown",
        "Unknown",
        "Unknown",
        "Unknown",
        "Unknown",
        "Unknown",
        "Unknown",
        "Unknown" };

    /**
     * Built during field initialization, after m_fields and m_current because fields initialize in
     * textual order. Each row holds the String references present at that moment, so later
     * assignments to m_current do not change m_data; the cells are updated separately through
     * setValueAt.
     */
    public final Object[][] m_data =
    {
        { m_fields[0], m_current[0] },
        { m_fields[1], m_current[1] },
        { m_fields[2], m_current[2] },
        { m_fields[3], m_current[3] },
        { m_fields[4], m_current[4] },
        { m_fields[5], m_current[5] },
        { m_fields[6], m_current[6] },
        { m_fields[7], m_current[7] } };

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------
    public QuantarUhsoPanel()
    {
        // Only creates the empty table and buttons. The eight rows exist once buildScreen installs
        // the model, so initialize and the update methods need buildScreen to have run.
        Audit.audit(1009, FILE, "Enter QuantarHsoUshoPanel Constructor");

        m_errorPopup = new ErrorPopup();
        m_table = new JTable();

        m_startBtn = new JButton();
        m_stopBtn = new JButton();

        Audit.audit(1010, FILE, "Exit QuantarHsoUshoPanel Constructor");
    }

    // -----------------------------------------------------------------------
    // Method buildScreen
    // -----------------------------------------------------------------------
    public void buildScreen(Object window, StatusBarListener statusBarListener)
    {
        Audit.audit(1009, FILE, "Enter buildScreen");

        // The window argument must be a UIInternalFrame, or the cast throws ClassCastException.
        m_window = (UIInternalFrame)window;
        setLayout(new GridBagLayout());

        //Create model with our data and column names
        QuantarMeteringTableModel model = new QuantarMeteringTableModel();
        // Rows come from m_data and headers from m_columnNames, giving eight rows whose column 1
        // is the value cell every writer targets.
        model.setDataVector(m_data, m_columnNames);
        m_table.setModel(model);
        m_table.setShowHorizontalLines(true);
        m_table.setShowVerticalLines(true);

        JTableHeader header = m_table.getTableHeader();
        // JTable.setValueAt takes a view column index, so blocking header reordering keeps view
        // column 1 as the Meter Value column that all writers use.
        header.setReorderingAllowed(false);
        header.setEnabled(false);

        JScrollPane scrollPane = new JScrollPane(m_table);
        // The preferred height only sets the starting size; with fill BOTH and weights of 1.0
        // below, the scroll pane grows with the panel.
        scrollPane.setPreferredSize(new Dimension(100, 250));

        GridBagConstraints tableConstraints = new GridBagConstraints();
        tableConstraints.gridx = 0;
        tableConstraints.gridy = 0;
        tableConstraints.anchor = GridBagConstraints.CENTER;
        tableConstraints.fill = GridBagConstraints.BOTH;
        tableConstraints.insets = new Insets(10, 5, 10, 5);
        tableConstraints.weightx = 1.0;
        tableConstraints.weighty = 1.0;

        add(scrollPane, tableConstraints);

        Audit.audit(1010, FILE, "Exit buildScreen");
    }

    // -----------------------------------------------------------------------
    // Method initialize
    // -----------------------------------------------------------------------
    public void initialize()
    {
        Audit.audit(1009, FILE, "Enter initialize");

        // i and j step together, so the value cell of row j is reset to the same text as
        // m_current[i] for all eight rows.
        for (int i = 0, j = 0; i < m_current.length; i++, j++)
        {
            m_current[i] = "Unknown";
            m_table.setValueAt(m_current[i], j, 1);
        }

        Audit.audit(1010, FILE, "Exit initialize");
    }

    // -----------------------------------------------------------------------
    // Bouncer Methods
    // -----------------------------------------------------------------------

    public void stopMetering()
    {
        // Unlike startMetering, this does not touch the window lock.
        m_stopBtn.doClick();
    }

    public void startMetering()
    {
        // The window stays locked until handleStartUhsoMetering runs; it unlocks before checking
        // rc, so both success and error replies release it.
        m_window.lockWindow(); //lock the window
        m_startBtn.doClick();
    }

    /**
     * Both mode methods are empty, so calling either leaves this panel unchanged.
     */
    public void setServiceMode()
    {
    }

    public void setNormalMode()
    {
    }


    // -----------------------------------------------------------------------
    // Method realTimeUpdate
    // -----------------------------------------------------------------------
    public boolean realTimeUpdate(RealTimeDataObject data)
    {
        Audit.audit(1009, FILE, "Enter realTimeUpdate.");

        // Becomes true once any entry matches one of the eight names, and stays true; a data
        // object of size zero or with only unrecognised names returns false.
        boolean status = false;
        for (int i = 0; i < data.getSize(); i++)
        {
            try
            {
                String fieldName = data.getName(i);
                // Conversion runs before the name is tested, so every entry, known or not, must
                // carry a byte[] of at least two bytes. A ClassCastException or
                // ArrayIndexOutOfBoundsException here is not caught and ends the method. Example:
                // bytes 0x00 0x8E give 142, shown as "14.2".
                String valueStr = convertValue((byte[])data.getValue(i));

                if (fieldName.equals("142VoltSupplyIn"))
                {
                    m_current[0] = valueStr;
                    m_table.setValueAt(m_current[0], 0, 1);
                    status = true;
                }
                else if (fieldName.equals("10VoltRegulator"))
                {
                    m_current[1] = valueStr;
                    m_table.setValueAt(m_current[1], 1, 1);
                    status = true;
                }
                else if (fieldName.equals("5VSupplyIn"))
                {
                    m_current[2] = valueStr;
                    m_table.setValueAt(m_current[2], 2, 1);
                    status = true;
                }
                else if (fieldName.equals("8VOSCReference"))
                {
                    m_current[3] = valueStr;
                    m_table.setValueAt(m_current[3], 3, 1);
                    status = true;
                }
                else if (fieldName.equals("OSCSteeringLine"))
                {
                    m_current[4] = valueStr;
                    m_table.setValueAt(m_current[4], 4, 1);
                    status = true;
                }
                else if (fieldName.equals("OSCFrequency"))
                {
                    m_current[5] = valueStr;
                    m_table.setValueAt(m_current[5], 5, 1);
                    status = true;
                }
                else if (fieldName.equals("VtempRT200"))
                {
                    m_current[6] = valueStr;
                    m_table.setValueAt(m_current[6], 6, 1);
                    status = true;
                }
                else if (fieldName.equals("5MHzReference"))
                {
                    // The 5 MHz value is shown as a state, not a number, so the raw unscaled
                    // 16-bit value is read from the bytes rather than the scaled text.
                    try
                    {
                        byte[] raw = (byte[])data.getValue(i);
                        // Example: bytes 0x00 0x01 give 1, which update5MRef shows as ACTIVE. A
                        // failure here is logged, and status is still set true.
                        int value = ((0xff & raw[0]) << 8) | (0xff & raw[1]);
                        update5MRef(value);
                    } catch (Exception ex)
                    {
                        Audit.audit(
                            1001,
                            FILE,
                            "realTimeUpdate: Received unexpected value for 5MHzReference");
                    }

                    status = true;
                }
            }
            catch (NotFoundException nfe)
            {
                // Caught inside the loop, so one bad entry is logged and the remaining indexes are
                // still processed.
                Audit.audit(
                    1001,
                    FILE,
                    "realTimeUpdate: Received unexpected field name which is not in the table");
            }
        }

        Audit.audit(1010, FILE, "Exit realTimeUpdate: status = " + status);
        return status;
    }

    // -----------------------------------------------------------------------
    // Method convertValue
    // -----------------------------------------------------------------------
    private String convertValue(byte[] valAsBytes)
    {
        // Reads the first two bytes as a big-endian unsigned 16-bit value; masking with 0xff stops
        // a negative byte from sign-extending. Example: 0x01 0x2C give 256 + 44 = 300, divided by
        // 10.0 to "30.0". Bytes beyond the second are ignored.
        return String.valueOf((((0xff & valAsBytes[0]) << 8) | (0xff & valAsBytes[1])) / 10.0);
    }

    // -----------------------------------------------------------------------
    //  Method popupError
    // -----------------------------------------------------------------------
    private void popupError(int errorCode)
    {
        // When the window is hidden the error is not displayed, and the caller's Audit entry is
        // its only record.
        if (m_window.isVisible())
        {
            m_errorPopup.display(errorCode);
        }
    }

    // -----------------------------------------------------------------------
    //  Start Up Power Supply Meter Reply
    // -----------------------------------------------------------------------
    // Only the first value of each group of three is displayed.
    public void handleStartUhsoMetering(int rc, Integer supp142In, Integer supp142InExtra1,
            Integer supp142InExtra2, Integer regu10V, Integer regu10VExtra1, Integer regu10VExtra2,
            Integer supp5In, Integer supp5InExtra1, Integer supp5InExtra2, Integer oscRef8V,
            Integer oscRef8VExtra1, Integer oscRef8VExtra2, Integer oscStee, Integer oscSteeExtra1,
            Integer oscSteeExtra2, Integer oscFreq, Integer oscFreqExtra1, Integer oscFreqExtra2,
            Integer vTemp, Integer vTempExtra1, Integer vTempExtra2, Integer ref5MHz)
    {
        Audit.audit(1009, FILE, "Enter handleStartPowerSupplyMetering Error:" + rc);
        // Unlocking comes first so the window is released whatever rc holds.
        m_window.unlockWindow(); //unlock the window

        // Any nonzero rc counts as failure. Every row goes back to "Unknown" before the popup, so
        // no reading from an earlier reply stays on screen.
        if (rc != 0)
        {
            for (int i = 0, j = 0; i < m_current.length; i++, j++)
            {
                m_current[i] = "Unknown";
                m_table.setValueAt(m_current[i], j, 1);
            }

            // Popup Error
            popupError(-610331);

            Audit.audit(1002, FILE, "Tx Power Metering Command Error");
        }
        else
        {
            // Each update method calls intValue, so a null first value throws NullPointerException
            // and the rows after it are not updated; the window is already unlocked by then.
            update142VSupplyIn(supp142In);
            update10VRegulator(regu10V);
            update5VSupplyIn(supp5In);
            update8VOSCRef(oscRef8V);
            updateOSCStee(oscStee);
            updateOSCFreq(oscFreq);
            updateVTemp(vTemp);
            // ref5MHz is unboxed to int here; a value other than 0 or 1 leaves the last row as it
            // was.
            update5MRef(ref5MHz);
        }

        Audit.audit(1010, FILE, "Exit handleStartPowerSupplyMetering");
    }

    // -----------------------------------------------------------------------
    // Method update142VSupplyIn
    // -----------------------------------------------------------------------
    public void update142VSupplyIn(Integer supp142In)
    {
        Audit.audit(1009, FILE, "Enter method update142VSupplyIn() Supp142In = "
            + supp142In);

        // The raw value is divided by ten in float: 142 becomes 14.2, and Float.toString gives
        // "14.2". m_current and the cell get the same text.
        float tempValue = supp142In.intValue() / 10.0F;
        m_current[0] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[0], 0, 1);

        Audit.audit(1010, FILE, "Exit method update142VSupplyIn() ");
    }

    // -----------------------------------------------------------------------
    // Method update10VRegulator
    // -----------------------------------------------------------------------
    public void update10VRegulator(Integer regu10V)
    {
        Audit.audit(1009, FILE, "Enter method update10VRegulator() Regu10V = "
            + regu10V);

        // Same scaling as update142VSupplyIn, written to row 1; a raw 100 is shown as "10.0".
        float tempValue = regu10V.intValue() / 10.0F;
        m_current[1] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[1], 1, 1);

        Audit.audit(1010, FILE, "Exit method update10VRegulator() ");
    }

    // -----------------------------------------------------------------------
    // Method update5VSupplyIn
    // -----------------------------------------------------------------------
    public void update5VSupplyIn(Integer supp5In)
    {
        Audit.audit(1009, FILE, "Enter method update5VSupplyIn() Supp5In = "
            + supp5In);

        // Written to row 2; a raw 50 shows as "5.0".
        float tempValue = supp5In.intValue() / 10.0F;
        m_current[2] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[2], 2, 1);

        Audit.audit(1010, FILE, "Exit method update5VSupplyIn() ");
    }

    // -----------------------------------------------------------------------
    // Method update8VOSCRef
    // -----------------------------------------------------------------------
    public void update8VOSCRef(Integer oscRef8V)
    {
        Audit.audit(1009, FILE, "Enter method update8VOSCRef() OSCRef = " + oscRef8V);

        float tempValue = oscRef8V.intValue() / 10.0F;
        m_current[3] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[3], 3, 1);

        Audit.audit(1010, FILE, "Exit method update8VOSCRef() ");
    }

    // -----------------------------------------------------------------------
    // Method updateOSCStee
    // -----------------------------------------------------------------------
    public void updateOSCStee(Integer oscStee)
    {
        Audit.audit(1009, FILE, "Enter method updateOSCStee() OSCStee = " + oscStee);

        float tempValue = oscStee.intValue() / 10.0F;
        m_current[4] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[4], 4, 1);

        Audit.audit(1010, FILE, "Exit method updateOSCStee() ");
    }

    // -----------------------------------------------------------------------
    // Method updateOSCFreq
    // -----------------------------------------------------------------------
    public void updateOSCFreq(Integer oscFreq)
    {
        Audit.audit(1009, FILE, "Enter method updateOSCFreq() OSCFreq = " + oscFreq);

        // Written to row 5 with the same division by ten, so a raw 0 shows as "0.0".
        float tempValue = oscFreq.intValue() / 10.0F;
        m_current[5] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[5], 5, 1);

        Audit.audit(1010, FILE, "Exit method updateOSCFreq() ");
    }

    // -----------------------------------------------------------------------
    // Method updateVTemp
    // -----------------------------------------------------------------------
    public void updateVTemp(Integer vTemp)
    {
        Audit.audit(1009, FILE, "Enter method updateVTemp() VtempRT = " + vTemp);

        // Written to row 6, also divided by ten, so a negative raw value such as -25 shows as
        // "-2.5".
        float tempValue = vTemp.intValue() / 10.0F;
        m_current[6] = (new Float(tempValue)).toString();
        m_table.setValueAt(m_current[6], 6, 1);

        Audit.audit(1010, FILE, "Exit method updateVTemp() ");
    }

    // -----------------------------------------------------------------------
    // Method update5MRef
    // -----------------------------------------------------------------------
    public void update5MRef(int ref5MHz)
    {
        Audit.audit(1009, FILE, "Enter method update5MRef() Ref5MHz = " + ref5MHz);

        // Only 0 and 1 are mapped. Any other value, including one decoded in realTimeUpdate,
        // leaves m_current[7] and the cell unchanged, so the previous state or "Unknown" stays
        // shown.
        switch (ref5MHz)
        {
            case 0:
                m_current[7] = "INACTIVE";
                m_table.setValueAt(m_current[7], 7, 1);
                break;

            case 1:
                m_current[7] = "ACTIVE";
                m_table.setValueAt(m_current[7], 7, 1);
                break;

            default:
                break;
        }

        Audit.audit(1010, FILE, "Exit method update5MRef() ");
    }

}
