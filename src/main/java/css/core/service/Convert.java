/*
 * Decodes byte arrays into boxed Java values, reading multi-byte numbers big-endian with the first
 * byte most significant. Each static method records its entry through Audit, and most also record
 * their exit.
 */
package css.core.service;

import css.core.util.CssConstants;

import pnm.util.Audit;

public class Convert implements CssConstants 
{
    public Convert ()
    {
        // toString here is the inherited Object.toString, used as the audit source name.
        final String SOURCE_NAME = toString();
        Audit.audit(1011, SOURCE_NAME, "Enter Protocol Constructor");
        Audit.audit(1012, SOURCE_NAME, "Exit Protocol Constructor");
    }
    
    
    public static Integer toInteger ( byte [] byteArray )
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter toInteger");

        // An empty array yields null rather than 0.
        if ( 0 == byteArray.length ) { return null; }

        // Each byte is masked to 0-255 before it is shifted in, so {0x01, 0x02} gives 258; past
        // four bytes, the leading bytes are shifted out.
        int result = 0x000000FF & byteArray[0];
        
        for ( int i = 1; i < byteArray.length; ++i ) {
            result <<= 8;
            result |= 0x000000FF & byteArray[i]; 
        }
        
        Audit.audit(1012, SOURCE_NAME, "Exit toInteger" + result);
        return new Integer(result);
    }
    
    public static Short toSignedShort ( byte [] byteArray )
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter toInteger");

        // The top bit of the first byte is kept with a weight of 32768 and is cleared in the
        // caller's array. For example, {0xFF, 0xFE} gives 0x7FFE = 32766, and 32766 minus 32768 =
        // -2.
        int signBit = 0x00008000 & (byteArray[0] << 8);
        byteArray[0] = (byte)(byteArray[0] & 0x0000007F);

        int result = 0x000000FF & byteArray[0];
        
        for ( int i = 1; i < byteArray.length; ++i ) {
            result <<= 8;
            result |= 0x000000FF & byteArray[i]; 
        }

        result -= signBit;
        
        Audit.audit(1012, SOURCE_NAME, "Exit toInteger" + result);
        return new Short((short)result);
    }

    public static Long toLong ( byte [] byteArray )
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter toLong");
        
        // Uses the same big-endian unsigned accumulation as toInteger, but in a long, so up to
        // eight bytes fit.
        long result = 0x00000000000000FF & byteArray[0];
        
        for ( int i = 1; i < byteArray.length; ++i ) {
            result <<= 8;
            result |= 0x00000000000000FF & byteArray[i]; 
        }
        
        Audit.audit(1012, SOURCE_NAME, "Exit toLong" + result);
        return new Long(result);
    }
    
    public static String toString ( byte [] byteArray )
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter toString");
        // Decodes with the platform default charset.
        return new String(byteArray);
    }
    
    public static Float toFloat( byte byteArray[] )
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter toFloat");
        float result = 0x00FF & byteArray[0];
        
        for(int i = 1; i < byteArray.length; i++)
        {
        }
        
        Audit.audit(1012, SOURCE_NAME, "Exit toFloat" + result);
        return( new Float(result) );
    }

    public static Boolean toBoolean( byte byteArray[])
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter toBoolean");
        Boolean bool = null;
        
        // Only 1 and 0 map to a value; any other first byte returns null.
        if( byteArray[0] == 1)
            bool = new Boolean(true);
        else if ( byteArray[0] == 0)
            bool = new Boolean(false);
        
        Audit.audit(1012, SOURCE_NAME, "Exit toBoolean" + bool);
        return(bool);             
    }

    public static Byte toByte( byte byteArray[] )
    {
        final String SOURCE_NAME = "Convert.java";
        Audit.audit(1011, SOURCE_NAME, "Enter tobyte");
        // Only the first byte is read, and the rest are ignored.
        byte result = byteArray[0];
        
        Audit.audit(1012, SOURCE_NAME, "Exit toFloat" + result);
        return( new Byte(result) );
    }
}
