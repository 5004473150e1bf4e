/*
 * Status codes, GUI component names and channel data column names, held as interface fields that
 * Java makes implicitly public, static and final.
 */
package css.metadata.common_sc.validation.channel;

/**
 * Defines properties and constants used for Sc pages.
 */

public interface ScChannelConstants {

	// Status Constants
	 final String EXPLICIT             = "2";
	 final int    UNCONFIGURED         = 0;
	 final int    CONFIGURED           = 1;
	 /**
	  * Text form of CONFIGURED, so it holds "1".
	  */
	 final String STRING_CONFIGURED    = Integer.toString( CONFIGURED );
	 
	//Field Type Status Constants
	 final int    FT_UNKNOWN           = 1;
	 final int    FT_UNCONFIGURED      = 3;
	 /**
	  * Integer.toString turns FT_UNKNOWN into "1" and FT_UNCONFIGURED into "3".
	  */
	 final String STRING_FT_UNKNOWN    = Integer.toString( FT_UNKNOWN );
	 /**
	  * The configured field-type status reuses the EXPLICIT text "2", so the two are equal as
	  * strings.
	  */
	 final String STRING_FT_CONFIGURED    = EXPLICIT;
	 final String STRING_FT_UNCONFIGURED  = Integer.toString( FT_UNCONFIGURED );
	 
	 final int    MAX_CC_CAPABLE_CHANNEL_NO = 4;
	// Channel GUI Names
	 final String CHANNEL_WINDOW              = "channel_window";
	 final String CHANNEL_TABLE_NAME          = "channel_table";
	 final String CHANNEL_FORMVIEW_BUTTON_NAME = "channel_formview";
	
	
	// Define Indice field
	 final String CHAN_INDEX_FLD     = "scChlConfigIndex";
	
	// Channel data column names
		
	 final String CHAN_USAGE               = "scChannelUsage";
	 final String CHAN_COMMON_REQ_STATE    = "scCommonChlRequestedState";
	 final String CHAN_DFB_CAPABLE         = "scChlDfbCapable";
	 final String CHAN_BSI_CAPABLE         = "scChlBsi";
	 final String CHAN_BSI_CALLSIGN        = "scChlBSIdCallsign";
	 final String CHAN_CC_CAPABLE          = "scChlControl";
	 final String CHAN_CC_PREF_LEVEL       = "scChlPrefLevel";
	 /**
	  * Tx and Rx each pair a frequency column with an OTA channel number column.
	  */
	 final String CHAN_TX_FREQUENCY        = "scChlRFTxChlFreq";
	 final String CHAN_FDMA_TX_OTA         = "scChlTxOTAChannelNumber";
	 final String CHAN_RX_FREQUENCY        = "scChlRFRxChlFreq";
	 final String CHAN_FDMA_RX_OTA         = "scChlRxOTAChannelNumber";
	 final String CHAN_ASSIGN_TYPE         = "scChlExplicitFlag";
	 /**
	  * Band plan element ids are held separately for Tx and Rx.
	  */
	 final String CHAN_TX_BAND_PLAN_ELEM   = "scChlTxBandId";
	 final String CHAN_RX_BAND_PLAN_ELEM   = "scChlRxBandId";

}
