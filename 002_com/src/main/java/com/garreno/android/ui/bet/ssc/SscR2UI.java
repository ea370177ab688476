package com.garreno.android.ui.bet.ssc;

import android.os.Bundle;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

/**
 * 时时彩二星直选：2 个位置各至少选 1 个号码
 */
public class SscR2UI extends SscUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStarView(Config.SSC_PIAY_ZX2, R.string.erxing, 2);
	}
}
