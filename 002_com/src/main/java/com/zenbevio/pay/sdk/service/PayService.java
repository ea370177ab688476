/*
 * An Android bound service that returns one PayServiceBinder to every client. It also keeps a
 * static map holding one IPayCallback per calling process id. When destroyed, it finishes all
 * tracked activities and clears the cached sessions.
 */
package com.zenbevio.pay.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.SparseArray;

import com.zenbevio.android.remote.aidl.IPayCallback;
import com.zenbevio.android.remote.aidl.IPayService;
import com.zenbevio.pay.sdk.activity2.ActivityStack;
import com.zenbevio.pay.sdk.activity2.ModelCache;

/**
 * <code>PayService</code> for remote pay
 */
public class PayService extends Service {

	/**
	 * Keyed by the caller's process id; registerCallback fills it, unregisterCallback empties it
	 * and pay reads it.
	 */
	public static final SparseArray<IPayCallback> callbacks;
	static {
		// 缓存
		callbacks = new SparseArray<IPayCallback>();
	}
	
	private final IPayService.Stub binder = new PayServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.finishAll();
		ModelCache.clear();
	}
}
