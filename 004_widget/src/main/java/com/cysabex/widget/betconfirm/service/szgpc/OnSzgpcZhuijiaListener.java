package com.cysabex.widget.betconfirm.service.szgpc;

/**
 * 追加的监听器
 */
public interface OnSzgpcZhuijiaListener {
	/**
	 * 追加倍数改变的回调
	 * @param zhuijiaBei
	 */
	public void onChangeZhuijia(String zhuijiaBei);
}
