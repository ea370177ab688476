/*
 * Submits a registration and routes the server's reply. register builds the URL for an account
 * registration (type 0) or an SMS-code registration (type 1), and the reply comes back through the
 * shared netHandler as command 0 to onLoginResult. checkPhoneAvailable uses the same handler with
 * command 10001; that reply goes to onPhoneCheckResult and then to static calls on
 * RegisPhoneFragment. The submitting and phoneChecking flags block repeated taps until handleFirst
 * clears them.
 */
package com.cysabex.widget.user.regis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.control.helper.UserHeadStore;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.data.UserHeadBean;
import com.cysabex.widget.user.thirdlogin.ThirdLoginHelper;
import com.cysabex.widget.user.ui.regis.fragment.RegisPhoneFragment;
import com.cysabex.widget.user.ui.subinfo.UserSubinfoUI;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.domain.LoginParser;

/**
 * 注册基类
 *
 */
public abstract class RegisterBase {

	/**
	 * 用来显示转动对话框
	 */
	private CustomProgress progressDialog;
	/**
	 * 是否正忙
	 */
	public boolean submitting = false;
	/**
	 * 是否在校验手机号是否可用
	 */
	public boolean phoneChecking = false;
	/**
	 * 记录注册的账号（用户名或者手机号）
	 */
	protected String account = "";
	/**
	 * Like account, password and type are stored by register for later use in onLoginResult, which
	 * saves the credentials and picks its branch by type.
	 */
	protected String password = "";
	protected int type = 0;
	/**
	 * context
	 */
	protected Activity activity;
	protected NetConnect netConnect;
	
	public RegisterBase(Activity activity, NetConnect netConnect) {
		this.activity = activity;
		this.netConnect = netConnect;
		// Built here, after activity is assigned, because the handler is created with
		// this.activity.
		this.netHandler = createNetHandler();
	}

	/**
	 * 提交注册
	 * 
	 * @param type
	 * @param account
	 * @param password
	 * @param authCode
	 * @param pd
	 */
	public final void register(int type, String account, String password, String authCode, CustomProgress pd) {
        // 按钮重复点击控制
		if (this.submitting) {
			UiTool.DisplayToast(activity, "正在提交注册请求中");
			return;
		}
		this.submitting = true;
        // 记录当次的注册方式和账号
		this.type = type;
		this.account = account;
		this.password = password;
		this.progressDialog = pd;
		if(pd != null)
			pd.setVisibility(View.VISIBLE);
		String url = "";
		// Both push identifiers are read from shared data and sent with either kind of
		// registration.
		String baiduuserid = SharedDataTool.getSharedData(activity, "baiduuserid");
		String baiduchannelid = SharedDataTool.getSharedData(activity, "baiduchannelid");
		switch (type) {
		case 0:
			url = UrlBuilder.getRegisterWithTypeUrl(account, "", "", password,
					"", baiduuserid, baiduchannelid);
			break;
		case 1:
			// 手机号码，短信注册
			url = UrlBuilder.getRegisterByCodeUrl(account, password, authCode,
					baiduuserid, baiduchannelid);
			break;
		}
		LoginParser parser = new LoginParser();
		// Command 0 routes the reply through netHandler to onLoginResult.
		NetParam netParam = new NetParam(activity, url, parser, netHandler, 0);
		netConnect.addNet(netParam);
		if(pd != null)
			pd.setVisibility(View.VISIBLE);
	}
	
	private BaseNetHandler netHandler;

	private BaseNetHandler createNetHandler() {
		return new BaseNetHandler(this.activity) {

		@Override
		public final void handleBean(int _command, BaseBean netResult) {
			switch (_command) {
				case 0:
					LoginBean loginBean = (LoginBean) netResult;
					onLoginResult(type, loginBean);
					break;
				case 10001:
					onPhoneCheckResult(netResult);
					break;
			}
		}

		@Override
		public final void handleFirst() {
			// netHandler serves both registration and the phone check, so a reply to either
			// request clears both guards.
			RegisterBase.this.submitting = false;
			RegisterBase.this.phoneChecking = false;
			if (progressDialog != null) {
				// Hiding is posted 100 ms later on the progress view itself, so it runs on that
				// view's UI thread.
				progressDialog.postDelayed(new Runnable() {
					@Override
					public void run() {
						progressDialog.setVisibility(View.GONE);
					}
				}, 100);
			}
		}
		};
	}

	/**
	 * 注册完成后的跳转。
	 */
	public final void onLoginResult(int type, LoginBean userData) {

		String respCode = userData.getRespCode();
		if (respCode.equalsIgnoreCase("0000")) {

			// Success stores the user globally and records the head entry and the login
			// credentials. It then opens the profile page with pagetype "0" for either
			// registration type and finishes with result 333.
			AppData.userData = userData;
			// 记录UserHead
			UserHeadStore.saveUserHead(activity, new UserHeadBean(
					AppData.userData.getAccount(),
					2));
			ThirdLoginHelper.saveLogin(activity, this.account, this.password,
					"", "");
			Intent intent = new Intent(activity,UserSubinfoUI.class);
			intent.putExtra("pagetype", "0");
			switch (type) {
			case 0:
				activity.startActivity(intent);	
				break;
			case 1:
				activity.startActivity(intent);
				break;
			}
			activity.setResult(333);
			activity.finish();
		} else if (respCode.equalsIgnoreCase("9999")) {
			// On "9999" the global user is cleared, and for SMS registration the send-code control
			// is also reset. Other codes do nothing here.
			switch (type) {
			case 0:
				UiTool.DisplayToast(activity, userData.getRespMesg());
				break;
			case 1:
				UiTool.DisplayToast(activity, userData.getRespMesg());
				RegisPhoneFragment.changeTvSendAuthcode();
				break;
			}

			AppData.userData = null;
		}
	}
	
	/**
	 * 校验对应手机是否已注册
	 * @param phone
	 */
	public final void checkPhoneAvailable(String phone) {
		if(phoneChecking) {
			UiTool.DisplayToast(activity, "正在验证手机号是否可用，请您稍等!");
			return;
		}
		phoneChecking = true;
		this.phone = phone;
		String url = UrlBuilder.getRegisterCheckUrl(phone);
		LoginParser parser = new LoginParser();
		// Command 10001 sends the reply through the same netHandler to onPhoneCheckResult.
		NetParam netParam = new NetParam(activity, url, parser, netHandler, 10001);
		netConnect.addNet(netParam);
	}
	
	private String phone = "";
	/**
	 * 手机号校验结果
	 * 
	 * @param netResult
	 */
	public final void onPhoneCheckResult(BaseBean netResult) {
		// Any code but "0000" counts as the number being taken and shows the fragment's dialog for
		// it.
		if("0000".equals(netResult.getRespCode())) {
			//可以获取验证码
			if(phone != null && !phone.equals("")) {
				RegisPhoneFragment.RequestGetVerificationCode(phone);
			}
		} else {
			//不可以获取验证码
			RegisPhoneFragment.showCustomDialog(phone);
		}
	}
}
