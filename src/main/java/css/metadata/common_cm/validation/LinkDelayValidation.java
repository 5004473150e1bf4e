/*
 * Base for link delay field validators: warns when a proposed link delay is more than 100 ms away
 * from the delay of any SubSite row in CmSubSiteTable, which must already be initialized.
 * displayPopup runs the check and, when the confirmation status is false, returns focus to the
 * edited field.
 */
package css.metadata.common_cm.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;

public abstract class LinkDelayValidation implements FieldValidatorIfc,
		Constants, CssConstants {

	private static final int MAX_LINK_DELAY_DIFFERENCE = 100;
	private static final String LINK_DELAY_VALIDATION_WARNING = "The Range From Lowest To Highest Value Of \n"
			+ "The Digital Input Link Delay Exceeds "
			+ MAX_LINK_DELAY_DIFFERENCE + " msec \n" + "Do You Wish To Proceed ?";
	private static final CssLogger LOG  = CssLogger.getCssLogger(LinkDelayValidation.class);

	protected boolean isDelayLinkValid(String strSubsystemType) {
		LOG.enter("isDelayLinkValid", new Object[]{strSubsystemType});

		// A non-numeric proposed value throws here, outside the try, to the caller.
		int newValue =  Integer.parseInt(strSubsystemType);
		
		/* Initializing delay link flag */
		boolean bDelayLinkValid = true;
		try {
				// Stops at the first row out of range, since the flag is part of the loop
				// condition.
				for (int nSubSiteNum = 1; nSubSiteNum <= CmSubSiteTable
						.getSubSiteTableSize() && bDelayLinkValid; nSubSiteNum++) {
					XField delayLinkRec = CmSubSiteTable.getSubSiteField(
							nSubSiteNum, CommonCmConstants.CM_LINK_DELAY_INDEX);
					if (null != delayLinkRec) {
						// A non-numeric row delay throws into the catch below, ending the scan
						// with the flag as it stands.
						int curValue = Integer.parseInt(delayLinkRec.get_current_value());
						
						// Integer overflow check
						if (curValue >= Integer.MIN_VALUE && curValue <= Integer.MAX_VALUE &&
							newValue >= Integer.MIN_VALUE && newValue <= Integer.MAX_VALUE &&
							(curValue - newValue) >= Integer.MIN_VALUE && (curValue - newValue)<= Integer.MAX_VALUE){
							// E.g. a row at 250 against a new value of 120 differs by 130, which
							// exceeds 100 and fails the check.
							if (Math.abs(curValue - newValue) > MAX_LINK_DELAY_DIFFERENCE) {
								bDelayLinkValid = false;
							}
						}
						else{
							LOG.error("validate - Error: Integer overflow");
						}
					}
				}
		} catch (Exception e) {
			LOG.error("validate - Error in validating Link Delays ", e);
		}
		LOG.exit("isDelayLinkValid", Boolean.valueOf(bDelayLinkValid));
		return bDelayLinkValid;
	}
	
	protected void displayPopup(String strNewValue, Object orec) {
		LOG.enter("displayPopup", new Object[]{strNewValue, orec});

		if (false == isDelayLinkValid(strNewValue)) {
			ConfirmationPopup confirmPopUp = new ConfirmationPopup();
			confirmPopUp.display(LINK_DELAY_VALIDATION_WARNING);
			if (confirmPopUp.getStatus() == false) {
				PnmField.requestFocus(((XField) orec).get_field_id(), true);
			}
		}
		LOG.exit("displayPopup");
	}

}
