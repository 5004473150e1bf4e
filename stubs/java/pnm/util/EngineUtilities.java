// Stand-in for the absent host engine (pnm.util): the engine's facade. Properties files, the class
// loader, the context help switch and window centring do their work. loadShell unpacks the shell
// (a zip holding shell.txt, a list of menus, menu items and toolbar items, each with its command and
// handler class) and builds the main window from it; choosing an item calls operationSelected on
// the one instance of its handler class. The metadata model and its configuration windows are not
// built yet, so their members have nothing to work on: nothing to validate (passes), nothing to
// reset or apply (false).
package pnm.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

import pnm.config.misc.ParamData;
import pnm.ui.UINavigator;
import pnm.ui.UIWindow;
import pnm.util.path.PathConstants;

public class EngineUtilities
{
	private static final Logger LOG = Logger.getLogger(EngineUtilities.class);
	/** The shell's list, inside the shell zip. */
	private static final String SHELL_ENTRY = "shell.txt";

	private static ClassLoader c_oCssClassLoader = null;
	/** The one instance of each handler class, by class name. */
	private static final Map<String, OperationHandlerIfc> c_mHandlers = new HashMap<String, OperationHandlerIfc>();
	/**
	 * Sends the chosen item's command to its handler class (client property "pnm.handler"), on a thread
	 * of its own: the handlers wait for the screens and popups that the event thread shows.
	 */
	private static final ActionListener c_oDispatcher = new ActionListener()
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			AbstractButton item = (AbstractButton) e.getSource();
			String handler = (String) item.getClientProperty("pnm.handler");
			String command = item.getActionCommand();
			new Thread(() -> dispatch(handler, command), command).start();
		}
	};
	private static WindowAdapter c_oExitListener = null;
	private static boolean c_bContextHelp = false;
	private static final UINavigator c_oNavigator = new UINavigator();
	/** No uncommitted-changes window is ever shown. */
	private static final Component c_oUncommittedChangesWindow = new JPanel();

	static
	{
		c_oUncommittedChangesWindow.setVisible(false);
	}

	/** Loads a properties file (a name alone is looked for in the data folder) into the system properties. */
	public static void loadPropertiesFile(String fileName) throws EngineUtilitiesException
	{
		Properties props = new Properties();
		loadPropertiesFile(fileName, props);
		for (String name : props.stringPropertyNames())
		{
			System.setProperty(name, props.getProperty(name));
		}
	}

	/** Loads a properties file (a name alone is looked for in the data folder) into props. */
	public static void loadPropertiesFile(String fileName, Properties props) throws EngineUtilitiesException
	{
		File file = new File(fileName);
		if (false == file.isAbsolute())
		{
			file = new File(PathConstants.CSS_DATADIR_CHAIN.toString(), fileName);
		}
		try (InputStream in = new FileInputStream(file))
		{
			props.load(in);
		}
		catch (IOException e)
		{
			throw new EngineUtilitiesException("Unable to load properties file " + file, e);
		}
	}

	/**
	 * Unpacks the shell zip (a name alone is looked for in the data folder) into tempDir and builds
	 * the main window's menus and toolbar from its shell.txt; the main window is made the first
	 * time, and loading the shell again puts its menus and toolbar back as the shell lists them.
	 */
	public static void loadShell(String shellFile, String tempDir) throws EngineUtilitiesException
	{
		File zip = new File(shellFile);
		if (false == zip.isAbsolute())
		{
			zip = new File(PathConstants.CSS_DATADIR_CHAIN.toString(), shellFile);
		}
		new File(tempDir).mkdirs();
		if (false == zip.isFile() || false == PnmZip.unzip(zip.getPath(), tempDir, false))
		{
			throw new EngineUtilitiesException("Unable to unpack the shell " + zip + " into " + tempDir);
		}
		List<String[]> lines = new ArrayList<String[]>();
		try
		{
			for (String text : Files.readAllLines(new File(tempDir, SHELL_ENTRY).toPath(), StandardCharsets.UTF_8))
			{
				if (0 < text.trim().length() && false == text.trim().startsWith("#"))
				{
					String[] fields = text.split("\\|", -1);
					for (int i = 0; i < fields.length; i++)
					{
						fields[i] = fields[i].trim();
					}
					lines.add(fields);
				}
			}
		}
		catch (IOException e)
		{
			throw new EngineUtilitiesException("Unable to read the shell " + SHELL_ENTRY + " of " + zip, e);
		}

		UIWindow window = getMainApplicationWindow();
		if (null == window)
		{
			window = new UIWindow();
			window.getContentPane().add(new JDesktopPane(), BorderLayout.CENTER);
			window.setSize(800, 600);
			centerWindow(window);
		}
		for (Component child : window.getContentPane().getComponents())
		{
			if (child instanceof JToolBar)
			{
				window.getContentPane().remove(child);
			}
		}
		JMenuBar menuBar = new JMenuBar();
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JMenu menu = null;
		boolean inToolBar = false;
		for (String[] line : lines)
		{
			String kind = line[0];
			if ("menu".equals(kind))
			{
				menu = new JMenu(field(line, 2));
				menu.setName(field(line, 1));
				menu.setEnabled(false == "disabled".equals(field(line, 3)));
				menuBar.add(menu);
				inToolBar = false;
			}
			else if ("item".equals(kind) || "check".equals(kind))
			{
				JMenuItem item = "check".equals(kind) ? new JCheckBoxMenuItem(field(line, 2)) : new JMenuItem(field(line, 2));
				menu.add(shellItem(item, line));
				inToolBar = false;
			}
			else if ("button".equals(kind) || "toggle".equals(kind))
			{
				AbstractButton button = "toggle".equals(kind) ? new JToggleButton(field(line, 2)) : new JButton(field(line, 2));
				button.setFocusable(false);
				toolBar.add(shellItem(button, line));
				inToolBar = true;
			}
			else if ("separator".equals(kind))
			{
				if (inToolBar)
				{
					toolBar.addSeparator();
				}
				else
				{
					menu.addSeparator();
				}
			}
		}
		window.getRootPane().putClientProperty("pnm.shell", lines);
		window.getRootPane().putClientProperty("pnm.dispatcher", c_oDispatcher);
		window.setJMenuBar(menuBar);
		window.getContentPane().add(toolBar, BorderLayout.NORTH);
		window.setTitle(window.getWindowTitle());
		window.validate();
		window.setVisible(true);
	}

	/** Makes closing the main window send the command to the handler class instead of closing it. */
	public static void setExitHandler(final String command, final String handlerClass)
	{
		UIWindow window = getMainApplicationWindow();
		if (null == window)
		{
			return;
		}
		window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		window.removeWindowListener(c_oExitListener);
		c_oExitListener = new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				dispatch(handlerClass, command);
			}
		};
		window.addWindowListener(c_oExitListener);
	}

	public static UIWindow getMainApplicationWindow()
	{
		return UIWindow.getPrimaryWindow();
	}

	public static UINavigator getMainApplicationNavigator()
	{
		return c_oNavigator;
	}

	public static void lockMainApplicationWindow()
	{
		UIWindow window = getMainApplicationWindow();
		if (null != window)
		{
			window.lockWindow();
		}
	}

	public static void unlockMainApplicationWindow()
	{
		UIWindow window = getMainApplicationWindow();
		if (null != window)
		{
			window.unlockWindow();
		}
	}

	public static void centerWindow(Window window)
	{
		window.setLocationRelativeTo(null);
	}

	public static boolean closeSelected(String key)
	{
		return true;
	}

	public static void enableContextHelp(boolean enable)
	{
		c_bContextHelp = enable;
	}

	public static boolean isContextHelpEnable()
	{
		return c_bContextHelp;
	}

	public static ClassLoader getCssClassLoader()
	{
		return c_oCssClassLoader;
	}

	public static void setCssClassLoader(ClassLoader loader)
	{
		c_oCssClassLoader = loader;
	}

	public static Component getUncommittedChangesWindow()
	{
		return c_oUncommittedChangesWindow;
	}

	public static void destroyUncommittedChangesWindow()
	{
		c_oUncommittedChangesWindow.setVisible(false);
	}

	public static void loadMetadata(String metadataFile, String paramDefFile) throws EngineUtilitiesException
	{
	}

	public static void buildGUI(String metadataFile, String paramFile, boolean b, String paramDefFile) throws EngineUtilitiesException
	{
	}

	public static void resetMetadata()
	{
	}

	public static void setLoadedMetadataMajorVer(int version)
	{
	}

	public static void saveConfigWindowData(String paramFile) throws EngineUtilitiesException
	{
	}

	public static void createDefaultParamFile(String paramFile)
	{
	}

	public static void createParamFile(String paramFile, ParamData data, boolean b1, boolean b2)
	{
	}

	public static void applyChangeToWindow(boolean b)
	{
	}

	public static void setSaveOperation(boolean save)
	{
	}

	public static String getDefaultedFieldsDisplayInfo()
	{
		return null;
	}

	public static boolean validateOnConnect()
	{
		return true;
	}

	public static boolean validateOnRead(Object[] args)
	{
		return true;
	}

	public static boolean validateOnWrite(Object[] args)
	{
		return true;
	}

	public static boolean runPreWriteProcessing(boolean isFullWriteRequested)
	{
		return true;
	}

	public static boolean isResetRequired()
	{
		return false;
	}

	public static boolean isSiteResetRequired()
	{
		return false;
	}

	public static boolean isApplyFieldInMetadata()
	{
		return false;
	}

	public static boolean getResetProvisioningFlag(String address, Object usmUserEntry, Object engineEntry)
	{
		return false;
	}

	public static boolean resetDevice(String address, Object usmUserEntry, Object engineEntry)
	{
		return false;
	}

	public static boolean sendApplyChangesToDevice(String address, Object usmUserEntry, Object engineEntry)
	{
		return false;
	}

	/** A shell line's field, "" when the line has none. */
	private static String field(String[] line, int index)
	{
		return (index < line.length) ? line[index] : "";
	}

	/** Names a menu or toolbar item by its id and gives it its command, handler class and state. */
	private static AbstractButton shellItem(AbstractButton item, String[] line)
	{
		item.setName(field(line, 1));
		item.setActionCommand(field(line, 3));
		item.putClientProperty("pnm.handler", field(line, 4));
		item.setEnabled(false == "disabled".equals(field(line, 5)));
		item.setSelected("checked".equals(field(line, 5)));
		item.addActionListener(c_oDispatcher);
		return item;
	}

	/** Calls operationSelected(command, main window) on the one instance of the handler class. */
	private static void dispatch(String handlerClass, String command)
	{
		OperationHandlerIfc handler;
		synchronized (c_mHandlers)
		{
			handler = c_mHandlers.get(handlerClass);
			if (null == handler)
			{
				try
				{
					ClassLoader loader = (null != c_oCssClassLoader) ? c_oCssClassLoader : EngineUtilities.class.getClassLoader();
					handler = (OperationHandlerIfc) Class.forName(handlerClass, true, loader).getDeclaredConstructor().newInstance();
				}
				catch (ReflectiveOperationException | ClassCastException | LinkageError e)
				{
					LOG.error("No handler " + handlerClass + " for the command " + command, e);
					return;
				}
				c_mHandlers.put(handlerClass, handler);
			}
		}
		handler.operationSelected(command, getMainApplicationWindow());
	}
}
