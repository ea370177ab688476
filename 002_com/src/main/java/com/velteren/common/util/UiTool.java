package com.velteren.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velteren.common.config.AcpConfig;

/**
 * 界面工具：提示、尺寸换算、背景与颜色设置
 */
public class UiTool {

	private static long lastClickTime = 0;

	public static void DisplayToast(Context context, String text) {
		if (context == null || text == null) {
			return;
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 记录屏幕宽高与密度 */
	public static void initScreenParams(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		AcpConfig.S_scrWidth = dm.widthPixels;
		AcpConfig.S_scrHeight = dm.heightPixels;
		AcpConfig.S_scrDensity = dm.densityDpi;
	}

	public static int dpToPx(float dp) {
		return toPx(Resources.getSystem().getDisplayMetrics(), dp);
	}

	public static int dpToPx(Context context, float dp) {
		return toPx(context.getResources().getDisplayMetrics(), dp);
	}

	private static int toPx(DisplayMetrics dm, float dp) {
		return (int) (dp * dm.density + 0.5f);
	}

	public static void changeTxtColor(TextView textView, int colorId, Context context) {
		if (textView != null) {
			// callers may pass no context: the view's own (its screen's resources) serves
			textView.setTextColor((context != null ? context : textView.getContext()).getResources().getColor(colorId));
		}
	}

	/** 同时切换背景与文字颜色 */
	public static void changeTxtColor(TextView textView, int drawableId, int colorId, Context context) {
		changeBG(textView, drawableId, context);
		changeTxtColor(textView, colorId, context);
	}

	public static void changeBG(View view, int drawableId, Context context) {
		if (view != null) {
			view.setBackgroundDrawable((context != null ? context : view.getContext()).getResources().getDrawable(drawableId));
		}
	}

	public static void setViewBGImag(View view, int drawableId, Context context) {
		changeBG(view, drawableId, context);
	}

	public static void setViewHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		params.height = height;
		view.setLayoutParams(params);
	}

	public static void setViewWidth(View view, int width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		setViewWidth(view, width, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
	}

	public static void setViewWidth(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, height);
		}
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	/** 让控件取得焦点（使输入框不自动获取焦点） */
	public static void setViewFocusable(View view) {
		if (view != null) {
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.requestFocus();
		}
	}

	/** 距上次点击不足 interval 毫秒时返回 true */
	public static boolean isFastClick(long interval) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < interval) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** 关闭软键盘 */
	public static void closeInput(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
