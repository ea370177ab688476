/*
 * Runs a real-name verification screen where the user enters a real name, an ID number and, where
 * needed, a mobile number and SMS code. Shown right after registration (pagetype "0") or on its
 * own; the visible form depends on whether the account is a mobile number. Code requests and form
 * submits go through netConnect and come back to authenHandler, with what 1028 for codes and 1001
 * for submits. After a sent code, a background thread posts one tick a second to timeHandler. The
 * thread, the handlers and the submit button share the flags isSendingAuthCode, iscuttimetype,
 * isRegisting, cutOffTimeRun and type.
 */
package com.cysabex.widget.user.ui.regis.others;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.listener.input.TextChangeListener;
import com.cysabex.widget.user.account.ForwardHelper;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.tool.MobileMaskTool;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.common.util.xml.ExtendInfoParser;
import com.velteren.member.util.UserTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSubinfoUI extends BaseUI implements TextChangeListener {

	private RelativeLayout subinfolayout;
	private RelativeLayout subinfolayout_2;
	private EditText etNormalRealName, etNormalCertNo, etAuthenMobile, etAuthenyanzhengma;
	private TextView tvNormalRealNameDele, tvNormalCertNoDele, tvNormalMobileDele, tvsendyanzhengma,
			tvRegisterResult, tvResult;

	private CustomProgress mCustomProgress;
	private Button submit;
	private String mobile, name, certNo, authCode = "", strmessage;
	private String pageType = "";
	/**
	 * Current countdown thread; the thread keeps looping only while it is still the object stored
	 * here, so setting this to null stops it.
	 */
	private CutOffCountdownThread cutOffTimeRun;
	/**
	 * Gates the ticks only: when false the thread still sleeps in its loop but posts nothing.
	 */
	private boolean iscuttimetype = true;
	private final int MSG_CUTOFF_CODE = 1005;
	/**
	 * Seconds left, sent as the message what and then decremented, so timeHandler sees 120, 119, …
	 * down to 0.
	 */
	private int cutOffTime = 120;
	/**
	 * Set while a code request is in flight or a countdown runs; it blocks a second request and
	 * keeps the countdown loop alive.
	 */
	private boolean isSendingAuthCode = false;
	/**
	 * True from subinfo until handleFirst runs, so a second tap on submit only shows a toast.
	 */
	public boolean isRegisting = false;
	/**
	 * 0 means submit runs validation; after a successful verification it becomes 1 and submit
	 * forwards with type 20 and closes the screen.
	 */
	private int type = 0;

	private View fromNormalRgister, fromPhoneRgister, usersubinfoResults;
	private EditText etPhoneCertNo, etPhoneRealName, etPhoneCode;
	private TextView tvPhoneCertNoDele, tvPhoneRealNameDelete, tvPhoneSendCodeSubmit, tvPhoneNumber;
	private RelativeLayout relativeLaterOn;
	private RelativeLayout relativePoint;
	private LinearLayout linearPhoneYanzhenghaoma;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResources.LayoutRes.user_subinfo);
		initBase();
		AcpConfig.S_isReflushMoney = true;

		// A missing extra is treated as "1", the standalone case; only "0" means the screen
		// follows registration.
		pageType = getIntent().getStringExtra("pagetype");
		if (pageType == null) {
			pageType = "1";
		}

		//判断是否是手机注册
		isPhoneRes = StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$",
				AppData.userData.getAccount());
		// initView reads isPhoneRes and pageType, so both are set first. The pattern accepts 11
		// digits starting 13, 14, 15 (but not 154), 17 or 18; "13812345678" matches.
		// setPhoneNumber runs last, after the mobile field exists.
		initView();
		setClickListener();
		setPhoneNumber();
	}

	/**
	 * 控件释放
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// stopSecurityCodeTiming below clears the flag and the thread reference, so a running
		// countdown leaves its loop within one second.
		releaseBase();
		progressGone();
		isSendingAuthCode = false;
		stopSecurityCodeTiming();
	}

	/**
	 * 注册按钮文字处理
	 */
	public void getRegBtnTxt() {
		// Asks for extended config item "27"; the reply arrives on tipsHandler with what 1.
		String regBtnUrl = BootConfigBean.getExtendSetUrl("27");
		NetParam netParam = new NetParam(UserSubinfoUI.this, regBtnUrl,
				new ExtendInfoParser(), tipsHandler, 1);
		netConnect.addNet(netParam);
	}

	private Handler tipsHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					ExtendInfoBean bean = (ExtendInfoBean) msg.obj;
					// The button label changes only on respCode "0000" with a non-empty text; any
					// other reply leaves the default label.
					if (bean != null && "0000".equals(bean.respCode)) {
						if (submit != null && StringTool.isNotNull(bean.getBtn2Txt())) {
							submit.setText(bean.getBtn2Txt());
						}
					}
					break;
				}
				default:
					break;
			}
		}
	};

	private TextView formback;
	private TextView tvTopTitle;
	private boolean isPhoneRes = false;

	private void initView() {
		// Every view is looked up before the two visibility checks below, which touch the layouts
		// and title.
		this.subinfolayout = (RelativeLayout) findViewById(AppResources.IdRes.subinfolayout);
		this.subinfolayout_2 = (RelativeLayout) findViewById(AppResources.IdRes.subinfolayout_2);
		this.formback = (TextView) findViewById(AppResources.IdRes.formback);
		this.tvTopTitle = (TextView) findViewById(AppResources.IdRes.tv_top_title);//标题

		this.etNormalRealName = (EditText) findViewById(AppResources.IdRes.et_normal_real_name);
		this.tvNormalRealNameDele = (TextView) findViewById(AppResources.IdRes.tv_normal_real_name_dele);
		this.etNormalCertNo = (EditText) findViewById(AppResources.IdRes.et_normal_cert_no);
		this.tvNormalCertNoDele = (TextView) findViewById(AppResources.IdRes.tv_normal_cert_no_dele);
		this.etAuthenMobile = (EditText) findViewById(AppResources.IdRes.et_authen_mobile);
		this.tvNormalMobileDele = (TextView) findViewById(AppResources.IdRes.tv_normal_mobile_dele);
		this.etAuthenyanzhengma = (EditText) findViewById(AppResources.IdRes.et_authen_yanzhengma);
		this.tvsendyanzhengma = (TextView) findViewById(AppResources.IdRes.tv_send_yanzhengma);
		this.submit = (Button) findViewById(AppResources.IdRes.submit);
		this.tvRegisterResult = (TextView) findViewById(AppResources.IdRes.tv_register_result);//注册结果
		this.relativeLaterOn = (RelativeLayout) findViewById(AppResources.IdRes.relative_later_on);//稍后再说
		//是否显示下面的基本信息
		this.fromPhoneRgister = findViewById(AppResources.IdRes.from_phone_register);
		this.fromNormalRgister = findViewById(AppResources.IdRes.from_normal_register);
		this.usersubinfoResults = findViewById(AppResources.IdRes.usersubinfo_results);

		this.etPhoneCertNo = (EditText) findViewById(AppResources.IdRes.et_phone_cert_no);
		this.etPhoneRealName = (EditText) findViewById(AppResources.IdRes.et_phone_real_name);
		this.tvPhoneRealNameDelete = (TextView) findViewById(AppResources.IdRes.tv_phone_real_name_delete);
		this.tvPhoneCertNoDele = (TextView) findViewById(AppResources.IdRes.tv_phone_cert_no_dele);

		this.relativePoint = (RelativeLayout) findViewById(AppResources.IdRes.relative_point);
		this.linearPhoneYanzhenghaoma = (LinearLayout) findViewById(AppResources.IdRes.linear_phone_yanzhenghaoma);
		this.etPhoneCode = (EditText) findViewById(AppResources.IdRes.et_phone_code);
		this.tvPhoneSendCodeSubmit = (TextView) findViewById(AppResources.IdRes.tv_phone_send_code_submit);
		this.tvPhoneNumber = (TextView) findViewById(AppResources.IdRes.tv_phone_number);
		this.tvResult = (TextView) findViewById(AppResources.IdRes.tv_result);//申请结果
		this.mCustomProgress = (CustomProgress) findViewById(AppResources.IdRes.custom_progress);
		//检测是否是从注册页进来的。否则，是从用户暴力切换进来或者普通的用户实名认证进来的
		isFromRegisterOrNot();
		//检测是否是手机注册进来的。如果是就显示手机注册的布局
		isFromPhoneReg();
	}

	private void isFromRegisterOrNot() {
		// pageType "0" shows the "registration succeeded" banner and the "later" link and hides
		// the point area; any other value shows the verification title and the point area instead.
		if (pageType.equals("0")) {  //从注册页进来
			subinfolayout.setVisibility(View.VISIBLE);
			relativeLaterOn.setVisibility(View.VISIBLE);
			//from  Register(pageType: 0). show title
			if (isPhoneRes) {
				// Phone accounts get a masked number in the banner; other accounts are shown as
				// typed.
				tvRegisterResult.setText(MobileMaskTool.maskMobile(AppData.userData.getAccount())
						+ "，恭喜您注册成功！");
			} else {
				tvRegisterResult.setText(AppData.userData.getAccount()
						+ "，恭喜您注册成功！");
			}

			tvTopTitle.setText("注册成功");
			relativePoint.setVisibility(View.GONE);
			submit.setAlpha(1.0f);

		} else { //从用户中心暴利切换进来或者普通的用户实名认证进来的
			subinfolayout.setVisibility(View.GONE);
			relativeLaterOn.setVisibility(View.GONE);

			tvTopTitle.setText("实名认证");
			relativePoint.setVisibility(View.VISIBLE);

			submit.setAlpha(1.0f);
		}
	}

	private void isFromPhoneReg() {
		// Phone accounts use the account itself as the mobile, so only name, ID and, outside
		// registration, the SMS code row are shown.
		if (isPhoneRes) {
			fromPhoneRgister.setVisibility(View.VISIBLE);
			fromNormalRgister.setVisibility(View.GONE);
			usersubinfoResults.setVisibility(View.GONE);
			if (pageType.equals("0")) { //from   Register(pageType: 0)
				// After registration the code row and number line are hidden; checkEditextInput
				// then skips the code check and subinfo sends an empty code with flag "0".
				tvPhoneNumber.setVisibility(View.GONE);
				linearPhoneYanzhenghaoma.setVisibility(View.GONE);
			} else {
				tvPhoneNumber.setText("您绑定的手机号为" +
						MobileMaskTool.maskMobile(AppData.userData.getAccount()));
			}
		} else {
			fromPhoneRgister.setVisibility(View.GONE);
			fromNormalRgister.setVisibility(View.VISIBLE);
			usersubinfoResults.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取手机号码,请注意权限说明
	 *
	 * @return 手机号码
	 */
	private String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getLine1Number can yield nothing, which isNotNull guards. A longer value keeps its last
		// 11 characters, e.g. "+8613812345678" becomes "13812345678".
		String phoneNumber = tm.getLine1Number();
		if (StringTool.isNotNull(phoneNumber)) {
			phoneNumber = phoneNumber.trim();
			if (phoneNumber.length() > 11) {
				phoneNumber = phoneNumber.substring(phoneNumber.length() - 11,
						phoneNumber.length());
			}
		}
		return phoneNumber;
	}

	/**
	 * 设置手机号码
	 */
	private void setPhoneNumber() {
		// A stored mobile wins; otherwise the device number is used only if it is "1" followed by
		// ten digits.
		mobile = AppData.userData.getMobile();
		if (StringTool.isNotNull(mobile)) {
			etAuthenMobile.setText(mobile);
		} else {
			mobile = getPhoneNumber();
			if (StringTool.isNotNull(mobile)
					&& StringTool.matchingText("^1\\d{10}$",
					mobile.trim())) {
				etAuthenMobile.setText(mobile);
			}
		}
	}

	/**
	 * Required by TextChangeListener; the clearable watchers call it on every edit, and nothing is
	 * done.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onTextChange() {
	}

	/**
	 * 设置监听器
	 */
	private void setClickListener() {
		//稍后再说
		OnClickListener laterOnListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		relativeLaterOn.setOnClickListener(laterOnListener);

		// 手机号码
		this.etAuthenMobile.addTextChangedListener(new InputWatchers.ClearableTextWatcher(
				etAuthenMobile, tvNormalMobileDele, 0, this));
		this.tvNormalMobileDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etAuthenMobile.setText("");
			}
		});

		// 获取验证码
		this.tvsendyanzhengma.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spaces are stripped before matching, so "138 1234 5678" is accepted.
				mobile = etAuthenMobile.getText().toString().replace(" ", "");
				if (StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", mobile)) {
					requestAuthCodeService(mobile);
				} else {
					UiTool.DisplayToast(context, "请输入正确手机号");
				}
			}
		});

		//免费注册，用手机获取验证码
		tvPhoneSendCodeSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Phone accounts always send the code to the account number, never to a typed
				// field.
				String phoneNum = AppData.userData.getAccount();

				if (StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", phoneNum)) {
					requestAuthCodeService(phoneNum);
				} else {
					UiTool.DisplayToast(context, "请输入正确手机号");
				}
			}
		});

		// 身份证号码
		this.etPhoneCertNo.addTextChangedListener(new InputWatchers.ClearableTextWatcher(
				etPhoneCertNo, tvPhoneCertNoDele, 0, this));
		this.tvPhoneCertNoDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etPhoneCertNo.setText("");
			}
		});

		// 真实姓名
		this.etPhoneRealName.addTextChangedListener(new InputWatchers.ClearableTextWatcher(
				etPhoneRealName, tvPhoneRealNameDelete, 0, this));
		this.tvPhoneRealNameDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etPhoneRealName.setText("");
			}
		});

		// 真实姓名
		this.etNormalRealName.addTextChangedListener(new InputWatchers.ClearableTextWatcher(
				etNormalRealName, tvNormalRealNameDele, 0, this));
		this.tvNormalRealNameDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etNormalRealName.setText("");
			}
		});

		// 身份证号码
		this.etNormalCertNo.addTextChangedListener(new InputWatchers.ClearableTextWatcher(
				etNormalCertNo, tvNormalCertNoDele, 0, this));
		this.tvNormalCertNoDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etNormalCertNo.setText("");
			}
		});

		// 验证码输入框
		this.etAuthenyanzhengma.addTextChangedListener(new InputWatchers.ClearableTextWatcher(
				etAuthenyanzhengma, null, 0, this));

		this.submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps within 1000 ms of the last one are dropped before any check.
				if (UiTool.isFastClick(1000L)) {
					return;
				}
				switch (type) {
					case 0:
						if (isRegisting) {
							UiTool.DisplayToast(context, "正在请求中");
						} else {
							checkEditextInput();
						}

						break;
					case 1: {
						// After success, forwards with type 20 (or to login first if logged out)
						// and closes this screen.
						checkStatusAndForwrd(20);
						finish();
						break;
					}
					default:
						break;
				}

			}
		});
		this.formback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 验证输入框内容
	 */
	private void checkEditextInput() {
		// Checks run in order and the first failure shows its message and stops, so only one error
		// shows per tap.
		if (isPhoneRes) {  //手机用户

			name = this.etPhoneRealName.getText().toString();
			certNo = this.etPhoneCertNo.getText().toString();
			authCode = this.etPhoneCode.getText().toString();

			// 验证姓名
			BaseBean bean = UserTool.validateName(checkName(name));
			if (!"0000".equals(bean.getRespCode())) {
				UiTool.DisplayToast(context, bean.getRespMesg());
				return;
			}

			// 验证身份证
			bean = UserTool.validateCertNo(certNo);
			if (!"0000".equals(bean.getRespCode())) {
				UiTool.DisplayToast(context, bean.getRespMesg());
				return;
			}

			// 验证验证码
			if (isPhoneRes && pageType.equals("1")) {
				// A code is required only outside registration; after registration the code row is
				// hidden and no code is sent.
				if (!StringTool.isNotNull(authCode)) {
					UiTool.DisplayToast(context, "请输入验证码");
					return;
				}
			}

			// Status "0" marks the phone-account path, status "1" below the typed-mobile path;
			// subinfo picks its URL from this.
			this.subinfo("0");

		} else {//普通用户
			this.name = this.etNormalRealName.getText().toString();
			this.certNo = this.etNormalCertNo.getText()
					.toString();
			this.authCode = this.etAuthenyanzhengma.getText().toString();
			this.mobile = this.etAuthenMobile.getText().toString().replace(" ", "");

			// 验证姓名
			BaseBean bean = UserTool.validateName(checkName(this.name));
			if (!"0000".equals(bean.getRespCode())) {
				UiTool.DisplayToast(context, bean.getRespMesg());
				return;
			}

			// 验证身份证
			bean = UserTool.validateCertNo(this.certNo);
			if (!"0000".equals(bean.getRespCode())) {
				UiTool.DisplayToast(context, bean.getRespMesg());
				return;
			}

			// 验证格式手机号
			bean = UserTool.validateMobileForm(this.mobile);
			if (!"0000".equals(bean.getRespCode())) {
				UiTool.DisplayToast(context, bean.getRespMesg());
				return;
			}
			// 验证是否输入验证码
			if (!StringTool.isNotNull(authCode)) {
				UiTool.DisplayToast(context, "请输入验证码");
				return;
			}
			this.subinfo("1");
		}
	}

	private String checkName(String mName) {
		// Removes whitespace, '.', '·' and '-' anywhere in the name, so "A · B-C" becomes "ABC";
		// trim then drops nothing further.
		String regex = "[\\s.·-]";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(mName);
		mName = m.replaceAll("");

		return mName.trim();
	}

	/**
	 * 检测是否登陆跳转到指定页面
	 *
	 * @param forwardType
	 */
	private void checkStatusAndForwrd(int forwardType) {
		// Logged-out users go to login with the target type attached, so the forward can resume
		// after login.
		if (!UserTool.isLogin()) {
			UiTool.DisplayToast(this, "请您先登录");
			ActivityTool.forwardTarget(this, "uikey_user_login",
					new String[][]{{"LOGIN_BET", "user"},
							{"forwardType", String.valueOf(forwardType)}});
		} else {
			ForwardHelper.forward(this, forwardType);
		}
	}

	// 提交个人信息
	private void subinfo(String statustype) {
		// Set before the request is queued; handleFirst clears it whatever the result.
		isRegisting = true;

		if (this.mCustomProgress != null) {
			this.mCustomProgress.setVisibility(View.VISIBLE);
		}
		String url;
		// Phone accounts after registration send an empty code with last argument "0"; phone
		// accounts otherwise and typed mobiles send the code with "1". The ID is lowercased, so a
		// final uppercase X is sent as x.
		if ("0".equals(statustype)) {
			if (isPhoneRes && pageType.equals("1")) {
				url = UrlBuilder
						.getModifyPhoneWithCodeUrl(name,
								certNo.toLowerCase(),
								AppData.userData.getAccount(),
								authCode, "1");
			} else {
				url = UrlBuilder.getModifyPhoneWithCodeUrl(name,
						certNo.toLowerCase(),
						AppData.userData.getAccount(),
						"", "0");
			}
		} else {
			url = UrlBuilder.getModifyPhoneWithCodeUrl(name,
					certNo.toLowerCase(), mobile, authCode,
					"1");
		}
		BaseResultHandler handler = new BaseResultHandler();
		// Request id 1001 routes the parsed reply to authenResult.
		NetParam net = new NetParam(context, url, handler, authenHandler,
				1001);
		this.netConnect.addNet(net);
	}

	/**
	 * 进度消失方法
	 */
	private void progressGone() {
		if (this.mCustomProgress != null) {
			// Hides the progress 100 ms later instead of at once; only the view's own post queue
			// is used.
			this.mCustomProgress.postDelayed(new Runnable() {
				@Override
				public void run() {
					mCustomProgress.setVisibility(View.GONE);
				}
			}, 100L);
		}
	}

	// 获取验证码
	private void requestAuthCodeService(String account) {
		if (StringTool.isNotNull(account)) {
			// Disables the send button right away; an empty text keeps its current label.
			setTextClickableAndText(false, "");
			// A request already in flight makes later taps only disable the button again without
			// sending.
			if (isSendingAuthCode == false) {
				isSendingAuthCode = true;
				String url = UrlBuilder.getPhoneCodeUrl(account, "1");
				BaseResultHandler handler = new BaseResultHandler();
				NetParam net = new NetParam(context, url, handler, authenHandler,
						1028);
				netConnect.addNet(net);
			}
		} else {
			UiTool.DisplayToast(context, "请输入手机号码");
		}
	}

	/**
	 * 验证码倒计时
	 */
	final class CutOffCountdownThread extends Thread {
		@Override
		public final void run() {
			// The loop ends when isSendingAuthCode turns false or this thread is no longer the
			// current countdown. Clearing iscuttimetype alone stops the ticks but keeps the thread
			// sleeping in this loop.
			while (isSendingAuthCode && cutOffTimeRun == this) {
				if (iscuttimetype) {
					// Post-decrement sends the current value first; timeHandler runs on the main
					// thread and updates the button there.
					timeHandler.obtainMessage(cutOffTime--).sendToTarget();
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
	 * 提交个人信息返回结果
	 *
	 * @param basebean
	 */
	private void authenResult(BaseBean basebean) {
		// A null bean means no parsed reply; the else branch restores the send button and stops
		// any countdown.
		if (basebean != null) {
			String code = basebean.getRespCode();
			if (code.equalsIgnoreCase("0000")) {

				UiTool.DisplayToast(context, basebean.getRespMesg());

				// 保存real name、certno、mobile
				AppData.userData.setName(name);
				AppData.userData.setCertNo(certNo);
				// Phone accounts store the account as their mobile; others store the typed number.
				if (isPhoneRes == true) {
					AppData.userData
							.setMobile(AppData.userData.getAccount());
				} else {
					AppData.userData.setMobile(mobile);
				}

				// Both forms and both registration layouts are hidden so only the result view
				// stays visible.
				fromPhoneRgister.setVisibility(View.GONE);
				fromNormalRgister.setVisibility(View.GONE);
				subinfolayout.setVisibility(View.GONE);
				subinfolayout_2.setVisibility(View.GONE);

				usersubinfoResults.setVisibility(View.VISIBLE);
				relativePoint.setVisibility(View.GONE);

				if (isPhoneRes) {
					tvResult.setText(MobileMaskTool.maskMobile(AppData.userData.getAccount())
							+ "，恭喜您实名认证成功！");
				} else {
					tvResult.setText(AppData.userData.getAccount() + "，恭喜您实名认证成功！");
				}

				// Submit is restyled as the recharge button; its next tap takes the type 1 branch.
				submit.setBackgroundResource(AppResources.DrawableRes.btn_recharge_bg);
				submit.setTextColor(Color.parseColor("#FF9000"));
				submit.setText("立即充值");

				tvTopTitle.setText("实名认证");

				// Switches the submit click handler to forwarding; validation no longer runs after
				// success.
				type = 1;

				// 返回注册结果的广播
				LocalLocalReceiverTool.notifyegisMsg(context,
						"intent_subinfosecced");

				// 倒计时停止
				stopSecurityCodeTiming();

			} else if (code.equalsIgnoreCase("9999")) {
				// 失败,恢复按钮点击
				changeTvsendyanzhengma();

				// 倒计时停止
				stopSecurityCodeTiming();

				// "9999" is a plain failure: restore the send button, stop the countdown and show
				// the server message.
				UiTool.DisplayToast(context, basebean.getRespMesg());
			} else if (code.equalsIgnoreCase("1111")) {
				// 失败,恢复按钮点击
				changeTvsendyanzhengma();

				// 倒计时停止
				stopSecurityCodeTiming();

				UiTool.DisplayToast(context, basebean.getRespMesg());

				// "1111" also sends the user to the login screen with lotterytype "0" after the
				// message.
				ActivityTool.forwardTarget(context, LoginUI.class,
						new String[][]{{"lotterytype", "0"}});
			}
		} else {
			// 失败,恢复按钮点击
			changeTvsendyanzhengma();
			// 倒计时停止
			stopSecurityCodeTiming();

			// Shown only when no bean arrived; codes other than the three handled above show
			// nothing.
			UiTool.DisplayToast(context, "网络繁忙！请稍后再试。。");
		}
	}

	/**
	 * 提交 authen结果处理
	 */
	private Handler authenHandler = new BaseNetHandler(context) {
		@Override
		public void handleBean(int what, BaseBean obj) {
			// 1001 is a submit reply and 1028 a code reply; any other id just releases the send
			// flag.
			switch (what) {
				case 1001:
					authenResult(obj);
					break;
				case 1028:
					getyanzhengcodeResult(obj);
					break;
				default:
					isSendingAuthCode = false;
					break;
			}
		}

		@Override
		public void handleFirst() {
			// Whatever the result, this clears the submit flag, clears the send flag unless a
			// countdown is running, and hides the progress before the handleBean branch is chosen.
			isRegisting = false;
			if (cutOffTimeRun == null) {
				isSendingAuthCode = false;
			}
			progressGone();
		}
	};

	/**
	 * 获取验证码处理
	 */
	private void getyanzhengcodeResult(BaseBean obj) {
		// 倒计时
		if (obj != null) {
			String code = obj.getRespCode();
			// Only "0000" starts a countdown; the other branches re-enable the button and fall
			// through to clear the send flag.
			if (code.equalsIgnoreCase("0000")) {

				UiTool.DisplayToast(context, "验证码已发出，请等待获取。");

				// A thread is created only when no countdown is stored; stopSecurityCodeTiming
				// nulls it so the next code gets a new one.
				if (cutOffTimeRun == null) {
					cutOffTimeRun = new CutOffCountdownThread();
				}
				// 倒计时开始
				iscuttimetype = true;
				isSendingAuthCode = true;
				// Reset to 120 before start so each countdown begins at 120 seconds.
				cutOffTime = 120;

				cutOffTimeRun.start();
				// Returning here skips the final flag reset, which would otherwise end the
				// countdown loop at once.
				return;
			} else if (code.equalsIgnoreCase("9999")) {

				// 停止,恢复按钮点击
				setTextClickableAndText(true, "");
				UiTool.DisplayToast(context, obj.getRespMesg());

			} else if (code.equalsIgnoreCase("1111")) {

				// 停止,恢复按钮点击
				setTextClickableAndText(true, "");

				UiTool.DisplayToast(context, obj.getRespMesg());

				ActivityTool.forwardTarget(context, LoginUI.class,
						new String[][]{{"lotterytype", "subModel"}});
			}
		} else {

			// 停止,恢复按钮点击
			setTextClickableAndText(true, "");

			UiTool.DisplayToast(context, "验证码获取失败");
		}

		// 倒计时停止
		isSendingAuthCode = false;
	}

	// 倒计时停止
	private void stopSecurityCodeTiming() {
		// 倒计时结束
		iscuttimetype = false;
		// Clearing the flag and the reference both end the thread's loop; either alone is enough.
		isSendingAuthCode = false;

		if (cutOffTimeRun != null) {
			cutOffTimeRun = null;
		}
	}

	// 倒计时Handler
	Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				default:

					// The message what is the seconds left. At 0 the button is re-enabled and the
					// countdown stopped; above 0 it stays disabled with text like "59秒后重新获取".
					int time = msg.what;
					if (time <= 0) {
						// 停止,恢复按钮点击
						setTextClickableAndText(true, Html.fromHtml("<u>重发验证码</u>").toString());

						// 倒计时停止
						stopSecurityCodeTiming();
					} else {
						// 设置按钮不clickable
						setTextClickableAndText(false, time + "秒后重新获取");
					}

					break;
			}
		}
	};

	private boolean verfyIdClickable = false;

	private void changeTvsendyanzhengma() {
		// Restores the send button with its default label after a failed submit.
		setTextClickableAndText(true, "获取验证码");
	}

	private void setTextClickableAndText(boolean clickable, String txt) {

		// Acts on the send button of the visible form; an empty txt changes clickability only and
		// keeps the label.
		if (isPhoneRes) {
			tvPhoneSendCodeSubmit.setClickable(clickable);
			if (!txt.equals("")) {
				tvPhoneSendCodeSubmit.setText(txt);
			}
		} else {
			tvsendyanzhengma.setClickable(clickable);
			if (!txt.equals("")) {
				tvsendyanzhengma.setText(txt);
			}
		}

	}

	/**
	 * 输入错误提示
	 */
	public void onInputError(String errorMsg) {
		// Shows the message twice, as a toast and as a confirm dialog.
		UiTool.DisplayToast(context, errorMsg);
		CustomDialog.showConfirm(context, errorMsg);
	}
}
