/*
 * Keeps each frequency band plan row's editable fields in step with its entry-valid flag, and
 * converts that flag between column 7 and the column 1 screen value. compute runs as a window
 * computation: it reads the row index and flag from an alternating name/value list and enables or
 * disables the row's fields. The two static map methods walk rows 1 to 16 through
 * TableDataStructure. Mapping column 7 to the screen also disables rows it marks off, and mapping
 * back writes column 7 again, so a column 7 "1" comes back as "1" and any other value comes back
 * as "2".
 */
package css.metadata.ssc.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.ui.PnmField;
import pnm.util.Audit;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class BandPlanValidator implements ComputationIfc, CssConstants, Constants
{
    private static final String FILE = "BandPlanValidator";
    private static final String VALID_ELEMENT = "1";   // element enabled
	private static final String INVALID_ELEMENT = "2"; // element marked as disable
	/**
	 * Used both as compute's result value and as the column 1 value for an off row;
	 * mapIdEnableScreenFieldToSnmpField tests for exactly this string.
	 */
	private static final String SCR_INVALID_ELEMENT = "0"; // element disabled

    public Object[] compute(Vector fieldValueList, Object window)
    {
        Audit.audit(1009, FILE, "Enter compute(): fieldValueList = " + fieldValueList);

        // The array is never changed below, so every call returns TRUE, "0" and 0 whatever the
        // list holds.
        Object[] rtnValues = {Boolean.TRUE, SCR_INVALID_ELEMENT, new Integer(0)};
        XWindow wnd=(XWindow)window;

        // Field states change only when get_populating_window() returns 0; while the window is
        // populating, the call just returns the default result.
        if (wnd.get_populating_window() == 0)
        {
            try
            {
                // Both default to 0, so a list without the flag disables the row, and a list
                // without the index targets element 0.
                int elementNo = 0;
                int elementState = 0;
                String valueName;
                String value;

                // The list alternates name and value, and i advances twice per pass. With an
                // odd-length list the last elementAt throws, the catch logs it, and no field
                // changes.
                for (int i = 0; i < fieldValueList.size(); )
                {
                    valueName = (String)fieldValueList.elementAt(i++);
                    value = (String)fieldValueList.elementAt(i++);

                    if (valueName.equalsIgnoreCase("freqBandPlanIndex"))
                    {
                        elementNo = Integer.parseInt(value);
                    }
                    else if (valueName.equalsIgnoreCase("freqBandPlanEntryValidFlag"))
                    {
                        elementState = Integer.parseInt(value);
                    }
                }

				System.out.println("Element No. = " + elementNo + " Element State = " + elementState + "\n");

                // Any non-zero flag, for example 1 or 2, takes the enable path; only 0 disables.
                if (elementState == 0)   // disabled value
                {
                    disableElement(elementNo);
                }
                else // enabled value
                {
                    enableElement(elementNo);
                }
            }
            catch (Exception e)
            {
				// Reached on a non-numeric index or flag from parseInt, or on any other failure in
				// the block; the default result is still returned.
				Audit.error(FILE, "Configured field has a non numeric value");
			}
        }

        Audit.audit(1010, FILE, "Exit compute(): rtnValues = " + rtnValues);
        return rtnValues;
    }

    public static void disableElement(int elementNo)
    {
        XField[] bandPlanElement = TableDataStructure.getBandPlanElement(elementNo);

        // Starts at index 2, so the first two fields of the element keep their state; fields whose
        // display value is 0 are skipped as well.
        for (int i = 2; i < bandPlanElement.length; i++)
        {
            XField field = bandPlanElement[i];
            if (field.get_display() != 0)
            {
                // Sets state 0, makes the field non-editable in the UI and flags it as disabled by
                // dependency; enableElement reverses all three on the same fields.
                field.set_field_state(0);
                PnmField.setEditable(field.get_field_id(), false);
                field.setDisabledByDependency(true);
            }	
        }		
    }

    public static void enableElement(int elementNo)
    {
        XField[] bandPlanElement = TableDataStructure.getBandPlanElement(elementNo);

        for (int i = 2; i < bandPlanElement.length; i++)
        {
            XField field = bandPlanElement[i];
            if (field.get_display() != 0)
            {
                field.set_field_state(1);
                PnmField.setEditable(field.get_field_id(), true);
                field.setDisabledByDependency(false);
            }
        }		
    }

	public static void mapIdEnableSnmpFieldToScreenField()
	{
		Audit.audit(1009, FILE, "Enter mapIdEnableSnmpFieldToScreenField()");

		try
		{
			int i;
			// Rows 1 to 16 are visited. The try wraps the whole loop, so an exception on one row
			// leaves the later rows unmapped.
			for (i = 1; i <= 16; i++)
			{
				XField field7 = TableDataStructure.getBandPlanField(i, 7);
				XField field1 = TableDataStructure.getBandPlanField(i, 1);

				// Only the text "1" (case ignored) counts as on; an empty value, "2" or anything
				// else takes the off path.
				if (field7.get_current_value().equalsIgnoreCase(VALID_ELEMENT))  // element enabled
				{
					Object data[] = {VALID_ELEMENT, new Boolean(true)};
					// The value is written to both saved and current before the fld3__set_value
					// event is raised on field1 with the value and Boolean true.
					field1.set_saved_value((String)data[0]);
					field1.set_current_value((String)data[0]);
					PnmEvent event = new PnmEvent("fld3__set_value", data);
					PnmEventDistributor.generateEvent(event, field1);
				}
				else // element disabled
				{
					// Screen field 1 is set to the disabled screen value on this path.
					Object data[] = {SCR_INVALID_ELEMENT, new Boolean(true)};
					field1.set_saved_value((String)data[0]);
					field1.set_current_value((String)data[0]);
					PnmEvent event = new PnmEvent("fld3__set_value", data);
					PnmEventDistributor.generateEvent(event, field1);
					// Unlike the on path, which only sets the screen value, this path also
					// disables the row's fields; nothing in this method re-enables them.
					disableElement(i);
				}	
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Audit.error(FILE, "Caught " + e + " while trying to map Identifier Enable field to screen representation");
		}

		Audit.audit(1010, FILE, "Exit mapIdEnableSnmpFieldToScreenField()");
	}

	public static void mapIdEnableScreenFieldToSnmpField()
	{
		Audit.audit(1009, FILE, "Enter mapScreenFieldToSnmpField()");

		try
		{
			for (int i = 1; i <= 16; i++)
			{
				XField field7 = TableDataStructure.getBandPlanField(i, 7);
				XField field1 = TableDataStructure.getBandPlanField(i, 1);
				String value = field1.get_current_value();

				// Screen "0" maps to column 7 "2"; any other screen value, including an empty one,
				// maps to "1".
				if (value.equalsIgnoreCase(SCR_INVALID_ELEMENT))
				{
					// Both current and saved values are set, matching what the screen-side mapping
					// does for column 1.
					field7.set_current_value(INVALID_ELEMENT);
					field7.set_saved_value(INVALID_ELEMENT);
				}
				else
				{
					field7.set_current_value(VALID_ELEMENT);
					field7.set_saved_value(VALID_ELEMENT);
				}				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Audit.error(FILE, "Caught " + e + " while trying to map Identifier Enable field to internal representation");
		}

		Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");
	}
}
