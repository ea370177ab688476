package com.cysabex.widget.matchcenter.module;

/**
 * Receives plain int counts only. The interface holds no scroll state.
 */
public interface OnScrollListener {

	/**
	 * 回调方法, 返回每次滚动的firstVisibleItem, visibleItemCount, totalItemCount的大小。
	 * @param firstVisibleItem 当前能看见的第一个列表项ID（从0开始）
	 * @param visibleItemCount 当前能看见的列表项个数（小半个也算）
	 * @param totalItemCount 列表项共数
	 */
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
