// Stand-in for the absent host engine (pnm.util): a handler of menu and toolbar commands.
package pnm.util;

public interface OperationHandlerIfc
{
	void operationSelected(String command, Object commandData);
}
