/*
 * Handles the open, save, save as and properties commands of the main window for archive files.
 * operationSelected dispatches on the operation name. open rebuilds metadata, parameter data, the
 * class loader and the GUI from an archive while driving a two-step progress indicator. save and
 * save as share the Saver template, whose doSave validates, runs remote access banner checks for
 * metadata major versions above 11, then calls the subclass's delegateSave. The static progress
 * indicator and open-success flag are shared by these paths and exposed through static getters,
 * and each path releases the archive file lock when it ends.
 */
package css.core.operationhandlers;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.DisconnectionService;
import css.core.appservices.fas.ArchivingServices;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.metadataservices.MetadataServicesProvider;
import css.core.cpm.OpenStep;
import css.core.cpm.SaveStep;
import css.core.screens.tools.RemoteAccessLoginBannerScreenMaker;
import css.core.service.ScreenManagerProxy;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssClassLoader;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.io.File;

import pnm.config.misc.ParamData;
import pnm.ui.PnmDialog;
import pnm.ui.PnmTable;
import pnm.ui.progressindicator.ProgressIndicator;
import pnm.util.EngineUtilities;
import pnm.util.EngineUtilitiesException;
import pnm.util.OperationHandlerIfc;
import pnm.util.ResourceLocker;
import pnm.util.path.PathConstants;

/**
 * Stateless apart from its static fields, so every instance dispatches to the same shared static
 * operations.
 */
public class FileOperationHandler implements OperationHandlerIfc, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(FileOperationHandler.class);
    /**
     * Passed as the second validation parameter by validateOnRead and doSave, next to the
     * operation name.
     */
    public static final String FILE = "FileOperationHandler";
    /**
     * Shared by open and the save paths: open replaces it and nulls it in its finally block, while
     * doSave replaces it and leaves it set afterwards.
     */
    private static ProgressIndicator c_oProgressIndicator = null;
    /**
     * These names are matched case-insensitively in operationSelected, and the open, save and save
     * as values are also stored as the currently selected operation.
     */
    private static final String OPEN_OPERATION = "open";
    private static final String SAVE_OPERATION = "save";
    private static final String SAVEAS_OPERATION = "save as";
    private static final String PROPERTIES_OPERATION = "properties";
    /**
     * Reset to false at the start of each open and set true only after every open step has passed,
     * so it is false during an open and after a failed one.
     */
    private static boolean m_openSuccessful = false;

    @Override
    public void operationSelected(String p_sOperationName,
                                                                Object p_oOperationData)
	{
		LOG.enter("operationSelected", new Object[]{p_sOperationName, p_oOperationData});
        // An unrecognised operation name runs none of the branches, but the unlock check below
        // still happens.
        if (p_sOperationName.equalsIgnoreCase(OPEN_OPERATION))
        {
            open();
        }
        else if (p_sOperationName.equalsIgnoreCase(SAVE_OPERATION))
        {
            save();
        }
        else if (p_sOperationName.equalsIgnoreCase(SAVEAS_OPERATION))
        {
            saveAs();
        }
        else if (p_sOperationName.equalsIgnoreCase(PROPERTIES_OPERATION))
        {
            displayProperties();
        }

        // Unlocks the window unless the uncommitted changes window is showing. This also releases
        // a window left locked by a save that failed with a CSSException.
        if (!EngineUtilities.getUncommittedChangesWindow().isVisible())
        {
            EngineUtilities.unlockMainApplicationWindow();
        }
		LOG.exit("operationSelected");
    }
    
    private static void open()
    {
		LOG.enter("open");
        // Cleared when the user declines to close the current data, which skips the whole open.
        boolean bContinueOpen = true;
        m_openSuccessful = false;
        // Kept so that any failure below can restore the operation that was selected before this
        // open.
        String sPreviousOperation = null;

        //Repaint the main window
        EngineUtilities.getMainApplicationWindow().repaint();
        
        // The close prompt is only needed when data is already loaded, either read from a device
        // or opened from an archive.
        if (CSSUtilities.getReadFromDeviceFlag() || CSSUtilities.getOpenFromArchiveFlag())
        { 
             if (!EngineUtilities.closeSelected("ok_to_overwrite"))
             {
                 bContinueOpen = false;
             }
        }

        if (bContinueOpen)
        {
        	try
        	{
        		EngineUtilities.lockMainApplicationWindow();
        		sPreviousOperation = CSSUtilities.getCurrentlySelectedOperation();
        		// Marked as the current operation before any loading, so code running during the
        		// open sees it as an open.
        		CSSUtilities.setCurrentlySelectedOperation(OPEN_OPERATION);

        		//Release all param data instances
        		ParamData.removeAllInstances();

        		//Initialise things
        		ArchivingServices.open();

                //Shut the screen manager down.
                ScreenManagerProxy.shutDown();
        		
				//Create the Open Progress Indicator
	        	c_oProgressIndicator = new OpenProgressIndicator();

        		//Get the metadata from the archive
	        	MetadataAcquisitionService.getMetadataFromArchive();
				// OpenProgressIndicator declares six sub-steps for step one and two for step two.
				// This open pushes five sub-steps, then a step, then two sub-steps around
				// validateOnRead.
				c_oProgressIndicator.pushProgressSubStep();

				//Clear existing instances
            	EngineUtilities.resetMetadata();
				c_oProgressIndicator.pushProgressSubStep();
            
            	//Load metadata
	        	EngineUtilities.loadMetadata(
                    MetadataAcquisitionService.getMetadataFilename(),
                    CSSUtilities.getPropertiesFileForMetadata(MetadataAcquisitionService.
                        getMetadataFilename()));
				//If no param file is archived, create a default param file
				if(!ArchivingServices.checkForArchivedParamFile())
				{
					// Without an archived param file the GUI build below would have no global
					// param chain, so a default one is created at that path.
					EngineUtilities.createDefaultParamFile(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString());					
				}
        		// The old loader is cleared and the metadata services provider reset before a new
        		// CssClassLoader is installed, so the new loader is created only after that reset.
        		EngineUtilities.setCssClassLoader(null); 
        		MetadataServicesProvider.reset();
        		CssClassLoader oClassLoader = new CssClassLoader();
        		EngineUtilities.setCssClassLoader(oClassLoader);
        		
        		c_oProgressIndicator.pushProgressSubStep();
            
            	//Build the GUI
            	EngineUtilities.setLoadedMetadataMajorVer(ArchivingServices.getMetadataMajorVersion());
                // The final argument true and the properties file for the freshly acquired
                // metadata file are passed with the global param chain, matching what loadMetadata
                // used above.
                EngineUtilities.buildGUI(MetadataAcquisitionService.getMetadataFilename(),
                                    PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString(), true,
                                         CSSUtilities.getPropertiesFileForMetadata(
                                             MetadataAcquisitionService.getMetadataFilename()));
            
                CssDefaultMenuHandler.updateMenuChoices(EngineUtilities.getMainApplicationWindow());
        	
                // Shown only after the GUI is built, with the rebuilt main window as its parent.
                c_oProgressIndicator.showProgressIndicator(EngineUtilities.getMainApplicationWindow());
            
        		c_oProgressIndicator.pushProgressSubStep();
                DisconnectionService service = DisconnectionService.getService();
            	// Only connection state 1 enables the disconnect button. Any other state disables
            	// both the disconnect and the device information buttons.
            	if (ConnectionInfoObject.getConnectionState() == 1)
            	{  
            		service.enableDisconnectButton();
            		
            		String deviceType = ConnectionInfoObject.getDeviceType();
					// The device information button is enabled only for the four device type
					// checks below; any other type disables it.
					if (Devices.isConvBrApplication(deviceType)
                        || Devices.isIsrApplication(deviceType)
						|| Devices.isHpdBrApplication(deviceType)
						|| Devices.isMsBrApplication(deviceType))
					{
						service.enableDeviceInformationButton();
					}
					else
					{
						service.disableDeviceInformationButton();
					}					
            	}
            	else
            	{
            		service.disableDisconnectButton();
            		service.disableDeviceInformationButton();
            	}
            	CSSUtilities.setOpenFromArchiveFlag();
            	CSSUtilities.initializeMenusFromArchive();
                // Comparing the autoboxed result with Boolean.TRUE holds exactly when the major
                // version is above 11, because Boolean.valueOf returns the shared TRUE instance.
                if (Boolean.TRUE == (getMetadataVersion() > 11))
                { 
                    ArchivingServices.getSecurityParamFile();
                    // The banner built for OPEN is stored in ToolsOperationalHandler, so a later
                    // doSave reuses it instead of building one for SAVE.
                    RemoteAccessLoginBannerScreenMaker oBanner=RemoteAccessLoginBannerScreenMaker.getService(RemoteAccessLoginBannerScreenMaker.OperationSelected.OPEN);
                    oBanner.buildService(false);
                    ToolsOperationalHandler.setRemoteAccessLoginBanner(oBanner);
                    RemoteAccessLoginBannerScreenMaker.performRead(true);
                }
                else
                {//if remote feature does not support, delete security file if exists 
                   // Removing the file keeps security parameters from an earlier archive from
                   // carrying over to a version 11 or older archive.
                   File oFile = new File(CssConstants.SECURITY_PARAM_FILE);
			       if (true == oFile.exists())
                   {      
                       oFile.delete();
                   }
                }
                
				c_oProgressIndicator.pushProgressSubStep();
    			// Closes step one after its fifth sub-step push and moves the indicator to step
    			// two.
    			c_oProgressIndicator.pushProgressStep();
    			c_oProgressIndicator.pushProgressSubStep();

    			// Never throws out of here, so a validation failure still lets the open finish as
    			// successful.
    			validateOnRead();
    			c_oProgressIndicator.pushProgressSubStep();
                String sDefaultedFieldsDisplayInfo = EngineUtilities.getDefaultedFieldsDisplayInfo();
                // A non-empty defaulted-fields text replaces the plain success key as the done
                // status, so the user sees which fields were defaulted.
                if (sDefaultedFieldsDisplayInfo != null &&
                    sDefaultedFieldsDisplayInfo.length() > 0)
                {
                    c_oProgressIndicator.setOperationStatusDone(sDefaultedFieldsDisplayInfo);
                }
                else
                {
                    c_oProgressIndicator.setOperationStatusDone("css015.progress.open_success");
                }

            	CSSUtilities.setCodeplugStatus("Active");
  
                m_openSuccessful = true;  
        	}
        	catch(EngineUtilitiesException oException)
        	{
                // Engine failures get the generic open_failed dialog, whatever their message.
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                    "open_failed");
        		LOG.error("Problem with Opening An Archive: " + oException.getMessage(), oException);
                CSSUtilities.setCurrentlySelectedOperation(sPreviousOperation);
        	}
            catch (CSSException oException)
            {
                // A CSSException shows its own message, and only when its shown flag is set; it is
                // always logged.
                if(oException.isShown())
                {
                    PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                        oException.getMessage());
                }
				LOG.error("Problem with Opening An Archive: " + oException.getMessage(), oException);
                CSSUtilities.setCurrentlySelectedOperation(sPreviousOperation);
            }
        	catch(Exception oException)
        	{
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                    "open_failed");
        		LOG.error("Problem with Opening An Archive: " + oException.getMessage(), oException);
                CSSUtilities.setCurrentlySelectedOperation(sPreviousOperation);
        	}
            finally
            {
                // unlock it after we finish with the archive file we locked
                ResourceLocker.getInstance().unlock(
                    ArchivingServices.getLockArchiveFileName());

                //Unlock main application
                EngineUtilities.unlockMainApplicationWindow();
                
                // Cleared on every path, so getProgressIndicator returns null once an open has
                // finished.
                c_oProgressIndicator = null;
            }
        }
        LOG.exit("open");
    }
    
    private static void save()
    {
        LOG.enter("save");
        try
        {
            // Supplies ArchivingServices.save as the write step, plus the save operation name and
            // the save validation message key.
            Saver saver = new Saver()
            {

                @Override
                protected void delegateSave() throws CSSException, EngineUtilitiesException
                {
                    LOG.enter("delegateSave", new Object[]{"ArchivingServices.save()"});
                    ArchivingServices.save();
                    LOG.exit("delegateSave");
                }

                @Override
                protected String getOperationType()
                {
                    LOG.enter("getOperationType");
                    LOG.exit("getOperationType", SAVE_OPERATION);
                    return SAVE_OPERATION;
                }

                @Override
                protected String getValidationException()
                {
                    LOG.enter("getValidationException");
                    LOG.exit("getValidationException", "save_validation_failed");
                    return "save_validation_failed";
                }
            };
            // doSave rethrows CSSException after marking the indicator failed, and it lands in the
            // catch below.
            saver.doSave();
        }
        catch (Exception oException)
        {
            // The exception is not passed on, so operationSelected still runs its unlock check
            // after a failed save.
            LOG.error("Problem while performing Save operation: " + oException.getMessage());
            c_oProgressIndicator.closeProgressIndicator();
        }
        LOG.exit("save");
    }

    private static void saveAs()
    {
        LOG.enter("saveAs");
        try
        {
            // Same as save except that the write step is ArchivingServices.saveAs and the names
            // identify save as.
            Saver saver = new Saver()
            {

                @Override
                protected void delegateSave() throws CSSException, EngineUtilitiesException
                {
                    LOG.enter("delegateSave", new Object[]{"ArchivingServices.saveAs()"});
                    ArchivingServices.saveAs();
                    LOG.exit("delegateSave");
                }

                @Override
                protected String getOperationType()
                {
                    LOG.enter("getOperationType");
                    LOG.exit("getOperationType", SAVEAS_OPERATION);
                    return SAVEAS_OPERATION;
                }

                @Override
                protected String getValidationException()
                {
                    LOG.enter("getValidationException");
                    LOG.exit("getValidationException", "save_as_validation_failed");
                    return "save_as_validation_failed";
                }
            };
            saver.doSave();
        }
        catch (Exception oException)
        {
            LOG.error("Problem while performing Save As operation: " + oException.getMessage());
            c_oProgressIndicator.closeProgressIndicator();
        }
        LOG.exit("saveAs");
    }

	/**
	 * Just display the props screen.
	 */    
    private static void displayProperties()
    {
		// Errors are reported here and never reach operationSelected.
		LOG.enter("displayProperties");
    	try
    	{
        	ArchivingServices.displayPropertiesScreen();
    	}
        catch(CSSException oException)
        {
            // Mirrors open: a CSSException gets a dialog only when its shown flag is set, and any
            // other exception gets the fixed display__properties_failed message.
            if(oException.isShown())
            {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                    oException.getMessage());
            }
            LOG.error("Problem with Displaying Properties Screen: " + oException.getMessage());
        }
    	catch(Exception oException)
    	{
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                "display__properties_failed");
    		LOG.error("Problem with Displaying Properties Screen: " + oException.getMessage());
    	}
		LOG.exit("displayProperties");
    }

    private static void validateOnRead()
    {
		LOG.enter("validateOnRead");
		try
		{
    		// The three write-related actions are disabled while validation runs, so nothing can
    		// be saved or written mid-check.
    		EngineUtilities.getMainApplicationWindow().disableActionItem("Save");
    		EngineUtilities.getMainApplicationWindow().disableActionItem("Save_As");
    		EngineUtilities.getMainApplicationWindow().disableActionItem("Write_Configuration_To_Device");
      		// The operation name and FILE tell the engine this validation comes from opening a
      		// file.
      		if (!EngineUtilities.validateOnRead(new Object[]{OPEN_OPERATION,
                                                  FILE}
                                                ))
      		{
				// A failed result or an exception is only logged as a warning and never stops the
				// open.
				LOG.warn("validateOnRead - Open Validation Failed");
      		}	
		}
		catch (Exception p_oException )
		{
			LOG.warn("validateOnRead - Open Validation Failed", p_oException);
		}
		
		// Re-enabled on every outcome, including validation failure, because the catch above
		// swallows all exceptions.
		EngineUtilities.getMainApplicationWindow().enableActionItem("Save");		
		EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
		EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");
		LOG.exit("validateOnRead");
    }
    
    /**
     * Takes the text from index 1 up to the first dot as the major version. For a value such as
     * R12.05 the substring is 12, which parses to 12.
     */
    private static int getMetadataVersion()
    {
        LOG.enter("getMetadataVersion");
        String sVersion = ArchivingServices.getMetadataVersion();
        // Assumes a leading character and a dot; a string without a dot makes indexOf return -1
        // and substring throw.
        String sMajorVersion = sVersion.substring(1,sVersion.indexOf("."));
        int retVal = Integer.parseInt(sMajorVersion);
        LOG.exit("getMetadataVersion", sMajorVersion);
        return retVal;
    }

    public static boolean isOpenSuccessful()
    {
        LOG.enter("isOpenSuccessful");
        LOG.exit("isOpenSuccessful");
        return m_openSuccessful;
    }
    
    /**
     * Returns the open indicator during an open, null after it, and the last save indicator after
     * any doSave.
     */
    public static ProgressIndicator getProgressIndicator()
    {
        LOG.enter("getProgressIndicator");
        LOG.exit("getProgressIndicator");
        return c_oProgressIndicator;
    }
    
    /**
     * Step one has two sub-steps and step two has four. doSave pushes one sub-step, then a step,
     * then four sub-steps, matching these counts.
     */
    private static class SaveProgressIndicator extends ProgressIndicator
    {
		private static final CssLogger LOG = CssLogger.getCssLogger(SaveProgressIndicator.class);
        public SaveProgressIndicator()
        {
			LOG.enter("SaveProgressIndicator");
            setOperationName("css015.progress.save_name");
        	// Step 1
            addOperationStep(new SaveStep("css015.progress.save_step_1", 2));
        	// Step 2
            addOperationStep(new SaveStep("css015.progress.save_step_2", 4));
            
            setOperationStatusInProgress("css015.progress.default_status");
        
            // Called after both steps and the status are set, so it sees the full step list.
            postInit();
			LOG.exit("SaveProgressIndicator");
        }
    }

    /**
     * Step one declares six sub-steps and step two declares two; open pushes these through the
     * static indicator.
     */
    private static class OpenProgressIndicator extends ProgressIndicator
    {
		private static final CssLogger LOG = CssLogger.getCssLogger(OpenProgressIndicator.class);
        public OpenProgressIndicator()
        {
			LOG.enter("OpenProgressIndicator");
            setOperationName("css015.progress.open_name");
			// Step 1
            addOperationStep(new OpenStep("css015.progress.open_step_1", 6));
			// Step 2
            addOperationStep(new OpenStep("css015.progress.open_step_2", 2));
            
            setOperationStatusInProgress("css015.progress.default_status");
        
            postInit();
			LOG.exit("OpenProgressIndicator");
        }
    }

    /**
     * Template for saving: doSave fixes the order of locking, validation, banner checks, write and
     * cleanup, and subclasses supply only the write call and two names.
     */
    private abstract static class Saver
    {
        protected static final CssLogger LOG = CssLogger.getCssLogger(Saver.class);
        /**
         * Used both as the first validation parameter and as the operation recorded after a
         * successful save.
         */
        protected abstract String getOperationType();
        protected abstract void delegateSave() throws CSSException, EngineUtilitiesException;
        /**
         * Despite its name, this returns the message key used for the exception when base
         * validation fails.
         */
        protected abstract String getValidationException();

        public void doSave() throws CSSException
        {
            LOG.enter("doSave");
            try
            {
                // Replaces the shared indicator before anything else, so the catch blocks below
                // can always mark it failed.
                c_oProgressIndicator = new SaveProgressIndicator();

                Object[] oParams = new Object[2];
                EngineUtilities.lockMainApplicationWindow();

                // The save flag is set before validation and cleared on every exit: in the
                // CSSException catch, or after the try for the other outcomes.
                EngineUtilities.setSaveOperation(true);
                EngineUtilities.applyChangeToWindow(false);

                oParams[0] = getOperationType();
                oParams[1] = FILE;

                // The array holds the operation name followed by FILE, for example save and
                // FileOperationHandler.
                boolean bBaseValidationSuccess = EngineUtilities.validateOnWrite(oParams);
                if (!bBaseValidationSuccess)
                {
                    LOG.warn("Metadata validation failed for save operation");
                    // Thrown with its shown flag set, so the catch below shows the validation
                    // message on the progress indicator.
                    throw new CSSException(true, false, getValidationException());
                }
                c_oProgressIndicator.pushProgressSubStep();
                c_oProgressIndicator.pushProgressStep();
                c_oProgressIndicator.pushProgressSubStep();
                if (Boolean.TRUE == (getMetadataVersion() > 11))
                {
                    // A banner is built for SAVE only if no open has stored one already.
                    if(null == ToolsOperationalHandler.getRemoteAccessLoginBanner())
                    {
                       RemoteAccessLoginBannerScreenMaker oBanner=RemoteAccessLoginBannerScreenMaker.getService(RemoteAccessLoginBannerScreenMaker.OperationSelected.SAVE);
                       oBanner.buildService(false);
                       ToolsOperationalHandler.setRemoteAccessLoginBanner(oBanner);
                    }
                    //backup the security param file if success in read 
                    if(Boolean.TRUE==ToolsOperationalHandler.getRemoteAccessLoginBanner().isRemoteAccessReadSuccess())
                    {
                        // When the banner read did not succeed, bBaseValidationSuccess stays true
                        // from validation and no backup is made.
                        bBaseValidationSuccess = ToolsOperationalHandler.getRemoteAccessLoginBanner().backupSecurityParams();
                    }
                    // Reached only when the backup returned false; the shown exception is then
                    // thrown, which skips delegateSave and the window unlock below.
                    if (true != bBaseValidationSuccess)
                    {
                        LOG.warn("RemoteAccessLoginBanner validation failed on save operation");
                        throw new CSSException(true,true, "remote_access_validation_failed");
                    }
                }

                c_oProgressIndicator.pushProgressSubStep();
                // Enabled before the write, so the Properties action is available once the file
                // has been saved.
                EngineUtilities.getMainApplicationWindow().enableActionItem(
                                              "Properties");

                delegateSave();

                c_oProgressIndicator.pushProgressSubStep();
                PnmTable.updateDynamicTables();
                c_oProgressIndicator.pushProgressSubStep();

                c_oProgressIndicator.setOperationStatusDone("css015.progress.save_success");
                // Records the operation only after the write and table update have succeeded.
                CSSUtilities.setCurrentlySelectedOperation(getOperationType());
            }
            catch (CSSException oException)
            {
                if (oException.isShown())
                {
                    c_oProgressIndicator.setOperationStatusFailed(oException.getMessage());
                }
                LOG.trace("doSave - cannot save", oException);
                EngineUtilities.setSaveOperation(false);
                LOG.exit("doSave");
                throw oException;
            }
            catch (Exception oEx)
            {
                // Unlike a CSSException this is not rethrown, so doSave returns normally and the
                // caller cannot tell the save failed.
                c_oProgressIndicator.setOperationStatusFailed("save_failed");
                LOG.error("doSave - Problem while performing Save operation: " +
                       oEx.getMessage());
                LOG.exit("doSave");
            }
            finally
            {
                // unlock it after we finish with the archive file we locked
                ResourceLocker.getInstance().unlock(ArchivingServices.getLockArchiveFileName());
            }
            // These run only on success or on a non-CSS exception; a CSSException is rethrown
            // above and leaves the window locked for the caller to deal with.
            EngineUtilities.setSaveOperation(false);
            // Unlocks the window only on the paths that reach here; the CSSException path depends
            // on operationSelected for this.
            EngineUtilities.unlockMainApplicationWindow();
            LOG.exit("doSave");
        }
    }
}
