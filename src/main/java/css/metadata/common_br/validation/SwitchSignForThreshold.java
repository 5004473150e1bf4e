package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * <li>Initializes the compute method</li>
 * <li>Returns threshold value</li>
 * <li>Used to switch the sign of the threshold value.</li>
 */
public class SwitchSignForThreshold implements ComputationIfc{

private static final CssLogger LOG = CssLogger.getCssLogger(SwitchSignForThreshold.class);

private static final int STATE_GRAYED = 0;
	
	/**{@.impl 
	 * <OL>
	 * <LI>
	 * Initialize the return value to zero depicting that compulation validation 
	 * was sucessful</LI>
	 * <LI>Get the field to be updated</LI>
	 * <LI>Forms return value for OID</LI>
	 * <LI>Return the computation results.</LI>
	 * </OL>
	 * {@.end}
	 * @param fieldValues - Vector containing the GetAll values for a screen, call to 
	 * getFields() method etc. Generally this will be sorted in the order that fields 
	 * are to be processed on a Get All.
	 * @param pobj either deviceOid or device type - null for default specification
	 * of IOC object.
	 * @return Object array containing three  elements.<br>
	 * <B>[0] Boolean</B> is used to get whether computation is successful or not.true if yes,otherwise false.<br>
	 * <B>[1] String </B>is used to return value for OID.<br>
	 * <B>[2] Integer</B> is used to return the error code, 0 - no error<br>.
	 */
	public Object[] compute(Vector<String> fieldValues, Object pobj) {
		
		LOG.enter("compute",new Object[]{fieldValues,pobj});
		
		
		// Initialize the return value to zero depicting that compulation validation 
		//was sucessful
		
		Object[] returnedValues = new Object[3];
		
		// The defaults report success with value "0", so a missing field or null input still
		// returns a successful "0".
		returnedValues[0] = Boolean.valueOf(true);
		returnedValues[1] = new String("0");
		returnedValues[2] = new Integer(0);
		
		XField rfThreshold = CSSUtilities.getField("br_configuration", "display_RFThre");
		
		int thresholdValue;
		String rfThreVal;
		
		//Forms return value for OID
		try
		{
			// Reads the second element; fewer than two values throws, and the catch keeps the
			// defaults.
			rfThreVal = (String) fieldValues.elementAt(1);
		
			if (null != rfThreVal && rfThreshold != null)
			{
				  returnedValues[0] = Boolean.valueOf(true);      
				  
				  // A grayed threshold field still computes the value but marks the result
				  // unsuccessful.
				  if (rfThreshold.get_field_state() == STATE_GRAYED)
				  {
				  	returnedValues[0] = Boolean.valueOf(false);
				  }
				
				  // Negates the displayed value for the device, e.g. "-125" becomes "125";
				  // non-numeric text falls to the catch and leaves the success defaults.
				  thresholdValue = (-1)*(Integer.parseInt(rfThreVal));
				  rfThreVal = Integer.toString(thresholdValue);
				
				  returnedValues[1] = rfThreVal;
				  returnedValues[2] = new Integer(0);
			}
		}
		catch(Exception e)
		{
			LOG.error("compute - exception occured during the negitive to absolute value conversion",e);
		}
		
		LOG.exit("compute",returnedValues);
		return returnedValues;
	}
}
