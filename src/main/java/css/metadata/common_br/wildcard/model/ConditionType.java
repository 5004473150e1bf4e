package css.metadata.common_br.wildcard.model;

import java.util.LinkedList;
import java.util.List;

/*****************************************************************************************************************************/
/**
 * Type for one single possible condition in Wildcard table. First data model is
 * used to hold possible INTERNAL condition codes that are also used to
 * properly fill the second data model later filled and used by UI components
 *
 * It is specific case when one of the allowed condition codes should be
 * excluded..
 */
/*****************************************************************************************************************************/
public class ConditionType {

	/**
	 * IDs of all condition types. Since there are only
	 * FEW possible conditions we do not have to create special singleton object
	 * for every condition type here. Only two fields are important: ID and
	 * description
	 */
	public static final byte EMPTY  = (byte)0x04; // code for empty condition
	public static final byte  AND 	 = (byte)0x00;
	public static final byte  OR 	 = (byte)0x01;
	public static final byte  AND_NOT    = (byte)0x02;
	public static final byte  OR_NOT 	 = (byte)0x03;

	public static final byte DEFAULT_CPL_CONDITION_CODE = AND;

	/**
	 * EMPTY is listed first, so getAllConditionCodes returns 4, 0, 1, 2, 3 in array order.
	 */
	private static final byte[] conditionCodes = {EMPTY,AND,OR,AND_NOT,OR_NOT};

	/*
	 * Instance variables used by Wildcard Table editor application
	 */
	private  byte  m_nConditionCode;
	private  String m_sConditionName; // textual description of this type of condition



	private ConditionType(byte id) {
	    	m_nConditionCode = id;
			m_sConditionName = conditionIdToDisplayString(id);
	}

	public static ConditionType createType(byte id) {
		// Any byte is accepted; codes without a name get "".
		return new ConditionType(id);
	}

	/**
	 * @return a list of condition codes as integers
	 */
	public static List<Integer> getAllConditionCodes() {
		List<Integer> sortedList = new LinkedList<Integer>();

		for (int i = 0; i < conditionCodes.length; i++) {
			sortedList.add(new Integer(conditionCodes[i]));
		}

		return sortedList;
	}

	/**
	 * Checks if a condition code can be sent to the code plug
	 *
	 * @param conditionCode
	 * @return
	 */
	public static boolean isValidConditionCodeForCpl(byte conditionCode) {
		boolean result = false;

		// The bound is the array length 5, so 0..4 pass and EMPTY is then removed, leaving 0..3.
		// Negative bytes fail the first test.
		if ((0 <= conditionCode) && (conditionCode < conditionCodes.length)) {
			// empty is not a real condition type
			if(conditionCode != EMPTY)
			{
				result = true;
			}
		}

		return result;
	}

	private String conditionIdToDisplayString(byte conditionId) {
		// EMPTY and unknown codes fall to the default and get "".
		String conditionAsString = null;
		switch (conditionId) {
			case AND: conditionAsString = "AND"; break;
			case OR: conditionAsString = "OR"; break;
			case AND_NOT: conditionAsString = "AND NOT"; break;
			case OR_NOT: conditionAsString = "OR NOT"; break;
			default: conditionAsString= ""; break;
		}
		return conditionAsString;
	}

	public byte getCode() {return m_nConditionCode;}
	public String getName() {return m_sConditionName;}
}
