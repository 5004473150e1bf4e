package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.ValidationUtilities;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.config.misc.Convert;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * This class has two static methods, one to map the 'TxRxOffset' value
 * of each band plan row to the field used to display it on the screen
 * and the other to map the screen field back to 'TxRxOffset'.
 * The actual snmp field which gets set on the device is 'TxRxOffset'.
 * 
 */        

public class TxRxOffsetMapper
implements CssConstants, Constants
{
  /** FILE is a private constant used when we audit              */
	private static final String FILE = "TxRxOffsetMapper";
  
	/**
	 * mapSnmpFieldToScreenField copies the stored 'TxRxOffset' value of each of the
	 * 16 band plan rows to its screen field.
	 * <p> For each row the DB value of the snmp field (column 5) is converted to the
	 * UI value of the screen field (column 4). The saved value of the screen field is
	 * reset and a "fld3__set_value" event carrying the new value and a Boolean flagged
	 * true is generated for the screen field.
   */
	public static void mapSnmpFieldToScreenField() {
		
		Audit.audit(1009, FILE,
		"mapSnmpFieldToScreenField()");
		
		XField txOffFreqField;
		XField txOffSignField;
		Object[] new_value;
		
		try {
			// Rows are numbered 1 to 16 inclusive.
			for (int i=1;i<=16; i++) {
				txOffFreqField = TableDataStructure.getBandPlanField(i, 5);
				txOffSignField = TableDataStructure.getBandPlanField(i, 4);
				// Column 5 holds the stored TxRxOffset as a plain integer; a non-numeric value
				// aborts the loop and leaves the remaining rows unmapped.
				int val = Integer.parseInt(txOffFreqField.get_current_value());
				new_value = new Object[2];
				new_value[0] = Convert.dbValToUIVal(txOffSignField.get_field_type(),val);
				new_value[1] = new Boolean(true);
				// The saved value is set before the event so the screen field does not treat the
				// mapped value as a user change.
				txOffSignField.set_saved_value((String) new_value[0]);
				PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value",new_value),txOffSignField);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			Audit.error("TxRxOffsetMapper","Caught "+e+" while trying to map TxRxOffset field to screen representation");
		}
		
		Audit.audit(1010, FILE,
		"Exit mapSnmpFieldToScreenField()");
	}
	
	/**
	 * mapScreenFieldToSnmpField copies the screen value of each of the 16 band plan
	 * rows back to the 'TxRxOffset' snmp field.
	 * <p> If the row's column 1 value is 0 and the screen offset is less than
	 * -64,000,000 or greater than 64,000,000, the offset is set to -45000.
	 * The value is converted to its DB form and a "fld3__set_value" event carrying
	 * it and a Boolean flagged true is generated for the snmp field.
   */
       
	public static void mapScreenFieldToSnmpField() {
	
		Audit.audit(1009, FILE,
		"mapScreenFieldToSnmpField()");
		
		XField txOffFreqField;
		XField txOffSignField;
		String value;
		Object[] new_value;
		int valDb;
		
		try {
			for (int i=1; i<=16; i++) {
				txOffFreqField = TableDataStructure.getBandPlanField(i, 5);
				txOffSignField = TableDataStructure.getBandPlanField(i, 4);
				value = txOffSignField.get_current_value();
				
				// Only rows whose column 1 value is 0 have their offset range-checked; other rows
				// pass through unchanged.
				int enbled = Integer.parseInt(TableDataStructure.getBandPlanField(i,1).get_current_value());
				if(enbled ==0) 
				{
					valDb = ValidationUtilities.offsetToInt(value);
					// Example: an offset of 70000000 is replaced by -45000, while 64000000 itself
					// is kept.
					if (valDb < -64000000 || valDb > 64000000) value = "-45000";
				}

				new_value = new Object[2];
				new_value[0] = Convert.uiValToDBVal(txOffSignField.get_field_type(),value);
				new_value[1] = new Boolean(true);
				// The event targets the snmp field in column 5, the reverse of the direction used
				// when mapping to the screen.
				PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value",new_value),txOffFreqField);
			}
		}
		catch(Exception e) {
			// One failing row stops the loop, so later rows keep their previous snmp values.
			e.printStackTrace();
			Audit.error("TxRxOffsetMapper","Caught "+e+" while trying to map TxRxOffset field to internal representation");
		}
		
		Audit.audit(1010, FILE,
		"Exit mapScreenFieldToSnmpField()");
	}
}
