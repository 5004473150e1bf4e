package css.metadata.common.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import css.core.appservices.fas.ArchiveFixture;
import css.core.screens.ProgramSession;
import css.core.screens.SwingDriver;
import css.core.util.CSSUtilities;
import css.metadata.ConfigModel;
import css.metadata.ConfigWindows;
import css.metadata.ConfigWindows.Field;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.ConfigFrame;
import pnm.util.EngineUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The network services and password rules every base radio's metadata names: DNS server rows that
 * open only below an enabled row, the domain name they need, RADIUS rows that open below a server
 * name, and password complexity numbers that must fit the minimum length.
 */
public class NetworkServicesTest
{
	/**
	 * Undoes the closeDialogs call of the password test once every test here has run.
	 */
	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

	private static final String NETWORK = "network_services";

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/**
	 * Rows count from zero here, while the fixtures number them from one.
	 */
	private static XField row(String name, int row)
	{
		return CSSUtilities.getFieldInTable(NETWORK, name).get(row);
	}

	private static String rows(String name)
	{
		StringBuilder values = new StringBuilder();
		for (XField field : CSSUtilities.getFieldInTable(NETWORK, name))
		{
			values.append(field.get_current_value()).append(field.get_field_state()).append(' ');
		}
		return values.toString().trim();
	}

	@Test
	public void dnsRowsOpenBelowAnEnabledRow()
	{
		XWindow network = window(NETWORK, field("nmaRequestedDnsDomainName", "site.example.com"),
				field("nmaRequestedDnsHostName", "br1"), field("sysName", "br1.site.example.com"),
				field("nmaRequestedDnsServiceIpAddress", "10.1.1.1").row(1), field("nmaDnsServiceIpRowStatus", "1").row(1),
				field("nmaRequestedDnsServiceIpAddress", "10.1.1.2").row(2), field("nmaDnsServiceIpRowStatus", "2").row(2),
				field("nmaRequestedDnsServiceIpAddress", "10.1.1.3").row(3), field("nmaDnsServiceIpRowStatus", "1").row(3));

		// on read: the row below a disabled row is cleared and closed
		assertEquals(true, new NetworkServicesReadValidator().validate(new Object[] {"read configuration from device"}));
		assertEquals("10.1.1.11 10.1.1.21 0.0.0.00", rows("nmaRequestedDnsServiceIpAddress"));
		// Status 1 is enabled and status 2 is disabled; the closed row is also set to disabled.
		assertEquals("11 21 20", rows("nmaDnsServiceIpRowStatus"));

		// a domain name is needed while the first row is enabled, and must be a domain name
		DnsValidation domain = new DnsValidation();
		XField domainField = CSSUtilities.getField(NETWORK, "nmaRequestedDnsDomainName");
		// An empty name and a malformed name give different message keys.
		assertArrayEquals(new Object[] {Boolean.FALSE, "css018.domain_name_required"}, domain.validate(network, domainField, ""));
		assertArrayEquals(new Object[] {Boolean.FALSE, "css018.network_services.invalid_domain"},
				domain.validate(network, domainField, "bad name!"));
		assertEquals(Boolean.TRUE, domain.validate(network, domainField, "other.example.com")[0]);

		// disabling the first row closes every row and the names
		row("nmaDnsServiceIpRowStatus", 0).set_current_value("2");
		assertArrayEquals(new Object[] {true, ""}, new DnsRowStatusValidation().validate(network, row("nmaDnsServiceIpRowStatus", 0), "2"));
		assertEquals("10.1.1.11 0.0.0.00 0.0.0.00", rows("nmaRequestedDnsServiceIpAddress"));
		// The first row keeps its address, but every row below it is cleared, closed and disabled.
		assertEquals("21 20 20", rows("nmaDnsServiceIpRowStatus"));
		// The domain name is also emptied and closed (state 0), and after that it passes when
		// empty.
		assertEquals("0", domainField.get_current_value() + domainField.get_field_state());
		assertEquals(Boolean.TRUE, domain.validate(network, domainField, "")[0]);
	}

	@Test
	public void radiusRowsOpenBelowAServerName()
	{
		// Three RADIUS rows, numbered 1 to 3; only the first has a server name.
		Vector<Field> rows = new Vector<Field>();
		for (int i = 1; i <= 3; i++)
		{
			String row = String.valueOf(i);
			rows.add(field("nmaRadiusServiceFqdnIndex", row).row(row));
			rows.add(field("nmaRadiusServiceFqdn", 1 == i ? "radius.example.com" : "").row(row));
			rows.add(field("nmaRadiusServiceFqdnSpecificKey", "key").row(row));
			rows.add(field("nmaRadiusServiceFqdnRowStatus", "1").row(row));
		}
		XWindow network = window(NETWORK, rows.toArray(new Field[0]));
		RadiusComputator radius = new RadiusComputator();

		// the first server is cleared: its key and status go back to their defaults, the next name closes
		assertArrayEquals(new Object[] {Boolean.FALSE, "1", 0}, radius.compute(
				new Vector<String>(Arrays.asList("nmaRadiusServiceFqdn", "", "nmaRadiusServiceFqdnIndex", "1")), network));
		// The cleared row's key goes back to "AAAAA" in state 0, while the other rows keep "key"
		// in state 1.
		assertEquals("AAAAA0 key1 key1", rows("nmaRadiusServiceFqdnSpecificKey"));
		assertEquals("20 11 11", rows("nmaRadiusServiceFqdnRowStatus"));
		// The name field itself is left as it is; only the next row's name is closed (state 0).
		assertEquals("radius.example.com1 0 1", rows("nmaRadiusServiceFqdn"));

		// a name opens its row and the next name
		radius.compute(new Vector<String>(Arrays.asList("nmaRadiusServiceFqdn", "radius.example.com", "nmaRadiusServiceFqdnIndex", "1")), network);
		assertEquals("AAAAA1 key1 key1", rows("nmaRadiusServiceFqdnSpecificKey"));
		assertEquals("radius.example.com1 1 1", rows("nmaRadiusServiceFqdn"));
	}

	@Test
	public void passwordRulesFitTheMinimumLength()
	{
		ConfigWindows.closeDialogs();
		window("password_complexity", field("nmaPasswordMinLength", "8"), field("nmaPasswordMinSpecial", "3"),
				field("nmaPasswordMinNumeric", "3"), field("nmaPasswordMinUppercase", "2"), field("nmaPasswordMinLowercase", "1"),
				field("nmaPasswordMaxConsecutive", "9"), field("hdComponentsOfAggregation", "0"));
		String[] names = {"nmaPasswordMinLength", "nmaPasswordMinSpecial", "nmaPasswordMinNumeric", "nmaPasswordMinUppercase",
				"nmaPasswordMinLowercase", "nmaPasswordMaxConsecutive"};

		// 3 + 3 + 2 + 1 characters and 9 consecutive ones do not fit in 8: every number is marked
		new PasswordComplexityComputation().compute(new Vector<String>(), null);
		for (String name : names)
		{
			// get_is_valid gives 0 for a marked number and 1 for a valid one.
			assertEquals(name, 0, CSSUtilities.getField("password_complexity", name).get_is_valid());
		}

		// 2 + 2 + 2 + 2 and 8 do; the numbers are valid again, shown as changed
		for (String name : new String[] {"nmaPasswordMinSpecial", "nmaPasswordMinNumeric", "nmaPasswordMinUppercase",
				"nmaPasswordMinLowercase"})
		{
			CSSUtilities.getField("password_complexity", name).set_current_value("2");
		}
		CSSUtilities.getField("password_complexity", "nmaPasswordMaxConsecutive").set_current_value("8");
		// Now 2 + 2 + 2 + 2 = 8, and a run of 8, both fit the minimum length of 8.
		new PasswordComplexityComputation().compute(new Vector<String>(), null);
		for (String name : names)
		{
			assertEquals(name, 1, CSSUtilities.getField("password_complexity", name).get_is_valid());
		}

		// the sum of the required character types is kept for the device
		new PasswordComplexityAgregationComputation().compute(new Vector<String>(Arrays.asList(
				"nmaPasswordMinSpecial", "2", "nmaPasswordMinNumeric", "2", "nmaPasswordMinUppercase", "1")), null);
		// The sum is 2 + 2 + 1 = 5, taken from the passed values, and it is checked as the saved
		// value.
		assertEquals("5", CSSUtilities.getField("password_complexity", "hdComponentsOfAggregation").get_saved_value());
	}

	/**
	 * CONVCM, its archive opened as a user does: the host name stays editable after a domain name
	 * edit (the host name computation keeps it), and the domain name is editable again when the
	 * first DNS row that took it away is enabled again.
	 */
	@Test(timeout = 120000)
	public void convcmNamesFollowTheirStates() throws Exception
	{
		// Skipped without a display, since the test drives real Swing windows.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File archive = new File(m_oTemp.getRoot(), "convcm.cpl");
		ArchiveFixture.write(archive, "CONVCM", "convcm", ArchiveFixture.METADATA_VERSION);
		// The archive path goes to the program as a system property, and Names reads it back.
		Map<String, String> reports = ProgramSession.run(m_oTemp, Names.class, "-Dconvcm.archive=" + archive.getPath());
		assertEquals("true", reports.get("host name editable"));
		assertEquals("false", reports.get("domain name editable without the first row"));
		assertEquals("true", reports.get("domain name editable"));
	}

	/** Opens the archive, edits the domain name, disables and enables the first DNS row. */
	public static class Names
	{
		public static void main(String[] args)
		{
			ProgramSession.steps(() -> {
				// CSSDriver is in the default package, which a named package cannot import, so its
				// main is called by reflection.
				Class.forName("CSSDriver").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				ProgramSession.menu("Open...");
				JFileChooser chooser = SwingDriver.find(SwingDriver.dialogWith(JFileChooser.class), JFileChooser.class, c -> true);
				// Swing components are touched only on the event thread.
				SwingDriver.onEdt(() -> {
					chooser.setSelectedFile(new File(System.getProperty("convcm.archive")));
					chooser.approveSelection();
					return null;
				});
				JDialog properties = SwingDriver.dialog("Properties");
				SwingDriver.press(SwingDriver.button(properties, "OK"));
				// The open counts as finished only when the dialog is gone, the archive flag is
				// set and the glass pane is hidden; editing any earlier would race the open.
				SwingDriver.waitUntil("the open", () -> !properties.isShowing() && CSSUtilities.getOpenFromArchiveFlag()
					&& !EngineUtilities.getMainApplicationWindow().getGlassPane().isVisible());
				SwingDriver.onEdt(() -> {
					ConfigFrame.showWindow(NETWORK);
					JTextField domain = text("nmaRequestedDnsDomainName");
					domain.setText("other.example.net");
					// Fires the field's action as Enter would, so the domain name edit runs
					// through its validation.
					domain.postActionEvent();
					return null;
				});
				ProgramSession.report("host name editable", SwingDriver.onEdt(() -> text("nmaRequestedDnsHostName").isEnabled()));
				for (String status : new String[] {"Disabled", "Enabled"})
				{
					SwingDriver.onEdt(() -> {
						// The DNS table is identified by the header of its second column; column 2
						// of row 0 holds the first row's status.
						JTable dns = SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTable.class,
							t -> "DNS Server Address".equals(t.getColumnName(1)));
						dns.setValueAt(status, 0, 2);
						return null;
					});
					// Each status gets its own report key, read after the change.
					ProgramSession.report("Disabled".equals(status) ? "domain name editable without the first row" : "domain name editable",
						SwingDriver.onEdt(() -> text("nmaRequestedDnsDomainName").isEnabled()));
				}
			});
		}

		private static JTextField text(String name)
		{
			return SwingDriver.find(EngineUtilities.getMainApplicationWindow(), JTextField.class, f -> name.equals(f.getName()));
		}
	}
}
