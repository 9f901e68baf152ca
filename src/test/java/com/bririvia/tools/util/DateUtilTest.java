/*
 * Tests DateUtil parsing and formatting round trips, and its rejection of unparsable text.
 */
package com.bririvia.tools.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class DateUtilTest {
	@Test
	public void string2date() {
		// A date-only string parses to midnight, and the default output format includes seconds.
		assertEquals("2020-03-04 00:00:00", DateUtil.date2string(DateUtil.string2date("2020-03-04")));
		assertEquals("2020-03-04 05:06", DateUtil.date2string(DateUtil.string2date("04/03/2020 05:06", "dd/MM/yyyy HH:mm"), "yyyy-MM-dd HH:mm"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unparsableThrows() {
		DateUtil.string2date("not a date");
	}
}
