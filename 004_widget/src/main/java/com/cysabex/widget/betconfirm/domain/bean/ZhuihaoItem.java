/*
 * One row of a chase plan: term, multiplier, this term's stake, cumulative stake, profit and rate,
 * plus two flags.
 */
package com.cysabex.widget.betconfirm.domain.bean;

/**
 * 追号项
 */
public class ZhuihaoItem {
	public String term;// 期号
	public int bei = 0;// 倍数
	public int curMoney = 0;// 投注金额
	public int totalMoney = 0;// 累计投入
	public int curYl = 0;// 该期盈利
	public int curYlRate = 0;// 盈利率
	public boolean unUpdate = false;// 更新预计
	public boolean isFocus = false;// 是否被选中
	public String returnMsg;

	/**
	 * Leaves numbers at zero, flags false and strings null.
	 */
	public ZhuihaoItem() {

	}

	public ZhuihaoItem(String term, int bei, int curMoney, int totalMoney,
			int curYl, int curYlRate) {
		super();
		this.term = term;
		this.bei = bei;
		this.curMoney = curMoney;
		this.totalMoney = totalMoney;
		this.curYl = curYl;
		this.curYlRate = curYlRate;
	}

}
