/*
 * Requests betting-ratio data from G_LC_BL_URL. It keeps the parent's signature but sends the
 * second argument as queryDate and the play type as playType.
 */
package com.cysabex.widget.betjc.control.datagetter.jcbetbl;

import android.content.Context;

import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;

import java.util.Map;

public class LcBlDataGetter extends BlDataGetter {

	public LcBlDataGetter(Context context) {
		super(context);
	}

	@Override
	protected String getUrlPath() {
		return BetBlConfig.UrlInterface.G_LC_BL_URL;
	}

	@Override
	public void getBlData(String playType, String queryDate, Object userData) {

		// Stored on the instance, so a later call replaces it.
		this.userData = userData;

		Map<String, String> params = createReqParam();

		params.put("playType", playType);
		params.put("queryDate", queryDate);

		sendReq(params);
	}
}
