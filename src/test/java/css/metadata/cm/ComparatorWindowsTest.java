package css.metadata.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.util.CSSUtilities;
import css.metadata.ConfigModel;
import css.metadata.DescriptorWindows;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;

/**
 * The comparator's configuration window as the engine builds it from the GCM 8000 descriptor and
 * runs its classes: a port's subsite id follows its port type, a subsite that no port serves any
 * more is taken out of the subsite table, and a DNS server address is taken beside the unused rows.
 */
public class ComparatorWindowsTest
{
	/**
	 * Each test gets new windows from the cm descriptor with their defaults, removed after it.
	 */
	@Rule
	public DescriptorWindows m_oWindows = new DescriptorWindows("cm");

	@BeforeClass
	public static void answerDialogs()
	{
		// The window's classes may show dialogs; they are closed for the whole class, and the
		// closer is stopped after it.
		ConfigModel.closeDialogs();
	}

	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

	/** The cell of the configuration window's column in the row (from 0). */
	private static XField cell(String column, int row)
	{
		// The row is the index in the column's list of cells, from 0.
		return CSSUtilities.getFieldInTable("cm_configuration", column).get(row);
	}

	@Test
	public void portSubsiteIdFollowsPortType() throws Exception
	{
		// ports 1 and 2 serve subsites 1 and 2; a disabled port has no subsite
		XField port3 = cell("port_control_site_id", 2);
		assertEquals(0, port3.get_field_state());
		// 255 stands for no subsite.
		assertEquals("255", port3.get_current_value());

		// a station/receiver port serves the subsite of its own number until it is given another
		assertNull(ConfigMetadata.edit(cell("port_control_port_type", 2), "1"));
		assertEquals(1, port3.get_field_state());
		// The id was 255, so port 3 serves subsite 3, its own number.
		assertEquals("3", port3.get_current_value());
		// Type 2 disables the id again and sets it back to 255.
		assertNull(ConfigMetadata.edit(cell("port_control_port_type", 2), "2"));
		assertEquals(0, port3.get_field_state());
		assertEquals("255", port3.get_current_value());
	}

	@Test
	public void subsiteNoPortServesIsTakenOut() throws Exception
	{
		assertEquals("2", cell("cmSubSiteType", 1).get_current_value());
		assertEquals("South", cell("cmSSAlias", 1).get_current_value());

		// port 2 moves from subsite 2 to subsite 3
		assertNull(ConfigMetadata.edit(cell("port_control_site_id", 1), "3"));
		// The freed row goes back to an unused row's values: type and Tx site 255, no alias, delay
		// 0.
		assertEquals("255", cell("cmSubSiteType", 1).get_current_value());
		assertEquals("255", cell("cmTxRemoteSiteID", 1).get_current_value());
		assertEquals("", cell("cmSSAlias", 1).get_current_value());
		assertEquals("0", cell("cmDigitalInputDelay", 1).get_current_value());
		// The subsite's row is marked as changed.
		assertEquals(1, TableRow.getByKeys(cell("cmSubSiteType", 1).get_group_id()).get_change_indicator());
		// the subsites still served keep their settings
		assertEquals("1", cell("cmSubSiteType", 0).get_current_value());
		assertEquals("North", cell("cmSSAlias", 0).get_current_value());
	}

	@Test
	public void dnsServerIsTakenBesideUnusedRows() throws Exception
	{
		// rows 2 and 3 are unused, their address 0.0.0.0 (as on the CONVCM, which has the same DNS servers)
		XField first = CSSUtilities.getFieldInTable("network_services", "nmaRequestedDnsServiceIpAddress").get(0);
		assertEquals("0.0.0.0", CSSUtilities.getFieldInTable("network_services", "nmaRequestedDnsServiceIpAddress").get(2).get_current_value());
		// Taken although rows 2 and 3 both hold 0.0.0.0.
		assertNull(ConfigMetadata.edit(first, "10.0.0.54"));
		assertEquals("10.0.0.54", first.get_current_value());
	}
}
