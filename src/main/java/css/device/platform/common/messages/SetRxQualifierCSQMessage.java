package css.device.platform.common.messages;

import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;

/**
 * Set CSQ on Rx Channel
 * 
 * The Command Packet for Analog: Receive Qualifier
 *
 * Field               Size           Description
 * OPCODE                1            $34
 * MODE                  1            $00 to $02
 *
 * MODE - Mode of Operation. It may be one of the following values:
 * $00                     Rx Channel will be Carrier Squelched unmuted.
 * $01                     Rx Channel will be Open unmuted.
 * $02                     Rx Channel will be Rx Only Mode with permanent squelch being applied.
 */
public class SetRxQualifierCSQMessage extends FspRealTimeDataObject
{
    private static final long serialVersionUID = 1L;

    private static final byte MESSAGE_OPCODE = (byte) 0x34;
    
    /**
     * Mode $00 variant; the three receive qualifier messages share opcode 0x34 and differ only in
     * the fixed mode byte.
     */
    public SetRxQualifierCSQMessage() 
    {
        super();
        
        setWaitForResponse(false);
    }
    
    /**
     * No parameter names are given, so the fixed byte 0x00 is sent as the mode: carrier squelched
     * unmuted.
     */
    public static Object [] getTranslationInfo()
    {
        Object [] translationInfo = new Object [] {
                new Integer(5218),
                Byte.valueOf(MESSAGE_OPCODE),
                Byte.valueOf((byte) 0x00), 
                null, 
                null, 
                null, 
                null,
                SetRxQualifierCSQMessage.class
        };
        
        return translationInfo;
    }
}
