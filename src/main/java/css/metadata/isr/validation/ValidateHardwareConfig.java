/*
 * Compares the hardware configuration reported by the station with the values configured in the
 * tool's fields and reports the outcome in a popup. configButtonPressed() checks for a connected
 * ISR device, locks the window and calls run() on the same thread. run() registers seven OIDs,
 * fetches the station values as integers, finds each configured field by name, converts its value
 * to stored form and compares the two. label, success, rulesObjValueAttReq and the rule's
 * parameter list share one index order. Any mismatch gives an error popup listing the mismatched
 * items, otherwise an information popup.
 */
package css.metadata.isr.validation;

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
import pnm.util.EngineUtilities;

public class ValidateHardwareConfig extends AbstractConfigButtonAppln
        implements Runnable, CssConstants, CssErrorCodes
{
    private static final String FILE = "ValidateHardwareConfig";

    private ErrorPopup m_errPopup = new ErrorPopup();
    private InfoPopup m_infoPopup = new InfoPopup();

    public ValidateHardwareConfig()
    {
        super();
    }

    /**
     * The check runs only when the connection state is 1 and the device type is "ISR"; otherwise
     * the error dialog named by the message key is shown.
     */
    public void configButtonPressed(Object winInstance)
    {
        if ( ConnectionInfoObject.getConnectionState()
                         ==  1 )
        {
            if ( ConnectionInfoObject.getDeviceType()
                              .equals( "ISR") )
            {
                PnmWindow.lock( winInstance );
                // The finally block unlocks the window even when run() throws, for example on a
                // non-numeric field value.
                try
                {
                    run();
                }
                finally
                {
                    PnmWindow.unlock( winInstance );
                }
            }
            else
            {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                                 "unable_to_verify_device_type");
            }
        }
        else
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                                     "please_connect_to_device_to_performed_this_operation");
        }
    }

    /**
     * Reads the actual hardware configuration from the station and compares
     * it with the configured field values, reporting any mismatches.
     */
    public void run()
    {
        // Names of the configured hardware fields
        String[] label = new String[]{ "brHardwarePlatReq",
                                       "brReceiverRxFreqBandReq",
                                       "brExciterTxFreqBandReq",
                                       "brPwrAmpTypeReq",
                                       "brPwrAmpRatingReq",
                                       "brPwrSupplyTypeReq",
                                       "brFreqRefReq" };
        // To store the equality check result
        boolean[] success = new boolean[label.length];

        // This arrays gives user readable string to the
        // correspond result of success[]
        String[] rulesObjValueAttReq = new String[]{ "Hardware Platform",
                                                     "Receiver Frequency Band"
                                                     , "Transmitter Frequency"
                                                     + " Band",
                                                     "Power Amplifier Type",
                                                     "Power Amplifier Rating",
                                                     "Power Supply",
                                                     "Frequency Reference" };

        // The rule keyed 1009 takes the OID table as its deviceOidParName argument. The rule keyed
        // 1 returns seven Integer[] parameters, whose order must match label and
        // rulesObjValueAttReq because the results are read back by position.
        Object[][] rulesGetParamsToOId =
            new Object[][]  {
                             //  Rule to execute Rule 1.
                             new Object[]
                                         {
                                           new Integer(1009),
                                           new String[]{
                                                        "deviceOidParName"
                                                       },
                                           new String[]{"Object[][]"},


                                           new Integer(1009)
                                         },
                             //  Rule to execute Rule 2.
                             new Object[]
                                         {
                                           new Integer(1),
                                           new String[]{ //runtime parameter names
                                                          "isrActualHwPlatform"

                                                       , "isrActualRxFreqBand"
                                                       , "isrActualTxFreqBand"
                                                       , "isrActualPaType"
                                                       , "isrActualPaRating"
                                                       , "isrActualPowerSupply"
                                                       ,"isrActualFrequencyReference"
                                                       },
                                           new String[]{"Integer[]",
                                                        "Integer[]",
                                                        "Integer[]",
                                                        "Integer[]",
                                                        "Integer[]",
                                                        "Integer[]",
                                                        "Integer[]"
                                                        },
                                           new Integer(1006)
                                         }
                            };

        CmdHandlerRules rules =  new CmdHandlerRules(rulesGetParamsToOId);

        // Create a request to be process
        CmdHandler cmd = new CmdHandler(rules,
                                        "Validate HW Config",
                ProtocolMultiplexer.getCoreProtocolMultiplexer());

        // Create required OID's to validate HW configuration
        Object[][] oid = new Object[][]{
        // OID used to validate Hardware PlatForm

    new Object[]
       {"isrActualHwPlatform",
       ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.13",
       new Byte((byte) 2) },
    // OID used to validate Receiver Frequency Band

    new Object[]
       {"isrActualRxFreqBand",
       ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.9",
       new Byte((byte) 2) },

    // OID used to validate Transmitter Frequency Band
    new Object[]
       {"isrActualTxFreqBand",
       ".1.3.6.1.4.1.161.3.6.22.2.3.4.1.4",
       new Byte((byte) 2) },

    // OID used to validate Power Amplifier Type
    new Object[]
       {"isrActualPaType",
       ".1.3.6.1.4.1.161.3.6.22.2.4.4.1.9",
       new Byte((byte) 2) },

    // OID used to validate Power Amplifier Rating
    new Object[]
       {"isrActualPaRating",
       ".1.3.6.1.4.1.161.3.6.22.2.4.4.1.3",
       new Byte((byte) 2) },

    // OID used to validate PowerSupply
    new Object[]
       {"isrActualPowerSupply",
       ".1.3.6.1.4.1.161.3.6.22.2.5.4.1.4",
       new Byte((byte) 2) },

    // OID used to validate Frequency Reference
    new Object[]
       {"isrActualFrequencyReference",
       ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.11",
       new Byte((byte) 2) }
        };

        DataObject result_obj = null;

        // Registers the OID table under rule 1009; each entry pairs a parameter name used by rule
        // 1 with the OID that supplies it. A non-zero error here or in either step below ends with
        // error popup -64.
        result_obj = cmd.processSyncRequest(1009,
                                             new Object[]{oid});

        // Indexed like label, so only the first label.length slots are filled; an entry stays null
        // for a field whose type is not enum-typed.
        String[] panelDlgMsg = new String[500];

        if(result_obj.getError() == 0)
        {
           // Fetches the seven station values; convertAllTypeToDefault() must then succeed before
           // they are read as Integer[].
           result_obj =
               cmd.processSyncRequest(1);
           if(result_obj.getError() == 0)
           {
                result_obj.convertAllTypeToDefault();

                if(result_obj.getError() == 0)
                {
                   // Return values from SNMP,i.e., Actual Configurations in RAM
                   int configParam[] = new int[
                                             result_obj.getTotalNumOfParameters() ];

                   // Copy the SNMP data
                   for( int i = 0; i < configParam.length ; i++ )
                   {
         // Only the first element of each returned array is kept, and configParam[i] lines up with
         // label[i] through the shared parameter order.
         configParam[ i ] = ( (Integer[]) result_obj.getParameterValue( i ) )[0];
                   }
                   // get the fields in window
                   Enumeration fld = XField.getInstances();
                   String dbVal = null;
                   XField chField = null;

                   for(int i = 0; i < success.length; i++){
                                        success[i] = false;
                   }

                   while(fld.hasMoreElements())
                   {
                        chField = (XField) fld.nextElement();
                        int index = -1;

                        // Exact, case-sensitive match; fields whose names are not in label are
                        // ignored.
                        for(int i = 0; i < label.length; i++)
                        {
                            if(chField.get_field_name().equals(label[i]))
                            {
                                // Get the index where we found matched label
                                index = i;
                                break;
                            }
                        }

                        if(index != -1)
                        {
                            // The UI value is converted to its stored form so it can be compared
                            // with the station's integer.
                            dbVal = Convert.uiValToDBVal(
                                                  chField.get_field_type(),
                                                  chField.get_current_value() );

                            // For enum type
                            AttributeType type =
                                    AttributeType.getByKeys(chField.get_field_type());
                            // The enum branch only builds the message text; the pass or fail
                            // decision is made by the numeric compare below for every type.
                            if(type.get_data_type() == 2)
                            {
                                Enumeration enumerator = EnumValue.getInstances();

                                while (enumerator.hasMoreElements())
                                {
                                    EnumValue en = ((EnumValue) enumerator.nextElement());

                                    if(en.get_attribute_type().equals(chField.get_field_type()))
                                    {
                                       // A matching enum value writes its label and overwrites any
                                       // default set earlier in this scan, so the final message
                                       // names the station's value whenever the type defines it.
                                       if(en.get_value() == configParam[index])
                                       {
                                         panelDlgMsg[index] = rulesObjValueAttReq[index] + ": " + en.get_value_label();
                                       }
                                    }

                                    // Invalid Configuration Value. So set the default message to
                                    // be displayed
                                    if (panelDlgMsg[index] == null)
                                    {
                                    	// Example: if the station reports a value the type does
                                    	// not define, the Hardware Platform entry reads "Hardware
                                    	// Platform: Invalid Configuration Value in Station", while
                                    	// Power Supply asks for a manual check instead.
                                    	if (!rulesObjValueAttReq[index].equals("Power Supply"))
                                    	{
                                    		panelDlgMsg[index] = rulesObjValueAttReq[index] + ": " +
                                    				"Invalid Configuration Value in Station";
                                        }
                                        else
                                        {
                                        	panelDlgMsg[index] = rulesObjValueAttReq[index] + ": " +
                                                     "This Component Cannot be Automatically Verified," +"\n"+
                                                     "Please Perform this Check Manually";
                                        }
                                    }
                                }
                            }
                            // new Integer throws NumberFormatException when the converted value is
                            // not numeric, which ends run() without a popup. success is never set
                            // back to false, so one matching instance of a repeated field name is
                            // enough.
                            if(new Integer(dbVal).intValue() == configParam[index])
                            {
                                success[index] = true;
                            }
                        }
                   }
                    // A label with no matching field keeps success false and is reported as a
                    // mismatch.
                    String[] msgtosend = new String[success.length];
                    boolean flag = true;
                    for(int i = 0; i < success.length; i++)
                    {
                        if(false == success[i])
                        {
                            // Each mismatch gets its own line, and matched items add an empty
                            // string, so msgtosend keeps the label order.
                            msgtosend[i] = "\n" + panelDlgMsg[i];
                            flag = false;
                        }
                        else
                        {
                            msgtosend[i] = "";
                        }
                    }
                    // Error popup -66 lists the mismatches; info popup -65 means every item
                    // matched.
                    if( false == flag )
                    {
                        m_errPopup.display(-66, msgtosend);
                    }
                    else
                    {
                        m_infoPopup.display(-65);
                    }
                }
                else
                {
                    m_errPopup.display(-64);
                }
            }
            else
            {
                m_errPopup.display(-64);
            }
        }
        else
        {
            m_errPopup.display(-64);
        }
    }
}
