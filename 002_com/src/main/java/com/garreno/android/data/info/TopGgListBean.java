/*
 * Holds top announcement entries in a Vector that setNewsTitleList appends to. Each entry is a
 * NewsTitle with a title, content, picture URL, action URL, action type and picture size. Two
 * static overloads build request addresses. The four-argument one uses the news list path with
 * type, page, size and parent. The three-argument one uses the top announcement path and the
 * screen size.
 */
package com.garreno.android.data.info;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class TopGgListBean extends BaseBean{

	public String ITEM="item";
	public String TITLE="title";
	public String content="content";
    public String pigUrl="pigUrl";
    public String actionUrl="actionUrl";
    /**
     * The key string held here is reponseType, not actionType.
     */
    public String actionType="reponseType";
	/**
	 * Unlike the other properties, pigsize has no matching key string among the outer fields.
	 */
	public class NewsTitle{
		private String title;
	    private String pigurl;
	    private String actionurl;
	    private String actiontype;
	    private String content;
	    private String pigsize;
		public String getActiontype() {
			return actiontype;
		}
		public void setActiontype(String actiontype) {
			this.actiontype = actiontype;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getPigurl() {
			return pigurl;
		}
		public void setPigurl(String pigurl) {
			this.pigurl = pigurl;
		}
		/**
		 * @return the actionurl
		 */
		public String getActionurl() {
			return actionurl;
		}
		/**
		 * @param actionurl the actionurl to set
		 */
		public void setActionurl(String actionurl) {
			this.actionurl = actionurl;
		}
		/**
		 * @return the pigsize
		 */
		public String getPigsize() {
			return pigsize;
		}
		/**
		 * @param pigsize the pigsize to set
		 */
		public void setPigsize(String pigsize) {
			this.pigsize = pigsize;
		}
		public void setTitle(String iTitle){
			title=iTitle;
		}
		public String getTitle(){
			return title;
		}
	}
	private Vector <NewsTitle> newsTitleList;
	
	public TopGgListBean(){
		newsTitleList=new Vector<NewsTitle>();
	}
	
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
		// The URL layout matches InfoListBean's four-argument overload, and it uses the shared
		// Config.newsListFileStr path rather than the top announcement path.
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
	 * 顶部公告列表链接，参数不参与拼接，只按屏幕尺寸请求
	 * @return
	 */
	public static String getNewsTitleInfo(String iNewsType,int iPN,int iPS){
		StringBuffer newsTitleURL=new StringBuffer();
		newsTitleURL.append(Config.serverURL);
		newsTitleURL.append(Config.topGgListFileStr);
		// String concatenation runs left to right, so width and height are joined with no
		// separator: width 480 and height 800 give &scrSize=480800.
		newsTitleURL.append("&scrSize="+Config.scrWidth+Config.scrHeight);
		return Tool.getResultUrl(newsTitleURL.toString(),Config.reserveParams);
	}
	
}
