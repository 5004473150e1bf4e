/*
 * Defines a checked IOException family whose nested static subclasses each stand for one copy,
 * delete or save failure and carry a ready-made, human-readable message. Every subclass
 * constructor passes its text to the message constructor of the outer class, which stores the
 * message and writes an enter and an exit audit record; most subclass constructors then audit
 * again themselves. No-argument constructors build a fixed sentence from the private constants,
 * while the others put the file name, or the source and destination names, on separate lines.
 * copyFile and deleteFile in DiskOperations throw the no-argument forms, so catching
 * CssIOException or IOException catches every one of them.
 */
package css.core.io;

import css.core.util.CssConstants;

import java.io.IOException;

import pnm.util.Audit;

/**
 * <pre>
 * Title:       CssIOException.java
 * Description: An IO exception
 * </pre>
 */
public class CssIOException
    extends IOException
    implements CssConstants {
    /**
     * Fixed serial version for the base class; serialization reads this field whatever its access
     * modifier, so leaving it package-private still takes effect.
     */
    static final long serialVersionUID = 1L;
    /**
     * Source tag passed as the second argument to every Audit.audit call in this class and in all
     * nested subclasses, so all their records share one tag.
     */
    public static final String FILE = "CssIOException";

    /**
     * Prefixes for the constructors that take names; each such constructor appends a newline and
     * then the name, so the name starts on its own line.
     */
    private static final String ERROR_WHILE_DELETING =
        "Error While Deleting: ";

    private static final String ERROR_WHILE_COPYING =
        "Error While Copying: ";

    /**
     * Prefixes for the no-argument copy and delete constructors; they end in a space and the
     * reason is appended directly, e.g. Error While Copying File. Source File Not Found.
     */
    private static final String ERROR_WHILE_DELETING_FILE =
        "Error While Deleting File. ";

    private static final String ERROR_WHILE_COPYING_FILE =
        "Error While Copying File. ";

    /**
     * Reason sentences appended either straight after a prefix or after a newline and the file or
     * path names.
     */
    private static final String FILE_NOT_FOUND =
        "File Not Found.";

    private static final String SOURCE_FILE_NOT_FOUND =
        "Source File Not Found.";

    private static final String SOURCE_IS_A_DIRECTORY =
        "Source Is A Directory.";

    private static final String DESTINATION_IS_A_DIRECTORY =
        "Destination Is A Directory.";

    private static final String FILE_IS_READ_ONLY =
        "File Is Read Only.";

    /**
     * Full messages for the no-argument read-only delete, hidden-save and read-only-save
     * constructors; the one-argument hidden-save and read-only-save constructors append a newline
     * and the file name to theirs.
     */
    private static final String UNABLE_TO_DELETE_A_READ_ONLY_FILE =
        "Unable To Delete A Read Only File.";

    private static final String UNABLE_TO_SAVE_TO_A_HIDDEN_FILE =
        "Unable To Save To A Hidden File.";

    private static final String UNABLE_TO_SAVE_TO_A_READ_ONLY_FILE =
        "Unable To Save To A Read Only File.";

    private static final String CANNOT_CREATE_DESTINATION_FILE_PARENT_DIRECTORY =
        "Cannot Create Destination File Parent Directory.";

    /**
     * Has no closing full stop and is placed last in both CopyFileGeneral constructors, so it
     * always ends the message it appears in.
     */
    private static final String MAKE_SURE_THE_DISK_IS_NOT_FULL_OR_WRITE_PROTECTED =
        "Make Sure The Disk Is Not Full or Write Protected";

    // +++ public scope constructors ( default constructor plus at least one constructor )  ++

   /**
    * This method is the empty, default constructor
    *
    */
    public CssIOException() {
        // With no message set, toString() here returns only the runtime class name, e.g.
        // css.core.io.CssIOException for a direct instance; the enter and exit records are written
        // back to back because the constructor has no other body.
        Audit.audit(1009,
               FILE,
               "Enter " + toString() + " default constructor.");
        Audit.audit(1010,
               FILE,
               "Exit " + toString() + " default constructor.");
    }

   /**
    * This method is the message constructor
    *
    */
    public CssIOException(String p_sMessage) {
        // Must run first, as Java requires; it also stores the message before the audit lines call
        // toString(), so both records include the message text.
        super(p_sMessage);
        // toString() dispatches on the runtime class, so when a nested subclass calls this
        // constructor the record carries the subclass name and its finished message, e.g.
        // css.core.io.CssIOException$CssIOReadOnlyException: Unable To Save To A Read Only File.
        Audit.audit(1009,
               FILE,
               "Enter " + toString()    +
               " constructor. " +
               "p_sMessage: "            + p_sMessage);
        Audit.audit(1010,
               FILE,
               "Exit " + toString()    +
               " constructor. " +
               "p_sMessage: "            + p_sMessage);
    }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur while deleting a
   **  File.
   **********************************************************************
   */
  public static class CssIODeleteFileGeneralException extends CssIOException {
    /**
     * Each nested subclass declares its own serial version, because serialization checks it
     * separately for every serializable class, independent of the parent's value.
     */
    static final long serialVersionUID = 0L;

    /**
     * Thrown by deleteFile when File.delete returns false or an IOException occurs around the lock
     * calls; this constructor and every other no-argument subclass constructor each produce four
     * audit records, two from the outer message constructor and two of their own.
     */
    public CssIODeleteFileGeneralException() {
      super(ERROR_WHILE_DELETING_FILE);
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    /**
     * Unlike the other named constructors, this one adds no audit calls, so only the outer
     * constructor's two records appear; for log.txt the message is Error While Deleting: followed
     * by a newline and log.txt, and a null name becomes the text null.
     */
    public CssIODeleteFileGeneralException(String p_sFileName) {
      super(ERROR_WHILE_DELETING +
            "\n" + p_sFileName );
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur when a delete is
   **  attempted on a read-only file.
   **********************************************************************
   */
  public static class CssIODeleteFileReadOnlyException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by deleteFile when File.canWrite returns false for an existing file, before any
     * ResourceLocker call is made.
     */
    public CssIODeleteFileReadOnlyException() {
      super(UNABLE_TO_DELETE_A_READ_ONLY_FILE);
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIODeleteFileReadOnlyException(String p_sFileName) {
      // Puts prefix, name and reason on three lines; for a.txt the lines are Error While
      // Deleting:, a.txt and File Is Read Only.
      super(ERROR_WHILE_DELETING +
            "\n" + p_sFileName +
            "\n" + FILE_IS_READ_ONLY);
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sFileName: " + p_sFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sFileName: " + p_sFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur while
   **  attempting to delete a non-existing file.
   **********************************************************************
   */
  public static class CssIODeleteFileSourceNotFoundException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by deleteFile when the file does not exist; the message is Error While Deleting File.
     * File Not Found.
     */
    public CssIODeleteFileSourceNotFoundException() {
      super(ERROR_WHILE_DELETING_FILE +
            FILE_NOT_FOUND );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIODeleteFileSourceNotFoundException(String p_sFileName) {
      // Same three-line layout as the read-only delete case, ending in File Not Found.
      super(ERROR_WHILE_DELETING +
            "\n" + p_sFileName +
            "\n" + FILE_NOT_FOUND );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " constructor. " +
                  "p_sFileName: " + p_sFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " constructor. " +
                  "p_sFileName: " + p_sFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur while copying a
   **  File.
   **********************************************************************
   */
  public static class CssIOCopyFileGeneralException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by copyFile for every failure after its checks: a null channel, an IOException,
     * FileNotFoundException or SecurityException while copying, or an IOException while closing
     * and unlocking.
     */
    public CssIOCopyFileGeneralException() {
      super(ERROR_WHILE_COPYING_FILE +
            MAKE_SURE_THE_DISK_IS_NOT_FULL_OR_WRITE_PROTECTED );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOCopyFileGeneralException(String p_sSourceFileName,
                                         String p_sDestFileName) {
      // Source and destination are joined by three spaces and to:, with the destination on the
      // next line; for a.txt and b.txt the four lines are Error While Copying:, a.txt   to:, b.txt
      // and the disk advice.
      super(ERROR_WHILE_COPYING +
             "\n" + p_sSourceFileName + "   to:\n" + p_sDestFileName +
             "\n" + MAKE_SURE_THE_DISK_IS_NOT_FULL_OR_WRITE_PROTECTED );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles the case where the parent directory of the
   **  destination file cannot be created while copying a File.
   **********************************************************************
   */
  public static class CssIOCopyFileCannotCreateDestFileParentDirException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by copyFile when the destination does not exist and its parent is neither present nor
     * created by mkdirs, including when the destination has no parent path at all.
     */
    public CssIOCopyFileCannotCreateDestFileParentDirException() {
      super(ERROR_WHILE_COPYING_FILE +
            CANNOT_CREATE_DESTINATION_FILE_PARENT_DIRECTORY );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOCopyFileCannotCreateDestFileParentDirException(String p_sSourceFileName,
                                                               String p_sDestFileName) {
      // Same four-line layout as the general copy case, with the parent-directory reason last.
      super(ERROR_WHILE_COPYING +
             "\n" + p_sSourceFileName + "   to:\n" + p_sDestFileName +
             "\n" + CANNOT_CREATE_DESTINATION_FILE_PARENT_DIRECTORY );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur while
   **  attempting to copy from a non-existing source file.
   **********************************************************************
   */
  public static class CssIOCopyFileSourceNotFoundException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown first by copyFile when the source does not exist, before any check on the
     * destination.
     */
    public CssIOCopyFileSourceNotFoundException() {
      super(ERROR_WHILE_COPYING_FILE +
            SOURCE_FILE_NOT_FOUND );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOCopyFileSourceNotFoundException(String p_sSourceFileName,
                                                String p_sDestFileName) {
      super(ERROR_WHILE_COPYING +
             "\n" + p_sSourceFileName + "   to:\n" + p_sDestFileName +
             "\n" + SOURCE_FILE_NOT_FOUND );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur while
   **  attempting to copy to a destination file that is a directory.
   **********************************************************************
   */
  public static class CssIOCopyFileDestIsDirectoryException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by copyFile when the destination exists and is a directory; this check runs before
     * the write and hidden checks.
     */
    public CssIOCopyFileDestIsDirectoryException() {
      super(ERROR_WHILE_COPYING_FILE +
            DESTINATION_IS_A_DIRECTORY );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOCopyFileDestIsDirectoryException(String p_sSourceFileName,
                                                 String p_sDestFileName) {
      super(ERROR_WHILE_COPYING +
             "\n" + p_sSourceFileName + "   to:\n" + p_sDestFileName +
             "\n" + DESTINATION_IS_A_DIRECTORY );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur while
   **  attempting to copy from a source file that is a directory.
   **********************************************************************
   */
  public static class CssIOCopyFileSourceIsDirectoryException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by copyFile when the source is a directory; this is checked only after the source is
     * known to exist.
     */
    public CssIOCopyFileSourceIsDirectoryException() {
      super(ERROR_WHILE_COPYING_FILE +
            SOURCE_IS_A_DIRECTORY );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOCopyFileSourceIsDirectoryException(String p_sSourceFileName,
                                                   String p_sDestFileName) {
      super(ERROR_WHILE_COPYING +
             "\n" + p_sSourceFileName + "   to:\n" + p_sDestFileName +
             "\n" + SOURCE_IS_A_DIRECTORY );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sSourceFileName: " + p_sSourceFileName +
                  " " +
                  "p_sDestFileName: " + p_sDestFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur when a write is
   **  attempted on a hidden file.
   **********************************************************************
   */
  public static class CssIOHiddenException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by copyFile only for an existing destination that is writable and hidden, since the
     * read-only check runs first.
     */
    public CssIOHiddenException() {
      super(UNABLE_TO_SAVE_TO_A_HIDDEN_FILE);
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOHiddenException(String p_sFileName) {
      // The one-argument save messages have two lines: the fixed sentence, then the file name.
      super(UNABLE_TO_SAVE_TO_A_HIDDEN_FILE +
            "\n" + p_sFileName );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sFileName: " + p_sFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sFileName: " + p_sFileName);
    }
  }


  /**
   ***********************************************************************
   **  This class handles all exceptions that can occur when a write is
   **  attempted on a read-only file.
   **********************************************************************
   */
  public static class CssIOReadOnlyException extends CssIOException {
    static final long serialVersionUID = 0L;

    /**
     * Thrown by copyFile when an existing destination is not writable; a file that is both hidden
     * and read-only gets this exception rather than the hidden one.
     */
    public CssIOReadOnlyException() {
      super(UNABLE_TO_SAVE_TO_A_READ_ONLY_FILE);
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() + " default constructor.");
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() + " default constructor.");
    }

    public CssIOReadOnlyException(String p_sFileName) {
      super(UNABLE_TO_SAVE_TO_A_READ_ONLY_FILE +
            "\n" + p_sFileName );
      Audit.audit(1009,
                  FILE,
                  "Enter " + toString() +
                  " constructor. " +
                  "p_sFileName: " + p_sFileName);
      Audit.audit(1010,
                  FILE,
                  "Exit " + toString() +
                  " constructor. " +
                  "p_sFileName: " + p_sFileName);
    }
  }
}
