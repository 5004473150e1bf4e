/*
 * Exposes channel table values to the generic form code by passing each row and field lookup to
 * TableDataStructure and reporting a fixed row count.
 */
package css.metadata.hpdsc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;

import pnm.util.Audit;

public class ChannelFieldAccessor
    implements FormFieldAccessor, CssConstants
{
    private final String FILE = "ChannelFieldAccessor";

    public Object getField(int nRow, int nField)
    {
        Audit.audit( 1011, FILE, 
                    "Enter/Exit getField(): row=" + nRow + " field index=" + nField);
        return (TableDataStructure.getChannelField(nRow, nField));
    }

    public int getNumRows()
    {
        Audit.audit( 1011, FILE, "Enter/Exit getNumRows()");
        // Five matches the channel rows 1 through 5 that the mapping validator scans.
        return  5; 
    }
}
