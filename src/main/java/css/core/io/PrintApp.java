package css.core.io;

import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JEditorPane;

/**
 * Prints a report file (HTML) on a printer the user picks in the print dialog.
 */
public class PrintApp implements CssErrorCodes {

    private static final CssLogger LOG = CssLogger.getCssLogger(PrintApp.class);

    /**
     * Only the static print method is used; no instances.
     */
    private PrintApp() {
    }

    /**
     * Prints the file, laid out as HTML and fitted to the page width.
     *
     * @return 0 when printed, -76 when the user cancelled the printing, -77 when the file cannot
     *         be read, -78 when printing failed
     */
    public static int print(String fileName) {
        LOG.enter("print", new Object[] {fileName});
        int result = 0;
        String content = null;
        try {
            // The whole file is read at once in the platform default charset; a file in another
            // encoding can print with wrong characters.
            content = new String(Files.readAllBytes(new File(fileName).toPath()), Charset.defaultCharset());
        } catch (IOException e) {
            LOG.error("print - cannot read " + fileName, e);
            result = UNABLE_TO_READ_FILE;
        }
        // Nothing is printed when the file could not be read.
        if (0 == result) {
            try {
                // The content is always laid out as HTML, whatever the file extension.
                JEditorPane document = new JEditorPane("text/html", content);
                document.setEditable(false);
                // JEditorPane.print shows the print dialog, blocks until printing ends and returns
                // false when the user cancels.
                if (false == document.print()) {
                    result = NOT_TO_PRINT;
                }
            } catch (PrinterException e) {
                LOG.error("print - printing " + fileName + " failed", e);
                result = UNABLE_TO_PRINT_DATA;
            } catch (RuntimeException e) {
                // e.g. no printer service, or a headless environment
                LOG.error("print - printing " + fileName + " failed", e);
                result = UNABLE_TO_PRINT_DATA;
            }
        }
        LOG.exit("print", Integer.toString(result));
        return result;
    }
}
