/*
 * Runs the user's Reset Password steps in a separate program JVM through ProgramSession.run, which
 * returns the values that the steps reported, keyed by name. The Job class connects, opens the
 * prompt, reports the banner text, fills both key fields and presses Reset Password, then reports
 * the confirmation message. The test then checks the two reports and the octet length of the value
 * that the device now holds.
 */
package css.core.screens.security;

import static org.junit.Assert.assertEquals;

import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import device.DeviceRule;

/**
 * Security, Reset Password against the device stand-in: the prompt shows the device's login
 * banner, and the reset with both keys reaches the device.
 */
public class ResetPasswordScreenTest
{
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void showsTheDevicesBannerAndResetsThePasswords() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// The map's keys are the names that Job passed to ProgramSession.report.
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class);
		assertEquals("Warning: This is a monitored computer system.\nUnauthorized use of this device is prohibited.", reports.get("banner"));
		assertEquals("The local passwords were reset to the factory defaults.", reports.get("reset"));
		// nmaLocalPasswordsReset: the digests of the two keys in 255 octets
		assertEquals(255, ((OctetString) m_oDevice.getDevice().getState().get(new OID("1.3.6.1.4.1.161.3.5.13.2.24.0"))).length());
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ProgramSession.menu("Reset Password...");
				// The prompt is modal, so the menu command returns without waiting, and the prompt
				// is looked up among the showing dialogs.
				JDialog prompt = SwingDriver.dialog("Reset Password");
				JTextArea banner = SwingDriver.find(prompt, JTextArea.class, t -> true);
				ProgramSession.report("banner", SwingDriver.onEdt(() -> banner.getText()));

				JPasswordField first = SwingDriver.find(prompt, JPasswordField.class, f -> true);
				// Both fields match the type, so the second is found by excluding the first; which
				// field is which follows the order of the component tree.
				JPasswordField second = SwingDriver.find(prompt, JPasswordField.class, f -> f != first);
				SwingDriver.onEdt(() -> {
					first.setText("first-Key1");
					second.setText("second-Key2");
					return null;
				});
				SwingDriver.press(SwingDriver.button(prompt, "Reset Password"));
				// The dialog that the reset brings up is answered with OK, and its message becomes
				// the reset report.
				ProgramSession.report("reset", SwingDriver.answer(JOptionPane.OK_OPTION));
				SwingDriver.press(SwingDriver.button(prompt, "Exit"));
			});
		}
	}
}
