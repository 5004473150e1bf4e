package css.core.screens.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.screens.SwingDriver;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.util.Snmpv3Utils;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import pnm.ui.UIStatusBar;

/**
 * The rules the Ethernet tool screens check a user's entry with before anything reaches the
 * device: the NTP server addresses of Manager/NTP Definition, the login banner's lines, and the
 * passphrases and users of Configure SNMPv3 Users whose keys are changed.
 */
public class ToolScreenRulesTest
{
	@Before
	public void display()
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
	}

	@Test
	public void ntpAddressIsCheckedNormalisedAndSentAsHex() throws Exception
	{
		ManagerNtpScreen screen = new ManagerNtpScreen();
		// the window is never shown: the screen shows its errors only while it is visible
		screen.buildScreen(new JDialog(), new UIStatusBar());
		MessageIfc reply = new Message();
		reply.addParameter("ntpPrimary", String.class, "0a010164");
		reply.addParameter("ntpSecondary", String.class, "0");
		screen.new GetNtpData().update(null, 0, reply);
		assertEquals("10.1.1.100", cell(screen, 0));
		assertEquals("", cell(screen, 1));

		// a malformed, empty or reserved address gives the row its device value back and sends nothing
		ManagerNtpScreen.SetNtpIpAddress set = screen.new SetNtpIpAddress();
		edit(screen, 1, "10.1.2");
		assertEquals("", cell(screen, 1));
		assertFalse(set.condition(null));
		edit(screen, 0, "");
		assertEquals("10.1.1.100", cell(screen, 0));
		edit(screen, 0, "127.0.0.1");
		assertEquals("10.1.1.100", cell(screen, 0));
		assertFalse(set.condition(null));

		// a good address is shown in its plain form and sent as eight hex digits
		edit(screen, 1, "010.001.002.003");
		assertEquals("10.1.2.3", cell(screen, 1));
		assertTrue(set.condition(null));
		MessageIfc request = set.getMessage(null);
		assertEquals(1005, request.getProtocolKey());
		assertEquals("0a010203", request.getParameterValue("ntpSecondary"));

		// removing a server writes 0.0.0.0
		SwingDriver.onEdt(() -> {
			screen.m_NtpTable.setRowSelectionInterval(0, 0);
			return null;
		});
		assertEquals("00000000", screen.new RemoveNtp().getMessage(null).getParameterValue("ntpPrimary"));
	}

	@Test
	public void bannerIsCutIntoTheDevicesTwentyLinesOfEightyColumns() throws Exception
	{
		LoginBannerPanel panel = new LoginBannerPanel();
		panel.buildScreen(null, new UIStatusBar());
		StringBuilder text = new StringBuilder();
		char[] longLine = new char[100];
		Arrays.fill(longLine, 'x');
		text.append(longLine).append("\ntab\there");
		for (int i = 3; i <= 25; i++)
		{
			text.append("\nline").append(i);
		}
		String[] banner = banner(panel, text.toString());
		// a line longer than 80 columns goes on in the next line
		assertEquals(new String(longLine, 0, 80), banner[0]);
		assertEquals(new String(longLine, 0, 20), banner[1]);
		// characters the device does not take are left out
		assertEquals("tabhere", banner[2]);
		// no more than 20 lines, all in service
		assertEquals("line19", banner[19]);
		for (int i = 20; i < 40; i++)
		{
			assertEquals("1", banner[i]);
		}

		// the lines not used are written empty and not in service
		banner = banner(panel, "one\ntwo");
		assertEquals("two", banner[1]);
		assertEquals("", banner[2]);
		assertEquals("1", banner[21]);
		assertEquals("2", banner[22]);

		// the banner read back shows only the lines in service
		panel.handleGetLoginBanner(0, new String[] {"Hello", "hidden", "World\n"}, new String[] {"1", "2", "1"});
		assertEquals("Hello\nWorld", panel.getLoginBannerText());
		assertFalse(panel.isLoginBannerConfigurationChanged());
	}

	@Test(timeout = 180000)
	public void snmpv3KeysChangeOnlyForKnownUsersWithPassphrasesOf8To64Octets() throws Exception
	{
		Snmpv3UsersTable table = new Snmpv3UsersTable();
		byte[] engine = "\u0080\u0000\u00a1\u0003localhost".getBytes("ISO-8859-1");

		// every refusal comes before any request reaches the device
		refused(table, 1, "MotoRTU", level("NoAuthNoPriv", "AuthNoPriv", engine, null, octets(7)));
		refused(table, 1, "MotoRTU", level("NoAuthNoPriv", "AuthNoPriv", engine, null, octets(65)));
		refused(table, 1, "Guest", level("NoAuthNoPriv", "AuthNoPriv", engine, null, octets(8)));
		refused(table, 1, "MotoRTU", level("NoAuthNoPriv", "AuthNoPriv", Arrays.copyOf(engine, 4), null, octets(8)));
		// a key changed in place needs the old passphrase as well
		refused(table, 2, "MotoCSS", level("AuthNoPriv", "AuthNoPriv", engine, octets(3), octets(10)));
		// the MotoInform users are changed in place only
		refused(table, 3, "MotoInformA", level("AuthNoPriv", "AuthNoPriv", engine, octets(8), octets(10)));
	}

	private static void refused(Snmpv3UsersTable table, int operation, String user, Snmpv3Utils.UsmSetData data) throws Exception
	{
		AtomicInteger result = new AtomicInteger();
		Thread request = SwingDriver.start("SNMPv3 users", () -> result.set(table.processRequest(operation, user, data)));
		assertEquals("Unable to process request. Generic error occurred.", SwingDriver.answer(JOptionPane.OK_OPTION));
		request.join(SwingDriver.WAIT);
		assertEquals(user + " " + operation, -53, result.get());
	}

	private static Snmpv3Utils.UsmSetData level(String oldLevel, String newLevel, byte[] engine, byte[] oldAuth, byte[] newAuth)
	{
		Snmpv3Utils.UsmSetData data = new Snmpv3Utils.UsmSetData();
		data.strOldSecurityLevel = oldLevel;
		data.strNewSecurityLevel = newLevel;
		data.byteOldEngineId = engine;
		data.byteNewEngineId = engine;
		data.byteOldAuthPassword = oldAuth;
		data.byteNewAuthPassword = newAuth;
		return data;
	}

	private static byte[] octets(int length)
	{
		byte[] octets = new byte[length];
		Arrays.fill(octets, (byte) 'k');
		return octets;
	}

	private static String[] banner(LoginBannerPanel panel, String text) throws Exception
	{
		Properties properties = new Properties();
		properties.setProperty("m_voLoginBanner", text);
		return SwingDriver.onEdt(() -> {
			panel.loadSecurityParams(properties);
			return panel.getLoginBanner();
		});
	}

	private static void edit(ManagerNtpScreen screen, int row, String address) throws Exception
	{
		SwingDriver.onEdt(() -> {
			screen.m_NtpTable.setValueAt(address, row, 0);
			return null;
		});
	}

	private static Object cell(ManagerNtpScreen screen, int row) throws Exception
	{
		return SwingDriver.onEdt(() -> screen.m_NtpTable.getValueAt(row, 0));
	}
}
