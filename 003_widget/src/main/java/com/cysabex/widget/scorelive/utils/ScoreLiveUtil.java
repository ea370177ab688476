/*
 * Static helpers for the score screens: starting activities with extras, reading JSON fields,
 * converting date text to epoch milliseconds, throttling clicks and normalizing null or blank
 * strings. isFastClick keeps the only state, one timestamp shared by all callers.
 */
package com.cysabex.widget.scorelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ScoreLiveUtil {

	/**
	 * 界面跳转工具类
	 * @param currentClass	：当前界面的类
	 * @param targetKey		：目标界面获得的参数 key
	 * @param targetValue	：目标界面获得的参数 value
	 * @param targetClass	：目标界面
	 */
	public static void forwardTarget (Activity currentClass,String targetValue,String targetKey,String targetValue2,String targetKey2, Class<?> targetClass){
		Intent intent = new Intent();
	    intent.setClass(currentClass, targetClass);
	    intent.putExtra(targetKey, targetValue);
	    intent.putExtra(targetKey2, targetValue2);
		currentClass.startActivity(intent);
	}
	
	public static void gotoAct(Context context,Class<?> clz,String key,Bundle bundle){
		Intent intent=new Intent(context,clz);
		// The whole Bundle goes in as one extra under key, so the target reads it with
		// getBundleExtra(key), not from its top-level extras.
		intent.putExtra(key, bundle);
		context.startActivity(intent);
	}
	
	/**
	 * json内容不能为空
	 * @param JsonObject
	 * @param str
	 * @return
	 */
	public static String getJSONNotNull(JSONObject JsonObject,String str){
		return  JsonObject.optString(str, "");
	}
	
	/**
	 * 把时间转换为毫秒数
	 * @param time
	 * @param format
	 * @return
	 */
	public static String getMillisecond(String time, String format) {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat(format);
		String times = "";
		try {
			Date date = sdf.parse(time);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			times = Long.toString(c.getTimeInMillis());
		} catch (ParseException e) {}
		return times;
	}
	/**
	 * 默认格式为 yyyy-MM-dd
	 * @param time
	 * @return
	 * 把时间转换为毫秒数
	 */
	public static String getMillisecond(String time) {
		String format = "yyyy-MM-dd"; // 默认格式
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat(format);
		String times = "";
		try {
			Date date = sdf.parse(time);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			times = Long.toString(c.getTimeInMillis());
		} catch (ParseException e) {}
		return times;
	}

	/**防快速点击
	 * @param restrictTime 设置此次点击多少时间以内的判为快速点击
	 */
	private static long lastClickTime;
	public static boolean isFastClick(long restrictTime) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// With restrictTime 1000 and an accepted click at time t, a click at t+400 returns true
		// without moving the base, while one at t+1200 returns false and becomes the new base; a
		// zero or negative gap counts as not fast.
		if (0 < timeD && timeD < restrictTime) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	/**
	 * @param str
	 * @return null 转换成空值
	 */
	public static String getNonNullStr(String str) {
		return (str != null ) ? str.trim() : "" ;
	}
	
	/**
	 * @param str
	 * @param replaceStr 把空值替换成replaceStr
	 * @return
	 */
	public static String getNotNullStr(String str,String replaceStr) {
		return (isNotNull(str)) ? str.trim() : replaceStr;
	}
	
	public static boolean isNotNull(String str) {
		// Blank text and the literal word null, after trimming, count as empty too.
		return (str != null &&(!"".equals(str.trim())) && (!"null".equals(str.trim()))); 
	}
}
