/*
 * Runs a three-step withdrawal security check for the logged-in user, with tag_index choosing the
 * panel: 0 checks real name and ID number, 1 checks a phone number against an SMS code, and 2
 * shows the result. btnCommit drives the flow, and each step's request goes through netConnect to
 * authenHandler. That handler parses the JSON reply, advances tag_index and calls setStep to
 * redraw panels, colours and button text. The mobile field is shared state: it is prefilled from
 * user data, stored preferences or the SIM line number, replaced by the phone returned from step
 * 0, and read back from the input before a code is sent or submitted. VerificationCodeSender
 * requests codes and calls back through the VerificationCodeView methods to update the get-code
 * label.
 */
package com.cysabex.widget.user.ui.secureValidation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.listener.input.TextChangeListener;
import com.cysabex.widget.user.account.ForwardHelper;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.web.InfoPageLauncher;
import com.cysabex.widget.user.control.tool.MobileMaskTool;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.data.PhoneBean;
import com.cysabex.widget.user.view.BottomPhoneNumber;
import com.cysabex.widget.user.view.VerificationCodeSender;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 取款安全认证
 */
public class SecureValidationUI extends BaseUI implements TextChangeListener, BottomPhoneNumber.OnBottomClickListener, VerificationCodeSender.VerificationCodeView {
	/**
	 * One panel per step (0, 1, 2); setStep makes exactly one visible.
	 */
	private View userValidatesIdentity, userValidatesPhone, userValidatesResults;
	private LinearLayout linear_user_validates_guide;
	private TextView tv_user_validates_identity_id, tv_user_validates_phone_id;

	private TextView tvBack, userAccount, tvResultPoint, tvResultIcon;
	private EditText etRealName, etUserCardNo, etUserPhoneNum, etVerifyCode;
	private TextView tvRealNameDelete, tvUserCardNoDelete, tvUserPhoneNumDelete, tvGetVerifyCode;
	private Button btnCommit;
	private RelativeLayout goUserCenter;
	private CustomProgress mCustomProgress;
	private BottomPhoneNumber bottomPhoneNumberServer;
	private VerificationCodeSender getVerificationCodel;

	/**
	 * authCode is read from the code field only when step 1 is submitted; certNo and name come
	 * from user data at login.
	 */
	private String account, authCode = "", certNo, name, mobile;
	/**
	 * tag_index is the current step, 0 to 2. sendCodeType becomes 1 only after a successful phone
	 * check, and then the result button forwards instead of closing.
	 */
	private int sendCodeType = 0, tag_index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.secure_validation);
		initView();
		// Passes an empty code because only step 2 reads it. It must run after initView, since it
		// touches the views found there.
		setStep("");
		setClickListener();
		// Runs after getUserInfo, which initView calls, so a mobile from user data takes priority
		// over stored or device numbers.
		setPhoneNumber();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the code sender so it does not call back into this destroyed screen.
		getVerificationCodel.cancel();
		progressGone();
		releaseBase();
	}

	private void initView() {
		tvBack = (TextView) findViewById(AppResources.IdRes.tv_back);
		linear_user_validates_guide = (LinearLayout) findViewById(AppResources.IdRes.linear_user_validates_guide);
		tv_user_validates_identity_id = (TextView) findViewById(AppResources.IdRes.tv_user_validates_identity_id);
		tv_user_validates_phone_id = (TextView) findViewById(AppResources.IdRes.tv_user_validates_phone_id);
		userValidatesIdentity = findViewById(AppResources.IdRes.user_validates_identity);
		userValidatesPhone = findViewById(AppResources.IdRes.user_validates_phone);
		userValidatesResults = findViewById(AppResources.IdRes.user_validates_results);

		userAccount = (TextView) findViewById(AppResources.IdRes.user_account);
		etRealName = (EditText) findViewById(AppResources.IdRes.et_real_name);
		tvRealNameDelete = (TextView) findViewById(AppResources.IdRes.tv_real_name_delete);
		etUserCardNo = (EditText) findViewById(AppResources.IdRes.et_user_card_no);
		tvUserCardNoDelete = (TextView) findViewById(AppResources.IdRes.tv_user_card_no_delete);
		etUserPhoneNum = (EditText) findViewById(AppResources.IdRes.et_user_phone_num);
		tvUserPhoneNumDelete = (TextView) findViewById(AppResources.IdRes.tv_user_phone_num_delete);
		etVerifyCode = (EditText) findViewById(AppResources.IdRes.et_verify_code);
		tvGetVerifyCode = (TextView) findViewById(AppResources.IdRes.tv_get_verify_code);
		tvResultPoint = (TextView) findViewById(AppResources.IdRes.tv_result_point);
		tvResultIcon = (TextView) findViewById(AppResources.IdRes.tv_result_icon);

		btnCommit = (Button) findViewById(AppResources.IdRes.btn_commit);
		goUserCenter = (RelativeLayout) findViewById(AppResources.IdRes.go_user_center);
		mCustomProgress = (CustomProgress) findViewById(AppResources.IdRes.custom_progress);
		bottomPhoneNumberServer = (BottomPhoneNumber) findViewById(AppResources.IdRes.bottom_phone_number_server);
		bottomPhoneNumberServer.setOnBottomClickListener(this);
		bottomPhoneNumberServer.setLineTwoVis(false);
		bottomPhoneNumberServer.setLineOneMarginBottom();
		getVerificationCodel = new VerificationCodeSender(context, netConnect);
		getVerificationCodel.setView(this);
		getUserInfo();
	}

	private void getUserInfo() {
		if (UserTool.isLogin()) {
			account = AppData.userData.getAccount();
			name = AppData.userData.getName();
			certNo = AppData.userData.getCertNo();
			mobile = AppData.userData.getMobile();

			// An account matching the mobile pattern (11 digits starting 13, 14, 17, 18, or 15 but
			// not 154) is shown masked; any other account is shown as-is.
			if (StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", account)) {
				userAccount.setText(MobileMaskTool.maskMobile(account));
			} else {
				userAccount.setText(account);
			}
			btnCommit.setAlpha(1.0f);
			tvUserCardNoDelete.setVisibility(View.VISIBLE);
			tvRealNameDelete.setVisibility(View.VISIBLE);
		}

	}

	@SuppressLint("NewApi")
	private void setStep(String respCode) {
		// The active step header gets one colour and the other header a second colour; the guide
		// strip is hidden on the result step.
		tv_user_validates_identity_id.setTextColor((tag_index == 0) ? 0xff2eb670 : 0xffa5a5a5);
		tv_user_validates_phone_id.setTextColor((tag_index == 1) ? 0xff2eb670 : 0xffa5a5a5);
		linear_user_validates_guide.setVisibility((tag_index == 2) ? View.GONE : View.VISIBLE);

		userValidatesIdentity.setVisibility((tag_index == 0) ? View.VISIBLE : View.GONE);
		userValidatesPhone.setVisibility((tag_index == 1) ? View.VISIBLE : View.GONE);
		userValidatesResults.setVisibility((tag_index == 2) ? View.VISIBLE : View.GONE);
		setBtnCommitBg(tag_index, respCode);
		switch (tag_index) {
		case 0:
			btnCommit.setText("下一步");
			break;
		case 1:
			// Refills the phone field with mobile, which on this path holds the number returned by
			// the step 0 check.
			etUserPhoneNum.setText(mobile);
			btnCommit.setText("提交");
			break;
		case 2:
			break;
		}
	}

	/**
	 * The parameter shadows the field of the same name; setStep passes the field's value.
	 */
	private void setBtnCommitBg(int tag_index, String respCode) {
		if (tag_index == 2) {
			btnCommit.setBackgroundResource(AppResources.DrawableRes.bg_btn_result);
			btnCommit.setTextColor(Color.parseColor("#FF9000"));
			// Uses endsWith, so any code ending in "0000" counts as success. For example, "0000"
			// shows the success text and the forward button, while "9999" shows the failure text.
			if (respCode.endsWith("0000")) {
				tvResultIcon.setBackgroundResource(AppResources.DrawableRes.icon_validate_success);
				btnCommit.setText("立刻提款");
				goUserCenter.setVisibility(View.VISIBLE);
				if (StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", account)) {
					tvResultPoint.setText(MobileMaskTool.maskMobile(account) + ",恭喜您通过提款安全认证！");
				} else {
					tvResultPoint.setText(account + ",恭喜您通过提款安全认证！");
				}
			} else {
				tvResultIcon.setBackgroundResource(AppResources.DrawableRes.icon_validate_fail);
				tvResultPoint.setText("提款安全认证失败！");
				btnCommit.setText("稍后再试");
			}
		} else {
			btnCommit.setBackgroundResource(AppResources.DrawableRes.bg_btn_commit);
			btnCommit.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private void setClickListener() {
		goUserCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each watcher gets this activity as listener, so onTextChange re-evaluates the commit
		// button after every edit.
		etRealName.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etRealName, tvRealNameDelete, 0, this));
		tvRealNameDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etRealName.setText("");
			}
		});
		etUserCardNo.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etUserCardNo, tvUserCardNoDelete, 0, this));
		tvUserCardNoDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etUserCardNo.setText("");
			}
		});

		etUserPhoneNum.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etUserPhoneNum, tvUserPhoneNumDelete, 0, this));
		tvUserPhoneNumDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etUserPhoneNum.setText("");
			}
		});

		tvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Strips spaces, so "138 0000 0000" is sent as the 11 digits; mobile is updated
				// here too.
				mobile = etUserPhoneNum.getText().toString().replace(" ", "");
				getVerificationCodel.requestCode(mobile, 1);
			}
		});
		// The code field has no delete view, only the change callback.
		etVerifyCode.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etVerifyCode, null, 0, this));
		btnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that UiTool reports as fast within 1000 ms are skipped, so one step's
				// request is not queued twice by a double tap.
				if (!UiTool.isFastClick(1000))
					switch (tag_index) {
					case 0:
						get1stStep();
						break;
					case 1:
						get2ndStep();
						break;
					case 2:
						// On the result step, sendCodeType 1 forwards with type 1 through
						// checkStatusAndForwrd; otherwise the screen just closes.
						if (sendCodeType == 1) {
							checkStatusAndForwrd(1);
						} else {
							finish();
						}
						break;
					}
			}
		});
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Without a login, opens the login screen and passes forwardType along; with a login, forwards
	 * directly and closes this screen.
	 */
	private void checkStatusAndForwrd(int type) {
		if (!UserTool.isLogin()) {
			UiTool.DisplayToast(context, "请您先登录");
			ActivityTool.forwardTarget(context, "uikey_user_login", new String[][] { { "LOGIN_BET", "user" }, { "forwardType", String.valueOf(type) } });
		} else {
			ForwardHelper.forward(context, type);
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onTextChange() {
		// Alpha only signals readiness; the click handler does not check it, so the step methods
		// do their own input checks.
		switch (tag_index) {
		case 0:
			if (!"".equals(etUserCardNo.getText().toString()) && !"".equals(etRealName.getText().toString())) {
				btnCommit.setAlpha(1.0f);
			} else {
				btnCommit.setAlpha(0.3f);
			}
			break;
		case 1:
			if (!"".equals(etVerifyCode.getText().toString()) && !"".equals(etUserPhoneNum.getText().toString())) {
				btnCommit.setAlpha(1.0f);
			} else {
				btnCommit.setAlpha(0.3f);
			}
			break;
		}
	}

	public void onInputError(String msg) {
		UiTool.DisplayToast(context, msg);
		CustomDialog.showConfirm(context, msg);

	}

	private void get1stStep() {
		checkNameAndCardNo();
	}

	private void get2ndStep() {
		// Resets the get-code control and stops the sender before submitting, so its later
		// callbacks cannot change the label.
		setGetVerificationCodeClickable(true);
		setGetVerificationCodeText("获取验证码");
		getVerificationCodel.cancel();
		mobile = etUserPhoneNum.getText().toString().replace(" ", "").trim();
		authCode = etVerifyCode.getText().toString().trim();
		// An empty phone or code does nothing. A phone that fails the format check shows its
		// message. Otherwise request 1002 checks the code with type "2".
		if (StringTool.isNotNull(mobile) && StringTool.isNotNull(authCode)) {
			BaseBean mobileFormBean = UserTool.validateMobileForm(mobile);
			if ("9999".equals(mobileFormBean.respCode)) {
				UiTool.DisplayToast(context, mobileFormBean.respMesg);
			} else if (!StringTool.isNotNull(authCode)) {
				UiTool.DisplayToast(context, "请输入验证码");
			} else {
				if (mCustomProgress != null) {
					mCustomProgress.setVisibility(View.VISIBLE);
				}
				String tempURL = UrlBuilder.getNewPhoneCodeCheckUrl(mobile, authCode, "2");
				NetParam np = new NetParam(context, tempURL, null, authenHandler, 1002);
				netConnect.addNet(np);
			}
		}

	}

	public void checkNameAndCardNo() {
		String realName = etRealName.getText().toString().trim();
		// Spaces are removed inside the ID number as well as at its ends.
		String userCardNo = etUserCardNo.getText().toString().trim().replace(" ", "");

		if (StringTool.isNotNull(realName) && StringTool.isNotNull(userCardNo)) {
			/************* 数据验证 *************/
			BaseBean nameBean = UserTool.validateName(checkName(realName));
			if ("9999".equals(nameBean.respCode)) {
				Toast.makeText(context, nameBean.respMesg, Toast.LENGTH_SHORT).show();
				return;
			}
			BaseBean certNoBean = UserTool.validateCertNo(userCardNo);
			if ("9999".equals(certNoBean.respCode)) {
				Toast.makeText(context, certNoBean.respMesg, Toast.LENGTH_SHORT).show();
				return;
			}
			if (realName.equals("") || userCardNo.equals("")) {
				Toast.makeText(context, "用户名、真实姓名和身份证号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (mCustomProgress != null) {
					mCustomProgress.setVisibility(View.VISIBLE);
				}
				// Sends the account, name and ID number; a successful 1001 reply carries the phone
				// number used in step 1.
				String tempURL = UrlBuilder.getFindPwdCheckUrl(account, realName, userCardNo);
				NetParam np = new NetParam(context, tempURL, null, authenHandler, 1001);
				netConnect.addNet(np);
			}
		}
	}

	private String checkName(String realName) {
		// Removes whitespace, dots, middle dots and hyphens anywhere in the name, so "A·B C"
		// becomes "ABC".
		String regEx = "[\\s.·-]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(realName);
		realName = m.replaceAll("").trim();
		return realName;
	}

	/**
	 * 处理网络请求回调数据
	 */
	private Handler authenHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			// Hides the progress view when a reply arrives.
			progressGone();
		}

		@Override
		public void handleBean(int requestType, BaseBean bb) {
			switch (requestType) {
			case 1002:
				// The reply message holds JSON whose ro object carries the actual code and
				// message.
				BaseBean bean = JSON.parseObject(bb.getRespMesg(), BaseBean.class);
				if ("0000".equals(bean.ro.respCode)) {
					// On success, moves to the result step, enables forwarding, stops the sender
					// and stores the verified number through setMoneyPhone.
					tag_index = 2;
					sendCodeType = 1;
					setStep(bean.ro.respCode);
					getVerificationCodel.cancel();
					AppData.userData.setMoneyPhone(mobile);
				} else {
					// On failure, re-enables the get-code control so a new code can be requested.
					tvGetVerifyCode.setText("获取验证码");
					tvGetVerifyCode.setClickable(true);
					getVerificationCodel.cancel();
					Toast.makeText(context, bean.ro.respMesg, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1001:
				PhoneBean phoneBean = JSON.parseObject(bb.getRespMesg(), PhoneBean.class);
				if ("0000".equals(phoneBean.ro.respCode)) {
					// If the returned phone is empty, the screen stays on step 0 with no message.
					mobile = phoneBean.phone.toString().trim();
					if (StringTool.isNotNull(mobile)) {
						tag_index = 1;
						setStep("");
					}
				} else {
					Toast.makeText(context, phoneBean.ro.respMesg, Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}
	};

	private String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// getLine1Number can return null or an empty string. A longer number keeps its last 11
		// characters, so "+8613800000000" becomes "13800000000".
		String phoneNum = tm.getLine1Number();
		if (StringTool.isNotNull(phoneNum)) {
			phoneNum = phoneNum.trim();
			if (phoneNum.length() > 11) {
				phoneNum = phoneNum.substring(phoneNum.length() - 11, phoneNum.length());
			}
		}
		return phoneNum;
	}

	private void setPhoneNumber() {
		if (StringTool.isNotNull(mobile)) {
			etUserPhoneNum.setText(mobile);
		} else {
			// Falls back first to the number saved under "PhoneNum", then to the device number,
			// which is saved only when it is 1 followed by ten digits.
			mobile = SharedDataTool.getSharedData(context, "PhoneNum");
			if (StringTool.isNotNull(mobile)) {
				etUserPhoneNum.setText(mobile);
			} else {
				mobile = getPhoneNumber();
				if (StringTool.isNotNull(mobile) && StringTool.matchingText("^1\\d{10}$", mobile.trim())) {
					SharedDataTool.setSharedData(context, "PhoneNum", mobile);
					etUserPhoneNum.setText(mobile);
				}
			}
		}

	}

	private void progressGone() {
		if (null != mCustomProgress) {
			// Hiding is delayed by 100 ms through the view's own message queue.
			mCustomProgress.postDelayed(new Runnable() {
				@Override
				public void run() {
					mCustomProgress.setVisibility(View.GONE);
				}
			}, 100);
		}
	}

	@Override
	public void onServiceNumberClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onServiceHallClick(View v) {
		InfoPageLauncher.open(context, "服务大厅", AcpConfig.S_urlCydatix + "/info/service/index.do?vt=5", "fwdt");
	}

	/**
	 * These three callbacks let VerificationCodeSender drive the get-code control and show its
	 * messages.
	 */
	@Override
	public void setGetVerificationCodeClickable(boolean flag) {
		tvGetVerifyCode.setClickable(flag);
	}

	@Override
	public void showToast(String text) {
		UiTool.DisplayToast(context, text);

	}

	@Override
	public void setGetVerificationCodeText(String text) {
		tvGetVerifyCode.setText(text);

	}

}
