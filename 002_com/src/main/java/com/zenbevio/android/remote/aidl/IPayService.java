package com.zenbevio.android.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote interface of the pay service (PayService), in the form the AIDL compiler gives it: Stub is
 * the service side, Proxy calls it through a Binder from another process.
 */
public interface IPayService extends IInterface {

	String pay(String jsonInitData) throws RemoteException;

	String getServiceInfo() throws RemoteException;

	String handleIntent(String intentJson) throws RemoteException;

	void registerCallback(IPayCallback cb) throws RemoteException;

	void unregisterCallback(IPayCallback cb) throws RemoteException;

	abstract class Stub extends Binder implements IPayService {
		private static final String DESCRIPTOR = "com.zenbevio.android.remote.aidl.IPayService";
		static final int TRANSACTION_pay = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getServiceInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_handleIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IPayService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IPayService) {
				return (IPayService) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_pay:
				data.enforceInterface(DESCRIPTOR);
				String result = pay(data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			case TRANSACTION_getServiceInfo:
				data.enforceInterface(DESCRIPTOR);
				String info = getServiceInfo();
				reply.writeNoException();
				reply.writeString(info);
				return true;
			case TRANSACTION_handleIntent:
				data.enforceInterface(DESCRIPTOR);
				String handled = handleIntent(data.readString());
				reply.writeNoException();
				reply.writeString(handled);
				return true;
			case TRANSACTION_registerCallback:
				data.enforceInterface(DESCRIPTOR);
				registerCallback(IPayCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_unregisterCallback:
				data.enforceInterface(DESCRIPTOR);
				unregisterCallback(IPayCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}

		private static final class Proxy implements IPayService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			private String call(int code, String arg, IPayCallback cb, boolean hasArg) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (cb != null) {
						data.writeStrongBinder(cb.asBinder());
					} else if (hasArg) {
						data.writeString(arg);
					}
					remote.transact(code, data, reply, 0);
					reply.readException();
					return code == TRANSACTION_registerCallback || code == TRANSACTION_unregisterCallback ? null
							: reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String pay(String jsonInitData) throws RemoteException {
				return call(TRANSACTION_pay, jsonInitData, null, true);
			}

			@Override
			public String getServiceInfo() throws RemoteException {
				return call(TRANSACTION_getServiceInfo, null, null, false);
			}

			@Override
			public String handleIntent(String intentJson) throws RemoteException {
				return call(TRANSACTION_handleIntent, intentJson, null, true);
			}

			@Override
			public void registerCallback(IPayCallback cb) throws RemoteException {
				call(TRANSACTION_registerCallback, null, cb, false);
			}

			@Override
			public void unregisterCallback(IPayCallback cb) throws RemoteException {
				call(TRANSACTION_unregisterCallback, null, cb, false);
			}
		}
	}
}
