/*
 * Collects draw-result items in a Vector, one BulletinBean per setItemList call, with public
 * string fields naming the key for each item property. BulletinBean is an inner, non-static class,
 * so each one is created through an enclosing instance, as in list.new BulletinBean(), and holds a
 * reference to it.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 开奖结果BEAN
 */
public class BulletinListBean extends BaseBean {

	/**
	 * These key names are instance fields, neither static nor final, so they are read through an
	 * object and can be reassigned.
	 */
	public String ITEM  = "item";
	
	public String ID = "id";
	
	public String ISSUE = "issue";
	
	public String RESULT = "result";
	
	public String OPENTIME="openTime";
	
	public String LUCKY_BLUE_BALL="luckball";
	
	public String TESTRESULT = "testresult";
	
	public String OPENTYPE = "opentype";
	
	
	
	/**
	 * 列表
	 */
	private Vector<BulletinBean> itemList = new Vector<BulletinBean>();
	
	/**
	 * Appends rather than replaces, so each call adds one item and duplicates are kept in order.
	 */
	public void setItemList(BulletinBean iItem) {
		itemList.add(iItem);
	}
	/**
	 * Returns the bean's own Vector, so changes made by the caller show in this bean.
	 */
	public Vector<BulletinBean> getItemList() {
		return itemList;
	}
	
	/**
	 * 单个item 
	 */
	public class BulletinBean extends BaseBean {
	
		
		/**
		 * 开奖ID
		 */
		private String id;
		
		/**
		 * 当前期
		 */
		private String issue;
		
		/**
		 * 开奖结果
		 */
		private String result;
		
		private String openTime;
		
		private String luckyBlueBall;

		private String testresult;
		
		private String opentype;

		
		
		public String getTestresult() {
			return testresult;
		}
		public void setTestresult(String testresult) {
			this.testresult = testresult;
		}
		public String getOpentype() {
			return opentype;
		}
		public void setOpentype(String opentype) {
			this.opentype = opentype;
		}
		/**
		 * @return the luckyBlueBall
		 */
		public String getLuckyBlueBall() {
			return luckyBlueBall;
		}
		/**
		 * @param luckyBlueBall the luckyBlueBall to set
		 */
		public void setLuckyBlueBall(String luckyBlueBall) {
			this.luckyBlueBall = luckyBlueBall;
		}
		/**
		 * @return the openTime
		 */
		public String getOpenTime() {
			return openTime;
		}
		/**
		 * @param openTime the openTime to set
		 */
		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}
		/**
		 * 设置开奖ID
		 * @param iId
		 */
		public void setId(String iId) {
			id=iId;
		}
		/**
		 * 返回开奖ID
		 * @return id
		 */
		public String getId() {
			return id;
		}
		/**
		 * 设置期号
		 * @param iIssuse
		 */
		public void setIssuse(String iIssuse) {
			// The value goes into the issue field; the accessor pair is named setIssuse and
			// getIssuse.
			issue=iIssuse;
		}
		/**
		 * 返回期号
		 * @return issue
		 */
		public String getIssuse() {
			return issue;
		}
		/**
		 * 设置开奖结果
		 * @param iResult
		 */
		public void setResult(String iResult) {
			result=iResult;
		}
		/**
		 * 返回开奖结果
		 * @return result
		 */
		public String getResult() {
			return result;
		}
	}
}
