/*
 * Declares three int status constants, two shared message strings, and the methods an alignment
 * screen provides to set or disable controls, report progress, shut down and initialize.
 */
package css.device.platform.quantar.screens;

public interface QuantarAlignable
{
	
	
	
	
	public static final int DONE = 0;
	public static final int IN_PROGRESS = 1;
	public static final int ERROR = 2;
	public static final String INIT_FAILED_MSG = "Unable to Get Initialization Values\nPerforming This Alignment Will Not Be Permitted";
	public static final String ERROR_STR = "Error!";
	
	void setDefaultGuiControlState();
	void disableGuiControl();
	boolean isAlignmentInProgress();
	void shutDownAlignment();
	int isShutdownCompleted();
	void initParams();
}
