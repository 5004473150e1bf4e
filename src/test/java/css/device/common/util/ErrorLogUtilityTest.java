package css.device.common.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The station status panel's message table: each "<!ENTITY sNNN "text">" line of the device's DTD
 * gives the text shown for the error number NNN.
 */
public class ErrorLogUtilityTest
{
	@Test
	public void stationPanelMessageIsTheWholeQuotedText() throws Exception
	{
		// The prefix and suffix only name the temporary file; the utility is pointed at it by its
		// path below.
		File dtd = File.createTempFile("status_file", ".dtd");
		dtd.deleteOnExit();
		Files.write(dtd.toPath(), Arrays.asList("<!ENTITY s1203 \"Receiver synthesizer out of lock\">"),
			StandardCharsets.UTF_8);

		ErrorLogUtility utility = new ErrorLogUtility();
		// 0 means the utility took the file; the lookup below answers from the table this call
		// read.
		assertEquals(0, utility.isFileExist(dtd.getPath()));
		// The text has spaces, so the whole quoted part must come back, not only its first word.
		assertEquals("Receiver synthesizer out of lock", utility.getErrorCode("1203"));
	}
}
