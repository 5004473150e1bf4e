package css.metadata.lss.validation;

import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

/*******************************************
* This is the class to handle Dependency between System Id And Site Id And Access Code
* This class will Set the Value of Network Access code based on System Id And Site Id
*
*/
public class CNetworkAccessCode implements ComputationIfc,CssConstants
{

   /**
   * Computes new value. <br>
   * return value:
   * Object array.
   * <ol>
   * <li> Boolean : True -> Cell Visible
   * False -> Cell Disabled
   * <li> String  : new value of field
   * <li> Integer : PnmWidgetConstants (cell color)
   * </ol>
   *
   * @param fieldValueList Vector of key - value pairs
   * @param givenWindow Widget
   * @return Object array
   */
    public Object[] compute(Vector fieldValueList, Object givenWindow)
    {
      int system_id=-1;
      int site_id=-1;
      int access_code=-1;
      // Returned unchanged when no pair is present: cell disabled with "N/A".
      Object[] result = {Boolean.FALSE, "N/A", new Integer(0)};

      int i = 0;
      while (i < fieldValueList.size())
      {
         try
         {
            // The list alternates name, value; an odd trailing name has no value and ends the
            // loop.
            String fieldname = (String) fieldValueList.elementAt(i++);

            if (i < fieldValueList.size())
            {
               String fieldvalue= (String) fieldValueList.elementAt(i++);

               if (fieldname.equals("system_system_id"))
               {
                  // The system id arrives as hex text, while the site index below is decimal.
                  system_id=Integer.parseInt(fieldvalue,16);
               }
               else if (fieldname.equals("site_access_code_index_requested"))
               {
                  site_id=Integer.parseInt(fieldvalue,10);

               }
               // Keeps the middle and high hex digits of the system id and takes the low digit
               // from the site id; system 0x1A3 with site 5 gives 0x1A5, shown as "1A5".
               // Recomputed after every pair once both ids have been seen.
               if (system_id != -1 && site_id != -1)
               {
                  access_code=system_id & 0xff0 | site_id & 0xf;
                  // The cell stays disabled even after a value is computed.
                  result[0]=false;
                  result[1]=Integer.toString(access_code,16).toUpperCase();
                  result[2]=new Integer(0);
               }
            }
            else
            {
               break;
            }
         }
         catch (Exception e)
         {
              // A bad number or non-string entry is logged and the loop moves on, since i was
              // already advanced past the pair.
              Audit.audit(
                1001,
                "\n*******LSS*****\n computation class : CNetworkAccessCode \n",
                "error in compute class Exception\n e = " + e + "\n********\n");
         }
      }
      return (result);
   }
}
