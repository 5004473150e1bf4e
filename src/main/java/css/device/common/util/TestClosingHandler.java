package css.device.common.util;

import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;

/**
 * This class uses the ClosingHandler to ask user if the test can be stopped.<br>
 */
public class TestClosingHandler extends ClosingHandler
{
	/***********************get logger obj **********************************/	
    private static final CssLogger LOG = CssLogger.getCssLogger(TestClosingHandler.class);

	/**
	 * Create this object
	 * 
	 * @param p_sPopupMessage String which should be displayed to user to confirm the closing
	*/
	    
	public TestClosingHandler(String p_sPopupMessage)
	{
		super();
		
		LOG.enter("TestClosingHandler", new Object[]{p_sPopupMessage});
		
		super.m_sDisplayedMessage = p_sPopupMessage;
		
		LOG.exit("TestClosingHandler");
	}
	
	/**
	 * Asks the user whether a running test may be interrupted by closing the screen.<br>
	 * If this method returns true, the caller may stop the test and close the screen.
	 * 
	 * @param p_tRunning TestClosable interface representing the screen reference to be closed
	 * @return true if screen can be closed now
	 */
	public boolean isTestRunning(TestClosable p_tRunning)
	{
		boolean bClose = false;
		
		LOG.enter("isTestRunning", new Object[]{p_tRunning});
		
		if (null != p_tRunning && true == p_tRunning.isTestRunning())
		{
			if(true == canClose())
			{
				// Only on agreement is the handler unregistered; on refusal it stays for the next
				// close attempt.
				reset();
				//close is evaluated (allowed) so no reason no for this screen to try to close again
				ScreenManager.removePrecloseOperation(this);
				
				bClose = true;
			}
			else
			{
				LOG.trace("isTestRunning - user said no to closing screen");
			}
		}
		else
		{
			//no test is open or is null - allow close
			reset();
			//close is evaluated (allowed) so no reason no for this screen to try to close again
			ScreenManager.removePrecloseOperation(this);
			
			bClose = true;
		}
		LOG.exit("isTestRunning", Boolean.valueOf(bClose));
		return bClose;
	}
}
