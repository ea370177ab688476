/*
 * Keeps one static, process-wide ArrayList of WeiXinPayCallback registrations. getCallbackList
 * returns the live list itself, so callers see every add and remove. The same callback can be
 * added twice, and removing it takes out one occurrence.
 */
package com.velteren.charge.weixin;

import java.util.ArrayList;
import java.util.List;

public class WeiXinPayCallbackManager {

	private static List<WeiXinPayCallback>	mCallbackList	= new ArrayList<WeiXinPayCallback>();

	private WeiXinPayCallbackManager() {}

	public static List<WeiXinPayCallback> getCallbackList() {
		return mCallbackList;
	}

	/**
	 * 
	 * @param callback
	 * @return
	 * @see List#add(Object)
	 */
	public static boolean addPayCallback(WeiXinPayCallback callback) {
		return mCallbackList.add(callback);
	}

	/**
	 * 
	 * @param callback
	 * @return 只要有清理工作执行了都返回true
	 * @see List#remove(Object)
	 */
	public static boolean removePayCallback(WeiXinPayCallback callback) {
		// A null callback returns false without touching the list.
		return (callback == null) ? false : mCallbackList.remove(callback);
	}
}
