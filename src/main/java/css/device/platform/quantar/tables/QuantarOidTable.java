package css.device.platform.quantar.tables;

/**
 * Fields are identified by SNMP OID.
 */
public interface QuantarOidTable
{

    // Field name, OID and SNMP type of each entry.

    public final Object[][] QUANTAR_OID_TABLE =
    {
        /**   Power amp. rating                  */
        { "IsrPowerAmpRatingAct", ".1.3.6.1.4.1.161.3.6.22.2.4.4.1.3", new Byte((byte) 2) },
        /**   Reference frequency                */
        { "IsrReferenceFreq", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.10", new Byte((byte) 2) },
        /**   Battery type                    */
        { "IsrPwrSupplyBattType", ".1.3.6.1.4.1.161.3.6.22.2.5.4.1.5", new Byte((byte) 2) },
        /**   Get Tx service mode                */
        { "txService", ".1.3.6.1.4.1.161.3.6.12.2.1.4.1.35", new Byte((byte) 2) }
    };
}
