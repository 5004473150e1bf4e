package css.metadata.ssc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.metadata.common.validation.FormFieldAccessor;
import css.metadata.common.validation.FormViewMaker;
import css.metadata.common.validation.NumericField;
import css.metadata.common.validation.StringField;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_sc.validation_ivd.IvdFrequencyValidator;

import java.beans.PropertyVetoException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import pnm.util.Audit;

//*************************************************************************************
// ChannelFormViewMaker class.
// 
// This class implements the form view which is used when auto-generating the Channel
// tab-specific screen 
//*************************************************************************************
 
public class ChannelFormViewMaker extends FormViewMaker implements CssConstants
  {

   //*************************************************************************************
   // Private constant fields
   //*************************************************************************************
   private static final String FILE = "ChannelFormViewMaker" ;
   
   //***********************************************************************************
   // Private flat fields
   //***********************************************************************************
   private final String[][] ENABLED_DISABLED_LIST =
     { {"Enabled","Disabled"},{"1","2"} } ;
   /**
    * Row 0 holds the labels shown and row 1 the values stored; both rows must keep the same length
    * and order.
    */
   private final String[][] ASSIGNMENT_TYPE_LIST =
     { {"Implicit","Explicit"},{"1","2"} } ;
   /**
    * Unlike the other lists, the stored values here are 0 and 1, not 1 and 2.
    */
   private final String[][] ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST =
     { {"Unconfigured","Configured"},{"0","1"} } ;
   private final String[][] NUMBER_OF_SLOTS_LIST =
     { {"One","Two"},{"1","2"} } ;

   //**************************************************************************
   // The constructor of this class does nothing
   //**************************************************************************
   /**
    * The constructor of this class does nothing
    */
   public ChannelFormViewMaker()
    {
    }

   //**************************************************************************
   // This method initializes the data, field editors/validators, and then 
   // populates them in the form view.
   //*************************************************************************************
   /**
    * This method initializes the data, field editors/validators, and then 
    * populates them in the form view.
    */
   public void initialize()
    {
     PropertyVetoException err;
     FormFieldAccessor oChannelFieldAccessor ;

     Audit.audit(1011, FILE, "Enter initialize()");

     // Create a FormFieldAccessor for the Channel table
     oChannelFieldAccessor = (FormFieldAccessor) new ChannelFieldAccessor();

     try
      {
       // The wait is bounded: at most nSleepCount sleeps of nSleepTime ms each, for example 10
       // times 500 ms gives 5 seconds before the form is built anyway.
       int nSleepTime = CSSUtilities.getMetadataSleepTime(); 
       int nSleepCount = CSSUtilities.getMetadataSleepCount();
       int nCount;
       
       // Wait until the data has been populated in the table
       for ( nCount=0; (nCount < nSleepCount) && 
                       (oChannelFieldAccessor.getField(1,1) == null); nCount++ )
        {
         // Polls until row 1, field 1 is non-null, taken as the sign that the Channel table has
         // been filled; if it never fills, the form is still built over whatever the table holds.
         Thread.sleep(nSleepTime);
        }
      }
     catch(Exception oException)
      {
       // An interruption or a failure reading the sleep settings is only logged, and
       // initialization carries on.
       Audit.audit(1002, FILE, oException.toString() + 
                   " : While waiting for Channel table to be populated" );
      }

     // Initialize the channel form data
     m_title="Channel Configuration";                       
     // Initialize form window for Channel
     m_window.setTitle(m_title);
     // The window is sized once here, before the fields are added and buildScreen lays them out.
     m_window.setSize(450,780);

     // Initialize all data fields & validation boxes
     m_gui.addComboBox(null, 1,
                          ENABLED_DISABLED_CHANNEL_CONFIGURATION_LIST);
     // Field indices follow the Channel table columns that ChannelMappingValidator reads, for
     // example 13 and 14 for the Tx and Rx frequencies and 16, 17, 22 and 25 for band plan
     // entries.
     m_gui.addTextfield(null, 5,
                           new StringField(20,2),null);
     m_gui.addTextfield(null, 8,
                           new NumericField(1.0,
                                            4.0),null);
     m_gui.addComboBox(null, 11,ENABLED_DISABLED_LIST);
     m_gui.addComboBox(null, 19, NUMBER_OF_SLOTS_LIST);
     m_gui.addComboBox(null, 18, ASSIGNMENT_TYPE_LIST);
     m_gui.addComboBox("Channel Capabilities", 3,ENABLED_DISABLED_LIST);
     m_gui.addComboBox("Channel Capabilities", 4,ENABLED_DISABLED_LIST);
     m_gui.addComboBox("Channel Capabilities", 6,ENABLED_DISABLED_LIST);
     m_gui.addComboBox("Channel Capabilities", 7,ENABLED_DISABLED_LIST);
     m_gui.addComboBox("Channel Capabilities", 9, ENABLED_DISABLED_LIST) ;
     m_gui.addComboBox("Channel Capabilities", 10,ENABLED_DISABLED_LIST);       
     // Only the two frequency fields get a FrequencyDocument, which rejects keystrokes that would
     // leave the text in an invalid frequency format.
     m_gui.addTextfield("Tx Configuration", 13, 
                        new NumericField(0.0, 2.147483647E09),
                        new IvdFrequencyValidator(), new FrequencyDocument(this));
     m_gui.addTextfield("Tx Configuration", 12,
                        new NumericField(0.0, 2.147483647E09), null ) ;                     
     m_gui.addTextfield("Tx Configuration", 20,
                        new NumericField(0.0, 2.147483647E09), null ) ;
     m_gui.addTextfield("Tx Configuration", 21,
                        new NumericField(0.0, 2.147483647E09), null ) ;
     // Band plan entries are limited to 1 through 16, and the value is later parsed as an integer
     // band plan row.
     m_gui.addTextfield("Tx Configuration", 16,
                        new NumericField(1.0,16.0),null);
     m_gui.addTextfield("Tx Configuration", 22,
                        new NumericField(1.0,16.0),null);       
     m_gui.addTextfield("Rx Configuration", 14,
                        new NumericField(0.0, 2.147483647E09),
                        new IvdFrequencyValidator(), new FrequencyDocument(this));
     m_gui.addTextfield("Rx Configuration", 15,
                        new NumericField(0.0, 2.147483647E09), null ) ;
     m_gui.addTextfield("Rx Configuration", 23,
                        new NumericField(0.0, 2.147483647E09), null ) ;
     m_gui.addTextfield("Rx Configuration", 24,
                        new NumericField(0.0, 2.147483647E09), null ) ;
     m_gui.addTextfield("Rx Configuration", 17,
                        new NumericField(1.0,16.0),null);
     m_gui.addTextfield("Rx Configuration", 25,
                        new NumericField(1.0,16.0),null);
                        
     // Populate the form based on the data and field editors/validators
     // initialized above
     m_gui.buildScreen(m_window, m_xwindow, "Channel", oChannelFieldAccessor);

                                
     // Pop up the form
     try
      {
       // Selecting the internal frame brings it to the front; a veto only leaves it unselected.
       m_window.setSelected(true);
      }
     catch(PropertyVetoException oException)
      {
       err = oException;
       
       // Report just in case it elicits any kind of problem
       Audit.audit(1003, FILE, "setSelected(true) - " +
                   err);
      }

     
     Audit.audit(1012, FILE, "Exit initialize()");
     
    }

//*************************************************************************************
// Inner class: FrequencyDocument.
//*************************************************************************************
static class FrequencyDocument extends PlainDocument
 {

  //*************************************************************************************
  // Private constant fields. 
  //*************************************************************************************
  private static final long serialVersionUID = 1L; // An unique ID for serialization
 
  //***********************************************************************************
  // Private flat fields
  //***********************************************************************************
  private final ChannelFormViewMaker OWNER;
  
  //*************************************************************************************
  // Constructor.<p>
  // 
  // [in] - p_oOwner - this
  //
  //*************************************************************************************
  /**
   * Constructor.<p>
   * 
   */
  FrequencyDocument(ChannelFormViewMaker p_oOwner)
   {
    // Retain the reference to the encompassing class
    OWNER = p_oOwner;
   }

   /**
    * This method filters whatever is being inserted.
    *
    * @param p_nOffset an int - The offset where to insert.
    *
    * @param p_sText a String - what is to be inserted.
    *
    * @param p_oAttributes a AttributeSet - The resulting attributes when inserting.
    *
    * @see javax.swing.text.AbstractDocument#insertString
    */
   public void insertString(int p_nOffset, String p_sText, AttributeSet p_oAttributes)
    throws BadLocationException
    {
     // Each insertion is checked against the whole text as it would look afterwards, not just the
     // typed fragment.
     String sTotal;
     StringBuffer oBuffer;

     Audit.audit(1011, FILE, "Enter insertString(): p_nOffset = " + 
                 p_nOffset + ", p_sText = " + p_sText + ", p_oAttributes = " + 
                 p_oAttributes);

     // Build up the complete text being entered
     oBuffer = new StringBuffer(getText(0, getLength()));

     try
      {
       // An offset past the current length throws StringIndexOutOfBoundsException here, and that
       // is rethrown as the BadLocationException the Document contract expects.
       oBuffer.insert(p_nOffset, p_sText);

       // Obtain the fully assembled text
       sTotal = oBuffer.toString();

       // Determine whether it conforms to the right format
       if (true == ValidationUtilities.isFrequencyCorrectFormat(sTotal))
        {
         // If it does then proceed with this insertion, otherwise it will not 
         // be carried out.
         super.insertString(p_nOffset, p_sText, p_oAttributes);
        }

      }
     catch(BadLocationException p_oException)
      {
       // Rethrown unchanged so callers see the same failure they would get from PlainDocument.
       throw(p_oException);
      }
     catch(StringIndexOutOfBoundsException p_oException)
      {
       throw(new BadLocationException(p_sText, p_nOffset));
      }

     // A rejected insertion returns quietly without changing the text, so the keystroke is simply
     // ignored.
     Audit.audit(1012, FILE, "Exit insertString()");
    }

 } // End of inner class: FrequencyDocument

 } // End of class ChannelFormViewMaker
 
//*************************************************************************************
// End of Class ChannelFormViewMaker
//*************************************************************************************
