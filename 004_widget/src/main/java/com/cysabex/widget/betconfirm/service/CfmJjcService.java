package com.cysabex.widget.betconfirm.service;

import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.common.domain.ParamBean;

import java.util.HashMap;

/**
 * Description:竞技彩投注服务抽象类
 */
public abstract class CfmJjcService implements CfmLotteryService {

	/**
	 * Subclasses fill this only while it is empty. It is never cleared, so it keeps the names of
	 * the first play type looked up on this instance.
	 */
	public HashMap<String, String> spkeyNameMap = new HashMap<String, String>();//spKey和说明名称的map
	
	/**
	 * 根据投注信息中投注项的sp值key获取sp值key的说明
	 * @param paramBean
	 * @param spKey 投注编码或sp键值
	 * @param rq 让球数
	 * @return
	 */
	public String getSpKeyName(ParamBean paramBean, String spKey, String rq){
		// The default has no names and returns null. Subclasses override it.
		return null;
	}
	
	/**
	 * 根据编号获取玩法名称
	 * @param paramBean
	 * @return
	 */
	public abstract String getPlayTypeName(ParamBean paramBean);

	/**
	 * 根据玩法编号获取最小投注场数
	 * @param paramBean
	 * @return
	 */
	public abstract int getMinBetCount(ParamBean paramBean) ;
	/**
	 * 获取每场投注项目名称
	 * @param paramBean
	 * @param itemBean
	 * @param type
	 * @return
	 */
	public abstract String getSelItemNames(ParamBean paramBean, JcBetItemBean itemBean, int type);
	
}
