/*
 * Holds a list of activity entries and builds the address used to request them. Each entry is an
 * ActBean, and setActTitleList adds one to the shared Vector. getActInfoURL is a static helper
 * that joins Config parts and the given type, then passes the result to Tool.getResultUrl.
 */
package com.garreno.android.data.info;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class ActsBeanList extends BaseBean{
	public String ITEM="item";
	public String id="id";
	public String title="title";
	public String typeName="typeName";
	
	
	/**
	 * ActBean is a non-static inner class, so each new entry needs an enclosing instance, as in
	 * list.new ActBean().
	 */
	public class ActBean{
		private String id;
		private String title;
		private String typeName;
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTypeName() {
			return typeName;
		}
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}
	private Vector<ActBean> actTitleList;	
		
	public ActsBeanList(){
		actTitleList=new Vector<ActBean>();
	}
	
	public Vector<ActBean> getActTitleList() {
		return actTitleList;
	}
	/**
	 * This appends rather than replaces, so calling it twice leaves two entries in the list.
	 */
	public void setActTitleList(ActBean actsBeant) {
		actTitleList.add(actsBeant);
	}
	/**
	 * 活动列表链接
	 * @param newsType    活动类型
	 * @return
	 */
	public static String getActInfoURL(String newsType){
		StringBuffer newsTitleURL=new StringBuffer();
		newsTitleURL.append(Config.serverURL);
		newsTitleURL.append(Config.activitylist);
		newsTitleURL.append(Config.type);
		newsTitleURL.append(newsType);
		return Tool.getResultUrl(newsTitleURL.toString(),Config.reserveParams);
	}
}
