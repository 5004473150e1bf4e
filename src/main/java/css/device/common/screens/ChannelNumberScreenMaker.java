/*
 * Sets up the maker for the channel-number screen: its constructor picks the window title from the
 * css.core.deviceandhwtype system property and fixes a 300 by 175 size.
 */
package css.device.common.screens;

public abstract class ChannelNumberScreenMaker extends GenericScreenMaker
{
    private static final String FILE = "ChannelNumberScreenMaker";

    /**
     * Constructor.
     */
    public ChannelNumberScreenMaker()
    {
        String deviceAndHwType = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");

        // Same substring test as ChannelNumber.isBR_CM, so the title matches that screen's labels;
        // an unset property falls back to Channel Number.
        if(deviceAndHwType.indexOf("CONVBR") >= 0 || deviceAndHwType.indexOf("HPDBR") >= 0
                || deviceAndHwType.indexOf("ISR") >= 0 || deviceAndHwType.indexOf("STR 3000 Simulcast Radio") >= 0
				|| deviceAndHwType.indexOf("GCM 8000") >= 0){// BR
            m_screenName = "BR/CM Pairing Number";
        }
        else{
            m_screenName = "Channel Number";
        }
            
        m_screenSize_X = 300;
        m_screenSize_Y = 175;
        m_handle = this;

    }
}
