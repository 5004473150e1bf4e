package css.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules the tool screens check a user's entry with before anything is sent to a device: the
 * IR50 board's address, a manager (NTP/SNMP) address, and the date and time set on the device.
 * Each check answers 0 or a CssErrorCodes code.
 */
public class DeviceInputRulesTest
{
	/**
	 * The codes are written as numbers, so any renumbering of CssErrorCodes fails these tests.
	 */
	private static final int INVALID = -44;
	private static final int RESERVED = -45;
	private static final int BAD_FIELD_COUNT = -63;
	private static final int BAD_DATE = -57;
	private static final int BAD_TIME = -58;

	@Test
	public void ir50AndManagerAddresses()
	{
		assertEquals(0, Ir50IpAddressValidater.validate("10.1.2.3"));
		// reserved on the IR50 board: host numbers 250 to 254
		assertEquals(RESERVED, Ir50IpAddressValidater.validate("10.1.2.250"));
		assertEquals(RESERVED, Ir50IpAddressValidater.validate("10.1.2.254"));
		// loopback, reserved class B network, multicast
		assertEquals(RESERVED, Ir50IpAddressValidater.validate("127.0.0.1"));
		assertEquals(RESERVED, Ir50IpAddressValidater.validate("191.255.4.5"));
		assertEquals(RESERVED, Ir50IpAddressValidater.validate("224.0.0.9"));
		// malformed
		assertEquals(INVALID, Ir50IpAddressValidater.validate("10.1.2"));
		assertEquals(INVALID, Ir50IpAddressValidater.validate("10.1.x.3"));
		// A leading minus sign is refused as malformed, not read as a negative number.
		assertEquals(INVALID, Ir50IpAddressValidater.validate("-10.1.2.3"));

		// a manager address is checked for form and range only
		assertEquals(0, Ir50IpAddressValidater.validateManagerIP("224.0.0.9"));
		assertEquals(0, Ir50IpAddressValidater.validateManagerIP("10.1.2.250"));
		assertEquals(INVALID, Ir50IpAddressValidater.validateManagerIP("10.1.2.256"));
		// A trailing dot is refused, not ignored.
		assertEquals(INVALID, Ir50IpAddressValidater.validateManagerIP("10.1.2.3."));
		assertEquals(INVALID, Ir50IpAddressValidater.validateManagerIP("10.-1.2.3"));
		// Five fields are refused just as three are.
		assertEquals(INVALID, Ir50IpAddressValidater.validateManagerIP("10.1.2.3.4"));
	}

	@Test
	public void deviceDate()
	{
		assertEquals(0, DateAndTimeValidater.isValidDate("2023-12-31"));
		// February 29 only in a leap year: every 4th, but of the centuries only every 400th
		assertEquals(0, DateAndTimeValidater.isValidDate("2024-02-29"));
		assertEquals(0, DateAndTimeValidater.isValidDate("2000-02-29"));
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("2023-02-29"));
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("1900-02-29"));
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("2024-02-30"));
		// April has 30 days.
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("2023-04-31"));
		// Months run from 1 to 12, so both 13 and 00 are refused.
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("2023-13-01"));
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("2023-00-10"));
		// the year is written with four digits
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("23-12-31"));
		assertEquals(BAD_DATE, DateAndTimeValidater.isValidDate("2023-12-xx"));
		// The wrong number of fields has a code of its own, apart from fields with bad values.
		assertEquals(BAD_FIELD_COUNT, DateAndTimeValidater.isValidDate("2023-12"));
	}

	@Test
	public void deviceTime()
	{
		assertEquals(0, DateAndTimeValidater.isValidTime("00:00:00"));
		assertEquals(0, DateAndTimeValidater.isValidTime("23:59:59"));
		// Hours run from 0 to 23, and minutes and seconds from 0 to 59.
		assertEquals(BAD_TIME, DateAndTimeValidater.isValidTime("24:00:00"));
		assertEquals(BAD_TIME, DateAndTimeValidater.isValidTime("12:60:00"));
		assertEquals(BAD_TIME, DateAndTimeValidater.isValidTime("12:00:60"));
		// a field that is no number is not read as 0
		assertEquals(BAD_TIME, DateAndTimeValidater.isValidTime("12:zz:00"));
		// The time needs all three fields; seconds are not taken as 0.
		assertEquals(BAD_FIELD_COUNT, DateAndTimeValidater.isValidTime("12:00"));
	}
}
