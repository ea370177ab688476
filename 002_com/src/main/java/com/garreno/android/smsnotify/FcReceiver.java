/*
 * Shows the draw reminder every time its daily alarm fires, with no weekday check.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FcReceiver extends BroadcastReceiver {

	public FcReceiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		KjNotify fcKjNotify = new KjNotify(context);
		fcKjNotify.notifyKJ();
	}

}
