/*
 * Checks the SubSite table before the configuration is saved: at least one row must be of the
 * Tx/Rx type, and each such row's associate Tx must equal its own SubSite number. validate
 * collects the Tx/Rx rows from CmSubSiteTable into a shared hash. isSubSiteConfigMatch then judges
 * that hash and leaves the error text in a shared field, which validate appends to the popup
 * message. CmSubSiteTable must already be initialized.
 */
package css.metadata.common_cm.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;
import java.util.Hashtable;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;

/**
 * Aperture subsystem type validation
 *
 */
public class CmSubsystemTypeValidation implements CssConstants, CssErrorCodes, Constants
{

	private static final CssLogger LOG = CssLogger.getCssLogger(CmSubsystemTypeValidation.class);
	
	// Error messages
	private static final String CONFIG_NOT_SAVED_ERR_MSG = "Configuration data has not been saved!\nPlease check SubSite Configuration Table for errors.";
	private static final String NO_TX_RX_SUBSITE_ERR_MSG = "\nSubSite Type should have at least one Tx/Rx.";
	private static final String ASSOCIATE_TX_SUBSITE_ID_MISMATCH_ERR_MSG = "\nAssociate Tx should match SubSite ID.";
	/**
	 * Maps a SubSite number string to its associate Tx value, for Tx/Rx rows only; it is rebuilt
	 * at the start of each validate call.
	 */
	private static Hashtable<Object, Integer> m_subSiteTxRxHash;
	private static ErrorPopup m_errPopup = new ErrorPopup();

	/**
	 * Set by isSubSiteConfigMatch whenever it returns false, and read by validate right after.
	 */
	private static String m_errorMsg = null;
	
    /**
     * Validation check for subsystem Type set on each subsite table. 
     * 
     * @return true when all validation checks passed, false otherwise
     */
    public static boolean validate(){
    	
    	LOG.enter("validate");
        boolean isSubSiteConfigMatch = true;
        int paramsIndex = 0;
        Object params[] = null;
        int errCode = 0;

        m_subSiteTxRxHash = new Hashtable<Object, Integer>();
        // Get each subsite information
        try{
        	// Reaches SubSite numbers 1 up to the row count, e.g. 1 to 3 for three rows; a number
        	// with no row yields null fields, and the resulting exception lands in the outer catch
        	// and ends the walk.
        	for(int subSiteNum=1; subSiteNum<=CmSubSiteTable.getSubSiteTableSize(); subSiteNum++){
        		XField subSiteNumRec = CmSubSiteTable.getSubSiteField(subSiteNum, CommonCmConstants.CM_SUB_SITE_NUM_INDEX);
        		XField subSiteTypeRec = CmSubSiteTable.getSubSiteField(subSiteNum, CommonCmConstants.CM_SUB_SITE_TYPE_INDEX);
        		XField associateTxRec = CmSubSiteTable.getSubSiteField(subSiteNum, CommonCmConstants.CM_TX_REMOTE_SITE_ID_INDEX);

        		int subSiteType;
            	int associateTx;
            	try{
            		subSiteType = Integer.parseInt(subSiteTypeRec.get_current_value());
            		associateTx = Integer.parseInt(associateTxRec.get_current_value());
            	}
            	catch(NumberFormatException e){
            		LOG.error("validate - Invalid SubSite Type or Associate Tx in SubSite Config", e);
            		// A row whose type or associate Tx is not a number is skipped rather than
            		// failing the whole check.
            		continue;
            	}
            	String oSubSiteId = subSiteNumRec.get_current_value();
            	
            	if(subSiteType == CommonCmConstants.CM_SUB_SITE_TYPE_TX_RX_VALUE){
            		// A repeated SubSite number overwrites the earlier entry, so only the last row
            		// with that number is checked.
            		m_subSiteTxRxHash.put(oSubSiteId, new Integer(associateTx));
            	}
        	}
        }
        catch(Exception e){
        	LOG.error("validate - Error in validating Subsystem Type in SubSite Config", e);
        }
    	// Evaluate the configuration data set in each SubSite Table
        isSubSiteConfigMatch = isSubSiteConfigMatch();
        if (!isSubSiteConfigMatch){
        	// Display Error message
    		m_errPopup.display(CONFIG_NOT_SAVED_ERR_MSG + m_errorMsg);
    		LOG.exit("validate", Boolean.valueOf(false));
    		return false;
        }

		LOG.exit("validate", Boolean.valueOf(isSubSiteConfigMatch));
		return isSubSiteConfigMatch;
    }
    
	/**
	 * @return true when there is at least one Tx/Rx SubSite and each one's
	 *         associate Tx matches its SubSite ID, false otherwise
	 */
	private static boolean isSubSiteConfigMatch() {
		
    	LOG.enter("isSubSiteConfigMatch");
		boolean isSubSiteConfigMatch = true;
		String sMatchErr = null;
		
		// With no Tx/Rx rows, e.g. when all rows are Rx only or disabled, validation fails with
		// the missing Tx/Rx message.
		if(m_subSiteTxRxHash.isEmpty()){
			/* No Tx/Rx SubSite set in subsite table */
			m_errorMsg = NO_TX_RX_SUBSITE_ERR_MSG;
			return false;
		}
		
		Enumeration keyEnum = m_subSiteTxRxHash.keys();
		while(keyEnum.hasMoreElements()){
			Object oValue = keyEnum.nextElement();
			String keyValue = oValue.toString();
			oValue = m_subSiteTxRxHash.get(keyValue);
			// Compares as strings: SubSite "3" with associate Tx 3 matches, while associate Tx 5
			// sets the mismatch and stops the loop.
			if( null != oValue && !keyValue.equals(oValue.toString())){
					isSubSiteConfigMatch = false;
					break;
			} else {
				LOG.warn("oSubSiteId != keyValue");
			}
		}

		if (!isSubSiteConfigMatch) {
			
			m_errorMsg = ASSOCIATE_TX_SUBSITE_ID_MISMATCH_ERR_MSG;
			LOG.exit("isSubSiteConfigMatch", Boolean.valueOf(false));
			return false;
		}
		else
			LOG.exit("isSubSiteConfigMatch", Boolean.valueOf(true));
			return true;
	}
    
}
