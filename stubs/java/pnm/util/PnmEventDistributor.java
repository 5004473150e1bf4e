// Stand-in for the absent host engine (pnm.util): hands field events to the metadata host and the
// configuration windows. "fld3__set_value" {value, flag} sets and shows the field's value, and with
// the flag FALSE commits it (CSSUtilities.setFieldValue; TRUE is setFieldValueRaw's "without
// committing it"): a value other than the one committed runs the computations the field triggers
// (a read validator's value shown in System Gain computes the RMC gain, FreqBandTrigger's trigger);
// "fld2__value_change" {value, flag} sets and shows it and runs the computations the field triggers;
// "fld4__build_enum_field" {list id, value, flag} shows that list of the field's enumerated type
// with the value.
package pnm.util;

import pnm.config.configwindow.ConfigMetadata;
import pnm.config.configwindow.XField;

public class PnmEventDistributor
{
	public static void generateEvent(PnmEvent event, XField field)
	{
		Object[] args = event.getArgs();
		if (null == field || null == args || 0 == args.length)
		{
			return;
		}
		if ("fld3__set_value".equals(event.getName()) && 1 < args.length && Boolean.FALSE.equals(args[1]))
		{
			ConfigMetadata.commitValue(field, (null == args[0]) ? null : args[0].toString());
		}
		else if ("fld3__set_value".equals(event.getName()) || "fld2__value_change".equals(event.getName()))
		{
			ConfigMetadata.setValue(field, (null == args[0]) ? null : args[0].toString(), "fld2__value_change".equals(event.getName()));
		}
		else if ("fld4__build_enum_field".equals(event.getName()))
		{
			ConfigMetadata.setEnumList(field, ((Integer) args[0]).intValue(), (String) args[1]);
		}
	}
}
