package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;

/**
 * <code>PasswordComplexityComputation</code> is used for validation  Computation Object by which one can
 * define compute method with additional logic.
 *
 * Displays an error message which describes the problem.
 */
public class PasswordComplexityComputation implements ComputationIfc, CssConstants, Constants
{
    /** logger
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(PasswordComplexityComputation.class);
    
	/**
	 * value to check sum of {RequiredSpecial, RequiredNumeric, RequiredUpperCase
	 * and RequiredLowerCase}
	 */
	private static final String VALIDATION_ERROR_SUM_MSG =
		"The sum of the separate required character types is greater than minimum password length.";

	/**
	 * value to check if minimum length is greater than maximum consecutive
	 */
	private static final String VALIDATION_ERROR_CONSEC_MSG =
			"The number of consecutive characters is greater than minimum password length.";

	/**
	 * array of security fields which are defined for validation.
	 */
	private  XField[] m_tabSecurityFields = null;

    /**
     * error number: 0=no error, 1=error on sum, 2=error on max consecutive, 3=error on sum and max consecutive 
     */
    private static int c_nErrorMessageCode = 0;
    
	/**
	 * Method implements validation logic.
	 * This method is invoked through window Validators section. The logic for this method is : <br>
	 * 1)Sum of {nmaPasswordMinSpecial, nmaPasswordMinNumeric, nmaPasswordMinUppercase and
	 * nmaPasswordMinLowercase} is invalid if its value is greater than nmaPasswordMinLength <br>
	 * 2)nmaPasswordMaxConsecutive is invalid if its value is greater than nmaPasswordMinLength <br>
	 * 3)If some of the set has 1 or 2 value, then also the nmaPasswordMinLength is invalid <br>
	 * 4)Else only the contrary wrong field is invalid. <br>
	 * @param p_oFields array of changed fields. This should be unused parameter.
	 * @param p_oTabContext TabContext - not in use.
	 * @return Object[] status of return. Status must be <code> Boolean.TRUE</code> in order to be valid.
	 */
	public Object[] compute(Vector<String> p_oFields, Object p_oTabContext)
    {
        LOG.enter("compute", new Object[] { p_oFields, p_oTabContext });

		// The result is always Boolean.FALSE; validity is shown through field error bits and the
		// popup, not through this value.
		Object[] result = {Boolean.FALSE,"0",new Integer(0)};

		/* initialize the security fields: 0=min length, 1=min special, 2=min numeric,
		   3=min uppercase, 4=min lowercase, 5=max consecutive.*/
		m_tabSecurityFields = new XField[6];
		m_tabSecurityFields[0] =
			CSSUtilities.getField("password_complexity","nmaPasswordMinLength");
		m_tabSecurityFields[1] =
			CSSUtilities.getField("password_complexity","nmaPasswordMinSpecial");
		m_tabSecurityFields[2] =
			CSSUtilities.getField("password_complexity","nmaPasswordMinNumeric");
		m_tabSecurityFields[3] =
			CSSUtilities.getField("password_complexity","nmaPasswordMinUppercase");
		m_tabSecurityFields[4] =
			CSSUtilities.getField("password_complexity","nmaPasswordMinLowercase");
		m_tabSecurityFields[5] =
			CSSUtilities.getField("password_complexity","nmaPasswordMaxConsecutive");

		int nErrorCode = 0;

		// Every current value is checked before parsing; a null entry in the array itself would
		// throw here instead.
		if(checkIfCurrentValuesAreNull(m_tabSecurityFields)){
	        LOG.error("validate - can not find at least one field on Password complexity tab");
		}
		else{
			// The four required character counts must fit in the minimum length, e.g. 2+2+1+1=6 is
			// rejected when the minimum is 5.
			int nSum = Integer.parseInt(m_tabSecurityFields[1].get_current_value())
			+ Integer.parseInt(m_tabSecurityFields[2].get_current_value())
			+ Integer.parseInt(m_tabSecurityFields[3].get_current_value())
			+ Integer.parseInt(m_tabSecurityFields[4].get_current_value());

			// this is very unlikely to happen.
			if (null != m_tabSecurityFields[0]){
				int nMinLength = Integer.parseInt(m_tabSecurityFields[0].get_current_value());

				int nMaxConsecutive = Integer.parseInt(m_tabSecurityFields[5].get_current_value());

				// buffer will contain the specific error message to be displayed
				StringBuffer sbErrorMessage = new StringBuffer();

				// first check the sum of {special, numeric, uppercase, lowercase} is not greater than min length
				if (nMinLength < nSum) {
					sbErrorMessage.append(VALIDATION_ERROR_SUM_MSG);
					nErrorCode = 1;

					for (int i = 1; i <= 4; i++){
						setErrorBitsForFields(true, m_tabSecurityFields[i]);
					}
				}
                // set error bits to false for {special, numeric, uppercase, lowercase} if they were set to true before
                else {
                    for (int i = 1; i <= 4; i++){
                        setErrorBitsForFields(false, m_tabSecurityFields[i]);
                    }
                }

				if (nMinLength < nMaxConsecutive) {
                    // Codes combine as bits: 1 for the sum, 2 for consecutive, 3 for both,
                    // matching c_nErrorMessageCode.
                    if (nErrorCode > 0) {
                        sbErrorMessage.append("\n");
                    }
                        
					sbErrorMessage.append(VALIDATION_ERROR_CONSEC_MSG);
                    nErrorCode += 2;
					setErrorBitsForFields(true, m_tabSecurityFields[5]);
				}
				else {
                    setErrorBitsForFields(false, m_tabSecurityFields[5]);
                }
                
				if (nErrorCode > 0) {
					// The minimum length is marked as wrong whenever either rule fails, because it
					// takes part in both comparisons.
					setErrorBitsForFields(true, m_tabSecurityFields[0]);
                }
                else {
                    setErrorBitsForFields(false, m_tabSecurityFields[0]);
                }

                // if error occurred before, the error message was not yet displayed, or the message is changed,
                // display the error message
                if (nErrorCode > 0 && nErrorCode != c_nErrorMessageCode) {
                    displayMessage(sbErrorMessage.toString());
                }

                // Resetting to 0 on success lets the same error pop up again if it returns later.
                c_nErrorMessageCode = nErrorCode;
			}
			else {
				LOG.error("validate - Minimum Password Length Field is null");
            }
		}

		LOG.exit("compute", result);
		return result;
	}

	/**
	 * Method set for the field error bit and change indicator appropriate value.
	 * Change indicator: 0=not changed, 1=changed, 2=error. Validity: 0=error, 1=ok.
	 * @param p_bErrorOccured boolean <code>true</code> in case of error.
	 * @param p_oField XField field to be set <code>errorbit</code> and <code>change_indicator</code>
	 */
	private void setErrorBitsForFields(boolean p_bErrorOccured, XField p_oField){
        LOG.enter("setErrorBitsForFields", new Object[] { Boolean.valueOf(p_bErrorOccured) });
		if(null != p_oField){
			// with this committed value at cancel we return to original
			if(true == p_bErrorOccured){
				// Guarding on indicator 2 keeps the commit value from the first error, which a
				// cancel restores.
				if(p_oField.get_change_indicator() != 2){
					p_oField.set_is_valid(0);
                    p_oField.set_change_indicator(2);
					PnmField.setIndicator(p_oField.get_field_id(),2);
				    p_oField.set_commit_value(p_oField.get_current_value());
                }
            }
            else{
			// Without an error, the indicator returns to 0 if the value equals the saved one, or 1
			// if it differs.
			if(p_oField.get_current_value().equals(p_oField.get_saved_value())){
					if(p_oField.get_change_indicator() != 0){
					p_oField.set_is_valid(1);
						p_oField.set_change_indicator(0);
					PnmField.setIndicator(p_oField.get_field_id(),0);
					}
				}
				else{
					if(p_oField.get_change_indicator() != 1){
							p_oField.set_is_valid(1);
					p_oField.set_change_indicator(1);
					PnmField.setIndicator(p_oField.get_field_id(),1);
				}
			}
			}
		}
		else{
			// this situation must not take place.
			LOG.error( "Field does not exist");
		}
		LOG.exit("setErrorBitsForFields");
	}

	/**
	 * Method validates current value of fields.
	 * @param p_tabMinLenghts XField[]  arraf of fields.
	 * @return boolean
	 */
	private boolean checkIfCurrentValuesAreNull(XField[] p_tabMinLenghts){
        LOG.enter("checkIfCurrentValuesAreNotNull", new Object[] { p_tabMinLenghts });

		boolean bReturn = false;
		for(int i=0; i<p_tabMinLenghts.length; i++){
			// Returns true on the first null current value; true means "cannot validate", not
			// "valid".
			if(null == p_tabMinLenghts[i].get_current_value()){
             bReturn = true;
				break;
			}
		}

		LOG.exit("checkIfCurrentValuesAreNotNull", Boolean.valueOf(bReturn));
		return bReturn;
	}
    
    
    /**
     * Method which displays the error popup.
     * 
     * @param p_sErrorMessage String
     */
    private void displayMessage(String p_sErrorMessage){
        LOG.enter("displayMessage", new Object[]{ p_sErrorMessage });
        ErrorPopup popup = new ErrorPopup();
        popup.display(p_sErrorMessage);
        LOG.exit("displayMessage");
    }
}
