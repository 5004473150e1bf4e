/*
 * Text field UI that fills the field with an 80% opaque horizontal gradient, from the
 * constructor's color to the field background. It then lets the basic text UI paint the text and
 * caret on top.
 */
package css.core.util.component;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTextFieldUI;

public class TextFieldBackgroundUI
	extends BasicTextFieldUI
{
    protected Color _color;
    public TextFieldBackgroundUI( Color color ) {
    	super();
    	_color = color;
    }
    
    public void installUI(JComponent c) {
        super.installUI(c);
        // Marking the field non-opaque stops the standard background fill, which would otherwise
        // cover the gradient.
        c.setOpaque(false);
    }

    protected void paintSafely(Graphics g) {

        Graphics2D g2d = (Graphics2D)g.create();

        int w = getComponent().getWidth();
        int h = getComponent().getHeight();

        g2d.setComposite(AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.8f ) );
        g2d.setPaint( new GradientPaint( 0, 0, _color, getComponent().getWidth(), 0, getComponent().getBackground() ) );
        g2d.fillRect( 0, 0, w, h );
        g2d.setComposite(AlphaComposite.getInstance( AlphaComposite.SRC_OVER ) );
        super.paintSafely( g2d );
    }
}
