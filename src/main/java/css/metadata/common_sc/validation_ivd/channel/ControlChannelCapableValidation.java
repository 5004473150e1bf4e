package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CssLogger;

import java.util.Iterator;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

/**
 * Validator that limits the number of control channels in the channel table.
 */
public class ControlChannelCapableValidation implements FieldValidatorIfc, Constants 
{
    /** logger object, for this class */
    private static final CssLogger LOG = CssLogger.getCssLogger(ControlChannelCapableValidation.class);

    /**
     * Validates if there are too many control channels on the channel table.
     * 
     * @param obj_xwindow	the FBlock
     * @param _new_value	current value of the field
     * @param source_field_name	field name on which the validation is invoked
     * @return an object array with two entries. The first entry is a Boolean, the second the eventual overruling error message. All entries can be null.
     */
    @SuppressWarnings("unused")
    public Object[] validate(Object obj_xwindow, Object _new_value, String source_field_name) 
    {
    	// The table is never modified here; the only outputs are the Boolean verdict and an
    	// optional message, and rows are counted in iterator order.
    	LOG.enter("validate", new Object[] {obj_xwindow, _new_value, source_field_name});

    	Object[] resultObj = new Object[2];
        Boolean result = Boolean.TRUE;
        String error_message = null;

    	// Counts rows whose scChlControl value is exactly the string "1"; other values, including
    	// null, are not counted.
    	int controlChannelCount = 0;
	
        // get the channel table
        FieldsTable fieldsTable = ((XWindow)obj_xwindow).getFieldsTable("channel_table");
        // A missing table is logged but still yields TRUE with no message, so validation passes.
        if (null != fieldsTable)
        {
            // iterate the rows
        	Iterator ftit = fieldsTable.getRowIterator();
        	while (ftit.hasNext())
        	{
        		FieldsTable.FieldsRow fieldsRow = (FieldsTable.FieldsRow)ftit.next();
        		if (null != fieldsRow) 
        		{	
        			// get the control field
        			XField xfControl = fieldsRow.getFieldByName("scChlControl");
        			if (null != xfControl) 
        			{
        				// "1".equals is used so a null current value counts as not-control instead
        				// of throwing.
        				if (true == "1".equals(xfControl.get_current_value())) 
        				{
        					controlChannelCount++;
        					// The fifth control row fails the check, so at most four rows may
        					// carry "1"; the message text depends on this limit of 4.
        					if (5 <= controlChannelCount)
        					{
        						result = Boolean.FALSE;
        						error_message = "Already 4 Channels Are Used As Control Channels ! Make One Channel A Normal Channel";
        						// Stops scanning at the first violation, since later rows cannot
        						// change the result.
        						break;
        					}
        				}
        			} 
        			else
        			{
        				// A row without the control field is skipped and does not affect the
        				// count.
        				LOG.error("ControlChannelCapableValidation - folllowing row: " + fieldsRow.getRowId() + " has no requested fields!!!");
        			}
        		}
        		else
        		{
        			LOG.error("ControlChannelCapableValidation - there is empty row on within the table!!!");
        		}
        	}
        }
        else
        {
        	LOG.error("ControlChannelCapableValidation - channel table was not found!!!");
        }

        resultObj[0] = result;
        resultObj[1] = error_message;
    	LOG.exit("validate", resultObj);
        return resultObj;
    }
}
