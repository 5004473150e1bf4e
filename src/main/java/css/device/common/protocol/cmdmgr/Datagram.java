package css.device.common.protocol.cmdmgr;

import css.core.util.CssConstants;
import css.device.common.util.DeviceConstants;

import pnm.util.Audit;

/**
 * Holds one packet as three nested headers plus payload. The header is 20 bytes: a 7-byte protocol
 * header, an 8-byte session header and a 5-byte datagram header. The three start-of-data and
 * packet-size defaults follow from that layout.
 */
class Datagram
	implements CmdMgrConstants, CssConstants, DeviceConstants {
	private short m_protocolVersionNumber; // /< Protocol version information
	private int m_protocolPacketSize; // /< Packet size information
	private int m_protocolFlags; // /< Protocol flag information
	private short m_protocolStartOfData; // /< Location of the start of data
	private short m_protocolSequenceNumber; // /< Protocol sequence number
	private short m_sessionVersionNumber; // /< Session version information
	private short m_sessionType; // /< Session type
	private short m_sessionID; // /< Session ID
	private int m_sessionPacketSize; // /< Session packet size
	private int m_sessionFlags; // /< Session flags value
	private short m_sessionStartOfData; // /< Session data start
	private short m_opcode; // /< Datagram OpCode
	private short m_subOpcode; // /< Datagram Sub OpCode
	private int m_dataSize; // /< Datagram data size
	private short m_startOfData; // /< Datagram data start byte
	private byte[] m_data; // /< Datagram data
	private boolean m_waitForAdditionalResponse;

	/**
	 * Constructor for the Datagram class.
	 */
	public Datagram() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.Datagram.");
		// The defaults describe an empty payload. The session packet size is 13 (8 session bytes +
		// 5 datagram bytes) and the protocol packet size is 20 (7 + 13). setData grows both from
		// these values, so they must stay consistent with the header layout.
		m_protocolVersionNumber = 1;
		m_protocolPacketSize = 20;
		m_protocolFlags = 0;
		m_protocolStartOfData = 7;
		m_protocolSequenceNumber = 0;
		m_sessionVersionNumber = 1;
		m_sessionType = 0;
		m_sessionID = 0;
		m_sessionPacketSize = 13;
		m_sessionFlags = 0;
		m_sessionStartOfData = 8;
		m_opcode = 0;
		m_subOpcode = 0;
		m_dataSize = 0;
		m_startOfData = 5;
		m_data = null;
		Audit
			.audit(
				1012,
				this.toString(),
				"Exit Datagram.Datagram. " + datagramString());
	}

	/**
	 * Constructor for the Datagram class.  It sets all of the values in the
	 * datagram to the default values except that it takes in values for the
	 * session type, sessionID and datagram opcode/subopcode.
	 *
	 * @param g_sessionType  Session type.
	 * @param g_sessionID  Session ID.
	 * @param g_opcode     Operation code. 
	 * @param g_subOpcode  Sub operation code. 
	 */
	public Datagram(byte g_sessionType, byte g_sessionID, byte g_opcode, byte g_subOpcode) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.Datagram.  g_sessionID = "
					+ g_sessionID
					+ " g_opcode = "
					+ g_opcode
					+ " g_subOpcode = "
					+ g_subOpcode);
		// Same defaults as the no-argument constructor, and the same size arithmetic applies. The
		// byte arguments are widened with sign extension, so a value of 0x80 or above is stored as
		// a negative short.
		m_protocolVersionNumber = 1;
		m_protocolPacketSize = 20;
		m_protocolFlags = 0;
		m_protocolStartOfData = 7;
		m_protocolSequenceNumber = 0;
		m_sessionVersionNumber = 1;
		m_sessionType = g_sessionType;
		m_sessionID = g_sessionID;
		m_sessionPacketSize = 13;
		m_sessionFlags = 0;
		m_sessionStartOfData = 8;
		m_opcode = g_opcode;
		m_subOpcode = g_subOpcode;
		m_dataSize = 0;
		m_startOfData = 5;
		m_data = null;
		Audit
			.audit(
				1012,
				this.toString(),
				"Exit Datagram.Datagram. " + datagramString());
	}

	/** 
	 * Get the protocol version number.
	 *
	 * @return The protocol version number.
	 */
	public byte getProtocolVersionNumber() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter getProtocolVersionNumber. Value = "
					+ m_protocolVersionNumber);
		// The narrowing cast returns the same low byte that pack writes to the wire.
		return (byte) m_protocolVersionNumber;
	}

	/**
	 * Get the protocol packet size
	 *
	 * @return The protocol packet size (in bytes) as a signed short.
	 */
	public short getProtocolPacketSize() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getProtocolPacketSize. Value = "
					+ m_protocolPacketSize);
		// Sizes above 32767 come back negative here. Callers that need the unsigned size must mask
		// with 0xFFFF.
		return (short) m_protocolPacketSize;
	}

	/**
	 * Get the protocol flags. 
	 *
	 * @return The protocol flags
	 */
	public short getProtocolFlags() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getProtocolFlags. Value = " + m_protocolFlags);
		return (short) m_protocolFlags;
	}

	/**
	 * Get the protocol sequence number
	 *
	 * @return Protocol sequence number.
	 */
	public byte getProtocolSequenceNumber() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getProtocolSequenceNumber. Value = "
					+ m_protocolSequenceNumber);
		return (byte) m_protocolSequenceNumber;
	}

	/**
	 * Get the protocol start of data location.
	 *
	 * @return  The protocol start of data value.
	 */
	public byte getProtocolStartOfData() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getProtocolStartOfData. Value = "
					+ m_protocolStartOfData);
		return (byte) m_protocolStartOfData;
	}

	/**
	 * Get the session version number.
	 *
	 * @return  The session version number.
	 */
	public byte getSessionVersionNumber() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSessionVersionNumber. Value = "
					+ m_sessionVersionNumber);
		return (byte) m_sessionVersionNumber;
	}

	/**
	 * Get the session type.
	 *
	 * @return  The session type.
	 */
	public byte getSessionType() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSessionType. Value = " + m_sessionType);
		return (byte) m_sessionType;
	}

	/**
	 * Get the session ID.
	 *
	 * @return The session ID.
	 */
	public byte getSessionID() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSessionID. Value = " + m_sessionID);
		return (byte) m_sessionID;
	}

	/**
	 * Get the session packet size.
	 *
	 * @return The session packet size.
	 */
	public short getSessionPacketSize() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSessionPacketSize. Value = "
					+ m_sessionPacketSize);
		return (short) m_sessionPacketSize;
	}

	/**
	 * Get the session flags value.
	 *
	 * @return The session flags value.
	 */
	public short getSessionFlags() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSessionFlags. Value = " + m_sessionFlags);
		return (short) m_sessionFlags;
	}

	/**
	 * Get the session start of data location.
	 *
	 * @return The session start of data.
	 */
	public byte getSessionStartOfData() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSessionStartOfData. Value = "
					+ m_sessionStartOfData);
		return (byte) m_sessionStartOfData;
	}

	/**
	 * Get the operation code.
	 *
	 * @return The operation code.
	 */
	public byte getOpcode() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getOpcode. Value = " + m_opcode);
		return (byte) m_opcode;
	}

	/**
	 * Get the suboperation code.
	 *
	 * @return  The suboperation code.
	 */
	public byte getSubOpcode() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getSubOpcode. Value = " + m_subOpcode);
		return (byte) m_subOpcode;
	}

	/**
	 * Get the size of the datagram data.
	 *
	 * @return The datagram data size.
	 */
	public short getDataSize() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getDataSize. Value = " + m_dataSize);
		// Same narrowing as the packet sizes, so mask with 0xFFFF to read a size above 32767.
		return (short) m_dataSize;
	}

	/**
	 * Get the start of data location.
	 *
	 * @return The start of data location.
	 */
	public byte getStartOfData() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.getStartOfData. Value = " + m_startOfData);
		return (byte) m_startOfData;
	}

	/**
	 * Get the data bytes.
	 *
	 * @return The Datagram data bytes.
	 */
	public byte[] getData() {
		Audit.audit(1011, this.toString(), "Enter Datagram.getData.");
		return m_data;
	}

	/**
	 * Set the protocol version number.
	 *
	 * @param g_protocolVersionNumber    Protocol version number as a byte.
	 */
	private void setProtocolVersionNumber(byte g_protocolVersionNumber) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setProtocolVersionNumber. Value = "
					+ g_protocolVersionNumber);
		// Clearing and then OR-ing a byte still sign-extends it. A byte of 0x80 or above becomes a
		// negative field value, but pack writes back the same low byte.
		m_protocolVersionNumber = 0;
		m_protocolVersionNumber |= g_protocolVersionNumber;
	}

	/**
	 * Set the protocol packet size.
	 *
	 * @param g_protocolPacketSize    The protocol packet size as a short value.
	 */
	private void setProtocolPacketSize(short g_protocolPacketSize) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setProtocolPacketSize. Value = "
					+ g_protocolPacketSize);
		// A negative short also sign-extends into the int field, and pack keeps only its low 16
		// bits. The size fields here and in setDataSize and setSessionPacketSize are not kept in
		// step with each other.
		m_protocolPacketSize = 0;
		m_protocolPacketSize |= g_protocolPacketSize;
	}

	/**
	 * Set the protocol flags.
	 *
	 * @param g_protocolFlags    The protocol flags value as a short.
	 */
	public void setProtocolFlags(short g_protocolFlags) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setProtocolFlags. Value = "
					+ g_protocolFlags);
		m_protocolFlags = 0;
		m_protocolFlags |= g_protocolFlags;
	}

	/**
	* Set the protocol start of data.
	*
	* @param g_protocolStartOfData    The protocol start of data byte.
	*/
	private void setProtocolStartOfData(byte g_protocolStartOfData) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setProtocolStartOfData. Value = "
					+ g_protocolStartOfData);
		m_protocolStartOfData = 0;
		m_protocolStartOfData |= g_protocolStartOfData;
	}

	/**
	* Set the protocol sequence number.
	*
	* @param g_protocolSequenceNumber    The protocol sequence number byte.
	*/
	public void setProtocolSequenceNumber(byte g_protocolSequenceNumber) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setProtocolSequenceNumber. Value = "
					+ g_protocolSequenceNumber);
		m_protocolSequenceNumber = 0;
		m_protocolSequenceNumber |= g_protocolSequenceNumber;
	}

	/**
	* Set the session version number.
	*
	* @param g_sessionVersionNumber    The session version number byte.
	*/
	private void setSessionVersionNumber(byte g_sessionVersionNumber) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setSessionVersionNumber. Value = "
					+ g_sessionVersionNumber);
		m_sessionVersionNumber = 0;
		m_sessionVersionNumber |= g_sessionVersionNumber;
	}

	/**
	* Set the session type.
	*
	* @param g_sessionType    The session type byte.
	*/
	public void setSessionType(byte g_sessionType) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setSessionType. Value = " + g_sessionType);
		m_sessionType = 0;
		m_sessionType |= g_sessionType;
	}

	/**
	 * Set the session ID.
	 *
	 * @param g_sessionID    The session ID byte.
	 */
	public void setSessionID(byte g_sessionID) {
		Audit
			.audit(
				1011, 
				this.toString(),
				"Enter Datagram.setSessionID. Value = " + g_sessionID);
		m_sessionID = 0;
		m_sessionID |= g_sessionID;
	}

	/**
	* Set the session packet size.
	*
	* @param g_sessionPacketSize    The session packet size value as a short.
	*/
	private void setSessionPacketSize(short g_sessionPacketSize) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setSessionPacketSize. Value = "
					+ g_sessionPacketSize);
		m_sessionPacketSize = 0;
		m_sessionPacketSize |= g_sessionPacketSize;
	}

	/**
	* Set the session flags.
	*
	* @param g_sessionFlags   The session flags value as a short.
	*/
	public void setSessionFlags(short g_sessionFlags) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setSessionFlags. Value = " + g_sessionFlags);
		m_sessionFlags = 0;
		m_sessionFlags |= g_sessionFlags;
	}

	/**
	 * Set the session start of data.
	 *
	 * @param g_sessionStartOfData    The session start of data value as a byte.
	 */
	private void setSessionStartOfData(byte g_sessionStartOfData) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setSessionStartOfData. Value = "
					+ g_sessionStartOfData);
		m_sessionStartOfData = 0;
		m_sessionStartOfData |= g_sessionStartOfData;
	}

	/**
	* Set the Datagram opcode value.
	*
	* @param g_opcode    The opcode value as a byte.
	*/
	public void setOpcode(byte g_opcode) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setOpcode. Value = " + g_opcode);
		m_opcode = 0;
		m_opcode |= g_opcode;
	}

	/**
	* Set the Datagram sub-opcode.
	*
	* @param g_subOpcode   The sub-opcode value as a byte.
	*/
	public void setSubOpcode(byte g_subOpcode) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setSubOpcode. Value = " + g_subOpcode);
		m_subOpcode = 0;
		m_subOpcode |= g_subOpcode;
	}

	/**
	* Set the data size.
	*
	* @param g_dataSize    The data size as a short value.
	*/
	private void setDataSize(short g_dataSize) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setDataSize. Value = " + g_dataSize);
		m_dataSize = 0;
		m_dataSize |= g_dataSize;
	}

	/**
	* Set the datagram data start.
	*
	* @param g_startOfData   The data start location as a byte value.
	*/
	private void setStartOfData(byte g_startOfData) {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setStartOfData. Value = " + g_startOfData);
		m_startOfData = 0;
		m_startOfData |= g_startOfData;
	}

	/**
	* Set the datagram data.
	*
	* @param g_data   The data to be sent.
	*/
	public void setData(byte[] g_data) {
		// Grows or shrinks all three size fields by the change in payload length, rather than
		// recomputing them. Setting 4 bytes on an empty datagram gives data size 4, session size
		// 17 and protocol size 24. Replacing those 4 bytes with 2 then subtracts 2 from each size.
		// This holds only while m_dataSize equals the current payload length. A null argument
		// throws NullPointerException, both in bufferString and at the length read.
		int temp = 0;
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.setData. Value = " + bufferString(g_data));
		if (m_data != null) {
			temp = g_data.length - m_data.length;
		} else {
			temp = g_data.length;
		}
		// The caller's array is kept, not copied, so later changes to it alter the packed payload.
		m_data = g_data;
		m_dataSize += temp;
		m_sessionPacketSize += temp;
		m_protocolPacketSize += temp;
	}

	/**
	* Calculate and return the current session packet size.
	*
	* @return  The session packet size.
	*/
	private int calcSessionPacketSize() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.calcSessionPacketSize. Value = "
					+ (13 + m_dataSize));
		// 13 header bytes from the session header onward plus the payload. For example, 13 + 4 =
		// 17.
		return 13 + m_dataSize;
	}

	/**
	* Calculate the session data start for the current packet.
	*
	* @return The session data start value.
	*/
	private int calcSessionDataStart() {
		Audit
			.audit(
				1011,
				this.toString(),
				"Enter Datagram.calcSessionDataStart. Value = 15");
		return 15;
	}

	/**
	* Pack all of the data from the current packet into a byte array.
	*
	* @return      Datagram as a byte array to send to the PCD.
	*/
	public byte[] pack() {
		// The buffer length comes from m_protocolPacketSize, not from a count of fields. If that
		// size is smaller than 20 + m_dataSize, the writes below overrun the array. If it is
		// larger, the unused tail is left as zeros.
		byte[] tempBuffer = new byte[m_protocolPacketSize];
		int buffersize = 0;
		int index = 0;
		Audit.audit(1011, this.toString(), "Enter Datagram.pack.\n" + datagramString());
		// Protocol Version
		tempBuffer[buffersize++] = (byte) m_protocolVersionNumber;

		// Protocol Packet Size
		//	mask so that the bytes are not sign extended
		tempBuffer[buffersize++] = (byte) ((m_protocolPacketSize & 0xFF00) >> 8);
		// Multi-byte fields are written big-endian, high byte first. The order of these writes is
		// the wire layout, and unpack reads it back in the same order.
		tempBuffer[buffersize++] = (byte) (m_protocolPacketSize & 0xFF);

		// Protocol Flags
		tempBuffer[buffersize++] = (byte) ((m_protocolFlags & 0xFF00) >> 8);
		tempBuffer[buffersize++] = (byte) (m_protocolFlags & 0xFF);

		// Protocol Data Start
		tempBuffer[buffersize++] = (byte) m_protocolStartOfData;

		// Protocol Sequence Number
		tempBuffer[buffersize++] = (byte) m_protocolSequenceNumber;

		// Session Version
		tempBuffer[buffersize++] = (byte) m_sessionVersionNumber;

		// Session Packet Size	
		tempBuffer[buffersize++] = (byte) ((m_sessionPacketSize & 0xFF00) >> 8);
		tempBuffer[buffersize++] = (byte) (m_sessionPacketSize & 0xFF);

		// Session Type	
		tempBuffer[buffersize++] = (byte) m_sessionType;

		// Session ID		
		tempBuffer[buffersize++] = (byte) m_sessionID;

		// Session Flags	
		tempBuffer[buffersize++] = (byte) ((m_sessionFlags & 0xFF00) >> 8);
		tempBuffer[buffersize++] = (byte) (m_sessionFlags & 0xFF);

		// Session Data Start
		tempBuffer[buffersize++] = (byte) m_sessionStartOfData;

		// Datagram Opcode
		tempBuffer[buffersize++] = (byte) m_opcode;

		// Datagram Subcode
		tempBuffer[buffersize++] = (byte) m_subOpcode;

		// Datagram Data Size
		tempBuffer[buffersize++] = (byte) ((m_dataSize & 0xFF00) >> 8);
		tempBuffer[buffersize++] = (byte) (m_dataSize & 0xFF);

		// Datagram Start of Data
		tempBuffer[buffersize++] = (byte) m_startOfData;

		// Datagram Data
		for (index = 0; index < m_dataSize; index++) {
			// The payload starts at offset 20, right after the header, and m_data must hold at
			// least m_dataSize bytes.
			tempBuffer[buffersize + index] = m_data[index];
		}
		Audit.audit(1012, this.toString(), "Exit Datagram.pack. Buffer = ");
		return tempBuffer;
	}

	/**
	* Unpack the byte array and store the data in the current packet.
	*
	* @param g_data  Datagram received from the PCD.
	*/
	public void unpack(byte[] g_data) {
		int index = 0;
		int index2 = 0;
		int index3 = 0;
		int temp = 0;
		Audit.audit(1011, this.toString(), "Enter Datagram.unpack.");
		// Anything shorter than the 20-byte header is rejected before any field is changed. A
		// rejected buffer therefore leaves this datagram untouched.
		if (g_data == null || g_data.length < 20) {
			throw new IllegalArgumentException(
				"Datagram.unpack: buffer shorter than datagram header, length = "
					+ (g_data == null ? 0 : g_data.length));
		}
		// Protocol Version
		m_protocolVersionNumber = (short) (temp | g_data[index++]);

		// Protocol Packet Size
		Byte tempByte = new Byte(g_data[index + 1]);
		// Two-byte fields go through getInt, so they come back unsigned in the range 0..65535.
		// Single-byte fields OR a sign-extended byte into temp, so values of 0x80 or above become
		// negative shorts.
		m_protocolPacketSize = getInt(g_data[index], g_data[index + 1]);
		index += 2;

		// Protocol Flags
		m_protocolFlags = getInt(g_data[index], g_data[index + 1]);
		index += 2;

		// Protocol Data Start
		m_protocolStartOfData = (short) (temp | g_data[index++]);

		// Protocol Sequence Number
		m_protocolSequenceNumber = (short) (temp | g_data[index++]);

		// Session Version
		m_sessionVersionNumber = (short) (temp | g_data[index++]);

		// Session Packet Size	
		m_sessionPacketSize = getInt(g_data[index], g_data[index + 1]);
		index += 2;

		// Session Type	
		m_sessionType = (short) (temp | g_data[index++]);

		// Session ID		
		m_sessionID = (short) (temp | g_data[index++]);

		// Session Flags	
		m_sessionFlags = getInt(g_data[index], g_data[index + 1]);
		index += 2;

		// Session Data Start
		m_sessionStartOfData = (short) (temp | g_data[index++]);

		// Datagram Opcode
		m_opcode = (short) (temp | g_data[index++]);

		// Datagram Subcode
		m_subOpcode = (short) (temp | g_data[index++]);

		// Datagram Data Size
		m_dataSize = getInt(g_data[index], g_data[index + 1]);
		index += 2;

		// Datagram Start of Data
		m_startOfData = (short) (temp | g_data[index++]);

		// Datagram Data
		if (m_dataSize > g_data.length - index) {
			Audit
				.audit(
					1011,
					this.toString(),
					"Datagram.unpack: data size " + m_dataSize
						+ " exceeds received bytes " + (g_data.length - index));
			m_dataSize = g_data.length - index;
		}
		// Any bytes beyond the declared data size are ignored.
		m_data = new byte[m_dataSize];

		// only read out the data that makes up the session packet
		for (index2 = 0; index2 < m_dataSize; index2++) {
			m_data[index2] = g_data[index + index2];
		}
		Audit.audit(1012, this.toString(), "Exit Datagram.unpack. \n" + datagramString());
	}

	/**
	* Convert two bytes into an integer value
	*
	* @param  g_high    The high byte of the value.
	* @param  g_low     The low byte of the value.
	* @return       The integer
	*/
	public int getInt(byte g_high, byte g_low) {
		// Both bytes are masked before the shift so that sign extension cannot spill into the
		// result. For example, high 0x01 and low 0xF4 give 500, and 0xFF, 0xFF gives 65535.
		int index = 0;
		int g_lowInt = 0;
		int g_highInt = 0;
		int temp = 0;
		g_highInt = g_high & 0xFF;
		g_lowInt = g_low & 0xFF;
		Audit
			.audit(
				1011,
				this.toString(),
				"Exit Datagram.pack. g_high = "
					+ g_high
					+ " g_low = "
					+ g_low);
		temp = g_highInt << 8;
		temp = temp | g_lowInt;
		Audit
			.audit(
				1011,
				this.toString(),
				"Exit Datagram.getInt. temp = " + temp);
		return temp;
	}

	/**
	* Return a string representation of the contents of the Datagram object.
	*
	* @return The string value of the Datagram.
	*/
	public String datagramString() {
		String tempStr = new String();
		tempStr = "ProtocolVersionNumber = " + m_protocolVersionNumber + "\n";
		tempStr += "ProtocolPacketSize = " + m_protocolPacketSize + "\n";
		tempStr += "ProtocolFlags = " + m_protocolFlags + "\n";
		tempStr += "ProtocolStartOfData = " + m_protocolStartOfData + "\n";
		tempStr += "ProtocolSequenceNumber = " + m_protocolSequenceNumber + "\n";
		tempStr += "SessionVersionNumber = " + m_sessionVersionNumber + "\n";
		tempStr += "SessionType = " + m_sessionType + "\n";
		tempStr += "SessionID = " + m_sessionID + "\n";
		tempStr += "SessionPacketSize = " + m_sessionPacketSize + "\n";
		tempStr += "SessionFlags = " + m_sessionFlags + "\n";
		tempStr += "SessionStartOfData = " + m_sessionStartOfData + "\n";
		tempStr += "Opcode = " + m_opcode + "\n";
		tempStr += "SubOpcode = " + m_subOpcode + "\n";
		tempStr += "DataSize = " + m_dataSize + "\n";
		tempStr += "StartOfData = " + m_startOfData + "\n";
		tempStr += "Data = ";
		if (m_data != null) {
			// Decodes the payload with the platform default charset, so binary payloads may print
			// as unreadable text. It is meant for logging only.
			String temp = new String(m_data);
			tempStr += temp;
		}
		return tempStr;
	}

	/**
	* Convert a byte array into a string representation.
	*
	* @param g_buffer  Buffer to be represented as a string
	* @return The String representation of the g_buffer array.
	*/
	public String bufferString(byte[] g_buffer) {
		// A null buffer throws NullPointerException.
		return new String(g_buffer);
	}

	/**
	 * Gets the waitForAdditionalResponse attribute of the Datagram object
	 *
	 * @return    The waitForAdditionalResponse value
	 */
	public boolean getWaitForResponse() {
		return m_waitForAdditionalResponse;
	}

	/**
	 * Sets the waitForAdditionalResponse attribute of the Datagram object
	 *
	 * @param g_waitFlag  The new waitForAdditionalResponse value
	 */
	public void setWaitForResponse(boolean g_waitFlag) {
		m_waitForAdditionalResponse = g_waitFlag;
	}
}
