/*
 * Operations each number-picking bet fragment provides: data setup and clearing, omission updates,
 * random picks, bet counting, error text and shake control. BaseLottmatFragment itself implements
 * the delayed clearing and the shake switch.
 */
package com.cysabex.widget.betgpc.baseserver;

import java.util.HashMap;

/**
 * 矩阵玩法公共接口
 *
 */
public interface LottmatServer {

	
	public void delayClearData();// 延时统一清空所有数据

	public void clearAllData();// 清除所有数据，子类共通某些方法使用

	public void initDataList();
	
	public void updateyilou(HashMap<String, String[]> yilouHashMap);

	public void getBetPicked();

	// 前往下注详情
	public void toBetDetail();

	// 获取随机结果
	public void getRandom();

	// 清空某一行
	public void clearSels(int position);

	// 计算注数
	public void countZhuShu();
	
	// 错误提示信息
	public String displayErrorInfo();
	
	// 是否摇一摇随机选号
	public void setNeedToUseShake(boolean isNeed);

}
