/*
 * Fills the basic-information header of a 胜负彩 or 任选9 order detail. It shows the game name and
 * icon, plan number, amount, multiple, prize, deduction, pass type and match count. initView
 * inflates the layout and wires the click listeners once, and bindData can then run many times.
 * Each bind resets flag so that the purchase-status view is rebuilt on the next pre-draw. A tap on
 * gmzt opens the status detail only after that pre-draw has created betStatusView.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.control.view.comm.BetStatusView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.QueryConfig;
import com.cysabex.widget.query.ui.subforward.BetDetailStatusUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.baidu.mobstat.StatService;

/**
 * 订单详情基本信息view
 */
public class DgSfcBaseView extends BaseView{

	private ImageView czIcon,hotPK;
	private TextView czTv,fabhTv;
	private TextView playCountTv;
	private TextView planAmountTv,mutipleTv,yuanTv,awardTv,ggfsTv;
	private LinearLayout gmzt;
	private BetStatusView betStatusView;
	private DgDetailInfoBean detailBean;
	/**
	 * Set to true on every bind and cleared after the status view is built.
	 */
	private boolean flag=true;

	public DgSfcBaseView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_dg_base_jjc, null);
		czIcon=(ImageView) view.findViewById(R.id.czIcon);
		czTv=(TextView) view.findViewById(R.id.czTv);
		fabhTv=(TextView) view.findViewById(R.id.fabhTv);
		planAmountTv=(TextView) view.findViewById(R.id.planAmountTv);
		mutipleTv=(TextView) view.findViewById(R.id.mutipleTv);
		yuanTv=(TextView) view.findViewById(R.id.yuanTv);
		awardTv=(TextView) view.findViewById(R.id.awardTv);
		ggfsTv=(TextView) view.findViewById(R.id.ggfsTv);
		playCountTv=(TextView) view.findViewById(R.id.playCountTv);
		gmzt=(LinearLayout) view.findViewById(R.id.gmzt);
		hotPK=(ImageView) view.findViewById(R.id.hotPK);
		// The pass-type row is hidden, though bindData still fills ggfsTv.
		view.findViewById(R.id.linear_ggfs).setVisibility(View.GONE);
		setListener();
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		String gameId = detailBean.gameId;
		flag=true;
		
		if (StringTool.isNotNull(detailBean.playType)){
			// Example: playType "固定单关" becomes ",单关", and any other value just gains the leading
			// comma.
			String ggfsStr = "," + detailBean.playType
					.replace("固定单关", "单关");
			ggfsTv.setText(ggfsStr);
		}

		try{
			// Forces the icon to 55dp square. If this throws, the stack trace is printed and
			// binding goes on with the icon's previous layout.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiTool.dpToPx(context, 55),UiTool.dpToPx(context, 55));
			czIcon.setLayoutParams(lp);
		}catch(Exception e){
			e.printStackTrace();
		}

		String czStr = "";
		// The game id and a registered icon must both match. Otherwise czStr stays empty, the icon
		// is hidden and the title starts at "[".
		if ("401".equals(gameId) && QueryConfig.CaiZhongIcon.get("401") != null) {// 胜负彩
			czStr = "胜负彩";
			czIcon.setImageResource(QueryConfig.CaiZhongIcon.get("401"));
		} else if ("402".equals(gameId) && QueryConfig.CaiZhongIcon.get("402") != null) {// 任选9
			czStr = "任选9场";
			czIcon.setImageResource(QueryConfig.CaiZhongIcon.get("402"));
		} else {
			czIcon.setVisibility(View.GONE);
		}

		czTv.setText(czStr + "[" + detailBean.playType + "]第" + detailBean.term+ "期方案");

		fabhTv.setText("方案编号：" + detailBean.planNo);
		// A null amount shows "0". Any other amount is shown with surrounding spaces trimmed.
		planAmountTv.setText(detailBean.amount != null ? detailBean.amount.trim() : "0");
		mutipleTv.setText(detailBean.multiple + "倍");
		if ("1".equals(detailBean.pkStatus)) {// 参加红单pk
			hotPK.setVisibility(View.VISIBLE);
		}

		// For prizeId "1" or "2", or winStatusId "4", the prize description is shown as text.
		// Otherwise the after-tax amount is shown in red.
		if ("2".equals(detailBean.prizeId) || "1".equals(detailBean.prizeId) || "4".equals(detailBean.winStatusId)) {// 中奖说明
			awardTv.setText(detailBean.prize);
		} else {
			awardTv.setText(StringTool.getNotNullStr(detailBean.afterTax) + "元");
			awardTv.setTextColor(context.getResources().getColorStateList(R.color.query_detail_jjc_red));
		}
		
		//抵扣金额
		if(StringTool.isNotNull(detailBean.deductAmount)
				&&!detailBean.deductAmount.trim().equals("0")){
			TextView dkjTxt=(TextView) view.findViewById(R.id.dkjTv);
			dkjTxt.setText("抵扣券支付"+detailBean.deductAmount+"元");
			dkjTxt.setVisibility(View.VISIBLE);
		}

		// 画购买状态
		bindGMZTLayout();

		// Each content entry counts as one match. A null list leaves the previous text in place.
		if (detailBean.contentList != null) {
			int mark = detailBean.contentList.size();
			playCountTv.setText(mark + "场");
		}
	}

	/**
	 * The size is only known once measured, so the view is built in pre-draw: width minus 10dp by
	 * the measured height. Each bind adds a listener that removes itself after its first call. The
	 * flag limits the build to one per bind. Returning true lets drawing continue.
	 */
	private void bindGMZTLayout(){
		ViewTreeObserver vto=gmzt.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				int height=gmzt.getMeasuredHeight();
				int width = gmzt.getMeasuredWidth();
				if(flag){
					// Passes the current bean's winStatusId and prizeId, so the status drawing
					// follows this bind's data.
					betStatusView=new BetStatusView(context, width - UiTool.dpToPx(10),height,detailBean.winStatusId,detailBean.prizeId);
					gmzt.removeAllViews();
					gmzt.addView(betStatusView);
					flag=false;
				}
				gmzt.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	private void setListener(){//设置红单PK及购买状态监听事件
		hotPK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatService.onEvent(context, "HOT_PK", "红单PK入口-中奖方案详情");
				ActivityTool.toWebviewUI(context, null, new String[][] { 
						{ "url", AcpConfig.S_urlCydatix + "/t/act2615.do?vt=5" }, 
						{ "uiName", "红单pk" } });
			}
		});

		gmzt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// betStatusView is null until the first pre-draw after a bind, so an earlier tap
				// does nothing.
				if(betStatusView!=null){
					betStatusView.showDetail(BetDetailStatusUI.class);
				}
			}
		});
	}
}
