/*
 * Wraps reads and writes of string values in private SharedPreferences files chosen by name. It
 * also provides an update throttle: needsUpdate keeps a millisecond timestamp in
 * "FILE_UPDATE_TIMESTAMP" and reports true at most once per two hours. A separate "update_flag" in
 * "FILE_UPDATE_PLUGIN_FLAG" counts as clear when it is "0" or absent.
 */
package com.cydatix.pluginhost.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class UpdatePrefs {
	
	public static void setPref(final Context cx, final String filename, final String key, final String value) {
    	final SharedPreferences prefs = cx.getSharedPreferences(filename, Context.MODE_PRIVATE);
    	final SharedPreferences.Editor ed = prefs.edit();
    	ed.putString(key, value);
    	// commit makes the value persisted before the method returns.
    	ed.commit();
    }
	
	public static void removePref(final Context cx, final String filename, final String key) {
    	final SharedPreferences prefs = cx.getSharedPreferences(filename, Context.MODE_PRIVATE);
    	final SharedPreferences.Editor ed = prefs.edit();
    	ed.remove(key);
    	ed.commit();
    }
    
    public static String getPref(final Context cx, final String filename, final String key) {
    	final SharedPreferences prefs = cx.getSharedPreferences(filename, Context.MODE_PRIVATE);
    	// Null means the key is absent.
    	return prefs.getString(key, null);
    }
	
	public static Map<String,?> getAllPrefs(final Context cx, final String filename){
		final SharedPreferences prefs = cx.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getAll();
    }
	/**
	 * Returns true and stores the current time on the first call, after at least two whole hours,
	 * or when the stored time lies in the future. Example: stored at 10:00, a call at 11:59 gives
	 * a diff of 7140000 ms, which is 1 hour, so false and the timestamp is kept; at 12:00 it is 2
	 * hours, so true.
	 */
	public static boolean needsUpdate(final Context cx) {
        final String lastUpdate = getPref(cx, "FILE_UPDATE_TIMESTAMP", "UPDATE_TIMESTAMP");
        boolean need = false;

        if (lastUpdate == null){
        	saveUpdateTimestamp(cx);
            need = true;
        }else{
        	// A stored value that is not a number makes Long.parseLong throw
        	// NumberFormatException.
        	final long diff = System.currentTimeMillis() - Long.parseLong(lastUpdate);
            // A diff of exactly 0 matches neither branch and returns false.
            if (diff > 0) {
            	final long hours = diff / (1000*3600);
            	
            	if (hours >= 2) {
            		saveUpdateTimestamp(cx);
            		need = true;
            	}
            }
            else if(diff < 0) {
            	// clock was set back: reset the timestamp and update
            	saveUpdateTimestamp(cx);
            	need = true;
            }
        }
        return need;
    }
	private static void saveUpdateTimestamp(final Context cx) {
		setPref(cx, "FILE_UPDATE_TIMESTAMP", "UPDATE_TIMESTAMP", System.currentTimeMillis()+"");
	}
	public static void resetUpdateFlag(final Context cx) {
		setPref(cx, "FILE_UPDATE_PLUGIN_FLAG", "update_flag", "0");
	}
	public static boolean isUpdateFlagClear(final Context cx) {
		// A flag never written defaults to "0", so it reads as clear.
		final String flag = cx.getSharedPreferences("FILE_UPDATE_PLUGIN_FLAG", Context.MODE_PRIVATE).getString("update_flag", "0");
		return flag.equals("0");
	}
}
