package com.cysabex.widget.query.tool.network;

import android.content.Context;

/**
 * 接口基本类
 */
public class QueryServer extends BaseServer{

	public QueryServer(Context context) {
		super(context);
	}

	/**
	 * 获得全部查询列表
	 * @param resultCode
	 * @param dateInterval 查询日期
	 * @param gameType 游戏类型
	 * @param winStatus 开奖状态
	 * @param orderStatus 订单状态
	 * @param pn 页码
	 * @param ps 每页条数
	 */
	public void getAllList(int resultCode , String dateInterval , String gameType , int winStatus , int orderStatus , int pn , int ps) {
		// Every query in this class goes to UrlConfig.getAnotherUrl() as GET parameters.
		sendAnotherReq("/v2/member/q/queryAll.do", resultCode, "dateInterval" , dateInterval,"gameType" , gameType,"winStatus" , winStatus,
				"orderStatus" , orderStatus,"pn" , pn,"ps" , ps);
	}

	/**
	 * 追号查询
	 * @param resultCode
	 * @param gameType 游戏类型
	 * @param dateInterval 时间段
	 * @param holdType 进行状态
	 * @param pn 页码
	 * @param ps 每页条数
	 */
	public void getChaseList(int resultCode , int gameType , String dateInterval , int holdType , int pn , int ps) {
		sendAnotherReq("/v2/member/q/chasequery.do", resultCode, "gameType" , gameType,"dateInterval" , dateInterval,
				"holdType" , holdType,"pn" , pn,"ps" , ps);
	}

	/**
	 * 代购 查询
	 * @param resultCode
	 * @param gameType 游戏类型
	 * @param dateInterval 时间段
	 * @param winStatus 开奖状态
	 * @param pn 页码
	 * @param ps 每页条数
	 */
	public void getDgList(int resultCode , int gameType , String dateInterval , int winStatus , int pn , int ps) {
		sendAnotherReq("/v2/member/q/plan.do", resultCode, "gameType" , gameType,"dateInterval" , dateInterval,
				"winStatus" , winStatus,"pn" , pn,"ps" , ps);
	}

	/**
	 * 合买 查询
	 * @param dateInterval 查询日期
	 * @param gameType 游戏类型
	 * @param queryType 查询类别 "0"、"1"、"2"，其他值不发送请求
	 * @param winStatus 开奖状态
	 * @param pn 页码
	 * @param ps 每页条数
	 * @param resultCode
	 */
	public void getHmList(int resultCode , String dateInterval , int gameType  , String queryType , int winStatus , int pn , int ps) {
		// A null queryType, or any value other than "0", "1" or "2", sends nothing. No callback
		// fires then, not even handleBeforeLoad.
		if(queryType!=null){
			String urlPath = "";
			if(queryType.equals("0")){
				urlPath = "/v2/member/q/queryGroup.do";
				sendAnotherReq(urlPath, resultCode, "dateInterval" , dateInterval,"gameType" , gameType,
						"winStatus" , winStatus,"pn" , pn,"ps" , ps);
			}else if(queryType.equals("1")){
				// "1" and "2" both call follow.do and differ only in planType: 4 here, 1 below.
				urlPath = "/v2/member/q/follow.do";
				sendAnotherReq(urlPath, resultCode, "dateInterval" , dateInterval,"gameType" , gameType,"planType" , 4,
						"winStatus" , winStatus,"pn" , pn,"ps" , ps);
			}else if(queryType.equals("2")){
				urlPath = "/v2/member/q/follow.do";
				sendAnotherReq(urlPath, resultCode, "dateInterval" , dateInterval,"gameType" , gameType,"planType" , 1,
						"winStatus" , winStatus,"pn" , pn,"ps" , ps);
			}
		}

	}


}
