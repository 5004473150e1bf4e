// Stand-in for the absent host engine (pnm.ui): a configuration window that can be locked and has tabs.
package pnm.ui;

public interface PnmWindowIfc
{
	void lockWindow();

	void unlockWindow();

	void selectTab(String tabName);

	void setEnabledTab(String tabName, boolean enabled);
}
