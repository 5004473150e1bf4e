package css.core.util;

import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.appservices.mas.VersionObj;

import pnm.navigation.ConfigView;
import pnm.ui.PnmDialog;
import pnm.util.Audit;
import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;
import pnm.util.Translator;
import pnm.util.path.PathConstants;

/**
 * This class handles the About view operation selection.
 */
public class CSSAboutHandler implements OperationHandlerIfc, CssConstants {

    /**
     * Serves both as the audit source tag and as the prefix of the audit message.
     */
    private static final String FILE = "CSSAboutHandler";

    @Override
    public void operationSelected( String operationName, Object sourceApplication ) {
        
        String check_text = null;
        String applicationName = null;
        String copyrightInfo = null;
        String applicationImage = null;
        
        // Logged at level 102 before any filtering, so operations other than About are still
        // recorded.
        Audit.audit(102, FILE, FILE
                + ".operationSelected() > operationName:" + operationName
                + " sourceApplication:" + sourceApplication);

        if (operationName.equals("About")) {
            // When this property is absent nothing is shown at all, not even the error dialog
            // below.
            String viewName = System.getProperty("pnm.viewname");
            if (viewName != null) {

                ConfigView currentView = ConfigView.getByKeys(viewName);

                if (currentView != null) {

                    // The APPNAME property, when set, takes the place of the view's presentation
                    // name; the chosen value is then translated.
                    applicationName = Translator.defaultTranslate( 2, System.getProperty("APPNAME",currentView.get_presentation_name()));
                    
                    String metadata_version = MetadataAcquisitionService.getMetadataVersion();
                    String metadata_release_version = null;
                    // A null version gives the text "Metadata Version: unknown" and leaves the
                    // release version null, so no "Metadata Release" line is added later.
                    if (null == metadata_version) {
                        metadata_version = "Metadata Version: unknown";
                        check_text = metadata_version;
                    }
                    else {
                        metadata_release_version = VersionObj.metadata2releaseVersion(metadata_version); 
                        metadata_version = "Metadata Version: " + metadata_version;
                        check_text = metadata_version;
                    }
                    String metadataServiceVersion =  null;
                    // The service version is only fetched when the read-from-device flag is set;
                    // otherwise it stays null, which selects the shorter dialog text further down.
                    if ( CSSUtilities.getReadFromDeviceFlag() ) {
                        metadataServiceVersion = MetadataAcquisitionService.getServiceVersion();
                        if ( null != metadataServiceVersion ) {
                            metadataServiceVersion = "Service Version: " + metadataServiceVersion;
                        }
                    }
                    String version_number = PathConstants.CSS_VERSION_VARIABLE.toString();
                    
                    if( null != version_number){
                        // Strips one leading "R", so "R7.18" is shown as "CSS Version: 7.18".
                        if(version_number.startsWith("R")){
                            String NoR = version_number.substring(1);
                            version_number = NoR;    
                        } 
                    }
                    
                    String version = "CSS Version: " + version_number;
                    String version_name = "CSS Release: "+getCssVersionName();
                    
                    if ( true ==  version.equalsIgnoreCase("unknown")){
                        check_text = version_name+"\n"+"CSS Version: "+currentView.get_version_info()+ "\n";
                    }
                    else {
                        // The base text is the release line followed by the version line, each
                        // ending in a newline.
                        check_text = version_name + "\n" + version + "\n";
                    }
                    copyrightInfo = Translator.defaultTranslate( 2, currentView.get_copyright_info());
            		applicationImage = currentView.get_application_image_name();

            		// For any application name other than "Configuration/Service Software"
            		// (compared ignoring case), the text is rebuilt with the metadata lines added.
            		// For that exact name, the base text is kept and the title is blanked.
            		if( !applicationName.equalsIgnoreCase("Configuration/Service Software") ) {
            			if (null != metadataServiceVersion) {
            				check_text = version_name + "\n" + version +  "\n" + metadata_version + "\n" + metadataServiceVersion + "\n";
            			} else {
            				check_text = version_name + "\n" + version +  "\n" + metadata_version + "\n";
            			}
                        if ( null != metadata_release_version ) {
                            check_text += "Metadata Release: " + metadata_release_version + "\n";
                        }
            		} else {
            			applicationName = "";
            		}
                    
                    PnmDialog.about(sourceApplication, 
                    				applicationName,
                    				check_text,
                    				copyrightInfo, 
                    				null, // PlatformInfo 
                    				applicationImage,    
                    				true);

                }
                else {
                    // Parented on the main application window, with the message key
                    // "view_not_available".
                    PnmDialog.error(EngineUtilities.getMainApplicationWindow(),
                            "view_not_available");
                }
            }
        }

    }
    /**
     * Returns the last path element of the css.datadir property.
     * @return release name
     */
    private String getCssVersionName(){
        // Split on "/" so that, for example, "/opt/css/R1" yields "R1". Java's split drops
        // trailing empty strings, so "/opt/css/R1/" also yields "R1".
        String str = System.getProperty("css.datadir");
        String[] SplitCssDatadir = str.split("/");
        //get the last element as release name
        return SplitCssDatadir[SplitCssDatadir.length-1];
    }

}
