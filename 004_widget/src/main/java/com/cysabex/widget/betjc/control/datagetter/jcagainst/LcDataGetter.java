/*
 * Fetches basketball match lists for betting and, separately, match results for the draw page. The
 * parent builds the list request from getUrlPath and createReqParam and parses it with a
 * JjcAgainstParser built with code 406. getLcOpenData targets the results endpoint instead, but it
 * reuses the same parser, net handler and result code, so both kinds of reply reach listeners the
 * same way.
 */
package com.cysabex.widget.betjc.control.datagetter.jcagainst;

import android.content.Context;
import android.util.Log;

import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.GlobalConfig;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;

import java.util.Map;

public class LcDataGetter extends JcAgainstDataGetter {

	public LcDataGetter(Context context) {
		super(context);
	}

	/**
	 * api路径：<br>
	 * 篮彩下单过程中赛事列表：support/lcmatchlist.do(传showNba=false, playType=0)<br>
	 * 开奖结果：info/jcOpenMatchResult.do
	 */
	public interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 玩法ID
		 */
		public static final String GAME_ID = "gameId";
		/**
		 * 篮彩开奖专用参数：开始比赛时间
		 */
		public static final String START_MATCH_TIME = "startMatchTime";
		/**
		 * 篮彩开奖专用参数：结束比赛时间
		 */
		public static final String END_MATCH_TIME = "endMatchTime";
		/**
		 * 篮彩下单用参数：是否查询NBA参数
		 */
		public static final String SHOW_NBA = "showNba";
		/**
		 * 篮彩用参数：玩法，默认0
		 */
		public static final String PLAY_TYPE = "playType";
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("406");
	}

	@Override
	protected String getUrlPath() {
		return "/support/lcmatchlist.do";
	}

	@Override
	public Map<String, String> createReqParam() {
		Map<String, String> map = super.createReqParam();
		// Every list request sends showNba=false and playType=0 on top of the parent's parameters.
		map.put(ReqParam.SHOW_NBA, "false");
		map.put(ReqParam.PLAY_TYPE, "0");
		return map;
	}

	/**
	 * 获得篮彩开奖赛事数据
	 * 
	 * @param param
	 *            请求参数，showNba会被移除
	 */
	public void getLcOpenData(Map<String, String> param) {
		// This changes the caller's map in place, so a map built by createReqParam can be passed
		// in directly without sending showNba to the results endpoint.
		param.remove("showNba");
		String url = Util.combineUrlAndParams(GlobalConfig.G_serverURL
				+ "/info/jcOpenMatchResult.do", param);

		NetParam netParam = new NetParam(context, commonUrlHandle(url),
				getXmlParser(), netHandler, getReqOkResultCode());
		Log.d("lkf", "赛事回查url");
		Log.d("lkf", commonUrlHandle(url));
		// 调用connection对象，与服务器建立连接
		netConnect.addNet(netParam);

		// The start is reported after queuing, with the same processed URL the request was built
		// from.
		if (dataGetListener != null) {
			dataGetListener.onReqStart(commonUrlHandle(url));
		}
	}
}
