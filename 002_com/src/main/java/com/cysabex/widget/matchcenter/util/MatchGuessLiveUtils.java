/*
 * Reads and writes guess-live settings in the private SharedPreferences file GuessLiveTraceFile,
 * keyed by the constants below. Every method first rejects a null Context or a key that
 * StringTool.isNotNull rejects.
 */
package com.cysabex.widget.matchcenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velteren.common.util.StringTool;

/**
 * 竞猜直播工具类
 */
public class MatchGuessLiveUtils {
	// 偏好设置文件名
	private static final String GUESS_LIVE_TRACE_FILE = "GuessLiveTraceFile";
	
	public static final String DEFAULT_GUESS_ALL_Foucs = "default_guess_all_foucs";
	public static final String DEFAULT_GUESS_ALL_ODDS = "default_guess_all_odds";
	public static final String DEFAULT_GUESS_ALL_CONCEDE = "default_guess_all_concede";
	public static final String DEFAULT_GUESS_ALL_SIZE = "default_guess_all_size";

	//投注事件相关
	public static final String LAST_BET_BEANS = "last_bet_bean";
	
	/**
	 * Returns null for bad input and "" for a key that was never stored.
	 */
	public static String getSharedData(Context mContext, String key) {
		if (mContext == null || !StringTool.isNotNull(key)) {
			return null;
		}
		String preferenceFile = GUESS_LIVE_TRACE_FILE;
		SharedPreferences pre = mContext.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
		return pre.getString(key, "");
	}
	
	/**
	 * Bad input returns 0 rather than defaultTime. This reads the file ACP_UserTrack, not
	 * GuessLiveTraceFile, so it does not see values written by the Long setter below.
	 */
	public static long getSharedData(Context mContext, String key, long defaultTime) {
		if (mContext == null || !StringTool.isNotNull(key)) {
			return 0;
		}
		String preferenceFile = "ACP_UserTrack";
		SharedPreferences pre = mContext.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
		return pre.getLong(key, defaultTime);
	}
	
	/**
	 * commit() writes synchronously and returns whether the write succeeded.
	 */
	public static boolean setSharedData(Context mContext, String key,
            String value) {
		//当参数不合理时,直接返回false
        if (mContext == null || !StringTool.isNotNull(key)) {
            return false;
        }
        String preferenceFile = GUESS_LIVE_TRACE_FILE;
        SharedPreferences pre = mContext.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putString(key, value);
        return edit.commit();
    }
	
	/**
	 * Unboxes value, so it needs a non-null Long.
	 */
	public static boolean setSharedData(Context mContext, String key,
            Long value) {
		//当参数不合理时,直接返回false
        if (mContext == null || !StringTool.isNotNull(key)) {
            return false;
        }
        String preferenceFile = GUESS_LIVE_TRACE_FILE;
        SharedPreferences pre = mContext.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putLong(key, value);
        return edit.commit();
    }
	
}
