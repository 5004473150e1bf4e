package css.metadata.cm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.metadata.ConfigModel;
import css.metadata.ConfigModel.Fld;
import css.metadata.ConfigModel.Row;
import css.metadata.ConfigModel.Win;
import css.metadata.cm.validation.CmValidateSubSiteType;
import css.metadata.cm.validation.PortTypeValidation;
import css.metadata.cm.validation.ReadValidator;
import css.metadata.cm.validation.SubSiteNumValidation;
import css.metadata.cm.validation.SubSiteValidation;
import css.metadata.cm.validation.WriteValidator;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The comparator's port control and subsite rules of its configuration window: subsite ids 1 to 15,
 * at most 15 station/receiver ports, Tx/Rx and Rx-only subsites and the subsystem type, checked on
 * edit and before a write.
 */
public class SubSiteRulesTest
{
	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

	private static final String PORTS = "cm_configuration_g2";
	/**
	 * What a validation returns when it takes the value: TRUE and no message.
	 */
	private static final Object[] OK = {Boolean.TRUE, null};

	@BeforeClass
	public static void answerDialogs()
	{
		ConfigModel.closeDialogs();
	}

	@After
	public void retire()
	{
		// Windows are found by name, so one test's windows must not be found by the next.
		ConfigModel.retireWindows();
	}

	@Test
	public void subsiteIds()
	{
		SubSiteValidation validation = new SubSiteValidation();
		// A window without fields is enough for the range check.
		Win window = new Win("cm_configuration");
		Fld id = new Fld("port_control_site_id", "1");
		assertArrayEquals(OK, validation.validate(window, id, "15"));
		// 255: no subsite
		assertArrayEquals(OK, validation.validate(window, id, "255"));
		Object[] refused = {Boolean.FALSE, "Subsite Id Is Not Valid. Enter A Value From 1 to 15"};
		// 16 and 0 are outside 1 to 15 and get the same message.
		assertArrayEquals(refused, validation.validate(window, id, "16"));
		assertArrayEquals(refused, validation.validate(window, id, "0"));

		// the subsite of a station/receiver port: its own id, or the port number when it has none
		SubSiteNumValidation number = new SubSiteNumValidation();
		// FALSE with 255 for port type 2: its id is disabled and holds no subsite.
		assertArrayEquals(new Object[] {Boolean.TRUE, "7", Integer.valueOf(0)}, number.compute(ConfigModel.values(
			"port_control_port_type", "1", "port_control_site_id", "255", "port_control_port", "7"), window));
		assertArrayEquals(new Object[] {Boolean.TRUE, "3", Integer.valueOf(0)}, number.compute(ConfigModel.values(
			"port_control_port_type", "1", "port_control_site_id", "3", "port_control_port", "7"), window));
		assertArrayEquals(new Object[] {Boolean.FALSE, "255", Integer.valueOf(0)}, number.compute(ConfigModel.values(
			"port_control_port_type", "2", "port_control_site_id", "3", "port_control_port", "7"), window));
	}

	/** A port control row: port number, port type and subsite id, in its own group. */
	private static Row port(int row, String number, String type, String siteId, boolean siteIdEnabled)
	{
		// Each port's fields share a group of their own under the PORTS name.
		String groupId = "port" + number;
		Fld site = new Fld("port_control_site_id", siteId).group(PORTS, groupId);
		// 1 for an enabled id, 0 as for a port with no subsite.
		site.set_field_state(siteIdEnabled ? 1 : 0);
		return new Row(row, new Fld("port_control_port", number).group(PORTS, groupId),
			new Fld("port_control_port_type", type).group(PORTS, groupId), site);
	}

	@Test
	public void stationReceiverPorts()
	{
		// Port 3 has no id of its own (255), so as station/receiver it would take subsite 3, which
		// port 5 already serves.
		Row own = port(0, "3", "1", "255", false);
		Row other = port(1, "5", "1", "3", true);
		Win window = new Win("cm_configuration").table("ports", own, other);
		PortTypeValidation validation = new PortTypeValidation();
		Fld ownType = (Fld) own.getFieldByName("port_control_port_type");

		// port 3 as station/receiver while another port already serves subsite 3
		assertArrayEquals(new Object[] {Boolean.FALSE, "Subsite Id Duplicated. Enter Another Value From 1 to 15"},
			validation.validate(window, ownType, "1"));
		// Port 5 moves to subsite 4, which frees 3.
		other.getFieldByName("port_control_site_id").set_current_value("4");
		assertArrayEquals(OK, validation.validate(window, ownType, "1"));
		assertArrayEquals(OK, validation.validate(window, ownType, "2"));

		// 16 station/receiver ports, port 3 and ports 4 to 18: one over the limit of 15.
		Row[] rows = new Row[16];
		rows[0] = own;
		for (int i = 1; i < rows.length; i++)
		{
			// Each id is 255, so no duplicate subsite can be what refuses; only the count can.
			rows[i] = port(i, Integer.toString(i + 3), "1", "255", false);
		}
		Win full = new Win("cm_configuration").table("ports", rows);
		assertArrayEquals(new Object[] {Boolean.FALSE, "Can't have more than 15 Station/Receiver Port Types."},
			validation.validate(full, ownType, "1"));
	}

	@Test
	public void remoteTxSiteFollowsSubsiteType()
	{
		Fld txRx = new Fld("cmTxRemoteSiteID", "9");
		Fld disabled = new Fld("cmTxRemoteSiteID", "9");
		Fld rxOnly = new Fld("cmTxRemoteSiteID", "1");
		// the subsite table's rows, whose cells the computation finds among the window's fields
		Win window = new Win("cm_configuration").table("subsites", new Row(0, new Fld("cmSubSiteNum", "2"), new Fld("cmSubSiteType", "1"), txRx),
			new Row(1, new Fld("cmSubSiteNum", "3"), new Fld("cmSubSiteType", "255"), disabled),
			new Row(2, new Fld("cmSubSiteNum", "4"), new Fld("cmSubSiteType", "2"), rxOnly));
		// Only one type edit is passed in, but every row's Tx site is set.
		new CmValidateSubSiteType().compute(ConfigModel.values("cmSubSiteType", "1"), window);

		// a Tx/Rx subsite transmits itself, a disabled one nowhere, an Rx-only one where it is told
		assertEquals("2", txRx.get_current_value());
		assertEquals("255", disabled.get_current_value());
		assertEquals("1", rxOnly.get_current_value());
	}

	/** The comparator's configuration and site windows with the given subsites (type, Tx site). */
	private static Row[] comparator(String subsystem, String[][] subsites, String... siteIds)
	{
		// 15 subsite rows, then one port row for each site id, all in one table of the
		// configuration window.
		Row[] rows = new Row[15 + siteIds.length];
		for (int i = 0; i < 15; i++)
		{
			// Subsites past those given are unused: type and Tx site 255.
			String type = (i < subsites.length) ? subsites[i][0] : "255";
			String tx = (i < subsites.length) ? subsites[i][1] : "255";
			rows[i] = new Row(i, new Fld("cmSubSiteNum", Integer.toString(i + 1)), new Fld("cmSubSiteType", type),
				new Fld("cmTxRemoteSiteID", tx), new Fld("cmSSAlias", ""), new Fld("cmDigitalInputDelay", "0"));
		}
		for (int i = 0; i < siteIds.length; i++)
		{
			// Port i+1 as station/receiver with the given subsite id.
			rows[15 + i] = port(15 + i, Integer.toString(i + 1), "1", siteIds[i], true);
		}
		new Win("cm_configuration").table("subsites", rows);
		new Win("cm_site").fields(new Fld("cmSubSystemConfig", subsystem));
		// The read validator runs first, as after a read, before the write is checked.
		new ReadValidator().validate(new Object[] {"read configuration from device"});
		return rows;
	}

	private static boolean write()
	{
		boolean written = new WriteValidator().validate(new Object[] {"write configuration to device"});
		// Each write check retires the windows, so the next comparator(...) call is found alone.
		ConfigModel.retireWindows();
		return written;
	}

	@Test
	public void subsystemChecksBeforeWrite()
	{
		// subsite 1 Tx/Rx, subsite 2 receives for it
		comparator("2", new String[][] {{"1", "1"}, {"2", "1"}}, "1", "2");
		assertTrue(write());
		// an Rx-only subsite must name a Tx/Rx one, a Tx/Rx subsite itself
		comparator("2", new String[][] {{"1", "1"}, {"2", "5"}}, "1", "2");
		assertTrue(!write());
		comparator("2", new String[][] {{"1", "2"}}, "1");
		assertTrue(!write());
		// simulcast takes no Rx-only subsite; single Tx/Rx voting exactly one Tx/Rx
		comparator("1", new String[][] {{"1", "1"}, {"2", "1"}}, "1", "2");
		assertTrue(!write());
		comparator("3", new String[][] {{"1", "1"}, {"1", "2"}}, "1", "2");
		assertTrue(!write());
		// at least one Tx/Rx subsite
		comparator("2", new String[][] {{"2", "1"}}, "1");
		assertTrue(!write());
		// the ports: subsite ids 1 to 15, each once
		comparator("2", new String[][] {{"1", "1"}}, "1", "1");
		assertTrue(!write());
		comparator("2", new String[][] {{"1", "1"}}, "1", "16");
		assertTrue(!write());
		// The same out-of-range id on the first port instead of the last.
		comparator("2", new String[][] {{"1", "1"}}, "16", "1");
		assertTrue(!write());
	}
}
