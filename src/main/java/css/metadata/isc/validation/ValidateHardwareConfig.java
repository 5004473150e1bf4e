package css.metadata.isc.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;
import css.core.util.popup.InfoPopup;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.core.AttributeType;
import pnm.config.core.EnumValue;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Convert;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 *  This class is the implementation of "Validate HW Config" button in
 *  configuration window
 *
 */
public class ValidateHardwareConfig
    extends AbstractConfigButtonAppln
    implements CssConstants,
    CssErrorCodes {

    /**
     * The current file
     */
    private static final String FILE = "ValidateHardwareConfig";

    /**
     * Error popup to display errors
     */
    private ErrorPopup m_errPopup = new ErrorPopup();

    /**
     * Info popup to display information
     */
    private InfoPopup m_infoPopup = new InfoPopup();

    /**
     * Creates a new instance of ValidateHardwareConfig.
     */
    public ValidateHardwareConfig() {
    }

    /**
     * The event handler to process the "Validate HW Config" button click event.
     *
     * @see pnm.config.misc.AbstractConfigButtonAppln#configButtonPressed(java.lang.Object)
     */
    public void configButtonPressed(Object msgCookie) {

        Audit.audit(1009,
            "ValidateHardwareConfig",
            "Enter configButtonPressed(): " + msgCookie);

        //check for connection state (1 = connected)
        if (ConnectionInfoObject.getConnectionState() == 1) {

            //check for device type, support is provided for PSC9600 devices only
            if (ConnectionInfoObject.getDeviceType().equals("PSC 9600")) {

                //Lock the window and process the event
                //unlock the window after processing
                PnmWindow.lock(msgCookie);
                // The window stays locked while run() performs its synchronous requests; it is
                // unlocked even if run() throws.
                try {
                    run();
                } finally {
                    PnmWindow.unlock(msgCookie);
                }

            } else {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                    "unable_to_verify_device_type");
            }

        } else {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                "please_connect_to_device_to_performed_this_operation");
        }
        Audit.audit(1010,
            "ValidateHardwareConfig",
            "Exit configButtonPressed(): ");

    }

    /**
     * Reads the hardware platform from the device, compares it with the
     * configured value and shows the result in a popup.
     */
    public void run() {

        Audit.audit(1009,
            "ValidateHardwareConfig",
            "Enter run(): ");

        //The xfield attributes that we want to validate
        //We need to get the info for these fields also from the device
        //and compare them
        String fieldNames[] = {"scHardwarePlat"};

        // flag to store whether the field is matched with device field
        boolean fieldMatched[] = new boolean[fieldNames.length];

        // label to use for these fields
        String fieldLabels[] = {"Hardware Platform"};

        //rules table: OSF request (1009) and get-sync request (1)
        Object rulesTable[][] =
            {
              {
                new Integer(1009),
                new String[] {"deviceOidParName"},
                new String[] {"Object[][]"},
                new Integer(1009)
              },
              {
                new Integer(1),
                new String[] {"hd_scHardwarePlatAct"},
                new String[] {"Integer[]"},
                new Integer(1006)
              }
            };

        //create the cmd for sync request
        CmdHandlerRules cmdHandlerRules = new CmdHandlerRules(rulesTable);
        // The same handler is used for both requests, so the OSF request with rules id 1009 must
        // precede the get-sync request with id 1.
        CmdHandler cmd = new CmdHandler(cmdHandlerRules,
                                  "Validate HW Config",
                                  ProtocolMultiplexer.
                                  getCoreProtocolMultiplexer());

        //send the deviceOIDParName in the OSF request
        Object dataTables[][] =
            {
              {
                "hd_scHardwarePlatAct", ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.5",
                new Byte( (byte) 2)
              }
        };


        //send the request to fetch info about the fields of interest
        DataObject dataObject = cmd.processSyncRequest(1009,
            new Object[] {dataTables});

        //array for storing the error messages
        String[] errorMsgBuffer = new String[500];

        //if error from previous sync request then stop processing
        //else continue
        if (dataObject.getError() == 0) {

            //now send the get-sync request and get the info for all the fields of interest
            dataObject = cmd.processSyncRequest(1);

            //if error from previous sync request then stop processing
            //else continue
            if (dataObject.getError() == 0) {

                //convert the integer types to the default types supported by
                //our gui,(e.g INT_ENUM to STRING etc...)
                dataObject.convertAllTypeToDefault();

                //if error from previous sync request then stop processing
                //else continue
                if (dataObject.getError() == 0) {

                    // Each parameter is expected as an Integer[] and only its first element is
                    // used; fieldValues is indexed in the same order as fieldNames.
                    int[] fieldValues = new int[dataObject.
                        getTotalNumOfParameters()];

                    //now read each parameter value and store it in an integer array
                    //later it is easy to retrieve the values from the array
                    for (int i = 0; i < fieldValues.length; i++) {
                        fieldValues[i] = ( (Integer[]) dataObject.
                                          getParameterValue(i))[0].intValue();
                    }

                    // Every XField instance is scanned, but only names found in fieldNames are
                    // compared against the device.
                    Enumeration xfieldInstances = XField.getInstances();

                    // initialize match flag
                    for(int i =0;i<fieldMatched.length;i++)
                        fieldMatched[i] = false;

                    //look through the xField objects to validate the values
                    while (xfieldInstances.hasMoreElements()) {

                        XField xfield = (XField) xfieldInstances.nextElement();

                        //check if validation is needed for this field
                        int index = -1;
                        for (int i = 0; i < fieldNames.length; i++) {
                            if (xfield.get_field_name().equals(fieldNames[i])) {
                                index = i;
                                break;
                            }
                        }

                        // An index of -1 means the field is not in the list of fields to validate.
                        if (index != -1) { //if XField is not in list then move to next field

                            //convert the current  value of the field to DB value
                            String dbValue = Convert.uiValToDBVal(xfield.
                                get_field_type(), xfield.get_current_value());

                            //fetch the datatype for the field
                            int dataType = AttributeType.getByKeys(xfield.
                                get_field_type()).get_data_type();

                            //retrieve enum value and its label (2 = enumerated type)
                            if (dataType == 2) {

                                Enumeration attrEnumInstances = EnumValue.
                                    getInstances();

                                // The loop keeps the label of the matching enum value; once a
                                // label is set, the fallback below no longer overwrites it.
                                while (attrEnumInstances.hasMoreElements()) {

                                    EnumValue attrEnum = (EnumValue)
                                        attrEnumInstances.nextElement();

                                    if (attrEnum.get_attribute_type().equals(
                                        xfield.get_field_type())
                                        && attrEnum.get_value() ==
                                        fieldValues[index]) {

                                      errorMsgBuffer[index] =
                                          fieldLabels[index] + ": " +
                                          attrEnum.get_value_label();

                                    }

                                  //if device doesn't have the value
                                  if(errorMsgBuffer[index] == null) {

                                      // This text is stored when no enum entry seen so far matches
                                      // the device value.
                                      errorMsgBuffer[index] =
                                          fieldLabels[index] + ": " +
                                          "Invalid Configuration Value in Station";
                                    }
                                }
                            }

                            //match the values
                            if ( (new Integer(dbValue)).intValue() ==
                                fieldValues[index]) {
                                fieldMatched[index] = true;
                            }
                        }
                    }

                    //Validation of all field is done
                    //Format the error message
                    String[] errorMsgArgument = new String[fieldMatched.
                        length];

                    //flag to display the message
                    boolean completelymatched = true;

                    //format the error message
                    for (int i = 0; i < fieldMatched.length; i++) {
                    	// Only unmatched fields contribute text, each prefixed by a newline, so
                    	// the error popup lists one line per mismatch.
                    	if (false == fieldMatched[i]) { 
                        // If a listed field was never found among the XField instances or is not
                        // enumerated, errorMsgBuffer is null here and the text reads "null".
                        errorMsgArgument[i] = "\n" + errorMsgBuffer[i];
                        completelymatched = false;
                    
		            } else { 
						
			                errorMsgArgument[i] = "";
		                } 
                    }

                    // The error popup is shown if any field failed to match; the info popup only
                    // when all matched.
                    if (completelymatched == false) {
                        //show error popup
                        m_errPopup.display(-214,
                                           errorMsgArgument);
                    } else { //all the fields of interest have matched, show info message

                        m_infoPopup.display(-65);

                    }

                } else { //show error popup fail to send request
                    // This branch means the type conversion of the reply failed.
                    m_errPopup.display(-64);
                }

            } else { //show error popup fail to send request
                // This branch means the get-sync request failed.
                m_errPopup.display(-64);
            }

        } else { //show error popup fail to send request
            // This branch means the OSF request failed, so the get-sync request is never sent.
            m_errPopup.display(-64);
        }

        Audit.audit(1010,
            "ValidateHardwareConfig",
            "Exit run(): ");

    }
}
