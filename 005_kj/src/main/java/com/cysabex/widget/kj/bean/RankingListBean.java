/*
 * Holds one ranking-list response and builds the URL that requests it. The response is a list of
 * RankingBean rows plus a set of top-level fields with the same names. Rows are created through an
 * outer instance, filled by their setters and appended with setItemList. Nothing here copies row
 * values into the top-level fields or the other way round. The static getRankingListURL joins the
 * server address, the ranking path and seven query parameters in a fixed order, then passes the
 * string to HttpParamTool.
 */
package com.cysabex.widget.kj.bean;

import com.cysabex.widget.kj.tool.KJConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class RankingListBean extends BaseBean{
	// 返回结果
	public String ITEM = "item";
	/**
	 * Element names are declared as non-static public fields, so reading them needs an instance of
	 * this bean.
	 */
	public String ACCOUNT = "account";
	public String AMOUNT = "amount";
	public String PRETAXPRIZE = "pretaxprize";
	public String PRIZEPLANCNT = "prizeplancnt";
	public String WINPRIZE = "winprize";
	public String HBL = "hbl";
	
	/**
	 * Top-level values start as empty strings, while the same-named fields of each RankingBean
	 * stay null until they are set.
	 */
	private String account = "";//用户账号
	private String amount = "";
	private String  pretaxprize= ""; //税前奖金
	private String  prizeplancnt= ""; //方案张数
	private String winprize = "";
	private String hbl = "";
	
	/**
	 * Each fragment after the first carries its own leading ampersand, so the fragments can be
	 * appended one after another.
	 */
	private static final String gameIdStr = "gameId=";
	private static final String timeSlotStr = "&timeSlot=";
	private static final String sortTypeStr = "&sortStyle=";
	private static final String rankTypeStr = "&rankType=";
	private static final String totalOrBigStr = "&totalOrBig=";
	private static final String InterfaceStr = "/support/ranking.do?";

	/**
	 * The list keeps rows in the order they arrive and is never cleared here, so reusing one bean
	 * for a second response appends to the old rows.
	 */
	private Vector<RankingBean> itemList = new Vector<RankingBean>();
	
	/**
	 * Despite the setter name, this adds one row to the end of the list instead of replacing it.
	 */
	public void setItemList(RankingBean iItem) {
		itemList.add(iItem);
	}

	public Vector<RankingBean> getItemList() {
		return itemList;
	}
	/**
	 * Non-static inner class, so each row must be created as outerBean.new RankingBean() and keeps
	 * a reference to its list bean.
	 */
	public class RankingBean{
		private String account;
		private String amount;
		private String  pretaxprize;//税前奖金
		private String  prizeplancnt; //方案张数
		private String winprize;//奖金
		private String hbl;//回报率
		
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getPretaxprize() {
			return pretaxprize;
		}
		public void setPretaxprize(String pretaxprize) {
			this.pretaxprize = pretaxprize;
		}
		public String getPrizeplancnt() {
			return prizeplancnt;
		}
		public void setPrizeplancnt(String prizeplancnt) {
			this.prizeplancnt = prizeplancnt;
		}
		public String getWinprize() {
			return winprize;
		}
		public void setWinprize(String winprize) {
			this.winprize = winprize;
		}
		public String getAccount() {
			return account;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		public String getHbl() {
			return hbl;
		}
		public void setHbl(String prize) {
			this.hbl = prize;
		}
		
		
	}
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getPretaxprize() {
		return pretaxprize;
	}
	public void setPretaxprize(String pretaxprize) {
		this.pretaxprize = pretaxprize;
	}
	public String getPrizeplancnt() {
		return prizeplancnt;
	}
	public void setPrizeplancnt(String prizeplancnt) {
		this.prizeplancnt = prizeplancnt;
	}
	public String getWinprize() {
		return winprize;
	}
	public void setWinprize(String winprize) {
		this.winprize = winprize;
	}
	public String getHbl() {
		return hbl;
	}
	public void setHbl(String hbl) {
		this.hbl = hbl;
	}

	/**
	 * 获取排行榜请求地址
	 * @param gameId
	 * 		彩种类型
	 * @param pn
	 * 		页码
	 * @param ps
	 * 		每页条数
	 * @return
	 * 		请求地址
	 */
	public static String getRankingListURL(String gameId,
			int timeSlot, int sortStyle,int rankType,int totalOrBig,
			int pn, int ps) {
		StringBuffer bulletinURL = new StringBuffer();
		bulletinURL.append(AcpConfig.S_serverURL);
		bulletinURL.append(InterfaceStr);
		
		bulletinURL.append(gameIdStr);
		bulletinURL.append(gameId);
		bulletinURL.append(timeSlotStr);
		bulletinURL.append(timeSlot);
		bulletinURL.append(sortTypeStr);
		bulletinURL.append(sortStyle);
		bulletinURL.append(rankTypeStr);
		bulletinURL.append(rankType);
		bulletinURL.append(totalOrBigStr);
		bulletinURL.append(totalOrBig);
		// Example: gameId "10", timeSlot 1, sortStyle 2, rankType 0, totalOrBig 1, pn 1, ps 20
		// builds S_serverURL +
		// "/support/ranking.do?gameId=10&timeSlot=1&sortStyle=2&rankType=0&totalOrBig=1&pn=1&ps=20".
		bulletinURL.append("&pn=");
		bulletinURL.append(pn);
		bulletinURL.append("&ps=");
		bulletinURL.append(ps);
		// The assembled string and KJConfig.reserveParams go to getResultUrl, and its return value
		// is returned unchanged.
		return HttpParamTool.getResultUrl(
				bulletinURL.toString(), KJConfig.reserveParams);
	}

}
