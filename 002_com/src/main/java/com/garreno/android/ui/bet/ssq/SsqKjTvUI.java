package com.garreno.android.ui.bet.ssq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.LotteryInfoBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.xmlparser.kjgg.LotteryInfoParser;

/**
 * @Description: 双色球电视模式开奖界面（MainHallUI 的第二个标签）：最新一期的开奖号码、销量、奖池和各奖级。
 */
public class SsqKjTvUI extends BaseTvUI {

	private static final int INFO_CODE = 20;

	private TextView issueTV, resultTV, poolTV, levelsTV;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garreno_kj_tv);
		issueTV = (TextView) findViewById(R.id.kj_tv_issue);
		resultTV = (TextView) findViewById(R.id.kj_tv_result);
		poolTV = (TextView) findViewById(R.id.kj_tv_pool);
		levelsTV = (TextView) findViewById(R.id.kj_tv_levels);
		// 期号为空时取最新一期
		new Net(this, LotteryInfoBean.getLotteryInfo(Config.SSQ, ""), new LotteryInfoParser(), infoHandler, INFO_CODE)
				.start();
	}

	private Handler infoHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what != INFO_CODE) {
				return;
			}
			LotteryInfoBean info = (LotteryInfoBean) msg.obj;
			if (info != null && Config.respCode_ok.equalsIgnoreCase(info.getRespCode())) {
				issueTV.setText(getString(R.string.pick_kj_issue, info.getIssueNo(), info.getOpenTime()));
				resultTV.setText(info.getResult());
				poolTV.setText(getString(R.string.pick_kj_pool, info.getBetMoney(), info.getPrizePool()));
				StringBuilder levels = new StringBuilder();
				for (LotteryInfoBean.ItemBean item : info.getBonusLevel()) {
					levels.append(getString(R.string.pick_kj_level, item.getLevel(), item.getWin(), item.getMoney()))
							.append('\n');
				}
				levelsTV.setText(levels.toString());
			} else if (info != null) {
				Tool.DisplayToast(context, info.getRespMesg());
			}
		}
	};

	/**
	 * 向左时焦点回到左边的开奖标签
	 */
	@Override
	public void doKeyDown(Button[] ids, View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			ids[1].requestFocus();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到第一个标签
		if (keyCode == KeyEvent.KEYCODE_BACK && main != null) {
			main.initTabView(main.tabClasses[0]);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
