package css.device.common.screens;

import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.deviceifcfactory.RecipeFileManager;
import css.core.screens.tools.StatusBarListener;
import css.core.util.CSSException;
import css.core.util.popup.ErrorPopup;
import css.device.common.service.ScreenManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * Version screen with two tabs: hardware versions first, software/file-set versions second.
 */
public class CommonVersion extends GenericScreen {
	
	private static final long serialVersionUID = 1L;
	private final String FILE = "CommonVersion" ;
	private static final String INVALID_STRING = "Invalid";
	private static final int    INVALID_NUMBER = 0x7fffffff;
	private static final String NONE = "None";
	private static final String NO_FILE_PRESENT = "No File Present";
	private static final String CRC_ERROR = "CRC Error";
	private static final String NMA_MARKED_INVALID = "NMA Marked Invalid";
	private static final String TRANSFER_IN_PROGRESS = "Transfer In Progress";
	private static final String TRANSFER_INCOMPLETE = "Transfer Incomplete";
	private static final String INSTALL_INCOMPLETE = "Prepare To Install Incomplete";
	
	private static final int HARDWARE_VER_TYPE = 4;
	private static final int FILESET_VER_TYPE = 6;
	
	private static final int INVALID_OP_STATUS = 1;
	private static final int INUSE_OP_STATUS = 3;
    
	private static final String INVALID = "Invalid";
	private static final String PRESENT = "Present";
	private static final String INUSE = "In Use";
	private static final String TRANSFERRED = "Transferred";
	private CommonSoftwareVersion m_commonSoftwareVersion ;	
	private CommonHardwareVersion m_commonHardwareVersion ;
	private JTabbedPane           m_tabbedPane ;
	private SimpleDateFormat      m_oDateTimeFormatter = 
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private ErrorPopup m_errPopup = new ErrorPopup();
	private boolean bankFound=false;

	
	/**
	 * 
	 * This method is called to set the custom screen
	 */
	public CommonVersion() {
			m_commonSoftwareVersion = new CommonSoftwareVersion() ;
			m_commonHardwareVersion = new CommonHardwareVersion() ;
		// Dates are formatted in GMT, so the text is the same whatever the local time zone.
		m_oDateTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));	
		this.setLayout(new GridBagLayout());
	}
	
	/**
	 * This method will construct the version screen.
	 * 
	 * @param g_window
	 *            UIInternalFrame type reference
	 * @param g_statusBarListener
	 *            StatusBarListener interface
	 */
	@SuppressWarnings("serial")
	public void buildScreen(Object g_window,
			                StatusBarListener g_statusBarListener,
			                GenericScreenMaker screenMaker) {
		Audit.audit(1009, this.toString(), "Enter buildScreen() arguments:g_window = "
				+ g_window + " g_statusBarListener = " + g_statusBarListener);
		
		m_window = (UIInternalFrame) g_window ;
		m_screenMaker = screenMaker ;
		m_window.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(
                    InternalFrameEvent event){
                ScreenManager.removeScreen(CommonVersion.this);
				m_window.setVisible(false);
			}
			});			
		m_tabbedPane = new JTabbedPane() ;
		m_commonSoftwareVersion.buildScreen((UIInternalFrame)g_window, g_statusBarListener) ;
		m_commonHardwareVersion.buildScreen((UIInternalFrame)g_window, g_statusBarListener) ;
		m_tabbedPane.addTab( "Hardware Version",m_commonHardwareVersion) ;
		m_tabbedPane.addTab( "Software Version",m_commonSoftwareVersion) ;
		m_tabbedPane.setSelectedIndex(0) ;
		GridBagConstraints oConstraints = new GridBagConstraints();
		oConstraints.fill = GridBagConstraints.BOTH ;
		oConstraints.weighty = 1.0 ;
		oConstraints.weightx = 1.0 ;
		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.gridwidth = 1;
		oConstraints.gridheight = 1;
		this.add(m_tabbedPane,oConstraints) ;
		Audit.audit(1010, this.toString(), "Exit buildScreen()");
	}

	/**
	 * This method will handle the INI event.
	 */
	public void initialize() {
		Audit.audit(1009, this.toString(), "Enter initialize()");
		m_commonSoftwareVersion.initialize() ;
		m_commonHardwareVersion.initialize() ;
		m_tabbedPane.setSelectedIndex(0) ;
		Audit.audit(1010, this.toString(), "Exit initialize()");
	}
	
	public void updateVersionParams(int g_error,Integer[] g_verIndex ,
            String[] g_name,String[]  g_version,Integer[] g_locationId,
            Integer[] g_verType,Integer[] g_filesetId,Integer[] g_opStatus,
            Integer[] g_state,Integer[]  g_currentIndex,Integer[] g_nextIndex,
            Integer[] g_fallbackIndex,Integer[] g_sysUpgradeDate,
            Integer[] g_boxUpgradeDate,Integer[] g_activationDate,String[] g_objId)
	   { 	
		// Set to 1 once the indexes have been pushed, so updateIndexes runs at most once per call.
		int checkBox=0;
		Audit.audit(1009, this.toString(),
		"Enter updateVersionParams() arguments:g_error = " + g_error
			      + " g_verIndex = " + g_verIndex
			      + "g_name = " + g_name
			      + "g_version = " + g_version
			      + " g_locationId = " + g_locationId
			      + "g_verType = " + g_verType
			      + " g_filesetId = " + g_filesetId
			      + "g_opStatus = " + g_opStatus
			      + " g_state = " + g_state
			      + "g_currentIndex = " + g_currentIndex
			      + " g_nextIndex = " + g_nextIndex
			      + "g_fallbackIndex = " + g_fallbackIndex
			      + " g_sysUpgradeDate = " + g_sysUpgradeDate
			      + "g_boxUpgradeDate = " + g_boxUpgradeDate
			      + "g_activationDate = " + g_activationDate);
		 			
		m_window.unlockWindow();

		if (g_error != 0) {
			Audit.audit(1002, this.toString(),
		      "Error in getting Version Table Info");
			m_errPopup.display(-524288);
		} else {
			// create data vectors for table.
			Vector[]  dataVec = new Vector[8];
			for (int i = 0; i < dataVec.length; i++) {
				dataVec[i] = new Vector();
				}	
			int noOfVerLines=0;
			// All the parallel arrays are read with the same index i, so they must be the same
			// length as g_verType.
			for(int i=0;i<g_verType.length;i++){
				if(g_verType[i]!=HARDWARE_VER_TYPE){

					// Only entries whose OID starts with one of the configured
					// prefixes are used for the current/next/fallback indexes.
					boolean validOID=checkOID(g_objId[i]);
					
					// Only an in-use file-set entry with an accepted OID supplies the current,
					// next and fallback locations.
					if(g_opStatus[i] == INUSE_OP_STATUS  && g_verType[i] == FILESET_VER_TYPE && validOID){
						String nowIndex  = INVALID_STRING;
						String nextIndex = INVALID_STRING;
						String fbIndex = INVALID_STRING; 

						int curSelIndex = (int)g_currentIndex[i];
						int nextSelIndex  = (int)g_nextIndex[i];
						int fbSelIndex = (int)g_fallbackIndex[i];

						// Match the index values to the locationId and
						// get the corresponding location string.
						for (int nIndex = 0; nIndex < g_verIndex.length; nIndex++) {
							// Comparing Integer with int unboxes, so this compares values and not
							// references.
							if (g_verIndex[nIndex] == curSelIndex) {
								nowIndex = convIndexToString(g_locationId[nIndex]);
							}
							if (g_verIndex[nIndex] == nextSelIndex) {
								nextIndex = convIndexToString(g_locationId[nIndex]);
							}
							if (g_verIndex[nIndex] == fbSelIndex) {
								fbIndex = convIndexToString(g_locationId[nIndex]);
							}
						}
						// Verify whether the values retrieved are valid.
						if (curSelIndex == INVALID_NUMBER) {
							nowIndex = INVALID_STRING;
						}
						if (nextSelIndex == INVALID_NUMBER) {
							nextIndex = INVALID_STRING;
						}
						if (fbSelIndex == INVALID_NUMBER) {
							fbIndex = INVALID_STRING;
						}

						// Update the indexes only once, and only when a bank
						// location was found.
						if((bankFound==true) && (checkBox!=1)){
						m_commonSoftwareVersion.updateIndexes(nowIndex,
								nextIndex, fbIndex);
						checkBox=1;
						}
					}//end of if - for OP status of "in Use" only

					int display_flag = 0;
					// An entry with op status 1 is shown only if another entry with the same
					// file-set id has a different op status.
					if(g_opStatus[i]==INVALID_OP_STATUS){
						for(int j=0;j<g_verType.length;j++){
							if((g_filesetId[j].intValue() == g_filesetId[i].intValue()) && (g_opStatus[j] != INVALID_OP_STATUS)){
								// another entry of this file-set is valid, so display it
								display_flag = 1;
								break;
							}
						}//end of for	
					}
					else{
						display_flag = 1;
					}

					if(1==display_flag){

						// New file-set ids are appended. A type 6 entry goes before the first row
						// of its file-set and any other type goes right after that row. For
						// example, rows [7a] plus a type 6 entry for 7 give [7(6), 7a].
						int injectElementIndex = dataVec[0].size() ;
						for(int n = 0 ; n < dataVec[0].size(); n++) {
							// Unboxing makes this a value comparison of file-set ids.
							if(g_filesetId[i] == ((Integer)dataVec[0].elementAt(n)).intValue()){								
								if(g_verType[i] == FILESET_VER_TYPE){
									// If it's the same file-set, then first check if its file-set.
									injectElementIndex = n;
								} else {
									injectElementIndex = n + 1;
								}
								break;
							}
						}
						dataVec[0].insertElementAt(g_filesetId[i], injectElementIndex);
						dataVec[1].insertElementAt(g_name[i],injectElementIndex);
						dataVec[2].insertElementAt(g_version[i],injectElementIndex);
						// For op status 1 the detailed state is shown in place of the op status
						// text.
						if(g_opStatus[i] == 1){
							dataVec[3].insertElementAt(convState(g_state[i]),injectElementIndex);
						}
						else {
							dataVec[3].insertElementAt(convOpStatus(g_opStatus[i]),injectElementIndex);
						}
						
						dataVec[4].insertElementAt(convIndexToString(g_locationId[i]),injectElementIndex);
						dataVec[5].insertElementAt(convDate(g_sysUpgradeDate[i]), injectElementIndex);
						dataVec[6].insertElementAt(convDate(g_boxUpgradeDate[i]), injectElementIndex);
						dataVec[7].insertElementAt(convDate(g_activationDate[i]), injectElementIndex);
						
					} //display_flag
				}else{
					/* Hardware versions are displayed in the hardware
					* version tab.
					*/
					String activationDate = convDate(g_activationDate[i]);
					m_commonHardwareVersion.updateTable(g_name[i],
                                       g_version[i],
                                       activationDate);
				}
			}

			// Now update the table.
			if(dataVec[0].size() > 0) {
				int refFileTag = ((Integer)dataVec[0].elementAt(0)).intValue() ;
				for(int idx = 0 ;idx < dataVec[0].size() ; idx++) {
					if(refFileTag != ((Integer)dataVec[0].elementAt(idx)).intValue()) {
						refFileTag = ((Integer)dataVec[0].elementAt(idx)).intValue() ;
						m_commonSoftwareVersion.updateTable( "", "","", "", "", "", "");
					}
					m_commonSoftwareVersion.updateTable( (String)dataVec[1].elementAt(idx),
							                             (String)dataVec[2].elementAt(idx),
							                             (String)dataVec[3].elementAt(idx),
							                             (String)dataVec[4].elementAt(idx),
							                             (String)dataVec[5].elementAt(idx),
							                             (String)dataVec[6].elementAt(idx),
							                             (String)dataVec[7].elementAt(idx));
				} // for ... 
			} // if ...
		}
		Audit.audit(1010, this.toString(), "Exit updateVersionParams()");		
		
	}
	
	/**
	 * This method converts the integer state of the installed version to the
	 * corresponding textual string.
	 * 
	 * @param g_state
	 *            Integer state variable to be converted to the string.
	 * 
	 * @return String
	 */
	private String convState(int g_state) {
		// States outside 1..7 are shown as "n/a".
		String tempState = "n/a";

		Audit.audit(1009, this.toString(),
				"Enter convState()arguments: g_state = " + g_state);

		switch (g_state) {
		case (1):
			tempState = NONE;
			break;

		case (2):
			tempState = NO_FILE_PRESENT;
			break;

		case (3):
			tempState = CRC_ERROR;
			break;

		case (4):
			tempState = NMA_MARKED_INVALID;
			break;

		case (5):
			tempState = TRANSFER_IN_PROGRESS;
			break;

		case (6):
			tempState = TRANSFER_INCOMPLETE;
			break;

		case (7):
			tempState = INSTALL_INCOMPLETE;
			break;

		default:

		}

		Audit.audit(1010, this.toString(),
				"Exit convState() return: " + tempState);

		return tempState;
	}

	/**
	 * This method converts the integer opStatus to the corresponding string for
	 * displaying in the screen.
	 * 
	 * @param g_status
	 *            Integer opStatus variable to be converted to the string
	 *            variable.
	 * 
	 * @return String opStatus converted to string for display.
	 */
	private String convOpStatus(int g_status) {
		// Op statuses outside 1..4 are shown as "n/a".
		String tempOpStatus = "n/a";

		Audit.audit(1009, this.toString(),
				"Enter convOpStatus()arguments: g_status = " + g_status);

		switch (g_status) {
		case (1):
			tempOpStatus = INVALID;
			break;

		case (2):
			tempOpStatus = PRESENT;
			break;

		case (3):
			tempOpStatus = INUSE;
			break;

		case (4):
			tempOpStatus = TRANSFERRED;
			break;

		default:

		}

		Audit.audit(1010, this.toString(),
				"Exit convOpStatus() return: " + tempOpStatus);

		return tempOpStatus;
	}

	/**
	 * This method converts the date data type integer to the corresponding
	 * string.
	 * 
	 * @param g_date
	 *            variable to be converted
	 * 
	 * @return String
	 */
	private String convDate(int g_date) {
		Date gd = null;
		String dateStr = "n/a";
		//Because idate is 32 bit int and date is upper limited by Integer.MAX_VALUE
		//converting the 32 bit int to long
		long ldate = 0;
		Audit.audit(1009, this.toString(),
				"Enter convDate()arguments: g_date = " + g_date);

		// The masking treats the value as unsigned seconds, so -1 becomes 4294967295 seconds and
		// not a date before 1970.
		gd = new Date(((long)g_date & 0x00000000FFFFFFFFL) * 1000);
		dateStr = m_oDateTimeFormatter.format(gd);

		Audit.audit(1010, this.toString(),
				"Exit convDate() return: " + dateStr);

		return dateStr;
	}

	/**
	 * This method converts the reported location id in integer and converts to
	 * the corresponding string.
	 * 
	 * @param g_index
	 *            value to be converted.
	 * 
	 * @return String
	 */
	private String convIndexToString(int g_index) {
		String tempStr = "n/a";

		Audit.audit(1009, this.toString(),
				"Enter convIndexToString()arguments: g_index = " + g_index);

		// Reported location id is 1, it indicates dram.
		if (g_index == 1) {
			tempStr = "DRAM";

		} else if (g_index > 1) {
			tempStr = "BANK " + (g_index - 1);
			bankFound=true;
		}
		Audit.audit(1010, this.toString(),
				"Exit convIndexToString() return: " + tempStr);

		return tempStr;
	}
	/**
	 * Returns true if the OID starts with any prefix from the device's EthernetConnectionInterface
	 * extra parameters. It returns false when none match, the list is empty, or reading the recipe
	 * fails.
	 */
	private boolean checkOID(String g_name_OID){
		boolean flag=false;
		Vector errVector=null;
		RecipeFileManager recipeFileManager ;
		try{
			 recipeFileManager = new RecipeFileManager();
			 errVector = recipeFileManager.getExtraParams(
					DeviceInterfaceFactory.getCurrentDeviceName(),
					"EthernetConnectionInterface");
			 int size = errVector.size();
			
			for (int index = 0; index < size; index++) {
				 if (g_name_OID.startsWith(errVector.get(index).toString())) {
					return true;
				}
				 else{
					 flag=false;
				 }
				
			}
		}catch (CSSException e) {
				Audit.audit(1002, "Common Version",
					"checkOID():" + e.toString());
			}	
		return flag;
		
	}
}
