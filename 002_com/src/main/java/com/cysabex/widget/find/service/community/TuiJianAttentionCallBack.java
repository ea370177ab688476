package com.cysabex.widget.find.service.community;

/**
 * 推荐 关注监听事件
 * 
 */
public interface TuiJianAttentionCallBack {
	/**
	 * 是否关注
	 * 
	 * @param isAttention true 是
	 */
	public void changeHasAttenStatus(boolean isAttention);
}
