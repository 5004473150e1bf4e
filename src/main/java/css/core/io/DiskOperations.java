/*
 * Copies and deletes single files, checking preconditions first and mapping each failure to a
 * specific CssIOException subclass. copyFile validates the source and destination and makes sure
 * the destination's parent directory exists. It then passes both canonical paths to
 * ResourceLocker.lockResource, whose RandomAccessFile supplies the channels for a memory-mapped
 * copy, and calls unlock for each path in finally. deleteFile checks existence and writability,
 * calls lockResource and unlock on the path, then deletes. Both methods are static, and the
 * constructor holds no state.
 */
package css.core.io;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import pnm.util.ResourceLocker;

/*
 *     Title:        DiskOperations
 *
 *     Description:  File copy and delete operations
 */
public class DiskOperations implements CssConstants, CssErrorCodes {
  private static final CssLogger LOG = CssLogger.getCssLogger(DiskOperations.class);

  /**++++++++++++++++ Constructors - Public +++++++++++++++++++++++++++++++++*/

  /**
   * Constructor
   */
  public DiskOperations() {
  }


  /**
   * Copy file
   *
   * @param source      File object, file to copy from
   * @param dest        File object, file to copy to
   *
   * @throws CssIOException
   */
  public static void copyFile(File source, File dest)
                        throws CssIOException {
    // Stays false when getParent() returns null, so a bare relative destination such as new
    // File("out.txt") is rejected with the cannot-create-parent exception.
    boolean bParentDirCreated = false;
    FileChannel inputChannel = null;
    FileChannel outputChannel = null;

    LOG.enter("copyFile" , new Object[] {source, dest});

    // Is the source file on the disk
    if (false == source.exists()) {
      LOG.error(new Object[] {"copyFile - file doesn't exist: ", source});

      throw new CssIOException.CssIOCopyFileSourceNotFoundException();
    }

    // Directory?
    if (source.isDirectory()) {
      LOG.error(new Object[] {"copyFile - file is a directory: ", source});

      throw new CssIOException.CssIOCopyFileSourceIsDirectoryException();
    }

    // Destination file exists?
    if (dest.exists()) {
      // An existing destination is tested as a directory first, then for writability, then for
      // being hidden; the first match decides which exception is thrown.
      if (dest.isDirectory()) {
        LOG.error(new Object[] {"copyFile - file is a directory", dest});

        throw new CssIOException.CssIOCopyFileDestIsDirectoryException();
      }

      // ReadOnly?
      else if (false == dest.canWrite()) {
        throw new CssIOException.CssIOReadOnlyException();
      }

      // Hidden?
      else if (dest.isHidden()) {
        throw new CssIOException.CssIOHiddenException();
      }
    }

    // Destination file doesn't exist.
    else {
      String sParent = dest.getParent();

      if (null != sParent) {
        File dirParent = new File(sParent);
  
        // An existing parent counts as success; otherwise mkdirs creates any missing ancestors and
        // returns false if it cannot.
        if (true == dirParent.exists()) {
          bParentDirCreated = true;
        }
        else {
          bParentDirCreated = dirParent.mkdirs();
        }
      }

      if (false == bParentDirCreated) {
        LOG.error(new Object[] {"copyFile - Destination file parent directory ", sParent, " cannot be created"});

        throw new CssIOException.CssIOCopyFileCannotCreateDestFileParentDirException();
      }
    }

    try {
      // getCanonicalPath can throw IOException, which the catch below turns into a general copy
      // exception; the output channel is truncated to zero so an older, longer destination leaves
      // no tail.
      RandomAccessFile inFile = ResourceLocker.getInstance().lockResource(source.getCanonicalPath());
      RandomAccessFile outFile = ResourceLocker.getInstance().lockResource(dest.getCanonicalPath());
      inputChannel = inFile.getChannel();
      outputChannel = outFile.getChannel();

      if (null == inputChannel || null == outputChannel) {
        LOG.error ("copyFile - Unable to obtain file channel");
        // This exception is itself an IOException, so the catch below takes it, logs again and
        // throws a fresh general copy exception.
        throw new CssIOException.CssIOCopyFileGeneralException();
      }

      //Clear out destination file.
      outputChannel.truncate(0);

      long size = inputChannel.size();
      // Maps the whole source read-only from offset 0; an empty source maps zero bytes and leaves
      // the destination empty.
      MappedByteBuffer buffer = inputChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
      outputChannel.write(buffer);

      outputChannel.force(true);
      //Drop the mapped buffer so it can be collected
      buffer.clear();
      // clear() only resets position and limit; a mapping has no explicit release and lasts until
      // the buffer is garbage collected.
      buffer = null;
      System.gc();
    }
    catch(FileNotFoundException e) {
      // FileNotFoundException must be caught before IOException, its superclass; all three catches
      // throw the same general copy exception, so the cause reaches only the log.
      LOG.error("copyFile - Unable to create file stream", e);

      throw new CssIOException.CssIOCopyFileGeneralException();
    }
    catch(SecurityException e) {
      LOG.error("copyFile - Unable to create file stream", e);

      throw new CssIOException.CssIOCopyFileGeneralException();
    }
    catch(IOException e) {
      LOG.error("copyFile - Unable to create file for write", e);

      throw new CssIOException.CssIOCopyFileGeneralException();
    }
    finally {
      // unlock runs for both paths even if the channels were never obtained; an IOException here
      // throws a general copy exception that replaces any exception already leaving the try block.
      try {
        if(inputChannel != null) {
          inputChannel.force(true);
          inputChannel.close();
          inputChannel = null;
        }

        ResourceLocker.getInstance().unlock(source.getCanonicalPath());

        if (outputChannel != null) {
          outputChannel.close();
          outputChannel = null;
        }

        ResourceLocker.getInstance().unlock(dest.getCanonicalPath());
      }
      catch(IOException e) {
        LOG.error("copyFile - Unable to close file", e);

        throw new CssIOException.CssIOCopyFileGeneralException();
      }
    }

    LOG.exit ("copyFile");

  }


  /**
   * Delete file
   *
   * @param source      File object, file to delete
   *
   * @throws CssIOException
   */
  public static void deleteFile(File source)
                          throws CssIOException {
    LOG.enter("deleteFile" , new Object[] {source});

    // Is the source file on the disk
    if (false == source.exists()) {
      LOG.error(new Object[] {"deleteFile - file does not exist", source});

      throw new CssIOException.CssIODeleteFileSourceNotFoundException();
    }

    // ReadOnly?
    if (false == source.canWrite()) {
      LOG.error("deleteFile - file is read only");

      throw new CssIOException.CssIODeleteFileReadOnlyException();
    }

    try {
      // The release happens before delete runs; the exception thrown below is also an IOException,
      // so the catch takes it, logs the lock message and throws a new one.
      ResourceLocker.getInstance().lockResource(source.getCanonicalPath());
      ResourceLocker.getInstance().unlock(source.getCanonicalPath());
    
      if (false == source.delete()) {
          LOG.error(new Object[] {"deleteFile - file cannot be deleted", source});

          throw new CssIOException.CssIODeleteFileGeneralException();
      }
    }
    catch(IOException e) {
      LOG.error(new Object[] {"deleteFile - file cannot be locked for deletion", source});

      throw new CssIOException.CssIODeleteFileGeneralException();
    }
    

    LOG.exit ("deleteFile");

  }
}
