/*
 * Turns emoji tokens such as <cydatix_emoji_05> in text into 16 dp image spans drawn from sixty
 * drawable resources. initEmotionMap builds the token-to-resource map and an ordered key list;
 * both dealExpression methods build them on demand when the map is empty. getSpannableString scans
 * the text with a regex and attaches a span per known token. Bitmaps are decoded once per resource
 * id and kept in a static cache shared by all callers.
 */
package com.cysabex.widget.find.tool;

import com.velteren.common.util.image.ImageDealTool;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.view.CusImageSpan;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用内表情静态类：根据关键字处理返回表情面板（按照现有规则，表情图放在Drawable目录下面）
 * 
 * 
 */
public class EmotionUtil {
	/**
	 * Matches tokens such as <cydatix_emoji_05>. Because of \w+, tokens with no entry in emotionsMap
	 * match too.
	 */
	private static final String REGEX_STR = "\\<cydatix_emoji_\\w+\\>";

	/**
	 * Token to drawable id; empty until initEmotionMap runs.
	 */
	public static ArrayMap<String, Integer> emotionsMap = new ArrayMap<String, Integer>();
	/**
	 * The same tokens in numeric order, 01 through 60.
	 */
	public static ArrayList<String> emotionsKeyList = new ArrayList<String>();
	public static String EMOTIONS_FILE = "emotions.properties";
	/**
	 * Caches each decoded bitmap by drawable id, a null result included, so a failed decode is not
	 * retried.
	 */
	private static ArrayMap<Integer, Bitmap> mRefBitmaps = new ArrayMap<Integer, Bitmap>();
	/** 根据R文件动态获得，不可修改 **/
	private static int[] emotionResID = { R.drawable.cydatix_emoji_01,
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
	 * Clears both collections first, so repeated calls do not duplicate keys. Keys below 10 are
	 * zero-padded: i = 7 gives "<cydatix_emoji_07>".
	 */
	public static void initEmotionMap(Context context) {
		emotionsKeyList.clear();
		emotionsMap.clear();
		// Key numbers start at 1, so key i maps to emotionResID[i - 1].
		for (int i = 1; i <= emotionResID.length; i++) {
			// Keys from 10 up need no padding: i = 12 gives <cydatix_emoji_12> and
			// emotionResID[11].
			if (i < 10) {
				emotionsKeyList.add("<cydatix_emoji_0" + i + ">");
				emotionsMap.put("<cydatix_emoji_0" + i + ">", emotionResID[i - 1]);
			} else {
				emotionsKeyList.add("<cydatix_emoji_" + i + ">");
				emotionsMap.put("<cydatix_emoji_" + i + ">", emotionResID[i - 1]);
			}
		}
	}

	/**
	 * Returns the static map itself, so changes by a caller affect every later lookup.
	 */
	public static ArrayMap<String, Integer> getEmotionsMap() {
		return emotionsMap;
	}

	/**
	 * Returns the static list itself; this getter does not fill it, so it stays empty until
	 * initEmotionMap has run.
	 */
	public static ArrayList<String> getEmotionsKeyList() {
		return emotionsKeyList;
	}

	/**
	 * 获取span图形文本
	 * 
	 * @param context
	 * @param src_text
	 * @return
	 */

	public static SpannableStringBuilder getSpannableString(Context context,
			String src_text) {
		// Spans are set on this builder in place by the private dealExpression.
		SpannableStringBuilder spannableString = new SpannableStringBuilder(
				src_text);
		// The pattern is compiled on each call; CASE_INSENSITIVE lets <CYDATIX_EMOJI_05> match,
		// but the map lookup is case-sensitive, so such a token is skipped.
		Pattern sinaPatten = Pattern.compile(REGEX_STR, Pattern.CASE_INSENSITIVE);
		// An exception is printed and swallowed; the caller still gets the builder, keeping any
		// spans set before the failure.
		try {
			dealExpression(context, spannableString, sinaPatten, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spannableString;
	}

	/**
	 * 获取span图形
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static ImageSpan dealExpression(Context context, String key) {
		if (emotionsMap.size() == 0) {
			initEmotionMap(context);
		}

		ImageSpan imageSpan = null;
		Integer resID = emotionsMap.get(key);
		if (resID != 0) {
			Bitmap bitmap = getBitmap(context, resID,
					Bitmap.Config.RGB_565);
			if (bitmap != null) {
				Drawable drawable = new BitmapDrawable(getBitmap(context,
						resID, Bitmap.Config.RGB_565));

				// Both sides are fixed at 16 dp whatever the bitmap's size, so every emoji draws
				// as the same square.
				drawable.setBounds(0, 0, UiTool.dpToPx(context, 16),
						UiTool.dpToPx(context, 16));
				imageSpan = new CusImageSpan(drawable);
			}
		}

		return imageSpan;
	}

	/**
	 * 根据正则表达式匹配处理表情返回span
	 * 
	 * @param context
	 * @param spannableString
	 * @param patten
	 * @param start
	 * @throws Exception
	 */
	private static void dealExpression(Context context,
			SpannableStringBuilder spannableString, Pattern patten, int start)
			throws Exception {
		// The matcher reads the builder itself; setSpan leaves the characters unchanged, so match
		// offsets stay valid.
		Matcher matcher = patten.matcher(spannableString);
		// find(start) resets the matcher and searches from start, so each pass continues after the
		// last token handled.
		while (matcher.find(start)) {
			String key = matcher.group();
			// 初始化一遍表情列表
			if (emotionsMap.size() == 0) {
				initEmotionMap(context);
			}

			if (key == null) {
				start = matcher.start() + key.length();
				continue;
			}
			Integer resID = emotionsMap.get(key);
			// A token that matches the pattern but has no entry, such as <cydatix_emoji_99>, stays
			// as text and is skipped past.
			if (resID == null || resID == 0) {
				start = matcher.end();
				continue;
			}
			// 通过上面匹配得到的字符串来生成图片资源id
			Bitmap bitmap = getBitmap(context, resID, Bitmap.Config.RGB_565);

			// A missing bitmap ends the scan: this token and every later one stay plain text.
			if (bitmap == null)
				break;
			Drawable drawable = new BitmapDrawable(getBitmap(context, resID,
					Bitmap.Config.RGB_565));

			drawable.setBounds(0, 0, UiTool.dpToPx(context, 16),
					UiTool.dpToPx(context, 16));

			ImageSpan imageSpan = new CusImageSpan(drawable);
			// 计算该图片名字的长度，也是要被替换的字符串的长度
			int end = matcher.start() + key.length();
			// 替换要显示的表情
			spannableString.setSpan(imageSpan, matcher.start(), end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			start = end;
		}
	}

	private static Bitmap getBitmap(Context context, int id,
			Bitmap.Config config) {
		Bitmap ret = null;
		if (mRefBitmaps.containsKey(id)) {
			ret = mRefBitmaps.get(id);
		} else {
			ret = ImageDealTool.compressImageRGB(context, 0, 0, id,
					config);

			mRefBitmaps.put(id, ret);
		}
		// A recycled bitmap cannot be drawn, so it is returned as null, and its cache entry is
		// left in place.
		if (ret == null || ret.isRecycled()) {
			ret = null;
		}
		return ret;
	}

}
