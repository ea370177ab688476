/*
 * Partial Pageable that works out the page position from how many items are loaded, not from a
 * stored counter. Subclasses must still supply nextPage, getPageAmount and refresh.
 */
package com.cysabex.widget.matchcenter.module;

import java.util.List;

public abstract class PageableImp<T extends Object> implements Pageable {
	
	public final static int	DEFAULT_PAGE_SIZE	= 50;

	/**
	 * 每页显示项的个数。
	 */
	private int		pageSize	= DEFAULT_PAGE_SIZE;
	/**
	 * 所有项。
	 */
	private List<T>	listItems;

	public void setListItems(List<T> listItems) {
		this.listItems = listItems;
	}

	/**
	 * 所有项的数量。
	 */
	public int getItemAmount() {
		return listItems == null ? 0 : listItems.size();
	}

	/**
	 * 设置每页项的数量。
	 * 
	 * @param pageSize 每页项的数量。
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 每页显示项的数量。
	 */
	public int getPageSize() {
		return this.pageSize;
	}

	/**
	 * 当前页数。
	 */
	public int getCurrentPageNo() {
		int itemAmount = this.getItemAmount();
		// Rounds up. With 120 items and a page size of 50, 120/50 gives 2, and the remainder 20
		// adds 1, so the result is page 3. A null list gives 0. A page size of 0 makes this
		// division throw ArithmeticException.
		int pageNo = itemAmount / this.pageSize;
		pageNo += itemAmount % this.pageSize == 0 ? 0 : 1;
		return pageNo;
	}

	/**
	 * 复位。
	 */
	public void reset() {
		if (this.listItems != null) {
			// Clears the list in place, so any other holder of the same list reference also sees
			// it empty.
			this.listItems.clear();
		}
		this.pageSize = DEFAULT_PAGE_SIZE;
	}
	
	/**
	 * 下一页的页数。
	 */
	public int getNextPageNo() {
		// Continuing the example, 120 items at size 50 give 4 here.
		return this.getCurrentPageNo() + 1;
	}
}
