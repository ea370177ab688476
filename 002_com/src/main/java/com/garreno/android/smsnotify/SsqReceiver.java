/*
 * Shows the draw reminder when its daily alarm fires on a Tuesday or a Thursday.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class SsqReceiver extends BroadcastReceiver {

	public SsqReceiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (getRightWeekDays()) {
			KjNotify ssqKjNotify = new KjNotify(context);
			ssqKjNotify.notifyKJ();
		}
	}

	/**
	 * DAY_OF_WEEK minus one maps Sunday to 0, so w == 2 means Tuesday and w == 4 means Thursday.
	 */
	private boolean getRightWeekDays() {
		boolean flag = false;
		int w = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0 || w == 2 || w == 4) {
			flag = true;
		}
		return flag;
	}

}
