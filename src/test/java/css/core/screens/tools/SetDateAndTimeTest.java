/*
 * Runs the user's steps in Job through ProgramSession.run, which hands back the strings Job
 * reported under each name, and checks them against the device's date, time and NTP overwrite. Job
 * opens the screen, tries a date that does not exist, enters a valid one with overwrite ticked,
 * presses OK, then opens the screen again to read the values back from the device.
 */
package css.core.screens.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;

/**
 * Tools, Set Device Date And Time against the device stand-in: the screen shows the device's date
 * and time (GMT) and NTP overwrite, refuses a date that does not exist, and OK sets both on the
 * device, where a second opening reads them back.
 */
public class SetDateAndTimeTest
{
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", false);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 300000)
	public void showsAndSetsTheDevicesDateAndTime() throws Exception
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// The keys read here are the names Job passes to ProgramSession.report.
		Map<String, String> reports = ProgramSession.run(m_oTemp, Job.class);
		// The format is the one shown builds: date, time and the overwrite box's state, each
		// separated by a space.
		assertEquals("2023-11-14 22:13:20 false", reports.get("device"));
		assertEquals("The date is not valid. Enter it as YYYY-MM-DD.", reports.get("no such date"));
		// the device's clock may have gone on a few seconds
		assertTrue(reports.get("device again"), reports.get("device again").matches("2024-02-29 12:3[4-5]:\\d\\d true"));
	}

	/** The user's steps, in the program's JVM. */
	public static class Job
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				ProgramSession.startAndConnect();
				// The wait inside open only ends once the fields hold these values, so the report
				// below sees the device's values rather than the screen's first contents.
				SetDateAndTime screen = open("2023-11-14", false);
				ProgramSession.report("device", shown(screen));

				enter(screen, "2023-02-30", "12:34:56");
				SwingDriver.press(screen.m_okBtn);
				// The date 2023-02-30 is refused, so a message box is expected; answer presses OK
				// on it and returns its text.
				ProgramSession.report("no such date", SwingDriver.answer(JOptionPane.OK_OPTION));
				enter(screen, "2024-02-29", "12:34:56");
				JCheckBox overwrite = SwingDriver.field(screen, "m_ntpOverwriteChk");
				SwingDriver.onEdt(() -> {
					overwrite.setSelected(true);
					return null;
				});
				SwingDriver.press(screen.m_okBtn);
				// The screen only closes after an accepted entry, so this wait also shows the
				// second OK went through.
				SwingDriver.waitUntil("the screen closed by OK", () -> !screen.isShowing());

				ProgramSession.report("device again", shown(open("2024-02-29", true)));
			});
		}

		private static SetDateAndTime open(String deviceDate, boolean deviceOverwrite) throws Exception
		{
			ProgramSession.menu("Set Device Date And Time...");
			JDialog window = SwingDriver.dialog("Set Device Date And Time");
			SetDateAndTime screen = SwingDriver.find(window, SetDateAndTime.class, s -> true);
			JTextField date = SwingDriver.field(screen, "m_dateTFld");
			JCheckBox overwrite = SwingDriver.field(screen, "m_ntpOverwriteChk");
			// Both the date and the check box are compared, because the date alone can already
			// match before the overwrite value has arrived.
			SwingDriver.waitUntil("the device's values", () -> deviceDate.equals(date.getText()) && deviceOverwrite == overwrite.isSelected());
			return screen;
		}

		private static void enter(SetDateAndTime screen, String date, String time) throws Exception
		{
			JTextField dateField = SwingDriver.field(screen, "m_dateTFld");
			JTextField timeField = SwingDriver.field(screen, "m_timeTFld");
			// Both fields are set in one task on the event thread, so the screen never sees the
			// new date with the old time.
			SwingDriver.onEdt(() -> {
				dateField.setText(date);
				timeField.setText(time);
				return null;
			});
		}

		private static String shown(SetDateAndTime screen) throws Exception
		{
			JTextField date = SwingDriver.field(screen, "m_dateTFld");
			JTextField time = SwingDriver.field(screen, "m_timeTFld");
			JCheckBox overwrite = SwingDriver.field(screen, "m_ntpOverwriteChk");
			return SwingDriver.onEdt(() -> date.getText() + " " + time.getText() + " " + overwrite.isSelected());
		}
	}
}
