/*
 * Builds the Channel Configuration form window. It first waits, for a bounded time, until the
 * channel table holds data, then registers combo boxes and range-limited numeric fields against
 * channel field indexes in titled sections. It then hands the accessor to buildScreen so the form
 * reads its values through it. A failure while waiting or while selecting the window is only
 * audited and does not stop setup.
 */
package css.metadata.hpdsc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;
import css.metadata.common.validation.FormViewMaker;
import css.metadata.common.validation.NumericField;

import java.beans.PropertyVetoException;

import pnm.util.Audit;

/**
*  Class for HPDSC Channel Form Validation
*  @see   css.metadata.common.validation.FormViewMaker
*
***********************************************************************/
public class ChannelFormViewMaker
    extends FormViewMaker
    implements CssConstants
{
    private static final String FILE = "ChannelFormViewMaker";

    /**
     * Each list pairs display labels in row 0 with stored values in row 1 at the same position, so
     * "Disabled" is stored as "2".
     */
    private final String[][] ENABLED_DISABLED_LIST = new String[][] {
                                                        { "Enabled", "Disabled" },
                                                        { "1", "2" }
                                                    };
    private final String[][] ASSIGNMENT_TYPE_LIST = new String[][] {
                                                        { "Implicit" },
                                                        { "1" }
                                                    };
    private final String[][] ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST = new String[][] {
                                                        { "Unconfigured", "Configured" },
                                                        { "0", "1" }
                                                    };


    public void initialize()
    {

        Audit.audit( 1011, FILE,
                     "Enter initialize()");
        
        FormFieldAccessor accessor = new ChannelFieldAccessor();
        try
        {
            int nSleepTime = CSSUtilities.getMetadataSleepTime();
            int nCount     = CSSUtilities.getMetadataSleepCount();
            // Polls field 1 of row 1 at most nCount times, sleeping nSleepTime between checks; a
            // count of 10 with 500 waits about 5 s and then continues even if the field is still
            // null.
            for (int i=0; i<nCount && accessor.getField(1,1)==null; i++)
            {
                Thread.sleep(nSleepTime);
            }
        }
        catch (Exception e)
        {
            // An interrupted sleep lands here too, and building the form goes on with whatever the
            // table holds.
            Audit.audit( 1002, FILE, e.toString() +
                         " : While waiting for Channel table to be populated");
        }

        m_title = "Channel Configuration";
        m_window.setTitle(m_title);
        m_window.setSize(450, 500);

        //--- Global ---
        m_gui.addComboBox(null, 1, ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST);
        m_gui.addTextfield(null, 5, new NumericField(1.0, 4.0), null);
        m_gui.addComboBox(null, 12, ASSIGNMENT_TYPE_LIST);

        //--- Channel Capabilities ---
        m_gui.addComboBox("Channel Capabilities", 3, ENABLED_DISABLED_LIST);
        m_gui.addComboBox("Channel Capabilities", 4, ENABLED_DISABLED_LIST);

        //--- Tx Configuration ---
        m_gui.addTextfield("Tx Configuration", 7, new NumericField(0.0, 2147483647.0), new FrequencyValidator());
        // The mapping validator writes the computed Tx OTA channel number into field 6 after a
        // valid mapping.
        m_gui.addTextfield("Tx Configuration", 6, new NumericField(0.0, 2147483647.0), null);
        // The mapping validator reads field 10 as the band plan row number, so this 1 to 2 range
        // limits which band plan row applies.
        m_gui.addTextfield("Tx Configuration", 10, new NumericField(1.0, 2.0), null);


        //--- Rx Configuration ---
        m_gui.addTextfield("Rx Configuration", 8, new NumericField(0.0, 2147483647.0), new FrequencyValidator());
        // Field 9 receives the Rx OTA channel number from the mapping validator.
        m_gui.addTextfield("Rx Configuration", 9, new NumericField(0.0, 2147483647.0), null);
        m_gui.addTextfield("Rx Configuration", 11, new NumericField(1.0, 2.0), null);

        
        // begin building the GUI
        m_gui.buildScreen(m_window, m_xwindow, "Channel", accessor);

        try
        {
            // If the selection is vetoed, the veto is audited and the form stays open without
            // being selected.
            m_window.setSelected(true);
        }
        catch (PropertyVetoException excep)
        {
            Audit.audit(1003, FILE, "setSelected(true) - " + excep);
        }

        Audit.audit( 1012, FILE,
                     "Exit initialize()");
        
    }   

}
