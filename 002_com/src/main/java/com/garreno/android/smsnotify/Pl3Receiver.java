/*
 * Shows the draw reminder every time its daily alarm fires, with no weekday check.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Pl3Receiver extends BroadcastReceiver {

	public Pl3Receiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		KjNotify pl3KjNotify = new KjNotify(context);
		pl3KjNotify.notifyKJ();
	}

}
