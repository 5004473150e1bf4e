package css.metadata.cm;

import static org.junit.Assert.assertEquals;

import css.core.operationhandlers.ReadOperationHandler;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;

import device.DeviceRule;
import device.FileService;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;

/**
 * Read Configuration From Device of the ASTRO-TAC 9600 as the user runs it (ProgramSession): an image
 * older than metadata version 12 gets its files by clear FTP with the anonymous login, no prompt, and
 * its metadata zip comes with the header that the comparator's acquisition strips before caching it;
 * the windows show the device's values.
 */
public class ComparatorReadTest
{
	/** cmSubSystemConfig of the descriptor (3 Single Tx/Rx Voting); the device says 1 Simulcast. */
	private static final OID SUBSYSTEM = new OID("1.3.6.1.4.1.161.3.6.13.1.1.1.0");
	/** nmaSecureShellServiceActualState: off, so that the second file service below is FTP alone. */
	private static final OID SSH_STATE = new OID("1.3.6.1.4.1.161.3.5.13.2.10.0");
	/** The port that the program's FTP client connects to. */
	private static final int FTP_PORT = 21;

	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ASTRO-TAC 9600", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void readTakesTheAnonymousFtpAndStripsTheHeader() throws Exception
	{
		// The program runs with its windows, so without a display there is nothing to test.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// Bound and released at once only to see that the port is free; a refused bind also skips
		// the test.
		try (ServerSocket port = new ServerSocket(FTP_PORT))
		{
			// free: the device's FTP service takes it
		}
		catch (IOException e)
		{
			Assume.assumeNoException("the FTP port that the program's client uses is taken", e);
		}
		// The device answers 1 where the descriptor's default is 3, so a 1 in the window can only
		// come from the read.
		m_oDevice.getDevice().getState().set(SUBSYSTEM, new Integer32(1));
		m_oDevice.getDevice().getState().set(SSH_STATE, new Integer32(2));
		// The device's FTP service listens on the port the program's client connects to.
		System.setProperty("device.ftp.port", Integer.toString(FTP_PORT));
		FileService ftp = new FileService(m_oDevice.getDevice());
		ftp.start();
		try
		{
			// The program runs in its own JVM; its SNMP goes to the simulated device's port.
			Map<String, String> reports = ProgramSession.run(m_oTemp, ReadJob.class, "-Dpnm.snmp.port=" + m_oDevice.getPort("snmp"));
			assertEquals("1", reports.get("subsystem"));
			// PK begins every zip file, so the header was stripped before caching.
			assertEquals("PK", reports.get("cached zip"));
		}
		finally
		{
			// Stopped even when an assertion fails, so the port is free for the next run.
			ftp.stop();
		}
	}

	/** In the program's JVM: connect, Read, report what the window shows and how the cached zip begins. */
	public static class ReadJob
	{
		private static final String ZIP = "cache/metadata/atac_metadata_R011.01.000.zip";

		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				// A zip left from an earlier run would hide whether this read fetched and stripped
				// it.
				new File(ZIP).delete();
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				SwingDriver.waitUntil("the read", ReadOperationHandler::isReadSuccessful);
				ProgramSession.report("subsystem", CSSUtilities.getField("cm_site", "cmSubSystemConfig").get_current_value());
				try (InputStream zip = new FileInputStream(ZIP))
				{
					// The first two bytes as text, for the test to compare with PK.
					ProgramSession.report("cached zip", new String(zip.readNBytes(2), "US-ASCII"));
				}
			});
		}
	}
}
