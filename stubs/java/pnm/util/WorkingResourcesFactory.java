// Stand-in for the absent host engine (pnm.util): the working copy of a resource file; the
// stand-in works on the resource itself.
package pnm.util;

public class WorkingResourcesFactory
{
	private static final WorkingResourcesFactory c_oInstance = new WorkingResourcesFactory();

	/** How a working copy is put back over its resource. */
	public static class OverwriteRestorer
	{
	}

	private WorkingResourcesFactory()
	{
	}

	public static WorkingResourcesFactory getInstance()
	{
		return c_oInstance;
	}

	public String makeWorkingResource(String path, OverwriteRestorer restorer)
	{
		return path;
	}
}
