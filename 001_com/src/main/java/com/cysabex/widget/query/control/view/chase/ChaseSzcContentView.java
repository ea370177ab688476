/*
 * Builds one row per chase period from a ChaseDetailInfoBean, showing the period, multiple, draw
 * result and a status. When selectType is "13", rows show "开奖:" results and, unless a period is
 * waiting or cancelled, open DgDetailUI when tapped. Otherwise rows show the raw result and are
 * not tappable. The status column is chosen by precedence and turns red for a won prize. bindData
 * must follow initView, which caches the container and title views it fills.
 */
package com.cysabex.widget.query.control.view.chase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean.ChaseDetailBean;
import com.cysabex.widget.query.ui.querydetail.imp.DgDetailUI;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 数字彩追号content
 */
public class ChaseSzcContentView extends BaseView {
	public Button stopChaseBtn;
	private LinearLayout chaseContent;
	private TextView txtTitle;
	/**
	 * bindData replaces this with the bean's own vector, so the initial empty vector only matters
	 * before the first bind.
	 */
	private Vector<ChaseDetailBean> data = new Vector<ChaseDetailBean>();
	private ChaseDetailInfoBean chaseInfoBean;
	/**
	 * The trimmed type id drives the game checks and is passed to the detail screen in place of
	 * the raw typeId.
	 */
	private String gameId;
	private String planNo;

	public ChaseSzcContentView(Context context, String planNo) {
		super(context);
		this.context = context;
		this.planNo = planNo;
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_chase_content_szc, null);
		chaseContent = (LinearLayout) view.findViewById(R.id.chaseContent);
		stopChaseBtn = (Button) view.findViewById(R.id.stopChasing);
		txtTitle = (TextView) view.findViewById(R.id.txtTitle);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		chaseInfoBean = (ChaseDetailInfoBean) baseBeans[0];
		// 去除空格
		gameId = chaseInfoBean.typeId != null ? chaseInfoBean.typeId.trim()
				: "";
		// 这些彩种隐藏继续投注
		if (("103".equals(gameId) || "105".equals(gameId))
				&& findViewById(R.id.continueBuy2) != null) {
			// The lookup goes through this view itself rather than the inflated layout field, and
			// it hides the button only when that lookup finds it.
			findViewById(R.id.continueBuy2).setVisibility(View.GONE);
		}
		if ("13".equals(chaseInfoBean.selectType)) {// 方案内容/开奖结果
			txtTitle.setText("方案内容/开奖结果");
		}
		//将追号信息展示
		data = chaseInfoBean.getChasedetail();
		// Clearing first keeps repeated binds from duplicating rows.
		chaseContent.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			chaseContent.addView(addRowLayout(data.get(i)));
		}
	}

	private View addRowLayout(final ChaseDetailBean chaseDetailBean) {
		// This local view shadows the inherited view field, so the row being built is what gets
		// returned.
		View view = inflater.inflate(
				R.layout.query_detail_chase_content_szc_item, null);
		TextView tvTerm = (TextView) view.findViewById(R.id.txtTerm), // 期号
				tvBeishu = (TextView) view.findViewById(R.id.txtBeiShu),// 倍数
				tvResult = (TextView) view.findViewById(R.id.txt_result),// 开奖
				tv_ChaseStatus = (TextView) view
						.findViewById(R.id.txtChaseStatus);// 方案状态
		LinearLayout linear_fanr = (LinearLayout) view
				.findViewById(R.id.linear_fanr);
		TextView tvLuckBlue = (TextView) view
				.findViewById(R.id.txt_result_luck);// 幸运蓝球

		// The result starts visible. Only a waiting or cancelled period under selectType "13"
		// hides it again.
		tvResult.setVisibility(View.VISIBLE);

		if (chaseDetailBean != null && chaseInfoBean != null) {
			boolean isDqjx = "13".equals(chaseInfoBean.selectType);
			// The lucky-ball line appears only for gameId "101" when the row has a luckball value.
			if ("101".equals(gameId)
					&& StringTool.isNotNull(chaseDetailBean.luckball)) {
				tvLuckBlue.setVisibility(View.VISIBLE);
				tvLuckBlue.setText("幸运:" + chaseDetailBean.luckball);
			}
			tvTerm.setText(getSubTerm(chaseDetailBean.term,5));
			tvBeishu.setText(chaseDetailBean.multiple);
			if (isDqjx) {
				tvResult.setText("开奖:" + chaseDetailBean.result);
				// These params replace the result's parent layout params, giving it a 5dp left
				// margin and left gravity.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(UiTool.dpToPx(5), 0, 0, 0);
				lp.gravity = Gravity.LEFT;
				((LinearLayout) tvResult.getParent()).setLayoutParams(lp);
				// status may be null here. Waiting or cancelled periods show
				// no result or detail and are not clickable. Other periods open the order detail.
				if (chaseDetailBean.status != null
						&& ("等待追号".equals(chaseDetailBean.status.trim())
						|| "撤消".equals(chaseDetailBean.status.trim()))) {
					linear_fanr.setVisibility(View.GONE);
					tvResult.setVisibility(View.GONE);
				} else {
					linear_fanr.setVisibility(View.VISIBLE);
					tvResult.setVisibility(View.VISIBLE);
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ArrayList<String> parameters = new ArrayList<String>();
							parameters.add(chaseDetailBean.orderstatus != null
									? chaseDetailBean.orderstatus.trim() : "");
							parameters.add(planNo);
							parameters.add(chaseDetailBean.orderNo.trim());
							parameters.add("1");
							parameters.add(gameId);
							parameters.add(chaseDetailBean.orderId);
							ActivityTool.forwardTarget((Activity) context,
									DgDetailUI.class, "CommonDetail",
									parameters, false);
						}
					});
				}
			} else {
				// Without selectType "13", the raw result is shown, the detail area is hidden and
				// no click listener is set.
				tvResult.setText(chaseDetailBean.result);
				linear_fanr.setVisibility(View.GONE);
			}
			String yuan = "¥";
			boolean isRed = false;
			// A statusId of "3" with a status shows that status and skips the color step below, so
			// the text keeps its inflated color.
			if ("3".equals(chaseDetailBean.statusId)
					&& StringTool.isNotNull(chaseDetailBean.status)) {
				tv_ChaseStatus.setText(chaseDetailBean.status);
			} else {
				if ("已出票".equals(chaseDetailBean.orderstatus)) {
					// For example, winstatus "已中奖" with postaxPrize " 20 " gives red "已中奖\n¥20".
					// Any other ticketed winstatus is shown as-is in black.
					if ("已派奖".equals(chaseDetailBean.winstatus)
							|| "已中奖".equals(chaseDetailBean.winstatus)) {
						isRed = true;
						String text = chaseDetailBean.winstatus
								+ "\n" + yuan + chaseDetailBean.postaxPrize.trim();
						tv_ChaseStatus.setText(text);
					} else {
						tv_ChaseStatus.setText(chaseDetailBean.winstatus);
					}
				} else if (StringTool.isNotNull(chaseDetailBean.orderstatus)) {

					tv_ChaseStatus.setText(chaseDetailBean.orderstatus);
				} else if (StringTool.isNotNull(chaseDetailBean.status)) {
					tv_ChaseStatus.setText(chaseDetailBean.status);
				}
				if (!isRed) {
					UiTool.changeTxtColor(tv_ChaseStatus, R.color.query_black, context);
				} else {
					UiTool.changeTxtColor(tv_ChaseStatus, R.color.query_redTxt, context);
				}
			}
		}
		return view;
	}
}
