/*
 * Selection screen for the dxds play, where balls are picked in two rows, shi and ge, and the
 * count and price stay current. displaySeletBall handles each tap: it records the ball for its
 * row, refreshes the SSC_Cmd text, and calls setResult, which recomputes totals through the
 * inherited getRMB. confirmResult packs the selection into the eleven-item list that SscConfirmUI
 * reads, then opens that screen. displayErrorInf explains why a selection cannot proceed, and
 * cleanCacheData resets the selections, multiple, chase and totals.
 */
package com.garreno.android.ui.bet.ssc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.SscLogic;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.ArrayList;

public class SscDaXiaoUI extends SscUI {
	private TextView SSC_Cmd;
	/**
	 * Sizes of the ge and shi selections, cached by setResult and read by displayErrorInf and
	 * Tool.getBallIsNo.
	 */
	private int geWeiNum, shiWeiNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssc_dxds);

		initView();
		setClickListener(Config.shiShicai, 1);
		// cleanCacheData runs after initView because it clears SSC_Cmd, which initView binds.
		cleanCacheData();
	}

	private void initView() {
		// 初始化布局管理容器和返回选号投注界面方式的radioButton
		super.initViewssc(Config.shiShicai, Config.SSC_PIAY_ZXDXDS);
		// 绑定投注区的控件Id
		SSC_Cmd = (TextView) findViewById(R.id.SSC_Cmd);
	}

	// 实现切换界面时，数据选择栏号码的显示;
	protected void onRestart() {
		super.onRestart();
		touzhuResultView.removeAllViews();
		// On return to this screen, the result panel is rebuilt and refilled from the combCounts
		// and money fields.
		touzhuResultView.bindLinearLayout(activity);
		touzhuResultView.setValue(combCounts, money);
	}

	// 跳转到确认页面
	protected void confirmResult() {
		// This local SSC_Cmd shadows the TextView field; it is built with shi before ge, and its
		// last character is dropped when it is packed as item 10.
		String SSC_Cmd = SscLogic.getSSC_dxds_content(Tool.getResult(selectShiW), Tool.getResult(selectGeW));
		ArrayList<String> transferValue = new ArrayList<String>();
		transferValue.add(getString(R.string.dxds));
		// The order must match SscConfirmUI.getData: ge at 1, shi at 2, nulls for the three unused
		// rows, then count, chase, money, multiple and content.
		transferValue.add(SscLogic.getSSCContent(selectGeW, " "));
		transferValue.add(SscLogic.getSSCContent(selectShiW, " "));
		transferValue.add(null);
		transferValue.add(null);
		transferValue.add(null);
		transferValue.add(String.valueOf(combCounts));
		transferValue.add(String.valueOf(chase.chaseCounts));
		transferValue.add(String.valueOf(money));
		transferValue.add(String.valueOf(beishu.mulCounts));
		transferValue.add(SSC_Cmd.substring(0, SSC_Cmd.length() - 1));
		Tool.forwardTarget(this, SscConfirmUI.class, "transferValueFlag", transferValue);
	}

	// 提示错误信息
	protected void displayErrorInf() {
		// The 10000 cap is checked first. The empty row is named only when combCounts is zero or
		// less, checking shi before ge, so with both rows empty only the shi message shows.
		if (combCounts > 10000) {
			Tool.DisplayToast(activity, new StringBuilder(String.valueOf(getResources().getString(R.string.zhushu_zuiduo))).append(10000).append(getResources().getString(R.string.zhu)).toString());
		} else if (!(combCounts > 0)) {
			if (shiWeiNum < Config.SSC_MIN) {
				Tool.DisplayToast(activity, new StringBuilder(String.valueOf(getResources().getString(R.string.ssc_4))).append(getResources().getString(R.string.qxc_str2)).toString());
			} else if (geWeiNum < Config.SSC_MIN) {
				Tool.DisplayToast(activity, new StringBuilder(String.valueOf(getResources().getString(R.string.ssc_5))).append(getResources().getString(R.string.qxc_str2)).toString());
			}
		}
	}

	// 添加选中的球;
	protected void displaySeletBall(String value, View view, String iSweishu) {
		// 添加个位选择球;
		if (iSweishu.equalsIgnoreCase("ge")) {
			// iSweishu selects the row; any value other than "ge" or "shi" records no ball but
			// still refreshes the command text and totals.
			selectdedBal(selectGeW, selectGeBall, view, value);
		}
		// 添加十位选择球;
		if (iSweishu.equalsIgnoreCase("shi")) {
			selectdedBal(selectShiW, selectShiBall, view, value);
		}
		// 显示用户选择的查所有的框;
		Tool.ballVolume(view, activity);
		// The command line lists the shi selection before the ge selection, matching the order
		// used in confirmResult.
		SSC_Cmd.setText(new StringBuilder(String.valueOf(SscLogic.getSSC_Cmd_Content(selectShiW, " "))).append(SscLogic.getSSC_Cmd_Content(selectGeW, " ")).toString());

		setResult();
		Tool.getBallIsNo(geWeiNum, shiWeiNum, 0, 0, 0, 0, 0);
	}

	// 计算注数和金额;
	protected void setResult() {
		geWeiNum = selectGeW.size();
		shiWeiNum = selectShiW.size();
		// getRMB receives the ge and shi counts, zero for the three unused positions, and the
		// current multiple and chase counts.
		getRMB(geWeiNum, shiWeiNum, 0, 0, 0, beishu.mulCounts, chase.chaseCounts, touzhuResultView, "2");
	}

	// 清除球的状态;
	protected void cleanCacheData() {
		// Balls are repainted to the unselected look before the lists holding them are cleared.
		changeBallColor(selectShiBall, R.drawable.ssqun, R.color.ballTxt);
		changeBallColor(selectGeBall, R.drawable.ssqun, R.color.ballTxt);
		selectGeBall.clear();
		selectShiBall.clear();
		selectShiW.clear();
		selectGeW.clear();
		SSC_Cmd.setText("");
		touzhuResultView.clear();
		beishu.clear();
		chase.clear();
		money = 0;
		combCounts = 0;
		geWeiNum = 0;
		shiWeiNum = 0;
		// After the reset, getBallIsNo is called with every count at zero, in the same argument
		// order as in displaySeletBall.
		Tool.getBallIsNo(geWeiNum, shiWeiNum, 0, 0, 0, 0, 0);
	}
}
