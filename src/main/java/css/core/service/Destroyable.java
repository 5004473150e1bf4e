package css.core.service;

/**
 * Interface for destroyable objects
 */
 public interface Destroyable {
	/**
	 * destroys the implementing object. 
	 */
	public void destroy();
}
