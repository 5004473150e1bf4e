package css.core.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import pnm.util.Audit;

/**
 * This class finds the names of all classes matching a search criteria in a
 * directory or in a jar file.
 **/
public class ClassFinder
{
  /**
   * Example: ".class" is 6 characters long, so it is cut from "a/B.class" to leave "a/B".
   */
  private final int CLASS_EXTENSION_LENGTH = ".class".length();

  public final static int AS_IS = 0;
  public final static int PREFIX = 1;
  public final static int SUFFIX = 2;
  public final static int ANY = 3;

  private String FILE = "ClassFinder";
  
  /**
   * Results build up across calls, so a second findClass call returns the earlier matches again
   * together with the new ones.
   */
  private final Vector m_classNameList = new Vector();

  /**
   * Start package offset we will compute to have the packageName.
   */
  private final int m_startPackageOffset;
  private String m_startPackageName;
  private JarFile m_jar = null;
  private File m_startDir = null;
  
  /**
   * Class name we search for.
   */
  private String m_targetName=null;
  
  private int m_modifier;
  
  /**
   * Construct a new CSSClassFinder rooted at the specified directory. The
   * directory may be an absolute or a relative path. The given
   * startDir will be used to compute the classname in order to instantiate the
   * class found.
   *
   * @param root the root directory to begin Searching from.
   * @param startDir - as the first name after the "root".
   */
  public ClassFinder(File root, String startDir) throws IOException
  {
    // The extra character skips the separator after the root, so the class name starts with the
    // package directory.
    m_startPackageOffset = root.getAbsolutePath().length() + 1;
    String actualStartDir = startDir.replace('.', File.separatorChar);
    m_startDir = new File(root, actualStartDir);
  }
  
  /**
   * Construction a new CSSClassFinder based on a JarFile object.
   * 
   * @param root - the jar file to search in.
   * @param startDir - package name the found class names must contain.
   */
  public ClassFinder(JarFile root, String startDir) throws IOException
  {
    // Jar entry names are already relative, so nothing is cut from the front of them.
    m_startPackageOffset = 0;
 
    m_startPackageName = startDir;
    m_jar = root;
  }
  

  /**
   * Find all classes whose name matches the given name and modifier. 
   * 
   * @param tName - to find, exact when modifier is AS_IS.
   *        can be prefix, or suffix of the classname depending on
   *        specified modifier.
   * @param modifier - AS_IS, PREFIX, SUFFIX or ANY.
   *
   * @return all found class names as an Iterator.
   */
  public Iterator findClass(String tName, int modifier)
  {
    m_targetName = tName;
    m_modifier = modifier;
    
    // The directory takes priority, and a finder holds only one source: a directory or a jar.
    if (m_startDir != null)
      this.findAndStoreClasses(m_startDir);
    else
      this.findAndStoreClasses(m_jar);
      
    return m_classNameList.iterator();
  }


  /**
   * Find and Store all classes in a directory.
   * This method is recursive.
   *
   * @param startDir start directory.
   */
  private void findAndStoreClasses(File startDir)
  {
    // list() returns null when the path is not a readable directory, and the loop condition then
    // stops the walk at once.
    String contents[] = startDir.list();
    
    for (int i = 0; (null != contents) && (i < contents.length); i++)
    {
      File nextFile = new File(startDir, contents[i]);
       
      // Here, we make a quick analysis about the file name.
      // Is it a classfile or a directory
      // maybe AWT image file.
      String fileName = nextFile.getName();
      int index = fileName.indexOf(".class");

      // It is a class file.
      // If it is a a class and if we have Class found, we add it
      // to the list.
      if (index != -1 && (fileName.length() - index) == CLASS_EXTENSION_LENGTH)
      {
        // Only deal with matching name.
        if (isMatchingSearchCriteria(nextFile.getName().substring(0,index)))
        {
          String className = computeClassName(nextFile);
          m_classNameList.add(className);
        }
      }
      // Not a classfile so maybe it is a directory.
      // We so find recursively if the file is a directory.
      // We now obtain a list of nested subdirectories.
      else if (nextFile.isDirectory())
        this.findAndStoreClasses(nextFile);
    }
  }

  
  private void findAndStoreClasses(JarFile jarFile)
  {
    try
    {
      Enumeration e = jarFile.entries();

      while (e.hasMoreElements())
      {
        JarEntry entry = (JarEntry) e.nextElement();
        
        String fileName = entry.getName();
          
        int index =  fileName.indexOf(".class");
          
        // It is a class file.
        // If it is a a class and if we have Class found, we add it
        // to the list.
        if (index != -1 && (fileName.length() - index) == CLASS_EXTENSION_LENGTH)
        {
          // We must strip off the file path before check its match criteria with search criteria
          // - locate last delimiter for the file path
          int filenameStartIndex = fileName.lastIndexOf("\\");         // Windows
          if (filenameStartIndex == -1)
          {
            filenameStartIndex = fileName.lastIndexOf("/");     // Others
            if (filenameStartIndex == -1)
              filenameStartIndex = 0;
            else
              filenameStartIndex++;  // make it to point to 1st letter of actual class name
          }
          else
              filenameStartIndex++;
          
          if (isMatchingSearchCriteria(fileName.substring(filenameStartIndex,index)))
          {
            String className = computeClassName(fileName);
            //add it to the class only if className is not null
            if (className != null)
              m_classNameList.add(className);
          }
        }
      }
    }
    catch (Exception exc)
    {
      Audit.error (FILE, exc.toString() + " : while finding for " + m_targetName + " in " + jarFile.toString ());
    }

  }

  /**
   * Check if the class name match the search criteria.
   * 
   * @param in class name to test.
   * 
   * @return true if matching.
   */
  private boolean isMatchingSearchCriteria(String in)
  {
    // Now check if the
    // the name match with the given criteria.
    boolean result = false;
    
    // An unknown modifier matches nothing. A null target throws NullPointerException for every
    // modifier.
    if ((m_modifier == ClassFinder.AS_IS && in.equals(m_targetName))
        || (m_modifier == ClassFinder.PREFIX && in.startsWith(m_targetName))
        || (m_modifier == ClassFinder.SUFFIX && in.endsWith(m_targetName))
        || (m_modifier == ClassFinder.ANY && (in.indexOf(m_targetName) >= 0)))
      result = true;
    
    return result;
  }
  
  
  
  /**
   * Create a Class name from a File reference.
   * The File has an absolute path name. The part before the start package
   * offset is removed.
   * <br>
   * Then it create a name for the class:
   * It delete the ".class" at the end. In the name, it replace all path separator
   * with the character "." (i.e ja.util.Vector). This way we can then call
   * <code>ClassLoader.loadClass()</code>.
   *
   * @param fileClass class file.
   *
   * @return class name
   */
  private String computeClassName(File fileClass)
  {
    String temp = fileClass.getAbsolutePath();
    temp = temp.substring(m_startPackageOffset,
                          temp.length() - CLASS_EXTENSION_LENGTH);
    
    // replace separator.
    return temp.replace(File.separatorChar, '.');
  }
  
  private String computeClassName(String fullClassName)
  {
    String temp = null;
    if (fullClassName != null)
    {
      // Replace separator.
      // Use \\ or / depending on which separator the entry name contains
      // instead of File.separatorChar.
      if (fullClassName.indexOf("\\") != -1)
        temp = fullClassName.replace('\\', '.');
      else
        temp = fullClassName.replace('/', '.');

      // The ".class" part was already checked by the caller. Example: "a/b/C.class" becomes
      // "a.b.C".
      temp = temp.substring(0, temp.length() - CLASS_EXTENSION_LENGTH);
      
      if (m_startPackageName != null && m_startPackageName.length() > 0)
      {
        // This is a substring test, not a prefix test, so the package name may appear anywhere in
        // the class name.
        if (temp.indexOf(m_startPackageName) == -1)
          temp = null;
      }
    }
    return temp;
  }
}
