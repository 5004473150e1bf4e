package css.core.util;

/**
 * A closed range of integers, min and max included.
 */
public class IntegerRange
{
	private int m_min;
	private int m_max;

	/**
	 * Nothing checks that min <= max; with min greater than max, inRange is always false.
	 */
	public IntegerRange(int min, int max)
	{
		m_min = min;
		m_max = max;
	}

	/**
	 * @return true when the value lies between min and max (both included); false for null
	 */
	public boolean inRange(Integer value)
	{
		return (null != value) && (value.intValue() >= m_min) && (value.intValue() <= m_max);
	}
}
