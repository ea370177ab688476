/*
 * One selected match, with its teams, the chosen result and key, odds, numbering, handicap and
 * optimization label. BonusItem multiplies the selSp values together.
 */
package com.cysabex.widget.betconfirm.domain.bean;

import com.velteren.common.util.StringTool;

/**
 * 赛事信息bean
 */
public class MacthItem {
	/**
	 * 主队
	 */
	public String homeName;
	/**
	 * 客队
	 */
	public String guestName;
	/**
	 * 选择结果 如：胜
	 */
	public String selName;
	/**
	 * 选择项 如：3,1,0
	 */
	public String selKey;
	/**
	 * 选择赔率
	 */
	public float selSp = 0.00f;
	/**
	 * 次序号
	 */
	public String timeMatchNo;
	/**
	 * 赛事编号
	 */
	public String matchNo;
	/**
	 * 让球
	 */
	public String rq;
	/**
	 * 平均奖金优化名称,例如：主投
	 */
	public String jjyhName;

	public MacthItem(String homeName, String guestName, String selName,
			String selKey, String selSp, String timeMatchNo, String matchNo,
			String rq, String jjyhName) {
		super();
		this.homeName = homeName;
		this.guestName = guestName;
		this.selName = selName;
		this.selKey = selKey;
		this.timeMatchNo = timeMatchNo;
		this.matchNo = matchNo;
		this.rq = rq;
		this.jjyhName = jjyhName;
		// Odds stay 0 when StringTool.isNotNull fails, and Float.parseFloat throws
		// NumberFormatException on non-numeric text.
		if (StringTool.isNotNull(selSp)) {
			this.selSp = Float.parseFloat(selSp);
		}
	}

}
