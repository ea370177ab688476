package com.zenbevio.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.zenbevio.android.remote.aidl.IPayCallback;

/**
 * The pay service's client callback (IPayCallback) under the client's obfuscated names:
 * a(packageName, className, pid, bundle) opens a payment screen. a_2 is the Binder side that the
 * client subclasses.
 */
public interface b extends IPayCallback {

	boolean a() throws RemoteException;

	void a(boolean success, String resultType) throws RemoteException;

	void a(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;

	abstract class a_2 extends IPayCallback.Stub implements b {
		@Override
		public void startActivity(String packageName, String className, int callingPid, Bundle bundle)
				throws RemoteException {
			a(packageName, className, callingPid, bundle);
		}
	}
}
