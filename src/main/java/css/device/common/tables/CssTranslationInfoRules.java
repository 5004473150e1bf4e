/*
 * Holds a fixed table of command translation rules, one row per rule id from 2000 to 2020. Each
 * row is an Object array of seven slots: the Integer id, two Byte command codes, argument type and
 * name arrays, then field size and name arrays. A row leaves an array pair null when it has no
 * such entries, as rule 2010 does for all four. Field sizes are decimal strings, so rule 2001
 * lists three fields named sessionType, sessionId and port with sizes 1, 1 and 4, which sum to 6.
 */
package css.device.common.tables;

import css.core.util.CssConstants;
import css.device.common.protocol.cmdmgr.CmdMgrConstants;
import css.device.common.util.DeviceConstants;

/**
 * Rows build their code bytes in two ways. new Byte((byte) 2) wraps a cast int, while new
 * Byte("64") parses a decimal string, so the first code byte of rule 2017 is 64 and the second is
 * 0. Argument types are written either as Java type names such as "byte" or "byte[]", or as size
 * strings such as "1" in rule 2017, whose argument and field are both channelNumber.
 */
public class CssTranslationInfoRules implements CssConstants, CmdMgrConstants, DeviceConstants
{

    /**
     * Each rule holds: rule id, two command code bytes, argument type and name
     * arrays, then field size and name arrays.
     */
    public static final Object[][] cssCommandManagerRules=
    {

        {new Integer( 2000 ), new Byte( (byte) 0 ),
         new Byte( (byte) 0 ), new String[] {"byte[]"},
         new String[] {"data"}, null, null },

        {new Integer( 2001 ), new Byte( (byte) 2 ),
         new Byte( (byte) 1 ), null,
         null,  new String[] {"1", "1", "4"},
         new String[] {"sessionType", "sessionId", "port"}},

        {new Integer( 2002 ), new Byte( (byte) 2 ),
         new Byte( (byte) 1 ),  new String[] {"1", "1", "1"},
         new String[] {"ProtocolConnectionType", "TransmitType", "CrtiMsgSupport"},
         new String[] {"1", "1", "4"},
         new String[] {"sessionType", "sessionId", "port"}},

        {new Integer( 2003 ), new Byte( (byte) 2 ),
         new Byte( (byte) 3 ), null,
         null,  new String[] {"1", "1", "4"},
         new String[] {"sessionType", "sessionId", "port"}},

        {new Integer( 2004 ), new Byte( (byte) 2 ),
         new Byte( (byte) 2 ), null,
         null,  new String[] {"1", "1", "4"},
         new String[] {"sessionType", "sessionId", "port"}},

        {new Integer( 2005 ), new Byte( (byte) 2 ),
         new Byte( (byte) 4 ), null,
         null,  new String[] {"1", "1", "4"},
         new String[] {"sessionType", "sessionId", "port"}},

        {new Integer( 2006 ), new Byte( (byte) 1 ),
         new Byte( (byte) 1 ), new String[] {"byte"},
         new String[] {"sessionId"}, null, null},

        {new Integer( 2007 ), new Byte( (byte) 1 ),
         new Byte( (byte) 3 ), new String[] {"byte"},
         new String[] {"sessionId"}, null, null},

        {new Integer( 2009 ), new Byte( (byte) 1 ),
         new Byte( (byte) 4 ), new String[] {"byte"},
         new String[] {"sessionId"}, null, null},

        {new Integer( 2010 ), new Byte( (byte) 3 ),
         new Byte( (byte) 2 ), null, null, null, null},

        {new Integer( 2011 ), new Byte( (byte) 3 ),
         new Byte( (byte) 5 ), null, null, null, null},

        {new Integer( 2012 ), new Byte( (byte) 4 ),
         new Byte( (byte) 0 ), null, null,
         new String[] {"1"}, new String[] {"deviceMode"}},

        {new Integer( 2013 ), new Byte( (byte) 5 ),
         new Byte( (byte) 0 ), null, null,
         new String[] {"1"},  new String[] {"protocolVersion"}},

        {new Integer( 2014 ), new Byte( (byte) 6 ),
         new Byte( (byte) 0 ), null, null,
         new String[] {"1"},  new String[] {"sessionVersion"}},

        {new Integer( 2015 ), new Byte( (byte) 7 ),
         new Byte( (byte) 0 ), null, null,
         new String[] {"1"},  new String[] {"sessionVersion"}},

        {new Integer( 2017 ), new Byte( "64" ),
         new Byte( "0" ), new String[] {"1"},
         new String[] {"channelNumber"},  new String[] {"1"},
         new String[] {"channelNumber"}},

        {new Integer( 2018 ), new Byte( "8" ),
         new Byte( "0" ), null, null, new String[] {"1"},
         new String[] {"comparatorEnable"}},

        {new Integer( 2019 ), new Byte( "8" ),
         new Byte( "1" ), null, null, new String[] {"1"},
         new String[] {"comparatorDisable"}},

        {new Integer( 2020 ), new Byte( "9" ),
         new Byte( "0" ), null, null, new String[] {"1"},
         new String[] {"comparatorState"}},

    };
}
