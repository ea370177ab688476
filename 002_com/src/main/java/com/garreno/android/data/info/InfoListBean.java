/*
 * Collects news titles in a Vector, each a NewsTitle with a title and an id, adding one per
 * setNewsTitleList call. Two static overloads build the list request address from Config parts.
 * Both use the same order and differ only in whether a parent id is added at the end.
 */
package com.garreno.android.data.info;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class InfoListBean extends BaseBean{

	public String ITEM="item";
	public String ID="id";
	public String TITLE="title";
	public class NewsTitle{
		private String title;
		private String id;
		public void setTitle(String iTitle){
			title=iTitle;
		}
		public String getTitle(){
			return title;
		}
		public void setId(String iId){
			id=iId;
		}
		public String getId(){
			return id;
		}
	}
	private Vector <NewsTitle> newsTitleList;
	
	public InfoListBean(){
		newsTitleList=new Vector<NewsTitle>();
	}
	
	/**
	 * Each call appends an entry, and this class has no method to clear or replace the list.
	 */
	public void setNewsTitleList(NewsTitle iNewsTitle){
		newsTitleList.add(iNewsTitle);
	}
	
	public Vector<NewsTitle> getNewsTitleList(){
		return newsTitleList;
	}
	/**
	 * 资讯标题链接
	 * @param iNewsType    资讯类型
	 * @param iPN    当前页
	 * @param iPS    每页条目数
	 * @param iParent   父类id
	 * @return
	 */
	public static String getNewsTitleInfo(String iNewsType,int iPN,int iPS,String iParent){
		// For example, type 5, page 2, size 10 and parent 7 give serverURL, newsListFileStr, type,
		// 5, pn, 2, ps, 10, parent, 7, joined in that order. The ints are appended as decimal
		// text.
		StringBuffer newsTitleURL=new StringBuffer();
		newsTitleURL.append(Config.serverURL);
		newsTitleURL.append(Config.newsListFileStr);
		newsTitleURL.append(Config.type);
		newsTitleURL.append(iNewsType);
		newsTitleURL.append(Config.pn);
		newsTitleURL.append(iPN);
		newsTitleURL.append(Config.ps);
		newsTitleURL.append(iPS);
		newsTitleURL.append(Config.parent);
		newsTitleURL.append(iParent);
		return Tool.getResultUrl(newsTitleURL.toString(),Config.reserveParams);
	}
	
	/**
	 * 资讯标题链接
	 * @param iNewsType    资讯类型
	 * @param iPN    当前页
	 * @param iPS    每页条目数
	 * @return
	 */
	public static String getNewsTitleInfo(String iNewsType,int iPN,int iPS){
		// This matches the four-argument form but stops after the page size, so no parent part
		// appears.
		StringBuffer newsTitleURL=new StringBuffer();
		newsTitleURL.append(Config.serverURL);
		newsTitleURL.append(Config.newsListFileStr);
		newsTitleURL.append(Config.type);
		newsTitleURL.append(iNewsType);
		newsTitleURL.append(Config.pn);
		newsTitleURL.append(iPN);
		newsTitleURL.append(Config.ps);
		newsTitleURL.append(iPS);
		
		return Tool.getResultUrl(newsTitleURL.toString(),Config.reserveParams);
	}
	
}
