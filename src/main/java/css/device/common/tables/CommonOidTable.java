package css.device.common.tables;

/**
 * Name-to-OID table of the parameters the common device service code reads and writes that the
 * core table does not hold. Each row holds a logical name, a dotted OID string and a Byte type
 * code, as in BrCommonOidTable. Scalars carry their ".0" instance; table columns have none, the
 * caller walks the column or appends the instance.
 */
public interface CommonOidTable {
  /**
   * The log file rows are the transfer type table (.4.1), the log file download table (.4.2) and
   * its number of entries (.4.3) of the status report screen; the VLAN rows (.5) are those of the
   * VLAN screen; cmState and scState are the comparator and site controller states the command
   * managers poll after a device restart (scState as in ScCommonOidTable, cmState beside the base
   * radio's deviceMode).
   */
  public static final Object[][] COMMON_OID_TABLE = {
      {"nmaLogFileXferTypeIndex", ".1.3.6.1.4.1.161.3.5.4.1.1.1", new Byte((byte) 2)},
      {"nmaLogFileXferTypeProtocol", ".1.3.6.1.4.1.161.3.5.4.1.1.2", new Byte((byte) 2)},
      {"nmaLogFileXferTypeDirection", ".1.3.6.1.4.1.161.3.5.4.1.1.3", new Byte((byte) 2)},

      {"nmaLogFileDownLoadFileType", ".1.3.6.1.4.1.161.3.5.4.2.1.1", new Byte((byte) 2)},
      {"nmaLogFileDownLoadNmae", ".1.3.6.1.4.1.161.3.5.4.2.1.2", new Byte((byte) 4)},
      {"nmaLogFileDownLoadParseType", ".1.3.6.1.4.1.161.3.5.4.2.1.3", new Byte((byte) 2)},
      {"nmaLogFileDownLoadTranslationFile", ".1.3.6.1.4.1.161.3.5.4.2.1.4", new Byte((byte) 2)},
      {"nmaLogFileDownLoadCompression", ".1.3.6.1.4.1.161.3.5.4.2.1.5", new Byte((byte) 2)},
      {"nmaLogFileDownLoadXferIndex", ".1.3.6.1.4.1.161.3.5.4.2.1.6", new Byte((byte) 2)},
      {"nmaLogFileDownloadFileTypeName", ".1.3.6.1.4.1.161.3.5.4.2.1.7", new Byte((byte) 4)},
      {"nmaLogFileDownLoadFileCommand", ".1.3.6.1.4.1.161.3.5.4.2.1.8", new Byte((byte) 2)},
      {"nmaLogFileDownLoadAgentState", ".1.3.6.1.4.1.161.3.5.4.2.1.9", new Byte((byte) 2)},
      {"nmaLogFileDownloadNumOfEntries", ".1.3.6.1.4.1.161.3.5.4.3.0", new Byte((byte) 2)},

      {"nmaVlanActual", ".1.3.6.1.4.1.161.3.5.5.1.0", new Byte((byte) 2)},
      {"nmaVlanCount", ".1.3.6.1.4.1.161.3.5.5.2.0", new Byte((byte) 2)},
      {"nmaVlanRequested", ".1.3.6.1.4.1.161.3.5.5.3.0", new Byte((byte) 2)},

      {"cmState", ".1.3.6.1.4.1.161.3.6.22.2.1.2.1.4", new Byte((byte) 2)},
      {"scState", ".1.3.6.1.4.1.161.3.6.23.2.4.2.1.3", new Byte((byte) 2)},
    };
}
