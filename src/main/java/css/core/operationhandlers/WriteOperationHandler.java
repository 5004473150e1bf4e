/*
 * Writes the loaded configuration to a connected device, first checking the device's metadata
 * against what is loaded and, if needed, downloading it and rebuilding the GUI. operationSelected
 * drives the whole write: confirmation, a lock that admits one write at a time, pre-write
 * processing, the metadata check, validation, sending parameters and security settings, an
 * optional apply flag and an optional device reset. A WriteProgressIndicator tracks it as two
 * steps of substeps. After a reset, a popup and a chain of Alarm callbacks into alarmCall poll the
 * device until it answers, the reset timeout passes, or the user cancels.
 */
package css.core.operationhandlers;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.DataAcquisitionService;
import css.core.appservices.fas.ArchivingServices;
import css.core.appservices.mas.CPCompatibleException;
import css.core.appservices.mas.CPDowngradeRequiredException;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.MetadataMismatchException;
import css.core.appservices.mas.MetadataUpgradeRequiredException;
import css.core.appservices.mas.VersionObj;
import css.core.appservices.metadataservices.MetadataEventSource;
import css.core.appservices.metadataservices.MetadataServicesProvider;
import css.core.appservices.metadataservices.eventsources.WriteDoneListener;
import css.core.cpm.WriteDeviceStep;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.io.WriteOperationLock;
import css.core.screens.tools.RemoteAccessLoginBannerScreenMaker;
import css.core.service.ScreenManagerIfc;
import css.core.util.Alarm;
import css.core.util.Alarmable;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.component.WaitPopupWithCancel;
import css.core.util.lock.FileInstanceLocker;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.JLabel;

import pnm.config.configwindow.XField;
import pnm.config.misc.ParamData;
import pnm.ui.PnmDialog;
import pnm.ui.PnmTable;
import pnm.ui.progressindicator.ProgressIndicator;
import pnm.util.EngineUtilities;
import pnm.util.EngineUtilitiesException;
import pnm.util.OperationHandlerIfc;
import pnm.util.ResourceLocker;
import pnm.util.SnmpWriteErrorList;
import pnm.util.Translator;
import pnm.util.path.PathConstants;

/**
 * Writes the current configuration to the device, upgrading the loaded
 * metadata first when required, and waits for the device to come back
 * after a reset.
 *
 */
public class WriteOperationHandler implements OperationHandlerIfc, Alarmable, WaitPopupWithCancel.CancelAction {

    private static final CssLogger LOG = CssLogger.getCssLogger(WriteOperationHandler.class);

    /**
     * Lock resource name guarding metadata download; it stays null if the version could not be
     * parsed in the static block.
     */
    private static String METADATA_RESOURCE = null;

    static {
        try {
            VersionObj obj = new VersionObj(PathConstants.CSS_VERSION_VARIABLE.toString());
            // The name is the resources dir plus "metadata_read_", the current major version and
            // the lock-file extension; for major version 3 that gives "<dir>metadata_read_3<ext>".
            METADATA_RESOURCE = new StringBuffer(FileInstanceLocker.getResourcesDir())
                    .append("metadata_read").append('_').append(obj.getMajorVersion())
                    .append(FileInstanceLocker.getLockFileExtension()).toString();
        } catch (CSSException e) {
            LOG.error("static init - resource name was not created!", e);
        }
    }

    /**
     * Alarm currently scheduled to poll for the device; replaced by a new one on each retry from
     * alarmCall.
     */
    private Alarm m_waitForDeviceUpAlarm;
    /**
     * Non-null only while a post-reset wait is shown; alarmCall stops polling once cancel or
     * updateImplementation has set it back to null.
     */
    WaitPopupWithCancel m_oResetPopup = null;
    /**
     * Time the reset wait began, compared with the reset timeout in alarmCall.
     */
    private long m_startResetTime;
    /**
     * Screen and field checked on ISC platforms to decide whether the apply flag is written; a
     * platform type equal to ISC_PLATFORM_OTHER suppresses it.
     */
    private static final String ISC_CONFIG_WINDOW = "isc_config";
    private static final String ISC_PLATFORM_TYPE = "scSitePlatType";
    private static final String ISC_PLATFORM_OTHER = "1";
    /**
     * Exists only while operationSelected runs; the finally block sets it back to null, so
     * getProgressIndicator returns null between writes.
     */
    private ProgressIndicator m_oWriteIndicator = null;
    /**
     * Held for the whole of operationSelected so a second write through this handler waits until
     * the first has finished its cleanup.
     */
    private WriteOperationLock writeOperationLock = new WriteOperationLock();

    /**
     * Handles the operation selected.
     *
     * @param name
     *            String The operation selected by the user.
     * @param target
     *            Object The source of the operation.
     */
    @Override
    public void operationSelected(String name, Object target) {
        LOG.enter("operationSelected", new Object[]{name, target});

        int resetCount = 0;
        String previousOperation = null;

        // If the user declines, nothing is locked or changed and the method only logs its exit.
        if (isOperationConfirmed()) {

            try {
                // Wait until no other write operation is active
                writeOperationLock.lock();

                // Write operation starting
                previousOperation = CSSUtilities.getCurrentlySelectedOperation();
                // The previous operation name is restored on every failure path and on the
                // pre-write cancel, but not after a successful write.
                CSSUtilities.setCurrentlySelectedOperation("write configuration to device");

                EngineUtilities.lockMainApplicationWindow();
                EngineUtilities.setSaveOperation(true);

                // do connection setup first
                ConnectionService.connectForReadWrite();

                // do pre-write processing
                if (false == EngineUtilities.runPreWriteProcessing(true)) {
                    // we are canceling the write operation.
                    // All cleanup needs to go here.
                    EngineUtilities.setSaveOperation(false);
                    // The finally block below still runs after this return, so the window is
                    // unlocked and the write lock released there too.
                    EngineUtilities.unlockMainApplicationWindow();
                    CSSUtilities.setCurrentlySelectedOperation(previousOperation);
                    return;
                }

                // Created fresh per write; every later substep push assumes it is non-null, which
                // holds until the finally block clears it.
                m_oWriteIndicator = new WriteProgressIndicator();

                try {
                    // The outcome is signalled by which exception is thrown: a normal return
                    // pushes substeps 1 to 3, while each catch that lets the write go on pushes
                    // three substeps instead, so the count is the same when step 7 is reached.
                    MetadataAcquisitionService.verifyMetadata();

                    // we should be good to write
                    m_oWriteIndicator.pushProgressSubStep(); // substep 1
                    m_oWriteIndicator.pushProgressSubStep(); // substep 2
                    m_oWriteIndicator.pushProgressSubStep(); // substep 3

                } catch (MetadataUpgradeRequiredException e) {

                    if (!PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                                           e.getMessage())) {
                        // Declining the upgrade aborts before any metadata is stored or locked.
                        throw new CSSException(true, false,
                                               "write_operation_aborted");
                    }

                    // 1) store current STLV data
                    EngineUtilities.saveConfigWindowData(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString());

                    // lock the metadata
                    ResourceLocker.getInstance().lockResource(METADATA_RESOURCE);
                    // The metadata lock is held across download, load and GUI rebuild, so another
                    // reader using the same resource name cannot see a half-written file.
                    m_oWriteIndicator.pushProgressSubStep(); // substep 4
                    MetadataAcquisitionService.getMetadata();
                    String pFileName = CSSUtilities.getPropertiesFileForMetadata(MetadataAcquisitionService.getMetadataFilename());

                    EngineUtilities.loadMetadata(MetadataAcquisitionService.getMetadataFilename(),
                            pFileName);
                    // The major version recorded here comes from ArchivingServices after the new
                    // load, so later checks see the upgraded value.
                    EngineUtilities.setLoadedMetadataMajorVer(ArchivingServices.getMetadataMajorVersion());

                    EngineUtilities.buildGUI(MetadataAcquisitionService.getMetadataFilename(),
                            PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString(), true, pFileName);

                    // 2) Now Unlock Metadata
                    ResourceLocker.getInstance().unlock(METADATA_RESOURCE);
                    m_oWriteIndicator.pushProgressSubStep(); // substep 5

                    // The GUI rebuild can replace the window, so the indicator is shown again and
                    // the window locked again before validation.
                    m_oWriteIndicator.showProgressIndicator(EngineUtilities.getMainApplicationWindow());
                    // lock the window
                    EngineUtilities.lockMainApplicationWindow();

                    // 3) Perform a Read Validation
                    readValidation();
                    // readValidation re-enables Save, Save_As and Write before returning, so the
                    // services menu is disabled only after it.
                    m_oWriteIndicator.pushProgressSubStep(); // substep 6
                    // Disable services menu
                    CSSUtilities.disableServiceMenu();
                    // 4) Let the user confirm before the data is sent
                    if (!PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                                           "ok_to_send_data?")) {

                        // 4.1) User chose to stop write operation.  Let them know no write happened
                        throw new CSSException(true, false,
                                               "write_operation_aborted");
                    }

                } catch (CPCompatibleException e) {

                    // Compatible metadata needs no download, rebuild or validation, so substeps 4
                    // to 6 are pushed straight away.
                    LOG.debug("Loaded metadata is compatible with the device.", e);
                    // skip over useless progress steps
                    // and continue along in the write
                    m_oWriteIndicator.pushProgressSubStep(); // handle step 4
                    m_oWriteIndicator.pushProgressSubStep(); // handle step 5
                    m_oWriteIndicator.pushProgressSubStep(); // handle step 6

                } catch (CPDowngradeRequiredException e) {
                    // Skip the remaining sub steps:
                    // No metadata download required
                    // No GUI rebuild required
                    // No read validation done
                    m_oWriteIndicator.pushProgressSubStep(); // step 4
                    m_oWriteIndicator.pushProgressSubStep(); // step 5
                    m_oWriteIndicator.pushProgressSubStep(); // step 6

                    // The device holds a newer codeplug; the write can go on only with the user's
                    // explicit consent.
                    LOG.error("Codeplug Version in Device is newer than the version loaded.", e);

                    // 4) Give the user the opportunity to stop before writing the older codeplug
                    if (!PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                                           "ok_to_write_older_codeplug?")) {

                        // 4.1) User chose to stop write operation.  Let them know no write happened
                        throw new CSSException(false, true,
                                               "write_operation_aborted");
                    }
                } catch (MetadataMismatchException e) {

                    m_oWriteIndicator.pushProgressSubStep(); // step 4
                    m_oWriteIndicator.pushProgressSubStep(); // step 5
                    m_oWriteIndicator.pushProgressSubStep(); // step 6

                    // A mismatch always aborts; the three pushes only keep the indicator
                    // consistent before the exception is handled below.
                    LOG.error("The loaded metadata does not match device metadata. Aborting write.", e);
                    // The metadata loaded currently does not match
                    // metadata in the device, so the write is aborted.

                    throw new CSSException(true,
                                           "metadata_loaded_does_not_match_device_metadata");

                }
                // Every branch that reaches this point has pushed exactly three substeps since the
                // indicator was created.
                m_oWriteIndicator.pushProgressSubStep(); // step 7

                // Read before the write so the reset flag is set while the values to be written
                // are still those on screen.
                final boolean resetRequired = EngineUtilities.isResetRequired();
                boolean applyFieldInMetadata = EngineUtilities.isApplyFieldInMetadata();

                if (resetRequired == true) {
                    // This flag is cleared again only after resetDevice runs in the reset branch
                    // below.
                    CSSUtilities.setResetFlag(true);
                }

                // Apply pending window changes before writing.
                EngineUtilities.applyChangeToWindow(false);

                // Validation before the write
                if (!EngineUtilities.validateOnWrite(new Object[]{name, "WriteOperationHandler"})) {
                    LOG.warn("Write validation failure");
                    // The failure is shown on the indicator before the exception reaches the
                    // CSSException handler, which may overwrite it with SNMP error text.
                    m_oWriteIndicator.setOperationStatusFailed("write_validation_failed");
                    throw new CSSException(true, false,
                                           "write_validation_failed");
                }
                m_oWriteIndicator.pushProgressSubStep(); // step 8
                // Closes the first progress step after five substep pushes (three from the
                // metadata check plus 7 and 8); the second step then gets six (9 to 14).
                m_oWriteIndicator.pushProgressStep();

                // Captured before anything is sent; the reset dialogs below may set it to true or
                // false, and it finally decides whether resetDevice is called.
                boolean checkIfResetRequired = CSSUtilities.checkIfResetRequired();

                if (true == EngineUtilities.isSiteResetRequired()) {
                    PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                                   "site_reset_warning!");
                }

                // save the modified screen
                EngineUtilities.saveConfigWindowData(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString());

                // Parameter instances are cleared after the window data is saved and before
                // sendParamData sends the parameters.
                ParamData.removeAllInstances();
                m_oWriteIndicator.pushProgressSubStep(); // step 9
                DataAcquisitionService.sendParamData();
                m_oWriteIndicator.pushProgressSubStep(); // step 10
                // A failure here throws CSSException "write_failed", so the apply flag and reset
                // are skipped even though parameters were already sent.
                WriteSecurityParams();
                m_oWriteIndicator.pushProgressSubStep(); // step 11

                /*
                 * If the write was successful, then set the metadata apply flag.
                 */
                if (true == applyFieldInMetadata) {

                    // On ISC platforms, check whether scSitePlatType is set as OTHER.
                    if ((Devices.isIscPlatform(System.getProperty("css.core.deviceandhwtype",
                                                                  "UNKNOWN"))) == true) {
                        // The screen name is isc_config; a platform type of OTHER means no apply flag
                        final XField field = CSSUtilities.getField(ISC_CONFIG_WINDOW, ISC_PLATFORM_TYPE);
                        // A missing field leaves the apply flag enabled; only an existing field
                        // whose value equals ISC_PLATFORM_OTHER disables it.
                        if (null != field && field.get_current_value().equals(ISC_PLATFORM_OTHER)) {
                            // Do not write the apply field to the radio
                            applyFieldInMetadata = false;
                        }
                    }
                    if (true == applyFieldInMetadata) {
                        DataAcquisitionService.writeApplyFlagToDevice();
                    }
                }
                m_oWriteIndicator.pushProgressSubStep(); // step 12
                // The indicator reports success here, before any reset or the wait for the device
                // to come back.
                m_oWriteIndicator.setOperationStatusDone("write_successful!");
                boolean infoBoxDisplayed = false;

                // For metadata major version 20 or later, with no reset already needed, the device
                // itself is asked over SNMPv3 whether provisioning requires a reset; otherwise the
                // else branch handles the reset already flagged.
                if ((ArchivingServices.getMetadataMajorVersion() >= 20) &&
                    (checkIfResetRequired == false)) {

                    if (true == EngineUtilities.getResetProvisioningFlag(ConnectionService.getIPAddress(),
                                                                         ConnectionInfoObject.getSnmpv3UsmUserEntry(),
                                                                         ConnectionInfoObject.getSnmpv3EngineEntry())) {
                        // From here a reset happens unless an expert-mode user declines it in the
                        // confirm dialog.
                        LOG.info("WriteOperationHandler.operationSelected - Reset Privisioning flag received from the device. Reset will occur.");
                        checkIfResetRequired = true;
                        if (true == CSSUtilities.isInExpertMode()) {
                            if (!PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                                                   "reset_required_continue?")) {
                                checkIfResetRequired = false;
                            } else {
                                PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                                               "reset_required");
                                CSSUtilities.setResetFlag(true);
                                checkIfResetRequired = true;
                            }
                        } else {
                            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                                           "reset_required");
                            CSSUtilities.setResetFlag(true);
                            checkIfResetRequired = true;
                        }
                    }
                } else {
                    // This branch also runs when the major version is 20 or more but a reset was
                    // already flagged, so the device flag is not queried then.
                    if (true == checkIfResetRequired) {
                        if (true == CSSUtilities.isInExpertMode()) {
                            if (!PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                                                   "reset_required_continue?")) {
                                checkIfResetRequired = false;
                            }
                        } else {
                            PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                                           "reset_info");
                            // Recorded so the reset_warning dialog below is not shown after
                            // reset_info.
                            infoBoxDisplayed = true;
                        }
                    }
                }

                // Once resetDevice is called the device goes down, so the screen manager is closed
                // first.
                if (checkIfResetRequired) {
                    // clear out the screen manager first
                    final ScreenManagerIfc pManager = CSSUtilities.getScreenManager();
                    if (null != pManager) {
                        pManager.closeScreenImplementation();
                    }
                    // Reset will happen...
                    DataAcquisitionService.resetDevice();
                    // The flag set before the write is cleared once the reset has been sent.
                    CSSUtilities.setResetFlag(false);
                    if (false == infoBoxDisplayed) { // Prevent showing
                        // multiple dialogs
                        PnmDialog.info(EngineUtilities.getMainApplicationWindow(),
                                       "reset_warning!");
                    }
                }
                m_oWriteIndicator.pushProgressSubStep(); // step 13
                // Dynamic tables are refreshed after the write and any reset request, before
                // write-done listeners are told.
                PnmTable.updateDynamicTables();
                m_oWriteIndicator.pushProgressSubStep(); // step 14

                final Set eventSourcesFor = MetadataServicesProvider.getInstance().getEventSourcesFor(WriteDoneListener.class);
                if (null != eventSourcesFor) {
                    // Iteration is synchronized on the set itself, so code adding or removing
                    // sources under the same monitor cannot change it mid-loop.
                    synchronized (eventSourcesFor) {
                        final Iterator iter = eventSourcesFor.iterator();
                        while (iter.hasNext()) {
                            final MetadataEventSource object = (MetadataEventSource) iter.next();
                            if (object instanceof WriteDoneListener) {
                                ((WriteDoneListener) object).writeDone();
                            } else {
                                // A registered source that does not implement WriteDoneListener is
                                // logged and skipped; the rest are still notified.
                                LOG.warn("write Operation Selected - unable to notify observers that the write is done" +
                                         object);
                            }
                        }
                    }
                }

                if (checkIfResetRequired) {
                    // Handle the wait for reset

                    m_oResetPopup = new WaitPopupWithCancel("Reset Screen");

                    // Registers this handler so pressing Cancel calls PerformCancelAction, which
                    // clears the popup and so stops the polling in alarmCall.
                    m_oResetPopup.setPostCancelActionPerformer(this);

                    m_oResetPopup.display("The device is resetting. \nYou can press Cancel to skip waiting.");

                    // Only starts polling and returns; operationSelected then runs its finally
                    // block while alarmCall keeps checking on the device.
                    handleRestart();
                }
            } catch (final EngineUtilitiesException e) {
                LOG.error("Problem Writing To Device (PNM Engine exception)",
                          e);

                // Engine failures always get the generic write_failed dialog, whatever the
                // exception text.
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                                "write_failed");
                CSSUtilities.setCurrentlySelectedOperation(previousOperation);
            } catch (final CSSException e) {
                LOG.error("Problem Writing To Device (CSS exception)", e);

                // A shown exception reports any collected SNMP write errors on the indicator and
                // clears them so they do not carry over to the next write, then shows the message;
                // a silent one just closes the indicator.
                if (e.isShown()) {
                    if (SnmpWriteErrorList.errorsExists()) {
                        if (null != m_oWriteIndicator) {
                            m_oWriteIndicator.setOperationStatusFailed(SnmpWriteErrorList.errorMessages());
                        } else {
                            LOG.trace("Write progress indicator is null.");
                        }
                        SnmpWriteErrorList.clear();
                    }
                    PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                                    e.getMessage());
                } else {
                    if (null != m_oWriteIndicator) {
                        m_oWriteIndicator.closeProgressIndicator();
                    } else {
                        LOG.trace("Write progress indicator is null - probably there is no connection that CSS expects.");
                    }
                }
                CSSUtilities.setCurrentlySelectedOperation(previousOperation);
            } catch (final Exception e) {
                LOG.error("Problem Writing To Device (general exception)", e);

                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                                "write_failed");
                CSSUtilities.setCurrentlySelectedOperation(previousOperation);
            } finally {
                // Runs on every path, including the pre-write cancel and after the reset wait
                // starts, releasing the metadata lock taken in the upgrade branch.
                ResourceLocker.getInstance().unlock(METADATA_RESOURCE);
                EngineUtilities.setSaveOperation(false);
                EngineUtilities.unlockMainApplicationWindow();
                m_oWriteIndicator = null;

                // Released last, after all cleanup, so a waiting write starts only once this one
                // has left a consistent state.
                writeOperationLock.unlock();
            }
        }
        LOG.exit("operationSelected");
    }

    /**
     * Implements the reset started action.
     */
    public void handleRestart() {
        LOG.enter("handleRestart");

        // The first check uses a delay of 15000; later retries from alarmCall use 5000.
        m_waitForDeviceUpAlarm = new Alarm(15000, this);
        m_waitForDeviceUpAlarm.start();

        // The timeout in alarmCall is measured from this moment, after the first alarm is
        // scheduled.
        m_startResetTime = System.currentTimeMillis();

        LOG.exit("handleRestart");
    }

    /**
     * The implementation of Alarmable.
     * 
     * @see css.core.util.Alarm
     * @param oData
     *            The data supplied when this alarm was instantiated.
     */
    @Override
    public void alarmCall(Object oData) {
        LOG.enter("alarmCall", new Object[]{oData});

        int iResult = 0;

        // A null popup means the wait was cancelled or already finished, so no further alarm is
        // scheduled and polling ends.
        if (m_oResetPopup == null) {
            return;
        }

        try {

            // Any exception while probing counts as the device not being up yet and falls through
            // to the timeout check.
            if (DeviceInterfaceFactory.getCurrentConnectionObject("ethernet").checkDeviceType() == 0) {
                // the device answered, so it is up again
                iResult = 1;
            }
        } catch (CSSException e) {
            LOG.warn("Cannot initialize m_connectioIfc!", e);
        } catch (Exception e) {
            LOG.warn("WriteOPerationHandler reset required unknown exception:", e);
        }

        if (1 == iResult) {
            updateImplementation(true);
        } else {
            long currTime = System.currentTimeMillis();
            // The timeout is a millisecond count compared with the elapsed wall-clock time; a null
            // or unparsable value ends the wait at once as a failure.
            String resetTimeout = ConnectionInfoObject.getResetTimeout();
            if (null != resetTimeout) {
                try {
                    long max_wait = Long.parseLong(resetTimeout);
                    // With a timeout of "120000", the first call about 15 s after the reset gives
                    // 15000 < 120000, so another check is scheduled; once the elapsed time reaches
                    // 120000 the wait ends as failed.
                    if (currTime - m_startResetTime < max_wait) {
                        // we will wait
                        m_waitForDeviceUpAlarm = new Alarm(5000, this);
                        m_waitForDeviceUpAlarm.start();
                    } else {
                        // no more waiting
                        // inform user that reset failed
                        updateImplementation(false);
                    }
                } catch (Exception e) {
                    updateImplementation(false);
                }
            } else {
                updateImplementation(false);
            }
        }

        LOG.exit("alarmCall");
    }

    /**
     * @see WaitPopupWithCancel.CancelAction
     */
    @Override
    public void PerformCancelAction() {
        LOG.enter("PerformCancelAction");
        // Only closes the popup; the alarm already scheduled still fires, but alarmCall then
        // returns without rescheduling.
        if (m_oResetPopup != null) {
            // close down popup
            m_oResetPopup.dispose();
            m_oResetPopup = null;
        }
        LOG.exit("PerformCancelAction");
    }

    /**
     * Closes the reset popup and reports whether the device came back.
     */
    protected void updateImplementation(boolean success) {
        // Called from alarmCall on success or on timeout; if the user cancelled, the popup is
        // already null and only the result message is shown.
        LOG.enter("updateImplementation",
                  new Object[]{Boolean.toString(success)});

        if (m_oResetPopup != null) {
            // show finished before going away
            try {
                // The bar jumps halfway to full, then to 100, with 250 ms pauses; at progress 40
                // the difference is (100 - 40) / 2 = 30, so it shows 70 and then 100.
                int iTimeDiff = (100 - m_oResetPopup.getProgress()) / 2;
                m_oResetPopup.setProgress(m_oResetPopup.getProgress() +
                                          iTimeDiff);
                Thread.sleep(250);
                m_oResetPopup.setProgress(100);
                Thread.sleep(250);
            } catch (InterruptedException e) {
                LOG.error("run - thread sleep exception", e);
            }

            // close down popup
            m_oResetPopup.dispose();
            m_oResetPopup = null;
        }

        // A failure is reported with an error dialog; a success only updates the main window's
        // status bar.
        if (success == false) {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                            "Timed Out While Waiting For Device To Be Restarted");
        } else {
            // if we succeed, let the user know the device came back online
            EngineUtilities.getMainApplicationWindow().getStatusBar().update("Device is restarted successfully");
        }

        LOG.exit("updateImplementation");
    }

    /**
     * Runs read validation against the freshly loaded metadata during the upgrade path, with the
     * save and write actions disabled so they cannot start while it runs.
     */
    public void readValidation() {
        LOG.enter("readValidation");
        try {

            EngineUtilities.getMainApplicationWindow().disableActionItem("Save");
            EngineUtilities.getMainApplicationWindow().disableActionItem("Save_As");
            EngineUtilities.getMainApplicationWindow().disableActionItem("Write_Configuration_To_Device");
            // A failed or throwing validation is only logged; the write goes on to the user's
            // ok_to_send_data confirmation.
            if (!EngineUtilities.validateOnRead(new Object[]{"read configuration from device",
                        "WriteOperationHandler"})) {
                LOG.warn("Read Validation Failed");
            }

        } catch (final Exception ex) {
            LOG.error("Read Validation Failed", ex);
        }
        CSSUtilities.checkForDeviceStatus();

        // Re-enabled whatever the validation result, since the catch above swallows all
        // exceptions.
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Save_As");
        EngineUtilities.getMainApplicationWindow().enableActionItem("Write_Configuration_To_Device");

        CSSUtilities.setInitConfigFlag(true);

        LOG.exit("readValidation");
    }

    /**
     * Writes the remote-access login banner settings, only for devices that report security
     * parameter capability.
     */
    private void WriteSecurityParams() throws CSSException {
        LOG.enter("WriteSecurityParams");
        RemoteAccessLoginBannerScreenMaker serviceHandler = null;
        if (true == MetadataAcquisitionService.isDeviceSecurityParamsCapable()) {
            // The banner service is built once and kept in ToolsOperationalHandler; later writes
            // reinitialize the cached instance instead of building a new one.
            if (null == ToolsOperationalHandler.getRemoteAccessLoginBanner()) {
                serviceHandler = RemoteAccessLoginBannerScreenMaker.getService(RemoteAccessLoginBannerScreenMaker.OperationSelected.WRITE);
                serviceHandler.buildService(false);
                ToolsOperationalHandler.setRemoteAccessLoginBanner(serviceHandler);
            } else {
                ToolsOperationalHandler.getRemoteAccessLoginBanner().initialize(false);
            }
            // The current values are read before the write so the write starts from the device's
            // own settings.
            RemoteAccessLoginBannerScreenMaker.performRead(false);
            ToolsOperationalHandler.getRemoteAccessLoginBanner().writeParametersToDevice();
            // Only a FALSE result aborts the write with "write_failed"; a TRUE or null result lets
            // it continue.
            if ((Boolean.FALSE == ToolsOperationalHandler.getRemoteAccessLoginBanner().isRemoteAccessWriteSuccess())) {
                LOG.error("Write Security Params failed");
                throw new CSSException(false, "write_failed");
            }
        }
        LOG.exit("WriteSecurityParams");
    }

    /**
     * Conventional BR devices with metadata version 26 or later get a red, centred HTML caution
     * above the confirmation text; all others get the plain translated prompt.
     */
    private boolean isOperationConfirmed() {
        String deviceType = ArchivingServices.getLoadedDeviceType();
        if((deviceType != null) && Devices.isConvBrApplication(deviceType) && (getMetadataVersion() >= 26)){
            String warningLabel = Translator.defaultTranslate(0,
                                                              "write_caution");
            String message = Translator.defaultTranslate(0,
                                                         "write_confirmation");
            String warningMessage = WRITE_CONFIRMATION_TEMPLATE;
            // %1 is replaced with the translated caution label and %2 with the confirmation text
            // inside the HTML template below.
            warningMessage = warningMessage.replaceFirst("%1", warningLabel);
            warningMessage = warningMessage.replaceFirst("%2", message);
            JLabel label = new JLabel(warningMessage);
            return PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), label);
        }
        else
            return PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(),
                                     "write_confirmation");
    }

    private static final String WRITE_CONFIRMATION_TEMPLATE = "<html>" +
        "<center><font color='red'>%1</font><br><br>%2</center>" + "</html>";

   /**
    * Returns the number between a leading "R" and the first dot of the metadata version, or -1
    * when the version is null or has no such form; "R26.05" gives 26.
    */
   private int getMetadataVersion() {
      LOG.enter("getMetadataVersion");
      String metadataVersion = ArchivingServices.getMetadataVersion();
      int version = -1;
      if ((metadataVersion != null) &&
          (Pattern.compile("R\\d*\\..*").matcher(metadataVersion).matches())){
          version = Integer.valueOf(metadataVersion.substring(1, metadataVersion.indexOf('.')));
      }
      LOG.exit("getMetadataVersion", version);
      return version;
   }
   
    /**
     * Gets the progress indicator associated with the Write operation.
     *
     * @return ProgressIndicator
     */
    public ProgressIndicator getProgressIndicator() {
        LOG.enter("getProgressIndicator");
        LOG.exit("getProgressIndicator");
        // Null unless a write is in progress, because operationSelected's finally block clears it.
        return m_oWriteIndicator;
    }

    /**
     *
     * Inner class to handle local progress indicator.
     */
    private class WriteProgressIndicator extends ProgressIndicator {
        private final CssLogger LOG = CssLogger.getCssLogger(WriteProgressIndicator.class);

        public WriteProgressIndicator() {
            super();
            LOG.enter("WriteProgressIndicator");
            setOperationName("css015.progress.write_name");
            // In operationSelected the first step is followed by five substep pushes before
            // pushProgressStep, and the second by six.
            addOperationStep(new WriteDeviceStep("css015.progress.write_step_1",
                                                 5));
            addOperationStep(new WriteDeviceStep("css015.progress.write_step_2",
                                                 6));

            setOperationStatusInProgress("css015.progress.default_status");

            // Called after both steps and the initial status are set, so initialization sees the
            // complete step list.
            postInit();
            LOG.exit("WriteProgressIndicator");
        }
    }
}
