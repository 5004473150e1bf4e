// Stand-in for the absent host engine (pnm.newgui.common): the contract by which the engine tells
// a custom editor frame about its fields and tables and the values set in them.
package pnm.newgui.common;

public interface NewGuiDataEventsListener
{
	boolean isFieldChangeNotificationOn();

	void fieldAdded(String fieldName);

	void tableAdded(String tableName);

	void nontableFieldValueSet(String fieldName, String newFieldValue, boolean isPnmSilentWriteAction,
		boolean isFieldDefaultedValue, boolean isValueOutOfRange, String outOfRangeOrDefaultValue);

	void tableFieldValueSet(String fieldName, String tableName, int modifiedRowIdx, String newFieldValue,
		boolean isPnmSilentWriteAction, boolean isFieldDefaultedValue, boolean isValueOutOfRange,
		String outOfRangeOrDefaultValue);

	void dynamicTableRowAdded(String tableName, String rowName);

	void dynamicTableRowRemoved(String tableName, String rowName);
}
