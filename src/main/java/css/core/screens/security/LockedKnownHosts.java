package css.core.screens.security;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.UserInfo;

import css.core.util.CssLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The SSH known hosts list of the secure FTP sessions, kept in a file shared by all running
 * instances. Every read and write of the file happens while holding a lock on a lock file beside
 * it (the file name plus ".lck"), and every change is made on a fresh load of the file, so that
 * the entries added by other instances are kept. When the list is loaded, lines that are not
 * known hosts entries are commented out (hasCorruptedEntry tells). The parsing and the host key
 * checks are JSch's own known hosts repository.
 */
public class LockedKnownHosts implements HostKeyRepository
{
    private static final CssLogger LOG = CssLogger.getCssLogger(LockedKnownHosts.class);

    private static final String LOCK_FILE_EXTENSION = ".lck";
    private static final String COMMENT = "#";
    private static final String MARKER = "@";

    /** Key type names of the entries JSch handles. */
    private static final String[] KEY_TYPES = { "ssh-dss", "ssh-rsa", "ecdsa-sha2-nistp256",
            "ecdsa-sha2-nistp384", "ecdsa-sha2-nistp521", "ssh-ed25519", "ssh-ed448" };

    private static LockedKnownHosts c_instance = null;

    /** Path of the known hosts file. */
    private String m_sPath = null;

    /** JSch's repository holding the entries of the file as last loaded. */
    private HostKeyRepository m_repository = null;

    /** True when corrupted entries were commented out at the last load. */
    private boolean m_bCorruptedEntry = false;

    private LockedKnownHosts()
    {
    }

    /**
     * Synchronized so that concurrent first calls create one instance only.
     */
    public static synchronized LockedKnownHosts getInstance()
    {
        if (null == c_instance)
        {
            c_instance = new LockedKnownHosts();
        }
        return c_instance;
    }

    /**
     * @return true when the last load of the known hosts file found (and commented out) corrupted
     *         entries
     */
    public static boolean hasCorruptedEntry()
    {
        // Creates the instance if needed; false before any list has been loaded.
        return getInstance().m_bCorruptedEntry;
    }

    /**
     * @return true when the file is a readable text file whose lines are all known hosts entries,
     *         comments or blank
     */
    public static boolean isKnownHostsListFile(String path)
    {
        LOG.enter("isKnownHostsListFile", new Object[] {path});
        boolean result = false;
        File file = new File(path);
        if (file.isFile() && file.canRead())
        {
            try
            {
                // ISO-8859-1 maps each byte to one char, so any file decodes without error and
                // round-trips unchanged.
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                result = isText(content);
                // Without a limit, split drops trailing empty lines. An empty file gives one blank
                // line and is accepted.
                String[] lines = content.split("\r?\n");
                for (int i = 0; (i < lines.length) && result; i++)
                {
                    result = isBlankOrComment(lines[i]) || isEntry(lines[i]);
                }
            }
            catch (IOException e)
            {
                LOG.error("isKnownHostsListFile - cannot read " + path, e);
            }
        }
        LOG.exit("isKnownHostsListFile", Boolean.valueOf(result));
        return result;
    }

    /**
     * Loads the known hosts file (a missing file is an empty list). Corrupted entries are
     * commented out in the file.
     *
     * @throws JSchException when the file cannot be read (the cause is the IOException) or is not
     *             a text file
     */
    public synchronized void setKnownHosts(String path) throws JSchException
    {
        LOG.enter("setKnownHosts", new Object[] {path});
        // Set before locking, because lock() and load() both read m_sPath.
        m_sPath = path;
        // Reset so that the flag reflects only this load.
        m_bCorruptedEntry = false;
        FileLock lock = null;
        try
        {
            // The lock is held across load, which may also rewrite the file to comment out
            // corrupted lines.
            lock = lock();
            m_repository = load();
        }
        catch (IOException e)
        {
            LOG.error("setKnownHosts - cannot read " + path, e);
            // Only IOException is wrapped here; the JSchException from load for a non-text file
            // passes through as it is.
            throw new JSchException("Cannot read the known hosts list " + path, e);
        }
        finally
        {
            release(lock);
        }
        LOG.exit("setKnownHosts");
    }

    /**
     * Deletes the known hosts file (if it is still there) and forgets its entries.
     */
    public synchronized void clearKnownHostsFile()
    {
        LOG.enter("clearKnownHostsFile");
        // The entries are forgotten first, even when there is no path or the file cannot be
        // deleted.
        m_repository = new JSch().getHostKeyRepository();
        m_bCorruptedEntry = false;
        if (null != m_sPath)
        {
            FileLock lock = null;
            try
            {
                lock = lock();
                File file = new File(m_sPath);
                // A failed delete is only logged; the file then stays in place while the in-memory
                // list is empty.
                if (file.exists() && (false == file.delete()))
                {
                    LOG.error("clearKnownHostsFile - cannot delete " + m_sPath);
                }
            }
            catch (IOException e)
            {
                LOG.error("clearKnownHostsFile - cannot lock " + m_sPath, e);
            }
            finally
            {
                release(lock);
            }
        }
        LOG.exit("clearKnownHostsFile");
    }

    public synchronized int check(String host, byte[] key)
    {
        // Checks the list as last loaded, without the lock; entries added since by other instances
        // show up only after the next load.
        return (null == m_repository) ? NOT_INCLUDED : m_repository.check(host, key);
    }

    /**
     * Adds a host key to the file (JSch asks the user, through userinfo, before it creates a
     * missing file).
     */
    public synchronized void add(HostKey hostkey, UserInfo userinfo)
    {
        LOG.enter("add", new Object[] {hostkey});
        FileLock lock = null;
        try
        {
            lock = lock();
            // Reloaded under the lock so that the write made by add includes entries added by
            // other instances.
            m_repository = load();
            m_repository.add(hostkey, userinfo);
        }
        catch (Exception e)
        {
            LOG.error("add - cannot update the known hosts list " + m_sPath, e);
        }
        finally
        {
            release(lock);
        }
        LOG.exit("add");
    }

    public synchronized void remove(String host, String type)
    {
        // A null key removes the host's entries of that type whatever their key.
        remove(host, type, null);
    }

    public synchronized void remove(String host, String type, byte[] key)
    {
        LOG.enter("remove", new Object[] {host, type});
        FileLock lock = null;
        try
        {
            lock = lock();
            m_repository = load();
            m_repository.remove(host, type, key);
        }
        catch (Exception e)
        {
            LOG.error("remove - cannot update the known hosts list " + m_sPath, e);
        }
        finally
        {
            release(lock);
        }
        LOG.exit("remove");
    }

    /**
     * Null before setKnownHosts has been called.
     */
    public String getKnownHostsRepositoryID()
    {
        return m_sPath;
    }

    /**
     * @return the entries as last loaded; null before the list was loaded
     */
    public synchronized HostKey[] getHostKey()
    {
        return (null == m_repository) ? null : m_repository.getHostKey();
    }

    public synchronized HostKey[] getHostKey(String host, String type)
    {
        return (null == m_repository) ? null : m_repository.getHostKey(host, type);
    }

    /**
     * Reads the file (the lock is held): comments out the corrupted lines, then lets JSch parse it.
     */
    private HostKeyRepository load() throws IOException, JSchException
    {
        File file = new File(m_sPath);
        if (file.exists())
        {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (false == isText(content))
            {
                throw new JSchException(m_sPath + " is not a known hosts list");
            }
            // The -1 limit keeps trailing empty strings, so the join below keeps a final newline.
            // Example: "a\n" gives ["a", ""], which joins back to "a\n".
            String[] lines = content.split("\r?\n", -1);
            List<String> checked = new ArrayList<String>(lines.length);
            boolean corrupted = false;
            for (String line : lines)
            {
                if (isBlankOrComment(line) || isEntry(line))
                {
                    checked.add(line);
                }
                else
                {
                    // The line is kept behind "#" rather than dropped, so its content stays in the
                    // file while JSch skips it.
                    checked.add(COMMENT + line);
                    corrupted = true;
                }
            }
            if (corrupted)
            {
                LOG.warn("load - corrupted entries of " + m_sPath + " were commented out");
                // Written only when a line changed, so a clean file is never rewritten. CRLF line
                // endings become LF here.
                Files.write(file.toPath(), String.join("\n", checked).getBytes(StandardCharsets.ISO_8859_1));
                // Set only after the write succeeded.
                m_bCorruptedEntry = true;
            }
        }
        JSch jsch = new JSch();
        jsch.setKnownHosts(m_sPath);
        return jsch.getHostKeyRepository();
    }

    /**
     * Takes the lock of the known hosts file, waiting while another instance holds it.
     */
    private FileLock lock() throws IOException
    {
        File lockFile = new File(m_sPath + LOCK_FILE_EXTENSION);
        // Uses the absolute file so that a bare file name still has a parent directory.
        File parent = lockFile.getAbsoluteFile().getParentFile();
        if ((null != parent) && (false == parent.exists()))
        {
            // The result is not checked; if the directory is still missing, opening the lock file
            // throws an IOException.
            parent.mkdirs();
        }
        // "rw" creates the lock file when it is missing; the lock file is never deleted.
        FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel();
        try
        {
            // Blocks until no other process holds the lock. Every caller is synchronized, so this
            // JVM never asks for an overlapping lock.
            return channel.lock();
        }
        catch (IOException e)
        {
            // Closed here because on failure there is no lock through which release could close
            // it.
            channel.close();
            throw e;
        }
    }

    private static void release(FileLock lock)
    {
        if (null != lock)
        {
            try
            {
                lock.release();
                // Closing the channel frees the file handle opened in lock().
                lock.channel().close();
            }
            catch (IOException e)
            {
                LOG.warn("release - cannot release the known hosts lock: " + e);
            }
        }
    }

    private static boolean isText(String content)
    {
        boolean text = true;
        for (int i = 0; (i < content.length()) && text; i++)
        {
            char c = content.charAt(i);
            // Any control character other than tab, CR or LF marks the content as binary (a NUL
            // byte fails, for example); chars 0x7F and above pass.
            text = (c >= ' ') || (c == '\t') || (c == '\r') || (c == '\n');
        }
        return text;
    }

    private static boolean isBlankOrComment(String line)
    {
        String trimmed = line.trim();
        // Leading white space before "#" is allowed.
        return (0 == trimmed.length()) || trimmed.startsWith(COMMENT);
    }

    /**
     * @return true for "[@marker] hosts keytype base64key [comment]"
     */
    private static boolean isEntry(String line)
    {
        String[] fields = line.trim().split("[ \t]+");
        // An "@" marker field such as "@revoked" shifts the other fields by one.
        int i = (fields[0].startsWith(MARKER)) ? 1 : 0;
        boolean entry = false;
        // Needs hosts, key type and key after the optional marker; more fields are taken as a
        // trailing comment.
        if (fields.length >= i + 3)
        {
            for (String type : KEY_TYPES)
            {
                entry = entry || type.equals(fields[i + 1]);
            }
            try
            {
                // A key that is not Base64 throws and is rejected; a key that decodes to zero
                // bytes also fails. The hosts field is not checked.
                entry = entry && (Base64.getDecoder().decode(fields[i + 2]).length > 0);
            }
            catch (IllegalArgumentException e)
            {
                entry = false;
            }
        }
        return entry;
    }
}
