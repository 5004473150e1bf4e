// Stand-in for the absent host engine (pnm.util): text lookup by category; a key's text comes from
// the category's resource bundle (a <name>.properties in the data folder or on the class path) when
// one exists, else from the texts the loaded metadata gives (window, group and field labels),
// otherwise the key itself is the text.
package pnm.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import pnm.util.path.PathConstants;

public class Translator
{
	private static final int CONTEXT_HELP_TEXT = 12;

	private static final Map<Integer, Translator> c_mTranslators = new HashMap<Integer, Translator>();

	private final ResourceBundle m_oBundle;
	private final Map<String, String> m_mTexts = new HashMap<String, String>();

	private Translator(ResourceBundle bundle)
	{
		m_oBundle = bundle;
	}

	public static synchronized void createTranslator(int category, String name)
	{
		ResourceBundle bundle = null;
		try
		{
			ClassLoader loader = new URLClassLoader(
				new URL[] {new File(PathConstants.CSS_DATADIR_CHAIN.toString()).toURI().toURL()},
				Translator.class.getClassLoader());
			bundle = ResourceBundle.getBundle(name, java.util.Locale.getDefault(), loader);
		}
		catch (MissingResourceException e)
		{
			// No texts for this category: keys stand for themselves.
		}
		catch (MalformedURLException e)
		{
			// Not for a path made from a File.
		}
		c_mTranslators.put(Integer.valueOf(category), new Translator(bundle));
	}

	public static synchronized Translator getTranslator(int category)
	{
		Translator translator = c_mTranslators.get(Integer.valueOf(category));
		if (null == translator)
		{
			translator = new Translator(null);
			c_mTranslators.put(Integer.valueOf(category), translator);
		}
		return translator;
	}

	/** Gives the key a text in the category (an empty text gives none). */
	public static synchronized void addText(int category, String key, String text)
	{
		if (null != text && 0 < text.length())
		{
			getTranslator(category).m_mTexts.put(key, text);
		}
	}

	public static String defaultTranslate(int category, String key)
	{
		return getTranslator(category).translate(key);
	}

	public static String translateContextHelpText(String key)
	{
		return defaultTranslate(CONTEXT_HELP_TEXT, key);
	}

	public String translate(String key)
	{
		if (null != m_oBundle && null != key && m_oBundle.containsKey(key))
		{
			return m_oBundle.getString(key);
		}
		return m_mTexts.getOrDefault(key, key);
	}
}
