/*
 * Models one forum post and derives display values from its flags and counts. getCornerText picks
 * one corner label, and getStatusText picks an audit label. resetStyleType chooses a layout code
 * for styleType from msgType, the vote or view object and the image count, and may raise
 * textShowSize. Nothing else here sets styleType, so it stays 0 until resetStyleType or
 * setStyleTypeByImgCount runs.
 */
package com.cysabex.widget.find.domain.content;

import com.cysabex.widget.find.domain.detail.TouPiaoDetailBean;
import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 论坛-帖子实体
 * 
 */ 
public class FindContentBean extends BaseBean { 
    /**
     * Layout codes for styleType: 1 to 3 are plain posts by image count, 4 and 5 are match views
     * by matchType 1 or 2, and 6 is a vote post.
     */
    public final static int G_style_tiezi_no_img = 1;
    public final static int G_style_tiezi_one_img = 2;
    public final static int G_style_tiezi_multi_img = 3;
    public final static int G_style_guandian_zq = 4;
    public final static int G_style_guandian_lq = 5;
    public final static int G_style_tiezi_toupiao = 6;
    
    public final static String G_corner_hot = "热"; 
    public final static String G_corner_jh = "精华"; 
    public final static String G_corner_zd = "置顶"; 
    
    public final static String G_status_check_ing = "审核中";
    public final static String G_status_check_fail = "审核未通过";
    
	public String title;// 帖子标题
	public String publishTime;// 发帖时间
	public String content;// 帖子内容
	public String source;// 内容来源
	public String headUrl;// 用户头像
	public String author;


	public long id;// 帖子ID
	
	public int listType;// 1 :最新帖子 2:热门帖子 3:精华帖子 4:我关注的帖子 
	
	public int topFlag;// 帖子置顶标识(0:否、1:置顶)
	public int hotFlag;// 热门帖子标识(0:否、1:热门)
	public int goodFlag;// 精华帖子标识(0:否、1:精华)
	public int deleteFlag;// 帖子删除标识(0:否、1:删除)
	public int auditStatus;// 帖子审核状态(0:待审、1:审核通过、2.审核不通过)
	
	/**
	 * A pinned post shows the pinned label only when this is 1; at 0 it falls through to the good
	 * or hot label.
	 */
	public int zdCornerFlag=0;// 0:表示不显示置顶角标，即圈主置顶角标
	public int textShowSize=40;// 内容最多可显示的文字条数，如果设置过长或者过短，可能会导致内容显示不全，或者出现大片空白区域
	public ArrayList<FindContentImgBean> mediaOptionList;// 帖子图片数组信息
	public ArrayList<FindContentImgBean> thumbnailMediaOptionList;//对应mediaOptionList里每张图片的缩略大图
	
	public int msgType;// 微博类型 (1 投票，2 足球视界,3表示使用图片信息)
	public long memberId;// 发表帖子会员ID
	
	public TouPiaoDetailBean vote;

	public FindContentViewBean view;// 足球视界实体
	
	public int shareCount;// 分享数
	public int likeCount;// 点赞数
	public int replyCount;// 评论数
	public boolean hasLike;// 是否点赞 
	public long clubId;// 	所属俱乐部ID
	public int position;// 发帖所属圈子标识(1:系统圈子,2:俱乐部)
	public int isFocus;// 是否关注 ，0，否，1，是 
	public int famousFlag;// 达人标识(0:非达人、1:达人)
	
	public int styleType;//根据多种属性计算，确定横版样式
	
	/**
	 * 角标文字
	 * @return
	 */
	public String getCornerText(){
		String cornerText=null; 
		// The order sets the priority: pinned, then good, then hot. A post with goodFlag and
		// hotFlag both 1 shows only the good label, and with none set the result is null, not
		// empty.
		if(zdCornerFlag == 1 && topFlag == 1){
			cornerText = G_corner_zd;	 
		}else if(goodFlag == 1){
			cornerText = G_corner_jh;	 
		}else if(hotFlag == 1){
			cornerText = G_corner_hot;	 
		}  
		return cornerText;
	}
	
	/**
	 * Returns the in-review text for 0 and the rejected text for 2; status 1 or any other value
	 * gives an empty string.
	 */
	public String getStatusText(){
		String text="";
		if(auditStatus == 0){
			text=G_status_check_ing;
		}else if(auditStatus == 2){
			text=G_status_check_fail;
		}
		return text;
	}
	
	/**
	 * Returns false when no layout applies, leaving styleType as it was.
	 */
	public boolean resetStyleType(){
		boolean isOk=true;
		// The vote check comes first, so msgType 1 with a vote gets the vote layout, and without a
		// vote it falls to the image-count layouts.
		if(msgType == 1 && vote != null){
			styleType = G_style_tiezi_toupiao;
		}else if((msgType==1||msgType == 3)){
			setStyleTypeByImgCount();
		}else if(msgType == 2 && view != null){
			// This is set before matchType is checked, so an unknown matchType still leaves 140
			// while false is returned.
			textShowSize=140;
			if(view.matchType == 1){
				styleType = G_style_guandian_zq;
			}else if(view.matchType == 2){
				styleType = G_style_guandian_lq;
			}else{
				isOk=false; 
			}
		}else{
			isOk=false;
		}
		return isOk;
	}
	/**
	 * Example: 0 images gives 1 and a text size of 140, 1 image gives 2, and 3 images gives 3. A
	 * null list also gives 1 but keeps the current textShowSize.
	 */
	public void setStyleTypeByImgCount(){
		if(mediaOptionList != null){  
			 if(mediaOptionList.size() == 0){
				 styleType = G_style_tiezi_no_img;
				 textShowSize=140;
			 }else if(mediaOptionList.size() == 1){
				 styleType = G_style_tiezi_one_img;
			 }else if(mediaOptionList.size() > 1){
				 styleType = G_style_tiezi_multi_img;
			 } 
		 }else{
			 styleType = G_style_tiezi_no_img;
		 }
	}

}
