package com.zenbevio.pay.sdk.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

	/**
	 * One shared Toast. The previous one is cancelled before a new one is shown, so rapid calls
	 * replace the message instead of queuing.
	 */
	private static Toast toast;

	/**
	 * 短Toast
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            Toast内容资源ID
	 */
	public static void showToastResId(Context context, int resId) {
		if (null != toast) {
			toast.cancel();
		}
		toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 短Toast
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            Toast内容
	 */
	public static void showToast(Context context, String message) {
		if (null != toast) {
			toast.cancel();
		}
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
