/*
 * Collects the current-term bean of each game in a HashMap keyed by game type and builds the URL
 * that requests all current terms at once. getAllTermInfo returns the live map, not a copy.
 */
package com.garreno.android.data.bet;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.HashMap;

/**
 * @title 所有奖种的当前期结构
 */
public class AllCurrentTermBean extends BaseBean {
    public String	GAMEID	=	"gameId";
    public String	ITEM	=	"item";
    public String   STOPTYPE=   "stopType";
    public String   DESC    =   "desc";
    public String   TITLE   =   "title";
    private HashMap<String,CurrentTermBean> listTermBean = new HashMap<String,CurrentTermBean>();
    public AllCurrentTermBean(){
    	
    }
    public void setAllTermInfo(String gameType,CurrentTermBean termBean){
    	// A repeated gameType replaces the earlier bean.
    	listTermBean.put(gameType, termBean);
    }
    public HashMap<String,CurrentTermBean> getAllTermInfo(){
    	return listTermBean;
    }
	
    //去掉特殊字符串
    public static String removeSpecialChar(String con){
        // Drops every line feed, so "88\n" becomes "88"; a null argument throws
        // NullPointerException.
        return con.replaceAll("\\n","");
    }
    //获取所有奖种当前期数URL
	  public static String getAllCurrentTermURL(){
	      StringBuffer bulletinURL=new StringBuffer();
	      bulletinURL.append(Config.serverURL);
	      bulletinURL.append(Config.listGameissueFileStr);
	      return Tool.getResultUrl(bulletinURL.toString(),Config.reserveParams);
	  }

}
