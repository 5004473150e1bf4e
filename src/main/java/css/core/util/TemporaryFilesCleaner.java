package css.core.util;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import pnm.util.path.PathConstants;

/**
 * Deletes the temporary files and directories registered with it when the application exits.
 * initCleaner registers the temporary directory of this instance; the instance locker registers
 * the directories of earlier instances whose locks were released.
 */
public class TemporaryFilesCleaner
{
	private static final CssLogger LOG = CssLogger.getCssLogger(TemporaryFilesCleaner.class);

	/**
	 * Created on first use; getCleaner is synchronized, so concurrent first calls share one
	 * instance.
	 */
	private static TemporaryFilesCleaner c_cleaner = null;

	/** Registered paths, deleted in the order they were added. */
	private Set<String> m_filesToClean = new LinkedHashSet<String>();

	/** Set once the exit hook has run; later registrations are deleted at once. */
	private boolean m_bCleaned = false;

	/**
	 * Set only after a successful init. A failed call leaves it false, so a later call tries again
	 * without adding a second hook.
	 */
	private boolean m_bInitialized = false;

	private TemporaryFilesCleaner()
	{
	}

	public static synchronized TemporaryFilesCleaner getCleaner()
	{
		if (null == c_cleaner)
		{
			c_cleaner = new TemporaryFilesCleaner();
		}
		return c_cleaner;
	}

	/**
	 * Makes sure the temporary directory of this instance can be used (it is created when
	 * missing), registers it for deletion and installs the exit hook that deletes the registered
	 * files.
	 *
	 * @return false when the temporary directory cannot be created or written
	 */
	public synchronized boolean initCleaner()
	{
		LOG.enter("initCleaner");
		boolean bResult = true;
		if (false == m_bInitialized)
		{
			String sTempDir = PathConstants.CSS_TEMPDIR_CHAIN.toString();
			File tempDir = new File(sTempDir);
			// isDirectory is checked first because mkdirs returns false when the directory already
			// exists.
			if ((false == tempDir.isDirectory()) && (false == tempDir.mkdirs()))
			{
				LOG.error("initCleaner - cannot create the temporary directory " + sTempDir);
				bResult = false;
			}
			else if (false == tempDir.canWrite())
			{
				LOG.error("initCleaner - the temporary directory " + sTempDir + " is not writable");
				bResult = false;
			}
			else
			{
				m_filesToClean.add(tempDir.getAbsolutePath());
				// The hook runs at a normal exit or a signal, but not on Runtime.halt.
				Runtime.getRuntime().addShutdownHook(new Thread("TemporaryFilesCleaner")
				{
					@Override
					public void run()
					{
						clean();
					}
				});
				m_bInitialized = true;
			}
		}
		LOG.exit("initCleaner", Boolean.valueOf(bResult));
		return bResult;
	}

	/**
	 * Registers a file or directory (deleted with its content) for deletion at exit.
	 */
	public synchronized void addFileToClean(String sPath)
	{
		LOG.enter("addFileToClean", new Object[] {sPath});
		if (null != sPath)
		{
			// The exit hook has already run and will not run again, so the path is deleted now.
			if (m_bCleaned)
			{
				delete(new File(sPath));
			}
			else
			{
				m_filesToClean.add(sPath);
			}
		}
		LOG.exit("addFileToClean");
	}

	/**
	 * Deletes every registered file and directory.
	 */
	private synchronized void clean()
	{
		for (String sPath : m_filesToClean)
		{
			// A failure is logged and not retried; the path leaves the list anyway.
			if (false == delete(new File(sPath)))
			{
				LOG.warn("clean - cannot delete " + sPath);
			}
		}
		m_filesToClean.clear();
		m_bCleaned = true;
	}

	/**
	 * Children go first because File.delete fails on a directory that is not empty. listFiles
	 * gives null for a plain file. Only the result for the top path is returned.
	 */
	private static boolean delete(File file)
	{
		File[] children = file.listFiles();
		if (null != children)
		{
			for (File child : children)
			{
				delete(child);
			}
		}
		// A path that is already gone counts as deleted.
		return file.delete() || (false == file.exists());
	}
}
