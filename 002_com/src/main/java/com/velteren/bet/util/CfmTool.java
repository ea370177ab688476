/*
 * Holds static helpers for per-lottery bet limits and sale state, keyed by lottery id strings.
 * Limits are fixed values chosen by lottery id or by LotteryTypeTool category checks. Sale state
 * is read from the shared AcpConfig.S_sellStatusMap.
 */
package com.velteren.bet.util;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;

import java.util.HashMap;

/** 
 * 最大倍数 追期
 * 竞彩足球/单场判断
 * 停售状态
 */
public class CfmTool {
	
	// 返回 {最大倍数, 最大追期}
	public static int[] getMaxBeiAndZhui(ParamBean param){
		
		// Defaults are {99, 100}, returned unchanged for a null param or an unmatched id. The
		// first matching branch wins, and most branches change only the multiple, keeping 100 as
		// the chase limit. A new array is built on each call.
		int[] MaxBei = {99,100};
		if(param != null){
			if(LotteryTypeTool.isSzc(param.lotteryId)){
				MaxBei[0]=500;
				MaxBei[1]=76;
			}else if("307".equals(param.lotteryId)||"301".equals(param.lotteryId)||"315".equals(param.lotteryId)){
				MaxBei[0]=1000;				
			}else if(LotteryTypeTool.isK3(param.lotteryId)){
				MaxBei[0]=500;
			}else if("309".equals(param.lotteryId)){
				MaxBei[0]=99;
			}else if("313".equals(param.lotteryId)){
				MaxBei[0]=2000;
			}else if("314".equals(param.lotteryId)){
				MaxBei[0]=2000;
				MaxBei[1]=200;
			}else if(LotteryTypeTool.isX115(param.lotteryId)){
				MaxBei[0]=2000;
			}else if("407".equals(param.lotteryId)||"406".equals(param.lotteryId)||"4601".equals(param.lotteryId)||"4501".equals(param.lotteryId)||"405".equals(param.lotteryId)||"470".equals(param.lotteryId)){
				MaxBei[0]=999999;
			}else if(LotteryTypeTool.isSfc(param.lotteryId)){
				MaxBei[0]=9999;							
		 	}
		}				
		return MaxBei;
	}

	//竞彩足球/单场
	public static boolean isJjyhByPlayType(ParamBean param){
        // Reads param.lotteryId directly, so param must not be null.
        return LotteryTypeTool.isJczq(param.lotteryId)
        		||LotteryTypeTool.isBjdc(param.lotteryId)
        		||"470".equals(param.lotteryId);
    } 

	public static <T> void addArrayToMap(HashMap<T,T> map,  T[] key, T[] value){
		// Pairs entries by position over the length of key, so value needs at least as many
		// elements; a repeated key keeps the later value.
		int len = key.length;
		for(int i =0;i<len;i++){
			map.put(key[i], value[i]);			
		}		
	}

	public static boolean isStopStatus(String lotteryId) {
		// Any id present in the map counts as stopped, whatever its value; a null or empty map
		// means normal sale for every id.
		if (AcpConfig.S_sellStatusMap != null && !AcpConfig.S_sellStatusMap.isEmpty()) {
			return AcpConfig.S_sellStatusMap.containsKey(lotteryId);
		}
		return false;// 正常销售
	}

	public static String getotteryStopStatus(String lotteryId) {
		String statusMsg = "";
		// Returns the second element of the stored array as the message, or an empty string when
		// the id is absent or the array has fewer than two elements.
		if (AcpConfig.S_sellStatusMap.containsKey(lotteryId)) {
			String[] stopInfo = AcpConfig.S_sellStatusMap.get(lotteryId);
			if (stopInfo.length > 1) {
				statusMsg = stopInfo[1];
			}
		}
		return statusMsg;
	}
}
