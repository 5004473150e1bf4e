/*
 * Runs when the network_services window is read: it waits for the window, then applies the initial
 * DNS, RADIUS and syslog field rules, and always reports success.
 */
package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import pnm.config.deviceIfc.ObjectValidatorIfc;

public class NetworkServicesReadValidator implements ObjectValidatorIfc, CssConstants {

	private static final CssLogger LOG = CssLogger
			.getCssLogger(NetworkServicesReadValidator.class);

	public boolean validate(Object[] g_input_fields) {
		LOG.enter("validate", new Object[] { g_input_fields });

		boolean test_val = true;

		try {
			CSSUtilities.waitForWindowReady("network_services");
		} catch (Exception e) {
			// A failed wait is only logged; the field rules still run.
			LOG.error("validate - exception thrown ", e);
		}
		
		// Must precede DnsIpValidation, which compares against the row-status snapshot this call
		// fills.
		DnsRowStatusValidation.InitilizeRowStatus();
		DnsRowStatusValidation.DnsIpValidation();
		DnsRowStatusValidation.DomainnameHostnameValidation();
		RadiusComputator.initialValidation();
		SyslogComputation.initialSyslogValidation();

		LOG.exit("validate", Boolean.valueOf(test_val));

		return test_val;
	}
}
