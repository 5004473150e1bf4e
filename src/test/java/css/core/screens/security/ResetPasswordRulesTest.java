package css.core.screens.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import org.junit.Assume;
import org.junit.Test;

/**
 * The rules of Reset Password before its request reaches the device: both reset keys are needed,
 * and the device gets one 255-octet value, the SHA-1 digests of the two keys padded with zeros.
 */
public class ResetPasswordRulesTest
{
	@Test(timeout = 120000)
	public void bothKeysAreNeededAndSentAsTheirDigests() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		ResetPasswordScreen screen = new ResetPasswordScreen(null);
		SwingDriver.onEdt(() -> {
			screen.buildScreen();
			screen.m_passwordTxfld.setText("first-Key1");
			return null;
		});

		AtomicBoolean accepted = new AtomicBoolean(true);
		// With only one key, checkCredentials shows a message that holds its caller, so it runs on
		// a thread of its own. accepted starts true, so the assert shows that false was set.
		Thread check = SwingDriver.start("check", () -> accepted.set(screen.checkCredentials()));
		SwingDriver.answer(JOptionPane.OK_OPTION);
		check.join(SwingDriver.WAIT);
		assertFalse(accepted.get());

		SwingDriver.onEdt(() -> {
			screen.m_elPrivPasswordTxfld.setText("second-Key2");
			return null;
		});
		// With both keys no message comes, so the check can run on the event thread itself.
		assertTrue(SwingDriver.onEdt(() -> screen.checkCredentials()));
		String[] parameter = SwingDriver.onEdt(() -> screen.getPasswordResetParam());
		assertEquals(1, parameter.length);
		// ISO-8859-1 maps each character to one byte from 0 to 255, so the digest bytes come back
		// unchanged.
		byte[] value = parameter[0].getBytes(StandardCharsets.ISO_8859_1);
		// 20 digest bytes per key: 40 bytes followed by 215 zero bytes makes 255.
		assertEquals(255, value.length);
		byte[] expected = new byte[255];
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		System.arraycopy(sha1.digest("first-Key1".getBytes(StandardCharsets.ISO_8859_1)), 0, expected, 0, 20);
		System.arraycopy(sha1.digest("second-Key2".getBytes(StandardCharsets.ISO_8859_1)), 0, expected, 20, 20);
		assertEquals(new String(expected, StandardCharsets.ISO_8859_1), parameter[0]);
		// the screen waits for the device's answer with its controls off
		assertFalse(SwingDriver.onEdt(() -> screen.m_btnOk.isEnabled()));
	}
}
