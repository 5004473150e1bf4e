package css.core.appservices.cs;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import device.DeviceRule;

/**
 * Connecting over Ethernet to a device that answers SNMPv3 only, on the Connection Configuration
 * screen: the program asks the MotoCSS passphrases, refuses a wrong one with the device's report and
 * connects with the right ones.
 */
public class ConnectionServiceSnmpv3Test
{
	/**
	 * Built with true here and false in ConnectionServiceTest: the steps below expect a device
	 * that asks for SNMPv3 passphrases.
	 */
	@Rule
	public DeviceRule m_oDevice = new DeviceRule("ISR", true);

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	@Test(timeout = 180000)
	public void connectAfterAWrongPassphrase() throws Exception
	{
		// text:N counts the fields of the dialog awaited last, the passphrase prompt here. After
		// the Error dialog is dismissed, Connect is pressed again on the still-open Connection
		// Configuration window.
		List<String> lines = ConnectionServiceTest.run(ConnectionServiceTest.copyDataFolder(m_oTemp), "start",
			"menu:Connection Configuration...", "await:Connection Configuration", "text:0:localhost", "button:Connect",
			"await:SNMPv3 Passphrase Prompt", "combo:0:AuthPriv", "text:1:WrongPass99", "text:2:CssPriv2024", "button:Ok",
			"await:Error", "button:OK", "button:Connect", "await:SNMPv3 Passphrase Prompt", "combo:0:AuthPriv",
			"text:1:CssAuth2024", "text:2:CssPriv2024", "button:Ok", "await:Information", "button:OK", "show");
		// The dialog's labels as await prints them: the title, then the labels joined by " | ".
		assertTrue(lines.toString(), lines.contains("Error: The device type could not be verified. Check the device address and "
			+ "type. | CSS received an error \"Wrong digest\" in response to request sent on behalf of MotoCSS user."));
		assertTrue(lines.toString(), lines.contains("Information: The connection to the device was established."));
		assertTrue(lines.toString(), lines.contains("TITLE [localhost] - Configuration/Service Software"));
		// SNMPv3 is reported enabled in place of SNMPv1.
		assertTrue(lines.toString(), lines.contains("ENABLED [Device Info, Disconnect, SNMPv3]"));
	}
}
