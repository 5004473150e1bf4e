package css.core.appservices.mas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import css.core.util.CSSException;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * The version rules a Read and a Write rest on: the program's own version as the data folder gives
 * it (the lock names of both handlers are made from it), and the compare of the loaded metadata
 * with the device's, whose outcome (an exception type) decides between going on, upgrading the
 * loaded metadata and stopping the Write.
 */
public class VersionCompareTest
{
	@Test
	public void programVersionHasTheFormItsCallersRead() throws Exception
	{
		Properties common = new Properties();
		// Relative to the working directory, so this runs from the project root.
		try (FileInputStream in = new FileInputStream("data/common.properties"))
		{
			common.load(in);
		}
		VersionObj program = new VersionObj(common.getProperty("css.version"));
		assertEquals("R", program.getPrefixChar());
		// Throws, and the test fails, when the major is not a number.
		Integer.parseInt(program.getMajorVersion());
		// a version starting with R024 would limit the program to the 3600 devices
		assertFalse(program.toString().startsWith("R024"));
		// Anything without the prefix-and-three-number form is invalid.
		assertFalse(new VersionObj().isValid("5.1"));
	}

	@Test
	public void loadedMetadataAgainstDevice() throws Exception
	{
		VersionObj loaded = new VersionObj("R026.03.010");

		// same major and minor, or an older device minor, or another micro: nothing to do
		compare(loaded, "R026.03.010", null);
		compare(loaded, "R026.03.002", null);
		compare(loaded, "R026.01.050", null);
		// a newer minor on the device: the loaded metadata must be upgraded
		compare(loaded, "R026.04.000", MetadataUpgradeRequiredException.class);
		// another major or another prefix letter: the metadata does not fit the device
		compare(loaded, "R025.03.010", MetadataMismatchException.class);
		compare(loaded, "R027.00.000", MetadataMismatchException.class);
		compare(loaded, "D026.03.010", MetadataMismatchException.class);

		try
		{
			new VersionObj("R026.03");
			fail("two numbers are no version");
		}
		catch (CSSException e)
		{
			assertTrue(e.getMessage().startsWith("Invalid version string"));
		}
	}

	private static void compare(VersionObj loaded, String device, Class<?> expected) throws CSSException
	{
		try
		{
			MetadataAcquisitionService.compareVersions(loaded, new VersionObj(device));
			// Reached only without an exception; fails, naming the device version, when one was
			// expected.
			assertEquals(device, null, expected);
		}
		catch (MetadataMismatchException e)
		{
			assertEquals(device, expected, e.getClass());
		}
	}
}
