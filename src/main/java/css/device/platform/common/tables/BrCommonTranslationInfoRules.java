package css.device.platform.common.tables;

import css.device.common.util.DeviceConstants;
import css.device.platform.common.messages.SetChannelNumberMessage;
import css.device.platform.common.messages.SetDiagnosticTypeMessage;
import css.device.platform.common.messages.SetIntercomStateMessage;
import css.device.platform.common.messages.SetRxQualifierCSQMessage;
import css.device.platform.common.messages.SetRxQualifierOpenMessage;
import css.device.platform.common.messages.SetRxQualifierRxOnlyMessage;
import css.device.platform.common.messages.SetSpeakerVolumeMessage;

/**
 * Tables of translation rules. The translation rules will be used by the
 * messages to translate the data based on the base radio model.
 * 
 */
public interface BrCommonTranslationInfoRules extends DeviceConstants{

	/**
	 * The structure of the translation rule is explained below. For every MSU,
	 * there is an entry.
	 * For example,
	 * {
	 *  MSU Code, Major ID, Minor ID,                                       // The Message Header.
	 *  Old Format field sizes, Old Format field names,
	 *	New Format field sizes, New Format field names                      // Translation rules.
	 * }.
	 */
		
	public static final Object[][] BrCommonRealTimeStatusRules = {
	{
		new Integer(2180), new Byte("4"), new Byte("0"),									
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Exciter Unit                */
		 "1", /* Receiver State              */
		 "1", /* TX Synthesizer              */
		 "1", /* RX Synthesizer              */
		 "1", /* Power Amplifier                */
		 "1", /* Power Supply	                */
		 "1", /* Control Module                 */
		 "1", /* Infrastructure Interface       */
		 "1", /* External Reference Switch      */
		 "1", /* Station Operational Mode       */
		 "1", /* Station Usage                  */
		 "1", /* Transmit Operational State     */
		 "1", /* Transmit Activity              */
		 "1", /* Receiver Operational State     */
		 "1", /* Receiver Activity	          */
		 "2", /* NetworkAccess  */
		 "1", /* Lan-1                          */
		 "1", /* Lan-2                          */
		 "1", /* Integrated Reference A         */
		 "1", /* Integrated Reference B in Dual Ref mode */
		 "1", /* Transmit Activity (Slot Time) */
		 "1", /* Receiver Activity (Slot Time) */
		 "1", /* Repeater State */
		 "1", /* Repeater Activity State */
		 "2", /* Rx Access Code */
		 "1", /* SAC Frequency Reference */
		 "3", /* TxPlDpl */
		 "3", /* RxPlDpl */
		 "1", /* sGetChannelPersonality */
		 "1", /* sGetSpeakerLevel */
		 "1", /* sGetIntercomState */
		 "1", /* sGetTransmitSource */
		 "1", /* sGetScanState */
		 "1", /* sGetMainStandby */
		 "1", /* sGetScanChannelNumber */
		 "1", /* Over Voltage Alarms */
		 "1", /* Station Alarms */
		 "1", /* Analog Infrastructure state */
		 "1", /* Analog Rx Qualifiers */
		 "1", /* TX Squelch Type */
		 "1", /* Selective alarm */
		 "4", /* Current Transmit Frequency */
		 "4",   /* Current Receive Frequency */	 
		 "3" /* GetSubscriberID */
		},
		new String[] {
		 "Exciter",                   /* Exciter Unit                */
		 "ReceiverState",             /* Receiver State                */
		 "TxSynthesizer",             /* TX Synthesizer                   */
		 "RxSynthesizer",             /* RX Synthesizer                   */
		 "PowerAmplifier",            /* Power Amplifier                */
		 "PowerSupply",               /* Power Supply	                */
		 "ControlModule",             /* Control Module                 */
		 "InfrastructureInterface",   /* Infrastructure Interface       */
		 "ExternalReference",         /* External Reference Switch   -> externalRefSwitch   */
		 "StationOperationalMode",    /* Station Operational Mode	 -> stationOperationalMode   */
		 "StationUsage",              /* Station Usage	 -> stationOperationalUsage   */
		 "TransmitterOperationalState", /* Transmit Operational State    -> transmitterOperationalState   */
		 "TransmitterActivity",         /* Transmit Activity          ->    transmitterActivity   */
		 "ReceiverOperationalState",    /* Receiver Operational State        -> receiverOperationalState  */
		 "ReceiverActivity",            /* Receiver Activity          ->  receiverActivity  */
		 "NetworkAccessCode",           /* NetworkAccess */
		 "Lan1",                        /* Lan-1       */
		 "Lan2",                        /* Lan-2     */ 
		 "IntegratedRefA",              /* Integrated Reference A       */
		 "IntegratedRefB",              /* Integrated Reference B in Dual Ref mode */
	     "TransmitterActivitySlot2",         /* Transmit Activity          ->    transmitterActivity   */
		 "ReceiverActivitySlot2",            /* Receiver Activity          ->  receiverActivity  */
		 "RepeaterState",                    /*repeaterState*/
		 "RepeaterActivityState",            /*repeaterActivityState*/
		 "RxAccessCode",  /* RX Access Code */
		 "SacFrequencyReference", 
		 "TxPlDpl",
		 "RxPlDpl",
		 "ChannelPersonality",
		 "SpeakerLevel",
		 "IntercomState",
		 "TransmitSource",
		 "ScanState",
		 "Main/Standby",
		 "ScanChannel",
		 "OverVoltageAlarm",
		 "StationAlarm",
		 "AnalogInfrastructureState",
		 "AnalogRXQualifiers",
		 "TXSquelchType",
		 "SelectiveAlarm",
		 "CurrentTXFreq",
		 "CurrentRXFreq",
		 "GetSubscriberID"
		}
	},
	{
		new Integer(2155), new Byte("1"), new Byte("1"),
			null, null, /* None */
			null, null,  /* None */
	},
	{
		new Integer(2150), new Byte("3"), new Byte("0"),
		null, null, /* None */
		null, null,  /* None */
	},
	{
		new Integer(2151), new Byte("3"), new Byte("1"),
		null, null, /* None */
		null, null,  /* None */
	},
	{
		new Integer(2152), new Byte("2"), new Byte("0"),
		null, null, /* None */
		null, null,  /* None */
	},
	{
		new Integer(2153), new Byte("2"), new Byte("1"),
		null, null, /* None */
		null, null,  /* None */
	},
	{
		new Integer(2156), new Byte("6"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Exciter Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "Exciter",
		 "EpochTime"
		}
	},
	{
		new Integer(2157), new Byte("7"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Receiver Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "ReceiverState",
		 "EpochTime"
		}
	},
	{
		new Integer(2158), new Byte("8"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* TxSynthesizer Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "TxSynthesizer",
		 "EpochTime"
		}
	},
	{
		new Integer(2159), new Byte("9"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* RxSynthesizer Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "RxSynthesizer",
		 "EpochTime"
		}
	},
	{
		new Integer(2160), new Byte("10"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* PowerAmplifier Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "PowerAmplifier",
		 "EpochTime"
		}
	},
	{
		new Integer(2162), new Byte("11"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* PowerSupply Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "PowerSupply",
		 "EpochTime"
		}
	},
	{
		new Integer(2161), new Byte("14"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* ControlModule Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "ControlModule",
		 "EpochTime"
		}
	},
	{
		new Integer(2163), new Byte("13"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* InfrastructureInterface Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "InfrastructureInterface",
		 "EpochTime"
		}
	},
	{
		new Integer(2164), new Byte("12"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* ExternalReference Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "ExternalReference",
		 "EpochTime"
		}
	},
	{
		new Integer(2165), new Byte("16"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* StationOperationalMode Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "StationOperationalMode",
		 "EpochTime"
		}
	},
	{
		new Integer(2166), new Byte("17"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* StationUsage Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "StationUsage",
		 "EpochTime"
		}
	},
	{
		new Integer(2168), new Byte("19"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* TransmitterOperationalState Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "TransmitterOperationalState",
		 "EpochTime"
		}
	},
	{
		new Integer(2170), new Byte("21"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* TransmitterActivity Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "TransmitterActivity",
		 "EpochTime"
		}
	},
	{
		new Integer(2169), new Byte("20"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* ReceiverOperationalState Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "ReceiverOperationalState",
		 "EpochTime"
		}
	},
	{
		new Integer(2171), new Byte("22"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* ReceiverActivity Unit                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "ReceiverActivity",
		 "EpochTime"
		}
	},
	{
		new Integer(2167), new Byte("18"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "2", /* NetworkAccessCode           */
		 "4", /* Epoch time */
		},
		new String[] {
		 "NetworkAccessCode",
		 "EpochTime"
		}
	},
	{
		new Integer(5018), new Byte("24"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Lan-1                    */
		 "4", /* Epoch time */
		},
		new String[] {
		 "Lan1",
		 "EpochTime"
		}
	},
	{
		new Integer(5019), new Byte("24"), new Byte("1"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Lan-2                    */
		 "4", /* Epoch time */
		},
		new String[] {
		 "Lan2",
		 "EpochTime"
		}
	},
	{
		new Integer(5016), new Byte("25"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Integrated Reference In Single mode, Status of INTREF1 in dualReference mode */
		 "4", /* Epoch time */
		},
		new String[] {
		 "IntegratedRefA",
		 "EpochTime"
		}
	},
	{
		new Integer(5017), new Byte("25"), new Byte("1"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Status of INTREF2 in dualReference mode       */
		 "4", /* Epoch time */
		},
		new String[] {
		 "IntegratedRefB",
		 "EpochTime"
		}
	},
	{
        new Integer(5103), new Byte("26"), new Byte("0"),
    	null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
		 "1", /* Slot 2 receiver activity */
		 "4", /* Epoch time */
		},
		new String[] {
		 "ReceiverActivitySlot2",
		 "EpochTime"
		}
	},
	{
        new Integer(5104), new Byte("27"), new Byte("0"),
    	null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
		 "1", /* Slot 2 transmitter activity */
		 "4", /* Epoch time */
		},
		new String[] {
		 "TransmitterActivitySlot2",
		 "EpochTime"
		}
	},
	{
        new Integer(2181), new Byte("28"), new Byte("0"),
    	null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
		 "1", /* repeaterState */
		 "4", /* Epoch time */
		},
		new String[] {
		 "RepeaterState",
		 "EpochTime"
		}
	},
	{
        new Integer(2182), new Byte("29"), new Byte("0"),
    	null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
		 "1", /* repeaterActivityState */
		 "4", /* Epoch time */
		},
		new String[] {
		 "RepeaterActivityState",
		 "EpochTime"
		}
	},
	{
		new Integer(2183), new Byte("30"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "2", /* Rx Access Code                   */
		 "4", /* Epoch time */
		},
		new String[] {
		 "RxAccessCode",
		 "EpochTime"
		}
	},
	{
		new Integer(2184), new Byte("31"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* SAC Frequency Reference */
		 "4", /* Epoch time */
		},
		new String[] {
		 "SacFrequencyReference",
		 "EpochTime"
		}
	},
	{
		new Integer(2174), new Byte("15"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "4", /* Epoch time */
		},
		new String[] {
		 "EpochTime"
		}
	},
	{
		new Integer(2172), new Byte("23"), new Byte("0"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "4", /* Fault Message */
		 "4", /* Epoch Time */
		 "1", /* number of Fault Bytes: 1 byte */
		 "4", /* MAX valid length */
		},
		new String[] {
		 "FaultMessage",
		 "EpochTime",
		 "NumOfBytes",
		 "X"
		}
	},
	{
        new Integer(5400), (byte) 35, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "3", /* TxPlDpl */
        },
        new String[] {
        "TxPlDpl"
        }
    },
    {
        new Integer(5401), (byte) 36, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "3", /* RxPlDpl */
        },
        new String[] {
        "RxPlDpl"
        }
    },
    {
        new Integer(5402), (byte) 37, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* ChannelPersonality */
        },
        new String[] {
        "sGetChannelPersonality"
        }
    },
	SetChannelNumberMessage.getTranslationInfo(),
	{
        new Integer(5404), (byte) 41, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "54", /* DiagnosticMessage */
        },
        new String[] {
        "DiagnosticMessage"
        }
    },
	SetDiagnosticTypeMessage.getTranslationInfo(),
    {
        new Integer(5413), (byte) 33, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* SpeakerLevel */
        },
        new String[] {
        "sGetSpeakerLevel"
        }
    },
    {
        new Integer(5414), (byte) 39, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* Intercom State */
        },
        new String[] {
        "sGetIntercomState"
        }
    },
    {
        new Integer(5412), (byte) 43, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* Transmit Source */
        },
        new String[] {
        "sGetTransmitSource"
        }
    },
    {
        new Integer(5410), (byte) 44, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* Scan State */
        },
        new String[] {
        "sGetScanState"
        }
    },
    {
        new Integer(5411), (byte) 46, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* Scan Channel Number*/
        },
        new String[] {
        "sGetScanChannel"
        }
    },
    {
        new Integer(5415), (byte) 45, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* Main/Standby */
        },
        new String[] {
        "sGetMainStandby"
        }
    },
    {
        new Integer(5431), (byte) 47, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* PowerSupply */
        },
        new String[] {
        "PowerSupply"
        }
    },   
    {
        new Integer(5417), (byte) 48, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* OverVoltageAlarm */
        },
        new String[] {
        "OverVoltageAlarm"
        }
    },
    {
        new Integer(5418), (byte) 49, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* StationAlarm */
        },
        new String[] {
        "StationAlarm"
        }
    },
    {
        new Integer(5419), (byte) 50, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* AnalogInfrastructureState */
		 "4", /* Epoch time */
        },
        new String[] {
        "AnalogInfrastructureState",
		 "EpochTime"
        }
    },
    {
        new Integer(5420), (byte) 51, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* AnalogRXQualifiers */
        },
        new String[] {
        "AnalogRXQualifiers"
        }
    },
    {
        new Integer(5421), (byte) 53, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* txSquelchType */
        },
        new String[] {
        "TXSquelchType"
        }
    },
    {
        new Integer(5422), (byte) 55, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "1", /* SelectiveAlarm */
        },
        new String[] {
        "SelectiveAlarm"
        }
    },
    {
        new Integer(5423), (byte) 59, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "4", /* CurrentTXFreq */
        },
        new String[] {
        "CurrentTXFreq"
        }
    },
    {
        new Integer(5424), (byte) 60, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "4", /* currentRXFreq */
        },
        new String[] {
        "CurrentRXFreq"
        }
    },
    {
        new Integer(5432), (byte) 64, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "3", /* getSubscriberID */
        },
        new String[] {
        "GetSubscriberID"
        }
    },    
    SetSpeakerVolumeMessage.getTranslationInfo(),
    SetIntercomStateMessage.getTranslationInfo(),
    SetRxQualifierCSQMessage.getTranslationInfo(),
    SetRxQualifierOpenMessage.getTranslationInfo(),
    SetRxQualifierRxOnlyMessage.getTranslationInfo(),
    {
		new Integer(5422), (byte) 55, (byte) 0,
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
		 "1", /* Selective alarm                */
		 "4", /* Epoch time */
		},
		new String[] {
		 "SelectiveAlarm",
		 "EpochTime"
		}
	}
};

	/**
	 * Measurement messages use the same seven-slot row layout as the real-time status table: MSU
	 * code, major ID, minor ID, old-format sizes, old-format names, new-format sizes and
	 * new-format names.
	 */
	public static final Object[][] BrCommonMeasurementRules = {
	{
		new Integer(5013), new Byte("05"), new Byte("00"),
		null, null, /* None */
		null, null,  /* None */
	},
	{
		new Integer(5014), new Byte("05"), new Byte("01"),
		null, null, /* None */
		null, null,  /* None */
	},
	{
		new Integer(5015), new Byte("05"), new Byte("02"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"2", /* forwardPower */
			"2", /* reflectedPower */
			"2", /* stationVswr */
			"2", /* stored forward power */
			"2", /* stored reflected power */
			"2", /* stored station vswr */
		},
		new String[] {
			"forwardPower",
			"reflectedPower",
			"stationVswr",
			"storedForwardPower",
			"storedReflectedPower",
			"storedStationVswr"
		}
	},
	{
		new Integer(2203), new Byte("8"), new Byte("0"),
		// Old Format
		new String[] {
			"1", // patternType
			"4", // duration
		},
		new String[] {
			"PatternType",
			"SamplePeriod"
		},
		null, null  /* None */
	},
	{
		new Integer(2204), new Byte("8"), new Byte("1"),
		null, null, /* None */
		null, null  /* None */
	},

	{
		new Integer(2205), new Byte("6"), new Byte("0"),
		// Old Format
		new String[] {
			"4", // duration
		},
		new String[] {
			"SamplePeriod",
		},
		null, null  /* None */
	},
	{
		new Integer(2206), new Byte("6"), new Byte("1"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(2178), new Byte("-1"), new Byte("7"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"2", // ErrorMessage
		},
		new String[] {
			"ErrorMessage"
		}
	},
	{
		new Integer(2200), new Byte("7"), new Byte("2"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"1", // Test Pattern
		},
		new String[] {
			"TestPattern"
		}
	},
	{
		new Integer(2201), new Byte("7"), new Byte("0"),
		// Old Format
		new String[] {
			"1", // Test Pattern
		},
		new String[] {
			"TestPattern",
		},
		null, null  /* None */
	},
	{
		new Integer(2202), new Byte("7"), new Byte("1"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(2207), new Byte("1"), new Byte("2"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(2209), new Byte("8"), new Byte("2"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"2", // initialBerMeasurement 
			"2", // rssiBranchA 
			"2", // rssiBranchB 
			"2", // rssiBranchC 
			"2", // frequencyOffset 
			"2", // slotTimeOffset 
			"2", // slotTimeJitter 
			"2", // deviationOffset 
			"1", // logicalChannelNumber 
			"1", // receiverStatus 
			"1", // hpdBerPatternType 
		},
		new String[] {
			"initialBerMeasurement",
			"rssiBranchA",
			"rssiBranchB",
			"rssiBranchC",
			"frequencyOffset",
			"slotTimeOffset",
			"slotTimeJitter",
			"deviationOffset",
			"logicalChannelNumber",
			"receiverStatus",
			"hpdBerPatternType",
		},
	},
	{
		new Integer(2210), new Byte("6"), new Byte("2"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"2", // rssiBranchA
			"2", // rssiBranchB
			"2", // rssiBranchC
			"2", // frequencyOffset
			"2", // slotTimeOffset
			"2", // slotTimeJitter
			"2", // deviationOffset
			"1", // logicalChannelNumber
		},
		new String[] {
			"rssiBranchA",
			"rssiBranchB",
			"rssiBranchC",
			"frequencyOffset",
			"slotTimeOffset",
			"slotTimeJitter",
			"deviationOffset",
			"logicalChannelNumber",
		},
	},
	{
		new Integer(5010), new Byte("16"), new Byte("00"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(5011), new Byte("16"), new Byte("01"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(5012), new Byte("16"), new Byte("02"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"2", /* dcOutputVoltage */
			"2", /* dcOutputCurrent */
			"2", /* psAmbientAirInletTemp */
			"2", /* psAmbientAirOutletTemp */
			"2", /* batteryChargerOutputVoltage */
			"2", /* batteryChargerOutputCurrent */
		},
		new String[] {
			"dcOutputVoltage",
			"dcOutputCurrent",
			"psAmbientAirInletTemp",
			"psAmbientAirOutletTemp",
			"batteryChargerOutputVoltage",
			"batteryChargerOutputCurrent",
		}
	},
	{
		new Integer(2175), new Byte("9"), new Byte("0"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(2176), new Byte("9"), new Byte("2"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"1", /* transmitterTest*/
		},
		new String[] {
			"TransmitterTest"
		}
	},
	{
		new Integer(2177), new Byte("-1"), new Byte("9"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"2", // ErrorMessage
		},
		new String[] {
			"ErrorMessage"
		}
	},
	{
		new Integer(5100), new Byte("17"), new Byte("0"),
		null, null, /* None */
		null, null  /* None */
	},
	{
		new Integer(5101), new Byte("17"), new Byte("2"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"1", /*receiverTest RealTimeResponse*/
		},
		new String[] {
			"ReceiverTestRealTimeResponse"
		}
	},
	{
		new Integer(5102), new Byte("-1"), new Byte("17"),
		null, null, /* None */
		// New Format (MultiLevel)
		new String[] {
			"1", /*receiverTest ErrorMessage*/
		},
		new String[] {
			"ReceiverTestErrorRealTimeMessage"
		}
	},
	{
        new Integer(2211), (byte) 21, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "4", /* sTxFrequency */
        },
        new String[] {
        "sTxFrequency"
        }
    },
	{
        new Integer(2212), (byte) 22, (byte) 0,
        null, null, /* None */
        // New Format (MultiLevel)
        new String[] {
        "4", /* receiverFrequency */
        },
        new String[] {
        "sGetReceiverFrequency"
        }
    }
};
}
