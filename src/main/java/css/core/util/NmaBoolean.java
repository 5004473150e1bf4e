/*
 * Enum of two boolean constants carrying integer codes: TRUE maps to 1 and FALSE to 2, not 0.
 */
package css.core.util;

/**
 * Enumeartion for NmaTrueFalse
 *
 */
public enum NmaBoolean
{
    TRUE(1),
    FALSE(2);

    private Integer integerValue;

    private NmaBoolean(Integer integerValue) {
        this.integerValue = integerValue;
    }

    public Integer getIntegerValue() {
        return integerValue;
    }
};
