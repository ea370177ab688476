/*
 * Holds a paged list of history rows and builds the URL that queries one lottery type over a fixed
 * 90-day window. Rows go in as BulletinBean objects through setItemList. The public strings hold
 * the key names for each row's values.
 */
package com.garreno.android.data.user.query;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class BuyHistorylistBean extends BaseBean {
	
	
	public String issueNo = "issueNo";
	public String content = "content";
	public String winStatus = "winStatus";
	/**
	 * The key for postaxPrize is the string afterTax, not the field's own name.
	 */
	public String postaxPrize = "afterTax";
	private Vector<BulletinBean> itemList =	new Vector<BulletinBean>();
	/**
	 * This appends rather than replaces, so adding one row twice lists it twice. getItemList
	 * returns this same live Vector.
	 */
	public void setItemList(BulletinBean iItem){
		itemList.add(iItem);
	}
	public Vector<BulletinBean> getItemList() {
		 return itemList;
    }
	/**
	 * A non-static inner class, so each row is created from an existing list instance, as list.new
	 * BulletinBean().
	 */
	public class BulletinBean{
		private String issue;
		private String result;
		private String winStatus;
		private String postaxPrize;
		public String getPostaxPrize() {
			return postaxPrize;
		}
		public void setPostaxPrize(String postaxPrize) {
			this.postaxPrize = postaxPrize;
		}
		public String getIssue() {
			return issue;
		}
		public void setIssue(String issue) {
			this.issue = issue;
		}
		public String getWinStatus() {
			return winStatus;
		}
		public void setWinStatus(String winStatus) {
			this.winStatus = winStatus;
		}
	  /**
	   * setIssuse and getIssuse read and write the same issue field as setIssue and getIssue.
	   */
	  public void setIssuse(String iIssuse){
		  issue = iIssuse;	
	  }
	  public String getIssuse (){
		  return issue;
	  }
	  public void setResult(String iResult){
		  result = iResult;
	  }
	  public String getResult(){
		 return  result;
	  }
	}
	/**
	 * 查询某个彩种近90天的分页列表URL
	 *@param iLotteryType 彩种ID
	 **/
	 public static String getBulletinOneTypeListURL(String iLotteryType,
			 int iPN,int iPS,String playtype){
		   StringBuffer bulletinURL = new StringBuffer();
		   bulletinURL.append(Config.serverURL);
		   bulletinURL.append(Config.kuaicaiquerylistStr);
		   bulletinURL.append(Config.GameId);
		   bulletinURL.append(iLotteryType);
		   bulletinURL.append(Config.playType);
		   bulletinURL.append(playtype);
		   bulletinURL.append(Config.pn);
		   // The ints are appended in decimal. With iPN 2 and iPS 10, the tail is the pn prefix,
		   // 2, the ps prefix, 10, then &dateInterval=90.
		   bulletinURL.append(iPN);
		   bulletinURL.append(Config.ps);
		   bulletinURL.append(iPS);
		   bulletinURL.append("&dateInterval=90");
		   return Tool.getResultUrl(bulletinURL.toString(),Config.reserveParams);
	 }
	 
	  
}
