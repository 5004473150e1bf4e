package css.metadata.convbr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.convbr.scan.adapter.ScanAdapter;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.newgui.common.NewGuiUtilities;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Class to execute some action before writing is about to start.
 */
public class WriteValidator implements ObjectValidatorIfc {

    /**
     * Shared logger for all WriteValidator calls.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class);

    /**
     * The scan adapter is kept between calls and stays set even if the window is gone later.
     */
    private ScanAdapter scan = null;

    /**
     * Does some verification in the following order:
     * <ul>
     * <li>Will verify SiteID is valid</li>
     * <li>Will check that Transceiver Option Card is valid</li>
     * <li>Will check that scanning option is valid</li>
     * </ul>
     */
    public boolean validate(Object[] commandList)
    {
        // Each check below returns false early on failure; reaching the end means every check
        // passed.
        boolean result = true;

        LOG.enter("validate", new Object[] {commandList});


        // display and error and execution terminated
        ErrorPopup errorPopup = new ErrorPopup();

        Integer minRange = null;// min site_id range.
        Integer maxRange = null;// max site_id range.

        // field names to read from the device
        String entryTable[] = { "brActualTransceiverOptionCardStatus" };


        // bypassing custom validation if this is "user required save"
        if ("save".equals(commandList[0])
            || "save as".equals(commandList[0]))
        {
            // A plain save or save-as skips all checks, because nothing is written to the device.
            // An empty commandList throws here.
            LOG.exit("validate");

            return result;
        }


        try
        {
            // site id is valid only if following condition holds:
            //      SiteID >= minRange and SiteID <= maxRange
            XField siteIdField =
                CSSUtilities.getField("convbr_site",
                        "brSiteID");

            if(null != siteIdField)
            {
                String siteIDStringValue = siteIdField.get_current_value();

                // checking the siteID value
                if (null != siteIDStringValue && false == siteIDStringValue.equals(""))
                {

                    // Assumes the field defines min and max. A null bound throws and is caught
                    // below as a failure.
                    minRange = siteIdField.get_min_value();
                    maxRange = siteIdField.get_max_value();

                    // checking that values has match to numbers,
                    Integer siteID = Integer.parseInt(siteIDStringValue);

                    if (siteID.intValue() < minRange.intValue()
                        || siteID.intValue() > maxRange.intValue())
                    {
                        errorPopup.display("Site ID is not in valid range.");

                        result = false;

                        LOG.exit("validate: "+ "Site ID is out of range");

                        return result;
                    }
                }
            }

            // Reads the live TOC status from the device instead of the GUI value, because the
            // device may not match the configuration.
            String[] values = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService
                    .getIPAddress(), entryTable);



            int actualTOCStatus = Integer.parseInt(values[0]);

            // ok, next. checking TOC...
            // if selection == enabled and Actual Status == not_detected
            // action is not performed
            XField sacCardOption =
                CSSUtilities.getField("convbr_hardware",
                        "convBRSacCardOption");
            if(null != sacCardOption)
            {

                String strValue = sacCardOption.get_current_value();

                if(null != strValue)
                {
                    Integer sacCardOptionValue = Integer.parseInt(strValue);

                    XField tocStatus =
                        CSSUtilities.getField("convbr_hardware",
                                "brActualTransceiverOptionCardStatus");
                    // The write is blocked when the option is enabled ("1") but the device reports
                    // "2". It stays blocked even if the user agrees to the fix.
                    if (sacCardOptionValue.intValue() == 1
                        && (actualTOCStatus == 2))
                    {

                        // indicate that it cannot be done
                        errorPopup
                                .display("Transceiver Option Card field was set to Enabled but " +
                                        "TOC is Not Detected on device.\nPlease review the " +
                                        "configuration and retry the write operation.");

                        result = false;


                        // ok, display yes_no dialog and if answer then proceed
                        if (NewGuiUtilities
                                .showYesNoBox(
                                        "The Transceiver Option Card is not detected on device." +
                                        "\nTransceiver Option Card field will be set to Disabled " +
                                        "and appropriate dependent parameters configured.\n" +
                                        "Do you want to proceed?",
                                        "Transciever Option Card validation",
                                        EngineUtilities.getMainApplicationWindow()))
                        {
                            // setting value proper value on window to continue

                            Object eventArguments[] = { values[0] , Boolean.TRUE};

                            // The device value is sent to the TOC status field, so dependent
                            // handling can update the option before the write is retried.
                            PnmEventDistributor.generateEvent(new PnmEvent("fld2__value_change",
                                    eventArguments), tocStatus);
                        }

                        LOG.exit("validate: "+ "Transceiver Option Card is invalid");

                        return result;

                    }
                }
            }

            // validating Scanning Receiver Option. If Option set to "Enabled",
            // at least one channel should have Personality Scan State set to "Enabled"
            XWindow scanningListWindow = CSSUtilities.getWindow("br_scan");
            if(scanningListWindow != null)
            {
                scan = (ScanAdapter) scanningListWindow.getNewGui();
            }


            XField scanningReceiver = CSSUtilities.getField("br_options",
                    "convBRScanningReceiver");

            if(null != scanningReceiver)
            {
                String scanningReceiverValue = scanningReceiver.get_current_value();

                if (null != scanningReceiverValue &&
                    true == scanningReceiverValue.equals("1"))
                {
                    // scanning option is enabled. scanning window shall reviewed
                    // to have at least one element set Enabled

                    int foundEnabledField = 0;

                    // iterating for all channels
                    for (int i = 1; i <= 16; i++)
                    {
                        // With no scan window, no channel counts as enabled, so an enabled
                        // scanning receiver blocks the write.
                        if(scan != null)
                        {
                            // Getting current value...
                            String currentValue =
                                scan.getFieldValue( "convBRPersonalityScanState", i);
                            if (null != currentValue && true == currentValue.equals("1"))
                            {
                                // enabled value found. Can terminate...
                                foundEnabledField = 1;
                                // One enabled channel out of channels 1 to 16 is enough.
                                break;
                            }
                        }
                    }

                    if (0 == foundEnabledField)
                    {
                        // value set to enable but we do not
                        // have any enabled channel. Cannot proceed...
                        errorPopup
                        .display("At least one channel must be enabled for scanning " +
                                "when Scanning Receiver is Enabled.");

                        result = false;

                        LOG.exit("validate: "+ "Scanning Receiver is enabled but there is no " +
                                "channels enabled for scanning...");

                        return result;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, such as no device response or a bad number, blocks the write.
            LOG.error("validate - return false because exception was caught", e);

            result = false;

            LOG.exit("validate",result);


            return result;
        }

        LOG.exit("validate");

        return result;
    }
}
