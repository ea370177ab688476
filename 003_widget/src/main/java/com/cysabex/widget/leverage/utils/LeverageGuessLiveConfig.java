/*
 * Holds the constants for the lever quiz: key strings, the integer result codes 0 to 3, and
 * relative endpoint paths. LeverageGuessInterfaceUtil appends those paths to the shared server
 * URL.
 */
package com.cysabex.widget.leverage.utils;

/**
 * 描述：足彩杠杆竞猜相关常量
 */
public class LeverageGuessLiveConfig {

//	杠杆
	public static final String LEVERAGE_RACE_ID = "leverageRaceId";
	public static final String LEVERAGE_OPTION_ID = "leverageOptionId";
	/**
	 * These codes are compared with LeverageGuessSubject.status in the detail view and with
	 * orderType when building record requests.
	 */
	public static final int IsCorrect = 1;			//选项正确
	public static final int IsWrong = 2;			//选项错误
	public static final int WaitingLottery = 0;		//等待开奖
	public static final int IsInvalid = 3;			//判断全走
	public static final String GUESS_JIAOYISUO_LEVERAGE_STATUS = "guess_jiaoyisuo_leverage_status";
	
	
//	杠杆URL
	//下注
		public static String S_leverageGuessUrl= "/quiz/lever/leverBet.do";
	//竞猜详情
		  public static  String S_leverageGuessDetailListUrl ="/quiz/lever/leverIndex.do";
	//竞猜记录
		  public static  String S_leverageGuessRecordListUrl ="/quiz/lever/queryLeverData.do";
	//竞猜记录详情
		  public static  String S_leverageGuessRecordDetailUrl ="/quiz/lever/queryLeverDataInfo.do";
		  
}
