package css.core.util.component;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * TextFieldBackgroundUI class extends <code>javax.swing.plaf.basic.BasicTextFieldUI</code> by painting the text field with specified color.
 * 
 */
public class TextFieldBackgroundUI extends BasicTextFieldUI {

	/*
	 ***************************************************************************
	 * Protected members
	 ***************************************************************************
	 */
	/**
	 * The color to be used to paint text field background. 
	 */
	protected Color _color;

	/*
	 ***************************************************************************
	 * Constructors and finalizer
	 ***************************************************************************
	 */
	/**
	 * Creates new instance of TextFieldBackgroundUI class with defined background color.
	 * @param p_oColor the color to be used to paint text field background
	 */
	public TextFieldBackgroundUI(Color p_oColor) {
		_color = p_oColor;
	}

	/*
	 ***************************************************************************
	 * Methods from BasicTextFieldUI class
	 ***************************************************************************
	 */
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicTextUI#installUI(javax.swing.JComponent)
	 */
	@Override
	public void installUI(JComponent component) {
		super.installUI(component);
		// The field is made non-opaque so the default background fill is skipped and only the
		// gradient painted below shows.
		component.setOpaque(false);
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicTextUI#paintSafely(java.awt.Graphics)
	 */
	@Override
	protected void paintSafely(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		int width = getComponent().getWidth();
		int height = getComponent().getHeight();

		// Paint the background
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
		g2.setPaint(new GradientPaint(0, 0, _color,
				getComponent().getWidth(), 0, getComponent().getBackground()));
		g2.fillRect(0, 0, width, height);
		
		// With the SRC_OVER composite set, super paints the text over the gradient; the work is
		// on a copy of the graphics, so the caller's context is not
		// changed.
		g2.setComposite(AlphaComposite.SrcOver);
		super.paintSafely(g2);	
	}	
}
