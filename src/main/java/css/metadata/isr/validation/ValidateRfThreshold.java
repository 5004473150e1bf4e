/*
 * Writes a fixed RF threshold to the connected station, reads it back and shows it with a leading
 * minus sign in the display_RFThre field. configButtonPressed() allows this only for a connected
 * ISR device and holds the window lock around run(). run() drives a five-rule command handler in
 * order: register the OIDs, read the receiver configuration index, read the instance id, write the
 * threshold to the instance built from both, then read the threshold. A failure at any step stops
 * the sequence and shows error popup -83.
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

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

public class ValidateRfThreshold extends AbstractConfigButtonAppln
        implements Runnable, CssConstants, CssErrorCodes
{
	private static final String FILE = "ValidateRfThreshold";

	private ErrorPopup m_errPopup = new ErrorPopup();

	public ValidateRfThreshold()
	{
		super();
	}

	/**
	 * Same gating as the hardware check: connection state 1 and device type "ISR", with the window
	 * unlocked in finally even if run() throws.
	 */
	public void configButtonPressed(Object winInstance)
	{
		if ( ConnectionInfoObject.getConnectionState()
				 ==    1 )
		{
			if ( ConnectionInfoObject.getDeviceType()
					          .equals( "ISR") )
			{
				PnmWindow.lock( winInstance );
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
	 * Sets the RF threshold in the station, reads it back and shows the
	 * result in the RF threshold display field.
	 */
	public void run()
	{
		// Each rule's first entry is the key passed to processSyncRequest(). Rules 1 and 2 each
		// return one Integer[], rule 3 takes the threshold value and its instance suffix as
		// strings, and rule 4 returns the threshold as String[].
		Object[][] rulesGetParamsToOId =
		    new Object[][] 	{
		                          //  Rule to execute Rule 1.
		                         new Object[]
		                         { new Integer(1009),
		                           new String[]
		                            {	"deviceOidParName" },
		                           new String[]{"Object[][]"},
		                           new Integer(1009)
		                         },
		                          //  Rule to execute Rule 2.
		    				         new Object[]
		    				         { new Integer(1),
		    				           new String[]
		    					    {	"isrRxConfigIndex" },
		    				           new String[]{"Integer[]"},
		    				           new Integer(1006)
		    				         },
		    				       //  Rule to execute Rule 3.
		    				        new Object[]
		    				        { new Integer(2),
		    				          new String[]
		    					   {	"isrInstanceId" },
		    				          new String[]{"Integer[]"},
		    				          new Integer(1006)
		    				         },
		    				        //  Rule to execute Rule 4.
		    				       new Object[]
		    				       { new Integer(3),
		    				         new String[]
		    					  {	"isrRFThreshold" ,
		    						"isrRFThreshold.instanceId"},
		    				         new String[]{"String","String"},
		    				         new Integer(1010)
		    				       },
			                         //  Rule to execute Rule 5.
		    				     new Object[]
		    				     { new Integer(4),
		    				        new String[]
		    					{	"isrRFThreshold" },
		    				        new String[]{"String[]"},
		    				        new Integer(1006)
		    				     }
		    				   };

		CmdHandlerRules rules =  new CmdHandlerRules(rulesGetParamsToOId);

		// Create a request to be process
		CmdHandler cmd = new CmdHandler(rules, "Validate RF Theshold",
	            ProtocolMultiplexer.getCoreProtocolMultiplexer());

		// Create required OID's
		Object[][] oid = {new Object[] {

				"isrInstanceId",

		        ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1",

		        new Byte((byte) 2) } ,
		        new Object[] {

				"isrRxConfigIndex",

		         ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000",

		        new Byte((byte) 2) } ,
		        new Object[] {

				"isrRFThreshold",

		         ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.3",

		        new Byte((byte) 2) } ,
		       };

		DataObject result_obj = null;

		Object[] runtimeParamOId = {oid};

		// Registers the OID table under rule 1009 before any read or write; each entry names the
		// parameter a later rule uses.
		result_obj = cmd.processSyncRequest(1009,
				                runtimeParamOId);

		if(result_obj.getError() == 0)
		{
			result_obj =  cmd.processSyncRequest(1);
			if(result_obj.getError() == 0)
			{

				result_obj.convertAllTypeToDefault();

				if(result_obj.getError() == 0)
				{
					// Rule 1's first value, the receiver configuration index, becomes the last
					// part of the instance suffix.
					String RxConfig = String.valueOf(((Integer[])result_obj.getParameterValue(0))[0].intValue());

					result_obj = cmd.processSyncRequest(2);

					if(result_obj.getError() == 0)
					{

						result_obj.convertAllTypeToDefault();

						if(result_obj.getError() == 0)
						{
							int id = (((Integer[])result_obj.getParameterValue(0))[0]).intValue();
							// Example: instance id 3 and configuration index 1 give the suffix
							// ".3.1" that addresses the threshold write.
							String instanceId= "."+String.valueOf(id)+ "."+RxConfig;
							// set the RF threshold value to 125
							String rfTest = new String("125");
							// Rule 3 takes the value and the suffix as two strings; rule 4 then
							// reads the threshold back.
							result_obj = cmd.processSyncRequest(3,
									   new Object[]{rfTest,instanceId});
							if(result_obj.getError() == 0)
							{
								result_obj = cmd.processSyncRequest(4);
								if(result_obj.getError() == 0)
								{
									result_obj.convertAllTypeToDefault();


									Enumeration fld = XField.getInstances();
									String dbVal = null;
									XField chField = null;
									boolean success = false;
									// Only the first returned string is used.
									dbVal = ((String[])result_obj.getParameterValue(0))[0];
									while(fld.hasMoreElements())
									{
										chField = (XField) fld.nextElement();
										// Case-insensitive name match across every field instance;
										// the first match receives the value and ends the scan.
										if(chField.get_field_name().equalsIgnoreCase("display_RFThre"))
										{
											Object[] args = new Object[2];
										    // Example: a read-back of "125" is shown as "-125";
										    // the Boolean is the second argument of the set-value
										    // event.
										    args[0] = new String("-"+dbVal);
										    args[1] = new Boolean(true);
										   PnmEventDistributor.generateEvent(new PnmEvent( "fld3__set_value", args ),
	                                                   chField);
										    success=true;
											break;
										}
									}
									// A missing display field is only logged, and no popup is
									// shown in that case.
									if(!success){
										Audit.audit(1010,FILE,"The field was not found");
									}
								}
								else
	                            {
									m_errPopup.display(-83);
	                            }
						   }
						   else
	                       {
							   m_errPopup.display(-83);
	                       }
						}
						else
	                    {
							m_errPopup.display(-83);
	                    }
					}
					else
	                {
						m_errPopup.display(-83);
	                }
				}
				else
	            {
					m_errPopup.display(-83);
	            }
			}
			else
	        {
				m_errPopup.display(-83);
	        }
		}
		else
	    {
			m_errPopup.display(-83);
	    }
	}
}
