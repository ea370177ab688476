/*
 * Username-and-password registration screen built on BaseRegisFragment. onCreateView creates a
 * RegisterBase server, binds the views, then calls initView and setClickListener in that order,
 * because the listeners need the bound views. The submit button runs checkEditextInput. That
 * method rejects input shaped like a phone number, then checks the account length and UserTool's
 * account rules, then the password rules and the agreement flag. Only then does it call register
 * with an empty verification code. Clear buttons and an eye toggle manage the two text fields.
 */
package com.cysabex.widget.user.ui.regis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources.DrawableRes;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.cysabex.widget.user.AppResources.StringRes;
import com.cysabex.widget.user.regis.RegisterBase;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.check.AgreementChecker;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

/**
 * 用户名注册方式的Fragment
 */
public class RegisCommonFragment extends BaseRegisFragment {

	private EditText pwdET = null;
	private EditText accountET = null;
	private TextView tvDelPwd = null;
	private TextView tvDelName = null;
	private TextView tvCommonEye = null;
	private boolean isPasswordShow = false;

	private String account;
	private String pwd;
	private Button btnSubmit;

	private CustomProgress mCustomProgress;

	/**
	 * Leaves imageLoaderUtil and mCustomProgress null, so no banner is loaded and register
	 * receives a null progress view.
	 */
	public RegisCommonFragment() {
		super();
	}

	/**
	 * The loader and progress view live only in fields, so a fragment the system recreates through
	 * the no-argument constructor comes back without them.
	 */
	@SuppressLint("ValidFragment")
	public RegisCommonFragment(ImageLoaderUtils imageLoaderUtil, CustomProgress mCustomProgress) {
		this.imageLoaderUtil = imageLoaderUtil;
		this.mCustomProgress = mCustomProgress;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The server is built before the listeners are attached, so it exists whenever submit
		// fires.
		initServer();
		View contentView = inflater.inflate(LayoutRes.fragment_regis_common, null);

		accountET = (EditText) contentView.findViewById(IdRes.et_account);
		pwdET = (EditText) contentView.findViewById(IdRes.et_common_pwd);
		tvDelName = (TextView) contentView.findViewById(IdRes.tv_del_name);
		tvDelPwd = (TextView) contentView.findViewById(IdRes.tv_common_del_pwd);
		tvCommonEye = (TextView) contentView.findViewById(IdRes.tv_common_eye);

		linear_agree_xieyi = (LinearLayout) contentView.findViewById(IdRes.linear_agree_xieyi);
		tv_xieyi = (TextView) contentView.findViewById(IdRes.tv_xieyi);
		tv_xieyi_content = (TextView) contentView.findViewById(IdRes.tv_xieyi_content);

		btnSubmit = (Button) contentView.findViewById(IdRes.btn_submit);
		imRegImg = (ImageView) contentView.findViewById(IdRes.im_reg_img);

		initView();
		setClickListener();

		return contentView;
	}

	@Override
	protected void setClickListener() {
		super.setClickListener();

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap within 1000 ms of the previous one is dropped by UiTool.isFastClick, so a
				// double tap does not reach register twice.
				if (!UiTool.isFastClick(1000L)) {
					checkEditextInput();
				}
			}
		});
		accountET.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelName, baseUI));
		tvDelName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvDelName.setVisibility(View.INVISIBLE);
				accountET.setText("");
				// Keeps the cached account in step with the emptied field.
				account = "";
			}
		});

		pwdET.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelPwd, baseUI));
		tvDelPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvDelPwd.setVisibility(View.INVISIBLE);
				pwdET.setText("");
				pwd = "";
			}
		});

		tvCommonEye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPasswordShow = !isPasswordShow;
				// Flips isPasswordShow and switches the field between the two input types that go
				// with the open and closed eye icons.
				pwdET.setInputType(isPasswordShow ? 145 : 129);
				UiTool.changeBG(tvCommonEye, isPasswordShow ? DrawableRes.eye_open : DrawableRes.eye_close, baseUI
						.getApplicationContext());
			}
		});
	}

	private void initServer() {
		// Anonymous RegisterBase subclass with no overrides, built from the activity's context and
		// netConnect.
		regisServer = new RegisterBase(baseUI.context, baseUI.netConnect) {

		};
	}

	private void checkEditextInput() {
		// Both values are read raw; the account is trimmed only inside checkAccount, and the
		// password is never trimmed.
		account = accountET.getText().toString();
		pwd = pwdET.getText().toString();
		BaseBean bean = null;
		// Matches 11-digit numbers starting 13, 14, 17, 18 or 15 with a third digit other than 4.
		// For example, 13800000000 matches, so the user is sent to phone registration and nothing
		// is submitted.
		String regexphone = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$";

		if (StringTool.matchingText(regexphone, account)) {
			Toast.makeText(baseUI.context, "您输入的是手机号，请使用手机注册方式", Toast.LENGTH_SHORT).show();
			return;
		}

		// The local length check runs first, then UserTool.validateAccount. "0000" is the success
		// code; any other code shows the bean's message and stops.
		if (!checkAccount(account)) {
			UiTool.DisplayToast(baseUI.context, baseUI.getString(StringRes.regis_account_invalid));
			return;
		} else {
			bean = UserTool.validateAccount(account);
			if (!"0000".equals(bean.getRespCode())) {
				Toast.makeText(baseUI.context, bean.getRespMesg(), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The password is checked only after the account passes; a failure shows the message and
		// register is not called.
		bean = UserTool.validateRegPwd(pwd);
		if (!"0000".equals(bean.getRespCode())) {
			Toast.makeText(baseUI.context, bean.getRespMesg(), Toast.LENGTH_SHORT).show();
		} else {
			if (!AgreementChecker.isAgreed(xieyiok)) {
				UiTool.DisplayToast(baseUI.context, AgreementChecker.AGREEMENT_TIP);
				return;
			}
			// The empty string fills the verification-code slot that only the phone flow uses;
			// regis_type is passed as the base field holds it.
			regisServer.register(regis_type, account, pwd, "", mCustomProgress);
		}
	}

	private boolean checkAccount(String account) {
		// Rejects null and any account whose trimmed length by StringTool.getStringlength is below
		// 4. For example, "ab " trims to "ab" and fails.
		if (account == null || StringTool.getStringlength((account.trim())) < 4
				|| account.trim().equals("")) {
			return false;
		}
		return true;
	}

}
