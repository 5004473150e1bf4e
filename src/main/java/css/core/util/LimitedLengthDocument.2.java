package css.core.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A PlainDocument which will only allow a maximum of m_nLength characters
 * from being stored in it at once.
 */
public class LimitedLengthDocument extends PlainDocument {
	private static final CssLogger LOG = CssLogger.getCssLogger(LimitedLengthDocument.class);
	private static final long serialVersionUID = 1L;
	private static final int LENGTH = 255;
	/**
	 * 255 unless a constructor sets another limit.
	 */
	private int m_nLength = LENGTH;                                /// The maximum length of this Document
        /**
         * A regular expression the whole inserted text must match; null allows any text.
         */
        private String m_sAllowedCharacters = null;
    
	/**
	 * Constructor. 
	 * @param nLength The maximum length of this Document
	 */
	public LimitedLengthDocument(int nLength) {
		super();
		LOG.enter("LimitedLengthDocument", new Object [] { Integer.toString(nLength) });
		m_nLength = nLength;
		LOG.exit("LimitedLengthDocument");
	}
	
        /**
	 * Constructor. 
	 * @param nLength The maximum length of this Document
	 * @param allowedCharacters The allowed characters
	 */
	public LimitedLengthDocument(int nLength, String allowedCharacters) {
		super();
		LOG.enter("LimitedLengthDocument", new Object [] { nLength, allowedCharacters });
		m_nLength = nLength;
                m_sAllowedCharacters = allowedCharacters;
		LOG.exit("LimitedLengthDocument");
	}
	
	/**
	 * Constructor. 
	 */
	public LimitedLengthDocument() {
		super();
		LOG.enter("LimitedLengthDocument");
		LOG.exit("LimitedLengthDocument");
	}
	
	/**
	 * [{@inheritDoc}]
	 */
	@Override
	public void insertString(int offset, String string, AttributeSet attribute)
			throws BadLocationException {
		LOG.enter("insertString", new Object [] { Integer.toString(offset), null == string ? "null" : "[not null]", attribute });
		if (null != string) {
			int nStringLength =  getLength();
			int nIncomingStringLength = string.length();
                        boolean valid = true;
                        //Verify the input at insertion time
                        if(null != m_sAllowedCharacters)
                        {
                            // String.matches tests the entire inserted text, so a pattern for one
                            // character rejects a multi-character paste.
                            if(false == string.matches(m_sAllowedCharacters))
                                valid = false;
                        }
                        //if valid input then add
                        if(valid == true)
                        {
                            // if the new length is within the max length then add it 
                            if ((nStringLength + nIncomingStringLength) <= m_nLength) {
                                    super.insertString(offset, string, attribute);
                            }
                            // if there is still room for some of the incoming String, then add
                            // as many characters as a substring of the input String that will
                            // accommodate the full length.
                            else if (nStringLength < m_nLength) {
                                    // Text that would overflow is truncated, not rejected; a full
                                    // document drops the insert silently.
                                    super.insertString(offset, string.substring(0, m_nLength-nStringLength), attribute);
                            }
                        }
		}
		LOG.exit("insertString");
	}
	
	/**
	 * [{@inheritDoc}]
	 */
	@Override
	public void replace(int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {
		LOG.enter("replace", new Object [] { offset, length, text, attrs });
		if (null != text) {
			int nStringLength = getLength();
			int nIncomingStringLength = text.length();
                        boolean valid = true;
                        //Verify the input at insertion time
                        if(null != m_sAllowedCharacters)
                        {
                            if(text.matches(m_sAllowedCharacters) == false)
                                valid = false;
                        }
                        //if valid input then add
                        if(valid == true)
                        {
                            // if the new length is within the max length then replace it
                            if ((nStringLength + nIncomingStringLength - length) <= m_nLength) {
                                    super.replace(offset, length, text, attrs);
                            }
                            // if there is still room for some of the incoming String, then add
                            // as many characters as a substring of the input String that will
                            // accommodate the full length.
                            else if ((nStringLength - length) < m_nLength) {
                                    // e.g. limit 10, 10 present, replacing 2 with "wxyz" keeps
                                    // "wx".
                                    super.replace(offset, length, text.substring(0, m_nLength-(nStringLength-length)), attrs);
                            }
                        }
		}
		LOG.exit("replace");
	}

}
