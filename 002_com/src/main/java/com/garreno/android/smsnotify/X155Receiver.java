/*
 * Shows the draw reminder every time its daily alarm fires, on any day of the week.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class X155Receiver extends BroadcastReceiver {

	public X155Receiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		KjNotify x155KjNotify = new KjNotify(context);
		x155KjNotify.notifyKJ();
	}

}
