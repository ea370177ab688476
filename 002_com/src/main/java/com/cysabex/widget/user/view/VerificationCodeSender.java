/*
 * Drives the get-verification-code button. requestCode validates the mobile number and queues one
 * of four code requests on NetConnect, all under request code 1028. netHandler reads the reply
 * and, on success, starts a CountdownThread that posts the remaining seconds to timerHandler once
 * a second. timerHandler updates the view text until the count reaches zero, then calls cancel.
 * The requesting flag is shared by all three: it blocks repeat requests while one is in flight and
 * keeps the countdown loop alive. It is cleared by cancel or by a failed reply.
 */
package com.cysabex.widget.user.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;

/**
 * 验证码获取控制
 */
public final class VerificationCodeSender {

	private Activity activity;
	private NetConnect netConnect;
	private VerificationCodeView view;

	/**
	 * 是否正在获取验证码
	 */
	private boolean requesting = false;

	/** 剩余秒数 */
	private int secondsLeft = 120;

	/** 是否再进行倒数计时 */
	private boolean ticking = true;
	
	/**
	 * Set by netHandler on success and cleared by cancel. The loop compares itself against this
	 * field, so a thread that is no longer referenced here exits on its next pass.
	 */
	private CountdownThread countdownThread;
	
	/**
	 * Kept from the last requestCode call. Types 1 and 4 request a new-phone code, 2 a phone code
	 * and 3 a registration code, and any other value queues no request.
	 */
	private int codeType = 0;

	public VerificationCodeSender(Activity activity, NetConnect netConnect) {
		this.activity = activity;
		this.netConnect = netConnect;
	}

	public void setView(VerificationCodeView view) {
		this.view = view;
	}

	/** 请求服务端获取验证码 */
	public void requestCode(String mobile, int codeType) {
		this.codeType = codeType;
		if (StringTool.isNotNull(mobile)) {
			// The button is disabled before the in-flight check, so a repeat call while requesting
			// leaves it disabled and returns.
			view.setGetVerificationCodeClickable(false);
			if(!requesting){
				requesting = true;
			}else{
				return;
			}
			// 检查手机号码
			BaseBean checkMobile = UserTool.validateMobileForm(mobile);
			// 0000 means the number passed validateMobileForm. Any other code shows its message,
			// re-enables the button and resets the flags through cancel.
			if ("0000".equals(checkMobile.getRespCode())) {
				// 获取验证码
				if (codeType == 1) {
					String toUrl = UrlBuilder.getNewPhoneCodeUrl(mobile, "2");
					// Types 1 and 4 pass no result handler, and netHandler reads their reply from
					// bean.ro. Types 2 and 3 parse with BaseResultHandler and are read through
					// bean.getRespCode().
					NetParam param = new NetParam(activity, toUrl, null, netHandler, 1028);
					netConnect.addNet(param);
				}
				if(codeType == 2) {
					String toUrl = UrlBuilder.getPhoneCodeUrl(mobile, "1");
					BaseResultHandler handler = new BaseResultHandler();
					NetParam param = new NetParam(activity, toUrl, handler, netHandler, 1028);
					netConnect.addNet(param);
				}
				if(codeType == 3) {
					String toUrl = UrlBuilder.getRegisterCodeUrl(mobile);
					BaseResultHandler handler = new BaseResultHandler();
					NetParam param = new NetParam(activity, toUrl, handler, netHandler, 1028);
					netConnect.addNet(param);
				}
				if(codeType == 4) {
					String toUrl = UrlBuilder.getNewPhoneCodeUrl(mobile, "1");
					NetParam param = new NetParam(activity, toUrl, null, netHandler, 1028);
					netConnect.addNet(param);
				}
			} else {
				// 验证手机号失败
				view.showToast(checkMobile.getRespMesg());
				view.setGetVerificationCodeClickable(true);
				cancel();
			}
		} else {
			view.showToast("请输入手机号码");
		}
	}
	
	/** 取消获取验证码 */
	public void cancel() {
		// Clearing requesting and dropping the reference end the countdown loop on its next
		// pass, so a countdown started within that second runs alone.
		ticking = false;
		requesting = false;
		if(countdownThread != null) {
			countdownThread = null;
		}
	}
	
	private final class CountdownThread extends Thread {
		@Override
		public void run() {
			while (requesting && countdownThread == this) {
				if(ticking) {
					//计时取验证码
					timerHandler.obtainMessage(secondsLeft--).sendToTarget();
				}
				
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
	}
	
	/**
	 * 获取验证码请求NetHandler
	 */
	private Handler netHandler = new BaseNetHandler(activity) {

		@Override
		public void handleFirst() {

		}

		@Override
		public void handleBean(int reqCode, BaseBean bean) {
			switch (reqCode) {
			case 1028:
				String respCode;
				if (bean != null) {
					if (codeType == 1 || codeType == 4) {
						respCode = bean.ro.respCode;
					} else {
						respCode = bean.getRespCode();
					}
					if (respCode.equalsIgnoreCase("0000")) {
						// 发送验证码成功
						view.showToast("验证码已发出，请等待获取。");

						if(countdownThread == null) {
							countdownThread = new CountdownThread();
						}
						
						ticking = true;
						requesting = true;
						secondsLeft = 120;
						// The loop runs until requesting is cleared or countdownThread no longer
						// refers to this thread. Because the success path breaks here, requesting
						// stays set for the whole countdown.
						countdownThread.start();
						// 倒计时期间保持请求状态
						break;
					} else {
						if (respCode.equalsIgnoreCase("9999")) {
							view.setGetVerificationCodeText("获取验证码");
							if (codeType == 1 || codeType == 4) {
								view.showToast(bean.ro.respMesg);
							}else{
								view.showToast(bean.getRespMesg());
							}
							view.setGetVerificationCodeClickable(true);
						}else if (respCode.equalsIgnoreCase("1111")) {
							view.setGetVerificationCodeText("获取验证码");
							if (codeType == 1 || codeType == 4) {
								view.showToast(bean.ro.respMesg);
							}else{
								view.showToast(bean.getRespMesg());
							}
							view.setGetVerificationCodeClickable(true);
							// Code 1111 restores the button and shows the server message like
							// 9999, then also forwards to LoginUI with the string pair shown.
							ActivityTool.forwardTarget(activity, LoginUI.class,
				                   new String[][] {{ "lotterytype", "subModel"}});
						}
					}
				} else {
					view.showToast("验证码获取失败");
					view.setGetVerificationCodeText("获取验证码");
					view.setGetVerificationCodeClickable(true);
				}
				// Reached only on failure. A code other than 9999 or 1111 clears the guard and
				// makes the button clickable again, leaving its text as it was.
				view.setGetVerificationCodeClickable(true);
				requesting = false;
				break;
			}
		}
	};

	Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int seconds = msg.what;
			// From 120 the text counts down to 1 in one-second steps. The message carrying 0 swaps
			// in the resend text, re-enables the button and ends the loop through cancel.
			if (seconds > 0) {
				view.setGetVerificationCodeText(seconds + "秒后重新获取");
				view.setGetVerificationCodeClickable(false);
			} else {
				// toString on the parsed HTML drops the underline markup, so the view receives
				// plain text.
				view.setGetVerificationCodeText(Html.fromHtml("<u>重发验证码</u>").toString());
				view.setGetVerificationCodeClickable(true);
				cancel();
			}
		}
	};

	public static interface VerificationCodeView {
		
		public void setGetVerificationCodeText(String text);

		public void setGetVerificationCodeClickable(boolean clickable);

		public void showToast(String msg);

	}

}
