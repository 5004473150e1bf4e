package css.device.common.util;

import css.core.util.CSSException;
import css.core.util.CssLogger;
import css.core.util.ErrorLogUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads an error log file transferred from the device into the rows and the header of the status
 * report table.
 * <p>
 * The log is an XML file. Its DOCTYPE names the DTD (the device's translation file) that defines
 * the message texts as entities; the DTD is expected in the folder of the log, under the file name
 * the log gives it. The first child element of the root is the header: each of its child elements
 * names one column (its text is the column name, its "description" attribute the tooltip of the
 * column). Every further child element of the root is one log entry, whose child elements hold the
 * values of the entry, column by column. For example:
 * <pre>
 * &lt;!DOCTYPE log SYSTEM "status_file.dtd"&gt;
 * &lt;log&gt;
 *   &lt;header&gt;&lt;column description="Time of the event"&gt;Occurrence Time&lt;/column&gt;...&lt;/header&gt;
 *   &lt;entry&gt;&lt;value&gt;...&lt;/value&gt;&lt;value&gt;&amp;s1203;&lt;/value&gt;&lt;/entry&gt;
 * &lt;/log&gt;
 * </pre>
 */
public class ErrorLogsDataHandler
{
    private static final CssLogger LOG = CssLogger.getCssLogger(ErrorLogsDataHandler.class);

    /** The log was read. */
    public static final int PARSE_OK = 0;

    /** The DTD named by the log is not in the folder of the log. */
    public static final int DTD_NOT_FOUND = -1;

    /** The log could not be read or is not laid out as described above. */
    public static final int PARSE_ERROR = -2;

    /**
     * The log uses messages the DTD does not define. They were added to the DTD with their own
     * names as text, so the log has to be parsed again.
     */
    public static final int NOT_TRANSLATED = -100;

    /**
     * Only the SYSTEM form matches. A log without it gives no DTD name, and no DTD check is made.
     */
    private static final Pattern DOCTYPE_PATTERN = Pattern.compile("<!DOCTYPE\\s+\\S+\\s+SYSTEM\\s+[\"']([^\"']+)[\"']");
    /**
     * The name may not start with '%', so parameter entity declarations are not counted as
     * declared.
     */
    private static final Pattern ENTITY_DECLARATION_PATTERN = Pattern.compile("<!ENTITY\\s+([^\\s%\"']+)\\s");
    /**
     * Character references such as &#65; do not match, so they are never reported as missing.
     */
    private static final Pattern ENTITY_REFERENCE_PATTERN = Pattern.compile("&([A-Za-z_:][-A-Za-z0-9._:]*);");
    /**
     * XML's five predefined entities need no declaration.
     */
    private static final String[] PREDEFINED_ENTITIES = {"amp", "lt", "gt", "quot", "apos"};

    /** The DTD the last parsed log names, in the folder of that log. */
    private File m_dtdFile = null;

    /** Column names and column descriptions of the last parsed log. */
    private String[][] m_headerInfo = new String[][] {new String[0], new String[0]};

    /** Entries of the last parsed log, one vector of values per entry. */
    private Vector<Vector<String>> m_tableData = new Vector<Vector<String>>();

    /**
     * Constructor.
     */
    public ErrorLogsDataHandler()
    {
    }

    /**
     * Reads the error log file.
     *
     * @param fileName path of the error log file
     * @return PARSE_OK, DTD_NOT_FOUND, NOT_TRANSLATED or PARSE_ERROR
     */
    public int parseErrorLogFile(String fileName)
    {
        LOG.enter("parseErrorLogFile", new Object[] {fileName});
        int retVal = PARSE_OK;
        try
        {
            File logFile = new File(fileName);
            // ISO-8859-1 maps every byte to one char, so reading never fails on the encoding and
            // ASCII markup reaches the patterns unchanged. The XML parser reads the file again
            // with its own encoding.
            String logText = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.ISO_8859_1);
            String dtdName = getDtdName(logText);
            // The absolute form makes sure a bare file name still has a parent folder.
            m_dtdFile = (null == dtdName) ? null : new File(logFile.getAbsoluteFile().getParentFile(), dtdName);

            // Order matters: entities are added only to a DTD that exists, and the log is parsed
            // only when nothing was added.
            if (null != m_dtdFile && !m_dtdFile.isFile())
            {
                LOG.error("parseErrorLogFile - DTD file not found: " + m_dtdFile);
                retVal = DTD_NOT_FOUND;
            }
            else if (null != m_dtdFile && addMissingEntities(logText))
            {
                // The table and header still hold the previous log's data until the caller parses
                // again.
                retVal = NOT_TRANSLATED;
            }
            else
            {
                readTable(parse(logFile));
            }
        }
        catch (IOException e)
        {
            LOG.error("parseErrorLogFile - unable to read " + fileName, e);
            retVal = PARSE_ERROR;
        }
        catch (SAXException e)
        {
            LOG.error("parseErrorLogFile - unable to parse " + fileName, e);
            retVal = PARSE_ERROR;
        }
        catch (ParserConfigurationException e)
        {
            LOG.error("parseErrorLogFile - no XML parser", e);
            retVal = PARSE_ERROR;
        }
        LOG.exit("parseErrorLogFile", Integer.toString(retVal));
        return retVal;
    }

    /**
     * @return the entries of the last parsed log, a Vector of Vectors of String
     */
    public Object getParsedTableData()
    {
        return m_tableData;
    }

    /**
     * @return the header of the last parsed log: a String[2][] with the column names and the
     *         column descriptions
     */
    public Object getHeaderInfo()
    {
        return m_headerInfo;
    }

    /**
     * Gives the file name of the DTD that the error log names. When the log names none, or cannot
     * be read, the name of the DTD read from the device is given.
     *
     * @param fileName path of the error log file
     * @return file name of the DTD, without folder
     */
    public String getDtdFileNameFromErrorLog(String fileName)
    {
        LOG.enter("getDtdFileNameFromErrorLog", new Object[] {fileName});
        String dtdName = null;
        try
        {
            dtdName = getDtdName(new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.ISO_8859_1));
        }
        catch (IOException e)
        {
            LOG.error("getDtdFileNameFromErrorLog - unable to read " + fileName, e);
        }
        // Falls back when the log names no DTD or cannot be read. The result is null when neither
        // gives a name.
        if (null == dtdName && null != ErrorLogUtilities.getDtdFileName())
        {
            // Only the file name is kept; its folder is dropped.
            dtdName = new File(ErrorLogUtilities.getDtdFileName()).getName();
        }
        LOG.exit("getDtdFileNameFromErrorLog", dtdName);
        return dtdName;
    }

    /**
     * Reads the DTD from the device again and puts it where the last parsed log expects it.
     *
     * @return NOT_TRANSLATED when the DTD is there now, so the log has to be parsed again;
     *         DTD_NOT_FOUND otherwise
     */
    public int recoverDtdFile()
    {
        LOG.enter("recoverDtdFile");
        int retVal = DTD_NOT_FOUND;
        try
        {
            ErrorLogUtilities.getDtdFile();
            // With no DTD named by the last parsed log, the result stays DTD_NOT_FOUND even when
            // the device read worked.
            if (null != m_dtdFile)
            {
                // Absolute paths are compared, so relative and absolute forms of the same file do
                // not cause a rename.
                if (!m_dtdFile.getAbsolutePath().equals(new File(ErrorLogUtilities.getDtdFileName()).getAbsolutePath()))
                {
                    ErrorLogUtilities.renameDtdFile(ErrorLogUtilities.getDtdFileName(), m_dtdFile.getPath());
                }
                // Success is judged by the file being there, not by the rename.
                if (m_dtdFile.isFile())
                {
                    retVal = NOT_TRANSLATED;
                }
            }
        }
        catch (CSSException e)
        {
            LOG.error("recoverDtdFile - unable to read the DTD file from the device", e);
        }
        LOG.exit("recoverDtdFile", Integer.toString(retVal));
        return retVal;
    }

    /**
     * @return the last element of the DOCTYPE's system identifier, or null if there is none
     */
    private String getDtdName(String logText)
    {
        String dtdName = null;
        Matcher matcher = DOCTYPE_PATTERN.matcher(logText);
        if (matcher.find())
        {
            dtdName = matcher.group(1);
            // Keeps the part after the last '/' or '\', so "dtd/status_file.dtd" gives
            // "status_file.dtd". With neither, max(-1, -1) + 1 = 0 keeps the whole name.
            dtdName = dtdName.substring(Math.max(dtdName.lastIndexOf('/'), dtdName.lastIndexOf('\\')) + 1);
        }
        return dtdName;
    }

    /**
     * Declares, in the DTD, every entity the log uses that the DTD does not define, with the
     * entity's name as its text.
     *
     * @return true if the DTD was changed
     */
    private boolean addMissingEntities(String logText) throws IOException
    {
        Set<String> declared = new HashSet<String>();
        Matcher matcher = ENTITY_DECLARATION_PATTERN.matcher(new String(Files.readAllBytes(m_dtdFile.toPath()), StandardCharsets.ISO_8859_1));
        while (matcher.find())
        {
            declared.add(matcher.group(1));
        }
        for (String name : PREDEFINED_ENTITIES)
        {
            declared.add(name);
        }

        // A set, so each missing name is appended once however often the log uses it.
        Set<String> missing = new HashSet<String>();
        matcher = ENTITY_REFERENCE_PATTERN.matcher(logText);
        while (matcher.find())
        {
            if (!declared.contains(matcher.group(1)))
            {
                missing.add(matcher.group(1));
            }
        }

        if (!missing.isEmpty())
        {
            LOG.warn("addMissingEntities - messages not in the DTD: " + missing);
            // Append mode keeps the existing declarations.
            FileWriter writer = new FileWriter(m_dtdFile, true);
            try
            {
                for (String name : missing)
                {
                    // The name pattern allows no quotes, so the quoted text is well formed. The
                    // table then shows the message name instead of the parse failing.
                    writer.write("\n<!ENTITY " + name + " \"" + name + "\">");
                }
            }
            finally
            {
                // Closed in finally, so the appended declarations are written and the file is
                // released even when a write fails.
                writer.close();
            }
        }
        // true makes the caller return NOT_TRANSLATED. The next parse finds every name declared
        // and reads the log.
        return !missing.isEmpty();
    }

    /**
     * Parses the log; the DOCTYPE's DTD is read from m_dtdFile.
     */
    private Document parse(File logFile) throws ParserConfigurationException, SAXException, IOException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Not validating: the DTD only supplies the entity texts, and the log need not follow its
        // element declarations.
        factory.setValidating(false);
        // Entity references are replaced by their text, so the values hold the message texts.
        factory.setExpandEntityReferences(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setEntityResolver(new EntityResolver()
        {
            // Every external entity resolves to m_dtdFile, whatever system id the log names. With
            // no DTD file, null leaves the parser to its default resolution.
            public InputSource resolveEntity(String publicId, String systemId) throws IOException
            {
                InputSource source = null;
                if (null != m_dtdFile)
                {
                    source = new InputSource(new FileInputStream(m_dtdFile));
                    // The system id lets relative references inside the DTD resolve against its
                    // folder.
                    source.setSystemId(m_dtdFile.toURI().toString());
                }
                return source;
            }
        });
        return builder.parse(logFile);
    }

    /**
     * Takes the header and the entries from the parsed log.
     */
    private void readTable(Document document)
    {
        // Only element children count; text and comments between them are skipped.
        Vector<Element> children = getChildElements(document.getDocumentElement());
        Vector<String> names = new Vector<String>();
        Vector<String> descriptions = new Vector<String>();
        // A new Vector rather than clear(), so data handed out earlier by getParsedTableData keeps
        // its rows.
        m_tableData = new Vector<Vector<String>>();

        for (int i = 0; i < children.size(); i++)
        {
            Vector<Element> fields = getChildElements(children.get(i));
            // The first child is the header, whatever its element name.
            if (0 == i)
            {
                for (Element column : fields)
                {
                    String name = column.getTextContent().trim();
                    String description = column.getAttribute("description").trim();
                    names.add(name);
                    // An empty or missing description falls back to the column name, so every
                    // column has a tooltip.
                    descriptions.add(description.length() > 0 ? description : name);
                }
            }
            else
            {
                Vector<String> row = new Vector<String>();
                for (Element value : fields)
                {
                    // Entries are not padded or cut to the number of columns.
                    row.add(value.getTextContent().trim());
                }
                m_tableData.add(row);
            }
        }
        // A log whose root has no children gives an empty header and no entries.
        m_headerInfo = new String[][] {names.toArray(new String[0]), descriptions.toArray(new String[0])};
    }

    /**
     * @return the element children of the element, in document order
     */
    private Vector<Element> getChildElements(Element element)
    {
        Vector<Element> children = new Vector<Element>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            if (Node.ELEMENT_NODE == nodes.item(i).getNodeType())
            {
                children.add((Element) nodes.item(i));
            }
        }
        return children;
    }
}
