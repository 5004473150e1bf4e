/*
 * Paints a JLabel over a horizontal gradient drawn at 80% opacity before the normal label
 * painting. The gradient runs from the constructor's color at the left edge to the label's own
 * background at the right edge.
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

public class LabelBackgroundUI
	extends BasicLabelUI
{
    protected Color _color;
    public LabelBackgroundUI( Color color ) {
    	_color = color;
    }


    public void paint(Graphics g, JComponent c) {

    	JLabel label = (JLabel)c;
        String text = label.getText();
        
        // A null or empty text, or a disabled label, paints nothing at all, not even the standard
        // label rendering.
        if( null == text || text.equals( "" ) || false == label.isEnabled() )
        	return;

        Graphics2D g2d = (Graphics2D)g.create();

        int w = label.getWidth();
        int h = label.getHeight();

        g2d.setComposite(AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.8f ) );
        g2d.setPaint( new GradientPaint( 0, 0, _color, label.getWidth(), 0, label.getBackground() ) );
        g2d.fillRect( 0, 0, w, h );
        // Full-opacity SRC_OVER is set before the superclass paints, so the text drawn through g2d
        // is composited over the gradient.
        g2d.setComposite(AlphaComposite.getInstance( AlphaComposite.SRC_OVER ) );
        super.paint( g2d, c );
    }
}
