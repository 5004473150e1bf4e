package css.core.protocol.ascii;

import css.core.service.DataObject;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The serial port session of the ASCII (terminal) protocol. Commands are sent followed by a
 * carriage return; the reply is everything the device sends back (echo and prompt included) until
 * it ends with a prompt and the device has been quiet for the command pacer time (system property
 * css.serialCmdPacer, 100 ms by default). A multi line response has to end with one of the device
 * prompts ("]-O", "CSS:", "RSS:", "RAP:", "login:", "Password:"); other replies with any prompt
 * line (ending with ":", ">", "#", "$" or "]-O"). A reply without a prompt is complete once the
 * device has been quiet for the serial timeout (system property css.serialASCIITimeout, 5000 ms by
 * default); when nothing at all comes back within that time the command times out. Data that
 * arrives later is read with getRsBuffer.
 * While a real time session runs the port is locked: commands are only sent asynchronously.
 */
public class CssSerialPort implements CssConstants, CssErrorCodes
{
    private static final CssLogger LOG = CssLogger.getCssLogger(CssSerialPort.class);

    private static final String PORT_OWNER = "CSS";
    /**
     * Milliseconds that CommPortIdentifier.open waits for another owner to release the port.
     */
    private static final int OPEN_TIMEOUT = 2000;
    private static final String CR = "\r";
    /**
     * ISO-8859-1 maps each byte to exactly one char and back, so a read chunk that ends mid-line
     * never loses or merges bytes.
     */
    private static final String ENCODING = "ISO-8859-1";
    private static final String TIMEOUT_PROPERTY = "css.serialASCIITimeout";
    private static final int DEFAULT_TIMEOUT = 5000;
    private static final String PACER_PROPERTY = "css.serialCmdPacer";
    private static final int DEFAULT_PACER = 100;
    /**
     * Milliseconds slept between polls while no data arrives.
     */
    private static final int POLL_INTERVAL = 10;
    /** The device prompts that end a multi line response. */
    private static final String[] DEVICE_PROMPTS = { "]-O", "CSS:", "RSS:", "RAP:", "login:", "Password:" };
    /** The endings of any prompt (the device prompts, the service account prompt, password prompts). */
    private static final String[] PROMPT_ENDINGS = { "]-O", ":", ">", "#", "$" };

    /** Set while a command that answers with several lines is sent. */
    public boolean m_multiLineResponse = false;

    private String m_portName = null;
    private String m_baudRate = null;

    private SerialPort m_port = null;
    private InputStream m_inputStream = null;
    private OutputStream m_outputStream = null;

    /** Last prompt line received. */
    private String m_lastPrompt = null;

    /**
     * Only recorded here; the send methods do not check it, so callers test isPortLocked before a
     * synchronous send.
     */
    private boolean m_locked = false;
    private String m_realTimePrompt = null;

    public CssSerialPort()
    {
    }

    public void setPort(String portName)
    {
        m_portName = portName;
    }

    public void setBaudRate(String baudRate)
    {
        m_baudRate = baudRate;
    }

    /**
     * Opens the port set with setPort at the baud rate set with setBaudRate, 8 data bits, 1 stop
     * bit, no parity.
     *
     * @return 0, or -5 (no such port), -6 (port in use), -7 (no I/O streams), -8 (parameters not
     *         supported), -9 (bad baud rate), -11 (not a serial port), -2 (other failure)
     */
    public synchronized int openPort()
    {
        LOG.enter("openPort", new Object[] {m_portName, m_baudRate});
        int status = 0;
        // Reopening closes the current port first, which also ends any real time session.
        if (null != m_port)
        {
            closePort();
        }
        try
        {
            // Parsed before the port is touched, so a bad or null baud rate returns -9 with
            // nothing opened.
            int baudRate = Integer.parseInt(m_baudRate);
            CommPortIdentifier identifier = CommPortIdentifier.getPortIdentifier(m_portName);
            if (CommPortIdentifier.PORT_SERIAL != identifier.getPortType())
            {
                status = SERIAL_NOT_SERIAL_PORT_TYPE;
            }
            else
            {
                // Blocks for up to OPEN_TIMEOUT when another program owns the port.
                m_port = identifier.open(PORT_OWNER, OPEN_TIMEOUT);
                m_port.setSerialPortParams(baudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
                m_port.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
                try
                {
                    m_inputStream = m_port.getInputStream();
                    m_outputStream = m_port.getOutputStream();
                }
                catch (IOException e)
                {
                    LOG.error("openPort - cannot open the port streams", e);
                    status = SERIAL_CAN_NOT_OPEN_IO_STREAMS;
                }
            }
        }
        catch (NumberFormatException e)
        {
            LOG.error("openPort - invalid baud rate " + m_baudRate, e);
            status = SERIAL_INVALID_PORT_BAUDRATE;
        }
        catch (NoSuchPortException e)
        {
            LOG.error("openPort - no such port " + m_portName, e);
            status = SERIAL_NO_SUCH_PORT_EXIST;
        }
        catch (PortInUseException e)
        {
            LOG.error("openPort - port in use " + m_portName, e);
            status = SERIAL_PORT_IN_USE;
        }
        catch (UnsupportedCommOperationException e)
        {
            LOG.error("openPort - unsupported port parameters", e);
            status = SERIAL_UNSUPPORTED_COMM_OPERATION;
        }
        catch (Throwable e)
        {
            // e.g. the native serial library cannot be loaded
            LOG.error("openPort - cannot open " + m_portName, e);
            status = SERIAL_FAIL_TO_OPEN_SERIAL_PORT;
        }
        // A port opened before a later failure is closed again, so isPortIntialized is false after
        // any nonzero status.
        if ((0 != status) && (null != m_port))
        {
            closePort();
        }
        LOG.exit("openPort", Integer.toString(status));
        return status;
    }

    public synchronized void closePort()
    {
        LOG.enter("closePort");
        // Closing the port always ends the real time session.
        stopSession();
        try
        {
            if (null != m_inputStream)
            {
                m_inputStream.close();
            }
            if (null != m_outputStream)
            {
                m_outputStream.close();
            }
        }
        catch (IOException e)
        {
            // A failed close is only logged; the port is still closed and all fields are cleared
            // below.
            LOG.warn("closePort - closing the port streams failed: " + e);
        }
        if (null != m_port)
        {
            m_port.close();
        }
        m_inputStream = null;
        m_outputStream = null;
        m_port = null;
        // Cleared so a session started after reopening cannot take a prompt from the earlier
        // connection.
        m_lastPrompt = null;
        LOG.exit("closePort");
    }

    /**
     * Starts a real time session: the port is locked and the current prompt is the real time
     * prompt (the device has been put into its real time mode before).
     *
     * @return 0, or -12 when the port is not open
     */
    public synchronized int startSession(DataObject co)
    {
        LOG.enter("startSession", new Object[] {co});
        int status = 0;
        // The lock is not taken on a closed port.
        if (null == m_port)
        {
            status = SERIAL_PORT_NOT_OPEN;
        }
        else
        {
            m_locked = true;
            // The session prompt is the last line of the latest reply, so the reply that entered
            // real time mode must be read through this class before startSession.
            m_realTimePrompt = m_lastPrompt;
        }
        LOG.exit("startSession", Integer.toString(status));
        return status;
    }

    public synchronized void stopSession()
    {
        m_locked = false;
        m_realTimePrompt = null;
    }

    public boolean isPortIntialized()
    {
        return null != m_port;
    }

    /**
     * @return true when the port is open and its input can still be read
     */
    public synchronized boolean isPortActive()
    {
        boolean active = false;
        if (null != m_inputStream)
        {
            try
            {
                // Used only as a probe; an IOException here means the port is lost.
                m_inputStream.available();
                active = true;
            }
            catch (IOException e)
            {
                LOG.warn("isPortActive - the serial port was lost: " + e);
            }
        }
        return active;
    }

    public boolean isPortLocked()
    {
        return m_locked;
    }

    /**
     * @return the prompt of the running real time session
     */
    public String getRealTimePrompt()
    {
        return m_realTimePrompt;
    }

    /**
     * Sends a command and returns the reply.
     */
    public synchronized String sendSyncData(String data) throws IOException, SerialCmdTimeOutException
    {
        LOG.enter("sendSyncData", new Object[] {data});
        // Characters outside ISO-8859-1 are sent as '?'.
        write((data + CR).getBytes(ENCODING));
        String reply = readReply(true);
        LOG.exit("sendSyncData", reply);
        return reply;
    }

    /**
     * Sends a password and returns the reply; the password is not logged.
     */
    public synchronized String sendSyncDataChar(char[] data) throws IOException, SerialCmdTimeOutException
    {
        LOG.enter("sendSyncDataChar");
        // Each char keeps only its low 8 bits; no String is made, so the bytes can be wiped
        // afterwards.
        byte[] bytes = new byte[data.length + CR.length()];
        for (int i = 0; i < data.length; i++)
        {
            bytes[i] = (byte) data[i];
        }
        bytes[data.length] = (byte) CR.charAt(0);
        try
        {
            write(bytes);
        }
        finally
        {
            // The byte copy is zeroed even when the write fails; the caller's char array is left
            // as it is.
            Arrays.fill(bytes, (byte) 0);
        }
        String reply = readReply(true);
        LOG.exit("sendSyncDataChar", reply);
        return reply;
    }

    /**
     * Sends a command without waiting for the reply (used while the port is locked).
     *
     * @return 0, -12 when the port is not open, -16 on an I/O error
     */
    public synchronized int sendAsyncData(String data)
    {
        LOG.enter("sendAsyncData", new Object[] {data});
        int status = 0;
        // No reply is awaited; whatever the device answers stays in the input for getRsBuffer.
        if (null == m_port)
        {
            status = SERIAL_PORT_NOT_OPEN;
        }
        else
        {
            try
            {
                write((data + CR).getBytes(ENCODING));
            }
            catch (IOException e)
            {
                LOG.error("sendAsyncData - write failed", e);
                status = SERIAL_PORT_IO_ERROR;
            }
        }
        LOG.exit("sendAsyncData", Integer.toString(status));
        return status;
    }

    /**
     * Sends a carriage return and returns the reply (usually the current prompt); "" when the
     * device does not answer.
     */
    public synchronized String sendCr() throws IOException
    {
        LOG.enter("sendCr");
        write(CR.getBytes(ENCODING));
        String reply;
        try
        {
            // Only a timeout becomes ""; I/O errors still reach the caller.
            reply = readReply(true);
        }
        catch (SerialCmdTimeOutException e)
        {
            reply = "";
        }
        LOG.exit("sendCr", reply);
        return reply;
    }

    /**
     * @return the data received since the last reply ("" when there is none), waiting at most the
     *         command pacer time for it to come
     */
    public synchronized String getRsBuffer()
    {
        String data = "";
        if (null != m_inputStream)
        {
            try
            {
                // The first data is awaited only for the pacer time, but a reply that has started
                // can still take up to the full timeout to complete.
                data = readReply(false);
            }
            catch (IOException e)
            {
                LOG.error("getRsBuffer - read failed", e);
            }
            catch (SerialCmdTimeOutException e)
            {
                // nothing received
            }
        }
        return data;
    }

    /**
     * @return the device's answer to a carriage return, or null when the port cannot be used
     */
    public String getDevicePrompt()
    {
        String prompt = null;
        if (null != m_port)
        {
            try
            {
                prompt = sendCr();
            }
            catch (IOException e)
            {
                LOG.error("getDevicePrompt - serial I/O failed", e);
            }
        }
        return prompt;
    }

    private void write(byte[] bytes) throws IOException
    {
        if (null == m_outputStream)
        {
            throw new IOException("The serial port is not open");
        }
        m_outputStream.write(bytes);
        m_outputStream.flush();
    }

    /**
     * Reads a reply. It is complete once it ends with a prompt and the line has been quiet for the
     * pacer time, or once the line has been quiet for the whole timeout.
     *
     * @param waitForData wait up to the serial timeout for the first data (else only the pacer time)
     * @throws SerialCmdTimeOutException when no data came at all
     */
    private String readReply(boolean waitForData) throws IOException, SerialCmdTimeOutException
    {
        if (null == m_inputStream)
        {
            throw new IOException("The serial port is not open");
        }
        // Both properties are read on every reply, so changes apply from the next command on; a
        // non-numeric value falls back to the default.
        int timeout = getIntProperty(TIMEOUT_PROPERTY, DEFAULT_TIMEOUT);
        int pacer = getIntProperty(PACER_PROPERTY, DEFAULT_PACER);
        StringBuffer reply = new StringBuffer();
        long start = System.currentTimeMillis();
        long lastData = start;
        byte[] buffer = new byte[1024];
        boolean complete = false;
        while (!complete)
        {
            int available = m_inputStream.available();
            long now = System.currentTimeMillis();
            if (available > 0)
            {
                // Never asks for more than is available, so read does not block.
                int count = m_inputStream.read(buffer, 0, Math.min(available, buffer.length));
                if (count > 0)
                {
                    reply.append(new String(buffer, 0, count, ENCODING));
                    // Quiet periods are measured from the latest chunk.
                    lastData = now;
                }
            }
            else if (0 == reply.length())
            {
                // With the defaults, a command throws if no byte comes in 5000 ms; getRsBuffer
                // gives up after 100 ms.
                if (now - start >= (waitForData ? timeout : pacer))
                {
                    throw new SerialCmdTimeOutException("No reply from the device within " + (waitForData ? timeout : pacer) + " ms");
                }
            }
            else if (now - lastData >= pacer)
            {
                // A reply ending in "CSS:" completes 100 ms after its last byte. Without a prompt
                // it completes only 5000 ms after its last byte. Multi-line replies use the
                // narrower list, because a data line ending in ":" would otherwise end them early.
                complete = endsWith(reply.toString(), m_multiLineResponse ? DEVICE_PROMPTS : PROMPT_ENDINGS)
                        || (now - lastData >= timeout);
            }
            // No sleep while data is flowing, so bursts are drained at once.
            if (!complete && (available <= 0))
            {
                try
                {
                    Thread.sleep(POLL_INTERVAL);
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag for the caller; the partial reply is dropped.
                    Thread.currentThread().interrupt();
                    throw new IOException("Interrupted while reading the serial port");
                }
            }
        }
        String lastLine = getLastLine(reply.toString());
        if (lastLine.length() > 0)
        {
            // Stored whether or not it is a prompt.
            m_lastPrompt = lastLine;
        }
        return reply.toString();
    }

    /**
     * @return true when the last line of the reply ends with one of the prompt endings
     */
    private static boolean endsWith(String reply, String[] endings)
    {
        String lastLine = getLastLine(reply);
        boolean prompt = false;
        for (int i = 0; (i < endings.length) && !prompt; i++)
        {
            prompt = lastLine.endsWith(endings[i]);
        }
        return prompt;
    }

    private static String getLastLine(String reply)
    {
        // Trimming first removes trailing CR/LF, so "show\r\nCSS:\r\n" gives "CSS:". Lines are
        // split on "\n" only.
        String[] lines = reply.trim().split("\n");
        return lines[lines.length - 1].trim();
    }

    private static int getIntProperty(String name, int defaultValue)
    {
        int value = defaultValue;
        try
        {
            // A missing property yields the default without a warning.
            value = Integer.parseInt(System.getProperty(name, Integer.toString(defaultValue)));
        }
        catch (NumberFormatException e)
        {
            LOG.warn("getIntProperty - invalid " + name + ", using " + defaultValue);
        }
        return value;
    }
}
