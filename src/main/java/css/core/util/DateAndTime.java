/*
 * Swing panel that shows the PC's current date and time and lets the user type a device date
 * (YYYY/MM/DD) and time (HH:MM:SS). The constructor builds nothing. buildScreen must run first,
 * because it creates the fields and buttons, registers this object as their listener and stores
 * the JDialog that actionPerformed later hides. Pressing OK runs isValidDate, then isValidTime,
 * and only when both pass does it copy the field text into date and time and set m_dateTimeSet.
 * Cancel sets m_CancelPressed. Each validator shows its own error popup and puts focus back on its
 * field, so the OK branch itself shows no message.
 */
package css.core.util;

import css.core.screens.tools.StatusBarListener;
import css.core.util.popup.ErrorPopup;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;

/**
 * One listener instance serves both buttons and both text fields; actionPerformed tells them apart
 * by comparing the event source by identity.
 */
public class DateAndTime extends JPanel implements CssConstants, ActionListener, CssErrorCodes
{

	/**
	 * Days per month in a common year; the leap-year February count is consulted only after the
	 * table check rejects a day in February.
	 */
	final int  JANUARY_DAYS=31;
	final int  FEBRUARY_DAYS=28;
	final int  FEBRUARY_DAYS_LEAP_YEAR=29;
	final int MARCH_DAYS=31;
	final int APRIL_DAYS=30;
	final int MAY_DAYS=31;
	final int JUNE_DAYS=30;
	final int JULY_DAYS=31;
	final int AUGUST_DAYS=31;
	final int SEPTEMBER_DAYS=30;
	final int OCTOBER_DAYS=31;
	final int NOVEMBER_DAYS=30;
	final int DECEMBER_DAYS=31;
	final int FEBRUARY=2;

    private DateAndTime  m_gui;

    /**
     * These fields are static, so every DateAndTime instance shares them. Each buildScreen call
     * replaces them, and the validators and setters read whichever pair was built last.
     */
    private static JTextField		    m_dateTFld; 
    private static JTextField		    m_timeTFld; 
    /**
     * Copies of the field text taken when OK succeeds; they stay null until then.
     */
    String date=null;
    String time=null;
    public JButton                         		   m_okBtn; 
    private JButton                         	   m_cancelBtn; 
    
    /**
     * Filled once from the clock when buildScreen runs and not refreshed afterwards.
     */
    private JLabel				m_pcDate; 
    private JLabel				m_pcTime; 

    /**
     * One popup serves both validators, which pass it different codes.
     */
    private ErrorPopup 	   	m_errorPopup = new ErrorPopup();

    /**
     * Set only by buildScreen; actionPerformed hides it and resets its cursor, so buildScreen must
     * run before any event arrives.
     */
    private JDialog 					m_window;

    
    /**
     * Set true only after OK with a valid date and time; nothing in this class sets it back to
     * false.
     */
    public boolean                     		m_dateTimeSet=false;
    public boolean                     		m_CancelPressed=false;
    /**
     * Indexed by month-1, so January is entry 0 and December entry 11; February holds the
     * common-year 28.
     */
    private  int m_daysOfMonth[]={JANUARY_DAYS,
                                        FEBRUARY_DAYS,
                                        MARCH_DAYS,
                                        APRIL_DAYS,
                                        MAY_DAYS,
                                        JUNE_DAYS,
                                        JULY_DAYS,
                                        AUGUST_DAYS,
                                        SEPTEMBER_DAYS,
                                        OCTOBER_DAYS,
                                        NOVEMBER_DAYS,
                                        DECEMBER_DAYS};
   
   

	////////////////////////////////////////////////////////////////////////////
	//					
	//		Name:	        DateAndTime.Constructor
	//
	//		Description:	
	//                      The constructor
	//
	//	Parameters:
	//                      None 
	//              	
	//		Returns:	
	//                      None 
	//	
	////////////////////////////////////////////////////////////////////////////
    public DateAndTime()
    {
         // Nothing is built here; the panel stays empty until buildScreen is called.
         Audit.audit(1009,this.toString() ,"Enter constructor method");
         
         Audit.audit(1010,this.toString() ,"Exit constructor method");

    }


	////////////////////////////////////////////////////////////////////////////
	//					
	//		Name:	        buildScreen
	//
	//		Description:	
	//                      This function builds the screen. 
	//
	//		Parameters:
	//                      g_statusBar   status bar showing field hints
	//                      g_window      the dialog holding this panel
	//                  	
	//		Returns:	
	//                      None
	//
	////////////////////////////////////////////////////////////////////////////
    
    public void buildScreen(UIStatusBar g_statusBar, Object g_window)
    {
    	Audit.audit(1009, this.toString() , "Enter SetDateAndTime:buildScreen g_window " +g_window+ "g_statusBar " + g_statusBar) ;
    	// Four rows are stacked on this panel: PC date and time at row 0, the note at row 1, the
    	// device fields at row 2 and the buttons at row 3.
    	setLayout(new GridBagLayout()); 
  		
  
  		/////////////////PCDate////////////////////////
    	m_window =(JDialog) g_window;
    	JPanel PCDateAndTime = new JPanel();
    	PCDateAndTime.setName("PC Date and Time");
    	PCDateAndTime.setLayout(new GridBagLayout());
    	
    	JLabel dateLbl=new JLabel("Date");
    	dateLbl.setToolTipText(new String("Current date on PC.  To change the date, use the windows control panel."));

        GridBagAdder.add(PCDateAndTime, dateLbl, 0, 0, 0, 0, 1, 1, 17, 0, 10, 10,5, 90,0);
        // One Date serves both labels and both field defaults, so the date and time come from the
        // same instant.
        Date g_date = new Date();  
        // The slash pattern matches the separator isValidDate splits on, so the prefilled field
        // passes validation whenever the current year lies in 1970–2034.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd");
        m_pcDate = new JLabel(sdf.format(g_date));
        GridBagAdder.add(PCDateAndTime, m_pcDate, 1, 0, 0, 0, 1, 1, 17, 0, 10, 60,5, 70,0);

    	JLabel timeLbl=new JLabel("Time");
    	timeLbl.setToolTipText(new String("Current time on PC.  To change the time, use the windows control panel."));


        GridBagAdder.add(PCDateAndTime, timeLbl, 0, 1, 0, 0, 1, 1, 17, 0, 0, 10,5, 90,0);
        // HH is the 24-hour clock, matching the 0–23 hour range that isValidTime accepts.
        SimpleDateFormat timeSdf= new SimpleDateFormat("HH:mm:ss");
        m_pcTime = new JLabel(timeSdf.format(g_date));
        GridBagAdder.add(PCDateAndTime, m_pcTime, 1, 1, 0, 0, 1, 1, 17, 0, 0, 60,5, 70,0);

    	PCDateAndTime.setBorder(BorderFactory.createTitledBorder("PC Date And Time"));
		GridBagAdder.add(this, PCDateAndTime, 0, 0, 0, 0, 1, 1, 17, 0,0,  0, 10,0,0);
		
		/////////////////Device Date///////////////////
		JPanel deviceDateAndTime = new JPanel();
		deviceDateAndTime.setName("Device Date and Time");
		deviceDateAndTime.setLayout(new GridBagLayout());
        
		JLabel datefltLbl=new JLabel("Date (YYYY/MM/DD)");
		datefltLbl.setToolTipText("Displays device date in YYYY/MM/DD");
		

        GridBagAdder.add(deviceDateAndTime, datefltLbl, 0, 0, 0, 0, 1, 1, 17, 0, 10, 10,5, 40,0);

        
        // A new field is made on each build and assigned to the shared static.
        m_dateTFld = new JTextField(11); 

        // Pressing Enter here fires actionPerformed, which only validates the text; nothing is
        // stored until OK.
        m_dateTFld.addActionListener(this);
        m_dateTFld.setText(sdf.format(g_date)); 
        GridBagAdder.add(deviceDateAndTime, m_dateTFld, 1, 0, 0, 0, 1, 1, 17, 0, 10, 20,5, 10,0);

    	JLabel timefltLbl=new JLabel("Time (HH:MM:SS)");

		timefltLbl.setToolTipText("Displays device time in HH:MM:SS");

        GridBagAdder.add(deviceDateAndTime, timefltLbl, 0, 1, 0, 0, 1, 1, 17, 0, 0, 10,5, 40,0);

        
        m_timeTFld = new JTextField(11); 

        m_timeTFld.addActionListener(this);
        m_timeTFld.setText(timeSdf.format(g_date)); 
        GridBagAdder.add(deviceDateAndTime, m_timeTFld, 1, 1, 0, 0, 1, 1, 17, 0, 0, 20,5, 10,0);

       JPanel deviceDateTimeNote= new JPanel();
       deviceDateTimeNote.setLayout(new GridBagLayout());
       JTextArea deviceDateTimeNoteTxt= new JTextArea("MAKE SURE TO ENTER A DATE AND TIME BEFORE \nDOWNLOADING THE CODEPLUG ");
   	   deviceDateTimeNoteTxt.setBackground(Color.lightGray);
       GridBagAdder.add(deviceDateTimeNote, deviceDateTimeNoteTxt, 0, 2, 0, 0, 1, 1, 17, 0,  20, 10,5, 40,0);
       GridBagAdder.add(this, deviceDateTimeNote, 0, 1, 0, 0, 1, 1, 17, 0,  0, 0,10,0,0);

       deviceDateAndTime.setBorder(BorderFactory.createTitledBorder("Device Date And Time"));
		GridBagAdder.add(this, deviceDateAndTime, 0, 2, 0, 0, 1, 1, 17, 0,0,  0, 10,0,0);
		
		JPanel btnPanel = new JPanel(); 
        btnPanel.setLayout(new GridBagLayout()); 

   	    m_okBtn = new JButton("OK"); 

	    m_okBtn.addActionListener(this); 
        m_okBtn.setPreferredSize(new Dimension(85, 30));
        m_okBtn.setMinimumSize(new Dimension(85, 30));
        m_okBtn.setToolTipText("Close the screen after setting the device date and time");
        GridBagAdder.add(btnPanel, m_okBtn, 1, 0, 0, 0, 1, 1, 17, 0,10,  15, 0,15,0);

	    m_cancelBtn = new JButton("Cancel"); 
	    m_cancelBtn.addActionListener(this); 
	    m_cancelBtn.setToolTipText("Close the screen without setting the device date and time");
        m_cancelBtn.setPreferredSize(new Dimension(85, 30)); 
        m_cancelBtn.setMinimumSize(new Dimension(85, 30));
        GridBagAdder.add(btnPanel, m_cancelBtn, 2, 0, 0, 0, 1, 1, 17, 0,10,  100, 0,20,0);
		GridBagAdder.add(this, btnPanel, 0, 3, 0, 0, 1, 1, 17, 0,10,  0, 0,0,0);
		
      
        StatusBarListener sbl = new StatusBarListener(g_statusBar);

        sbl.registerComponent(m_dateTFld,new String("Enter the device date in YYYY-MM-DD format."));
        sbl.registerComponent(m_timeTFld,new String("Enter the device time in HH:MM:SS format."));
        sbl.registerComponent(m_okBtn,new String("Click this button to exit the screen after setting the device date and time."));
        sbl.registerComponent(m_cancelBtn,new String("Click this button to exit the screen without setting the device date and time."));
        

        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        
       		
 		Audit.audit(1010, this.toString() , "Exit DateAndTime:buildScreen ") ;
     

   }
   ////////////////////////////////////////////////////////////////////////////
	//					
	//		Name:	        actionPerformed
	//
	//		Description:	
	//
	//                      This function is called when a button or text
	//                      field on this screen fires an action.
	//
	//		Parameters:
	//
    //                      e   The action event.
	//                  	
	////////////////////////////////////////////////////////////////////////////
   public void actionPerformed(ActionEvent e)
   {

        Audit.audit(1009, this.toString() , "Enter actionPerformed Command:" + e.getActionCommand() + " Param:" + e.paramString()) ;

        // Sources are compared by reference, so only the components built by the latest
        // buildScreen are recognised; any other source just falls through to the cursor reset.
        if(e.getSource()==m_cancelBtn)
        {
        	// The flag is set before hiding, so it is already true when the window closes.
        	m_CancelPressed=true;
        	m_window.setVisible(false);
        }
        else if(e.getSource()==m_okBtn)
        {
        	// The && short-circuits: a bad date stops here without running isValidTime, so a click
        	// shows at most one popup.
        	if(this.isValidDate()&&this.isValidTime())
        	{
	
	        	// The values are stored before the window is hidden and before m_dateTimeSet
	        	// becomes true.
	        	this.setDateValue();
	        	this.setTimeValue();
	        	m_window.setVisible(false);
	        	m_dateTimeSet=true;
        	}
        	else
        	{
        		e.getSource().equals(m_dateTFld);
        	}
        
        }
        else if (e.getSource()==m_dateTFld)
        {
       
   		   // Enter in the date field only checks the text. The popup comes from isValidDate
   		   // itself, and date stays unchanged.
   		   if(this.isValidDate()==false)
   		   	{
   			    /////////////////////////////////////
   		   	    //  Invalid Date format
   		   	    ///////////////////////////////////
   		   		Audit.audit(1002, "Error parsing date" , this.toString()) ; 

   		   		
   		   	};
           
          
        	
        }
        else if (e.getSource()==m_timeTFld)
        {
         	   // The time field works the same way: a check and a popup only, and time is not
         	   // updated.
         	   if( this.isValidTime()==false)
       		   	{
       		   		/////////////////////////////////////
       		   	    //  Invalid Time format
       		   	    ///////////////////////////////////
               		Audit.audit(1002, "Error parsing time" , this.toString()) ; 

       		   	}
             
        	
        }
        m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

   		Audit.audit(1010, this.toString() , "Exit SetDateAndTime:actionPerformed ") ;
   		  
   }

   /**
    * Splits the date field on '/' and needs exactly three numeric parts. It then checks the year
    * is 1970–2034, the month 1–12, and the day against m_daysOfMonth, with a leap-year allowance
    * for February. On failure it shows popup code -117 once and puts focus back on the date field.
    * It returns the verdict and changes no other state.
    */
   public boolean isValidDate()
   {
       String g_date=m_dateTFld.getText();
        
	   StringTokenizer st;
	   boolean isValid=true;
	   boolean isError2=false;
	   String yearStr=new String("");
	   String monthStr=new String("");
	   String dayStr=new String("");
	   int year=0;
	   int month=0;
	   int day=0;
	  
	   Audit.audit(1009, this.toString() , "Enter SetDateAndTime:isValidDate") ; 
	   // StringTokenizer skips empty tokens, so repeated slashes count as one: 2024//05/01 still
	   // yields three parts.
	   st=new StringTokenizer(g_date,"/");
	   // With too few or too many parts, isValid goes false and the range checks are skipped; the
	   // popup comes at the end.
	   if(st.countTokens()!=3)
       {
	   		isValid=false;
       }
	   else
	   {
      	   yearStr=st.nextToken();
   	       monthStr=st.nextToken();
   	       dayStr=st.nextToken();
   	       try {

   	    	   year=Integer.parseInt(yearStr);
   	    	   month=Integer.parseInt(monthStr);
   	    	   day=Integer.parseInt(dayStr);
   	       }
   	       catch (NumberFormatException exp)
   	       {
               Audit.audit(1002,this.toString() ,"received an exception "+exp);
               // The popup is shown here, and isError2 keeps the end-of-method check from showing
               // it a second time.
               m_errorPopup.display(-117);
               isError2=true;
               isValid=false;
               m_dateTFld.requestFocus();       
           }

      
           
	   
	   
	
   	     if(isError2!=true)
          {
	   	   // Accepted device years are 1970 through 2034
	   	   if((year< 1970) || (year> 2034))
	   	   {
	   	   	isValid=false;
	   	   }
	   	   else
	   	   {
	   	   	
	   	   	
	   	   	
	   	   	
	   	   	  // The month must be 1–12 before it is used in m_daysOfMonth[month-1], which keeps
	   	   	  // the index within 0–11.
	   	   	  if((month<=0)||(month>12))
	   	   	  {
	   	   	  	isValid=false;
	   	   	  }
	   	   	  else
	   	   	  {
	   	   	  	// A day above the table value is not yet final for February. For example,
	   	   	  	// 2024/02/29 fails 29 > 28, then reaches the leap-year branch and stays valid,
	   	   	  	// while 2023/02/29 is rejected.
	   	   	  	if((day<=0)||(day>m_daysOfMonth[month-1]))
	   	   	  	{
	   	   	  		   if(month==FEBRUARY)
	   	   	  		   {
	   	   	  		   	if(this.isLeapYear(year)==true)
	   	   	  		   	{
	   	   	  		   		if((day<=0)||(day> FEBRUARY_DAYS_LEAP_YEAR))
	   	   	  		   		{
	   	   	  		   			isValid=false;
	   	   	  		   		}
	   	   	  		   	}
	   	   	  		   	else
	   	   	  		   	{
	   	   	  		   		isValid=false;
	   	   	  		   	}
	   	   	  		   }
	   	   	  		   else
	   	   	  		   {
	   	   	  		   	isValid=false;
	   	   	  		   }
	   	   	  		
	   	   	  	
	   	   	  	}
	   	   	  }
	   	   	
	   	   	
	   	   
	   	   }
          }

	   

           
	   
     }
     // Only part-count and range failures reach this popup; parse failures have already shown
     // theirs.
     if (isError2!=true)
     {
         if (isValid==false)
         {

               m_errorPopup.display(-117);
               m_dateTFld.requestFocus();
         }
     }
	 Audit.audit(1010, this.toString() , "Exit SetDateAndTime:isValidDate isValid="+isValid) ; 
	 return(isValid);
   }


   /**
    * Same scheme as isValidDate, but for HH:MM:SS split on ':'. It needs three numeric parts, with
    * seconds and minutes 0–59 and hour 0–23, and on failure shows popup code -58 and puts focus
    * back on the time field. Example: 24:00:00 parses but fails the hour check, while 12:5:07
    * passes because single digits are accepted.
    */
   public boolean isValidTime()
   {

	   String g_time=m_timeTFld.getText();
       boolean isError2=false;
	   StringTokenizer st;
	   boolean isValid=true;
	  String hourStr=new String("");
	   String minStr=new String("");
	   String secStr=new String("");
	   
	   int hour=0;
	   int min=0;
	   int sec=0;
	 

	   
	   Audit.audit(1009, this.toString() , "Enter DateAndTime:isValidTime") ;
	   st=new StringTokenizer(g_time,":");
	   if(st.countTokens()!=3)
	   {
		   isValid=false;
	   }
	   else
	   {
	
	   	  hourStr=st.nextToken();
	   	  minStr=st.nextToken();
	   	  secStr=st.nextToken();
	   	  try {
	   		  hour=Integer.parseInt(hourStr);
	   		  min=Integer.parseInt(minStr);
	   		  sec=Integer.parseInt(secStr);
	
	   		  
	   	  }
	   	  catch (NumberFormatException exp)
	   	  {
              Audit.audit(1002,this.toString() ,"received an exception "+exp);
              // The popup is shown here, so isError2 suppresses the one at the end.
              m_errorPopup.display(-58);
              isValid=false;
              isError2=true;
              m_timeTFld.requestFocus();      
          }

	   	  
	   	    if(isError2!=true)
            {
	   	     // Seconds are checked first, then minutes, then hours; the first out-of-range value
	   	     // settles the result.
	   	     if((sec<0) || (sec >59))
		     {
		   	   isValid=false;
		   
		     }
		     else
		     {
		   	   if((min<0) || (min >59))
		   	   {
		   		   isValid=false;
		   	
		   	   }
		   	   else
		   	   {
		   		   if((hour<0)||(hour>23))
		   		   {
		   			   isValid=false;
		   		   }
		   	   }
		     }
	
             }   	  
     }	
	   
     if (isError2!=true)
     {
		  if(isValid==false)
		  {
			  
	    	  m_errorPopup.display(-58);
              m_timeTFld.requestFocus();
		
		  }
     }
Audit.audit(1010, this.toString() , "Exit DateAndTime:isValidTime isValid="+isValid) ;

return (isValid);
   }
      
   
   /**
    * Gregorian rule: a century year is a leap year only if divisible by 400, and any other year if
    * divisible by 4. Examples: 1900 is false, 2000 true, 2024 true and 2023 false.
    */
   boolean isLeapYear(int g_year)
   {
	boolean isLeap=false;
	Audit.audit(1009, this.toString() , "Enter SetDateAndTime:isLeapYear g_year="+g_year) ; 
	if(g_year%100==0)
	{
		if(g_year%400==0)
		{
			isLeap=true;
		}
	}
	else
	{
		if(g_year%4==0)
		{
			isLeap=true;
		}
	}
	

	
	Audit.audit(1010, this.toString() , "Exit SetDateAndTime:isLeapyear isLeap = "+ isLeap) ; 
	
	return (isLeap);
	   
   }
   
   
/////////////////////get and set methods for DateAndTime///////
   
   public void setDateValue()
   {

	   Audit.audit(1009, this.toString() , "Enter setDateValue()") ; 

	   // Copies the raw text without validating it; actionPerformed calls this only after both
	   // checks pass.
	   date=m_dateTFld.getText();
	   
	   Audit.audit(1010, this.toString() , "Exit setDateValue()") ; 

   }

   /**
    * Returns null until setDateValue has run.
    */
   public String getDateValue()
   {
	   Audit.audit(1009, this.toString() , "Enter getDateValue()") ; 
	   
	   Audit.audit(1010, this.toString() , "Exit getDateValue()") ; 

	   return(date);
   }
   
  
   
   /**
    * Works like setDateValue for the time field; the result is read back through getTimeValue.
    */
   public void setTimeValue()
   {
	   Audit.audit(1009, this.toString() , "Enter setTimeValue()") ; 

	   time=m_timeTFld.getText();
   }

   /**
    * Returns null until setTimeValue has run.
    */
   public String getTimeValue()
   {
	   Audit.audit(1009, this.toString() , "Enter getDateValue()") ; 
	   
	   Audit.audit(1010, this.toString() , "Exit getTimeValue()") ; 

	   return(time);
   }
      };
