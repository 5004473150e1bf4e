package css.metadata.lss.validation;

import css.core.util.popup.InfoPopup;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.misc.Constants;

/*******************************************
 * This is the class to handle Activation of ACI
 *
 *
 */
public class AciActivation implements FieldValidatorIfc, Constants
{
   /** The file name that will appear in logs */
   private static final String FILE = "AciActivation";

   /**
   * Infopopup to display warning dialog to restrict user from
   * activating ACI. ACI is activated at PNM level
   */
   private InfoPopup      m_infoPopup = new InfoPopup();

   /**************************************************
   * Return value:
   * Object Array:
   * <ol>
   * <li>  Boolean : True -> validation succeeded
   * False -> validation failed
   * <li>  Object  : message string to display when validation fails.
   * </ol>
   *
   * @param m_proxy_window window
   * @param m_proxy_field field
   * @param m_given_subfield value to validate
   * @return Object array with validation result
   */

   public Object[] validate(final Object m_proxy_window,
                            final Object m_proxy_field,
                            String m_given_subfield)
   {
      // The result always reports success with no message; the popup is only an advisory and never
      // blocks the edit.
      Object[] result = new Object[2];
      Object info = null;
      Boolean  valid=Boolean.TRUE;
      if (m_given_subfield != null)
      {
         // Shown for any non-null value, including an empty string, so every edit of the field
         // raises the popup.
         m_infoPopup.display(" To change the ACI Across All Sites, Change the ACI From Network Manager.");
      }
      result[0] = valid;
      result[1] = info;
      return (result);
   }
}
