// Stand-in for the absent host engine (pnm.util): hands field events to the metadata host and the
// configuration windows. "fld3__set_value" {value, flag} sets and shows the field's value;
// "fld2__value_change" {value, flag} does so and runs the computations the field triggers;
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
		if ("fld3__set_value".equals(event.getName()) || "fld2__value_change".equals(event.getName()))
		{
			ConfigMetadata.setValue(field, (null == args[0]) ? null : args[0].toString(), "fld2__value_change".equals(event.getName()));
		}
		else if ("fld4__build_enum_field".equals(event.getName()))
		{
			ConfigMetadata.setEnumList(field, ((Integer) args[0]).intValue(), (String) args[1]);
		}
	}
}
