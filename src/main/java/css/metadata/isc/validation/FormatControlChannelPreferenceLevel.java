/*
 * Does the inverse of the level derivation: it reads the channel preference level of the edited
 * field's row and writes the matching pair of control-channel bits into that row's first-bit and
 * second-bit fields. validate uses the edited field's group name and group id as the row key and
 * finds each preference-level field in that row. For level 1 to 4 it enumerates the window's table
 * fields again and sets every first-bit and second-bit field whose group name and id match. Levels
 * outside 1 to 4 change nothing, and the result is always {TRUE, null}.
 */
package css.metadata.isc.validation;

import java.util.Enumeration;

import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class FormatControlChannelPreferenceLevel implements FieldValidatorIfc, Constants
{
	private static final String FILE = "FormatControlChannelPerferenceLevel";

	/**
	 * The level is re-read from the preference-level field itself rather than taken from
	 * current_value, so the row's stored value decides the bits.
	 */
	public Object[] validate(Object given_window, Object given_field, String current_value)
	{
		Object result[] = new Object[2];
		Boolean valid = Boolean.TRUE;
		Object error = null;



		XField xf = null;
		XWindow xw = null;
		XField xf2 = null;

		xw = (XWindow) given_window;
		String field_name;
		int current_value1 = 0;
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
			if (field_name.equalsIgnoreCase("channel_control_channel_preference_level"))
			{
				String group_name_str = xf.get_group_name();

				if (group_name_str.equalsIgnoreCase(group_name))
				{
					Object group_id_int = xf.get_group_id();
					// Group ids are compared by reference here and in every bit-field check below,
					// so a field whose id is equal but a different object is treated as belonging
					// to another row.
					if (group_id_int == group_id)
					{
						String value1 = xf.get_current_value();

						// An empty or non-numeric level makes Integer.parseInt throw
						// NumberFormatException, which is not caught here and leaves validate.
						current_value1 = Integer.parseInt(value1);
						// Levels map to (first, second) bits as 1 → (0, 0), 2 → (0, 1), 3 → (1,
						// 0), 4 → (1, 1), that is first = (level − 1) / 2 and second = (level − 1)
						// % 2; level 3 gives 2 / 2 = 1 and 2 % 2 = 0.
						switch (current_value1)
						{
							case 1:
								// value2 is declared in this case but, by Java's switch scoping,
								// stays visible in the later cases, each of which reassigns it
								// before use.
								Enumeration value2 = xw.getTableFieldsInWindow();
								while (value2.hasMoreElements())
								{
									  xf2 = (XField) value2.nextElement();
									  field_name = xf2.get_field_name();

									  // No break follows a match, so the whole window is scanned
									  // and every first-bit and second-bit field in the row is
									  // written, even when there are several.
									  if (field_name.equalsIgnoreCase("channel_control_channel_first_bit"))
									  {
										  String group_name_3 = xf2.get_group_name();

										  if ((group_name_3.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										  {
											  object_to_set = new Object[2];
											  object_to_set[0] = new Integer(0);
											  // new Boolean("False") evaluates to false; the pair
											  // {bit, false} is handed to Set_Value unchanged.
											  object_to_set[1] = new Boolean("False");
											  xf2.Set_Value(object_to_set);
										  }

									  }

									  if (field_name.equalsIgnoreCase("channel_control_channel_second_bit"))
									  {
										  String group_name_4 = xf2.get_group_name();
										  if ((group_name_4.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										  {
											  object_to_set = new Object[2];
											  object_to_set[0] = new Integer(0);
											  object_to_set[1] = new Boolean("False");
											  xf2.Set_Value(object_to_set);
										  }

									  }

								  }
								break;

							case 2:

								value2 = xw.getTableFieldsInWindow();
								while (value2.hasMoreElements())
								{
									xf2 = (XField) value2.nextElement();
									field_name = xf2.get_field_name();

									if (field_name.equalsIgnoreCase("channel_control_channel_first_bit"))
									{
										String group_name_3 = xf2.get_group_name();

										if ((group_name_3.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(0);
											object_to_set[1] = new Boolean("False");
											xf2.Set_Value(object_to_set);
										}

									}

									if (field_name.equalsIgnoreCase("channel_control_channel_second_bit"))
									{
										String group_name_4 = xf2.get_group_name();
										if ((group_name_4.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(1);
											object_to_set[1] = new Boolean("False");
											xf2.Set_Value(object_to_set);
										}

									}

								}

								break;
							case 3:

								value2 = xw.getTableFieldsInWindow();
								while (value2.hasMoreElements())
								{
									xf2 = (XField) value2.nextElement();
									field_name = xf2.get_field_name();
									if (field_name.equalsIgnoreCase("channel_control_channel_first_bit"))
									{
										String group_name_3 = xf2.get_group_name();

										if ((group_name_3.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(1);
											object_to_set[1] = new Boolean("False");
											xf2.Set_Value(object_to_set);
										}

									}

									if (field_name.equalsIgnoreCase("channel_control_channel_second_bit"))
									{
										String group_name_4 = xf2.get_group_name();
										if ((group_name_4.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(0);
											object_to_set[1] = new Boolean("False");
											xf2.Set_Value(object_to_set);
										}

									}

								}
								break;

							case 4:
								value2 = xw.getTableFieldsInWindow();
								while (value2.hasMoreElements())
								{
									xf2 = (XField) value2.nextElement();
									field_name = xf2.get_field_name();

									if (field_name.equalsIgnoreCase("channel_control_channel_first_bit"))
									{
										String group_name_3 = xf2.get_group_name();

										if ((group_name_3.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(1);
											object_to_set[1] = new Boolean("False");
											xf2.Set_Value(object_to_set);
										}

									}

									if (field_name.equalsIgnoreCase("channel_control_channel_second_bit"))
									{
										String group_name_4 = xf2.get_group_name();
										if ((group_name_4.equalsIgnoreCase(group_name)) && xf2.get_group_id() == group_id)
										{
											object_to_set = new Object[2];
											object_to_set[0] = new Integer(1);
											object_to_set[1] = new Boolean("False");
											xf2.Set_Value(object_to_set);
										}

									}

								}
								break;
							// Any other level, such as 0 or 5, leaves both bit fields as they are.
							default:

								break;
						}

					}
				}

			}
		}

		result[0] = valid;
		result[1] = error;
		return result;
	}

}
