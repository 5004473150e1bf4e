package css.core.appservices.mas;

import css.core.util.CSSException;
import css.core.util.CssConstants;
import css.core.util.Devices;

import pnm.util.Audit;

/**
 * Class to get the ISC Metadata from the MAS Cache
 */
public class IscNmaMetadataAcquisition implements MetadataAcquisitionInterface, CssConstants
{
	/**
	 * File name used during logging
	 */
	private static final String FILE = "IscNmaMetadataAcquisition";

	protected MasInfo m_masInfo = null;

	/**
	 * @see MetadataAcquisitionInterface#getMetadata()
	 */
	public MasInfo getMetadata() throws CSSException
	{
		Audit.audit(1009, FILE, "Enter getMetadata()");

		try
		{
			Audit.audit(1010, FILE,
					"Setting the ISC Metadata to D003.01.001 Unitl Version MIB is Supported");
			// The version is fixed, so the device is never queried; any cache failure becomes one
			// ISC-specific error code.
			m_masInfo = MetadataAcquisitionService.getMetadataAndServiceFilesFromCache(
					Devices.ISC.getDevName(), "D003.01.001");
		}
		catch(CSSException e)
		{
			Audit.error(FILE, "Unable to get the ISC Metadata/Service Version: D003.01.001 From Cache");
			throw new CSSException("unable_to_get_the_isc_metadata_or_service_from_cache");
		}

		Audit.audit(1010, FILE, "Exit getMetadata()");

		return m_masInfo;
	}

	/**
	 * @see MetadataAcquisitionInterface#getService()
	 */
	public MasInfo getService() throws CSSException
	{
		Audit.audit(1009, FILE, "Enter getService()");

		try
		{
			Audit.audit(1010, FILE,
					"Setting the ISC Service to D003.01.001 Unitl Version MIB is Supported");
			m_masInfo = MetadataAcquisitionService.getServiceFromCache(Devices.ISC.getDevName(),
					"D003.01.001");
		}
		catch(CSSException e)
		{
			Audit.error(FILE, "Unable to get the ISC Service Version: D003.01.001 From Cache");
			throw new CSSException("unable_to_get_the_isc_service_from_cache");
		}

		Audit.audit(1010, FILE, "Exit getService()");

		return m_masInfo;
	}

	/**
	 * @see MetadataAcquisitionInterface#verifyMetadata()
	 */
	public void verifyMetadata() throws CSSException
	{
		Audit.audit(1009, FILE, "Enter verifyMetadata()");

		// Get the current state and if is is Read, then throwing an exception as we do not support read
		// but if it is a Write then we are OK
		String currentState = System.getProperty("css.state");
		// Only a css.state of WRITE, in any case, passes; a missing property or any other state
		// throws a mismatch.
		if (null != currentState && true == currentState.equalsIgnoreCase("WRITE"))
		{
			Audit.audit(1009, FILE,"Don't do anything on Write For ISC");
			return;
		}

		Audit.audit(1009, FILE,"Just Throwing An Exception On Read For ISC");
		throw new MetadataMismatchException("device_metadata_version_is_not_compatible_with_loaded_metadata");
	}

	/**
	 * @see MetadataAcquisitionInterface#getDTDFile()
	 */
	public String getDTDFile() throws CSSException
	{
		// No DTD file is used for this device.
		return null;
	}
}
