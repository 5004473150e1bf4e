package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.misc.Convert;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**************************************
 * Computation class for lss_autocalculate_freq field
 *
 *   @see ComputationIfc
 */
public class LssAutoCalculateFreq implements ComputationIfc, CssConstants
{

   /** The file name that will appear in logs */
   private static final String FILE = "LssAutoCalculateFreq";

   /*************************************
    * Computes new value. <br>
    * return value:
    * Object array.
    * <ol>
    * <li> Boolean : True -> Cell Visible
    *       False -> Cell Disabled
    * <li> String : new value of field
    * <li> Integer : PnmWidgetConstants(cell color)
    * </ol>
    *
    * @param fieldValueList Vector of key - value pairs
    * @param givenWindow Widget
    * @return Object array
    */
   public Object[] compute(Vector fieldValueList, Object givenWindow)
   {
      // The returned array is never updated; this class works only through its side effects on the
      // RX field.
      Object[] result = {Boolean.FALSE, "N/A", new Integer(0)};
      boolean  autocalReq;
      autocalReq=false;

      try
      {
         String m_field_name = null;
         String m_new_value = null;

         int i = 0;

         while ( i < fieldValueList.size())
         {
            // The list alternates name, value; only the last autocalculate pair seen decides the
            // mode.
            m_field_name = (String) fieldValueList.elementAt(i++);
            if (i < fieldValueList.size())
            {
               m_new_value = (String) fieldValueList.elementAt(i++);
               if (m_field_name.equalsIgnoreCase(LssConstants.LSS_AUTOCALC_FIELD))
               {
                   // Value 2 switches autocalculation off, matching LssConstants.DISABLED; any
                   // other number switches it on, and a non-number jumps to the catch.
                   if (Integer.parseInt(m_new_value) == 2)
                   {
                      autocalReq=false;
                   }
                   else
                   {
                      autocalReq=true;
                   }
               }

            }
         }

         final XField txMetadataField = CSSUtilities.getField(LssConstants.LSS_CHANNEL_WINDOW,
                                                              LssConstants.LSS_TX_FREQ_FIELD);

         final XField rxMetadataField = CSSUtilities.getField(LssConstants.LSS_CHANNEL_WINDOW,
                                                              LssConstants.LSS_RX_FREQ_FIELD);

         if (( txMetadataField != null) &&
             ( rxMetadataField != null))
         {
             // if its true, we want the field to be disabled and
             // recalculated
             if (autocalReq)
             {
                // RX is made read-only before it is overwritten so the user cannot edit a derived
                // value.
                PnmField.setEditable(rxMetadataField.get_field_id(), false);
                String txfrequency = txMetadataField.get_current_value();
                String fieldType = txMetadataField.get_field_type();
                // The TX value is turned into its database form so it can be parsed as a whole
                // number of hertz.
                txfrequency = Convert.uiValToDBVal(fieldType, txfrequency);
                int freq = Integer.parseInt(txfrequency);

                /*
                 * RX frequency for a given TX frequency:
                 * 800 MHz band: TX - 45 MHz
                 * 700 MHz band: TX + 30 MHz
                 */
                if ( ( freq >= LssConstants.MIN_800_TX_RANGE) &&
                      (freq <= LssConstants.MAX_800_TX_RANGE))
                {
                   // 800 band shifts down by 851006250 - 806006250 = 45000000, so 851006250
                   // becomes 806006250.
                   freq  = freq - (LssConstants.MIN_800_TX_RANGE -
                                   LssConstants.MIN_800_RX_RANGE);
                }
                else if (( freq >= LssConstants.MIN_700_TX_RANGE) &&
                         (freq <= LssConstants.MAX_700_TX_RANGE))
                {
                   // 700 band shifts up by 792006250 - 762006250 = 30000000, so 762006250 becomes
                   // 792006250.
                   freq = freq + (LssConstants.MIN_700_RX_RANGE -
                                  LssConstants.MIN_700_TX_RANGE );
                }

                // A TX value outside both bands falls through and is written back unchanged as the
                // RX value.
                Object [] newValues = new Object[2];

                newValues[0] = Convert.dbValToUIVal(fieldType, freq);
                newValues[1]= Boolean.FALSE;

                // now set the new rx freq
                rxMetadataField.Set_Value(newValues);
             }
             else
             {
                // if the new value is false, this field should be
                // set to editable
                PnmField.setEditable(rxMetadataField.get_field_id(), true);
             }
         }
      }
      catch (Exception e)
      {
            // Logs the mode rather than the failing value; a missing field or bad number leaves RX
            // untouched.
            Audit.audit(1001,
                        LssAutoCalculateFreq.FILE,  "Error in computing dependency " +
                        "for field: "   + LssConstants.LSS_AUTOCALC_FIELD + " value: " + autocalReq );
      }
      return result;
   }
}
