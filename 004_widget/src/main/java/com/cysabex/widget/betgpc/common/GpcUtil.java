/*
 * Android helpers for the widget screens: reading display metrics into shared static fields,
 * converting dp to pixels, decoding and recycling resource bitmaps, and swapping view backgrounds
 * and text colours. getScrParams stores the portrait values in AcpConfig. getScrParamsForLand
 * stores them in GpcUtil's own S_land fields, which keep their default values until it is called.
 */
package com.cysabex.widget.betgpc.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;

import java.io.IOException;
import java.io.InputStream;

public class GpcUtil {

	public static void logInfo(String info) {
		DebugLog.logInfo(info);
	}

	public static int[] getScrParams(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		// The metrics are written into AcpConfig's static fields for other code to read, and are
		// also returned as {width, height, densityDpi}.
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		AcpConfig.S_scrWidth = dm.widthPixels;// 获取屏幕信息
		AcpConfig.S_scrHeight = dm.heightPixels;
		AcpConfig.S_scrDensity = dm.densityDpi;
		return new int[] { dm.widthPixels, dm.heightPixels, dm.densityDpi };
	}

	/** 横屏下用到的屏幕参数 */
	public static int S_landScrWidth = 1280;
	/**
	 * These are defaults that stay in use until getScrParamsForLand overwrites them.
	 */
	public static int S_landScrHeight = 720;
	public static int S_landScrDensity = 240;

	public static int[] getScrParamsForLand(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		GpcUtil.S_landScrWidth = dm.widthPixels;// 获取屏幕信息
		GpcUtil.S_landScrHeight = dm.heightPixels;
		GpcUtil.S_landScrDensity = dm.densityDpi;
		return new int[] { dm.widthPixels, dm.heightPixels, dm.densityDpi };
	}

	public static int dpToPx(Context oContext, int dp) {
		int px=0;
		try {
			DisplayMetrics dm = oContext.getResources().getDisplayMetrics();
			// applyDimension multiplies dp by the display density and the cast truncates, so dp 10
			// at density 1.5 gives 15. Any exception leaves px at 0.
			px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					dp, dm);
		} catch (Exception e) {
		}		
		return px;
	}

public static final int G_ZS_MAX=10000;
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4. The purgeable and shareable flags are hints
		// to BitmapFactory.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				// The stream is closed in finally even if decoding throws, and errors from close
				// are ignored.
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static void releaseBitmap(Bitmap bmp) {
		// Null bitmaps and bitmaps that are already recycled are skipped, so calling this twice is
		// harmless.
		if (bmp != null && (!bmp.isRecycled())) {
			bmp.recycle();
		}
	}

	
	public static void changeBallColor(View view, int  bgResId,int colorResId, Context act)
	{
		((TextView) view).setBackgroundDrawable(act.getResources().getDrawable(bgResId));
		((TextView) view ).setTextColor(act.getResources().getColor(colorResId));
	}

	public static void changeBG(View view, int  bgResId, Context act)
	{
		view.setBackgroundDrawable(act.getResources().getDrawable(bgResId));
	}



	public static final String G_KJINTENT_STRING = "";


}
