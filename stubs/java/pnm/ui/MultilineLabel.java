// Stand-in for the absent host engine (pnm.ui): a label whose text is wrapped at word boundaries
// into lines no wider than its maximum size.
package pnm.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class MultilineLabel extends JComponent
{
	private String m_sText = "";
	private Dimension m_oMinSize = new Dimension(0, 0);
	private Dimension m_oMaxSize = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);

	public void setText(String text)
	{
		m_sText = (null == text) ? "" : text;
		repaint();
	}

	public void setMinMaxSize(Dimension minSize, Dimension maxSize)
	{
		m_oMinSize = minSize;
		m_oMaxSize = maxSize;
	}

	/** The size the wrapped text needs, kept between the minimum and maximum sizes. */
	public Dimension getWrapSize()
	{
		FontMetrics fm = getFontMetrics(labelFont());
		List<String> lines = wrap(fm);
		int width = 0;
		for (String line : lines)
		{
			width = Math.max(width, fm.stringWidth(line));
		}
		int height = lines.size() * fm.getHeight();
		return new Dimension(
			Math.max(m_oMinSize.width, Math.min(m_oMaxSize.width, width)),
			Math.max(m_oMinSize.height, Math.min(m_oMaxSize.height, height)));
	}

	public void setNewSize(Dimension size)
	{
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		setSize(size);
		revalidate();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setFont(labelFont());
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		int y = fm.getAscent();
		for (String line : wrap(fm))
		{
			g.drawString(line, 0, y);
			y += fm.getHeight();
		}
	}

	private Font labelFont()
	{
		return (null != getFont()) ? getFont() : UIManager.getFont("Label.font");
	}

	private List<String> wrap(FontMetrics fm)
	{
		List<String> lines = new ArrayList<String>();
		for (String paragraph : m_sText.split("\n", -1))
		{
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" "))
			{
				String candidate = (0 == line.length()) ? word : line + " " + word;
				if (0 < line.length() && fm.stringWidth(candidate) > m_oMaxSize.width)
				{
					lines.add(line.toString());
					line = new StringBuilder(word);
				}
				else
				{
					line = new StringBuilder(candidate);
				}
			}
			lines.add(line.toString());
		}
		return lines;
	}
}
