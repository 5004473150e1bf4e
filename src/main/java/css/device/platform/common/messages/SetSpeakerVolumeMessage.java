package css.device.platform.common.messages;

import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;

/**
 * Speaker Volume 
 * 
 * The Command Packet for Analog Speaker Volume
 *
 * HEX    DECIMAL         DESCRIPTION
 * $22     34             SPEAKER VOLUME
 *
 * Field          # of bytes     Description
 * Opcode               1          0x22
 * Speaker State        1          0x00 - Volume Down
 *                                 0x01 - Volume Up
 */
public class SetSpeakerVolumeMessage extends FspRealTimeDataObject
{
    private static final long serialVersionUID = 1L;

    private static final byte MESSAGE_OPCODE = (byte) 0x22;
    
    public SetSpeakerVolumeMessage() 
    {
        super();
        
        setWaitForResponse(false);
    }
    
    /**
     * One value from sSetSpeakerLevelRtl follows opcode 0x22 under id 5212; per the table above,
     * 0x00 lowers and 0x01 raises the volume.
     */
    public static Object [] getTranslationInfo()
    {
        Object [] translationInfo = new Object [] {
                new Integer(5212),
                Byte.valueOf(MESSAGE_OPCODE),
                Byte.valueOf((byte) 0x00), 
                new String [] {"1"}, 
                new String [] {"sSetSpeakerLevelRtl"}, 
                null, 
                null,
                SetSpeakerVolumeMessage.class
        };
        
        return translationInfo;
    }
}
