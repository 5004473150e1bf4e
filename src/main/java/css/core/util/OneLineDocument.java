/*
 * Text model that refuses any insertion containing a newline.
 */
package css.core.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class OneLineDocument extends PlainDocument
{
	@Override
	public void insertString(int i, String s, AttributeSet attributeset) throws BadLocationException
	{
	 // Drops the whole string, not just the newline, so a two-line paste inserts nothing.
	 if (s.indexOf("\n") != -1 )return;
	 super.insertString(i, s, attributeset);
	}
}
