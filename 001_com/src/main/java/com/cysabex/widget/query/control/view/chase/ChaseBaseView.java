/*
 * Fills the header card of a chase-plan detail screen from a ChaseDetailInfoBean. initView
 * inflates the layout and caches its views, and bindData then writes into those cached fields, so
 * bindData must run after initView. When LotteryTypeTool.isGpc accepts the type id, bindData hides
 * the second info rows and shows the status inline next to the title instead. Tapping the PK badge
 * logs a statistics event and opens an in-app web page.
 */
package com.cysabex.widget.query.control.view.chase;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean;
import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

/**
 * 追号详情基本信息view
 * <p>
 * Description: 追号详情基本信息view
 */
public class ChaseBaseView extends BaseView {
	public TextView czTv, fabhTv, chaseMoneyTv, chasedMoneyTv, chaseStatusTv,
            gpcChaseStatusTv;
	// 追号设置
	public TextView chaseSettingTv;
	/**
	 * Holds the bean from the latest bindData call. The click listener does not read it, so it
	 * only matters while binding.
	 */
	private ChaseDetailInfoBean chaseInfoBean;
	private ImageView czIcon,hotPK;
	private LinearLayout chaseInfo2Line,chaseInfo2;
    /**
     * The plan number comes from the constructor rather than from the bean, and it is shown as-is
     * in the "方案编号" line.
     */
    private String planNo;

    public ChaseBaseView(Context context, String planNo) {
        super(context);
        this.planNo = planNo;
    }

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_chase_base, null, false);
		czIcon = (ImageView) view.findViewById(R.id.czIcon);
		czTv = (TextView) view.findViewById(R.id.czTv);
		fabhTv = (TextView) view.findViewById(R.id.fabhTv);
		chaseMoneyTv = (TextView) view.findViewById(R.id.chaseMoneyTv);
		chasedMoneyTv = (TextView) view.findViewById(R.id.chasedMoneyTv);
		hotPK = (ImageView) view.findViewById(R.id.hotPK);
		chaseStatusTv = (TextView) view.findViewById(R.id.chaseStatusTv);
		chaseSettingTv = (TextView) view.findViewById(R.id.chaseSettingTv);
		chaseInfo2 = (LinearLayout) view.findViewById(R.id.chaseInfo2);
		chaseInfo2Line = (LinearLayout) view.findViewById(R.id.chaseInfo2Line);
		gpcChaseStatusTv = (TextView) view.findViewById(R.id.gpcChaseStatusTv);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		// Only the first argument is used. It must be a ChaseDetailInfoBean, or the cast throws.
		// An empty argument list throws an index error.
		chaseInfoBean = (ChaseDetailInfoBean) baseBeans[0];
		// Visibility is only changed toward the inline-status layout. Other types keep whatever
		// the inflated layout declares.
		if ( LotteryTypeTool.isGpc(chaseInfoBean.typeId)) {
			chaseInfo2Line.setVisibility(View.GONE);
			chaseInfo2.setVisibility(View.GONE);
			gpcChaseStatusTv.setVisibility(View.VISIBLE);
		}
		
		if("1".equals(chaseInfoBean.pkStatus)){
			hotPK.setVisibility(View.VISIBLE);
		}
		// StringTool.getNotNullStr keeps a null type or playType from reaching the text. For
		// example, type "A", playType "B", finishCount 3, issueCount 10 and holdontc "0" give "A-B
		// 追号方案(3/10)".
		String czStr = StringTool.getNotNullStr(chaseInfoBean.type)
				+ "-"
				+ StringTool.getNotNullStr(chaseInfoBean.playType);
		String chased = "("+chaseInfoBean.finishCount + "/"
				+ chaseInfoBean.issueCount+")";
		if("1".equals(chaseInfoBean.holdontc)){
			czStr = czStr + " 追号套餐";
		}else{			
			czStr = czStr + " 追号方案";
		}
		czTv.setText(czStr+chased);
		// The icon is set only when QueryConfig.CaiZhongIcon has an entry for the type id.
		// Otherwise the layout's default image stays.
		if (QueryConfig.CaiZhongIcon.get(chaseInfoBean.typeId) != null) {
			czIcon.setImageResource((QueryConfig.CaiZhongIcon.get(
					chaseInfoBean.typeId)));
		}
		fabhTv.setText("方案编号:" + planNo);
		chaseMoneyTv.setText(chaseInfoBean.amount);
		// The check is a string comparison, so only exactly "0" counts as no prize. A value such
		// as "0.00" falls to the else branch and shows "0.00元".
		if ("0".equals(chaseInfoBean.totalPrize)) {
			// The three listed statuses end the plan, so a zero prize reads as "未中奖". Any other
			// status means the plan may still win and shows "追号中".
			if ("追号结束".equals(chaseInfoBean.chaseStatus)
					|| "追号撤消".equals(chaseInfoBean.chaseStatus)
					|| "中奖停追".equals(chaseInfoBean.chaseStatus)) {
				chasedMoneyTv.setText("未中奖");
			} else {
				chasedMoneyTv.setText("追号中");
			}
		} else {
			chasedMoneyTv.setText(chaseInfoBean.totalPrize+"元");
		}
		chaseStatusTv.setText(chaseInfoBean.chaseStatus);
		// Both status views get text. The isGpc check above decides which one the user sees.
		gpcChaseStatusTv.setText("("+chaseInfoBean.chaseStatus+")");
		chaseSettingTv.setText(chaseInfoBean.stopType);
		// Setting the listener again on each bind replaces the previous one instead of stacking
		// listeners.
		setOnClickListener();
	}
	
	private void setOnClickListener() {
		hotPK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(context, "HOT_PK", "红单PK入口-中奖方案详情");
				// The web screen gets two key/value pairs: the page address built on
				// AcpConfig.S_urlCydatix, and the title "红单pk".
				ActivityTool.toWebviewUI(
						context,
						null,
						new String[][]{{"url",AcpConfig.S_urlCydatix + "/t/act2615.do?vt=5"},
						{"uiName", "红单pk"}});
			}
		});
	}
	
}
