/*
 * Picks the bet-confirm service for a lottery from paramBean.lotteryId. Four fixed ids map to the
 * match-based services, LotteryTypeTool predicates then select the number-lottery services, and
 * ids 104 and 204 share QlcQxcCfmServiceImpl. Each call builds a new service instance.
 */
package com.cysabex.widget.betconfirm.service;

import com.cysabex.widget.betconfirm.service.jc.BjdcCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.jc.JclqCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.jc.JczqCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.jc.SfcCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.jc.SfggCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.szgpc.Fc3dCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.szgpc.GpcCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.szgpc.QlcQxcCfmServiceImpl;
import com.cysabex.widget.betconfirm.service.szgpc.SsqDltCfmServiceImpl;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

/**
 * Description: 投注确认服务的工厂类
 */
public class CfmLotteryServiceFactory {

	/**
	 * 根据彩种id创建
	 * @param paramBean
	 * @return
	 */
	public static CfmLotteryService CreateService(ParamBean paramBean){
		
		CfmLotteryService cfmService=null;
		
		// Tests run top to bottom and the first match wins, so an id that passes more than one
		// test gets the earlier service.
		if ("407".equals(paramBean.lotteryId)) {
			cfmService = new JczqCfmServiceImpl();
		} else if ("406".equals(paramBean.lotteryId)) {
			cfmService = new JclqCfmServiceImpl();
		} else if ("405".equals(paramBean.lotteryId)) {
			cfmService = new BjdcCfmServiceImpl();
		} else if ("470".equals(paramBean.lotteryId)) {
			cfmService = new SfggCfmServiceImpl();
		}else if(LotteryTypeTool.isSfc(paramBean.lotteryId)){
			cfmService = new SfcCfmServiceImpl();
		}else if(LotteryTypeTool.isSsqDlt(paramBean.lotteryId)){
			cfmService = new SsqDltCfmServiceImpl();
		}else if(LotteryTypeTool.isGpc(paramBean.lotteryId)){
			cfmService = new GpcCfmServiceImpl();
		}else if(LotteryTypeTool.isFc3d(paramBean.lotteryId)){
			cfmService = new Fc3dCfmServiceImpl();
		} else if ("104".equals(paramBean.lotteryId)
				|| "204".equals(paramBean.lotteryId)) {
			cfmService = new QlcQxcCfmServiceImpl();
		}
		// Null when no branch matches, so callers must check the result before use.
		return cfmService;
	}
}
