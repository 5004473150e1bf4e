/*
 * Runs a connection and device-type check, then sets the RF threshold on the device through a
 * chain of synchronous commands with the window locked. Three OIDs are registered first, then the
 * receiver index and instance id are read to build the instance suffix. A fixed threshold is
 * written to that instance, read back, and pushed, negated, into the display_RFThre field. Each
 * step runs only when the previous one reports error 0, and any failure shows the same error
 * popup. configButtonPressed calls run() directly on the caller's thread rather than starting a
 * new thread.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * Config button that writes the RF threshold to the connected device and
 * shows the value read back in the display_RFThre field.
 */
public class ValidateRfThreshold extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes 
{
    private static final String FILE="ValidateRfThreshold";
    
    public void configButtonPressed(Object instanceName) 
    {
        // Only connection state 1 lets the command chain run; any other state shows the connect
        // prompt.
        if(ConnectionInfoObject.getConnectionState() == 1) 
        {
            String s = ConnectionInfoObject.getDeviceType();
            if(s.equals("STR 3000 Simulcast Radio"))
            {
                // The unlock sits in the finally block, so an exception thrown from run() cannot
                // leave the window locked.
                PnmWindow.lock(instanceName);
                try
                {
                    run();
                }
                finally
                {
                    PnmWindow.unlock(instanceName);
                }
            }
            else
            {
            	PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_verify_device_type");
            }
        }
		else 
		{
			PnmDialog.error(EngineUtilities.getMainApplicationWindow(),"please_connect_to_device_to_performed_this_operation");
		}
    }

    public void run()
    {
		ErrorPopup popup = new ErrorPopup();
		// command id, parameter names, parameter types, error code
		Object[][] ruleTable = new Object[][] 
		{
			{new Integer(1009), new String[] {"deviceOidParName"}, new String[] {"Object[][]"}, new Integer(1009)},
			{new Integer(1), new String[] {"lssRxConfigIndex"}, new String[] {"Integer[]"}, new Integer(1006)},
			{new Integer(2), new String[] {"instanceId"}, new String[] {"Integer[]"}, new Integer(1006)},
			{new Integer(3), new String[] {"lssRfThreshold","lssRfThreshold.instanceId"}, new String[] {"String","String"}, new Integer(1010)},
			{new Integer(4), new String[] {"lssRfThreshold"}, new String[] {"String[]"}, new Integer(1006)}
		};
		// Each rule row links a command id to its parameter names, parameter types and an error
		// code; ids 1009 and 1 to 4 are the ids that run() later passes to processSyncRequest.
		CmdHandlerRules rules = new CmdHandlerRules(ruleTable);
		ProtocolMultiplexer pMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
		CmdHandler cmdHandler = new CmdHandler(rules, "Validate RF Theshold", pMultiplexer);

		// add the required OIDs to the device profile
		Object[][] newAOPProperties = new Object[][] {
			{"instanceId",".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1",new Byte((byte) 2)},
			{"lssRxConfigIndex",".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000",new Byte((byte) 2)},
			{"lssRfThreshold", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3",new Byte((byte) 2)}
		};
		// Command 1009 adds the three OIDs to the device profile; every later request depends on
		// these names.
		DataObject dataObjAOP = cmdHandler.processSyncRequest(1009, new Object[] { newAOPProperties });

		if(dataObjAOP.getError()==0)
		{
		// fetch the receiver number
		DataObject dataObjlssRxConfigIndex=cmdHandler.processSyncRequest(1);
		if(dataObjlssRxConfigIndex.getError()==0)
		{
			// Values are converted to default types before the cast to Integer[], and the
			// conversion can set an error itself, hence the second check.
			dataObjlssRxConfigIndex.convertAllTypeToDefault();
			if(dataObjlssRxConfigIndex.getError()==0)
			{
				String lssRxConfigIndex = null;
				// Only the first element of the returned array is used.
				Integer RxIndex[] = (Integer[])dataObjlssRxConfigIndex.getParameterValue(0); 
				lssRxConfigIndex = String.valueOf(RxIndex[0].intValue());

				// fetch the instance id
				DataObject dataObjInstanceId= cmdHandler.processSyncRequest(2);
				if(dataObjInstanceId.getError()==0)
				{
					dataObjInstanceId.convertAllTypeToDefault();
					if (dataObjInstanceId.getError() == 0)
					{
						Integer InstanceId[] = (Integer[])dataObjInstanceId.getParameterValue(0);

						// instance suffix ".<instanceId>.<receiver number>"
						String tempInstanceId;
                        // For an instance id of 4 and a receiver index of 2, the suffix becomes
                        // ".4.2", which command 3 takes as lssRfThreshold.instanceId.
                        tempInstanceId = "."+String.valueOf(InstanceId[0].intValue())+".";  
					    tempInstanceId = tempInstanceId + lssRxConfigIndex + "";

						// fixed threshold value written to the device
						String szRFThreshold = null;
						// The written value is always "125"; no user input is read.
						szRFThreshold =new String("125");    

						// set the RF threshold
						DataObject dataObjSetRFThreshold=cmdHandler.processSyncRequest(3,new Object[]{szRFThreshold,tempInstanceId});
						if(dataObjSetRFThreshold.getError()==0)
						{

							// read back and display the RF threshold
							DataObject dataObjDisplayRFThre=cmdHandler.processSyncRequest(4);
							if (dataObjDisplayRFThre.getError() == 0)
							{
								dataObjDisplayRFThre.convertAllTypeToDefault();
								Enumeration enumer = XField.getInstances();
								boolean isFieldLocated = false;
								String szRfThresholdValue = null;
								String tempValue = ((String[])dataObjDisplayRFThre.getParameterValue(0))[0];
								// A minus sign is put in front of the read-back text, so a device
								// value of "125" shows as "-125".
								szRfThresholdValue = new String("-"+ tempValue);
								while (enumer.hasMoreElements())
								{
									XField field = (XField)enumer.nextElement();
									// Only the first field named display_RFThre, matched without
									// regard to case, among all XField instances gets the value;
									// if there is none, only an audit entry is written.
									if (field.get_field_name().equalsIgnoreCase("display_RFThre"))
									{ 
										Object localobjectArr[] = { new String(szRfThresholdValue), new Boolean(true) };
										PnmEventDistributor.generateEvent(new PnmEvent("fld3__set_value", localobjectArr), field);
										isFieldLocated = true;
										break;
									}
								}
								if (!isFieldLocated)
									Audit.audit(1010, toString(), "The field was not found");
							}
							else
								popup.display(-83);
						}
						else
							popup.display(-83);

					}
					else
						popup.display(-83);
				}
				else
					popup.display(-83);
			
			}
			else
				popup.display(-83);
		}
		else
			popup.display(-83);
		}
		else 
		    popup.display(-83); 
    }
 }
