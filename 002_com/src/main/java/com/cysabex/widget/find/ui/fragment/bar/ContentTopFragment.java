/*
 * Base for top fragments that reload their own content when refreshData is called.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import com.velteren.common.ui.BaseFragment;

public abstract class ContentTopFragment extends BaseFragment{

	/**
	 * 提供刷新数据的接口。内容使用子fragment实现，刷新处理交给fragment
	 */
	public abstract void refreshData();
}
