// Stand-in for the absent host engine (pnm.util): commands run in order when the JVM exits.
package pnm.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExitHookHandler
{
	/** One piece of work to do at exit. */
	public abstract static class ExitCommand
	{
		public abstract void exit();
	}

	private static final ExitHookHandler c_oInstance = new ExitHookHandler();

	private final LinkedList<ExitCommand> m_lCommands = new LinkedList<ExitCommand>();

	private ExitHookHandler()
	{
		Runtime.getRuntime().addShutdownHook(new Thread("ExitHookHandler")
		{
			@Override
			public void run()
			{
				runCommands();
			}
		});
	}

	public static ExitHookHandler getInstance()
	{
		return c_oInstance;
	}

	/** Puts the command before those already queued. */
	public synchronized void pushFront(ExitCommand command)
	{
		m_lCommands.addFirst(command);
	}

	private void runCommands()
	{
		List<ExitCommand> commands;
		synchronized (this)
		{
			commands = new ArrayList<ExitCommand>(m_lCommands);
			m_lCommands.clear();
		}
		for (ExitCommand command : commands)
		{
			try
			{
				command.exit();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}
}
