/*
 * Describes the opcode 0x26 message, which is sent without waiting for a reply. getTranslationInfo
 * returns its eight-entry row: an identifier, the opcode, a 0x00 byte, a "1" entry, the name
 * sSetChannelPersonality, two null slots and this class.
 */
package css.device.platform.common.messages;

import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;

public class SetChannelNumberMessage extends FspRealTimeDataObject
{
    private static final long serialVersionUID = 1L;

    private static final byte MESSAGE_OPCODE = (byte) 0x26;
    
    public SetChannelNumberMessage()
    {
        super();
        
        setWaitForResponse(false);
    }
    
    public static Object [] getTranslationInfo()
    {
        // A new array is built on every call, so changes one caller makes to it do not carry over
        // to the next call.
        Object [] translationInfo = new Object [] {
                new Integer(5403),
                Byte.valueOf(MESSAGE_OPCODE),
                Byte.valueOf((byte) 0x00), 
                new String [] {"1"}, 
                new String [] {"sSetChannelPersonality"}, 
                null, 
                null,
                SetChannelNumberMessage.class
        };
        
        return translationInfo;
    }
}
