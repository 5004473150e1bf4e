/*
 * Pairs an Integer code with a display text, and toString returns only the text, which is what a
 * combo box shows for the item.
 */
package css.core.util.component;

public class CSSComboItem 
{

	private Integer	m_code;
	private String 	m_type;

	public CSSComboItem(Integer code, String type)
	{
		this.m_code = code;
		this.m_type = type;
	}

	public String toString()
	{
		return m_type;
	}

	public Integer getCode()
	{
		return m_code;
	}
}
