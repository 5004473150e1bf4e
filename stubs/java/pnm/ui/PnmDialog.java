// Stand-in for the absent host engine (pnm.ui): modal message dialogs through JOptionPane. The text
// is a message key (translated with Translator category 0) or literal text; each message is also
// logged, and without a display it is only logged.
package pnm.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import pnm.util.Translator;

public class PnmDialog
{
	/** The answers of a dialog. */
	public static enum DialogOption
	{
		YES_OR_OK_OPTION,
		NO_OPTION,
		CLOSED_OPTION
	}

	private static final Logger LOG = Logger.getLogger(PnmDialog.class);

	private static PnmDialogDispatcher c_oDispatcher = null;

	public static PnmDialogDispatcher getDispatcher()
	{
		return c_oDispatcher;
	}

	public static void setDispatcher(PnmDialogDispatcher dispatcher)
	{
		c_oDispatcher = dispatcher;
	}

	public static void error(Object parent, String message)
	{
		String text = Translator.defaultTranslate(0, message);
		LOG.error(text);
		show(parent, text, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void warning(Object parent, String message)
	{
		String text = Translator.defaultTranslate(0, message);
		LOG.warn(text);
		show(parent, text, "Warning", JOptionPane.WARNING_MESSAGE);
	}

	public static void info(Container parent, String message)
	{
		String text = Translator.defaultTranslate(0, message);
		LOG.info(text);
		show(parent, text, "Information", JOptionPane.INFORMATION_MESSAGE);
	}

	/** Asks a yes/no question (a message key or text, or a component to show); true for yes. */
	public static boolean confirm(Component parent, Object message)
	{
		if (message instanceof String)
		{
			return showYesNoDialog(parent, (String) message, "Confirm");
		}
		if (GraphicsEnvironment.isHeadless())
		{
			return false;
		}
		return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(component(parent), message,
			Translator.defaultTranslate(2, "Confirm"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	/** Asks a yes/no question; true for yes. */
	public static boolean showYesNoDialog(Object parent, String message, String title)
	{
		String text = Translator.defaultTranslate(0, message);
		LOG.info(text);
		if (GraphicsEnvironment.isHeadless())
		{
			return false;
		}
		return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(component(parent), text,
			Translator.defaultTranslate(2, title), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	public static void about(Object parent, String name, String text, String copyright,
		Object platformInfo, String imageName, boolean modal)
	{
		StringBuilder sb = new StringBuilder();
		if (null != name && 0 < name.length())
		{
			sb.append(name).append('\n');
		}
		sb.append(text);
		if (null != copyright)
		{
			sb.append('\n').append(copyright);
		}
		if (GraphicsEnvironment.isHeadless())
		{
			LOG.info(sb);
			return;
		}
		Icon icon = (null != imageName) ? ImageFactory.getIcon(imageName) : null;
		JOptionPane.showMessageDialog(component(parent), sb.toString(), "About",
			JOptionPane.INFORMATION_MESSAGE, icon);
	}

	private static void show(Object parent, String text, String title, int type)
	{
		if (false == GraphicsEnvironment.isHeadless())
		{
			JOptionPane.showMessageDialog(component(parent), text, title, type);
		}
	}

	private static Component component(Object parent)
	{
		return (parent instanceof Component) ? (Component) parent : null;
	}
}
