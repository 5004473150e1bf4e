/*
 * Maps two boolean constants to integer codes, 1 for TRUE and 2 for FALSE.
 */
package css.core.util;

public enum NmaBoolean 
{
    TRUE(1),
    FALSE(2);
    
    
    private Integer integerValue;
    
    NmaBoolean(Integer integerValue)
    {
        this.integerValue = integerValue;
    }
    
    public Integer getIntegerValue()
    {
        return integerValue;
    }
}
