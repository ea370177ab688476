/*
 * Shows the logged-in account's name and money figures from AppData.userData, plus five buttons
 * that switch the tab to charging, bet, chase and trade queries, and profile editing. bindData
 * reads AppData.userData in both onCreate and onNewIntent, so the screen must only be opened after
 * a successful login has set it. A failed login sets it back to null, and bindData would then
 * throw a NullPointerException. onNewIntent refreshes the text when an existing instance is
 * reached again.
 */
package com.garreno.android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.money.CardChargeUI;
import com.garreno.android.ui.user.operator.UserModifyUI;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.ui.user.query.ChaseQueryUI;
import com.garreno.android.ui.user.query.TradeQueryUI;

public class UsercenterTvUI extends BaseTvUI {
	// 界面变量
	public Button userBtncz, userBtndgxc, userBtnzhcx, userBtnjycx, userBtnxgzl; // 功能按钮
	private TextView accountTV, keyongTV, caijinTV,dongjieTV, lishiTV, leijiTV; // 金额数据
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercenter_tv);
		initView();
		bindData();
		setClickListener();
		Tool.setViewFocusable(userBtncz);
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Only the text is refreshed; views and listeners from onCreate are reused, so figures
		// changed since login appear without rebuilding the screen.
		bindData();
    }



	private void initView() {
		accountTV = (TextView) findViewById(R.id.user_account); // 账号
		keyongTV = (TextView) findViewById(R.id.user_canablemoney); // 可用金额
		caijinTV = (TextView) findViewById(R.id.user_canableusemoney);// 彩金
		dongjieTV = (TextView) findViewById(R.id.user_dongjiemoney); // 冻结金额
		lishiTV = (TextView) findViewById(R.id.user_lishixiaofei); //  历史消费
		leijiTV = (TextView) findViewById(R.id.user_leijizhongjiang);  //累计中奖
		
		userBtncz = (Button) findViewById(R.id.btncz); //充值
		userBtndgxc = (Button) findViewById(R.id.btndgjl); //投注查询
		userBtnzhcx = (Button) findViewById(R.id.btnzhcx); //追号查询
		userBtnjycx = (Button) findViewById(R.id.btnjycx); // 交易查询
		userBtnxgzl = (Button) findViewById(R.id.btnzlxg); // 修改资料
		
	}

	private void bindData() {
		// Each getter's value goes straight into a TextView, so the bean supplies display-ready
		// strings.
		Log.v("out", AppData.userData.getAccount()+":"+AppData.userData.getDongjieYuE());
		accountTV.setText(AppData.userData.getAccount()); // 用户名
		keyongTV.setText(AppData.userData.getYuE());	// 余额
		caijinTV.setText(AppData.userData.getAbleGiftBalance());// 彩金
		dongjieTV.setText(AppData.userData.getDongjieYuE());// 冻结金额
		lishiTV.setText(AppData.userData.getLishiXF()); //历史消费
		leijiTV.setText(AppData.userData.getHistoryPrize()); //累计中奖
		
	}


	@Override
	public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
			KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Only the charge, trade-query and profile buttons send Left to leftBtns[3]; the
			// bet-query and chase-query buttons are not redirected here.
			if(curView.getId()==R.id.btncz
					||curView.getId()==R.id.btnjycx
					||curView.getId()==R.id.btnzlxg){
				leftBtns[3].requestFocus();
			}
			break;
		}
	}
	
	private void setClickListener() {
		// Each button replaces the current tab content through main.initTabView, rather than
		// starting a separate activity.
		userBtncz.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				main.initTabView(CardChargeUI.class);
			}
		});
		
		userBtndgxc.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// 投注查询
				main.initTabView(BetQueryUI.class);
			}
		});
		
		userBtnzhcx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 追号查询
				main.initTabView(ChaseQueryUI.class);
			}
		});
		userBtnjycx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 交易查询
				main.initTabView(TradeQueryUI.class);
			}
		});
		userBtnxgzl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 修改资料
				main.initTabView(UserModifyUI.class);
			}
		});
	}
	
	
}
