/*
 * Turns emoji tokens in chat text, such as <cydatix_emoji_01>, into 16dp inline image spans.
 * initEmotionMap fills a shared static table that maps each token to a drawable resource. Both
 * dealExpression methods fill that table if it is empty. getBitmap decodes each drawable once and
 * keeps the result in a static cache keyed by resource id. getSpannableString scans the text with
 * the token regex and passes each match to the private dealExpression, which attaches a
 * CusImageSpan over every known token.
 */
package com.cysabex.widget.matchcenter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.view.CusImageSpan;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageDealTool;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
public class EmotionUtil {

	/**
	 * Public and mutable, shared by all callers, and cleared and rebuilt on every initEmotionMap
	 * call.
	 */
	public static  ArrayMap<String, Integer> emotionsMap = new ArrayMap<String, Integer>();
	public static  ArrayList<String> emotionsKeyList = new ArrayList<String>();

	/**
	 * Decoded bitmaps by resource id. A null decode result is stored as well, so a failed load is
	 * not tried again.
	 */
	private static ArrayMap<Integer, Bitmap> mRefBitmaps = new ArrayMap<Integer, Bitmap>();

	// 表情正则表达式
	private static final String REGEX_STR = "\\<cydatix_emoji_\\w+\\>";

	/**
	 * Sixty entries, so keys are built for the numbers 1 through 60.
	 */
	private static int emotionResID[] = { R.drawable.cydatix_emoji_01,
			R.drawable.cydatix_emoji_02, R.drawable.cydatix_emoji_03,
			R.drawable.cydatix_emoji_04, R.drawable.cydatix_emoji_05,
			R.drawable.cydatix_emoji_06, R.drawable.cydatix_emoji_07,
			R.drawable.cydatix_emoji_08, R.drawable.cydatix_emoji_09,
			R.drawable.cydatix_emoji_10, R.drawable.cydatix_emoji_11,
			R.drawable.cydatix_emoji_12, R.drawable.cydatix_emoji_13,
			R.drawable.cydatix_emoji_14, R.drawable.cydatix_emoji_15,
			R.drawable.cydatix_emoji_16, R.drawable.cydatix_emoji_17,
			R.drawable.cydatix_emoji_18, R.drawable.cydatix_emoji_19,
			R.drawable.cydatix_emoji_20, R.drawable.cydatix_emoji_21,
			R.drawable.cydatix_emoji_22, R.drawable.cydatix_emoji_23,
			R.drawable.cydatix_emoji_24, R.drawable.cydatix_emoji_25,
			R.drawable.cydatix_emoji_26, R.drawable.cydatix_emoji_27,
			R.drawable.cydatix_emoji_28, R.drawable.cydatix_emoji_29,
			R.drawable.cydatix_emoji_30, R.drawable.cydatix_emoji_31,
			R.drawable.cydatix_emoji_32, R.drawable.cydatix_emoji_33,
			R.drawable.cydatix_emoji_34, R.drawable.cydatix_emoji_35,
			R.drawable.cydatix_emoji_36, R.drawable.cydatix_emoji_37,
			R.drawable.cydatix_emoji_38, R.drawable.cydatix_emoji_39,
			R.drawable.cydatix_emoji_40, R.drawable.cydatix_emoji_41,
			R.drawable.cydatix_emoji_42, R.drawable.cydatix_emoji_43,
			R.drawable.cydatix_emoji_44, R.drawable.cydatix_emoji_45,
			R.drawable.cydatix_emoji_46, R.drawable.cydatix_emoji_47,
			R.drawable.cydatix_emoji_48, R.drawable.cydatix_emoji_49,
			R.drawable.cydatix_emoji_50, R.drawable.cydatix_emoji_51,
			R.drawable.cydatix_emoji_52, R.drawable.cydatix_emoji_53,
			R.drawable.cydatix_emoji_54, R.drawable.cydatix_emoji_55,
			R.drawable.cydatix_emoji_56, R.drawable.cydatix_emoji_57,
			R.drawable.cydatix_emoji_58, R.drawable.cydatix_emoji_59,
			R.drawable.cydatix_emoji_60 };

	/**
	 * 初始化表情键与资源的对应表
	 */
	public static void initEmotionMap(Context context){
		emotionsKeyList.clear();
		emotionsMap.clear();
		// A key is "<cydatix_emoji_0" + i + ">", so i=1 gives <cydatix_emoji_01> and i=12 gives
		// <cydatix_emoji_012>. Key numbers start at 1, so key i maps to emotionResID[i - 1].
		for (int i = 1; i <= emotionResID.length; i++) {
			emotionsKeyList.add("<cydatix_emoji_0" + i + ">");
			emotionsMap.put("<cydatix_emoji_0" + i + ">", emotionResID[i - 1]);
		}
	}

	public static ArrayMap<String,Integer> getEmotionsMap() {
		return emotionsMap ;
	}

	public static ArrayList<String> getEmotionsKeyList() {
		return emotionsKeyList;
	}

	public static SpannableStringBuilder getSpannableString(Context context,
			String str) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

		// The pattern ignores case, so <CYDATIX_EMOJI_01> matches, but the map lookup is exact, so
		// that match is skipped as unknown.
		Pattern sinaPatten = Pattern.compile(REGEX_STR, Pattern.CASE_INSENSITIVE);

		try {
			// An exception from the scan is logged, and the builder is returned with the spans set
			// before the failure.
			dealExpression(context, spannableString, sinaPatten, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return spannableString;
	}

	/**
	 * Builds one span for an exact key and returns null when the resource id is 0 or its bitmap is
	 * unavailable.
	 */
	public static ImageSpan dealExpression(Context context, String key) {
		ImageSpan imageSpan = null;
		if (emotionsMap.size() == 0) {
			initEmotionMap(context);
		}

		int resID = emotionsMap.get(key);

		if (0 != resID) {
			Bitmap bitmap = getBitmap(context, resID, Bitmap.Config.RGB_565);
			if (bitmap != null) {
				Drawable d = new BitmapDrawable(getBitmap(context, resID,
						Bitmap.Config.RGB_565));
				// The span is always a 16dp square, whatever the drawable's own size.
				d.setBounds(0, 0, UiTool.dpToPx(context, 16), UiTool.dpToPx(context, 16));
				imageSpan = new CusImageSpan(d);
			}
		}

		return imageSpan;
	}

	private static void dealExpression(Context context,
			SpannableStringBuilder spannableString, Pattern patten, int start)
			throws Exception {

		Matcher matcher = patten.matcher(spannableString);

		// find(start) resets the matcher and searches from start, so each pass resumes just after
		// the previous token.
		while (matcher.find(start)) {

			String key = matcher.group();
			if (emotionsMap.size() == 0) {
				initEmotionMap(context);
			}

			if (key == null) {
				start = matcher.start() + key.length();
				continue;
			}

			Integer resId = emotionsMap.get(key);
			// Tokens that fit the pattern but are not in the table, such as <cydatix_emoji_61>,
			// stay as plain text.
			if (resId == null || 0 == resId) {
				start = matcher.end();
				continue;
			}

			Bitmap bitmap = getBitmap(context, resId, Bitmap.Config.RGB_565);
			// A missing or recycled bitmap ends the whole scan, so all later tokens also stay as
			// text.
			if (bitmap == null) {
				break;
			}

			// This second getBitmap call is served from the cache filled just above.
			Drawable d = new BitmapDrawable(getBitmap(context, resId,
					Bitmap.Config.RGB_565));
			d.setBounds(0, 0, UiTool.dpToPx(context, 16), UiTool.dpToPx(context, 16));
			ImageSpan imageSpan = new CusImageSpan(d);

			// key is the matched text, so this equals matcher.end().
			int endIndex = matcher.start() + key.length();
			// With INCLUSIVE_EXCLUSIVE, text inserted at the token's start joins the span, and
			// text inserted at its end does not.
			spannableString.setSpan(imageSpan, matcher.start(), endIndex,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			start = endIndex;
		}
	}

	private static Bitmap getBitmap(Context context, int resId, Bitmap.Config config) {
		Bitmap bitmap = null;

		if (mRefBitmaps.containsKey(resId)) {
			bitmap = mRefBitmaps.get(resId);
		} else {
			bitmap = ImageDealTool.compressImageRGB(context, 0, 0, resId, config);
			mRefBitmaps.put(resId, bitmap);
		}

		if (bitmap != null) {
			// A cached bitmap that was recycled comes back as null but stays in the cache, so
			// every later call for that id also returns null.
			if (bitmap.isRecycled()) {
				bitmap = null;
			}
		}

		return bitmap;
	}
}
