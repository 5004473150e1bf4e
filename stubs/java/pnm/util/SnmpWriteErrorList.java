// Stand-in for the absent host engine (pnm.util): the failed SNMP writes of the last write to device.
package pnm.util;

import java.util.ArrayList;
import java.util.List;

public class SnmpWriteErrorList
{
	private static final List<SnmpWriteError> c_lErrors = new ArrayList<SnmpWriteError>();

	public static synchronized void addError(SnmpWriteError error)
	{
		c_lErrors.add(error);
	}

	public static synchronized void clear()
	{
		c_lErrors.clear();
	}

	public static synchronized boolean errorsExists()
	{
		return !c_lErrors.isEmpty();
	}

	/** One line per error. */
	public static synchronized String errorMessages()
	{
		StringBuilder sb = new StringBuilder();
		for (SnmpWriteError error : c_lErrors)
		{
			sb.append(error).append('\n');
		}
		return sb.toString();
	}
}
