package css.core.appservices.mas;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Retrieve the metadata and services files from the device.
 */
public class CmNmaMetadataAcquisition extends NmaMetadataAcquisition
{
	/**
	 * logger for this class
     */
	private static final CssLogger LOG = CssLogger.getCssLogger(CmNmaMetadataAcquisition.class);

	// Fallback buffer size when the file length is unknown.
	private final int BUFFER_SIZE = 2048;

	/**
	 * Bytes stripped from the start of the downloaded file for major versions below 12.
	 */
	private static final int HEADER = 84;
	/**
	 * Bytes of trailing data dropped from each chunk written.
	 */
	private static final int FOOTER = 4;

	/*
     * @see css.core.appservices.mas.NmaMetadataAcquisition#downloadDeviceFile(java.lang.String, java.lang.String)
	 */
	protected void downloadDeviceFile(String remoteFile, String destFile) throws CSSException
	{
		LOG.enter("downloadDeviceFile");

		// New major versions are downloaded as they are; older ones have a header and footer to strip.
		if(true == isNewComponentMajorVersion(m_newServiceVersion))
		{
			// Download the file directly.
			super.downloadDeviceFile(remoteFile, destFile);
			
			// Raise the reset timeout for the CM device (10 minutes unless configured).
			ConnectionInfoObject.setResetTimeout(System.getProperty("css.gcm8000resetwaittime","600000"));												
		}
		else
		{
			// The file read from the device has a header of 84 bytes and 4 bytes of junk info at the end,
			// which are removed here.

			// The destination file.
			File file = new File(destFile);

			// The temporary file sits beside the destination and is deleted in the finally block,
			// even on failure.
			String newFileName = file.getParent() + File.separator+ "cm_temp";

			// Download into a temporary file first.
			super.downloadDeviceFile(remoteFile, newFileName);

			// Read the temporary file and write it into the destination file without the header.
			File innerFile = new File(newFileName);

			try
			{
				FileInputStream fis = new FileInputStream(innerFile);
				BufferedInputStream bis = new BufferedInputStream(fis);

				FileOutputStream fos = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fos);

				int bytesRead = 0;
				int totalBytesWritten = 0;
				int bytesWritten = 0;

				// length() returns 0 for a missing file, never -1, so the BUFFER_SIZE fallback
				// below is never taken.
				int length = (int)innerFile.length();

				if(length == -1)
				{
					length = BUFFER_SIZE;
				}

				// Skip the 84 bytes from stream and write the rest of buffer into output stream.
				int noBytesRead = bis.read(new byte[HEADER]);

				if(noBytesRead != -1)
				{
					// Sized to the whole remaining file, so normally one read returns all of it
					// and the footer trimming applies once, at the true end.
					byte[] buffer = new byte[length - HEADER];

					// this is the info below which have some null bytes at the end.
					final int MAX_NULLS = 32;
					int nullsRemoved = 0;
					int footerSize = 0;

					// Now iterate through each chunk and write it to the specified output stream
					while((bytesRead = bis.read(buffer)) >= 0)
					{
						// Check if it is a service jar
						if(destFile.indexOf("service") != -1)
						{
							// Scans backwards from just before the footer for up to MAX_NULLS zero
							// bytes.
							int lastIndex = bytesRead - FOOTER;

							// At the end file is having some bytes to be trimmed.
							for(int nCount = 1; nCount <= MAX_NULLS; nCount++)
							{
								if(buffer[lastIndex - nCount] == 0)
								{
									// Found the null, remove it
									nullsRemoved++;

									// This completes the max. remove Nulls.
									if(nCount == MAX_NULLS)
									{
										// This is the bad one...
										LOG.warn("downloadDeviceFile - Potential Error for Service Jar");
										nullsRemoved -= 3;
									}
								}
								else
								{
									// Three of the counted zero bytes are kept; e.g. 10 trailing
									// zeros remove 7.
									if(nullsRemoved > 3)
									{
										// Good Ending removal...
										nullsRemoved -= 3;
										break;
									}
									else
									{
										// Bad Ending Removal...
										LOG.error("downloadDeviceFile - No null at end of the service jar");
										nullsRemoved = 0;
										break;
									}
								}
							}
						}

						// Example: 4 footer bytes plus 7 removed nulls trims 11 bytes from this
						// chunk.
						footerSize = FOOTER + nullsRemoved;
						bytesWritten = bytesRead - footerSize;
						bos.write(buffer, 0, bytesWritten);
						totalBytesWritten = (totalBytesWritten + bytesWritten);
					}
				}
				else
				{
					/* error */
					LOG.error("downloadDeviceFile - read stream problem.");
				}

				bis.close();
				fis.close();
				bos.flush();
				bos.close();
				fos.close();
			}
			catch(IOException ie)
			{
				LOG.error("downloadDeviceFile - Unable to remove header from file", ie);
				LOG.exit("downloadDeviceFile");
				throw new CSSException("unable_to_remove_header_from_file");
			}
			catch(Exception ie)
			{
				LOG.error("downloadDeviceFile - Unable to remove header from file", ie);
				LOG.exit("downloadDeviceFile");
				throw new CSSException("unable_to_remove_header_from_file");
			}
			finally
			{
				// Delete the temporary file
				if(true == innerFile.exists())
				{
					innerFile.delete();
				}
			}
		}

		LOG.exit("downloadDeviceFile");
	}

	/*
     * @see css.core.appservices.mas.NmaMetadataAcquisition#initializeVersionInfo()
	 */
	protected void initializeVersionInfo() throws CSSException
	{
		LOG.enter("initializeVersionInfo");

		// calling super class method first to get all the versions.
		super.initializeVersionInfo();

		// For major version 12 or higher the device becomes CM everywhere: this object, the
		// interface factory, the connection info and the saved file.
		if(true == isNewComponentMajorVersion(m_newMetadataVersion))
		{
			// Switch to the CM device name.
			m_newDeviceName = Devices.CM.getDevName();

			// Also set it as the current device name.
			DeviceInterfaceFactory.setCurrentDeviceName(Devices.CM.getDevName());

			ConnectionInfoObject.setDeviceType(Devices.CM.getDevName());

			// Updating the property file.
			ConnectionService.updateConnectionInfoToFile(Devices.CM.getDevName());

		}

		LOG.exit("initializeVersionInfo");
	}

	/**
	 * Returns true if the major version of the given component version is 12 or higher.
	 */
	private boolean isNewComponentMajorVersion(String version) throws CSSException
	{
		LOG.enter("isNewComponentMajorVersion", new Object[] { version });

		boolean isNewMajorVersion = false;

		// A null major version is treated as an error rather than as an old version.
		Integer nMajorVersion = CSSUtilities.getComponentMajorVersion(version);

		if (null != nMajorVersion)
		{
		    if(nMajorVersion.intValue() >= 12)
		    {
			    isNewMajorVersion = true;
		    }
		}
		else
		{
		    LOG.error("isNewComponentMajorVersion - nMajorVersion == null");
		    throw new CSSException("nMajorVersion == null");
		}

		LOG.exit("isNewComponentMajorVersion", Boolean.toString(isNewMajorVersion));
		return isNewMajorVersion;
	}

}
