package css.metadata.common.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Iterator;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * The class <code>SyslogComputation</code> is special computator. Its purpose is to check if:
 * <ul>
 * <li>nmaSyslogServiceFqdn and nmaSyslogService2Fqdn are not empty
 * <li>nmaSyslogServiceFqdn is not empty but nmaSyslogService2Fqdn is empty
 * </ul>
 */
public final class SyslogComputation implements ComputationIfc {

	private static final CssLogger LOG = CssLogger.getCssLogger(SyslogComputation.class);

	private static final String SYSLOG_FIELD_1 = "nmaSyslogServiceFqdn";

	private static final String SYSLOG_FIELD_2 = "nmaSyslogService2Fqdn";

	/**
	 * Reads the two syslog FQDN values from the given name/value pairs. The result is
	 * <code>Boolean.FALSE</code> if the first FQDN is missing, otherwise <code>Boolean.TRUE</code>
	 * together with the second FQDN value.<br>
	 * @param p_oFields Object[]
	 * @param p_oTabContext TabContext
	 * @return Object[]
	 */
	public final Object[] compute(Vector<String> p_oFields, Object p_oTabContext) {
		LOG.enter("compute", new Object[] { p_oFields, p_oTabContext });

		Object[] oResult = {Boolean.TRUE, "0", new Integer(0)};

		String sSyslogField1 = null;
		String sSyslogField2 = null;

		if (null == p_oFields) {
			LOG.error("compute - fields at SYSLOG tab are null");
		}
		else {
			String sFieldName = null;

			Iterator itFieldName = p_oFields.iterator();

			// Run while there are fields for processing
			while (itFieldName.hasNext()) {
				// Names are matched ignoring case; a name matching neither field leaves its value
				// to be read as the next name.
				sFieldName = (String)itFieldName.next();

				if (itFieldName.hasNext()) {
					// field value next
					if (sFieldName.equalsIgnoreCase(SYSLOG_FIELD_1)) {
						sSyslogField1 = (String)itFieldName.next();
					}
					else if (sFieldName.equalsIgnoreCase(SYSLOG_FIELD_2)) {
						sSyslogField2 = (String)itFieldName.next();
					}
				}
				else {
					LOG.error("compute - unexpected situatuion");
				}
			}
			
			// Missing first FQDN gives FALSE with no value; otherwise TRUE with the second FQDN,
			// which may be null.
			if (null == sSyslogField1) {
				oResult[0] = Boolean.FALSE;
				oResult[1] = null;
			}
			else {
				oResult[0] = Boolean.TRUE;
				oResult[1] = sSyslogField2;
			}
		}

		LOG.exit("compute", oResult);
		return oResult;
	}

	static void initialSyslogValidation() {
		LOG.enter("initialSyslogValidation");
		
		try {
			XField oSyslog1 = CSSUtilities.getField("network_services", SYSLOG_FIELD_1);
			XField oSyslog2 = CSSUtilities.getField("network_services", SYSLOG_FIELD_2);

			if ((null != oSyslog1) && (null != oSyslog2)) {
				// Only a null first value disables the second field; an empty string keeps it
				// enabled.
				if (null == oSyslog1.get_current_value()) {
					CSSUtilities.disableField(oSyslog2);
				}
			}
			else {
				LOG.error("initialSyslogValidation - situatuion");
			}
		}
		catch (Exception ex) {
			LOG.error("initialSyslogValidation - exception thrown", ex);
		}

		LOG.exit("initialSyslogValidation");
	}
}
