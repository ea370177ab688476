/*
 * Static helpers for the bet confirmation screen. One gives the multiple and follow-issue limits
 * per lottery id, one decides the play-type routing, and one zips two arrays into a map.
 */
package com.cysabex.widget.main.tool;

import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import java.util.HashMap;

public class CfmTool {

    /**
     * 获取最大倍数和最大追号期数
     * @param paramBean
     * @return [0]:最大倍数 [1]:最大追号期数
     */
    public static int[] getMaxBeiAndZhui(ParamBean paramBean) {
        // Defaults are a maximum multiple of 99 and 100 follow issues. The first branch that
        // matches wins, so the order of checks decides the result for any id matching more than
        // one. Example: "314" gives {2000, 200}, while a null paramBean or an unknown id gives
        // {99, 100}.
        int[] data = new int[]{99, 100};
        if (null != paramBean) {
            // Number lotteries are the only case where both limits are raised.
            if (LotteryTypeTool.isSzc(paramBean.lotteryId)) {
                data[0] = 500;
                data[1] = 200;
            } else if ("307".equals(paramBean.lotteryId) || "301".equals(paramBean.lotteryId) || "315".equals(paramBean.lotteryId)) {
                data[0] = 1000;
            } else if (LotteryTypeTool.isK3(paramBean.lotteryId)) {
                data[0] = 500;
            } else if ("309".equals(paramBean.lotteryId)) {
                data[0] = 99;
            } else if ("313".equals(paramBean.lotteryId)) {
                data[0] = 2000;
            }else if ("314".equals(paramBean.lotteryId)) {
                data[0] = 2000;
                data[1] = 200;
            } else if (LotteryTypeTool.isX115(paramBean.lotteryId)) {
                data[0] = 2000;
            } else if ("407".equals(paramBean.lotteryId) || "406".equals(paramBean.lotteryId)
                    || "4601".equals(paramBean.lotteryId) || "4501".equals(paramBean.lotteryId)
                    || "405".equals(paramBean.lotteryId) || "470".equals(paramBean.lotteryId)) {
                // These ids get a multiple cap of 999999 and keep the default follow-issue limit.
                data[0] = 999999;
            } else if (LotteryTypeTool.isSfc(paramBean.lotteryId)) {
                data[0] = 9999;
            }
        }

        return data;
    }

    /**
     * 根据玩法类型判断是否走竞足元宝投注
     * @param paramBean
     * @return
     */
    public static boolean isJjyhByPlayType(ParamBean paramBean){
    	// A null paramBean throws NullPointerException. A null playType simply gives false.
    	return ("4077".equals(paramBean.playType)
				|| "4071".equals(paramBean.playType)
    			|| "4076".equals(paramBean.playType)
    			|| "4073".equals(paramBean.playType)
    			|| "4072".equals(paramBean.playType)
    			|| "4051".equals(paramBean.playType)
				|| "4054".equals(paramBean.playType)
                || "4053".equals(paramBean.playType));
    }

    /**
     * 将两个数组按下标一一对应放入map
     * @param hashMap
     * @param args 键数组
     * @param objs 值数组
     */
    public static <T> void addArrayToMap(HashMap<T, T> hashMap, T[] args, T[] objs) {
    	// The loop is bounded by args, so an objs array shorter than args throws
    	// ArrayIndexOutOfBoundsException. Duplicate keys keep the last value.
    	int count = args.length;
        for(int i=0; i<count; i++){
        	hashMap.put(args[i], objs[i]);
        }
    }
}
