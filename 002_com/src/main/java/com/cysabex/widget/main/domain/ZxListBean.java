/*
 * Holds one page of a news list: the total page count, the current page number and the ZxBean
 * entries. Entries are added either one at a time through setNewsTitleList or all at once through
 * setList. The two getZxListUrl overloads build the cmsnews.do request, one with only the column
 * id and one that also adds paging, and both pass the argument 2 to HttpParamTool.getResultUrl,
 * where the other beans here pass 3.
 */
package com.cysabex.widget.main.domain;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

/**
 * 资讯列表
 */
public class ZxListBean extends  BaseBean {
	 public int tp;     //总页数
	 public int pn;       //当前页码
	 /**
	  * Starts as an empty list so setNewsTitleList can append without a null check; setList
	  * replaces it with whatever list it is given.
	  */
	 public ArrayList<ZxBean> list = new ArrayList<ZxBean>();

	public ArrayList<ZxBean> getList(){
		 return list;	 }
	public void setList(ArrayList<ZxBean> list) {
		 this.list = list;	 }
	/**
	 * Appends one entry to the current list rather than replacing it.
	 */
	public  void setNewsTitleList(ZxBean newsTitle){
		 list.add(newsTitle);	 }

	/**
	 * Inner non-static class, so each entry needs an enclosing ZxListBean.
	 */
	public class ZxBean extends BaseBean {
		public String id;//id
		public String gameId;//游戏Id
		public String title;//标题
		public String content;//内容
		public String typeId;//栏目Id
		public String createDate;//发布时间
		public String newType;//显示样式
		public String getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getGameId() {
			return gameId;
		}
		public String getContent() {
			return content;
		}
		 public String getTypeId() {
			return typeId;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getNewType() {
			return newType;
		}
		public void setGameId(String gameId) {
			this.gameId = gameId;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public void setNewType(String newType) {
			this.newType = newType;
		}
		public void setId(String id) {
		this.id = id;	}

		public void setTitle(String title) {
			this.title = title;	 }

	 }
  /**
   * String concatenation turns a null type into the text "null" in the query.
   */
  public static String getZxListUrl(String type) {
		StringBuffer newsTitleURL = new StringBuffer();
	    newsTitleURL.append(AcpConfig.S_serverURL);
		newsTitleURL.append("/info/cmsnews.do?");
	    newsTitleURL.append("&typeId="+type);
		return HttpParamTool.getResultUrl(newsTitleURL.toString(),2);
	}
  /**
   * With pn=1, ps=20 and typeId "5", the string before getResultUrl is server +
   * "/info/cmsnews.do?&pn=1&ps=20&typeId=5".
   */
  public static String getZxListUrl(int pn, int ps,String typeId) {
		StringBuffer newsTitleURL = new StringBuffer();
		newsTitleURL.append(AcpConfig.S_serverURL);
		newsTitleURL.append("/info/cmsnews.do?");
		newsTitleURL.append("&pn=");
		newsTitleURL.append(pn);
		newsTitleURL.append("&ps=");
		newsTitleURL.append(ps);
		newsTitleURL.append("&typeId="+typeId);

		return HttpParamTool.getResultUrl(newsTitleURL.toString(),2);
	}

}
