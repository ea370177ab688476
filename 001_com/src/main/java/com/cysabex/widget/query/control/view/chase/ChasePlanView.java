/*
 * Lists the text of a chase plan one line per entry, splitting the bean's content on semicolons.
 * When a line has a bracketed prefix, the prefix goes in its own text view and the rest is
 * formatted by dealSzcGpcContent. The whole view is hidden when selectType is "13", but its rows
 * are still rebuilt.
 */
package com.cysabex.widget.query.control.view.chase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

/**
 * 追号计划/方案内容view
 */
public class ChasePlanView extends BaseView {
	private ChaseDetailInfoBean chaseInfoBean;
	private LinearLayout contentlayout;

	public ChasePlanView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_chase_plan, null);
		contentlayout = (LinearLayout) view.findViewById(R.id.contentLayout);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		chaseInfoBean = (ChaseDetailInfoBean) baseBeans[0];
		// Hiding does not skip the rebuild below, so the content stays current if the same view is
		// later bound with another selectType.
		if ("13".equals(chaseInfoBean.selectType)){
			view.setVisibility(View.GONE);
		}else{
			view.setVisibility(View.VISIBLE);
		}
		showGpcContent();
	}

	/**
	 * @Description: 展示追号方案内容
	 */
	public void showGpcContent() {
		// Clearing first keeps repeated binds from stacking old lines.
		contentlayout.removeAllViews();
		if (StringTool.isNotNull(chaseInfoBean.content)) {
			// For example, "[A]1,2<br/>；[B]3" loses the break markup and newlines, and the
			// full-width semicolon becomes ";". The split then gives "[A]1,2" and "[B]3".
			String[] contents = chaseInfoBean.content
					.replace("<br/>", "")
					.replace("\n", "")
					.replace("；", ";")
					.split(";");
			for (int i = 0; i < contents.length; i++) {
				View line = inflater.inflate(R.layout.query_betcon_szc_item,
						null);
				TextView numView = (TextView) line.findViewById(R.id.numView);
				
				// With "[A]1,2", index is 2, txt1 shows "[A] " and dealSzcGpcContent gets "1,2"
				// with front "[A". A missing "]", or one at position 0, shows the whole line in
				// numView.
				int index = contents[i].lastIndexOf("]");
				if (index > 0) {
					String contentFront = contents[i].substring(0, index);
					TextView txt1 = (TextView) line.findViewById(R.id.txt1);
					txt1.setText(contentFront + "] ");

					String contentAfter = contents[i].substring(index + 1);

					String text = dealSzcGpcContent(chaseInfoBean.typeId,
							false, contentAfter, contentFront, null, null, null);

					numView.setText(text);
				} else {
					numView.setText(contents[i]);
				}
				// The last line hides its divider so the list does not end with a separator.
				if (i == contents.length - 1) {
					line.findViewById(R.id.itemLine).setVisibility(View.GONE);
				}
				contentlayout.addView(line);
			}
		} else {
			// Null or empty content is handed to showNoCon in place of any lines.
			showNoCon(contentlayout, null);
		}
	}
}
