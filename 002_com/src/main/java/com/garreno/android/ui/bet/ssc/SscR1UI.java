package com.garreno.android.ui.bet.ssc;

import android.os.Bundle;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

/**
 * 时时彩一星直选：1 个位置各至少选 1 个号码
 */
public class SscR1UI extends SscUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStarView(Config.SSC_PIAY_ZX1, R.string.yixing, 1);
	}
}
