package css.core.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

import pnm.util.Audit;

/**************************************************************
 * This class is used to store and get password passed by the client.
 * The passwords are stored in two hash maps, named as staticCredentials
 * and dynamicCredentials.
 * The former (staticCredentials) contains resource credentials hard coded
 * in this class. The latter (dynamicCredentials) is computed from passwords
 * passed to by client.
 **************************************************************/

public class Credential implements CssConstants
{
  private static final String FILE = "Credential"; //filename for audit logging
  private static Credential credentialInstance = null; //Singleton instance
  //static passwords of at least 88 bytes each, first 20 bytes are the hash value used as index
  private byte[][] staticPasswordsArray = {
	//placeholder: static credentials are not included here
  };

  private CredentialUtils credentialUtilsInstance = null;
  private HashMap dynamicCredentials = null; //dynamic credentials i.e. user entered credentials
  private HashMap staticCredentials = null; //static credentials i.e. hard coded in class

  //private constructor to enforce singleton
  private Credential()
  {
	Audit.audit(1011, FILE, "Enter Credential()");

	dynamicCredentials = new HashMap();
	staticCredentials = new HashMap();

	//setup hash map with the hard coded credentials
	for (int i = 0; i < staticPasswordsArray.length; i++)
	{
	  // Entries shorter than 88 bytes are skipped without any audit entry. The first 20 bytes
	  // become the lookup key, so a static entry is found only when computeMessageDigest returns
	  // exactly those 20 bytes.
	  if (staticPasswordsArray[i].length >= 88)
	  {
		byte [] hashValue = new byte[20];
		// The key is copied out of the entry, but the whole entry, including these 20 leading
		// bytes, is stored as the value and later passed to decryptPassword.
		System.arraycopy(staticPasswordsArray[i], 0, hashValue, 0, 20);
		CredentialIndex credentialIndex = new CredentialIndex(hashValue);
		staticCredentials.put(credentialIndex, staticPasswordsArray[i]);
		// Wiping hashValue is possible because the CredentialIndex constructor clones its
		// argument, so the map key keeps its own copy.
		Arrays.fill(hashValue,(byte)0);
	  }
	}

	Audit.audit(1012, FILE, "Exit Credential()");
  } //end of private constructor

  //Method to retreive an object of the class in a Singleton manner
  //synchronized to avoid race condition during object creation
  public static synchronized Credential getInstance()
  {
	Audit.audit(1011, FILE, "Enter getInstance()");

	if (credentialInstance == null)
	{
	  // The constructor fills staticCredentials before credentialUtilsInstance is assigned, so it
	  // must not call any method that uses credentialUtilsInstance.
	  credentialInstance = new Credential();

	  credentialInstance.credentialUtilsInstance = CredentialUtils.getInstance();
	  if (credentialInstance.credentialUtilsInstance == null)
	  {
		// If CredentialUtils is unavailable, the half-built instance is discarded and null is
		// returned. The next call tries the construction again.
		credentialInstance = null;
		Audit.audit(1002, FILE, "Unexpected condition unable to initialize CredentialUtils instance.");
	  }
	}

	Audit.audit(1012, FILE, "Exit getInstance()");
	return credentialInstance;
  } //end of getInstance()

  //Method to compute hash from the input password and add the password to the hashmap
  //synchronized to avoid race condition
  public synchronized CredentialIndex setPassword(char[] passwordChar)
  {
	CredentialIndex credentialIndex = null;

	Audit.audit(1011, FILE, "Enter setPassword()");

	if ((passwordChar == null) || (passwordChar.length == 0))
	{
	  Audit.audit(1002, FILE, "Unexpected condition.");
	  return null;
	}

	byte[] passwordByte = new byte[passwordChar.length];

	for(int i = 0; i < passwordChar.length; i++)
	{
	  passwordByte[i] = (byte)passwordChar[i];
	}

	// The char[] and byte[] overloads share dynamicCredentials, so the same Latin-1 text gives the
	// same CredentialIndex through either method.
	credentialIndex = setPassword(passwordByte, dynamicCredentials);

	Arrays.fill(passwordByte,(byte)0);

	Audit.audit(1012, FILE, "Exit setPassword()");
	return credentialIndex;
  } //end of setPassword(char[] passwordChar)

  //Method to compute hash from the input password and add the password to the hashmap
  //synchronized to avoid race condition
  public synchronized CredentialIndex setPassword(byte[] passwordByte)
  {
	CredentialIndex credentialIndex = null;

	Audit.audit(1011, FILE, "Enter setPassword()");

	credentialIndex = setPassword(passwordByte, dynamicCredentials);

	Audit.audit(1012, FILE, "Exit setPassword()");
	return credentialIndex;
  } //end of setPassword(byte[] passwordByte)

  //inner method for setPassword()
  private CredentialIndex setPassword(byte[] passwordByte, HashMap hashmap)
  {
	byte[] hash = null;
	CredentialIndex credentialIndex = null;

	Audit.audit(1011, FILE, "Enter setPassword()");

	if ((passwordByte == null) || (hashmap == null))
	{
	  Audit.audit(1002, FILE, "Unexpected condition.");
	  return null;
	}

	//compute hash from input password
	hash = credentialUtilsInstance.computeMessageDigest(passwordByte);

	if (hash == null)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to compute hash.");
	  return null;
	}

	credentialIndex = new CredentialIndex(hash);

	// A password that is already stored is not encrypted or stored again. The existing index is
	// returned, so repeated calls are idempotent.
	if (hashmap.containsKey(credentialIndex))
	{
	  Audit.audit(1012, FILE, "Exit setPassword()");
	  return credentialIndex;
	}

	//encrypt input password using hash
	byte[] encryptedPassword = credentialUtilsInstance.encryptPassword(hash, passwordByte);

	if (encryptedPassword == null)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to encrypt password.");
	  return null;
	}

	// The key is the plain digest, and the value is the password encrypted with that same digest.
	// Anyone holding the index can therefore decrypt the entry.
	hashmap.put(credentialIndex, encryptedPassword);

	Arrays.fill(hash,(byte)0);

	Audit.audit(1012, FILE, "Exit setPassword()");
	return credentialIndex;
  } //end of setPassword(byte[] passwordByte, HashMap hashmap)

  //Method to compute hash from the input password and return the static password
  //synchronized to avoid the race condition
  public synchronized char[] getPasswordChar(String inputPassword)
  {
	char[] passwordChar = null;
	byte[] passwordByte = null;

	Audit.audit(1011, FILE, "Enter getPasswordChar()");

	if ((inputPassword == null) || (inputPassword.length() == 0))
	{
	  Audit.audit(1002, FILE, "Unexpected condition.");
	  return null;
	}

	passwordByte = getPasswordByte(inputPassword);

	if (passwordByte == null)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to decrypt password.");
	  return null;
	}

	passwordChar = new char[passwordByte.length];

	for(int i = 0; i < passwordByte.length; i++)
	{
	  passwordChar[i] = (char)(passwordByte[i] & 0xFF);
	}

	Arrays.fill(passwordByte,(byte)0);

	Audit.audit(1012, FILE, "Exit getPasswordChar()");
	return passwordChar;
  } //end of getPasswordChar(String inputPassword)

  //Method to compute hash from the input password and return the static password
  //synchronized to avoid the race condition
  public synchronized byte[] getPasswordByte(String inputPassword)
  {
	byte[] hash = null;
	byte[] inputPswdByte = null;
	byte[] passwordByte = null;

	Audit.audit(1011, FILE, "Enter getPasswordByte()");

	if ((inputPassword == null) || (inputPassword.length() == 0))
	{
	  Audit.audit(1002, FILE, "Unexpected condition.");
	  return null;
	}

	try
	{
	  // ISO-8859-1 maps each char up to 255 to one byte. Chars above 255 become '?' (63), so
	  // different inputs can hash to the same key.
	  inputPswdByte = inputPassword.getBytes("ISO-8859-1");
	}
	catch (UnsupportedEncodingException uee)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to convert string to bytes array.");
	  return null;
	}

	//compute hash from the input password
	hash = credentialUtilsInstance.computeMessageDigest(inputPswdByte);

	if (hash == null)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to compute hash.");
	  return null;
	}

	//get decrypted password from the static hash password hashmap
	passwordByte = getPassword(new CredentialIndex(hash), staticCredentials);

	// Both temporary arrays are wiped after the lookup, but inputPassword itself is an immutable
	// String and cannot be wiped.
	Arrays.fill(inputPswdByte,(byte)0);
	Arrays.fill(hash,(byte)0);

	Audit.audit(1012, FILE, "Exit getPasswordByte()");
	return passwordByte;
  } //end of getPasswordByte(String inputPassword)

  //Method to return the dynamic password
  //synchronized to avoid race condition
  public synchronized char[] getPasswordChar(CredentialIndex credentialIndex)
  {
	char[] passwordChar = null;

	Audit.audit(1011, FILE, "Enter getPasswordChar()");

	byte[] passwordByte = getPassword(credentialIndex, dynamicCredentials);

	if (passwordByte == null)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to decrypt password.");
	  return null;
	}

	passwordChar = new char[passwordByte.length];

	for(int i = 0; i < passwordByte.length; i++)
	{
	  passwordChar[i] = (char)(passwordByte[i] & 0xFF);
	}

	Arrays.fill(passwordByte,(byte)0);

	Audit.audit(1012, FILE, "Exit getPasswordChar()");
	return passwordChar;
  } //end of getPasswordChar(CredentialIndex credentialIndex)

  //Method to return the dynamic password
  //synchronized to avoid race condition
  public synchronized byte[] getPasswordByte(CredentialIndex credentialIndex)
  {
	byte[] passwordByte = null;

	Audit.audit(1011, FILE, "Enter getPasswordByte()");

	passwordByte = getPassword(credentialIndex, dynamicCredentials);

	Audit.audit(1012, FILE, "Exit getPasswordByte()");
	return passwordByte;
  } //end of getPasswordByte(CredentialIndex credentialIndex)

  //inner method for getPassword()
  private byte[] getPassword(CredentialIndex credentialIndex, HashMap hashmap)
  {
	byte[] passwordByte= null;
	byte[] encryptedPassword = null;

	Audit.audit(1011, FILE, "Enter getPassword()");

	if ((credentialIndex == null) || (hashmap == null))
	{
	  Audit.audit(1002, FILE, "Unexpected condition.");
	  return null;
	}

	//get encrypted password from the hash map
	Object object = hashmap.get(credentialIndex);

	// A missing key gives null, which also fails this check. An unknown index is therefore
	// reported as a non-byte[] value.
	if (!(object instanceof byte[]))
	{
	  Audit.audit(1002, FILE, "Unexpected condition not an instance of byte array.");
	  return null;
	}

	encryptedPassword = (byte[])object;

	// getHashValue returns a clone, so wiping it afterwards leaves the map key intact.
	byte[] hashValue = credentialIndex.getHashValue();

	passwordByte = credentialUtilsInstance.decryptPassword(hashValue, encryptedPassword);

	if (passwordByte == null)
	{
	  Audit.audit(1002, FILE, "Unexpected condition unable to decrypt passwords.");
	  return null;
	}

	Arrays.fill(hashValue ,(byte)0 );

	Audit.audit(1012, FILE, "Exit getPassword()");
	return passwordByte;
  } //end of getPassword(CredentialIndex credentialIndex, HashMap hashmap)

} //end of class
