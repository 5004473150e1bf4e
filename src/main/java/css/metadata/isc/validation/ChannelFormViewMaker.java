/*
 * Builds the "Channel Configuration" form. It registers combo boxes and text fields in an untitled
 * group and in "Channel Capabilities", "Tx Configuration" and "Rx Configuration", then has
 * buildScreen lay them out with a ChannelFieldAccessor that supplies the fields. The integer
 * passed with each field is its channel-table column; ChannelMappingValidator in this package
 * reads the same columns, for example 10 and 11 as Tx and Rx frequency and 15 as assignment type.
 * The two frequency fields also get an IvdFrequencyValidator and a FrequencyDocument. That text
 * model drops any keystroke that would leave the text in a form
 * ValidationUtilities.isFrequencyCorrectFormat rejects.
 */
package css.metadata.isc.validation;

import css.core.util.CssConstants;
import css.metadata.common.validation.FormViewMaker;
import css.metadata.common.validation.NumericField;
import css.metadata.common.validation.StringField;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation_ivd.IvdFrequencyValidator;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import pnm.util.Audit;

public class ChannelFormViewMaker 
   extends FormViewMaker
   implements CssConstants
{
   private static final String FILE = "ChannelFormViewMaker";
   /**
    * Each list pairs display labels (first row) with stored values (second row) by position. So
    * "Explicit" is stored as "2", which ChannelMappingValidator treats as explicit assignment, and
    * "Two" slots is stored as "2", which it treats as TDMA.
    */
   private final String[][] ENABLED_DISABLED_LIST = {{"Enabled", "Disabled"}, {"1", "2"}};
   private final String[][] ASSIGNMENT_TYPE_LIST = {{"Implicit", "Explicit"}, {"1", "2"}};
   private final String[][] ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST = {{"Unconfigured", "Configured"}, {"0", "1"}};
   private final String[][] NUMBER_OF_SLOTS_LIST = {{"One", "Two"}, {"1", "2"}};
   
   public void
   initialize()
   {
      Audit.audit(1011, FILE, "Enter initialize()");
      
      // Set up the page title and size.

		ChannelFieldAccessor acc = new ChannelFieldAccessor();
		m_title = "Channel Configuration";
      m_window.setTitle(m_title);
      m_window.setSize(450, 780);
      
      // Untitled fields come first, starting with the configured state in column 1. The mapping
      // validator uses that column to skip unconfigured channels.
      m_gui.addComboBox (null, 1, ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST);
      m_gui.addTextfield(null, 18, new StringField(20, 2), null);
      m_gui.addTextfield(null, 7, new NumericField(1.0, 4.0), null);
      m_gui.addComboBox (null, 12, ENABLED_DISABLED_LIST);
      m_gui.addComboBox (null, 19, NUMBER_OF_SLOTS_LIST);
      m_gui.addComboBox (null, 15, ASSIGNMENT_TYPE_LIST);
      
      m_gui.addComboBox ("Channel Capabilities", 3, ENABLED_DISABLED_LIST);
      m_gui.addComboBox ("Channel Capabilities", 4, ENABLED_DISABLED_LIST);
      m_gui.addComboBox ("Channel Capabilities", 5, ENABLED_DISABLED_LIST);
      m_gui.addComboBox ("Channel Capabilities", 6, ENABLED_DISABLED_LIST);
      m_gui.addComboBox ("Channel Capabilities", 8, ENABLED_DISABLED_LIST);
      m_gui.addComboBox ("Channel Capabilities", 9, ENABLED_DISABLED_LIST);
      
      // Tx frequency gets both a numeric range and the keystroke-level FrequencyDocument, so
      // malformed text is blocked while typing, not only when the value is checked.
      m_gui.addTextfield("Tx Configuration", 10, new NumericField(0.0, 2147483647.0), new IvdFrequencyValidator(), new FrequencyDocument(this));
      m_gui.addTextfield("Tx Configuration", 16, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Tx Configuration", 20, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Tx Configuration", 21, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Tx Configuration", 13, new NumericField(1.0, 16.0), null);
      m_gui.addTextfield("Tx Configuration", 22, new NumericField(1.0, 16.0), null);
      
      m_gui.addTextfield("Rx Configuration", 11, new NumericField(0.0, 2147483647.0), new IvdFrequencyValidator(), new FrequencyDocument(this));
      m_gui.addTextfield("Rx Configuration", 17, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Rx Configuration", 23, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Rx Configuration", 24, new NumericField(0.0, 2147483647.0), null);
      m_gui.addTextfield("Rx Configuration", 14, new NumericField(1.0, 16.0), null);
      m_gui.addTextfield("Rx Configuration", 25, new NumericField(1.0, 16.0), null);
      
      // This runs after every field has been added, with the accessor that maps (row, column) to
      // the table's fields.
      m_gui.buildScreen(m_window, m_xwindow, "Channel", acc);
      
      Audit.audit(1012, FILE, "Exit initialize()");
   }
   
   /**
    * A text model that checks each insertion before applying it. The enclosing form is kept at
    * construction.
    */
   static class FrequencyDocument extends PlainDocument
   {
      private static final long serialVersionUID = 1L;
      private final ChannelFormViewMaker formViewMaker;
      
      FrequencyDocument(ChannelFormViewMaker p_formViewMaker)
      {
         formViewMaker = p_formViewMaker;
      }
      
      public void 
      insertString(int p_nOffset, String p_sText, AttributeSet p_oAttributes) 
         throws BadLocationException
      {
         Audit.audit(1011, FILE, "Enter insertString(): p_nOffset = " + p_nOffset + ", p_sText = " + p_sText + ", p_oAttributes = " + p_oAttributes);
         // The candidate text is the current text with p_sText spliced in at p_nOffset. For
         // example, "45" with "0" inserted at offset 2 gives "450". The document is changed only
         // if the candidate passes the format check; otherwise the insert is silently dropped.
         StringBuffer newText = new StringBuffer(getText(0, getLength()));
         try
         {
            newText.insert(p_nOffset, p_sText);
            if (true == ValidationUtilities.isFrequencyCorrectFormat(newText.toString()))
            {
               super.insertString(p_nOffset, p_sText, p_oAttributes);
            }
         }
         catch(BadLocationException ble)
         {
            throw ble;
         }
         // thrown by StringBuffer.insert for an offset outside the text
         catch(StringIndexOutOfBoundsException sie)
         {
            // StringBuffer.insert reports an offset outside the text as
            // StringIndexOutOfBoundsException. It is rethrown as the BadLocationException that
            // insertString declares.
            throw new BadLocationException(p_sText, p_nOffset);
         }
         // This audit is skipped when either exception is thrown.
         Audit.audit(1012, FILE, "Exit insertString()");
      }
   }

}
