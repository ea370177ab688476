/*
 * Stores and reads String and long values in one private SharedPreferences file. Every write
 * commits synchronously and returns whether the commit succeeded; most methods ignore the call
 * when the context is null or the key is blank.
 */
package com.velteren.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedDataTool {

	private static final String G_sharedPreferencesName = "ACP_UserTrack";

	// ######################### String 数据类型中的存取 #########################
	public static String getSharedData(final Context aMyCtx, final String aSharedKey) {
		// Returns null when the context is null or the key is blank, and "" when the key has never
		// been stored.
		String result = null;
		if (aMyCtx != null && StringTool.isNull(aSharedKey) == false) {
			SharedPreferences settings = aMyCtx.getSharedPreferences(G_sharedPreferencesName,
					Context.MODE_PRIVATE);
			result = settings.getString(aSharedKey, "");
		}
		return result;
	}

	public static boolean setSharedData(final Context aMyCtx, final String aSharedKey, final String aSharedValue) {
		boolean result = false;
		if (aMyCtx != null && StringTool.isNull(aSharedKey) == false) {
			SharedPreferences settings = aMyCtx.getSharedPreferences(G_sharedPreferencesName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(aSharedKey, aSharedValue); // 数据以Key-Value形式保存
			result = editor.commit();
		}

		return result;
	}

	// ######################### Long 数据类型 #########################
	public static long getSharedData(final Context aMyCtx, final String aSharedKey, final long aSharedValue) {
		// Returns 0 when the context is null or the key is blank; the given default is used only
		// when the key is absent.
		long result = 0;
		if (aMyCtx != null && StringTool.isNull(aSharedKey) == false) {
			SharedPreferences settings = aMyCtx.getSharedPreferences(G_sharedPreferencesName,
					Context.MODE_PRIVATE);
			result = settings.getLong(aSharedKey, aSharedValue);
		}
		return result;
	}

	public static boolean setSharedData(final Context aMyCtx, final String aSharedKey, final long aSharedValue) {
		boolean result = false;
		if (aMyCtx != null && StringTool.isNull(aSharedKey) == false) {
			SharedPreferences settings = aMyCtx.getSharedPreferences(G_sharedPreferencesName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(aSharedKey, aSharedValue); // 数据以Key-Value形式保存
			result = editor.commit();
		}
		return result;
	}

	/**
	 * 通过一次保存应用中希望的参数。
	 * 
	 * @param aMyCtx
	 * @param aKeyArray
	 * @param aValueArray
	 * @return
	 */
	public static boolean setSharedDatas(
			final Context aMyCtx,
			final String[] aKeyArray,
			final String[] aValueArray) {
		boolean result = false;
		// Both arrays must be non-empty and the same length or nothing is written. Pairs with a
		// blank key are skipped and the rest are committed in one edit.
		if (aMyCtx != null && aKeyArray != null && aKeyArray.length != 0
				&& aValueArray.length != 0 && aKeyArray.length == aValueArray.length) {
			SharedPreferences settings = aMyCtx.getSharedPreferences(G_sharedPreferencesName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			for (int i = 0; i < aKeyArray.length; i++) {
				boolean validFlag = StringTool.isNull(aKeyArray[i]) == false;
				if (validFlag) {
					editor.putString(aKeyArray[i], aValueArray[i]); // 数据以Key-Value形式保存
				}
			}
			result = editor.commit();
		}
		return result;
	}

	public static boolean removeSharedData(final Context aMyCtx, final String aSharedKey) {
		boolean result = false;
		// Unlike the setters, this checks only for a null key, so a blank key is passed through to
		// remove.
		if (aMyCtx != null && aSharedKey != null) {
			SharedPreferences settings = aMyCtx.getSharedPreferences(G_sharedPreferencesName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.remove(aSharedKey);
			result = editor.commit();
		}
		return result;
	}
}
