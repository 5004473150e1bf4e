package css.metadata.common.validation;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.Devices;

import java.util.Vector;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;

public class DnsRowStatusValidation implements FieldValidatorIfc {

	private static final CssLogger LOG = CssLogger
			.getCssLogger(DnsRowStatusValidation.class);

	private static final int ROW_FIRST = 0;

	private static final int ROW_SECOND = 1;

	private static final int ROW_THIRD = 2;

	private static final int ROWS_NUMBER = 3;

	private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";

	/**
	 * Snapshot of the row statuses at indices 0 to 2, as left by the last applied DnsIpValidation
	 * pass; empty until InitilizeRowStatus adds the current values.
	 */
	private static Vector<String> listPreviousValues = new Vector<String>(
			ROWS_NUMBER);

	/**
	 * Starts true so the first DnsIpValidation pass applies the row rules even when no status
	 * differs from the snapshot; cleared after each applied pass.
	 */
	private static boolean m_bIsChanged = true;

	@Override
	public Object[] validate(Object g_window, Object g_field,
			String g_field_value) {

		LOG.enter("validate", new Object[] { g_window, g_field, g_field_value });

		Object[] result = new Object[2];

		DnsIpValidation();

		DomainnameHostnameValidation();

		// Always reports success with an empty message; calling validate only serves to run the
		// two passes on the window's fields.
		result[0] = true;
		result[1] = "";

		LOG.exit("validate");

		return result;
	}

	public static void DnsIpValidation() {
		LOG.enter("DnsIpValidation");
		XField windowField;
		String sCurrentIp;
		Vector vIpFields = CSSUtilities.getFieldInTable(
				"network_services",
				"nmaRequestedDnsServiceIpAddress");
		Vector vRowStatusFields = CSSUtilities.getFieldInTable(
				"network_services",
				"nmaDnsServiceIpRowStatus");
		// Local copy of the statuses; later steps overwrite entries here so that following steps
		// and the saved snapshot see the resets.
		Vector vCurrentRowStatus = new Vector(ROWS_NUMBER);

		for (int i = 0; i < ROWS_NUMBER; i++) {
			windowField = (XField) vRowStatusFields.get(i);
			vCurrentRowStatus.add(windowField.get_current_value());
		}

		// Detect a change in any row status
		for (int i = 0; i < ROWS_NUMBER; i++) {
			if (false == listPreviousValues.get(i).equals(
					(String) vCurrentRowStatus.get(i))) {
				m_bIsChanged = true;
				break;
			}
		}

		if (true == m_bIsChanged) {
			// The loop below runs from the last row down, so the row-2 step reads row 1's status
			// before the row-1 step could reset it. Marking rows 1 and 2 as "2" here when row 0 is
			// "2" makes row 2 follow. Example: statuses 2,1,1 become 2,2,2, and both rows 1 and 2
			// are disabled.
			if (((String) vCurrentRowStatus.get(ROW_FIRST)).equals("2")) {
				vCurrentRowStatus.setElementAt(
						"2",
						ROW_SECOND);
				vCurrentRowStatus.setElementAt(
						"2", ROW_THIRD);
			}
			for (int i = ROWS_NUMBER - 1; i > 0; i--) {
				if (((String) vCurrentRowStatus.get(i - 1))
						.equalsIgnoreCase("1")) {
					CSSUtilities.enableField((XField) vIpFields.get(i));
					CSSUtilities.enableField((XField) vRowStatusFields.get(i));
				} else {
					CSSUtilities.disableField((XField) vIpFields.get(i));
					sCurrentIp = DEFAULT_IP_ADDRESS;
					CSSUtilities.setFieldCurrentValue((XField) vIpFields.get(i),
							sCurrentIp);
					CSSUtilities.disableField((XField) vRowStatusFields.get(i));
					CSSUtilities.setFieldCurrentValue(
							(XField) vRowStatusFields.get(i),
							"2");

					// Keeps the local copy in step with the reset field, so the snapshot stores
					// "2" and the next pass sees no change for this row.
					vCurrentRowStatus.setElementAt(
							"2", i);
				}
			}

			for (int i = 0; i < ROWS_NUMBER; i++) {
				listPreviousValues.setElementAt((String) vCurrentRowStatus.get(i), i);
			}
			m_bIsChanged = false;

		}

		LOG.exit("DnsIpValidation");
	}

	public static void DomainnameHostnameValidation() {
		LOG.enter("PerformRowStatusValidation");

		XField domainNameField = CSSUtilities.getField(
				"network_services",
				"nmaRequestedDnsDomainName");

		XField hostnameField = CSSUtilities.getField(
				"network_services",
				"nmaRequestedDnsHostName");

		Vector rowStatusFields = CSSUtilities.getFieldInTable(
				"network_services",
				"nmaDnsServiceIpRowStatus");

		if ((null == rowStatusFields.get(ROW_FIRST)) || (null == domainNameField)
				|| (null == hostnameField)) {
			LOG.error("PerformRowStatusValidation - one or more field is null!");
		} else {
			// Only status "1" in the first row keeps the name fields active; any other value
			// blanks and disables both.
			if ("1"
					.equals(((XField) rowStatusFields.get(ROW_FIRST))
							.get_current_value())) {
				enableField(domainNameField);

				// enable the host name only when the domain name has a value
				String domainName = domainNameField.get_current_value();
				// While row 0 is "1" the host name is only ever enabled here, never disabled; with
				// an empty domain name it keeps whatever state it had.
				if ((null != domainName) && !(domainName.equals("")) && (1 == domainNameField.get_field_state())) {
					String deviceName = MetadataAcquisitionService.getDeviceName();
					// Enable the host name field on supported platforms
					if (null != deviceName) {
						if ((Devices
										.isConvBrApplication(deviceName) || Devices
										.isGcm8000ConvPlatform(deviceName) || Devices
										.isVpmPlatform(deviceName))
								&& (null != hostnameField)) {
							CSSUtilities.enableField(hostnameField);
						}
					}
				}

			} else {
				CSSUtilities.setFieldCurrentValue(domainNameField,
						"");
				CSSUtilities.disableField(domainNameField);
				CSSUtilities.setFieldCurrentValue(hostnameField,
						"");
				CSSUtilities.disableField(hostnameField);

			}
		}

		LOG.exit("PerformRowStatusValidation");
	}

	/**
	 * Enables by setting field state 1 and clearing the dependency-disabled flag directly; the
	 * state-1 check in DomainnameHostnameValidation passes right after this call.
	 */
	private static void enableField(XField field) {
		field.set_field_state(1);
		field.setDisabledByDependency(false);
	}

	public static void InitilizeRowStatus() {
		LOG.enter("InitilizeRowStatus");
		XField windowField;
		Vector vRowStatusFields = CSSUtilities.getFieldInTable(
				"network_services",
				"nmaDnsServiceIpRowStatus");

		for (int i = 0; i < ROWS_NUMBER; i++) {
			windowField = (XField) vRowStatusFields.get(i);
			// Appends one entry per row; DnsIpValidation reads indices 0 to 2 of this list.
			listPreviousValues.add(windowField.get_current_value());
		}
		LOG.exit("enclosing_method");
	}
}
