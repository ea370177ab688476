/*
 * A plain holder for one lottery's sale and draw state, with every value kept as a string.
 */
package com.cysabex.widget.main.domain.term;

import com.velteren.common.domain.BaseBean;

/**
 * 描述
 * 获取单个彩种的信息实体类
 * 
 *
 */
public class TermLotteryBean extends BaseBean {

	//彩种简称
	public String smallIcon;
	
	public String iconStatus;
	
	//彩种的标题
	public String title;
	
	/**
	 * Sale stop code. DeskCommonTool treats "0" as on sale and stores "1", "2" and "3" as stop
	 * states.
	 */
	public String stopType;
	
	public String result;
	public String desc ;
	//上一开奖期
	public String lastIssueNo;
	//奖池金额
	public String prizePool;
	public String issueNo;
	//开奖时间 结束时间
	public String openTime;
	public String endTime;
}
