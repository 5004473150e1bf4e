package css.core.cpm;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.mas.MetadataAcquisitionService;
import css.core.util.CssLogger;

import java.sql.Timestamp;

import pnm.ui.progressindicator.ProgressIndicatorStep;
import pnm.util.LogManager;
import pnm.util.Translator;
import pnm.util.path.PathConstants;

/**
 * Abstract class that implements ProgressIndicatorStep to provide the logging
 * mechanism needed for the extra information.
 */
public abstract class CpmStep implements ProgressIndicatorStep {

	/**
	 * Every field, including the first, is preceded by this separator, so header and data rows
	 * both start with a comma and their columns line up.
	 */
	private static final char SEPARATOR = ',';

    private String m_sStepDescription;

    private int m_nSubStep;

    private long m_nSubStepStartTime;

    private long m_nStepStartTime;

    /**
     * Set once per instance, so every row logged by one step shares this ID and rows from
     * different steps can be told apart.
     */
    private long m_nInstaceIdentifier = System.currentTimeMillis();
    
	private static final CssLogger LOG = CssLogger.getCssLogger(CpmStep.class);
    
    static {
    	// Runs once when the class loads and logs the column header. The column order here must
    	// match the append order in postAction, or the rows no longer fit the header.
    	StringBuffer stringBuff = new StringBuffer();
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("ID");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Timestamp");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Log Status");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Description");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("SubStep #");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Core CSS");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Metadata Version");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Metadata Filename");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Device Version");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Service Filename");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Is it Snmpv3?");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Sub Step Duration");
    	stringBuff.append(SEPARATOR);
    	stringBuff.append("Step Duration");
	
		LOG.debug(stringBuff);

    }

	/**
	 * Constructs a CPM step
	 * @param sStepDescription The description of this step
	 * @param nSubStepsCount How much this step has to be notified on
	 */
	public CpmStep(String sStepDescription, int nSubStepsCount)
	{
		// The description is translated once here, and getDescription always returns the
		// translated text.
		m_sStepDescription = Translator.defaultTranslate(0, sStepDescription);
		m_nSubStep = nSubStepsCount;
    }
	
	public String getDescription()
	{
		return m_sStepDescription;
	}
	
	public int getSubStepsCount()
	{
		return m_nSubStep;
	}
	
	/**
	 * Retrieves the device version of this CPM
	 * @return The device version
	 */
	abstract protected String getDeviceVersion();
	/**
	 * Retrieves the service jar filename
	 * @return The service jar filename.
	 */
	abstract protected String getFileService();
	
	/**
	 * @see pnm.ui.progressindicator.ProgressIndicatorStep#preAction(int)
	 */
	public void preAction(int nCurrentSubStep) {
	}

    /**
     * @see pnm.ui.progressindicator.ProgressIndicatorStep#postAction(int)
     */
	public void postAction(int nCurrentSubStep) {
		long currentTimeMillis = System.currentTimeMillis();
		String deviceVersion = "";
	    String metadataFilename = "";
	    // If the current sub step bigger or equal than the last sub step
	    if (nCurrentSubStep >= getSubStepsCount()) {
	    	try {
	    		deviceVersion = getDeviceVersion();
	    		metadataFilename = MetadataAcquisitionService.getMetadataFilename();
	    	    metadataFilename = replaceNullByEmptyString(metadataFilename);
	    	} catch (Exception e) {
	    	}
	    }
	    // Else if this is the first sub step
	    else if (nCurrentSubStep == 0) {
	       // Both clocks restart only at sub-step 0. If sub-step 0 is never reported, the start
	       // times keep their previous values (0 for a new instance).
	       m_nStepStartTime = currentTimeMillis;
	       m_nSubStepStartTime = currentTimeMillis;
	    }
		// Both durations are in milliseconds. The step duration is cumulative from sub-step 0,
		// while the sub-step duration covers only the time since the previous postAction call.
		long stepDuration = currentTimeMillis - m_nStepStartTime;
		long subStepDuration = currentTimeMillis - m_nSubStepStartTime;
		// Resets the reference point so the next call measures only its own sub-step.
		m_nSubStepStartTime = currentTimeMillis;
		
    	// These columns are queried on every call, so each row reflects the values current when it
    	// is logged.
    	String metadataVersion = MetadataAcquisitionService.getMetadataVersion();
        metadataVersion = replaceNullByEmptyString(metadataVersion);
    	String cssVersion = PathConstants.CSS_VERSION_VARIABLE.toString();
		cssVersion = replaceNullByEmptyString(cssVersion);
        String snmpv3 = Boolean.toString(ConnectionService.isSnmpv3Connection());
        snmpv3 = replaceNullByEmptyString(snmpv3);
        String serviceFilename = getFileService();
        serviceFilename = replaceNullByEmptyString(serviceFilename);
        
    	// The append order below must match the header built in the static block.
    	StringBuffer stringBuff = new StringBuffer();
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(m_nInstaceIdentifier);
    	stringBuff.append(SEPARATOR);
    	// This reads the clock a second time, so the printed timestamp can be slightly later than
    	// the time used for the durations.
    	stringBuff.append(new Timestamp(System.currentTimeMillis()));
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(getLoggingStatus());
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(getDescription());
    	stringBuff.append(SEPARATOR);
	    stringBuff.append(nCurrentSubStep);
	    stringBuff.append(SEPARATOR);
	    stringBuff.append(cssVersion);
	    stringBuff.append(SEPARATOR);
        stringBuff.append(metadataVersion);
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(metadataFilename);
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(deviceVersion);
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(serviceFilename);
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(snmpv3);
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(subStepDuration);
    	stringBuff.append(SEPARATOR);
    	stringBuff.append(stepDuration);
		// Rows go to the subclass's logger, while the header went to this class's LOG.
		getLogger().debug(stringBuff);
    }
    
	/**
	 * Get the specific logger of the parent class
	 * @return The logger of the parent class
	 */
	abstract protected CssLogger getLogger();
	
	/**
	 * If the string is null, it is replaced by an empty string
	 * @param str The string to be tested
	 * @return "" if str is null, else str
	 */
    private String replaceNullByEmptyString(String str) {
		if (str == null) {
			str = "";
		}
		return str;
	}

    /**
     * Retrieves the state of the logging
     * @return If logging is activated, returns 'ON' else returns 'OFF'.
     */
	private String getLoggingStatus() {
    	String status;
    	// Reports whether debug logging is on at the moment each row is written.
    	if (LogManager.c_bDebugOn)
    	{
    		status = "ON";
    	}
    	else
    	{
    		status = "OFF";
    	}
    	
    	return status;
    }
}
