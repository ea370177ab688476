/*
 * Adapts the shared match-list getter to play 470. It uses a parser built with code 470, the
 * dcsfmatchlist endpoint, and a gameId parameter set to that same code.
 */
package com.cysabex.widget.betjc.control.datagetter.jcagainst;

import android.content.Context;

import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.velteren.common.util.xml.BaseHandler;

import java.util.Map;

/**
 * 胜负过关获取对阵数据DataGetter，接口路径：support/dcsfmatchlist.do
 */
public class SfggDataGetter extends JcAgainstDataGetter {

	/**
	 * 胜负过关参数
	 */
	public interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 玩法ID
		 */
		public static final String GAME_ID = "gameId";
	}

	public SfggDataGetter(Context context) {
		super(context);
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("470");
	}

	@Override
	protected String getUrlPath() {
		return "/support/dcsfmatchlist.do";
	}

	@Override
	public Map<String, String> createReqParam() {
		Map<String, String> map = super.createReqParam();
		// Added to the parent's parameters on every request; it repeats the code passed to
		// JjcAgainstParser above.
		map.put(ReqParam.GAME_ID, "470");
		return map;
	}
}
