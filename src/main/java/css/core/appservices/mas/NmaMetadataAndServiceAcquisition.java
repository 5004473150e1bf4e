package css.core.appservices.mas;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.io.DiskCache;
import css.core.util.CSSException;
import css.core.util.Devices;

import pnm.util.Audit;

public class NmaMetadataAndServiceAcquisition extends NmaMetadataAcquisition {

	private static final String FILE = "NmaMetadataAndServiceAcquisition";
	// The hardware platform the device reports (isrActualHwPlatform: 1 STR 3000, 2 Quantar, 3 GTR 8000)
	protected String m_hardwarePlatformOID = ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.13";
	
	public NmaMetadataAndServiceAcquisition() {
		super();
		Audit.audit(1009, FILE, "Enter Constructor()");
		Audit.audit(1010, FILE, "Exit Constructor()");
	}

	/** 
	 * Verify metadata
	 */ 
	@Override
	public void verifyMetadata() throws CSSException {
		// As in the base method, this never returns normally.
		Audit.audit(1009, FILE, "Enter verifyMetadata()");
		VersionObj deviceMetadataVersion = getDeviceMetadataVersion();
		// throws CPCompatibleException, CPCompatibleWithIncrementException 
		MetadataAcquisitionService.compareDevices();
		MetadataAcquisitionService.compareVersions(
				MetadataAcquisitionService.getVersionObj(),
				deviceMetadataVersion );
		Audit.audit(1010, FILE, "Exit verifyMetadata()");
		//
		// if we got here without exception the metadata is verified...
		//
		// But... we don't want it to be verified, we want it replaced, 
		// so throw a CP Compatible Exception
		//    
		throw new CPCompatibleException("Device metadata version is compatible with loaded metadata.");
	}

	// Return the MAS_INFO Object via the MetadataAcquisitionService
	@Override
	public MasInfo getMetadata() throws CSSException {

		// Internal variable
		String metadataVersion = null;
		String serviceVersion = null;
		String deviceName = null;
		String hardwareVersion = null;
		String hardwareType = null;
		String internalDeviceName = null;
		String internalServiceName = null;
		MaiConfigurationFile maiFileMgr;
		int cssVersion = 0;
		Audit.audit(1009, FILE, "Enter getMetadata()");

		metadataVersion = getMetadataVersion();
		serviceVersion = getServiceVersion();
		// The base flow handles a major version below 4, an ISC platform below 10, or an MsBr
		// application at exactly 4. Everything else resolves the hardware type and caches metadata
		// and service separately.
		deviceName = DeviceInterfaceFactory.getCurrentDeviceName();

		// check ISC platform metadata files
		if (getCssVersion() < 4) {
			m_masInfo = super.getMetadata();
		} else if ( null != deviceName && Devices.isIscPlatform(deviceName) && 
				getCssVersion() < 10 ) {
			m_masInfo = super.getMetadata();
		} else if ( getCssVersion() == 4 && null != deviceName && 
				Devices.isMsBrApplication(deviceName) ) {
			m_masInfo = super.getMetadata();
		} else {
			// MsBr applications use a different hardware platform OID
			if ( getCssVersion() == 5 && null != deviceName && 
					Devices.isMsBrApplication(deviceName) ) {
				// The field is changed on this instance and never reset, so later getDeviceHWType
				// calls keep using this OID.
				m_hardwarePlatformOID = ".1.3.6.1.4.1.161.3.6.12.2.1.4.1.13";
			} 
			// get the hw version type for the device
			hardwareType = getDeviceHWType();

			maiFileMgr = new MaiConfigurationFile(deviceName, hardwareType);
			hardwareVersion = maiFileMgr.getHWType();
			// Stored before any download so that prepareProtocolListener passes it to the FTP
			// listener.
			m_newHwVersion = hardwareVersion;
			internalDeviceName = maiFileMgr.getInternalDeviceName();
			internalServiceName = maiFileMgr.getInternalServiceName();
			// now get metadata and service

			// Get the metadata from the cache
			try {
				// Attempt to fetch the metadata file from the cache.
				MetadataAcquisitionService.getMetadataFromCache(deviceName, metadataVersion);
			} catch (CSSException cssE) {
				// The m_masInfo set here is replaced by the service lookup below, so this step
				// only makes sure the metadata file is cached. A value returned on a cache hit is
				// dropped.
				try {
					Audit.audit(1003, FILE, "Unable to get metadata from cache: " + cssE.toString());
					// Unable to fetch the metadata file from the cache(this implies that it is either not
					// present, and/or invalid). Therefore, we should attempt to download it from the device.
					downloadDeviceFile(getDeviceMetadataFilePathData(),
							DiskCache.createMetadataName(internalDeviceName, metadataVersion));
					// Get the metadata from the cache
					m_masInfo = MetadataAcquisitionService.getMetadataFromCache(deviceName, metadataVersion);
				} catch ( CSSException cE ) { 
					// A CSSException keeps its own message as the new key, so keys such as
					// sftp_unable_to_download_file_from_device survive. Other failures get the
					// generic key.
					Audit.audit(1002, FILE, "Unable to download metadata from device: " + cE.toString());
					throw new CSSException(cE.getLocalizedMessage());
				} catch (Exception ex) {
					Audit.audit(1002, FILE, "Unable to download metadata from device: " + ex.toString());
					throw new CSSException("unable_to_download_metadata_from_device");
				}
			}

			// Look for service in the cache
			try {
				// Attempt to fetch the service file from the cache.
				m_masInfo = MetadataAcquisitionService.getServiceFromCacheUsingHardwareType(internalServiceName,
						serviceVersion,deviceName,hardwareVersion);
			} catch (CSSException cssE) {
				try {
					// The jar is named from the internal service name and looked up with the
					// hardware version, unlike the base flow, which uses the internal device name.
					Audit.audit(1003, FILE, "Unable to get service from cache: " + cssE.toString());
					// Unable to fetch the service file from the cache (this implies that it is either not
					// present, and/or invalid). Therefore, we should attempt to download it from the device.
					downloadDeviceFile(getDeviceServiceFilePathData(),
							DiskCache.createServiceJarName(internalServiceName, serviceVersion));
					// Get the service from the cache  
					m_masInfo = MetadataAcquisitionService.getServiceFromCacheUsingHardwareType(internalServiceName,
							serviceVersion,deviceName,hardwareVersion);
				} catch (Exception cE) {
					Audit.audit(1002, FILE, "Unable to download metadata from device: " + cE.toString());
					throw new CSSException("unable_to_download_metadata_from_device");
				}
			}
		}
		Audit.audit(1010, FILE, "Exit getMetadata() " + m_masInfo);
		return m_masInfo;
	}
	
	// get the hardware version for the device
	protected String getDeviceHWType() {
		String retVal = null;
		Audit.audit(1009, FILE, "Enter getDeviceHWType()");
		retVal = SnmpEngineUtilities.getSnmpValue(ConnectionService.getIPAddress(),m_hardwarePlatformOID);
		Audit.audit(1010, FILE, "Exit getDeviceHWType() value = " + retVal);
		return retVal;
	} 
	
	private int getCssVersion() {
		VersionObj versionObj = null;
		int cssversion = 0;

		Audit.audit(1009, FILE, "Enter getCssVersion()");
		// Get version
		try {
			versionObj = new VersionObj(getMetadataVersion());
			// Any parse or VersionObj failure leaves 0, which sends getMetadata down the base
			// flow. getMetadata calls this up to four times, parsing each time.
			cssversion = Integer.parseInt(versionObj.getMajorVersion());
		} catch (Exception e) {
			Audit.audit(1002, FILE, "Unable get Css version: " + e.toString());
		}
		Audit.audit(1010, FILE, "Exit getCssVersion() " + cssversion);
		return cssversion;
	} 
}
