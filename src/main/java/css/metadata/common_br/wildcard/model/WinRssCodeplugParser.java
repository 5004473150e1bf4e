package css.metadata.common_br.wildcard.model;

import css.core.util.CssLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * Class for reading Wildcards data from a WinRSS codeplug file.
 */
public class WinRssCodeplugParser
{
	private static final int WILDCARDS_EXPANDED_BIT = 0x8;
	private static final CssLogger LOG = CssLogger.getCssLogger(WinRssCodeplugParser.class);

	// Returns a regular expression pattern for matching the
	// wildcards header
	static Pattern getWildCardHeaderPattern()
	{
		return Pattern.compile("\\s*//\\s+WILDCARD\\s+VERSION\\s+\\d{2}\\s+\\d{2}\\s*");
	}

	// Returns a regular expression pattern for matching the
	// wildcards terminator
	static Pattern getWildCardTerminatorPattern()
	{
		return Pattern.compile("\\s*S804000000FB\\s*\\n?");
	}

	// Returns a pattern for matching a line comment
	static Pattern getCommentPattern()
	{
		return Pattern.compile("\\s*//.*\\n?");
	}

	// Extracts the wildcards section of a codeplug file and returns
	// it as a string
	// If the section is missing or not terminated, throws CodePlugParseError.
	static String getWildCardSection(Reader reader)
			throws CodePlugParseError
	{
		LOG.enter("getWildCardReader");
		BufferedReader in = new BufferedReader(reader);

		StringWriter out = new StringWriter();
		boolean terminated = false;

		try
		{
			String line;

			// processing the wildcards section
			Pattern header = getWildCardHeaderPattern();
			Pattern terminator = getWildCardTerminatorPattern();
			Pattern comment = getCommentPattern();

			// skip the non-wildcards lines
			while (in.ready())
			{
				line = in.readLine();
				if (line == null)
					break;
				if (header.matcher(line).matches())
					break;
			}

			// Wildcards file preparation
			while (in.ready())
			{
				line = in.readLine();
				if (line == null)
					break;
				if (comment.matcher(line).matches())
					continue; // skip the comment
				if (terminator.matcher(line).matches())
				{
					terminated = true;
					break;
				}

				out.write(line);

				out.write("\n");

			}
		}
		catch (IOException e)
		{
			throw new CodePlugParseError(String.format("Error parsing code plug file: %s", e.toString()), e);
		}

		// Without the terminator line the section is rejected even if data was read.
		if (!terminated)
			throw new CodePlugParseError(
					"Wild Card section missing or not terminated properly");

		LOG.exit("getWildCardReader");
		return out.toString();
	}

	// Extracts the wildcards section of a codeplug file and returns
	// it through an input stream
	// If the section is missing or not terminated, throws CodePlugParseError.
	public static InputStream getWildCardInput(Reader reader)
			throws IOException, CodePlugParseError 
	{
		String wildCardSection = getWildCardSection(reader);
		StringReader sr = new StringReader(wildCardSection);
		return new CodePlugInputStream(sr);
	}

	/**
	 * Parses wildcards section of PRS and returns expanded mode flag (the 
	 * "Extended Multi-Key Mode" checkbox).
	 * 
	 * @param reader WinRSS wildcards radix file reader.
	 * @return Is set to True if expanded mode flag (the "Extended Multi-Key Mode" checkbox) 
	 * is checked in the UI.
	 * @throws IOException
	 */
	public static boolean isWildcardsModeExpanded(Reader reader)
			throws IOException
	{
		CodePlugInputStream inMem = new CodePlugInputStream(reader);
		int [] head = new int [1000];
		// Skips the first 166 decoded bytes, so the flag is taken from the 167th byte. The head
		// array only serves as a sink.
		for(int i = 0; i < 166; i++)
		{
			head[i] = inMem.read();
		}
		
		return (0 != (inMem.read() & WILDCARDS_EXPANDED_BIT));
	}
}
