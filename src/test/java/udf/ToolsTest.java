/*
 * Checks that Tools' date conversions round-trip through a long value and the access-log form, and
 * checks its sorting, digit test and code classification.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ToolsTest {
	@Test
	public void datesConvertBothWays() throws Exception {
		long date=Tools.stringToDate("2010-10-07 21:02:36", "-", ":");
		assertEquals(Tools.stringToLong("2010-10-07 21:02:36", "yyyy-MM-dd HH:mm:ss"), date);
		assertEquals("2010-10-07 21:02:36", Tools.longToString(date));
		assertEquals("2010-10-07 21:02:36", Tools.dateToLocal("07/Oct/2010:21:02:36"));
		// A string not in the day/month/year:time log form yields an empty string rather than an
		// exception.
		assertEquals("", Tools.dateToLocal("2010-10-07 21:02:36"));
	}

	@Test
	public void sortsAndClassifiesCodes() {
		assertEquals(Arrays.asList(1L, 2L, 3L), Tools.doSort(new ArrayList<Long>(Arrays.asList(3L, 1L, 2L))));
		assertTrue(Tools.isNumber("2010"));
		assertFalse(Tools.isNumber("20a"));
		assertEquals("1", Tools.getFbfs("1"));
		assertEquals("0", Tools.getFbfs("10361"));
		// A code in neither recognised set maps to an empty string.
		assertEquals("", Tools.getFbfs("999"));
	}
}
