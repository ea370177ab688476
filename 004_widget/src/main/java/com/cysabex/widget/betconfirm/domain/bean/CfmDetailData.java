package com.cysabex.widget.betconfirm.domain.bean;

/**
 * 投注方案详细信息数据
 */

public class CfmDetailData {
	/**
	 * Every count and amount defaults to 0 and every string to empty, so an unfilled instance
	 * reads as zero.
	 */
	public int selCount = 0;//选择场数
	public int danCount = 0;//胆码场数
	public int betZhushu = 0;//投注注数
	public int betMoney = 0;//投注金额
	public String betContent = "";//投注内容
	public int totalZhui = 0;//总追期
	public int totalBei = 0;//总追倍
	public int maxJj = 0;//最高奖金
	public String betZhuiContent = "";//追号内容
	public int minYlRate = 0;//最低盈利率
	public int betMoneyShow = 0;//投注金额
}
