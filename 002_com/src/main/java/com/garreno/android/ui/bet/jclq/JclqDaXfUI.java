/*
 * Big/small-points betting screen on JclqUI. After setting the layout, context and lotteryId, it
 * builds the views, fills the team-badge map, loads match information, wires the click handlers
 * and clears temporary data.
 */
package com.garreno.android.ui.bet.jclq;

import android.os.Bundle;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

/**
 * 竞彩篮球大小分投注
 * 
 */
public class JclqDaXfUI extends JclqUI {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设定为无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_bet_common);
		context = this;
		lotteryId = Config.LCDXF;
		//初始化界面
		initView();
		//初始化存放队标的Map
		Tool.initNBATeamLog(context);
		//初始化对阵信息
		getDuiZhenInfo();
		//设定点击事件
		setClickListener();
		//清除临时数据
		clearCacheData();
	}
}
