/*
 * Provides static SNMPv3 helpers: ISO-8859-1 conversions between strings and bytes, row-index
 * strings for usmUserTable and vacmSecurityToGroupTable, and engine-id conversions between bytes,
 * spaced hex and a domain-name form marked by FQDN_HEADER. It also validates user names, security
 * levels and engine ids, and turns SNMPv3 error numbers into translated messages. The nested
 * InformationScreenThread drives an InformationScreen popup; its start blocks until another thread
 * notifies on that screen. Apart from the loggers, only the nested thread and the two data holders
 * keep state.
 */
package css.core.util;

import com.adventnet.snmp.snmp2.SnmpEngineEntry;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.cs.ci.ConnectionInterface;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import pnm.util.PnmSnmp;
import pnm.util.Translator;

/**
 *         The class contains utility methods.
 */
public final class Snmpv3Utils implements CssConstants, CssErrorCodes 
{ 
    private static final CssLogger LOG = CssLogger.getCssLogger(Snmpv3Utils.class);

    /**
     * These are message keys, not display text: getSnmpv3ErrorString returns them and
     * prepareErrorMessage passes them to the Translator when one is available.
     */
    private static final String UNSUPPORTED_SEC_LEV = "unsupported_security_level";
    private static final String NOT_IN_TIME_WINDOW  = "not_in_time_window";
    private static final String UNKNOWN_USER_NAME   = "unknown_user_name";
    private static final String UNKNOWN_ENGINE_ID   = "unknown_engine_id";
    private static final String WRONG_DIGEST        = "wrong_digest";
    private static final String DECRYPTION_ERROR    = "decryption_error";
    private static final String AUTHORIZATION_ERROR = "authorization_error";
    private static final String TIMEOUT_ERROR       = "timeout_error";
    /**
     * Shown as-is, without translation, by InformationScreenThread.success.
     */
    private static final String OPERATION_SUCCEEDED = "Success. ";

    // constant snmp security model
    private static final byte[] USM_SECURITY_MODEL = {3};

    /** IP address conversion operand */
    public static final int IP_ADDRESS_CONVERSION = 1;

    /** Time to sleep */
    public static final int SLEEP_TIME = 1000;

    /** Encoding charset used to convert a string to a byte array and vice versa */
    public static final String ENCODE_CHARSET = "ISO-8859-1";

    /**
     * Separator between hex pairs in convertByteEngineIdToHexEngineId; prepareErrorMessage also
     * uses it between the message and the timeout text.
     */
    public static final String SPACE = " ";
    
    /**
     * Operation codes read by InformationScreenThread.run; any other value makes run do nothing
     * but log its exit.
     */
    public static final int REQUESTS_PROCESSING_POPUP = 1;
    public static final int INFORMATION_POPUP = 2;
    public static final int SERIAL_CONNECTION_CLOSING_POPUP = 3;

    // prefix of an engine id in the Fully Qualified Domain Name format
    private static final byte[] FQDN_HEADER = {-128, 0, 0, -95, 4};

    /**
     * Runs one popup operation chosen at construction. Its start is overridden so the caller waits
     * for a notify on the screen, and its synchronized helpers push screen updates onto the Swing
     * event thread with invokeAndWait.
     */
    public static final class InformationScreenThread extends Thread 
    {
        private static final CssLogger LOG = CssLogger.getCssLogger(InformationScreenThread.class);

        /**
         * Stays -1 only if a constructor were bypassed; every constructor sets it, and run
         * switches on it.
         */
        private int operation = -1;
        /**
         * Written only by fail and read inside its Runnable, so the message reaches the event
         * thread through the instance rather than a captured local.
         */
        private String error = null;
        private String infoMessage = null;
        private String[] stringsTable = null;
        private InformationScreen informationScreen = null;
        private ConnectionInterface connectionInterface = null;

        /**
         * Pairs with REQUESTS_PROCESSING_POPUP, the only case of run that reads stringsTable;
         * nothing checks that the code and constructor match.
         */
        public InformationScreenThread(final int operation, final InformationScreen informationScreen, final String[] stringsTable) 
        {
            LOG.enter("InformationScreenThread", new Object[]{Integer.valueOf(operation), informationScreen, stringsTable});

            this.operation = operation; this.stringsTable = stringsTable;
            this.informationScreen = informationScreen;

            LOG.exit("InformationScreenThread");
        }

        /**
         * Pairs with INFORMATION_POPUP; infoMessage is the text given to displayInfoPopup.
         */
        public InformationScreenThread(final int operation, final InformationScreen informationScreen, final String infoMessage) 
        {
            LOG.enter("InformationScreenThread", new Object[]{Integer.valueOf(operation), informationScreen, infoMessage});

            this.operation = operation; this.infoMessage = infoMessage;
            this.informationScreen = informationScreen;

            LOG.exit("InformationScreenThread");
        }

        /**
         * Pairs with SERIAL_CONNECTION_CLOSING_POPUP, the only case that uses connectionInterface;
         * a null interface is logged in run, not rejected here.
         */
        public InformationScreenThread(final int operation, final InformationScreen informationScreen, 
                                       final ConnectionInterface connectionInterface, final String infoMessage) 
        {
            LOG.enter("InformationScreenThread", new Object[]{Integer.valueOf(operation), informationScreen, connectionInterface, infoMessage});

            this.operation = operation; this.infoMessage = infoMessage;
            this.informationScreen = informationScreen;
            this.connectionInterface = connectionInterface;

            LOG.exit("InformationScreenThread");
        }

        /**
         * Blocks until the event thread has enabled the button. invokeAndWait throws an Error,
         * which this catch does not handle, when called on the event dispatch thread, so callers
         * must be on another thread.
         */
        public synchronized void enableOkButton()  
        {
            LOG.enter("enableOkButton");

            try {
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { informationScreen.enableButton(1, true); } });
            }
            catch (Exception ex) {
                LOG.error("enableOkButton - exception was thrown", ex);
            }

            LOG.exit("enableOkButton");
        }

        /**
         * Same calling rule as enableOkButton: it blocks until the screen has finished the current
         * action with the fixed success text.
         */
        public synchronized void success() 
        {
            LOG.enter("success");

            try {
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { informationScreen.finishCurrentAction(2, OPERATION_SUCCEEDED); } });
            }
            catch (Exception ex) {
                LOG.error("success - unexpected exception was thrown", ex);
            }

            LOG.exit("success");
        }

        /**
         * Because the method is synchronized and waits for the Runnable to finish, a second fail
         * cannot overwrite error before the first message is shown.
         */
        public synchronized void fail(String error) 
        {
            LOG.enter("fail", new Object[]{error});

            this.error = error;

            try {
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { informationScreen.finishCurrentAction(1, InformationScreenThread.this.error); } });
            }
            catch (Exception ex) {
                LOG.error("fail - exception was thrown", ex);
            }

            LOG.exit("fail");
        }

        /**
         * Hides the screen on the event thread. The serial-closing case of run calls it in its
         * finally block to remove the popup it opened.
         */
        public synchronized void closeInformationPopup()
        {
            LOG.enter("closeInformationPopup");

            try {
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { informationScreen.setVisible(false); } });
            }
            catch (Exception ex) {
                LOG.error("closeInformationPopup - exception was thrown", ex);
            }

            LOG.exit("closeInformationPopup");
        }  

        /**
         * Executes on the new thread after start. Each case works only on the fields its matching
         * constructor set.
         */
        public void run() 
        {
            switch (this.operation)
            {
                case REQUESTS_PROCESSING_POPUP:
                    informationScreen.displayRequestsProcessingPopup(stringsTable);
                    break;

                case INFORMATION_POPUP:
                    // When the screen asks for Swing-thread display, the popup is shown directly
                    // if already on the event thread; otherwise it goes through invokeAndWait,
                    // because invokeAndWait cannot be called from the event thread itself.
                    if (true == informationScreen.getShowInSwingThread())
                    {
                        if (true == SwingUtilities.isEventDispatchThread())
                        {
                            informationScreen.displayInfoPopup(infoMessage);
                        }
                        else
                        {
                            try 
                            {
                                SwingUtilities.invokeAndWait(new Runnable() { public void run() 
                                { 
                                    LOG.enter("run");                                                                       
                                    informationScreen.displayInfoPopup(infoMessage); 
                                    LOG.exit("run");
                                }});
                            }
                            catch (InterruptedException ex) 
                            {
                                LOG.error("run - interrupted exception", ex);
                            }
                            catch (InvocationTargetException ex) 
                            {
                                LOG.error("run - invocation target exception", ex);
                            }
                        }
                    }
                    else
                    {
                        // When the screen does not ask for the Swing thread, the popup is shown on
                        // this worker thread.
                        informationScreen.displayInfoPopup(infoMessage);
                    }

                    break;

                // Opens a nested INFORMATION_POPUP thread with the same screen and message, runs
                // the device check on this thread, then always restores connection info and hides
                // the popup.
                case SERIAL_CONNECTION_CLOSING_POPUP:

                    // display the information about closing serial connection
                    InformationScreenThread infoScreenThread = new InformationScreenThread(INFORMATION_POPUP, informationScreen, infoMessage);

                    try
                    {
                        // This overridden start blocks this thread until the screen is notified,
                        // so the popup is up before checkDeviceType runs.
                        infoScreenThread.start();

                        // The check runs only with a non-null interface. With a null one, the
                        // finally block still restores info and closes the popup.
                        if (null != connectionInterface)
                            connectionInterface.checkDeviceType();
                        else
                            LOG.error("run - Unexpected condition connection interface is null");
                    }
                    catch (Exception ex)
                    {
                        LOG.error("run - Exception has been thrown while waiting for serial port to become free", ex);
                    }
                    finally
                    {
                        // In finally so connection info is restored and the popup hidden even when
                        // checkDeviceType throws.
                        ConnectionService.restoreSnmpv3ConnectionInfo();

                        // stop the information about the closing serial connection.
                        infoScreenThread.closeInformationPopup();
                    }

                    break;
            }

            LOG.exit("run");
        }
        
        /**
         * Holding the screen's monitor across super.start and wait means a new thread that needs
         * that monitor to notify cannot do so before this thread is waiting, so the notify cannot
         * be missed. If nothing ever notifies the screen, the caller blocks forever.
         */
        public void start()
        {
            LOG.enter("start");

            synchronized(informationScreen)
            {
                super.start();

                try 
                {
                    // wait releases the screen monitor while blocked and takes it back before
                    // returning. An interrupt is logged and the method returns without waiting
                    // further.
                    informationScreen.wait();
                }
                catch (InterruptedException ex) 
                {
                    LOG.error("start - Exception has been thrown while waiting for notify", ex);
                }
            }

            LOG.exit("start");
        }
    }

    /**
     * Plain holder with public fields and no logic; fields stay null or 0 until a caller fills
     * them.
     */
    public static final class UsmGetData 
    {
        public String strUserName = null;
        public byte[] byteEngineId = null;
        public String strSecurityLevel = null;
        public int nUserStatus = 0;
    }

    /**
     * Holds old and new USM settings side by side so callers can compare them, for example
     * hasSecurityLevelChanged on the two security levels.
     */
    public static final class UsmSetData 
    {
        public byte[] byteOldEngineId = null;
        public String strOldSecurityLevel = null;
        public byte[] byteOldAuthPassword = null;
        public byte[] byteOldPrivPassword = null;

        public byte[] byteNewEngineId = null;
        public String strNewSecurityLevel = null;
        public byte[] byteNewAuthPassword = null;
        public byte[] byteNewPrivPassword = null;
    }

    /** Converts a string to an array of ints holding the lower 7 bits of each ISO-8859-1 byte. */
    public static int[] convertStringToIntegers(String strText)
    {
        LOG.enter("convertStringToIntegers", new Object[]{strText});

        byte[] byteArray = null;
        int[] intArray = null;

        byteArray = convertStringToBytes(strText);
        if (null != byteArray)
        {
            intArray = new int[byteArray.length];

            for (int nCount = 0; nCount < byteArray.length; nCount++)
            {
                // Keeps only the low 7 bits of each byte, so for example "é", byte -23 (0xE9),
                // becomes 0x69 = 105; characters up to 127 pass through unchanged. A null byte
                // array, from an unsupported charset, yields null.
                intArray[nCount] = 0x7F & byteArray[nCount];
            }
        }

        LOG.exit("convertStringToIntegers", intArray);

        return intArray;
    }

    /**
     * strText must not be null, since getBytes is called on it directly. ISO-8859-1 maps each
     * character up to 255 to a single byte, so the array length equals the string length.
     */
    public static byte[] convertStringToBytes(String strText)
    {
        LOG.enter("convertStringToBytes", new Object[]{strText});

        byte[] byteArray = null;

        try 
        {
            // Characters above 255 have no ISO-8859-1 byte, so getBytes writes the charset's
            // replacement byte for them.
            byteArray = strText.getBytes(ENCODE_CHARSET);
        } 
        catch (UnsupportedEncodingException ex) 
        {
            LOG.error("convertStringToBytes - IS0-8859-1 not supported", ex);
            LOG.exit("convertStringToBytes", null);

            return null;
        }

        LOG.exit("convertStringToBytes", byteArray);
        
        return byteArray;
    }

    /**
     * Inverse of convertStringToBytes. Every byte 0..255 maps to the char with the same code, so
     * bytes survive a round trip unchanged; a null array throws from the String constructor.
     */
    public static String convertBytesToString(byte[] byteArray)
    {
        LOG.enter("convertBytesToString", new Object[]{byteArray});

        String strText = null;

        try 
        {
            strText = new String(byteArray, ENCODE_CHARSET);
        } 
        catch (UnsupportedEncodingException ex) 
        {
            LOG.error("convertBytesToString - IS0-8859-1 not supported", ex);
            LOG.exit("convertBytesToString", null);

            return null;
        }

        LOG.exit("convertBytesToString", strText);
        
        return strText;
    }

    /**
     * Turns a dotted IPv4 string into a 4-character string whose char codes are the four byte
     * values. Null input, any operation other than IP_ADDRESS_CONVERSION, a token count other than
     * 4 or a non-numeric token all give null.
     */
    public static String convertToOctetString(String strText, int nOperation)
    {
        LOG.enter("convertToOctetString", new Object[]{strText, Integer.valueOf(nOperation)});

        StringTokenizer strTok = null;
        byte[] byteArray = null;
        String strOctetString = null;

        if (null == strText)
            return null;

        switch (nOperation)
        {
            case IP_ADDRESS_CONVERSION:
                strTok = new StringTokenizer(strText, ".");
                // The array is sized from the token count before that count is checked, so a wrong
                // count only wastes this allocation before returning null.
                byteArray = new byte[strTok.countTokens()]; int i = 0;
		
                if (strTok.countTokens() != 4)
                {
                    LOG.error("convertToOctetString - invalid no of tokens");
                    LOG.exit("convertToOctetString", null);

                    return null;
                }

                try
                {
                    // Each decimal token is cast to a byte, so 192 is stored as -64. parseInt
                    // failures, including empty or non-digit tokens, fall into the catch and
                    // return null.
                    while (strTok.hasMoreTokens())
                        byteArray[i++] = (byte)Integer.parseInt(strTok.nextToken(), 10);
                }
                catch (Exception ex)
                {
                    LOG.error("convertToOctetString - exception was thrown", ex);
                    LOG.exit("convertToOctetString", null);

                    return null;
                }

                try
                {
                    strOctetString = new String(byteArray, ENCODE_CHARSET);
                }
                catch (UnsupportedEncodingException ex)
                {
                    LOG.error("convertToOctetString - IS0-8859-1 not supported", ex);
                    LOG.exit("convertToOctetString", null);

                    return null;
                }

                break;

            default:
                LOG.error("convertToOctetString - unknown operand");
                LOG.exit("convertToOctetString", null);

                return null;
        }

        LOG.exit("convertToOctetString", null);
        
        return strOctetString;
    }

    /** Builds a row index for usmUserTable. */
    public static String createUsmRowIndex(byte[] byteUserName, Object objSnmpEngineEntry)
    {
        // Resolves the engine id from an engine entry and delegates to the byte-array overload. A
        // null argument, an object that is not a SnmpEngineEntry, or an entry without an engine id
        // all return null.
        LOG.enter("createUsmRowIndex", new Object[]{byteUserName, objSnmpEngineEntry});

        byte[] byteEngineID = null;
        SnmpEngineEntry snmpEngineEntry = null;

        if (null == byteUserName || null == objSnmpEngineEntry)
        {
            LOG.error("createUsmRowIndex - user name and engine are empty");
            LOG.exit("createUsmRowIndex", null);

            return null;
        }

        // validate object type
        if (objSnmpEngineEntry instanceof SnmpEngineEntry)
            snmpEngineEntry = (SnmpEngineEntry)objSnmpEngineEntry;
        else
            snmpEngineEntry = null;

        // The instanceof check above leaves snmpEngineEntry null for an object of any other type,
        // so that case ends here with null.
        if (null == snmpEngineEntry)
        {
            LOG.error("createUsmRowIndex - engine cannot be null");
            LOG.exit("createUsmRowIndex", null);

            return null;
        }

        // The engine id is read from the entry here; only the bytes are passed on, not the entry.
        byteEngineID = snmpEngineEntry.getEngineID();
        if (null == byteEngineID)
        {
            LOG.error("createUsmRowIndex - could not retrieve the engine id");
            LOG.exit("createUsmRowIndex", null);

            return null;
        }

        // we have all the information
        final String strUsmRowIndex = createUsmRowIndex(byteUserName, byteEngineID);

        LOG.exit("createUsmRowIndex", strUsmRowIndex);

        return strUsmRowIndex;
    }

    /** Builds a row index for usmUserTable. */
    public static String createUsmRowIndex(byte[] byteUserName, byte[] byteEngineID)
    {
        // Lays out the bytes as engine-id length, engine id, user-name length, user name, then
        // converts them to unsigned ints for PnmSnmp.convertIntArrayToOid. Example: a 5-byte
        // engine id e1..e5 and user "ab" give 5, e1..e5, 2, 97, 98.
        LOG.enter("createUsmRowIndex", new Object[]{byteUserName, byteEngineID});

        String strUsmRowIndex = null;
        int nUserNameLength = 0;
        int nEngineIDLength = 0;
        byte[] byteBuffer = null;
        int[] uByteBuffer = null;

        if (null == byteUserName || null == byteEngineID)
        {
            LOG.error("createUsmRowIndex - user name or engine id cannot be null");
            LOG.exit("createUsmRowIndex", null);

            return null;
        }

        nUserNameLength = byteUserName.length;
        nEngineIDLength = byteEngineID.length;

        // Two extra slots hold the two length bytes, so the buffer is exactly user length plus
        // engine length plus 2.
        byteBuffer = new byte[nUserNameLength + nEngineIDLength + 2];
        uByteBuffer = new int[byteBuffer.length];

        try
        {
            // copy engine id after its length byte
            System.arraycopy(byteEngineID, 0, byteBuffer, 1, nEngineIDLength);

            // copy user name after its length byte
            System.arraycopy(byteUserName, 0, byteBuffer, nEngineIDLength + 2, nUserNameLength);

            // set lengths
            byteBuffer[0] = (byte)nEngineIDLength;
            // Each length is written as a single byte; the user-name length goes right after the
            // engine id, at index engine length + 1.
            byteBuffer[nEngineIDLength + 1] = (byte)nUserNameLength;
        }
        catch (Exception ex)
        {
            LOG.error("createUsmRowIndex - exception was thrown", ex);
            LOG.exit("createUsmRowIndex", null);

            return null;
        }

        // bitwise AND against 0xFF turns each signed byte into its unsigned value
        for (int i = 0; i < byteBuffer.length; i++)
            uByteBuffer[i] = 0xFF & byteBuffer[i];

        // The unsigned ints, 0..255, are what PnmSnmp.convertIntArrayToOid receives. Without the
        // mask above, bytes above 127 would reach it as negative numbers.
        strUsmRowIndex = PnmSnmp.convertIntArrayToOid(uByteBuffer);

        LOG.exit("createUsmRowIndex", strUsmRowIndex);

        return strUsmRowIndex;
    }

    /** Builds a row index for vacmSecurityToGroupTable. */
    public static String createVacmRowIndex(byte[] byteUserName)
    {
        // Lays out USM_SECURITY_MODEL, then the user-name length, then the user name. Example:
        // user "ab" gives {3, 2, 97, 98} before conversion; a null name returns null.
        LOG.enter("createVacmRowIndex", new Object[]{byteUserName});

        int nUserNameLength = 0;
        int nModelLength = USM_SECURITY_MODEL.length;
        byte[] byteBuffer = null;
        int[] uByteBuffer = null;
        String strVacmRowIndex = null;

        if (null == byteUserName)
        {
            LOG.error("createVacmRowIndex - user cannot be empty");
            LOG.exit("createVacmRowIndex", null);

            return null;
        }

        nUserNameLength = byteUserName.length;
        // One extra slot holds the name-length byte between the model bytes and the name.
        byteBuffer = new byte[nUserNameLength + nModelLength + 1];
        uByteBuffer = new int[byteBuffer.length];

        try
        {
            // prepare a row index
            System.arraycopy(USM_SECURITY_MODEL, 0, byteBuffer, 0, nModelLength);
            // The length byte sits right after the model bytes, at index
            // USM_SECURITY_MODEL.length.
            byteBuffer[nModelLength] = (byte)nUserNameLength;
            System.arraycopy(byteUserName, 0, byteBuffer, nModelLength + 1, nUserNameLength);
        }
        catch (Exception ex)
        {
            LOG.error("createVacmRowIndex - exception was thrown", ex);
            LOG.exit("createVacmRowIndex", null);

            return null;
        }

        // bitwise AND against 0xFF turns each signed byte into its unsigned value
        for (int i = 0; i < byteBuffer.length; i++)
            uByteBuffer[i] = 0xFF & byteBuffer[i];

        // Converted the same way as the usmUserTable index, via unsigned ints and
        // PnmSnmp.convertIntArrayToOid.
        strVacmRowIndex = PnmSnmp.convertIntArrayToOid(uByteBuffer);

        LOG.exit("createVacmRowIndex", strVacmRowIndex);

        return strVacmRowIndex;
    }

    /** Fills an array with binary 0's. */
    public static void clearArray(byte[] byteArray)
    {
        // Overwrites the array in place so callers can wipe password bytes such as those in
        // UsmSetData after use. A null array is ignored.
        LOG.enter("clearArray");

        if (null != byteArray)
        {
            for (int i = 0; i < byteArray.length; i++)
            {
                byteArray[i] = (byte)0;
            }
        }

        LOG.exit("clearArray");
    }

    /** Compare engine ids. */
    public static boolean compareEngines(byte[] byteOldEngineID, byte[] byteNewEngineID)
    {
        // Both arrays must be non-null, because their lengths are read directly. The result is
        // true only when the lengths match and every byte matches position by position.
        LOG.enter("compareEngines", new Object[]{byteOldEngineID, byteNewEngineID});

        boolean boolAreEqual = true;

        // A length mismatch returns false before the byte loop, which is also what keeps the
        // loop's index within the new array.
        if (byteOldEngineID.length != byteNewEngineID.length)
        {
            LOG.error("compareEngines - engines are different");
            LOG.exit("compareEngines", Boolean.valueOf(false));

            return false;
        }

        // Compare engines
        for (int i = 0; i < byteOldEngineID.length; i++)
        {
            // Returns at the first differing byte; each mismatch is logged at error level even
            // though it is a normal false result.
            if (byteOldEngineID[i] != byteNewEngineID[i])
            {
                LOG.error("compareEngines - engines are different");
                LOG.exit("compareEngines", Boolean.valueOf(false));

               return false;
            }
        }

        LOG.exit("compareEngines", Boolean.valueOf(boolAreEqual));
        
        return true;
    }

    /** objSnmpEngineEntry - engine entry returned by SNMP session
        strNewEngineID - user input
      */
    public static boolean compareEngines(Object objSnmpEngineEntry, String strNewEngineID)
    {
        // Compares the engine's id, decoded as ISO-8859-1, with the user's string. A wrong object
        // type, a missing id, a failed decode or a null strNewEngineID all give false.
        LOG.enter("compareEngines", new Object[]{objSnmpEngineEntry, strNewEngineID});

        SnmpEngineEntry snmpEngineEntry = null;
        byte[] byteOldEngineID = null;
        String strOldEngineID = null;

        if (objSnmpEngineEntry instanceof SnmpEngineEntry)
            snmpEngineEntry = (SnmpEngineEntry)objSnmpEngineEntry;
        else
            snmpEngineEntry = null;

        if (null == snmpEngineEntry)
        {
            LOG.error("compareEngines - engine id cannot be null");
            LOG.exit("compareEngines", Boolean.valueOf(false));

            return false;
        }

        byteOldEngineID = snmpEngineEntry.getEngineID();
        if (null == byteOldEngineID)
        {
            LOG.error("compareEngines - couldn't retrieve the engine id");
            LOG.exit("compareEngines", Boolean.valueOf(false));

            return false;
        }

        // Compare engine ids

        try
        {
            // Decoding with the same charset as convertStringToBytes keeps one char per byte, so
            // the user string must carry the raw id bytes, not their hex form.
            strOldEngineID = new String(byteOldEngineID, ENCODE_CHARSET);
        }
        catch (UnsupportedEncodingException ex)
        {
            LOG.error("compareEngines - IS0-8859-1 not supported", ex);
            LOG.exit("compareEngines", Boolean.valueOf(false));

            return false;
        }

        // equals treats null as unequal, so a null strNewEngineID returns false here rather than
        // throwing.
        if (false == strOldEngineID.equals(strNewEngineID))
        {
            LOG.error("compareEngines - engined are different");
            LOG.exit("compareEngines", Boolean.valueOf(false));

            return false;
        }

        LOG.exit("compareEngines", Boolean.valueOf(true));       

        return true;
    }

    /** Returns the user name, followed by the engine id for motoInform users. */
    public static String getUsernameEngineIdString(String strUserName, byte[] byteEngineId)
    {
        // For the two inform user names it appends the engine id in its domain-name form in
        // quotes; for any other name, including null, it returns the name alone, and null becomes
        // the text "null".
        LOG.enter("getUsernameEngineIdString", new Object[]{strUserName, byteEngineId});

        // convertByteEngineIdToFqdnEngineId returns an empty string for an id without FQDN_HEADER,
        // so such an id appears as empty quotes.
        String strUsernameEngineIdString = strUserName + ((true == Snmpv3Utils.isMotoInform(strUserName)) ?
        ((" (engine id " + "\"" + convertByteEngineIdToFqdnEngineId(byteEngineId) + "\"" + ")")) : (""));

        LOG.exit("getUsernameEngineIdString", strUsernameEngineIdString);

        return strUsernameEngineIdString;
    }

    /** Maps an SNMPv3 error number to its error string key. */
    public static String getSnmpv3ErrorString(int nErrorNo)
    {
        // Returns null for any number not listed, and callers such as prepareErrorMessage take
        // that as no SNMPv3 detail.
        LOG.enter("getSnmpv3ErrorString", new Object[]{Integer.valueOf(nErrorNo)});

        String strError = null;

        // Only these eight codes are mapped; each yields one of the key constants above.
        switch (nErrorNo)
        {
            case -19:
                strError = UNSUPPORTED_SEC_LEV;
                break;
            case -20:
                strError = NOT_IN_TIME_WINDOW;
                break;
            case -21:
                strError = UNKNOWN_USER_NAME;
                break;
            case -22:
                strError = UNKNOWN_ENGINE_ID;
                break;
            case -23:
                strError = WRONG_DIGEST;
                break;
            case -24:
                strError = DECRYPTION_ERROR;
                break;
            case -16:
                strError = AUTHORIZATION_ERROR;
                break;
            case -100:
                strError = TIMEOUT_ERROR;
                break;
        }

        LOG.exit("getSnmpv3ErrorString", strError);

        return strError;
    }

    /** Prepares the error message. */
    public static String prepareErrorMessage(String strErrorMessage, int nErrorNo, Object objUsmUserEntry, Object objSnmpEngineEntry, boolean boolInsertNewLine)
    {
        // Translates the base message, then adds SNMPv3 detail only when the number maps to a key
        // and both entries are non-null; otherwise the translated base message is returned.
        LOG.enter("prepareErrorMessage", new Object[]{strErrorMessage, Integer.valueOf(nErrorNo), objUsmUserEntry, objSnmpEngineEntry, Boolean.valueOf(boolInsertNewLine)});

        String strReturnErrorMS = null;

        // When getTranslator returns null, the message and key pass through untranslated.
        Translator translator = Translator.getTranslator(0);

        strErrorMessage = (translator != null) ? translator.translate(strErrorMessage) : strErrorMessage;

        String strSnmpv3ErrorString = null;
        // The assignment inside the condition also keeps the mapped key for the branches below.
        if ((strSnmpv3ErrorString = getSnmpv3ErrorString(nErrorNo)) != null && objUsmUserEntry != null 
             && objSnmpEngineEntry != null)
        {
            // For the timeout code only the translated timeout text is appended; the user-entry
            // details are not added.
            if (-100 == nErrorNo)
            {
                // translate the error string
                strSnmpv3ErrorString = (translator != null) ? translator.translate(strSnmpv3ErrorString) : strSnmpv3ErrorString;

                // rebuild the error message
                strErrorMessage += (true == boolInsertNewLine) ? ("") : (Snmpv3Utils.SPACE);
                // With boolInsertNewLine true nothing is put between the two parts; with false a
                // space is.
                strErrorMessage += strSnmpv3ErrorString;

                strReturnErrorMS = strErrorMessage;
            }
            else
            {
                // translate the error string
                strSnmpv3ErrorString = (translator != null) ? translator.translate(strSnmpv3ErrorString) : strSnmpv3ErrorString;

                // rebuild the error message
                strErrorMessage += (true == boolInsertNewLine) ? ("") : ("\n");

                // the details are added only when the request was not sent on behalf of the admin user
                String strUserName = PnmSnmp.snmpv3GetUserNameFromUsmUserEntry(objUsmUserEntry);
                // The user name comes from the USM user entry through PnmSnmp; with
                // boolInsertNewLine false a newline was appended above before this sentence.
                strReturnErrorMS = ("MotoAdmin".equals(strUserName)) ? (strErrorMessage) :
                                   ((strErrorMessage + "CSS received an error ") + "\"" + strSnmpv3ErrorString + "\"" + " in response to request sent on behalf of " + strUserName + " user.");
            }
        }
        else
        {
            strReturnErrorMS = strErrorMessage;
        }

        LOG.exit("prepareErrorMessage", strReturnErrorMS);

        return strReturnErrorMS;
    }

    /** Converts char array to byte array. */
    public static byte[] convertCharArrayToByteArray(char[] charArray)
    {
        // Each char is cast to a byte, keeping only its low 8 bits, so 'A' (65) stays 65 and a
        // char of 0x20AC becomes 0xAC, i.e. -84. Null input returns null, and an empty array
        // yields an empty array.
        LOG.enter("convertCharArrayToByteArray");

        byte[] byteArray = null;

        if (null != charArray)
        {
            int nCharArrayLength = charArray.length;

            // build byte array
            byteArray = new byte[nCharArrayLength];

            if (nCharArrayLength > 0)
            {
                // The length check above only skips an empty loop; the result array was already
                // allocated at full size.
                for (int i = 0; i < nCharArrayLength; i++)
                    byteArray[i] = (byte)charArray[i];
            }
        }

        LOG.exit("convertCharArrayToByteArray");

        return byteArray;
    }

    /* Checks whether the username is one of the known SNMPv3 users. */
    public static boolean isUsernameValid(String strUserName)
    {
        // Matches exactly against the SNMPV3_USERS array from the implemented constant interfaces;
        // null or any case difference gives false.
        LOG.enter("isUsernameValid", new Object[]{strUserName});

        boolean isValid = false;

        // Stops at the first match; duplicates in the array do not change the result.
        for (int i = 0; i < SNMPV3_USERS.length; i++)
        {
            if (SNMPV3_USERS[i].equals(strUserName))
            {
                isValid = true;

                break;
            }
        }

        LOG.exit("isUsernameValid", Boolean.valueOf(isValid));

        return isValid;
    }

    /** Checks whether the username represents one of the motoInform users. */
    public static boolean isMotoInform(String strUserName)
    {
        // Exact, case-sensitive match against the two inform user names; null gives false.
        LOG.enter("isMotoInform", new Object[]{strUserName});

        boolean boolIsMotoInform = false;

        // Calling equals on the literals lets a null strUserName give false instead of throwing.
        boolIsMotoInform = (("MotoInformA".equals(strUserName)) || ("MotoInformB".equals(strUserName)));

        LOG.exit("isMotoInform", Boolean.valueOf(boolIsMotoInform));

        return boolIsMotoInform;
    }

    public static String anotherMotoInform(String strUserName)
    {
        // Returns the other inform user name. Any input other than "MotoInformA", including null
        // or an unrelated name, yields "MotoInformA".
        LOG.enter("anotherMotoInform", new Object[]{strUserName});

        String strAnotherUser = null;

        // Only "MotoInformA" is tested, so "MotoInformB" and every other value fall to the second
        // result.
        strAnotherUser = ("MotoInformA".equals(strUserName)) ? 
                         ("MotoInformB") : ("MotoInformA");

        LOG.exit("anotherMotoInform", strAnotherUser);

        return strAnotherUser;
    }

    public static boolean hasSecurityLevelChanged(UsmSetData usmSetData)
    {
        // strNewSecurityLevel must be non-null because equals is called on it; a null old level
        // with a non-null new one counts as changed.
        LOG.enter("hasSecurityLevelChanged", new Object[]{usmSetData});
        
        boolean boolChanged = false;

        // Compares exact strings, so levels differing only in case count as changed.
        boolChanged = !usmSetData.strNewSecurityLevel.equals(usmSetData.strOldSecurityLevel);
        
        LOG.exit("hasSecurityLevelChanged", Boolean.valueOf(boolChanged));

        return boolChanged;
    }

    public static boolean isAuthNoPrivOrAuthPriv(String strSecurityLevel)
    {
        // strSecurityLevel must be non-null. The match is exact and case-sensitive against the two
        // authenticated level names.
        LOG.enter("isAuthNoPrivOrAuthPriv", new Object[]{strSecurityLevel});

        boolean boolIsAuthNoPrivOrAuthPriv = false;

        // True for "AuthNoPriv" or "AuthPriv"; every other string, including other spellings of
        // these names, gives false.
        boolIsAuthNoPrivOrAuthPriv = ((strSecurityLevel.equals("AuthNoPriv")) ||
                                      (strSecurityLevel.equals("AuthPriv")));

        LOG.exit("isAuthNoPrivOrAuthPriv", Boolean.valueOf(boolIsAuthNoPrivOrAuthPriv));           

        return boolIsAuthNoPrivOrAuthPriv;
    }

    /** Checks is 'authPriv' security level.
     */
    public static boolean isAuthPriv(String strSecurityLevel)
    {
        // strSecurityLevel must be non-null; only the exact string "AuthPriv" gives true.
        LOG.enter("isAuthPriv", new Object[]{strSecurityLevel});

        boolean boolIsAuthPriv = false;

        // A null argument throws here because equals is called on it.
        boolIsAuthPriv = (strSecurityLevel.equals("AuthPriv"));

        LOG.exit("isAuthPriv", Boolean.valueOf(boolIsAuthPriv));        			

        return boolIsAuthPriv;
    }

    /** Checks whether given engine id is valid. */
    public static boolean isEngineIdValid(String strUserName, byte[] byteEngineId)
    {
        // Requires 5 to 32 bytes inclusive. For the two inform users the id must also carry
        // FQDN_HEADER followed by a valid lower-case domain name.
        LOG.enter("isEngineIdValid", new Object[]{strUserName, byteEngineId});

        boolean isValid = false;

        // Null fails the first clause, so the length checks never run on a null array.
        isValid = ((null != byteEngineId) && (byteEngineId.length >= 5) && 
                   (byteEngineId.length <= 32));

        // The inform check can only clear isValid, never set it. A 4-byte id stays invalid even if
        // it happened to parse as a domain name.
        if ((true == Snmpv3Utils.isMotoInform(strUserName)) && (false == Snmpv3Utils.isMotoInformEngineId(byteEngineId)))
            isValid = false;

        LOG.exit("isEngineIdValid", Boolean.valueOf(isValid));

        return isValid;
    }

    /** Checks whether security level combo box item has been selected. */
    public static boolean isSecurityLevelValid(String strSecurityLevel)
    {
        // Valid only when the string exactly equals an entry of SECURITY_LEVELS from the constant
        // interfaces; null or an unselected placeholder not in that array gives false.
        LOG.enter("isSecurityLevelValid", new Object[]{strSecurityLevel});

        boolean isValid = false;

        // Linear scan that stops at the first match.
        for (int i = 0; i < SECURITY_LEVELS.length; i++)
        {
            if (SECURITY_LEVELS[i].equals(strSecurityLevel))
            {
                isValid = true;

                break;
            }
        }

        LOG.exit("isSecurityLevelValid", Boolean.valueOf(isValid));        

        return isValid;
    }

    /** Converts USM User status type from integer to string. */
    public static String convertUserStatusFromIntToString(int nUserStatus)
    {
        // Looks up the numeric status in m_oUserStatusTable, whose rows hold an Integer code at
        // index 0 and its String name at index 1; the first matching row wins.
        LOG.enter("convertUserStatusFromIntToString", new Object[]{Integer.valueOf(nUserStatus)});

        String strUserStatus = "Not present"; // default when the status is not in the table

        for (int i = 0; i <  m_oUserStatusTable.length; i++)
        {
            // The cast assumes column 0 holds Integers; a row of any other type throws
            // ClassCastException from here.
            if ((((Integer)m_oUserStatusTable[i][0]).intValue()) == nUserStatus)
            {
                strUserStatus = (String)m_oUserStatusTable[i][1];

                break;
            }
        }

        LOG.exit("convertUserStatusFromIntToString", strUserStatus);

        return strUserStatus;
    }

    /** Converts USM User status type from string to integer. */
    public static int convertUserStatusFromStringToInt(String strUserStatus)
    {
        // Reverse lookup of the same table by exact name; an unknown name or null returns 0.
        LOG.enter("convertUserStatusFromStringToInt", new Object[]{strUserStatus});

        int nUserStatus = 0;
        String strStatus = "";

        for (int i = 0; i <  m_oUserStatusTable.length; i++)
        {
            strStatus = (String)m_oUserStatusTable[i][1];
            // equals on the table entry lets a null strUserStatus simply fail to match.
            if ((strStatus.equals(strUserStatus)))
            {
                nUserStatus = ((Integer)m_oUserStatusTable[i][0]).intValue();

                break;
            }
        }

        LOG.exit("convertUserStatusFromStringToInt", Integer.valueOf(nUserStatus));

        return nUserStatus;
    }
    
    /** Converts byte engine id to display string - hex engine id, separator - space */
    public static String convertByteEngineIdToHexEngineId(byte[] byteEngineId)
    {
        // Renders each byte as two upper-case hex digits separated by single spaces, e.g. {-128,
        // 0, 31} gives "80 00 1F". Null input returns null.
        LOG.enter("convertByteEngineIdToHexEngineId", new Object[]{byteEngineId});

        String strBufferedEngineId = null;
        
        try
        {
            if (null != byteEngineId)
            {
                // Starting from an empty string makes an empty array render as an empty string,
                // not null.
                strBufferedEngineId = "";        

                for (int i = 0; i < byteEngineId.length; i++)
                {
                    byte byteEngineIdByte = byteEngineId[i];
                    
                    // The space goes before each pair except the first, so there is no leading or
                    // trailing separator.
                    if (i > 0)
                        strBufferedEngineId += SPACE;
                    
                    strBufferedEngineId += Snmpv3Utils.convertByteToHexString(byteEngineIdByte);
                }
            }
        }
        catch( Exception ex )
        {
            strBufferedEngineId = "";
            LOG.error("convertByteEngineIdToHexEngineId - cannot convert engine id", ex);
        }

        LOG.exit("convertByteEngineIdToHexEngineId", strBufferedEngineId);
        
        return strBufferedEngineId;
    }
    
    /** Converts hex engine id with ' ' separator to byte array */
    public static byte[] convertHexEngineIdToByteEngineId( String strHexEngineId )
    {
        // Parses the form produced by convertByteEngineIdToHexEngineId. Null returns null, and any
        // bad token returns an empty array rather than null.
        LOG.enter("convertHexEngineIdToByteEngineId", new Object[]{strHexEngineId});

        byte[] byteEngineId = null;
        
        try
        {
            if( null == strHexEngineId )
            {
                LOG.exit("convertHexEngineIdToByteEngineId", null);

                return null;
            }
            
            // The default StringTokenizer delimiters split on spaces, tabs and line breaks, so
            // runs of whitespace between pairs are accepted.
            StringTokenizer stHexEngineId = new StringTokenizer( strHexEngineId );
            String strHexWord = "";
            int nWordsCounter = 0;
            
            // Sized from the token count, so each token fills exactly one byte.
            byteEngineId = new byte[ stHexEngineId.countTokens() ];
            
            while( stHexEngineId.hasMoreTokens() )
            {
                strHexWord = stHexEngineId.nextToken();
                // Each token must be exactly two characters; "8" or "800" makes the whole
                // conversion fail.
                if( strHexWord.length() != 2 )
                    throw new Exception( "Wrong token length!" );
               
                // Upper- and lower-case hex are both accepted; "80" gives 128, stored as -128.
                byteEngineId[ nWordsCounter ] = (byte)Integer.parseInt( strHexWord, 16 );
                nWordsCounter++;
            }
        }
        catch( Exception ex )
        {
            // The partly filled array is discarded, so callers see an empty array on failure.
            byteEngineId = new byte[0];
            LOG.error("convertHexEngineIdToByteEngineId - Cannot convert Hex Engine Id to Byte Engine Id", ex);
        }

        LOG.exit("convertHexEngineIdToByteEngineId", byteEngineId);
        
        return byteEngineId;
    }
    
    public static String convertByteToHexString(byte byteValue)
    {
        // Splits the byte into high and low nibbles and looks each up in a table of upper-case hex
        // digits. Example: 0xA5 gives "A5" and -1 gives "FF".
        LOG.enter("convertByteToHexString");

        String strResult = "";

        String[] strHexTable =
        { 
            "0", "1", "2", "3", "4", "5", "6", "7", 
            "8", "9", "A", "B", "C", "D", "E", "F" 
        };
        
        byte byteEngineIdByte = (byte)0;
        
        // For 0xA5: byteValue & 0xF0 is 160, the byte cast makes it -96, >>> 4 on the int gives
        // 0x0FFFFFFA, and the cast back to a byte yields -6.
        byteEngineIdByte = (byte)((byte)(byteValue & 0xF0) >>> 4);
        strResult += strHexTable[ (byte)(byteEngineIdByte & 0x0F) ];
        // The 0x0F masks give indices 0..15 whatever the sign: -6 & 0x0F is 10 ("A"), and 0xA5 &
        // 0x0F is 5 ("5").
        strResult += strHexTable[ (byte)( byteValue & 0x0F ) ];

        LOG.exit("convertByteToHexString");

        return strResult;
    }

    /** Checks whether given engine id is the one of the motoInforms one */
    public static boolean isMotoInformEngineId( byte[] byteEngineId )
    {
        // True only when convertByteEngineIdToFqdnEngineId yields a non-empty name, which needs
        // FQDN_HEADER, at least one more byte, a name the validator accepts and no upper-case
        // letters.
        LOG.enter("isMotoInformEngineId", new Object[]{byteEngineId});

        boolean isValid = false;

        // null comes back only for a null id and an empty string for every rejected id; the next
        // check treats both as false.
        String strFqdnEngineId = convertByteEngineIdToFqdnEngineId( byteEngineId );
        if( null != strFqdnEngineId && strFqdnEngineId.length() > 0 )
            isValid = true;

        LOG.exit("isMotoInformEngineId", Boolean.valueOf(isValid));

        return isValid;
    }

    /** Converts byte engine id to the Fully Qualified Domain Name
     * returns null if engine id is null and an empty string if it is not
     * in the Fully Qualified Domain Name format */
    public static String convertByteEngineIdToFqdnEngineId( byte[] byteEngineId )
    {
        // Compares the first bytes with FQDN_HEADER and decodes the remaining bytes as the domain
        // name. Any failed check leaves an empty string.
        LOG.enter("convertByteEngineIdToFqdnEngineId", new Object[]{byteEngineId});

        String strFqdnEngineId = null;
        byte[] byteTempTable = new byte[1];
        
        try
        {
            if( null != byteEngineId )
            {
                strFqdnEngineId = "";        

                boolean boolEngineIdHeaderFqdn = false;

                // The id must be strictly longer than the header, so an id made only of the header
                // has no name and yields an empty string.
                if( byteEngineId.length > FQDN_HEADER.length )
                {
                    boolEngineIdHeaderFqdn = true;

                    // Every header byte must match; the loop keeps going after a mismatch, but the
                    // flag stays false.
                    for( int i = 0; i < FQDN_HEADER.length; i++ )
                    {
                        if( byteEngineId[i] != FQDN_HEADER[i] )
                            boolEngineIdHeaderFqdn = false;
                    }                    
                }

                if( true == boolEngineIdHeaderFqdn )
                {
                    // Each name byte is decoded on its own with the platform default charset, so a
                    // byte that charset maps as part of a multi-byte sequence does not decode as
                    // it would in a full string.
                    for( int i = FQDN_HEADER.length; i < byteEngineId.length; i++ )
                    {
                        byteTempTable[0] = byteEngineId[i];
                        // new String of the one-element array decodes just the current byte, since
                        // byteTempTable is reused for each position.
                        String strTmp = new String( byteTempTable );
                        strFqdnEngineId += strTmp;
                    }

                    // check if domain name is correct
                    if( DomainNameValidator.validate( strFqdnEngineId ) != 0 )
                        strFqdnEngineId = "";

                    // check if string is lower case
                    char[] carrTmpTable = strFqdnEngineId.toCharArray();
                    if( null != carrTmpTable )
                    {
                        for (int i = 0; i < carrTmpTable.length; i++) 
                        {
                            // Upper-case letters are rejected even when the validator accepted the
                            // name, so only lower-case names are kept.
                            if( Character.isUpperCase( carrTmpTable[i] ) )
                            {
                                strFqdnEngineId = "";
                                break;
                            }
                        }                        
                    }                        
                }
            }
        }
        catch( Exception ex )
        {
            // An exception from decoding or validation also yields an empty string, never null.
            strFqdnEngineId = "";
            LOG.error("convertByteEngineIdToFqdnEngineId - Cannot convert Byte Engine Id to Fqdn Engine Id", ex);
        }
        
        LOG.exit("convertByteEngineIdToFqdnEngineId", strFqdnEngineId);

        return strFqdnEngineId;
    }
    
    /** Converts engine id of Fully Qualified Domain Name format to byte array
     * returns null if input value is null */
    public static byte[] convertFqdnEngineIdToByteEngineId( String strFqdnEngineId )
    {
        // Reverse of convertByteEngineIdToFqdnEngineId: FQDN_HEADER followed by the name's bytes.
        // Null returns null and an empty name returns an empty array, not a header-only id.
        LOG.enter("convertFqdnEngineIdToByteEngineId", new Object[]{strFqdnEngineId});

        byte[] byteFqdnEngineId = null;
        byte[] byteTmpEngineOnly = null;
        
        try
        {
            if( null != strFqdnEngineId )
            {
                // The empty array set here is what an empty string returns, since the branch below
                // is skipped.
                byteFqdnEngineId = new byte[0];

                if( strFqdnEngineId.length() > 0 )
                {
                    // getBytes uses the platform default charset, like the single-byte decoding in
                    // convertByteEngineIdToFqdnEngineId, so ASCII names round-trip between the
                    // two.
                    byteFqdnEngineId = strFqdnEngineId.getBytes();

                    if( null != byteFqdnEngineId )
                    {
                        if( byteFqdnEngineId.length > 0 )
                        {
                            // prepare array
                            byteTmpEngineOnly = byteFqdnEngineId;
                            // Header length plus name length; for name "ab" this is 7 bytes, the 5
                            // header bytes followed by 97 and 98.
                            byteFqdnEngineId = new byte[ FQDN_HEADER.length + byteFqdnEngineId.length ];
                            
                            // copy header item
                            for( int i = 0; i < byteFqdnEngineId.length && i < FQDN_HEADER.length; i++ ) 
                            {
                                byteFqdnEngineId[i] = FQDN_HEADER[i];                                
                            }
                            
                            // copy rest of the table
                            for( int i = 0; i < byteTmpEngineOnly.length; i++ )
                            {
                                byteFqdnEngineId[FQDN_HEADER.length + i] = byteTmpEngineOnly[i];
                            }                                
                        }
                    }
                }
            }
        }
        catch( Exception ex )
        {
            // On failure callers receive an empty array, never a partly built id.
            byteFqdnEngineId = new byte[0];
            LOG.error("convertFqdnEngineIdToByteEngineId - Cannot convert Fqdn Engine Id to Byte Engine Id", ex);
        }
        
        LOG.exit("convertFqdnEngineIdToByteEngineId", byteFqdnEngineId);

        return byteFqdnEngineId;
    }

    /**
     * Blocks the calling thread for SLEEP_TIME milliseconds, 1000; if interrupted it logs and
     * returns early.
     */
    public static void sleep()
    {
        LOG.enter("sleep");

        try
        {
            // Sleep 1 sec
            Thread.sleep(SLEEP_TIME);
        }
        catch (InterruptedException ex)
        {
            // The InterruptedException is swallowed here, so the caller is not told that the sleep
            // ended early.
            LOG.error("sleep - sleep interrupted", ex);
        }

        LOG.exit("sleep");
    }
}
