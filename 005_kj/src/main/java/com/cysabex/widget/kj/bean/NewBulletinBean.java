/*
 * Holds a list of draw-announcement rows plus an optional page descriptor. Rows are appended with
 * setItemList and read from the same public list. BulletinItem and ListPageItem are static nested
 * classes, so unlike the other beans they can be created without an enclosing instance. Most state
 * is held in public fields, with accessors as a second route to the same values.
 */
package com.cysabex.widget.kj.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖公告
 *
 */
public class NewBulletinBean extends BaseBean {

	public List<BulletinItem> list = new ArrayList<BulletinItem>();
	/**
	 * Null until assigned. Its own list is a separate field from list above, and nothing here
	 * copies one into the other.
	 */
	public ListPageItem kgListPage;

	/**
	 * Appends rather than replaces; getItemList returns the same public list.
	 */
	public void setItemList(BulletinItem iItem) {
		this.list.add(iItem);
	}

	public List<BulletinItem> getItemList() {
		return list;
	}

	/**
	 * The accessor names differ from the fields: getId and setId use gameId, getIssue and setIssue
	 * use issueNo, and getLuckyBlueBall and setLuckyBlueBall use luckball.
	 */
	public static class BulletinItem extends BaseBean {
		public String gameId;
		//胜负彩,任选九场,胜负过关,北京单场,THREE,SEVEN,大乐透
		public String gameName;
		public String issueNo;
		//期数,例如,:17081,
		public String openTime;
		//开奖时间格式:2014-04-25
		public String result;
		//有玩法，返回号码，如：10,04,11,02,03 无玩法，返回开奖时间，如：2014年11月09日
		public String luckball;
		//有蓝球(944A4B1)，无蓝球则此 json 不带这个键值对
		public String opentype;
		//开奖类型1:开奖结果;0:获奖结果,固定1
		public String testResult;
		//固定为空
		public String resultDesc;
		//是否排列玩法，"1"表示排列，否则非排列
		
		public String getLuckyBlueBall() {
			return luckball;
		}
		public void setLuckyBlueBall(String luckyBlueBall) {
			this.luckball = luckyBlueBall;
		}
		public String getOpenTime() {
			return openTime;
		}
		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}
		public void setId(String iId){
			this.gameId = iId;
		}
		
		public String getId(){
			return this.gameId;
		}
		
		public void setIssue(String iIssuse){
			this.issueNo = iIssuse;
		}
		
		public String getIssue(){
			return this.issueNo;
		}
		
		public void setResult(String iResult){
			this.result = iResult;
		}
		
		public String getResult(){
			return this.result;
		}
	}
	
	/**
	 * Plain holder: the int fields default to 0 and list stays null until assigned, with no check
	 * that pageNo falls within totalPage.
	 */
	public static class ListPageItem extends BaseBean { 
		public List<BulletinItem> list;
		public int pageNo;
		public int pageSize;
		public int totalPage;
	}
}
