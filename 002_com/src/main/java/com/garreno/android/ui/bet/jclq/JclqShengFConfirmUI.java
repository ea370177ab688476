/*
 * Runs JclqConfirmUI's setup steps with lottery Config.LCSF and string lc_sf, in the same order as
 * JclqRangFsfConfirmUI.
 */
package com.garreno.android.ui.bet.jclq;

import android.os.Bundle;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

public class JclqShengFConfirmUI extends JclqConfirmUI{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lcconfirm);
		context = this;
		lotteryId = Config.LCSF;
		copySelectBall();
		// The count comes from copySelectBall after copySelectBall() has run.
		selectCounts = copySelectBall.size();
		initView();
		initData();
		bindData(R.string.lc_sf);
		// 初始化清除缓存数据
		// 初始化清除关键字
		initClearanceData();
		// 初始化清除被选球数据
		initClearanceSelect();
	}

}
