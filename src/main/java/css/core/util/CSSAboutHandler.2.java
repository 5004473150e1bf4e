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
 * This class intercepts (user selected) "About" menu events coming from the
 * MAIN menu. Then, it pops up and displays the CSS "About" dialog.
 */
public class CSSAboutHandler implements OperationHandlerIfc, CssConstants
{
  private static final String FILE = "CSSAboutHandler";

  /**
   * This method is called to pop-up and display the about dialog.
   * 
   * @param operationName  Name of the operation to handle
   * @param sourceApplication  Application that requested the operation
   */
  @Override
  public void operationSelected (String operationName, Object sourceApplication)
  {
    String text       = null;
    String application_name = null;

    Audit.audit (102, FILE, "CSSAboutHandler.operationSelected() > operationName:" + operationName + " sourceApplication:" + sourceApplication);

    // Load and display the about dialog
    if (operationName.equals ("About"))
    {
      // Without the view property, or with any operation other than "About", nothing is shown.
      String page_name = System.getProperty ("pnm.viewname");
      if (page_name != null)
      {
        ConfigView config = ConfigView.getByKeys (page_name);

        if (config != null)
        {
          // The title shown to the user may be overridden via the "APPNAME" property,
          // otherwise the presentation name of the view is used
          application_name = Translator.defaultTranslate (2, System.getProperty ("APPNAME", config.get_presentation_name ()));


          /* ******************************************************************************************************************
           * The Service Software "about" dialog display will display three types of release/version: Metadata, Service and CSS.
           * The content of these lines are defined below.
           */
          String metadataReleaseVersion = null;

          // The first line is assigned to the Metadata version
          String metadataLine;
          // The release line is added only when a metadata version is known.
          String metadataVersion        = MetadataAcquisitionService.getMetadataVersion ();
          if (metadataVersion == null)
          {
            metadataLine = "Metadata Version: unknown";
          }
          else
          {
            // In addition, when dealing with a Metadata object, we will get its VERSION, from which will extract the related RELEASE this Metadata belongs to
            metadataReleaseVersion = VersionObj.metadata2releaseVersion (metadataVersion);
            metadataLine = "Metadata Version: " + metadataVersion;
          }

          // The second line is assigned to the service version of the device server
          String deviceLine = null;

          // We retrieve the server version only when reading from the device
          if (CSSUtilities.getReadFromDeviceFlag ())
          {
            deviceLine  = MetadataAcquisitionService.getServiceVersion ();
            if (deviceLine != null)
              deviceLine = "Service Version: " + deviceLine;
          }

          // The third line is the CSS version, with the leading 'R' character removed
          String cssVersion = PathConstants.CSS_VERSION_VARIABLE.toString();
          // Example: "R12.3" is shown as "12.3".
          if (cssVersion != null && cssVersion.startsWith("R"))
          {
            cssVersion = cssVersion.substring(1);
          }
          String cssVersionLine = "CSS Version: " + cssVersion;


          // Add line name of current version.
          String cssNameLine = "CSS Release: " + getCssVersionName();

          // When the CSS version is unknown, fall back to the version info of the view
          if (true == "unknown".equalsIgnoreCase(cssVersion))
          {
            text = cssNameLine + "\n" + "CSS Version: " + config.get_version_info () + "\n";
          }
          else
          {
            text = cssNameLine + "\n" + cssVersionLine + "\n";
          }

          // Other applications get the metadata and service lines as well, and the optional
          // release line goes last.
          if (application_name.equalsIgnoreCase("Configuration/Service Software") == false)
          {
            if (deviceLine != null)
            {
                text = cssNameLine + "\n" +
                       cssVersionLine + "\n" +
                       metadataLine + "\n" +
                       deviceLine + "\n";
            }
            else
            {
                text = cssNameLine + "\n" +
                cssVersionLine + "\n" +
                metadataLine + "\n";
            }

            if (metadataReleaseVersion != null)
              text = text + "Metadata Release: " + metadataReleaseVersion + "\n";
          } 
          else
          {
              // Cleared only after the comparison above, because it is the comparison that needs
              // the translated name.
              application_name	= "";    // For configuration software, the title will not be displayed
          }   
          
          PnmDialog.about (sourceApplication,
                           application_name,
                           text,
                           Translator.defaultTranslate (2, config.get_copyright_info ()),
                           null,
                           config.get_application_image_name(),
                           true);
        }
        else
        {
          PnmDialog.error (EngineUtilities.getMainApplicationWindow (), "view_not_available");
        }
      }
    }
  }

  /**
   * This method returns the last folder name of the CSS data directory, used as the release name.
   * @return The release name
   */
  private String getCssVersionName()
  {
      //extract last folder name.
      String propDirname = System.getProperty( "css.datadir" );
              // Throws NullPointerException when "css.datadir" is not set.
              String[] tokens = propDirname.split("/");
      return tokens[tokens.length - 1];
  }

}
