/*
 * Keeps small values in two private SharedPreferences files: one holds a single guide version, the
 * other holds floats under caller-chosen tags. Each method checks for a null context and returns a
 * fallback rather than touching storage, and writes use commit, which returns only once the write
 * is done.
 */
package com.cysabex.widget.leverage.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.velteren.common.util.StringTool;

public class SharedPreferencesDate {

	private final static String LEVERAGE_GUESS_GUIDE = "sharedPreferenceNameToLeverageGuessGuide";
	
	private final static String LEVERAGE_GUESS_GUIDE_KEY = "LeverageGuessGuideKey";
	
	private final static String LEVERAGE_GUESS_LIVE_TRACE_FILE = "leverageGuessLiveTraceFile";
	public static void saveGuideVersion(Context context, Integer guideVersion) {
		if (context != null) {
			SharedPreferences sharedPre = context.getSharedPreferences(
					LEVERAGE_GUESS_GUIDE, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPre.edit();
			editor.putInt(LEVERAGE_GUESS_GUIDE_KEY, guideVersion);
			editor.commit();
		}
	}

	/**
	 * Returns 0 when no version has been saved yet, but null when context is null.
	 */
	public static Integer getGuideVersion(Context context) {
		if (context != null) {
			SharedPreferences sharedPre = context.getSharedPreferences(
					LEVERAGE_GUESS_GUIDE, Context.MODE_PRIVATE);
			return sharedPre.getInt(LEVERAGE_GUESS_GUIDE_KEY, 0);
		}
		return null;
	}
	
	/**
	 * True when no version was saved yet or 0 was saved, and false for any other stored number.
	 */
	public static boolean  guideCheck(Context context){
		Integer guideCode =getGuideVersion(context);
		if(guideCode==0){
			return true;
		}else{
			return false;
		}
		
	}
	
	
	/**
	 * Returns leverOld when the tag has no stored value, but returns 0 for a null context or a tag
	 * that StringTool.isNotNull rejects.
	 */
	public static float getLeverageTopSharedData(Context context,  String tag,float leverOld) {
		
		if (context != null &&StringTool.isNotNull(tag)) {  
				SharedPreferences sharedPre =  context.getSharedPreferences(LEVERAGE_GUESS_LIVE_TRACE_FILE,Context.MODE_PRIVATE);  
				return  sharedPre.getFloat(tag,leverOld);  
			
		}  
		return 0;
	}
	
	
	/**
	 * Returns false without writing when the inputs are rejected; otherwise it returns commit's
	 * result.
	 */
	public static boolean setLeverageTopSharedData(Context context,String tag, float data){
		boolean flag  =  false;
		if (context != null &&StringTool.isNotNull(tag)) {  
			SharedPreferences sharedPre=context.getSharedPreferences(LEVERAGE_GUESS_LIVE_TRACE_FILE,Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor=sharedPre.edit();
			editor.putFloat(tag,data);
			flag = editor.commit();
		}  
		return flag;
	} 
	
	
}
