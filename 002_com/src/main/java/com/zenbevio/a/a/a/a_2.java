package com.zenbevio.a.a.a;

import android.os.IBinder;
import android.os.RemoteException;

import com.zenbevio.android.remote.aidl.IPayService;

/**
 * The pay service as its client (MobileSecurePayer) sees it, under the client's obfuscated names:
 * a(cb) registers a callback, a(json) pays, b(cb) unregisters. a_3.a(binder) wraps the service's
 * binder (IPayService).
 */
public interface a_2 {

	void a(b callback) throws RemoteException;

	String a(String jsonInitData) throws RemoteException;

	void b(b callback) throws RemoteException;

	final class a_3 {
		private a_3() {
		}

		public static a_2 a(IBinder binder) {
			final IPayService service = IPayService.Stub.asInterface(binder);
			return new a_2() {
				@Override
				public void a(b callback) throws RemoteException {
					service.registerCallback(callback);
				}

				@Override
				public String a(String jsonInitData) throws RemoteException {
					return service.pay(jsonInitData);
				}

				@Override
				public void b(b callback) throws RemoteException {
					service.unregisterCallback(callback);
				}
			};
		}
	}
}
