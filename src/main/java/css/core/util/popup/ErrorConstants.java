package css.core.util.popup;

/**
 * Error codes shared by every popup through Popup, which implements this interface.
 */
public interface ErrorConstants {

	/**
	 * Error code for null message
	 */
	public static final int NULL_MESSAGE = 1;
    
    
	/**
	 * Error code for no person found
	 */
	public static final int NO_PERS_FOUND = 2;
    
    /**
     * Error code for file not found
     */
    public static final int FILE_NOT_FOUND = 3;

}
