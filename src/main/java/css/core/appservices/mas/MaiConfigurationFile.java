package css.core.appservices.mas;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import pnm.util.PnmDocumentBuilder;

/**
 * Utility class to read information in the MaiConfig file
 */
public class MaiConfigurationFile implements CssConstants
{
    /**
     * The logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(MaiConfigurationFile.class);

    /**
     * Tag name for the MAI Configuration File 
     */
    public static final String MAI_CONFIG_TAG = "MaiConfigFile";
   
    /**
     * Configuration Data Tag 
     */
    public static final String MAI_CONFIG_DATA = "ConfigurationData";
     
	/**
	 * Diff Name Attribute 
	 */
	public static final String MAI_DIFF_NAME = "DiffName";

    /**
     * Internal Name Attribute
     */
    public static final String MAI_INTERNAL_NAME = "InternalName";

	/**
	 * OID Attribute
	 */
	public static final String MAI_DEVICE_OID = "OID";

    /**
	 * HardwareMap Tag.
	 */
    public static final String MAI_HW_MAP = "HardwareMap";
    
	/**
	 * Value Attribute 
	 */
	public static final String MAI_HW_VALUE = "value";
	
	/**
	 * Hardware Attribute
	 */
	public static final String MAI_HW_TYPE = "hardware";
    
	/**
	 * Internal Service Name Attribute
	 */
	public static final String MAI_INTERNAL_SERVICE_NAME = "InternalServiceName";

	/**
	 * The MAI config file name
	 */
	public static final String MAI_CONFIG_FILE_NAME = "MaiConfigFile.xml";

    /**
     * The diff device name variable.
     */
	private String m_diffDeviceType = null;

	/**
	 * The hw value variable.
	 */
	private String m_HWValue = "";
	
	/**
	 * The hw type variable.
	 */
	private String m_HWType = null;
	
	/**
	 * The internal name variable.
	 */
	private String m_internalName = null;
	
	/**
	 *  The device OID variable.
	 */
	private String m_deviceOid = null;
	
	/**
	 * The internal service name variable.
	 */
	private String m_internalServiceName = null;

	/**
	 * The Hw value returned.
	 */
	private String m_HWValueReturned = null;

    /**
     * The parsed DOM document
     */
    private Document m_xmlDoc = null;
    
    /**
     * The root node of the MAI_XML_DOCUMENT
     */
    private Node m_root = null;

    // =======================================================================
    // Public methods.
    // =======================================================================
    
	/**
	 * Constructor.
	 * @param diffDevName the diff device name.
	 */
	public MaiConfigurationFile(String diffDevName)
	{
		// Empty hardware value: only HardwareMap entries whose value attribute is empty or absent
		// match.
		this(diffDevName, "");	

		LOG.enter("MaiConfigurationFile", new Object[] {diffDevName});
		
		LOG.exit("MaiConfigurationFile");
	}

	/**
	 * Constructor.
	 * @param diffDevName the diff device name.
	 * @param hwValue the HW Value.
	 */
	public MaiConfigurationFile(String diffDevName, String hwValue)
	{
		LOG.enter("MaiConfigurationFile", new Object[] {diffDevName, hwValue});
	
		m_HWValue = hwValue;
		m_diffDeviceType = diffDevName;

		// Parse errors are only logged, so every getter may then return null, or "" for absent
		// attributes.
		try
        {
            // Read the configuration
            initialize();
        }
        catch(Exception e)
        {
	        LOG.error("MaiConfigurationFile - message", e);
	    }

		LOG.exit("MaiConfigurationFile");
	}
	
    /**
     * Parses the MAI configuration file and reads the entry for the diff device name
     */
    protected void initialize() throws java.io.IOException, SAXException
    {
		LOG.enter("initialize");
		
    	// get MAI spec file
		File maiConfigFile = new File(MAI_CONFIG_FILE_NAME);

        m_xmlDoc = PnmDocumentBuilder.getDocumentBuilder().parse(maiConfigFile);
		
        // -----------------------------------------------------------------
        // scan thru the DOM looking for specified diff name, internal name, value, type,and oid.
        // -----------------------------------------------------------------
        m_root = m_xmlDoc.getDocumentElement();
        
        // validate top level element
        if(m_root.getNodeName().equalsIgnoreCase(MAI_CONFIG_TAG))
    	{
        	// iterate thru config data element
            Node configData = m_root.getFirstChild();
        	while(configData != null)
        	{
        		// get the internal name element based on the diff name supplied
                if (configData.getNodeName().equalsIgnoreCase(MAI_CONFIG_DATA) &&
                    ((Element)configData).getAttribute(MAI_DIFF_NAME).equalsIgnoreCase(m_diffDeviceType))
                {
                    m_internalName = ((Element)configData).getAttribute(MAI_INTERNAL_NAME);
                    m_deviceOid = ((Element)configData).getAttribute(MAI_DEVICE_OID);
                    
                    Node mapElement = configData.getFirstChild();
        	        while(mapElement != null)
                    {
            	        // Likewise the last matching HardwareMap entry overwrites earlier ones.
            	        if (mapElement.getNodeName().equalsIgnoreCase(MAI_HW_MAP) &&
                            ((Element)mapElement).getAttribute(MAI_HW_VALUE).equalsIgnoreCase(m_HWValue))
                        {
            	        	m_internalServiceName = ((Element)mapElement).getAttribute(MAI_INTERNAL_SERVICE_NAME);
                            // Stays null when no HardwareMap entry matches the requested value.
                            m_HWValueReturned = ((Element)mapElement).getAttribute(MAI_HW_VALUE);
                            m_HWType = ((Element)mapElement).getAttribute(MAI_HW_TYPE);
                        }
        	        	
        	        	mapElement = mapElement.getNextSibling();
        	        }
                }
        		
        		configData = configData.getNextSibling();        		
        	}
    	}
    	else
    	{
    		LOG.error("initialize - Invalid specification file");
    	}
    	
		LOG.exit("initialize");
	}
    
    /**
     * Returns the Device OID from the configuration file for this device.
     * @return String the device OID.
     */
    public String getDeviceOid()
    {
        LOG.enter("getDeviceOid");
        
        LOG.exit("getDeviceOid", m_deviceOid);
        return m_deviceOid;       
    }
    
    /**
     * Returns the internal device name from the configuration file for this device.
     * @return String the internal device name.
     */
    public String getInternalDeviceName()
    {
        LOG.enter("getInternalDeviceName");
        
        LOG.exit("getInternalDeviceName", m_internalName);
        return m_internalName;
    }
    
    /**
     * Returns the internal service name from the configuration file for this device.
     * @return String the internal service name.
     */
    public String getInternalServiceName()
    {
        LOG.enter("getInternalServiceName");
        
        LOG.exit("getInternalServiceName", m_internalServiceName);
        return m_internalServiceName;
    }
    
    /**
     * Returns the HW Value of the specified device.
     * @return String the HW Value name.
     */
    public String getHWValue()
    {
        LOG.enter("getHWValue");
        
        LOG.exit("getHWValue", m_HWValueReturned);
        return m_HWValueReturned;
    }
    
    /**
     * Returns the HW Type of the specified device.
     * @return String the HW Type name.
     */
    public String getHWType()
    {
        LOG.enter("getHWType");
        
        LOG.exit("getHWType", m_HWType);
        return m_HWType;
    }
    
	public static void main(String args[])
	{
	    LOG.enter("main",new Object[] { args });
	    
	    MaiConfigurationFile f = new MaiConfigurationFile("cm");
	    
	    LOG.exit("main");
	}
}
