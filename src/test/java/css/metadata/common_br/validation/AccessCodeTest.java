package css.metadata.common_br.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertEquals;

import css.core.util.CSSUtilities;
import css.metadata.irbr3600.validation.Irbr3600AccessCodeComputator;
import css.metadata.isr.validation.CNetworkAccessCode;
import css.metadata.isr.validation.ComputeColorCode;
import css.metadata.isr.validation.ValidateNACOnRead;

import java.util.Arrays;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

import org.junit.Test;

/**
 * The access codes of the base radios, as their metadata computes them from the fields: the
 * network access code from the system ID and the access code index (ACI), the color code from the
 * network access code, the same code set again when a configuration is read, and the 3600's access
 * code from its station type, system ID and connect tone.
 */
public class AccessCodeTest
{
	private static Vector<String> values(String... namesAndValues)
	{
		return new Vector<String>(Arrays.asList(namesAndValues));
	}

	@Test
	public void networkAccessCodeJoinsSystemIdAndAci()
	{
		// the system ID (hex) gives the upper eight bits of the twelve, the ACI the lower four
		ComputationIfc[] nacs = {new BrNetworkAccessCode(), new CNetworkAccessCode()};
		for (ComputationIfc nac : nacs)
		{
			// 0xABC shifted right by four gives AB, and ACI 3 supplies the last digit: AB3.
			assertEquals("AB3", nac.compute(values("brSystemID", "ABC", "brAciRequested", "3"), null)[1]);
			// Only eight system ID bits and four ACI bits are kept: 0x1ABF gives AB and 19 & 0xF
			// gives 3. The order of the names does not matter.
			assertEquals("AB3", nac.compute(values("brAciRequested", "19", "brSystemID", "1ABF"), null)[1]);
		}
		// The LSS computation reads the same codes under its own field names.
		assertEquals("AB3", new css.metadata.lss.validation.CNetworkAccessCode().compute(
				values("system_system_id", "ABC", "site_access_code_index_requested", "3"), null)[1]);

		// the color code is the NAC's lower six bits
		assertEquals("33", new ComputeColorCode().compute(values("isrnetworkaccesscode", "AB3"), null)[1]);
		// 0xAB3 & 0x3F is 0x33 and 0x293 & 0x3F is 0x13; brSystemID plays no part.
		assertEquals("13", new ComputeColorCode().compute(values("brSystemID", "F", "isrnetworkaccesscode", "293"), null)[1]);

		// reading a configuration sets the code from the site's fields, also as its saved value
		window("isr_site", field("site_brSystemID", "ABC"), field("brAciRequested", "3"),
				field("isrnetworkaccesscode", "000"), field("brNAC", "000"));
		// Both read validators write AB3 into both NAC fields, as the current and the saved value.
		assertEquals(true, new ValidateNACOnRead().validate(new Object[] {"read configuration from device"}));
		assertEquals(true, new BrValidateNACOnRead().validate(new Object[] {"read configuration from device"}));
		for (String nac : new String[] {"isrnetworkaccesscode", "brNAC"})
		{
			assertEquals("AB3", CSSUtilities.getField("isr_site", nac).get_current_value());
			assertEquals("AB3", CSSUtilities.getField("isr_site", nac).get_saved_value());
		}
	}

	@Test
	public void accessCodeOf3600FollowsStationType()
	{
		Irbr3600AccessCodeComputator accessCode = new Irbr3600AccessCodeComputator();
		window("irbr3600_hardware", field("brStationType", "1"));
		window("irbr3600_site_general", field("trunkBR3600ConnectTone1", "5"), field("trunkBR3600SystemID", "1A2"),
				field("trunkBR3600AccessCode", "777"));

		// a trunked station: the last two digits of the system ID, then the connect tone
		assertEquals("A25", accessCode.compute(values(), null)[1]);
		// With station type 1, "1A2" gives "A2" and tone 5 gives "A25"; a one-digit ID is padded,
		// so "7" gives "075".
		CSSUtilities.getField("irbr3600_site_general", "trunkBR3600SystemID").set_current_value("7");
		assertEquals("075", accessCode.compute(values(), null)[1]);

		// any other station keeps the access code entered
		CSSUtilities.getField("irbr3600_hardware", "brStationType").set_current_value("2");
		assertEquals("777", accessCode.compute(values(), null)[1]);

		// without the fields there is no code
		window("irbr3600_site_general");
		// With the site window empty, the code falls back to "000".
		assertEquals("000", accessCode.compute(values(), null)[1]);
	}
}
