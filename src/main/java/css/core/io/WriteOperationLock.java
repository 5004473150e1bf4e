/*
 * Guards write operations through ResourceLocker using a lock file named with the current process
 * ID, so each process has its own file. Constructing the lock deletes any leftover file, and
 * unlock releases the lock and then deletes the file.
 */
package css.core.io;

import css.core.util.ProcessUtil;

import java.io.File;

import pnm.util.ResourceLocker;
import pnm.util.path.PathConstants;

public class WriteOperationLock {

	private ResourceLocker resourceLocker = ResourceLocker.getInstance();
	private static final String WRITE_LOCK_FILE_PREFIX = "write_lock";
	private static final String CSS_LOCK_FILE_EXT = ".lck";
	private final String lockFilePath = PathConstants.CSS_PARENT_TEMPDIR_CHAIN + WRITE_LOCK_FILE_PREFIX + ProcessUtil.getCurrentProcessId() + CSS_LOCK_FILE_EXT;

	public WriteOperationLock(){
		deleteLockFileIfExists();
	}

	public void lock(){
		resourceLocker.lockResource(lockFilePath);
	}
	public void unlock(){
		resourceLocker.unlock(lockFilePath);
		deleteLockFileIfExists();
	}

	private void deleteLockFileIfExists(){
		File file = new File(lockFilePath);
		if(file.exists()){
			file.delete();
		}
	}
}
