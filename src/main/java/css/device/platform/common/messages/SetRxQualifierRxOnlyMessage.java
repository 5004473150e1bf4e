package css.device.platform.common.messages;

import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;

/**
 * Set Rx Channel to Rx Only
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
public class SetRxQualifierRxOnlyMessage extends FspRealTimeDataObject
{
    private static final long serialVersionUID = 1L;

    private static final byte MESSAGE_OPCODE = (byte) 0x34;
    
    /**
     * Mode $02 variant of opcode 0x34, sent without waiting for a reply.
     */
    public SetRxQualifierRxOnlyMessage() 
    {
        super();
        
        setWaitForResponse(false);
    }
    
    /**
     * The fixed byte 0x02 selects Rx only with permanent squelch; no parameters are mapped, under
     * id 5220.
     */
    public static Object [] getTranslationInfo()
    {
        Object [] translationInfo = new Object [] {
                new Integer(5220),
                Byte.valueOf(MESSAGE_OPCODE),
                Byte.valueOf((byte) 0x02), 
                null, 
                null, 
                null, 
                null,
                SetRxQualifierRxOnlyMessage.class
        };
        
        return translationInfo;
    }
}
