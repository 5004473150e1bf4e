package css.metadata.common_sc.validation.obt;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;
import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;

/**
 * The validator displays the OBT warning message.
 *
 **/
public class DisplayObtWarning implements FieldValidatorIfc, Constants, CssConstants
{
   private static final CssLogger LOG = CssLogger.getCssLogger(DisplayObtWarning.class);

   /**
    * The warning flag
    */
   private static boolean m_displayWarning = true;

   /**
    * This method always validates the provided values; however
    * a warning message is displayed the first time it is called.
    *
    * @param source The source of the write request.
    *
    * @param cell   The destination of the write request.
    *
    * @param value  The value that was passed in for the source.
    *
    * @return Object The validation result is always
    *                true.
    **/
    public Object[] validate( Object source, Object cell, String value )
    {
       LOG.enter("validate", new Object[]{source, cell, value});
       Object[] result = new Object[2];
       result[0] = Boolean.TRUE;
       result[1] = null;

       displayWarning();

       LOG.exit("validate", result);
       return result;
    }

   /**
    * The method displays the warning message about a potential harmfully
    * impact, only once.
    */
   public static void displayWarning()
   {
      LOG.enter("displayWarning");

      // display warnings
      if(m_displayWarning)
      {
         // The flag is cleared before the modal dialog opens, so a validation that re-enters
         // during the dialog does not show it a second time.
         m_displayWarning = false;
         PnmDialog.info( EngineUtilities.getMainApplicationWindow(),
                         "CAUTION! The configuration changes you are making could potentially\n"
                         +"cause very serious interruptions to system operation. If you need\n"
                         +"assistance, please consult with your Acme field engineer or the\n"
                         +"Acme System Support Center."
                       );
      }
      LOG.exit("displayWarning");
   }
}
