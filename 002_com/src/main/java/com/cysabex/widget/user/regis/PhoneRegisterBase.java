/*
 * Adds the phone steps of registration to RegisterBase: checkPhone asks the server whether a
 * number is free, a free number goes straight on to sendVerifyCode, and a taken one gets a dialog.
 * Each request carries its own command id, 3 or 1028, so each handler acts only on its own reply.
 * The countingDown flag is shared by the send guard, the countdown thread and the UI-thread
 * handler. Subclasses get onCodeSent after a successful send and onCountdownTick once per
 * countdown step.
 */
package com.cysabex.widget.user.regis;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.cysabex.widget.user.ui.regis.UserRegisUI;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.domain.LoginParser;

/**
 * 手机号码有关注册基类
 *
 */
public abstract class PhoneRegisterBase extends RegisterBase {

	private UserRegisUI regisUI;
	
	public PhoneRegisterBase(UserRegisUI regisUI, BaseUI baseUI, NetConnect netConnect) {
		super(baseUI, netConnect);
		this.regisUI = regisUI;
	}
	
	/**
	 * 是否在验证手机号是否可用
	 */
	public boolean checkingPhone = false;
	
	/**
	 * 校验对应手机是否已注册
	 * @param phone
	 */
	public final void checkPhone(String phone) {
		// Blocks a second check while one is in flight; checkHandler.handleFirst clears the flag.
		if(checkingPhone) {
			UiTool.DisplayToast(activity, "正在验证手机号是否可用，请您稍等!");
			return;
		}
		checkingPhone = true;
		// Kept so the reply handler can send the code to this number, or name it in the dialog.
		phone2 = phone;
		String url = UrlBuilder.getRegisterCheckUrl(phone);
		LoginParser parser = new LoginParser();
		NetParam netParam = new NetParam(activity, url, parser, checkHandler, 3);
		netConnect.addNet(netParam);
	}
	
	/**
	 * Field initializers run after the super constructor has set activity, so the handler receives
	 * the real activity; handleBean ignores a null reply.
	 */
	private BaseNetHandler checkHandler = new BaseNetHandler(this.activity) {
		@Override
		public final void handleBean(int _command, BaseBean netResult) {
			switch (_command) {
			case 3:
				if (netResult != null) {
					if("0000".equals(netResult.getRespCode())) {
						//可以获取验证码
						if(phone2 != null && !phone2.equals("")) {
							sendVerifyCode(phone2);
						}
						
					} else {
						//不可以获取验证码
						final String content = phone2 + " 已被注册";
						final CustomDialog dialog = new CustomDialog(context);
						dialog.setTitleAndContent("提示", content);
						dialog.show();
						dialog.setLeftButton("免手机号注册", new View.OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
								// The left button switches the screen to registration without a
								// phone number; the right one closes this activity.
								regisUI.isNormalRegister = false;
								regisUI.changeParameter();
							}
						});
						dialog.setRightButton("直接登录", new View.OnClickListener() {
							public void onClick(View paramView) {
								dialog.dismiss();
								activity.finish();
							}
						});
					}
				}
				break;
			}
		}
		@Override
		public final void handleFirst() {
			checkingPhone = false;
		}
	};
	private String phone2 = "";

	/**
	 * 发送验证码到对应手机
	 * 
	 * @param phone
	 */
	public final void sendVerifyCode(final String phone) {
		// 发送验证码之前，还是加一层重复点击的控制
		if (countingDown) {
			return;
		}
		// Stays set after a successful send, so further sends stay blocked until the countdown
		// ends or handleFirst clears it.
		countingDown = true;
		String url = UrlBuilder.getRegisterCodeUrl(phone);
		LoginParser parser = new LoginParser();
		NetParam netParam = new NetParam(activity, url, parser, sendCodeHandler, 1028);
		netConnect.addNet(netParam);
	}
	
	private BaseNetHandler sendCodeHandler = new BaseNetHandler(this.activity) {

		@Override
		public final void handleBean(int _command, BaseBean netResult) {
			switch (_command) {

			case 1028:
				LoginBean loginBean = (LoginBean)netResult;
				if ( loginBean!= null) {
					String respCode = loginBean.getRespCode();
					if (respCode.equalsIgnoreCase("0000")) {
						UiTool.DisplayToast(activity, "验证码已发出，请等待获取。");
						onCodeSent();
						// 发送成功时保持标志，不复位
						return;
					} else if(respCode.equalsIgnoreCase("9999")){
						UiTool.DisplayToast(activity,
								loginBean.getRespMesg());
					} else if (respCode.equalsIgnoreCase("1111")) {
						UiTool.DisplayToast(activity,
								loginBean.getRespMesg());
						ActivityTool.forwardTarget(activity, LoginUI.class,
								new String[][] { { "lotterytype", "0" } });
					}
				} else {
					UiTool.DisplayToast(activity, "验证码获取失败");
				}
				// Every path except success reaches here and frees the guard, including reply
				// codes other than the ones handled.
				countingDown = false;
				break;
			default:
				countingDown = false;
				break;
			}
		}
		
		@Override
		public final void handleFirst() {
			countingDown = false;
		}
	};
	
	// 获取验证码倒计时的变量
	/**
	 * 正在倒计时
	 */
	private volatile boolean countingDown = false;
	/**
	 * 是否显示倒计时消息
	 */
	private boolean countdownActive = true;
	private volatile CountdownThread countdownThread;
	private int secondsLeft = 120;

	// 启动倒计时
	public final void startCountdown(int timeOutSecond) {
		// Stored before start so that the run loop's countdownThread == this test holds; a later
		// call replaces it, and the older thread exits at its next check.
		countdownThread = new CountdownThread(timeOutSecond);

		this.secondsLeft = timeOutSecond;
		this.countdownActive = true;
		countingDown = true; // 启动倒计时
		this.countdownThread.start();
	}

	// 停止倒计时
	public final void stopCountdown() {
		// The run loop exits at its next check instead of posting further ticks.
		this.countdownActive = false;
		countingDown = false;
		if (countdownThread != null)
			countdownThread = null;
	}
	
	/**
	 * 倒计时线程
	 *
	 */
	final class CountdownThread extends Thread {

		CountdownThread(int secondsLeft) {
			PhoneRegisterBase.this.secondsLeft = secondsLeft;
		}

		@Override
		public final void run() {
			// Each pass posts the value and then decrements it, so startCountdown(3) posts 3, 2, 1
			// and 0 about a second apart; handling 0 clears countingDown, which ends the loop.
			while (countingDown && countdownThread == this) {
				if (countdownActive) {
					countdownHandler.obtainMessage(secondsLeft--)
							.sendToTarget();
				}
				try {
					sleep(1000);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * The no-argument constructor binds it to the Looper of the thread that builds this object,
	 * and handleMessage runs there.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {

			int secondsLeft = msg.what;
			// A tick of 0 clears both flags, which re-enables sendVerifyCode, and onCountdownTick
			// still receives that 0.
			countingDown = (countdownActive = (secondsLeft > 0));
			
			onCountdownTick(secondsLeft);
		}
	};
	
	/**
	 * 验证码发送成功
	 */
	protected abstract void onCodeSent();
	/**
	 * 倒计时
	 * @param secondsLeft
	 */
	protected abstract void onCountdownTick(int secondsLeft);
}
