/*
 * Maps symbolic names to dotted SNMP object identifiers, each with a one-byte tag; TxFreq, RxFreq,
 * TdmaMode, ReceiveOperations and deviceMode are also parameter names in the test screen's command
 * rules. As a constant-only interface, it lets any implementing class refer to BRCOMMON_OID_TABLE
 * without qualification.
 */
package css.device.platform.common.tables;

public interface BrCommonOidTable {
  /**
   * Each row is {name, OID string, Byte}, and every OID sits under the .1.3.6.1.4.1
   * private-enterprises arc. The Byte is 4 for StationName and BrSiteName and 2 for every other
   * row. channelNumber and instanceId share one OID, so a lookup from OID back to name can match
   * either of them. sPersonalityEnabled_1 through _16 differ only in their final arc, which runs
   * from 1 to 16.
   */
  public static final Object[][] BRCOMMON_OID_TABLE = {
      {"channelNumber", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1", new Byte((byte) 2)},
      {"deviceMode", ".1.3.6.1.4.1.161.3.6.22.2.1.2.1.2", new Byte((byte) 2)},
      {"instanceId", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.1", new Byte((byte) 2)},
      {"normalMode", ".1.3.6.1.4.1.161.3.6.22.2.1.2.1.3", new Byte((byte) 2)},

      {"BrSiteID", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.23", new Byte((byte) 2)},
      {"SystemId", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.29", new Byte((byte) 2)},
      {"StationName", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.25", new Byte((byte) 4)},
      {"BrSiteName", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.24", new Byte((byte) 4)},  

      {"TxFreq", ".1.3.6.1.4.1.161.3.6.22.2.3.4.1.2", new Byte((byte) 2)},

      {"SubsiteId", ".1.3.6.1.4.1.161.3.6.12.2.1.4.1.27", new Byte((byte) 2)},

      {"SubsiteIdConvBR", ".1.3.6.1.4.1.161.3.6.46.2.1.4.1.27", new Byte((byte) 2)},

      {"RxFreq", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.7", new Byte((byte) 2)},
      {"HwType", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.12", new Byte((byte) 2)},
      {"TdmaMode", ".1.3.6.1.4.1.161.3.6.22.2.1.4.1.40", new Byte((byte) 2)},
      {"ReceiveOperations", ".1.3.6.1.4.1.161.3.6.22.2.6.4.1.22", new Byte((byte) 2)},

      {"sPersonalityEnabled_1", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.1", new Byte((byte) 2)},
      {"sPersonalityEnabled_2", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.2", new Byte((byte) 2)},
      {"sPersonalityEnabled_3", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.3", new Byte((byte) 2)},
      {"sPersonalityEnabled_4", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.4", new Byte((byte) 2)},
      {"sPersonalityEnabled_5", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.5", new Byte((byte) 2)},
      {"sPersonalityEnabled_6", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.6", new Byte((byte) 2)},
      {"sPersonalityEnabled_7", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.7", new Byte((byte) 2)},
      {"sPersonalityEnabled_8", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.8", new Byte((byte) 2)},
      {"sPersonalityEnabled_9", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.9", new Byte((byte) 2)},
      {"sPersonalityEnabled_10", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.10", new Byte((byte) 2)},
      {"sPersonalityEnabled_11", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.11", new Byte((byte) 2)},
      {"sPersonalityEnabled_12", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.12", new Byte((byte) 2)},
      {"sPersonalityEnabled_13", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.13", new Byte((byte) 2)},
      {"sPersonalityEnabled_14", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.14", new Byte((byte) 2)},
      {"sPersonalityEnabled_15", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.15", new Byte((byte) 2)},
      {"sPersonalityEnabled_16", ".1.3.6.1.4.1.161.3.6.46.2.1.6.1.2.16", new Byte((byte) 2)},
    };
}
