// Stand-in for the absent host engine (pnm.config.deviceIfc): the contract of the read, write and
// connect validator classes that a device's metadata names.
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc
{
	/**
	 * @param args what the validation is given
	 * @return true when the operation may go on
	 */
	boolean validate(Object[] args);
}
