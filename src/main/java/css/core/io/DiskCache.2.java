package css.core.io;

import css.core.appservices.mas.VersionObj;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.io.File;
import java.util.Vector;

import pnm.util.path.PathConstants;

/**
 * Class DiskCache:
 *
 * <p>Description: The DiskCache provides services used to store files
 * locally on a devcies disk.</p>
 *
 */
public class DiskCache implements CssConstants {
  /**
   * Metadata and service files are looked up only in the two fixed directories below, each ending
   * in a separator.
   */
  private static final CssLogger LOG = CssLogger.getCssLogger(DiskCache.class);

  /*================ Static Fields - Private ====================================*/
  private static final String METADATACACHEDIR = PathConstants.CSS_METADATA_CHAIN.toString() + File.separator;
  /**
   * Service jars are cached apart from metadata zips.
   */
  private static final String SERVICECACHEDIR = PathConstants.CSS_SERVICE_CHAIN.toString() + File.separator;
  /**
   * getFileVersion takes the last 15 characters and drops the 4-character extension, so the
   * version it returns is 11 characters long.
   */
  private static final int VER_LEN = 15; // 3 for major
                                         // 2 for minor
                                         // 2 for micro
                                         // 2 separators
                                         // 3 for build stamp
                                         // 3 for MPR
                                         // 15 total

  private static final int EXT_LEN = ".zip".length();
  /**
   * A device on major "021" and minor "00" counts as legacy only when its micro version is below
   * this value.
   */
  private static final int METADATA_A712_MICRO_VERSION_START = 50;
  private static final String METADATA_A712_AND_31_MAJOR_VERSION = "021";
  private static final String METADATA_31_IN_A712_MINOR_VERSION = "21";
  private static final String METADATA_CURRENT_RELEASE_MINOR_VERSION = "00";
  /**
   * Compared as an int, so file minors "2" and "02" both match.
   */
  private static final int METADATA_GENERIC_LEGACY_MINOR_VER = 2;

  /**
   * A Single instance of this class, used to allow polymorhic behavior
   */
  private static DiskCache m_instance = new DiskCache();
  /**
   * Holds the Metadata file name with the highest compatible version until
   * the getHighestCompatibleMetadataVersion() method is called.
   */
  private static String m_highestCompatibleMetadataFile = null;

  /**
   * Create the proper metadata name
   * @param sMasName String
   * @param sMetadataVersion String
   * @return String
   */
  public static String createMetadataName(String sMasName, String sMetadataVersion) {
    // The returned path is always the metadata directory plus "<name>_metadata_<version>.zip". The
    // parts are not checked.
    LOG.enter("createMetadataName", new Object[]{sMasName, sMetadataVersion});

    LOG.exit("createMetadataName", METADATACACHEDIR +
                           sMasName + "_metadata_" +
                           sMetadataVersion + ".zip");

    return METADATACACHEDIR +
           sMasName + "_metadata_" +
           sMetadataVersion + ".zip";
  }

  /**
   * Create the proper service jar name
   * @param sServiceName String
   * @param sMetadataVersion String
   * @return String
   */
  public static String createServiceJarName(String sServiceName, String sMetadataVersion) {
    // Same layout as metadata names, but with "_service_" and ".jar".
    LOG.enter("createServiceJarName", new Object[]{sServiceName, sMetadataVersion});

    LOG.exit("createServiceJarName", SERVICECACHEDIR +
                           sServiceName + "_service_" +
                           sMetadataVersion + ".jar");

    return SERVICECACHEDIR +
           sServiceName + "_service_" +
           sMetadataVersion + ".jar";
  }

  /**
   * Get the metadata file from the local disk
   * based on mascode and version
   * @param sMasCode String
   * @param sMasVersion String
   * @return String
   */
  public static String getMetadataFile(String sMasCode, String sMasVersion) {
    // The result is also recorded in m_highestCompatibleMetadataFile, so
    // getHighestCompatibleMetadataVersion reflects the latest call, including a null result.
    LOG.enter("getMetadataFile", new Object[]{sMasCode, sMasVersion});
    String sMetadataFile;
    //Create file list
    Vector vFileList = m_instance.createDeviceFileList(METADATACACHEDIR, sMasCode + "_metadata_");

    //Obtain metadata to use for parsing
    sMetadataFile = m_instance.selectHighestCompatibleFile(vFileList, sMasVersion);
    //store the file for calculating the fireware version for backends
    m_highestCompatibleMetadataFile = sMetadataFile;
    //Check if sMetadataFile is null
    if (sMetadataFile != null) {
      // The full path is built only when a file was selected. Null is returned unchanged.
      sMetadataFile = METADATACACHEDIR + sMetadataFile;
    }

    LOG.exit("getMetadataFile", sMetadataFile);
    return sMetadataFile;
  }

  /**
   * Get the service jar file from the local disk
   * based on service name and version
   * @param sServiceName String
   * @param sServiceVersion String
   * @return String
   */
  public static String getServiceFile(String sServiceName, String sServiceVersion) {
    // The lookup rules are the same as for metadata, but nothing is recorded for a later version
    // query.
    LOG.enter("getServiceFile", new Object[]{sServiceName, sServiceVersion});
    String sJarFile = null;
    //Create file list
    Vector vFileList = m_instance.createDeviceFileList(SERVICECACHEDIR, sServiceName + "_service_");

    //Obtain metadata to use for parsing
    sJarFile = m_instance.selectHighestCompatibleFile(vFileList, sServiceVersion);

    //If sJarFile is null
    if (sJarFile != null) {
      // The directory prefix is added only when a jar was selected. Null is returned unchanged.
      sJarFile = SERVICECACHEDIR + sJarFile;
    }

    LOG.exit("getServiceFile", sJarFile);

    return sJarFile;
  }

  /**
   * Returns a Vector containing all of the Metadata or Service Jar files found in a particular device directory
   * @param sDeviceDir The directory name
   * @param sMASName The name of the service
   * @return Vector
   */
  private Vector<String> createDeviceFileList(String sDeviceDir, String sMASName) {
    // Returns an empty list when the directory is missing, cannot be listed, or holds no names
    // that qualify.
    Vector vDeviceFileList = new Vector();

    File fDeviceDir = new File(sDeviceDir);

    LOG.enter("createDeviceFileList", new Object[]{sDeviceDir, sMASName});

    if (fDeviceDir.isDirectory()) {
      // list() gives bare names, or null on an I/O error. The loop condition below guards the null
      // case.
      String[] a_sDeviceFiles = fDeviceDir.list (); //Returns file/dir names relative to base dir, ie: just file name

      for (int i = 0; null != a_sDeviceFiles && i < a_sDeviceFiles.length; i++) {
        String sDeviceFileName = a_sDeviceFiles[i];

        // The name must start with the prefix. Containing it somewhere else is not enough.
        if ( sDeviceFileName.indexOf(sMASName) == 0 ) { // File/Dir name starts with the mas name

          //Instantiate a VersionObj with the embedded version string
          try {
            // The VersionObj is built only to check that the text between the prefix and the
            // 4-character extension parses. The object itself is discarded. Names too short to
            // slice, or whose version fails to parse, are logged and left out.
            new VersionObj(sDeviceFileName.substring(sMASName.length(), sDeviceFileName.length() - EXT_LEN));

            vDeviceFileList.add(sDeviceFileName);
          } catch (Exception e) {
          	LOG.warn("Unable to get metadata version from cache:", e);
          }
        }
      }
    }

    LOG.exit("createDeviceFileList");

    return vDeviceFileList;
  }


  /**
   * This method selects the highest metadata file that a device
   * may use.
   * @param metadataFileList Vector
   * @param metadataVersion String
   * @return String
   */
  String selectHighestCompatibleFile(Vector<String> metadataFileList, String metadataVersion) {
    // Any exception in the body is logged and swallowed. The method then returns whatever was
    // selected so far, normally null.
    String sHighestCompatibleFile = null;
    LOG.enter("selectHighestCompatibleFile", new Object[]{metadataFileList, metadataVersion});
    try {
      //Create a device version object
      VersionObj devVerObj = new VersionObj(metadataVersion);
      //Create a vector to hold compatible files
      Vector<String> compatibleFiles = new Vector<String>();

      //Obtain version information from the device
      String sPrefix = devVerObj.getPrefixChar();
      String sDevMajor = devVerObj.getMajorVersion();
      String sDevMinor = devVerObj.getMinorVersion();
      // Minor and micro are compared as ints later, while major and minor are also compared as
      // strings. For example, "00" parses to 0 for the minor-0 rule.
      int iDevMinor = Integer.parseInt(sDevMinor);
      int iDevMicro = Integer.parseInt(devVerObj.getMicroVersion());
      // When this major equals the device major, files need an exact major and minor match.
      // Otherwise a file minor up to this value is accepted.
      int iAppServicesMajor = CSSUtilities.getComponentMajorVersion(CSSUtilities
          .getCoreVersion());
      boolean isDeviceLegacyFile = false;
      // The device version is legacy if it is 021.00 with a micro below 50, or 021.21
      if ((METADATA_CURRENT_RELEASE_MINOR_VERSION.equals(sDevMinor)
          && METADATA_A712_AND_31_MAJOR_VERSION.equals(sDevMajor)
          && METADATA_A712_MICRO_VERSION_START > Integer
              .parseInt(devVerObj.getMicroVersion()))
          || (METADATA_A712_AND_31_MAJOR_VERSION.equals(sDevMajor) && METADATA_31_IN_A712_MINOR_VERSION
              .equals(sDevMinor))) {
        isDeviceLegacyFile = true;
      }

      //Loop through all files and check each one against the requirements
      for (int i = 0; i < metadataFileList.size(); i++) {
        // Every listed name passes through getFileVersion and VersionObj again. One bad name
        // throws and ends the whole selection.
        VersionObj verObj = new VersionObj(getFileVersion( (String) metadataFileList.get(i)));
        String sMajor = verObj.getMajorVersion();
        String sMinor = verObj.getMinorVersion();
        //If Prefix matches
        if (verObj.getPrefixChar().equals(sPrefix)) {
          boolean isFileLegacyFile = false;
          // A file version of 021.21 is a legacy file
          if ((sMajor.equals(METADATA_A712_AND_31_MAJOR_VERSION) && METADATA_31_IN_A712_MINOR_VERSION
              .equals(sMinor))) {
            isFileLegacyFile = true;
          }
          //If the AppServices Major and Device Major versions are equal
          if (iAppServicesMajor == Integer.parseInt(sDevMajor)) {
            //Legacy devices take only legacy files, others need matching major and minor versions
            if (isDeviceLegacyFile) {
              if (isFileLegacyFile) {
                compatibleFiles.add(metadataFileList.get(i));
              }
            } else {
              if (sMajor.equals(sDevMajor) && sMinor.equals(sDevMinor)) {
                compatibleFiles.add(metadataFileList.get(i));
              }
            }
            //if the AppServices major and device major versions differ
          } else {
            //If Major match and Minor less than or equal to appservices major version
            if (sMajor.equals(sDevMajor) &&
                Integer.parseInt(sMinor) <= iAppServicesMajor) {
              if (isDeviceLegacyFile) {
                if (isFileLegacyFile) {
                  compatibleFiles.add(metadataFileList.get(i));
                }
              } else {
                if (!isFileLegacyFile) {
                  compatibleFiles.add(metadataFileList.get(i));
                }
              }
            }
          }
        }
      }

      int iFileMinor_At_Load_File = iDevMinor;
      int iFileMicro_At_Load_File = iDevMicro;
      /**
       * For a device minor of 0, the minor to load is the highest compatible
       * file minor that is above 11 or equal to the generic legacy minor,
       * together with that file's micro version.
       */
      if (0 == iDevMinor) {
        int iHighestFileMinor = 0;
        for (int i = 0; i < compatibleFiles.size(); i++) {
          VersionObj verObj =
              new VersionObj(getFileVersion((String) compatibleFiles.get(i)));

          int iFileMinor = Integer.parseInt(verObj.getMinorVersion());
          if ((iFileMinor > 11 || METADATA_GENERIC_LEGACY_MINOR_VER == iFileMinor)
              && iFileMinor > iHighestFileMinor) {
            iHighestFileMinor = iFileMinor;
            iFileMicro_At_Load_File = Integer.parseInt(verObj.getMicroVersion());
          }
        }
        iFileMinor_At_Load_File = iHighestFileMinor;
      }

      //Loop through remaining compatible files and find the highest match
      for (int i = 0; i < compatibleFiles.size(); i++) {
        VersionObj verObj =
            new VersionObj(getFileVersion((String) compatibleFiles.get(i)));

        int iFileMinor = Integer.parseInt(verObj.getMinorVersion());
        int iFileMicro = Integer.parseInt(verObj.getMicroVersion());
        // Because of >=, equal micros let the later file in list order win. Each match raises the
        // floor, so the highest micro is kept. Example: with device micro 3, files with micros 2,
        // 4 and 7 give the file with 7, and 2 is never taken.
        if (iFileMinor == iFileMinor_At_Load_File &&
            iFileMicro >= iFileMicro_At_Load_File) {
          iFileMicro_At_Load_File = iFileMicro;
          sHighestCompatibleFile = (String) compatibleFiles.get(i);
        }
      }
    }
    catch (Exception e) {
      LOG.error("selectHighestCompatibleFile - Failed To Select Highest Compatible File: ", e);
    }

    LOG.exit("selectHighestCompatibleFile", sHighestCompatibleFile);

    return sHighestCompatibleFile; //Will be null if no match can be found
  }

  /**
   * Get the version from the file name
   * @param sFileName String
   * @return String
   */
  private String getFileVersion(String sFileName) {
    String sVersion = null;
    // Example: a 40-character name yields substring(25, 36), which is 11 characters.
    int iStartOfVersion = sFileName.length() - VER_LEN;
    int iEndOfVersion = sFileName.length() - EXT_LEN;

    LOG.enter("getFileVersion", new Object[]{sFileName});


    try {
      // Names of 15 characters or fewer give null instead of a version.
      if (iStartOfVersion > 0) {
        sVersion = sFileName.substring(iStartOfVersion, iEndOfVersion);
      }
    }
    catch (Exception e) {
      LOG.error("getFileVersion - Problem with reading Metadata File Versionin cache: ", e);
    }

    LOG.exit("getFileVersion", sVersion);

    return sVersion;
  }
  /**
   * This method returns the highest compatible metadata version from the file name.
   * This method must be called after calling the DiskCache.getMetadataFile().
   * @return the version part of the selected metadata file name
   */
  public static String getHighestCompatibleMetadataVersion() {
    LOG.enter("getHighestCompatibleMetadataVersion");

    LOG.exit("getHighestCompatibleMetadataVersion");

    // Reads the file chosen by the latest getMetadataFile call, so that call must come first.
    return m_instance.getFileVersion(m_highestCompatibleMetadataFile);
  }
}
