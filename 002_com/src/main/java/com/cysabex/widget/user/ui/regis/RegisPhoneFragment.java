/*
 * Phone-number registration screen. It prefills the device's own number when that looks valid,
 * sends a verification code with a countdown on the send button, and submits the number, code and
 * password. initServer sets regis_type to 1 and builds a PhoneRegisterBase whose callbacks drive
 * the countdown on tvSendAuthcode; the send listener and onDestroyView cast regisServer back to
 * that type. checkEditextInput checks the number, a non-empty code, the password rules and the
 * agreement flag, in that order, before registering.
 */
package com.cysabex.widget.user.ui.regis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.AppResources.DrawableRes;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.regis.PhoneRegisterBase;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.check.AgreementChecker;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

/**
 * 手机号注册 Fragment
 */
public class RegisPhoneFragment extends BaseRegisFragment {

	/**
	 * Cached inputs, reread from the EditTexts on each send or submit; the clear buttons reset
	 * them to empty.
	 */
	private String mobile = "";
	private String authCode = "";
	private String phonePwd = "";
	private boolean isPasswordShow = false;

	private EditText etPhoneNum;
	private EditText etAuthcode;
	private EditText etPwd;
	/**
	 * Static so changeTvSendAuthcode() can reach it without an instance. It points to the view of
	 * the most recently created fragment, and is cleared when that view is destroyed.
	 */
	private static TextView tvSendAuthcode;
	private Button btnSubmit;

	private TextView tvDelPhoneNum;
	private TextView tvDelPwd;
	private TextView tvPhoneEye;
	private UserRegisUI userRegisUI;
	private CustomProgress mCustomProgress;

	// 消息 100 携带验证码，填入验证码输入框
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// Assumes onCreateView has already bound etAuthcode and that obj is a String;
				// other message codes are ignored.
				etAuthcode.setText((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};


	public RegisPhoneFragment() {
		super();
	}

	/**
	 * The activity, loader and progress view live only in fields, so a fragment the system
	 * recreates through the no-argument constructor loses them.
	 */
	@SuppressLint("ValidFragment")
	public RegisPhoneFragment(UserRegisUI userRegisUI,ImageLoaderUtils imageLoaderUtil,CustomProgress mCustomProgress) {
		super();
		this.imageLoaderUtil = imageLoaderUtil;
		this.mCustomProgress = mCustomProgress;
		this.userRegisUI=userRegisUI;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initServer runs before the views are bound; its callbacks touch tvSendAuthcode only when
		// they fire later.
		initServer();
		
		View contentView = inflater.inflate(AppResources.LayoutRes.fragment_regis_phone, null);

		etPhoneNum = (EditText) contentView.findViewById(IdRes.et_phone_num);
		tvDelPhoneNum = (TextView) contentView.findViewById(IdRes.tv_del_phone_num);
		etAuthcode = (EditText) contentView.findViewById(IdRes.et_authcode);
		tvSendAuthcode = (TextView) contentView.findViewById(IdRes.tv_send_authcode);
		etPwd = (EditText) contentView.findViewById(IdRes.et_phone_pwd);
		tvDelPwd = (TextView) contentView.findViewById(IdRes.tv_phone_del_pwd);
		tvPhoneEye = (TextView) contentView.findViewById(IdRes.tv_phone_eye);

		linear_agree_xieyi = (LinearLayout) contentView.findViewById(IdRes.linear_agree_xieyi);
		tv_xieyi = (TextView) contentView.findViewById(IdRes.tv_xieyi);
		tv_xieyi_content = (TextView) contentView.findViewById(IdRes.tv_xieyi_content);
		btnSubmit = (Button) contentView.findViewById(IdRes.btn_submit);
		imRegImg = (ImageView) contentView.findViewById(IdRes.im_reg_img);

		initView();
		setClickListener();
		// Prefill runs last, so the watcher added in setClickListener already sees the prefilled
		// text.
		setPhoneNumber();

		return contentView;
	}

	private void setPhoneNumber() {
		mobile = getPhoneNumber();
		// Fills only a trimmed value of 1 followed by ten digits, such as 13800000000; a null
		// number or one of another shape leaves the field empty.
		if (StringTool.isNotNull(mobile) && StringTool.matchingText("^1\\d{10}$", mobile.trim())) {
			etPhoneNum.setText(mobile);
		}
	}

	private String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) baseUI.getSystemService(Context.TELEPHONY_SERVICE);
		// The line number may be null or empty; it is then returned unchanged and setPhoneNumber
		// skips it.
		String no = tm.getLine1Number();
		if (StringTool.isNotNull(no)) {
			no = no.trim();
			// Keeps the last 11 characters to drop a country prefix: "+8613800000000" (14
			// characters) becomes "13800000000".
			if (no.length() > 11) {
				no = no.substring(no.length() - 11, no.length());
			}
		}
		return no;
	}
	
	@Override
	protected void setClickListener() {
		super.setClickListener();

		tvSendAuthcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A 2000 ms guard drops repeated code requests.
				if (!UiTool.isFastClick(2000L)) {
					// Spaces are removed, so "138 0000 0000" is checked as "13800000000".
					mobile = etPhoneNum.getText().toString().replace(" ", "").trim();

					BaseBean bean = UserTool.validateMobileForm(mobile);
					if (!"0000".equals(bean.getRespCode())) {
						UiTool.DisplayToast(baseUI.context, bean.getRespMesg());
						// On a bad number the button is re-enabled and any running countdown is
						// stopped; only a valid number goes on to checkPhone.
						tvSendAuthcode.setClickable(true);
						((PhoneRegisterBase) regisServer).stopCountdown();
					} else {
						((PhoneRegisterBase) regisServer).checkPhone(mobile);
					}
				}
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UiTool.isFastClick(1000L)) {
					checkEditextInput();
				}
			}
		});
		etPhoneNum.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelPhoneNum,baseUI));
		tvDelPhoneNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvDelPhoneNum.setVisibility(View.INVISIBLE);
				etPhoneNum.setText("");
				mobile = "";
			}
		});

		etPwd.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelPwd,baseUI));
		tvDelPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvDelPwd.setVisibility(View.INVISIBLE);
				etPwd.setText("");
				phonePwd = "";
			}
		});

		tvPhoneEye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isPasswordShow = !isPasswordShow;
				etPwd.setInputType(isPasswordShow ? 145 : 129);
				UiTool.changeBG(tvPhoneEye, isPasswordShow ? DrawableRes.eye_open : DrawableRes.eye_close,
						baseUI.getApplicationContext());
			}
		});
	}

	private void initServer() {
		// This flow passes type 1 to register.
		regis_type = 1;
		// Inside the callbacks, regisServer is the outer field, which by then holds this same
		// object, so the casts to PhoneRegisterBase succeed.
		regisServer = new PhoneRegisterBase(userRegisUI,baseUI, baseUI.netConnect) {

			@Override
			protected void onCountdownTick(int second) {
				// A positive count shows the seconds left and locks the button. Reaching 0 unlocks
				// it, shows an underlined resend label and stops the countdown.
				if (second > 0) {
					tvSendAuthcode.setText(second + "秒后重新获取");
					tvSendAuthcode.setClickable(false);
				} else {
					tvSendAuthcode.setClickable(true);
					tvSendAuthcode.setText(Html.fromHtml("<u>重发验证码</u>"));
					
					((PhoneRegisterBase)regisServer).stopCountdown();
				}
			}

			@Override
			protected void onCodeSent() {
				((PhoneRegisterBase) regisServer).startCountdown(120);
				// The countdown starts at 120 once the code is sent, and each tick comes back
				// through onCountdownTick.
				setTextColor();
			}
		};
	}

	public static void changeTvSendAuthcode() {
		// The field is null before any view was created or after its owner cleared it, so the
		// reset is skipped.
		if (tvSendAuthcode == null) {
			return;
		}
		// Restores the initial clickable state and label; any running countdown is left to its own
		// ticks.
		tvSendAuthcode.setClickable(true);
		tvSendAuthcode.setText("获取验证码");
	}

	@Override
	public void onDestroyView() {
		((PhoneRegisterBase) regisServer).stopCountdown();
		// Clears the static only when the view belongs to this fragment's activity, so a button
		// shown in another activity stays reachable.
		if (tvSendAuthcode != null && tvSendAuthcode.getContext() == baseUI) {
			tvSendAuthcode = null;
		}
		super.onDestroyView();
	}

	public void setTextColor() {
		SpannableStringBuilder style = new SpannableStringBuilder("我们已经发送了验证码到您的手机：");
		// 设置文字的前景色
		style.setSpan(new ForegroundColorSpan(Color.RED), 7, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	/**
	 * 格式化手机号，按 3 4 4 位分段显示
	 */
	public String getFormartMobile() {
		// Needs at least 11 characters: "13800000000" becomes "138 0000 0000", and anything
		// shorter gives "".
		if (StringTool.isNotNull(mobile) && mobile.length() > 10) {
			return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
		}
		return "";
	}

	private void checkEditextInput() {
		// Uses the same space stripping as the send button; the code is trimmed, the password is
		// not.
		mobile = etPhoneNum.getText().toString().replace(" ", "").trim();
		authCode = etAuthcode.getText().toString().trim();
		phonePwd = etPwd.getText().toString();

		BaseBean bean = UserTool.validateMobileForm(mobile);
		if (!"0000".equals(bean.getRespCode())) {
			UiTool.DisplayToast(baseUI.context, bean.getRespMesg());
			return;
		}

		// Only checks that a code is present; its value is left to register.
		if (!StringTool.isNotNull(authCode)) {
			UiTool.DisplayToast(baseUI.context, "请输入验证码");
			return;
		}

		// Reached only after the number and code pass; a password failure shows the message and
		// skips register.
		bean = UserTool.validateRegPwd(phonePwd);
		if (!"0000".equals(bean.getRespCode())) {
			UiTool.DisplayToast(baseUI.context, bean.getRespMesg());
		} else {
			if (!AgreementChecker.isAgreed(xieyiok)) {
				UiTool.DisplayToast(baseUI.context, AgreementChecker.AGREEMENT_TIP);
				return;
			}
			// Registers with the stripped number as the account, the raw password and the trimmed
			// code.
			regisServer.register(regis_type, mobile, phonePwd, authCode, mCustomProgress);
		}
	}
}
