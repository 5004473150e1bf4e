/*
 * Checks a band plan offset against the channel spacing of the same row for frequencies up to
 * 524000000, and hands higher frequencies to the inherited CommonFrequencyOffsetValidator check.
 * The result has two elements, a Boolean verdict and an error message or null.
 */
package css.metadata.common_sc.validation_ivd.obt;

import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation.obt.CommonFrequencyOffsetValidator;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;

public class IvdFrequencyOffsetValidator
   extends CommonFrequencyOffsetValidator
   {

   private static final CssLogger m_oLogger = CssLogger.getCssLogger(IvdFrequencyOffsetValidator.class);
   
   // This method ensures that p_nOffset is valid, based on the channel spacing.
   public Object[] validateParameters(int p_nFrequency, int p_nOffset, FieldsTable.FieldsRow p_oRow)
      throws Exception
      {
      m_oLogger.enter("validateParameters", new Object[] { Integer.toString(p_nFrequency), Integer.toString(p_nOffset), p_oRow});
      
      Object[] oRetValue = new Object[2];
      oRetValue[0] = Boolean.TRUE;
      oRetValue[1] = null;
      
      // The comparison is inclusive, so exactly 524000000 is still checked here and not by the
      // superclass.
      if (p_nFrequency <= 524000000)
         {
         // Without a row the spacing can't be read. The result stays valid and only an error is
         // logged.
         if (null!= p_oRow)
            {
            XField oField = null;
            //
            // get field to be re-validated
            //
            oField = p_oRow.getFieldByName("freqBandPlanRxChlSpacing"); 
            // The spacing is read from the field's current value at the moment of the call, so a
            // spacing edited before the offset is used as edited.
            if (null != oField)
               {           		

               int nOffset = p_nOffset;
                  
               //
               // need to determine if the offset is a multiple of the spacing
               //
               if (nOffset % ValidationUtilities.channelSpacingToInt(oField.get_current_value()) != 0)
                  {
                  oRetValue[0] = Boolean.FALSE;
                  oRetValue[1] = "Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing";
                  }
               }
            else
               {
               // set TRUE, but log a warning
               oRetValue[0] = Boolean.TRUE;
               m_oLogger.warn("validateParameters - Unable To Determine Channel Spacing. Value Is Not Validated!");
               }
            }
         else
            {
            m_oLogger.error("validateParameters - null value in the method invocation");
            }
         }
      else
         {
         // delegate to CommonFrequencyOffsetValidator
         oRetValue = super.validateParameters(p_nFrequency, p_nOffset, p_oRow);
         }
      // All three paths end here, including the delegated one, so the exit log shows the final
      // verdict.
      m_oLogger.exit("validateParameters", oRetValue);   
      return oRetValue;
      }
   }
