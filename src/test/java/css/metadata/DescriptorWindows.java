package css.metadata;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.util.EngineUtilities;

/**
 * The configuration windows of a device's descriptor (stubs/device/data/metadata/&lt;internal&gt;.txt)
 * as the engine's metadata host makes them. As a rule: built for a configuration without values
 * (each field its default), populated, closed after the test. Its static members open them as an
 * open does: built from a parameter file (the descriptor's defaults where there is none), then the
 * descriptor's read validators, which tell the editor frames that the windows are ready; dialogs are
 * closed while windows are open.
 */
public class DescriptorWindows extends ExternalResource
{
	private final String m_sInternalName;
	/**
	 * A folder of its own, so the parameter file named below never exists and every field takes
	 * its default.
	 */
	private final TemporaryFolder m_oFolder = new TemporaryFolder();
	private List<XWindow> m_lWindows;

	/** @param internalName the device's internal name, e.g. cm */
	public DescriptorWindows(String internalName)
	{
		m_sInternalName = internalName;
	}

	@Override
	protected void before() throws Throwable
	{
		m_oFolder.create();
		ConfigMetadata.load(new File("stubs/device/data/metadata/" + m_sInternalName + ".txt"));
		m_lWindows = ConfigMetadata.build(new File(m_oFolder.getRoot(), "global.cp"));
		// Marked populated before the test, as after an open.
		ConfigMetadata.setPopulated(m_lWindows);
	}

	@Override
	protected void after()
	{
		// ExternalResource runs this even when the test failed.
		EngineUtilities.resetMetadata();
		m_oFolder.delete();
	}

	/** Loads the device's descriptor and opens its windows with the values of the parameter file. */
	public static void open(String internal, File paramFile) throws Exception
	{
		// The dialog closer starts before the load, so a dialog from the descriptor's classes does
		// not hold the test; close() stops it.
		ConfigModel.closeDialogs();
		ConfigMetadata.load(new File("stubs/device/data/metadata/" + internal + ".txt"));
		reopen(paramFile);
	}

	/** Opens the loaded descriptor's windows again, with the values of the parameter file. */
	public static void reopen(File paramFile) throws Exception
	{
		List<XWindow> windows = ConfigMetadata.build(paramFile);
		ConfigMetadata.setPopulated(windows);
		// The windows count as ready for the editor frames only after these validators, so settle
		// follows.
		ConfigMetadata.validate("read", new Object[] {"open", "FileOperationHandler"});
		settle();
	}

	/** Writes the values of the windows to the parameter file (a save). */
	public static void save(File paramFile) throws Exception
	{
		// Waits first, so that edits still being applied are in the file.
		settle();
		ConfigMetadata.writeWindows(paramFile);
	}

	/** Closes the windows and the dialog closer. */
	public static void close()
	{
		ConfigMetadata.clear();
		ConfigModel.keepDialogs();
	}

	/** Waits for the editor frames' builder threads and the work they left on the event thread. */
	public static void settle() throws Exception
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			// Each builder thread still alive is waited for, at most 60 s each.
			if ("ScreenBuilderThread".equals(thread.getClass().getSimpleName()))
			{
				thread.join(60000);
			}
		}
		// Each invokeAndWait returns after all earlier queued events; three passes also run work
		// that queued work queued.
		for (int i = 0; i < 3; i++)
		{
			SwingUtilities.invokeAndWait(() -> {
			});
		}
	}

	/** The field of the window. */
	public static XField field(String window, String name)
	{
		return NewGuiUtilities.getField(window, name);
	}

	/** The cell of the window's table at the row (0 first). */
	public static XField cell(String window, String table, int row, String name)
	{
		return ((XWindow) XWindow.getByKeys((Object) window)).getFieldsTable(table).getRow(row).getFieldByName(name);
	}

	/** The editor frame of the window. */
	public static NewGuiWindow editor(String window)
	{
		return ((XWindow) XWindow.getByKeys((Object) window)).getNewGui();
	}

	/** A user's edit of the field, as its window's editor takes it; null when taken, else the refusal. */
	public static String edit(XField field, String value) throws Exception
	{
		String[] message = new String[1];
		Exception[] failure = new Exception[1];
		// The edit runs on the event thread, as the editor's would, and invokeAndWait waits for
		// it.
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				message[0] = ConfigMetadata.edit(field, value);
			}
			catch (ReflectiveOperationException e)
			{
				// Kept and thrown below, since the Runnable cannot throw a checked exception.
				failure[0] = e;
			}
		});
		if (null != failure[0])
		{
			throw failure[0];
		}
		// Waits for what the edit started before the caller reads values.
		settle();
		return message[0];
	}
}
