/*
 * Keeps a table row's channel preference level in step with its two control-channel bits whenever
 * a field in that row is validated. validate uses the edited field's group name and group id as
 * the row key. It finds that row's first-bit field, then its second-bit field, and writes a level
 * from 1 to 4 into the row's preference-level field through Set_Value. The window's table fields
 * are enumerated afresh for each lookup. The result is always {TRUE, null}, so input is never
 * rejected, and bit values other than 0 or 1 leave the level untouched.
 */
package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Field validator that derives the channel preference level of the edited field's row from the
 * two control-channel bit fields of that same row. It always reports the value as valid and
 * returns no error.
 */
public class FormatControlChannelLevel implements FieldValidatorIfc
{
	private static final String FILE = "FormatControlChannelLevel";
	
	/**
	 * The bits come from the row's own fields rather than from current_value, so the level
	 * reflects whatever both bit fields hold at call time; index 0 of the result is the validity
	 * flag and index 1 the error.
	 */
	public Object[] validate(Object given_window, Object given_field, String current_value)
	{
		Object result[] = new Object[2];
		Object error = null;
		Boolean valid = Boolean.TRUE;

		XField xf = null;
		XWindow xw = null;
		XField xf2 = null;

		xw = (XWindow) given_window;
		String field_name;
		int first_bit_current_value = 0;
		int second_bit_current_value = 0;
		String group_name = null;
		Object group_id = null;

		Object object_to_set[] = null;

		Enumeration value = xw.getTableFieldsInWindow();
		XField xref_field = (XField) given_field;
		group_name = xref_field.get_group_name();
		group_id = xref_field.get_group_id();

		while (value.hasMoreElements())
		{
			xf = (XField) value.nextElement();

			field_name = xf.get_field_name();

			// Field names are matched case-insensitively, and every first-bit field in the window
			// is checked against the edited row's key.
			if (field_name.equalsIgnoreCase("channel_control_channel_first_bit"))
			{
				String group_name_1 = xf.get_group_name();

				if (group_name_1.equalsIgnoreCase(group_name))
				{
					Object group_id_1 = xf.get_group_id();
					// Reference comparison: only the row whose group id is the same object as the
					// edited field's is handled, so the level follows the edited row's own bits.
					if (group_id_1 == group_id)
					{

						String value1 = xf.get_current_value();

						// An empty or non-numeric bit value makes Integer.parseInt throw
						// NumberFormatException, which nothing in validate catches, so it leaves
						// the method before a result is built.
						first_bit_current_value = Integer.parseInt(value1);

						Enumeration value2 = xw.getTableFieldsInWindow();
						// The second bit is taken from the same row (group name and id) as the
						// first bit.
						while (value2.hasMoreElements())
						{
							xf2 = (XField) value2.nextElement();
							field_name = xf2.get_field_name();
							// inRow matches the group name case-insensitively and the group id by
							// identity or equals, so a second-bit field whose id is an equal but
							// distinct object still counts as the same row.
							if (field_name.equalsIgnoreCase("channel_control_channel_second_bit") && inRow(xf2, group_name_1, group_id_1))
							{
								String value2nd_bit = xf2.get_current_value();

								second_bit_current_value = Integer.parseInt(value2nd_bit);

								// The four branches map the bit pair to level = 2 × first + second
								// + 1; for example first 1 and second 0 give 2 × 1 + 0 + 1 = 3.
								if ((first_bit_current_value == 0) && (second_bit_current_value == 0))
								{
									Enumeration value3 = xw.getTableFieldsInWindow();

									while (value3.hasMoreElements())
									{
										XField tp_fields = (XField) value3.nextElement();
										field_name = tp_fields.get_field_name();
										if (field_name.equalsIgnoreCase("channel_control_channel_preference_level") && inRow(tp_fields, group_name, group_id))
										{
											// Set_Value receives a two-element array whose first
											// element is the new level as an Integer.
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(1);
											// new Boolean("False") is false, because the String
											// constructor yields true only for "true" in any case;
											// this element is passed to Set_Value as is.
											object_to_set[1] = new Boolean("False");
											tp_fields.Set_Value(object_to_set);
											// Only the preference-level field of the edited
											// field's row is set.
											break;
										}
									}
								}
								else if ((first_bit_current_value == 0) && (second_bit_current_value == 1))
								{
									Enumeration value3 = xw.getTableFieldsInWindow();

									while (value3.hasMoreElements())
									{
										XField tp_fields = (XField) value3.nextElement();
										field_name = tp_fields.get_field_name();
										if (field_name.equalsIgnoreCase("channel_control_channel_preference_level") && inRow(tp_fields, group_name, group_id))
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(2);
											object_to_set[1] = new Boolean("False");
											tp_fields.Set_Value(object_to_set);
											break;
										}
									}
								}
								else if ((first_bit_current_value == 1) && (second_bit_current_value == 0))
								{
									Enumeration value3 = xw.getTableFieldsInWindow();

									while (value3.hasMoreElements())
									{
										XField tp_fields = (XField) value3.nextElement();
										field_name = tp_fields.get_field_name();
										if (field_name.equalsIgnoreCase("channel_control_channel_preference_level") && inRow(tp_fields, group_name, group_id))
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(3);
											object_to_set[1] = new Boolean("False");
											tp_fields.Set_Value(object_to_set);
											break;
										}
									}
								}
								else if ((first_bit_current_value == 1) && (second_bit_current_value == 1))
								{
									Enumeration value3 = xw.getTableFieldsInWindow();

									while (value3.hasMoreElements())
									{
										XField tp_fields = (XField) value3.nextElement();
										field_name = tp_fields.get_field_name();
										if (field_name.equalsIgnoreCase("channel_control_channel_preference_level") && inRow(tp_fields, group_name, group_id))
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(4);
											object_to_set[1] = new Boolean("False");
											tp_fields.Set_Value(object_to_set);
											break;
										}
									}
								}

							}

						}
					}
				}
			}
		}
		result[0] = valid;
		result[1] = error;
		return result;
	}

	/**
	 * name is the caller's group name and must be non-null, since equalsIgnoreCase is called on
	 * it; a null group name on f just gives false, and two null ids count as the same row because
	 * fid == id holds.
	 */
	private static boolean inRow(XField f, String name, Object id)
	{
		Object fid = f.get_group_id();
		return name.equalsIgnoreCase(f.get_group_name()) && (fid == id || (fid != null && fid.equals(id)));
	}

}
