package css.metadata.gslc;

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
import pnm.config.configwindow.XField;

/**
 * The GSLC's hardware and additional network services windows as the engine builds them from its
 * descriptor and runs its classes: the station's Tx capability decides the dual receiver mode and
 * with it the secondary interface, whose addresses must be well formed; leaving Tx/Rx is asked.
 */
public class GslcRulesTest
{
	@Rule
	public DescriptorWindows m_oWindows = new DescriptorWindows("gslc");

	@BeforeClass
	public static void answerDialogs()
	{
		ConfigModel.closeDialogs();
	}

	@AfterClass
	public static void leaveDialogs()
	{
		ConfigModel.keepDialogs();
	}

	private static XField secondary(String name)
	{
		return CSSUtilities.getFieldInTable("gslc_add_network_services", name).get(0);
	}

	@Test
	public void txCapabilityDecidesDualReceiver() throws Exception
	{
		XField capability = CSSUtilities.getField("gslc_hardware", "gslcStationTxCapability");
		XField mode = CSSUtilities.getFieldInTable("gslc_hardware", "brPlatXcvrAppReqMode").get(0);
		// a receive-only station in dual receiver mode has its secondary interface
		assertEquals("1", mode.get_current_value());
		assertNull(ConfigMetadata.edit(secondary("brPlatXcvrEthSecondaryIpAddr"), "010.000.001.020"));
		assertEquals("10.0.1.20", secondary("brPlatXcvrEthSecondaryIpAddr").get_current_value());
		assertEquals("invalid_ip_address", ConfigMetadata.edit(secondary("brPlatDeviceDefGtwy"), "10.0.1"));
		assertEquals("10.0.1.1", secondary("brPlatDeviceDefGtwy").get_current_value());

		// a Tx/Rx station leaves dual receiver mode and its secondary interface
		assertNull(ConfigMetadata.edit(capability, "1"));
		assertEquals("2", mode.get_current_value());
		assertEquals(0, secondary("brPlatXcvrEthSecondaryIpAddr").get_field_state());
		assertEquals(0, secondary("brPlatDeviceNetmask").get_field_state());
		assertEquals("1", CSSUtilities.getField("gslc_wildcards", "gslcStationTxCapabilityWC").get_current_value());

		// leaving Tx/Rx deletes the External PTT wildcard tables: declined, the capability stays
		assertNull(ConfigMetadata.edit(capability, "2"));
		assertEquals("1", capability.get_current_value());
		assertEquals("1", CSSUtilities.getField("gslc_wildcards", "gslcStationTxCapabilityWC").get_current_value());
	}
}
