/*
 * Wraps LocalBroadcastManager so actions can be broadcast and received only inside this process.
 * An instance registers one receiver for several actions and later unregisters it. The static
 * notify overloads send an action with no extra, a boolean extra, a Serializable extra, or a
 * ready-made Intent.
 */
package com.velteren.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * 进程内广播监听通知类工具
 * 
 */
public class LocalLocalReceiverTool {

	/**
	 * 进程内广播监听通知类
	 */
	private LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * 广播通知类
	 */
	private BroadcastReceiver mReceiver;

	/**
	 * 注册一个广播监听类，需要监听进程内多个广播的时候，通过参数依次传递进去。
	 * 
	 * @param aMyCtx
	 * @param aReceiver
	 * @param aFilters
	 */
	public void registerReceiver(final Context aMyCtx, final BroadcastReceiver aReceiver, final String... aFilters) {
		// Each call replaces the stored receiver, so calling it twice on one instance leaves only
		// the latest receiver removable by unRegisterReceiver.
		mReceiver = aReceiver;
		IntentFilter intentFilter = new IntentFilter();
		// Calling with no actions registers the receiver with an empty filter.
		for (String curFilter : aFilters) {
			intentFilter.addAction(curFilter);
		}
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(aMyCtx);
		mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
	}

	/**
	 * 取消所有当前的广播监听。
	 */
	public void unRegisterReceiver() {
		// Does nothing if registerReceiver was never called on this instance.
		if (mLocalBroadcastManager != null) {
			mLocalBroadcastManager.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * 通知进程内事件（不带参数）
	 * 
	 * @param aAction
	 *            增加Action的准则是类域+类名+动作词。例如PlayerMainActivity注册播放界面状态改变成Activity.PlayerMainActivity.
	 *            ActionPlayState。
	 */
	public static void notifyegisMsg(final Context aMyCtx, final String aAction) {
		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(aMyCtx);
		Intent curIntent = new Intent(aAction);
		mLocalBroadcastManager.sendBroadcast(curIntent);
	}

	/**
	 * 通知进程内事件（带一般参数） 传递一般参数的类型时，要注意要与接收方知道对应的相应的参数类型。
	 * 
	 * @param aAction
	 *            增加Action的准则是类域+类名+动作词。例如PlayerMainActivity注册播放界面状态改变成Activity.Player
	 *            .ActivityPlayState。
	 * @param aKey
	 *            对应传递参数的Key。
	 * @param aValue
	 *            一般的数据类型。
	 */
	public static void notifyegisMsg(final Context aMyCtx, final String aAction, final String aKey,
			final boolean aValue) {
		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(aMyCtx);
		Intent curIntent = new Intent(aAction);
		// The receiver must read the extra with the matching boolean getter under the same key.
		curIntent.putExtra(aKey, aValue);
		mLocalBroadcastManager.sendBroadcast(curIntent);
	}

	/**
	 * 通知进程内事件（带序列化类参数） 传递一般参数的类型时，要注意要与接收方知道对应的相应的参数类型。
	 * 
	 * @param aAction
	 *            增加Action的准则是类域+类名+动作词。例如PlayerMainActivity注册播放界面状态改变成Activity.Player
	 *            .ActivityPlayState。
	 * @param aKey
	 *            对应传递参数的Key。
	 * @param aValue
	 *            序列化类参数
	 */
	public static void notifyegisMsg(final Context aMyCtx, final String aAction, final String aKey,
			final Serializable aValue) {
		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(aMyCtx);
		Intent curIntent = new Intent(aAction);
		// The receiver must read the extra as the same Serializable type under the same key.
		curIntent.putExtra(aKey, aValue);
		mLocalBroadcastManager.sendBroadcast(curIntent);
	}

	/**
	 * 通知进程内事件（带Intent的传递形式）
	 * 
	 * @param aIntent
	 *            待发送的Intent。
	 */
	public static void notifyegisMsg(final Context aMyCtx, final Intent aIntent) {
		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(aMyCtx);
		// The Intent is sent as given, so its action must match a filter registered through this
		// class.
		mLocalBroadcastManager.sendBroadcast(aIntent);
	}
}
