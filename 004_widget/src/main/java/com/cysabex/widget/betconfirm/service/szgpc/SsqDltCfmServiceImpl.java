/*
 * Builds one single bet item whose number line has two zones split by "|", and reports where each
 * zone lies in the display text. The ranges from getShowList are computed on showContent, so they
 * depend on the padding applied in getJxOne.
 */
package com.cysabex.widget.betconfirm.service.szgpc;

import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.SzcLogic;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;

/**
 * 双色球、大乐透
 */
public class SsqDltCfmServiceImpl extends CfmSzgpcService {

	@Override
	public SzcBetItemBean getJxOne(ParamBean paramData){
		SzcBetItemBean betItemBean = new SzcBetItemBean(paramData.lotteryId, null,"单式投注(机选)",1,2,null, null);
		String showOne = SzcLogic.getSzcJxOne(paramData.lotteryId);
		// Commas become spaces and the zone separator is padded, e.g. "01,02|03" becomes "01 02 |
		// 03".
		betItemBean.showContent = showOne.replace(",", " ").replace("|", " | ");

		// Every ID other than 101 gets play type 111.
		if("101".equals(paramData.lotteryId)){
			betItemBean.playType = "101";
		}else{
			betItemBean.playType = "111";
		}

		// The raw line, with commas and "|", is sent unchanged.
		betItemBean.betContent = betItemBean.playType + "%" + showOne + ";";
		return betItemBean;
	}
	
	@Override
	public ArrayList<int[]> getShowList(SzcBetItemBean betItemBean){
		ArrayList<int[]> showList = new ArrayList<int[]>(2);
		// The "|" must sit after index 0; with no "|", or one at the very start, an empty list is
		// returned.
		if(StringTool.isNotNull(betItemBean.showContent) && betItemBean.showContent.indexOf("|") > 0){
			int position = betItemBean.showContent.indexOf("|");//分段的点
			int length = betItemBean.showContent.length();//总长度
			
			// Ranges are {start, end} with end exclusive: for "01 02 | 03" (length 10, "|" at 6)
			// red is {0,6} and blue is {7,10}.
			int[] showRed = {0, position};//红球显示的位置
			showList.add(showRed);
			
			int[] showBlue = {position + 1, length};//蓝球显示的位置
			showList.add(showBlue);
		}
		return showList;
	}
}
