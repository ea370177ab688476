/*
 * Shows the draw reminder when its daily alarm fires on a Tuesday or a Friday.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class QxcReceiver extends BroadcastReceiver {

	public QxcReceiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		if (getRightWeekDays()) {
			KjNotify qxcKjNotify = new KjNotify(context);
			qxcKjNotify.notifyKJ();
		}
	}

	/**
	 * DAY_OF_WEEK minus one maps Sunday to 0, so w == 2 means Tuesday and w == 5 means Friday.
	 */
	private boolean getRightWeekDays() {
		boolean flag = false;
		int w = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0 || w == 2 || w == 5) {
			flag = true;
		}
		return flag;
	}

}
