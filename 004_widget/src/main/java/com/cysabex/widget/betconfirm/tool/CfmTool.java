/*
 * Static helpers for the bet confirmation flow. They give the multiple and issue-count limits for
 * a lottery ID, classify play types, copy paired arrays into a map and check the shared
 * sell-status map in AcpConfig. isLotteryStop shows the stop text only after isStopStatus has
 * confirmed the ID is present in that map.
 */
package com.cysabex.widget.betconfirm.tool;

import android.content.Context;

import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

public class CfmTool {
	
	/**
	 * Returns {maxMultiple, maxIssues}; the first matching branch wins, and a null paramData or
	 * unmatched ID keeps {99, 100}. Only the number-lottery branch and ID 314 change the issue
	 * cap, e.g. 314 gives {2000, 200}.
	 */
	public static int[] getMaxBeiAndZhui(ParamBean paramData){
		//倍数，追期
		int[] maxBeiAndZhuiAer = new int[] {99, 100};
		
		if(paramData != null){
			if(LotteryTypeTool.isSzc(paramData.lotteryId)){
				maxBeiAndZhuiAer[0] = 500;
				maxBeiAndZhuiAer[1] = 76;
			}else if("307".equals(paramData.lotteryId) || "301".equals(paramData.lotteryId) || "315".equals(paramData.lotteryId)){
				maxBeiAndZhuiAer[0] = 1000;
			}else if(LotteryTypeTool.isK3(paramData.lotteryId)){
				//K3最大倍数
				maxBeiAndZhuiAer[0] = 500;
			}else if("309".equals(paramData.lotteryId)){
				maxBeiAndZhuiAer[0] = 99;
			}else if("313".equals(paramData.lotteryId)){
				maxBeiAndZhuiAer[0] = 2000;
			}else if("314".equals(paramData.lotteryId)){
				//最大倍数和最大追期
				maxBeiAndZhuiAer[0] = 2000;
				maxBeiAndZhuiAer[1] = 200;
			}else if(LotteryTypeTool.isX115(paramData.lotteryId)){
				maxBeiAndZhuiAer[0] = 2000;
			}else if("407".equals(paramData.lotteryId) || "406".equals(paramData.lotteryId) || "4601".equals(paramData.lotteryId) || "4501".equals(paramData.lotteryId) || "405".equals(paramData.lotteryId) || "470".equals(paramData.lotteryId)){
				maxBeiAndZhuiAer[0] = 999999;
			}else if(LotteryTypeTool.isSfc(paramData.lotteryId)){
				//胜负彩最大倍数
				maxBeiAndZhuiAer[0] = 9999;
			}
		}
		
		return maxBeiAndZhuiAer;
	}
	
	/**
	 * 按照玩法判断是否为竞彩、北单类投注
	 * @param paramData
	 * @return
	 */
	public static boolean isJjyhByPlayType(ParamBean paramData){
		// paramData must not be null, since lotteryId is read without a check.
		return LotteryTypeTool.isJczq(paramData.lotteryId) || LotteryTypeTool.isBjdc(paramData.lotteryId) || "470".equals(paramData.lotteryId);
	}

	
	/**
	 * Loops over key.length, so value must be at least as long; a repeated key keeps its last
	 * value.
	 */
	public static <T> void addArrayToMap(HashMap<T, T> map, T[] key, T[] value){
		final int arrayLength = key.length;
		for(int i = 0; i < arrayLength; i++){
			map.put(key[i], value[i]);
		}
	}
	
	/**
	 * 判断是否有停售提示
	 * @param context
	 * @param lotteryId
	 * @return
	 */
	public static boolean isLotteryStop(Context context, String lotteryId){
		// Returns true, after showing a dialog, only when the ID is in the map and its stop text
		// is non-empty.
		boolean isStop = false;
		if(isStopStatus(lotteryId)){
			String stopText = getotteryStopStatus(lotteryId);
			if(StringTool.isNotNull(stopText)){
				CustomDialog.Displaydialog(context, stopText);
				isStop = true;
			}
		}
		return isStop;
	}
	
	/**
	 * 判断彩种是否停售
	 */
	public static boolean isStopStatus(String lotteryId) {
		boolean isContains = false;
		// A null or empty map counts as nothing stopped.
		if(AcpConfig.S_sellStatusMap != null && !AcpConfig.S_sellStatusMap.isEmpty()){
			if(AcpConfig.S_sellStatusMap.containsKey(lotteryId)){
				isContains = true;
			}
		}
		return isContains;
	}
	
	/**
	 * 获取彩种停售的提示
	 */
	public static String getotteryStopStatus(String param_lotteryId) {
		String statusText = "";
		// The map is read without a null check, so callers check isStopStatus first as
		// isLotteryStop does.
		if(AcpConfig.S_sellStatusMap.containsKey(param_lotteryId)){
			String[] arrStr = AcpConfig.S_sellStatusMap.get(param_lotteryId);
			// The message is the second array element; a one-element array yields an empty string.
			if(arrStr.length > 1){
				statusText = arrStr[1];
			}
		}
		return statusText;
	}
}
