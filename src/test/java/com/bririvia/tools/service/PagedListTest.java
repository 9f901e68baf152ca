/*
 * Unit tests for PagedList page arithmetic, always with five rows per page and no rows.
 */
package com.bririvia.tools.service;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

public class PagedListTest {
	private PagedList<Object> paged(int pageIndex, long totalCount) {
		return new PagedList<Object>(pageIndex, 5, totalCount, Collections.emptyList());
	}

	@Test
	public void totalRoundsUp() {
		assertEquals(2, paged(1, 10).getTotal());
		// Eleven rows need three pages, the last holding one row.
		assertEquals(3, paged(1, 11).getTotal());
		// Zero rows still count as one page.
		assertEquals(1, paged(1, 0).getTotal());
	}

	@Test
	public void indexHeldWithinPages() {
		// Out-of-range indexes are clamped, so 0 becomes 1 and 9 becomes 3, the last page.
		assertEquals(1, paged(0, 11).getIndex());
		assertEquals(3, paged(9, 11).getIndex());
	}

	@Test
	public void prevAndNextStopAtEnds() {
		PagedList<Object> first = paged(1, 11);
		assertEquals(1, first.getPrev());
		assertEquals(2, first.getNext());
		PagedList<Object> last = paged(3, 11);
		assertEquals(2, last.getPrev());
		assertEquals(3, last.getNext());
		assertEquals(3, last.getLast());
	}
}
