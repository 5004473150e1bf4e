/*
 * Names the other band trunking window, its band plan table, the table's field identifiers and one
 * integer value, as shared string and int constants.
 */
package css.metadata.common_sc.validation;

/**
* This interface contains all the constants used in the trunk SC.
*/

public interface ScConstants 
{
	public static final int BAND_PLAN_DISABLED       = 2; 	
	/**
	 * CommonFrequencyValidator.validate compares window names to this value ignoring case and, on
	 * a match, shows the warning before checking the frequency.
	 */
	public static final String OBT_WINDOW            = "other_band_trunking";
	public static final String BAND_PLAN_TABLE_NAME  = "other_band_trunking_table";
	public static final String SC_SITE_NAME          = "scSiteName";
	public static final String BAND_PLAN_INDEX       = "freqBandPlanIndex";
	public static final String BAND_PLAN_VALD_FLAG   = "freqBandPlanEntryValidFlag";
	public static final String BAND_PLAN_DUMMY_FIELD = "hdDummyField";
	public static final String BAND_PLAN_BASE_FREQUENCY    = "freqBandPlanRxBaseFreq";
	public static final String BAND_PLAN_CHANNEL_SPACING   = "freqBandPlanRxChlSpacing";
	public static final String BAND_PLAN_SNMP_TXRX_OFFSET  = "freqBandPlanTxRxOffset";
	public static final String BAND_PLAN_TXRX_OFFSET       = "scFreqBandPlanTxRxOffset";
	public static final String BAND_PLAN_RX_BANDWIDTH      = "freqBandPlanRxBandwidth";
}
