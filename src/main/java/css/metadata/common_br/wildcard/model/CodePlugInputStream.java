package css.metadata.common_br.wildcard.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 *         Input stream that reads the binary data from SADM file
 *
 *         Class should wrap BufferedStream
 *
 */
public class CodePlugInputStream extends InputStream {

	/**
	 * Reads S2 hex records from the wrapped reader and serves their decoded data bytes one at a
	 * time. Lines starting with "//" are skipped.
	 */
	BufferedReader reader;

	private static int MAX_LINE = 32/* number of bytes */;
	/**
	 * Each decoded record replaces this buffer. Both cursors start at 0, so the first read()
	 * always loads a record.
	 */
	private byte[] m_buffer = new byte[MAX_LINE];
	private int last_byte = 0;
	private int current_byte = 0;
	public CodePlugInputStream(InputStream _input) {
		reader = new BufferedReader(new InputStreamReader(_input));
	}

	public CodePlugInputStream(Reader _reader) {
		reader = new BufferedReader(_reader);
	}

	public static int byteToInt( byte b ) {
		// Masks to 0..255, so a data byte 0xFF becomes 255 rather than -1. read() can then keep -1
		// for end of stream.
		return  0xFF & b;
	}

	@Override
	public int read() throws IOException {
		if (current_byte == last_byte) {
			if (this.read_line() == null)
				return -1;
		}
		return byteToInt(m_buffer[current_byte++]);
	}

	@Override
	public int available() throws IOException {
		// Counts only the bytes left in the current record, not those in lines still unread.
		return last_byte-current_byte;
	} // assume everything read is available

	static public Matcher getSrecMatcher(String line) {
		// Matches "S2", a two-digit count, a six-digit address, the data and a final two-digit
		// field. For "S2050001001234AB", group 3 is "1234" and group 4 is "AB".
		return Pattern.compile("S2(\\p{XDigit}{2})(\\p{XDigit}{6})(.*)(\\p{XDigit}{2})$").matcher(line);
	}

	public byte[] read_line() throws IOException {
		// Seeded with "//" so the loop reads at least one line.
		String line = "//";

		// since line from srec file can start with //
		// so this method ignores those lines.
		while (line.startsWith("//")) {
			line = reader.readLine();

			// The reader is exhausted; read() turns this into -1.
			if(line == null){
				return null;
			}
		}
		Matcher s2matcher = getSrecMatcher(line);
		if (s2matcher.matches()) {
			String data = s2matcher.group(3);
			if(null != data)
			{
				m_buffer = hexStringToBinary(data);
			}
		} else {
			// Any other line, including a blank one or a non-S2 record, ends reading with this
			// exception.
			throw new IOException("Corrupted code plug.");
		}

		// Resets the cursors to cover the newly decoded record.
		last_byte = m_buffer.length;
		current_byte = 0;
		return m_buffer;
	}



	/**
	 * Helper method to convert hex values. With this method we can read hex
	 * values from the SADM file which we write in a string hex format and with
	 * that we can store and read the content from the file.
	 */
	public static byte[] hexStringToBinary(String hex) {
		// Two hex digits make one byte. With an odd length the last digit is dropped, so "ABC"
		// gives one byte.
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			int index = i * 2;
			// A non-hex pair throws NumberFormatException. "FF" parses to 255 and is stored as
			// (byte) -1.
			int b = Integer.parseInt(hex.substring(index, index + 2), 16);
			result[i] = (byte) b;

		}
		return result;
	}
}
