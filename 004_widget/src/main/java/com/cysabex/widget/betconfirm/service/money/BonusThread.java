/*
 * Computes on a background thread the smallest and largest total bonus for the chosen pass types
 * and posts them as a Vector of min then max in message 10 to bonusHandler. Mixed play feeds each
 * selected match's SP values into BonusHhtzTool; other play types use BonusLogic vectors built
 * from the bet list. Each selGgList entry is a comma list of pass counts. The maximum adds every
 * count of every entry, while the minimum uses only the smallest leading count. Clearing isRun
 * from another thread stops the work and stops the message being sent.
 */
package com.cysabex.widget.betconfirm.service.money;

import android.os.Handler;
import android.os.Message;

import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.BonusHhtzTool;
import com.velteren.bet.util.BonusLogic;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BonusThread extends Thread{
	/**参数信息*/
	public ParamBean paramBean;
	/**
	 * 投注列表
	 */
	public List<JcBetItemBean> jcBeanList;
	/**
	 * 过关投注列表
	 */
	public ArrayList<String> selGgList;
	public Handler bonusHandler;
	/**
	 * 混合投注奖金计算工具类
	 */
	public BonusHhtzTool bonusHhtzTool;
	/**
	 * 是否还在运行
	 */
	public volatile boolean isRun = true;
	
	public BonusThread(ParamBean paramBean,List<JcBetItemBean> jcBeanList,ArrayList<String> selGgList,Handler bonusHandler){
		this.paramBean = paramBean;
		this.jcBeanList  = jcBeanList;
		this.selGgList = selGgList;
		this.bonusHandler = bonusHandler;
		// Created per lottery and filled by run for mixed play before any pass count is evaluated.
		bonusHhtzTool = new BonusHhtzTool(paramBean.lotteryId);
	}
	
	@Override
	public void run(){
		Vector<Float> returnVector=new Vector<Float>();/*存放最大最小奖金金额*/
		float maxBonus= 0,/*存放最大奖金*/
		 	minBonus=0;/*存放最小奖金*/
		try {
			/* 所有选择投注项的最大值 */
			Vector<Vector<Float>> maxBonusVector = null;
			/**是混合投注*/
			if(LotteryTypeTool.isHhtz(paramBean.playType)){
				int size = jcBeanList.size();
				JcBetItemBean itemBean;
				JjcAgainstBean.MatchBean matchBean;
				float rq = 0f;
				
				int keySize;
				for(int i = 0;i < size;i ++){
					itemBean = jcBeanList.get(i);
					if(itemBean.isSelected()){
						matchBean = itemBean.getMatchBean();
						try {
							if (StringTool.isNotNull(matchBean.getConcede())) {
								rq = Float.valueOf(matchBean.getConcede());
							} else {
								rq = 0f;
							}
						} catch (Exception e) {
							
						}
						keySize = itemBean.getBetKeyArr().size();
						for(int j = 0;j < keySize;j++){
							bonusHhtzTool.addHhtzItem(true, itemBean.getSpKeyArr().get(j), 
										matchBean.getSpValue(itemBean.getSpKeyArr().get(j)));
						}
						// Each match's added selections are closed into the tool with its dan flag
						// and concede value, so matches must be added one at a time.
						bonusHhtzTool.addSpToBonusVec(itemBean.isDan(),rq);
					}
				}
			}else{
				/* 所有选择投注项的最大值 */
				maxBonusVector = BonusLogic.getSpBonusVector(this.jcBeanList);
			}
			int chuan;
			/**
			 * 多过关最小奖金计算
			 */
			int minChuan = 0;
			/**
			 * 最小奖金所占的串数
			 */
			int minChuanCount = 0;
		 	// isRun is checked before each pass count, so a stop request takes effect within one
		 	// count.
		 	int size = selGgList.size();
		 	String[] ggCountArray;
		 	int arrayLen;
		 	for(int i=0; i<size; i++){
				ggCountArray = selGgList.get(i).split(",");
				arrayLen = ggCountArray.length;
				for(int j=0; j<arrayLen; j++){
					/**
					 * 线程已被停止时不再继续计算
					 */
					if(!isRun){
						return;
					}
					chuan = Integer.parseInt(ggCountArray[j]);
					if(LotteryTypeTool.isHhtz(paramBean.playType)){
						maxBonus += bonusHhtzTool.calHhtzMaxBonus(chuan);
					}else{
						// Each pass count adds its best case, scaled by 2 for non-mixed play.
						maxBonus += MathTool.getTwoFloat(BonusLogic.getBonusMaxValue(maxBonusVector, chuan) * 2f);
					}
				}
				/**
				 * 最小串数
				 */
				int minTmp = Integer.parseInt(ggCountArray[0]);
				/* 寻找最小过关值 */
				if (minChuan == 0) {
					// Counts the entries that share the smallest leading pass count. For "3",
					// "2,3" and "2", minChuan ends at 2 with minChuanCount 2.
					minChuan = minTmp;
					minChuanCount++;
				} else if (minChuan == minTmp) {
					minChuanCount++;
				} else if (minChuan > minTmp) {
					minChuan = minTmp;
					minChuanCount = 1;
				}
			}
			/**
			 * 进行65折计算
			 */
			if ("405".equals(this.paramBean.lotteryId)
					|| "470".equals(this.paramBean.lotteryId) ) {
				// Lotteries 405 and 470 scale both totals by 0.65.
				maxBonus = MathTool.getTwoFloat(maxBonus * 0.65f);
			}
			/**
			 * 如果是混合投注
			 */
			if(LotteryTypeTool.isHhtz(paramBean.playType)){
				minBonus = bonusHhtzTool.calHhtzMinBonus(minChuan);
				// The minimum for one smallest pass is multiplied by the number of entries sharing
				// it.
				minBonus = MathTool.getTwoFloat(minBonus * minChuanCount);
				
			}else{
				/* 所有选择投注项的最小值 */
				Vector<Vector<Float>> minBonusVector = BonusLogic.getMinSpBonusVector(this.jcBeanList);
				minBonus = BonusLogic.getBonusMinValue(minBonusVector, minChuan);
				minBonus = MathTool.getTwoFloat(minBonus * minChuanCount * 2f);
			}
			/**
			 * 进行65折计算
			 */
			if ("405".equals(this.paramBean.lotteryId)
					|| "470".equals(this.paramBean.lotteryId) ) {
				minBonus = MathTool.getTwoFloat(minBonus * 0.65f);
			}
			returnVector.add(minBonus);
			returnVector.add(maxBonus);
			/**
			 * 拿到计算结果时如果线程已经停止，则不再发送结果
			 */
			if(!isRun){
				return;
			}
			// An exception anywhere above is only printed, so the handler then receives no
			// message.
			Message msg = Message.obtain(bonusHandler,10);
			msg.obj=returnVector;
			bonusHandler.sendMessage(msg);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
