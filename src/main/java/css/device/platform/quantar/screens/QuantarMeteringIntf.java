package css.device.platform.quantar.screens;

import css.core.service.RealTimeDataObject;

/**
 * Title:        QuantarMeteringIntf - Quantar Metering Interface class.
 * Description:  Methods implemented by each Quantar metering panel.
 */
public interface QuantarMeteringIntf
{
    /**
     * Will be invoked after the metering item has been de-selected by the user.
     * Clients implementing this class will have to know how to handle the event.
     */
	public void stopMetering();

	/**
     * Will be invoked when the metering item is selected by the user.
     * Client will have to know how to handle the event.
     */
	public void startMetering();

	/**
     * Called by Metering Screen on mode go into service mode
     * Client will have to know how to handle the event.
     */
	public void setServiceMode();

	/**
     * Called by Metering Screen on mode go into normal mode
     * Client will have to know how to handle the event.
     */
	public void setNormalMode();

	/**
     * Will be invoked after istrument reports value on the connection
     * Clients implementing this class will have to know how to handle the event.
     * @param g_obj real-time data object
     * @return true if the update was handled
     */
	public boolean realTimeUpdate(RealTimeDataObject g_obj);

}
