// Part of the device stand-in (see Device): the device's file service, SFTP (Apache sshd-sftp, port
// device.ssh.port, default 22) and clear FTP (Apache FtpServer, device.ftp.port, default 21), each
// started when its service state in the DeviceState says enabled (1), both with the user css and the
// password Css12345 (clear FTP also an anonymous login) and the device root (Device.getRoot()) as their root. At start the root gets, at the
// paths of the nmaVerPath rows: the metadata zip (entry metadata.txt, the descriptor
// metadata/<internal name>.txt of the stand-in's data, when there is one, and every compiled
// css/metadata class of the program's class folder) and the service jar (target/device-files/ with
// the file name of its path, when the build made it). The rows of the types with header (13 metadata,
// 14 service: the comparator's files before metadata major version 12) get them wrapped as such a
// device serves them (wrapWithHeader).
// The translation file (log/status_file.dtd of the stand-in's data) is at the paths of the DTD rows.
// It is also the device's log agent (see logCommand).
package device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

public class FileService
{
	public static final String USER = "css";
	public static final String PASSWORD = "Css12345";

	/** nmaSecureShellServiceActualState, nmaSecureShellSFTPServiceActualState, nmaClearFTPServiceActualState */
	private static final OID SSH_STATE = new OID("1.3.6.1.4.1.161.3.5.13.2.10.0");
	private static final OID SFTP_STATE = new OID("1.3.6.1.4.1.161.3.5.13.2.16.0");
	private static final OID FTP_STATE = new OID("1.3.6.1.4.1.161.3.5.13.2.7.0");
	/** nmaVerType and nmaVerPath columns */
	private static final OID VER_TYPE = new OID("1.3.6.1.4.1.161.3.5.3.1.1.5");
	private static final OID VER_PATH = new OID("1.3.6.1.4.1.161.3.5.3.2.1.1");
	private static final int ENABLED = 1;
	/** The version types of the files served with a header and a footer (metadata, service). */
	private static final int METADATA_WITH_HEADER = 13;
	private static final int SERVICE_WITH_HEADER = 14;
	/** The bytes before such a file, after it, and the zero bytes before the footer of a service jar. */
	private static final int HEADER = 84;
	private static final int FOOTER = 4;
	private static final int SERVICE_PADDING = 8;
	/** nmaLogFileDownLoadNmae, nmaLogFileDownLoadFileCommand and nmaLogFileDownLoadAgentState columns */
	private static final OID LOG_NAME = new OID("1.3.6.1.4.1.161.3.5.4.2.1.2");
	private static final OID LOG_COMMAND = new OID("1.3.6.1.4.1.161.3.5.4.2.1.8");
	private static final OID LOG_STATE = new OID("1.3.6.1.4.1.161.3.5.4.2.1.9");
	/** The agent state each log file command leads to: build 3 build complete, transfer 4 transferring, clear 7 cleared, idle 1. */
	private static final int[] LOG_STATE_AFTER = {0, 3, 4, 7, 1};
	private static final int LOG_TRANSFER = 2;
	private static final int LOG_CLEAR = 3;

	private final Device m_oDevice;
	private SshServer m_oSsh;
	private FtpServer m_oFtp;
	/** The log's entries were cleared. */
	private boolean m_bLogCleared = false;

	public FileService(Device device)
	{
		m_oDevice = device;
	}

	public void start() throws Exception
	{
		File root = m_oDevice.getRoot();
		placeFiles(root);
		DeviceState state = m_oDevice.getState();
		state.onSet(LOG_COMMAND, this::logCommand);
		if (isEnabled(state.get(SSH_STATE)) && isEnabled(state.get(SFTP_STATE)))
		{
			m_oSsh = SshServer.setUpDefaultServer();
			m_oSsh.setHost(m_oDevice.getHost());
			m_oSsh.setPort(m_oDevice.getPort("ssh", 22));
			m_oSsh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File("target/device-hostkey.ser").toPath()));
			m_oSsh.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
			m_oSsh.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
			m_oSsh.setFileSystemFactory(new VirtualFileSystemFactory(root.getAbsoluteFile().toPath()));
			m_oSsh.start();
		}
		if (isEnabled(state.get(FTP_STATE)))
		{
			FtpServerFactory factory = new FtpServerFactory();
			ListenerFactory listener = new ListenerFactory();
			listener.setServerAddress(m_oDevice.getHost());
			listener.setPort(m_oDevice.getPort("ftp", 21));
			factory.addListener("default", listener.createListener());
			UserManager users = new PropertiesUserManagerFactory().createUserManager();
			BaseUser user = new BaseUser();
			user.setName(USER);
			user.setPassword(PASSWORD);
			user.setHomeDirectory(root.getAbsolutePath());
			user.setAuthorities(List.<Authority>of(new WritePermission()));
			users.save(user);
			// the anonymous login that the program gives a device of an image older than metadata
			// version 12 and a site controller on its own hardware, reading only
			BaseUser anonymous = new BaseUser();
			anonymous.setName("anonymous");
			anonymous.setHomeDirectory(root.getAbsolutePath());
			users.save(anonymous);
			factory.setUserManager(users);
			m_oFtp = factory.createServer();
			m_oFtp.start();
		}
	}

	public void stop()
	{
		if (null != m_oFtp)
		{
			m_oFtp.stop();
		}
		if (null != m_oSsh)
		{
			try
			{
				m_oSsh.stop(true);
			}
			catch (IOException e)
			{
				// it is closed either way
			}
		}
	}

	private static boolean isEnabled(Variable state)
	{
		return state instanceof Integer32 && ENABLED == ((Integer32) state).getValue();
	}

	/** Puts the metadata zip and the service jar at the paths of their version rows. */
	private void placeFiles(File root) throws Exception
	{
		DeviceState state = m_oDevice.getState();
		for (Map.Entry<OID, Variable> row : state.subtree(VER_TYPE))
		{
			Variable path = state.get(new OID(VER_PATH).append(row.getKey().subOID(VER_TYPE.size())));
			int type = row.getValue().toInt();
			if (null == path)
			{
				continue;
			}
			File file = new File(root, path.toString());
			if (9 == type || 13 == type)
			{
				File descriptor = new File(m_oDevice.getDataDir(), "metadata/" + m_oDevice.getInternalName() + ".txt");
				if (descriptor.isFile())
				{
					file.getParentFile().mkdirs();
					writeMetadataZip(descriptor, file);
				}
			}
			else if (10 == type || 14 == type)
			{
				File jar = new File("target/device-files", file.getName());
				if (jar.isFile())
				{
					file.getParentFile().mkdirs();
					Files.copy(jar.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			else if (7 == type || 16 == type || 17 == type)
			{
				file.getParentFile().mkdirs();
				Files.copy(new File(m_oDevice.getDataDir(), "log/status_file.dtd").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			if ((METADATA_WITH_HEADER == type || SERVICE_WITH_HEADER == type) && file.isFile())
			{
				wrapWithHeader(file, SERVICE_WITH_HEADER == type);
			}
		}
	}

	/**
	 * The log agent: a command on a log file's row moves its agent state (LOG_STATE_AFTER); a transfer puts the
	 * log (log/errorlog.xml of the stand-in's data, without its entries once a clear took them) at the row's file
	 * name.
	 */
	private void logCommand(OID oid, Variable command)
	{
		OID row = oid.subOID(LOG_COMMAND.size());
		int value = command.toInt();
		if (value < 1 || value >= LOG_STATE_AFTER.length)
		{
			return;
		}
		DeviceState state = m_oDevice.getState();
		m_bLogCleared |= (LOG_CLEAR == value);
		Variable name = state.get(new OID(LOG_NAME).append(row));
		if (LOG_TRANSFER == value && null != name)
		{
			try
			{
				String log = new String(Files.readAllBytes(new File(m_oDevice.getDataDir(), "log/errorlog.xml").toPath()), StandardCharsets.ISO_8859_1);
				File file = new File(m_oDevice.getRoot(), name.toString());
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), (m_bLogCleared ? log.replaceAll("(?s)<entry>.*?</entry>\\s*", "") : log).getBytes(StandardCharsets.ISO_8859_1));
			}
			catch (IOException e)
			{
				System.err.println("log agent: cannot write " + name + ": " + e);
			}
		}
		state.set(new OID(LOG_STATE).append(row), new Integer32(LOG_STATE_AFTER[value]));
	}

	/**
	 * Wraps the file as the comparator serves its files before metadata major version 12: a header
	 * of 84 bytes before it and a footer of 4 after it, a service jar with zero bytes before the
	 * footer (css.core.appservices.mas.CmNmaMetadataAcquisition strips them on download, keeping
	 * three of a jar's trailing zero bytes, which its own end record has).
	 */
	private static void wrapWithHeader(File file, boolean service) throws IOException
	{
		byte[] content = Files.readAllBytes(file.toPath());
		byte[] wrapped = new byte[HEADER + content.length + (service ? SERVICE_PADDING : 0) + FOOTER];
		System.arraycopy(content, 0, wrapped, HEADER, content.length);
		Files.write(file.toPath(), wrapped);
	}

	/** The metadata zip: the descriptor as metadata.txt and the css/metadata classes of the program's class folder. */
	private static void writeMetadataZip(File descriptor, File zip) throws Exception
	{
		Path base = Path.of(Class.forName("CSSDriver", false, FileService.class.getClassLoader()).getProtectionDomain().getCodeSource().getLocation().toURI());
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()));
			Stream<Path> files = Files.walk(base.resolve("css/metadata")))
		{
			out.putNextEntry(new ZipEntry("metadata.txt"));
			Files.copy(descriptor.toPath(), out);
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
			{
				out.putNextEntry(new ZipEntry(base.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, out);
			}
		}
	}
}
