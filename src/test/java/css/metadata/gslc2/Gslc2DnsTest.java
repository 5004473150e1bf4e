package css.metadata.gslc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.util.CSSUtilities;
import css.metadata.DescriptorWindows;

import org.junit.Rule;
import org.junit.Test;

import pnm.config.configwindow.ConfigMetadata;

/** The GSLC2's DNS names as the engine builds its network services window from its descriptor. */
public class Gslc2DnsTest
{
	@Rule
	public DescriptorWindows m_oWindows = new DescriptorWindows("gslc2");

	@Test
	public void domainNameIsRequiredAndWellFormed() throws Exception
	{
		String domain = "brSecondaryDnsRequestedDomainName";
		assertEquals("css018.network_services.invalid_domain",
			ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", domain), "bad name!"));
		assertEquals("css018.domain_name_required", ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", domain), ""));
		assertNull(ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", domain), "site.example.net"));
		assertEquals("css018.network_services.invalid_domain",
			ConfigMetadata.edit(CSSUtilities.getField("gslc2_network_services", "brSecondaryDnsRequestedHostName"), "bad name!"));
		assertEquals("site.example.net", CSSUtilities.getField("gslc2_network_services", domain).get_current_value());
	}
}
