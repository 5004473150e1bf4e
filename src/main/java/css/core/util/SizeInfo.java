package css.core.util;

/**
 * Layout bookkeeping for panels placed by absolute coordinates: the margins and spacing of a
 * panel, and the extent (width and height, right and bottom margins included) of the elements
 * added so far.
 */
public class SizeInfo
{
	private int m_marginLeft;
	private int m_marginTop;
	private int m_marginRight;
	private int m_marginBottom;
	private int m_spaceHor;
	private int m_spaceVer;

	/**
	 * The extent starts at 0, so a panel with no elements reports 0, not its margins.
	 */
	private int m_maxWidth = 0;
	private int m_maxHeight = 0;

	public SizeInfo(int marginLeft, int marginTop, int marginRight, int marginBottom, int spaceHor, int spaceVer)
	{
		m_marginLeft = marginLeft;
		m_marginTop = marginTop;
		m_marginRight = marginRight;
		m_marginBottom = marginBottom;
		m_spaceHor = spaceHor;
		m_spaceVer = spaceVer;
	}

	/**
	 * Grows the extent so that it covers an element at (x, y) of the given size, plus the right
	 * and bottom margins.
	 */
	public void addElementSize(int x, int y, int width, int height)
	{
		// Example: x 10, width 50 and right margin 5 give at least 65. The left margin is not
		// added here; x is already the absolute position.
		m_maxWidth = Math.max(m_maxWidth, x + width + m_marginRight);
		m_maxHeight = Math.max(m_maxHeight, y + height + m_marginBottom);
	}

	public int getMaxWidth()
	{
		return m_maxWidth;
	}

	public int getMaxHeight()
	{
		return m_maxHeight;
	}

	public int getMarginLeft()
	{
		return m_marginLeft;
	}

	public int getMarginTop()
	{
		return m_marginTop;
	}

	public int getMarginRight()
	{
		return m_marginRight;
	}

	public int getMarginBottom()
	{
		return m_marginBottom;
	}

	public int getSpaceHor()
	{
		return m_spaceHor;
	}

	public int getSpaceVer()
	{
		return m_spaceVer;
	}

	/**
	 * Changing a margin later does not recompute the extent already stored.
	 */
	public void setMarginLeft(int marginLeft)
	{
		m_marginLeft = marginLeft;
	}

	public void setMarginTop(int marginTop)
	{
		m_marginTop = marginTop;
	}

	public void setSpaceHor(int spaceHor)
	{
		m_spaceHor = spaceHor;
	}
}
