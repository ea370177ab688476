/*
 * Keeps one CurrentTermBean per game id in a HashMap and exposes public string fields holding key
 * names such as "gameId" and "prizePool". Each setAllTermInfo call stores one term, and
 * getAllTermInfo returns the live map, so callers see later additions and can change its contents.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;

public class AllCurrentTermBean extends BaseBean {

	public String GAMEID = "gameId";
	public String ITEM = "item";
	public String STOPTYPE = "stopType";
	public String DESC = "desc";
	public String TITLE = "title";
	public String PRIZEPOOL = "prizePool";
	public String SMALLICON = "smallIcon";
	public String ICONSTATUS = "iconStatus";
	public String GAMENAME = "name";
	public String LOCATION = "location";
	public String URL = "url";

	private HashMap<String, CurrentTermBean> listTermBean = new HashMap<String, CurrentTermBean>();
	private HashMap<String, CurrentTermBean> listmorelotterybean = new HashMap<String, CurrentTermBean>();
	


	/**
	 * HashMap.put replaces any earlier entry for the same id, so the last term stored for a game
	 * wins.
	 */
	public void setAllTermInfo(String Gameid, CurrentTermBean currentTermBean) {
		this.listTermBean.put(Gameid, currentTermBean);
	}

	public HashMap<String, CurrentTermBean> getAllTermInfo() {
		return listTermBean;
	}
	
	/**
	 * 去掉特殊字符
	 * @param msg
	 * @return
	 */
	public static String removeSpecialChar(String msg){
		// The regex "\\n" matches the newline character, so "a\nb" becomes "ab" while "\r" is
		// kept; a null msg throws NullPointerException.
		return msg.replaceAll("\\n","");
	}

}
