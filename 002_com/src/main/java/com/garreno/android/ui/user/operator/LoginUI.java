/*
 * Runs the TV login screen: it fills the form from locally saved credentials, validates the input
 * and sends a login request whose parsed result returns through loginHandler. onCreate binds
 * views, wires listeners, resets AppData.userData and only then loads saved data. On a success
 * response the bean stays in AppData.userData, the credentials are saved, and the host switches to
 * the user center tab. Failures are shown as toasts, either from local validation through
 * strmessage or from the server message.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.sqldb.UserDataManage;
import com.cysabex.widget.main.control.tool.Base64;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.user.operator.LoginParser;

public class LoginUI extends BaseTvUI {
	public final static String LOTTERYTYPE = "lotterytype";

	private Activity context = null;

	private Button loginbtn = null;
	private Button caiPiaoAccountbtn = null;
	private Button resgbtn = null;
	private TextView findpwdbtn = null;

	private EditText nameET = null;
	private EditText pwdET = null;

	private CheckBox savepwdBox = null;


	private ProgressBar loginProgress = null;
	private LinearLayout inner;

	/**
	 * Int flags are saved as decimal strings by saveUserData and parsed back in initData, so a
	 * checked remember box is stored as "1".
	 */
	private int FALSE = 0;
	private int TRUE = 1;

	private int learnPwdFlag = FALSE;

	private int autoLoginFlag = FALSE;

	private String username;
	private String userpwd;

	/**
	 * Set by checkAccount or validate when they reject input, then shown as a toast by startLogin.
	 */
	private String strmessage;

	/**
	 * Only returnCode 1 is handled: the parsed LoginBean becomes the global user data and
	 * loginResult decides what to do with it.
	 */
	private Handler loginHandler = new BaseNetHandler(this) {

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {

			switch (returnCode) {
			case 1:
				AppData.userData = (LoginBean) baseBean;
				Log.v("out", AppData.userData.getAccount() + "解析用户名");
				loginResult();
				break;

			}
		}

		@Override
		public void handleFirst() {
			// Hides the progress bar that startLogin made visible.
			loginProgress.setVisibility(View.GONE);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.login_tv);

		initView();
		setClickListener();
		// Clears any earlier bean, so AppData.userData is set again only by a new login response.
		cleanAutoLogin();
		initData();
	}

	@SuppressWarnings("deprecation")
	private void initView() {

		loginbtn = (Button) findViewById(R.id.loginbtn);
		resgbtn = (Button) findViewById(R.id.resgbtn);

		nameET = (EditText) findViewById(R.id.username);
		pwdET = (EditText) findViewById(R.id.pwd);

		savepwdBox = (CheckBox) findViewById(R.id.checkbox);

		loginProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		loginProgress.setVisibility(View.GONE);
	}

	private void setClickListener() {

		resgbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View source) {
				main.initTabView(UserResgUI.class);
			}
		});

		loginbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				startLogin();
			}
		});


		nameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {

				// fill in the stored password once the user name field is left
				if (!hasFocus) {
					username = nameET.getText().toString().trim();
					UserDataManage userDataManage = new UserDataManage(context);
					String pwd = userDataManage.getUserPwdData(username);
					// An empty stored password leaves the field blank; otherwise the stored Base64
					// text is decoded back to the password.
					pwdET.setText(pwd.length() == 0 ? "" : new String(Base64.decode(pwd)));

				}
			}
		});

		savepwdBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					learnPwdFlag = TRUE;
				} else {
					learnPwdFlag = FALSE;
				}

			}
		});

	}

	private void initData() {

		UserDataManage userDataManage = new UserDataManage(context);

		ContentValues values = userDataManage.getUserData();
		// An empty ContentValues means nothing was saved, so the fields stay blank.
		if (values.size() > 0) {
			nameET.setText(values.getAsString("username").trim());

			String pwd = values.getAsString("userpwd").trim();
			pwdET.setText(pwd.length() == 0 ? "" : new String(Base64.decode(pwd)));

			// learnpwd holds the flag as a string; if this changes the box's state, the listener
			// also updates learnPwdFlag.
			savepwdBox.setChecked(Integer.parseInt(values.getAsString("learnpwd")) == TRUE);

		}
	}

	private String getDesktopType() {
		Intent i = this.getIntent();
		// Returns null when the extra is absent.
		return i.getStringExtra(DesktopUI.requestCode);
	}

	private String getLotteryType() {
		Intent i = this.getIntent();
		return i.getStringExtra(LOTTERYTYPE);
	}

	// device id, or the MAC address without colons when no usable device id exists
	private String getWeiYiBiaoShi() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String WeiYiBiaoShi;
		if (tm.getDeviceId() == null) {
			WeiYiBiaoShi = "";
		} else {
			WeiYiBiaoShi = tm.getDeviceId();
		}
		// Falls back to the MAC address when the id is empty or contains nine zeros in a row. If
		// Wi-Fi gives no info or MAC, the empty or zero-containing id is returned.
		if (WeiYiBiaoShi.length() == 0 || WeiYiBiaoShi.contains("000000000")) {

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null) {
				String macStr = info.getMacAddress();
				if (macStr != null) {
					// Removing the colons turns "aa:bb:cc:11:22:33" into "aabbcc112233".
					String[] macArray = macStr.split(":");
					StringBuffer macStrbuff = new StringBuffer();
					for (int n = 0; n < macArray.length; n++) {
						macStrbuff.append(macArray[n]);
					}
					WeiYiBiaoShi = macStrbuff.toString();
				}
			}
		}
		return WeiYiBiaoShi;
	}

	private void startLogin() {

		username = this.nameET.getText().toString().trim();
		userpwd = this.pwdET.getText().toString().trim();
		// The account is checked first, so when both inputs are bad only the account message is
		// toasted.
		if (checkAccount(username)) {
			if (validate(userpwd)) {
				loginProgress.setVisibility(View.VISIBLE);

				// userpwd is sent as typed (trimmed); only the saved copy is encoded.
				String url = LoginBean.getLoginURL(username, userpwd, getWeiYiBiaoShi());
				LoginParser loginXmlHandler = new LoginParser();
				// The parsed response reaches loginHandler, whose handleBean calls loginResult.
				Net loginNet = new Net(context, url, loginXmlHandler, loginHandler,
						1);
				loginNet.start();
			} else {
				Tool.DisplayToast(context, strmessage);
			}
		} else {
			Tool.DisplayToast(context, strmessage);
		}

	}

	private void cleanAutoLogin() {
		AppData.userData = null;
	}

	private void loginResult() {
		String respCode = AppData.userData.getRespCode();
		// On success the credentials are saved and the user center opens. A fail code toasts the
		// server message and clears the user data. Any other code leaves AppData.userData set and
		// the screen unchanged.
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			UserDataManage userDataManage = new UserDataManage(context);

			// The password is Base64-encoded only when remember is checked; otherwise an empty
			// string is saved, which initData and the focus listener show as a blank field.
			userpwd = learnPwdFlag == TRUE ? Base64.encode(userpwd.getBytes()) : "";
			userDataManage.saveUserData(username, userpwd, String.valueOf(learnPwdFlag), String.valueOf(autoLoginFlag));

			main.initTabView(UsercenterTvUI.class);
		} else {
			if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				Tool.DisplayToast(context, AppData.userData.getRespMesg());
				AppData.userData = null;
			}

		}
	}

	private void displayDialog() {
		Tool.forwardTarget(this, FindPassUI.class);
	}

	private boolean validate(String pass) {
		boolean flag = false;
		// Length is tested on the trimmed text before the pattern. For example, a 5-character
		// password gets login_passMax, while a 7-character one containing '#' gets login_passIn.
		if (pass != null && pass.trim().length() >= 6 && pass.trim().length() <= 15) {
			if (Tool.matchingText("^([a-zA-Z0-9]){6,15}$", pass.trim())) {
				flag = true;
			} else {
				strmessage = getResources().getString(R.string.login_passIn);
			}
		} else {
			strmessage = getResources().getString(R.string.login_passMax);
		}
		return flag;
	}

	private boolean checkAccount(String userName) {
		boolean flag = false;
		// A null or all-whitespace name fails and sets login_userMax.
		if (userName != null && userName.trim().length() > 0 && !userName.trim().equals("")) {
			flag = true;
		} else {
			strmessage = getResources().getString(R.string.login_userMax);
		}
		return flag;
	}

	protected void onResume() {

		super.onResume();
		
	}


	public void doKeyDown(Button[] leftBtns, final View curView, int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 21 is KEYCODE_DPAD_LEFT. From any of the four form views, focus moves to leftBtns[4], so
		// the array needs at least five entries.
		case 21:
			if (curView.getId()==R.id.username || curView.getId()==R.id.pwd ||
					curView.getId()==R.id.resgbtn || curView.getId()==R.id.loginbtn) {
				leftBtns[4].requestFocus();
			}
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Every key except back is consumed here, so only back reaches the base class.
		return true;
	}

	/**
	 * Public with a single View argument, the signature a layout android:onClick attribute needs.
	 */
	public void resgister_onclick(View target) {

		Tool.forwardTarget(context, UserResgUI.class);
	}

	public void find_pass_onclick(View target) {
		// Opens FindPassUI through Tool.forwardTarget.
		displayDialog();
	}

}
