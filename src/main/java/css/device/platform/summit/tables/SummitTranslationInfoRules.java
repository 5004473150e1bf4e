/*
 * Holds Summit rule tables as constants of an interface that extends DeviceConstants, so a class
 * implementing it sees these names and the inherited ones directly. Only SummitAlignmentRules has
 * rows; the command handler, real-time status, measurement and miscellaneous tables are
 * zero-length. Each alignment row has seven entries: an Integer id, two Byte values, then two
 * pairs of String arrays. In every row, each pair is either both null or both set to a number
 * written as text beside a name, such as {"20"} with sWirelineGetLevels. The first pair holds
 * names such as setWirelineSquelch and the second names such as sCsqGetThresholdLevel; rows 2196
 * and 2197 use the SAC oscillator key constant as a name instead of a literal.
 */
package css.device.platform.summit.tables;

import css.device.common.util.DeviceConstants;

/**
 * Class: SummitTranslationInfoRules.java
 * <pre>
 * Description:
 *
 * The purpose of this class is to define the Command Handler Rules for all of the 
 * SummitPlugIns.
 * </pre>
 */

public interface SummitTranslationInfoRules extends DeviceConstants {

   /** The SAC Oscillator Error Response key to be used in the Translation Info Rules Object.
    */
  static final String SAC_FREQUENCY_OSCILLATOR_KEYUP_ERROR_RESPONSE_RTM = "SACFrequencyOscillatorErrorRealTimeMessage";


  /**
   * Object - command handler rules
   */

   public static final Object[][] SummitCommandHandlerRules = new Object[][]{};

	/**
	 * The second and third entries mix two spellings that both end up as Byte objects. new
	 * Byte("49") parses decimal text, so it equals 0x31, while a cast such as (byte)(0x3A) is
	 * autoboxed. Values must fit -128 to 127, so (byte)(0xFE) stores -2 and (byte)(0xFF) stores
	 * -1, and a string such as "300" would make the interface fail to initialise with a
	 * NumberFormatException. No two rows share an id or the same pair of bytes; the third entry
	 * tells apart rows that share a second one, as 0x47 runs from 0x00 to 0x09 across ids 5303 to
	 * 5312.
	 */
	public static final Object[][]   SummitAlignmentRules =
				{

				   {new Integer( 2109), new Byte("1") ,new Byte("3"), null,null,null,null},
				   {new Integer(5000), new Byte("65"), new Byte("0"), null,null,  new String[]{"1"},  new String[]{"bateq"}},
				   {new Integer(5001), new Byte("49"), new Byte("1"),null,null,null,null},
				   {new Integer(5002), new Byte("49"), new Byte("0"),null,null,null,null},

                                   {new Integer( 2101 ),  new Byte("2"), new Byte("0"), null, null, new String[]{"2"}, new String[]{"LTO"}}, // Frequency mode is index 0 (Tx Freq)
				   {new Integer( 2103 ), new Byte("5"), new Byte("0"), new String[]{"2"}, new String[]{"LTO"}, null,null},
				   {new Integer( 2104 ), new Byte("5"), new Byte("1"), new String[]{"2"},new String[]{"LTO"},null,null},

                                   {new Integer( 2105  ),  new Byte("4"), new Byte("0"), null, null, null,null },
				   {new Integer( 2106  ),  new Byte("4"), new Byte("1"),  null, null,null,null},

                                   {new Integer(2196),(byte)(0x19) , new Byte("1"), new String[]{"1"},  new String[]{"sTransmitterMode"}, new String[]{"2"},new String[]{SAC_FREQUENCY_OSCILLATOR_KEYUP_ERROR_RESPONSE_RTM}},
				   {new Integer(2198), (byte)(0x19), new Byte("0"), new String[]{"1"},  new String[]{"sTransmitterMode"}, null,null},
				   {new Integer(2199), (byte)(0xFE), new Byte("0"), null,null,  new String[]{"1"},  new String[]{"sTransmitterMode"}},

 				   {new Integer( 2187 ), new Byte("48"), new Byte("0"), null, null, new String[]{"2"}, new String[]{"SacFrequencyReferenceValue"}},
 				   {new Integer( 2185 ),  new Byte("50"), new Byte("0"), null, null, new String[]{"1"},  new String[]{"SacFrequencyReferenceOscillatorStatus"}},
				   {new Integer( 2188 ),  new Byte("51"), new Byte("0"), new String[]{"2"}, new String[]{"FrequencyReferenceSetValue"}, null, null},
				   {new Integer( 2189 ),  new Byte("51"), new Byte("1"), new String[]{"2"}, new String[]{"FrequencyReferenceSetValue"}, null, null},
				   {new Integer( 2190 ),  new Byte("51"), new Byte("2"), new String[]{"2"}, new String[]{"FrequencyReferenceSetValue"}, null, null},

				   //AutoAlignment
                                   {new Integer( 2191 ),  new Byte("52"), new Byte("0"), null, null, null, null },
                                   {new Integer( 2192 ),  new Byte("52"), new Byte("1"), null, null, null, null },
                                   {new Integer( 2193 ),  new Byte("53"), new Byte("0"),  null,null, null, null },
                                   {new Integer( 2194 ),  new Byte("54"), new Byte("0"),  null,null, null, null },
                                   {new Integer( 2195 ), new Byte("55"), new Byte("0"),null, null, new String[]{"1"}, new String[]{"GetAutoAlignmentStatus"}},
				   {new Integer( 2197),  (byte)(0xFF), (byte)(0x19), null,null,  new String[]{"2"}, new String[]{SAC_FREQUENCY_OSCILLATOR_KEYUP_ERROR_RESPONSE_RTM}},

				   // Alignment_CSQ rules
				   {new Integer( 5200 ),  (byte)(0x3A), (byte)0x00,null, null, new String[]{"1"}, new String[]{"sCsqGetChannelBandwidth"}},
				   {new Integer(5201 ),  (byte)(0x3E), (byte)0x00, null, null, null, null },
				   {new Integer( 5202 ), (byte)(0x3E), (byte)0x01, null, null,  null,  null},
                                   {new Integer( 5204),  (byte)(0x3B), (byte)0x00, null, null, null, null},
  				   {new Integer( 5205 ), (byte)(0x3B), (byte)0x01, null, null,  null, null},
  				   {new Integer( 5217), (byte)(0x3B), (byte)0x02, null, null, null, null},
				   {new Integer( 5203 ),  (byte)(0x39), (byte)0x00, null, null, new String[]{"1"},new String[]{"sCsqGetRxQualifier"}},
				   {new Integer( 5206),  (byte)(0x3C), (byte)0x00, null, null, new String[]{"1"}, new String[]{"sCsqGetThresholdLevel"}},
				   {new Integer( 5207), (byte)(0x3D), (byte)0x02, new String[]{"1"}, new String[]{"sCsqSetThresholdLevel"}, null, null},
				   {new Integer( 5208),  (byte)(0x3F), (byte)0x02, null, null,  null,  null},
                                   {new Integer( 5209),  (byte)(0x38), (byte)0x03, new String[]{"1"}, new String[]{"sCsqSaveThresholdLevel"}, null, null},
				   {new Integer( 5223), (byte)(0x48), (byte)0x02, null, null,   new String[]{"2"},new String[]{"sCsqSINADValue"}},
				   {new Integer( 5221), (byte)(0x48), (byte)0x00, null, null,   null, null},
 				   {new Integer(5222),  (byte)(0x48), (byte)0x01, null, null,   null, null},
 				   {new Integer( 5226), (byte)(0x4A), (byte)0x02,  null, null,  new String[]{"1"}, new String[]{"sCsqStateValue"}},
				   {new Integer(5224), (byte)(0x4A), (byte)0x00,  null, null,  null, null},
				   {new Integer( 5225), (byte)(0x4A), (byte)0x01,  null, null,  null, null},

				   {new Integer( 5313),  (byte)(0x3F), (byte)0x03, null, null, null, null},

				   //Wireline
				   {new Integer( 5301),  (byte)(0x44), (byte)0x00, null, null, null, null},
				   {new Integer( 5300),  (byte)(0x45), (byte)0x00, null, null,  new String[]{"20"}, new String[]{"sWirelineGetLevels"}},
				   {new Integer( 5314),  (byte)(0x46), (byte)0x00, null, null, null, null},
				   {new Integer( 5315),  (byte)(0x46), (byte)0x02, null, null, null, null},
				   {new Integer( 5316),  (byte)(0x46), (byte)0x03, null, null, null, null},
				   {new Integer( 5317),  (byte)(0x46), (byte)0x04, null, null, null, null},
				   {new Integer( 5318),  (byte)(0x46), (byte)0x05, null, null, null, null},
				   {new Integer( 5303),  (byte)(0x47), (byte)0x00, new String[]{"2"}, new String[]{"setWireline1kHz"}, null, null},
				   {new Integer( 5304),  (byte)(0x47), (byte)0x01, new String[]{"2"}, new String[]{"setWirelineLoBoost"}, null, null},
				   {new Integer( 5305),  (byte)(0x47), (byte)0x02, new String[]{"2"}, new String[]{"setWirelineHiBoost"}, null, null},
				   {new Integer( 5306),  (byte)(0x47), (byte)0x03, new String[]{"2"}, new String[]{"setWirelineHiBoostFreq"}, null, null},
				   {new Integer( 5307),  (byte)(0x47), (byte)0x04, new String[]{"2"}, new String[]{"setWirelineStatusTone"}, null, null},
				   {new Integer( 5308),  (byte)(0x47), (byte)0x05, new String[]{"2"}, new String[]{"setWirelineAlertTone"}, null, null},
				   {new Integer( 5309),  (byte)(0x47), (byte)0x06, new String[]{"2"}, new String[]{"setWirelineLine1"}, null, null},
				   {new Integer( 5310),  (byte)(0x47), (byte)0x07, new String[]{"2"}, new String[]{"setWirelineLine3"}, null, null},
				   {new Integer( 5311),  (byte)(0x47), (byte)0x08, new String[]{"2"}, new String[]{"setWirelineSquelch"}, null, null},
				   {new Integer( 5312),  (byte)(0x47), (byte)0x09, new String[]{"2"}, new String[]{"setWirelineHysteresis"}, null, null},

				   {new Integer( 5210),   (byte)(0x43), (byte)0x00, new String[]{"1"}, new String[]{"setSpeakerVolumeCSQ"}, null, null},
				   {new Integer( 5213),   (byte)(0x42), (byte)0x00, null, null, null, null},
				   {new Integer( 5214),   (byte)(0x42), (byte)0x01, null, null, null, null},
				   {new Integer(5215),   (byte)(0x42), (byte)0x02, null, null, null, null},


				   {new Integer( 5319 ),   (byte)(0x4B), (byte)0x00, null, null, new String[]{ "4"}, new String[]{"sTxFrequency"}},
				   {new Integer( 5320 ),   (byte)(0x4C), (byte)0x00, null, null, new String[]{ "4"}, new String[]{"sCsqGetReceiverFrequency"}},

  };

          /**
           * This is a zero-length array rather than null, so a caller looping over it finds no
           * rows instead of hitting a NullPointerException, while any attempt to read row 0 throws
           * ArrayIndexOutOfBoundsException.
           */
          public static final Object[][]   SummitRealTimeStatusRules = {};

          /**
           * Each {} initialiser creates its own empty array object, so this table and the others
           * are distinct instances even though they are all empty, and an identity comparison
           * between them is false.
           */
          public static final Object[][]   SummitMeasurementRules = {};

          /**
           * Like every field of an interface, this is implicitly public, static and final, so the
           * reference cannot be reassigned, although the array it points to is an ordinary Java
           * array.
           */
          public static final Object[][]   SummitMiscellaneousRules = {};


}//end SummitTranslationInfoRules interface
