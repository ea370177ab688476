/*
 * Listens for incoming SMS broadcasts while registered and passes their texts to an SmsListener.
 * register installs the receiver on the given context together with the listener, and unregister
 * removes it. onReceive decodes the message parts, joins parts that share a timestamp, asks the
 * listener to parse each text, and hands the first finished result to fillCode.
 */
package com.zenbevio.pay.sdk.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SmsReceiver extends BroadcastReceiver {
	
	private final Context context;
	private SmsListener listener;

	public SmsReceiver(Context context) {
		this.context = context;
	}

	public final void unregister() {
		try {
			this.context.unregisterReceiver(this);
			// If unregistering throws, the exception is ignored and the listener is kept.
			listener = null;
		} catch (Exception e) {
		}
	}

	public final void register(SmsListener msglistener) {

		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		this.context.registerReceiver(this, filter);
		listener = msglistener;
	}

	/**
	 * Only the first text whose match result has done set is passed to fillCode. Texts after it
	 * are not checked.
	 */
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			if ((bundle == null) || (listener == null))
				return;
			// Each entry of the pdus extra is one raw message part, decoded in order.
			Object[] pdus = (Object[]) bundle.get("pdus");
			SmsMessage[] messages = new SmsMessage[pdus .length];
			for (int i = 0; i < pdus.length; i++)
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

			// parts with the same timestamp are joined into one message
			List smslist = new ArrayList();
			String msgbody = "";
			long time = 0L;
			SmsMessage[] received = messages;
			int j = received.length;
			for (int i = 0; i < j; i++) {
				SmsMessage message = received[i];
				String msgBody = message.getMessageBody();
				long sendtime = message.getTimestampMillis();
				if (smslist.isEmpty()) {
					smslist.add(msgBody);
				} else {
					int size = smslist.size();
					// Only the previous part's timestamp is compared, so parts at times 5, 5, 7
					// give two texts, but parts at times 5, 7, 5 give three.
					if (sendtime == time) {
						msgbody = (String) smslist.get(size - 1);
						smslist.set(size - 1, msgbody + msgBody);
					} else {
						smslist.add(msgBody);
					}
				}
				time = sendtime;
			}
			
			Iterator iterator = smslist.iterator();
			SmsResult result;
			do {
				if (!iterator.hasNext())
					return;
				String smsbody = (String) iterator.next();
				result = listener.parseSms(smsbody);
			} while (!result.done);
			if (listener != null) {
				listener.fillCode(result);
				return;
			}
		}
	}
}
