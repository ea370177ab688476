package com.cysabex.widget.kj.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.StringTool;

/**
 * Small helpers shared by the draw-result screens.
 */
public class KJTool {

	/** Opens a screen of this plugin. */
	public static void gotoAct(Context context, Class<?> clazz) {
		gotoAct(context, clazz, new Bundle());
	}

	/** Opens a screen of this plugin with the bundle's entries as the intent's extras. */
	public static void gotoAct(Context context, Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void displayToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static int dp2Px(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/** The current time, as the lists show it for their last refresh. */
	public static String getDateString() {
		return DateTimeTool.quickDateFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String getNotNullStr(String text) {
		return StringTool.getNotNullStr(text);
	}

	public static String dealTerm(String term) {
		return StringTool.dealTerm(term);
	}

	/** 竞技彩: 胜负彩/任选9, 北京单场, 单场胜负, 竞彩足球, 竞彩篮球. */
	public static boolean isJjc(String gameId) {
		return "401".equals(gameId) || "402".equals(gameId) || "405".equals(gameId) || "470".equals(gameId)
				|| "406".equals(gameId) || "407".equals(gameId);
	}
}
