// Stand-in for the absent host engine (pnm.util): named resources locked across processes with
// java.nio file locks on the file of that name. A resource this process already holds is its own:
// locking it again gives the same file, unlocking it once releases it, and it is not locked to it
// (a connection this instance holds may be taken again, as by its SNMPv3 users' sign-in).
package pnm.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;

public class ResourceLocker
{
	private static final ResourceLocker c_oInstance = new ResourceLocker();

	/** Locks of the resources held by this process, and their files, by canonical path. */
	private final Map<String, FileLock> m_mHeld = new HashMap<String, FileLock>();
	private final Map<String, RandomAccessFile> m_mFiles = new HashMap<String, RandomAccessFile>();

	private ResourceLocker()
	{
	}

	public static ResourceLocker getInstance()
	{
		return c_oInstance;
	}

	/**
	 * Locks the resource unless another process holds it.
	 * @return the locked file, or null when another process holds it or it cannot be opened
	 */
	public synchronized RandomAccessFile lockResource(String name)
	{
		return lock(name);
	}

	/** Locks the resource unless another process holds it; true when this process holds it. */
	public synchronized boolean tryLockResource(String name)
	{
		return null != lock(name);
	}

	/** Whether another process holds the resource. */
	public synchronized boolean isResourceLocked(String name)
	{
		String key = key(name);
		if (null == key || m_mHeld.containsKey(key))
		{
			return false;
		}
		File file = new File(key);
		if (false == file.exists())
		{
			return false;
		}
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw"))
		{
			FileLock lock = raf.getChannel().tryLock();
			if (null == lock)
			{
				return true;
			}
			lock.release();
			return false;
		}
		catch (OverlappingFileLockException e)
		{
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/** Releases the resource; false when this process did not hold it. */
	public synchronized boolean unlock(String name)
	{
		String key = key(name);
		FileLock lock = (null == key) ? null : m_mHeld.remove(key);
		if (null == lock)
		{
			return false;
		}
		try
		{
			// The caller may have closed the file already, which released the lock.
			if (lock.isValid())
			{
				lock.release();
			}
			m_mFiles.remove(key).close();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private RandomAccessFile lock(String name)
	{
		String key = key(name);
		if (null == key)
		{
			return null;
		}
		if (m_mHeld.containsKey(key))
		{
			return m_mFiles.get(key);
		}
		File file = new File(key);
		if (null != file.getParentFile())
		{
			file.getParentFile().mkdirs();
		}
		RandomAccessFile raf = null;
		try
		{
			raf = new RandomAccessFile(file, "rw");
			FileLock lock = raf.getChannel().tryLock();
			if (null == lock)
			{
				raf.close();
				return null;
			}
			m_mHeld.put(key, lock);
			m_mFiles.put(key, raf);
			return raf;
		}
		catch (IOException | OverlappingFileLockException e)
		{
			if (null != raf)
			{
				try
				{
					raf.close();
				}
				catch (IOException ignored)
				{
					// already failing
				}
			}
			return null;
		}
	}

	private static String key(String name)
	{
		if (null == name)
		{
			return null;
		}
		try
		{
			return new File(name).getCanonicalPath();
		}
		catch (IOException e)
		{
			return new File(name).getAbsolutePath();
		}
	}
}
