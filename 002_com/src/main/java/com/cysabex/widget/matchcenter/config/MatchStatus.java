/*
 * Match status codes for both sports, plus their Chinese labels. Football uses 0–4 for stages up
 * to extra time, and -1 or -10 to -14 for completed or disrupted matches. Basketball uses 50–55,
 * 61–70 for overtimes, and -50 to -55. Each getter fills its own SparseArray on its first call and
 * reuses it, and a code absent from that map returns null.
 */
package com.cysabex.widget.matchcenter.config;

import android.util.SparseArray;

public class MatchStatus {
	public static final int NOT_START = 0 ; //未开赛
	
	public static final int FIRST_HALF = 1 ; //上半场
	
	public static final int HALF_TIME = 2 ; //中场休息
	
	public static final int SECOND_HALF = 3 ; //下半场
	
	public static final int EXTRA_TIME = 4 ; //加时
	
	/**
	 * Basketball codes start at 50, so they never overlap the football codes 0–4 or the football
	 * negatives -1 to -14.
	 */
	public static final int BK_NO_START = 50;//篮球未开赛
	
	public static final int BK_ONE_QUARTER = 51;//篮球第一节
	
	public static final int BK_TWO_QUARTER = 52;//篮球第二节
	
	public static final int BK_THREE_QUARTER = 53;//篮球第三节
	
	public static final int BK_FOUR_QUARTER = 54;//篮球第四节
	
	public static final int BK_HALF_TIME = 55;//篮球中场
	
	/**
	 * The nth overtime is 60 + n, so the third overtime is 63; ten overtimes are the most that
	 * have codes.
	 */
	public static final int BK_OVER_TIME_1 = 61;//篮球一次加时
	
	public static final int BK_OVER_TIME_2 = 62;//篮球两次加时
	
	public static final int BK_OVER_TIME_3 = 63;//篮球三次加时
	
	public static final int BK_OVER_TIME_4 = 64;//篮球四次加时
	
	public static final int BK_OVER_TIME_5 = 65;//篮球五次加时
	
	public static final int BK_OVER_TIME_6 = 66;//篮球六次加时
	
	public static final int BK_OVER_TIME_7 = 67;//篮球七次加时
	
	public static final int BK_OVER_TIME_8 = 68;//篮球八次加时
	
	public static final int BK_OVER_TIME_9 = 69;//篮球九次加时
	
	public static final int BK_OVER_TIME_10 = 70;//篮球十次加时
	
	public static final int WAIT_CONFIRM = -11 ; //待定
	
	public static final int CANCELED = -10 ; //取消
	
	public static final int DELAYED = -14 ; //延期
	
	public static final int INTERRUPT = -13 ; //中断
	
	public static final int ABORTION = -12 ; //腰斩
	
	public static final int BK_WAIT_CONFIRM = -54 ; //待定
	
	public static final int BK_CANCELED = -51 ; //取消
	
	public static final int BK_DELAYED = -52 ; //延期
	
	public static final int BK_INTERRUPTED = -53 ; //中断
	
	public static final int BK_ABORTION = -55 ; //腰斩
	
	public static final int COMPLETE = -1 ; //完场
	
	/**
	 * Completion is -1 for football and -50 for basketball, so a completion check must use the
	 * constant for the right sport.
	 */
	public static final int BK_COMPLETED = -50;//篮球已完场

	/**
	 * Stays null until getStatusDesc first runs; only football codes are put in it.
	 */
	private static SparseArray<String> statusDescMap;

	private static SparseArray<String> bkStatusDescMap;

	/**
	 * Example: getStatusDesc(2) returns "中场休息", while getStatusDesc(51) returns null because
	 * basketball codes exist only in the other map.
	 */
	public static final String getStatusDesc(int matchStatus) {
		if (MatchStatus.statusDescMap == null) {
			MatchStatus.statusDescMap = new SparseArray<String>();
			MatchStatus.statusDescMap.put(MatchStatus.NOT_START, "未开赛");
			MatchStatus.statusDescMap.put(MatchStatus.FIRST_HALF, "上半场");
			MatchStatus.statusDescMap.put(MatchStatus.HALF_TIME, "中场休息");
			MatchStatus.statusDescMap.put(MatchStatus.SECOND_HALF, "下半场");
			MatchStatus.statusDescMap.put(MatchStatus.EXTRA_TIME, "加时");
			
			MatchStatus.statusDescMap.put(MatchStatus.WAIT_CONFIRM,"待定");
			MatchStatus.statusDescMap.put(MatchStatus.ABORTION,"夭折");
			MatchStatus.statusDescMap.put(MatchStatus.INTERRUPT,"中断");
			MatchStatus.statusDescMap.put(MatchStatus.DELAYED,"延期");
			
			MatchStatus.statusDescMap.put(MatchStatus.COMPLETE,"完场");
			MatchStatus.statusDescMap.put(MatchStatus.CANCELED,"取消");
		}
		return MatchStatus.statusDescMap.get(matchStatus);
	}
	
	/**
	 * Example: getBKStatusDesc(63) returns "加时", the same label as every overtime code from 61 to
	 * 70, so the label does not say which overtime. getBKStatusDesc(3) returns null.
	 */
	public static final String getBKStatusDesc(int matchStatus) {
		if (MatchStatus.bkStatusDescMap == null) {
			MatchStatus.bkStatusDescMap = new SparseArray<String>();
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_NO_START, "未开赛");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_ONE_QUARTER, "第一节");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_TWO_QUARTER, "第二节");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_THREE_QUARTER, "第三节");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_FOUR_QUARTER, "第四节");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_HALF_TIME, "中场");
			
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_COMPLETED, "完场");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_CANCELED, "取消");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_DELAYED, "推迟");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_INTERRUPTED, "中断");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_WAIT_CONFIRM, "待定");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_ABORTION, "夭折");
			
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_1, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_2, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_3, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_4, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_5, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_6, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_7, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_8, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_9, "加时");
			MatchStatus.bkStatusDescMap.put(MatchStatus.BK_OVER_TIME_10, "加时");
		}
		return MatchStatus.bkStatusDescMap.get(matchStatus);
	}
}
