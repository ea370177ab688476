package com.velteren.common.domain;

import java.io.Serializable;

/**
 * 页面间传递的彩种参数
 */
public class ParamBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String lotteryId;
	public String playType;
	public String term;
	public boolean isDanGuan;
	/** 来源：1 表示从投注记录再次投注 */
	public int fromType;
	public String content;
	public String passType;
	public String zhuijia;
	public int bei;
	public int zhu;
	public int money;
	public int matchCount;
	public int danCount;
	public int hmType;
	public int gpcType;
	public int gpcTermType;
	public int gpcMaxTerm;
	public int betItemListIndex;

	public ParamBean() {
	}

	public ParamBean(String lotteryId, String playType) {
		this.lotteryId = lotteryId;
		this.playType = playType;
	}

	public ParamBean(String lotteryId, String playType, String term, boolean isDanGuan) {
		this(lotteryId, playType);
		this.term = term;
		this.isDanGuan = isDanGuan;
	}
}
