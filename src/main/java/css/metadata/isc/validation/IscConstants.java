/*
 * Holds shared names and codes for the ISC configuration windows: window names, field names,
 * enumeration values and column indices. The validation classes compare field names against these
 * strings and row status against the integer codes. A change here must therefore match the
 * configuration data those fields come from.
 */
package css.metadata.isc.validation;

/**
 * This class is for storing isc features constants.
 */
public class IscConstants 
{
	/** Enabled / disabled enumeration string values **/
    public static final String ENABLED_STRING  = "1";
    /**
     * ENABLED_STRING and DISABLED_STRING use the same digits as GROUP_STATUS_ENABLED and
     * GROUP_STATUS_DISABLED below.
     */
    public static final String DISABLED_STRING = "2";

	/** Isc config window name */
	public static final String CONFIG_WINDOW_NAME = "isc_config";

	/** Define Hw Platform type values */
	public static final int SC_HW_GCP8000 = 3;

    /** Platform type GTR 8000 tag */
    public static final int SC_PLAT_TYPE_GTR8000 = 2;
    
    /** Platform type field name */
    public static final String SC_HARDWARE_PLAT_FIELD_NAME = "scHardwarePlat";
    public static final String SC_SITE_PLAT_FIELD_NAME =  "scSitePlatType";

	/** Radius Window Name */
	public static final String RADIUS_WINDOW_NAME = "isc_network_services";

	/** Subband Window Name */
	public static final String SUBBAND_WINDOW_NAME = "isc_sub_band";

	/** data Window Name */
	public static final String DATA_WINDOW_NAME = "isc_data";

    /** Gcp8000 Specific Fields */
	public static final String BROADCAST_DATA_SELECTIVITY  = "dscBroadcastDataSelectivity";
    public static final String BROADCAST_RNG_LINK_IP_ADDRESS  = "dscBcstRngLinkIpAddr";
	
	// DSC Constants
	public static final String DSC_PROFILE_ID = "dscProfileId";
	public static final String DSC_PROFILE_ALIAS = "dscProfileAlias";
	public static final String DSC_GROUP_ID = "dscGroupId";
	public static final String DSC_GROUP_ALIAS = "dscGroupAlias";
	public static final String DSC_GROUP_MAX_USER = "dscGroupMaxUserPerChanel";
	public static final String DSC_GROUP_SLOT_SIZE = "dscGroupSlotSize";
	public static final String DSC_GROUP_OPERATIONAL_MODE = "dscGroupOperationalMode";
	/**
	 * DscProfileListValidator and DscProfileListComputation act only when the field name equals
	 * this string.
	 */
	public static final String BIN_GROUP_PROFILE_LIST = "binGroupProfileList";
	public static final String DSC_GROUP_PROFILE_LIST = "dscGroupProfileList";
	public static final String DSC_GROUP_STATUS = "dscGroupRowStatus";   
	/**
	 * Group table field names in column order; the list includes both the binary and the plain
	 * profile list fields.
	 */
	public static final String[] c_tabGroupTableFieldNames =
		{ DSC_GROUP_ID,
          DSC_GROUP_ALIAS,
          DSC_GROUP_MAX_USER,
          DSC_GROUP_SLOT_SIZE,
          DSC_GROUP_OPERATIONAL_MODE,
          BIN_GROUP_PROFILE_LIST,
          DSC_GROUP_PROFILE_LIST,
          DSC_GROUP_STATUS };

	// Data Group Status
	public static final int GROUP_STATUS_ENABLED  = 1;
	/**
	 * DscProfileListValidator compares getGroupStatus results with GROUP_STATUS_ENABLED. Any other
	 * value, including this one, keeps a row out of the conflict checks.
	 */
	public static final int GROUP_STATUS_DISABLED = 2;

	// DSC Parsing general constants
	public static final int DIGITS_NUMBER_BIN_PROFILE_LIST =  16;	
	/**
	 * Sixteen binary digits correspond to four hex digits, since each hex digit carries four bits.
	 * The validator enforces the first limit, and the computation formats with the second.
	 */
	public static final int DIGITS_NUMBER_HEX_PROFILE_LIST =  4;
	
	/** Ethernet Switch Constants **/
	public static final String SWITCH_WINDOW_NAME = "isc_switch";
	
	/** Switch Fields */
	public static final String SWITCH_PORT_NUMBER_FIELD_NAME       = "scSwitchPortNumber";		
	public static final String SWITCH_PORT_NAME_FIELD_NAME         = "scSwitchPortName";
	public static final String SWITCH_PORT_REQ_STATE_FIELD_NAME    = "scSwitchPortUserRequestedState";
	public static final String SWITCH_PORT_ACT_STATE_FIELD_NAME    = "scSwitchPortActualState";
	public static final String SWITCH_PORT_REQ_SPEED_FIELD_NAME    = "scSwitchPortReqSpeedDuplex";
	public static final String SWITCH_PORT_ACT_SPEED_FIELD_NAME    = "scSwitchPortActSpeedDuplex";
	public static final String SWITCH_PORT_SEC_STATE_FIELD_NAME    = "scSwitchPortSecState";
	
	/** Field Indices **/
	public static final int SWITCH_PORT_NUMBER_FIELD_INDEX                  = 0;		
	/**
	 * Indices 0 to 6 follow the same order as the switch port field names above.
	 */
	public static final int SWITCH_PORT_NAME_FIELD_INDEX                    = 1;
	public static final int SWITCH_PORT_REQ_STATE_FIELD_INDEX               = 2;
	public static final int SWITCH_PORT_ACT_STATE_FIELD_INDEX               = 3;
	public static final int SWITCH_PORT_REQ_SPEED_FIELD_INDEX               = 4;
	public static final int SWITCH_PORT_ACT_SPEED_FIELD_INDEX               = 5;
	public static final int SWITCH_PORT_SEC_STATE_FIELD_INDEX               = 6;
	
	/** Expansion Device Constants **/
	/** Exp Device Fields */
	public static final String EXP_DEV_NUMBER_FIELD_NAME       = "scExpDeviceNumber";		
	public static final String EXP_DEV_ALIAS_FIELD_NAME        = "scExpDeviceAlias";
	public static final String EXP_DEV_USER_REQ_STATE_FIELD_NAME    = "scExpDeviceUserRequestedState";
	public static final String EXP_DEV_ACT_STATE_FIELD_NAME    = "scExpDeviceActualState";
	public static final String EXP_DEV_REQ_SPEED_FIELD_NAME    = "scExpDeviceReqSpeedDuplex";
	public static final String EXP_DEV_ACT_SPEED_FIELD_NAME    = "scExpDeviceActSpeedDuplex";
	public static final String EXP_DEV_PORT_SEC_STATE_FIELD_NAME    = "scExpDeviceSwitchPortSecState";
	
	/**
	 * Expansion device indices follow the order of the names above; IscExpPortSecStateValidation
	 * uses EXP_DEV_USER_REQ_STATE_FIELD_INDEX to fetch a row's requested state.
	 */
	public static final int EXP_DEV_NUMBER_FIELD_INDEX         = 0;		
	public static final int EXP_DEV_ALIAS_FIELD_INDEX          = 1;
	public static final int EXP_DEV_USER_REQ_STATE_FIELD_INDEX = 2;
	public static final int EXP_DEV_ACT_STATE_FIELD_INDEX      = 3;
	public static final int EXP_DEV_REQ_SPEED_FIELD_INDEX      = 4;
	public static final int EXP_DEV_ACT_SPEED_FIELD_INDEX      = 5;
	public static final int EXP_DEV_PORT_SEC_STATE_FIELD_INDEX = 6;
	
	/** 802.1x Feature Enum Ids **/
	public static final String PORT_SECURITY_WITH_802_1X_ENUM_ID    = "0";		
	/**
	 * The String and int constants here are two forms of the same two ids.
	 */
	public static final String PORT_SECURITY_WITHOUT_802_1X_ENUM_ID = "1";
	public static final int PORT_SECURITY_WITH_802_1X_ENUM_ID_INT    = 0;		
	public static final int PORT_SECURITY_WITHOUT_802_1X_ENUM_ID_INT = 1;
	
	/** Port Security **/
	public static final String PORT_SECURITY_LOCKED_VALUE = "1";
	/**
	 * IscExpPortSecStateValidation rejects this value when the expansion device's requested state
	 * equals SWITCH_PORT_REQ_STATE_XHUB_VALUE. It then restores the committed value, or the saved
	 * one if nothing is committed.
	 */
	public static final String PORT_SECURITY_802_1X_VALUE = "2";
	public static final String PORT_SECURITY_NO_SECURITY  = "3";
	
	/** Req State **/
	public static final String SWITCH_PORT_REQ_STATE_DISABLED_VALUE = "1";
	/**
	 * IscExpPortSecStateValidation compares these requested-state codes as strings, ignoring case.
	 */
	public static final String SWITCH_PORT_REQ_STATE_XHUB_VALUE = "2";
	public static final String SWITCH_PORT_REQ_STATE_NOT_XHUB_VALUE = "3";
}
