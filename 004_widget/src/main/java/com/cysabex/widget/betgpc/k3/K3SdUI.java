/*
 * Builds a six-ball picker for a K3 play, with labels, captions and submitted values that change
 * with gpcBetInfoBean.playType. Each ball's parent view is the click target. A click records a
 * value through setSelectValue and then recounts with countZhuShu. getRandom and getBetPicked both
 * select balls by calling performClick on those parents, so they share the same path as a user
 * tap. getBetPicked waits for the first global layout before it restores a saved selection.
 */
package com.cysabex.widget.betgpc.k3;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

public class K3SdUI extends K3BaseLottmatFragment{

	
	@Override
	protected void initViews() {
		centerUI.setIsYao(true);
		fragmentView=inflater.inflate(R.layout.betgpc_k3_sd, null);

		// The id arrays line up by index, so index i is always ball i+1 in the yilou, background,
		// ball and caption arrays.
		yilouIds = new int[] { R.id.k3sd_yl1, R.id.k3sd_yl2, R.id.k3sd_yl3,
				R.id.k3sd_yl4, R.id.k3sd_yl5, R.id.k3sd_yl6 };
		yilouBgIds = new int[] { R.id.k3hz_ylbg1, R.id.k3hz_ylbg2,
				R.id.k3hz_ylbg3, R.id.k3hz_ylbg4, R.id.k3hz_ylbg5,
				R.id.k3hz_ylbg6 };
		
		TextView k3sdTab=(TextView) fragmentView.findViewById(R.id.k3sd_tab);
		
		ballIds = new int[] { R.id.k3sd_num1, R.id.k3sd_num2, R.id.k3sd_num3,
				R.id.k3sd_num4, R.id.k3sd_num5, R.id.k3sd_num6 };

		yilouBgViews = new View[yilouBgIds.length];
		setViewArray(yilouBgIds, yilouBgViews);

		ballViews = new View[ballIds.length];
		setViewArray(ballIds, ballViews);

		final int len = ballIds.length;

		int[] txtIds = new int[] { R.id.k3sd_txt1, R.id.k3sd_txt2,
				R.id.k3sd_txt3, R.id.k3sd_txt4, R.id.k3sd_txt5, R.id.k3sd_txt6 };

		TextView[] txtViews = new TextView[txtIds.length];

		setViewArray(txtIds, txtViews);

		// Play type "284" keeps the tab text from the layout.
		if (gpcBetInfoBean.playType.equals("284")) {
			
		} else if (gpcBetInfoBean.playType.equals("286")) {
			k3sdTab.setText("普通投注");
		} else if (gpcBetInfoBean.playType.equals("282")) {
			k3sdTab.setText("复选");
		} else if (gpcBetInfoBean.playType.equals("283")) {
			k3sdTab.setText("普通投注");
		}
		for (int i = 0; i < len; i++) {
			final int j = i;
			((View) ballViews[i].getParent())
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// For "284", tapping ball 2 records "2,2,2"; for every other play type
							// it records "2".
							if (gpcBetInfoBean.playType.equals("284")) {
								setSelectValue(getStrValue(1,j+1), ballViews[j],
										yilouBgViews[j]);
							} else {
								setSelectValue(""+(j+1), ballViews[j],
										yilouBgViews[j]);
							}
							countZhuShu();
						}
					});
		}
		// Captions show the digit for "286" and "283" and a string such as "22*" for "282"; for
		// "284" the layout text stays.
		for (int i = 0; i < len; i++) {
			if (gpcBetInfoBean.playType.equals("286")
					|| gpcBetInfoBean.playType.equals("283")) {
				txtViews[i].setText(""+(i+1));
			} else if (gpcBetInfoBean.playType.equals("282")) {
				txtViews[i].setText(getStrValue(2,i + 1));
			}
		}
	}

	@Override
	public void getRandom() {
		clearAllData();
		// "286" asks for three numbers in 1..6, "283" asks for two, and every other play type asks
		// for one.
		int jxNum =1;
		if(gpcBetInfoBean.playType.equals("286")){
			jxNum=3;
		}else if(gpcBetInfoBean.playType.equals("283")){
			jxNum=2;
		}
		String sels[]=ranGen.randomNumInInterval(1, 6, jxNum, false, "0");
		// Each picked string is parsed and reduced by one to get the ball index. Any exception is
		// swallowed, so a bad pick can leave only some balls selected.
		try {
			((View) ballViews[Integer.parseInt(sels[0])-1].getParent())
					.performClick();
			if(gpcBetInfoBean.playType.equals("286")){
				((View) ballViews[Integer.parseInt(sels[1])-1].getParent())
						.performClick();
				((View) ballViews[Integer.parseInt(sels[2])-1].getParent())
						.performClick();
			}else if(gpcBetInfoBean.playType.equals("283")){
				((View) ballViews[Integer.parseInt(sels[1])-1].getParent())
						.performClick();
			}
			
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

				// The restore runs on the first global layout. The listener then removes itself
				// and blanks showContent, so it runs only once.
				subBody.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								try {
									if (StringTool.isNotNull(selBall)) {
										String[] sels = null;
										sels = selBall.split(" ");
										int length = sels.length;
										int tmp;
										for (int i = 0; i < length; i++) {
											// Tokens are separated by spaces. A token longer than
											// one character uses only its first digit, so "33*"
											// gives index 2, while "4" gives index 3.
											if(sels[i].length()>1){//复选中
												tmp=Integer.parseInt(sels[i].substring(0, 1))-1;
											}else{
												tmp=Integer.parseInt(sels[i]) - 1;//普通投注
											}
											((View) ballViews[tmp].getParent()).performClick();
										}
									}
								} catch (Exception e) {
								}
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
	
	/**
	 * Type 1 with index 4 returns "4,4,4", because the trailing comma is dropped. Type 2 returns
	 * "44*", and any other type returns "".
	 */
	private String getStrValue(int type,int index){
		StringBuffer sb=new StringBuffer();
		if(type==1){
			for (int i = 0; i < 3; i++) {
				sb.append(index+",");
			}
			sb.deleteCharAt(sb.length()-1);
		}else if(type==2){
			for (int i = 0; i < 2; i++) {
				sb.append(index);
			}
			sb.append("*");
		}
		return sb.toString();
	}
	
	
}
