package css.core.operationhandlers;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.DataAcquisitionService;
import css.core.appservices.fas.ArchivingServices;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.MetadataMismatchException;
import css.core.appservices.mas.VersionObj;
import css.core.appservices.metadataservices.MetadataServicesProvider;
import css.core.cpm.ReadDeviceStep;
import css.core.io.CssIOException;
import css.core.screens.tools.RemoteAccessLoginBannerScreenMaker;
import css.core.service.ScreenManagerProxy;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssClassLoader;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.ErrorLogUtilities;
import css.core.util.lock.FileInstanceLocker;

import pnm.config.misc.ParamData;
import pnm.ui.PnmDialog;
import pnm.ui.progressindicator.ProgressIndicator;
import pnm.util.EngineUtilities;
import pnm.util.EngineUtilitiesException;
import pnm.util.OperationHandlerIfc;
import pnm.util.ResourceLocker;
import pnm.util.path.PathConstants;

/**
 * This handler is called when the user selects <b>Read Configuration from Device</b>.
 */
public class ReadOperationHandler implements OperationHandlerIfc, CssConstants {

	private static final CssLogger LOG = CssLogger.getCssLogger(ReadOperationHandler.class);

	private ProgressIndicator m_oReadIndicator = null;

	/**
	 * Lock file paths, built once when the class loads and shared by every instance. The major
	 * version is part of each name, so separate major versions of this program use separate locks.
	 * If building them throws, both stay null and every later lock or unlock in a Read is handed
	 * null.
	 */
	private static String METADATA_RESOURCE = null;
	private static String SERVICE_RESOURCE = null;
	
	// Whether the last Read succeeded.
	private static boolean m_readSuccessful = false;
	
	public ReadOperationHandler()
	{
	    super();
	}
	
	/**
	 * Initializes resource lock names for this read operation and its included services.
	 */
	static
	{
		try
		{
			VersionObj cssVersion = new VersionObj(PathConstants.CSS_VERSION_VARIABLE.toString()); 
			METADATA_RESOURCE = new StringBuffer(FileInstanceLocker.getResourcesDir())
			.append("metadata_read")
			.append('_')
			.append(cssVersion.getMajorVersion())
			.append(FileInstanceLocker.getLockFileExtension())
			.toString();

			SERVICE_RESOURCE = new StringBuffer(FileInstanceLocker.getResourcesDir())
			.append("service_read")
			.append('_')
			.append(cssVersion.getMajorVersion())
			.append(FileInstanceLocker.getLockFileExtension())
			.toString();
		}
		catch (CSSException cssEx)
		{
			LOG.error("static init - resource names were not created!", cssEx);
		}
		
		// Default false for (re)reads.
		m_readSuccessful = false;
	}

	/* (non-Javadoc)
	 * @see pnm.util.OperationHandlerIfc#operationSelected(java.lang.String, java.lang.Object)
	 */
	@Override
	public void operationSelected(String operation_selected, Object argument)
	{
		LOG.enter("operationSelected",
					new Object[]{operation_selected, argument});

		// Will be used to revert to previously selected operations if
		// a failure occurs.
		String prevOper = null;
		// Will be used to stop Read if canceling in middle of overwrite check.
		boolean proceed = true;
		Object chainedHandler = null;
		// The flag is reset on every call so that a canceled or failed Read never reports the
		// success of an earlier Read.
		m_readSuccessful = false; // Default false for (re)reads.
		
		try
		{
			// Disable Read as a second Read is not allowed while one is in progress.
			EngineUtilities.getMainApplicationWindow().disableActionItem("Read_Configuration_From_Device");
			// Disable main application to prevent second Read during one in progress.
			EngineUtilities.lockMainApplicationWindow();
			
			// Stop operation if canceled in middle of overwrite check.
			if ((CSSUtilities.getReadFromDeviceFlag() ||
				 CSSUtilities.getOpenFromArchiveFlag()) &&
				 !(EngineUtilities.closeSelected("ok_to_overwrite")))
			{
				// The overwrite check runs only when a configuration is already present from a
				// Read or an archive. If the user declines, nothing else runs, but the finally
				// block still releases the locks and re-enables Read.
				proceed = false; // Closing interrupted, cancel Read.
			}

			if (proceed)
			{
				// The previous operation is saved here, before the switch, so that the error
				// handlers can restore it. If the Read is canceled at the overwrite check,
				// prevOper stays null.
				prevOper = CSSUtilities.getCurrentlySelectedOperation();
				CSSUtilities.setCurrentlySelectedOperation("read configuration from device");

				// Connect to the device for reading.
				ConnectionService.connectForReadWrite();
	
				// Clear the reset flag.
				CSSUtilities.setResetFlag(false);
	
				// Create progress indicator.
				m_oReadIndicator = new ReadProgressIndicator();
                // The indicator is created before the metadata block because the mismatch handler
                // pushes sub-steps on it.
                ScreenManagerProxy.shutDown();
	
				// Remove parameter data from any previous Read.
                ParamData.removeAllInstances();
	
				// Properties file for the loaded metadata.
				String masterParamDefFile;
	
				// If verification passes, the device's metadata is used as it is. A
				// MetadataMismatchException, fatal or not, makes the handler download and reload
				// the metadata. An incompatible CSS version is thrown as a CSSException and is not
				// retried.
				try // Verifies metadata and loads if needed.
				{	
					MetadataAcquisitionService.verifyMetadata();

					// Check whether acquired metadata and the device are from the same CSS Version.
		            if (!(CSSUtilities.compatibleCssVersion()))
		            {	            
		                throw new CSSException("incompatible_metadata_version");
		            }

					masterParamDefFile = CSSUtilities.getPropertiesFileForMetadata(
													MetadataAcquisitionService.getMetadataFilename());
				}
				catch (MetadataMismatchException metaEx)
				{
					// A fatal mismatch is only logged at a higher level. Both kinds of mismatch
					// take the same reload path.
					if (metaEx.isFatal() == true)
					{
						LOG.error("Cannot Verify Metadata Loaded Metadata " +
										"with Device. Need Reload.", metaEx);
					}
					else
					{
						LOG.debug("Need to load metadata, details: ", metaEx);
					}

					// Each pushProgressSubStep advances the bar of the indicator's current step.
					// The counts here must stay in line with the sub-step totals given in
					// ReadProgressIndicator.
					m_oReadIndicator.pushProgressSubStep();
					// Lock the metadata resource.
					ResourceLocker.getInstance().lockResource(METADATA_RESOURCE);
					
					m_oReadIndicator.pushProgressSubStep();
					// Download the metadata from the device.
					MetadataAcquisitionService.getMetadata();
					
		            // Check whether acquired metadata and the device are from the same CSS Version.
		            if (!(CSSUtilities.compatibleCssVersion()))
		            {
		            	// Unlock the metadata resource.
			            ResourceLocker.getInstance().unlock(METADATA_RESOURCE);
			            
		                // The metadata lock is released before the throw. The finally block also
		                // calls unlock on it.
		                throw new CSSException("incompatible_metadata_version");
		            }

					masterParamDefFile = CSSUtilities.getPropertiesFileForMetadata(
									MetadataAcquisitionService.getMetadataFilename());
					// Completely reset metadata/GUI for reload.
					EngineUtilities.resetMetadata();
					// Load the metadata from the device.
					EngineUtilities.loadMetadata(
							MetadataAcquisitionService.getMetadataFilename(),
							masterParamDefFile);

					// Unlock the metadata resource.
		            ResourceLocker.getInstance().unlock(METADATA_RESOURCE);
				}
	
				// Acquire parameter data from the device.
				DataAcquisitionService.getParamData();
	
	            // Need to set loader to null to cause creation of a new loader.
				EngineUtilities.setCssClassLoader(null);
	            // The loader is cleared and the metadata services are reset before the new loader
	            // is created, so the services of the new device are loaded fresh and not from the
	            // loader of an earlier Read.
	            MetadataServicesProvider.reset();
				
		        // Set read root and (re)create class loader for new devices.
		        CssClassLoader.setServiceRootPath(MetadataAcquisitionService.getServiceFilename());
				EngineUtilities.setCssClassLoader(new CssClassLoader());

		        // Lock the service resource.
		        ResourceLocker.getInstance().lockResource(SERVICE_RESOURCE);

		        m_oReadIndicator.pushProgressSubStep();
		        boolean initializeService;
				// A service that fails to initialize does not end the Read. The result is kept in
				// initializeService, which is later used to report the failure and disable the
				// Service menu.
				if (!MetadataAcquisitionService.initializeService())
				{
					// If initializing the service fails just set a flag.
					initializeService = false;
				}
				else
				{
					initializeService = true;
				}

	        	// Unlock the service resource.
	            ResourceLocker.getInstance().unlock(SERVICE_RESOURCE);

				m_oReadIndicator.pushProgressSubStep();
				Integer majorVersion =
					CSSUtilities.getComponentMajorVersion(MetadataAcquisitionService.getMetadataVersion());
				
				// The DTD file is fetched only when metadata older than major version 12 was found
				// and the service initialized. A null version skips this step.
				if (majorVersion != null &&  
					majorVersion.intValue() < 12 &&
					initializeService)
				{
					ErrorLogUtilities.getDtdFile();
				}
		
				// The init-config flag stays false while the GUI is rebuilt. validateOnRead sets
				// it back to true once Save is enabled again.
				CSSUtilities.setInitConfigFlag(false);
				
				m_oReadIndicator.pushProgressSubStep();
	            // Lock the metadata resource.
	            ResourceLocker.getInstance().lockResource(METADATA_RESOURCE);

				m_oReadIndicator.pushProgressSubStep();
				// Rebuild the GUI from the loaded metadata.
				EngineUtilities.setLoadedMetadataMajorVer(ArchivingServices.getMetadataMajorVersion());
				// The GUI is rebuilt while the metadata lock is held, because it reads the
				// metadata file.
				EngineUtilities.buildGUI(MetadataAcquisitionService.getMetadataFilename(),
											PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString(),
											true,
											masterParamDefFile);
		        
	        	// Unlock the metadata resource.
	            ResourceLocker.getInstance().unlock(METADATA_RESOURCE);
	            // Allow progress bar to appear.
	            m_oReadIndicator.showProgressIndicator(EngineUtilities.getMainApplicationWindow());

	            m_oReadIndicator.pushProgressSubStep();
		        if (ConnectionService.getConnectionType().equalsIgnoreCase("ethernet"))
		        {
		        	// Change serial radio buttons in serial menu to having none selected.
		        	CssDefaultMenuHandler.disableSerialMenuChoices(EngineUtilities.getMainApplicationWindow());
		        }
		        CssDefaultMenuHandler.updateMenuChoices(EngineUtilities.getMainApplicationWindow());

		        // Disable options menu.
		        EngineUtilities.getMainApplicationWindow().disableActionItem("Properties");

		        // Add the Service menu to the GUI (these options were not initially
		        // available because no Read had been performed yet).
		        CSSUtilities.addServiceMenuItem();
		        // Lock the main application window again.
		        EngineUtilities.lockMainApplicationWindow();
		        
				// The flag is set before the security parameters are read. If that read fails, the
				// flag stays set even though the Read is not marked successful.
				CSSUtilities.setReadFromDeviceFlag();
				
				// Read the security parameters from the device.
				m_oReadIndicator.pushProgressSubStep();
				ReadSecurityParams();
								
				// Perform Read validations.
				m_oReadIndicator.pushProgressSubStep();
				// This ends step 1 of ReadProgressIndicator and starts step 2. Step 1 has 9
				// sub-steps and step 2 has 2.
				m_oReadIndicator.pushProgressStep();
				
				m_oReadIndicator.pushProgressSubStep();
				validateOnRead(operation_selected);

				// If any defaulted values were encountered, display status
				// message accordingly.
				m_oReadIndicator.pushProgressSubStep();
				String defaultedValuesStatusMessage = EngineUtilities.getDefaultedFieldsDisplayInfo();
				if(defaultedValuesStatusMessage != null && defaultedValuesStatusMessage.length() > 0)
				{
					m_oReadIndicator.setOperationStatusDone(defaultedValuesStatusMessage);
				}
				else
				{
					m_oReadIndicator.setOperationStatusDone("read_successful");
				}
				
				// Mark the Read as successful.
				m_readSuccessful = true;
				
				// The Read still counts as successful here. Only the status shown and the Service
				// menu reflect that the service failed to initialize.
				if (!initializeService)
				{
					// If the service initialization failed, then make sure the status indicator
					// reflects that information.
					m_oReadIndicator.setOperationStatusFailed("Unable to initialize service screens.");
		            CSSUtilities.disableServiceMenu();
				}
			}
		}
		catch (EngineUtilitiesException pnmEx)
		{
            CSSUtilities.disableServiceMenu();
		    
			LOG.error("Problem with Reading Device (PNM engine exception)", pnmEx);

			PnmDialog.error(EngineUtilities.getMainApplicationWindow(), 
							"read_failed");
			CSSUtilities.setCurrentlySelectedOperation(prevOper);
		}
		catch (CSSException cssEx)
		{
		    // isCancelButtonPressed returns a Boolean, and a null value means no cancel state has
		    // been recorded. The status is set back to null after this check so the next Read
		    // starts clean.
		    if (ConnectionService.getProtocolListener() != null &&
		        ConnectionService.getProtocolListener().isCancelButtonPressed() != null)
		    {
	            if (ConnectionService.getProtocolListener().isCancelButtonPressed() == true)
	            {
	                if(null != m_oReadIndicator)
	                {
	                	m_oReadIndicator.closeProgressIndicator();
	                }
	                else
	                {
	                	LOG.error("operationSelected - Read Indicator is null!", cssEx);
	                }
	                LOG.trace("Login canceled");
	            }
	            else if (ConnectionInfoObject.getConnectionType().equalsIgnoreCase("ethernet") &&
	            		ConnectionInfoObject.getFtpCredentials() == null)
	        	{
	        		PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_login_to_device");
	        	}
	            else if (cssEx.isShown())
	            {
	            	PnmDialog.error(EngineUtilities.getMainApplicationWindow(), cssEx.getMessage());
	            }

	            ConnectionService.getProtocolListener().setCancelButtonStatus(null);
		    }
		    else if (cssEx.isShown())
		    {
            	PnmDialog.error(EngineUtilities.getMainApplicationWindow(), cssEx.getMessage());
		    }

            CSSUtilities.disableServiceMenu();
		    
			LOG.error("Problem with Reading Device (CSS Exception)", cssEx);
			CSSUtilities.setCurrentlySelectedOperation(prevOper);
		}
		catch (CssIOException cssIoEx)
		{
			// The service menu is left enabled here.
			LOG.warn("Problem with Reading Device (CSS IO Exception)", cssIoEx);
			
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(), cssIoEx.getMessage());
		}
		catch (Exception genEx)
		{
            CSSUtilities.disableServiceMenu();
            
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "Reading from the device failed.");
            
			LOG.error("Problem with Reading Device (general exception)", genEx);
			CSSUtilities.setCurrentlySelectedOperation(prevOper);
		}
		finally
		{
			// Unlock the metadata and service resources.
            ResourceLocker.getInstance().unlock(METADATA_RESOURCE);
            ResourceLocker.getInstance().unlock(SERVICE_RESOURCE);

			// Unlock the Menu Manager
			EngineUtilities.unlockMainApplicationWindow();
			// Enable Read for subsequent operations.
			EngineUtilities.getMainApplicationWindow().enableActionItem("Read_Configuration_From_Device");
			// The indicator is cleared after each Read, so getProgressIndicator returns null
			// unless a Read is in progress.
			m_oReadIndicator = null;
		}
			
		LOG.exit("operationSelected");
	}
	
    /**
     * This only runs when the device supports security parameters. It builds the banner service
     * for a Read and shares it with ToolsOperationalHandler, so the Tools banner screen reuses the
     * loaded data.
     */
    private void ReadSecurityParams() throws CssIOException
    {
        LOG.enter("ReadSecurityParams");
        
		if( true == MetadataAcquisitionService.isDeviceSecurityParamsCapable())
		{
		    // Check to make sure the device supports security feature			
			RemoteAccessLoginBannerScreenMaker m_remoteAccessLoginBanner = RemoteAccessLoginBannerScreenMaker.getService(RemoteAccessLoginBannerScreenMaker.OperationSelected.READ);
            // This marks the banner as regenerated by a Read, so ToolsOperationalHandler accepts
            // it even after the IP address has changed.
            RemoteAccessLoginBannerScreenMaker.setServiceRegenerated(true);
            
            // Read security params
            m_remoteAccessLoginBanner.buildService(false);
			
            // Set remote Access Login Banner instance in Tools Operation Handler.
            ToolsOperationalHandler.setRemoteAccessLoginBanner(m_remoteAccessLoginBanner);
            
			// Check for Read success
			if(Boolean.FALSE == m_remoteAccessLoginBanner.isRemoteAccessReadSuccess())
			{
			    LOG.error("Read Security Params failed");
				// Something went wrong during Read operation, so throw exception
				throw new CssIOException("unable_to_read_security_parameters");
			}
		}
        
        LOG.exit("ReadSecurityParams");
    }

	/**
	 * Obtain indication of whether a read successfully occurred.
	 * 
	 * @return m_readSuccessful.
	 */
	public static boolean isReadSuccessful()
	{
		LOG.enter("isReadSuccessful");
		LOG.exit("isReadSuccessful");
		return m_readSuccessful;
	}
	
	/**
	 * Validates the configuration that was read and re-enables saving and writing.
	 */
	private void validateOnRead(String operation_selected) 
	{
	    LOG.enter("validateOnRead");
	    
	    try
	    {
	    	// Disable saving and writing during validation.
	        EngineUtilities.getMainApplicationWindow().disableActionItem("Save");
	        EngineUtilities.getMainApplicationWindow().disableActionItem("Save_As");
	        EngineUtilities.getMainApplicationWindow().disableActionItem("Write_Configuration_To_Device");
			Object [] validationObjs = {operation_selected,
										"ReadOperationHandler"};
	        if(!EngineUtilities.validateOnRead(validationObjs))
	        {
	            LOG.warn("Read Validation Failed");
	        }
	    }
	    catch (Exception selEx)
	    {
	        LOG.error("Read Validation Failed", selEx);
	    }

        CSSUtilities.checkForDeviceStatus();
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");
	    
	    // Set the init config flag now that Save is enabled.
	    CSSUtilities.setInitConfigFlag(true);
        
	    LOG.exit("validateOnRead");
	}
	
	/** Returns the progress indicator of the Read in progress. */
	public ProgressIndicator getProgressIndicator()
	{
		LOG.enter("getProgressIndicator");
		LOG.exit("getProgressIndicator");
		return m_oReadIndicator;
	}

	/**
	 * This class provides the Progress Indicator GUI for the Read operation.
	 */
	private class ReadProgressIndicator extends ProgressIndicator
	{
		private final CssLogger LOG = CssLogger.getCssLogger(ReadProgressIndicator.class);
	    
	    public ReadProgressIndicator()
	    {
	        LOG.enter("ReadProgressIndicator");
	        
	        setOperationName("css015.progress.read_name");

	        // The second argument is the number of sub-steps in each step: 9 for loading and 2 for
	        // validation. These counts must match the pushProgressSubStep calls in
	        // operationSelected.
	        addOperationStep(new ReadDeviceStep("css015.progress.read_step_1", 9));
	        addOperationStep(new ReadDeviceStep("css015.progress.read_step_2", 2));
	        setOperationStatusInProgress("css015.progress.default_status");

			// Finish initialization after the steps have been added.
			postInit();
	        
	        LOG.exit("ReadProgressIndicator");
	    }
	}
	
}
