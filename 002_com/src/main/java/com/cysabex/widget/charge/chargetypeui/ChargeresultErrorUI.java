/*
 * Shows a recharge-failure screen for the card details carried in the intent's "cardbean" extra,
 * and lets the user search again for a charge method the card supports. The re-search click swaps
 * the error layout for a search layout. It then starts a Timer whose ticks go to a Handler that
 * animates the progress bar, and sends a check request whose response arrives in
 * checkchargeHandler. That handler stops the timer; on a success code it keeps the response bean,
 * reveals the submit button and names the supported pay type, otherwise it restores the error
 * layout. Submitting hands the current bean to RechargeFlow.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.Myprogress;
import com.cysabex.widget.charge.datebean.ChargegetSureBean;
import com.cysabex.widget.charge.datebean.CheckchargeBean;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.cysabex.widget.charge.recharge.RechargeFlow;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 充值方式Error界面
 */
public class ChargeresultErrorUI extends BaseUI {

	private ImageButton title_back;
	private LinearLayout acp_charge_error_layout, acp_charge_research_layout;
	private TextView acp_charge_reslut_error_info_txt, acp_charge_result_error_researchbtn,
			acp_charge_result_subbtn;
	private TextView charge_result_research_info;
	private TextView tv_tick_youhui;
	private TextView acp_charge_reslut_research_info_cardtype, acp_charge_reslut_research_info_amount,
			acp_charge_reslut_research_info_cardno, acp_charge_reslut_research_info_youhui;
	/**
	 * Starts as the bean from the intent and is replaced by the response bean after a successful
	 * re-search; both the check request and the recharge read it.
	 */
	private ChargegetSureBean chargegetsurebean;
	/**
	 * Copied from the intent bean once in initview, so they keep the original gift and amount
	 * values even after chargegetsurebean is replaced.
	 */
	private String giftId, giftinfo, amountValue;
	private Myprogress progressbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ChargeResources.LayoutIds.acp_charge_result_error);
		initview();
		setonclick();
	}

	private void initview() {
		title_back = (ImageButton) findViewById(ChargeResources.ResourceIds.title_back);
		chargegetsurebean = (ChargegetSureBean) getIntent().getSerializableExtra("cardbean");
		giftId = chargegetsurebean.giftid;
		giftinfo = chargegetsurebean.giftinfo;
		amountValue = chargegetsurebean.amountValue;
		acp_charge_error_layout = (LinearLayout) findViewById(ChargeResources.ResourceIds.acp_charge_error_layout);
		acp_charge_research_layout = (LinearLayout) findViewById(ChargeResources.ResourceIds.acp_charge_research_layout);
		// The screen opens in the error state; only the re-search click shows the search layout.
		acp_charge_error_layout.setVisibility(View.VISIBLE);
		acp_charge_research_layout.setVisibility(View.GONE);

		acp_charge_reslut_research_info_cardtype = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_research_info_cardtype);
		acp_charge_reslut_research_info_amount = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_research_info_amount);
		acp_charge_reslut_research_info_cardno = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_research_info_cardno);
		acp_charge_reslut_research_info_youhui = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_research_info_youhui);
		if (chargegetsurebean != null) {
			acp_charge_reslut_research_info_cardtype.setText(chargegetsurebean.checkOut.bankName);
			acp_charge_reslut_research_info_amount
					.setText(chargegetsurebean.amountValue + "元");
			if (chargegetsurebean.checkOut.cardNo != null) {
				// Masks all but the last four characters, so a card number ending in 1234 shows as
				// "**** **** ****1234".
				acp_charge_reslut_research_info_cardno
						.setText("**** **** ****"
								+ chargegetsurebean.checkOut.cardNo
										.substring(chargegetsurebean.checkOut.cardNo
												.length() - 4));
			}
			// The gift text is shown only when a gift id exists; otherwise a fixed no-coupon
			// message is shown.
			acp_charge_reslut_research_info_youhui.setText(StringTool
					.isNotNull(giftId) ? giftinfo : "暂无优惠券");
		}

		acp_charge_reslut_error_info_txt = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_error_info_txt);
		acp_charge_result_error_researchbtn = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_result_error_researchbtn);
		acp_charge_result_subbtn = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_result_subbtn);
		charge_result_research_info = (TextView) findViewById(ChargeResources.ResourceIds.charge_result_research_info);

		// 进度条
		progressbar = (Myprogress) findViewById(ChargeResources.ResourceIds.progressbar);
		setProgressBarVisibility(true);

		// The bar stays hidden until a re-search begins.
		progressbar.setVisibility(View.GONE);

		tv_tick_youhui = (TextView) findViewById(ChargeResources.ResourceIds.tv_tick_youhui);
		// The gift badge uses the same giftId test as the coupon text above.
		tv_tick_youhui.setVisibility(StringTool.isNotNull(giftId) ? View.VISIBLE
				: View.GONE);

	}

	private void setonclick() {
		// 重新搜索事件
		acp_charge_result_error_researchbtn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						acp_charge_error_layout.setVisibility(View.GONE);
						acp_charge_research_layout.setVisibility(View.VISIBLE);
						progressbar.setVisibility(View.VISIBLE);

						// The submit button stays hidden until the check response reports success,
						// which shows it again.
						acp_charge_result_subbtn.setVisibility(View.GONE);
						charge_result_research_info.setText("正在搜索合适的充值方式。。");
						// The timer animates the bar while the request runs, and the response
						// handler's handleFirst stops it.
						startTimer();
						submittochargetype();
					}
				});

		// 提交充值事件
		acp_charge_result_subbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				subtochargeinfo();

			}
		});

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

	}

	/**
	 * 此方法得到检测充值方式是否可用
	 */
	private void submittochargetype() {
		// The URL is built from the current bean's card number and amount. Action 0 ties the
		// response to case 0 in checkchargeHandler, and because no parser is passed, the handler
		// parses the raw response text itself.
		String url = CheckchargeBean.getsubmittochargetypeURL(
				chargegetsurebean.checkOut.cardNo,
				chargegetsurebean.amountValue);
		NetParam netParam = new NetParam(context, url, null,
				checkchargeHandler, 0);
		netConnect.addNet(netParam);
	}

	private void subtochargeinfo() {
		if (chargegetsurebean != null) {
			// Restores the values kept from the intent onto the bean, since a successful re-search
			// replaces the bean with the response object.
			chargegetsurebean.giftid = giftId;
			chargegetsurebean.giftinfo = giftinfo;
			chargegetsurebean.amountValue = amountValue;
			new RechargeFlow(context, netConnect, chargegetsurebean)
					.startCharge();
		}
	}

	private Handler checkchargeHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			stopTimer();
		}

		@Override
		public void handleBean(int action, BaseBean respBean) {
			switch (action) {
			case 0:
				// After a success code, submitting uses the checkOut from this response, not the
				// one passed in through the intent.
				ChargegetSureBean respSureBean = JSON.parseObject(respBean.getRespMesg(),
						ChargegetSureBean.class);
				// Only the success code keeps the response; any other code returns to the error
				// layout and toasts the server message.
				if (respSureBean.getRo().respCode
						.equals(ChargeConstants.code0000)) {
					chargegetsurebean = respSureBean;
					progressbar.setVisibility(View.GONE);
					acp_charge_result_subbtn.setVisibility(View.VISIBLE);
					String payName = PayTypeUtil
							.getPayTypeName(chargegetsurebean.checkOut.chargeWayType);
					// Falls back to the server's description when PayTypeUtil has no name for the
					// charge way type.
					if (StringTool.isNull(payName)) {
						payName = chargegetsurebean.checkOut.chargeWayDesc;
					}
					charge_result_research_info.setText("您的卡支持：" + payName);
				} else {
					acp_charge_error_layout.setVisibility(View.VISIBLE);
					acp_charge_research_layout.setVisibility(View.GONE);
					UiTool.DisplayToast(context,
							respSureBean.getRo().respMesg);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void handleNetError() {
			// A network failure also returns to the error layout so the user can search again.
			acp_charge_error_layout.setVisibility(View.VISIBLE);
			acp_charge_research_layout.setVisibility(View.GONE);
			UiTool.DisplayToast(context, "网络异常，请稍后重试");
		}
	};

	/**
	 * handler 更新进度条
	 */
	Handler handler = new Handler() {

		// Cycles between 10 and 95: each tick adds 5, and reaching 100 resets it to 10, so the
		// values run 90, 95, then 10.
		int progress = 10;

		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {

				progress = progress + 5;
				if (progress >= 100) {
					progress = 10;
				}
				progressbar.setProgress(progress);// 设置进度条值

			}
		}
	};
	protected Timer timer;
	protected TimerTask task;

	/** 计时器开始进度条动画 */
	private void startTimer() {
		// 利用timer定时器更新进度值
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {

				@Override
				public void run() {
					// The task runs on the Timer's background thread, so it posts a message
					// instead of touching the view. The handler was created along with the
					// activity, so it updates the bar on the main thread.
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			};
		}

		if (timer != null && task != null) {
			// The first tick comes after 200 ms, then one every 500 ms until stopTimer cancels it.
			timer.schedule(task, 200, 500);
		}
	}

	/**
	 * 结束计时器
	 */
	private void stopTimer() {
		// Cancels and clears both timer and task so the next startTimer creates fresh ones, since
		// a cancelled Timer cannot be scheduled again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
}
