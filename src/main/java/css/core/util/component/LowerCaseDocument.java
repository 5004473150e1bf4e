package css.core.util.component;

import css.core.util.CssConstants;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import pnm.util.Audit;

//This PlainDocument subclass can be supplied to a JTextField via the JTextField(Document, String, int) constructor. 
//The overridden insertString() method converts strings to lowercase before insertion.

public final class LowerCaseDocument extends PlainDocument implements CssConstants {
	private static final String FILE = "LowerCaseDocument.java";
	private static final long serialVersionUID = 0L;
	
	/**
	 * Lowercases every inserted character before storage, so typed or pasted text is held in
	 * lowercase. A null string is ignored.
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		Audit.audit(1009, FILE, "Enter insertString()" );

		if (str != null) {
			char[] chars = str.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Works per char, so the text keeps its length. Character.toLowerCase uses no
				// locale.
				chars[i] = Character.toLowerCase(chars[i]);
			}
			super.insertString(offset, new String(chars), attr);
		}
		
		Audit.audit(1010, FILE, "Exit insertString()" );
	} 
}//END
