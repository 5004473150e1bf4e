/*
 * Builds and maintains a Swing panel that shows one station's configuration, its transmitter and
 * receiver state and a table of status messages, and lets the user toggle the transmitter and
 * receiver and set several analog options. Device values arrive as integer codes, either all at
 * once through updateStationConfiguration or one at a time through updateRealTimeData. Private
 * update methods translate them through the static code-to-text maps into labels and two
 * two-column operation tables. Nearly every update also appends a timestamped line to the owning
 * BrStatusPanelScreen, whose application-type and service-mode flags decide which widgets exist
 * and what they show. buildScreen must run before any update, because it creates the components
 * and ends by calling initialize. The nested Rule classes build outgoing messages from widget
 * values and feed replies back, with the enabled channel number and the TDMA mode held in static
 * fields shared by every instance.
 */
package css.device.platform.common.screens.statuspanel;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Convert;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.DateAndTimeConversion;
import css.core.util.GridBagAdder;
import css.core.util.component.CSSJComboBox;
import css.core.util.component.CSSJSpinner;
import css.core.util.component.CSSJTextField;
import css.core.util.component.GenericListener;
import css.core.util.popup.WarningPopup;
import css.core.util.timesuspender.Ticker;
import css.core.util.timesuspender.TickerFactory;
import css.core.util.timesuspender.TimeSuspendedJLabel;
import css.device.common.util.DeviceErrorCodes;
import css.device.common.util.ErrorLogUtility;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pnm.ui.UIInternalFrame;
import pnm.util.IntegerFormat;

/**
 * The BrStationStatusPanel displays the status of a selected 
 * station in a GUI window. It also has the ability to enable/disable the 
 * transmitter and receiver of the station.
 */
public class BrStationStatusPanel extends JPanel
    implements CssConstants, DeviceErrorCodes 
{
    /**
     * Class-wide logger. The nested renderer declares its own logger, so entries written while
     * rendering cells are attributed to that class instead.
     */
    private static final CssLogger LOG =
        CssLogger.getCssLogger( BrStationStatusPanel.class );
    private static final long serialVersionUID = -1L;
    /**
     * The transmitter button shows this text while the transmitter is enabled, because inhibit is
     * the action it then offers. isTransmitterEnable compares the button text with this constant,
     * so the button label doubles as the stored transmitter state.
     */
    private static final String m_transmitterDisableLblStr = 
            "Transmitter Inhibit";
    /**
     * Button text while the transmitter is inhibited. initialize also sets it, so the panel reads
     * as inhibited until the device reports a state.
     */
    private static final String m_transmitterEnableLblStr = "Transmitter Enable";
    /**
     * Receiver button text while the receiver is inhibited. It is the counterpart of the
     * transmitter enable text, and initialize sets it too.
     */
    private static final String m_receiverEnableLblStr = "Receiver Enable";
    /**
     * The receiver button shows this text while the receiver is enabled, and isReceiverEnable
     * tests for it ignoring case.
     */
    private static final String m_receiverDisableLblStr = "Receiver Inhibit";
    private static final String FAILED = "FAILED";
    private static final String ENABLED = "ENABLED";
    private static final String DISABLED = "DISABLED";
    private static final String REPEATER_SET_UP = "Repeater Set Up";
    private static final String REPEATER_KNOCKDOWN = "Repeater Knockdown";
    private static final String IDLE = "IDLE";
    private static final String VOICE = "VOICE";
    private static final String VOICE_DIGITAL = "VOICE (Digital)";
    private static final String VOICE_ANALOG = "VOICE (Analog)";
    private static final String DATA = "DATA";
    private static final String CONSOLE_PRIORITY = "Console priority";
    private static final String ACTIVE_PRIORITY = "Active";
    private static final String LOWER_PRIORITY = "Lower Priority";
    private static final String TSBK = "TSBK";
    private static final String ANALOG_TEST_PATTERN = "Analog Test Pattern";
    private static final String IDLE_PACKET = "Idle Packets";
    private static final String IDLE_CARRIER = "Idle Carrier";
    /**
     * Text that several maps give for code 16. TRANSMIT_SOURCE writes the same words out literally
     * for its own N/A code.
     */
    private static final String TXT_NOT_APPLICABLE = "NOT_APPLICABLE";
    private static final String FALLBACK_REPEAT = "Fall Back Repeat";
    /**
     * Inclusive bounds for the number typed into the Set Channel field. GetEnabledPersonality_Rule
     * rejects anything outside them, and buildScreen quotes them in the field's status-bar help.
     */
    private static final int CONVBR_MIN_CHANNEL_PERSONALITY = 1;
    private static final int CONVBR_MAX_CHANNEL_PERSONALITY = 16;
    /**
     * Warning shown for an out-of-range channel number. Its 1-16 text is written out rather than
     * built from the bounds above, so the two must change together.
     */
    private static final String ERROR_CHANNEL_PERSONALITY =
            "Invalid channel number. Valid range is: 1-16.";
    /**
     * Spinner range for the local speaker volume. The spinner holds the level reversed: a spinner
     * value v stands for device level SPEAKER_VOLUME_MAX - v, so spinner 0 means device level 20
     * and spinner 20 means level 0.
     */
    private static final int SPEAKER_VOLUME_MIN = 0;
    private static final int SPEAKER_VOLUME_MAX = 20;
    /**
     * Minimum time in milliseconds that a TSBK activity stays visible before an idle report may
     * replace it. The receiver and repeater paths use a literal 1000 for the same purpose.
     */
    private static final int TSBK_ONSCREEN_TIMEOUT = 1000;
    /**
     * Text the operational-state maps give for code 2. The state updates compare against it to
     * decide which action the enable/disable button offers.
     */
    private static final String INHIBIT = "INHIBIT";
    /**
     * Placeholder shown before a value arrives, and shown for unmapped repeater codes.
     */
    private static final String N_A = "N/A";
    /**
     * Shown in place of a value for several fields while the screen reports service mode.
     */
    private static final String EMPTY = "";
    private static final String STATION_OPERATION_MODE = "Station Operation Mode";
    private static final String TRANSMITTER = "Transmitter";
    private static final String P2_TRANSMITTER_SLOT1 = "TA - FDMA/TDMA logical channel 0";
    private static final String P2_TRANSMITTER_SLOT2 = "TA - TDMA logical channel 1";
    private static final String TRANSMITTER_ACTIVITY = "Transmitter Activity";
    private static final String TX_NETWORK_ACCESS_CODE = "Tx Network Access Code (hex)";
    private static final String TX_COLOR_CODE = "Tx Color Code (hex)";
    private static final String STATION_USAGE = "Station Usage";
    private static final String RECEIVER = "Receiver";
    private static final String RECEIVER_ACTIVITY = "Receiver Activity";
    private static final String P2_RECEIVER_SLOT1 = "RA - FDMA/TDMA logical channel 0";
    private static final String P2_RECEIVER_SLOT2 = "RA - TDMA logical channel 1";
    private static final String RX_NETWORK_ACCESS_CODE = "Rx Network Access Code (hex)";
    private static final String RX_COLOR_CODE = "Rx Color Code (hex)";
    private static final String STATION_TIME = "Station Time";
    private static final String STATION_DATE = "Station Date";
    /**
     * One ErrorLogUtility per panel. updateStatusPanelTable uses it to turn fault codes into
     * error-code names, and getErrorLogUtility hands the same instance to callers.
     */
    private ErrorLogUtility m_errorLogUtility = new ErrorLogUtility();
    /**
     * Station usage text forced whenever isConvBrApplication is true, replacing whatever the usage
     * map would give.
     */
    private static final String CONVENTIONAL = "CONVENTIONAL";
	
    // Table row indices and TDMA modes ---------------------------------------------------
    private static final int TRANSMITTER_FIELD = 0;
    /**
     * Row indices into the transmitter operation table. They match the row order of the data
     * arrays in buildScreen. The slot-2 row at index 2 exists only in the three-row layout, which
     * is built when the application is neither HPD nor ConvBr.
     */
    private static final int TA_FDMA_TDMA_SLOT_1 = 1;
    private static final int TA_TDMA_SLOT_2 = 2;
    /**
     * Receiver table row indices, laid out the same way as the transmitter ones.
     */
    private static final int RECEIVER_FIELD = 0;
    private static final int RA_FDMA_TDMA_SLOT_1 = 1;
    private static final int RA_TDMA_SLOT_2 = 2;
    /**
     * Values of the static TDMA mode that handleTdmaMode stores. updateStationUsage treats P2_TDMA
     * specially and handles every other value like F2_TDMA.
     */
    private static final int F2_TDMA = 1;
    private static final int P2_TDMA = 2;

    /**
     * Names of the station operational modes.
     */
    protected static final HashMap<Integer, String> STATIONOPERATIONALMODE;
    static {
            // Station operational mode codes. updateStationOperationalMode shows UNKNOWN and logs
            // a warning for any code outside these four keys.
            STATIONOPERATIONALMODE = new HashMap<Integer, String>();
            STATIONOPERATIONALMODE.put(
                            new Integer( 2 ), "NORMAL" );
            STATIONOPERATIONALMODE.put(
                            new Integer( 4 ), "CONFIGURATION" );
            STATIONOPERATIONALMODE.put(
                            new Integer( 5 ), "SERVICE" );
            STATIONOPERATIONALMODE.put(
                            new Integer( 8 ), "INITIALIZATION" );
    }
    
    // Transmitter Operational State --------------------------------------------------------
    /**
     * Index values for the transmitter operational state in the status table.
     */
    private static final HashMap<Integer, String> TRANSMITTEROPERATIONALSTATE;
    static {
            // Transmitter operational state codes. updateTransmitterOperationalState also uses the
            // INHIBIT result to pick the button label, so every other mapped code, FAILED
            // included, makes the button offer inhibit.
            TRANSMITTEROPERATIONALSTATE = new HashMap<Integer, String>();
            TRANSMITTEROPERATIONALSTATE.put(
                            new Integer( 1 ), ENABLED );
            TRANSMITTEROPERATIONALSTATE.put(
                            new Integer( 2 ), INHIBIT );
            TRANSMITTEROPERATIONALSTATE.put(
                            new Integer( 3 ), FAILED );
            TRANSMITTEROPERATIONALSTATE.put(
                            new Integer( 16 ), 
                            TXT_NOT_APPLICABLE );
    }

    /**
     * Index values for the transmitter activity slot 1 in the status table.
     */
    private static final HashMap<Integer, String> TRANSMITTERACTIVITYSLOT1MSBR;
    static {
        // Slot-1 transmitter activity text, used when isMsbrApplication is true. Unlike the other
        // slot-1 map it has no entries for 4, 12 or 16 and above, so those codes show UNKNOWN on
        // MSBR.
        TRANSMITTERACTIVITYSLOT1MSBR = new HashMap<Integer, String>();
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 0 ), IDLE );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 1 ), VOICE_DIGITAL );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 2 ), "CONTROL" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 3 ), "FAILSOFT" );

        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 5 ), "V.52" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 6 ), "P25 SYMBOL" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 7 ), "P25 TEST TONE" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 8 ), "P25 ASTRO" );
        
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 9 ), 
                        "SIMULCAST TEST PATTERN" );

        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 10 ), "BSI" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 11 ), 
                        "P25 LOW DEVIATION" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 13 ), DATA );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 14 ), 
                        "F2 1031 Hz test tone" );
        TRANSMITTERACTIVITYSLOT1MSBR.put(
                        new Integer( 15 ), 
                        "P2 1031 Hz test tone" );
    }
    
    /**
     * Slot-1 transmitter activity text for every non-MSBR application. Its code 12 also supplies
     * the TSBK text that the transmitter idle-delay logic compares against, even when the MSBR map
     * is the one in use.
     */
    private static final HashMap<Integer, String> TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR;
    static {
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR = new HashMap<Integer, String>();
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 0 ), IDLE );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 1 ), VOICE_DIGITAL );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 2 ), "CONTROL" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 3 ), "FAILSOFT" );

       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 5 ), "V.52" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 6 ), "P25 SYMBOL" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 7 ), "P25 TEST TONE" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 8 ), 
                        "P25 C4FM MOD FID" );
        
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 9 ), 
                        "SIMULCAST TEST PATTERN" );

       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 10 ), "BSI" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 11 ), 
                        "P25 LOW DEVIATION" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 12 ), TSBK );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 13 ), DATA );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 14 ), 
                        "F2 1031 Hz test tone" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 15 ), 
                        "P2 1031 Hz test tone" );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put( 
                        new Integer( 16 ), TXT_NOT_APPLICABLE );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 17 ), VOICE_ANALOG );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 18 ), 
                        ANALOG_TEST_PATTERN );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 19 ), IDLE_PACKET );
       TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.put(
                        new Integer( 20 ), IDLE_CARRIER );
    }
    
    /**
     * Index values for the transmitter activity slot 2 in the status table.
     */
    private static final HashMap<Integer, String> TRANSMITTERACTIVITYSLOT2;
    static {
       // Text for the second TDMA transmitter slot, codes 0 to 3. It is reached only through
       // updateTransmitterActivity with TA_TDMA_SLOT_2.
       TRANSMITTERACTIVITYSLOT2 = new HashMap<Integer, String>();
       TRANSMITTERACTIVITYSLOT2.put(
                        new Integer( 0 ), IDLE );
       TRANSMITTERACTIVITYSLOT2.put(
                        new Integer( 1 ), VOICE );
       TRANSMITTERACTIVITYSLOT2.put(
                        new Integer( 2 ), "Silence AMBE" );
       TRANSMITTERACTIVITYSLOT2.put(
                        new Integer( 3 ), "1031 Hz test tone" );
    }
    
    // Station Usage -----------------------------------------------------------------------------------------
    /**
     * Index values for the station usage in the status table.
     */
    private static final HashMap<Integer, String> STATIONUSAGE;
    static {
       // Station usage codes 0 to 10. Code 8 equals STATIONUSAGEVOICETDMA, which switches the
       // access-code captions between network access code and color code wording.
       STATIONUSAGE = new HashMap<Integer, String>();
       STATIONUSAGE.put(
                        new Integer( 0 ), "VOICE - FDMA" );
       STATIONUSAGE.put(
                        new Integer( 1 ), "CONTROL" );
       STATIONUSAGE.put(
                        new Integer( 2 ), "FAILSOFT" );
       STATIONUSAGE.put(
                        new Integer( 3 ), "SERVICE" );
       STATIONUSAGE.put(
                        new Integer( 4 ), IDLE );
       STATIONUSAGE.put(
                        new Integer( 5 ), DATA );
       STATIONUSAGE.put(
                        new Integer( 6 ), "BSI" );
       STATIONUSAGE.put(
                        new Integer( 7 ), "TX TEST" );
       STATIONUSAGE.put(
                        new Integer( 8 ), "VOICE - TDMA" );
       STATIONUSAGE.put(
                        new Integer( 9 ), "ACTIVE" );
       STATIONUSAGE.put(
                        new Integer( 10 ), 
                        "LOCAL FAILSOFT" );
    }

    /**
     * Station usage value for TDMA voice.
     */
    private static final int STATIONUSAGEVOICETDMA = 8;

    // Receiver Operational State -----------------------------------------------------------------------------------------------
    /**
     * Index values for the receiver activity slot 1 in the status table.
     */
    private static final HashMap<Integer, String> RECEIVERACTIVITYSLOT1;
    static {
            // Receiver slot-1 activity text. Code 12 gives the TSBK text that the receiver idle
            // delay looks for, and code 0 gives the IDLE text that replaces it.
            RECEIVERACTIVITYSLOT1 = new HashMap<Integer, String>();
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 0 ), IDLE );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 1 ), VOICE_DIGITAL );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 2 ), "CONTROL" );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 3 ), "FAILSOFT" );

            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 4 ), 
                            "INVALID NAC" );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 5 ), "V_52" );

            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 6 ), 
                            "RF Channel Interference" );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 7 ), "P25 TEST TONE" );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 8 ), 
                            "F2 1031 Hz test tone" );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 12 ), TSBK );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 13 ), DATA );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 14 ), "P2 1031 Hz tone" );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 17 ), VOICE_ANALOG );
            RECEIVERACTIVITYSLOT1.put(
                            new Integer( 19 ), IDLE_PACKET );
    }
        
    /**
     * Index values for the receiver activity slot 2 in the status table.
     */    
    private static final HashMap<Integer, String> RECEIVERACTIVITYSLOT2;
    static {
            // Receiver slot-2 text for codes 0 to 2. Any other code shows UNKNOWN.
            RECEIVERACTIVITYSLOT2 = new HashMap<Integer, String>();
            RECEIVERACTIVITYSLOT2.put(
                            new Integer( 0 ), IDLE );
            RECEIVERACTIVITYSLOT2.put(
                            new Integer( 1 ), VOICE );
            RECEIVERACTIVITYSLOT2.put(
                            new Integer( 2 ), "P2 1031 Hz test tone" );
    }        
        
    /**
     * Index values for the receiver operational state in the status table.
     */
    private static final HashMap<Integer, String> RECEIVEROPERATIONALSTATE;
    static {
            // Receiver operational state codes 1 to 3. Unlike the transmitter map it has no entry
            // for 16, so that code shows UNKNOWN here.
            RECEIVEROPERATIONALSTATE = new HashMap<Integer, String>();
            RECEIVEROPERATIONALSTATE.put(
                            new Integer( 1 ), ENABLED );
            RECEIVEROPERATIONALSTATE.put(
                            new Integer( 2 ), INHIBIT );
            RECEIVEROPERATIONALSTATE.put(
                            new Integer( 3 ), FAILED );
    }
        
    // Repeater Operational State -----------------------------------------------------------------------------------------
    /**
     * Index values for the repeater operational state in the status table.
     */
    private static final HashMap<Integer, String> REPEATERSTATE;
    static {
            // Repeater state text. updateRepeaterState consults it only when the application is
            // none of MSBR, HPD or RptrBr, and shows N/A for codes it lacks.
            REPEATERSTATE = new HashMap<Integer, String>();
            REPEATERSTATE.put(
                            new Integer( 1 ), DISABLED );
            REPEATERSTATE.put(
                            new Integer( 2 ), REPEATER_SET_UP );
            REPEATERSTATE.put(
                            new Integer( 3 ), 
                            REPEATER_KNOCKDOWN );

            REPEATERSTATE.put(
                            new Integer( 4 ), FALLBACK_REPEAT );
            REPEATERSTATE.put(
                            new Integer( 16 ), 
                            TXT_NOT_APPLICABLE );
    }
       
    /**
     * Index values for the repeater activity state in the status table.
     */
    private static final HashMap<Integer, String> REPEATERACTIVITYSTATE;
    static {
         // Repeater activity text. Code 12 yields the TSBK string that the repeater idle delay
         // compares with the label, and the receiver timer also reads its TSBK text from here.
         // Unmapped codes show N/A.
         REPEATERACTIVITYSTATE = new HashMap<Integer, String>();
         REPEATERACTIVITYSTATE.put(
                            new Integer( 0 ), IDLE );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 12 ), TSBK );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 1 ), VOICE_DIGITAL );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 3 ), 
                            CONSOLE_PRIORITY );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 4 ), 
                            ACTIVE_PRIORITY );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 5 ), 
                            LOWER_PRIORITY );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 12 ), TSBK );
         REPEATERACTIVITYSTATE.put(
                            new Integer( 13 ), DATA );
         REPEATERACTIVITYSTATE.put( 
                            new Integer( 16 ), TXT_NOT_APPLICABLE );
    }

    /**
     * Values of the first byte of a three-byte PL/DPL buffer. createPlDplLabel switches on them:
     * PL_PL and PL_DPL get special formatting, and any other value is formatted as a frequency in
     * Hz.
     */
    private static final int PL_BLANK = 0x00;
    private static final int PL_CSQ = 0x01;
    private static final int PL_PL = 0x02;
    private static final int PL_DPL = 0x03;

    
	/**
	 * A map of the PL/DPL types.
	 */
	private static final HashMap<Integer, String> PL_DPL_TYPES;
	static {
            // Prefix text for each PL/DPL type byte. The blank type contributes an empty prefix,
            // so its label starts with a space.
            PL_DPL_TYPES = new HashMap<Integer, String>();
            PL_DPL_TYPES.put(new Integer( PL_BLANK ), "" );
            PL_DPL_TYPES.put( new Integer( PL_CSQ ), "CSQ" );
            PL_DPL_TYPES.put( new Integer( PL_PL ), "PL" );
            PL_DPL_TYPES.put( new Integer( PL_DPL ), "DPL" );
	}
	
	/**
	 * A map of decimal values to tone names for PL types.
	 */
	private static final HashMap<String, String> PL_TYPES;
	static {
            // Maps a frequency string with one decimal place, as produced by
            // insertDecimalSeparator, to a suffix appended after it. A PL value whose string has
            // no key here replaces the whole label with N/A, so keys must match that formatting
            // exactly, for example 100.0 rather than 100.
            PL_TYPES = new HashMap<String, String>();
            PL_TYPES.put( "67.0", "(XZ)" );
            PL_TYPES.put( "69.3", "(WZ)" );
            PL_TYPES.put( "71.9", "(XA)" );
            PL_TYPES.put( "74.4", "(WA)" );
            PL_TYPES.put( "77.0", "(XB)" );
            PL_TYPES.put( "79.7", "(WB)" );
            PL_TYPES.put( "82.5", "(YZ)" );
            PL_TYPES.put( "85.4", "(YA)" );
            PL_TYPES.put( "88.5", "(YB)" );
            PL_TYPES.put( "91.5", "(ZZ)" );
            PL_TYPES.put( "94.8", "(ZA)" );
            PL_TYPES.put( "97.4", "(ZB)" );
            PL_TYPES.put( "100.0", "(1Z)" );
            PL_TYPES.put( "103.5", "(1A)" );
            PL_TYPES.put( "107.2", "(1B)" );
            PL_TYPES.put( "110.9", "(2Z)" );
            PL_TYPES.put( "114.8", "(2A)" );
            PL_TYPES.put( "118.8", "(2B)" );
            PL_TYPES.put( "123.0", "(3Z)" );
            PL_TYPES.put( "127.3", "(3A)" );
            PL_TYPES.put( "131.8", "(3B)" );
            PL_TYPES.put( "136.5", "(4Z)" );
            PL_TYPES.put( "141.3", "(4A)" );
            PL_TYPES.put( "146.2", "(4B)" );
            PL_TYPES.put( "151.4", "(5Z)" );
            PL_TYPES.put( "156.7", "(5A)" );
            PL_TYPES.put( "162.2", "(5B)" );
            PL_TYPES.put( "167.9", "(6Z)" );
            PL_TYPES.put( "173.8", "(6A)" );
            PL_TYPES.put( "179.9", "(6B)" );
            PL_TYPES.put( "186.2", "(7Z)" );
            PL_TYPES.put( "192.8", "(7A)" );
            PL_TYPES.put( "203.5", "(M1)" );
            PL_TYPES.put( "206.5", "(8Z)" );
            PL_TYPES.put( "210.7", "(M2)" );
            PL_TYPES.put( "218.1", "(M3)" );
            PL_TYPES.put( "225.7", "(M4)" );
            PL_TYPES.put( "229.1", "(9Z)" );
            PL_TYPES.put( "233.6", "(M5)" );
            PL_TYPES.put( "241.8", "(M6)" );
            PL_TYPES.put( "250.3", "(M7)" );
	}
	
	/**
	 * The activity ID for an idle channel.
	 */
	private static final int ACTIVITY_IDLE = 0;
	
	/**
	 * The current TDMA station mode.
	 */
	private static int m_nTdmaMode = F2_TDMA;
    
	// Repeater Activity State -----------------------------------------------------
	/**
	 * Repeater activity value for TSBK.
	 */
	private static final int REPEATER_ACTIVITY_TSBK = 12;
	/**
	 * Time in milliseconds the repeater activity was last set.
	 */
	private long nLastRepeaterActivitySetTime;
	
	// Receiver Activity State -----------------------------------------------------
	/**
	 * Receiver activity value for TSBK.
	 */
	private static final int RECEIVER_ACTIVITY_TSBK = 12;
	/**
	 * Time in milliseconds the receiver activity was last set.
	 */
	private long nLastReceiverActivitySetTime;

	// Transmitter Activity State -----------------------------------------------------
	/**
	 * Transmitter activity value for TSBK.
	 */
	private static final int TRANSMITTER_ACTIVITY_TSBK = 12;
	/**
	 * Time in milliseconds the transmitter activity was last set.
	 */
	private long nLastTransmitterActivitySetTime;
	
	// Scan State -----------------------------------------------------------------
    private static final int SCAN_STATE_DISABLED = 0x00;
    /**
     * Scan state codes for the ConvBr scan activity label. In service mode the Disabled text is
     * shown whatever code is reported.
     */
    private static final int SCAN_STATE_SCAN_OFF = 0x01;
    private static final int SCAN_STATE_SCAN_ON = 0x02;
    private static final int SCAN_STATE_ON_CHANNEL = 0x03;
    private static final int SCAN_STATE_SUSPENDED = 0x04;
	
    private static final HashMap<Integer, String> SCAN_STATES;
    static {
        SCAN_STATES = new HashMap<Integer, String>();
        SCAN_STATES.put( SCAN_STATE_DISABLED, "Disabled" );
        SCAN_STATES.put( SCAN_STATE_SCAN_OFF, "Scan Off" );
        SCAN_STATES.put( SCAN_STATE_SCAN_ON, "Scan On" );
        SCAN_STATES.put( SCAN_STATE_ON_CHANNEL, "On Channel" );
        SCAN_STATES.put( SCAN_STATE_SUSPENDED, "Suspended" );
    }
            
	// Transmit Source -----------------------------------------------------------
    private static final int TRANSMIT_IDLE = 0x00;
    /**
     * Transmit source codes that updateTransmitSource shows for ConvBr applications. Codes above 6
     * have no text.
     */
    private static final int TRANSMIT_INFRASTRUCTURE = 0x01;
    private static final int TRANSMIT_PHONE_PATCH = 0x02;
    private static final int TRANSMIT_MICROPHONE = 0x03;
    private static final int TRANSMIT_REPEATER = 0x04;
    private static final int TRANSMIT_INTERNAL = 0x05;
    private static final int TRANSMIT_NA = 0x06;
    
	private static final HashMap<Integer, String> TRANSMIT_SOURCE;
    static {
        TRANSMIT_SOURCE = new HashMap<Integer, String>();
        TRANSMIT_SOURCE.put( TRANSMIT_IDLE, "IDLE" );
        TRANSMIT_SOURCE.put( TRANSMIT_INFRASTRUCTURE, "Infrastructure" );
        TRANSMIT_SOURCE.put( TRANSMIT_PHONE_PATCH, "Phone Patch" );
        TRANSMIT_SOURCE.put( TRANSMIT_MICROPHONE, "Microphone" );
        TRANSMIT_SOURCE.put( TRANSMIT_REPEATER, "Repeater" );
        TRANSMIT_SOURCE.put( TRANSMIT_INTERNAL, "Internal" );
        TRANSMIT_SOURCE.put( TRANSMIT_NA, "NOT_APPLICABLE" );
    }

	// Main/Standby Status -------------------------------------------------------
    private static final int MS_DISABLED = 0x00;
    /**
     * Main/standby codes. In service mode the Disabled text is shown whatever code is reported.
     */
    private static final int MS_MAIN = 0x01;
    private static final int MS_STANDBY = 0x02;

    private static final HashMap<Integer, String> MAIN_STANDBY;
    static {
        MAIN_STANDBY = new HashMap<Integer, String>();
        MAIN_STANDBY.put( MS_DISABLED, "Disabled" );
        MAIN_STANDBY.put( MS_MAIN, "MAIN" );
        MAIN_STANDBY.put( MS_STANDBY, "STANDBY" );
    }

	// Over Voltage Alarm -------------------------------------------------------
    private static final int OVERVOLTAGE_ALARM_ALARM = 0x00;
    /**
     * Mind the order here: 0 is the alarm condition and 1 is no alarm.
     */
    private static final int OVERVOLTAGE_ALARM_NO_ALARM = 0x01;

    private static final HashMap<Integer, String> OVERVOLTAGE_ALARM;
    static {
        OVERVOLTAGE_ALARM = new HashMap<Integer, String>();
        OVERVOLTAGE_ALARM.put( OVERVOLTAGE_ALARM_ALARM, "Alarm" );
        OVERVOLTAGE_ALARM.put( OVERVOLTAGE_ALARM_NO_ALARM, "No Alarm" );
    }
    
	// Station Alarm State -------------------------------------------------------
    private static final int STATION_ALARM_ENABLED = 0x01;
    /**
     * Station alarm codes start at 1, and 0 has no entry.
     */
    private static final int STATION_ALARM_DISABLED = 0x02;

    private static final HashMap<Integer, String> STATION_ALARM;
    static {
        STATION_ALARM = new HashMap<Integer, String>();
        STATION_ALARM.put( STATION_ALARM_ENABLED, "Enabled" );
        STATION_ALARM.put( STATION_ALARM_DISABLED, "Disabled" );
    }

	// Analog Link Check State ---------------------------------------------------
    private static final int ANALOG_INFRASTRUCTURE_STATE_FAILED = 0x00;
    /**
     * Analog link-check states. 0x0F marks a link that is not configured, and codes 3 to 14 have
     * no text.
     */
    private static final int ANALOG_INFRASTRUCTURE_STATE_OPERATIONAL = 0x01;
    private static final int ANALOG_INFRASTRUCTURE_STATE_DISABLED = 0x02;
    private static final int ANALOG_INFRASTRUCTURE_STATE_NOTCONFIGURED = 0x0F;

    private static final HashMap<Integer, String> ANALOG_INFRASTRUCTURE_STATE;
    static {
        ANALOG_INFRASTRUCTURE_STATE = new HashMap<Integer, String>();
        ANALOG_INFRASTRUCTURE_STATE.put( ANALOG_INFRASTRUCTURE_STATE_FAILED
            , "Failed" );
        ANALOG_INFRASTRUCTURE_STATE.put( ANALOG_INFRASTRUCTURE_STATE_OPERATIONAL
            , "Operational" );
        ANALOG_INFRASTRUCTURE_STATE.put( 
            ANALOG_INFRASTRUCTURE_STATE_DISABLED, "Link Check Disabled" );
        ANALOG_INFRASTRUCTURE_STATE.put( 
            ANALOG_INFRASTRUCTURE_STATE_NOTCONFIGURED, "NOT CONFIGURED" );
    }
    
	// RXPL State -----------------------------------------------------------------
    private static final int RXPL_STATE_OFF = 0x00;
    /**
     * The RX PL texts fill the Set Rx PL combo box and are also what updateRXPLON and
     * updateRXPLOFF write to the current-value label. isRXPLON compares the combo selection with
     * the ON text.
     */
    private static final int RXPL_STATE_ON = 0x01;
    
	private static final HashMap<Integer, String> RXPL_STATE;
    static {
        RXPL_STATE = new HashMap<Integer, String>();
        RXPL_STATE.put( RXPL_STATE_OFF, "TURN OFF RX QUALIFIERS" );
        RXPL_STATE.put( RXPL_STATE_ON, "TURN ON RX QUALIFIERS" );
    }

	// TXPL State -----------------------------------------------------------------
    private static final int TXPL_STATE_OFF = 0x00;
    /**
     * The TX PL texts fill the Set Tx PL combo box and the current-value label. isTXPLON compares
     * the combo selection with the ON text.
     */
    private static final int TXPL_STATE_ON = 0x01;
    
	private static final HashMap<Integer, String> TXPL_STATE;
    static {
        TXPL_STATE = new HashMap<Integer, String>();
        TXPL_STATE.put( TXPL_STATE_OFF, "OFF" );
        TXPL_STATE.put( TXPL_STATE_ON, "ON" );
    }

	// Current Selective Alarm State ---------------------------------------------
    private static final int SELECTIVE_ALARM_OFF = 0x00;
    /**
     * Selective alarm texts, used for the combo box, the current-value label and the comparison in
     * isSelectiveAlarmON.
     */
    private static final int SELECTIVE_ALARM_ON = 0x01;
    
	private static final HashMap<Integer, String> SELECTIVE_ALARM;
    static {
        SELECTIVE_ALARM = new HashMap<Integer, String>();
        SELECTIVE_ALARM.put( SELECTIVE_ALARM_OFF, "OFF" );
        SELECTIVE_ALARM.put( SELECTIVE_ALARM_ON, "ON" );
    }
    
    /**
     * Rx qualifier choices. The combo box is filled from values(), and both updateRxQualifiers and
     * SetRxQualifier_Rule treat the combo index as the qualifier code, so the listed order must
     * stay 0, 1, 2.
     */
    private static final HashMap<Integer, String> RX_QUALIFIERS;
    static {
        RX_QUALIFIERS = new HashMap<Integer, String>();
        RX_QUALIFIERS.put( 0, "CSQ" );
        RX_QUALIFIERS.put( 1, "Rx Qualifiers" );
        RX_QUALIFIERS.put( 2, "Open Rx" );
    }

	/**
	 * Owning internal frame, assigned in buildScreen. The result handlers unlock it and several
	 * methods change its cursor, so none of them may run before buildScreen.
	 */
	private UIInternalFrame m_window;

	// Station Configuration -------------------------------------------------------
	protected JLabel m_stationOperationModeLbl;
	/**
	 * Value labels of the station configuration and operation areas. They are created in
	 * buildScreen, so they are null until it runs.
	 */
	private JLabel m_txNetworkAccessCodeLbl;
	private JLabel m_stationUsageLbl;
	private JLabel m_rxNetworkAccessCodeLbl;
	private JLabel m_stationTimeLbl;
	private JLabel m_stationDateLbl;
	private JLabel m_stationRepeaterStateLbl;
	private JLabel m_stationRepeaterStateValueLbl;
	private JLabel m_stationRepeaterActStateLbl;
	private JLabel m_stationRepeaterActStateValueLbl;
	/**
	 * This and the scan channel, main/standby, alarm, analog link, transmit source and subscriber
	 * value labels are created only for ConvBr applications. Each method that writes them checks
	 * isConvBrApplication first, because otherwise they stay null.
	 */
	private JLabel m_labScanActivityValue;
	private JLabel m_labScanChannelValue;
	private JLabel m_labTransmitSourceValue;
	private JLabel m_labMainStandbyValue;
	private JLabel m_labOverVoltageAlarmValue;
	private JLabel m_labStationAlarmValue;
	private JLabel m_labCurrentSelectiveAlarmState;
	/**
	 * Public so the owning screen can reach the combo. isSelectiveAlarmON reads its selection.
	 */
	public JComboBox m_comboCurrentSelectiveAlarmState;
	private JLabel m_labRXPLValue;
	/**
	 * Public RX PL combo. Its items are the long TURN ON and TURN OFF texts from RXPL_STATE.
	 */
	public JComboBox m_comboRXPLValue;
	private JLabel m_labTXPLValue;
	public JComboBox m_comboTXPLValue;
	private JLabel m_labAnalogInfrastructureStateValue;

	 // repeater subscriber ID
	private JLabel m_subscriberID;
    // Identifies the Tx/Rx Network Access Code field or Tx/Rx Color Code field when in TDMA Configuration. 
    JLabel m_transmitterNetworkAccessCodeColorCodeLabel;
    /**
     * Caption labels that updateStationUsage switches between access-code and color-code wording.
     * Unlike the other fields they are package-private.
     */
    JLabel m_receiverNetworkAccessCodeColorCodeLabel;
	
	/**
	 * Created at field initialisation rather than in buildScreen, so the buttons exist from
	 * construction. Their text carries the enable state that isTransmitterEnable and
	 * isReceiverEnable read back.
	 */
	public JButton m_transmitterDisableBtn = new JButton(m_transmitterDisableLblStr);
	public JButton m_receiverDisableBtn = new JButton(m_receiverDisableLblStr);
	/**
	 * Status message table. It is built with one empty row, which the first fault message fills
	 * before later messages add new rows.
	 */
	private JTable m_statusTable;
	/**
	 * Two-column operation tables. Column 1 holds the state text that the table accessors read and
	 * write by row index.
	 */
	private JTable m_transmitterOperationTable;
	private JTable m_receiverOperationTable;
     
	/**
	 * Owning screen. It supplies the application-type and service-mode flags, receives every log
	 * line through appendString and shows error popups.
	 */
	private BrStatusPanelScreen m_statusPanelScreen;
	
	/**
	 * Model for the status table.
	 */
	private DefaultTableModel m_model;

	/**
	 * Models behind the operation tables. buildScreen replaces them when it runs, and the
	 * accessors go through the tables rather than these fields.
	 */
	private DefaultTableModel m_transmitterOperationModel;
	private DefaultTableModel m_receiverOperationModel;
	
    private static final String TEXT_TX_PL_DPL = "Tx PL/DPL";
    /**
     * Caption and value labels for the transmitter PL/DPL row, which is shown only for ConvBr. The
     * value is written by updateTxPlDpl.
     */
    private JLabel m_labTxPlDpl;
    private JLabel m_labTxPlDplCode;

    private static final String TEXT_RX_PL_DPL = "Rx PL/DPL";
    private JLabel m_labRxPlDpl;
    private JLabel m_labRxPlDplCode;

    private static final String TEXT_CURRENT_PERSONALITY = "Current Channel: ";
    /**
     * Current-channel caption and value. The value is set by updateChannelPersonality from full
     * updates, real-time updates and GetPersonality_Rule replies.
     */
    private JLabel m_labCurrentPersonality;
    private JLabel m_labCurrentPersonalityValue;

    private static final String TEXT_SET_PERSONALITY = "Set Channel";
    private JLabel m_labSetPersonality;
    /**
     * Channel entry field. Its stored value is the last accepted number and is restored when input
     * is rejected; GetEnabledPersonality_Rule.update commits its current value once a query
     * succeeds.
     */
    public CSSJTextField m_txtSetPersonality;
    public JButton m_btnSetPersonality;
    
    /**
     * Spinner model for the speaker volume. It is created in buildScreen, so updateSpeakerLevel
     * must not run before that.
     */
    private SpinnerNumberModel m_labSpinModel;
    private static final String TEXT_SET_SPEAKER_VOLUME = "Local Speaker Volume:";
    private JLabel m_labSetSpeakerVolume;
    public CSSJSpinner m_spinSpeakerVolume;
    /**
     * Intercom checkbox. setIntercomState disables and clears it in ConvBr service mode, and
     * SetIntercomState_Rule sends its state as 1 or 0.
     */
    public JCheckBox m_chkIntercom;
    /**
     * Rx qualifier combo. Its selected index is the qualifier code in both directions.
     */
    public CSSJComboBox m_comboRxQualifier;
	
    /**
     * Channel number the device confirmed as enabled, or -1 when none is. Because the field is
     * static, every panel instance shares it; GetEnabledPersonality_Rule.update writes it and
     * SetPersonality_Rule reads it.
     */
    private static Integer m_nEnabledPersonality = -1;
    
    /**
     * A generic listener use to notify its gui listener.
     */
    private GenericListener m_oSetChannelTimerListener = new GenericListener();
    
    /**
     * Exposes the listener that GetEnabledPersonality_Rule notifies after a successful
     * enabled-channel query, so the screen can react to it.
     */
    public GenericListener getSetChannelTimerListener() {
        return m_oSetChannelTimerListener;
    }

    /**
	 * Constructor
	 */
	public BrStationStatusPanel(BrStatusPanelScreen statusPanelScreen) {
		// The constructor only stores the screen and zeroes the activity timestamps; no component
		// is built until buildScreen. With a zero timestamp, the first idle report that follows a
		// TSBK sees a huge elapsed time and is shown at once.
		super();
        LOG.enter("BrStationStatusPanel", statusPanelScreen);
        
		m_statusPanelScreen = statusPanelScreen;
		
		nLastRepeaterActivitySetTime = 0;
		nLastReceiverActivitySetTime = 0;
		nLastTransmitterActivitySetTime = 0;
		
        LOG.exit("BrStationStatusPanel");
	}

	/**
	 * Builds the components of the status panel.
	 */
	public void buildScreen( Object window, StatusBarListener listener )
	{
		// Layout of the outer grid: row 0 holds the station configuration, rows 1 and 2 the
		// channel, qualifier, speaker and intercom panels (ConvBr only), row 4 the
		// transmitter/receiver container and row 5 the status messages.
		LOG.enter( "buildScreen", window, listener );
				
        // Arbitrary width to force all of the labels to be the same size.
		int iMaxWidth = 165;
        // Standard height for all of the labels and text boxes.
		int iMaxHeight = 15;
		
		// The window argument must be a UIInternalFrame, or this cast throws.
		m_window = (UIInternalFrame) window;
		
		setLayout(new GridBagLayout());
		
		// Station Configuration Panel
		JPanel stationConfigPanel = new JPanel();
		stationConfigPanel.setLayout(new GridLayout(1, 1));
		stationConfigPanel.setBorder(BorderFactory.createTitledBorder("Station Configuration"));
		GridBagAdder.add(this, stationConfigPanel, 0, 0, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0);
		
        // Container for the transmitter and receiver operation panels
		JPanel containerPanel = new JPanel();
		containerPanel.setLayout(new GridLayout(1, 1));
		GridBagAdder.add(this, containerPanel, 0, 4, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0);
		
        // Status Message Panel (contains the status message table)
		JPanel statusMessagePanel = new JPanel();
		statusMessagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		statusMessagePanel.setBorder(BorderFactory.createTitledBorder("Status Message"));
        GridBagAdder.add(this, statusMessagePanel, 0, 5, 1.0, 1.0, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0);
		
        // Station Configuration content
		JPanel stationStatusPanel = new JPanel();
        stationStatusPanel.setLayout(new GridBagLayout());
        // Grid nested in the configuration panel. Columns 0-1 hold left-side label/value pairs and
        // columns 2-3 the right side; rows 4 to 6 of columns 0-1 are used only by the ConvBr
        // extras.
        GridBagAdder.add( stationConfigPanel, stationStatusPanel, 0, 5, 2.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 0, 0);
		
        //+++++++++++++++++++++++++++++++++++++++++
        //  Station configuration - left side
        //+++++++++++++++++++++++++++++++++++++++++

		Ticker ticker = TickerFactory.getServiceTicker();	
	
		// Station Operational Mode label
		JLabel labStationOperationMode = new JLabel();
		labStationOperationMode.setText("Station Operation Mode");
		labStationOperationMode.setToolTipText("Current state of the operation mode of the station.");
		labStationOperationMode.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, labStationOperationMode, 0, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 0, 0);
		
		// Station Operational Mode text field
		m_stationOperationModeLbl = new TimeSuspendedJLabel(ticker);
		m_stationOperationModeLbl.setText(N_A);
		// Value labels get a third of the caption width: 165 / 3 = 55 pixels wide by 15 high.
		m_stationOperationModeLbl.setPreferredSize(new Dimension(iMaxWidth / 3, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationOperationModeLbl, 1, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 0, 0);
		
		// Station Usage label
		JLabel labStationUsage = new JLabel();
		labStationUsage.setText("Station Usage");
		labStationUsage.setToolTipText("Current state of the usage of the station.");
		labStationUsage.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, labStationUsage, 0, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 0, 0);
		
		// Station Usage text field
		m_stationUsageLbl = new TimeSuspendedJLabel(ticker);
		m_stationUsageLbl.setText(N_A);
		m_stationUsageLbl.setPreferredSize(new Dimension(iMaxWidth / 3, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationUsageLbl, 1, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 0, 0);
		
		// Station Time label
		JLabel labStationTime = new JLabel();
		labStationTime.setText("Station Time");
		labStationTime.setToolTipText("Time stored in the station.");
		labStationTime.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, labStationTime, 0, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 0, 0);
		
		// Station Time text field
		m_stationTimeLbl = new JLabel("00:00:00");
		// Time and date start with placeholder strings, but initialize, called at the end of this
		// method, replaces them with N/A.
		m_stationTimeLbl.setPreferredSize(new Dimension(iMaxWidth / 3, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationTimeLbl, 1, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 0, 0);
		
		// Station Date label
		JLabel labStationDate = new JLabel();
		labStationDate.setText("Station Date");
		labStationDate.setToolTipText("Date stored in the station.");
		labStationDate.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, labStationDate, 0, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 0, 0);
		
		// Station Date text field
		m_stationDateLbl = new JLabel("1970-01-01");
		m_stationDateLbl.setPreferredSize(new Dimension(iMaxWidth / 3, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationDateLbl, 1, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 0, 0);

		
		//+++++++++++++++++++++++++++++++++++++++++
		//  Station configuration - right side
		//+++++++++++++++++++++++++++++++++++++++++
		
		m_stationRepeaterStateLbl = new JLabel("Repeater State ");
		m_stationRepeaterStateLbl.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationRepeaterStateLbl, 2, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 0, 0);
		m_stationRepeaterStateLbl.setToolTipText("Current repeater state of the station.");

        // Repeater state value label. updateRepeaterState fills it, or blanks it in service mode
        // for MSBR, ConvBr and RptrBr.
        m_stationRepeaterStateValueLbl = new TimeSuspendedJLabel( ticker );
		m_stationRepeaterStateValueLbl.setText("N/A");
		m_stationRepeaterStateValueLbl.setPreferredSize(new Dimension(iMaxWidth / 3, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationRepeaterStateValueLbl, 3, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 0, 0);

		m_stationRepeaterActStateLbl = new JLabel("Repeater Activity State ");        		// Repeater Activity State label
		m_stationRepeaterActStateLbl.setPreferredSize(new Dimension(iMaxWidth, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationRepeaterActStateLbl, 2, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0);
		m_stationRepeaterActStateLbl.setToolTipText("Current repeater activity state of the station.");

		// The repeater activity value is a plain JLabel. updateRepeaterActivity reads its text
		// back to detect a TSBK already on screen.
		m_stationRepeaterActStateValueLbl = new JLabel(N_A);
		m_stationRepeaterActStateValueLbl.setPreferredSize(new Dimension(iMaxWidth / 3, iMaxHeight));
		GridBagAdder.add(stationStatusPanel, m_stationRepeaterActStateValueLbl, 3, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0);

        // Scan, main/standby and alarm rows are created only for ConvBr. Their fields stay null
        // otherwise, which is why the methods that update them test the same flag.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            // scan activity
        	JLabel labScanActivity = new JLabel( "Scan Activity" );
        	labScanActivity.setToolTipText( "Current scan activity state of the station." );
        	labScanActivity.setPreferredSize( new Dimension( iMaxWidth / 3 , iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, labScanActivity, 2, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );	

            m_labScanActivityValue = new JLabel( N_A );
        	m_labScanActivityValue.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, m_labScanActivityValue, 3, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        	
        	// scan channel
        	JLabel labScanChannel = new JLabel( "Scan Channel" );
        	labScanChannel.setToolTipText( "Current scan channel of the station." );
        	labScanChannel.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, labScanChannel, 2, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );	

            m_labScanChannelValue = new JLabel( N_A );
        	m_labScanChannelValue.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, m_labScanChannelValue, 3, 3, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        	
        	
        	// main standby
        	JLabel labMainStandby = new JLabel( "Main/Standby" );
        	labMainStandby.setToolTipText( "Current Main/Standby state." );
        	labMainStandby.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, labMainStandby, 0, 4, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

            m_labMainStandbyValue = new JLabel( N_A );
        	m_labMainStandbyValue.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, m_labMainStandbyValue, 1, 4, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

        	
        	// Over Voltage Alarm
        	JLabel labOverVoltageAlarm = new JLabel( "Over Voltage Alarm" );
        	labOverVoltageAlarm.setToolTipText( "Current Over Voltage Alarm state." );
        	labOverVoltageAlarm.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, labOverVoltageAlarm, 0, 5, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

            m_labOverVoltageAlarmValue = new JLabel( N_A );
        	m_labOverVoltageAlarmValue.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, m_labOverVoltageAlarmValue, 1, 5, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

        	// Station Alarms
        	JLabel labStationAlarms = new JLabel( "Station Alarms" );
        	labStationAlarms.setToolTipText( "Current Station Alarms state." );
        	labStationAlarms.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, labStationAlarms, 0, 6, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

            m_labStationAlarmValue = new JLabel( N_A );
        	m_labStationAlarmValue.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, m_labStationAlarmValue, 1, 6, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        	
        } // end if
        
        // Analog link state row, also ConvBr only, in the right-hand columns at grid row 4.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            // Analog Link State
        	JLabel labAnalogInfrastructureState = new JLabel( "Analog Link State" );
        	labAnalogInfrastructureState.setToolTipText( "Current Analog Link state." );
        	labAnalogInfrastructureState.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, labAnalogInfrastructureState, 2, 4, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

            m_labAnalogInfrastructureStateValue = new JLabel( N_A );
        	m_labAnalogInfrastructureStateValue.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) );
            GridBagAdder.add( stationStatusPanel, m_labAnalogInfrastructureStateValue, 3, 4, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

        } // end if

        //+++++++++++++++++++++++++++++++++++++++++
		//  Channel panel
        //+++++++++++++++++++++++++++++++++++++++++
        
        JPanel channelPanel = new JPanel();
        // The channel, qualifier, speaker and intercom panels are built for every application but
        // added to the panel only for ConvBr, so their public widgets exist even when they are not
        // shown.
        channelPanel.setLayout( new GridBagLayout() );
        channelPanel.setBorder( BorderFactory.createTitledBorder("Channel") );

		// current channel personality <personality #>
		m_labCurrentPersonality = new JLabel( TEXT_CURRENT_PERSONALITY );
        GridBagAdder.add( channelPanel, m_labCurrentPersonality, 0, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

        m_labCurrentPersonalityValue = new JLabel( N_A );
        GridBagAdder.add( channelPanel, m_labCurrentPersonalityValue, 1, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

		// set channel personality #
		m_labSetPersonality = new JLabel( TEXT_SET_PERSONALITY );
        GridBagAdder.add( channelPanel, m_labSetPersonality, 2, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        m_labSetPersonality.setToolTipText("Set Channel");

        // Starts empty. getChannelPersonality parses this text and rolls it back to the stored
        // value when parsing fails.
        m_txtSetPersonality = new CSSJTextField( "" );
        m_txtSetPersonality.setColumns( 10 );
        GridBagAdder.add( channelPanel, m_txtSetPersonality, 3, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        
        if( m_statusPanelScreen.isConvBrApplication() ) {
            GridBagAdder.add( this, channelPanel, 0, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0 );
        } // end if

        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		//  Analog Qualifiers panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel txRxQualifiersPanel = new JPanel();
        txRxQualifiersPanel.setLayout( new GridBagLayout() );
        txRxQualifiersPanel.setBorder( BorderFactory.createTitledBorder( "Analog Rx Qualifier" ) );

		// combo box for Rx qualifiers
        m_comboRxQualifier = new CSSJComboBox();
        // Combo items come from RX_QUALIFIERS.values(). The index-as-code rule used by
        // updateRxQualifiers and SetRxQualifier_Rule depends on that ordering.
        m_comboRxQualifier.setModel( new DefaultComboBoxModel(RX_QUALIFIERS.values().toArray() ) );
        m_comboRxQualifier.setToolTipText( "Set the state of the Rx Qualifiers in the station" );
        txRxQualifiersPanel.add( m_comboRxQualifier );
        
        if( m_statusPanelScreen.isConvBrApplication() ) {
            GridBagAdder.add( this, txRxQualifiersPanel, 1, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0 );
        } // end if
        
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      	//  Local Speaker Control panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel localSpeakerControlPanel = new JPanel();
        localSpeakerControlPanel.setLayout( new GridBagLayout() );
        localSpeakerControlPanel.setBorder( BorderFactory.createTitledBorder("Local Speaker Control") );
        
		// Set Speaker Volume
        m_labSetSpeakerVolume = new JLabel( TEXT_SET_SPEAKER_VOLUME );
        GridBagAdder.add( localSpeakerControlPanel, m_labSetSpeakerVolume, 2, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

        m_spinSpeakerVolume = new CSSJSpinner();
        // The model is created without a value; updateSpeakerLevel(10) gives it 20 - 10 = 10, and
        // only then is it attached to the spinner.
        m_labSpinModel = new SpinnerNumberModel();
        m_labSpinModel.setMinimum( new Integer( SPEAKER_VOLUME_MIN ) );
        m_labSpinModel.setMaximum( new Integer( SPEAKER_VOLUME_MAX ) );
        m_labSpinModel.setStepSize( 1 );
        // Seeds the spinner through the same reversal that device levels go through.
        updateSpeakerLevel( 10 );
        m_spinSpeakerVolume.setModel( m_labSpinModel );        
        m_labSetSpeakerVolume.setToolTipText("Set Speaker Volume");
        GridBagAdder.add( localSpeakerControlPanel, m_spinSpeakerVolume, 3, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        
        if( m_statusPanelScreen.isConvBrApplication() ) {
            GridBagAdder.add( this, localSpeakerControlPanel, 0, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0 );
        } // end if
        
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        //  Intercom Control panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel intercomControlPanel = new JPanel();
        intercomControlPanel.setLayout( new GridBagLayout() );
        intercomControlPanel.setBorder( BorderFactory.createTitledBorder("Intercom State") );

		// Set Intercom Controls
        m_chkIntercom = new JCheckBox();
        m_chkIntercom.setText("Intercom State");
        m_chkIntercom.setToolTipText("Intercom State");
        intercomControlPanel.add( m_chkIntercom );
        
        if( m_statusPanelScreen.isConvBrApplication() ) {
            GridBagAdder.add( this, intercomControlPanel, 1, 2, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 3, 10, 3, 10, 0 );
        } // end if
        
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // Rx/Tx PL panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel stopStartLogControlPanel = new JPanel();
        stopStartLogControlPanel.setLayout( new GridBagLayout() );
        stopStartLogControlPanel.setBorder( BorderFactory.createTitledBorder("Rx/Tx PL") );

		// Current Rx PL
        JLabel labCurrentRxPl = new JLabel( "Current Rx PL:" );
        labCurrentRxPl.setToolTipText("Current Rx PL state.");
        GridBagAdder.add( stopStartLogControlPanel, labCurrentRxPl, 0, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

        m_labRXPLValue = new JLabel( "N/A" );
        GridBagAdder.add( stopStartLogControlPanel, m_labRXPLValue, 1, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

		// Set RX PL state 
        JLabel labSetRxPL = new JLabel( "Set Rx PL" );
        labSetRxPL.setToolTipText("Set Rx PL state.");
        GridBagAdder.add( stopStartLogControlPanel, labSetRxPL, 0, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );
		
        m_comboRXPLValue = new CSSJComboBox();
        // Items are the two RXPL_STATE texts; the selection is read by isRXPLON.
        m_comboRXPLValue.setModel( new DefaultComboBoxModel( RXPL_STATE.values().toArray() ) );
        m_comboRXPLValue.setToolTipText("RX PL State");
        GridBagAdder.add( stopStartLogControlPanel, m_comboRXPLValue, 1, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
		
		// Current TX PL
        JLabel labCurrentTxPl = new JLabel( "Current Tx PL:" );
        labCurrentTxPl.setToolTipText("Current Tx PL state.");
        GridBagAdder.add( stopStartLogControlPanel, labCurrentTxPl, 2, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

        m_labTXPLValue = new JLabel( "N/A" );
        GridBagAdder.add( stopStartLogControlPanel, m_labTXPLValue, 3, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

		// Set TX PL state
        JLabel labSetTXPL = new JLabel( "Set Tx PL" );
        labSetTXPL.setToolTipText("Set Tx PL state.");
        GridBagAdder.add( stopStartLogControlPanel, labSetTXPL, 2, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );
		
        m_comboTXPLValue = new CSSJComboBox();
        // Items are OFF and ON from TXPL_STATE; the selection is read by isTXPLON.
        m_comboTXPLValue.setModel( new DefaultComboBoxModel( TXPL_STATE.values().toArray() ) );
        m_comboTXPLValue.setToolTipText("TX PL State");
        GridBagAdder.add( stopStartLogControlPanel, m_comboTXPLValue, 3, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        
        if ( m_statusPanelScreen.isConvBrApplication()) {
        } // end if

        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // Selective Alarm panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel SelectiveAlarmControlPanel = new JPanel();
        SelectiveAlarmControlPanel.setLayout( new GridBagLayout() );
        SelectiveAlarmControlPanel.setBorder( BorderFactory.createTitledBorder( "Selective Alarm" ) );

		// Current Selective Alarm
        JLabel labCurrentSelectiveAlarm = new JLabel( "Current Selective Alarm:" );
        labCurrentSelectiveAlarm.setToolTipText("Current Selective Alarm state.");
        GridBagAdder.add( SelectiveAlarmControlPanel, labCurrentSelectiveAlarm, 0, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );

        m_labCurrentSelectiveAlarmState = new JLabel("N/A");
        GridBagAdder.add( SelectiveAlarmControlPanel, m_labCurrentSelectiveAlarmState, 1, 0, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );

		// Set Selective Alarm state 
        JLabel labSetSelectiveAlarm = new JLabel( "Set Selective Alarm" );
        labSetSelectiveAlarm.setToolTipText("Set Selective Alarm state.");
        GridBagAdder.add( SelectiveAlarmControlPanel, labSetSelectiveAlarm, 0, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 10, 2, 5, 0 );
		
        // Items are OFF and ON from SELECTIVE_ALARM; the selection is read by isSelectiveAlarmON.
        m_comboCurrentSelectiveAlarmState = new CSSJComboBox();
        m_comboCurrentSelectiveAlarmState.setModel( new DefaultComboBoxModel( SELECTIVE_ALARM.values().toArray() ) );
        m_comboCurrentSelectiveAlarmState.setToolTipText("Selective Alarm State");
        GridBagAdder.add( SelectiveAlarmControlPanel, m_comboCurrentSelectiveAlarmState, 1, 1, 1.0, 1.0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2, 3, 2, 5, 0 );
        
        if ( m_statusPanelScreen.isConvBrApplication()) {
        } // end if

        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // Transmitter Operation panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel transmitterOperationControlPanel = new JPanel();
        transmitterOperationControlPanel.setLayout(new GridBagLayout());
        transmitterOperationControlPanel.setBorder(BorderFactory.createTitledBorder("Transmitter Operation"));
        
        // Panel which contains the transmitter operation table.
        JPanel transmitterOperationTablePanel = new JPanel();
        transmitterOperationTablePanel.setLayout(new GridBagLayout());
        
        // TDMA Configuration Table Headers
        
        Object[][] txTableData1;

        // The table layout depends on the application: HPD and ConvBr get two rows, every other
        // application three, with separate TDMA slot rows. Every later access by row index,
        // including initialize and updateTdmaStationConfiguration, has to respect the layout built
        // here.
        if( m_statusPanelScreen.isHPDApplication() || 
        		m_statusPanelScreen.isConvBrApplication()) {
            txTableData1 = new Object[][] {{"Transmitter", "N/A"},
                                           {"Transmitter Activity", "N/A"}};
        } // end if
        else {
            txTableData1 = new Object[][] {{"Transmitter", "N/A"},
                                           {"TA - FDMA/TDMA logical channel 0", "N/A"},
                                           {"TA - TDMA logical channel 1", "N/A"}};
        } // end else
        
        // Column 0 names the field and column 1 holds the state text written by
        // setTransmitterTableValue.
        String[] txColumnNameData1  = new String[] {"Object Name", "State"};
        
        // Create the model of the transmitter operation table.
        m_transmitterOperationModel = new DefaultTableModel(txTableData1, txColumnNameData1);
        
        // Creates the transmitter operation table.
        m_transmitterOperationTable = new JTable(m_transmitterOperationModel);

        // Turn off auto resizing so we can set column sizes.
        m_transmitterOperationTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Size columns.
        TableColumnModel transmitterModel = m_transmitterOperationTable.getColumnModel();

        TableColumn transmitterObjectNameColumn = transmitterModel.getColumn(0);
        // Preferred widths 160 + 130 = 290 fit inside the 300-pixel scroll pane set below.
        // Auto-resize is off, so these widths are kept.
        transmitterObjectNameColumn.setPreferredWidth(160);
        // Render with an insets.
        transmitterObjectNameColumn.setCellRenderer(new InsetsFormatCellRenderer()); 
        
        TableColumn transmitterStateColumn = transmitterModel.getColumn(1);
        transmitterStateColumn.setPreferredWidth(130);
        // Render with an insets.
        transmitterStateColumn.setCellRenderer(new InsetsFormatCellRenderer());
        
        // Do not allow the user to manually edit table entries.
        m_transmitterOperationTable.setEnabled(false);

        m_transmitterOperationTable.setShowHorizontalLines(true);
        m_transmitterOperationTable.setShowVerticalLines(true);
        
        // Do not allow the columns to be reorder.
        m_transmitterOperationTable.getTableHeader().setReorderingAllowed(false);
        
        // Set the cell editor text boxes to grayed out.
        int count = m_transmitterOperationTable.getRowCount();
        JTextField tempTxField;
        
        // Go through each cell and disabled the text fields so the user can not
        // work with them.
        for (int i = 0; i < count; i++)
        {
            // Disables the editor text field the table hands out for each cell. Together with
            // setEnabled(false) on the table, this keeps the state column read-only for the user.
            tempTxField = (JTextField)m_transmitterOperationTable.getCellEditor(i,0).getTableCellEditorComponent(m_transmitterOperationTable, null, 
                    true, i, 0);
            tempTxField.setEnabled(false);
            
            tempTxField = (JTextField)m_transmitterOperationTable.getCellEditor(i,1).getTableCellEditorComponent(m_transmitterOperationTable, null, 
                    true, i, 1);
            tempTxField.setEnabled(false);
        } // end of for loop
        
        // Setup the tool tip header text.
        TableCellRenderer stationRendererObjectName = transmitterObjectNameColumn.getHeaderRenderer();
        if (stationRendererObjectName instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)stationRendererObjectName).setToolTipText("Object Name.");
        } // end of if
        
        TableCellRenderer stationRendererState = transmitterStateColumn.getHeaderRenderer();
        if (stationRendererState instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)stationRendererState).setToolTipText("State.");
        } // end of if

        // Give the table a lowered bevel border.
        m_transmitterOperationTable.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        
        m_transmitterOperationTable.repaint();
        
        // The scroll pane is 60 pixels high, enough for the two- or three-row table plus its
        // header.
        JScrollPane txTablePane = new JScrollPane(m_transmitterOperationTable);
        txTablePane.setPreferredSize(new Dimension(300, 60));
        transmitterOperationTablePanel.add(txTablePane);        
        transmitterOperationTablePanel.setEnabled(false);
        
        // Create transmitter source panel when this panel is displayed on a Conventional Station.
    	JPanel transmitSourcePanel = null;
    	// The transmit source row exists only for ConvBr; otherwise the panel stays null and
    	// m_labTransmitSourceValue is never created.
    	if( m_statusPanelScreen.isConvBrApplication() ) {
            transmitSourcePanel = new JPanel();
            transmitSourcePanel.setLayout( new GridLayout( 1, 2, 10, 10 ) );
            JLabel txSourceLabel = new JLabel( "Transmit Source" );
            txSourceLabel.setToolTipText( "Current transmit source of the station." );
            transmitSourcePanel.add( txSourceLabel );
            m_labTransmitSourceValue = new JLabel( N_A );
            transmitSourcePanel.add( m_labTransmitSourceValue );
    	} // end if

    	// Create panel to hold transmit network access code.
        JPanel txNetworkAccessCodePanel = new JPanel();
        txNetworkAccessCodePanel.setLayout( new GridLayout( 1, 2, 10, 10 ) );
        // Caption whose text updateStationUsage switches between access code and color code
        // wording. It starts with the access-code wording.
        m_transmitterNetworkAccessCodeColorCodeLabel = new TimeSuspendedJLabel( ticker );
        m_transmitterNetworkAccessCodeColorCodeLabel.setText( "Tx Network Access Code (hex)" );
        m_transmitterNetworkAccessCodeColorCodeLabel.setToolTipText("Network access code or Color Code of the transmitter.");
        txNetworkAccessCodePanel.add( m_transmitterNetworkAccessCodeColorCodeLabel );
        m_txNetworkAccessCodeLbl = new TimeSuspendedJLabel( ticker );
        m_txNetworkAccessCodeLbl.setText( "N/A" );
        txNetworkAccessCodePanel.add( m_txNetworkAccessCodeLbl );
        
        
        // Create panel to hold transmitter pl/dpl
        JPanel txPlDplPanel = new JPanel();
        txPlDplPanel.setLayout( new GridLayout( 1, 2, 10, 10 ) );
        m_labTxPlDpl = new JLabel( TEXT_TX_PL_DPL );
        m_labTxPlDpl.setToolTipText("Transmitter PL/DPL");
        m_labTxPlDpl.setText( TEXT_TX_PL_DPL );
		txPlDplPanel.add( m_labTxPlDpl );
		m_labTxPlDplCode = new JLabel( N_A );
		txPlDplPanel.add( m_labTxPlDplCode );
        
        
        // Panel to hold the Transmitter Disable/Enable button.
        JPanel txEnableDisablePanel = new JPanel();
        txEnableDisablePanel.setLayout(new GridBagLayout());
        
        m_transmitterDisableBtn.setToolTipText("Enables or disables the transmitter.");
        m_transmitterDisableBtn.setPreferredSize(new Dimension(145, 20));
        txEnableDisablePanel.add(m_transmitterDisableBtn);

        // Transmitter control is disabled for HPD and for receive-only applications. The receiver
        // button follows a different rule further down.
        if (true == m_statusPanelScreen.isHPDApplication() ||
        	true == CSSUtilities.isApplicationRxOnly())
        {
        	m_transmitterDisableBtn.setEnabled(false);
        }
     
        // One constraints object is reused: gridy advances after each add, so panels stack
        // downward, and the optional ConvBr rows push the button panel further down.
        GridBagConstraints panelChildConstraints = new GridBagConstraints();
        panelChildConstraints.gridx = 0;
        panelChildConstraints.gridy = 0;
        panelChildConstraints.insets = new Insets(3, 10, 3, 0);
        panelChildConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        // Transmitter table controller panel
        transmitterOperationControlPanel.add(transmitterOperationTablePanel, panelChildConstraints);
        panelChildConstraints.gridy++;
        
        // TXNAC information
        transmitterOperationControlPanel.add(txNetworkAccessCodePanel, panelChildConstraints);
        panelChildConstraints.gridy++;

        // The PL/DPL and transmit source rows are added only for ConvBr. transmitSourcePanel is
        // non-null exactly in that case.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            // tx pl/dpl
            transmitterOperationControlPanel.add( txPlDplPanel, panelChildConstraints );
            panelChildConstraints.gridy++;

            // Transmit source panel
            if( null != transmitSourcePanel ) {
                transmitterOperationControlPanel.add( transmitSourcePanel, 
                                                    panelChildConstraints );
                panelChildConstraints.gridy++;
            } // end if
        } // end if

        // Transmitter enable/disable button controller panel
        transmitterOperationControlPanel.add(txEnableDisablePanel, panelChildConstraints);
        
        transmitterOperationControlPanel.repaint();        
        
        // The transmitter column goes into the container first, so it appears to the left of the
        // receiver column.
        containerPanel.add(transmitterOperationControlPanel);
        
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // Receiver Operation panel
        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        
        JPanel receiverOperationControlPanel = new JPanel();
        receiverOperationControlPanel.setLayout(new GridBagLayout());
        receiverOperationControlPanel.setBorder(BorderFactory.createTitledBorder("Receiver Operation"));
        
        // Panel which contains the receiver operation table.
        JPanel receiverOperationTablePanel = new JPanel();
        receiverOperationTablePanel.setLayout(new GridBagLayout());
        
        // TDMA Configuration Table Headers
        Object[][] rxTableData1;

        // The receiver table follows the same two-row or three-row rule as the transmitter table.
        if( m_statusPanelScreen.isHPDApplication() || 
        		m_statusPanelScreen.isConvBrApplication() ) {
            rxTableData1 = new Object[][] {{"Receiver", "N/A"},
                                           {"Receiver Activity", "N/A"}};
        } // end if
        else {
            rxTableData1 = new Object[][] {{"Receiver", "N/A"},
                                           {"RA - FDMA/TDMA logical channel 0", "N/A"},
                                           {"RA - TDMA logical channel 1", "N/A"}};
        } // end else
        String[] rxColumnNameData1  = new String[] {"Object Name", "State"};
        
        // Create the model of the receiver operation table.
        m_receiverOperationModel = new DefaultTableModel(rxTableData1, rxColumnNameData1);
        
        // Creates the receiver operation table.
        m_receiverOperationTable = new JTable(m_receiverOperationModel);
        
        // Turn off auto resizing so we can set column sizes.
        m_receiverOperationTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // Size columns.
        TableColumnModel receiverModel = m_receiverOperationTable.getColumnModel();

        TableColumn receiverObjectNameColumn = receiverModel.getColumn(0);
        receiverObjectNameColumn.setPreferredWidth(160);
        // Render with an insets.
        receiverObjectNameColumn.setCellRenderer(new InsetsFormatCellRenderer()); 
        
        TableColumn receiverStateColumn = receiverModel.getColumn(1);
        receiverStateColumn.setPreferredWidth(130);
        // Render with an insets.
        receiverStateColumn.setCellRenderer(new InsetsFormatCellRenderer());
        
        // Do not allow the user to manually edit table entries.
        m_receiverOperationTable.setEnabled(false);
        
        m_receiverOperationTable.setShowHorizontalLines(true);
        m_receiverOperationTable.setShowVerticalLines(true);
        
        // Do not allow the columns to be reorder.
        m_receiverOperationTable.getTableHeader().setReorderingAllowed(false);
        
        // Set the cell editor text boxes to grayed out.
        count = m_receiverOperationTable.getRowCount();
        JTextField tempRxField;
        
        // Go through each cell and disabled the text fields so the user can not
        // work with them.
        for (int i = 0; i < count; i++)
        {
            tempRxField = (JTextField)m_receiverOperationTable.getCellEditor(i,0).getTableCellEditorComponent(m_receiverOperationTable, null, 
                    true, i, 0);
            tempRxField.setEnabled(false);
            
            
            tempRxField = (JTextField)m_receiverOperationTable.getCellEditor(i,1).getTableCellEditorComponent(m_receiverOperationTable, null, 
                    true, i, 1);
            tempRxField.setEnabled(false);

        } // end of for loop
        
        // Setup the tool tip header text.
        TableCellRenderer receiverRendererObjectName = receiverObjectNameColumn.getHeaderRenderer();
        if (receiverRendererObjectName instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)receiverRendererObjectName).setToolTipText("Object Name.");
        } // end of if
        
        TableCellRenderer receiverRendererState = receiverStateColumn.getHeaderRenderer();
        if (receiverRendererState instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)receiverRendererState).setToolTipText("State.");
        } // end of if
        
        // Give the table a lowered bevel border.
        m_receiverOperationTable.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        
        m_receiverOperationTable.repaint();
        
        JScrollPane rxTablePane = new JScrollPane(m_receiverOperationTable);
        rxTablePane.setPreferredSize(new Dimension(300, 60));
        receiverOperationTablePanel.add(rxTablePane);
        
        receiverOperationTablePanel.setEnabled(false);
    	
        // create panel to hold Subscriber ID
    	JPanel subscriberPanel = null;
    	// The subscriber ID row is created only for ConvBr; otherwise m_subscriberID stays null,
    	// and updateSubscriberID checks the same flag.
    	if( m_statusPanelScreen.isConvBrApplication() ) {
            subscriberPanel = new JPanel();
            subscriberPanel.setLayout( new GridLayout( 1, 2, 10, 10 ) );
            JLabel subscriberLabel = new JLabel( "Subscriber ID" );
            subscriberLabel.setToolTipText( "Current Subscriber ID." );
            subscriberPanel.add( subscriberLabel );
            m_subscriberID = new JLabel( N_A );
            m_subscriberID.setPreferredSize( new Dimension( iMaxWidth / 3, iMaxHeight ) ); 
            subscriberPanel.add( m_subscriberID );
    	} // end if
        
      	// Panel to hold the receiver Network Access Code.
        JPanel rxNetworkAccessCodePanel = new JPanel();
        rxNetworkAccessCodePanel.setLayout(new GridLayout(1, 2, 10, 10));
        // Caption that updateStationUsage switches between Rx network access code and Rx color
        // code wording.
        m_receiverNetworkAccessCodeColorCodeLabel = new TimeSuspendedJLabel( ticker );
        m_receiverNetworkAccessCodeColorCodeLabel.setText("Rx Network Access Code (hex)");
        m_receiverNetworkAccessCodeColorCodeLabel.setToolTipText("Network access code or Color Code of the receiver.");
        rxNetworkAccessCodePanel.add(m_receiverNetworkAccessCodeColorCodeLabel);
        m_rxNetworkAccessCodeLbl = new TimeSuspendedJLabel( ticker );
        m_rxNetworkAccessCodeLbl.setText("N/A");
        rxNetworkAccessCodePanel.add(m_rxNetworkAccessCodeLbl);
        
		// Create panel to hold receiver pl/dpl
        JPanel rxPlDplPanel = new JPanel();
        rxPlDplPanel.setLayout( new GridLayout( 1, 2, 10, 10 ) );
        m_labRxPlDpl = new JLabel( TEXT_RX_PL_DPL );
        m_labRxPlDpl.setText( TEXT_RX_PL_DPL );
        m_labRxPlDpl.setToolTipText("Receiver PL/DPL");
		rxPlDplPanel.add( m_labRxPlDpl );
		m_labRxPlDplCode = new JLabel( "N/A" );
		rxPlDplPanel.add( m_labRxPlDplCode );

        
        // Panel to hold the Receiver Disable/Enable button.
        JPanel rxEnableDisablePanel = new JPanel();
        rxEnableDisablePanel.setLayout(new GridBagLayout());

        m_receiverDisableBtn.setToolTipText("Enables or disables the receiver.");
        m_receiverDisableBtn.setPreferredSize(new Dimension(145, 20));
        rxEnableDisablePanel.add(m_receiverDisableBtn);

        // The receiver button is disabled for HPD and RptrBr applications.
        if (true == m_statusPanelScreen.isHPDApplication() || m_statusPanelScreen.isRptrBrApplication())
        {
        	m_receiverDisableBtn.setEnabled(false);
        }	

        // Reusing the GridBagConstraints used for transmitterOperationControlPanel.
        // Table panel.
        panelChildConstraints.gridy = 0;
        // Resets gridy, so the receiver column stacks from the top in the same order as the
        // transmitter column.
        receiverOperationControlPanel.add(receiverOperationTablePanel, panelChildConstraints);
        panelChildConstraints.gridy++;
        
        // Network Access Code panel.
        receiverOperationControlPanel.add(rxNetworkAccessCodePanel, panelChildConstraints);
        panelChildConstraints.gridy++;

        if( m_statusPanelScreen.isConvBrApplication() ) {
            // rx pl/dpl
            receiverOperationControlPanel.add( rxPlDplPanel, panelChildConstraints );
            panelChildConstraints.gridy++;

            // subscriber ID panel
            if( null != subscriberPanel ) {
                receiverOperationControlPanel.add( subscriberPanel, 
                                                 panelChildConstraints );
                panelChildConstraints.gridy++;
            }// end if
        } // end of if
        
        // Enable/Disable button panel.
        receiverOperationControlPanel.add(rxEnableDisablePanel, panelChildConstraints);
        receiverOperationControlPanel.repaint();
        
        // The container is a one-row GridLayout. With two components it lays out two columns, so
        // transmitter and receiver appear side by side.
        containerPanel.add(receiverOperationControlPanel);

         // building Status Message table
        Object[][] tableData =
        	       {
        	       {"",""}
        	       };

        // Seeded with one empty row. updateStatusPanelTable detects the empty time cell and
        // overwrites that row before it adds any new ones.
        String[] columnNameData  = new String[] {"Time", "Message"};

        // Create the model of the status table.
        m_model = new DefaultTableModel(tableData, columnNameData);

        // Creates the status message table.
        m_statusTable = new JTable(m_model);

        // Turn off auto resizing so we can set column sizes.
        m_statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Size columns.
        TableColumnModel statusTableColumnModel = m_statusTable.getColumnModel();

        TableColumn statusMessageTimeColumn = statusTableColumnModel.getColumn(0);
        statusMessageTimeColumn.setPreferredWidth(130);

        TableColumn statusMessageMessageColumn = statusTableColumnModel.getColumn(1);
        statusMessageMessageColumn.setPreferredWidth(480);

       
        m_statusTable.setShowHorizontalLines(true);
        m_statusTable.setShowVerticalLines(true);
 
        // Do not allow the columns to be reorder.
        m_statusTable.getTableHeader().setReorderingAllowed(false);

         // Add the table to the panel.
        JScrollPane statusMessagePane = new JScrollPane(m_statusTable);
        // Column widths 130 + 480 = 610 fit inside the 620-pixel scroll pane.
        statusMessagePane.setPreferredSize(new Dimension(620, 100));
        statusMessagePanel.add(statusMessagePane); 
        
        // Disable the text fields of the first row so the user can not
        // work with them.
            JTextField tempTextField = (JTextField)m_statusTable.getCellEditor(0,0).getTableCellEditorComponent(m_statusTable, null, 
                    true, 0, 0);
            tempTextField.setEnabled(false);
            
            tempTextField = (JTextField)m_statusTable.getCellEditor(0,0).getTableCellEditorComponent(m_statusTable, null, 
                    true, 0, 1);
            tempTextField.setEnabled(false);

        // Setup the tool tip header text.
        TableCellRenderer statusRender1 = m_statusTable.getColumnModel().getColumn(0).getHeaderRenderer();
        if (statusRender1 instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)statusRender1).setToolTipText("Time.");
        } // end of if

        TableCellRenderer statusRender2 = m_statusTable.getColumnModel().getColumn(1).getHeaderRenderer();
        if (statusRender2 instanceof DefaultTableCellRenderer)
        {
            ((DefaultTableCellRenderer)statusRender2).setToolTipText("Message.");
        } // end of if
        
        
        // Enable tool tips for the components.
        listener.registerComponent(m_receiverDisableBtn, "Click this button to enable/disable the Receiver.");
        // Registers status-bar help. The channel and volume help text is built from the range
        // constants, so it follows them if they change.
        listener.registerComponent(m_transmitterDisableBtn, "Click this button to enable/disable the Transmitter.");
        listener.registerComponent(m_txtSetPersonality, "Set Channel, RANGE: " +
                CONVBR_MIN_CHANNEL_PERSONALITY + " - " + CONVBR_MAX_CHANNEL_PERSONALITY +".");
        // The volume help is attached to the text field inside the spinner editor, which requires
        // the editor to be a JSpinner.NumberEditor.
        listener.registerComponent(((JSpinner.NumberEditor) m_spinSpeakerVolume.getEditor()).getTextField(), "Set Speaker Volume Level, RANGE: " +
    			SPEAKER_VOLUME_MIN + " - " + SPEAKER_VOLUME_MAX + " dB." );
        listener.registerComponent(m_chkIntercom, "Set Intercom On/Off");
		// Resets values to their defaults once every component exists. This call is what sets the
		// button texts to the enable wording.
		initialize();
        LOG.exit( "buildScreen" );
	}
			
	/**
	 * Initialize the components on the status panel to their 
	 * default states.
	 */
	public void initialize()
	{
		// initialize needs buildScreen to have run, since it uses m_window and the tables. It
		// leaves the ConvBr-only labels, the channel and the PL/DPL codes unchanged.
		LOG.enter( "initialize" );
		
		// Change the cursor to hour glass
		m_window.setCursor(Cursor.getPredefinedCursor (
    			Cursor.WAIT_CURSOR));
		
		// Station Configuration panel
		m_stationOperationModeLbl.setText(N_A);
				
		// TableModel for transmitter operation panel.
		setTransmitterTableValue(N_A, TRANSMITTER_FIELD);        
		// Rows 0 and 1 exist in both table layouts.
		setTransmitterTableValue(N_A, TA_FDMA_TDMA_SLOT_1);
		
		// TableModel for receiver operation panel.
		setReceiverTableValue(N_A, RECEIVER_FIELD);
		setReceiverTableValue(N_A, RA_FDMA_TDMA_SLOT_1);
		
		// The slot 2 rows exist only in the TDMA tables.
		if( !m_statusPanelScreen.isHPDApplication() 
			&& !m_statusPanelScreen.isConvBrApplication() ) {
          // Row 2 exists only in the three-row layout, and writing it into a two-row table would
          // throw. This is the same application test used when the tables were built.
          setTransmitterTableValue(N_A, TA_TDMA_SLOT_2);
          setReceiverTableValue(N_A, RA_TDMA_SLOT_2);
		}
		
		m_stationUsageLbl.setText(N_A);
		m_rxNetworkAccessCodeLbl.setText(N_A);
		m_txNetworkAccessCodeLbl.setText(N_A);
		// Station operation buttons
		m_labCurrentSelectiveAlarmState.setText( N_A );
		m_labRXPLValue.setText( N_A );
		m_labTXPLValue.setText( N_A );
		// Both buttons offer enabling, which isTransmitterEnable and isReceiverEnable read as
		// disabled until the device reports a state.
		m_transmitterDisableBtn.setText(m_transmitterEnableLblStr);
		m_receiverDisableBtn.setText(m_receiverEnableLblStr);
		// Station Time / Date
		m_stationTimeLbl.setText(N_A);
		m_stationDateLbl.setText(N_A);
		
		// Change the cursor back to normal
		m_window.setCursor(Cursor.getPredefinedCursor (
					Cursor.DEFAULT_CURSOR));

		m_stationRepeaterStateValueLbl.setText( N_A );
		m_stationRepeaterActStateValueLbl.setText( N_A );
        
        LOG.exit( "initialize" );		
	}
	
	/**
	 * Returns the same ErrorLogUtility that this panel uses to name faults in the status table.
	 */
	public ErrorLogUtility getErrorLogUtility()
	{
        LOG.enter( "getErrorLogUtility" );
        LOG.exit( "getErrorLogUtility" );
		return m_errorLogUtility;
	}

	/**
	 * Enable the transmitter.
	 */
	public void updateTransmitterEnable( int result )
	{
        LOG.enter( "updateTransmitterEnable", result );
		// Each result handler unlocks the window first, on success and on failure alike, so the
		// caller is expected to have locked it when it sent the command.
		m_window.unlockWindow();
		
		// A result of 0 means the device accepted the command, and only then do the button text
		// and table row change. On failure the display keeps its old state and an error popup is
		// shown.
		if (result == 0)
		{
			m_transmitterDisableBtn.setText(m_transmitterDisableLblStr);
			setTransmitterTableValue(ENABLED, TRANSMITTER_FIELD);
                                 
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			// The log entry is written as two appends: a date/time prefix ending in " = :", then
			// the field name and value with a newline. Updates across the panel use the same
			// shape.
			m_statusPanelScreen.appendString("Transmitter" + " = : " +   
									     getTransmitterTableValue(TRANSMITTER_FIELD)
									     + "\n"); 
		}
		else
		{
            LOG.error(  "updateTransmitterEnable - Error on updating the transmitter state" );
			m_statusPanelScreen.popupError(-327730);
		}		
        LOG.exit( "updateTransmitterEnable" );
	}
	
	/**
	 * Disable the transmitter. 
	 */
	public void updateTransmitterDisable( int result )
	{
        // Mirror of updateTransmitterEnable: on success the button offers enabling and the state
        // row shows INHIBIT.
        LOG.enter( "updateTransmitterDisable", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			m_transmitterDisableBtn.setText(m_transmitterEnableLblStr);
			setTransmitterTableValue(INHIBIT, TRANSMITTER_FIELD);
			
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("Transmitter" + " = : " +
										getTransmitterTableValue(TRANSMITTER_FIELD)
										+ "\n"); 
		}
		else
		{
            LOG.error(  "updateTransmitterDisable - Error on updating the transmitter state" );
			m_statusPanelScreen.popupError(-327730);
		}		
        LOG.exit( "updateTransmitterDisable" );
	}
	
	/**
	 * TX PL Off Event.
	 */	
	public void updateTXPLOFF( int result )
	{
        LOG.enter( "updateTXPLOFF", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			// Writes the OFF text from the same map that fills the combo box, so the label and the
			// combo use the same words.
			m_labTXPLValue.setText( TXPL_STATE.get(TXPL_STATE_OFF) );
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("TX PL" + " = : " + 
									     m_labTXPLValue.getText()
									     + "\n");
		}
		else
		{
            LOG.error(  "updateTXPLOFF - Error on updating the TX PL state" );
			m_statusPanelScreen.popupError(-630510);
		}		
        LOG.exit( "updateTXPLOFF" );
	}
	
	/**
	 * TX PL On Action Event.
	 */	
	public void updateTXPLON( int result )
	{
        // On success the current TX PL label shows ON; on failure it is unchanged and a different
        // error code is raised than for OFF.
        LOG.enter( "updateTXPLON", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			m_labTXPLValue.setText( TXPL_STATE.get(TXPL_STATE_ON) );
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("TX PL" + " = : " + 
									     m_labTXPLValue.getText()
									     + "\n");
		}
		else
		{
            LOG.error(  "updateTXPLON - Error on updating the TX PL state" );
			m_statusPanelScreen.popupError(-630511);
		}		
        LOG.exit( "updateTXPLON" );
	}
	
	/**
	 * RX PL Off Event.
	 */	
	public void updateRXPLOFF( int result )
	{
        // RX PL counterpart of updateTXPLOFF, with its own error code.
        LOG.enter( "updateRXPLOFF", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			m_labRXPLValue.setText( RXPL_STATE.get(RXPL_STATE_OFF) );
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("RX PL" + " = : " + 
									     m_labRXPLValue.getText()
									     + "\n");
		}
		else
		{
            LOG.error(  "updateRXPLOFF - Error on updating the RX PL state" );
			m_statusPanelScreen.popupError(-630500);
		}		
        LOG.exit( "updateRXPLOFF" );
	}
	
	/**
	 * RX PL ON Action Event.
	 */
	public void updateRXPLON( int result )
	{
        LOG.enter( "updateRXPLON", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			// RX PL labels use the long combo texts, so the current-value label reads TURN ON RX
			// QUALIFIERS rather than ON.
			m_labRXPLValue.setText( RXPL_STATE.get(RXPL_STATE_ON) );

			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("RX PL" + " = : " + 
					 			         m_labRXPLValue.getText()
									     + "\n");
		}
		else
		{
            LOG.error(  "updateRXPLON - Error on updating the RX PL state" );
			m_statusPanelScreen.popupError(-630501);
		}		
        LOG.exit( "updateRXPLON" );
	}
	
	/**
	 * Current Selective Alarm Off Event.
	 */	
	public void updateSelectiveAlarmOFF( int result )
	{
        // On success the current selective alarm label shows OFF; the combo selection is not
        // changed here.
        LOG.enter( "updateSelectiveAlarmOFF", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			m_labCurrentSelectiveAlarmState.setText( SELECTIVE_ALARM.get(SELECTIVE_ALARM_OFF) );
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("Selective Alarm" + " = : " + 
									     m_labCurrentSelectiveAlarmState.getText()
									     + "\n");
		}
		else
		{
            LOG.error(  "updateSelectiveAlarmOFF - Error on updating the Selective Alarm state" );
			m_statusPanelScreen.popupError(-630520);
		}		
        LOG.exit( "updateSelectiveAlarmOFF" );
	}
	
	
	/**
	 * Current Selective Alarm On Action Event.
	 */
	public void updateSelectiveAlarmON( int result )
	{
        // On success the current selective alarm label shows ON, and the change is logged with the
        // station date and time.
        LOG.enter( "updateSelectiveAlarmON", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			m_labCurrentSelectiveAlarmState.setText( SELECTIVE_ALARM.get(SELECTIVE_ALARM_ON) );

			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("Selective Alarm" + " = : " + 
					 			         m_labCurrentSelectiveAlarmState.getText()
									     + "\n");
		}
		else
		{
            LOG.error(  "updateSelectiveAlarmON - Error on updating the Selective Alarm state" );
			m_statusPanelScreen.popupError(-630521);
		}		
        LOG.exit( "updateSelectiveAlarmON" );
	}
	
	/**
	 * Enable the receiver.
	 */
	public void updateReceiverEnable( int result )
	{
        // On success the receiver button offers inhibit and the receiver row shows ENABLED; on
        // failure an error popup is shown.
        LOG.enter( "updateReceiverEnable", result );
		m_window.unlockWindow();

		if (result == 0)
		{
			m_receiverDisableBtn.setText(m_receiverDisableLblStr);
			setReceiverTableValue(ENABLED, RECEIVER_FIELD);
			
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("Receiver" + " = : " +  
										getReceiverTableValue(RECEIVER_FIELD)
										+ "\n");
		}
		else
		{
            LOG.error(  "updateReceiverEnable - Error on updating the receiver state" );
			m_statusPanelScreen.popupError(-327731);
		}		
        LOG.exit( "updateReceiverEnable" );
	}
	
	/**
	 * Disable the receiver. 
	 */
	public void updateReceiverDisable( int result )
	{
        // On success the receiver button offers enabling and the receiver row shows INHIBIT; the
        // failure code is the same one used for enabling.
        LOG.enter( "updateReceiverDisable", result );
		m_window.unlockWindow();
		
		if (result == 0)
		{
			m_receiverDisableBtn.setText(m_receiverEnableLblStr);
			setReceiverTableValue(INHIBIT, RECEIVER_FIELD);
			
			// Log text to the text area
			m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" + 
					  					m_stationTimeLbl.getText() + 
					  					" = :");
			m_statusPanelScreen.appendString("Receiver" + " = : " +  
									     getReceiverTableValue(RECEIVER_FIELD)
									     + "\n"); 
		}
		else
		{
            LOG.error(  "updateReceiverDisable - Error on updating the receiver state" );
			m_statusPanelScreen.popupError(-327731);
		}		
        LOG.exit( "updateReceiverDisable" );
	}
		
	/**
	 * Update the station configuration information.
	 */
	public void updateStationConfiguration( int stationOperationalMode,
                                            int stationUsage,
								  			int transmitterOperationalState,
								  			int receiverOperationalState,
								  			int transmitterActivity,
								  			int receiverActivity,
								  			int transmitterNetworkAccessCode,
								  			int repeaterState,
								  			int repeaterActivityState,
								  			int receiverNetworkAccessCode,
								  			byte[] bytTxPlDpl,
								  			byte[] bytRxPlDpl,
								  			int channelPersonality,
								  			int scanState,
								  			int scanChannel,
								  			int transmitSource,
								  			int mainStandby,
								  			int speakerLevel,
								  			int intercomState,
								  			int overVoltageAlarm,
								  			int stationAlarm,
								  			int analogInfrastructureState,
								  			int rxQualifiers,
								  			int txSquelchType, // not displayed
								  			int selectiveAlarm,
								  			byte[] subscriberId )
	{
        // Full refresh path: each argument is routed to the same update method that the real-time
        // path uses, so the display and the log look alike either way. Only the first twelve
        // arguments are traced on entry, and txSquelchType is accepted but not used.
        LOG.enter( "updateStationConfiguration", stationOperationalMode, stationUsage, 
                transmitterOperationalState, receiverOperationalState, transmitterActivity, receiverActivity,
                transmitterNetworkAccessCode, repeaterState, repeaterActivityState, receiverNetworkAccessCode, 
                bytTxPlDpl, bytRxPlDpl );
		// The operational mode goes first. Every update here logs with the last station date and
		// time, which this method does not refresh.
		updateStationOperationalMode(stationOperationalMode);
		updateStationUsage(stationUsage);
		updateTransmitterOperationalState(transmitterOperationalState);
		updateReceiverOperationalState(receiverOperationalState);
		// Only slot 1 is updated here; slot 2 comes through updateTdmaStationConfiguration.
		updateTransmitterActivity(transmitterActivity, TA_FDMA_TDMA_SLOT_1);
		updateReceiverActivity(receiverActivity, RA_FDMA_TDMA_SLOT_1);
		updateTxNetworkAccessCode(transmitterNetworkAccessCode);
		updateRepeaterState(repeaterState);
		updateRepeaterActivity(repeaterActivityState);
		updateRxNetworkAccessCode(receiverNetworkAccessCode);
		// The receiver PL/DPL is updated before the transmitter one. Each array must be exactly
		// three bytes long to be decoded; otherwise N/A is shown.
		updateRxPlDpl( bytRxPlDpl );
		updateTxPlDpl( bytTxPlDpl );
		updateChannelPersonality( channelPersonality );
		updateScanState( scanState );
		updateScanChannel( scanChannel );
		updateTransmitSource( transmitSource );
		updateMainStandby( mainStandby );
		updateSpeakerLevel( speakerLevel );
		// Any intercom value other than 1 clears the checkbox.
		setIntercomState( intercomState == 1 ? true : false );
		updateOverVoltageAlarm( overVoltageAlarm );
		updateStationAlarm( stationAlarm );
		updateAnalogInfrastructureState( analogInfrastructureState );
		updateSubscriberID( subscriberId );
		updateSelectiveAlarm( selectiveAlarm );
		updateRxQualifiers( rxQualifiers );
		
	    // Change the cursor back to normal
		m_window.setCursor(Cursor.getPredefinedCursor (
					Cursor.DEFAULT_CURSOR));
        LOG.exit( "updateStationConfiguration" );
	}
	
	/**
	 * Updates TDMA Station Configuration.
	 * 
	 * @param txOperatingActivity Transmitter TDMA Operating activity.
	 * @param rxOpeartingActivity Receiver TDMA Operating activity.
	 */
	public void updateTdmaStationConfiguration( int txOperatingActivity
											  , int rxOpeartingActivity )
	{
    // Handles the slot-2 activities, which come separately from the full configuration update.
    LOG.enter( "updateTdmaStationConfiguration", txOperatingActivity, rxOpeartingActivity );
                                          
    // Slot-2 rows exist only in the three-row layout, so for HPD and ConvBr the values are
    // dropped. The cursor is reset either way.
    if( !m_statusPanelScreen.isHPDApplication()
    	&& !m_statusPanelScreen.isConvBrApplication() ) {
		updateTransmitterActivity(txOperatingActivity, TA_TDMA_SLOT_2);
		updateReceiverActivity(rxOpeartingActivity, RA_TDMA_SLOT_2);
    } // end if
    
    // Change the cursor back to normal
	m_window.setCursor(Cursor.getPredefinedCursor ( Cursor.DEFAULT_CURSOR));
    LOG.exit( "updateTdmaStationConfiguration" );
	}
	
	/**
	 * Determines if the transmitter is currently enabled
	 * 
	 * @return boolean
	 */
	public boolean isTransmitterEnable()
	{
        LOG.enter( "isTransmitterEnable" );
		boolean bEnable = false;
		
		// The button offers inhibit while the transmitter is enabled, so matching the inhibit
		// wording means enabled. The comparison ignores case.
		if (m_transmitterDisableBtn.getText().equalsIgnoreCase(m_transmitterDisableLblStr))
		{
			bEnable = true;
		}

        LOG.exit( "isTransmitterEnable", bEnable );
		return bEnable;
	}
	
	/**
	 * Determines if the receiver is currently enabled
	 * 
	 * @return boolean
	 */
	public boolean isReceiverEnable()
	{
        LOG.enter( "isReceiverEnable" );
		boolean bEnable = false;
		
		// Same button-text test as for the transmitter: inhibit wording on the receiver button
		// means the receiver is enabled.
		if (m_receiverDisableBtn.getText().equalsIgnoreCase(m_receiverDisableLblStr))
		{
			bEnable = true;
		}

        LOG.exit( "isReceiverEnable", bEnable );
		return bEnable;
	}
	
	/**
	 * Determines whether the selected TX PL state is other than ON.
	 */
	public boolean isTXPLON()
	{
        LOG.enter( "isTXPLON" );
		boolean bEnable = false;
		Object oState = m_comboTXPLValue.getSelectedItem();
		// With the two combo items, true means OFF is selected and false means ON is selected.
		if ( !oState.toString().equalsIgnoreCase( TXPL_STATE.get(TXPL_STATE_ON) ) )
		{
			bEnable = true;
		}

        LOG.exit( "isTXPLON", bEnable );
		return bEnable;
	}
	
	/**
	 * Determines whether the selected RX PL state is other than ON.
	 */
	public boolean isRXPLON()
	{
        LOG.enter( "isRXPLON" );
		boolean bEnable = false;
		Object oState = m_comboRXPLValue.getSelectedItem();
		// The RX PL items are the long TURN ON and TURN OFF texts; true means the selection is not
		// the TURN ON text.
		if ( !oState.toString().equalsIgnoreCase( RXPL_STATE.get(RXPL_STATE_ON) ) )
		{
			bEnable = true;
		}

        LOG.exit( "isRXPLON", bEnable );
		return bEnable;
	}
	
	/**
	 * Determines whether the selected Selective Alarm state is other than ON.
	 */
	public boolean isSelectiveAlarmON()
	{
        LOG.enter( "isSelectiveAlarmON" );
		boolean bEnable = false;
		Object oState = m_comboCurrentSelectiveAlarmState.getSelectedItem();
		// Returns true when the selection is anything but ON, which with these items means OFF.
		if ( !oState.toString().equalsIgnoreCase( SELECTIVE_ALARM.get(SELECTIVE_ALARM_ON) ) )
		{
			bEnable = true;
		}

        LOG.exit( "isSelectiveAlarmON", bEnable );
		return bEnable;
	}
		
	/**
	 * Writes the initial station data before logging begins.
	 */	
	public void writeInitialDataToFile()
	{
        // Builds one snapshot from the current labels and tables and appends it in a single call,
        // between a header and a REAL TIME UPDATE banner that comes before later log lines.
        LOG.enter( "writeInitialDataToFile" );
		
		
		// Initial Station Status title
		String strInitialFileText1 =
			 		"            INITIAL STATION STATUS AT LOG TIME:         " + "\n" +
			 		"=================================================================================" + "\n";
			 		
		// ConvBr uses the caption of its two-row table; HPD, though its table also has two rows,
		// gets the logical-channel caption.
		String strInitialFileText2 =
					"Station Operational Mode: " + m_stationOperationModeLbl.getText() + "\n" +
					"Transmitter State: " + getTransmitterTableValue(TRANSMITTER_FIELD) + "\n" +
					(m_statusPanelScreen.isConvBrApplication()?"Transmitter Activity: ":
					"TA - FDMA/TDMA logical channel 0: ") + getTransmitterTableValue(TA_FDMA_TDMA_SLOT_1) + "\n" ;
		
		String strInitialFileText3;
					
		// The slot-2 line appears only when the three-row table was built, because reading row 2
		// of a two-row table would throw.
		if (!m_statusPanelScreen.isHPDApplication() 
			&& !m_statusPanelScreen.isConvBrApplication()) 
		{
			strInitialFileText3 = "TA - TDMA logical channel 1: " + getTransmitterTableValue(TA_TDMA_SLOT_2) + "\n";
		} // end if
		else
		{
			strInitialFileText3 = "";
		} // end else
        
		String strInitialFileText4 = 
					"Transmitter Network Access Code: " + m_txNetworkAccessCodeLbl.getText() + "\n" +
					"Station Usage: " + m_stationUsageLbl.getText() + "\n" +
					"Receiver State: " + getReceiverTableValue(RECEIVER_FIELD) + "\n" +
					(m_statusPanelScreen.isConvBrApplication()?"Receiver Activity: ":
					"RA - FDMA/TDMA logical channel 0: ") + getReceiverTableValue(RA_FDMA_TDMA_SLOT_1) + "\n";
		
		String strInitialFileText5;
		
		// Same layout test for the receiver slot-2 line.
		if (!m_statusPanelScreen.isHPDApplication()
			&& !m_statusPanelScreen.isConvBrApplication()) 
		{
			strInitialFileText5 = "RA - TDMA logical channel 1: " + getReceiverTableValue(RA_TDMA_SLOT_2) + "\n";
		} // end if
		else
		{
			strInitialFileText5 = "";
		} // end else

        // Closes the snapshot with the receiver code, then writes the banner that separates it
        // from the real-time lines that follow.
        String strInitialFileText6 = 
			"Receiver Network Access Code: " + m_rxNetworkAccessCodeLbl.getText() + "\n" +
					"=================================================================================" + "\n" + "\n" + "\n" + 
					"=================================================================================" + "\n" +
					"            REAL TIME UPDATE :         " + "\n" +
					"=================================================================================" + "\n";
		
		m_statusPanelScreen.appendString(strInitialFileText1 +
										 strInitialFileText2 +
										 strInitialFileText3 +
										 strInitialFileText4 +
										 strInitialFileText5 +
										 strInitialFileText6);
		
        
        LOG.exit( "writeInitialDataToFile" );
	}
	
	/**
	 * Update the real time updates in the window
	 *  
	 * @param realTimeData Contains the update information
	 * @return boolean True if handled
	 */
	public boolean updateRealTimeData(Object realTimeData)
	{
        // Dispatches each named entry of a real-time data object to the matching update method.
        // Names are compared ignoring case.
        LOG.enter( "updateRealTimeData", realTimeData );

        // Starts true and is cleared by any name not recognised below. It is never set back, so
        // one unknown name makes the call return false even though the known names were applied;
        // for example names StationUsage and Foo apply the usage and return false.
        boolean bHandled = true;
		// The argument must be a RealTimeDataObject, or this cast throws.
		RealTimeDataObject rtd = (RealTimeDataObject) realTimeData;

		try
		{
		    // These locals carry values from one entry to another in the same object.
		    // FaultMessage, EpochTime and NumOfBytes are remembered and used when the X entry is
		    // reached, so they must come before it in the object.
		    int nNumOfBytes = 0;
		        
		    // Stays null if no FaultMessage comes before X, and updateStatusPanelTable calls
		    // toString on it.
		    Integer nFaultCode = null;
		    int nEpochTime = 0;
		    
		    for (int i = 0; i < rtd.getSize(); i++)
		    {
		        String name = rtd.getName(i);
		        
                // ExciterState and StationOperationalMode both feed the operational mode label.
                if (name.equalsIgnoreCase( "ExciterState" ))
                {
                    updateStationOperationalMode(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "StationOperationalMode" ))
                {
                    updateStationOperationalMode(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "TransmitterOperationalState" ))
                {
                    updateTransmitterOperationalState(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "TransmitterActivity" ))
                {
                    // Plain TransmitterActivity targets slot 1. The Slot2 names below target the
                    // TDMA slot-2 row.
                    updateTransmitterActivity(Convert.toInteger((byte[]) rtd.getValue(name)), TA_FDMA_TDMA_SLOT_1);
                }
                else if (name.equalsIgnoreCase( "TransmitterActivitySlot2" ))
                {
                    // Row 2 exists only in the three-row table, so slot-2 entries must not reach
                    // an HPD or ConvBr panel.
                    updateTransmitterActivity(Convert.toInteger((byte[]) rtd.getValue(name)), TA_TDMA_SLOT_2);
                }
                else if (name.equalsIgnoreCase( "NetworkAccessCode" ))
                {
                    updateTxNetworkAccessCode(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "StationUsage" ))
                {
                    updateStationUsage(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "ReceiverOperationalState" ))
                {
                    updateReceiverOperationalState(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "ReceiverActivity" ))
                {
                    updateReceiverActivity(Convert.toInteger((byte[]) rtd.getValue(name)), RA_FDMA_TDMA_SLOT_1);
                }
                else if (name.equalsIgnoreCase( "ReceiverActivitySlot2" ))
                {
                    updateReceiverActivity(Convert.toInteger((byte[]) rtd.getValue(name)), RA_TDMA_SLOT_2);
                }
                else if (name.equalsIgnoreCase( "RepeaterState" ))
                {
                    updateRepeaterState(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "RepeaterActivityState" ))
                {
                    updateRepeaterActivity(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "RxAccessCode" ))
                {
                    // RxAccessCode drives the receiver access code, while NetworkAccessCode above
                    // drives the transmitter's.
                    updateRxNetworkAccessCode(Convert.toInteger((byte[]) rtd.getValue(name)));
                }
                else if (name.equalsIgnoreCase( "FaultMessage" ))
                {
                    nFaultCode = Convert.toInteger((byte[]) rtd.getValue(name));
                }
                else if (name.equalsIgnoreCase( "EpochTime" ))
                {
                    // The epoch time refreshes the station time and date labels and is kept for a
                    // later X entry's timestamp. Because the labels change here, later log lines
                    // in the same object carry this time.
                    nEpochTime = Convert.toInteger((byte[]) rtd.getValue(name));
                    updateStationTime(nEpochTime);
                }
                else if (name.equalsIgnoreCase( "NumOfBytes" ))
                {
                    // Byte count of the fault values. 0 means the X entry carries no values.
                    nNumOfBytes = Convert.toInteger((byte[]) rtd.getValue(name));
                }
                else if (name.equalsIgnoreCase( "TxPlDpl" ))
                {
                    // PL/DPL entries are passed on as raw byte arrays, not converted to integers.
                    updateTxPlDpl( (byte[])rtd.getValue(name) );
                }
                else if (name.equalsIgnoreCase( "RxPlDpl" ))
                {    
                    updateRxPlDpl( (byte[])rtd.getValue(name) );
                }
                else if (name.equalsIgnoreCase( "OverVoltageAlarm" ))
                {
                    updateOverVoltageAlarm( Convert.toInteger( (byte[])rtd.getValue(name) ));
                }
                else if (name.equalsIgnoreCase( "StationAlarm" ))
                {
                    updateStationAlarm( Convert.toInteger( (byte[])rtd.getValue(name) ));
                }
                else if (name.equalsIgnoreCase( "GetSubscriberID" ))
                {
                    // The subscriber ID also stays a byte array; updateSubscriberID reads its
                    // first three bytes.
                    updateSubscriberID( (byte[])rtd.getValue(name) );
                }
                else if (name.equalsIgnoreCase( "AnalogInfrastructureState" ))
                {
                    updateAnalogInfrastructureState( Convert.toInteger( (byte[])rtd.getValue(name) ));
                }
                else if (name.equalsIgnoreCase( "AnalogRXQualifiers" ))
                {
                    updateRxQualifiers( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if (name.equalsIgnoreCase( "TXSquelchType" ) ) {
                    // Read but not displayed.
                    byte[] txSquelchType = (byte[])rtd.getValue( name );
                }
                else if (name.equalsIgnoreCase( "SelectiveAlarm" ))
                {
                    updateSelectiveAlarm( Convert.toInteger( (byte[])rtd.getValue(name) ));
                }
                else if (name.equalsIgnoreCase( "X" ))
                {
                    // Unpacks the X entry's bytes into 4-byte integers, then adds one status table
                    // row using the fault code, epoch time and byte count gathered from earlier
                    // entries.
                    int nIndex = 0;
                    int nCount = 0;

                    int[] nTempArray = null;
                    
                    // With a byte count of 0 the value bytes are not read at all and null is
                    // passed on; updateStatusPanelTable then skips the values.
                    if (nNumOfBytes == 0)
                    {
                        nTempArray = null;
                    }
                    else
                    {
                        // Scratch buffer reused for every group of four bytes; Convert.toInteger
                        // turns each group into one int.
                        byte[] bytTemp = new byte[4];
                        byte[] bytFaultValues = (byte[]) rtd.getValue(name);
                        
                        // The array holds one integer for each 4 bytes of fault values.
                        nTempArray = new int[bytFaultValues.length / 4];
                        
                        // Each fault value is a 4 byte integer.
                        while (nIndex < bytFaultValues.length)
                        {
                            // Copies the next four bytes. The loop expects the value length to be
                            // a multiple of 4: for example 8 bytes give two ints, from bytes 0-3
                            // and 4-7.
                            for (int k = 0; k < 4; k++)
                            {
                                bytTemp[k] = bytFaultValues[nIndex];
                                nIndex++;
                            }
                                
                            nTempArray[nCount] = Convert.toInteger(bytTemp);
                            nCount++;
                        }
                    }                     
                   
                    // Runs only when the X entry is met, so a FaultMessage without an X entry adds
                    // no row.
                    updateStatusPanelTable(nFaultCode, nEpochTime, nNumOfBytes, nTempArray);
                }
                else if( name.equalsIgnoreCase( "sGetChannelPersonality" ) ) {
                    // The sGet names reuse the same update methods as their counterparts above;
                    // for example sGetOverVoltageAlarm and OverVoltageAlarm both reach
                    // updateOverVoltageAlarm.
                    updateChannelPersonality( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetScanState" ) ) {
                    updateScanState( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetScanChannel" ) ) {
                    updateScanChannel( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetTransmitSource" ) ) {
                    updateTransmitSource( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetMainStandby" ) ) {
                    updateMainStandby( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetSpeakerLevel" ) ) {
                    updateSpeakerLevel( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetIntercomState" ) ) {
                    // The intercom is on only for a value of exactly 1.
                    setIntercomState( Convert.toInteger( (byte[])rtd.getValue( name ) ) == 1 ? true : false );
                }
                else if( name.equalsIgnoreCase( "sGetOverVoltageAlarm" ) ) {
                    updateOverVoltageAlarm( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetStationAlarm" ) ) {
                    updateStationAlarm( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else if( name.equalsIgnoreCase( "sGetAnalogInfrastructureState" ) ) {
                    updateAnalogInfrastructureState( Convert.toInteger( (byte[])rtd.getValue( name ) ) );
                }
                else {
		            // Unknown names are skipped rather than fatal, and the loop moves on to the
		            // next entry.
		            bHandled = false;
		        } // end of else
		    } // end of for loop
		}
		catch(NotFoundException e)
		{
            // A lookup failure ends the loop early. Entries already processed stay applied, and
            // the return value reflects only the names seen so far.
            LOG.error(  "updateRealTimeData - exception ", e );
			
		}

	    LOG.exit( "updateRealTimeData", bHandled );
		return bHandled;
	}
	
	/**
	 * Update station time information to screen.
	 * 
	 * @param nEpochTime Epoch seconds time value.
	 */
	private void updateStationTime(int nEpochTime)
	{
        // Converts epoch seconds into separate time and date strings. These labels are the
        // timestamp source for every log line through getDateAndTime, so log entries carry the
        // last station time received rather than the local clock.
        LOG.enter( "updateStationTime", nEpochTime );
		String strStaionTime = null;
		String strStationDate = null;

		strStaionTime = DateAndTimeConversion.getTime(nEpochTime);
		strStationDate = DateAndTimeConversion.getDate(nEpochTime);
	
		m_stationTimeLbl.setText(strStaionTime);
		m_stationDateLbl.setText(strStationDate);
        LOG.exit( "updateStationTime" );
	}

	/**
	 * Update StationOperationalMode information in station configuration panel.
	 * 
	 * @param nNewStationOperationalMode Updated station operational mode value.
	 */
	private void updateStationOperationalMode(int nNewStationOperationalMode)
	{
    LOG.enter( "updateStationOperationalMode", nNewStationOperationalMode );

    // Codes outside the four map keys fall through to UNKNOWN with a warning.
    String strTempOperationMode = STATIONOPERATIONALMODE.get(new Integer(nNewStationOperationalMode));

    if( null != strTempOperationMode) {
        m_stationOperationModeLbl.setText( strTempOperationMode);
    } // end if
    else
    {
        m_stationOperationModeLbl.setText("UNKNOWN");
        LOG.warn( "Unknown value: " + nNewStationOperationalMode );
    } // end else
                                
    // Logs after the label is set, so the line shows what the user sees, including UNKNOWN.
    m_statusPanelScreen.appendString(m_stationDateLbl.getText() + "/" +
    								 m_stationTimeLbl.getText() + 
    								" = :");
    m_statusPanelScreen.appendString("StationOperationalMode" + " = : " + 
    								 m_stationOperationModeLbl.getText()
    											     + "\n");
        
	    LOG.exit( "updateStationOperationalMode" );
	}
    
	/**
	 * Update Transmitter operational state information in transmitter operation panel.
	 * 
	 * @param nNewTransmitterOperationalState Updated transmitter operational state value.
	 */
	private void updateTransmitterOperationalState(int nNewTransmitterOperationalState)
	{
        LOG.enter( "updateTransmitterOperationalState", nNewTransmitterOperationalState );
		// Holds the associated NewTransmitterOperationalState value with a string representation.
		String strTempTransmitterOperationalState = 
							TRANSMITTEROPERATIONALSTATE.get(new Integer(nNewTransmitterOperationalState));
                                
		// Mapped states update both the table row and the button. An unknown code writes UNKNOWN
		// to the row and leaves the button as it was.
		if (null != strTempTransmitterOperationalState)
		{
			setTransmitterTableValue(strTempTransmitterOperationalState, TRANSMITTER_FIELD);

			// If the transmitter state is INHIBIT then change the text in the transmitter
			// disable/enable buttons.
			if (true == strTempTransmitterOperationalState.equalsIgnoreCase(INHIBIT))
			{
				// INHIBIT makes the button offer enabling. ENABLED, FAILED or NOT_APPLICABLE make
				// it offer inhibit, which isTransmitterEnable then reads as enabled.
				m_transmitterDisableBtn.setText(m_transmitterEnableLblStr);
			} // end if
			else
			{
				m_transmitterDisableBtn.setText(m_transmitterDisableLblStr);
			} // end of else
            
		} // end of if
		else
		{
			setTransmitterTableValue("UNKNOWN", TRANSMITTER_FIELD);
            LOG.warn( "Unknown value: " + nNewTransmitterOperationalState );
		} // end else
                                
		// Logged with the shared date/time prefix after the row has been updated.
		m_statusPanelScreen.appendString(getDateAndTime()+ " = :");
		m_statusPanelScreen.appendString("Transmitter Operational State" + " = : " +
									 getTransmitterTableValue(TRANSMITTER_FIELD)
									     + "\n");
        
	    LOG.exit( "updateTransmitterOperationalState" );
	}
	
	/**
	 * Update transmitter activity information in transmitter operation panel.
	 * 
	 * @param nNewTransmitterActivity Updated transmitter activity byte value.
	 * @param nTransmitterField Represents which transmitter activity field should update. Will be TA_FDMA_TDMA_SLOT_1
	 *        or TA_TDMA_SLOT_2.
	 */
	private void updateTransmitterActivity(int nNewTransmitterActivity, int nTransmitterField)
	{
        // Translates the code through the map for the given row, except when an idle report
        // arrives too soon after a TSBK; the switch to IDLE is then deferred by a timer.
        LOG.enter( "updateTransmitterActivity", nNewTransmitterActivity, nTransmitterField );
		// Temporary string.
		String strTransmitterActivity = null;
		
		// Holds the previous transmitter status value.
		String strLastTransmitterActivity = null;
		
		// Holds the associated TransmitterActivity value with a string representation.
		HashMap<Integer, String> oStatusMap = null;
		
		// Determine which field to update.
		if (TA_FDMA_TDMA_SLOT_1 == nTransmitterField)
		{
            // Slot 1 uses the MSBR map for MSBR applications and the shared map for all others.
            if( m_statusPanelScreen.isMsbrApplication()) {
                oStatusMap = TRANSMITTERACTIVITYSLOT1MSBR;	
            } // end if
            else {
                oStatusMap = TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR;	 	
            } // end else
		} // end if
		else
		{
            // Slot 2 has a single map for every application.
            oStatusMap = TRANSMITTERACTIVITYSLOT2;	
		} // end else
                    
        // A code missing from the chosen map gives null here and later shows UNKNOWN.
        strTransmitterActivity = oStatusMap.get(new Integer(nNewTransmitterActivity));

    	// Get the last string representation for this transmitter activity.
		strLastTransmitterActivity = getTransmitterTableValue(TA_FDMA_TDMA_SLOT_1);
        
        // The TSBK check reads the slot-1 row and compares it with the TSBK text of the shared
        // non-MSBR map, whichever row is being updated.
        if ( nNewTransmitterActivity == ACTIVITY_IDLE && 
                strLastTransmitterActivity.equalsIgnoreCase(TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.get(TRANSMITTER_ACTIVITY_TSBK)) ) {
            // Elapsed time since this method last changed a row. Example: TSBK shown at t=0 ms and
            // idle reported at t=300 ms gives 300, so the task is scheduled 1000 - 300 = 700 ms
            // later; an idle report at t=1200 ms is shown at once.
            long lDeltaTime = System.currentTimeMillis() - nLastTransmitterActivitySetTime;

            // Keep the TSBK on screen for a minimum time before going back to idle.
            if (lDeltaTime < TSBK_ONSCREEN_TIMEOUT/*ms*/) {
                // A new java.util.Timer, with its own thread, is created for each deferral. The
                // task runs on that timer thread, not on the Swing event thread, and cancels the
                // timer after it runs.
                Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                         public void run() 
                         {
                             // The row is set to IDLE only if it still shows TSBK. If another
                             // activity replaced it in the meantime, the deferred idle is dropped.
                             if (true == getTransmitterTableValue(TA_FDMA_TDMA_SLOT_1).equalsIgnoreCase(
                                                 TRANSMITTERACTIVITYSLOT1RSBRHPDBRCVBR.get(TRANSMITTER_ACTIVITY_TSBK)))
                             {
                                 setTransmitterTableValue(IDLE, TA_FDMA_TDMA_SLOT_1);
                                 m_statusPanelScreen.appendString(getDateAndTime() + " = :");
                                 m_statusPanelScreen.appendString("Transmitter Activity" + " = : " +
                                                                 getTransmitterTableValue(TA_FDMA_TDMA_SLOT_1)
                                                                 + "\n");
                             } // end if
                             timer.cancel();
                           }
                       }, (long)(TSBK_ONSCREEN_TIMEOUT - lDeltaTime));
                     LOG.exit( "updateTransmitterActivity with timer running" );
                     // Returns without touching the row, the log or the timestamp; the timer task
                     // does the update later.
                     return;
            } // end if
        } // end if
        
        // Display the new activity.
        if (null != strTransmitterActivity)
        {
            // Unknown codes write UNKNOWN into the requested row rather than leaving the old text.
            setTransmitterTableValue(strTransmitterActivity, nTransmitterField);
        } // end of if
        else
        {
        	setTransmitterTableValue("UNKNOWN", nTransmitterField);
            LOG.warn( "Unknown value: " + nNewTransmitterActivity );
        } // end else
                                
        // After each immediate display, UNKNOWN included, the change is logged and the timestamp
        // is refreshed, so the timestamp marks when the row last changed through this path.
        m_statusPanelScreen.appendString(getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Transmitter Activity" + " = : " +
                					 getTransmitterTableValue(nTransmitterField)
                                         + "\n");
		 
		// Update the last display time.
		nLastTransmitterActivitySetTime = System.currentTimeMillis();
        
	    LOG.exit( "updateTransmitterActivity" );
	}
    
	/**
	 * Update Station usage information in station configuration panel.
	 * 
	 * @param nStationUsage Updated station usage value.
	 */
	private void updateStationUsage(int nStationUsage)
	{
        // Shows the station usage and adjusts the access-code captions to the usage and the TDMA
        // mode.
        LOG.enter( "updateStationUsage", nStationUsage );
		String strTempStationUsage = 
			STATIONUSAGE.get(new Integer(nStationUsage));
		// For ConvBr the text is CONVENTIONAL whatever the code, so the null check below does not
		// fire; the TDMA caption switching still follows the code.
		if ( true == m_statusPanelScreen.isConvBrApplication() ) {
			strTempStationUsage = CONVENTIONAL;
		} // end if
        if (null != strTempStationUsage)
        {
            m_stationUsageLbl.setText(strTempStationUsage);
        } // end of if
        else
        {
            m_stationUsageLbl.setText("UNKNOWN");
            LOG.warn( "Unknown value: " + nStationUsage );
        } // end else
		
        // Update the transmitter and receiver information label text
        // according to the type of TDMA mode.
		if (STATIONUSAGEVOICETDMA == nStationUsage)
		{
			// Usage 8 (VOICE - TDMA) with the static TDMA mode at P2 disables both access-code
			// fields and shows N/A. With any other mode value the captions change to color code
			// wording and the fields stay enabled. The mode comes from handleTdmaMode, so it must
			// be read before usage updates arrive to take effect.
			if (P2_TDMA == m_nTdmaMode)
			{
				m_transmitterNetworkAccessCodeColorCodeLabel.setText("Tx Network Access Code (hex)");
				m_receiverNetworkAccessCodeColorCodeLabel.setText("Rx Network Access Code (hex)");
			
				m_rxNetworkAccessCodeLbl.setText(N_A);
				m_rxNetworkAccessCodeLbl.setEnabled(false);
				m_txNetworkAccessCodeLbl.setText(N_A);
				m_txNetworkAccessCodeLbl.setEnabled(false);
				
				m_receiverNetworkAccessCodeColorCodeLabel.setEnabled(false);
				m_transmitterNetworkAccessCodeColorCodeLabel.setEnabled(false);
			} // end if
			else
			{
				m_transmitterNetworkAccessCodeColorCodeLabel.setText("Tx Color Code (hex)");
				m_receiverNetworkAccessCodeColorCodeLabel.setText("Rx Color Code (hex)");
				
				m_rxNetworkAccessCodeLbl.setEnabled(true);
				m_txNetworkAccessCodeLbl.setEnabled(true);
				
				m_receiverNetworkAccessCodeColorCodeLabel.setEnabled(true);
				m_transmitterNetworkAccessCodeColorCodeLabel.setEnabled(true);
			} // end else
			
		} // end if
		else
		{
			// Every non-TDMA usage restores the access-code captions and re-enables the fields,
			// undoing the P2 case.
			m_transmitterNetworkAccessCodeColorCodeLabel.setText("Tx Network Access Code (hex)");
			m_receiverNetworkAccessCodeColorCodeLabel.setText("Rx Network Access Code (hex)");
			
			m_rxNetworkAccessCodeLbl.setEnabled(true);
			m_txNetworkAccessCodeLbl.setEnabled(true);
			
			m_receiverNetworkAccessCodeColorCodeLabel.setEnabled(true);
			m_transmitterNetworkAccessCodeColorCodeLabel.setEnabled(true);			
		} // end else
		
        // The log line shows the label text, so ConvBr logs CONVENTIONAL.
        m_statusPanelScreen.appendString(getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("StationUsage" + " = : " +
                                         m_stationUsageLbl.getText()
                                         + "\n");
        
	    LOG.exit( "updateStationUsage" );
	}
    
	/**
	 * Update Receiver operational state information in receiver operation panel.
	 * 
	 * @param nNewReceiverOperationalState Updated receiver operational state value.
	 */
	private void updateReceiverOperationalState(int nNewReceiverOperationalState)
	{
        // Shows the receiver operational state and keeps the receiver button in step with it.
        LOG.enter( "updateReceiverOperationalState", nNewReceiverOperationalState );
		// Holds the associated NewReceiverOperationalState value with a string representation.
		String strTempReceiverOperationalState = 
							RECEIVEROPERATIONALSTATE.get(new Integer(nNewReceiverOperationalState));
                                
		// Same pattern as the transmitter state: INHIBIT makes the receiver button offer enabling,
		// every other mapped state makes it offer inhibit, and an unknown code leaves the button
		// alone.
		if (null != strTempReceiverOperationalState)
		{
			setReceiverTableValue(strTempReceiverOperationalState, RECEIVER_FIELD);

			// If the receiver state is INHIBIT then change the text in the receiver
			// disable/enable buttons.
			if (true == strTempReceiverOperationalState.equalsIgnoreCase(INHIBIT))
			{
				m_receiverDisableBtn.setText(m_receiverEnableLblStr);
			} // end if
			else
			{
				m_receiverDisableBtn.setText(m_receiverDisableLblStr);
			} // end of else
            
		} // end of if
		else
		{
			setReceiverTableValue("UNKNOWN", RECEIVER_FIELD);
            LOG.warn( "Unknown value: " + nNewReceiverOperationalState );
		} // end else
                                
		m_statusPanelScreen.appendString(getDateAndTime() + " = :");
		m_statusPanelScreen.appendString("Receiver Operational State = : " +
									 getReceiverTableValue(RECEIVER_FIELD)
									     + "\n");
        
	    LOG.exit( "updateReceiverOperationalState" );
	}
	
	/**
	 * Update receiver activity information in receiver operation panel.
	 * 
	 * @param nReceiverActivity Updated receiver activity byte value.
	 * @param nReceiverField Represents which receiver activity field should update. Will be RA_FDMA_TDMA_SLOT_1
	 *        or RA_TDMA_SLOT_2.
	 */
	private void updateReceiverActivity(int nReceiverActivity , int nReceiverField)
	{
        // Receiver counterpart of updateTransmitterActivity, including the deferred return to IDLE
        // after a TSBK.
        LOG.enter( "updateReceiverActivity", nReceiverActivity, nReceiverField );
		// Holds the previous receiver status value.
		String strLastReceiverActivity = null;
		
		// Holds the associated ReceiverActivity value with a string representation.
		HashMap<Integer, String> oStatusMap = null;
		
		// Determine which field to update.
		if (RA_FDMA_TDMA_SLOT_1 == nReceiverField)
		{
			// Slot 1 uses the same receiver map for every application; no MSBR variant exists
			// here.
			oStatusMap = RECEIVERACTIVITYSLOT1;	
		} // end if
		else
		{
			oStatusMap = RECEIVERACTIVITYSLOT2;	
		} // end else
                    
		String strReceiverActivity = oStatusMap.get(new Integer(nReceiverActivity));

    	// Get the last string representation for this receiver activity.
		strLastReceiverActivity = getReceiverTableValue(RA_FDMA_TDMA_SLOT_1);
        
        // An idle report within 1000 ms of the last change, while slot 1 shows TSBK, is postponed
        // by a one-shot timer for the remaining time.
        if (nReceiverActivity == ACTIVITY_IDLE &&
                strLastReceiverActivity.equalsIgnoreCase(
                    RECEIVERACTIVITYSLOT1.get(RECEIVER_ACTIVITY_TSBK))) {

                long lDeltaTime = System.currentTimeMillis() - nLastReceiverActivitySetTime;

                // Keep the TSBK on screen for a minimum time before going back to idle.
                if (lDeltaTime < 1000/*ms*/)
                {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                                  public void run() 
                                  {
                                      // The deferred check compares with the TSBK text of the
                                      // repeater activity map, which is the same TSBK string as
                                      // RECEIVERACTIVITYSLOT1 code 12.
                                      if (true == getReceiverTableValue(RA_FDMA_TDMA_SLOT_1).equalsIgnoreCase(
                                    		  REPEATERACTIVITYSTATE.get(REPEATER_ACTIVITY_TSBK)))
                                      {
                                          setReceiverTableValue(IDLE
                                        		  , RA_FDMA_TDMA_SLOT_1);
                                          m_statusPanelScreen.appendString(getDateAndTime() + " = :");
                                          m_statusPanelScreen.appendString("ReceiverActivity" + " = : " +
                                                                          getReceiverTableValue(RA_FDMA_TDMA_SLOT_1)
                                                                          + "\n");
                                      } // end if
                                      timer.cancel();
                                    }
                                }, (long)1000-lDeltaTime);
                    // As on the transmitter side, the row, log and timestamp are left for the
                    // timer task.
                    LOG.exit( "updateReceiverActivity with timer running" );
                    return;
                } // end if
        } // end if
        
        // Display the new activity.
        if (null != strReceiverActivity)
        {
        	setReceiverTableValue(strReceiverActivity, nReceiverField);
        } // end of if
        else
        {
        	setReceiverTableValue("UNKNOWN", nReceiverField);
            LOG.warn( "Unknown value: " + nReceiverActivity );
        } // end else
                                
        // The log wording here is ReceiverActivity without a space, unlike the transmitter's
        // Transmitter Activity.
        m_statusPanelScreen.appendString(getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("ReceiverActivity" + " = : " +
                					 getReceiverTableValue(nReceiverField)
                                         + "\n");
		 
		// Update the last display time.
		nLastReceiverActivitySetTime = System.currentTimeMillis();

	    LOG.exit( "updateReceiverActivity" );
	}
	
	/**
	 * Update repeater state information in station configuration panel repeater field.
	 * 
	 * @param nRepeaterState Updated repeater state value.
	 */
	private void updateRepeaterState(int nRepeaterState)
	{
	    // Chooses the repeater state text from the application type, the code and service mode,
	    // then logs it.
	    LOG.enter( "updateRepeaterState", nRepeaterState );
        // Temporary string.
        String RepeaterState = null;
    
        // MSBR and HPD show DISABLED whatever the code, and RptrBr shows the set-up text whatever
        // the code. The rest map the code and fall back to N/A.
        if( !m_statusPanelScreen.isMsbrApplication() 
                && !m_statusPanelScreen.isHPDApplication()) {
            if ( m_statusPanelScreen.isRptrBrApplication() ) {
                RepeaterState = REPEATER_SET_UP;
            } // end if
            else {
                RepeaterState = REPEATERSTATE.get(nRepeaterState);
                if( null == RepeaterState) {
                    RepeaterState = N_A;    
                } // end if    
            } // end else
         } // end if 
        else {
            RepeaterState = DISABLED;
        }  // end else
      
        // In service mode MSBR, ConvBr and RptrBr blank the field, overriding the choice above.
        if (( m_statusPanelScreen.isServiceMode() ) && 
                ( m_statusPanelScreen.isMsbrApplication()
                  || m_statusPanelScreen.isConvBrApplication() 
                  || m_statusPanelScreen.isRptrBrApplication())) {
            RepeaterState = EMPTY;
        } // end if 

        m_stationRepeaterStateValueLbl.setText( RepeaterState ); 

        m_statusPanelScreen.appendString(getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Repeater State" + " = : " + 
                    m_stationRepeaterStateValueLbl.getText() + "\n");
        
        LOG.exit( "updateRepeaterState" );
	}
    
	/**
	 * Update repeater activity information in station configuration panel repeater field.
	 * 
	 * @param nRepeaterActivityState Updated repeater activity state value.
	 */
    private void updateRepeaterActivity(int nRepeaterActivityState)
    {
        // Shows the repeater activity, deferring a switch from TSBK to IDLE like the transmitter
        // and receiver paths do.
        LOG.enter( "updateRepeaterActivity", nRepeaterActivityState );
        // Temporary string.
        String strRepeaterActivityState = 
                REPEATERACTIVITYSTATE.get(new Integer(nRepeaterActivityState));
    
        // If TSBK was shown last, go back to IDLE only after a minimum display time.
        if (nRepeaterActivityState == ACTIVITY_IDLE &&
           (m_stationRepeaterActStateValueLbl.getText()).equalsIgnoreCase(
                        REPEATERACTIVITYSTATE.get(REPEATER_ACTIVITY_TSBK))) {
        
            // Unlike those paths, the check reads the label itself. Example: TSBK shown at t=0 and
            // idle at t=250 ms schedules the change 750 ms later.
            long lDeltaTime = System.currentTimeMillis() - nLastRepeaterActivitySetTime;

            if (lDeltaTime < 1000/*ms*/)
            {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                        public void run() 
                        {
                            // The label becomes IDLE only if it still shows TSBK when the timer
                            // fires.
                            if(m_stationRepeaterActStateValueLbl.getText().equalsIgnoreCase(REPEATERACTIVITYSTATE.get(REPEATER_ACTIVITY_TSBK))) {
                                m_stationRepeaterActStateValueLbl.setText(IDLE);
                                m_statusPanelScreen.appendString(getDateAndTime() + " = :");
                                m_statusPanelScreen.appendString("Repeater Activity State" + " = : " +
                                      m_stationRepeaterActStateValueLbl.getText() + "\n");                    
                            } // end if
                            timer.cancel();
                        }
                   }, 1000-lDeltaTime);
                LOG.exit( "updateRepeaterActivity with timer running" );
                return;
            } // end if
        } // end if
        
        // Display the new activity.
        if (null == strRepeaterActivityState)
        {
            // Unmapped codes show N/A here rather than UNKNOWN, unlike the transmitter and
            // receiver rows.
            strRepeaterActivityState = N_A;
        } // end if
      
        // Service mode blanks the field for MSBR, ConvBr and RptrBr; otherwise the mapped text is
        // shown. The timestamp is refreshed in both cases.
        if (( m_statusPanelScreen.isServiceMode() ) && 
                ( m_statusPanelScreen.isMsbrApplication()
                  || m_statusPanelScreen.isConvBrApplication() 
                  || m_statusPanelScreen.isRptrBrApplication())) {
            m_stationRepeaterActStateValueLbl.setText(EMPTY);    
        } // end if   
        else {
            m_stationRepeaterActStateValueLbl.setText(strRepeaterActivityState);
        } // end else

        m_statusPanelScreen.appendString(getDateAndTime() + " = :");
        m_statusPanelScreen.appendString("Repeater Activity State" + " = : " + 
                                         m_stationRepeaterActStateValueLbl.getText() + "\n");
    
        // Update the last display time.
        nLastRepeaterActivitySetTime = System.currentTimeMillis();
        
        LOG.exit( "updateRepeaterActivity" );
    }
	
	/**
	 * Update the transmitter network access code information in transmitter operation panel.
	 * 
	 * @param nNetworkAccessCode Updated transmitter network access code integer value.
	 */
	private void updateTxNetworkAccessCode( int nNetworkAccessCode )
	{
		// Shows the transmitter access code in hexadecimal, or blanks it in service mode for MSBR,
		// ConvBr and RptrBr.
		LOG.enter( "updateTxNetworkAccessCode", nNetworkAccessCode );
        
	    if (( m_statusPanelScreen.isServiceMode() ) && 
	            ( m_statusPanelScreen.isMsbrApplication()
                || m_statusPanelScreen.isConvBrApplication()
                || m_statusPanelScreen.isRptrBrApplication()))
	    {
	      m_txNetworkAccessCodeLbl.setText( EMPTY );    
	    } // end if   
	    else
	    {
                  // Integer.toHexString gives lower-case digits, and the result goes to
                  // IntegerFormat.addLeadingZeros with width 3. For example 659 gives "293" and 31
                  // gives "1f" before padding; a negative int gives eight hex digits.
                  m_txNetworkAccessCodeLbl.setText(
                                          IntegerFormat.addLeadingZeros(
                                                       Integer.toHexString(nNetworkAccessCode) ,3));
                                }
        
                m_statusPanelScreen.appendString(getDateAndTime()+ " = :");
                m_statusPanelScreen.appendString("Transmitter Network Access Code = : "+
                        m_txNetworkAccessCodeLbl.getText()
                                                            + "\n"); 
        
        LOG.exit( "updateTxNetworkAccessCode" );
	}
	
	/**
	 * Update the receiver network access code information in receiver operation panel.
	 * 
	 * @param nNetworkAccessCode Updated receiver network access code integer value.
	 */
	private void updateRxNetworkAccessCode(int nNetworkAccessCode)
	{
		// Receiver counterpart of updateTxNetworkAccessCode, with the same service-mode blanking
		// and hex formatting.
		LOG.enter( "updateRxNetworkAccessCode", nNetworkAccessCode );        
      if (( m_statusPanelScreen.isServiceMode() ) && 
            ( m_statusPanelScreen.isMsbrApplication()
              || m_statusPanelScreen.isConvBrApplication() 
              || m_statusPanelScreen.isRptrBrApplication() ) ) {
        m_rxNetworkAccessCodeLbl.setText( EMPTY );
      } // end if 
      else {
          m_rxNetworkAccessCodeLbl.
              setText(IntegerFormat.addLeadingZeros(
                      Integer.toHexString(nNetworkAccessCode) ,3));
            } // end else 
        
        m_statusPanelScreen.appendString(getDateAndTime() + " = :" );
        m_statusPanelScreen.appendString("Receiver Network Access Code = : "+
                                        m_rxNetworkAccessCodeLbl.getText()
                                                            + "\n");
        
        LOG.exit( "updateRxNetworkAccessCode" );
	}
	
	/**
	 * Updates the status panel table with the new receive status.
	 * 
	 * @param nFaultID Fault ID
	 * @param nEpochTime Epoch time.
	 * @param nNumberOfBytes Number of bytes to store.
	 * @param nFaultParams Fault values.
	 */
	private void updateStatusPanelTable(Integer nFaultID, int nEpochTime, int nNumberOfBytes, int[] nFaultParams)
	{
        // Builds a message from the fault's error-code name plus any fault values, and records it
        // in the status table and the log. The timestamp comes from the fault's own epoch time,
        // not from the station labels.
        LOG.enter( "updateStatusPanelTable", nFaultID, nEpochTime, nNumberOfBytes, nFaultParams );
		
		String strMessage = EMPTY;
        // nFaultID must not be null; its string form is the key passed to ErrorLogUtility.
        String strErrorCode = m_errorLogUtility.getErrorCode(nFaultID.toString());
           
		// Date and time from the fault's epoch time are joined with a space into the first column.
		String strTime = DateAndTimeConversion.getTime(nEpochTime);
		String strDate = DateAndTimeConversion.getDate(nEpochTime);
		String str4 = strDate + " " + strTime; 
		
		String strFaultParams = "";
				
        // Replace the underscores of the error code with spaces.
        StringTokenizer st = new StringTokenizer(strErrorCode, "_");
        // Rebuilds the error-code name with underscores replaced by spaces, each word followed by
        // a space: A_B_C becomes "A B C " with a trailing space. StringTokenizer skips empty
        // tokens, so runs of underscores collapse to one space.
        while(st.hasMoreTokens())
        {
                String token = st.nextToken();
            	strMessage = strMessage + token + " ";
        }
        
        // With a non-zero byte count the values are appended in decimal after "Values =  ", so
        // values 3 and 17 give "Values =  3 17 ". The array is non-null whenever the count is
        // non-zero, because updateRealTimeData builds it in that case.
        if (0 != nNumberOfBytes)
        {
        	strFaultParams = "Values = " + " ";
        	
        	for (int i = 0; i < nFaultParams.length; i++)
        	{
        		strFaultParams += (String.valueOf(nFaultParams[i])).toString() + " ";
        	} // end of for
	        
        	strMessage = strMessage + strFaultParams;
        } // end of if

        // If the first row of the status panel table is empty then fill it.
		if (true == ((String)m_statusTable.getValueAt(0, 0)).equals(""))
		{
			// Set the values of this row to the time and message.
			m_model.setValueAt(str4, 0,0);
			// The first row starts empty from buildScreen and is filled in place, so the table
			// does not begin with a blank row; later messages are added below it.
			m_model.setValueAt(strMessage, 0,1);
		} // end if
		else
		{
			// Append data to table.
    	    m_model.addRow(new Object[] {str4, strMessage});
    	    m_statusTable.setModel(m_model);
		} // end else
                        
		// The log line puts a tab between the timestamp and the message.
		String str5 = str4 + "\t" + strMessage + "\n";
		m_statusPanelScreen.appendString(str5);
						
        LOG.exit( "updateStatusPanelTable" );
	}
	
	/**
	 * Provides a consistent method for getting the date and time from status messages.
	 * @return String date and time
	 */
	public String getDateAndTime()
	{
      // Joins the station date and time labels with a slash. Before any EpochTime arrives,
      // initialize leaves both as N/A, so the result reads "N/A/N/A".
      LOG.enter( "getDateAndTime" );
      String dateAndTime = m_stationDateLbl.getText() + "/" + m_stationTimeLbl.getText();
      LOG.exit( "getDateAndTime" );
      return dateAndTime;
	}
	
	/**
	 * Accessor method for setting the transmitter operation table values.
	 * 
	 * @param str New value to set.
	 * @param nIndex Transmitter operational state field.
	 */
	private void setTransmitterTableValue(String str, int nIndex)
	{
        // Writes column 1 of the given row. The row must exist in the layout built for this
        // application.
        LOG.enter( "setTransmitterTableValue", str, nIndex );
        m_transmitterOperationTable.setValueAt(str, nIndex , 1);
        LOG.exit( "setTransmitterTableValue" );
	}
	
	/**
	 * Accessor method for getting the transmitter operation table values.
	 * 
	 * @param nIndex Transmitter operational state field.
	 * 
	 * @return The string value of the field row.
	 */
	private String getTransmitterTableValue(int nIndex)
	{
        LOG.enter( "getTransmitterTableValue", nIndex );
        
		LOG.exit( "getTransmitterTableValue" );
		// Returns the cell's text via toString. Every row starts as N/A in buildScreen and is only
		// given strings afterwards.
		return m_transmitterOperationTable.getValueAt(nIndex, 1).toString();
	}
	
	/**
	 * Accessor method for setting the receiver operation table values.
	 * 
	 * @param str New value to set.
	 * @param nIndex Receiver operational state field.
	 */
	private void setReceiverTableValue(String str, int nIndex)
	{
        LOG.enter( "setReceiverTableValue", str, nIndex );
        // Receiver counterpart of setTransmitterTableValue, with the same row-existence
        // requirement.
        m_receiverOperationTable.setValueAt(str, nIndex, 1);
        LOG.exit( "setReceiverTableValue" );
	}
	
	/**
	 * Accessor method for getting the receiver operation table values.
	 * 
	 * @param nIndex Receiver operational state field.
	 * 
	 * @return The string value of the field row. 
	 */
	private String getReceiverTableValue(int nIndex)
	{
        LOG.enter( "getReceiverTableValue", nIndex );
		// Reads column 1 of the receiver row; the TSBK checks and the log lines use this text.
		Object obj = m_receiverOperationTable.getValueAt(nIndex, 1);
        
		LOG.exit( "getReceiverTableValue" );
		return obj.toString();
	}
    
	/**
	 * Process the tdma mode information returned.
	 * @param result 0 if the TDMA Mode was read, otherwise an error.
	 * @param values Values returned from the read.
	 */
	public void handleTdmaMode( int result, Integer[] values ) {
		// Stores the first returned value as the static TDMA mode read by updateStationUsage.
		// Because the field is static, a mode read for one panel applies to every instance.
		LOG.enter( "handleTdmaMode", result, values);
		if ( result == 0 ) {
			try {
				// A null or empty values array throws and is caught below, leaving the previous
				// mode in place (F2_TDMA at start).
				m_nTdmaMode = values[0].intValue();
			}
			catch ( Exception e) {
				LOG.error(  "updateObjectNames - TDMA Mode not in range", e );
			} // end of catch
		}
		else {
			// A non-zero result leaves the mode unchanged and shows an error popup.
			LOG.warn( "Unable to read TDMA Mode" );
			m_statusPanelScreen.popupError(-327863);
		}
		LOG.exit( "handleTdmaMode");
	}
    
    /**
     * ConvBr in service mode blanks the PL/DPL label; otherwise createPlDplLabel decodes the
     * three-byte buffer. Unlike most update methods this one is public.
     */
    public void updateTxPlDpl( byte[] bytPlDpl ) {
        if( true == m_statusPanelScreen.isServiceMode() && m_statusPanelScreen.isConvBrApplication() ) {
            m_labTxPlDplCode.setText( EMPTY );
        } // end if
        else {
            m_labTxPlDplCode.setText( createPlDplLabel( bytPlDpl ) );
        } // end else
    }
    
    /**
     * Receiver PL/DPL counterpart, with the same service-mode blanking.
     */
    public void updateRxPlDpl( byte[] bytPlDpl ) {
        if( true == m_statusPanelScreen.isServiceMode() && m_statusPanelScreen.isConvBrApplication() ) {
            m_labRxPlDplCode.setText( EMPTY );
        } // end if
        else {
            m_labRxPlDplCode.setText( createPlDplLabel( bytPlDpl ) );
        } // end else
    }
		
	/**
	 * Inserts a decimal separator into a String of integer digits.  It is assumed the
	 * decimal separator will only be inserted into a String representing a positive value.
	 * @param strVal An integer formatted String. 
	 * @return A decimal formatted String.
	 */
	protected static String insertDecimalSeparator( String strVal ) {
		// Treats the last digit as tenths: "885" becomes "88.5", "1000" becomes "100.0" and a
		// single digit "5" becomes "0.5". An empty string comes back unchanged.
		StringBuffer strText = new StringBuffer( strVal );
		if ( strVal.length() == 1 ) {
			strText.insert( 0, "0." );
		}
		else if ( strVal.length() > 1 ){
			strText.insert( strVal.length() - 1, '.' );
		}
		return strText.toString();
	}
	
	/**
	 * Creates a formatted String whose value represents a PL (private line) or 
	 * DPL (digital private line) value.<br/>
	 * The buffer has 3 bytes: the first byte is the PL/DPL type followed by a
	 * two byte code.
	 * @param bytPlDplVal A 3 byte array representing a PL/DPL value.
	 * @return A formatted String represent the PL/DPL value.
	 */
	protected static String createPlDplLabel( byte[] bytPlDplVal ) {
		// Buffer layout: byte 0 is the type, and bytes 1 and 2 are combined by Convert.toInteger
		// into the code. The label starts with the type text from PL_DPL_TYPES, followed by a
		// space and the formatted code.
		StringBuffer strText = new StringBuffer( "" );

		// Verify correct number of bytes.
		if ( null != bytPlDplVal && bytPlDplVal.length == 3 ) {
			strText.append( PL_DPL_TYPES.get( new Integer( bytPlDplVal[0] ) ) );
			byte[] bytNewPlDplVal = new byte[2];
			bytNewPlDplVal[0] = bytPlDplVal[1];
			bytNewPlDplVal[1] = bytPlDplVal[2];
			Integer nPlDplVal = Convert.toInteger( bytNewPlDplVal );
			String strPlDplVal = Integer.toString( nPlDplVal.intValue() );
			String strTemp = null;
						
			// Switches on the raw type byte. Only the exact values 2 and 3 take the special cases;
			// 0, 1 and any other value take the frequency format.
			switch ( bytPlDplVal[0] ) {
				case PL_PL:
					// A PL code of 885 becomes "88.5"; if that key exists, the label reads "PL
					// 88.5" followed by its table suffix.
					strTemp = insertDecimalSeparator( strPlDplVal );
		            // An unknown PL tone is shown as N/A.
					if( null != PL_TYPES.get( strTemp ) ) {
					  strText.append( " " + strTemp + PL_TYPES.get( strTemp ) );
					} else {
					  // An unknown PL key discards the PL prefix too, leaving only N/A.
					  strText = new StringBuffer( "N/A" );
					}
					break;
				// DPL codes are printed as at least three octal digits: a code of 23 gives "027",
				// so the label reads "DPL 027".
				case PL_DPL:
					// The DPL code is shown in octal.
					strTemp = String.format("%03o", nPlDplVal);
					strText.append( " " + strTemp );
					break;
				default:
					// Blank, CSQ and unlisted types get a value with one decimal place and Hz.
					// Type 1 with code 1000 gives "CSQ 100.0 Hz", and the blank type gives a
					// leading space, " 100.0 Hz".
					strTemp = insertDecimalSeparator( strPlDplVal );
					strText.append( " " + strTemp + " Hz" );
					break;
            } // end switch
		} // end if
		else {
			// A null buffer, or one of any length other than 3, yields N/A and an error log entry.
			strText.append( "N/A" );
			LOG.error(  "createPlDplLabel - invalid packet size" );
		} // end else
		return strText.toString();
	} 

    /**
     * Updates the current channel personality label.
     * 
     * @param nPersonality    the current personality
     */
    private void updateChannelPersonality( int nPersonality ) {
        // Shows the raw number with no range check and no ConvBr test; the label exists for every
        // application.
        m_labCurrentPersonalityValue.setText( Integer.toString( nPersonality ) );
    }
    
    /**
     * Update Scan State
     * 
     * @param nScanState
     */
    private void updateScanState( int nScanState ) {
        // Only ConvBr has the scan labels. Service mode shows Disabled whatever the code, and an
        // unmapped code passes null to setText, which leaves the label blank.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            if( true == m_statusPanelScreen.isServiceMode() ) {
                m_labScanActivityValue.setText( SCAN_STATES.get( SCAN_STATE_DISABLED ) );
            }
            else {
                m_labScanActivityValue.setText( SCAN_STATES.get( nScanState ) );								
            } // end else
        } // end if
    }
    
    /**
     * Update Scan Channel
     * 
     * @param nScanChannel
     */
    private void updateScanChannel( int nScanChannel ) {
        if( m_statusPanelScreen.isConvBrApplication() ) {
            // Channel numbers of 0 or below blank the field; positive numbers are shown unless the
            // screen is in service mode.
            if( nScanChannel > 0 ) {
                if( true == m_statusPanelScreen.isServiceMode() ) {
                    m_labScanChannelValue.setText( EMPTY );
                }
                else {
                    m_labScanChannelValue.setText( Integer.toString( nScanChannel ) );                    
                } // end if
            }
            else {
                m_labScanChannelValue.setText( EMPTY );
            } // end else
        } // end if		
    }
    
    /**
     * Update Tx Source
     * 
     * @param nTxSource
     */
    private void updateTransmitSource( int nTxSource ) {
        // Codes 0 to 6 have text; any other code gives null, which leaves the label blank.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            m_labTransmitSourceValue.setText( TRANSMIT_SOURCE.get( nTxSource ) );
        } // end if
    }
    
    /**
     * Update Main Standby Box
     * 
     * @param nMainStandby
     */
    private void updateMainStandby( int nMainStandby ) {
        // Service mode shows Disabled; otherwise codes 0 to 2 map to text and any other code gives
        // null.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            if( true == m_statusPanelScreen.isServiceMode() ) {
                m_labMainStandbyValue.setText( MAIN_STANDBY.get( MS_DISABLED ) );                        
            }
            else {
                m_labMainStandbyValue.setText( MAIN_STANDBY.get( nMainStandby ) );                        
            } // end if
        } // end if
    }

    /**
     * Update Over Voltage Alarm
     * 
     * @param nOverVoltageAlarm
     */
    private void updateOverVoltageAlarm( int nOverVoltageAlarm ) {
        // Only codes 0 and 1 have text, and 0 means alarm.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            m_labOverVoltageAlarmValue.setText( OVERVOLTAGE_ALARM.get(nOverVoltageAlarm) );
        } // end if
    }
    
    /**
     * Update Station Alarm State
     * 
     * @param nStationAlarm
     */
    private void updateStationAlarm( int nStationAlarm ) {
        // Only codes 1 and 2 have text.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            m_labStationAlarmValue.setText( STATION_ALARM.get(nStationAlarm) );
        } // end if
    }
	
    /**
     * Update Analog Infrastructure State
     * 
     * @param nAnalogInfrastructureState
     */
    private void updateAnalogInfrastructureState( int nAnalogInfrastructureState ) {
        // Service mode blanks the label. Codes 0, 1, 2 and 0x0F have text; the rest give null.
        if( m_statusPanelScreen.isConvBrApplication() ) {
            if( true == m_statusPanelScreen.isServiceMode() ) {
                m_labAnalogInfrastructureStateValue.setText( EMPTY );
            }
            else {
                m_labAnalogInfrastructureStateValue.setText( 
                    ANALOG_INFRASTRUCTURE_STATE.get(new Integer( nAnalogInfrastructureState )) );							
            } // end else
        } // end if	
    }
    
    /**
     * Update SubscriberID
     * 
     * @param bSubscriberId
     */
    private void updateSubscriberID( byte[] bSubscriberId ) {
        // Uses only the first three bytes of the ID, so the array must hold at least three bytes
        // when ConvBr is not in service mode. A value of 0 is shown as blank rather than as 0.
        byte[] bytTempBuffer = new byte[3];
        if( m_statusPanelScreen.isConvBrApplication() ) {
            if( true == m_statusPanelScreen.isServiceMode() ) {
                m_subscriberID.setText( EMPTY );	
            }
            else {
                for( int i = 0; i < 3; i++ ) {
                    bytTempBuffer[i] = bSubscriberId[i];						
                } // end for
                // Convert.toInteger combines the three copied bytes into one number, shown in
                // decimal.
                Integer nSubscriberId = Convert.toInteger( bytTempBuffer );
                String strSubscriberId;
                if( nSubscriberId.intValue() != 0 ) {
                    strSubscriberId = nSubscriberId.toString();
                }
                else {
					strSubscriberId = "";
                } // end else
                m_subscriberID.setText( strSubscriberId );
            } // end else
        } // end if	
    } // end updateSubscriberID
    
    /**
     * Update Selective Alarm
     * 
     * @param nSelectiveAlarm
     */
    private void updateSelectiveAlarm( int nSelectiveAlarm ) {
        // No ConvBr or service-mode test here; the label exists for every application. Codes other
        // than 0 and 1 give null.
        m_labCurrentSelectiveAlarmState.setText( SELECTIVE_ALARM.get(new Integer( nSelectiveAlarm )) );	
    } // end updateSelectiveAlarm

    /**
     * Update Rx Qualifiers
     * 
     * @param nRxQualifiers
     */
    private void updateRxQualifiers( int nRxQualifiers ) {
        // Selects the combo entry whose index equals the device code (0 to 2), using the combo's
        // silent setter.
        m_comboRxQualifier.setSelectedIndexSilent( nRxQualifiers );
    }
    
    /**
     * This method returns the user input of the Speaker Volume value.
     * The input is flipped so the scale of 0 to 20 within the spinner
     * model will be organized backwards.
     * @return  the user requested speaker volume
     */
	public Integer getSpeakerVolumeValue() {
		int iTemp = 0;
		// Reverses the spinner value back to a device level: spinner 17 gives 20 - 17 = 3. A value
		// outside 0-20 gives 0.
		int iVolume = ( (Integer)( m_spinSpeakerVolume.getValue() ) ).intValue();
		if( iVolume <= SPEAKER_VOLUME_MAX && iVolume >= SPEAKER_VOLUME_MIN ) {
			iTemp = SPEAKER_VOLUME_MAX - iVolume;
		} // end if
		return iTemp;
	} // end getSpeakerVolumeValue
		
	/**
	 * Updates the current speaker volume value. Values out of range are
	 * shown as the maximum spinner value.
	 * @param nVolume The current speaker volume.
	 */
    private void updateSpeakerLevel( int nVolume ) {
		// Turns a device level into the reversed spinner value: level 3 gives 17 and level 20
		// gives 0. A level outside 0-20 leaves iTemp at 0, so the spinner shows 0, the same as
		// level 20.
		int iTemp = 0;
		if( nVolume <= SPEAKER_VOLUME_MAX && nVolume >= SPEAKER_VOLUME_MIN ) {
			iTemp = SPEAKER_VOLUME_MAX - nVolume;
		} // end if
		m_labSpinModel.setValue( iTemp );
    }  
    
    /**
     * Retrieve the user's selected personality from the GUI.
     * 
     * @return nPersonality     the personality requested by the user, or null if not a number.
     */
    private Integer getChannelPersonality() {
        Integer nPersonality;
        nPersonality = -1;
        // The stored value is captured before parsing, so non-numeric text can be rolled back in
        // both the field text and its current value. A parsed number is returned unchecked;
        // GetEnabledPersonality_Rule does the range check.
        String strPrevPersonality = m_txtSetPersonality.getStoredValue();
        try {
           // Leading or trailing spaces make parseInt throw, which is treated like any other
           // non-numeric input.
           nPersonality = Integer.parseInt( m_txtSetPersonality.getText() );
        }
        catch( NumberFormatException oNFE ) {
           m_txtSetPersonality.setText( strPrevPersonality );
           m_txtSetPersonality.setCurrentValue( strPrevPersonality );
        	return null;
        } // end catch
    
        return nPersonality;
    }
    
    /**
     * The current tick state, sent by SetIntercomState_Rule as 1 or 0.
     */
    public boolean getIntercomState() {
        return m_chkIntercom.isSelected();
    }
    
    public void setIntercomState( boolean bEnable ) {
        // In ConvBr service mode the checkbox is disabled and unticked whatever bEnable says;
        // otherwise it is re-enabled and follows bEnable.
        if ( true == m_statusPanelScreen.isServiceMode() 
                && m_statusPanelScreen.isConvBrApplication() ) {
            m_chkIntercom.setEnabled(false);
            m_chkIntercom.setSelected( false );
        }
        else {
            m_chkIntercom.setEnabled(true);
            m_chkIntercom.setSelected( bEnable );                        
        } // end if
    }

    /**
     * The InsetsFormatCellRenderer creates a more readable data representation
     * in the table by adding a space at beginning and end of text strings.
     */
    private static class InsetsFormatCellRenderer extends JTextField
                                                  implements TableCellRenderer
    {
        /**
         * One renderer instance per column, reused for every cell. It pads the value with one
         * space on each side, so ENABLED shows as " ENABLED " and a null value as " null ".
         * Selection and focus are ignored, and the border is removed.
         */
        private static final CssLogger LOG =
            CssLogger.getCssLogger(
                    InsetsFormatCellRenderer.class );

        private static final long serialVersionUID = 1L;

        /**
         * Constructor
         */
        public InsetsFormatCellRenderer()
        {
            super();
        } // end of constructor

        public Component getTableCellRendererComponent(
                JTable table, 
                Object value,
                boolean isSelected, 
                boolean hasFocus, 
                int row, 
                int column)
        {
            LOG.enter( "getTableCellRendererComponent", table, value, Boolean.toString( isSelected ),
                    Boolean.toString( hasFocus ), Integer.toString( row ), Integer.toString( column ) );
            // Use a space to represent the insets buffer.
            setText(" " + value + " ");
            // An empty border keeps the text field from drawing its own frame inside each cell.
            setBorder(BorderFactory.createEmptyBorder());
            LOG.exit( "getTableCellRendererComponent" );
            return this;
        }
    }

    /**
     * Class to set desired channel personality.
     */
    public class SetPersonality_Rule extends Rule {
        
        /**
         * Builds the set-channel message from the static enabled channel number, so it depends on
         * GetEnabledPersonality_Rule having confirmed a channel first. When the number is -1 it
         * warns and returns null instead of a message.
         */
        private final String sSetChannelPersonality = "sSetChannelPersonality";

        public MessageIfc getMessage( final SessionIfc session ) {
            LOG.enter( "getMessage" );
            Message oMessageToSend = null;
            // verify the channel is currently enabled.
            synchronized( m_nEnabledPersonality ) {
                // -1 means the last query found the requested channel disabled, or that no query
                // has succeeded yet.
                if( -1 != m_nEnabledPersonality ) {
                    oMessageToSend = new Message();
                    // The channel number is sent as one byte; the range 1-16 fits.
                    oMessageToSend.addParameter(sSetChannelPersonality,
                                                Byte.class, m_nEnabledPersonality.byteValue() );
                    oMessageToSend.setProtocolKey( 5403 );                             
                }
                else {
                    LOG.error(  "getMessage - invalid channel personality number" );
                    new WarningPopup().display( "This channel number is not enabled." );
                }
            }
            LOG.exit( "getMessage: ", oMessageToSend );
            return oMessageToSend;
        }
        
        /**
         * Failures are only logged, and true is returned in both cases.
         */
        public boolean update( final SessionIfc session, int result, MessageIfc response ) {
            LOG.enter( "update" );
            if( result != 0) {
                LOG.warn( "update - error setting Channel Personality" );		
            } 
            LOG.exit( "update" );
            return true;
        }    
    }

    /**
     * Class to query whether the requested channel personality is enabled.
     */
    public class GetEnabledPersonality_Rule extends Rule {
        
        /**
         * The parameter name and the requested number are kept between getMessage and update, so
         * update reads the reply under the same name and records the same number.
         */
        String sRequestedPersonality = null;
        /**
         * The queried name is this prefix followed by the decimal channel, for example
         * sPersonalityEnabled_7.
         */
        private static final String STR_OID_NAME_PREFIX = "sPersonalityEnabled_";
        private Integer nRequestedPersonality;
        
        public MessageIfc getMessage( final SessionIfc session ) {
            LOG.enter( "getMessage" );
            Message oMessageToSend = null;
            // Null means the text was not a number and has already been rolled back, so no message
            // is built.
            nRequestedPersonality = getChannelPersonality();
            if( null != nRequestedPersonality) {
                // Out-of-range numbers show a warning and roll the field back to its stored value;
                // getMessage then returns null.
                if( nRequestedPersonality < CONVBR_MIN_CHANNEL_PERSONALITY |
                    nRequestedPersonality > CONVBR_MAX_CHANNEL_PERSONALITY) {
                    // warn and reset the personality text to the last stored value
                    String sCurrentStoredPersonality = m_txtSetPersonality.getStoredValue();
                    new WarningPopup().display( ERROR_CHANNEL_PERSONALITY );
                    m_txtSetPersonality.setText( sCurrentStoredPersonality );
                    m_txtSetPersonality.setCurrentValue( sCurrentStoredPersonality );
                } 
                else {
                    sRequestedPersonality = new String( STR_OID_NAME_PREFIX + nRequestedPersonality ); 
                    oMessageToSend = new Message();
                    // Requests a single Integer parameter under the built name.
                    oMessageToSend.addParameter( sRequestedPersonality, Integer.class  ); 
                    oMessageToSend.setProtocolKey( 1004 );
                }
            }
            LOG.exit( "getMessage" );
            return oMessageToSend;
        }
        
        public boolean update( final SessionIfc session, int result, MessageIfc response ) {
            LOG.enter( "update" );
            synchronized( m_nEnabledPersonality  ) {
                // On success a reply value of 1 records the requested channel as enabled, and any
                // other value records -1. In both cases the typed text is committed as the stored
                // value and the listener is notified, so follow-up code has to check the enabled
                // number.
                if( 0 == result) {
                    // A queried value of 1 means the channel personality is enabled.
                    m_nEnabledPersonality = 
                            ((Integer) response.getParameterValue( sRequestedPersonality ))
                                            .equals( 1 ) ? nRequestedPersonality.intValue() : -1;
                    // commit new channel text to box.
                    String currentPersonality = m_txtSetPersonality.getCurrentValue();
                    m_txtSetPersonality.setText( currentPersonality );
                    m_txtSetPersonality.setStoredValue( currentPersonality );
                    getSetChannelTimerListener().notifyGuiListener();
                } 
                else {
                    // On failure the enabled number is left as it was and the typed text is not
                    // committed.
                    new WarningPopup().display( "Error while setting channel - cannot " +
                                                "retrieve channel information from device." );
                }
            }
            LOG.exit( "update", true );
            return true;
        }    
    }

    /**
     * Sends the reversed spinner value as one byte; spinner 17 sends 3.
     */
    public class SetSpeakerLevel_Rule extends Rule {
        
        private final String sSetSpeakerVolume = "sSetSpeakerLevelRtl";

        public MessageIfc getMessage( final SessionIfc session ) {
            LOG.enter( "getMessage" );    
            Message oMessageToSend = new Message();
            oMessageToSend.addParameter( sSetSpeakerVolume, Byte.class, 
                                        getSpeakerVolumeValue().intValue() );
            oMessageToSend.setProtocolKey( 5212 );                 
            LOG.exit( "getMessage" );    
            return oMessageToSend;
        }
    }

    /**
     * Sends 1 when the intercom checkbox is ticked, otherwise 0.
     */
    public class SetIntercomState_Rule extends Rule {
        
        private final String sSetIntercomState = "sSetIntercomState";

        public MessageIfc getMessage( final SessionIfc session ) {
            LOG.enter( "getMessage" );    
            Message oMessageToSend = new Message();
            oMessageToSend.addParameter( sSetIntercomState, Byte.class, 
                                    getIntercomState() ? 1 : 0 );
            oMessageToSend.setProtocolKey( 5216 );                 
            LOG.exit( "getMessage" );
            return oMessageToSend;
        }              
    }

    /**
     * Picks the protocol key from the combo index. An index outside 0-2 leaves the message without
     * a key.
     */
    public class SetRxQualifier_Rule extends Rule {
        public MessageIfc getMessage( final SessionIfc session ) {
            LOG.enter( "getMessage" );          
            Message oMessage = new Message();
            switch( m_comboRxQualifier.getSelectedIndex() ) {
                case 0:
                    oMessage.setProtocolKey( 5218 );
                    break;
                case 1:
                    oMessage.setProtocolKey( 5219 );
                    break;
                case 2:
                    oMessage.setProtocolKey( 5220 );
                    break;
                default:
                    break;
            }
            LOG.exit( "getMessage" );
            return oMessage;
        }    	
    }

    /**
     * Requests the current channel; update shows the returned byte in the current-channel label.
     */
    public class GetPersonality_Rule extends Rule {
        
        private final String sGetChannelPersonality        = "sGetChannelPersonality";

        public MessageIfc getMessage( final SessionIfc session ) {
            LOG.enter( "getMessage" );
            Message oMessageToSend = new Message();
            oMessageToSend.setProtocolKey( 5402 );             
            return oMessageToSend;
        }
        
        public boolean update( final SessionIfc session, int result, MessageIfc response ) {
            LOG.enter( "update" );
            if( result != 0) {
                LOG.error( "update - GetPersonalityRule failed" );		
            } else
            if( null != response ) {
                // The reply value is expected as a Byte. A missing value leaves the label
                // unchanged.
                Byte oName = 
                        (Byte) response.getParameterValue( sGetChannelPersonality );
                if( null != oName ) {
                    // update UI with new channel personality
                    updateChannelPersonality( oName.intValue() );
                }
            }
            LOG.exit( "update" );
            return true;
        }
    }
}
