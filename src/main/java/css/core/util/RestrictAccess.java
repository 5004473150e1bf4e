package css.core.util;

/**
 * Guards restricted objects: access is allowed only to the classes named in a list.
 */
public class RestrictAccess
{
	private static final CssLogger LOG = CssLogger.getCssLogger(RestrictAccess.class);

	private RestrictAccess()
	{
	}

	/**
	 * Checks the class that called the guarded method (the caller of the method that calls this
	 * one). Nested and anonymous classes count as their top-level class.
	 *
	 * @param allowedClassNames complete class names (e.g. css.core.protocol.snmp.SnmpInterface)
	 * @return true when the calling class is in the list
	 */
	public static boolean isAccessAllowed(String[] allowedClassNames)
	{
		// [0] is this method, [1] the guarded method, [2] its caller.
		StackTraceElement[] stack = new Throwable().getStackTrace();
		boolean allowed = false;
		// Without a caller frame or with a null list the result is false, and no warning is
		// logged.
		if (stack.length > 2 && null != allowedClassNames)
		{
			String caller = stack[2].getClassName();
			// Outer$Inner and Outer$1 are checked as Outer. A '$' at index 0 is left in place.
			int nested = caller.indexOf('$');
			if (nested > 0)
			{
				caller = caller.substring(0, nested);
			}
			for (int i = 0; i < allowedClassNames.length && !allowed; i++)
			{
				allowed = caller.equals(allowedClassNames[i]);
			}
			if (!allowed)
			{
				LOG.warn("isAccessAllowed - access denied to " + caller);
			}
		}
		return allowed;
	}
}
