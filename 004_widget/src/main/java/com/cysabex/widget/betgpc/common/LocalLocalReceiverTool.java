/*
 * Wraps LocalBroadcastManager for in-process broadcasts. An instance registers one receiver for a
 * set of actions and can later unregister it. The static notifyegisMsg overloads each build an
 * Intent with the given action, add zero, one or two extras, and send it locally.
 */
package com.cysabex.widget.betgpc.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;

public class LocalLocalReceiverTool {
	private LocalBroadcastManager mLocalBroadcastManager;
	private BroadcastReceiver mReceiver;
	/**
	 * Every action string given becomes part of a single IntentFilter. The receiver and the
	 * manager are both kept so that unRegisterReceiver can undo the registration.
	 */
	public void registerReceiver(Context context,BroadcastReceiver mReceiver,String ...intentString){
		// Only the most recent receiver is remembered, so calling this again on the same instance
		// replaces the stored one and only the latest can be unregistered here.
		this.mReceiver = mReceiver;
		IntentFilter mIntentFilter=new IntentFilter();
		for (String string : intentString) {
			mIntentFilter.addAction(string);
		}
		mLocalBroadcastManager=LocalBroadcastManager.getInstance(context);
		mLocalBroadcastManager.registerReceiver(this.mReceiver,mIntentFilter);
	}
	public void unRegisterReceiver(){
		// If registerReceiver was never called the manager is null, and this method then does
		// nothing.
		if (mLocalBroadcastManager != null) {
			mLocalBroadcastManager.unregisterReceiver(mReceiver);
		}
	}
	
	/**
	 * <b>描述：</b> 用来发送本地广播消息
	 * @param oContext 
	 * @param oIntentFilerName 过滤action
	 */
	public static void notifyegisMsg (Context oContext,String oIntentFilerName){
		LocalBroadcastManager mLocalBroadcastManager=LocalBroadcastManager.getInstance(oContext);
		Intent mIntent = new Intent(oIntentFilerName);
		mLocalBroadcastManager.sendBroadcast(mIntent);
	}
	
	/**
	 * <b>描述：</b> 用来发送本地广播消息，附带一个boolean值
	 * @param oContext 
	 * @param oIntentFilerName 过滤action
	 */
	public static void notifyegisMsg (Context oContext,String oIntentFilerName,String keyName,boolean value){
		// The boolean is stored under keyName and is read back with getBooleanExtra on the
		// receiving side.
		LocalBroadcastManager mLocalBroadcastManager=LocalBroadcastManager.getInstance(oContext);
		Intent mIntent = new Intent(oIntentFilerName);
		mIntent.putExtra(keyName, value);
		mLocalBroadcastManager.sendBroadcast(mIntent);
	}
	
	/**
	 * <b>描述：</b> 用来发送本地广播消息，附带一个Serializable值
	 * @param oContext 
	 * @param oIntentFilerName 过滤action
	 */
	public static void notifyegisMsg (Context oContext,String oIntentFilerName,String keyName,Serializable value){
		LocalBroadcastManager mLocalBroadcastManager=LocalBroadcastManager.getInstance(oContext);
		Intent mIntent = new Intent(oIntentFilerName);
		mIntent.putExtra(keyName, value);
		mLocalBroadcastManager.sendBroadcast(mIntent);
	}
	
	/**
	 * This overload attaches two extras: an int under keyName1 and a Serializable under keyName2.
	 */
	public static void notifyegisMsg (Context oContext,String oIntentFilerName,String keyName1,
			int keyValue1,String keyName2,Serializable keyValue2){
		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager
				.getInstance(oContext);
		Intent mIntent = new Intent(oIntentFilerName);
		mIntent.putExtra(keyName1, keyValue1);
		mIntent.putExtra(keyName2, keyValue2);
		mLocalBroadcastManager.sendBroadcast(mIntent);
	}
}
