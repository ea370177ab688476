/*
 * Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat.StatService), a statistics service
 * that is not rebuilt. It sends nothing anywhere: it only keeps the events reported in this process,
 * so that a run or a test can see what the app reported.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

	private static final List<String> events = new ArrayList<String>();

	public static void setAppKey(String appKey) {
	}

	public static void setAppChannel(Context context, String channel, boolean saveChannel) {
	}

	public static void onEvent(Context context, String eventId, String label) {
		onEvent(context, eventId, label, 1);
	}

	public static synchronized void onEvent(Context context, String eventId, String label, int acc) {
		events.add(eventId + ":" + label);
	}

	public static void onEventStart(Context context, String eventId, String label) {
	}

	public static void onEventEnd(Context context, String eventId, String label) {
	}

	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}

	/** The events reported so far ("eventId:label"), oldest first. */
	public static synchronized List<String> events() {
		return new ArrayList<String>(events);
	}
}
