package css.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import css.core.appservices.fas.ArchiveFixture;
import css.core.util.CSSUtilities;
import css.core.util.CssClassLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.newgui.common.NewGuiWindow;
import pnm.util.EngineUtilities;
import pnm.util.path.PathConstants;

/**
 * The base radios' metadata descriptors (stubs/device/data/metadata) as the engine loads them from
 * a device's metadata zip: every class they name comes from the zip through the CSS class loader
 * with the contract the engine calls it by, on fields the descriptor has; the ISR's site
 * window, whose computations chain through the fields they compute; the STR 3000 Simulcast
 * Radio's read validators; and the RF threshold of every base radio, shown as the device has it.
 */
public class BaseRadioDescriptorsTest
{
	/**
	 * The base radios whose descriptors are checked; each needs
	 * stubs/device/data/metadata/<name>.txt and a metadata zip from ArchiveFixture.
	 */
	private static final String[] DEVICES = {"isr", "lss", "hpdbr", "isr_gen2", "lss_gen2", "hpdbr_gen2"};

	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	private String m_sDataDir;

	@Before
	public void useTempDataFolder()
	{
		// Kept so that restoreDataFolder can put back the caller's value, or clear the property
		// when there was none.
		m_sDataDir = System.getProperty("css.datadir");
		// The data folder is this test's temporary folder, which the rule deletes after the test.
		System.setProperty("css.datadir", m_oTemp.getRoot().getPath());
	}

	@After
	public void restoreDataFolder()
	{
		// Undoes what load() and the tests set up, so that the next test loads its own metadata
		// and class loader and sees its own dialogs.
		ConfigModel.keepDialogs();
		EngineUtilities.resetMetadata();
		EngineUtilities.setCssClassLoader(null);
		CssClassLoader.setMetadataRootPath(null);
		if (null == m_sDataDir)
		{
			System.clearProperty("css.datadir");
		}
		else
		{
			System.setProperty("css.datadir", m_sDataDir);
		}
	}

	/** Each class a descriptor names loads from the metadata zip, is what the engine casts it to, and is made; its fields are there. */
	@Test
	public void descriptorsNameTheirClassesOnTheirFields() throws Exception
	{
		// Record kind to the type the engine uses the named class as; records of any other kind
		// are skipped.
		Map<String, Class<?>> contracts = new HashMap<String, Class<?>>();
		contracts.put("validator", FieldValidatorIfc.class);
		contracts.put("computation", ComputationIfc.class);
		contracts.put("button", AbstractConfigButtonAppln.class);
		contracts.put("window", NewGuiWindow.class);
		contracts.put("readvalidator", ObjectValidatorIfc.class);
		contracts.put("writevalidator", ObjectValidatorIfc.class);
		contracts.put("connectvalidator", ObjectValidatorIfc.class);
		for (String device : DEVICES)
		{
			ClassLoader loader = load(device);
			for (String line : Files.readAllLines(new File("stubs/device/data/metadata/" + device + ".txt").toPath(), StandardCharsets.UTF_8))
			{
				// Fields are split at | with the blanks around it trimmed; the -1 keeps trailing
				// empty fields, so the field count stays right.
				String[] record = line.split("\\s*\\|\\s*", -1);
				String where = device + ": " + line;
				// the class: last field of a button, third of a validator or computation, fourth of an editor window, second of an object validator
				String className = record[0].endsWith("validator") && 2 == record.length ? record[1]
					: "button".equals(record[0]) ? record[3] : 2 < record.length ? record[2] : "";
				// A window record names its editor class in the fourth field; one without a fourth
				// field has no class to check.
				if ("window".equals(record[0]))
				{
					className = (3 < record.length) ? record[3] : "";
				}
				// Comment lines, kinds without a contract and records that name no class are
				// skipped.
				if (line.startsWith("#") || false == contracts.containsKey(record[0]) || 0 == className.length())
				{
					continue;
				}
				Class<?> named = loader.loadClass(className);
				// The class must come from the zip through the CSS class loader, not from the
				// test's class path.
				assertSame(where, loader, named.getClassLoader());
				assertTrue(where, contracts.get(record[0]).isAssignableFrom(named));
				// Each class must be made with no arguments, as the engine makes it.
				assertNotNull(where, named.getDeclaredConstructor().newInstance());
				if ("validator".equals(record[0]) || "computation".equals(record[0]))
				{
					// A computation's fourth field lists fields too, and they are checked with
					// those of its second.
					String fields = record[1] + ("computation".equals(record[0]) ? "," + record[3] : "");
					for (String field : fields.split("\\s*,\\s*"))
					{
						// An empty name, from an empty list or a trailing comma, passes; any other
						// must be a configuration field.
						assertTrue(where + " names " + field, 0 == field.length() || null != ConfigurationFields.getByKeys(field));
					}
				}
			}
		}
	}

	/**
	 * ISR site window: the NAC is computed from the system ID (which it knows under the name of
	 * its device value) and the ACI, and the color code from the NAC it computed; a transmit band
	 * request defaults the receive band and frequency and sets the receive frequency computation;
	 * the Quantar platform has transmit bands of its own.
	 */
	@Test
	public void isrSiteComputationsChain() throws Exception
	{
		// The computations may show dialogs; they are closed so that the test does not wait on
		// one.
		ConfigModel.closeDialogs();
		load("isr");
		// global.cp is never written to the temporary folder, so the windows are built with each
		// field's default.
		EngineUtilities.buildGUI(null, new File(m_oTemp.getRoot(), "global.cp").getPath(), true, "isr_metadata");

		ConfigMetadata.edit(CSSUtilities.getField("isr_site", "site_brSystemID"), "ABC");
		// One edit of the system ID sets both: the NAC follows from it and the ACI, the color code
		// from that NAC.
		assertEquals("AB5", value("isr_site", "isrnetworkaccesscode"));
		assertEquals("35", value("isr_site", "isrColorCode"));

		ConfigMetadata.edit(CSSUtilities.getField("isr_site", "brExciterTxFreqBandReq"), "3");
		// Band 3 sets the receive band to match, the receive frequency to that band's default and
		// the computation field to 1.
		assertEquals("3 792.00625 1", value("isr_site", "brReceiverRxFreqBandReq") + " " + value("isr_channel", "brReceiverRxFreq")
			+ " " + value("isr_channel", "brAutocalculateFreq"));
		ConfigMetadata.edit(CSSUtilities.getField("isr_site", "brExciterTxFreqBandReq"), "7");
		assertEquals("7 403.00000 2", value("isr_site", "brReceiverRxFreqBandReq") + " " + value("isr_channel", "brReceiverRxFreq")
			+ " " + value("isr_channel", "brAutocalculateFreq"));
		// Band 7 leaves the receive band on enum list 4 and the computation field in state 0.
		assertEquals(4, CSSUtilities.getField("isr_site", "brReceiverRxFreqBandReq").get_enum_list_id());
		assertEquals(0, CSSUtilities.getField("isr_channel", "brAutocalculateFreq").get_field_state());

		// A platform change swaps the transmit band's enum list, and the band moves to 1 on the
		// new list.
		ConfigMetadata.edit(CSSUtilities.getField("isr_configuration", "brHardwarePlatReq"), "2");
		XField txBand = CSSUtilities.getField("isr_site", "brExciterTxFreqBandReq");
		assertEquals("1 2", txBand.get_enum_list_id() + " " + txBand.get_current_value());
	}

	/**
	 * STR 3000 Simulcast Radio read: a simulcast radio on the integrated reference takes its time
	 * reference combined with it, a radio that is not simulcast none; the read validators put the
	 * time reference the device has right (the device's own as its saved value).
	 */
	@Test
	public void lssReadCorrectsTheTimeReference() throws Exception
	{
		ConfigModel.closeDialogs();
		load("lss");
		EngineUtilities.buildGUI(null, new File(m_oTemp.getRoot(), "global.cp").getPath(), true, "lss_metadata");
		XField timeRef = CSSUtilities.getField("lss_configuration", "brTimeRefReq");
		XField actual = CSSUtilities.getField("lss_configuration", "hiddenBrTimeRefAct");

		// Actual 3 with the default simulcast setting: the read shows the request as 2, while the
		// saved value keeps the device's 3.
		actual.set_current_value("3");
		// The read validators run as for an open; true means none refused.
		assertTrue(ConfigMetadata.validate("read", new Object[] {"open"}));
		assertEquals("2 3", timeRef.get_current_value() + " " + timeRef.get_saved_value());

		// With lssTimeRef at 2 the same read gives request 1, the saved value still the device's
		// own.
		CSSUtilities.getField("lss_configuration", "lssTimeRef").set_current_value("2");
		actual.set_current_value("2");
		assertTrue(ConfigMetadata.validate("read", new Object[] {"open"}));
		assertEquals("1 2", timeRef.get_current_value() + " " + timeRef.get_saved_value());
	}

	/**
	 * The RF threshold, which the device holds as dB below 0 dBm and the windows show in dBm: a
	 * read or open shows the device's value negated, and an edit of the shown value goes back to
	 * the device's field.
	 */
	@Test
	public void rfThresholdShowsTheDeviceValue() throws Exception
	{
		// The device value 110 is the only value in the file; every window below opens from it.
		File paramFile = m_oTemp.newFile("global.cp");
		Files.write(paramFile.toPath(), "<Parameters><Fields internalFieldName=\"brReceiverRFThre\" internalFieldValue=\"110\"/></Parameters>"
			.getBytes(StandardCharsets.UTF_8));
		String[][] windows = {{"isr", "isr_configuration"}, {"lss", "lss_configuration"}, {"hpdbr", "hpdbr_configuration"},
			{"convbr", "convbr_hardware"}, {"msbr3600", "br_configuration"}};
		try
		{
			for (String[] device : windows)
			{
				DescriptorWindows.open(device[0], paramFile);
				XField shown = DescriptorWindows.field(device[1], "display_RFThre");
				// 110 below 0 dBm shows as -110; the edit of -118 goes back to the device's field
				// as 118.
				assertEquals(device[0], "-110", shown.get_current_value());
				// null means the edit was taken, not refused.
				assertNull(device[0], DescriptorWindows.edit(shown, "-118"));
				assertEquals(device[0], "118", value(device[1], "brReceiverRFThre"));
			}
		}
		finally
		{
			// Closes the windows and stops the dialog closer that open started, even after a
			// failed assertion.
			DescriptorWindows.close();
		}
	}

	/**
	 * ISR password complexity: a minimum length that is no number is refused with a message and the
	 * number stays (the complexity computation reads it as one); a number is taken.
	 */
	@Test
	public void passwordLengthTakesNumbersOnly() throws Exception
	{
		try
		{
			// none.cp is never written, so every field starts at the descriptor's default, 8 for
			// the minimum length.
			DescriptorWindows.open("isr", new File(m_oTemp.getRoot(), "none.cp"));
			XField length = DescriptorWindows.field("password_complexity", "nmaPasswordMinLength");
			// The refusal comes back as its message key, and the field keeps 8.
			assertEquals("invalid_numeric_value", DescriptorWindows.edit(length, "abc"));
			assertEquals("8", length.get_current_value());
			assertNull(DescriptorWindows.edit(length, "12"));
			assertEquals("12", length.get_current_value());
		}
		finally
		{
			DescriptorWindows.close();
		}
	}

	/** Loads the device's metadata zip as File > Open does; its classes load through the CSS class loader. */
	private ClassLoader load(String device) throws Exception
	{
		// Named <device>_metadata_<version> with ArchiveFixture's version, and loaded under the
		// key <device>_metadata.
		File zip = new File(m_oTemp.getRoot(), device + "_metadata_" + ArchiveFixture.METADATA_VERSION + ".zip");
		Files.write(zip.toPath(), ArchiveFixture.metadataZip(device));
		EngineUtilities.loadMetadata(zip.getPath(), device + "_metadata");
		// The root is set before the class loader is made and given to the engine.
		CssClassLoader.setMetadataRootPath(PathConstants.CSS_TEMPDIR_CHAIN.toString());
		EngineUtilities.setCssClassLoader(new CssClassLoader());
		// The loader the engine holds, so the same-loader check compares against what the engine
		// uses.
		return EngineUtilities.getCssClassLoader();
	}

	private static String value(String window, String field)
	{
		return CSSUtilities.getField(window, field).get_current_value();
	}
}
