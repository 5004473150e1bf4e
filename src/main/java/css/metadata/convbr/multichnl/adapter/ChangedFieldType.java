/*
 * Three constants that mark a change as a table field, a non-table field, or no field.
 */
package css.metadata.convbr.multichnl.adapter;

enum ChangedFieldType
{
	TABLE_FIELD,
	NONTABLE_FIELD,
	NO_FIELD_CHANGED
}
