/*
 * Builds the login screen as a LinearLayout that inflates the login layout, wires its inputs and
 * buttons, and hands each action to a LoginViewServer created with the LoginResultListener passed
 * in. The constructor's order matters: the layout is inflated, the server is created, views are
 * looked up, listeners are attached, and only then are saved credentials loaded, because initData
 * needs the server, the EditTexts and the text watchers. Watchers on the two fields keep the clear
 * buttons and the login button's enabled state in step with the input. When a user name is known,
 * the server is asked for user info and answers through onUserDataLoaded, which sets the avatar
 * view.
 */
package com.cysabex.widget.user.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources.DrawableRes;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.cysabex.widget.user.api.callback.LoginResultListener;
import com.cysabex.widget.user.account.LoginViewServer;
import com.cysabex.widget.user.control.ButtonTouchListener;
import com.cysabex.widget.user.domain.data.UserHeadBean;
import com.cysabex.widget.user.view.UserNamePopup;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;

/**
 * 登陆主界面
 *
 */
public class LoginLinearlayout extends LinearLayout implements LoginViewServer.LoginViewListener, UserNamePopup.OnUserSelectListener {
	private Context context;
	/**
	 * Owning activity; used to finish the screen, to open registration and to reach its image
	 * loader for avatars.
	 */
	private LoginUI loginUI;
	public LoginResultListener loginResult;
	/**
	 * Public so that LoginUI can pick up this instance right after construction and share it.
	 */
	public LoginViewServer loginViewServer;

	private LinearLayout userLogin;
	private View tvDelName;
	private View tvDelPwd;
	private View ivBack;
	private View viewUserName;
	private View viewPwd;
	private TextView tvLogin;
	private View mainLoginView;
	private View aplipayloginaccount;
	private View weboAccountbtn;
	private View qqloginbtn;
	private TextView tvRegis;
	private TextView tvFindbackpwd;
	private View tvUserIcon;
	private View tvJiantou;
	private View tvYanjing;

	private EditText etUserName;
	private EditText etPwd;
	/**
	 * History popup currently shown, if any; a new one replaces it on each click of the history
	 * button.
	 */
	private  UserNamePopup loginUserDialog;

	// 显示密码
	private boolean showPwd = false;

	public LoginLinearlayout(Context context,LoginResultListener loginResult, LoginUI loginUI) {
		super(context);
		this.context = context;
		this.loginResult=loginResult;
		this.loginUI = loginUI;

		// Inflated without a parent, then added with -1 for both width and height, which is
		// ViewGroup.LayoutParams.MATCH_PARENT, so it fills this layout.
		mainLoginView = LayoutInflater.from(context).inflate(LayoutRes.loginMain, null);
		addView(mainLoginView, -1, -1);

		initServer();
		initLoginView();
		setClickListener();
		// initData runs last so its setText calls fire the watchers attached in setClickListener,
		// giving the clear icons and the login button their starting state.
		initData();
	}

	/**
	 * 初始化服务类
	 */
	private void initServer() {
		// Each screen gets its own server and network connection; LoginUI.finish releases this
		// server.
		loginViewServer = new LoginViewServer(context,new NetConnect(),loginResult);
	}

	/**
	 * 初始化控件
	 */
	private void initLoginView() {
		userLogin = (LinearLayout) mainLoginView.findViewById(IdRes.userLogin);
		userLogin.setVisibility(View.VISIBLE);
		 
		tvDelName = mainLoginView.findViewById(IdRes.tvDelName);
		tvDelPwd = mainLoginView.findViewById(IdRes.tvDelPwd);
		ivBack = mainLoginView.findViewById(IdRes.ivBack);

		viewUserName = mainLoginView.findViewById(IdRes.viewUserName);
		viewPwd = mainLoginView.findViewById(IdRes.viewPwd);
		tvLogin = (TextView) mainLoginView.findViewById(IdRes.tvLogin);
		aplipayloginaccount = mainLoginView.findViewById(IdRes.aplipayloginaccount);
		weboAccountbtn = mainLoginView.findViewById(IdRes.weboAccountbtn);
		qqloginbtn = mainLoginView.findViewById(IdRes.qqloginbtn);

		tvRegis = (TextView) mainLoginView.findViewById(IdRes.tvRegis);
		tvFindbackpwd = (TextView) mainLoginView.findViewById(IdRes.tvFindbackpwd);
		tvUserIcon = mainLoginView.findViewById(IdRes.tvUserIcon);
		tvJiantou = mainLoginView.findViewById(IdRes.tvJiantou);
		tvYanjing = mainLoginView.findViewById(IdRes.tvYanjing);

		etUserName = (EditText) mainLoginView.findViewById(IdRes.etUserName);
		etPwd = (EditText) mainLoginView.findViewById(IdRes.etPwd);

		userLogin.setOnTouchListener(new ButtonTouchListener(context, userLogin, true));
		tvLogin.setOnTouchListener(new ButtonTouchListener(context, tvLogin, true));
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// 初始化用户名密码
		String admin = UserTool.getUserName(context);
		// Moving the cursor to the end leaves it after the restored name instead of at position 0.
		etUserName.setText(admin);
		etUserName.setSelection(etUserName.getText().length());
		String pwd = UserTool.getUserPwd(context);
		etPwd.setText((pwd.length() == 0) ? "" : pwd);
		if(StringTool.isNotNull(admin)){
			// The result comes back asynchronously through onUserDataLoaded, since this layout is
			// passed as the listener.
			loginViewServer.queryUserInfo(context, admin, this);
		}
	}

	private void setClickListener() {
		weboAccountbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loginViewServer.loginWebAccount();
			}
		});

		// 支付宝登陆
		aplipayloginaccount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loginViewServer.loginAlipay();
			}
		});

		// qq 登陆
		qqloginbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loginViewServer.loginQq();
			}
		});
		// 其它登陆
		mainLoginView.findViewById(IdRes.otherLogin).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loginViewServer.loginOther();
			}
		});
		// 注册
		mainLoginView.findViewById(IdRes.register).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loginViewServer.openRegister(loginUI);
			}
		});

		// 登录
		tvLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkInput already shows a toast on failure, so a rejected click just stops
				// here.
				if (!checkInput()) return;
				// The button text is blanked while the request runs; LoginUI.loginFail blanks it
				// again when login fails.
				setTvLoginText("");
				loginViewServer.login(getEditUserName(), getEditPwd(),null);
			}
		});

		// 删除密码
		tvDelPwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text also fires the password watcher, which hides the button too;
				// hiding it here first avoids a visible flicker of order.
				tvDelPwd.setVisibility(View.INVISIBLE);
				etPwd.setText("");
			}
		});

		// 密码输入变化
		etPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear button is shown only while the field holds at least one character.
				if (s.length() > 0) {
					tvDelPwd.setVisibility(View.VISIBLE);
				} else {
					tvDelPwd.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int before) { }
			@Override
			public void afterTextChanged(Editable s) {
				changeBtnByInput();
				// Setting the selection does not change the text, so calling it from
				// afterTextChanged does not re-enter the watcher.
				etPwd.setSelection(etPwd.getText().length());
			}
		});



		// 密码键盘 登录按键回车
		etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action, not only a specific IME action id, starts a login attempt;
				// returning false in every path lets the system still apply its default handling
				// of the action.
				if (!checkInput()) return false;
				setTvLoginText("");
				loginViewServer.login(getEditUserName(), getEditPwd(),null);
				return false;
			}
		});

		// 删除用户名
		tvDelName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvDelName.setVisibility(View.INVISIBLE);
				etUserName.setText("");
			}
		});

		// 用户名输入变化
		etUserName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					tvDelName.setVisibility(View.VISIBLE);
				} else {
					tvDelName.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) {
				changeBtnByInput();
				// An emptied name field resets the avatar to the empty icon straight away instead
				// of waiting for focus loss.
				if (!StringTool.isNotNull(getEditUserName())) {
					UiTool.changeBG(tvUserIcon, DrawableRes.userIconEmpty, context);
				}
				etUserName.setSelection(etUserName.getText().length());
			}
		});

		// 用户名焦点变化
		etUserName.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				DebugLog.logInfo("etUserName hasFocus: " + hasFocus);

				// Leaving the field with a name queries that account's avatar; leaving it empty
				// shows the empty icon. Either way the frame goes back to the normal background.
				if (!hasFocus) {
					if (StringTool.isNotNull(getEditUserName())) {
						loginViewServer.queryUserInfo(context, getEditUserName(),LoginLinearlayout.this);
					} else {
						UiTool.changeBG(tvUserIcon, DrawableRes.userIconEmpty, context);
					}
					UiTool.changeBG(viewUserName, DrawableRes.inputBgNormal, context);
				} else {
					UiTool.changeBG(viewUserName, DrawableRes.inputBgFocused, context);
				}
			}
		});

		// 密码焦点变化
		etPwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus) {
					UiTool.changeBG(viewPwd, DrawableRes.inputBgNormal, context);
				}else{
					UiTool.changeBG(viewPwd, DrawableRes.inputBgFocused, context);
				}
			}
		});

		// 点击显示历史账号
		mainLoginView.findViewById(IdRes.userNameHistory).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any open popup is dismissed and dropped so two popups never stack.
				if (loginUserDialog != null && loginUserDialog.isShowing()) {
					loginUserDialog.dismiss();
					loginUserDialog = null;
				}
				loginUserDialog = new UserNamePopup(context, LoginLinearlayout.this);
				loginUserDialog.showFrom(viewUserName);

				// If there are no saved names the dropdown is not shown and the arrow keeps its
				// down state.
				if(loginUserDialog.userNames.size()==0){
					return;
				}
				loginUserDialog.showAsDropDown(viewUserName);
				UiTool.changeBG(tvJiantou, DrawableRes.arrowUp, context);

				// The dismiss listener turns the arrow back down however the popup closes,
				// including through onSelectUserName.
				loginUserDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						UiTool.changeBG(tvJiantou, DrawableRes.arrowDown, context);
					}
				});
			}
		});

		// 显示密码
		mainLoginView.findViewById(IdRes.showPwd).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showPwd = !showPwd;
				UiTool.changeBG(tvYanjing, showPwd ? DrawableRes.eyeOpen : DrawableRes.eyeClosed, context);
				// Switching between visible-password and password variations shows or masks the
				// text without clearing it.
				etPwd.setInputType(showPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		});

		// 返回键
		ivBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// LoginUI.finish also notifies listeners and releases the server.
				loginUI.finish();
			}
		});

		// 找回密码
		tvFindbackpwd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loginViewServer.openFindPassword(getEditUserName());
			}
		});

		UiTool.changeBG(viewPwd, DrawableRes.inputBgNormal, context);
		// Requesting focus fires the user name focus listener, which gives that field the focused
		// background.
		etUserName.requestFocus();
	}

	/**
	 * 检测输入
	 */
	private boolean checkInput() {
		// The account is checked before the password; the first failure shows its message and
		// stops, so at most one toast appears. Comparing with the literal first means a null
		// respCode counts as a failure instead of throwing.
		BaseBean temp_result = UserTool.validateAccount(getEditUserName());
		if (!"0000".equals(temp_result.respCode)) {
			UiTool.DisplayToast(context, temp_result.respMesg);
			return false;
		}
		temp_result = UserTool.validatePwd(getEditPwd());
		if (!"0000".equals(temp_result.respCode)) {
			UiTool.DisplayToast(context, temp_result.respMesg);
			return false;
		}
		return true;
	}

	/**
	 * 改变按钮状态
	 */
	private void changeBtnByInput() {
		// Both trimmed values must pass StringTool.isNotNull; otherwise the button is dimmed to
		// 30% opacity and disabled, so clicks cannot start a login.
		if (StringTool.isNotNull(getEditUserName()) && StringTool.isNotNull(getEditPwd())) {

			tvLogin.setAlpha(1.0f);
			tvLogin.setEnabled(true);
		} else {
			tvLogin.setAlpha(0.3f);
			tvLogin.setEnabled(false);
		}
	}

	/**
	 * 加载控件图片
	 * @param headPath
	 * @param headIcon
	 */
	private void loadUserHead(String headPath, View headIcon) {
		// Requests the image at 160 by 160 pixels in ARGB_8888; the loading placeholder is the
		// default head bitmap, which requires that drawable to be a BitmapDrawable or the cast
		// fails.
		ImageBean imageBean = new ImageBean(headPath, 160, 160, 1, 2);
		imageBean.config = Bitmap.Config.ARGB_8888;
		Drawable  drawable = getResources().getDrawable(DrawableRes.userHeadDefault);
		imageBean.defaultLoadingBitmap = ((BitmapDrawable) drawable).getBitmap();

		// Loading goes through the activity's shared image loader, which puts the result into
		// headIcon.
		loginUI.getImageLoaderUtils().loadImage(imageBean, headIcon);
	}

	public void setTvLoginText(String text) {
		if (tvLogin != null) tvLogin.setText(text);
	}

	private String getEditUserName() {
		// Both getters trim, so surrounding spaces are dropped from what is validated, what
		// enables the button and what is sent to login.
		return etUserName.getText().toString().trim();
	}

	private String getEditPwd() {
		return etPwd.getText().toString().trim();
	}

	// ================ UserNamePopup.OnUserSelectListener ====================
	@Override
	public void onSelectUserName(UserHeadBean userBean) {
		// Setting the text fires the name watcher, which updates the clear button and login button
		// before the avatar query runs.
		etUserName.setText(userBean.userName);
		if(StringTool.isNotNull(userBean.userName)){
			loginViewServer.queryUserInfo(context, userBean.userName, this);
		}
	}

	// ================ LoginViewServer.LoginViewListener ====================
	@Override
	public void onUserDataLoaded(UserHeadBean userBean) {
		// Type 1 loads the photo only if the field still holds that user name, so a late reply for
		// a name the user has since changed is ignored. Type 0 shows the empty icon, type 2 the
		// default head, and any other type leaves the icon as it was.
		if (userBean.type == 1) {
			if (getEditUserName().equals(userBean.userName))  loadUserHead(userBean.photoPath, tvUserIcon);
		} else if (userBean.type == 0) {
			UiTool.changeBG(tvUserIcon, DrawableRes.userIconEmpty, context);

		} else if (userBean.type == 2) {
			UiTool.changeBG(tvUserIcon, DrawableRes.userHeadDefault, context);
		}
	}
}
