/*
 * Builds the default wildcard tables a profile receives, one group for each kind of profile: phone
 * patch, repeater accessory, two-wire repeater accessory, TRC, main, standby and the conventional
 * External PTT table. Each group is a private static WcTableData array, filled once when the class
 * loads. Its entries hold a table name, WildcardState names as strings, WildcardCommand names from
 * getName, and numeric arrays. Each public getter picks one array and a WildCardTable.Type and
 * passes both to createPredefinedWildcardTables, which turns every entry into a new WildCardTable.
 * The class keeps no per-call state. Two getters choose their array from an argument: getTRCTables
 * compares an int with 7, and getDefaultConvbrTables checks for the string "1".
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.WildCardTable.Type;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;

/**
 * 
 * Stores lists of tables, which can be put to profile according type of profile.
 *
 */
public class PredefinedTablesStorage {
    /**
     * Value for row/column which is not used in this table.
     */
    final static int NA = 0;
    /**
     * getTRCTables compares against this value and returns the GRV8000 TRC set only on an exact
     * match. Any other int, such as 0, 6, 8 or a negative number, gets the other set. The two sets
     * differ in two ways. The GRV8000 set keys its channel tables with KEY_FROM_IP where the other
     * uses KEY_FROM_WIRELINE. The non-GRV8000 set also has a fifth table, "Dekey LLGT", so it
     * yields 5 tables against 4.
     */
    protected static final int VALUE_CONVBR_COMPARATOR_GRV8000 = 7;
    /**
     * Default fill value for values in tables.
     */
    private final static byte EMPTY = -1;
    /**
     * Default TRC wildcard tables not for the GRV8000 board. 
     */
    private static WcTableData [] TRC_TABLES_NOT_GRV8000 = new WcTableData [] {
            new WcTableData ("Monitor", new String [] {WildcardState.TRC_FUNCTION_TONE.toString ()}, new int [] {1 }, 
                             null, 
                             new String [] {WildcardCommand.MONITOR.getName(EMPTY) }, null, null, null, null, null),
            new WcTableData ("Channel 1", new String [] {WildcardState.TRC_FUNCTION_TONE.toString ()}, new int [] {2 }, 
                             null, 
                             new String [] {WildcardCommand.CHANNEL.getName(EMPTY), WildcardCommand.KEY_FROM_WIRELINE.getName(EMPTY) }, new int [] {1}, null, null, null, null),
            new WcTableData ("Dekey LLGT", new String [] {WildcardState.LLGT_DETECT.toString ()}, null, 
                             new String [] {WildcardCommand.DEKEY_FROM_WIRELINE.getName(EMPTY)}),
            new WcTableData ("Channel 2", new String [] {WildcardState.TRC_FUNCTION_TONE.toString ()}, new int [] {3 }, 
                             null, 
                             new String [] {WildcardCommand.CHANNEL.getName(EMPTY), WildcardCommand.KEY_FROM_WIRELINE.getName(EMPTY) }, new int [] {2}, null, null, null, null),
            new WcTableData ("Channel 3", new String [] {WildcardState.TRC_FUNCTION_TONE.toString () }, new int [] {8 }, 
                             null, 
                             new String [] {WildcardCommand.CHANNEL.getName (EMPTY), WildcardCommand.KEY_FROM_WIRELINE.getName (EMPTY) }, new int [] {3 }, null, null, null, null),
    };
    /**
     * Default TRC wildcard tables for the GRV8000 board. 
     */
    private static WcTableData [] TRC_TABLES_GRV8000 = new WcTableData [] {
            new WcTableData ("Monitor", new String [] {WildcardState.TRC_FUNCTION_TONE.toString ()}, new int [] {1 }, 
                             null, 
                             new String [] {WildcardCommand.MONITOR.getName(EMPTY) }, null, null, null, null, null),
            new WcTableData ("Channel 1", new String [] {WildcardState.TRC_FUNCTION_TONE.toString ()}, new int [] {2 }, 
                             null, 
                             new String [] {WildcardCommand.CHANNEL.getName (EMPTY), WildcardCommand.KEY_FROM_IP.getName (EMPTY) }, new int [] {1 }, null, null, null, null),
            new WcTableData ("Channel 2", new String [] {WildcardState.TRC_FUNCTION_TONE.toString () }, new int [] {3 }, 
                             null, 
                             new String [] {WildcardCommand.CHANNEL.getName (EMPTY), WildcardCommand.KEY_FROM_IP.getName (EMPTY) }, new int [] {2 }, null, null, null, null),
            new WcTableData ("Channel 3", new String [] {WildcardState.TRC_FUNCTION_TONE.toString () }, new int [] {8 }, 
                             null, 
                             new String [] {WildcardCommand.CHANNEL.getName (EMPTY), WildcardCommand.KEY_FROM_IP.getName (EMPTY) }, new int [] {3 }, null, null, null, null)
    };
    /**
     * Default phone patch wildcard tables
     */
    private static WcTableData [] PHONEPATCH_TABLES = new WcTableData [] {
            new WcTableData ("Call Request", new String [] {WildcardState.INPUT_1.toString ()}, new String [] {WildcardCommand.PHONE_PATCH_PTT_ON.getName(EMPTY)}, 
                             new String [] {WildcardCommand.PHONE_PATCH_PTT_OFF.getName(EMPTY)}),
            new WcTableData ("Inhibit", new String [] {WildcardState.TRC_FUNCTION_TONE.toString ()}, new int [] {6 }, 
                             null, 
                             new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY)}, new int [] {1}, null, null, null, null),
            new WcTableData ("Enable", new String [] {WildcardState.TRC_FUNCTION_TONE.toString () }, new int [] {7 }, 
                             null, 
                             new String [] {WildcardCommand.CLEAR_OUTPUT.getName(EMPTY)}, new int [] {1}, null, null, null, null),
            new WcTableData ("PL Strip", new String [] {WildcardState.INPUT_9.toString ()}, new String  [] {WildcardCommand.TX_PL_DISABLE.getName(EMPTY)}, 
                             new String [] {WildcardCommand.TX_PL_ENABLE.getName(EMPTY)}),
            new WcTableData ("Monitor", new String [] {WildcardState.INPUT_10.toString ()}, new String  [] {WildcardCommand.MONITOR.getName(EMPTY)}, 
                             new String [] {WildcardCommand.RECEIVE_QUALIFIERS_NORM.getName(EMPTY)}),
            new WcTableData ("Rx Audio", new String [] {WildcardState.WARM_RESET.toString(), WildcardState.COLD_RESET.toString (), 
                    WildcardState.RX_QUALIFIERS_MET.toString ()}, 
                             null, new byte [] {1, NA }, new String [] {WildcardCommand.AUDIO_ROUTING.getName((byte) 3) }, null, new int [] {3}, new String [] {WildcardCommand.AUDIO_ROUTING.getName((byte) 2) }, null, new int [] {2}),
            new WcTableData ("WL Audio", new String [] {WildcardState.PHONE_PATCH_PTT.toString (), WildcardState.ANALOG_WIRELINE_PTT.toString () }, 
                             null, new byte [] {NA             }, new String [] {WildcardCommand.AUDIO_ROUTING.getName ((byte) 25) }, null, new int [] {25}, new String [] {WildcardCommand.AUDIO_ROUTING.getName((byte) 24) }, null, new int [] {24  }),
            new WcTableData ("Rx Carrier", new String [] {WildcardState.STATION_KEYED.toString (), WildcardState.PHONE_PATCH_PTT.toString (),
                    WildcardState.ANALOG_WIRELINE_PTT.toString () }, 
                             null, new byte [] {NA     , NA        }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName(EMPTY) }, new int [] {6}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName(EMPTY) }, new int [] {6}  , null),
            new WcTableData ("Rx Carrier", new String [] {WildcardState.RX_QUALIFIERS_MET.toString (), WildcardState.EVENT_FLAG_6.toString () }, 
                             null, new byte [] {1 }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY) }, new int [] {2  }, null, new String [] {WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {2}, null),
            new WcTableData ("Tx Audio to WL", new String [] {WildcardState.PHONE_PATCH_PTT.toString () }, 
                             null, null, new String [] {WildcardCommand.AUDIO_ROUTING.getName ((byte) 44) }, null, new int [] {44}, new String [] {WildcardCommand.AUDIO_ROUTING.getName((byte) 45) }, null, new int [] {45})
    };
    /**
     * Default repeater accessory wildcard table not for the two wire
     */
    private static WcTableData [] RPTR_ACC_TABLES = new WcTableData [] {
            new WcTableData ("Decode Rx Only", new String [] {WildcardState.WARM_RESET.toString (), WildcardState.COLD_RESET.toString () }, 
                             null, new byte [] {1             }, new String [] {WildcardCommand.AUDIO_ROUTING.getName((byte) 1) }, null, new int [] {1}, null, null, null)
    };
    /**
     * Default two wire repeater accessory wildcard table for the two wire
     * application
     */
    private static WcTableData [] TWO_WIRE_RPTR_ACC_TABLES = new WcTableData [] {
            new WcTableData ("Decode Rx Only", new String [] {WildcardState.WARM_RESET.toString (), WildcardState.COLD_RESET.toString () }, 
                             null, new byte [] {1             }, new String [] {WildcardCommand.AUDIO_ROUTING.getName(((byte) 1) )}, null, new int [] {1}, null, null, null)
    };
    /**
     * Default Simulcast Control table
     */
    private static WcTableData [] CONVBR_SIMULCAST_DISABLED = {
            new WcTableData ("External PTT", new String [] {WildcardState.INPUT_5.toString ()}, 
                             new String [] {WildcardCommand.KEY_FROM_WIRELINE.getName (EMPTY)}, new String [] {WildcardCommand.DEKEY_FROM_WIRELINE.getName (EMPTY) }),
    };
    /**
     * Default Simulcast Control table for the Simulcast feature
     */
    private static WcTableData [] CONVBR_SIMULCAST_ENABLED = {
            new WcTableData ("External PTT", new String [] {WildcardState.INPUT_5.toString ()}, 
                             new String [] {WildcardCommand.KEY_FROM_WIDEBAND.getName (EMPTY)}, new String [] {WildcardCommand.DEKEY_FROM_WIDEBAND.getName (EMPTY) }),
    };
    /**
     * Default main wildcard tables.
     */
    private static WcTableData [] MAIN_TABLES = new WcTableData [] {
            new WcTableData ("MAIN STA", new String [] {WildcardState.EVENT_FLAG_5.toString (), WildcardState.INPUT_2.toString (), 
                    WildcardState.TIMER_DONE_1.toString ()}, 
                             null, new byte [] {2              , NA             }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                             WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.MAIN.getName(EMPTY) 
                },                                                     new int [] {4, 8, 30                          , 0            ,                             0, 1                      ,                               0}, null, new String [] 
                             {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA, 1   , NA                              , NA                                , 30                                           , 8   , 4  }, null),
            new WcTableData ("MAIN/STANDBY2", new String [] {WildcardState.EVENT_FLAG_4.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.EVENT_FLAG_9.toString () }, 
                             null, new byte [] {NA             , 2              }, new String [] {WildcardCommand.CLEAR_OUTPUT.getName(EMPTY) }, new int [] {4              }  , null, null, null, null),
            new WcTableData ("MAIN/STANDBY3", new String [] {WildcardState.EVENT_FLAG_4.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.EVENT_FLAG_9.toString () }, 
                             null, new byte [] {NA             , NA             }, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA, 1   , NA                              , NA                          , 30                          , 4                       , 8   }  , null, null, null, null),
            new WcTableData ("MAIN/STANDBY4", new String [] {WildcardState.EVENT_FLAG_4.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.EVENT_FLAG_9.toString () }, 
                             null, new byte [] {1              , 1              }, null, null, null, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {4, 8, 30                          , 0            ,                             0,                          1,                               0, 8   }, null),
            new WcTableData ("MAIN/STANDBY5", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.EVENT_FLAG_4.toString () }, 
                             null, new byte [] {2              , 2              }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {4, 8, 30                          , 0            ,  0                          , 1                       , 0                         , 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY6", new String [] {WildcardState.WARM_RESET.toString (), WildcardState.COLD_RESET.toString () }, 
                             null, new byte [] {1              }, new String [] {WildcardCommand.START_TIMER.getName((byte) 1), 
                WildcardCommand.SET_EVENT_FLAG.getName(EMPTY) }, new int [] {3000                      , 5            }, new int [] {1             }                 , null, null, null),
            new WcTableData ("MAIN/STANDBY7", new String [] {WildcardState.OUTPUT_4.toString (), WildcardState.EVENT_FLAG_9.toString () },
                             null, new byte [] {2              }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                             WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {8, 30                          , NA , 0                      , 1                        , 0                         , 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY8", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.INPUT_2.toString () }, 
                             null, new byte [] {NA             , 2              }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                             WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {8, 30, 0, 0, 1, 0, 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY9", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString (), WildcardState.INPUT_2.toString () },
                             null, new byte [] {NA             , NA             }, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA, 1   , NA                              , NA                          , 30                          , 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY10", new String [] {WildcardState.TRC_FUNCTION_TONE.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.EVENT_FLAG_9.toString () }, 
                             new int [] {5   }, new byte [] {NA             , NA             }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                             WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                             WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {8, 30, 0, 0, 1, 0, 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY11", new String [] {WildcardState.TRC_FUNCTION_TONE.toString (), WildcardState.OUTPUT_4.toString (),
                    WildcardState.EVENT_FLAG_9.toString () }, 
                             new int [] {4   }, new byte [] {NA             , NA             }, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY) }, new int [] {NA, 1   , NA                              , NA                          , 30                          , 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY12", new String [] {WildcardState.TRC_FUNCTION_TONE.toString () }, 
                             new int [] {15             }, null, new String [] {WildcardCommand.RESET.getName (EMPTY) }, null, null, null, null, null),
            new WcTableData ("MAIN/STANDBY13", new String [] {WildcardState.TRC_FUNCTION_TONE.toString (), WildcardState.STATION_KEYED.toString (),
                    WildcardState.RX_QUALIFIERS_MET.toString () }, 
                             new int [] {14             }, new byte [] {2              , 2              }, new String [] {WildcardCommand.ABORT_TIMER.getName ((byte) 2), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {NA, 8 }, new int [] {2}, null, null, null),
            new WcTableData ("MAIN/STANDBY14", new String [] {WildcardState.EVENT_FLAG_8.toString () }, 
                             null, null, new String [] {WildcardCommand.START_TIMER.getName((byte) 1) }, new int [] {500}, new int [] {2}, null, null, null),
            new WcTableData ("MAIN/STANDBY15", new String [] {WildcardState.TIMER_DONE_2.toString () }, 
                             null, null, new String [] {WildcardCommand.WIRELINE_TONE_ON_HZ.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.WIRELINE_TONE_OFF.getName(EMPTY),
                                             WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {950                    , 500          , 0                           , 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY16", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString () },
                             null, new byte [] {2              }, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA, 1   , NA                      , NA                          , 30                        , 8   }, null, null, null, null),
            new WcTableData ("MAIN/STANDBY17", new String [] {WildcardState.BATTERY_OVERVOLTAGE_ALARM.toString (), WildcardState.EXCITER_ALARM.toString (),
                    WildcardState.FORWARD_POWER_ALARM.toString () }, 
                             null, new byte [] {1              , 1              }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {1}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {1}, null),
            new WcTableData ("MAIN/STANDBY18", new String [] {WildcardState.PA_ALARM.toString (), WildcardState.REFLECTED_POWER_ALARM.toString (),
                    WildcardState.RX_ALARM.toString () }, 
                             null, new byte [] {1              , 1              }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {2}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {2}, null),
            new WcTableData ("MAIN/STANDBY19", new String [] {WildcardState.POWER_SUPPLY_ALARM.toString (), WildcardState.TRNCVR_OPTION_CARD_ALARM.toString () }, 
                             null, new byte [] {1             }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {3}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {3}, null),
            new WcTableData ("MAIN/STANDBY20", new String [] {WildcardState.EVENT_FLAG_1.toString (), WildcardState.EVENT_FLAG_2.toString (), 
                    WildcardState.EVENT_FLAG_3.toString () }, 
                             null, new byte [] {1              , 1              }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {4}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {4}, null),
            new WcTableData ("MAIN/STANDBY21", new String [] {WildcardState.INPUT_8.toString (), WildcardState.INPUT_4.toString () }, 
                             null, new byte [] {2             }, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {9}, null, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {9}, null)
                             
    };
    /**
     * Default standby wildcard tables.
     */
    private static WcTableData [] STANDBY_TABLES = new WcTableData [] {
        new WcTableData ("STANDBY STA", new String [] {WildcardState.EVENT_FLAG_5.toString(), WildcardState.INPUT_2.toString (), 
                WildcardState.TIMER_DONE_1.toString () }, 
                         null, new byte [] {2, NA}, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                         WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA                              , 1                       , NA                              , NA                          , 30                          , 4                    , 8   }, null, new String [] 
                         {WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                         WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                         WildcardCommand.MAIN.getName (EMPTY) }, new int [] {4     , 8   , 30                          , 0            ,                             0, 1                      ,  0}, null),
                                         new WcTableData ("MAIN/STANDBY2", new String [] {WildcardState.EVENT_FLAG_4.toString (), WildcardState.OUTPUT_4.toString (),
                                                 WildcardState.EVENT_FLAG_9.toString () }, 
                                                          null, new byte [] {NA , 2},  new String [] {WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {4}, null, null, null, null),
                                                          new WcTableData ("MAIN/STANDBY3", new String [] {WildcardState.EVENT_FLAG_4.toString (), WildcardState.OUTPUT_4.toString (),
                                                                  WildcardState.EVENT_FLAG_9.toString () }, 
                                                                           null, new byte [] {NA, NA}, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                                                                           WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA, 1   , NA, NA, 30, 4   , 8   }, null, null, null, null),
                                                                                           new WcTableData ("MAIN/STANDBY4", new String [] {WildcardState.EVENT_FLAG_4.toString (), WildcardState.OUTPUT_4.toString (),
                                                                                                   WildcardState.EVENT_FLAG_9.toString () }, 
                                                                                                            null, new byte [] {1,1}, null, null, null, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                                                                                                                            WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                                                                                                                            WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {4, 8, 30                          , 0        ,  0            ,                          1   ,                           0  , 8   }, null),
                                                                                                                                            new WcTableData ("MAIN/STANDBY5", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString (),
                                                                                                                                                    WildcardState.EVENT_FLAG_4.toString () }, 
                                                                                                                                                             null, new byte [] {2,2}, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY)}, new int [] {4   }, null, null, null, null),
                                                                                                                                                             new WcTableData ("MAIN/STANDBY6", new String [] {WildcardState.WARM_RESET.toString (), WildcardState.COLD_RESET.toString () }, 
                                                                                                                                                                              null, new byte [] {1              }, new String [] {WildcardCommand.START_TIMER.getName((byte) 1), 
                                                                                                                                                WildcardCommand.SET_EVENT_FLAG.getName(EMPTY) }, new int [] {1800                      , 5            }, new int [] {1             }                 , null, null, null),
                                                                                                                                                new WcTableData ("MAIN/STANDBY7", new String [] {WildcardState.OUTPUT_4.toString (), WildcardState.EVENT_FLAG_9.toString () },
                                                                                                                                                                 null, new byte [] {2              }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                                                                                                                                                                 WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                                                                                                                                                                 WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {8, 30                          , NA , 0                      , 1                        , 0                         , 8   }, null, null, null, null),
                                                                                                                                                                                 new WcTableData ("MAIN/STANDBY8", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString (),
                                                                                                                                                                                         WildcardState.INPUT_2.toString () }, 
                                                                                                                                                                                                  null, new byte [] {NA             , 2              }, new String [] {WildcardCommand.STANDBY.getName(EMPTY), 
                                                                                                                                                                                                                                  WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), 
                                                                                                                                                                                                                                  WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA               , 1   , NA                              , NA                          , 30                          , 8   }, null, null, null, null),
                                                                                                                                                                                                                                  new WcTableData ("MAIN/STANDBY9", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString (), 
                                                                                                                                                                                                                                          WildcardState.INPUT_2.toString () }, 
                                                                                                                                                                                                                                                           null, new byte [] {NA             , NA            }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                                                                                                                                                                                                                                                           WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                                                                                                                                                                                                                                                           WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {8, 30                          , NA , 0        ,                             1      , 0                         , 8   }, null, null, null, null),
                                                                                                                                                                                                                                                                           new WcTableData ("MAIN/STANDBY10", new String [] {WildcardState.TRC_FUNCTION_TONE.toString (), WildcardState.OUTPUT_4.toString (),
                                                                                                                                                                                                                                                                                   WildcardState.EVENT_FLAG_9.toString () }, 
                                                                                                                                                                                                                                                                                            new int [] {4}, new byte [] {NA             , NA             }, new String [] {WildcardCommand.SET_OUTPUT.getName(EMPTY),
                                                                                                                                                    WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.TX_ENABLE.getName(EMPTY), WildcardCommand.RX_WIRELINE_ENABLE.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY),
                                                                                                                                                    WildcardCommand.MAIN.getName(EMPTY), WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {8, 30                          , NA , 0        ,                             1      , 0                      , 8   }, null, null, null, null),
                                                                                                                                                    new WcTableData ("MAIN/STANDBY11", new String [] {WildcardState.TRC_FUNCTION_TONE.toString (), WildcardState.OUTPUT_4.toString (),
                                                                                                                                                            WildcardState.EVENT_FLAG_9.toString () }, 
                                                                                                                                                                     new int [] {5}, new byte [] {NA, NA}, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName(EMPTY) }, 
                                                                                                                                                                                                      new int [] {NA, 1   , NA                              , NA                          , 30                          , 8   }, null, null, null, null),
                                                                                                                                                                                                      new WcTableData ("MAIN/STANDBY12", new String [] {WildcardState.TRC_FUNCTION_TONE.toString () }, 
                                                                                                                                                                                                                       new int [] {15             }, null, new String [] {WildcardCommand.RESET.getName (EMPTY) }, null, null, null, null, null),
                                                                                                                                                                                                                       new WcTableData ("MAIN/STANDBY13", new String [] {WildcardState.TRC_FUNCTION_TONE.toString (), WildcardState.STATION_KEYED.toString (),
                                                                                                                                                                                                                               WildcardState.RX_QUALIFIERS_MET.toString () }, 
                                                                                                                                                                                                                                        new int [] {14             }, new byte [] {2              , 2              }, new String [] {WildcardCommand.ABORT_TIMER.getName ((byte) 2), 
                                                                                                                                                WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {0,8}, new int [] {2}, 
                                                                                                                                                null, null, null),
                                                                                                                                                new WcTableData ("MAIN/STANDBY14", new String [] {WildcardState.EVENT_FLAG_8.toString () }, 
                                                                                                                                                                 null, null, new String [] {WildcardCommand.START_TIMER.getName((byte) 1) }, new int [] {500}, new int [] {2}, 
                                                                                                                                                                 null, null, null),
                                                                                                                                                                 new WcTableData ("MAIN/STANDBY15", new String [] {WildcardState.TIMER_DONE_2.toString () }, 
                                                                                                                                                                                  null, null, new String [] {WildcardCommand.WIRELINE_TONE_ON_HZ.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.WIRELINE_TONE_OFF.getName(EMPTY),
                                                                                                                                                                                                  WildcardCommand.WAIT_MSEC.getName (EMPTY),  WildcardCommand.WIRELINE_TONE_ON_HZ.getName( EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), 
                                                                                                                                                                                                  WildcardCommand.WIRELINE_TONE_OFF.getName  (EMPTY), WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, 
                                                                                                                                                                                                  new int [] {950, 500, 0, 250, 950, 500, 0, 8}, 
                                                                                                                                                                                                  null, null, null, null),
                                                                                                                                                                                                  new WcTableData ("MAIN/STANDBY16", new String [] {WildcardState.EVENT_FLAG_9.toString (), WildcardState.OUTPUT_4.toString () },
                                                                                                                                                                                                                   null, new byte [] {2              }, new String [] {WildcardCommand.STANDBY.getName(EMPTY), WildcardCommand.SET_OUTPUT.getName(EMPTY), WildcardCommand.RX_WIRELINE_MUTE.getName(EMPTY), WildcardCommand.TX_INHIBIT.getName(EMPTY), WildcardCommand.WAIT_MSEC.getName(EMPTY), WildcardCommand.CLEAR_OUTPUT.getName (EMPTY) }, new int [] {NA, 1   , NA                      , NA                        , 30                         , 8   }, null, null, 
                                                                                                                                                                                                                   null, null),
                                                                                                                                                                                                                   new WcTableData ("MAIN/STANDBY17", new String [] {WildcardState.BATTERY_OVERVOLTAGE_ALARM.toString (), WildcardState.EXCITER_ALARM.toString (),
                                                                                                                                                                                                                           WildcardState.FORWARD_POWER_ALARM.toString () }, 
                                                                                                                                                                                                                                            null, new byte [] {1              , 1              }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {1}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {1}, null),
                                                                                                                                                                                                                                            new WcTableData ("MAIN/STANDBY18", new String [] {WildcardState.PA_ALARM.toString (), WildcardState.REFLECTED_POWER_ALARM.toString (),
                                                                                                                                                                                                                                                    WildcardState.RX_ALARM.toString () }, 
                                                                                                                                                                                                                                                             null, new byte [] {1              , 1              }, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {2}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {2}, null),
                                                                                                                                                                                                                                                             new WcTableData ("MAIN/STANDBY19", new String [] {WildcardState.POWER_SUPPLY_ALARM.toString (), WildcardState.TRNCVR_OPTION_CARD_ALARM.toString () }, 
                                                                                                                                                                                                                                                                              null, new byte [] {1}, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {3}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {3}, null),
                                                                                                                                                                                                                                                                              new WcTableData ("MAIN/STANDBY20", new String [] {WildcardState.EVENT_FLAG_1.toString (), WildcardState.EVENT_FLAG_2.toString (), 
                                                                                                                                                                                                                                                                                      WildcardState.EVENT_FLAG_3.toString () }, 
                                                                                                                                                                                                                                                                                               null, new byte [] {1, 1}, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {4}, null, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {4}, null),
                                                                                                                                                                                                                                                                                               new WcTableData ("MAIN/STANDBY21", new String [] {WildcardState.INPUT_8.toString (), WildcardState.INPUT_4.toString () }, 
                                                                                                                                                                                                                                                                                                                null, new byte [] {2             }, new String [] {WildcardCommand.CLEAR_EVENT_FLAG.getName (EMPTY) }, new int [] {9}, null, new String [] {WildcardCommand.SET_EVENT_FLAG.getName (EMPTY) }, new int [] {9}, null),
    };
    /**
     * Returns the 10 phone patch tables, typed PHONEPATCH_TABLE_TYPE, in declaration order. Two
     * entries share the name "Rx Carrier" and come back as separate tables. The first sets and
     * clears event flag number 6 from STATION_KEYED, PHONE_PATCH_PTT and ANALOG_WIRELINE_PTT. The
     * second lists EVENT_FLAG_6 among its states and sets or clears output 2. In the audio
     * entries, the byte given to AUDIO_ROUTING.getName and the number in the later int array are
     * written as the same value: 3 and 2, 25 and 24, 44 and 45. Each call builds new WildCardTable
     * objects.
     */
    public static WildCardTable [] getPhonePatchTables () {
        return createPredefinedWildcardTables (PHONEPATCH_TABLES, Type.PHONEPATCH_TABLE_TYPE);
    }
    /**
     * Returns a single "Decode Rx Only" table typed RPTR_ACC_TABLE_TYPE. It fires on WARM_RESET or
     * COLD_RESET with AUDIO_ROUTING built from byte 1. Its data entry matches the two-wire one
     * field for field, so the two results differ only in the Type each is given. Changing the data
     * of one group does not change the other, because each group has its own array.
     */
    public static WildCardTable [] getRptrAccTables () {
        return createPredefinedWildcardTables (RPTR_ACC_TABLES, Type.RPTR_ACC_TABLE_TYPE);
    }
    /**
     * Returns one table typed TWO_WIRE_RPTR_ACC_TABLE_TYPE, built from TWO_WIRE_RPTR_ACC_TABLES.
     * That array holds the same "Decode Rx Only" definition as the plain repeater accessory group.
     * Because the Type passed here differs, createPredefinedWildcardTables fills the table as a
     * different kind, even though the states, commands and numbers are identical.
     */
    public static WildCardTable [] get2WireRptrAccTables () {
        return createPredefinedWildcardTables (TWO_WIRE_RPTR_ACC_TABLES, Type.TWO_WIRE_RPTR_ACC_TABLE_TYPE);
    }
    /**
     * The comparator value alone selects the data set; both sets are filled with TRC_TABLE_TYPE.
     * Example: getTRCTables(7) yields Monitor and Channel 1 to 3 using KEY_FROM_IP, which is 4
     * tables. getTRCTables(3) yields the same four using KEY_FROM_WIRELINE, plus "Dekey LLGT" in
     * third position, which is 5 tables. In both sets the channel tables pair the tone numbers 2,
     * 3 and 8 with the channel numbers 1, 2 and 3.
     */
    public static WildCardTable [] getTRCTables (int convbrComparator) {
        return createPredefinedWildcardTables (VALUE_CONVBR_COMPARATOR_GRV8000 == convbrComparator ? TRC_TABLES_GRV8000 : TRC_TABLES_NOT_GRV8000, Type.TRC_TABLE_TYPE);
    }
    /**
     * Returns the 21 standby tables, typed STANDBY_TABLE_TYPE. Their names and states mirror the
     * main set entry for entry, but some command sequences are swapped or changed. "STANDBY STA"
     * puts the STANDBY sequence first and the MAIN sequence second, the reverse of "MAIN STA".
     * Entries 8 and 9 swap sequences, and entries 10 and 11 swap tone numbers 4 and 5. Entry 6
     * starts timer 1 with 1800 instead of 3000. Entry 15 repeats the tone and wait steps, giving 8
     * commands instead of 4.
     */
    public static WildCardTable [] getStandbyTables () {
        return createPredefinedWildcardTables (STANDBY_TABLES, Type.STANDBY_TABLE_TYPE);
    }
    /**
     * Returns the single External PTT table on INPUT_5, using KEY_FROM_WIDEBAND and
     * DEKEY_FROM_WIDEBAND. It is typed EXT_PTT_TABLE_TYPE, the same Type as the disabled variant,
     * so only the command names tell the two results apart.
     */
    public static WildCardTable [] getSimulcastEnabledTable () {
        return createPredefinedWildcardTables  (CONVBR_SIMULCAST_ENABLED, Type.EXT_PTT_TABLE_TYPE);
    }
    /**
     * Returns the single External PTT table on INPUT_5, using KEY_FROM_WIRELINE and
     * DEKEY_FROM_WIRELINE, typed EXT_PTT_TABLE_TYPE. Both this variant and the enabled one use the
     * four-argument WcTableData form: a name, states, then two command lists, with no numeric
     * arrays.
     */
    public static WildCardTable [] getSimulcastDisabledTable () {
        return createPredefinedWildcardTables (CONVBR_SIMULCAST_DISABLED, Type.EXT_PTT_TABLE_TYPE);
    }
    /**
     * The regular tables of a conventional station: the External PTT table of its simulcast
     * option ("1" enabled, any other disabled).
     */
    public static WildCardTable [] getDefaultConvbrTables (String simulcastOption) {
        // The literal comes first in the equals call, so a null option returns false instead of
        // throwing and falls through to the disabled table. The match is exact and case-sensitive:
        // "1" selects the wideband table, while "01", " 1" or "true" all select the wireline one.
        // Either way the caller gets an array of length 1.
        return "1".equals (simulcastOption) ? getSimulcastEnabledTable () : getSimulcastDisabledTable ();
    }
    /**
     * Returns the 21 main tables, typed MAIN_TABLE_TYPE: "MAIN STA" followed by "MAIN/STANDBY2" to
     * "MAIN/STANDBY21" in that order. Several entries refer to numbers written by others in the
     * same set. Entry 6 runs SET_EVENT_FLAG with 5 on reset, and "MAIN STA" lists EVENT_FLAG_5 and
     * TIMER_DONE_1. Entry 14 starts a timer with 500 on EVENT_FLAG_8, and entry 15 reacts to
     * TIMER_DONE_2 and clears flag 8. Entries 17 to 20 set flags 1 to 4, and entry 20 lists
     * EVENT_FLAG_1 to EVENT_FLAG_3. Removing or reordering entries can break these links.
     */
    public static WildCardTable [] getMainTables () {
        return createPredefinedWildcardTables (MAIN_TABLES, Type.MAIN_TABLE_TYPE);
    }
    /**
     * Every getter goes through this shared builder, and it is public, so callers can also pass
     * their own data. Each entry yields a new WildCardTable, which fillWildCardTable fills for the
     * given Type. setReferenceValuesFromTable then runs with that same table as its source. The
     * order matters: fill first, so the reference values are read from the filled table rather
     * than from a new, empty one. A null datas array throws NullPointerException at datas.length.
     * A null element throws when it is reached, and tables built before it are discarded.
     */
    public static WildCardTable [] createPredefinedWildcardTables (WcTableData [] datas, Type type) {
        // The result has exactly one slot for each data entry, so an empty input gives an empty
        // array rather than null. Slot i always holds the table built from datas[i]. Duplicate
        // names, such as the two phone patch "Rx Carrier" entries, therefore stay as separate
        // tables at their original positions.
        WildCardTable [] tables = new WildCardTable [datas.length];
        // The loop visits entries in index order and handles each one on its own. No entry's table
        // depends on another's, and one WcTableData can appear more than once in an input array,
        // giving one separate table for each occurrence.
        for (int i = 0; i < datas.length; i++) {
            // create table
            WildCardTable table = new WildCardTable ();
            // fill table
            datas [i].fillWildCardTable (table, type);
            // set reference values
            table.setReferenceValuesFromTable (table);
            // store table
            tables [i] = table;
        }
        // The result is never null for a non-null input, and its length always equals
        // datas.length. For example, MAIN_TABLES gives 21 tables and CONVBR_SIMULCAST_ENABLED
        // gives 1. Each call returns a new array of new tables, so changing one result does not
        // touch what a later call returns.
        return tables;
    }
}
