/*
 * Checks the network_services settings before a non-save action writes them. The domain name check
 * runs first and shows an error popup when the first DNS row is active but no domain name is set.
 * A system name containing "tsub" is then compared against the subnets that an IP plan lists for
 * the device's connection address, and a mismatch asks the user whether to continue. The IP plan
 * is loaded once and cached in a static field shared by all instances.
 */
package css.metadata.common.validation;

import com.mot.tnct.xmlipplan.api.IpPlan;
import com.mot.tnct.xmlipplan.api.exceptions.ElementNotFoundException;

import css.core.appservices.cs.ConnectionInfoObject;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import java.awt.HeadlessException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;
import pnm.ui.UIWindow;

/**
 * NetworkServicesWriteValidator.java
 *
 * Checks the network services settings before they are written: the domain name
 * must be set when the first DNS row is active, and a "tsub" system name must
 * align with the IP address of the device.
 */

public class NetworkServicesWriteValidator implements ObjectValidatorIfc, CssConstants {

    private static final CssLogger LOG = CssLogger.getCssLogger(NetworkServicesWriteValidator.class);
    private static final String NETWORK_SERVICES_WINDOW_NAME = "network_services";
    private static final String SYS_NAME_FIELD = "sysName";
    public static final CharSequence TSUB = "tsub";
    /**
     * Parsed on first use by getIpPlan and reused for later validations.
     */
    private static IpPlan ipPlan;




    /**
     * <ul> Validates the network services settings unless the action is a save,
     * and returns the status as <code> boolean </code>
     *
     * @param g_input_fields The configuration arguments received from the User Interface
     * @return A boolean: true on success and false on failure.
     */
    public boolean validate( Object[] g_input_fields ) {
        LOG.enter( "validate", new Object[] { g_input_fields } );
        boolean test_val = true;

        // Reads g_input_fields[0], so the array must hold at least one element; "save" and "save
        // as" skip every check and return true.
        if( !checkSave( g_input_fields[ 0 ] ) ) {
            test_val = checkDomainName();

            // The empty-string default keeps sysName non-null, so contains is always safe.
            String sysName = getFieldValueAsString( NETWORK_SERVICES_WINDOW_NAME, SYS_NAME_FIELD, "" );
            // The match is case-sensitive, so a name holding "TSUB" is not checked.
            if( sysName.contains( TSUB ) ) {
                // The system name is checked only when the domain name check has passed.
                test_val = test_val && verifyIP( sysName );
            }
        }

        LOG.exit( "validate", test_val );
        return test_val;
    }


    private boolean checkSave( Object arguments ) {
        return "save".equals( arguments ) || "save as".equals( arguments );
    }

    /**
     * Returns true without a dialog when the device mapping accepts the name for the subnets.
     * Otherwise, including when the IP plan, host address or subnets cannot be found, it asks the
     * user and returns true only on Yes.
     */
    private boolean verifyIP(final String sysName) {
        boolean prompt = false;
        String warningPrompt = "System Name does not align with IP address of the device. Continue?";

        try {
            // The connection address is resolved through InetAddress and reduced to its textual
            // host address before the subnet lookup.
            List listOfSubnetsByIp = getIpPlan().getListOfSubnetsByIp( InetAddress
                                                                                   .getByName( ConnectionInfoObject.getIpAddress() )
                                                                                   .getHostAddress() );
            DeviceMapping mapping = DeviceMapping.fromString(MetadataAcquisitionService.getInternalDeviceName());
            prompt = !mapping.validation(listOfSubnetsByIp, sysName);
        } catch( FileNotFoundException fne ) {
            LOG.error("File not found", fne);
            prompt= true;
        } catch (UnknownHostException uhe) {
            LOG.error("Could not get proper IP address of given hostname", uhe);
            prompt = true;
        } catch (ElementNotFoundException enfe) {
            LOG.info("No subnets found for given IP address", enfe);
            prompt = true;
        } finally {
            try {
                // Evaluated in finally, so the prompt decision from the try block or any catch
                // applies here. When no display is available the dialog throws HeadlessException
                // and the method falls through to return false.
                return !prompt || JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog( UIWindow.getPrimaryWindow(), warningPrompt, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
            } catch (HeadlessException he) {
                LOG.info("Environment not supported", he);
            }
        }
        return false;
    }

    private static boolean checkDomainName() {
        LOG.enter( "checkDomainName" );

        boolean result = true;
        ErrorPopup errPop = new ErrorPopup();

        XField domainName = CSSUtilities.getField( NETWORK_SERVICES_WINDOW_NAME,
                                                   "nmaRequestedDnsDomainName" );

        Vector dnsServiceIpRowStatus = CSSUtilities.getFieldInTable( NETWORK_SERVICES_WINDOW_NAME,
                                                                     "nmaDnsServiceIpRowStatus" );

        if( null != domainName && null != dnsServiceIpRowStatus ) {
            XField rowStatus= (XField)dnsServiceIpRowStatus.get( 0 );
            // Only status "1" in row 0 makes the domain name mandatory; a missing table, row or
            // domain field passes.
            if( null != rowStatus && "1".equals( rowStatus.get_current_value() ) ) {

                if( null == domainName.get_current_value() || domainName.get_current_value().equals( "" ) ) {
                    // Flags the field both on the field object and on its screen indicator, marks
                    // it invalid, then shows the required-domain message; the write is refused
                    // through the false result.
                    domainName.set_change_indicator( 2 );
                    PnmField.setIndicator( domainName.get_field_id(), 2 );
                    domainName.set_is_valid( 0 );
                    errPop.display( "css018.domain_name_required" );

                    result = false;
                }
            }
        }

        LOG.exit( "checkDomainName", Boolean.toString( result ) );

        return result;
    }


    private IpPlan getIpPlan() throws FileNotFoundException {
        // The plan is read from the thread's context class loader on first use. A
        // FileNotFoundException from IpPlan reaches verifyIP, which then prompts.
        if( null == ipPlan ) {
            InputStream ipPlanIs = Thread.currentThread().getContextClassLoader().getResourceAsStream("css/core/util/ipplan/ipplan.xml");
            ipPlan = new IpPlan( ipPlanIs );
        }
        return ipPlan;
    }


    private static String getFieldValueAsString( final String g_windowName, final String g_fieldName, final String defaultValue ) {
        String fieldValue = null;
        XField xfield = CSSUtilities.getField(  g_windowName, g_fieldName);
        if( null != xfield) {
            fieldValue = xfield.get_current_value();
        }
        // Falls back to defaultValue both when the field does not exist and when its value is
        // null.
        return (null == fieldValue) ? defaultValue : fieldValue;
    }

}
