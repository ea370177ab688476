/*
 * Shows the draw reminder when its daily alarm fires on a Monday, Wednesday or Saturday.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class DltReceiver extends BroadcastReceiver {

	public DltReceiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (getRightWeekDays()) {
			KjNotify dltKjNotify = new KjNotify(context);
			dltKjNotify.notifyKJ();
		}
	}

	/**
	 * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one gives 0 for Sunday, and
	 * 1, 3 and 6 mean Monday, Wednesday and Saturday.
	 */
	private boolean getRightWeekDays() {
		boolean flag = false;
		int w = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		if (w == 1 || w == 3 || w == 6) {
			flag = true;
		}
		return flag;
	}

}
