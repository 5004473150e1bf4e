/*
 * Defines the opcode 0x28 intercom message as a real-time object that expects no response. Its
 * getTranslationInfo row names the single entry sSetIntercomState, with a 0x00 byte and two null
 * slots.
 */
package css.device.platform.common.messages;

import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;

/**
 * Intercom State
 *
 * Field      # of bytes    Description
 * Opcode          1        0x28
 */
public class SetIntercomStateMessage extends FspRealTimeDataObject
{
    private static final long serialVersionUID = 1L;

    private static final byte MESSAGE_OPCODE = (byte) 0x28;
    
    public SetIntercomStateMessage()
    {
        super();
        
        setWaitForResponse(false);
    }
    
    public static Object [] getTranslationInfo()
    {
        // The entries keep the same eight-slot order as the diagnostic-type row. Only the
        // identifier, the opcode, the name and the class literal differ.
        Object [] translationInfo = new Object [] {
                new Integer(5216),
                Byte.valueOf(MESSAGE_OPCODE),
                Byte.valueOf((byte) 0x00), 
                new String [] {"1"}, 
                new String [] {"sSetIntercomState"}, 
                null, 
                null,
                SetIntercomStateMessage.class
        };
        
        return translationInfo;
    }
}
