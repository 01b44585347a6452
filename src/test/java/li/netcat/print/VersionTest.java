/*
 * Runs Version.main with System.out redirected to a buffer and compares the trimmed output; the
 * finally block restores the real stream even when main throws.
 */
package li.netcat.print;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {
	@Test
	public void mainPrintsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Version.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Version: 1.1.3 evaluation", buffer.toString().trim());
	}
}
