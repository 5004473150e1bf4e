package css.core.util.popup;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import pnm.ui.PnmDialog;
import pnm.util.Audit;

/**
 * Class to initialize the popup properties
 */
public class PopupProperties extends Properties  implements CssConstants ,CssErrorCodes
{

    /**
     * Name of the properties file 
     */
    private static final String CSS_ERROR_FILE = "csserror.txt";

    /**
     * Class level handle to properties
     */
    private static Properties c_property = null;

    /**
     * <pre>
     * Method : PopupProperties 
     * </pre>
     * Loads the messages from the error file
     */
    public PopupProperties()
    {
        // Published before loading, so addMessages merges into the most recently built instance
        // even if its own file failed to load.
        c_property = this;
        // Relative path, resolved against the working directory of the process.
        File file = new File(CSS_ERROR_FILE);        
        if(file.exists())               /* Check for existence of property file */
        {
          FileInputStream fis = null;
            try 
            {                
                fis = new FileInputStream (file);
                load(fis);              /* Parse the file and load to memory */
            }            
            catch(IOException e)
            {
                Audit.audit(1002, this.toString(), "File Not Found "+e.getMessage());               
            }
            finally
            {
                if(null != fis)
                {
                    try
                    {
                        fis.close();    /* Close the resources */
                    }
                    catch(IOException e)
                    {
                        Audit.audit(1002, this.toString(), "Problem Closing File "+e.getMessage());                           
                    }
                }
            }                        
        }
        else
        {
            // A missing file still leaves an empty, usable Properties, so lookups return null
            // instead of failing.
            Audit.audit(1002, this.toString(), "File Not found exception "+CSS_ERROR_FILE);
            /* Display the popup in case the file is not found */
            PnmDialog.error(null, "Unable to display messages "+CSS_ERROR_FILE);
        }
    }
    
    /**
    * Method addMessages 
    * 
    * @param   String g_stFileName
    * @return  int nReturn
    */
    public static int addMessages(String g_stFileName)
    {
        int nReturn=0;
        File fileHandle = new File(g_stFileName);        
        // Returns -72 when no instance has been built yet or the file is missing; an IOException
        // while loading only logs and still returns 0.
        if(c_property != null)
        {
            if(fileHandle.exists())               /* Check for existence of property file */
            {
              FileInputStream fis = null;
                try 
                {                
                    fis = new FileInputStream (fileHandle);
                    // Keys loaded later override earlier ones with the same id.
                    c_property.load(fis);              /* Parse the file and load to memory */
                }            
                catch(IOException e)
                {                
                    Audit.audit(1002, "PopupProperties", "File Not Found "+e.getMessage());               
                }
                finally
                {
                    if(null != fis)
                    {
                        try
                        {
                            fis.close();    /* Close the resources */
                        }
                        catch(IOException e)
                        {                        
                            Audit.audit(1002, "PopupProperties", "Problem Closing File "+e.getMessage());                           
                        }
                    }
                }            
            }
            else
            {            
                Audit.audit(1002, "PopupProperties", "File Not found exception "+g_stFileName);
                nReturn =  -72;
            }
        }
        else
        {            
            Audit.audit(1002, "PopupProperties", "Handle of property is null ");
            nReturn =  -72;
        }
        return nReturn;
    }

}
