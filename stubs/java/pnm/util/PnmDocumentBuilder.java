// Stand-in for the absent host engine (pnm.util): the XML parser the program reads its XML files with.
package pnm.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class PnmDocumentBuilder
{
	public static DocumentBuilder getDocumentBuilder()
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			// The default factory with its default settings always has a parser.
			throw new IllegalStateException(e);
		}
	}
}
