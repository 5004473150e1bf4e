/*
 * Holds one constant row pairing the scState name with its dotted OID and a byte value.
 */
package css.device.sc_platform.common.tables;

public interface ScCommonOidTable {
	public static final String sScState = "scState"; // .1.3.6.1.4.1.161.3.6.23.2.4.2.1.3

	/**
	 * Each row is {name, OID, Byte}; the name column reuses sScState.
	 */
	public static final Object[][] SCCOMMON_OID_TABLE = { { sScState, ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.3", new Byte((byte) 2) } };

}
