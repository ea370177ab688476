/*
 * Shows the logged-in user's account, name, masked certificate number and masked mobile, and lets
 * the user change the password with an SMS code, verify identity, change the mobile, or turn phone
 * login on and off. Each server call goes through netConnect.addNet with a NetParam that carries a
 * handler and a task id. The two handler fields then dispatch on that id to result methods, which
 * read the shared modifyBean or regisBean fields. The password change needs a code sent first: a
 * CutOffTimer thread posts one message a second to myHandler, which counts down on the UI thread
 * and re-enables the send link. Shared state lives in AppData.userData and the "isbindphone"
 * shared-data entry, where "0" is shown as bound and "1" as unbound.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.control.dialog.KeyboardHideListener;
import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.user.R;
import com.cysabex.widget.user.control.tool.MobileMaskTool;
import com.cysabex.widget.user.control.url.LoginConfig2;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.forgetpassword.ForgetPasswordUI;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.cysabex.widget.user.ui.subinfo.UserSubinfoUI;
import com.cysabex.widget.user.view.AuthenPopup;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.domain.LoginParser;
import com.velteren.member.util.UserTool;

/**
 * 该类用于修改用户信息,具体包括：1.绑定手机,2.变更手机,3.修改密码
 */
public class InfoModifyUI extends BaseUI implements
		AuthenPopup.AuthenProgressListener {

	private TextView tvCurAccount;  //显示当前用户名
	private TextView tvUserName;  //显示当前名称
	private TextView tvCertNo;  //显示当前证件号
	/**
	 * Declared as a TextView and only ever written to: bindViewData and anthenProgress fill it
	 * with the masked current mobile.
	 */
	private TextView etNewMobile;// 新手机号码
	private EditText etOldPwd;// 旧密码
	private EditText etNewPwd;//新密码
	private EditText etConfirmPwd;// 确认密码
	/**
	 * Masked current mobile, refreshed in initViews and onResume, and when the change-mobile popup
	 * is dismissed.
	 */
	private TextView tvMobile;// 当前手机号
	/**
	 * Acts as the send-code link; myHandler swaps its text between the countdown and the
	 * underlined resend label and turns its clickability off and on.
	 */
	private TextView tvSendCode;// 发送验证码
	private EditText editCode;// 输入验证码

	/**
	 * Label and button pair toggled between the bound and unbound look by bindViewData, the unbind
	 * dialog, cancelbindphoneResult and the "bindphoneok" event.
	 */
	private TextView isphoneloginok;
	private Button isphoneloginokbtn;
	/**
	 * These four layouts form two groups that setAuthenLayoutVisiable and anthenProgress show one
	 * at a time: authen plus phone-binding when profile data is missing, base info plus user phone
	 * when it is complete.
	 */
	private RelativeLayout baseinfolayout;
	private RelativeLayout authenLayout;
	private RelativeLayout phonebindinglayout;
	private RelativeLayout userphonenolayout;
	private RelativeLayout viewModifyPwd;// 修改密码的View

	/**
	 * Shared by cancelbindphoneDialog and userinfo_authentips_click; each call replaces the
	 * previous instance, and the button listeners dismiss whatever is stored here at click time.
	 */
	public CustomDialog dialog;
	
	

	/**
	 * Cached user mobile, checked before sending a code and before submitting a password change;
	 * reassigned by initViews, onResume, requestAuthCodeService and update_login.
	 */
	private String mobile;
	/**
	 * Carries the new password from modifyPwd to update_login(updatePass), which stores it through
	 * UserTool.setUserPwd once the server accepts it.
	 */
	private String newpwdstr; //新密码字符串
	private String strNewMobile;//新手机号码
	/**
	 * Set by checkPwdFormat to the message of the first rule that failed, then shown by
	 * userinfo_modifyPwd_click.
	 */
	private String strPrompt; // 提示信息
	/**
	 * Filled by modifyInfoHandler just before it calls one of the three result methods, which all
	 * read it.
	 */
	private BaseBean modifyBean; //放修改返回的结果
	private LoginBean regisBean;
	//更新的值
    private int updateTel = 1;
    /**
     * updateTel (1) and updatePass (2) are the two selectors update_login understands.
     */
    private int updatePass = 2;

	// 新旧手机控制
	private boolean ismodifyuserinfoyanzhen = true;
	private String authCode = "";  //验证码
	/**
	 * Blocks duplicate code requests; cleared when authcodeHandler receives a response, when the
	 * countdown ends and after a successful password change.
	 */
	private boolean isSendingAuthCode = false; //是否正在发送验证码
	/**
	 * When false the countdown thread keeps looping but posts no ticks, so a later successful code
	 * request can resume it by setting this back to true.
	 */
	private boolean iscuttimetype = true; //是否发送验证码定时
	// 设置倒计时时间
	private int cutOffTime = 120;

	// 开关控制
	private boolean Countdown_State1 = true;

	/**
	 * The what value that CutOffTimer posts and myHandler matches.
	 */
	private static final int MSG_CUTOFF_CODE = 1005;

	/**
	 * The running thread keeps going only while this field still points at it, so setting it to
	 * null ends that thread after its current sleep.
	 */
	private CutOffTimer cutOffTimeRun;  //倒计时定时器
	/**
	 * Progress dialog shown while a password, unbind or authentication request is running;
	 * modifyInfoHandler.handleFirst or the "AuthenOver" event dismisses it and clears the field.
	 */
	private ProgressDialog netDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_modify);
		this.initBase();
		// initViews has to run before bindViewData, which writes into the views it looks up.
		this.initViews();
		this.bindViewData();
		UiTool.setViewFocusable(findViewById(R.id.UserInfo_group));
		setAuthenLayoutVisiable();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads AppData.userData so changes made on other screens, such as UserSubinfoUI, show
		// here on return.
		bindViewData();
		setAuthenLayoutVisiable();
		if (UserTool.isLogin()) {
			mobile = UserTool.isLogin() ? AppData.userData.getMobile() : "";
			tvMobile.setText(MobileMaskTool.maskMobile(mobile));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both steps make CutOffTimer's loop condition false, so the thread exits within about a
		// second; a tick already posted may still reach myHandler.
		if (cutOffTimeRun != null) {
			cutOffTimeRun = null;
		}
		Countdown_State1 = false;
	}

	/**
	 * 初始化
	 */
	public void initViews() {
		TitleControl title = (TitleControl) findViewById(R.id.loginUI_title);
		String titlename = getString(R.string.info_modify_title);
		// Builds the title bar from the info_modify_title string.
		TitleBean2 titleBean = new TitleBean2(0, context,
				titlename, null, false);
		title.bindView(titleBean);
		tvCurAccount = (TextView) findViewById(R.id.mn_tv_curaccount);
		tvUserName = (TextView) findViewById(R.id.mn_tv_userName);
		tvCertNo = (TextView) findViewById(R.id.mn_tv_certno);
		etNewMobile = (TextView) findViewById(R.id.mn_et_newphone);
		tvMobile = (TextView) findViewById(R.id.mn_tv_cuntphone);
		tvSendCode = (TextView) findViewById(R.id.mn_tv_fasong);
		editCode = (EditText) findViewById(R.id.mn_et_yzm);
		etOldPwd = (EditText) findViewById(R.id.mn_et_oldpsw);
		etNewPwd = (EditText) findViewById(R.id.mn_et_newpsw);
		etConfirmPwd = (EditText) findViewById(R.id.mn_et_newpsw1);
		baseinfolayout = (RelativeLayout) findViewById(R.id.userinfo_layout);
		authenLayout = (RelativeLayout) findViewById(R.id.ms_authen_layout);
		phonebindinglayout = (RelativeLayout) findViewById(R.id.phone_binding_layout);
		userphonenolayout = (RelativeLayout) findViewById(R.id.userphoneno_layout);
		isphoneloginokbtn = (Button) findViewById(R.id.informmodify_isphoneloginokbtn);
		isphoneloginok = (TextView) findViewById(R.id.informmodify_isphoneloginok);
		View view = findViewById(R.id.UserInfo_group);
		view.setOnTouchListener(new KeyboardHideListener(context, view, true));
		// 修改密码的View
		viewModifyPwd = (RelativeLayout) findViewById(R.id.mnew_modify_pwd);
		// Accounts that use third-party login get no password section.
		if (AcpConfig.S_isThirdlogin) {
			viewModifyPwd.setVisibility(View.GONE);
		}
		TextView ambigu = (TextView) findViewById(R.id.ambigu);
		ambigu.setText(Html.fromHtml("<u>忘记密码? </u>"));
		ambigu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account is added under "userName" only when a user is logged in; otherwise
				// ForgetPasswordUI gets an empty intent.
				Intent intent = new Intent();
				if (UserTool.isLogin()) {
					intent.putExtra("userName", AppData.userData.getAccount());
				}
				ActivityTool.forwardTarget(context, ForgetPasswordUI.class,
						intent);
			}
		});
		if (UserTool.isLogin()) {
			mobile = UserTool.isLogin() ? AppData.userData.getMobile() : "";
			tvMobile.setText(MobileMaskTool.maskMobile(mobile));
		}
		tvSendCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a cached mobile there is nowhere to send a code, so the user is asked to
				// complete the profile instead.
				if (!StringTool.isNotNull(mobile)) {
					UiTool.DisplayToast(context, "请您先去完善资料");
					return;
				}
				requestAuthCodeService(); // 发送验证码
			}
		});
	}

	/**
	 * 发送验证码的service
	 */
	private void requestAuthCodeService() {
		// The flag makes taps while a request is in flight do nothing; the mobile is re-read from
		// AppData.userData so the code goes to the current number.
		if (!isSendingAuthCode) { //发送验证码
			isSendingAuthCode = true;
			mobile = AppData.userData.getMobile();
			String url = UrlBuilder.getRegisterCodeUrl(mobile); //拼接URL用于发送验证码
			LoginParser loginparser = new LoginParser();
			// Task id 1028 routes the parsed LoginBean to authcodeHandler.handleBean.
			NetParam reqParam = new NetParam(context, url, loginparser, authcodeHandler,
					1028);
			netConnect.addNet(reqParam);
		}
	}

	/** ***获取验证码发送结果 **** */
	private void getYanZhengMaRusult() {
		String resultError = "验证码获取失败";
		if (regisBean != null) {
		
			String strCode = regisBean.getRespCode(); // 交易返回码
			if (strCode.equalsIgnoreCase("0000")) {
				String resultCode = "验证码已发出，请等待获取。";
				//校验通过后提示用户
				UiTool.DisplayToast(context, resultCode);
				
				//完成调用时
				if (cutOffTimeRun == null) {
					// Created once and then reused; a thread that is still looping just picks up
					// the reset counters below.
					cutOffTimeRun = new CutOffTimer();
				}
				iscuttimetype = true;
				Countdown_State1 = true;
				 cutOffTime = 120;
				// 定时线程仍在运行时只需重置倒计时
				if (cutOffTimeRun.getState() == Thread.State.NEW) {
					cutOffTimeRun.start();
				}
			} else if (strCode.equalsIgnoreCase("9999")) //交易错误
				UiTool.DisplayToast(context, regisBean.getRespMesg());
			else if (strCode.equalsIgnoreCase("1111")) // //系统级错误
			{
				UiTool.DisplayToast(context, regisBean.getRespMesg());
				ActivityTool.forwardTarget(context, LoginUI.class,
						new String[][] { { "lotterytype", "subModel" } });
			}
		} else {
			CustomDialog.showTitledConfirm(context, "提示信息", resultError);
		}
	}
	
	// 倒计时定时器

		final class CutOffTimer extends Thread {
			@Override
			public void run() {
				// The loop ends when Countdown_State1 is cleared or cutOffTimeRun is pointed
				// elsewhere, for example to a newer timer or to null.
				while (Countdown_State1 && cutOffTimeRun == this) {
					// 每秒钟执行一次
					if (true == iscuttimetype) {
						// Message消息
						Message message = new Message();
						message.what = MSG_CUTOFF_CODE;// 1005
						myHandler.sendMessage(message);
					}
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Made with the no-argument Handler constructor while the activity is being built, so
		 * messages run on that thread's looper and may update views.
		 */
		Handler myHandler = new Handler() {
			// 重写handleMessage方法,根据msg中what的值判断是否执行后续操作
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_CUTOFF_CODE:
					// 判断时间是否已经完成倒计时
					if (cutOffTime > 0) {
					
						cutOffTime -= 1;
						tvSendCode.setText(cutOffTime + "秒后重新获取");
						tvSendCode.setClickable(false);
					} else {
						iscuttimetype = false;
						tvSendCode.setClickable(true);
						tvSendCode
								.setText(Html.fromHtml("<u>重发验证码</u>"));
						// Clearing the flag here lets the resend tap reach requestAuthCodeService
						// again.
						isSendingAuthCode = false;
					}
				
					break;
				default:
					break;
				}
			}
		};

	/**
	 * 绑定数据
	 */
	public void bindViewData() {
		// 绑定用户信息
		if (UserTool.isLogin()) {// 如果已经登录
			// Any isBindPhone value ending in "0" is shown as bound and anything else as unbound,
			// matching the "0" and "1" values written elsewhere.
			if (AppData.userData.getIsBindPhone().endsWith("0")) {
				isphoneloginokbtn
						.setBackgroundResource(R.drawable.ms_login_off_icon02);
				isphoneloginok.setText("已绑定");
			} else {
				isphoneloginokbtn
						.setBackgroundResource(R.drawable.ms_login_off_icon);
				isphoneloginok.setText("未绑定");
			}
			// The value is copied into shared data because userinfo_phonelogin_click decides
			// between unbinding and binding from that entry, not from userData.
			SharedDataTool.setSharedData(context, "isbindphone",
					AppData.userData.getIsBindPhone());
			tvCurAccount.setText(AppData.userData.getAccount());
			
			tvUserName.setText(AppData.userData.getName());
			etNewMobile.setText(MobileMaskTool.maskMobile(AppData.userData.getMobile()));
			tvCertNo.setText(dealCertNo(AppData.userData.getCertNo()));
		}
	}

	// 将身份证的后面的几位转化为*
	private String dealCertNo(String certNo) {

		if (certNo.length() > 4) {

			certNo = certNo.substring(0, 3)
					+ certNo.substring(3).replaceAll(".", "*");

		} else
			certNo = "";

		return certNo;

	}

	// 显示认证View
	public void setAuthenLayoutVisiable() {
		if (UserTool.isLogin()) {// 如果已经登录
			String name = AppData.userData.getName();
			String certNo = AppData.userData.getCertNo();
			String mobile = AppData.userData.getMobile();
			// 如果信息都填写了没必要显示认证View
			if (!StringTool.isNotNull(name) || !StringTool.isNotNull(certNo)
					|| !StringTool.isNotNull(mobile)) {
				authenLayout.setVisibility(View.VISIBLE);
				phonebindinglayout.setVisibility(View.VISIBLE);
				userphonenolayout.setVisibility(View.GONE);
				baseinfolayout.setVisibility(View.GONE);
			} else {// 信息都填写了必然是显示手机号认证的View
				baseinfolayout.setVisibility(View.VISIBLE);
				userphonenolayout.setVisibility(View.VISIBLE);
				authenLayout.setVisibility(View.GONE);
				phonebindinglayout.setVisibility(View.GONE);
			}
		}
	}

	/** ***修改密码**** */
	public void userinfo_modifyPwd_click(View view) {
		// 新密码格式类型错误
		boolean bVerifyRusult = checkPwdFormat(etOldPwd.getText().toString()
				.trim(), etNewPwd.getText().toString().trim(), etConfirmPwd
				.getText().toString().trim());
		if (bVerifyRusult) { //查看数据是否符合规范
			authCode = editCode.getText().toString();
			if (!StringTool.isNotNull(mobile))  //手机号为空
				UiTool.DisplayToast(context, "请您先去完善资料");
			else if (!StringTool.isNotNull(authCode)) //验证码为空
				UiTool.DisplayToast(context, "验证码不能为空");
			else
				modifyPwd();
		} else { // 如果数据不符合规范
			Toast.makeText(context, strPrompt, Toast.LENGTH_SHORT).show();
		}
	}
	
//  第一处绑定改变手机号码
	public void userinfo_newphone_click(View view) {
		// 获取是否是验证信息的标记
		ismodifyuserinfoyanzhen = true;
		// 查看用户信息信息是否完善
		String mobile = "";
		if (UserTool.isLogin()) { //如果当前软件已经登陆
			mobile = UserTool.isLogin() ? AppData.userData.getMobile() : "";
		}
		
		if (StringTool.isNotNull(mobile)) { //如果获取的手机号不为空
			View contentLayout = LayoutInflater.from(context).inflate(R.layout.popup_mask, null);
			final PopupWindow mPopWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			mPopWindow.showAtLocation(tvCurAccount, Gravity.LEFT
					| Gravity.TOP, 0, 0);

			int[] location = new int[2];
			AuthenPopup authenPopup = new AuthenPopup(context);
			authenPopup.setProgressListener(this);
			authenPopup.showRealNameView(this.netConnect);
			// 设置popup显示的位置
			findViewById(R.id.LoginUI_linearLayout2000).getLocationInWindow(
					location);
			authenPopup.showAtLocation(tvCurAccount, Gravity.TOP, 0,
					location[1] + 15);
			authenPopup
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mPopWindow.dismiss();
						}
					});
		} else {
			// 如果手机号是空的选择刷新个人信息
			UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
			
		}

	}

	// 第二处改变手机号码
	public void userinfo_newphone() {
		// 查看用户信息信息是否完善
		String mobile = "";
		if (UserTool.isLogin()) { //如果当前app已登陆
			mobile = UserTool.isLogin() ? AppData.userData.getMobile() : "";
		}
		if (StringTool.isNotNull(mobile)) {
			View contentLayout = LayoutInflater.from(context).inflate(R.layout.popup_mask, null);
			final PopupWindow mPopWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mPopWindow.showAtLocation(tvCurAccount, Gravity.LEFT
					| Gravity.TOP, 0, 0);
			int[] location = new int[2];
			AuthenPopup authenPopup = new AuthenPopup(context);
			authenPopup.setProgressListener(this);
			authenPopup.showChangeMobileView(this.netConnect);
			// 设置popup显示的位置
			findViewById(R.id.LoginUI_linearLayout2000).getLocationInWindow(
					location);
			authenPopup.showAtLocation(tvCurAccount, Gravity.TOP, 0,
					location[1] + 15);
			// A final copy is needed because the anonymous dismiss listener below can capture only
			// final locals.
			final String mobile1 = mobile;
			authenPopup
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// On dismiss, the displayed mobile is refreshed from AppData.userData,
							// which the popup may have changed.
							if (UserTool.isLogin()) {
							String phonenop = "";
							phonenop = UserTool.isLogin() ? AppData.userData.getMobile() : mobile1;
							tvMobile.setText(MobileMaskTool.maskMobile(phonenop));
							}
							mPopWindow.dismiss();
						}
					});
		} else {
			// 如果手机号是空的选择刷新个人信息
			UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
		}
	}

	// 手机号登陆是否验证
	public void userinfo_phonelogin_click(View view) {
		ismodifyuserinfoyanzhen = false;
		// 查看用户信息信息是否完善
		String isbindphone = "";
		isbindphone = SharedDataTool.getSharedData(context, "isbindphone");
		// The shared entry written by bindViewData decides the path: "0" (bound) offers to turn
		// phone login off, and any other value first asks for identity verification.
		if (isbindphone.equals("0")) {
			cancelbindphoneDialog();
		} else {
			String mobile = "";
			if (UserTool.isLogin()) { //如果app已登录
				mobile = UserTool.isLogin() ? AppData.userData.getMobile()
						: "";

			}
			if (StringTool.isNotNull(mobile)) {

				View contentLayout = LayoutInflater.from(context)
						.inflate(R.layout.popup_mask, null);
				final PopupWindow mPopWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mPopWindow.showAtLocation(tvCurAccount, Gravity.LEFT
						| Gravity.TOP, 0, 0);
				AuthenPopup authenPopup = new AuthenPopup(context);
				authenPopup.setProgressListener(this);
				authenPopup.showRealNameView(this.netConnect);
				// 设置popup显示的位置
				int[] location = new int[2];
				findViewById(R.id.LoginUI_linearLayout2000).getLocationInWindow(
						location);
				authenPopup.showAtLocation(tvCurAccount, Gravity.TOP, 0,
						location[1] + 15);
				authenPopup
						.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								mPopWindow.dismiss();
							}
						});
			} else {
				// 如果手机号是空的选择刷新个人信息
				UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");

			}
		}
	}

	/**
	 * A confirmation dialog that cannot be cancelled by back or outside taps; only its two buttons
	 * close it.
	 */
	private void cancelbindphoneDialog() {
		dialog = new CustomDialog(context, R.style.Pro_Dialog);
		dialog.setTitleAndContent("温馨提示", "您要关闭手机登录么");
		dialog.setLeftButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		dialog.setRightButton("关闭手机登录", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label switches to unbound before the server answers; cancelbindphoneResult
				// switches it back if the server returns "9999".
				isphoneloginokbtn
						.setBackgroundResource(R.drawable.ms_login_off_icon);
				isphoneloginok.setText("未绑定");
				colosephonenologin();
				dialog.dismiss();

			}

		});
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Sends the current mobile to the cancel-phone URL with task id 31, which modifyInfoHandler
	 * routes to cancelbindphoneResult.
	 */
	private void colosephonenologin() {
		if (UserTool.isLogin()) {
			netDialog = ProgressDialog.show(context, "", getString(R.string.loading),
					true, true);
			String namecanel = AppData.userData.getMobile();
			String url = UrlBuilder.getCancelPhoneUrl(namecanel);
			BaseResultHandler baseresult = new BaseResultHandler();
			NetParam reqParam = new NetParam(context, url, baseresult,
					modifyInfoHandler, 31);
			netConnect.addNet(reqParam);
		} else {
			UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
		}
	}

	/**
	 * 修改密码
	 */
	private void modifyPwd() {
		netDialog = ProgressDialog.show(context, "", getString(R.string.loading),
				true, true);
		String newPwd = etNewPwd.getText().toString();
		String oldPwd = etOldPwd.getText().toString();
		authCode = editCode.getText().toString();
		// Kept so update_login(updatePass) can store the password only after the server returns
		// "0000".
		newpwdstr = newPwd;
		String phoneNo = AppData.userData.getMobile();
		String url = UrlBuilder.getModifyPwdUrl();
		String params = "agentId=" + AcpConfig.S_agentIdValue + "&oldPassword="
				+ oldPwd + "&newPassword=" + newPwd + "&phone=" + phoneNo
				+ "&code=" + authCode;
		String postUrl = HttpParamTool.getResultUrl(params, 0);
		// Only the endpoint URL is logged, not the parameter string that holds the passwords.
		LoginConfig2.log("modifyPwd -- url: " + url);
		BaseResultHandler baseresult = new BaseResultHandler();
		NetParam reqParam = new NetParam(context, url, postUrl, baseresult,
				modifyInfoHandler, 32);

		netConnect.addNet(reqParam);
	}

	/**
	 * 检验新老密码格式的合法性
	 * 
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	private boolean checkPwdFormat(String oldPwd, String newPwd,
			String newPwdConfirm) {
		boolean bTestResult = false;
		if (oldPwd == null || "".equals(oldPwd) || oldPwd.length() < 6
				|| oldPwd.length() > 15) { // 旧密码不符合规范
			strPrompt = getString(R.string.old_pwd_length_error);
		} else if (!StringTool.matchingText("^([a-zA-Z0-9]){6,15}$", oldPwd)) { //旧密码为字母数字格式
			strPrompt = getString(R.string.old_pwd_format_error);
		} else if (newPwd == null || "".equals(newPwd) || newPwd.length() < 6
				|| newPwd.length() > 15) { //新密码不符合规范
			strPrompt = getString(R.string.new_pwd_length_error);
		} else if (!StringTool.matchingText("^([a-zA-Z0-9]){6,15}$", newPwd)) { //新密码为字母数字格式
			strPrompt = getString(R.string.new_pwd_format_error);
		} else if (!newPwd.equals(newPwdConfirm)) { //确认密码不相同
			strPrompt = getString(R.string.pwd_not_same);
		} else
			bTestResult = true;
		return bTestResult;
	}

	/**
	 * 改绑定手机号码的返回
	 */

	private void modifyMobileResult() {
		String resultError = getString(R.string.modify_fail);
		// 显示结果状态
		if (modifyBean != null) {
			String strCode = modifyBean.getRespCode(); // 交易返回码
			if (strCode.equalsIgnoreCase("0000")) {
				// 修改成功
				//保存修改后的登录信息
				update_login(updateTel);
				// 显示修改成功界面
					resultError=getString(R.string.modify_mobile_success);
					showDialogResult("提示信息", resultError, "确定");
			} else if (strCode.equalsIgnoreCase("9999")) //交易错误
				UiTool.DisplayToast(context, modifyBean.getRespMesg());
			else if (strCode.equalsIgnoreCase("1111")) // //系统级错误
			{
				UiTool.DisplayToast(context, modifyBean.getRespMesg());
				ActivityTool.forwardTarget(context, LoginUI.class,
						new String[][] { { "lotterytype", "subModel" } });
			}

		} else {

			UiTool.DisplayToast(context, resultError);
		}
	}

	/**
	 * Handles task 31. On "0000" it marks unbound in the view, in userData and in shared data as
	 * "1". On "9999" it shows bound again and writes "0" to shared data, undoing the early switch
	 * made by the confirm button.
	 */
	private void cancelbindphoneResult() {
		String resultError = "解除绑定失败，请稍后再试";
		// 显示结果状态
		if (modifyBean != null) {
			String strCode = modifyBean.getRespCode(); // 交易返回码
			if (strCode.equalsIgnoreCase("0000")) {
				// 修改成功
				// 显示修改成功界面
				isphoneloginokbtn
						.setBackgroundResource(R.drawable.ms_login_off_icon);
				isphoneloginok.setText("未绑定");
				AppData.userData.setIsBindPhone("1");
				SharedDataTool.setSharedData(context, "isbindphone", "1");
			} else if (strCode.equalsIgnoreCase("9999")) {// 交易错误
				isphoneloginokbtn
						.setBackgroundResource(R.drawable.ms_login_off_icon02);
				isphoneloginok.setText("已绑定");
				SharedDataTool.setSharedData(context, "isbindphone", "0");
				UiTool.DisplayToast(context, modifyBean.getRespMesg());
			} else if (strCode.equalsIgnoreCase("1111")) { // //系统级错误
				UiTool.DisplayToast(context, modifyBean.getRespMesg());
				ActivityTool.forwardTarget(context, LoginUI.class,
						new String[][] { { "lotterytype", "subModel" } });
			}

		} else {
			UiTool.DisplayToast(context, resultError);
		}
	}


	/** ***弹出结果提示信息**** */
	private void showDialogResult(String strTitle, String strPrompt,
			String strRightButton) {
		final CustomDialog dialog1 = new CustomDialog(context,
				R.style.Pro_Dialog);
		dialog1.setThreeTexts(strTitle, strPrompt, strRightButton);
		dialog1.show();
		// 响应右侧按钮的事件
		dialog1.setThirdButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
	}

	/** ***修改密码结果返回处理**** */
	private void modifyPwdResult() {
		String resultError = getString(R.string.modify_fail);
		// 显示结果状态
		if (modifyBean != null) {
			String strCode = modifyBean.getRespCode(); // 交易返回码
			if (strCode.equalsIgnoreCase("0000")) { //修改成功
				
				// 修改成功
				// 显示修改成功界面
				String resultCode = getString(R.string.modify_pwd_success);
				showDialogResult("提示信息", resultCode, "确定");  //显示提示信息
				editCode.setText("");
				etOldPwd.setText("");
				etNewPwd.setText("");
				etConfirmPwd.setText("");
				Countdown_State1 = false;
				if (cutOffTimeRun != null)
					cutOffTimeRun = null;
				iscuttimetype = false;
				tvSendCode.setClickable(true);
				tvSendCode.setText(Html.fromHtml("<u>重发验证码</u>"));
				isSendingAuthCode = false;
				update_login(updatePass);
			} else if (strCode.equalsIgnoreCase("9999")) // 交易错误
				UiTool.DisplayToast(context, modifyBean.getRespMesg());
			else if (strCode.equalsIgnoreCase("1111")) // //系统级错误
			{
				UiTool.DisplayToast(context, modifyBean.getRespMesg());
				ActivityTool.forwardTarget(context, LoginUI.class,
						new String[][] { { "lotterytype", "subModel" } });
			}
		} else {
			UiTool.DisplayToast(context, resultError);
		}
	}

	/**
	 * Shared by the password, unbind, mobile and refresh requests; the task id given in each
	 * NetParam picks the branch.
	 */
	private BaseNetHandler modifyInfoHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			if (netDialog != null) {
				netDialog.dismiss();
				netDialog = null;
			}
		}

		@Override
		public void handleBean(int taskId, BaseBean baseBean) {
			switch (taskId) {
			case 33: //修改手机号
				// 显示
				modifyBean = baseBean;
				modifyMobileResult();
				break;
			case 32: //修改密码
				modifyBean = baseBean;
				modifyPwdResult(); // 显示修改密码结果界面
				break;
			case 31: //取消手机登录
				modifyBean = baseBean;
				cancelbindphoneResult();
				break;
			case 1: //刷新用户信息
				AppData.userData = (LoginBean) baseBean;
				break;
			}
		}

	};

	/**
	 * Only serves the code request (task 1028). Clearing the flag on response allows a new
	 * request, while the countdown keeps tvSendCode unclickable until it ends.
	 */
	private BaseNetHandler authcodeHandler = new BaseNetHandler(context) {
		@Override
		public void handleFirst() {
			isSendingAuthCode = false;
		}

		@Override
		public void handleBean(int taskId, BaseBean baseBean) {
			switch (taskId) {
			case 1028://发送验证码
				regisBean = (LoginBean) baseBean;
				getYanZhengMaRusult();  // 分析验证码结果并作出相应的显示
				break;
			default:
				isSendingAuthCode = false;
				break;
			}
		}
	};

	/**
	 * updateTel copies strNewMobile into userData and the cached mobile. updatePass stores the new
	 * password and requests the account again with task id 1, so modifyInfoHandler replaces
	 * AppData.userData.
	 */
	private void update_login(int id) { //更新登录用户数据
			if (id == updateTel) { //如果要更新手机号
				AppData.userData.setMobile(strNewMobile);
				mobile=strNewMobile;
				
			} else if (id == updatePass) {
				UserTool.setUserPwd(context, newpwdstr);
				String url = UrlBuilder.getAccountUrl();
				LoginParser loginparser = new LoginParser();
				NetParam reqParam = new NetParam(context, url, loginparser,
						modifyInfoHandler, 1);
				netConnect.addNet(reqParam);
			}
	}

	/**
	 * 用户信息的实名认证 如果是没实名认证跳转到实名认证页面
	 * 
	 * @param view
	 */
	public void userinfo_authen_click(View view) {

		if (UserTool.isLogin() ) { // 如果app已登陆
			String name = AppData.userData.getName();
			String certNo = AppData.userData.getCertNo();
			String mobile="";
				mobile = AppData.userData.getMobile();

			if (StringTool.isNotNull(name) && StringTool.isNotNull(certNo)
					&& StringTool.isNotNull(mobile)) { //如果用户已经实名认证
				UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
				return;
			}
			ActivityTool.forwardTarget(context, UserSubinfoUI.class,
					new String[][] { { "pagetype", "1" } });
		} else {
			UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
			return;
		}

	}

	/**
	 * Same logic without a View parameter, so the dialog button in userinfo_authentips_click can
	 * call it directly.
	 */
	public void userinfo_authen_click1() {

		if (UserTool.isLogin()) { //如果app已登陆
			String name = AppData.userData.getName();
			String certNo = AppData.userData.getCertNo();
			String mobile="";
				mobile = AppData.userData.getMobile();

			if (StringTool.isNotNull(name) && StringTool.isNotNull(certNo)
					&& StringTool.isNotNull(mobile)) { //如果用户已经实名认证
				UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
				return;
			}
			ActivityTool.forwardTarget(context, UserSubinfoUI.class,
					new String[][] { { "pagetype", "1" } });
		} else {
			UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
			return;
		}

	}

	/**
	 * Explains that identity verification must come before phone binding and offers to start it
	 * through userinfo_authen_click1.
	 */
	public void userinfo_authentips_click(View view) { // 显示绑定手机号码说明
		dialog = new CustomDialog(context, R.style.Pro_Dialog);
		dialog.setTitleAndContent("温馨提示", "为了您的资金安全，绑定手机前要实名认证，实名认证成功自动绑定手机");
		dialog.setLeftButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
		dialog.setRightButton("立即认证", new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				userinfo_authen_click1();
			}

		});
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Receives string events from AuthenPopup. "AuthenStart" shows progress. "AuthenOver"
	 * refreshes the profile fields and layouts only when all three values are present, and always
	 * dismisses progress. "userchecked" continues to change-mobile or bind-phone depending on
	 * ismodifyuserinfoyanzhen. "bindphoneok" records bound as "0".
	 */
	@Override
	public void anthenProgress(String msg) {
		if (msg.equals("AuthenStart")) { //如果实名认证开始
			netDialog = ProgressDialog.show(context, "", getString(R.string.loading),
					true, true);
		} else if (msg.equals("AuthenOver")) { //如果实名认证结束
			String name = AppData.userData == null ? "" : AppData.userData
					.getName();
			String certNo = AppData.userData == null ? "" : AppData.userData
					.getCertNo();
			String mobile = AppData.userData == null ? "" : AppData.userData
					.getMobile();
			if (StringTool.isNotNull(name) && StringTool.isNotNull(certNo)
					&& StringTool.isNotNull(mobile)) {

				tvUserName.setText(AppData.userData.getName());
				tvCertNo.setText(dealCertNo(AppData.userData.getCertNo()));
				etNewMobile
						.setText(MobileMaskTool.maskMobile(AppData.userData.getMobile()));
				authenLayout.setVisibility(View.GONE);
				phonebindinglayout.setVisibility(View.GONE);
				userphonenolayout.setVisibility(View.VISIBLE);
				baseinfolayout.setVisibility(View.VISIBLE);
			}
			if (netDialog != null) {
				netDialog.dismiss();
				netDialog = null;
			}
		} else if (msg.equals("userchecked")) { //如果用户验证过了
			if (ismodifyuserinfoyanzhen) {
				userinfo_newphone();
			} else {
				String mobile = "";
				if (UserTool.isLogin()) { //如果app已登陆
					mobile = UserTool.isLogin() ? AppData.userData.getMobile()
							: "";
				}

				if (StringTool.isNotNull(mobile)) {
					View contentLayout = LayoutInflater.from(context)
							.inflate(R.layout.popup_mask, null);
					final PopupWindow mPopWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					mPopWindow.showAtLocation(tvCurAccount, Gravity.LEFT
							| Gravity.TOP, 0, 0);
					int[] location = new int[2];
					AuthenPopup authenPopup = new AuthenPopup(context);
					// The enclosing activity is the listener, so events from this nested popup
					// come back into this same method.
					authenPopup.setProgressListener(this);
					authenPopup.showBindPhoneView(this.netConnect);
					// 设置popup显示的位置
					findViewById(R.id.LoginUI_linearLayout2000)
							.getLocationInWindow(location);
					authenPopup.showAtLocation(tvCurAccount, Gravity.TOP, 0,
							location[1] + 15);
					authenPopup
							.setOnDismissListener(new PopupWindow.OnDismissListener() {

								@Override
								public void onDismiss() {
									mPopWindow.dismiss();
								}
							});
				}
			}
		} else if (msg.equals("bindphoneok")) { //绑定成功
			isphoneloginokbtn
					.setBackgroundResource(R.drawable.ms_login_off_icon02);
			isphoneloginok.setText("已绑定");
			AppData.userData.setIsBindPhone("0");
			SharedDataTool.setSharedData(context, "isbindphone", "0");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls releaseBase before finishing and consumes the key; all other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseBase();
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
