/*
 * Stores a password as one byte row and gets it back again. encryptPassword makes a new AES key
 * for each call and encrypts a copy of the password that has a length prefix and is padded to
 * whole blocks. It then writes, in order, the user-name hash, the IV, the key, a SHA-1 digest of
 * the whole row and the ciphertext. decryptPassword reads the same offsets back, checks the
 * user-name hash and recomputes the digest before it decrypts. One lazily built instance holds a
 * MessageDigest, a KeyGenerator and a Cipher that every call shares, which is why the public
 * methods are synchronized; most failures are logged through Audit and end in a null return.
 */
package css.core.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pnm.util.Audit;

/**
 * implements the algorithms that allow to store the password in encrypted form 
 *
 */
public final class CredentialUtils implements CssConstants 
{
	///////////////////////////////////////////////////////////////////////////////
	// CONSTANTS DEFINITION
	///////////////////////////////////////////////////////////////////////////////
	private static final String FILE = "CredentialUtils";
	/**
	 * SHA-1 gives 20-byte digests, which is the size SHA_HASH_LENGTH assumes for both the
	 * user-name slot and the integrity slot.
	 */
	private static final String SHA_ALGORITHM = "SHA-1";
	/**
	 * CFB128 runs with no cipher padding, so the ciphertext is as long as its input; addPadding
	 * makes that input a multiple of 16 bytes.
	 */
	private static final String AES_ALGORITHM = "AES/CFB128/NoPadding"; 
	private static final String KEY_AES = "AES";
	private static final int AES_KEY_LENGTH_IN_BITS = 128;
	/**
	 * 128 / 8 gives a key of 16 bytes, the same as one AES block.
	 */
	private static final int AES_KEY_LENGTH_IN_BYTES = AES_KEY_LENGTH_IN_BITS / 8;
	private static final int AES_BLOCK_SIZE_IN_BYTES = 16;
	/**
	 * Callers must pass the user name already hashed to exactly this many bytes, because it is
	 * copied into the row unchanged.
	 */
	public static final int SHA_HASH_LENGTH = 20;
	/**
	 * 20 + 16 + 16 + 20 fixed bytes plus one 16-byte ciphertext block gives 88, the shortest row
	 * encryptPassword can produce.
	 */
	public static final int MINIMUM_ENCRYPTED_ROW_LENGTH = 88;
	
	///////////////////////////////////////////////////////////////////////////////
	// MEMBERS DEFINITION
	///////////////////////////////////////////////////////////////////////////////
	
	/** singleton instance for CredentialUtils */
	private static CredentialUtils credentialUtilsInstance = null;
	/**
	 * Shared by every digest computation and reset by digest(), so no partial update survives
	 * between calls.
	 */
	private MessageDigest messageDigest = null;
	/**
	 * Set up for 128-bit AES keys and asked for a new key on each encryption.
	 */
	private KeyGenerator keyGenerator = null;
	/**
	 * Initialized again on every call, in encrypt or decrypt mode as needed, so it keeps no key
	 * from earlier use.
	 */
	private Cipher cipher = null;
	
	///////////////////////////////////////////////////////////////////////////////
	// PUBLIC FUNCTIONS DEFINITION
	///////////////////////////////////////////////////////////////////////////////
	
	public static synchronized CredentialUtils getInstance()
	{
		Audit.audit(1011, FILE, "Enter getInstance()");
		
		// The instance is built on first use; because the method is synchronized, concurrent first
		// calls create only one.
		if (credentialUtilsInstance == null)
		{
			credentialUtilsInstance = new CredentialUtils();
			// If any algorithm cannot be obtained, the instance is dropped, so this call returns
			// null and the next call tries again.
			if (!credentialUtilsInstance.initializeAlgorithms())
			{
				credentialUtilsInstance = null;
				Audit.audit(1002, FILE, "Unexpected condition unable to initialize CredentialUtils instance.");
			}
		}
		Audit.audit(1012, FILE, "Exit getInstance()");
		return credentialUtilsInstance;		
	}
	
	/**
	 * Encrypts the password and builds the row to store: user name hash, initial vector,
	 * cipher key, message digest of the row and encrypted password.
	 */
	public synchronized byte[] encryptPassword( byte[] userName, byte[] pass )
	{
		Audit.audit(1011, FILE, "Enter encryptPassword()");
		
		byte []encryptedPassword = null;
		byte []messageDigest = null;
		byte []cipherKey = null;
		byte []initialVector = null;
		byte []encryptedData = null;
		int counter = 0;
		
		
		// The user-name hash must be exactly 20 bytes: it fills the first slot as it is and is
		// compared byte for byte on decryption.
		if( pass == null || userName == null || userName.length != SHA_HASH_LENGTH )
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}
		else
		{
			// Both arrays are output parameters that encryptMessage fills with the generated key
			// and the IV the cipher chose.
			cipherKey = new byte[AES_KEY_LENGTH_IN_BYTES];
			initialVector = new byte[AES_BLOCK_SIZE_IN_BYTES]; //initial vector must be the same length of cipher block so 128 bits
			encryptedPassword = encryptMessage( pass, cipherKey, initialVector );

			if( encryptedPassword == null )
			{
				//Unable to encrypt password
				Audit.audit(1002, FILE, "Unexpected condition unable to encrypt password.");
				return null;
			}
			else
			{
				// Layout: bytes 0 to 19 hold the user hash, 20 to 35 the IV, 36 to 51 the key, 52
				// to 71 the digest, and the ciphertext starts at 72. For example, a 10-byte
				// password pads to 16, which gives an 88-byte row.
				encryptedData = new byte[ SHA_HASH_LENGTH + AES_BLOCK_SIZE_IN_BYTES + AES_KEY_LENGTH_IN_BYTES + SHA_HASH_LENGTH + encryptedPassword.length ];
				System.arraycopy( userName, 0, encryptedData, counter, SHA_HASH_LENGTH );
				counter += SHA_HASH_LENGTH;
				
				System.arraycopy( initialVector, 0, encryptedData, counter, AES_BLOCK_SIZE_IN_BYTES);
				counter += AES_BLOCK_SIZE_IN_BYTES;
				
				System.arraycopy( cipherKey, 0, encryptedData, counter, AES_KEY_LENGTH_IN_BYTES);
				// The counter goes from 36 to 72, past the key and also past the digest slot,
				// which stays zero for now.
				counter += AES_KEY_LENGTH_IN_BYTES + SHA_HASH_LENGTH;
				
				System.arraycopy( encryptedPassword, 0, encryptedData, counter, encryptedPassword.length);
				// The counter steps back from 72 to 52, the start of the digest slot.
				counter -= SHA_HASH_LENGTH;

				// the digest is computed while its own slot is still zeroed, then written into that slot
				messageDigest = computeMessageDigest( encryptedData );
				// If the digest fails, the row is discarded, because decryptPassword would reject
				// it without the digest.
				if( messageDigest == null )
				{
					Audit.audit(1002, FILE, "Unexpected condition unable to compute hash.");
					return null;
				}

				System.arraycopy( messageDigest, 0, encryptedData, counter, SHA_HASH_LENGTH);

				// Only the working copies are wiped; the row that is returned still holds the IV,
				// the key and the digest.
				Arrays.fill( encryptedPassword, (byte)0 );
				Arrays.fill( messageDigest, (byte)0 );
				Arrays.fill( cipherKey, (byte)0 );
				Arrays.fill( initialVector, (byte)0 );
			}
		}
		Audit.audit(1012, FILE, "Exit encryptPassword()");
		return encryptedData;
	}

	
	/**
	 * Decrypts the row from the database and returns the decrypted password. 
	 */
	public synchronized byte[] decryptPassword( byte[] userName, byte[] cryptedRow )
	{
		Audit.audit(1011, FILE, "Enter decryptPassword()");
		byte []decryptedPassword = null;
		byte []cipherKey = null;
		byte []initialVector = null;
		byte []encryptedPassword = null;
		byte []userNameFromDB = null;
		byte []messageDigest = null;
		byte []messageDigekstFromDB = null;
		int counter = 0;
		int encryptedPasswordLength = 0;
		
		// The method works on a copy because it zeroes the digest slot in place; the caller's
		// array stays unchanged.
		byte[] encryptedRow = cryptedRow == null ? null : cryptedRow.clone();
		
		if( encryptedRow == null || userName == null || userName.length != SHA_HASH_LENGTH )
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}
		else
		{
			// The 72 fixed header bytes are subtracted; an 88-byte row leaves 16 bytes of
			// ciphertext, and a row of 72 bytes or fewer is rejected.
			encryptedPasswordLength = encryptedRow.length - ( SHA_HASH_LENGTH + SHA_HASH_LENGTH + AES_BLOCK_SIZE_IN_BYTES + AES_KEY_LENGTH_IN_BYTES );
			if( encryptedPasswordLength <= 0 )
			{
				//Unable to decrypt because encrypted data has invalid password length.
				Audit.audit(1002, FILE, "Unexpected condition invalid encrypted password length.");
				return null;
			}
			else
			{
				//captures hash form row
				userNameFromDB = new byte[SHA_HASH_LENGTH];
				System.arraycopy( encryptedRow, counter, userNameFromDB, 0, SHA_HASH_LENGTH);

				// The stored user hash is checked first, so a row that belongs to another user is
				// rejected before any hashing or decryption.
				if( !Arrays.equals( userName, userNameFromDB ) )
				{
					//Unable to decrypt because the user name and the hash from db are not match.
					Audit.audit(1002, FILE, "Unexpected condition hashes do not match.");
					return null;
				}
				else
				{
					counter += SHA_HASH_LENGTH;
					//captures initial vector form row
					initialVector = new byte[AES_BLOCK_SIZE_IN_BYTES];
					System.arraycopy( encryptedRow, counter, initialVector, 0, AES_BLOCK_SIZE_IN_BYTES);
					counter += AES_BLOCK_SIZE_IN_BYTES;

					//captures password key form row
					cipherKey = new byte[AES_KEY_LENGTH_IN_BYTES ];
					System.arraycopy( encryptedRow, counter, cipherKey, 0, AES_KEY_LENGTH_IN_BYTES);
					counter += AES_KEY_LENGTH_IN_BYTES;
					
					//captures messageDigest from row
					messageDigekstFromDB = new byte[SHA_HASH_LENGTH];
					System.arraycopy( encryptedRow, counter, messageDigekstFromDB, 0, SHA_HASH_LENGTH);

					// The digest slot is zeroed so that the recomputed digest covers the same
					// bytes that encryptPassword hashed before it filled that slot.
					Arrays.fill( encryptedRow, counter , counter + SHA_HASH_LENGTH, (byte)0 );

					messageDigest = computeMessageDigest( encryptedRow );
					if( messageDigest == null )
					{
						Audit.audit(1002, FILE, "Unexpected condition unable to compute hash.");
						return null;
					}

					// A change to any header byte or ciphertext byte gives a different digest, and
					// the row is refused.
					if( !Arrays.equals( messageDigekstFromDB, messageDigest ) )
					{
						Audit.audit(1002, FILE, "Unexpected condition hashes do not match.");
						return null;
					}
					// The counter moves from 52 to 72, the start of the ciphertext.
					counter += SHA_HASH_LENGTH;
					
					//captures encrypted password form row
					encryptedPassword = new byte[encryptedPasswordLength];
					System.arraycopy( encryptedRow, counter, encryptedPassword, 0, encryptedPasswordLength);

					// The key and the IV read from the row are used to rebuild the cipher state
					// that was used for encryption.
					decryptedPassword = decryptMessage( encryptedPassword, cipherKey, initialVector );
					if( decryptedPassword == null )
					{
						Audit.audit(1002, FILE, "Unexpected condition unable to decrypt password.");
						return null;
					}
					else
					{
						Arrays.fill( messageDigest, (byte)0 );
						Arrays.fill( encryptedPassword, (byte)0 );
						Arrays.fill( messageDigekstFromDB, (byte)0 );
						// All intermediate buffers are wiped; the decrypted password goes to the
						// caller, who then owns it.
						Arrays.fill( encryptedRow, (byte)0 );
						Arrays.fill( userNameFromDB, (byte)0 );
						Arrays.fill( cipherKey, (byte)0 );
						Arrays.fill( initialVector, (byte)0 );
					}
				}
			}
		}
		Audit.audit(1012, FILE, "Exit decryptPassword()");
		return decryptedPassword;
	}

	///////////////////////////////////////////////////////////////////////////////
	// PRIVATE FUNCTIONS DEFINITION
	///////////////////////////////////////////////////////////////////////////////
	
	private boolean initializeAlgorithms()
	{
		Audit.audit(1011, FILE, "Enter initializeAlgorithms()");
		try	
		{
			// The three algorithms are obtained in order, and the first failure returns false, so
			// later fields stay null.
			messageDigest = MessageDigest.getInstance( SHA_ALGORITHM );
		}
		catch(NoSuchAlgorithmException nsae)
		{
			Audit.audit(1001, FILE, "Unable to initialize algorithm parameters.");
			return false;
		}
		
		try	
		{
			keyGenerator = KeyGenerator.getInstance( KEY_AES );
			// AES keys are set to 128 bits so that generated keys match AES_KEY_LENGTH_IN_BYTES.
			keyGenerator.init( AES_KEY_LENGTH_IN_BITS );
		}
		catch(NoSuchAlgorithmException nsae)
		{
			Audit.audit(1001, FILE, "Unable to initialize algorithm parameters.");
			return false;
		}
		catch( InvalidParameterException ipe )
		{
			// Exception for invalid key size
			Audit.audit(1001, FILE, "Invalid key length.");
			return false;
		}
		
		try	
		{
			cipher = Cipher.getInstance( AES_ALGORITHM );
		}
		catch(NoSuchAlgorithmException nsae)
		{
			Audit.audit(1001, FILE, "Unable to initialize algorithm parameters.");
			return false;
		}
		catch( NoSuchPaddingException nspe )
		{
			// Exception for invalid padding
			Audit.audit(1001, FILE, "Invalid padding.");
			return false;
		}
		Audit.audit(1012, FILE, "Exit initializeAlgorithms()");
		return true;
	}
	
	/**
	 * Adds padding scheme.
	 */
	private byte[] addPadding( byte[] messageToModify )
	{
		Audit.audit(1011, FILE, "Enter addPadding()");
		byte toAddSize = 0;
		byte []modifiedMessage = null; 
		int originalMessageLength = 0;
		if( messageToModify == null || messageToModify.length == 0)
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}
		else
		{
			// One extra leading byte is counted, because it stores how many padding bytes follow
			// the message.
			originalMessageLength = messageToModify.length + 1;
			
			// The pad count is always between 1 and 16. For example, a 15-byte message becomes 16
			// bytes with its prefix, 16 % 16 = 0 gives 16 pad bytes, and the buffer grows to 32.
			toAddSize = (byte) ( AES_BLOCK_SIZE_IN_BYTES - originalMessageLength % AES_BLOCK_SIZE_IN_BYTES );
			
			modifiedMessage = new byte[originalMessageLength + toAddSize];
			// The trailing pad bytes are left zero; only this leading count is read back by
			// removePadding.
			modifiedMessage[0] = toAddSize;
			
			System.arraycopy( messageToModify, 0, modifiedMessage, 1, originalMessageLength - 1 );
		}
		Audit.audit(1012, FILE, "Exit addPadding()");
		return modifiedMessage;
	}
	
	/**
	 * Removes padding scheme.
	 */
	private byte[] removePadding( byte[] messageToDemodify )
	{
		Audit.audit(1011, FILE, "Enter removePadding()");
		byte toAddSize = 0;
		byte[] modifiedMessage = null;
		if( messageToDemodify == null || messageToDemodify.length == 0 )
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}
		else
		{
			// The pad count is read from the first byte, which addPadding wrote.
			toAddSize = messageToDemodify[0];
			// For example, a 16-byte block with count 5 gives 16 - 5 - 1 = 10 message bytes,
			// copied from offset 1.
			int messageLength = messageToDemodify.length - toAddSize - 1;
			// A result of zero or a negative length is rejected, which matches addPadding refusing
			// empty messages.
			if( messageLength <= 0 )
			{
				Audit.audit(1002, FILE, "Unexpected condition invalid length.");
				return null;
			}
			else
			{
				modifiedMessage = new byte[messageLength];
				System.arraycopy( messageToDemodify, 1, modifiedMessage, 0, messageLength );
			}
		}
		Audit.audit(1012, FILE, "Exit removePadding()");
		return modifiedMessage;
	}
	
	public synchronized byte[] computeMessageDigest( byte[] message )
	{
		Audit.audit(1011, FILE, "Enter computeMessageDigest()");
		byte[] messageDigest = null;
		
		if( message == null || message.length == 0 )
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}
		else
		{
			// digest() both finishes the hash and resets the shared MessageDigest; synchronization
			// keeps other calls from mixing their updates in between.
			this.messageDigest.update( message );
			messageDigest = this.messageDigest.digest();
		}
		Audit.audit(1012, FILE, "Exit computeMessageDigest()");
		return messageDigest;
	}
	
	private byte[] encryptMessage(	byte[] messageToEncrypt,
									byte[] key, byte[] initialVector )
	{
		byte[] encriptedMessage = null;
		byte[] paddedBuffer = null;
		byte[] fullKey = null;
		Audit.audit(1011, FILE, "Enter encryptMessage()");
		if( messageToEncrypt == null || messageToEncrypt.length == 0 || ( key == null ) || ( initialVector == null ) )
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}

		// We generate a new key for 128 bits as default using the security standard algorithm.
		SecretKey aesKey = keyGenerator.generateKey();			
		fullKey = aesKey.getEncoded();
		
		if( fullKey == null )
		{
			Audit.audit(1002, FILE, "Unexpected condition key generation failed.");
			return null;
		}
		else if( fullKey.length != AES_KEY_LENGTH_IN_BYTES || key.length != AES_KEY_LENGTH_IN_BYTES )
		{
			Audit.audit(1002, FILE, "Unexpected condition invalid key array length.");
			return null;
		}
		else
		{
			// The raw key is returned through the caller's array, and the temporary encoded copy
			// is wiped.
			System.arraycopy( fullKey, 0, key, 0, AES_KEY_LENGTH_IN_BYTES);
			Arrays.fill( fullKey, (byte)0 );
		}

		try
		{
			// No IV is passed, so the cipher makes one itself; it is read back below with getIV.
			cipher.init( Cipher.ENCRYPT_MODE, aesKey);

			paddedBuffer = addPadding( messageToEncrypt );
			// With CFB and no padding, the ciphertext is exactly as long as the padded buffer,
			// which is always a whole number of 16-byte blocks.
			encriptedMessage = cipher.doFinal( paddedBuffer );

			byte []iv = cipher.getIV();
			if( iv == null )
			{
				Audit.audit(1002, FILE, "Unexpected condition invalid initial vector length.");
				return null;
			}
			else if( iv.length != AES_BLOCK_SIZE_IN_BYTES || initialVector.length != AES_BLOCK_SIZE_IN_BYTES )
			{
				Audit.audit(1002, FILE, "Unexpected condition invalid initial vector array length.");
				return null;
			}
			else
			{
				// The IV is copied into the caller's array, because decryption needs it and it is
				// not stored anywhere else.
				System.arraycopy( iv, 0, initialVector, 0, AES_BLOCK_SIZE_IN_BYTES);
				Arrays.fill( iv, (byte)0 );
			}
		}
		catch (InvalidKeyException ike)
		{
			// If an exception occurs, the result stays null unless doFinal had already finished,
			// and the caller sees null as a failure.
			Audit.audit(1001, FILE, "Invalid key.");
		}
		catch (IllegalStateException isa)
		{
			Audit.audit(1001, FILE, "Wrong state.");
		}
		catch (IllegalBlockSizeException ibse)
		{
			Audit.audit(1001, FILE, "Wrong block size.");
		}
		catch (BadPaddingException bpe)
		{
			Audit.audit(1001, FILE, "Bad padding.");
		}
		finally
		{
			// The padded plaintext is wiped on every path, including the early returns inside the
			// try block.
			if( paddedBuffer != null )
			{
				Arrays.fill( paddedBuffer, (byte)0 );
			}
		}
		Audit.audit(1012, FILE, "Exit encryptMessage()");
		return encriptedMessage;
	}

	private byte[] decryptMessage(	byte[] encriptedMessage,
									byte[] key, byte[] initialVector )
	{
		Audit.audit(1011, FILE, "Enter decryptMessage()");
		byte[] decryptedMessage = null;

		if( encriptedMessage == null || ( key == null ) || ( initialVector == null ) )
		{
			Audit.audit(1002, FILE, "Unexpected condition.");
			return null;
		}

		// The 16 raw key bytes from the row are wrapped as an AES key, with no KeyGenerator
		// involved.
		SecretKeySpec aesKey = new SecretKeySpec( key, KEY_AES);
		IvParameterSpec spec = new IvParameterSpec( initialVector );
		
		try
		{
			// An IV of the wrong length makes init throw InvalidAlgorithmParameterException, which
			// is caught and leads to a null return.
			cipher.init( Cipher.DECRYPT_MODE, aesKey, spec );
			byte[] temp = cipher.doFinal( encriptedMessage );
			// The length prefix and the trailing pad bytes are removed from the decrypted block to
			// recover the original message.
			decryptedMessage = removePadding( temp );
			if( decryptedMessage == null )
			{
				Audit.audit(1002, FILE, "Unexpected condition removing padding failed.");
				return null;
			}
			else
			{
				// clear out memory
				Arrays.fill( temp, (byte)0 );
			}
		}
		catch (InvalidKeyException ike)
		{
			Audit.audit(1001, FILE, "Invalid key.");
		}
		catch (IllegalStateException isa)
		{
			Audit.audit(1001, FILE, "Wrong state.");
		}
		catch (IllegalBlockSizeException ibse)
		{
			Audit.audit(1001, FILE, "Wrong block size.");
		}
		catch (BadPaddingException bpe)
		{
			Audit.audit(1001, FILE, "Bad padding.");
		}
		catch (InvalidAlgorithmParameterException iape)
		{
			Audit.audit(1001, FILE, "Invalid initial vector.");
		}
		Audit.audit(1012, FILE, "Exit decryptMessage()");
		return decryptedMessage;
	}
}
