/*
 * Orders strings so that runs of digits compare by numeric value. Each string is split from the
 * front into chunks that are either all digits or all non-digits, and the first pair of chunks
 * that differ decides the result. Both arguments are cast to String.
 */
package css.core.util;

import java.util.Comparator;

/**
 * A quick and dirty alphanumerical comparator.
 */
public class AlphanumComparator<T> implements Comparator<T>
{
  char [] numbers =
   {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

  private boolean isIn (char lookFor, char [] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      if (lookFor == chars[i])
        return true;
    }
    return false;
  }

  // This can be much better.
  private boolean inChunk (char lookFor, String space)
  {
    // An empty chunk accepts any character, so every chunk takes at least its first character.
    if (space.length () == 0)
      return true;

    char spaceStart = space.charAt (0);
    boolean spaceInNumbers = false;
    if (isIn (spaceStart, numbers))
      spaceInNumbers = true;

    if (false == spaceInNumbers)               // space is alphabetical
    {
      if (isIn (lookFor, numbers))
        return false;
    }

    if (spaceInNumbers)                        // space is all numbers
    {
      if (false == isIn (lookFor, numbers))
        return false;
    }
    return true;
  }

  public int compare (T t1, T t2)
  {
    String s1 = (String)t1;
    String s2 = (String)t2;

    int i1 = 0;
    String space1 = new String ();
    int i2 = 0;
    String space2 = new String ();

    while ((i1 < s1.length ()) && (i2 < s2.length ()))
    {
      char c1 = s1.charAt (i1);
      char c2 = s2.charAt (i2);

      String chunk1 = "";
      String chunk2 = "";

      // Grows chunk1 while the next character is of the same kind as its first, so "file10x"
      // yields "file", then "10", then "x".
      while ((i1 < s1.length ()) && inChunk (c1, chunk1))
      {
        chunk1 += c1;
        i1++;
        if (i1 < s1.length ())
          c1 = s1.charAt (i1);
      }

      while ((i2 < s2.length ()) && inChunk (c2, chunk2))
      {
        chunk2 += c2;
        i2++;
        if (i2 < s2.length ())
          c2 = s2.charAt (i2);
      }

      boolean chunk1Numeric = isIn (chunk1.charAt (0), numbers);
      boolean chunk2Numeric = isIn (chunk2.charAt (0), numbers);

      int result = 0;
      if (chunk1Numeric && chunk2Numeric)
      {
        // Both chunks are digit runs, so "10" against "9" gives 1 here where compareTo would give
        // -1. A run too long for an int makes parseInt throw.
        int chunk1Val = Integer.parseInt (chunk1);
        int chunk2Val = Integer.parseInt (chunk2);
        if (chunk1Val < chunk2Val)
          result = -1;
        if (chunk1Val > chunk2Val)
          result = 1;
      }
      else
        result = chunk1.compareTo (chunk2);

      if (result != 0)
        return result;
    } // while (s1, s2) not exhausted

    // Reached when either string runs out with all chunks so far equal, so "a1" and "a" compare as
    // 0.
    return 0;
  }
}
