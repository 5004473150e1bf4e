package css.core.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * PlainDocument class that allows a character length limit by lenght so as
 * to limit the input data to an "m_nLength" of characters.
 **/
public class LimitedLengthDocument extends PlainDocument {
    private static final CssLogger LOG = CssLogger.getCssLogger(LimitedLengthDocument.class);
    private static final long serialVersionUID = 1L;
    private static final int LENGTH = 255;

    /**
     * Used when the no-argument constructor is chosen.
     */
    private int m_nLength = LENGTH;
    private String m_sAllowedCharacters = null;


    /**
     *The m_nLength of the input string is limited to
     *the specified by user m_nLength.
     * @param nLength - maximum length to user
     */
    public LimitedLengthDocument(int nLength){
        super();

        LOG.enter("LimitedLengthDocument", new Object[]{ Integer.toString(nLength) });

        m_nLength = nLength;

        LOG.exit("LimitedLengthDocument");
    }

    /**
     *Description:
     *The m_nLength of the input string is limited to
     *the specified by user m_nLength and by sAllowedCharacters
     */
    public LimitedLengthDocument(int nLength, String sAllowedCharacters) {
        super();

        LOG.enter("LimitedLengthDocument", new Object[]{ Integer.valueOf(nLength), sAllowedCharacters });

        m_nLength = nLength;
        m_sAllowedCharacters = sAllowedCharacters;

        LOG.exit("LimitedLengthDocument");
    }

    /**
     *Description:
     *The m_nLength of the input string is limited to LENGTH.
     * LENGTH is int constant
     */
    public LimitedLengthDocument(){
        super();

        LOG.enter("LimitedLengthDocument");

        LOG.exit("LimitedLengthDocument");
    }

    @Override
    public void insertString(int offset,
                            String str,
                            AttributeSet attr) throws BadLocationException {

        LOG.enter("insertString", new Object[]{ Integer.toString(offset), (null == str ? "null" : "[not null]"), attr });

        int nLength = getLength();
        boolean bAllow = true;

        if (null != str){
            int nNewLength = str.length();

          // String.matches needs the whole inserted text to match the pattern, so a
          // multi-character paste is rejected entirely if any part fails.
          if (null != m_sAllowedCharacters && false == str.matches(m_sAllowedCharacters)){
              bAllow = false;
          }

            if (bAllow) {
                // A full insert is allowed only if the new total stays within the limit; otherwise
                // only the part that fits is inserted, e.g. 250 chars, limit 255, inserting 10
                // keeps the first 5.
                if (nLength + nNewLength <= m_nLength){
                super.insertString(offset, str, attr);
                } else if (nLength < m_nLength){
                super.insertString(offset, str.substring(0, m_nLength - nLength), attr);
                }
            }
        }

        LOG.exit("insertString");
    }

    @Override
    public void replace(int offset,
                        int length,
                        String str,
                        AttributeSet attr) throws BadLocationException {

        LOG.enter("replace", new Object[]{ offset, length, str, attr });

        int nLength = getLength();
        boolean bAllow = true;

        // A null replacement string leaves the document unchanged, including the range that would
        // have been removed.
        if (null != str){
            int nNewLength = str.length();

          if (null != m_sAllowedCharacters && false == str.matches(m_sAllowedCharacters)){
              bAllow = false;
          }

          if (bAllow){
                // The replaced range of the given length is removed first, so it is subtracted
                // from the current length before checking the limit.
                if (nLength + nNewLength - length <= m_nLength){
                super.replace(offset, length, str, attr);
                } else if (nLength - length < m_nLength){
                // Keeps only as many characters as fit after the removal, e.g. length 255,
                // replacing 5 with 10 chars at limit 255 inserts 5.
                super.replace(offset, length, str.substring(0, m_nLength - (nLength - length)), attr);
                }
            }
        }

        LOG.exit("replace");
    }
}
