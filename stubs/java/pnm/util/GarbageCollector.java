// Stand-in for the absent host engine (pnm.util): asks the JVM for a garbage collection once a
// minute, on a daemon thread.
package pnm.util;

public class GarbageCollector
{
	private static final long PERIOD_MS = 60000L;

	private static final GarbageCollector c_oInstance = new GarbageCollector();

	private Thread m_oThread = null;

	private GarbageCollector()
	{
	}

	public static GarbageCollector getInstance()
	{
		return c_oInstance;
	}

	public synchronized void start()
	{
		if (null != m_oThread)
		{
			return;
		}
		m_oThread = new Thread("GarbageCollector")
		{
			@Override
			public void run()
			{
				try
				{
					while (true)
					{
						Thread.sleep(PERIOD_MS);
						System.gc();
					}
				}
				catch (InterruptedException e)
				{
					// ends the thread
				}
			}
		};
		m_oThread.setDaemon(true);
		m_oThread.start();
	}
}
