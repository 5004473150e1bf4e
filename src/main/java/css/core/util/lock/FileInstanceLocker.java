package css.core.util.lock;

import css.core.util.CssLogger;
import css.core.util.TemporaryFilesCleaner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

import pnm.util.ExitHookHandler;
import pnm.util.ResourceLocker;
import pnm.util.path.PathConstants;

/**
 * This class is responsible for library instance locking.
 *
 * Single instance prevention mechanism of the CSS library relies on the file
 * system advisory locks. The CSS library can establish only one lock of this
 * kind. Every application that wants to use the CSS library needs to have an
 * instance of this locker (if it doesn't have own implementation of
 * InstanceLocker interface) and perform instance locking at the and of the
 * library initialization process. If the lock is taken is success, the library
 * initialization shall continue and the other applicaton instances currently
 * working with library methods will not be affected. If lock is unavailable
 * (already locked by another instance), the library initialization will
 * terminate with insrance prevention error.
 *
 *
 * This class is also responsible for maintaining temporary file directories for
 * communication libraries.
 *
 * Each communication connection has own temporary directory chain which is
 * provided by the LOEP libraries. To prevent from removing the libraries
 * directories, which is currently in use, the InstanceLocker creates and
 * manipulates filesystem advisory locks.
 *
 * It is required, that every instance makes lock at the each temporary
 * directory at the early stage of the initialization and leaves the locks until
 * whole application instance exits. Then, on exit, all used directories would
 * be tested and removed - if lock was taken and then, not be held by any
 * instance - temporary files directories would be removed.
 *
 * Only locks having extension set to "lck" would be checked.
 *
 *
 *
 */
public class FileInstanceLocker implements InstanceLocker {

    private static final CssLogger LOG = CssLogger.getCssLogger(FileInstanceLocker.class);
    private static final String CSS_LOCK_FILE_EXT = ".lck";
    /**
     * The name is the temp directory name plus ".lck". removeTempDirectories later strips this
     * suffix to recover the directory name.
     */
    private static final String CSS_LOCK_FILE_NAME = new StringBuffer().append(PathConstants.CSS_TEMPDIR_NAME.toString()).append(CSS_LOCK_FILE_EXT).toString();

    // Directories for locks and coresponding locks
    private static final String CONNECTIONS_DIR = new StringBuffer(PathConstants.CSS_LOCKDIR_LINK.toString()).
            append("connections").append(PathConstants.CSS_SEPARATOR_LINK.toString()).toString();
    private static final String RESOURCES_DIR = new StringBuffer(PathConstants.CSS_LOCKDIR_LINK.toString()).
            append("resources").append(PathConstants.CSS_SEPARATOR_LINK.toString()).toString();

    /**
     * This is static so that the exit hook can reach it, and a null value makes the hook skip
     * unlocking. Each call to lockInstance overwrites it.
     */
    private static String c_sLockName = null;

    public FileInstanceLocker() {
        LOG.enter("FileInstanceLocker");
        LOG.exit("FileInstanceLocker");
    }

    @Override
    public boolean lockInstance() {
        LOG.enter("lockInstance");

        boolean locked = false;

        try {
            /**
             * Lock the instance lock file
             */
            c_sLockName = new StringBuffer(PathConstants.CSS_LOCKDIR_LINK.toString()).append(CSS_LOCK_FILE_NAME).toString();

            // A null result from the locker means the lock is held elsewhere. Throwing here skips
            // directory preparation and leaves locked false.
            if (null == ResourceLocker.getInstance().lockResource(c_sLockName)) {
                throw new IOException("Locking instance was not possible!");
            }
            /**
             * Preparing lock directories is sequential step - if one failed, do
             * not check another.
             */
            if (true == (locked = prepareDirectory(CONNECTIONS_DIR)) && true == (locked = prepareDirectory(RESOURCES_DIR))) {
                /**
                 * Enqueue exit command at the beginning of queue
                 */
                ExitHookHandler.getInstance().pushFront(new ExitHookHandler.ExitCommand() {

                    @Override
                    public void exit() {
                        LOG.enter("exit");

                        if (null != c_sLockName) {
                            /**
                             * Unlock at exit
                             */
                            ResourceLocker.getInstance().unlock(c_sLockName);
                            /**
                             * Remove file
                             */
                            new File(c_sLockName).delete();
                        }

                        /**
                         * Clean up directories before exit - we do not have
                         * anymore locks...
                         */
                        removeTempDirectories(PathConstants.CSS_LOCKDIR_LINK.toString(), PathConstants.CSS_PARENT_TEMPDIR_CHAIN.toString());

                        // These cleanUp calls run after removeTempDirectories, because that step
                        // only queues the lock files for cleaning rather than deleting them.
                        cleanUp(CONNECTIONS_DIR);
                        cleanUp(RESOURCES_DIR);

                        LOG.exit("exit");
                    }
                });
                locked = true;
                LOG.trace("lockInstance - instance was locked.");
            } else {
                LOG.error("lockInstance - preparing lock directories failed!");
            }
        } catch (Exception exc) {
            LOG.error("lockInstance - Exception was thrown!", exc);
        }

        LOG.exit("lockInstance", Boolean.valueOf(locked));
        return locked;
    }

    /**
     * Return all lock files from proper directory
     *
     * @param sDirPath
     * @return
     */
    protected File[] getLocksInDirectory(String sDirPath) {
        LOG.enter("getLocksInDirectory", new Object[]{sDirPath});

        File[] locks = null;
        // A null or empty path gives null rather than an empty array. listFiles also returns null
        // when the path is not a readable directory.
        if (null != sDirPath && 0 < sDirPath.length()) {
            File directory = new File(sDirPath);
            locks = directory.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String sName) {
                    boolean bAccept = false;
                    // The match ignores case, so "X.LCK" is accepted too.
                    if (true == sName.toLowerCase().endsWith(".lck")) {
                        bAccept = true;
                    }
                    return bAccept;
                }

            });
        }

        LOG.exit("getLocksInDirectory", locks);
        return locks;
    }

    /**
     * Checks all lock files in a specific directory and try to remove
     * temporary directories, which locks may be released.
     *
     * @param sDirPath lock file directory
     * @param sCssTempDirectoryChain temporary directory chain
     */
    protected void removeTempDirectories(String sDirPath, String sCssTempDirectoryChain) {
        LOG.enter("removeTempDirectories", new Object[]{sDirPath, sCssTempDirectoryChain});

        if (null != sDirPath && null != sCssTempDirectoryChain) {
            File[] files = getLocksInDirectory(sDirPath);

            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    try {
                        // The canonical path is used so the lookup matches the key the lock was
                        // taken under, whatever relative or linked form the directory path has.
                        if (false == ResourceLocker.getInstance().isResourceLocked(file.getCanonicalPath())) {
                            /**
                             * Create full path to the temporary directory 
                             * created from provided parent directory and lock name...
                             */
                            String sFullTempDir = new StringBuffer(sCssTempDirectoryChain).append(file.getName().substring(0, file.getName().toLowerCase().indexOf(CSS_LOCK_FILE_EXT))).toString();
                            /**
                             * Remove lock and try to remove temp directory(s)
                             * - the temp. directory should pe removed anyway.
                             */
                            if (true == new File(sFullTempDir).exists()) {
                                // The lock file is queued only when its temp directory exists. A
                                // stale lock without a directory is left for cleanUp.
                                TemporaryFilesCleaner.getCleaner().addFileToClean(sFullTempDir);
                                /**
                                 * The previous action does not remove temp
                                 * directores - only requests it...
                                 */
                                TemporaryFilesCleaner.getCleaner().addFileToClean(file.getAbsolutePath());
                            }
                        }
                    } catch (IOException ioexc) {
                        LOG.error("removeTempDirectories - releasing locks failed!", ioexc);
                    }
                }
            }
        }

        LOG.exit("removeTempDirectories");
    }

    /**
     * Remove not locked lock files from corresponding directories
     */
    protected void cleanUp(String sDirPath) {
        LOG.enter("cleanUp", new Object[]{sDirPath});

        if (null != sDirPath && 0 < sDirPath.length()) {
            File[] files = getLocksInDirectory(sDirPath);

            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    try {
                        // Only lock files not held by any live instance are deleted, so locks held
                        // by other running instances survive.
                        if (false == ResourceLocker.getInstance().isResourceLocked(files[i].getCanonicalPath())) {
                            files[i].delete();
                        }
                    } catch (FileNotFoundException fnotexc) {
                        LOG.error("cleanUp - exception was thrown while lock files were removed!", fnotexc);
                    } catch (IOException ioexc) {
                        LOG.error("cleanUp - IO exception was thrown!", ioexc);
                    }
                }
            }
        }

        LOG.exit("cleanUp");
    }

    /**
     * If the give directory does not exist - create it. Then clean up the lock
     * directories.
     */
    protected boolean prepareDirectory(String sDirPath) {
        LOG.enter("prepareDirectory", new Object[]{sDirPath});

        boolean bCreated = false;

        File directory = new File(sDirPath);

        // An existing directory passes only if it is really a directory and is writable. Any other
        // state returns false without cleanup.
        if (false == directory.exists()) {
            /**
             * File do not exist - try to create
             */
            if (false == (bCreated = directory.mkdirs())) {
                LOG.error("prepareDirectory - creating: " + sDirPath + " failed!");
            }
        } else if (false == directory.isDirectory()) {
            LOG.error("prepareDirectory - provided string: " + sDirPath + " already exists and is regular file!");
        } else if (false == directory.canWrite()) {
            LOG.error("prepareDirectory - provided directory: " + sDirPath + " is not accessible!");
        } else {
            bCreated = true;
        }

        if (true == bCreated) {
            // Both lock directories are cleaned whichever directory was prepared, so lockInstance
            // cleans each one twice.
            cleanUp(CONNECTIONS_DIR);
            cleanUp(RESOURCES_DIR);
        }

        LOG.exit("prepareDirectory", Boolean.valueOf(bCreated));
        return bCreated;
    }

    @Override
    public boolean lockConnection(ConnectionInterpreter ci) {
        LOG.enter("lockConnection", new Object[]{ci});

        // A connection with no usable connection string counts as locked, so callers proceed
        // without a lock file.
        boolean bLocked = true;

        String sLockParameter = ci.getCommonConnectionString();

        if (null != sLockParameter && 0 < sLockParameter.length()) {
            String sLockPath = new StringBuffer(CONNECTIONS_DIR).append(sLockParameter).append(CSS_LOCK_FILE_EXT).toString();
            // tryLockResource does not block. It returns false when another instance holds this
            // connection.
            bLocked = ResourceLocker.getInstance().tryLockResource(sLockPath);
        }

        LOG.exit("lockConnection", Boolean.toString(bLocked));
        return bLocked;
    }

    @Override
    public boolean unlockConnection(ConnectionInterpreter ci) {
        LOG.enter("unlockConnection");

        // As in lockConnection, an empty or null connection string counts as success.
        boolean bUnlocked = true;

        String sLockParameter = ci.getCommonConnectionString();

        if (null != sLockParameter && 0 < sLockParameter.length()) {
            String sLockPath = new StringBuffer(CONNECTIONS_DIR).append(sLockParameter).append(CSS_LOCK_FILE_EXT).toString();
            bUnlocked = ResourceLocker.getInstance().unlock(sLockPath);
        }

        LOG.exit("unlockConnection", Boolean.valueOf(bUnlocked));
        return bUnlocked;
    }

    @Override
    public boolean isConnectionLocked(ConnectionInterpreter ci) {
        LOG.enter("isConnectionLocked", new Object[]{ci});

        boolean bLocked = false;

        String sLockParameter = ci.getCommonConnectionString();

        if (null != sLockParameter && 0 < sLockParameter.length()) {
            String sLockPath = new StringBuffer(CONNECTIONS_DIR).append(sLockParameter).append(CSS_LOCK_FILE_EXT).toString();
            bLocked = ResourceLocker.getInstance().isResourceLocked(sLockPath);
        }

        LOG.exit("isConnectionLocked", Boolean.valueOf(bLocked));
        return bLocked;
    }

    public static String getConnectionsDir() {
        LOG.enter("getConnectionsDir");
        LOG.exit("getConnectionsDir", CONNECTIONS_DIR);
        return CONNECTIONS_DIR;
    }

    public static String getResourcesDir() {
        LOG.enter("getResourcesDir");
        LOG.exit("getResourcesDir", RESOURCES_DIR);
        return RESOURCES_DIR;
    }

    public static String getLockFileExtension() {
        LOG.enter("getLockFileExtension");
        LOG.exit("getLockFileExtension", CSS_LOCK_FILE_EXT);
        return CSS_LOCK_FILE_EXT;
    }
}
