/*
 * A Kuai3 selection fragment with six number balls and a switch between play types 283 and 286.
 * Tapping a ball's parent toggles the ball through the base class and recounts bets, and
 * computYuJiJinag fills a two-value estimated-prize range from yujijiangjins.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.kuai3.view.Kuai3RXSwitch;

public class Kuai3RxFragment extends Kuai3BaseLottmatFragment {
	private Kuai3RXSwitch k3_rx_switch;

	/**
	 * For 283, two balls give [0,8] and three or more give [8,24]; for 286, three or more give
	 * [0,40]; every other case stays [0,0].
	 */
	@Override
	protected void computYuJiJinag() {
		yujijiang[0] = 0;
		yujijiang[1] = 0;
		Log.d("fxj", "计算奖金时的玩法类型为:" + centerUI.gpcBetInfoBean.playTypeName);
		if (centerUI.gpcBetInfoBean.playType.equals("283")) {
			if (selectBall.size() == 2) {
				yujijiang[1] = yujijiangjins[0];
			} else if (selectBall.size() > 2) {
				yujijiang[0] = yujijiangjins[0];
				yujijiang[1] = yujijiangjins[0]*3;
			}
		} else if (centerUI.gpcBetInfoBean.playType.equals("286")){
			if(selectBall.size() >= 3){
				yujijiang[1] = yujijiangjins[1];
			}
		}
	}

	@Override
	public void getBetPicked() {

	}

	@Override
	public void getRandom() {

	}

	@Override
	protected void initViews() {
		fragmentView =  inflater.inflate(R.layout.betgpc_k3_rx_fragment, null);
		View rx_grid = fragmentView.findViewById(R.id.ll_rx_grid);
		rx_grid.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(), R.drawable.betgpc_k3_centerui_rx_grid)));
		play_desc = (TextView) fragmentView.findViewById(R.id.play_desc);
		k3_rx_switch = (Kuai3RXSwitch) fragmentView.findViewById(R.id.k3_rx_switch);
		ballIds = new int[]{R.id.num_1,R.id.num_2,R.id.num_3,R.id.num_4,R.id.num_5,R.id.num_6};
		ballViews = new View[ballIds.length];
		setViewArray(ballIds,ballViews);
		// Index 0 is used by 283 and index 1 by 286.
		yujijiangjins = new int[]{8,40};
		for(int i=0,len=ballViews.length;i<len;i++){
			// Copied into a final variable so the listener captures its own index; ball i gets the
			// value i+1.
			final int j = i;
			((View)ballViews[i].getParent()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectValue(String.valueOf(j + 1), ballViews[j]);
					countZhuShu();
				}
			});
		}
		setInitPlayType();
	}

	private void setInitPlayType() {
		// A code other than 283 or 286 leaves the switch as the layout created it.
		if("283".equals(centerUI.gpcBetInfoBean.playType)){
			k3_rx_switch.setInitPlayType(false);
		}else if("286".equals(centerUI.gpcBetInfoBean.playType)){
			k3_rx_switch.setInitPlayType(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("fxj", "kuai3RxFragment的onResume()方法被调用");
	}
}
