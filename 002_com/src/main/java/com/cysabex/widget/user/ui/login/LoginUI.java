/*
 * Activity that hosts LoginLinearlayout and acts as its LoginResultListener, choosing what happens
 * after a login from the extras it was started with. onCreate reads the extras before building the
 * view, then listens for local broadcasts that report login outcomes raised elsewhere. Broadcasts,
 * activity results and server callbacks all end in loginSecceed, loginFail or finish, and finish
 * notifies listeners and releases the server once.
 */
package com.cysabex.widget.user.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cysabex.widget.user.AppResources.StringRes;
import com.cysabex.widget.user.api.callback.LoginResultListener;
import com.cysabex.widget.user.account.ForwardHelper;
import com.cysabex.widget.user.account.LoginViewServer;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/**
 * 登陆UI
 */
public class  LoginUI extends BaseUI implements LoginResultListener {
	private LoginLinearlayout mainView;
	/**
	 * Same instance the layout created, copied after construction so activity results can reach
	 * it.
	 */
	private LoginViewServer loginViewServer;
	private String loginBet;

	/**
	 * onCreate方法是Activity创建函数，在该函数中一般做初始化操作。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		getIntents(getIntent());		    // 获取跳转进来传的参数
		initLoginView();				    // 初始化登陆界面

		setContentView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The broadcast actions registered here are the ones onReceiveLocalBroadcast dispatches
		// on.
		registerBroadcast("intent_loginsecced", "intent_loginsecced_wx", "intent_login_fail_wx", "intent_login_un_bind_wx"); //注册广播
	}

	@Override
	public void onReceiveLocalBroadcast(Intent intent) {
		// The plain success action only closes the screen; the _wx actions go through loginSecceed
		// or loginFail with the codes that loginFail switches on.
		if (intent.getAction().equals("intent_loginsecced")) {
			finish();
		} else if (intent.getAction().equals("intent_loginsecced_wx")) {
			loginSecceed();
		} else if (intent.getAction().equals("intent_login_fail_wx")) {
			loginFail("9999");
		} else if (intent.getAction().equals("intent_login_un_bind_wx")) {
		    loginFail("1112");
		}
	}

	/**
	 * 从intent中获取启动参数
	 */
	public void getIntents(Intent intent) {
		loginBet = intent.getStringExtra("LOGIN_BET");
		try {
			// forwardType stays 0 when the extra is absent, empty or not an integer, because the
			// NumberFormatException from Integer.valueOf is swallowed.
			String type = intent.getStringExtra("forwardType");
			if (StringTool.isNotNull(type)) {
				forwardType = Integer.valueOf(type);
			}
		} catch (Exception e) {}
	}

	// ================ 初始化 ====================
	private Integer forwardType = 0;

	/**
	 * 初始化登陆界面
	 */
	private void initLoginView() {
		// This activity is passed both as the result listener and as the owning LoginUI.
		mainView = new LoginLinearlayout(context, this, this);
		loginViewServer = mainView.loginViewServer;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 333 closes the screen; any other result is handed to the server.
		if (resultCode == 333) {
			finish();
		} else if (loginViewServer != null) {
			loginViewServer.handleActivityResult(requestCode, resultCode, data);
		}
	}

	//======================== loginResult CallBack ====================
	@Override
	public void loginSecceed() {
		UiTool.DisplayToast(context,"");
		// "1" and "guess" set result 501; "user" forwards only for a positive forwardType other
		// than 19, so 5 forwards while 0 or 19 do not; a "login_return_" prefix broadcasts
		// loginBet itself. Every path then finishes.
		if("1".equals(loginBet)){
			setResult(501);
		}else if("guess".equals(loginBet)){
			setResult(501);
		}
		else if("user".equals(loginBet)){
			if(forwardType > 0  &&  forwardType != 19){
				ForwardHelper.forward(context, forwardType);
			}
		}else if(loginBet!=null && loginBet.startsWith("login_return_")) {
			LocalLocalReceiverTool.notifyegisMsg(context, loginBet);// 通知登录返回
		}

		finish();
	} 
	
	@Override
	public void loginFail(String msg){
		mainView.setTvLoginText("");

		// Matching ignores case: "1112" closes silently, "9999" shows the generic failure string,
		// and any other value is shown as the message itself.
		if (msg.equalsIgnoreCase("1112")) {
			finish();
		} else if (msg.equalsIgnoreCase("9999")) {
			UiTool.DisplayToast(getContext(), getString(StringRes.loginFailed));
		}  else {
			UiTool.DisplayToast(getContext(), msg);
		}
	}
	
	/** 关闭当前界面 */
	@Override
	public void finish() {
		// The isFinishing check means repeated calls, such as a broadcast plus the back button,
		// notify and release only once.
		if(!isFinishing()){
			LocalLocalReceiverTool.notifyegisMsg(context, "intent_loginui_finish");// 通知登录界面关闭
			if(loginViewServer!=null) loginViewServer.release();
			super.finish();
		}
	}
}
