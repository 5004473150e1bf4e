// Stand-in for the absent host engine (pnm.ui.contexthelp): a component that has context help.
package pnm.ui.contexthelp;

public interface ContextHelp
{
	void setComponentName(String name);

	void setContextHelpText(String text);
}
