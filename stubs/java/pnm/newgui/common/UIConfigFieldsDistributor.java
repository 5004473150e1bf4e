// Stand-in for the absent host engine (pnm.newgui.common): a custom editor frame that hands out
// the controls of its fields (the n-th instance of a field for index n), which
// NewGuiUtilities.createUIGroup lays out.
package pnm.newgui.common;

import pnm.ui.UIConfigField;

public interface UIConfigFieldsDistributor
{
	UIConfigField getControlForField(String fieldName, int index);
}
