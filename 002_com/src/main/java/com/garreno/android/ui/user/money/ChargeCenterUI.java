/*
 * Hosts the bank, Alipay, card and more charge pages as embedded activities inside a scroll
 * container, with a row of buttons to switch between them. On creation it builds the views and
 * requests the charge instructions if AppData has none cached. It then opens the page recorded
 * under userTrack in the saveUserTrack preferences. Every switch goes through loadingView, which
 * replaces the container content and then restyles the buttons through setFocus.
 */
package com.garreno.android.ui.user.money;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.money.InstructionBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.xmlparser.user.money.InstructionParser;
import com.garreno.android.ui.DesktopUI;

public class ChargeCenterUI extends ActivityGroup {
	private CustomScrollControl container;
	public Button bankbtn, cardbtn, alipaybtn, morebtn;
	/**
	 * Position codes passed to setFocus; only 1 and 4 change the end caps.
	 */
	private final int BANKBTN1 = 1, ALIPAYBTN2 = 2, CARDBTN3 = 3,
			MOREBTN4 = 4;
	private ProgressBar instructionProgress;
	private TextView daohangLeftTV, daohangRightTV;
	private String userTrack;

	@Override
	public void onCreate(Bundle iBundle) {
		super.onCreate(iBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chargecenter);
		initView();
		getInstruction();
		userTrack_loadView();
	}

	/** 初始化界面 */
	private void initView() {
		container = (CustomScrollControl) findViewById(R.id.chargeBody);
		bankbtn = (Button) findViewById(R.id.chargecenter_bank);
		cardbtn = (Button) findViewById(R.id.chargecenter_card);
		alipaybtn = (Button) findViewById(R.id.chargecenter_alipay);
		morebtn = (Button) findViewById(R.id.chargecenter_more);
		instructionProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		instructionProgress.setVisibility(View.INVISIBLE);
		daohangLeftTV = (TextView) findViewById(R.id.charge_daohangleft);
		daohangRightTV = (TextView) findViewById(R.id.charge_daohangright);
	}

	private void read_userTrack() {
		SharedPreferences sp = this.getSharedPreferences("saveUserTrack",
				Context.MODE_PRIVATE);
		// Defaults to the card key, so a first visit with nothing saved opens the card page.
		userTrack = sp.getString("userTrack", CardChargeUI.CardChargeInfo);
	}

	/** 初始化进入那个页面 **/
	private void userTrack_loadView() {
		read_userTrack();
		// A null or empty key also opens the card page. A saved key matching none of the four
		// names loads no page and leaves the container empty.
		if (userTrack == null || userTrack.equals("")) {
			loadingView(CardChargeUI.class, cardbtn, CARDBTN3);
		} else {
			if (userTrack.equals("BankChargeInfo")) {
				loadingView(BankChargeUI.class, bankbtn, BANKBTN1);
			} else if (userTrack.equals(CardChargeUI.CardChargeInfo)) {
				loadingView(CardChargeUI.class, cardbtn, CARDBTN3);
			} else if (userTrack.equals("AlipayChargeInfo")) {
				loadingView(AlipayChargeUI.class, alipaybtn, ALIPAYBTN2);
			} else if (userTrack.equals(MoreChargeUI.MoreChargeInfo)) {
				loadingView(MoreChargeUI.class, morebtn, MOREBTN4);
			}
		}
	}

	/**
	 * 切换界面
	 */
	private void loadingView(Class<?> loadClass, View target, int position) {
		// Clearing first leaves only one page's decor view in the container. Every page is started
		// under the same empty id, so the local activity manager holds a single embedded page
		// under that id, and each switch replaces it.
		container.removeAllViews();
		container.addView(getLocalActivityManager()
				.startActivity(
						"",
						new Intent(this, loadClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
				.getDecorView());
		setFocus(target, loadClass, position);

	}

	/**
	 * 用卡充值
	 */
	public void card_click(View target) {
		loadingView(CardChargeUI.class, target, CARDBTN3);

	}

	/**
	 * 银行充值
	 */
	public void bank_click(View target) {
		loadingView(BankChargeUI.class, target, BANKBTN1);

	}

	/**
	 * 支付宝充值
	 */

	public void alipay_click(View target) {
		loadingView(AlipayChargeUI.class, target, ALIPAYBTN2);
	}

	/**
	 * 更多充值方式
	 */
	public void more_click(View target) {
		loadingView(MoreChargeUI.class, target, MOREBTN4);
	}

	/**
	 * 焦点获取
	 * 
	 * @param target
	 * @param loadClass
	 */
	public void setFocus(View target, Class<?> loadClass, int position) {
		// Every button and both end caps are reset to the normal style before the target is
		// highlighted, so exactly one button shows as selected. For example, choosing more (4)
		// lights the target button and the right cap only.
		Tool.changeBallColor(bankbtn, R.drawable.daohangmiddle,
				R.color.labelTxt, this);
		Tool.changeBallColor(cardbtn, R.drawable.daohangmiddle,
				R.color.labelTxt, this);
		Tool.changeBallColor(alipaybtn, R.drawable.daohangmiddle,
				R.color.labelTxt, this);
		Tool.changeBallColor(morebtn, R.drawable.daohangmiddle,
				R.color.labelTxt, this);
		Tool.setViewBGImag(daohangLeftTV, R.drawable.daohangleft, this);
		Tool.setViewBGImag(daohangRightTV, R.drawable.daohangright, this);
		Tool.changeBallColor(target, R.drawable.daohangmiddlefocus,
				R.color.selectBallTxt, this);
		if (position == BANKBTN1) {
			Tool.setViewBGImag(daohangLeftTV, R.drawable.daohangleftfocus, this);
		} else if (position == MOREBTN4) {
			Tool.setViewBGImag(daohangRightTV, R.drawable.daohangrightfocus,
					this);
		}
	}

	/**
	 * 充值说明
	 */
	private Handler instructionHandler = new Handler() {
		public void handleMessage(Message iMsg) {
			// The progress bar is hidden for any message, whatever its code.
			instructionProgress.setVisibility(View.INVISIBLE);
			switch (iMsg.what) {
			case 38:
				// A response whose code is not the ok code is dropped, leaving the cache null so
				// the next creation of this screen requests it again. A good response stays in
				// AppData, and later creations skip the request.
				AppData.instructionData = (InstructionBean) iMsg.obj;
				if (AppData.instructionData != null
						&& !AppData.instructionData.getRespCode()
								.equalsIgnoreCase(Config.respCode_ok)) {
					AppData.instructionData = null;
				}
				break;
			}
		}
	};

	/**
	 * 获取充值说明
	 */
	private void getInstruction() {
		if (AppData.instructionData == null) {
			String instrctionURL = InstructionBean.getInstructionURL();
			InstructionParser instructionXmlHandler = new InstructionParser();
			// The code 38 given to Net is the message what-value that instructionHandler matches
			// in its switch.
			Net crtTermNet = new Net(this, instrctionURL,
					instructionXmlHandler, instructionHandler,
					38);
			crtTermNet.start();
		}
	}

	/**
	 * 物理回退键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes to the desktop's YH target rather than finishing this group.
			Tool.forwardTarget(ChargeCenterUI.this, DesktopUI.YH);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
