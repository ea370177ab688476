/*
 * Carries one news item's id, title, content, time, author and game id, and has a static helper
 * that builds the address for fetching a single item's content. The upper-case public strings hold
 * key names, and some differ from the field names: TID holds id and DATE holds time.
 */
package com.garreno.android.data.info;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class InfoDetailBean extends BaseBean{

	/**
	 * These are public, non-final instance fields, so every bean carries its own copy of each key
	 * name.
	 */
	public String ITEM="item";
	public String TID="id";
	public String TITLE="title";
	public String CONTENT="content";
	public String DATE="time";
	public String AUTHOR="author";
	public String GAMEID="gameId";
	private String tid;
	private String title;
	private String content;
	private String date;
	private String author;
	private String gameId;
	
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	
	/**
	 * 设置资讯唯一标识
	 * @param iTid
	 */
	public void setTid(String iTid){
		tid=iTid;
	}
	
	/**
	 * 取得资讯唯一标识
	 */
	public String getTid(){
		return tid;
	}
	/**
	 * 设置资讯标题
	 * @param iTitle
	 */
	public void setTitle(String iTitle){
		title=iTitle;
	}
	/**
	 * 取得资讯标题
	 * @return
	 */
	public String getTitle(){
		return title;
	}
	/**
	 * 设置资讯内容
	 * @param iCon
	 */
	public void setContent(String iCon){
		content=iCon;
	}
	/**
	 * 取得资讯内容
	 */
	public String getContent(){
		return content;
	}
	/**
	 * 设置时间
	 * @param iDate
	 */
	public void setDate(String iDate){
		date=iDate;
	}
	/**
	 * 取得时间
	 */
	public String getDate(){
		return date;
	}
	/**
	 * 设置作者
	 * @param iAuthor
	 */
	public void setAuthor(String iAuthor){
		author=iAuthor;
	}
	/**
	 * 取得作者
	 */
	public String getAuthor(){
		return author;
	}
	/**
	 * 依据资讯id取得资讯内容链接
	 * @param id
	 * @return
	 */
	
	public static String getNewsConInfo(String id){
		// The parts are joined in order: server address, file path, id key, then the id itself.
		// The joined string goes with Config.reserveParams to Tool.getResultUrl, and that result
		// is returned unchanged.
		StringBuffer newsConInfoURL=new StringBuffer();
		newsConInfoURL.append(Config.serverURL);
		newsConInfoURL.append(Config.newsViewFileStr);
		newsConInfoURL.append(Config.newsId);
		newsConInfoURL.append(id);
		
		return Tool.getResultUrl(newsConInfoURL.toString(),Config.reserveParams);
	}
}
