/*
 * Uses the parent's getBlData unchanged and only points it at G_ZC_BL_URL, the same path the BD
 * getter uses.
 */
package com.cysabex.widget.betjc.control.datagetter.jcbetbl;

import android.content.Context;

import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;

public class ZcBlDataGetter extends BlDataGetter {

	public ZcBlDataGetter(Context context) {
		super(context);
	}

	@Override
	protected String getUrlPath() {
		return BetBlConfig.UrlInterface.G_ZC_BL_URL;
	}

}
