package css.device.common.util;

import css.core.connection.ConnectionInfo;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.DataObject;
import css.core.service.NotFoundException;
import css.core.service.ProtocolMultiplexer;
import css.core.util.CssConstants;
import css.core.util.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.StringTokenizer;

import pnm.util.Audit;

/**
 * ErrorLogUtility has all the methods required for setting /retrieving an
 * error message.<br> THESE METHODS DON'T DISPLAY ERROR MESSAGE DO THAT YOURSELF.
 */
public class ErrorLogUtility implements CssConstants
{
    /**
     * Keys picked out of the rules table below; each must match the first entry of one row there.
     */
    final int FTP_GET_REQUEST_KEY      =  102 ;
    final int FTP_OPEN_SESSION_KEY     =  103 ;
    final int FTP_CLOSE_SESSION_KEY    =  104 ;
    
    private String m_errorLogFile       = null ;            // Path of the error log file.
    private Properties     m_properties = null ;          // Contains (key,value) for the error code.
    private boolean      m_logFileExist = false;       // If log file exist.
    private VersionInfo  m_versionInfo  = null ;            // Version information.

    /** 
     * This data structure contains information to find common code for creating
     * an FTP session and getting files. This information allows the CmdHandler 
     * to intercepet the user request then translate the call to FTP API then
     * return response back to user.
     */
    private Object[][] m_cmdHandlerRulesTable =
    { {new Integer(FTP_GET_REQUEST_KEY), 
       new String[] {"source", "destination"}, 
       new String[] {"String", "String"}, 
       new Integer(3)},
      {new Integer(FTP_OPEN_SESSION_KEY), null, null, 
       new Integer(1)},
      {new Integer(FTP_CLOSE_SESSION_KEY), null, null, 
       new Integer(2)} 
    };

    protected CmdHandler cmdHandler;

    /**
     * Builds the command handler that routes the three FTP keys through the core protocol
     * multiplexer.
     */
    public ErrorLogUtility()
    {
        Audit.audit(1009, "Enter ErrorLogUtility Constructor", "");

        // Set up command to API mapping...
        CmdHandlerRules cmdHandlerRules =
        new CmdHandlerRules(m_cmdHandlerRulesTable);
    
        // Instantiate a CmdHandler for processing user interface requests.  The
        // CmdHandler will handle the caller requests via the CMD API and sends
        // the requests to the protocol stack.
        cmdHandler = new CmdHandler(cmdHandlerRules, "Status Report",
            ProtocolMultiplexer.getCoreProtocolMultiplexer());

        Audit.audit(1010, "Exit ErrorLogUtility Constructor", "");
    }

    public String getPath()
    {    
        Audit.audit(1009, this.toString(), "Enter getPath");
       	Audit.audit(1010, this.toString(), "Exit getPath");
        return m_errorLogFile;
    }
    

    /**
     * Returns 0 only when the name is non-null, the file exists and its ENTITY lines were read;
     * otherwise -1, and m_properties is replaced only once the file exists.
     */
    public int isFileExist(String fileName)
    {
        int error = 0;

        if(fileName != null)
        {
            File file = new File(fileName);

            if(!file.exists())
            {
                error = -1;
            }
            
            if(error == 0)
            {
                 // Loading the codes here means getErrorCode works only after this has run once.
                 error = setErrorCode(fileName);
            }
        }
        else
        {
            error = -1;
        }

        return error;
    }

    /**
     * Fetches the device's error file over FTP into destDirectory; only the two device types named
     * here are handled, any other gives -1 with no session opened.
     */
    private int getFile(String destDirectory)
    {
        int error  = 0;      // Returns error code if any.
        String source        = null;             // The source file to fetch.

        try
        {   
            String deviceType = ConnectionInfo.getDeviceType(); 
            if(deviceType.equalsIgnoreCase("STR 3000 Simulcast Radio"))
            {
                source = VersionInfo.getFilePath(16);
            }
            else if(deviceType.equalsIgnoreCase("ASTRO-TAC 9600"))
            {
                source = VersionInfo.getFilePath(17);
            }
            else
            {
                error = -1;
            }

            if (error == 0)
            {
                // Open an FTP session with the radio.
                DataObject dataObj = cmdHandler.processSyncRequest(FTP_OPEN_SESSION_KEY);
    
                // The close request is sent only when the open succeeded, and its result is
                // ignored so the get result is the one returned.
                if(dataObj.getError() == 0)
                {
                    Object args[] = { source, destDirectory };
    
                    // Get the file from the source directory & place in the
                    // destination directory.
                    dataObj = cmdHandler.processSyncRequest(FTP_GET_REQUEST_KEY, args);
                    error = dataObj.getError();
    
                    // Close the ftp session.
                    cmdHandler.processSyncRequest(FTP_CLOSE_SESSION_KEY);
                }
                else
                {
                    Audit.audit(1002, this.toString(),
                        "For opening Ftp session Data Object = " + dataObj.getError());
    
                    error = dataObj.getError();
                }
            }
        }        
        catch (NotFoundException e)
        {
            error = -1;
        }

        return error;
    }


    /**
     * Rebuilds m_properties from every line containing ENTITY, reading the second token as the
     * name and the rest of the line as the quoted value.
     */
    private int setErrorCode(String g_logFile)
    {
        int  error     = 0;
        
        String line;
        // A fresh table is made before opening the file, so a failed read leaves earlier codes
        // discarded rather than mixed.
        m_properties = new Properties();
        RandomAccessFile errorFile = null;

        Audit.audit(1009, this.toString(),
                    "Enter the setErrorCode() method " + "g_logFile" + g_logFile);

       
        try
        {
            errorFile =  new RandomAccessFile (g_logFile, "r");
        
            while((line = errorFile.readLine()) != null)
            {
                if(line.indexOf("ENTITY") != -1)
                {
                    StringTokenizer token = new StringTokenizer (line);
                    token.nextToken();
                    String key = token.nextToken();
                    // For example sFoo becomes key Foo; names not starting with s are skipped.
                    if(key.charAt(0) == 's')        // Only names starting with 's' are stored, without the prefix
                    {
                        key = key.substring(1, key.length());
                        String value = token.nextToken("").trim();
                        // The value is the text between the opening quote and the last matching
                        // quote on the rest of the line, so "a b"> gives a b.
                        int end = value.length() > 0 ? value.lastIndexOf(value.charAt(0)) : -1;
                        if (end > 0)
                        {
                            m_properties.setProperty(key, value.substring(1, end));
                        }
                    }
                }
            }
        }
        catch(IOException e)
        {
            Audit.audit(1002, this.toString(),
                        "Unable to get file " + e );
            error = -1;
        }
       // Always try to close the file if we can
        finally 
        {
            try 
            {
                // If the open itself failed errorFile is still null here, and the resulting
                // exception is caught and audited below.
                errorFile.close();
            } 
            catch (Exception e) 
            {
                Audit.audit(1002, this.toString(),
                "Unable to close stream" + e );
            }
        } 
        
        Audit.audit(1012, this.toString(),
                    "Exit the setErrorCode() method " + error);
        
        return error;
    }

    /**
     * Returns null for a key not loaded; m_properties stays null until isFileExist has found the
     * file.
     */
    public String getErrorCode(String keyIp)
    {
        String value          = null ;
        String errorCode      = null ;

        Audit.audit(1009, this.toString(),
                    "Enter the getErrorcode() method ");

        value = keyIp ;

        errorCode = m_properties.getProperty(value);
        
        Audit.audit(1010, this.toString(),
                    "Exit the getErrorcode() method " + errorCode);
                    
        return errorCode ;
    }
   
}
