package css.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.core.protocol.Credentials;

import java.util.Arrays;

import org.junit.Test;

/**
 * The in-memory password store the protocol sessions keep their CLI passwords in: a password
 * given to Credentials comes back only through its own index, and a stored row that is not the
 * caller's, or was altered, gives nothing.
 */
public class CredentialTest
{
	@Test
	public void passwordComesBackAndCallerCopyIsWiped()
	{
		Credentials credentials = new Credentials();
		char[] password = "s3cret-Pa55".toCharArray();
		char[] elevated = "root-Pa55".toCharArray();

		credentials.setPassword(password);
		credentials.setElevatedPrivPassword(elevated);

		// the caller's arrays are blanked as soon as the password is stored
		assertArrayEquals(new char[password.length], password);
		assertArrayEquals(new char[elevated.length], elevated);
		// each slot gives back its own password, decrypted again on every read
		assertArrayEquals("s3cret-Pa55".toCharArray(), credentials.getPassword());
		assertArrayEquals("root-Pa55".toCharArray(), credentials.getElevatedPrivPassword());
		// a slot never set gives nothing
		assertNull(new Credentials().getPassword());
	}

	@Test
	public void latinPasswordComesBackUnchanged()
	{
		Credentials credentials = new Credentials();
		// ß and é lie above 127, so they show that the round trip keeps characters beyond ASCII.
		credentials.setPassword("Stra\u00dfe-\u00e9t\u00e9".toCharArray());

		assertArrayEquals("Stra\u00dfe-\u00e9t\u00e9".toCharArray(), credentials.getPassword());
	}

	@Test
	public void foreignOrAlteredRowIsRefused()
	{
		CredentialUtils utils = CredentialUtils.getInstance();
		// The password is plain ASCII, so the platform charset gives the same bytes everywhere.
		byte[] password = "pa55word".getBytes();
		// The digest of the password itself serves as the user's hash; any digest of the right
		// length opens only its own rows.
		byte[] user = utils.computeMessageDigest(password);
		byte[] row = utils.encryptPassword(user, password);

		assertNotNull(row);
		// A row holds more than the password, so even a short password gives at least the minimum
		// row length.
		assertTrue(row.length >= CredentialUtils.MINIMUM_ENCRYPTED_ROW_LENGTH);
		assertArrayEquals(password, utils.decryptPassword(user, row));

		// another user's hash does not open the row
		byte[] otherUser = utils.computeMessageDigest("other".getBytes());
		assertNull(utils.decryptPassword(otherUser, row));

		// one flipped bit of the encrypted password fails the row's digest
		byte[] altered = row.clone();
		altered[altered.length - 1] ^= 1;
		assertNull(utils.decryptPassword(user, altered));

		// a row cut short of any password is refused
		assertNull(utils.decryptPassword(user, Arrays.copyOf(row, 72)));
		// a user hash of the wrong length is refused
		assertNull(utils.encryptPassword(new byte[10], password));
	}
}
