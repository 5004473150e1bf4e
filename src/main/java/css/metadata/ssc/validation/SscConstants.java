/*
 * Shared constants for the ssc validators: window and field name keys, the group-table column
 * list, group row status codes and profile-list digit widths.
 */
package css.metadata.ssc.validation;

public class SscConstants 
{
    /**
     * Compared with the broadcast data selectivity field's current value; only an exact "1" makes
     * ReadValidator enable the broadcast ranging link IP address field.
     */
    public static final String ENABLED_STRING = "1";
    public static final String DISABLED_STRING = "2";
    public static final String RADIUS_WINDOW_NAME = "ssc_network_services";
    public static final String DATA_WINDOW_NAME = "ssc_data";
    public static final String BROADCAST_DATA_SELECTIVITY = "dscBroadcastDataSelectivity";
    public static final String BROADCAST_RNG_LINK_IP_ADDRESS = "dscBcstRngLinkIpAddr";
    public static final String SUBSITE_WINDOW_NAME = "ssc_subsite";
    public static final String SC_SUBSITE_NAME = "subsite_subsite_name";
    public static final String SUBBAND_WINDOW_NAME = "ssc_sub_band";
    public static final String DSC_PROFILE_ID = "dscProfileId";
    public static final String DSC_PROFILE_ALIAS = "dscProfileAlias";
    public static final String DSC_GROUP_ID = "dscGroupId";
    public static final String DSC_GROUP_ALIAS = "dscGroupAlias";
    public static final String DSC_GROUP_MAX_USER = "dscGroupMaxUserPerChanel";
    public static final String DSC_GROUP_SLOT_SIZE = "dscGroupSlotSize";
    public static final String DSC_GROUP_OPERATIONAL_MODE = "dscGroupOperationalMode";
    public static final String BIN_GROUP_PROFILE_LIST = "binGroupProfileList";
    public static final String DSC_GROUP_PROFILE_LIST = "dscGroupProfileList";
    public static final String DSC_GROUP_STATUS = "dscGroupRowStatus";
    /**
     * Column field names handed to DscGroupTable.createTable together with the DSC data window
     * during ReadValidator.validate.
     */
    public static final String c_tabGroupTableFieldNames[] =
    {
         DSC_GROUP_ID
        ,DSC_GROUP_ALIAS
        ,DSC_GROUP_MAX_USER
        ,DSC_GROUP_SLOT_SIZE
        ,DSC_GROUP_OPERATIONAL_MODE
        ,BIN_GROUP_PROFILE_LIST
        ,DSC_GROUP_PROFILE_LIST
        ,DSC_GROUP_STATUS
    };
    /**
     * Matched against getGroupStatus; only rows with this status get the slot size and mode
     * conflict check, and only rows with it count as conflicting partners.
     */
    public static final int GROUP_STATUS_ENABLED = 1; 
    public static final int GROUP_STATUS_DISABLED = 2; 
    
    /**
     * Upper length bound for a binary profile list string in validateBinValue, and the width
     * passed to DscGroupTable.convertToBinString when the entered value is rewritten.
     */
    public static final int DIGITS_NUMBER_BIN_PROFILE_LIST = 16; 
    public static final int DIGITS_NUMBER_HEX_PROFILE_LIST = 4; 

    public SscConstants()
    {
    }
}
