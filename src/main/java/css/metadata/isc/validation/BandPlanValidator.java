package css.metadata.isc.validation;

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

/**
 * Computation for a band plan row: reads the row's index and valid flag and makes the row's other
 * fields editable or not to match.
 */
public class BandPlanValidator implements ComputationIfc, CssConstants, Constants
{
    // Define file name as a constant for auditing purposes.
    private static final String  FILE = "BandPlanValidator";

    private static final String VALID_ELEMENT = "1";
    private static final String INVALID_ELEMENT = "2";
    /**
     * Screen checkbox value for an invalid element; it is also returned as the computed value by
     * compute.
     */
    private static final String SCR_INVALID_ELEMENT = "0";


	public Object[] compute(Vector fieldValueList, Object window)
	{

        Audit.audit(1009, FILE,"Enter compute(): fieldValueList = "+fieldValueList);

		// Result is always success with value "0"; the only work compute does is the side effect
		// on field editability.
		Object[] rtnValues = {(Boolean)true,SCR_INVALID_ELEMENT,(Integer)0};

		// Skipped while the window is being populated, so loading values never toggles fields.
		if(((pnm.config.configwindow.XWindow)window).get_populating_window() == 0)
		{
            try
            {
                // If the list holds no index entry, index stays 0 and element 0 is acted on.
                int index = 0;
                // A missing valid flag counts as 0 and disables the element.
                int currentValidFlag = 0;

                // Get band plan index and valid flag.
                for(int i = 0; i < fieldValueList.size(); )
                {
                    // The list alternates name and value, so it must have an even length or the
                    // second read throws.
                    String snmpName = (String)fieldValueList.elementAt(i++);
                    String currentValue = (String)fieldValueList.elementAt(i++);

                    if(snmpName.equalsIgnoreCase("freqBandPlanIndex"))
                    {
                        index = Integer.parseInt(currentValue);
                    }
                    else if(snmpName.equalsIgnoreCase("freqBandPlanEntryValidFlag"))
                    {
                        currentValidFlag = Integer.parseInt(currentValue);
                    }
                }

                // Only 0 disables; any other numeric flag enables the element.
                if(currentValidFlag == 0)
                {
                    disableElement(index);
                }
                else
                {
                    enableElement(index);
                }

            }
            catch(Exception e)
            {
                // A non-numeric index or flag leaves every field unchanged.
                Audit.error(FILE, "Configured field has a non numeric value");
            }
		}


		Audit.audit(1010, FILE,"Exit compute(): rtnValues = "+rtnValues);

		return rtnValues;
	}


	/**
     * Disables the displayed fields of the specified band plan element.
     *
     * @param i the band plan index.
     */
	public static void disableElement(int i)
	{
        // Get the fields of the specified band plan element
		XField[] bandPlanElement = TableDataStructure.getBandPlanElement(i);

		// Index 0 = band plan index (can't be disabled)
        // Index 1 = valid flag
        for(int j=2; j < bandPlanElement.length;j++)
        {

            XField xfield = bandPlanElement[j];

            // Hidden fields (display 0) are left alone so their state is not changed.
            if(xfield.get_display() != 0)
            {
                // Set field state to disabled.
                xfield.set_field_state(0);

                // Update field screen.
                PnmField.setEditable(xfield.get_field_id(),false);

                // Marks the field so it is known to be disabled by the valid flag rather than by
                // the user.
                xfield.setDisabledByDependency(true);
            }
        }
    }

	public static void enableElement(int i)
	{
        // Get the fields of the specified band plan element
		XField[] bandPlanElement = TableDataStructure.getBandPlanElement(i);


		// Index 0 = band plan index (can't be enabled)
       // Index 1 = valid flag
        for(int j=2; j < bandPlanElement.length;j++)
        {

            XField xfield = bandPlanElement[j];

            if(xfield.get_display() != 0)
            {
                // Set field state to enabled.
                xfield.set_field_state(1);

                // Update field screen.
                PnmField.setEditable(xfield.get_field_id(),true);

                xfield.setDisabledByDependency(false);
            }
        }
	}

    /**
     * Sets screen field to either disabled or enabled depending on the table field value.
     *
     */

   public static void mapIdEnableSnmpFieldToScreenField()
    {
        Audit.audit(1009, FILE,"Enter mapIdEnableSnmpFieldToScreenField()");

        try {

            // Band plan elements are numbered 1 to 16; the loop assumes all 16 exist.
            for(int i=1;i<=16;i++)
            {

                // Column 7 holds the SNMP valid flag, column 1 the screen checkbox.
                XField snmpField = TableDataStructure.getBandPlanField(i,7);

                XField scrField = TableDataStructure.getBandPlanField(i,1);

                // Only "1" counts as valid; any other value disables the element and sets the
                // checkbox to the disabled screen value.
                if (snmpField.get_current_value().equalsIgnoreCase(VALID_ELEMENT))
                {
                    Object[] options = {VALID_ELEMENT,(Boolean)true};

                    // Update saved value and current value so true
                    // working representation is not lost.
                    scrField.set_saved_value((String)options[0]);
                    // Saved and current are set to the same value so the field is not seen as
                    // changed.
                    scrField.set_current_value((String)options[0]);

                    // Update Screen Representation
                    PnmEvent pnmEvent = new PnmEvent("fld3__set_value",options);
                    PnmEventDistributor.generateEvent(pnmEvent,scrField);

                }
                else
                {
                    Object[] options = {SCR_INVALID_ELEMENT,(Boolean)true};
                    scrField.set_saved_value((String)options[0]);
                    scrField.set_current_value((String)options[0]);
                    PnmEvent pnmEvent = new PnmEvent("fld3__set_value",options);
                    PnmEventDistributor.generateEvent(pnmEvent,scrField);

                    // Disable Element
                    disableElement(i);
                }
            }
        }
        catch(Exception e)
        {
            // One failing row stops the loop, leaving later rows unmapped.
            e.printStackTrace();
            Audit.error(FILE,"Caught " + e + " while trying to map Identifier Enable field to screen representation");
        }

        Audit.audit(1010, FILE, "Exit mapIdEnableSnmpFieldToScreenField()");
    }

       /**
     * Sets table field according to the screen value field.
     *
     */
    public static void mapIdEnableScreenFieldToSnmpField()
    {
        Audit.audit(1009, FILE,"Enter mapScreenFieldToSnmpField()");

        try
        {

            for(int i=1;i<=16;i++)
            {

                XField snmpField = TableDataStructure.getBandPlanField(i,7);

                XField xfield = TableDataStructure.getBandPlanField(i,1);

                // Only "0" on screen maps to invalid "2"; every other screen value maps to valid
                // "1".
                if(xfield.get_current_value().equalsIgnoreCase(SCR_INVALID_ELEMENT))
                {

                    snmpField.set_current_value(INVALID_ELEMENT );
                    // Saved value equals current so the mapping does not register as a user edit.
                    snmpField.set_saved_value(INVALID_ELEMENT);
                }
                else
                {
                    snmpField.set_current_value(VALID_ELEMENT);
                    snmpField.set_saved_value(VALID_ELEMENT);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Audit.error(FILE,"Caught " + e + " while trying to map Identifier Enable field to internal representation");
        }

        Audit.audit(1010, FILE, "Exit mapScreenFieldToSnmpField()");
    }



}
