/*
 * Carries the current user's status around an article: like count, login and user flags, and in
 * memberStatus the member state, mute end times per area and the ids of joined clubs.
 */
package com.cysabex.widget.find.domain.detail;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 文章基本状态信息
 */
public class FindQueryStatusBean extends BaseBean {
	/** 用户点赞的总次数 **/
	public int laudCount;
	/** 登录状态 **/
	public int isLogin;
	/** 当前用户的文章状态 **/
	public int flag;
	/** 当前用户状态 **/
	public int userStatus;

	public MemberStatusBean memberStatus;

	public boolean status;

	/** 记录member的信息 **/
	public static class MemberStatusBean extends BaseBean {
		/** 会员状态 */
		public int memberStatus;
		/** 在圈子页面禁言结束时间 */
		public int forbidAtView;
		/** 在圈子帖子评论禁言结束时间 */
		public int forbidAtClub;
		/** 在资讯评论 禁言结束时间 */
		public int forbidAtZX;
		/** 加入圈子列表 */
		public ArrayList<Long> clubIds;
	}

}
