// Stand-in for the absent host engine (pnm.newgui.common): the listener through which the engine
// reaches the non-table fields of a custom editor frame: each field of the frame's window is
// added when the window is built, and each value set in one is told (isInit when the value is the
// one the window was built with).
package pnm.newgui.common;

import pnm.config.configwindow.XField;

public interface PnmFieldsListener
{
	void pnmFieldAdded(String fieldName, String cplExTags, XField xField);

	void pnmFieldValueSet(String fieldName, String value, boolean isInit, boolean dynamicTableParent, boolean visible,
		String tableName);
}
