/*
 * Collects per-lottery term information keyed by lottery code. setAllTermInfo adds one entry at a
 * time, and getAllTermInfo returns the live map itself rather than a copy. DeskCommonTool receives
 * this bean from its stop-type request and reads the map.
 */
package com.cysabex.widget.main.domain.term;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;

/**
 * 描述
 * 开奖间隔时间信息请求bean
 * 
 *
 */
public class TermListBean extends BaseBean {
	
    public String GAMEID = "gameId";
    public String GAMENAME = "name";
    public String LOCATION = "location";
    public String URL = "url";
	private HashMap<String,TermLotteryBean> listTermBean = new HashMap<String,TermLotteryBean>();
	
	/**
	 * 设置获取到的开奖时间信息
	 * @param code
	 * @param termBean
	 */
	public void setAllTermInfo(String code,TermLotteryBean termBean){
		// A repeated code replaces the earlier bean, so the map holds at most one entry per code.
		listTermBean.put(code, termBean);
	}
	
	/**
	 * 获得开奖时间信息
	 */
    public HashMap<String,TermLotteryBean> getAllTermInfo(){
    	return listTermBean;
    }
}
