/*
 * Shows the detail screen of a group-buy (合买) order and lets the user cancel it or keep following
 * it. initView() must run before bindData(), because the binding steps write into the views it
 * looks up. bindData() fills the shared fields from two beans, then the common rows, then the
 * group-buy rows, the cancel and follow buttons, and the record badges. The cancel flow goes from
 * the button to a confirm dialog, then cancelHm(), a network request answered through
 * cancleHandler, and finally cancelResult().
 */
package com.cysabex.widget.query.control.view.hm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.dialog.CustomDialog;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.HmDetailInfoBean;
import com.cysabex.widget.query.parser.querydetail.HmDetailInfoParser;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

/** 合买---详情  */
public class HmBaseView extends BaseView{
	// 是否显示战绩标识
	private boolean zjFlag = false;
	
	/**
	 * followType decides both the cancel threshold (50% when it is "4", otherwise 70%) and the
	 * Type flag sent with the cancel request; forderNo is only passed on in that request.
	 */
	private String followType, forderNo;
	/**
	 * progressBarLayout comes from the caller and is hidden when the cancel request's handler
	 * reaches handleFirst; hmProgressBar is this view's own progress bar.
	 */
	private ProgressBar progressBarLayout,hmProgressBar;
	private LinearLayout linearRecord;
	/**
	 * detailBean is the first bean given to bindData and feeds the common rows, the button actions
	 * and the cancel request.
	 */
	private DgDetailInfoBean detailBean;
	public HmDetailInfoBean hmInfoBean;
	public TextView czTv,cqTv,timeTv,mutipleTv,personTv,planMoneyTv,gmztTv, fabhTv, ggfsTv;
	private TextView baoDiTv,tiChengTv,buyTv,hmUserTv,progressTv,personBuyTv,recordTv;
	/** 返回的游戏id  */
	private String gameId;
	/** 撤单按钮  */
	private Button cdBtn;
	/** 继续跟单按钮  */
	private Button jxgdBtn;
	
	/**
	 * Only stores the arguments; views are looked up later in initView().
	 */
	public HmBaseView(Context context,ProgressBar progressBarLayout
			,String followType,String forderNo) {
		super(context);
		this.followType = followType;
		this.forderNo = forderNo;
		this.progressBarLayout = progressBarLayout;
	}

	@Override
	public void initView() {
		// The layout is inflated with no parent, so the caller attaches the returned view itself.
		view = inflater.inflate(R.layout.query_detail_hm_base, null);
		// 彩种
		czTv = (TextView) view.findViewById(R.id.czTv);
		// 第多少期
		cqTv = (TextView) view.findViewById(R.id.cqTv);
		// 截止时间
		timeTv = (TextView) view.findViewById(R.id.timeTv);
		// 倍数
		mutipleTv = (TextView) view.findViewById(R.id.mutipleTv);
		// 发起人
		personTv = (TextView) view.findViewById(R.id.personTv);
		// 方案金额
		planMoneyTv = (TextView) view.findViewById(R.id.planMoneyTv);
		// 订单状态
		gmztTv = (TextView) view.findViewById(R.id.gmztTv);
		// 方案编号
		fabhTv = (TextView) view.findViewById(R.id.fabhTv);	
		// 过关方式
		ggfsTv = (TextView) view.findViewById(R.id.ggfsTv);	
		// 保底
		baoDiTv = (TextView) view.findViewById(R.id.baoDiTv);
		// 提成
		tiChengTv = (TextView) view.findViewById(R.id.tiChengTv);
		// 我的认购
		buyTv = (TextView) view.findViewById(R.id.buyTv);
		// 合买用户
		hmUserTv = (TextView) view.findViewById(R.id.hmUserTv);
		// 进度
		progressTv = (TextView) view.findViewById(R.id.progressTv);
		// 个人跟买金额
		personBuyTv = (TextView) view.findViewById(R.id.personBuyTv);
		// 战绩
		recordTv = (TextView) view.findViewById(R.id.recordTv);
		hmProgressBar = (ProgressBar) view.findViewById(R.id.hmProgressBar);
		// 继续跟单
		jxgdBtn = (Button) view.findViewById(R.id.jxgdBtn);
		// 撤单
		cdBtn = (Button) view.findViewById(R.id.cdBtn);
		// 战绩容器
		linearRecord = (LinearLayout) view.findViewById(R.id.linearRecord);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		// The order of the beans is fixed: index 0 must be a DgDetailInfoBean and index 1 a
		// HmDetailInfoBean, or the casts throw ClassCastException.
		detailBean = (DgDetailInfoBean) baseBeans[0];
		hmInfoBean = (HmDetailInfoBean) baseBeans[1];
		gameId = detailBean.gameId;
		// Common values are bound first; bindHmValues then overwrites nothing from this step
		// except czTv, which only it sets.
		bindCommonValus();
		bindHmValues();
	}
	
	/** 绑定通用的值  */
	private void bindCommonValus(){
		// The pass-type row and its divider line show only for the listed game types or game
		// "470", when selectType is not "10" and playType is non-empty; otherwise both are hidden.
		String orig = detailBean.originator;
		// 竞彩、北单等有过关方式的彩种
		if((LotteryTypeTool.isJclq(gameId) 
				|| LotteryTypeTool.isBjdc(gameId) 
				|| LotteryTypeTool.isJczq(gameId) 
				|| LotteryTypeTool.isHhtz(gameId)
				|| gameId.equals("470")) && !"10".equals(detailBean.selectType) 
					&& StringTool.isNotNull(detailBean.playType)){
			((LinearLayout)ggfsTv.getParent()).setVisibility(View.VISIBLE);
			view.findViewById(R.id.userbet_dg_detail_ggfsLine).setVisibility(View.VISIBLE);
			// 过关方式
			ggfsTv.setText(detailBean.playType);
		} else {
			((LinearLayout)ggfsTv.getParent()).setVisibility(View.GONE);
			view.findViewById(R.id.userbet_dg_detail_ggfsLine).setVisibility(View.GONE);
		}
		
		// With selectType "10" the multiple row stays in the layout but becomes invisible, and its
		// text is still set below.
		if("10".equals(detailBean.selectType)) {
			((View)mutipleTv.getParent()).setVisibility(View.INVISIBLE);
		}
		// 方案编号
		fabhTv.setText(detailBean.planNo);
		// 倍数
		mutipleTv.setText(detailBean.multiple + "倍");
		// 期号
		if(LotteryTypeTool.isJclq(gameId) || LotteryTypeTool.isHhtz(gameId) || LotteryTypeTool.isJczq(gameId)) {
			// For these game types the period number is hidden entirely; for others an empty term
			// gives an empty label, not "第期".
			cqTv.setVisibility(View.GONE);
		} else {
			cqTv.setText(StringTool.isNotNull(detailBean.term) ? "第" 
					+ detailBean.term + "期" : "");
		}
		// 发起人
		personTv.setText(orig != null ? orig.trim() : "无发起人");
		// 计划金额
		planMoneyTv.setText(detailBean.amount != null ? "¥" + detailBean.amount.trim() : "¥0");
		// 截止时间
		timeTv.setText(detailBean.time);
		// 订单状态
		gmztTv.setText(detailBean.winStatus);
		// 我的认购
		buyTv.setText(detailBean.orderAmount + "元");
		// 合买用户
		hmUserTv.setText(detailBean.joinedPerson + "位");
		// 撤单
		cdBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping cancel only opens a confirm dialog; the request is sent from its right
				// button.
				CustomDialog dialog = new CustomDialog(context, R.style.control_custom_dialog);
				dialog.bindLayout("撤单", "您确认撤单吗？", false);
				dialog.setLeftButton("取消", new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setRightButton("确定", new View.OnClickListener() {
					public void onClick(View v) {
						// cancelHm() is sent before the dialog closes; the result arrives
						// asynchronously through cancleHandler.
						cancelHm();
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		// 继续跟单
		jxgdBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String[][] param = new String[][]{
						{"plan_no",detailBean.planNo}
				};
				// Forwards to the follow screen with plan_no as its only parameter, and assumes
				// the context is an Activity.
				ActivityTool.forwardTarget((Activity) context, "uikey_bet_hm_detail", param);
			}
		});
	}
	
	/** 绑定合买用到的值  */
	private void bindHmValues(){
		// The game name from the group-buy bean wins; detailBean.type is the fallback when that
		// name is empty.
		if(StringTool.isNotNull(hmInfoBean.game)) {
			czTv.setText(hmInfoBean.game);
		} else {
			czTv.setText(detailBean.type);
		}
		// 设置联合显示
		view.findViewById(R.id.progressContainer).setVisibility(View.VISIBLE);
		
		// process is expected to look like "35%"; it is trimmed without a null check, so a null
		// process throws here.
		String process = hmInfoBean.process.trim();
		String winStatus = "";
		if(StringTool.isNotNull(detailBean.winStatus)) {
			winStatus = detailBean.winStatus.trim();
		} 
		// 保底
		baoDiTv.setText(hmInfoBean.reservePart);
		// 提成
		tiChengTv.setText(StringTool.isNotNull(hmInfoBean.prizeDeduct) ? hmInfoBean.prizeDeduct.trim() : "无提成");
		// 进度
		String[] progress = process.split("%");
		// Splitting "35%" on "%" yields ["35"], so the label shows 35 and the bar is set to 35; a
		// non-numeric value leaves the bar unchanged.
		progressTv.setText(progress[0]);//进度条
		try {
			hmProgressBar.setProgress((int) Float.parseFloat(progress[0]));
		} catch (NumberFormatException e) {
		}
		// 个人认购金额
		String org = hmInfoBean.orgAmount;
		// 战绩
		setZJ(hmInfoBean.reserverScore);
		// 个人跟买金额
		if(StringTool.isNotNull(org)) {
			// An amount text containing "()" is shown as empty, and an empty amount becomes "无认购".
			if(org.contains("()")) {
				org = "";
			}
		} else {
			org = "无认购";
		}
		personBuyTv.setText(org);//个人跟买金额
		
		// 进度加上保底所占的百分比
		float processFloat = 100f;
		// processFloat starts at 100, so an empty or unparseable process keeps the cancel button
		// hidden.
		if(StringTool.isNotNull(process)) {
			try {
				// The last character, the "%", is dropped before parsing, and the guarantee share
				// is then added. Example: process "35%", reservePart "10" and totalPart "100" give
				// 35 + 10/100*100 = 45. If only the reserve parse fails, processFloat keeps the
				// bare 35.
				processFloat = Float.parseFloat(process.trim().substring(0, process.length() - 1));
				float reserve = 0;
				if(StringTool.isNotNull(hmInfoBean.reservePart)) {
					reserve = Float.parseFloat(hmInfoBean.reservePart) 
					/ Float.parseFloat(hmInfoBean.totalPart) * 100;
				}
				processFloat += reserve;
			} catch (Exception e) {
			}
		}
		
		// 可撤单---未出票时,followType为4进度小于50%可撤单,否则进度小于70%可撤单
		if(!"已出票".equals(winStatus) && !"出票未成功".equals(winStatus)) {
			// Example: with followType "4" and processFloat 45, 45 < 50 so the cancel button
			// shows; with any other followType the limit is 70. The button is never hidden here,
			// only made visible.
			if("4".equals(followType)) {
				if(processFloat < 50) {
					cdBtn.setVisibility(View.VISIBLE);
				}
			} else {
				if(processFloat < 70) {
					cdBtn.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// 可继续跟单---方案在出票中,待出票,已出票且进度小于100%
		if("出票中".equals(winStatus) || "已出票".equals(winStatus) || "待出票".equals(winStatus)) {
			float temp = 0;
			try {
				// temp uses the bare progress without the guarantee share; a parse failure leaves
				// temp at 0, which still shows the follow button.
				temp = Float.parseFloat(process.trim().substring(0, process.length() - 1));
			} catch (Exception e) {
			}
			if(temp < 100) {
				jxgdBtn.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/** 撤单网络请求 */
	public void cancelHm() {
		StringBuffer urlSb = new StringBuffer();
		// The request URL is the server base plus the path, followed by the order parameters;
		// getResultUrl then turns it into the final URL, using mode 0.
		urlSb.append(AcpConfig.S_serverURL);
		urlSb.append("/group/cancleGroupPlan.do");
		// 类型
		urlSb.append("&Type=" + ("4".equals(followType) ? 1 : 0));
		// 方案编号 
		urlSb.append("&planNo=" + detailBean.planNo);
		// 彩票订单编号
		urlSb.append("&orderNo=" + detailBean.orderNo);
		// 合买编号
		urlSb.append("&forderNo=" + forderNo);
		
		String url = HttpParamTool.getResultUrl(urlSb.toString(), 0);
		// Return code 1 is what cancleHandler's switch matches to route the reply to cancelResult;
		// other codes are ignored.
		NetParam netParam = new NetParam(context, url, 
				new HmDetailInfoParser(), cancleHandler, 1);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}
	
	/** 撤单返回的结果 */
	public BaseNetHandler cancleHandler = new BaseNetHandler(context) {
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 1:
				cancelResult(baseBean);
				break;
			}
		}

		@Override
		public void handleFirst() {
			// handleFirst hides the caller's progress bar before the bean is handled.
			progressBarLayout.setVisibility(View.GONE);
		}
	};
	
	/** 撤单返回的结果 */
	public void cancelResult(BaseBean baseBean) {
		// A null bean is silently ignored. "0000" means success: a toast, the money-refresh flag
		// set and the Activity closed. "1111" sends the user to login. Any other code shows the
		// server message.
		if (baseBean != null) {
			String code = baseBean.getRespCode();
			if ("0000".equals(code)) {
				// 撤单成功
				UiTool.DisplayToast(context, "撤单成功！");
				// 刷新标志
				AcpConfig.S_isReflushMoney = true;
				((Activity) context).finish();
			} else if ("1111".equals(code)) {
				// 未登录
				ActivityTool.toLoginUi((Activity) context);
			} else {
				UiTool.DisplayToast(context, baseBean.getRespMesg());
			}
		}
	}
	
	/**
	 * 设置战绩
	 */
	private void setZJ(String iZaiJi) {
		// The container is cleared and only the hint view is put back, so badges from an earlier
		// call are removed before new ones are added.
		linearRecord.removeAllViews();
		linearRecord.addView(recordTv);
		// 金冠
		int[] jin_guan_img = new int[] {R.drawable.bethm_jin_guan_1,
				R.drawable.bethm_jin_guan_2, R.drawable.bethm_jin_guan_3,
				R.drawable.bethm_jin_guan_4, R.drawable.bethm_jin_guan_5,
				R.drawable.bethm_jin_guan_6, R.drawable.bethm_jin_guan_7,
				R.drawable.bethm_jin_guan_8, R.drawable.bethm_jin_guan_9};
		// 金钻
		int[] jin_zhuan_img = new int[] {R.drawable.bethm_jin_zhuan_1,
				R.drawable.bethm_jin_zhuan_2, R.drawable.bethm_jin_zhuan_3,
				R.drawable.bethm_jin_zhuan_4, R.drawable.bethm_jin_zhuan_5,
				R.drawable.bethm_jin_zhuan_6, R.drawable.bethm_jin_zhuan_7,
				R.drawable.bethm_jin_zhuan_8, R.drawable.bethm_jin_zhuan_9 };
		// 金钻石
		int[] jin_zuan_img = new int[] {R.drawable.bethm_jin_zuan_1,
				R.drawable.bethm_jin_zuan_2, R.drawable.bethm_jin_zuan_3,
				R.drawable.bethm_jin_zuan_4, R.drawable.bethm_jin_zuan_5,
				R.drawable.bethm_jin_zuan_6, R.drawable.bethm_jin_zuan_7,
				R.drawable.bethm_jin_zuan_8, R.drawable.bethm_jin_zuan_9 };
		// 金元宝
		int[] jin_yb_img = new int[] {R.drawable.bethm_jin_yb_1,
				R.drawable.bethm_jin_yb_2, R.drawable.bethm_jin_yb_3,
				R.drawable.bethm_jin_yb_4, R.drawable.bethm_jin_yb_5,
				R.drawable.bethm_jin_yb_6, R.drawable.bethm_jin_yb_7,
				R.drawable.bethm_jin_yb_8, R.drawable.bethm_jin_yb_9 };
		// 银冠
		int[] ying_guan_img = new int[] {R.drawable.bethm_ying_guan_1,
				R.drawable.bethm_ying_guan_2, R.drawable.bethm_ying_guan_3,
				R.drawable.bethm_ying_guan_4, R.drawable.bethm_ying_guan_5,
				R.drawable.bethm_ying_guan_6, R.drawable.bethm_ying_guan_7,
				R.drawable.bethm_ying_guan_8, R.drawable.bethm_ying_guan_9 };
		// 银钻
		int[] ying_zhuan_img = new int[] { R.drawable.bethm_ying_zhuan_1,
				R.drawable.bethm_ying_zhuan_2, R.drawable.bethm_ying_zhuan_3,
				R.drawable.bethm_ying_zhuan_4, R.drawable.bethm_ying_zhuan_5,
				R.drawable.bethm_ying_zhuan_6, R.drawable.bethm_ying_zhuan_7,
				R.drawable.bethm_ying_zhuan_8, R.drawable.bethm_ying_zhuan_9 };
		// 银钻石
		int[] ying_zuan_img = new int[] { R.drawable.bethm_ying_zuan_1,
				R.drawable.bethm_ying_zuan_2, R.drawable.bethm_ying_zuan_3,
				R.drawable.bethm_ying_zuan_4, R.drawable.bethm_ying_zuan_5,
				R.drawable.bethm_ying_zuan_6, R.drawable.bethm_ying_zuan_7,
				R.drawable.bethm_ying_zuan_8, R.drawable.bethm_ying_zuan_9 };
		// 银元宝
		int[] ying_yb_img = new int[] { R.drawable.bethm_ying_yb_1,
				R.drawable.bethm_ying_yb_2, R.drawable.bethm_ying_yb_3,
				R.drawable.bethm_ying_yb_4, R.drawable.bethm_ying_yb_5,
				R.drawable.bethm_ying_yb_6, R.drawable.bethm_ying_yb_7,
				R.drawable.bethm_ying_yb_8, R.drawable.bethm_ying_yb_9 };
		// 如果有战绩
		if (iZaiJi != null && (!iZaiJi.equalsIgnoreCase(""))) {

			// The records string holds '#'-separated entries of the form prefix_kind_level.
			// Example: "jin_guan_3#ying_yb_1" shows jin_guan_img[2] and then ying_yb_img[0].
			String[] allzjs = iZaiJi.split("#");

			for (int i = 0; i < allzjs.length; i++) {
				String[] zhanji = allzjs[i].split("_");
				// The first two parts form the lookup key. An entry with fewer than three parts
				// throws ArrayIndexOutOfBoundsException, and a level outside 1–9 indexes outside
				// the nine-image arrays.
				String res = zhanji[0] + "_" + zhanji[1] + "_";
				String index = zhanji[2];
				
				if (res.equalsIgnoreCase("jin_guan_"))
					displayZJ(jin_guan_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("jin_zhuan_"))
					displayZJ(jin_zhuan_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("jin_zuan_"))
					displayZJ(jin_zuan_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("jin_yb_"))
					displayZJ(jin_yb_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("ying_guan_"))
					displayZJ(ying_guan_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("ying_zhuan_"))
					displayZJ(ying_zhuan_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("ying_zuan_"))
					displayZJ(ying_zuan_img[Integer.parseInt(index) - 1]);
				else if (res.equalsIgnoreCase("ying_yb_"))
					displayZJ(ying_yb_img[Integer.parseInt(index) - 1]);
			}
		}
		// zjFlag is set by displayZJ and is not reset in this method, so once any badge has been
		// shown, later calls also remove the hint.
		if (zjFlag) {
			// 有战绩---移除提示
			linearRecord.removeView(recordTv);
		} else {
			// 没有战绩---显示提示
			recordTv.setVisibility(View.VISIBLE);
		}
	}

	/** 显示战绩  */
	private void displayZJ(int pictureId) {
		// Marks that at least one badge was added, so setZJ removes the "no record" hint
		// afterwards.
		zjFlag = true;

		TextView tv = new TextView(context);
		// Each badge is a text-less TextView whose background is the badge image, added at
		// wrap-content size after any earlier badges.
		UiTool.setViewBGImag(tv, pictureId, context);
		linearRecord.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
