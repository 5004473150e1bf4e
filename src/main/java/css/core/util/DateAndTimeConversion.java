package css.core.util;

import pnm.util.Audit;

/**
 * Formats epoch seconds as GMT date or time strings. Every method is static, so no instance is
 * needed.
 */
public class DateAndTimeConversion  implements CssConstants,CssErrorCodes
{

	////////////////////////////////////////////////////////////////////////////
	//			    
	//          Name:   DateAndTimeConversion Constructor
	//  
	//
	//  Description:The DateAndTimeConversion constructor
	//
	//   Parameters:None
	//                      
	//  
	//
	//      Returns:None 
	//
	///////////////////////////////////////////////////////////////////////////
	public DateAndTimeConversion()
	{
		Audit.audit(1011, "DateAndTimeConversion" , "Enter DateAndTimeConversion Constructor") ;
		Audit.audit(1012,"DateAndTimeConversion", "Exit DateAndTimeConversion Constructor ");	 
	}
	////////////////////////////////////////////////////////////////////////////
	//			    
	//          Name:   getDate
	//  
	//
	//  Description: String getDate( int seconds)
	// This method is used to get The date 
	//
	//   Parameters: seconds since 1970-01-01 GMT, read as an
	//                      unsigned 32-bit value.
	//                      
	//  
	//
	//      Returns: String date having formatted for the given seconds.
	//	
	///////////////////////////////////////////////////////////////////////////
	public static String getDate(int seconds)
	{
		String date=null;
		Audit.audit(1011, "DateAndTimeConversion" , "Enter DateAndTimeConversion Constructor") ;
        long ss = 0;
		// The mask reads the int as unsigned, so a negative value lands after 2038 instead of
		// before 1970. Example: -1 becomes 4294967295, which formats as 2106-02-07.
		java.util.Date d = new java.util.Date((0xffffffffL & seconds) * 1000L);
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
		// Using GMT keeps the result independent of the PC's time zone. Example: 86400 always
		// gives 1970-01-02.
		formatter.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		date = formatter.format(d);  
		Audit.audit(1012,"DateAndTimeConversion", "Exit DateAndTimeConversion Constructor ");	 
		return date;
	}
	

	
	////////////////////////////////////////////////////////////////////////////
	//			    
	//          Name:   getTime
	//  
	//
	//  Description: String getTime( int seconds)
	// This method is used to get The time 
	//
	//   Parameters: seconds since 1970-01-01 GMT, read as an
	//                      unsigned 32-bit value.
	//                      
	//  
	//
	//      Returns: String time having formatted for the given seconds.
	//	
	///////////////////////////////////////////////////////////////////////////
		
	public static String getTime(int seconds)
	{	
		String time=null;
		long ss = 0;
		Audit.audit(1011, "DateAndTimeConversion" , "Enter DateAndTimeConversion Constructor") ;
		// Same unsigned reading as getDate. Example: -1 gives 06:28:15 and 86400 gives 00:00:00.
		java.util.Date d = new java.util.Date((0xffffffffL & seconds) * 1000L);
     	java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		time = formatter.format(d);
        Audit.audit(1012,"DateAndTimeConversion", "Exit DateAndTimeConversion Constructor ");	 
	    return time;
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////
	//			    
	//          Name:   getDate
	//  
	//
	//  Description: String getDate( long seconds)
	// This method is used to get The date 
	//
	//   Parameters: seconds since 1970-01-01 GMT; only the low
	//                      32 bits are used, as an unsigned value.
	//                      
	//  
	//
	//      Returns: String date having formatted for the given seconds.
	//	
	///////////////////////////////////////////////////////////////////////////
	
	public static String getDate(long seconds)
	{
		String date=null;
		Audit.audit(1011, "DateAndTimeConversion" , "Enter DateAndTimeConversion Constructor") ;
        long ss = 0;
		// Only the low 32 bits are kept, so 4294967296 (2^32) wraps to 0 and gives 1970-01-01, the
		// same result as getDate(0).
		java.util.Date d = new java.util.Date((0xffffffffL & seconds) * 1000L);
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
		formatter.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		date = formatter.format(d);  
		Audit.audit(1012,"DateAndTimeConversion", "Exit DateAndTimeConversion Constructor ");	 
		return date;
	}
	

	
	////////////////////////////////////////////////////////////////////////////
	//			    
	//          Name:   getTime
	//  
	//
	//  Description: String getTime( long seconds)
	// This method is used to get The time 
	//
	//   Parameters: seconds since 1970-01-01 GMT; only the low
	//                      32 bits are used, as an unsigned value.
	//                      
	//  
	//
	//      Returns: String time having formatted for the given seconds.
	//	
	///////////////////////////////////////////////////////////////////////////
		
	public static String getTime(long seconds)
	{	
		String time=null;
		long ss = 0;
		Audit.audit(1011, "DateAndTimeConversion" , "Enter DateAndTimeConversion Constructor") ;
		// Same 32-bit wrap as getDate(long), so 4294967296 gives 00:00:00.
		java.util.Date d = new java.util.Date((0xffffffffL & seconds) * 1000L);
     	java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		time = formatter.format(d);
        Audit.audit(1012,"DateAndTimeConversion", "Exit DateAndTimeConversion Constructor ");	 
	    return time;
	}
	

}
