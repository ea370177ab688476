package com.cysabex.widget.matchcenter.module;

/**
 * 分页策略。
 *
 */
public interface Pageable {

	/**
	 * 回到第一页。
	 */
	public void reset();

	/**
	 * 下一页。
	 */
	public void nextPage();

	/**
	 *	当前页数(已获取的分页数)
	 */
	public int getCurrentPageNo();

	/**
	 *	总页数。
	 */
	public int getPageAmount();

	/**
	 *	每页显示数量。
	 */
	public int getPageSize();

	/**
	 * 刷新。
	 */
	public void refresh();
}
