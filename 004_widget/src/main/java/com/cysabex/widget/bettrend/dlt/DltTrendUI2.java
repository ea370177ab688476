/*
 * An activity that hosts the big-lotto trend screen with three tabs. getIntentContent sets the tab
 * labels, lottery id 201, play type 115 and DltTrendSubFragment as the content class. Tab position
 * 2 swaps in an RBTendencyFragment. Other positions make sure the trend fragment is in the
 * container and switch its view with toBlue.
 */
package com.cysabex.widget.bettrend.dlt;

import android.os.Bundle;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bettrend.RBTendencyFragment;
import com.cysabex.widget.bettrend.TrendBaseActivity;

/**
* 大乐透走势图
*/
public class DltTrendUI2 extends TrendBaseActivity{
	private DltTrendSubFragment dltFragment;
	private RBTendencyFragment rbtenFragment;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before getIntentContent, which reads resources through trendContext.
		trendContext=this;
		getIntentContent();
		// The cast relies on className having been set to DltTrendSubFragment in getIntentContent.
		dltFragment = (DltTrendSubFragment)initBase1();
		
	}
	@Override
	public void getIntentContent() {
		super.getIntentContent();
		// Positions 0 and 1 are the trend views and position 2 is the tendency tab handled in
		// eachItemClick.
		btnStrings = new String[]{"前区走势","后区走势","投注倾向"};
		lotteryId="201";
		playType="115";
		className=DltTrendSubFragment.class;
		curActName=trendContext.getResources().getString(R.string.betgpc_trendtit_dlt);
		
	}
	
	@Override
	public void setClickListener() {
		super.setClickListener();
	}
	@Override
	public void eachItemClick(int clickItem,int clickPos) {
		// The tendency fragment is created on first use; later visits reuse it with a replace
		// transaction.
		if(clickPos==2){
			txtTitleTextView.setText(trendContext.getResources().getString(R.string.betgpc_trendqxtit_dlt));
			if(rbtenFragment==null){
				rbtenFragment = (RBTendencyFragment)setContainerView(trendContext.getResources().getString(R.string.betgpc_trendqxtit_dlt),RBTendencyFragment.class, "LOTTERYID","201");
			}else{
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.container, rbtenFragment);
				fragmentTransaction.commit();
			}
		}else{
			// Only when clickItem is 2 is the trend fragment put back into the container;
			// otherwise the current fragment stays.
			if(clickItem==2){
				txtTitleTextView.setText(trendContext.getResources().getString(R.string.betgpc_trendtit_dlt));
				if(dltFragment==null){
					dltFragment = (DltTrendSubFragment)setContainerView("TrendSubUI",className, "Trend",curActName);
				}else{
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.container, dltFragment);
					fragmentTransaction.commit();
				    
				}
			}
			// Passes the tab position (0 or 1) to the trend view; this needs dltFragment and its
			// trendView to already exist.
			dltFragment.trendView.toBlue(clickPos);
		}
	}

}
