/*
 * Match-list getter that reuses JcAgainstDataGetter's request flow and supplies a parser built
 * with code 406, its own list path and default parameters showNba=false and playType=0.
 * getLcOpenData sends a second, result-lookup request with the caller's parameters through the
 * same inherited handler, connection and listener.
 */
package com.cysabex.widget.betszc.lottery.control.datagetter.jcagainst;

import android.content.Context;
import android.util.Log;

import com.velteren.bet.util.Util;
import com.cysabex.widget.betszc.lottery.common.config.GlobalConfig;
import com.cysabex.widget.betszc.lottery.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betszc.lottery.module.xmlparser.JjcAgainstParser;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;

import java.util.Map;

/**
 * 数据获取类<br/>
 * 
 */
public class LcDataGetter extends JcAgainstDataGetter {

	public LcDataGetter(Context context) {
		super(context);
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("406");
	}

	@Override
	protected String getUrlPath() {
		return "/support/lcmatchlist.do";
	}

	public static interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 是否是篮彩
		 */
		String SHOW_NBA = "showNba";

		/**
		 * 玩法代码
		 */
		String PLAY_TYPE = "playType";

		/**
		 * 游戏ID
		 */
		String GAME_ID = "gameId";

		/**
		 * 开始日期
		 */
		String START_MATCH_TIME = "startMatchTime";

		/**
		 * 结束日期
		 */
		String END_MATCH_TIME = "endMatchTime";
	}

	@Override
	public Map<String, String> createReqParam() {
		// Adds to the parent's defaults, overwriting any keys with the same name.
		Map<String, String> param = super.createReqParam();
		param.put(ReqParam.SHOW_NBA, "false");
		param.put(ReqParam.PLAY_TYPE, "0");
		return param;
	}

	/**
	 * 赛事回查
	 * 
	 * @param param
	 */
	public void getLcOpenData(Map<String, String> param) {
		// Removes the key from the caller's map itself, not from a copy.
		param.remove(ReqParam.SHOW_NBA);
		String url = Util.combineUrlAndParams(GlobalConfig.G_serverURL + "/info/jcOpenMatchResult.do", param);
		// Results come back through the inherited netHandler with the ok code, the same route as
		// the list request, so that handler must tell the two apart itself.
		NetParam netParam = new NetParam(context, commonUrlHandle(url),
				getXmlParser(), netHandler, getReqOkResultCode());
		Log.d("lkf", "赛事回查url");
		Log.d("lkf", commonUrlHandle(url));
		netConnect.addNet(netParam);
		if (dataGetListener != null) {
			dataGetListener.onReqStart(commonUrlHandle(url));
		}
	}
}
