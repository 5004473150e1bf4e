package css.metadata.common.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import css.metadata.common_sc.validation_ivd.BroadcastRngLinkIpAddressValidator;
import css.metadata.hpdsc.validation.FrequencyValidator;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

import org.junit.Test;

/**
 * Field validators that a device's metadata names for its fields, called as the configuration
 * windows call them: validate(window, field, value) giving {Boolean verdict, message or key}.
 */
public class FieldValidatorsTest
{
	/** A field as the metadata loader names it. */
	private static XField field(final String name)
	{
		// Only the name is overridden; the validators read the field name, and the RNG link
		// validator writes the current value back into the field.
		return new XField()
		{
			@Override
			public String get_field_name()
			{
				return name;
			}
		};
	}

	/** A window as the metadata loader names it. */
	private static XWindow window(final String name)
	{
		return new XWindow()
		{
			@Override
			public String get_window_name()
			{
				return name;
			}
		};
	}

	/**
	 * Every check uses the same window name; only the field and the value vary.
	 */
	private static Object[] check(FieldValidatorIfc validator, XField field, String value)
	{
		return validator.validate(window("channel_config"), field, value);
	}

	/**
	 * An accepted value gives TRUE with a null message, not an empty one.
	 */
	private static final Object[] OK = {Boolean.TRUE, null};

	@Test
	public void addressFields()
	{
		// a RADIUS server: an address or a domain name, or left blank
		RadiusValidator radius = new RadiusValidator();
		XField server = field("radius_server");
		assertArrayEquals(OK, check(radius, server, "10.1.2.3"));
		assertArrayEquals(OK, check(radius, server, "radius.site-1.example"));
		assertArrayEquals(OK, check(radius, server, ""));
		Object[] refused = {Boolean.FALSE, "invalid_fqdn"};
		assertArrayEquals(refused, check(radius, server, "10.1.2.300"));
		assertArrayEquals(refused, check(radius, server, "127.0.0.1"));
		assertArrayEquals(refused, check(radius, server, "bad name!"));

		// an RNG link address: multicast or all zeros, written back to the field in plain form
		BroadcastRngLinkIpAddressValidator rng = new BroadcastRngLinkIpAddressValidator();
		XField link = field("rng_link_ip");
		assertArrayEquals(OK, check(rng, link, "239.1.1.1"));
		assertArrayEquals(OK, check(rng, link, "000.0.00.0"));
		assertEquals("0.0.0.0", link.get_current_value());
		assertArrayEquals(OK, check(rng, link, "224.001.010.100"));
		assertEquals("224.1.10.100", link.get_current_value());
		Object[] notMulticast = {Boolean.FALSE, "invalid_broadcast_rng_link_ip_address"};
		assertArrayEquals(notMulticast, check(rng, link, "10.1.1.1"));
		// 240 lies just above the multicast range of 224 to 239.
		assertArrayEquals(notMulticast, check(rng, link, "240.1.1.1"));
		assertArrayEquals(notMulticast, check(rng, link, "224.1.1.256"));
		// A refused value leaves the last accepted value in the field.
		assertEquals("224.1.10.100", link.get_current_value());
	}

	@Test
	public void channelFrequencies()
	{
		FrequencyValidator validator = new FrequencyValidator();
		XField tx = field("Tx Frequency");
		XField rx = field("Rx Frequency");
		XField base = field("Base Frequency");

		// 700 and 800 MHz bands, transmit and receive halves, on a 6.25 kHz raster
		assertArrayEquals(OK, check(validator, tx, "851.0125"));
		assertArrayEquals(OK, check(validator, tx, "764.0125"));
		assertArrayEquals(OK, check(validator, rx, "806.0125"));
		assertArrayEquals(OK, check(validator, rx, "805.9875"));
		assertArrayEquals(OK, check(validator, base, "806.0125"));
		assertArrayEquals(OK, check(validator, base, "869.9875"));

		String outOfBand = "Invalid Value. Please Enter A Value That Is Within\n"
				+ "Valid Ranges For Either The 700MHz OR 800MHz Bands";
		// a receive frequency in a transmit field and the other way round
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfBand}, check(validator, tx, "806.0125"));
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfBand}, check(validator, rx, "851.0125"));
		// between the bands, and past the top
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfBand}, check(validator, base, "780.0"));
		assertArrayEquals(new Object[] {Boolean.FALSE, outOfBand}, check(validator, base, "870.0"));

		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value. Please Enter A Value That Is Divisible By 6.25 kHz"},
				check(validator, tx, "851.0126"));
		// A comma as the decimal separator is refused as not a number.
		assertArrayEquals(new Object[] {Boolean.FALSE, "Invalid Value. Please Enter A Numeric Floating Point Value"},
				check(validator, tx, "851,0125"));
	}
}
