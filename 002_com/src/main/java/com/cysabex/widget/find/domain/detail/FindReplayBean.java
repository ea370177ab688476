package com.cysabex.widget.find.domain.detail;

import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个文章的评论信息
 */
public class FindReplayBean extends BaseBean {
	/** 每一页的评论信息 **/
	public ReplyPage replyPage;

	/**
	 * page的信息存储类
	 * 
	 */
	public static class ReplyPage extends BaseBean {
		/** 当前页数 **/
		public int pageNo;
		/** 总页数 **/
		public int totalPage;
		/** 每一页的数据 **/
		public ArrayList<ReplayItemBean> list;
		/** 每页多少条 **/
		public int pageSize;
		/** 记录下来的普通数据集合 **/
		public ArrayList<ReplayItemBean> dataList;
	}

	/**
	 * 主评论信息
	 * 
	 */
	public static class ReplayItemBean extends BaseBean {
		/** 会员的id */
		public long memberId;
		/** 头像地址 */
		public String headUrl;
		/** 参与时间 **/
		public String publishTime;
		/** 标题 **/
		public String title;

		/** 参与的名字 **/
		public String author;

		/** 参与的内容 **/
		public String content;
		/** 点赞总个数 **/
		public int likeCount;
		/** 转发的总个数 **/
		public int shareCount;
		/** 文件的media **/
		public List<FindContentImgBean> mediaOptionList;
		/** id这个标示 **/
		public long id;
		/** 是否已点赞 **/
		public boolean hasLike;
		/** 是否大咖 **/
		public int famousFlag;

		/** 是否可见 **/
		public int viewFlag;

		/** 会员状态 */
		public String authorStatus;

		/** 包含的子评论 **/
		public SecondRepalyItemBean msg;

	}

	/**
	 * 子评论信息
	 */
	public static class SecondRepalyItemBean extends BaseBean {
		/** 会员的id */
		public long memberId;
		/** 参与时间 **/
		public String publishTime;
		/** 参与的名字 **/
		public String author;
		/** 参与的内容 **/
		public String content;
		/** 是否可见 **/
		public int showFlag;
		/** id这个标示 **/
		public long id;
		/** 文件的media **/
		public List<FindContentImgBean> mediaOptionList;
	}

}
