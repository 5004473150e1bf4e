/*
 * Text field that passes on only key events whose character is an ISO control character or a
 * digit, consuming all others before JTextField's own handling.
 */
package css.metadata.common_br.wildcard.view;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class CmdValueEditor extends JTextField {

	private static final long serialVersionUID = -5055947249310203929L;
	
	public void processKeyEvent(KeyEvent evt) {        
        char cKey = evt.getKeyChar();
        if (!(Character.isISOControl(cKey) || Character.isDigit(cKey))) 
        {        	
        	evt.consume();
        	return;
        }
        
        super.processKeyEvent(evt);
    }
}
