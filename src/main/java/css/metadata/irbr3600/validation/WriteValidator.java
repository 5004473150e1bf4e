/*
 * Delegates write validation to the shared 3600 write check, naming the transceiver option-card
 * status field.
 */
package css.metadata.irbr3600.validation;

import css.metadata.common_br.validation.BrUtils;

import pnm.config.deviceIfc.ObjectValidatorIfc;

public class WriteValidator implements ObjectValidatorIfc {
	public boolean validate(Object[] data) {
		return BrUtils.common3600WriteValidator(data, "brActualTransceiverOptionCardStatus"); 
	}
}
