package css.core.util;

import java.util.Arrays;

import pnm.util.Audit;

/**************************************************************
 * This class is to be used as an index (key) into the HashMap object for storing
 * passwords passed by the client. This is final class which does not support object inheritance.
 * The objects of this class are stored as keys into the HashMap since the class overrides the
 * Object class methods equals() and hashCode().
 **************************************************************/

public final class CredentialIndex implements CssConstants
{
  private static final String FILE = "CredentialIndex"; //filename for audit logging
  /**
   * The hash is held only as a private copy. Every way in or out clones the array, so callers can
   * zero their own arrays freely.
   */
  private byte[] hashValue = null; //hash value of plain text password

  //constructor
  public CredentialIndex(byte[] indexValue)
  {
	Audit.audit(1011, FILE, "Enter CredentialIndex()");

	// A null indexValue throws NullPointerException here, so hashValue is never null after
	// construction unless set otherwise.
	hashValue = indexValue.clone();

	Audit.audit(1012, FILE, "Exit CredentialIndex()");
  } //end of constructor

  //method to return hash value
  public byte[] getHashValue()
  {
	Audit.audit(1011, FILE, "Enter getHashValue()");

	Audit.audit(1012, FILE, "Exit getHashValue()");
	return hashValue.clone();
  } //end of getHashValue()

  //method to set hash value
  public void setHashValue(byte[] indexValue)
  {
	Audit.audit(1011, FILE, "Enter setHashValue()");
	// This changes the key's hash code. Calling it on an index that is already a HashMap key makes
	// that entry unreachable by lookup.
	hashValue = indexValue.clone();
	Audit.audit(1012, FILE, "Exit setHashValue()");
  } //end of setHashValue()

  //overriding .equals() method to check if the objects are logically equal
  @Override
  public boolean equals(Object object)
  {
	boolean isEqual = false;

	Audit.audit(1011, FILE, "Enter equals()");

	if ((object != null) && (object instanceof CredentialIndex))
	{
	  CredentialIndex credentialIndex = (CredentialIndex)object;

	  // Equality compares content, so two separately built indexes from the same digest find the
	  // same map entry.
	  if (Arrays.equals(this.hashValue, credentialIndex.hashValue))
	  {
		isEqual = true;
	  }
	}

	Audit.audit(1012, FILE, "Exit equals()");
	return isEqual;
  } //end of equals(Object object)

  //overriding .hashCode() method for object comparisons
  @Override
  public int hashCode()
  {
	int hValue = 0;

	Audit.audit(1011, FILE, "Enter hashCode()");

	if(hashValue == null)
	{
	  Audit.audit(1012, FILE, "Exit hashCode()");
	  return 0;
	}

	for (int i = 0; i < hashValue.length; i++)
	{
	  // Each byte is weighted by its position, so byte 0 never affects the result. For example,
	  // {5, 3, 2} gives 0*5 + 1*3 + 2*2 = 7. Bytes are signed, so the sum can be negative.
	  hValue += i * hashValue[i];
	}

	Audit.audit(1012, FILE, "Exit hashCode()");
	return hValue;
  } //end of hashCode()
} //end of class
