/*
 * Loads error messages from a DTD-style entity file into Properties keyed by error number, and
 * manages the metadata DTD file whose path is kept in a static field. isFileExist checks the path
 * and then parses the file through setErrorCode. getErrorCode can look messages up only after such
 * a parse, because m_properties is created there. getDtdFile asks the current metadata acquisition
 * object for the DTD path and records it. trimDtdFile then rewrites that file with trimmed lines
 * through a temporary file, and renameDtdFile moves the temporary file back. The constructor
 * builds a CmdHandler from a rules table covering three command keys.
 */
package css.core.util;

import css.core.deviceifcfactory.DeviceInterfaceFactory;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.ProtocolMultiplexer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.StringTokenizer;

import pnm.util.Audit;
import pnm.util.path.PathConstants;

public class ErrorLogUtilities implements CssConstants
{
	/**
	 * Command keys that appear in the first column of the constructor's rules table.
	 */
	final int	FTP_GET_REQUEST_KEY							= 102;
	final int	FTP_OPEN_SESSION_KEY						= 103;
	final int	FTP_CLOSE_SESSION_KEY						= 104;
    public static final String FILE = "ErrorLogUtilities";
    /**
     * trimDtdFile writes trimmed output to this path, and renameDtdFile then moves it over the
     * original.
     */
    private static final String TEMP = PathConstants.CSS_TEMPDIR_CHAIN.toString()+"temporary_trimmed.dtd";
    /**
     * Static, so it is shared by every instance and static method. Only setDtdFileName assigns it.
     */
    private static String  m_dtdFileName    = null;
    
    //ErrorLogUtilities constructor
	public ErrorLogUtilities()
	{
		Audit.audit(1009,"Enter ErrorLogUtility Constructor","");
		
		// Each row holds a command key, parameter names, parameter types and an Integer. The open
		// and close rows take no parameters.
		Object[][] cmdHandlerRulesTable = new Object[][]
		{
		    {
		        new Integer(FTP_GET_REQUEST_KEY), 
		        new String[]{"source", "destination"},
		        new String[]{"String", "String"},
		        new Integer(3)
		    },
		    {
		        new Integer(FTP_OPEN_SESSION_KEY), null, null,
		        new Integer(1)
		    },
		    {
		        new Integer(FTP_CLOSE_SESSION_KEY), null, null,
		        new Integer(2)
		    }
		};
		CmdHandlerRules rfRules = new CmdHandlerRules(cmdHandlerRulesTable);
		cmdHandler = new CmdHandler(rfRules, "Status Report", (ProtocolMultiplexer
                        .getCoreProtocolMultiplexer()));

		Audit.audit(1010,"Exit ErrorLogUtility Constructor","");
	}
	
	private String m_errorLogFile;
	private Properties m_properties;
	protected CmdHandler cmdHandler;
	
	public String getPath()
	{
		Audit.audit(1009,this.toString(),"Enter getPath");
		
		Audit.audit(1010,this.toString(),"Exit getPath");		

		return m_errorLogFile;
	}
	
	public int isFileExist(String g_logFile)
	{
		int g_retErrorCode = 0;
		if(g_logFile != null)
		{	

			File g_file = new File(g_logFile);
			if(!g_file.exists())
			{
				g_retErrorCode = -1;
			}
			if(g_retErrorCode == 0)
			{	
				g_retErrorCode = setErrorCode(g_logFile);
			}
		}
		else
		{
			g_retErrorCode = -1;
		}
		return g_retErrorCode;
	}

	/**
	 * 
	 * @param g_logFile
	 * @return 0 if success, else -1
	 */
	private int setErrorCode(String g_logFile)
	{
		// Object to be returned
		int g_retErrorCode = 0;
		
		// The error number - String representation  
		String g_errorNumStr = "";
		
		// Error string 
		String g_errorStr = "";
		
		// Temporary string for the current line and its tokens
		String g_tempString = "";
		
		//Creating a properties object to hold error code and discription
		m_properties = new Properties();
		
		// m_properties was just replaced, so entries from a previously parsed file do not survive
		// this call.
		RandomAccessFile g_randAccFile = null;
		
		Audit.audit(1009,this.toString(),"Enter the setErrorCode() method g_logFile" + g_logFile);

		try
		{
			g_randAccFile  = new RandomAccessFile(g_logFile,"r");
			while ((g_tempString = g_randAccFile.readLine()) != null)
			{
				// Expects lines shaped like "<!ENTITY sNNN "text">". The second token minus its
				// leading 's' is the key, and the text between the opening quote and the last
				// matching quote on the rest of the line is the message.
				if ((g_tempString.indexOf("ENTITY")) != -1)
				{
					StringTokenizer g_stringTokenizer =
											new StringTokenizer(g_tempString);
					g_tempString	=	g_stringTokenizer.nextToken();
					g_tempString	=	g_stringTokenizer.nextToken();
					StringBuffer g_stringBuff = new StringBuffer(g_tempString);
					// Entity names that do not start with 's' are skipped.
					if(g_stringBuff.charAt(0) == 's')
					{
						g_errorNumStr	=	g_stringBuff.substring(1, g_stringBuff.length());
						// An empty delimiter set makes nextToken return the rest of the line.
						g_tempString	=	g_stringTokenizer.nextToken("").trim();
						// The first character of the remainder acts as the quote, so single and
						// double quotes both work. For `"Disk full">` the last `"` is at 10, so
						// the message is "Disk full".
						int g_end = g_tempString.length() > 0 ? g_tempString.lastIndexOf(g_tempString.charAt(0)) : -1;
						// g_end is 0 when the line has only the opening quote, and such lines are
						// skipped.
						if (g_end > 0)
						{
							g_errorStr		=	g_tempString.substring(1, g_end);
							m_properties.setProperty(g_errorNumStr,g_errorStr);
						}
					}
				}
			}
			
		}
		catch(IOException e)
		{
			Audit.audit(1002,this.toString(),
								"Unable to get file " + e);
		    g_retErrorCode = -1;
		}
		finally {
								
			try {
				g_randAccFile.close();
			}catch(Exception e){
				Audit.audit(1002,this.toString(),
									"Unable to close stream" + e);		
			}
		}
		Audit.audit(1012,this.toString(),"Exit the setErrorCode() method " + g_retErrorCode);
		return g_retErrorCode;
	}

	public String getErrorCode( String g_errorNumStr )
	{
		Audit.audit(1009,this.toString(),"Enter the getErrorcode() method ");		

		String g_errorStr = "";
		// Returns null for an error number that was not in the parsed file.
		g_errorStr = m_properties.getProperty(g_errorNumStr);
		Audit.audit(1010,this.toString(),"Exit the getErrorcode() method " + g_errorStr);
		return g_errorStr;
	}
	
    public static void getDtdFile() throws CSSException
    {
        Audit.audit(1009, FILE, "Enter getDtdFile()");
        try {
            // Any exception, whether from fetching the path or from trimming, becomes a single
            // CSSException.
            setDtdFileName(DeviceInterfaceFactory.getCurrentMetadataAcquisitionObject().getDTDFile());
            trimDtdFile();
        }
        catch (Exception e) {
            Audit.audit(1002, FILE, e.toString());
            throw new CSSException("unable_to_download_dtd_file_from_device");
        }
        
        Audit.audit(1010, FILE, "Exit getDtdFile()");
    }

    public static void trimDtdFile() throws CSSException
    {
        File g_aFile = null;
        File g_tFile = null;
        try {
            // Reads the file named by m_dtdFileName, which getDtdFile or setDtdFileName must set
            // first.
            g_aFile = new File(getDtdFileName());
            g_tFile = new File(TEMP);
            FileInputStream g_inputFileStream = new FileInputStream(g_aFile);
            InputStreamReader g_inputStreamReader = new InputStreamReader(g_inputFileStream);
            BufferedReader g_bufReader = new BufferedReader(g_inputStreamReader);
            
            FileOutputStream g_outputFileStream = new FileOutputStream(g_tFile);
            OutputStreamWriter g_outputStreamWriter = new OutputStreamWriter(g_outputFileStream);
            BufferedWriter g_bufWriter = new BufferedWriter(g_outputStreamWriter);
            String line = null;
            while ((line = g_bufReader.readLine()) != null) {
                // Leading and trailing whitespace is removed from each line. Blank lines are kept
                // as empty lines.
                line = line.trim();
                g_bufWriter.write(line, 0, line.length());
                g_bufWriter.newLine();
                g_bufWriter.flush();
            }
            g_bufReader.close();
            g_inputStreamReader.close();
            g_inputFileStream.close();
            g_bufWriter.close();
            g_outputStreamWriter.close();
            g_outputFileStream.close();
                        
            // Delete the original DTD file. 
            g_outputFileStream.close();
            // The original is deleted before renameDtdFile moves the temporary file to the
            // original name.
            g_aFile.delete();
            
            renameDtdFile(TEMP, getDtdFileName());
        } catch (Exception e) {
            Audit.audit(1002, FILE, "renameDtdFile: unable to rename");
            // Every failure, including a null file name, becomes a CSSException.
            throw new CSSException(false, false, "unable_to_trim_dtd_file");
        }
      
    }
    
    /**
     * If renameTo fails, the source is copied to the target instead; then the source is deleted
     * and the name is recorded.
     */
    public static void renameDtdFile(String g_fileName1, String g_fileName2)
    {
        Audit.audit(1009, FILE, "Enter renameDtdFile() g_fileName1: "+g_fileName1+"g_fileName2: "+g_fileName2);
        File g_aFile = null;
        File g_newFile = null;
        try {
            g_aFile = new File(g_fileName1);
            g_newFile = new File(g_fileName2);
            
            // Any existing target is removed first, so the rename or copy starts from an empty
            // target path.
            if (g_newFile.exists())
                g_newFile.delete();
            
            if (!g_aFile.renameTo(g_newFile))
                copyFile(g_aFile, g_newFile);
            
            // After the copy fallback the source still exists, and this removes it. After a
            // successful rename there is nothing left to delete.
            g_aFile.delete();
            
            // The target name is recorded whichever way the move was done. Errors here are only
            // logged and never thrown, so callers cannot detect a failed move.
            setDtdFileName(g_fileName2);
        } catch (Exception e) {
            Audit.audit(1002, FILE, "renameDtdFile: unable to rename");
        }
        Audit.audit(1010, FILE, "Exit renameDtdFile()");
    }

    /**
     * Copies in 4096-byte chunks. The nested finally blocks close both streams even when a read or
     * write throws.
     */
    private static void copyFile(File src, File dst) throws IOException
    {
        FileInputStream in = new FileInputStream(src);
        try {
            FileOutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1)
                    out.write(buf, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Returns null until a name has been set.
     */
    public static String getDtdFileName()
    {
        Audit.audit(1009, FILE, "Enter getDtdFileName()");
        Audit.audit(1010, FILE, "Exit getDtdFileName() m_dtdFileName: "+m_dtdFileName);
        return m_dtdFileName;
    }

    /**
     * Sets the path that trimDtdFile reads and replaces.
     */
    public static void setDtdFileName(String dtdFileName)
    {
        Audit.audit(1009, FILE, "Enter setDtdFileName() g_dtdFileName: "+dtdFileName);
        m_dtdFileName = dtdFileName;
        Audit.audit(1010, FILE, "Exit setDtdFileName()");
    }
}
