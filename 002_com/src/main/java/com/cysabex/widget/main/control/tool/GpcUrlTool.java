/*
 * Builds request URLs for lottery data: each method joins AcpConfig.S_serverURL, an endpoint path
 * and name=value pairs, then hands the string to HttpParamTool.getResultUrl with mode 0 or 3. Most
 * parameter constants begin with '&', so the raw string has the form server + path +
 * "&gameId=...". Arguments are appended as given, and a null argument appended directly becomes
 * the text null.
 */
package com.cysabex.widget.main.control.tool;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

/**
 * 彩种的服务Url获取工具
 *
 */
public class GpcUrlTool {
	/**
	 * Endpoint paths, each appended straight after the server URL.
	 */
	public static final String G_openFileStr = "/info/open.do";	//开奖文件
	public static final String G_gameissueFileStr = "/support/gameissue.do";	//获取近期期次列表
	public static final String G_gamePlanTypePrizeStr = "/info/gamePlanTypePrize.do";	//获取加奖奖金
	public static final String G_trendYilouNewStr = "/support/numberChartKc.do";	//获取新的走势列表(带类型区分)
	public static final String G_klpkTrendStr = "/support/numberChartKLPK.do";	//获取快乐扑克3走势列表
	public static final String G_klpkRandomPlanContentStr = "/member/q/randomPlanContent.do";	//获取快乐扑克3选根据合买计划随机选择之前 返回该期方案内容列表
	public static final String G_klpkOpenRandomPlanStr = "/member/q/openRandomPlan.do";	//获取快乐扑克3选根据合买计划随机选择之后返回号码作为奖号
	public static final String G_prizeCmpList = "/support/xyscReward.do";	//奖金对比列表
	
	/**
	 * Parameter prefixes; each already includes the leading '&' and trailing '=', so only the
	 * value follows.
	 */
	public static final String G_ps = "&ps=";
	public static final String G_pn = "&pn=";
	public static final String G_gameId = "&gameId=";  //彩种id
	public static final String G_dateInterval = "&dateInterval=";
	public static final String G_playType = "&playType=";
	/**
	 * G_offset writes the size parameter, which getCurrentTermURL fills from its iOffset argument.
	 */
	public static final String G_offset = "&size=";
	public static final String G_currentType = "&type=";
	public static final String G_issueNo = "&issueNo=";

	public static final String G_restype="&resType=";
	
	
	/**
	 * 获取最近期次列表
	 * @return
	 */
	public static String getCurrentTermURL(String iLotteryType, String iOffset, String playType){
		// Each call builds a fresh local buffer, so the methods share no state besides
		// AcpConfig.S_serverURL.
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append(G_gameissueFileStr);
		bulletinURL.append(G_gameId);
		bulletinURL.append(iLotteryType);
		// Offset and play type are optional; with ("5", "10", null) the string passed on is server
		// + "/support/gameissue.do&gameId=5&size=10".
		if (StringTool.isNotNull(iOffset) == true){
			bulletinURL.append(G_offset);
			bulletinURL.append(iOffset);
		}
		if (StringTool.isNotNull(playType) == true){
			bulletinURL.append(G_currentType);
			bulletinURL.append(playType);
		}
		return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
	}	
	
	/**
	 * 获取加奖奖金信息
	 * @return
	 */
	public static String getjiajiangURL(String iLotteryType){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append(G_gamePlanTypePrizeStr);
		bulletinURL.append(G_gameId);
		bulletinURL.append(iLotteryType);
		// resType is fixed for this request, so only the lottery id varies.
		bulletinURL.append(G_restype);	
		bulletinURL.append("5");			//表示获取加奖奖金
		return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
	}
	
	/**
	 * 最新开奖信息(开奖文件路径)
	 * @param iLotteryType
	 * @param qishu
	 * @return
	 */
	public static String getLastTermListURL(String iLotteryType, String qishu){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append(G_openFileStr);
		bulletinURL.append(G_gameId);
		bulletinURL.append(iLotteryType);
		// Page number is fixed at 1 and qishu sets the page size, so qishu controls how many
		// entries the first page holds.
		bulletinURL.append(G_pn);
		bulletinURL.append("1");
		bulletinURL.append(G_ps);
		bulletinURL.append(qishu);
		return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
	}
	
	/**
	 * 获取带类型区分的走势列表
	 * @param iLotteryType 彩种类型
	 * @param type： 0.红球蓝球区分(zstType) 1.遗漏区分(zstTypeName) 2.冷热区分(lrType)
     * @param interval 直接追加到url中的区间参数
     * @param iZstType 走势类型的值
     * @param iInteralType 一天中某段时间的区间，为空时不追加
	 * @return
	 */
	public static String getNewYilouListURL(String iLotteryType, int type, 
			String interval, String iZstType, String iInteralType){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append(G_trendYilouNewStr); //获取带类型的走势列表
		bulletinURL.append(G_gameId);
		bulletinURL.append(iLotteryType);
		bulletinURL.append(G_currentType);
		bulletinURL.append(type);
		// interval is appended raw, so the caller supplies its own "&name=" prefix.
		bulletinURL.append(interval);
		// type picks the name for iZstType: type 1 with iZstType "3" adds "&type=1" + interval +
		// "&zstTypeName=3"; any type outside 0 to 2 adds no name, leaving the value directly after
		// interval.
		switch(type){
		case 0:	//红球 蓝球区分
			bulletinURL.append("&zstType=");
			break;
		case 1:	//遗漏区分
			bulletinURL.append("&zstTypeName=");
			break;
		case 2:	//冷热区分
			bulletinURL.append("&lrType=");
			break;
		default:
			break;
		}
		bulletinURL.append(iZstType);
		if(StringTool.isNotNull(iInteralType))  //一天中某段时间的走势
		{
			bulletinURL.append("&winNumberInterval=");
			bulletinURL.append(iInteralType);
		}
		return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
	}
	
	/**
	 * 热号冷号的走势图
	 * @param iLotteryType
	 * @param type
	 * @param interval
	 * @param iZstType
	 * @return
	 */
	public static String getHotTrendListURL(String iLotteryType, int type, String interval, String iZstType){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append(G_trendYilouNewStr); //获取带类型的走势列表
		bulletinURL.append(G_gameId);
		bulletinURL.append(iLotteryType);
		bulletinURL.append(G_currentType);
		bulletinURL.append(type);
		bulletinURL.append(G_dateInterval);
		bulletinURL.append(interval);
		// The lrType name is used for every type value, unlike getNewYilouListURL, and interval
		// gets its own dateInterval prefix here.
		bulletinURL.append("&lrType=");
		bulletinURL.append(iZstType);
		return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
	}
	
	/**
	 * 展示禁用内容占位view
	 * @param gameId
	 * @return
	 */
	public static String getDisableConURL(String gameId){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append("/info/disableContent.do");
		// The raw string is server + "/info/disableContent.do&gameId=" + gameId; a null id is
		// written as null.
		bulletinURL.append("&gameId="+gameId);
		
		return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);
	}
	
	public static String getDisablePlayURL(String gameId){
		
		StringBuffer url = new StringBuffer();
		url.append(AcpConfig.S_serverURL);
		// Unlike getDisableConURL the path ends in '?', so the result reads
		// "disablePlay.do?&gameId=...".
		url.append("/info/disablePlay.do?");
		url.append("&gameId="+gameId);
		
		return HttpParamTool.getResultUrl(url.toString(), 0);
	}
	
	/**
	 * 奖金对比列表
	 * @param gameId 彩种ID
	 * @param playType 玩法ID
	 * @param date
	 * @param nextDay
	 * @return
	 */
	public static String getPrizeCmpListUrl(String gameId, String playType, String date, String nextDay){
		StringBuffer prizeCmpUrl = new StringBuffer();
		prizeCmpUrl.append(AcpConfig.S_serverURL);
		prizeCmpUrl.append(G_prizeCmpList);
		prizeCmpUrl.append(G_gameId);
		prizeCmpUrl.append(gameId);
		prizeCmpUrl.append(G_playType);
		prizeCmpUrl.append(playType);
		prizeCmpUrl.append("&date=");
		prizeCmpUrl.append(date);	
		// nextDay is optional while date is always appended; this URL uses mode 3 rather than 0.
		if (StringTool.isNotNull(nextDay) == true){
			prizeCmpUrl.append("&nextDay="+nextDay);
		}
		
		return HttpParamTool.getResultUrl(prizeCmpUrl.toString(), 3);
	}
	
	/**
	 * 走势图
	 * @param gameId 游戏ID
	 * @param qishu 期数
	 * @param playType 玩法类型
	 * @return
	 */
	public static String getNumberChartXykcURL(String gameId, int qishu, String playType){
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append("/support/numberChartXykc.do?");
		bulletinURL.append("gameId=");
		bulletinURL.append(gameId);
		// type is fixed at 0, and qishu is written twice, as both dateInterval and
		// winNumberInterval; with qishu 30 both read 30.
		bulletinURL.append("&type=0");
		bulletinURL.append(G_dateInterval);
		bulletinURL.append(qishu);
		bulletinURL.append("&zstType=");
		bulletinURL.append(playType);
		bulletinURL.append("&winNumberInterval=");
		bulletinURL.append(qishu);

		return HttpParamTool.getResultUrl(bulletinURL.toString(), 3);
	}
	
	/**
	 * 获取遗漏走势
	 * @param iLotteryType 彩种
	 * @param type 
	 * @param interval 期次
	 * @param iZstType  
	 * @return
	 */
	public static String getYiLouTrendListURL(String iLotteryType, int type,
			String interval, String iZstType) {
		// Same shape as getNewYilouListURL with type 1 naming, but zstTypeName is used whatever
		// type is, and no time-of-day interval is added.
		return HttpParamTool.getResultUrl(AcpConfig.S_serverURL + GpcUrlTool.G_trendYilouNewStr + GpcUrlTool.G_gameId
				+ iLotteryType + G_currentType + type + interval + "&zstTypeName=" + iZstType, 0);
	}
	
	/**
	 * 获取快乐扑克3走势
	 * @param iLotteryType 彩种
	 * @param type 走势类型
	 * @param interval 期次
	 * @param pn
	 * @param ps
	 * @return
	 */
	public static String getKlpkTrendListURL(String iLotteryType, String type,
			String interval,String pn,String ps) {
		// type is a string here, unlike the int taken by the other trend methods.
		StringBuilder omitURL = new StringBuilder();
		omitURL.append(AcpConfig.S_serverURL);
		omitURL.append(GpcUrlTool.G_klpkTrendStr);
		omitURL.append(GpcUrlTool.G_gameId);
		omitURL.append(iLotteryType);
		omitURL.append(GpcUrlTool.G_currentType);
		omitURL.append(type);
		omitURL.append(G_dateInterval);
		omitURL.append(interval);
		// pn and ps are added only when non-empty; with pn "2" and ps "20" the string ends
		// "&pn=2&ps=20".
		if(StringTool.isNotNull(pn)){
			omitURL.append("&pn=");
			omitURL.append(pn);
		}
		if(StringTool.isNotNull(ps)){
			omitURL.append("&ps=");
			omitURL.append(ps);
		}
		return HttpParamTool.getResultUrl(omitURL.toString(), 3);
	}
	
	/**
	 * 获取快乐扑克三选根据合买计划随机选择之前 返回该期方案内容列表
	 * @param iLotteryType 彩种
	 * @return
	 */
	public static String getKlpkRandomPlanURL(String iLotteryType) {
		return HttpParamTool.getResultUrl(AcpConfig.S_serverURL+G_klpkRandomPlanContentStr + G_gameId
				+ iLotteryType , 3);
	}
	
	/**
	 * 获取快乐扑克三选根据合买计划随机选择之后返回号码作为奖号
	 * @param iLotteryType 彩种
	 * @return
	 */
	public static String getKlpkRandomOpenURL(String iLotteryType,String issuo) {
		// issuo is appended after "&issueNo="; both random-plan URLs use mode 3.
		return HttpParamTool.getResultUrl(AcpConfig.S_serverURL+G_klpkOpenRandomPlanStr + G_gameId
				+ iLotteryType + G_issueNo + issuo, 3);
	}
}
