/*
 * Binds to the local PayService over AIDL and runs one payment at a time on a background thread,
 * reporting back through the caller's Handler. pay sets the paying flag and binds when no service
 * is held. A worker thread then waits on lock until onServiceConnected stores the binder and
 * notifies it. The worker registers payCallback, makes the blocking remote pay(data) call,
 * unregisters, unbinds, clears state and posts message 1 with either the result or the exception
 * text. While the payment runs, the service can use payCallback to launch activities from the host
 * activity or to post message 2.
 */
package com.cysabex.widget.charge.zenbevio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenbevio.android.remote.aidl.IPayCallback;
import com.zenbevio.android.remote.aidl.IPayService;
import com.zenbevio.pay.sdk.service.PayService;

public final class MobileSecurePayer {

    /**
     * Monitor that passes the bound service from the connection callback to the worker thread.
     */
    Integer lock = Integer.valueOf(0);
    IPayService payService = null;
    /**
     * Blocks overlapping payments; the worker resets it on both the success path and the failure
     * path.
     */
    boolean paying = false;
    Activity activity = null;
    Handler handler;

    public MobileSecurePayer(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // notify must be called while holding lock; it wakes a worker waiting there.
                synchronized (MobileSecurePayer.this.lock) {
                    MobileSecurePayer.this.payService = IPayService.Stub.asInterface(service);
                    MobileSecurePayer.this.lock.notify();
                }
            } catch (Exception e) {
                Log.d("MobileSecurePayer", e.getLocalizedMessage());
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // A lost connection clears the service so that the next pay binds again.
            MobileSecurePayer.this.payService = null;
        }
    };

    private final IPayCallback payCallback = new IPayCallback.Stub() {
        // Always returns true.
        public final boolean a() throws RemoteException {
            return true;
        }

        public final void a(boolean success, String resulttype) throws RemoteException {
            // Only resulttype "200" is forwarded, as message 2 carrying "200"; the boolean and any
            // other type are ignored.
            if (resulttype.equals("200")) {
                handler.obtainMessage(2, "200").sendToTarget();
            }
        }

        @Override
        public final void startActivity(String packageName, String className, int outPid, Bundle bundle) throws RemoteException {
            Intent intent = new Intent("android.intent.action.MAIN", null);

            // A null bundle is replaced so that the calling pid is still delivered to the started
            // activity.
            if (bundle == null) {
                bundle = new Bundle();
            }

            try {
                bundle.putInt("CallingPid", outPid);
                intent.putExtras(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The target is named explicitly by package and class, so the MAIN action does not go
            // through chooser resolution.
            intent.setClassName(packageName, className);

            activity.startActivity(intent);
            // Zero animations make the switch to the started activity instant.
            activity.overridePendingTransition(0, 0);
        }
    };

    public final boolean pay(final String data, final boolean isReady) {
        // Returns false without binding while a payment is still running.
        if (paying) {
            return false;
        }

        paying = true;
        // The service is always cleared when a payment ends, so in practice each payment binds
        // again.
        if (payService == null) {
            Context context = activity.getApplicationContext();
            context.bindService(new Intent(context, PayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }

        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    synchronized (MobileSecurePayer.this.lock) {
                        // The check and the wait happen under the same lock as the notify, so a
                        // connection that arrives first is not missed.
                        if (MobileSecurePayer.this.payService == null) {
                            MobileSecurePayer.this.lock.wait();
                        }
                    }

                    // 注册payCallback
                    MobileSecurePayer.this.payService.registerCallback(payCallback);
                    // Blocking remote call; it runs on this worker thread so the caller's thread
                    // is not held.
                    String result = MobileSecurePayer.this.payService.pay(data);

                    Log.d("MobileSecurePayer", "服务端支付结果：" + result);

                    // 注销payCallback
                    MobileSecurePayer.this.payService.unregisterCallback(payCallback);
                    // Unbinding and nulling the service before clearing paying leaves a clean
                    // state for the next call.
                    MobileSecurePayer.this.activity.getApplicationContext().unbindService(serviceConnection);
                    MobileSecurePayer.this.payService = null;
                    MobileSecurePayer.this.paying = false;
                    // Message 1 carries the service's result string; the failure path below uses
                    // the same code with the exception text.
                    MobileSecurePayer.this.handler.obtainMessage(1, result).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        MobileSecurePayer.this.activity.getApplicationContext().unbindService(serviceConnection);
                    } catch (IllegalArgumentException ignored) {
                        // Already unbound.
                    }
                    MobileSecurePayer.this.payService = null;
                    MobileSecurePayer.this.paying = false;
                    MobileSecurePayer.this.handler.obtainMessage(1, e.toString()).sendToTarget();
                }
            }
        }).start();
        return true;
    }

}
