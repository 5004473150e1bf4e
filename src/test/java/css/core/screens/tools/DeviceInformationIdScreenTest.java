/*
 * Runs the user's Device Information ID steps in a separate program JVM and checks the single "id"
 * value that they report. The Job class connects, opens the screen, waits until the ID label no
 * longer reads N/A, reports its text, then closes the window.
 */
package css.core.screens.tools;

import static org.junit.Assert.assertEquals;

import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;

/**
 * Tools, Device Information ID against the device stand-in: the screen shows the backplane ID
 * that the device's information table holds.
 */
public class DeviceInformationIdScreenTest
{
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void showsTheDevicesId() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		assertEquals("BPL-000451", ProgramSession.run(m_oTemp, Job.class).get("id"));
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ProgramSession.menu("Device Information ID...");
				JDialog window = SwingDriver.dialog("Device Information ID");
				DeviceInformationIdScreen screen = SwingDriver.find(window, DeviceInformationIdScreen.class, s -> true);
				// The label reads N/A until the device's answer fills it, so reading it sooner
				// would report N/A.
				SwingDriver.waitUntil("the device's ID", () -> !"N/A".equals(screen.m_deviceIdentifierID.getText()));
				ProgramSession.report("id", SwingDriver.onEdt(() -> screen.m_deviceIdentifierID.getText()));
				SwingDriver.onEdt(() -> {
					// No button is pressed here; a WINDOW_CLOSING event closes the window as its
					// close box would, and it is sent on the event thread.
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
					return null;
				});
			});
		}
	}
}
