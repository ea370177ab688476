/*
 * Holds a paged list of result entries, each an id, issue and result string, and builds the
 * request URLs for such lists. Entries are appended through setItemList and read back through
 * getItemList, which returns the same Vector object. Three static methods each join Config path
 * and parameter strings with their arguments, then return the output of Tool.getResultUrl.
 */
package com.garreno.android.data.kjgg;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class BulletinListBean extends BaseBean {
	
	public String ITEM = "item";
	public String ID = "id";
	public String ISSUE = "issue";//期号
	public String RESULT = "result";//结果
	
	/**
	 * Created eagerly, so it is never null. Entries keep insertion order.
	 */
	private Vector<BulletinBean> itemList = new Vector<BulletinBean>();
	
	public BulletinListBean() {
		
	}
	
	/**
	 * Despite its name, this appends one entry rather than replacing the list. Calling it twice
	 * with the same bean stores that bean twice.
	 */
	public void setItemList(BulletinBean iItem) {
		
		itemList.add(iItem);
	}
	
	public Vector<BulletinBean> getItemList() {
		
		return itemList;
	}
	
	public class BulletinBean {
		
		private String id;
		private String issue;
		private String result;
		
		public BulletinBean() {
			
		}
		
		public void setId(String iId) {
			
			id = iId;
		}
		
		public String getId() {
			
			return id;
		}
		
		/**
		 * The setIssuse/getIssuse pair reads and writes the issue field.
		 */
		public void setIssuse(String iIssuse) {
			
			issue = iIssuse;
		}
		
		public String getIssuse() {
			
			return issue;
		}
		
		public void setResult(String iResult) {
			
			result = iResult;
		}
		
		public String getResult() {
			
			return result;
		}
	}
	
	/**
	 * 开奖公告列表
	 * 
	 * @param iLotteryType	彩票类型ID
	 * @param iPN	页码
	 * @param iPS	页面大小
	 * 
	 * @return	返回查询URL
	 */
	public static String getBulletinOneTypeListURL(String iLotteryType,int iPN, int iPS) {
		
		// The page number and page size are appended as decimal text. For example, iPN 1 and iPS
		// 20 add pn+"1"+ps+"20".
		StringBuffer bulletinURL = new StringBuffer();
		
		bulletinURL.append(Config.serverURL);
		bulletinURL.append(Config.openFileStr);
		bulletinURL.append(Config.GameId);
		bulletinURL.append(iLotteryType);
		bulletinURL.append(Config.pn);
		bulletinURL.append(iPN);
		bulletinURL.append(Config.ps);
		bulletinURL.append(iPS);
		
		return Tool.getResultUrl(bulletinURL.toString(), Config.reserveParams);
	}
	
	/**
	 * 北京单场开奖公告列表
	 * 
	 * @param iLotteryType	彩票类型ID
	 * @param issueNo	期号
	 * @param iPN	页码
	 * @param iPS	页面大小
	 * 
	 * @return	返回查询URL
	 */
	public static String getBulletinBjdcListURL(String iLotteryType, String issueNo, int iPN, int iPS) {
		
		StringBuffer bulletinURL = new StringBuffer();
		
		bulletinURL.append(Config.serverURL);
		bulletinURL.append(Config.openFileStr);
		bulletinURL.append(Config.GameId);
		bulletinURL.append(iLotteryType);
		// Same as getBulletinOneTypeListURL, except the issue number is inserted between the
		// lottery type and the paging values.
		bulletinURL.append(Config.issueNo);
		bulletinURL.append(issueNo);
		bulletinURL.append(Config.pn);
		bulletinURL.append(iPN);
		bulletinURL.append(Config.ps);
		bulletinURL.append(iPS);
		
		return Tool.getResultUrl(bulletinURL.toString(), Config.reserveParams);
	}
	
	/**
	 * 开奖公告列表链接地址
	 * 
	 * @return	返回查询URL
	 */
	public static String getBulletinURL(String iLotteryType, int iPN, int iPS) {
		
		// Builds from lastOpenStr, sessionId, GameIds and the lottery type only. No paging values
		// are appended.
		StringBuffer bulletinURL = new StringBuffer();
		
		bulletinURL.append(Config.serverURL);
		bulletinURL.append(Config.lastOpenStr);
		bulletinURL.append(Config.sessionId);
		bulletinURL.append(Config.GameIds);
		bulletinURL.append(iLotteryType);
		
		return Tool.getResultUrl(bulletinURL.toString(), Config.reserveParams);
	}
}
