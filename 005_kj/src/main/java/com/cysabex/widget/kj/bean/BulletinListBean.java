/*
 * Collects draw-list rows (id, issue, result, open time, lucky ball) in insertion order and
 * provides three static builders for request URLs. The builders are a paged list for one lottery
 * type, the same paged list narrowed to one issue, and a latest-draw summary with no paging. The
 * public key-name strings beside the rows are instance fields. Rows are BulletinBean objects,
 * which must be created through an enclosing bean instance.
 */
package com.cysabex.widget.kj.bean;

import com.cysabex.widget.kj.tool.KJConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class BulletinListBean extends BaseBean {
	public String ITEM = "item";
	public String ID = "id";
	public String ISSUE = "issue";
	public String RESULT = "result";
	public String OPEN_TIME = "openTime";
	public String LUCKY_BLUE_BALL = "luckball";	
	
	/**
	 * Created in the constructor and never reassigned, so it is never null.
	 */
	private Vector<BulletinBean> itemList;
	public BulletinListBean(){
		itemList = new Vector<BulletinBean>();
	}
	
	/**
	 * Despite its name, this appends one row; repeated calls grow the list, and the same item can
	 * be stored more than once.
	 */
	public void setItemList(BulletinBean iItem){
		this.itemList.add(iItem);
	}
	
	/**
	 * Returns the live Vector, not a copy.
	 */
	public Vector<BulletinBean> getItemList(){
		return itemList;
	}
	
	/**
	 * Non-static inner class, created as list.new BulletinBean(); unset fields stay null.
	 */
	public class BulletinBean{
		private String id;
		private String issue;
		private String result;		
		private String openTime;
		private String luckyBlueBall;	
		
		public String getLuckyBlueBall() {
			return luckyBlueBall;
		}
		public void setLuckyBlueBall(String luckyBlueBall) {
			this.luckyBlueBall = luckyBlueBall;
		}
		public String getOpenTime() {
			return openTime;
		}
		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}
		public void setId(String iId){
			this.id = iId;
		}
		
		public String getId(){
			return this.id;
		}
		
		public void setIssue(String iIssuse){
			this.issue = iIssuse;
		}
		
		public String getIssue(){
			return this.issue;
		}
		
		public void setResult(String iResult){
			this.result = iResult;
		}
		
		public String getResult(){
			return this.result;
		}
	}
	
	/**
	 * Each of the three URL builders uses its own local StringBuilder, so no
	 * text carries over from a previous URL or another call.
	 */
	// 服务器接口地址
	public static String getBulletinOneTypeListURL(String iLotteryType, int iPN, int iPS){
		StringBuilder requestUrl = new StringBuilder();
		requestUrl.append(AcpConfig.S_serverURL);
		requestUrl.append(KJConfig.openFileStr);
		requestUrl.append(KJConfig.GameId);
		requestUrl.append(iLotteryType);
		requestUrl.append("&pn=");
		requestUrl.append(iPN);
		requestUrl.append("&ps=");
		requestUrl.append(iPS);
		// 返回
		return HttpParamTool.getResultUrl(requestUrl.toString(),
				KJConfig.reserveParams);
	}

	// 北京单场服务器接口地址
	public static String getBulletinBjdcListURL(String iLotteryType, String issueNo, int iPN, int iPS) {
		StringBuilder requestUrl = new StringBuilder();
		requestUrl.append(AcpConfig.S_serverURL);
		requestUrl.append(KJConfig.openFileStr);
		requestUrl.append(KJConfig.GameId);
		requestUrl.append(iLotteryType);
		requestUrl.append(KJConfig.issueNo);
		requestUrl.append(issueNo);
		requestUrl.append("&pn=");
		requestUrl.append(iPN);
		requestUrl.append("&ps=");
		requestUrl.append(iPS);
		// 返回
		return HttpParamTool.getResultUrl(requestUrl.toString(),
				KJConfig.reserveParams);
	}

	// 信息概括接口地址
	public static String getBulletinURL(String iLotteryType){
		StringBuilder requestUrl = new StringBuilder();
		requestUrl.append(AcpConfig.S_serverURL);
		requestUrl.append(KJConfig.lastOpenStr);
		requestUrl.append(KJConfig.GameIds);
		requestUrl.append(iLotteryType);
		// 返回
		return HttpParamTool.getResultUrl(requestUrl.toString(),
				KJConfig.reserveParams);
	}
}
