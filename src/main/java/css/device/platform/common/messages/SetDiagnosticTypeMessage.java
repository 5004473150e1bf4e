/*
 * Follows the same pattern as the channel message but uses opcode 0x2a and the name
 * sDiagnosticType. The constructor turns off waiting for a response, and getTranslationInfo pairs
 * identifier 5405 with that opcode, a 0x00 byte and this class.
 */
package css.device.platform.common.messages;

import css.device.common.protocol.cmdmgr.FspRealTimeDataObject;

public class SetDiagnosticTypeMessage extends FspRealTimeDataObject
{
    private static final long serialVersionUID = 1L;

    private static final byte MESSAGE_OPCODE = (byte) 0x2a;
    
    public SetDiagnosticTypeMessage()
    {
        super();
        
        // Set to false, so no response is expected for this message.
        setWaitForResponse(false);
    }
    
    public static Object [] getTranslationInfo()
    {
        Object [] translationInfo = new Object [] {
                new Integer(5405),
                Byte.valueOf(MESSAGE_OPCODE),
                Byte.valueOf((byte) 0x00), 
                new String [] {"1"}, 
                new String [] {"sDiagnosticType"}, 
                null, 
                null,
                SetDiagnosticTypeMessage.class
        };
        
        return translationInfo;
    }
}
