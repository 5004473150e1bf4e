/*
 * Supplies one constant array that maps the parameter names used by the core to SNMP object
 * identifiers and value types. Being an interface constant, it is reached by implementing the
 * interface or by naming CoreOidTable.CORE_OID_TABLE. No code here searches the array or adds
 * instances to its OIDs; the code that reads it does both. The enterprise rows come first, grouped
 * by subtree, and the standard SNMPv3 user and access rows come last.
 */
package css.core.tables;

/**
 * Name-to-OID table of the core SNMP parameters (the names the core screens, services and
 * protocol code send to the SNMP interface). Each row holds a logical name, a dotted OID string
 * and a Byte type code (2 integer, 4 octet string, 6 object identifier, 50 byte string shown as
 * hex). Scalars carry their ".0" instance; table columns have none, the caller appends the
 * instance (or walks the column). The login banner rows 1 to 20 are the columns plus the row
 * number, as the banner set names them.
 */
public interface CoreOidTable {
  public static final Object[][] CORE_OID_TABLE = {
      // Device (scalars)
      {"nmaDeviceType", ".1.3.6.1.4.1.161.3.5.1.1.1.0", new Byte((byte) 4)},
      {"nmaDeviceState", ".1.3.6.1.4.1.161.3.5.1.1.2.0", new Byte((byte) 2)},
      {"nmaDateTime", ".1.3.6.1.4.1.161.3.5.1.1.3.0", new Byte((byte) 2)},

      // Device information table (column)
      {"deviceInformationID", ".1.3.6.1.4.1.161.3.5.1.2.1.2", new Byte((byte) 4)},

      // Trap receiver (manager) registration table, indexed by .4.<ip>.<port>; mgrIp is a byte string
      {"mgrIp", ".1.3.6.1.4.1.161.3.5.2.1.1.1", new Byte((byte) 50)},
      {"mgrPort", ".1.3.6.1.4.1.161.3.5.2.1.1.2", new Byte((byte) 2)},
      {"mgrCmd", ".1.3.6.1.4.1.161.3.5.2.1.1.3", new Byte((byte) 2)},
      {"mgrTime", ".1.3.6.1.4.1.161.3.5.2.1.1.4", new Byte((byte) 2)},
      {"mgrTrapFilter", ".1.3.6.1.4.1.161.3.5.2.1.1.5", new Byte((byte) 2)},
      {"mgrRegName", ".1.3.6.1.4.1.161.3.5.2.1.1.6", new Byte((byte) 4)},
      {"mgrRegSyncFlag", ".1.3.6.1.4.1.161.3.5.2.1.1.7", new Byte((byte) 2)},
      {"mgrRegVersion", ".1.3.6.1.4.1.161.3.5.2.1.1.8", new Byte((byte) 4)},

      // Version tables (columns): index table, fileset table, upgrade table
      {"nmaVerIndex", ".1.3.6.1.4.1.161.3.5.3.1.1.1", new Byte((byte) 2)},
      {"nmaVerName", ".1.3.6.1.4.1.161.3.5.3.1.1.2", new Byte((byte) 4)},
      {"nmaVerString", ".1.3.6.1.4.1.161.3.5.3.1.1.3", new Byte((byte) 4)},
      {"nmaVerLocationId", ".1.3.6.1.4.1.161.3.5.3.1.1.4", new Byte((byte) 2)},
      {"nmaVerType", ".1.3.6.1.4.1.161.3.5.3.1.1.5", new Byte((byte) 2)},
      {"nmaVerPath", ".1.3.6.1.4.1.161.3.5.3.2.1.1", new Byte((byte) 4)},
      {"nmaVerFilesetId", ".1.3.6.1.4.1.161.3.5.3.2.1.2", new Byte((byte) 2)},
      {"nmaVerOpStatus", ".1.3.6.1.4.1.161.3.5.3.2.1.3", new Byte((byte) 2)},
      {"nmaVerState", ".1.3.6.1.4.1.161.3.5.3.2.1.4", new Byte((byte) 2)},
      {"nmaVerCurIndex", ".1.3.6.1.4.1.161.3.5.3.2.1.5", new Byte((byte) 2)},
      {"nmaVerNextIndex", ".1.3.6.1.4.1.161.3.5.3.3.1.1", new Byte((byte) 2)},
      {"nmaVerFallBackIndex", ".1.3.6.1.4.1.161.3.5.3.3.1.2", new Byte((byte) 2)},
      {"nmaVerSysUpgradeDate", ".1.3.6.1.4.1.161.3.5.3.3.1.3", new Byte((byte) 2)},
      {"nmaVerBoxUpgradeDate", ".1.3.6.1.4.1.161.3.5.3.3.1.4", new Byte((byte) 2)},
      {"nmaVerActivaionDate", ".1.3.6.1.4.1.161.3.5.3.3.1.5", new Byte((byte) 2)},
      {"nmaVerObjId", ".1.3.6.1.4.1.161.3.5.3.3.1.6", new Byte((byte) 6)},

      // Network services: NTP (scalars); the addresses are hex strings (IpAddressValidater.convIpHex)
      {"ntpPrimary", ".1.3.6.1.4.1.161.3.5.12.2.1.0", new Byte((byte) 4)},
      {"ntpSecondary", ".1.3.6.1.4.1.161.3.5.12.2.2.0", new Byte((byte) 4)},
      {"nmaNtpPrimaryAlternative", ".1.3.6.1.4.1.161.3.5.12.2.3.0", new Byte((byte) 2)},
      {"nmaNtpSecondaryAlternative", ".1.3.6.1.4.1.161.3.5.12.2.4.0", new Byte((byte) 2)},
      {"nmaNtpOverwrite", ".1.3.6.1.4.1.161.3.5.12.2.5.0", new Byte((byte) 2)},

      // Security (scalars); .13.2.14.0 is nmaPasswordRuleSetDefaultCmd of the metadata
      {"nmaCentralAuthType", ".1.3.6.1.4.1.161.3.5.13.2.1.0", new Byte((byte) 2)},
      {"nmaCentralAuthCacheSize", ".1.3.6.1.4.1.161.3.5.13.2.2.0", new Byte((byte) 2)},
      {"nmaTelnetServiceRequestedState", ".1.3.6.1.4.1.161.3.5.13.2.3.0", new Byte((byte) 2)},
      {"nmaTelnetServiceActualState", ".1.3.6.1.4.1.161.3.5.13.2.4.0", new Byte((byte) 2)},
      {"nmaTelnetServiceRestartCommand", ".1.3.6.1.4.1.161.3.5.13.2.5.0", new Byte((byte) 2)},
      {"nmaClearFTPServiceRequestedState", ".1.3.6.1.4.1.161.3.5.13.2.6.0", new Byte((byte) 2)},
      {"nmaClearFTPServiceActualState", ".1.3.6.1.4.1.161.3.5.13.2.7.0", new Byte((byte) 2)},
      {"nmaClearFTPServiceRestartCommand", ".1.3.6.1.4.1.161.3.5.13.2.8.0", new Byte((byte) 2)},
      {"nmaSecureShellServiceRequestedState", ".1.3.6.1.4.1.161.3.5.13.2.9.0", new Byte((byte) 2)},
      {"nmaSecureShellServiceActualState", ".1.3.6.1.4.1.161.3.5.13.2.10.0", new Byte((byte) 2)},
      {"nmaSecureShellServiceRestartCommand", ".1.3.6.1.4.1.161.3.5.13.2.11.0", new Byte((byte) 2)},
      {"nmaSecureShellTerminalServiceRequestedState", ".1.3.6.1.4.1.161.3.5.13.2.12.0", new Byte((byte) 2)},
      {"nmaSecureShellTerminalServiceActualState", ".1.3.6.1.4.1.161.3.5.13.2.13.0", new Byte((byte) 2)},
      {"nmaSecureShellSFTPServiceRequestedState", ".1.3.6.1.4.1.161.3.5.13.2.15.0", new Byte((byte) 2)},
      {"nmaSecureShellSFTPServiceActualState", ".1.3.6.1.4.1.161.3.5.13.2.16.0", new Byte((byte) 2)},
      {"nmaSecureShellServerPort", ".1.3.6.1.4.1.161.3.5.13.2.17.0", new Byte((byte) 2)},
      {"nmaSecureShellEncryptionType", ".1.3.6.1.4.1.161.3.5.13.2.18.0", new Byte((byte) 2)},
      {"nmaSecureShellMACType", ".1.3.6.1.4.1.161.3.5.13.2.19.0", new Byte((byte) 2)},
      {"nmaLoginSessionAuthAttempts", ".1.3.6.1.4.1.161.3.5.13.2.20.0", new Byte((byte) 2)},
      {"nmaLoginSessionFailAuthAttemptsDelay", ".1.3.6.1.4.1.161.3.5.13.2.21.0", new Byte((byte) 2)},
      {"nmaLoginSessionLockoutTime", ".1.3.6.1.4.1.161.3.5.13.2.22.0", new Byte((byte) 2)},
      {"nmaLoginSessionlIdleTimeout", ".1.3.6.1.4.1.161.3.5.13.2.23.0", new Byte((byte) 2)},
      {"nmaLocalPasswordsReset", ".1.3.6.1.4.1.161.3.5.13.2.24.0", new Byte((byte) 4)},
      {"nmaLoginWarningBannerApply", ".1.3.6.1.4.1.161.3.5.13.2.25.0", new Byte((byte) 2)},
      {"nmaSwdlXferProtocolReq", ".1.3.6.1.4.1.161.3.5.13.2.26.0", new Byte((byte) 2)},
      {"nmaSwdlXferProtocol", ".1.3.6.1.4.1.161.3.5.13.2.27.0", new Byte((byte) 2)},

      // Login warning banner table: the columns, then rows 1 to 20 of each
      {"nmaLoginWarningBannerLine", ".1.3.6.1.4.1.161.3.5.13.3.1.2", new Byte((byte) 4)},
      {"nmaLoginWarningBannerRowStatus", ".1.3.6.1.4.1.161.3.5.13.3.1.3", new Byte((byte) 2)},
      {"nmaLoginWarningBannerLine1", ".1.3.6.1.4.1.161.3.5.13.3.1.2.1", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine2", ".1.3.6.1.4.1.161.3.5.13.3.1.2.2", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine3", ".1.3.6.1.4.1.161.3.5.13.3.1.2.3", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine4", ".1.3.6.1.4.1.161.3.5.13.3.1.2.4", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine5", ".1.3.6.1.4.1.161.3.5.13.3.1.2.5", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine6", ".1.3.6.1.4.1.161.3.5.13.3.1.2.6", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine7", ".1.3.6.1.4.1.161.3.5.13.3.1.2.7", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine8", ".1.3.6.1.4.1.161.3.5.13.3.1.2.8", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine9", ".1.3.6.1.4.1.161.3.5.13.3.1.2.9", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine10", ".1.3.6.1.4.1.161.3.5.13.3.1.2.10", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine11", ".1.3.6.1.4.1.161.3.5.13.3.1.2.11", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine12", ".1.3.6.1.4.1.161.3.5.13.3.1.2.12", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine13", ".1.3.6.1.4.1.161.3.5.13.3.1.2.13", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine14", ".1.3.6.1.4.1.161.3.5.13.3.1.2.14", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine15", ".1.3.6.1.4.1.161.3.5.13.3.1.2.15", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine16", ".1.3.6.1.4.1.161.3.5.13.3.1.2.16", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine17", ".1.3.6.1.4.1.161.3.5.13.3.1.2.17", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine18", ".1.3.6.1.4.1.161.3.5.13.3.1.2.18", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine19", ".1.3.6.1.4.1.161.3.5.13.3.1.2.19", new Byte((byte) 4)},
      {"nmaLoginWarningBannerLine20", ".1.3.6.1.4.1.161.3.5.13.3.1.2.20", new Byte((byte) 4)},
      {"nmaLoginWarningBannerRowStatus1", ".1.3.6.1.4.1.161.3.5.13.3.1.3.1", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus2", ".1.3.6.1.4.1.161.3.5.13.3.1.3.2", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus3", ".1.3.6.1.4.1.161.3.5.13.3.1.3.3", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus4", ".1.3.6.1.4.1.161.3.5.13.3.1.3.4", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus5", ".1.3.6.1.4.1.161.3.5.13.3.1.3.5", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus6", ".1.3.6.1.4.1.161.3.5.13.3.1.3.6", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus7", ".1.3.6.1.4.1.161.3.5.13.3.1.3.7", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus8", ".1.3.6.1.4.1.161.3.5.13.3.1.3.8", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus9", ".1.3.6.1.4.1.161.3.5.13.3.1.3.9", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus10", ".1.3.6.1.4.1.161.3.5.13.3.1.3.10", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus11", ".1.3.6.1.4.1.161.3.5.13.3.1.3.11", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus12", ".1.3.6.1.4.1.161.3.5.13.3.1.3.12", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus13", ".1.3.6.1.4.1.161.3.5.13.3.1.3.13", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus14", ".1.3.6.1.4.1.161.3.5.13.3.1.3.14", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus15", ".1.3.6.1.4.1.161.3.5.13.3.1.3.15", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus16", ".1.3.6.1.4.1.161.3.5.13.3.1.3.16", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus17", ".1.3.6.1.4.1.161.3.5.13.3.1.3.17", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus18", ".1.3.6.1.4.1.161.3.5.13.3.1.3.18", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus19", ".1.3.6.1.4.1.161.3.5.13.3.1.3.19", new Byte((byte) 2)},
      {"nmaLoginWarningBannerRowStatus20", ".1.3.6.1.4.1.161.3.5.13.3.1.3.20", new Byte((byte) 2)},

      // Tx service of the base radio applications (columns, as txService of the Quantar table)
      {"lssTxService", ".1.3.6.1.4.1.161.3.6.12.2.1.4.1.35", new Byte((byte) 2)},
      {"convBRTxService", ".1.3.6.1.4.1.161.3.6.46.2.1.4.1.35", new Byte((byte) 2)},

      // SNMPv3 user-based security model (usmUserTable) and view-based access control (vacmSecurityToGroupTable)
      {"usmUserSpinLock", ".1.3.6.1.6.3.15.1.2.1.0", new Byte((byte) 2)},
      // the user's name as the agent answers it: usmUserSecurityName (the index column usmUserName is not accessible)
      {"usmUserName", ".1.3.6.1.6.3.15.1.2.2.1.3", new Byte((byte) 4)},
      {"usmUserCloneFrom", ".1.3.6.1.6.3.15.1.2.2.1.4", new Byte((byte) 6)},
      {"usmUserAuthProtocol", ".1.3.6.1.6.3.15.1.2.2.1.5", new Byte((byte) 6)},
      {"usmUserAuthKeyChange", ".1.3.6.1.6.3.15.1.2.2.1.6", new Byte((byte) 4)},
      {"usmUserOwnAuthKeyChange", ".1.3.6.1.6.3.15.1.2.2.1.7", new Byte((byte) 4)},
      {"usmUserPrivProtocol", ".1.3.6.1.6.3.15.1.2.2.1.8", new Byte((byte) 6)},
      {"usmUserPrivKeyChange", ".1.3.6.1.6.3.15.1.2.2.1.9", new Byte((byte) 4)},
      {"usmUserOwnPrivKeyChange", ".1.3.6.1.6.3.15.1.2.2.1.10", new Byte((byte) 4)},
      {"usmUserPublic", ".1.3.6.1.6.3.15.1.2.2.1.11", new Byte((byte) 4)},
      {"usmUserStatus", ".1.3.6.1.6.3.15.1.2.2.1.13", new Byte((byte) 2)},
      {"vacmGroupName", ".1.3.6.1.6.3.16.1.2.1.3", new Byte((byte) 4)},
      {"vacmSecurityToGroupStatus", ".1.3.6.1.6.3.16.1.2.1.5", new Byte((byte) 2)}
    };
}
