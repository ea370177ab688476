package com.cysabex.widget.find.service.community;

/**
 * 我的圈子列表回调接口 可能需要刷新
 * 
 */
public interface MyCommunityCallBack {

	/**
	 * 监听 我的圈子 状态变化
	 */
	public void onCommunityDataChange();
}
