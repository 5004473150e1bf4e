package css.device.platform.summit.tables;

/**
 * Class: SummitOidTable.java
 *
 */
public interface SummitOidTable {

  /**
   * allowed OID codes
   */
  public static final Object[][] SUMMIT_OID_TABLE=  {
    //AutoAlign
    {"batteryType", ".1.3.6.1.4.1.161.3.6.22.2.5.4.1.5", new Byte( (byte) 2 )},

    {"sCsqGetReceiverFrequency", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.7", new Byte( (byte) 2 )},
    {"sWirelineTxFrequency", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.10", new Byte( (byte) 2 )},
    //Sub - Audio
    {"sWirelineStatusTone", ".1.3.6.1.4.1.161.3.6.46.2.1.16.1.8.1", new Byte( (byte) 2 )},
    //Equalizer
    {"sWirelineEqualization", ".1.3.6.1.4.1.161.3.6.46.2.1.16.1.7.1" , new Byte( (byte) 2)},
    //CTC
    {"sAnalogIdleLinkCheck", ".1.3.6.1.4.1.161.3.6.46.2.1.16.1.21.1", new Byte( (byte) 2 )},
    //Squelch
    {"sWirelineSquelch", ".1.3.6.1.4.1.161.3.6.46.2.1.16.1.13.1" , new Byte( (byte) 2)},
    //Simulcast
    {"sSimulcastOperation",".1.3.6.1.4.1.161.3.6.46.2.1.4.1.22.1", new Byte( (byte) 2 )},
    //Station Type
    {"sStationType",".1.3.6.1.4.1.161.3.6.22.2.1.4.1.26.1", new Byte( (byte) 2 )},
    //Automatic Level Control
    {"sAutomaticLevelControl", ".1.3.6.1.4.1.161.3.6.46.2.1.16.1.11.1" , new Byte( (byte) 2)}



  };	  //end SUMMIT_OID_TABLE object
}//end SummitOidTable
