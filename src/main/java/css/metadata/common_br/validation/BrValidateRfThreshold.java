/*
 * Runs an RF threshold update on a connected base radio from a config button. configButtonPressed
 * checks that the connection state is 1 and the device is a base radio, then calls run while the
 * source window is locked. run drives one CmdHandler through a fixed sequence of synchronous
 * requests. It sends the name-to-OID table, reads two index values and joins them into an instance
 * suffix. It then writes the threshold under that suffix, reads it back and shows it negated in
 * the display_RFThre field.
 */
package css.metadata.common_br.validation;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.popup.ErrorPopup;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.ui.PnmDialog;
import pnm.ui.PnmWindow;
import pnm.util.EngineUtilities;

public class BrValidateRfThreshold extends AbstractConfigButtonAppln
   implements CssConstants, CssErrorCodes
{

  private static final CssLogger LOG = CssLogger.getCssLogger(BrValidateRfThreshold.class);

  /**{@.impl 
   * <OL>
   * <LI>If connected to a base radio, runs the RF threshold update
   * with the config window locked; otherwise shows an error.</LI>
   * </OL> 
   * @see css.core.util.CssConstants
   * {@.end}
   */
  public void configButtonPressed(Object srcObj)
  {
	  LOG.enter("configButtonPressed",new Object[]{srcObj});
	  
	  // Only a connection state of 1 proceeds; any other state shows the connect dialog, and a
	  // non-base-radio device shows the device type dialog instead.
	  if(ConnectionInfoObject.getConnectionState() == 1)
	  {
		  if(Devices.isBaseRadio(ConnectionInfoObject.getDeviceType()))
		  {
			  /* Lock and unlock config window	*/
			  PnmWindow.lock(srcObj);
			  // The unlock sits in finally, so the window is released even if run throws;
			  // otherwise it would stay locked.
			  try
			  {
				  run();
			  }
			  finally
			  {
				  PnmWindow.unlock(srcObj);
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
    
	  LOG.exit("configButtonPressed");
  }    

  /**{@.impl 
   * <OL>
   * <LI>This method gets the RF Threshold value for the Base Radio</LI>
   * <LI>This method sets the field's value with retrived value</LI>
   * </OL> 
   * @see css.core.util.CssErrorCodes
   * {@.end}
   */
  public void run() 
  {
	  LOG.enter("run");
	  
	  Object[][] objArray=null;
	  boolean fieldFound = false;
	  String strOID="";
	  ErrorPopup errPopup = new ErrorPopup();
	  
	  // Each row holds a request id, its parameter names, their type names and a further code. Id
	  // 1009 is sent first; ids 1 to 4 are then issued in that order by run.
	  Object[][] params = {
		    					{new Integer(1009),  
			    					new String[]{"deviceOidParName"},
			    					new String[]{"Object[][]"},
			    					new Integer(1009)},
			    					    				     
			    					{new Integer(1),
			    					new String[]{"brRxConfigIndex"},
			    					new String[]{"Integer[]"},
			    					new Integer(1006)},
			    					
								    {new Integer(2),
			    					new String[]{"instanceId"},
			    					new String[]{"Integer[]"},
			    					new Integer(1006)},
			    					
			    					{new Integer(3),  
									new String[]{"brReceiverRFThre","brReceiverRFThre.instanceId"},
									new String[]{"String","String"},
									new Integer(1010)},
									
					    		    {new Integer(4),  
					   				new String[]{"brReceiverRFThre"},
					   				new String[]{"String[]"},
					   				new Integer(1006)}
			    			  };
	  
	  CmdHandlerRules rules = new CmdHandlerRules(params);

	  CmdHandler cmdHandler = new CmdHandler(rules, "Validate RF Theshold",
	  			  ProtocolMultiplexer.getCoreProtocolMultiplexer());
	  
	  			// Each row pairs a parameter name used in the rules with an OID and a type byte.
	  			// The whole table goes out as the single argument of request 1009.
	  			Object[][] compCommand= {
	  					{"instanceId" ,".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1",new Byte((byte)2)},  	 					
	  					{"brRxConfigIndex" ,".1.3.6.1.4.1.161.3.6.22.2.6.4.1.1000",new Byte((byte)2)},
	  					{"brReceiverRFThre", ".1.3.6.1.4.1.161.3.6.22.2.12.4.1.3",new Byte((byte)2)}										  
	  					};
	  			
	  Integer IDp1 = new Integer(1009);
	  
	  DataObject response = cmdHandler
	 								.processSyncRequest(IDp1.intValue(),
	 				                   new Object[] { compCommand });
	  
	  // Every step below is nested on the previous one returning error 0. A non-zero error at any
	  // level shows popup code -83 and skips all later requests, so no partial write follows a
	  // failed read.
	  if(response.getError() == 0)
	  {
		  Integer ID = new Integer(1);
		  DataObject data = cmdHandler.processSyncRequest(ID.intValue());
		  if(data.getError() == 0)
		  {
			  // The error is checked again after converting types, because a failed conversion
			  // also ends in the -83 popup.
			  data.convertAllTypeToDefault();
			  if(data.getError() == 0)
			  	{
				  	   Integer[] returnVal1 = (Integer[])data.getParameterValue(0);
				  	   String instId=String.valueOf(returnVal1[0].intValue());
				  	   Integer int2 = new Integer(2);
				  	
				  	   DataObject retObj = cmdHandler.processSyncRequest(int2.intValue());
				  	   if(retObj.getError() == 0)
						  {
				  		      retObj.convertAllTypeToDefault();
				  		      if(retObj.getError() == 0)
				  		      {
				  		    	  	Integer[] retVal2 = (Integer[])retObj.getParameterValue(0);
				  		            
				  		    	  	int instIdDefault = retVal2[0].intValue();
	
				  		    	  	// The suffix puts the instanceId value from request 2 first
				  		    	  	// and the brRxConfigIndex value from request 1 second; for
				  		    	  	// example, instanceId 7 and index 3 give ".7.3".
				  		    	  	strOID= "."+String.valueOf(instIdDefault)+"."+instId;
				  		    	  	
				  		    	  	// Request 3 always writes the fixed string "125", paired with
				  		    	  	// the suffix built above, rather than any value taken from the
				  		    	  	// screen.
				  		    	  	String RFVal = new String("125");
				  		    	  
		  		    	  	
				  		    	  	Integer int3 = new Integer(3);//SET_RF_THRESHOLD_CAL

						  	
				  		    	  	DataObject data1 = cmdHandler.processSyncRequest(int3.intValue(),
				  		    												new Object[]{RFVal,strOID});

		  		    	  	
				  		    	  	if(data1.getError() == 0)
				  		    	  	{
				  		    	  		Integer int4 = new Integer(4);//GET_RF_THRESHOLD_CAL
					  	
				  		    	  		DataObject data2 = cmdHandler.processSyncRequest(int4.intValue());
						  	
								  	
				  		    	  		if(data2.getError() == 0)
				  		    	  		{
				  		    	  			data2.convertAllTypeToDefault();	
				  		    	  			// Scans every live XField and takes only the first one
				  		    	  			// named display_RFThre, ignoring case. The read-back
				  		    	  			// value is stored raw with a leading minus, so a read
				  		    	  			// of "125" is shown as "-125". If no such field
				  		    	  			// exists, only a warning is logged.
				  		    	  			Enumeration fieldInstances = XField.getInstances();
				  		    	  			String[] returnVal3 = (String[])data2.getParameterValue(0);
				  		    	  			String displayed = returnVal3[0] ;
				  		    	  			while(fieldInstances.hasMoreElements())
				  		    	  			{
				  		    	  				XField fieldObject = (XField)fieldInstances.nextElement();

				  		    	  				if((fieldObject.get_field_name()).equalsIgnoreCase("display_RFThre"))
				  		    	  				{
				  		    	  					fieldFound = true;
				  		    	  					CSSUtilities.setFieldValueRaw(fieldObject,"-" + displayed);
				  		    	  					break;
				  		    	  				}
				  		    	  			}
				  		    	  			if(!fieldFound)
				  		    	  			{
				  		    	  				LOG.warn("The field was not found");
				  		    	  			}
				  		    	  		}//end if block
							  		else
							  		{
							  			errPopup.display(-83);
							  		}
				  		    	  	}
								  	else
					  		    	  	{
								  			errPopup.display(-83);
					  		    	  	}

				  		      	} //end if block		
				  		      	else
			  		      		{
			  		      			errPopup.display(-83);
			  		      		}
						  	}
						  	else
					  		{
						  			errPopup.display(-83);
					  		}
			  		    }
				  else
				  {
					  errPopup.display(-83);
				  }
		  }
		  else
		  {
			  errPopup.display(-83);
		  }
	  }
	  else
	  {
		  errPopup.display(-83);
	  }
	  LOG.exit("run");
	  
  }  //end method run
}
