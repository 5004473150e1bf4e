/*
 * Paints a label's background as a horizontal gradient, from the given color at the left edge to
 * the label's background color at the right edge, at 80 percent opacity, then performs the
 * standard label painting.
 */
package css.core.util.component;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class LabelBackgroundUI extends BasicLabelUI {
	protected Color _color;

	public LabelBackgroundUI(Color color) {
		super();
		_color = color;
	}

	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		String text = label.getText();
		// A label that is disabled or has no text is not painted at all, so neither gradient nor
		// text appears.
		if (null == text || text.equals("") || false == label.isEnabled()) {
			return;
		}
		Graphics2D g2 = (Graphics2D)g.create();
		int iWidth = label.getWidth();
		int iHeight = label.getHeight();

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
		          (float)0.8));
		g2.setPaint(new GradientPaint(0, 0, _color, label.getWidth(), 0,
			label.getBackground()));

		g2.fillRect(0, 0, iWidth, iHeight);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR));
		super.paint(g2, c);
	}
}
