package css.core.appservices.mas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import css.core.io.DiskCache;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The metadata and service caches under the data folder, as a Read looks a device's version up in
 * them before it downloads anything: the highest compatible file of the device's type is taken,
 * where compatible depends on the program's own major version.
 */
public class MetadataCacheTest
{
	private static final String DEVICE = "cachetest";
	private static final String[] PROPERTIES = {"css.datadir", "pnm.viewname", "css.version"};

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	private final String[] m_asSaved = new String[PROPERTIES.length];
	private File m_oMetadataDir;
	private File m_oServiceDir;

	/** A data folder of its own (unless the caches were placed before) and the program's version. */
	@Before
	public void programVersion()
	{
		for (int i = 0; i < PROPERTIES.length; i++)
		{
			m_asSaved[i] = System.getProperty(PROPERTIES[i]);
		}
		// Set before the cache names below are made, so they fall under the temporary folder.
		System.setProperty("css.datadir", m_oTemp.getRoot().getPath());
		System.setProperty("pnm.viewname", "css");
		System.setProperty("css.version", "R026.00.00");
		// The parent of any metadata name is the cache folder; "x" only fills the version.
		m_oMetadataDir = new File(DiskCache.createMetadataName(DEVICE, "x")).getParentFile();
		m_oServiceDir = new File(DiskCache.createServiceJarName(DEVICE, "x")).getParentFile();
		m_oMetadataDir.mkdirs();
		m_oServiceDir.mkdirs();
	}

	@After
	public void removeFiles()
	{
		// Properties that were absent before are cleared, not set to null, so later tests see the
		// old state.
		for (int i = 0; i < PROPERTIES.length; i++)
		{
			if (null == m_asSaved[i])
			{
				System.clearProperty(PROPERTIES[i]);
			}
			else
			{
				System.setProperty(PROPERTIES[i], m_asSaved[i]);
			}
		}
		for (File dir : new File[] {m_oMetadataDir, m_oServiceDir})
		{
			for (File file : dir.listFiles())
			{
				// Only this device's files are removed.
				if (file.getName().startsWith(DEVICE))
				{
					file.delete();
				}
			}
		}
	}

	@Test
	public void highestCompatibleFile() throws IOException
	{
		// Includes files that must never be picked: another prefix, an older major and a version
		// whose major is not a number.
		metadata("R026.00.000", "R026.00.002", "R026.01.009", "D026.00.005", "R025.00.007",
			"R020.05.000", "R020.14.003", "R020.26.001", "R020.27.004", "R02x.00.000");
		new File(DiskCache.createServiceJarName(DEVICE, "R026.00.001")).createNewFile();

		// the program's own major: the same minor, its highest micro, never below the device's
		assertEquals(name("R026.00.002"), DiskCache.getMetadataFile(DEVICE, "R026.00.000"));
		assertEquals(name("R026.01.009"), DiskCache.getMetadataFile(DEVICE, "R026.01.003"));
		// R026.00.003 is above the highest cached micro, R026.00.002.
		assertNull(DiskCache.getMetadataFile(DEVICE, "R026.00.003"));
		assertNull(DiskCache.getMetadataFile(DEVICE, "R026.02.000"));
		// an older major: minor 0 asks for the newest minor the program knows (up to its own major)
		assertEquals(name("R020.26.001"), DiskCache.getMetadataFile(DEVICE, "R020.00.000"));
		assertEquals(name("R020.14.003"), DiskCache.getMetadataFile(DEVICE, "R020.14.000"));
		// another device type or prefix letter is never taken
		assertNull(DiskCache.getMetadataFile("other", "R026.00.000"));
		assertEquals(name("D026.00.005"), DiskCache.getMetadataFile(DEVICE, "D026.00.000"));

		// the service jar follows the same rule in its own folder
		assertEquals(DiskCache.createServiceJarName(DEVICE, "R026.00.001"), DiskCache.getServiceFile(DEVICE, "R026.00.000"));
		// The only service jar has minor 00.
		assertNull(DiskCache.getServiceFile(DEVICE, "R026.01.000"));
	}

	private void metadata(String... versions) throws IOException
	{
		for (String version : versions)
		{
			new File(name(version)).createNewFile();
		}
	}

	private static String name(String version)
	{
		return DiskCache.createMetadataName(DEVICE, version);
	}
}
