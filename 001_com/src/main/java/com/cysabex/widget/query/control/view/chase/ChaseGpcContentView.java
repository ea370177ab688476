/*
 * Shows the periods of a chase plan in two collapsible lists. Rows whose statusId is "1" go to the
 * first list and every other row goes to the second. Each list has a header with a period count
 * and an arrow that toggles the list. initView inflates the layout and wires both headers to one
 * shared listener. bindData re-splits the bean's rows and rebuilds both lists. Only rows in the
 * first list are tappable, and they open DgDetailUI with the row's order identifiers.
 */
package com.cysabex.widget.query.control.view.chase;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * 高频彩追号content view
 */
public class ChaseGpcContentView extends BaseView {
	/**
	 * No click listener is attached to this button here. Its public field lets other code reach
	 * it.
	 */
	public Button stopChaseBtn;
	// 已追期数,未追期数
	private TextView chasedTerms, noChaseTerms, stopCondition, chasedOpen,
			noChaseOpen;
	// 已追期数内容 未追期数内容
	private LinearLayout chasedListDetail, noChaseListDetail;
	// 已追期数内容,未追期数内容
	private RelativeLayout chasedLayout, noChaseLayout;
	private ChaseDetailInfoBean chaseInfoBean;
	// 已追号和未追号数据
	private Vector<ChaseDetailBean> chasedData = new Vector<ChaseDetailBean>(),
			noChaseData = new Vector<ChaseDetailBean>();
	// 已追号内容展开标志
	private boolean chasedFlag = true;
	// 未追号内容展开标志
	private boolean noChaseFlag = true;
    private String planNo;

    public ChaseGpcContentView(Context context, String planNo) {
		super(context);
		this.context = context;
        this.planNo = planNo;
    }

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_chase_content_gpc, null);
		stopCondition = (TextView) view.findViewById(R.id.stopCondition);
		chasedTerms = (TextView) view.findViewById(R.id.chasedTerms);
		noChaseTerms = (TextView) view.findViewById(R.id.noChaseTerms);
		chasedOpen = (TextView) view.findViewById(R.id.chasedOpen);
		noChaseOpen = (TextView) view.findViewById(R.id.noChaseOpen);
		chasedListDetail = (LinearLayout) view
				.findViewById(R.id.chasedListDetail);
		noChaseListDetail = (LinearLayout) view
				.findViewById(R.id.noChaseListDetail);
		chasedLayout = (RelativeLayout) view.findViewById(R.id.chasedLayout);
		noChaseLayout = (RelativeLayout) view.findViewById(R.id.noChaseLayout);
		stopChaseBtn = (Button) view.findViewById(R.id.stopChasing);
		setListener();
	}

	private void setListener() {
		// One listener serves both headers. It tells them apart by comparing the clicked view's id
		// with each header's id.
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == chasedLayout.getId()) {
					// The flag is flipped before the display is updated, so controlContentDisplay
					// always receives the new state.
					chasedFlag = chasedFlag ? false : true;
					controlContentDisplay(chasedFlag, chasedOpen,
							chasedListDetail);
				} else if (v.getId() == noChaseLayout.getId()) {
					noChaseFlag = noChaseFlag ? false : true;
					controlContentDisplay(noChaseFlag, noChaseOpen,
							noChaseListDetail);
				}
			}
		};
		chasedLayout.setOnClickListener(listener);
		noChaseLayout.setOnClickListener(listener);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		chaseInfoBean = (ChaseDetailInfoBean) baseBeans[0];
		showGpcContent();
	}

	/**
	 * @Description: 展示高频彩追号数据
	 */
	private void showGpcContent() {
		Vector<ChaseDetailBean> data=chaseInfoBean.getChasedetail();
		chasedData.clear();
		noChaseData.clear();
		for (int i = 0; i < data.size(); i++) {
			ChaseDetailBean item=data.get(i);
			// Only the exact string "1" puts a row in the first list. A null or any other statusId
			// puts it in the second.
			if("1".equals(item.statusId)){ 
				chasedData.add(item);
			}else {
				noChaseData.add(item);
			}
		}
		// Only the first list gets the arrow and the click-through. Second-list rows show a hidden
		// arrow that still takes up space.
		addChaseDetail(chasedData, chasedListDetail, true);
		addChaseDetail(noChaseData, noChaseListDetail, false);
		stopCondition.setText(chaseInfoBean.stopType);
		// For example, 5 rows with 3 statusIds of "1" give "(3期)" and "(2期)".
		chasedTerms.setText("(" + chasedData.size() + "期)");
		noChaseTerms.setText("(" + noChaseData.size() + "期)");
	}

	/**
	 * @Description: 根据是否展示详情添加布局样式
	 * @param data
	 * @param container
	 * @param clickable
	 */
	public void addChaseDetail(Vector<ChaseDetailBean> data,
			LinearLayout container,
			final boolean clickable) {

		// Clearing first lets bindData run more than once without duplicating rows.
		container.removeAllViews();

		for (int i = 0; i < data.size(); i++) {
			View chaseView = inflater.inflate(
					R.layout.query_detail_chase_content_list, null);

			TextView term = (TextView) chaseView.findViewById(R.id.term),
					money = (TextView) chaseView.findViewById(R.id.money),
					status = (TextView) chaseView.findViewById(R.id.status),
			jiantou = (TextView) chaseView.findViewById(R.id.jiantou);

			final ChaseDetailBean item=data.elementAt(i);

			// A null term is turned into "" before getSubTerm, so getSubTerm never sees null from
			// this method.
			String termStr;
			if (item.term != null) {
				termStr = item.term;
			} else {
				termStr = "";
			}

			term.setText(getSubTerm(termStr,7) + "期");
			money.setText("(" + item.amount + "元)");

			// Each row starts with black status text, and only the prize branch below switches it
			// to red.
			UiTool.changeTxtColor(status, R.color.query_n_txtblack, context);

			// Precedence: an open time wins. Otherwise "已出票" shows the prize or winstatus, and
			// otherwise orderstatus. Rows that have neither statusId "1" nor an open time show
			// item.status.
			if ("1".equals(item.statusId) || StringTool.isNotNull(item.opentime)) {
				if (StringTool.isNotNull(item.opentime)) {
					try {
					      // Text that does not match the "yyyy-MM-dd HH:mm" pattern throws a
					      // ParseException. It is caught and printed, and the status text stays as
					      // inflated.
					      SimpleDateFormat formatBefore = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					      SimpleDateFormat formatAfter = new SimpleDateFormat("MM月dd日 HH:mm");
					      try {
							Date date = formatBefore.parse(item.opentime);
							String dateStr = formatAfter.format(date);
							status.setText(dateStr+"开奖");
					      } catch (Exception e) {
								e.printStackTrace();
					      }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if ("已出票".equals(item.orderstatus)) {
					try {
						// For example, postaxPrize "12.5" parses above zero and gives red
						// "中奖12.5元", while "0" or an empty value shows winstatus. Text that cannot
						// be parsed is caught, and the status stays as inflated.
						if (StringTool.isNotNull(item.postaxPrize)
								&& Double.parseDouble(item.postaxPrize
										.trim()) > 0) {
							UiTool.changeTxtColor(status, R.color.query_redTxt, context);
							status.setText("中奖" + item.postaxPrize + "元");
						} else {
							status.setText(item.winstatus);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					status.setText(item.orderstatus);
				}
			} else {
				status.setText(item.status);
			}
			if (clickable) {
				jiantou.setVisibility(View.VISIBLE);
				chaseView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Positional arguments: order status, plan number, order number, "1", type
						// id, order id. ChaseSzcContentView builds the same list. A null orderstatus
						// is passed as ""; orderNo must be non-null when the row is tapped.
						ArrayList<String> parameters=new ArrayList<String>();
						parameters.add(item.orderstatus != null
								? item.orderstatus.trim() : "");
						parameters.add(planNo);
						parameters.add(item.orderNo.trim());
						parameters.add("1");
						parameters.add(chaseInfoBean.typeId);
						parameters.add(item.orderId);
						ActivityTool.forwardTarget((Activity)context,DgDetailUI.class,"CommonDetail",parameters,false);
					}
				});
			}else {
				jiantou.setVisibility(View.INVISIBLE);
			}
			// lp is not declared in this class, so these layout params come from BaseView.
			container.addView(chaseView, lp);
		}
	}
	
	/**
	 * 控制content部分展开的View
	 * @param flag
	 * @param openControl
	 * @param contentView
	 */
	public void controlContentDisplay(boolean flag,View openControl,View contentView){
		// True shows the open drawable and the list. False shows the close drawable and removes
		// the list from the layout with GONE.
		if(flag){
			openControl
					.setBackgroundResource(R.drawable.query_chase_open);
			contentView.setVisibility(View.VISIBLE);
		}else{
			openControl
					.setBackgroundResource(R.drawable.query_chase_close);
			contentView.setVisibility(View.GONE);
		}
		// Requests a redraw after the visibility change, and it may be called from off the UI
		// thread.
		postInvalidate();
	}

}
