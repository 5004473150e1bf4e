/*
 * Static, stateless checks of date and time strings that return 0 when valid, or a negative status
 * otherwise. The status is -63 when the text does not split into exactly three parts, -57 for a
 * bad date and -58 for a bad time. Unlike the DateAndTime panel, these checks show no popup, apply
 * no year range and use '-' as the default date separator. Instead, a date's year part must be
 * exactly four characters.
 */
package css.core.util;

import java.util.StringTokenizer;

import pnm.util.Audit;

public class DateAndTimeValidater  implements CssConstants,CssErrorCodes
{

	 	  static final int  JANUARY_DAYS=31;
		  static final int  FEBRUARY_DAYS=28;
		  static final int  FEBRUARY_DAYS_LEAP_YEAR=29;

		  static final int MARCH_DAYS=31;
		  static final int APRIL_DAYS=30;
		  static final int MAY_DAYS=31;
		  static final int JUNE_DAYS=30;
		  static final int JULY_DAYS=31;
		  static final int AUGUST_DAYS=31;
		  static final int SEPTEMBER_DAYS=30;
		  static final int OCTOBER_DAYS=31;
		  static final int NOVEMBER_DAYS=30;
		  static final int DECEMBER_DAYS=31;
		  static final int FEBRUARY=2;

		  /**
		   * Indexed by month-1; only read, never written.
		   */
		  private static int  m_daysOfMonth[]={JANUARY_DAYS,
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
		  
	
	/**
	 * Dash-separated form, e.g. 2024-02-29, which returns 0 because 2024 is a leap year.
	 */
	public static int isValidDate(String g_date)
	   {
		   
		return(isValidDate(g_date,"-"));
	   }
	
	/**
	 * Any separator string works; StringTokenizer treats each of its characters as a delimiter and
	 * skips empty tokens.
	 */
	public static int  isValidDate(String g_date,String separator)
	   {
		   StringTokenizer st;
		   int status=0;
		   String yearStr=new String("");
		   String monthStr=new String("");
		   String dayStr=new String("");
		   int year=0;
		   int month=0;
		   int day=0;
		  
		   Audit.audit(1009, "Enter SetDateAndTime:isValidDate" , " g_date"+g_date) ; 
		   st=new StringTokenizer(g_date,separator);

		   // A wrong part count returns -63 without parsing anything.
		   if(st.countTokens()!=3)
	       {
		   		status=-63;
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
				   // The length test runs after parsing, so non-numeric parts give -57 from the
				   // catch. A year of 0999 passes as four characters, while 999 returns -57.
				   if(yearStr.trim().length()!=4)
				   {
					   status=-57;
				   }
				   else
				   {
				
				   	  if((month<=0)||(month>12))
				   	   {
				   	   	status=-57;
				   	  }
				   	  else
				   	  {
				   	  	// Same February fallback as in DateAndTime: 2023-02-29 returns -57 and
				   	  	// 2024-02-29 returns 0. The month is already known to be 1–12, so the
				   	  	// index stays in range.
				   	  	if((day<=0)||(day>m_daysOfMonth[month-1]))
				   	  	{
				   	  		   if(month==FEBRUARY)
				   	  		   {
				   	  		   	if(isLeapYear(year)==true)
				   	  		   	{
				   	  		   		if((day<=0)||(day> FEBRUARY_DAYS_LEAP_YEAR))
				   	  		   		{
				   	  		   			status=-57;
				   	  		   		}
				   	  		   	}
				   	  		   	else
				   	  		   	{
				   	  		   		status=-57;
				   	  		   	}
				   	  		   }
				   	  		   else
				   	  		   {
				   	  		  	status=-57;
				   	  		   }
				   	  		}
				   	  	}
				   }
			   }
			   catch (NumberFormatException exp)
			   {
				   Audit.audit(1002,"Date and Time " ,"received an exception "+exp);
				   status=-57;
			   }
	   	   
		   }
	  
		Audit.audit(1010, "Exit SetDateAndTime:isValidDate" , "status =" + status) ; 
		return(status);
	   }

	   
	   /**
	    * Returns 0 for HH:MM:SS within 00:00:00–23:59:59, -63 for a wrong part count and -58
	    * otherwise; for example, 12:60:00 gives -58.
	    */
	   public static int isValidTime(String g_time)
	   {

	       int status=0;
		   StringTokenizer st;
		  String hourStr=new String("");
		   String minStr=new String("");
		   String secStr=new String("");
		   
		   int hour=0;
		   int min=0;
		   int sec=0;
		 

		   
		   Audit.audit(1009, "Enter SetDateAndTime:isValidTime" , "g_time"+g_time) ;
		   st=new StringTokenizer(g_time,":");

		   if(st.countTokens()!=3)
		   {
			   status=-63;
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
	               Audit.audit(1002,"Date and Time " ,"received an exception "+exp);
	              status=-58;
		      }

		   	  
		   	    // A parse failure has already set -58, so the range checks are skipped; any later
		   	    // failure also yields -58.
		   	    if(status!=-58)
	            {
		   	     if((sec<0) || (sec >59))
			     {
			   	   status=-58;
			   
			     }
			     else
			     {
			   	   if((min<0) || (min >59))
			   	   {
			   		   status=-58;
			   	
			   	   }
			   	   else
			   	   {
			   		   if((hour<0)||(hour>23))
			   		   {
			   			   status=-58;
			   		   }
			   	   }
			     }
		
	             }   	  
	     }	
		   
		
	Audit.audit(1010, "Exit SetDateAndTime:isValidTime" , "status=" + status) ;

	return (status);
	   }


	   /**
	    * Gregorian leap rule, the same as the panel's copy: 1900 is false, 2000 true and 2024
	    * true.
	    */
	   private static boolean isLeapYear(int g_year)
	   {
		boolean isLeap=false;
		Audit.audit(1009, "Enter SetDateAndTime:isLeapYear" , "g_year=" + g_year) ; 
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
		
		Audit.audit(1010, "Exit SetDateAndTime:isLeapyear" , "isLeap = " + isLeap) ; 
		
		return (isLeap);
			   
	   }

};
