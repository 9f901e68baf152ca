/*
 * Holds one page of rows with the current and total page numbers, and derives first, previous,
 * next and last page numbers kept within 1..total.
 */
package com.bririvia.tools.service;

import java.util.List;

/**
 * 
 * 分页列表类
 * @param <T> 实体类型
 *
 */
public class PagedList<T> {
	private int index;					// 当前页
	private int total;					// 总页数
	private List<T> rows;				// 当前页数据
	
	public PagedList(int pageIndex, int pageSize, long totalCount, List<T> rows) {
		this.index = pageIndex;
		// Ceiling division: 25 rows at size 10 gives 24/10+1 = 3; zero rows gives -1/10+1 = 1, as
		// Java truncates toward zero; pageSize 0 throws ArithmeticException.
		this.total = (int)((totalCount - 1) / pageSize + 1);
		this.rows = rows;
		// 当前页数保护，小于1设置为1，大于总页数则设置为总页数
		this.index = Math.max(this.index, 1);
		// Runs after the max, so total wins: index 0 with total 3 becomes 1, and index 9 becomes
		// 3.
		this.index = Math.min(this.index, this.total);
	}

	/** 返回当前页 */
	public int getIndex() {
		return index;
	}

	/** 返回总页数 */
	public int getTotal() {
		return total;
	}

	/** 返回当前页数据 */
	public List<T> getRows() {
		return rows;
	}
	
	/** 首页 */
	public int getFirst() {
		return 1;
	}
	
	/** 上一页 */
	public int getPrev() {
		return Math.max(this.index - 1, 1);
	}
	
	/** 下一页 */
	public int getNext() {
		return Math.min(this.index + 1, this.total);
	}
	
	/** 尾页 */
	public int getLast() {
		return this.total;
	}
}
