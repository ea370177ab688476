/*
 * Fetches the match list for one issue through the parent's request flow, using a parser built
 * with code 401. It fetches the latest issue list through its own path. getTermData stores
 * playType, queues a request that SfcTermParser parses and handlerTermData answers, then reports
 * the start. When the handler forwards the result, it rebuilds the same URL from the stored
 * playType so the listener can match start and result.
 */
package com.cysabex.widget.betjc.control.datagetter.jcagainst;

import android.content.Context;

import com.cysabex.widget.betjc.common.config.GlobalConfig;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.cysabex.widget.betjc.module.xmlparser.SfcTermParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Map;

/**
 * 胜负彩获取对阵数据、期号列表的DataGetter
 */
public class SfcDataGetter extends JcAgainstDataGetter {
	/**
	 * 胜负彩请求参数
	 */
	public interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 玩法ID
		 */
		public static final String GAME_ID = "gameId";
		/**
		 * 期号ID
		 */
		public static final String ISSUE_NO = "issueNo";
	}

	public SfcDataGetter(Context context) {
		super(context);
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("401");
	}

	@Override
	protected String getUrlPath() {
		return "/support/matchlist.do";
	}

	@Override
	public Map<String, String> createReqParam() {
		return super.createReqParam();
	}

	// 获取胜负彩对阵数据URL
	public String getSfcAgainstURL(String iTerm) {
		// Example: iTerm "1" gives serverURL + "/support/matchlist.do&issueNo=1" before
		// commonUrlHandle processes it.
		StringBuffer footBallURL = new StringBuffer();
		footBallURL.append(GlobalConfig.G_serverURL
				+ "/support/matchlist.do&issueNo=" + iTerm);
		return commonUrlHandle(footBallURL.toString());
	}

	/**
	 * 获取胜负彩期号列表URL，查询3条
	 */
	private String getSfcTermUrl(String playType) {
		StringBuffer bulletinURL = new StringBuffer();
		// Example: playType "401" gives serverURL + "/support/gameissue.do&gameId=401&size=3";
		// size=3 asks for three issues.
		bulletinURL.append(GlobalConfig.G_serverURL + "/support/gameissue.do&gameId="
				+ playType + "&size=3");
		return commonUrlHandle(bulletinURL.toString());
	}

	/**
	 * 胜负彩期号列表DataHandler
	 */
	protected BaseNetHandler handlerTermData = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int resultCode, BaseBean bean) {
			// Reads the field, not a captured value, so it reflects whatever the latest
			// getTermData call stored.
			if (dataGetListener != null) {
				dataGetListener.onReqResult(getSfcTermUrl(playType),
						resultCode, bean);
			}
		}
	};
	private String playType;

	protected static final int MSG_TERM_OK = 0x11;

	public void getTermData(String playType) {
		// Must be set before queuing, because handlerTermData reads it when the reply arrives.
		this.playType = playType;
		String url = getSfcTermUrl(playType);
		NetParam n = new NetParam(context, url, new SfcTermParser(),
				handlerTermData, MSG_TERM_OK);
		netConnect.addNet(n);

		if (dataGetListener != null) {
			dataGetListener.onReqStart(getSfcTermUrl(playType));
		}
	}
}
