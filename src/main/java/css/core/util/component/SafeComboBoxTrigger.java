package css.core.util.component;

/**
 * Interface to be implemented by a class that needs to handle non-trivial selection logics for <code>SafeComboBox</code>.
 * 
 */
public interface SafeComboBoxTrigger {

	/**
	 * Method called by <code>SafeComboBox</code> instance than contains implemented trigger.
	 * This method is used to define whether changing selected object in combo box to new one has to be confirmed by the user.
	 * @param p_oCurrentObject Old object to be changed to new one.
	 * @param p_oRequestedObject New object required to be set.
	 * @return the method returns <code>true</code> if the user has to confirm the change, otherwise <code>false</code> is returned.
	 */
	boolean isSafeSelect(Object p_oCurrentObject, Object p_oRequestedObject);
}
