package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

/**
 * 会员详细信息
 * 
 */
public class FindSnsMemberBean extends BaseBean {
	/** 用户详细人物信息 **/
	public SnsMember snsMember;
	/** 图片路径 **/
	public String photoPath;

	/**
	 * Profile and counters; isFocus and famousFlag are int flags, while the post, view and like
	 * counts are plain totals.
	 */
	public static class SnsMember extends BaseBean {
		/** 会员id */
		public long memberId;
		/** logoUrl */
		public String logoUrl;
		/** 账号名称 **/
		public String account;
		/** 描述 **/
		public String description;

		/** 贴子评论数 **/
		public int postCount;
		/** 圈子话题被编辑推荐到帖子中 **/
		public int postGoodCount;
		/** 圈子话题被点赞数 该字段数据来自点赞表 **/
		public int postLikeCount;

		/** 资讯评论数 **/
		public int viewCount;
		/** 圈子话题被编辑推荐到资讯中 **/
		public int viewGoodCount;
		/** 圈子中评论资讯被点赞数 该字段数据来自点赞表 **/
		public int viewLikeCount;

		/** 加入的圈子数 **/
		public int joinClubCount;
		/** 关注的球队数 **/
		public int followTeamCount;
		/** 关注的会员 **/
		public int followMemberCount;
		/** 粉丝（会员） **/
		public int fansCount;
		/** 是否已关注 **/
		public int isFocus;
		/** 是否是大咖 **/
		public int famousFlag;
	}
}
