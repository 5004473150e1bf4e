/*
 * Tests known hosts handling in two ways: one test drives the Known Hosts List Management screen
 * through backup, clear and restore on a real display, and the other two call the LockedKnownHosts
 * store directly on files in a temporary folder. Before each test, the css.datadir system property
 * is pointed at a fresh data folder, so the screen's ssh/known_hosts file lands there, and after
 * each test the earlier value is put back. Entries carry freshly generated RSA public keys, so the
 * key text differs on every run, and the assertions compare the bytes read back rather than fixed
 * key strings.
 */
package css.core.screens.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;

import css.core.operationhandlers.ToolsOperationalHandler;
import css.core.screens.SwingDriver;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pnm.ui.UIWindow;

/**
 * Known Hosts List Management (Security menu) on the SSH known hosts file that an SFTP connect
 * fills, and the rules of the locked known hosts store that the SFTP sessions and the screen share.
 */
public class KnownHostsTest
{
	@Rule
	public TemporaryFolder m_oTemp = new TemporaryFolder();

	/**
	 * The css.datadir value from before the test, or null when it was unset, kept so that
	 * restoreDataFolder can put it back.
	 */
	private String m_sDataDir;

	@Before
	public void dataFolder() throws Exception
	{
		// The old value must be read before the property is overwritten on the next line, or it
		// would be lost.
		m_sDataDir = System.getProperty("css.datadir");
		System.setProperty("css.datadir", m_oTemp.newFolder("data").getPath());
	}

	@After
	public void restoreDataFolder()
	{
		// System.setProperty throws a NullPointerException on a null value, so a property that was
		// unset before the test has to be cleared instead.
		if (null == m_sDataDir)
		{
			System.clearProperty("css.datadir");
		}
		else
		{
			System.setProperty("css.datadir", m_sDataDir);
		}
	}

	@Test(timeout = 180000)
	public void backupClearAndRestoreThroughTheSecurityMenu() throws Exception
	{
		// On a headless machine the test is skipped rather than failed.
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		File knownHosts = new File(System.getProperty("css.datadir"), "ssh/known_hosts");
		knownHosts.getParentFile().mkdirs();
		// Two entries, the second in the bracketed host and port form; ISO-8859-1 keeps one byte
		// per character, so the backup and restore can be compared byte for byte with this array.
		byte[] entries = (entry("localhost") + "\n" + entry("[localhost]:2222") + "\n").getBytes(StandardCharsets.ISO_8859_1);
		Files.write(knownHosts.toPath(), entries);
		File backup = new File(m_oTemp.getRoot(), "known_hosts.bak");
		// A main window is created only when none exists yet, so one left by an earlier test in
		// the same JVM is reused.
		if (null == UIWindow.getPrimaryWindow())
		{
			new UIWindow();
		}

		// The screen is modal and holds its caller until it closes, so the handler runs on its own
		// thread while this thread drives the screen.
		Thread job = SwingDriver.start("Known Hosts", () -> new ToolsOperationalHandler().operationSelected("Known Hosts List Management", null));
		JDialog screen = SwingDriver.dialog("Known Hosts List Management");
		JTable table = SwingDriver.find(screen, JTable.class, t -> true);
		// One row per entry; column 0 holds the host and column 1 the key type.
		assertEquals(Integer.valueOf(2), SwingDriver.onEdt(() -> table.getRowCount()));
		assertEquals("localhost", SwingDriver.onEdt(() -> table.getValueAt(0, 0)));
		assertEquals("ssh-rsa", SwingDriver.onEdt(() -> table.getValueAt(1, 1)));

		// press does not wait for the button's action, so this thread is free to answer the file
		// chooser that the action opens.
		SwingDriver.press(SwingDriver.button(screen, "Backup"));
		choose(backup);
		assertTrue(SwingDriver.answer(JOptionPane.OK_OPTION).startsWith("Backup procedure was finished successfully"));
		assertArrayEquals(entries, Files.readAllBytes(backup.toPath()));

		SwingDriver.press(SwingDriver.button(screen, "Clear List"));
		assertEquals("Known Hosts List will be cleared. Do you want to proceed?", SwingDriver.answer(JOptionPane.YES_OPTION));
		// The table empties after the confirmation is answered, not at once, so the test polls for
		// it.
		SwingDriver.waitUntil("an empty list", () -> 0 == table.getRowCount());
		assertFalse(knownHosts.exists());
		// With no entries left, Backup is off.
		assertFalse(SwingDriver.onEdt(() -> SwingDriver.button(screen, "Backup").isEnabled()));

		SwingDriver.press(SwingDriver.button(screen, "Restore"));
		choose(backup);
		assertTrue(SwingDriver.answer(JOptionPane.OK_OPTION).startsWith("Restore procedure was finished successfully"));
		assertEquals(Integer.valueOf(2), SwingDriver.onEdt(() -> table.getRowCount()));
		assertArrayEquals(entries, Files.readAllBytes(knownHosts.toPath()));

		// Close ends the modal screen, which lets operationSelected return and the job thread
		// finish; join waits at most WAIT, so isAlive tells an ended job apart from a join that
		// ran out of time.
		SwingDriver.press(SwingDriver.button(screen, "Close"));
		job.join(SwingDriver.WAIT);
		assertFalse(job.isAlive());
	}

	@Test
	public void corruptedEntriesAreCommentedOutAndOnlyListsAreRestored() throws Exception
	{
		File file = m_oTemp.newFile("known_hosts");
		// The middle line is not a host key, and it sits between two valid entries.
		Files.write(file.toPath(), (entry("alpha") + "\nthis line is no host key\n" + entry("beta") + "\n").getBytes(StandardCharsets.ISO_8859_1));
		LockedKnownHosts store = LockedKnownHosts.getInstance();

		store.setKnownHosts(file.getPath());
		assertTrue(LockedKnownHosts.hasCorruptedEntry());
		assertEquals(2, store.getHostKey().length);
		// The bad line is kept in the file with a leading #, and only the two valid keys are
		// loaded.
		assertTrue(Files.readString(file.toPath(), StandardCharsets.ISO_8859_1).contains("\n#this line is no host key\n"));
		// once commented out, the file is a known hosts list again
		assertTrue(LockedKnownHosts.isKnownHostsListFile(file.getPath()));

		File other = m_oTemp.newFile("notes.txt");
		Files.write(other.toPath(), "alpha beta gamma\n".getBytes(StandardCharsets.ISO_8859_1));
		// A file of plain words is not taken for a list, and neither is a path with no file.
		assertFalse(LockedKnownHosts.isKnownHostsListFile(other.getPath()));
		assertFalse(LockedKnownHosts.isKnownHostsListFile(new File(m_oTemp.getRoot(), "missing").getPath()));
	}

	@Test
	public void anAddedKeyKeepsTheEntriesOfAnotherInstance() throws Exception
	{
		File file = m_oTemp.newFile("known_hosts");
		Files.write(file.toPath(), (entry("alpha") + "\n").getBytes(StandardCharsets.ISO_8859_1));
		LockedKnownHosts store = LockedKnownHosts.getInstance();
		store.setKnownHosts(file.getPath());
		assertFalse(LockedKnownHosts.hasCorruptedEntry());

		// another running instance adds its host meanwhile
		Files.write(file.toPath(), (entry("beta") + "\n").getBytes(StandardCharsets.ISO_8859_1), java.nio.file.StandardOpenOption.APPEND);
		byte[] key = publicKey();
		store.add(new HostKey("gamma", HostKey.SSHRSA, key), null);

		String text = Files.readString(file.toPath(), StandardCharsets.ISO_8859_1);
		// gamma's entry must be added to the file as it is now, including beta, rather than a
		// rewrite from the store's memory, which would drop beta.
		assertTrue(text, text.contains("alpha ") && text.contains("beta ") && text.contains("gamma "));
		assertEquals(HostKeyRepository.OK, store.check("gamma", key));
		// alpha's stored key came from its own call to publicKey, so it differs from key and the
		// check reports CHANGED.
		assertEquals(HostKeyRepository.CHANGED, store.check("alpha", key));
		assertEquals(HostKeyRepository.NOT_INCLUDED, store.check("delta", key));
	}

	/** Picks the file in the file chooser that the screen shows. */
	private static void choose(File file) throws Exception
	{
		// The file chooser shows in a dialog of its own; the first chooser found in it is used.
		JFileChooser chooser = SwingDriver.find(SwingDriver.dialogWith(JFileChooser.class), JFileChooser.class, c -> true);
		SwingDriver.onEdt(() -> {
			chooser.setSelectedFile(file);
			// approveSelection accepts the chosen file as the chooser's approve button does, and
			// that closes the chooser.
			chooser.approveSelection();
			return null;
		});
	}

	private static String entry(String host) throws Exception
	{
		// A known hosts line: the host, the key type, then the Base64 of the public key blob.
		return host + " ssh-rsa " + Base64.getEncoder().encodeToString(publicKey());
	}

	private static byte[] publicKey() throws Exception
	{
		// Each call generates a new 1024-bit RSA pair, so two calls never return the same key.
		return KeyPair.genKeyPair(new JSch(), KeyPair.RSA, 1024).getPublicKeyBlob();
	}
}
