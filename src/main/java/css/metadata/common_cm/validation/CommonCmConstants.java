package css.metadata.common_cm.validation;

public interface CommonCmConstants
{

	// CM Windows
	public static final String CM_CONFIG_WINDOW = "cm_configuration";
	public static final String CM_SITE_WINDOW = "cm_site";
    public static final String CM_CHANNEL_WINDOW = "cm_channel";
    
    // SubSite table element positions
	public static final int CM_SUB_SITE_NUM_INDEX = 0;
	public static final int CM_SUB_SITE_TYPE_INDEX = 1;
	public static final int CM_TX_REMOTE_SITE_ID_INDEX = 2;
	public static final int CM_ALIAS_INDEX = 3;
	public static final int CM_LINK_DELAY_INDEX = 4;
	
	// Subsite element maximum columns
	public static final int SUB_SITE_MAX_COLUMN = 5;
	
	// Configuration Element
	public static final int CM_SUBSYSTEM_CONFIG_SIMULCAST_VALUE = 1;
	
	// SubSite table number element map values representing the subsite type
	public static final int CM_SUB_SITE_TYPE_TX_RX_VALUE = 1;
	public static final int CM_SUB_SITE_TYPE_RX_ONLY_VALUE = 2; 
	public static final int CM_SUB_SITE_TYPE_DISABLED_VALUE = 255;

	// SubSite table number element map values representing the Tx Remote site ID
	public static final String CM_TX_REMOTE_SITE_ID_DISABLED_STRING = "255";
	
	// CM Power Supply Type
	public static final String CM_POWER_SUPPLY_TYPE_ACTUAL = "cmPwrSupplyTypeAct";
	public static final String CM_POWER_SUPPLY_TYPE_REQUESTED = "cmPwrSupplyTypeReq";
		
	/**
	 * Switching directly between 11 and 12 is rejected by CmPowerSupplyTypeValidation.
	 */
	public static final int CM_PWR_AC_48VDC_BATTERY_CHARGER = 11; 
	public static final int CM_PWR_AC_48VDC = 12;
	public static final int CM_PWR_48VDC = 13;
	public static final int CM_PWR_NONE = 15; 
	
	/**
	 * Each implementation supplies the field names used to match window fields to row slots;
	 * matching ignores case.
	 */
	public String getCM_SUB_SITE_NUM();
	public String getCM_SUB_SITE_TYPE();
	public String getCM_TX_REMOTE_SITE_ID();
	public String getCM_ALIAS();
	public String getCM_LINK_DELAY();
	public String getDummyCmSubSiteType();

}
