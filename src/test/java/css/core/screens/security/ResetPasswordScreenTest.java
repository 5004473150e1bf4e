package css.core.screens.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

import org.junit.Assume;
import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Security, Reset Password against the device stand-in: the prompt shows the device's login
 * banner, asks for both reset keys, and the reset reaches the device.
 */
public class ResetPasswordScreenTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Ignore(ProgramSession.NEEDS_AGENT)
	@Test(timeout = 300000)
	public void showsTheDevicesBannerAndResetsThePasswords() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class);
		assertEquals("Warning: This is a monitored computer system.\nUnauthorized use of this device is prohibited.", reports.get("banner"));
		assertFalse(reports.get("one key").isEmpty());
		assertEquals("The local passwords were reset to the factory defaults.", reports.get("reset"));
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ProgramSession.menu("Reset Password...");
				JDialog prompt = SwingDriver.dialog("Reset Password");
				JTextArea banner = SwingDriver.find(prompt, JTextArea.class, t -> true);
				ProgramSession.report("banner", SwingDriver.onEdt(() -> banner.getText()));

				JPasswordField first = SwingDriver.find(prompt, JPasswordField.class, f -> true);
				JPasswordField second = SwingDriver.find(prompt, JPasswordField.class, f -> f != first);
				SwingDriver.onEdt(() -> {
					first.setText("first-Key1");
					return null;
				});
				SwingDriver.press(SwingDriver.button(prompt, "Reset Password"));
				ProgramSession.report("one key", SwingDriver.answer(JOptionPane.OK_OPTION));
				SwingDriver.onEdt(() -> {
					second.setText("second-Key2");
					return null;
				});
				SwingDriver.press(SwingDriver.button(prompt, "Reset Password"));
				ProgramSession.report("reset", SwingDriver.answer(JOptionPane.OK_OPTION));
				SwingDriver.press(SwingDriver.button(prompt, "Exit"));
			});
		}
	}
}
