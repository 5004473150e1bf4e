package css.metadata.common.validation;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * HostnameComputation.java
 * <br> 
 * <br> Description:
 *         This class computes the host name: it keeps the current host name while a
 *         domain name is set and clears it when the domain name is empty or disabled.
 * <br> sample Tag to be used in dd.xml:
 * <br> <DELIVERABLE_NAME="HostnameEngine" MULTI_INSTANCE="true">
 * <br>         <DELIVERABLE_TAG NAME="HostnameComputation" INIT_TYPE="at_population_start">
 * <br>             <ENGINE CLASS="css.metadata.common.validation.HostnameComputation"/>
 * <br>             <FIELDS>
 * <br>                 <FIELD>
 * <br>                     <FIELD_NAME>nmaRequestedDnsHostName</FIELD_NAME>
 * <br>                     <GROUP_NAME>network_services</GROUP_NAME>
 * <br>                     <REFRESH_EVENT_NAME>POPULATE_FINISH_EVENT</REFRESH_EVENT_NAME>
 * <br>                 </FIELD>
 * <br>             </FIELDS>
 * <br>             <TRIGGER_ON_PAGELOAD>True</TRIGGER_ON_PAGELOAD>
 * <br>             <TRIGGER_ON_REFRESH>True</TRIGGER_ON_REFRESH>
 * <br>         </DELIVERABLE_TAG>
 * <br> </DELIVERABLE_NAME>
 */
public final class HostnameComputation implements ComputationIfc
{

	private final static CssLogger LOG = CssLogger
			.getCssLogger(HostnameComputation.class);

    /**
     * A stored host name shorter than this many characters is not kept.
     */
    private final static int hostNameMinLength = 2;

	/**
	 * <ul> Compute the out fields' values.
	 * 
	 * @param g_input_fields - Vector containing all the input fields values tagged as IN in dd.xml
	 * @param g_window - the Window context for this deliverable
	 * @return Object[] - it holds the outField values with the same order as OUT fields in dd.xml
	 */
	public final Object[] compute(Vector<String> g_input_fields, Object g_window) 
	{

		LOG.enter("HostnameComputation::compute", new Object[] { g_input_fields, g_window });
		// A false first element leaves the OUT field unchanged unless a value is also placed in
		// the second slot; the third element is always 0.
		Object[] result = { false, null, new Integer(0) };

		XWindow window = (XWindow) g_window;

		String nextValue = null;

		// Runs only outside population; during population the result is returned untouched.
		if (0 == window.get_populating_window()) 
		{
			String windowName = window.get_window_name();

			/*
			 * Clear the host name if the domain name is blank or disabled.
			 */
			XField xfield = CSSUtilities
					.getField(windowName, "nmaRequestedDnsDomainName");

			if ( null != xfield ) 
			{
				XField hostnameField = CSSUtilities.getField(windowName, "nmaRequestedDnsHostName");
				
				if ( null != hostnameField ) 
				{

					String domainName = xfield.get_current_value();

					// Field state 0 marks the domain name as disabled, which clears the host name
					// the same way a blank value does.
					if (null != domainName && !domainName.equals("") && 0 != xfield.get_field_state()) 
					{

						String currentStringValue = hostnameField.get_current_value();
						String deviceName = MetadataAcquisitionService.getDeviceName();

						if (null != deviceName) 
						{
							// A null or one-character host name is left as is rather than kept or
							// cleared.
							if( null != currentStringValue &&  currentStringValue.length() >= hostNameMinLength)
							{
								/*
								 * Keep the current host name.
								 */
								result[0] = Boolean.FALSE;
								result[1] = currentStringValue;
							}
						} 
						else 
						{
							LOG.warn("deviceName is null");							
						}
					} 
					else
					{
						// A blank or disabled domain name clears the host name and notifies the
						// system name validator with null.
						nextValue = "";
						result[0] = Boolean.FALSE;
						result[1] = nextValue;
						/*
						 * Notify the system name validator without a host name value.
						 */
						SysNameValidator.triggerSysNameUpdate(null);
					}
				}
			}
		}

		LOG.exit("HostnameComputation::compute",  result);
		return result;
	}
}
