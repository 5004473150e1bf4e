package css.core.cpm;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CssLogger;

/**
 * One measured step of the progress indicator when writing the configuration to the device.
 */
public class WriteDeviceStep extends CpmStep {

	/**
	 * Handed out by getLogger, so each step class logs under its own name.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(WriteDeviceStep.class);

	/**
	 * @param sStepDescription The description key of this step
	 * @param nSubStepsCount How much this step has to be notified on
	 */
	public WriteDeviceStep(String sStepDescription, int nSubStepsCount)
	{
		super(sStepDescription, nSubStepsCount);
	}

	/**
	 * @return the codeplug version of the device
	 */
	protected String getDeviceVersion()
	{
		// Reading and writing take the device's codeplug version; opening and saving take the
		// archive's metadata version.
		return MetadataAcquisitionService.getCodeplugVersion();
	}

	/**
	 * @return the service jar file of the loaded metadata
	 */
	protected String getFileService()
	{
		// The same service file name is used by all four step kinds.
		return MetadataAcquisitionService.getServiceFilename();
	}

	protected CssLogger getLogger()
	{
		return LOG;
	}
}
