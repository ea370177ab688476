/*
 * Adapts the shared match-list getter to one lottery. It supplies the list endpoint and a
 * JjcAgainstParser built with code 405; building and sending the request come from the parent.
 */
package com.cysabex.widget.betjc.control.datagetter.jcagainst;

import android.content.Context;

import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.velteren.common.util.xml.BaseHandler;

import java.util.Map;

public class BdDataGetter extends JcAgainstDataGetter {

	public BdDataGetter(Context context) {
		super(context);
	}

	/**
	 * 北单参数
	 */
	public interface ReqParam extends JcAgainstDataGetter.ReqParam {
		/**
		 * 玩法ID
		 */
		public static final String GAME_ID = "gameId";
	}

	@Override
	protected BaseHandler getXmlParser() {
		return new JjcAgainstParser("405");
	}

	@Override
	protected String getUrlPath() {
		return "/support/dcmatchlist.do";
	}

	@Override
	public Map<String, String> createReqParam() {
		// Returns the parent's map unchanged. GAME_ID is declared above but is not added here.
		return super.createReqParam();
	}
}
