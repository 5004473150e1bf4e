package css.core.appservices.mas;

import css.core.util.CSSException;

/**
 * Gets the metadata and service files of a device type (recipe type "MetadataAcquisitionInterface").
 */
public interface MetadataAcquisitionInterface
{
	/**
	 * Get the metadata file for the connected device.
	 */
	public MasInfo getMetadata() throws CSSException;

	/**
	 * Get the service file for the connected device.
	 */
	public MasInfo getService() throws CSSException;

	/**
	 * Check the loaded metadata against the device; a MetadataMismatchException tells a mismatch.
	 */
	public void verifyMetadata() throws CSSException;

	/**
	 * Name of the DTD file of the device's error log, or null when there is none.
	 */
	public String getDTDFile() throws CSSException;
}
