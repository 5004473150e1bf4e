// Stand-in for the absent host engine (pnm.ui.progressindicator): one step of an operation shown by
// a progress indicator.
package pnm.ui.progressindicator;

public interface ProgressIndicatorStep
{
	String getDescription();

	int getSubStepsCount();

	void preAction(int subStep);

	void postAction(int subStep);
}
