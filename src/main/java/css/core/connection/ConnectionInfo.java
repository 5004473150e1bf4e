/*
 * Keeps connection settings (type, state, device address, serial and modem parameters, device type
 * and a read-check flag) as JVM-wide system properties, so all code in the process shares them
 * through these static getters and setters. Nothing is cached: each getter reads the live
 * property, so a setter's value is seen by the next getter anywhere in the JVM. Numeric and
 * boolean settings are stored as strings and converted on read.
 */
package css.core.connection;

import css.core.util.CssConstants;

/**
 * Saves the parameters for the connection types in Java properties.
 *
 */
public class ConnectionInfo implements CssConstants
{	
	/**
	 * These strings are the property names, and they are the only link between each getter and its
	 * setter, so changing one changes where values are stored.
	 */
	static final String CONNECTION_TYPE_KEY 	= "CONNECTION_TYPE_KEY";
	static final String CONNECTION_STATE_KEY 	= "CONNECTION_STATE_KEY";
    static final String DEVICE_IP_ADDRESS_KEY 	= "css.core.util.connection.deviceipaddress";
	
	static final String SERIAL_PORT_BAUDRATE_KEY= "SERIAL_PORT_BAUDRATE_KEY";
	static final String SERIAL_PORT_NAME_KEY 	= "SERIAL_PORT_NAME_KEY";
	
	static final String MODEM_SELECTION_NAME_KEY= "MODEM_SELECTION_NAME_KEY";
	static final String PHONE_NUMBER_KEY 		= "PHONE_NUMBER_KEY";
	static final String PASSWARD_KEY     		= "PASSWARD_KEY";
	
	static final String MOSCAD_MULTIPLIER 		=  "MOSCAD_MULTIPLIER";
	
	static final int 	CONNECTED 	   			= 1;
	static final String DEVICE_TYPE     		= "DEVICE_TYPE";
	
	static final String CHECK_IF_READ     		= "css.core.io.check_if_read";
	static final String DEVICE_UNKNOWN  		= "DEVICE_UNKNOWN";

    public static int getConnectionType()
    {
    	// An unset type reads as 0 through the "0" default. A stored non-numeric value makes
    	// parseInt throw NumberFormatException to the caller, unlike getConnectionState, which
    	// catches it.
    	return Integer.parseInt(System.getProperty(CONNECTION_TYPE_KEY, String.valueOf(0)));
    }
    
    public static int getConnectionState()
    {
    	//.. a missing or empty state is stored as 0; an unreadable state is reported as 0
    	int state;
    	try
    	{
    		String s = System.getProperty(CONNECTION_STATE_KEY);
    		if(s == null)
    		{
    			state = 0;
    			// Writing 0 back means later reads, here or through System.getProperty directly,
    			// find "0" instead of an absent or empty value.
    			setConnectionState(0);
    		}
    		else if(s.equals(""))
    		{
    			state = 0;
    			setConnectionState(0);
    		}
    		else
    		{
    			state = Integer.parseInt(s);
    		}
    	}
    	catch(Exception e)
    	{
    		// A non-numeric stored state, such as "abc", is reported as 0 but stays stored, so
    		// every later call takes this path again.
    		state	= 0;
    	}
    	return state;
    }
    
    public static String getDeviceIpAddress()
    {
    	return(System.getProperty(DEVICE_IP_ADDRESS_KEY, "127.0.0.1"));
    }

    public static String getSerialPortName()
    {
    	return(System.getProperty(SERIAL_PORT_NAME_KEY, "9600")); 
    }
    
    public static String getModemSelection()
    {
    	return(System.getProperty(MODEM_SELECTION_NAME_KEY));
    }
    
    public static String getPhoneNumber()
    {
    	return(System.getProperty(PHONE_NUMBER_KEY));
    }
    
    public static String getPassword()
    {
    	return(System.getProperty(PASSWARD_KEY));
    }
    
     public static String getSerialPortbaudRate()
    {
    	return(System.getProperty(SERIAL_PORT_BAUDRATE_KEY));
    }
    
    public static String getMoscadMultiplier()
    {
    	return(System.getProperty(MOSCAD_MULTIPLIER));    	
    }
    
	public static void setDeviceIpAddr(String ip_addr)
	{
		// System properties are a Hashtable, so a null ip_addr makes put throw
		// NullPointerException. The same holds for every setter here that passes a caller's value.
		System.getProperties().put(DEVICE_IP_ADDRESS_KEY, ip_addr);		
	}
	
    public static void setConnectionType(int type)
    {
    	System.getProperties().put(CONNECTION_TYPE_KEY, String.valueOf(type));
    }
    
    public static void setConnectionState(int type)
    {
    	System.getProperties().put(CONNECTION_STATE_KEY, String.valueOf(type));
    }
    
    public static void setMoscadMultiplier(String multiplier)
    {
    	System.getProperties().put(MOSCAD_MULTIPLIER, multiplier);
    }
    
    public static void setSerialValues(String com, String baudrate)
    {
    	System.getProperties().put(SERIAL_PORT_NAME_KEY, com);
    	System.getProperties().put(SERIAL_PORT_BAUDRATE_KEY, baudrate);
    }
    
    public static void setPort(String com)
    {
    	System.getProperties().put(SERIAL_PORT_NAME_KEY, com);
    }
    
    public static void setBaudRate(String baudrate)
    {
    	System.getProperties().put(SERIAL_PORT_BAUDRATE_KEY, baudrate);
    }
    
    public static void setSerialRemoteValues(String baudrate, String modem, String phone, String passward)
    {
    	// Values are stored one at a time, so if a later argument is null, the earlier ones are
    	// already written when the exception is thrown.
    	System.getProperties().put(SERIAL_PORT_BAUDRATE_KEY, baudrate);
    	System.getProperties().put(MODEM_SELECTION_NAME_KEY, modem);
    	System.getProperties().put(PHONE_NUMBER_KEY, phone);
    	System.getProperties().put(PASSWARD_KEY, passward);
    }

    /** This routine returns a String value representing the type of device to which
     * 	we are currently connected if we are connected. (i.e.-"MOSCAD E5, MOSCAD E6,
     * 	"E7, etc.") 
     */
    public static String getDeviceType()
    {
    	// Returns the text of DEVICE_UNKNOWN until setDeviceType has been called.
    	return(System.getProperty(DEVICE_TYPE, DEVICE_UNKNOWN));
    }
    
    /** This routine sets the device type property to the string value specified. 
     */
    public static void setDeviceType(String dtype)
    {
    	System.getProperties().put(DEVICE_TYPE, dtype);
    }

    
    public static boolean getCheckIfRead()
    {
    	boolean rv = true;
    	String v = System.getProperty(CHECK_IF_READ, "0");
    	// An absent flag reads as "0", so it is false by default. Any other stored value, such as
    	// "1" or "yes", gives true.
    	if(v.equalsIgnoreCase("0"))
    	{
    		rv = false;
    	}
    	return(rv);
    }

    public static void setCheckIfRead(boolean b)
    {
    	if(b)
    	{
    		// Only "1" and "0" are ever written here, and getCheckIfRead maps them back to true
    		// and false.
    		System.getProperties().put(CHECK_IF_READ, "1");
    	}
    	else
    	{
    		System.getProperties().put(CHECK_IF_READ, "0");
    	}
    }
}
