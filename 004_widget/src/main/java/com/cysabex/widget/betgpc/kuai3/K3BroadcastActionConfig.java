/*
 * Intent action strings used by the Kuai3 screens to broadcast draw state, draw results, switches
 * between play types and modes, bet amount changes and missing-value updates. A receiver's
 * IntentFilter matches only the exact string, so senders and receivers have to use the same
 * constant.
 */
package com.cysabex.widget.betgpc.kuai3;

//快3使用的广播action
public interface K3BroadcastActionConfig {
	public static final String KJ_ING_ACTION = "com.betgpc.kuai3.kj_ing";
	public static final String KJ_DEADTIME_ACTION = "com.betgpc.kuai3.kj_deadtime";
	//开奖结果
	public static final String KJ_HAOMA_ACTION = "com.betgpc.kuai3.kjhaoma";
	//二不同号和三不同号切换
	public static final String RX2_RX3_EXCHANGE_ACTION = "com.betgpc.kuai3.rx_change";
	public static final String WRJD_EXCHANGE_ACTION = "com.betgpc.kuai3.wrjd_exchange";	
	public static final String CQ_CHANGE_ACTION = "com.betgpc.kuai3.cq_change";	
	//玩法类型切换
	public static final String PLAY_TYPE_CHANGE_ACTION = "com.betgpc.kuai3.playtype_change";	
	//当投注额改变
	public static final String BET_TXT_CHANGE_ACTION = "com.betgpc.kuai3.txt_change";	
	//遗漏值更新
	public static final String YILOU_UPDATE_ACTION = "com.betgpc.kuai3.yilou_update";
}
