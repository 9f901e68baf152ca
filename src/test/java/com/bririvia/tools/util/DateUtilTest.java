package com.bririvia.tools.util;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {
	@Test
	public void string2date() {
		assertEquals("2020-03-04 00:00:00", DateUtil.date2string(DateUtil.string2date("2020-03-04")));
		assertEquals("2020-03-04 05:06", DateUtil.date2string(DateUtil.string2date("04/03/2020 05:06", "dd/MM/yyyy HH:mm"), "yyyy-MM-dd HH:mm"));
	}

	@Test
	public void unparsableGivesNow() {
		long before = System.currentTimeMillis();
		Date date = DateUtil.string2date("not a date");
		assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
	}
}
