/*
 * Holds the shared window names, element names, column positions and coded values for the CM
 * configuration, site, channel and sub-site table fields.
 */
package css.metadata.cm.validation;

public interface CmConstants {

    String CM_CONFIG_WINDOW = "cm_configuration";
    String CM_SITE_WINDOW = "cm_site";
    String CM_CHANNEL_WINDOW = "cm_channel";
    String RADIUS_WINDOW_NAME = "cm_network_services";

    /* CM Configuration Window Elements*/
    String CM_SUBSYSTEM_CONFIG = "cmSubSystemConfig";
    String CM_CHANNEL_NUMBER = "cmChannelNumber";
    String CM_DFB_CAPABLE = "cmDfbCapable";

    /* CM Sub Site Table Elements*/
    String CM_SUB_SITE_NUM = "cmSubSiteNum";
    String CM_SUB_SITE_TYPE = "cmSubSiteType";
    String CM_TX_REMOTE_SITE_ID = "cmTxRemoteSiteID";
    String CM_ALIAS = "cmSSAlias";
    String CM_LINK_DELAY = "cmDigitalInput";



    /**
     * Column positions within a sub-site table row, matching the order of the five element names
     * above; SUB_SITE_MAX_COLUMN is the column count.
     */
    int CM_SUB_SITE_NUM_INDEX = 0;
    int CM_SUB_SITE_TYPE_INDEX = 1;
    int CM_TX_REMOTE_SITE_ID_INDEX = 2;
    int CM_ALIAS_INDEX = 3;
    int CM_LINK_DELAY_INDEX = 4;
    int SUB_SITE_MAX_COLUMN = 5;

    int CM_SUBSYSTEM_CONFIG_SIMULCAST_VALUE = 0x0001;
    int CM_SUB_SITE_TYPE_TX_RX_VALUE=0x0001;
    /**
     * The disabled type 0xFF is 255 in decimal, the same number as the disabled remote site ID
     * string below.
     */
    int CM_SUB_SITE_TYPE_DISABLED_VALUE =0xFF;
    String CM_TX_REMOTE_SITE_ID_DISABLED_STRING="255";
    String CM_DFB_ENABLED_STRING="1";
    String CM_DFB_DISABLED_STRING="0";


}
