/*
 * Single-option K3 picker: one selectable item captioned with playTypeName. Selecting it records
 * the value "0" and recounts the bets. getRandom clears and then clicks the item. getBetPicked
 * selects it on the first layout when saved content is present, and clears otherwise.
 */
package com.cysabex.widget.betgpc.k3;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

public class K3StUI extends K3BaseLottmatFragment{
	
	
	@Override
	protected void initViews() {
		centerUI.setIsYao(true);
		fragmentView=inflater.inflate(R.layout.betgpc_k3_st, null);

		yilouIds = new int[] { R.id.k3st_yl1};
		yilouBgIds = new int[] { R.id.k3hz_ylbg1};
		
		ballIds = new int[] {R.id.k3st_num1};
		
		yilouBgViews = new View[yilouBgIds.length];
		setViewArray(yilouBgIds, yilouBgViews);

		ballViews = new View[ballIds.length];
		setViewArray(ballIds, ballViews);

		int[] txtIds = new int[] { R.id.k3st_txt1 };
		TextView[] txtViews = new TextView[txtIds.length];

		setViewArray(txtIds, txtViews);

		txtViews[0].setText(gpcBetInfoBean.playTypeName);
		
		((View) ballViews[0].getParent())
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// There is only one option, so the recorded value is always "0", whichever
						// way it was selected.
						setSelectValue("0", ballViews[0],
								yilouBgViews[0]);
						countZhuShu();
					}
				});
	}

	@Override
	public void getRandom() {
		clearAllData();
		try {
			((View) ballViews[0].getParent())
					.performClick();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void getBetPicked() {

		if (centerUI != null && centerUI.szcBetItemBean != null) {
			String showContent = centerUI.szcBetItemBean.showContent;
			final String selBall = showContent;
			if (StringTool.isNotNull(selBall)) {

				final LinearLayout subBody = (LinearLayout) fragmentView.findViewById(R.id.subBody);

				subBody.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								try {
									if (StringTool.isNotNull(selBall)) {
										// The saved content is not parsed here. Any non-empty
										// showContent selects the single ball directly, bypassing
										// the click listener, and then recounts.
										setSelectValue("0", ballViews[0], yilouBgViews[0]);
										countZhuShu();
									}
								} catch (Exception e) {
								}
								// Removing the listener and blanking showContent stops the restore
								// from running again on later layouts.
								subBody.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
								centerUI.szcBetItemBean.showContent = "";
							}
						});
			} else {
				clearAllData();
			}
		} else {
			clearAllData();
		}
	}
}
