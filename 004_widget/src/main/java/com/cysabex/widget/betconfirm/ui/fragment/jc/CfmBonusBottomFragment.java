/*
 * Bottom bar of the bonus optimization screen. It shows estimated bonus, total money, balance and
 * pass count, and offers buttons to bet now or start a joint purchase. It must be hosted by a
 * BonusAdvanceUI: it reads yhType, totalBei, bonusTool and upload content from that host, and
 * calls back refreshBottomData and showBetDetail. Both buttons run checkIsBet before doing
 * anything.
 */
package com.cysabex.widget.betconfirm.ui.fragment.jc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BonusAdvanceUI;
import com.cysabex.widget.betconfirm.ui.act.HmStartUI;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

public class CfmBonusBottomFragment extends CfmBottomFragment{

	public View view;	
	
	public TextView tvBonus;//预估奖金
	public TextView tvMoney;//总金额
	public TextView tvZhu;//总注数
	public TextView tvYue1;//余额
	public TextView tvGgCount;//共几关
	
	public View viewHm;//合买
	public View viewBet;//立即投注
	

	public BonusAdvanceUI baseBetUI;
	/**
	 * paramBean is set here because init, showYue and both button handlers read it.
	 */
	public CfmBonusBottomFragment(ParamBean paramBean) {
		this.paramBean = paramBean;
	}
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				
		// The layout must be inflated before init, because initViews looks up child views inside
		// it.
		view = inflater.inflate(R.layout.betcfm_bonus_bottom, null);
				
		// The host activity must be a BonusAdvanceUI, otherwise this cast throws
		// ClassCastException.
		baseBetUI = (BonusAdvanceUI)baseUI;
		
		init();
		
		// These repeat the calls already made at the end of init, then let the host refresh its
		// own bottom data.
		showZhuAndMoney();
		showYue();
		baseBetUI.refreshBottomData();
		return view;
	}
	
	@Override
	public void initViews() {

		viewHm = this.view.findViewById(R.id.viewHm);
		viewBet = this.view.findViewById(R.id.viewBet);
		
		tvBonus = (TextView)this.view.findViewById(R.id.tvBonus);
		tvMoney = (TextView)this.view.findViewById(R.id.tvMoney);
		tvZhu = (TextView)this.view.findViewById(R.id.tvZhu);
		tvYue1 = (TextView)this.view.findViewById(R.id.tvYue);
		tvGgCount = (TextView)this.view.findViewById(R.id.tvGg);
		
		// Tapping the bar's background closes the soft keyboard.
		UiTool.setViewFocusable(view);
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				UiTool.closeInput(baseUI, v);
				
			}});
		
		
	}
	
	/**显示金额*/
	public void showMoney(CfmDetailData detailData){
		// The stored detail is replaced even with null, but the text only changes for non-null
		// data.
		this.detailData = detailData;
		
		if(detailData != null){
			tvMoney.setText(String.valueOf(detailData.betMoneyShow));
			
		}
		
	}
	
	@Override
	public void setListeners() {
		//立即投注
		viewBet.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(checkIsBet()){
					// A user who is not logged in is sent to the login screen instead of the bet
					// detail.
					if(UserTool.isLogin()){
						baseBetUI.showBetDetail();
					}else{
						ActivityTool.toLoginUi(baseUI);
					}
				}
						
			}});
		
		//合买
		viewHm.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(checkIsBet()){
					ParamBean newBean = new ParamBean(paramBean.lotteryId, paramBean.playType, paramBean.term,false);
					newBean.bei = baseBetUI.totalBei;
					newBean.zhu = baseBetUI.totalBei;
					// money is totalBei times 2, e.g. totalBei 5 gives 10.
					newBean.money = baseBetUI.totalBei*2;
					// The host's upload content is sent as Base64 of its bytes in the platform
					// default charset.
					newBean.content = Base64.encode(baseBetUI.getUploadContent().getBytes());
					newBean.passType = paramBean.passType;
					newBean.hmType = 2;
					
					Intent hmIntent = new Intent();
					hmIntent.putExtra("param_lottery", newBean);
					// Request code 99 marks the result coming back from HmStartUI.
					ActivityTool.forwardTarget(baseBetUI, HmStartUI.class, 99, hmIntent);;

					
				}						
			}});		
	}
	
	/***投注前验证*/
	public boolean checkIsBet(){
		// Starts true and each failed check clears it; both the yhType toast and the zero-count
		// toast can appear on one tap.
		boolean isOk = true;
		try{
			
			
			//是否停售了
			if(CfmTool.isLotteryStop(getActivity(), paramBean.lotteryId)){
				isOk = false;}
			else {
				//若没有选择优化方式则提醒
				if(baseBetUI.yhType == 0 ){
					UiTool.DisplayToast(baseBetUI, "请您先选择优化方式");isOk = false;
				}
				if(baseBetUI.bonusTool.allList.size() == 0||baseBetUI.totalBei == 0 ){
					UiTool.DisplayToast(baseBetUI, "总注数不能为0");isOk = false;
				}
				
			}				
		}catch(Exception e){}
		return isOk;
	}
	@Override
	public void showYue() {
		
		// The balance shows as 0 when no user is logged in.
		String yue = "0";
		if(UserTool.isLogin()){
			yue = AppData.userData.getFormatBalance();
		}
		tvYue1.setText("¥"+yue);
		// Example: matchCount 1 shows 单关, matchCount 3 shows "3串1".
		tvGgCount.setText(paramBean.matchCount==1 ? "单关" : String.valueOf(paramBean.matchCount)+"串1");
	}
	
	
	/**显示预估奖金*/
	public void showBonusTxt(String bonusTxt){
		
		tvBonus.setText(bonusTxt);
		
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		
	}
	
	
	
	
}
