package com.cysabex.widget.matchcenter.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.velteren.common.util.ActivityTool;

import java.util.Collection;
import java.util.Map;

/**
 * Small helpers of the match centre: empty checks, sizes and the login jump.
 */
public class Utils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int getWindowWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** Puts separator between every two characters, e.g. a team name written top to bottom. */
	public static String insertStringBetween(String text, String separator) {
		if (text == null || text.length() < 2) {
			return text;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(text.charAt(i));
		}
		return sb.toString();
	}

	public static void toLogin(Context context) {
		ActivityTool.forwardTarget((Activity) context, "uikey_user_login");
	}
}
