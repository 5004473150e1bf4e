package css.metadata.convbr.validation;

import static css.metadata.ConfigWindows.field;
import static css.metadata.ConfigWindows.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import css.core.util.CSSUtilities;
import css.metadata.ConfigModel;
import css.metadata.ConfigWindows;
import css.metadata.ConfigWindows.Field;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The conventional base radio's rules, as its windows call them: DTMF sequences and LLGT times
 * refused or accepted, the options that the station type, the infrastructure interface and the
 * simulcast option leave open, and the site ID checked before a write.
 */
public class ConvbrTest
{
	@AfterClass
	public static void leaveDialogs()
	{
		// Undoes, after the class, the dialog closing that siteIdOutsideItsRangeStopsTheWrite
		// turns on, so later classes see dialogs as usual.
		ConfigModel.keepDialogs();
	}

	private static Object[] computed(Object computation)
	{
		// Each computation here gets an empty vector and null; the fields it reads are the ones
		// the window calls set up.
		return ((pnm.config.configwindow.ComputationIfc) computation).compute(new Vector<String>(), null);
	}

	@Test
	public void dtmfAndLlgtValues()
	{
		DTMFSequenceValidator dtmf = new DTMFSequenceValidator();
		Field sequence = field("convBRDtmfSequence", "12AB*#X");
		// "X" and upper-case A to D are accepted; the refused list below shows that "E", "-" and
		// lower case are not.
		assertArrayEquals(new Object[] {Boolean.TRUE, ""}, dtmf.validate(null, sequence, "12AB*#X"));
		for (String refused : new String[] {"12E", "1-2", "12ab"})
		{
			// The field is given the refused value as well, since the validator is passed both the
			// field and the value.
			sequence.set_current_value(refused);
			assertArrayEquals(refused, new Object[] {Boolean.FALSE,
					"Invalid DTMF sequence. Only [0-9, A-D,*, #, X] characters are allowed."}, dtmf.validate(null, sequence, refused));
		}

		LLGTUndetectTimeValidator llgt = new LLGTUndetectTimeValidator();
		// 15 is a multiple of 5 and is taken; 12 is not.
		assertArrayEquals(new Object[] {Boolean.TRUE, null}, llgt.validate(null, null, "15"));
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid LLGT Undetect Time value. Only 5 ms intervals are allowed."},
				llgt.validate(null, null, "12"));
		// an emptied field is let through
		assertArrayEquals(new Object[] {Boolean.TRUE, null}, llgt.validate(null, null, ""));
	}

	@Test
	public void stationTypeAndInterfaceLimitTheOptions()
	{
		// Start: station type 1, wireline interface 6, RT-RT 1, comparator 5, simulcast 1.
		window("convbr_hardware", field("brStationType", "1"));
		window("br_infrastructure", field("convbr_infrastructure_interface", "6"), field("convBRRtRtConfiguration", "1"),
				field("convBRComparator", "5"), field("convBRAnalogSimulcastReverseBurst", "1"));
		window("br_options", field("convBRSimulcastOpt", "1"));

		// repeater-to-repeater needs an ASTRO capable station on a wireline interface
		assertArrayEquals(new Object[] {Boolean.TRUE, "1", 0}, computed(new RTRTConfiguration()));
		CSSUtilities.getField("br_infrastructure", "convbr_infrastructure_interface").set_current_value("3");
		// With interface 3, RT-RT is switched off to 2.
		assertArrayEquals(new Object[] {Boolean.FALSE, "2", 0}, computed(new RTRTConfiguration()));
		CSSUtilities.getField("br_infrastructure", "convbr_infrastructure_interface").set_current_value("6");
		CSSUtilities.getField("convbr_hardware", "brStationType").set_current_value("2");
		assertArrayEquals(new Object[] {Boolean.FALSE, "2", 0}, computed(new RTRTConfiguration()));

		// simulcast select is no option for an analog station, nor on the interface 4
		CSSUtilities.getField("br_options", "convBRSimulcastOpt").set_current_value("3");
		// With station type 2, simulcast select 3 is offered as 2.
		assertArrayEquals(new Object[] {Boolean.TRUE, "2", 0}, computed(new SimulcastOperation()));
		CSSUtilities.getField("convbr_hardware", "brStationType").set_current_value("1");
		assertArrayEquals(new Object[] {Boolean.TRUE, "3", 0}, computed(new SimulcastOperation()));
		CSSUtilities.getField("br_infrastructure", "convbr_infrastructure_interface").set_current_value("4");
		assertArrayEquals(new Object[] {Boolean.TRUE, "2", 0}, computed(new SimulcastOperation()));
		// A disabled simulcast field makes the computation disable its own field too.
		CSSUtilities.getField("br_options", "convBRSimulcastOpt").set_field_state(0);
		assertEquals(Boolean.FALSE, computed(new SimulcastOperation())[0]);

		// the analog reverse burst is offered with simulcast on the comparators 5 and 6 only
		CSSUtilities.getField("br_options", "convBRSimulcastOpt").set_current_value("1");
		assertArrayEquals(new Object[] {Boolean.TRUE, "2", 0}, computed(new AnalogSimulcastReverseBurst()));
		CSSUtilities.getField("br_infrastructure", "convBRComparator").set_current_value("3");
		// Comparator 3 is not 5 or 6, so reverse burst is switched off.
		assertArrayEquals(new Object[] {Boolean.FALSE, "2", 0}, computed(new AnalogSimulcastReverseBurst()));
	}

	@Test
	public void siteIdOutsideItsRangeStopsTheWrite()
	{
		ConfigWindows.closeDialogs();
		// Range 1 to 255 is given here; 300 lies outside it.
		window("convbr_site", new Field("brSiteID", "300")
		{
			@Override
			public Integer get_min_value()
			{
				return 1;
			}

			@Override
			public Integer get_max_value()
			{
				return 255;
			}
		});
		WriteValidator write = new WriteValidator();
		// The write is refused on the out-of-range site ID.
		assertEquals(false, write.validate(new Object[] {"write configuration to device"}));
		// saving to a file checks nothing
		assertEquals(true, write.validate(new Object[] {"save"}));
		assertEquals(true, write.validate(new Object[] {"save as"}));
	}
}
