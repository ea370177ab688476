/*
 * Builds the request URLs the lottery widget sends to its server: current issues, recent draws,
 * number and trend charts, bonus and prize data, disabled plays, and the K3 and poker endpoints.
 * Each static method starts from AcpConfig.S_serverURL, appends an endpoint path, and then appends
 * '&name=value' pairs. Some pairs are added only when StringTool.isNotNull accepts the value.
 * Every method passes the finished string to HttpParamTool.getResultUrl with mode 0 or 3 and
 * returns what that call gives back. The class keeps no state beyond its string constants.
 */
package com.cysabex.widget.betgpc.common;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

/**
 *  body中部 : URL拼接的中间部分
 */
public class GpcUrlTool
{
    /**URL中控制参数部分：gameId=，拼接在地址后面*/
	public static final String G_gameId="&gameId=";
	/**URL中控制参数部分：size=，拼接在地址后面*/
	public static final String G_offset = "&size=";
	/**URL中控制参数部分：type=，拼接在地址后面*/
	public static final String G_currentType = "&type=";
	/**URL中控制参数部分：resType=*/
	public static final String G_restype = "&resType=";
	
	
	/**
	 * Endpoint paths are appended straight after AcpConfig.S_serverURL and contain no '?'. The
	 * parameter constants above, each starting with '&', follow them directly.
	 */
	public static final String G_gameissueFileStr = "/support/gameissue.do";
	public static final String G_openFileStr = "/info/open.do";
	public static final String G_trendYilouNewStr = "/support/numberChartKc.do";
	public static final String G_k3yilou = "/support/numberchartk3.do";
	public static final String G_k3HgImg = "/support/queryheguanpic.do";
	//K3押注比例
	public static final String G_k3betbuli = "/support/betpercentk3.do";
	//快乐扑克押注比例
	public static final String G_klpkbetBili = "/support/betpercentk3.do";
	
	
	/** 以下字段是带分页的url参数*/
	public static final String G_pn = "&pn=";
	/**
	 * This is the page-size partner of G_pn. getK3KjlistURL and getKlpkTrendListURL append both,
	 * while getLastTermListURL fixes pn to 1 and puts qishu here.
	 */
	public static final String G_ps = "&ps=";

	/**
	 * getK3BetBiliURL adds this only when issueNo is non-empty, but getKlpkBetBiliURL and
	 * getKlpkRandomOpenURL always add it.
	 */
	public static final String G_issueNo = "&issueNo=";
	//趋势用
	public static final String G_dateInterval = "&dateInterval=";
	//玩法类型
	public static final String G_playType = "&playType=";
	//派奖说明
	public static final String G_prizeCmpList = "/support/xyscReward.do";

	//加奖信息
	public static final String G_gamePlanTypePrizeStr = "/info/gamePlanTypePrize.do";

	//快乐扑克开奖统计
	public static final String G_klpkKJTongJi = "/support/klpkopenplan.do";
	//快乐扑克走势
	public static final String G_klpkTrendStr = "/support/numberChartKLPK.do";

	//快乐扑克查看方案
	public static final String G_klpkRandomPlanContentStr = "/member/q/randomPlanContent.do";
	//快乐扑克随机开奖
	public static final String G_klpkOpenRandomPlanStr = "/member/q/openRandomPlan.do";


	/** 获取当前彩期 */
	public static String getCurrentTermURL(String iLotteryType ,String iOffset,String playType)
	{
		// gameId is always written, while size (filled from iOffset) and type are each added only
		// when StringTool.isNotNull passes. For example, iLotteryType "10", iOffset null and
		// playType "2" give the server URL plus "/support/gameissue.do&gameId=10&type=2", which
		// then goes through getResultUrl with mode 0.
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		bulletinURL.append(GpcUrlTool.G_gameissueFileStr);
		bulletinURL.append(GpcUrlTool.G_gameId);// interfaceName 1
		bulletinURL.append(iLotteryType);// interfaceValue 1  
		
		if (StringTool.isNotNull(iOffset)) {
			bulletinURL.append(GpcUrlTool.G_offset);// interfaceName 2
			bulletinURL.append(iOffset);// interfaceValue 2
		}
		
		if (StringTool.isNotNull(playType)) {
			bulletinURL.append(GpcUrlTool.G_currentType);// interfaceName 3
			bulletinURL.append(playType);// interfaceValue 3
		}
				
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}

	

	public static String getjiajiangURL(String iLotteryType ) {
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		// This is the bonus-information request that JiajiangTool sends and parses with
		// JiajiangParser.
		bulletinURL.append(GpcUrlTool.G_gamePlanTypePrizeStr);
		bulletinURL.append(GpcUrlTool.G_gameId);// interfaceName 1
		bulletinURL.append(iLotteryType);// interfaceValue 1
		
		bulletinURL.append(GpcUrlTool.G_restype);// interfaceName 2
		// resType is a fixed 5 and is not taken from a parameter, so every bonus query carries the
		// same value.
		bulletinURL.append("5");// interfaceValue 2
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}



	/**
	 * 获取最近开奖列表
	 * @param iLotteryType
	 * @param qishu
	 * @return
	 */
	public static String getLastTermListURL(String iLotteryType ,String qishu)
	{
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		bulletinURL.append(GpcUrlTool.G_openFileStr);
		bulletinURL.append(GpcUrlTool.G_gameId);// interfaceName 1
		bulletinURL.append(iLotteryType);// interfaceValue 1  
		
		// This always asks for page 1 and uses qishu as the page size. qishu is appended without a
		// check, so a null value is written as the text "null" by StringBuffer.append.
		bulletinURL.append(GpcUrlTool.G_pn);// interfaceName 2
		bulletinURL.append("1");// interfaceValue 2
		
		bulletinURL.append(GpcUrlTool.G_ps);// interfaceName 3
		bulletinURL.append(qishu);// interfaceValue 3
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}
	/** 获取新的号码走势列表URL */
	public static String getNewYilouListURL(String iLotteryType, int type, String interval,String zstType,String winNumberInterval)
	{
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		bulletinURL.append(GpcUrlTool.G_trendYilouNewStr);
		bulletinURL.append(GpcUrlTool.G_gameId);// interfaceName 1
		bulletinURL.append(iLotteryType);// interfaceValue 1
		bulletinURL.append(GpcUrlTool.G_currentType);// interfaceName 2
		bulletinURL.append(type);// interfaceValue 2
		// interval gets no parameter name of its own and is glued straight after the type value.
		// The caller must therefore put any leading '&name=' inside the string itself.
		bulletinURL.append(interval);
		
		// The numeric type also chooses the name that zstType is sent under: 0 gives zstType, 1
		// gives zstTypeName and 2 gives lrType. For any other type no name is written, so for type
		// 3 the query reads '&type=3', then interval, then the zstType value with nothing in
		// between.
		switch(type)
		{
			case 0:
				bulletinURL.append("&zstType=");// interfaceName 3
				break;
			case 1:
				bulletinURL.append("&zstTypeName=");// interfaceName 3
				break;
			case 2:
				bulletinURL.append("&lrType=");// interfaceName 3
				break;
			default:
				break;
		}
		bulletinURL.append(zstType);// interfaceValue 3
		// winNumberInterval is optional and is left out whenever StringTool.isNotNull rejects it.
		if(StringTool.isNotNull(winNumberInterval)){		
			bulletinURL.append("&winNumberInterval=");
			bulletinURL.append(winNumberInterval);
		}
		
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}
	/** 获取热温冷趋势列表URL */
	public static String getHotTrendListURL(String iLotteryType, int type,String interval,String zstType)
	{
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		bulletinURL.append(GpcUrlTool.G_trendYilouNewStr);
		bulletinURL.append(GpcUrlTool.G_gameId);// interfaceName 1
		bulletinURL.append(iLotteryType);// interfaceValue 1
		bulletinURL.append(GpcUrlTool.G_currentType);// interfaceName 2
		bulletinURL.append(type);// interfaceValue 2
		// Unlike getNewYilouListURL, this method writes the dateInterval name itself and always
		// sends zstType as lrType, whatever the value of type.
		bulletinURL.append(GpcUrlTool.G_dateInterval);
		bulletinURL.append(interval);
		bulletinURL.append("&lrType=");// interfaceName 3
		bulletinURL.append(zstType);// interfaceValue 3
		
		
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);		
	}

	/**
	 * 禁用玩法查询：/info/disableContent.do，参数gameId为彩种
	 * @param gameId
	 * @return
	 */
	public static String getDisableConURL(String gameId )
	{
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		// The path and parameter name are literals here. gameId is joined with '+', so a null
		// gameId becomes the text "null".
		bulletinURL.append("/info/disableContent.do");
		bulletinURL.append("&gameId="+gameId);// interfaceName 1
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}
	

	/**
	 * 禁用玩法查询：/info/disablePlay.do，参数gameId为彩种
	 * @param gameId
	 * @return
	 */
	public static String getDisablePlayURL(String gameId )
	{
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);// 服务器地址
		// This path ends in '?' and the next append starts with '&', so the raw query reads
		// '?&gameId=...' before getResultUrl sees it.
		bulletinURL.append("/info/disablePlay.do?");
		bulletinURL.append("&gameId="+gameId);// interfaceName 1
		return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}
	
	/** 派奖说明请求URL ,参数：gameId，playType，date，nextDay*/
	public static String getPrizeCmpListUrl(String gameId,String playType,String date,String nextDay)
	{
		StringBuffer prizeCmpUrl = new StringBuffer();
		prizeCmpUrl.append(AcpConfig.S_serverURL);// 服务器地址
		prizeCmpUrl.append(GpcUrlTool.G_prizeCmpList);
		prizeCmpUrl.append(GpcUrlTool.G_gameId);// interfaceName 1
		prizeCmpUrl.append(gameId);// interfaceValue 1
		// playType and date are always appended, even when empty.
		prizeCmpUrl.append(GpcUrlTool.G_playType);// 玩法类型
		prizeCmpUrl.append(playType);
		prizeCmpUrl.append("&date=");// 日期
		prizeCmpUrl.append(date);
		// nextDay is the only optional parameter here. LuckyCarPrizeTool always passes "1", and
		// the result uses mode 3 rather than the mode 0 of the builders above.
		if (StringTool.isNotNull(nextDay)) {
			prizeCmpUrl.append("&nextDay="+nextDay);
		}
		
		return HttpParamTool.getResultUrl(prizeCmpUrl.toString(),3);
	}
		

	/**
	 * 幸运28走势：/support/numberChartXykc.do
	 * qishu 同时作为dateInterval和winNumberInterval
	 */
	public static String getNumberChartXykcURL(String gameId, int qishu,String playType)
	{
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		// This path carries its own '?' and a bare 'gameId=', and type is fixed to 0. The int
		// qishu fills both dateInterval and winNumberInterval, so qishu 30 gives
		// '?gameId=<id>&type=0&dateInterval=30&zstType=<playType>&winNumberInterval=30'.
		bulletinURL.append("/support/numberChartXykc.do?");
		bulletinURL.append("gameId=");
		bulletinURL.append(gameId);
		bulletinURL.append("&type=0");
		bulletinURL.append("&dateInterval=");
		bulletinURL.append(qishu);
		bulletinURL.append("&zstType=");
		bulletinURL.append(playType);
		bulletinURL.append("&winNumberInterval=");
		bulletinURL.append(qishu);
		return HttpParamTool.getResultUrl(bulletinURL.toString(),3);
	}

	


	

	/**
	 * 遗漏走势列表，走势类型用&zstTypeName=传递
	 * */
	public static String getYiLouTrendListURL(String iLotteryType ,int type,String interval,String zstType) {
		// This targets the same path as G_trendYilouNewStr, written as a literal, and always sends
		// zstType under the name zstTypeName. Concatenation runs left to right, so type 1 produces
		// '&type=1' followed directly by interval.
		String yilouListURL = AcpConfig.S_serverURL
				+ "/support/numberChartKc.do";// 服务器地址
		yilouListURL += (GpcUrlTool.G_gameId + iLotteryType);
		yilouListURL += (GpcUrlTool.G_currentType + type + interval);
		yilouListURL += ("&zstTypeName=" + zstType);

		return HttpParamTool.getResultUrl(yilouListURL,0);
	}

	/**
	 * K3号码走势：/support/numberchartk3.do?gameId=<彩种>&type=<号码走势类型>&zstType=<走势子类型>
	 * @return
	 */
	public static String getK3YiLouURL(String gameId, String type, String zstType) {
		// The literal path equals G_k3yilou. All three values are concatenated without checks and
		// sent with mode 3.
		String yilouURL = AcpConfig.S_serverURL
				+ "/support/numberchartk3.do";// 服务器地址
		yilouURL += (GpcUrlTool.G_gameId + gameId);
		yilouURL += (GpcUrlTool.G_currentType + type);
		yilouURL += ("&zstType=" + zstType);
		return HttpParamTool.getResultUrl(yilouURL,3);
	}
	/**
	 * K3合观图片：/support/queryheguanpic.do?gameId=<彩种>&dataType=<类型>&customType=<类型>
	 * @return
	 */
	public static String getK3HgImageURL(String gameId, String dataType,
			String customType) {
		String hgURL = AcpConfig.S_serverURL
				+ "/support/queryheguanpic.do";// 服务器地址
		// gameId, dataType and customType are all concatenated unchecked, so none of them is
		// optional.
		hgURL += (GpcUrlTool.G_gameId + gameId);
		hgURL += ("&dataType=" + dataType);
		hgURL += ("&customType=" + customType);
		return HttpParamTool.getResultUrl(hgURL,3);
	}

	/**
	* K3开奖列表，带分页*/
	public static String getK3KjlistURL(String gameId, int pn, int ps) {
		String kjListUrl = AcpConfig.S_serverURL	+ "/support/numberchartk3.do";// 服务器地址
		kjListUrl += (GpcUrlTool.G_gameId + gameId);
		// Type is fixed to 4 on the K3 chart endpoint and paging comes from the int arguments. pn
		// 2 and ps 20 give '&gameId=<id>&type=4&pn=2&ps=20'.
		kjListUrl += (GpcUrlTool.G_currentType + 4);
		kjListUrl += (GpcUrlTool.G_pn + pn);
		kjListUrl += (GpcUrlTool.G_ps + ps);
		return HttpParamTool.getResultUrl(kjListUrl,3);
	}
	
	/*
	 * K3押注比例：/support/betpercentk3.do?gameId=<彩种>&issueNo=<期号>
	 * issueNo可为空
	 */
	public static String getK3BetBiliURL(String gameId,String issueNo) {
		StringBuilder omitURL = new StringBuilder();
		omitURL.append(AcpConfig.S_serverURL);
		// G_k3betbuli and G_klpkbetBili hold the same path, so this method and getKlpkBetBiliURL
		// reach one endpoint. The difference is that issueNo is optional here.
		omitURL.append(GpcUrlTool.G_k3betbuli);
		omitURL.append(GpcUrlTool.G_gameId);
		omitURL.append(gameId);
		if (StringTool.isNotNull(issueNo)) {
			omitURL.append(GpcUrlTool.G_issueNo);
			omitURL.append(issueNo);		
		}
		return HttpParamTool.getResultUrl(omitURL.toString(),3);
	}
	
	/** 
	 * 快乐扑克走势图：/support/numberChartKLPK.do
	 * type:走势类型  interval:期数  pn:当前第几页  ps:每页显示多少
	 * ****/
	public static String getKlpkTrendListURL(String iLotteryType ,String type,String interval,String pn,String ps) {
			
		StringBuilder omitURL = new StringBuilder();
		omitURL.append(AcpConfig.S_serverURL);
		omitURL.append(GpcUrlTool.G_klpkTrendStr);
		
		omitURL.append(GpcUrlTool.G_gameId);// interfaceName 1
		omitURL.append(iLotteryType);// interfaceValue 1
		omitURL.append(GpcUrlTool.G_currentType);// interfaceName 2
		omitURL.append(type);// interfaceValue 2
		
		omitURL.append(GpcUrlTool.G_dateInterval);
		omitURL.append(interval);
		
		// pn and ps are each optional, while type and interval are always written.
		if (StringTool.isNotNull(pn)) {
			omitURL.append(GpcUrlTool.G_pn);
			omitURL.append(pn);
		}
		if (StringTool.isNotNull(ps)) {
			omitURL.append(GpcUrlTool.G_ps);
			omitURL.append(ps);
		}
		return HttpParamTool.getResultUrl(omitURL.toString(),3);
	}
	
	
	public static String getKlpkKJTongJiURL(String gameId,String interval) {
		String klpkURL = AcpConfig.S_serverURL
				+ GpcUrlTool.G_klpkKJTongJi;// 服务器地址
		klpkURL += (GpcUrlTool.G_gameId + gameId);
		// The period count is sent under the name interval here, not dateInterval.
		klpkURL += ("&interval=" + interval);		
		return HttpParamTool.getResultUrl(klpkURL,3);
	}
	
	
	/**
	 * 快乐扑克押注比例：/support/betpercentk3.do?gameId=<彩种>&issueNo=<期号>
	 * @param gameId
	 * @param issueNo
	 * @return
	 */
	public static String getKlpkBetBiliURL(String gameId,String issueNo) {
		String klpkbetBili = AcpConfig.S_serverURL
				+ GpcUrlTool.G_klpkbetBili;// 服务器地址
		klpkbetBili += (GpcUrlTool.G_gameId + gameId);
		// issueNo is concatenated without a check, so a null value becomes the text "null" in the
		// query.
		klpkbetBili += (GpcUrlTool.G_issueNo + issueNo);		
		return HttpParamTool.getResultUrl(klpkbetBili,3);
	}	
	
	/**
	 * 快乐扑克查看方案：/member/q/randomPlanContent.do?gameId=<彩种>
	 * @param iLotteryType
	 * @return
	 */
	public static String getKlpkRandomPlanURL(String iLotteryType) {
		String klpkRandomPlan = AcpConfig.S_serverURL
				+ GpcUrlTool.G_klpkRandomPlanContentStr;// 服务器地址
		klpkRandomPlan += (GpcUrlTool.G_gameId + iLotteryType);
		return HttpParamTool.getResultUrl(klpkRandomPlan,3);
	}
	
	
	
	/*
	 * 快乐扑克随机开奖：/member/q/openRandomPlan.do?gameId=<彩种>&issueNo=<期号>
	 */
	public static String getKlpkRandomOpenURL(String iLotteryType, String issuo) {
		String klpkRandomOpen = AcpConfig.S_serverURL
				+GpcUrlTool.G_klpkOpenRandomPlanStr;// 服务器地址
		klpkRandomOpen += (GpcUrlTool.G_gameId + iLotteryType);
		// issuo is sent under the issueNo name, again without a null or empty check.
		klpkRandomOpen += (GpcUrlTool.G_issueNo + issuo);
		return HttpParamTool.getResultUrl(klpkRandomOpen,3);
	}
}
