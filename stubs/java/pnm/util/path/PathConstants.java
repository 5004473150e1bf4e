// Stand-in for the absent host engine (pnm.util.path): the program's folders and files, all under
// the data folder named by the system property css.datadir (when it is not set, the working folder,
// and the property is set to it). One instance runs per data folder, so the temporary folder has a
// fixed name: the instance lock is named after it (locks/css.lck) and keeps a second start out.
package pnm.util.path;

import java.io.File;
import java.nio.file.Paths;

public enum PathConstants
{
	/** The data folder, ending with a separator. */
	CSS_DATADIR_CHAIN,
	/** The file separator. */
	CSS_SEPARATOR_LINK,
	/** The log4j XML configuration. */
	CSS_LOGGING_ININAL,
	/** The folder of the log files, ending with a separator. */
	CSS_LOGS_CHAIN,
	/** The folder of the instance and resource locks, ending with a separator. */
	CSS_LOCKDIR_LINK,
	/** The folder that holds the temporary folder of each instance, ending with a separator. */
	CSS_PARENT_TEMPDIR_CHAIN,
	/** The name of this instance's temporary folder. */
	CSS_TEMPDIR_NAME,
	/** This instance's temporary folder, ending with a separator. */
	CSS_TEMPDIR_CHAIN,
	/** The name of the global parameter file (its entry name in an archive). */
	CSS_GLOBALPARAMFILE_LINK,
	/** The global parameter file, in the temporary folder. */
	CSS_GLOBALPARAMFILE_CHAIN,
	/** The name of the security parameter file (its entry name in an archive). */
	CSS_SECURITYPARAMFILE_LINK,
	/** The security parameter file, in the temporary folder. */
	CSS_SECURITYPARAMFILE_CHAIN,
	/** The folder where archives are opened and saved by default. */
	CSS_ARCHIVE_CHAIN,
	/** The metadata cache folder (no trailing separator). */
	CSS_METADATA_CHAIN,
	/** The service cache folder (no trailing separator). */
	CSS_SERVICE_CHAIN,
	/** The folder of the SSH known hosts file, ending with a separator. */
	CSS_SSHDIR_CHAIN,
	/** The SSH known hosts file. */
	CSS_SSH_CHAIN,
	/** The program's version: the system property css.version, "unknown" when it is not set. */
	CSS_VERSION_VARIABLE;

	private static final String c_sTempDirName = "css";

	static
	{
		if (null == System.getProperty("css.datadir"))
		{
			System.setProperty("css.datadir", Paths.get("").toAbsolutePath().toString());
		}
	}

	@Override
	public String toString()
	{
		String sep = File.separator;
		switch (this)
		{
			case CSS_DATADIR_CHAIN:           return dataDir();
			case CSS_SEPARATOR_LINK:          return sep;
			case CSS_LOGGING_ININAL:          return dataDir() + "log4j.xml";
			case CSS_LOGS_CHAIN:              return dataDir() + "logs" + sep;
			case CSS_LOCKDIR_LINK:            return dataDir() + "locks" + sep;
			case CSS_PARENT_TEMPDIR_CHAIN:    return dataDir() + "temp" + sep;
			case CSS_TEMPDIR_NAME:            return c_sTempDirName;
			case CSS_TEMPDIR_CHAIN:           return CSS_PARENT_TEMPDIR_CHAIN.toString() + c_sTempDirName + sep;
			case CSS_GLOBALPARAMFILE_LINK:    return "global.cp";
			case CSS_GLOBALPARAMFILE_CHAIN:   return CSS_TEMPDIR_CHAIN.toString() + CSS_GLOBALPARAMFILE_LINK.toString();
			case CSS_SECURITYPARAMFILE_LINK:  return "security.cp";
			case CSS_SECURITYPARAMFILE_CHAIN: return CSS_TEMPDIR_CHAIN.toString() + CSS_SECURITYPARAMFILE_LINK.toString();
			case CSS_ARCHIVE_CHAIN:           return dataDir() + "archives" + sep;
			case CSS_METADATA_CHAIN:          return dataDir() + "cache" + sep + "metadata";
			case CSS_SERVICE_CHAIN:           return dataDir() + "cache" + sep + "service";
			case CSS_SSHDIR_CHAIN:            return dataDir() + "ssh" + sep;
			case CSS_SSH_CHAIN:               return CSS_SSHDIR_CHAIN.toString() + "known_hosts";
			default:                          return System.getProperty("css.version", "unknown");
		}
	}

	private static String dataDir()
	{
		return Paths.get(System.getProperty("css.datadir", "")).toAbsolutePath().normalize() + File.separator;
	}
}
