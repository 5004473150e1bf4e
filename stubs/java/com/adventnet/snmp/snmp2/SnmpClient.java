/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. Receiver of the PDUs that arrive at an SnmpSession.
 */
package com.adventnet.snmp.snmp2;

public interface SnmpClient {

	/**
	 * Asked before callback whether a received PDU is to be taken.
	 *
	 * @param community the community set on the session
	 */
	boolean authenticate(SnmpPDU pdu, String community);

	/**
	 * Gets a received PDU; returning true means the PDU was dealt with and no further client
	 * gets it.
	 */
	boolean callback(SnmpSession session, SnmpPDU pdu, int requestID);

	/** Gets the session's debug output (the replacement writes none). */
	void debugPrint(String debugOutput);
}
