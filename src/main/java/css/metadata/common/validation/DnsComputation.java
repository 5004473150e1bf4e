package css.metadata.common.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.protocol.snmp.SnmpInterface;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.popup.ErrorPopup;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.PnmField;
import pnm.util.Audit;

/**
 * This class is utility for handling DNS Ip/RowStatus Table functionality.
 * <br>compute()              : Computes the row status and the enable state of the next IP address field.
 * <br>initialDnsValidation() : This method carries out initial validation for consistency in DNS Service IP table.
 * <br>checkDomainName()      : Checks that the domain name is not emptied on the device.
 */

public class DnsComputation implements ComputationIfc, CssConstants
{
	private static final String ROW_ID          = "nmaDnsServiceIndex";
	private static final String ROW_STATUS      = "nmaDnsServiceIpRowStatus";
	private static final String IP_ADDRESS      = "nmaDnsServiceIpAddress";
	private static final String FILE            = "DnsComputation";
	private static final String ISC_CONFIG_WINDOW   = "isc_config";
	private static final String ISC_NETWORK_SERVICES_WINDOW = "isc_network_services";
	private static final String ISC_PLATFORM_TYPE   = "scSitePlatType";
	private static final String  ISC_PLATFORM_OTHER = "1";
	private static final String  ROW_STATUS_ENABLED = "1";
	private static final String  ROW_STATUS_DISABLED = "2";
	private static final String PRIMARY_IP_ADDRESS  = "1";
	private static final String TERTIARY_IP_ADDRESS  = "3";
	private static final int    ROW_NUMBER          = 3;
	//Domain Name constants
	private static final String NMA_DOMAIN_NAME_FIELD = "nmaDnsDomainName";
	private static final String WRONG_DOMAIN_NAME = "Empty Domain Name is not allowed on this device.\n" +
												    "Currently configured domain name: ";
	private static final String SEE_HELP = "See Help for more details.";
	
	/**
	 * <b>compute()</b><br> This is a callback handler method which will be invoked when the DNS row id or
	 * IP address field changes. It computes the row status of the changed row and enables or disables
	 * the IP address field of the next row.
	 * <br>
	 * @param  g_fieldValueList The list of field id / value pairs.
	 * @param  g_givenWindow    The window containing the DNS IP table
	 */
	public Object [] compute(Vector g_fieldValueList, Object g_givenWindow)
	{
		Audit.audit(1011,FILE,"Enter compute(): fieldValueList="+
								g_fieldValueList+", givenWindow="+g_givenWindow);
		// Defaults returned when the window is populating or anything throws: slot 1 is the row
		// status "1" (enabled).
		Object [] retRowStatus = {Boolean.FALSE, ROW_STATUS_ENABLED, new Integer(0)};
		Object g_table = null;
		String window_name = null;
		String strRowId     = null;
		String strRowStatus = null;

		try
		{
			XWindow xwindow = (XWindow) g_givenWindow;
			// only when the window is not being populated
			if(xwindow.get_populating_window() == 0)
			{
				// get window name
				window_name = xwindow.get_window_name();
				
				for(int i=0; i < g_fieldValueList.size(); i++)
				{
					// The list holds id/value pairs, so i is bumped here and again by the loop,
					// moving two entries per pass.
					String field_id = (String) g_fieldValueList.elementAt(i++);
					// An odd-length list ends the scan rather than reading past its last element.
					if(i >= g_fieldValueList.size())
					{
						break;  // we need in pairs if it's not in pairs we should leave
					}
					
					if(field_id.equalsIgnoreCase(ROW_ID))
					{
						strRowId = (String)g_fieldValueList.elementAt(i);
					}
					else if(field_id.equalsIgnoreCase(IP_ADDRESS))
					{
						// Despite its name, strRowStatus receives the IP address value; the row
						// status itself goes into retRowStatus[1].
						strRowStatus = (String)g_fieldValueList.elementAt(i);
					}
				}
				
				g_table = null;
				
				// get the DNS IP fields of the window
			    Vector vcIpAddress = CSSUtilities.getFieldInTable(window_name, IP_ADDRESS);
			    
			    // Throws NullPointerException if the pairs held no IP address or no row id; the
			    // catch below then returns the defaults.
			    if( strRowStatus.equalsIgnoreCase("0.0.0.0") && !strRowId.equalsIgnoreCase("1") )
			    {
    				// If the IP is put back to 0.0.0.0 then row status must be disabled.
    				// Primary IP is exception
    				retRowStatus[1] = ROW_STATUS_DISABLED;
    			}
    
				// Row ids are 1-based; the IP field of row n sits at index n-1, and index n is the
				// next row's field.
				int iRowId = Integer.parseInt(strRowId);
				
				// Check the IP address of this row
				XField xIpAddressSibling = (XField)vcIpAddress.get(iRowId-1);
				String strIpAddressSibling = xIpAddressSibling.get_current_value();
	
				// For row 1 or 2 with a non-zero IP, the next row's IP field becomes editable,
				// e.g. row 2 enables index 2, the third row.
				if( !strIpAddressSibling.equalsIgnoreCase("0.0.0.0") && 
				    !strRowId.equalsIgnoreCase("3")                    )
				{
					XField xIpAddress = (XField)vcIpAddress.get(iRowId);
    	        	CSSUtilities.enableField(xIpAddress);
				}
				
				if( strIpAddressSibling.equalsIgnoreCase("0.0.0.0") && 
				    !strRowId.equalsIgnoreCase(TERTIARY_IP_ADDRESS) )
				{
					XField xIpAddress =(XField) vcIpAddress.get(iRowId);
					CSSUtilities.setFieldCurrentValue(xIpAddress, "0.0.0.0");
    	            CSSUtilities.disableField(xIpAddress);
				}
			}
		}
		catch(Exception exc)
		{
			Audit.audit(1001,FILE,exc.toString()+": while executing compute()");
		}
		Audit.audit(1012, FILE, "Exit compute(): retRowStatus="+retRowStatus);
		return retRowStatus;
	}

	/** This method will be called when screen is launches first time, during which we have to check
	 *  if there is any inconsistency in DNS IP Table then this methid will rectify it
	 */
	public static void initialDnsValidation(String p_sScreenName)
	{
		Audit.audit(1009, FILE, "Enter initialDnsValidation(): p_sScreenName= "+p_sScreenName);
		try
		{
		    Vector vcIpAddress = CSSUtilities.getFieldInTable(p_sScreenName, IP_ADDRESS);
		    Vector vcRowStatus = CSSUtilities.getFieldInTable(p_sScreenName, ROW_STATUS);
			String[] sIpAddress = new String[ROW_NUMBER];

			// Assumes the table has at least ROW_NUMBER (3) rows; fewer throws, and the catch
			// below logs it and stops the check.
			for( int i = 0; i < ROW_NUMBER; i++ )
			{
				sIpAddress[i] = ((XField)vcIpAddress.get(i)).get_current_value(); 
			}
			
			String[] sRowStatus = new String[ROW_NUMBER];
			for( int i = 0; i < ROW_NUMBER; i++ )
			{
				sRowStatus[i] = ((XField)vcRowStatus.get(i)).get_current_value();
			}

			// Make row 3 disabled if ip address is 0.0.0.0
			if(sIpAddress[ROW_NUMBER-1].equalsIgnoreCase("0.0.0.0") && 
			   sRowStatus[ROW_NUMBER-1].equalsIgnoreCase(ROW_STATUS_ENABLED))
			{
				CSSUtilities.setFieldValue((XField)vcRowStatus.get(ROW_NUMBER-1), ROW_STATUS_DISABLED);
			}
			
			// If row 2 IP is 0.0.0.0 then row 3 IP & RowStatus disabled
			if(sIpAddress[ROW_NUMBER-2].equalsIgnoreCase("0.0.0.0"))
			{
				CSSUtilities.disableField((XField)vcIpAddress.get(ROW_NUMBER-1));
				if( sRowStatus[ROW_NUMBER-2].equalsIgnoreCase(ROW_STATUS_ENABLED) )
				{
					CSSUtilities.setFieldValue((XField)vcRowStatus.get(ROW_NUMBER-1), ROW_STATUS_DISABLED);
				}
			}
	
			// If row 1 IP is 0.0.0.0 then row 2 IP & RowStatus disabled
			if(sIpAddress[ROW_NUMBER-3].equalsIgnoreCase("0.0.0.0"))
			{
				CSSUtilities.disableField((XField)vcIpAddress.get(ROW_NUMBER-2));
				// This tests the second row's status, not the first's, and then disables the
				// second row's status.
				if( sRowStatus[ROW_NUMBER-2].equalsIgnoreCase(ROW_STATUS_ENABLED) )
				{
					CSSUtilities.setFieldValue((XField)vcRowStatus.get(ROW_NUMBER-2), ROW_STATUS_DISABLED);
				}
			}
		}
		catch(Exception exc)
		{
			Audit.audit(1002,FILE,exc.toString()+" : while executing initialDnsValidation()");
		}
		Audit.audit(1010, FILE, "Exit initialDnsValidation()");
	}
	/** 
	 * This method will validate the Domain Name unless the platform type is "other", in which case
	 * the check is skipped.
	 * Result of the check:<br> 
	 * - true  (validated successfully)<br>
	 * - false (validation wasn't successful)
	 */
	public static boolean checkDomainName(String windowName) {
		Audit.audit(1009, FILE, "Enter checkDomainName(): p_sWindowName="+windowName);
		boolean validationResult  = true;
		boolean platformTypeFound = true;
			
		//check platform type
		if (ISC_NETWORK_SERVICES_WINDOW.equals(windowName)) {
			// get platform
			XField platTypeField = CSSUtilities.getField(ISC_CONFIG_WINDOW, ISC_PLATFORM_TYPE);
										
			// If the platform field is missing the check still runs, just as for any platform
			// other than "1".
			if(null != platTypeField) {
				if(ISC_PLATFORM_OTHER.equals(platTypeField.get_current_value())) {
					platformTypeFound = false; //the domain name check is skipped
				}	
			} else {
				Audit.audit(1003, FILE, "Cannot determine platform type for RptrSC. Assume it is GTR 8000.");;
			}
		}
		if (platformTypeFound) {
			ErrorPopup popup = new ErrorPopup();
		    XField field = CSSUtilities.getField(windowName, NMA_DOMAIN_NAME_FIELD);
		    String fields[] = new String[1];
		    fields[0]       = NMA_DOMAIN_NAME_FIELD;
		    String[] fieldValues = null;
		    if (null != field) {
				String domainName = field.get_current_value();
				// A non-empty value on screen passes with no device query.
				if((null == domainName) || (domainName.equals(""))){
					// An empty value on screen triggers an SNMP read of the domain name from the
					// connected device.
					fieldValues = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(), fields);
					domainName = fieldValues[0];
					// Rejected only when the device already has a domain name, since clearing it
					// is not allowed; empty on both sides passes.
					if ((null != domainName) && (!domainName.equals(""))) {
						// Marks the field as changed and invalid so the user sees it flagged along
						// with the popup.
						field.set_change_indicator(2);
						PnmField.setIndicator(field.get_field_id(), 2);
						field.set_is_valid(0);
						popup.display(WRONG_DOMAIN_NAME +
									  SnmpInterface.convertByteStringToString(domainName) +
									  "\n" +
									  SEE_HELP);
						validationResult = false;
					}
				}
		 	}
		}	
		Audit.audit(1010, FILE, "Exit checkDomainName() return "+validationResult);
		return validationResult;			
	}
}
