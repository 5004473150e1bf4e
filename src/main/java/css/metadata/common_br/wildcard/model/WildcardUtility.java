/*
 * Writes words and integers most significant byte first, matching WildCardBytesParser's readers,
 * and sums bytes into a 16-bit checksum.
 */
package css.metadata.common_br.wildcard.model;

import java.io.IOException;
import java.io.OutputStream;

public class WildcardUtility
{

	// Save given 2-byte value into the serialized format
	public static OutputStream serializeWord(OutputStream output, int word)
			throws IOException
	{
		// Only the low 16 bits are written; 257 becomes 01 01.
		byte MSB5 = (byte) ((word & 0xFF00) >> 8);
		byte LSB = (byte) ((word & 0x00FF));

		output.write(MSB5);
		output.write(LSB);

		return output;
	}

	// Save given 4-byte value into the serialized format
	public static OutputStream serializeInteger(OutputStream output, int integer)
			throws IOException
	{
		int MSB3 = integer & 0xFF000000;
		output.write(MSB3 >> 24);

		int MSB2 = integer & 0x00FF0000;
		output.write(MSB2 >> 16);

		int LSB2 = integer & 0x0000FF00;
		output.write(LSB2 >> 8);

		int LSB = integer & 0x000000FF;
		output.write(LSB);

		return output;
	}
	
	public static short checksum(byte[] buffer)
	{
		short cs = 0;
		for (byte b : buffer)
		{
			// The sum of unsigned byte values wraps in a short; bytes FF 01 give 256.
			cs += (b & 0xff);
		}

		return cs;
	}
}
