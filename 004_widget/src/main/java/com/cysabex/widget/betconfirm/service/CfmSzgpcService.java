/*
 * Base for number-lottery confirm services: subclasses must supply getJxOne for one random bet,
 * and getShowList returns null unless overridden.
 */
package com.cysabex.widget.betconfirm.service;

import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.ParamBean;

import java.util.ArrayList;

/**
 * Description:数字彩投注服务抽象类
 */
public abstract class CfmSzgpcService implements CfmLotteryService {
	
	/**
	 * 根据投注信息实体生成投注信息的数字数组
	 * @param itemBean
	 * @return
	 */
	public ArrayList<int[]> getShowList(SzcBetItemBean itemBean) {
		return null;
	} ;
	
	/**
	 * 获取机选一注的投注对象
	 * @param paramBean
	 * @return
	 */
	public abstract SzcBetItemBean getJxOne(ParamBean paramBean) ;
	  
	
}
