// Stand-in for the absent host engine (pnm.util): a handler of remote-access commands.
package pnm.util;

public interface RemoteOperationHandler
{
	void operationSelected(String command, Object commandData);
}
