// Stand-in for the absent host engine (pnm.newgui.common): the contract of the dependency manager
// of a custom editor frame, which DepTrigger and DepResult call back.
package pnm.newgui.common;

public interface NewGuiDependencyMgr
{
	String getFieldValueForCurrentDependency(String fieldName, int row);

	int getFieldInstancesCount(String fieldName);

	void triggerDependency(DepTrigger trigger, int row);

	void customActionPerform(int actionId, String depFieldName, String customParam);

	void setFieldValue(String depFieldName, String newValue, String customParam);

	void setEnumListId(String depFieldName, int enumListId, String customParam);

	void setFieldEnabledState(String depFieldName, boolean enableState, String customParam);

	void runStartupDependencies_BeforeGUI();

	void runStartupDependencies_AfterGUI();

	boolean isWriteOk(boolean override);

	/** A field value changed; managers that take changes this way override it. */
	default void handleFieldValueChanged(String changedFieldName, String newFieldValue, int row,
		boolean inPopulationAutomatic, boolean dialogIsVisible)
	{
	}
}
