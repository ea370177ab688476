/*
 * Fills the header of a single-plan detail screen from a DgDetailInfoBean. initView inflates the
 * layout, caches its views and sets the click handlers. bindData then writes the HTML title, plan
 * number, amount, multiple, award and voucher lines. The purchase-status graphic in gmzt needs
 * gmzt's measured size, so bindGMZTLayout builds it in a pre-draw callback. gmzt's click opens the
 * status detail only once that view exists, and initView must run before bindData because bindData
 * and the handlers use the cached views.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.text.Html;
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
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.baidu.mobstat.StatService;

/**
 * 单挑中奖详情-上方view
 * 
 */
public class DgSzcBaseView extends BaseView{
	private LinearLayout gmzt,gmztLine;//gmzt购买状态
	private ImageView hotPK,czIcon;
	private TextView czTv,fabhTv,planAmountTv,mutipleTv, awardTv;// 玩法Text，方案编号Text，方案金额Text,倍数TV，中奖Tv
	private BetStatusView betStatusView;//购买状态view
	/**
	 * True until a BetStatusView has been added to gmzt; bindData sets it back to true so each
	 * bind can build one status view.
	 */
	private boolean flag = true;
	private DgDetailInfoBean detailBean;

	public DgSzcBaseView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_dg_base_szc, null);
		czIcon = (ImageView)view.findViewById(R.id.czIcon);
		czTv = (TextView) view.findViewById(R.id.czTv);
		fabhTv = (TextView) view.findViewById(R.id.fabhTv);
		planAmountTv = (TextView) view.findViewById(R.id.planAmountTv);
		mutipleTv = (TextView) view.findViewById(R.id.mutipleTv);
		awardTv = (TextView) view.findViewById(R.id.awardTv);
		hotPK = (ImageView) view.findViewById(R.id.hotPK);
		gmzt = (LinearLayout) view.findViewById(R.id.gmzt);
		gmztLine = (LinearLayout) view.findViewById(R.id.gmztLine);
		setListener();
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		// Only the first bean is read, and it must be a DgDetailInfoBean or the cast throws; an
		// empty array throws ArrayIndexOutOfBoundsException.
		detailBean = (DgDetailInfoBean)baseBeans[0];
		String gameId = detailBean.gameId;
		String text = "";
		flag = true;
		// For term "88" and type "X", this branch gives "<big size='1'>X</big> 第88期"; the other
		// branch gives "X第<font color='#ff4444'>88</font>期[playType]代购方案", with the term in red.
		if(LotteryTypeTool.isGpc(gameId)){
			if(StringTool.isNotNull(detailBean.term)){
				text = "第"+detailBean.term+"期";
			}
			text = "<big size='1'>"+detailBean.type+"</big> "+text;
			((View) gmzt.getParent()).setVisibility(View.GONE);
			gmztLine.setVisibility(View.GONE);
		}else{
			if(StringTool.isNotNull(detailBean.term)){
				text = "第<font color='#ff4444'>"+detailBean.term+"</font>期";
			}
			text = detailBean.type+text+"["+detailBean.playType+"]代购方案";
			((View) gmzt.getParent()).setVisibility(View.VISIBLE);
			gmztLine.setVisibility(View.VISIBLE);
		}
		// A game with no entry in CaiZhongIcon gets no icon, and the icon view is removed from the
		// layout.
		if(QueryConfig.CaiZhongIcon.get(gameId)!=null){
			czIcon.setImageResource(QueryConfig.CaiZhongIcon.get(gameId));
		}else czIcon.setVisibility(View.GONE);
		czTv.setText(Html.fromHtml(text));
		fabhTv.setText("方案编号："+ detailBean.planNo);
		// A null amount shows as "0", and surrounding spaces are trimmed.
		planAmountTv.setText(detailBean.amount!=null?detailBean.amount.trim():"0");
		mutipleTv.setText(detailBean.multiple + "倍");// 倍数
		if ("1".equals(detailBean.pkStatus)) {
			hotPK.setVisibility(View.VISIBLE);
		}
		// Status "3" shows the after-tax amount in red with "元" when it is non-empty and not "0",
		// and shows the prize text otherwise; any other status shows the winStatus text.
		if ("3".equals(detailBean.winStatusId)) {
			if(!StringTool.isNotNull(detailBean.afterTax) || detailBean.afterTax.equals("0")){
				awardTv.setText(detailBean.prize);
			}else{
				awardTv.setText(detailBean.afterTax + "元");
				awardTv.setTextColor(getResources().getColorStateList((R.color.query_detail_jjc_red)));
			}
		} else {
			awardTv.setText(detailBean.winStatus);
		}
		bindGMZTLayout();
		// The voucher line appears only when deductAmount is non-empty and is not "0" after
		// trimming.
		if(StringTool.isNotNull(detailBean.deductAmount)&&!detailBean.deductAmount.trim().equals("0")){
			TextView dkjTxt =((TextView) view.findViewById(R.id.dkjTv));
			dkjTxt.setText("抵扣券支付"+detailBean.deductAmount+"元");
			dkjTxt.setVisibility(View.VISIBLE);
		}
	}
	

	/** 绑定view的bet状态组件 */
	private void bindGMZTLayout() {
		// Both winStatusId and prizeId must be non-empty; otherwise no listener is added and gmzt
		// keeps its current children.
		if(detailBean!=null && StringTool.isNotNull(detailBean.winStatusId) && StringTool.isNotNull(detailBean.prizeId)){
			// 获得gmzt的宽高
			ViewTreeObserver vto = gmzt.getViewTreeObserver();
			// Measured sizes are zero until layout, so the build waits for a pre-draw. The
			// listener removes itself on its first call, and flag stops repeat builds when an
			// earlier bind's listener is still attached. Returning true lets the frame draw.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					gmzt.getViewTreeObserver().removeOnPreDrawListener(this);
					int height = gmzt.getMeasuredHeight();
					int width = gmzt.getMeasuredWidth();
					if (flag) {
						// The status view gets gmzt's measured width less 10 dp and its full
						// measured height.
						betStatusView = new BetStatusView(context,width - UiTool.dpToPx(10), height,detailBean.winStatusId, detailBean.prizeId);
						gmzt.removeAllViews();
						gmzt.addView(betStatusView);
						flag = false;
					}
					return true;
				}
			});
		}
	}
	private void setListener(){
		hotPK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(context, "HOT_PK", "红单PK入口-中奖方案详情");
				// Key/value pairs for the web view: the page address built on
				// AcpConfig.S_urlCydatix and the title shown on the page.
				String[][] parames = {{"url",AcpConfig.S_urlCydatix+"/t/act2615.do?vt=5"},{"uiName","红单pk"}};
				ActivityTool.toWebviewUI(context, null, parames);
			}
		});
		gmzt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null until the pre-draw callback has built the status view, so early taps do
				// nothing.
				if(betStatusView!=null){
					betStatusView.showDetail(BetDetailStatusUI.class);
				}
			}
		});
	}
	
}
