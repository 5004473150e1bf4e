/*
 * Dispatches each Tools menu selection by case-insensitive name to the screen or service for that
 * operation. Most branches first call ConnectionService.requestConnectionType for ethernet or
 * serial and do nothing more when it returns false. Some screen makers are created once per
 * handler instance and reinitialized on later selections, while others are rebuilt on every
 * selection. The remote access login banner maker and the IP it was last opened for are static, so
 * they are shared across handler instances and with ReadOperationHandler, which stores the banner
 * it builds during a Read and marks it regenerated.
 */
package css.core.operationhandlers;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.cs.DisconnectionService;
import css.core.appservices.fas.ArchivingServices;
import css.core.screens.security.KnownHostsScreen;
import css.core.screens.security.ResetPasswordScreenMaker;
import css.core.screens.tools.DeviceInformationIdScreenMaker;
import css.core.screens.tools.ManagerNtpScreenMaker;
import css.core.screens.tools.PasswordProtectionScreenMaker;
import css.core.screens.tools.RemoteAccessLoginBannerScreenMaker;
import css.core.screens.tools.ResetSnmp3ConfigurationScreenMaker;
import css.core.screens.tools.SecurityServicesScreenMaker;
import css.core.screens.tools.SetDateAndTimeMaker;
import css.core.screens.tools.SetIpScreenMaker;
import css.core.screens.tools.Snmpv3UsersConfigurationScreen;
import css.core.screens.tools.UnlockServicePortScreenMaker;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.Snmpv3PasswordPrompt;
import css.core.util.popup.InfoPopup;

import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

/**
 * An operational handler to catch Tool operations, and maintain necessary states.
 *
 */
public class ToolsOperationalHandler implements OperationHandlerIfc, CssConstants
{
    private static final CssLogger LOG = CssLogger.getCssLogger(ToolsOperationalHandler.class);
    /**
     * Both strings are passed to PnmDialog.confirm as the confirmation messages for the SNMPv3
     * users and Disconnect branches.
     */
    private final String USM_NOT_CONNECTED_ETHERNET = "ethernet_connection_on_behalf_of_motoadmin";
    private final String TOOLS_DISCONNECT_CONFIRMATION = "do_you_want_to_disconnect";
    /**
     * The date/time, NTP, device information, password and SNMPv3 users fields only keep the
     * latest instance, because their branches build a new maker on every selection; the set-IP,
     * SNMPv3 reset, service port, reset password and security services makers are built once and
     * then reused through initialize.
     */
    private SetDateAndTimeMaker m_setDateAndTimeMaker;
    private ManagerNtpScreenMaker m_managerNtpScreenMaker;
    private DeviceInformationIdScreenMaker m_deviceInformationIdScreenMaker;
    private SetIpScreenMaker m_setIpScreenMaker;
    private PasswordProtectionScreenMaker m_passwordProtectionScreenMaker;
    private Snmpv3UsersConfigurationScreen m_snmpv3UsersConfigurationScreen;
    private ResetSnmp3ConfigurationScreenMaker m_resetSnmp3ConfigurationScreenMaker;
    private UnlockServicePortScreenMaker m_unlockServicePortMaker;
    /**
     * Static so ReadOperationHandler can install the banner maker it built during a Read. The
     * Tools banner branch then reinitializes that instance instead of creating a new one.
     */
    private static RemoteAccessLoginBannerScreenMaker m_remoteAccessLoginBanner;
    private ResetPasswordScreenMaker m_ResetPasswordScreen;
    private SecurityServicesScreenMaker m_securityServices;
    
    /**
     * Sentinel stored in m_sCurrentIp until the banner screen is first allowed to open, which
     * disables the IP mismatch check below.
     */
    private static final String NOT_CONNECTED_YET = "NOT_CONNECTED";
    private static String m_sCurrentIp = new String(NOT_CONNECTED_YET);
    
    /*
     * (non-Javadoc)
     * @see pnm.util.OperationHandlerIfc#operationSelected(java.lang.String, java.lang.Object)
     */
    @Override
    public void operationSelected(String operation_selected, Object argument)
    {
        LOG.enter("operationSelected", new Object [] { operation_selected, argument });

        // Repaint the main application window.
        EngineUtilities.getMainApplicationWindow().repaint();

        // Every comparison ignores case, so "disconnect" selects the same branch as "Disconnect".
        // operation_selected must be non-null, or this first comparison throws
        // NullPointerException.
        if (operation_selected.equalsIgnoreCase("Connection Configuration"))
        {
            ConnectionService.changeConnection(null);
        }
        else if (operation_selected.equalsIgnoreCase("Known Hosts List Management"))
        {
            new KnownHostsScreen();
        }
        else if (operation_selected.equalsIgnoreCase("Disconnect"))
        {
            // The disconnect runs only when the user confirms the dialog.
            if (true == PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), TOOLS_DISCONNECT_CONFIRMATION))
            {
                DisconnectionService.getService().disconnect(true, true, true);
            }
        }
        else if (operation_selected.equalsIgnoreCase("Manager/NTP Definition"))
        {
            // The NTP screen is built only when the ethernet connection request returns true.
            if(true == ConnectionService.requestConnectionType("ethernet"))
            {
                m_managerNtpScreenMaker = new ManagerNtpScreenMaker();
                m_managerNtpScreenMaker.buildService();
            }
        }
        else if (operation_selected.equalsIgnoreCase("Device Information ID"))
        {
            LOG.info("Device Information ID Screen is about to be opened.");
            if(true == ConnectionService.requestConnectionType("ethernet"))
            {                
                LOG.info("Connection is established.");
                
                m_deviceInformationIdScreenMaker = new DeviceInformationIdScreenMaker();
                m_deviceInformationIdScreenMaker.buildService();                
            }
        }
        else if (operation_selected.equalsIgnoreCase("Set Device Date And Time"))
        {
            if(true == ConnectionService.requestConnectionType("ethernet"))
            {
                m_setDateAndTimeMaker = new SetDateAndTimeMaker();
                m_setDateAndTimeMaker.buildService();
            }
        }        
        else if (operation_selected.equalsIgnoreCase("Set Device IP Address"))
        {
            if(true == ConnectionService.requestConnectionType("serial"))
            {
                // On the first selection the maker is created, told the operation name and built.
                // Later selections pass the name again and call initialize on the same instance
                // instead of rebuilding it.
                if(m_setIpScreenMaker == null)
                {
                    m_setIpScreenMaker = new SetIpScreenMaker();
                    m_setIpScreenMaker.menuSelected(operation_selected);
                    m_setIpScreenMaker.buildService();
                }
                else
                {
                    m_setIpScreenMaker.menuSelected(operation_selected);
                    m_setIpScreenMaker.initialize();
                }
            }
        }
        else if (operation_selected.equalsIgnoreCase("Set Device Password"))
        {
            if(true == ConnectionService.requestConnectionType("serial"))
            {
                m_passwordProtectionScreenMaker = new PasswordProtectionScreenMaker();
                m_passwordProtectionScreenMaker.buildService();
            }
        }
        else if (operation_selected.equalsIgnoreCase("Configure SNMPv3 Users (Ethernet)"))
        {
        	// When no MotoAdmin SNMPv3 session exists and the user agrees, a password prompt for
        	// that user is displayed. Declining skips the prompt.
        	if (!ConnectionService.isSnmpv3ConnectionEstablished("MotoAdmin") &&
        		PnmDialog.confirm(EngineUtilities.getMainApplicationWindow(), USM_NOT_CONNECTED_ETHERNET))
        	{
            	Snmpv3PasswordPrompt.display("MotoAdmin",
	                    					 "AuthPriv",
	                    					 ConnectionService.getSnmpv3ConnectionIpAddressFromFile(),
	                    					 true);
        	}
        	// The session check is repeated after the prompt, so the screen opens only if a
        	// MotoAdmin session exists at this point.
        	if (ConnectionService.isSnmpv3ConnectionEstablished("MotoAdmin"))
            {
                m_snmpv3UsersConfigurationScreen = new Snmpv3UsersConfigurationScreen();
                m_snmpv3UsersConfigurationScreen.buildScreen();
            }
        }
        else if(operation_selected.equalsIgnoreCase("Reset SNMPv3 Configuration (Serial)"))
        {
            if(true == ConnectionService.requestConnectionType("serial"))
            {
                // Built on the first selection only; later selections reinitialize the existing
                // maker.
                if(m_resetSnmp3ConfigurationScreenMaker == null)
                {
                    m_resetSnmp3ConfigurationScreenMaker = new ResetSnmp3ConfigurationScreenMaker();
                    m_resetSnmp3ConfigurationScreenMaker.buildService();
                }
                else
                {
                    m_resetSnmp3ConfigurationScreenMaker.initialize();
                }
            }
        }       
        else if(operation_selected.equalsIgnoreCase("Service Port Configuration"))
        {
            if(true == ConnectionService.requestConnectionType("serial"))
            {
                if(m_unlockServicePortMaker == null)
                {
                    m_unlockServicePortMaker = new UnlockServicePortScreenMaker();
                    m_unlockServicePortMaker.buildService();
                }
                else
                {
                    m_unlockServicePortMaker.initialize();
                }
            }
        }
        else if(operation_selected.equalsIgnoreCase("Set Remote Access Login Banner"))
        {
            // The address is read before the checks so it can be compared with m_sCurrentIp and
            // then recorded if the screen opens.
            String ipAddress = ConnectionService.getIPAddress();
            
            // A Read or an opened archive is required before the banner can be configured.
            if ((ArchivingServices.getMetadataVersion() == null) ||
            	(!CSSUtilities.getReadFromDeviceFlag() && !CSSUtilities.getOpenFromArchiveFlag()))
            {
            	// Shown when the metadata version is null, or when neither the read-from-device
            	// flag nor the open-from-archive flag is set.
            	new InfoPopup().display(-223);
            }
            else if (!m_sCurrentIp.equalsIgnoreCase(ipAddress) &&
                	!m_sCurrentIp.equals(NOT_CONNECTED_YET) &&
                	RemoteAccessLoginBannerScreenMaker.isServiceRegenerated() == false)
            {
            	new InfoPopup().display(-223);
            }
            else
            {
                // Records the address and clears the regenerated flag. A later switch to a
                // different address is then refused until a Read calls setServiceRegenerated(true)
                // again.
                m_sCurrentIp = ipAddress;
                RemoteAccessLoginBannerScreenMaker.setServiceRegenerated(false);
                
                // Null when neither a Read nor an earlier Tools selection has stored a banner. In
                // that case a TOOLS instance is fetched from getService, stored statically and
                // built with true. Otherwise the stored instance, possibly one installed by a
                // Read, is reinitialized.
                if(getRemoteAccessLoginBanner() == null)
                {
                    // Set remote Access Login Banner instance in Tools Operation Handler.
                    ToolsOperationalHandler.setRemoteAccessLoginBanner(RemoteAccessLoginBannerScreenMaker
                        .getService(RemoteAccessLoginBannerScreenMaker.OperationSelected.TOOLS));
                    
                    getRemoteAccessLoginBanner().buildService(true);
                    
                }
                else                
                {
                    // Reinitialize the existing screen.
                    getRemoteAccessLoginBanner().initialize();
                }
            }
        }
        else if(operation_selected.equalsIgnoreCase("Set Security Services"))
        {
            if(true == ConnectionService.requestConnectionType("serial"))
            {
                // Created and built on the first selection; later selections reinitialize it.
                if(m_securityServices == null)
                {
                    m_securityServices = new SecurityServicesScreenMaker();
                    m_securityServices.buildService();
                }
                else
                {
                    m_securityServices.initialize();
                }
            }
        }
        else if(operation_selected.equalsIgnoreCase("Reset Password"))
        {
            if(true == ConnectionService.requestConnectionType("ethernet"))
            {
                // Requires an ethernet connection, unlike the serial security services branch
                // above. The maker is created once per handler instance and reinitialized
                // afterwards.
                if(m_ResetPasswordScreen == null)
                {
                    m_ResetPasswordScreen = new ResetPasswordScreenMaker();
                    m_ResetPasswordScreen.buildService();
                }
                else
                {
                    m_ResetPasswordScreen.initialize();
                }
            }
        }
        else
        {
            // Unmatched names are only logged, and no dialog is shown.
            LOG.warn("No such operation name exist");
        }
        
        LOG.exit("operationSelected");
    }
    
    /**
     * @param remoteAccessLoginBanner the remote access login banner screen maker to set
     */
    public static void setRemoteAccessLoginBanner(RemoteAccessLoginBannerScreenMaker remoteAccessLoginBanner)
    {
        LOG.enter("setRemoteAccessLoginBanner", new Object[] { remoteAccessLoginBanner });

        // Replaces any earlier instance without a null check. Storing null makes the next banner
        // selection fetch and build a fresh TOOLS instance.
        ToolsOperationalHandler.m_remoteAccessLoginBanner = remoteAccessLoginBanner;
        
        LOG.exit("setRemoteAccessLoginBanner");
    }
    
    /**
     * @return the remote access login banner screen maker
     */
    public static RemoteAccessLoginBannerScreenMaker getRemoteAccessLoginBanner()
    {
        LOG.enter("getRemoteAccessLoginBanner");
        LOG.exit("getRemoteAccessLoginBanner", m_remoteAccessLoginBanner);
        return m_remoteAccessLoginBanner;
    }
}
