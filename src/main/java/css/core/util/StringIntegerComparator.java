/*
 * Orders numeric strings by their parsed int values, so "9" sorts before "10"; a non-numeric
 * string throws NumberFormatException.
 */
package css.core.util;

import java.util.Comparator;

public class StringIntegerComparator implements Comparator<String> 
{
    public int compare(String o1, String o2) 
    {
    	int integer1 = Integer.parseInt(o1);
    	int integer2 = Integer.parseInt(o2);
    	
    	if (integer1 == integer2) 
    	{
            return 0;
    	} 
    	else if (integer1 < integer2)
    	{
    		return -1;
    	} 
    	else 
    	{
    		return 1;
    	}
    }
}
