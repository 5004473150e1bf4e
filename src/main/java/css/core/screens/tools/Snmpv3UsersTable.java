package css.core.screens.tools;

import com.adventnet.snmp.snmp2.usm.USMUserEntry;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.protocol.snmp.SnmpInterface;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.ProtocolMultiplexer;
import css.core.util.Credential;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.InformationScreen;
import css.core.util.Snmpv3Utils;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;

import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;
import pnm.util.PnmSnmp;

/**
 * Holds one cache of device users plus the UI screens of one dialog, so each instance serves a
 * single dialog's session with one device connection.
 */
final public class Snmpv3UsersTable implements CssConstants, CssErrorCodes 
{

    private static final CssLogger LOG = CssLogger.getCssLogger(Snmpv3UsersTable.class);
 
    /**
     * Positions of the four USM columns. They index the columns array, and twice their value gives
     * the slot of each instance-id/value pair in a single-row read; for example USER_STATUS_INDEX
     * 3 maps to parameters[6] and parameters[7].
     */
    private static final int USER_NAME_INDEX = 0;
    private static final int USER_AUTH_PROTOCOL_INDEX = 1;
    private static final int USER_PRIV_PROTOCOL_INDEX = 2;
    private static final int USER_STATUS_INDEX = 3;
    /**
     * Protocol identifiers are compared verbatim with the strings the device returns. NO_AUTH and
     * NO_PRIV decide the security level, and NO_AUTH, SHA_AUTH and NO_PRIV are also written
     * explicitly when a user is cloned from MotoAdmin.
     */
    private static final String NO_AUTH   = ".1.3.6.1.6.3.10.1.1.1";
    private static final String MD5_AUTH  = ".1.3.6.1.6.3.10.1.1.2";
    private static final String SHA_AUTH  = ".1.3.6.1.6.3.10.1.1.3";        
    private static final String NO_PRIV   = ".1.3.6.1.6.3.10.1.2.1";
    private static final String DES_PRIV  = ".1.3.6.1.6.3.10.1.2.2";
    private static final String AES_PRIV  = ".1.3.6.1.6.3.10.1.2.4";
        
    /**
     * Each command number is also the row position of that command in cmdHandlerRulesTable,
     * because getCommandParamsNumber indexes the table directly with it; a new command must be
     * appended in the same position as its number, or the parameter arrays will get the wrong
     * size.
     */
    private static final int READ_USM_USERS_CONFIGURATION_FROM_DEVICE       = 0;
    private static final int READ_USM_USER_CONFIGURATION_FROM_DEVICE        = 1;
    private static final int GET_USM_SPIN_LOCK_COMMAND                      = 2;
    private static final int SET_USM_USER_STATUS_COMMAND                    = 3;
    private static final int CLONE_USM_USER_FROM_TEMPLATE_COMMAND           = 4;
    private static final int CLONE_USM_USER_FROM_TEMPLATE_AND_MODIFY_VACM_COMMAND   = 5;
    private static final int GET_USM_USER_PUBLIC_COMMAND                    = 6;
    private static final int CHANGE_USM_USER_AUTH_KEY_COMMAND               = 7;
    private static final int CHANGE_USM_USER_OWN_AUTH_KEY_COMMAND           = 8;
    private static final int CHANGE_USM_USER_PRIV_KEY_COMMAND               = 9;
    private static final int CHANGE_USM_USER_OWN_PRIV_KEY_COMMAND          = 10;        
    private static final int ADD_GROUP_NAME_TO_VACM_COMMAND                 = 11;
    private static final int GET_USM_VACM_GROUP_NAME_COMMAND                = 12;
    private static final int CLONE_USER_COMMAND                             = 13;
    private static final int CLONE_USER_AND_MODIFY_VACM_COMMAND             = 14;

    /**
     * VACM group names returned by getVacmAccessGroupName: three general groups for MotoCSS,
     * MotoRTU and MotoSWDL, and three for MotoMaster, one per security level.
     */
    private static final String REGULAR_USER_NO_AUTH_NO_PRIV_GROUP = "general_grp_noauthnopriv";
    private static final String REGULAR_USER_AUTH_NO_PRIV_GROUP    = "general_grp_authnopriv";
    private static final String REGULAR_USER_AUTH_PRIV_GROUP       = "general_grp_authpriv";
    private static final String MOTO_MASTER_NO_AUTH_NO_PRIV_GROUP = "MotoMaster_grp_noauthnopriv";
    private static final String MOTO_MASTER_AUTH_NO_PRIV_GROUP    = "MotoMaster_grp_authnopriv";
    private static final String MOTO_MASTER_AUTH_PRIV_GROUP       = "MotoMaster_grp_authpriv";
        
    /**
     * Message fragments are concatenated into confirmation lines, progress lines and retry
     * prompts; the leading or trailing spaces in these constants are part of the concatenation and
     * need to be kept.
     */
    private static final String READING_USERS_CONFIGURATION_FROM_THE_DEVICE = "Reading users configuration from the device";
    private static final String _USER_TIMED_OUT_DO_YOU_WANT_TO_RETRY        = " user timed out. Do you want to retry?";
    private static final String _TIMED_OUT_DO_YOU_WANT_TO_RETRY             = " timed out. Do you want to retry?";
    private static final String THE_FOLLOWING_OPERATIONS_WILL_BE_PERFORMED  = "The following operations will be performed:\n";
    private static final String DO_YOU_WANT_TO_PROCEED                      = "\nDo you want to proceed?";
    private static final String _USER                                       = " user";
    private static final String CREATING_                                   = "Creating ";
    private static final String SETTING_                                    = "Setting ";
    private static final String DELETING_                                   = "Deleting ";
    private static final String CHANGING_                                   = "Changing ";
    private static final String _SECURITY_LEVEL                             = " security level";
    private static final String _AUTHENTICATION_PASSWORD_WILL_BE_CHANGED    = " authentication passphrase will be changed";
    private static final String _AUTHENTICATION_PASSWORD                    = " authentication passphrase" ;
    private static final String _ENCRYPTION_PASSWORD_WILL_BE_CHANGED        = " encryption passphrase will be changed";
    private static final String _ENCRYPTION_PASSWORD                        = " encryption passphrase";
    private static final String _FROM_THE_DEVICE                            = " from the device"; 
    private static final String _ON_THE_DEVICE_WITH_                        = " on the device with ";
    private static final String _WILL_BE_DELETED_FROM_THE_DEVICE            = " will be deleted from the device"; 
    private static final String _WILL_BE_CREATED_ON_THE_DEVICE_WITH_        = " will be created on the device with ";
    private static final String _USER_STATUS_TO_                            = " user status to ";
    private static final String _STATUS_WILL_BE_SET_TO_                     = " status will be set to ";
    private static final String _STATUS_TO_                                 = " status to ";
    private static final String VERIFYING_                                  = "Verifying ";
    private static final String VERIFICATION_OF_                            = "Verification of ";
    private static final String _OLD_AUTHENTICATION_PASSWORD_               = " old authentication passphrase";
    private static final String _OLD_AUTHENTICATION_AND_OLD_ENCRYPTION_PASSWORDS = " old authentication and old encryption passphrase";
    private static final String OPERATION_FAILED                            = "Failure. ";
    private static final String UNABLE_TO_PROCESS_REQUEST_ERR_MSG           = "Unable to process request. Generic error occurred.";
        
    /**
     * MotoAdmin is the clone source when the device has no template users. It also selects the
     * "own key" change commands, may never be set to a status other than active, and has its
     * locally stored passphrase updated after a key change.
     */
    private static final String USER_TO_CLONE_FROM = "MotoAdmin";

    /**
     * Every protocol identifier that processRetrievedInformation accepts in the authentication or
     * privacy column of a device row.
     */
    private static final String[] SNMPV3_ALGORITHMS = {NO_AUTH,MD5_AUTH,SHA_AUTH,NO_PRIV,DES_PRIV,AES_PRIV}; 
    /**
     * Only users named here get their vacmSecurityToGroupTable entry created or corrected while
     * they are being added to the USM table.
     */
    private static final String[] SNMPV3_MODIFY_VACM_USERS = {"MotoCSS","MotoRTU","MotoSWDL","MotoMaster"}; 

    private static final boolean DELTA_KEY_CHANGE           = true;
    private static final boolean DO_OLD_PASSWORDS_VERIFICATION = true;

    /**
     * Column of a rules-table row that holds the parameter-name array; its length is the size of
     * the String[] each command expects.
     */
    private static final int COMMAND_PARAMS_NUMBER_INDEX = 1;
    /**
     * Column OID written as the value of usmUserCloneFrom, with the source user's row index
     * appended, so the device receives a pointer to the row to copy.
     */
    private static final String USM_USER_CLONE_FROM = ".1.3.6.1.6.3.15.1.2.2.1.4";

    /**
     * Cache of users read from the device, keyed "userName##engineIdString" and holding
     * Snmpv3Utils.UsmGetData values. It is cleared and refilled by
     * readUsersConfigurationFromDevice and read by get, getUserStatus and the add and update
     * methods.
     */
    private Hashtable snmpv3UsersHashtable = null;
    private Object[][] cmdHandlerRulesTable;
    private CmdHandler cmdHandler;
    /**
     * Fetched lazily on the first call to getTemplatePassword and kept for later calls.
     */
    Credential credentialObject = null;

    /**
     * Replaced by each call to displayInformationPopup or readUsersConfigurationFromDevice;
     * updateOpStatus and waitForInformationPopupToFinish always act on the latest thread, so a
     * progress popup has to be opened before any step reports its status.
     */
    private Snmpv3Utils.InformationScreenThread informationScreenThread = null;
    /**
     * informationScreen shows confirmations and step progress; informationTimeoutScreen is kept
     * separate for the retry prompts that can appear while a progress popup is still open.
     */
    private InformationScreen informationScreen = null;
    private InformationScreen informationTimeoutScreen = null;

    /**
     * Entry built by verifyUserOldPasswords from the typed old passphrases; updateRegularUser
     * passes it to the error message when that check fails.
     */
    private Object usmUserEntry = null;

    /**
     * Set to MotoAdmin by readUsersConfigurationFromDevice, or to null when template users exist.
     * addUserToUsmTable overwrites any value other than MotoAdmin with a template name, and the
     * add and update methods check this field to decide which passphrase the freshly cloned row
     * starts with.
     */
    private String sCloneFromUserName = null;

    /**
     * Builds the two information screens on the given dialog before the command handler is set up.
     */
    public Snmpv3UsersTable(JDialog parent){
        LOG.enter("Snmpv3UsersTable",new Object[]{parent});
        informationScreen = new InformationScreen(parent);
        informationTimeoutScreen = new InformationScreen(parent);
        initializeSnmpv3UsersTable();
        LOG.exit("Snmpv3UsersTable");
    }

    /**
     * Leaves both information screens null; of the public methods, only
     * readUserConfigurationFromDevice and get use no screen.
     */
    public Snmpv3UsersTable(){
        LOG.enter("Snmpv3UsersTable");
        initializeSnmpv3UsersTable();
        LOG.exit("Snmpv3UsersTable");
    }

    /**
     * Builds the command rules and the command handler, and gives the instance an empty cache;
     * both constructors call it.
     */
    private void initializeSnmpv3UsersTable(){
        LOG.enter("initializeSnmpv3UsersTable");

        // Each row holds the command number, the parameter names, the value types and an error
        // code, and is passed to CmdHandlerRules. Apart from the whole-table read in row 0,
        // parameter names come in instanceId/value pairs, and the types array has one entry per
        // value. For example, row 3 takes two strings, a USM row index and a status.
        cmdHandlerRulesTable = new Object[][]
        {
            //  Command index,
            //  Command parameter names,
            //  Command parameter types,
            //  Error code
            //------------------------------------------------------------------------------------------------------------------------------
    	    {
    	        new Integer(0),     
    	        new String[]{"usmUserName","usmUserAuthProtocol","usmUserPrivProtocol","usmUserStatus"}, 
	            new String[]{"String[]","String[]","String[]","Integer[]"}, 
	            new Integer(1015)
	        },
	    	{
	    	    new Integer(1),
	    	    new String[]{
	    	            "usmUserName.instanceId",
	    	            "usmUserName",
	    	            "usmUserAuthProtocol.instanceId",
	    	            "usmUserAuthProtocol",
	    	            "usmUserPrivProtocol.instanceId",
	    	            "usmUserPrivProtocol",
	    	            "usmUserStatus.instanceId",
	    	            "usmUserStatus"
	    	     }, 
	    	     new String[]{
	    	             "String",
	    	             "String",
	    	             "String",
	    	             "Integer"
	    	     }, 
	    	     new Integer(1011)
	    	},
	    	{
	    	    new Integer(2),
	    	    new String[]{
	    	            "usmUserSpinLock"
	    	     },
	    	    new String[]{
	    	            "Integer"
	    	    }, 
	    	    new Integer(1004)
	    	},
	    	{
	    	    new Integer(3),
	    	    new String[]{
	    	            "usmUserStatus.instanceId",
	    	            "usmUserStatus"
	    	     }, 
	    	    new String[]{"String","String"},  
	    	    new Integer(1010)
	    	},
	    	{
	    	    new Integer(4),
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId",
	    	            "usmUserSpinLock",
	    	            "usmUserCloneFrom.instanceId", 
	    	            "usmUserCloneFrom",
	    	            "usmUserStatus.instanceId",
	    	            "usmUserStatus"
	    	    }, 
	    	    new String[]{"Integer","String","Integer"}, 
	    	    new Integer(1010)
	    	},               
	    	{
	    	    new Integer(5),
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId",
	    	            "usmUserSpinLock",
	    	            "usmUserCloneFrom.instanceId",
	    	            "usmUserCloneFrom",
	    	            "usmUserStatus.instanceId",
	    	            "usmUserStatus",
	    	            "vacmGroupName.instanceId",
	    	            "vacmGroupName"
	    	    }, 
	    	    new String[]{"Integer","String","Integer"},  
	    	    new Integer(1010)
	    	},               
	    	{
	    	    new Integer(6),     
	    	    new String[]{"usmUserPublic.instanceId","usmUserPublic"}, 
	    	    new String[]{"String"},   
	    	    new Integer(1011)
	    	},
	    	{
	    	    new Integer(7),
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId",
	    	            "usmUserSpinLock",
	    	            "usmUserAuthKeyChange.instanceId",
	    	            "usmUserAuthKeyChange",
	    	            "usmUserPublic.instanceId",
	    	            "usmUserPublic"
	    	    }, 
    	        new String[]{"Integer","String","String"},
		        new Integer(1010)
	    	},
	    	{
	    	    new Integer(8),
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId",
	    	            "usmUserSpinLock",
	    	            "usmUserOwnAuthKeyChange.instanceId",
	    	            "usmUserOwnAuthKeyChange",
	    	            "usmUserPublic.instanceId",
	    	            "usmUserPublic"
	    	    }, 
		        new String[]{"Integer","String","String"},
		        new Integer(1010)
	    	},
	    	{
	    	    new Integer(9),
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId",
	    	            "usmUserSpinLock",
	    	            "usmUserPrivKeyChange.instanceId",
	    	            "usmUserPrivKeyChange",
	    	            "usmUserPublic.instanceId",
	    	            "usmUserPublic"
	    	    }, 
	    	    new String[]{"Integer","String","String"},
	    	    new Integer(1010)
           	},
	    	{
	    	    new Integer(10),
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId",
	    	            "usmUserSpinLock",
	    	            "usmUserOwnPrivKeyChange.instanceId",
	    	            "usmUserOwnPrivKeyChange",
	    	            "usmUserPublic.instanceId",
	    	            "usmUserPublic"
	    	    }, 
	    	    new String[]{"Integer","String","String"},
 		        new Integer(1010)
	    	},
	    	{
	    	    new Integer(11), 
	    	    new String[]{
	    	            "vacmGroupName.instanceId", 
	    	            "vacmGroupName",
	    	            "vacmSecurityToGroupStatus.instanceId",
	    	            "vacmSecurityToGroupStatus"
	    	    }, 
	    	    new String[]{"String","Integer"},
	    	    new Integer(1010)
	    	},
	    	{
	    	    new Integer(12), 
	    	    new String[]{"vacmGroupName.instanceId", "vacmGroupName"},
	    	    new String[]{"String"}, 
	    	    new Integer(1011)
	    	},
	    	{
	    	    new Integer(13), 
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId", 
	    	            "usmUserSpinLock",
	    	            "usmUserCloneFrom.instanceId", 
	    	            "usmUserCloneFrom", 
	    	            "usmUserAuthProtocol.instanceId", 
	    	            "usmUserAuthProtocol",
	    	            "usmUserPrivProtocol.instanceId", 
	    	            "usmUserPrivProtocol",
	    	            "usmUserStatus.instanceId", 
	    	            "usmUserStatus"
	    	            }, 
	    	    new String[]{"Integer","String","String","String","Integer"}, 
	    	    new Integer(1010)
	    	},               
	    	{
	    	    new Integer(14), 
	    	    new String[]{
	    	            "usmUserSpinLock.instanceId", 
	    	            "usmUserSpinLock",
	    	            "usmUserCloneFrom.instanceId", 
	    	            "usmUserCloneFrom",
	    	            "usmUserAuthProtocol.instanceId",
    		            "usmUserAuthProtocol",
    		            "usmUserPrivProtocol.instanceId",
    		            "usmUserPrivProtocol",
    		            "usmUserStatus.instanceId",
    		            "usmUserStatus",
    		            "vacmGroupName.instanceId",
    		            "vacmGroupName"
    		            }, 
    	        new String[]{"Integer","String","String","String","String","Integer"}, 
    	        new Integer(1010)
    	    }
        };

        // All commands go out through the shared core protocol multiplexer, so this handler uses
        // the same device connection as the rest of the application.
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer.getCoreProtocolMultiplexer();
        CmdHandlerRules rules = new CmdHandlerRules(cmdHandlerRulesTable);
        cmdHandler = new CmdHandler(rules, "Snmpv3UsersTable", coreProtocolMultiplexer);

        snmpv3UsersHashtable = new Hashtable();

        LOG.exit("initializeSnmpv3UsersTable");
    }


    /**
     * Reads the single USM row for one user name and engine id, and returns a new table (not the
     * cache) with that row keyed like the cache. It returns null when the row index cannot be
     * built, when the read fails, or when processRetrievedInformation rejects or filters out the
     * row; an unlisted user name or a foreign engine leaves the table empty, and this also yields
     * null.
     */
    public synchronized Hashtable readUserConfigurationFromDevice(byte[] user, byte[] ownEngineId){
        LOG.enter("readUserConfigurationFromDevice", new Object[]{user,ownEngineId});

        Vector indexes = new Vector(); 
        Vector[] columns = {new Vector(),new Vector(),new Vector(),new Vector()}; // 4 parameters from the table
        Hashtable users = new Hashtable ();
        String[] parameters = null;

        int responseCode = -1;
        DataObject response  = null;
        int cmdParamsNumber = -1;
        String pattern = null;

        // create a pattern that will be used as a row index on this particular user name and engine id to retrieve from the devie
        pattern = Snmpv3Utils.createUsmRowIndex(user, ownEngineId);
        if (pattern == null){
            return null;
        }

        // Command 1 has eight parameter names, so parameters holds four instanceId/value pairs.
        cmdParamsNumber = getCommandParamsNumber(READ_USM_USER_CONFIGURATION_FROM_DEVICE);
        if (cmdParamsNumber == -1){ 
            LOG.error("readUserConfigurationFromDevice - command parameters number doesn't match");
            LOG.exit("readUserConfigurationFromDevice", null);
            return null;
        }

        parameters = new String[cmdParamsNumber];

        // Every pair gets the row index as its instance id and an empty value, since this is a
        // read; for example the authentication protocol pair lands at parameters[2] and
        // parameters[3].
        int index = USER_NAME_INDEX * 2;
        parameters[index++] = pattern;
        parameters[index] = "";
        index = USER_AUTH_PROTOCOL_INDEX * 2;
        parameters[index++] = pattern;
        parameters[index] = "";
        index = USER_PRIV_PROTOCOL_INDEX * 2;
        parameters[index++] = pattern;
        parameters[index] = "";
        index = USER_STATUS_INDEX * 2; 
        parameters[index++] = pattern;
        parameters[index] = "";

        // retrieve the user information from the device
        response = cmdHandler.processSyncRequest(READ_USM_USER_CONFIGURATION_FROM_DEVICE, parameters);       
        if (response == null || response.getError() != 0) {
            LOG.error("readUserConfigurationFromDevice - reading users inforamtion failed");
            LOG.exit("readUserConfigurationFromDevice", null);
            return null;
        }
        else{
            // Values sit at the odd positions of the response, after their instance ids. Each
            // column receives exactly one element, so the single index added below keeps the
            // equal-size rule that processRetrievedInformation relies on.
            Object[] values = response.getParameterValuesArray();
            columns[0].add(values[1]);
            columns[1].add(values[3]);
            columns[2].add(values[5]);
            columns[3].add(values[7]);
            indexes.add(pattern);
            if (!processRetrievedInformation(columns, indexes, users)){
                LOG.error("readUserConfigurationFromDevice - processing retrieved information failed");
                LOG.exit("readUserConfigurationFromDevice", null);
                return null;
            }
        }

        LOG.exit("readUserConfigurationFromDevice", users);
        return users;

    }


    /**
     * read all users information from the device
     *   
     * @return int - error status
     */
    public synchronized int readUsersConfigurationFromDevice(){
        LOG.enter("readUsersConfigurationFromDevice");

        Vector indexes = null; 
        Vector[] columns = null;
        DataObject response = null;
        int result = -99;

        // The progress popup is started before the request and closed at the end on every path,
        // success or failure.
        informationScreenThread = new Snmpv3Utils.InformationScreenThread(2, informationScreen, READING_USERS_CONFIGURATION_FROM_THE_DEVICE + ".");
        informationScreenThread.start();
        
        // retrieve the user information from the device
        response = cmdHandler.processSyncRequest(READ_USM_USERS_CONFIGURATION_FROM_DEVICE);       

        // Only a timeout (-100) enters the retry loop. Declining the prompt (8) leaves result at
        // -100, a null response becomes -99, and any other error skips the loop.
        if(response == null || (result = response.getError()) != 0){
            while(result == -100) {
                if(informationTimeoutScreen.displayErrorPopup(READING_USERS_CONFIGURATION_FROM_THE_DEVICE+ _TIMED_OUT_DO_YOU_WANT_TO_RETRY, 12) == 8){
                    break;
                }
                response = cmdHandler.processSyncRequest(READ_USM_USERS_CONFIGURATION_FROM_DEVICE);
                result = (response == null ? -99 : response.getError());
            }
        }
        if(result == 0){
            // retrieve all indexes
            indexes = (Vector) response.getParameterIndexes();

            Object[] values = response.getParameterValuesArray();
            // Column order follows the parameter names of rule 0, which is why the USER_*_INDEX
            // constants can address these vectors.
            columns = new Vector[values.length];
            for(int i = 0;i < values.length;i++){
                columns[i] = (Vector) values[i];
            }
    
            int indexesVectorSize = indexes.size();
            for(int i = 0;i < columns.length;i++){
                if(indexesVectorSize != columns[i].size()){
                    result = -99;
                }
            }
        }
        
        if(result == 0){
            if(!processRetrievedInformation(columns, indexes, snmpv3UsersHashtable)){
                result = -99;
            }
        }
        
        if(result == 0) {
            Snmpv3Utils.UsmGetData[] usmGetData = null;
            
            // Verify that exactly one MotoAdmin user was retrieved
            usmGetData = get(USER_TO_CLONE_FROM);
            if ((usmGetData == null) || (usmGetData.length != 1)) {
                result = -99;
            } else if(!USER_TO_CLONE_FROM.equals(usmGetData[0].strUserName)) { 
                result = -99;	            
            }
        }
        
        if(result == 0) {
			// Verify if retrieved information contains MOTO templates users, if so, the clone from user is set to null
			sCloneFromUserName = USER_TO_CLONE_FROM;
			String strUserName = null;
			for(int i = 0; i < indexes.size(); i++) {
				strUserName = (String) columns[USER_NAME_INDEX].elementAt(i);
				if(("MotoTemplateNoAuthNoPriv".equals(strUserName)) || ("MotoTemplateAuthNoPriv".equals(strUserName)) || ("MotoTemplateAuthPriv".equals(strUserName))) {
					sCloneFromUserName = null;
					break;
				}
			}
			Snmpv3Utils.sleep();
        }
		
        // close the information popup of the retrieving operation
        informationScreenThread.closeInformationPopup();

        LOG.exit("readUsersConfigurationFromDevice", Integer.toString(result));
        return result;
    }


    /**
     * Returns the cached entries whose key starts with the name followed by "##", or null when
     * none match. A regular user stops at the first match; a MotoInform user can have one entry
     * per engine, so all of them are collected, in Hashtable enumeration order.
     */
    public synchronized Snmpv3Utils.UsmGetData[] get(String strUserName){
        LOG.enter("get", new Object[]{strUserName});

        Snmpv3Utils.UsmGetData[] userInfo = null;
        Snmpv3Utils.UsmGetData userData = null;

        String key = null;
        Enumeration enumeration = null;

        Vector selectedUsers = new Vector(); 

        enumeration = snmpv3UsersHashtable.keys();

        if(enumeration == null){ 
            LOG.error("get - keys are null");
            LOG.exit("get", null);
            return null;
        }
        while ( enumeration.hasMoreElements()){
            if((key = (String) enumeration.nextElement()) == null){
                LOG.error("get - null key was provided");
                LOG.exit("get", null);
                return null;
            }

            // The "##" in the prefix stops near-matches; "MotoCSS" matches "MotoCSS##<engine>" but
            // not "MotoCSSX##<engine>".
            if (!key.startsWith(strUserName + "##")) {
                continue;
            }

            userData = (Snmpv3Utils.UsmGetData)snmpv3UsersHashtable.get(key); 
            if(userData == null){
                LOG.error("get - user info is null");
                LOG.exit("get", null);
                return null;
            }

            selectedUsers.add(userData);

            if(!Snmpv3Utils.isMotoInform(strUserName)) {
    		    break;
    		}
        }

        // An empty selection gives null rather than an empty array, and callers such as
        // readUsersConfigurationFromDevice check for null.
        if(selectedUsers != null && selectedUsers.size() > 0){
            userInfo = new Snmpv3Utils.UsmGetData[selectedUsers.size()];
            
            for(int i=0;i < selectedUsers.size();i++){
                userInfo[i] = (Snmpv3Utils.UsmGetData) selectedUsers.elementAt(i);
            }
        }

        LOG.exit("get", userInfo);
        return userInfo;
    }


    /**
     * Returns the length of the parameter-name array in the command's row, or -1 when the table,
     * row or column is missing. For example, SET_USM_USER_STATUS_COMMAND (3) gives 2, and
     * CLONE_USER_AND_MODIFY_VACM_COMMAND (14) gives 12.
     */
    private int getCommandParamsNumber(int command){
        LOG.enter("getCommandParamsNumber", new Object[]{Integer.toString(command)});

        int cmdParamsDimension = -1;
        String[] cmdParams = null;
        if(cmdHandlerRulesTable !=null){
            if(command < cmdHandlerRulesTable.length){
                if(cmdHandlerRulesTable[command].length > COMMAND_PARAMS_NUMBER_INDEX){ //assuming [0] element is command index, [1] element is command parameter names array
                    if(cmdHandlerRulesTable[command][COMMAND_PARAMS_NUMBER_INDEX] instanceof String[]){
                        cmdParamsDimension = ((String[]) cmdHandlerRulesTable[command][COMMAND_PARAMS_NUMBER_INDEX]).length;
                    }
                }
            }
        }       

        LOG.exit("getCommandParamsNumber", Integer.toString(cmdParamsDimension));
        return cmdParamsDimension;
    }


    /**
     * creates a structure representing information that had been retrived from the device
     * @param columns
     * @param indexes
     * @param users
     * @return boolean
     */
    private boolean processRetrievedInformation(Vector[] columns, Vector indexes, Hashtable users){
        LOG.enter("processRetrievedInformation", new Object[]{columns,indexes,users});

        String userName = null; // from column[USER_NAME_INDEX]
        String[] splitRow = null; // from Index vector
        String authProtocol = null; // from column[corresponding index]
        String privProtocol = null; // from column[corresponding index]
        String securityLevel = null;
        String engineId = null;
        String key = null;
        int status = -1; // from column[corresponding index]
        boolean validAuthProtocol = false;
        boolean validPrivProtocol = false;

        Snmpv3Utils.UsmGetData userData = null;
        // The target table is emptied before any parsing, so an early false return leaves it empty
        // or holding only the rows accepted so far.
        users.clear();
        // Engine filtering needs the agent's engine entry; without it nothing can be classified,
        // and the table stays empty.
        Object pSnmpv3EngineEntry = ConnectionInfoObject.getSnmpv3EngineEntry();
        if (pSnmpv3EngineEntry == null)
        	return false;
        for(int i = 0;i < indexes.size();i++){
            // retrieve user name
            userName = (String) columns[USER_NAME_INDEX].elementAt(i);
            if(userName == null){
                LOG.error("processRetrievedInformation - user name is null");
                LOG.exit("processRetrievedInformation", Boolean.FALSE);
                return false;
            }

            // parse index to obtain engine id and user name
            splitRow = PnmSnmp.convertOidToString((String)indexes.elementAt(i));
            if(splitRow != null){
                if(splitRow.length != 2 || !userName.equals(splitRow[1])){ // 2 means users name and engine id should be retrieved from index
                    LOG.error("processRetrievedInformation - user names dont match or response doesn't contain two entries");
                    LOG.exit("processRetrievedInformation", Boolean.FALSE);
                    return false;
                }
            }
            else{
                LOG.error("processRetrievedInformation - row index conversion to user name and engine id failed");
                LOG.exit("processRetrievedInformation", Boolean.FALSE);
                return false;               
            }

            // engine id from row index
            engineId = splitRow[0];

            // MotoInform users are kept only for a MotoInform engine other than the agent's, all other users only for the agent's engine
           	if(Snmpv3Utils.isMotoInform(userName)) {
   			    if(Snmpv3Utils.compareEngines(pSnmpv3EngineEntry,engineId) || !Snmpv3Utils.isMotoInformEngineId(Snmpv3Utils.convertStringToBytes(engineId)))
                    continue;
           	} 
            else if(!Snmpv3Utils.compareEngines(pSnmpv3EngineEntry,engineId))
                continue;

           	// Names not in SNMPV3_USERS are skipped without error, so device users outside that
           	// list never reach the cache.
           	boolean isValidUserName = false;
            for(int j=0; j< SNMPV3_USERS.length;j++){
           	    if(userName.equals(SNMPV3_USERS[j])){
           	    	isValidUserName = true;
           	    	break;
           	    }
            }

            if (!isValidUserName){
           	    continue;
            }
            
            // security level
            authProtocol = (String) columns[USER_AUTH_PROTOCOL_INDEX].elementAt(i);
            privProtocol = (String) columns[USER_PRIV_PROTOCOL_INDEX].elementAt(i);

            if(authProtocol == null || privProtocol == null){      
                LOG.error("processRetrievedInformation - authentication or encryption idnetifiers are not OK");
                LOG.exit("processRetrievedInformation", Boolean.FALSE);
                return false;
            }

            // The flags are reset for each row, so one valid row cannot hide an unknown protocol
            // in a later row.
            validAuthProtocol = false;
            validPrivProtocol = false;
            for(int j = 0; j < SNMPV3_ALGORITHMS.length; j++) {
                if(authProtocol.equals(SNMPV3_ALGORITHMS[j])){
                    validAuthProtocol = true;
                }
                else if(privProtocol.equals(SNMPV3_ALGORITHMS[j])){
                    validPrivProtocol = true;
                }
            }

            if(!validAuthProtocol || !validPrivProtocol) { 
                LOG.error("processRetrievedInformation - unknown authentication or encryption protocol");
                LOG.exit("processRetrievedInformation", Boolean.FALSE);
                return false;
            }

            // The level comes from the protocol pair: NO_AUTH with NO_PRIV gives NoAuthNoPriv,
            // SHA_AUTH with NO_PRIV gives AuthNoPriv, and SHA_AUTH with DES_PRIV gives AuthPriv.
            if(authProtocol.equals(NO_AUTH) && privProtocol.equals(NO_PRIV))
                securityLevel = "NoAuthNoPriv";
            else if(!authProtocol.equals(NO_AUTH) && privProtocol.equals(NO_PRIV))
                securityLevel = "AuthNoPriv";
            else if(!authProtocol.equals(NO_AUTH) && !privProtocol.equals(NO_PRIV))
                securityLevel = "AuthPriv";

            // user status
            status = ((Integer)columns[USER_STATUS_INDEX].elementAt(i)).intValue();
            if(status != 1 && status != 3 && status != 2){
                LOG.error("processRetrievedInformation - user status value is out of range");
                LOG.exit("processRetrievedInformation", Boolean.FALSE);
                return false;
            }

            userData = new Snmpv3Utils.UsmGetData();
            userData.strUserName = userName; 
            userData.byteEngineId = Snmpv3Utils.convertStringToBytes(engineId);
            userData.strSecurityLevel = securityLevel;
            userData.nUserStatus = status;

            // Same key format that get, getUserStatus, addUser and the update methods rebuild from
            // a name and Snmpv3Utils.convertBytesToString of an engine id, so the two conversions
            // have to stay consistent.
            key = userName + "##" + engineId;
            users.put(key, userData);
        }

        // An empty result counts as a failure, so a read in which every row was filtered out is
        // reported as failed.
        if(users.size() == 0){
            LOG.error("processRetrievedInformation - user's information is empty");
            LOG.exit("processRetrievedInformation", Boolean.FALSE);
            return false;
        }

        LOG.exit("processRetrievedInformation", Boolean.TRUE);
        return true;
    }


    /**
     * Performs a specific operation on a specific user with specific information
     * @param operation
     * @param strUserName
     * @param usmSetData
     * @return int - error status
     */
    public synchronized int processRequest(int operation, String strUserName, Snmpv3Utils.UsmSetData usmSetData){
        LOG.enter("processRequest", new Object[]{Integer.toString(operation), strUserName, usmSetData});

        int result = -99;
        int userStatus = -1;

        // Operation 1 adds a user, 2 updates one, 3 is an update that always recreates the row,
        // and 4 deletes; any other value is rejected with -53. A result of -53 from any branch
        // opens the generic error dialog below, while -52 (declined by the user) returns without
        // one.
        switch(operation){
        case 1:
            // perform validations
            if((result = verifyParametersForAddOperation(strUserName, usmSetData)) == 0){
                result = addUser(strUserName, usmSetData);
            }
            break;

        case 2:
        case 3:
            // get the cached status of the user
            userStatus = getUserStatus(strUserName, usmSetData);
            if(userStatus == -99){
                result = -53;
            }

            // MotoInform users have their own verification and update path, which allows only
            // operation 2.
            if(Snmpv3Utils.isMotoInform(strUserName)) {
                if((result = verifyParametersForUpdateMotoInformUserOperation(operation, strUserName, userStatus, usmSetData)) == 0)
                    result = updateMotoInformUser(operation, strUserName, usmSetData);
		        break;
		    }

            if((result = verifyParametersForUpdateRegularUserOperation(operation, strUserName, userStatus, usmSetData)) == 0)
                result = updateRegularUser(operation, strUserName, userStatus, usmSetData);
            break;

        case 4:
            // perform validations
            if((result = verifyParametersForDeleteOperation(strUserName, usmSetData)) == 0)
                result = deleteUser(strUserName, usmSetData.byteOldEngineId, true);
            break;

        default: 
            result = -53;
            break;
        }
    
        if(result == -53){
            LOG.error("processRequest - " +UNABLE_TO_PROCESS_REQUEST_ERR_MSG);
		    PnmDialog.error(EngineUtilities.getMainApplicationWindow(), UNABLE_TO_PROCESS_REQUEST_ERR_MSG);
        }

        // Wipe out the authentication and encryption passwords
        if(usmSetData != null){
            if(usmSetData.byteOldAuthPassword != null) Arrays.fill(usmSetData.byteOldAuthPassword, (byte) 0);
            if(usmSetData.byteNewAuthPassword != null) Arrays.fill(usmSetData.byteNewAuthPassword, (byte) 0);
            if(usmSetData.byteOldPrivPassword != null) Arrays.fill(usmSetData.byteOldPrivPassword, (byte) 0);
            if(usmSetData.byteNewPrivPassword != null) Arrays.fill(usmSetData.byteNewPrivPassword, (byte) 0);
        }

        LOG.exit("processRequest", Integer.toString(result));
        return result;
    }


    /**
     * performs check whether parameters allow performing specific operations or not
     * if can't perform an operation then return specific error status
     * @param strUserName
     * @param pUsmSetData
     * @return int - error status
     */
    private int verifyParametersForAddOperation(String strUserName, Snmpv3Utils.UsmSetData pUsmSetData){
        LOG.enter("verifyParametersForAddOperation", new Object[]{strUserName, pUsmSetData});

        int result = 0;

        if((strUserName == null) || (pUsmSetData == null)){
            LOG.error("verifyParametersForAddOperation - validation error");
            LOG.exit("verifyParametersForAddOperation", Integer.toString(-53));
            return -53;
        }
       	else if(!Snmpv3Utils.isUsernameValid(strUserName)) {
       	    LOG.error("verifyParametersForAddOperation - user name validation error");
       	    LOG.exit("verifyParametersForAddOperation", Integer.toString(-53));
       	    return -53;
       	}
        else if(!Snmpv3Utils.isEngineIdValid(strUserName,pUsmSetData.byteNewEngineId)) {
            LOG.error("verifyParametersForAddOperation - engine id validation error");
            LOG.exit("verifyParametersForAddOperation", Integer.toString(-53));
            return -53;
        }
       	else if(pUsmSetData.strNewSecurityLevel == null || !Snmpv3Utils.isSecurityLevelValid(pUsmSetData.strNewSecurityLevel)) {
       	    LOG.error("verifyParametersForAddOperation - security level validation error");
       	    LOG.exit("verifyParametersForAddOperation", Integer.toString(-53));
       	    return -53;
       	}

        if(!validateNewPasswords(pUsmSetData)){
            LOG.error("verifyParametersForAddOperation - passwords validation error");
            LOG.exit("verifyParametersForAddOperation", Integer.toString(-53));
            return -53;
        }

        LOG.exit("verifyParametersForAddOperation", Integer.toString(result));
        return result;
    }


    /**
     * Checks the name, both engine ids and both security levels, then the passphrases, returning
     * -53 on the first failure.
     */
    private int verifyParametersForUpdateRegularUserOperation(int operation, String strUserName, int userStatus, Snmpv3Utils.UsmSetData pUsmSetData){
        LOG.enter("verifyParametersForUpdateRegularUserOperation", new Object[]{Integer.toString(operation), strUserName, Integer.toString(userStatus), pUsmSetData});

        int result = 0;
        boolean updateAuthPassword = false;
        boolean updatePrivPassword = false;

        if((strUserName == null) || (pUsmSetData == null)){
            LOG.error("verifyParametersForUpdateRegularUserOperation - validation error");
            LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(!Snmpv3Utils.isUsernameValid(strUserName)) {
            LOG.error("verifyParametersForUpdateRegularUserOperation - user name validation error");
            LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(!Snmpv3Utils.isEngineIdValid(strUserName, pUsmSetData.byteOldEngineId)){
            LOG.error("verifyParametersForUpdateRegularUserOperation - old engine id validation error");
            LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(!Snmpv3Utils.isEngineIdValid(strUserName, pUsmSetData.byteNewEngineId)){
            LOG.error("verifyParametersForUpdateRegularUserOperation - new engine id validation error");
            LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(pUsmSetData.strOldSecurityLevel == null || !Snmpv3Utils.isSecurityLevelValid(pUsmSetData.strOldSecurityLevel)) {
            LOG.error("verifyParametersForUpdateRegularUserOperation - old security level validation error");
            LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(pUsmSetData.strNewSecurityLevel == null || !Snmpv3Utils.isSecurityLevelValid(pUsmSetData.strNewSecurityLevel)) {
            LOG.error("verifyParametersForUpdateRegularUserOperation - new security level validation error");
            LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
            return -53;
        }

        // A changed level or operation 3 means the row is destroyed and cloned again, so the new
        // passphrases are required and no old ones are needed.
        if (Snmpv3Utils.hasSecurityLevelChanged(pUsmSetData) || operation == 3){
            // the user is recreated, so only the new passwords are validated
            if(!validateNewPasswords(pUsmSetData)){
                LOG.error("verifyParametersForUpdateRegularUserOperation - new password validation error");
                LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
                return -53;
            }
        }
        else{
            updateAuthPassword = isUpdateAuthPassword(pUsmSetData);
            updatePrivPassword = isUpdatePrivPassword(pUsmSetData);
            // With the level unchanged, some work has to remain. For example, no new passphrases
            // with status 2 passes, and updateRegularUser then only sets the user active, while no
            // new passphrases with status 1 is rejected.
            if(!updateAuthPassword && !updatePrivPassword && userStatus == 1){ // Nothing to update 
                LOG.error("verifyParametersForUpdateRegularUserOperation - missing new password");
                LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
                return -53;				
            }

            if(updateAuthPassword || updatePrivPassword){
                // verify that old password is valid
                if(!validateOldPasswords(pUsmSetData)){
                    LOG.error("verifyParametersForUpdateRegularUserOperation - old password validation error");
                    LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
                    return -53;
                }
            }
            // For an in-place change both the old and the new passphrase of each changed kind have
            // to be 8 to 64 bytes long, because the key change is derived from both.
            if(updateAuthPassword){
                if(!validatePassword(pUsmSetData.byteOldAuthPassword) || !validatePassword(pUsmSetData.byteNewAuthPassword)){ // If the old or new password are invalid
                    LOG.error("verifyParametersForUpdateRegularUserOperation - authentication password validation error");
                    LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
                    return -53;
                }
            }
            if(updatePrivPassword){
                if(!validatePassword(pUsmSetData.byteOldPrivPassword) || !validatePassword(pUsmSetData.byteNewPrivPassword)){ // If the old or new password are invalid
                    LOG.error("verifyParametersForUpdateRegularUserOperation - encryption password validation error");
                    LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(-53));
                    return -53;
                }
            }
        }

        LOG.exit("verifyParametersForUpdateRegularUserOperation", Integer.toString(result));
        return result;
    }


    /**
     * Only operation 2 is allowed. When the engine, the level or a passphrase changes, the row is
     * recreated under the other MotoInform name, so only the new passphrases are checked; with no
     * such change, an already active user leaves nothing to do, and the request is rejected.
     */
    private int verifyParametersForUpdateMotoInformUserOperation(int operation, String strUserName,int userStatus, Snmpv3Utils.UsmSetData pUsmSetData)
    {
        LOG.enter("verifyParametersForUpdateMotoInformUserOperation", new Object[]{Integer.toString(operation), strUserName, Integer.toString(userStatus), pUsmSetData});

        int result = 0;

        if(operation != 2){
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - operation is invalid");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }
        if((strUserName == null) || (pUsmSetData == null)){
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(!Snmpv3Utils.isUsernameValid(strUserName)) {
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - user name validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(!Snmpv3Utils.isEngineIdValid(strUserName, pUsmSetData.byteOldEngineId)){
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - old engine id validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(!Snmpv3Utils.isEngineIdValid(strUserName, pUsmSetData.byteNewEngineId)){
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - new engined id validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(pUsmSetData.strOldSecurityLevel == null || !Snmpv3Utils.isSecurityLevelValid(pUsmSetData.strOldSecurityLevel)) {
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - old security validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }
        else if(pUsmSetData.strNewSecurityLevel == null || !Snmpv3Utils.isSecurityLevelValid(pUsmSetData.strNewSecurityLevel)) {
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - new sceurity level validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }

        if(!Snmpv3Utils.compareEngines(pUsmSetData.byteOldEngineId, pUsmSetData.byteNewEngineId) ||
            Snmpv3Utils.hasSecurityLevelChanged(pUsmSetData) || isUpdatePassword(pUsmSetData)){
            if(!validateNewPasswords(pUsmSetData)){
                LOG.error("verifyParametersForUpdateMotoInformUserOperation - passwords validation error");
                LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
                return -53;
            }
        }
        else if(userStatus == 1){
            LOG.error("verifyParametersForUpdateMotoInformUserOperation - nothing validation error");
            LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(-53));
            return -53;
        }

        LOG.exit("verifyParametersForUpdateMotoInformUserOperation", Integer.toString(result));
        return result;
    }


    /**
     * A delete only needs a valid name and old engine id, since the row is destroyed without
     * reading any passphrases.
     */
    private int verifyParametersForDeleteOperation(String strUserName, Snmpv3Utils.UsmSetData pUsmSetData){
        LOG.enter("verifyParametersForDeleteOperation", new Object[]{strUserName, pUsmSetData});

        int result = 0;

        if((strUserName == null) || (pUsmSetData == null)){
           LOG.error("verifyParametersForDeleteOperation - validation error");
           LOG.exit("verifyParametersForDeleteOperation", Integer.toString(-53));
           return -53;
        }
       	else if(!Snmpv3Utils.isUsernameValid(strUserName)) {
       	    LOG.error("verifyParametersForDeleteOperation - user name validation error");
       	    LOG.exit("verifyParametersForDeleteOperation", Integer.toString(-53));
       	    return -53;
       	}
        else if(!Snmpv3Utils.isEngineIdValid(strUserName,pUsmSetData.byteOldEngineId)){
            LOG.error("verifyParametersForDeleteOperation - old engine id validation error");
            LOG.exit("verifyParametersForDeleteOperation", Integer.toString(-53));
            return -53;
        }

        LOG.exit("verifyParametersForDeleteOperation", Integer.toString(result));
        return result;
    }


    /**
     * Builds one line per step that addUser will run, in the same order: create, change
     * authentication, change encryption, delete the other MotoInform entry, activate. Preview mode
     * words the lines as future actions for the confirmation popup; otherwise they become the
     * progress lines.
     */
    private String[] prepareMessageForAddOperation(String strUser, Snmpv3Utils.UsmSetData pUsmSetData, Snmpv3Utils.UsmGetData pExistingUsmGetData, boolean isPreview){
        LOG.enter("prepareMessageForAddOperation", new Object[]{strUser, pUsmSetData, pExistingUsmGetData, Boolean.valueOf(isPreview)});

        String[] messageStrings = null;
        Vector messages = null;
        String strUserName = null;

        messages = new Vector();
        strUserName = Snmpv3Utils.getUsernameEngineIdString(strUser,pUsmSetData.byteNewEngineId) + _USER;

        if(isPreview){
            messages.add(strUserName + _WILL_BE_CREATED_ON_THE_DEVICE_WITH_
                       + "\"" + pUsmSetData.strNewSecurityLevel + "\""
                       + _SECURITY_LEVEL + ".");

            if(isUpdateAuthPassword(pUsmSetData)){
                messages.add(strUserName + _AUTHENTICATION_PASSWORD_WILL_BE_CHANGED + ".");
            }
            if(isUpdatePrivPassword(pUsmSetData)){
                messages.add(strUserName + _ENCRYPTION_PASSWORD_WILL_BE_CHANGED + ".");
            }
            if(pExistingUsmGetData != null){
                messages.add(Snmpv3Utils.getUsernameEngineIdString(pExistingUsmGetData.strUserName, pExistingUsmGetData.byteEngineId) 
                            + _USER + _WILL_BE_DELETED_FROM_THE_DEVICE + ".");
            }
            messages.add(strUserName + _STATUS_WILL_BE_SET_TO_ + " "
                        + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(1) + "\"" + ".");
        }
        else{
            messages.add(CREATING_ + strUserName + _ON_THE_DEVICE_WITH_
                       + "\"" + pUsmSetData.strNewSecurityLevel + "\""
                       + _SECURITY_LEVEL + ".");
            if(isUpdateAuthPassword(pUsmSetData)){
                messages.add(CHANGING_ + strUserName + _AUTHENTICATION_PASSWORD + ".");
            }
            if(isUpdatePrivPassword(pUsmSetData)){
                messages.add(CHANGING_ + strUserName +_ENCRYPTION_PASSWORD + ".");
            }
            if(pExistingUsmGetData != null){
                messages.add(DELETING_ + Snmpv3Utils.getUsernameEngineIdString(pExistingUsmGetData.strUserName, pExistingUsmGetData.byteEngineId) + _USER + _FROM_THE_DEVICE + ".");
            }
            messages.add(SETTING_ + strUserName + _STATUS_TO_ + " "
                        + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(1) + "\"" + ".");
        }

        // The Vector is copied into an array because the popup methods take String[].
        messageStrings = new String[messages.size()];
        for(int i=0;i<messages.size();i++){
            messageStrings[i] = (String)messages.elementAt(i);
        }

        LOG.exit("prepareMessageForAddOperation", messageStrings);
        return messageStrings;
    }


    /**
     * strUserName is already the other MotoInform name when updateMotoInformUser recreates the
     * user, so the create and status lines name the new row, and the delete lines name the
     * original rows. Create and password lines only appear when pOldUsmGetData is set, meaning the
     * user is being recreated.
     */
    private String[] prepareMessageForUpdateMotoInformUserOperation(int operation, String strUserName, Snmpv3Utils.UsmSetData pUsmSetData, Snmpv3Utils.UsmGetData pOldUsmGetData, Snmpv3Utils.UsmGetData pNewUsmGetData, boolean isPreview){
        LOG.enter("prepareMessageForUpdateMotoInformUserOperation", new Object[]{Integer.toString(operation), strUserName, pUsmSetData, pOldUsmGetData, pNewUsmGetData, Boolean.valueOf(isPreview)});

        String[] messageStrings = null;
        Vector messages = null;
        String strUserName2 = null;

        messages = new Vector();
        strUserName2 = Snmpv3Utils.getUsernameEngineIdString(strUserName,pUsmSetData.byteNewEngineId) + _USER;

        if(isPreview){
            if(pOldUsmGetData != null){
                messages.add(strUserName2 + _WILL_BE_CREATED_ON_THE_DEVICE_WITH_
                            + "\"" + pUsmSetData.strNewSecurityLevel + "\""
                            + _SECURITY_LEVEL + ".");
                if(isUpdateAuthPassword(pUsmSetData)){
                    messages.add(strUserName2 + _AUTHENTICATION_PASSWORD_WILL_BE_CHANGED + ".");
                }
                if(isUpdatePrivPassword(pUsmSetData)){
                    messages.add(strUserName2 + _ENCRYPTION_PASSWORD_WILL_BE_CHANGED + ".");
                }
            }
            if(pOldUsmGetData != null){
                messages.add(Snmpv3Utils.getUsernameEngineIdString(pOldUsmGetData.strUserName, pUsmSetData.byteOldEngineId)
                            + _USER + _WILL_BE_DELETED_FROM_THE_DEVICE + ".");
            }
            if(pNewUsmGetData != null){
                messages.add(Snmpv3Utils.getUsernameEngineIdString(pNewUsmGetData.strUserName, pNewUsmGetData.byteEngineId)
                            + _USER + _WILL_BE_DELETED_FROM_THE_DEVICE + ".");
            }
            messages.add(strUserName2 + _STATUS_WILL_BE_SET_TO_ + " "
                        + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(1) + "\"" + ".");
        }
        else{
            if(pOldUsmGetData != null){
                messages.add(CREATING_ + strUserName2 + _ON_THE_DEVICE_WITH_
                            + "\"" + pUsmSetData.strNewSecurityLevel + "\""
                            + _SECURITY_LEVEL + ".");

                if(isUpdateAuthPassword(pUsmSetData)){
                    messages.add(CHANGING_ + strUserName2 + _AUTHENTICATION_PASSWORD + ".");
                }

                if(isUpdatePrivPassword(pUsmSetData)){
                    messages.add(CHANGING_ + strUserName2 + _ENCRYPTION_PASSWORD + ".");
                }
            }

            if(pOldUsmGetData != null){
                messages.add(DELETING_ + Snmpv3Utils.getUsernameEngineIdString(pOldUsmGetData.strUserName, pUsmSetData.byteOldEngineId)
                            + _USER + _FROM_THE_DEVICE+ ".");
            }
            if(pNewUsmGetData != null){
                messages.add(DELETING_ + Snmpv3Utils.getUsernameEngineIdString(pNewUsmGetData.strUserName, pNewUsmGetData.byteEngineId)
                            + _USER + _FROM_THE_DEVICE + ".");
            }
            messages.add(SETTING_ + strUserName2 + _STATUS_TO_ + " "
                        + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(1) + "\"" + ".");
        }

        messageStrings = new String[messages.size()];
        for(int i=0;i<messages.size();i++){
            messageStrings[i] = (String)messages.elementAt(i);
        }

        LOG.exit("prepareMessageForUpdateMotoInformUserOperation", messageStrings);
        return messageStrings;

    }


    /**
     * A non-null existing entry means a recreate, listed as delete then create; otherwise, when
     * passphrases change, the progress list begins with verifying the old passphrases. The status
     * line appears only for a recreate or a user that is not active, matching the last step of
     * updateRegularUser.
     */
    private String[] prepareMessageForUpdateRegularUserOperation(int operation, String strUserName, int userStatus, Snmpv3Utils.UsmSetData pUsmSetData, Snmpv3Utils.UsmGetData pExistingUsmGetData, boolean isPreview){
        LOG.enter("prepareMessageForUpdateRegularUserOperation", new Object[]{Integer.toString(operation), strUserName, Integer.toString(userStatus), pUsmSetData, pExistingUsmGetData, Boolean.valueOf(isPreview)});

        String[] messageStrings = null;
        Vector messages = null;
        String strUserName2 = null;

        messages = new Vector();
        strUserName2 = Snmpv3Utils.getUsernameEngineIdString(strUserName,pUsmSetData.byteNewEngineId) + _USER;

        if(isPreview){
            if(pExistingUsmGetData != null){
                messages.add(Snmpv3Utils.getUsernameEngineIdString(pExistingUsmGetData.strUserName, pUsmSetData.byteOldEngineId)
                            + _USER + _WILL_BE_DELETED_FROM_THE_DEVICE + ".");
                messages.add(strUserName2 + _WILL_BE_CREATED_ON_THE_DEVICE_WITH_
                           + "\"" + pUsmSetData.strNewSecurityLevel + "\""
                           + _SECURITY_LEVEL + ".");
            }

            if(isUpdateAuthPassword(pUsmSetData)){
                messages.add(strUserName2 + _AUTHENTICATION_PASSWORD_WILL_BE_CHANGED + ".");
            }
            if(isUpdatePrivPassword(pUsmSetData)){
                messages.add(strUserName2 + _ENCRYPTION_PASSWORD_WILL_BE_CHANGED + ".");
            }
            if(pExistingUsmGetData != null || userStatus != 1){
                messages.add(strUserName2 + _STATUS_WILL_BE_SET_TO_+ " "
                           + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(1) + "\"" + ".");
            }
        }
        else{
            if(pExistingUsmGetData == null){
                if(isUpdatePassword(pUsmSetData)){
                    messages.add(VERIFYING_ + strUserName2 + (Snmpv3Utils.isAuthPriv(pUsmSetData.strNewSecurityLevel)?_OLD_AUTHENTICATION_AND_OLD_ENCRYPTION_PASSWORDS:_OLD_AUTHENTICATION_PASSWORD_)  + ".");
                }
            }
            if(pExistingUsmGetData != null){
                messages.add(DELETING_ + Snmpv3Utils.getUsernameEngineIdString(pExistingUsmGetData.strUserName, pUsmSetData.byteOldEngineId)
                            + _USER + _FROM_THE_DEVICE + ".");
                messages.add(CREATING_ + strUserName2 + _ON_THE_DEVICE_WITH_
                            + "\"" + pUsmSetData.strNewSecurityLevel + "\""
                            + _SECURITY_LEVEL + ".");
            }

            if(isUpdateAuthPassword(pUsmSetData)){
                messages.add(CHANGING_ + strUserName2 + _AUTHENTICATION_PASSWORD + ".");
            }

            if(isUpdatePrivPassword(pUsmSetData)){
                messages.add(CHANGING_ + strUserName2 + _ENCRYPTION_PASSWORD + ".");
            }

            if(pExistingUsmGetData != null || userStatus != 1){
                messages.add(SETTING_ + strUserName2 + _STATUS_TO_ + " "
                            + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(1) + "\"" + ".");
            }
        }

        messageStrings = new String[messages.size()];
        for(int i=0;i<messages.size();i++){
            messageStrings[i] = (String)messages.elementAt(i);
        }

        LOG.exit("prepareMessageForUpdateRegularUserOperation", messageStrings);
        return messageStrings;

    }


    /**
     * A delete is a single step, so the list always has exactly one line.
     */
    private String[] prepareMessageForDeleteOperation(String strUserName, byte[] engineId, boolean isPreview){
        LOG.enter("prepareMessageForDeleteOperation", new Object[]{strUserName, engineId, Boolean.valueOf(isPreview)});

        String[] messageStrings = null;
        Vector messages = null;

        messages = new Vector();
        if(isPreview){
            messages.add(Snmpv3Utils.getUsernameEngineIdString(strUserName, engineId)
                        + _USER + _WILL_BE_DELETED_FROM_THE_DEVICE + ".");
        }
        else{
            messages.add(DELETING_ + Snmpv3Utils.getUsernameEngineIdString(strUserName, engineId)
                        + _USER + _FROM_THE_DEVICE + ".");
        }

        messageStrings = new String[messages.size()];
        for(int i=0;i<messages.size();i++){
            messageStrings[i] = (String)messages.elementAt(i);
        }

        LOG.exit("prepareMessageForDeleteOperation", messageStrings);
        return messageStrings;

    }

    /**
     * waits until information popup window is closed by the user
     */
    private void waitForInformationPopupToFinish()
    {
        LOG.enter("waitForInformationPopupToFinish");

        informationScreenThread.enableOkButton();

        while (true) {
            try {
                if (informationScreenThread.isAlive())
                    informationScreenThread.join();
            } catch(InterruptedException e) {
                LOG.error("waitForInformationPopupToFinish - exception was thrown", e);
                continue;
            }
            break;
        }       

        LOG.exit("waitForInformationPopupToFinish");
    }

    /**
     *   retrieves status of a specific user from a hashtable
     *   
     * @param strUserName
     * @param usmSetData
     * @return int user status
     */
    private int getUserStatus(String strUserName, Snmpv3Utils.UsmSetData usmSetData) {
        LOG.enter("getUserStatus", new Object[]{strUserName, usmSetData});

        Snmpv3Utils.UsmGetData userParams = null;
        int result = -99;
        String key = null;

        key = strUserName + "##" + Snmpv3Utils.convertBytesToString(usmSetData.byteOldEngineId);
        
        userParams = (Snmpv3Utils.UsmGetData) snmpv3UsersHashtable.get(key);
        if(userParams == null){
            LOG.error("getUserStatus - user parameters cannot be null");
            LOG.exit("getUserStatus", Integer.toString(-99));
            return -99;
        }
    
        result = userParams.nUserStatus;

        LOG.exit("getUserStatus", Integer.toString(result));
        return result;
    }


    /**
     * Reports a step using the connection's own USM entry in the failure text; the two-argument
     * overload is used when a different entry made the request.
     */
    private void updateOperationStatus(int ecode){
        LOG.enter("updateOperationStatus", new Object[]{Integer.toString(ecode)});

        updateOpStatus(ecode, ConnectionInfoObject.getSnmpv3UsmUserEntry());

        LOG.exit("updateOperationStatus");
    }


    private void updateOperationStatus(int ecode, Object pUsmUserEntry){
        LOG.enter("updateOperationStatus", new Object[]{Integer.toString(ecode), pUsmUserEntry});

        updateOpStatus(ecode, pUsmUserEntry);

        LOG.exit("updateOperationStatus");
    }


    /**
     * Marks the current step of the latest progress thread as succeeded, or as failed with a
     * message built from the error code, the entry and the agent's engine entry.
     */
    private void updateOpStatus(int ecode, Object pUsmUserEntry){
        LOG.enter("updateOpStatus", new Object[]{Integer.toString(ecode), pUsmUserEntry});

        String errorMessage = null;

        if (ecode == 0) {
            informationScreenThread.success();
        } else {
            errorMessage = Snmpv3Utils.prepareErrorMessage(OPERATION_FAILED, ecode, pUsmUserEntry, ConnectionInfoObject.getSnmpv3EngineEntry(), true);
            informationScreenThread.fail(errorMessage);
        }

        LOG.exit("updateOpStatus");
    }


    /**
     * Starts a new progress thread for the given lines and replaces the previous reference, so
     * each multi-step operation reports into its own popup.
     */
    private void displayInformationPopup(String[] messages){
        LOG.enter("displayInformationPopup", new Object[]{messages});

        informationScreenThread = new Snmpv3Utils.InformationScreenThread(1, informationScreen, messages);
        informationScreenThread.start();

        LOG.exit("displayInformationPopup");
    }


    /*
    -----------------------------------------------------------------------------------------------------------------------------------
    ----------------------------------------------------The Following are Validation Functions-----------------------------------------
    -----------------------------------------------------------------------------------------------------------------------------------
   */

    private boolean validateOldPasswords(Snmpv3Utils.UsmSetData pUsmSetData){
        LOG.enter("validateOldPasswords", new Object[]{pUsmSetData});

        boolean status = true;

        if(Snmpv3Utils.isAuthNoPrivOrAuthPriv(pUsmSetData.strNewSecurityLevel)){
            status = validatePassword(pUsmSetData.byteOldAuthPassword);
        }
        if (Snmpv3Utils.isAuthPriv(pUsmSetData.strNewSecurityLevel)) {
            status = status && validatePassword(pUsmSetData.byteOldPrivPassword);
        }

        LOG.exit("validateOldPasswords", Boolean.valueOf(status));
        return status;
    }

    
    /**
     * Same rule applied to the new passphrases; for example, AuthPriv needs both new passphrases
     * to be 8 to 64 bytes long.
     */
    private boolean validateNewPasswords(Snmpv3Utils.UsmSetData pUsmSetData) {
        LOG.enter("validateNewPasswords", new Object[]{pUsmSetData});

        boolean status = true;
        if(Snmpv3Utils.isAuthNoPrivOrAuthPriv(pUsmSetData.strNewSecurityLevel)){
            status = validatePassword(pUsmSetData.byteNewAuthPassword);
        }
        if (Snmpv3Utils.isAuthPriv(pUsmSetData.strNewSecurityLevel)){
            status = status && validatePassword(pUsmSetData.byteNewPrivPassword);
        }

        LOG.exit("validateNewPasswords", Boolean.valueOf(status));
        return status;
    }

    
    /**
     * Returns the passphrase a template-cloned row starts with: level 1 is authentication and
     * level 2 is encryption, read from Credential by resource name. Combinations not listed, such
     * as level 2 with AuthNoPriv, return null, and the callers zero the returned array after use.
     */
    private byte[] getTemplatePassword(int iPasswordLevel, String sSecurityLevel){
        LOG.enter("getTemplatePassword", new Object[]{Integer.toString(iPasswordLevel), sSecurityLevel});

        byte[] bTemplatePassword = null;
        if(credentialObject == null) {
            credentialObject = Credential.getInstance();
            if(credentialObject == null) {
                LOG.error("getTemplatePassword - Unexpected condition unable to instantiate Credential class");
                LOG.exit("getTemplatePassword", null);
                return null;
            }
        }
        switch(iPasswordLevel){
            case 1:
                if(sSecurityLevel.equals("AuthNoPriv")){ 
                     bTemplatePassword = credentialObject.getPasswordByte("resource1");
                } 
                else if (sSecurityLevel.equals("AuthPriv")){
                     bTemplatePassword = credentialObject.getPasswordByte("resource2");
                }
                break;

            case 2:
                if (sSecurityLevel.equals("AuthPriv")){
                    bTemplatePassword = credentialObject.getPasswordByte("resource3");
                }
                break;

            default:
                LOG.error("getTemplatePassword - Unexpected condition invalid parameter.");
                break;
        }

        LOG.exit("getTemplatePassword");
        return bTemplatePassword;
    }


    /**
     * Accepts lengths from 8 to 64 bytes inclusive; for example 7 bytes is rejected and 64 bytes
     * is accepted, and null is always rejected.
     */
    private boolean validatePassword(byte[] password){
        LOG.enter("validatePassword");

        boolean status = false;
        int iPassLength = 0;

        status = ((password != null) && 
                  (password.length <= 64 && 
                   password.length >= 8));

        LOG.exit("validatePassword", Boolean.valueOf(status));
        return status;
    }


    /**
     * True only for AuthPriv with a valid new encryption passphrase; a new passphrase outside 8 to
     * 64 bytes counts as not supplied.
     */
    private boolean isUpdatePrivPassword(Snmpv3Utils.UsmSetData pUsmSetData) {
        LOG.enter("isUpdatePrivPassword", new Object[]{pUsmSetData});

        boolean status = pUsmSetData.strNewSecurityLevel.equals("AuthPriv") 
            && validatePassword(pUsmSetData.byteNewPrivPassword);

        LOG.exit("isUpdatePrivPassword", Boolean.valueOf(status));
        return status;
    }


    /**
     * True for AuthNoPriv or AuthPriv with a valid new authentication passphrase, using the same
     * length rule.
     */
    private boolean isUpdateAuthPassword(Snmpv3Utils.UsmSetData pUsmSetData) {
        LOG.enter("isUpdateAuthPassword", new Object[]{pUsmSetData});

        boolean status = (pUsmSetData.strNewSecurityLevel.equals("AuthNoPriv") ||
                         pUsmSetData.strNewSecurityLevel.equals("AuthPriv"))
            && validatePassword(pUsmSetData.byteNewAuthPassword);

        LOG.exit("isUpdateAuthPassword", Boolean.valueOf(status));
        return status;
    }


    private boolean isUpdatePassword(Snmpv3Utils.UsmSetData pUsmSetData) {
        LOG.enter("isUpdatePassword", new Object[]{pUsmSetData});

        boolean result = (isUpdateAuthPassword(pUsmSetData) || isUpdatePrivPassword(pUsmSetData));

        LOG.exit("isUpdatePassword", Boolean.valueOf(result));
        return result;
    }

    /* 
    ----------------------------------------------------------------------------------------------------------------------------------
    ----------------------------------------------------The Following are User Manipulation Functions----------------------------------
    ----------------------------------------------------------------------------------------------------------------------------------
    */

    private int addUser(String strUserName, Snmpv3Utils.UsmSetData usmSetData){        
        LOG.enter("addUser", new Object[]{strUserName, usmSetData});

        int result = 0;
        byte[] bByte = null;
        Snmpv3Utils.UsmGetData pExistingUsmGetData = null;
        String strSecurityLevel = null;
        String strMessage[] = null;

        strSecurityLevel = usmSetData.strNewSecurityLevel;
        // For a MotoInform name, the other MotoInform name on the new engine is looked up so that
        // it can be removed once the new user is set up.
        if(Snmpv3Utils.isMotoInform(strUserName)) {
            String anotherUserName = Snmpv3Utils.anotherMotoInform(strUserName); 
            String key =  anotherUserName + "##" + Snmpv3Utils.convertBytesToString(usmSetData.byteNewEngineId);
            pExistingUsmGetData = (Snmpv3Utils.UsmGetData)snmpv3UsersHashtable.get(key);
        }

        // Ask the user to confirm the operations that will be performed
        strMessage = prepareMessageForAddOperation(strUserName, usmSetData, pExistingUsmGetData, true);
        result = informationScreen.displayConfirmPopup(THE_FOLLOWING_OPERATIONS_WILL_BE_PERFORMED, DO_YOU_WANT_TO_PROCEED, strMessage);
        // An answer of 8 is treated as declining, and the operation stops before anything is sent
        // to the device.
        if(result == 8) {
            LOG.error("addUser - operation cancelled by user");
            LOG.exit("addUser", Integer.toString(-52));
            return -52;
        }

        displayInformationPopup(prepareMessageForAddOperation(strUserName, usmSetData, pExistingUsmGetData, false));

        // create the user by cloning
        result = addUserToUsmTable(strUserName,usmSetData.byteNewEngineId,strSecurityLevel);
        Snmpv3Utils.sleep();
        updateOperationStatus(result);
        if(result ==0 && (strSecurityLevel.equals("AuthNoPriv") || strSecurityLevel.equals("AuthPriv"))){
    		// The device accepts a key change only if it is derived from the row's current key, so
    		// the old passphrase has to be the one the new row inherited: the template passphrase,
    		// or MotoAdmin's when MotoAdmin was the clone source.
    		bByte = getTemplatePassword(1, strSecurityLevel);
    		// when cloned from MotoAdmin, the old authentication passphrase is MotoAdmin's
            if (USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
            	USMUserEntry pAdminUser = (USMUserEntry) ConnectionInfoObject.getSnmpv3UsmUserEntry();
                if (null != pAdminUser) {
                    bByte = pAdminUser.getAuthPassword();
                }
            }
            result = updateAuthPrivPassword(strUserName,1,bByte,usmSetData.byteNewAuthPassword,usmSetData.byteOldEngineId,usmSetData.byteNewEngineId);
			Arrays.fill(bByte,(byte)0);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        if(result == 0 && (strSecurityLevel.equals("AuthPriv"))){
            bByte = getTemplatePassword(2, strSecurityLevel);
            // when cloned from MotoAdmin, the old encryption passphrase is MotoAdmin's
            if (USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
            	USMUserEntry pAdminUser = (USMUserEntry) ConnectionInfoObject.getSnmpv3UsmUserEntry();
                if (null != pAdminUser) {
                    bByte = pAdminUser.getPrivPassword();
                }
            }
            result = updateAuthPrivPassword(strUserName,2,bByte,usmSetData.byteNewPrivPassword, usmSetData.byteOldEngineId, usmSetData.byteNewEngineId);
            Arrays.fill(bByte,(byte)0);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        // The delete runs without preview, so it opens no popup of its own and its result is
        // reported in this operation's progress popup.
        if(result == 0 && pExistingUsmGetData != null) {
            result = deleteUser(pExistingUsmGetData.strUserName, pExistingUsmGetData.byteEngineId, false);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        } 
        if(result == 0){
            // set user as active
            result = setUserStatusInUsmTable(strUserName,usmSetData.byteNewEngineId,1);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        //Wait for the information screen Thread to finish
        waitForInformationPopupToFinish();

        LOG.exit("addUser", Integer.toString(result));
        return result;
    }


    /**
     * Has two paths. A changed level or operation 3 recreates the row: delete, clone with the new
     * level, change keys from the clone source's passphrase, then activate. Otherwise the keys are
     * changed in place from the user's old passphrases after those are checked against the device,
     * and the row is activated only when it is not already active.
     */
    private int updateRegularUser(int operation, String strUserName, int userStatus, Snmpv3Utils.UsmSetData usmSetData){
        LOG.enter("updateRegularUser", new Object[]{Integer.toString(operation), strUserName, Integer.toString(userStatus), usmSetData});

        int result = 0;
        byte[] bByte = null;
        Snmpv3Utils.UsmGetData pExistingUsmGetData = null;
        String key = null;

        String strMessage[] = null;

        if(Snmpv3Utils.hasSecurityLevelChanged(usmSetData) || operation == 3){
            // The user to recreate has to be cached under its old engine id; if it is not, the
            // result is -53 and processRequest opens the generic dialog.
            key = strUserName + "##" + Snmpv3Utils.convertBytesToString(usmSetData.byteOldEngineId);
            pExistingUsmGetData = (Snmpv3Utils.UsmGetData)snmpv3UsersHashtable.get(key);
            if(pExistingUsmGetData == null){
                LOG.error("updateRegularUser - user could not be found");
                LOG.exit("updateRegularUser", Integer.toString(-53));
                return -53;
            }
        }

        strMessage = prepareMessageForUpdateRegularUserOperation(operation, strUserName, userStatus, usmSetData, pExistingUsmGetData, true);
        result = informationScreen.displayConfirmPopup(THE_FOLLOWING_OPERATIONS_WILL_BE_PERFORMED, DO_YOU_WANT_TO_PROCEED, strMessage);
        if(result == 8) {
            LOG.error("updateRegularUser - operation cancelled by user");
            LOG.exit("updateRegularUser", Integer.toString(-52));
            return -52;
        }

        displayInformationPopup(prepareMessageForUpdateRegularUserOperation(operation, strUserName, userStatus, usmSetData, pExistingUsmGetData, false));

        // An in-place passphrase change first proves that the typed old passphrases work, because
        // the key change values are derived from them.
        if(pExistingUsmGetData == null && isUpdatePassword(usmSetData)){
            result = verifyUserOldPasswords(strUserName,usmSetData);
	        if(result != 0){
                // verifyUserOldPasswords builds an entry from the typed old passphrases, and for
                // MotoAdmin, whose entry the connection itself holds, a failed check re-adds the
                // connection's stored entry through addUSMUserEntry.
                if (USER_TO_CLONE_FROM.equals(strUserName)) {
                    PnmSnmp.addUSMUserEntry(ConnectionInfoObject.getSnmpv3UsmUserEntry());
                }
            }
            Snmpv3Utils.sleep();
            updateOperationStatus(result,usmUserEntry);
            if(result != 0){
                LOG.error("updateRegularUser - old verification failed");
                LOG.exit("updateRegularUser", Integer.toString(-52));
                // A failed check becomes -52, so processRequest opens no generic dialog; the
                // failure has already been shown in the progress popup, and the remaining steps
                // are skipped.
                result = -52;
            }
        }
        // The old row is destroyed before the clone because, when the old and new engine ids are
        // equal, the new row has the same index.
        if(result == 0 && pExistingUsmGetData != null) {
            result = deleteUser(pExistingUsmGetData.strUserName, pExistingUsmGetData.byteEngineId, false);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        if(result == 0 && pExistingUsmGetData != null) {
            result = addUserToUsmTable(strUserName,usmSetData.byteNewEngineId, usmSetData.strNewSecurityLevel);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        if(result ==0 && isUpdateAuthPassword(usmSetData)){
            bByte = getTemplatePassword(1, usmSetData.strNewSecurityLevel);
            // when cloned from MotoAdmin, the old authentication passphrase is MotoAdmin's
            if (USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
            	USMUserEntry pAdminUser = (USMUserEntry) ConnectionInfoObject.getSnmpv3UsmUserEntry();
                if (null != pAdminUser) {
                    bByte = pAdminUser.getAuthPassword();
                }
            }
            // After a recreate the row holds the clone source's passphrase, so that passphrase is
            // the old value; in place, the user's typed old passphrase is used instead.
            result = updateAuthPrivPassword(strUserName, 1, pExistingUsmGetData != null ? bByte : usmSetData.byteOldAuthPassword,
                                            usmSetData.byteNewAuthPassword, usmSetData.byteOldEngineId, usmSetData.byteNewEngineId);
            Arrays.fill(bByte,(byte)0);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        if(result == 0 && isUpdatePrivPassword(usmSetData)){
            bByte = getTemplatePassword(2, usmSetData.strNewSecurityLevel);
            // when cloned from MotoAdmin, the old encryption passphrase is MotoAdmin's
            if (USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
            	USMUserEntry pAdminUser = (USMUserEntry) ConnectionInfoObject.getSnmpv3UsmUserEntry();
                if (null != pAdminUser) {
                    bByte = pAdminUser.getPrivPassword();
                }
            }
            result = updateAuthPrivPassword(strUserName, 2, pExistingUsmGetData != null ? bByte : usmSetData.byteOldPrivPassword,
                                            usmSetData.byteNewPrivPassword, usmSetData.byteOldEngineId,usmSetData.byteNewEngineId);
            Arrays.fill(bByte,(byte)0);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        // Status is set only when the row was recreated (created with status 5) or was not active
        // before.
        if(result == 0 && (pExistingUsmGetData != null || userStatus != 1)){
            result = setUserStatusInUsmTable(strUserName, usmSetData.byteNewEngineId,1);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }
        //Wait for the information screen Thread to finish
        waitForInformationPopupToFinish();
        

        LOG.exit("updateRegularUser", Integer.toString(result));
        return result;
    }


    /**
     * When the engine, the level or a passphrase changes, the user moves to the other name from
     * anotherMotoInform. For example, name A at engine E1 moving to E2 creates the other name at
     * E2, changes its keys, deletes A at E1, deletes A at E2 if that was cached, then activates
     * the new row. With nothing changed, only the row under the original name is activated.
     */
    private int updateMotoInformUser(int operation, String strUserName, Snmpv3Utils.UsmSetData usmSetData){
        LOG.enter("updateMotoInformUser", new Object[]{Integer.toString(operation), strUserName, usmSetData});

        int result = 0;
        byte[] bByte = null;
        byte[] ownEngineId = null;
        Snmpv3Utils.UsmGetData pNewUsmGetData = null;
        Snmpv3Utils.UsmGetData pOldUsmGetData = null;
        String key = null;

        String strMessage[] = null;

        if(!Snmpv3Utils.compareEngines(usmSetData.byteOldEngineId, usmSetData.byteNewEngineId) ||
            Snmpv3Utils.hasSecurityLevelChanged(usmSetData) || isUpdatePassword(usmSetData)){
            if(!Snmpv3Utils.compareEngines(usmSetData.byteOldEngineId, usmSetData.byteNewEngineId)){
                key = strUserName + "##" + Snmpv3Utils.convertBytesToString(usmSetData.byteNewEngineId);
                pNewUsmGetData = (Snmpv3Utils.UsmGetData)snmpv3UsersHashtable.get(key);
            }
            key = strUserName + "##" + Snmpv3Utils.convertBytesToString(usmSetData.byteOldEngineId);
            pOldUsmGetData = (Snmpv3Utils.UsmGetData)snmpv3UsersHashtable.get(key);
            if(pOldUsmGetData == null){
                LOG.error("updateMotoInformUser - user could not be found");
                LOG.exit("updateMotoInformUser", Integer.toString(-53));
                return -53;
            }

            // The agent's engine id has to pass the MotoAdmin engine-id check; it is later used as
            // the old engine id for the key change.
            ownEngineId = PnmSnmp.snmpv3GetEngineIdFromEngineEntry(ConnectionInfoObject.getSnmpv3EngineEntry());
            if(!Snmpv3Utils.isEngineIdValid(USER_TO_CLONE_FROM,ownEngineId)){
                LOG.error("updateMotoInformUser - unable to retrieve agent's engine id");
                LOG.exit("updateMotoInformUser", Integer.toString(-53));
                return -53;
            }

            // From here on strUserName is the other MotoInform name, and both the messages and the
            // device steps refer to it.
            strUserName = Snmpv3Utils.anotherMotoInform(strUserName);
        }

        strMessage = prepareMessageForUpdateMotoInformUserOperation(operation, strUserName, usmSetData, pOldUsmGetData, pNewUsmGetData, true);
        result = informationScreen.displayConfirmPopup(THE_FOLLOWING_OPERATIONS_WILL_BE_PERFORMED, DO_YOU_WANT_TO_PROCEED, strMessage);
        if(result == 8) {
            LOG.error("updateMotoInformUser - operation canceled by user");
            LOG.exit("updateMotoInformUser", Integer.toString(-52));
            return -52;
        }

        displayInformationPopup(prepareMessageForUpdateMotoInformUserOperation(operation, strUserName, usmSetData, pOldUsmGetData, pNewUsmGetData, false));

        if(pOldUsmGetData != null){
            // The caller's usmSetData is changed here: its old engine id is replaced by the
            // agent's, and the key changes below use that value.
            usmSetData.byteOldEngineId = ownEngineId;  

            result = addUserToUsmTable(strUserName,usmSetData.byteNewEngineId, usmSetData.strNewSecurityLevel);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);

            if(result ==0 && isUpdateAuthPassword(usmSetData)){
                bByte = getTemplatePassword(1, usmSetData.strNewSecurityLevel);
                // when cloned from MotoAdmin, the old authentication passphrase is MotoAdmin's
                if (USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
                	USMUserEntry pAdminUser = (USMUserEntry) ConnectionInfoObject.getSnmpv3UsmUserEntry();
                    if (null != pAdminUser) {
                        bByte = pAdminUser.getAuthPassword();
                    }
                }
                result = updateAuthPrivPassword(strUserName, 1, bByte, usmSetData.byteNewAuthPassword, usmSetData.byteOldEngineId, usmSetData.byteNewEngineId);
                Arrays.fill(bByte,(byte)0);
                Snmpv3Utils.sleep();
                updateOperationStatus(result);
            }

            if(result ==0 && isUpdatePrivPassword(usmSetData)){
                bByte = getTemplatePassword(2, usmSetData.strNewSecurityLevel);
                // when cloned from MotoAdmin, the old encryption passphrase is MotoAdmin's
                if (USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
                	USMUserEntry pAdminUser = (USMUserEntry) ConnectionInfoObject.getSnmpv3UsmUserEntry();
                    if (null != pAdminUser) {
                        bByte = pAdminUser.getPrivPassword();
                    }
                }
                result = updateAuthPrivPassword(strUserName, 2, bByte, usmSetData.byteNewPrivPassword, usmSetData.byteOldEngineId, usmSetData.byteNewEngineId);
                Arrays.fill(bByte,(byte)0);
                Snmpv3Utils.sleep();
                updateOperationStatus(result);
            }
        }

        if(result ==0 && pOldUsmGetData != null) {
            result = deleteUser(pOldUsmGetData.strUserName, pOldUsmGetData.byteEngineId, false);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }

        // A row under the original name on the new engine would sit beside the recreated user, so
        // it is destroyed too, but only if it was cached.
        if(result ==0 && pOldUsmGetData != null && pNewUsmGetData != null) {
            result = deleteUser(pNewUsmGetData.strUserName, pNewUsmGetData.byteEngineId, false);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }

        if(result ==0){
            result = setUserStatusInUsmTable(strUserName, usmSetData.byteNewEngineId,1);
            Snmpv3Utils.sleep();
            updateOperationStatus(result);
        }

        //Wait for the information screen Thread to finish
        waitForInformationPopupToFinish();

        LOG.exit("updateMotoInformUser", Integer.toString(result));
        return result;
    }


    /**
     * Clones a new USM row for the name and engine with status 5, after making sure a listed
     * user's VACM group fits the security level. It returns 0, a negative error code, or -100 when
     * the user declines a timeout retry; the row stays not active until setUserStatusInUsmTable
     * activates it.
     */
    private int addUserToUsmTable(String strUserName, byte[] engineId, String strSecurityLevel){
        LOG.enter("addUserToUsmTable", new Object[]{strUserName, engineId, strSecurityLevel});

        String[] cmdParams = null;
        String strCloneFrom =null;
        DataObject response = null;
        int spinLock = -99;
        int result = -1;
        int cmd = 0;
        int cmdParamsNumber = -1;
        String strUsmUserIndex = null;
        String strVacmIndex = null;
        String strUsmUserCloneFromIndex = null;
        int index = 0;
        int skipIndex = 0;
        String vacmGroupName = null;
        String timeoutMessage = CREATING_ + Snmpv3Utils.getUsernameEngineIdString(strUserName,engineId) + _USER_TIMED_OUT_DO_YOU_WANT_TO_RETRY;
        boolean manageVacmSecurityToGroupTable = false;
        Vector vacmSecurityToGroupTableEntryInfo = null;
        // only these users get their VACM group managed here
        for(int i = 0; i < SNMPV3_MODIFY_VACM_USERS.length; i++){
            if(SNMPV3_MODIFY_VACM_USERS[i].equals(strUserName)){
                manageVacmSecurityToGroupTable = true;
                break;
            }
        }

        if(manageVacmSecurityToGroupTable){
            // A listed user whose level matches no group gets null, and the add stops with -99.
            vacmGroupName = getVacmAccessGroupName(strUserName, strSecurityLevel);
            if(vacmGroupName == null){
                return -99;
            }

            // The reply is [code, group name]. -26 means no VACM entry exists, so one is created
            // now with the right group; a matching group needs no change, while a different group
            // is rewritten in the same request as the clone, using a MODIFY_VACM command. Any
            // other code stops the add.
            vacmSecurityToGroupTableEntryInfo = verifyUserHasEntryInVacmSecurityToGroupTable(strUserName, timeoutMessage);
            result = ((Integer)vacmSecurityToGroupTableEntryInfo.elementAt(0)).intValue();
            switch(result){
                case -26:
                    result = addEntryToVacmSecurityToGroupTable(strUserName, engineId, vacmGroupName, timeoutMessage);
                    if(result != 0){
                        return result;
                    }
                    manageVacmSecurityToGroupTable = false; // the entry was just created with the right group
                    break;

                case 0:
                    if(((String)vacmSecurityToGroupTableEntryInfo.elementAt(1)).equals(vacmGroupName)){ 
                        manageVacmSecurityToGroupTable = false; // Nothing to do in the vacmSecurityToGroupTable.
                    }
                    else{ // the group name is set together with the user clone request
                        strVacmIndex = Snmpv3Utils.createVacmRowIndex(strUserName.getBytes());
                        if(strVacmIndex == null){
                            return -99;
                        }
                    }
                    break;

                default: 
                    return result;
            }
        }

        // get the uSM table spin lock
        if((spinLock = getUsmTableSpinLock(timeoutMessage)) < 0){
            LOG.error("addUserToUsmTable - cannot retrieve spin lock");
            LOG.exit("addUserToUsmTable", Integer.toString(spinLock));
            return spinLock;
        }

        // clone from

		if(!USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
            if(strSecurityLevel.equals("NoAuthNoPriv")){                
                sCloneFromUserName = "MotoTemplateNoAuthNoPriv";
            }
            else  if(strSecurityLevel.equals("AuthNoPriv")){
                sCloneFromUserName = "MotoTemplateAuthNoPriv";
            }
            else  if(strSecurityLevel.equals("AuthPriv")){
                sCloneFromUserName = "MotoTemplateAuthPriv";
            }
            else{
                LOG.error("addUserToUsmTable - unkown error occured");
                LOG.exit("addUserToUsmTable", Integer.toString(-99));
                return -99;
            }
        }

        strUsmUserIndex = Snmpv3Utils.createUsmRowIndex(strUserName.getBytes(), engineId);
        // The clone source is always read from the agent's own engine, while the new row is
        // indexed by the requested engine id.
        strUsmUserCloneFromIndex = Snmpv3Utils.createUsmRowIndex(sCloneFromUserName.getBytes(), ConnectionInfoObject.getSnmpv3EngineEntry());
        if(!(strUsmUserIndex == null || strUsmUserCloneFromIndex == null)){
            if(USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
                cmd = manageVacmSecurityToGroupTable?CLONE_USER_AND_MODIFY_VACM_COMMAND:CLONE_USER_COMMAND;
			    cmdParamsNumber = getCommandParamsNumber(cmd);
			} else { // cloning from one of the template users
                cmd = manageVacmSecurityToGroupTable?CLONE_USM_USER_FROM_TEMPLATE_AND_MODIFY_VACM_COMMAND:CLONE_USM_USER_FROM_TEMPLATE_COMMAND;
		        cmdParamsNumber = getCommandParamsNumber(cmd);
			}
            if(cmdParamsNumber == -1){
                LOG.error("addUserToUsmTable - invalid number of parameters");
                LOG.exit("addUserToUsmTable", Integer.toString(-99));
                return -99;
			}
            cmdParams  = new String[cmdParamsNumber];
				
			// when cloning from MotoAdmin, the auth and priv protocols are set explicitly
			if(USER_TO_CLONE_FROM.equals(sCloneFromUserName)) {
				skipIndex = 4;
				cmdParams[4] = strUsmUserIndex;
                cmdParams[6] = strUsmUserIndex;
				if(strSecurityLevel.equals("NoAuthNoPriv")){  
				    cmdParams[5] = NO_AUTH;
				    cmdParams[7] = NO_PRIV;
				}
                else if(strSecurityLevel.equals("AuthNoPriv")){
                    cmdParams[5] = SHA_AUTH; 
                    cmdParams[7] = NO_PRIV;
                }
                else if(strSecurityLevel.equals("AuthPriv")){
					// AuthPriv keeps the cloned protocols, so the template clone command is used
					cmd = manageVacmSecurityToGroupTable?CLONE_USM_USER_FROM_TEMPLATE_AND_MODIFY_VACM_COMMAND:CLONE_USM_USER_FROM_TEMPLATE_COMMAND;
					cmdParamsNumber = getCommandParamsNumber(cmd);
					cmdParams = new String[cmdParamsNumber];
					skipIndex = 0;
				}
				else{
                    LOG.error("addUserToUsmTable - unknown security level");
                    LOG.exit("addUserToUsmTable", Integer.toString(-99));
                    return -99;
                }
            } 

			//These are the spinlock index, usm parameters required to clone the user
            cmdParams[0] = "";
            cmdParams[1] = Integer.toString(spinLock);
            cmdParams[2] = strUsmUserIndex;
            cmdParams[3] = USM_USER_CLONE_FROM+strUsmUserCloneFromIndex;


            //This is the row status of the new user (createAndWait)
            cmdParams[4+skipIndex] = strUsmUserIndex;
            // The row is left in createAndWait so that it cannot be used until its keys have been
            // changed and it is activated.
            cmdParams[5+skipIndex] = Integer.toString(5);

			//These are vacm parameters required to clone the user
            if(manageVacmSecurityToGroupTable){
                cmdParams[6+skipIndex] = strVacmIndex;
                cmdParams[7+skipIndex] = vacmGroupName;
            }

            response = cmdHandler.processSyncRequest(cmd, cmdParams);
            if(response == null){
                LOG.error("addUserToUsmTable - command object is null");
                LOG.exit("addUserToUsmTable", Integer.toString(-99));
                return -99;
            }

            // A timed-out clone may still have been applied, so the device is polled for the row
            // before asking again. 0 means the row exists and counts as success; another error
            // ends the loop and is returned; declining returns -100.
            if((result =response.getError()) != 0){
                while(result == -100){
                    result = verifyUserIsPresentOnDevice(strUserName,engineId);
                    if(result == -100){
                        if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8){
                            LOG.exit("addUserToUsmTable", Integer.toString(-100));
                            return -100;
                        }
                    }
                }
            }

        } else{
            // Reached when either row index could not be built.
            return -99;
        }
        
        LOG.exit("addUserToUsmTable", Integer.toString(result));
        return result;
    }


    /**
     * Maps user and level to a VACM group; for example MotoRTU with AuthPriv gives
     * general_grp_authpriv, and MotoMaster with NoAuthNoPriv gives MotoMaster_grp_noauthnopriv.
     * MotoAdmin and MotoInform users get null with a warning, as do unknown names or levels.
     */
    private String getVacmAccessGroupName(String strUserName, String strSecurityLevel){
        LOG.enter("getVacmAccessGroupName", new Object[]{strUserName, strSecurityLevel});

        String strGroupName = null;
        boolean isMotoMaster = false;
        boolean isGeneralUser = false;

        if(strUserName.equals(USER_TO_CLONE_FROM) || Snmpv3Utils.isMotoInform(strUserName)) {
            LOG.warn("getVacmAccessGroupName - CSS shouldn't modify neither MotoInform nor MotoAdmin");
            LOG.exit("getVacmAccessGroupName", null);
			return null;
        }

        //Verify Access Group
        if(strUserName.equals("MotoCSS") || 
		   strUserName.equals("MotoRTU") ||
		   strUserName.equals("MotoSWDL")) {
            isGeneralUser = true;
		}

        isMotoMaster = strUserName.equals("MotoMaster");

        if(strSecurityLevel.equals("NoAuthNoPriv")){ 
		    if (isGeneralUser == true) {
				strGroupName = REGULAR_USER_NO_AUTH_NO_PRIV_GROUP;
            }
			else if (isMotoMaster) {
				strGroupName = MOTO_MASTER_NO_AUTH_NO_PRIV_GROUP;
			}
        }
        else if(strSecurityLevel.equals("AuthNoPriv")){
		    if (isGeneralUser == true) {
		        strGroupName = REGULAR_USER_AUTH_NO_PRIV_GROUP;
			}
			else if (isMotoMaster) {
				strGroupName = MOTO_MASTER_AUTH_NO_PRIV_GROUP;
			}
		}
        else if(strSecurityLevel.equals("AuthPriv")){
		    if (isGeneralUser == true) {
		        strGroupName = REGULAR_USER_AUTH_PRIV_GROUP;
			} 
			else if (isMotoMaster) {
				strGroupName = MOTO_MASTER_AUTH_PRIV_GROUP;
			}
		}

        LOG.exit("getVacmAccessGroupName", Boolean.valueOf(strGroupName));
        return strGroupName;
    }
    

    /**
     * Destroys the row by setting status 6. In preview mode it runs as a complete operation with
     * its own confirmation, progress popup and wait; otherwise it is one step of a larger
     * operation, and the caller reports the result.
     */
    private int deleteUser(String strUserName,byte[] engineId,boolean isPreview){
        LOG.enter("deleteUser", new Object[]{strUserName,engineId,Boolean.valueOf(isPreview)});

        String strMessage[] = null;
        int result = -99;

        if(isPreview){
            strMessage = prepareMessageForDeleteOperation(strUserName,engineId,true);
            result = informationScreen.displayConfirmPopup(THE_FOLLOWING_OPERATIONS_WILL_BE_PERFORMED, DO_YOU_WANT_TO_PROCEED, strMessage);
            if(result == 8) {
                LOG.error("deleteUser - operation was canceled by user");
                LOG.exit("deleteUser", Integer.toString(-52));
                return -52;
            }
            displayInformationPopup(prepareMessageForDeleteOperation(strUserName,engineId,false));
        }
        result = setUserStatusInUsmTable(strUserName,engineId,6);
        if(isPreview){
            Snmpv3Utils.sleep();
            updateOperationStatus(result);

            //Wait for the information screen Thread to finish
            waitForInformationPopupToFinish();
        }

        LOG.exit("deleteUser", Integer.toString(result));
        return result;
    }


    /**
     * Changes the authentication key (level 1) or encryption key (level 2) of one row. A key
     * change value and a random value are derived from the old and new passphrases and the two
     * engine ids, then written together with the spin lock. The random value goes into
     * usmUserPublic so that, after a timeout, reading it back shows whether the change was
     * applied.
     */
    private int updateAuthPrivPassword(String strUsername,int iPasswordLevel,byte[] oldPassword,byte[] newPassword,byte[] ownEngineId, byte[] newEngineId){
        LOG.enter("updateAuthPrivPassword",new Object[]{strUsername,Integer.toString(iPasswordLevel),"old password","new password",ownEngineId,newEngineId});

        int result = -99;
        int spinLock = -1;
        int cmd = -1;
        int cmdParamsNumber = -1;
        String strUsmUserIndex = null;
        String keyChange = null;
        String randomValue = null;
        String strError = null;
        Vector vUsers = null;
        String[] cmdParams = null;
        DataObject response = null;
        String timeoutMessage = null;

        if((strUsername == null) || (oldPassword == null) || (newPassword == null) || (ownEngineId == null) || (newEngineId == null)){
            LOG.error("updateAuthPrivPassword - entry parameters cannot be empty");
            LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
            return -99;
        }

        timeoutMessage = CHANGING_ + Snmpv3Utils.getUsernameEngineIdString(strUsername,newEngineId) + _USER
                       + ((iPasswordLevel == 1)?_AUTHENTICATION_PASSWORD:_ENCRYPTION_PASSWORD)
                       + _TIMED_OUT_DO_YOU_WANT_TO_RETRY;

        // get spin lock
        if((spinLock = getUsmTableSpinLock(timeoutMessage)) < 0){
            LOG.error("updateAuthPrivPassword - cannot retrieve spin lock");
            LOG.exit("updateAuthPrivPassword", Integer.toString(spinLock));
            return spinLock;
        }

        // prepare necessary data for cmd
        strUsmUserIndex = Snmpv3Utils.createUsmRowIndex(strUsername.getBytes(), newEngineId);
        if(strUsmUserIndex == null){
            LOG.error("updateAuthPrivPassword - row index cannot be null");
            LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
            return -99;
        }

        // set new password
        vUsers = PnmSnmp.snmpv3GetKeyChange(iPasswordLevel, oldPassword, newPassword, ownEngineId, newEngineId);
        if(vUsers == null){
            LOG.error("updateAuthPrivPassword - empty keychange vector was retrieved");
            LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
            return -99;
        }

        // The vector from snmpv3GetKeyChange holds the key change value first and the random
        // public value second.
        keyChange = (String)vUsers.elementAt(0);
        randomValue = (String)vUsers.elementAt(1);
        if((keyChange == null) || (randomValue == null)){
            LOG.error("updateAuthPrivPassword - neither keyChange nor randomValue can be null");
            LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
            return -99;
        }
        switch (iPasswordLevel){
            case 1:
                // MotoAdmin uses the "own key" commands, so that the user doing the change can
                // change its own key.
                cmd = strUsername.equals(USER_TO_CLONE_FROM)?CHANGE_USM_USER_OWN_AUTH_KEY_COMMAND:CHANGE_USM_USER_AUTH_KEY_COMMAND;
                break;

            case 2:
                cmd = strUsername.equals(USER_TO_CLONE_FROM)?CHANGE_USM_USER_OWN_PRIV_KEY_COMMAND:CHANGE_USM_USER_PRIV_KEY_COMMAND;
                break;

            default:
                LOG.error("updateAuthPrivPassword - invalid auth level");
                LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
                return -99;
        }
        
        cmdParamsNumber = getCommandParamsNumber(cmd);
        if(cmdParamsNumber == -1){
            LOG.error("updateAuthPrivPassword - invalid number of command parameters");
            LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
            return -99;
        }

        cmdParams = new String[cmdParamsNumber];
        // The parameters are three instanceId/value pairs: the spin lock, the key change on the
        // user's row, and usmUserPublic on the same row.
        cmdParams[0] = "";
        cmdParams[1] = Integer.toString(spinLock);
        cmdParams[2] = strUsmUserIndex;
        cmdParams[3] = keyChange;
        cmdParams[4] = strUsmUserIndex;
        cmdParams[5] = randomValue;
        response = cmdHandler.processSyncRequest(cmd, cmdParams);

        if(response == null){
            LOG.error("updateAuthPrivPassword - command object cannot be null");
            LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
            return -99;
        }
        if((result = response.getError()) != 0) {
            // After a timeout, the public value is read back. A match ends the loop with 0, a
            // mismatch returns -99, another timeout asks the user again, and any other code ends
            // the loop and is returned.
            while (result == -100) {
                // Verify if password are really updated before retrying.
                vUsers = getUserPublicValueFromUsmTable(strUsername, newEngineId);
                result = ((Integer)vUsers.elementAt(0)).intValue();
                switch(result) {
                	case -100: 
                        if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8) {
                            LOG.error("updateAuthPrivPassword - user canceled retry operation");
                            LOG.exit("updateAuthPrivPassword", Integer.toString(-100));
                            return -100;
                        }
						break;

					case 0: // the public value must match the one that was sent
	                    if(!randomValue.equals((String)vUsers.elementAt(1))) { 
 	                        LOG.error("updateAuthPrivPassword - password update failed");
		                    LOG.exit("updateAuthPrivPassword", Integer.toString(-99));
			                return -99;
	                    }
						break;

					default:
						break;
				}
            }
        }
      
        // For MotoAdmin the locally stored passphrase has to be updated too.
        if((result == 0) && 
           USER_TO_CLONE_FROM.equals(strUsername) &&
           !PnmSnmp.snmpv3UpdatePassword(ConnectionInfoObject.getSnmpv3UsmUserEntry(), newPassword,iPasswordLevel)) { 
            // Failing to update MotoAdmin's stored passphrase is only logged; the device change
            // already succeeded, so the result stays 0.
            LOG.error("updateAuthPrivPassword - Unexpected condition failed to update MotoAdmin passhrase: " + iPasswordLevel);
        }
        
        LOG.exit("updateAuthPrivPassword", Integer.toString(result));
        return result;
    }


    /**
     * Sets a row's status to 1, 2 or 6 only, and never sets MotoAdmin to anything other than 1. A
     * timeout on 1 or 2 asks whether to resend; a destroy (6) is not resent but confirmed by
     * polling until the row is gone.
     */
    private int setUserStatusInUsmTable(String strUsername, byte[] engineId, int status){
        LOG.enter("setUserStatusInUsmTable", new Object[]{strUsername, engineId, Integer.toString(status)});

        int result = -99;
        int cmdParamsNumber = -1;
        String[] cmdParams = null;
        DataObject response = null;
        String timeoutMessage = null;

        if((strUsername == null) || (engineId == null)){
            LOG.error("setUserStatusInUsmTable - neither user name nor engine id can be null");
            LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
            return -99;
        }

        if(strUsername.equals(USER_TO_CLONE_FROM) && status != 1){
            LOG.error("setUserStatusInUsmTable - cannot set state to not-active for MotoAdmin");
            LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
            return -99;
        }
        if((status != 1) && 
           (status != 2) && 
           (status != 6)){
            LOG.error("setUserStatusInUsmTable - only ACTIVE, NOT_IN_SERVICE or DESTROY statuses are allowed");
            LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
            return -99;
        }

        // get number of parameters
        cmdParamsNumber = getCommandParamsNumber(SET_USM_USER_STATUS_COMMAND);
        if(cmdParamsNumber == -1){
            LOG.error("setUserStatusInUsmTable - invalid parameters number for this command");
            LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
            return -99;
        }

        cmdParams = new String[cmdParamsNumber];
        cmdParams[0] = Snmpv3Utils.createUsmRowIndex(strUsername.getBytes(), engineId);
        if (cmdParams[0] == null){
            LOG.error("setUserStatusInUsmTable - row index cannot be null");
            LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
            return -99;
        }

        cmdParams[1] = Integer.toString(status);

        response = cmdHandler.processSyncRequest(SET_USM_USER_STATUS_COMMAND, cmdParams);
        if(response == null){
            LOG.error("setUserStatusInUsmTable - command odbject cannot be null");
            LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
            return -99;
        }
        else result =response.getError();

        // Only status 1 or 2 is resent after a timeout; a destroy that timed out may already have
        // been applied, so it goes on to the absence check below instead.
        while(result == -100 && (status == 1 || status == 2)){
            timeoutMessage  = SETTING_ + Snmpv3Utils.getUsernameEngineIdString(strUsername,engineId) + _USER_STATUS_TO_ 
                            + "\"" + Snmpv3Utils.convertUserStatusFromIntToString(status) + "\""
                            + _TIMED_OUT_DO_YOU_WANT_TO_RETRY;
            if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8) {
                LOG.warn("setUserStatusInUsmTable - user canceled retry operation");
                LOG.exit("setUserStatusInUsmTable", Integer.toString(-100));
                return -100;
    		}
            response = cmdHandler.processSyncRequest(SET_USM_USER_STATUS_COMMAND, cmdParams);
            if (response == null) {	
                LOG.error("setUserStatusInUsmTable - command object cannot be null");
        		LOG.exit("setUserStatusInUsmTable", Integer.toString(-99));
        		return -99;
            }
            result = response.getError();
        }

	    if((result == 0) || (result == -100)){
            if(status == 6){
                // Success or a timeout on a destroy is confirmed by checking that the row is gone.
                // For example, a timed-out destroy whose follow-up read gets -26 ends with 0;
                // declining the retry returns -100.
                while((result = verifyUserIsNotPresentOnDevice(strUsername,engineId)) == -100){
                    timeoutMessage = DELETING_ + Snmpv3Utils.getUsernameEngineIdString(strUsername,engineId) + _USER_TIMED_OUT_DO_YOU_WANT_TO_RETRY;
                    if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8) {
                        result = -100;
    	                LOG.error("setUserStatusInUsmTable - user canceled retry operation");
		                LOG.exit("setUserStatusInUsmTable", Integer.toString(-100));
                        return -100;
	                }
                }
            }
        }

        LOG.exit("setUserStatusInUsmTable", Integer.toString(result));
        return result;
    }


    /**
     * Creates the VACM security-to-group row for the user with the given group in a single
     * request. After a timeout the entry is read back: the same group gives 0, a different group
     * gives -99, and a declined retry leaves -100.
     */
    private int addEntryToVacmSecurityToGroupTable(String strUserName, byte[] engineId, String strGroupName, String timeoutMessage){
        LOG.enter("addEntryToVacmSecurityToGroupTable", new Object[]{strUserName, engineId, strGroupName, timeoutMessage});

        int cmdParamsNumber = -1;
        String strVacmIndex  = null;
        String[] cmdParams = null;
        Vector vacmGroupEntryInfo = null;
        int result = -1;
        DataObject response = null;

        cmdParamsNumber = getCommandParamsNumber(ADD_GROUP_NAME_TO_VACM_COMMAND);
        if(cmdParamsNumber == -1){
            LOG.error("addEntryToVacmSecurityToGroupTable - invalid number of parameters");
            LOG.exit("addEntryToVacmSecurityToGroupTable", Integer.toString(-99));
            return -99;
        }

        cmdParams = new String[cmdParamsNumber];
        strVacmIndex = Snmpv3Utils.createVacmRowIndex(strUserName.getBytes());
        if(strVacmIndex == null){
            LOG.error("addEntryToVacmSecurityToGroupTable - row index could not be created");
            LOG.exit("addEntryToVacmSecurityToGroupTable", Integer.toString(-99));
            return -99;
        }

        cmdParams[0] = strVacmIndex;
        cmdParams[1] = strGroupName;
        cmdParams[2] = strVacmIndex;
        // The status is sent as the decimal string, as with every value in these parameter arrays.
        cmdParams[3] = Integer.toString(4);

        response = cmdHandler.processSyncRequest(ADD_GROUP_NAME_TO_VACM_COMMAND, cmdParams);
        if(response == null){ 
            LOG.error("addEntryToVacmSecurityToGroupTable - command object cannot be null");
            LOG.exit("addEntryToVacmSecurityToGroupTable", Integer.toString(-99));
            return -99;
        }

        result = response.getError();
        while (result == -100) {
            if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8) {
                result = -100;
                break;
            }

            // Now we have to verify that entry has been created.
            vacmGroupEntryInfo = verifyUserHasEntryInVacmSecurityToGroupTable(strUserName, timeoutMessage);
            result = ((Integer)vacmGroupEntryInfo.elementAt(0)).intValue(); 
            if((result == 0) && 
               !((String)vacmGroupEntryInfo.elementAt(1)).equals(strGroupName)){
                result = -99;
            }
        }

        LOG.exit("addEntryToVacmSecurityToGroupTable", Integer.toString(result));
        return result;
    }


    /*
    -----------------------------------------------------------------------------------------------------------------------------------
    ---------------------------------------------------------The Following are Verification Functions--------------------------------------
    -----------------------------------------------------------------------------------------------------------------------------------
   */

    private Vector verifyUserHasEntryInVacmSecurityToGroupTable(String strUserName, String timeoutMessage){
        LOG.enter("verifyUserHasEntryInVacmSecurityToGroupTable", new Object[]{strUserName, timeoutMessage});

        int result = 0;
        String[] cmdParams = null;
        DataObject response = null;
        Vector vacmGroupEntryInfo = null;
        int cmdParamsNumber = -1;

        cmdParamsNumber = getCommandParamsNumber(GET_USM_VACM_GROUP_NAME_COMMAND);
        if( cmdParamsNumber == -1){
            result = -99;
        }

        if(result == 0){
            cmdParams = new String[cmdParamsNumber];
            cmdParams[0] = Snmpv3Utils.createVacmRowIndex(strUserName.getBytes());
            if(cmdParams[0] == null){
                result = -99;
            }
        }
        
        if(result == 0){
            response = cmdHandler.processSyncRequest(GET_USM_VACM_GROUP_NAME_COMMAND, cmdParams);
            if(response == null){ 
                result = -99;
            }
            else{
                result = response.getError();
            }
        }

        while (result == -100) {
            if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8) {
                result = -100;
                break;
            }
            response = cmdHandler.processSyncRequest(GET_USM_VACM_GROUP_NAME_COMMAND, cmdParams);
            if(response == null){
                result = -99;
            }
            else{
                result = response.getError();
            }
        }

        vacmGroupEntryInfo = new Vector();
        vacmGroupEntryInfo.add(Integer.valueOf(result));
        // The group name is the value half of the single pair, at index 1, and it is read only on
        // success, since response can be null otherwise.
        vacmGroupEntryInfo.add((result == 0)?(String)response.getParameterValue(1):null);
        LOG.exit("verifyUserHasEntryInVacmSecurityToGroupTable", vacmGroupEntryInfo);
        return vacmGroupEntryInfo;
    }


    /**
     * Reads usmUserPublic to confirm that a destroyed row is gone. A readable row gives -99 and
     * -26 gives 0; other codes, such as -100, are passed through so that the caller's loop can
     * retry.
     */
    private int verifyUserIsNotPresentOnDevice(String strUserName, byte[] engineId){
        LOG.enter("verifyUserIsNotPresentOnDevice", new Object[]{strUserName, engineId});

        int status = -99;
        int cmdParamsNumber = -1;
        String[] cmdParams = null;
        DataObject response = null;

        cmdParamsNumber = getCommandParamsNumber(GET_USM_USER_PUBLIC_COMMAND);
        if(cmdParamsNumber == -1){
            LOG.error("verifyUserIsNotPresentOnDevice - invalid number of parameters");
            LOG.exit("verifyUserIsNotPresentOnDevice", Integer.toString(-99));
            return -99;
        }

        cmdParams = new String[cmdParamsNumber];
        cmdParams[0] = Snmpv3Utils.createUsmRowIndex(strUserName.getBytes(), engineId);
        if(cmdParams[0] == null){
            LOG.error("verifyUserIsNotPresentOnDevice - row index could not be created");
            LOG.exit("verifyUserIsNotPresentOnDevice", Integer.toString(-99));
            return -99;
        }

        response = cmdHandler.processSyncRequest(GET_USM_USER_PUBLIC_COMMAND, cmdParams);
        if(response != null)
            status = response.getError();

        if(status == 0){
            LOG.error("verifyUserIsNotPresentOnDevice - user exists on a device");
            LOG.exit("verifyUserIsNotPresentOnDevice", Integer.toString(-99));
            return -99;
        }

        if(status == -26){ // the user row does not exist
            status = 0;
        }

        LOG.exit("verifyUserIsNotPresentOnDevice", Integer.toString(status));
        return status;
    }


    /**
     * Returns the raw code of a usmUserPublic read, where 0 means the row exists;
     * addUserToUsmTable keeps polling while this returns -100.
     */
    private int verifyUserIsPresentOnDevice(String strUserName, byte[] engineId){
        LOG.enter("verifyUserIsPresentOnDevice", new Object[]{strUserName, engineId});

        int result = -99;
        int cmdParamsNumber = -1;
        String[] cmdParams = null;
        DataObject response = null;

        cmdParamsNumber = getCommandParamsNumber(GET_USM_USER_PUBLIC_COMMAND);
        if(cmdParamsNumber == -1){
            LOG.error("verifyUserIsPresentOnDevice - invalid number of command parameters");
            LOG.exit("verifyUserIsPresentOnDevice", Integer.toString(-99));
            return -99;
        }

        cmdParams = new String[cmdParamsNumber];
        cmdParams[0] = Snmpv3Utils.createUsmRowIndex(strUserName.getBytes(), engineId);
        if(cmdParams[0] == null){
            LOG.error("verifyUserIsPresentOnDevice - row index couldn't be created");
            LOG.exit("verifyUserIsPresentOnDevice", Integer.toString(-99));
            return -99;
        }

        response = cmdHandler.processSyncRequest(GET_USM_USER_PUBLIC_COMMAND, cmdParams);
        if(response != null)
            result = response.getError();

        LOG.exit("verifyUserIsPresentOnDevice", Integer.toString(result));
        return result;
    }


    /**
     * Proves the typed old passphrases by building a USM entry from them and reading nmaDeviceType
     * as that user; only a device that accepts those keys answers the get. The entry is kept in
     * the usmUserEntry field for the error message.
     */
    private int verifyUserOldPasswords(String strUserName,Snmpv3Utils.UsmSetData pUsmSetData){
        LOG.enter("verifyUserOldPasswords", new Object[]{strUserName,pUsmSetData});

        SnmpInterface snmpInterface = null;
        Object snmpUsmUserEntry = null;

        String[] coreOIDnames = {"nmaDeviceType"};
        String[] coreOIDs = new String[coreOIDnames.length];
        Object[] valuesObj = new Object[coreOIDnames.length];

        int result = 0;
        String levelO = pUsmSetData.strOldSecurityLevel;
        String auth = null;

        if(levelO.equals("NoAuthNoPriv")){ 
            auth = Integer.toString(0);
        } 
        else if(levelO.equals("AuthNoPriv")){
            auth = Integer.toString(1);
        }
        else{ // else it is AuthPriv
            auth = Integer.toString(3);
        }

        // The old security level, converted to the code string above, decides which of the old
        // passphrases go into the entry.
        usmUserEntry = PnmSnmp.snmpv3UpdateConnectionParameters(ConnectionInfoObject.getSnmpv3EngineEntry(), strUserName, 
                                                                pUsmSetData.byteOldAuthPassword, pUsmSetData.byteOldPrivPassword, auth);

        if(usmUserEntry == null){
            LOG.error("verifyUserOldPasswords - usm user entry object cannot be null");
            LOG.exit("verifyUserOldPasswords", Integer.toString(-99));
            return -99;
        }

        snmpInterface = ProtocolMultiplexer.m_snmp;
        if(snmpInterface == null){
            LOG.error("verifyUserOldPasswords - snmp interface cannot be null");
            LOG.exit("verifyUserOldPasswords", Integer.toString(-99));
            return -99;
        }

        try{
            coreOIDs = snmpInterface.convertParamToOid(coreOIDnames);
        } catch (NotFoundException e) {
            LOG.error("verifyUserOldPasswords - parameter oid was not found", e);
            LOG.exit("verifyUserOldPasswords", Integer.toString(-99));
            return -99;
        }

        String timeoutMessage = VERIFICATION_OF_ + strUserName + _USER + (Snmpv3Utils.isAuthPriv(pUsmSetData.strNewSecurityLevel)?_OLD_AUTHENTICATION_AND_OLD_ENCRYPTION_PASSWORDS:_OLD_AUTHENTICATION_PASSWORD_) + _TIMED_OUT_DO_YOU_WANT_TO_RETRY;
        result = PnmSnmp.snmpGet(ConnectionInfoObject.getIpAddress(), coreOIDs, valuesObj, System.getProperty("css.snmp.communitystring"), usmUserEntry, ConnectionInfoObject.getSnmpv3EngineEntry());
        if(result != 0){
            // snmpGet results are converted to negative values so that a timeout matches -100; for
            // example 100 becomes -100, while negative results are kept as they are.
            result = (result <  0 ? result  : (0 - result));
            while(result == -100) {
                if(informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12) == 8){
                    LOG.error("verifyUserOldPasswords - user canceled retry operation");
                    LOG.exit("verifyUserOldPasswords", Integer.toString(-100));
                    return -100;
                }
                result = PnmSnmp.snmpGet(ConnectionInfoObject.getIpAddress(), coreOIDs, valuesObj, System.getProperty("css.snmp.communitystring"), usmUserEntry, ConnectionInfoObject.getSnmpv3EngineEntry());
                result = (result <  0 ? result  : (0 - result));
            }
        }

        LOG.exit("verifyUserOldPasswords", Integer.toString(result));
        return result;
    }


    /**
     * Returns a Vector of [Integer status, public value]; a successful read with no value is
     * reported as -99 so that callers never compare against null.
     */
    private Vector getUserPublicValueFromUsmTable(String strUserName,byte[] engineId){
        LOG.enter("getUserPublicValueFromUsmTable", new Object[]{strUserName,engineId});

        int cmdParamsNumber = -1;
        int status = 0;
        DataObject response = null;
        String[] cmdParams = null;
        String publicValue = null;
        int result = -1;

        cmdParamsNumber = getCommandParamsNumber(GET_USM_USER_PUBLIC_COMMAND);
        if (cmdParamsNumber == -1){
            status = -99;
        }
        
        if(status == 0){
            cmdParams = new String[cmdParamsNumber];
            cmdParams[0] = Snmpv3Utils.createUsmRowIndex(strUserName.getBytes(), engineId);
            if (cmdParams[0] == null){            
                status = -99;
            }
        }
        
        if(status == 0){
            response = cmdHandler.processSyncRequest(GET_USM_USER_PUBLIC_COMMAND, cmdParams);
            if(response == null){       
                status = -99;
            }
            else { // response != null
                status = response.getError();
            }
        }

        if(status == 0){
            publicValue = (String)response.getParameterValue(1);
            if(publicValue == null){
                status = -99;
            }
        }

        Vector vPublicValue = new Vector();
        vPublicValue.add(Integer.valueOf(status));
        vPublicValue.add(publicValue);

        LOG.exit("getUserPublicValueFromUsmTable", vPublicValue);
        return vPublicValue;
    }


    /*
    ------------------------------------------------------------------------------------------------------------
    ----------------------------------------The Following are Get Functions----------------------------------------
    ------------------------------------------------------------------------------------------------------------
   */

    private int getUsmTableSpinLock(String timeoutMessage){
        LOG.enter("getUsmTableSpinLock", new Object[]{timeoutMessage});

        int result = -99;
        int status = -99;
        DataObject response = null;
        Integer spinLock = null;

        //Retrieve SpinLock
        response = cmdHandler.processSyncRequest(GET_USM_SPIN_LOCK_COMMAND);
        if(response == null){
            LOG.error("getUsmTableSpinLock - command object cannot be null");
            LOG.exit("getUsmTableSpinLock", Integer.toString(-99));
            return -99;
        }
        else result =response.getError();

        //If SpinLock error, then retry
        if(result != 0){
            while(result == -100){
                if((status = informationTimeoutScreen.displayErrorPopup(timeoutMessage, 12)) == 8){
                    LOG.error("getUsmTableSpinLock - retry operation was canceled by user");
                    LOG.exit("getUsmTableSpinLock", Integer.toString(-100));
                    return -100;
                }
                response = cmdHandler.processSyncRequest(GET_USM_SPIN_LOCK_COMMAND);
                if(response == null)
                    result = -99;
                else
                    result = response.getError();
            } 
            if(result != 0){
                LOG.error("getUsmTableSpinLock - retrieving spin lock failed");
                LOG.exit("getUsmTableSpinLock", Integer.toString(result));
                return result;
            }
        }

        // The lock is the first value of the response, since command 2 has a single parameter.
        spinLock = (Integer)response.getParameterValue(0);

        if(spinLock == null){
            LOG.error("getUsmTableSpinLock - spin lock cannot be null");
            LOG.exit("getUsmTableSpinLock", Integer.toString(-99));
            return -99;
        }

        result = spinLock.intValue();

        LOG.exit("getUsmTableSpinLock", Integer.toString(result));
        return result;
    }

}
