/*
 * Test activity that implements the login and logout callbacks, clearing several AcpConfig
 * globals, turning on the debug flag and wiping the stored user name and password before showing
 * the test login layout. On resume it refreshes user info if someone is logged in. Login success
 * records the account through LoginConfig2 and may close the screen; failure shows a toast or a
 * titled dialog depending on the message.
 */
package com.cysabex.widget.user.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.cysabex.widget.user.AppResources.StringRes;
import com.cysabex.widget.user.api.callback.LoginResultListener;
import com.cysabex.widget.user.api.listener.LogoutListener;
import com.cysabex.widget.user.control.url.LoginConfig2;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

/**
 * 测试
 * 登陆UI
 */
public class  TestLoginUI extends BaseUI implements LogoutListener, LoginResultListener {
	private String loginBet;
	private String lotterytype;

	/**
	 * onCreate方法是Activity创建函数，在该函数中一般做初始化操作。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);

		AcpConfig.S_agentIdValue = "";
		AcpConfig.S_signValue = "";
		AcpConfig.S_agentIdValue= "";
		AcpConfig.S_signValue= "";

		HostTool.setAppInfo(context, 0);

		AcpConfig.S_softVersion = "";
		AcpConfig.S_appTypeValue = "";
		// Debug mode is forced on for this screen.
		AcpConfig.S_debugFlag =true;

		setContentView(LayoutRes.testLogin);
		initBase();

		// Stored credentials are overwritten with empty strings on every creation of this screen.
		UserTool.setUserName(context,"");
		UserTool.setUserPwd(context,"");
	}

	@Override
	public void onResume() {
		super.onResume();
		if(UserTool.isLogin()){// 拉取信息
			// The refresh callback does nothing, so the refresh only updates the user data held
			// elsewhere.
			UserTool.reFlushUserInfo(context, new UserTool.AfterReFlushCallback() {
				@Override
				public void afterSucceedFlush() {
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rs = false;
		// Back finishes the screen, calls releaseBase and returns true to consume the key; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			releaseBase();
			rs = true;
		} else {
			rs = super.onKeyDown(keyCode, event);
		}
		return rs;
	}

	@Override
	public void loginSecceed() {
		// The current account is recorded first, before any branch below.
		LoginConfig2.record("" + AppData.userData.getAccount());

		if("".equals(loginBet)){
			setResult(2);
			finish();
		}else if("".equals(loginBet)){
			ActivityTool.toHostNativeByUikey(context, "");
			finish();
		}else if(lotterytype != null){
			finish();
		}else if("".equals(loginBet)){
			finish();
		}
	}

	@Override
	public void loginFail(String msg){
		// "9999" shows the generic failure string, an empty message is ignored, and any other
		// message is shown in a titled dialog and recorded.
		if (msg.equalsIgnoreCase("9999")) {
			UiTool.DisplayToast(context, getString(StringRes.loginFailed));
		} else if (msg.equalsIgnoreCase("")) {
		} else {
			CustomDialog.showTitledConfirm(context, "", msg);
			LoginConfig2.record(""+msg);
		}
	}


	@Override
	public void logoutSucceed() {
	}

}
