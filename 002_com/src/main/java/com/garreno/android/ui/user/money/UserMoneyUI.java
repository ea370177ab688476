/*
 * Shows the user's account and balance figures after refreshing them from the server. onCreate
 * shows the progress bar and starts a Net request to LoginBean's refresh URL, parsed by
 * LoginParser. The BaseNetHandler callback hides the bar in handleFirst. For code 1 it stores the
 * parsed LoginBean in the shared AppData.userData, and accountResult then decides what to show.
 * Back simply finishes the activity.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.user.operator.LoginParser;

/**
 * 我的资金
 *
 */
public class UserMoneyUI extends Activity {
	/**
	 * Held so the Net request and toasts get this activity as their context.
	 */
	private Activity context;
	private TextView accountTV, keyongTV, dongjieTV, caijinTV, lishixiaofeiTV, leijizhongjiangTV, 
	ablePointTV, heapPointTV;
	private ProgressBar progressBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usermoney);
		context = this;
		initView();
		startAccount();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		accountTV = (TextView) findViewById(R.id.usermoney_account);
		keyongTV = (TextView) findViewById(R.id.usermoney_keyong);
		dongjieTV = (TextView) findViewById(R.id.usermoney_dongjie);
		caijinTV = (TextView) findViewById(R.id.usermoney_caijin);
		lishixiaofeiTV = (TextView) findViewById(R.id.usermoney_history);
		leijizhongjiangTV = (TextView) findViewById(R.id.usermoney_leiji);
		ablePointTV = (TextView)findViewById(R.id.usermoney_kyjf);
		heapPointTV = (TextView)findViewById(R.id.usermoney_historyjf);
		progressBarLayout = (ProgressBar)findViewById(R.id.progressBarLayout);
	}

	/**
	 * 为页面赋值
	 */
	private void bindValues(){
		// All values come from the shared AppData.userData, so this must run only after a
		// successful refresh has stored it.
		accountTV.setText(AppData.userData.getAccount());
		keyongTV.setText(AppData.userData.getYuE());
		dongjieTV.setText(AppData.userData.getDongjieYuE());
		caijinTV.setText(AppData.userData.getAbleGiftBalance());
		lishixiaofeiTV.setText(AppData.userData.getLishiXF());
		leijizhongjiangTV.setText(AppData.userData.getHistoryPrize());
		ablePointTV.setText(AppData.userData.getAblePoint());
		heapPointTV.setText(AppData.userData.getHeapPoint());;
	}
	/** 
	 * 账户信息请求回调
	 */
	private Handler loginHandler = new BaseNetHandler(this){
		@Override
		public void handleFirst(){
			progressBarLayout.setVisibility(View.GONE);
		}
		@Override
		public void handleBean(int returnCode,BaseBean bean){
			switch(returnCode){
			case 1:
				// This replaces the app-wide user data that other screens read before the response
				// code is checked; CardChargeUI, for example, takes the account from it.
				AppData.userData = (LoginBean)bean;
				accountResult();
				break;
			}
		}
	};
	
	/**
	 * 网路请求
	 */
	private void startAccount(){
		progressBarLayout.setVisibility(View.VISIBLE);
		String url = LoginBean.getRefreshURL();
		LoginParser loginXmlHandler = new LoginParser();
		// The code 1 passed here is the returnCode that handleBean matches.
		Net loginNet = new Net(context, url, loginXmlHandler, loginHandler, 1);
		loginNet.start();
	}
	/**
	 * 屏显
	 */
	private void accountResult(){
		String respCode = AppData.userData.getRespCode();
		// An ok code fills the views, and a fail code shows the server message and clears the
		// shared user data. Any other code does neither, leaving the views unfilled and the new
		// bean in place.
		if(respCode.equalsIgnoreCase(Config.respCode_ok)){
			bindValues();
		}
		else if(respCode.equalsIgnoreCase(Config.respCode_fail)){
			Tool.DisplayToast(context, AppData.userData.getRespMesg());
			AppData.userData = null;
		}
	}	
	
	/**
	 * 物理回退键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
