/*
 * Reads per-lottery sell status from AcpConfig.S_sellStatusMap, where each entry is a two-string
 * array holding a status code and the message to show. All three methods skip entries that are
 * missing, not exactly two long, or have an element failing StringTool.isNotNull. Codes 2 and 3
 * count as stopped.
 */
package com.cysabex.widget.bet.control.tool;

import android.app.Activity;
import android.view.View;

import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

public class ControlTool {
	
	/**
	 * 通用的显示售卖状态
	 * 售卖状态 sells[0]：1：正常；2停售，不可打票；3只能撤消；sells[1] 为显示的内容
	 */
	public static void displaySellStatus(final Activity context, ParamBean paramBean) {
		if (paramBean == null || paramBean.lotteryId == null) {
			return;
		}
		final String[] sells = AcpConfig.S_sellStatusMap.get(paramBean.lotteryId);
		if (sells == null || sells.length != 2) {
			return;
		}
		if (!StringTool.isNotNull(sells[0]) || !StringTool.isNotNull(sells[1])) {
			return;
		}

		DebugLog.logInfo("----- displaySellStatus sells[0]:" + sells[0]);
		// Any code other than 1, 2 or 3 shows nothing. Code 1 still shows the message but leaves
		// the activity open.
		if (!"1".equals(sells[0]) && !"2".equals(sells[0]) && !"3".equals(sells[0])) {
			return;
		}
			
		final CustomDialog dialog = new CustomDialog(context);
		dialog.bindNoTitleLayout(sells[1]);
		// The dialog is not cancelable, so only the button closes it.
		dialog.setCancelable(false);
		dialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// For stopped codes, confirming also finishes the calling activity.
				if ("2".equals(sells[0]) || "3".equals(sells[0])) {
					context.finish();
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * 彩种是否停售
	 * @param lotteryId 彩种id
	 */
	public static boolean lotteryIsStop(String lotteryId) {
		boolean isStop = false;
		String[] sells = AcpConfig.S_sellStatusMap
				.get(lotteryId);
		if(sells==null || sells.length != 2)
			return isStop;
		if (!StringTool.isNotNull(sells[0]) || !StringTool.isNotNull(sells[1]))
			return isStop;
		// No dialog is shown here; code 1 or any other code returns false.
		if ("2".equals(sells[0]) || "3".equals(sells[0])) {
			isStop = true;
		}
		return isStop;
	}
	
	
	/**
	 * 停售时显示停售框
	 * @param lotteryId 彩种id
	 */
	public static boolean displayStopDialog(final Activity context, String lotteryId) {
		boolean isStop = false;
		String[] sells = AcpConfig.S_sellStatusMap.get(lotteryId);
		if (sells == null || sells.length != 2) {
			return isStop;
		}
		if (!StringTool.isNotNull(sells[0]) || !StringTool.isNotNull(sells[1])) {
			return isStop;
		}

		// Unlike displaySellStatus, dismissing this dialog keeps the activity open. The true
		// return tells the caller that a dialog was shown for a stopped lottery.
		if ("2".equals(sells[0]) || "3".equals(sells[0])) {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.bindNoTitleLayout(sells[1]);
			dialog.setCancelable(false);
			dialog.setLeftButton("我知道了", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			isStop = true;
		}
		return isStop;
	}

}
