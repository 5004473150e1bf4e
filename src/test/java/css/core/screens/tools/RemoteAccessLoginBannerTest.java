package css.core.screens.tools;

import static org.junit.Assert.assertEquals;

import css.core.appservices.fas.ArchivingServices;
import css.core.operationhandlers.ToolsOperationalHandler;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;

import java.awt.GraphicsEnvironment;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;

/**
 * Security, Set Remote Access Login Banner after a Read from the device stand-in: the screen shows
 * the device's login session settings and banner, refuses a login timeout out of its ranges, and
 * OK writes a changed banner and timeout, which a second opening reads back from the device.
 */
public class RemoteAccessLoginBannerTest
{
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Ignore("needs a Read from the device, which needs the metadata host (being joined by other helpers)")
	@Test(timeout = 300000)
	public void showsAndWritesTheDevicesSettingsAfterARead() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class);
		assertEquals("0|Warning: This is a monitored computer system.\nUnauthorized use of this device is prohibited.", reports.get("device"));
		assertEquals("The remote access configuration has values that are not valid.", reports.get("timeout 100"));
		assertEquals("600|Warning: This is a monitored computer system.\nAuthorized staff only.", reports.get("device again"));
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ProgramSession.menu("Read Configuration From Device");
				SwingDriver.waitUntil("the read", () -> CSSUtilities.getReadFromDeviceFlag() && null != ArchivingServices.getMetadataVersion());
				RemoteAccessLoginBannerScreenProxy screen = open();
				ProgramSession.report("device", shown(screen));

				JTextField timeout = SwingDriver.field(screen.m_panRemoteAccess, "m_voLoginTimeout");
				JTextArea banner = SwingDriver.field(screen.m_panLoginBanner, "m_voLoginBanner");
				SwingDriver.onEdt(() -> {
					timeout.setText("100");
					return null;
				});
				SwingDriver.press(screen.m_butOk);
				ProgramSession.report("timeout 100", SwingDriver.answer(JOptionPane.OK_OPTION));
				SwingDriver.onEdt(() -> {
					timeout.setText("600");
					banner.setText("Warning: This is a monitored computer system.\nAuthorized staff only.");
					return null;
				});
				SwingDriver.press(screen.m_butOk);
				SwingDriver.waitUntil("the write", () -> !screen.isShowing());

				ProgramSession.report("device again", shown(open()));
			});
		}

		private static RemoteAccessLoginBannerScreenProxy open() throws Exception
		{
			ProgramSession.menu("Set Remote Access Login Banner...");
			JDialog window = SwingDriver.dialog("Remote Access/Login Banner");
			SwingDriver.waitUntil("the device's values", () -> {
				try
				{
					return Boolean.TRUE == SwingDriver.field(ToolsOperationalHandler.getRemoteAccessLoginBanner().m_panGui, "m_bParametersRead");
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			});
			return SwingDriver.find(window, RemoteAccessLoginBannerScreenProxy.class, s -> true);
		}

		private static String shown(RemoteAccessLoginBannerScreenProxy screen) throws Exception
		{
			JTextField timeout = SwingDriver.field(screen.m_panRemoteAccess, "m_voLoginTimeout");
			return SwingDriver.onEdt(() -> timeout.getText() + "|" + screen.m_panLoginBanner.getLoginBannerText());
		}
	}
}
