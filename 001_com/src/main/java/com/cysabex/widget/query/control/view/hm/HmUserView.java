/*
 * Shows a single button that opens the group-buy participants screen. bindData stores both beans
 * and sets the click handler, which reads them when tapped.
 */
package com.cysabex.widget.query.control.view.hm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.HmDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;

public class HmUserView extends BaseView {
	private DgDetailInfoBean detailBean;
	private HmDetailInfoBean hmInfoBean;
	
	public HmUserView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = (LinearLayout) inflater.inflate(R.layout.query_detail_hmuser,
				null);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		// Unlike HmJjcPlanView, both beans are required here; a second bean is needed because the
		// tap reads joinedPerson from it.
		hmInfoBean = (HmDetailInfoBean) baseBeans[1];
		view.findViewById(R.id.btnHmUser).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The parameters are built at tap time from the stored beans, so they reflect
				// whatever bindData last set. The winStatusId key carries detailBean.prizeId.
				String[][] param = new String[4][2];
				param[0][0] = "planNo";
				param[0][1] = detailBean.planNo;
				param[1][0] = "prize";
				param[1][1] = detailBean.prize;
				param[2][0] = "winStatusId";
				param[2][1] = detailBean.prizeId;
				param[3][0] = "usersCount";
				param[3][1] = hmInfoBean.joinedPerson;
				ActivityTool.forwardTarget((Activity) context, "uikey_bet_hm_user", param);
			}
		});
	}
}
