/*
 * Maps a device name to the name shown in the user interface by a case-insensitive lookup in a
 * fixed two-column table, logging entry and exit around each lookup. The class has one static
 * method and keeps no state besides its logger.
 */
package css.core.util;

/**
 * This class performs the Device Name internal to external mapping process.
 */
public class ConvertDeviceNameUtilities implements DeviceNames
{
  /**
   * One logger for the class, shared by all calls.
   */
  private static final CssLogger LOG = CssLogger.getCssLogger(ConvertDeviceNameUtilities.class);
  
    /**
     * Converts a MA Integration Internal Device Name to UI Device Name
     * @param externalDevicename The Internal Device Name
     * @return The UI Device Name
     */
    public static String convertExternalDeviceName (String externalDevicename)
    {
      // Logs the argument before the lookup, including when it is null.
      LOG.enter("convertExternalDeviceName", new Object[] {externalDevicename});
      String [][] map = { { "ISR",                                    "ASTRO\u00ae25 Repeater Site Base Radio"                    },
                          { "ISR gen2",                               "ASTRO\u00ae25 Repeater Site Base Radio"                    },
                          { "STR 3000 Simulcast Radio",               "ASTRO\u00ae25 Multisite Base Radio"                        },
                          { "STR 3000 Simulcast Radio gen2",          "ASTRO\u00ae25 Multisite Base Radio"                        },
                          { "MTC 9600",                               "ASTRO\u00ae25 Multisite Controller"                        },
                          { "PSC 9600",                               "ASTRO\u00ae25 Repeater Site Controller"                    },
                          { "ASTRO-TAC 9600",                         "ASTRO\u00ae25 Comparator"                                  },
                          { "Conventional Repeater",                  "Conventional Repeater"                                     },
                          { "HPDSC",                                  "HPD Site Controller"                                       },
                          { "HPDBR",                                  "HPD Base Radio"                                            },
                          { "HPDBR gen2",                             "HPD Base Radio"                                            },
                          { "GCP CSC",                                "GCP 8000 Conventional Site Controller"                     },
                          { "GCM 8000",                               "GCM 8000 Comparator"                                       },
                          { "CONVCM",                                 "Conventional GCM 8000 Comparator"                          },
                          { "SMARTX",                                 "SmartX Site Converter"                                     },
                          { "VPM",                                    "MCC 7500 Console"                                          },
                          { "CONVBR",                                 "ASTRO\u00ae25 Conventional Base Radio"                     },
                          { "CONVBR gen2",                            "ASTRO\u00ae25 Conventional Base Radio"                     },
                          { "RDM",                                    "Reference Distribution Module"                             },
                          { "MSBR3600",                               "ASTRO\u00ae Simulcast 3600 Base Radio"                     },
                          { "IRBR3600",                               "ASTRO\u00ae IntelliRepeater 3600 Base Radio"               },
                          { "TMG",                                    "Telephone Media Gateway"                                   },
                          { "AC",                                     "Audio Combiner"                                            } }; 
                          
      // Stays null when no row matches, which is also the case for a null argument, because
      // equalsIgnoreCase returns false for null.
      String result = null;
    
      // Rows are scanned in order and the first match wins, so a duplicate key lower in the table
      // would never be reached.
      for (int idx = 0; idx < map.length; idx++)
      {
      
        // Case is ignored, so "ac" matches the row keyed "AC", but surrounding spaces are not
        // trimmed and prevent a match.
        if (map[idx][0].equalsIgnoreCase (externalDevicename))
        {
          result = map[idx][1];
          break;
        }
      }
      // Logs the result, which is null when nothing matched.
      LOG.exit("convertExternalDeviceName", result);
      // Callers get null rather than the input when the name is not in the table, so an unknown
      // name is never passed through unchanged.
      return result;
    }

}
