package css.device.platform.summit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.GridBagAdder;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.CommonTableModel;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * This class forms a panel displaying transmiter metering.  This class 
 * defines methods for building this panel, as well as methods for updating 
 * the transmitter information.
 */
public class SummitTransmitterPanel extends JPanel implements DeviceErrorCodes, CssConstants
{
	private static final long serialVersionUID = 1L;

	// Debug information
    private static final String FILE = "SummitTransmitterPanel";

    // Number of rows reset on initialize
    private final int NUM_ROWS = 3;

    //Transmitter test string fields
    private static final String TRANSMITTER_TEST_SUCCESSFUL = "Current Status: Transmitter Test Was Successful In The Station";
    private static final String TRANSMITTER_TEST_FAIL = "Current Status: Transmitter Test Failed In The Station";
    private static final String TRANSMITTER_TEST_UNKNOWN = "No Such Response for transmitter test";
    private static final String TRANSMITTER_TEST_IN_PROGRESS = "Current Status: Transmitter Test In Progress";

    //The button which perform transmitter test
    public JButton m_transmitterTestBtn;

    // Stores fields related to transmiter metering (when the transmiter is active)
    private final String [] m_fields =
            {
            "Current Measured Forward Power (Watts)", "Current Measured Reflected Power (Watts)",
            "Current Measured VSWR",  "Current Stored Measured Forward Power (Watts)",
            "Current Stored Measured Reflected Power (Watts)", "Current Stored Measured VSWR" };

    // Stores content of table columns
    private final String [] m_columnNames = { "Item", "Current" };

    // Stores current information displayed in table
    private String [] m_current = { "Unknown", "Unknown", "Unknown",
                                    "Unknown", "Unknown", "Unknown" };

    // Stores table data
    private final Object [][] m_data = { { m_fields[0], m_current [0] }, { m_fields[1], m_current [1] },
                                         { m_fields[2], m_current [2] }, { m_fields[3], m_current [3] },
                                         { m_fields[4], m_current [4] }, { m_fields[5], m_current [5] } };

    // Stores current status of transmitter test
    private JLabel m_currentStatus;

    // Stores error popup information for displaying errors/warnings
    private ErrorPopup m_errorPopup;

    // table with metering data
    private JTable m_table;

    // Parent window
    private UIInternalFrame m_window;

    //boolean variable to state if RealTime has been called. It is reset in the next
    //initialize method call
    private boolean m_realtimeUpdateCalled = false;
    private boolean m_updateTransmitterTestCalled = false;

    /**
     * Constructor for SummitTransmitterPanel creates the error popup and the metering table.
     */
    public SummitTransmitterPanel()
    {
        Audit.audit(1009, FILE, "Enter SummitTransmitterPanel Constructor");
        m_errorPopup = new ErrorPopup();
        m_table = new JTable();
        Audit.audit(1010, FILE, "Exit SummitTransmitterPanel Constructor");
    }

    /**
     * Adds necessary Swing Components to the panel.
     * @param obj UIInternalFrame
     * @param gSt StatusBarListener
     */
    public void buildScreen(Object obj, StatusBarListener gSt)
    {
        Audit.audit(1009, FILE, "Enter buildScreen");

        // Get a reference to the specified ui window
        m_window = (UIInternalFrame) obj;

        // Set panel layout manager
        setLayout( new GridBagLayout() );

        // Construct table for displaying transmiter information
        CommonTableModel commonTableModel = new CommonTableModel();
        // The model takes its rows from m_data, which keeps the values m_current held when it was
        // built. Later changes reach the table only through setValueAt.
        commonTableModel.setDataVector( m_data, m_columnNames );
        m_table.setModel( commonTableModel );

        m_table.setShowHorizontalLines( true );
        m_table.setShowVerticalLines( true );
        // Set the width of the columns
        m_table.getColumnModel().getColumn( 0 ).setPreferredWidth( 200 );
        m_table.getColumnModel().getColumn( 1 ).setPreferredWidth( 50 );
        m_table.getTableHeader().setReorderingAllowed( false );

        // Create scroll pane
        JScrollPane pane = new JScrollPane( m_table );

        // Set the preferred size of the scroll pane
        pane.setPreferredSize( new Dimension( 350, 150 ) );

        // The scroll pane sits at grid row 0 and the button and status panels at rows 4 and 6, so
        // they are stacked top to bottom.
        GridBagAdder.add( this, pane, 0, 0, 0.0, 0.0, 2, 2, 10, 1, 0, 0, 0, 0, 0 );

        //Add a new panel to hold the "Test Transmitter" button.
        JPanel buttonPanel = new JPanel();
        // The empty labels in the first and third cells keep the button centred in the middle one
        // of the three equal cells.
        buttonPanel.setLayout( new GridLayout( 1, 3 ) );

        JLabel emptyLabel = new JLabel();
        buttonPanel.add(emptyLabel);

        m_transmitterTestBtn = new JButton( "Transmitter Test" );
        m_transmitterTestBtn.setToolTipText("Perform Transmitter Test");
        buttonPanel.add( m_transmitterTestBtn );

        emptyLabel = new JLabel();
        buttonPanel.add(emptyLabel);


         GridBagAdder.add( this, buttonPanel, 0, 4, 0.0, 0.0, 2, 2, 10, 1, 10, 0, 10, 0, 0 );

         //Add a new panel to display the Transmitter Test Status.
         JPanel statusPanel = new JPanel();
         statusPanel.setLayout( new GridLayout( 1, 2, 0, 10 ) );
         statusPanel.setBorder(BorderFactory.createTitledBorder(""));

         // Blank text gives the label some width before any status has been set.
         m_currentStatus = new JLabel("         ");
         statusPanel.add(m_currentStatus);


         GridBagAdder.add( this, statusPanel, 0, 6, 0.0, 0.0, 2, 2, 10, 1, 0, 0, 0, 0, 0 );


        // Register "Transmitter Test" button with status bar
         gSt.registerComponent(m_transmitterTestBtn,
                "Click this button to perform Transmitter Test");

        // Change cursor to wait cursor
        m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Audit.audit(1010, FILE, "Exit buildScreen");
    }

    /**
     * Initializes the panel, resetting the stored values and the transmitter test status.
     */
    public synchronized void initialize()
    {
        Audit.audit(1009, FILE, "Enter initialize");

        // Set default table values
        for( int index = 0 ; index < NUM_ROWS ; index++ )
            m_current[index] = "Unknown";

        // The status label and button exist only after buildScreen(), so this method must not be
        // called before it.
        m_currentStatus.setText(" ");
        setTransmitterTestButtonEnabled(true);

        //reset the variable indicating that realTime method has been called
        m_realtimeUpdateCalled = false;
        m_updateTransmitterTestCalled = false;

        Audit.audit(1010, FILE, "Exit initialize");
    }

    /**
     * Updates the panel with newly received real time data.
     * @return -- true if a known field was received and the GUI was updated, else return false
     */
    public synchronized boolean realTimeUpdate(RealTimeDataObject rtdoMeteringData)
    {
        String fieldName = new String("");
        boolean isEventActive = false;
        Audit.audit(1009, FILE, "Enter realTimeUpdate.");
        RealTimeDataObject obj = rtdoMeteringData;
        for(int index = 0; index < obj.getSize(); index++)
        {
            try
            {
                // Update table with newly received values
                fieldName = obj.getName( index );
                // Rows 0 to 5 of the table match m_fields in order. Each branch writes the
                // column-1 cell of its row, so the order of m_fields and these row indexes must
                // stay in step.
                if (fieldName.equals("forwardPower"))
                {
                    byte [] forwardPower = ((byte[])obj.getValue(index));
                    m_current[0] = convertValueUnsigned(forwardPower);
                    m_table.setValueAt( m_current [0], 0, 1 );
                    isEventActive = true;
                }
                else if (fieldName.equals("reflectedPower"))
                {
                    byte [] reflectedPower = ((byte[])obj.getValue(index));
                    m_current[1] = convertValueUnsigned(reflectedPower);
                    m_table.setValueAt( m_current [1], 1, 1 );
                    isEventActive = true;
                }
                else if (fieldName.equals("stationVswr"))
                {
                    byte [] vswr = ((byte[])obj.getValue(index));
                    m_current[2] = convertValueUnsigned(vswr);
                    m_table.setValueAt( m_current [2], 2, 1 );
                    isEventActive = true;
                }
                else if (fieldName.equals("storedForwardPower"))
                {
                    byte [] storedForwardPower = ((byte[])obj.getValue(index));
                    m_current[3] = convertValueUnsigned(storedForwardPower);
                    m_table.setValueAt( m_current [3], 3, 1 );
                    isEventActive = true;
                }
                else if (fieldName.equals("storedReflectedPower"))
                {
                    byte [] storedReflectedPower = ((byte[])obj.getValue(index));
                    m_current[4] = convertValueUnsigned(storedReflectedPower);
                    m_table.setValueAt( m_current [4], 4, 1 );
                    isEventActive = true;
                }
                else if (fieldName.equals("storedStationVswr"))
                {
                    byte [] storedVswr = ((byte[])obj.getValue(index));
                    m_current[5] = convertValueUnsigned(storedVswr);
                    m_table.setValueAt( m_current [5], 5, 1 );
                    isEventActive = true;
                }
                else if (fieldName.equalsIgnoreCase("TransmitterTest"))
                {
                    // Unlike the metering fields, this reads the value by name, not by index. If
                    // the name is absent it throws NotFoundException, which the loop logs before
                    // it moves on to the next field.
                    byte [] value = (byte[])obj.getValue(fieldName);
                    int returnValue = Convert.toInteger(value);
                    // Any reply ends the test, so the button is enabled again before the result is
                    // shown.
                    setTransmitterTestButtonEnabled(true);

                    if (returnValue == 1)
                    {
                        m_currentStatus.setText(TRANSMITTER_TEST_SUCCESSFUL);
                    }
                    else if (returnValue == 2)
                    {
                        m_currentStatus.setText(TRANSMITTER_TEST_FAIL);
                    }
                    else
                    {
                        m_errorPopup.display(TRANSMITTER_TEST_UNKNOWN);
                        m_currentStatus.setText(" ");
                    }
                    isEventActive = true;

                }

                else if (fieldName.equalsIgnoreCase("ErrorMessage"))
                {
                    byte [] value = (byte[])obj.getValue(fieldName);
                    int returnValue = Convert.toInteger(value);

                    // This flag is set only when no in-progress status came first. It then stops a
                    // later updateTransmitterTest(0) from showing "In Progress" and disabling the
                    // button after the error has already been reported. Both flags stay set until
                    // initialize().
                    if (m_updateTransmitterTestCalled == false) m_realtimeUpdateCalled = true;

                    // Every error code enables the button again. Codes that the switch does not
                    // list show no popup and leave the status text as it is.
                    setTransmitterTestButtonEnabled(true);

                    switch (returnValue)
                    {
                        case 2:
                            m_errorPopup.display(-327834);
                            m_currentStatus.setText(" ");
                            break;
                        case 3:
                            m_errorPopup.display(-327835);
                            m_currentStatus.setText(" ");
                            break;
                        case 4:
                            m_errorPopup.display(-327836);
                            m_currentStatus.setText(" ");
                            break;
                        case 5:
                            m_errorPopup.display(-327837);
                            m_currentStatus.setText(" ");
                            break;
                        case 6:
                            m_errorPopup.display(-620001);
                            m_currentStatus.setText(" ");
                            break;
                        // Unlike the other cases, code 7 leaves the current status text shown.
                        case 7:
                            m_errorPopup.display(-327839);
                            break;
                        case 8:
                            m_errorPopup.display(-327861);
                            m_currentStatus.setText(" ");
                            break;
                        case 9:
                            m_errorPopup.display(-327862);
                            m_currentStatus.setText(" ");
                            break;
                    }
                    // Any ErrorMessage field counts as handled, even one whose code the switch
                    // does not list.
                    isEventActive = true;

                }
            }
            catch(NotFoundException nfe)
            {
                // A missing field skips only that one entry, and the loop goes on with the
                // remaining ones.
                Audit.audit(1001, FILE, "realTimeUpdate: Received unexpected field name which is not in the table");
            }
        }
        Audit.audit(1010, FILE, "Exit realTimeUpdate");
        // The result is true if any field in the object was recognized, even when other fields
        // failed.
        return (isEventActive);
    }
    /**
     * Converts bytes, read as an unsigned big-endian number, to a String.
     * @param byteValue bytes to be converted
     * @return the converted String, or an empty String if the value is above 150
     */
    private String convertValueUnsigned( byte[] byteValue )
    {
        int ret = 0;
        String valueAsString = null;

        for ( int x = 0; x < byteValue.length; x++ )
        {
            // Each byte is added as 0..255 and the total shifted left 8 bits before the next byte,
            // so the bytes read big-endian: {0x00, 0x64} gives 100 and {0x01, 0x00} gives 256. The
            // last byte is never shifted. More than four bytes overflow int and keep only the low
            // 32 bits. An empty array gives 0, and a null array throws NullPointerException, which
            // the caller does not catch.
            ret += (int)(byteValue[x] & 0xFF);
            if ( x < byteValue.length - 1 )
                ret <<= 8;
        }
        // A value above 150 shows as an empty cell rather than a number, so {0x00, 0x97} (151)
        // shows blank while 150 is still shown.
        if (ret > 150)
            valueAsString = "";
        else
            valueAsString = Integer.toString( ret );

        return valueAsString;
    }

    /**
     * Displays that a Transmitter Test is in Progress, or that it failed if the status is not 0.
     */
    public synchronized void updateTransmitterTest(int status)
    {
        // Any status other than 0 counts as a failed start. It enables the button again whatever
        // the flags hold.
        if(status==0)
        {
            // The test is shown as started only if no ErrorMessage has arrived since the last
            // initialize(). Otherwise the button would stay disabled with no reply left to enable
            // it again.
            if (m_realtimeUpdateCalled == false)
            {
                setTransmitterTestButtonEnabled(false);
                m_currentStatus.setText(TRANSMITTER_TEST_IN_PROGRESS);
                m_updateTransmitterTestCalled = true;
            }

        }
        else
        {
            setTransmitterTestButtonEnabled(true);
            m_currentStatus.setText(TRANSMITTER_TEST_FAIL);
        }

    }


    /**
     * Handles the start metering submit action.
     * @param g_error the g_error that occurred.
     */
    public void handleStartExciterMetering(int g_error)
    {
        Audit.audit(1009, FILE, 
            "Enter handleStartExciterMetering Error:" + g_error);
        
        // Unblock window
        m_window.unlockWindow();
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if (g_error != 0)
        {
            // On a failed start all six rows are set back to "Unknown", both in m_current and in
            // the table.
            for (int index = 0, y = 0; index < m_current.length; index ++, y++)
            {
                m_current[index] = "Unknown";
                m_table.setValueAt( m_current [index], y, 1 );
            }
            m_errorPopup.display(-327831);
            Audit.audit(1002, FILE, "Transmiter Metering Command Error");
        }
        Audit.audit(1010, FILE,  "Exit handleStartExciterMetering");
    }


    /**
     * Handles the stop metering submit action.
     * @param g_error the g_error that occurred.
     */
    public void handleStopMetering(int g_error)
    {
         Audit.audit(1009, FILE, "Enter handleStopMetering(): g_error = " + g_error);
         
         // A stop error is only logged, and the table keeps its last values.
         if (g_error != 0)
         {
             Audit.audit(1002, FILE, "Received "
                 + "error " + g_error + " while trying to stop transmitter "
                 + "metering");
         }

        Audit.audit(1010, FILE, "Exit handleStopMetering()");
    }

    /**
     * Disable/Enable "Transmitter test" button basing on the observed state.
     * @param state true to enable the button, false to disable it.
     */
    private void setTransmitterTestButtonEnabled(boolean state)
    {
        m_transmitterTestBtn.setEnabled(state);

    }

}
