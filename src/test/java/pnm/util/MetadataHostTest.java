/*
 * Each test points css.datadir at a temporary folder and afterwards restores it and resets the
 * engine's loaded metadata. The ISR metadata zip comes from ArchiveFixture and is loaded through
 * EngineUtilities. One test then loads a zip holding only a readme and expects an
 * EngineUtilitiesException naming the missing descriptor. The other builds the windows and edits
 * the ISR transmit frequency with ConfigMetadata.edit, which returns null on acceptance or else
 * the refusal message.
 */
package pnm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import css.core.appservices.fas.ArchiveFixture;
import css.core.util.CSSUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XField;

/**
 * The error paths of the engine's metadata host: a metadata zip without its descriptor, and a
 * value that a field's validator refuses.
 */
public class MetadataHostTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/**
	 * Previous css.datadir, null when it was unset, so the teardown clears it rather than setting
	 * null.
	 */
	private String m_sDataDir;

	@Before
	public void useTempDataFolder()
	{
		m_sDataDir = System.getProperty("css.datadir");
		System.setProperty("css.datadir", m_oTemp.getRoot().getPath());
	}

	@After
	public void restoreDataFolder()
	{
		// Reset first, so metadata loaded from the temporary folder does not outlast the test.
		EngineUtilities.resetMetadata();
		if (null == m_sDataDir)
		{
			System.clearProperty("css.datadir");
		}
		else
		{
			System.setProperty("css.datadir", m_sDataDir);
		}
	}

	/** A zip without metadata.txt is refused, also after another device's metadata was loaded. */
	@Test
	public void metadataWithoutDescriptor() throws Exception
	{
		// ISR metadata is loaded first, so the refusal is checked with another device's metadata
		// already in place.
		EngineUtilities.loadMetadata(isrMetadata().getPath(), "isr_metadata");
		File empty = m_oTemp.newFile("empty_metadata_R020.00.001.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(empty)))
		{
			// The readme is the only entry: a readable zip without metadata.txt. The stream is
			// closed before loading.
			zip.putNextEntry(new ZipEntry("css/metadata/readme.txt"));
		}
		try
		{
			EngineUtilities.loadMetadata(empty.getPath(), "empty_metadata");
			fail("loaded without a descriptor");
		}
		catch (EngineUtilitiesException e)
		{
			assertEquals("No metadata descriptor metadata.txt in " + empty.getPath(), e.getMessage());
		}
	}

	/** A value the validator refuses comes back as its message, and the field keeps its value. */
	@Test
	public void refusedValue() throws Exception
	{
		EngineUtilities.loadMetadata(isrMetadata().getPath(), "isr_metadata");
		EngineUtilities.buildGUI(isrMetadata().getPath(), new File(m_oTemp.getRoot(), "global.cp").getPath(), true, "isr_metadata");
		XField tx = CSSUtilities.getField("isr_channel", "brExciterTxFreq");
		// 851.0130 is 0.5 kHz above 851.0125, a multiple of neither 6.25 nor 5 kHz.
		assertEquals("Invalid Value, Please Enter A Value That Is Divisible By 6.25 or 5.00 kHz.", ConfigMetadata.edit(tx, "851.0130"));
		// The refused edit leaves the field's starting value.
		assertEquals("851.0125", tx.get_current_value());
		assertEquals("Frequency Out of Range.", ConfigMetadata.edit(tx, "900"));
		// 851.0250 is 12.5 kHz, two 6.25 kHz steps, above 851.0125, so it is accepted and
		// committed.
		assertNull(ConfigMetadata.edit(tx, "851.0250"));
		assertEquals("851.0250", tx.get_commit_value());
	}

	private File isrMetadata() throws Exception
	{
		File zip = new File(m_oTemp.getRoot(), "isr_metadata_" + ArchiveFixture.METADATA_VERSION + ".zip");
		// Written only when absent, so repeated calls in one test reuse the same file.
		if (false == zip.isFile())
		{
			Files.write(zip.toPath(), ArchiveFixture.metadataZip());
		}
		return zip;
	}
}
