/*
 * Shows one of three popup forms (a real-name identity check, a mobile change, or a phone
 * binding), validates what the user typed, sends requests through the supplied NetConnect and
 * reports progress to an AuthenProgressListener. A show*View method inflates a layout and routes
 * its clicks to onClick, which reads the inputs, validates them and queues a NetParam whose
 * numeric tag selects a case in netHandler or changeMobileHandler. Those handlers update the
 * shared AppData.userData, show toasts or dialogs, and notify the listener. A successful code
 * request starts CountdownThread, which ticks tickHandler once a second to relabel the send-code
 * button. One show*View method and setProgressListener must run before any click arrives.
 */
package com.cysabex.widget.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.control.dialog.KeyboardHideListener;
import com.cysabex.widget.user.R;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

public final class AuthenPopup extends PopupWindow implements
		View.OnClickListener {
	/**
	 * AuthenStart fires when a submit or mobile-change request is queued, and AuthenOver after its
	 * response is handled, whatever the result. bindphoneok fires only on a "0000" binding reply.
	 * userchecked fires when the typed name and cert number equal the stored ones.
	 */
	public interface AuthenProgressListener {
		/**
		 * @param status
		 *            AuthenStart,AuthenOver,bindphoneok,userchecked
		 */
		public void anthenProgress(String status);
	}

	private Context context;
	private LayoutInflater inflater;

	private NetConnect netConnect;
	private AuthenProgressListener progressListener;
	private View contentView;
	private EditText realNameInput, certNoInput;
	private EditText newMobileInput, codeInput;
	Button sendCodeButton;
	private EditText mobileInput;
	private TextView mobileLabel;

	/**
	 * verifyCode and newMobile are captured at click time, so changeMobileHandler stores the
	 * number that was actually sent, not whatever the field holds later.
	 */
	private String verifyCode;
	private String newMobile;
	/**
	 * Chooses which number the send-code button uses: true in the change-mobile view, false in the
	 * bind view, and left unchanged by showRealNameView.
	 */
	private boolean changingMobile;
	/**
	 * realName, certNo and mobile are captured on submit and written into AppData.userData only
	 * when tag 27 replies "0000".
	 */
	private String realName;
	private String certNo;
	private String mobile;
	/**
	 * Set by checkNameAndCert or checkMobile just before they return false; onClick shows it as a
	 * toast.
	 */
	private String errorMessage;

	/**
	 * Cleared by the cancel button and by a successful mobile change; together with countingDown
	 * it keeps the countdown loop alive.
	 */
	public boolean dialogOpen = true;
	boolean countingDown = true;
	/**
	 * Set only inside CountdownThread.run, so a second "0000" code reply while a countdown is
	 * active does not start another thread.
	 */
	boolean countdownRunning = false;
	/**
	 * Reset to 60 on every new countdown and decremented once per tick.
	 */
	private int secondsLeft = 60;

	public AuthenPopup(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public final void setProgressListener(AuthenProgressListener listener) {
		progressListener = listener;
	}

	public final void showRealNameView(NetConnect connect) {
		netConnect = connect;
		contentView = inflater.inflate(
				R.layout.guser_real_check_pop, null);
		TextView accountLabel = (TextView) contentView
				.findViewById(R.id.guser_account_tv);
		accountLabel.setText(AppData.userData.getAccount());
		setContentView(contentView);
		// The popup takes 90% of the screen width and 45% of its height, e.g. a 1080 px wide
		// screen gives (int)(1080 * 0.9) = 972 px.
		setWidth((int) (AcpConfig.S_scrWidth * 0.9));
		setHeight((int) (AcpConfig.S_scrHeight * 0.45));
		setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		realNameInput = (EditText) contentView.findViewById(R.id.guser_real_name);
		certNoInput = (EditText) contentView.findViewById(R.id.guser_real_cardNo);
		((Button) contentView.findViewById(R.id.guser_real_check_btn))
				.setOnClickListener(this);
		((TextView) contentView.findViewById(R.id.guser_real_cancel_btn))
				.setOnClickListener(this);
		View main = contentView.findViewById(R.id.guser_real_parent);
		// The same KeyboardHideListener wiring is repeated in all three show*View methods, on the
		// view with id guser_real_parent.
		KeyboardHideListener hideListener = new KeyboardHideListener(context, main,
				true);
		main.setOnTouchListener(hideListener);
	}

	public final void showChangeMobileView(NetConnect connect) {
		netConnect = connect;
		changingMobile = true;
		contentView = inflater.inflate(R.layout.guser_change_phone_pop,
				null);
		TextView mobileLabel = (TextView) contentView
				.findViewById(R.id.guser_oldphone_tv);
		mobileLabel.setText(AppData.userData.getMobile());
		setContentView(contentView);
		setWidth((int) (AcpConfig.S_scrWidth * 0.9));
		setHeight((int) (AcpConfig.S_scrHeight * 0.45));
		setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		newMobileInput = (EditText) contentView.findViewById(R.id.guser_newphone_et);
		codeInput = (EditText) contentView.findViewById(R.id.guser_newphone_code_et);
		// The field and the local label above point at the same view; the field keeps the
		// reference after this method returns.
		this.mobileLabel = (TextView) contentView.findViewById(R.id.guser_oldphone_tv);
		this.mobileLabel.setText(AppData.userData.getMobile());
		sendCodeButton = (Button) contentView.findViewById(R.id.guser_get_code);
		sendCodeButton.setOnClickListener(this);
		((Button) contentView.findViewById(R.id.guser_bindnewphone_btn))
				.setOnClickListener(this);
		((TextView) contentView.findViewById(R.id.guser_real_cancel_btn))
				.setOnClickListener(this);
		View main = contentView.findViewById(R.id.guser_real_parent);
		KeyboardHideListener hideListener = new KeyboardHideListener(context, main,
				true);
		main.setOnTouchListener(hideListener);
	}

	public final void showBindPhoneView(NetConnect connect) {
		netConnect = connect;
		// The bind view requests a code for the stored mobile, not for a typed one.
		changingMobile = false;
		contentView = inflater.inflate(R.layout.guser_bind_phone_pop,
				null);
		TextView mobileLabel = (TextView) contentView
				.findViewById(R.id.guser_oldphone_tv);
		mobileLabel.setText(AppData.userData.getMobile());
		setContentView(contentView);
		setWidth((int) (AcpConfig.S_scrWidth * 0.9));
		setHeight((int) (AcpConfig.S_scrHeight * 0.45));
		setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		codeInput = (EditText) contentView.findViewById(R.id.guser_newphone_code_et);
		sendCodeButton = (Button) contentView.findViewById(R.id.guser_get_code);
		sendCodeButton.setOnClickListener(this);
		((Button) contentView.findViewById(R.id.guser_bind_new_phone_btn))
				.setOnClickListener(this);
		((TextView) contentView.findViewById(R.id.guser_real_cancel_btn))
				.setOnClickListener(this);
		View main = contentView.findViewById(R.id.guser_real_parent);
		KeyboardHideListener hideListener = new KeyboardHideListener(context, main,
				true);
		main.setOnTouchListener(hideListener);
	}

	/**
	 * Validates the real name (Chinese characters only) and the ID card
	 * number; on failure stores the message in errorMessage.
	 */
	private boolean checkNameAndCert(String name, String certNo) {
		// Outer whitespace and CR/LF are removed, but inner spaces stay, so a name with a space
		// inside fails the pattern below.
		String trimmedName = name.trim().replace("\r", "").replace("\n", "");
		if ("".equals(trimmedName.trim())) {
			errorMessage = context.getString(R.string.guser_name_empty);
			realNameInput.requestFocus();
			return false;
		}
		// The pattern accepts only characters from U+4E00 to U+9FFF and needs at least one, so
		// Latin letters or digits anywhere reject the name.
		if (!StringTool.matchingText("^[\u4e00-\u9fff]+$", trimmedName)) {
			errorMessage = context.getString(R.string.guser_name_invalid);
			return false;
		}
		// Unlike the name, the cert number is checked against null before trimming.
		if (certNo == null || "".equals(certNo.trim())) {
			errorMessage = context.getString(R.string.guser_certno_empty);
			certNoInput.requestFocus();
			return false;
		}
		// The pattern allows 18 digits, 17 digits followed by x or X, or 15 digits; the value is
		// upper-cased before matching.
		if (!StringTool.matchingText("\\d{18}|\\d{17}[xX]{1}|\\d{15}",
				certNo.trim().toUpperCase())) {
			errorMessage = context.getString(R.string.guser_certno_invalid);
			certNoInput.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Validates an 11 digit mobile number starting with 1; on failure stores
	 * the message in errorMessage.
	 */
	private boolean checkMobile(String mobile) {
		if (mobile == null || "".equals(mobile.trim())) {
			errorMessage = context.getString(R.string.guser_mobile_empty);
			mobileInput.requestFocus();
			return false;
		}
		// Requires a 1 followed by ten more digits, so an 11-digit number starting with 0 is
		// rejected.
		if (!StringTool.matchingText("^1\\d{10}$", mobile.trim())) {
			errorMessage = context.getString(R.string.guser_mobile_invalid);
			mobileInput.requestFocus();
			return false;
		}
		return true;
	}

	@Override
	public final void onClick(View v) {
		// Clearing dialogOpen lets a running CountdownThread leave its loop after its current
		// sleep.
		if (v.getId() == R.id.guser_real_cancel_btn) {
			dialogOpen = false;
			dismiss();
		} else if (v.getId() == R.id.guser_real_submit_btn) {
			this.realName = realNameInput.getText().toString();
			this.certNo = certNoInput.getText().toString();
			this.mobile = mobileInput.getText().toString();
			// The && short-circuits, so checkMobile runs only after the name and cert pass, and
			// errorMessage holds the first failure.
			boolean checkOk = checkNameAndCert(realName, certNo)
					&& checkMobile(mobile);
			if (checkOk) {
				String url = UrlBuilder.getModifyPhoneWithCertUrl(realName, certNo,
						mobile, AppData.userData.getSessionId());
				BaseResultHandler handler = new BaseResultHandler();
				// Tag 27 routes the reply to case 27 of netHandler.
				NetParam param = new NetParam(context, url, handler, netHandler, 27);
				netConnect.addNet(param);
				// The popup closes at once; the outcome arrives later through netHandler, which
				// always reports AuthenOver.
				progressListener.anthenProgress("AuthenStart");
				dismiss();
			} else {
				UiTool.DisplayToast(context, errorMessage);
			}
		} else if (v.getId() == R.id.guser_real_check_btn) {
			this.realName = realNameInput.getText().toString();
			this.certNo = certNoInput.getText().toString();
			boolean checkOk = checkNameAndCert(realName, certNo);
			if (checkOk) {
				// The typed name is normalized the same way as in checkNameAndCert, and the cert
				// is compared case-insensitively, so x and X count as equal.
				if (realName.trim().replace("\r", "").replace("\n", "")
						.equals(AppData.userData.getName())
						&& certNo.trim().equalsIgnoreCase(AppData.userData.getCertNo())) {
					progressListener.anthenProgress("userchecked");
				} else {
					UiTool.DisplayToast(context, "姓名或者身份证号码验证错误！");
				}
				// After a passing format check the popup closes whether or not the values match;
				// on a format failure it stays open.
				dismiss();
			} else {
				UiTool.DisplayToast(context, errorMessage);
			}
		} else if (v.getId() == R.id.guser_bindnewphone_btn) {
			newMobile = newMobileInput.getText().toString();
			verifyCode = codeInput.getText().toString();
			// Only non-emptiness is checked here; the number format is not validated before
			// sending.
			if (StringTool.isNotNull(newMobile) && StringTool.isNotNull(verifyCode)) {
				progressListener.anthenProgress("AuthenStart");
				String url = UrlBuilder.getModifyPhoneUrl(newMobile,
						AppData.userData.getSessionId(), verifyCode);
				BaseResultHandler handler = new BaseResultHandler();
				// Tag 30 goes to changeMobileHandler, not netHandler.
				NetParam param = new NetParam(context, url, handler,
						changeMobileHandler, 30);
				netConnect.addNet(param);
			} else {
				UiTool.DisplayToast(context, "请输入新手机号码和验证码");
			}
		} else if (v.getId() == R.id.guser_get_code) {
			// Change mode asks for a code for the typed new number with flag "1"; bind mode uses
			// the stored mobile with flag "0".
			if (changingMobile) { // 修改手机号码的
				if (StringTool.isNotNull(newMobileInput.getText().toString())) {
					String url = UrlBuilder.getPhoneCodeUrl(newMobileInput
							.getText().toString(), "1");
					BaseResultHandler handler = new BaseResultHandler();
					NetParam param = new NetParam(context, url, handler, netHandler,
							1028);
					netConnect.addNet(param);
				} else {
					UiTool.DisplayToast(context, "请输入新手机号码");
				}
			} else { // 绑定手机号码
				if (StringTool.isNotNull(AppData.userData.getMobile())) {
					String url = UrlBuilder.getPhoneCodeUrl(AppData.userData.getMobile(),
							"0");
					BaseResultHandler handler = new BaseResultHandler();
					NetParam param = new NetParam(context, url, handler, netHandler,
							1028);
					netConnect.addNet(param);
				} else {
					UiTool.DisplayToast(context, "请刷新用户信息或稍后在试。");
				}
			}
		} else if (v.getId() == R.id.guser_bind_new_phone_btn) {
			// Builds the binding request from the stored mobile, cert and name plus the typed
			// code, with no local check, and dismisses before the reply arrives.
			String url = UrlBuilder.getBindPhoneUrl(AppData.userData.getMobile(),
					AppData.userData.getCertNo(), AppData.userData.getName(),
					codeInput.getText().toString());
			BaseResultHandler handler = new BaseResultHandler();
			NetParam param = new NetParam(context, url, handler, netHandler,
					1029);
			netConnect.addNet(param);
			dismiss();
		}

	}

	/**
	 * Handles replies for tags 1028 (code request), 27 (real-name submit) and 1029 (phone
	 * binding); any other tag is ignored.
	 */
	private Handler netHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {

		}

		@Override
		public void handleBean(int netWhat, BaseBean bean) {
			switch (netWhat) {
			case 1028:
				resultBean = bean;
				if (resultBean != null) {
					String respCode = resultBean.getRespCode();
					// On "0000" a countdown starts only if none is running, with secondsLeft reset
					// to 60 and both loop flags set.
					if (respCode.equalsIgnoreCase("0000")) {
						UiTool.DisplayToast(AuthenPopup.this.context, "验证码已发出，请等待获取。");
						if (!countdownRunning) {
							countingDown = true;
							dialogOpen = true;
							secondsLeft = 60;
							countdownThread = new CountdownThread();
							countdownThread.start();
						}

					} else if (respCode.equalsIgnoreCase("9999")) {
						UiTool.DisplayToast(AuthenPopup.this.context, resultBean.getRespMesg());
					} else if (respCode.equalsIgnoreCase("1111")) {
						UiTool.DisplayToast(AuthenPopup.this.context, resultBean.getRespMesg());
						// The context must be an Activity here, since it is cast to start LoginUI
						// with one extra key/value pair.
						ActivityTool.forwardTarget((Activity) AuthenPopup.this.context, LoginUI.class,
								new String[][] { { "lotterytype", "subModel" } });
					}
				} else {
					CustomDialog.showTitledConfirm(AuthenPopup.this.context, "提示信息", "验证码获取失败");
				}
				break;
			case 27:
				resultBean = bean;
				if (resultBean != null) {
					String respCode = resultBean.getRespCode();
					if (respCode.equalsIgnoreCase("0000")) {
						// Stores the values captured when the request was sent, not the current
						// field contents.
						AppData.userData.setName(realName);
						AppData.userData.setCertNo(certNo);
						AppData.userData.setMobile(mobile);
						final CustomDialog dialog = new CustomDialog(AuthenPopup.this.context,
								R.style.guser_dialog);
						dialog.setThreeTexts("提示信息", "恭喜您认证成功！", "确定");
						dialog.show();
						dialog.setThirdButtonListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					} else if (respCode.equalsIgnoreCase("9999")) {
						CustomDialog.showTitledConfirm(AuthenPopup.this.context, "提示信息",
								resultBean.getRespMesg());
					} else if (respCode.equalsIgnoreCase("1111")) {
						UiTool.DisplayToast(AuthenPopup.this.context, resultBean.getRespMesg());
						ActivityTool.forwardTarget((Activity) AuthenPopup.this.context, LoginUI.class,
								new String[][] { { "lotterytype", "subModel" } });
					}
				} else {
					CustomDialog.showTitledConfirm(AuthenPopup.this.context, "提示信息",
							AuthenPopup.this.context.getString(R.string.guser_authen_err));
				}
				// Reached for every tag 27 outcome, including a null bean or an unmatched code, so
				// the listener always gets AuthenOver after AuthenStart.
				progressListener.anthenProgress("AuthenOver");
				break;
			case 1029:
				resultBean = bean;
				if (resultBean != null) {
					String respCode = resultBean.getRespCode();
					if (respCode.equalsIgnoreCase("0000")) {
						// Only the "0000" reply notifies the listener; other codes show messages
						// only.
						progressListener.anthenProgress("bindphoneok");
					} else if (respCode.equalsIgnoreCase("9999")) {
						UiTool.DisplayToast(AuthenPopup.this.context, resultBean.getRespMesg());
					} else if (respCode.equalsIgnoreCase("1111")) {
						UiTool.DisplayToast(AuthenPopup.this.context, resultBean.getRespMesg());
						ActivityTool.forwardTarget((Activity) AuthenPopup.this.context, LoginUI.class,
								new String[][] { { "lotterytype", "subModel" } });
					}
				} else {
					CustomDialog.showTitledConfirm(AuthenPopup.this.context, "提示信息", "验证码获取失败");
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void handleNetError() {
			UiTool.DisplayToast(context, "网络连接错误,请稍候再试");
		}
	};

	/**
	 * Each handler keeps its most recent reply here; every case overwrites it before reading.
	 */
	private BaseBean resultBean, mobileResult;

	/**
	 * Handles only tag 30, the mobile change; it reports AuthenOver for every outcome and closes
	 * the popup only on "0000".
	 */
	private Handler changeMobileHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {

		}

		@Override
		public void handleBean(int netWhat, BaseBean bean) {
			switch (netWhat) {
			case 30:
				mobileResult = bean;
				if (mobileResult != null) {
					String respCode = mobileResult.getRespCode();
					if (respCode.equalsIgnoreCase("0000")) {
						AppData.userData.setMobile(newMobileInput.getText().toString());
						// The second call wins, so the stored mobile ends as newMobile captured at
						// click time.
						AppData.userData.setMobile(newMobile);
						CustomDialog.showConfirm(AuthenPopup.this.context, "手机修改成功");
						// Clearing dialogOpen also ends any running countdown loop.
						dialogOpen = false;
						dismiss();
					} else if (respCode.equalsIgnoreCase("9999")) {
						UiTool.DisplayToast(AuthenPopup.this.context, mobileResult.getRespMesg());
					}
				} else {
					UiTool.DisplayToast(AuthenPopup.this.context, "修改异常，请稍后再试");
				}
				progressListener.anthenProgress("AuthenOver");
				break;

			}
		}
	};

	/**
	 * Message code that CountdownThread posts and tickHandler matches.
	 */
	private final int tickWhat = 1005;
	/**
	 * A Handler built with no Looper argument runs on the thread that created it, so button
	 * updates from the countdown happen there rather than on CountdownThread.
	 */
	Handler tickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case tickWhat:
				// Starting from 60, successive ticks show 60, 59, ... 1; the 61st tick finds 0,
				// clears countingDown, re-enables the button and restores its label.
				if (secondsLeft > 0) {
					sendCodeButton.setText((secondsLeft--) + "秒后重新获取");
					sendCodeButton.setClickable(false);
				} else {
					countingDown = false;
					sendCodeButton.setClickable(true);
					sendCodeButton.setText("免费获取\n验证码");
				}
				break;
			}

		}
	};

	CountdownThread countdownThread;

	/**
	 * Posts one tick message per second while both dialogOpen and countingDown stay true, then
	 * clears countdownRunning.
	 */
	final class CountdownThread extends Thread {
		@Override
		public void run() {
			countdownRunning = true;
			while (dialogOpen && countingDown) {
				Message msg = new Message();
				msg.what = tickWhat;
				tickHandler.sendMessage(msg);
				try {
					// An interrupt is only printed; the loop continues with the flags unchanged.
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			countdownRunning = false;
		}
	}
}
