package com.cysabex.widget.kj.tool.network;

import android.content.Context;

/**
 * Each method maps to one endpoint sent by GET. resultCode is handed back in handleBean so a
 * shared callback can tell the responses apart. Arguments after resultCode must alternate name,
 * then value.
 */
public class KaijiangServer extends BaseServer {

	public KaijiangServer(Context context) {
		super(context);
	}
	
	
	/***
	 * 获取北京单场详情
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param issueNo 期号
	 */
	public void getDetailBjdc(int resultCode,String gameId, String issueNo,String pn,String ps){
		// pn and ps are forwarded unchanged as strings.
		sendReq("/support/openDetailBd.do", resultCode,"gameId",gameId,"issueNo",issueNo,"pn",pn,"ps",ps);
	}
	
	
	/***
	 * 获取竞彩足球开奖公告详情
	 * 
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param startMatchTime 开始比赛时间
	 * @param endMatchTime 结束比赛时间
	 */
	public void getDetailJczq(int resultCode,String gameId, String startMatchTime,String endMatchTime,String pn,String ps){
		// Sends the same parameters as getDetailJclq; only the path differs.
		sendReq("/support/openDetailZc.do", resultCode,"gameId",gameId,"startMatchTime",startMatchTime,"endMatchTime",endMatchTime,"pn",pn,"ps",ps);
	}	
	
	
	/***
	 * 获取竞彩篮球开奖公告详情 
	 * 
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param startMatchTime 开始比赛时间
	 * @param endMatchTime 结束比赛时间
	 */
	public void getDetailJclq(int resultCode,String gameId, String startMatchTime,String endMatchTime,String pn,String ps){
		sendReq("/support/openDetailLc.do", resultCode,"gameId",gameId,"startMatchTime",startMatchTime,"endMatchTime",endMatchTime,"pn",pn,"ps",ps);
	}	
	
	/***
	 * 获取（胜负）公告详情 
	 * 
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param issueNo 期号
	 */
	public void getDetailDcsf(int resultCode,String gameId, String issueNo,String pn,String ps){
		sendReq("/support/openDetailDcsf.do", resultCode,"gameId",gameId,"issueNo",issueNo,"pn",pn,"ps",ps);
	}	
	
	
	

	/***
	 * 获取开奖公告列表（公共开奖列表）
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param issueNo 期号，为null时不传
	 */
	public void getBulletinList(int resultCode,String gameId, String issueNo,String pn,String ps){
		// A null issueNo leaves the parameter out of the URL entirely instead of sending an empty
		// value.
		if (issueNo == null) {
			sendReq("/support/open.do", resultCode,"gameId",gameId,"pn",pn,"ps",ps);
		}else {
			sendReq("/support/open.do", resultCode,"gameId",gameId,"issueNo",issueNo,"pn",pn,"ps",ps);
		}
	}

	/***
	 * 获取开奖详情（公共开奖详情）
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param issueNo 期号
	 */
	public void getLotteryInfo(int resultCode,String gameId, String issueNo) {
		sendReq("/support/opendetail.do", resultCode,"gameId",gameId,"issueNo",issueNo);
	}
	
	
	/***
	 * 获取所有开奖信息
	 * @param resultCode 返回码
	 * @param gameIds 游戏ID列表
	 */
	public void getBulletin(int resultCode,String gameIds) {
		// gameIds is sent as one string value, so several IDs must already be joined by the
		// caller.
		sendReq("/support/lastopen.do", resultCode,"gameIds",gameIds);
	}
	
	
	
	/***
	 * 获取彩种过关方式合买占比分布
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param issueNo 期号
	 * @param planNo 方案编号
	 */
	public void getPassDistibutionList(int resultCode,String gameId, String issueNo, String planNo) {
		sendReq("/support/winStatPassPercent.do", resultCode,"gameId",gameId,"issueNo",issueNo,"planNo",planNo);
	}
	 
	 
	
	/***
	 * 获取足彩中奖细节（方案中奖细节）/获取竞彩中奖细节（方案中奖细节）
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param issueNo 期号
	 * @param sortType 排序方式
	 * @param orderStatus 状态
	 */
	public void getPassWinStat(int resultCode,String gameId, String issueNo, String sortType,String orderStatus,String pn,String ps) {
		sendReq("/support/winStatPass.do", resultCode,"gameId",gameId,"issueNo",issueNo,"sortType",sortType,"orderStatus",orderStatus,"pn",pn,"ps",ps);
	}
	 
	 
	/***
	 * 获取开奖排行
	 * @param resultCode 返回码
	 * @param gameId 游戏ID
	 * @param timeSlot 时间段
	 * @param sortStyle 排序方式
	 * @param rankType 排行类型
	 * @param totalOrBig 总奖池或独胆奖池
	 */
	public void getRankingInfo(int resultCode,String gameId, String timeSlot, String sortStyle, String rankType,String totalOrBig,String pn,String ps) {
		// Every filter is sent even when null; only getBulletinList omits one.
		sendReq("/support/ranking.do", resultCode,"gameId",gameId,"timeSlot",timeSlot,"sortStyle",sortStyle,"rankType",rankType,"totalOrBig",totalOrBig,"pn",pn,"ps",ps);
	}

}
