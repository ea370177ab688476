package com.cysabex.widget.betconfirm.domain.bean;

/**
 * Defaults apply until overwritten: zhuiCount 10, startBei 1, ylRate 30, maxBei 99, maxZhui 100.
 */
public class ZhuihaoYlParam {
	public int money = 0;//方案最小投注金额
	public int minPrize = 0;//方案奖金
	public int ylType = 0;//盈利计算方式（0：单倍投入， 1：累计投入）	
	public int ylRate = 30;//要求盈利率（0~100）
	public int ylMoney = 30;//要求盈利金额
	public int ylPreTerm = 5;//当日内追N次奖
	public int ylBegin = 50;//开始积累盈利（下降为0时）
	public int ylEnd = 20;//积累盈利使其涨回N
	public int startBei = 1;//设定首次追号倍数
	public int zhuiCount = 10;//设定追号期数
	public String ting = "-9";//停追条件
	public boolean isShowYl = false;
	public String startTerm;//开始追号期
	public int maxBei = 99;
	public int maxZhui = 100;
	public boolean isFirstZhuihao = false;// 第一次追号
}
