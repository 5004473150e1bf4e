package css.device.common.protocol.cmdmgr;

/**
 * The constants used by the non-static devices.
 */
public interface CmdMgrConstants
{
   // Common CmdManager session protocol header information
   /** Version 1 of the CmdManager protocol header.*/
   public static final byte PROTOCOL_HEADER_VERSION = 1;
   /** The size of the protocol header (@ version 1).*/
   public static final short PROTOCOL_HEADER_SIZE = 7;
   /** Version 1 of the CmdManager session header.*/
   public static final byte SESSION_HEADER_VERSION = 1;
   /** The size of the session header (@ version 1).*/
   public static final short SESSION_HEADER_SIZE = 8;
   /** The size of the Data Header (@ version 1).*/
   public static final short DATA_HEADER_SIZE = 5;
   /** Command Manager Session ID.*/
   public static final byte COMMAND_MANAGER_SESSION_ID = 0;

   // CmdManager port information
   /** The common Command Manager port.*/
   public static final int COMMAND_MANAGER_PORT = 1054;
   /** The Keep Alive interval for the out port in milliseconds.*/
   public static final int OUTPORT_KEEP_ALIVE_TIME = 5 * 1000;

   // Common packet header information
   /** Opcode for a Keep Alive packet.*/
   public static final byte KEEP_ALIVE_OPCODE = (byte)0x00;
   /** Opcode for a packet protocol ACK packet.*/
   public static final byte PROTOCOL_ACK_OPCODE = (byte)0x01;
   /** Opcode for an error packet.*/
   public static final byte ERROR_OPCODE = (byte)0xFF;
   /** Packet Type bit value for an Protocol packet.*/
   public static final short PACKET_TYPE_PROTOCOL = 0;
   /** Packet Type bit value for a Data packet.*/
   public static final short PACKET_TYPE_DATA = 1;
   /** Reliable transport ACK is not requested.*/
   public static final short ACK_BIT_OFF = 0;
   /** Reliable transport ACK is requested.*/
   public static final short ACK_BIT_ON = 2;
   /** Real Time Status not present in packet.*/
   public static final short REAL_TIME_STATUS_OFF = 0;
   /** Real Time Status present in packet.*/
   public static final short REAL_TIME_STATUS_ON = 1;

   // CmdManager packet header information
   /** Opcode for an ACK to a command packet.*/
   public static final byte COMMAND_ACK_OPCODE = (byte)0x00;
   /** Opcode for ending a session.*/
   public static final byte END_SESSION_OPCODE = (byte)0x01;
   /** Opcode for starting a session.*/
   public static final byte START_SESSION_OPCODE = (byte)0x02;
   /** Opcode for setting the mode of the device.*/
   public static final byte SET_MODE_OPCODE = (byte)0x03;
   /** Opcode for getting the mode of the device.*/
   public static final byte GET_MODE_OPCODE = (byte)0x04;
   /** Opcode for getting the protocol version.*/
   public static final byte GET_PROTOCOL_VERSION_OPCODE = (byte)0x05;
   /** Opcode for getting the session versions.*/
   public static final byte GET_SESSION_VERSION_OPCODE = (byte)0x06;
   /** Opcode for restarting the device.*/
   public static final byte RESTART_OPCODE = (byte)0x07;

   // Session Types
   /** The Command Manager session type.*/
   public static final byte COMMAND_MANAGER = (byte)0x00;
   /** The Real Time Status session type.*/
   public static final byte REAL_TIME_STATUS_SESSION = (byte)0x01;
   /** The Measurement session type.*/
   public static final byte MEASUREMENT_SESSION = (byte)0x02;
   /** The Alignment session type.*/
   public static final byte ALIGNMENT_SESSION = (byte)0x03;
   /** The Miscellaneous session type.*/
   public static final byte MISCELLANEOUS_SESSION = (byte)0x04;

   // Session table key names
   /** The session name primary key.*/
   public static final String SESSION_NAME = "SessionName";
   /** The port number name key.*/
   public static final String PORT_NUMBER_NAME = "PortNumber";
   /** The session ID name key.*/
   public static final String SESSION_ID_NAME = "SessionID";
   /** The session type name key.*/
   public static final String SESSION_TYPE_NAME = "SessionType";
   /** The translation info name key.*/
   public static final String TRANSLATION_INFO_NAME = "TranslationInfo";
}
