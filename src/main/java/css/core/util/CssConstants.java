package css.core.util;

import pnm.util.AuditConstants;
import pnm.util.path.PathConstants;

/**
 * The Constants interface retains all the
 * GUI related constants.
 */
public interface CssConstants extends AuditConstants
{
	//Operation names for audit trail
	/** Operation open field **/
	String OPEN_OPERATION                           = "open";
	/** Operation close field **/
	String CLOSE_OPERATION                    = "close";
	/** Operation save field **/
	String SAVE_OPERATION                     = "save";
	/** Operation save as field **/
	String SAVE_AS_OPERATION                  = "save as";
	/** Operation write to device field **/
	String WRITE_OPERATION           = "write configuration to device";
	/** Operation read from device field **/
	String READ_OPERATION            = "read configuration from device";
	/** Operation exit field **/
	String EXIT_OPERATION                     = "exit";
	/** Operation report field **/
	String REPORT_OPERATION                   = "report";
	/** Operation properties field **/
	String PROPERTIES_OPERATION               = "properties";
	/** Operation log directory field **/
	String LOG_DIR_OPERATION                  = "open logs directory";
	/** Operation connection configuration field **/
	String CONNECTION_CONFIG_OPERATION 	        = "Connection Configuration";
	/** Operation disconnect field **/
	String DISCONNECT_OPERATION 	            = "Disconnect";
	/** Operation known hosts list management field **/
	String KNOWN_HOSTS_LIST_OPERATION         ="Known Hosts List Management";
	/** Operation manager/NTP definition field **/
	String MANAGER_NTP_OPERATION              ="Manager/NTP Definition";
	/** Operation device information ID field **/
	String DEVICE_INFORMATION_ID 		      = "Device Information ID";
	/** Operation device information ID name field **/
	String DEVICE_INFORMATION_ID_NAME         = "Device_Information_ID";
	/** Operation device date field **/
	String DEVICE_DATE_OPERATION 		      = "Set Device Date And Time";
	/** Operation device IP Address field **/
	String DEVICE_IP_OPERATION 			      = "Set Device IP Address";
	/** Operation device password field **/
	String DEVICE_PASSWORD_OPERATION          = "Set Device Password";
	/** Operation DNS configuration field **/
	String DNS_DOMAIN_NAME_OPERATION          = "Set DNS Configuration";
    /** Operation configure snmpv3 users field **/
	String CONFIGURE_SNMPv3_USERS             = "Configure SNMPv3 Users (Ethernet)";
	/** Operation reset snmpv3 configuration field **/
	String RESET_SNMPv3_CONFIGURATION_OPERATION= "Reset SNMPv3 Configuration (Serial)";
	/** Operation service port configuration field **/
	String SERVICE_PORT_CONFIGURATION         = "Service Port Configuration";
	/** Operation remote access login banner field **/
	String REMOTE_ACCESS_LOGIN_BANNER         = "Set Remote Access Login Banner";
	/** Operation reset password field **/
	String RESET_PASSWORD                     = "Reset Password";
	/** Operation security services field **/
	String SECURITY_SERVICES                  = "Set Security Services";
	/** Operation find field **/
	String FIND_FIELD_OPERATION = "Find Device Fields";
	/** Operation help field **/
	String HELP_FIELD_OPERATION = "Help Device Fields";

	/** Security param file location **/
	String SECURITY_PARAM_FILE = PathConstants.CSS_SECURITYPARAMFILE_CHAIN.toString();

	/** return code **/
    int OK						= 0;
	/** return code **/
	int FAIL					= -99;
	/**
	 * used to indicate an attribute map entry is there but unused
	 */
	int     NOT_APPLICABLE      = -1;

	/** Screen error display string name */
	String SCREEN_ERROR_DISPLAY_STR	 = "Error!";
	/** Initial value when waiting has not yet started. */
	int NO_WAIT                      = -1;
	/** Used to add error argument to IOs */
	int ADD_ERROR_ARG            = -1;
	/** Screen identifier string for exiting (terminates HashMap passing) */
	String EXIT_SCREEN               = "X";
	/** Screen identifier string for initialize root screen */
	String INITIALIZE_SCREEN         = "INI";
	/** Navigation panel separator */
	String PANEL_SEPARATOR           = ".";
	/** Argument string denoting that it has an error code */
	String WITH_ERROR_ARGUMENT_STR   = "-1";
	/** Argument string denoting that it only has error code */
	String ONLY_ERROR_ARGUMENT_STR   = "-2";
	/** Int value of WITH_ERROR_ARGUMENT_STR */
	int WITH_ERROR_ARGUMENT_INT      = -1;
	/** Int value of ONLY_ERROR_ARGUMENT_STR */
	int ONLY_ERROR_ARGUMENT_INT      = -2;
	/** Name by which the data pipe is registered with the task manager. */
	String MESSAGE_PIPE              = "realTimeDataPipe";
	/** Response line to start a session */
	int START_SESSION_KEY            = 10001;
	/** Response line to stop a session */
	int STOP_SESSION_KEY             = 10002;

	/**
	 * An SNMP error code with value 50.
	 */
	int SNMP_ERROR_NOT_ACTIVE        = 50;

	/** Common service initialization operation */
	String COMMON_SERVICE_INITIALIZATION      = "Common Service Initialization";
    /**
     * Audit operation name that pairs with COMMON_SERVICE_INITIALIZATION.
     */
    String COMMON_SERVICE_SHUTDOWN            = "Common Service Shutdown";
    /** interface constants */
	int SERIAL_CONNECTION_TYPE       = 0;
	/**
	 * Connection types 0 to 2; DEFAULT_CONNECTION_TYPE reuses 0.
	 */
	int ETHERNET_CONNECTION_TYPE     = 1;
	/**
	 * Value 2 follows the serial and ethernet types.
	 */
	int REMOTE_DIALUP_CONNECTION_TYPE = 2;
	/**
	 * Equal to SERIAL_CONNECTION_TYPE, so the default connection is serial.
	 */
	int DEFAULT_CONNECTION_TYPE      = 0;
	/**
	 * Connection states, listed from not connected to connected.
	 */
	int NOT_CONNECTED_STATE          = 0;
	int CONNECTION_FAILED_STATE      = -1;
	/**
	 * Ordering runs failed (-1), not connected (0), connected (1); code may test for a value
	 * greater than zero to mean connected.
	 */
	int CONNECTED_STATE              = 1;
	/**
	 * Set to 1.
	 */
	int MOSCAD_MULTIPLIER            = 1;
	/**
	 * Text forms of the serial and ethernet connection types. No string is given here for the
	 * remote dial-up type.
	 */
	String SERIAL_CONNECTION_STRING   = "serial";
	String ETHERNET_CONNECTION_STRING = "ethernet";

	//FTP client and server arguments
	/** FTP source argument */
	String FTP_SOURCE_ARG = "source";
	/** FTP destination argument */
	String FTP_DESTINATION_ARG = "destination";
	/** FTP buffer argument */
	String FTP_BUFFER_ARG = "buff";
	/** FTP start operation */
	int FTP_OPEN_SESSION_OPERATION = 1;
	/** FTP stop operation */
	int FTP_CLOSE_SESSION_OPERATION = 2;
	/** FTP get file operation */
	int FTP_GET_SESSION_OPERATION = 3;
	/** FTP get to buff operation */
	int FTP_GET_TO_BUFF_SESSION_OPERATION = 4;
	/** FTP put file operation */
	int FTP_PUT_SESSION_OPERATION = 5;
	/** FTP put from buff operation */
	int FTP_PUT_FROM_BUFF_SESSION_OPERATION = 6;
	/** FTP get file operation without session */
	int FTP_GET_OPERATION = 7;
	/** FTP get to buff operation without session */
	int FTP_GET_TO_BUFF_OPERATION = 8;
	/** FTP put file operation without session */
	int FTP_PUT_OPERATION = 9;
	/** FTP put from buff operation without session */
	int FTP_PUT_FROM_BUFF_OPERATION = 10;
	/** Matching OID Element in ArgMap from FSP App */
	String DEVICE_OID_PARAM_NAME = "deviceOidParName";

	/** LSS Auto download request */
	int     ADD_LSS_OIDS        = 1001;
	/** Console Mapper Auto download request */
	int     ADD_CM_OIDS         = 1002;
    /** Base Model SSC Auto download request */
	int     ADD_SSC_OIDS        = 1003;
    /** Get Operation */
	int     GET_KEY             = 1004;
    /** Set Operation */
	int     SET_KEY             = 1005;
    /** Get Next Operation */
	int     GETNEXT_KEY         = 1006;
    /** Start Session Operation */
	int     STARTSESSION_KEY    = 1007;
    /** Stop Session Operation */
	int     STOPSESSION_KEY     = 1008;
    /** Add new OID Operation */
	int     ADD_DEVICE_OID      = 1009;
    /** Used for InProgress SNMP SET requests.*/
	int     DYNAMIC_SET_KEY     = 1010;
    /** Used for InProgress  SNMP GET requests.*/
	int     DYNAMIC_GET_KEY     = 1011;
    /** ISR Auto download request */
	int     ADD_ISR_OIDS        = 1012;
    /** PSC Auto download request */
	int     ADD_ISC_OIDS        = 1013;
	/** Get Next Operation */
	int 	STATIC_GETNEXT_KEY 	= 1014;
	/** Get Next Operation with Indexes. Used in case of Dynamic Table Population */
	int 	GETNEXT_WITH_INDEXES_KEY 	= 1015;
	/** Remove Old OIDs from existing OID Database */
	int     REMOVE_DEVICE_OID = 1016;

	/** extension used for instance ids of singular fields **/
	String INSTANCE_ID_STRING = ".instanceId";

	//mapper data types
	String STRING                    = "String";
	/**
	 * Type names written as Java class names; the array forms add "[]".
	 */
	String INTEGER                   = "Integer";
	String STRING_TABLE              = "String[]";
	String INTEGER_TABLE             = "Integer[]";

	//Operation IDs.  These must be alphanumeric strings with no special characters
	String OPEN                      = "open";
	/**
	 * Operation IDs must be alphanumeric, so this value has no space, unlike SAVE_AS_OPERATION.
	 */
	String SAVE                      = "save";
	/**
	 * The same operation as SAVE_AS_OPERATION, written in camel case with no space.
	 */
	String SAVE_AS                   = "saveAs";
	/** the operation id used to find the read configuration from device menu item in menuConfig.xml next to exit **/
	String READ_CONFIGURATION_FROM_DEVICE = "read configuration from device";
	/** the operation id used to find the write configuration to device menu item in menuConfig.xml next to exit **/
	String WRITE_CONFIGURATION_TO_DEVICE = "write configuration to device";
	/** the operation id used to find the report menu item in menuConfig.xml next to read **/
	String REPORT                    = "report";
	/**
	 * Has the same text as PROPERTIES_OPERATION, so one string serves both the menu lookup and the
	 * audit entry.
	 */
	String PROPERTIES_MENU           = "properties";

	/**
	 * Archive names for device metadata. Each must match the file shipped with the program.
	 */
	String LSS_METADATA          	 = "lss_metadata.zip";
	String CM_METADATA           	 = "cm_metadata.zip";
	String ISC_METADATA          	 = "isc_metadata.zip";
	String ISR_METADATA          	 = "isr_metadata.zip";
	String SSC_METADATA          	 = "ssc_metadata.zip";
	/**
	 * Only some device kinds have a metadata archive here.
	 */
	String CR_METADATA          	 = "cr_metadata.zip";
	String HPDBR_METADATA        	 = "hpdbr_metadata.zip";
	String HPDSC_METADATA			 = "hpdsc_metadata.zip";
    String GCPCSC_METADATA			 = "gcpcsc_metadata.zip";
	/**
	 * Names the same archive as CM_METADATA, so both device kinds load one file.
	 */
	String GCM8000_METADATA  	     = "cm_metadata.zip";


	/** Updated Device Naming */
	String SUMMIT_II_SUFFIX = " gen2";
	/**
	 * Value used when a device name cannot be resolved.
	 */
	String UNKNOWN = "UNKNOWN";

	// Current Names of devices
	@Deprecated
	String SSC_DEVICE_NAME		 	 = "MTC 9600";
	/**
	 * Deprecated names are still used to build BR_DEVICE_NAMES and ISC_ON_SUMMIT, so removing one
	 * breaks those constants.
	 */
	@Deprecated
	String ISC_DEVICE_NAME 		 	 = "PSC 9600";
	@Deprecated
	String ISR_DEVICE_NAME           = "ISR";
	@Deprecated
	String ISR_SUMMIT_2_DEVICE_NAME  = ISR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	@Deprecated
	String LSS_DEVICE_NAME           = "STR 3000 Simulcast Radio";
	@Deprecated
	String LSS_SUMMIT_2_DEVICE_NAME  = LSS_DEVICE_NAME + SUMMIT_II_SUFFIX;
	@Deprecated
	String CM_DEVICE_NAME 		  	 = "ASTRO-TAC 9600";
	@Deprecated
	String CR_DEVICE_NAME            = "Conventional Repeater";
	@Deprecated
	String QUANTAR_HARDWARE			 = "Quantar Hardware";
	@Deprecated
	String STR_HARDWARE				 = "STR Hardware";
	@Deprecated
	String HPDBR_DEVICE_NAME         = "HPDBR";
	@Deprecated
	String HPDBR_SUMMIT_2_DEVICE_NAME = HPDBR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	@Deprecated
	String SUMMIT_HARDWARE           = "GTR 8000";
	@Deprecated
	String SUMMIT2_HARDWARE          = SUMMIT_HARDWARE + SUMMIT_II_SUFFIX;
	@Deprecated
	String HPDSC_DEVICE_NAME         = "HPDSC";
	@Deprecated
	String SC_SUMMIT_HARDWARE     	 = "GCP 8000";
    @Deprecated
	String GCPCSC_DEVICE_NAME        = "GCP CSC";
	@Deprecated
	String GCM8000_DEVICE_NAME       = "GCM 8000";
	@Deprecated
	String GCM8000_CONV_DEVICE_NAME  = "CONVCM";
	@Deprecated
	String SMARTX_DEVICE_NAME        = "SMARTX";
	@Deprecated
	String VPM_DEVICE_NAME           = "VPM";
	@Deprecated
	String CONVBR_DEVICE_NAME        = "CONVBR";
	@Deprecated
	String CONVBR_SUMMIT_2_DEVICE_NAME        = CONVBR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	@Deprecated
	String TMG_DEVICE_NAME        = "TMG";
	@Deprecated
	String RDM_DEVICE_NAME        = "RDM";
	@Deprecated
	String MSBR3600_DEVICE_NAME        = "MSBR3600";
	@Deprecated
	String IRBR3600_DEVICE_NAME        = "IRBR3600";


	/** Base Radio device names */
	@Deprecated
	String[] BR_DEVICE_NAMES =   { ISR_DEVICE_NAME, ISR_SUMMIT_2_DEVICE_NAME,
									LSS_DEVICE_NAME, LSS_SUMMIT_2_DEVICE_NAME,
									HPDBR_DEVICE_NAME, HPDBR_SUMMIT_2_DEVICE_NAME,
									CONVBR_DEVICE_NAME, MSBR3600_DEVICE_NAME,
									IRBR3600_DEVICE_NAME, CONVBR_SUMMIT_2_DEVICE_NAME  };

    // New Names of devices
	@Deprecated
	String NEW_ISR_DEVICE_NAME     = "ASTRO\u00ae25 Repeater Site Base Radio";
	@Deprecated
	String NEW_ISR_SUMMIT_2_DEVICE_NAME  = NEW_ISR_DEVICE_NAME  + SUMMIT_II_SUFFIX;
	@Deprecated
	String NEW_LSS_DEVICE_NAME      = "ASTRO\u00ae25 Multisite Base Radio";
	@Deprecated
	String NEW_LSS_SUMMIT_2_DEVICE_NAME = NEW_LSS_DEVICE_NAME + SUMMIT_II_SUFFIX;
	@Deprecated
	String NEW_SSC_DEVICE_NAME      = "ASTRO\u00ae25 Multisite Controller";
	@Deprecated
	String NEW_ISC_DEVICE_NAME      = "ASTRO\u00ae25 Repeater Site Controller";
	@Deprecated
	String NEW_CM_DEVICE_NAME       = "ASTRO\u00ae25 Comparator";
	@Deprecated
	String NEW_CR_DEVICE_NAME       = "Conventional Repeater";
	@Deprecated
	String NEW_HPDSC_DEVICE_NAME    = "HPD Site Controller";
	@Deprecated
	String NEW_HPDBR_DEVICE_NAME    = "HPD Base Radio";
	@Deprecated
	String NEW_HPDBR_SUMMIT_2_DEVICE_NAME    = NEW_HPDBR_DEVICE_NAME + SUMMIT_II_SUFFIX;
	@Deprecated
	String NEW_GCPCSC_DEVICE_NAME   = "GCP 8000 Conventional Site Controller";
	@Deprecated
	String NEW_GCM8000_DEVICE_NAME  = "GCM 8000 Comparator";
	/**
	 * Expands to "Conventional GCM 8000 Comparator".
	 */
	@Deprecated
	String NEW_GCM8000_CONV_DEVICE_NAME = "Conventional " + NEW_GCM8000_DEVICE_NAME;
	@Deprecated
	String NEW_SMARTX_DEVICE_NAME   = "SmartX Site Converter";
	@Deprecated
	String NEW_VPM_DEVICE_NAME      = "MCC 7500 Console";
	@Deprecated
	String NEW_CONVBR_DEVICE_NAME      = "GTR 8000 Conventional Base Radio";
	/**
	 * Written out in full rather than built from SUMMIT_II_SUFFIX, because the suffix sits in the
	 * middle of the name here.
	 */
	@Deprecated
	String NEW_CONVBR_SUMMIT_2_DEVICE_NAME      = "GTR 8000 gen2 Conventional Base Radio";
	@Deprecated
	String NEW_TMG_DEVICE_NAME      = "Telephone Media Gateway";
	@Deprecated
	String NEW_RDM_DEVICE_NAME      = "Reference Distribution Module";
	@Deprecated
	String NEW_MSBR3600_DEVICE_NAME      = "3600 Multisite Base Radio";
	@Deprecated
	String NEW_IR3600_DEVICE_NAME      = "3600 IntelliRepeater";

	@Deprecated
	String ISC_ON_SUMMIT			= "PSC 9600 On " + SC_SUMMIT_HARDWARE;

	//Redundancy states
	String ACTIVE = "Active";
	/**
	 * Redundancy state labels; the text is compared as given, so case and spacing matter.
	 */
	String STANDBY = "Standby";
	String NON_REDUNDANT = "Non Redundant";
	String CSS_IO_DEVICESTATUS = "css.io.devicestatus";
	/**
	 * Distinct from FAIL (-99) and from NOT_APPLICABLE (-1), so callers can tell these results
	 * apart.
	 */
	int UNDEFINED_ENTITY_ERR = -100;

	/**
	 * The codes 30000 to 30011 run in one block; a new code here must avoid clashing with those
	 * below and with QNTR_FAMILY_BR and ASTROTAC_COMP_BR.
	 */
	int BS_FRONT_PORT = 30000;
	int BS_BACK_PORT = 30001;
	int SLIP_WINDOWS_95	    = 30002;
	int SLIP_WINDOWS_98		= 30003;
	int SLIP_WINDOWS_ME		= 30004;
	int SLIP_WINDOWS_NT		= 30005;
	int SLIP_WINDOWS_2K		= 30006;
	int SLIP_WINDOWS_XP		= 30007;
	int SLIP_CONNECTED		= 30008;
	int SLIP_DISCONNECTED	= 30009;

	/** Used to do analysis of the DEVICE Type **/
	int QNTR_FAMILY_BR      = 30010;
	/**
	 * Continues the 300xx block after QNTR_FAMILY_BR.
	 */
	int ASTROTAC_COMP_BR    = 30011;



	/**
	 * These version codes rise with the version but skip values, for example 13 to 20, so compare
	 * them by order rather than by counting steps.
	 */
	int CSS_6_8             = 10;
	int CSS_6_9             = 11;
	/**
	 * Holds 11, the same value as CSS_6_9, so the two cannot be told apart by value and cannot
	 * both be case labels in one switch.
	 */
	int CSS_7_2             = 11;
	int CSS_7_3             = 12;
	int CSS_7_4             = 13;

	/**
	 * Jumps from 13 to 20, so versions between 7.4 and 7.11 have no constant here.
	 */
	int CSS_7_11             = 20;

	/**
	 * Value 26 sits above CSS_7_11, which keeps ordered comparisons valid.
	 */
	int CSS_7_15                = 26;



	String NO_AUTH_NO_PRIV             = "NoAuthNoPriv";
	String AUTH_NO_PRIV                = "AuthNoPriv";
	String AUTH_PRIV                   = "AuthPriv";

	/**
	 * Ordered from no security to full security; code that picks a level by array index depends on
	 * this order.
	 */
	String [] SECURITY_LEVELS          = { NO_AUTH_NO_PRIV,
										   AUTH_NO_PRIV,
										   AUTH_PRIV
										  };

	/**********  Enhanced constants for SNMPv3 support ********************/

    String MOTO_ADMIN              = "MotoAdmin";
	/**
	 * SNMPv3 user names. SNMPV3_USERS lists only some of them, so MOTO_TRANSIENT and the
	 * MOTO_NORTH names never appear in that list.
	 */
	String MOTO_CSS                = "MotoCSS";
	String MOTO_MASTER             = "MotoMaster";
	String MOTO_INFORMA            = "MotoInformA";
	String MOTO_INFORMB            = "MotoInformB";
	String MOTO_RTU                = "MotoRTU";
	String MOTO_SWDL               = "MotoSWDL";
	String MOTO_TRANSIENT          = "MotoTransient";
	String MOTO_NORTH              = "MotoNorth";
	String MOTO_NORTH_MOTOROLA     = "MotoNorthMotorola";

	String []SNMPV3_USERS              = { MOTO_ADMIN, MOTO_CSS,
											MOTO_RTU, MOTO_SWDL,
											MOTO_MASTER, MOTO_INFORMA,
											MOTO_INFORMB };

	/**
	 * A subset of SNMPV3_USERS, in a different order, so an index into one array does not carry
	 * over to the other.
	 */
	String []SNMPV3_USERS_FOR_3600     = { MOTO_ADMIN, MOTO_CSS, MOTO_SWDL };

	/**
	 * Codes 1 to 6 follow the SNMP RowStatus numbering; 0 is added for a user absent from the
	 * device. The status label arrays below are indexed by these values.
	 */
	int USER_NOT_PRESENT           = 0;
	int USER_ACTIVE                = 1;
	int USER_NOT_IN_SERVICE        =  2;
	int USER_NOT_READY             = 3;
	int USER_CREATE_AND_GO         = 4;
	int USER_CREATE_AND_WAIT       = 5;
	int USER_DESTROY               = 6;

	/**
	 * Labels for the USER_* codes; the arrays below rely on the codes and labels being declared in
	 * the same order.
	 */
	String STR_USER_NOT_PRESENT = "Not present";
	String STR_USER_ACTIVE =        "Active";
	String STR_USER_NOT_IN_SERVICE = "Not in service";
	String STR_USER_NOT_READY       = "Not ready";
	String STR_USER_CREATE_AND_GO   = "Create and go";
	String STR_USER_CREATE_AND_WAIT = "Create and wait";
	String STR_USER_DESTROY         = "Destroy";

	/**
	 * The index of each label equals its USER_* code, so SNMPV3_USER_STATUSES[USER_NOT_READY]
	 * gives "Not ready". Inserting or reordering entries breaks that lookup.
	 */
	String [] SNMPV3_USER_STATUSES   = {  STR_USER_NOT_PRESENT,
										  STR_USER_ACTIVE,
										  STR_USER_NOT_IN_SERVICE,
										  STR_USER_NOT_READY,
										  STR_USER_CREATE_AND_GO,
										  STR_USER_CREATE_AND_WAIT,
										  STR_USER_DESTROY
										};

     /**
      * Each row pairs a USER_* code with its label. Row i holds code i for codes 0 to 6, so the
      * rows must stay in code order.
      */
     Object[][] m_oUserStatusTable = {
	                              { new Integer(USER_NOT_PRESENT), STR_USER_NOT_PRESENT },
								   { new Integer(USER_ACTIVE), STR_USER_ACTIVE },
								   { new Integer(USER_NOT_IN_SERVICE), STR_USER_NOT_IN_SERVICE },
								   { new Integer(USER_NOT_READY), STR_USER_NOT_READY },
								   { new Integer(USER_CREATE_AND_GO), STR_USER_CREATE_AND_GO },
								   { new Integer(USER_CREATE_AND_WAIT), STR_USER_CREATE_AND_WAIT },
								   { new Integer(USER_DESTROY), STR_USER_DESTROY }
								  };

	/**
	 * One template name per security level, matching the three SECURITY_LEVELS entries.
	 */
	String TEMPLATE_NO_AUTH_NO_PRIV = "MotoTemplateNoAuthNoPriv";
	String TEMPLATE_AUTH_NO_PRIV   = "MotoTemplateAuthNoPriv";
	String TEMPLATE_AUTH_PRIV      = "MotoTemplateAuthPriv";

	/**
	 * Request kinds start at 1, so 0 is never a valid USM action.
	 */
	int    USM_CREATE_USER    = 1;
	int    USM_UPDATE_USER    = 2;
	/**
	 * Used where an update is made without the old passwords.
	 */
	int    USM_UPDATE_USER_NO_OLD_PASSWORDS = 3;
	int    USM_DELETE_USER    = 4;

	/**
	 * Lower and upper password length bounds, 8 and 64 characters.
	 */
	int    MINIMUM_PASSWORD_LENGTH   = 8;
	int    MAXIMUM_PASSWORD_LENGTH   = 64;

	/**
	 * Lower and upper engine ID length bounds, 5 and 32.
	 */
	int    MINIMUM_ENGINE_ID_LENGTH   = 5;
	int    MAXIMUM_ENGINE_ID_LENGTH   = 32;

	/**
	 * A fixed address for the front panel connection.
	 */
	String IP_ADDRESS_FRONT_PANEL     = "192.168.1.1";

	/**
	 * A message shown while validation runs.
	 */
	String DATA_IS_BEING_VALIDATED = "Data is being validated. Please wait.";


	/**
	 * The attribute names below are read from element attributes, so renaming one changes which
	 * attributes the parser finds.
	 */
	String TABLE_FIELD_NAME_ATTRIBUTE			    = "columnInternalName";
	String TABLE_FIELD_VALUE_ATTRIBUTE              = "tableCellInternalValue";
	String FIELD_NAME_ATTRIBUTE				        = "internalFieldName";
	String FIELD_VALUE_ATTRIBUTE 				    = "internalFieldValue";

	/**
	 * Element tag names used when reading table field definitions.
	 */
	String TABLE_FIELD_TAG							= "TableFields";
	String TABLE_TYPE_TAG							= "TableType";
	String TABLE_TYPE_ATTRIBUTE						= "type";
	String DYNAMIC_TABLE_TYPE 						= "DYNAMIC";
	String TABLE_ROW_TAG							= "TableRow";
	String TABLE_COLUMN_TAG							= "TableColumn";
	/**
	 * Has the same text as TABLE_FIELD_TAG, so either constant matches the same element name.
	 */
	String TABLE_FIELDS_TAG 						= "TableFields";
	String FIELDS_TAG							 	= "Fields";

	/**
	 * Identifier for tables whose rows are filled at run time, matching DYNAMIC_TABLE_TYPE.
	 */
	String DYNAMIC_TABLE_ID                         = "dynamic_table";

	/**
	 * A plain "|" passed to String.split is read as a regex alternation and splits between every
	 * character, so it must be quoted or escaped there.
	 */
	String DELIMITER								= "|";
	/**
	 * A plain "." passed to String.split matches every character and yields an empty array unless
	 * it is escaped.
	 */
	String OBJID_DELIMITER							= ".";



	/**
	 * Keys under which the SNMP map and the basic SNMP view are stored.
	 */
	String SNMP_MAP_KEY                             = "SnmpMap_key";
	String SNMP_VIEW_KEY                            = "BasicSnmpView_key";

	/**
	 * A fixed-width font name. If the font is not installed, Swing falls back to a default font.
	 */
	String MONOSPACED_FONT                          = "Lucida Sans Typewriter";

////////////////////////////////////////////////////////////////////////////
// Ioxg Info
////////////////////////////////////////////////////////////////////////////

	/** Hardware types */
	String ASTROTAC_HW = "ASTROTAC";
	/**
	 * Hardware type strings. The gen2 entry contains a space, unlike the others.
	 */
	String STR3000_HW  = "STR3000";
	String QUANTAR_HW = "QUANTAR";
	String PSC9600_HW  = "PSC9600";
	String SUMMITSC_HW  = "SUMMITSC";
	String SUMMITBR_HW  =  "SUMMITBR";
	/**
	 * The literal ends with the same text as SUMMIT_II_SUFFIX, but it is not derived from it, so
	 * changing the suffix leaves this value unchanged.
	 */
	String SUMMITBR_GEN2_HW =  "SUMMITBR gen2";
	String VPM_HW = "VPM";

	/**
	 * Accepted as a hardware type, as the last entry of ALLOWED_HW_TYPE_LIST.
	 */
	String STR3000_CR_LEGACY  = "STR3000_Base_Radio";


	/**
	 * A hardware type string must appear in this list to be accepted, so a new type needs its
	 * constant added here too.
	 */
	String ALLOWED_HW_TYPE_LIST [] =  { ASTROTAC_HW, STR3000_HW, QUANTAR_HW,
										PSC9600_HW, SUMMITSC_HW, SUMMITBR_HW, SUMMITBR_GEN2_HW, VPM_HW, STR3000_CR_LEGACY };

	/** Applications */
	String SIMULCAST_APP = "SIMULCAST";
	/**
	 * Application type strings. Some differ from the matching device name constants, for example
	 * CONVBR_APP is "CONVREPT".
	 */
	String SIMULCAST_SC_APP = "SIMULCASTSC";
	String ISR_APP = "ISR";
	String PSC_APP = "PSC";
	String CM_APP = "CM";
	String HPDSC_APP = "HPDSC";
	String HPDBR_APP = "HPDBR";
	String GCP_CSC_APP = "GCP";
	String SMARTXSC_APP = "SMARTXSC";
	String VPM_APP = "VPM";
	String CONVBR_APP = "CONVREPT";
	String CONVCM_APP = "CONVCM";
	String TMG_APP = "TMG";
	String AC_APP = "AC";
	String RDM_APP = "RDM";
	String MSBR3600_APP = "MSBR3600";
	String IRBR3600_APP = "IRBR3600";

	/**
	 * An application string must appear in this list to be accepted, so a new application constant
	 * needs an entry here too.
	 */
	String ALLOWED_APP_TYPE_LIST[] = { SIMULCAST_APP, SIMULCAST_SC_APP, ISR_APP, PSC_APP, CM_APP, HPDSC_APP, HPDBR_APP, GCP_CSC_APP,
			SMARTXSC_APP, VPM_APP, CONVBR_APP, CONVCM_APP, TMG_APP, AC_APP, RDM_APP, MSBR3600_APP, IRBR3600_APP };

	/**
	 * 0xFF is outside the byte range, so the cast is needed; the stored value is -1, and any
	 * compare against an int must mask it with & 0xFF.
	 */
	byte FSP_OPCODE_ERROR = (byte) 0xFF;
	/**
	 * Opcodes are single bytes; values up to 0x7F fit without a cast.
	 */
	byte FSP_OPCODE_KEYUP_DEKEY = 0x19;
	/**
	 * The cast stores 0xFE as -2. Comparisons with unsigned opcodes need the same masking as the
	 * error opcode.
	 */
	byte FSP_OPCODE_GET_KEYUP_DEKEY_STATUS = (byte) 0xFE;
	/**
	 * Error codes that go with FSP_OPCODE_ERROR. Values 1 to 3 cover start, stop and get; 11 and
	 * 12 cover invalid input.
	 */
	byte FSP_ERROR_CODE_START_FAILURE = 1;
	byte FSP_ERROR_CODE_STOP_FAILURE = 2;
	byte FSP_ERROR_CODE_GET_FAILURE = 3;
	byte FSP_ERROR_CODE_REQUEST_MODE_INVALID = 11;
	byte FSP_ERROR_CODE_CHANNEL_NUMBER_INVALID = 12;
}
