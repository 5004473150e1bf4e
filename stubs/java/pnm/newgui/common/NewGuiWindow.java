// Stand-in for the absent host engine (pnm.newgui.common): the contract of a custom editor frame
// that a configuration window of the device metadata opens instead of its own form.
package pnm.newgui.common;

import java.io.FileWriter;

import javax.swing.JInternalFrame;

public interface NewGuiWindow
{
	void showWindow();

	String getWindowName();

	PnmFieldsListener getPnmFieldsListener();

	PnmTablesListener getPnmTablesListener();

	JInternalFrame getJInternalFrame();

	void closeWindow();

	void applyChanges();

	void setWindowId(Object windowId);

	Object getWindowId();

	boolean validateOnWrite(Object[] args);

	void handleScreensReady();

	boolean hasCustomReport();

	void printCustomReport(FileWriter writer);
}
