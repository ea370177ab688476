/*
 * Handles each broadcast from the repeating alarm that PushMsgAlarm.createAlarm schedules,
 * starting one fetch with a new PushMsgAlarm whose handler does any notifying and rescheduling.
 */
package com.garreno.android.pushmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velteren.common.util.DebugLog;

public class PushMsgReceiver extends BroadcastReceiver {

	public PushMsgReceiver() {

	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		DebugLog.logOnFile("PushMsgAlarm", "%s", "--PushMsgReceiver--");
		PushMsgAlarm pushMsgAlarm = new PushMsgAlarm(context);
		pushMsgAlarm.startNetOfPushMsgData();

	}

}
