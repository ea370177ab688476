/*
 * Fetches the deduction coupons available for a game and bet amount, turns them into single-choice
 * dialog items, and reports each status change through one callback whose DkqBean giftName carries
 * the text to show. getDikouData queues the request and starts a 20-second watchdog. The network
 * handler then either stores the list and calls bindResult, or falls back to failMethod.
 * showDikouSingleDialog works only after bindResult has built diKouStrings, and clearData resets
 * this state before a new request.
 */
package com.cysabex.widget.betconfirm.service.money;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betconfirm.domain.bean.DkqBean;
import com.cysabex.widget.betconfirm.domain.bean.DkqListBean;
import com.cysabex.widget.betconfirm.domain.parser.GiftDeductionParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;

public class BetDkqTool {
	private DkqListBean giftDeductionListBean;
	protected ArrayList<DkqBean> deductionBeans;
	private Context context;
	public DkqCallBack dkqCallBack;
	protected boolean isHasGift = false;
	// 0: 请求中, 1: 请求失败, 2: 请求成功
	protected int netTimer = 0;
	private NetConnect netConnect;
	protected String[] diKouStrings;
	public AlertDialog dialog;
	/**
	 * Position chosen in the dialog, or -1 for none; it is passed as the checked item so a
	 * reopened dialog preselects the last choice.
	 */
	protected int index = -1;

	public ArrayList<DkqBean> getDeductionBeans() {
		return deductionBeans;
	}

	public void setDeductionBeans(ArrayList<DkqBean> deductionBeans) {
		this.deductionBeans = deductionBeans;
	}


	public BetDkqTool(Context context, DkqCallBack dkqCallBack) {
		this.context = context;
		this.dkqCallBack = dkqCallBack;
		netConnect = new NetConnect();
		// Built here rather than at the field because BaseNetHandler needs context, which field
		// initializers would still see as null.
		deductionHandler = createDeductionHandler();
	}

	public void getDikouData(String gameId, int amount) {
		String giftUrl = DkqListBean.getDkqUrl(amount, gameId);
		GiftDeductionParser gifrHandler = new GiftDeductionParser();
		NetParam netParam = new NetParam(context, giftUrl, gifrHandler, deductionHandler, 1);
		netConnect.addNet(netParam);
		// 20秒内仍无结果则按失败处理
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(20000);
				} catch (InterruptedException e) {
				}
				// The background thread only checks the flag; failMethodHandler posts the failure
				// back to the thread that created this tool, so the callback runs there.
				if (netTimer == 0) {
					failMethodHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	private Handler failMethodHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			failMethod();
		}
	};

	/**
	 * 请求失败时方法
	 */
	private void failMethod() {
		netTimer = 1;
		DkqBean dkqBean = new DkqBean();
		dkqBean.giftName = "获取失败,请关闭后重新打开获取";
		dkqCallBack.onDkqDataChanged(dkqBean);
	}

	private Handler deductionHandler;

	private Handler createDeductionHandler() {
		return new BaseNetHandler(context) {

		@Override
		public void handleBean(int resultCode, BaseBean result) {
			// Only result code 1 is handled; other codes leave the state as it is.
			if (resultCode == 1) {
				giftDeductionListBean = (DkqListBean) result;
				if (giftDeductionListBean != null) {
					String respCode = giftDeductionListBean.getRespCode();
					// "0000" means success and "9999" means failure; any other code changes
					// nothing, so the watchdog reports failure after 20 seconds if netTimer is
					// still 0.
					if (respCode.equalsIgnoreCase("0000")) {
						deductionBeans = giftDeductionListBean.getGiftList();
						bindResult();
					} else if (respCode.equalsIgnoreCase("9999")) {
						failMethod();
					}
				} else {
					failMethod();
				}
			}
		}


		@Override
		public void handleBeanNull() {
			failMethod();
		}

		@Override
		public void handleNetError() {
			failMethod();
		}

		@Override
		public void handleFirst() {
		}
	};
	}


	public void bindResult() {
		netTimer = 2;
		DkqBean dkqBean = new DkqBean();
		// For example, two coupons give a two-item diKouStrings and the prompt text; a null or
		// empty list gives the no-coupon text and leaves diKouStrings untouched.
		if (deductionBeans != null && deductionBeans.size() > 0) {
			isHasGift = true;
			dkqBean.giftName = "点击选择抵扣券";
			diKouStrings = new String[deductionBeans.size()];
			for (int i = 0; i < deductionBeans.size(); i++) {
				diKouStrings[i] = deductionBeans.get(i).getGiftName();

			}
		} else {
			isHasGift = false;
			dkqBean.giftName = "无可用抵扣券";
		}
		dkqCallBack.onDkqDataChanged(dkqBean);
	}


	public void showDikouSingleDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Without built choices the call only dismisses any open dialog.
		if (diKouStrings != null) {
			dialog = new AlertDialog.Builder(context).setTitle("请选择抵扣券:")
					.setSingleChoiceItems(diKouStrings, index, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							index = which;
							deductionBeans.get(which).setCheck(true);
							dkqCallBack.onDkqDataChanged(deductionBeans.get(which));
							dialog.dismiss();
						}
					}).setNegativeButton("不使用抵扣券", singleClicklistener).show();
		}
	}

	private DialogInterface.OnClickListener singleClicklistener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:
					// Clearing the index means the next dialog opens with nothing preselected.
					index = -1;
					DkqBean dkqBean = new DkqBean();
					dkqBean.giftName = "不使用抵扣券";
					dkqCallBack.onDkqDataChanged(dkqBean);
					break;
			}
		}
	};
	/**********************************************/
	//抵扣券部分

	/**
	 * 清理数据
	 */
	public void clearData() {
		deductionBeans = null;
		diKouStrings = null;
		isHasGift = false;
		index = -1;
		// Resetting to 0 lets the watchdog of the next request report failure again.
		netTimer = 0;
		DkqBean dkqBean = new DkqBean();
		dkqBean.giftName = "无可用抵扣券";
		dkqCallBack.onDkqDataChanged(dkqBean);
	}

	public boolean isHasGift() {
		return isHasGift;
	}


	//返回抵扣券model
	public interface DkqCallBack {
		public void onDkqDataChanged(DkqBean dkqBean);
	}





}
