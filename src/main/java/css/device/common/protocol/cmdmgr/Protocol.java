package css.device.common.protocol.cmdmgr;

import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.device.common.util.DeviceConstants;
import css.device.common.util.DeviceErrorCodes;

import java.io.PipedInputStream;
import java.util.Arrays;
import java.util.List;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

/**
 * This class handles the Create/Close session operation
 *
 */
class Protocol
implements
    CssConstants,
    CmdMgrConstants,
    CssErrorCodes,
    DeviceConstants,
    DeviceErrorCodes {

    // -----------------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------------
    private static final CssLogger LOG = CssLogger.getCssLogger(Protocol.class);
    /**
     * Used as the method name in the constructor's enter log entry.
     */
    public static final String FILE = "Protocol";

    // Wait timer for an arriving packet
    private static final int PACKET_AWAITING_TIMER = 250;

    // -----------------------------------------------------------------------
    // Member variables
    // -----------------------------------------------------------------------
    DataObject ref_DataObject;
    /**
     * Shared with other Protocol instances; the constructor and close() lock on it so that port
     * lookup, creation, registration and removal happen as one step.
     */
    DevicePorts ref_DevicePorts;
    DeviceSessions ref_DeviceSessions;
    private byte m_sessionType;
    private byte m_sessionID;
    private byte m_opcode = 0;
    private byte m_subcode = 0;
    private int m_port;
    private TranslationInfo m_translationInfo;
    private DataObject m_dataObject;
    private CmdManager m_commandManager;
    private ApplicationMessenger m_applicationPipe;

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------
    /**
     * Protocol constructor
     *
     */
    Protocol(byte sessionType, int port, byte sessionID,
    Object[][] translationArray, CmdManager commandManagerService,
    DataObject dataObject) {

        // These stay null if none of the four branches runs, and addPort is then called with null
        // handles.
        InPort inPort = null;
        OutPort outPort = null;

        LOG.enter(FILE, new Object[] {
            sessionType, port, sessionID, translationArray,
            commandManagerService, dataObject
        });

        m_sessionType = sessionType;
        m_port = port;
        m_sessionID = sessionID;
        m_commandManager = commandManagerService;

        // Get the translation information
        m_translationInfo = new TranslationInfo(translationArray);

        // Get the reference to the device ports and device sessions objects
        ref_DevicePorts = m_commandManager.getDevicePorts();
        ref_DeviceSessions = m_commandManager.getDeviceSessions();

        // Synchronize the entire port operation
        synchronized (ref_DevicePorts) {

            // Check if port is not yet defined and is the config port
            if ((ref_DevicePorts.portExists(m_port) == false)
            && (m_port == 1054)) {
                // Port 1054 gets false for the flag passed to InPort and OutPort, while every
                // other new port gets true.
                inPort = new InPort(m_port, false, m_commandManager);
                // OutPort is given the InPort's datagram socket, so both directions of one port
                // share a single socket.
                outPort = new OutPort(m_port, false, m_commandManager,
                        inPort.getDatagramSocket());
                new Thread(inPort).start();
                new Thread(outPort).start();

            } else if ((ref_DevicePorts.portExists(m_port) == false)
            && (m_port != 1054)) {
                inPort = new InPort(m_port, true, m_commandManager);
                outPort = new OutPort(m_port, true, m_commandManager,
                        inPort.getDatagramSocket());
                new Thread(inPort).start();
                new Thread(outPort).start();

            } else if ((ref_DevicePorts.portExists(m_port) == true)
            && (m_port == 1054)) {
                // Reusing port 1054 turns keep-alives on for both existing handles, which a newly
                // built 1054 port does not get.
                inPort = ref_DevicePorts.getInPortHandle(m_port);
                inPort.setKeepAlives(true);
                outPort = ref_DevicePorts.getOutPortHandle(m_port);
                outPort.setKeepAlives(true);

            } else if ((ref_DevicePorts.portExists(m_port) == true)
            && (m_port != 1054)) {

                // Have ports so use them.
                inPort = ref_DevicePorts.getInPortHandle(m_port);
                outPort = ref_DevicePorts.getOutPortHandle(m_port);
            }
            // Called for both new and reused ports, so the DevicePorts bookkeeping for a reused
            // port is left to addPort.
            ref_DevicePorts.addPort(m_port, inPort, outPort);

            // Inserting entries into the device sessions array
            ref_DeviceSessions.addEntry(sessionID, getName(sessionType,
                    dataObject), port, this);

        } // End of synchronized

        LOG.exit(FILE);

    } // End of Constructor

    // -----------------------------------------------------------------------
    // Execution Methods
    // -----------------------------------------------------------------------

    /**
     * Executes the Create/Close session operations
     * This is called from the CommandManger class on a create/close session
     *
     * The create session is used to create a new session between the client
     * and the FSP device
     *
     * The close session is used to close a session between the client
     * and FSP device
     *
     * @param dataObject the dataObject passed from the CmdManager
     *
     * @return dataObject the results in the dataObject
     */
    public synchronized DataObject doOperation(DataObject dataObject) {

        // Handles both create and close session; this method and routeDatagram's waits share this
        // object's monitor, so only one operation runs per Protocol at a time.
        byte[] data;
        byte newSessionID;
        byte newSessionType;
        int newPort;
        Datagram datagramToSend = null;
        Datagram datagramToReceive = null;
        Protocol newProtocol;
        int errorCodeForDataObject = 0;
        int errorCodeForPipe = 0;
        // The pipe check below compares by value against this object, so any Integer equal to -1
        // matches it.
        Integer sentinel = new Integer(-1);

        LOG.enter("doOperation", new Object[] {
            dataObject
        });

        // Store into global
        m_dataObject = dataObject;

        // Build a datagram to be routed
        datagramToSend = buildDatagram(dataObject, m_sessionType, m_sessionID);
        if (datagramToSend == null) {

            // Error with a null datagram
            dataObject.setError(-10);
            errorCodeForDataObject = -10;

        } else {

            // Check if this a default session
            if (datagramToSend.getSessionID() == 0) {
                datagramToSend.setProtocolFlags(
                    (short) 1
                );
            }

            // Route the datagram
            datagramToReceive = null;
            datagramToReceive = routeDatagram(datagramToSend);
            // A null reply means routeDatagram used up its three send attempts without a matching
            // reply.
            if (datagramToReceive == null) {

                // Error with a null reply
                dataObject.setError(-15);
                errorCodeForDataObject = -15;

            } else if (datagramToReceive.getOpcode() == -1) {

                // Record returned error
                data = datagramToReceive.getData();
                dataObject.setError(-1);
                errorCodeForDataObject = -1;
            }
        }

        // Continue if there were no problems
        if (errorCodeForDataObject == 0) {

            // Create successful
            if (
                dataObject.getProtocolKey() >= 2001
                && dataObject.getProtocolKey() <= 2005
            ) {

                // Extract the returned session information
                data = datagramToReceive.getData();
                // The payload layout is: byte 0 is the session type, byte 1 is the session id, and
                // bytes 2 to 5 hold the port, most significant byte first. For example, 00 00 04
                // 1E gives port 1054. At least 6 bytes are needed or this throws.
                newSessionType = data[0];
                newSessionID = data[1];
                newPort = (((((data[2] & 0xFF) << 8) | (data[3] & 0xFF)) << 8) |
                        (data[4] & 0xFF)) << 8 | (data[5] & 0xFF);

                // Create a new FSP protocol object
                newProtocol = new Protocol(
                    newSessionType,
                    newPort,
                    newSessionID,
                    (Object[][])dataObject.getParameterValue(
                        "TranslationInfo"
                    ),
                    m_commandManager,
                    dataObject
                );

                // Get the Status Bar
                EngineUtilities.getMainApplicationWindow().getStatusBar()
                    .enableProtocolLabel(UIStatusBar.FSP);

                // Add the PipedInputStream to new fsp object
                if (dataObject.getParameterValue("realTimeDataPipe") != null
                    && !sentinel.equals(
                        dataObject.getParameterValue("realTimeDataPipe"))
                ) {

                    // Inititalize inputstream connection
                    newProtocol.setApplicationPipe(
                        new ApplicationMessenger((PipedInputStream) dataObject
                            .getParameterValue(
                                "realTimeDataPipe"
                            )
                        )
                    );

                } else {

                    // There is an error in the pip stream
                    dataObject.setError(
                        -7
                    );
                    // The pipe error is set on the data object, but the original object is
                    // replaced below by buildDataObject's result.
                    errorCodeForPipe = -7;
                }

            } else if (datagramToSend.getOpcode() == 1) {

                // Removing an old session
                close();

                // Get the Status Bar
                EngineUtilities.getMainApplicationWindow().getStatusBar()
                    .disableProtocolLabel(UIStatusBar.FSP);
            }

            // Form the dataobject from received datagram
            dataObject = buildDataObject(datagramToReceive);
        }

        LOG.exit("doOperation", dataObject);

        return dataObject;

    } // End of doOperation

    // -----------------------------------------------------------------------
    // FSP Real Time Methods
    // -----------------------------------------------------------------------

    /**
     * @param stream the pipe
     */
    public void setApplicationPipe(ApplicationMessenger stream) {

        m_applicationPipe = stream;
    }

    /**
     * This removes the pipe between client and CSS
     *
     */
    public void removeApplicationPipe() {

        // Setting the field to null makes repeated calls harmless; reply() and sendPipeData call
        // through the field without a null check.
        if (m_applicationPipe != null) {
            m_applicationPipe.closeOutputStreams();
            m_applicationPipe = null;
        }
    }

    /**
     * Passes the real time information from FSP to the client
     *
     * @param datagram the real time continuous data sent by the FSP device
     *
     * @return always 0
     */
    public int reply(Datagram datagram) {

        RealTimeDataObject data = null;
        byte[] byteArray = null;
        Class packetObject = null;
        int returnCode = 0;
        int index = 0;
        int index1 = 0;
        int packetSize = 0;
        String[] opcodeReceiveParamsNameArray;
        short sessionFlags;

        LOG.enter("reply", new Object[] {
            datagram
        });

        // Get session flags
        sessionFlags = datagram.getSessionFlags();
        // Device errors are pushed to the pipe before the reply-flag test, so they reach the
        // client even when the reply bit is clear.
        checkForError(datagram);

        // Check for reply flag, only monitor on replies
        if ((sessionFlags & 1) != 0) {

            try {

                // Get object
                packetObject = m_translationInfo.getOpcodeReceiveMessage(
                    datagram.getOpcode(),
                    datagram.getSubOpcode()
                );

                // Get information from the datagram
                String[] opcodeReceiveDataFormat;
                byteArray = datagram.getData();
                // A registered class decodes its own raw bytes; otherwise the translation table's
                // field names and sizes split the payload.
                if (null != packetObject) {

                    // Create object
                    data = (RealTimeDataObject) packetObject.newInstance();

                    // Fill packet object
                    ((FspRealTimeDataObject) data).setData(byteArray);

                } else {

                    // Create object
                    data = new FspRealTimeDataObject();
                    ((FspRealTimeDataObject) data).setOpCode(datagram
                            .getOpcode());
                    ((FspRealTimeDataObject) data).setSubOpCode(datagram
                            .getSubOpcode());

                    // Extract data for object
                    opcodeReceiveParamsNameArray =
                        m_translationInfo
                            .getOpcodeReceiveParamsNameArray(
                                datagram.getOpcode(),
                                datagram.getSubOpcode()
                            );
                    opcodeReceiveDataFormat =
                        m_translationInfo
                            .getOpcodeReceiveDataFormat(
                                datagram.getOpcode(),
                                datagram.getSubOpcode()
                            );

                    // Fill packet object
                    if (opcodeReceiveParamsNameArray != null) {

                        for (
                            int i = 0;
                            i < opcodeReceiveParamsNameArray.length;
                            i++
                        ) {

                            // A field named "X" takes everything left in the payload, or null when
                            // nothing is left. It is meant to be the last field.
                            if (
                                opcodeReceiveParamsNameArray[i]
                                    .equalsIgnoreCase("X")
                            ) {

                                // Take all remaining packet data
                                if ((byteArray.length - index1) != 0) {

                                    byte[] tempArray =
                                        new byte[byteArray.length - index1];
                                    index = index1;
                                    for (
                                        int j = 0;
                                        j < (byteArray.length - index1);
                                        j++
                                    ) {

                                        //populate the byte array with data
                                        tempArray[j] = byteArray[index++];
                                    }

                                    // Add data to packet object
                                    data.insertValue(
                                        opcodeReceiveParamsNameArray[i],
                                        "byte[]",
                                        tempArray
                                    );

                                } else {

                                    // Add data to packet object
                                    data.insertValue(
                                        opcodeReceiveParamsNameArray[i],
                                        "byte[]",
                                        null
                                    );
                                }

                            } else {

                                // Take next n bytes of data
                                packetSize = new Integer(
                                    opcodeReceiveDataFormat[i]
                                );
                                byte[] tempArray = new byte[packetSize];
                                for (int j = 0; j < packetSize; j++) {

                                    // Populate the byte array with data
                                    tempArray[j] = byteArray[index1++];
                                }

                                // Add data to packet object
                                data.insertValue(
                                    opcodeReceiveParamsNameArray[i],
                                    "byte[]",
                                    tempArray
                                );
                            }
                        }

                    } else {

                        // No translation available, nothing to send
                        data = null;
                    }

                }

                // Save to pipe
                m_applicationPipe.setData(data);

            } catch (Exception e) {

                // Use default class packet object
                data = new RealTimeDataObject();

                // Error: corrupted real time data
                data.setError(
                    -262165
                );
                LOG.error("reply - Corrupted real time data", e);
            }
        }

        LOG.exit("reply", returnCode);

        return returnCode;

    } // End of reply

    // -----------------------------------------------------------------------
    // Datagram Methods
    // -----------------------------------------------------------------------

    /**
     * This builds a Datagram with information from the dataObject
     *
     * @param dataObject the information for the Datagram
     *
     * @return datagram a fully formed Datagram or null if the dataObject is null
     */
    public Datagram buildDatagram(
        DataObject dataObject,
        byte sessionType,
        byte sessionID
    ) {

        Datagram datagram = null;
        byte[] byteArray = null;
        byte[] valueArray;
        String[] sendParamsNameArray;
        String[] dataFormatArray;
        String[] nameArray;
        Object[] valueArrayObjects;

        int index = 0;
        int index2 = 0;
        int packetSize = 0;
        List tempList;
        boolean waitResponse = true;
        Class packetObject = null;

        LOG.enter("buildDatagram", new Object[] {
            dataObject, sessionType, sessionID
        });

        // Check null reference on DataObject
        if (dataObject == null) {
            LOG.error("buildDatagram - Dataobject is null");
            return null;
        }

        try {
            // Set local
            m_dataObject = dataObject;

            // Extract data for get parameters
            int dataobjectKey = m_dataObject.getProtocolKey();
            sendParamsNameArray = m_translationInfo.getSendParamsNameArray(
                dataobjectKey);
            dataFormatArray = m_translationInfo.getSendDataFormat(
                dataobjectKey);
            m_opcode = m_translationInfo.getActionCode(dataobjectKey);
            m_subcode = m_translationInfo.getActionSubCode(dataobjectKey);
            nameArray = dataObject.getParameterNamesArray();
            valueArrayObjects = dataObject.getParameterValuesArray();

            // Check if we need a wait for response
            packetObject = m_translationInfo.getOpcodeReceiveMessage(
                m_opcode,
                m_subcode
            );

            // Defaults to waiting for a response when no receive class exists or it cannot be
            // instantiated.
            if (null != packetObject) {
                try {
                    waitResponse = ((RealTimeDataObject)packetObject
                            .newInstance()).getWaitForResponse();
                } catch (InstantiationException e) {
                    LOG.error(
                        "buildDatagram -"
                            + " Could not create fsp packet instance",
                        e
                    );
                } catch (IllegalAccessException e) {
                    LOG.error(
                        "buildDatagram - IllegalAccessException"
                            + " when creating fsp packet instance",
                        e
                    );
                }
            }

            // Get number of parameters
            if (sendParamsNameArray != null) {
                for (
                    int i = 0;
                    i < dataFormatArray.length;
                    i++
                ) {
                    try {
                        // The payload size is the sum of all declared field sizes. A format that
                        // does not parse is logged and adds 0, but it will throw in the packing
                        // loop below.
                        packetSize +=
                            Integer.parseInt(
                                dataFormatArray[i]
                            );
                    } catch (NumberFormatException e) {
                        LOG.error(
                            "buildDatagram -"
                                + " Cannot convert string to integer:",
                            e
                        );
                    }
                }

                // Populate the byte array with data
                byteArray = new byte[packetSize];

                // Check for data to be sent
                if (nameArray == null) {

                    // Error: name array received from dataobject is null
                    LOG.error(
                        "buildDatagram"
                            + " - Name array received from dataobject"
                            + " is null"
                    );

                    // Error with a null name array
                    dataObject.setError(-7);

                    // Build a default datagram for return status
                    datagram = new Datagram(sessionType, sessionID,
                            m_opcode, m_subcode);
                    datagram.setProtocolFlags((short) 3);
                    datagram.setWaitForResponse(waitResponse);
                    return datagram;

                } else {

                    // Translate name array from a string array
                    // to a list
                    tempList = Arrays.asList(nameArray);
                    for (
                        int i = 0;
                        i < sendParamsNameArray.length;
                        i++
                    ) {

                        // Find the corresponding index value
                        index2 = tempList.indexOf(sendParamsNameArray[i]);
                        if (index2 >= 0) {

                            // Get the current data type
                            packetSize = Integer.parseInt(
                                dataFormatArray[i]);
                            if (null == (valueArray = convertToByteFormat(
                                valueArrayObjects[index2]
                            ))) {

                                // Error: received array does not match
                                LOG.error(
                                    "buildDatagram - Send "
                                        + "Name array does not match"
                                );

                                // Error: corrupted data within same protocol
                                dataObject.setError(
                                    -8
                                );

                                //set to default terminated datagram
                                datagram = new Datagram(sessionType, sessionID,
                                        m_opcode, m_subcode);
                                datagram.setProtocolFlags((short) 3);
                                datagram.setWaitForResponse(waitResponse);
                                return datagram;
                            }

                            // Populate the byte array with data where
                            // the most significant byte is first
                            // (strings keep their own order)
                            for (
                                int k = packetSize - 1;
                                k >= 0;
                                k--
                            ) {

                                // Copy the data across, padding with zeros
                                int m = (valueArrayObjects[index2] instanceof String)
                                    ? packetSize - 1 - k : k;
                                byteArray[index++] =
                                    (m < valueArray.length) ? valueArray[m] : 0;

                            }
                        } else {

                            // Keep the field position for the missing value
                            index += Integer.parseInt(
                                dataFormatArray[i]);
                        }
                    }
                }
            }
        } catch (NotFoundException e) {

            // Error: couldn't find row in translation Info
            LOG.error(
                "buildDatagram -"
                    + " Couldn't find row in translation Info",
                e
            );

            //set to default terminated datagram
            datagram = new Datagram(sessionType, sessionID, m_opcode,
                    m_subcode);
            datagram.setProtocolFlags((short) 3);
            datagram.setWaitForResponse(waitResponse);
            return datagram;
        }

        // Populate the datagram
        datagram = new Datagram(sessionType, sessionID, m_opcode, m_subcode);
        datagram.setWaitForResponse(waitResponse);

        // Build the datagram
        datagram.setProtocolFlags((short) 3);
        if (byteArray != null) {
            datagram.setData(byteArray);
        }

        LOG.exit("buildDatagram");

        return datagram;
    }

    /**
     * Builds a dataobject from a datagram
     *
     * @param datagram the datagram to build from
     *
     * @return a fully formed dataobject
     */
    public DataObject buildDataObject(Datagram datagram) {

        String[] receiveParamsNameArray;
        String[] dataFormatArray;
        String[] dataobjectNameArray;
        byte[] byteArray = null;
        byte[] tempArray;
        int offset = 0;
        int packetSize = 0;

        LOG.enter("buildDataObject", new Object[] {
            datagram
        });

        // Check null reference on Datagram
        if (datagram == null) {

            // Error with a null datagram
            m_dataObject.setError(-10);
            LOG.error(
                "buildDataObject"
                    + " - Datagram is null"
            );

        } else {

            try {

                // Get information from the datagram
                byteArray = datagram.getData();

                // Extract data for get parameters
                receiveParamsNameArray =
                    m_translationInfo.getOpcodeReceiveParamsNameArray(
                        m_dataObject.getProtocolKey()
                    );
                dataFormatArray =
                    m_translationInfo.getOpcodeReceiveDataFormat(
                        m_dataObject.getProtocolKey()
                    );
                dataobjectNameArray =
                    m_dataObject.getParameterNamesArray();

                //populate the response parameters
                if (
                    (null != dataFormatArray)
                    && (null != receiveParamsNameArray)
                    && (null != dataobjectNameArray)
                ) {
                    for (
                        int i = 0;
                        i < receiveParamsNameArray.length;
                        i++
                    ) {

                        // Loop through dataobject name array
                        for (
                            int j = 0;
                            j < dataobjectNameArray.length;
                            j++
                        ) {

                            // Check for matching names
                            if (
                                receiveParamsNameArray[i]
                                    .equalsIgnoreCase(dataobjectNameArray[j])
                            ) {

                                // Take next n bytes of data
                                packetSize =
                                    new Integer(
                                        dataFormatArray[i]
                                    );
                                tempArray = new byte[packetSize];
                                for (
                                    int k = 0;
                                    k < packetSize;
                                    k++
                                ) {

                                    //populate the byte array with data
                                    tempArray[k] = byteArray[offset++];
                                }

                                // Update the dataobject
                                m_dataObject.setParameterValue(
                                    dataobjectNameArray[j],
                                    tempArray
                                );

                                // Exit dataobject loop
                                break;
                            }
                        }
                    }

                } else {

                    // Error: name array received is null
                    LOG.error(
                        "buildDataObject - Name array received "
                            + "from dataobject is null"
                    );
                }

            } catch (NotFoundException e) {

                // Error: received array does not match
                LOG.error(
                    "buildDataObject - Receive "
                        + "Name array does not match"
                );

                // Error: receive name array does not match
                m_dataObject.setError(-22);
            }
        }

        LOG.exit("buildDataObject", m_dataObject);

        return m_dataObject;
    }

    // -----------------------------------------------------------------------
    // Helper Methods
    // -----------------------------------------------------------------------

    /**
     * Converts the object value to a byte array
     *
     * @param objectValue the value to convert
     *
     * @return the byte array
     */
    public byte[] convertToByteFormat(Object objectValue) {

        byte[] byteArray = null;
        long tempLong;
        int tempInt;
        short tempShort;
        char tempChar;

        LOG.enter("convertToByteFormat", new Object[] {
            objectValue
        });

        // Check to see each primitive type
        try {

            // Least significant byte is first
            if (objectValue instanceof Long) {

                tempLong = ((Long) objectValue).longValue();
                byteArray = new byte[8];
                byteArray[0] = (byte) (tempLong & 0xFF);
                for (int i = 1; i < 8; i++) {

                    // Convert, starting with the least significant byte first
                    byteArray[i] = (byte) ((tempLong >> (8 * i)) & 0xFF);
                }

            } else if (objectValue instanceof Double) {

                tempLong =
                    Double.doubleToLongBits(((Double) objectValue)
                        .doubleValue());
                byteArray = new byte[8];
                byteArray[0] = (byte) (tempLong & 0xFF);
                for (int i = 1; i < 8; i++) {

                    // Convert, starting with the least significant byte first
                    byteArray[i] = (byte) ((tempLong >> (8 * i)) & 0xFF);
                }

            } else if (objectValue instanceof Integer) {

                tempInt = (((Integer) objectValue).intValue());
                byteArray = new byte[4];
                byteArray[0] = (byte) (tempInt & 0xFF);
                for (int i = 1; i < 4; i++) {

                    // Convert, starting with the least significant byte first
                    byteArray[i] = (byte) ((tempInt >> (8 * i)) & 0xFF);
                }

            } else if (objectValue instanceof Float) {

                tempInt =
                    Float.floatToIntBits(((Float) objectValue).floatValue());
                byteArray = new byte[4];
                byteArray[0] = (byte) (tempInt & 0xFF);
                for (int i = 1; i < 4; i++) {

                    // Convert, starting with the least significant byte first
                    byteArray[i] = (byte) ((tempInt >> (8 * i)) & 0xFF);
                }

            } else if (objectValue instanceof Short) {

                tempShort = (((Short) objectValue).shortValue());
                byteArray = new byte[2];
                byteArray[0] = (byte) (tempShort & 0xFF);
                byteArray[1] = (byte) ((tempShort >> 8) & 0xFF);

            } else if (objectValue instanceof String) {

                byteArray = ((String) objectValue).getBytes();

            } else if (objectValue instanceof Boolean) {

                byteArray = new byte[1];
                if (((Boolean) objectValue).booleanValue() == false) {
                    byteArray[0] = new Byte((byte) 0).byteValue();
                } else {
                    byteArray[0] = new Byte((byte) 1).byteValue();
                }

            } else if (objectValue instanceof Byte) {

                byteArray = new byte[1];
                byteArray[0] = ((Byte) objectValue).byteValue();

            } else if (objectValue instanceof Character) {

                tempChar = (((Character) objectValue).charValue());
                byteArray = new byte[2];
                byteArray[0] = (byte) (tempChar & 0xFF);
                byteArray[1] = (byte) ((tempChar >> 8) & 0xFF);
            }

        } catch (Exception e) {

            // Error: unable to convert to byte array[]
            LOG.error(
                "convertToByteFormat -"
                    + " Unable to convert to byte array[]",
                e
            );
        }

        return byteArray;
    }

    /**
     * Return the correct name for the session
     *
     * @param sessionType the session type needed for the name
     *
     * @param dataObject the dataObject needed for the name
     *
     * @return the name desired
     */
    public String getName(byte sessionType, DataObject dataObject) {

        String name;

        LOG.enter("getName", new Object[] {
            sessionType, dataObject
        });

        // Determine the name to be associated with the session
        if (sessionType == 0) {
            name = "command";
        } else {
            name = dataObject.getSessionName();
        }

        LOG.exit("getName", name);

        return name;
    }

    /**
     * Route the datagram to the appropriate session queue
     *
     * @param replyDatagram the datagram that needs to be routed
     *
     * @return the reply datagram, or null if none was received
     */
    public Datagram routeDatagram(Datagram replyDatagram) {

        Datagram datagram = null;
        OutPort outPort = null;
        InPort inPort = null;

        LOG.enter("routeDatagram", new Object[] {
            replyDatagram
        });

        // Initialize
        outPort = ref_DevicePorts.getOutPortHandle(m_port);
        inPort = ref_DevicePorts.getInPortHandle(m_port);

        // Clear the replyQueue on the InPort
        inPort.getDatagramQueue().clearReplyQueue();

        // Send the datagram to a OutPort and wait n times until reply found
        // else retry, after 3 times return null
        for (
            int i = 0;
            (i < 3) && (datagram == null);
            i++
        ) {

            // Send the datagram
            outPort.sendDatagram(replyDatagram);

            // Check for the specified imparted wait value
            try {

                // Synchronize back onto the Protocol
                synchronized (this) {

                    // Check the incoming queue, if reply is found then process
                    for (
                        int j = 0;
                        j < 24;
                        j++
                    ) {

                        // Looking fundamentally for a reply datagram
                        datagram =
                            inPort.getDatagramQueue()
                                .getReplyIfAvailable(m_sessionID, m_sessionType);

                        // Check if found
                        if (datagram != null) {

                            // Done
                            break;
                        }

                        // PACKET_AWAITING_TIMER milliseconds wait for next packet
                        this.wait(PACKET_AWAITING_TIMER);
                    }
                }

                // Switch on if a null or a real datagram was found
                if (datagram != null) {

                    // For session 0 the id cannot be determined reply
                    if (datagram.getSessionType() == 0) {

                        // Need to check if the opcode and
                        // packet sequence number correspond
                        if (datagram.getSubOpcode() == replyDatagram.getOpcode()) {

                            // Have found the correct packet
                            i = 3;

                        } else {
                            datagram = null;
                        }

                    } else {

                        // Need to check if the opcode and
                        // packet sequence number correspond
                        if (
                            (datagram.getOpcode() == 1)
                            && (
                                datagram.getSubOpcode()
                                    == (replyDatagram.getProtocolSequenceNumber())
                            )
                        ) {

                            // Have found the correct packet
                            i = 3;

                            // Check if response desired
                            // to the original request
                            if (
                                replyDatagram.getOpcode() != 1
                                && replyDatagram.getWaitForResponse()
                            ) {

                                // Synchronize and wait again for another datagram
                                synchronized (this) {

                                    datagram = null;

                                    // Check the incoming queue, if reply is found then process
                                    for (
                                        int j = 0;
                                        j < 40;
                                        j++
                                    ) {

                                        // Looking fundamentally for a reply datagram
                                        datagram =
                                            inPort.getDatagramQueue()
                                                .getReplyIfAvailable(
                                                    m_sessionID,
                                                    m_sessionType
                                                );

                                        // Check if found
                                        if (datagram != null) {

                                            // Done
                                            break;
                                        }

                                        // Wait
                                        this.wait(PACKET_AWAITING_TIMER);
                                    }
                                }
                            }

                        } else {
                            // An unmatched datagram is discarded and the request is sent again.
                            LOG.error("routeDatagram - "
                                + "InPort:routeDatagram: "
                                + "NO IDEA ABOUT PACKET SO IGNORE.");
                            datagram = null;
                        }
                    }

                } else {

                    // Error: reply was null
                    LOG.error(
                        "routeDatagram - InPort:routeDatagram:"
                            + " Reply Was Null"
                    );
                }

            } catch (InterruptedException e) {

                // Wait was interrupted
                LOG.error(
                    "routeDatagram - InPort:routeDatagram:"
                        + " Wait Timer expired.",
                    e
                );

            } catch (IllegalMonitorStateException e2) {

                // The monitor state is illegal
                LOG.error(
                    "routeDatagram - InPort:routeDatagram:"
                        + " Illegal Monitor State.",
                    e2
                );
            }
        }

        LOG.exit("routeDatagram", datagram);

        return datagram;
    }

    /**
     * Passes down the get header version operation to the device
     *
     * @param opcode the packet information
     *
     * @return the version information
     */
    public byte getHeaderVersion(byte opcode) {

        Datagram receivedDatagram = null;
        Datagram datagramToSend = null;
        byte[] data;
        byte headerVersion = 0;

        LOG.enter("getHeaderVersion", new Object[] {
            opcode
        });

        // Build the datagram for getting a version
        datagramToSend = new Datagram((byte) 0, (byte) 0,
                opcode, (byte) 0);
        datagramToSend.setProtocolFlags((short) 1);

        // Route the datagram
        receivedDatagram = routeDatagram(datagramToSend);

        // If datagram is null return 0
        if (receivedDatagram != null) {

            // Get the data
            data = receivedDatagram.getData();

            // Get the header version
            headerVersion = data[0];
        }

        LOG.exit("getHeaderVersion", new Byte(headerVersion));

        return headerVersion;
    }

    /**
     * Sends the real time information to the client side
     *
     * @param byteArray the data that will be converted
     * to an object at client side
     *
     */
    public void sendPipeData(byte[] byteArray) {

        // Send data to client over pipe
        m_applicationPipe.setData(byteArray);
    }

    /**
     * Restarts the FSP device
     *
     * This command takes no input parameters,
     * and returns no output data
     *
     * @return the result of sending the restart datagram
     *
     */
    public int restartDevice() {

        Datagram datagramToSend;
        int returnCode = 0;

        // Build the datagram for restarting the device
        datagramToSend = new Datagram((byte) 0, (byte) 0,
                (byte) 7, (byte) 0);
        datagramToSend.setProtocolFlags((short) 1);

        // Send RestartDevice only to port 1054
        returnCode = ref_DevicePorts.getOutPortHandle(
                1054).sendDatagram(datagramToSend);

        return returnCode;
    }

    // Cleanup
    public void close() {

        // Synchronize the entire port operation
        synchronized (ref_DevicePorts) {

            ref_DevicePorts.deletePort(m_port);
            ref_DeviceSessions.deleteEntry(m_sessionID);
            removeApplicationPipe();
        }
    }

    private void checkForError(Datagram datagram) {

        LOG.enter("checkForError", new Object[] {
            datagram
        });

        if (
            (datagram != null)
            && (m_applicationPipe != null)
            && (datagram.getOpcode() == -1)
            && (datagram.getSubOpcode() < 0)
        ) {
            // For example, subopcode -16 gives -262160, which is one of the two codes that
            // disables the FSP status label.
            int errorCode = datagram.getSubOpcode() - 0x40000;
            if ((-262160 == errorCode) || (-262184 == errorCode)) {
                EngineUtilities.getMainApplicationWindow().getStatusBar()
                    .disableProtocolLabel(UIStatusBar.FSP);
            }
            RealTimeDataObject data = new RealTimeDataObject();
            data.setError(errorCode);

            m_applicationPipe.setData(data);
        }

        LOG.exit("checkForError");
    }

} // EOF
