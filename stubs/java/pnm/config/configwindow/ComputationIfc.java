// Stand-in for the absent host engine (pnm.config.configwindow): the contract of the computation
// classes that a device's metadata names for its fields.
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc
{
	/**
	 * @param fieldValues the values of the fields the computation is given
	 * @param window the window the fields are in
	 * @return the computed results
	 */
	Object[] compute(Vector<String> fieldValues, Object window);
}
