// Stand-in for the absent host engine (pnm.util): the engine's facade. Properties files, the class
// loader, the context help switch and window centring do their work. loadShell unpacks the shell
// (a zip holding shell.txt, a list of menus, menu items and toolbar items, each with its command and
// handler class) and builds the main window from it; choosing an item calls operationSelected on
// the one instance of its handler class, on a thread of its own (the handlers wait for dialogs
// that the event thread shows). Closing a configuration that holds edits not saved asks the user
// first (closeSelected). The metadata members hand the work to the metadata host
// (pnm.config.configwindow.ConfigMetadata: the descriptor metadata.txt of the metadata zip, the
// parameter file) and its configuration windows (pnm.ui.ConfigFrame); the apply, reset and
// reset-provisioning OIDs of the descriptor go to the device through PnmSnmp.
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
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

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
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.deviceIfc.DeviceInterfaceException;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.ParamData;
import pnm.ui.ConfigFrame;
import pnm.ui.PnmDialog;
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
	 * Sends the chosen item's command to its handler class (client property "pnm.handler"); dispatch
	 * runs it on a thread of its own, as the handlers wait for the screens and popups that the event
	 * thread shows.
	 */
	private static final ActionListener c_oDispatcher = new ActionListener()
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			AbstractButton item = (AbstractButton) e.getSource();
			dispatch((String) item.getClientProperty("pnm.handler"), item.getActionCommand());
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

	/**
	 * Whether the loaded configuration may be closed: when it holds edits that are not saved (a
	 * text still being edited in a window is taken as an edit first), the question of the key (a
	 * message text) is asked and the user's answer given; else true.
	 */
	public static boolean closeSelected(String key)
	{
		try
		{
			ConfigFrame.commitEdits();
		}
		catch (InvocationTargetException | InterruptedException e)
		{
			LOG.error("Unable to take the edits of the configuration windows", e);
		}
		return false == ConfigMetadata.hasUnsavedEdits() || PnmDialog.showYesNoDialog(getMainApplicationWindow(), key, "question");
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

	/**
	 * Unpacks the metadata zip into the temporary folder (where the CSS class loader finds its
	 * css.metadata classes) and loads its descriptor; what was loaded before is cleared.
	 */
	public static void loadMetadata(String metadataFile, String paramDefFile) throws EngineUtilitiesException
	{
		File tempDir = new File(PathConstants.CSS_TEMPDIR_CHAIN.toString());
		File descriptor = new File(tempDir, ConfigMetadata.DESCRIPTOR);
		descriptor.delete();
		if (null == metadataFile || false == PnmZip.unzip(metadataFile, tempDir.getPath(), false) || false == descriptor.isFile())
		{
			throw new EngineUtilitiesException("No metadata descriptor " + ConfigMetadata.DESCRIPTOR + " in " + metadataFile);
		}
		try
		{
			ConfigMetadata.load(descriptor);
		}
		catch (IOException | RuntimeException e)
		{
			throw new EngineUtilitiesException("Unable to load the metadata descriptor of " + metadataFile, e);
		}
	}

	/**
	 * Makes the configuration windows of the loaded metadata with the values of the parameter
	 * file and shows their list in the main window's workspace.
	 */
	public static void buildGUI(String metadataFile, String paramFile, boolean b, String paramDefFile) throws EngineUtilitiesException
	{
		try
		{
			// The device's read validator tells the editor frames that the windows are ready
			// (handleScreensReady), after a read or an open.
			final List<XWindow> windows = ConfigMetadata.build(new File(paramFile));
			onEventThread(() -> ConfigFrame.open(windows));
			ConfigMetadata.setPopulated(windows);
		}
		catch (IOException | ReflectiveOperationException | RuntimeException e)
		{
			throw new EngineUtilitiesException("Unable to build the configuration windows of " + metadataFile, e);
		}
	}

	/** Closes the configuration windows and clears the loaded metadata. */
	public static void resetMetadata()
	{
		try
		{
			onEventThread(() -> ConfigFrame.closeAll());
		}
		catch (EngineUtilitiesException e)
		{
			LOG.error("Unable to close the configuration windows", e);
		}
		ConfigMetadata.clear();
	}

	public static void setLoadedMetadataMajorVer(int version)
	{
	}

	/** Writes the values of the configuration windows to the parameter file. */
	public static void saveConfigWindowData(String paramFile) throws EngineUtilitiesException
	{
		try
		{
			ConfigMetadata.writeWindows(new File(paramFile));
		}
		catch (IOException e)
		{
			throw new EngineUtilitiesException("Unable to save the configuration windows to " + paramFile, e);
		}
	}

	/** Writes the parameter file with the defaults of the loaded metadata. */
	public static void createDefaultParamFile(String paramFile)
	{
		try
		{
			ConfigMetadata.writeDefaults(new File(paramFile));
		}
		catch (IOException e)
		{
			LOG.error("Unable to create the default parameter file " + paramFile, e);
		}
	}

	/**
	 * Writes the parameter file with the values read from the device (every ParamData made), and
	 * hands the read to the device handlers of the metadata.
	 */
	public static void createParamFile(String paramFile, ParamData data, boolean b1, boolean b2)
	{
		try
		{
			ConfigMetadata.writeParamData(new File(paramFile));
			ConfigMetadata.runDeviceHandlers(false);
		}
		catch (IOException | ReflectiveOperationException | DeviceInterfaceException e)
		{
			LOG.error("Unable to create the parameter file " + paramFile, e);
		}
	}

	/** Takes the values being edited in the configuration windows (and their editor frames) as edits. */
	public static void applyChangeToWindow(boolean b)
	{
		try
		{
			ConfigFrame.commitEdits();
		}
		catch (InvocationTargetException | InterruptedException e)
		{
			LOG.error("Unable to take the edits of the configuration windows", e);
		}
		for (Enumeration windows = XWindow.getInstances(); windows.hasMoreElements();)
		{
			XWindow window = (XWindow) windows.nextElement();
			if (null != window.getNewGui())
			{
				window.getNewGui().applyChanges();
			}
		}
	}

	public static void setSaveOperation(boolean save)
	{
	}

	/** The fields that took their defaults because the loaded values lacked them, or null when none did. */
	public static String getDefaultedFieldsDisplayInfo()
	{
		List<String> fields = ConfigMetadata.getDefaultedFields();
		return fields.isEmpty() ? null : "Defaulted fields: " + String.join(", ", fields);
	}

	public static boolean validateOnConnect()
	{
		return validate("connect", new Object[0]);
	}

	public static boolean validateOnRead(Object[] args)
	{
		return validate("read", args);
	}

	/**
	 * The write validators of the metadata, then those of the editor frames; a window that a
	 * validator marked in error (set_window_has_error) is not written either.
	 */
	public static boolean validateOnWrite(Object[] args)
	{
		boolean valid = validate("write", args);
		for (Enumeration windows = XWindow.getInstances(); windows.hasMoreElements();)
		{
			XWindow window = (XWindow) windows.nextElement();
			valid &= (null == window.getNewGui()) || window.getNewGui().validateOnWrite(args);
			valid &= (0 == window.get_window_has_error());
		}
		return valid;
	}

	/** Before a write the device handlers of the metadata send the device its data; one that fails stops the write. */
	public static boolean runPreWriteProcessing(boolean isFullWriteRequested)
	{
		try
		{
			ConfigMetadata.runDeviceHandlers(true);
			return true;
		}
		catch (ReflectiveOperationException | DeviceInterfaceException e)
		{
			LOG.error("The device handler failed", e);
			return false;
		}
	}

	public static boolean isResetRequired()
	{
		return ConfigMetadata.isResetRequired(false);
	}

	public static boolean isSiteResetRequired()
	{
		return ConfigMetadata.isResetRequired(true);
	}

	public static boolean isApplyFieldInMetadata()
	{
		return null != ConfigMetadata.getOid("apply");
	}

	/** Whether the device's reset-provisioning OID holds the value that asks for a reset. */
	public static boolean getResetProvisioningFlag(String address, Object usmUserEntry, Object engineEntry)
	{
		String[] oid = ConfigMetadata.getOid("resetprovisioning");
		Object[] values = new Object[1];
		return null != oid && 0 == PnmSnmp.snmpGet(address, new Object[] {oid[0]}, values,
			System.getProperty("css.snmp.communitystring"), usmUserEntry, engineEntry) && oid[1].equals(String.valueOf(values[0]));
	}

	public static boolean resetDevice(String address, Object usmUserEntry, Object engineEntry)
	{
		return setOid("reset", address, usmUserEntry, engineEntry);
	}

	public static boolean sendApplyChangesToDevice(String address, Object usmUserEntry, Object engineEntry)
	{
		return setOid("apply", address, usmUserEntry, engineEntry);
	}

	/** Sets the device's OID of the kind to its value (syntax INTEGER unless the descriptor gives one). */
	private static boolean setOid(String kind, String address, Object usmUserEntry, Object engineEntry)
	{
		String[] oid = ConfigMetadata.getOid(kind);
		if (null == oid)
		{
			return false;
		}
		Vector<Object> oids = new Vector<Object>();
		oids.add(oid[0]);
		Vector<Object> syntaxes = new Vector<Object>();
		syntaxes.add(Integer.valueOf((2 < oid.length) ? oid[2] : "2"));
		Vector<Object> values = new Vector<Object>();
		values.add(oid[1]);
		return 0 == PnmSnmp.snmpSet(address, oids, syntaxes, values, System.getProperty("css.snmp.communitystring"),
			usmUserEntry, engineEntry);
	}

	/** Calls the object validators of the kind; a validator that cannot run refuses. */
	private static boolean validate(String kind, Object[] args)
	{
		try
		{
			return ConfigMetadata.validate(kind, args);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			LOG.error("The " + kind + " validation failed", e);
			return false;
		}
	}

	/** Runs the task on the event thread and waits for it. */
	private static void onEventThread(Runnable task) throws EngineUtilitiesException
	{
		try
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				task.run();
			}
			else
			{
				SwingUtilities.invokeAndWait(task);
			}
		}
		catch (InvocationTargetException | InterruptedException e)
		{
			throw new EngineUtilitiesException("The configuration windows failed", e);
		}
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

	/** Calls operationSelected(command, main window) on the one instance of the handler class, on a thread of its own. */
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
		final OperationHandlerIfc target = handler;
		setOperationState(command);
		new Thread(() -> target.operationSelected(command, getMainApplicationWindow()), command).start();
	}

	/**
	 * Keeps in the system property css.state the device operation the user chose last: READ for a
	 * read from the device, WRITE for a write to it (the metadata acquisition of a device may allow
	 * one and not the other).
	 */
	private static void setOperationState(String command)
	{
		if ("read configuration from device".equals(command))
		{
			System.setProperty("css.state", "READ");
		}
		else if ("write configuration to device".equals(command))
		{
			System.setProperty("css.state", "WRITE");
		}
	}
}
