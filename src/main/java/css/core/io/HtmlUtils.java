/*
 * Converts text into HTML-safe markup one character at a time. html2Txt substitutes a placeholder
 * for null and passes the text to escapeHtml. escapeHtml replaces spaces, the markup characters <,
 * >, double quote and &, and a fixed set of accented Latin letters and symbols with named
 * entities. Every other character is copied unchanged.
 */
package css.core.io;

import css.core.util.CssLogger;

public class HtmlUtils {
    
    private static final CssLogger LOG = CssLogger.getCssLogger(HtmlUtils.class);
    
    /**
     * A null description becomes the placeholder, which is escaped like any other text. It comes
     * out as "&lt;Value&nbsp;not&nbsp;determined&gt;", so callers never receive null.
     */
    public static final String html2Txt(String desc) {
        String res = null;
        LOG.enter("html2Txt", new Object[] { desc });
        if (desc != null) {
            res = escapeHtml(desc);
        } else {
            res = escapeHtml("<Value not determined>");
        }
        LOG.exit("html2Txt", res);
        return res;
    }
    
    /**
     * Input is treated as plain text, not markup. Text that already contains an entity such as
     * "&amp;" is escaped again, giving "&amp;amp;". For example, "a < b" becomes
     * "a&nbsp;&lt;&nbsp;b".
     */
    private static final String escapeHtml(String desc) {
        LOG.enter("escapeHtml", new Object[] { desc });
        StringBuffer buf = new StringBuffer();
        // A null argument yields an empty string, but html2Txt never passes null.
        if (desc != null) {
            for (int i = 0, len = desc.length(); i < len; i++) {
                char c = desc.charAt(i);
                switch (c) {
                // Every space becomes &nbsp;, so runs of spaces are kept when the text is rendered
                // as HTML.
                case ' ':
                    // escaped space
                    buf.append("&nbsp;");
                    break;
                // Escaping < and > stops the text from being read as tags; & is escaped so that
                // literal ampersands are not taken as the start of an entity.
                case '<':
                    // start html tag
                    buf.append("&lt;");
                    break;
                case '>':
                    // end html tag
                    buf.append("&gt;");
                    break;
                case '\"':
                    // double quote
                    buf.append("&quot;");
                    break;
                case '&':
                    // ampersand
                    buf.append("&amp;");
                    break;
                // Each accented letter below maps to its named HTML entity, upper and lower case
                // separately. Letters not listed, such as an accented letter missing from the
                // switch, fall through to the default branch and are copied as-is.
                case '\u00E4':
                    buf.append("&auml;");
                    break;
                case '\u00F6':
                    buf.append("&ouml;");
                    break;
                case '\u00FC':
                    buf.append("&uuml;");
                    break;
                case '\u00C4':
                    buf.append("&Auml;");
                    break;
                case '\u00D6':
                    buf.append("&Ouml;");
                    break;
                case '\u00DC':
                    buf.append("&Uuml;");
                    break;
                case '\u00DF':
                    buf.append("&szlig;");
                    break;
                //European characters:
                
                case '\u00C5':
                    buf.append("&Aring;");
                    break;
                case '\u00E5':
                    buf.append("&aring;");
                    break;
                case '\u00C6':
                    buf.append("&AElig;"); //AE
                    break;
                case '\u00E6':
                    buf.append("&aelig;"); //ae
                    break;
                case '\u00D8':
                    buf.append("&Oslash;");// O slash
                    break;
                case '\u00F8':
                    buf.append("&oslash;");// o slash
                    break;
                case '\u20AC':
                    buf.append("&euro;");
                    break;
                case '\u00C7':
                    buf.append("&Ccedil;");
                    break;
                case '\u00E7':
                    buf.append("&ccedil;");
                    break;
                case '\u00C8':
                    buf.append("&Egrave;");
                    break;
                case '\u00E8':
                    buf.append("&egrave;");
                    break;
                case '\u00CB':
                    buf.append("&Euml;");
                    break;
                case '\u00EB':
                    buf.append("&euml;");
                    break;
                case '\u00CF':
                    buf.append("&Iuml;");
                    break;
                case '\u00EF':
                    buf.append("&iuml;");
                    break;
                case '\u00CA':
                    buf.append("&Ecirc;");
                    break;
                case '\u00EA':
                    buf.append("&ecirc;");
                    break;
                case '\u00C0':
                    buf.append("&Agrave;");
                    break;
                case '\u00E0':
                    buf.append("&agrave;");
                    break;
                case '\u00C9':
                    buf.append("&Eacute;");
                    break;
                case '\u00E9':
                    buf.append("&eacute;");
                    break;
                case '\u00DB':
                    buf.append("&Ucirc;");
                    break;
                case '\u00FB':
                    buf.append("&ucirc;");
                    break;
                case '\u00C2':
                    buf.append("&Acirc;");
                    break;
                case '\u00E2':
                    buf.append("&acirc;");
                    break;
                case '\u00D4':
                    buf.append("&Ocirc;");
                    break;
                case '\u00F4':
                    buf.append("&ocirc;");
                    break;
                case '\u00D9':
                    buf.append("&Ugrave;");
                    break;
                case '\u00F9':
                    buf.append("&ugrave;");
                    break;

                case '\u00A9':
                    buf.append("&copy;");
                    break;
                case '\u00AE':
                    buf.append("&reg;");
                    break;

                // Any character without a case is appended unchanged, so the output is at least as
                // long as the input.
                default:
                    buf.append(c);
                }
            }
        }
        // The buffer is converted once for the log and once for the return value.
        LOG.exit("escapeHtml", buf.toString());
        return buf.toString();
    }
}
