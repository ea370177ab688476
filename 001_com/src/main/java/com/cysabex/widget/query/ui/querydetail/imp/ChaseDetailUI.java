/*
 * Shows one chase plan's detail and lets the user stop the chase. queryData requests the plan by
 * planNo, and bindQueryResult takes the parsed ChaseDetailInfoBean. bindLayout then binds that
 * bean into every view in baseViews, wires the stop button and sets the button's visibility from
 * the plan's state. Tapping stop opens a confirm dialog whose confirm button sends a stop request.
 * chaseHandler passes that reply to stopChaseInfoResult, which on success copies the new status
 * and counts into chaseInfoBean and binds the screen again. initView must run before any binding,
 * because it builds the content view that supplies stopChaseBtn.
 */
package com.cysabex.widget.query.ui.querydetail.imp;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.dialog.CustomDialog;
import com.cysabex.widget.query.control.view.chase.ChaseBaseView;
import com.cysabex.widget.query.control.view.chase.ChaseGpcContentView;
import com.cysabex.widget.query.control.view.chase.ChasePlanView;
import com.cysabex.widget.query.control.view.chase.ChaseSzcContentView;
import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean;
import com.cysabex.widget.query.parser.querydetail.ChaseDetailInfoParser;
import com.cysabex.widget.query.ui.querydetail.base.BaseDetailUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.share.ShareBean;

/**
 * 追号详情
 * 
 */
public class ChaseDetailUI extends BaseDetailUI {

	/**
	 * The plan loaded by queryData; stopChaseInfoResult later updates its status and counts in
	 * place and rebinds it.
	 */
	private ChaseDetailInfoBean chaseInfoBean;

	/** 停止追号 */
	private Button stopChaseBtn;

	/** 追号对象 */
	private ChaseDetailInfoBean stopInfoBean;
	/** 方案发起人 */
	private TextView personTv;

	public ChaseDetailUI() {
		super();
		titleName = "追号详情";
	}

	@Override
	public void queryData() {
		progressBarLayout.setVisibility(View.VISIBLE);
		String bettingUrl = ChaseDetailInfoBean.getChaseInfoURL(planNo, "0");
		ChaseDetailInfoParser bettingPlanXmlHandler = new ChaseDetailInfoParser();
		NetParam bettingNet = new NetParam(this, bettingUrl,
				bettingPlanXmlHandler, bettingHandler, 1);
		netConnect.addNet(bettingNet);

	}

	@Override
	public void bindQueryResult(BaseBean baseBean) {
		// The cast relies on the ChaseDetailInfoParser used in queryData having produced a
		// ChaseDetailInfoBean; binding follows at once.
		chaseInfoBean = (ChaseDetailInfoBean) baseBean;
		bindLayout();

	}

	@Override
	public ShareBean getShareBean(LinearLayout gcLayout,
			ProgressBar progressBarLayout) {
		ShareBean shareBean = new ShareBean();
		shareBean.setContext(that);
		shareBean.setBaiDuCountName("追号分享");
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setView(gcLayout);
		shareBean.setPlanNo(planNo);
		shareBean.setDgDetail(false);
		// While the progress bar is gone the share reports 100; otherwise it reports the bar's
		// current value, so a bar at 40 gives 40.
		if (progressBarLayout.getVisibility() == View.GONE) {
			shareBean.setNum(100);
		} else {
			shareBean.setNum(progressBarLayout.getProgress());
		}
		shareBean.setOriginatorTv(personTv);
		shareBean.setShareType(2);
		return shareBean;
	}

	@Override
	public void bindLayout() {
		if (type == G_zhGpcDetail) {// 高频彩追号
			// Only the high-frequency type relabels continueBuy, as the plan's type name followed
			// by the bet suffix.
			continueBuy.setText(chaseInfoBean.type + "投注");
		}
		for (int i = 0; i < baseViews.size(); i++) {
			baseViews.get(i).bindData(chaseInfoBean);
		}
		// The listener and the button visibility are set again on every bind, so a rebind after
		// stopping re-evaluates the button from the updated status.
		setOnClickListener();
		stopChaseSetting();
	}

	@Override
	public void initView() {
		// The stop button is taken from whichever content view is built here, so stopChaseBtn is
		// null until initView has run.
		baseView = new ChaseBaseView(context, planNo);
		planView = new ChasePlanView(context);
		if (type == G_zhGpcDetail) {// 高频彩追号
			kjhmView = new ChaseGpcContentView(context, planNo);
			stopChaseBtn = ((ChaseGpcContentView) kjhmView).stopChaseBtn;
			changeBtnStyle();
		} else {
			kjhmView = new ChaseSzcContentView(context, planNo);
			stopChaseBtn = ((ChaseSzcContentView) kjhmView).stopChaseBtn;
		}

	}

	/*
	 * 停止追号设置
	 */
	protected void stopChaseSetting() {
		if ("1".equals(chaseInfoBean.holdontc)) {// 中奖后停止追号，不显示停止追号功能
			stopChaseBtn.setVisibility(View.GONE);
		} else if (chaseInfoBean.chaseStatus == null) {
			stopChaseBtn.setVisibility(View.GONE);
		} else {
			if ("正在追号".equals(chaseInfoBean.chaseStatus.trim())) {
				// 只有正在追号的方案才显示停止追号功能
				stopChaseBtn.setVisibility(View.VISIBLE);
			} else {
				stopChaseBtn.setVisibility(View.GONE);
			}
		}
	}

	protected void setOnClickListener() {
		// setOnClickListener replaces any earlier listener, so repeated binds leave a single
		// handler; the null check skips the dialog while no plan is loaded.
		stopChaseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chaseInfoBean != null) {
					displayChargeResult("追号操作", "你确定要停止追号吗?");
				}
			}
		});
	}

	/**
	 * 停止追号前，弹出对话框展示
	 */
	protected void displayChargeResult(String title, String content) {
		// The current display width is written into the shared AcpConfig.S_scrWidth before the
		// dialog is built.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		AcpConfig.S_scrWidth = wm.getDefaultDisplay().getWidth();
		final CustomDialog dialog = new CustomDialog(context,
				R.style.control_custom_dialog);
		dialog.bindLayout(title, content, false);
		dialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Confirm sends the stop request and then dismisses; cancel only dismisses and sends
		// nothing.
		dialog.setRightButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 停止追号 */
				stopZhuiHaoSubmit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 停止追号提交
	 * 
	 */
	protected void stopZhuiHaoSubmit() {
		progressBarLayout.setVisibility(View.VISIBLE);
		// The request carries planNo with the fixed "1" and "20" arguments, and its reply goes to
		// chaseHandler with what = 1.
		String bettingUrl = ChaseDetailInfoBean.Stop_ZhuiHaoURL("1", "20",
				planNo);
		ChaseDetailInfoParser stopXmlHandler = new ChaseDetailInfoParser();
		NetParam net = new NetParam(context, bettingUrl, stopXmlHandler,
				chaseHandler, 1);
		// A new NetConnect is created here instead of using the inherited netConnect.
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(net);
	}

	protected BaseNetHandler chaseHandler = new BaseNetHandler(context) {
		@Override
		public void handleFirst() {
			// Hides the progress bar that stopZhuiHaoSubmit showed.
			progressBarLayout.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int what, BaseBean baseBean) {
			// Only what == 1, the value passed in stopZhuiHaoSubmit, is handled; any other value
			// is ignored.
			switch (what) {
			case 1:
				stopInfoBean = null;
				stopInfoBean = (ChaseDetailInfoBean) baseBean;
				/** 停止追号 */
				stopChaseInfoResult();
				break;
			}
		}
	};

	/**
	 * 处理停止追号返回的信息
	 */
	protected void stopChaseInfoResult() {
		// A null reply is reported as a network error toast.
		if (stopInfoBean != null) {
			String respCode = stopInfoBean.getRespCode();
			// On "0000" the button is hidden at once and the new status, issueCount and
			// finishCount are copied into the loaded plan. bindQueryResult then rebinds every view
			// and runs stopChaseSetting again. "9999" shows the server's message, "1111" opens the
			// login screen, and any other code changes nothing.
			if (respCode.equalsIgnoreCase("0000")) {
				UiTool.DisplayToast(context, "取消追号成功！");
				stopChaseBtn.setVisibility(View.GONE);
				// 给播表对象赋值
				chaseInfoBean.chaseStatus = stopInfoBean.chaseStatus;
				chaseInfoBean.issueCount = stopInfoBean.issueCount;
				chaseInfoBean.finishCount = stopInfoBean.finishCount;
				bindQueryResult(chaseInfoBean);
				setShare();
				// Sets the shared AcpConfig.S_isReflushMoney flag; nothing in this class clears
				// it.
				AcpConfig.S_isReflushMoney = true;
			} else if (respCode.equalsIgnoreCase("9999")) {
				UiTool.DisplayToast(context, stopInfoBean.getRespMesg());
			} else if (respCode.equalsIgnoreCase("1111")) {
				ActivityTool.toLoginUi(context);
			}
		} else {
			UiTool.DisplayToast(context, context.getString(R.string.query_net_error));
		}

	}
}
