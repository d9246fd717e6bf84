/*
 * Checks that FindIpArea.evaluate answers from its bundled table, returning an empty string for an
 * unlisted or null address.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FindIpAreaTest {
	@Test
	public void evaluateLooksUpTheShippedTable() {
		FindIpArea fia=new FindIpArea();
		assertEquals("loopback", fia.evaluate("127.0.0.1"));
		assertEquals("", fia.evaluate("8.8.8.8"));
		assertEquals("", fia.evaluate(null));
	}
}
