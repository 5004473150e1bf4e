/*
 * Locates metadata zip and service jar files in two cache directories and builds their expected
 * paths. Cached names follow the pattern device name, "_metadata_" or "_service_", an 11-character
 * version, then a 4-character extension. getMetadataFile and getServiceFile list the matching
 * files through createDeviceFileList and pass them to selectHighestCompatibleFile, which filters
 * by version rules and picks one. getMetadataFile also remembers its bare result in a static
 * field, so getHighestCompatibleMetadataVersion returns null until getMetadataFile has found a
 * file.
 */
package css.core.io;

import css.core.appservices.mas.VersionObj;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.io.File;
import java.util.Vector;

import pnm.util.path.PathConstants;

public class DiskCache implements CssConstants {

    private static final CssLogger LOG = CssLogger.getCssLogger(DiskCache.class);

    /**
     * The directory paths end with a separator so that a bare file name can be appended directly.
     */
    private static final String METADATACACHEDIR = PathConstants.CSS_METADATA_CHAIN.toString() + File.separator;
    private static final String SERVICECACHEDIR = PathConstants.CSS_SERVICE_CHAIN.toString() + File.separator;
    /**
     * A version is read as the characters from length minus 15 up to length minus 4. For a
     * 40-character name that is substring(25, 36), which is 11 characters.
     */
    private static final int VER_LEN = 15;
    private static final int EXT_LEN = 4;
    private static final int METADATA_A712_MICRO_VERSION_START = 50;
    private static final String METADATA_A712_AND_31_MAJOR_VERSION = "021";
    private static final String METADATA_31_IN_A712_MINOR_VERSION = "21";
    private static final String METADATA_CURRENT_RELEASE_MINOR_VERSION = "00";
    private static final int METADATA_GENERIC_LEGACY_MINOR_VER = 2;

    /**
     * The shared instance only gives the static methods access to the instance helpers; it holds
     * no state of its own.
     */
    private static DiskCache m_instance = new DiskCache();
    /**
     * Holds the bare file name, without the directory, from the last getMetadataFile call. A call
     * that finds nothing resets it to null.
     */
    private static String m_highestCompatibleMetadataFile = null;

    public static String createMetadataName(String deviceName, String version) {
        LOG.enter("createMetadataName", new Object[] { deviceName, version });
        LOG.exit("createMetadataName", METADATACACHEDIR + deviceName + "_metadata_" + version + ".zip");
        return METADATACACHEDIR + deviceName + "_metadata_" + version + ".zip";
    }

    public static String createServiceJarName(String deviceName, String version) {
        LOG.enter("createServiceJarName", new Object[] { deviceName, version });
        LOG.exit("createServiceJarName", SERVICECACHEDIR + deviceName + "_service_" + version + ".jar");
        return SERVICECACHEDIR + deviceName + "_service_" + version + ".jar";
    }

    /**
     * Search in metadata chain the compatible metadata file version 
     * with regards to Major and Minor versions.
     * @param deviceName
     * @param version
     * @return highest compatible metadata file
     */
    public static String getMetadataFile(String deviceName, String version) {
        LOG.enter("getMetadataFile", new Object[] { deviceName, version });
        // The prefix is matched at the start of each name, so a device name that is itself a
        // prefix of another device name cannot pull in that other device's files.
        Vector fileNames = m_instance.createDeviceFileList(METADATACACHEDIR, deviceName + "_metadata_");
        String fileName = m_instance.selectHighestCompatibleFile(fileNames, version);
        // Stored before the directory is prepended, because getFileVersion slices from the end of
        // the bare name.
        m_highestCompatibleMetadataFile = fileName;
        if (fileName != null) {
            fileName = METADATACACHEDIR + fileName;
        }
        LOG.exit("getMetadataFile", fileName);
        return fileName;
    }

    /**
     * Search in service chain the compatible service version
     * with regards to Major and Minor versions.
     * @param deviceName
     * @param version
     * @return service file
     */
    public static String getServiceFile(String deviceName, String version) {
        LOG.enter("getServiceFile", new Object[] { deviceName, version });
        // Same lookup as getMetadataFile, except that the result is not remembered for
        // getHighestCompatibleMetadataVersion.
        Vector fileNames = m_instance.createDeviceFileList(SERVICECACHEDIR, deviceName + "_service_");
        String fileName = m_instance.selectHighestCompatibleFile(fileNames, version);
        if (fileName != null) {
            fileName = SERVICECACHEDIR + fileName;
        }
        LOG.exit("getServiceFile", fileName);
        return fileName;
    }

    /**
     * Fetch list of device files based on file type metadata/service files 
     * @param strDirectory
     * @param deviceType
     * @return fileList
     */
    private Vector<String> createDeviceFileList(String strDirectory, String deviceType) {
        Vector fileList = new Vector<String>();
        File directory = new File(strDirectory);
        LOG.enter("createDeviceFileList", new Object[] { strDirectory, deviceType });
        // A missing directory, or a path that is not a directory, yields an empty list rather than
        // an error.
        if (directory.isDirectory()) {
            String[] files = directory.list();
            for (int i = 0; null != files && i < files.length; i++) {
                String eachFile = files[i];
                if (eachFile.indexOf(deviceType) == 0)
                    try {
                        // The VersionObj is created only to validate the text between the prefix
                        // and the extension. If the constructor throws, the file is skipped with a
                        // warning instead of failing the whole listing.
                        new VersionObj(eachFile.substring(deviceType.length(), eachFile.length() - EXT_LEN));
                        fileList.add(eachFile);
                    } catch (Exception e) {
                        LOG.warn("Unable to get metadata version from cache:", e);
                    }
            }
        }
        LOG.exit("createDeviceFileList");
        return fileList;
    }

    /**
     * Selects, among the given file names, the highest file version compatible
     * with the given version.
     * @param fileNames
     * @param version
     * @return the selected file name, or null if none is compatible
     */
    String selectHighestCompatibleFile(Vector<String> fileNames, String version) {
        int i = 0;
        int microVersion = 0;
        int m_minorVersion = 0;
        String selectedFileName = null;
        LOG.enter("selectHighestCompatibleFile", new Object[] { fileNames, version });
        try {
            Vector compatibleFiles = new Vector();
            VersionObj designatedVer = new VersionObj(version);
            String designatedPrefix = designatedVer.getPrefixChar();
            String designatedMajor = designatedVer.getMajorVersion();
            String designatedMinor = designatedVer.getMinorVersion();
            int designatedMinorInt = Integer.parseInt(designatedMinor);
            int designatedMicroInt = Integer.parseInt(designatedVer.getMicroVersion());            
            int coreVersion = CSSUtilities.getComponentMajorVersion(CSSUtilities.getCoreVersion());
            // The flag is true when the designated major is "021" and either the minor is "21", or
            // the minor is "00" with a micro below 50. For example, 021/00/49 sets it, but
            // 021/00/50 does not.
            boolean isDesignatedVerA712Or31 = ((METADATA_CURRENT_RELEASE_MINOR_VERSION.equals(designatedMinor) && 
                                                  METADATA_A712_AND_31_MAJOR_VERSION.equals(designatedMajor) && 
                                                   METADATA_A712_MICRO_VERSION_START > Integer.parseInt(designatedVer.getMicroVersion()))
                                                  || ((METADATA_A712_AND_31_MAJOR_VERSION.equals(designatedMajor) 
                                                  && METADATA_31_IN_A712_MINOR_VERSION.equals(designatedMinor)))) ? true : false;
            // First pass: keep only the files whose version is acceptable for the designated
            // version. Files with a different prefix character are always dropped.
            for (i = 0; i < fileNames.size(); i++) {
                VersionObj compatibleVer = new VersionObj(getFileVersion(fileNames.get(i)));

                String majorVerStr = compatibleVer.getMajorVersion();
                String minorVerStr = compatibleVer.getMinorVersion();
                if (compatibleVer.getPrefixChar().equals(designatedPrefix)) {
                    // This flag is true only for major "021" with minor "21"; the micro-based case
                    // used for the designated version does not apply here.
                    boolean isCompatibleVerA712Or31 = (majorVerStr.equals(METADATA_A712_AND_31_MAJOR_VERSION) && METADATA_31_IN_A712_MINOR_VERSION
                            .equals(minorVerStr));
                    // Add the file that matches version values according to the device's major version
                    if (coreVersion == Integer.parseInt(designatedMajor)) {
                        // When the core major equals the designated major, a flagged designated
                        // version accepts only flagged files, and any other version needs an exact
                        // major and minor match.
                        if (isDesignatedVerA712Or31) {
                            if (isCompatibleVerA712Or31) {
                                compatibleFiles.add(fileNames.get(i));
                            }
                        } else if (majorVerStr.equals(designatedMajor) 
                                && minorVerStr.equals(designatedMinor)) {
                            compatibleFiles.add(fileNames.get(i));
                        }
                    }
                    // Add the file of the same major version whose minor version does not exceed the core version
                    else { // coreVersion != Integer.parseInt(designatedMajor)
                        // Otherwise the major must match and the file's minor, as an integer, must
                        // not exceed the core major. The file's flag must then agree with the
                        // designated flag: flagged with flagged, unflagged with unflagged.
                        if (majorVerStr.equals(designatedMajor) && 
                            ((Integer.parseInt(minorVerStr) <= coreVersion))) {
                            if(isDesignatedVerA712Or31) {
                                if(isCompatibleVerA712Or31) {
                                    compatibleFiles.add(fileNames.get(i));                                  
                                }
                            } else if(!isCompatibleVerA712Or31) {
                                compatibleFiles.add(fileNames.get(i));
                            }
                        }
                    }
                }
            }
            // By default the search is pinned to the designated minor, and the designated micro is
            // the floor a file's micro must reach.
            int maxMinor = m_minorVersion = designatedMinorInt;
            int maxMicro = microVersion = designatedMicroInt;
            // A designated minor of 0 means "pick the latest minor". Only minors above 11, or
            // exactly 2, can win. If none qualifies, maxMinor stays 0 and the designated micro
            // stays the floor.
            if (0 == m_minorVersion) {
                maxMinor = 0;
                // We only use this mechanism when we need the latest minor version number
                for (i = 0; i < compatibleFiles.size(); i++) {
                    VersionObj compatibleVer = new VersionObj(getFileVersion((String) compatibleFiles.get(i)));
                    int minorInt = Integer.parseInt(compatibleVer.getMinorVersion());
                    // Only minors above 11 or the generic legacy minor version are considered
                    if ((minorInt > 11 || METADATA_GENERIC_LEGACY_MINOR_VER == minorInt) && minorInt > maxMinor) {
                        // The micro of the first file seen with the new highest minor becomes the
                        // floor for the second pass.
                        maxMinor = minorInt;
                        maxMicro = Integer.parseInt(compatibleVer.getMicroVersion());
                    }
                }
            }

            // Second pass: among files with minor equal to maxMinor, keep raising the floor to
            // each micro that meets it. With designated minor 3 and micro 5, and files 3/4, 3/7,
            // 3/6 in that order, 3/4 fails, 3/7 is taken with floor 7, and 3/6 fails.
            for (i = 0; i < compatibleFiles.size(); i++) {
                VersionObj compatibleVer = new VersionObj(getFileVersion((String) compatibleFiles.get(i)));
                int minorInt = Integer.parseInt(compatibleVer.getMinorVersion());
                int microInt = Integer.parseInt(compatibleVer.getMicroVersion());
                // in case of designated minor version is 0, max minor version will come from the first "for"
                if (minorInt == maxMinor && microInt >= maxMicro) {
                    maxMicro = microInt;
                    selectedFileName = (String) compatibleFiles.get(i);
                }
            }

        } catch (Exception e) {
            // Any parse or VersionObj failure, including a null version from getFileVersion, ends
            // the search. The method then returns whatever was selected before the failure, or
            // null if nothing was.
            LOG.error("selectHighestCompatibleFile - Failed To Select Highest Compatible File: ", e);
        }
        LOG.exit("selectHighestCompatibleFile", selectedFileName);
        return selectedFileName;
    }

    /**
     * @param fileName
     * @return file version
     */
    private String getFileVersion(String fileName) {
        String strVer = null;
        // Both offsets count back from the end, so the name must be longer than 15 characters.
        // Otherwise the guard leaves the result null.
        int iStartVersion = fileName.length() - VER_LEN;
        int iEndVersion = fileName.length() - EXT_LEN;
        LOG.enter("getFileVersion", new Object[] { fileName });
        try {
            if (iStartVersion > 0) {
                strVer = fileName.substring(iStartVersion, iEndVersion);
            }
        } catch (Exception e) {
            LOG.error("getFileVersion - Problem with reading Metadata File Versionin cache: ", e);
        }
        LOG.exit("getFileVersion", strVer);
        return strVer;
    }

    /**
     * @return The Highest Compatible Metadata Version
     */
    public static String getHighestCompatibleMetadataVersion() {
        LOG.enter("getHighestCompatibleMetadataVersion");
        LOG.exit("getHighestCompatibleMetadataVersion");
        String fileName = m_highestCompatibleMetadataFile;
        // Reuses the same end-relative slicing on the remembered bare file name.
        return fileName == null ? null : m_instance.getFileVersion(fileName);
    }

}
