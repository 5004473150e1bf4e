package css.device.common.util;

import css.core.util.CssLogger;
import css.core.util.popup.ConfirmationPopup;
import css.device.common.service.ServicePrecloseable;

/** 
 * The purpose of this class is to provide a common implementation of the
 * ServicePrecloseable interface. If this class does not meet your requirements
 * then implement the interface. In any case, this is a convenient class.
 */
public class ClosingHandler implements ServicePrecloseable
{
	/**
	 * Shared by every instance, so the log entries do not name the instance that produced them.
	 */
	private final static CssLogger LOG = CssLogger.getCssLogger(ClosingHandler.class);
	
	/**
	 * this is the message which will be displayed during the canClose() method
	 * concerning whether or not the client will be allowed to close.
	 */
	protected String m_sDisplayedMessage = null;
	
	/**
	 * if this is "true" then no popup will be displayed asking the operator
	 * whether or not the closing is allowable or not.
	 */
	protected volatile boolean m_bNoPopupDisplay = false;
	
	/* 
	 * @see css.device.common.service.ServicePrecloseable#preclose()
	 */
	@Override
	public void preclose()
	{
		LOG.enter("preclose");
		
		//because the application is in the processing of force closing, the
		//canClose method should just say "okay" at this point -- don't ask
		//the operator whether or not to close the application.
		m_bNoPopupDisplay = true;
		
		LOG.exit("preclose");
	}
	
	/**
	 * Decides whether the client may close, asking the operator unless
	 * preclose() was invoked.
	 */
	public boolean canClose() 
	{
		LOG.enter("canClose");
		
		// The default is false, so an empty message refuses the close without asking the operator.
		boolean bFinalAnswer = false;
		
		//first of all, if the preclose() method was invoked then just return
		//"true" because that method implies that the application is force 
		//closing down.
		if (true == m_bNoPopupDisplay )
		{
			bFinalAnswer = true;
		}
		else
		{	
			// The popup is never shown with a missing or empty text. In that case the close is
			// refused and an error is logged.
			if (m_sDisplayedMessage == null || m_sDisplayedMessage.length() == 0)
			{
				LOG.error("canClose - m_sDisplayedMessage is empty!!!");
			}
			else
			{
				//return "true" if the operator pushes the confirm button on the popup.
				ConfirmationPopup oPopup = new ConfirmationPopup();
				oPopup.display(m_sDisplayedMessage);
				// The popup's status is taken as the decision. Only a confirmation allows the
				// close.
				bFinalAnswer = oPopup.getStatus();
			}
		}
	
		LOG.exit("canClose", Boolean.toString(bFinalAnswer));
		return bFinalAnswer;
	}
	
	/**
	 * Make this object ready for another round of preclose cycles.
	 */
	public void reset()
	{
		LOG.enter("reset");
		// Once this runs, canClose() asks the operator again until the next preclose().
		m_bNoPopupDisplay = false;
		LOG.exit("reset");
	}
	
}
