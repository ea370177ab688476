package com.cysabex.widget.find.domain.detail;

import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class FindTieZiDetailBean extends BaseBean {
	/** 帖子信息 */
	public MsgInfo msgInfo;
	/** 热门标识字段： 0无 1有 */
	public int isHot;
	/** 置顶标识： 0无 1有 */
	public int hotTopFlag;
	/** 用户状态 */
	public int userStatus;

	public static class MsgInfo extends BaseBean {
		/**
		 * 0:普通帖子 1:投票贴
		 */
		public int msgType;
		public long id;

		public long memberId;

		public long clubId;

		/** 标题 */
		public String title;
		/** 作者 */
		public String author;
		/** 头像地址 */
		public String headUrl;

		/** 内容 */
		public String content;

		/** 审核状态 */
		public int auditStatus;
		/** 删除标志 */
		public int deleteFlag;

		/** 优秀状态标识： 0无 1有 */
		public int goodFlag;

		/** 点赞总个数 **/
		public int likeCount;
		/** 转发量 **/
		public int shareCount;
		/** 评论总个数 **/
		public int replyCount;
		/** 置顶标识： 0无 1有 */
		public int topFlag;

		/** 热门标识字段： 0无 1有 */
		public int hotFlag;

		/** 是否已点赞 **/
		public boolean hasLike;
		/** 是否大咖 **/
		public int famousFlag;
		/** 文件的media **/
		public List<FindContentImgBean> mediaOptionList;

		/** 是否已关注 */
		public int isFocus;
		/** 来源 */
		public String source;

		/** 标签组 **/
		public String labels;
		/** 投票 **/
		public TouPiaoDetailBean vote;
		/** 比赛观点 **/
		public MatchView view;
		/** 发表时间 **/
		public String publishTime;

	}

	/**
	 * Match data attached to a post; fcst holds the predicted result used by getShareInfo.
	 */
	public static class MatchView extends BaseBean {
		/** 比赛期号 */
		public long matchId;
		/** 主队id */
		public long hostTeamId;
		/** 客队id */
		public long awayTeamId;
		/** 比赛类型(如欧冠、世界杯...) */
		public String leagueName;
		/** 当前轮次描述 */
		public String currRound;
		/** 比赛日期时间 */
		public String matchDateTime;
		/** 主队Logo */
		public String hostTeamLogo;
		/** 主队名 */
		public String hostTeamName;
		/** 客队Logo */
		public String awayTeamLogo;
		/** 客队名 */
		public String awayTeamName;
		/** 比赛图标LOGO */
		public String matchLogo;
		/** 0客队胜 1平局 3主队胜 */
		public int fcst;
		/** 足球or篮球 */
		public int matchType;

		/** 分享信息 */
		public String getShareInfo() {
			// An fcst value outside 0, 1 and 3 returns the empty string. For example, fcst 3 with
			// host "A" gives "A胜". A null team name is joined as the text "null".
			String viewStr = "";
			if (fcst == 3) {
				viewStr = hostTeamName + "胜";
			} else if (fcst == 1) {
				viewStr = "平局";
			} else if (fcst == 0) {
				viewStr = awayTeamName + "胜";
			}
			return viewStr;
		}
	}
}
