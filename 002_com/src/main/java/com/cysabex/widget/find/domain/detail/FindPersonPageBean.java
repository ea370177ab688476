package com.cysabex.widget.find.domain.detail;

import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注文章类
 */
public class FindPersonPageBean extends BaseBean {
	/** 记录下最高的未读数 */
	public int freshCount;
	/** 文章数据 */
	public FeedPage feedPage;

	public static class FeedPage extends BaseBean {

		/** 当前页数 **/
		public int pageNo;
		/** 总页数 **/
		public int totalPage;
		/** 每一页的数据 **/
		public ArrayList<FeedItem> list;
		/** 每页多少条 **/
		public int pageSize;

	}

	/**
	 * 文章Item
	 * 
	 */
	public static class FeedItem extends BaseBean {
		/** 文章类型 */
		public int feedItemType = -1;
		/** 标记Id（文章、推荐、资讯、贴子） */
		public long id;
		/** 会员id */
		public long memberId;
		/** 操作级别描述 */
		public String operLevelDesc;
		/** 操作级别 **/
		public int operLevel;
		/**
		 * 若操作级别为1，即来自关注的人： 1关注人文章 2关注人推荐 3关注人资讯 4圈子话题 5圈子贴子 \ 若操作级别为2，即来自赛事页(Tab)： 1推荐
		 * 2资讯
		 **/
		public int msgType;
		/** 消息类型描述 */
		public String msgTypeDesc;
		/** 摘要类型 1-赛事 2-挖料 3-彩种 4-彩种玩法 **/
		public int msgSummaryType;
		/** 消息摘要 **/
		public String msgSummary;
		/** 相关圈子赛事表ID **/
		public long feedOptionId;
		/** 相关对象类型：1帖子 2观点 **/
		public int feedOptionType;
		/** 操作描述（发表、评论、点赞…） **/
		public String operName;
		/** 文章标题 **/
		public String title;
		/** 名字 **/
		public String author;
		/** logoUrl */
		public String logoUrl;

		/** 是否是大咖 **/
		public int famousFlag;

		/** 文章内容 **/
		public String content;
		/** 文章来源 **/
		public String source;
		/** 文章发表的时间 **/
		public String timeDesc;
		/** 文件的缩略图media **/
		public List<FindContentImgBean> thumbnailMediaOptionList;
		/** 文件的media **/
		public List<FindContentImgBean> mediaOptionList;

		/**
		 * 比赛类型(如欧冠、世界杯...)
		 */
		public String leagueName;
		/** 当前轮次描述 */
		public String currRound;
		/** 比赛日期时间 */
		public String matchTime;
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

		/** 足球or篮球 */
		public int matchType;
		/** 比赛期号 */
		public long matchId;
		/** 比赛选项 */
		public int matchOption;

		/** 科目 ID，国家或国际赛事ID */
		public long clubId;
		/** 名称 */
		public String focusName;
		/** 关注对象id */
		public long focusId;
		/** logo */
		public String focusLogo;

		/**
		 * type 0 sets 0, 1 or 2 from msgSummaryType and operLevel; type 1 picks a layout from
		 * msgType, operLevel and image count. Any other type leaves feedItemType unchanged.
		 */
		public void setType(int type) {
			if (type == 0) {
				// Only summary types 1 to 4 get 0 or 1; any other summary type, including 0, gets
				// 2.
				if (msgSummaryType == 1 || msgSummaryType == 2
						|| msgSummaryType == 3 || msgSummaryType == 4) {
					if (operLevel == 2) {
						feedItemType = 1;
					} else {
						feedItemType = 0;
					}
				} else {
					feedItemType = 2;
				}

			}
			/** 社交首页的 */
			if (type == 1) {
				// Layouts 3 to 7 follow the image count: none, 1, 2, 3, or more than three. A null
				// list counts as no images.
				if (msgType == 1 && operLevel == 1) {// 正常的关注的人的最新动态 文章帖子
					if (mediaOptionList == null
							|| mediaOptionList.isEmpty()) {// 没有图
						feedItemType = 3;
					} else if (mediaOptionList != null
							&& mediaOptionList.size() == 1) {// 一张图
						feedItemType = 4;
					} else if (mediaOptionList != null
							&& mediaOptionList.size() == 2) {// 2张图
						feedItemType = 5;
					} else if (mediaOptionList != null
							&& mediaOptionList.size() == 3) {// 3张图
						feedItemType = 6;
					} else {
						// 超过三张以上的多图情况
						feedItemType = 7;
					}
				} else if (msgType == 2 && operLevel == 1) {
					feedItemType = 8;// 赛事推荐类型
				} else if (msgType == 4) {
					if (operLevel == 8) {
						feedItemType = 9;// 彩种号卡
					} else if (operLevel == 9) {
						feedItemType = 10;// 球队类型
					} else if (operLevel == 20) {
						feedItemType = 11;// 联赛 国际赛事类型
					} else if (operLevel == 30) {
						feedItemType = 12;// 竞彩类型
					}

				} else if (operLevel == 2) {
					if (msgType == 1) {// 赛事上的文章
						// 12 is also set by msgType 4 with operLevel 30 above. msgType values
						// other than 1 to 3 leave feedItemType unchanged.
						feedItemType = 12;
					} else if (msgType == 2) {
						feedItemType = 13;
					} else if (msgType == 3) {
						feedItemType = 14;
					}
				} else {
					feedItemType = -1;
				}
			}

		}

	}

}
