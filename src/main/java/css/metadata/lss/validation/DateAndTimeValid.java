package css.metadata.lss.validation;

import css.core.util.CssErrorCodes;
import css.core.util.DateAndTimeValidater;

import java.util.StringTokenizer;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

/**************************************************
* DateAndTimeValid: Dependency class to validate Date and Time for LSS manual Test
*
*/
public class DateAndTimeValid implements  FieldValidatorIfc, Constants, CssErrorCodes
{
   /** The file name that will appear in logs */
   private static final String FILE = "DateAndTimeValid";

   /**************************************************
   * Return value:
   * Object Array:
   * <ol>
   * <li> Boolean : True -> validation succeeded
   * False -> validation failed
   * <li> Object : message string to display when validation fails.
   * </ol>
   *
   * @param m_proxy_window - Null value.
   * @param m_proxy_field - Null value.
   * @param m_given_subfield - field to validate.
   *
   * @return object array with validation result
   */

   public Object[] validate(
    final Object m_proxy_window,
    final Object m_proxy_field,
    String m_given_subfield)
   {
      Object[] result = new Object[2];
      Object info = null;
      Boolean  valid=Boolean.TRUE;
      int dateValid=0,timeValid=0;

      if ( m_given_subfield!= null)
      {
          // Splits on whitespace, so the value must be exactly one date token and one time token,
          // e.g. "date time".
          StringTokenizer  tokenizer=new StringTokenizer((String)m_given_subfield);

          if (tokenizer.countTokens()==2)
          {
             String d=tokenizer.nextToken();
             String t=tokenizer.nextToken();

             dateValid=DateAndTimeValidater.isValidDate(d);
             timeValid=DateAndTimeValidater.isValidTime(t);

             // Format errors for date, then time, are checked before range errors, so only the
             // first failure found is reported.
             if (dateValid==-63)
             {
                    valid=Boolean.FALSE;
                    info="Invalid Date Format ";
             }
             else if (timeValid==-63)
             {
                    valid=Boolean.FALSE;
                    info="Invalid Time Format ";
             }
             else if (dateValid==-57)
             {
                   // Date and time use different range codes, -57 and -58, so each test compares
                   // against its own code.
                   valid=Boolean.FALSE;
                   info="Enter a Valid Date";
             }
             else if (timeValid==-58)
             {

                   valid=Boolean.FALSE;
                   info="Enter a Valid Time";
             }

          }
          else
          {
              valid=Boolean.FALSE;
              info=" Invalid Format ";
          }
      }
      else
     {
          // A null value fails validation rather than being skipped.
          valid=Boolean.FALSE;
          info=" Invalid Value ";
     }


     result[0] = valid;
     result[1] = info;


     return (result);
  }
}
