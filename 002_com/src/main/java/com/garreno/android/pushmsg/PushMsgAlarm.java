/*
 * Polls a server for push messages on a repeating alarm and shows a notification when one arrives.
 * createAlarm schedules PushMsgReceiver broadcasts. Each broadcast builds a fresh instance and
 * calls startNetOfPushMsgData, which hands Net a URL built from getWeiYiBiaoShi together with
 * pushMsgHandler. On an OK response the handler may call notifyMsgToUser, then replaces the alarm
 * using the delay and period the server sent. pushMsgBean is shared state: the handler must set it
 * before notifyMsgToUser reads it.
 */
package com.garreno.android.pushmsg;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.velteren.common.util.DebugLog;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.pushmsg.PushMsgBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.info.InfoListUI;
import com.garreno.android.xmlparser.pushmsg.PushMsgParser;

public class PushMsgAlarm {

	private final String TAG = "PushMsgAlarm";

	/**
	 * The same id as KjNotify's, so a push notice and a draw reminder replace each other instead
	 * of stacking.
	 */
	private final int NOTICE_ID = 1222;

	private final long defaultPeriodTime = 10 * 60 * 1000;

	private final long defaultdelayTime = 0;

	/**
	 * Milliseconds added to periodTime for both the first trigger and the repeat interval; the
	 * handler sets it from the server's delay in seconds.
	 */
	private long delayTime = 0;

	/**
	 * Starts at ten minutes (600000 ms); the handler overwrites it with the server's period times
	 * 1000.
	 */
	private long periodTime = 10 * 60 * 1000;

	private Context context;

	private PushMsgBean pushMsgBean;

	public PushMsgAlarm(Context iContext) {
		context = iContext;
	}

	/**
	 * The first trigger and the repeat interval are both periodTime + delayTime. With the defaults
	 * 600000 + 0, the first broadcast comes ten minutes from now and then repeats every ten
	 * minutes; a server delay of 30 and period of 600 give 630000 ms. RTC uses wall-clock time and
	 * does not wake a sleeping device.
	 */
	public void createAlarm() {
		long startTime = System.currentTimeMillis() + periodTime + delayTime;
		long repeatTime = periodTime + delayTime;
		Intent intent = new Intent(context, PushMsgReceiver.class);
		// Request code 0 and an Intent naming only PushMsgReceiver make this PendingIntent equal
		// to the one cancalAlarm builds, which is what lets cancel find it.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC, startTime, repeatTime, sender);
		DebugLog.logOnFile(TAG, "%s", "--createAlarm--");
	}

	public void cancalAlarm() {
		Intent intent = new Intent(context, PushMsgReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		DebugLog.logOnFile(TAG, "%s", "--cancalAlarm--");
	}

	/**
	 * Created in a field initializer, so it binds to the Looper of the thread that constructs this
	 * object.
	 */
	private Handler pushMsgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Matches the code 46 passed to Net in startNetOfPushMsgData; msg.obj is cast to
			// PushMsgBean, and a null bean leaves the alarm unchanged.
			case 46:
				pushMsgBean = (PushMsgBean) msg.obj;
				if (pushMsgBean != null) {
					String respCode = pushMsgBean.getRespCode();
					// Notifying and rescheduling happen only for the OK code; any other code keeps
					// the alarm that is already running.
					if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
						// Hashmsg must parse as an integer: a value above zero triggers the
						// notification, and a non-numeric value throws NumberFormatException
						// before the reschedule.
						if (Integer.parseInt(pushMsgBean.getHashmsg()) > 0) {
							DebugLog.logOnFile(TAG, "%s", "--notifyMsgToUser--");
							notifyMsgToUser();
						}
						DebugLog.logOnFile(TAG, "%s", "PushMsgAlarm--net ok--" + pushMsgBean.getDelay()
								+ pushMsgBean.getPeriod());
						// server values are in seconds; reschedule with them
						delayTime = Long.parseLong(pushMsgBean.getDelay()) * 1000;
						periodTime = Long.parseLong(pushMsgBean.getPeriod()) * 1000;
						// Cancel comes first, then create, so the new interval replaces the
						// running one; createAlarm reads the delayTime and periodTime that were
						// just set.
						cancalAlarm();
						createAlarm();
					}
				}
				break;
			}
		}
	};

	/**
	 * Gives Net the URL, the parser, pushMsgHandler and the code 46 that handleMessage checks for.
	 */
	public void startNetOfPushMsgData() {
		String url = PushMsgBean.getPusMsgURL(getWeiYiBiaoShi());
		PushMsgParser pushMsgXmlHandler = new PushMsgParser();
		Net pushMsgNet = new Net(context, url, pushMsgXmlHandler, pushMsgHandler, 46);
		pushMsgNet.start();
		DebugLog.logOnFile(TAG, "%s", "--startNet--");
	}

	// device id, or the wifi MAC without colons when no usable device id exists
	private String getWeiYiBiaoShi() {
		String WeiYiBiaoShi = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm.getDeviceId() == null) {
			WeiYiBiaoShi = "";
		} else {
			WeiYiBiaoShi = tm.getDeviceId();
		}

		// An empty id, or one containing nine zeros in a row, leads to the MAC fallback; if the
		// Wi-Fi info or its MAC is null, that empty or zero-filled id is returned unchanged.
		if (WeiYiBiaoShi.length() == 0 || WeiYiBiaoShi.contains("000000000")) {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null) {
				String macStr = info.getMacAddress();
				if (macStr != null) {
					// Joining the split parts drops the colons, so "aa:bb" becomes "aabb".
					String macArray[] = macStr.split(":");
					StringBuffer macStrbuff = new StringBuffer();
					for (int i = 0; i < macArray.length; i++) {
						macStrbuff.append(macArray[i]);
					}
					WeiYiBiaoShi = macStrbuff.toString();
				}
			}
		}
		return WeiYiBiaoShi;
	}

	/**
	 * Reads the pushMsgBean field, so it must be called after the handler has stored a bean.
	 */
	public void notifyMsgToUser() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.msgalarm, pushMsgBean.getTitle(), System
				.currentTimeMillis());
		Intent descIntent = new Intent(context, DesktopUI.class);
		// Push type "1" with an id opens the activity mapped to that id in Config.CaizhongCenter,
		// or DesktopUI if there is no entry; any other message opens DesktopUI with extras for the
		// info list.
		if("1".equals(pushMsgBean.getPushType()) && Tool.isNotNull(pushMsgBean.getId())){
			Class<?> caizhong = Config.CaizhongCenter.get(pushMsgBean.getId());
			if(caizhong == null){
				caizhong = DesktopUI.class;
			}
			descIntent = new Intent(context, caizhong);
		}else{
			descIntent = new Intent(context, DesktopUI.class);
			descIntent.putExtra(DesktopUI.requestCode, String.valueOf(DesktopUI.ZX));
			descIntent.putExtra(DesktopUI.requestCode_push, InfoListUI.TZXX);
		}
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so a tap
		// carries this message's target data.
		PendingIntent intent = PendingIntent.getActivity(context, 0, descIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, pushMsgBean.getTitle(), pushMsgBean.getCon(), intent);
		// The notice is dismissed when tapped and plays the default sound.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		manager.notify(NOTICE_ID, notification);
	}
}
