/*
 * Big/small-points confirmation screen. It sets lotteryId to Config.LCDXF, which makes
 * combinResult use the LCDXF labels, then runs JclqConfirmUI's setup in its required order before
 * building the pass options.
 */
package com.garreno.android.ui.bet.jclq;

import android.os.Bundle;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

/**
 * 竞彩篮球大小分投注确认
 * 
 */
public class JclqDaXfConfirmUI extends JclqConfirmUI {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设定为无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lcconfirm);
		context = this;
		lotteryId = Config.LCDXF;
		// 复制内容
		copySelectBall();
		// 初始化比赛场次
		selectCounts = copySelectBall.size();
		// 初始化界面
		initView();
		// 初始化数据
		initData();
		// 绑定数据展示
		bindData(R.string.lc_dxf);
		// 初始化过关方式
		initClearanceData();
		initClearanceSelect();
	}
}
