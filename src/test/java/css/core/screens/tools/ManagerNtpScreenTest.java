/*
 * Runs the user's Manager/NTP Definition steps in a separate program JVM and checks what they
 * report. Job reads both tables, enters a malformed and then a valid backup NTP address,
 * deregisters the second manager, and reopens the screen to read the device's values again.
 * ManyJob, run after fifteen manager rows are added to the device's state, counts the rows and
 * checks that the manager table outgrows its viewport. open waits until both tables show device
 * values, and managers joins the rows up to the first one whose host cell is empty.
 */
package css.core.screens.tools;

import static org.junit.Assert.assertEquals;

import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;
import device.DeviceState;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

/**
 * Tools, Manager/NTP Definition against the device stand-in: the screen shows the device's
 * managers and NTP servers, refuses a malformed address, sets an NTP server and deregisters a
 * manager, and a second opening reads the changes back from the device.
 */
public class ManagerNtpScreenTest
{
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void showsSetsAndDeregistersOnTheDevice() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class);
		// Rows are joined with ", ", and each row gives host, port, type and name, separated by
		// spaces.
		assertEquals("10.1.1.20 162 Permanent NMS-1, 10.1.1.21 50162 Transient CSS-PC", reports.get("managers"));
		assertEquals("10.1.1.100, ", reports.get("ntp"));
		assertEquals("The IP address is not valid. Enter four numbers from 0 to 255 separated by dots.", reports.get("malformed"));
		// the popup puts a space after each word of its text
		assertEquals("The NTP server address 10.1.1.101 is set on the device. ", reports.get("set"));
		assertEquals("10.1.1.20 162 Permanent NMS-1", reports.get("managers again"));
		assertEquals("10.1.1.100, 10.1.1.101", reports.get("ntp again"));
	}

	@Test(timeout = 300000)
	public void showsMoreThanFifteenManagers() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		DeviceState state = m_oDevice.getDevice().getState();
		// Hosts 30 to 44 add fifteen rows; with the two managers that the first test shows, the
		// table holds seventeen.
		for (int host = 30; host < 45; host++)
		{
			String row = ".4.10.1.1." + host + ".162";
			// The column number comes before the row suffix; the address value ends with the host
			// in hex, for example 2c for host 44, which keeps it four octets long.
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.1" + row), OctetString.fromHexStringPairs("0a0101" + Integer.toHexString(host)));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.2" + row), new Integer32(162));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.3" + row), new Integer32(1));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.4" + row), new Integer32(0));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.5" + row), new Integer32(2130688));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.6" + row), new OctetString("NMS-" + host));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.7" + row), new Integer32(1));
			state.set(new OID("1.3.6.1.4.1.161.3.5.2.1.1.8" + row), new OctetString("1.0"));
		}
		Map<String, String> reports = ProgramSession.run(m_oTemp, ManyJob.class);
		assertEquals("17", reports.get("rows"));
		assertEquals("10.1.1.44 162 Permanent NMS-44", reports.get("last"));
		assertEquals("true", reports.get("scrolls"));
	}

	/** Opens the screen on a device with seventeen managers. */
	public static class ManyJob
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ManagerNtpScreen screen = Job.open();
				String[] rows = Job.managers(screen).split(", ");
				ProgramSession.report("rows", rows.length);
				ProgramSession.report("last", rows[rows.length - 1]);
				// The table's preferred height is greater than the visible viewport's only when
				// rows are hidden and need scrolling.
				ProgramSession.report("scrolls", SwingDriver.onEdt(() -> screen.m_MngrTable.getPreferredSize().height
					> screen.m_MngrScrollPane.getViewport().getExtentSize().height));
			});
		}
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				ManagerNtpScreen screen = open();
				ProgramSession.report("managers", managers(screen));
				ProgramSession.report("ntp", ntp(screen));

				// Three numbers instead of four make the refusal message that the next step
				// answers and reports.
				edit(screen, "10.1.1");
				ProgramSession.report("malformed", SwingDriver.answer(JOptionPane.OK_OPTION));
				edit(screen, "10.1.1.101");
				ProgramSession.report("set", SwingDriver.answer(JOptionPane.OK_OPTION));

				SwingDriver.onEdt(() -> {
					// Selects the second row, index 1, which is the transient manager that
					// Deregister then removes.
					screen.m_MngrTable.setRowSelectionInterval(1, 1);
					return null;
				});
				SwingDriver.press(screen.m_deRegisterBtn);
				// The row stays in the table with an empty host cell, so the test waits for that
				// rather than for a lower row count.
				SwingDriver.waitUntil("the deregistered manager gone", () -> "".equals(screen.m_MngrTable.getValueAt(1, 0)));
				SwingDriver.press(screen.m_exitBtn);

				// A second opening reads from the device again, so its values show what the edits
				// did on the device.
				ManagerNtpScreen again = open();
				ProgramSession.report("managers again", managers(again));
				ProgramSession.report("ntp again", ntp(again));
			});
		}

		private static ManagerNtpScreen open() throws Exception
		{
			ProgramSession.menu("Manager/NTP Definition...");
			JDialog window = SwingDriver.dialog("Manager/NTP Definition");
			ManagerNtpScreen screen = SwingDriver.find(window, ManagerNtpScreen.class, s -> true);
			SwingDriver.waitUntil("the device's values", () -> !"".equals(screen.m_MngrTable.getValueAt(0, 0))
				&& !"0.0.0.0".equals(screen.m_NtpTable.getValueAt(0, 0)));
			return screen;
		}

		/** Edits the backup NTP server's cell as the table's editor does when the user commits. */
		private static void edit(ManagerNtpScreen screen, String address)
		{
			// invokeLater lets this thread go on without waiting for the edit, whose message
			// dialog is answered in the next step.
			SwingUtilities.invokeLater(() -> screen.m_NtpTable.setValueAt(address, 1, 0));
		}

		private static String managers(ManagerNtpScreen screen) throws Exception
		{
			return SwingDriver.onEdt(() -> {
				StringBuilder rows = new StringBuilder();
				JTable table = screen.m_MngrTable;
				// The loop stops at the first row with an empty host cell, because the table keeps
				// rows that hold no manager.
				for (int row = 0; row < table.getRowCount() && !"".equals(table.getValueAt(row, 0)); row++)
				{
					// The separator goes only before rows after the first.
					rows.append(0 == row ? "" : ", ").append(table.getValueAt(row, 0)).append(' ').append(table.getValueAt(row, 1))
						.append(' ').append(table.getValueAt(row, 2)).append(' ').append(table.getValueAt(row, 3));
				}
				return rows.toString();
			});
		}

		private static String ntp(ManagerNtpScreen screen) throws Exception
		{
			// Row 0 is the primary NTP server and row 1 the backup, which edit writes.
			return SwingDriver.onEdt(() -> screen.m_NtpTable.getValueAt(0, 0) + ", " + screen.m_NtpTable.getValueAt(1, 0));
		}
	}
}
