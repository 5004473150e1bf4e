/*
 * Small replacement of an outside SNMP library, written on snmp4j: only the members the
 * project uses. An SNMP operation failed (bad value for its type, session could not open).
 */
package com.adventnet.snmp.snmp2;

public class SnmpException extends Exception {

	private static final long serialVersionUID = 1L;

	SnmpException(String message) {
		super(message);
	}
}
