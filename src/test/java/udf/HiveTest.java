/*
 * Captures what the CLI prints while example.sql runs, then requires a zero exit code and each
 * expected tab-separated result row somewhere in that text.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.hadoop.hive.cli.CliDriver;
import org.junit.Test;

/**
 * Runs example/example.sql in Hive's own CLI, in-process, as the README's command does.
 */
public class HiveTest {
	@Test
	public void exampleRunsBothFunctions() throws Exception {
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		PrintStream stdout=System.out;
		// CliDriver prints query rows to System.out, so it is swapped for a buffer; the finally
		// restores it even if run throws, so later tests still print normally.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		int rc;
		try {
			rc=new CliDriver().run(new String[] {"-f", "example/example.sql"});
		} finally {
			System.setOut(stdout);
		}
		String text=out.toString("UTF-8");
		// The captured text is the failure message, so a non-zero code shows what Hive printed.
		assertEquals(text, 0, rc);
		for(String row:new String[] {"10.1.2.3\tprivate\n", "192.168.0.7\tprivate\n", "127.0.0.1\tloopback\n", "8.8.8.8\t\n",
				"nativeapp\t{\"1001;nativeapp||\":{\"60_play\":\"2.0\",\"req_ct\":\"4.0\"},\"1002;nativeapp||ipa||\":{\"60_play\":\"1\",\"req_ct\":\"1\"},"
						+ "\"1002;nativeapp||apk||\":{\"60_play\":\"1.0\",\"req_ct\":\"3.0\"}}\n",
				"webplayer\t{\"1001;webplayer||\":{\"60_play\":\"2\",\"req_ct\":\"3\"},\"1002;webplayer||flash||\":{\"60_play\":\"2\",\"req_ct\":\"3\"}}\n"})
			assertTrue(row, text.contains(row));
	}
}
