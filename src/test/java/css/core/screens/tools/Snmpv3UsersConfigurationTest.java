/*
 * Runs the Job class in a separate JVM through ProgramSession and asserts on the named values that
 * Job reports back. Job first installs a RepaintManager that records every component of the users
 * screen that is repainted off the event thread. It then connects and signs in as an
 * administrator. Next it runs a create that fails on a short passphrase, a create that succeeds, a
 * key change and a delete, and after each confirmed command it waits for the screen to read the
 * users again. signIn sends its own SNMP get as MotoRTU, and the test counts a result of "0" as a
 * good sign-in.
 */
package css.core.screens.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.InformationScreen;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;

import pnm.util.PnmSnmp;

/**
 * Tools, Configure SNMPv3 Users (Ethernet) against the device stand-in, signed in as MotoAdmin: a
 * user is created by cloning, its authentication key is changed, it signs in with its new
 * passphrase only, and it is deleted; a passphrase that is too short is refused. The screen's
 * controls change on the event thread only, also when the users are read and a command is sent.
 */
public class Snmpv3UsersConfigurationTest
{
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", true);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void createsChangesTheKeyOfAndDeletesAUser() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class);
		// The report is also passed as the failure message, so an unexpected refusal text shows in
		// the failure output.
		assertTrue(reports.get("short"), reports.get("short").startsWith("New Authentication Passphrase has wrong length!"));
		assertEquals("Active", reports.get("created"));
		assertEquals("0", reports.get("signs in"));
		assertEquals("0", reports.get("signs in with the new passphrase"));
		// Once the key has changed, the old passphrase must fail; any nonzero code passes this
		// check.
		assertNotEquals("0", reports.get("signs in with the old passphrase"));
		assertEquals("Not present", reports.get("deleted"));
		// "[]" means the recorded set stayed empty: no component of the screen was repainted off
		// the event thread.
		assertEquals("[]", reports.get("changed off the event thread"));
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				// A concurrent set, because addDirtyRegion can be called from any thread,
				// including the screen's worker threads.
				Set<String> offEdt = ConcurrentHashMap.newKeySet();
				// Installed before the screen opens, so every repaint of its controls passes
				// through this check.
				RepaintManager.setCurrentManager(new RepaintManager() {
					@Override
					public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
					{
						// Only components inside a Snmpv3UsersConfigurationScreen window are
						// recorded; repaints of other windows off the event thread are ignored.
						if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.getWindowAncestor(c) instanceof Snmpv3UsersConfigurationScreen)
						{
							offEdt.add(c.getClass().getSimpleName());
						}
						// The region is still passed on, so painting itself is left unchanged.
						super.addDirtyRegion(c, x, y, w, h);
					}
				});
				// the stand-in's users (README)
				ProgramSession.startAndConnect("CssAuth2024", "CssPriv2024");
				ProgramSession.menu("Configure SNMPv3 Users (Ethernet)...");
				SwingDriver.answer(JOptionPane.YES_OPTION);
				ProgramSession.signIn("AdminAuth2024", "AdminPriv2024");
				SwingDriver.answer(JOptionPane.OK_OPTION);
				Snmpv3UsersConfigurationScreen screen = SwingDriver.dialogOf(Snmpv3UsersConfigurationScreen.class);
				// The first read of the users is awaited before any control is changed.
				read(screen);

				choose(screen, "m_comboUserName", "MotoRTU");
				choose(screen, "m_comboSecurityLevel", "AuthNoPriv");
				// "rtu-pw1" has 7 characters and is refused with the wrong-length message;
				// "rtu-pass1", with 9, is then accepted.
				type(screen, "m_fieldAuthNewPassword1", "rtu-pw1");
				type(screen, "m_fieldAuthNewPassword2", "rtu-pw1");
				// A plain press rather than confirm, because the refusal comes as an OK message
				// and not as the list of operations.
				SwingDriver.press(SwingDriver.field(screen, "m_buttonCreate"));
				ProgramSession.report("short", SwingDriver.answer(JOptionPane.OK_OPTION));
				type(screen, "m_fieldAuthNewPassword1", "rtu-pass1");
				type(screen, "m_fieldAuthNewPassword2", "rtu-pass1");
				confirm(screen, "m_buttonCreate");
				ProgramSession.report("created", status(screen));
				ProgramSession.report("signs in", signIn("rtu-pass1"));

				// The key change is given the current passphrase as the old one.
				type(screen, "m_fieldAuthOldPassword", "rtu-pass1");
				type(screen, "m_fieldAuthNewPassword1", "rtu-pass2");
				type(screen, "m_fieldAuthNewPassword2", "rtu-pass2");
				confirm(screen, "m_buttonUpdate");
				ProgramSession.report("signs in with the new passphrase", signIn("rtu-pass2"));
				ProgramSession.report("signs in with the old passphrase", signIn("rtu-pass1"));

				// Deletes the user that is still selected, MotoRTU.
				confirm(screen, "m_buttonDelete");
				ProgramSession.report("deleted", status(screen));
				ProgramSession.report("changed off the event thread", offEdt);
			});
		}

		/** Presses the button, agrees to the operations it lists and closes their progress when done. */
		private static void confirm(Snmpv3UsersConfigurationScreen screen, String button) throws Exception
		{
			SwingDriver.press(SwingDriver.field(screen, button));
			InformationScreen question = SwingDriver.dialogOf(InformationScreen.class);
			SwingDriver.press(SwingDriver.button(question, "Yes"));
			// find can return null until the Ok button is showing, so the wait requires both a
			// found button and an enabled one.
			SwingDriver.waitUntil("the operations done", () -> {
				AbstractButton ok = SwingDriver.find(question, AbstractButton.class, b -> "Ok".equals(b.getText()) && b.isShowing());
				return null != ok && ok.isEnabled();
			});
			SwingDriver.press(SwingDriver.button(question, "Ok"));
			// Each command ends with a fresh read, so status() reads what the device holds after
			// the command.
			read(screen);
		}

		/** Waits until the screen has (re)read the users from the device. */
		private static void read(Snmpv3UsersConfigurationScreen screen) throws Exception
		{
			SwingDriver.waitUntil("the users read", () -> {
				try
				{
					// The flag is read by reflection, and a reflection failure is rethrown
					// unchecked, which ends the wait with an error.
					return Boolean.TRUE.equals(SwingDriver.field(screen, "m_bReadUsersInfo"));
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			});
		}

		private static String status(Snmpv3UsersConfigurationScreen screen) throws Exception
		{
			JTextField status = SwingDriver.field(screen, "m_fieldUserStatus");
			// The field is found off the event thread, but its text is read on it.
			return SwingDriver.onEdt(() -> status.getText());
		}

		/** Signs in as MotoRTU with the passphrase: a request on its behalf, as the screen checks old passphrases. */
		private static String signIn(String passphrase)
		{
			// Builds a USM user for MotoRTU from the passphrase as ISO-8859-1 bytes; the null and
			// "1" arguments are passed as they stand.
			Object user = PnmSnmp.snmpv3UpdateConnectionParameters(ConnectionInfoObject.getSnmpv3EngineEntry(), "MotoRTU",
				passphrase.getBytes(StandardCharsets.ISO_8859_1), null, "1");
			Object[] values = new Object[1];
			// A get of a single OID; only the returned code is reported, and the value read into
			// values is not used.
			int result = PnmSnmp.snmpGet(ConnectionInfoObject.getIpAddress(), new String[] {".1.3.6.1.4.1.161.3.5.1.1.1.0"}, values, null,
				user, ConnectionInfoObject.getSnmpv3EngineEntry());
			// After the get, the connection's own USM user entry is added again; the code is
			// returned whatever it is.
			PnmSnmp.addUSMUserEntry(ConnectionInfoObject.getSnmpv3UsmUserEntry());
			return String.valueOf(result);
		}

		private static void choose(Object screen, String combo, String item) throws Exception
		{
			// The combo box is looked up off the event thread; only the selection is changed on
			// it.
			JComboBox<?> box = SwingDriver.field(screen, combo);
			SwingDriver.onEdt(() -> {
				box.setSelectedItem(item);
				return null;
			});
		}

		private static void type(Object screen, String field, String text) throws Exception
		{
			// Every field typed into is a password field, so the lookup is typed as
			// JPasswordField.
			JPasswordField password = SwingDriver.field(screen, field);
			SwingDriver.onEdt(() -> {
				password.setText(text);
				return null;
			});
		}
	}
}
