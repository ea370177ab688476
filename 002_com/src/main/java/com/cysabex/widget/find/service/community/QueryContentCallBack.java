package com.cysabex.widget.find.service.community;

import com.cysabex.widget.find.domain.content.FindConListBean;

/**
 * 默认推荐 返回的 接口
 * 
 */
public interface QueryContentCallBack {

	/**
	 * 数据加载完成
	 */
	public void onContentDataLoad(FindConListBean mFindConListBean);
}
