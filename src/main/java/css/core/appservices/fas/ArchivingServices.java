/*
 * Opens and saves configuration archives picked through a Swing file chooser, keeping every piece
 * of state in static fields that later calls reuse. open prompts for a file, loops in fileExist
 * until the file exists and its lock is taken, then builds a properties object chosen by the file
 * extension and an archiving object for the device type, and opens both on that path. saveAs and
 * save derive the extension from the archiving object, lock the target, write the window data and
 * then the archive. save falls back to saveAs when no chooser has been confirmed yet or the
 * current operation is reading from the device. getDeviceType and getMetadataVersion read the
 * archive properties only while the current operation is "open".
 */
package css.core.appservices.fas;

import css.core.appservices.fas.fai.ArchivePropertiesInterface;
import css.core.appservices.fas.fai.ArchivePropertiesInterfaceManager;
import css.core.appservices.fas.fai.ArchivingInterface;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.util.CSSException;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.Devices;
import css.core.util.lock.FileInstanceLocker;
import css.core.util.popup.ConfirmationPopup;
import css.core.util.popup.ErrorPopup;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import pnm.ui.PnmDialog;
import pnm.util.EngineUtilities;
import pnm.util.EngineUtilitiesException;
import pnm.util.ResourceLocker;
import pnm.util.path.PathConstants;

/**
 * All members are static, so the class acts as one shared service and its fields hold the state of
 * the latest open or save.
 */
public class ArchivingServices implements CssConstants, CssErrorCodes{

	private static final CssLogger LOG =CssLogger.getCssLogger(ArchivingServices.class);
	/**
	 * Maps a lowercase extension to its properties object and supplies the known archive types and
	 * their descriptions used by the chooser filter.
	 */
	private static final ArchivePropertiesInterfaceManager ARCHIVE_PROPERTIES_MANAGER  = new ArchivePropertiesInterfaceManager();
	/**
	 * Suffix that getFileExtension strips before reading an extension and that createBackup
	 * appends to build backup names.
	 */
	private static final String  BAK = ".bak";
	
    /**
     * saveAs sets this and m_originalArchiveFileName together to the saved path; otherwise they
     * change only through their setters.
     */
    private static String    m_ArchiveFileName;
    private static String    m_originalArchiveFileName;
    /**
     * Start directory of each new chooser; it moves to the parent of every accepted selection, so
     * the next dialog opens where the last file was.
     */
    private static String    c_sArchivePath       = PathConstants.CSS_ARCHIVE_CHAIN.toString();
    private static String    m_fileSeparator      = System.getProperty("file.separator");
    /**
     * Stays null until a dialog is confirmed; save treats null as "never chosen" and routes to
     * saveAs.
     */
    private static JFileChooser m_chooser         = null;
    /**
     * Last selected file, possibly with the archive extension appended; fileExist tests its
     * existence and createBackup renames it.
     */
    private static File m_file                    = null;
    /**
     * Lock resource path most recently acquired by open, save or saveAs, returned by
     * getLockArchiveFileName.
     */
    private static String c_sLockArchiveFileName   = null;
    
    private static ArchivePropertiesInterface m_archivePropertiesInterface  ;
    /**
     * The properties object that a later open replaced, so callers can still reach the previous
     * archive's properties.
     */
    private static ArchivePropertiesInterface m_originalArchivePropertiesInterface;

    private static ArchivingInterface m_archivingInterface;
    
    /**
     * Cache of the last value returned by getDeviceType; it is overwritten on each call.
     */
    private static String m_deviceType = null;
    private static String m_metadataVersion = null;
    
    
    /**
     * A cancelled dialog throws CSSException from getArchiveFileName before any properties or
     * archive object changes.
     */
    public static void open() throws CSSException {
    	
    	LOG.enter("open");
    	
//      Get Archive File Name
        
        String sFilePath  = fileExist(getArchiveFileName("open"),"open");
        // The extension is lowercased before lookup, and getFileExtension drops a trailing ".bak",
        // so "cfg.XYZ.bak" gives "xyz" and a backup opens with the same properties type as its
        // source.
        String extToCheck = getFileExtension(sFilePath).toLowerCase();
                
        // The old object is kept only when one exists, so after a first open the original keeps
        // whatever value it had before.
        if(m_archivePropertiesInterface != null){
        	m_originalArchivePropertiesInterface = m_archivePropertiesInterface;
        }
        //Create properties object for supplied file type
        m_archivePropertiesInterface = ARCHIVE_PROPERTIES_MANAGER.getPropertiesObject(extToCheck);
        // Properties must be read before the archiving object is created, because getDeviceType,
        // during "open", takes the device type from these properties.
        m_archivePropertiesInterface.openProperties(sFilePath);
        m_archivePropertiesInterface.displayProperties("open");
        
//        Create and open archive object
        m_archivingInterface = DeviceInterfaceFactory.getArchivingObject(getDeviceType());
        // Both the properties object and the archiving object read the same locked path.
        m_archivingInterface.open(sFilePath);
        
        String deviceNameForArchiveOpen = m_archivePropertiesInterface.getDeviceType();

        // The system property is set only for the three platform families checked here; for any
        // other device, or a null type, it keeps its previous value.
        if (deviceNameForArchiveOpen != null && (Devices.isCmPlatform(deviceNameForArchiveOpen)
                   || Devices.isGcm8000Platform(deviceNameForArchiveOpen)
                   || Devices.isGcm8000ConvPlatform(deviceNameForArchiveOpen))) {
            System.setProperty("css.core.deviceandhwtype", deviceNameForArchiveOpen);
        }
        
        LOG.exit("open");
        
    }
    
    public static void save() throws CSSException, EngineUtilitiesException  {

        LOG.enter("save");
        
        String sFilePath = null;
        String fileExt = null;
        String sLockName = null;
        
        // Reading from the device or having no confirmed chooser forces the Save As dialog;
        // otherwise the archive is rewritten to the file last chosen, with no dialog.
        if(CSSUtilities.getCurrentlySelectedOperation().equals("read configuration from device") || m_chooser ==null){
        	saveAs();
        }
        else{
        	
//        	Create correct Archive                     
        	fileExt = m_archivingInterface.getArchiveType();
            // Re-reads the chooser's raw selection, dropping any extension appended earlier, so
            // the check below runs again; for example "cfg" with archive type "xyz" becomes
            // "cfg.xyz".
            m_file = m_chooser.getSelectedFile();
            
//          Verify that the file is the correct extension otherwise add correct extension
            if(!(getFileExtension(m_file.getName())).equalsIgnoreCase(fileExt))
            {
                m_file = new File(new StringBuilder().append(m_file.getAbsolutePath()).append(".").append(fileExt).toString());
            }
           
            // Path is rebuilt as parent plus separator plus name, the same form used for the lock
            // name in saveAs and fileExist.
            sFilePath = new StringBuilder().append(m_file.getParent()).append(m_fileSeparator).append(m_file.getName()).toString();
            sLockName = generateResourceNameFromFileName(sFilePath);
            
            // save takes the lock with lockResource, with no tryLockResource check and no
            // ErrorPopup as in saveAs; what happens when it is held depends on ResourceLocker.
            ResourceLocker.getInstance().lockResource(sLockName);
            c_sLockArchiveFileName = sLockName;
            
            // A fresh properties object is built from the archive type, so properties loaded by an
            // earlier open are replaced before version info is added.
            m_archivePropertiesInterface = ARCHIVE_PROPERTIES_MANAGER.getPropertiesObject(fileExt);

            m_archivePropertiesInterface.addVersionInfo();
            m_archivePropertiesInterface.displayProperties("save");

            // Window data goes to the global parameter file before the archive is written, in the
            // same order as saveAs.
            EngineUtilities.saveConfigWindowData(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString());
 
            m_archivingInterface.save(sFilePath);
        }
        
        LOG.exit("save");
        
    }
    
    /**
     * Generates the lock resource name for a file (for resource locking mechanism).
     * 
     * @param sFileName the path to file.
     * @return the lock resource path for this file, or null if it could not be built.
     */
    private static String generateResourceNameFromFileName(final String sFileName) {
    	
    	LOG.enter("generateResourceNameFromFileName", new Object[]{sFileName});
    	
    	String sResourceFilePath = null;
    	
    	if (null != sFileName && 0 < sFileName.length()) {
    		
    		String sResourceFileName = null;
    		final File fFile = new File(sFileName);
    		
    		try {
    			
    			// The canonical path resolves relative parts and links, so different spellings of
    			// one file map to one lock; slashes of either kind become underscores before
    			// checksumming.
    			final String sCanonicalPath = 
    				(fFile.getCanonicalPath()).replace('/', '_').replace('\\', '_');
    			
    			final CRC32 crc = new CRC32();
    			
    			// getBytes uses the platform default charset, so the checksum depends on it for
    			// non-ASCII paths.
    			crc.update(sCanonicalPath.getBytes());
    			
    			// The CRC32 value, from 0 to 4294967295, is written in decimal and placed between
    			// the resources directory and the lock file extension.
    			sResourceFileName = Long.toString(crc.getValue());
    			sResourceFilePath = 
    				new StringBuffer(FileInstanceLocker.getResourcesDir()).append(sResourceFileName).
    					append(FileInstanceLocker.getLockFileExtension()).toString();
    		} catch (IOException ioe) {
    			
    			// When the canonical path cannot be read, the method returns null.
    			LOG.error("generateResourceNameFromFileName - exception was thrown while path was retrieved", ioe);
    		}
    	}
    	
    	LOG.exit("generateResourceNameFromFileName", sResourceFilePath);
    	
    	return sResourceFilePath;
    }
    
    public static void saveAs()throws CSSException, EngineUtilitiesException {
        
    	LOG.enter("saveAs");
    	
    	String sLockName = null;
    	String sFilePath = null;
        
//      Create Archive Properties
        m_archivingInterface = DeviceInterfaceFactory.getArchivingObject(getLoadedDeviceType());
        // The extension comes from the archiving object for the device loaded in the application,
        // not from the name the user types.
        String fileExt = m_archivingInterface.getArchiveType();

        //Create properties object for supplied file type
        m_archivePropertiesInterface = ARCHIVE_PROPERTIES_MANAGER.getPropertiesObject(fileExt);
        
        //Create file attribute field
        m_archivePropertiesInterface.addVersionInfo();

        //Display Properties page
        m_archivePropertiesInterface.displayProperties("saveAs");

        //Allow users to index to different locations and save files
        String sFileName = getArchiveFileName("saveAs");

        // A null name means the user declined the overwrite confirmation; cancelling the dialog
        // itself throws inside getArchiveFileName.
        if (null != sFileName) {
        	
        	// m_file already carries the extension from getArchiveFileName, so this usually
        	// returns the same path unless the chooser's filter rejects it.
        	sFilePath = verifyFileExtension(m_file);
          
      	
          //Generate file lock
            sLockName = generateResourceNameFromFileName(sFilePath);

            // When another instance holds the lock, error popup -128 is shown and the archive is
            // not written.
            if (false == ResourceLocker.getInstance().tryLockResource(sLockName)) {

                LOG.error("saveAs - provided: " + sFilePath + " is blocked by another instance!");

                new ErrorPopup().display(-128);

                throw new CSSException(false, false, "Can't write to blocked file!");
            }
            
            c_sLockArchiveFileName = sLockName;
            // After a Save As, the current and original names both point to the new file.
            m_ArchiveFileName      = m_originalArchiveFileName = sFilePath;
            
            EngineUtilities.saveConfigWindowData(PathConstants.CSS_GLOBALPARAMFILE_CHAIN.toString());

            m_archivingInterface.save(sFilePath);
            
            LOG.exit("saveAs");
            
        } else {
        	
        	LOG.error("saveAs - User Selected Cancel on Overwrite Screen!");
        	throw new CSSException(false, false, "User Selected Cancel on Overwrite Screen!");
        }
    }
    
    public static void displayPropertiesScreen()throws CSSException {

    	LOG.enter("displayPropertiesScreen");
    	
        // Needs a properties object set earlier by open, save, saveAs or the setter; while the
        // field is null this call throws NullPointerException.
        m_archivePropertiesInterface.displayProperties("properties");
        
        LOG.exit("displayPropertiesScreen");
    }
    
    private static String getArchiveFileName(String whichOperation)throws CSSException{
        
    	LOG.enter("getArchiveFileName", new Object[]{whichOperation});
    	
        int iResponse 			= 0;
        JFileChooser chooser 	= null;
        boolean bStatus 		= true;
        
        final ConfirmationPopup lConfirmationPopup = new ConfirmationPopup();
        
        String sArchiveFileName = null;
       
//      Display file open dialog        
        chooser = new JFileChooser(c_sArchivePath);
        
        FileFilter lFileFilter = new FileFilter() {
        	// Do the filtering.
        	public boolean accept(File f) {
        		
        		LOG.enter("accept", new Object[]{f});
        		
        		boolean bAccepted = false;
        		
        		if (null != f) {
        			
        			if (f.isDirectory()) {
        				
        				bAccepted = true;
        				
        			} else {
                    
        				final Set<String> lKnownArchiveTypes = ARCHIVE_PROPERTIES_MANAGER.getKnownArchiveTypes();
        				final Iterator<String> lIterator = lKnownArchiveTypes.iterator();
        				
        				String sArchiveType;
        				
        				while(lIterator.hasNext()) {
        					
        					sArchiveType = lIterator.next();
        					
        					// A file passes when its name is longer than the type and ends with
        					// "." plus the type, ignoring case: for type "xyz", "a.XYZ" has length
        					// 5, substring from 1 gives ".XYZ" and matches, while a file named
        					// just "xyz" is rejected.
        					if ((f.getName().length() > sArchiveType.length()) &&
        							((f.getName()).substring((f.getName().length() - (sArchiveType.length() + 1)))).
        								equalsIgnoreCase(new StringBuilder().append(".").append(sArchiveType).toString())) {
        						
        						bAccepted = true;
        						break;
        					} 
        				}
        			}
        		}
        		
        		LOG.exit("accept", bAccepted);
        		
        		return bAccepted;
            }
           
        	public String getDescription() {
        		
        		LOG.enter("getDescription");
        		
        		final StringBuffer lArchiveTypeDescription = new StringBuffer("");
        		final Iterator<String> lArchiveTypes = ARCHIVE_PROPERTIES_MANAGER.getKnownArchiveTypes().iterator();
        		
        		String sArchiveType	 	   = null;
        		String sArchiveDescription = null;
        		
        		while (lArchiveTypes.hasNext()) {
        			
        			sArchiveType = lArchiveTypes.next();
        			sArchiveDescription = ARCHIVE_PROPERTIES_MANAGER.getArchiveTypeDescritpion(sArchiveType);
        			
        			if (null != sArchiveDescription) {
        				
        				lArchiveTypeDescription.append(sArchiveDescription).append(", ");
        			}
        		}
        		
        		if (lArchiveTypeDescription.length() > 0) {
        			
        			// Removes the trailing ", " left after the last description; when no type has
        			// a description, the result is empty.
        			lArchiveTypeDescription.delete((lArchiveTypeDescription.length() - 2), lArchiveTypeDescription.length());
        		}
        		
        		LOG.exit("getDescription", lArchiveTypeDescription.toString());
        		
                return lArchiveTypeDescription.toString();
            }
        };
        chooser.addChoosableFileFilter(lFileFilter);
        
        chooser.cancelSelection();
        
        // Only "open" shows an open dialog; any other operation name shows a save dialog.
        if(whichOperation.equalsIgnoreCase("open")){
            
            iResponse = chooser.showOpenDialog(EngineUtilities.getMainApplicationWindow());

        } else {
        	
            iResponse = chooser.showSaveDialog(EngineUtilities.getMainApplicationWindow());
        }

        // A cancel throws with the first flag true, the same exception thrown for failures below.
        if (iResponse == JFileChooser.CANCEL_OPTION) {
            
        	LOG.error("getArchiveFileName - Archive file not selected.");
        	
            throw new CSSException(true,false,"archive_file_not_selected");
        }
        
        // Chooser and file are stored only after the dialog was confirmed, and save later reuses
        // this chooser's selection.
        m_chooser = chooser;
        m_file = m_chooser.getSelectedFile();
        
        try {
        	
            // Appending the extension and confirming an overwrite happen only for "saveAs", which
            // needs m_archivingInterface set first, as saveAs does before calling here.
            if(whichOperation.equalsIgnoreCase("saveAs")) {
                
                String fileExt = m_archivingInterface.getArchiveType();
                // Verify that the file is the correct extension otherwise add
                // correct extension
                if (!(getFileExtension(m_file.getName())).equalsIgnoreCase(fileExt)) {
                    
                    m_file = new File(new StringBuilder().append(m_file.getAbsolutePath()).
                    						append(".").append(fileExt).toString());
                }
                // If the file already exists, ask before overwriting it
                if (m_file.exists()) {
                    
                    // Confirmation popup -123; if the user declines, bStatus becomes false, the
                    // method returns null and c_sArchivePath stays unchanged.
                    lConfirmationPopup.display(-123);
                    bStatus = lConfirmationPopup.getStatus();
                }
            }
            
        	if (bStatus) {
                
                sArchiveFileName = new StringBuilder().append(m_file.getParent()).
                						append(m_fileSeparator).append(m_file.getName()).toString();
                c_sArchivePath   = m_file.getParent();
            }
       
        } catch(Exception lException) {
            
        	// Any exception here, including from the popup or the archiving object, turns into the
        	// same "archive_file_not_selected" CSSException.
        	LOG.error("getArchiveFileName - Archive file not selected: ", lException);
        	
            throw new CSSException(true,false,"archive_file_not_selected");
        }
        
        LOG.exit("getArchiveFileName", sArchiveFileName);
        
        return sArchiveFileName;
    }
    
    private static String verifyFileExtension(File file)throws CSSException {

    	LOG.enter("verifyFileExtension", new Object[]{file});
        
        String sFileExt = null;
        String sFileName = null;
        
        // Ensure that the file is the correct extension for this archiving object
        boolean bExtension = (m_chooser.getFileFilter().accept(file)) && 
        							(file.getName().endsWith(m_archivingInterface.getArchiveType()));

        // The extension is appended when the chooser's current filter rejects the file or the name
        // does not end with the archive type; the endsWith test is case-sensitive, so "cfg.XYZ"
        // with type "xyz" passes the filter but becomes "cfg.XYZ.xyz".
        if (!bExtension) {
            
        	sFileName = file.getName();
        	sFileExt = m_archivingInterface.getArchiveType();
        	sFileName = new StringBuilder().append(file.getParent()).
        					append(m_fileSeparator).append(sFileName).append(".").append(sFileExt).toString();
        
        } else {
        	
        	sFileName = new StringBuilder().append(file.getParent()).append(m_fileSeparator).append(file.getName()).toString();
        }
        
        LOG.exit("verifyFileExtension", sFileName);
        
        return sFileName;
    }
    
    /**
     * Returns only once the chosen file exists and its lock was taken; a cancelled re-prompt
     * throws CSSException, which is the other way out of the loop.
     */
    private static String fileExist(String fileName, String operation)throws CSSException {
        
    	LOG.enter("fileExist", new Object[]{fileName, operation});
    	
        boolean bFileNameValid = false;
        
        String sLockName = null;
        String sOpenFileName = fileName;
        
        while (false == bFileNameValid) {

            // Existence is tested on m_file, not on the name passed in; getArchiveFileName updates
            // both on each prompt, so they stay in step.
            if (false == m_file.exists()) {
            	
                sOpenFileName = getArchiveFileName(operation);
                
            } else {
            	
            	sLockName = generateResourceNameFromFileName(sOpenFileName);
            	
            	// A lock held elsewhere shows error popup -128 and prompts again, so the user can
            	// pick another file or cancel.
            	if (false == ResourceLocker.getInstance().tryLockResource(sLockName)) {
            		
            		new ErrorPopup().display(-128);
                    
                    sOpenFileName = getArchiveFileName(operation);
                    
                    bFileNameValid = false;
            	}
    			else {
            	
            		c_sLockArchiveFileName = sLockName;
            		bFileNameValid = true;
            	}
            }
        }
        
        LOG.exit("fileExist", sOpenFileName);
        
        return sOpenFileName;
    }
    
    public static String getFileExtension(String fileName) {

    	int iIndex = 0;
        String sExtension = "";
        StringTokenizer tokenizer = null;
        String sFileName = fileName;
        
        LOG.enter("getFileExtension", new Object[]{fileName});
        
        // Cuts at the last ".bak" only when it is not at index 0, and the match is case-sensitive:
        // "cfg.xyz.bak" becomes "cfg.xyz" and returns "xyz".
        iIndex = sFileName.lastIndexOf(BAK);

        if (iIndex > 0) {
            
        	sFileName = sFileName.substring(0, iIndex);
        }
        
        // The last dot-separated token is the extension; a name without a dot returns the whole
        // name, and an empty name returns "".
        tokenizer = new StringTokenizer(sFileName,".");
        
        while(tokenizer.hasMoreTokens()) {
            
        	sExtension = tokenizer.nextToken();
        }
        
        LOG.exit("getFileExtension", sExtension);
        
        return sExtension;
    }

    
public static String getDeviceType(){

	LOG.enter("getDeviceType");
	
    // While the current operation is "open", the type comes from the opened archive's properties;
    // otherwise it comes from the loaded metadata.
    if(CSSUtilities.getCurrentlySelectedOperation().equalsIgnoreCase("open")){
    	m_deviceType = m_archivePropertiesInterface.getDeviceType();
    }
    else{
    	 m_deviceType = MetadataAcquisitionService.getDeviceName();
    }
    
    LOG.exit("getDeviceType", m_deviceType);
    
    return m_deviceType;
}

    /**
     * Returns the device type that is loaded into the application
     * @return device type
     */
    public static String getLoadedDeviceType(){

    	String sDeviceType = null;
    	
    	LOG.enter("getLoadedDeviceType");
    	
    	sDeviceType = MetadataAcquisitionService.getDeviceName();
        
    	LOG.exit("getLoadedDeviceType", sDeviceType);
    	
        return sDeviceType;
    }
    
    /**
     * Get the Metadata version major number as integer format.
     *
     * @return Metadata version major number
     */
    public static int getMetadataMajorVersion()
    {
        LOG.enter("getMetadataVersion");
        
        String sDataVersion = getMetadataVersion();

        // Takes the characters between index 1 and the first dot, so one leading character is
        // expected before the major number: "v12.3" gives "12" and returns 12; a version with no
        // dot throws StringIndexOutOfBoundsException and a non-numeric part throws
        // NumberFormatException.
        sDataVersion = sDataVersion.substring(1, sDataVersion.indexOf("."));

        int iMajorVersion = Integer.parseInt(sDataVersion);
        
        LOG.exit("getMetadataVersion", sDataVersion);
        
        return iMajorVersion;
    }


    public static String getMetadataVersion()
    {
    	
    	LOG.enter("getMetadataVersion");
    	
        // Same switch as getDeviceType: the archive properties during "open", otherwise the
        // metadata service; the result is cached in m_metadataVersion.
        if(CSSUtilities.getCurrentlySelectedOperation().equalsIgnoreCase("open")){
        	m_metadataVersion = m_archivePropertiesInterface.getMetadataVersion();
        }
        else{
        	 m_metadataVersion = MetadataAcquisitionService.getMetadataVersion();
        }
        
        LOG.exit("getMetadataVersion", m_metadataVersion);
        
        return m_metadataVersion;
    }

    public static void getArchivedMetadata(String sEngineurlocation)throws CSSException{
    	
    	LOG.enter("getArchivedMetadata", new Object[]{sEngineurlocation});
        
        // Delegates to the archiving object set by the latest open or saveAs.
        m_archivingInterface.getArchivedMetadata(sEngineurlocation);
        
        LOG.exit("getArchivedMetadata");
    }
    
    public static void setMetadataVersion(String metadataVersion){
    	
    	LOG.enter("setMetadataVersion", new Object[]{metadataVersion});
        
        m_archivePropertiesInterface.setMetadataVersion(metadataVersion);
        
        LOG.exit("setMetadataVersion");
    }
    
    public static boolean checkForArchivedParamFile()throws CSSException{
    	
    	boolean isParamFileArchived = false;
    	
    	LOG.enter("checkForArchivedParamFile");
    	
        // Result comes straight from the archiving object, so it reflects the archive opened or
        // saved last.
        isParamFileArchived = m_archivingInterface.getArchivedParamFile();
        
        LOG.exit("checkForArchivedParamFile", Boolean.toString(isParamFileArchived));
        
        return isParamFileArchived; 
    }
    
    public static void getSecurityParamFile(){

    	LOG.enter("getSecurityParamFile");
        
        m_archivingInterface.getSecurityParamFile();
        
        LOG.exit("getSecurityParamFile");
    }
    
    
    /**
     * Returns two entries: the new backup file, and the older backup, which stays null when no
     * earlier backup existed.
     */
    public static File[] createBackup()throws CSSException{
        
    	LOG.enter("createBackup");
    	
        String sFileName   = null;
        File file          = null;
        File backupFile    = null;
        File olderBackUp   = null;
        File[] filePointer = new File[2];
        
        filePointer[0] = filePointer[1] = null;
        
        try {
            
        	// Works on m_file, the file last chosen through the dialog, not on m_ArchiveFileName.
        	sFileName = m_file.getParent() + m_fileSeparator + m_file.getName();
            backupFile = new File(sFileName);
            
            // A name holding ".bak" is cut at its last occurrence, so backing up "cfg.xyz.bak"
            // targets "cfg.xyz.bak" again instead of "cfg.xyz.bak.bak".
            if (sFileName.indexOf(BAK) != -1) {
                
            	sFileName = 
            		sFileName.substring(0, sFileName.lastIndexOf(BAK));
            }
            file = new File(new StringBuilder().append(sFileName).
            					append(BAK).toString());
            
            /* A file with the backup name may already exist.
             * So it is renamed first; otherwise renaming of 
             * the original file would fail.
             */
            
            if (file.exists()) {
            
            	// For "cfg.xyz", an existing "cfg.xyz.bak" moves to "cfg.xyz.bak.bak", and then
            	// "cfg.xyz" is renamed to "cfg.xyz.bak".
            	olderBackUp = new File(new StringBuilder().append(sFileName).
            								append(BAK).append(BAK).toString());
            	
            	file.renameTo(olderBackUp);
            }
            
            backupFile.renameTo(file);
            
            filePointer[0] = file;
            filePointer[1] = olderBackUp;
            
        } catch (SecurityException se) {
            
        	// A SecurityException from file access is logged and rethrown without showing a
        	// dialog.
        	LOG.error("createBackup - Unable to delete backup file ", se);
        	
            throw new CSSException("unable_to_create_backup");
            
        } catch (Exception e) {
        	
        	LOG.error("createBackup - Unable to read archive file", e);

        	// Any other failure shows an error dialog before throwing.
        	PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "unable_to_create_backup");
            
        	throw new CSSException("unable_to_create_backup");
        }
        
        LOG.exit("createBackup", filePointer);
        
        return filePointer;
    }
    
    /**
    * This method will save the properties to the archive.
    */
   public static void saveProperties(){
	   
	   LOG.enter("saveProperties");
	   
	   // Needs a properties object set earlier; the saving itself is done by that object.
	   m_archivePropertiesInterface.saveProperties();
	   
	   LOG.exit("saveProperties");
   }
    
    // Mutator method
    public static void setArchiveFileName(String fileName) {
    	
    	LOG.enter("setArchiveFileName", new Object[]{fileName});
    	
        m_ArchiveFileName = fileName;
        
        LOG.exit("setArchiveFileName");
    }
    /**
     * The no-argument overload only returns the stored name and opens no dialog, unlike the
     * private overload that takes an operation.
     */
    public static String getArchiveFileName() {
    	
    	LOG.enter("getArchiveFileName");
    	
    	LOG.exit("getArchiveFileName");
    	
        return m_ArchiveFileName;
    }

    public static void setArchivePropertiesInterface(ArchivePropertiesInterface propertyInterface) {
    	
    	LOG.enter("setArchivePropertiesInterface", new Object[]{propertyInterface});
    	
        // Replaces the current properties object, which getDeviceType, getMetadataVersion and
        // saveProperties read next.
        m_archivePropertiesInterface = propertyInterface;
        
        LOG.exit("setArchivePropertiesInterface");
    }
    
    public static ArchivePropertiesInterface getArchivePropertiesInterface() {
    	
    	LOG.enter("getArchivePropertiesInterface");
    	
    	LOG.exit("getArchivePropertiesInterface");
    	
        return m_archivePropertiesInterface;
    }

    public static void setOriginalArchiveFileName(String fileName) {
    	
    	LOG.enter("setOriginalArchiveFileName", new Object[]{fileName});
    	
        m_originalArchiveFileName = fileName;
        
        LOG.exit("setOriginalArchiveFileName");
    }
    
    public static String getOriginalArchiveFileName() {
    	
    	LOG.enter("getOriginalArchiveFileName");
    	
    	LOG.exit("getOriginalArchiveFileName");
    	
        return m_originalArchiveFileName;
    }
    
    public static void setOriginalArchivePropertiesInterface(ArchivePropertiesInterface propertyInterface) {
    	
    	LOG.enter("setOriginalArchivePropertiesInterface", new Object[]{propertyInterface});
    	
        // Sets the field that open otherwise fills with the properties object it replaces.
        m_originalArchivePropertiesInterface = propertyInterface;
        
        LOG.exit("setOriginalArchivePropertiesInterface");
    }

    public static ArchivePropertiesInterface getOriginalArchivePropertiesInterface() {
    	
    	LOG.enter("getOriginalArchivePropertiesInterface");
    	
    	LOG.exit("getOriginalArchivePropertiesInterface");
    	
        return m_originalArchivePropertiesInterface;
    }
    
    /**
     * Lock path from the latest successful lock, or null if none was taken, so callers can release
     * or inspect it.
     */
    public static String getLockArchiveFileName() {
    	
    	LOG.enter("getLockArchiveFileName");
    	
    	LOG.exit("getLockArchiveFileName", c_sLockArchiveFileName);
    	
        return c_sLockArchiveFileName;
    }

}
