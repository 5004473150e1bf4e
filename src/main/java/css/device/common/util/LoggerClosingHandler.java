package css.device.common.util;

import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;

/**
 * Closing handler for screens holding a log file, asking the user before that file is closed.
 */
public class LoggerClosingHandler extends ClosingHandler
{
	/***********************get logger obj **********************************/	
    private static final CssLogger LOG = CssLogger.getCssLogger(LoggerClosingHandler.class);

	/**
	 * Create this object
	 *
	 */
	public LoggerClosingHandler()
	{
		super();
		
		// Default message key, kept when no message or a null message is given.
		super.m_sDisplayedMessage = "log_close_confirmation";
		
		LOG.enter("LoggerClosingHandler");
		LOG.exit ("LoggerClosingHandler");
	}
	
	/**
	 * Create this object
	 * 
	 * @param p_sPopupMessage String which should be displayed to user to confirm the closing
	 */
	public LoggerClosingHandler(String p_sPopupMessage)
	{
		super();
		
		super.m_sDisplayedMessage = "log_close_confirmation";
		
		LOG.enter("LoggerClosingHandler", new Object[]{p_sPopupMessage});
		
		if (null != p_sPopupMessage)
		{
			super.m_sDisplayedMessage = p_sPopupMessage;
		}
		else
		{
			LOG.warn("p_sPopupMessage is null. Popup Message left to default!");
		}

		LOG.exit ("LoggerClosingHandler");
	}
	
	/**
	 * Use ClosingHandler to ask the user and to evaluate the answer
	 * 
	 * @return true if user want to continue with close, false when other decission made
	 */
	public boolean canCloseLog()
	{
		boolean bRetVal = false;
		
		LOG.enter("canCloseLog");
		
		bRetVal = canClose();
		
		LOG.exit("canCloseLog", Boolean.toString(bRetVal));
		
		return bRetVal;
	}
	
	/**
	 * Closes the log file of the given screen if it is open and the user agrees.
	 * 
	 * @param p_canClose LogFileClosable interface representing the screen reference to be closed
	 * @return true if screen can be closed
	 */
	public boolean isLogClosed(LogFileClosable p_canClose)
	{
		boolean bClosed = false;
		
		LOG.enter("isLogClosed");
		
		if (null != p_canClose && true == p_canClose.isFileOpen())
		{
			if(true == canCloseLog())
			{
				// The file is closed before reset so it is not left open once the handler forgets
				// the decision.
				p_canClose.closeFile();
				
				reset();
				//close is evaluated (allowed) so no reason no for this screen to try to close again
				ScreenManager.removePrecloseOperation(this);
				
				bClosed = true;
			}
			else
			{
				LOG.info("Screen not closed! - user decission");
				bClosed = false;
			}
		}
		else
		{
			//no file is open or is null - allow close
			reset();
			//close is evaluated (allowed) so no reason no for this screen to try to close again
			ScreenManager.removePrecloseOperation(this);
			
			bClosed = true;
		}
		
		LOG.exit("isLogClosed", Boolean.toString(bClosed));
		return bClosed;
	}
}
