package css.core.cpm;

import css.core.appservices.fas.ArchivingServices;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CssLogger;

/**
 * One measured step of the progress indicator when saving an archive.
 */
public class SaveStep extends CpmStep {

	/**
	 * Handed out by getLogger, so each step class logs under its own name.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(SaveStep.class);

	/**
	 * @param sStepDescription The description key of this step
	 * @param nSubStepsCount How much this step has to be notified on
	 */
	public SaveStep(String sStepDescription, int nSubStepsCount)
	{
		super(sStepDescription, nSubStepsCount);
	}

	/**
	 * @return the metadata version of the archive (while opening) or of the loaded metadata
	 */
	protected String getDeviceVersion()
	{
		// Opening and saving take the archive's metadata version; reading and writing take the
		// device's codeplug version.
		return ArchivingServices.getMetadataVersion();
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
