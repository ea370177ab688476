/*
 * Requests betting-ratio data from the G_BD_BL_URL endpoint, sending the play type as gameId and
 * the ratio key as queryString.
 */
package com.cysabex.widget.betjc.control.datagetter.jcbetbl;

import android.content.Context;

import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;

import java.util.Map;

public class BdBlDataGetter extends BlDataGetter {

	public BdBlDataGetter(Context context) {
		super(context);
	}

	@Override
	protected String getUrlPath() {
		return BetBlConfig.UrlInterface.G_BD_BL_URL;
	}

	@Override
	public void getBlData(String playType, String blType, Object userData) {

		// Set before sendReq, so it is in place when the request goes out.
		this.userData = userData;

		Map<String, String> params = createReqParam();
		
		params.put("gameId", playType);
		params.put("queryString", blType);

		sendReq(params);
	}
}
