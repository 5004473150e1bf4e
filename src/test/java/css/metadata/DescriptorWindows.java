package css.metadata;

import java.io.File;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XWindow;
import pnm.util.EngineUtilities;

/**
 * The configuration windows of a device's descriptor (stubs/device/data/metadata/&lt;internal&gt;.txt)
 * as the engine builds them for a configuration without values (each field its default), populated;
 * closed after the test.
 */
public class DescriptorWindows extends ExternalResource
{
	private final String m_sInternalName;
	private final TemporaryFolder m_oFolder = new TemporaryFolder();
	private List<XWindow> m_lWindows;

	/** @param internalName the device's internal name, e.g. cm */
	public DescriptorWindows(String internalName)
	{
		m_sInternalName = internalName;
	}

	@Override
	protected void before() throws Throwable
	{
		m_oFolder.create();
		ConfigMetadata.load(new File("stubs/device/data/metadata/" + m_sInternalName + ".txt"));
		m_lWindows = ConfigMetadata.build(new File(m_oFolder.getRoot(), "global.cp"));
		ConfigMetadata.setPopulated(m_lWindows);
	}

	@Override
	protected void after()
	{
		EngineUtilities.resetMetadata();
		m_oFolder.delete();
	}
}
