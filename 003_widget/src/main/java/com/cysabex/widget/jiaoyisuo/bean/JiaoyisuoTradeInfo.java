/*
 * Exchange detail payload for one quiz race: its options, the buy and sell order books, the
 * average-price trend, the member's current holding, the trader count and whether the match has
 * started.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class JiaoyisuoTradeInfo extends BaseBean {
	
	public JiaoyisuoQuizRaceBean quizRace;				// 竞猜题目
	public ArrayList<JiaoyisyoTradeOptBean> tradeOptList;		// 竟买赛事选项列表
	public ArrayList<JiaoyisuoTradeTapeBean> buyTradeTapeList;	// 买单列表
	public ArrayList<JiaoyisuoTradeTapeBean> sellTradeTapeList;	// 卖单列表
	public ArrayList<JiaoyisuoAvgPriceBean> avgPriceList;		// 均价走势列表
	public JiaoyisuoMemberInventoryBean memberInventory;		// 会员现存
	public Integer totalUserCur;								// 总交易人数
	public boolean isMatchStarted;								// 是否开赛 true开赛 false未开赛
}
